/*
 * Parses a calculator term written as text, turns it into a space-separated postfix token string
 * and evaluates that string on a value stack whose entries are numbers, 2- or 3-component vectors,
 * or 2×2 and 3×3 matrices. infixTest rewrites function names into single symbol characters,
 * expands the user functions F to J from Geopro.funkTerm, inserts implied multiplications and
 * moves the first argument of each functional into Geopro.tempTerm. umwandeln then runs an
 * operator-stack conversion ranked by stufe, and ausrechnen reads the postfix output token by
 * token, leaving its result in rResultat, vResultat or mResultat. The static korrekt carries the
 * status of every stage (0 for success, any other value an error code) and is shared by all
 * instances. umwandeln must run before ausrechnen, because ausrechnen looks up functional terms in
 * the tempTerm slots that infixTest fills.
 */
import java.util.Stack;
import java.util.StringTokenizer;

public class Funktion
{
  /**
   * Dimension code of the value being handled, in the coding returned by dimension: 1 scalar, 2 or
   * 3 vector, 4 or 9 matrix, 0 unrecognised; ausrechnen resets it to 0 before reading the final
   * result.
   */
  int dim=0;
  /**
   * Term being converted; infixTest rewrites it in place and umwandeln consumes it from the front
   * until it is empty.
   */
  String infix = "";
  String zufix = "";
  /**
   * Postfix output of umwandeln, with tokens separated by single spaces; epsTerm reads it.
   */
  String psfix = "";
  String epsfix = "";
  /**
   * Raw operator stack used during conversion, holding one-character strings; klammer_aufheben may
   * replace it with a new Stack object.
   */
  Stack stack = new Stack();
  /**
   * Copy of the top of the operator stack, used by umwandeln for precedence comparisons. When the
   * stack is emptied it keeps its previous value, because letztes_Stack_bestimmen only reads a
   * non-empty stack.
   */
  String lastStack = "";
  String tWert1, tWert2;
  /**
   * The four parameter values returned for the variables a to d; they are copied from Geopro when
   * the object is created unless the five-argument constructor overrides them.
   */
  double aWert = Geopro.aWert;
  double bWert = Geopro.bWert;
  double cWert = Geopro.cWert;
  double dWert = Geopro.dWert;
  /**
   * Status of the latest parse or evaluation, where 0 means no error. Because it is static, a run
   * on one instance overwrites the status seen by every other instance.
   */
  static int korrekt=0;
  static char tVar = 't';
  /**
   * Value of the variable t; ausrechnen stores its argument here before evaluating.
   */
  static double tWert = 0.0;
  /**
   * Decimal exponent limit used by exp, squaring and cubing to reject results above roughly
   * 10^300.
   */
  static int grenze = 300;
  /**
   * Precision count chosen by the … operator; it stays at -1 until such an operator is evaluated.
   */
  static int numerisch = -1;
  /**
   * Upper bound for the … precision count, and the second argument passed to klaus when values are
   * pushed.
   */
  static int maxNum   = 10;
  /**
   * Result slots filled by ausrechnen; which one is meaningful depends on the dimension it
   * returns.
   */
  double rResultat = 0.0;
  Vektor vResultat=new Vektor();
  Matrix mResultat=new Matrix();
  
  /**
   * Stores the term and the parameter values a to d. korrekt is not reset here, unlike in the
   * one-argument constructor.
   */
  Funktion(String term, double a, double b, double c, double d)
  {
    infix = term;
    aWert = a;
    bWert = b;
    cWert = c;
    dWert = d;
  }
  /**
   * Resets the shared status so an error from an earlier term does not block this one.
   */
  Funktion(String term)
  {
    korrekt = 0;
    infix = term;
  }
  /**
   * Defaults to the term "0".
   */
  Funktion()
  {
    infix = "0";
  }

  /**
   * Expands each user function letter F to J into its stored term in brackets, turns the en dash
   * into a minus sign and removes all spaces. The letters are passed to replaceAll as regular
   * expressions, but single capital letters have no special regex meaning, so they match
   * literally.
   */
  String funktionenErsetzen(String ss)
  {
    String s=ss;
    // A letter is replaced by its stored term only when the string has no call of the form "F(". A
    // bare F becomes the bracketed term, while F(...) stays a function call that is evaluated later
    // in ausrechnen.
    if (!s.contains("F("))s = s.replaceAll("F", "(" + Geopro.funkTerm[0] + ")");
    if (!s.contains("G("))s = s.replaceAll("G", "(" + Geopro.funkTerm[1] + ")");
    if (!s.contains("H("))s = s.replaceAll("H", "(" + Geopro.funkTerm[2] + ")");
    if (!s.contains("I("))s = s.replaceAll("I", "(" + Geopro.funkTerm[3] + ")");
    if (!s.contains("J("))s = s.replaceAll("J", "(" + Geopro.funkTerm[4] + ")");
    s = s.replaceAll("\u2013", "-"); // "–" durch "-" ersetzen
    s = s.replaceAll(" ", "");
    return s;    
  }
  
  /**
   * Prepares infix for conversion. It maps names to one-character symbols, expands user functions,
   * inserts implied multiplication signs, marks unary signs as P or N, checks every character and
   * the bracket balance, and extracts functional arguments into Geopro.tempTerm. On exit korrekt
   * is 0 on success, 1 for a bad character, an operator before a closing bracket or at the end, or
   * a functional without a comma, and 2 for unbalanced brackets.
   */
  void infixTest()
  {
    korrekt = 0;
    int l=0;
    
    // The order of the following replacements matters: longer names must be replaced before the
    // shorter names they contain. For example, "asinh" must become its symbol before "sinh" and
    // "sin" are handled; otherwise its "sin" part would already have turned into S. The same holds
    // for "sqrt" before "sqr", "dif2" before "dif" and "dFaktor" before "Faktor".
    infix = infix.replaceAll(" ", "");
    infix = infix.replaceAll("\u2013", "-");
    
    // abs and det share the symbol A. ausrechnen chooses by the operand's dimension: absolute
    // value for a scalar, norm for a vector, determinant for a matrix.
    infix = infix.replaceAll("abs", "A");
    infix = infix.replaceAll("det", "A");
    // rnd and inv share B: rounding for a scalar, inverse for a matrix.
    infix = infix.replaceAll("rnd", "B");
    infix = infix.replaceAll("inv", "B");
    // trp shares T with tan further down: transposition for a matrix, tangent for a scalar.
    infix = infix.replaceAll("trp", "T");
    infix = infix.replaceAll("rad", "R");
    infix = infix.replaceAll("sqrt", "R");
    infix = infix.replaceAll("sqr", "R");
    infix = infix.replaceAll("qua", "Q");
    infix = infix.replaceAll("kub", "K");
    infix = infix.replaceAll("kon", "K");
    infix = infix.replaceAll("exp", "E");
    infix = infix.replaceAll("ln", "L");
    infix = infix.replaceAll("log", "L");
    infix = infix.replaceAll("lg", "M");
    infix = infix.replaceAll("asinh", "\u00C9");
    infix = infix.replaceAll("ash", "\u00C9");
    infix = infix.replaceAll("acosh", "\u00D3");
    infix = infix.replaceAll("ach", "\u00D3");
    infix = infix.replaceAll("atanh",     "\u00DA");
    infix = infix.replaceAll("ath", "\u00DA");
    infix = infix.replaceAll("sinh", "\u00C8");
    infix = infix.replaceAll("snh", "\u00C8");
    infix = infix.replaceAll("cosh", "\u00D2");
    infix = infix.replaceAll("csh", "\u00D2");
    infix = infix.replaceAll("tanh", "\u00D9");
    infix = infix.replaceAll("tnh", "\u00D9");
    infix = infix.replaceAll("asin", "\u00CA");
    infix = infix.replaceAll("asn", "\u00CA");
    infix = infix.replaceAll("acos", "\u00D4");
    infix = infix.replaceAll("acs", "\u00D4");
    infix = infix.replaceAll("atan", "\u00DB");
    infix = infix.replaceAll("atn", "\u00DB");
    infix = infix.replaceAll("sin", "S");
    infix = infix.replaceAll("cos", "C");
    infix = infix.replaceAll("cis", "C");
    infix = infix.replaceAll("tan", "T");
    infix = infix.replaceAll("arc", "D");
    infix = infix.replaceAll("arg", "D");
    infix = infix.replaceAll("ang", "O");
    // The lowercase "null" and the capitalised "Null" further down map to different symbols,
    // because replaceAll is case-sensitive.
    infix = infix.replaceAll("null", "å");
    infix = infix.replaceAll("sum", "Σ");
    infix = infix.replaceAll("\u2211", "Σ");
    infix = infix.replaceAll("lim", "Λ");
    // "dif2" and "∂2" both become Ç before "dif" becomes ∂, so a second derivative is not read as
    // a first derivative followed by the digit 2.
    infix = infix.replaceAll("dif2", "Ç");
    infix = infix.replaceAll("\u22022", "Ç");
    infix = infix.replaceAll("dif", "\u2202");
    infix = infix.replaceAll("int", "\u222B");
    infix = infix.replaceAll("GZ",  "\u0393");
    infix = infix.replaceAll("RZ",  "\u03A7");
    infix = infix.replaceAll("CZ",  "\u03BA");
    infix = infix.replaceAll("Prim", "\u0398");
    infix = infix.replaceAll("prim", "\u0398");
    infix = infix.replaceAll("Pfz", "\u039E");
    infix = infix.replaceAll("pfz", "\u039E");
    infix = infix.replaceAll("Var", "\u25CA");
    infix = infix.replaceAll("Null", "\u03A9");
    infix = infix.replaceAll("Loese", "\u00A3");
    infix = infix.replaceAll("Löse", "\u00A3");
    infix = infix.replaceAll("Poly", "\u220F");
    infix = infix.replaceAll("Simp", "\u220F");
    infix = infix.replaceAll("Zae", "\u00C6");
    infix = infix.replaceAll("Nen", "\u00FF");
    infix = infix.replaceAll("Div", ":");
    infix = infix.replaceAll("Mod", "%");
    infix = infix.replaceAll("Ggt", "\u2229");
    infix = infix.replaceAll("GgT", "\u2229");
    infix = infix.replaceAll("Kgv", "\u222A");
    infix = infix.replaceAll("KgV", "\u222A");
    infix = infix.replaceAll("Pbz", "\u00A5");
    infix = infix.replaceAll("Dif", "\u2206");
    infix = infix.replaceAll("Int", "\u00A1");
    infix = infix.replaceAll("GF", "\u00BF");
    infix = infix.replaceAll("Eval", "\u00A2");
    // The double slash becomes ÷, which stufe ranks at 3, below + and - at 4. For example,
    // "1+2//3+4" converts to "1 2 + 3 4 + ÷", that is (1+2)/(3+4).
    infix = infix.replaceAll("//", "\u00F7");  // Sonderzeichen
    infix = infix.replaceAll("dFaktor", "\u00C5");
    infix = infix.replaceAll("eFaktor", "\u00D8");
    infix = infix.replaceAll("fFaktor", "\u0152");
    infix = infix.replaceAll("Faktor", "\u00E6");
    // If or if becomes €, the only symbol that operation3 accepts, so it is evaluated with three
    // operands.
    infix = infix.replaceAll("If", "\u20AC");
    infix = infix.replaceAll("if", "\u20AC");
    // Two negation symbols in a row cancel out and are removed before parsing.
    infix = infix.replaceAll("\u00AC\u00AC", ""); // Doppel-Verneinung entfernen
    
    // Runs after all name replacements, so capitals inside names such as "GF", "Int", "If" or
    // "Faktor" have already become symbols and are not expanded as user functions.
    infix=funktionenErsetzen(infix);
    
    // Angle brackets become round brackets only after the user terms have been inserted, so
    // brackets inside those terms are converted too.
    infix = infix.replaceAll("\u27E8", "(");
    infix = infix.replaceAll("\u27E9", ")");
    int i=0;
    int klammern=0;
    int vekklammern=0;
    l = infix.length();

    // l follows the current length, because insertions and removals in the loop change the string
    // under the index i.
    while (i < l && korrekt == 0)
    {
    	char z = infix.charAt(i);
    	
        if (erlaubt(z))
        {
          // Only the counts are tracked here; the final balance is checked after the loop.
          if (aufklammer(z))
          {
            klammern++;
          }
          else if (zuklammer(z))
          {
            klammern--;
          }
          if (vekaufklammer(z))
          {
            vekklammern++;
          }
          else if (vekzuklammer(z))
          {
            vekklammern--;
          }
          // (yyy)(xxx) = (yyy)*(xxx) 
          if (i > 0 && (variable(z) || vekvariable(z)||funktion(z)||Funktion(z)||funktional(z)||aufklammer(z)||vekaufklammer(z)))
          {
            char zz = infix.charAt(i-1);
            if (ziffer(zz)||variable(zz)||zuklammer(zz)||vekzuklammer(zz))    //2(  a(  )(  ](  
            {
              // A '*' is inserted before the current character, and i moves forward so it points
              // at that character again. For example, "2x" becomes "2*x" and ")(" becomes ")*(".
              infix = infix.substring(0, i) + '*' + infix.substring(i);
              l++;
              i++;
            }
          }
          // 5(  2sin  3A   .. = 5*(..)  2*sin  ...
          if (i > 0 && (ziffer(z)||funktion(z)||Funktion(z)||funktional(z)||aufklammer(z)))
          {
            char zz = infix.charAt(i-1);
            // If the first check already inserted a '*', the character before i is now that '*',
            // which is not in this list, so no second '*' is inserted. Two adjacent digits never
            // get a '*', so "25" stays one number.
            if ((ziffer(zz)||variable(zz)||zuklammer(zz)||fakultaet(zz)) &&   //2sin  a(  )(  
                !(ziffer(z)&&ziffer(zz)))  //25 keine Multiplikation von Ziffern
            { 
              infix = infix.substring(0, i) + '*' + infix.substring(i);
              l++;
              i++;
            }
          }
          else  // da sich sonst die Indizes verschieben
          {
            switch (z)
            {  // P  N
              case '+':
                // A leading plus becomes the unary sign P, for example "+3" gives "P3".
                if (i == 0)                                                            //   +3 = P3
                {
                  infix = "P" + infix.substring(1);
                }
                else
                {
                  // A repeated plus collapses. The current '+' is removed and i is decremented, so
                  // the loop's increment visits the same index again; "3++4" becomes "3+4".
                  if (infix.charAt(i - 1) == '+')                                      // ++ = +
                  {
                    infix = infix.substring(0, i) + infix.substring(i + 1);
                    l--;
                    i--;
                  }
                  else if (infix.charAt(i - 1) == '(' || operation(infix.charAt(i - 1)) || funktion(infix.charAt(i - 1)))
                  {
                    if (!funktion(infix.charAt(i - 1)))                                          // ( P 2) nicht sin P 2
                    {
                      infix = infix.substring(0, i) + "P" + infix.substring(i + 1);
                    }
                  }
                }
                break;
              case '-':
                // A leading minus becomes the unary sign N; later minus signs become N after '(',
                // '[', an operator or another sign. For example, "2*-3" becomes "2*N3" and "--3"
                // becomes "NN3". A minus directly after a function symbol stays binary.
                if (i == 0)
                {
                  infix = 'N' + infix.substring(1);
                }
                
                else if (infix.charAt(i - 1) == '(' || infix.charAt(i - 1) == '['|| operation(infix.charAt(i - 1))||funktion(infix.charAt(i - 1))||vorzeichen(infix.charAt(i - 1)))
                {
                  if (!funktion(infix.charAt(i - 1)))
                  {
                    infix = infix.substring(0, i) + 'N' + infix.substring(i + 1);
                  }
                }
                break;
              default:  // (a-b)
            }
          }
          // A term ending in an operator, such as "3+", is rejected with status 1.
          if (operation(infix.charAt(l-1))||operation(infix.charAt(l-1)))
          {
            korrekt = 1;
          }
          else if (i > 0 && zuklammer(infix.charAt(i)) && operation(infix.charAt(i-1)))
          {
            korrekt = 1;          
          }
        }
        else
        {
          // Any character that erlaubt rejects stops the scan with status 1.
          korrekt = 1;
        }
        i++;
    }
    if (korrekt == 0)
    {
    	// Resets the slot counters so slot numbers restart at 0 for each term parsed.
    	for (int j=0; j<7; j++)
    	{
    		Geopro.tempZahl[j] = 0;
    	}
    	for (int j=0; j<l; j++)
    	{
    		// art selects the tempTerm row: å uses 0, Σ 1, Λ 2, ∂ 3, Ç 4 and ∫ 5. ausrechnen reads
    		// the same rows for the same symbols.
    		int art=-1;
    		switch (infix.charAt(j))
    		{
    		case 'å':
    			art = 0;
				break;
    		case 'Σ':
    			art = 1;
				break;
    		case 'Λ':
    			art = 2;
				break;
    		case '∂':
    			art = 3;
				break;
    		case 'Ç':
    			art = 4;
				break;
    		case '∫':
    			art = 5;
				break;
			default:
				break;	
    		}
    		if (art>=0)
    		{
    			int k=0;
    			while (j+k < l && infix.charAt(j+k) != ',') k++;
    			if (j+k >= l)
    			{
    				korrekt = 1;
    				break;
    			}
    			// Each functional's first argument is moved out of the term: the text from two
    			// characters after the symbol (past the symbol and its opening bracket) up to the
    			// first comma goes into Geopro.tempTerm[art], and only its slot number stays
    			// inline. For example, with tempZahl[1] at 0, "Σ(k^2,1,5)" becomes "Σ(0,1,5)" and
    			// tempTerm[1][0] holds "k^2". A comma must follow the symbol; without one the
    			// term is a syntax error.
    			Geopro.tempTerm[art][Geopro.tempZahl[art]]=infix.substring(j+2, j+k);
    			infix=infix.substring(0, j+2)+Geopro.tempZahl[art]+infix.substring(j+k);
    			// The string length changes when the argument is replaced by its slot number, so l
    			// is recomputed. The scan then continues from j over the shortened text.
    			l=infix.length();
    			Geopro.tempZahl[art]++;
    		}
    	}
    }
    // Bracket imbalance only counts as an error if no other error was found first.
    if (korrekt == 0 && (klammern != 0||vekklammern != 0))
    {
      korrekt = 2;
    }
  }
  
  /**
   * Moves the first character of infix to the postfix output. b decides whether a space comes
   * before it: characters that continue a number are appended directly, so "12.5" becomes the
   * single token "12.5".
   */
  void infix_nach_Post(boolean b)
  {
    if (b)
    {
      psfix += " "+infix.charAt(0);
    }
    else
    {
      psfix += infix.charAt(0);
    }
    infix = infix.substring(1, infix.length());  
  }

  /**
   * Pushes the first character of infix as a one-character string, keeps lastStack in step and
   * consumes that character.
   */
  void infix_nach_Stack()
  {
    lastStack = infix.charAt(0)+"";
    stack.push(lastStack);
    infix = infix.substring(1);
  }
  
  void letztes_Stack_bestimmen()
  {
    if (!stack.empty())
    {
      lastStack = stack.lastElement()+"";
    }
  }
 
  /**
   * Pops the top operator into the output and refreshes lastStack from the new top.
   */
  void stack_nach_Post()
  {
    psfix = psfix + " " + stack.lastElement();
    stack.pop();
    letztes_Stack_bestimmen();
  }
  
  /**
   * Empties the operator stack into the output, top first, each entry preceded by a space.
   */
  void ganzerStack_nach_Post()
  {
    while (!stack.empty())
    {
      psfix += " "+stack.pop();  //pop: Objekt wird zurückgegeben
    }

  }
  
  /**
   * Handles a closing bracket. Every entry above the last '(' goes to the output from top to
   * bottom, then the stack is rebuilt from the entries below that '(', and the ')' is consumed.
   * For example, the stack [+, (, *, N] writes " N *" and leaves [+]. If no '(' is present,
   * lastIndexOf gives -1, so the whole stack is written out and the stack ends empty.
   */
  void klammer_aufheben()
  {
    Stack teilStack;
    int t,s = stack.size();
    int auf = stack.lastIndexOf("(");
    
    teilStack = new Stack();
    for (int i = auf+1; i < s; i++)
    {
      teilStack.push(stack.elementAt(i));
    }
    t = teilStack.size();
    if (t > 0)
    {
      psfix += " ";
      // Writes from the top down to index 1, each entry followed by a space, then the bottom entry
      // without one, so entries end up separated by single spaces.
      for(int i = t-1; i > 0; i--)
      {
        psfix = psfix + teilStack.elementAt(i) + " ";
      }
      psfix = psfix + teilStack.elementAt(0); 
    }

    teilStack = new Stack();
    for (int i = 0; i < auf; i++)
    {
      teilStack.push(stack.elementAt(i));
    }
    stack = teilStack;
    letztes_Stack_bestimmen();
    infix = infix.substring(1);
  }
  
  boolean ziffer(char c)
  {
    if (c >= '0' && c <= '9')
        return true;
    else
        return false;
  }
  
  boolean punkt(char c)
  {
    if (c == '.')
        return true;
    else
        return false;
  }
  boolean index(char c)
  {
    if (c == '_')
        return true;
    else
        return false;
  }
  boolean numerisch(char c)
  {
    if (c == '\u2026')
      return true;
    else
      return false;
  }
  
  boolean vektor(char c)
  {
    if (c == ',')
        return true;
    else
        return false;
  }
  
  boolean matrix(char c)
  {
    if (c == ';')
        return true;
    else
        return false;
  }
  
  /**
   * Lowercase letters and a few symbols name scalar values that ausrechnen reads; 'x' also counts
   * as argument.
   */
  boolean variable(char c)
  {
    if (c == Geopro.grad || c == '\'' || c >= 'a' && c <= 'z' || c == '@' || c == '®' || c == 'π' || c == 'α' || c == 'β' || c == 'γ' || c == 'δ' || c == 'ε'|| c == 'φ' || c == 'μ' || c == 'σ')
    	return true;
    else
        return false;
  }
  
  /**
   * Capitals U to Z name the stored vectors Geopro.vekwert[0] to [5].
   */
  boolean vekvariable(char c)
  {
    if (c == 'U' || c == 'V'|| c == 'W' || c == 'X' || c == 'Y' || c == 'Z')
        return true;
    else
        return false;
  }
   
  boolean aufklammer(char c)
  {
    if (c == '(')
        return true;
    else
        return false;
  }
  
  boolean zuklammer(char c)
  {
    if (c == ')')
        return true;
    else
        return false;
  }
  
  boolean vekaufklammer(char c)
  {
    if (c == '[')
        return true;
    else
        return false;
  }
  
  boolean vekzuklammer(char c)
  {
    if (c == ']')
        return true;
    else
        return false;
  }
  /**
   * These six symbols are the functionals whose first argument infixTest moves into a tempTerm
   * slot.
   */
  boolean funktional(char c)
  {
    if (c == '\u03A3' || c == '\u039B' || c == '\u00E5' || c == '\u2202'|| c == '\u00C7'|| c == '\u222B')  // Summe, Limes, Nullstelle, Ableitung, 2. Ableitung, Integral
        return true;
    else
        return false;
  }
  
  /**
   * Binary operators for ausrechnen, which pops two values for them. The list also contains the
   * separators ',' and '_', the … precision operator and ¢.
   */
  boolean operation(char c)
  {
    if (c == ',' || c == '+' || c == '-' || c == '\u2013' || c == '*' || c == '\u2219' || c == '\u00B7' || c == '\u2022' || c == '\u00D7' || c == '/' || c == ':' || c == '\u00F7' || c == '%' || c == '\u2229' || c == '\u222A' || c == '^'|| c == '\u2193' || c == '\u22BB' || c == '=' || c == '_' || c == '\u2026' || c == ',' || c == '<' || c == '>' || c == '\u2261' || c == '\u2227' || c == '\u2228' || c == '\u2192' || c == '\u22BB'|| c == '\u00A2')
        return true;
    else
        return false;
  }
  
  boolean operation3(char c)
  {
    if (c == '\u20AC')
        return true;
    else
        return false;
  }
  
  /**
   * Symbols that ausrechnen applies to one popped value, chosen by that value's dimension.
   */
  boolean funktion(char c)
  {
    if (c == '\u00BF'|| c == '\u03A9' || c == '\u00A3' || c == '\u220F' || c == '\u00C6' || c == '\u00FF' || c == '\u00A5' || c == '\u2206' || c == '\u00C5' || c == '\u00D8' || c == '\u0152' || c == '\u00A1' || c == '\u00E6' || c == '\u221A' || c == 'A' || c == 'B' || c == 'D' || c == 'E' || c == 'K' || c == 'L' || c == 'M' || c == 'O' || c == 'Q' || c == 'R' || c == 'S' || c == 'C' || c == 'T' || c == '\u00AC' || c == '\u00C8' || c == '\u00D2'|| c == '\u00D9' || c == '\u00C9' || c == '\u00D3' || c == '\u00DA'|| c == '\u00CA' || c == '\u00D4' || c == '\u00DB' || c == '\u03A6' || c == '\u03A8'|| c == '\u0393' || c == '\u03A7'|| c == '\u03BA' || c == '\u0398' || c == '\u039E' || c == 'T')
        return true;
    else
        return false;
  }
  
  /**
   * The user function letters F to J. ausrechnen evaluates them through Skalar.funktion with the
   * matching Geopro.funkTerm entry and reports error 20 if that entry is empty.
   */
  boolean Funktion(char c)
  {
    if (c == 'F' || c == 'G' || c == 'H' || c == 'I' || c == 'J')
        return true;
    else
        return false;
  }
  
  boolean varzeichen(char c)
  {
    if (c == '\u25CA')
        return true;
    else
        return false;
  }
 
  /**
   * The unary signs that infixTest writes in place of a leading or following plus or minus.
   */
  boolean vorzeichen(char c)
  {
    if (c == 'N' || c == 'P')
        return true;
    else
        return false;
  }
     
  boolean argument(char c)
  {
    if (c == 'x')
        return true;
    else
        return false;
  }
  
  boolean hochzeichen(char c)
  {
    if (c == '^')
        return true;
    else
        return false;
  }
  
  boolean fakultaet(char c)
  {
    if (c == '!')
        return true;
    else
        return false;
  }
  
  boolean klammer(char c)
  {
    if (aufklammer(c) || zuklammer(c))
        return true;
    else
        return false;
  }
   
  boolean vekklammer(char c)
  {
    if (vekaufklammer(c) || vekzuklammer(c))
        return true;
    else
        return false;
  }
    
  /**
   * Every character that umwandeln places on the operator stack rather than copying to the output.
   */
  boolean operator(char c)
  {
    if (operation(c) || operation3(c) || funktion(c) || funktional(c) || vorzeichen(c)|| varzeichen(c) || fakultaet(c))
        return true;
    else
        return false;
  }
  
  /**
   * The whole character set accepted after infixTest has rewritten the term.
   */
  boolean erlaubt(char c)
  {
    if (ziffer(c) || punkt(c) || index(c) || numerisch(c) || variable(c) || operator(c) || Funktion(c)|| vektor(c) || matrix(c) || klammer(c)|| vekklammer(c) ||vekklammer(c)||vekvariable(c))
        return true;
    else
        return false;
  }
  
  /**
   * Precedence rank used by umwandeln, where a higher rank binds tighter. Characters without a
   * case, including '(', get 0, so the popping loop in umwandeln stops at an open bracket. Most
   * function symbols rank 10 or 11, above every arithmetic operator.
   */
  int stufe(char c)
  {
    int s = 0;
    switch (c)
    {
      case ',':
        s = 3;
        break;
      case ';':
        s = 3;
        break;
      case '+':
        s = 4;
        break;
      case '-':
        s = 4;
        break;
      case '\u2013':
        s = 4;
        break;
      case '*':
        s = 6;
        break;
      case '\u2219':
        s = 6;
        break;
      case '\u00B7':
        s = 6;
        break;
      case '\u2022':
        s = 6;
        break;
      case '\u00D7':
        // The cross ×, ranked 9, binds tighter than the ordinary product signs, ranked 6.
        s = 9;
        break;
      case '!':  //Fakultät
        s = 9;
        break;
      case '/':
        s = 6;
        break;
      case ':':
        s = 5;
        break;
      case '\u00F7':
        s = 3;
        break;
      case '%':
        s = 5;
        break;
      case '\u00A5':
        s = 5;
        break;
      case '\u00C6':
        s = 5;
        break;
      case '\u00FF':
        s = 5;
        break;
      // Because ^ (8) ranks above the sign N (7), "-2^2" converts to "2 2 ^ N" and yields -4.
      case '^':
        s = 8;
        break;
      case '=':
        s = 3;
        break;
      case '\u2261':
        s = 7;
        break;
      case '_':  //tiefgestellte Indizes
        s = 1;
        break;
      case '\u2026':
        s = 1;
        break;
      case '<':
        s = 3;
        break;
      case '>':
        s = 3;
        break;
      case '\u2193':  
        s = 3;
        break;
      case '\u2229':  
        s = 3;
        break;
      case '\u222A':  
        s = 3;
        break; 
      case '\u22BB':  
        s = 2;
        break;
      case '\u2227':  
        s = 2;
        break;
      case '\u2228':  
        s = 2;
        break;
      case '\u2192':  
        s = 2;
        break;
      case '\u00BF':  
        s = 9;
        break;
      case '\u20AC':  
        s = 11;
        break;
      case '\u00E5':  
        s = 11;
        break;
      case '\u00C7':  //Ç
        s = 11;
        break;
      case '\u03A3':
        s = 11;
        break;
      case '\u039B':
        s = 11;
        break;
      case '\u2202':  
        s = 11;
        break;
      case '\u222B':
        s = 11;
        break;
      case '\u03A9':
        s = 11;
        break;
      case '\u00A1':
        s = 11;
        break;
      case '\u00A3':
        s = 11;
        break;
      case '\u2206':
        s = 11;
        break;
      case '\u220F':
        s = 11;
        break;
      case '\u03A6':
        s = 10;
        break;
      case '\u03A8':
        s = 10;
        break;
      case '\u0393':  //Gamma()
        s = 11;
        break;
      case '\u03A7':  //Chi()
        s = 11;
        break;
      case '\u03BA':  //Kappa()
        s = 11;
        break;
      case '\u0398':  //Primfaktorzerlegung
    	  s = 11;
       
      case '\u039E': //Zerlegung in Primzahl-Produkt
        s = 11;
        break;
      case '\u25CA':   //Varianz()
        s = 12;
      case '\u00C5': //dFaktor
        s = 13;
        break;
      case '\u00D8': //eFaktor
        s = 13;
        break;
      case '\u0152': //fFaktor
        s = 13;
        break;
      case '\u00E6':
        s = 11;
        break;
      // The sign N ranks 7, above + (4) and * (6). So "N2*3" pops N before the '*' is pushed and
      // gives "2 N 3 *".
      case 'N':
        s = 7;
        break;
      case '\u00A2': //Variableneinsetzung (Eval)
        s = 11;
       break;
      case 'P':
        s = 7;
        break;
      case 'T':
        s = 10;
      break;
      case 'A':
        s = 10;
        break;
      case 'B':
        s = 10;
        break;
      case 'C':
        s = 10;
        break;
      case 'D':
        s = 10;
        break;
      case 'E':
        s = 10;
        break;
      case 'K':
        s = 10;
        break;
      case 'L':
        s = 10;
        break;
      case 'M':
        s = 10;
        break;
      case 'O':
        s = 10;
        break;
      case 'Q':
        s = 10;
        break;
      case 'R':
        s = 10;
        break;
      case 'S':
        s = 10;
        break;
      case 'X':
        s = 10;
        break;
      case 'Y':
        s = 10;
        break;
      case 'Z':
        s = 10;
        break;
      case '\u221A':
        s = 10;
        break;
      //Hyperbel- und Arkusfunktionen:
      case '\u00C8':  //Sinus hyperbolicus
        s = 10;
        break;
      case '\u00D2':
        s = 10;
        break;
      case '\u00D9':
        s = 10;
        break;
      case '\u00C9':
        s = 10;
        break;
      case '\u00D3':
        s = 10;
        break;
      case '\u00DA':
        s = 10;
        break;
      case '\u00CA':
        s = 10;
        break;
      case '\u00D4':
        s = 10;
        break;
      case '\u00DB':
        s = 10;
        break;
      //Benutzerdefinierte Funktionen F,G,H,I,J (in Geopro)
      case 'F':
        s = 11;
        break;
      case 'G':
        s = 11;
        break;
      case 'H':
        s = 11;
        break;
      case 'I':
        s = 11;
        break;
      case 'J':
        s = 11;
        break;
      
      //Funktionen, die über ¬..¬ abgerufen werden
      case '\u00AC':
        s = 1;
        break;

      default:
    }
    return s;
  }
  
  /**
   * Converts infix to postfix. It calls infixTest, then consumes infix one character at a time:
   * operands go to psfix, operators wait on stack until stufe allows them out. It returns the
   * postfix string, or "" if korrekt is not 0 afterwards.
   */
  String umwandeln()
  { 
    this.psfix = "";
    // True when the next operand character starts a new token and needs a space before it. After a
    // digit, '.', ',' or ';' it is false, so the following characters join the same token.
    boolean keineZahl = true;
    infixTest();
    while (korrekt == 0 && infix.length() > 0)
    {
      if (erlaubt(infix.charAt(0)))
      {
        // Commas and semicolons count as number characters here, so the digits after them join the
        // same output token without a space.
        if (ziffer(infix.charAt(0)) || punkt(infix.charAt(0)) || variable(infix.charAt(0)) || vektor(infix.charAt(0)) || matrix(infix.charAt(0)) || vekvariable(infix.charAt(0)))  // Zahlen, Variablen und Vektorkomponenten
        {
          char z = infix.charAt(0);
          infix_nach_Post(keineZahl);
          if (ziffer(z) || punkt(z) || vektor(z) || matrix(z))
          {
            keineZahl = false;
          }
          else
          {
            keineZahl = true;
          }
        }
        // A factorial is postfix, so it goes straight to the output. The character is appended
        // first and then replaced by a space and itself, which makes it a separate token; "3!"
        // gives "3 !".
        if (infix.length() > 0 && fakultaet(infix.charAt(0)))
        {
          char z = infix.charAt(0);
          infix_nach_Post(false);
          this.psfix = this.psfix.substring(0,this.psfix.length()-1) + " " + z;          
        }
        // A bracket literal is copied whole, up to the first ']', as one output token; ausrechnen
        // later finds its size with dimension.
        if (infix.length() > 0 && vekaufklammer(infix.charAt(0)))
        {
          int vak = infix.indexOf("[");
          int vzk = infix.indexOf("]");
          String vek = infix.substring(vak, vzk+1);
          infix = infix.substring(vzk+1);
          this.psfix = this.psfix + " " + vek;          
        }
        if (infix.length() > 0 && aufklammer(infix.charAt(0)))  // (
        {
          infix_nach_Stack();
          keineZahl = true;
        }
        if (infix.length() > 0 && zuklammer(infix.charAt(0)))  // )
        {
          klammer_aufheben();
          keineZahl = true;
        }
        // The first operator on an empty stack is pushed at once, with no precedence comparison.
        if (infix.length() > 0 && operator(infix.charAt(0)) && stack.size() == 0)  // wenn operation und kein Element auf Stack
        {
          infix_nach_Stack();
          keineZahl = true;
        }
        // Signs and user functions are pushed immediately, so they wait on the stack for the
        // operand that follows them.
        while (infix.length() > 0 && vorzeichen(infix.charAt(0)))
        {
          infix_nach_Stack();
          keineZahl = true;  // (-1) --> Minus nur gelesen
        }
        while (infix.length() > 0 && Funktion(infix.charAt(0)))
        {
          infix_nach_Stack();
          keineZahl = true;
        }
        // If the top of the stack is already ^, another ^ is pushed without popping, which makes
        // powers right-associative: "2^3^2" becomes "2 3 2 ^ ^", that is 2^9. Without this step,
        // the equal ranks in the loop below would pop the first ^ and group the powers from the
        // left.
        if (infix.length() > 0 && hochzeichen(infix.charAt(0)))  // ^
        {
          if (hochzeichen(lastStack.charAt(0)))  // Exponent bei mehreren ^ nacheinander
          {
            infix_nach_Stack();
          }
          keineZahl = true;
         }
        if (infix.length()>=1 && operator(infix.charAt(0)))   // einzelne Operationen
        {
          // Pops while the incoming operator ranks at or below the top, then pushes it if it ranks
          // higher. If the pops emptied the stack while lastStack still holds a higher-ranked old
          // top, the operator is not pushed here; on the next pass the empty-stack rule pushes it.
          while (stack.size() > 0 && stufe(infix.charAt(0)) <= stufe(lastStack.charAt(0)))
          {
            stack_nach_Post();  
          }
          if (stufe(infix.charAt(0)) > stufe(lastStack.charAt(0)))
          {
            infix_nach_Stack();
          }
          keineZahl = true;
        }
        // At the end of the input the rest of the stack is flushed. If nothing at all was written
        // to the output, the term is rejected with status 1.
        if (infix.length() == 0) // am Ende noch nicht den ganzen Stack abgearbeitet
        {
          if(this.psfix.length() > 0)
          {
            ganzerStack_nach_Post();
          }
          else
          {
            korrekt = 1;
          }
        }
      }
    }
    // Separators that were written as their own token, a space followed by ',' or ';', are removed
    // so that ausrechnen does not receive them as tokens.
    this.psfix = this.psfix.replace(" ,","");
    this.psfix = this.psfix.replace(" ;","");
    this.psfix = this.psfix.trim();
    if (this.psfix.length()>0)
    {
    	char z = this.psfix.charAt(0);
    	// A postfix string that starts with an operator or sign cannot be evaluated, so it is
    	// rejected.
    	if (operation(z)||vorzeichen(z))
    	{
    		korrekt = 1;
    	}
    }
    if (korrekt == 0)
    {
      return this.psfix;
    }
    else
    {
      return "";   
    }
  }
  
  /**
   * Rewrites the postfix string psfix into a string of operator names. Arithmetic symbols become
   * PostScript operators (mul, add, sub, div, neg), while function symbols become upper-case names
   * such as SIN or POT. The result is stored in epsfix and returned.
   */
  String epsTerm()
  {
    String s, fkt = "";
    epsfix = psfix;
    // π becomes the letter p, and the three hyperbolic symbols become U, V and W before the names
    // are assigned.
    epsfix = epsfix.replace("\u03C0", "p");
    epsfix = epsfix.replace("\u03C0", "p");
    epsfix = epsfix.replace("\u00C8", "U");
    epsfix = epsfix.replace("\u00D2", "V");
    epsfix = epsfix.replace("\u00D9", "W");
    
    int l = epsfix.length();
    // For example, "3 4 +" becomes "3 4 add", and the index then moves to the last character of
    // "add".
    for (int i=0; i<l; i++)
    {
      s = epsfix;
      char z = epsfix.charAt(i);
      if (operator(z))
      {
        switch (z)
        {
          case '*':
          case '\u00B7':
          case '\u2022':
          case '\u2219':  fkt = "mul"; break;
          case '+':  fkt = "add"; break;
          case '-':
          case '\u2013':  fkt = "sub"; break;
          case '/':
          case '\u00F7':  fkt = "div"; break;
          // The colon is integer division: the quotient is truncated toward zero.
          case ':':  fkt = "div truncate"; break;
          // Remainder built from PostScript operators: a b 2 copy div truncate mul sub computes a
          // − trunc(a/b)·b. For a=7, b=3: trunc(7/3)=2 and 7−2·3=1.
          case '%':  fkt = "2 copy div truncate mul sub"; break;
          // The unary plus is removed entirely. Its name has length 0, so l and i both drop by
          // one; after the loop's i++ the character that followed P is examined at the same index.
          case 'P':  fkt = ""; break;
          case '^':  fkt = "POT"; break;
          case 'A':  fkt = "ABS"; break;
          case 'B':  fkt = "RND"; break;
          case 'C':  fkt = "COS"; break;
          case 'D':  fkt = "ARC"; break;
          case 'E':  fkt = "EXP"; break;
          case 'K':  fkt = "KUB"; break;
          case 'L':  fkt = "LN";  break;
          case 'M':  fkt = "LG";  break;
          case 'N':  fkt = "neg"; break;
          case 'O':  fkt = "ANG"; break;
          case 'Q':  fkt = "QUA"; break;
          case 'R':  fkt = "WUR"; break;
          case 'S':  fkt = "SIN"; break;
          case 'T':  fkt = "TAN"; break;
          case 'U':  fkt = "SINH"; break;
          case 'V':  fkt = "COSH"; break;
          case 'W':  fkt = "TANH"; break;

          case '\u00CA':  fkt = "ASN"; break;
          case '\u00D4':	fkt = "ACS"; break;
          case '\u00DB':	fkt = "ATN"; break;
          default:   fkt = z + ""; break;
        }
        // If the symbol has no case in the switch, it keeps itself as its name.
        epsfix = s.substring(0, i) + fkt + s.substring(i + 1);
        // i and l move on by the extra characters of the inserted name.
        l += fkt.length() - 1;
        i += fkt.length() - 1;
      }
    }
    return epsfix;
  }
  
  /**
   * Pushes a result onto the evaluation stack according to its dimension code d. A scalar is
   * pushed as an autoboxed Double, which the (Double) casts in ausrechnen rely on. Vectors and
   * matrices are pushed as whatever klaus returns, and later code recognises them from their
   * string form through dimension. For d 1 to 3, Geopro.undef is pushed when a component is
   * undefined or korrekt is above 0, so the stack keeps its count. Codes with no case, such as 0,
   * push nothing.
   */
  void stapelWert(Stack s, int d, double r, Vektor v, Matrix m)
  {
    switch (d)
    {
      case 1:
      {
        if (r != Geopro.undef && korrekt <= 0)
          s.push(r);
        else
          s.push(Geopro.undef);
        break;
      }
      case 2:
      {
        if (v.x != Geopro.undef && v.y != Geopro.undef && v.x != Geopro.unkor && v.y != Geopro.unkor && korrekt <= 0)
          s.push(v.klaus(d, maxNum));
          else
            s.push(Geopro.undef);
          break;
      }
      case 3:
      {
        if (v.x != Geopro.undef && v.y != Geopro.undef && v.z != Geopro.undef && v.x != Geopro.unkor && v.y != Geopro.unkor && v.z != Geopro.unkor && korrekt <= 0)
          s.push(v.klaus(d, maxNum));
        else
          s.push(Geopro.undef);
        break;
      }
      case 4:  
      case 9:
      {
        s.push(m.klaus(d, maxNum));
        break;
      }
    }
  }

  /**
   * Classifies a value's string form. It returns 1 without brackets (a scalar), 2 or 3 for a
   * vector written with Vektor.trenner, 4 or 9 for a square 2×2 or 3×3 matrix whose rows are split
   * by Matrix.trenner, and 0 otherwise. For example, "[1,2,3]" gives 3, "[1,2;3,4]" gives 4, while
   * "[1,2;3]" and "[5]" give 0.
   */
  static int dimension(String s)
  {
    int n;
    int a = s.indexOf('[');
    int b = s.indexOf(']');
    String ss;
    if (a >= 0 && b > a)
    {
      if (s.indexOf(Matrix.trenner) > 0)  // ;
      {
        n = 0;
        StringTokenizer st = new StringTokenizer(s, "[]");   //Trenner sind [ und ] 
        ss = st.nextToken();
        // The bracket contents must be the only token; any text before '[' or after ']' leaves the
        // result at 0.
        if (st.countTokens() == 0)
        {
          StringTokenizer st0 = new StringTokenizer(ss, Matrix.trenner);
          int nn = st0.countTokens();
          switch (nn)
          {
            case 2:
            {
              StringTokenizer st1 = new StringTokenizer(st0.nextToken(), Vektor.trenner);
              StringTokenizer st2 = new StringTokenizer(st0.nextToken(), Vektor.trenner);
              // Each row must have exactly as many entries as there are rows, so a 2×3 layout is
              // rejected.
              if (st1.countTokens() == 2 && st1.countTokens() == st2.countTokens())
              {
                n = 4;
              }
              break;
            }
            case 3:
            {
              StringTokenizer st1 = new StringTokenizer(st0.nextToken(), Vektor.trenner);
              StringTokenizer st2 = new StringTokenizer(st0.nextToken(), Vektor.trenner);
              StringTokenizer st3 = new StringTokenizer(st0.nextToken(), Vektor.trenner);
              if (st1.countTokens() == 3 && st1.countTokens() == st2.countTokens() && st1.countTokens() == st3.countTokens())
              {
                n = 9;
              }
            break;
            }
          }
        }
      }
      else if (s.indexOf(Vektor.trenner) > 0) // ,
      {
        n = 0;
        StringTokenizer st = new StringTokenizer(s, "[]");   //Trenner sind [ und ] 
        ss = st.nextToken();
        if (st.countTokens() == 0)
        {
          st = new StringTokenizer(ss, Vektor.trenner);
        
          n = st.countTokens();
          if (n < 2 || n > 3)
          {
              n = 0;
          }
        }
      }
      else
      {
        n = 0;
      }
    }
    else
    {
      n = 1;
    }
    return n;
  }
  
  /**
   * Maps a single token: 'x' gives "1", a digit gives "0", and any other first character gives
   * that character, a space and the whole token.
   */
  String abl(String x)  // Ableitung
  {
    String a = "";
    char c = x.charAt(0);
    
    if (argument(c))
    {
      a = "1";
    }
    else if (ziffer(c))
    {
      a = "0";
    }
    else
    {
      a = c + " " + x;
    }
    return a;
  }

  /**
   * Returns the space-separated tokens of s in reverse order, so "1 2 +" becomes "+ 2 1".
   */
  String ableiten(String s)
  {
    String as = "";
    StringTokenizer st = new StringTokenizer(s, " ");
    String es = "";
    String ss = "";
    
    while (st.hasMoreTokens())
    {
      ss = st.nextToken()+" "+ss;
    }
    s = ss.trim();
    as = s;
    return as;
  }
  
  /**
   * Evaluates a postfix string from umwandeln at the time value t. Each token is classified by its
   * first character: numbers, bracket literals and variables are pushed, and unary, binary and
   * three-operand symbols pop their operands and push a result through stapelWert. It returns the
   * dimension of the single value left on the stack, after storing it in rResultat, vResultat or
   * mResultat, or 0 when korrekt is not 0.
   */
  int ausrechnen(String ss, double t)
  {
    int dim1=0, dim2=0, dim3=0;
    Stack stapel = new Stack();
    double x1=0.0, x2=0.0, x3=0.0;
    double log=0.0, g, r=0.0;
    Vektor v=new Vektor(3);
    Matrix m=new Matrix();
    
    tWert=t;
    korrekt = 0;
    // g = 50·ln 2 ≈ 34.66, so the test log < g accepts exactly |x1| < 2^50 ≈ 1.13·10^15.
    g = 50.0*Math.log(2.0);
    String s = ss;
    StringTokenizer st = new StringTokenizer(s, " ");
    String es = "";
    try
    {
      while (korrekt == 0 && st.hasMoreTokens())
      {
        es = st.nextToken();
        char e = es.charAt(0);
        if (erlaubt(e))  //erlaubte Zeichen
        {
          // Funktionen, Vorzeichen, Fakultät
          if (stapel.size() >= 1 && (funktion(e) || Funktion(e)||funktional(e) || vorzeichen(e) || fakultaet(e)))
          {
            Object obj = stapel.pop();
            String objS = obj+"";
            // A scalar is stored as a Double, whose string form has no brackets, so dimension
            // gives 1.
            dim = dimension(objS);
            if (dim == 1)
            {
              x1 = (Double) obj;
              // Computed once for the range tests below. For x1 = 0 it is negative infinity, which
              // passes every log < g test.
              log = Math.log(Math.abs(x1));
              switch (e)
              {
                case 'S':  //sinus
                {
                  r = Math.sin(x1);
                  break;
                }
                case 'O':  // ang()
                {
                  r = 180.0/Math.PI*x1;
                  break;
                }
                case 'D':  // arc
                {
                  r = Math.PI*x1/180.0;
                  break;
                }
                case '\u00C8':  // sinh()
                {
                  if (log < g)
                  {
                    r = Math.sinh(x1);
                  }
                  else
                  {
                    korrekt = 10;
                  }
                  break;
                }
                case '\u00C9':  // asinh()
                {
                  if (log < g)
                  {
                    r = Math.log(x1+Math.sqrt(x1*x1+1.0));
                  }
                  else
                  {
                    korrekt = 10;
                  }
                  break;
                }
                case '\u00CA':  // asin()
                {
                // asin and acos accept only |x1| ≤ 1 and report status 11 otherwise.
                if (Math.abs(x1) > 1.0)
                {
                  korrekt = 11;
                }
                else
                {
                  r = Math.asin(x1);
                }
                  break;
                }
                case 'C':  // cos
                {
                  r = Math.cos(x1);
                  break;
                }
                case '\u00D2':  // cosh()
                {
                  if (log < g)
                  {
                    r = Math.cosh(x1);
                  }
                  else
                  {
                    korrekt = 10;
                  }
                  break;
                }
                case '\u00D3':  // acosh()
                {
                  if (x1 < 1.0 || !(log < g))
                  {
                    korrekt = 11;
                  }
                  else
                  {
                  r = Math.log(x1+Math.sqrt(x1*x1-1.0));
                  }
                  break;
                }
                case '\u00D4':  // acos()
                {
                  if (Math.abs(x1) > 1.0)
                  {
                    korrekt = 11;
                  }
                  else
                  {
                    r = Math.acos(x1);
                  }
                  break;
                }
 
                case 'T':  // tan
                {
                  // Tangent poles are rejected where x1/π − 0.5 passes Skalar.ganz. For x1 = π/2
                  // this value is 0.
                  if (Skalar.ganz(x1/Math.PI-0.5))
                  {
                    korrekt = 12;
                  }
                  else
                  {
                    r = Math.tan(x1);
                  }
                  break;
                }
                case '\u00D9':  // tanh()
                {
                  if (log < g)
                  {
                    r = Math.tanh(x1);
                  }
                  else
                  {
                    korrekt = 10;
                  }
                  break;
                }
                case '\u00DA':  // atanh()
                {
                  // atanh uses the formula ½·ln((1+x)/(1−x)), which is only defined for |x1| < 1.
                  if (!(Math.abs(x1) < 1.0) || !(log < g))
                  {
                    korrekt = 11;
                  }
                  else
                  {
                    r = 0.5*Math.log((1.0+x1)/(1.0-x1));
                  }
                  break;
                }
                case '\u00DB':  // atan()
                {
                  if (log < g)
                  {
                    r = Math.atan(x1);
                  }
                  else
                  {
                    korrekt = 10;
                  }
                  break;
                }
                case 'L':  // ln
                {
                  if (x1 > 0)
                  {
                    r = Math.log(x1);
                  }
                  else
                  {
                    korrekt = 11;
                  }
                  break;
                }
                case 'M':  // lg
                {
                  if (x1 > 0)
                  {
                    r = Math.log10(x1);
                  }
                  else
                  {
                    korrekt = 11;
                  }
                  break;
                }
                case 'E':  // exp
                {
                  // 300/log10(e) ≈ 690.8, and e^690.8 ≈ 10^300, so exp is refused above that
                  // point.
                  if (x1 < grenze/Math.log10(Math.E))
                  {
                    r = Math.exp(x1);
                  }
                  else
                  {
                    korrekt = 10;
                  }
                  break;
                }
                case 'R':  // sqt
                case '\u221A':  // sqt
                {
                  if (x1 < 0.0)
                  {
                    korrekt = 11;
                  }
                  else
                  {  
                    r = Math.sqrt(x1);
                  }
                  break;
                }
                case 'A':  // abs
                {
                  r = Math.abs(x1);
                  break;
                }
                case 'B':  // rnd
                {
                  // These bounds are the range of long, the type that Math.round(double) returns.
                  if (x1 < 9.223372036854776E18 && x1 > -9.223372036854776E18)
                  {
                    r = Math.round(x1);
                  }
                  else
                    korrekt = 10;
                  break;
                }
                case 'Q':  // quadriere
                {
                  // Squaring compares x1 with Skalar.pot(10.0, 150), since grenze/2 is integer
                  // division; cubing uses grenze/3 = 100.
                  if (x1 < Skalar.pot(10.0, grenze/2))
                  {
                    r = x1*x1;
                  }
                  else
                  {
                    korrekt = 10;
                  }
                  break;
                }
                case 'K':  // Kubieren
                {
                  if (x1 < Skalar.pot(10.0, grenze/3))
                  {
                    r = x1*x1*x1;
                  }
                  else
                  {  
                    korrekt = 10;
                  }
                  break;
                }
                case 'N':  // negieren
                {
                  r = -x1;
                  break;
                }
                case 'P':  // positiv    ==> x = +x
                {
                  r = x1;
                  break;
                }
                case 'W':  // Binomialkoeffizient
                {
                  x2 = (Double) stapel.pop();
                  if (dim <= 1 && Skalar.ganz(x1) && Skalar.ganz(x2) && !(x1 < 0.0) && !(x2 < 0.0) && !(x1 > x2) && !(x2 > 20.0))
                  {
                    r = Skalar.binomial(Skalar.runde(x2), Skalar.runde(x1));
                  }
                  else
                  {
                    korrekt = 12;
                  }
                  break;
                }
                case '\u00BF':  // GF()
                {
                  // GF also sets the shared Geopro.modul, to the rounded x1 when it passes the
                  // tests and to 0 otherwise. It pushes 1.0 or 0.0 accordingly.
                  if (x1 > 1.0 && Skalar.ganz(x1)&& Skalar.prim(x1))
                  {
                    Geopro.modul = Skalar.runde(x1);
                    r = 1.0;
                  }
                  else
                  {  
                    Geopro.modul = 0;
                    r = 0.0;
                  }
                  break;
                }
                case '\u00E5':  // Nullstelle
                {
                  // The value below the argument is the slot number that infixTest left in place
                  // of the extracted term; it selects the row 0 entry of Geopro.tempTerm.
                  x2 = (Double) stapel.pop();
                  r = Skalar.nullstelle(Geopro.tempTerm[0][Skalar.runde(x2)], x1);
                  break;
                }
                case 'F':
                {
                  if (Geopro.funkTerm[0].length() > 0)
                  {
                    r = Skalar.funktion(Geopro.funkTerm[0], x1);
                  }
                  else
                  {
                    korrekt = 20;
                  }
                  break;
                }
                case 'G':
                {
                  if (Geopro.funkTerm[1].length() > 0)
                  {
                    r = Skalar.funktion(Geopro.funkTerm[1], x1);
                  }
                  else
                  {
                    korrekt = 20;
                  }
                  break;
                }
                case 'H':
                {
                  if (Geopro.funkTerm[2].length() > 0)
                  {
                    r = Skalar.funktion(Geopro.funkTerm[2], x1);
                  }
                  else
                  {
                    korrekt = 20;
                  }
                    break;
                }
                case 'I':
                {
                  if (Geopro.funkTerm[3].length() > 0)
                  {
                    r = Skalar.funktion(Geopro.funkTerm[3], x1);
                  }
                  else
                  {
                    korrekt = 20;
                  }
                  break;
                }
                case 'J':
                {
                  if (Geopro.funkTerm[4].length() > 0)
                  {
                    r = Skalar.funktion(Geopro.funkTerm[4], x1);
                  }
                  else
                  {
                    korrekt = 20;
                  }
                  break;
                }
                case '\u03A6':  // Phi() - Verteilungsfunktion (Stdnormalverteilung)
                {
                  r = Skalar.nor(x1);
                  break;
                }
                case '\u03A8':  // Psi() - inverse Stdnorm.verteilung
                {
                  if (!(Math.abs(x1) < 1.0))            // |p|<1
                  {
                    korrekt=11;
                  }
                  else
                  {
                    r = Skalar.knor(x1);
                  }
                  break;
                }
                case '\u00AC':  //Verneinung
                {
                	if (Skalar.logisch(x1))
                    {
                      r = Skalar.nicht(x1);
                    }
                    else
                    {
                      korrekt=11;
                    }
                  break;
                }
                case '!':  // Fakultät
                {
                  // A factorial rejects negative input with status 15 and non-whole input with
                  // status 11.
                  if (x1 < 0)
                  {
                  	korrekt = 15;
                  }
                  else if (!Skalar.ganz(x1))
                  {
                    korrekt = 11;
                  }
                  else
                  {
	                    r = Skalar.fakultaet(Skalar.runde(x1));
                  }
                  break;
                }
                case '\u2202':  // Ableitung, Term über Index
                {
                  x2 = (Double) stapel.pop();
                  r = Skalar.differenzial(Geopro.tempTerm[3][Skalar.runde(x2)], x1);
                  break;
                }
                case 'Ç':  // 2. Ableitung, Term über Index
                {
                  x2 = (Double) stapel.pop();
                  r = Skalar.differenzial2(Geopro.tempTerm[4][Skalar.runde(x2)], x1);
                  break;
                }
                case '\u222B':  // Integral

                {
                  // Stack order from the top is upper bound, lower bound, then slot number. The
                  // step count is 50 per unit of range, so the bounds 0 and 2 give round(2·50) =
                  // 100. A lower bound above the upper one gives status 16.
                  x2 = (Double) stapel.pop();  // untere Grenze
                  x3 = (Double) stapel.pop();  // Index des Terms
                  if (x2 > x1)
                  {
                    korrekt = 16;
                  }
                  else
                  {
                    int a = Skalar.runde((x1-x2)*50.0);
                    r = Skalar.integral(Geopro.tempTerm[5][Skalar.runde(x3)], x2, x1, false, a);
                  }
                  break;
                }
                case '\u039B':  // Limes, Term über Index
                {
                  x2 = (Double) stapel.pop();
                  r = Skalar.limes(Geopro.tempTerm[2][Skalar.runde(x2)], x1);
                  break;
                }
                case '\u03A3':  // Summe, Term über Index
                {
                  // Stack order from the top is end, start, slot number. Both bounds must be whole
                  // and the start must not exceed the end, otherwise status 12.
                  x2 = (Double) stapel.pop();
                  x3 = (Double) stapel.pop();
                  if (Skalar.ganz(x2) && Skalar.ganz(x1) && !(x2 > x1))
                  {
                    r = Skalar.summe(Geopro.tempTerm[1][Skalar.runde(x3)], Skalar.runde(x2), Skalar.runde(x1));
                  }
                  else
                  {
                    korrekt = 12;
                  }
                  break;
                }
                default:
                {
                  korrekt = 9; // unbehandelte Funktion
                  break;
                }
              }
              // Pushes the scalar result; if a case set korrekt, stapelWert pushes Geopro.undef
              // instead and the loop stops.
              stapelWert(stapel, dim, r, v, m);
            }
            // Vektor-Rechnungen
            else if (dim == 2 || dim == 3)
            {
              // The vector is rebuilt from its string form. A (norm) and Q set dim to 1, so
              // stapelWert pushes the scalar r instead of v.
              Vektor u = new Vektor(dim, objS);
              switch (e)
              {
                case 'N':  // negieren
                {
                  v = u.neg(dim, u);
                  break;
                }
                case 'P':  // positiv
                {                          
                  v = u;
                  break;
                }
                case 'A':  //  norm()
                {
                  r = u.norm(u);
                  dim = 1;
                  break;
                }
                case 'Q':  //  quadriere() = skal(x, x)
                {
                  r = u.skap(u, u);
                  dim = 1;
                  break;
                }
                default:
                {
                  korrekt = 30; // kann nicht behandelt werden
                  break;
                }
              }
              stapelWert(stapel, dim, r, v, m);
            }
			// Matrix-Rechnungen
			else if (dim == 4 || dim==9)
			{
				// The matrix is rebuilt from its string form. B inverts only when Skalar.klein
				// does not accept the determinant, and reports status 41 otherwise.
				Matrix m0 = new Matrix(dim, objS);
				switch (e)
				{
				case 'N':  // negieren
				{
					m = m0.neg(dim, m0);
					break;
				}
				case 'P':  // positiv
				{                          
					m = m0;
					break;
				}
				case 'A':  // det()
				{
					r = m0.det(dim, m0);
					dim = 1;
					break;
				}
				case 'B':  // inv()
				{
					if (!Skalar.klein(m0.det(dim, m0)))
					{
						m = m0.inv(dim, m0);
					}
					else
					{
						korrekt = 41;
					}
					break;
				}
				case 'T':  // trp()
				{
					m = m0.trans(dim, m0);
					break;
				}
				default:
				{
					korrekt = 40; // kann nicht behandelt werden
					break;
				}
				}
				stapelWert(stapel, dim, r, v, m);
			}
            else
            {
              // A value that dimension cannot classify stops evaluation with status 2.
              korrekt = 2;
            }
          }
          // Operationen, 2 Operanden
          else if (stapel.size() >= 2 && operation(e))
          {
            // The first value popped is the right operand and the second the left. For "5 3 -", x1
            // is 5 and x2 is 3, so r is 2.
            Object obj1 = stapel.pop();
            String objS1 = obj1+"";
            Object obj2 = stapel.pop();
            String objS2 = obj2+"";
            
            dim1 = dimension(objS1);
            dim2 = dimension(objS2);

            if (dim1 == 1 && dim2 == 1)
            {
              dim = 1;
              x2 = (Double) obj1;
              x1 = (Double) obj2;
              log = Math.log(Math.abs(x1));
              switch (e)
              {
                case '+':  // Addition
                {
                  r = x1+x2;
                  break;
                }
                case '-':  // Subtraktion
                case '\u2013':
                {
                  r = x1-x2;
                  break;
                }
                case '\u2022': // Malnehmen, Mal 
                case '*':  // Malnehmen, Mal 
                case '\u00B7':  // Malnehmen, Mal 
                case '\u2219':  // Malnehmen, Mal 
                {
                  r = x1*x2;
                  break;
                }
                case ':':  // ganzzahlige Division
                {
                  if (!Skalar.klein(x2))
                  {
                    r=Skalar.div2(x1, x2);
                  }
                  else
                  {
                    korrekt=13;
                  }
                  break;
                }
                case '/':  // Dividieren
                {
                  if (!Skalar.klein(x2))
                  {
                    r=Skalar.div(x1, x2);
                  }
                  else
                  {
                    korrekt=13;
                  }
                  break;
                }
                case '%':  // Modulo (=Rest)
                {
                  if (!Skalar.klein(x2))
                  {
                    r=Skalar.mod2(x1, x2);
                  }
                  else
                  {
                    korrekt=13;
                  }
                  break;
                }
                case '\u00F7':  // Division
                {
                  if (!Skalar.klein(x2))
                  {
                    r=Skalar.div(x1, x2);
                  }
                  else
                  {
                    korrekt=13;
                  }
                  break;
                }
                case '^':  // Potenz
                {
                  if (Skalar.klein(x1) && Skalar.kleiner(x2, 0.0))
                  {
                    korrekt = 12;
                  }
                  else
                  {		
                    r = Skalar.pot(x1, x2);
                  }
                  break;
                }
                case '\u2026':  // Numerische Festlegung
                {
                  // The … operator keeps x1 as its value and stores the whole count x2, from 0 to
                  // maxNum, in the static numerisch.
                  if (Skalar.ganz(x2) && !(x2 < 0.0) && x2 <= maxNum)
                  {
                    r = x1;
                    numerisch = Skalar.runde(x2);
                  }
                  else
                  {
                    korrekt = 12;
                  }
                  break;
                }
                case '<':  // kleiner
                {
                  if (x1 < x2)
                  {
                    r = 1.0;
                  }
                  else
                  {
                    r = 0.0;
                  }
                  break;
                }
                case '>':  // größer
                {
                  if (x1 > x2)
                  {
                    r = 1.0;
                  }
                  else
                  {
                    r = 0.0;
                  }
                  break;
                }
                case '≡':  // gleich
                {
                  // Equality is decided through Skalar.klein on the absolute difference rather
                  // than with ==.
                  if (Skalar.klein(Math.abs(x1-x2)))
                  {
                    r = 1.0;
                  }
                  else
                  {
                    r = 0.0;
                  }
                  break;
                }
                case '\u2193':  // Binomialkoeffizient
                {
                  if (Skalar.ganz(x1) && Skalar.ganz(x2) && !(x1 < 0.0) && !(x2 < 0.0) && !(x1 < x2))
                  {
                    r = Skalar.binomial(Skalar.runde(x1), Skalar.runde(x2));
                  }
                  else
                  {
                   korrekt = 12;
                  }
                  break;
                }
                case '\u2229':  // ggT(x, y)
                {
                  // For non-whole operands the gcd symbol yields 1.0 instead of an error.
                  if (Skalar.ganz(x1) && Skalar.ganz(x2))
                  {
                    r = Skalar.ggt(Skalar.runde(x1), Skalar.runde(x2));
                  }
                  else
                  {
                    r = 1.0;
                  }
                  break;
                }
                case '\u2227':  // log. und, AND     logisch   (0,1)
                {
                  if (Skalar.logisch(x1) && Skalar.logisch(x2))
                  {
                    r = Skalar.und(x1, x2);
                  }
                  else
                  {
                    korrekt=15;
                  }
                  break;
                }
                case '\u2228':  // log. oder, OR     logisch   (0,1)
                {
                  if (Skalar.logisch(x1) && Skalar.logisch(x2))
                  {
                    r = Skalar.oder(x1, x2);
                  }
                  else
                  {
                    korrekt=15;
                  }
                  break;
                }
                case '\u22BB':  // log. entweder, XOR       
                {
                  if (Skalar.logisch(x1) && Skalar.logisch(x2))
                  {
                    r = Skalar.entweder(x1, x2);
                  }
                  else
                  {
                    korrekt=15;
                  }
                  break;
                }
                case '\u2192':  // logisch folgt(x, y)   // Implikation
                {
                  if (Skalar.logisch(x1)&&Skalar.logisch(x2))
                  {
                    r = Skalar.folgt(x1, x2);
                  }
                  else
                  {
                    korrekt=15;
                  }
                  break;
                }
                default:
                {
                  korrekt = 19;
                  break;
                }
              }
            }
            else if (dim1 == dim2 && (dim1 == 2 || dim1 == 3))
            {
              dim = dim1;
              // u1 is the right operand and u2 the left, which is why subtraction passes (u2, u1)
              // to get left minus right.
              Vektor u2 = new Vektor(dim2, objS2);
              Vektor u1 = new Vektor(dim1, objS1);
              switch (e)
              {
                case '+':  // Addition
                {
                  v = u1.add(dim, u1, u2);
                  break;
                }
                case '-':  // Subtraktion
                {
                  v = u1.sub(dim, u2, u1);  // u2 - u1
                  break;
                }
                case '*':  // Multiplikation
                case '\u00B7':
                case '\u2022':  // skap
                case '\u2219':  // skap
                {
                  r = u1.skap(u1, u2);
                  dim = 1;
                  break;
                }
                case '\u00D7':  //  Vektorprodukt
                {
                  // The cross product needs 3-component vectors; 2-component ones give status 31.
                  if (dim == 3)
                  {
                    v = u1.vekp(u2, u1);
                  }
                  else
                  {
                    korrekt = 31;
                  }
                  break;
                }
                default:
                {
                  korrekt = 39;
                  break;
                }
              }
            }
            else if (dim1 == dim2 && (dim1 == 4 || dim1 == 9))
            {
              dim = dim1;
              Matrix m2 = new Matrix(dim2, objS2);
              Matrix m1 = new Matrix(dim1, objS1);
              switch (e)
              {
                case '+':  // Addition
                {
                  m = m1.add(dim, m1, m2);
                  break;
                }
                case '-':  // Subtraktion
                {
                  m = m2.sub(dim, m2, m1);  // m2 - m1
                  break;
                }
                case '*':  // Multiplikation
                case '\u00B7':
                case '\u2022':  // mul
                case '\u2219':  // mul
                {
                  m = m1.mul(dim, m1, m2);
                  break;
                }
                default:
                {
                  korrekt = 49;
                  break;
                }
              }
            }
            else if (dim2 == 4 && dim1 == 2 || dim2 == 9 && dim1 == 3)
            {
              dim = dim1;
              v = new Vektor(dim1, objS1);
              Matrix m1 = new Matrix(dim2, objS2);
              switch (e)
              {
                case '*':  // Multiplikation
                case '\u00B7':
                case '\u2022':  // mul
                case '\u2219':  // mul
                {
                  v = Vektor.mul(dim, m1, v);
                  break;
                }
                default:
                {
                  korrekt = 39;
                  break;
                }
              }
            }
            else if (dim2 == 1 && (dim1 == 2 || dim1 == 3))
            {
              dim = dim1;
              Vektor u2 = new Vektor(dim2, objS2);
              Vektor u1 = new Vektor(dim1, objS1);
              switch (e)
              {
                case '*':  // Multiplikation
                case '\u00B7':
                case '\u2022':
                case '\u2219':
                {
                  v = u1.mul1(dim, u2, u1);
                  break;
                }
                default:
                {
                  korrekt = 39;
                  break;
                }
              }
            }
            else if (dim2 == 1 && (dim1 == 4 || dim1 == 9))
            {
              dim = dim1;
              Vektor u2 = new Vektor(dim2, objS2);
              Matrix m1 = new Matrix(dim1, objS1);
              switch (e)
              {
                case '*':  // Multiplikation
                case '\u00B7':
                case '\u2022':  // mul
                case '\u2219':
                {
                  m = m1.mul1(dim, u2, m1);
                  break;
                }
                default:
                {
                  korrekt = 49;
                  break;
                }
              }
            }
            else if (dim1 == 1 && (dim2 == 2 || dim2 == 3))
            {
              dim = dim2;
              Vektor u2 = new Vektor(dim2, objS2);
              Vektor u1 = new Vektor(dim1, objS1);
              switch (e)
              {
                case '*':  // Multiplikation
                case '\u00B7':
                case '\u2022':
                case '\u2219':
                {
                  v = u2.mul2(dim, u2, u1);
                  break;
                }
                case '/':  // Division  
                {
                  if (!Skalar.klein(u1.x))
                  {
                    v = u2.div(dim, u2, u1);
                  }
                  else
                  {
                    korrekt = 13;
                  }
                  break;
                }
                case '^':  // Potenzieren nur ganzzahliger exponent 2 !!! und nur 2,3-dim
                {
                  if (!Skalar.ganz(u1.x) || Skalar.runde(u1.x) != 2)
                  {
                    korrekt = 34;
                  }
                  else
                  {		
                    r = u2.skap(u2, u2);
                    dim = 1;
                  }
                  break;
                }
                case '_':  // Komponentenzugriff
                {
                  if (!Skalar.ganz(u1.x) || Skalar.runde(u1.x) > dim2)
                  {
                    korrekt = 34;
                  }
                  else
                  {		
                    r = u2.ind(dim, u2, Skalar.runde(u1.x));
                    dim = 1;
                  }
                  break;
                }
                case '…':  // Numerische Festlegung
                {
                  if (u1.x < 0||!Skalar.ganz(u1.x)||!(u1.x <= Funktion.maxNum))
                  {
                    korrekt = 12;
                  }
                  else
                  {
                    v = u2;
                    Funktion.numerisch = Skalar.runde(u1.x);
                  }
                  break;
                }
                default:
                {
                  korrekt = 39;
                  break;
                }
              }
            }
            else if (dim1 == 1 && (dim2 == 4 || dim2 == 9))
            {
              dim = dim2;
              Matrix m2 = new Matrix(dim2, objS2);
              Vektor u1 = new Vektor(dim1, objS1);
              switch (e)
              {
                case '*':  // Multiplikation
                case '\u00B7':
                case '\u2022':
                case '\u2219':
                {
                  m = m2.mul1(dim, u1, m2);
                  break;
                }
                case '/':  // Division  
                {
                  if (!Skalar.klein(u1.x))
                  {
                    m = m2.div(dim, m2, u1);
                  }
                  else
                  {
                    korrekt = 13;
                  }
                  break;
                }
                case '^':  // Potenzieren nur mit ganzzahligem Exponenten > -2
                {
                  // Matrix powers need a whole exponent greater than -2, so -1 is the smallest
                  // allowed.
                  if (!Skalar.ganz(u1.x) || u1.x <= -2)
                  {
                    korrekt = 42;
                  }
                  else
                  {		
                    m = m2.hoch(dim, m2, u1);
                  }
                  break;
                }
                case '_':  // Komponentenzugriff
                {
                  // The index is read as two digits, row·10 + column. For 3×3, 23 gives row 23/10
                  // = 2 and column 23%10 = 3, both within √9 = 3.
                  if (!Skalar.ganz(u1.x) || Skalar.runde(u1.x)/10 > Math.sqrt(dim2) || Skalar.runde(u1.x)%10 > Math.sqrt(dim2))
                  {
                    korrekt = 44;
                  }
                  else
                  {		
                    r = m2.ind(dim, m2, Skalar.runde(u1.x));
                    dim = 1;
                  }
                  break;
                }
                case '…':  // Numerische Festlegung
                {
                  if (!Skalar.ganz(u1.x)||!(u1.x <= Funktion.maxNum))
                  {
                    korrekt = 12;
                  }
                  else
                  {
                    m = m2;
                    Funktion.numerisch = Skalar.runde(u1.x);
                  }
                  break;
                }
                default:
                {
                  korrekt = 49;
                  break;
                }
              }
            }
            else
            {
              // Any other pairing of dimensions is rejected with status 9.
              korrekt = 9;
            }
            // dim may have been set to 1 by a case with a scalar result, so r is pushed instead of
            // v or m.
            stapelWert(stapel, dim, r, v, m);
          }
          // Mit drei Operanden verknüpft, hier nur If (mit einem Symbol)          
          else if (stapel.size() >= 3 && operation3(e))
          {
            // Pops three values for the condition symbol: the bottom one is the condition x1, then
            // x2 and x3 above it, which Skalar.bedingung combines. It only evaluates when the
            // condition passes Skalar.logisch.
            Object obj1 = stapel.pop();
            String objS1 = obj1+"";
            Object obj2 = stapel.pop();
            String objS2 = obj2+"";
            Object obj3 = stapel.pop();
            String objS3 = obj3+"";

            dim1 = dimension(objS1);
            dim2 = dimension(objS2);
            dim3 = dimension(objS2);

            if (dim1 == 1 && dim2 == 1 && dim3 == 1)
            {
              x3 = (Double) obj1;
              x2 = (Double) obj2;
              x1 = (Double) obj3;
              
              if (Skalar.logisch(x1))
              {
            	  r = Skalar.bedingung(x1, x2, x3);
              }
            }
            stapelWert(stapel, dim, r, v, m);
          }
          else if (ziffer(e) || punkt(e))
          {
            dim = 1;
            // A number token is parsed through a one-component Vektor, and its x component is
            // taken.
            r = new Vektor(dim, es).x;
            stapelWert(stapel, dim, r, v, m);
          }
          else if (vekaufklammer(e))
          {
            // A bracket literal is pushed as a vector or a matrix according to dimension; any
            // other shape gives status 32.
            dim = dimension(es);
            if (dim == 2 || dim ==3)
            {
              v = new Vektor(dim, es);
              stapelWert(stapel, dim, r, v, m);
            }
            else if (dim == 4 || dim == 9)
            {
              m = new Matrix(dim, es);
              stapelWert(stapel, dim, r, v, m);
            }
            else
            {
              korrekt = 32;
            }
          }
          else if (vekvariable(e))
          {
            switch (e)
            {
              case 'U':
              {
                v = Geopro.vekwert[0];
                break;
              }
              case 'V':
              {
                v = Geopro.vekwert[1];
                break;
              }
              case 'W':
              {
                v = Geopro.vekwert[2];
                break;
              }
              case 'X':
              {
                v = Geopro.vekwert[3];
                break;
              }
              case 'Y':
              {
                v = Geopro.vekwert[4];
                break;
              }
              case 'Z':
              {
                v = Geopro.vekwert[5];
                break;
              }
              default:
              {
                korrekt=38;
                break;
              }
            }
            // The pushed dimension comes from the stored vector itself.
            dim = v.dim;
            stapelWert(stapel, dim, r, v, m);         
          }
    
          else if (variable(e))
          {
            dim = 1;
            switch (e)
            {
              case '\'':
              {
                // The apostrophe gives 180/π, the factor from radians to degrees, and ° below
                // gives π/180.
                r = 180.0/Math.PI;
                break;
              }
              case 'a':
              {
                r = aWert;
                break;
              }
              case 'b':
              {
                r = bWert;
                break;
              }
              case 'c':
              {
                r = cWert;
                break;
              }
              case 'd':
              {
                r = dWert;
                break;
              }
              case 'e':
              {
                r=Math.E;
                break;
              }
              case 't':  // Zeit
              {
                r = tWert;
                break;
              }
              case '®':
              {
                r = Skalar.runde(20.0*Math.random())-10;
                break;
              }
              case '°':
              {
                r = Math.PI/180.0;
                break;
              }
              case '@':
              {
                // @ reads Geopro.lWert, which this method sets to every scalar result. A later
                // term can therefore reuse the previous answer.
                r = Geopro.lWert;
                break;
              }
              case '\u03B1':
              {
                r = Geopro.wert[20];
                break;
              }
              case '\u03B2':
              {
                r = Geopro.wert[21];
                break;
              }
              case '\u03B3':
              {
                r = Geopro.wert[22];
                break;
              }
              case '\u03B4':
              {
                r = Geopro.wert[23];
                break;
              }
              case '\u03B5':
              {
                r = Geopro.wert[24];
                break;
              }
              case 'π':  
              {
                r = Math.PI;
                break;
              }
              case '\u03C6':
              {
                r = Geopro.wert[25];
                break;
              }
              case '\u03BC':
              {
                r = Geopro.wert[26];
                break;
              }
              case '\u03C3':
              {
                r = Geopro.wert[27];
                break;
              }
              case 'u':
              {
                r = Geopro.wert[14];
                break;
              }
              case 'v':
              {
                r = Geopro.wert[15];
                break;
              }
              case 'w':
              {
                r = Geopro.wert[16];
                break;
              }
              case 'x':
              {
                r = Geopro.wert[17];
                break;
              }
              case 'y':
              {
                r = Geopro.wert[18];
                break;
              }
              case 'z':
              {
                r = Geopro.wert[19];
                break;
              }
              case 'f':
              {
                r = Geopro.wert[0];
                break;
              }
              case 'g':
              {
                r = Geopro.wert[1];
                break;
              }
              case 'h':
              {
                r = Geopro.wert[2];
                break;
              }
              case 'i':
              {
                r = Geopro.wert[3];
                break;
              }
              case 'j':
              {
                r = Geopro.wert[4];
                break;
              }
              case 'k':
              {
                r = Geopro.wert[5];
                break;
              }
              case 'l':
              {
                r = Geopro.wert[6];
                break;
              }
              case 'm':
              {
                r = Geopro.wert[7];
                break;
              }
              case 'n':
              {
                r = Geopro.wert[8];
                break;
              }
              case 'o':
              {
                r = Geopro.wert[9];
                break;
              }
              case 'p':
              {
                r = Geopro.wert[10];
                break;
              }
              case 'q':
              {
                r = Geopro.wert[11];
                break;
              }
              case 'r':
              {
                r = Geopro.wert[12];
                break;
              }
              case 's':
              {
                r = Geopro.wert[13];
                break;
              }
              default:
              {
                korrekt = 17;
                break;
              }
            }     
            // A variable whose value lies within Skalar.klein of Geopro.undef counts as undefined
            // and gives status 17.
            if (Skalar.klein(r-Geopro.undef))
            {
              korrekt = 17;
            }
            stapelWert(stapel, dim, r, v, m);
          }
          else
          {
            // The character is allowed but matched no branch, for example an operator with too few
            // values on the stack; this gives status 18.
            korrekt = 18;
          }
        }
        else
        {
          korrekt = 2;
        }
      }
    }
    catch (Exception ex)
    {
      // Any exception inside the loop ends with status 18. This includes a (Double) cast of a
      // vector or matrix value and an EmptyStackException from a functional popping more values
      // than exist.
      korrekt=18;
    }
    dim = 0;
    // A valid term leaves exactly one value; more than one means operands were left unused.
    if (stapel.size() > 1)
    {
        korrekt = 1;
    }
    
    if (korrekt == 0) // vorher kein Rechenfehler, wenn nur ein Element (auf dem Stack) übrig bleibt
    {
      Object res = stapel.elementAt(0);
      String sres = res+"";
      dim = dimension(sres);
      switch (dim)
      {
        case 0:
        {
          this.rResultat = Geopro.undef;
          break;
        }
        case 1:
        {
          // The scalar is parsed from its string with Skalar.bruchzahl, copied to Geopro.lWert for
          // the @ variable, and also kept as a one-component vector.
          this.rResultat = Skalar.bruchzahl(sres);
          Geopro.lWert = this.rResultat;
          this.vResultat = new Vektor(1, sres);
          break;
        }
        case 2:
        case 3:
        {
          this.vResultat = new Vektor(dim, sres);
          break;
        }
        case 4:
        case 9:
        {
          this.mResultat = new Matrix(dim, sres);
          break;
        }
      }
    }
    // Returns 0 whenever an error occurred, because dim was reset to 0 before the result was read.
    return dim;
  }
}
