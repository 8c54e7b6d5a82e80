/*
 * Draws and edits a flat x/y plane view: 3D model points map to screen pixels by dropping z and
 * scaling x and y about the origin pixel (X0, Y0). zeichnen is the paint path. It calls aktuell to
 * refresh the origin and scale from Geopro, then draws background, image, grid, axes and scale,
 * the stored objects in layer or step order, comment, help lines, frame and a mouse crosshair. The
 * point methods go the other way: they turn mouse pixels back into model coordinates with the same
 * X0/Y0 and factors, so aktuell must have run since the last zoom or pan.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Plane view whose state lives mostly in the shared static Geopro settings and the current
 * construction, Geopro.konstruktion[Konstruktion.nummer].
 */
class Plantafel extends Bildriss {

	private static final long serialVersionUID = 1L;
	/**
	 * Axis labels drawn next to the arrowheads by achsenZeichnen.
	 */
	static String xName = "x";
	static String yName = "y";
	/**
	 * skalaZeichnen resets these to the sentinels 1000 / -1000 on each call, so the first labelled
	 * scale index replaces them and they end as the smallest and largest labelled index.
	 */
	static int Xa = 1000, Xb = -1000;  //Bereich auf der x-Achse für die Skalenzahlen
	static int Ya = 1000, Yb = -1000;  //Bereich auf der y-Achse für die Skalenzahlen
	
	
	//-1
	@Override
	void standard() {
		// Resets zoom and both axis unit factors to 1 and puts the origin pixel back at its
		// default position.
		Geopro.zoom = 1; Geopro.xFaktor = 1; Geopro.yFaktor = 1;
		Geopro.mitteX = 142; Geopro.mitteY = 341; 
		// The scroll pane is reset to its top-left corner only when the plane view is the active
		// one.
		if (Geopro.riss == 0) Geopro.rollGraphik0.getViewport().setViewPosition(new Point(0,0));
	}
	
	
	//-1
	void suchen(int art, int nr) {
		// Moves the origin so that the chosen object appears at the centre of the construction
		// area; P stays (0,0) for any art other than 1 (point), 2 (line) or 3 (polygon, first
		// vertex).
		Vektor2D V = new Vektor2D(0,0); Vektor2D P = new Vektor2D(0,0);
		int k = Geopro.konstruktion[Konstruktion.nummer].kommentarHoehe();
		int l = Geopro.konstruktion[Konstruktion.nummer].links;
		int o = Geopro.konstruktion[Konstruktion.nummer].oben + k;
		int b = Geopro.konstruktion[Konstruktion.nummer].breite;
		int h = Geopro.konstruktion[Konstruktion.nummer].hoehe - k;
		// Centre of the drawing area below the comment block, e.g. links 0, breite 600 gives M.X =
		// 300.
		Vektor2D M = new Vektor2D(l + b/2, o + h/2);

		Vektor2D O = new Vektor2D(X0,Y0);
		switch (art) {
			case 1: P = Bildtafel.riss(0, Geopro.punkt[nr].tripel); break; //Ziel: P Bildpunkt 
			case 2: P = Bildtafel.riss(0, Geopro.gerade[nr].tripel); break;
			case 3: P = Bildtafel.riss(0, Geopro.vieleck[nr].punkte[0]); break;
		}
		// The origin is shifted by the vector Vektor2D.weg gives for the area centre and the
		// object's image pixel; the result only takes effect when aktuell next reads
		// mitteX/mitteY.
		V = Vektor2D.weg(M,P);
		M = Vektor2D.und(O,V);
		Geopro.mitteX = M.X;
		Geopro.mitteY = M.Y;
	}

	
	//-1
	@Override
	void aktuell() {
		// Copies the view settings into the fields that bildPunkt and the point methods use; must
		// run before any pixel/model conversion.
		X0 = Geopro.mitteX; Y0 = Geopro.mitteY;
		// When ursprung is off, the stored centre is scaled by zoom, e.g. mitteX 142 at zoom 2
		// gives X0 = 284.
		if (!Geopro.ursprung) {
			X0 = (int) (Geopro.zoom * Geopro.mitteX);
			Y0 = (int) (Geopro.zoom * Geopro.mitteY);
		}	
		faktor = Geopro.faktor;
		// Per-axis pixel scale is the global factor divided by the axis unit factor; the view
		// direction is fixed along z because this is a plane view.
		xFaktor = Geopro.faktor / Geopro.xFaktor;
		yFaktor = Geopro.faktor / Geopro.yFaktor;
		Geopro.blickrichtung = new Vektor3D(0,0,1);
	}

	//-1
	@Override
	Vektor2D bildPunkt(Vektor3D p) {
		// Model to screen: x grows right, y grows up (hence the minus), z is ignored; the result
		// is truncated to whole pixels.
		return new Vektor2D((int) (X0  + xFaktor * p.x),  (int) (Y0 - yFaktor * p.y));
	}
	
	
	//-1
	@Override
	Vektor2D rBildPunkt(Vektor3D p) {
		// Same mapping as bildPunkt but without the int cast, for drawing that needs sub-pixel
		// positions.
		return new Vektor2D(X0 + xFaktor * p.x, Y0 - yFaktor * p.y);
	}

	
	//-1
	void objekteZeichnen(Graphics2D g) {
		// ii counts the images drawn so far and is passed to each Abbild.zeichnen call.
		int ii = 0;
		int nr;
		// With layerfolge, five passes j = 0..4 draw only objects whose maxLayer equals j, so
		// higher layers paint over lower ones; objects with a maxLayer outside 0..4 are not drawn.
		if (Geopro.layerfolge) {
			switch (Geopro.reihenfolge) {
				case 1:
					// reihenfolge 1 draws by kind (polygons, lines, areas, marks, loci, points,
					// measures, images), so later kinds cover earlier ones.
					for (int j=0; j<5; j++) { 
						// The image counter restarts at 0 in each layer pass.
						ii = 0;
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) {
							if (Geopro.vieleck[i].maxLayer() == j) Geopro.vieleck[i].zeichnen(g, 0, i==Vieleck.nummer || i==Vieleck.markiert || Geopro.vieleck[i].gefangen);
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
							if (Geopro.gerade[i].maxLayer() == j) Geopro.gerade[i].zeichnen(g, 0, i==Gerade.nummer || Geopro.gerade[i].gefangen || i==Gerade.markiert, i==Gerade.nummer2 || Geopro.gerade[i].gefangen || i==Gerade.markiert2);
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++) {
							if (Geopro.gebiet[i].maxLayer() == j) Geopro.gebiet[i].zeichnen(g, 0, i==Gebiet.nummer || i==Gebiet.markiert || Geopro.gebiet[i].gefangen);
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) {
							if (Geopro.marke[i].maxLayer() == j) Geopro.marke[i].zeichnen(g, 0, i==Marke.nummer || i==Marke.markiert);
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
							if (Geopro.ortslinie[i].maxLayer() == j) Geopro.ortslinie[i].zeichnen(g, 0, i==Ortslinie.nummer || i==Ortslinie.markiert || Geopro.ortslinie[i].gefangen);
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
							if (Geopro.punkt[i].maxLayer() == j) Geopro.punkt[i].zeichnen(g, 0, i==Punkt.nummer || i==Punkt.markiert || Geopro.punkt[i].gefangen);
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].messZahl; i++) {
							if (Geopro.mass[i].maxLayer() == j) Geopro.mass[i].zeichnen(g, 0, i==Messen.nummer || i==Messen.markiert);
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++) {
							if (Geopro.abbild[i].maxLayer() == j) {
								 Geopro.abbild[i].zeichnen(g,this, ii, i==Abbild.nummer || i==Abbild.markiert || Geopro.abbild[i].gefangen); 
								 ii++;
						   }
						}
					}
					break;
			case 2:
				for (int j=0; j<5; j++) { 
					ii = 0;
					// reihenfolge 2 replays the construction steps up to stand in order, so each
					// object is drawn in the order it was created; art codes 1, 2, 3, 6, 7, 8, 9
					// and 10 pick the object array.
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].stand; i++) {
						nr = Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
						switch (Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
							case 1: if (Geopro.punkt[nr].maxLayer() == j) Geopro.punkt[nr].zeichnen(g, 0, nr==Punkt.nummer || nr==Punkt.markiert); break;
							case 2: if (Geopro.gerade[nr].maxLayer() == j) Geopro.gerade[nr].zeichnen(g, 0, nr==Gerade.nummer || nr==Gerade.markiert || Geopro.gerade[nr].gefangen, nr==Gerade.nummer2 || nr==Gerade.markiert2 || Geopro.gerade[nr].gefangen); break;
							case 3: if (Geopro.vieleck[nr].maxLayer() == j) Geopro.vieleck[nr].zeichnen(g, 0, nr==Vieleck.nummer || nr==Vieleck.markiert || Geopro.vieleck[nr].gefangen); break;
							case 6: if (Geopro.mass[nr].maxLayer() == j) Geopro.mass[nr].zeichnen(g, 0, nr==Messen.nummer || nr==Messen.markiert); break;
							case 7: if (Geopro.abbild[nr].maxLayer() == j) {
									Geopro.abbild[nr].zeichnen(g,this, ii, nr==Abbild.nummer || nr==Abbild.markiert || Geopro.abbild[nr].gefangen); 
									ii++;
								} break;
							case 8: if (Geopro.marke[nr].maxLayer() == j) Geopro.marke[nr].zeichnen(g, 0, nr==Marke.nummer || nr==Marke.markiert); break;
							case 9: if (Geopro.ortslinie[nr].maxLayer() == j) Geopro.ortslinie[nr].zeichnen(g, 0, nr==Ortslinie.nummer || nr==Ortslinie.markiert || Geopro.ortslinie[nr].gefangen); break;
							case 10: if (Geopro.gebiet[nr].maxLayer() == j) Geopro.gebiet[nr].zeichnen(g, 0, nr==Gebiet.nummer || nr==Gebiet.markiert || Geopro.gebiet[nr].gefangen); break;
						}
					}
					
				}
			}
		} else {
			// Without layerfolge every object with a non-negative maxLayer is drawn in one pass;
			// any reihenfolge other than 1 or 2 draws no stored object.
			switch (Geopro.reihenfolge) {
			case 1:
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) {
					// The highlight flag is set for the current object, the marked object or one
					// flagged gefangen.
					if (Geopro.vieleck[i].maxLayer() >= 0) Geopro.vieleck[i].zeichnen(g, 0, i==Vieleck.nummer || i==Vieleck.markiert || Geopro.vieleck[i].gefangen);
				}
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
					if (Geopro.gerade[i].maxLayer() >= 0) Geopro.gerade[i].zeichnen(g, 0, i==Gerade.nummer || Geopro.gerade[i].gefangen || i==Gerade.markiert, i==Gerade.nummer2 || Geopro.gerade[i].gefangen || i==Gerade.markiert2);
				}
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++) {
					if (Geopro.gebiet[i].maxLayer() >= 0) Geopro.gebiet[i].zeichnen(g, 0, i==Gebiet.nummer || i==Gebiet.markiert || Geopro.gebiet[i].gefangen);
				}
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) {
					if (Geopro.marke[i].maxLayer() >= 0) Geopro.marke[i].zeichnen(g, 0, i==Marke.nummer || i==Marke.markiert || Geopro.marke[i].gefangen);
				}
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
					if (Geopro.ortslinie[i].maxLayer() >= 0) Geopro.ortslinie[i].zeichnen(g, 0, i==Ortslinie.nummer || i==Ortslinie.markiert || Geopro.ortslinie[i].gefangen);
				}
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
					if (Geopro.punkt[i].maxLayer() >= 0) Geopro.punkt[i].zeichnen(g, 0, i==Punkt.nummer || i==Punkt.markiert || Geopro.punkt[i].gefangen);
				}
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].messZahl; i++) {
					if (Geopro.mass[i].maxLayer() >= 0) Geopro.mass[i].zeichnen(g, 0, i==Messen.nummer || i==Messen.markiert);
				}
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++) {
					if (Geopro.abbild[i].maxLayer() >= 0) {
						 Geopro.abbild[i].zeichnen(g,this, ii, i==Abbild.nummer || i==Abbild.markiert || Geopro.abbild[i].gefangen); ii++;
					}
				}
				break;
			case 2:
				ii = 0;
				for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].stand; i++) {
					nr = Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
					switch (Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
						case 1: if (Geopro.punkt[nr].maxLayer() >= 0) Geopro.punkt[nr].zeichnen(g, 0, nr==Punkt.nummer || nr==Punkt.markiert); break;
						case 2: if (Geopro.gerade[nr].maxLayer() >= 0) Geopro.gerade[nr].zeichnen(g, 0, nr==Gerade.nummer || nr==Gerade.markiert || Geopro.gerade[nr].gefangen, nr==Gerade.nummer2 || nr==Gerade.markiert2 || Geopro.gerade[nr].gefangen); break;
						case 3: if (Geopro.vieleck[nr].maxLayer() >= 0) Geopro.vieleck[nr].zeichnen(g, 0, nr==Vieleck.nummer || nr==Vieleck.markiert || Geopro.vieleck[nr].gefangen); break;
						case 6: if (Geopro.mass[nr].maxLayer() >= 0) Geopro.mass[nr].zeichnen(g, 0, nr==Messen.nummer || nr==Messen.markiert); break;
						case 7: if (Geopro.abbild[nr].maxLayer() >= 0) {
							Geopro.abbild[nr].zeichnen(g,this, ii, nr==Abbild.nummer || nr==Abbild.markiert || Geopro.abbild[nr].gefangen); 
							ii++;
						} break;
						case 8: if (Geopro.marke[nr].maxLayer() >= 0) Geopro.marke[nr].zeichnen(g, 0, nr==Marke.nummer || nr==Marke.markiert); break;
						case 9: if (Geopro.ortslinie[nr].maxLayer() >= 0) Geopro.ortslinie[nr].zeichnen(g, 0, nr==Ortslinie.nummer || nr==Ortslinie.markiert || Geopro.ortslinie[nr].gefangen); break;
						case 10: if (Geopro.gebiet[nr].maxLayer() >= 0) Geopro.gebiet[nr].zeichnen(g, 0, nr==Gebiet.nummer || nr==Gebiet.markiert || Geopro.gebiet[nr].gefangen); break;
					}
				}
				break;
			}
		}
		// Preview objects are drawn last in every case, unhighlighted, so the object being built
		// stays on top.
		Geopro.vorschauVieleck.zeichnen(g, 0, false);
		Geopro.vorschauGerade.zeichnen(g, 0, false, false);
		Geopro.vorschauMarke.zeichnen(g, 0, false);
		Geopro.vorschauOrtslinie.zeichnen(g, 0, false);
		Geopro.vorschauPunkt.zeichnen(g, 0, false);
		Geopro.vorschauMessen.zeichnen(g, 0, false);
	}
	
	
	//-1
	@Override
	void achsenZeichnen(Graphics2D g) {
		// Axis label font size is looked up from the schriftgross table by the current size index.
		int achsengross = Geopro.schriftgross[Geopro.schriftGross];
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int b = 3; int h = 3;
		int k = Geopro.konstruktion[Konstruktion.nummer].kommentarHoehe();
		int l = Geopro.konstruktion[Konstruktion.nummer].links;
		int o = Geopro.konstruktion[Konstruktion.nummer].oben + k;
		int r = l + Geopro.konstruktion[Konstruktion.nummer].breite;
		int u = o + Geopro.konstruktion[Konstruktion.nummer].hoehe - k;
		// The top edge moves down 15 px and the right edge left 12 px to leave room for the
		// arrowheads and the axis labels.
		o = o + 15;
		r = r - 12;
		if (Geopro.schwarzweiss) g.setColor(Geopro.farbe[10]); else g.setColor(Geopro.achsen);
		g.setStroke(new BasicStroke(0.6f));
		// Axes are drawn only when the origin lies inside the area with a margin on each side;
		// otherwise nothing is drawn.
		if (X0 > l + 15 && X0 < r - 8 && Y0 > o + 5 && Y0 < u - 10) {
			// Font style 3 is bold italic and 2 is italic; stelle 12 enlarges and bolds the x
			// label, stelle 13 the y label.
			if (Geopro.konstruktion[Konstruktion.nummer].stelle == 12) g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 3, achsengross+1)); else g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 2, achsengross));
			//X-Achse
			g.draw(new Line2D.Double(l, Y0, r, Y0));
			// Arrowhead: tip one pixel past the axis end, base b = 3 px back, half-width h = 3 px.
			int[] eckX1 = {r + 1, r - b, r - b};
			int[] eckY1 = {Y0, Y0 - h, Y0 + h + 1}; 
			Polygon drei1 = new Polygon(eckX1, eckY1, 3);
			g.fillPolygon(drei1);
			g.drawString(xName, r + xSchriftX + 1, Y0 + xSchriftY - 1);
	
			if (Geopro.konstruktion[Konstruktion.nummer].stelle == 13) g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 3, achsengross+1)); else g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 2, achsengross));
			//Y-Achse
			g.draw(new Line2D.Double(X0, o, X0, u));
			// The y arrowhead points up, its tip one pixel above the shortened top edge.
			int[] eckX2 = {X0, X0 - h, X0 + h + 1};
			int[] eckY2 = {o - 1, o + b, o + b}; 
			Polygon drei2 = new Polygon(eckX2, eckY2, 3);
			g.fillPolygon(drei2);
			g.drawString(yName, X0 + ySchriftX - 1, o + ySchriftY - 3);	
			g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, 10));
		}
	}
	

	
	
	/**
	 * Returns the step, in axis units, between labelled ticks: the axis unit factor, multiplied by
	 * 10, 5 or 2 when zoomed out. The ×2 threshold rises with the factor, e.g. xFaktor 5 at zoom
	 * 0.3 is not below 0.25 but below 0.7, so it returns 10. Factors other than 1, 2, 5, 10, 20
	 * come back unchanged.
	 */
	static int xSkalenWert() {
		int xF = Geopro.xFaktor;
		switch (Geopro.xFaktor) {
		case 1:
			if (Geopro.zoom < 0.15) xF = 10 * xF;
			else if (Geopro.zoom < 0.25) xF = 5 * xF;
			else if (Geopro.zoom < 0.5) xF = 2 * xF;
			break;
		case 2:
			if (Geopro.zoom < 0.15) xF = 10 * xF;
			else if (Geopro.zoom < 0.25) xF = 5 * xF;
			else if (Geopro.zoom < 0.6) xF = 2 * xF;
			break;
		case 5:
			if (Geopro.zoom < 0.15) xF = 10 * xF;
			else if (Geopro.zoom < 0.25) xF = 5 * xF;
			else if (Geopro.zoom < 0.7) xF = 2 * xF;
			break;
		case 10:
			if (Geopro.zoom < 0.15) xF = 10 * xF;
			else if (Geopro.zoom < 0.25) xF = 5 * xF;
			else if (Geopro.zoom < 0.8) xF = 2 * xF;
			break;
		case 20:
			if (Geopro.zoom < 0.15) xF = 10 * xF;
			else if (Geopro.zoom < 0.25) xF = 5 * xF;
			else if (Geopro.zoom < 1) xF = 2 * xF;
			break;
		}
		return xF;
	}
	
	
	/**
	 * Mirror of xSkalenWert for the y axis, with the same thresholds.
	 */
	static int ySkalenWert() {
		int yF = Geopro.yFaktor;
		switch (Geopro.yFaktor) {
		case 1:
			if (Geopro.zoom < 0.15) yF = 10 * yF;
			else if (Geopro.zoom < 0.25) yF = 5 * yF;
			else if (Geopro.zoom < 0.5) yF = 2 * yF;
			break;
		case 2:
			if (Geopro.zoom < 0.15) yF = 10 * yF;
			else if (Geopro.zoom < 0.25) yF = 5 * yF;
			else if (Geopro.zoom < 0.6) yF = 2 * yF;
			break;
		case 5:
			if (Geopro.zoom < 0.15) yF = 10 * yF;
			else if (Geopro.zoom < 0.25) yF = 5 * yF;
			else if (Geopro.zoom < 0.7) yF = 2 * yF;
			break;
		case 10:
			if (Geopro.zoom < 0.15) yF = 10 * yF;
			else if (Geopro.zoom < 0.25) yF = 5 * yF;
			else if (Geopro.zoom < 0.8) yF = 2 * yF;
			break;
		case 20:
			if (Geopro.zoom < 0.15) yF = 10 * yF;
			else if (Geopro.zoom < 0.25) yF = 5 * yF;
			else if (Geopro.zoom < 1) yF = 2 * yF;
			break;
		}
		return yF;
	}
	
	
	//-1
	void skalaZeichnen(Graphics2D g) {
		// Scale font is 9 pt plus the user's extra size.
		int skalengross = Geopro.skalenschriftZugabe + 9;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		double fx = xFaktor, fy = yFaktor;
		// For skalenart 2 one tick step is π units, so labels read as multiples of π.
		if (Geopro.skalenart != 2) fx = xFaktor; else fx=xFaktor*Math.PI;

		int B = getBounds().width; int H = getBounds().height;  //aktuelle Bildschirmgroesse
		//nur in diesen Bereichen müssen die Skalenzahlen gezeichnet werden
		double L = X0-fx*((int)(X0/fx)+1);	double R = X0+fx*((B-X0)/fx+1);   int X = 0; double x = L; 
		double O = Y0-fy*((int)(Y0/fy)+1);	double U = Y0+fy*((H-Y0)/fy+1);   int Y = 0; double y = O;
		int k = Geopro.konstruktion[Konstruktion.nummer].kommentarHoehe();
		int l = Geopro.konstruktion[Konstruktion.nummer].links;
		int o = Geopro.konstruktion[Konstruktion.nummer].oben + k;
		int r = l + Geopro.konstruktion[Konstruktion.nummer].breite;
		int u = o + Geopro.konstruktion[Konstruktion.nummer].hoehe - k;
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, skalengross));
		if (Geopro.schwarzweiss) g.setColor(Geopro.farbe[10]); else g.setColor(Geopro.achsen);
		g.setStroke(new BasicStroke(0.6f));
		String Xs = "", Ys = "";
		// Reset the range sentinels before recording which indices get a label.
		Xa = 1000; Xb = -1000; Ya = 1000; Yb = -1000;
		while (x <= R) {
			// Labels are drawn only inside the area, clear of its edges, and only while the origin
			// is well inside it; otherwise they would hang off a hidden axis.
			if (x > l+6 && x < r - 20 && l < X0 - 15 && r > X0 + 20 && o < Y0 - 20 && u > Y0 + 10)  {//Bereich auf der x-Achse ausschlehen, ob die Skalenwerte gezeichnet werden muessen
				// Index of this tick relative to the origin; rounding absorbs floating drift from
				// repeated addition of fx.
				X = (int) Math.round((x-X0)/fx);
				if (X != 0) {
					Xs = ""+ X;
					if (X < Xa) Xa = X;
					if (X > Xb) Xb = X;
					if (Geopro.skalenart == 2) {
						// Index 1 becomes "π", −1 becomes "−π", others get π appended, e.g. 3
						// gives "3π".
						if (Xs.equals("1")) Xs = "\u03c0"; else if (Xs.equals("-1")) Xs = "-\u03c0"; else Xs = Xs + '\u03c0';
					}
					int b = g.getFontMetrics(g.getFont()).stringWidth(Xs);
					int xF = xSkalenWert();
					// Only multiples of the step from xSkalenWert are labelled, so when zoomed
					// out, e.g. step 5, only 5, 10, −5 appear.
					if (X % xF == 0) {
						g.drawString(Xs, (int) x - b / 2, Y0 + 11 + Geopro.skalenschriftZugabe);
						g.draw(new Line2D.Double(x, Y0 - 2, x, Y0 + 2));
					}
				}
			}
			x = x + fx;
		}
		while (y <= U) {
			// y indices count upward from the origin because screen y grows downward.
			Y = Skalar.runde((Y0-y)/fy); Ys = "" + Y;
			if (Y != 0 && y > o+25 && y < u - 5 && l < X0 - 15 && r > X0 + 20 && o < Y0 - 20 && u > Y0 + 10)  {//Y-Achse ausschneiden, da sonst die Skala ueber den Bildschirm geht
				if (Y > Yb) Yb = Y;
				if (Y < Ya) Ya = Y;
				// Width plus 3 px gap, so the label ends just left of the y axis.
				int b = g.getFontMetrics(g.getFont()).stringWidth(Ys) + 3;
				int yF = ySkalenWert();
				if (Y % yF == 0) {
					g.drawString(Ys, X0 - b , (int) y + 3);
					g.draw(new Line2D.Double(X0 - 2, y, X0 + 2, y));
				}
			}
			y = y + fy;
		}
	} 

	
	
	//-1
	@Override
	void gitterZeichnen(Graphics2D g) {
		// Grid spacing is one axis unit, or π/2 units for skalenart 2, finer than the π spacing of
		// the scale.
		double fx = Geopro.xFaktor, fy = yFaktor;
		if (Geopro.skalenart != 2) fx = xFaktor; else fx=xFaktor*Math.PI/2;
		int B = getBounds().width; int H = getBounds().height;  
		// Start and end positions lie one spacing beyond the panel edges, computed as in
		// skalaZeichnen.
		double L = X0-fx*((int)(X0/fx+1)); double R = X0+fx*((int)((B-X0)/fx+1));  double x = 0; int X = 0; 
		double O = Y0-fy*((int)(Y0/fy+1)); double U = Y0+fy*((int)((H-Y0)/fy+1));  double y = 0; int Y = 0;
		
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(0.5f));
		g.setColor(Geopro.gitter);  //Anfangsform und anfangsfarbe
		x = L;
		int xF = xSkalenWert();
		while (x <= R) {
			X = (int) Math.round((x-X0)/fx);
			// Only lines on multiples of the scale step are drawn, so the grid thins out as the
			// labels do.
			if (X % xF == 0) g.draw(new Line2D.Double(x, 0, x, U));
			x = x + fx;
		}
		y = O;
		int yF = ySkalenWert();
		while (y <= U) {
			Y = (int) Math.round((Y0-y)/fy);
			// Horizontal lines span from L to R, past both panel edges.
			if (Y % yF == 0) g.draw(new Line2D.Double(L, y , R, y));
			y = y + fy;
		}
	}

	
	
	//-1
	void aktuelleKoordinaten(Graphics2D g) {
		// Radius in pixels of the crosshair circle around the mouse.
		final int R = 10;
		String xs;
		int X, Y;
		
		// The crosshair is skipped until a mouse position with both coordinates positive is known.
		if (Bildtafel.mausX > 0 && Bildtafel.mausY > 0) {
			X = Bildtafel.mausX - R; Y = Bildtafel.mausY - R; 
			
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, 9));
			g.setStroke(new BasicStroke(1));
			g.setColor(Color.darkGray);
			g.drawOval(X, Y, 2 * R, 2 * R);  //Kreis
			//Koordinatenkreuz
			g.drawLine(X + R, Y + R, X + R, Y + R); //Punkt
			g.drawLine(X + 2 * R, Y + R, X + 3 * R, Y + R);
			g.drawLine(X - R, Y + R, X, Y + R);
			g.drawLine(X + R, Y - R, X + R, Y);
			g.drawLine(X + R, Y + 2 * R, X + R, Y + 3 * R);
			// X − X0 + R is the mouse x relative to the origin, e.g. mausX 250, X0 150, xFaktor 50
			// gives 2.
			xs = Skalar.runde((X - X0 + R) / xFaktor, Geopro.stellen);
			int b = g.getFontMetrics(g.getFont()).stringWidth(xs);
			g.drawString(xs, X + R - b / 2, Y - R - 4);
			g.drawString(Skalar.runde(-(Y - Y0 + R) / yFaktor, Geopro.stellen), X + 3 * R + 4, Y + R + R / 2 - 1);
		}
		// The rotation centre Punkt.drehPunkt is marked with a small ring and dot.
		if (Bildtafel.mausZentrum) {
			int R1 = 5;
			int X1 = bildPunkt(Punkt.drehPunkt).X; //Zentrum in einem dickeren Kreis
			int Y1 = bildPunkt(Punkt.drehPunkt).Y;
			g.setStroke(new BasicStroke(1.5f));
			g.drawOval(X1 - R1, Y1 - R1, 2 * R1, 2 * R1);
			g.fillOval(X1 - 1, Y1 - 1, 2, 2);
		}
	}

	
	
	
	/**
	 * Draws the snapping base line through hilfe[1] and hilfe[2], which are used directly as
	 * screen pixels.
	 */
	void basislinieZeichnen(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, 9));
		// a and b are hilfe[1] and hilfe[2], each moved by v in opposite senses, and the line is
		// drawn between them.
		Vektor2D v = Vektor2D.weg(Geopro.hilfe[1], Geopro.hilfe[2]);
		Vektor2D a = Vektor2D.und(Geopro.hilfe[1], v);
		Vektor2D b = Vektor2D.und(Geopro.hilfe[2],Vektor2D.mal(-1,v));
		
		g.setColor(Color.gray);
		g.fill(new Ellipse2D.Double(Geopro.hilfe[0].x - 1, Geopro.hilfe[0].y - 1, 2, 2));
		g.fill(new Ellipse2D.Double(a.x - 1, a.y - 1, 2, 2));
		g.fill(new Ellipse2D.Double(b.x - 1, b.y - 1, 2, 2));
		
		// The line is solid while neuerGleitPunkt has snapped to it (magnetFang), dashed
		// otherwise.
		if (magnetFang) g.setStroke(new BasicStroke(0.5f));
		else g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, Geopro.muster3, 0));
		g.draw(new Line2D.Double(a.x, a.y, b.x, b.y));

		// Folds the direction to its inclination in 0..90°, e.g. −120 becomes 60 and 135 becomes
		// 45, so both senses of the line read the same.
		double winkel = Geopro.hilfeW; 
		if (winkel < 0) winkel += 180; 
		if (winkel > 90) winkel -= 180; 
		winkel = Math.abs(winkel);
		String s = Skalar.runde(winkel, Geopro.stellen) + Geopro.grad;
		g.setColor(Color.gray);
		g.drawString(s, (int) b.x+5, (int) b.y-5);
	}


	
	
	
	
	/**
	 * Draws a protractor and ruler at hilfe[0] with its base direction at hilfeW degrees: 5°
	 * ticks, a shaded half disc, a rotated angle label, a shaded quadrilateral through hilfe[1..4]
	 * and unit ticks along the base.
	 */
	void hilfslinienZeichnen(Graphics2D g, int stelle) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, 9));
		g.setColor(Geopro.bereich);  //Anfangsform und anfangsfarbe

		float tp1 = 0.3f, tp2 = 0.3f;  //Transparenz
		// stelle 8 darkens the quadrilateral, stelle 7 the half disc; both are otherwise 0.3
		// opaque.
		if (stelle == 8) tp1 = 0.6f; else if (stelle == 7) tp2 = 0.6f; //Winkel aktiv: Grad Skala waehlen 

		// Ticks sit on 0.75 of the help radius so they stay inside the outer shapes.
		final double R = 0.75 * Geopro.hilfeR;
		final int l = 20;
		double w = 0, R1 = R - l, R2 = R;

		// i = 1..35 gives 5° steps covering hilfeW+5 to hilfeW+175, the upper half relative to the
		// base.
		for (int i=1; i<36; i++) {
			w = (Geopro.hilfeW + i*5) * Math.PI/180;
			// Tick lengths: i 18 (90°) runs from the centre, i 9 and 27 (45°, 135°) 20 px, every
			// 10° 10 px, other 5° steps 5 px.
			if (i == 18) R1 = 0; else if (i == 9 || i == 27) R1 = R - l;  else if (i % 2 == 0) R1 = R - l/2; else R1 = R - l/4; 
				g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g.draw(new Line2D.Double(Geopro.hilfe[0].x + R1 * Math.cos(w),  Geopro.hilfe[0].y - R1 * Math.sin(w), Geopro.hilfe[0].x + R2 * Math.cos(w),  Geopro.hilfe[0].y - R2 * Math.sin(w)));
		}

		R2 = R + 1;
		double ww = Geopro.hilfeW * Math.PI/180;
		// Half disc one pixel outside the ticks, starting at hilfeW and spanning 180°.
		Arc2D k = new Arc2D.Double(Geopro.hilfe[0].x - R2, Geopro.hilfe[0].y - R2, 2 * R2, 2 * R2, Geopro.hilfeW, 180, Arc2D.OPEN);
		Color ff = Color.gray; 
		// Same gray with alpha tp2 so the drawing beneath stays visible.
		g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp2));
		g.fill(k);
		g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(new Line2D.Double(Geopro.hilfe[0].x - R2*Math.cos(ww), Geopro.hilfe[0].y + R2*Math.sin(ww), Geopro.hilfe[0].x + R2 * Math.cos(ww),  Geopro.hilfe[0].y - R2 * Math.sin(ww)));
		g.setColor(Color.gray); 
		g.draw(k);

		//0°-Richtung
		AffineTransform t = g.getTransform();
		// Negative angle because screen y points down; rotating about hilfe[0] lays the label
		// along the base direction.
		double rad = -Geopro.hilfeW * Math.PI/180.0;
		g.rotate(rad,Geopro.hilfe[0].x, Geopro.hilfe[0].y);
		// Label angle is normalised to −180..180, e.g. 270 becomes −90.
		double winkel = Geopro.hilfeW; 
		if (winkel < 0) winkel += 360; 
		if (winkel > 180) winkel -= 360; 
		g.drawString(Skalar.runde(winkel, Geopro.stellen) + Geopro.grad, (int) Geopro.hilfe[0].x + 2, (int) Geopro.hilfe[0].y - 2);
		// Restoring the saved transform keeps the rotation from affecting everything drawn
		// afterwards.
		g.setTransform(t);

		
		//Richtungsvektor
		R2 = Geopro.hilfeR;
		// D is one sixth of the help radius; (dX, dY) is perpendicular to the base direction (cos,
		// −sin), giving the side on which ruler ticks stand.
		double D = R2/6.0;
		g.setColor(Color.gray);
		double dX = D * Math.sin(ww);
		double dY = D * Math.cos(ww);
		double X5=Geopro.hilfe[0].x + 0.5 * dX;
		double Y5=Geopro.hilfe[0].y + 0.5 * dY;

		// Dashed extensions from a to hilfe[1] and from b to hilfe[2]; a and b are computed as in
		// basislinieZeichnen.
		if (Geopro.hilfslinien > 1) {
			Vektor2D v = Vektor2D.weg(Geopro.hilfe[1], Geopro.hilfe[2]);
			Vektor2D a = Vektor2D.und(Geopro.hilfe[1], v);
			Vektor2D b = Vektor2D.und(Geopro.hilfe[2],Vektor2D.mal(-1,v));
			g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, Geopro.muster3, 0));
			g.setColor(Color.gray);
			g.draw(new Line2D.Double(a.x, a.y, Geopro.hilfe[1].x, Geopro.hilfe[1].y));
			g.draw(new Line2D.Double(b.x, b.y, Geopro.hilfe[2].x, Geopro.hilfe[2].y));
		}
		
		// Closed path through hilfe[4], hilfe[1], hilfe[2], hilfe[3], hilfe[4], so hilfe needs at
		// least five entries.
		GeneralPath vier = new GeneralPath(); 
		vier.moveTo(Geopro.hilfe[4].x, Geopro.hilfe[4].y);
		for (int i=1;i<5;i++) vier.lineTo(Geopro.hilfe[i].x, Geopro.hilfe[i].y);
		vier.closePath();
		g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp1));
		g.fill(vier); 
		g.setColor(Color.gray);
		g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(vier);
		g.draw(new Line2D.Double(Geopro.hilfe[0].x, Geopro.hilfe[0].y, X5, Y5));


		//Einheit
		double X = 0, Y = 0;
		// One tick per model unit along the base in both senses, e.g. hilfeR 200 and faktor 40
		// give 5 ticks each side.
		int anz = (int) (R2/Geopro.faktor); double d = 0.2;

		for (int i=1; i<=anz; i++) {
			// Tick length as a fraction of D: 0.5 at every 10th unit, 0.3 at every 5th, 0.2
			// otherwise.
			if (i % 10 == 0) d = 0.5; else if (i % 5 == 0) d = 0.3; else d = 0.2;
			X = Geopro.hilfe[0].x + Geopro.faktor * Math.cos(ww) * i;
			Y = Geopro.hilfe[0].y - Geopro.faktor * Math.sin(ww) * i;
			g.draw(new Line2D.Double(X, Y, X + d*dX, Y + d*dY));
			X = Geopro.hilfe[0].x - Geopro.faktor * Math.cos(ww) * i;
			Y = Geopro.hilfe[0].y + Geopro.faktor * Math.sin(ww) * i;
			g.draw(new Line2D.Double(X, Y, X + d*dX, Y + d*dY));
		}

	}

	
	
	
	
	
	@Override
	void zeichnen(Graphics graphics, boolean rahmen) {
		
		// Full repaint in a fixed order; parts set to draw behind the objects come before
		// objekteZeichnen, the others after it.
		Graphics2D g = (Graphics2D) graphics;
		
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		aktuell();
		// Construction steps 0..6 use snapping; the same range decides how the frame is drawn at
		// the end.
		boolean mitFang = (Geopro.konstruktion[Konstruktion.nummer].stelle >= 0) && (Geopro.konstruktion[Konstruktion.nummer].stelle < 7);
		
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, 10));
		g.setColor(Geopro.hinter);
		// One extra pixel each way so no old content shows at the edges.
		g.fillRect(0, 0, getBounds().width + 1, getBounds().height + 1);
		
		if (rahmen) Geopro.konstruktion[Konstruktion.nummer].bereichUnterlage(g, mitFang);

		// Each of image, grid and axes is drawn once, either here or after the objects, depending
		// on its "behind" flag.
		if (Geopro.mitBild && Geopro.bildHinten) bildZeichnen(g, rahmen);  //Zeichnen des Bildes
		if (Geopro.mitGitter && Geopro.gitterhinten) gitterZeichnen(g); //Zeichnen des zart gerasterten Gitters 
		if (Geopro.mitAchsen && Geopro.achsenhinten) {
			achsenZeichnen(g); if (Geopro.skalenart > 0) skalaZeichnen(g); //Zeichnen von Achsen und Skalenzahlen 
		}
		
		// The equation text is drawn right after the objects, so it lies under front-layer grid or
		// axes.
		objekteZeichnen(g);
		if (Geopro.mitKoordinaten) gleichungZeichnen(g);
		if (Geopro.mitBild && !Geopro.bildHinten) bildZeichnen(g, rahmen);
		if (Geopro.mitGitter && !Geopro.gitterhinten) gitterZeichnen(g); 
		if (Geopro.mitAchsen && !Geopro.achsenhinten) {
			achsenZeichnen(g); if (Geopro.skalenart > 0) skalaZeichnen(g);
		}
		if (Geopro.mitKommentar && (Geopro.konstruktion[Konstruktion.nummer].kommentarText.length() > 0 || Geopro.konstruktion[Konstruktion.nummer].kommentarTitel.length() > 0)) Geopro.konstruktion[Konstruktion.nummer].kommentarZeichnen(g);

		
		// Help lines appear only when rahmen is set; hilfslinien 2 is the base line, 1 the
		// protractor.
		if (Geopro.hilfslinien == 2 && rahmen) basislinieZeichnen(g); 

		
		
		//Hilfslinien fuer Winkelmass Typ 8 und Streckenlaenge Typ 7
		if (Geopro.hilfslinien == 1 && rahmen) hilfslinienZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle);
		
		unterschriftZeichnen(g);
		if (rahmen) Geopro.konstruktion[Konstruktion.nummer].bereichZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle >= 0 && Geopro.konstruktion[Konstruktion.nummer].stelle <= 6);
		// Crosshair last so it stays on top; the attribute sliders are then brought in line with
		// the current state.
		aktuelleKoordinaten(g); Attribute.schieberAnpassen();
	}

	 
	//-1
	@Override
	public void paintComponent(Graphics g) {
		// Swing paint entry point; always draws with the frame and help lines.
		zeichnen(g, true);

	} 
	
	
	
	
	@Override
	void auffrischen(int X, int Y) {
		// Stores the mouse position and clears the equation so stale text does not remain when
		// nothing is selected.
		xGleich = X; yGleich = Y;
		gleichung = "";
		// Equation text is rebuilt only when coordinates are shown, then the whole graphics panel
		// repaints.
		if (Geopro.mitKoordinaten) koordinaten(X, Y);
		Geopro.graphikPanel.repaint();
	}

	
	//-1
	@Override
	void koordinaten(int X, int Y) {
		// First match wins: current point, then line, then image, then locus; its equation and
		// colour are shown.
		if (Punkt.nummer > -1) {
			gleichung = Geopro.punkt[Punkt.nummer].analytisch(0, Geopro.exakt, Punkt.nummer);
			farbe = Geopro.punkt[Punkt.nummer].farbe;
		} else if (Gerade.nummer > -1) {
			gleichung = Geopro.gerade[Gerade.nummer].analytisch(0, Geopro.exakt, Gerade.nummer);
			farbe = Geopro.gerade[Gerade.nummer].farbe;
		} else 	if (Abbild.nummer >= 0) {
			gleichung = Geopro.abbild[Abbild.nummer].analytisch(0, Geopro.exakt, Abbild.nummer);
			farbe = Geopro.abbild[Abbild.nummer].farbe;
		} else if (Ortslinie.nummer > -1) {
			gleichung = Geopro.ortslinie[Ortslinie.nummer].analytisch(0, Geopro.exakt, Ortslinie.nummer);
			farbe = Geopro.ortslinie[Ortslinie.nummer].farbe;
		}
	}

	
	
	
	
	/*Feste Punkte */
	//-1
	@Override
	void hilfsPunkt(int X, int Y) {
		// The last point slot Punkt.max − 1 holds the mouse position in model coordinates; the 1.0
		// factor forces floating division.
		Geopro.punkt[Punkt.max - 1].tripel = new Vektor3D((X-X0)/(1.0*xFaktor), (Y0-Y)/(1.0*yFaktor), 0);
	}
	
	//-1
	@Override
	void festPunkt(int t, String n, int X, int Y, boolean gr) {
		// New points go into the next free slot, punktZahl of the current construction.
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl; 
		int f = Geopro.aktRand, s = Geopro.aktStil; 
		int[] l = new int[5];
		// The current layers are copied element by element so the point keeps its own array.
		for (int i=0; i<5; i++) l[i] = Geopro.aktLayer[i];
		if (gr) f=0;
		// Type 100: x and y pass through Skalar.doubleZahl with the exakt flag, and z is given as
		// the text "0.0".
		Geopro.punkt[Punkt.nummer] = new Punkt(100, n, Skalar.doubleZahl(Geopro.exakt, (X - X0)/xFaktor), Skalar.doubleZahl(Geopro.exakt, (Y0-Y)/yFaktor), "0.0", f, s, l, 0, 0); 
	}
	
	//-1
	@Override
	void basisPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl; 
		int f = Geopro.aktRand, s = Geopro.aktStil; 
		int[] l = new int[5];
		for (int i=0; i<5; i++) l[i] = Geopro.aktLayer[i];
		if (gr) f=0;
		// Type 101 stores the plain converted doubles with z = 0; gr sets the border index f to 0
		// here as in festPunkt.
		Geopro.punkt[Punkt.nummer] = new Punkt(101, n, (X - X0)/xFaktor, (Y0-Y)/yFaktor, 0, f, s, l, 0, 0); 
	}
	
	//-1
	@Override
	void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr) {
		//Zweck: Punkt auf einer Geraden, Ortslinie erzeugen
		//g ist die Nummer des Her-Objekts, auf das der Punkt erzeugt wird.
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl; 
		int f = Geopro.aktRand, s = Geopro.aktStil; 
		int[] l = new int[5];
		for (int i=0; i<5; i++) l[i] = Geopro.aktLayer[i];
		if (gr) f=0;
		// Point of type t bound to host object g; the mouse position gives its start coordinates.
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, g,  (X - X0)/xFaktor, (Y0-Y)/yFaktor, 0, f, s, l, 0, 0); 
	}

	
	//-1
	@Override
	void neuerGleitPunkt(int X, int Y) {
		// Cleared on each move so the base line shows dashed unless this position snaps.
		magnetFang = false;
		
		// Snaps to the base line through hilfe[0] at angle hilfeW when help mode 2 is on.
		if (Geopro.hilfslinien == 2) {
			double d = 100;
			Vektor3D U = new Vektor3D(X - Geopro.hilfe[0].x,  Y - Geopro.hilfe[0].y, 0);
			double w = Math.PI/180.0 * Geopro.hilfeW;
			// Unit direction in screen axes, so its y is −sin; V is the projection of the mouse
			// offset U onto it and Q the foot point.
			Vektor3D W = new Vektor3D(Math.cos(w), -Math.sin(w), 0);	
			Vektor3D V = Vektor3D.mal(Vektor3D.skap(U, W), W);
			Vektor3D Q = Vektor3D.und(new Vektor3D(Geopro.hilfe[0].x, Geopro.hilfe[0].y, 0), V);	
			d = Vektor3D.norm(Vektor3D.weg(Q, new Vektor3D(X, Y, 0)));	
			// Within 10 px the mouse jumps to Q, e.g. hilfe[0] (100,100), angle 0, mouse
			// (150,106): Q is (150,100), d 6, so it snaps.
			if (d < 10) { magnetFang = true; X = (int) Math.round(Q.x); Y = (int) Math.round(Q.y); }
		} 
		// Near the base line the point takes the mouse position projected onto it (magnetFang).
		Geopro.punkt[Punkt.nummer].neueWerte((X - X0)/xFaktor, (Y0-Y)/yFaktor, 0);
	}
	
	
	//-1
	@Override
	void neuerBasisPunkt(boolean oben, int X, int Y) {
		// The oben flag plays no part in the plane view; the point follows the mouse like a glide
		// point.
		neuerGleitPunkt(X, Y); 
	}
	
	//-1
	@Override
	void basisGleitPunkt(int t, int X, int Y) {
		// Changes the current point's type, then moves it to the mouse as neuerGleitPunkt does.
		Geopro.punkt[Punkt.nummer].typ = t;
		neuerGleitPunkt(X, Y); 
	}
	
	//-1
	@Override
	void gleitBasisPunkt(int t, int g, int X, int Y) {
		// Sets type and host object g, then moves the point to the mouse.
		Geopro.punkt[Punkt.nummer].typ = t;
		Geopro.punkt[Punkt.nummer].her1 = g;
		neuerGleitPunkt(X, Y); 
	}
	

}
