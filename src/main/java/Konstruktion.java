import java.awt.image.BufferedImage;
import java.util.Arrays;

class Konstruktion {
		
	int dim = 2; // Dimension der Konstruktion
	
	Schritt[] schritt = new Schritt[Schritt.max]; // Schritte (Operationen) der Konstruktion
	Schritt[] neuSchritt = new Schritt[Schritt.max]; // neuer Schrittbereich
	
	String protokoll = "", altesProtokoll = "", neuesProtokoll = ""; // Protokoll der Konstruktion als String
	
	int punktZahl = 0, geradenZahl = 0, vieleckZahl = 0, 
		ebenenZahl = 0, koerperZahl = 0, messZahl = 0, abbildZahl = 0,
		markenZahl = 0, ortslinienZahl = 0, gebietZahl = 0, gruppeZahl = 0; // Werte; Zahl der jeweils fertigen Objekte
	
	String kommentarTitel = "", kommentarText = ""; // Titel und Text der Konstruktion
		
	BufferedImage bild = null; // Hintergrundbild
	boolean hatBild = false; // Bild geladen
	int bildX = 0, bildY = 0, bildDx = 0, bildDy = 0; // X; Y; dx; dy;
	double bildSkala = 1; // Bildskala
		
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
	
	int links, oben, breite, hoehe; // Bildschirmbereich; eps-Bereich links oben
	double epsLinks, epsOben, epsBreite, epsHoehe; // eps-Bereich
	
	int stelle = -1; // Fehler-Stelle in der Algebra-Eingabe
	
	boolean korrekt = false; // Konstruktion sinnvoll
	
	int dateiVersion = 0; // Version der Konstruktion-Datei
		
	static int anzahl = 0, nummer = 0, maximum = 101; // aktuelle Zahl der Konstruktionen; Nummer der aktuellen Konstruktion
	
	static int altesEnde = 0; // Ende vor Ersatz des tempProtokoll-Teils
	
	static String tempProtokoll = ""; // vor Ersatz gesichertes Protokoll eines Teils
	
	static String kopf = ""; // Kopf der Datei
	static char titeltrenner = '\u00a7'; // Trenner zwischen Kommentartitel und Kommentartext
	static char termtrenner = '|'; // Trenner zwischen Wert und Term von Termen der Konstruktion
	
	static boolean lokal = false; // Konstruktion ist lokaler Teil einer grösseren Konstruktion
		
	// Konstruktionsbefehle in der Operationsleiste
	static int opsMax = 36, opsAnzahl2D = 0, opsAnzahl3D = 0; // maximale / aktuelle Anzahl der Operationen in der Operationsleiste
	static int ops2D[] = new int[opsMax + 1]; // Befehle von 2D-Konstruktionen
	static int ops3D[] = new int[opsMax + 1]; // Befehle von 3D-Konstruktionen
		
	static String algebraEingabe = " ";
	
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
				// The inner loop runs only when entries exist, so the first step always becomes an
				// entry; typ is reassigned inside the loop only.
				for (int k = 0; k < opsAnzahl2D; k++) {
					typ = schritt[i].typ;
					// Type 102 is compared as 101, so a 102 step is not added when 101 is already
					// listed; the stored entry is still the raw schritt[i].typ, so a 102 met first
					// is kept as 102.
					if (typ == 102) typ = 101;
					if (typ == ops2D[k])
						neu = false;
				}// for
				// The bound allows opsAnzahl2D to reach opsMax + 1, one past the last index of the
				// array of length opsMax + 1, so the next store would throw.
				if (neu && opsAnzahl2D <= opsMax) { // neuen Eintrag ersten freien Platz
					ops2D[opsAnzahl2D] = schritt[i].typ;
					opsAnzahl2D++;
				} // if neu	
			} // for i
			// Only the filled prefix is sorted; the zeroed tail must stay out of the sort or the
			// zeros would come first.
			Arrays.sort(ops2D, 0, opsAnzahl2D);
			// With no step within stand, opsAnzahl2D stays 0 and this index is -1, which throws;
			// callers need at least one step. The array is sorted, so this picks the highest type
			// code.
			Operationsleiste.aktPalette = ops2D[opsAnzahl2D - 1]; // h"ochste aktuelle Palette ist Standard
		}
		else { // dimension == 3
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
				// As in 2D, the bound lets the count reach opsMax + 1.
				if (neu && opsAnzahl3D <= opsMax) { // neuen Eintrag ersten freien Platz
					ops3D[opsAnzahl3D] = schritt[i].typ;
					opsAnzahl3D++;
				} // if neu
			} // for i
			Arrays.sort(ops3D, 0, opsAnzahl3D);		
			// Same rule as in 2D: an empty step range gives index -1 here.
			Operationsleiste.aktPalette = ops3D[opsAnzahl3D - 1]; // h"ochste aktuelle Palette ist Standard
		}
		
	} // aktuellPalette
	
	static void startPalette() { // Operationen 2D / 3D bei Programmstart
		
		if (Geopro.dimension == 2) {
			ops2D = new int[opsMax + 1];		
			for (int i = 0; i < opsMax; i++)
				ops2D[i] = 0;
			// Cases 1 to 3 fill a preset list; for case 0 and any other value the list stays empty
			// and Operationsleiste.aktPalette is left unchanged.
			switch(Geopro.aktPalette) {
			case 0:
				opsAnzahl2D = 0;
				break;
			case 1:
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
				// The default palette is slot 1 (101), not slot 0 (199).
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
			// Cases 1 and 2 fill the same fourteen entries.
			switch(Geopro.aktPalette) {
			case 0:
				opsAnzahl3D = 0;
				break;
			case 1:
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
			// Unlike 2D, this is set for every case; with case 0 or an unknown palette it takes
			// the zero left in slot 0.
			Operationsleiste.aktPalette = ops3D[0];
		} // else
		
	} //  startPalette
	
	void bereichSetzen(double B, double H, boolean linksoben) {
		
		// This must come before the corner is computed, because x and y are measured from links
		// and oben.
		if (linksoben) {links = 0; oben = 0;}
		
		int X0 = Geopro.mitteX;
		int Y0 = Geopro.mitteY;
		
		double fx = Geopro.faktor / Geopro.xFaktor;
		double fy = Geopro.faktor / Geopro.yFaktor;
				
		// Screen distance from the centre to the current top left corner, turned into measure
		// units by fx and rounded to a whole unit, so the new corner lands on a grid point.
		double x = Skalar.runde((X0 - links) / fx); // x;y; B;H in Mass-Einheiten
		double y = Skalar.runde((Y0 - oben) / fy);
		// B and H are given in cm; Geopro.cm turns them into pixels. Example: B = 16 with fx = cm
		// gives b = 16 units.
		double b = Skalar.runde(B * Geopro.cm / fx);
		double h = Skalar.runde(H * Geopro.cm / fy);
        
		// linke obere Ecke des neuen Bereichs in Bildschirm-Koordinaten;	
		if (Geopro.mitGitter) { // nur bei Gitter korrekt
			// Subtracting 0.4 pixels moves the corner slightly outward so the grid line at the
			// edge stays inside; the width gets 0.8 for both sides.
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
		
		// bereichSetzen must run before the help geometry, which is placed from breite and hoehe.
		bereichSetzen(16, 16, Geopro.linksoben);
	    
		if (Geopro.dimension == 3) {
			Geopro.mitGitter = true;
			Geopro.ursprung = true;
		}
		
		// Hilfsgeometrie erzeugen
		int R = 150, D = R / 6;
		Geopro.hilfeR = R;
		Geopro.hilfeW = 0;
		// hilfeW is 0 here, so cos(w) = 1 and sin(w) = 0: points 1 and 2 lie R = 150 pixels left
		// and right of the centre, points 3 and 4 lie D = 25 pixels below them.
		double w = Geopro.hilfeW * Math.PI / 180.0;
		// Centre of the help figure: horizontally centred, 40 pixels above the bottom edge.
		Geopro.hilfe[0] = new Vektor2D(breite / 2.0, hoehe - 40.0);
		Geopro.hilfe[1] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w), Geopro.hilfe[0].y + R * Math.sin(w));
		Geopro.hilfe[2] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w), Geopro.hilfe[0].y - R * Math.sin(w));
		Geopro.hilfe[3] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y - R * Math.sin(w) + D * Math.cos(w));
		Geopro.hilfe[4] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y + R * Math.sin(w) + D * Math.cos(w));		
		
		Geopro.hilfslinien = -2;		    	
	    	
	} // Konstruktor
	
	Konstruktion(String ord, String dat) { // vorhandene Konstruktion aus Ordner und Datei
				
		startPalette();
		
		ordner = ord;
		datei = dat;
		// ord is expected to end with a path separator, since it is joined directly with the file
		// name.
		pfad = ord + dat;
		gesichert = false;
		sauber = true;
		
		kommentarTitel = "";
		kommentarText = "";
		Geopro.mitKommentar = false;
		
		protokoll = ""; // noch leer
		stand = 0; // keine einzige Dateizeile bearbeitet
		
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
					
		Geopro.aktivLayer[0] = 1;
		// Only layer 0 is active after loading; layers 1 to 4 are reset.
		for (int i = 1; i <= 4; i++) 
			Geopro.aktivLayer[i] = 0;
		Geopro.aktLayer[0] = 1;
		for (int i = 1; i <= 4; i++) 
			Geopro.aktLayer[i] = 0;
		Objektleiste.aktivLayer = -1;
		    	
	} // Konstruktor
	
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
				// Case 11 has no break and falls through to default, which only breaks.
				if (!Geopro.operationsLeiste.opStatus(Geopro.animationsModus))
		    		Geopro.operationsLeiste.operation(false, 1100);
			default:
				break;
			}			
		}//if sinnvoll
		// Repainted even when sinnvoll is false.
		Geopro.operationsLeiste.repaint();
		
	} // sinnPruefen
	
	/**
	 * Counters are rebuilt from the steps: each count becomes the highest object number seen plus
	 * one, which assumes steps within stand list objects of one kind in rising number order.
	 */
	void aufwerten() { // bearbeitet alle Schritte von der Ebene der Reihe nach zum aktuellen Stand; 
					   //gibt Textobjekten neue Werte, modifiziert Grafik-Objekte und legt ihre Namen fest	        	
      
		// alle bisher errechneten (Textobjekt-) Werte verwerfen		        	
		punktZahl = 0; geradenZahl = 0; vieleckZahl = 0; ebenenZahl = 0; koerperZahl = 0; messZahl = 0; abbildZahl = 0; 
		// In a local part the locus count and the locus objects are kept; case 9 skips them
		// likewise.
		markenZahl = 0; if (!lokal) ortslinienZahl = 0; gebietZahl = 0; gruppeZahl = 0; 	
		// Variables and vectors are re-evaluated from their terms before the steps run, so steps
		// see fresh values.
		for (int i = 0; i < Geopro.varzahl; i++) {
			Geopro.wert[i] = Skalar.termwert(Geopro.term[i], 0);
		}
		for (int i = 0; i < Geopro.vekzahl; i++) {
			Geopro.vekwert[i] = Vektor.vektorwert(Geopro.vekTerm[i]);
		}
		
		for (int i = 0; i < Geopro.tempmax; i++) {
			Geopro.tempZahl[i] = 0;
			// Seven temporary term rows are cleared for each of the tempmax slots.
			for (int j = 0; j < 7; j++)
				Geopro.tempTerm[j][i] = "";
		}	
		
      //   Operationen Schritt fuer Schritt bearbeiten: 
      //   Geometrische Objekte immer neu, um bei Koordinaten-Eingabe sichtbar und bei Undo reversibel zu sein;
      //   auf eine Unterscheidung von geometrischen und Textobjekten wird meist 
	  //   verzichtet: Objekt-Methoden setzen passendes Objekt und Ausgabe ein.
		int nr = 0;							          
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
		sinnPruefen();
		Geopro.neuGraphik();
	} // aufwerten
   
	void auffrischen() {

		aufwerten(); 
		Geopro.protokoll.repaint();

	} // auffrischen
	
  	static String anfang() {

		String  s = kopf + Geopro.cr;
		return s;
	} // anfang   	
	
	static void start(int dim) { // neue Konstruktion einrichten
		
		nummer = 0; 		
		Geopro.konstruktion[0] = new Konstruktion();
		Geopro.konstruktion[0].dim = dim;
		// The log must hold the header before interpretieren and schreiben run; altesProtokoll
		// then keeps the result for comparison.
		Geopro.konstruktion[0].protokoll = anfang();
		Geopro.konstruktion[0].interpretieren();
		Geopro.konstruktion[0].schreiben();
		Geopro.konstruktion[0].altesProtokoll = Geopro.konstruktion[0].protokoll;
		
	} // start
	
	// ------ Tools ----------------------------------------------------- 
	
	String objektName(String n) { // erzeugt Attribut name fuer ein Protokoll-Element; 
		// wenn Name keinen Punkt enthaelt, wird er beibehalten
		
		String nn = "";

		// Any name containing a dot yields the empty string; all other names are kept unchanged.
		if (n.indexOf(".") >= 0) nn = ""; 
		else nn = n;

		return nn;

	} // objektName
	
	int wahr(boolean b) { // wandelt Boole'sche Aussage in Zahl
		
		if (b) return 1;
		return 0;
		
	} // wahr
	
	String kommentarSchreiben() { // Kommentartext fuer die Konstruktions-Datei
		
	  String kt = Geopro.kommentarTitel.getText();
	  // The separator is added only when a title exists, so a text without title has no separator.
	  if (kt.length() > 0) kt = kt + titeltrenner; // Titel ist speicherbar
	  String  ks = kt + Geopro.kommentarFeld.getText();
	  // A length of 1 or less is not saved; a title alone still has length 2 or more with its
	  // separator.
	  if (ks.length() > 1) { // Kommentar ist speicherbar
	  	// Line breaks become "#" so the comment fits in one file line.
	  	ks = ks.replace("\n", "#");
	  	// "#!" marks a comment that is shown, "# " one that is hidden.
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
	
		String bs = "";
		if (hatBild) {
			// Char 169 starts the picture line; the "!" after it marks the picture as shown.
			char c = (char)169; 
			// Picture scale is stored rounded to three decimals.
			String ds = bildPfad + ";" + bildDx + "," + bildDy + "," + Skalar.runde(bildSkala, 3);
			if (Geopro.mitBild)
	        		bs = c + "!" + ds + Geopro.cr; 
	    	else
	        	bs = c + " " + ds + Geopro.cr; 	    	
		}		
		
		return bs;
		
	} // bildSchreiben
	
}
