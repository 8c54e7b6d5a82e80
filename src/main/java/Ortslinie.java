/*
 * Holds one curve of a geometric construction and computes, draws and exports it. The curve can be
 * a function graph, a parametric plane or space curve, the locus of a point while another point
 * slides, an ellipse from a centre and two conjugate points, a Bézier curve, an elliptic curve, or
 * the image of a curve, line or circle under a mapping. Each constructor with arguments stores its
 * inputs, calls neueWerte to sample the curve into orte (or into centre and conjugate points for
 * an ellipse) and then records a construction step through bericht and konstruktionsSchritt.
 * zeichnen paints the stored data through Bildtafel.rRiss and leaves screen-space ellipse axes,
 * angle, label position and schriftpunkt in fields that epsen and tricksen read afterwards, so
 * those exports rely on an earlier paint. The flags def and exi gate drawing, export and
 * analytisch, and static fields such as fangliste and schriftfang are shared by all curves.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Arrays;
import java.util.Vector;

/**
 * Every constructor except the no-argument one runs neueWerte before konstruktionsSchritt, so a
 * curve is sampled and registered in one go; the no-argument constructor leaves exi false and
 * records nothing.
 */
class Ortslinie {

	/**
	 * neueWerte clears def whenever farbe is negative and then skips all computation. It also
	 * resets exi to false on every run, and only a branch that succeeds sets it true again, so a
	 * failed input or an unhandled typ hides the curve from zeichnen, epsen, tricksen and
	 * analytisch.
	 */
	boolean
		def = true,
		exi = true,        // Verwendung und Existenz gewaehrleistet
		basis = false;     // Basisobjekt
	/**
	 * The name "_" marks an unnamed curve: berichtName and analytisch substitute "K." plus the
	 * index, and zeichnen then draws no label.
	 */
	String name = "";      // Name
	/**
	 * her1 to her3 are indices whose target array depends on typ: Geopro.punkt for 901 and 904,
	 * Geopro.ortslinie and Geopro.abbild for 909, Geopro.gerade and Geopro.abbild for 912.
	 * herliste holds the eck point indices of a typ 905 Bézier curve.
	 */
	int her1,her2,her3,
		herliste[] = new int[maxPunkte + 1],
		typ,
		eck = 0;
	/**
	 * von and bis stay as text and are parsed with Skalar.zahl into t1 and t2 on every neueWerte
	 * run; for typ 900 yTerm is derived from fTerm instead of being passed in.
	 */
	String xTerm, yTerm, zTerm, fTerm, von, bis;
	double t1 = 0, t2 = 0;
	/**
	 * mitte, konj1 and konj2 are the world points an ellipse is drawn from; punkt1 and punkt2
	 * receive the axis end points computed in neueWerte.
	 */
	Vektor3D
		mitte, konj1, konj2, brenn1, brenn2, punkt,
		punkt1 = new Vektor3D(), punkt2 = new Vektor3D();
	/**
	 * Control points copied from Geopro.punkt by neueWerte for typ 905; only indices below eck are
	 * filled.
	 */
	Vektor3D[] punkte = new Vektor3D[maxPunkte + 1];
	Vektor2D[] P = new Vektor2D[maxPunkte + 1];
	/**
	 * Semi-axis lengths and axis angle in degrees. neueWerte sets the axes in world units, but
	 * zeichnen overwrites all three with screen values, and epsen writes those screen values into
	 * its ellipse command.
	 */
	double aAchse,bAchse,dWinkel;
	/**
	 * Coefficient texts a and b of y² = x³ + ax + b, parsed with Skalar.zahl in neueWerte and
	 * again, rounded to two places, in bericht.
	 */
	String as,bs;
	/**
	 * Set by zeichnen to the middle stored point; tricksen places the label from it.
	 */
	Vektor3D schriftpunkt = new Vektor3D();
	/**
	 * art records how neueWerte represented the curve. The value 3 marks an ellipse given by
	 * mitte, konj1 and konj2, which zeichnen and epsen test on the source of a typ 909 image. For
	 * typ 901 it tells whether s (0) or t (1) was varied. farbe packs two palette indices:
	 * farbe%100 is the outline and farbe/100 the fill, so 305 means outline 5 and fill 3.
	 */
	int
		art,farbe,dicke = 1,strich = 1,voll = 0,fein = 2;  // zur Darstellung
	/**
	 * schrittweite is the parameter step for 900, 902 and 903 and the x step for 907. anzahl
	 * counts segments: most sampling loops produce anzahl+1 points, and the drawing loops join
	 * orte[i] to orte[i+1] for i below anzahl.
	 */
	double schrittweite = 0.01;
	int
		anzahl = 500,
		layer[] = {1,0,0,0,0};
	/**
	 * orte holds Vektor3D points in drawing order; for typ 901 para holds, index for index, the
	 * parameter value of the sliding point.
	 */
	Vector
		orte, para;
	Funktion fx, fy, fz;
	
	/**
	 * These are static and therefore shared by every curve. max bounds the curve count per
	 * construction in konstruktionsSchritt, maxPunkte sizes the point lists, fangzahl and
	 * fangliste are read by neueOrtslinie, and schriftfang is read by zeichnen.
	 */
	static int
		max = 100,
		maxPunkte = 96,
		vielePunkte = 3,
		nummer = -1,
		markiert = -1,
		fangzahl = 0,
		fangliste[] = new int [5],
		schriftfang = -1;      // Markierten finden
	/**
	 * Screen-coordinate limit: a segment whose projected y has magnitude gross or more is left out
	 * of drawing, filling and export, for example near a pole of the function.
	 */
	static double
		gross = 1000.0;
  /**
   * Last argument passed to istBasisKurve.
   */
  int griff;
	/**
	 * When set, zeichnen draws an ellipse 2 units thicker and shows the interval marks or label
	 * frame, as it does for the highlight flag t.
	 */
	boolean gefangen = false;
	int fangStelle = 0;
	boolean mitName = false;
	double breit = 0;
	
	/**
	 * ort is the label position computed by zeichnen; sch is the label offset passed to the
	 * constructors. epsen mirrors ort.y in place, so zeichnen has to recompute ort before each
	 * export.
	 */
	Vektor2D
		ort = new Vektor2D(0,0),
		sch = new Vektor2D(0,0);           // Position und Verschiebung der Schrift
		
	/**
	 * Returns false when the curve does not exist. In 2D with anz 3 it also requires each of the
	 * points her1, her2 and her3 to have typ 101; any other anz passes on exi alone.
	 */
	boolean istBasisKurve(int anz){
		griff = anz;
		boolean ist = true;
		if(!exi) ist = false;
		if(Geopro.dimension == 2 && ist){
			switch(anz){
				case 3:
					if(Geopro.punkt[her1].typ != 101) ist = false;
					if(Geopro.punkt[her2].typ != 101) ist = false;
					if(Geopro.punkt[her3].typ != 101) ist = false;
					break;
			}
		}
		return ist;
	}
	
	/**
	 * Recomputes the geometry from typ and the stored inputs, fills orte or the ellipse fields,
	 * and sets art and exi; each constructor calls it before registering its step.
	 */
	void neueWerte(){
		double
			b, x, y, z, t, gs, st, sk, sp, l, r, aa, bb, xx,
			x1, x2, x3, D1, phi;
		Vektor3D
			p, s, pp, u, v, n, p11, mm, q1, q2;
		int
			altHer1, altHer2, i, j, anzahl1, anzahl2, a, tg;
		String
			psfix;
		Funktion
			f;
		Complex
			zz, w;
		boolean ok;
		  
		// Starting from false means every case has to set exi explicitly; a typ without a case
		// stays invisible.
		exi = false;
		if(farbe < 0) def = false;
		
		if(def){
			p = new Vektor3D(0,0,0);
			z = 0;
			switch(typ){
				// The three function-graph types share one sampling loop and all set art 2.
				case 900:                                // Graph von y=f(x)
				case 902:                                // Graph von x(t), y(t)
				case 903:                                // Graph von x(t), y(t), z(t)
					art = 2;
					ok = true;
					x = y = z = 0;
					Konstruktion.lokal = false;
					// For y = f(x) the parameter is x itself, so fx is the identity "t" and every
					// 'x' in fTerm becomes 't'. "exp" is uppercased first and restored afterwards
					// so that its own x is not turned into t.
					if(typ == 900){
						fx = new Funktion("t");
						// umwandeln returns the form that ausrechnen evaluates; it is stored in
						// psfix once so the sampling loop does not reparse the term.
						fx.psfix = fx.umwandeln();
						yTerm = fTerm.replace("exp","EXP");
						yTerm = yTerm.replace('x','t');
						yTerm = yTerm.replace("EXP","exp");
						fy = new Funktion(yTerm);
						fy.psfix = fy.umwandeln();
					}
					else{
						fx = new Funktion(xTerm);
						fx.psfix = fx.umwandeln();
						fy = new Funktion(yTerm);
						fy.psfix = fy.umwandeln();
						fz = new Funktion("");
						if(typ == 903){
							fz = new Funktion(zTerm);
							fz.psfix = fz.umwandeln();
						}
					}
					orte = new Vector();
					t1 = Skalar.zahl(von);
					t2 = Skalar.zahl(bis);
					// With von greater than bis no point is sampled and exi stays false.
					if(t1 > t2) exi = false;
					else{
						// Number of intervals: von 0, bis 2 and schrittweite 0.01 give 200
						// intervals and 201 samples.
						anzahl = Skalar.runde((t2 - t1)/schrittweite);  // Intervalle
						j = 0;
						for(i = 0;i <= anzahl;i++){
							ok = true; 
							// t is taken as a fraction of the whole range instead of by adding
							// schrittweite repeatedly, so the last sample lands exactly on t2 even
							// when the range is no multiple of the step.
							t = t1 + i/(anzahl + 0.0)*(t2 - t1);    // t ist Parameter
							if(typ > 900){                              // Graph von x(t), y(t)
								fx.ausrechnen(fx.psfix,t);
								// Funktion.korrekt is a class-wide flag checked after each
								// evaluation; a nonzero value drops this sample.
								if(Funktion.korrekt == 0) x = fx.rResultat;
								else ok = false;
							}
							else x = t;
							fy.ausrechnen(fy.psfix,t);
							if(Funktion.korrekt == 0) y = fy.rResultat;
							else ok = false;
							if(typ == 903){                            // Graph von x(t), y(t), z(t)
								fz.ausrechnen(fz.psfix,t);
								if(Funktion.korrekt == 0) z = fz.rResultat;
								else ok = false;
							}
							// Failed samples are not stored; j counts them, and anzahl is reduced
							// by j so it stays equal to orte.size()-1. For example, 201 samples
							// with 3 failures leave 198 points and anzahl 197. The neighbours of a
							// dropped sample become consecutive points.
							if(ok){
								p = new Vektor3D(x,y,z);
								orte.addElement(p);
							}
							else j++;
						}
						anzahl = anzahl - j;
						exi = true; 
					}
					break;
				case 901:                                 // Ortslinie: Spur von Punkt bei Bewegung von anderem Punkt
					// Sampling needs her1 to be a typ 102 point and her2 a point of typ 104 or
					// more with a higher index than her1; otherwise nothing is stored and exi
					// stays false.
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
						tg = Geopro.gerade[Geopro.punkt[her1].her1].art;
						if(Geopro.punkt[her1].typ == 102 && Geopro.punkt[her2].typ >= 104 && her2 > her1){
							gs = st = 0.0;
							// tg is the art of the Geopro.gerade entry named by the sliding
							// point's her1. For tg 0, 1 and 3 the point's t is varied, otherwise
							// its s; the current value is saved in st so it can be put back.
							if(tg != 2 && tg < 4){
								st = Geopro.punkt[her1].t;
								art = 1;
							}
							else{
								st = Geopro.punkt[her1].s;
								art = 0;
							}
							orte = new Vector();          // Orte des Bildpunktes P2
							para = new Vector();         // Parameterwerte des Urbildpunktes P1
							// Konstruktion.lokal stays true while the construction is refreshed
							// for each sample and is reset to false after the case.
							Konstruktion.lokal = true;
							altHer1 = her1;
							altHer2 = her2;
							for(i = 0;i <= anzahl;i++){
								if(tg != 2 && tg < 4){                 // Strahl, Strecke, Kreis
									if(tg == 1){
										// For tg 1, gs runs from 0 to 100: with anzahl 500, i =
										// 250 gives 50.
										gs = 100*i/(anzahl + 0.0);         // Parameter fuer Strecke
										Geopro.punkt[her1].t = gs;
										exi = true;
									}
									else if(tg == 0 || tg == 3){
										// For tg 0 or 3 the range is symmetric for even anzahl:
										// with anzahl 500, i = 0 gives -100 and i = 500 gives 100.
										// anzahl/2 is integer division, so with anzahl 5 the range
										// is -80 to 120.
										gs = 200*(i - anzahl/2)/(anzahl + 0.0); //Parameter fuer Strahl/Gerade
										Geopro.punkt[her1].t = gs;
										exi = true;
									}
								}
								else{
									// For other carriers, s runs from 0 to 1.
									gs = i/(anzahl + 0.0);         // Parameter fuer Kegelschnitte
									Geopro.punkt[her1].s = gs;
									exi = true;
								}
								// Refreshing the whole construction moves her2 according to the
								// new parameter of her1, and its tripel is stored as the next
								// locus point.
								Geopro.konstruktion[Konstruktion.nummer].auffrischen();
								p = Geopro.punkt[her2].tripel;
								orte.addElement(p);
								para.addElement(gs);
							}
							her1 = altHer1;
							her2 = altHer2;
							// Putting the saved parameter back and refreshing once more returns
							// the construction to the position it had before sampling.
							if(art == 0) Geopro.punkt[her1].s = st;  // Ursprungsstellung wiederherstellen
							else Geopro.punkt[her1].t = st;
							Geopro.konstruktion[Konstruktion.nummer].auffrischen();
						}
					}
					Konstruktion.lokal = false;
					break;
				case 904:                       // Ellipse mit Mittelpunkt und konjugierten Halbmesserpunkten
					// art 3 makes zeichnen and epsen draw from mitte, konj1 and konj2 instead of
					// from orte.
					art = 3;
					mitte = Geopro.punkt[her1].tripel;
					konj1 = Geopro.punkt[her2].tripel;
					konj2 = Geopro.punkt[her3].tripel;
	
					u = Vektor3D.weg(konj1,mitte);
					v = Vektor3D.weg(konj2,mitte);
					n = new Vektor3D(0,0,1);             // Normale der x-y-Ebene
 					// sk and sp come from the two half-diameters u and v; below, their signs only
 					// choose on which side of mitte punkt1 and punkt2 are placed.
 					sk = Vektor3D.skap(u,v);
					sp = Vektor3D.spat(u,v,n);
					// When vekp(u,v) is nullv, the code treats the half-diameters as parallel: no
					// axes are computed and exi stays false.
					if(Vektor3D.nullv(Vektor3D.vekp(u,v))){
					  // Richtungen der beiden Achsenpunkte parallel: keine Ellipse
					}
					else{
						// In 3D the else branch below takes konj1 and konj2 unchanged as punkt1
						// and punkt2.
						if(Geopro.dimension == 2){                    // 2D
				      if(Vektor3D.nullv(Vektor3D.vekp(u,v))){
				        // Achsenpunkte fallen zusammen
					    }
				      else{
								n = Vektor3D.vekp(u,n);
								// When this test holds, the half-diameter lengths are used
								// directly as the semi-axes, and the axis directions are derived
								// from konj1 alone.
								if(Vektor3D.nullv(Vektor3D.vekp(n,v))){
									aAchse = Vektor3D.norm(Vektor3D.weg(mitte,konj1));
									bAchse = Vektor3D.norm(Vektor3D.weg(mitte,konj2));
									u = Vektor3D.eins(Vektor3D.weg(konj1,mitte));
									v = Vektor3D.eins(Vektor3D.vekp(new Vektor3D(0,0,1),u));
									punkt1 = Vektor3D.und(mitte,Vektor3D.mal(aAchse,u));
									punkt2 = Vektor3D.und(mitte,Vektor3D.mal(bAchse,v));
							    exi = true;
							    basis = istBasisKurve(3);
						    }
								else{
									// Otherwise p11 is mitte moved along n scaled to |u|, and mm
									// is the midpoint of p11 and konj2. q1 and q2 lie on the line
									// through p11 and konj2 at distance r = |mm - mitte| from mm.
									// The semi-axis lengths are the distances of q1 and q2 from
									// konj2, following Rytz's construction of axes from conjugate
									// half-diameters.
									n = Vektor3D.eins(n);
				          l = Vektor3D.norm(u);
				          n = Vektor3D.mal(l,n);
				          p11 = Vektor3D.und(mitte,n);
				          mm = Vektor3D.mitte(p11,konj2);
				          r = Vektor3D.norm(Vektor3D.weg(mm,mitte));
				          u = Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(p11,mm)));
				          v = Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(konj2,mm)));
				          q1 = Vektor3D.und(mm,u);
				          q2 = Vektor3D.und(mm,v);
									aAchse = Vektor3D.norm(Vektor3D.weg(q1,konj2));
									bAchse = Vektor3D.norm(Vektor3D.weg(q2,konj2));
									u = Vektor3D.eins(Vektor3D.weg(q2,mitte));        // Richtung der einen Halbachse
									v = Vektor3D.eins(Vektor3D.vekp(new Vektor3D(0,0,1),u));               // senkrecht dazu
									// With sk greater than 0 the end points lie at +aAchse·u and
									// +bAchse·v; otherwise the negated offsets are used.
									if((sk > 0) && (sp > 0)){
										punkt1 = Vektor3D.und(mitte,Vektor3D.mal(aAchse,u));              // Endpunkt der Halbachse 1
										punkt2 = Vektor3D.und(mitte,Vektor3D.mal(bAchse,v));              // Endpunkt der Halbachse 2
									}
									else if(sk > 0){
										punkt1 = Vektor3D.und(mitte,Vektor3D.mal(aAchse,u));              // Endpunkt der Halbachse 1
										punkt2 = Vektor3D.und(mitte,Vektor3D.mal(bAchse,v));              // Endpunkt der Halbachse 2
									}
									else{
										punkt1 = Vektor3D.und(mitte,Vektor3D.mal(-aAchse,u));             // Endpunkt der Halbachse 1
										punkt2 = Vektor3D.und(mitte,Vektor3D.mal(-bAchse,v));             // Endpunkt der Halbachse 2
									}
					    		exi = true;
							    basis = istBasisKurve(3);
							  }
				      }
					  }
					else{ punkt1 = konj1; punkt2 = konj2; exi = true; }
					}
					break;
				case 905:                       // Bezier-Kurve mit vielen Punkten
					// art 4 marks a Bézier curve stored as sampled points.
					art = 4;
					exi = true;
					// Every control point has to exist; the first missing one stops the copying
					// and leaves exi false.
					for(i = 0;i < eck && exi;i++){
						if(Geopro.punkt[herliste[i]].exi) punkte[i] = Geopro.punkt[herliste[i]].tripel;
						else exi = false;
					}
					if(exi){
						orte = new Vector();
						b = 0;
						// Each sample is the Bernstein-weighted sum of the control points for
						// degree eck-1. With eck 3 and t 0.5 the weights are 0.25, 0.5 and 0.25.
						// Only x and y are summed, so z stays 0.
						for(i=0;i <= anzahl;i++){
							t = i/(anzahl+0.0);
							x = y = z = 0;
							for(j=0;j<eck;j++){
								b = Skalar.bernstein(eck-1,j,t);
								x = x + b*punkte[j].x;
								y = y + b*punkte[j].y;
							}
							p = new Vektor3D(x,y,z);
							orte.addElement(p);
						}
						exi = true;
					}
					break;
				case 907:                              // Elliptische Kurve y2=x3+ax+b
					orte = new Vector();
					aa = Skalar.zahl(as);
					bb = Skalar.zahl(bs);
					// D1 is the discriminant of x³+ax+b in Cardano's form: positive means one real
					// root, negative three, zero a repeated root. For example, a 0 and b -1 give
					// D1 = 0.25.
					D1 = aa*aa*aa/27.0 + bb*bb/4.0;
					// xx = 10 is the right end of the plotted x range, and t is the x step.
					xx = 10;
					t = schrittweite;
					if(D1 > 0){                              // eine reelle Nullstelle: ein Ast
						double uu = -bb/2 + Math.sqrt(D1);
						double vv = -bb/2 - Math.sqrt(D1);
						// Math.pow returns NaN for a negative base with a fractional exponent, so
						// the cube root of a negative value is taken as minus the root of its
						// absolute value. With a 0 and b -1: uu = 1 and vv = 0, so x1 ≈ 1.
						if(uu > 0) uu = Math.pow(uu,1.0/3);
						else uu = -Math.pow(-uu,1.0/3);
						if(vv > 0) vv = Math.pow(vv,1.0/3);
						else vv = -Math.pow(-vv,1.0/3);
						// The tiny shift starts the sampling just right of the root, so rounding
						// does not make x³+ax+b negative at the first lower-half sample.
						x1 = uu + vv + 0.000001;
						anzahl = (int)((xx - x1)/t);
						// The upper half walks from xx leftwards to x1 and the lower half from x1
						// rightwards, so the points form one continuous path around the branch;
						// samples with a negative radicand are skipped.
						for(i=0;i <= anzahl;i++){
							x = xx - i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
						}
						for(i=0;i <= anzahl;i++){
							x = x1 + i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = -Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
						}
						// This is the last index of both loops together, 2·(anzahl+1)-1, when no
						// sample was skipped.
						anzahl = 2*anzahl + 1;
						exi = true;
					}
					else if(D1 < 0){                           // drei reelle Nullstellen: zwei Aeste
						// Trigonometric form for three real roots. With a -1 and b 0: r = √(1/27)
						// ≈ 0.192, phi = π/2 and 2·r^(1/3) ≈ 1.155. The roots come out near 1, -1
						// and 0 and are sorted to -1, 0, 1.
						r = Math.sqrt(-aa*aa*aa/27);
						phi = Math.acos(-bb/(2*r));
						r = 2*Math.pow(r,1.0/3);
						x1 = r*Math.cos(phi/3);
						x2 = r*Math.cos((phi + 2*Math.PI)/3);
						x3 = r*Math.cos((phi + 4*Math.PI)/3);
						double[] zahlen = {x1,x2,x3};
						Arrays.sort(zahlen);
						x1 = zahlen[0];
						x2 = zahlen[1];
						x3 = zahlen[2];
						anzahl = 0;
						// The closed oval between x1 and x2 is traced with its upper half left to
						// right and its lower half right to left; the unbounded branch beyond x3
						// follows as in the one-root case. anzahl counts every stored point and
						// loses one at the end, so it equals orte.size()-1.
						anzahl1 = 1 + (int)((x2 - x1)/t);
						for(i=0;i <= anzahl1;i++){
							x = x1 + i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
							anzahl = anzahl + 1;
						}
						// The small offsets move the start points just inside the oval and just
						// right of x3.
						x2 = x2 - 0.00001;
						for(i=0;i <= anzahl1;i++){
							x = x2 - i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = -Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
							anzahl = anzahl + 1;
						}
						x3 = x3 + 0.00001;
						anzahl2 = (int)((xx - x3)/t);
						for(i=0;i <= anzahl2;i++){
							x = xx - i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
							anzahl = anzahl + 1;
						}
						for(i=0;i <= anzahl2;i++){
							x = x3 + i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = -Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
							anzahl = anzahl + 1;
						}
						anzahl = anzahl - 1;
						exi = true;
					}
					else{                                     // D1 == 0
						// For a repeated root, x = 0 serves as the left end, samples with a
						// negative radicand are skipped, and anzahl is taken from the actual
						// number of points.
						x1 = 0;
						anzahl = (int)((xx - x1)/t);
						for(i=0;i <= anzahl;i++){
							x = xx - i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
						}
						for(i=0;i <= anzahl;i++){
							x = x1 + i*t;
				    	if(x*x*x + aa*x + bb < 0) continue;
				    	y = -Math.sqrt(x*x*x + aa*x + bb);
				    	p = new Vektor3D(x,y,0);
				    	orte.addElement(p);
						}
						anzahl = orte.size() - 1;
						exi = true;
					}
					break;
				case 909:                         // Bildkurve einer Ortslinie unter einer Abbildung
					// Each point p is mapped to matVek(m,p) plus the mapping's vekt.
					if(Geopro.ortslinie[her1].exi && Geopro.abbild[her2].exi){
						Matrix3D m = Geopro.abbild[her2].matr;
						Vektor3D vv = Geopro.abbild[her2].vekt;
						// For an ellipse only mitte and the two conjugate points are mapped, and
						// art becomes 1. zeichnen and epsen still draw an ellipse because they
						// test the source curve's art 3.
						if(Geopro.ortslinie[her1].art == 3){           // Ellipse als Ortslinie
							mitte = Vektor3D.und(Matrix3D.matVek(m,Geopro.ortslinie[her1].mitte),vv);
							konj1 = Vektor3D.und(Matrix3D.matVek(m,Geopro.ortslinie[her1].konj1),vv);
							konj2 = Vektor3D.und(Matrix3D.matVek(m,Geopro.ortslinie[her1].konj2),vv);
							art = 1;
							exi = true;
						}
						else{                                       // Kurve mit gespeicherten Orten
							orte = new Vector();
							// anzahl is copied from the source, whose orte entries 0 to anzahl are
							// then read.
							anzahl = Geopro.ortslinie[her1].anzahl;
							for(i=0;i <= anzahl;i++){
								pp = (Vektor3D)Geopro.ortslinie[her1].orte.elementAt(i);
								s = Vektor3D.und(Matrix3D.matVek(m,pp),vv);
								orte.addElement(s);
							}
							art = 0;
							exi = true;
						}
					}
					break;
				case 912:                   // Bild einer Geraden oder eines Kreises unter einer komplexen Funktion
					// The image under a complex function is computed only in 2D.
					if(Geopro.dimension == 2){
						if(Geopro.gerade[her1].exi && Geopro.abbild[her2].exi){
							f = new Funktion(Geopro.abbild[her2].wTerm);
							// Funktion.korrekt is checked after parsing wTerm and again after
							// umwandeln; either failure leaves exi false.
							if(Funktion.korrekt == 0){
								psfix = f.umwandeln();
								if(Funktion.korrekt == 0){
									orte = new Vector();
									a = Geopro.gerade[her1].art;
									switch(a){
										// Points tripel + (i/anzahl)·richtung for i from 0 to
										// anzahl run from tripel to tripel+richtung.
										case 2: // Gerade mit Richtungsvektor
											p = Geopro.gerade[her1].tripel;
											v = Geopro.gerade[her1].richtung;
											t = 1/(anzahl+0.0);
											exi = true;
											for(i=0;i<=anzahl;i++){
												x = p.x + i*t*v.x;
												y = p.y + i*t*v.y;
												zz = new Complex(x,y);        // Originalpunkt des Abbilds
												// A point whose Complex cannot be built is skipped;
												// a failed evaluation sets exi false, but the loop
												// goes on.
												if(Complex.korrekt == 0){
													w = Complex.komplexrechnen(psfix,zz);  // Bildpunkt des Abbilds
													if(Complex.korrekt == 0){              // Koordinaten des Bildpunktes
														s = new Vektor3D(w.x,w.y,0);
														orte.addElement(s);
													}
													else exi = false;
												} 
											}
											break;
										case 4: // Kreis um Mittelpunkt
											r = Geopro.gerade[her1].radius;
											// The angle step is 2π/anzahl, about 0.01257 for
											// anzahl 500, and i runs up to anzahl, so the last
											// point repeats the first and the image closes.
											t = 2*Math.PI/anzahl;
											Vektor3D m = Geopro.gerade[her1].tripel;
											exi = true;
											for(i=0;i<=anzahl;i++){
												x = m.x + r*Math.cos(i*t);
												y = m.y + r*Math.sin(i*t);
												zz = new Complex(x,y);        // Originalpunkt des Abbilds
												if(Complex.korrekt == 0){
													w = Complex.komplexrechnen(psfix,zz);  // Bildpunkt des Abbilds
													if(Complex.korrekt == 0){              // Koordinaten des Bildpunktes
														s = new Vektor3D(w.x,w.y,0);
														orte.addElement(s);
													}
													else exi = false;
												}
											}
											break;
									}
								}
							}
						}
						break;
					}
			}
		}
	}
  
	/**
	 * Empty placeholder: exi false, unnamed, colour 0 and layers copied from Geopro.aktLayer, with
	 * no sampling and no step recorded.
	 */
	Ortslinie(){
		exi = false;
		name = "_";
		farbe = 0;
		for(int i = 0;i < 5;i++) layer[i] = Geopro.aktLayer[i];
	}

	/**
	 * For curves given by two indices and a sample count, without a fill setting, so voll keeps 0.
	 */
	Ortslinie(int typ,String name,int her1,int her2,int anzahl,int farbe,int dicke,
	                                 int strich,int layer[],int sX,int sY){
		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
		this.anzahl = anzahl;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * For a typ 900 graph y = f(x); von and bis stay text until neueWerte parses them.
	 */
	Ortslinie(int typ,String name,String fTerm,String von,String bis,double schrittweite,
	                  int farbe,int dicke,int strich,int voll,int layer[],int sX,int sY){
		this.typ = typ;
		this.name = name;
		this.fTerm = fTerm;
		this.von = von;
		this.bis = bis;
		this.schrittweite = schrittweite;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * For a plane parametric curve; voll keeps its default 0.
	 */
	Ortslinie(int typ,String name,String xTerm,String yTerm, String von,
						 String bis,double schrittweite, int farbe,int dicke,int strich,
						 int layer[],int sX,int sY){
		this.typ = typ;
		this.name = name;
		this.xTerm = xTerm;
		this.yTerm = yTerm;
		this.von = von;
		this.bis = bis;
		this.schrittweite = schrittweite;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * For a space curve x(t), y(t), z(t); the z term is sampled only when typ is 903.
	 */
	Ortslinie(int typ,String name,String xTerm,String yTerm,String zTerm,String von,
	                 String bis,double schrittweite,int farbe,int dicke,int strich,
	                 int layer[],int sX,int sY){
		this.typ = typ;
		this.name = name;
		this.xTerm = xTerm;
		this.yTerm = yTerm;
		this.zTerm = zTerm;
		this.von = von;
		this.bis = bis;
		this.schrittweite = schrittweite;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * For curves from three point indices such as the 904 ellipse; anzahl keeps the field default
	 * of 500.
	 */
	Ortslinie(int typ,String name,int her1,int her2,int her3,int anzahl,
						int farbe,int dicke,int strich,int voll,int layer[],int sX,int sY){
		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
		this.her3 = her3;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * herliste is read from the end of pkt, herliste[i] = pkt[maxPunkte-i], so with a = 3 the
	 * entries pkt[96], pkt[95] and pkt[94] become control points 0, 1 and 2.
	 */
	Ortslinie(int typ,String name,int pkt[],int a,int anzahl,int farbe,int dicke,
	                   int strich,int voll,int layer[],int sX,int sY){
		this.typ = typ;
		this.name = name;
		eck = a;
		for(int i = 0;i < eck;i++) herliste[i] = pkt[maxPunkte - i];  // Herkunftslisten 
		this.anzahl = anzahl;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * For the elliptic curve; as and bs are kept as text and parsed in neueWerte.
	 */
	Ortslinie(int typ,String name,String as,String bs,double schrittweite,
	                                                int farbe,int dicke,int strich,int voll,int layer[],int sX,int sY){
		this.typ = typ;
		this.name = name;
		this.as = as;
		this.bs = bs;
		this.schrittweite = schrittweite;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}
	
	/**
	 * For curves from two indices without a sample count; anzahl keeps the field default of 500.
	 */
	Ortslinie(int typ,String name,int her1,int her2,int farbe,int dicke,int strich,
	                             int voll,int layer[],int z,int sX,int sY){
		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * For curves from two indices with both a sample count and a fill setting.
	 */
	Ortslinie(int typ,String name,int her1,int her2,int anzahl,int farbe,
	                                  int dicke,int strich,int voll,int layer[],int sX,int sY){
		this.typ = typ;                                                     
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
		this.anzahl = anzahl;
		this.farbe = Attribute.defTest(farbe);
		this.dicke = dicke;
		this.strich = strich;
		this.voll = voll;
		for(int i = 0;i < 5;i++) this.layer[i] = layer[i];
		sch.x = sX; sch.y = sY;
		neueWerte();
		konstruktionsSchritt(bericht(typ,name),typ);
	}

	/**
	 * a selects the array: 1 punkt, 2 gerade, 7 abbild, 8 ortslinie. An unnamed entry gets a
	 * prefix plus its index, so unnamed point 4 becomes "P.4"; any other a yields "".
	 */
	String berichtName(int a,int nr){
		String nn = "";
		switch(a){
			case 1:                                 // Punkt
				String n = Geopro.punkt[nr].name;
				if(n.equals("_")) nn = "P." + nr;
				else nn = n;
				break;
			case 2:                                 // Gerade
				n = Geopro.gerade[nr].name;
				if(n.equals("_")) nn = "L." + nr;
				else nn = n;
				break;
			case 7:                                // Abbildung
				n = Geopro.abbild[nr].name;
				if(n.equals("_")) nn = "A." + nr;
				else nn = n;
				break;
			case 8:                               // Ortslinie
				n = Geopro.ortslinie[nr].name;
				if(n.equals("_")) nn = "K." + nr;
				else nn = n;
				break;
		}
		return nn;
	}

	String bericht(int t,String nn){    // Kurzes Hinschreiben, welche andere Objekte ein Objekt erzeugt haben
		// Builds a German sentence naming what produced the curve. For example, typ 900 with name
		// f, fTerm x^2, von 0 and bis 2 gives "f ist Graph von y = x^2 in [0;2]". An unhandled typ
		// returns "". inter is built for every typ, and a null von or bis appends "null".
		String w = "";
		String	is   = " ist ",
			of   = " von ",
			move = " gleitet ",
			in   = " in ",
			mit  = " mit ",
			and  = " und ",
			um   = " um ",
			wenn = " wenn ";
		String s = "";
		String inter = new StringBuilder("[").append(von).append(";").append(bis).append("]").toString();
		switch(t){
			case 900:
				w = "Graph";
				s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(of).append("y = ").append(fTerm).append(in).append(inter).toString();
				break; 
			case 901:
				w = "Ortslinie";
				String o1 = berichtName(1,her1);
				String o2 = berichtName(1,her2);
				s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(of).append(o2).append(wenn).append(o1).append(move).toString();
				break;
			case 902:
				w = "Graph";
				s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(of).append("x = ").append(xTerm).append(", y = ").append(yTerm).append(in).append(inter).toString();
				break; 
			case 903:
				w = "Graph";
				// The z term appears in the sentence only in 3D.
				if(Geopro.dimension == 3){
					s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(of).append("x = ").append(xTerm).append(", y = ").append(
					    yTerm).append(", z = ").append(zTerm).append(in).append(inter).toString();
				}
				else s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(of).append("x = ").append(xTerm).append(", y = ").append(
					    yTerm).append(in).append(inter).toString();
				break; 
			case 904:
				w = "Ellipse";
				o1 = berichtName(1,her1);
				o2 = berichtName(1,her2);
				String o3 = berichtName(1,her3);
				s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(um).append(o1).append(mit).append(o2).append(and).append(o3).toString();
				break;
			case 905:
				w = "Punkte-B\u00e9zierkurve";
				int e = eck;
				s = new StringBuilder(String.valueOf(nn)).append(is).append(e).append(" ").append(w).toString();
				break;				
			case 907:
				// a and b are shown rounded to two decimals.
				double a = Skalar.runder(Skalar.zahl(as),2);
				double b = Skalar.runder(Skalar.zahl(bs),2);
				w = "Elliptische Kurve y\u00b2=x\u00b3+ax+b (a="+a+", b="+b+")";
				s = new StringBuilder(String.valueOf(nn)).append(is).append(w).toString();
				break;
			case 909:
				w = "Bildkurve";
				o1 = berichtName(8,her1);
				o2 = berichtName(7,her2);
				s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(of).append(o1).append(mit).append(o2).toString();
				break;
			case 912:
				w = "Bildkurve";
				o1 = berichtName(2,her1);
				o2 = berichtName(7,her2);
				s = new StringBuilder(String.valueOf(nn)).append(is).append(w).append(of).append(o1).append(mit).append(o2).toString();
				break;
		}
		return s;
	}

	void konstruktionsSchritt(String s,int t){
		// Records a step of kind 9 carrying this curve's index, which is the current
		// ortslinienZahl, at position stand; stand, ende and the count then advance together.
		// Steps are accepted while ortslinienZahl is below max-1, so max 100 allows 99 curves.
		// When the store is full only the error is shown: the curve is computed but not
		// registered.
		int nr = Konstruktion.nummer;
	  if(Geopro.konstruktion[nr].ortslinienZahl < max - 1){
			Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] = 
				                                                          new Schritt(9,Geopro.konstruktion[nr].ortslinienZahl,t,s);
			Geopro.konstruktion[nr].stand++;
			Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
			Geopro.konstruktion[nr].ortslinienZahl++;
		}
		else Geopro.infoLeiste.fehlerMeldung("Der Kurven-Speicher ist voll!");
	}

	static boolean neueOrtslinie(int nr){    // Feststellen, ob eine Ortslinie noch nicht in der Fangliste steht
		boolean neu = true;
		// Only slots above fangzahl are compared, counting down from 4. With fangzahl 2 it checks
		// fangliste[4] and fangliste[3]; with fangzahl 4 or more it checks none and returns true.
		for(int i = 4; i > fangzahl; i--){
			if(nr ==  fangliste[i]) neu = false;
		}
		return neu;
	}

	String analytisch(int a,boolean b,int nr){
		// Returns "" unless def and exi hold. Only typ 900, 902 and 903 have an equation. a
		// chooses the format: 0 gives "name: equation", 1 wraps name and equation in $ for TeX
		// math, and 2 returns the bare equation.
		String txt = "";
		String n = "";
		String dollar = "$";
		if(def && exi){
			if(name.equals("_")) n = "K." + nr;
			else n = name;
			switch(typ){
				case 900:
					txt = "y = " + fTerm;
					break;
				case 902:
					txt = "x(t) = " + xTerm + ", y(t) = " + yTerm;
					break;
				case 903:
					txt = "x(t) = " + xTerm + ", y(t) = " + yTerm + ", z(t) = " + zTerm;
					break;
				default:
					txt = "Keine Gleichung!";
			}
			switch(a){
				case 0:
					txt = n + ": " + txt;
					break;
				case 1:
					txt = dollar + n + "$: $"+txt+dollar;
					break;
				case 2:
					break;
			}
		}
		return txt;
	}

	void ellipse(Graphics2D g,double Mx,double My,double Px,double Py,double Qx,double Qy,
	                                                                         int D,int S,int V){
		// Draws an ellipse centred at (Mx,My) with one semi-axis along M→P of length |MP| and the
		// other perpendicular to it with length |MQ|; only Q's distance matters. The Graphics2D is
		// translated and rotated so that an axis-aligned Ellipse2D can be used, and both
		// transforms are undone in reverse order, restoring the caller's transform.
		Color rf;       // Rahmenfarbe
		Color ff;       // Fuellfarbe
		// In schwarzweiss mode both colours come from the grey palette farbe1.
		if(Geopro.schwarzweiss){
			rf = Geopro.farbe1[farbe%100];       // Rahmenfarbe
			ff = Geopro.farbe1[farbe/100];       // Fuellfarbe
		}
		else{
			rf = Geopro.farbe[farbe%100];
			ff = Geopro.farbe[farbe/100];
		}
		Vektor2D
			u = new Vektor2D(Px - Mx, Py - My),
			v = new Vektor2D(Qx - Mx, Qy - My);
		double
			a = Vektor2D.norm(u),
			b = Vektor2D.norm(v);
		Ellipse2D.Double
			e = new Ellipse2D.Double(- a, - b, 2*a, 2*b);
		g.translate(Mx,My);
		g.rotate(Math.atan2(u.y,u.x));
		// The fill is drawn only when voll is positive and the fill index is nonzero. voll above 7
		// hands painting to Text.textur; otherwise the fill colour gets its alpha from
		// Attribute.transparenz(voll).
		if(voll > 0 && farbe/100 > 0){
			if(voll > 7) Text.textur(g,farbe,voll,true);
			else{
				float tp = 0;
				tp = Attribute.transparenz(voll);
				g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),
				                      (float)(ff.getBlue()/255.0),tp));
			}
			g.fill(e);
		}
		Attribute.stilmuster(g,S,D);
		// The outline is drawn only with a nonzero outline index or in pencil mode.
		if(farbe%100 > 0 || Geopro.mitBleistift){
			g.setColor(rf);
			g.draw(e);
		}
		g.rotate(-Math.atan2(u.y,u.x));
		g.translate(-Mx,-My);
	}

	void linie(Graphics2D g,double x1,double y1,double x2,double y2,int D,int S){
		// Draws one segment in the outline colour with the dash pattern S and thickness D.
		Line2D
			l = new Line2D.Double(x1,y1,x2,y2);
		g.setColor(Geopro.farbe[farbe%100]);
		Attribute.stilmuster(g,S,D);
		g.draw(l);
	}

	boolean punktInBereich(Vektor2D P){
		// Inclusive bounds check against the visible rectangle of the current construction (links,
		// oben, breite, hoehe); epsen uses it to decide between moving and drawing.
		int
			l = Geopro.konstruktion[Konstruktion.nummer].links,
			o = Geopro.konstruktion[Konstruktion.nummer].oben,
			r = l + Geopro.konstruktion[Konstruktion.nummer].breite,
			u = o + Geopro.konstruktion[Konstruktion.nummer].hoehe;
		if(P.x >= l && P.y >= o && P.x <= r && P.y <= u) return true;
		else return false;
	}

  int maxLayer(){
  	// Scans layers from 4 down to 0 and returns the highest index that is both set for this curve
  	// and active, or -1 if none is. With layer {1,0,1,0,0} and all layers active it returns 2.
  	int
  		m = -1;
  	boolean
  		aktiv = false;
  	for(int j = 5;j > 0 && !aktiv;){
  		j--;
  		if(layer[j] == 1 && Geopro.aktivLayer[j] == 1){
  			aktiv = true;
  			m = j;
  		}
  	} 
  	return m;
  }
  
	void zeichnen(Graphics2D g,int nr,boolean t){
		// nr is the view index passed to Bildtafel.rRiss, and t is the highlight flag. The curve
		// is drawn when def and exi hold, pencil mode is on or farbe is positive, and the outline
		// index differs from ausFarbe.
		if(def && exi && (Geopro.mitBleistift || farbe > 0) && farbe%100 != Geopro.ausFarbe){
  		int dd = 2;
			Color rf;       // Rahmenfarbe
			Color ff;       // Fuellfarbe
			if(name.equals("_")) mitName = false;
			else mitName = true;
			if(Geopro.schwarzweiss){
				rf = Geopro.farbe1[farbe%100];       // Graustufenrahmenfarbe
				ff = Geopro.farbe1[farbe/100];       // Graustufenfuellfarbe
			}
			else{
			  rf = Geopro.farbe[farbe%100];       // Rahmenfarbe
			  ff = Geopro.farbe[farbe/100];       // Fuellfarbe
			}
			Vektor2D R = new Vektor2D(0,0);
			// Ellipses, including a typ 909 image of an ellipse, get their axes recomputed from
			// the projected points. The result is in screen coordinates, and it overwrites aAchse,
			// bAchse and dWinkel, which epsen reads.
			if(typ == 904 || (typ == 909 && Geopro.ortslinie[her1].art == 3)){  //Ellipse
				Vektor2D M = Bildtafel.rRiss(nr,mitte);
				Vektor2D P1 = Bildtafel.rRiss(nr,konj1);
				Vektor2D P2 = Bildtafel.rRiss(nr,konj2);
				Vektor3D p1 = new Vektor3D(P1.x,P1.y,0);
				Vektor3D p2 = new Vektor3D(P2.x,P2.y,0);
				Vektor3D m = new Vektor3D(M.x,M.y,0);
				Vektor3D u = Vektor3D.weg(p1,m);
				Vektor3D v = Vektor3D.weg(p2,m);
				Vektor3D n = Vektor3D.vekp(u,v);
				if(Vektor3D.nullv(n)){         // Achsenpunkte parallel: nichts zeichnen
				}
				else{
          n = Vektor3D.vekp(u,n);
          // Here the projected half-diameters serve as the axes. dWinkel is the direction of p2 in
          // degrees, so p2 directly right of m gives 0.
          if(Vektor3D.nullv(Vektor3D.vekp(n,v))){
						aAchse = Vektor3D.norm(Vektor3D.weg(m,p2));
						bAchse = Vektor3D.norm(Vektor3D.weg(m,p1));
						dWinkel = 180/Math.PI*(Math.atan2(p2.y - m.y,p2.x - m.x));
						if(!t && !gefangen) ellipse(g,m.x,m.y,p1.x,p1.y,p2.x,p2.y,dicke,strich,voll);
						else ellipse(g,m.x,m.y,p1.x,p1.y,p2.x,p2.y,dicke + dd,strich,voll);
						// The label goes to p2 offset by (5, 10) plus the label offset sch.
						ort.x = p2.x + sch.x + 5;
						ort.y = p2.y + sch.y + 10;
				  }
					else{
	          // Same construction as in neueWerte, applied to screen points. The semi-axis along
	          // m→q1 gets the length |q2 p2| and the one along m→q2 gets |q1 p2|, pairing them
	          // crosswise.
	          n = Vektor3D.eins(n);
	          double l = Vektor3D.norm(u);
	          n = Vektor3D.mal(l,n);
	          Vektor3D p11 = Vektor3D.und(m,n);
	          Vektor3D mm = Vektor3D.mitte(p11,p2);
	          double r = Vektor3D.norm(Vektor3D.weg(mm,m));
	          u = Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(p11,mm)));
	          v = Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(p2,mm)));
	          Vektor3D q1 = Vektor3D.und(mm,u);
	          Vektor3D q2 = Vektor3D.und(mm,v);
						aAchse = Vektor3D.norm(Vektor3D.weg(q1,p2));
						bAchse = Vektor3D.norm(Vektor3D.weg(q2,p2));
						u = Vektor3D.eins(Vektor3D.weg(q1,m));        // Richtung der einen Halbachse
						v = Vektor3D.eins(Vektor3D.weg(q2,m));               // Richtung der anderen Halbachse
						p1 = Vektor3D.und(m,Vektor3D.mal(bAchse,u));              // Endpunkt der Halbachse 1
						p2 = Vektor3D.und(m,Vektor3D.mal(aAchse,v));              // Endpunkt der Halbachse 2
						dWinkel = 180/Math.PI*(Math.atan2(p2.y - m.y,p2.x - m.x));
						if(!t && !gefangen) ellipse(g,m.x,m.y,p1.x,p1.y,p2.x,p2.y,dicke,strich,voll);
						else ellipse(g,m.x,m.y,p1.x,p1.y,p2.x,p2.y,dicke + dd,strich,voll);
						ort.x = p2.x + sch.x + 5;
						ort.y = p2.y + sch.y + 10;
					}
				}
			}
			else{
				Vektor3D
					p = new Vektor3D(0,0,0),
					q = new Vektor3D(0,0,0);
				Vektor2D
					P = new Vektor2D(0,0),
					Q = new Vektor2D(0,0);
				// An area fill is drawn only for typ 900 with voll positive, a nonzero fill index
				// and at least one point.
				if(typ == 900 && voll > 0 && farbe/100 > 0 && !orte.isEmpty()){
					GeneralPath
						gebiet = new GeneralPath();
					// The filled area runs from (t1, 0) up to the first curve point, along the
					// curve, and down to (t2, 0).
					p = (Vektor3D)orte.elementAt(0);
					P = Bildtafel.rRiss(nr,p);
					Vektor3D a = new Vektor3D(t1,0.0,0.0);
					Vektor2D A = Bildtafel.rRiss(nr,a);
					gebiet.moveTo(A.x,A.y);
					gebiet.lineTo(P.x,P.y);
					// Points whose projected y reaches gross are skipped, so the outline jumps
					// straight to the next valid point.
					for(int i = 0;i < anzahl;i++){                   // Gebiet der Kurve ausfuellen
						if((orte.elementAt(i) != null) && (orte.elementAt(i+1) != null)){
							p = (Vektor3D)orte.elementAt(i);
						  q = (Vektor3D)orte.elementAt(i+1);
							P = Bildtafel.rRiss(nr,p);
						  Q = Bildtafel.rRiss(nr,q);
							if(Math.abs(P.y) < gross && Math.abs(Q.y) < gross){
								gebiet.lineTo(Q.x,Q.y);
							}
						}
					}
					Vektor3D b = new Vektor3D(t2,0.0,0.0);
					Vektor2D B = Bildtafel.rRiss(nr,b);
					gebiet.lineTo(B.x,B.y);
					gebiet.closePath();
					float tp = 0;
					tp = Attribute.transparenz(voll);
					g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),
					                      (float)(ff.getBlue()/255.0),tp));
					g.fill(gebiet);
				}        // Ende Bereich
				if(farbe%100 > 0 || Geopro.mitBleistift){
					double dX = schrittweite*Geopro.faktor/Geopro.xFaktor;    // Spaltenbreite
					double dY = 0;
					boolean stetig = true;
					for(int i = 0;i < anzahl;i++){                 // Kurve zeichnen
						if((orte.elementAt(i) != null) && (orte.elementAt(i+1) != null)){
							p = (Vektor3D)orte.elementAt(i);
						  q = (Vektor3D)orte.elementAt(i+1);
							P = Bildtafel.rRiss(nr,p);
						  Q = Bildtafel.rRiss(nr,q);
						  dY = Q.y - P.y;
						  // A vertical jump of more than 100 screen units between neighbours is
						  // treated as a discontinuity and that segment is not drawn, for example
						  // 1/x across x = 0.
						  if(Math.abs(P.y - Q.y) > 100) stetig = false;    // Sprungstelle
						  else stetig = true;
							if(Math.abs(P.y) < gross && Math.abs(Q.y) < gross && stetig){  
							  // The highlight thickness applies only while no label is selected.
							  if(t && schriftfang < 0) linie(g,P.x,P.y,Q.x,Q.y,dicke + dd,strich);
							  else linie(g,P.x,P.y,Q.x,Q.y,dicke,strich);
							}
						}
					}
				}
				if(anzahl > 0){
	        // schriftpunkt is the middle point (orte[100] for anzahl 200). The label position
	        // itself comes from Geopro.mitteX and mitteY plus sch and a fixed offset of (10, -15).
	        schriftpunkt = (Vektor3D)orte.elementAt(anzahl/2);
					R = Bildtafel.rRiss(nr,schriftpunkt);
	        ort.x = Geopro.mitteX + sch.x + 10;
	        ort.y = Geopro.mitteY + sch.y - 15;
		    }
			} // Ende alle Objekte mit Ausnahme von Ellipse
			Text text = new Text(g,name,0.0,0.0,!Geopro.schriftKursiv);
			// The text width is stored in breit even when no label is drawn.
			breit = text.breite;
			if(mitName) text.zeichneText(g,name,ort.x,ort.y,!Geopro.schriftKursiv,true);
			if(t || gefangen){
				// For a highlighted graph, yTerm is reparsed and lines of thickness 3 and pattern
				// 2 run from the x-axis up to the curve at t1 and t2; they are skipped if either
				// value equals Geopro.undef.
				if(typ == 900 && schriftfang < 0){    // Intervallgrenzen des Graphen markieren
					fy = new Funktion(yTerm);
					fy.psfix = fy.umwandeln();
					fy.ausrechnen(fy.psfix,t1);
					double y1 = fy.rResultat;
					fy.ausrechnen(fy.psfix,t2);
					double y2 = fy.rResultat;
					if(y1 != Geopro.undef && y2 != Geopro.undef){
						Vektor3D a0 = new Vektor3D(t1,0,0), a1 = new Vektor3D(t1,y1,0), b0 = new Vektor3D(t2,0,0), b1 = new Vektor3D(t2,y2,0);
						Vektor2D
							A0 = Bildtafel.rRiss(nr,a0), A1 = Bildtafel.rRiss(nr,a1),
							B0 = Bildtafel.rRiss(nr,b0), B1 = Bildtafel.rRiss(nr,b1);
						linie(g,A0.x,A0.y,A1.x,A1.y,3,2);
						linie(g,B0.x,B0.y,B1.x,B1.y,3,2);
					}
				}
				// A selected label gets a frame and a line from the default spot (mitteX+10,
				// mitteY-15) to its current position.
				if(schriftfang >= 0 && mitName){                         // Bezeichnung ausgewaehlt
          text.rahmen(g,name,ort.x,ort.y);
          text.schublinie(g,name,Geopro.mitteX + 10,Geopro.mitteY - 15,ort.x,ort.y);
				}
			}
		}
	}

// EPS
	String epsen(int f){
		// Returns a PostScript fragment, or "" when the curve is not drawable. f == 1 selects
		// farbe3 colour strings; otherwise farbe2 is used, and for voll 2 to 7 the fill colour
		// also receives voll.
		Vektor2D
			P, P1, P2, M, A, B;
		String
			ps = "", rs, fs, ss, os, ts, qs, ks;
    if(def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe){
		  rs = ""; fs = "";    // Rahmen- und Farbstringausgabe
		  if(f == 1){
		    rs = Eps.farbe3(farbe%100) + " ";
	      fs = Eps.farbe3(farbe/100) + " ";
	    }
		  else{
		    rs = Eps.farbe2(farbe%100) + " ";
	      if(voll > 1 && voll < 8) fs = Eps.farbe2(farbe/100,voll) + " ";
	      else fs = Eps.farbe2(farbe/100) + " ";
	    }
		  ss = ""; ss = Eps.dicke(dicke) + " " + Eps.strich(strich,dicke) + " ";
      // PostScript's y axis points up, so y becomes hoehe - y: with hoehe 600, ort.y 100 becomes
      // 500. The label field is changed in place.
      ort.y = Geopro.hoehe - ort.y;
		  int nr;
      // The view index is 0 in 2D and 4 otherwise.
      if(Geopro.dimension == 2) nr = 0;
		  else nr = 4;
      // Typ 902 is exported not from orte but as its fx and fy terms with the interval and step,
      // handed to KURVE. fx and fy must already have been built by neueWerte, and von and bis are
      // parsed again.
      if(typ == 902){    // PostScript-Function KURVE  
        ps = rs + ss;
		    String fsx = fx.epsTerm();
		    String fsy = fy.epsTerm();
		    double t1 = Skalar.zahl(von);
		    double t2 = Skalar.zahl(bis);
	      ps = ps + "{" + fsx + "} {" + fsy + "} " + Skalar.runde(t1,Eps.stellen) + " " + Skalar.runde(t2,Eps.stellen) +
	                                                                 " " + Skalar.runde(schrittweite,Eps.stellen) + " KURVE";
      }
      else if(typ == 903){        // Raumkurve als Polygonzug
      	ps = ps + rs + ss;
        P = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(0));
				P.y = Geopro.hoehe - P.y;
    		ps = ps + Skalar.runde(P.x,Eps.stellen) + " " + Skalar.runde(P.y,Eps.stellen) + " MTO" + Geopro.cr;
	    	// A line break after every fifth point keeps the output lines short.
	    	for(int i = 1;i <= anzahl;i++){                   // Polygon-Eckpunkte
  	  		P = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(i));
					P.y = Geopro.hoehe - P.y;
    			ps = ps + Skalar.runde(P.x,Eps.stellen) + " " + Skalar.runde(P.y,Eps.stellen) + " LTO ";
	  	  	if(i%5 == 0) ps = ps + Geopro.cr;
	    	}
	    	ps = ps + "stroke" +  Geopro.cr;
      }
      else if(typ == 904 || (typ == 909 && Geopro.ortslinie[her1].art == 3)){        // Ellipse
        M = Bildtafel.rRiss(nr,mitte);
			  M.y = Geopro.hoehe - M.y;
			  os = "";
      	ts = "";
        ks = "";
  			// ks uses the screen axes and angle left by the last zeichnen; the angle is negated
  			// because the y axis is flipped.
  			ks= Skalar.runde(M.x,Eps.stellen) + " " + Skalar.runde(M.y,Eps.stellen) + " " + Skalar.runde(aAchse,Eps.stellen) + " " +
  	                                 Skalar.runde(bAchse,Eps.stellen) + " " + Skalar.runde(- dWinkel,Eps.stellen);
        if(voll > 0 && farbe/100 > 0){
          if(voll > 7){
    	  	  // voll above 7 clips to the ellipse and paints hatch pattern voll-7, so voll 9 gives
    	  	  // schraffur2.
    	  	  os = "gsave " + ks + " ELLIPSEclip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
          }
	  		  else os = fs + ks + " ELLIPSEvoll ";
    	  }
    	  if(farbe%100 > 0 || Geopro.mitBleistift){
	        os = os + rs + ss + ks + " ELLIPSE ";
    	  }
    	  if(mitName){
       	  ts = Eps.mischText(name,ort.x,ort.y + 1,!Geopro.schriftKursiv);
    	  }
        ps = ps + os + ts;
      }
      else if(!orte.isEmpty()){
        P1 = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(0));
        P1.y = Geopro.hoehe - P1.y;
        qs = "";
        // qs receives only the end point of each segment. When both ends lie outside the visible
        // rectangle it gets MTO, so the pen moves without drawing. Segments with |y| at or above
        // gross are omitted entirely.
        for(int i = 0;i < anzahl;i++){                   // Kurvenpunkte sammeln
          if((orte.elementAt(i) != null) && (orte.elementAt(i+1) != null)){
            P1 = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(i));
            P2 = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(i+1));
            if(Math.abs(P1.y) < gross && Math.abs(P2.y) < gross){
              if(!punktInBereich(P1) && !punktInBereich(P2)){   // ausserhalb: nur bewegen
                P2.y = Geopro.hoehe - P2.y;
                qs = qs + Skalar.runde(P2.x,Eps.stellen) + " " + Skalar.runde(P2.y,Eps.stellen) + " MTO ";
              }
              else{
                P2.y = Geopro.hoehe - P2.y;
                qs = qs + Skalar.runde(P2.x,Eps.stellen) + " " + Skalar.runde(P2.y,Eps.stellen) + " LTO ";
              }
              if(i%5 == 0) qs = qs + Geopro.cr;
            }
          }
        }
        // The fill path runs from (t1,0) to the first point, through qs, and down to (t2,0); the
        // outline is then stroked from the first point through qs.
        if(typ == 900){
  	  	  if(voll > 0 && farbe/100 > 0){
	    	    ps = fs;
   	  		  A = Bildtafel.rRiss(nr,new Vektor3D(t1,0.0,0.0));
				    A.y = Geopro.hoehe - A.y;
	   	  	  B = Bildtafel.rRiss(nr,new Vektor3D(t2,0.0,0.0));
				    B.y = Geopro.hoehe - B.y;
	   	  	  P = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(0));
				    P.y = Geopro.hoehe - P.y;
	     		  ps = ps + Skalar.runde(A.x,Eps.stellen) + " " + Skalar.runde(A.y,Eps.stellen) + " MTO" + Geopro.cr;
	     		  ps = ps + Skalar.runde(P.x,Eps.stellen) + " " + Skalar.runde(P.y,Eps.stellen) + " LTO" + Geopro.cr;
	   	  	  ps = ps + qs + Skalar.runde(B.x,Eps.stellen) + " " + Skalar.runde(B.y,Eps.stellen) + " LTO" + Geopro.cr;
	     		  ps = ps + "fill" + Geopro.cr;
	  		  }
  	  	  if(farbe%100 > 0 || Geopro.mitBleistift){
     	  	  ps = ps + rs + ss;
        	  P = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(0));
				    P.y = Geopro.hoehe - P.y;
	    		  ps = ps + Skalar.runde(P.x,Eps.stellen) + " " + Skalar.runde(P.y,Eps.stellen) + " MTO" + Geopro.cr + qs;
  	  		  ps = ps + "stroke" + Geopro.cr;
	  	    }
        }
        else if((typ == 901 || typ == 905 || typ == 909 || typ == 912) && (farbe%100 > 0 || Geopro.mitBleistift)){
     	  	  ps = ps + rs + ss;
        	  P = Bildtafel.rRiss(nr,(Vektor3D)orte.elementAt(0));
				    P.y = Geopro.hoehe - P.y;
	    		  ps = ps + Skalar.runde(P.x,Eps.stellen) + " " + Skalar.runde(P.y,Eps.stellen) + " MTO" + Geopro.cr + qs;
  	  		  ps = ps + "stroke" + Geopro.cr;
        }
      }
      if(mitName){
       	ps = ps + " " + Eps.mischText(name,ort.x,ort.y,!Geopro.schriftKursiv) + " ";
    	}
			// Each exported curve ends with this marker comment.
			ps = ps + " %---Kurve" + Geopro.cr;
	  }
		return ps;
	}

	String tricksen(int f){
		// Builds a \graph macro with the label, a point 0.5 below schriftpunkt, fTerm, the
		// interval, outline colour, thickness and dash pattern. It returns the bare "\graph" when
		// the curve is not drawable, and schriftpunkt comes from the last zeichnen.
		String
			ps = "\\graph";
		if(def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe){
			if(mitName) ps = ps + "{" + name + "}";
			else ps = ps + "{}";
		  ps = ps + "{(" + schriftpunkt.x + "," + (schriftpunkt.y - 0.5) + ")}";
		  ps = ps + "{" + fTerm + "}{" + von + "}{" + bis + "}";
	    ps = ps + "{" + Pstricks.farbe(Geopro.rgb,farbe%100) + "}";
	    ps = ps + "{" + Pstricks.dicke(dicke) + "}{" + Pstricks.strich(strich,dicke) + "}";
  		ps = ps + " %---Punkt" + Geopro.cr;
		}
		return ps;
	}
}
