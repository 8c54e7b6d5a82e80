/*
 * Represents complex numbers as real and imaginary doubles and supplies static arithmetic,
 * elementary functions, character tests and text output for them. A string expression goes through
 * komplex, where Funktion parses it and turns it into space-separated postfix tokens;
 * komplexrechnen then evaluates these on a stack with the arithmetic and function methods, putting
 * the given value in place of the variable z. Errors are reported through the shared static status
 * korrekt, where 0 means success: any step may set it, and the caller reads it after the call. aus
 * formats a result using the digit count held in Funktion.numerisch.
 */
import java.util.Stack;
import java.util.StringTokenizer;

// Komplexzahlen z = x+iy sind als reelle Zahlen x & y definiert.
// Argument arg(z) mit 0 ≤ arg < 2*π folgt aus arctan(y/x).

class Complex {

  double x, y;

  static double xWert, yWert;
  /**
   * Shared error status for every static method here: 0 means success, and each nonzero value is a
   * code set at the point of failure (for example 13 for a near-zero divisor, 12 for 0^0, 31 for a
   * bad digit count).
   */
  static int korrekt;

  // Bildschirmausgabe:

  static void ut(double x) {System.out.println(""+x);}
  static void ut(String s) {System.out.println(s);}
  static void ut(Complex z) {System.out.println(aus(z));}

  Complex() {}

  Complex(double re, double im) {
    x = re; y = im;
  }

  /**
   * Only plain decimal text is parsed, with the imaginary part set to 0; a parse failure sets
   * korrekt to 1, which stops the loop in komplexrechnen.
   */
  Complex(String s) { try {
    x = Double.parseDouble(s);
    y = 0;
  } catch (Exception e) {korrekt = 1;}
  }

  /**
   * Copies Funktion.korrekt after parsing and again after the postfix conversion, so a failure in
   * either step skips evaluation and the result stays 0+0i; the variable z is evaluated as 0.
   */
  static Complex komplex(String s) {
    Complex z = new Complex();
    try {
      Funktion term = new Funktion(s);
      korrekt = Funktion.korrekt;
      if (korrekt == 0) {
        String ps = term.umwandeln();
        korrekt = Funktion.korrekt;
        if (korrekt == 0) z = komplexrechnen(ps, new Complex(0,0));
      }
    } catch (Exception e) {korrekt = 1;}
    return z;
  }

  /**
   * Zero test with a tolerance: both parts must pass Skalar.klein, not exact equality.
   */
  static boolean nul(Complex z) {
    if (Skalar.klein(z.x) && Skalar.klein(z.y)) return true;
                                           else return false;
  }

  /**
   * True only for a real number whose real part Skalar.ganz accepts, so for example 3+0i passes
   * but 3+1i does not.
   */
  static boolean ganz(Complex z) {
    if (Skalar.ganz(z.x) && Skalar.klein(z.y)) return true;
                                          else return false;
  }

  static boolean reell(Complex z) {return Skalar.klein(z.y);}

  static boolean imag(Complex z) {return Skalar.klein(z.x);}

  /**
   * Tests for the imaginary unit i, that is real part near 0 and imaginary part near 1.
   */
  static boolean einheit(Complex z) {
    if (Skalar.klein(z.x) && Skalar.klein(1-z.y)) return true;
                                             else return false;
  }

  // Betrag:

  static Complex abs(Complex z) {
    Complex w = new Complex();
    w.x = Math.sqrt(z.x*z.x+z.y*z.y);
    w.y = 0;
    return w;
  }

  // Argument:

  static Complex arg(Complex z) {
    Complex w = new Complex();
    double a = Math.atan2(z.y,z.x);
    // Math.atan2 returns a value in (-π, π], so negative angles are shifted up by 2π to give 0 ≤
    // arg < 2π; for example 0-1i gives -π/2 and becomes 3π/2.
    if (a < 0) a = a+2*Math.PI;
    w.x = a; w.y = 0;
    return w;
  }

  // Realteil als Bruchzahl:

  static String rea(Complex z) {return Skalar.bruchzahl(z.x);}

  // Imaginärteil als Bruchzahl:

  static String img(Complex z) {return Skalar.bruchzahl(z.y);}

  // Vorzeichen umkehren:

  static Complex neg(Complex z) {
    Complex w = new Complex();
    w.x = -z.x;
    w.y = -z.y;
    return w;
  }

  // (cos+i*sin)(x)

  static Complex cis(Complex z) {
    Complex w = new Complex();
    // Only a real argument is used as the angle; any other input leaves w at 0+0i.
    if (reell(z)) {
      double phi = z.x;
      w.x = Math.cos(phi);
      w.y = Math.sin(phi);
    }
    return w;
  }

  // Konjugiert Komplexe:

  static Complex kon(Complex z) {
    Complex w = new Complex();
    w.x = z.x;
    w.y = -z.y;
    return w;
  }

  // Quadratwurzel:

  static Complex sqr(Complex z) {
    Complex w = new Complex();
    // Principal root: the modulus gets a double square root (sqrt of |z|) and the atan2 angle is
    // halved, so for -4 the modulus is 2 and the angle π/2, giving about 2i.
    double a = Math.sqrt(Math.sqrt(z.x*z.x+z.y*z.y));
    double h = Math.atan2(z.y,z.x)/2;
    w.x = a*Math.cos(h); w.y = a*Math.sin(h);
    return w;
  }

  // e hoch x:

  static Complex exp(Complex z) {
    Complex w = new Complex();
    double exp = Math.exp(z.x);
    w.x = exp*Math.cos(z.y);
    w.y = exp*Math.sin(z.y);
    return w;
  }

  // ln(x):

  static Complex log(Complex z) {
    Complex w = new Complex();
    double a = Math.sqrt(z.x*z.x+z.y*z.y);
    double h = Math.atan2(z.y,z.x);
    // Same [0, 2π) shift as in arg, so the imaginary part of the logarithm matches arg(z) rather
    // than the (-π, π] range.
    if (h < 0) h = h+2*Math.PI;
    w.x = Math.log(a); w.y = h;
    return w;
  }

  // sin(x):

  static Complex sin(Complex z) {
    Complex w = new Complex();
    double x = z.x; double y = z.y;
    w.x = Math.sin(x)*Math.cosh(y);
    w.y = Math.cos(x)*Math.sinh(y);
    return w;
  }

  // cos(x):

  static Complex cos(Complex z) {
    Complex w = new Complex();
    double x = z.x; double y = z.y;
    w.x = Math.cos(x)*Math.cosh(y);
    w.y = -Math.sin(x)*Math.sinh(y);
    return w;
  }

  // tan(x):

  static Complex tan(Complex z) {
    Complex w = new Complex();
    double x = z.x; double y = z.y;
    // Uses tan(x+iy) = (sin 2x + i sinh 2y) / (cos 2x + cosh 2y), so one shared real denominator
    // serves both parts.
    double nen = Math.cos(2*x)+Math.cosh(2*y);
    w.x = Math.sin(2*x)/nen;
    w.y = Math.sinh(2*y)/nen;
    return w;
  }

  // inv(x):

  static Complex inv(Complex z) {
    Complex w = new Complex();
    // A zero input is returned as 0+0i and korrekt is left unchanged.
    if (nul(z)) ;
    else {
      double nen = z.x*z.x+z.y*z.y;
      w.x = z.x/nen;
      w.y = -z.y/nen;
    } return w;
  }

  // Addition:

  static Complex und(Complex z1, Complex z2) {
    Complex w = new Complex();
    w.x = z1.x+z2.x;
    w.y = z1.y+z2.y;
    return w;
  }

  // Subtraktion:

  static Complex weg(Complex z1, Complex z2) {
    Complex w = new Complex();
    w.x = z1.x-z2.x;
    w.y = z1.y-z2.y;
    return w;
  }

  // Multiplikation:

  static Complex mal(Complex z1, Complex z2) {
    Complex w = new Complex();
    // (a+bi)(c+di) = (ac-bd) + (ad+bc)i; for example (1+2i)(3+4i) gives -5+10i.
    w.x = z1.x*z2.x-z1.y*z2.y;
    w.y = z1.x*z2.y+z1.y*z2.x;
    return w;
  }

  // Division:

  static Complex dur(Complex z1, Complex z2) {
    Complex w = new Complex();
    // Multiplies by the conjugate of z2 and divides by |z2|²; for example (1+i)/(1-i) has
    // denominator 2 and gives 0+1i.
    double nen = z2.x*z2.x+z2.y*z2.y;
    if (!Skalar.klein(nen)) {
      w.x = (z1.x*z2.x+z1.y*z2.y)/nen;
      w.y = (z1.y*z2.x-z1.x*z2.y)/nen;
    } else korrekt = 13;
    return w;
  }

  // Exponent:

  static Complex hoch(Complex z1, Complex z2) {
    Complex w = new Complex(1,0);
    // An integer exponent uses repeated multiplication |e| times and then one inversion if e is
    // negative, so 2^-3 becomes 8 and then 0.125; any other exponent goes through exp(z2·log z1),
    // which uses the [0, 2π) argument of log.
    if (ganz(z2)) {
      if (nul(z1) && nul(z2)) korrekt = 12;
      else {
        int e = Skalar.runde(z2.x); int e1 = Math.abs(e);
        for (int e2=0; e2<e1; e2++) w = mal(w,z1);
        if (e < 0) w = inv(w);
      }
    } else {
        Complex h = mal(z2,log(z1));
        w = exp(h);
    } return w;
  }

  // Anzahl der Nachkommastellen für die Ausgabe setzen:

  static Complex num(Complex z1, Complex z2) {
    // The value z1 passes through unchanged; the operation only sets the number of decimal places
    // used by aus.
    Complex w = z1;
    // Accepts whole numbers 0 through 15; anything else sets error code 31, and a value above 15
    // has still been stored in Funktion.numerisch by that point.
    if (ganz(z2) && z2.x > -1) {
      Funktion.numerisch = Skalar.runde(z2.x);
      if (Funktion.numerisch > 15) korrekt = 31;
    } else korrekt = 31;
    return w;
  }

  // charakteristische Funktionen:

  static boolean ziffer(char zeichen) {
    if (zeichen >= '0' && zeichen <= '9') return true;
                                     else return false;
  }
  static boolean punkt(char zeichen) {
    if (zeichen == '.') return true;
                   else return false;
  }
  static boolean vorzeichen(char zeichen) {
    // N and P are the one-operand sign tokens, handled in komplexrechnen as negation and no-op.
    if (zeichen == 'N' || zeichen == 'P') return true;
                                     else return false;
  }
  static boolean variable(char zeichen) {
    if (zeichen == 'z') return true;
                   else return false;
  }
  static boolean parameter(char zeichen) {
    if (zeichen >= 'a' && zeichen <= 'd') return true;
                                     else return false;
  }
  static boolean konstante(char zeichen) {
    if (zeichen == 'e' || zeichen == 'π' || zeichen == '°' || zeichen == '\'') return true;
                                                                          else return false;
  }
  static boolean imaginaer(char zeichen) {
    if (zeichen == 'i') return true;
                   else return false;
  }
  static boolean funktion(char zeichen) {
    if (zeichen == 'A' || zeichen == 'R' || zeichen == 'D' ||
        zeichen == 'O' || zeichen == 'K' || zeichen == 'E' ||
        zeichen == 'L' || zeichen == 'S' || zeichen == 'C' ||
        zeichen == 'T') return true;
                   else return false;
  }
  static boolean operation(char zeichen) {
    if (zeichen == '+' || zeichen == '-' || zeichen == '–' ||
        zeichen == '*' || zeichen == '∙' || zeichen == '·' ||
        zeichen == '•' || zeichen == '×' || zeichen == '/' ||
        zeichen == '÷' || zeichen == '^' || zeichen == '…') return true;
                                                       else return false;
  }
  static boolean komplexzahl(char zeichen) {
    if (zeichen == 'κ') return true;
                   else return false;
  }
  /**
   * True for any character that komplexrechnen knows how to handle as the first character of a
   * token.
   */
  static boolean erlaubt(char zeichen) {
    if (ziffer(zeichen) || punkt(zeichen) || vorzeichen(zeichen) ||
        imaginaer(zeichen) || funktion(zeichen) || operation(zeichen)||
        konstante(zeichen) || komplexzahl(zeichen) || parameter(zeichen) ||
        variable(zeichen)) return true;
                      else return false;
  }

  // Ausrechnen der postfix Schreibweise:

  static Complex komplexrechnen(String ps, Complex z) {
    Stack stapel = new Stack();
    StringTokenizer st = new StringTokenizer(ps, " ");
    // Resets korrekt, so any earlier error is cleared and the loop runs until the first step that
    // sets a nonzero code.
    String s = ""; korrekt = 0;
    Complex operand1, operand2, komplex = new Complex(), zWert = z;
    try {
      while (korrekt == 0 && st.hasMoreTokens()) {
        s = st.nextToken(); char e = s.charAt(0);
        if (erlaubt(e)) {
          // One-operand tokens need at least one value on the stack; with an empty stack the token
          // falls through the other tests and ends as error code 8.
          if (stapel.size() >= 1 && (vorzeichen(e) || funktion(e))) {
            operand1 = (Complex) stapel.pop();
            switch (e) {
              case 'N': komplex = neg(operand1); break;
              case 'P': komplex = operand1;
              break;
              // Komplexe Funktionen:
              case 'A':  komplex = abs(operand1); break;
              case 'R':  komplex = sqr(operand1); break;
              case 'D':  komplex = arg(operand1); break;
              case 'O':  komplex = cis(operand1); break;
              case 'K':  komplex = kon(operand1); break;
              case 'E':  komplex = exp(operand1); break;
              case 'L':  komplex = log(operand1); break;
              case 'S':  komplex = sin(operand1); break;
              case 'C':  komplex = cos(operand1); break;
              case 'T':  komplex = tan(operand1); break;
        default: korrekt = 22; break;
       }
       stapel.push(komplex);
    } else if (stapel.size() >= 2 && operation(e)) {
        // The right operand is popped first, so the postfix tokens 2 3 - give 2-3 = -1.
        operand2 = (Complex) stapel.pop();
        operand1 = (Complex) stapel.pop();
        switch (e) {
        case '+': komplex = und(operand1,operand2); break;
        case '-': case '–': komplex = weg(operand1,operand2); break;
        case '*': case '∙': case '·': case '•':
             komplex = mal(operand1,operand2); break;
        case '/': case '÷': komplex = dur(operand1,operand2); break;
        case '^': komplex = hoch(operand1,operand2); break;
        case '…': komplex = num(operand1,operand2); break;
        default: korrekt = 23; break;
       } stapel.push(komplex);
    } else if (ziffer(e) || punkt(e)) {
       // The whole token is parsed as a decimal, not just its first character.
       komplex = new Complex(s);
       stapel.push(komplex);
    } else if (variable(e)) {
        komplex = zWert;
        stapel.push(komplex);
    } else if (parameter(e)) {
          komplex = new Complex(Skalar.zahl(s),0);
          stapel.push(komplex);
    } else if (konstante(e)) {
          switch (e) {
          case 'e': komplex = new Complex(Math.E,0); break;
          case 'π': komplex = new Complex(Math.PI,0); break;
          // The degree sign pushes π/180 and the apostrophe pushes 180/π, so 90 ° * gives π/2 in
          // radians.
          case '°': komplex = new Complex(Math.PI/180,0); break;
          case '\'': komplex = new Complex(180/Math.PI,0); break;
          } stapel.push(komplex);
    } else if (imaginaer(e)) {
             komplex = new Complex(0,1);
             stapel.push(komplex);
    } else if (komplexzahl(e)) ;
    else korrekt = 8;
  } } }
  catch (Exception x) {korrekt = 4;}
  // Returns the value produced by the last token, not the top of the stack; if an exception was
  // caught, korrekt is 4.
  return komplex;
  }

  // Komplexe Zahlsymbole:

  static String zahlAus(double zahl, int g) {
    String z = "";
    // Reset before each call; it is cleared only when rounding to g places changes the value
    // beyond Skalar.klein, and a negative g takes the Bruchzahl path instead.
    Skalar.exakt = true;
    if (g >= 0) {
      z = Skalar.runde(zahl,g);
      if (!Skalar.klein(zahl-Skalar.runder(zahl,g))) Skalar.exakt = false;
    } else z = Skalar.bruchzahl(zahl);
    return z;
  }

  static String aus(Complex z) {
    // Separators come from Multinom, so the sign and the product dot in the output follow the same
    // spacing as the rest of the program.
    String z1 = "", i = "i", minus = Multinom.blk+"–"+Multinom.blk;
    String plus = Multinom.blk+"+"+Multinom.blk, mal = Multinom.pkt;
    String op = plus;
    double re = z.x, im = z.y;
    int n = Funktion.numerisch;
    if (reell(z))
      z1 = zahlAus(re,n);
    else if (imag(z)) {
        z1 = zahlAus(im,n);
        // A coefficient of exactly "1" or "-1" is dropped so that only i or -i is shown.
        if (z1.equals("1")) z1 = i;
        else if (z1.equals("-1")) z1 = "-"+i;
        else z1 = z1+mal+i;
    } else {
        if (im < 0) {
            im = Math.abs(im);
            op = minus;
        }
        String z2 = zahlAus(im,n);
        // The flag is saved here because the following zahlAus call for the real part resets
        // Skalar.exakt; the two are combined afterwards, so the result counts as exact only if
        // both parts are.
        boolean exakt = Skalar.exakt;
        if (z2.equals("1")) z2 = i;
        else z2 = z2+mal+i;
        z1 = zahlAus(re,n)+op+z2;
        Skalar.exakt = exakt && Skalar.exakt;
    } return z1;
  }
}
