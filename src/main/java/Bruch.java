/*
 * Represents numbers as BigInteger numerator/denominator pairs and falls back to a double when a
 * result, such as a root, cannot stay exact; it also evaluates arithmetic expressions over them.
 * bruch(String) hands the text to Funktion, which yields a space-separated postfix string, and
 * bruchrechnen evaluates that string with a stack, dispatching each token by its first character
 * to the arithmetic helpers. Most helpers return a fresh value passed through kurz, which cancels
 * common factors and makes the denominator positive. When Geopro.modul exceeds 1, kurz also folds
 * the fraction into a residue modulo that number. Errors are not thrown but recorded as a numeric
 * code in the shared static korrekt, which callers read after each evaluation; aus then formats
 * the result.
 */
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * A value counts as rational when rational is true and z/n holds it; otherwise only r is
 * meaningful.
 */
class Bruch
{ BigInteger z;
  /**
   * Denominator paired with the numerator z; results from kurz have it positive and sharing no
   * factor with z, while constructors store whatever they are given.
   */
  BigInteger n;
  /**
   * Decimal value used only when rational is false; rational constructors leave it at 0.
   */
  double r;
  boolean rational;
  /**
   * Shared error code: bruchrechnen resets it to 0, and helpers set a nonzero value (13 for
   * division by zero, for instance) instead of throwing, so one failure stops the token loop.
   */
  static int korrekt;
  /**
   * Separator that aus places between numerator and denominator in forms 0 and 1.
   */
  static String zahlstrich = "/";
  
  static void ut(String s)
  { System.out.println(s);
  }
  
  /**
   * Prints through aus with form 0, so the output honours Funktion.numerisch.
   */
  static void ut(Bruch b)
  { System.out.println(aus(b,0));
  }
  
  static void ut(String s,Bruch b)
  { System.out.println(s+" "+aus(b,0));
  }
  
  Bruch()
  { z = BigInteger.ZERO;
    n = BigInteger.ONE;
    rational = true;
  }
  
  Bruch(long z)
  { this.z = BigInteger.valueOf(z);
    this.n = BigInteger.ONE;
    rational = true;
  }
  
  Bruch(BigInteger z)
  { this.z = z;
    this.n = BigInteger.ONE;
    rational = true;
  }
  
  Bruch(long z, long n)
  { this.z = BigInteger.valueOf(z);
    this.n = BigInteger.valueOf(n);
    rational = true;
  }
  
  Bruch(BigInteger z, BigInteger n)
  { this.z = z;
    this.n = n;
    rational = true;
  }
  
  /**
   * Non-rational value: z/n is set to 0/1 only so that code reading them does not fail; the number
   * lives in r.
   */
  Bruch(double d)
  { z = BigInteger.ZERO;
    n = BigInteger.ONE;
    r = d;
    rational = false;
  }
  
  /**
   * Stores the parameter as hundredths without cancelling, e.g. 1.5 becomes 150/100; any character
   * other than a to d gives 0/100.
   */
  static Bruch para(char c) // auf zwei Nachkommastellen gerundet
  { long z = 0;
    long n = 100;
    switch (c)
    { case 'a': z = Math.round(n*Geopro.aWert); break;
      case 'b': z = Math.round(n*Geopro.bWert); break;
      case 'c': z = Math.round(n*Geopro.cWert); break;
      case 'd': z = Math.round(n*Geopro.dWert); break;
    }
    Bruch b = new Bruch(z,n);
    b.rational = true;
    return b;
  }
  
  static Bruch wert(char c)
  { Bruch b = new Bruch();
    // 'f' has code 102, so f maps to 0; 't' (index 14) is rejected, and letters after it shift
    // down by one so Geopro.wert has no slot for t, e.g. 'u' gives 15 and then index 14.
    int i = (int)c-102; // ab f und ohne t
    if (i<0 || i>26 || i==14)
      korrekt = 17;
    else 
    { if (i>14) i--;
      long z = 0;
      long n = 100000;
      // Fixes the value to five decimals and cancels, e.g. 0.25 gives 25000/100000 and then 1/4.
      z = Math.round(n*Geopro.wert[i]);
      b = kurz(new Bruch(z,n));
      b.rational = true;
    }
    return b;
  }

  /**
   * Converts to a non-rational double; with a zero denominator r stays 0 instead of becoming
   * infinite.
   */
  static Bruch reell(Bruch b)
  { Bruch c = new Bruch();
    double bz = b.z.doubleValue();
    double bn = b.n.doubleValue();
    if (b.n.compareTo(BigInteger.ZERO)!=0)
      c.r = bz/bn;
    c.rational = false;
    return c;
  }
  
  /**
   * Roots numerator and denominator separately, so the result stays exact only when Skalar.ganz
   * accepts both, e.g. the square root of 9/4 gives 3/2, while 2/1 falls back to a double; for n
   * other than 2 or 3 nothing is rooted.
   */
  static Bruch wurzel(int n,Bruch b)
  { Bruch r = new Bruch();
    double bz = b.z.doubleValue();
    double bn = b.n.doubleValue();
    switch (n)
    { case 2: bz = Math.sqrt(bz);
              bn = Math.sqrt(bn);
              break;
      case 3: bz = Math.pow(bz,1.0/3.0);
              bn = Math.pow(bn,1.0/3.0);
              break;
      default: break;
    }
    if (Skalar.ganz(bz) && Skalar.ganz(bn))
    { r = new Bruch(Skalar.Runde(bz),Skalar.Runde(bn));
      r.rational = true;
    }
    else
    { r = new Bruch(bz/bn);
      r.rational = false;
    }
    return r;
  }
  
  /**
   * Parses a decimal literal exactly: "3.25" becomes 325/100, and dividing by the gcd 25 gives
   * 13/4; an empty side of the point counts as 0, so ".5" gives 1/2. A second point sets code 1.
   */
  Bruch(String s)
  { Bruch b = new Bruch();
    rational = true;
    if (s.contains("."))
    { int t = s.indexOf('.');
      int tt = s.lastIndexOf('.');
      if (tt==t)
      { String vor = s.substring(0,t);
        if (vor.length()==0) vor = "0";
        String nach = s.substring(t+1);
        if (nach.length()==0) nach = "0";
        int n = nach.length();
        BigInteger zahl = new BigInteger(vor);
        BigInteger dez = new BigInteger(nach);
        // The denominator is ten to the number of digits after the point, so trailing zeros still
        // cancel through the gcd below.
        b.n = BigInteger.TEN.pow(n);
        b.z = zahl.multiply(b.n).add(dez);
        BigInteger g = b.z.gcd(b.n);
        z = b.z.divide(g);
        this.n = b.n.divide(g);
      }
      else korrekt = 1;
    }
    else
    { z = new BigInteger(s);
      this.n = BigInteger.ONE;
    }
  }
  
  /**
   * Finds the modular inverse by counting b upward from 1 until a*b mod modulus equals 1. If no
   * inverse exists the loop does not end, so callers must pass a value coprime to the modulus.
   * When a is a multiple of the modulus, the error code 13 is set and 1 is returned.
   */
  static BigInteger inv(BigInteger a)
  { BigInteger b = BigInteger.ONE;
    BigInteger m = BigInteger.valueOf(Geopro.modul);
    if (a.mod(m).signum()!=0)
    { if (a.compareTo(BigInteger.ONE)==0) return BigInteger.ONE;
      // Linear search, e.g. with modul 7 and a = 3, b climbs 1, 2, … up to 5, since 3·5 = 15 ≡ 1.
      while (a.multiply(b).mod(m).compareTo(BigInteger.ONE)!=0)
        b = b.add(BigInteger.ONE);
      return b;
    }
    else
    { korrekt = 13; Multinom.korrekt = 13; // modulo
      return b;
    }
  }
  
  static boolean nul(BigInteger b)
  { if (b.compareTo(BigInteger.ZERO)==0)
      return true;
    return false;
  }
  
  static boolean ein(BigInteger b)
  { if (b.compareTo(BigInteger.ONE)==0)
      return true;
    return false;
  }
  
  static boolean pos(BigInteger b)
  { if (b.compareTo(BigInteger.ZERO)>0)
      return true;
    return false;
  }
  
  static boolean neg(BigInteger b)
  { if (b.compareTo(BigInteger.ZERO)<0)
      return true;
    return false;
  }
  
  /**
   * Dividing before multiplying keeps the intermediate small, e.g. 4 and 6: gcd 2, then 4/2·6 =
   * 12.
   */
  static BigInteger kgv(BigInteger a, BigInteger b)
  { BigInteger g = a.gcd(b);
    return a.divide(g).multiply(b);
  }
  
  /**
   * Multiplies 2 through N, so N of 0 or 1 gives 1.
   */
  static BigInteger fak(BigInteger N)
  { BigInteger R = BigInteger.ONE;
    for (int i=2; i<=N.longValue(); i++)
    { R = R.multiply(BigInteger.valueOf(i));
    }
    return R;
  }
  
  /**
   * Running product R·NN/I: after step i, R equals the coefficient of the starting N over i, so
   * each divide is exact. When K is at most N/2 it iterates N−K times, which by symmetry gives the
   * same coefficient, e.g. N=5, K=2 runs three steps: 5, 20/2=10, 30/3=10. K above N gives 0.
   */
  static BigInteger bin(BigInteger N, BigInteger K) // n ueber k
  { BigInteger R = BigInteger.ONE;
    BigInteger NN = N;
    BigInteger KK = K;
    if (K.compareTo(N)==1) 
      return BigInteger.ZERO;
    if (K.compareTo(N.divide(BigInteger.TWO))<1) 
      KK = N.subtract(K);
    BigInteger I = BigInteger.ONE;
    while (I.compareTo(KK)<1)
    { R = R.multiply(NN);
      NN = NN.subtract(BigInteger.ONE);
      R = R.divide(I);
      I = I.add(BigInteger.ONE);
    }
    return R;
  }
	
  /**
   * Only rational values count; a double with r equal to 0 is not zero here.
   */
  static boolean nul(Bruch b)
  { if (b.z.compareTo(BigInteger.ZERO)==0 && b.rational)
      return true;
    return false;
  }
  
  static boolean pos(Bruch b)
  { if (pos(b.z) && pos(b.n))
      return true;
    return false;
  }
  
  /**
   * Negative when the fraction has a negative numerator over a positive denominator, or when r is
   * below 0.
   */
  static boolean negativ(Bruch b)
  { if (neg(b.z) && pos(b.n) || b.r<0)
      return true;
    return false;
  }
  
  static boolean eins(Bruch b)
  { if (b.z.compareTo(BigInteger.ONE)==0 && b.n.compareTo(BigInteger.ONE)==0)
      return true;
    return false;
  }
  
  /**
   * True exactly for -1/1, tested by negating and checking for 1/1.
   */
  static boolean meins(Bruch b)
  { return eins(neg(b));
  }
  
    
  /**
   * Integral only if the denominator is exactly 1, so an uncancelled 4/2 does not count; results
   * of kurz are cancelled.
   */
  static boolean ganz(Bruch b)
  { if (b.n.compareTo(BigInteger.ONE)==0)
      return true;
    return false;
  }

  static double runde(Bruch b, int s)
  { double z = b.z.doubleValue();
    double n = b.n.doubleValue();
    return Skalar.runder(z/n,s);
  }
  
  static double quotient(Bruch b)
  { double z = b.z.doubleValue();
    double n = b.n.doubleValue();
    return z/n;
  }
  
  /**
   * Rounds z to an integer via Skalar.Runde, then cancels, e.g. 2.6 over 4 gives 3/4.
   */
  static Bruch bruch(double z,int n)
  { Bruch c = new Bruch(BigInteger.valueOf(Skalar.Runde(z)),BigInteger.valueOf(n));
    return kurz(c);
  }

  static Bruch bruch(int z,int n)
  { Bruch c = new Bruch(BigInteger.valueOf(z),BigInteger.valueOf(n));
    return kurz(c);
  }
  
  /**
   * Keeps the denominator and does not cancel; the result is marked rational.
   */
  static Bruch neg(Bruch b)
  { Bruch c = new Bruch();
    c.z = b.z.negate();
    c.n = b.n;
    return c;
  }
  
  /**
   * Takes absolute values of both parts and cancels; the result is always marked rational.
   */
  static Bruch abs(Bruch b)
  { Bruch c = new Bruch();
    c.z = b.z.abs();
    c.n = b.n.abs();
    c.r = Math.abs(c.r);
    return kurz(c);
  }
  
  /**
   * Rounds to the nearest integer, with halves going away from zero: the BigDecimal quotient keeps
   * the numerator's scale 0, so 7/2 gives 4 and -7/2 gives -4.
   */
  static Bruch rnd(Bruch b)
  {
      Bruch c = new Bruch();
      BigDecimal z = new BigDecimal(b.z);
      BigDecimal n = new BigDecimal(b.n);
      BigDecimal q = z.divide(n,RoundingMode.HALF_UP);
      c.z = new BigInteger(q.toString());
      c.n = BigInteger.ONE;
      return c;
  }

    static Bruch qua(Bruch b)  // b^2
  { Bruch c = new Bruch();
    c = mal(b,b);
    return kurz(c);
  }
  
  static Bruch kub(Bruch b)  // b^3
  { Bruch c = new Bruch();
    c = mal(qua(b),b);
    return kurz(c);
  }
  
  /**
   * Uses only the numerator; bruchrechnen calls it only for positive integers.
   */
  static Bruch fakultaet(Bruch b) // b!
  { Bruch c = new Bruch();
    c.z = fak(b.z);
    c.n = BigInteger.ONE;
    return c;
  }
  
  /**
   * Swaps the parts without cancelling or fixing the sign, so a negative b yields a negative
   * denominator.
   */
  static Bruch inv(Bruch b) // 1/b
  { Bruch c = new Bruch();
    c.z = b.n;
    c.n = b.z;
    return c;
  }
  
  /**
   * Cancels by the gcd and moves a negative sign to the numerator, e.g. 6/-4 becomes 3/-2 and then
   * -3/2. With Geopro.modul above 1 it becomes the numerator times the inverse of the denominator,
   * e.g. modul 7: 3/2 becomes 3·4 mod 7 = 5/1. If both parts are 0, the gcd is 0 and divide throws
   * ArithmeticException.
   */
  static Bruch kurz(Bruch b) 
  { Bruch c = new Bruch();
    BigInteger g = b.z.gcd(b.n);
    c.z = b.z.divide(g);
    c.n = b.n.divide(g);
    if (c.n.compareTo(BigInteger.ZERO)<0)
    { c.z = c.z.multiply(BigInteger.ONE.negate());
      c.n = c.n.multiply(BigInteger.ONE.negate());
    }
    if (Geopro.modul>1)
    { c.z = c.z.multiply(inv(c.n)).mod(BigInteger.valueOf(Geopro.modul));
      c.n = BigInteger.ONE;      
    }
    return c;
  } 
  
  /**
   * Cross-multiplies, (ad + bc)/bd, e.g. 1/2 + 1/3 = 5/6.
   */
  static Bruch und(Bruch a, Bruch b)
  { Bruch c = new Bruch();
    c.z = a.z.multiply(b.n).add(a.n.multiply(b.z));
    c.n = a.n.multiply(b.n);
    return kurz(c);
  }
  
  static Bruch weg(Bruch a, Bruch b)
  { Bruch c = new Bruch();
    c = und(a,neg(b));
    return kurz(c);
  }

  static Bruch mal(Bruch a, Bruch b)
  { Bruch c = new Bruch();
    c.z = a.z.multiply(b.z);
    c.n = a.n.multiply(b.n);
    return kurz(c);
  }
  
  /**
   * Multiplies by the reciprocal; a zero b.z gives a zero denominator, so callers check for it
   * first.
   */
  static Bruch dur(Bruch a, Bruch b)  // a durch b
  { Bruch c = new Bruch();
    c.z = a.z.multiply(b.n);
    c.n = a.n.multiply(b.z);
    return kurz(c);
  }
  
  /**
   * BigInteger.divide truncates toward zero: 7/2 : 1 gives 3, and -7/2 : 1 gives -3.
   */
  static Bruch div(Bruch a, Bruch b)
  { Bruch c = dur(a,b);
    c.z = c.z.divide(c.n);
    c.n = BigInteger.ONE;
    return c;
  }
    
  /**
   * For two integers this uses BigInteger.mod, which needs a positive modulus and never returns a
   * negative result; otherwise it computes a − b·trunc(a/b), e.g. 7/2 % 1 gives 7/2 − 3 = 1/2.
   */
  static Bruch mod(Bruch a, Bruch b)
  { Bruch c = new Bruch();
    if (ganz(a) && ganz(b))
    { c.z = a.z.mod(b.z);
      c.n = BigInteger.ONE;
    }
    else
    { Bruch cc = div(a,b);
      c = weg(a,mal(b,cc));
    }
    return c;
  }
  
  /**
   * Only integer exponents are allowed (code 34 otherwise); a base numerator of 0 with exponent 0
   * or below gives code 12. A negative exponent raises the swapped parts, e.g. 2/3 to the -2 gives
   * 9/4. The result is not cancelled.
   */
  static Bruch hoch(Bruch b, Bruch e)
  { Bruch c = new Bruch();
    if (ganz(e))
    { int m = b.z.intValue();
      int n = e.z.intValue();
      if (m==0 && n<=0) korrekt = 12;
      else
      { if (n>=0)
        { c.z = b.z.pow(n);
          c.n = b.n.pow(n);
        }
        else
        { c.z = b.n.pow(-n);
          c.n = b.z.pow(-n);
        }
      }
    }      
    else korrekt = 34;
    return c;
  }
  
  /**
   * Same powering without the checks, so a zero base with negative n yields denominator 0.
   */
  static Bruch hoch(Bruch b, int n)
  { Bruch c = new Bruch();
    if (n>=0)
    { c.z = b.z.pow(n);
      c.n = b.n.pow(n);
    }
    else
    { c.z = b.n.pow(-n);
      c.n = b.z.pow(-n);
    }
    return c;
  }
  
  /**
   * Takes the gcd only of integers; if either argument is not an integer, the answer is 1.
   */
  static Bruch ggt(Bruch a, Bruch b)
  { Bruch c = new Bruch();
    if (ganz(a) && ganz(b))
    { c.z = a.z.gcd(b.z);
      c.n = BigInteger.ONE;
    }
    else c = new Bruch(1);
    return kurz(c);
  }

  /**
   * For non-integers ggt gives 1, so this is the product truncated to an integer.
   */
  static Bruch kgv(Bruch a, Bruch b)
  { Bruch c = new Bruch();
    if (ganz(a) && ganz(b))
    { c.z = kgv(a.z,b.z);
      c.n = BigInteger.ONE;
    }
    else c = div(mal(a,b),ggt(a,b));
    return kurz(c);
  }
  
  /**
   * Leaves 0 unless both denominators are 1.
   */
  static Bruch bin(Bruch a, Bruch b)
  { Bruch c = new Bruch();
    if (ein(a.n) && ein(b.n))
      c.z = bin(a.z,b.z);
    c.n = BigInteger.ONE;
    return c;
  }
  
  /**
   * Returns 1 for a probable prime and 0 otherwise, with error probability below 2^-100; a
   * non-integer sets code 7.
   */
  static Bruch prim(Bruch b) // ist 'b' eine Primzahl?
  { Bruch c = new Bruch();
    if (b.n.compareTo(BigInteger.ONE)==0)
    { if (b.z.isProbablePrime(100))
        c.z = BigInteger.ONE;
      else c.z = BigInteger.ZERO;
    }
    else korrekt = 7;
    return c;
  }

  /**
   * True when none of the first Exponenten.max entries of exp is positive.
   */
  static boolean istBruch(Exponenten e)
  { boolean ist = true;
    for (int i=0; ist && i<Exponenten.max; i++)
      if (e.exp[i]>0) ist = false;
    return ist;
  }
  
  /**
   * Stores the number of decimals aus uses and returns a unchanged; a negative or fractional
   * count, or one above 15, sets code 31, although values above 15 are still stored.
   */
  static Bruch num(Bruch a, Bruch b)
  { Bruch c = a;
    if (ganz(b) && !negativ(b))
    { Funktion.numerisch = b.z.intValue();
      if (Funktion.numerisch>15) korrekt = 31;
    }
    else korrekt = 31;
    return c;
  }
  
  /**
   * Each stage copies Funktion.korrekt, so a parse error stops before evaluation; any exception
   * sets code 1 and returns 0.
   */
  static Bruch bruch(String s) // auswerten mitHilfeVonFunktion
  { Bruch b = new Bruch();
    try
    { Funktion f = new Funktion(s);
      korrekt = Funktion.korrekt;
      if (korrekt==0)
      { String psfix = f.umwandeln();
        korrekt = Funktion.korrekt;
        if (korrekt==0)
        { b = bruchrechnen(psfix);
        }
      }
    }
    catch (Exception ex)
    { korrekt = 1;  // Syntax Fehler
    }
    return b;
  }

  /**
   * Gcd of all numerators over the lcm of all denominators, signed like the first coefficient: 2/3
   * and -4/9 give 2/9. At least one coefficient is needed, since element 0 is read.
   */
  static Bruch vorfaktor(Multinom p) // Hoechster gemeinsamer Teiler
  { Bruch c = new Bruch();
    Bruch b = new Bruch();
    int m = p.koef.size();
    BigInteger z = BigInteger.ZERO;
    BigInteger n = BigInteger.ONE;
    for (int i=0; i<m; i++)
    { b = (Bruch)p.koef.elementAt(i);
      z = b.z.gcd(z);
      n = b.n.multiply(n).divide(b.n.gcd(n));
    }
    c = new Bruch(z,n);
    c = kurz(c);
    Bruch a = (Bruch)p.koef.elementAt(0); // Falls Anfang negativ Vorfaktor auch.
    if (!pos(a)) 
      c = neg(c);
    return c;
  }
  
  /**
   * Divides the numerator polynomial's factor by the denominator polynomial's factor.
   */
  static Bruch vorfaktor(Bruchterm p)  
  { Bruch c = new Bruch();
    Bruch a = vorfaktor(p.zaehlerPoly);
    Bruch b = vorfaktor(p.nennerPoly);
    c = dur(a,b);
    return c;
  }  
  
  static boolean ziffer(char c)
  { if (c>='0' && c<='9')
      return true;
    return false;
  }

  static boolean punkt(char c)
  { if (c=='.')
      return true;
    return false;
  }
  
  /**
   * True when every character is a decimal digit; a sign or point makes it false.
   */
  static boolean ganz(String s)
  { int l = s.length();
    boolean ganz = true;
    for (int i=0; i<l && ganz; i++)
    { char c = s.charAt(i);
      if (!ziffer(c)) ganz = false;
    }
    return ganz;
  }

  static boolean teilbar(BigInteger m, BigInteger n)
  { if (m.remainder(n).compareTo(BigInteger.valueOf(0))==0)
      return true;
    return false;
  }

  /**
   * True when m² ≤ n, which bounds trial division by the square root, e.g. m=3, n=9 gives r=0 and
   * true.
   */
  static boolean kleiner(BigInteger m, BigInteger n)
  { BigInteger r = n.subtract(m.multiply(m));
    if (r.compareTo(BigInteger.valueOf(0))<=0 && r.compareTo(BigInteger.valueOf(0))!=0)
      return false;
    return true;
  }

  /**
   * Trial division tries 2 first, then 3 and each following probable prime while t² ≤ z, and stops
   * once the leftover passes isProbablePrime. E.g. 12: 2 divides twice, giving "2^2" in form 0,
   * and leaves 3, which is prime, so the result is "2^2·3". A prime input gives the number itself,
   * with " (Primzahl)" added when mit is set.
   */
  static String pfz(BigInteger z, boolean mit) // primfaktorzerlegung
  { boolean fertig = false;
    String s = "";
    String pkt = "·";
    if (!Geopro.kompakt) pkt = " · ";
    int ws = 99;  // Wahrscheinlichkeit fuer Primzahl
    if (z.compareTo(BigInteger.valueOf(0))==0)
      s = "0";
    else if (z.compareTo(BigInteger.valueOf(1))==0)
      s = "1";
    else
    { if (!z.isProbablePrime(ws))
      { BigInteger t = BigInteger.valueOf(2);
        int n = 0;
        while (teilbar(z,t))
        { n++;
          z = z.divide(t);
        }
        if (n>0) s = t+"";
        if (n>1)
        { switch (Geopro.form)
          { case 0: s = s+"^"+n; break;
            case 1: s = s+"<sup>"+n+"</sup>"; break;
            case 2: s = s+"^{"+n+"}"; break;
          }
        }
        if (z.isProbablePrime(ws))
        { s = s+pkt+z.toString();
          fertig = true;
        }
        else t = BigInteger.valueOf(3);
        // AlgebraFenster.abbruch is checked each round, so setting it ends the search, and the
        // output then becomes an abort message.
        while (!AlgebraFenster.abbruch && !fertig && kleiner(t,z))
        { n = 0;
          while (teilbar(z,t))
          { n++;
            z = z.divide(t);
          }
          // Adds the separator only between factors, never before the first.
          if (s.length()>0 && n>0) s = s+pkt;
          if (n>0) s = s+t;
          if (n>1)
          { switch (Geopro.form)
            { case 0: s = s+"^"+n; break;
              case 1: s = s+"<sup>"+n+"</sup>"; break;
              case 2: s = s+"^{"+n+"}"; break;
            }
          }
          if (z.isProbablePrime(ws))
          { s = s+pkt+z.toString();            
            fertig = true;
          }
          else t = t.nextProbablePrime();
        }    
        if (AlgebraFenster.abbruch) 
          s = "... abgebrochen";
      }
      else if (mit) s = z+" (Primzahl)";
           else s = z+"";
    }
    return s;
  }
  
  static boolean vorzeichen(char c)
  { if (c=='N' || c=='P')
      return true;
    return false;
  }

  static boolean parameter(char c)
  { if (c>='a' && c<='d')
      return true;
    return false;
  }
  
  static boolean variable(char c)
  { if (c>='f' && c<='z')
      return true;
    return false;
  }

  static boolean zufallszahl(char c)
  { if (c=='®')
      return true;
    return false;
  }
  
  static boolean fakultaet(char c)
  { if (c=='!')
      return true;
    return false;
  }
  
  /**
   * These tokens are handled in the unary branch of bruchrechnen.
   */
  static boolean funktion(char c)
  { if (c!='A' && c!='B' && 
        c!='Q' && c!='K' &&
        c!='Θ' && c!='Ξ')
      return false;
    return true;
  }

  static boolean Funktion(char c)
  { if (c>='F' && c<='J')
      return true;
    return false;
  }
  
  /**
   * Accepts tokens such as '<', '≡' and '∧', for which bruchrechnen has no case; they end in code
   * 23.
   */
  static boolean operation(char c)
  { if (c!='<' && c!='>' && c!='≡' && 
        c!='∧' && c!='∨' && c!='+' && c!='-' && c!='*' && c!='∙'
        && c!='·' && c!='/' && c!=':' && c!='÷' && c!= '%' && c!='^')
      if (c!='∩' && c!='∪' && c!='↓' && c!='↓' && c!='…' )
        return false;
    return true;
  }
  
  static boolean ganzzahl(char c)
  { if (c=='Γ')
      return true;
    return false;
  }
  
  /**
   * A token whose first character fails every test gives code 8.
   */
  static boolean erlaubt(char c)
  { if (!ziffer(c) && !punkt(c) && !vorzeichen(c) && !parameter(c) 
        && !variable(c) && !zufallszahl(c) && !funktion(c)
        && !Funktion(c) && !fakultaet(c) && !operation(c) && !ganzzahl(c))
      return false;
    return true;
  }
  
  /**
   * Evaluates postfix tokens: for "3 4 - 2 *" it pushes 3 and 4; '-' pops 4 and then 3, giving -1;
   * it pushes 2, and '*' gives -2. The loop stops at the first nonzero korrekt, and an exception
   * such as a malformed number sets code 4. It returns the value of the last token processed,
   * which for well-formed input is the single remaining stack entry.
   */
  static Bruch bruchrechnen(String ps)
  { Stack stapel = new Stack(); 
    StringTokenizer st = new StringTokenizer(ps," ");
    String s = "";
    Bruch bruch = new Bruch();
    korrekt = 0;
    try
    { while (korrekt==0 && st.hasMoreTokens())
      { s = st.nextToken();
        char e = s.charAt(0);
        if (erlaubt(e))
        { if (stapel.size()>=1 && (vorzeichen(e) || funktion(e)
                || fakultaet(e)))
          { Bruch operand1 = (Bruch)stapel.pop();
            switch (e)
            { case 'N': bruch = neg(operand1); break; // -
              case 'P': bruch = operand1; break;  // +
              case 'A': bruch = abs(operand1); break;  // ABS
              case 'B': bruch = rnd(operand1); break;  // RNDBRU
              case 'Q': bruch = qua(operand1); break; // b^2
              case 'K': bruch = kub(operand1); break; // b^3
              case '!' : if (ganz(operand1) && pos(operand1.z))
                            bruch = fakultaet(operand1);
                         else korrekt = 7; // Nur fuer ganze Zahlen
                         break;
              
              case 'Θ': if (ganz(operand1) && pos(operand1.z))
                           bruch = prim(operand1);
                          else korrekt = 15; // Nur fuer ganze Zahlen
                        break;
              case 'Ξ': bruch = operand1; break;
              default: korrekt = 22;
            }
            stapel.push(bruch);
          }
          else if (stapel.size()>=2 && operation(e))
          { Bruch operand2 = (Bruch)stapel.pop();
            Bruch operand1 = (Bruch)stapel.pop();
            switch (e)
            { case '+': bruch = und(operand1,operand2); break;
              case '-': 
              case '–': bruch = weg(operand1,operand2); break;  // von oben
              case '•': 
              case '*': 
              case '∙': 
              case '·': bruch = mal(operand1,operand2); break;
              case '/': 
              case '÷': if (!nul(operand2.z))
                          bruch = dur(operand1,operand2); // oben durch unten
                        else korrekt = 13; // Division durch Null
                        break;
              case ':': if (!nul(operand2.z))
                          bruch = div(operand1,operand2); // oben div unten
                        else korrekt = 13; // Division durch Null
                        break;
              case '%': if (!nul(operand2.z))
                          bruch = mod(operand1,operand2); // oben mod unten
                        else korrekt = 13; // Division durch Null
                        break;
              case '^': bruch = hoch(operand1,operand2); break;  // oben hoch unten
              case '∪': if (!nul(operand2.z))        
                          bruch = kgv(operand1,operand2);
                        else korrekt = 13; // Division durch Null
                        break;
              case '∩': if (!nul(operand2.z))        
                          bruch = ggt(operand1,operand2);
                        else korrekt = 13; // Division durch Null
                        break;
              case '↓': if (ganz(operand1) && ganz(operand2)
                            && pos(operand1.z) && pos(operand2.z)) 
                          bruch = bin(operand1,operand2);
                        else korrekt = 11; // Nur fuer ganze Zahlen
                        break;
              case '…': bruch = num(operand1,operand2); break;  // numerisch              
              default: korrekt = 23;
            }  
            stapel.push(bruch);
          }
          else if (parameter(e))
          { bruch = para(e);
            stapel.push(bruch);
          }
          else if (variable(e))
          { bruch = wert(e);
            stapel.push(bruch);
          }
          else if (ziffer(e) || punkt(e))
          { bruch = new Bruch(s);
            stapel.push(bruch);
          }
          else if (zufallszahl(e))
          { bruch = new Bruch(Skalar.runde(200*Math.random())-100);
            stapel.push(bruch);
          }
          else if (ganzzahl(e))
          { // wird uebergangen
          }
          else korrekt = 8;
        }
        else korrekt = 8;
      }
    }
    catch (Exception ex)
    { korrekt = 4;
    }

    // In modular mode the result is forced to a residue: the numerator mod modul times the inverse
    // of the denominator, e.g. modul 5 and -1/1 give 4.
    if (Geopro.modul>1)
    { BigInteger M = BigInteger.valueOf(Geopro.modul);
      BigInteger Z = bruch.z.mod(M);
      BigInteger N = inv(bruch.n);
      bruch.z = Z.multiply(N).mod(M);   
      bruch.n = BigInteger.ONE;      
    }

    return bruch;
  }

  /**
   * With a non-negative Funktion.numerisch it prints a decimal with that many places and sets
   * Skalar.exakt by whether Skalar.klein accepts the rounding loss. Otherwise it prints an
   * integer, z/n for forms 0 and 1, "\f{z}{n}" for form 2, or r for non-rational values.
   */
  static String aus(Bruch b, int form)
  { String s = "";
    if (Funktion.numerisch>=0)
    { double r = b.z.doubleValue()/b.n.doubleValue();
      s = Skalar.runde(r,Funktion.numerisch);
      double rr = Double.parseDouble(s);
      Skalar.exakt = Skalar.klein(Math.abs(rr-r));
    }
    else
    { if (ganz(b) && b.rational)
      { Skalar.exakt = true;
        s = b.z+"";
      }
      else if (b.rational) 
      { Skalar.exakt = true;
        switch (form)
        { case 0: 
          case 1: s = b.z+zahlstrich+b.n; break;
          case 2: s = "\\f{"+b.z+"}{"+b.n+"}";
        }
      }  
      else
      { Skalar.exakt = false;
        s = b.r+"";
      }
    }
    return s;
  }
}
