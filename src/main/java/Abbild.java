/*
 * Models one geometric transformation of a construction as an affine map that sends a point x to
 * matr·x + vekt, where u, v and w are the columns of matr. Each constructor stores the type code
 * and the indices of the defining objects and copies the layer flags. It then calls neueWerte,
 * which rebuilds matr, vekt, orient and art from the current points, lines, planes or other maps
 * in Geopro. Next come bericht and konstruktionsSchritt, which phrase a German description and
 * append it as a step of the construction now shown. neueWerte clears exi first and sets it again
 * only when every needed object exists and the inputs are not degenerate, so it can be rerun
 * whenever the inputs change. analytisch renders the map as homogeneous-matrix text, and zeichnen
 * draws its list entry with icon, name and type to the right of the construction area.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

class Abbild {
    /**
     * Cleared by neueWerte when farbe is negative; while false the map is never recomputed, and
     * analytisch reports it as erased if exi is still true.
     */
    boolean def = true;
    /**
     * Only neueWerte sets this true, and only after all inputs were found valid; composition,
     * inverse, analytisch and zeichnen check it before reading matr or vekt.
     */
    boolean exi = true;
    /**
     * "_" marks an unnamed map; berichtName and analytisch then fall back to "A." plus the index,
     * and zeichnen draws no label.
     */
    String name = "";
    /**
     * Indices into Geopro.punkt, gerade, ebene or abbild; which array each one refers to and how
     * many are read depends on typ, e.g. her1 is the centre of a rotation but the line of a line
     * reflection.
     */
    int her1, her2, her3, her4, her5, her6;
    /**
     * Both terms are re-evaluated with Skalar.termwert on every neueWerte call, and winkel and
     * strecker hold the last results; the angle term is read in degrees.
     */
    String winkTerm = "90";
    String streckTerm = "1";
    double winkel = 90;
    double strecker = 1;
    /**
     * Column u holds row entries u.x, u.y, u.z of the first column, likewise v and w; the image of
     * x is matr·x + vekt.
     */
    Matrix3D matr;
    Vektor3D vekt;
    /**
     * typ is one of the codes 700 to 720 handled in neueWerte; orient is +1 for
     * orientation-keeping and -1 for reversing maps, and art is 1 for the distance-ratio-keeping
     * kinds and 2 for shears, stretches and general affine maps.
     */
    int typ, art, orient = 1;
    String wTerm;
    /**
     * zeichnen picks the colour as farbe % 100, and a negative value makes neueWerte clear def.
     */
    int farbe;
    /**
     * One flag per layer, five in all; maxLayer compares them with Geopro.aktivLayer.
     */
    int layer[] = {1, 0, 0, 0, 0};
    boolean gefangen = false;
    boolean mitName = false;
    /**
     * Top-left corner of this map's icon box, recomputed by every zeichnen call.
     */
    Vektor2D ort = new Vektor2D(0, 0);

    static String aktStrecker = "2";
    /**
     * konstruktionsSchritt accepts a new step only while abbildZahl is below max - 1, so at most
     * 99 maps are recorded per construction.
     */
    static int max = 100;
    static int nummer = -1, markiert = -1, schriftfang = -1;
    /**
     * fangzahl and fangliste are read by neuesAbbild, which searches only the slots above index
     * fangzahl.
     */
    static int fangzahl = 0;
    static int fangliste[] = new int[5];

    void neueWerte(){
        // Cleared first so that any case whose inputs are missing or degenerate breaks out leaving
        // the map non-existent.
        exi = false;
        if (farbe < 0)
            def = false;
        if (def) {
            // Defaults: origin as centre and the unit z axis as direction, so a rotation in the
            // plane turns about the z axis through its centre.
            Vektor3D b0, a0 = new Vektor3D(0, 0, 0), a1 = new Vektor3D(0, 0, 0), w0 = new Vektor3D(0, 0, 1);
            switch (typ) {
                //Verschiebung
                case 700:
                    // Translation by the vector from point her1 to point her2 (weg(a, b) gives a -
                    // b, as the glide-reflection comment below confirms), with the identity
                    // matrix.
                    if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
                        matr = Matrix3D.eins(1.0);
                        vekt = Vektor3D.weg(Geopro.punkt[her2].tripel, Geopro.punkt[her1].tripel);
                        orient = 1;
                        art = 1;
                        exi = true;
                    }
                    break;

                //Drehung
                case 701:
                    // In the plane one centre point suffices; in space the axis runs through her1
                    // and her2 and is normalised, so equal points give no usable direction.
                    if (Geopro.dimension == 2) {
                        if (Geopro.punkt[her1].exi) {
                            a0 = Geopro.punkt[her1].tripel;
                            exi = true;
                        }
                    } else {
                        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
                            a0 = Geopro.punkt[her1].tripel;
                            a1 = Geopro.punkt[her2].tripel;
                            w0 = Vektor3D.eins(Vektor3D.weg(a1, a0));
                            exi = true;
                        }
                    }
                    if (exi) {
                        winkel = Skalar.termwert(winkTerm, 0);
                        // Converts the degree value of the term to radians.
                        double phi = Math.PI / 180 * winkel;
                        double co = Math.cos(phi);
                        double si = Math.sin(phi);
                        double dc = 1 - co;
                        //Abkürzungen
                        double x2 = w0.x * w0.x;
                        double xy = w0.x * w0.y;
                        double xz = w0.x * w0.z;
                        double y2 = w0.y * w0.y;
                        double yz = w0.y * w0.z;
                        double z2 = w0.z * w0.z;
                        //Matrix
                        matr = Matrix3D.eins(1.0);
                        //1.Zeile
                        matr.u.x = dc * x2 + co;
                        // With the first column above, these entries form R = cos·I + (1 - cos)·w
                        // wᵀ + sin·[w]×, the rotation by winkel about the unit axis w0.
                        matr.v.x = dc * xy - si * w0.z;
                        matr.w.x = dc * xz + si * w0.y;
                        //2.Zeile
                        matr.u.y = dc * xy + si * w0.z;
                        matr.v.y = dc * y2 + co;
                        matr.w.y = dc * yz - si * w0.x;
                        //3.Zeile
                        matr.u.z = dc * xz - si * w0.y;
                        matr.v.z = dc * yz + si * w0.x;
                        matr.w.z = dc * z2 + co;
                        // Translation a0 - R·a0 keeps the axis point fixed. Example in the plane:
                        // 90° about (1,0) gives u = (0,1), v = (-1,0) and vekt = (1,-1), so the
                        // origin maps to (1,-1) and (1,0) stays put, up to rounding of cos and
                        // sin.
                        double dx = dc * ((1 - x2) * a0.x - xy * a0.y - xz * a0.z) + si * w0.z * a0.y - si * w0.y * a0.z;
                        double dy = dc * (-xy * a0.x + (1 - y2) * a0.y - yz * a0.z) - si * w0.z * a0.x + si * w0.x * a0.z;
                        double dz = dc * (-xz * a0.x - yz * a0.y + (1 - z2) * a0.z) + si * w0.y * a0.x - si * w0.x * a0.y;
                        vekt = new Vektor3D(dx, dy, dz);
                        orient = 1;
                        art = 1;
                    }
                    break;

                //Punktspiegelung
                case 702:
                    if (Geopro.punkt[her1].exi) {
                        // Point reflection x → -x + 2P; with P = (1,2) the origin maps to (2,4).
                        matr = Matrix3D.eins(-1.0);
                        vekt = Vektor3D.mal(2.0, Geopro.punkt[her1].tripel);
                        orient = 1;
                        art = 1;
                        exi = true;
                    }
                    break;

                //Geradenspiegelung
                case 703:
                    if (Geopro.gerade[her1].exi) {
                        a0 = Geopro.gerade[her1].tripel;
                        // a0 is the line's anchor point and w0 its unit direction; both are needed
                        // because the formulas below assume |w0| = 1.
                        w0 = Vektor3D.eins(Geopro.gerade[her1].richtung);
                        //Abkürzungen
                        double x2 = w0.x * w0.x;
                        double xy = w0.x * w0.y;
                        double xz = w0.x * w0.z;
                        double y2 = w0.y * w0.y;
                        double yz = w0.y * w0.z;
                        double z2 = w0.z * w0.z;
                        //Matrix
                        matr = Matrix3D.eins(1.0);
                        //1.Zeile
                        matr.u.x = 2 * x2 - 1;
                        // The matrix is 2·w wᵀ - I, which keeps the direction w0 and negates every
                        // perpendicular component.
                        matr.v.x = 2 * xy;
                        matr.w.x = 2 * xz;
                        //2.Zeile
                        matr.u.y = 2 * xy;
                        matr.v.y = 2 * y2 - 1;
                        matr.w.y = 2 * yz;
                        //3.Zeile
                        matr.u.z = 2 * xz;
                        matr.v.z = 2 * yz;
                        matr.w.z = 2 * z2 - 1;
                        //Vektor
                        double dx = 2 * ((1 - x2) * a0.x - xy * a0.y - xz * a0.z);
                        double dy = 2 * (-xy * a0.x + (1 - y2) * a0.y - yz * a0.z);
                        double dz = 2 * (-xz * a0.x - yz * a0.y + (1 - z2) * a0.z);
                        vekt = new Vektor3D(dx, dy, dz);
                        // In the plane this is a reflection and reverses orientation; in space the
                        // same matrix is a half-turn about the line, whose determinant is +1.
                        if (Geopro.dimension == 2)
                        	orient = -1;
                        else
                        	orient = 1;
                        art = 1;
                        exi = true;
                    }
                    break;

                //Gleitspiegelung
                case 704:
                    // her1 and her2 fix the axis direction and glide length, and her3 is a point
                    // on the axis.
                    if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
                        b0 = Geopro.punkt[her1].tripel;
                        a0 = Geopro.punkt[her2].tripel;
                        a1 = Geopro.punkt[her3].tripel;
                        w0 = Vektor3D.weg(a0, b0);
                        // Equal first and second points give a zero direction, which cannot be
                        // normalised, so the map stays non-existent.
                        if (!Vektor3D.nullv(w0)) {
                            w0 = Vektor3D.eins(w0); //Achsenrichtung von b0 nach a0, Achse durch a1
                            double x2 = w0.x * w0.x, xy = w0.x * w0.y, xz = w0.x * w0.z;
                            double y2 = w0.y * w0.y, yz = w0.y * w0.z;
                            double z2 = w0.z * w0.z;
                            //Matrix
                            matr = Matrix3D.eins(1.0);
                            //1.Zeile
                            matr.u.x = 2 * x2 - 1;
                            matr.v.x = 2 * xy;
                            matr.w.x = 2 * xz;
                            //2.Zeile
                            matr.u.y = 2 * xy;
                            matr.v.y = 2 * y2 - 1;
                            matr.w.y = 2 * yz;
                            //3.Zeile
                            matr.u.z = 2 * xz;
                            matr.v.z = 2 * yz;
                            matr.w.z = 2 * z2 - 1;
                            //Vektor
                            double dx = 2 * ((1 - x2) * a1.x - xy * a1.y - xz * a1.z);
                            double dy = 2 * (-xy * a1.x + (1 - y2) * a1.y - yz * a1.z);
                            double dz = 2 * (-xz * a1.x - yz * a1.y + (1 - z2) * a1.z);
                            // Reflects at the axis through a1 as in the line reflection, then adds
                            // the glide vector a0 - b0.
                            vekt = Vektor3D.und(Vektor3D.weg(a0, b0), new Vektor3D(dx, dy, dz));
                            if (Geopro.dimension == 2)
                            	orient = -1;
                            else
                            	orient = 1;
                            art = 1;
                            exi = true;
                        }
                    }
                    break;

                //Zentrische Streckung
                case 705:
                    if (Geopro.punkt[her1].exi) {
                        // The factor comes from the term each time, so the map follows any value
                        // the term refers to.
                        strecker = Skalar.termwert(streckTerm, 0);
                        double k = strecker;
                        matr = Matrix3D.eins(k);
                        // vekt = (1 - k)·Z keeps the centre Z fixed: with Z = (1,1) and k = 2, the
                        // point (2,3) maps to (4,6) + (-1,-1) = (3,5).
                        vekt = Vektor3D.mal(1 - k, Geopro.punkt[her1].tripel);
                        // In 3D a negative factor reverses orientation, in the plane it keeps it.
                        // With factor 0 the matrix is singular.
                        if (strecker < 0 && Geopro.dimension == 3)
                            orient = -1;
                        else
                            orient = 1;
                        art = 1;
                        exi = true;
                    }
                    break;

                //Spiegelung an Ebene
                case 706:
                    // Plane reflections exist only in space; in the plane this case leaves exi
                    // false.
                    if (Geopro.dimension == 3) {
                        if (Geopro.ebene[her1].exi) {
                            w0 = Geopro.ebene[her1].normale;
                            double d = Geopro.ebene[her1].konstante;
                            // Foot point d/|n|²·n lies on the plane n·x = d; with n = (0,0,2) and
                            // d = 4 it is (0,0,2).
                            a0 = Vektor3D.mal(d / Vektor3D.skap(w0, w0), w0); // Stützvektor
                            w0 = Vektor3D.eins(w0); // Richtung
                            double x2 = w0.x * w0.x;
                            double xy = w0.x * w0.y;
                            double xz = w0.x * w0.z;
                            double y2 = w0.y * w0.y;
                            double yz = w0.y * w0.z;
                            double z2 = w0.z * w0.z;
                            //Matrix
                            matr = Matrix3D.eins(1.0);
                            //1.Zeile
                            matr.u.x = 1 - 2 * x2;
                            // The matrix is I - 2·w wᵀ, which negates the normal component and
                            // keeps the in-plane part.
                            matr.v.x = -2 * xy;
                            matr.w.x = -2 * xz;
                            //2.Zeile
                            matr.u.y = -2 * xy;
                            matr.v.y = 1 - 2 * y2;
                            matr.w.y = -2 * yz;
                            //3.Zeile
                            matr.u.z = -2 * xz;
                            matr.v.z = -2 * yz;
                            matr.w.z = 1 - 2 * z2;
                            //Vektor
                            double dx = 2 * (x2 * a0.x + xy * a0.y + xz * a0.z);
                            double dy = 2 * (xy * a0.x + y2 * a0.y + yz * a0.z);
                            double dz = 2 * (xz * a0.x + yz * a0.y + z2 * a0.z);
                            vekt = new Vektor3D(dx, dy, dz);
                            orient = -1;
                            art = 1;
                            exi = true;
                        }
                    }
                    break;

                //Verkettung: erst abbild[her1], dann abbild[her2]
                case 707:
                    if (Geopro.abbild[her1].exi && Geopro.abbild[her2].exi) {
                    	// Complex maps (720) carry no matrix, so they can be neither composed nor
                    	// inverted.
                    	if ((Geopro.abbild[her1].typ != 720) && (Geopro.abbild[her2].typ != 720))	{
                    		Matrix3D m1 = Geopro.abbild[her1].matr;
                    		Matrix3D m2 = Geopro.abbild[her2].matr;
                    		Vektor3D v1 = Geopro.abbild[her1].vekt;
                    		Vektor3D v2 = Geopro.abbild[her2].vekt;
                    		// Applying her1 first and then her2 gives m2·(m1·x + v1) + v2, hence
                    		// matrix m2·m1 and vector m2·v1 + v2; the operand order matters.
                    		matr = Matrix3D.matMat(m2, m1);
                    		vekt = Vektor3D.und(Matrix3D.matVek(m2, v1), v2);
                    		// Orientations multiply: two reversing maps give an
                    		// orientation-keeping result.
                    		orient = Geopro.abbild[her1].orient * Geopro.abbild[her2].orient;
                    		// The result keeps art 1 only when both parts have it; any affine part
                    		// makes it 2.
                    		if ((Geopro.abbild[her1].art == 1) && (Geopro.abbild[her2].art == 1))
                    			art = 1;
                    		else
                    			art = 2;
                    		exi = true;
                    	}
                    }
                    break;

                //Inverse
                case 708:
                    if (Geopro.abbild[her1].exi) {
                    	if (Geopro.abbild[her1].typ != 720)	{
                    		// Solving y = M·x + v for x gives x = M⁻¹·y - M⁻¹·v.
                    		matr = Matrix3D.invers(Geopro.abbild[her1].matr);
                    		// Uses the new matr, so the inverse matrix must be computed before
                    		// this line.
                    		vekt = Matrix3D.matVek(matr, Vektor3D.mal(-1, Geopro.abbild[her1].vekt));
                    		orient = Geopro.abbild[her1].orient;
                    		art = Geopro.abbild[her1].art;
                    		exi = true;
                    	}
                    }
                    break;

                //Scherung
                case 709:
                    // Shear in the plane: her1 maps to her2, and the fixed axis runs through her3
                    // parallel to her1–her2.
                    if (Geopro.dimension == 2) {
                        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
                            a0 = Geopro.punkt[her1].tripel;
                            a1 = Geopro.punkt[her2].tripel;
                            w0 = Vektor3D.weg(a1, a0);
                            if (!Vektor3D.nullv(w0)) {
                                Vektor3D a2 = Geopro.punkt[her3].tripel;
                                Vektor3D w1 = Vektor3D.weg(a2, a0);
                                // her3 must not lie on the line through her1 and her2, otherwise
                                // every point of that line would have to be fixed and moved at
                                // once.
                                if (!Vektor3D.kollinear(w0, w1)) {
                                    // A·x + B·y + C = 0 is the axis through a2 with direction w0;
                                    // substituting a2 gives zero.
                                    double A = w0.y;
                                    double B = -w0.x;
                                    double C = -w0.y * a2.x + w0.x * a2.y;
                                    //Normierung
                                    double D = A * a0.x + B * a0.y + C;
                                    // D is the axis expression at a0 and is non-zero by the check
                                    // above; each point x is moved by w0·(A·x + B·y + C)/D, so a0
                                    // moves by exactly w0 onto a1.
                                    double Wu = w0.x / D;
                                    double Wv = w0.y / D;
                                    //Matrix
                                    Vektor3D u = new Vektor3D(Wu * A + 1, Wv * A, 0);
                                    // Example: her1 = (0,1), her2 = (1,1), her3 = (0,0) give A =
                                    // 0, B = -1, C = 0, D = -1, so u = (1,0), v = (1,1), vekt = 0
                                    // and (x,y) → (x + y, y).
                                    Vektor3D v = new Vektor3D(Wu * B, Wv * B + 1, 0);
                                    Vektor3D w = new Vektor3D(0, 0, 1);
                                    matr = new Matrix3D(u, v, w);
                                    //Vektor
                                    Vektor3D s = new Vektor3D(Wu * C, Wv * C, 0);
                                    vekt = s;
                                    orient = 1;
                                    art = 2;
                                    exi = true;
                                }
                            }
                        }
                    }
                    break;

                //Parallelstreckung
                case 710:
                    // Parallel stretch in the plane: her1 maps to her2, moving along the direction
                    // her1–her2, and line her3 stays fixed pointwise.
                    if (Geopro.dimension == 2) {
                        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.gerade[her3].exi) {
                            a0 = Geopro.punkt[her1].tripel;
                            a1 = Geopro.punkt[her2].tripel;
                            w0 = Vektor3D.weg(a1, a0);
                            if (!Vektor3D.nullv(w0)) {
                                //Fixgerade F
                                Vektor3D f = Geopro.gerade[her3].tripel;
                                Vektor3D w = Geopro.gerade[her3].richtung;
                                Vektor3D f0 = Vektor3D.weg(a0, f);
                                // Both her1 and her2 must lie off the fixed line; otherwise D
                                // would be zero, or a point off the line would be mapped onto it.
                                if (!Vektor3D.kollinear(w, f0)) {
                                    Vektor3D f1 = Vektor3D.weg(a1, f);
                                    if (!Vektor3D.kollinear(w, f1)) {
                                        //Gleichung von F
                                        double A = w.y;
                                        double B = -w.x;
                                        double C = -w.y * f.x + w.x * f.y;
                                        // Same construction as the shear, but the reference line
                                        // is F itself, and each point moves by w0·(A·x + B·y +
                                        // C)/D.
                                        double D = A * a0.x + B * a0.y + C;
                                        double Wu = w0.x / D;
                                        double Wv = w0.y / D;
                                        //Matrix
                                        Vektor3D u = new Vektor3D(Wu * A + 1, Wv * A, 0);
                                        // Example: F is the x axis, her1 = (0,1), her2 = (0,3), so
                                        // D = -1, Wv = -2, u = (1,0), v = (0,3) and (x,y) → (x,
                                        // 3y).
                                        Vektor3D v = new Vektor3D(Wu * B, Wv * B + 1, 0);
                                        Vektor3D wx = new Vektor3D(0, 0, 1);
                                        matr = new Matrix3D(u, v, wx);
                                        vekt = new Vektor3D(Wu * C, Wv * C, 0);
                                        orient = 1;
                                        art = 2;
                                        exi = true;
                                    }
                                }
                            }
                        }
                    }
                    break;

                //Affine Abbildung
                case 718:
                    // General affine map of the plane given by three source points her1..her3 and
                    // their images her4..her6.
                    if (Geopro.dimension == 2) {
                        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi &&
                                Geopro.punkt[her4].exi && Geopro.punkt[her5].exi && Geopro.punkt[her6].exi) {
                            Vektor3D u0 = Vektor3D.weg(Geopro.punkt[her2].tripel, Geopro.punkt[her1].tripel);
                            Vektor3D v0 = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her1].tripel);
                            Vektor3D u1 = Vektor3D.weg(Geopro.punkt[her5].tripel, Geopro.punkt[her4].tripel);
                            Vektor3D v1 = Vektor3D.weg(Geopro.punkt[her6].tripel, Geopro.punkt[her4].tripel);
                            // Both triangles must be non-degenerate, so the map is unique and
                            // invertible.
                            if (!Vektor3D.kollinear(u0, v0) && !Vektor3D.kollinear(u1, v1)) {
                                double x0 = Geopro.punkt[her1].tripel.x, y0 = Geopro.punkt[her1].tripel.y;
                                double x1 = Geopro.punkt[her2].tripel.x, y1 = Geopro.punkt[her2].tripel.y;
                                double x2 = Geopro.punkt[her3].tripel.x, y2 = Geopro.punkt[her3].tripel.y;
                                double x3 = Geopro.punkt[her4].tripel.x, y3 = Geopro.punkt[her4].tripel.y;
                                double x4 = Geopro.punkt[her5].tripel.x, y4 = Geopro.punkt[her5].tripel.y;
                                double x5 = Geopro.punkt[her6].tripel.x, y5 = Geopro.punkt[her6].tripel.y;
                                // Cramer's rule: D is the determinant of the rows (xi, yi, 1);
                                // replacing one column by the image x- or y-coordinates gives the
                                // coefficient numerators.
                                double D = Vektor3D.spat(new Vektor3D(x0, x1, x2), new Vektor3D(y0, y1, y2), new Vektor3D(1, 1, 1));
                                double DA = Vektor3D.spat(new Vektor3D(x3, x4, x5), new Vektor3D(y0, y1, y2), new Vektor3D(1, 1, 1));
                                double DB = Vektor3D.spat(new Vektor3D(x0, x1, x2), new Vektor3D(x3, x4, x5), new Vektor3D(1, 1, 1));
                                double DU = Vektor3D.spat(new Vektor3D(x0, x1, x2), new Vektor3D(y0, y1, y2), new Vektor3D(x3, x4, x5));
                                double DC = Vektor3D.spat(new Vektor3D(y3, y4, y5), new Vektor3D(y0, y1, y2), new Vektor3D(1, 1, 1));
                                double DD = Vektor3D.spat(new Vektor3D(x0, x1, x2), new Vektor3D(y3, y4, y5), new Vektor3D(1, 1, 1));
                                double DV = Vektor3D.spat(new Vektor3D(x0, x1, x2), new Vektor3D(y0, y1, y2), new Vektor3D(y3, y4, y5));
                                // Matrix3D.nul guards the divisions; D is zero exactly when the
                                // source points are collinear.
                                if (!Matrix3D.nul(D)) {
                                	// Columns (a, c) and (b, d) of the linear part; e.g. (0,0),
                                	// (1,0), (0,1) mapped to (1,1), (3,1), (1,2) gives u = (2,0),
                                	// v = (0,1) and vekt = (1,1).
                                	Vektor3D U = new Vektor3D(DA / D, DC / D, 0);
                                	Vektor3D V = new Vektor3D(DB / D, DD / D, 0);
                                	Vektor3D W = new Vektor3D(0, 0, 1);
                                	matr = new Matrix3D(U, V, W);
                                    vekt = new Vektor3D(DU / D, DV / D, 0);
                                    exi = true;
                                }
                            }
                        }
                    }
                    break;

                //Affine Abbildung mit Matrix
                case 719:
                    if (Geopro.dimension == 2) {
                    	// matr was supplied by the constructor and is not recomputed here; equal
                    	// column lengths and perpendicular columns mark a similarity, and
                    	// Skalar.klein absorbs rounding.
                    	boolean gleichlang = Skalar.klein(Vektor3D.norm(matr.u) - Vektor3D.norm(matr.v));
                    	boolean rechtwinklig = Skalar.klein(Vektor3D.skap(matr.u, matr.v));
                        if (gleichlang && rechtwinklig) {
                            art = 1;
                        }
                        else
                            art = 2;
                        exi = true;
                    }
                    break;

                //Komplexe Abbildung
                case 720:
                    // The formula lives only in wTerm; matr and vekt stay unset, which is why
                    // composition, inversion, analytisch and zeichnen treat 720 separately.
                    if (Geopro.dimension == 2) {
                        exi = true;
                    }
                    break;
            }
        }
    }

    //default
    Abbild(){
        // Placeholder with no type, left non-existent and unnamed on the currently active layers;
        // it records no construction step.
        exi = false;
        name = "_";
        farbe = 0;
        for (int i = 0; i < 5; i++)
            layer[i] = Geopro.aktLayer[i];
    }

    /**
     * Like the other typed constructors: typ, name, references and colour must be in place before
     * neueWerte runs, and bericht reads the same fields to phrase the step.
     */
    Abbild(int t, String nn, int h1, int f, int lay[]){
        typ = t;
        name = nn;
        her1 = h1;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    /**
     * Two-reference form, used e.g. for translations, compositions and rotations in space.
     */
    Abbild(int t, String nn, int h1, int h2, int f, int lay[]){
        typ = t;
        name = nn;
        her1 = h1;
        her2 = h2;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    /**
     * Three-reference form for glide reflections, shears and parallel stretches.
     */
    Abbild(int t, String nn, int h1, int h2, int h3, int f, int lay[]){
        typ = t;
        name = nn;
        her1 = h1;
        her2 = h2;
        her3 = h3;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    /**
     * Four-reference form; the same sequence of value setting, recomputation and step recording as
     * the others.
     */
    Abbild(int t, String nn, int h1, int h2, int h3, int h4, int f, int lay[]){
        typ = t;
        name = nn;
        her1 = h1;
        her2 = h2;
        her3 = h3;
        her4 = h4;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    /**
     * Six-reference form for the point-to-point affine map (718): her1..her3 are sources and
     * her4..her6 their images.
     */
    Abbild(int t, String nn, int h1, int h2, int h3, int h4, int h5, int h6, int f, int lay[]){
        typ = t;
        name = nn;
        her1 = h1;
        her2 = h2;
        her3 = h3;
        her4 = h4;
        her5 = h5;
        her6 = h6;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    Abbild(int t, String nn, int h1, String w, int f, int lay[]){
        typ = t;
        name = nn;
        her1 = h1;
        // A rotation takes the string as its angle term; any other type takes it as the
        // scaling-factor term.
        if (typ == 701)
            winkTerm = w;
        else
            streckTerm = w;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    Abbild(int t, String nn, int h1, int h2, String st, int f, int lay[]){
        typ = t;
        name = nn;
        her1 = h1;
        her2 = h2;
        if (typ == 701)
            winkTerm = st;
        else
            streckTerm = st;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    /**
     * Stores the given matrix and vector as references, so later changes to ma or vk appear in
     * this map; the new Matrix3D is replaced at once.
     */
    Abbild(int t, String nn, Matrix3D ma, Vektor3D vk, int f, int lay[]){
        typ = t;
        name = nn;
        matr = new Matrix3D();
        matr = ma;
        vekt = vk;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    /**
     * Parameters read as the matrix rows (a b e; c d f): a, c form the first column, b, d the
     * second, and e, f the translation.
     */
    Abbild(int t, String nn, double a, double b, double c, double d, double e, double f, int fa, int lay[]){
        typ = t;
        name = nn;
        matr = new Matrix3D();
        matr.u = new Vektor3D(a, c, 0);
        matr.v = new Vektor3D(b, d, 0);
        matr.w = new Vektor3D(e, f, 1);
        // The translation goes into vekt as well, because vekt is what analytisch, composition and
        // inversion read.
        vekt = new Vektor3D(e, f, 0);
        farbe = Attribute.defTest(fa);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    /**
     * Complex map: only the formula term is kept, and neueWerte merely checks the dimension.
     */
    Abbild(int t, String nn, String w, int f, int lay[]){
        typ = t;
        name = nn;
        wTerm = w;
        farbe = Attribute.defTest(f);
        for (int i = 0; i < 5; i++)
            layer[i] = lay[i];
        neueWerte();
        String s = bericht(t, nn);
        konstruktionsSchritt(s, t);
    }

    //liefert Namen eines Objekts
    String berichtName(int a, int nr){
        //a: Objektart
        //nr: Nummer
        String nn = "";
        // Unnamed objects ("_") get a kind prefix and their index, e.g. point 3 becomes "P.3";
        // kinds other than 1, 2, 4 and 7 give "".
        String n;
        switch (a) {
            case 1: //Punkt
                n = Geopro.punkt[nr].name;
                if (n.equals("_"))
                    nn = "P." + nr;
                else
                    nn = n;
                break;
            case 2: //Gerade
                n = Geopro.gerade[nr].name;
                if (n.equals("_"))
                    nn = "L." + nr;
                else
                    nn = n;
                break;
            case 4: //Ebene
                n = Geopro.ebene[nr].name;
                if (n.equals("_"))
                    nn = "F." + nr;
                else
                    nn = n;
                break;
            case 7: //Abbildung
                n = Geopro.abbild[nr].name;
                if (n.equals("_"))
                    nn = "A." + nr;
                else
                    nn = n;
                break;
        }
        return nn;
    }

    //liefert Bericht, der in Geopro.konstruktion[konstruktionsNummer].schritt[i].meldung eingesetzt wird
    String bericht(int t, String nn){
        // Builds the German step text from the name and the referenced objects; an unknown type
        // yields "".
        String w = "", o1, o2, o3, o4, o5, o6, s = "";
        String is = " ist ", of = " um ", at = " an ", and = " und ", with = " von ", mit = " mit ", nach = "\u21a6";
        switch (t) {
            //Verschiebung
            case 700:
                w = "Verschiebung";
                // Example: map "v" from points A and B reads "v ist Verschiebung um A B".
                s = nn + is + w + of + berichtName(1, her1) + " " + berichtName(1, her2);
                break;
            //Drehung
            case 701:
                w = "Drehung";
                o1 = berichtName(1, her1);
                o2 = winkTerm + "";
                s = nn + is + w + of + o1 + mit + o2 + Geopro.grad;
                break;
            //Punktspiegelung
            case 702:
                w = "Punktspiegelung";
                o1 = berichtName(1, her1);
                s = nn + is + w + at + o1;
                break;
            //Geradenspiegelung
            case 703:
                w = "Geradenspiegelung";
                o1 = berichtName(2, her1);
                s = nn + is + w + at + o1;
                break;
            //Gleitspiegelung
            case 704:
                w = "Gleitspiegelung";
                o1 = berichtName(1, her1);
                o2 = berichtName(1, her2);
                o3 = berichtName(1, her3);
                s = nn + is + w + of + o1 + " " + o2 + and + "Achse durch " + o3;
                break;
            //Zentrische Streckung
            case 705:
                w = "Zentrische Streckung";
                o1 = berichtName(1, her1);
                o2 = streckTerm + "";
                s = nn + is + w + at + o1 + mit + o2;
                break;
            //Spiegelung an Ebene
            case 706:
                w = "Ebenenspiegelung";
                o1 = berichtName(4, her1);
                s = nn + is + w + at + o1;
                break;
            //Verkettung: erst abbild[her1], dann abbild[her2]
            case 707:
                w = "Verkettung";
                o1 = berichtName(7, her1);
                o2 = berichtName(7, her2);
                s = nn + is + w + with + o1 + and + o2;
                break;
            //Inverse
            case 708:
                w = "Inverse";
                o1 = berichtName(7, her1);
                s = nn + is + w + with + o1;
                break;
            //Scherung
            case 709:
                w = "Scherung";
                o1 = berichtName(1, her1);
                o2 = berichtName(1, her2);
                o3 = berichtName(1, her3);
                s = nn + is + w + of + o1 + " " + o2 + mit + "Fixpunkt " + o3;
                break;
            //Parallelstreckung
            case 710:
                w = "Parallelstreckung";
                o1 = berichtName(1, her1);
                o2 = berichtName(1, her2);
                o3 = berichtName(2, her3);
                s = nn + is + w + of + o1 + " " + o2 + mit + "Fixgerade " + o3;
                break;
            //Affine Abbildung
            case 718:
                o1 = berichtName(1, her1);
                o2 = berichtName(1, her2);
                o3 = berichtName(1, her3);
                o4 = berichtName(1, her4);
                o5 = berichtName(1, her5);
                o6 = berichtName(1, her6);
                w = "Affine Abbildung mit ";
                // nach is placed between each source point and its image, pairing her1 with her4,
                // her2 with her5 and her3 with her6.
                s = nn + is + w + o1 + nach + o4 + " " + o2 + nach + o5 + " " + o3 + nach + o6;
                break;
            //Affine Abbildung mit Matrix
            case 719:
                w = "Affine Abbildung mit Matrix";
                s = nn + is + w;
                break;
            //Komplexe Abbildung
            case 720:
                w = "Komplexe Abbildung";
                s = nn + is + w;
                break;
        }
        return s;
    }

    //trägt Meldung in Geopro.konstruktion[Konstruktion.nummer].schritt ein
    void konstruktionsSchritt(String meldung, int nr){
        //nr: Typ der Abbildung
        int nu = Konstruktion.nummer; //derzeit gezeigte Konstruktion
        // Writes at index stand of the construction shown; abbildZahl is the number this map gets
        // in the step.
        if (Geopro.konstruktion[nu].abbildZahl < max - 1) {
            Geopro.konstruktion[nu].schritt[Geopro.konstruktion[nu].stand] = new Schritt(7, Geopro.konstruktion[nu].abbildZahl, nr, meldung);
            Geopro.konstruktion[nu].stand++;
            // Moves the end marker to just after the new step.
            Geopro.konstruktion[nu].ende = Geopro.konstruktion[nu].stand;
            Geopro.konstruktion[nu].abbildZahl++;
        } else
            Geopro.infoLeiste.fehlerMeldung("Der Abbildungs-Speicher ist voll!");
    }

    //prüft, ob nr noch nicht in fangliste oberhalb von fangzahl steht
    static boolean neuesAbbild(int nr){
        // Returns false as soon as any checked slot holds nr; slots at or below fangzahl are not
        // examined.
        boolean neu = true;
        // Example: with fangzahl = 2 only fangliste[4] and fangliste[3] are compared.
        for (int i = 4; i > fangzahl; i--) {
            if (nr == fangliste[i])
                neu = false;
        }
        return neu;
    }

    //analytische Darstellung
    String analytisch(int a, boolean inh, int nr){
        //inh: Darstellungsart für Skalar.doubleZahl
        //a: Form der Ausgabe
        //  Name = Matrix: 0
        //  $Name = Matrix$: 1
        //  Name%Matrix: 2
        //nr: Nummer
        String n = " ";
        // Output forms: 0 gives "name = matrix", 1 wraps that in dollar signs, 2 gives
        // "name%matrix"; any other value returns the matrix text alone.
        String txt = "";
        if (def && exi) {
            char dollar = '$';
            if (name.equals("_"))
                n = "A." + nr;
            else
                n = name;
            // A complex map is shown by its formula term, since it has no matrix.
            if (typ == 720)
            	txt = ": w(z) = " + wTerm;
            else //Matrix
            	if (Geopro.dimension == 2) {
					// The plane uses a 3×3 homogeneous matrix: the first two columns come from u
					// and v, the last from vekt, and rows are separated by " ; ".
					String a11 = Skalar.doubleZahl(inh, matr.u.x);
					String a12 = Skalar.doubleZahl(inh, matr.v.x);
					String a13 = Skalar.doubleZahl(inh, vekt.x);
					String a21 = Skalar.doubleZahl(inh, matr.u.y);
					String a22 = Skalar.doubleZahl(inh, matr.v.y);
					String a23 = Skalar.doubleZahl(inh, vekt.y);
					String a31 = "0";
					String a32 = "0";
					String a33 = "1";
					txt = "[" + a11 + "  " + a12 + "  " + a13 + "  ;  " + a21 + "  " + a22 + "  " + a23 + "  ;  " + a31 + "  " + a32 + "  " + a33 + "] ";
					// Appends the type description worked out by Matrix3D.typus from the numbers.
					txt += " (" + Matrix3D.typus(typ, matr, vekt) + ")";
				} else {
					// In space a 4×4 homogeneous matrix is built, with vekt as the fourth column.
					String a11 = Skalar.doubleZahl(inh, matr.u.x);
					String a12 = Skalar.doubleZahl(inh, matr.v.x);
					String a13 = Skalar.doubleZahl(inh, matr.w.x);
					String a14 = Skalar.doubleZahl(inh, vekt.x);
					String a21 = Skalar.doubleZahl(inh, matr.u.y);
					String a22 = Skalar.doubleZahl(inh, matr.v.y);
					String a23 = Skalar.doubleZahl(inh, matr.w.y);
					String a24 = Skalar.doubleZahl(inh, vekt.y);
					String a31 = Skalar.doubleZahl(inh, matr.u.z);
					String a32 = Skalar.doubleZahl(inh, matr.v.z);
					String a33 = Skalar.doubleZahl(inh, matr.w.z);
					String a34 = Skalar.doubleZahl(inh, vekt.z);
					String a41 = "0";
					String a42 = "0";
					String a43 = "0";
					String a44 = "1";
					String h = "  ;  ";
					txt = "[" + a11 + "  " + a12 + "  " + a13 + "  " + a14 + h + a21 + "  " + a22 + "  " + a23 + "  " + a24 + h + a31 + "  " + a32 + "  " + a33 + "  " + a34 + h + a41 + "  " + a42 + "  " + a43 + "  " + a44 + "]";
				}
            // Prefixes the name chosen above; an unnamed map shows as "A." plus nr.
            switch (a) {
                case 0:
                    txt = n + " = " + txt;
                    break;
                case 1:
                    txt = dollar + n + " = " + txt + dollar;
                    break;
                case 2:
                    txt = n + "%" + txt;
                    break;
            }
        } else if (!exi)
            txt = "existiert nicht!";
        else //!def
            txt = "ist radiert";
        // "existiert nicht!" takes precedence; "ist radiert" appears only for a map that exists
        // but has def cleared.
        return txt;
    }

    /**
     * Scans from layer 4 down to 0 and returns the highest index set both here and in
     * Geopro.aktivLayer, or -1 if there is none.
     */
    int maxLayer(){
        int m = -1;
        boolean aktiv = false;
        int j = 5;
        // Example: layer {1,0,1,0,0} with active {1,1,0,0,0} skips index 2 and returns 0.
        while (j > 0 && !aktiv) {
            j--;
            if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) {
                aktiv = true;
                m = j;
            }
        }
        return m;
    }
    
    /**
     * Draws this map's row in the list only when it exists, is not erased and Geopro.mitBleistift
     * is set; nr selects the row and w requests highlighting.
     */
    void zeichnen (Graphics2D g, ImageObserver img, int nr, boolean w)	{
		int s = 26, ss = 30;
		int f = 245;
        int sg = 12; //Schriftgrad in Pixeln
        // L is the right edge of the construction area and O its top plus 5 pixels; rows are ss =
        // 30 pixels apart and boxes s = 26 pixels wide.
        int L = Geopro.konstruktion[Konstruktion.nummer].links + Geopro.konstruktion[Konstruktion.nummer].breite;
        int O = Geopro.konstruktion[Konstruktion.nummer].oben + 5;
        // Inhalt
        if (def && exi && Geopro.mitBleistift) {
            int dd = 2;
            // Schriftart
			g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Geopro.schriftstil, sg));
			// Black-and-white mode always uses palette entry 10; otherwise the colour is farbe %
			// 100.
			Color ff;
			if (Geopro.schwarzweiss)
				ff = Geopro.farbe[10];
			else
				ff = Geopro.farbe[farbe%100];
			g.setColor(ff);
			// Name
			if (name.equals("_"))
				mitName = false;
			else
				mitName = true;
			String nn; // Name
			nn = name;
			if (!mitName)
				nn = "";
			// Icon index: typ % 100, shifted up by one from 2 on, so 701 gives 1 and 702 gives 3,
			// leaving slot 2 free.
			int tp = typ % 100; // Bild
			if (tp >= 2)
				tp++;
			// In the plane, 718 (index 19) and 720 (index 21) use icons 13 and 14.
			if (Geopro.dimension == 2)	{
				if (tp == 19)
					tp = 13;	else
					if (tp == 21)
						tp = 14;
			}
			// In space a rotation uses icon 2, the slot left free above.
			if (Geopro.dimension == 3 && tp == 1)
				tp = 2;
			// Row nr sits 30·nr pixels below O, and the light grey box is filled before the icon
			// and outline are drawn over it.
			ort = new Vektor2D(L + 8,O + ss*nr);
			g.setColor(new Color(f, f, f));
			g.fillRoundRect(ort.X, ort.Y, s, s, 5, 5);
			g.drawImage(Geopro.bild[7][tp], ort.X + 2, ort.Y + 2, img);
			g.setColor(ff);
			g.setStroke(new BasicStroke(.5f));
			g.drawRoundRect(ort.X, ort.Y, s, s, 5, 5);
			// The name uses the font set above; the description below it switches to bold or
			// plain.
			g.drawString(nn, ort.X + s + 5, ort.Y + 10);
			// A highlighted or caught map gets a second, 2-pixel outline and a bold description.
			if (w || gefangen)	{
				g.setStroke(new BasicStroke(dd));
				g.drawRoundRect(L + 8,O + ss*nr, s, s, 5, 5);
				g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.BOLD, sg));
			} else
				g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, sg));
			// Beschreibung
			if (typ == 720)
				g.drawString("w(z) = " + wTerm, ort.X + s + 5, ort.Y + s - 2);
			else
				g.drawString(Matrix3D.typus(typ, matr, vekt), ort.X + s + 5, ort.Y + s - 2);
		}
	}
	
}
