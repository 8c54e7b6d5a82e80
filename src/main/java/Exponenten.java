// Klasse der Potenzenvektoren von Basis-Symbolen:
// - Potenz von Basis-Symbolen bei Polynomen und Monomen
// - Grad eines Monoms

// Exponenten: (Potenzen der Basis-Symbole) 
//  a b c d e f g h i j k l m n o p q r s t u v w x y z
// max = Anzahl der Basis-Symbole
class Exponenten {
  /**
   * One slot per letter a to z; every array has exactly max entries, indexed 0 to 25.
   */
  static int max=26;
  // Vektorkomponenten der verwalteten Symbole
  long[] exp;
  
  // Constructor
  Exponenten() {
    // Leerer Exponent (für 1)
    // genügt exakt Platz für max
    exp=new long[max];
    for (int i=0;i<max;i++) {exp[i]=0;}
  }

  Exponenten(long[] e) {
    // beliebiger Exponenteneinsatz (Basis-Symbole)
    // genügt exakt Platz für max
    exp=new long[max];
    // es werden die ersten max Einträge übernommen
    for (int i=0;i<max;i++) {exp[i]=e[i];}
  }

  // Multiplikation von Monomen (Multiplikation der Basis-Symbole)
  static Exponenten und(Exponenten e,Exponenten f) {
    // betrifft Gradzusammensetzung von Monomen
    // e,f Monome wo Multiplikation erwünscht ist
    Exponenten r=new Exponenten();
    // Multiplying monomials adds their exponents, for example a²b · ab³ gives a³b⁴.
    for (int i=0;i<max;i++) {r.exp[i]=e.exp[i]+f.exp[i];}
    return r;
  }

  // Division von Monomen (Division der Basis-Symbole)
  static Exponenten weg(Exponenten e,Exponenten f) {
    // e aktuelles Monom, von dem f weggenommen wird
    Exponenten r=new Exponenten();
    // keine Kontrolle, ob wirklich die Division aufgeht
    for (int i=0;i<max;i++) {r.exp[i]=e.exp[i]-f.exp[i];}
    // Components can become negative if f does not divide e; check with teilbar first.
    return r;
  }

  // Gradsumme der Basis-Symbole in Monomen aufsummiert
  static int grad(Exponenten e) {
    // aktuelles Monom
    // Rolle "Monomgrad"
    int g=0;
    for (int i=0;i<max;i++) {
      // Total degree is the sum of the exponents, for example a²bc³ has degree 6. The cast to int
      // can overflow for very large exponents.
      g=(int)(g+e.exp[i]);
    }  
    return g;
  }

  // Nummer der "einzigen" Basis in einem Monom ersten Grades 
  // -1 für "ungültige" Nummer von allgemeineren Monomen
  static int nummer(Exponenten e) {
    int nr=-1;
    if (grad(e)==1) {
      // With degree 1 and no negative entries, exactly one entry is 1, so the result is that
      // index, for example b gives 1.
      for (int i=0;i<max;i++) {if (e.exp[i]==1) {nr=i;}}  
    }
    return nr;
  }

  // Vielfaches in Basis-Symbolen
  static boolean vielfach(Exponenten e,Exponenten f) {
    // e "Vielfaches Monom", f "Teilmonom"
    boolean r=true;
    // The loop stops at the first component where e is smaller than f.
    for (int i=0;r && i<max;i++) {if (e.exp[i]<f.exp[i]) {r=false;}}
    // hier ist  r true, wenn das "Teilmonom" im "Vielfachen Monom" vollständig enthalten ist
    return r;
  }

  // ggT von Basis-Symbolen
  // e,f Monome die zu ihrem ggT führen (komponentenweises Minimum der Exponenten)
  static Exponenten ggt(Exponenten e,Exponenten f) {
    Exponenten r=new Exponenten();
    for (int i=0;i<max;i++) {
      // Taking the minimum of each component gives the gcd, for example gcd(a³b, ab²) = ab.
      if (e.exp[i]>f.exp[i]) {r.exp[i]=f.exp[i];} else {r.exp[i]=e.exp[i];} 
    }
    return r;
  }

  // Gleichheit von Exponenteneinsatz
  static boolean gleich(Exponenten e,Exponenten f) {
    boolean ist=true;
    {int i=0;while(ist&&(i<max)){if ((e.exp[i])!=(f.exp[i])) ist=false; else i++;}}
    return ist;
  }

  // Kleiner in Exponenten (Monome), lexikographisch über die Basen-Symbole
  static boolean kleiner(Exponenten e,Exponenten f) {
    boolean ist=false;
    {boolean weiter=true;for (int i=0;weiter && i<max;i++) {
      // The first index where the exponents differ decides, so a counts before b: a⁰b⁵ is smaller
      // than a¹.
      if (e.exp[i]==f.exp[i]) weiter=true;
      else if (e.exp[i]<f.exp[i]) {weiter=false;ist=true;}
      else {weiter=false;ist=false;}
    }}
    // hier ist ist=true, wenn der Exponent (die Basis-Symbole) von Monom e kleiner 
    // ist als jene von Monom f, ist, ansonsten ist ist=false
    return ist;
  }

  // Teilbarkeit der Exponenten (Monome)
  static boolean teilbar(Exponenten e,Exponenten f) {
    boolean ist=true;
    for (int i=0;ist && i<max;i++) {if (e.exp[i]<f.exp[i]) ist=false;}
    return ist;
  }

  // Ausgabe der Exponenten (Basis-Symbolen) als String
  static String expos(Exponenten e) {
    String s="";
    // Output has all 26 values, each followed by a space, including a trailing one.
    for (int i=0;i<max;i++) {s=s+e.exp[i]+" ";}
    return s;
  }
}
