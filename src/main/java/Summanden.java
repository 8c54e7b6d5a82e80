import java.util.Stack;

class Summanden extends Bruchterm { // Riese b2-ax+x2 v.m.R. Versuch
                                    // Reste bei Knoten in Uninom einbauen
                                    // Monome laufen als Koeffizienten mit,
                                    // weil der Faktor verdeckt bleiben soll
   long faktorZaehler = 1;
   long faktorNenner  = 1;

   Stack<Bruchterm> Bruchterms = new Stack<Bruchterm>(); // auf Wurzelausdruecken sind nochmal Bruchterme
   Stack<Integer> expos = new Stack<Integer>();

   /**
    * Returns the coefficient whose exponent equals index. If several match, the last one wins.
    * With no match it returns a new Bruch().
    */
   Bruch koeff(Uninom uninom, int index) { // zul aktuelle Expo passenden Koeffiz.

      Bruch b = new Bruch();
      long[] werte = new long[3]; // loeschen: 0 urspruenglich aus anderer Methode
      int n = grad(uninom);
      for (int i=0; i<n && i<werte.length; i++) werte[i]=0;

      int m = uninom.koef.size();
      int e = 0;
      // koef and expo are parallel lists; position j in one belongs to position j in the other.
      for (int j=0; j<m; j++) {
         e = (Integer) uninom.expo.elementAt(j);
         if (index==e)
            b = (Bruch) uninom.koef.elementAt(j);
      } // for j
      return b;
   } // koeff

} // class Summanden
