class Gerade {
	boolean exi = true;
	boolean basis = false;
	int typ;
	String name = "_";
	Vektor3D tripel, richtung;
	int kantennummer = 0;
	String ms, qs, as, bs, cs, us, vs, ws;
	double von = 0, bis = 0, wink = 0;
	int her1, her2, her3;
	boolean vor = false;
	String radTerm = "1";
	String winkTerm = "90";
	double radius = 0;
	double winkel = 0;
	Vektor3D[] punkte = new Vektor3D[3];
	int farbe, strich = 1, dicke = 1, voll = 0;
	int[] layer = new int[5];
	{
		// Default layer set; constructors that copy a layer array overwrite all five entries.
		layer[0] = 1;
	}
	
	int anzPunkte = 0;
	
	double t = 1.0 / 2.0;
	
	int uhrzeiger = 0;
	int ops = 0;
	
	boolean gefangen = false;
	int bogenFang = -1;
	
	boolean mitName = false;
	double links = 0, oben = 0, breit = 0, hoch = 0;
	Vektor3D punkt = new Vektor3D(0.0, 0.0, 0.0);
	Vektor2D ort = new Vektor2D(0.0, 0.0);
	Vektor2D sch = new Vektor2D(0.0, 0.0);
	
	// Arc through three points: the centre is the intersection of the perpendicular bisectors
	void bogenDef1(int uhr) {
		Vektor3D m1 = punkte[0];
		Vektor3D p1 = punkte[1];
		Vektor3D q1 = punkte[2];
		Vektor3D m1p1 = Vektor3D.weg(p1, m1);
		Vektor3D m1q1 = Vektor3D.weg(q1, m1);
		Vektor3D nn1 = Vektor3D.vekp(m1p1, m1q1);
		// A zero normal means the three points are collinear; then no circle exists and every
		// field keeps its previous value.
		if (!Vektor3D.nullv(nn1)) {
			Vektor3D mm1 = tripel = Vektor3D.mal(0.5, Vektor3D.und(m1, p1));
			Vektor3D rr1 = Vektor3D.vekp(m1p1, nn1);
			Vektor3D nn2 = tripel = Vektor3D.mal(0.5, Vektor3D.und(m1, q1));
			Vektor3D rr2 = Vektor3D.vekp(m1q1, nn1);
			Vektor3D mn = Vektor3D.weg(nn2, mm1);
			Vektor3D rr = Vektor3D.vekp(nn1, rr2);
			// r1 moves from the midpoint of the first chord along its bisector rr1 until the point
			// lies on the bisector of the second chord, since (mm1 + r1·rr1 − nn2)·rr = 0 with rr
			// perpendicular to rr2 in the plane.
			double r1 = Vektor3D.skap(mn, rr) / Vektor3D.skap(rr1, rr);
			tripel = Vektor3D.und(mm1, Vektor3D.mal(r1, rr1));
			radius = Vektor3D.norm(Vektor3D.weg(tripel, m1));
			richtung = Vektor3D.eins(nn1);
			
			von = Skalar.startWinkel(m1.x - tripel.x, tripel.y - m1.y);
			bis = Skalar.startWinkel(q1.x - tripel.x, tripel.y - q1.y);
			// With uhr == 0, bis is shifted so that wink lies in [0, 2π); otherwise wink is
			// negative. Example: von 6.11 and bis 0.17 give bis 6.45 and wink 0.34.
			if (uhr == 0) {
				if (bis < von) {
					bis = bis + 2 * Math.PI;
				}
				wink = bis - von;
			} else {
				if (bis > von) {
					bis = bis - 2 * Math.PI;
				}
				wink = bis - von;
			}
			exi = true;
			basis = istBasisLinie(3);
			Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
		}
	}
	
	// Arc around the centre punkte[0] from punkte[1] towards punkte[2]
	void bogenDef2(int uhr) {
		Vektor3D t3 = punkte[0];
		Vektor3D p1 = punkte[1];
		Vektor3D q1 = punkte[2];
		Vektor3D tp1 = Vektor3D.weg(p1, t3);
		Vektor3D tq1 = Vektor3D.weg(q1, t3);
		Vektor3D nn1 = Vektor3D.vekp(tp1, tq1);
		// In 2D the arc is built even when centre and both points are collinear; in 3D that case
		// leaves the fields unchanged.
		if (Geopro.dimension == 2 || !Vektor3D.nullv(nn1)) {
			
			tripel = t3;
			// Only punkte[1] fixes the radius; punkte[2] supplies just the end angle and need not
			// lie on the circle.
			radius = Vektor3D.norm(tp1);
			
			richtung = Vektor3D.eins(nn1);
			von = Skalar.startWinkel(p1.x - t3.x, t3.y - p1.y);
			bis = Skalar.startWinkel(q1.x - t3.x, t3.y - q1.y);
			if (uhr == 0) {
				if (bis < von) {
					bis = bis + 2 * Math.PI;
				}
			} else {
				if (bis > von) {
					bis = bis - 2 * Math.PI;
				}
			}
			wink = bis - von;
			exi = true;
			basis = istBasisLinie(3);
			Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
		}
	}
	
	// Arc between two points whose chord is seen under the angle winkTerm
	void bogenDef3(int uhr) {
		Vektor3D p1 = punkte[0];
		Vektor3D q1 = punkte[1];
		Vektor3D mp = Vektor3D.mal(0.5, Vektor3D.und(p1, q1));
		Vektor3D p1q1 = Vektor3D.weg(q1, p1);
		double norm2 = Vektor3D.norm(p1q1) / 2.0;
		winkel = Skalar.termwert(winkTerm, 0.0);
		double sinus = Math.sin(winkel * Math.PI / 180.0);
		// The sine test rejects 0 and 180 degrees and any angle whose sine is not positive.
		if (norm2 > 0 && sinus > 1e-12) {
			// Inscribed angle: for half chord h the radius is h/sin(winkel) and the centre lies
			// h/tan(winkel) from the chord midpoint. Example: chord 2, winkel 30 gives radius 2
			// and offset 1.732. Above 90 degrees tan is negative, so the centre moves to the other
			// side of the chord.
			double mm = norm2 / Math.tan(winkel * Math.PI / 180.0);
			radius = norm2 / sinus;
			richtung = new Vektor3D(0.0, 0.0, 1.0);
			// The offset is perpendicular to the chord within the xy plane, so this arc always
			// lies in that plane.
			Vektor3D mm0p1 = Vektor3D.mal(mm, Vektor3D.eins(Vektor3D.vekp(p1q1, richtung)));
			Vektor3D m1 = Vektor3D.und(mp, mm0p1);
			tripel = m1;
			von = Skalar.startWinkel(p1.x - m1.x, m1.y - p1.y);
			bis = Skalar.startWinkel(q1.x - m1.x, m1.y - q1.y);
			if (uhr == 0) {
				if (bis < von) {
					bis = bis + 2 * Math.PI;
				}
			} else {
				if (bis > von) {
					bis = bis - 2 * Math.PI;
				}
			}
			wink = bis - von;
			exi = true;
			basis = istBasisLinie(2);
			Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
		}
	}
	
	// Half circle over the segment between two points
	void bogenDef4(int uhr) {
		Vektor3D m1 = punkte[0];
		Vektor3D p1 = punkte[1];
		Vektor3D m1p1 = Vektor3D.weg(p1, m1);
		double norm2 = Vektor3D.norm(m1p1);
		if (norm2 > 0) {
			Vektor3D mp = Vektor3D.mitte(m1, p1);
			radius = norm2 / 2.0;
			richtung = new Vektor3D(0.0, 0.0, 1.0);
			tripel = mp;
			von = Skalar.startWinkel(m1.x - mp.x, mp.y - m1.y);
			// A half circle always spans π, with the sign chosen by uhr.
			wink = Math.PI;
			if (uhr == 0) {
				bis = von + wink;
			} else {
				wink = -Math.PI;
				bis = von + wink;
			}
			exi = true;
			basis = istBasisLinie(2);
			Geopro.aktLang = Skalar.doubleString(radius);
		}
	}
	
	Gerade(Vektor3D t, Vektor3D r) {
		tripel = t;
		richtung = r;
	}
	
	// Intersection line of two planes (solved with Cramer's rule)
	Gerade(Ebene alpha, Ebene beta, int dy) {
		// With dy != 0, or with parallel planes, exi stays false and tripel and richtung stay
		// null.
		exi = false;
		if (dy == 0) {
			Vektor3D nn3 = alpha.normale;
			Vektor3D nn1 = beta.normale;
			Vektor3D rich = Vektor3D.vekp(nn3, nn1);
			if (!Vektor3D.nullv(rich)) {
				double d3 = alpha.konstante;
				double d1 = beta.konstante;
				
				Vektor3D c1 = new Vektor3D(rich.x, nn3.x, nn1.x);
				Vektor3D c2 = new Vektor3D(rich.y, nn3.y, nn1.y);
				Vektor3D c3 = new Vektor3D(rich.z, nn3.z, nn1.z);
				Vektor3D d = new Vektor3D(0.0, d3, d1);
				
				// The columns encode the system rich·x = 0, nn3·x = d3, nn1·x = d1, so the result
				// is the point of the line nearest the origin. wn equals |rich|², so it is nonzero
				// inside this branch.
				double wn = Vektor3D.spat(c1, c2, c3);
				double w1 = Vektor3D.spat(d, c2, c3);
				double w2 = Vektor3D.spat(c1, d, c3);
				double w3 = Vektor3D.spat(c1, c2, d);
				
				tripel = new Vektor3D(w1 / wn, w2 / wn, w3 / wn);
				
				richtung = rich;
				exi = true;
			}
		}
	}
	
	Gerade(Vektor3D t, Vektor3D r, double radius0) {
		tripel = t;
		richtung = r;
		radius = radius0;
	}
	
	Gerade(int gnr, int farbe1, int strich1, int voll1) {
		exi = Geopro.gerade[gnr].exi;
		tripel = Geopro.gerade[gnr].tripel;
		richtung = Geopro.gerade[gnr].richtung;
		farbe = Attribute.defTest(farbe1);
		strich = strich1;
		voll = voll1;
	}
	
	Gerade() {
		exi = false;
		name = "_";
		tripel = new Vektor3D(0.0, 0.0, 0.0);
		richtung = new Vektor3D(0.0, 0.0, 0.0);
		wink = 0.0;
		for (int i = 0; i < 5; i++) {
			layer[i] = Geopro.aktLayer[i];
		}
		bogenFang = -1;
		vor = true;
	}
	
	Gerade(int typ0, String name0, String text1, String text2, int farbe1, int dicke1, int strich1, int voll1,
			int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		ms = text1;
		qs = text2;
		double m0 = Skalar.zahl(ms);
		double q0 = Skalar.zahl(qs);
		// Slope form y = m·x + q: the line passes through (0, q) with direction (1, m), so a
		// vertical line cannot be given this way.
		tripel = new Vektor3D(0.0, q0, 0.0);
		richtung = new Vektor3D(1.0, m0, 0.0);
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		// aktLayer0 must hold at least five entries.
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, String text1, String text2, String text3, String text4, String text5, String text6,
			int farbe1, int dicke1, int strich1, int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		as = text1;
		bs = text2;
		cs = text3;
		us = text4;
		vs = text5;
		ws = text6;
		double a0 = Skalar.zahl(as);
		double b0 = Skalar.zahl(bs);
		double c0 = Skalar.zahl(cs);
		double u0 = Skalar.zahl(us);
		double v0 = Skalar.zahl(vs);
		double w0 = Skalar.zahl(ws);
		tripel = new Vektor3D(a0, b0, c0);
		richtung = new Vektor3D(u0, v0, w0);
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, String text1, String text2, String text3, int farbe1, int dicke1, int strich1,
			int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		as = text1;
		bs = text2;
		cs = text3;
		
		neueWerte();
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, int herkunft3, int farbe1, int dicke1, int strich1,
			int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		her3 = herkunft3;
		if (typ == 212 || typ == 213) {
			kantennummer = her2;
		}
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, int herkunft3, int uhr0, int farbe1, int dicke1,
			int strich1, int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		her3 = herkunft3;
		uhrzeiger = uhr0;
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, int farbe1, int dicke1, int strich1, int voll1,
			int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		if (typ == 212 || typ == 213) {
			kantennummer = her2;
		}
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int farbe1, int dicke1, int strich1, int voll1, int[] aktLayer0,
			int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, String wert, int uhr0, int farbe1, int dicke1,
			int strich1, int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		uhrzeiger = uhr0;
		// Type 220 takes wert as radius term; every other type takes it as angle term.
		if (typ0 == 220) {
			radTerm = wert;
		} else {
			winkTerm = wert;
		}
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
}
