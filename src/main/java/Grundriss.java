/*
 * Top view of the 3D scene: a point (x, y, z) is drawn at X = X0 + faktor·y, Y = Y0 + faktor·x, so
 * z is dropped. The mouse-handling methods invert this as x = (Y - Y0)/faktor and y = (X -
 * X0)/faktor. aktuell sets the origin, scale and view direction, and it runs at the start of
 * painting and of several mouse methods so that X0, Y0 and faktor are current when read. New and
 * moved points are written into Geopro.punkt at the index held in Punkt.nummer.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

class Grundriss extends Bildriss {


	private static final long serialVersionUID = 1L;


	/**
	 * Unrounded projection; e.g. X0 = 200, Y0 = 150, faktor = 25 and p = (2, 4, z) give (300,
	 * 200).
	 */
	Vektor2D rBildPunkt(Vektor3D p) {
		return new Vektor2D(X0 + faktor * p.y, Y0 + faktor * p.x);
	}


	/**
	 * Same projection with each coordinate rounded by Skalar.runde for pixel drawing.
	 */
	Vektor2D bildPunkt(Vektor3D p) {
		return new Vektor2D(Skalar.runde(X0 + faktor * p.y),
				Skalar.runde(Y0 + faktor * p.x));
	}


	/**
	 * Uses half of Geopro's centre and scale plus this view's own shift schX, schY, and looks
	 * straight down the z axis.
	 */
	void aktuell() {
		spezialRiss = 1;
		X0 = Geopro.mitteX / 2 + schX;
		Y0 = Geopro.mitteY / 2 + schY;
		kante = Geopro.kante;
		faktor = Geopro.faktor / 2.0;
		Geopro.blickrichtung = new Vektor3D(0, 0, 1);
	}


	void achsenZeichnen(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(.5f));
		Vektor3D o = new Vektor3D(0, 0, 0), x = new Vektor3D(Geopro.kante, 0, 0),
				y = new Vektor3D(0, Geopro.kante, 0);
		// Any other value of hellHinten keeps the colour left by earlier drawing.
		switch (Geopro.hellHinten) {
		case 0:
			g.setColor(Color.white);
			break;
		case 1:
			g.setColor(Color.black);
			break;
		case 2:
			g.setColor(Geopro.farbe[13]);
			break;
		}
		// When the cube is shown, the axis lines are left out and only the arrows are drawn.
		if (!Geopro.mitWuerfel) {
			linie3D(g, o, x);
			linie3D(g, o, y);
		}
		pfeil(g, o, x);
		pfeil(g, o, y);
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 9));
		Vektor2D X = bildPunkt(x), Y = bildPunkt(y);
		g.drawString("x", X.X - 3, X.Y + 8);
		g.drawString("y", Y.X + 3, Y.Y + 2);
	}


	void gitterZeichnen(Graphics2D g) {
		double f = Geopro.faktor / 2.0;
		int B = getBounds().width, H = getBounds().height;
		// Extends the grid one step past each edge, on lines through the origin; e.g. X0 = 210, f
		// = 25: X0/f + 1 = 9.4 truncates to 9, so L = 210 - 225 = -15. f must be positive for the
		// loops below to end.
		double L = X0 - f * (int) (X0 / f + 1), R = X0 + f * (int) ((B - X0) / f + 1), O = Y0 - f
				* (int) (Y0 / f + 1), U = Y0 + f * (int) ((H - Y0) / f + 1);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(.25f));
		g.setColor(Geopro.gitter);
		for (double x = L; x <= R; x += f)
			g.draw(new Line2D.Double(x, 0, x, U));
		for (double y = O; y <= U; y += f)
			g.draw(new Line2D.Double(L, y, R, y));
	}


	boolean knopfSicht() {
		return false;
	}


	String knopfText() {
		return "Grundriss";
	}


	public void paintComponent(Graphics2D g) {
		aktuell();
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, 10));
		g.setColor(Geopro.hinter);
		g.fillRect(0, 0, getBounds().width + 1, getBounds().height + 1);
		if (mit) {
			if (Geopro.mitGitter)
				gitterZeichnen(g);
			if (Geopro.mitWuerfel)
				eckeZeichnen(g);
			if (Geopro.mitAchsen)
				achsenZeichnen(g);
			objekteZeichnen(g, 1);
		}
		knopfZeichnen(g);
	}


	/**
	 * Left empty, as is kontext, so both calls do nothing in this view.
	 */
	void drehkippen(int X, int Y) {
	}


	void kontext() {
	}


	/**
	 * Fills the helper slot Punkt.max - 1. With a point selected, it takes that point's Vektor3D
	 * object itself rather than a copy; otherwise it uses the mouse position at height 0.
	 */
	void hilfsPunkt(int X, int Y) {
		if (Punkt.nummer > -1)
			Geopro.punkt[Punkt.max - 1].tripel = Geopro.punkt[Punkt.nummer].tripel;
		else
			Geopro.punkt[Punkt.max - 1].tripel = new Vektor3D((Y - Y0) / faktor,
					(X - X0) / faktor, 0);
	}


	void festPunkt(int t, String n, int X, int Y, boolean gr) {
		// The new point goes into the slot given by the current construction's point count.
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand, s = Geopro.aktStil;
		int[] l = Geopro.aktLayer;
		if (gr)
			f = 0;
		// Unlike basisPunkt, the point gets type 100 and coordinates passed as text built from the
		// mouse position, with z "0.0"; gr forces the colour f to 0.
		Geopro.punkt[Punkt.nummer] = new Punkt(100, n, "" + (Y - Y0) / faktor,
				"" + (X - X0) / faktor, "0.0", f, s, l, 0, 0);
	}


	void basisPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand, s = Geopro.aktStil;
		int[] l = Geopro.aktLayer;
		if (gr)
			f = 0;
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, (Y - Y0) / faktor, (X - X0)
				/ faktor, 0.0, f, s, l, 0, 0);
	}


	void gitterPunkt(int X, int Y) {
		Geopro.punkt[Punkt.nummer].neueWerte(
				Skalar.runde((Y - Y0) / faktor),
				Skalar.runde((X - X0) / faktor),
				Geopro.punkt[Punkt.nummer].tripel.z);
	}


	void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		Boolean ex = true;
		aktuell();
		// Type 129 takes the point from kurvenPunkt; any other type uses the mouse position at
		// height 0 and the line kind from Geopro.gerade[g].
		Vektor3D p = (t == 129) ? kurvenPunkt(g, X, Y) : new Vektor3D((Y - Y0) / faktor, (X - X0) / faktor, 0);
		int art = (t == 129) ? 0 : Geopro.gerade[g].art;
		// For kinds 4 and up, the point is moved onto the plane through the line's tripel with
		// normal richtung, by meeting that plane with the vertical line through p; if they do not
		// meet, no point is created.
		if (art >= 4) {
			Vektor3D m = Geopro.gerade[g].tripel, v = Geopro.gerade[g].richtung, b = new Vektor3D(
					0, 0, 1);
			Ebene e = new Ebene(m, v);
			Gerade gb = new Gerade(p, b);
			Punkt s = new Punkt(e, gb, 0);
			if (s.exi)
				p = s.tripel;
			else
				ex = false;
		}
		if (ex) {
			int f = Geopro.aktRand, s = Geopro.aktStil;
			// The layer array is copied here, while festPunkt and basisPunkt pass Geopro.aktLayer
			// itself.
			int[] l = new int[5];
			for (int i = 0; i < 5; i++)
				l[i] = Geopro.aktLayer[i];
			Geopro.punkt[Punkt.nummer] = new Punkt(t, n, g, p.x, p.y, p.z, f, s,
					l, 0, 0);
		}
	}


	void neuerBasisPunkt(boolean oben, int X, int Y) {
		aktuell();
		// Moves the selected point to the mouse position and keeps its height.
		Geopro.punkt[Punkt.nummer].neueWerte((Y - Y0) / faktor, (X - X0) / faktor,
				Geopro.punkt[Punkt.nummer].tripel.z);
	}


	void neuerGleitPunkt(int X, int Y) {
		boolean ex = true;
		aktuell();
		Vektor3D p = new Vektor3D((Y - Y0) / faktor, (X - X0) / faktor, 0);
		// her1 is the index of the line the point rests on; a negative value leaves the point
		// unchanged, and for kinds below 4 the point lands at height 0.
		int nr = Geopro.punkt[Punkt.nummer].her1;
		if (nr >= 0) {
			int art = Geopro.gerade[nr].art;
			if (art >= 4) {
				Vektor3D m = Geopro.gerade[nr].tripel, v = Geopro.gerade[nr].richtung, b = new Vektor3D(
						0, 0, 1);
				Ebene e = new Ebene(m, v);
				Gerade gb = new Gerade(p, b);
				Punkt s = new Punkt(e, gb, 0);
				if (s.exi)
					p = s.tripel;
				else
					ex = false;
			}
		} else
			ex = false;
		if (ex)
			Geopro.punkt[Punkt.nummer].neueWerte(p.x, p.y, p.z);
	}


	double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y) {
		aktuell();
		double r = 0;
		// Intersects the plane with the normal of Geopro.ebene[j] through point i (d = normal · p)
		// with the line through the mouse position along the view direction. The radius is the
		// distance from point i to that intersection.
		Vektor3D p = Geopro.punkt[i].tripel, q = new Vektor3D((Y - Y0) / faktor,
				(X - X0) / faktor, 0);
		Vektor3D en = Geopro.ebene[j].normale;
		double d = Vektor3D.skap(en, p);
		Ebene e = new Ebene(en, d);
		Vektor3D n = Geopro.blickrichtung;
		Gerade g = new Gerade(q, n);
		Punkt s = new Punkt(e, g, 0);
		if (s.exi) {
			q = s.tripel;
			r = Vektor3D.norm(Vektor3D.weg(p, q));
			// ganz rounds to a whole number; otherwise Skalar.runder is applied with
			// Geopro.stellen.
			if (ganz)
				r = Math.round(r);
			else
				r = Skalar.runder(r, Geopro.stellen);
		} else
			r = (Gerade.nummer >= 0) ? Geopro.gerade[Gerade.nummer].radius : 0;
		return r;
	}


	double neuerKugelradius(boolean ganz, int i, double X, double Y) {
		aktuell();
		double r = 0;
		// q is placed at p's height, so the radius is the horizontal distance; e.g. p = (0, 0, 3)
		// and a mouse position mapping to x = 3, y = 4 give r = 5.
		Vektor3D p = Geopro.punkt[i].tripel, q = new Vektor3D((Y - Y0) / faktor,
				(X - X0) / faktor, p.z);
		r = Vektor3D.norm(Vektor3D.weg(p, q));
		if (ganz)
			r = Math.round(r);
		else
			r = Skalar.runder(r, Geopro.stellen);
		return r;
	}
}
