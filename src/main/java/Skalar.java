/*
 * Evaluates and formats numbers for a CAS-style calculator. Expression strings are parsed and
 * evaluated through Funktion, and doubles are turned into text as integers, reduced fractions,
 * square roots, multiples of π or e, or rounded decimals. casWert reads one input line, sends it
 * by keyword to Bruch, Complex, Multinom, Bruchterm, Faktoren or Funktion, and can store the
 * result in Geopro's arrays. The static flag exakt is shared: the formatting routines set it, and
 * casWert reads it to choose "=" or "≈". The numeric helpers (derivatives, Newton steps, Simpson
 * integration, limits, sums) all evaluate through termwert.
 */
import java.math.BigInteger;
import java.util.StringTokenizer;

class Skalar
{
  /**
   * Shared result flag, rewritten by runde(double,boolean), bruchzahl(double) and several casWert
   * branches. The last call that sets it decides the relation sign casWert prints.
   */
  static boolean exakt = true;
  /**
   * Absolute tolerance used by klein, and through it by ganz, eins, kleiner and every equality
   * test here.
   */
  static final double tol = 1e-12;
  /**
   * Fallback denominator that doubleZahl uses when no power of ten up to 10^6 makes n·r integral.
   */
  static final long viel = 3063060;
  /**
   * Upper bound on the denominator search in bruchzahl(double). A denominator equal to this bound
   * counts as not found.
   */
  static final long dezSchranke = 10001;

  static void ut(String s)
  {System.out.println(s);}
  
  /**
   * Gives Geopro.falsch when evaluation fails. Otherwise the value is formatted by doubleZahl,
   * with exact forms allowed according to Geopro.exakt.
   */
  static String termWert(String ein)
  {
  double r = funktionsWert(ein);
  if (r == Geopro.undef)
    return Geopro.falsch;
  return doubleZahl(Geopro.exakt, r); 
  }
  
  /**
   * Parses s, converts it to postfix with umwandeln, then evaluates at 0.0 and takes vResultat.x.
   * Funktion.korrekt is static, so it must be checked right after each step. Any exception also
   * yields Geopro.undef.
   */
  static double funktionsWert(String s)
  {
  double fun = Geopro.undef;
  try
  {
  Funktion f = new Funktion(s);
  f.psfix = f.umwandeln(); 
  if (Funktion.korrekt == 0)
    {
      f.ausrechnen(f.psfix,0.0);
      if (Funktion.korrekt == 0)
  	fun = f.vResultat.x; 
      else
        fun = Geopro.undef;
    }
   else
      fun = Geopro.undef;
  }
  catch(Exception ex)
   {fun = Geopro.undef;}
  return fun;
  } // funktionsWert
  
  /**
   * With ex true, rounds to Funktion.numerisch digits when that is set, otherwise looks for a
   * fraction. With ex false, near-zero values print "0", and scientific notation is split into
   * mantissa and exponent. For example 2.5E-7 gives gs "2.5" and es "-7", which becomes
   * "2.5·10^-7" in form 0.
   */
  static String runde(double r,boolean ex)
  {
  String s = "", gs, ggs, es;
  int stellen = Geopro.stellen, i;
    if (Funktion.numerisch >= 0) stellen = Funktion.numerisch;
    if (ex)
      if (Funktion.numerisch >= 0)
        {
          s = runde(r,Funktion.numerisch);
          // exakt stays true only if the rounded text parses back to r within tol.
          exakt = klein(r-zahl(s));
        }
      else
        s = bruchzahl(r);
    else
      if (klein(r))
       {s="0";  exakt = true;}
      else
        { 
          String rs = ""+r;
          if (rs.contains("E"))
           {
             i = rs.indexOf("E");
             gs = rs.substring(0,i);
             es = rs.substring(i+1);
             ggs = runde(zahl(gs),stellen);
             exakt = klein(zahl(gs) - zahl(ggs));
             // A mantissa of 1 is dropped, so "1.0E10" becomes "10^10", and a mantissa of "-1.0"
             // leaves only the minus sign.
             if (ggs.equals("1") || ggs.equals("1.0")) ggs = "";
             else
               if (gs.equals("-1.0")) ggs = "-"; else ggs = ggs+"\u00b7";
             // Form 0 is plain caret notation, 1 is HTML superscript and 2 is TeX braces. Any
             // other form leaves s empty.
             switch (Geopro.form)
             {
              case 0: s = ggs+"10^"+es; break;
              case 1: s = ggs+"10<sup>"+es+"</sup>"; break;
              case 2: s = ggs+"10^{"+es+"}"; break;
             }  
           }
          else
           {
             // exakt is decided from the numeric rounding before the rounded string is built.
             exakt = klein(runder(r,stellen)-r); 
             s = runde(r,stellen);
           }
        }
   return s;
  }// runde

 /**
  * Returns the number after a single underscore, so "p_3" gives 3. Without exactly one underscore
  * it returns 0, and Integer.parseInt throws if the suffix is not an integer.
  */
 static int index(String s)
 {
 int ind = 0;
 StringTokenizer st = new StringTokenizer(s,"_");
 int n = st.countTokens();
  if (n == 2) {st.nextToken(); ind = Integer.parseInt(st.nextToken());}
  return ind;
 }

 /**
  * Companion of index: gives the part before the single underscore, or the whole string otherwise.
  */
 static String input(String s)
 {
 String ss = s;
 StringTokenizer st = new StringTokenizer(s,"_");
 int n = st.countTokens();
  if (n == 2) ss = st.nextToken();
  return ss;
 }
    
    
    /**
     * Evaluates one input line and returns the display text, either "input = result", "input ≈
     * result" or the input with Geopro.falsch and an error text. An optional target letter after
     * AlgebraFenster.zuweisung selects a storage slot. Keywords are tested in the order below and
     * the first substring match wins, so a line containing both "Poly" and "Int" is handled as
     * Poly.
     */
    static String casWert(String s,boolean ex,boolean mitComplex)
    {   
      int n,art,st,nr,korrekt = 0, dim;
      char z;
      Funktion f;
      Multinom a;
      Bruch b;
      BigInteger Z, N;
      Complex c;
      Bruchterm a2;
      Faktoren f2;
      Matrix m;
      String resultat,input,gleich;
      boolean fehlerhaft, zuweisung;
      Vektor v;
      // Reset before every evaluation, so the rounding below uses Geopro.stellen unless it is
      // changed during this evaluation.
      Funktion.numerisch = -1;
      Boolean zerlegt = Geopro.zerlegt;;
      int form = Geopro.form;
      // Compact mode removes the blanks and the multiplication dot that Multinom output and the
      // Pfz fraction use.
      if (Geopro.kompakt)
         Multinom.blk = ""; else Multinom.blk = " ";
      if (Geopro.kompakt)
           Multinom.pkt = ""; else Multinom.pkt = "·";
      if (Geopro.kompakt)           
           Multinom.bruchstrich = "//"; else Multinom.bruchstrich = " // ";
      String identisch = " ≡ ", fast = " ≈ ", genau = " = ";
      resultat = Geopro.falsch;
      String gleichheit = genau;
      // art stays -1 unless a target letter or a branch sets it. A pending assignment with art -1
      // ends in error 32.
      art = -1;
      double r = 0.0;
      zuweisung = false;
      z = ' ';
      nr = 0;
      v = new Vektor();
      if (s.length()>0)
        {
          try
            {
             if (s.contains(AlgebraFenster.zuweisung))
                {
                  // Each character of zuweisung is a delimiter. Exactly two tokens are needed, and
                  // the target must be a single character.
                  StringTokenizer st0 = new StringTokenizer(s,AlgebraFenster.zuweisung);
                  n = st0.countTokens();
                  if (n == 2)
                      {
                       s = st0.nextToken().trim(); 
                       input = st0.nextToken().trim();
                       if (input.length() == 1)
                         {    
                           z = input.charAt(0);               
                           // Letters after 's' shift down by one, so 'g' gets 1 and 'u' gets 14.
                           // This matches bruchzahl's table, where 't' has no wert slot. F–J
                           // become function slots 0–4 with art 10, and U–Z become vector slots
                           // 0–5.
                           if (z>='f' && z<='z' && z != Funktion.tVar)
                             {
                               nr = z-'f';
                               if (z>'s') nr = z-'f'-1;
                               art = 1; zuweisung = true;
                             }
                           else
                             if (z>='F' && z<='J')
                               {nr = z - 'F'; art = 10; zuweisung = true;} 
                             else
                                if (z>='U' && z<='Z')
                                  {nr = z-'U'; zuweisung = true;} 
                         } 
                      }
                }
            if (s.contains("Prim") || s.contains("If")) // ganze Zahlen
		   {  
		    b = Bruch.bruch(s);
		    if (Bruch.korrekt == 0)
		        resultat = Bruch.aus(b,form);
		    else
		        korrekt = Bruch.korrekt;
		   }
		else if (s.contains("Pfz")) // Primfaktorzerlegung                    
			{
		    b = Bruch.bruch(s);
		    if (Bruch.korrekt == 0)
		       {
		        Z = b.z; N = b.n;  
                // An integer is factored as a whole. Otherwise numerator and denominator are
                // factored separately, so Z=12, N=5 prints pfz(12) // pfz(5) in non-compact mode.
                if (N.compareTo(BigInteger.ONE) == 0)
                  resultat = Bruch.pfz(Z,true);
                else
                  {
                   String zs = Bruch.pfz(Z,false);
                   String ns = Bruch.pfz(N,false);
		           resultat = zs+Multinom.blk+Multinom.bruchstrich+Multinom.blk+ns; 
                  }    
                } 
		   else
		        korrekt = Bruch.korrekt;
		    }                          
		else if (s.contains("GZ"))
		    {
		    b = Bruch.bruch(s);
		    if (Bruch.korrekt == 0)
		        resultat = Bruch.aus(b,form);
		    else
		        korrekt = Bruch.korrekt;
		    }
        else if (s.contains("CZ"))
		    {
		    c = Complex.komplex(s);
		    if (Complex.korrekt == 0)
		        resultat = Complex.aus(c);
		    else
		        korrekt = Complex.korrekt;
		    }

		else if (s.contains("Poly"))
		    {
		    a  = new Multinom();
		    a = Multinom.multipoly(s);
		    if (Multinom.korrekt == 0)
		        resultat = Multinom.aus(a,zerlegt.booleanValue(),form);
		    else
		        korrekt = Multinom.korrekt;
		    } 
         else if (s.startsWith("Var"))  // Festlegung der Multinomvariablen 
            {
             // Only the exact form "Var(c)" of six characters is accepted. A letter f–z becomes
             // Multinom.arg; any other letter answers "x" without changing arg.
             if ((s.length() == 6 && s.charAt(3)=='(' && s.charAt(5)==')'))
               {
                char x = s.charAt(4);
                if (x >= 'f' && x <= 'z') {
                                            Multinom.arg = x; 
                                            resultat = x+"";
                                          }
                 else resultat = "x";       
               } 
            }  
         else if (s.contains("Null"))
            {
             a2  = new Bruchterm();
             // The "_k" suffix is removed before parsing. Only the numerator polynomial is
             // factored, and a positive index selects nullAusIndex instead of nullAus.
             String s3 = input(s);  
             a2 = Bruchterm.bruchpoly(s3);
		    if (Bruchterm.korrekt == 0)
		      {f2 = Faktoren.faktorisierung(a2.zaehlerPoly,true);
		       int ind = index(s);  
               if (ind>0) resultat = Faktoren.nullAusIndex(f2,mitComplex,ind);
                     else
		         resultat = Faktoren.nullAus(f2,mitComplex);
               }
		    else
		        korrekt = Bruchterm.korrekt;  
            }
         else if (s.contains("Löse"))
            {
             a2  = new Bruchterm();
             String s3 = input(s);
             a2 = Bruchterm.bruchpoly(s3);
		    if (Bruchterm.korrekt == 0)
		      {f2 = Faktoren.faktorisierung(a2.zaehlerPoly,true);
		       int ind = index(s);  
               if (ind>0) resultat = Faktoren.nullAusIndex(f2,mitComplex,ind);
                     else
		         resultat = Faktoren.nullAus(f2,mitComplex);
               }
		    else
		        korrekt = Bruchterm.korrekt;  
            }   
                         
		else if (s.contains("Simp") || s.contains("Zae") || s.contains("Nen")
		 || s.contains("Div") || s.contains("Mod") || s.contains("Ggt")
		 || s.contains("Kgv") || s.contains("Eval") || s.contains("Dif")
		 || s.contains("Int"))
		    {
		    a2  = new Bruchterm();
		    a2 = Bruchterm.bruchpoly(s);
		    if (Bruchterm.korrekt == 0)
		       {
		        resultat = Bruchterm.aus(a2,zerlegt.booleanValue(),form);
		        art = 10;
		       }
		    else
		        korrekt = Bruchterm.korrekt;
            } 

        else if (s.contains("Faktor"))
		    {
		    a2 = new Bruchterm();
		    a2 = Bruchterm.bruchpoly(s);
		    if (Bruchterm.korrekt == 0)
		      {
		       // Without a denominator only the numerator's factors are printed. Otherwise both
		       // factor lists are joined by bruchstrich, with no blanks.
		       if (Uninom.eins(a2.nennerPoly))
		          resultat = Faktoren.aus(Faktoren.faktorisierung(a2.zaehlerPoly,false),true);
                else
                  resultat = Faktoren.aus(Faktoren.faktorisierung(a2.zaehlerPoly,false),false) +
                  Multinom.bruchstrich + Faktoren.aus(Faktoren.faktorisierung(a2.nennerPoly,false),false);   
                  // These statements follow the whole if/else, so both outcomes are marked exact
                  // with art 10.
                  exakt = true; art = 10;     
		      }
		    else
		        korrekt = Bruchterm.korrekt;
		    }    
		else  // Funktion
		    {    
		    f = new Funktion(s);
            f.psfix = f.umwandeln(); 
		    if (Funktion.korrekt == 0)
		        {if (f.psfix.contains("x") && art == 10)
		          {resultat = s; exakt = true;}  
                    else
                        {dim = f.ausrechnen(f.psfix,0.0);
                          if (Funktion.korrekt == 0)
                            {st = Geopro.stellen; 
                             if (Funktion.numerisch>=0) st = Funktion.numerisch;
                             switch(dim)
                                   {
                                    case 1: r = f.rResultat;
                                        resultat = runde(r,ex);
		                        // exakt is recomputed by parsing the displayed text back. For
		                        // example r=1/3 with ex true displays "1/3", which parses to r
		                        // again, so "=" is chosen.
		                        double rr = bruchzahl(resultat);
                                       exakt = klein(rr-r);
		                        art = 1;
		                        break; 
		                    case 2:
		                    case 3: v = f.vResultat;
		                        resultat = Vektor.bruchKlaus(v,st); exakt = true; art = dim;
		                        break;
            		        case 4:
            		        case 9: m = f.mResultat;
            		            resultat = Matrix.bruchKlaus(m,st); exakt = true; art = dim;
            		            break; 
	                       }   
	                    } 	
	                 else
	                        {korrekt = Funktion.korrekt;
		                     resultat = Geopro.falsch;
	                        }
	                 } 
		        }
		    else
		        {korrekt = Funktion.korrekt;
		         resultat = Geopro.falsch;
		        }  
		    }
            }
        catch(Exception ex2)
         { resultat = Geopro.falsch;}    
            }  
           if (zuweisung)
		    {
		    switch (art)
		        {
		        // Only the Funktion branch sets r. For other branches the value is parsed back
		        // from the text, and a true zero simply parses to zero again.
		        case  1: if (r == 0.0 && !resultat.contains(Geopro.falsch)) r = zahl(resultat);
		                 Geopro.wert[nr] = r;
		                 Geopro.term[nr] = resultat; break;
		        case  2: 
		        case  3: Geopro.vekwert[nr] = v;
		                 Geopro.vekTerm[nr] = resultat; break;
		        case 10: Geopro.funkTerm[nr] = resultat; break;
		      // The target letter and the result kind do not fit together, for example a U–Z
		      // target with a scalar result. Error code 32 is reported through
		      // AlgebraFenster.fehler.
		      default:
		                resultat = Geopro.falsch;
		                korrekt = 32;
		        }
		    }
            // With a modulus above 1, results of GZ, Poly, Simp and Faktor get " (mod m)" and the
            // sign "≡". Other commands keep "=".
            if (Geopro.modul>1)
               { 
                if (s.contains("GZ") || s.contains("Poly") ||
                 s.contains("Simp") || s.contains("Faktor"))
                  {
                   if (!resultat.contains(Geopro.falsch))
	                resultat = resultat+" (mod "+Geopro.modul+")"; 
			gleichheit = identisch;
                  }
               }
             else gleichheit = genau;
        fehlerhaft = resultat.contains(Geopro.falsch);       
		// Branches that do not set exakt use whatever value the previous formatting call left.
		if (exakt) gleich = gleichheit; else gleich = fast;
        if (zuweisung)
		    if (fehlerhaft)
		        resultat = s+" "+AlgebraFenster.zuweisung+" "+z+" "+Geopro.falsch+" ("+AlgebraFenster.fehler(korrekt)+")";
		    else
		        resultat = s+" "+AlgebraFenster.zuweisung+" "+z+gleich+resultat;
		else
		    if (fehlerhaft)
		        resultat = s+" "+Geopro.falsch+" ("+AlgebraFenster.fehler(korrekt)+")";
		    else
		        resultat = s+gleich+resultat;
        return resultat;
    }
	
	// der Term wirkt als Funktionsterm
	static double termwert(String s,double x)
	{
		double fun = Geopro.unkor;
		String term = s;
		if(s.length()>0)
		{
			
			try
			{
				// Platzhalter für exp eingesetzt
				String yTerm = term.replace("exp","EXP");
				// Each x becomes t, the variable that ausrechnen assigns the value x to. exp is
				// hidden beforehand because it contains an x.
				yTerm = yTerm.replace('x','t');
				term = yTerm.replace("EXP","exp");
				Funktion f = new Funktion(term);
				f.psfix = f.umwandeln();
				if(Funktion.korrekt==0)           // korrekte Eingabe
				{
					f.ausrechnen(f.psfix,x);
					if(Funktion.korrekt==0)
						fun = f.vResultat.x;
					else
						fun = Geopro.undef;
				}
				else
					fun = Geopro.unkor;
			}
			catch(Exception ex)
			{ fun = Geopro.unkor;}
		}
		return fun;		
	}
	
	
	/**
	 * Returns the last position below varzahl whose varterm character equals c, or -1 if there is
	 * none. 'x' never matches.
	 */
	static int termindex(char c)
	{
		int index = -1;
		for(int i= 0;i<Geopro.varzahl;i++)
			if(c==Geopro.varterm.charAt(i) && c!='x')
		    	index = i;
		return index;
	}
	
	/**
	 * True whenever zahl does not return exactly Geopro.undef.
	 */
	static boolean istZahl(String s)
	{
		if(zahl(s)!=Geopro.undef)
			return true;
		return false;
	}
    
    /**
     * Empty text gives 0.0. A single character names a constant or a stored value: a–d, e, π, @,
     * f–z from wert with 't' from Funktion.tWert, and Greek letters from wert[20..27]. Longer text
     * is a number or "Z/N", so "3/4" gives 0.75 and a zero denominator gives undef.
     */
    static double bruchzahl(String s)
    {double r; 
     int l = s.length();
     if (l == 0) r = 0.0;
     else if (l == 1) 
	             switch(s.charAt(0))
	             {
	              case 'a': r = Geopro.aWert; break;
	              case 'b': r = Geopro.bWert; break;
	              case 'c': r = Geopro.cWert; break;
	              case 'd': r = Geopro.dWert; break;
	              case 'e': r = Math.exp(1); break;
	              case  '@': r = Geopro.lWert; break;
		          case 'f': r = Geopro.wert[0]; break;
			      case 'g': r = Geopro.wert[1]; break;
			      case 'h': r = Geopro.wert[2]; break;
			      case 'i': r = Geopro.wert[3]; break;
			      case 'j': r = Geopro.wert[4]; break;
			      case 'k': r = Geopro.wert[5]; break;
			      case 'l': r = Geopro.wert[6]; break;
			      case 'm': r = Geopro.wert[7]; break;
			      case 'n': r = Geopro.wert[8]; break;
			      case 'o': r = Geopro.wert[9]; break;
			      case 'p': r = Geopro.wert[10]; break;
			      case 'q': r = Geopro.wert[11]; break;
			      case 'r': r = Geopro.wert[12]; break;
			      case 's': r = Geopro.wert[13]; break;
			      case 't': r = Funktion.tWert; break;
			      case 'u': r = Geopro.wert[14]; break;
			      case 'v': r = Geopro.wert[15]; break;
			      case 'w': r = Geopro.wert[16]; break;
			      case 'x': r = Geopro.wert[17]; break;
			      case 'y': r = Geopro.wert[18]; break;
			      case 'z': r = Geopro.wert[19]; break;
		           case 'α': r = Geopro.wert[20]; break;
		           case 'β': r = Geopro.wert[21]; break;
		           case 'γ': r = Geopro.wert[22]; break;
		           case 'δ': r = Geopro.wert[23]; break;
		           case 'ε': r = Geopro.wert[24]; break;
		           case 'φ': r = Geopro.wert[25]; break;
		           case 'μ': r = Geopro.wert[26]; break;
		           case 'σ': r = Geopro.wert[27]; break;
	              case 'π': r = Math.PI;  break;
	              // runde of a value in [0,20) yields an integer from 0 to 20, so the result is a
	              // random integer from -10 to 10.
	              case '®': r = runde(20.0*Math.random())-10;  break;
	              default:
	                       try{r = Double.parseDouble(s);}
	                       catch(Exception ex) { r = Geopro.undef;}                     
	             } 
     else // Zahl besteht aus Bruch: Z/N
     {
       StringTokenizer st = new StringTokenizer(s, "/");
       if (st.countTokens() == 2) 
        {
         double z = Double.parseDouble(st.nextToken());
         double n = Double.parseDouble(st.nextToken());
         if (klein(n)) r = Geopro.undef; else r = z/n;
        }  
       else if (st.countTokens() == 1) 
            try{r = Double.parseDouble(s);}
             catch(Exception ex){ r = Geopro.undef;}
            else r = Geopro.undef;  
     }
     return r;
    } //static double bruchzahl(String s)
    
    /**
     * Like bruchzahl(String), but most single characters and all longer parts are evaluated as
     * terms at 0. A leading "." gets a "0" first, so ".5" becomes "0.5". Text with more than one
     * "/" gives undef.
     */
    static double zahl(String zs)
    {double r; 
     String s = zs;
     if (s.length() > 0 && s.charAt(0) == '.') s = "0"+s;
     int l = s.length();
     if (l == 0) r = 0.0;
     else if (l == 1) 
	             switch(s.charAt(0))
	             {
	              case 'a': r = Geopro.aWert; break;
	              case 'b': r = Geopro.bWert; break;
	              case 'c': r = Geopro.cWert; break;
	              case 'd': r = Geopro.dWert; break;
	              case 'e': r = Math.exp(1); break;
	              case 'π': r = Math.PI;  break;
	              case '®': r = runde(20.0*Math.random())-10;  break;
	              default:
	                       try{r = termwert(s,0.0);}
	                       catch(Exception ex) { r = Geopro.undef;}                     
	             } 
     else // Zahl besteht aus Bruch: Z/N
     {
       StringTokenizer st = new StringTokenizer(s, "/");
       if (st.countTokens() == 2) 
        {
         double z = termwert(st.nextToken(),0.0);
         double n = termwert(st.nextToken(),0.0);
         if (klein(n)) r = Geopro.undef; else r = z/n;
        }  
       else if (st.countTokens() == 1) 
            try{r = termwert(s,0.0);}
             catch(Exception ex){ r = Geopro.undef;}
            else r = Geopro.undef;  
     }
     return r;
    } //static double zahl(String s)
	
	static boolean unkorrekt(double r)
	{
	// Matches either error marker within tol.
	if(klein(r-Geopro.undef) || klein(r-Geopro.unkor))
		return true;
	else
		return false;
	}
	
	/**
	 * Tries the forms in order: error markers, integer, root of an integer square, decimal
	 * fraction, multiple of π, multiple of π/24, multiple of e, and finally rounded decimal. For
	 * r=0.375 the loop reaches n=1000 with zz=375, and ggt(375,1000)=125 gives "3/8".
	 */
	static String doubleZahl(boolean ex,double r)
	{long g,n,z;
	 if (klein(r-Geopro.undef)) return Geopro.falsch; else
	 if (klein(r-Geopro.unkor)) return "ƒ"; else 
	 if (ganz(r)) return Long.toString(Runde(r));
	 // For r=Math.sqrt(2), r*r lies within tol of 2, so "√2" is returned.
	 if (ex && ganz(r*r)) return (r<0 ? "-√" : "√")+Long.toString(Runde(r*r));
	 z = 1;  n = 1; 
	 double zz = r;
	 int i = 1;
	 // At most six passes, so n never exceeds 10^6 before the fallback to viel.
	 while (!ganz(zz) && i<=6)
		{n *= 10; zz = n*r; i++;}
		if (!ganz(zz)) {n = viel; zz = n*r;}
		if (ex && ganz(zz))
		   {z = Runde(zz);
		    g = ggt(z,n); z /= g; n /= g; 
             // ggt can be negative. For z=-3, n=8 it returns -1, which gives z=3, n=-8, and the
             // flip restores "-3/8".
             if (g<0) {z = -z; n=-n;}
             return Long.toString(z)+"/"+Long.toString(n);
		   } 
         double rp = r/Math.PI;  
         // A multiple of π/24 is shown as a fraction of π. For example r = π/6 gives pr = 4, and np
         // = 24/4 = 6. Other counts are reduced with 24, so pr = 28 gives 7π/6.
         double pr = r/(Math.PI/24);
		 double re = r/Math.E;
		 // A whole number of π, for example 2π, prints as "2π", and exactly π prints as "π".
		 if (ex && ganz(rp))
             {int np = runde(rp);
              if (np == 1) return "π";
              return np+"π";
             }
         if (ex && ganz(pr))
          {long zp = Runde(pr); long np = ggt(zp,24);
           zp /= np; np = 24/np;
           if (np<0) {zp = -zp; np = -np;}
           if (zp == 1) return "π/"+np;
           if (zp == -1) return "-π/"+np;
           return zp+"π/"+np;
          }    
		 // Same treatment for whole multiples of e, where 1·e prints as "e".
		 if (ex && ganz(re))
             {int ne = runde(re);
              if (ne == 1) return "e";
              return ne+"e";
             }
		 if (ex && ganz(r*r) && !klein(r))
            {
             if (r<0) return "-√"+Long.toString(Runde(r*r));
             return "√"+Long.toString(Runde(r*r));
            } 
       // sonst Dezimalbruch
       return runde(r,Geopro.stellen);
	}
	
	/**
	 * Integers print without decimals; everything else is rounded to ten places.
	 */
	static String doubleString(double r)
	{
	if (ganz(r)) return Runde(r)+""; else return runde(r,10);
	}
	
	
	/**
	 * Finds the smallest j up to dezSchranke with j·r integral, then reduces the fraction with
	 * ggt. For r=-0.75, j=4 gives z=3, sig=-1 and the result "-3/4". If no j is found, the result
	 * is a square root when Geopro.exakt allows it, else a rounded decimal with exakt false.
	 */
	static String bruchzahl(double r)
	{ // keine Buchstaben als Parameter
      String s = ""; long g;
      int j = 1;
      while(!ganz(j*r)&&j<=dezSchranke)
        {j++;}
      int sig = 1;  
      double rr = Math.abs(r);  
      if (j<dezSchranke)
        {exakt = true;
         long z = Runde(j*rr); long n = j;
         if (r<0) sig *= -1;
            g = ggt(z,n);
            z = sig*Math.abs(z/g);
            n = Math.abs(n/g);
            if (n == 1)
            	 s = z+"";
            else
       	         s = z+"/"+n;
       	}    
       else  
        {
         if (Geopro.exakt && ganz(r*r))  
            {exakt = true;
             s = (r<0 ? "-√" : "√")+Long.toString(Runde(r*r));
            }
          else 
            {exakt = false;
             long z = 0,n = 1; 
             s = runde(r,Geopro.stellen);
            }
       }   
       return s;
     }
	
	/**
	 * The test is absolute and not scaled by |r|, so for large values every comparison depends on
	 * differences below 1e-12.
	 */
	static boolean klein(double r)
	{ 
	if(Math.abs(r)<tol)
		return true;
	else
		return false;
	}
	
	/**
	 * Means a ≤ b, with values within tol counting as equal.
	 */
	static boolean kleiner(double a, double b)
	{ 
	if(klein(a-b) || a<b)
		return true;
	else
		return false;
	}
	
	/**
	 * Numeric twin of runde(double,int): runder(3.14159,2) gives 3.14. Integral values or s=0 go
	 * through runde(double).
	 */
	static double runder(double r, int s)
	{
		double rr = 0;
		if (!ganz(r) && s!=0)
			rr = Math.round(Math.pow(10,s)*r)/Math.pow(10,s);
		else
			rr = runde(r);
		return rr;
	}
	
	/**
	 * Integral values print without ".0", so 2.0000000000001 gives "2". Other values are rounded
	 * to s places by Math.round, for example 3.14159 with s=3 gives "3.142".
	 */
	static String runde(double r,int s)
	{
		String rr = "";
		if (!ganz(r) && s!=0)
			rr = Math.round(Math.pow(10,s)*r)/Math.pow(10,s)+"";
		else
			rr = Runde(r)+"";
		return rr;
	}
	
	/**
	 * Rounds half away from zero. For -2.3, rr=-3.3 and adding 0.5 truncates to -2. For -2.5 the
	 * result is -3, where Math.round in Runde gives -2.
	 */
	static int runde(double r)  // int statt long
	{
	double rr;
	if (r < 0) rr = r-1; else rr = r;
	return (int) (rr+0.5);
	}
	
    static long Runde(double r)  
	{
	return Math.round(r);
	}
	
    /**
     * Integer.valueOf throws NumberFormatException for text that is not an integer.
     */
    static int ganze(String s)
	{
	return(Integer.valueOf(s));
	}
	
	/**
	 * True when r lies within tol of its nearest long.
	 */
	static boolean ganz(double r)
	{
	if (klein(r - Runde(r))) return true; else return false;
	}
	
	/**
	 * Both 1 and -1 count as true here.
	 */
	static boolean eins(double r)
	{
	if (klein(1-Math.abs(r))) return true; else return false;
	}
	
	/**
	 * A logical value is 0 (false) or ±1 (true), within tol.
	 */
	static boolean logisch(double r)
	{
	if (eins(r) || klein(r)) return true; else return false;
	}
	
	/**
	 * Picks a when r is ±1, otherwise b.
	 */
	static double bedingung(double r,double a,double b)
	{
	if (eins(r)) return a; else return b;
	}
	
	/**
	 * Returns 0 only for ±1, so both 0 and 0.5 give 1.
	 */
	static int nicht(double r)
	{
	if (eins(r)) return 0; else return 1;
	}
	
	/**
	 * Returns 1 only when both arguments are ±1.
	 */
	static int und(double a,double b)
	{
	if (eins(a) && eins(b)) return 1; else return 0;
	}
	
	/**
	 * Returns 0 only when both arguments are near zero.
	 */
	static int oder(double a,double b)
	{
	if (klein(a) && klein(b)) return 0; else return 1;
	}
	
	/**
	 * Returns 0 when both are false or both are true, like exclusive or; mixed or other values
	 * give 1.
	 */
	static int entweder(double a,double b)
	{
	if (klein(a) && klein(b) || 
	    eins(a) && eins(b))  
	    return 0; else return 1;
	}
	
	/**
	 * Implication: returns 0 only when a is true and b is false.
	 */
	static int folgt(double a,double b)
	{
	if (eins(a) && klein(b))  
	    return 0; else return 1;
	}
	
	/**
	 * Integers are brought into [0, modul). With modul 7, -3 % 7 = -3, and adding 7 gives 4.
	 * Non-integers, or a modul of 1 or less, pass through unchanged.
	 */
	static double mod(double z)
	{
	int n; double zz = z;
	if (ganz(z) && Geopro.modul>1)
	   {n = runde(z)%Geopro.modul;
	    while (n<0) n += Geopro.modul;
	    zz = n;
	   }
	return zz;   
	}
	
	static double div(double z, double n)
	{return z/n;}
	
	/**
	 * Modular division: modul is added to the reduced numerator until it divides. With modul 7,
	 * z=3, n=5: 3 fails, 10 works, so the result is 2, and 2·5 = 10 ≡ 3.
	 */
	static double div1(double z, double n)
   {long zz,nn;
    if (ganz(z) && ganz(n) && Geopro.modul>1)
       {
        zz = runde(mod(z)); nn = runde(mod(n));
        while (zz % nn != 0) zz += Geopro.modul;
        return zz/nn;
       }   
     else return z/n;
   }
   
   /**
    * Integer quotient. Non-integers are truncated toward zero by the int cast, so 7.5/2 gives 3.
    */
   static double div2(double z, double n)
   {long zz,nn;
    if (ganz(z) && ganz(n))
      {
        zz = runde(mod(z)); nn = runde(mod(n));
        if (Geopro.modul>1)
          while (zz % nn != 0) zz += Geopro.modul;
        return zz/nn;  
      }   
    else return (int)(z/n);
   
   }
    
    /**
     * Remainder. For integers 7 and 3 it is 1. Otherwise z - n·div2(z,n), so 7.5 and 2 give 7.5 -
     * 2·3 = 1.5.
     */
    static double mod2(double z, double n)
   {long zz,nn;
    if (ganz(z) && ganz(n))
      {
        zz = runde(mod(z)); nn = runde(mod(n));
        if (Geopro.modul>1)
          while (zz % nn != 0) zz += Geopro.modul;
        return zz%nn;  
      }   
    else return z - n*div2(z,n);
   
   }
	
	/**
	 * Modular power by repeated multiplication, reducing after each step. With modul 7, 3^4 runs
	 * through 3, 2, 6, 4. An exponent of 0 or below gives 1.
	 */
	static double pot(double b,double n)
	{long bb,nn,pp;
	 if (ganz(b) && ganz(n) && Geopro.modul>1)
	   {bb = runde(b); nn = runde(n);
	    pp = 1;
	    for (int i=0;i<nn;i++)
	     {pp = runde(mod(pp*bb)); }
	    return pp;
	    }
	  else return Math.pow(b,n);
	}
	
	/**
	 * Recursive Euclid. ggt(12,18) becomes ggt(18,12), then ggt(12,6), giving 6. The result takes
	 * the sign produced by %, and 0,0 gives 1 so that callers never divide by zero.
	 */
	static long ggt(long a,long b)
	{
	if (a==0 && b==0)  return 1;
	if (a != 0 && b==0)
	   { return a;}
	if (a==0 && b!=0)
	   { return b;}
	if (a % b == 0)
	   { return b;}
	else return ggt(b,a % b);
	}
	
	/**
	 * Dividing before multiplying keeps the intermediate small: kgv(4,6) = 4/2·6 = 12.
	 */
	static long kgv(long a,long b)
	{return (a/ggt(a,b))*b;}
	
	
	/**
	 * Zero arguments are ignored; three zeros give 1.
	 */
	static long ggt3(long a,long b,long c)
	{if (a != 0 && b != 0 && c != 0) {return ggt(a,ggt(b,c));}
     if (a != 0 && b != 0 && c == 0) {return ggt(a,b);}
     if (a != 0 && b == 0 && c != 0) {return ggt(a,c);}
	 if (a == 0 && b != 0 && c != 0) {return ggt(b,c);}
	 
	 if (a != 0 && b == 0 && c == 0) {return a;}
     if (a == 0 && b != 0 && c == 0) {return b;}
     if (a == 0 && b == 0 && c != 0) {return c;}
	 if (a == 0 && b == 0 && c == 0) {return 1;}
	 return 0;
	}   
	
	static long ggt4(long a,long b,long c,long d)
	{return ggt(ggt3(a,b,c),d);}    
    
    
    /**
     * Uses double factorials, so results stay exact only while the factorials are exactly
     * representable.
     */
    static double binomial(int n, int k)
    {
    if (k>n/2)
       return fakultaet(n)/fakultaet(n-k)/fakultaet(k);
    else
       return fakultaet(n)/fakultaet(k)/fakultaet(n-k);
    }
    
    /**
     * After each pass r equals C(n,i+1), which is why every division leaves no remainder.
     */
    static long binomial1(int n, int k)
    {
     long r = n;
     // This uses the product formula, multiplying before each exact integer division. For example
     // n = 5, k = 2: r = 5, then 5·4/2 = 10.
     for (int i=1;i<k;i++)
       r = r*(n-i)/(i+1);
     return r;
    }
    
    /**
     * n of 0 or below gives 1, and a non-integer n multiplies up to floor(n).
     */
    static double fakultaet(double n)
    // bereits für n=21 ist long zu klein
    {double r = 1;
     for (double i=1; i<=n;i+=1.0)
       r *= i;
     return r;
    }
	
   /**
    * isProbablePrime(100) allows a false positive with probability at most 2^-100.
    */
   static boolean prim(long n)
     {
      BigInteger nn = BigInteger.valueOf(n);
      return nn.isProbablePrime(100);
     }  
    
  /**
   * prim(t) is checked first, so t=0 is rejected before n % t could divide by zero.
   */
  static boolean primteiler(long t, long n)
   {
    if (!prim(t)) return false;
    if (n % t == 0) return true;
    return false;
   }
   
   /**
    * Non-integers are never prime. Integers are rounded to int before the test.
    */
   static boolean prim(double x)
   {
    if (!ganz(x)) return false;
    int q = runde(x);
    if (BigInteger.valueOf(q).isProbablePrime(100))
                   return true;
    return false;
   } 
   
   /**
    * Tests x itself, then the n-th roots for n=2..100. For 8, the cube root 2 is integral and
    * prime, so the result is true.
    */
   static boolean primPot(double x)
   // x = p^n
   {
    if (!ganz(x)) return false;
    int n, p, q = runde(x);
    boolean ok = false;
    if (BigInteger.valueOf(q).isProbablePrime(100))
                   ok = true;
    n = 2;
    while (!ok && n <= 100)
    {
     double pp = Math.pow(q,1.0/n);
     if (ganz(pp))
       {
        p = runde(pp);
        if (BigInteger.valueOf(p).isProbablePrime(100))
                   ok = true;
       }
      n++;    
    }       
    return ok;
   } 
   
   
   /**
    * Bernstein basis C(n,k)·t^k·(1-t)^(n-k). For n=2, k=1, t=0.5 this is 2·0.5·0.5 = 0.5.
    */
   static double bernstein(int n,int k, double t){
		return binomial(n,k)*Math.pow(t,k)*Math.pow( (1-t),(n-k));
		}
	
/**
 * Derivative n·(B(n-1,k-1) - B(n-1,k)). At k=0 and k=n one of the two terms has no index and is
 * left out.
 */
static double bernsteinDif(int n,int k, double t){
		if(k==0)
			return -n*bernstein(n-1,0,t);
		else if (k==n)
			return n*bernstein(n-1,n-1,t);
		else
			return n*(bernstein(n-1,k-1,t)-bernstein(n-1,k,t));
		}    

  /**
   * 2×2 determinant ad−bc, reduced by mod when a modulus is active.
   */
  static double det(double a,double b,double c,double d)
{return mod(a*d-b*c);}
  
    
    /**
     * For x not near zero the result is atan2 in (-π, π]. For x near zero it gives π/2 when y>0, π
     * when y is also near zero, and 3π/2 otherwise.
     */
    static double atan(double y,double x)
    {
     if (!klein(x))
     {double w;
      w = Math.atan2(y,x);
       return w;
     }	
     else
     if (y>0) return 0.5*Math.PI;
     else if (klein(y)) return Math.PI;
          else  return 1.5*Math.PI;
    }
    
   /**
    * Angle measured clockwise from the positive axis: (1,1) gives 7π/4, (1,-1) gives π/4, and
    * (1,0) gives 2π.
    */
   static double startWinkel(double u,double v)
   // Winkel zur Achse
   {
    double w = Math.atan2(v,u);
    if (w<0) return -w;
    else return 2*Math.PI-w;
   }
   
   /**
    * Writes the direction of w as x·dir(a) + y·dir(b) by Cramer's rule, with d = sin(b−a). For an
    * arc up to π, w is inside when both coefficients are positive; for a larger arc, when they are
    * not both positive. Parallel a and b fall back to the sign of Vektor3D.spat.
    */
   static boolean zwischen(double w, double a, double b)
    {boolean ist = false,ist1 = false,ist2 = false;
     double wink = b-a;
     double
     sw = Math.sin(w), cw = Math.cos(w),
     sa = Math.sin(a), ca = Math.cos(a),
     sb = Math.sin(b), cb = Math.cos(b);
     double d = ca*sb-sa*cb;
     if (klein(d)) 
       {
        Vektor3D u = new Vektor3D(ca,sa,0.0); 
    	Vektor3D v = new Vektor3D(cw,sw,0.0);
    	Vektor3D z = new Vektor3D(0.0,0.0,1.0);
        if(Vektor3D.spat(u,v,z) > 0)
           ist = true; 
       }
      else
      {
      double dx = cw*sb-sw*cb;
      double dy = ca*sw-sa*cw;
      double x = dx/d, y = dy/d;
      if (wink<=Math.PI && x>0 && y>0)
          ist1 = true;
      if (wink>Math.PI 
         && !( x>0 && y>0))
          ist2 = true;
      ist = ist1 || ist2;
      }
      return ist;
    } //static boolean zwischen(double w, double a, double b)
    
    
    
    /**
     * Signed angle: the size comes from acos of the normalized dot product, the sign from the
     * clockwise start angles. For (1,0) and (0,1), w2−w1 = −π/2, so the result is −π/2. A
     * zero-length vector gives 0.
     */
    static double zwischenWinkel(double u1, double v1, double u2, double v2)
    {
     double l1 = u1*u1+v1*v1, l2 = u2*u2+v2*v2;
     if (klein(l1) || klein(l2)) return 0.0;
     double w,w1,w2;
     w1 = startWinkel(u1,v1); 
     w2 = startWinkel(u2,v2);
     w = Math.acos((u1*u2+v1*v2)/(Math.sqrt(l1)*Math.sqrt(l2)));
     if (Math.sin(w2-w1)<0) w = -w; 
     return w;   
    }
    
 
    static double funktion(String fTerm,double a)
    {return termwert(fTerm,a);}  
    
    /**
     * Evaluates the term at each integer from a to b. For a=-2, b=2 the five values go to
     * v.v[0..4] and dim becomes 5.
     */
    static Vektor liste(String fTerm,int a,int b)
    // Wertetabelle: Gitter a bis b
    {Vektor v = new Vektor();
     double s = 0.0;
     String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
     for (int i=a;i<=b;i++)
        {
        s = termwert(yTerm,i);
        // Values are stored from index 0, so b-a must lie within v's array.
        v.v[i-a] = s;
        }
      v.dim = b-a+1;
      return v;  
    }	
    
    /**
     * Newton steps use the five-point derivative and stop once a step is at most 1e-6 or after 100
     * iterations. The last iterate is returned whether or not it converged.
     */
    static double nullstelle(String fTerm,double a)
    
    // berechnet die Nullstelle der Funktion 
    // fTerm nach dem Newton-Verfahren vom Startwert a aus
    {
		double h = 0.000001;
		
		String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
		double xAlt = a;
		// Starting 1e-5 away from a makes the loop condition hold on the first pass.
		double xNeu = a + 0.00001;
		int i = 0;
		while (Math.abs(xNeu - xAlt) > h && i < 100) 
		{ i = i+1;
			xAlt = xNeu;
			if(klein((differenzial(yTerm,xAlt)))==false)
				xAlt = xAlt + h;
			xNeu = xAlt - termwert(yTerm, xAlt) / differenzial(yTerm, xAlt);  
		}
		return xNeu;
	}
    

    /**
     * Adds f(i) for integers i from a to b; a > b gives 0.
     */
    static double summe(String fTerm,int a, int b)    
    // fTerm ist der Summandenterm
    {
		
		double Summe = 0.0;
		String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
		for (int i=a;i<=b;i++)
			Summe += termwert(yTerm,i);
		return Summe; 
		
		}
		
	
	/**
	 * Compares f at a−1e-9 and a+1e-9. If they differ by less than 1e-5 their mean is returned,
	 * otherwise undef. For 1/x at 0 the two values are ±1e9, so the result is undef.
	 */
	static double limes(String fTerm,double a)
    // fTerm der Funktionsterm
    // hat f(x) einen Grenzwert für x gegen a?
    {
		
		double h = 0.000000001;
		double k = 0.00001;
		double y1,y2;
		double Limes = Geopro.undef;
		String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
		
		y1 = termwert(yTerm,a-h);
		y2 = termwert(yTerm,a+h);
		if(Math.abs(y2-y1)<k)
			Limes = (y1+y2)/2.0;
		
		return Limes;
	}

    
    
    /**
     * Five-point central difference with h=1e-4. For x^2 at 3 the numerator is 0.0072, and
     * 0.0072/0.0012 = 6.
     */
    static double differenzial(String fTerm,double a)
    
    // berechnet die erste Ableitung der Funktion fTerm an der Stelle a 
    {
		double h = 0.0001;
		
		
		String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
		double Ableitung = 1.0;
		Ableitung = (-termwert(yTerm, a + 2*h) + 8*termwert(yTerm, a + h) -8*termwert(yTerm, a - h) + termwert(yTerm, a - 2*h))/(12*h);
       
		return Ableitung;
	}
	
	
    static double differenzial2(String fTerm,double a)
    
    // berechnet die zweite Ableitung der Funktion fTerm an der Stelle a 
    {
		double h = 0.0001;
		
		
		String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
		// The denominator h² = 1e-8 magnifies any rounding in termwert by about 10^8.
		double Ableitung2 = (termwert(yTerm, a + h)-2*termwert(yTerm,a)+termwert(yTerm,a-h))/(h*h);
       
		return Ableitung2;
	}
    
    
    /**
     * Composite Simpson rule over anz subintervals with weights 1,4,2,…,4,1, which line up only
     * when anz is even. For x^2 on [0,1] with anz=2 the sum is 0+1+1 = 2, and 2/6 = 1/3. With abs
     * set, |f| is integrated.
     */
    static double integral(String fTerm,double a,double b,boolean abs,int anz)    
    // berechnet das Integral mit der Simpsonformel
    
    {
		int i = 0;
		
		double summe = 0.0;
		double s2,y,t;
		String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
		
		for(i=0;i<=anz;i++)
		{
			t = a+i/(anz+0.0)*(b-a);
			y = termwert(yTerm, t);
			if(abs)
				y = Math.abs(y);
			
			if(i==0 || i==anz)
				summe = summe + y*1.0;
			else
				if(i%2!=0)
					summe = summe + y*4.0;
				else
					if(i%2==0)
					summe = summe + y*2.0;
           }
       
           s2 = (b-a)/(3*anz)*summe;
	    
		return s2;
	}
	
	
	
	/**
	 * Gives b when f(t) is near zero, i.e. false, and a otherwise.
	 */
	static double bedingung(double t, String fTerm,double a, double b)
	{
		double y;
		String yTerm = fTerm.replace("exp","EXP");
		yTerm = yTerm.replace('x','t');
		yTerm = yTerm.replace("EXP","exp");
		y = termwert(yTerm, t);
		if(klein(y))
			return b;
		else
			return a;
		
	}	
	
	
	/**
	 * Accumulates the area of the standard normal density from 0 in steps of 10/10001 until it
	 * reaches x−0.5, then returns the t reached. For x ≤ 0.5 it returns 0.
	 */
	static double knor(double x)
	{
		double t = 0.0;
		/*Simpson*/
		double summe = 0, y;
		double wert = 0.0;
		double b = 10;
		double anz = 10001;
		int i = 0;
		boolean ok = false;
		
		
		
		if(x>0.5)
		{
			for(i=0;i<=anz && ok==false;i++)
			{
				t = i/(anz+0.0)*b;
				y = 1.0/(Math.sqrt(2*Math.PI))*Math.exp(-0.5*t*t);
				
				if(i==0 || i==anz)
					summe = summe + y*1.0;
				else
					if(i%2!=0)
						summe = summe + y*4.0;
				else
					if(i%2==0)
						summe = summe + y*2.0;
				
				wert = b/(3*anz)*summe;
				if(wert>=(x-0.5))
			    	ok = true;
			 
			 
			}
		}
		else
		{
			wert = 0.0;
		}
		
		
		return t;
	}
	
	static double nor(double x)
	{
		double y;
		// Written in x because integral renames x to t before evaluating.
		String yTerm = "exp(-0.5*x^2)";
		
		// Φ(x) = 0.5 ± the density integral between 0 and x with 100 Simpson intervals. x=0 takes
		// the second branch over an empty interval and gives 0.5.
		if(x>0)
			y = 0.5 + 1.0/(Math.sqrt(2*Math.PI))*integral(yTerm, 0,x,false,100);
		else
			y = 0.5 - 1.0/(Math.sqrt(2*Math.PI))*integral(yTerm, x,0,false,100);
		
		return y; 
	}
	
    
    /**
     * P(k1 ≤ X ≤ k2) for X ~ Bin(n,p). For n=2, p=0.5, k1=0, k2=1: 0.25 + 0.5 = 0.75.
     */
    static double binomCdf(int n,int k1,int k2,double p)
    {double s = 0;
     {for(int i = k1;i<=k2;i++)
        s = s +binomial(n,i)*Math.pow(p,i)*Math.pow(1.0-p,n-i);
	 }
	 return s;
	}
}
