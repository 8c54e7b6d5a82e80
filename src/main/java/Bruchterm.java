/*
 * Represents a rational function as a numerator and a denominator polynomial, and evaluates
 * space-separated postfix expressions over it. bruchpoly parses an input string through Funktion
 * into postfix, and vereinfachen folds the tokens on a stack by calling the arithmetic, gcd,
 * power, derivative, integral and evaluation methods, most of which end by reducing through kurz.
 * Errors go into the shared static korrekt code rather than exceptions, and the code checks it
 * between steps. Integration leaves its result pieces on the static intStack and records their
 * kind in funtyp; aus and intAus read funtyp for formatting, and eval checks it before
 * substituting.
 */
import java.util.Stack;
import java.util.StringTokenizer;

// Bruchterm mit den Operationen

class Bruchterm extends Uninom {
Uninom zaehlerPoly=new Uninom();
Uninom nennerPoly=new Uninom();
/**
 * Factor written before ln(...) when funtyp is 2; kurz copies it only for non-constant, nonzero
 * results.
 */
Uninom vor=new Uninom(1);
/**
 * Antiderivative pieces, pushed by integral in order; intAus joins all of them, and vereinfachen
 * replaces the stack with an empty one at each run.
 */
static Stack intStack=new Stack(); // bei Integration
/**
 * Kind of the latest result: 0 after a fresh run or a polynomial integral, 1 after a
 * power-denominator integral or the 'L' token, 2 for the logarithm form. It is shared by all
 * terms, so it describes the whole current expression.
 */
static int funtyp=0;
//--------------------------------------------------------------------------
static void ut(Bruchterm b){System.out.println(aus(b,false,0));}
static void ut(String s,Bruchterm b){System.out.println(s+" "+aus(b,false,0));}
/**
 * Parses a stored user function during another evaluation. bruchpoly resets paraZahl, intStack and
 * funtyp through vereinfachen, so they are saved before the call and restored after it, leaving
 * the outer run's state intact. korrekt is not restored, so an error in the function term carries
 * into the outer run.
 */
private static Bruchterm funkBruchpoly(String term)
{int pz=paraZahl;Stack is=intStack;int ft=funtyp;
 Bruchterm t=bruchpoly(term);
 paraZahl=pz;intStack=is;funtyp=ft;
 return t;
}
//--------------------------------------------------------------------------
Bruchterm(){zaehlerPoly = new Uninom(new Bruch(0L));
            nennerPoly = new Uninom(new Bruch(1L));}

Bruchterm(Bruch b){zaehlerPoly = new Uninom(b);
            nennerPoly = new Uninom(new Bruch(1L));}

Bruchterm(Uninom p){zaehlerPoly = p;
            nennerPoly = new Uninom(new Bruch(1L));}

/**
 * Keeps both polynomials by reference, without copying them.
 */
Bruchterm(Uninom p,Uninom q){zaehlerPoly = p;
        nennerPoly = q;}
//--------------------------------------------------------------------------
static Bruchterm bruchpoly(String s)
{ Bruchterm bruchpoly = new Bruchterm();
  // Parsing has two stages: a syntax check in the Funktion constructor, then infix-to-postfix
  // conversion in umwandeln. A failure in either stage sets the error code and skips evaluation.
  // paraZahl is counted on the raw string and later decides how many arguments the integral
  // operator takes.
  try{Funktion f = new Funktion(s);
      if(Funktion.korrekt==0)
      {String psfix = f.umwandeln();
       if(Funktion.korrekt==0)
       {         korrekt=0;
         paraZahl = parameterZahl(s);
          bruchpoly = vereinfachen(psfix);
       }
       else
       korrekt = Funktion.korrekt;
      }
      else
      {bruchpoly = vereinfachen("");korrekt=1;
      }
      }
      catch(Exception ex)
      {korrekt=1;
      }
      return bruchpoly;
 }
//---------------------------------------------------------------------------
static boolean poly(Bruchterm b)
{boolean ist=false;
 // A term counts as a polynomial only when its denominator is one, so a reducible quotient such as
 // x^2/x must pass through kurz first.
 if(eins(b.nennerPoly))
 ist=true;

 return ist;
}
//---------------------------------------------------------------------------
static boolean zahl(Bruchterm b)
{boolean ist=false;
 if(zahl(b.zaehlerPoly)&&zahl(b.nennerPoly))
 ist=true;

 return ist;
}
//---------------------------------------------------------------------------
static boolean ganz(Bruchterm b)
{boolean ist=false;
 if(zahl(b))
 {Bruch bz=(Bruch)b.zaehlerPoly.koef.elementAt(0);
  Bruch bn=(Bruch)b.nennerPoly.koef.elementAt(0);
  Bruch c=Bruch.dur(bz,bn);
  if(Bruch.ganz(c))ist=true;
 }
 return ist;
}
//--------------------------------------------------------------------------
static Bruchterm kurz(Bruchterm b)
{Bruchterm r = new Bruchterm();
  Uninom bz,bn;
  bz=b.zaehlerPoly;
  bn=b.nennerPoly;

  // Two constants collapse into one reduced fraction, e.g. 4 over 6 becomes 2/3. A zero numerator
  // with a non-constant denominator falls through to the default 0/1.
  if(zahl(bz)&&zahl(bn))
  {Bruch az = (Bruch)b.zaehlerPoly.koef.elementAt(0);
   Bruch an = (Bruch)b.nennerPoly.koef.elementAt(0);
   Bruch c=Bruch.kurz(Bruch.dur(az,an));
   r = new Bruchterm(c);
  }
  else
  if(!nul(b.zaehlerPoly))
  {if(poly(b))
  {r=new Bruchterm(bz);
  }
  else
  {Bruch vb=vorfaktor(b);
   Bruch vz=vorfaktor(bz);
   Bruch vn=vorfaktor(bn);
   bz=dur(bz, new Uninom(vz));
   bn=dur(bn, new Uninom(vn));
   Uninom g=ggtNorm(bz,bn);
   bz=dur(bz,g);
   bn=dur(bn,g);
   r=new Bruchterm(mal(new Uninom(vb.z),bz),mal(new Uninom(vb.n),bn));
  }
  // vor is carried over only here, so constant and zero results lose any logarithm factor.
  r.vor=b.vor;
  }
  return r;
}
//--------------------------------------------------------------------------
static Bruchterm neg(Bruchterm b)
{Bruchterm r = new  Bruchterm();
 // Only the numerator changes sign; the denominator object is shared with b.
 r.zaehlerPoly = neg(b.zaehlerPoly);
 r.nennerPoly  = b.nennerPoly;
 return r;
}
//--------------------------------------------------------------------------
static Bruchterm fak(Bruchterm b)
{Bruchterm r = new  Bruchterm();
 Bruch a;
 // Accepts only integer constants whose numerator passes pos; anything else leaves 0 and sets code
 // 7.
 if(ganz(b))
 {a=(Bruch)b.zaehlerPoly.koef.elementAt(0);
  if(pos(a.z))
  {a=fakultaet(a);
   r = new  Bruchterm(a);
  }
  else
  korrekt=7;
 }
 else
 korrekt=7;
 return r;
}
//--------------------------------------------------------------------------
static Bruchterm inv(Bruchterm b)
{Bruchterm r = new  Bruchterm();
 r.zaehlerPoly=b.nennerPoly;
 r.nennerPoly=b.zaehlerPoly;
 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm und(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
 // Cross-multiplies, a/b + c/d = (ad + cb)/bd. A zero sum returns 0/1 at once, without forming the
 // denominator.
 r.zaehlerPoly=und(mal(a.zaehlerPoly,b.nennerPoly),mal(b.zaehlerPoly,a.nennerPoly));
 if(nul(r.zaehlerPoly))return new Bruchterm();
 r.nennerPoly=mal(a.nennerPoly,b.nennerPoly);
 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm weg(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
 r.zaehlerPoly=weg(mal(a.zaehlerPoly,b.nennerPoly),mal(b.zaehlerPoly,a.nennerPoly));
 if(nul(r.zaehlerPoly))return new Bruchterm();
 r.nennerPoly=mal(a.nennerPoly,b.nennerPoly);
 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm links(Bruchterm a, Bruchterm b)
{return weg(a,b);
}
//--------------------------------------------------------------------------
static Bruchterm mal(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
 r.zaehlerPoly=mal(a.zaehlerPoly,b.zaehlerPoly);
 r.nennerPoly=mal(a.nennerPoly,b.nennerPoly);
 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm dur(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
 // Multiplies a by b with b's numerator and denominator swapped.
 r.zaehlerPoly=mal(a.zaehlerPoly,b.nennerPoly);
 r.nennerPoly=mal(a.nennerPoly,b.zaehlerPoly);
 return kurz(r);
}


//--------------------------------------------------------------------------
static Bruchterm div(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
  // Polynomial quotient without remainder. For two polynomials the numerators are divided
  // directly. Otherwise the reduced quotient a/b is formed and its numerator is divided by its
  // denominator, e.g. (x^2+1)/x gives x.
  if(poly(a)&&poly(b))
  {Uninom p=div(a.zaehlerPoly,b.zaehlerPoly);
   r=new Bruchterm(p);
   return r;
  }
  else
  {Bruchterm d = dur(a,b);
   Uninom p=d.zaehlerPoly;
   Uninom q=d.nennerPoly;
   Uninom rr=div(p,q);
   r=new Bruchterm(rr, new Uninom(1));

  }

 return kurz(r);
}

static Bruchterm mod(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
  // The remainder is a - b*div(a,b), e.g. x^2+1 mod x gives 1.
  r=weg(a,mal(b,div(a,b)));
  return r;
}

static Bruchterm ggt(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
  // For fractions the result is the gcd of the numerators over the lcm of the denominators.
  if(poly(a)&&poly(b))
  {r.zaehlerPoly=ggtNorm(a.zaehlerPoly,b.zaehlerPoly);
   r.nennerPoly=new Uninom(1);
  }
  else
  {r.zaehlerPoly=ggtNorm(a.zaehlerPoly,b.zaehlerPoly);
   r.nennerPoly=kgv(a.nennerPoly,b.nennerPoly);
  }

 return kurz(r);
}


static Bruchterm kgv(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
 // Uses kgv = a*b / ggt(a,b).
 r=dur(mal(a,b),ggt(a,b));
 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm hoch(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm(new Bruch(1L));
// The exponent must be an integer constant, else code 34 is set. m and n are the integer values of
// the first numerator coefficients, and m = 0 with n <= 0 sets code 12.
if(ganz(b))
{  Bruch az = (Bruch)a.zaehlerPoly.koef.elementAt(0);
   Bruch bz = (Bruch)b.zaehlerPoly.koef.elementAt(0);
   int m=az.z.intValue();
   int n=bz.z.intValue();
   if(m==0&&n<=0)
   korrekt=12;
   else if(!zahl(a))
   {for(long i=0;i<Math.abs(n);i++)
     r=mal(r,a);
     if(n<0)r=inv(r);
   }
  else
  {  Bruch an = (Bruch)a.nennerPoly.koef.elementAt(0);
     // A constant base is raised with an exact fraction power.
     Bruch c=Bruch.dur(az,an);
     c=Bruch.hoch(c,n);
     r.zaehlerPoly = new Uninom(c);
     r.nennerPoly = new Uninom(new Bruch(1L));
  }
}
else
  korrekt = 34;

 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm zaehler(Bruchterm b)
{Bruchterm r = new  Bruchterm();
 // Reduces first, so factors shared by numerator and denominator are not in the result.
 Bruchterm bb = kurz(b);
 r.zaehlerPoly=bb.zaehlerPoly;
 r.nennerPoly=new Uninom(new Bruch(1L));
 return r;
}
//--------------------------------------------------------------------------
static Bruchterm nenner(Bruchterm b)
{Bruchterm r = new  Bruchterm();
 Bruchterm bb = kurz(b);
 r.zaehlerPoly=bb.nennerPoly;
 r.nennerPoly=new Uninom(new Bruch(1L));
 return r;
}
//--------------------------------------------------------------------------
static Bruchterm eval(Bruchterm a, Bruchterm b)
{Bruchterm r = new  Bruchterm();
 // Substitution is refused with code 43 once an integral has produced a rational or logarithm
 // result.
 if(funtyp>0||funtyp>0)
 korrekt=43;
 else
 {if(zahl(a)) // evaluiere b in a
  {  Bruch az = (Bruch)a. zaehlerPoly.koef.elementAt(0);
     Bruch an = (Bruch)a. nennerPoly.koef.elementAt(0);
     Uninom bb=new Uninom(dur(az,an));
     Uninom p=eval(b.zaehlerPoly,bb);
     Uninom q=eval(b.nennerPoly,bb);
     if(!(nul(q)))
     r = new Bruchterm(p,q);
     else
     korrekt=13;
  }
  else
  if(zahl(b)) // evaluiere a in b
  {  Bruch bz = (Bruch)b. zaehlerPoly.koef.elementAt(0);
     Bruch bn = (Bruch)b. nennerPoly.koef.elementAt(0);
     Uninom bb=new Uninom(dur(bz,bn));
     Uninom p=eval(a.zaehlerPoly,bb);
     Uninom q=eval(a.nennerPoly,bb);
     if(!(nul(q)))
     r = new Bruchterm(p,q);
     else
     korrekt=13;
  }
}
 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm ableitung(Bruchterm b)
{Bruchterm  r = new  Bruchterm();

 // Quotient rule, (q p' - p q') / q^2. When funtyp is 1, the derivative is further divided by b
 // itself.
 r.zaehlerPoly=weg( mal(b.nennerPoly,ableitung(b.zaehlerPoly)),   mal(b.zaehlerPoly,ableitung(b.nennerPoly)));
 r.nennerPoly=mal(b.nennerPoly,b.nennerPoly);
 if(funtyp==1) r = dur(r,b);

 return kurz(r);
}
static Bruchterm ableitung(Bruchterm b,Bruchterm a)
{Bruchterm r = new  Bruchterm();

 // Derivative at a point: the constant argument is the point and the other argument is
 // differentiated. If both or neither are constant, the result is 0 without an error code.
 if(zahl(a)&&!zahl(b))
  r=eval(ableitung(b),a);
 else if(zahl(b)&&!zahl(a))
  r=eval(ableitung(a),b);

  return kurz(r);
}
//--------------------------------------------------------------------------
static boolean potLinear(Uninom p)
{Uninom pp=quadratfrei(p);
 if(grad(p)>1&&grad(pp)<=1) return true; else return false;
}
//--------------------------------------------------------------------------
static boolean linear(Uninom p)
{if(grad(p)==1) return true;else return false;
}
//--------------------------------------------------------------------------
static Bruchterm integral(Bruchterm b)
{Bruchterm r = new  Bruchterm();
 Uninom p,q;

 // The reduced quotient is split into a constant factor f = vorfaktor(p)/vorfaktor(q) and
 // normalized p and q. Each branch works on p and q and multiplies f back in. Every successful
 // branch pushes its piece onto intStack and sets funtyp; a quotient that matches no branch sets
 // code 40.
 Bruchterm bb = kurz(b);
 p=bb.zaehlerPoly;
 q=bb.nennerPoly;
 Uninom vp=new Uninom(vorfaktor(p));
 Uninom vq=new Uninom(vorfaktor(q));
 Uninom f=dur(vp,vq);
 p=dur(p,vp);
 q=dur(q,vq);

 // The test uses the unreduced b, so a quotient that only reduces to a polynomial falls through to
 // the later cases.
 if(poly(b))
 {r.zaehlerPoly=mal(f,integral(p));
  r.nennerPoly=new Uninom(new Bruch(1L));
  funtyp=0;
  intStack.push(r);
 }
 else // Nenner ist Potenz
 if(zahl(p)&&monom(q)&&grad(q)>1)
 {int g=grad(q);
  // c/x^g integrates to c / ((1-g) x^(g-1)); for 1/x^3, g = 3 gives 1/(-2 x^2).
  r.zaehlerPoly=mal(f,p);
  // die Potenz wird um 1 erhoeht
  Uninom bq=new Uninom(new Bruch(1-g));
  r.nennerPoly=mal(bq,hoch(new Uninom(new Bruch(1L),1),new Uninom(g-1)));
  funtyp=1;
  intStack.push(r);
 }
 else
 // Nenner ist Potenz eines linearen Terms
 if(zahl(p)&&potLinear(q))
 {int g=grad(q);

  // For a power of a linear term, the denominator is (1-g) times the linear factor's derivative
  // times its primitive part raised to g-1. f alone stays as the numerator.
  r.zaehlerPoly=f;
  // die Potenz wird um 1 erhoeht
  Uninom qq=quadratfrei(q);
  Uninom aq=ableitung(qq);
  Uninom bq=new Uninom(new Bruch(1-g));
  r.nennerPoly=mal(mal(bq,aq),hoch(primitiv(qq),new Uninom(g-1)));
  r=kurz(r);
  funtyp=1;
  intStack.push(r);
 }
 else

 if(zahl(p)&&linear(q))
 {r.zaehlerPoly=q; // ln(0)!
  r.nennerPoly=ableitung(q);
  r.vor=f;
  funtyp=2;
  intStack.push(r);
 }
 else

 if(zahl(dur(p,ableitung(q))))
 {Uninom aq=dur(p,ableitung(q));
  r.zaehlerPoly=q; // ln(0)!
  r.vor=mal(f,aq);
  funtyp=2;
  intStack.push(r);
  }
 else

 //  (a*x+b)/(c*x+d)
  if(linear(p)&&linear(q))
  {Uninom p1=ableitung(p);
   Uninom p2=weg(p,mal(p1,new Uninom(new Bruch(1L),1)));
   Uninom q1=ableitung(q);
   Uninom q2=weg(q,mal(q1,new Uninom(new Bruch(1L),1)));
   Bruchterm d=new Bruchterm(dur(p1,q1),new Uninom(1));
   r=integral(d);
   funtyp=1;
   intStack.push(r);
   Uninom v=dur(weg(mal(p2,q1),mal(p1,q2)),mal(q1,q1));
   r.vor=mal(f,v);
   r.zaehlerPoly=q; // ln(0)!
   r.nennerPoly=new Uninom(1);
   funtyp=2;
  }

  else
  korrekt=40;

 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm integral(Bruchterm b,Bruchterm a)
{Bruchterm r = new  Bruchterm();

 // The antiderivative is evaluated at the constant argument. eval refuses with code 43 unless
 // funtyp is 0, so only polynomial antiderivatives get a value. Both or neither constant sets code
 // 41.
 if(zahl(a)&&!zahl(b))
  r=eval(integral(b),a);
 else if(zahl(b)&&!zahl(a))
  r=eval(integral(a),b);
 else
  korrekt=41;

 return kurz(r);
}
//--------------------------------------------------------------------------
static Bruchterm integral(Bruchterm f,Bruchterm a,Bruchterm b)
{Bruchterm r = new  Bruchterm();

 // Definite integral F(b) - F(a) of a non-constant f between constant bounds. For f = x, a = 0, b
 // = 2, F = x^2/2 gives 2 - 0 = 2. The result is not passed through kurz.
 if(zahl(f)||!zahl(a)||!zahl(b))
 korrekt=1;
 else
 {Bruchterm s=integral(f);
  if(korrekt==0)
  {Bruchterm r2=eval(s,b);
   Bruchterm r1=eval(s,a);
   r=weg(r2,r1);
  }
 }
 return r;
}
//--------------------------------------------------------------------------
static Bruchterm num(Bruchterm b, Bruchterm st)
{
  // Sets the display precision and returns b unchanged. A non-constant digit count only resets
  // korrekt to 0.
  if(!zahl(st))
  korrekt=0;
  else
  {Bruch s=(Bruch)st.zaehlerPoly.koef.elementAt(0);
   if(Bruch.ganz(s))
   {int ss = s.z.intValue();
    Bruch bb       = (Bruch)b.zaehlerPoly.koef.elementAt(0);
    // Compares rounding of b's first numerator coefficient to the requested digits with rounding
    // to 12 digits. Skalar.exakt records whether Skalar.klein treats the difference as small.
    // Funktion.numerisch then switches aus to decimal output.
    double rr   = Bruch.runde(bb,ss);
    double r    = Bruch.runde(bb,12);

    if(Skalar.klein(rr-r))
    {Skalar.exakt=true;
    }
    else
    Skalar.exakt=false;
    Funktion.numerisch=ss;
   }
   else
   korrekt=27;
  }
  return b;
 }
//--------------------------------------------------------------------------
static Bruchterm vereinfachen(String ps)
{Stack stapel=new Stack();
 StringTokenizer st = new StringTokenizer(ps, " ");
 String s="";
 Bruchterm bruchpoly= new Bruchterm();
 // Resets all shared state, so each call starts a fresh evaluation; funkBruchpoly restores the
 // outer state afterwards.
 funtyp=0;
 intStack=new Stack();
 korrekt=0;
 try
 {      while ((korrekt==0)&&st.hasMoreTokens())
        {s=st.nextToken();
         // Only the first character of a token selects its role. The tests run in a fixed order:
         // unary function letters, the three- and two-argument forms chosen by paraZahl, binary
         // operators, unary operators, then leaves. A symbol found in several switches, like the
         // integral sign, takes its arity from paraZahl.
         char e=s.charAt(0);
         if(!erlaubt(e))
         {korrekt=38;
         }
         else
         // Funktion
         if (stapel.size() >= 1&&(vorzeichen(e)||Funktion(e)||fakultaet(e)||logarithmus(e)))
         {Bruchterm operand1 = (Bruchterm)stapel.pop();
          switch (e)
          {case'P': bruchpoly = operand1;break;       // Klammer
           case'N': bruchpoly = neg(operand1);break;  // -
           case'!': bruchpoly = fak(operand1);break;  // Fakultaet

           // F to J apply the stored user functions Geopro.funkTerm[0] to [4] to the operand; an
           // empty term sets code 20.
           case'F': if(Geopro.funkTerm[0].length()>0)
                    bruchpoly = eval(funkBruchpoly(Geopro.funkTerm[0]),operand1);
                    else
                    korrekt = 20;
                    break;
           case'G': if(Geopro.funkTerm[1].length()>0)
                    bruchpoly = eval(funkBruchpoly(Geopro.funkTerm[1]),operand1);
                    else
                    korrekt = 20;
           break;
           case'H': if(Geopro.funkTerm[2].length()>0)
                    bruchpoly = eval(funkBruchpoly(Geopro.funkTerm[2]),operand1);
                    else
                    korrekt = 20;
           break;
           case'I': if(Geopro.funkTerm[3].length()>0)
                    bruchpoly = eval(funkBruchpoly(Geopro.funkTerm[3]),operand1);
                    else
                    korrekt = 20;
           break;
           case'J': if(Geopro.funkTerm[4].length()>0)
                    bruchpoly = eval(funkBruchpoly(Geopro.funkTerm[4]),operand1);
                    else
                    korrekt = 20;
           break;
           // 'L' passes its operand on, sets funtyp to 1 and stops the loop with code 9.
           case'L': bruchpoly = operand1;funtyp=1;korrekt=9;
                    break;

           default: korrekt = 21;
          }
          // Every branch pushes its result even after an error, and the loop then stops on the
          // nonzero korrekt.
          stapel.push(bruchpoly);
         }
         // opreator mit Parameteranzahl 3
         else if (stapel.size() >= 3&&
                  operation2(e)&&paraZahl==2)
         {  Bruchterm operand3 = (Bruchterm)stapel.pop();
            Bruchterm operand2 = (Bruchterm)stapel.pop();
            Bruchterm operand1 = (Bruchterm)stapel.pop();
          switch (e)
          {case'¡': bruchpoly=integral(operand1, operand2,operand3);break; // Integral
           default:korrekt = 23;
          }
          stapel.push(bruchpoly);
         }
         // opreator mit Parameteranzahl 2
         else if (stapel.size() >= 2&&
                  operation1(e)&&paraZahl==1)
         {  Bruchterm operand2 = (Bruchterm)stapel.pop();
            Bruchterm operand1 = (Bruchterm)stapel.pop();
            switch (e)
            {case'¡': bruchpoly=integral(operand1, operand2);break; // Integral
             case'¢': bruchpoly = eval(operand1, operand2);break;       // Evaluation
             case'∆': bruchpoly = ableitung(operand1, operand2);break;  // Ableitung
             default:korrekt = 23;
            }
            stapel.push(bruchpoly);
         }
         // opreator
         else if (stapel.size() >= 2&&
                  operation(e))
         {  Bruchterm operand2 = (Bruchterm)stapel.pop();
            Bruchterm operand1 = (Bruchterm)stapel.pop();
            switch (e)
            {case'*':case'•':case'∙':
             case'·': bruchpoly = mal(operand1, operand2);break;         // Mal
             case'+': bruchpoly = und(operand1, operand2);break;         // Plus
             case'-':case'–': bruchpoly = weg(operand1, operand2);break; // Minus
             case '/':case'÷': bruchpoly = dur(operand1, operand2);break;   // dividiert durch

             case':': bruchpoly = div(operand1, operand2);break;         // Division
             case'^': bruchpoly = hoch(operand1, operand2);break;        // hoch

             case'%': bruchpoly = mod(operand1, operand2);break;         // Modulo
             case'∩': bruchpoly = ggt(operand1, operand2);break;         // ggT
             case'∪': bruchpoly = kgv(operand1, operand2);break;         // kgV
             // An equation a = b becomes the single term a - b.
             case'=': bruchpoly = links(operand1, operand2);break;       // Gleichung

             case'…': bruchpoly = num(operand1, operand2);break;       // Numerisch

             default: korrekt=23;
            }
            stapel.push(bruchpoly);
         }

         // opreator mit Parameteranzahl 1
         else if (stapel.size() >= 1&&
                  operator(e))
         {  Bruchterm operand1 = (Bruchterm)stapel.pop();
            switch (e)
            {
             case'¡': bruchpoly=integral(operand1); break;      // Integral

             case'¥': bruchpoly = operand1; break;        // Binom

             case'∆':  bruchpoly = ableitung(operand1);  // Ableitung
                      break;

             case'∏': bruchpoly = operand1;
                      break;

             case'æ': bruchpoly = operand1;               // Kreisfunktion
                      break;

             case'Ω': bruchpoly = operand1;               // Wurzel
                      break;

             case'Æ': bruchpoly = zaehler(operand1);    // Zaehler
                      break;
             case'ÿ': bruchpoly = nenner(operand1);     // Nenner
                      break;
             case'£': bruchpoly = operand1;             // Substitution
                    break;
             default: korrekt=22;
            }
            stapel.push(bruchpoly);
         }

         else
         if (parameter(e))
         {Uninom p = new Uninom(Bruch.para(e));
          bruchpoly= new Bruchterm(p);
          stapel.push(bruchpoly);
         }
         // Argument
         else if(argument(e))
         {Uninom p = new Uninom(new Bruch(1L),1);
           bruchpoly=new Bruchterm(p);
          stapel.push(bruchpoly);
         }
         // Zahl
         else if(ziffer(e)||punkt(e))
         {Bruch b = new Bruch(s);
          Uninom p = new Uninom(b);
          bruchpoly=new Bruchterm(p);
          stapel.push(bruchpoly);
         }
         else
          korrekt=9;
        }

       if(korrekt==0)
       {bruchpoly.zaehlerPoly=sortiert(bruchpoly.zaehlerPoly);
        bruchpoly.nennerPoly =sortiert(bruchpoly.nennerPoly);
        if(leit(bruchpoly.nennerPoly))
        {bruchpoly.zaehlerPoly=neg(bruchpoly.zaehlerPoly);
         bruchpoly.nennerPoly=neg(bruchpoly.nennerPoly);
        }
       }
 }
 catch(Exception ex)
 {korrekt=1;
 }
 return bruchpoly;
}
//--------------------------------------------------------------------------
static String einser(String s)
{
 String ss="";
 // Formats a coefficient placed before a factor: "1" vanishes, "-1" becomes "-", and anything else
 // gets Multinom.pkt appended, e.g. "3" followed by the multiplication sign.
 if(s.equals("1"))
 ss="";
 else if(s.equals("-1"))
 ss="-";
 else
 ss=s+Multinom.pkt;
 return ss;
}
//--------------------------------------------------------------------------
static String aus(Bruchterm b,boolean zerlegt,int form)
{String s="";
 Uninom p,q;
 if (nul(b.zaehlerPoly)) s="0";else
 {p=b.zaehlerPoly;
  q=b.nennerPoly;
  // A constant prints as one decimal when Funktion.numerisch is non-negative, and as an exact
  // fraction otherwise.
  if(zahl(p)&&zahl(q))
  {if(Funktion.numerisch>=0)
   {Bruch b1 = (Bruch)b.zaehlerPoly.koef.elementAt(0);
    Bruch b2 = (Bruch)b.nennerPoly.koef.elementAt(0);
    s=aus(Bruch.dur(b1,b2),form);
   }
   else
   if(eins(q))
   {
    s=Uninom.aus(p,zerlegt,form);
   }
   else
   s=Uninom.aus(p,zerlegt,form)+zahlstrich+Uninom.aus(q,zerlegt,form);
  }
  else
  {String ln="ln(";
   // Non-constant terms follow funtyp. Value 2 prints vor ln(p), plus a fraction bar and q when q
   // is not 1; values 0 and 1 print p over q. With denominator 1, a funtyp outside 0 to 2 leaves
   // the string empty.
   if(eins(q))
   {switch(funtyp)
    {case 0:
     case 1: s=Uninom.aus(p,zerlegt,form);break;
     case 2: s=einser(Uninom.aus(b.vor,form))+ln+Uninom.aus(p,zerlegt,form)+kz;break;

    }
   }
   else
   {switch(funtyp)
    {case 0: s=Uninom.aus(p,zerlegt,form)+bruchstrich+Uninom.aus(q,zerlegt,form);break;
     case 1: s=Uninom.aus(p,zerlegt,form)+bruchstrich+Uninom.aus(q,zerlegt,form);break;
     case 2: s=einser(Uninom.aus(b.vor,form))+ln+Uninom.aus(p,zerlegt,form)+kz+bruchstrich+Uninom.aus(q,zerlegt,form);break;
    }
   }
  }
 }
 return s;
}
//--------------------------------------------------------------------------
static String intAus(Bruchterm b,boolean zerlegt,int form)
{String s="";
 String pm="";
 int l=intStack.size();
 // Joins every piece on intStack using the one shared funtyp. In the logarithm case each piece,
 // the first included, gets a " + " or " – " prefix, and a leading minus of its own moves into the
 // prefix.
 for(int i=0;i<l;i++)
 {Bruchterm t=(Bruchterm)intStack.elementAt(i);
  switch(funtyp)
  {case 0:
   case 1: s+=aus(t,zerlegt,form);break;
   case 2: String ss=aus(t,zerlegt,form);
           if(ss.startsWith("-"))
           {ss=ss.substring(1);
            pm=" – ";
           }
           else
           pm=" + ";
           s+=pm+ss;break;

  }
 }
 return s;
}
//--------------------------------------------------------------------------
}
