/*
 * Builds planes and spheres for a 3D construction and draws, describes and exports them. The typ
 * code picks a rule in neueWerte, which reads the referenced points, lines, planes and mappings
 * from Geopro's static arrays through the indices her1..her4. The result is either a plane (art
 * 0), kept as normale·x = konstante, or a sphere (art 1), kept as center tripel and radius. Each
 * full constructor stores its inputs, calls neueWerte, then appends a report line through bericht
 * and konstruktionsSchritt. zeichnen projects the object through Bildtafel and leaves state (ort,
 * eck, punkte, aAchse, bAchse, dWinkel, orte, anzahl) that epsen later reads, so epsen only gives
 * current output after zeichnen has run for the same view.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Vector;

class Ebene {

	static String aktRadius = "1";
	
	/**
	 * max caps the planes per construction: konstruktionsSchritt accepts a new one only while
	 * ebenenZahl < max - 1, so at most 199. A schriftfang value of 0 or more makes a highlight
	 * show only the label frame. fangzahl is the lower bound that neueEbene scans down to.
	 */
	static int max = 200, nummer = -1, markiert = -1, schriftfang = -1, fangzahl = 0;
																															
	/**
	 * Five slots; neueEbene looks at indices 4 down to fangzahl + 1, so the list fills from the
	 * top.
	 */
	static int[] fangliste = new int[5];				// Feld wo durch Links Mausklicken nahe genug gelegene Figuren gespeichert werden
	
	/**
	 * def is false for invisible objects (negative farbe), and neueWerte keeps it false. exi tells
	 * whether the last computation produced valid geometry.
	 */
	boolean def = true, exi = true;

	/**
	 * farbe packs two palette indices: farbe % 100 is the edge colour and farbe / 100 the fill
	 * colour. For example, 305 means edge 5 and fill 3. voll > 0 turns on a transparent fill, and
	 * eck is the number of clipped polygon corners.
	 */
	int typ, farbe, dicke, strich, voll, anzahl, eck;

	/**
	 * Radius as an expression; Skalar.termwert evaluates it for typ 420 and the String overload of
	 * neueWerte.
	 */
	String radTerm = "1";

	/**
	 * Semi-axes and rotation angle in radians of the projected sphere outline, set by zeichnen and
	 * read by epsen.
	 */
	double aAchse, bAchse, dWinkel;
	
	/**
	 * as, bs, cs and ds are coefficient texts parsed by Skalar.zahl for the equation types 419 and
	 * 429.
	 */
	String name = "", as, bs, cs, ds;

	/**
	 * punkte holds clipped plane corners in slots 1..6; slot 0 is never filled by eckenBerechnen.
	 */
	Vektor3D normale, tripel, punkte[] = new Vektor3D[7];

	/**
	 * For a plane, every point x with normale·x = konstante lies on it; for a sphere, radius is
	 * used together with tripel.
	 */
	double konstante, radius = 1;

	/**
	 * art 0 means the fields describe a plane, and art 1 a sphere.
	 */
	int her1, her2, her3, her4, art;

	/**
	 * Five layer membership flags; maxLayer compares them with Geopro.aktivLayer.
	 */
	int[] layer = { 1, 0, 0, 0, 0 };

	/**
	 * Outline points from the central projection branch of zeichnen, anzahl + 1 of them, replayed
	 * by epsen.
	 */
	Vector orte;

	/**
	 * Projected 2D corners, filled at indices 0..eck-1, one below the punkte index.
	 */
	Vektor2D ecken[] = new Vektor2D[7];
	
	boolean gefangen = false, mitName = false;	// Indikatoren, ob Figur durch Mauszeiger gefangen bzw. mit Namen gezeichnet ist
	
	/**
	 * Label frame on screen: left and top edge, width and height from the Text metrics.
	 */
	double links = 0, oben = 0, breit = 0, hoch = 0;
	/**
	 * ort is the label anchor computed while drawing; sch is a user offset added to it.
	 */
	Vektor2D ort = new Vektor2D(0, 0), sch = new Vektor2D(0, 0);
	
	/**
	 * Eight letters that autoName cycles through.
	 */
	static String namen = "EFGHIJKL";
	
	void neueWerte() {		// Die aus den Voraussetzungen resultierenden Koordinaten fuer dieses Objekt berechnen
		
		// Existence is cleared first, so any unmet precondition or degenerate input below leaves
		// the object marked non-existent.
		exi = false;

		// Once def is false it is never set back here, so no switch branch runs; the overloads for
		// a given radius reset def to true.
		if (farbe < 0)		// Bei unsichtbaren Objekten def auf falsch stellen
			def = false;

		if (def)
			switch (typ) {

			// The normal is the cross product of two edge vectors from the first point. It is
			// zero, and the plane undefined, when the three points are collinear or coincide.
			case 400:		// Ebene durch Punkt, Punkt, Punkt
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {

					Vektor3D u, v, n;

					u = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her1].tripel);
					v = Vektor3D.weg(Geopro.punkt[her2].tripel, Geopro.punkt[her1].tripel);
					n = Vektor3D.vekp(u, v);
					if (!Vektor3D.nullv(n)) {
						normale = n;
						konstante = Vektor3D.skap(normale, Geopro.punkt[her1].tripel);
						art = 0;
						exi = true;
					}
				}
				break;

			case 401:		// Ebene durch Punkt und Gerade
				if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {

					Vektor3D u, v, n;

					// The vector from the line's support point to the point, crossed with the
					// direction, vanishes when the point lies on the line.
					u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.gerade[her2].tripel);
					v = Geopro.gerade[her2].richtung;
					n = Vektor3D.vekp(u, v);
					if (!Vektor3D.nullv(n)) {
						normale = n;
						konstante = Vektor3D.skap(normale, Geopro.punkt[her1].tripel);
						art = 0;
						exi = true;
					}
				}
				break;

			case 402:		// Ebene durch zwei Geraden
				if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {

					Vektor3D a, u, b, v, n, w;

					a = Geopro.gerade[her1].tripel;
					u = Geopro.gerade[her1].richtung;
					b = Geopro.gerade[her2].tripel;
					v = Geopro.gerade[her2].richtung;
					n = Vektor3D.vekp(u, v);
					w = Vektor3D.weg(b, a);
					// The two lines must be coplanar, meaning their triple product with the
					// connecting vector is near zero. Skew lines never get a plane.
					if (Skalar.klein(Vektor3D.spat(u, v, w))) {
						if (!Vektor3D.nullv(n)) {
							normale = n;
							konstante = Vektor3D.skap(normale, a);
							exi = true;
						} else {
							n = Vektor3D.vekp(u, w);
							if (!Vektor3D.nullv(n)) {
								normale = n;
								konstante = Vektor3D.skap(normale, a);
								art = 0;
								exi = true;
							}
						}
					}
				}
				break;

			case 403:		// Mittelnormalebene
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {

					Vektor3D n, a;

					// The normal is the segment between the points, and the plane goes through
					// their midpoint. For (0,0,0) and (2,0,0), the midpoint is (1,0,0), which
					// gives the plane x = 1 whichever way the segment vector points.
					n = Vektor3D.weg(Geopro.punkt[her2].tripel, Geopro.punkt[her1].tripel);
					if (!Vektor3D.nullv(n))
						;
					normale = n;
					// Even when both points coincide, the branch still marks the plane as existing
					// with a zero normal.
					a = Vektor3D.mal(0.5, Vektor3D.und(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel));
					konstante = Vektor3D.skap(normale, a);
					art = 0;
					exi = true;
				}
				break;

			case 404:		// Parallelebene durch Punkt und Ebene
				if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi) {

					// The parallel copy follows the type of the source object. A plane keeps its
					// normal and passes through the point; a sphere becomes a concentric sphere
					// through the point.
					if (Geopro.ebene[her2].art == 0) {
						normale = Geopro.ebene[her2].normale;
						konstante = Vektor3D.skap(normale, Geopro.punkt[her1].tripel);
						art = 0;
						exi = true;
					} else {

						tripel = Geopro.ebene[her2].tripel;
						radius = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.ebene[her2].tripel));
						art = 1;
						exi = true;
					}
				}
				break;

			case 405:		// Normalebene durch Punkt und Gerade
				if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
					// The line direction is the normal, so the plane meets the line at a right
					// angle through the point.
					normale = Geopro.gerade[her2].richtung;
					konstante = Vektor3D.skap(normale, Geopro.punkt[her1].tripel);
					art = 0;
					exi = true;
				}
				break;

			case 406:		// Lotebene durch Gerade und Ebene
				if (Geopro.gerade[her1].exi && Geopro.ebene[her2].exi) {

					Vektor3D u, n, v;

					u = Geopro.gerade[her1].richtung;
					n = Geopro.ebene[her2].normale;
					// Direction crossed with plane normal: this is zero when the line is
					// perpendicular to the plane, and then the plane stays undefined.
					v = Vektor3D.vekp(u, n);
					if (!Vektor3D.nullv(v)) {
						normale = v;
						konstante = Vektor3D.skap(v, Geopro.gerade[her1].tripel);
						art = 0;
						exi = true;
					}
				}
				break;

			case 407:		// Halbierende Ebene (Summe der Normalformen)
				if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {

					Vektor3D n1, n2, n, u1, u2;
					double d1, d2, e1, e2;

					n1 = Geopro.ebene[her1].normale;
					n2 = Geopro.ebene[her2].normale;
					d1 = Geopro.ebene[her1].konstante;
					d2 = Geopro.ebene[her2].konstante;

					// A zero cross product means the two planes are parallel.
					n = Vektor3D.vekp(n1, n2);
					if (Vektor3D.nullv(n)) {
						// Parallel case: scaling gives both normal forms the same length, and
						// konstante is the mean. For n1 = n2 = (0,0,1), d1 = 0 and d2 = 2, the
						// result is z = 1, the plane midway between them.
						normale = Vektor3D.mal(Vektor3D.norm(n1), n2);
						konstante = (Vektor3D.norm(n2) * d1 + Vektor3D.norm(n1) * d2) / 2.0;
						art = 0;
						exi = true;
					} else {
						// Each normal is scaled by the other's length so that both have length
						// |n1|·|n2|. Adding the two equations then gives the bisector plane of one
						// angle pair.
						u1 = Vektor3D.mal(Vektor3D.norm(n2), n1);
						u2 = Vektor3D.mal(Vektor3D.norm(n1), n2);
						e1 = Vektor3D.norm(n2) * d1;
						e2 = Vektor3D.norm(n1) * d2;
						normale = Vektor3D.und(u1, u2);
						konstante = e1 + e2;
						art = 0;
						exi = true;
					}
				}
				break;

			case 408:		// Halbierende Ebene (Differenz der Normalformen)
				if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {

					Vektor3D n1, n2, n, u1, u2;
					double d1, d2, e1, e2;

					n1 = Geopro.ebene[her1].normale;
					n2 = Geopro.ebene[her2].normale;
					d1 = Geopro.ebene[her1].konstante;
					d2 = Geopro.ebene[her2].konstante;

					n = Vektor3D.vekp(n1, n2);
					// Subtracting the equalised normal forms gives the other bisector; for
					// parallel planes this type yields no plane.
					if (!Vektor3D.nullv(n)) {
						u1 = Vektor3D.mal(Vektor3D.norm(n2), n1);
						u2 = Vektor3D.mal(Vektor3D.norm(n1), n2);
						e1 = Vektor3D.norm(n2) * d1;
						e2 = Vektor3D.norm(n1) * d2;
						normale = Vektor3D.weg(u1, u2);
						konstante = e1 - e2;
						art = 0;
						exi = true;
					}
				}
				break;

			case 409:		// Kreisebene
				if (Geopro.gerade[her1].exi) {

					Vektor3D m, v;

					v = Geopro.gerade[her1].richtung;
					m = Geopro.gerade[her1].tripel;
					// The plane goes through the line's support point, perpendicular to its
					// direction.
					normale = v;
					konstante = Vektor3D.skap(v, m);
					art = 0;
					exi = true;
				}
				break;

			case 411:		// Erste Hauptebene
				if (Geopro.punkt[her1].exi) {
					// The horizontal plane z = constant through the point; the next two cases give
					// x = constant and y = constant.
					normale = new Vektor3D(0, 0, 1);
					konstante = Geopro.punkt[her1].tripel.z;
					art = 0;
					exi = true;
				}
				break;

			case 412:		// Zweite Hauptebene
				if (Geopro.punkt[her1].exi) {
					normale = new Vektor3D(1, 0, 0);
					konstante = Geopro.punkt[her1].tripel.x;
					art = 0;
					exi = true;
				}
				break;

			case 413:		// Dritte Hauptebene
				if (Geopro.punkt[her1].exi) {
					normale = new Vektor3D(0, 1, 0);
					konstante = Geopro.punkt[her1].tripel.y;
					art = 0;
					exi = true;
				}
				break;

			case 419:		// Ebene mit Gleichung
				// The equation is a·x + b·y + c·z + d = 0, so konstante is -d. For example,
				// "1","1","1","-3" gives x + y + z = 3. An all-zero normal leaves the plane
				// undefined.
				normale = new Vektor3D(Skalar.zahl(as), Skalar.zahl(bs), Skalar.zahl(cs));
				if (!Vektor3D.nullv(normale)) {
					konstante = -Skalar.zahl(ds);
					art = 0;
					exi = true;
				}
				break;

			case 420:		// Kugel um Punkt mit Radius
				if (Geopro.punkt[her1].exi) {
					tripel = Geopro.punkt[her1].tripel;
					// The term is evaluated with 0 as the second argument. Only a positive result
					// is accepted, and the term then becomes Geopro.aktLang.
					radius = Skalar.termwert(radTerm, 0);
					if (radius > 0) {
						Geopro.aktLang = radTerm;
						art = 1;
						exi = true;
					}
				}
				break;

			case 421:		// Kugel um Punkt durch Punkt
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {

					Vektor3D m, u;
					double r;

					m = Geopro.punkt[her1].tripel;
					tripel = m;
					// The radius is the distance between the two points; a near-zero distance is
					// rejected.
					u = Vektor3D.weg(Geopro.punkt[her2].tripel, m);
					r = Vektor3D.norm(u);
					if (!Skalar.klein(r)) {
						radius = r;
						art = 1;
						exi = true;
					}
				}
				break;

			case 422:		// Kugel durch vier Punkte
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi && Geopro.punkt[her4].exi) {

					Vektor3D a, b, c, d;
					Vektor3D p, q, r, u, v, w, x, y, z, k;
					double d1, d2, d3, D, Dx, Dy, Dz;

					a = Geopro.punkt[her1].tripel;
					b = Geopro.punkt[her2].tripel;
					c = Geopro.punkt[her3].tripel;
					d = Geopro.punkt[her4].tripel;

					// The center x satisfies three bisector-plane equations u·x = u·p, v·x = v·q
					// and w·x = w·r, each going through the midpoint of consecutive points.
					p = Vektor3D.mal(0.5, Vektor3D.und(a, b));
					q = Vektor3D.mal(0.5, Vektor3D.und(b, c));
					r = Vektor3D.mal(0.5, Vektor3D.und(c, d));

					u = Vektor3D.weg(b, a);
					v = Vektor3D.weg(c, b);
					w = Vektor3D.weg(d, c);
					// D is the triple product of the rows u, v, w. It is near zero when the four
					// points are coplanar, and then no sphere exists.
					D = Vektor3D.spat(u, v, w);

					if (!Skalar.klein(D)) {
						d1 = Vektor3D.skap(u, p);
						d2 = Vektor3D.skap(v, q);
						d3 = Vektor3D.skap(w, r);

						// x, y and z are the columns of the system matrix. By Cramer's rule,
						// replacing one column by k gives Dx, Dy and Dz, and each center
						// coordinate is that value divided by D.
						x = new Vektor3D(u.x, v.x, w.x);
						y = new Vektor3D(u.y, v.y, w.y);
						z = new Vektor3D(u.z, v.z, w.z);

						k = new Vektor3D(d1, d2, d3);

						Dx = Vektor3D.spat(k, y, z);
						Dy = Vektor3D.spat(x, k, z);
						Dz = Vektor3D.spat(x, y, k);

						tripel = new Vektor3D(Dx / D, Dy / D, Dz / D);
						radius = Vektor3D.norm(Vektor3D.weg(a, tripel));

						art = 1;
						exi = true;
					}
				}
				break;

			case 423:		// Kugel um dritten Punkt mit dem Abstand der ersten beiden
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {

					Vektor3D a, b, c, u;
					double r;

					a = Geopro.punkt[her1].tripel;
					b = Geopro.punkt[her2].tripel;
					c = Geopro.punkt[her3].tripel;
					// The distance between the first two points is used as the radius, and the
					// third point is the center.
					u = Vektor3D.weg(a, b);
					r = Vektor3D.norm(u);
					if (!Skalar.klein(r)) {
						tripel = c;
						radius = r;
						art = 1;
						exi = true;
					}
				}
				break;

			case 424:		// Kugel durch Apolloniuskonstruktion
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {

					Vektor3D a, b, c, u, v, w, p, pp;
					double d, x, y, t, s;

					a = Geopro.punkt[her1].tripel;
					b = Geopro.punkt[her2].tripel;
					c = Geopro.punkt[her3].tripel;
					u = Vektor3D.weg(b, a);
					v = Vektor3D.weg(a, c);
					w = Vektor3D.weg(b, c);
					d = Vektor3D.norm(u);
					x = Vektor3D.norm(v);
					y = Vektor3D.norm(w);
					// t divides the segment from a along u internally in the ratio x : y, where x
					// and y are the distances of the third point from a and b. When t is 0.5, both
					// distances are equal and the locus is a plane, so that case is excluded.
					t = x / (x + y);
					if (!Skalar.klein(d) && !Skalar.klein(x) && !Skalar.klein(y) && !Skalar.klein(t - 0.5)) {
						// s = t/(2t-1) is the external division point with the same ratio. Center
						// and radius come from the two division points. For example, with x = 2, y
						// = 1 and d = 3: t = 2/3 and s = 2, the points lie 2 and 6 along u, the
						// center is at 4 and the radius is |3·(2-2/3)/2| = 2.
						s = t / (2 * t - 1);
						p = Vektor3D.und(a, Vektor3D.mal(t, u));
						pp = Vektor3D.und(a, Vektor3D.mal(s, u));
						tripel = Vektor3D.mitte(p, pp);
						radius = Math.abs(d * (s - t) / 2.0);
						art = 1;
						exi = true;
					}
				}
				break;

			case 429:		// Kugel mit Gleichung
				// normale is reused here to hold the coefficients of x²+y²+z²+a·x+b·y+c·z+d = 0.
				normale = new Vektor3D(Skalar.zahl(as), Skalar.zahl(bs), Skalar.zahl(cs));
				{
					Vektor3D n = normale;
					double d = Skalar.zahl(ds);
					// The center is (-a/2, -b/2, -c/2), and r² = (a²+b²+c²)/4 - d. For example, a
					// = -2, b = c = 0 and d = -3 give rr = 16, radius 2 and center (1,0,0).
					double rr = n.x * n.x + n.y * n.y + n.z * n.z - 4 * d;
					if (rr > 0) {
						radius = Math.sqrt(0.25 * rr);
						tripel = new Vektor3D(-n.x / 2.0, -n.y / 2.0, -n.z / 2.0);
						art = 1;
						exi = true;
					}
				}
				break;

			case 439:		// Bildflaeche
				if (Geopro.ebene[her1].exi && Geopro.abbild[her2].exi) {

					// The image object copies the source's art, so planes map to planes and
					// spheres to spheres.
					art = Geopro.ebene[her1].art;
					Vektor3D v = Geopro.abbild[her2].vekt;
					Matrix3D mat = Geopro.abbild[her2].matr;

					if (art == 0) {
						Vektor3D n = Geopro.ebene[her1].normale;
						double d = Geopro.ebene[her1].konstante;
						Vektor3D p = new Vektor3D(), q;

						// A point on the source plane is taken as the axis intercept of the first
						// normal component that is not near zero, in the order z, y, x.
						if (!Skalar.klein(n.z))
							p = new Vektor3D(0, 0, d / n.z);
						else if (!Skalar.klein(n.y))
							p = new Vektor3D(0, d / n.y, 0);
						else if (!Skalar.klein(n.x))
							p = new Vektor3D(d / n.x, 0, 0);

						// The plane point and that point plus the normal are both mapped. Their
						// image difference becomes the new normal, and the mapped point fixes the
						// new konstante.
						q = Vektor3D.und(p, n);
						p = Matrix3D.abbMatVek(mat, v, p);
						q = Matrix3D.abbMatVek(mat, v, q);
						normale = Vektor3D.weg(q, p);
						konstante = Vektor3D.skap(normale, p);

						exi = true;
					} else {
						tripel = Matrix3D.abbMatVek(mat, v, Geopro.ebene[her1].tripel);
						radius = Geopro.ebene[her1].radius;
						// The radius is copied unchanged, except for mapping typ 705, where it is
						// multiplied by the absolute value of strecker.
						if (Geopro.abbild[her2].typ == 705)
							radius = Math.abs(Geopro.abbild[her2].strecker) * radius;
						exi = true;
					}
				}
				break;
			}
	}

	/**
	 * def is reset to true before the colour test, so a visible object drawn with a new radius
	 * always gets recomputed. Radii of 0 or less leave exi false.
	 */
	void neueWerte(double r) { // Berechnungen einer Kugel durch einen Punkt und
						// dem Radius (den mittels Dialogbox eingegebener Wert r)
		def = true;
		exi = false;

		if (farbe < 0)
			def = false;

		if (def && Geopro.punkt[her1].exi && r > 0) {
			art = 1;
			tripel = Geopro.punkt[her1].tripel;
			radius = r;
			exi = true;
		}
	}

	void neueWerte(String rs) { // Berechnungen einer Kugel durch einen Punkt und
						// dem Radius (den mittels Dialogbox eingegebenen Term
						// rs)
		def = true;
		exi = false;

		if (farbe < 0)
			def = false;

		if (def && Geopro.punkt[her1].exi) {

			// The term is evaluated each time, so a changed expression takes effect on the next
			// recomputation.
			double r = Skalar.termwert(rs, 0);

			if (r > 0) {
				art = 1;
				tripel = Geopro.punkt[her1].tripel;
				radius = r;
				exi = true;
			}
		}
	}

	Ebene(Vektor3D n, double d) { // Konstruktor mit Normalform
		normale = n;
		konstante = d;
	}

	Ebene(Vektor3D m, Vektor3D n) { // Konstruktor mit Punkt und
								// Normalenvektor
		normale = n;
		// konstante = m·n puts the plane through m with normal n.
		konstante = Vektor3D.skap(m, n);
	}

	Ebene(double r, Vektor3D m) { // Kugel
		tripel = m;
		radius = r;
	}

	/**
	 * The plane goes through the support point of line k and is perpendicular to its direction.
	 */
	Ebene(Gerade k) { // Normalebene fuer Gerade k durch deren Stuetzpunkt
		Vektor3D m, v;

		m = k.tripel;
		v = k.richtung;
		normale = v;
		konstante = Vektor3D.skap(v, m);
	}

	Ebene() { // Defaultkonstruktor fuer Konstruktionsebene
		// A placeholder object: "_" marks it as unnamed, and it takes the currently active layers.
		exi = false;
		name = "_";
		normale = new Vektor3D(0, 0, 0);
		konstante = 0.0;
		radius = 0.0;
		farbe = 0;
		for (int i = 0; i < 5; i++)
			layer[i] = Geopro.aktLayer[i];
		sch.x = 0.0;
		sch.y = 0.0;
	}

	Ebene(int typ, String name, String as, String bs, String cs, String ds, int farbe, int dicke, int strich, int voll,
			int layer[], int sX, int sY) {
				  
			  this.typ = typ;
			  this.name = name;
			  this.as = as;
			  this.bs = bs;
			  this.cs = cs;
			  this.ds = ds;
			  // Attribute.defTest normalises the colour before neueWerte reads it.
			  this.farbe = Attribute.defTest(farbe);
			  this.dicke = dicke;
			  this.strich = strich;
			  this.voll = voll;
			  for (int i=0; i < 5; i++)
					this.layer[i] = layer[i];
			  sch.x = (double)sX;
			  sch.y = (double)sY;
			  // neueWerte runs before the step is recorded, so the report can use computed values
			  // such as the radius.
			  neueWerte();
			  
			  konstruktionsSchritt(bericht(typ,name),typ);
			  
			  }

	/**
	 * Shared pattern for all the following constructors: store the references and style, copy the
	 * layer flags, compute, then log one construction step. They differ only in how many
	 * references they take.
	 */
	Ebene(int typ, String name, int her1, int her2, int her3, int her4, int farbe, int dicke, int strich, int voll,
			int layer[], int sX, int sY) {

		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
		this.her3 = her3;
		this.her4 = her4;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for (int i = 0; i < 5; i++)
			this.layer[i] = layer[i];
		sch.x = (double) sX;
		sch.y = (double) sY;

		neueWerte();

		konstruktionsSchritt(bericht(typ, name), typ); // Konstruktionsschritt
														// erzeugen
	}

	Ebene(int typ, String name, int her1, int her2, int her3, int farbe, int dicke, int strich, int voll, int layer[],
			int sX, int sY) {

		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
		this.her3 = her3;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for (int i = 0; i < 5; i++)
			this.layer[i] = layer[i];
		sch.x = (double) sX;
		sch.y = (double) sY;

		neueWerte();

		konstruktionsSchritt(bericht(typ, name), typ); // Konstruktionsschritt
														// erzeugen
	}

	Ebene(int typ, String name, int her1, int her2, int farbe, int dicke, int strich, int voll, int layer[], int sX,
			int sY) {

		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for (int i = 0; i < 5; i++)
			this.layer[i] = layer[i];
		sch.x = (double) sX;
		sch.y = (double) sY;

		neueWerte();

		konstruktionsSchritt(bericht(typ, name), typ); // Konstruktionsschritt
														// erzeugen
	}

	Ebene(int typ, String name, int her1, int farbe, int dicke, int strich, int voll, int layer[], int sX, int sY) {

		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for (int i = 0; i < 5; i++)
			this.layer[i] = layer[i];
		sch.x = (double) sX;
		sch.y = (double) sY;

		neueWerte();

		konstruktionsSchritt(bericht(typ, name), typ); // Konstruktionsschritt
														// erzeugen
	}

	/**
	 * The radius arrives as a term and is evaluated through neueWerte(String).
	 */
	Ebene(int typ, String name, int her1, String rad, int farbe, int dicke, int strich, int voll, int layer[],
			int sX, int sY) {

		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.radTerm = rad;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for (int i = 0; i < 5; i++)
			this.layer[i] = layer[i];
		sch.x = (double) sX;
		sch.y = (double) sY;

		neueWerte(radTerm);
		konstruktionsSchritt(bericht(typ, name), typ); // Konstruktionsschritt
														// erzeugen
	}

	Ebene(int typ, String name, int her1, double r, int farbe, int dicke, int strich, int voll, int layer[], int sX,
			int sY) {

		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		
		// The numeric radius is also kept as its decimal text, so later term-based recomputation
		// reproduces it.
		this.radTerm = r+"";
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		this.layer = layer;
		sch.x = (double) sX;
		sch.y = (double) sY;

		neueWerte(r);

		konstruktionsSchritt(bericht(typ, name), typ); // Konstruktionsschritt
														// erzeugen
	}
	
	/**
	 * a selects the array: 1 for points, 2 for lines, 4 for planes, 7 for mappings. An unnamed
	 * object ("_") becomes a prefix plus its index, such as "P.3"; any other a gives "".
	 */
	String berichtName(int a, int nr) { // fuer die Konstruktionsschritte
						// Betextung eines Objektindexes vorbereiten
		String nn = "";

		switch (a) {
		case 1:
			String n = Geopro.punkt[nr].name;
			if (n.equals("_"))
				nn = "P." + nr;
			else
				nn = n;
			break;

		case 2:
			n = Geopro.gerade[nr].name;
			if (n.equals("_"))
				nn = "L." + nr;
			else
				nn = n;
			break;

		case 4:
			n = Geopro.ebene[nr].name;
			if (n.equals("_"))
				nn = "F." + nr;
			else
				nn = n;
			break;

		case 7:
			n = Geopro.abbild[nr].name;
			if (n.equals("_"))
				nn = "A." + nr;
			else
				nn = n;
			break;

		}
		return nn;
	}

	/**
	 * Builds one German sentence from the type and the reference names. For example, typ 400 named
	 * "E" with points A, B and C gives "E ist Ebene durch A und B und C". An unknown type gives
	 * "".
	 */
	String bericht(int t, String nn) { // Konstruktionsbericht fuer dieses
						// Objekt erzeugen

		String w = "", is = " ist ", with = " mit ", of = " von ", and = " und ", um = " um ", through = " durch ", to = " zu ", s = "";

		switch (t) {

		case 400:
			w = "Ebene";
			String o1 = berichtName(1, her1);
			String o2 = berichtName(1, her2);
			String o3 = berichtName(1, her3);

			s = nn + is + w + through + o1 + and + o2 + and + o3;
			break;

		case 401:
			w = "Ebene";
			o1 = berichtName(1, her1);
			o2 = berichtName(2, her2);

			s = nn + is + w + through + o1 + and + o2;
			break;

		case 402:
			w = "Ebene";
			o1 = berichtName(2, her1);
			o2 = berichtName(2, her2);

			s = nn + is + w + through + o1 + and + o2;
			break;

		case 403:
			w = "Mittelnormalebene";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);

			s = nn + is + w + of + o1 + and + o2;
			break;

		case 404:
			w = "Parallelebene";
			o1 = berichtName(1, her1);
			o2 = berichtName(4, her2);

			s = nn + is + w + to + o2 + through + o1;
			break;

		case 405:
			w = "Normalebene";
			o1 = berichtName(1, her1);
			o2 = berichtName(2, her2);

			s = nn + is + w + to + o2 + through + o1;
			break;

		case 406:
			w = "Lotebene";
			o1 = berichtName(2, her1);
			o2 = berichtName(4, her2);

			s = nn + is + w + to + o2 + through + o1;
			break;

		case 407:
		case 408:
			w = "Halbierende Ebene";
			o1 = berichtName(4, her1);
			o2 = berichtName(4, her2);

			s = nn + is + w + to + o2 + and + o1;
			break;

		case 409:
			w = "Kreisebene";
			o1 = berichtName(2, her1);

			s = nn + is + w + of + o1;
			break;

		case 411:
			w = "1. Hauptebene";
			o1 = berichtName(1, her1);

			s = nn + is + w + through + o1;
			break;

		case 412:
			w = "2. Hauptebene";
			o1 = berichtName(1, her1);

			s = nn + is + w + through + o1;
			break;

		case 413:
			w = "3. Hauptebene";
			o1 = berichtName(1, her1);

			s = nn + is + w + through + o1;
			break;

		case 419:
			w = "Ebene mit Gleichung";

			s = nn + is + w;
			break;

		case 420:
			w = "Kugel";
			o1 = berichtName(1, her1);

			// The radius printed here is the value neueWerte has already computed.
			s = nn + is + w + um + o1 + with + "Radius " + radius;
			break;

		case 421:
			w = "Kugel";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);

			s = nn + is + w + um + o1 + through + o2;
			break;

		case 422:
			w = "Kugel";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);
			o3 = berichtName(1, her3);
			String o4 = berichtName(1, her4);

			s = nn + is + w + through + o1 + and + o2 + and + o3 + and + o4;
			break;

		case 423:
			w = "Kugel";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);
			o3 = berichtName(1, her3);

			s = nn + is + w + um + o3 + with + o1 + " " + o2;
			break;

		case 424:
			w = "Apolloniuskugel";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);
			o3 = berichtName(1, her3);

			s = nn + is + w + with + o1 + and + o2 + through + o3;
			break;

		case 429:
			w = "Kugel mit Gleichung";

			s = nn + is + w;
			break;

		case 439:
			w = "Bildfläche";
			o1 = berichtName(4, her1);
			o2 = berichtName(7, her2);

			s = nn + is + w + of + o1 + with + o2;
			break;
		}
		return s;
	}

	void konstruktionsSchritt(String s, int t) { // Konstruktionsschritt erzeugen
		
		// The step is written at the construction's current position stand, and ende is moved to
		// that new position. The step kind 4 and the index ebenenZahl identify this object.
		int nr = Konstruktion.nummer;

		if (Geopro.konstruktion[nr].ebenenZahl < max - 1) {

			Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] = new Schritt(4,
					Geopro.konstruktion[nr].ebenenZahl, t, s);
			Geopro.konstruktion[nr].stand++;
			Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
			Geopro.konstruktion[nr].ebenenZahl++;
			} else
			Geopro.infoLeiste.fehlerMeldung("Der Flächen-Speicher ist voll!");
		}
		
/**
 * Letters cycle E..L, with a suffix for each further round. Eight planes give "E".."L"; index 10
 * gives letter G (10 % 8 = 2) and suffix 1, so "G_1".
 */
static String autoName() {
	
		int z = 8, a = Geopro.konstruktion[Konstruktion.nummer].ebenenZahl, b = a % z, c = a / z;
		String n = namen.charAt(b) + "";
		if (a >= z)
			n = n + '_' + c;
		return n;
		}
	
	/**
	 * a chooses the format: 0 is plain text with a typographic minus and superscript two, 1 is
	 * wrapped in dollar signs, and 2 is the name followed by "%". b is passed on to
	 * Skalar.doubleZahl for number formatting.
	 */
	String analytisch(int a, boolean b, int nr) {

		String txt = "", n = "";
		char minus;
		if (a == 0)
			minus = '\u2212';
		else
			minus = '-';

		 if (def && exi) {

			 char $ = (char) 36;
			// Unnamed planes are shown as "F." plus the index given by the caller.
			if (name.equals("_"))
				n = "F." + nr;
			else
				n = name;

			String zu = "", zv = "", zw = "", zr = "";
			String us = "", vs = "", ws = "", rs = "";
			boolean ist = false;

			switch (art) {

			case 0:

			 	int f = 100;  // falls gebrochene Zahlen nicht exakt darstellbar sind, Koeffizienten der Ebenengleichung mit f mulitplizieren
				double u = normale.x, v = normale.y, w = normale.z, r = -konstante;

				// When all coefficients become whole after multiplying by 100, they are scaled and
				// divided by their common divisor. For example, normal (0.5,0,0) with konstante 1
				// becomes 50, 0, 0, -100, and dividing by 50 gives x - 2 = 0.
				if (Skalar.ganz(f * u) && Skalar.ganz(f * v) && Skalar.ganz(f * w) && Skalar.ganz(f * r)) {
					u = f * normale.x;v = f * normale.y;w = f * normale.z;r = -f * konstante;
					long g = Skalar.ggt4(Skalar.runde(u), Skalar.runde(v), Skalar.runde(w), Skalar.runde(r)); // gemeinsame Teiler ausklammern
					u = u / g;v = v / g;w = w / g; r = r / g;
					}
				if (Skalar.klein(u)) {
					zu = "";
					us = "";
					} else {
					// The first non-zero term gets a bare leading "-", and later terms get a
					// spaced operator; ist records whether a term has already been written.
					if (u < 0)
						zu = "-"; 
					// A coefficient accepted by Skalar.eins is left out, so only the variable
					// letter appears.
					if (!Skalar.eins(u))
						us = Skalar.doubleZahl(b, Math.abs(u));
					us += "x";
					ist = true;
					}
				if (Skalar.klein(v)) {
					zv = "";
					vs = "";
					} else {
					if (ist)
						if (v < 0)
							zv = " " + minus + " ";
						else
							zv = " + ";
					else if (v < 0)
						zv = "-";
					if (!Skalar.eins(v))
						vs = Skalar.doubleZahl(b, Math.abs(v));
					vs += "y";
					ist = true;
					}
				if (Skalar.klein(w)) {
					zw = "";
					ws = "";
					} else {
					if (ist)
						if (w < 0)
							zw = " " + minus + " ";
						else
							zw = " + ";
					else if (w < 0)
						zw = "-";
					if (!Skalar.eins(w))
						ws = Skalar.doubleZahl(b, Math.abs(w));
					ws += "z";
					ist = true;
					}
				// The constant is written last as ± |r|; a near-zero r leaves it out, which yields
				// just "... = 0".
				if (Skalar.klein(r)) {
					zr = "";
					rs = "";
					} else {
					if (r < 0)
						zr = " " + minus + " ";
					else
						zr = " + ";
					rs = Skalar.doubleZahl(b, Math.abs(r));
					}

				txt = zu + us + zv + vs + zw + ws + zr + rs + " = 0";
				break;

			case 1:
				char h2 = (char) 178;
				u = tripel.x;
				v = tripel.y;
				w = tripel.z;
				r = radius;

				// The signs are inverted because the center is subtracted. For example, center
				// (1,-2,0) with radius 3 gives (x − 1)² + (y + 2)² + (z)² = 3², and a zero
				// coordinate leaves just the variable in brackets.
				if (Skalar.klein(u)) {
					zu = "";
					}
				else if (u > 0)
					zu = " " + minus + " ";
				else if (u < 0)
					zu = " + ";

				if (Skalar.klein(v))
					zv = "";
				else if (v > 0)
					zv = " " + minus + " ";
				else if (v < 0)
					zv = " + ";

				if (Skalar.klein(w))
					zw = "";
				else if (w > 0)
					zw = " " + minus + " ";
				else if (w < 0)
					zw = " + ";

				if (Skalar.klein(Math.abs(u)))
					us = "";
				else
					us = Skalar.doubleZahl(b, Math.abs(u));

				if (Skalar.klein(Math.abs(v)))
					vs = "";
				else
					vs = Skalar.doubleZahl(b, Math.abs(v));

				if (Skalar.klein(Math.abs(w)))
					ws = "";
				else
					ws = Skalar.doubleZahl(b, Math.abs(w));

				// Plain format uses char 178, a superscript two; the other formats use ^2.
				if (a == 0)
					txt = "(x" + zu + us + ")" + h2 + " + (y" + zv + vs + ")" + h2 + " + (z" + zw + ws + ")" + h2
							+ " = " + Skalar.doubleZahl(b, r) + h2;
				else
					txt = "(x" + zu + us + ")^2 + (y" + zv + vs + ")^2 + (z" + zw + ws + ")^2 = "
							+ Skalar.doubleZahl(b, r) + "^2";
				break;
			}

			switch (a) {
			case 0:
				txt = n + ": " + txt;
				break;
			case 1:
				txt = $ + n + "$: $" + txt + $;
				break;
			case 2:
				txt = n + ("%") + txt;
				break;
			}
		} else if (!exi)
			txt = "existiert nicht!";
		else
			txt = "ist radiert";
		return txt;
	}

	/**
	 * Draws an axis-aligned ellipse with center (x,y) and semi-axes a and b. The fill uses the
	 * fill colour with the alpha from Attribute.transparenz(voll); the edge is drawn only for a
	 * non-zero edge colour or in pencil mode.
	 */
	void ellipse (Graphics2D g, double x, double y, double a, double b, int D, int S, int V) {	// Ellipse
																			// zeichnen
		Color rf,ff;
		// The black-and-white mode takes both colours from the alternative palette farbe1.
		if (Geopro.schwarzweiss) {
					rf = Geopro.farbe1[farbe % 100];
					ff = Geopro.farbe1[farbe / 100];
			} else {
					rf = Geopro.farbe[farbe % 100];
					ff = Geopro.farbe[farbe / 100];
			}
		Attribute.stilmuster(g,S,D);
		Ellipse2D k = new Ellipse2D.Double(x - a, y - b, 2 * a, 2 * b);

		if (voll > 0 && (farbe/100) > 0) {        		// Innenflaeche gefuellt mit ff
				float tp = 0.0f; 
				tp = Attribute.transparenz(voll);
				
				g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), 
				(float) (ff.getBlue()/255.0) , tp));
				g.fill(k);
		}
		if (farbe % 100 > 0 || Geopro.mitBleistift) { 
				g.setColor(rf);
				g.draw(k);
		}
	}
	
	/**
	 * The sign of s chooses the half. A positive s draws the lower half, from 0° to -180° in
	 * Arc2D's screen convention, as a solid line. Otherwise the upper half is drawn dashed with
	 * Geopro.muster3.
	 */
	void halbellipse (Graphics2D g, double x, double y, double a, double b, int D, double s) {
		
		Arc2D k = new Arc2D.Double();
		if (s > 0) {		// sichtbare Halbellipse
			g.setStroke(new BasicStroke(Text.dicke(D), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			
			k = new Arc2D.Double(x - a, y - b, 2 * a, 2 * b,0,-180,Arc2D.OPEN);
			}
		else {			// gestrichelte Halbellipse 
			g.setStroke(new BasicStroke(Text.dicke(D),
				   BasicStroke.CAP_ROUND,
				   BasicStroke.JOIN_ROUND,
				   10, Geopro.muster3, 0));
			
			k = new Arc2D.Double(x - a, y - b, 2 * a, 2 * b,0,180,Arc2D.OPEN);
			}
		if (farbe % 100 > 0 || Geopro.mitBleistift) {
			// The colour always comes from the colour palette, even in black-and-white mode.
			g.setColor(Geopro.farbe[farbe % 100]);
			g.draw(k);
			}
		}
	
	/**
	 * Returns false when nr already sits in fangliste[fangzahl+1..4], so the same plane is not
	 * caught twice by one click.
	 */
	static boolean neueEbene(int nr) { // Existiert zum Klicken uebergebener
									// Ebenenindex schon in Fangliste?

		boolean neu = true;

		for (int i = 4; i > fangzahl; i--)
			if (nr == fangliste[i])
				neu = false;
		return neu;
	}
	
	
	/**
	 * Returns the parameter t at which the line a + t·v meets the plane n·x = d. For example, with
	 * n = (0,0,1), d = 2, a = 0 and v = (0,0,4), t is 0.5.
	 */
	double schnitt(Vektor3D n, double d, Vektor3D a, Vektor3D v, boolean w) { 							
											
		double nv = Vektor3D.skap(n, v);
		// -1000 is the signal for no usable hit: the line is parallel to the plane, or, when w is
		// set, the hit lies outside the segment 0 ≤ t ≤ 1.
		if (Skalar.klein(nv))
			return -1000;
		else {
			double t = (d - Vektor3D.skap(n, a)) / nv;
			if (w)
				if (t < 0 || t > 1)
					return -1000;
				else
					return t;
			else
				return t;
		}
	}


	boolean verbunden(Vektor3D p, Vektor3D q, double k, double s) { // Indikator,
						// ob beide uebergebenen Punkte auf einer gemeinsamen
						// Kantenlinie liegen

		boolean ver1 = false, ver2 = false, ver3 = false;

		Vektor3D v = Vektor3D.weg(p, q);

		// Two points count as connected when they share a face of the clipping box. That means
		// equal z on the bottom (0) or top (k+s), or equal x or y on -s or k+s, so a polygon edge
		// between them runs inside that face.
		ver1 = Skalar.klein(v.z) && (Skalar.klein(p.z) || Skalar.klein(p.z - k - s));
		ver2 = Skalar.klein(v.x) && (Skalar.klein(p.x + s) || Skalar.klein(p.x - k - s));
		ver3 = Skalar.klein(v.y) && (Skalar.klein(p.y + s) || Skalar.klein(p.y - k - s));

		if (!ver1 && !ver2 && !ver3)
			return false;
		return true;
	}

	void eckenBerechnen() { // Schnittpunkte der Ebene mit den Wuerfelkanten
						// bestimmen und der Reihe nach ordnen

		Vektor3D n;
		double d;

		n = normale;
		d = konstante;

		Vektor3D a[] = new Vektor3D[13];
		Vektor3D v[] = new Vektor3D[13];

		// k is the cube edge. Without the visible cube, the box is widened by a margin s on every
		// side except the bottom, which stays at z = 0.
		double k = Geopro.kante;
		double s = 0.0, t1 = k, t2 = k;

		if (!Geopro.mitWuerfel) {
			// s works out to h = (int)((k + 2.01)/2). For k = 4, h is 3, so x and y span -3..7 (t1
			// = 10) and z spans 0..7 (t2 = 7).
			double ss = 1.0 / k;
			int h = (int) ((k + 2.01) / 2.0);
			s = h * ss * k;
			t1 = 2 * s + k;
			t2 = s + k;
		}

		// a[1..12] and v[1..12] are the twelve box edges as start point and full-length direction;
		// slot 0 is scratch space for the current hit.
		a[0] = new Vektor3D(-s, -s, 0);
		v[0] = new Vektor3D(0, 0, 0);
		a[1] = new Vektor3D(-s, -s, 0);
		v[1] = new Vektor3D(t1, 0, 0);
		a[2] = new Vektor3D(-s, -s, 0);
		v[2] = new Vektor3D(0, t1, 0);
		a[3] = new Vektor3D(-s, -s, 0);
		v[3] = new Vektor3D(0, 0, t2);
		a[4] = new Vektor3D(-s, k + s, 0);
		v[4] = new Vektor3D(t1, 0, 0);
		a[5] = new Vektor3D(-s, k + s, k + s);
		v[5] = new Vektor3D(t1, 0, 0);
		a[6] = new Vektor3D(-s, -s, k + s);
		v[6] = new Vektor3D(t1, 0, 0);
		a[7] = new Vektor3D(k + s, -s, 0);
		v[7] = new Vektor3D(0, t1, 0);
		a[8] = new Vektor3D(k + s, -s, k + s);
		v[8] = new Vektor3D(0, t1, 0);
		a[9] = new Vektor3D(-s, -s, k + s);
		v[9] = new Vektor3D(0, t1, 0);
		a[10] = new Vektor3D(k + s, -s, 0);
		v[10] = new Vektor3D(0, 0, t2);
		a[11] = new Vektor3D(k + s, k + s, 0);
		v[11] = new Vektor3D(0, 0, t2);
		a[12] = new Vektor3D(-s, k + s, 0);
		v[12] = new Vektor3D(0, 0, t2);

		int kAnz = 0, pAnz = 0;

		// Each edge is intersected as a segment. A hit equal to a stored corner is skipped; this
		// happens when the plane passes through a box vertex shared by three edges. The loop stops
		// after 12 edges or 6 corners.
		do {
			kAnz = kAnz + 1;
			double tt = schnitt(n, d, a[kAnz], v[kAnz], true);
			if (tt > -1000) {
				boolean neu = true;
				a[0] = Vektor3D.und(a[kAnz], Vektor3D.mal(tt, v[kAnz]));
				for (int j = 1; j <= pAnz; j++)
					if (Vektor3D.nullv(Vektor3D.weg(a[0], punkte[j])))
						neu = false;
				if (neu) {
					pAnz = pAnz + 1;
					punkte[pAnz] = a[0];
				}
			}
		} while (kAnz < 12 && pAnz < 6);

		// eck below 3 means the plane misses the box or only touches it, and zeichnen draws
		// nothing.
		eck = pAnz;

		if (pAnz >= 3) {
			Vektor3D u;
			// Orders the corners into a ring: for each i, the first later corner that shares a
			// face with corner i is swapped into slot i+1. This assumes such a corner always
			// exists.
			for (int i = 1; i <= pAnz - 1; i++) {
				int j = i;
				do
					j = j + 1;
				while (!verbunden(punkte[i], punkte[j], k, s));
				u = new Vektor3D(punkte[i + 1]);
				punkte[i + 1] = punkte[j];
				punkte[j] = u;
			}
		}
	}

	Vektor2D schrift(int nr) { // Bildtafelkoordinaten fuer den Namen der Kugel
								// ermitteln
		Vektor3D v, ss;
		Vektor2D T;
		double r;

		// The label sits just below the topmost point of the sphere (center plus radius - 0.1 in
		// z), projected into view nr.
		r = radius - 0.1;
		v = new Vektor3D(0, 0, r);
		ss = Vektor3D.und(tripel, v);

		T = Bildtafel.riss(nr, ss);
		return T;
	}

	/**
	 * Scans layers 4 down to 0 and returns the first one that holds the object and is active in
	 * the picture, or -1 if none.
	 */
	int maxLayer() { // Den hoechsten im Bild aktiven Layer ermitteln, in dem
						// das Objekt auftritt

		int m = -1, j;
		boolean aktiv = false;

		j = 5;
		while (j > 0 && !aktiv) {
			j = j - 1;
			if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) {
				aktiv = true;
				m = j;
			}
		}
		return m;
	}

	/**
	 * nr is the view index; only view 4 draws names. w marks the object as selected. Objects whose
	 * edge colour equals Geopro.ausFarbe are skipped.
	 */
	void zeichnen(Graphics2D g, int nr, boolean w) { // gerade ein
								// Konstruktionsobjekt zeichnen

		if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe % 100 != Geopro.ausFarbe) {

			if (name.equals("_"))
				mitName = false;
			else
				mitName = true;

			// The text metrics size the label frame (breit, hoch) used for hit testing.
			Text text = new Text(g, name, 0, 0, true);
			breit = text.breite + 1;
			hoch = text.hoch + 5;

			Color rf,ff;
			if (Geopro.schwarzweiss) {
						rf = Geopro.farbe1[farbe % 100];
						ff = Geopro.farbe1[farbe / 100];
				} else {
						rf = Geopro.farbe[farbe % 100];
						ff = Geopro.farbe[farbe / 100];
				}
			int D = dicke, S = strich, dd = 2;
			Vektor2D P, Q, M, T;
			
			if (art == 0) { 	// Raumebene

 				// The corners are recomputed on every draw, so the clip follows the current box
 				// size and cube setting.
 				eckenBerechnen(); 
				if (eck >= 3) {

					GeneralPath viel = new GeneralPath();
					
					// The path starts at corner 1 and then visits corners 1..eck, also saving each
					// projected point in ecken.
					P = Bildtafel.rRiss(nr, punkte[1]);
					viel.moveTo ((float)P.x,(float)P.y);
					for (int i = 0; i < eck; i++) {
						P = Bildtafel.rRiss(nr, punkte[i + 1]);
						ecken[i] = new Vektor2D(P.x, P.y);
						viel.lineTo ((float)P.x,(float)P.y);
						}
					viel.closePath();
					
					if (voll > 0 && (farbe/100) > 0) {      	// Innenflaeche Viel gefuellt mit ff
						float tp = 0.0f; 					// transparenz 0-1
						tp = Attribute.transparenz(voll);
						
						g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), 
						(float) (ff.getBlue()/255.0) , tp));
						g.fill(viel);
					}
					
					if (farbe % 100 > 0 || Geopro.mitBleistift) { // Rand Polygon zu Viel zeichnen
						Attribute.stilmuster(g,S,D);
						g.setColor(rf);
						g.draw(viel);
					}
					
					// After the loop, P is the last corner, and the label is anchored next to it
					// plus the user offset.
					ort.x = P.x + sch.x + 2.0;
					ort.y = P.y + sch.y - 2.0;

					links = ort.x - 3.0;
					oben = ort.y - text.hoehe + 1.0;

					if (w || gefangen) { 			// Objekt markiert oder gefangen?
						// While label catching is active, a marked or caught object only shows its
						// text frame; otherwise the outline is redrawn thicker by dd.
						if (schriftfang >= 0) { 	// bei Schriftfang nur Textrahmen anzeigen
							if (nr == 4 && mitName)
								text.rahmen(g, name, ort.x, ort.y); 
							} else { 			// sonst Vieleck dicker zeichnen
									D = dicke + dd;
									Attribute.stilmuster(g,S,D);
									g.draw(viel);
								}
							}
					if (nr == 4 && mitName)
						text.zeichneText(g, name, ort.x, ort.y, !Geopro.schriftKursiv, true);
					// The early return ends the plane case so no sphere code runs; the label has
					// already been drawn.
					return;
					}
				} else {
					
					M = Bildtafel.rRiss(nr, tripel);
					// R is the sphere radius scaled to screen units by Bildtafel.faktor.
					double R = Bildtafel.faktor * radius;
					
					T = schrift(nr);
					ort.x = T.x + sch.x;
					ort.y = T.y + sch.y;

					links = ort.x - 3.0;
					oben = ort.y - text.hoehe + 1.0;
					
					 // Kugel darstellen
					
					if (Geopro.projektionsArt != 0 && (nr < 1 || nr > 3)) { 

						if (Geopro.projektionsArt <= 2) {	// Umriss der Kugel als Rissellipse (Achsen nach Rytz)

							Vektor3D blick = Geopro.blickrichtung;
							Vektor3D z = new Vektor3D(0, 0, 1);
							if (Geopro.projektionsArt == 2)
								z = new Vektor3D(1, 0, 0);

							// u and v are radius vectors perpendicular to the view direction and
							// to each other. Their images are conjugate half-diameters of the
							// outline ellipse; projektionsArt 2 builds them from the x-axis
							// instead of the z-axis.
							Vektor3D u = Vektor3D.mal(radius, Vektor3D.eins(Vektor3D.vekp(z, blick)));
							Vektor3D v = Vektor3D.mal(radius, Vektor3D.eins(Vektor3D.vekp(u, blick)));
							Vektor3D p = Vektor3D.und(tripel, u);
							Vektor3D q = Vektor3D.und(tripel, v);

							// The center and both end points are carried along the view direction
							// onto the plane x = 0 before projecting. Vektor3D.rytz then turns the
							// three images into semi-axes and a rotation angle.
							Ebene e = new Ebene(new Vektor3D(1, 0, 0), 0);
							Gerade s = new Gerade(tripel, blick);
							Gerade s1 = new Gerade(p, blick);
							Gerade s2 = new Gerade(q, blick);
							Punkt m = new Punkt(e, s, 0);
							Punkt p1 = new Punkt(e, s1, 0);
							Punkt q1 = new Punkt(e, s2, 0);

							M = Bildtafel.rRiss(nr, m.tripel);
							P = Bildtafel.rRiss(nr, p1.tripel);
							Q = Bildtafel.rRiss(nr, q1.tripel);

							Vektor3D ell = Vektor3D.rytz(M, P, Q);
							double a = ell.x, b = ell.y, ww = ell.z;
							aAchse = a;
							bAchse = b;
							dWinkel = ww;

							// Rissellipse zeichnen, Innenflaeche ff, Rand in Farbe rf
							Ellipse2D k;
							
							k = new Ellipse2D.Double(M.x - a, M.y - b, 2 * a, 2 * b);

							// The transform is saved so each rotation about M only affects its own
							// fill or stroke and is undone right after.
							AffineTransform t = g.getTransform();

							if (voll > 0 && (farbe/100) > 0) {        		// Innenflaeche gefuellt mit ff
								float tp = Attribute.transparenz(voll);
								g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), 
								(float) (ff.getBlue()/255.0) , tp));
								g.rotate(ww, M.x, M.y);
								g.fill(k);
								g.setTransform(t);
								}
									
							if (farbe % 100 > 0 || Geopro.mitBleistift) { 
									// Unmarked objects get the normal stroke; marked ones get
									// either the label frame (during label catching) or a stroke
									// thicker by dd.
									if (!w && !gefangen)  
										Attribute.stilmuster(g,S,D);
									else if (schriftfang >= 0) { 
										if (mitName && nr == 4)
											text.rahmen(g, name, ort.x, ort.y);
											}
									else 
										Attribute.stilmuster(g,S,D+dd);
									
								g.setColor(rf);
								g.rotate(ww, M.x, M.y);
								g.draw(k);
								g.setTransform(t);
								}
		
							if (nr == 4) {   // Horizontale (abgeknickt gestrichelt) und Vertikale Ellipse hervorheben
								if (Geopro.projektionsArt != 1) {
									// Two half-circles of screen radius R, one per sign of
									// Bildtafel.kurz, so halbellipse draws one half solid and the
									// other dashed.
									halbellipse(g, M.x, M.y, R, R, D, Bildtafel.kurz);
									halbellipse(g, M.x, M.y, R, R, D, -Bildtafel.kurz);
									}
							} else if (nr == 2 || nr == 3) {
								
								// Views 2 and 3 add a horizontal diameter with pattern 2.
								Attribute.stilmuster(g,2,D);
								g.draw(new Line2D.Double((M.x - R),M.y,(M.x + R),M.y));
							}

						} else if (Geopro.projektionsArt == 3) { 	// Umriss der Kugel vom Augpunkt aus

							Vektor3D auge = Bildtafel.neuerAugpunkt();
							// n points from the sphere center to the eye. The tangent cone from
							// the eye touches the sphere in a circle whose plane lies a = r²/|n|
							// from the center. That circle has radius √(r² − a²): for r = 1 and
							// |n| = 2, a is 0.5 and the radius is about 0.866. rr > 0 requires the
							// eye to be outside the sphere.
							Vektor3D n = Vektor3D.weg(auge, tripel);
							double a = (radius * radius) / Vektor3D.norm(n);
							double rr = radius * radius - a * a, t;
							Vektor3D mm, x, y, z, u, v, h = new Vektor3D(), p;

							if (rr > 0) {				// Lage des Mittelpunktes des Umrisskreises bestimmen
								t = radius * radius / Vektor3D.skap(n, n);
								mm = Vektor3D.und(tripel, Vektor3D.mal(t, n));
								rr = Math.sqrt(rr);

								x = new Vektor3D(1, 0, 0);
								y = new Vektor3D(0, 1, 0);
								z = new Vektor3D(0, 0, 1);

								// h is the first coordinate axis not collinear with n, so the
								// cross products give a basis u, v of the contact circle's plane.
								if (!Vektor3D.kollinear(n, x))
									h = x;
								else if (!Vektor3D.kollinear(n, y))
									h = y;
								else if (!Vektor3D.kollinear(n, z))
									h = z;
									
									u = Vektor3D.mal(rr, Vektor3D.eins(Vektor3D.vekp(h, n)));
									v = Vektor3D.mal(rr, Vektor3D.eins(Vektor3D.vekp(u, n)));

									orte = new Vector();
									GeneralPath kug = new GeneralPath();
									double phi = 0;
									p = Vektor3D.und(mm,
											Vektor3D.und(Vektor3D.mal(Math.cos(phi), u), Vektor3D.mal(Math.sin(phi), v)));

									orte.addElement(p); 		// p erstes auf dem Umriss liegendes Koordinatentripel

									P = Bildtafel.rRiss(nr, p);
									kug.moveTo (P.x, P.y);
									// The number of segments grows with the radius: radius 2 gives
									// 60 segments and 61 stored points, the first and last
									// coinciding.
									anzahl = (int) (30.0 * radius); // Zahl der zur Gleichpunktteilung des Umrisses hinzuzunehmenden Punkte 
									for (int i = 1; i <= anzahl; i++) {
										
										phi = 2 * i * 3.141592653589793 / anzahl;  // als 360/anzahl
										p = Vektor3D.und(mm, Vektor3D.und(Vektor3D.mal(Math.cos(phi), u), Vektor3D.mal(Math.sin(phi), v)));
										orte.addElement(p);
										
										P = Bildtafel.rRiss(nr, p);
										kug.lineTo (P.x, P.y);
										}
									kug.closePath();								
																													
									if (voll > 0 && (farbe/100) > 0) {  // Inneres des Umrisses gefuellt mit ff anzeigen
										float tp = Attribute.transparenz(voll);				
										g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), 
										(float) (ff.getBlue()/255.0) , tp));
										g.fill(kug);
									}
															
									if (farbe % 100 > 0 || Geopro.mitBleistift) { 	// Kugelrand zeichnen
										Attribute.stilmuster(g,S,D);
										g.setColor(rf);
										g.draw(kug);
										}
									}
								}
							} else {

								// Plain circle of screen radius R, redrawn thicker by dd when
								// marked, unless label catching only shows the frame.
								ellipse(g, M.x, M.y, R, R, dicke, strich, voll);
								if (w || gefangen) {
									if (schriftfang >= 0) {
										if (mitName && nr == 4)
											text.rahmen(g, name, ort.x, ort.y);
										}
									else
										ellipse(g, M.x, M.y, R, R, dicke + dd, strich, voll);
									}
								
								if (nr == 4) {   // Horizontale (abgeknickt gestrichelt) und Vertikale Ellipse hervorheben
									// The horizontal great circle appears as an ellipse with minor
									// semi-axis R·sinKipp. The signs of ±tan(kippWinkel) pick
									// which half is solid and which dashed.
									double B = R * Bildtafel.sinKipp;
									halbellipse(g, M.x, M.y, R, Math.abs(B), D, Math.tan(Bildtafel.kippWinkel));
									halbellipse(g, M.x, M.y, R, Math.abs(B), D, Math.tan(-Bildtafel.kippWinkel));
									}
								else if (nr == 2 || nr == 3) {
									Attribute.stilmuster(g,2,D);
									g.draw(new Line2D.Double((M.x - R),M.y,(M.x + R),M.y));
									}
							}	

					// Names are drawn only in view 4, and only up to the projection level
					// Geopro.projektionsNiveau.
					if (mitName && Geopro.projektionsArt <= Geopro.projektionsNiveau && nr == 4)
						text.zeichneText(g, name, ort.x, ort.y, !Geopro.schriftKursiv, true);
					}
				}
			}

		/**
		 * Returns an EPS fragment that uses the procedure names DREI..SECHS, KREIS, ELLIPSE,
		 * ELLBOGEN, MTO and LTO. f == 1 picks the palette from Eps.farbe3, otherwise Eps.farbe2
		 * with the fill setting. Coordinates are taken from view 4 and rounded to Eps.stellen
		 * places.
		 */
		String epsen(int f) { // EPS-Objekt zu aktueller Figur erstellen

			String ps = "";
			String ks = "";

			if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe) {
				String rs = "", fs = "";

			if (f == 1) {
				rs = Eps.farbe3(farbe % 100) + " ";
				fs = Eps.farbe3(farbe / 100) + " ";
				}
			else {
				rs = Eps.farbe2(farbe % 100) + " ";
				fs = Eps.farbe2(farbe / 100,voll) + " ";
				}

			 // The edge prefix carries colour, line width and dash pattern; the fill prefix
			 // carries only the colour.
			 rs = rs + Eps.dicke(dicke) + " " + Eps.strich(strich,dicke) + " ";

			 // The y axis is flipped against Geopro.hoehe because EPS y grows upward. This changes
			 // ort in place, so it must be recomputed by zeichnen before another export.
			 ort.y = Geopro.hoehe - ort.y;

			 if (art == 0) {
				 if (eck >= 3) {
					 for (int i = 1; i <= eck; i++) {
						 Vektor2D p = Bildtafel.rRiss(4, punkte[i]);
						 p.y = Geopro.hoehe - p.y;
						 
						 ks = ks + Skalar.runde(p.x,Eps.stellen) + " " + Skalar.runde(p.y,Eps.stellen) + " ";
						 }
					 
					 // The procedure is chosen by corner count, which is 3 to 6. A filled version
					 // is emitted first so the edge is drawn on top.
					 switch (eck) {
					 case 3:
						 if (voll > 0 && (farbe/100) > 0)  
							 ps = fs + ks + "DREIvoll ";
						 if (farbe % 100 > 0 || Geopro.mitBleistift)  
							 ps = ps + rs + ks + "DREI ";
						 break;
					 case 4:
						 if (voll > 0 && (farbe/100) > 0)  
							 ps = fs + ks + "VIERvoll ";
						 if (farbe % 100 > 0 || Geopro.mitBleistift) 
							 ps = ps + rs + ks + "VIER ";
						 break;

					 
					 case 5:
						 if (voll > 0 && (farbe/100) > 0)  
							 ps = fs + ks + "FUENFvoll ";
						 if (farbe % 100 > 0 || Geopro.mitBleistift)  
							 ps = ps + rs + ks + "FUENF ";
						 break;

					 case 6:
						 if (voll > 0 && (farbe/100) > 0)  
							 ps = fs + ks + "SECHSvoll ";
						 if (farbe % 100 > 0 || Geopro.mitBleistift) 
							 ps = ps + rs + ks + "SECHS ";
						 break;
					 }

					 if (mitName)
						 ps += Eps.mischText(name, ort.x, ort.y, !Geopro.schriftKursiv);
				 }
			 } else {
				 Vektor2D m = Bildtafel.rRiss(4, tripel);
				 m.y = Geopro.hoehe - m.y;

				 // In projection 0, the sphere is a circle plus two half-ellipses for the
				 // horizontal great circle (180°→0° and 0°→180°) with a thinner line, the second
				 // prefixed by "punkt".
				 if (Geopro.projektionsArt == 0) {
					 
					 ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " "
							 + Skalar.runde(Bildtafel.faktor * radius, Eps.stellen);

					  if (voll > 0 && (farbe/100) > 0)  
						 ps = fs + ks + " KREISvoll ";
					 if (farbe % 100 > 0 || Geopro.mitBleistift) 
						 ps = ps + rs + ks + " KREIS ";
					 
					 ps = ps + Eps.dicke(dicke - 1) + " ";
					 ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " "
							 + Skalar.runde(Bildtafel.faktor * radius, Eps.stellen) + " "
							 + Skalar.runde(Bildtafel.faktor * radius * Bildtafel.sinKipp, Eps.stellen) + " "
							 + Skalar.runde(180.0, Eps.stellen) + " " + Skalar.runde(0.0, Eps.stellen) + " 0";

					 ps = ps + ks + " ELLBOGEN ";
					 ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " "
							 + Skalar.runde(Bildtafel.faktor * radius, Eps.stellen) + " "
							 + Skalar.runde(Bildtafel.faktor * radius * Bildtafel.sinKipp, Eps.stellen) + " "
							 + Skalar.runde(0.0, Eps.stellen) + " " + Skalar.runde(180.0, Eps.stellen) + " 0";
					 ps = ps + "punkt " + ks + " ELLBOGEN ";
					 
				 } else if (Geopro.projektionsArt <= 2) {

					 // Converts the Rytz angle to degrees and negates it, matching the flipped y
					 // axis.
					 double G = 180.0 / Math.PI;

					 ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " "
							 + Skalar.runde(aAchse, Eps.stellen) + " " + Skalar.runde(bAchse, Eps.stellen) + " "
							 + Skalar.runde(-G * dWinkel, Eps.stellen) + " ";
					 if (voll > 0 && (farbe/100) > 0)  
						 ps += fs + ks + "ELLIPSEvoll ";
					 if (farbe % 100 > 0 || Geopro.mitBleistift)
						 ps += rs + ks + "ELLIPSE ";
					 
					 ps = ps + Eps.dicke(dicke - 1) + " ";

					 // Projection 2 adds two half-circles of full radius, one prefixed by "punkt".
					 if (Geopro.projektionsArt == 2) {

						 ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " "
								 + Skalar.runde(Bildtafel.faktor * radius, Eps.stellen) + " "
								 + Skalar.runde(Bildtafel.faktor * radius, Eps.stellen) + " "
								 + Skalar.runde(180.0, Eps.stellen) + " " + Skalar.runde(0.0, Eps.stellen) + " 0";
						 ps = ps + ks + " ELLBOGEN ";
						 
						 ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " "
								 + Skalar.runde(Bildtafel.faktor * radius, Eps.stellen) + " "
								 + Skalar.runde(Bildtafel.faktor * radius, Eps.stellen) + " "
								 + Skalar.runde(0.0, Eps.stellen) + " " + Skalar.runde(180.0, Eps.stellen) + " 0";
						 ps = ps + "punkt " + ks + " ELLBOGEN ";
						 }
					 } else if (Geopro.projektionsArt == 3) {
						 Vektor2D P;
						 int nr = 4;
						 // Replays the outline stored by zeichnen: one MTO and anzahl LTO points,
						 // with a line break after every fifth point.
						 P = Bildtafel.rRiss(nr, (Vektor3D) orte.elementAt(0));
						 P.y = Geopro.hoehe - P.y;
						 ks = Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " MTO"
								 + Geopro.cr;
						 for (int i = 1; i <= anzahl; i++) {
							 P = Bildtafel.rRiss(nr, (Vektor3D) orte.elementAt(i));
							 P.y = Geopro.hoehe - P.y;
							 ks = ks + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " LTO ";
							
							 if (i % 5 == 0)
								 ks += Geopro.cr;
							}

						 if (voll > 0 && (farbe/100) > 0)  
							 ps = fs + ks + "fill" + Geopro.cr;
						 if (farbe % 100 > 0 || Geopro.mitBleistift) 
							 ps = ps + rs + ks + "stroke";
					 }
				if (mitName)
					ps = ps + Eps.mischText(name, ort.x, ort.y, !Geopro.schriftKursiv);
				}
			// Each exported surface ends with a marker comment line.
			ps = ps + " %---Flaeche" + Geopro.cr;
			}
			return ps;
			}
	}
