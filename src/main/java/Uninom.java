/*
 * Represents polynomials in one variable with Bruch coefficients, stored as parallel koef and expo
 * lists in which term i is koef[i] times the argument raised to expo[i]. Text input goes through
 * Funktion to postfix and then through vereinfachen, which evaluates it on a stack by calling the
 * arithmetic methods und, weg, mal, dur, div, mod, ggt, kgv, hoch, ableitung and integral. Errors
 * are reported through the shared static korrekt code, not through exceptions. Several methods
 * (sortiert, and so grad, zahl, dur and aus) reorder the terms of their argument in place into
 * descending exponent order. The two aus methods turn a polynomial into flat or factored text.
 */
import java.math.BigInteger;
import java.util.Stack;
import java.util.StringTokenizer;

class Uninom extends Multinom {
  
  // ########## ##  Ausgabe  ## ###################################################################
  static void ut(Uninom p) {
    // Prints the flat, unfactored form with output format 0, in which exponent writes powers as
    // ^e.
    System.out.println(aus(p,false,0));    
  }
  
  /**
   * Same as ut(Uninom) but prefixes the label s and a space.
   */
  static void ut(String s,Uninom p) {
    System.out.println(s+" "+aus(p,false,0));    
  }
  
  // ########## ##  Konstruktoren  ## ############################################################
  Uninom() { }
  
  /**
   * Constant polynomial: one term b with exponent 0.
   */
  Uninom(int b) {
    koef.addElement(new Bruch(b));
    expo.addElement(0);
  }
  
  Uninom(BigInteger b) {
    koef.addElement(new Bruch(b));
    expo.addElement(0);
  }
  
  Uninom(Bruch b) {
    koef.addElement(b);
    expo.addElement(0);
  }
  
  /**
   * Monomial b times the argument to the power e.
   */
  Uninom(Bruch b, int e) {
    koef.addElement(b);
    expo.addElement(e);
  }
  
  /**
   * Parses s with Funktion, converts it to postfix with umwandeln and evaluates that with
   * vereinfachen; each stage's korrekt code is checked before the next stage runs. If parsing
   * already fails, the result is vereinfachen of the empty string and korrekt is set to 1. Any
   * exception also gives korrekt 1 and returns the last assigned result.
   */
  static Uninom unipoly(String s) {
    Uninom unipoly = new Uninom();
    try {
      Funktion f = new Funktion(s);
      if(Funktion.korrekt==0) {
        String psfix=f.umwandeln();    
        if(Funktion.korrekt==0) {   
          Uninom.korrekt=0;
          unipoly = Uninom.vereinfachen(psfix);
        }
        else Uninom.korrekt=Funktion.korrekt;
      }
      else {
        unipoly = Uninom.vereinfachen("");
        korrekt=1;
      }
    }
    catch(Exception ex){ Uninom.korrekt=1; }
    return unipoly;    
  }

  // ########## ##  Eigenschaften  ## ###############################################################
  static boolean monom (Uninom p) {
    // True when exactly one term is stored, whatever its coefficient.
    int m = p.koef.size();
    if(m==1) return true;
    return false;
  }
  /**
   * Builds the factor vorfaktor(p) times x^e, where e is the smallest stored exponent, e.g.
   * exponent 2 for terms with exponents 3 and 2. A polynomial with no terms fails at elementAt(0).
   */
  static Uninom ausklammern (Uninom p) {
    Uninom r = new Uninom();
    Bruch b = vorfaktor(p);
    int n = p.koef.size();
    // kleinster vorkommender Exponent
    int e = (Integer)p.expo.elementAt(0);
    int f = 1;
    for(int i=1; i<n; i++) {
      f = (Integer)p.expo.elementAt(i);
      if(f<e) e=f;
    }    
    r = new Uninom(b,e);
    return r;
  }
  /**
   * Divides every coefficient by vorfaktor(p) and lowers every exponent by the smallest exponent
   * taken from ausklammern, so that ausklammern(p) times primitiv(p) equals p; exponents 3 and 2
   * become 1 and 0.
   */
  static Uninom primitiv(Uninom p) {
    Uninom r  = new Uninom();
    Bruch b = Bruch.inv(vorfaktor(p));
    Uninom q = ausklammern(p);
    int n = p.koef.size();
    for(int i=0; i<n; i++) {
      r.koef.addElement(Bruch.mal(b,(Bruch)p.koef.elementAt(i)));
      r.expo.addElement((Integer)p.expo.elementAt(i) - (Integer)q.expo.elementAt(0));
    }
    return r;
  }
  // sortiert absteigend nach Exponenten (in place)
  static Uninom sortiert(Uninom p) {
    // Bubble sort over the parallel lists, swapping coefficient and exponent together; r and p are
    // the same object, so the caller's polynomial is reordered and returned.
    Uninom r = p;
    int n = p.koef.size();
    int e = 1;
    Bruch b = new Bruch();
    
    for(int i=0; i<n; i++) {
      for(int j=0; j<n-1; j++) {
        if((Integer)p.expo.elementAt(j)<(Integer)p.expo.elementAt(j+1)) {
          e = (Integer)p.expo.elementAt(j+1);
          b = (Bruch)p.koef.elementAt(j+1);
          r.expo.setElementAt(p.expo.elementAt(j),j+1);
          r.koef.setElementAt(p.koef.elementAt(j),j+1);
          r.expo.setElementAt(e,j);
          r.koef.setElementAt(b,j);
        }
      }
    }
    return p;
  }  
  /**
   * Sorts p in place, then reads the first exponent, which is the largest.
   */
  static int grad(Uninom p) {
    Uninom pp = sortiert(p);
    return (Integer)pp.expo.elementAt(0);
  }
  
  /**
   * A polynomial counts as a number when its largest exponent is 0.
   */
  static boolean zahl(Uninom p) {
    boolean ist = false;
    if(grad(p)==0) ist = true;
    return ist;
  }
  /**
   * Tests the sign of the numerator z of the first stored coefficient, which is the leading one
   * only after a sort.
   */
  static boolean leit(Uninom p) {
    boolean ist = false;
    Bruch b = (Bruch)p.koef.elementAt(0);
    if(b.z.compareTo(BigInteger.ZERO)<0) {
      ist=true;
    }
    return ist;
  }
  /**
   * True when every coefficient is zero, and also for a polynomial with no terms.
   */
  static boolean nul(Uninom p) {
    boolean ist = true;
    int n = p.koef.size();
    for(int i=0; i<n; i++) 
      if(!Bruch.nul((Bruch)p.koef.elementAt(i))) ist=false;
    return ist;
  }
  /**
   * Constant whose first coefficient is one; grad has already sorted p, so that is the single
   * degree-0 term.
   */
  static boolean eins(Uninom p){    
    boolean ist=false;
    if(zahl(p) && Bruch.eins((Bruch)p.koef.elementAt(0))) ist = true;
    return ist;
  }
  /**
   * Same as eins, for the coefficient minus one.
   */
  static boolean meins(Uninom p){    
    boolean ist=false;
    if(zahl(p) && Bruch.meins((Bruch)p.koef.elementAt(0))) ist = true;
    return ist;
  }  
  /**
   * True only for a constant whose coefficient is a whole number per Bruch.ganz.
   */
  static boolean ganz(Uninom p) {
    boolean ist =false;
    if(zahl(p)) {
      Bruch b = (Bruch)p.koef.elementAt(0);
      if(Bruch.ganz(b)) ist = true;
    }
    return ist;    
  }
  /**
   * Equality is tested by subtracting and checking that every coefficient of the difference is
   * zero, so term order and zero terms do not matter.
   */
  static boolean gleich(Uninom p,Uninom q) {
    return(nul(weg(p,q)));
  }
  
  
  /**
   * Negates each coefficient and keeps each exponent, in the same term order.
   */
  static Uninom neg(Uninom p) {
    Uninom r = new Uninom();
    Bruch b = new Bruch();
    int n = p.koef.size();
    for(int i=0; i<n; i++) {
      b = (Bruch)p.koef.elementAt(i);
      b = Bruch.neg(b);
      r.koef.addElement(b);
      r.expo.addElement(p.expo.elementAt(i));
    }
    return r;    
  } 
  
  /**
   * Adds by matching equal exponents: each matched pair is summed and kept only if nonzero, then
   * the unmatched terms of p and of q are appended. For 3x^2+1 and -3x^2+x the x^2 terms cancel
   * and the result holds 1 and x. The result is not sorted.
   */
  static Uninom und(Uninom p,Uninom q) {
    Uninom r = new Uninom();
    int n = p.koef.size();
    int m = q.koef.size();
    boolean pp[] = new boolean[n];
    boolean qq[] = new boolean[m];
    for(int i=0; i<n; i++) { 
      pp[i]=false;
      for(int j=0; j<m; j++) qq[j]=false;
    }
    Bruch b = new Bruch();
    
    // pp and qq mark terms that found a partner, so they are not appended again below.
    for(int i=0; i<n; i++) 
      for(int j=0; j<m; j++) { 
        if(((Integer)p.expo.elementAt(i)).intValue() == ((Integer)q.expo.elementAt(j)).intValue()) {
          b = Bruch.und((Bruch)p.koef.elementAt(i),(Bruch)q.koef.elementAt(j));
          if(!Bruch.nul(b)) { 
            r.koef.addElement(b);
            r.expo.addElement((Integer)p.expo.elementAt(i));
          }
          pp[i]=true;
          qq[j]=true;
        }
      }
    // Leftover terms of p, then of q, are copied with their coefficients unchanged.
    for(int i=0; i<n; i++) 
      if(!pp[i]) { 
        r.koef.addElement((Bruch)p.koef.elementAt(i));
        r.expo.addElement((Integer)p.expo.elementAt(i));
      }
    for(int j=0; j<m; j++) 
      if(!qq[j]) { 
        r.koef.addElement((Bruch)q.koef.elementAt(j));
        r.expo.addElement((Integer)q.expo.elementAt(j));
      } 
    return r;
  }
  
  /**
   * Subtraction as addition of the negated q.
   */
  static Uninom weg(Uninom p,Uninom q) {    
    Uninom r = new Uninom();
    r = und(p,neg(q));    
    return r;   
  }
  
  /**
   * Multiplies term by term and merges each product monomial through und, so like powers combine
   * as they arrive. For (x+1)(x-1) the products x^2, -x, x and -1 merge to x^2 and -1.
   */
  static Uninom mal(Uninom p,Uninom q) {
    Uninom r = new Uninom();
    int n = p.koef.size();
    int m = q.koef.size();
    Bruch a,b;
    for(int i=0; i<n; i++)
      for(int j=0; j<m; j++) {
        Uninom s = new Uninom();
        a = (Bruch)p.koef.elementAt(i);
        b = (Bruch)q.koef.elementAt(j);
        // Pairs with a zero coefficient are skipped so they add no zero terms.
        if(!Bruch.nul(a) && !Bruch.nul(b)) { 
          s.koef.addElement(Bruch.mal(a,b));
          s.expo.addElement((Integer)p.expo.elementAt(i)+(Integer)q.expo.elementAt(j));
          r = und(r,s);
        }
      }
    return r;
  }  
  
  /**
   * Returns the quotient of polynomial long division and discards the remainder; mod rebuilds the
   * remainder from it. A constant divisor divides every coefficient, and a zero constant sets
   * korrekt 13 and returns the empty result.
   */
  static Uninom dur(Uninom p,Uninom q) {
    Uninom r = new Uninom();
    int n = p.koef.size();
    int m = q.koef.size();
    Uninom pp = sortiert(p);
    Uninom qq = sortiert(q);
    Bruch b = (Bruch)qq.koef.elementAt(0);
    Bruch a = new Bruch();
    // zahl is checked on the sorted divisor, so b is its leading coefficient.
    if(zahl(qq)) {
      if(Bruch.nul(b)) { korrekt=13;
      }
      else {
        for(int i=0; i<n; i++) {
          Uninom s = new Uninom();
          a = (Bruch)pp.koef.elementAt(i);
          s.koef.addElement(Bruch.dur(a,b));
          s.expo.addElement(pp.expo.elementAt(i));
          r = und(r,s);
        }
        return r;
      }
    }
    else {
      if(nul(pp)) 
        r = new Uninom(new Bruch(0L));
      else {
        boolean teilbar=true;
        boolean fertig=false;
        // Each step divides the current leading term by the divisor's leading term, adds that
        // monomial to the quotient and subtracts divisor times monomial. For x^2+3x+2 over x+1: x,
        // remainder 2x+2, then 2, remainder 0, quotient x+2.
        a = (Bruch)pp.koef.elementAt(0);
        int e = (Integer)pp.expo.elementAt(0);
        int f = (Integer)qq.expo.elementAt(0);        
        while(teilbar && !fertig) {
          teilbar = e>=f;
          if(teilbar) {
            Uninom s = new Uninom();
            s.koef.addElement(Bruch.dur(a,b));
            s.expo.addElement(e-f); 
            
            r = und(r,s);
            // The remainder is re-sorted so its first term is again the leading one; the loop
            // stops when its degree drops below the divisor's or it becomes zero.
            pp = sortiert(weg(pp,mal(qq,s)));
            if(!nul(pp)) {
              a = (Bruch)pp.koef.elementAt(0);
              e = (Integer)pp.expo.elementAt(0);
            } 
            else fertig = true;
          }
        }
      }
    }
    return r;
  }  
  
  /**
   * Like dur, but zero quotient coefficients are left out, and the division also stops as soon as
   * the next quotient coefficient is zero.
   */
  static Uninom div(Uninom p,Uninom q) {
    Uninom r = new Uninom();
    int n = p.koef.size();
    int m = q.koef.size();
    Uninom pp = sortiert(p);
    Uninom qq = sortiert(q);
    
    Bruch b = (Bruch)qq.koef.elementAt(0);
    Bruch a = new Bruch();
    if(zahl(qq)) {
      if(Bruch.nul(b)) { korrekt=13;
      }
      else {
        Bruch c = new Bruch();
        for(int i=0; i<n; i++) {
          Uninom s = new Uninom();
          a = (Bruch)pp.koef.elementAt(i);
          c = Bruch.dur(a,b);
          if(!nul(c)) {
            s.koef.addElement(c);
            s.expo.addElement((Integer)pp.expo.elementAt(i));
            r = und(r,s);
          }
        }
        return r;
      }
    }
    else {
      if(nul(pp)) 
        r = new Uninom(new Bruch(0L));
      else {
        boolean teilbar=true;
        boolean fertig=false;
        a = (Bruch)pp.koef.elementAt(0);
        int e = (Integer)pp.expo.elementAt(0);
        int f = (Integer)qq.expo.elementAt(0);        
        while(teilbar && !fertig) {
          
          teilbar = e>=f;
          if(teilbar) {
            // A zero coefficient here ends the loop with the quotient built so far.
            Bruch c = Bruch.dur(a,b);
            if(!nul(c)) {
              Uninom s = new Uninom();
              s.koef.addElement(c);
              s.expo.addElement(e-f);  
              
              r = und(r,s);
              pp = sortiert(weg(pp,mal(qq,s)));
              if(!nul(pp)) { 
                a = (Bruch)pp.koef.elementAt(0);
                e = (Integer)pp.expo.elementAt(0);
              }
              else fertig=true;
            }
            else fertig=true;
          }
          else fertig=true;
        }
      }
    }
    return r;
  }  
  
  /**
   * Remainder computed as p minus q times the quotient from dur.
   */
  static Uninom mod(Uninom p,Uninom q) {
    Uninom r = new Uninom();
    r= weg(p,mal(q,dur(p,q)));      
    return r;   
  }
  
  /**
   * Euclid's algorithm on remainders; the result carries whatever constant factor the last nonzero
   * remainder has.
   */
  static Uninom ggt(Uninom p, Uninom q) {
    if(nul(q)) return p;
    return ggt(q,mod(p, q));
  }
  
  /**
   * Numerator of the first stored coefficient, truncated by intValue.
   */
  static int leitzahl(Uninom p) {
    Bruch b = (Bruch)p.koef.elementAt(0);
    return b.z.intValue();
  }
  
  /**
   * Divides both inputs by their vorfaktor, takes the Euclidean gcd, scales it by the inverse of
   * its own vorfaktor and multiplies it by the gcd of the two prefactors. Because dur sorted p in
   * place, leitzahl(p) then reads p's leading coefficient.
   */
  static Uninom ggtNorm(Uninom p, Uninom q) {
    Bruch bp = vorfaktor(p);
    Bruch bq = vorfaktor(q);
    Bruch a = ggt(bp, bq);
    Uninom pb = dur(p,new Uninom(bp));
    Uninom qb = dur(q,new Uninom(bq));
    Uninom g = ggt(pb,qb);
    Bruch bg = vorfaktor(g);
    g = dur(g,new Uninom(bg));
    Uninom r = mal(new Uninom(a),g);
    // When Geopro.modul is greater than 1, the result is also divided by that leading numerator.
    if(Geopro.modul>1) {
      long leit = leitzahl(p);
      r = dur(r,new Uninom(new Bruch(leit)));
    }
    return r;               
  } 
  
  /**
   * Divides p by its normalized gcd with its derivative, which removes repeated factors: for
   * x^2-2x+1 the gcd is a multiple of x-1, and so is the quotient.
   */
  static Uninom quadratfrei(Uninom p) {
    Uninom r = new Uninom();
    Uninom g = ggtNorm(p,ableitung(p));
    
    r = dur(p, g);
    return r; 
  }
  
  /**
   * Least common multiple as p times q divided by their normalized gcd.
   */
  static Uninom kgv(Uninom p, Uninom q) {
    return dur(mal(p,q),ggtNorm(p, q));    
  }
  
  /**
   * Powers with an integer constant exponent only, otherwise korrekt 34. A constant base uses
   * Bruch.hoch; any other base is multiplied out n times, so n 0 gives 1 and a negative n sets
   * korrekt 35.
   */
  static Uninom hoch(Uninom p, Uninom q) {
    Uninom r=new Uninom(new Bruch(1L));
    if(ganz(q)) {
      Bruch a= (Bruch)p.koef.elementAt(0);
      Bruch b=(Bruch)q.koef.elementAt(0);
      int m = a.z.intValue();
      int n = b.z.intValue();
      // Zero numerator in the base's first coefficient with exponent 0 or below sets korrekt 12.
      if(m==0 && n<=0) korrekt=12;
      else {
        if(zahl(p)) { 
          Bruch c = Bruch.hoch(a,n);      
          r = new Uninom(c);
        }
        else if(n>=0)  {
          for(int i=0;i<n;i++){
            r=mal(r,p);
          }
        }
        else korrekt=35;
      }
    }
    else korrekt=34;
    return r;    
  }
  
  /**
   * Evaluates p at the constant z by adding b·a^e for each term, e.g. 2x^2+3 at 2 adds 8 and 3. A
   * constant p is returned as it is, and a non-constant z gives an empty result without setting
   * korrekt.
   */
  static Uninom eval(Uninom p, Uninom z){
    Uninom r = new Uninom();
    int n = p.koef.size();
    Bruch b = new Bruch();
    Bruch c = new Bruch();
    Bruch h = new Bruch();
    int e = 0;
    if(zahl(z)) {
      if(!zahl(p)) {
        Bruch a = (Bruch)z.koef.elementAt(0);        
        for(int i=0; i<n; i++) {
          e = (Integer)p.expo.elementAt(i);
          b = (Bruch)p.koef.elementAt(i);
          h = Bruch.mal(b,Bruch.hoch(a,e));
          c = Bruch.und(c,h);
        }
        r = new Uninom(c);
      }
      else r = p;      
    }
    return r;    
  }
  
  static Uninom num(Uninom p, Uninom st){    
    // Leaves p unchanged and only sets numeric-output state from a constant integer precision. A
    // non-integer precision sets korrekt 27, and non-constant operands set korrekt 0.
    if(zahl(p) && zahl(st)){
      Bruch s = (Bruch)st.koef.elementAt(0);
      if(Bruch.ganz(s)){
	int ss = s.z.intValue();    
	Bruch bb = (Bruch) p.koef.elementAt(0);
	// Exakt is set when rounding to ss digits and to 12 digits give values that Skalar.klein
	// accepts as close.
	double rr = Bruch.runde(bb,ss);
	double r = Bruch.runde(bb,12);
	if(Skalar.klein(rr-r)) Skalar.exakt=true;
	else Skalar.exakt=false;
	Funktion.numerisch=ss;
      }
      else korrekt=27;    
    }
    else korrekt=0;
    return p;
  }
  
  /**
   * Term-wise derivative: b·x^e becomes b·e·x^(e-1), and terms whose product is zero, such as
   * constants, are dropped.
   */
  static Uninom ableitung(Uninom p){
    Uninom r = new Uninom();
    int n = p.koef.size();
    Bruch b = new Bruch();
    int e = 0;
    Bruch a = new Bruch();
    int f = 0;
    for(int i=0; i<n; i++) {
      b = (Bruch)p.koef.elementAt(i);
      e = (Integer)p.expo.elementAt(i);
      a = Bruch.mal(b,new Bruch(e));
      f = e-1;
      if(!Bruch.nul(a)) { 
        r.koef.addElement(a);
        r.expo.addElement(f);
      }
    }
    return r;
  }
  /**
   * Term-wise antiderivative without a constant: b·x^e becomes b/(e+1)·x^(e+1), dropping zero
   * results.
   */
  static Uninom integral(Uninom p){
    Uninom r = new Uninom();
    int n = p.koef.size();
    Bruch b = new Bruch();
    int e = 0;
    Bruch a = new Bruch();
    int f = 0;
    for(int i=0; i<n; i++) {
      b = (Bruch)p.koef.elementAt(i);
      e = (Integer)p.expo.elementAt(i);
      a = Bruch.dur(b,new Bruch(e+1));
      f = e+1;
      if(!Bruch.nul(a)) { 
        r.koef.addElement(a);
        r.expo.addElement(f);
      }
    }
    return r;
  }
  
  /**
   * Accepts only the lowercase letters f through z.
   */
  static boolean variable(char c) {
    if(c>='f' && c<='z') return true;
    else return false;    
  }
  
  /**
   * Evaluates a space-separated postfix string on a stack, deciding each token by its first
   * character. Unary signs and operators pop one operand, binary operators pop two with the right
   * operand on top, the argument pushes x^1 and digits or a point push a constant. korrekt is
   * reset to 0 first, and the loop stops at the first nonzero code.
   */
  static Uninom vereinfachen(String ps) {   
    Stack stapel = new Stack();
    StringTokenizer st = new StringTokenizer(ps, " ");
    String s = "";
    Uninom operand1=new Uninom();
    Uninom operand2=new Uninom();
    Uninom unipoly = new Uninom();
    korrekt=0;
    
    try {
      while(korrekt==0 && st.hasMoreTokens()) {
        s = st.nextToken();
        // Only the first character is tested, so a number token such as 2.5 is recognised by its
        // leading digit and then parsed whole by Bruch.
        char e = s.charAt(0);
        if(erlaubt(e)) {
          // The stack-size checks let a token fall through to the later branches when too few
          // operands are present.
          if ((stapel.size()>=1 && vorzeichen(e)) || varzeichen(e)) {
            operand1=(Uninom)stapel.pop();
            switch (e) {
              case 'N': unipoly=neg(operand1); break;
              case 'P': unipoly=operand1; break;
              default: korrekt=21;
            }
            stapel.push(unipoly);
          
          }
          else if (stapel.size()>=2 && operation(e)) {
            operand2=(Uninom)stapel.pop();
            operand1=(Uninom)stapel.pop();
        
          switch (e) {
            case '+': unipoly=und(operand1,operand2); break;
            case '-': 
              case '\u2013': 
                unipoly=weg(operand1,operand2); break;
            case '*': 
              case '\u00b7': 
                case '\u2022': 
                  case '\u2219': 
                    unipoly=mal(operand1,operand2); 
                    break;									
                  case '/': 
                    case '\u00f7': 
                  unipoly=dur(operand1,operand2); break;
                  case ':': 
                    unipoly=div(operand1,operand2); break;
                  case '%': unipoly=mod(operand1,operand2); break;
                  case '\u2229': unipoly=ggt(operand1,operand2); break;
                    case '\u222a': unipoly=kgv(operand1,operand2); break;
                      case '^': unipoly=hoch(operand1,operand2); break;
                      case '\u2026': unipoly=num(operand1,operand2); break;
                        case '\u00a2': unipoly=eval(operand1,operand2); break;                 
          }
          stapel.push(unipoly);
          }
        
        else if(stapel.size()>=1 && operator(e)) {
          operand1=(Uninom)stapel.pop();
          switch(e) {
            case '\u00a1': case '\u222b': unipoly=integral(operand1);break;
              case '\u2206': unipoly=ableitung(operand1); break;
                case '\u220f': unipoly=operand1; break;
                  default: korrekt=22;
          }
          stapel.push(unipoly);
          
        }
        
        else if(argument(e)) {        
          // The argument is the monomial 1·x^1.
          unipoly = new Uninom(new Bruch(1L),1);
          stapel.push(unipoly);
        }
        else if(ziffer(e) || punkt(e)) {
          Bruch b = new Bruch(s);
          unipoly = new Uninom(b);
          stapel.push(unipoly);
        }
        else korrekt=9;
      }
      else korrekt=9;
    }
    // The last pushed value is returned, sorted descending; values left deeper on the stack are
    // not part of it.
    if(korrekt==0) unipoly=sortiert(unipoly);
  }
  catch(Exception ex){ korrekt=1; }
  return unipoly;    
}  

/* ---------------------------------------------------------------------- */   
// Ausschrift

static String exponent(long e){
  // Formats a power according to Geopro.form: 0 gives ^e, 1 HTML sup tags and 2 TeX braces; any
  // other form gives an empty string.
  String s="";
  switch(Geopro.form){
    case 0: s="^"+e; break;
    case 1: s="<sup>"+e+"</sup>"; break;
    case 2: s="^{"+e+"}"; break; 
  }
  return s;
}   

/**
 * Writes p as a flat sum in its stored order, which grad has just made descending. Coefficients 1
 * and -1 are omitted except on the constant term, and a negative coefficient after the first term
 * becomes the minus separator with its hyphen stripped. Terms 1·x^2, -3x and 2 print as x^2, then
 * minus 3x, then plus 2, taking arg as x.
 */
static String aus(Uninom p,int form) {
  String minus = blk+"–"+blk;
  String plus = blk+"+"+blk;
  String s="";
  String t="";
  String k="";
  int e=0;
  int l = p.koef.size();       
  if(l!=0) {
    // A degree-0 polynomial is printed as the sum of all its stored coefficients.
    if(grad(p)==0) { 
      Bruch b = new Bruch(0L);
      for(int i=0; i<l; i++) b=Bruch.und(b,(Bruch)p.koef.elementAt(i));
      s=Bruch.aus(b,form);
    }
    else {
      for(int i=0; i<l; i++){
        t="";
        e = (Integer)p.expo.elementAt(i);
        if(e>0) { 
          if(e==1) t=t + arg;            
          else t = t + arg+exponent(e);
        }
        
        // Zero coefficients print nothing, so an all-zero polynomial leaves s empty.
        k=Bruch.aus((Bruch)p.koef.elementAt(i),form);
        if(!k.equals("0"))
          if(k.equals("1"))
            if(s.length()==0)
              if(t.length()==0)
                s=s+"1";
              else
                s=s+ t;
            else if(e==0)
              s=s+plus + k;
            else
              s=s+plus+ t;
        else if(k.equals("-1"))
          if(s.length()==0)
            if(t.length()==0)
              s=s+"-1";
            else
              s=s+"-"+ t;
          else if(e==0)
            s=s+minus + "1";
          else 
            s= s+minus + t;
        
        else if(s.length()==0)
          s=s+ k + t;
        else if(e==0)
          if(k.indexOf('-')==0) 
            s=s+minus+ k.substring(1);
          else  
            s=s+plus + k;
        else  
          if(k.indexOf('-')==0) 
            s=s+minus+k.substring(1) + t;
          else 
            s=s+plus + k + t;
      }
    }
  }
  else s="0";
  // An empty text, such as from all-zero terms, prints as 0.
  if(s.length()==0) s="0";
  return s;                                   
}

/**
 * With zerlegt set, prints the factor from ausklammern before the primitive part: a factor of 1 is
 * left out, -1 becomes a leading minus sign, and a primitive part with several terms is wrapped in
 * ka and kz after pkt. Without zerlegt it prints the flat form.
 */
static String aus(Uninom p,boolean zerlegt, int form) {
  String s="";  
  if(zerlegt) {
    if(!nul(p)) {
      Uninom ap=ausklammern(p);
      Uninom bp=primitiv(p);
      if(!eins(ap)) {
        String as=aus(ap,form);
        if(!eins(bp)) {
          String bs=aus(bp,form);
          if(!meins(ap)) { 
            if(monom(bp)) s=as+bs;
            else         s=as+pkt+ka+bs+kz;
          }
          else {
            if(monom(bp)) s="-" +bs;
            else         s="-" +ka+bs+kz;
          }
        }
        else s=aus(ap,form);
      }
      else s=aus(bp,form);
    }
    else s="0"; 
  }
  else s=aus(p,form);
  return s;  
}
}
