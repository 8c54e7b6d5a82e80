/*
 * Holds one construction as an ordered list of steps, each naming an object kind and an index into
 * the shared Geopro object arrays, together with its palette, drawing area, comment and optional
 * background image. schreiben turns the state into the protokoll text in a fixed order: header,
 * image, comment, settings 000, palette 001, caption 002, parameters 011–018, one record per step
 * up to ende, then algebra 1100 lines. interpretieren reads such text back and passes each
 * code:data line to zeileInterpretieren, which picks a per-kind parser by code / 100. aufwerten
 * then recomputes the first stand steps in order. Most state lives in static Geopro fields.
 */
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.awt.Color;
import java.awt.Point;
import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.io.File;
import javax.imageio.ImageIO;

class Konstruktion {
		
	/**
	 * Set by start() right after the no-argument constructor; the reading and writing methods here
	 * branch on Geopro.dimension rather than on this field.
	 */
	int dim = 2; // Dimension der Konstruktion
	
	// Schritte
	Schritt[] schritt = new Schritt[Schritt.max]; // Schritte (Operationen) der Konstruktion
	Schritt[] neuSchritt = new Schritt[Schritt.max]; // neuer Schrittbereich
	
	// Protokoll (komplett)
	// altes Protokoll
	// neues Protokoll
	String protokoll = "", altesProtokoll = "", neuesProtokoll = ""; // Protokoll der Konstruktion als String
	
	// Anzahl der Punkte
	// Anzahl der Geraden
	/* Anzahl der geometrischen Vielecke  */
	/* Anzahl der geometrischen Ebenen  */
	/* Anzahl der geometrischen Körper  */
	/* Anzahl der geometrischen Maße  */
	int punktZahl = 0, geradenZahl = 0, vieleckZahl = 0, 
		ebenenZahl = 0, koerperZahl = 0, messZahl = 0, abbildZahl = 0,
		markenZahl = 0, ortslinienZahl = 0, gebietZahl = 0, gruppeZahl = 0; // Werte; Zahl der jeweils fertigen Objekte
	
	/**
	 * Filled from a comment line when loading; kommentarText holds real line breaks, while the
	 * file stores each of them as '#'.
	 */
	String kommentarTitel = "", kommentarText = ""; // Titel und Text der Konstruktion
		
	/**
	 * Read with ImageIO from bildPfad while interpreting an image line.
	 */
	BufferedImage bild = null; // Hintergrundbild
	/**
	 * Set true when an image line is read and false again if reading the file throws;
	 * bildSchreiben writes the image line only while this is true.
	 */
	boolean hatBild = false; // Bild geladen
	/**
	 * bildDx, bildDy and bildSkala are read from and written to the image line, defaulting to 0, 0
	 * and 1 when a value is absent from it.
	 */
	int bildX = 0, bildY = 0, bildDx = 0, bildDy = 0; // X; Y; dx; dy;
	double bildSkala = 1; // Bildskala
		
	// Ende der Liste
	int stand, ende; // aktueller Konstruktionsstand (Zahl der relevanten Schritte); nicht zur"uckgenommene Schritte
	
	boolean sauber = true; // Konstruktion nicht ver"andert
	boolean gesichert = false; // Konstruktion seit letzter Ver"anderung gespeichert
	boolean epsGesichert = false; // Konstruktion seit letzter Ver"anderung mit EPS gespeichert
	boolean texGesichert = false; // Konstruktion seit letzter Ver"anderung mit TeX gespeichert
	
	boolean netz = false; // Netz der Konstruktion sichtbar
	
	String pfad = ""; // Dateipfad der Konstruktion
	String ordner; // Dateiordner der Konstruktion
	String datei; // Dateiname der Konstruktion
	
	String epsPfad; // Dateipfad der Konstruktion in EPS
	String epsOrdner; // Dateiordner der Konstruktion in EPS
	String epsDatei; // Dateiname der Konstruktion in EPS
	
	String pngPfad; // Dateipfad der Konstruktion in PNG
	String pngOrdner; // Dateiordner der Konstruktion in PNG
	String pngDatei; // Dateiname der Konstruktion in PNG
	
	String textPfad; // Dateipfad der Konstruktion in Text
	String textOrdner; // Dateiordner der Konstruktion in Text
	String textDatei; // Dateiname der Konstruktion in Text
	
	String bildPfad; // Pfad des Bildes
	
	// Ursprung und Groesse des Fensters
	int links, oben, breite, hoehe; // Bildschirmbereich; eps-Bereich links oben
	// Ursprung der Kommentare etc.
	double epsLinks, epsOben, epsBreite, epsHoehe; // eps-Bereich
	
	int stelle = -1; // Fehler-Stelle in der Algebra-Eingabe
	
	boolean korrekt = false; // Konstruktion sinnvoll
	
	// verschiedenes Prozeduren-Vokabular
	// Dateiversion
	/* Version der geöffneten Datei  */
	int dateiVersion = 0; // Version der Konstruktion-Datei
		
	// Konstruktionsnummer
	static int anzahl = 0, nummer = 0, maximum = 101; // aktuelle Zahl der Konstruktionen; Nummer der aktuellen Konstruktion
	
	/**
	 * Copied from ende at the end of interpretieren.
	 */
	static int altesEnde = 0; // Ende vor Ersatz des tempProtokoll-Teils
	
	static String tempProtokoll = ""; // vor Ersatz gesichertes Protokoll eines Teils
	
	// Protokollkopf
	static String kopf = ""; // Kopf der Datei
	/**
	 * Written between title and text in the comment line; interpretieren splits the line at the
	 * first occurrence of it, and only when it is not at the very start of the text.
	 */
	static char titeltrenner = '\u00a7'; // Trenner zwischen Kommentartitel und Kommentartext
	// Trennzeichen der Terme in der Datei
	// Trenner der Terme
	static char termtrenner = '|'; // Trenner zwischen Wert und Term von Termen der Konstruktion
	
	/**
	 * When true, aufwerten keeps ortslinienZahl as it is and skips every kind-9 step.
	 */
	static boolean lokal = false; // Konstruktion ist lokaler Teil einer grösseren Konstruktion
		
	// Konstruktionsbefehle in der Operationsleiste
	// Anzahl der Bildoperationen
	// ihre akt. Anzahl
	static int opsMax = 36, opsAnzahl2D = 0, opsAnzahl3D = 0; // maximale / aktuelle Anzahl der Operationen in der Operationsleiste
	// Speicher fuer Bildoperationen
	// gerade gewaehlte Prozedur
	static int ops2D[] = new int[opsMax + 1]; // Befehle von 2D-Konstruktionen
	// aktuelle Prozedur
	static int ops3D[] = new int[opsMax + 1]; // Befehle von 3D-Konstruktionen
		
	/**
	 * interpretieren clears it, each 1100 record appends one line plus Geopro.cr, and the result
	 * is copied into the algebra window after all lines are read.
	 */
	static String algebraEingabe = " ";
	
	/**
	 * Rebuilds the palette from the distinct type codes among the first stand steps, sorts them
	 * ascending and selects the highest. Example: steps of type 200, 101, 200, 600 give the list
	 * 101, 200, 600 and select 600.
	 */
	void aktuellPalette() { // Palette aus den Operationen der aktuellen Konstruktion bestimmen
		
		int typ = 0; // Operationsart
		boolean neu;
		
		if (Geopro.dimension == 2) {
			opsAnzahl2D = 0;			
			ops2D = new int[opsMax + 1];
			for (int i = 0; i < opsMax; i++)
				ops2D[i] = 0;
			// alle Operationen der aktuellen Konstruktion erfassen
			for (int i = 0; i < stand; i++) {			
				neu = true; // Operation neu, noch nicht in Liste
				// The duplicate test runs only against entries already listed; code 102 is
				// compared as 101, so a 102 step is skipped once 101 is listed, whereas a 102 that
				// comes first is stored as 102.
				for (int k = 0; k < opsAnzahl2D; k++) {
					typ = schritt[i].typ;
					if (typ == 102) typ = 101;
					if (typ == ops2D[k])
						neu = false;
				}// for
				// The array has opsMax + 1 slots, so the '<=' test keeps the write index inside
				// it.
				if (neu && opsAnzahl2D <= opsMax) { // neuen Eintrag ersten freien Platz
					ops2D[opsAnzahl2D] = schritt[i].typ;
					opsAnzahl2D++;
				} // if neu	
			} // for i
			// Only the filled prefix is sorted; including the zeroed tail would move zeros to the
			// front and break the choice of the last entry.
			Arrays.sort(ops2D, 0, opsAnzahl2D);
			// The array is sorted, so this picks the highest type code; with no step the palette is
			// empty and no tool is chosen.
			Operationsleiste.aktPalette = opsAnzahl2D > 0 ? ops2D[opsAnzahl2D - 1] : 0; // h"ochste aktuelle Palette ist Standard
		}
		else { // dimension == 3
			// Same collection as in 2D, kept in ops3D and opsAnzahl3D.
			opsAnzahl3D = 0;			
			ops3D = new int[opsMax + 1];
			for (int i = 0; i < opsMax; i++)
				ops3D[i] = 0;
			// alle Operationen der aktuellen Konstruktion erfassen
			for (int i = 0; i < stand; i++) {			
				neu = true; // Operation neu, noch nicht in Liste
				for (int k = 0; k < opsAnzahl3D; k++) {
					typ = schritt[i].typ;
					if (typ == 102) typ = 101;
					if (typ == ops3D[k])
						neu = false;
				}//  for k
				if (neu && opsAnzahl3D <= opsMax) { // neuen Eintrag ersten freien Platz
					ops3D[opsAnzahl3D] = schritt[i].typ;
					opsAnzahl3D++;
				} // if neu
			} // for i
			Arrays.sort(ops3D, 0, opsAnzahl3D);		
			// Same rule as in 2D.
			Operationsleiste.aktPalette = opsAnzahl3D > 0 ? ops3D[opsAnzahl3D - 1] : 0; // h"ochste aktuelle Palette ist Standard
		}
		
	} // aktuellPalette
	
	/**
	 * Fills the palette for the dimension in use from the preset number Geopro.aktPalette: 0
	 * empty, 1 the full list, 2 a shorter list, 3 the single code 101; any other number matches no
	 * case.
	 */
	static void startPalette() { // Operationen 2D / 3D bei Programmstart
		
		if (Geopro.dimension == 2) {
			ops2D = new int[opsMax + 1];		
			for (int i = 0; i < opsMax; i++)
				ops2D[i] = 0;
			switch(Geopro.aktPalette) {
			case 0:
				opsAnzahl2D = 0;
				break;
			case 1:
				// List 1 for 2D holds 24 codes, and the selected tool is its second entry ops2D[1]
				// rather than the first.
				ops2D[0] = 199;
				ops2D[1] = 101;
				ops2D[2] = 111;
				ops2D[3] = 112;
				ops2D[4] = 121;
				ops2D[5] = 122;
				ops2D[6] = 123;
				ops2D[7] = 124;
				ops2D[8] = 200;
				ops2D[9] = 202;
				ops2D[10] = 203;
				ops2D[11] = 204;
				ops2D[12] = 205;
				ops2D[13] = 206;
				ops2D[14] = 220;
				ops2D[15] = 221;			
				ops2D[16] = 231;
				ops2D[17] = 232;
				ops2D[18] = 300;
				ops2D[19] = 302;
				ops2D[20] = 600;
				ops2D[21] = 604;
				ops2D[22] = 806;
				ops2D[23] = 900;
				opsAnzahl2D = 24;
				// In 2D list 0 leaves Operationsleiste.aktPalette unchanged, while lists 1–3
				// select a tool inside their case.
				Operationsleiste.aktPalette = ops2D[1];
				break;
			case 2:
				ops2D[0] = 101;
				ops2D[1] = 111;
				ops2D[2] = 200;
				ops2D[3] = 202;
				ops2D[4] = 204;
				ops2D[5] = 205;
				ops2D[6] = 220;
				ops2D[7] = 221;
				ops2D[8] = 600;
				ops2D[9] = 604;
				opsAnzahl2D = 10;
				Operationsleiste.aktPalette = ops2D[0];
				break;
			case 3:
				ops2D[0] = 101;
				opsAnzahl2D = 1;
				Operationsleiste.aktPalette = ops2D[0];
				break;
			} // switch
		}
		else { // dimension == 3
			ops3D = new int[opsMax + 1];		
			for (int i = 0; i < opsMax; i++)
				ops3D[i] = 0;
			switch(Geopro.aktPalette) {
			case 0:
				opsAnzahl3D = 0;
				break;
			case 1:
				// For 3D lists 1 and 2 are identical, 14 codes each.
				ops3D[0] = 101;
    			ops3D[1] = 111;
    			ops3D[2] = 200;
    			ops3D[3] = 202;
    			ops3D[4] = 204;
    			ops3D[5] = 205; 
    			ops3D[6] = 400; 
    			ops3D[7] = 401; 
    			ops3D[8] = 404; 
    			ops3D[9] = 405; 
    			ops3D[10] = 420; 
    			ops3D[11] = 421; 
    			ops3D[12] = 600;
    			ops3D[13] = 604;
    			opsAnzahl3D = 14;
				break;
			case 2:
				ops3D[0] = 101;
    			ops3D[1] = 111;
    			ops3D[2] = 200;
    			ops3D[3] = 202;
    			ops3D[4] = 204;
    			ops3D[5] = 205; 
    			ops3D[6] = 400; 
    			ops3D[7] = 401; 
    			ops3D[8] = 404; 
    			ops3D[9] = 405; 
    			ops3D[10] = 420; 
    			ops3D[11] = 421; 
    			ops3D[12] = 600;
    			ops3D[13] = 604;
				opsAnzahl3D = 14;
				break;			
			case 3:
				ops3D[0] = 101;
				opsAnzahl3D = 1;
				break; 
			} // switch
			// In 3D the tool is set after the switch from the first entry; with list 0 the freshly
			// zeroed array gives 0.
			Operationsleiste.aktPalette = ops3D[0];
		} // else
		
	} //  startPalette
	
	/**
	 * Resizes the drawing area to B × H centimetres, from the top-left corner when linksoben. With
	 * the grid on, the corner is also moved onto a whole-unit position relative to the origin
	 * (mitteX, mitteY), so grid lines and area edges line up; without it the corner stays where it
	 * is.
	 */
	void bereichSetzen(double B, double H, boolean linksoben) {
		
		if (linksoben) {links = 0; oben = 0;}
		
		int X0 = Geopro.mitteX;
		int Y0 = Geopro.mitteY;
		
		// fx and fy are screen pixels per measurement unit on each axis: the common zoom faktor
		// divided by the axis factor.
		double fx = Geopro.faktor / Geopro.xFaktor;
		double fy = Geopro.faktor / Geopro.yFaktor;
				
		// x and y count units from the current left and top edges to the origin; b and h turn the
		// requested size from centimetres, via Geopro.cm pixels per cm, into units.
		double x = Skalar.runde((X0 - links) / fx); // x;y; B;H in Mass-Einheiten
		double y = Skalar.runde((Y0 - oben) / fy);
		double b = Skalar.runde(B * Geopro.cm / fx);
		double h = Skalar.runde(H * Geopro.cm / fy);
        
		// linke obere Ecke des neuen Bereichs in Bildschirm-Koordinaten;	
		if (Geopro.mitGitter) { // nur bei Gitter korrekt
			// The corner moves to X0 − x·fx, a whole number of units left of the origin, minus 0.4
			// pixels of margin. Example: X0 = 320, links = 0, fx = 40 give x = 8 and epsLinks =
			// 320 − 320 − 0.4 = −0.4.
			epsLinks = Skalar.runder(X0 - x * fx - 0.4, 2);
			epsOben = Skalar.runder(Y0 - y * fy - 0.4, 2);
			links = Skalar.runde(epsLinks);
			oben = Skalar.runde(epsOben);
		}
		
		// Breite und Hoehe des neuen Bereichs
		epsBreite = Skalar.runder(b * fx + 0.8, 2);
		epsHoehe = Skalar.runder(h * fy + 0.8, 2);
		breite = Skalar.runde(epsBreite);
		hoehe = Skalar.runde(epsHoehe);
		
		Geopro.neuZeichnen();
		
	} // bereichSetzen
	
		
	/**
	 * Sets up an empty construction: palette from the preset, every file name set to Geopro.neu, a
	 * 16 × 16 cm area, and the five helper points derived from the new area.
	 */
	Konstruktion() { // neue Konstruktion
		
		startPalette();
		
		datei = Geopro.neu;
		epsDatei = datei;
		pngDatei = datei;
		textDatei = datei;
		gesichert = false;
		sauber = true;
		
		kommentarTitel = "";
		kommentarText = "";
		
		stand = 0; // keine einzige Dateizeile bearbeitet
		
		// Has to run before the helper geometry below, which places hilfe[0] from the breite and
		// hoehe set here.
		bereichSetzen(16, 16, Geopro.linksoben);
	    
		if (Geopro.dimension == 3) {
			Geopro.mitGitter = true;
			Geopro.ursprung = true;
		}
		
		// Hilfsgeometrie erzeugen
		int R = 150, D = R / 6;
		Geopro.hilfeR = R;
		Geopro.hilfeW = 0;
		double w = Geopro.hilfeW * Math.PI / 180.0;
		Geopro.hilfe[0] = new Vektor2D(breite / 2.0, hoehe - 40.0);
		Geopro.hilfe[1] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w), Geopro.hilfe[0].y + R * Math.sin(w));
		Geopro.hilfe[2] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w), Geopro.hilfe[0].y - R * Math.sin(w));
		Geopro.hilfe[3] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y - R * Math.sin(w) + D * Math.cos(w));
		Geopro.hilfe[4] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y + R * Math.sin(w) + D * Math.cos(w));		
		
		// The same value the settings parser substitutes when a file stores 0 for hilfslinien.
		Geopro.hilfslinien = -2;		    	
	    	
	} // Konstruktor
	
	/**
	 * Prepares a construction to be read from a file: pfad is the plain concatenation ord + dat,
	 * so ord has to end with a path separator. protokoll starts empty, so interpretieren finds
	 * nothing to read until protokoll is filled.
	 */
	Konstruktion(String ord, String dat) { // vorhandene Konstruktion aus Ordner und Datei
				
		startPalette();
		
		ordner = ord;
		datei = dat;
		pfad = ord + dat;
		gesichert = false;
		sauber = true;
		
		kommentarTitel = "";
		kommentarText = "";
		Geopro.mitKommentar = false;
		
		protokoll = ""; // noch leer
		stand = 0; // keine einzige Dateizeile bearbeitet
		
		// A fixed 500 × 600 area set without bereichSetzen; the second segment of the settings
		// record replaces it when the file has one.
		links = 0; // fuer neuen Bereich
		oben = 0;
		breite = 500;
		hoehe = 600;
		epsLinks = 0;
		epsOben = 0;
		epsBreite = breite;
		epsHoehe = hoehe;
	    
		if (Geopro.dimension == 3) { // Korrektur der Voreinstellungen 2d/3D
			Geopro.ursprung = true;
		}
	    
		Geopro.hilfslinien = -2;
					
		// Only layer 0 starts active and current; the layer segment of the settings record may
		// switch on others.
		Geopro.aktivLayer[0] = 1;
		for (int i = 1; i <= 4; i++) 
			Geopro.aktivLayer[i] = 0;
		Geopro.aktLayer[0] = 1;
		for (int i = 1; i <= 4; i++) 
			Geopro.aktLayer[i] = 0;
		Objektleiste.aktivLayer = -1;
		    	
	} // Konstruktor
	
	/**
	 * When Geopro.sinnvoll holds, checks the mode belonging to object kind 1–11 and, if opStatus
	 * reports it off, switches the operation bar to that kind's base code, for example 200 for
	 * kind 2. The bar is repainted in every case.
	 */
	static void sinnPruefen() { // Palette an Sinn des Objekts anpassen
		
		if (Geopro.sinnvoll) {
			switch (Geopro.objektArt) {
			case 1:
				if (!Geopro.operationsLeiste.opStatus(Geopro.punktModus))
		    		Geopro.operationsLeiste.operation(false, 101);
				break;
			case 2:
				if (!Geopro.operationsLeiste.opStatus(Geopro.geradenModus))
		    		Geopro.operationsLeiste.operation(false, 200);
				break;
			case 3:
				if (!Geopro.operationsLeiste.opStatus(Geopro.vieleckModus))
		    		Geopro.operationsLeiste.operation(false, 300);
				break;
			case 4:
				if (!Geopro.operationsLeiste.opStatus(Geopro.ebenenModus))
		    		Geopro.operationsLeiste.operation(false, 400);	    			 		
				break;
			case 5:
				if (!Geopro.operationsLeiste.opStatus(Geopro.koerperModus))
		    		Geopro.operationsLeiste.operation(false, 500);	    			 		
				break;
			case 6:
				if (!Geopro.operationsLeiste.opStatus(Geopro.messModus))
		    		Geopro.operationsLeiste.operation(false, 600);
				break;
			case 7:
				if (!Geopro.operationsLeiste.opStatus(Geopro.abbildModus))
		    		Geopro.operationsLeiste.operation(false, 700);
				break;
			case 8:
				if (!Geopro.operationsLeiste.opStatus(Geopro.markenModus))
		    		Geopro.operationsLeiste.operation(false, 800);
				break;
			case 9:
				if (!Geopro.operationsLeiste.opStatus(Geopro.ortslinienModus))
		    		Geopro.operationsLeiste.operation(false, 900);
				break;
			case 10:
				if (!Geopro.operationsLeiste.opStatus(Geopro.gebietModus))
		    		Geopro.operationsLeiste.operation(false, 1001);
				break;
			case 11: 
				if (!Geopro.operationsLeiste.opStatus(Geopro.animationsModus))
		    		Geopro.operationsLeiste.operation(false, 1100);
			default:
				break;
			}			
		}//if sinnvoll
		Geopro.operationsLeiste.repaint();
		
	} // sinnPruefen
	
	void aufwerten() { // bearbeitet alle Schritte von der Ebene der Reihe nach zum aktuellen Stand; 
					   //gibt Textobjekten neue Werte, modifiziert Grafik-Objekte und legt ihre Namen fest	        	
      
		// alle bisher errechneten (Textobjekt-) Werte verwerfen		        	
		punktZahl = 0; geradenZahl = 0; vieleckZahl = 0; ebenenZahl = 0; koerperZahl = 0; messZahl = 0; abbildZahl = 0; 
		markenZahl = 0; if (!lokal) ortslinienZahl = 0; gebietZahl = 0; gruppeZahl = 0; 	
		// Scalar variables are re-evaluated from their term strings, and vectors from theirs,
		// before any object is recomputed.
		for (int i = 0; i < Geopro.varzahl; i++) {
			Geopro.wert[i] = Skalar.termwert(Geopro.term[i], 0);
		}
		for (int i = 0; i < Geopro.vekzahl; i++) {
			Geopro.vekwert[i] = Vektor.vektorwert(Geopro.vekTerm[i]);
		}
		
		// The temporary term slots are cleared before the replay, the same reset interpretieren
		// and kommentarZeichnen perform.
		for (int i = 0; i < Geopro.tempmax; i++) {
			Geopro.tempZahl[i] = 0;
			for (int j = 0; j < 7; j++)
				Geopro.tempTerm[j][i] = "";
		}	
		
      //   Operationen Schritt fuer Schritt bearbeiten: 
      //   Geometrische Objekte immer neu, um bei Koordinaten-Eingabe sichtbar und bei Undo reversibel zu sein;
      //   auf eine Unterscheidung von geometrischen und Textobjekten wird meist 
	  //   verzichtet: Objekt-Methoden setzen passendes Objekt und Ausgabe ein.
		int nr = 0;							          
		// Each step recomputes its object and moves that kind's counter to its index + 1. Example:
		// steps (kind 1, index 0), (2, 0), (1, 1) leave punktZahl = 2 and geradenZahl = 1.
		for (int i = 0; i < stand; i++) {
			nr = schritt[i].nummer;
			switch (schritt[i].art) {
			case 1: 
				Geopro.punkt[nr].neueWerte(); // im Objekt
				punktZahl = nr + 1;
				break;
			case 2: 
				Geopro.gerade[nr].neueWerte(); 
				geradenZahl = nr + 1;
				break;
			case 3: 
				Geopro.vieleck[nr].neueWerte(); 
				vieleckZahl = nr + 1;
				break;
			case 4: 
				Geopro.ebene[nr].neueWerte(); 
				ebenenZahl = nr + 1;
				break;
			case 5: 
				Geopro.koerper[nr].neueWerte(); 
				koerperZahl = nr + 1;
				break;
			case 6: 
				Geopro.mass[nr].neueWerte(); 
				messZahl = nr + 1;
				break;            	
			case 7: 
				Geopro.abbild[nr].neueWerte(); 
				abbildZahl = nr + 1;
				break;
			case 8: 
				Geopro.marke[nr].neueWerte();
				markenZahl = nr + 1;				
				break;
			case 9: 
				// A local part keeps the enclosing construction's curves: neither recomputed nor
				// counted here.
				if (!lokal) {
					Geopro.ortslinie[nr].neueWerte();
					ortslinienZahl = nr + 1;
				}
				break;
			case 10: 
				Geopro.gebiet[nr].neueWerte();
				gebietZahl = nr + 1;	
				break;
			default: break;
			}
		} // for						 			       		
		// The palette check and the redraw come after every object has new values.
		sinnPruefen();
		Geopro.neuGraphik();
	} // aufwerten
   
	void auffrischen() {

		// Recomputes everything, then repaints the protocol view so it shows the new values.
		aufwerten(); 
		Geopro.protokoll.repaint();

	} // auffrischen
	
  	static String anfang() {

		// Yields the header from the last schreiben call plus a line break; before any save this
		// is only the line break.
		String  s = kopf + Geopro.cr;
		return s;
	} // anfang   	
	
	/**
	 * Creates construction 0 for dimension dim, interprets its header-only protokoll to reset
	 * shared values, then schreiben builds the full text from the current settings. altesProtokoll
	 * is set to that text afterwards, so old and new protocol start out equal.
	 */
	static void start(int dim) { // neue Konstruktion einrichten
		
		nummer = 0; 		
		Geopro.konstruktion[0] = new Konstruktion();
		Geopro.konstruktion[0].dim = dim;
		Geopro.konstruktion[0].protokoll = anfang();
		Geopro.konstruktion[0].interpretieren();
		Geopro.konstruktion[0].schreiben();
		Geopro.konstruktion[0].altesProtokoll = Geopro.konstruktion[0].protokoll;
		
	} // start
	
	// ------ Tools ----------------------------------------------------- 
	
	String objektName(String n) { // erzeugt Attribut name fuer ein Protokoll-Element; 
		// wenn Name keinen Punkt enthaelt, wird er beibehalten
		
		String nn = "";

		// Any name containing a '.' yields an empty result: "P.1" gives "" while "P1" comes back
		// unchanged.
		if (n.indexOf(".") >= 0) nn = ""; 
		else nn = n;

		return nn;

	} // objektName
	
	int wahr(boolean b) { // wandelt Boole'sche Aussage in Zahl
		
		// Writes flags as 1 or 0 for the settings record; ist() reads them back, accepting only 1
		// as true.
		if (b) return 1;
		return 0;
		
	} // wahr
	
	String kommentarSchreiben() { // Kommentartext fuer die Konstruktions-Datei
		
	  // Builds title + titeltrenner + text, turns each line break into '#', and prefixes "#!" when
	  // the comment is shown or "# " otherwise. Example: title "A", text "x" and "y" on two lines
	  // give "#!A", the separator, then "x#y". Since '#' marks line breaks, a '#' typed in the
	  // text comes back as a line break.
	  String kt = Geopro.kommentarTitel.getText();
	  if (kt.length() > 0) kt = kt + titeltrenner; // Titel ist speicherbar
	  String  ks = kt + Geopro.kommentarFeld.getText();
	  // The test is length > 1, so a lone one-character text without a title is not saved and
	  // yields "".
	  if (ks.length() > 1) { // Kommentar ist speicherbar
	  	ks = ks.replace("\n", "#");
	  	if (Geopro.mitKommentar)
	   		ks = "#!" + ks + Geopro.cr;
	  	else ks = "# " + ks + Geopro.cr; 
	  } // if			
	  else { 
	  	ks = "";
	  }
	  
	  return ks;
	      	
	} // kommentarSchreiben
	
	String bildSchreiben() { // Bildparameter fuer die Konstruktions-Datei
	
		// The line is the marker character, '!' when Geopro.mitBild or a space otherwise, then
		// path;dx,dy,scale with the scale rounded to 3 places; interpretieren reads these fields
		// back in the same order.
		String bs = "";
		if (hatBild) {
			char c = (char)169; 
			String ds = bildPfad + ";" + bildDx + "," + bildDy + "," + Skalar.runde(bildSkala, 3);
			if (Geopro.mitBild)
	        		bs = c + "!" + ds + Geopro.cr; 
	    	else
	        	bs = c + " " + ds + Geopro.cr; 	    	
		}		
		
		return bs;
		
	} // bildSchreiben
	


  String einstellungenSchreiben(){  // Einstellungen
    // Builds the settings record "000:" as four ';' segments: a long comma list of view, pen and
    // font values; the area plus helper geometry (2D) or lamp (3D); the layer list; the scroll
    // positions. einstellungenInterpretieren reads every list by position, so field order here and
    // there must stay in step.
    int X0=Geopro.mitteX, Y0=Geopro.mitteY;
    double faktor=Geopro.faktor;
    int xFaktor=Geopro.xFaktor, yFaktor=Geopro.yFaktor;
    /* 100 bzw. 400 je nach Riss, dazu die Projektionsart */
    int risse=0;
    int skala=Geopro.skalenart;
    String dreh="0.0"; String kipp="0.0"; int xHaupt=0, yHaupt=0, zHaupt=0, dist=0;
    // risse packs the view: 0 in 2D; in 3D 100 × riss (only riss 4 keeps its value, all others
    // give 100) plus 10 + schraegriss, 25 or 36 for projection kinds 1–3. Example: riss 4,
    // projektionsArt 1, schraegriss 2 give 412.
    if(Geopro.dimension==3){
      risse=100;
      if(Geopro.riss==4) risse=400;
      switch(Geopro.projektionsArt){
        case 1: risse+=10+Geopro.schraegriss; break;
        case 2: risse+=25; break;
        case 3: risse+=36;
          xHaupt=Bildtafel.xHaupt; yHaupt=Bildtafel.yHaupt; zHaupt=Bildtafel.zHaupt;
          dist=Bildtafel.distanz; break;
        default: break;
      }
      // Winkel im Gradmass
      dreh=Skalar.doubleString(57.29577951308232*Geopro.drehWinkel);
      kipp=Skalar.doubleString(57.29577951308232*Geopro.kippWinkel);
    }
    int mitBleistift=wahr(Geopro.mitBleistift);
    int hinten=Geopro.hellHinten;
    int gitter=0, achsen=0, achsenGitter=0, wuerfel=0;
    // In 2D grid and axes are each written as 1, −1 or 0: nonzero when shown, negative when not
    // drawn behind; istG and istA decode this three-valued form.
    if(Geopro.dimension==2){
      gitter=wahr(Geopro.mitGitter);
      if(!Geopro.gitterhinten) gitter=-gitter;
      achsen=wahr(Geopro.mitAchsen);
      if(!Geopro.achsenhinten) achsen=-achsen;
    }
    else{
      wuerfel=wahr(Geopro.mitWuerfel);
      gitter=wahr(Geopro.mitGitter);
      achsen=wahr(Geopro.mitAchsen);
      // In 3D axes and grid share one digit: 1 axes only, 2 grid only, 3 both, 0 neither.
      if(achsen==1 && gitter==0) achsenGitter=1;
      else if(achsen==0 && gitter==1) achsenGitter=2;
      else if(achsen==1 && gitter==1) achsenGitter=3;
    }
    int bereich=wahr(Geopro.mitBereich);
    int rgb=wahr(Geopro.rgb);
    int rand=Geopro.aktRand, flaeche=Geopro.aktFlaeche, dicke=Geopro.aktDicke;
    // Arrow and line style share one number: aktPfeil 2 and aktStrich 3 give 23, which the loader
    // splits with /10 and %10.
    int linie=10*Geopro.aktPfeil+Geopro.aktStrich;
    int voll=Geopro.aktVoll;
    int stil=Geopro.aktStil;
    int ausFarbe=Geopro.ausFarbe;
    int zugPunkt=wahr(Geopro.zugPunkt);
    int rot, gruen, blau;
    rot=Geopro.wahl.getRed(); gruen=Geopro.wahl.getGreen(); blau=Geopro.wahl.getBlue();
    int schrift=Geopro.schriftArt, gross=Geopro.schriftGross;
    int kursiv=wahr(Geopro.schriftKursiv);
    int stellen=Geopro.stellen;
    // A negative digit count marks exact mode.
    if(Geopro.exakt) stellen=-stellen;
    int xSchubX=Bildtafel.xSchriftX, xSchubY=Bildtafel.xSchriftY;
    int ySchubX=Bildtafel.ySchriftX, ySchubY=Bildtafel.ySchriftY;
    int achsenart=Geopro.achsenart;
    int ursprung=wahr(Geopro.ursprung);
    Geopro.kommentarTrenner=Geopro.anzeigePanel.getDividerLocation();
    // The divider position is stored positive when the comment panel sits below and negative
    // otherwise; the loader takes the sign as the position and the magnitude as the divider
    // location.
    if(Geopro.kommentarUnten) Geopro.kommentarTrenner=Geopro.anzeigePanel.getDividerLocation();
    else Geopro.kommentarTrenner= -Geopro.anzeigePanel.getDividerLocation();
    int panelTrenner=Geopro.kommentarTrenner;
    int hilf=0;
    // Scaling and page orientation share one number: skalierung 100 in portrait gives 1001.
    int hochformat=10*Geopro.skalierung+wahr(Geopro.hochformat);
    int bildHinten=wahr(Geopro.bildHinten);
    /* Hunderter: Zeilennummern, Zehner: Operationssymbole, Einer: Attributsymbole */
    int proto=0;
    // Three flags as decimal digits: line numbers 100, operation symbols 10, attribute symbols 1,
    // so all three on give 111.
    if(Geopro.mitZeilennummern) proto=100;
    if(Geopro.mitOpsSymbolen) proto+=10;
    if(Geopro.mitAttSymbolen) proto+=1;
    int variable=0;
    if(Geopro.mitVariable) variable=10;
    // The variable flag adds 10 to the unit number: unit 3 with the flag on gives 13.
    int einheit=variable+Geopro.einheit;
    // Five layer flags, then the layer order flag and reihenfolge, seven comma-separated values in
    // all.
    String layer=""+Geopro.aktivLayer[0]+","+Geopro.aktivLayer[1]+","+Geopro.aktivLayer[2]+
      ","+Geopro.aktivLayer[3]+","+Geopro.aktivLayer[4]+","+wahr(Geopro.layerfolge)+","+Geopro.reihenfolge;
    String roller="";
    int rollH=wahr(Geopro.rollenH);
    int rollV=wahr(Geopro.rollenV);
    // rollen 0, 1, 10, 11, 12, 13
    int roll0X=Geopro.rollGraphik0.getViewport().getViewPosition().x;
    int roll0Y=Geopro.rollGraphik0.getViewport().getViewPosition().y;
    int roll1X=Geopro.rollGraphik1.getViewport().getViewPosition().x;
    int roll1Y=Geopro.rollGraphik1.getViewport().getViewPosition().y;
    int roll10X=Geopro.rollGraphik10.getViewport().getViewPosition().x;
    int roll10Y=Geopro.rollGraphik10.getViewport().getViewPosition().y;
    int roll11X=Geopro.rollGraphik11.getViewport().getViewPosition().x;
    int roll11Y=Geopro.rollGraphik11.getViewport().getViewPosition().y;
    int roll12X=Geopro.rollGraphik12.getViewport().getViewPosition().x;
    int roll12Y=Geopro.rollGraphik12.getViewport().getViewPosition().y;
    int roll13X=Geopro.rollGraphik13.getViewport().getViewPosition().x;
    int roll13Y=Geopro.rollGraphik13.getViewport().getViewPosition().y;
    roller=""+rollH+","+rollV+","+roll0X+","+roll0Y+","+roll1X+","+roll1Y+","+roll10X+","+roll10Y+
      ","+roll11X+","+roll11Y+","+roll12X+","+roll12Y+","+roll13X+","+roll13Y;
    String txt="";
    // The 2D list stores xFaktor and yFaktor where 3D stores the two angles, grid and axes where
    // 3D stores cube and achsenGitter, and appends the label offsets and axis kind; its second
    // segment ends with the protocol and unit numbers that 3D does not write.
    if(Geopro.dimension==2){
      hilf=Geopro.hilfslinien;
      txt="000:"+risse+","+X0+","+Y0+","+faktor+","+xFaktor+","+yFaktor+","+dist+","+xHaupt+","+yHaupt+","+zHaupt+","+
        bereich+","+gitter+","+achsen+","+mitBleistift+","+rgb+","+rand+","+flaeche+","+dicke+","+linie+","+voll+","+
        stil+","+schrift+","+gross+","+kursiv+","+hinten+","+stellen+","+ausFarbe+","+zugPunkt+","+skala+
        ","+rot+","+gruen+","+blau+","+xSchubX+","+xSchubY+","+ySchubX+","+ySchubY+","+achsenart+
        ";"+Skalar.runde(epsLinks,2)+","+Skalar.runde(epsOben,2)+","+Skalar.runde(epsBreite,2)+","+Skalar.runde(epsHoehe,2)+","+
        panelTrenner+","+hilf+","+Skalar.runde(Geopro.hilfe[0].x,2)+","+Skalar.runde(Geopro.hilfe[0].y,2)+
        ","+Skalar.runde(Geopro.hilfeR,2)+","+Skalar.runde(Geopro.hilfeW,2)+","+ursprung+","+
        hochformat+","+bildHinten+","+proto+","+einheit+
        ";"+layer+";"+roller+"; #Einstellungen"+Geopro.cr;
    }
    else{
      // In 3D the slot for hilfslinien carries the lamp flag, followed by lamp position and light
      // strength instead of the helper geometry.
      hilf=wahr(Geopro.mitLampe);
      txt="000:"+risse+","+X0+","+Y0+","+faktor+","+dreh+","+kipp+","+dist+","+xHaupt+","+yHaupt+","+zHaupt+","+
        bereich+","+wuerfel+","+achsenGitter+","+mitBleistift+","+rgb+","+rand+","+flaeche+","+dicke+","+linie+","+voll+","+
        stil+","+schrift+","+gross+","+kursiv+","+hinten+","+stellen+","+ausFarbe+","+zugPunkt+","+skala+","+rot+","+gruen+","+blau+
        ";"+Skalar.runde(epsLinks,2)+","+Skalar.runde(epsOben,2)+","+Skalar.runde(epsBreite,2)+","+Skalar.runde(epsHoehe,2)+","+
        panelTrenner+","+hilf+","+Skalar.runde(Geopro.lampe.x,2)+","+Skalar.runde(Geopro.lampe.y,2)+
        ","+Skalar.runde(Geopro.lampe.z,2)+","+Skalar.runde(Geopro.licht,2)+","+ursprung+","+
        hochformat+","+bildHinten+";"+layer+";"+roller+"; #Einstellungen"+Geopro.cr;
    }
    return txt;
  }
  
  /**
   * Writes "001:" with the palette operations comma-separated and ';' after the last one. With
   * zero operations the list is a lone ',', so the reader still finds it before the font.
   */
  String paletteSchreiben(){  // Palette
    String txt="001:";
    if(Geopro.dimension==2){
      for(int i=0; i<opsAnzahl2D-1; i++) txt+=""+ops2D[i]+",";
      txt+=(opsAnzahl2D>0 ? ""+ops2D[opsAnzahl2D-1] : ",")+";";
      // A chosen font name goes into its own ';' segment after the list; case 1 of the loader
      // reads it as the next segment.
      if(Geopro.mitWahlschrift) txt+=""+Geopro.schriftart[6]+";";
    }
    else{
      for(int i=0; i<opsAnzahl3D-1; i++) txt+=""+ops3D[i]+",";
      txt+=(opsAnzahl3D>0 ? ""+ops3D[opsAnzahl3D-1] : ",")+";";
      if(Geopro.mitWahlschrift) txt+=""+Geopro.schriftart[6]+";";
    }
    txt+=" #Palette"+Geopro.cr;
    return txt;
  }
  
  String unterschriftSchreiben(){  // Unterschrift
    // Commas and semicolons in the caption become spaces so it stays one token, followed by ",1"
    // or ",0" for the display switch. An empty caption gives ",1", which the loader accepts
    // through its leading-comma case.
    String txt="002:";
    txt+=Geopro.unterschrift;
    txt=txt.replaceAll(","," ");
    txt=txt.replaceAll(";"," ");
    if(Geopro.mitUnterschrift) txt+=",1;";
    else txt+=",0;";
    txt+=" #Unterschrift"+Geopro.cr;
    return txt;
  }
  
  String paraSchreiben(){  // Parameter
    // Writes the parameter records 011–014 and the term lists 015–018; each list joins its terms
    // with termtrenner, writes "?" for an empty term and ends with ';'. Example: terms "2", "" and
    // "a+1" give "2|?|a+1;".
    String[] term=new String[Geopro.varzahl];
    String[] vekterm=new String[Geopro.vekzahl];
    String terme1="", terme2="", vektoren="";
    for(int i=0; i< Geopro.varzahl; i++){
      if(Geopro.term[i].length()==0) term[i]="?";
      else term[i]=Geopro.term[i];
      terme1+=term[i];
      if(i< Geopro.varzahl-1) terme1+=termtrenner;
      else terme1+=';';
    }
    String[] funktion=new String[Geopro.funzahl];
    String funktionen="";
    for(int i=0; i<Geopro.funzahl; i++){
      if(Geopro.funkTerm[i].length()==0) funktion[i]="?";
      else funktion[i]=Geopro.funkTerm[i];
      funktionen+=funktion[i];
      if(i<Geopro.funzahl-1) funktionen+=termtrenner;
      else funktionen+=';';
    }
    // terme2 is built again from the same Geopro.term array, so the 015 and 017 records are
    // identical and the loader assigns the variables twice.
    for(int i=0; i< Geopro.varzahl; i++){
      if(Geopro.term[i].length()==0) term[i]="?";
      else term[i]=Geopro.term[i];
      terme2+=term[i];
      if(i< Geopro.varzahl-1) terme2+=termtrenner;
      else terme2+=';';
    }
    for(int i=0; i< Geopro.vekzahl; i++){
      if(Geopro.vekTerm[i].length()==0) vekterm[i]="?";
      else vekterm[i]=Geopro.vekTerm[i];
      vektoren+=vekterm[i];
      if(i< Geopro.vekzahl-1) vektoren+=termtrenner;
      else vektoren+=';';
    }
    String txt="";
    // Each parameter record holds three numbers and a choice index; the loader reads them back in
    // this order for a, b, c and d.
    txt+="011:"+
      Skalar.doubleString(Geopro.aWert)+","+Skalar.doubleString(Geopro.a1Wert)+","+Skalar.doubleString(Geopro.a2Wert)+
      ","+Geopro.aWahl+"; #Parameter a"+Geopro.cr;
    txt+="012:"+
      Skalar.doubleString(Geopro.bWert)+","+Skalar.doubleString(Geopro.b1Wert)+","+Skalar.doubleString(Geopro.b2Wert)+
      ","+Geopro.bWahl+"; #Parameter b"+Geopro.cr;
    txt+="013:"+
      Skalar.doubleString(Geopro.cWert)+","+Skalar.doubleString(Geopro.c1Wert)+","+Skalar.doubleString(Geopro.c2Wert)+
      ","+Geopro.cWahl+"; #Parameter c"+Geopro.cr;
    txt+="014:"+
      Skalar.doubleString(Geopro.dWert)+","+Skalar.doubleString(Geopro.d1Wert)+","+Skalar.doubleString(Geopro.d2Wert)+
      ","+Geopro.dWahl+"; #Parameter d"+Geopro.cr;
    txt+="015:"+terme1+" #Variable"+Geopro.cr;
    txt+="016:"+funktionen+" #Funktionen"+Geopro.cr;
    txt+="017:"+terme2+" #mod. Variable"+Geopro.cr;
    txt+="018:"+vektoren+" #Vektoren"+Geopro.cr;
    return txt;
  }
  

 String punktSchreiben(int nr)
/*******************************************/
{
  // Writes one point as "type:name;data;colour,style,offsetX,offsetY;layers;  #Punkt nr"; every
  // case shares the tail in schwanz, and only the data part depends on the type. A type with no
  // case returns just "type:" without a tail.
  int t=Geopro.punkt[nr].typ;
  String txt=t+":";

  // The five layer flags are written in full; the parsers accept either these five or a single
  // layer number.
  String layer =Geopro.punkt[nr].layer[0] 
      +","+Geopro.punkt[nr].layer[1]
      +","+Geopro.punkt[nr].layer[2]
      +","+Geopro.punkt[nr].layer[3]
      +","+Geopro.punkt[nr].layer[4];
  String attribute =Geopro.punkt[nr].farbe
     +","+Geopro.punkt[nr].stil
     +","+Skalar.runde(Geopro.punkt[nr].sch.x)
     +","+Skalar.runde(Geopro.punkt[nr].sch.y)
     +";"+layer;
  String schwanz=attribute+";  #Punkt "+nr+Geopro.cr;
  switch (t)
  {case 100://Punktkonstante pkon;
    txt+=Geopro.punkt[nr].name
	 +";"+Geopro.punkt[nr].xs+","+Geopro.punkt[nr].ys+","+Geopro.punkt[nr].zs
	 +";"+schwanz;
   break;
   case 101://Punktkonstante pkon Tripel pkon3;
    txt+=Geopro.punkt[nr].name
	 +";"+Skalar.doubleString(Geopro.punkt[nr].tripel.x)+","
        +Skalar.doubleString(Geopro.punkt[nr].tripel.y)+","
	 +Skalar.doubleString(Geopro.punkt[nr].tripel.z)
	 +";"+schwanz;
   break;
   case 102://Kreispunkt kpun
    double st;
    // For type 102 the stored parameter comes from s when the referenced line has art 2 or art 4
    // and above, and from t otherwise.
    if (Geopro.gerade[Geopro.punkt[nr].her1].art==2||Geopro.gerade[Geopro.punkt[nr].her1].art>=4)
  	st=Geopro.punkt[nr].s;
    else st=Geopro.punkt[nr].t;
    txt+=Geopro.punkt[nr].name
   	    +";"+Geopro.punkt[nr].her1+","+Skalar.doubleString(st)
   	    +";"+schwanz;
   break;
   case 103://Polygonpunkt ppun
   // Type 103 stores side number and parameter s in 2D, but a coordinate triple in 3D;
   // punktInterpretieren branches the same way.
   if (Geopro.dimension==2)
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].seitenNummer+","
	 +Skalar.doubleString(Geopro.punkt[nr].s)
	 +";"+schwanz;
   else
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
         +Skalar.doubleString(Geopro.punkt[nr].tripel.x)+","
         +Skalar.doubleString(Geopro.punkt[nr].tripel.y)+","
         +Skalar.doubleString(Geopro.punkt[nr].tripel.z)
	+";"+schwanz;
   break;
   case 104:case 105://VertSchnittpunkt vspun HorSchnittpunkt hspun
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
       +";"+schwanz;
   break;
   case 106:case 107://projpkt pppun linpkt lpun
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+";"+schwanz;
   break;
   case 108:case 109:case 110://Abstand abstand uebert ortu
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
   +","+Geopro.punkt[nr].her3+";"+schwanz;
   break;
   case 111:case 113:case 117:case 121://Mitte m2kon m3kon mspun
    int p1=Geopro.punkt[nr].her1;
    int p2=Geopro.punkt[nr].her2;
    txt+=Geopro.punkt[nr].name+";"+p1+","+p2+";"+schwanz;
   break;
   case 112://Molekuel<SKONST,SKONST,SKONST> mkon;
   txt+=Geopro.punkt[nr].name+";"
       +Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+","
       +Geopro.punkt[nr].her3
       +";"+schwanz;
   break;
   case 114://Molekuel<SKONST,SKONST,SKONST,SKONST,SKONST> kk;
   txt+=Geopro.punkt[nr].name+";"
       +Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+","
       +Geopro.punkt[nr].her3+","
       +Geopro.punkt[nr].her4+","
       +Geopro.punkt[nr].her5
       +";"+schwanz;
   break;
   case 115://ps
   case 122://ums
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
	+";"+schwanz;
   break;
   case 116://xkomp ykomp zkomp mxkomp mykomp mzkomp
   case 131://xck yck zck mxck myck mzck
   case 132://xck laenge breite;
   case 133://zck hoehe2 xyz;
   case 134://zydistanz xzdistanz;
   case 135://xcyc zcxc ga;
   case 136://ycxc zcxc gb;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+";"+schwanz;
   break;
   case 118://zkomp<PSKALAR,GERADE> zksp; zkt<PSKALAR,GERADE> ztx
   // Type 118 has two references in 2D and one in 3D; the parser makes the same distinction.
   if (Geopro.dimension==2)
     txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
	 +Geopro.punkt[nr].her2+";"+schwanz;
   else//zkomp<PSKALAR,PEBENE>
     txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+";"+schwanz;
  break;
   case 119: //<PSKALAR,SKONST> hpgr; own<PSKALAR,PEBENE> dpk vpk schnitt2 apk epk vxyn vyzn vzxn yschnitt zschnitt;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
	+";"+schwanz;
   break;
   case 120://ecken
   txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].ecknummer
	+";"+schwanz;
   break;
   case 123://Molekuel<SKONST,SKONST,SKONST> lhgp;
   txt+=Geopro.punkt[nr].name+";"
       +Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+","
       +Geopro.punkt[nr].abTerm
       +";"+schwanz;
   break;
   case 124://Molekuel<SKONST,SKONST,SKONST,PSKALAR> e2pgrp
   if (Geopro.dimension==2)
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
    +Geopro.punkt[nr].her2+","+Geopro.punkt[nr].anTerm+";"
    +schwanz;
   else
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
    +Geopro.punkt[nr].her2+","+Geopro.punkt[nr].her3
    +","+Geopro.punkt[nr].anTerm+";"+schwanz;
   break;
   case 125://Molekuel<SKONST,PSKALAR> kpgr;
   if (Geopro.dimension==2)
    txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1
       +";"+schwanz;
   else
    txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
       +";"+schwanz;
   break;
   case 126://polypunkt ppu;
   case 127://polybildpunkt ppebp;
   case 128://polycodepunkt ppecp;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+";"+schwanz;
   break;
   case 129://Polygonintersektion Molekuel<PSKALAR,SKONST> pondop
   // Type 129 picks s when the referenced curve has art 0, 3 or 4, and t otherwise.
   if (Geopro.ortslinie[Geopro.punkt[nr].her1].art==0||Geopro.ortslinie[Geopro.punkt[nr].her1].art==3
       ||Geopro.ortslinie[Geopro.punkt[nr].her1].art==4)
    st=Geopro.punkt[nr].s;
   else st=Geopro.punkt[nr].t;
    txt+=Geopro.punkt[nr].name
         +";"+Geopro.punkt[nr].her1+","+Skalar.doubleString(st)
         +";"+schwanz;
   break;
   case 130://xest<SKONST,SKONST>;
   txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].ecknummer
	+";"+schwanz;
   break;
   case 137://Symmetrie<SKONST,SKONST>;
   case 138://Punktspiegelung<SKONST,SKONST>;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
       +";"+schwanz;
   break;
   case 139://Scherung<SKONST,SKONST>;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
	+";"+schwanz;
   break;
  }
  return txt;
 }

 String geradeSchreiben(int nr)
/***********************************/
 {
  // Writes one line object with the shared tail of colour, thickness, stroke, fill, offsets and
  // layers. Several codes share one data layout; a code with no case returns only "type:".
  int t=Geopro.gerade[nr].typ;
  String txt=t+":";
  String layer =Geopro.gerade[nr].layer[0]
      +","+Geopro.gerade[nr].layer[1]
      +","+Geopro.gerade[nr].layer[2]
      +","+Geopro.gerade[nr].layer[3]
      +","+Geopro.gerade[nr].layer[4];
  String attribute=Geopro.gerade[nr].farbe
    +","+Geopro.gerade[nr].dicke
    +","+Geopro.gerade[nr].strich
    +","+Geopro.gerade[nr].voll
    +","+Skalar.runde(Geopro.gerade[nr].sch.x)
    +","+Skalar.runde(Geopro.gerade[nr].sch.y)
    +";"+layer;
  String schwanz=attribute+";  #Linie "+nr+Geopro.cr;//gleich fuer alle Linien

  switch (t)//nicht alle Linientypen muessen bedacht werden
  {
   case 200://Strecke<id> str;
   case 201://SGerade<PPUNKT,PPUNKT> srk;
   case 202://Strecke3<PPUNKT,PPUNKT> str3;
   case 203://Strecke<PVEKTOR> ppblt;
   case 209://Strecke<PPUNKT,PPUNKT> pssr;

   case 210://sgelt
   case 217://sgeip
   case 226://perdis
   txt+=Geopro.gerade[nr].name
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
	+";"+schwanz;
   break;
   case 204://VStrecke<PPUNKT,PSKALAR> vstr;
   case 205://VStrecke3<PPUNKT,PSKALAR> vstr; 204 und 205 werden nicht unterschieden
   txt+=Geopro.gerade[nr].name
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
	+";"+schwanz;
   break;
   case 206://Strecke<SPUNKT,SPUNKT> srkp;
   txt+=Geopro.gerade[nr].name
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","
	+Geopro.gerade[nr].her3
	+";"+schwanz;
   break;
   case 207://Mittelsenkrechte msnk;
   case 208:
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
	+";"+schwanz;
   break;
   case 211://berpkt b1pkt Projektion pbg;
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1
       +";"+schwanz;
   break;
   case 212://VertikalePl<GERADE,SKONST> venvpl;
   case 213://HorizontalePl<GERADE,SKONST> henvpl;
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].kantennummer
       +";"+schwanz;
   break;
   case 214://venup vebp venp
   case 215://heebp hepp heep
   case 216://heopp heop heup
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1
       +";"+schwanz;
   break;
   case 218://Polygon<GERADE,PSKALAR> hgefo,minterval
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].ms+","+Geopro.gerade[nr].qs
       +";"+schwanz;
   break;
   case 219://Ebene ipl; Ebene<SKONST> hmppebo fup eup;
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].as+","+Geopro.gerade[nr].bs
       +","+Geopro.gerade[nr].cs+","+Geopro.gerade[nr].us+","+Geopro.gerade[nr].vs
       +","+Geopro.gerade[nr].ws
       +";"+schwanz;
   break;
   case 220: //Kreis<PPUNKT,PSKALAR> krps;
    // Type 220 stores the centre and radius term in 2D, and an extra reference in 3D; the parser
    // mirrors both forms.
    if (Geopro.dimension==2)
     txt+=Geopro.gerade[nr].name//Kreis2
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].radTerm
       +";"+schwanz;
    else
     txt+=Geopro.gerade[nr].name //Kreis
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","+Geopro.gerade[nr].radTerm
       +";"+schwanz;
    break;
   case 221: //Dreieck<PPUNKT,PPUNKT> //Gerade G,wenn die Kreis-Konstruktion nicht abgerufen wird
    if (Geopro.dimension==2)
     txt+=Geopro.gerade[nr].name+";"//Gerade
       +Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +";"+schwanz;
    else
    txt+=Geopro.gerade[nr].name //Dreieck3
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","+Geopro.gerade[nr].her3
	+";"+schwanz;
  break;
   case 222: //Dreieck3<PVEKTOR,PVEKTOR>
   case 223: //Dreieckdi<PVEKTOR,PVEKTOR>
   case 224: //Dreieckgd<PVEKTOR,PVEKTOR>
    txt+=Geopro.gerade[nr].name //Dreieck3
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","
    +Geopro.gerade[nr].her3
	+";"+schwanz;
  break;
   case 225: //Kreiss<PPUNKT,PSKALAR>
    if (Geopro.dimension==2)
     txt+=Geopro.gerade[nr].name//Kreiss2
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +","+Geopro.gerade[nr].radTerm
       +";"+schwanz;
    else
     txt+=Geopro.gerade[nr].name //Kreiss
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +";"+schwanz;
    break;
   case 227:

   case 228:
    txt+=Geopro.gerade[nr].name//Kreissektor
	   +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].winkTerm
       +";"+schwanz;
   break;
   case 229://Kreissektorgl
    txt+=Geopro.gerade[nr].name//Kreissektorgl
	   +";"+Geopro.gerade[nr].as+","+Geopro.gerade[nr].bs
       +","+Geopro.gerade[nr].cs
       +";"+schwanz;
   break;
   case 230://Diedreieck
   case 231://Gegedreieck
    txt+=Geopro.gerade[nr].name//Dreieck3
	   +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","+Geopro.gerade[nr].her3
       +","+Geopro.gerade[nr].uhrzeiger
       +";"+schwanz;
   break;
   case 232://Diedreieck
    txt+=Geopro.gerade[nr].name//Kreis
	   +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +","+Geopro.gerade[nr].winkTerm
       +","+Geopro.gerade[nr].uhrzeiger
       +";"+schwanz;
   break;
   case 233://Gegedreieck
    txt+=Geopro.gerade[nr].name//Gegedreieck
	  +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","
	  +"-1,"+Geopro.gerade[nr].uhrzeiger
      +";"+schwanz;
   break;
   case 234://Kreissektor
    // Start and sweep angles go out in degrees rounded to 2 places; the parser turns them back
    // into radians.
    txt+=Geopro.gerade[nr].name//Kreissektor
	 +";"+Geopro.gerade[nr].her1
	 +","+Geopro.gerade[nr].radTerm
	 +","+Skalar.runder(Geopro.gerade[nr].von*180./Math.PI,2)
	 +","+Skalar.runder(Geopro.gerade[nr].wink*180./Math.PI,2)
         +";"+schwanz;
   break;
   case 238://Polypolygon OPScalar polygon
    // The anzahl references are followed by ops·100 + anzahl as one value. Example: references 5,
    // 7, 9 with ops 2 give "5,7,9,203"; the parser takes (4 − 1) % 100 = 3 references and passes
    // 203 whole.
    String herliste="";
    int a=Geopro.gerade[nr].anzahl;
    int ops=Geopro.gerade[nr].ops;
    for (int i=0;i<a-1;i++)
      herliste+=Geopro.gerade[nr].herliste[i]+",";
    herliste+=Geopro.gerade[nr].herliste[a-1];
    txt+=Geopro.gerade[nr].name
	 +";"+herliste+","+(ops*100+a)
         +";"+schwanz;
   break;
   case 239://box c2r
   txt+=Geopro.gerade[nr].name
	 +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
         +";"+schwanz;
   break;
  }
  return txt;
 }


	String vieleckSchreiben(int nr) {
		// Writes one polygon record; codes without a case leave only "type:".
		int t = Geopro.vieleck[nr].typ;
		String txt = t+":";
		String layer = Geopro.vieleck[nr].layer[0]+","+Geopro.vieleck[nr].layer[1]+","+Geopro.vieleck[nr].layer[2]+","+Geopro.vieleck[nr].layer[3]+","+Geopro.vieleck[nr].layer[4];
		String attribute = Geopro.vieleck[nr].farbe+","+Geopro.vieleck[nr].dicke+","+Geopro.vieleck[nr].strich+","+Geopro.vieleck[nr].voll
		+","+Skalar.runde(Geopro.vieleck[nr].sch.x)+","+Skalar.runde(Geopro.vieleck[nr].sch.y)+";"+layer;
		String schwanz = attribute+";  #Vieleck "+nr+Geopro.cr;


		switch (t) {
		case 300:
		case 301:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","
			+Geopro.vieleck[nr].herliste[2]+";"+schwanz;
			break;

		case 302:
			String herliste = "";
			int a = Geopro.vieleck[nr].eck;
			// Lists all eck corner references in order; vieleckInterpretieren stores them from the
			// end of its array backwards.
			for (int i =0; i<a-1;i++) herliste +=Geopro.vieleck[nr].herliste[i]+",";
			herliste +=Geopro.vieleck[nr].herliste[a-1];
			txt += Geopro.vieleck[nr].name+";"+herliste+";"+schwanz;
			break;

		case 303:
			if (Geopro.dimension==2) {
				txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","
				+Geopro.vieleck[nr].eck+";"+schwanz;}
			else {
				txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","
				+Geopro.vieleck[nr].herliste[2]+","+Geopro.vieleck[nr].eck+";"+schwanz;}
			break;

		case 304:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+";"+schwanz;
			break;

		case 305:
			// Types 305 and 308 write their numeric fields by string concatenation, not through
			// Skalar.doubleString as other types do.
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].a+","+Geopro.vieleck[nr].b+","
			+Geopro.vieleck[nr].c+","+Geopro.vieleck[nr].phi+";"+schwanz;
			break;

		case 306:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","+Geopro.vieleck[nr].eck+";"+schwanz;
			break;

		case 308:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].a+","+Geopro.vieleck[nr].psi+","
			+Geopro.vieleck[nr].c+","+Geopro.vieleck[nr].phi+";"+schwanz;
			break;

		case 309:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+";"+schwanz;
			break;

		default:
		}
		return txt;
	}



	String ebeneSchreiben(int nr) {
		// Writes one surface record; 419 and 429 store four coefficients, 420 a radius via
		// Skalar.doubleString, and the others one to four references.
		int t = Geopro.ebene[nr].typ;
		String txt = t+":";
		String layer = Geopro.ebene[nr].layer[0]+","+Geopro.ebene[nr].layer[1]+","+Geopro.ebene[nr].layer[2]+","+Geopro.ebene[nr].layer[3]+","+Geopro.ebene[nr].layer[4];
		String attribute = Geopro.ebene[nr].farbe+","+Geopro.ebene[nr].dicke+","+Geopro.ebene[nr].strich+","+Geopro.ebene[nr].voll
		+","+Skalar.runde(Geopro.ebene[nr].sch.x)+","+Skalar.runde(Geopro.ebene[nr].sch.y)+";"+layer;
		String schwanz = attribute+";  #Flaeche "+nr+Geopro.cr;


		switch (t) {
		case 400:
		case 423:
		case 424:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+","
			+Geopro.ebene[nr].her3+";"+schwanz;
			break;
		case 401:
		case 402:
		case 403:
		case 404:
		case 405:
		case 406:
		case 407:
		case 421:
		case 408:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+";"+schwanz;
			break;
		case 409:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+";"+schwanz;
			break;

		case 411:
		case 412:
		case 413:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+";"+schwanz;
			break;
		case 419:
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].as+","+Geopro.ebene[nr].bs+","+Geopro.ebene[nr].cs+","+Geopro.ebene[nr].ds+";"+schwanz;
			break;
		case 420:
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Skalar.doubleString(Geopro.ebene[nr].radius)+";"+schwanz;
			break;
		case 422:  
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+","
			+Geopro.ebene[nr].her3+","+Geopro.ebene[nr].her4+";"+schwanz;
			break;
		case 429:
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].as+","+Geopro.ebene[nr].bs+","+Geopro.ebene[nr].cs+","+Geopro.ebene[nr].ds+";"+schwanz;
			break;
		case 439:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+";"+schwanz;
			break;
		default:
		}
		return txt;
	}

	String koerperSchreiben(int nr) {
		// The solid tail has no label offsets, and koerperInterpretieren reads only colour,
		// thickness, stroke and fill back.
		int t = Geopro.koerper[nr].typ;
		String txt = t+":";
		String layer = Geopro.koerper[nr].layer[0]+","+Geopro.koerper[nr].layer[1]+","+Geopro.koerper[nr].layer[2]+","+Geopro.koerper[nr].layer[3]+","
		+Geopro.koerper[nr].layer[4];
		String attribute = Geopro.koerper[nr].farbe+","+Geopro.koerper[nr].dicke+","+Geopro.koerper[nr].strich+","
		+Geopro.koerper[nr].voll+";"+layer;
		String schwanz = attribute+";  #Koerper "+nr+Geopro.cr;

		switch (t) {
		case 500:
			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].seite+";"+schwanz;
			break;
		case 501:
			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].xSeite+","
			+Geopro.koerper[nr].ySeite+","+Geopro.koerper[nr].zSeite+";"+schwanz;
			break;
		case 502:
		case 503:
		case 504:
		case 505:

			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].herliste[1]+","
			+Geopro.koerper[nr].herliste[2]+","+Geopro.koerper[nr].herliste[3]+";"+schwanz;
			break;

		case 506:
		case 507:

			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].herliste[1]+";"+schwanz;
			break;
		case 508:
		case 509:
		case 510:
		case 511:
		case 512:


			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].halb+";"+schwanz;
			break;
		case 519:
			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].herliste[1]+";"+schwanz;
			break;
		default:


		}
		return txt;
	}




	String massSchreiben(int nr) {
		// Writes one measure record; types up to 601 add the label angle in degrees to the tail,
		// which the parser accepts as a fifth pen value.
		int t = Geopro.mass[nr].typ;
		String txt = t+":";
		String layer = Geopro.mass[nr].layer[0]+","+Geopro.mass[nr].layer[1]+","+Geopro.mass[nr].layer[2]+","+Geopro.mass[nr].layer[3]+","
		+Geopro.mass[nr].layer[4];
		String attribute = Geopro.mass[nr].farbe+","+Geopro.mass[nr].voll+","+Skalar.runde(Geopro.mass[nr].sch.x)+","
		+Skalar.runde(Geopro.mass[nr].sch.y)+";"+layer;
		String attribute1 = Geopro.mass[nr].farbe+","+Geopro.mass[nr].voll+","
		+Skalar.runde(Geopro.mass[nr].sch.x)+","+Skalar.runde(Geopro.mass[nr].sch.y)+","
		+Skalar.runder(180/Math.PI*Geopro.mass[nr].phi,2)+";"+layer;
		String schwanz = attribute+";  #Mass "+nr+Geopro.cr;
		// Typen bis 601 speichern zusaetzlich den Winkel in Grad
		if (t <=601) schwanz =  attribute1+";  #Mass "+nr+Geopro.cr;


		switch (t) {
		case 600:
		case 601:
		case 602:
		case 603:
		case 604:
		case 605:
		case 608:
		case 609:
		case 610:
		case 611:
		case 612:
			txt += Geopro.mass[nr].name+";"+Geopro.mass[nr].her1+","+Geopro.mass[nr].her2+","
			+Geopro.mass[nr].her3+","+Geopro.mass[nr].schrift+";"+schwanz;
			break;
		case 606:
		case 607:
		case 613:
		case 614:
			// These types write −1 as the third reference, keeping the layout of four data values.
			txt += Geopro.mass[nr].name+";"+Geopro.mass[nr].her1+","+Geopro.mass[nr].her2+","+"-1,"
			+Geopro.mass[nr].schrift+";"+schwanz;
			break;
		default:
		}
		return txt;
	}

	String abbildSchreiben(int nr) {
		// Writes one transformation record; its tail holds only colour and layers.
		int t = Geopro.abbild[nr].typ;
		String txt = t+":";
		String layer = Geopro.abbild[nr].layer[0]+","+Geopro.abbild[nr].layer[1]+","+Geopro.abbild[nr].layer[2]+","+Geopro.abbild[nr].layer[3]+","
		+Geopro.abbild[nr].layer[4];
		String attribute = Geopro.abbild[nr].farbe+";"+layer;
		String schwanz = attribute+";  #Transformation "+nr+Geopro.cr;

		switch (t) {
		case 700:
		case 707:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+";"
			+schwanz;
			break;
		case 701:
			if (Geopro.dimension==2) {txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","
				+Geopro.abbild[nr].winkTerm +";"+schwanz;
			}
			else {
				txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","
				+Geopro.abbild[nr].winkTerm +";"+ schwanz;}
			break;
		case 702:
		case 703:
		case 708:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
			break;
		case 704:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
			+";"+schwanz;
			break;
		case 705:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].streckTerm +";"
			+schwanz;
			break;
		case 706:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
			break;
		case 709:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
			+";"+schwanz;
			break;
		case 710:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
			+";"+schwanz;
			break;
		case 718:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3+","
			+Geopro.abbild[nr].her4+","+Geopro.abbild[nr].her5+","+Geopro.abbild[nr].her6+";"+schwanz;
			break;
		case 719:
			// The matrix goes out as u.x, v.x, u.y, v.y, then the translation x and y;
			// abbildInterpretieren passes the six numbers on in the same order.
			txt += Geopro.abbild[nr].name+";"+Skalar.doubleString(Geopro.abbild[nr].matr.u.x)+","+Skalar.doubleString(Geopro.abbild[nr].matr.v.x)+
			","+Skalar.doubleString(Geopro.abbild[nr].matr.u.y)+","+Skalar.doubleString(Geopro.abbild[nr].matr.v.y)+","+Skalar.doubleString(Geopro.abbild[nr].vekt.x)+","+Skalar.doubleString(Geopro.abbild[nr].vekt.y)+";"+schwanz;
			break;
		case 720:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].wTerm+";"+schwanz;
			break;
		default:
		}
		return txt;
	}


    // Speichern einer Marke als String
    String markeSchreiben(int nr) {
        String str;
        // Stores the label's text in the name slot; types up to 801 add the angle in degrees to
        // the tail.
        int typ=Geopro.marke[nr].typ;
        str=typ +":";
        String layer=Geopro.marke[nr].layer[0]+","+Geopro.marke[nr].layer[1]+","+Geopro.marke[nr].layer[2]+","+
        		     Geopro.marke[nr].layer[3]+","+Geopro.marke[nr].layer[4];
        String liste=Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll+","+Skalar.runde(Geopro.marke[nr].sch.x)+","+
		             Skalar.runde(Geopro.marke[nr].sch.y)+";"+layer;
        String liste1=Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll+","+Skalar.runde(Geopro.marke[nr].sch.x)+","+
	                 Skalar.runde(Geopro.marke[nr].sch.y)+","+Skalar.runder(180/Math.PI*Geopro.marke[nr].phi,2)+";"+layer;
        String sub= liste+";  #Marke "+nr+Geopro.cr;
        if (typ<=801) sub=liste1+";  #Marke "+nr+Geopro.cr;
        switch (typ) {
          case 800: case 801: case 802: case 803:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].schrift+";"+sub;
          break;
          case 804: case 805:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2+";"+sub;
          break;
          case 806:
            // Type 806 writes its radius via Skalar.doubleString and art as the fifth value; the
            // parser defaults that fifth value to 0 when absent.
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2+","+Geopro.marke[nr].her3+","+
        	             Skalar.doubleString(Geopro.marke[nr].rad)+","+Geopro.marke[nr].art+";"+sub;
          break;
          case 807:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Skalar.doubleString(Geopro.marke[nr].st)+","+
         		        Geopro.marke[nr].schrift+";"+sub;
          break;
          case 808:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+";"+sub;
          break;
        }
        return str;
   }

   // Speichern einer Ortslinie als String
   String ortslinieSchreiben(int nr) {
      String str;
      // Writes one curve record with the common tail; types without a case leave only "type:".
      int typ=Geopro.ortslinie[nr].typ;
      str=typ +":";
      String layer=Geopro.ortslinie[nr].layer[0]+","+Geopro.ortslinie[nr].layer[1]+","+Geopro.ortslinie[nr].layer[2]+","+
		                 Geopro.ortslinie[nr].layer[3]+","+Geopro.ortslinie[nr].layer[4];
      String liste=Geopro.ortslinie[nr].farbe+","+Geopro.ortslinie[nr].dicke+","+Geopro.ortslinie[nr].strich+","+Geopro.ortslinie[nr].voll+","+
		           Skalar.runde(Geopro.ortslinie[nr].sch.x)+","+Skalar.runde(Geopro.ortslinie[nr].sch.y)+";"+layer;
      String sub= liste+";  #Kurve "+nr+Geopro.cr;
      switch (typ) {
        case 900:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].fTerm+","+Geopro.ortslinie[nr].von+","+Geopro.ortslinie[nr].bis+","+
                  Geopro.ortslinie[nr].schrittweite+";"+sub;
        break;
        case 901:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+","+Geopro.ortslinie[nr].anzahl+";"+sub;
        break;
        case 902:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm+","+Geopro.ortslinie[nr].yTerm+","+Geopro.ortslinie[nr].von+","+
                  Geopro.ortslinie[nr].bis+","+Geopro.ortslinie[nr].schrittweite+";"+sub;
        break;
        case 903:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm+","+Geopro.ortslinie[nr].yTerm+","+Geopro.ortslinie[nr].zTerm+","+
                  Geopro.ortslinie[nr].von+","+Geopro.ortslinie[nr].bis+","+Geopro.ortslinie[nr].schrittweite+";"+sub;
       break;
        case 904:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+","+Geopro.ortslinie[nr].her3+";"+sub;
        break;
        case 905:
          String herliste="";
          // The eck references are followed by anzahl; ortslinieInterpretieren treats the last
          // token as anzahl and everything before it as references.
          int eckZahl=Geopro.ortslinie[nr].eck;
          for (int i=0; i<eckZahl-1; i++) {
        	 herliste+=Geopro.ortslinie[nr].herliste[i]+",";
          }
          herliste+=Geopro.ortslinie[nr].herliste[eckZahl-1];
          str+=Geopro.ortslinie[nr].name+";"+herliste+","+Geopro.ortslinie[nr].anzahl+";"+sub;
        break;
        case 907:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].as+","+Geopro.ortslinie[nr].bs+","+
          		  Geopro.ortslinie[nr].schrittweite+";"+sub;
        break;
        case 909:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+";"+sub;
        break;
        case 912:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+","+Geopro.ortslinie[nr].anzahl+";"+sub;
        break;
      }
      return str;
   }

   // Speichern eines Gebietes als String
   String gebietSchreiben(int nr) {
    String str;
    // Every area record has the same layout: two references and ops, then colour, thickness,
    // stroke, fill and layers.
    int typ=Geopro.gebiet[nr].typ;
    str=typ +":";
    String layer=Geopro.gebiet[nr].layer[0]+","+Geopro.gebiet[nr].layer[1]+","+Geopro.gebiet[nr].layer[2]+","+
		                 Geopro.gebiet[nr].layer[3]+","+Geopro.gebiet[nr].layer[4];
    String liste=Geopro.gebiet[nr].farbe+","+Geopro.gebiet[nr].dicke+","+Geopro.gebiet[nr].strich+","+Geopro.gebiet[nr].voll+";"+layer;
    String sub= liste+";  #Gebiet "+nr+Geopro.cr;
    str+=Geopro.gebiet[nr].name+";"+Geopro.gebiet[nr].her1+","+Geopro.gebiet[nr].her2+","+Geopro.gebiet[nr].ops+";"+sub;
   return str;
  }

  // Speichern der Algebra als String
  String algebraSchreiben() {
    // Only when the algebra window's save box is ticked: each input line becomes its own 1100
    // record. Splitting on Geopro.cr drops empty lines.
    String str="";
    if (Geopro.algebraFenster.sichern.isSelected()) {
      String g=Geopro.algebraFenster.algebraEingabe.getText();
      int laenge=g.length();
      if (laenge>0) {
          StringTokenizer st=new StringTokenizer(g,Geopro.cr);
          while (st.hasMoreTokens()) {
            str+="1100:"+st.nextToken()+Geopro.cr;
          }
        }
     }
    return str;
   }

  // tatsächliches Schreiben (als String)
  void schreiben() {
    // The order of sections matters for reading: the header comes first because dateiVersion, read
    // from it, controls how later records are parsed, and the settings record precedes the step
    // records that depend on the dimension it sets.
    altesProtokoll=neuesProtokoll;
   // Speichern mit Dateiversion 4
    Geopro.dateiVersion=4;
    String endung="";
    if (Geopro.dimension==2) endung=".g2d";
    else endung=".g3d";
    kopf="!!! GeoproPro-"+Geopro.versionNummer+"["+Geopro.dateiVersion+"]"+" ("+Geopro.konstruktion[nummer].datei+endung+")"+Geopro.cr;
    String str;
    str=kopf;
    String sub="";
    // Bild
    str+=bildSchreiben();
    // Kommentare
    str+=kommentarSchreiben();
    // Einstellungen
    str+=einstellungenSchreiben();
    // Palette
    str+=paletteSchreiben();
    // Unterschrift
    str+=unterschriftSchreiben();
    str+=paraSchreiben();
    // Objekte
    for (int i=0;i<ende;i++) {
         // Every step up to ende is written, including those past stand that aufwerten does not
         // evaluate.
         int nr=schritt[i].nummer;
         switch (schritt[i].art) {
           case 1: sub=punktSchreiben(nr);
           break;
           case 2: sub=geradeSchreiben(nr);
           break;
           case 3: sub=vieleckSchreiben(nr);
           break;
           case 4: sub=ebeneSchreiben(nr);
           break;
           case 5: sub=koerperSchreiben(nr);
           break;
           case 6: sub=massSchreiben(nr);
           break;
           case 7: sub=abbildSchreiben(nr);
           break;
           case 8: sub=markeSchreiben(nr);
           break;
           case 9: sub=ortslinieSchreiben(nr);
           break;
           case 10: sub=gebietSchreiben(nr);
           break;
         }
         str+=sub;
    }
    // Algebra
    str+=algebraSchreiben();
    protokoll=str;
    neuesProtokoll=protokoll;
  }

  boolean ist(int wert) {
    // Only the value 1 counts as true; 0, −1 or any other number give false.
    if (wert==1) return true;
    return false;
  }


  // Hilfsroutinen für dreiwertige Angaben

  boolean istG(int wert) {
    // Reads the three-valued grid form: 1 shown and behind, −1 shown but not behind, 0 hidden,
    // leaving gitterhinten unchanged. Example: a stored −1 sets gitterhinten false and returns
    // true.
    if (wert==1) Geopro.gitterhinten=true;
    else if (wert==-1) Geopro.gitterhinten=false;
    if (wert==0) return false;
    return true;
  }

  boolean istA(int wert) {
    // Same three-valued decoding for the axes and achsenhinten.
    if (wert==1) Geopro.achsenhinten=true;
    else if (wert==-1) Geopro.achsenhinten=false;
    if (wert==0) return false;
    return true;
  }


// die aktuell zu veraendernden Werte

// *****************************  laden  *****************************************************

  void einstellungenInterpretieren(int t, String z)
  { StringTokenizer tt = new StringTokenizer(z,";");
    // z is the text after "code:". tt splits it into ';' segments, zt splits the first segment on
    // ',' and zst on termtrenner, and t selects which record the first segment is read as.
    String zeile = tt.nextToken();
    StringTokenizer zt = new StringTokenizer(zeile,",");
    StringTokenizer zst = new StringTokenizer(zeile, termtrenner + "");
    // Used only if the record holds no colour values.
    int rot = 127, gruen=0, blau=255;         // vorab Durchschnittsfarbe
    switch (t)
    { case 0:                                 // Bildschirm + System
 // *************** Bildschirm
      String risse = zt.nextToken();
      // Codes of 100 and above unpack as riss = rs / 100, projektionsArt = the tens digit, and
      // angle = minus the ones digit. Example: 412 gives riss 4, projektionsArt 1 and pro = −2, so
      // schraegriss becomes 2.
      int rs = Skalar.ganze(risse);
      if (rs == 0) {Geopro.dimension=2; Geopro.riss=0;}
      else     // 3D-Riss
      { Geopro.dimension=3; Geopro.riss=1; Geopro.projektionsArt=0;
        int pro = 0;
        if (rs>=100)
        { Geopro.riss=rs/100;
          rs=rs-100*Geopro.riss;
          Geopro.projektionsArt=rs/10;
          rs=rs-10*Geopro.projektionsArt;
          pro=-rs;  // Winkel
        }
        else
        if (risse.equals("1")) Geopro.riss=1;             // Extrarisse
        else if (risse.equals("4")) Geopro.riss=4;
        else if (risse.equals("2")) {Geopro.riss=2; Geopro.projektionsArt=1; pro=-2;}      // Axonometrie
        else if (risse.equals("21")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-1;}      // Axonometrie
        else if (risse.equals("22")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-2;}      // Axonometrie
        else if (risse.equals("23")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-3;}      // Axonometrie
        else if (risse.equals("24")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-4;}      // Axonometrie
        else if (risse.equals("41")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-1;}      // Axonometrie
        else if (risse.equals("42")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-2;}      // Axonometrie
        else if (risse.equals("43")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-3;}      // Axonometrie
        else if (risse.equals("44")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-4;}      // Axonometrie
        else if (risse.equals("3")) {Geopro.riss=3; Geopro.projektionsArt=2; pro=-5;}      // fest
        else if (risse.equals("45")){Geopro.riss=4; Geopro.projektionsArt=2; pro=-5;}      // fest
        else if (risse.equals("5")) {Geopro.projektionsArt=3;}                             // zeitweise mitbewegen
        else if (Geopro.java3d > 0)
        { if (risse.equals("11")) { Geopro.riss=11; }// Java 3D, 2 Risse
          if (risse.equals("12")) { Geopro.riss=12; }// Java 3D, 3 Risse
        }
       // Projection kinds from 1 up take the magnitude of the angle code as schraegriss.
       if (Geopro.projektionsArt>=1)
        { Geopro.schraegriss = Math.abs(pro);
        }
        Geopro.bildtafel.projektion(pro);
      }
      // Each value is read only if present, so a shorter record keeps the current settings for
      // everything after its last value.
      if (zt.hasMoreTokens()) Geopro.mitteX   = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.mitteY   = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
       { Geopro.faktor = Skalar.zahl(zt.nextToken());
         // zoom is faktor expressed per centimetre.
         Geopro.zoom = Geopro.faktor/Geopro.cm;
       }
      if (zt.hasMoreTokens())
      { if (Geopro.dimension==2)
        { double xf=Skalar.zahl(zt.nextToken());  // faktor
          // A near-zero axis factor is replaced by 1, keeping the division by xFaktor in
          // bereichSetzen defined.
          if (Skalar.klein(xf)) Geopro.xFaktor=1; else Geopro.xFaktor=Skalar.runde(xf);
        }
        else Geopro.drehWinkel=Math.PI/180*Skalar.zahl(zt.nextToken());
      }
      if (zt.hasMoreTokens())
      { if (Geopro.dimension==2)
        { double yf=Skalar.zahl(zt.nextToken());  // faktor
          if (Skalar.klein(yf)) Geopro.yFaktor=1; else Geopro.yFaktor=Skalar.runde(yf);
        }
        else Geopro.kippWinkel=Math.PI/180*Skalar.zahl(zt.nextToken());
      }
      // Projection distance and main point are stored only in version 4 and later, so older
      // records have four values fewer here.
      if (dateiVersion >= 4)
       { if (zt.hasMoreTokens()) Bildtafel.distanz=Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Bildtafel.xHaupt =Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Bildtafel.yHaupt =Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Bildtafel.zHaupt =Skalar.ganze(zt.nextToken());
       }
      if (zt.hasMoreTokens())
         Geopro.mitBereich = ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
      { if (Geopro.dimension == 2)
        { Geopro.mitGitter =istG(Skalar.ganze(zt.nextToken()));
          if (zt.hasMoreTokens()) Geopro.mitAchsen =istA(Skalar.ganze(zt.nextToken()));
        }
        else
        { Geopro.mitWuerfel = istG(Skalar.ganze(zt.nextToken()));
          if (zt.hasMoreTokens())
          { int a=Skalar.ganze(zt.nextToken());
            // Unpacks the combined 3D digit: 1 axes only, 2 grid only, 3 both, any other value
            // neither.
            switch (a)
            { case  1: Geopro.mitGitter=false;Geopro.mitAchsen=true; break;
              case  2: Geopro.mitGitter=true; Geopro.mitAchsen=false;break;
              case  3: Geopro.mitGitter=true; Geopro.mitAchsen=true; break;
              default: Geopro.mitGitter=false;Geopro.mitAchsen=false;break;
            }
          }
        }
      }

 // ************** Objekte
      if (zt.hasMoreTokens())
        Geopro.mitBleistift = ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
         Geopro.rgb = ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens()) Geopro.aktRand = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.aktFlaeche=Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.aktDicke = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
      { int linie = Skalar.ganze(zt.nextToken());
        // Example: 23 gives stroke 3 and arrow 2.
        Geopro.aktStrich= linie%10;
        Geopro.aktPfeil = linie/10;
      }
      if (zt.hasMoreTokens()) Geopro.aktVoll  = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.aktStil   = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
        Geopro.schriftArt= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.schriftGross= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
       Geopro.schriftKursiv= ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
        Geopro.hellHinten= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.stellen= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.ausFarbe= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.zugPunkt= ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
          Geopro.skalenart= Skalar.ganze(zt.nextToken());
      // Colour parts lose their sign and are capped at 255: −300 becomes 300 and then 255.
      if (zt.hasMoreTokens()) rot=Math.abs(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens()) gruen=Math.abs(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens()) blau =Math.abs(Skalar.ganze(zt.nextToken()));
      if (rot >255) rot =255;
      if (gruen>255) gruen=255;
      if (blau >255) blau =255;
      Geopro.wahl = new Color(rot,gruen,blau);
      // The chosen colour also fills slot 13 of the colour table, which the background and origin
      // marker use when hellHinten is 2.
      Geopro.farbe[13] = Geopro.wahl;                       // eigene Farbe
      if (zt.hasMoreTokens()) Bildtafel.xSchriftX = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Bildtafel.xSchriftY = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Bildtafel.ySchriftX = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Bildtafel.ySchriftY = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.achsenart    = Skalar.ganze(zt.nextToken());
      Geopro.achsenArt();

      // Files of version 2 or older get fixed pen and font defaults, overriding whatever was read
      // above.
      if (dateiVersion <= 2)   // alte Versionen
      { Geopro.aktRand = 10; Geopro.aktFlaeche=0;
        Geopro.aktDicke = 2; Geopro.aktStrich=1;Geopro.aktPfeil=0;
        Geopro. aktVoll  = 0;
        Geopro.aktStil   = 1;
        Geopro.schriftArt= 4;                  // Settings
        Geopro.schriftKursiv= true;
        Geopro.hellHinten= 1;
        Geopro.stellen = 2;

      }

      if (tt.hasMoreTokens())
      { zeile=tt.nextToken();
        // links, oben, breite and hoehe are recomputed even when a value is missing, then from the
        // eps value already held.
        StringTokenizer et = new StringTokenizer(zeile,",");
        if (et.hasMoreTokens()) epsLinks =Skalar.zahl(et.nextToken());
         links = Skalar.runde(epsLinks);
        if (et.hasMoreTokens()) epsOben = Skalar.zahl(et.nextToken());
         oben  = Skalar.runde(epsOben);
        if (et.hasMoreTokens()) epsBreite=Skalar.zahl( et.nextToken());
         breite   = Skalar.runde(epsBreite);
        if (et.hasMoreTokens()) epsHoehe =Skalar.zahl( et.nextToken());
         hoehe   = Skalar.runde(epsHoehe);
        if (et.hasMoreTokens()) // Mitte Kommentartrenner
        { Geopro.kommentarTrenner = Skalar.ganze(et.nextToken());
          // Positive: panel below at that position; negative: panel at the side at the magnitude;
          // 0: panel below at 495.
          if (Geopro.kommentarTrenner > 0)
                     {Geopro.kommentarTrennerU = Geopro.kommentarTrenner; Geopro.kommentarUnten = true;}
          else if (Geopro.kommentarTrenner < 0)
                     {Geopro.kommentarTrenner=0-Geopro.kommentarTrenner; Geopro.kommentarTrennerR= Geopro.kommentarTrenner;
                      Geopro.kommentarUnten=false;}
            else { Geopro.kommentarUnten = true;
                   Geopro.kommentarTrennerU = 495;
                 }
          Geopro.kommentarLage();
        }
       if (et.hasMoreTokens())        // 4 analytische Hilfslinien
        { if (Geopro.dimension == 2)
            { Geopro.hilfslinien= Skalar.ganze(et.nextToken());
              // A stored 0 becomes −2, the value the constructors also use.
              if (Geopro.hilfslinien==0) Geopro.hilfslinien=-2;
              if (et.hasMoreTokens()) Geopro.hilfe[0].x = Skalar.zahl(et.nextToken()); // sM-Status
              if (et.hasMoreTokens()) Geopro.hilfe[0].y = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.hilfeR =Skalar.zahl( et.nextToken());
              if (et.hasMoreTokens()) Geopro.hilfeW =Skalar.zahl( et.nextToken());
              // The helper points are rebuilt from centre, length and angle exactly as in the
              // no-argument constructor, but with D1 = R / 6 as a double, not rounded down.
              double R=Geopro.hilfeR, D1=R/6;                              // Bemasst
              double w=(Geopro.hilfeW)*Math.PI/180;
              Geopro.hilfe[1] = new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w), Geopro.hilfe[0].y+R*Math.sin(w));   // mP
              Geopro.hilfe[2] = new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w), Geopro.hilfe[0].y-R*Math.sin(w));   // Pfeilspitze
              Geopro.hilfe[3] = new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w)+D1*Math.sin(w), Geopro.hilfe[0].y-R*Math.sin(w)+D1*Math.cos(w));   // H-Start
              Geopro.hilfe[4] = new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w)+D1*Math.sin(w), Geopro.hilfe[0].y+R*Math.sin(w)+D1*Math.cos(w));   // H-Ende
              if (et.hasMoreTokens()) Geopro.ursprung = ist(Skalar.ganze(et.nextToken()));
            }
          else // 3D-Situation
            { Geopro.mitLampe = ist(Skalar.ganze(et.nextToken()));
              if (et.hasMoreTokens()) Geopro.lampe.x = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.lampe.y = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.lampe.z = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.licht = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.ursprung = ist(Skalar.ganze(et.nextToken()));
            }
        if (et.hasMoreTokens())
          { int form =  Skalar.ganze(et.nextToken());
            // Example: 1001 gives skalierung 100 and portrait; a tens part of 0 falls back to 100.
            Geopro.skalierung = form/10;
            if (Geopro.skalierung == 0) Geopro.skalierung= 100;
            Geopro.hochformat = ist(form%10);
          }
        if (et.hasMoreTokens()) Geopro.bildHinten = ist(Skalar.ganze(et.nextToken()));
        if (et.hasMoreTokens())
          { int proto = Skalar.ganze(et.nextToken());
            // Example: 110 turns line numbers and operation symbols on and attribute symbols off.
            Geopro.mitZeilennummern = ist(proto/100); proto=proto-100*(proto/100);
            Geopro.mitOpsSymbolen   = ist(proto/10);  proto=proto-10*(proto/10);
            Geopro.mitAttSymbolen   = ist(proto);
          }
        if (et.hasMoreTokens())
          { int mess = Skalar.ganze(et.nextToken());
            // Example: 13 turns the variable flag on and sets unit 3.
            Geopro.mitVariable = ist(mess/10);
            Geopro.einheit = mess%10;
          }

        }
      }

  // 5. Layer
      if (dateiVersion >= 3 && tt.hasMoreTokens())
      { zeile=tt.nextToken();
        // The segment is skipped when it contains '#', which is then the trailing comment segment
        // of a record written without layers.
        if (zeile.indexOf('#')<0)
        { StringTokenizer lt = new StringTokenizer(zeile,",");
          if (lt.hasMoreTokens()) Geopro.aktivLayer[0] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[1] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[2] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[3] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[4] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens())
            Geopro.layerfolge = ist(Skalar.ganze(lt.nextToken()));
          if (lt.hasMoreTokens())
             Geopro.reihenfolge = Skalar.ganze(lt.nextToken());
          Geopro.objektLeiste.repaint();
        }
      }

      if (dateiVersion >= 4 && tt.hasMoreTokens())
      { zeile=tt.nextToken();
        if (zeile.indexOf('#')<0)
        { StringTokenizer lt = new StringTokenizer(zeile,",");
          // Reads all fourteen scroll values without checks; a shorter segment throws, and
          // zeileInterpretieren catches the exception and reports it.
          Geopro.rollenH   = ist(Skalar.ganze(lt.nextToken()));
          Geopro.rollenV   = ist(Skalar.ganze(lt.nextToken()));

          int X=0, Y=0;
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik0.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik1.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik10.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik11.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik12.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik13.getViewport().setViewPosition(new Point(X,Y));

          Geopro.operationsLeiste.repaint();
          Geopro.operationsLeiste.rollbalkenHorizontal();
          Geopro.operationsLeiste.rollbalkenVertikal();
        }
      }

      // Runs after the whole settings record, once dimension and view are known.
      Geopro.operationsLeiste.neuerRiss();
      break;

    case 1:  // Prozeduren
      // Each comma token is one palette code; the lone ',' written for an empty palette yields no
      // token, so the count becomes 0.
      int anz=0;
      if (Geopro.dimension == 2)       // 2D
        { while (zt.hasMoreTokens())
            { ops2D[anz] = Skalar.ganze(zt.nextToken());
              anz++;
            }
          opsAnzahl2D=anz;
        }
      else  // 3D
        { while (zt.hasMoreTokens())
           { ops3D[anz] = Skalar.ganze(zt.nextToken());
             anz++;
           }
          opsAnzahl3D = anz;
        }
      if (tt.hasMoreTokens())                     // Schrift
      { int gefunden = -1;
        String s = tt.nextToken();
        // A previously added font entry at index 6 is removed first, and a new one is added only
        // if the stored name is among Geopro.schriften; otherwise mitWahlschrift stays false.
        if (Geopro.mitWahlschrift) Infoleiste.schriftWahl.removeItemAt(6);
        Geopro.mitWahlschrift=false;
        for (int i=0;i< Geopro.schriftZahl;i++)
         { Menues.schriften[i].setState(false);
           if (Geopro.schriften[i].equals(s)) gefunden=i;
         }
         if (gefunden>=0)
         { Menues.schriften[gefunden].setState(true);
           Geopro.mitWahlschrift=true;
           Geopro.schriftArt=6;
           Geopro.schriftart[6] = s;
           Infoleiste.schriftWahl.addItem(Geopro.schriftart[6]);
           Infoleiste.schriftWahl.setSelectedIndex(6);
         }
      }
      break;

 // Unterschrift
     case 2:
       // Only a pair of text and switch is accepted, where an empty text leaves the switch alone
       // behind the ','; any other record leaves the caption unchanged.
       if (zt.countTokens()==2 || zeile.startsWith(",")) // Text und Schalter
       { String txt=zt.countTokens()==2 ? zt.nextToken() : "";
         txt=txt.replaceAll(",", " ");
         txt=txt.replaceAll(";", " ");
         Geopro.unterschrift = txt;
         Geopro.mitUnterschrift = ist(Skalar.ganze(zt.nextToken()));
       }
       break;

 // Variablen
     case 11:
      // Reads value and two further numbers, then an optional choice index, into a, b, c or d by
      // the code.
      if (zt.hasMoreTokens())
         { Geopro.aWert  = Skalar.zahl(zt.nextToken());
           Geopro.a1Wert = Skalar.zahl(zt.nextToken());
           Geopro.a2Wert = Skalar.zahl(zt.nextToken());
           if (zt.hasMoreTokens())
             Geopro.aWahl = Skalar.ganze(zt.nextToken());
         }
       break;
     case 12:
       if (zt.hasMoreTokens())
          { Geopro.bWert  = Skalar.zahl(zt.nextToken());
            Geopro.b1Wert = Skalar.zahl(zt.nextToken());
            Geopro.b2Wert = Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens())
              Geopro.bWahl = Skalar.ganze(zt.nextToken());
          }
       break;
     case 13:
       if (zt.hasMoreTokens())
          { Geopro.cWert  = Skalar.zahl(zt.nextToken());
            Geopro.c1Wert = Skalar.zahl(zt.nextToken());
            Geopro.c2Wert = Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens())
              Geopro.cWahl = Skalar.ganze(zt.nextToken());
          }
       break;
     case 14:
       if (zt.hasMoreTokens())
          { Geopro.dWert  = Skalar.zahl(zt.nextToken());
            Geopro.d1Wert = Skalar.zahl(zt.nextToken());
            Geopro.d2Wert = Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens())
              Geopro.dWahl = Skalar.ganze(zt.nextToken());
          }
       break;

 // Menü users
     case 15: for (int i=0; i<Geopro.varzahl;i++)
          { if (zst.hasMoreTokens())
            { String txt =  zst.nextToken();
              // "?" leaves the term as it stands, which interpretieren has cleared to ""; a
              // missing token sets "?". Each stored term is evaluated at once into Geopro.wert.
              if  (!txt.equals("?"))
              { Geopro.term[i] =txt;
                Geopro.wert[i] = Skalar.termwert(Geopro.term[i],0.0);
              }
            }
            else Geopro.term[i] = "?";
          }
         break;

// Menü Funktionen
     case 16:
         for (int i=0; i<Geopro.funzahl;i++)
         { if (zst.hasMoreTokens())
           { String txt =  zst.nextToken();
             // "?" clears the function term and its input field; every read field is coloured
             // blue.
             if  (txt.equals("?"))
             { Geopro.funkTerm[i] = "";
               Attribute.ft[i].setText("");
             }
             else
             { Geopro.funkTerm[i] = txt;
               Attribute.ft[i].setText(txt);
             }
             Attribute.ft[i].setForeground(Color.blue);
           }
         }
         break;

// User-Variablen
     case 17:
         for (int i=0; i<Geopro.varzahl;i++)
        { if (zst.hasMoreTokens())
          { String txt =  zst.nextToken();
            if  (!txt.equals("?"))
            { Geopro.term[i] = txt;
              Geopro.wert[i] = Skalar.termwert(Geopro.term[i],0.0);
            }
          }
         else Geopro.term[i] = "?";
         }
         break;

 // Menü Vektoren
     case 18:
      // Each vector token is stored and evaluated as it is, including "?".
      for (int i=0; i<Geopro.vekzahl;i++)
        if  (zst.hasMoreTokens())
          { Geopro.vekTerm[i] = zst.nextToken();
            Geopro.vekwert[i] = Vektor.vektorwert(Geopro.vekTerm[i]);
          }
         break;
    }
    // Runs after every record kind, including those the switch does not match.
    Menues.neuCheck();
  } // Einstell.


    
    /**
     * Splits a colour code f into ff = f / 100 and rf = f % 100. A positive part above farbenZahl
     * is reset to 0 and makes the result negative. Examples with farbenZahl 10: 503 stays 503,
     * 1203 gives −3, −503 stays −503.
     */
    int farbKorrektur(int f)  {
        int rf = f % 100;
        int ff = f / 100;
        int sig = 1;
        
        if (f < 0)  {
            // For negative codes only parts below −farbenZahl are replaced, and −20 is kept as is.
            if (rf < -Geopro.farbenZahl && rf != -20) rf = 20;
            if (ff < -Geopro.farbenZahl) ff = 0;
            sig = -1;
        }  else {
            if (rf > Geopro.farbenZahl) {rf = 0; sig = -1;}
            if (ff > Geopro.farbenZahl) {ff = 0; sig = -1;}
        }
        
        return(sig*Math.abs(100*ff+rf));
    }
    
    void algebraInterpretieren(int t, String z)  {
        switch (t)  {
        	// Algebra-Zeile an die Eingabe anhängen
        	case 1100:
        		// Only code 1100 adds to the algebra text; other codes in this range are ignored.
        		algebraEingabe += z + Geopro.cr;
        		break;
        	default:
        		break;
        }
    }
    
    /** Interpretieren der Definitionszeile eines Punktkommandos
     ** @param t Kommandocode
     ** @param z String, der die Definition enthält
     **/
    void punktInterpretieren(int t, String z)  {
        // Parses one point record "name;data;pen;layers;comment" and stores the new point at
        // punktZahl.
        StringTokenizer tt, st, lt;
        
        // Ermitteln des Namens (falls vorhanden)
        tt = new StringTokenizer(z, ";");
        String name = "_";
        // StringTokenizer skips empty tokens, so a record starting with ';' would otherwise take
        // the data as the name; such records get "_".
        if (z.charAt(0) != ';') name = tt.nextToken();

        // Auslesen der Daten
        String daten = tt.nextToken();
        StringTokenizer dt = new StringTokenizer(daten, ",");
        String[] txt = new String[5];
        // Up to five data values, each defaulting to "-1" when the record has fewer; a sixth one
        // runs past the array and throws.
        for (int j=0; j < txt.length; j++) txt[j] = "-1";
        
        int i = 0;
        while (dt.hasMoreTokens())  {
            txt[i] = dt.nextToken();
            i++; 
        }; 
        
        // Interpretieren der Einstellungen
        int[] l = new int[5];
        int f = 0;      
        int s = 1;
        int sX = 0, sY = 0;
        // Pen values are read colour, style, offsetX, offsetY, each only if the earlier ones are
        // present.
        if (tt.hasMoreTokens())  {
            String stift = tt.nextToken();
            st = new StringTokenizer(stift , ",");
            if (st.hasMoreTokens())  {
                f = Skalar.ganze(st.nextToken());
                if (st.hasMoreTokens())  {
                    s = Skalar.ganze(st.nextToken());
                    if (st.hasMoreTokens())  {
                        sX = Skalar.ganze(st.nextToken());
                        if (st.hasMoreTokens())  {
                            sY = Skalar.ganze(st.nextToken());
                        }
                    }
                }
            }
            
            // Exactly two remaining segments mean a layer segment followed by the comment;
            // otherwise only layer 0 is set. Inside, one value is a layer number (out of 0–4
            // becomes 0) and five values are flags; any other count leaves all layers off.
            if (tt.countTokens() == 2)  {
                String layer = tt.nextToken();
                lt = new StringTokenizer(layer, ",");
                if (lt.countTokens() == 1)  {
                    int ll = Skalar.ganze(lt.nextToken());
                    if (ll < 0 || ll > 4) ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens() == 5)  {
                    for (int j=0; j < 5; j++)  {
                        l[j] = Skalar.ganze(lt.nextToken());
                    }
                }
            }  else {
                l[0] = 1;
            }
        }

        // Points keep only the last two digits of the colour.
        f = f % 100;
        if (dateiVersion <= 2)  {
            int rf = f;
            // Version 2 and older: colour numbers from 6 up move up by one.
            if (rf >= 6) rf++;
            f = rf;
        }  else {
            f = farbKorrektur(f);
        }
        // Style must have ones digit 0–7 and tens digit 0 or 1, otherwise it becomes 0: 13 is
        // kept, 28 becomes 0.
        if (s < 0 || s%10 > 7 || s/10 > 1) s = 0;
        
        // Erzeugen des Punkts
        switch (t)  {
            case 100:
                // The code picks how many data values become references, numbers or term strings.
                Geopro.punkt[punktZahl] = new Punkt(t, name, txt[0], txt[1], txt[2], f, s, l, sX, sY);
                break;
            case 101:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.zahl(txt[0]), Skalar.zahl(txt[1]),
                                                             Skalar.zahl(txt[2]), f, s, l, sX, sY);
                break;
            case 129:
            case 102:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.zahl(txt[1]),
                                                             f, s, l, sX, sY); 
    		    break;
            case 103:
                if (Geopro.dimension == 2)  {
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                                 Skalar.zahl(txt[2]), f, s, l, sX, sY);
    		    }  else {
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.zahl(txt[1]),
    		                                                     Skalar.zahl(txt[2]), Skalar.zahl(txt[3]), f, s, l, sX, sY);
    		    }
    		    break;
            case 104:  case 105:  case 106:  case 107:  case 111:  case 113:  case 115:  case 117:
            case 119: case 120: case 121: case 122: case 130: case 137: case 138: case 139:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                             f, s, l, sX, sY);
                break;
            case 108: case 109: case 110: case 112:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                             Skalar.ganze(txt[2]), f, s, l, sX, sY);
                break;
            case 114:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                             Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), Skalar.ganze(txt[4]), f, s, l, sX, sY);
                break;
            case 116: case 127: case 128: case 131: case 132:
            case 133: case 134: case 135: case 136:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
                break;
            case 118:
                if (Geopro.dimension == 2)  {    
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
    		    }  else {
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
    		    }
    		    break;
    		case 123:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
                break;
            case 124:
                if (Geopro.dimension == 2)  {    
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
    		    }  else {
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), 
    		                                        txt[3], f, s, l, sX, sY, true);
    		    }
    		    break;
            case 125:
                if (Geopro.dimension == 2)  {
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
                }  else {
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
    		    }
    		    break;
    		case 126:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
                break;
            default:
                break;
        }
    }
        
    /** Interpretieren der Definitionszeile eines Geradenkommandos
     ** @param t Kommandocode
     ** @param z String, der die Definition enthält
    **/
    void geradeInterpretieren(int t, String z)  {
        // Parses one line record like punktInterpretieren, with thickness and fill added to the
        // pen values, and stores it at geradenZahl.
        int anzahl;
        StringTokenizer tt, st, lt;
        String daten, stift, layer;
        
    	// Ermitteln des Namens (falls vorhanden)
        tt = new StringTokenizer(z, ";");
        String name = "_";
        if (z.charAt(0) != ';') name = tt.nextToken();

        // Auslesen der Punktnamen
        daten = tt.nextToken();
        StringTokenizer dt = new StringTokenizer(daten, ",");
        anzahl = dt.countTokens();
        String[] txt = new String[Gerade.maxPunkte+1];
        for (int j=0; j < txt.length; j++) txt[j] = "-1";
        
        int i = 0;
        while (dt.hasMoreTokens())  {
            txt[i] = dt.nextToken();
            i++; 
        } 
        
        // Interpretieren der Einstellungen
        int[] l = new int[5];
        int f = 0;      
        int d = 2;
        int s = 1;
        int v = 0;
        int sX = 0, sY = 0;
        if (tt.hasMoreTokens())  {
            stift = tt.nextToken();
            st = new StringTokenizer( stift, ",");
            if (st.hasMoreTokens())  {
                f = Skalar.ganze(st.nextToken());
                if (st.hasMoreTokens())  {
                    d = Skalar.ganze(st.nextToken());
                    if (st.hasMoreTokens())  {
                        s = Skalar.ganze(st.nextToken());
                        if (st.hasMoreTokens())  {
                            v = Skalar.ganze(st.nextToken());
                            if (st.hasMoreTokens())  {
                                sX = Skalar.ganze(st.nextToken());
                                if (st.hasMoreTokens())  {
                                    sY = Skalar.ganze(st.nextToken());
                                }
                            }
                        }
                    }
                }
            }
            
            if (tt.countTokens() == 2)  {
                layer = tt.nextToken();
                lt = new StringTokenizer(layer, ",");
                if (lt.countTokens() == 1)  {
                    int ll = Skalar.ganze(lt.nextToken());
                    if (ll < 0 || ll > 4) ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens() == 5)  {
                    for (int j=0; j < 5; j++) {
                        l[j] = Skalar.ganze(lt.nextToken());
                    }
                }
            }  else {
                l[0] = 1;
            }
        }

        // Old files keep the second colour in the tens of v. Example: v = 34, f = 7 give rf = 3
        // and ff = 8 after the shift, so v = 4 and f = 803.
        if (dateiVersion <= 2)  {
            int rf = 0;
            int ff = 0;
            
            if (v == 0)  {
                rf = f;
            }  else {
                rf = v / 10;
                ff = f;
            }
            if (rf >= 6) rf++;
            if (ff >= 6) ff++;
            if (rf > Geopro.farbenZahl) rf = 0;
            v = v % 10;
            f = 100*ff + rf;
        }  else {
            f = farbKorrektur(f);
        }
        
        if (d < 0 || d > 7)  d = 0; 
        if (v < 0 || v > 15) v = 0;
        // Stroke below 1 becomes 1, and 5–8 become 11, 21, 31, 41.
        if (s < 1) s = 1; else if (s >=5 && s <= 8) s = 10*(s-4) + 1;
        
        // Erzeugen der Geraden
        switch (t)  {
            case 200: case 201: case 202: case 203: case 204: case 205:
            case 207: case 208: case 209: case 210: case 212: case 213:
            case 217: case 226: case 239:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                                 f, d, s, v, l, sX, sY);
                break;
            case 206: case 222: case 223: case 224:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                                 Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
                break;
            case 211: case 214: case 215: case 216:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), f, d, s, v, l, sX, sY);
                break;
          	case 218:
          	    Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], f, d, s, v, l, sX, sY);
          	    break;
            case 219:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], txt[3], txt[4], 
                                                                 txt[5], f, d, s, v, l, sX, sY);
                break;
            case 220:
                if (Geopro.dimension == 2)  {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
                }  else {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], 0, f, d, s, v, l, sX, sY);
                }
                break;
            case 221:
                if (Geopro.dimension == 2)  {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
                }  else {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), 
                                                                     f, d, s, v, l, sX, sY);
                }
                break;
            case 225:
                if (Geopro.dimension == 2)  {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, d, s, v, l, sX, sY);
                }  else {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
                }
                break;
            case 227: case 228:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
                break;
            case 229:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], f, d, s, v, l, sX, sY);
                break;
            case 230: case 231:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), 
                                                                 f, d, s, v, l, sX, sY);
                break;
            case 232:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
                break;
            case 233:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), -1, Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
                break;
            // Winkel in Grad werden ins Bogenmaß umgerechnet
            case 234:
                // Angles arrive in degrees and are converted to radians here.
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1],
                	  Skalar.zahl(txt[2])*Math.PI/180,Skalar.zahl(txt[3])*Math.PI/180, f, d, s, v, l, sX, sY);
                break;
                
            // Punktliste wird rückwärts vom Ende des Feldes her abgelegt
            case 238:  {
                // All tokens but the last are references and are stored from the end of the array
                // backwards; the last token, ops·100 + count, is passed whole. Example:
                // "5,7,9,203" stores 5, 7, 9 at maxPunkte, maxPunkte − 1, maxPunkte − 2.
                int anz = (anzahl-1) % 100;
            	int[] txte = new int[Gerade.maxPunkte+1];
            	for (int k=0; k < anz; k++)  {
            	   txte[Gerade.maxPunkte-k] = Skalar.ganze(txt[k]);
            	}
            	Geopro.gerade[geradenZahl] = new Gerade(t, name, txte, Skalar.ganze(txt[anzahl-1]), f, d, s, l, sX, sY);
            	break;
            	}
            default:
                break;
        }
    }


    /**
     * Parses one polygon record and stores it at vieleckZahl; the token count anzahl serves as
     * corner count for 302.
     */
    void vieleckInterpretieren (int t, String z) {  /* Zeile interpretieren  */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        if (z.charAt (0) != ';') name = tt.nextToken ();

        String daten = tt.nextToken ();  /* Eckpunkt(e)  */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        int anzahl = dt.countTokens ();
        String txt[] = new String [Vieleck.maxEcken + 1];

        for (int j = 0; j < Vieleck.maxEcken + 1; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            txt[i] = dt.nextToken ();
            i++;
        }
        int l[] = new int [5];

        int f = 0; /* Stift  */
        int d = 2;
        int s = 1;
        int v = 0;
        int sX = 0, sY = 0;
        if (tt.hasMoreTokens ()) {
            String stift = tt.nextToken ();
            StringTokenizer st = new StringTokenizer (stift, ",");
            if (st.hasMoreTokens ()) {
                f = Skalar.ganze (st.nextToken ());
                if (st.hasMoreTokens ()) {
                    d = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                        s = Skalar.ganze (st.nextToken ());
                        if (st.hasMoreTokens ()) {
                            v = Skalar.ganze (st.nextToken ());
                            if (st.hasMoreTokens ()) {
                                sX = Skalar.ganze (st.nextToken ());
                                if (st.hasMoreTokens ()) {
                                    sY = Skalar.ganze (st.nextToken ());
                                }
                            }
                        }
                    }
                }
            }
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = 0, ff = 0;
            if (v == 0) rf = f;
            else {
                rf = v / 10;
                ff = f;
            }
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            if (ff >= 6) ff++;
            v = v % 10;
            f = (100 * ff) + rf; // kombiniere
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        if (d < 0 || d > 7)
            d = 0;
        // Polygons allow stroke 1–4 and fill 0–15; other values fall back to 1 and 0.
        if (s < 1 || s > 4)
            s = 1;
        if (v < 0 || v > 15)
            v = 0;

        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 300:
            case 301:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), f, d, s, v, l, sX, sY);
                break;
            case 302:
                // Corners are stored from the end of the array backwards, and anzahl is passed as
                // the corner count.
                int ecken[] = new int [Vieleck.maxEcken + 1];
                for (int k = 0; k < anzahl; k++)
                    ecken[Vieleck.maxEcken - k] = Skalar.ganze (txt[k]);
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, ecken, anzahl, f, d, s, v, l, sX, sY);
                break;
            case 303:
                if (Geopro.dimension == 2)
                    Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                            .ganze (txt[2]), f, d, s, v, l, sX, sY);
                else
                    Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                            .ganze (txt[2]), Skalar.ganze (txt[3]), f, d, s, v, l, sX, sY);
                break;
            case 304:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d, s, v,
                        l, sX, sY);
                break;
            case 305:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), txt[1], txt[2], txt[3], txt[4],
                        f, d, s, v, l, sX, sY);
                break;

            case 306:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), f, d, s, v, l, sX, sY);
                break;

            case 308:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), txt[1], txt[2], txt[3], txt[4],
                        f, d, s, v, l, sX, sY);
                break;
            case 309:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d, s, v,
                        l, sX, sY);
                break;
        }
    }

    /**
     * Parses one surface record and stores it at ebenenZahl.
     */
    void ebeneInterpretieren (int t, String z) {  /* Zeile interpretieren  */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        if (z.charAt (0) != ';') name = tt.nextToken ();
        String daten = tt.nextToken ();  /* Eckpunkte  */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        String txt[] = new String [5];
        for (int j = 0; j < 5; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            txt[i] = dt.nextToken ();
            i++;
        }

        int l[] = new int [5];
        int f = 0; /* Stift  */
        int d = 2;
        int s = 1;
        int v = 0;
        int sX = 0, sY = 0;
        if (tt.hasMoreTokens ()) {
            String stift = tt.nextToken ();
            StringTokenizer st = new StringTokenizer (stift, ",");
            if (st.hasMoreTokens ()) {
                f = Skalar.ganze (st.nextToken ());
                if (st.hasMoreTokens ()) {
                    d = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                        s = Skalar.ganze (st.nextToken ());
                        if (st.hasMoreTokens ()) {
                            v = Skalar.ganze (st.nextToken ());
                            if (st.hasMoreTokens ()) {
                                sX = Skalar.ganze (st.nextToken ());
                                if (st.hasMoreTokens ()) {
                                    sY = Skalar.ganze (st.nextToken ());
                                }
                            }
                        }
                    }
                }
            }
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = 0, ff = 0;
            if (v == 0) rf = f;
            else {
                rf = v / 10;
                ff = f;
            }
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            if (ff >= 6) ff++;
            v = v % 10;
            f = (100 * ff) + rf; // kombiniere
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        if (d < 0 || d > 7)
            d = 0;
        // Surfaces allow stroke 1–7 and fill 0–7.
        if (s < 1 || s > 7)
            s = 1;
        if (v < 0 || v > 7)
            v = 0;

        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 400:
            case 423:
            case 424:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), f, d, s, v, l, sX, sY);
                break;
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 421:
            case 439:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d, s, v, l,
                        sX, sY);
                break;
            case 409:
            case 411:
            case 412:
            case 413:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), f, d, s, v, l, sX, sY);
                break;
            case 419:
            case 429:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, txt[0], txt[1], txt[2], txt[3], f, d, s, v, l, sX, sY);
                break;

            case 420:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.zahl (txt[1]), f, d, s, v, l,
                        sX, sY);
                break;

            case 422:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar.ganze (txt[2]),
                        Skalar.ganze (txt[3]), f, d, s, v, l, sX, sY);
                break;

        }
    }

    /**
     * Parses one solid record and stores it at koerperZahl; its pen has no label offsets.
     */
    void koerperInterpretieren (int t, String z) {  /* Zeile interpretieren   */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        if (z.charAt (0) != ';') name = tt.nextToken ();
        String daten = tt.nextToken ();  /* Punkte */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        String txt[] = new String [5];
        for (int j = 0; j < 5; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            txt[i] = dt.nextToken ();
            i++;
        }

        int f = 0;  // Stift
        int d = 2;
        int s = 1;
        int v = 0;
        int l[] = new int [5];
        if (tt.hasMoreTokens ()) {
            String stift = tt.nextToken ();
            StringTokenizer st = new StringTokenizer (stift, ",");
            if (st.hasMoreTokens ()) {
                f = Skalar.ganze (st.nextToken ());
                if (st.hasMoreTokens ()) {
                    d = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                        s = Skalar.ganze (st.nextToken ());
                        if (st.hasMoreTokens ()) {
                            v = Skalar.ganze (st.nextToken ());
                        }
                    }
                }
            }
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = 0, ff = 0;
            if (v == 0) rf = f;
            else {
                rf = v / 10;
                ff = f;
            }
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            if (ff >= 6) ff++;
            v = v % 10;
            f = (100 * ff) + rf; // kombiniere
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        if (d < 0 || d > 7)
            d = 0;
        if (s < 1 || s > 4)
            s = 1;
        if (v < 0 || v > 7)
            v = 0;

        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 500:
            case 508:
            case 509:
            case 510:
            case 511:
            case 512:
                // The second data value reaches the constructor as text, not as a number.
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), txt[1], f, d, s, v, l);
                break;
            case 501:
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), txt[1], txt[2], txt[3], f, d, s,
                        v, l);
                break;
            case 502:
            case 503:
            case 504:
            case 505:
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), Skalar
                        .ganze (txt[1]), Skalar.ganze (txt[2]), Skalar.ganze (txt[3]), f, d, s, v, l);
                break;
            case 506:
            case 507:
            case 519:
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d,
                        s, v, l);
                break;
        }
    }

    /**
     * Parses one measure record and stores it at messZahl.
     */
    void massInterpretieren (int t, String z) {  /* Zeile interpretieren  */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        if (z.charAt (0) != ';') name = tt.nextToken ();
        String daten = tt.nextToken ();  /* Maßzahl, Position  */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        String txt[] = new String [5];
        for (int j = 0; j < 5; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            txt[i] = dt.nextToken ();
            i++;
        }

        int f = 0;  // Stift
        int v = 0;
        int sX = 0, sY = 0;
        double phi = 0;
        int l[] = new int [5];
        if (tt.hasMoreTokens ()) {
            String stift = tt.nextToken ();
            StringTokenizer st = new StringTokenizer (stift, ",");
            // A three-value pen is read as colour and offsets only; otherwise colour, fill,
            // offsets and an optional angle follow in order.
            if (st.countTokens () == 3) {
                if (st.hasMoreTokens ()) {
                    f = Skalar.ganze (st.nextToken ());  // Variante ohne Sichtbarkeit und Winkel
                    if (st.hasMoreTokens ()) {
                        sX = Skalar.ganze (st.nextToken ());
                        if (st.hasMoreTokens ()) {
                            sY = Skalar.ganze (st.nextToken ());
                        }
                    }
                }
            } else {
                if (st.hasMoreTokens ()) {
                    f = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                        v = Skalar.ganze (st.nextToken ());
                        if (st.hasMoreTokens ()) {
                            sX = Skalar.ganze (st.nextToken ());
                            if (st.hasMoreTokens ()) {
                                sY = Skalar.ganze (st.nextToken ());
                                if (st.hasMoreTokens ()) {
                                    phi = Skalar.zahl (st.nextToken ());
                                }
                            }
                        }
                    }
                }
            }
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = f;
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            f = rf;
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        if (v < 0 || v > 7)
            v = 0;

        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 600:
            case 601:
                Geopro.mass[messZahl] = new Messen (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), Skalar.ganze (txt[3]), f, v, l, sX, sY, phi);
                break;
            case 602:
            case 603:
            case 604:
            case 605:
            case 606:
            case 607:
            case 608:
            case 609:
            case 610:
            case 611:
            case 612:
            case 613:
            case 614:
                Geopro.mass[messZahl] = new Messen (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), Skalar.ganze (txt[3]), f, v, l, sX, sY);
                break;
        }
    }


  /**
   * Parses one transformation record, up to six data values, and stores it at abbildZahl; only
   * colour and layers are read from the pen part.
   */
  void abbildInterpretieren (int t, String z) {
     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     String [] txt = new String [6];
     for (int j = 0; j < 6; j++) {
        txt [j] = "-1";
     }
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Layerdaten:
     int f = 0;
     int [] l = new int [5];
     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
        }
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                 l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }

     if (dateiVersion <= 2) {
        int rf = f;
        if (rf >= 6) {
           rf++;
        }
        f = rf;
     }
     else {
        f = farbKorrektur (f);
     }

     switch (t) {
        case 700: case 707:
           Geopro.abbild [abbildZahl] = new Abbild
                           (t, name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), f, l);
           break;
        case 701: if (Geopro.dimension == 2) {
              Geopro.abbild [abbildZahl] = new Abbild
                              (t, name, Skalar.ganze (txt [0]), txt [1], f, l);
           } else {
              Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                         Skalar.ganze (txt [1]), txt [2], f, l);
           }
           break;
        case 703: case 706: case 708: case 702:
           Geopro.abbild [abbildZahl] = new Abbild
                           (t, name, Skalar.ganze (txt [0]), f, l);
           break;
        case 704:
           Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                                  Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), f, l);
           break;
        case 705:
           Geopro.abbild [abbildZahl] = new Abbild
                           (t, name, Skalar.ganze (txt [0]), txt [1], f, l);
           break;
        case 709: case 710:
           Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                                  Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), f, l);
           break;
        case 718:
          Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                         Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), Skalar.ganze (txt [3]),
                         Skalar.ganze (txt [4]), Skalar.ganze (txt [5]), f, l);
          break;
       case 719:
           Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.zahl (txt [0]),
                         Skalar.zahl (txt [1]), Skalar.zahl (txt [2]), Skalar.zahl (txt [3]),
                         Skalar.zahl (txt [4]), Skalar.zahl (txt [5]), f, l);
          break;
          case 720:
          Geopro.abbild [abbildZahl] = new Abbild (t, name, txt [0], f, l);
          break;
     }

  }

  /**
   * Parses one label record and stores it at markenZahl; the angle is passed on only for types 800
   * and 801.
   */
  void markeInterpretieren (int t, String z) {
     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     String [] txt = new String [5];
     for (int j = 0; j < 5; j++) {
        txt [j] = "-1";
     }
     // The fifth value defaults to "0", so a type 806 record without it gets 0 as art.
     txt [4] = "0";
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Layerdaten:
     int f = 0;
     int d = 2;
     int v = 0;
     int sX = 0;
     int sY = 0;
     double phi = 0.0;
     int [] l = new int [5];

     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
           if (st.hasMoreTokens ()) {
              d = Skalar.ganze (st.nextToken ());
              if (st.hasMoreTokens ()) {
                 v = Skalar.ganze (st.nextToken ());
                 if (st.hasMoreTokens ()) {
                    sX = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                       sY = Skalar.ganze (st.nextToken ());
                       if (st.hasMoreTokens ()) {
                          phi = Skalar.zahl (st.nextToken ());
                       }
                    }
                 }
              }
           }
        }
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                 l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }

     // In old files the tens of v carries a colour; when it is zero, f stays as read.
     if (dateiVersion <= 2) {
        int f1 = v % 10;
        int f2 = v / 10;
        int f3 = f;
        if (f3 >= 6) {
           f3++;
        }
        v = f1;
        if (f2 > 0) {
           f = 100 * f3 + f2;
        }
     }
     else {
        f = farbKorrektur (f);
     }
     if (d < 0 || d > 7) {
        d = 0;
     }
     if (v < 0 || v > 7) {
        v = 0;
     }

     switch (t) {
        case 800: case 801:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.ganze (txt [1]), f, d, v, l, sX, sY, phi);
           break;
        case 802: case 803:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.ganze (txt [1]), f, d, v, l, sX, sY);
           break;
        case 804: case 805:
          Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                       Skalar.ganze (txt [1]), f, d, v, l, sX, sY);
           break;
        case 806:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), Skalar.zahl (txt [3]),
                        Skalar.ganze (txt [4]), f, d, v, l, sX, sY);
           break;
        case 807:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.zahl (txt [1]), Skalar.ganze (txt [2]), f, d, v, l, sX, sY);
           break;
        case 808:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        f, d, l, sX, sY);
           break;
     }

  }

  /**
   * Parses one curve record and stores it at ortslinienZahl; its default thickness is 1 instead of
   * 2.
   */
  void ortslinieInterpretieren (int t, String z) {

     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     int a = dt.countTokens ();
     String [] txt = new String [Ortslinie.maxPunkte + 1];
     for (int j = 0; j < Ortslinie.maxPunkte + 1; j++) {
        txt [j] = "-1";
     }
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Schichtdaten:
     int f = 0;
     int d = 1;
     int s = 1;
     int v = 0;
     int sX = 0;
     int sY = 0;
     int [] l = new int [5];

     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
           if (st.hasMoreTokens ()) {
              d = Skalar.ganze (st.nextToken ());
              if (st.hasMoreTokens ()) {
                 s = Skalar.ganze (st.nextToken ());
                 if (st.hasMoreTokens ()) {
                    v = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                       sX = Skalar.ganze (st.nextToken ());
                       if (st.hasMoreTokens ()) {
                          sY = Skalar.ganze (st.nextToken ());
                       }
                    }
                 }
              }
           }
        }
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                  l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }

     if (dateiVersion <= 2) {
        int rf = 0, ff = 0;
        if (v == 0) {
           rf = f;
        }
        else {
           rf = v / 10;
           ff = f;
        }
        if (rf >= 6) {
           rf++;
        }
        if (ff >= 6) {
           ff++;
        }
        v = v % 10;
        f = 100 * ff + rf;
     }
     else {
        f = farbKorrektur (f);
     }
     if (d < 0 || d > 7) {
        d = 0;
     }
     if (s < 1 || s > 4) {
        s = 1;
     }
     if (v < 0 || v > 7) {
        v = 0;
     }

     switch (t) {
        case 900:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], txt [2], Skalar.zahl (txt [3]),
                           f, d, s, v, l, sX, sY);
           break;
        case 901:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]),
                           Skalar.ganze (txt [2]), f, d, s, l, sX, sY);
           break;
        case 902:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], txt [2], txt [3], Skalar.zahl (txt [4]),
                           f, d, s, l, sX, sY);
           break;
        case 903:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], txt [2], txt [3], txt [4], Skalar.zahl (txt [5]),
                           f, d, s, l, sX, sY);
           break;
        case 904:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t, name,
                           Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), Skalar.ganze (txt [2]),
                           Skalar.ganze (txt [3]), f, d, s, v, l, sX, sY);
           break;
        case 905:
           int [] txte = new int [Ortslinie.maxPunkte + 1];
           // The last token is the count anzahl, so a − 1 references are stored from the end of
           // the array backwards.
           for (int k = 0; k < a - 1; k++) {
              txte [Ortslinie.maxPunkte - k] = Skalar.ganze (txt [k]);
           }
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txte, a - 1, Skalar.ganze (txt [a - 1]), f, d, s, v, l, sX, sY);
           break;
        case 907:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], Skalar.zahl (txt [2]), f, d, s, v, l, sX, sY);
           break;
        case 909:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), f, d, s, v, l, 0, sX, sY);
           break;
        case 912:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]),
                           Skalar.ganze (txt [2]), f, d, s, v, l, sX, sY);
           break;
     }
  }

  void gebietInterpretieren (int t, String z) {

     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     String [] txt = new String [5];
     for (int j = 0; j < 5; j++) {
        txt [j] = "-1";
     }
     txt [4] = "0";
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Schichtdaten:
     int f = 0, d = 2, s = 1, v = 0;
     int [] l = new int [5];
     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
           if (st.hasMoreTokens ()) {
              d = Skalar.ganze (st.nextToken ());
              if (st.hasMoreTokens ()) {
                 s = Skalar.ganze (st.nextToken ());
                 if (st.hasMoreTokens ()) {
                    v = Skalar.ganze (st.nextToken ());
                 }
              }
           }
        }
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                 l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }
     // Areas take the current colour coding without an old-version branch, and the fifth data
     // value is not used.
     f = farbKorrektur (f);
     if (d < 0 || d > 7) {
        d = 0;
     }
     if (s < 1 || s > 4) {
        s = 1;
     }
     if (v < 0 || v > 7) {
        v = 0;
     }
     Geopro.gebiet [gebietZahl] = new Gebiet (t, name,
                     Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), f, d, s, v, l);

  }

  void zeileInterpretieren (int i, String s) {
     try {
        int t = 0;
        int st = s.indexOf (':');
        String a = s.substring (0, st);
        String z = s.substring (st + 1);
        t = Skalar.ganze (a);
        int tp = t / 100;
        switch (tp) {
           case 0: einstellungenInterpretieren (t, z);
              break;
           case 1: punktInterpretieren (t, z);
              break;
           case 2: geradeInterpretieren (t, z);
              break;
           case 3: vieleckInterpretieren (t, z);
              break;
           case 4: ebeneInterpretieren (t, z);
              break;
           case 5: koerperInterpretieren (t, z);
              break;
           case 6: massInterpretieren (t, z);
              break;
           case 7: abbildInterpretieren (t, z);
              break;
           case 8: markeInterpretieren (t, z);
              break;
           case 9: ortslinieInterpretieren (t, z);
              break;
           case 10: gebietInterpretieren (t, z);
              break;
           case 11: algebraInterpretieren (t, z);
              break;
        }
     }
     catch (Exception e) {
        Geopro.infoLeiste.fehlerMeldung
        ("Fehler in der GeoPro-Datei (Schritt " + (i - 11) + ")");
     }
  }


                       

   void interpretieren() // Protokoll auswerten
      {punktZahl = 0;geradenZahl = 0;vieleckZahl = 0;ebenenZahl = 0;koerperZahl = 0;messZahl = 0;abbildZahl = 0;
      markenZahl = 0;ortslinienZahl = 0;gebietZahl = 0;  Geopro.aWert = 0.0; Geopro.bWert = 0.0;Geopro.cWert = 0.0;Geopro.dWert = 0.0;      
      Geopro.mitKommentar = false;
      algebraEingabe = ""; 
      for (int j = 0; j < Geopro.varzahl; j++)  {Geopro.wert[j] = Geopro.undef; Geopro.term[j] = "";}
      for (int j = 0; j < Geopro.funzahl; j++)  Geopro.funkTerm[j] = "";
      for (int j = 0; j < Geopro.vekzahl; j++)  Geopro.vekTerm[j] = "";
      for (int i = 0; i < Geopro.tempmax; i++) {Geopro.tempZahl[i] = 0; for (int j = 0; j < 7; j++) Geopro.tempTerm[j][i] = "";}
      
      // Splitting on Geopro.cr drops empty lines, so every zeile has at least one character for
      // the charAt(0) tests.
      StringTokenizer st = new StringTokenizer(protokoll,Geopro.cr);
      String zeile="";
      int i = 0;
      stand = 0;
      hatBild = false;
      while (st.hasMoreTokens())
         {i++;
         zeile = st.nextToken(); 
         // Header line: the version is the digit right after '['; anything other than 1–4 gives 0.
         if (zeile.charAt(0) == '!')
            {dateiVersion = 0;
            int j = zeile.indexOf("[");int k = zeile.indexOf("]");
            if (j > 0 && k > j)
                  {if (zeile.charAt(j+1) == '1') dateiVersion = 1;
                  else if (zeile.charAt(j+1) == '2') dateiVersion = 2;
                  else if (zeile.charAt(j+1) == '3') dateiVersion = 3;
                  else if (zeile.charAt(j+1) == '4') dateiVersion = 4;
                  }
            }
         else if (zeile.charAt(0) == '©') // Bildreferenz
               {hatBild = true;
               try {
                   if (zeile.charAt(1)=='!') Geopro.mitBild= true;
                   else Geopro.mitBild= false;
                   String daten = zeile.substring(2);
                   String parameter = "";                    
                   StringTokenizer dt=new StringTokenizer(daten,";");
                   bildPfad = dt.nextToken();
                   if (dt.hasMoreTokens()) parameter = dt.nextToken();                   
                   StringTokenizer pt=new StringTokenizer(parameter,",");
                   if (pt.hasMoreTokens()) bildDx = Skalar.ganze(pt.nextToken());
                   else bildDx = 0;
                   if (pt.hasMoreTokens()) bildDy = Skalar.ganze(pt.nextToken());
                   else bildDy = 0;
                   if (pt.hasMoreTokens()) bildSkala = Skalar.zahl(pt.nextToken());
                   else bildSkala = 1;
                   bild = ImageIO.read(new File(bildPfad));                   
                   }
               catch (Exception ex) {hatBild = false; Geopro.infoLeiste.fehlerMeldung("Kein Bild "+bildPfad+" !");}
               }                        
            else // Kommentar
               {if (zeile.charAt(0) == '#' && zeile.length() > 2) 
                  { if (zeile.charAt(1) == '!') Geopro.mitKommentar = true;  // Kommentar anzeigen
                  // Lines starting with '#' and longer than two characters are comments; "#!"
                  // marks a visible one, and the text after the first two characters is split at
                  // titeltrenner.
                  Geopro.kommentarBox.setSelected(Geopro.mitKommentar);
                  int k = zeile.indexOf(titeltrenner);
                  if (k > 0) {kommentarTitel = zeile.substring(2,k); kommentarText = zeile.substring(k+1);}
                   else {kommentarTitel = "";kommentarText = zeile.substring(2);}
                   kommentarText = kommentarText.replace('#','\n');
                  }
               else zeileInterpretieren(i,zeile); 
               } //andere Dinge als Kommentar
         } //while (st.hasMoreTokens())
      int l = kommentarText.length();
      kommentarText = kommentarText.substring(0,l);
      Geopro.kommentarTitel.setText(kommentarTitel);
      Geopro.kommentarFeld.setText(kommentarText);
      Geopro.kommentarFeld.select(0,0);
      // stand is set to 0 before the loop, and ende keeps the value it had.
      altesEnde = ende;
      Geopro.mitAlgebra = false;
      // Non-empty algebra text ticks the save box and fills the input; otherwise input and output
      // are cleared.
      if (algebraEingabe.length() > 0) {Geopro.algebraFenster.sichern.setSelected(true);Geopro.algebraFenster.algebraEingabe.setText(algebraEingabe); Geopro.mitAlgebra = true;}
      else {Geopro.algebraFenster.sichern.setSelected(false); Geopro.algebraFenster.algebraEingabe.setText(""); Geopro.algebraFenster.algebraAusgabe.setText("");}
      
      // Applies colour model, slider ranges, font style and scale menus from the values the
      // settings record has just set.
      Geopro.farbmodell(Geopro.rgb);  
      Attribute.attributgraphik.repaint();
      for (int j = 1;j <= 4;j++) Attribute.paraSchieberAnpassen(j);
      Infoleiste.infographik.neueOptionen();
      if (Geopro.schriftKursiv) Geopro.schriftstil = Font.ITALIC;
      else Geopro.schriftstil = Font.PLAIN;
      Geopro.skalenVerhalten();      
      Menues.faktorwahl();
      } // void interpretieren
    
      /**
       * Fills the drawing area only when w: dark grey for hellHinten 0, near white for 1, the
       * chosen colour for 2.
       */
      void bereichUnterlage(Graphics2D g, boolean w) {
         // Arbeitsbereich mit Unterlagefarbe          
         if (w) {
             switch (Geopro.hellHinten) {
                   case 0: g.setColor(new Color(50,50,50)); break;
                   case 1: g.setColor(new Color(245,245,245)); break;
                   case 2:  g.setColor(Geopro.farbe[13]);  break;                  
             } 
          g.fillRect(links,oben,breite,hoehe);
          }
      }               
                 
   int kommentarHoehe() { // Ausdehnung Kommentarbereich in y-Richtung
    // Each text line takes font size + 3 pixels, a title adds that plus 2, and a margin of 8 is
    // added. Example: size 12, a title and three lines give 17 + 45 + 8 = 70; without a visible
    // comment the height is 0.
    int h=0;
    int x=Geopro.schriftgross[Geopro.schriftGross]+3;
    if (Geopro.mitKommentar) {
        if (Geopro.kommentarTitel.getText().length() >0) h+=x+2; // Titelzeile vorhanden
        if (Geopro.kommentarFeld.getText().length() >0) {// Kommentarzeilen vorhanden
           // Counts lines of kommentarText split on '\n', so empty lines do not add height.
           StringTokenizer txt=new StringTokenizer(kommentarText, "\n");
           int anz = txt.countTokens();
           h+=anz*x;
           }
        h+=8; // Rand
    }
    return h;
   }     
       
   int minLayer() {int min=5; 
           // Lowest active layer, or 5 when none is active.
           for (int i = 4; i >= 0; i--) if (Geopro.aktivLayer[i] == 1) min = i;
           return min;
           }
   
   int maxLayer() {int max=-1; 
           // Highest active layer, or −1 when none is active.
           for (int i = 0; i < 5; i++) if (Geopro.aktivLayer[i] == 1) max = i;
           return max;
           }
   
   int layerPasst(String z) { // liefert die Laenge des Layerparameters, 0 ohne Layerparameter, -1 wenn die Zeile nicht angezeigt wird
       // Returns the prefix length to strip: 3 for "<n>", 4 for "<n->" or "<n+>", 5 for "<n;m>" or
       // "<n,m>", 2 for "<>". Example with layers 1 and 3 active: "<1>text" gives 3 and shows
       // "text", "<2>text" gives −1.
       int ok = 0, l;
       l = z.length();
       char auf='<';
       char zu='>';         
       if (z.charAt(0)==auf && (l>=3 && z.charAt(2)==zu || l>=4 && z.charAt(3)==zu || l>=5 && z.charAt(4)==zu)) { // Layerparameter erscheint als <n> oder <n-> oder <n+> oder <n;m> oder <n,m>
          // n and m are digit values; a character other than 0–4 fails the range test, leaves ok
          // at 0, and the line is shown whole.
          int n = z.charAt(1) - '0';
          int m = 0;
          if (l>=5 && z.charAt(4)==zu) m = z.charAt(3) - '0';
          if (n >= 0 && n <= 4 && m >= 0 && m <= 4) // jetzt ist klar, dass ein Layerparameter vorliegt
             {if (Geopro.aktivLayer[n]==1 && z.charAt(2)==zu) ok=3;
              else if (n>= minLayer() && z.charAt(2)=='-' && z.charAt(3)==zu) ok=4;
              else if (n<= maxLayer() && z.charAt(2)=='+' && z.charAt(3)==zu) ok=4;
              else if (n<= maxLayer() && m>= minLayer() && z.charAt(2)==';' && z.charAt(4)==zu) ok=5;
              else if (Geopro.aktivLayer[n]==1 || Geopro.aktivLayer[m]==1 && z.charAt(2)==',' && z.charAt(4)==zu) ok=5;
              else ok=-1;
             } 
         } 
        
       else if (z.charAt(0)==auf && l>=2 && z.charAt(1)==zu)  {if (minLayer()==5) ok =2; else ok = -1;} // <> nur ohne aktiven Layer
       return ok;
       } 
   
   void kommentarZeichnen(Graphics2D g){
       // Draws the comment box with colours from hellHinten, the bold title, then each text line
       // whose layer prefix fits, with the prefix removed. Lines then starting with a space are
       // not drawn.
       int x=Geopro.schriftgross[Geopro.schriftGross]+3, h=0;
       switch (Geopro.hellHinten) {
           case 0: g.setColor(new Color(80,80,80)); break; // Kommentarbereich als gefuelltes Rechteck
           case 1: g.setColor(new Color(240,240,240));break;
           case 2:  g.setColor(new Color(50,50,50));
        } 
       g.fillRoundRect(links+1,oben+1,breite-2,kommentarHoehe(),5,5); 
       switch (Geopro.hellHinten) {
           case 0: g.setColor(Color.white); break; // Kommentarbereich als Rechteck
           case 1: g.setColor(Color.black);break;
           case 2:  g.setColor(Color.white); break;
        } 
       g.setStroke(new BasicStroke(0.5f));
       g.drawRoundRect(links+1,oben+1,breite-2,kommentarHoehe(),5,5); 
       
       if (kommentarTitel.length()>0) { // Titelzeile ausgeben
            h=Geopro.schriftgross[Geopro.schriftGross]+5;
            g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,Geopro.schriftgross[Geopro.schriftGross]+1));
            g.drawString(kommentarTitel,links+5,oben+x);
            }
       
       // The temporary term slots are cleared before the text lines are drawn.
       for (int i=0;i<Geopro.tempmax;i++) {Geopro.tempZahl[i]=0; for (int j=0;j < 7;j++) Geopro.tempTerm[j][i]="";} // temp-Felder rücksetzen 
       Text text = new Text();
       StringTokenizer txt=new StringTokenizer(kommentarText, "\n");
       int anz = txt.countTokens();
       String zeile="";
       int ok=0;
       for (int i = 1; i <= anz; i++){ // eine Textzeile nach der anderen
           zeile = txt.nextToken(); // i-te Textzeile
           ok=layerPasst(zeile);  
           if (ok>=0) { // Zeile passt zu den aktiven Layern
               zeile=zeile.substring(ok);
               if (!zeile.startsWith(" ")) text.zeichneText(g,zeile,links+5,oben+h+i*x+2,true,true);
           }
       }
   }
   
   void bereichZeichnen(Graphics2D g, boolean w) { 
       // Draws the area frame only when Geopro.mitBereich. With w it also marks the origin, radius
       // 10 at (mitteX, mitteY) or radius 20 at (0, 0) without origin, and shows a size box beside
       // the frame.
       if (Geopro.mitBereich)  {     
                 
          if (w) {          
              int r = 10;
              int X0 = Geopro.mitteX, Y0=Geopro.mitteY;           
              if (!Geopro.ursprung) {r = 20; X0=0; Y0=0;}
               // Kreuz im Kreis markiert Ursprung
               g.setStroke(new BasicStroke(0.75f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
               g.setColor(Geopro.bereich);           
               g.drawLine(X0-2*r,Y0,X0+2*r,Y0);
               g.drawLine(X0,Y0-2*r,X0,Y0+2*r);
               switch (Geopro.hellHinten) {
                    case 0: g.setColor(Color.black);break;              
                    case 1: g.setColor(Color.white);break;
                    case 2: g.setColor(Geopro.farbe[13]); break;                               
                    }    
               g.fillOval(X0-r,Y0-r,2*r,2*r);
               g.setColor(Geopro.bereich);           
               g.drawOval(X0-r,Y0-r,2*r,2*r);
            } 
          int s=6;       
          double cm=Geopro.cm;
          g.setFont(new Font("Arial",Font.PLAIN,10));
          Attribute.stilmuster(g,2,2); 
          g.setColor(Geopro.bereich); g.drawRect(links,oben,breite,hoehe);
          Attribute.stilmuster(g,1,2);
          // Each corner gets a small square with a filled triangle; top and left edge centres get
          // filled squares, right and bottom only outlined ones.
          g.drawRect(links,oben,s,s); int[] eckX1 = {links,links+s,links+s};int[] eckY1 = {oben+s,oben+s,oben};Polygon drei1 = new Polygon(eckX1,eckY1,3); g.fillPolygon(drei1);
          g.drawRect(links+breite-s,oben+hoehe-s,s,s); int[] eckX2 = {links+breite-s,links+breite-s,links+breite};int[] eckY2 = {oben+hoehe,oben+hoehe-s,oben+hoehe-s};Polygon drei2 = new Polygon(eckX2,eckY2,3); g.fillPolygon(drei2);
          g.drawRect(links,oben+hoehe-s,s,s); int[] eckX3 = {links,links+s,links+s};int[] eckY3 = {oben+hoehe-s,oben+hoehe-s,oben+hoehe};Polygon drei3 = new Polygon(eckX3,eckY3,3); g.fillPolygon(drei3);
          g.drawRect(links+breite-s,oben,s,s); int[] eckX4 = {links+breite-s,links+breite-s,links+breite};int[] eckY4 = {oben,oben+s,oben+s};Polygon drei4 = new Polygon(eckX4,eckY4,3); g.fillPolygon(drei4);
          g.fillRect(links+breite/2-s/2,oben,s,s);
          g.fillRect(links,oben+hoehe/2-s/2,s,s);
          g.drawRect(links+breite-s,oben+hoehe/2-s/2,s,s);
          g.drawRect(links+breite/2-s/2,oben+hoehe-s,s,s); 
                    
          if (w)  { // Groessenangaben
              g.setColor(new Color(245,245,245));g.setStroke(new BasicStroke(1.0f));
              int hh=52; 
              int oo=oben+hoehe-hh;
              g.fillRoundRect(links+breite+7,oo,80,hh,10,10);
              g.setColor(Color.black); g.drawRoundRect(links+breite+7,oo,80,hh,10,10);
              // faktor / cm is one unit in centimetres, so with the grid the label shows the unit
              // in mm; without it, the zoom as a percentage. Example: faktor equal to cm gives "10
              // mm Einheit" or "100%".
              if (Geopro.mitGitter)  g.drawString(Skalar.runde(10.0*Geopro.faktor/cm)+" mm Einheit",links+breite+10,oben+hoehe-37);
                 else g.drawString(Skalar.runde(100.0*Geopro.faktor/cm)+"%",links+breite+10,oben+hoehe-37);
              // Width and height in centimetres, rounded to one decimal.
              String s1=Skalar.runde(breite/cm,1)+" cm breit", s2=Skalar.runde(hoehe/cm,1)+" cm hoch";
              g.drawString(s1,links+breite+10,oben+hoehe-22);
              g.drawString(s2,links+breite+10,oben+hoehe-7);               
              } // if (w)  {
          } // if (Geopro.mitBereich)
       } // void bereichZeichnen()
}
