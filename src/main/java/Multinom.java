/*
 * Represents polynomials in the letters a to z with Bruch coefficients, stored as two parallel
 * stacks of coefficients and Exponenten vectors, and evaluates postfix expressions into them.
 * multipoly parses an input string through Funktion, counts the extra function arguments into
 * paraZahl, and passes the postfix string to vereinfachen. vereinfachen pushes numbers and letters
 * as one-term polynomials and pops operands for each operator into the arithmetic methods (und,
 * weg, mal, dur, div, mod, hoch, ggt, kgv) and the calculus methods (ableitung, integral, eval).
 * Errors are reported only through the static code korrekt, which is 0 on success; it and paraZahl
 * are shared by all calls. dur and div rely on sortiert putting the leading term first, and aus
 * renders a result as text, optionally factored through ausklammern and bleibsel.
 */
import java.math.BigInteger;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * A polynomial is the sum of the terms koef[i] times the variables raised to expo[i]; every method
 * here is static and works on the two stacks of its arguments, not on this object's inherited
 * Bruch state.
 */
class Multinom extends Bruch {
	/**
	 * Coefficients, parallel to expo: index i of koef belongs to index i of expo, and the code
	 * here always adds or swaps the two together. A polynomial with no terms counts as zero.
	 */
	Stack koef = new Stack();
	Stack expo = new Stack();
	/**
	 * Commas counted by parameterZahl for the last string given to multipoly; vereinfachen reads
	 * it to decide how many operands ¡ takes.
	 */
	static int paraZahl = 0;
	static char arg = 'x';
	/**
	 * Number of exponent slots, one per letter a to z; max - 3 is slot 23, the letter x, which
	 * serves as the default variable.
	 */
	static int max = 26;
	/**
	 * Brackets and multiplication dot that the factored form of aus puts around and before the
	 * cofactor.
	 */
	static String ka = "(";
	static String kz = ")";
	static String pkt = "\u00b7";
	static String blk = " ";
	static String zahlstrich = "/";
	static String bruchstrich = "//";
	/**
	 * Status of the last operation: 0 means success, any other value is an error code set
	 * somewhere below. Every method writes this one static field, so it must be read right after
	 * the call.
	 */
	static int korrekt = 0;

	static void ut(Multinom p) {
		System.out.println(aus(p, false, 0));
	}

	Multinom() {
	}

	/**
	 * One-term polynomial 1 times variable nr; nr must be a slot in 0..max-1. ableitung and
	 * integral use it to build a unit exponent vector.
	 */
	Multinom(int nr) {
		Exponenten e = new Exponenten();
		e.exp[nr] = 1;
		koef.addElement(new Bruch(BigInteger.ONE));
		expo.addElement(e);
	}

	Multinom(char c) {
		// Only 'a' to 'z' map into slots 0 to 25, so 'x' becomes slot 23.
		int nr = c - 'a';
		Exponenten e = new Exponenten();
		e.exp[nr] = 1;
		koef.addElement(new Bruch(BigInteger.ONE));
		expo.addElement(e);
	}

	/**
	 * Constant polynomial holding b as its single term; vereinfachen wraps each number token this
	 * way.
	 */
	Multinom(Bruch b) {
		Exponenten e = new Exponenten();
		e.exp[0] = 0;
		koef.addElement(b);
		expo.addElement(e);
	}

	Multinom(Bruch b, Exponenten e) {
		// Stores b and e themselves, so later writes into e, as eval makes, show through in this
		// polynomial.
		koef.addElement(b);
		expo.addElement(e);
	}

	/**
	 * Counts commas before the first ')' that follows one and so gives the number of extra
	 * function arguments. vereinfachen uses this to choose which form of ¡ applies.
	 */
	static int parameterZahl(String s) {
		int p = 0;
		for (int i = 0; i < s.length(); i++) {
			// The break needs p > 0, so a ')' before any comma does not stop the count:
			// "(a)+b(c,d)" skips the first ')', counts one comma, stops at the next ')' and
			// returns 1.
			if (s.charAt(i) == ')' && p > 0)
				break;
			if (s.charAt(i) == ',')
				p++;
		}
		return p;
	}

	static Multinom multipoly(String s) {
		Multinom multipoly = new Multinom();
		try {
			Funktion f = new Funktion(s);
			// Funktion reports syntax errors through its own static korrekt, checked after parsing
			// and again after umwandeln builds the postfix string.
			if (Funktion.korrekt == 0) {
				String f_postfix = f.umwandeln();
				if (Funktion.korrekt == 0) {
					korrekt = 0;
					// paraZahl must be set before vereinfachen runs, because it picks the branch
					// for ¡ from it.
					paraZahl = parameterZahl(s);
					multipoly = vereinfachen(f_postfix);
				} else
					korrekt = Funktion.korrekt;
			} else {
				// vereinfachen resets korrekt to 0, so the code 1 has to be written after the
				// call; the result is the empty polynomial.
				multipoly = vereinfachen("");
				korrekt = 1;
			}
		} catch (Exception ex) {
			korrekt = 1;
		}
		return multipoly;
	}

	/**
	 * True when no term with a nonzero coefficient has positive degree, so a polynomial with no
	 * terms, or 0·x plus 5, also counts as a number.
	 */
	static boolean zahl(Multinom p) {
		boolean is = false;
		if (ordnung(p) == 0)
			is = true;
		return is;
	}

	static boolean nul(Multinom p) { // P == 0
		// Starts true, so a polynomial with no terms is zero as well.
		boolean is = true;
		int n = p.koef.size();
		for (int i = 0; i < n; i++) {
			if (!Bruch.nul((Bruch) p.koef.elementAt(i)))
				is = false;
		}
		return is;
	}

	static boolean eins(Multinom p) { // P == 1
		boolean is = false;
		// Looks only at term 0, so p needs at least one term and its constant value must sit
		// there.
		if (zahl(p) && Bruch.eins((Bruch) p.koef.elementAt(0)))
			is = true;
		return is;
	}

	static boolean meins(Multinom p) { // P == -1
		boolean is = false;
		if (zahl(p) && Bruch.meins((Bruch) p.koef.elementAt(0)))
			is = true;
		return is;
	}

	static boolean ganz(Multinom p) {
		boolean is = false;
		// hoch uses this to require an integer exponent.
		if (zahl(p)) {
			Bruch b = (Bruch) p.koef.elementAt(0);
			if (Bruch.ganz(b))
				is = true;
		}
		return is;
	}

	static int variable(Multinom p) { // Nr. der Variablen, nur fuer Monome
		int nr = -1; // kein Monom
		// Any term count other than one, including zero, keeps -1; for one term the slot comes
		// from Exponenten.nummer.
		int n = p.koef.size();
		if (n == 1) {
			Exponenten e = (Exponenten) p.expo.elementAt(0);
			nr = Exponenten.nummer(e);
		}
		return nr;
	}

	static int univariat(Multinom p) {
		// Gives the slot of the single variable of p, or -1 when term 0 has none or several, or a
		// later term uses another; later constant terms are allowed. Example: x^2 + 3x + 1 gives
		// 23, while xy + 1 gives -1 at once since term 0 has two variables.
		int nr = -1, s = -1;
		Exponenten e = new Exponenten();
		// Term 0 is read without a size check, so p must have at least one term.
		e = (Exponenten) p.expo.elementAt(0);
		int anz = 0;
		// Any later term that uses a different variable ends the check with -1.
		for (int j = 0; j < max; j++) {
			if (e.exp[j] > 0) {
				s = j;
				anz++;
			}
		}
		if (anz == 1) {
			nr = s;
			int n = p.koef.size();
			for (int i = 1; i < n; i++) {
				e = (Exponenten) p.expo.elementAt(i);
				for (int j = 0; j < max; j++) {
					if (j == s) {
						if (e.exp[j] > 0)
							nr = s;
					} else {
						if (e.exp[j] > 0)
							return -1;
					}
				}
			}
			return nr;
		}
		return nr;
	}

	static boolean uni(Multinom p, Multinom q) {
		boolean is = false;
		int i = univariat(p);
		int j = univariat(q);
		// Both must be univariate in the same variable; for ∪ and ∩ vereinfachen falls back to the
		// constant 1 otherwise.
		if (i == j && i >= 0)
			is = true;
		return is;
	}

	static boolean monom(Multinom p) {
		int n = p.koef.size();
		if (n == 1)
			return true;
		return false;
	}

	static Multinom neg(Multinom p) { // - P
		Multinom r = new Multinom();
		Bruch b = new Bruch();
		int n = p.koef.size();
		for (int i = 0; i < n; i++) {
			b = (Bruch) p.koef.elementAt(i);
			b = Bruch.neg(b);
			r.koef.addElement(b);
			// The result holds p's own Exponenten objects, not new ones.
			r.expo.addElement((Exponenten) p.expo.elementAt(i));
		}
		return r;
	}

	static Multinom und(Multinom p, Multinom q) { // P + Q
		Multinom r = new Multinom();
		int n = p.koef.size();
		int m = q.koef.size();
		boolean pp[] = new boolean[n];
		boolean qq[] = new boolean[m];
		// pp and qq mark which terms of p and q have found a partner with an equal exponent
		// vector.
		for (int i = 0; i < n; i++) {
			pp[i] = false;
			for (int j = 0; j < m; j++)
				qq[j] = false;
		}
		Bruch b = new Bruch();
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < m; j++) {
				if (Exponenten.gleich((Exponenten) p.expo.elementAt(i), (Exponenten) q.expo.elementAt(j))) {
					b = Bruch.und((Bruch) p.koef.elementAt(i), (Bruch) q.koef.elementAt(j));
					// A sum of zero is dropped, but both terms stay marked, so neither is copied
					// later. Example: 2x + 3 plus -2x + y cancels the x terms, then appends 3 and
					// y.
					if (!Bruch.nul(b)) {
						r.koef.addElement(b);
						r.expo.addElement((Exponenten) p.expo.elementAt(i));
					}
					pp[i] = true;
					qq[j] = true;
				}
			}
		}
		// Unmatched terms follow as they are, those of p first, then those of q; the result is not
		// sorted.
		for (int i = 0; i < n; i++) {
			if (!pp[i]) {
				r.koef.addElement((Bruch) p.koef.elementAt(i));
				r.expo.addElement((Exponenten) p.expo.elementAt(i));
			}
		}
		for (int j = 0; j < m; j++) {
			if (!qq[j]) {
				r.koef.addElement((Bruch) q.koef.elementAt(j));
				r.expo.addElement((Exponenten) q.expo.elementAt(j));
			}
		}
		return r;
	}

	static Multinom weg(Multinom p, Multinom q) { // P - Q
		Multinom r = new Multinom();
		r = und(p, neg(q));
		return r;
	}

	static Multinom mal(Multinom p, Multinom q) { // P * Q
		Multinom r = new Multinom();
		int n = p.koef.size();
		int m = q.koef.size();
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < m; j++) {
				Multinom s = new Multinom();
				Bruch a = (Bruch) p.koef.elementAt(i);
				Bruch b = (Bruch) q.koef.elementAt(j);
				// Zero coefficients are skipped so no zero term enters the product.
				if (!Bruch.nul(a) && !Bruch.nul(b)) {
					s.koef.addElement(Bruch.mal(a, b));
					s.expo.addElement(Exponenten.und((Exponenten) p.expo.elementAt(i), (Exponenten) q.expo.elementAt(j)));
					// Adding each one-term product through und merges like terms at once: (x +
					// 1)(x - 1) gives x^2, then -x, then x, which cancels it, then -1, leaving x^2
					// - 1.
					r = und(r, s);
				}
			}
		}
		return r;
	}

	static Multinom dur(Multinom p, Multinom q) { // || P / Q if (r*Q == P)
		Multinom r = new Multinom();
		int n = p.koef.size();
		int m = q.koef.size();
		// sortiert reorders p and q in place and returns them, so pp is p and qq is q, and each
		// leading term sits at index 0.
		Multinom pp = sortiert(p);
		Multinom qq = sortiert(q);
		Bruch b = (Bruch) qq.koef.elementAt(0);
		Bruch a = new Bruch();
		// A constant divisor divides every coefficient by b; since pp is p, p.expo lines up with
		// pp.koef.
		if (zahl(qq)) {
			if (!Bruch.nul(b)) {
				for (int i = 0; i < n; i++) {
					Multinom s = new Multinom();
					a = (Bruch) pp.koef.elementAt(i);
					s.koef.addElement(Bruch.dur(a, b));
					s.expo.addElement((Exponenten) p.expo.elementAt(i));
					r = und(r, s);
				}
				return r;
			} else {
				// Division by the constant zero leaves r empty with code 13.
				korrekt = 13;
				return r;
			}
		} else {
			if (nul(pp)) { // P = 0 => r = 0
				r = new Multinom(new Bruch(0L));
				return r;
			} else { // Q und P sind Polynome
				boolean teilbar = true;
				boolean fertig = false;
				a = (Bruch) pp.koef.elementAt(0);
				Exponenten e = (Exponenten) pp.expo.elementAt(0);
				Exponenten f = (Exponenten) qq.expo.elementAt(0);
				// Long division by leading terms: (x^2 - 1) / (x - 1) takes x^2 / x = x, leaves
				// x^2 - 1 - (x^2 - x) = x - 1, then takes 1 and leaves 0, giving x + 1.
				while (teilbar && !fertig) {
					teilbar = Exponenten.teilbar(e, f);
					if (teilbar) {
						Multinom s = new Multinom();
						s.koef.addElement(Bruch.dur(a, b));
						s.expo.addElement(Exponenten.weg(e, f));
						r = und(r, s);
						// Subtracting s·Q and re-sorting puts the next leading term at index 0; pp
						// is now a new polynomial, so p is not reordered again.
						pp = sortiert(weg(pp, mal(qq, s)));
						if (!nul(pp)) {
							a = (Bruch) pp.koef.elementAt(0);
							e = (Exponenten) pp.expo.elementAt(0);
						} else
							fertig = true;
					}
				}
				// The loop ended on a leading term not divisible by Q's, so code 37 marks a
				// division that was not exact; r holds the quotient found so far.
				if (!teilbar)
					korrekt = 37;
				return r;
			}
		}
	}

	static Multinom div(Multinom p, Multinom q) { // eventuell || P / Q
		Multinom r = new Multinom();
		int n = p.koef.size();
		int m = q.koef.size();
		Multinom pp = sortiert(p);
		Multinom qq = sortiert(q);
		Bruch b = (Bruch) qq.koef.elementAt(0);
		Bruch a = new Bruch();
		// Same steps as dur, but with Bruch.div, and an inexact division is not an error: the loop
		// just stops, leaving the rest for mod.
		if (zahl(qq)) {
			if (!Bruch.nul(b)) {
				Bruch c = new Bruch();
				for (int i = 0; i < n; i++) {
					a = (Bruch) pp.koef.elementAt(i);
					c = Bruch.div(a, b);
					// With a Bruch argument nul resolves to the inherited Bruch.nul; a zero
					// quotient coefficient is left out.
					if (!nul(c)) {
						Multinom s = new Multinom();
						s.koef.addElement(c);
						s.expo.addElement((Exponenten) p.expo.elementAt(i));
						r = und(r, s);
					}
				}
				return r;
			} else {
				korrekt = 13;
				return r;
			}
		} else {
			if (nul(pp)) { // P = 0 => r = 0
				r = new Multinom(new Bruch(0L));
				return r;
			} else { // Q und P sind Polynome
				boolean teilbar = true;
				boolean fertig = false;
				a = (Bruch) pp.koef.elementAt(0);
				Exponenten e = (Exponenten) pp.expo.elementAt(0);
				Exponenten f = (Exponenten) qq.expo.elementAt(0);
				// Ends when the remainder is zero, its leading term is not divisible by Q's, or
				// the quotient coefficient is zero; none of these sets korrekt.
				while (teilbar && !fertig) {
					teilbar = Exponenten.teilbar(e, f);
					if (teilbar) {
						Bruch c = Bruch.div(a, b);
						if (!nul(c)) {
							Multinom s = new Multinom();
							s.koef.addElement(c);
							s.expo.addElement(Exponenten.weg(e, f));
							r = und(r, s);
							pp = sortiert(weg(pp, mal(qq, s)));
							if (!nul(pp)) {
								a = (Bruch) pp.koef.elementAt(0);
								e = (Exponenten) pp.expo.elementAt(0);
							} else
								fertig = true;
						} else
							fertig = true;
					} else
						fertig = true;
				}
				return r;
			}
		}
	}

	static Multinom mod(Multinom p, Multinom q) {
		Multinom r = new Multinom();
		// Whatever div could not divide remains here as P - Q·div(P, Q).
		r = weg(p, mal(q, div(p, q)));
		return r;
	}

	static Multinom hoch(Multinom p, Multinom q) { // P ^ Q, Q ganzzahlig
		Multinom r = new Multinom(new Bruch(BigInteger.ONE));
		if (ganz(q)) {
			Bruch az = (Bruch) p.koef.elementAt(0);
			Bruch bz = (Bruch) q.koef.elementAt(0);
			// Takes the integer numerators (field z) of the first coefficients; m is only tested
			// for zero. intValue keeps only the low 32 bits, so a huge exponent becomes a
			// different int.
			int m = az.z.intValue();
			int n = bz.z.intValue();
			// Zero raised to 0 or to a negative power sets code 12 and returns 1.
			if (m == 0 && n <= 0) {
				korrekt = 12;
			} else { // a != 0 or b > 0
				if (zahl(p)) {
					Bruch c = Bruch.hoch(az, n);
					r = new Multinom(c);
				} else { // P != Zahl, Q int
					if (n >= 0) {
						// Repeated multiplication starting from 1: (x + 1)^2 gives x + 1, then x^2
						// + 2x + 1. A negative exponent sets 35 and a non-integer one 34, both
						// returning 1.
						for (int i = 0; i < n; i++)
							r = mal(r, p);
					} else
						korrekt = 35;
				}
			}
		} else
			korrekt = 34;
		return r;
	}

	static Multinom ggt(Multinom p, Multinom q) { // euklidischer Algorithmus
		// Euclid by recursion: stops when the remainder is zero and returns the last divisor as it
		// is, without scaling.
		if (nul(q))
			return p;
		return ggt(q, mod(p, q));
	}

	static Multinom kgv(Multinom p, Multinom q) {
		// Product divided by the gcd; dur sets code 37 if that division is not exact.
		return dur(mal(p, q), ggt(p, q));
	}

	static Multinom ableitung(Multinom p, int nr) { // Ableitung nach der Variablen nr
		Multinom r = new Multinom();
		int n = p.koef.size();
		Bruch b = new Bruch();
		Exponenten e = new Exponenten();
		Bruch a = new Bruch();
		Exponenten f = new Exponenten();
		Multinom q = new Multinom(nr);
		// ee is the unit vector for slot nr, subtracted from every exponent.
		Exponenten ee = (Exponenten) q.expo.elementAt(0);
		for (int i = 0; i < n; i++) {
			b = (Bruch) p.koef.elementAt(i);
			e = (Exponenten) p.expo.elementAt(i);
			// Coefficient times the exponent of the variable: 3x^2y by x gives 3·2 = 6 and
			// exponent x^1y, so 6xy.
			a = Bruch.mal(b, new Bruch(e.exp[nr]));
			f = Exponenten.weg(e, ee);
			// Terms without the variable get coefficient 0 and are dropped, so their shifted
			// exponent is discarded.
			if (!Bruch.nul(a)) {
				r.koef.addElement(a);
				r.expo.addElement(f);
			}
		}
		return r;
	}

	static Multinom ableitung(Multinom p, Multinom q) {
		Multinom r = new Multinom();
		// A numeric q means: differentiate by x (slot max - 3) and substitute q for x; otherwise q
		// must be a one-term polynomial naming the variable.
		if (zahl(q))
			r = eval(ableitung(p, max - 3), q, max - 3);
		else {
			int nr = variable(q);
			if (nr >= 0)
				r = ableitung(p, nr);
			else
				korrekt = 38; // Keine eindeutige Variable gefunden
		}
		return r;
	}

	static Multinom ableitung(Multinom p, Multinom q, Multinom a) { // ddq(p,a)
		// Differentiates by the variable of q, then substitutes a for that variable.
		Multinom r = ableitung(p, q);
		int nr = variable(q);
		if (nr >= 0)
			r = eval(r, q, a);
		else
			korrekt = 38; // Keine eindeutige Variable gefunden
		return r;
	}

	static Multinom integral(Multinom p, int nr) { // Stammfunktion nach der Variablen nr
		Multinom r = new Multinom();
		int n = p.koef.size();
		Bruch b = new Bruch();
		Exponenten e = new Exponenten();
		Bruch a = new Bruch();
		Exponenten f = new Exponenten();
		Multinom q = new Multinom(nr);
		Exponenten ee = (Exponenten) q.expo.elementAt(0);
		for (int i = 0; i < n; i++) {
			b = (Bruch) p.koef.elementAt(i);
			e = (Exponenten) p.expo.elementAt(i);
			// Divides by the raised exponent: 6x^2 gives 6/3 = 2 with exponent 3, so 2x^3, and a
			// constant 5 gives 5x. No constant is added.
			a = Bruch.dur(b, new Bruch(e.exp[nr] + 1));
			f = Exponenten.und(e, ee);
			// Terms with a zero coefficient are left out.
			if (!Bruch.nul(b)) {
				r.koef.addElement(a);
				r.expo.addElement(f);
			}
		}
		return r;
	}

	static Multinom integral(Multinom p, Multinom q) {
		Multinom r = new Multinom();
		// A numeric q means: antiderivative in x, evaluated at q; otherwise integrate by the
		// variable q names.
		if (zahl(q))
			r = eval(integral(p, max - 3), q, max - 3);
		else {
			int nr = variable(q);
			if (nr >= 0)
				r = integral(p, nr);
			else
				korrekt = 38; // Keine eindeutige Variable gefunden
		}
		return r;
	}

	static Multinom integral(Multinom p, Multinom q, Multinom a) { // int(p,dq,a)
		Multinom r = new Multinom();
		if (zahl(a)) {
			// With q numeric too, this is the definite integral in x from q to a: for 2x, q = 0
			// and a = 3, x^2 gives 9 - 0 = 9. Otherwise the antiderivative in q's variable is
			// evaluated at a.
			if (zahl(q)) {
				Multinom ra = integral(p, q);
				Multinom rb = integral(p, a);
				r = weg(rb, ra);
			} else {
				int nr = variable(q);
				if (nr >= 0) {
					Multinom rr = integral(p, nr);
					r = eval(rr, q, a);
				} else
					korrekt = 38; // Keine eindeutige Variable gefunden
			}
		} else
			korrekt = 38; // Keine eindeutige Variable gefunden
		return r;
	}

	static Multinom integral(Multinom p, Multinom q, Multinom a, Multinom b) { // dInt(p,dq,a,b)
		Multinom r = new Multinom();
		// Definite integral from a to b as the value at b minus the value at a; with a numeric q
		// the lower part at q cancels out.
		if (zahl(a) && zahl(b)) {
			Multinom ra = integral(p, q, a);
			Multinom rb = integral(p, q, b);
			r = weg(rb, ra);
		} else
			korrekt = 38; // Keine eindeutige Variable gefunden
		return r;
	}

	static Multinom eval(Multinom p, Multinom z, int nr) { // P[x->z]
		Multinom r = new Multinom();
		int n = p.koef.size();
		Bruch b = new Bruch();
		Exponenten e = new Exponenten();
		// Only a numeric z is substituted; otherwise r stays empty, which aus prints as 0.
		if (zahl(z)) {
			if (!zahl(p)) {
				Bruch a = (Bruch) z.koef.elementAt(0);
				int ex = 0;
				Multinom s = new Multinom();
				for (int i = 0; i < n; i++) {
					b = (Bruch) p.koef.elementAt(i);
					e = (Exponenten) p.expo.elementAt(i);
					ex = (int) e.exp[nr];
					// This writes into the Exponenten object p itself holds, so p loses variable
					// nr too, and the term built below uses that same object.
					e.exp[nr] = 0; // nullsetzen.
					// Coefficient times a^ex: for 3x^2 + y at x = 2, 3·4 = 12 and y keeps 2^0 = 1,
					// giving 12 + y.
					b = Bruch.mal(b, Bruch.hoch(a, ex));
					s = new Multinom();
					s.koef.addElement(b);
					s.expo.addElement((Exponenten) p.expo.elementAt(i));
					// und merges terms that have become equal: xy + y at x = 1 gives 2y.
					r = und(r, s);
				}
				return r;
			} else
				r = p; // Für zahl(p) = true
		}
		return r;
	}

	static Multinom eval(Multinom p, Multinom q, Multinom z) { // P[q := z], q ist Multinom, z Zahl
		Multinom r = new Multinom();
		int nr = variable(q);
		if (nr >= 0)
			r = eval(p, z, nr);
		else
			korrekt = 38; // Keine eindeutige Variable gefunden
		return r;
	}

	static Multinom ausklammern(Multinom p) { // r = ggt(a, b, c,....)
		Multinom r = new Multinom();
		Exponenten expo = new Exponenten();
		// Common factor: vorfaktor(p) times the slot-wise Exponenten.ggt of all exponent vectors.
		Bruch b = vorfaktor(p);
		int n = p.koef.size();
		// The first pass pairs terms 0 and 1, later passes fold in term i; with a single term the
		// loop does not run and the new Exponenten is used.
		for (int i = 1; i < n; i++)
			expo = Exponenten.ggt(i == 1 ? (Exponenten) p.expo.elementAt(0) : expo, (Exponenten) p.expo.elementAt(i));
		r = new Multinom(b, expo);
		return r;
	}

	static Multinom bleibsel(Multinom p) {
		Multinom r = new Multinom();
		// The cofactor that aus prints after the common factor: each coefficient times
		// Bruch.inv(vorfaktor(p)), each exponent minus the common exponent vector.
		Bruch b = Bruch.inv(vorfaktor(p));
		Multinom q = ausklammern(p);
		int n = p.koef.size();
		for (int i = 0; i < n; i++) {
			r.koef.addElement(Bruch.mal(b, (Bruch) p.koef.elementAt(i)));
			r.expo.addElement(Exponenten.weg((Exponenten) p.expo.elementAt(i), (Exponenten) q.expo.elementAt(0)));
		}
		return r;
	}

	// ===========================================================//
	// Verarbeitung eines Strings (Syntax) //
	// ===========================================================//
	static boolean varzeichen(char c) {
		if (c == '◊')
			return true;
		return false;
	}

	static boolean variable(char c) {
		if (c >= 'a' && c <= 'z')
			return true;
		return false;
	}

	static boolean argument(char c) {
		if (c == arg)
			return true;
		return false;
	}

	static boolean gVariable(char c) {
		// Any char in the code-point range α to ω counts; vereinfachen rejects these with code 38.
		if (c >= 'α' && c <= 'ω')
			return true; // griechische Kleinbuchstaben
		return false;
	}

	static boolean operation(char c) {
		if ((c == '<') || (c == '>') || (c == '≡') || (c == '∧') || (c == '∨')
				|| (c == '+') ||
				(c == '-') || (c == '—') || (c == '=') || (c == '*') || (c == '∙') ||
				(c == '·') || (c == '/') || (c == ':') || (c == '÷') || (c == '%') || (c == '∩')
				|| (c == '∪') || (c == '^') ||
				(c == '∩') || (c == '∪') || (c == '↓') || (c == '…'))
			return true;
		return false;
	}

	static boolean Funktion(char c) {
		if ((c >= 'F') && (c <= 'J'))
			return true;
		return false;
	}

	static boolean operation1(char c) { // Funktionen f(var, bis)
		// '¡' also appears in operation2, operation3 and operator, and '∆' in operator;
		// vereinfachen tells them apart by paraZahl and stack size.
		if ((c == '¢') || (c == '£') || (c == '∆') || (c == '¡'))
			return true;
		return false;
	}

	static boolean operation2(char c) { // Funktionen f(var, anf, bis)
		if (c == '¡')
			return true;
		return false;
	}

	static boolean operation3(char c) { // Funktionen f(var, amin, amax, az)
		if (c == '¡')
			return true;
		return false;
	}

	static boolean operator(char c) { // Funktionen f(var)
		if ((c == '∏') ||
				(c == 'æ') || (c == 'Æ') || (c == 'ÿ') || (c == '¢') || (c == '∆') || (c == '¡')
				|| (c == '∫') || (c == 'Ω') || (c == '£'))
			return true;
		return false;
	}

	static boolean logarithmus(char c) {
		if (c == 'L')
			return true;
		return false;
	}

	static boolean erlaubt(char c) {
		// A token whose first char falls in none of these classes is rejected by vereinfachen with
		// code 9.
		if (!ziffer(c) && !punkt(c) && !variable(c) && !gVariable(c) && !vorzeichen(c) && !fakultaet(c)
				&& !varzeichen(c) && !operation(c) && !funktion(c) && !Funktion(c) && !operator(c) && !logarithmus(c))
			return false;
		return true;
	}

	static Multinom vereinfachen(String ps) { // Auswertung eines Postfix-Strings
		// Operand stack of Multinom values; each operator pops its operands and pushes its result.
		Stack stapel = new Stack();
		StringTokenizer st = new StringTokenizer(ps, " ");
		String s = "";
		Multinom z1, z2, z3, z4, multipoly = new Multinom();
		korrekt = 0;
		try {
			// Durchgehen des Strings
			while (korrekt == 0 && st.hasMoreTokens()) {
				s = st.nextToken();
				// Only the first character decides a token's kind; a number token is parsed whole
				// further down.
				char e = s.charAt(0);
				if (erlaubt(e)) {
					// Branch order matters: a char in several classes goes to the first branch
					// whose stack size and paraZahl fit, so '¡' with paraZahl 0 reaches the
					// one-operand integral. 'N' negates and 'P' keeps the operand.
					if ((stapel.size() >= 1) && vorzeichen(e)) {
						z1 = (Multinom) stapel.pop();
						switch (e) {
						case 'N':
							multipoly = neg(z1);
							break;
						case 'P':
							multipoly = z1;
							break;
						default:
							korrekt = 21;
						}
						stapel.push(multipoly);
					} else if ((stapel.size() >= 4) && operation3(e) && (paraZahl == 3)) {
						z4 = (Multinom) stapel.pop();
						z3 = (Multinom) stapel.pop();
						z2 = (Multinom) stapel.pop();
						z1 = (Multinom) stapel.pop();
						switch (e) {
						case '¡':
							multipoly = integral(z1, z2, z3, z4); // dInt(f,var,a,b)
							break;
						default:
							korrekt = 23;
						}
						stapel.push(multipoly);
					} else if ((stapel.size() >= 3) && operation2(e) && (paraZahl == 2)) {
						z3 = (Multinom) stapel.pop();
						z2 = (Multinom) stapel.pop();
						z1 = (Multinom) stapel.pop();
						switch (e) {
						case '¡':
							multipoly = integral(z1, z2, z3); // dInt(f,var,a)
							break;
						default:
							korrekt = 23;
						}
						stapel.push(multipoly);
					} else if ((stapel.size() >= 2) && operation1(e) && (paraZahl == 1)) {
						z2 = (Multinom) stapel.pop();
						z1 = (Multinom) stapel.pop();
						ut("JA");
						switch (e) {
						case '¢':
							// '¢' substitutes z2 for x.
							multipoly = eval(z1, z2, max - 3); // f[a]
							break;
						case '∆':
							multipoly = ableitung(z1, z2);
							break;
						case '¡':
							multipoly = integral(z1, z2); // (f, var)
							break;
						default:
							korrekt = 23;
						}
						stapel.push(multipoly);
					} else if ((stapel.size() >= 2) && operation(e)) {
						z2 = (Multinom) stapel.pop();
						z1 = (Multinom) stapel.pop();
						switch (e) {
						case '+':
							multipoly = und(z1, z2); // und(z1, z2)
							break;
						case '-':
						case '–':
							multipoly = weg(z1, z2); // weg(z1, z2)
							break;
						case '*':
						case '∙':
						case '·':
						case '•':
							multipoly = mal(z1, z2); // mal(z1, z2)
							break;
						case '/':
						case '÷':
							multipoly = dur(z1, z2); // dur(z1, z2)
							break;
						case ':':
							multipoly = div(z1, z2);
							break;
						case '%':
							multipoly = mod(z1, z2);
							break;
						case '^':
							multipoly = hoch(z1, z2); // hoch(z1, z2)
							break;
						case '∪':
							// kgv and ggt are formed only for two polynomials in the same single
							// variable; any other pair gives the constant 1.
							if (uni(z1, z2))
								multipoly = kgv(z1, z2);
							else
								multipoly = new Multinom(new Bruch(1L)); // 1
							break;
						case '∩':
							if (uni(z1, z2))
								multipoly = ggt(z1, z2);
							else
								multipoly = new Multinom(new Bruch(1L)); // 1
							break;
						default:
							korrekt = 23;
						}
						stapel.push(multipoly);
					} else if ((stapel.size() >= 1) && operator(e)) {
						// One-operand operators act on x, slot max - 3; '∏' passes its operand
						// through.
						z1 = (Multinom) stapel.pop();
						switch (e) {
						case '¡':
						case '∫':
							multipoly = integral(z1, max - 3); // Int[f]
							break;
						case '∏':
							multipoly = z1;
							break;
						case '∆':
							multipoly = ableitung(z1, max - 3); // ddf
							break;
						default:
							korrekt = 22;
						}
						stapel.push(multipoly);
					} else if (variable(e)) {
						// A letter becomes the one-term polynomial of that variable.
						multipoly = new Multinom(e);
						stapel.push(multipoly);
					} else if (gVariable(e)) {
						korrekt = 38; // Entschuldigung, multinome mit griech. Variablen nicht erlaubt.
						// Pushing the previous result keeps the stack shape, but the set code ends
						// the loop.
						stapel.push(multipoly);
					} else if (ziffer(e) || punkt(e)) {
						// The whole token, not just its first char, is parsed as a Bruch.
						Bruch b = new Bruch(s);
						multipoly = new Multinom(b);
						stapel.push(multipoly);
					} else {
						korrekt = 9;
					}
				} else {
					korrekt = 9;
				}
			}
			// The result is the last value computed or pushed, not a pop of the stack, and it is
			// sorted only when no error occurred.
			if (korrekt == 0)
				multipoly = sortiert(multipoly);
		} catch (Exception ex) {
			// An exception sets korrekt to 1, so the caller does not take the partial result as
			// a success.
			korrekt = 1;
		}
		return multipoly;
	}

	static Multinom sortiert(Multinom p) { // sortiert p selbst, groesster Exponent zuerst
		int n = p.koef.size();
		// r is p itself, so the swaps change p in place and the returned p is sorted.
		Multinom r = p;
		Exponenten e = new Exponenten();
		Bruch b = new Bruch();
		// Bubble sort: n passes over adjacent pairs, swapping coefficient and exponent together
		// whenever the left exponent is kleiner than the right, so the leading term ends at index
		// 0.
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n - 1; j++) {
				if (Exponenten.kleiner((Exponenten) p.expo.elementAt(j), (Exponenten) p.expo.elementAt(j + 1))) {
					e = (Exponenten) p.expo.elementAt(j + 1);
					b = (Bruch) p.koef.elementAt(j + 1);
					r.expo.setElementAt(p.expo.elementAt(j), j + 1);
					r.koef.setElementAt(p.koef.elementAt(j), j + 1);
					r.expo.setElementAt(e, j);
					r.koef.setElementAt(b, j);
				}
			}
		}
		return p;
	}

	static int ordnung(Multinom p) {
		// Highest Exponenten.grad among terms with a nonzero coefficient; 0 for no terms, which is
		// why zahl treats an empty polynomial as a number.
		int n = 0, g = 0;
		int l = p.koef.size();
		Bruch b = new Bruch();
		for (int i = 0; i < l; i++) {
			g = Exponenten.grad((Exponenten) p.expo.elementAt(i));
			b = (Bruch) p.koef.elementAt(i);
			if ((g > n) && !Bruch.nul(b))
				n = g;
		}
		return n;
	}

	static String exponent(long e) {
		String s = "";
		// Follows the global Geopro.form, not the form passed to aus: e = 3 gives "^3",
		// "<sup>3</sup>" or "^{3}", and any other form drops the exponent.
		switch (Geopro.form) {
		case 0:
			s = "^" + e;
			break; // ASCII
		case 1:
			s = "<sup>" + e + "</sup>";
			break; // SUP
		case 2:
			s = "^{" + e + "}";
			break; // LaTeX
		default:
			break;
		}
		return s;
	}

	static String aus(Multinom p, int form) {
		String minus = blk + "–" + blk;
		String plus = blk + "+" + blk;
		String alpha = "abcdefghijklmnopqrstuvwxyz";
		String s = "";
		String t = "";
		String k = "";
		String f = "";
		long e = 0;
		int l = p.koef.size();
		if (l != 0) {
			// A numeric p is printed as the sum of all its coefficients, which also folds
			// zero-coefficient terms away.
			if (zahl(p)) {
				Bruch b = new Bruch();
				for (int i = 0; i < l; i++)
					b = Bruch.und(b, (Bruch) p.koef.elementAt(i));
				s = Bruch.aus(b, form);
			} else {
				for (int i = 0; i < l; i++) {
					int ee = 0;
					t = "";
					// Builds the variable part t from slots 0 to 25, letter then exponent:
					// exponents x^2 and y^1 give "x^2y" in ASCII form.
					for (int j = 0; j < max; j++) {
						e = ((Exponenten) p.expo.elementAt(i)).exp[j];
						if (e > 0) {
							if (t.length() > 0)
								t += "";
							if (e == 1)
								t += alpha.charAt(j);
							else
								t += alpha.charAt(j) + exponent(e);
						}
					}
					if (ee == 0)
						t += "";
					k = Bruch.aus((Bruch) p.koef.elementAt(i), form);
					// k is compared as text: "0" skips the term, "1" and "-1" hide the
					// coefficient.
					if (!k.equals("0")) { // Nullglied wird verworfen
						if (k.equals("1")) { // Koeffizient: Eins
							// The first term takes a plain "-" with no blanks; later ones get " +
							// " or " – " between blanks.
							if (s.length() == 0) { // kein erstes bevor
								if (t.length() == 0)
									s += "1"; // Zahl 1
								else
									s += t;
							} else { // nicht erstes
								if (Bruch.istBruch((Exponenten) p.expo.elementAt(i)))
									s += plus + k;
								else
									s += plus + t;
							}
						} else if (k.equals("-1")) { // Koeffizient: Minus Eins
							if (s.length() == 0) { // kein erstes bevor
								if (t.length() == 0)
									s += "-1"; // Zahl -1
								else
									s += "-" + t;
							} else { // nicht erstes
								if (Bruch.istBruch((Exponenten) p.expo.elementAt(i)))
									s += minus + "1";
								else
									s += minus + t;
							}
						} // Koeffizient: anderer Koeffizient
						else {
							if (s.length() == 0) { // kein erstes bevor
								s = s + k + t;
							} else { // nicht erstes
								if (Bruch.istBruch((Exponenten) p.expo.elementAt(i))) {
									// A leading '-' in k becomes the spaced minus: k = "-2" and t
									// = "x" append " – 2x".
									if (k.indexOf('-') == 0)
										s += minus + k.substring(1);
									else
										s += plus + k;
								} else {
									if (k.indexOf('-') == 0)
										s += minus + k.substring(1) + t;
									else
										s += plus + k + t;
								}
							}
						}
					}
				}
			}
		} else
			s = "0"; // Rückgabe falls l = 0
		// Every term had coefficient 0, so the output is "0".
		if (s.length() == 0)
			s = "0"; // Inbesondere für P == 0
		return s;
	}

	static String aus(Multinom p, boolean zerlegt, int form) {
		String s = "";
		if (zerlegt) {
			if (!nul(p)) {
				// ap is the common factor and bp the cofactor printed after it.
				Multinom ap = ausklammern(p);
				Multinom bp = bleibsel(p);
				// A factor 1 prints only bp, a cofactor 1 prints only ap, and a factor -1 prints a
				// minus before bp; otherwise the result is as·(bs), without brackets when bp has
				// one term, so as = "2x" and bs = "x + 2" give "2x·(x + 2)".
				if (!eins(ap)) {
					String as = aus(ap, form);
					if (!eins(bp)) {
						String bs = aus(bp, form);
						if (!meins(ap)) {
							if (monom(bp))
								s = as + bs;
							else
								s = as + pkt + ka + bs + kz;
						} else { // Koeffizient von ap ist gleich -1
							if (monom(bp))
								s = "-" + bs;
							else
								s = "-" + ka + bs + kz;
						}
					} else { // bs == "1"
						s = aus(ap, form);
					}
				} else { // as == "1"
					s = aus(bp, form);
				}
			} else
				s = "0";
		} else
			s = aus(p, form);
		return s;
	}
}
