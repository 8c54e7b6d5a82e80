/*
 * Factors a one-variable polynomial by trial division and prints the factors and their real roots,
 * with complex roots as an option. faktorisierung splits off the ausklammern part and the primitiv
 * part and can make the rest square-free with quadratfrei. It then removes linear factors,
 * quadratic factors and, for degree 6 or 7, cubic factors, and keeps whatever is left as the last
 * factor. The factors collect in polynome in the order they are found. aus turns them into a
 * product string, and nullAus solves each factor with loesung, using closed formulas up to degree
 * 4. The static irreduzibel is written by faktorisierung and read by aus, so aus must run after
 * the faktorisierung call it reports on.
 */
import java.math.BigInteger;
import java.util.Stack;

class Faktoren extends Uninom {

	/**
	 * Factors in the order they were found. For faktorisierung results, element 0 is either the
	 * ausklammern part or the constant input, and aus and nullAus treat that element on its own.
	 */
	Stack<Uninom> polynome = new Stack<Uninom>();

	/**
	 * faktorisierung resets this to 0 and sets it to -1 for each linear, quadratic or cubic factor
	 * it removes. At the end it sets 1 if a remainder of degree above 7 that is not a monomial is
	 * left. aus reads the value for its trailing note.
	 */
	static int irreduzibel = 0;

	/**
	 * Text that loesung returns for a degree-0 factor that Skalar.klein accepts. nullAus passes it
	 * through without brackets.
	 */
	static String loesMenge = "\u211D";

	// Faktorisierung
	static Faktoren linear(Uninom p) {
		Faktoren f = new Faktoren();
		int i, j, k, anz1, anz2;
		// linearen Faktor suchen
		int grad = grad(p);
		long V, H;
		Bruch v, h;
		v = (Bruch) p.koef.firstElement();
		h = (Bruch) p.koef.lastElement();
		V = Math.abs(v.z.longValue());
		H = Math.abs(h.z.longValue());
		// Fixed capacity: the divisor lists, or the modul - 1 residues, must fit in 10000 entries.
		long[] T1 = new long[10000];
		long[] T2 = new long[10000];
		anz1 = 0;
		anz2 = 0;
		// With a modulus the residues 1..modul-1 are stored once, and the loop over z stops after
		// the first pass.
		for(long z = 1; z <= V; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T1[anz1] = j;
					anz1++;
				}
				break;
			} else {
				if((V % z) == 0) {
					T1[anz1] = z;
					anz1++;
				}
			}
		}
		for(long z = 1; z <= H; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T2[anz2] = j;
					anz2++;
				}
				break;
			} else {
				if((H % z) == 0) {
					T2[anz2] = z;
					anz2++;
					T2[anz2] = -z;
					anz2++;
				}
			}
		}
		Uninom pp = p;
		Uninom t = new Uninom(), r = new Uninom();
		// The innermost loop retries the same candidate up to grad times against the shrinking pp.
		// A repeated factor such as (x - 1)² is therefore recorded once for each multiplicity.
		for(j = 0; j < anz1; j++) {
			for(k = 0; k < anz2; k++) {
				for(i = 0; i < grad; i++) {
					t = new Uninom();
					t.koef.add(new Bruch(T1[j]));
					t.koef.add(new Bruch(T2[k]));
					t.expo.add(1);
					t.expo.add(0);
					// When nul accepts the remainder from mod, t is recorded and pp becomes
					// dur(pp, t), so later tests run on the reduced polynomial.
					r = mod(pp, t);
					if(nul(r)) {
						f.polynome.add(t);
						pp = dur(pp, t);
					}
				}
			}
		}
		return f;
	}

	/**
	 * Kronecker-style search: the values of an integer quadratic factor at -1, 0 and 1 must divide
	 * p's values there. T1, T2 and T3 therefore list the divisors of those sampled values; T2 and
	 * T3 carry both signs. T1 stays positive because the sign flip below makes a factor and its
	 * negative coincide.
	 */
	static Faktoren quadratisch(Uninom p) {
		Faktoren f = new Faktoren();
		int i, j, k, l, anz1, anz2, anz3;
		int grad;
		// quadratischen Faktor suchen
		grad = grad(p);
		long K1, K2, K3;
		Uninom x1 = new Uninom(-1), x2 = new Uninom(0), x3 = new Uninom(1);
		Uninom f1, f2, f3;
		Bruch k1, k2, k3;
		f1 = eval(p, x1);
		f2 = eval(p, x2);
		f3 = eval(p, x3);
		k1 = (Bruch) f1.koef.firstElement();
		k2 = (Bruch) f2.koef.firstElement();
		k3 = (Bruch) f3.koef.firstElement();
		K1 = Math.abs(k1.z.longValue());
		K2 = Math.abs(k2.z.longValue());
		K3 = Math.abs(k3.z.longValue());
		// Fixed capacity of 1000 entries per list.
		long[] T1 = new long[1000];
		long[] T2 = new long[1000];
		long[] T3 = new long[1000];
		anz1 = 0;
		anz2 = 0;
		anz3 = 0;
		// k1
		for(long z = 1; z <= K1; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T1[anz1] = j;
					anz1++;
				}
				break;
			} else {
				if((K1 % z) == 0) {
					T1[anz1] = z;
					anz1++;
				}
			}
		}
		// k2
		for(long z = 1; z <= K2; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T2[anz2] = j;
					anz2++;
					T2[anz2] = -j;
					anz2++;
				}
				break;
			} else {
				if((K2 % z) == 0) {
					T2[anz2] = -z;
					anz2++;
					T2[anz2] = z;
					anz2++;
				}
			}
		}
		// k3
		for(long z = 1; z <= K3; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T3[anz3] = j;
					anz3++;
					T3[anz3] = -j;
					anz3++;
				}
				break;
			} else {
				if((K3 % z) == 0) {
					T3[anz3] = -z;
					anz3++;
					T3[anz3] = z;
					anz3++;
				}
			}
		}
		// The weights turn the trial values v(-1), v(0), v(1) into twice the coefficients of a·x²
		// + b·x + c: v(-1) - 2v(0) + v(1) = 2a, v(1) - v(-1) = 2b and 2v(0) = 2c. That is why each
		// entry is passed to Bruch.bruch with 2. Example: the values 2, 1, 2 give 2, 0, 2, which
		// is x² + 1.
		Vektor u = new Vektor(3, 1, -2, 1);
		Vektor v = new Vektor(3, -1, 0, 1);
		Vektor w = new Vektor(3, 0, 2, 0);
		Matrix m = new Matrix(9, u, v, w);
		m = Matrix.modularisieren(m);
		Vektor a = new Vektor();
		Uninom pp = p;
		Uninom t = new Uninom(), r = new Uninom();
		Vektor T = new Vektor();
		for(j = 0; j < anz1; j++) {
			for(k = 0; k < anz2; k++) {
				for(l = 0; l < anz3; l++) {
					// At most grad / 2 repetitions, which is how often one quadratic can divide p.
					for(i = 0; i < grad / 2; i++) {
						T = new Vektor(3, T1[j], T2[k], T3[l]);
						a = Vektor.mul(3, m, T);
						// Making the x² weight non-negative stops a factor and its negative from
						// both being tried. A zero x² weight is then rejected by the check below,
						// since it would not give a quadratic.
						if(a.x < 0) {
							a = Vektor.mal(3, -1, a);
						}
						if(!Skalar.klein(a.x) && Skalar.ganz(a.x) && Skalar.ganz(a.y) && Skalar.ganz(a.z)) {
							t = new Uninom();
							t.koef.add(Bruch.bruch(a.x, 2));
							t.koef.add(Bruch.bruch(a.y, 2));
							t.koef.add(Bruch.bruch(a.z, 2));
							t.expo.add(2);
							t.expo.add(1);
							t.expo.add(0);
							r = mod(pp, t);
							if(nul(r)) {
								f.polynome.add(t);
								pp = dur(pp, t);
							}
						}
					}
				}
			}
		}
		return f;
	}

	/**
	 * Same search for monic cubic factors x³ + a·x² + b·x + c. T1 also carries both signs here,
	 * because the leading coefficient is fixed at 1 and no sign flip is applied. faktorisierung
	 * calls it on a normiert copy.
	 */
	static Faktoren kubisch(Uninom p) {
		Faktoren f = new Faktoren();
		int i, j, k, l, anz1, anz2, anz3;
		int grad;
		// kubischen Faktor suchen
		grad = grad(p);
		long K1, K2, K3;
		Uninom x1 = new Uninom(-1), x2 = new Uninom(0), x3 = new Uninom(1);
		Uninom f1, f2, f3;
		Bruch k1, k2, k3;
		f1 = eval(p, x1);
		f2 = eval(p, x2);
		f3 = eval(p, x3);
		k1 = (Bruch) f1.koef.firstElement();
		k2 = (Bruch) f2.koef.firstElement();
		k3 = (Bruch) f3.koef.firstElement();
		K1 = Math.abs(k1.z.longValue());
		K2 = Math.abs(k2.z.longValue());
		K3 = Math.abs(k3.z.longValue());
		long[] T1 = new long[1000];
		long[] T2 = new long[1000];
		long[] T3 = new long[1000];
		anz1 = 0;
		anz2 = 0;
		anz3 = 0;
		// k1
		for(long z = 1; z <= K1; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T1[anz1] = j;
					anz1++;
					T1[anz1] = -j;
					anz1++;
				}
				break;
			} else {
				if((K1 % z) == 0) {
					T1[anz1] = z;
					anz1++;
					T1[anz1] = -z;
					anz1++;
				}
			}
		}
		// k2
		for(long z = 1; z <= K2; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T2[anz2] = j;
					anz2++;
					T2[anz2] = -j;
					anz2++;
				}
				break;
			} else {
				if((K2 % z) == 0) {
					T2[anz2] = -z;
					anz2++;
					T2[anz2] = z;
					anz2++;
				}
			}
		}
		// k3
		for(long z = 1; z <= K3; z++) {
			if(Geopro.modul > 1) {
				for(j = 1; j < Geopro.modul; j++) {
					T3[anz3] = j;
					anz3++;
					T3[anz3] = -j;
					anz3++;
				}
				break;
			} else {
				if((K3 % z) == 0) {
					T3[anz3] = -z;
					anz3++;
					T3[anz3] = z;
					anz3++;
				}
			}
		}
		Vektor u = new Vektor(3, 1, -2, 1);
		Vektor v = new Vektor(3, -1, 0, 1);
		Vektor w = new Vektor(3, 0, 2, 0);
		Matrix m = new Matrix(9, u, v, w);
		m = Matrix.modularisieren(m);
		Vektor a = new Vektor();
		Uninom pp = p;
		Uninom t = new Uninom(), r = new Uninom();
		Vektor T = new Vektor();
		for(j = 0; j < anz1; j++) {
			for(k = 0; k < anz2; k++) {
				for(l = 0; l < anz3; l++) {
					// At most grad / 3 repetitions of the same cubic.
					for(i = 0; i < grad / 3; i++) {
						T = new Vektor(3, T1[j], T2[k], T3[l]);
						// Removes the x³ term's share from the sampled values, which is -1 at -1,
						// 0 at 0 and 1 at 1, so the quadratic weights recover a, b and c. Example:
						// x³ + x² - x + 1 samples to 2, 1, 2; adding the shares gives 3, 1, 1, and
						// the weights give 2, -2, 2, which halve to 1, -1, 1.
						T = Vektor.add(3, T, new Vektor(3, 1, 0, -1));
						a = Vektor.mul(3, m, T);
						if(Skalar.ganz(a.x) && Skalar.ganz(a.y) && Skalar.ganz(a.z)) {
							t = new Uninom();
							t.koef.add(new Bruch(1));
							t.koef.add(Bruch.bruch(a.x, 2));
							t.koef.add(Bruch.bruch(a.y, 2));
							t.koef.add(Bruch.bruch(a.z, 2));
							t.expo.add(3);
							t.expo.add(2);
							t.expo.add(1);
							t.expo.add(0);
							r = mod(pp, t);
							if(nul(r)) {
								f.polynome.add(t);
								pp = dur(pp, t);
							}
						}
					}
				}
			}
		}
		return f;
	}

	/**
	 * Integer power by repeated multiplication. n ≤ 0 gives 1, and results beyond the long range
	 * wrap around. Example: pot(3, 4) = 81.
	 */
	static long pot(long a, int n) {
		long r = 1;
		for(int i = 0; i < n; i++) {
			r = r * a;
		}
		return r;
	}

	/**
	 * Multiplies each coefficient with exponent e by k^(n-1)/k^e using integer division, so a
	 * leading coefficient equal to k becomes 1. Example: 2x² + 3x + 1 with k = 2 gives x² + 3x +
	 * 2. Degree 1 or lower returns an empty Uninom.
	 */
	static Uninom normiert(Uninom p, int k) {
		Bruch b;
		Uninom r = new Uninom();
		long a;
		int i, m, e, n = grad(p);
		a = 1;
		if(n > 1) {
			m = p.koef.size();
			b = new Bruch();
			for(i = 0; i < m; i++) {
				e = (Integer) p.expo.elementAt(i);
				b = (Bruch) p.koef.elementAt(i);
				a = pot(k, n - 1) * b.z.intValue() / pot(k, e);
				r.koef.add(new Bruch(a));
				r.expo.add(e);
			}
			return r;
		} else {
			return r;
		}
	}

	/**
	 * Scales each coefficient by k^e/k^(n-1), where n is the degree of the factor passed in, not
	 * of the polynomial that was normalised. Example: y³ + 2y² + 4y + 8 with k = 2 gives 2x³ + 2x²
	 * + 2x + 2.
	 */
	static Uninom denormiert(Uninom p, int k) {
		int n = grad(p);
		int i, m, e;
		Bruch b;
		Uninom r = new Uninom();
		long a = 1;
		if(n > 1) {
			m = p.koef.size();
			b = new Bruch();
			for(i = 0; i < m; i++) {
				e = (Integer) p.expo.elementAt(i);
				b = (Bruch) p.koef.elementAt(i);
				a = b.z.intValue();
				a = pot(k, e) * b.z.intValue() / pot(k, n - 1);
				r.koef.add(new Bruch(a));
				r.expo.add(e);
			}
			return r;
		} else {
			return r;
		}
	}

	static Faktoren faktorisierung(Uninom p, boolean qfrei) {
		Faktoren f = new Faktoren();
		Uninom pp = new Uninom(), pa, ap;
		irreduzibel = 0;
		// A constant input becomes the only factor, and aus prints it through Bruch.pfz.
		if(zahl(p)) {
			f.polynome.add(p);
		} else {
			ap = ausklammern(p);
			pa = primitiv(p);
			f.polynome.add(ap);
			// Square-free reduction runs only when qfrei is set and eins rejects the primitive
			// part.
			if(qfrei && !eins(pa)) {
				pp = quadratfrei(pa);
			} else {
				pp = pa;
			}
			Uninom h = new Uninom();
			// These degree thresholds leave some remainders unsearched. For example, a cubic left
			// after the linear step is not searched further and is kept as the last factor.
			if(grad(pp) >= 2) {
				Faktoren l = linear(pp);
				for(int i = 0; i < l.polynome.size(); i++) {
					h = l.polynome.elementAt(i);
					f.polynome.add(h);
					pp = Uninom.dur(pp, h);
					irreduzibel = -1;
				}
			}
			if(grad(pp) >= 4) {
				Faktoren q = quadratisch(pp);
				for(int i = 0; i < q.polynome.size(); i++) {
					h = q.polynome.elementAt(i);
					f.polynome.add(h);
					pp = Uninom.div(pp, h);
					irreduzibel = -1;
				}
			}
			// Cubic search runs only on a degree 6 or 7 remainder, where at least two cubics or a
			// cubic times a quartic could remain. The search runs on a normalised copy, and the
			// found factors are scaled back with denormiert before they are divided out.
			if(grad(pp) >= 6 && grad(pp) <= 7) {
				// The leitzahl value is the scale for normiert here and for denormiert on each
				// cubic found.
				int l = leitzahl(pp);
				Uninom pn = normiert(pp, l);
				Faktoren k = kubisch(pn);
				for(int i = 0; i < k.polynome.size(); i++) {
					Uninom hh = k.polynome.elementAt(i);
					h = primitiv(denormiert(hh, l));
					f.polynome.add(h);
					pp = Uninom.div(pp, h);
					irreduzibel = -1;
				}
			}
			// Any non-constant remainder becomes the last factor. The "possibly reducible" flag is
			// raised only above degree 7, and never for a monomial.
			if(!zahl(pp)) { // restliches Polynom
				f.polynome.add(pp);
				if(grad(pp) > 7) {
					if(!monom(pp)) {
						irreduzibel = 1;
					}
				}
			}
		}
		return f;
	}

	/**
	 * Builds the product text. Element 0 becomes a numeric or monomial prefix, and equal
	 * consecutive factor texts are merged with exponent. Example: the factors 2, B, B, C print as
	 * 2, then (B) with exponent(2), then pkt and (C). At least one factor is required.
	 */
	static String aus(Faktoren f, boolean irr) {
		String s = "", t;
		int n, m, i, exp;
		boolean mitKlammer, mitMal;
		Uninom p = new Uninom();
		n = 0;
		mitKlammer = false;
		mitMal = false;
		m = f.polynome.size();
		p = f.polynome.elementAt(0);
		// A lone constant is printed with Bruch.pfz; its n value is added after a fraction bar
		// when that value is not one.
		if(m == 1 && zahl(p)) {
			Bruch b = (Bruch) p.koef.elementAt(0);
			BigInteger z = b.z;
			BigInteger nn = b.n;
			if(nn.compareTo(BigInteger.ONE) == 0) {
				s = Bruch.pfz(z, false);
			} else {
				String zs = Bruch.pfz(z, false);
				String ns = Bruch.pfz(nn, false);
				s = zs + Multinom.blk + Multinom.bruchstrich + Multinom.blk + ns;
			}
		} else {
			// Element 0 is printed only if it is a monomial that eins rejects, and a meins value
			// prints as just "-". mitMal is set only for positive degree, so a plain number is
			// written directly before the bracket.
			if(monom(p)) {
				n = grad(p);
				if(n >= 0) {
					if(!eins(p)) {
						if(meins(p)) {
							s += "-";
						} else {
							s += Uninom.aus(p, Geopro.form);
						}
						mitKlammer = true;
						if(n > 0) {
							mitMal = true;
						}
					}
				}
			}
			// With exactly two factors, element 1 is printed here. With more factors, element 1
			// only seeds basis, and the loop prints it.
			if(m > 1) {
				p = f.polynome.elementAt(1);
				String basis = aus(p, Geopro.form);
				if(m == 2) {
					if(monom(p)) {
						s += basis;
					} else {
						if(mitKlammer) {
							if(mitMal) {
								s += pkt + "(" + basis + ")";
							} else {
								s += "(" + basis + ")";
							}
						} else {
							s += basis;
						}
					}
				}
				t = "";
				exp = 1;
				// Each change of text flushes the previous run with its count, and the last index
				// flushes the final run. exp restarts at 1 for each new text.
				for(i = 2; i < m; i++) {
					p = f.polynome.elementAt(i);
					t = aus(p, Geopro.form);
					if(t.equals(basis)) {
						exp++;
						basis = t;
					} else {
						if(exp > 1) {
							if(mitMal) {
								s += pkt + "(" + basis + ")" + exponent(exp);
							} else {
								s += "(" + basis + ")" + exponent(exp);
								mitMal = true;
							}
						} else {
							if(mitMal) {
								s += pkt + "(" + basis + ")";
							} else {
								s += "(" + basis + ")";
								mitMal = true;
							}
						}
						exp = 1;
						basis = t;
					}
					if(i == m - 1) {
						if(exp > 1) {
							if(mitMal) {
								s += pkt + "(" + basis + ")" + exponent(exp);
							} else {
								s += "(" + basis + ")" + exponent(exp);
							}
						} else {
							if(mitMal) {
								s += pkt + "(" + basis + ")";
							} else {
								s += "(" + basis + ")";
							}
						}
					}
				}
			}
			// By now p is the last factor examined, so the irreducibility note refers to that
			// factor.
			if(irr) {
				if(irreduzibel == 0) {
					if(!(monom(p)) && grad(p) > 1) {
						s += " (irreduzibel!)";
					}
				} else {
					if(irreduzibel == 1) {
						s += " (evtl. weiter zerlegbar ?!?)";
					}
				}
			}
		}
		return s;
	}

	// Nullstellen
	// alias rootfinding
	static double dez(Bruch b) {
		double r = 0;
		r = b.z.doubleValue() / b.n.doubleValue();
		return r;
	}

	static String dez(double z, double n) {
		String s = "";
		s = Skalar.runde(z / n, Geopro.stellen);
		return s;
	}

	/**
	 * Only n = 2 and n = 3 are handled; any other n returns 0. Math.cbrt keeps the sign of a
	 * negative input.
	 */
	static double wurzel(int n, double z) {
		double r = 0;
		switch(n) {
		case 2:
			r = Math.sqrt(z);
			break;
		case 3:
			r = Math.cbrt(z);
			break;
		}
		return r;
	}

	/**
	 * Returns the roots of one factor as comma-separated text: exact for degree 0 and 1, rounded
	 * decimals for degrees 2 to 4, and "?" placeholders above that. Skalar.exakt ends up true for
	 * exact or empty results and false for decimal ones.
	 */
	static String loesung(Uninom pp, boolean mitComplex) {
		String s = "";
		int n = grad(pp), m = pp.koef.size(), exp;
		// Indexed by exponent, so the degree must stay below 100; missing terms stay 0. Only each
		// coefficient's z value is read.
		double[] a = new double[100]; // Polynomkoeffizienten
		double zz1, zz2, zz3, zz4, ss1, ss2, ss3, s1, s2, s3, z1, z2, z3, z4, y1, y2, y3, x1, x2, x3, yy1, yy2, yy3, xx1, xx2, xx3;
		double[] mm;
		double e, f, g, ee, i, j, k, p, q, u, v, D1, r, phi, x, y, yy;
		Bruch aa = new Bruch(0);
		for(int c = 0; c < n; c++) {
			a[c] = 0.0;
		}
		for(int c = 0; c < m; c++) {
			aa = (Bruch) pp.koef.elementAt(c);
			exp = (Integer) pp.expo.elementAt(c);
			a[exp] = aa.z.longValue();
		}
		Skalar.exakt = true;
		D1 = 0;
		switch(n) {
		case 0:
			if(Skalar.klein(a[0])) {
				s = loesMenge;
			} else {
				s = "";
			}
			break;
		case 1:
			// m == 1 means pp is a single term c·x^n, so its only root is 0. The higher cases make
			// the same check.
			if(m == 1) {
				s = "0";
			} else {
				long a0 = Skalar.Runde(a[0]);
				long a1 = Skalar.Runde(a[1]);
				s = Bruch.aus(new Bruch(-a0, a1), Geopro.form);
			}
			break;
		case 2:
			if(m == 1) {
				s = "0";
			} else {
				Skalar.exakt = false;
				// Example: x² - 3x + 2 gives D1 = 9 - 8 = 1, so the roots are (3 - 1)/2 = 1 and (3
				// + 1)/2 = 2.
				D1 = a[1] * a[1] - 4 * a[2] * a[0];
				if(D1 < 0) { // keine reellen Nullstellen
					if(mitComplex) {
						x = -a[1] / (2 * a[2]);
						y = Math.sqrt(Math.abs(D1)) / (2 * a[2]);
						Complex c1 = new Complex(x, y);
						Complex c2 = new Complex(x, -y);
						String t1 = Complex.aus(c1);
						String t2 = Complex.aus(c2);
						s = t1 + ", " + t2;
					} else {
						s = "";
						Skalar.exakt = true;
					}
				} else if(D1 > 0) { // 2 reelle Nullstellen
					double d = wurzel(2, D1);
					String t1 = dez(-a[1] - d, 2 * a[2]);
					String t2 = dez(-a[1] + d, 2 * a[2]);
					s = t1 + ", " + t2 + "";
				} else { // eine Nullstelle
					s = dez(-a[1], 2 * a[2]);
				}
			}
			break;
		case 3:
			if(m == 1) {
				s = "0";
			} else {
				Skalar.exakt = false;
				// Dividing by a[3] and substituting x = y - ee gives y³ + p·y + q. D1 = (p/3)³ +
				// (q/2)² then selects Cardano's case.
				e = a[2] / a[3];
				f = a[1] / a[3];
				g = a[0] / a[3];
				ee = e / 3;
				p = f - e * ee;
				q = 2 * ee * ee * ee - ee * f + g;
				D1 = p * p * p / 27 + q * q / 4;
				if(D1 > 0) { // Fall 1: eine Nullstelle
					u = -q / 2 + wurzel(2, D1);
					v = -q / 2 - wurzel(2, D1);
					// Splits on sign so the cube root is always taken of a non-negative value.
					if(u > 0) {
						u = wurzel(3, u);
					} else {
						u = -wurzel(3, -u);
					}
					if(v > 0) {
						v = wurzel(3, v);
					} else {
						v = -wurzel(3, -v);
					}
					y = u + v;
					x = -y / 2 - ee;
					// The complex pair is -y/2 ± i·(u - v)·√3/2, shifted by -ee.
					yy = (u - v) / 2 * Math.sqrt(3.0);
					if(mitComplex) {
						Complex c1 = new Complex(x, yy);
						Complex c2 = new Complex(x, -yy);
						String t1 = Complex.aus(c1);
						String t2 = Complex.aus(c2);
						s = dez(y - ee, 1) + ", " + t1 + ", " + t2;
					} else {
						s = dez(y - ee, 1);
					}
				} else if(D1 < 0) { // Fall 2: 3 Nullstellen
					// Trigonometric case. Example: x³ - x has p = -1 and q = 0, so phi = π/2 and r
					// = 2·cbrt(√(1/27)) ≈ 1.1547. The roots are then 1.1547·cos(π/6) = 1,
					// cos(5π/6) ≈ -1 and cos(3π/2) = 0.
					r = wurzel(2, -p * p * p / 27);
					phi = Math.acos(-q / (2 * r));
					r = 2 * wurzel(3, r);
					y1 = r * Math.cos(phi / 3);
					y2 = r * Math.cos((phi + 2 * Math.PI) / 3);
					y3 = r * Math.cos((phi + 4 * Math.PI) / 3);
					s += dez(y1 - ee, 1) + ", " + dez(y2 - ee, 1) + ", " + dez(y3 - ee, 1);
				} else { // Fall 3: 2 Nullstellen
					// Reached only when D1 is exactly 0.0. Here -cbrt(4q) equals -2·cbrt(q/2), the
					// simple root, and cbrt(q/2) is the double root.
					y1 = -wurzel(3, 4 * q);
					y2 = wurzel(3, q / 2);
					if(Skalar.klein(q)) { // eine Nullstelle
						s += dez(-ee, 1);
					} else { // zwei Nullstellen
						s += dez(y1 - ee, 1) + ", " + dez(y2 - ee, 1);
					}
				}
			}
			break;
		case 4:
			if(m == 1) {
				s = "0";
			} else {
				Skalar.exakt = false;
				y1 = 0;
				y2 = 0;
				y3 = 0;
				x1 = 0;
				x2 = 0;
				x3 = 0;
				yy1 = 0;
				yy2 = 0;
				yy3 = 0;
				xx1 = 0;
				xx2 = 0;
				xx3 = 0;
				// After normalising, x = y - a[3]/4 gives y⁴ + i·y² + j·y + k.
				a[3] = a[3] / a[4];
				a[2] = a[2] / a[4];
				a[1] = a[1] / a[4];
				a[0] = a[0] / a[4];
				i = -3 * a[3] * a[3] / 8 + a[2];
				j = a[3] * a[3] * a[3] / 8 - a[3] * a[2] / 2 + a[1];
				k = -(3 * a[3] * a[3] * a[3] * a[3] - 16 * a[3] * a[3] * a[2] + 64 * a[3] * a[1] - 256 * a[0]) / 256;
				// e, f and g define z³ - 2i·z² + (i² - 4k)·z + j². Its roots are the negatives of
				// the roots of the resolvent z³ + 2i·z² + (i² - 4k)·z - j², and the cubic method
				// above solves it into x1..x3, with imaginary parts xx2 and xx3.
				e = -2 * i;
				f = i * i - 4 * k;
				g = j * j;
				ee = e / 3;
				p = f - e * ee;
				q = 2 * ee * ee * ee - ee * f + g;
				D1 = p * p * p / 27 + q * q / 4;
				if(D1 > 0) {
					u = -q / 2 + wurzel(2, D1);
					v = -q / 2 - wurzel(2, D1);
					if(u > 0) {
						u = wurzel(3, u);
					} else {
						u = -wurzel(3, -u);
					}
					if(v > 0) {
						v = wurzel(3, v);
					} else {
						v = -wurzel(3, -v);
					}
					y1 = u + v;
					// Re(z(1)): y(1), Im(z(1)): 0
					yy1 = 0;
					x1 = y1 - ee;
					y2 = -(u + v) / 2;
					yy2 = -wurzel(2, 3) * (u - v) / 2;
					x2 = y2 - ee;
					xx2 = yy2;
					y3 = -(u + v) / 2;
					yy3 = wurzel(2, 3) * (u - v) / 2;
					x3 = y3 - ee;
					xx3 = yy3;
				} else if(D1 < 0) {
					r = -p * p * p / 27;
					if(r > 0) {
						r = wurzel(2, r);
					}
					phi = Math.acos(-q / (2 * r));
					r = 2 * wurzel(3, r);
					y1 = r * Math.cos(phi / 3);
					x1 = y1 - ee;
					y2 = r * Math.cos((phi + 2 * Math.PI) / 3);
					x2 = y2 - ee;
					y3 = r * Math.cos((phi + 4 * Math.PI) / 3);
					x3 = y3 - ee;
				} else {
					if(Skalar.klein(q)) {
						x1 = -ee;
						x2 = -ee;
						x3 = -ee;
					} else {
						x1 = -wurzel(3, 4 * q) - ee;
						x2 = wurzel(3, q / 2) - ee;
						x3 = x2;
					}
				}
				zz1 = 0;
				zz2 = 0;
				zz3 = 0;
				zz4 = 0;
				int sig = 1;
				// sqrt returns a square root of -(x + i·xx), which undoes that negation. Each s +
				// i·ss therefore squares to a root of the resolvent.
				s1 = sig * sqrt(x1, xx1)[0];
				ss1 = sig * sqrt(x1, xx1)[1];
				s2 = sig * sqrt(x2, xx2)[0];
				ss2 = sig * sqrt(x2, xx2)[1];
				s3 = sig * sqrt(x3, xx3)[0];
				ss3 = sig * sqrt(x3, xx3)[1];
				mm = mult(s1, ss1, s2, ss2);
				mm = mult(mm[0], mm[1], s3, ss3);
				// Vorzeichen der Wurzeln anpassen
				if(Skalar.klein(mm[0] - j)) {
					s1 = -s1;
					ss1 = -ss1;
					s2 = -s2;
					ss2 = -ss2;
					s3 = -s3;
					ss3 = -ss3;
				}
				// The four sign patterns give the roots, shifted back by -a[3]/4. Only roots whose
				// imaginary part Skalar.klein accepts are printed, each followed by ", ", which
				// nullAus trims.
				z1 = (s1 + s2 + s3) / 2 - a[3] / 4;
				zz1 = (ss1 + ss2 + ss3) / 2;
				z2 = (s1 - s2 - s3) / 2 - a[3] / 4;
				zz2 = (ss1 - ss2 - ss3) / 2;
				z3 = (-s1 + s2 - s3) / 2 - a[3] / 4;
				zz3 = (-ss1 + ss2 - ss3) / 2;
				z4 = (-s1 - s2 + s3) / 2 - a[3] / 4;
				zz4 = (-ss1 - ss2 + ss3) / 2;
				if(Skalar.klein(zz1)) {
					s += dez(z1, 1) + ", ";
				}
				if(Skalar.klein(zz2)) {
					s += dez(z2, 1) + ", ";
				}
				if(Skalar.klein(zz3)) {
					s += dez(z3, 1) + ", ";
				}
				if(Skalar.klein(zz4)) {
					s += dez(z4, 1) + ", ";
				}
				if(s.length() == 0) {
					Skalar.exakt = true;
				}
			}
			break;
		default:
			Skalar.exakt = false;
			// Example: degree 5 gives "?, ?, ?, ?, ?".
			for(int c = 0; c < n - 1; c++) {
				s += "?" + ", ";
			}
			s += "?";
			break;
		}
		return s;
	}

	/**
	 * Returns (w0, w1) such that (w0 + i·w1)² = -(x + i·y). Example: sqrt(4, 0) gives (0, -2), and
	 * (-2i)² = -4.
	 */
	static double[] sqrt(double x, double y) {
		double r, abs;
		int sig = 1;
		if(y < 0) {
			sig = -1;
		}
		double[] w = new double[2];
		abs = Math.sqrt(x * x + y * y);
		r = Math.sqrt((abs - x) / 2);
		w[0] = r;
		r = -sig * Math.sqrt((abs + x) / 2);
		w[1] = r;
		return w;
	}

	/**
	 * Complex product (x1 + i·y1)(x2 + i·y2), returned as {real, imaginary}.
	 */
	static double[] mult(double x1, double y1, double x2, double y2) {
		double r;
		double[] w = new double[2];
		r = x1 * x2 - y1 * y2;
		w[0] = r;
		r = x1 * y2 + x2 * y1;
		w[1] = r;
		return w;
	}

	static String nullAus(Faktoren f, boolean mitComplex) {
		String s = "";
		int i, n = f.polynome.size();
		Uninom p = new Uninom();
		String l = "";
		// Factors that eins accepts are skipped, and an empty result adds no separator.
		for(i = 0; i < n - 1; i++) { // alle Faktoren außer dem letzten
			p = f.polynome.elementAt(i);
			if(!eins(p)) {
				l = loesung(p, mitComplex);
				if(l.length() > 0) {
					s += l;
					if(!(i > n - 2)) {
						s += ", ";
					}
				}
			}
		}
		// letzter Faktor
		p = f.polynome.elementAt(n - 1);
		l = loesung(p, mitComplex);
		s += l;
		// A bare loesMenge stays unbracketed. Otherwise a trailing ", " is trimmed inside the
		// brackets, whether it comes from an empty last result or from the quartic case.
		if(s.equals(loesMenge)) {
			s = loesMenge;
		} else {
			s = "[" + s + "]";
			s = s.replace(", ]", "]"); // falls letzte Lösung leer ist
		}
		return s;
	}

	/**
	 * index is 1-based.
	 */
	static String nullAusIndex(Faktoren f, boolean mitComplex, int index) {
		return nullstelle(nullAus(f, mitComplex), index);
	}

	/**
	 * Drops the first and last characters (the brackets), splits on commas and returns the trimmed
	 * entry number nr. An out-of-range nr sets korrekt to 5 and returns Geopro.falsch. Example:
	 * "[1, 2]" with nr = 2 gives "2".
	 */
	static String nullstelle(String s, int nr) {
		int l = s.length();
		String ss = s.substring(1, l - 1);
		String[] ns = ss.split(",");
		int n = ns.length;
		if(nr > 0 && nr <= n) {
			return ns[nr - 1].trim();
		} else {
			korrekt = 5;
			return Geopro.falsch;
		}
	}

}
