/*
 * Shows the steps of the current construction as a list of fixed-height rows, lets the mouse pick
 * the object behind a row, and turns clicks into either catching that object as an operand or
 * editing its attributes. Moving the mouse maps a y-coordinate to a row. Through fangen it then
 * stores that object's index in the static nummer field of its kind, after neuFangen has reset all
 * of these fields to -1. paintComponent reads the same statics to highlight rows, and klicken
 * reads them to choose a catch list or a per-kind editor (punktAnders, geradeAnders and the
 * others), which copy attributes between the shared Geopro.akt* values and the object arrays
 * according to Geopro.objektModus. ausfuehren runs the pending operation once no kind has
 * outstanding catches, while textErzeugen separately builds a plain or TeX text of all steps for
 * the analytic output.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * The panel keeps little state of its own; almost everything it reads and writes lives in static
 * fields of Geopro and of the object classes, so calls here change the whole program's selection
 * and attribute state.
 */
class Protokoll extends Objektleiste {
	private static final long serialVersionUID = 1L;

// --- Variable ---------------------

	int zeile = -1;			//aktuelle Protokollzeile
	/**
	 * Recomputed on every paint as stand*h; e.g. 12 steps give 192 pixels.
	 */
	int laenge = 0;			// Protokolllänge (in Pixeln)
	/**
	 * Decimal places passed to Skalar.runde by the editors; it starts at 2 and is reloaded from
	 * Geopro.stellen only inside punktAnders6, so ebeneAnders and markeAnders round with whatever
	 * value it last held.
	 */
	int stellen = 2;			// Anzahl der Kommastellen

	/**
	 * Scratch copy of the selected object's name for the name field; the placeholder "_" is turned
	 * into an empty string before it is shown.
	 */
	String name = "";				// Objektname

	/**
	 * When true, the colour operation (mode 2) of each editor also overwrites the object's five
	 * layer flags with Geopro.aktLayer; mode 5 copies layers regardless of this flag.
	 */
	boolean layerAnders = false;			//Layer besonders behandeln ?

	/**
	 * Row height shared by the preferred size, the y-to-row mapping in the mouse handlers and
	 * every drawing offset, so changing it moves all of them together.
	 */
	static int h = 16;	//  Protokollzeilenhöhe
	static String fehler = " (FEHLER !)";		// Fehleranzeige


// --- Init -------------------------

	@Override
	public Dimension getPreferredSize() {
		// Height grows by one row per construction step plus a 20-pixel margin; e.g. 10 steps give
		// 16*10+20 = 180 pixels, and the width is the text width plus 200.
		return new Dimension(Geopro.textBreite+200,h*Geopro.konstruktion[Konstruktion.nummer].stand+20);
	}

	/**
	 * Brings the list up to date after the construction changed; does nothing at all unless
	 * Geopro.mitBericht is set.
	 */
	void listeAnpassen() {
		if (Geopro.mitBericht) {
			Geopro.rollProtokoll.invalidate();		// Neu-Layout-Flag setzen
			Geopro.protokoll.repaint();		// Protokollfeld neu zeichnen
			// Target scroll position is y = h*stand, just past the last row, so the newest step
			// comes into view; e.g. 30 steps scroll to 480.
			int T = h*Geopro.konstruktion[Konstruktion.nummer].stand;
			Geopro.rollProtokoll.getViewport().setViewPosition(new Point(0,T));
			// Validation after setting the view position lets the scroll pane take the new
			// preferred height into account.
			Geopro.rollProtokoll.validate();			// Scrollbereich anpassen
			// The old hover row may no longer match the changed list, so the highlight is cleared.
			zeile = -1;
		}
	}


// --- für Analytische geometrie ----------

	static String textErzeugen() {
		// Builds the whole protocol as one string, one line per step in construction order; short
		// mode writes only each object's analytic form, long mode writes the readable report, an
		// arrow and then the analytic form.
		String proText;
		int nr;
		// Separator between report and analytic form: the Unicode double arrow when Geopro.osTyp
		// is 0, the ASCII "==>" otherwise; TeX mode replaces either with a TeX macro.
		String pfeil = "";
		String pfeil0 = "  \u21d2  ";
		String pfeil1 = "  ==>  ";
		if (Geopro.osTyp==0) pfeil =pfeil0;
		else pfeil = pfeil1;
		String proZeile = "";		// Protokollzeileninhalt
		// With mathetext 1 the text starts with the header from Tex.kopf and is closed with
		// \end{document} after the loops, so header and closing must stay paired.
		if (Geopro.mathetext==1) {
			proText = Tex.kopf();			// TeX-Kopf
			pfeil = " $\\R$ ";
		}
		else 	proText = "";		// Protkollgesamtinhalt

		// The Schritt created here is only a placeholder; each loop pass replaces it with the
		// stored step.
		Schritt sch = new Schritt();
		// Step kind sch.art picks the object array and sch.nummer the index in it; kind 10 has no
		// case in short mode, so such steps add an empty line.
		if (Geopro.kurztext)  {			// kurzes Protokoll
			for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].stand;i++) {
				sch = Geopro.konstruktion[Konstruktion.nummer].schritt[i];
				nr = sch.nummer;
				proZeile = "";
				switch (sch.art) {
				case 1: proZeile = Geopro.punkt[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 2: proZeile = Geopro.gerade[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 3: proZeile = Geopro.vieleck[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 4: proZeile = Geopro.ebene[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 5: proZeile = Geopro.koerper[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 6: proZeile = Geopro.mass[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 7: proZeile = Geopro.abbild[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 8: proZeile = Geopro.marke[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 9: proZeile = Geopro.ortslinie[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				}
			// TeX lines end in a literal double backslash, the TeX line break, plus Geopro.cr;
			// plain lines end in "\n" followed by "\r".
			if (Geopro.mathetext==1)	proText = proText + proZeile + "\\\\" +Geopro.cr;		// AMS-Matheteximporteformat
      else 	proText = proText + proZeile + "\n" + "\r";		// Geometrieformat
		}
	}

// *** Langtext ***
		else {
			// Local variable that shadows the name field, so building the text leaves the field
			// untouched.
			String name = "";
			for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].stand;i++) {
				sch = Geopro.konstruktion[Konstruktion.nummer].schritt[i];
				nr = sch.nummer;
				switch (sch.art) {
				// Objects whose name is the placeholder "_" get a generated label of kind letter,
				// dot and index; e.g. point 7 becomes "P.7".
				case 1: name = Geopro.punkt[nr].name;
								if (name.equals("_")) name  ="P."+nr;
								proZeile = Geopro.punkt[nr].bericht(Geopro.punkt[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.punkt[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 2: name = Geopro.gerade[nr].name;
								if (name.equals("_")) name  ="L."+nr;
								proZeile = Geopro.gerade[nr].bericht(Geopro.gerade[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.gerade[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 3: name = Geopro.vieleck[nr].name;
								if (name.equals("_")) name  ="V."+nr;
								proZeile = Geopro.vieleck[nr].bericht(Geopro.vieleck[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.vieleck[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 4: name = Geopro.ebene[nr].name;
								if (name.equals("_")) name  ="F."+nr;
								proZeile = Geopro.ebene[nr].bericht(Geopro.ebene[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.ebene[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 5: name = Geopro.koerper[nr].name;
								if (name.equals("_"))	name  ="S."+nr;
								proZeile = Geopro.koerper[nr].bericht(Geopro.koerper[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.koerper[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 6: name = Geopro.mass[nr].name;
								if (name.equals("_")) name  ="M."+nr;
								proZeile = Geopro.mass[nr].bericht(Geopro.mass[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.mass[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 7: name = Geopro.abbild[nr].name;
								if (name.equals("_")) name  ="A."+nr;
								proZeile = Geopro.abbild[nr].bericht(Geopro.abbild[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.abbild[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				// Labels take their name from their text rather than from a name field.
				case 8: name = Geopro.marke[nr].text;
								if (name.equals("_")) name  ="T."+nr;
								proZeile = Geopro.marke[nr].bericht(Geopro.marke[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.marke[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				case 9: name = Geopro.ortslinie[nr].name;
								if (name.equals("_")) name  ="K."+nr;
								proZeile = Geopro.ortslinie[nr].bericht(Geopro.ortslinie[nr].typ,name);
								proZeile = proZeile + pfeil +Geopro.ortslinie[nr].analytisch(Geopro.mathetext,Geopro.exakt,nr);
								break;
				// Areas contribute only their report, with neither arrow nor analytic part.
				case 10: 	name = Geopro.gebiet[nr].name;
									if (name.equals("_")) name="G."+nr;
									proZeile = Geopro.gebiet[nr].bericht(Geopro.gebiet[nr].typ,name);
					  			 break;
				}
			// Greek letters alpha to sigma are swapped for TeX math macros only in long-mode
			// lines; short-mode lines go out unchanged.
			if (Geopro.mathetext==1) {		// Mathetex
					proZeile = proZeile.replace("\u03b1","$\\alpha$");
					proZeile = proZeile.replace("\u03b2","$\\beta$");
					proZeile = proZeile.replace("\u03b3","$\\gamma$");
					proZeile = proZeile.replace("\u03b4","$\\delta$");
					proZeile = proZeile.replace("\u03b5","$\\varepsilon$");
					proZeile = proZeile.replace("\u03bc","$\\mue$");
					proZeile = proZeile.replace("\u03c3","$\\varsigma$");
					proText = proText + proZeile + "\\\\" +Geopro.cr;		// AMS-Matheteximporteformat
			} else proText = proText + proZeile + "\n" + "\r";		 // Geometrieformat
			 }
		}
	// Closes the document opened by the TeX header; plain output gets no trailer.
	if (Geopro.mathetext==1)  proText = proText + "\\end{document}" +Geopro.cr;							// MatheTex
  return proText;
	}

 // --- Analytische Geometrie  ---

	static void einsetzen() {
		// Font family and size come from the user's selections by index, one point larger than the
		// chosen size.
		Geopro.analytAusgabe.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN ,Geopro.schriftgross[Geopro.schriftGross]+1));
		// Replaces the analytic output area's whole content with a freshly built protocol; nothing
		// is appended.
		Geopro.analytAusgabe.setText(textErzeugen());			//analytischer Text einteagen
		}


// --- Graphik ---

	public void paintComponent(Graphics gg) {
		Graphics2D g = (Graphics2D) gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);		// Antialias an

		int nr;
		String proZeile = "";

		// Placeholder only; each row replaces it with the stored step.
		Schritt sch = new Schritt();

		laenge = Geopro.konstruktion[Konstruktion.nummer].stand*h;

		// Sets the scroll pane background on each paint so area outside the panel matches the
		// white rows.
		Geopro.rollProtokoll.setBackground(Color.white);		// JScrollPane Hintergrund auf Weiss

		// Panel width, used for full-row fills, gradients and separator lines.
		int b = getBounds().width;
		// Grey levels: 255 panel background, 235 flat highlight for hovered rows, 245 to 205
		// gradient for marked rows.
		int f1=255;
		int f2=245;
		int f3=235;
		int f4=205;
		Color farbe1 = new Color(f3,f3,f3);			//hellgrau
		Color farbe2 = new Color(f2,f2,f2);			//hellergrau
		Color farbe3 = new Color(f4,f4,f4);			//hellergrau

		g.setColor(new Color(f1,f1,f1));			// weisser Feldhintergrund
		// Starting at -5 and oversizing the rectangle leaves no strip of an earlier paint at the
		// edges.
		g.fillRect(-5,-5,b+5,getBounds().height+5);

		// The gradient has the same colour at both ends, so the hovered row gets a flat grey fill
		// one pixel shorter than the row, which keeps its separator visible.
		if (zeile >= 0) {		// Maus über Protokoll
			Rectangle2D rect = new Rectangle2D.Double(0,zeile*h,b,h-1);
			GradientPaint gp = new GradientPaint(b/2, zeile*h, farbe1, b/2, zeile*h+h, farbe1, true);
			g.setPaint(gp);
			g.fill(rect);
	  }



		// Per-row attributes filled by the switch below; they carry over between iterations, so
		// each case must set every value that row uses.
		boolean def=false,exi=false,gef=false,mar=false,lay=false,zentral=true;
		int rand=0,flaeche=0,voll=0;
		int			 bNr=0;
		int j;

		// Holds the five 0/1 layer flags of the current row's object; each 1 draws a stripe in the
		// attribute symbol.
		int[] layer = new int[5];								// 5 verschiedene Layer der  Objekte
		for (j=0;j<5;j++) layer[j]=0;					// Layer-Vorgabe


		String name="", txt="";
		// Row i shows step i of the current construction and occupies y from i*h to (i+1)*h.
		for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].stand;i++) {
			zentral=true;
			sch = Geopro.konstruktion[Konstruktion.nummer].schritt[i];
			nr = sch.nummer;

			// Each case also stores the freshly built report into sch.text, so painting refreshes
			// the step's text as a side effect.
			switch (sch.art) {
			case 1: name = Geopro.punkt[nr].name;
							if (name.equals("_")) name ="P."+nr;
							sch.text = Geopro.punkt[nr].bericht(Geopro.punkt[nr].typ,name);
							// Colour is packed as 100*area colour + edge colour, so farbe%100
							// gives the edge and farbe/100 the area; e.g. 407 gives edge 7 and
							// area 4.
							rand = Geopro.punkt[nr].farbe%100;
							flaeche = 0;
							voll = 0;				// Punkt nicht gefüllt
							for (j=0;j<5;j++) layer[j] =Geopro.punkt[nr].layer[j];
							def = Geopro.punkt[nr].def;
							exi = Geopro.punkt[nr].exi;
							// gef marks the object currently under the mouse, mar one that is
							// already caught or marked for editing.
							gef = nr==Punkt.nummer;
							mar = Geopro.punkt[nr].gefangen || nr==Punkt.markiert;
							// A maxLayer() result of 0 or more is read as membership in at least
							// one layer.
							lay = Geopro.punkt[nr].maxLayer()>=0;		// in mindestens einem Layer ?
							txt = ""+nr;
							// Icon index for the operation that produced the step, used by the
							// operation symbol.
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 2: name = Geopro.gerade[nr].name;
							if (name.equals("_")) name ="L."+nr;
							sch.text = Geopro.gerade[nr].bericht(Geopro.gerade[nr].typ,name);
							rand = Geopro.gerade[nr].farbe%100;
							// Only line objects of type 220 and above carry area colour and fill;
							// lower types force both to 0.
							if (Geopro.gerade[nr].typ>=220) {
								if (Geopro.projektionsArt >Geopro.projektionsNiveau) zentral = false;
								flaeche = Geopro.gerade[nr].farbe/100;
									voll = Geopro.gerade[nr].voll;
								} else  {
									flaeche = 0;				// für Gerade
									voll = 0;		// Gerade nicht gefüllt
							}
							for (j=0;j<5;j++) layer[j] =Geopro.gerade[nr].layer[j];
							def = Geopro.gerade[nr].def;
							exi = Geopro.gerade[nr].exi;
							// Lines have two hover slots and two marked slots, so a match with
							// either index highlights the row.
							gef = nr==Gerade.nummer || nr==Gerade.nummer2;
							mar = Geopro.gerade[nr].gefangen || nr==Gerade.markiert || nr==Gerade.markiert2;
							lay = Geopro.gerade[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 3: name = Geopro.vieleck[nr].name;
							if (name.equals("_")) name ="V."+nr;
							sch.text = Geopro.vieleck[nr].bericht(Geopro.vieleck[nr].typ,name);
							rand = Geopro.vieleck[nr].farbe%100;
							flaeche = Geopro.vieleck[nr].farbe/100;
							voll = Geopro.vieleck[nr].voll;
							for (j=0;j<5;j++) layer[j] =Geopro.vieleck[nr].layer[j];
							def = Geopro.vieleck[nr].def;
							exi = Geopro.vieleck[nr].exi;
							gef = nr==Vieleck.nummer;
							mar = Geopro.vieleck[nr].gefangen || nr==Vieleck.markiert;
							lay = Geopro.vieleck[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 4: name = Geopro.ebene[nr].name;
							if (name.equals("_")) name ="F."+nr;
							sch.text = Geopro.ebene[nr].bericht(Geopro.ebene[nr].typ,name);
							if (Geopro.ebene[nr].typ>=420 && Geopro.projektionsArt >Geopro.projektionsNiveau) zentral = false;
							rand = Geopro.ebene[nr].farbe%100;
							flaeche = Geopro.ebene[nr].farbe/100;
							voll = Geopro.ebene[nr].voll;
							for (j=0;j<5;j++) layer[j] =Geopro.ebene[nr].layer[j];
							def = Geopro.ebene[nr].def;
							exi = Geopro.ebene[nr].exi;
							gef = nr==Ebene.nummer;
							mar = Geopro.ebene[nr].gefangen || nr==Ebene.markiert;
							lay = Geopro.ebene[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 5:  name = Geopro.koerper[nr].name;
							if (name.equals("_")) name ="S."+nr;
							sch.text = Geopro.koerper[nr].bericht(Geopro.koerper[nr].typ,name);
							rand = Geopro.koerper[nr].farbe%100;
							flaeche = Geopro.koerper[nr].farbe/100;
							voll = Geopro.koerper[nr].voll;
							for (j=0;j<5;j++) layer[j] =Geopro.koerper[nr].layer[j];
							def = Geopro.koerper[nr].def;
							exi = Geopro.koerper[nr].exi;
							gef = nr==Koerper.nummer;
							mar = Geopro.koerper[nr].gefangen || nr==Koerper.markiert;
							lay = Geopro.koerper[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 6: name = Geopro.mass[nr].name;
							if (name.equals("_")) name ="M."+nr;
							sch.text = Geopro.mass[nr].bericht(Geopro.mass[nr].typ,name);
							rand = Geopro.mass[nr].farbe%100;
							flaeche = Geopro.mass[nr].farbe/100;
							voll = Geopro.mass[nr].voll;
							for (j=0;j<5;j++) layer[j] =Geopro.mass[nr].layer[j];
							def = Geopro.mass[nr].def;
							exi = Geopro.mass[nr].exi;
							gef = nr==Messen.nummer;
							// Measures and labels look only at the marked index for mar; their
							// caught flag is not read.
							mar = nr==Messen.markiert;
							lay = Geopro.mass[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 7:  name = Geopro.abbild[nr].name;
							if (name.equals("_")) name ="A."+nr;
							sch.text = Geopro.abbild[nr].bericht(Geopro.abbild[nr].typ,name);
							rand = Geopro.abbild[nr].farbe%100;
							flaeche = 0;							// für Abbildung
							voll = 0;		// Abbildung nicht gefüllt
							for (j=0;j<5;j++) layer[j] =Geopro.abbild[nr].layer[j];
							def = Geopro.abbild[nr].def;
							exi = Geopro.abbild[nr].exi;
							gef = nr==Abbild.nummer;
							mar = Geopro.abbild[nr].gefangen || nr==Abbild.markiert;
							lay = Geopro.abbild[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 8: name = Geopro.marke[nr].text;
							if (name.equals("_")) name ="T."+nr;
							sch.text = Geopro.marke[nr].bericht(Geopro.marke[nr].typ,name);
							rand = Geopro.marke[nr].farbe%100;
							flaeche = Geopro.marke[nr].farbe/100;
							voll = Geopro.marke[nr].voll;
							for (j=0;j<5;j++) layer[j] =Geopro.marke[nr].layer[j];
							def = Geopro.marke[nr].def;
							exi = Geopro.marke[nr].exi;
							gef = nr==Marke.nummer;
							mar = nr==Marke.markiert;
							lay = Geopro.marke[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 9:  name = Geopro.ortslinie[nr].name;
							 if (name.equals("_")) name ="K."+nr;
							 sch.text = Geopro.ortslinie[nr].bericht(Geopro.ortslinie[nr].typ,name);
							 rand = Geopro.ortslinie[nr].farbe%100;
							 // Among loci only types 900 and 904 have a fill; all others show
							 // none.
							 if (Geopro.ortslinie[nr].typ==900 || Geopro.ortslinie[nr].typ==904) {
							 		flaeche = Geopro.ortslinie[nr].farbe/100;			// bei diesen Ortslinien ist Fläche definiert
							 	  voll = Geopro.ortslinie[nr].voll;
							 } else  {
							 	flaeche = 0;							// für Ortslinie
							    voll = 0;		// Ortslinie nicht gefüllt
							}

							for (j=0;j<5;j++) layer[j] =Geopro.ortslinie[nr].layer[j];
							def = Geopro.ortslinie[nr].def;
							exi = Geopro.ortslinie[nr].exi;
							gef = nr==Ortslinie.nummer;
							mar = Geopro.ortslinie[nr].gefangen || nr==Ortslinie.markiert;
							lay = Geopro.ortslinie[nr].maxLayer()>=0;
							txt = ""+nr;
							bNr = Operationsleiste.bildNummer(sch.typ);
							break;

			case 10:  name = Geopro.gebiet[nr].name;
							 if (name.equals("_"))  name="G."+nr;
							 sch.text = Geopro.gebiet[nr].bericht(Geopro.gebiet[nr].typ,name);
							 rand = Geopro.gebiet[nr].farbe%100;
							 flaeche = Geopro.gebiet[nr].farbe/100;
							 voll = Geopro.gebiet[nr].voll;
							 for (j=0;j<5;j++) layer[j] =Geopro.gebiet[nr].layer[j];
							 def = Geopro.gebiet[nr].def;
							 exi = Geopro.gebiet[nr].exi;
							 gef = nr==Gebiet.nummer;
							 mar = Geopro.gebiet[nr].gefangen || nr==Gebiet.markiert;
							 lay = Geopro.gebiet[nr].maxLayer()>=0;
							 txt = ""+nr;
							 bNr = Operationsleiste.bildNummer(sch.typ);
							break;
			}

		// Undefined objects store a negated colour, so abs restores the palette index; e.g. farbe
		// -305 gives -305%100 = -5, edge 5, and -305/100 = -3, area 3.
		rand = Math.abs(rand);
		flaeche = Math.abs(flaeche);

		// Marked takes precedence over hovered: a marked row gets the 245-to-205 gradient, a
		// hovered one the flat 235 fill.
		if (mar) {
			GradientPaint gp1 = new GradientPaint(b/2, i*h, farbe2, b/2, i*h+h, farbe3, true);
			g.setPaint(gp1);
			g.fillRect(0,i*h,b,h);				// Fläche
		} else if (gef) {
			GradientPaint gp1 = new GradientPaint(b/2, i*h, farbe1, b/2, i*h+h, farbe1, true);
			g.setPaint(gp1);
			g.fillRect(0,i*h,b,h);				// Fläche
		}

			// Font style encodes state: italic for undefined, plain for not existing or in no
			// layer, bold otherwise; the text in every case is sch.text.
			if (!def) { 			//undefiniert
				g.setFont(new Font("Arial", Font.ITALIC, 11));
				proZeile = sch.text;
        }
			else	if (!exi || !lay) { 		// nicht existent oder nicht in Layer
				g.setFont(new Font("Arial", Font.PLAIN, 11));
				proZeile = sch.text;
	   		}
				else  if (def && exi) {  		// existent und in Layer

					g.setFont(new Font("Arial", Font.BOLD, 11));
					proZeile = sch.text;
					}

			// Symbols are 13-pixel squares with corner radius 4, placed after a 1-pixel left
			// margin.
			final int ss=13; 						// objekt sign size
      // zn, os and as are the widths taken by line number, operation symbol and attribute symbol;
      // each stays 0 when its option is off, which shifts the text left.
      int zn=0,os=0,as=0;							// SymbolPosition
      int l=1,r=4;						// l: links
			// Edge indices 10 and 11 are drawn black instead of their palette colour, here and in
			// the attribute symbol.
			if (rand==10 || rand==11) g.setColor(Color.black);
			g.setStroke (new BasicStroke (1));

			// Line numbers take 25 pixels and are drawn grey on the text baseline (i+1)*h-5, e.g.
			// 43 for row 2.
			if (Geopro.mitZeilennummern) {
				 g.setColor(Color.gray);
			   g.drawString(zeilennummer(i)+":",2,(i+1)*h-5);
			   zn=25;
			}

			// Operation symbol: light grey rounded box holding the step's icon scaled to 12x12,
			// then a grey outline; Geopro.bild is indexed by kind and by the icon number from
			// Operationsleiste.
			if (Geopro.mitOpsSymbolen) {
				g.setColor(new Color(240,240,240));
				g.fillRoundRect(l+zn,h*i+1,ss,ss,r,r);
				g.drawImage(Geopro.bild[sch.art][bNr],l+zn+1,h*i+2,12,12,this);
				g.setColor(Color.gray);
				g.drawRoundRect(l+zn,h*i+1,ss,ss,r,r);
				os=ss+2;
			}

			// The attribute symbol shows edge colour, fill and layer membership in one square.
			if (Geopro.mitAttSymbolen) {			//Attribute darstellen
				// voll 0 means no fill, so only the outline and layer stripes are drawn.
				if (voll==0) { 			//nur Rand
					if (rand!=10 && rand!=11) g.setColor(Geopro.farbe[rand]);
					else g.setColor(Color.black);
					g.drawRoundRect(l+zn+os,h*i+1,ss,ss,r,r);				// eckiges Rechteck
					g.setStroke (new BasicStroke (0.5f));							// am = Strich ansetzen
				    // One half-point stripe per active layer at y offset 11-2*j inside the square:
				    // layer 0 sits at 11, layer 4 at 3.
				    for (j=0;j<5;j++)
				    	  if (layer[j]==1)
				    	  	g.draw(new Line2D.Double(l+zn+os+2,h*i+11-2*j+0.5,l+zn+os+ss-2,h*i+11-2*j+0.5));
				}
				else {																						// Rand und Fuellung
					// The area colour is rebuilt with the alpha from Attribute.transparenz(voll),
					// so the fill degree shows as transparency; area 0 draws no fill at all.
					if (flaeche>0) {
						float tp =Attribute.transparenz(voll);
						Color c = Geopro.farbe[flaeche];
						g.setColor(new Color((float)c.getRed()/255, (float)c.getGreen()/255, (float)c.getBlue()/255, tp));
				 	  g.fillRoundRect(l+zn+os,h*i+1,ss,ss,r,r);
				 	  }
				 	  if (rand!=10 && rand!=11) g.setColor(Geopro.farbe[rand]);
			 	    else g.setColor(Color.black);
				    g.drawRoundRect(l+zn+os,h*i+1,ss,ss,r,r);
					g.setStroke (new BasicStroke (0.5f));
				  for (j=0;j<5;j++)
				  	if (layer[j]==1)
				  		g.draw(new Line2D.Double(l+zn+os+2,h*i+11-2*j,l+zn+os+ss-2,h*i+11-2*j));
				  // Area colour 11 gets an extra short diagonal in the top-left corner of the
				  // symbol.
				  if (flaeche==11)
				  	g.draw(new Line2D.Double(l+zn+os+3,h*i+2,l+zn+os+1,h*i+4));
				}

			as=ss+2;
			}


			// Text is grey only when both edge and area colour are 0, otherwise black; with all
			// three symbol options on it starts at x = 1+25+15+15+2 = 58.
			if (rand==0 && flaeche==0) g.setColor(Color.gray);
			else g.setColor(Color.black);
		  g.drawString(proZeile,l+zn+os+as+2,(i+1)*h-5);			// Protokolltext
		  // Light grey separator on the last pixel row of each line, which the h-1 hover fill
		  // leaves uncovered.
		  g.setColor(new Color(f3,f3,f3));
			g.drawLine(0,(i+1)*h-1,b,(i+1)*h-1);			// Zeilentrennung
			g.setColor(Geopro.farbe[rand]);
			g.setFont(new Font("Arial", Font.BOLD, 9));


			// A 9-point letter over the symbol gives the state: "J" when edge or area uses
			// Geopro.ausFarbe, else "X" undefined, "N" not existing, "L" in no layer; defined,
			// existing objects in a layer get no letter.
			if (rand==Geopro.ausFarbe  || flaeche==Geopro.ausFarbe)  g.drawString("J",l+zn+os+3,h*i+11);					// gesagt
			else {
				if (!def) g.drawString("X",l+zn+os+4,h*i+11); 							// undefiniert
				else if (!exi) g.drawString("N",l+zn+os+4,h*i+11); 						// nicht existent
				else if (!lay)	{ 																					// in keinem Layer
				    g.setColor(Geopro.farbe[0]);
				    g.drawString("L",l+zn+os+4,h*i+11);
			    }
        }

			// With coordinates enabled, the object's index is drawn in 5-point type on the hovered
			// row only.
			if (Geopro.mitKoordinaten) {
				 g.setColor(Geopro.farbe[rand]);
				 g.setFont(new Font("Arial",Font.PLAIN, 5));
				 if (i==zeile) g.drawString(txt,l+zn+os+3,h*i+11 );
			}

			}
		}

		/**
		 * Zero-pads the 1-based row number to three digits: row 0 gives "001", row 41 gives "042";
		 * from 1000 on nothing is added, e.g. "1000".
		 */
		String zeilennummer(int i) {
			String nu = "";
			int j=i+1;
			if (j<10) nu = "00";
			else if (j<100) nu = "0";
			nu = nu+j;
			return nu; }

// --- Ereignis ---------------------


	static String eingabe() {
		// An empty name field yields the placeholder "_", which the rest of this code treats as no
		// name and replaces by a generated label.
		String ein = Attribute.nameEingabe.getText();		// Name vom Label lesen
		if (ein.length()==0) ein = "_";
		return ein;
	}


	/**
	 * The operation runs only when no object kind still waits for operands, i.e. every fangzahl is
	 * 0. It also needs objektModus at or below 0, and either no point selection or punktModus
	 * above 102, before the board performs it with the current name field. Redraw and the unsaved
	 * marker happen in every case.
	 */
	void ausfuehren(boolean shift,boolean alt) {
 	    if (Messen.fangzahl==0 && Punkt.fangzahl==0 && Gerade.fangzahl==0 && Vieleck.fangzahl==0 && Ebene.fangzahl==0 &&
		    Koerper.fangzahl==0 && Abbild.fangzahl==0 && Ortslinie.fangzahl==0 && Gebiet.fangzahl==0) {
 	    	if (Geopro.objektModus<=0 && (Geopro.objektArt!=1 || Geopro.punktModus>102))
				Geopro.bildtafel.operation(shift,alt,eingabe(),0,0);
			// After an operation on an object kind the list is scrolled and repainted so the new
			// step shows.
			if (Geopro.objektArt>0) listeAnpassen();
		}
		Geopro.neuZeichnen();
		Geopro.unsauber();
	}

	/**
	 * Clears the hovered object of every kind so that at most one kind is set after the following
	 * fangen, and restores the default cursor.
	 */
	void neuFangen() {
	    setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		Messen.nummer = -1;
		Punkt.nummer = -1;
		Gerade.nummer = -1;
		Vieleck.nummer = -1;
		Ebene.nummer = -1;
		Koerper.nummer = -1;
		Abbild.nummer = -1;
		Marke.nummer = -1;
		Ortslinie.nummer = -1;
		Gebiet.nummer = -1;
		Geopro.neuZeichnen();
	}

	/**
	 * Makes step nr the hovered object, taking kind and index from the stored step. It accepts the
	 * object in plain object mode (objektArt 0 and objektModus 0), in an edit mode 1 to 7, or when
	 * that kind still needs operands.
	 */
	void fangen(int nr) {
		int a,i;
		a=Geopro.konstruktion[Konstruktion.nummer].schritt[nr].art;
		i=Geopro.konstruktion[Konstruktion.nummer].schritt[nr].nummer;
		Geopro.bildtafel.paraFangen();
		// E.g. objektModus 3 makes objMod true, so any kind can be picked; objektArt 1 with
		// objektModus 0 and Gerade.fangzahl 0 refuses a line.
		boolean objArt = Geopro.objektArt==0 && Geopro.objektModus==0;
		boolean objMod = Geopro.objektModus>=1 && Geopro.objektModus<=7;
		switch (a)   {
			// A refused object clears zeile, so no hover is drawn, and leaves the kind's nummer at
			// -1 from the preceding neuFangen; an accepted one shows the hand cursor.
			case 1:  if (!objArt && !objMod  && Punkt.fangzahl<=0) { zeile=-1; break;}
						   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
						   Punkt.nummer = i;
					       break;
			case 2:  if (!objArt && !objMod  && Gerade.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Gerade.nummer = i;
					   break;
			case 3:  if (!objArt && !objMod  && Vieleck.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Vieleck.nummer = i;
					   break;
			case 4: if (!objArt && !objMod  && Ebene.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Ebene.nummer = i;
					   break;
			case 5: if (!objArt && !objMod  && Koerper.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Koerper.nummer = i;
				  	   break;
			case 6: if (!objArt && !objMod  && Messen.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Messen.nummer = i;
				       break;
			case 7: if (!objArt && !objMod  && Abbild.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Abbild.nummer = i;
				       break;
			case 8: if (!objArt && !objMod  && Marke.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Marke.nummer = i;
				       break;
			case 9: if (!objArt && !objMod  && Ortslinie.fangzahl<=0) { zeile=-1; break;}
					   setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
					   Ortslinie.nummer = i;
				       break;
		    case 10: if (!objArt && !objMod  && Gebiet.fangzahl<=0) { zeile=-1; break;}
			       setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
			       Gebiet.nummer = i;
	   	  	       break;
				
		}
	}
	
	/**
	 * Used for bad parameter input: puts focus back into the parameter field with its text
	 * selected and beeps.
	 */
	void fehlerMeldung() {
		Attribute.paraEingabe.requestFocus();
		Attribute.paraEingabe.selectAll();
		Geopro.beep();
	}


// --- Punktobjekte ---

	void punktAnders1() {		// Umbenennen
    	// Mode 1: renames the selected point from the name field, then empties the input.
    	Geopro.punkt[Punkt.nummer].name = eingabe();
		Bildtafel.eingabeLeeren();
	}
	
  	/**
  	 * Toggles the defined state through the colour sign: 0 becomes -20, -20 becomes 0, any other
  	 * value is negated; e.g. 305 to -305 and back. Callers treat a result of 0 or more as defined.
  	 */
  	int umDef(int f) {		// Farbbitumkehr
		int ff=f;
		if (f==0) ff = -20;
		else if (f==-20) ff=0;
	    else ff=-f;
		return ff;
	}

	/**
	 * Mode 2: with alle every point up to punktZahl gets the current edge colour and style,
	 * otherwise only the point at Punkt.nummer.
	 */
	void punktAnders2(boolean alle) {		// Farbe vergeben
	  	if (alle)			// mit Alt-Taste: alle Punkte
		    for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;i++) {
				Geopro.punkt[i].farbe = Geopro.aktRand;
				// Style packs aktStil%10 in the units and aktFuss in the tens; e.g. style 3 with
				// foot 2 gives 23, unpacked by %10 and /10 in punktAnders6.
				Geopro.punkt[i].stil = Geopro.aktStil%10 + 10*Geopro.aktFuss;
				if (layerAnders)
				  for (int j=0;j<5;j++) Geopro.punkt[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
				}
		else { 				// ohne Alt-Taste nur den selektierten Punkt
			Geopro.punkt[Punkt.nummer].farbe = Geopro.aktRand;			// Randfarbe neu
			Geopro.punkt[Punkt.nummer].stil = Geopro.aktStil%10 + 10*Geopro.aktFuss;
			if (layerAnders) for (int j=0;j<5;j++) Geopro.punkt[Punkt.nummer].layer[j]=Geopro.aktLayer[j];
		  }

	}
	
	
	/**
	 * Mode 3: colour 0 clears the point's colour, for one point or all of them.
	 */
	void punktAnders3(boolean alle) {		// Löschen
	  	if (alle)
			for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;i++)		Geopro.punkt[i].farbe = 0;
		else Geopro.punkt[Punkt.nummer].farbe = 0;
	}

	
	/**
	 * Mode 4: e.g. farbe 0 becomes -20 with def false; applied again it returns to 0 with def
	 * true.
	 */
	void punktAnders4() {		// Punkt umdefinieren
	int nr = Punkt.nummer;
		int f = umDef(Geopro.punkt[nr].farbe);	// Objekt umdefinieren
		Geopro.punkt[nr].farbe = f;
		if (f>=0) Geopro.punkt[nr].def = true;
		else Geopro.punkt[nr].def = false;
	}
	
			
	/**
	 * Mode 5: copies the current layer flags to one point or all, regardless of layerAnders.
	 */
	void punktAnders5(boolean alle) {		//Layer
	  	if (alle)
			for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;i++)
			  for (int j=0;j<5;j++) Geopro.punkt[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		else for (int j=0;j<5;j++)  Geopro.punkt[Punkt.nummer].layer[j]=Geopro.aktLayer[j];
	}

	
	/**
	 * Mode 6, from ENTER or a right click: marks the point and loads its name, colour, style and
	 * layers into the shared current attributes, then fills the parameter field by point type.
	 */
	void punktAnders6() {		// ENTER drücken: Attribute übernehmen 
 		Attribute.markierungenEntfernen();
		Punkt.markiert = Punkt.nummer;
		name = Geopro.punkt[Punkt.nummer].name;
		if (name.equals("_"))	name = "";
 		Attribute.nameEingabe.setText(name);		// Name übernehmen
	 	int f = Geopro.punkt[Punkt.nummer].farbe%100;
	 	// Edge colour is farbe%100, so both 0 and the undefined marker -20 load as 0; other
	 	// negative values load by absolute value, e.g. -5 gives 5.
	 	if (f==0 || f==-20)	Geopro.aktRand = 0;
     	else	Geopro.aktRand = Math.abs(f);			// Randfarbe
	 	Geopro.aktStil = Geopro.punkt[Punkt.nummer].stil%10;		// Stil
	 	Geopro.aktFuss = Geopro.punkt[Punkt.nummer].stil/10;			// Fuss
	 	for (int j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.punkt[Punkt.nummer].layer[j];				// Layer
	 	Attribute.def.setSelected(Geopro.punkt[Punkt.nummer].def);		// sagen-anzeigen
				  		     
	 	String lab = "";
	 	String txt = "";
	 	boolean mitParameter=false;	
        	boolean mitAnzeige=false;		
        	// Refreshes this panel's rounding precision; the other editors reuse the value set
        	// here.
        	stellen = Geopro.stellen;			// altes Stellenmass

	 	// Type 100 shows the stored coordinate strings, 101 the computed coordinates rounded to
	 	// stellen, 102 and 129 a parameter s or t chosen by art, and 123 and 124 the stored
	 	// distance or angle term; other types get an empty label.
	 	switch (Geopro.punkt[Punkt.nummer].typ) {
				case 100: lab = "x,y =";
									mitParameter = true;
										if (Geopro.dimension==2)
											 txt = Geopro.punkt[Punkt.nummer].xs+", "+Geopro.punkt[Punkt.nummer].ys;
									else { lab = "x,y,z =";
												 txt = Geopro.punkt[Punkt.nummer].xs+", "+Geopro.punkt[Punkt.nummer].ys+", "+Geopro.punkt[Punkt.nummer].zs; }
									break;
					case 101: lab = "x,y =";
									mitParameter = true;
										if (Geopro.dimension==2)
											 txt = Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.x,stellen)+", "+Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.y,stellen);
									else { lab = "x,y,z =";
												 txt = Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.x,stellen)+", "+Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.y,stellen)+", "+Skalar.runde(Geopro.punkt[Punkt.nummer].tripel.z,stellen); }
									break;
					case 102: {
									int art = Geopro.punkt[Punkt.nummer].art;
									lab = "Parameter =";
									mitParameter = true;
									mitAnzeige = true;
										// Art 2 or 4 and above read s, the rest t; e.g. art 3
										// shows t.
										if (art==2 || art>=4) {
											txt = Skalar.runde(Geopro.punkt[Punkt.nummer].s,stellen);
										} else {
											 txt = Skalar.runde(Geopro.punkt[Punkt.nummer].t,stellen);
										}
									break;
									}
					case 123: lab = "Distanz =";
									mitParameter = true;
									mitAnzeige = true;
				            		txt = Geopro.punkt[Punkt.nummer].abTerm;
									break;
					case 124: lab = "Winkel ["+Geopro.grad+"] =";
									mitParameter = true;
									mitAnzeige = true;
									txt = Geopro.punkt[Punkt.nummer].anTerm;
									break;
					case 129: {
									int art = Geopro.punkt[Punkt.nummer].art;		// Faktor bzw. Parameter
									lab = "Parameter =";
									mitParameter = true;
									mitAnzeige = true;
									// For type 129 only art 8 reads s; every other art reads t.
									if (art==8) txt = Skalar.runde(Geopro.punkt[Punkt.nummer].s,stellen);
									else txt = Skalar.runde(Geopro.punkt[Punkt.nummer].t,stellen); 				
									}
							}
					Attribute.zeig.setSelected(mitAnzeige);		// anzeigen-Button definieren		
					// Hands label, text and the flags for parameter field and calculator display
					// to the operation bar; the remaining flags stay off for points.
					Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,false,false,false);	// Parameterfelder belegen
	 		 		Attribute.attributgraphik.repaint();		// graphik-paint 
    }
    
	
	/**
	 * Mode 7 copies only colour, style and layers into the current attributes; unlike mode 6 it
	 * marks nothing and fills no name or parameter field.
	 */
	void punktAnders7() {		// Abschreiben
		int f = Geopro.punkt[Punkt.nummer].farbe%100;				// nur Randfarbe bleibt
			if (f==0 || f==-20) Geopro.aktRand = 0;
			else Geopro.aktRand = Math.abs(f);
			Geopro.aktStil = Geopro.punkt[Punkt.nummer].stil%10;		// Stil übernehmen
			Geopro.aktFuss = Geopro.punkt[Punkt.nummer].stil/10;			// Stil übernehmen
            Attribute.attributgraphik.repaint();		// graphik-paint
			for (int j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.punkt[Punkt.nummer].layer[j];		// Layer übernehmen
	}

	
	/**
	 * Dispatches on Geopro.objektModus 1 to 7; any other value changes nothing but still refreshes
	 * the construction and the attribute graphic.
	 */
	void punktAnders(boolean alle) {
		Objektleiste.variableZeigen(false);
		switch (Geopro.objektModus) {
			case 1:     punktAnders1();
			            break;
			case 2:		punktAnders2(alle);
						break;
			case 3: 	punktAnders3(alle); 
						break;
			case 4:	    punktAnders4();
						break;
			case 5: 	punktAnders5(alle);
						break;
			case 6: 	punktAnders6();		// ENTER-Taste
						break;
			case 7: 	punktAnders7();			// Abschreiben
						break;
		}
	  // Refresh after every mode so changed attributes are recomputed and redrawn.
	  Geopro.konstruktion[Konstruktion.nummer].auffrischen();
	  Attribute.attributgraphik.repaint();	
	}


// --- Geradenobjekte ---


	void geradeAnders(boolean alle) {
		// Same mode scheme as for points, applied to lines; here colour also carries an area part,
		// and strich packs the arrow type in its tens digit.
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitParameter=false;		
		boolean mitAnzeige=false;	
		boolean  mitRegress=false;	
		
		switch (Geopro.objektModus) {
	
		case 1: Geopro.gerade[Gerade.nummer].name = eingabe();
									Bildtafel.eingabeLeeren();
									break;
		
		case 2: 
				if (alle)				// mit Alt-Taste: alle Geraden
					for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl;i++) {
				    // E.g. current area 4 and edge 7 give farbe 407.
				    Geopro.gerade[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
				    Geopro.gerade[i].dicke = Geopro.aktDicke;
				    // E.g. stroke 2 with arrow 1 gives strich 12, unpacked by %10 and /10 in modes
				    // 6 and 7.
				    Geopro.gerade[i].strich = Geopro.aktStrich+10*Geopro.aktPfeil;
				    Geopro.gerade[i].voll = Geopro.aktVoll;
				    if (layerAnders)
				   		for (j=0;j<5;j++) Geopro.gerade[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
				  } else {
					 Geopro.gerade[Gerade.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
				     Geopro.gerade[Gerade.nummer].dicke = Geopro.aktDicke;
				     Geopro.gerade[Gerade.nummer].strich = Geopro.aktStrich+10*Geopro.aktPfeil;
				     Geopro.gerade[Gerade.nummer].voll = Geopro.aktVoll;
				     if (layerAnders)
				      for (j=0;j<5;j++) Geopro.gerade[Gerade.nummer].layer[j]=Geopro.aktLayer[j];
				  }
					break;
		case 3: if (alle) 
					for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl;i++) {			// alle Geraden
						Geopro.gerade[i].farbe = 0;
						Geopro.gerade[i].voll = 0;		// ohne voll
						} else {
					 Geopro.gerade[Gerade.nummer].farbe = 0;
					 Geopro.gerade[Gerade.nummer].voll = 0;		// ohne voll
					 }
					break;
	  	case 4: f = umDef(Geopro.gerade[Gerade.nummer].farbe);	// Objekt umdefinieren
					Geopro.gerade[Gerade.nummer].farbe = f;
					if (f>=0) Geopro.gerade[Gerade.nummer].def = true;
					else Geopro.gerade[Gerade.nummer].def = false;
					break;
		case 5: if (alle)
		    		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl;i++)
			 			for (j=0;j<5;j++) Geopro.gerade[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
			  	else for (j=0;j<5;j++) Geopro.gerade[Gerade.nummer].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
					break;
		case 6: 			// ENTER drücken: Attribute übernehmen 
						Attribute.markierungenEntfernen();
						Gerade.markiert = Gerade.nummer;
						name = Geopro.gerade[Gerade.nummer].name;
						if (name.equals("_")) name = "";
	 				    Attribute.nameEingabe.setText(name);
	 				    f = Math.abs(Geopro.gerade[Gerade.nummer].farbe)%100;
						if (f==0 || f==-20) Geopro.aktRand = 0;
						else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
	 				    Geopro.aktFlaeche = Math.abs(Geopro.gerade[Gerade.nummer].farbe)/100;		// Fläche übernehmen
	 				    Geopro.aktDicke = Geopro.gerade[Gerade.nummer].dicke;		// Dicke übernehmen
						Geopro.aktStrich = Geopro.gerade[Gerade.nummer].strich%10;		// Strich übernehmen
						Geopro.aktPfeil = Geopro.gerade[Gerade.nummer].strich/10;		// Strich übernehmen
						Geopro.aktVoll = Geopro.gerade[Gerade.nummer].voll;			// voll übernehmen
						for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.gerade[Gerade.nummer].layer[j];				// Layer übernehmen
						// Types below 220 cannot be filled, so area and fill are reset to 0
						// whatever the object stored.
						if (Geopro.gerade[Gerade.nummer].typ<220) {				// nur Objekte ab 220 können gefüllt sein 
					 	   Geopro.aktFlaeche = 0;
					 	   Geopro.aktVoll = 0;
						}
						Attribute.def.setSelected(Geopro.gerade[Gerade.nummer].def);		// sagen-anzeigen
					
					  		     
					 	String lab = "";
					 	String txt = "";
					  	// Type 218 shows its explicit term, 219 and 229 switch to analytic input
					  	// with codes 3 and 5 instead of a parameter field. 220 and 234 show a
					  	// radius, 225 a quotient in 2D only, 227, 228 and 232 an angle, and 238
					  	// the regression choice from ops.
					  	switch (Geopro.gerade[Gerade.nummer].typ) {
					 			case 218: lab = "y(x) = mx+q =";
										  txt = Geopro.gerade[Gerade.nummer].term;
				                          mitParameter = true;
				                          break;
								case 219: Geopro.analytModus = true;
										  Geopro.objektLeiste.analytisch(3,Gerade.nummer);
				                          break;
								case 220:
										lab = "Radius = ";
									  	txt = ""+Geopro.gerade[Gerade.nummer].radTerm;			// Term übergeben
									  	mitParameter = true;
									  	mitAnzeige = true;
				  						break;
								case 225: if (Geopro.dimension==2) {	//bei 3D noch nicht
								lab = "Quotient = ";
								txt = ""+Geopro.gerade[Gerade.nummer].radTerm;			// Term übergeben
								mitParameter = true;
								mitAnzeige = true;
								}
								  				break;

								case 227:	lab = "Winkel ["+Geopro.grad+"] =";
											txt = ""+Geopro.gerade[Gerade.nummer].winkTerm;
							        		mitParameter = true;
							        		mitAnzeige = true;
							       	 		break;
								case 228:  	lab = "Winkel ["+Geopro.grad+"] =";
											txt = ""+Geopro.gerade[Gerade.nummer].winkTerm;
					    		       		mitParameter = true;
					    		       		mitAnzeige = true;
					    		       		break;
								case 232:   lab = "Winkel ["+Geopro.grad+"] =";
											txt = ""+Geopro.gerade[Gerade.nummer].winkTerm;
							        		mitParameter = true;
							        		mitAnzeige = true;
							        		break;
								case 229:  Geopro.analytModus = true;
											Geopro.objektLeiste.analytisch(5,Gerade.nummer);
											break;
								case 234:	lab = "Radius =";
											txt = ""+Geopro.gerade[Gerade.nummer].radTerm;
					         				mitParameter = true;
					         				mitAnzeige = true;
					         				break;
								case 238:  	lab = "Regression:";
											mitRegress = true;
											Attribute.regressWahl.setSelectedIndex(Geopro.gerade[Gerade.nummer].ops);
											break;
								
								// Type 202 shows a length only when its target her2 is a type-101
								// point: the norm of the direction vector rounded to
								// Geopro.stellen.
								case 202: int her2=Geopro.gerade[Gerade.nummer].her2;			// Zieltyp
								if (Geopro.punkt[her2].typ==101) {
									lab = "L\u00e4nge:";
									double l = Vektor3D.norm(Geopro.gerade[Gerade.nummer].richtung);
									txt = Skalar.runde(l,Geopro.stellen); 
									Attribute.zeig.setSelected(true);
									mitParameter = true;
				                    mitAnzeige = true;
								}
				                    break;
					 			}
					// mitRegress is the only extra flag lines pass, selecting the regression
					// chooser instead of a plain parameter field.
					Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,mitRegress,false,false);
					break;
	
			case 7:  f = Math.abs(Geopro.gerade[Gerade.nummer].farbe)%100;					// nur Randfarbe bleibt
						if (f==0 || f==-20) Geopro.aktRand = 0;
						else Geopro.aktRand = Math.abs(f);
					    Geopro.aktFlaeche = Math.abs(Geopro.gerade[Gerade.nummer].farbe)/100;		// Fläche übernehmen
					    Geopro.aktDicke = Geopro.gerade[Gerade.nummer].dicke;		// Dicke übernehmen
						Geopro.aktStrich = Geopro.gerade[Gerade.nummer].strich%10;		// Strich übernehmen
						Geopro.aktPfeil = Geopro.gerade[Gerade.nummer].strich/10;		// Strich übernehmen
						Geopro.aktVoll = Geopro.gerade[Gerade.nummer].voll;			// voll übernehmen
						if (Geopro.gerade[Gerade.nummer].typ<220) {			// nur Typen ab 220 können gefüllt sein
						    Geopro.aktFlaeche = 0;	
					        Geopro.aktVoll = 0;
					  	}
						for (j=0;j<5;j++) 
						Geopro.aktLayer[j] = Geopro.gerade[Gerade.nummer].layer[j];
					break;
		
			}

		// The checkbox follows mitAnzeige from this call, so every mode except 6 leaves it
		// cleared.
		Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Attribute.attributgraphik.repaint();			// Graphik malen
	}



// --- Vieleckobjekte ---


	void vieleckAnders(boolean alle) {
		// Same mode scheme for polygons; here strich holds only the stroke, with no arrow part.
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitParameter=false;		
		boolean mitAnzeige=false;
		
		switch (Geopro.objektModus) {
		case 1: Geopro.vieleck[Vieleck.nummer].name = eingabe();
				Bildtafel.eingabeLeeren();
		break;
	
		case 2: if (alle)				// mit Alt-Taste: alle Vielecke
		    
				for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;i++) {
		    		Geopro.vieleck[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
		    		Geopro.vieleck[i].dicke = Geopro.aktDicke;
		    		Geopro.vieleck[i].strich = Geopro.aktStrich;
		    		Geopro.vieleck[i].voll = Geopro.aktVoll;
		    		if (layerAnders)
		    		  for (j=0;j<5;j++) Geopro.vieleck[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		  		} 
				   else {
		    		Geopro.vieleck[Vieleck.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
		    		Geopro.vieleck[Vieleck.nummer].dicke = Geopro.aktDicke;
		    		Geopro.vieleck[Vieleck.nummer].strich = Geopro.aktStrich;
		    		Geopro.vieleck[Vieleck.nummer].voll = Geopro.aktVoll;
		    		if (layerAnders)
		      		  for (j=0;j<5;j++) Geopro.vieleck[Vieleck.nummer].layer[j]=Geopro.aktLayer[j];
		  		 }

		  	break;
		case 3: if (alle) {
					for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;i++) {			// alle Vielecke
						Geopro.vieleck[i].farbe = 0;
						Geopro.vieleck[i].voll = 0;
					}
				} else  {
				Geopro.vieleck[Vieleck.nummer].farbe = 0;
				Geopro.vieleck[Vieleck.nummer].voll = 0;
				}
				break;
		case 4: f = umDef(Geopro.vieleck[Vieleck.nummer].farbe);	// Objekt umdefinieren
		Geopro.vieleck[Vieleck.nummer].farbe = f;
		if (f>=0) Geopro.vieleck[Vieleck.nummer].def = true;
		else Geopro.vieleck[Vieleck.nummer].def = false; break;
		

		case 5: if (alle)
	    	for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;i++)
		 		for (j=0;j<5;j++) Geopro.vieleck[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		  	else for (j=0;j<5;j++) Geopro.vieleck[Vieleck.nummer].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		  	break;
	
		case 6:
					Attribute.markierungenEntfernen();
					Vieleck.markiert = Vieleck.nummer;
					name = Geopro.vieleck[Vieleck.nummer].name;
					if (name.equals("_")) name = "";
					Attribute.nameEingabe.setText(name);
				    f = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe)%100;
					if (f==0 || f==-20) Geopro.aktRand = 0;
					else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
				    Geopro.aktFlaeche = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe)/100;		// Fläche übernehmen
				    Geopro.aktDicke = Geopro.vieleck[Vieleck.nummer].dicke;		// Dicke übernehmen
					Geopro.aktStrich = Geopro.vieleck[Vieleck.nummer].strich;		// Strich übernehmen
					Geopro.aktVoll = Geopro.vieleck[Vieleck.nummer].voll;		// voll übernehmen
					for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.vieleck[Vieleck.nummer].layer[j];				// Layer übernehmen
					Attribute.def.setSelected(Geopro.vieleck[Vieleck.nummer].def);		// sagen-anzeigen

					String lab = "";
					String txt = "";
					// 303 and 306 show the corner count, 305 three sides and an angle as
					// "a,b,c;w", 308 side, included angle, side and angle as "a,psi,c;w"; other
					// types get an empty field.
					switch (Geopro.vieleck[Vieleck.nummer].typ) {
						case 306:
							case 303: lab = "Eckenzahl =";
									  mitParameter = true;
									mitAnzeige = true;
									  txt = ""+Geopro.vieleck[Vieleck.nummer].eck;
									  break;

							case 305: lab = "S,S,S; Winkel =";
									mitParameter = true;
									mitAnzeige = true;
									  String a,b,c,w;
									  a = Geopro.vieleck[Vieleck.nummer].a;			//Seiten - Winkel - Seiten
									  b = Geopro.vieleck[Vieleck.nummer].b;
									  c = Geopro.vieleck[Vieleck.nummer].c;
									   w = Geopro.vieleck[Vieleck.nummer].phi;
									  txt = a+","+b+","+c+";"+w;
									 break;
					 
							case 308: lab = "S,W,S; Winkel =";
									mitParameter = true;
									mitAnzeige = true;
				    				  							
							  a = Geopro.vieleck[Vieleck.nummer].a;
									  String psi = Geopro.vieleck[Vieleck.nummer].psi;
									  c = Geopro.vieleck[Vieleck.nummer].c;
									   w = Geopro.vieleck[Vieleck.nummer].phi;
									   txt = a+","+psi+","+c+";"+w;
									  }
					Geopro.operationsLeiste.para(lab, txt, true,mitParameter,mitAnzeige,false,false,false,false,false);
					break;


		case 7: f = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe)%100;					// nur Randfarbe bleibt
			if (f==0 || f==-20) Geopro.aktRand = 0;
			else Geopro.aktRand = Math.abs(f);
		    Geopro.aktFlaeche = Math.abs(Geopro.vieleck[Vieleck.nummer].farbe)/100;		// Fläche übernehmen
		    Geopro.aktDicke = Geopro.vieleck[Vieleck.nummer].dicke;		// Dicke übernehmen
			Geopro.aktStrich = Geopro.vieleck[Vieleck.nummer].strich;		// Strich übernehmen
			Geopro.aktVoll = Geopro.vieleck[Vieleck.nummer].voll;		// voll übernehmen
			for (j=0;j<5;j++)
				Geopro.aktLayer[j] = Geopro.vieleck[Vieleck.nummer].layer[j];		// Layer übernehmen
			break;
			}
		Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Attribute.attributgraphik.repaint();			// Graphik zeichnen
	}
				


//////////////////////////////////////////
// Ebenenobjekte  //
////////////////////////////////////////// 


	void ebeneAnders(boolean alle) {
		// Same mode scheme for planes and plane figures, with area colour, thickness, stroke and
		// fill.
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitParameter=false;		
		boolean mitAnzeige=false;
		
        switch (Geopro.objektModus) {
	case 1:	Geopro.ebene[Ebene.nummer].name = eingabe();
	Bildtafel.eingabeLeeren();
	break;
    
    case 2: if (alle) {			// mit Alt-Taste: alle Ebenen
    	
	         for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;i++) {
		         Geopro.ebene[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
		          Geopro.ebene[i].dicke = Geopro.aktDicke;
		          Geopro.ebene[i].strich = Geopro.aktStrich;
		          Geopro.ebene[i].voll = Geopro.aktVoll;
		          if (layerAnders)
		          	for (j=0;j<5;j++) Geopro.ebene[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme 
	         }
	   		} 
	  		else {
				   Geopro.ebene[Ebene.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
				   Geopro.ebene[Ebene.nummer].dicke = Geopro.aktDicke;
			       Geopro.ebene[Ebene.nummer].strich = Geopro.aktStrich;
		  	       Geopro.ebene[Ebene.nummer].voll = Geopro.aktVoll;
			       if (layerAnders) for (j=0;j<5;j++) Geopro.ebene[Ebene.nummer].layer[j]=Geopro.aktLayer[j];
		 	}
	
			break;
	case 3: if (alle) {
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;i++) {
			Geopro.ebene[i].farbe = 0;			// alle Farben löschen
			Geopro.ebene[i].voll = 0;
			}
		} 
		else {
		Geopro.ebene[Ebene.nummer].farbe = 0;
		Geopro.ebene[Ebene.nummer].voll = 0;
		}
	break;
  
	case 4: f = umDef(Geopro.ebene[Ebene.nummer].farbe);	// Objekt umdefinieren
	Geopro.ebene[Ebene.nummer].farbe = f;
	if (f>=0) Geopro.ebene[Ebene.nummer].def = true;
	else Geopro.ebene[Ebene.nummer].def = false;
	break;

	case 5: if (alle)
    	for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;i++)
	 		for (j=0;j<5;j++) Geopro.ebene[i].layer[j]=Geopro.aktLayer[j];			// Layer
	  	else  for (j=0;j<5;j++) Geopro.ebene[Ebene.nummer].layer[j]=Geopro.aktLayer[j];			// Layer
	  	break;

	case 6:
			Attribute.markierungenEntfernen();
			// mit Enterdruecken: Attribute anzeigen
			Ebene.markiert = Ebene.nummer;
			name = Geopro.ebene[Ebene.nummer].name;
			if (name.equals("_")) name = "";
		    Attribute.nameEingabe.setText(name);
		    f = Math.abs(Geopro.ebene[Ebene.nummer].farbe)%100;
			if (f==0 || f==-20) Geopro.aktRand = 0;
			else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
		    Geopro.aktFlaeche = Math.abs(Geopro.ebene[Ebene.nummer].farbe)/100;		// Fläche übernehmen
		    Geopro.aktDicke = Geopro.ebene[Ebene.nummer].dicke;		// Dicke übernehmen
			Geopro.aktStrich = Geopro.ebene[Ebene.nummer].strich;		// Strich übernehmen
			Geopro.aktVoll = Geopro.ebene[Ebene.nummer].voll;			// voll übernehmen
			for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.ebene[Ebene.nummer].layer[j];				// Layer übernehmen
			Attribute.def.setSelected(Geopro.ebene[Ebene.nummer].def);		// sagen-anzeigen

			String lab = "";
			String txt = "";
			// 419 and 429 switch to analytic input with codes 4 and 5; 420 shows its radius
			// rounded with this panel's stellen field.
			if 	(Geopro.ebene[Ebene.nummer].typ==419) {
			    Geopro.analytModus = true;
				Geopro.objektLeiste.analytisch(4,Ebene.nummer);
			    	} else if 	(Geopro.ebene[Ebene.nummer].typ==429) {
				    Geopro.analytModus = true;
					Geopro.objektLeiste.analytisch(5,Ebene.nummer);
			    	} else if 	(Geopro.ebene[Ebene.nummer].typ==420) {
								  lab = "Radius = ";
								  txt = ""+Skalar.runde(Geopro.ebene[Ebene.nummer].radius,stellen);
								  mitParameter = true;
								  mitAnzeige = true;
				    	}
				Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,false,false,false);
				break;

	case 7:	f = Math.abs(Geopro.ebene[Ebene.nummer].farbe)%100;
					if (f==0 || f==-20) Geopro.aktRand = 0;
					else	Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
			   		 Geopro.aktFlaeche = Math.abs(Geopro.ebene[Ebene.nummer].farbe)/100;		// Fläche übernehmen
			    	 Geopro.aktDicke = Geopro.ebene[Ebene.nummer].dicke;		// Dicke übernehmen
					 Geopro.aktStrich = Geopro.ebene[Ebene.nummer].strich;		// Strich übernehmen
					 Geopro.aktVoll = Geopro.ebene[Ebene.nummer].voll;			// voll übernehmen
					 for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.ebene[Ebene.nummer].layer[j];		// Layer übernehmen
				break;
			}
  Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
  Geopro.konstruktion[Konstruktion.nummer].auffrischen();
  Attribute.attributgraphik.repaint();
  }

////////////////////////////////////////// 
// Koerperobjekte //
/////////////////////////////////////////// 


	void koerperAnders(boolean alle) {
		// Same mode scheme for solids.
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitParameter=false;		
		boolean mitAnzeige=false;
		
	switch (Geopro.objektModus)  {
	case 1: Geopro.koerper[Koerper.nummer].name = eingabe();		// Name
	Bildtafel.eingabeLeeren();
	break;

    
    case 2: if (alle)			// mit Alt-Taste: alle Koerper
    
	for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl;i++) {
	    Geopro.koerper[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;
	    Geopro.koerper[i].dicke = Geopro.aktDicke;
	    Geopro.koerper[i].strich = Geopro.aktStrich;
	    Geopro.koerper[i].voll = Geopro.aktVoll;
	    if (layerAnders)
	    	for (j=0;j<5;j++) Geopro.koerper[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
	 	  } 
	  else  
	       {
		   Geopro.koerper[Koerper.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
		   Geopro.koerper[Koerper.nummer].dicke = Geopro.aktDicke;
		   Geopro.koerper[Koerper.nummer].strich = Geopro.aktStrich;
		   Geopro.koerper[Koerper.nummer].voll = Geopro.aktVoll;
		   if (layerAnders)
			   for (j=0;j<5;j++) Geopro.koerper[Koerper.nummer].layer[j]=Geopro.aktLayer[j];
		  }

	
	break;
	case 3: if (alle) 
	for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl;i++) {
		Geopro.koerper[i].farbe = 0;			// alle Farben löschen
		Geopro.koerper[i].voll = 0;		// ohne voll
		} 
	 else 
		 {
		 Geopro.koerper[Koerper.nummer].farbe = 0;
		 Geopro.koerper[Koerper.nummer].voll = 0;		// ohne voll
		 }
	 break;
  
	case 4: f = umDef(Geopro.koerper[Koerper.nummer].farbe);	// Objekt umdefinieren
	Geopro.koerper[Koerper.nummer].farbe = f;
	if (f>=0) Geopro.koerper[Koerper.nummer].def = true;
	else Geopro.koerper[Koerper.nummer].def = false;
	break;
	case 5: if (alle)
    	for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl;i++)
	 		for (j=0;j<5;j++) Geopro.koerper[i].layer[j]=Geopro.aktLayer[j];			// Layer
	  	else for (j=0;j<5;j++) Geopro.koerper[Koerper.nummer].layer[j]=Geopro.aktLayer[j];			// Layer
	  	break;

	case 6:
			Attribute.markierungenEntfernen();
			// mit Enterdruecken: Attribute anzeigen
			Koerper.markiert = Koerper.nummer;
			name = Geopro.koerper[Koerper.nummer].name;
			if (name.equals("_")) name = "";
		    Attribute.nameEingabe.setText(name);
		    f = Math.abs(Geopro.koerper[Koerper.nummer].farbe)%100;
			if (f==0 || f==-20) Geopro.aktRand = 0;
			else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
		    Geopro.aktFlaeche = Math.abs(Geopro.koerper[Koerper.nummer].farbe)/100;		// Fläche übernehmen
		    Geopro.aktDicke = Geopro.koerper[Koerper.nummer].dicke;		// Dicke übernehmen
			Geopro.aktStrich = Geopro.koerper[Koerper.nummer].strich;		// Strich übernehmen
			Geopro.aktVoll = Geopro.koerper[Koerper.nummer].voll;			// voll übernehmen
			for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.koerper[Koerper.nummer].layer[j];				// Layer übernehmen
			Attribute.def.setSelected(Geopro.koerper[Koerper.nummer].def);		// sagen-anzeigen

			String lab = "";
			String txt = "";
			// 500 shows a single edge term, 501 three edge terms joined by commas, and 508 to 512
			// share the half-size term.
			switch (Geopro.koerper[Koerper.nummer].typ) {
				case 500: lab = "Seite =";
									txt = Geopro.koerper[Koerper.nummer].seite;
									mitParameter = true;
									mitAnzeige = true;
				                    break;
								case 501:  lab = "Seiten = ";
									txt = Geopro.koerper[Koerper.nummer].xSeite+","+Geopro.koerper[Koerper.nummer].ySeite+","+Geopro.koerper[Koerper.nummer].zSeite;
									mitParameter = true;
									mitAnzeige = true;
									break;
								case 508:
								case 509:
								case 510:
								case 511:
								case 512:
			        				  lab = "Halbmesser = ";
									  txt = Geopro.koerper[Koerper.nummer].halb;
									  mitParameter = true;
									  mitAnzeige = true;
			                          break;
			 
			}
			Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,false,false,false);
			break;

	case 7:	f = Math.abs(Geopro.koerper[Koerper.nummer].farbe)%100;
					if (f==0 || f==-20) Geopro.aktRand = 0;
					else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
				    Geopro.aktFlaeche = Math.abs(Geopro.koerper[Koerper.nummer].farbe)/100;		// Fläche übernehmen
				    Geopro.aktDicke = Geopro.koerper[Koerper.nummer].dicke;		// Dicke übernehmen
					Geopro.aktStrich = Geopro.koerper[Koerper.nummer].strich;		// Strich übernehmen
					Geopro.aktVoll = Geopro.koerper[Koerper.nummer].voll;			// voll übernehmen
					for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.koerper[Koerper.nummer].layer[j];		// Layer übernehmen
					break;
			}  
  Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
  Geopro.konstruktion[Konstruktion.nummer].auffrischen();
  Attribute.attributgraphik.repaint();
  }


// --- Messobjekte ---


	void massAnders(boolean alle) {
		// Mode scheme for measures, which store colour, fill and layers but no thickness or
		// stroke; a one-character name can double as a calculator variable.
		char c;
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitParameter=false;		
		boolean mitAnzeige=false;
		

		switch (Geopro.objektModus)	 {
		// If the old name is one character matching a character of Geopro.varterm within the first
		// varzahl, that variable's value is reset to Geopro.undef and its term emptied before the
		// rename; neueWerte then runs on the measure.
		case 1:String altName = Geopro.mass[Messen.nummer].name;	// Name vor Änderung
	    		if (altName.length()==1) {										// nur 1 Zeichen
	     	 		c=altName.charAt(0);
		  		for (i=0;i<Geopro.varzahl;i++)
		   			if (c==Geopro.varterm.charAt(i)) {										// Variablenname
					    Geopro.wert[i] = Geopro.undef;										// Wert löschen
					    Geopro.term[i] = "";
				        }
		 	 }
		 	Geopro.mass[Messen.nummer].name = eingabe();		// neuer Name
		 	Geopro.mass[Messen.nummer].neueWerte();
			Bildtafel.eingabeLeeren();
			break;


		case 2: if (alle)			// mit Alt-Taste: alle Messungen
			    for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].messZahl;i++) {
					Geopro.mass[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
					Geopro.mass[i].voll = Geopro.aktVoll;
					if (layerAnders)
				  		for (j=0;j<5;j++) Geopro.mass[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
				} else {
					Geopro.mass[Messen.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
					Geopro.mass[Messen.nummer].voll = Geopro.aktVoll;
					if (layerAnders) for (j=0;j<5;j++) Geopro.mass[Messen.nummer].layer[j]=Geopro.aktLayer[j];
				}
			break;
		case 3: if (alle) 
				for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].messZahl;i++) {
					Geopro.mass[i].farbe = 0;			// alle Farben löschen
					Geopro.mass[i].voll = 0;		// ohne voll
				} else {
			Geopro.mass[Messen.nummer].farbe = 0;
			Geopro.mass[Messen.nummer].voll = 0;
			}
			break;
	  	case 4: f = umDef(Geopro.mass[Messen.nummer].farbe);	// Objekt umdefinieren
    	Geopro.mass[Messen.nummer].farbe = f;
    	if (f>=0) Geopro.mass[Messen.nummer].def = true;
    	else Geopro.mass[Messen.nummer].def = false;
    	break;
		case 5: if (alle)
	    	    for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].messZahl;i++)
				   	for (j=0;j<5;j++) Geopro.mass[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		  	    else  for (j=0;j<5;j++) Geopro.mass[Messen.nummer].layer[j]=Geopro.aktLayer[j];
		  	    break;
	
		case 6: // mit Enterdruecken: Attribute anzeigen			 
		    // Mode 6 turns the variable display back on after the call at entry turned it off.
		    Objektleiste.variableZeigen(true);
			Attribute.markierungenEntfernen();
			Messen.markiert = Messen.nummer;
			// Variable clearing runs here too, even though mode 6 does not rename the measure.
			altName = Geopro.mass[Messen.nummer].name;	// Name vor Änderung
			if (altName.length()==1) {										// nur 1 Zeichen
				c=altName.charAt(0);
				for (i=0;i<Geopro.varzahl;i++)
					if (c==Geopro.varterm.charAt(i)) {										// Variablenname
						Geopro.wert[i] = Geopro.undef;										// Wert löschen
						Geopro.term[i] = "";
						}
			}
			name = Geopro.mass[Messen.nummer].name;
			if (name.equals("_")) name = "";
			Geopro.mass[Messen.nummer].neueWerte();
		    Attribute.nameEingabe.setText(name);
			Attribute.def.setSelected(Geopro.mass[Messen.nummer].def);		// sagen-anzeigen

			f = Math.abs(Geopro.mass[Messen.nummer].farbe%100);
			if (f==0 || f==-20) Geopro.aktRand = 0;
			else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
		    Geopro.aktFlaeche = Math.abs(Geopro.mass[Messen.nummer].farbe)/100;		// Fläche übernehmen
			Geopro.aktVoll = Geopro.mass[Messen.nummer].voll;			// voll übernehmen
			for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.mass[Messen.nummer].layer[j];				// Layer übernehmen
			
			String lab = "";
			String txt ="";
			// schrift packs two flags: tens digit 1 means a frame, units digit 1 math text; e.g.
			// 11 sets both.
			Attribute.rand.setSelected(Geopro.mass[Messen.nummer].schrift/10 == 1);
			Geopro.operationsLeiste.para(lab, txt, true,mitParameter,mitAnzeige,false,false,false,false,true);
			break;
	
		case 7: f = Math.abs(Geopro.mass[Messen.nummer].farbe%100);
				if (f==0 || f==-20) Geopro.aktRand = 0;
				else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
				Geopro.aktFlaeche = Math.abs(Geopro.mass[Messen.nummer].farbe)/100;		// Fläche übernehmen
				Geopro.aktVoll = Geopro.mass[Messen.nummer].voll;		// voll übernehmen
			    Attribute.rand.setSelected(Geopro.mass[Messen.nummer].schrift/10 == 1);
			    for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.mass[Messen.nummer].layer[j];				// Layer übernehmen
				break;
			}
  Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
  Geopro.konstruktion[Konstruktion.nummer].auffrischen();
  Attribute.attributgraphik.repaint();
}



// --- Abbildobjekte ---


	void abbildAnders(boolean alle) {
		// Mode scheme for mappings, which have an edge colour but no area or fill.
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitParameter=false;		
		boolean mitAnzeige=false;
		
		switch (Geopro.objektModus)	 {
        case 1: Geopro.abbild[Abbild.nummer].name = eingabe();		// Name
		Bildtafel.eingabeLeeren();
		break;
		
		case 2: 
				// Mode 2 recolours only the selected mapping, with the edge colour alone and no
				// area part; alle is not read here.
				Geopro.abbild[Abbild.nummer].farbe = Geopro.aktRand;			// Farbe übernehmen
				 if (layerAnders)
					 for (j=0;j<5;j++) Geopro.abbild[Abbild.nummer].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
				break;
		case 3: if (alle) 
				for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl;i++)				// alle Abbilder
					Geopro.abbild[i].farbe = 0;
				else Geopro.abbild[Abbild.nummer].farbe = 0;
				break;
	 	case 4: f = umDef(Geopro.abbild[Abbild.nummer].farbe);	// Objekt umdefinieren
    	Geopro.abbild[Abbild.nummer].farbe = f;
    	if (f>=0) Geopro.abbild[Abbild.nummer].def = true;
    	else Geopro.abbild[Abbild.nummer].def = false;
    	break;
		case 5: if (alle)
	    	    for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl;i++)
				 	for (j=0;j<5;j++) Geopro.abbild[i].layer[j]=Geopro.aktLayer[j];
		  	    else for (j=0;j<5;j++) Geopro.abbild[Abbild.nummer].layer[j]=Geopro.aktLayer[j];
		  	    break;

		case 6: // mit Enterdruecken: Attribute anzeigen			 
			Attribute.markierungenEntfernen();
		 	Abbild.markiert = Abbild.nummer;
			name = Geopro.abbild[Abbild.nummer].name;
			if (name.equals("_")) name ="";
		    Attribute.nameEingabe.setText(name);
			f = Math.abs(Geopro.abbild[Abbild.nummer].farbe%100);
			if (f==0 || f==-20) Geopro.aktRand = 0;
			else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
			// Mappings have no area, so area and fill of the current attributes are reset.
			Geopro.aktFlaeche = 0;
			Geopro.aktVoll = 0;
			for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.abbild[Abbild.nummer].layer[j];				// Layer übernehmen
			Attribute.def.setSelected(Geopro.abbild[Abbild.nummer].def);		// sagen-anzeigen

			String lab = "";
			String txt = "";
			  // 705 shows the factor term and 701 the angle term. 719 fills the 3x2 grid with
			  // matrix rows u and v and the vector vekt, and 720 shows the w(z) term; other types
			  // get an empty field.
			  if (Geopro.abbild[Abbild.nummer].typ== 705) {
				lab = "Faktor = ";
				mitParameter = true;
				mitAnzeige = true;
				txt = ""+Geopro.abbild[Abbild.nummer].streckTerm;
				Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,false,false,false);
			} else if  (Geopro.abbild[Abbild.nummer].typ== 701) {
				lab = "Winkel = ";
				mitParameter = true;
				mitAnzeige = true;
				txt = ""+Geopro.abbild[Abbild.nummer].winkTerm;
				Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,false,false,false);
			} else if  (Geopro.abbild[Abbild.nummer].typ== 719) {
				// The 3x2 grid is cleared first, then every cell is refilled rounded to
				// Geopro.stellen.
				for (i=1;i<=3;i++) // Werte löschen
					for (j=1;j<=2;j++)
						Attribute.mat[i][j].setText("");
				Attribute.mat[1][1].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.u.x,  Geopro.stellen));
				Attribute.mat[1][2].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.u.y,  Geopro.stellen));
				Attribute.mat[2][1].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.v.x,  Geopro.stellen));
				Attribute.mat[2][2].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].matr.v.y,  Geopro.stellen));
				Attribute.mat[3][1].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].vekt.x,    Geopro.stellen));
				Attribute.mat[3][2].setText(Skalar.runde(Geopro.abbild[Abbild.nummer].vekt.y,    Geopro.stellen));
				Geopro.operationsLeiste.para("Matrix, Vektor:","",true,false,0);				
			} else if  (Geopro.abbild[Abbild.nummer].typ== 720) {
				Geopro.operationsLeiste.para("w(z) =",Geopro.abbild[Abbild.nummer].wTerm,true,true,false);
			} else Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,false,false,false);
		
			break;

	case 7:	f = Math.abs(Geopro.abbild[Abbild.nummer].farbe%100);
				if (f==0 || f==-20) Geopro.aktRand = 0;
				else Geopro.aktRand  = Math.abs(f);			// Randfarbe übernehmen
				Geopro.aktFlaeche = 0;
				Geopro.aktVoll = 0;
				for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.abbild[Abbild.nummer].layer[j];		// Layer übernehmen
				break;
		}
 
  Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
  Geopro.konstruktion[Konstruktion.nummer].auffrischen();
  Attribute.attributgraphik.repaint();
  }

// --- Markenobjekte ---

	void markeAnders(boolean alle) {
		// Mode scheme for labels, which add an angle style and text flags.
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitParameter=false;		
		boolean mitAnzeige=false;		// Rechner anzeigen
		boolean mitMathtext = false;				// Mathe-Text
		boolean mitRand = false;		// mit Randlinie

		switch (Geopro.objektModus) {
	
		// For labels the text takes the place of the name.
		case 1: Geopro.marke[Marke.nummer].text = eingabe();		// Name
				Bildtafel.eingabeLeeren();
				break;
	
		case 2:	if (alle)			// mit Alt-Taste: alle Marken
					for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;i++) {
						Geopro.marke[i].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
						Geopro.marke[i].dicke = Geopro.aktDicke;
						Geopro.marke[i].voll = Geopro.aktVoll;
						// art stores the angle style and is copied from Geopro.aktWinkel.
						Geopro.marke[i].art = Geopro.aktWinkel;
										if (layerAnders)
											for (j=0;j<5;j++) Geopro.marke[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
									}
				else {
					Geopro.marke[Marke.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
					Geopro.marke[Marke.nummer].dicke = Geopro.aktDicke;
					Geopro.marke[Marke.nummer].voll = Geopro.aktVoll;
					Geopro.marke[Marke.nummer].art = Geopro.aktWinkel;
							if (layerAnders) for (j=0;j<5;j++) Geopro.marke[Marke.nummer].layer[j]=Geopro.aktLayer[j];
				}
				break;
		case 3:
				if (alle) {
						for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;i++) {			// alle Marken
							Geopro.marke[i].farbe = 0;
							Geopro.marke[i].voll = 0;		// ohne voll
			}
				 } else {
					Geopro.marke[Marke.nummer].farbe = 0;			// Farbe loeschen
					Geopro.marke[Marke.nummer].voll = 0;		// ohne voll
				}
				break;
			case 4: f = umDef(Geopro.marke[Marke.nummer].farbe);	// Objekt umdefinieren
				Geopro.marke[Marke.nummer].farbe = f;
				if (f>=0) Geopro.marke[Marke.nummer].def = true;
				else Geopro.marke[Marke.nummer].def = false;
				break;
		case 5: if (alle)
				for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;i++)
					for (j=0;j<5;j++) Geopro.marke[i].layer[j]=Geopro.aktLayer[j];
			  	else for (j=0;j<5;j++) Geopro.marke[Marke.nummer].layer[j]=Geopro.aktLayer[j];
			    break;
	
		case 6: 
				Attribute.markierungenEntfernen();
			// mit Enterdruecken: Attribute anzeigen
				Marke.markiert = Marke.nummer;
				name = Geopro.marke[Marke.nummer].text;
				if (name.equals("_")) name = "";
				Attribute.nameEingabe.setText(name);
				f = Math.abs(Geopro.marke[Marke.nummer].farbe)%100;
				if (f==0 || f==-20) Geopro.aktRand = 0;
				else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
				Geopro.aktFlaeche = Math.abs(Geopro.marke[Marke.nummer].farbe)/100;		// Fläche übernehmen
				Geopro.aktDicke = Geopro.marke[Marke.nummer].dicke;		// Dicke übernehmen
				Geopro.aktVoll = Geopro.marke[Marke.nummer].voll;		// voll übernehmen
				Geopro.aktWinkel = Geopro.marke[Marke.nummer].art;		// Winkelart übernehmen
				for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.marke[Marke.nummer].layer[j];				// Layer übernehmen
				Attribute.def.setSelected(Geopro.marke[Marke.nummer].def);		// sagen-anzeigen

				String lab = "";
				String txt = "";
				// 806 shows its radius; types up to 803 and type 807 are text labels, which
				// relabel the name field as "Text:" and load the math and frame checkboxes.
				if (Geopro.marke[Marke.nummer].typ==806) {				// Radiuslänge
			   					  lab = "Radius = ";
								  txt = ""+Skalar.runde(Geopro.marke[Marke.nummer].rad,stellen);
								  mitParameter = true;
								  mitAnzeige = true;
				    	} else if (Geopro.marke[Marke.nummer].typ<=803 || Geopro.marke[Marke.nummer].typ==807) {	// Zahlenwert oder Text
					  mitMathtext = true;
					  	mitRand = true;
					   Attribute.nameLabel.setText("Text:");
					   Attribute.math.setSelected(Geopro.marke[Marke.nummer].schrift%10 == 1); 
					   Attribute.rand.setSelected(Geopro.marke[Marke.nummer].schrift/10 == 1);
					}
				Geopro.operationsLeiste.para(lab,txt,true,mitParameter,mitAnzeige,false,false,false,mitMathtext,mitRand);
				break;

		case 7: f = Math.abs(Geopro.marke[Marke.nummer].farbe)%100;
				if (f==0 || f==-20) Geopro.aktRand = 0;
				else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
				Geopro.aktFlaeche = Math.abs(Geopro.marke[Marke.nummer].farbe)/100;		// Fläche übernehmen
				Geopro.aktDicke = Geopro.marke[Marke.nummer].dicke;		// Dicke übernehmen
				Geopro.aktVoll = Geopro.marke[Marke.nummer].voll;			// voll übernehmen
				Geopro.aktWinkel = Geopro.marke[Marke.nummer].art;
				Attribute.math.setSelected(Geopro.marke[Marke.nummer].schrift%10 == 1);
				Attribute.rand.setSelected(Geopro.marke[Marke.nummer].schrift/10 == 1);
				for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.marke[Marke.nummer].layer[j];				// Layer übernehmen
				break;
			}
  Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
  Geopro.konstruktion[Konstruktion.nummer].auffrischen();
  Attribute.attributgraphik.repaint();
  }

// --- Ortslinienobjekte ---


	void ortslinieAnders(boolean alle) {
		// Mode scheme for loci; the calculator display is never switched on here.
		int f,i,j;
		Objektleiste.variableZeigen(false);		
		boolean mitParameter=false;		
		boolean mitAnzeige=false;		// Rechner anzeigen

		switch (Geopro.objektModus) {
	
		case 1: Geopro.ortslinie[Ortslinie.nummer].name = eingabe();		// Name
		Bildtafel.eingabeLeeren();
		break;

		// Mode 2 affects only the selected locus and also copies point count and step width.
		case 2: Geopro.ortslinie[Ortslinie.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
		    	Geopro.ortslinie[Ortslinie.nummer].dicke = Geopro.aktDicke;
		    	Geopro.ortslinie[Ortslinie.nummer].strich = Geopro.aktStrich;
		    	Geopro.ortslinie[Ortslinie.nummer].voll = Geopro.aktVoll;
				Geopro.ortslinie[Ortslinie.nummer].anzahl = Geopro.aktAnzahl;
				Geopro.ortslinie[Ortslinie.nummer].schrittweite = Geopro.aktWeite;
				if (layerAnders)
					 for (j=0;j<5;j++) Geopro.ortslinie[Ortslinie.nummer].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		 		break;

		case 3:  if (alle)
					for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;i++)
						{ Geopro.ortslinie[i].farbe = 0;
							Geopro.ortslinie[i].voll = 0; }
	  	    	else {
					Geopro.ortslinie[Ortslinie.nummer].farbe = 0;
		 			Geopro.ortslinie[Ortslinie.nummer].voll = 0;
		  		     }
				break;
		case 4: f = umDef(Geopro.ortslinie[Ortslinie.nummer].farbe);	// Objekt umdefinieren
				Geopro.ortslinie[Ortslinie.nummer].farbe = f;
				if (f>=0) Geopro.ortslinie[Ortslinie.nummer].def = true;
				else Geopro.ortslinie[Ortslinie.nummer].def = false;
				break;
		case 5: if (alle)
	    	    for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;i++)
					for (j=0;j<5;j++) Geopro.ortslinie[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		  	    else for (j=0;j<5;j++) Geopro.ortslinie[Ortslinie.nummer].layer[j]=Geopro.aktLayer[j];
		  	    break;
	
		case 6: 
				Attribute.markierungenEntfernen();
			// mit Enterdruecken: Attribute anzeigen
				Ortslinie.markiert = Ortslinie.nummer;
			    name = Geopro.ortslinie[Ortslinie.nummer].name;
				if (name.equals("_")) name = "";
		 	    Attribute.nameEingabe.setText(name);
		 	    f = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe)%100;
				if (f==0 || f==-20) Geopro.aktRand = 0;
				else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
			    Geopro.aktFlaeche = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe)/100;		// Fläche übernehmen
			    Geopro.aktDicke = Geopro.ortslinie[Ortslinie.nummer].dicke;		// Dicke übernehmen
				Geopro.aktStrich = Geopro.ortslinie[Ortslinie.nummer].strich;		// Strich übernehmen
				Geopro.aktVoll = Geopro.ortslinie[Ortslinie.nummer].voll;		// voll übernehmen
				Geopro.aktFein = Geopro.ortslinie[Ortslinie.nummer].fein;		// Feinheit übernehmen
				for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.ortslinie[Ortslinie.nummer].layer[j];				// Layer übernehmen
				// Types 901 to 903 have no fill, so area and fill load as 0.
				if (Geopro.ortslinie[Ortslinie.nummer].typ>900 && Geopro.ortslinie[Ortslinie.nummer].typ<904) {
					Geopro.aktFlaeche=0;										// Typen 901 bis 903 ohne Fuellung
					Geopro.aktVoll=0;
					}
				Attribute.def.setSelected(Geopro.ortslinie[Ortslinie.nummer].def);		// sagen-anzeigen

				int typ =	Geopro.ortslinie[Ortslinie.nummer].typ;
				String lab = "";
				String txt = "";
				// 901 shows the point count, 900 a graph y(x) with its interval, and 902 and 903 a
				// parametric form with two or three coordinate terms by dimension; for 900, 902
				// and 903 aktFein comes from Attribute.schrittIndex(schrittweite).
				if (typ==901) {
					lab = "Anzahl =";
					mitParameter = true;
					txt = ""+Geopro.ortslinie[Ortslinie.nummer].anzahl;			// Term übergeben
				} else if (typ==900) {			// Kurve y=f(x)
					lab = "y(x) ; x\u2081,x\u2082";							// Label setzen
					mitParameter = true;
					String ys = Geopro.ortslinie[Ortslinie.nummer].fTerm;
					String as = Geopro.ortslinie[Ortslinie.nummer].von;
					String bs = Geopro.ortslinie[Ortslinie.nummer].bis;
					txt = ys+" ; "+as+","+bs;			// Term übergeben
					int sch = Attribute.schrittIndex(Geopro.ortslinie[Ortslinie.nummer].schrittweite);
				     		Geopro.aktFein = sch;	// schrittweitenfeinheit
				} else if (typ==902 || typ==903) {
					if (Geopro.dimension==2)
					{
						lab = "x(t),y(t) ; t\u2081,t\u2082";
						mitParameter = true;
						String xs = Geopro.ortslinie[Ortslinie.nummer].xTerm;
						String ys = Geopro.ortslinie[Ortslinie.nummer].yTerm;
						String as = Geopro.ortslinie[Ortslinie.nummer].von;
						String bs = Geopro.ortslinie[Ortslinie.nummer].bis;
						txt = xs+","+ys+" ; "+as+","+bs;			// Term übergeben
				}
					else
					{
						lab = "x(t),y(t),z(t) ; t\u2081,t\u2082";
						mitParameter = true;
						String xs = Geopro.ortslinie[Ortslinie.nummer].xTerm;
						String ys = Geopro.ortslinie[Ortslinie.nummer].yTerm;
						String zs = Geopro.ortslinie[Ortslinie.nummer].zTerm;
						String as = Geopro.ortslinie[Ortslinie.nummer].von;
						String bs = Geopro.ortslinie[Ortslinie.nummer].bis;
						txt = xs+","+ys+","+zs+" ; "+as+","+bs;			// Term übergeben
				}
					int sch = Attribute.schrittIndex(Geopro.ortslinie[Ortslinie.nummer].schrittweite);
			     		Geopro.aktFein = sch;		// schrittweitenfeinheit
					} else if (typ==904 || typ==905  || typ==912) {
						mitAnzeige = false; // mathematischer Ort
						
						// Maps point count to a fineness index: 100 gives 0, 200 gives 1, 500
						// gives 2, 1000 gives 3; any other count falls back to 2.
						switch(Geopro.ortslinie[Ortslinie.nummer].anzahl) {		// Anzahl für Feinheit
						case 100 : Geopro.aktFein = 0; break;
						case 200 : Geopro.aktFein = 1; break;
						case 500 : Geopro.aktFein = 2; break;
						case 1000 : Geopro.aktFein = 3; break;
						default : Geopro.aktFein = 2; break;
						}
				     	Attribute.feinWerte(Geopro.aktFein);
			}
			// Passes the sixth flag as true for every locus type.
			Geopro.operationsLeiste.para(lab, txt, true,mitParameter,mitAnzeige,true,false,false,false,false);			
			break;

		case 7: f = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe)%100;
					if (f==0 || f==-20) Geopro.aktRand = 0;
					else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
			    	Geopro.aktFlaeche = Math.abs(Geopro.ortslinie[Ortslinie.nummer].farbe)/100;		// Fläche übernehmen
			    	Geopro.aktDicke = Geopro.ortslinie[Ortslinie.nummer].dicke;		// Dicke übernehmen
					Geopro.aktStrich = Geopro.ortslinie[Ortslinie.nummer].strich;		// Strich übernehmen
					Geopro.aktVoll = Geopro.ortslinie[Ortslinie.nummer].voll;		// voll übernehmen
					Geopro.aktFein = Geopro.ortslinie[Ortslinie.nummer].fein;		// Feinheit übernehmen
					for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.ortslinie[Ortslinie.nummer].layer[j];		// Layer übernehmen
					break;
			}
		Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Attribute.attributgraphik.repaint();
	}
	

// --- Gebiet  ---


	void gebietAnders(boolean alle) {
		// Mode scheme for areas; the calculator display stays off.
		int f,i,j;
		Objektleiste.variableZeigen(false);
		boolean mitAnzeige=false;		// Rechner anzeigen

		switch (Geopro.objektModus) {
	
		case 1: Geopro.gebiet[Gebiet.nummer].name = eingabe();		// Name
		Bildtafel.eingabeLeeren();
		break;

		case 2: Geopro.gebiet[Gebiet.nummer].farbe = 100 * Geopro.aktFlaeche + Geopro.aktRand;			// Randfarbe neu
		Geopro.gebiet[Gebiet.nummer].dicke = Geopro.aktDicke;
		Geopro.gebiet[Gebiet.nummer].strich = Geopro.aktStrich;
		Geopro.gebiet[Gebiet.nummer].voll = Geopro.aktVoll;
		if (layerAnders)
			for (j=0;j<5;j++) Geopro.gebiet[Gebiet.nummer].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
		break;

		case 3:  if (alle) 
				for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].gebietZahl;i++) {
					Geopro.gebiet[i].farbe = 0; 			// alle Farben löschen
					Geopro.gebiet[i].voll = 0;		// ohne voll
					}
				else  {
				Geopro.gebiet[Gebiet.nummer].farbe = 0;
				Geopro.gebiet[Gebiet.nummer].voll = 0;		// ohne voll
				}
		break;
		case 4: f = umDef(Geopro.gebiet[Gebiet.nummer].farbe);	// Objekt umdefinieren
		Geopro.gebiet[Gebiet.nummer].farbe = f;
		if (f>=0) Geopro.gebiet[Gebiet.nummer].def = true;
		else Geopro.gebiet[Gebiet.nummer].def = false;
		break;
		case 5: if (alle)
			for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].gebietZahl;i++)
				for (j=0;j<5;j++) Geopro.gebiet[i].layer[j]=Geopro.aktLayer[j];			// Layeruebernahme
			else for (j=0;j<5;j++) Geopro.gebiet[Gebiet.nummer].layer[j]=Geopro.aktLayer[j];
		break;

		case 6:			// mit Enterdruecken: Attribute anzeigen
			Attribute.markierungenEntfernen();
			Gebiet.markiert = Gebiet.nummer;
		    name = Geopro.gebiet[Gebiet.nummer].name;
			if (name.equals("_")) name = "";
			Attribute.nameEingabe.setText(name);
		 	f = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe)%100;
			if (f==0 || f==-20) Geopro.aktRand = 0;
			else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
		 	Geopro.aktFlaeche = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe)/100;		// Fläche übernehmen
		 	Geopro.aktDicke = Geopro.gebiet[Gebiet.nummer].dicke;		// Dicke übernehmen
			Geopro.aktStrich = Geopro.gebiet[Gebiet.nummer].strich;		// Strich übernehmen
			Geopro.aktVoll = Geopro.gebiet[Gebiet.nummer].voll;		// voll übernehmen
			for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.gebiet[Gebiet.nummer].layer[j];				// Layer übernehmen

			Attribute.def.setSelected(Geopro.gebiet[Gebiet.nummer].def);		// sagen-anzeigen
			// Areas show an operation chooser, selected by the seventh flag, instead of a
			// parameter field.
			String lab = "Operation:";
			Geopro.operationsLeiste.para(lab, "", true,false,false,false,true,false,false,false);
			break;
	
		case 7: f = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe)%100;
					if (f==0 || f==-20) Geopro.aktRand = 0;
					else Geopro.aktRand = Math.abs(f);			// Randfarbe übernehmen
			    	Geopro.aktFlaeche = Math.abs(Geopro.gebiet[Gebiet.nummer].farbe)/100;		// Fläche übernehmen
			    	Geopro.aktDicke = Geopro.gebiet[Gebiet.nummer].dicke;		// Dicke übernehmen
					Geopro.aktStrich = Geopro.gebiet[Gebiet.nummer].strich;		// Strich übernehmen
					Geopro.aktVoll = Geopro.gebiet[Gebiet.nummer].voll;		// voll übernehmen
					for (j=0;j<5;j++) Geopro.aktLayer[j] = Geopro.gebiet[Gebiet.nummer].layer[j];		// Layer übernehmen
					break;
			}
		Attribute.zeig.setSelected(mitAnzeige);			// anzeigen-Button definieren	
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Attribute.attributgraphik.repaint();
		}

	// --- Allgemein ---
	
	void alleBleistift() {
		// Sets colour 0 on every object of every kind, leaving fill and def untouched, then
		// refreshes once.
		int i;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;i++) 
		    Geopro.punkt[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl;i++) 
			Geopro.gerade[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;i++) 
			Geopro.vieleck[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;i++) 
			Geopro.ebene[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl;i++) 
			Geopro.koerper[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].messZahl;i++) 
			Geopro.mass[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl;i++) 
			Geopro.abbild[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;i++) 
			Geopro.marke[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;i++) 
			Geopro.ortslinie[i].farbe = 0;
		for (i=0;i<Geopro.konstruktion[Konstruktion.nummer].gebietZahl;i++) 
			Geopro.gebiet[i].farbe = 0;
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
	}

	/**
	 * Acts on the first kind with nummer set, in the order point, line, polygon, plane, solid,
	 * measure, mapping, label, locus, area. If that kind waits for operands, the object goes into
	 * its catch list. Otherwise an edit mode runs the kind's editor with alt as all, and shift
	 * without a mode looks up points, lines and polygons on the plan board. ausfuehren runs last
	 * in every case.
	 */
	void klicken(int nr,boolean shift,boolean alt,boolean rechteMaus) {
		boolean neu=true;
		// Marks the next parameter entry as a new start for the operation bar.
		Geopro.operationsLeiste.anfang = true;	// für para
		// Right click always opens the attribute view, mode 6.
		if (rechteMaus) Geopro.objektModus = 6;				// Rechte Maustaste
		if (Punkt.nummer>=0) {
			if (Punkt.fangzahl>0)	{			// Objekte verbinden
				// When neuerPunkt returns false the click only beeps and nothing is stored.
				neu = Punkt.neuerPunkt(Punkt.nummer);
				if (neu) {
					// The list fills from the top down, stored at index fangzahl before the
					// decrement; with 2 outstanding the first goes to 2, the next to 1, and
					// reaching 0 lets ausfuehren run.
					Punkt.fangliste[Punkt.fangzahl] = Punkt.nummer;
				    Geopro.punkt[Punkt.nummer].gefangen = true;
				    Punkt.fangzahl--;
				}
				else Geopro.beep();
			} 
			else  if (Geopro.objektModus>0) punktAnders(alt);
							 else if (shift) {
							 							Geopro.plantafel.suchen(1,Punkt.nummer);
								 Geopro.plantafel.aktuell();
							 					}
		}
	else if (Gerade.nummer>=0) {				
					if (Gerade.fangzahl>0)	{			// Objekte verbinden
						neu = Gerade.neueGerade(Gerade.nummer);
						if (neu) {
							Gerade.fangliste[Gerade.fangzahl] = Gerade.nummer;
							Geopro.gerade[Gerade.nummer].gefangen = true;
							Gerade.fangzahl--;
						}
						else Geopro.beep();
					} else  if (Geopro.objektModus>0) geradeAnders(alt);
									 else 	if (shift) {
									 							Geopro.plantafel.suchen(2,Gerade.nummer);
										 Geopro.plantafel.aktuell();
									 					}
			}
	else if (Vieleck.nummer>=0) {
						if (Vieleck.fangzahl>0)	{			// Objekte verbinden
							neu = Vieleck.neuesVieleck(Vieleck.nummer);
							if (neu) {
								Vieleck.fangliste[Vieleck.fangzahl] = Vieleck.nummer;
								Geopro.vieleck[Vieleck.nummer].gefangen = true;
								Vieleck.fangzahl--;
							}
							else Geopro.beep();
						} else  if (Geopro.objektModus>0) vieleckAnders(alt);
							else if (shift) {
								Geopro.plantafel.suchen(3,Vieleck.nummer);
								Geopro.plantafel.aktuell();
							}
				}
	else if (Ebene.nummer>=0) {
						if (Ebene.fangzahl>0)	{			// Objekte verbinden
							neu = Ebene.neueEbene(Ebene.nummer);
							if (neu) {
								Ebene.fangliste[Ebene.fangzahl] = Ebene.nummer;
								Geopro.ebene[Ebene.nummer].gefangen = true;
								Ebene.fangzahl--;
							}
							else Geopro.beep();
						} else  if (Geopro.objektModus>0) ebeneAnders(alt);
				}
	else if (Koerper.nummer>=0) {
						if (Koerper.fangzahl>0)	{			// Objekte verbinden
							neu = Koerper.neuerKoerper(Koerper.nummer);
							if (neu) {
								Koerper.fangliste[Koerper.fangzahl] = Koerper.nummer;
								Geopro.koerper[Koerper.nummer].gefangen = true;
								Koerper.fangzahl--;
							}
							else Geopro.beep();
						} else  if (Geopro.objektModus>0) koerperAnders(alt);
				}
				else if (Messen.nummer>=0) {
				// Measures, labels, loci and areas are stored without a check; measures, loci and
				// areas are also not flagged gefangen.
				if (Messen.fangzahl>0)	{			// Objekte verbinden
				Messen.fangliste[Messen.fangzahl] = Messen.nummer;
				Messen.fangzahl--;
							} 
				else  if (Geopro.objektModus>0) {
					massAnders(alt);
					}
				}
	else if (Abbild.nummer>=0) {
				if (Abbild.fangzahl>0)	{			// Objekte verbinden
					neu = Abbild.neuesAbbild(Abbild.nummer);
					if (neu) {
						Abbild.fangliste[Abbild.fangzahl] = Abbild.nummer;
		                Geopro.abbild[Abbild.nummer].gefangen = true;
		                Abbild.fangzahl--;
					}
					else Geopro.beep();
				} else  if (Geopro.objektModus>0) abbildAnders(alt);
				}
	else if (Marke.nummer>=0) {
				if (Marke.fangzahl>0)	{			// Objekte verbinden
					Marke.fangliste[Marke.fangzahl] = Marke.nummer;
		            Geopro.marke[Marke.nummer].gefangen = true;
		            Marke.fangzahl--;
				}
				else if (Geopro.objektModus>0) markeAnders(alt);
				}
	else if (Ortslinie.nummer>=0) {
				if (Ortslinie.fangzahl>0)	{
					Ortslinie.fangliste[Ortslinie.fangzahl] = Ortslinie.nummer;
		            Ortslinie.fangzahl--;
				} else if (Geopro.objektModus>0) ortslinieAnders(alt);
				}
	else if (Gebiet.nummer>=0) {
				if (Gebiet.fangzahl>0)	{
					Gebiet.fangliste[Gebiet.fangzahl] = Gebiet.nummer;
					Gebiet.fangzahl--;
					} else if (Geopro.objektModus>0) gebietAnders(alt); 
			}
				ausfuehren(shift,alt);
	}
			
// --- Maus ---


	public void mouseClicked(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Leaving the panel removes the hover and clears every hovered object.
	 */
	public void mouseExited(MouseEvent e) {
		zeile=-1;			// keine Zeile
		neuFangen();
		}

	public void mouseMoved(MouseEvent e) {
	    // Clears the previous hover first so moving between rows never leaves two objects marked.
	    int Y =e.getY();
		neuFangen();
        int s = Geopro.konstruktion[Konstruktion.nummer].stand;
		// E.g. y = 37 with h = 16 gives row 2; rows at or beyond stand mean empty space below the
		// list.
		zeile = Y/h;		// erst hier neu
		if (zeile>=s) zeile=-1;			// keine Zeile
            else {
			    fangen(zeile);
					// The info bar shows the current object wish after each hover.
					Infoleiste.infoZeile = Geopro.objektWuensche;
					Geopro.infoLeiste.repaint();
		        }
		Geopro.neuZeichnen();
    }
	
	public void mousePressed(MouseEvent e) {
		int Y =e.getY();
		boolean shift = e.isShiftDown();
		boolean alt = e.isAltDown();
		// A right click is recognised by Control, Meta, or an event whose only extended modifier
		// is button 3.
		boolean rechteMaus =  (e.isControlDown() || e.isMetaDown() || e.getModifiersEx()==MouseEvent.BUTTON3_DOWN_MASK);
        int s = Geopro.konstruktion[Konstruktion.nummer].stand;
		zeile = Y/h;		// erst hier neu
		if (zeile>=s)	zeile =-1;
		else {
			// While anfang is set, the construction is saved through Bildtafel.alteKonstruktion
			// before the click changes anything.
			if (Geopro.operationsLeiste.anfang) Bildtafel.alteKonstruktion();		// vor Konstruktion sichern
			if (rechteMaus) Geopro.objektModus = 6;
				klicken(zeile,shift,alt,rechteMaus);
				// Resets and then restores the hover on the same row, so the highlight and nummer
				// fields match the state after the click.
				neuFangen();
				if (zeile>=0) fangen(zeile);
			}
		// Refreshes the object wish shown by the info bar after the click.
		Geopro.objektWuensche = Geopro.operationsLeiste.objektWunsch();		// für Info
		}
}
