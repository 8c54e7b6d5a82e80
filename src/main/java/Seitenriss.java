/*
 * A side-view panel built on Grundriss. A 3D point maps to the screen as (X0 - faktor*x, Y0 -
 * faktor*z), with y dropped. Mouse positions map back by the inverse, and y is then filled in from
 * context. aktuell recomputes X0, Y0 and faktor from Geopro and sets the global blickrichtung to
 * (0,1,0). Most methods call it first, so they use current values. The point-creating methods
 * write into Geopro.punkt at the construction's punktZahl slot.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

class Seitenriss extends Grundriss {
	private static final long serialVersionUID = 1L;

	/**
	 * This version is unrounded, and bildPunkt rounds with Skalar.runde. Example: X0=200,
	 * faktor=10, p.x=3, p.z=-2 gives (170, 220).
	 */
	Vektor2D rBildPunkt(Vektor3D p) {
		return new Vektor2D(X0 - faktor * p.x, Y0 - faktor * p.z);
	}

	Vektor2D bildPunkt(Vektor3D p) {
		return new Vektor2D(Skalar.runde(X0 - faktor * p.x), Skalar.runde(Y0 - faktor * p.z));
	}

	void aktuell() {
		spezialRiss = 3;
		// The origin sits at half of Geopro's centre plus the shifts schX and schY, and the scale
		// is half of Geopro.faktor.
		X0 = Geopro.mitteX / 2 + schX;
		Y0 = Geopro.mitteY / 2 + schY;
		kante = Geopro.kante;
		faktor = Geopro.faktor / 2;
		// neuerKreisradius3D projects along this global, so it depends on aktuell having run.
		Geopro.blickrichtung = new Vektor3D(0, 1, 0);
	}

	void achsenZeichnen(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(0.5f));

		Vektor3D o = new Vektor3D(0, 0, 0);
		Vektor3D z = new Vektor3D(0, 0, Geopro.kante);
		Vektor3D x = new Vektor3D(Geopro.kante, 0, 0);
		// Case 2 has no break but falls straight into default's break, so the effect is the same.
		switch (Geopro.hellHinten) {
			case 0 : g.setColor(Color.white);
						break;
			case 1 : g.setColor(Color.black);
						break;
			case 2 : g.setColor(Geopro.farbe[13]);
			default:
						break;
		}
		// Plain axis lines are drawn only without the cube, but the arrows are always drawn.
		if (!Geopro.mitWuerfel) {
			linie3D(g, o, z); linie3D(g, o, x);
		}
		pfeil(g, o, z); pfeil(g, o, x);
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 9));
		// X holds the screen image of the z-axis end and Y that of the x-axis end; the offsets
		// place the labels beside the arrow tips.
		Vektor2D X = bildPunkt(z), Y = bildPunkt(x);
		g.drawString("z", X.X - 2, X.Y - 4);
		g.drawString("x", Y.X - 10, Y.Y + 2);
	}

	boolean knopfSicht() {return false;}
	String knopfText() {return "Seitenriss";}

	public void paintComponent(Graphics2D g) {
		aktuell();
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, 10));

		g.setColor(Geopro.hinter);
		// The extra pixel covers the right and bottom edges.
		g.fillRect(0, 0, getBounds().width + 1, getBounds().height + 1);

		if (mit) {
			if (Geopro.mitGitter) {gitterZeichnen(g);}
			if (Geopro.mitWuerfel) {eckeZeichnen(g);}
			if (Geopro.mitAchsen) {
				achsenZeichnen(g);
			}
			objekteZeichnen(g, 3);

			if (Geopro.mitLampe) lampeZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle);
		}
		knopfZeichnen(g);
	}

	void hilfsPunkt(int X, int Y) {
		// A selected point shares its tripel object with the helper slot at Punkt.max - 1.
		// Otherwise the mouse is mapped back with y = 0: X0=200, faktor=10, (170,220) gives
		// (3,0,-2).
		if (Punkt.nummer > -1) {
			Geopro.punkt[Punkt.max - 1].tripel = Geopro.punkt[Punkt.nummer].tripel;
		} else
			Geopro.punkt[Punkt.max - 1].tripel = new Vektor3D((X0 - X)/faktor, 0, (Y0 - Y)/faktor);
	}

	void festPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand, s = Geopro.aktStil; int[] l = Geopro.aktLayer;
		if (gr) f = 0;
		// festPunkt passes the coordinates as strings, while basisPunkt passes doubles, to
		// different Punkt constructors.
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, ""+(X0 - X)/faktor, "0.0", ""+(Y0 - Y)/faktor, f, s, l, 0, 0);
	}

	void basisPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand, s = Geopro.aktStil; int[] l = Geopro.aktLayer;
		if (gr) f = 0;
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, (X0 - X)/faktor, 0.0, (Y0 - Y)/faktor, f, s, l, 0, 0);
	}

	void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		Boolean ex = true;
		aktuell();
		// For t == 129 the point comes from kurvenPunkt on curve g. Otherwise the mouse is mapped
		// back with y = 0.
		Vektor3D p = (t == 129) ? kurvenPunkt(g, X, Y) : new Vektor3D((X0 - X)/faktor, 0, (Y0 - Y)/faktor);
		int art = (t == 129) ? 0 : Geopro.gerade[g].art;
		// For lines with art >= 4, p is moved along (0,1,0) onto the Ebene built from the line's
		// tripel and richtung. Without an intersection no point is stored.
		if (art >= 4) {
			Vektor3D m = Geopro.gerade[g].tripel;
			Vektor3D v = Geopro.gerade[g].richtung;
			Vektor3D b = new Vektor3D(0, 1, 0);
			Ebene e = new Ebene(m, v);
			Gerade gb = new Gerade(p, b);
			Punkt s = new Punkt(e, gb, 0);
			if (s.exi) {
				p = s.tripel;
			} else
				ex = false;
		}
		if (ex) {
			int f = Geopro.aktRand, s = Geopro.aktStil;
			// The layer array is copied, whereas festPunkt and basisPunkt share Geopro.aktLayer
			// itself.
			int[] l = new int[5]; for (int i=0; i<5; ++i) l[i] = Geopro.aktLayer[i];
			Geopro.punkt[Punkt.nummer] = new Punkt(t, n, g, p.x, p.y, p.z, f, s, l, 0, 0);
		}
	}

	void neuerBasisPunkt(boolean oben, int X, int Y) {
		aktuell();
		// Only x and z follow the mouse, and the point keeps its y.
		Geopro.punkt[Punkt.nummer].neueWerte((X0 - X)/faktor, Geopro.punkt[Punkt.nummer].tripel.y, (Y0 - Y)/faktor);
	}

	void neuerGleitPunkt(int X, int Y) {
		boolean ex = true;
		aktuell();
		Vektor3D p = new Vektor3D((X0 - X)/faktor, 0, (Y0 - Y)/faktor);
		int nr = Geopro.punkt[Punkt.nummer].her1;
		// A negative her1 leaves the point unchanged.
		if (nr >= 0) {
			int art = Geopro.gerade[nr].art;
			if (art >= 4) {
				Vektor3D m = Geopro.gerade[nr].tripel;
				Vektor3D v = Geopro.gerade[nr].richtung;
				Vektor3D b = new Vektor3D(0, 1, 0);
				Ebene e = new Ebene(m, v);
				Gerade gb = new Gerade(p, b);
				Punkt s = new Punkt(e, gb, 0);
				if (s.exi) {
					p = s.tripel;
				} else
					ex = false;
			}
		} else
			ex = false;
		if (ex) Geopro.punkt[Punkt.nummer].neueWerte(p.x, p.y, p.z);
	}

	void gitterPunkt(int X, int Y) {
		// No aktuell call here, so X0, Y0 and faktor are whatever the last call left.
		Geopro.punkt[Punkt.nummer].neueWerte(Skalar.runde((X0 - X)/faktor), Geopro.punkt[Punkt.nummer].tripel.y, Skalar.runde((Y0 - Y)/faktor));
	}

	double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y) {
		aktuell();
		double r = 0;
		Vektor3D p = Geopro.punkt[i].tripel;
		// q keeps p's y. It is then projected along blickrichtung onto the plane through p with
		// ebene j's normal, and the radius is the distance from p. Without an intersection the
		// selected line's radius is kept, or 0 is returned if none is selected.
		Vektor3D q = new Vektor3D((X0 - X)/faktor, p.y, (Y0 - Y)/faktor);
		Vektor3D en = Geopro.ebene[j].normale;
		double d = Vektor3D.skap(en, p);
		Ebene e = new Ebene(en, d);
		Vektor3D n = Geopro.blickrichtung;
		Gerade g = new Gerade(q, n);
		Punkt s = new Punkt(e, g, 0);
		if (s.exi) {
			q = s.tripel; r = Vektor3D.norm(Vektor3D.weg(p, q));
			if (ganz) {r = Math.round(r);} else {r = Skalar.runder(r, Geopro.stellen);}
		} else {
			r = (Gerade.nummer >= 0) ? Geopro.gerade[Gerade.nummer].radius : 0;
		}
		return r;
	}

	double neuerKugelradius(boolean ganz, int i, double X, double Y) {
		aktuell();
		double r = 0;
		Vektor3D p = Geopro.punkt[i].tripel;
		Vektor3D q = new Vektor3D((X0 - X)/faktor, p.y, (Y0 - Y)/faktor);
		// Since q has p's y, this is a distance in the view plane. With p=(0,5,0), X0=Y0=200,
		// faktor=10 and mouse (170,160), q=(3,5,4) and r=5.
		r = Vektor3D.norm(Vektor3D.weg(p, q));
		if (ganz) {r = Math.round(r);} else {r = Skalar.runder(r, Geopro.stellen);}
		return r;
	}

}
