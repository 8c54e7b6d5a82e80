/*
 * Loads, saves, exports and prints the constructions kept in the shared array Geopro.konstruktion.
 * Konstruktion.anzahl counts the named slots after slot 0, and Konstruktion.nummer is the selected
 * slot. Opening reads UTF-8 protocol text, appends new slots and registers each in the menu
 * through menueAnpassen. Saving calls schreiben() on the selected slot and writes its protocol.
 * Closing and quitting pass through beschliessen, which may ask whether to save and then hands the
 * chosen action code to abschliessen. The export methods write the current drawing or generated
 * text through save dialogs, and printing either uses the shared PrinterJob or sends PostScript to
 * a print service.
 */
import java.awt.Desktop;
import java.awt.FileDialog;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.DialogTypeSelection;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// Klasse zum Einlesen, Speichern und Ausdrucken der Konstruktionen
class Ablage {

	/**
	 * Page format shared by drucken and druckerOeffnen. It is created by the constructor and only
	 * its orientation is changed before each print, so it stays null until an Ablage has been
	 * constructed.
	 */
	static PageFormat pf;
	/**
	 * Printer job shared by drucken and druckerOeffnen for the AWT printing path. It is assigned
	 * only in the constructor, and psDrucken uses its own local job instead.
	 */
	static PrinterJob pj;
	/**
	 * Offsets of pf's imageable area in 1/72 inch. druckerOeffnen records them after setting the
	 * orientation, so they match the orientation used for the print.
	 */
	static double xRand, yRand;
	static boolean mitGraphik = true;
	static String endung2 = ".g2d";    // GeoPro 2D
	static String endung3 = ".g3d";    // GeoPro 3D
	/**
	 * Extension of the archive format: several protocols joined by '&', written by setSichern and
	 * split again by oeffneDatei.
	 */
	static String endung1 = ".gar";    // Geo-Archiv
	/**
	 * Extension currently in force, set from Geopro.dimension. The anonymous filter in sichernAls
	 * reads this static field while the dialog is open, so it must be assigned before the dialog
	 * is shown.
	 */
	static String endung = "";

	Ablage () {
		// The job comes first because the default page is taken from it.
		pj = PrinterJob.getPrinterJob ();
		pf = pj.defaultPage ();
	}

	/**
	 * Runs the step that follows a save prompt; sichern, beschliessen and neueKonstruktion pass
	 * the same code through. Any code not listed in the switch does nothing.
	 */
	static void abschliessen (int aktion) {
		switch (aktion) {
			case -1: // Quit
				// The frame is hidden and disposed only if it exists, so quitting also works
				// before the main window has been built.
				if (Geopro.geoFenster != null) {
					Geopro.geoFenster.setVisible (false);
					Geopro.geoFenster.dispose ();
				}
				System.exit (0); // Beenden
				break;
			case 1: // Neue
				neu (Geopro.dimension);
				break;
			case 2: // Oeffnen
				offenDialog ();
				break;
			case 3: // Undo
				letzte ();
				break;
			case 4: // Konstruktion loeschen
				// Removing the selected slot when it is not the last: every later slot moves one
				// place down into a fresh Konstruktion, carrying its protocol, flags, export names
				// and menu text, so nummer now refers to the construction that followed it.
				// Example: anzahl 3, nummer 1: slots 2 and 3 move to 1 and 2, then menu item 3 is
				// removed and anzahl becomes 2.
				if (Konstruktion.nummer < Konstruktion.anzahl) {
					// Menue korrigieren
					for (int i = Konstruktion.nummer; i < Konstruktion.anzahl; i++) {
						Geopro.konstruktion[ i] = new Konstruktion (
							Geopro.konstruktion[i + 1].ordner,
							Geopro.konstruktion[i + 1].datei);
						Geopro.konstruktion[i].protokoll =
							Geopro.konstruktion[i + 1].protokoll;
						Geopro.konstruktion[i].gesichert =
							Geopro.konstruktion[i + 1].gesichert;
						Geopro.konstruktion[i].sauber =
							Geopro.konstruktion[i + 1].sauber;
						Geopro.konstruktion[i].epsDatei =
							Geopro.konstruktion[i + 1].epsDatei;
						Geopro.konstruktion[i].pngDatei =
							Geopro.konstruktion[i + 1].pngDatei;
						Menues.konst[i].setText (
							Menues.konst[i + 1].getText ());
					}
				} else {
					// The last slot was selected, so the selection steps back one place; for
					// example nummer 3 of 3 becomes 2, and the now surplus slot 3 is dropped
					// below.
					Konstruktion.nummer--;
				}
				// Because the texts were shifted down, it is always the highest menu item that
				// goes. The guard keeps anzahl from dropping below 0 when only slot 0 exists.
				if (Konstruktion.anzahl > 0) {
					Menues.konstruktion.remove (Menues.konst[Konstruktion.anzahl]);
					Konstruktion.anzahl--;
				}
				// The stored flag of the newly selected slot is read before interpretieren runs,
				// and it then decides whether the global display is marked clean or dirty.
				boolean sauber = Geopro.konstruktion[Konstruktion.nummer].sauber;
				Geopro.konstruktion[Konstruktion.nummer].interpretieren ();
				if (sauber) {
					Geopro.sauber ();
				} else {
					Geopro.unsauber ();
				}
				Menues.neueParameter ();
				Geopro.neuBerichten ();
				Geopro.operationsLeiste.anfang = true;
				Geopro.paletteAktiv = false;
				break;
			// Code 23 comes from neueKonstruktion's 2D-to-3D path; neu(23) then takes the branch
			// that reuses Konstruktion.tempProtokoll.
			case 23: // 2D->3D
				neu (23);
				break;
			default:
		}
	}

	// Nach dem Einlesen oder Speichern ist zu tun:
	static void menueAnpassen () { // neuen Eintrag ins Konstruktionsmenue
		// Adds a menu entry for slot anzahl. Callers must therefore increment anzahl and fill that
		// slot first, as oeffneDatei and sichernAls do.
		int mNr = 0;
		mNr = Konstruktion.anzahl;
		// die letzte Konstruktion im Menue eintragen
		Menues.konst[mNr] = new JMenuItem ("");
		// Slots 1 to 9 get the matching digit key as shortcut; any other slot keeps -1, so a tenth
		// opened construction gets no digit.
		int kurz = -1;
		switch (mNr) {
			case 1:
				kurz = java.awt.event.KeyEvent.VK_1;
				break;
			case 2:
				kurz = java.awt.event.KeyEvent.VK_2;
				break;
			case 3:
				kurz = java.awt.event.KeyEvent.VK_3;
				break;
			case 4:
				kurz = java.awt.event.KeyEvent.VK_4;
				break;
			case 5:
				kurz = java.awt.event.KeyEvent.VK_5;
				break;
			case 6:
				kurz = java.awt.event.KeyEvent.VK_6;
				break;
			case 7:
				kurz = java.awt.event.KeyEvent.VK_7;
				break;
			case 8:
				kurz = java.awt.event.KeyEvent.VK_8;
				break;
			case 9:
				kurz = java.awt.event.KeyEvent.VK_9;
		}
		String dat = Geopro.konstruktion[mNr].datei;
		// Named slots that were never saved are shown with the Geopro.unsicher prefix, for example
		// archive entries opened with sicher = false. Slot 0 never gets the prefix.
		if (!Geopro.konstruktion[mNr].gesichert && mNr > 0) {
			dat = Geopro.unsicher + dat;
		}
		Geopro.menue.itemAnlegen (Menues.konstruktion, Menues.konst[mNr], kurz, false, true);
		// The extension is refreshed here because the menu can change after a dimension switch.
		if (Geopro.dimension == 2) {
			endung = endung2;
		} else {
			endung = endung3;
		}
		Menues.konst[mNr].setText (dat);
		Menues.neueParameter (dat);
	}

	static void menueKorrigieren (int mNr) { // neuen Dateinamen ins Konstruktionsmenue
		// Only relabels the existing entry mNr after a save under the same name; no item is added.
		// Because the label is the bare datei, any unsaved prefix disappears.
		String dat = Geopro.konstruktion[mNr].datei;
		Menues.konst[mNr].setText (dat);
		Menues.neueParameter (dat);
	}

	static void neu (int dimension) { // Neue Konstruktion
		// Resets slot 0 and selects it. Dimension 2 or 3 starts from Konstruktion.anfang(). Any
		// other value, such as 23, takes the protocol that neueKonstruktion stored in
		// tempProtokoll, replaces "000:0" with "000:1" and forces dimension 3.
		String datei = Geopro.neu;
		String epsDatei = datei;
		String pngDatei = datei;
		String texDatei = datei;
		Konstruktion.nummer = 0;
		String protokoll;
		if (dimension == 2 || dimension == 3) {
			Geopro.dimension = dimension;
			protokoll = Konstruktion.anfang ();
			Geopro.konstruktion[0].protokoll = protokoll;
		} else {
			protokoll = Konstruktion.tempProtokoll;
			protokoll = protokoll.replace ("000:0", "000:1");
			Geopro.dimension = 3;
			Geopro.konstruktion[0].protokoll = protokoll;
		}
		// ende and dim are set before interpretieren runs on the new protocol.
		Geopro.konstruktion[0].ende = 0;
		Geopro.konstruktion[0].dim = Geopro.dimension;
		Geopro.konstruktion[0].interpretieren ();
		// A fresh slot 0 counts as clean and unsaved. beschliessen checks only sauber for slot 0,
		// so an untouched new construction closes without a prompt.
		Geopro.konstruktion[0].sauber = true;
		Geopro.konstruktion[0].gesichert = false;
		Geopro.konstruktion[0].datei = datei;
		Geopro.konstruktion[0].epsDatei = epsDatei;
		Geopro.konstruktion[0].pngDatei = pngDatei;
		Geopro.konstruktion[0].textDatei = texDatei;
		Menues.neu (datei);
	}

	static void neueKonstruktion (int dim) { // Neue leere Konstruktion
		// For dim 23 the current protocol is written out and copied into tempProtokoll. Conversion
		// is then refused if any listed code occurs in it. Otherwise a new construction starts at
		// once when slot 0 is clean and no earlier cancel is pending; if not, the user is first
		// asked whether to save.
		int dimension = dim;
		boolean konv = true; // Konvertierung 2D->3D gelingt
		if (dimension == 23) {
			Geopro.konstruktion[Konstruktion.nummer].schreiben ();
			Konstruktion.tempProtokoll = Geopro.konstruktion[Konstruktion.nummer].protokoll;
			// Diese Operationen lassen sich nicht von 2D nach 3D uebersetzen
			if (Konstruktion.tempProtokoll.contains ("117:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("118:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("119:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("124:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("203:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("214:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("215:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("218:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("220:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("221:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("232:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("233:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("303:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("306:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("701:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("802:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("803:")) {
				konv = false;
			}
			if (Konstruktion.tempProtokoll.contains ("806:")) {
				konv = false;
			}
		}
		if (konv) {
			// Only slot 0's sauber flag and the pending cancel flag decide whether a prompt is
			// needed, whatever slot is selected.
			if ( Geopro.konstruktion[0].sauber && Geopro.abbruch == false) {
				neu (dim);
			} else {
				// The action code travels into sichern or abschliessen. Code 1 starts a new
				// construction in the current dimension, and 23 continues the conversion with
				// dimension 3 shown in the dialog title.
				int aktion = 1;
				if (dim == 23) {
					dimension = 3;
					aktion = 23;
				}
				ImageIcon bild;
				if (Geopro.dimension == 2) {
					bild = Umgebungsleiste.knopf (12);
				} else {
					bild = Umgebungsleiste.knopf (13);
				}
				Object[] options = {"Ja, sichern", "Nein, beenden", "Abbrechen"};
				int pan = JOptionPane.showOptionDialog (null,
					"Willst du die Konstruktion \"" + Geopro.neu + "\" vorher sichern ?",
					"Neue " + dimension + "D-Konstruktion",
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					bild, options, options[0]);
				// Closing the dialog window returns CLOSED_OPTION, which matches no case here, so
				// abbruch keeps whatever value it had before.
				switch (pan) {
					case JOptionPane.YES_OPTION:
						Geopro.abbruch = false;
						Geopro.neuZeichnen ();
						sichern (aktion);
						break;
					case JOptionPane.NO_OPTION:
						Geopro.abbruch = false;
						abschliessen (aktion);
						break;
					case JOptionPane.CANCEL_OPTION:
						Geopro.abbruch = true;
						Geopro.neuZeichnen ();
						break;
				}
				// After a cancel, slot 0 is marked dirty so the next attempt prompts again;
				// otherwise neu(dim) sets up the new construction.
				if (Geopro.abbruch) {
					Geopro.konstruktion[0].sauber = false;
				} else {
					neu (dim);
				}
			}
		} else { // Info zur Konvertierung
			Geopro.infoLeiste.fehlerMeldung ("2D-Konstruktion ist leider nicht konvertierbar !");
		}
	}

	static void loeschen () {
		// Drops the selected construction's background image and path, then repaints and marks the
		// construction dirty so closing prompts for a save.
		Geopro.mitBild = false;
		Geopro.konstruktion[Konstruktion.nummer].hatBild = false;
		Geopro.konstruktion[Konstruktion.nummer].bildPfad = "";
		Infoleiste.infographik.repaint ();
		Geopro.neuZeichnen ();
		Geopro.unsauber ();
	}

	// Oeffnet das Hintergrundbild 'dat' fuer die Konstruktion 'k'
	static void oeffneHintergrund (int k, String ord, String dat) {
		try {
			// The path is ord plus Geopro.trenner plus dat, and it is stored so the image can be
			// found again.
			Geopro.konstruktion[k].bildPfad = ord + Geopro.trenner + dat;
			Geopro.konstruktion[k].bild = ImageIO.read (new File (Geopro.konstruktion[k].bildPfad));
			Geopro.konstruktion[k].hatBild = true;
			Geopro.konstruktion[k].bildDx = 0;
			Geopro.konstruktion[k].bildDy = 0;
			int breite = Geopro.konstruktion[Konstruktion.nummer].bild.getWidth ();
			// The scale makes a wide image fit within twice mitteX, using integer halving of the
			// width. Example: mitteX 400 and width 1000 give 500 > 400, so skala = 800 / 1000 =
			// 0.8. A width of 600 gives 300, which is not above 400, so skala stays 1.0.
			double skala = 1.0;
			if ( breite / 2 > Geopro.mitteX) {
				skala = 2.0 * Geopro.mitteX / breite;
			}
			Geopro.konstruktion[k].bildSkala = skala;
			// schreiben and interpretieren run after the image fields are set. The slot is then
			// marked dirty so closing asks whether to save.
			Geopro.konstruktion[k].schreiben ();
			Geopro.konstruktion[k].interpretieren ();
			Geopro.konstruktion[k].sauber = false;
			Geopro.mitBild = true;
			Infoleiste.infographik.repaint ();
			Geopro.neuZeichnen ();
		} catch (Exception e) {
		}
	}
	
	static void hintergrund () {
		// The filter accepts names ending in png, jpg or jpeg, letting directories through so the
		// user can navigate; the test is case-sensitive.
		String tt = "Hintergrund oeffnen (*.png,*.jpg)";
		FileDialog hinter = new FileDialog (new JFrame (), tt);
		hinter.setDirectory (Geopro.ordner);
		hinter.setFilenameFilter (new FilenameFilter () {
			public boolean accept (File dir, String name) {
				if ( !(name.endsWith ("png") || name.endsWith ("jpg") || name.endsWith ("jpeg"))) {
					return new File (dir, name).isDirectory ();
				}
				return true;
			}
		} );
		hinter.setVisible (true);
		String ord = hinter.getDirectory (), dat = hinter.getFile ();
		// getFile is null when the dialog is cancelled, and then nothing is loaded.
		if (dat != null) {
			oeffneHintergrund (Konstruktion.nummer, ord, dat);
		}
	}

	static boolean laden () { // Laden von einem Server
		// The current protocol is written out before the server dialog opens. The result is the
		// dialog's static gemacht flag, read after setVisible returns.
		Geopro.konstruktion[Konstruktion.nummer].schreiben ();
		String txt = "Konstruktion von einem Server laden";
		URLladeDialog url = new URLladeDialog (new JFrame (), txt, true);
		url.setVisible (true);
		return URLladeDialog.gemacht;
	}

	static void konstruktionOeffnen (int nr, String dat, String txt, boolean sicher, boolean sauber) {
		// Installs protocol txt in slot nr and interprets it, then sets the saved and clean flags.
		// The EPS, PNG and text export names default to dat, in the current Geopro.ordner.
		Geopro.konstruktion[nr].protokoll = txt;
		Geopro.konstruktion[nr].interpretieren ();
		Geopro.konstruktion[nr].gesichert = sicher;
		Geopro.konstruktion[nr].sauber = sauber;
		Geopro.konstruktion[nr].datei = dat;
		Geopro.konstruktion[nr].epsOrdner = Geopro.ordner;
		Geopro.konstruktion[nr].epsDatei = dat;
		Geopro.konstruktion[nr].pngOrdner = Geopro.ordner;
		Geopro.konstruktion[nr].pngDatei = dat;
		Geopro.konstruktion[nr].textOrdner = Geopro.ordner;
		Geopro.konstruktion[nr].textDatei = dat;
		Geopro.protokoll.listeAnpassen ();
	}

	// Liest die Datei 'dat' aus dem Ordner 'ord'
	static String lesen (String ord, String dat) {
		// Reads the whole file as UTF-8, line by line, joining the lines with Geopro.cr. ord is
		// concatenated directly, so it must already end in a separator, as oeffneDatei ensures.
		// The empty string comes back both for a rejected header and for an IOException, and
		// callers treat length 0 as failure.
		String text = "";
		Geopro.fehler = false;
		try {
			String pfad = ord + dat;
			File dateiName = new File (pfad);
			BufferedReader eingabe = new BufferedReader (new InputStreamReader (
				new FileInputStream (dateiName), "UTF8"));
			String zeile = eingabe.readLine ();
			// The first line is accepted when it starts with "!!!" and contains endung2 after
			// position 0, or when it contains endung3 after position 0. For an archive this is the
			// header of its first protocol.
			if ( ( (zeile.indexOf ("!!!") == 0) && (zeile.indexOf (endung2) > 0)) ||
			        (zeile.indexOf (endung3) > 0)) {
				while (zeile != null) { // Zeilenweises Einlesen
					text = text + zeile + Geopro.cr;
					zeile = eingabe.readLine ();
				}
				eingabe.close ();
			} else {
				Geopro.infoLeiste.fehlerMeldung ("Keine Geopro-Konstruktion !");
			}
		} catch (IOException e) {
			Geopro.infoLeiste.fehlerMeldung ("Konstruktion nicht geoeffnet !");
		}
		return text;
	}

	static void oeffnen () {
		Geopro.konstruktion[Konstruktion.nummer].schreiben ();
		offenDialog ();
	}

	static void offenDialog () {
		// Multiple selection is enabled, and the AWT FileDialog is used for that.
		File[] dat = new File[10];
		// Filedialog wg. Mehrfachauswahl
		String tt = "Konstruktion oeffnen (*" + endung2 + "," + endung3 + ")";
		FileDialog lade = new FileDialog (new JFrame (), tt);
		lade.setDirectory (Geopro.ordner);
		lade.setFilenameFilter (new FilenameFilter () {
			public boolean accept (File dir, String name) {
				// Archive, 2D and 3D files pass the filter, and so do directories so the user can
				// navigate.
				if ( !(name.endsWith (endung1) || name.endsWith (endung2) || name.endsWith (endung3))) {
					return new File (dir, name).isDirectory ();
				}
				return true;
			}
		} );
		lade.setMultipleMode (true);
		lade.setVisible (true);
		// The chosen directory becomes the default folder for later dialogs.
		Geopro.ordner = lade.getDirectory ();
		String ord = lade.getDirectory ();
		dat = lade.getFiles ();
		// When the dialog is cancelled, getFiles yields an empty array, so oeffneDateien loops
		// over nothing and only refreshes the display.
		if (dat != null) {
			oeffneDateien (ord, dat);
		}
	}

	// Liest die Datei 'dat' und haengt die Konstruktion(en)
	// hinten an die Liste an :
	static void oeffneDatei (String ord, String dat) {
		// A single 2D or 3D file adds one slot, saved and clean. An archive is split on '&', and
		// each piece starting with "!!!" adds a slot named from the header. Every new slot is
		// appended after anzahl and selected.
		String ordner = ord + Geopro.trenner;
		String text = lesen (ordner, dat);
		// Empty text means lesen rejected or could not read the file, so nothing is added.
		if (text.length () > 0) {
			if ( dat.endsWith (endung2) || dat.endsWith (endung3)) {  // nur eine ...
				Konstruktion.anzahl++;
				Konstruktion.nummer = Konstruktion.anzahl;
				Geopro.konstruktion[Konstruktion.nummer] = new Konstruktion (ord, dat);
				int l = dat.length ();
				// Cuts the last four characters, for example "kreis.g2d" becomes "kreis"; this
				// relies on the four-character extensions in endung2 and endung3.
				String datei = dat.substring (0, l - 4);
				konstruktionOeffnen (Konstruktion.nummer, datei, text, true, true);
				menueAnpassen ();
			} else if (dat.endsWith (endung1)) {  // mehrere ... *.gar (Geo-Archiv)
				// The archive name is remembered so setSichern offers it again as the default.
				Geopro.setDatei = dat;
				StringTokenizer st = new StringTokenizer (text, "&");
				String txt = "";
				int n = st.countTokens ();
				for (int j = 0; j < n; j++) {  // Parsen
					txt = st.nextToken ();     // mehrfach einlesen
					// setSichern writes a line break after every '&', so each later piece starts
					// with Geopro.cr; stripping it lets the "!!!" test match. StringTokenizer
					// never returns empty tokens, so charAt(0) is safe. The trailing piece, which
					// holds only the line break, is empty after stripping and is skipped.
					if (txt.charAt (0) == Geopro.cr.charAt (0)) {
						txt = txt.substring (Geopro.cr.length ());
					}
					if ( (txt.length () > 0) && (txt.indexOf ("!!!") == 0)) {
						Konstruktion.anzahl++;
						Konstruktion.nummer = Konstruktion.anzahl;
						// The file name is the second token when splitting on '(' and ')'. A
						// header "!!! (dreieck.g2d) ..." gives "!!! " and then "dreieck.g2d",
						// which becomes "dreieck".
						StringTokenizer dt = new StringTokenizer (txt, "()");
						dt.nextToken ();
						String datei = dt.nextToken (); // mit Endung
						Geopro.konstruktion[Konstruktion.nummer] = new Konstruktion (ord, datei);
						int l = datei.length ();
						datei = datei.substring (0, l - 4);
						// Archive entries open as unsaved and dirty. Each one therefore gets the
						// unsaved prefix in the menu, and sichern goes to the save-as dialog for
						// it.
						konstruktionOeffnen (Konstruktion.nummer, datei, txt, false, false);
						menueAnpassen ();
					}
				}
			}
		}
	}

	static void oeffneDateien (String ord, File[] file) {
		String dat = "";
		// Files are opened in the order the dialog returns them. After the last one, the name
		// display, colour model and comment-field focus are refreshed once.
		for (int i = 0; i<file.length; i++) {
			dat = file[i].getName ();
			oeffneDatei (ord, dat);
		}
		Objektleiste.namenZeigen (false);
		Geopro.farbmodell (Geopro.rgb);
		Geopro.kommentarFeld.requestFocus ();
		Geopro.kommentarFeld.select (0, 0);
	}

	static void letzte () {
		try {
			// Reverts the selected slot to its file at pfad. A slot with an empty pfad does
			// nothing, and an IOException ends the method silently before any state changes.
			String pfad = Geopro.konstruktion[Konstruktion.nummer].pfad;
			if (pfad.length () > 0) {
				String text = "";
				File dateiName = new File (pfad);
				BufferedReader eingabe = new BufferedReader (new InputStreamReader (
					new FileInputStream (dateiName), "UTF8"));
				String zeile = eingabe.readLine ();
				while (zeile != null) { // Zeilenweises Einlesen
					text = text + zeile + Geopro.cr;
					zeile = eingabe.readLine ();
				}
				eingabe.close ();
				// schreiben runs first so altesProtokoll and altesEnde hold the current edits
				// before the reread text replaces them.
				Geopro.konstruktion[Konstruktion.nummer].schreiben ();
				Geopro.konstruktion[Konstruktion.nummer].altesProtokoll =
				    Geopro.konstruktion[Konstruktion.nummer].protokoll;
				Konstruktion.altesEnde = Geopro.konstruktion[Konstruktion.nummer].ende;
				Geopro.konstruktion[Konstruktion.nummer].protokoll = text;
				Geopro.konstruktion[Konstruktion.nummer].interpretieren ();
				// The reread text matches the file, so the slot is marked saved and the display
				// clean.
				Geopro.konstruktion[Konstruktion.nummer].gesichert = true;
				Geopro.sauber ();
				Objektleiste.namenZeigen (false);
				Geopro.farbmodell (Geopro.rgb);
				Geopro.neuZeichnen ();
			}
		} catch (IOException e) {
		}
	}

	static void schliessen () {
		// Only named slots can be closed here; with slot 0 selected nothing happens. A slot that
		// is both saved and clean closes without a prompt.
		Geopro.abbruch = false;
		if (Konstruktion.nummer > 0) {
			if (Geopro.konstruktion[Konstruktion.nummer].gesichert == true &&
			        Geopro.konstruktion[Konstruktion.nummer].sauber == true) {
				abschliessen (4);
			} else {
				ImageIcon bild;
				if (Geopro.dimension == 2) {
					bild = Umgebungsleiste.knopf (12);
				} else {
					bild = Umgebungsleiste.knopf (13);
				}
				Object[] options = {"Ja, sichern", "Nein, schliessen", "Abbrechen"};
				int pan = JOptionPane.showOptionDialog (null,
					"Willst du \"" + Geopro.konstruktion[Konstruktion.nummer].datei + "\" " +
					"vor dem Schliessen sichern ? ",
					"Konstruktion schliessen",
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					bild, options, options[0]);
				// Each branch resets or sets abbruch before continuing, because beenden stops its
				// loop as soon as abbruch is true.
				switch (pan) {
					case JOptionPane.YES_OPTION: // Konstruktion sichern
						Geopro.abbruch = false;
						Geopro.neuZeichnen ();
						sichern (4);
						break;
					case JOptionPane.NO_OPTION: // ohne Sichern schliessen
						Geopro.abbruch = false;
						abschliessen (4);
						break;
					case JOptionPane.CANCEL_OPTION: // Abbruch
						Geopro.abbruch = true;
						Geopro.neuZeichnen ();
				}
			}
		}
	}

	static void bleiben (int aktion) {
		// The aktion argument is not used; the call only marks the close as cancelled.
		Geopro.abbruch = true; // alle offenen Datein bleiben geoeffnet
	}

	static void sichern (int aktion) {
		// A slot saved before is overwritten at its pfad without a dialog, and only then does
		// abschliessen run the caller's action. A slot never saved goes through the save-as
		// dialog.
		if (Geopro.konstruktion[Konstruktion.nummer].gesichert) {
			try {
				Geopro.konstruktion[Konstruktion.nummer].schreiben ();
				String text = Geopro.konstruktion[Konstruktion.nummer].protokoll;
				OutputStreamWriter ausgabe = new OutputStreamWriter (
					new FileOutputStream (Geopro.konstruktion[Konstruktion.nummer].pfad), "UTF8");
				ausgabe.write (text);
				ausgabe.close ();
				Geopro.sauber ();
				// An IOException skips both the clean marking and abschliessen, so a failed write
				// leaves the construction dirty and open.
				abschliessen (aktion);
			} catch (IOException e) {
			}
		} else {
			sichernAls ();
		}
	}

	static void sichernAls () { // Konstruktion sichern (als)
		// The dialog opens on the slot's folder with its name plus the current extension.
		Geopro.objektLeiste.zugModus ();
		Menues.neueLeisten ();
		if (Geopro.dimension == 2) {
			endung = endung2;
		} else {
			endung = endung3;
		}
		String ordnerAlt = Geopro.konstruktion[Konstruktion.nummer].ordner;
		String dateiAlt = Geopro.konstruktion[Konstruktion.nummer].datei + endung;
		String txt = "Konstruktion sichern (*" + endung + ")";
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (ordnerAlt);  // letzter Ordner soll erhalten bleiben
		speicher.setFile (dateiAlt);
		speicher.setFilenameFilter (new FilenameFilter () {
			public boolean accept (File dir, String name) {
				if (name.endsWith (endung)) {
					return true;
				} else {
					return new File (dir, name).isDirectory ();
				}
			}
		} );
		speicher.setVisible (true);
		String ordner = speicher.getDirectory (), datei = speicher.getFile ();
		if (datei != null) {
			boolean ok = false, neu = true;
			Geopro.ordner = ordner;
			// The chosen name is split on '.'. Exactly two parts with a matching extension is
			// accepted, such as "haus.g2d" in 2D. A single part such as "haus" only stores the
			// bare name, then falls to the hint. Three parts, such as "haus.v2.g2d", also get the
			// hint.
			StringTokenizer st = new StringTokenizer (datei, ".");
			if (st.countTokens () == 2) {
				datei = st.nextToken ();
				String end = "." + st.nextToken ();
				if (endung.equals (end)) {
					ok = true;
				}
			} else if (st.countTokens () == 1) {
				Geopro.konstruktion[Konstruktion.nummer].datei = datei;
			}
			if (ok) {
				try {
					Geopro.konstruktion[Konstruktion.nummer].schreiben ();
					String text = Geopro.konstruktion[Konstruktion.nummer].protokoll;
					// Saving a named slot under its previous name overwrites it in place. Any
					// other name appends a new slot; when saving from slot 0, slot 0 is first
					// reset to an empty new construction, while its protocol is already held in
					// text.
					if (Konstruktion.nummer > 0 && (datei + endung).equals (dateiAlt)) {
						// neu gleich alt
						neu = false;
						Geopro.konstruktion[Konstruktion.nummer].gesichert = true;
					} else { // echt neu
						if (Konstruktion.nummer == 0) {
							Geopro.sauber ();
							Geopro.konstruktion[0].ende = 0;
							Geopro.konstruktion[0].protokoll = "";
							Geopro.konstruktion[0].datei = Geopro.neu;
						}
						Konstruktion.anzahl++;
						Konstruktion.nummer = Konstruktion.anzahl;
						Geopro.konstruktion[Konstruktion.nummer] = new Konstruktion (ordner, datei);
					}
					// The new path is folder, bare name and extension, and sichern and letzte
					// later use it.
					Geopro.konstruktion[Konstruktion.nummer].pfad = ordner + datei + endung;
					OutputStreamWriter ausgabe = new OutputStreamWriter (
						new FileOutputStream (Geopro.konstruktion[Konstruktion.nummer].pfad), "UTF8");
					ausgabe.write (text);
					ausgabe.close ();
					Geopro.konstruktion[Konstruktion.nummer].protokoll = text;
					Geopro.konstruktion[Konstruktion.nummer].interpretieren ();
					Geopro.konstruktion[Konstruktion.nummer].gesichert = true;
					// also epsDatei und pngDatei zur neuen Datei Namen
					Geopro.konstruktion[Konstruktion.nummer].epsDatei = datei;
					Geopro.konstruktion[Konstruktion.nummer].pngDatei = datei;
					Geopro.sauber ();
					// An overwrite only relabels the existing menu entry, while a new slot gets a
					// new entry.
					if (!neu) {
						menueKorrigieren (Konstruktion.nummer);
					} else {
						menueAnpassen ();
					}
				} catch (IOException e) {
				}
			} else { // Dateiname ohne passende Endung eingegeben
				ImageIcon bild;
				if (Geopro.dimension == 2) {
					bild = Umgebungsleiste.knopf (12);
				} else {
					bild = Umgebungsleiste.knopf (13);
				}
				Object[] options = {"Weiter", "Abbrechen"};
				int pan = JOptionPane.showOptionDialog (null,
					"Der Dateiname \"" + datei + "\" muss mit\n" +
					"der Endung \"" + endung + "\" gesichert werden,\n" +
					"also \"" + datei + endung + "\" eingeben.",
					"Info zum Dateinamen",
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					bild, options, options[0]);
				// "Weiter" reopens the dialog recursively; "Abbrechen" or closing the hint just
				// returns.
				if (pan == JOptionPane.YES_OPTION) {
					sichernAls ();
				}
			}
		} else { // Dialog abgebrochen
			// A cancelled dialog sets abbruch so that beenden stops its close loop.
			Geopro.abbruch = true;
		}
	}

	static void setSichern () {   // alle Konstruktionen als Geo-Archiv sichern
		// Writes slots 1 to anzahl, slot 0 excluded, into one archive in UTF-8. Each protocol is
		// followed by '&' and a line break, which is the layout oeffneDatei splits on.
		String text = "";
		String txt = "";
		txt = "Alles sichern";
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.setOrdner);
		speicher.setFile (Geopro.setDatei);
		speicher.setVisible (true);
		String ordner = speicher.getDirectory (), datei = speicher.getFile ();
		if (datei != null) {
			try {
				Geopro.konstruktion[Konstruktion.nummer].pfad = ordner + datei;
				String ende = "";
				// ".gar" is appended only when missing, so "alles" and "alles.gar" both produce
				// "alles.gar".
				if (!datei.endsWith (".gar")) {
					ende = ".gar";
				}
				OutputStreamWriter ausgabe = new OutputStreamWriter (
					new FileOutputStream (
						Geopro.konstruktion[Konstruktion.nummer].pfad + ende), "UTF8");
				for (int i = 1; i <= Konstruktion.anzahl; i++) {
					text += Geopro.konstruktion[i].protokoll + '&' + Geopro.cr;
				}
				ausgabe.write (text);
				ausgabe.close ();
				Geopro.setDatei = datei;
				Geopro.setOrdner = ordner;
			} catch (IOException e) {
			}
		}
	}

	static void screenSichern (boolean teil) {
		// Saves a PNG of the screen, either the whole main frame or only the graphics panel.
		// Because the pixels come from the screen, anything covering that area is captured too.
		String txt = "";
		txt = "Screenshot ";
		String datei;
		if (teil) {
			txt = "(GeoPro-Graphikbereich)";
			datei = "GeoPro_Graphik.png";
		} else {
			txt = "(GeoPro-Fenster)";
			datei = "GeoPro_Fenster.png";
		}
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.ordner);
		speicher.setFile (datei);
		speicher.setVisible (true);
		String ordner = speicher.getDirectory ();
		datei = speicher.getFile ();
		if (datei != null) {
			try {
				Robot robot = new Robot ();
				int links = 0, oben = 0, breite = 0, hoehe = 0;
				links = Geopro.geoFenster.getX ();
				oben = Geopro.geoFenster.getY ();
				breite = Geopro.geoFenster.getWidth ();
				hoehe = Geopro.geoFenster.getHeight ();
				Rectangle rechteck = new Rectangle (links, oben, breite, hoehe);
				if (teil) {
					// The panel's origin is converted to screen coordinates because Robot works in
					// screen space.
					Point punkt = new Point (0, 0);
					SwingUtilities.convertPointToScreen (punkt, Geopro.graphikPanel);
					breite = Geopro.graphikPanel.getWidth ();
					hoehe = Geopro.graphikPanel.getHeight ();
					rechteck = new Rectangle (punkt.x, punkt.y, breite, hoehe);
				}
				BufferedImage bild = robot.createScreenCapture (rechteck);
				ImageIO.write (bild, "png", new File (ordner + datei));
			} catch (Exception e) {
			}
		}
	}

	static void autoeps (String dat) {
		// When autoEps is set, the written file is opened with the desktop's default application;
		// failures are ignored.
		if (Geopro.autoEps) {
			Desktop desktop = Desktop.getDesktop ();
			try {
				desktop.open (new File (dat));
			} catch (Exception e) {
			}
		}
	}

	static void epsExport (int modus) {
		// Once an EPS path exists, the file at epsPfad + ".eps" is rewritten without a dialog;
		// otherwise the save dialog is shown.
		if (Geopro.konstruktion[Konstruktion.nummer].epsGesichert) {
			try {
				String text = epsText (Konstruktion.nummer, modus, false);
				String ende = ".eps";
				OutputStreamWriter ausgabe = new OutputStreamWriter (
					new FileOutputStream (Geopro.konstruktion[Konstruktion.nummer].epsPfad + ende), "UTF8");
				ausgabe.write (text);
				ausgabe.close ();
			} catch (IOException e) {
			}
		} else {
			epsExportAls (modus);
		}
	}

	static void epsExportAls (int modus) {
		// The dialog title reflects the colour model and modus: 2 is colour, 1 is black and white,
		// and any other value is greyscale.
		String ordner = "", datei = "", txt = "", tx = "", ff = "";
		if (Geopro.rgb) {
			ff = " (RGB) ";
		} else {
			ff = " (CMYK) ";
		}
		if (modus == 2) {
			tx = "Farbige ";
		} else if (modus == 1) {
			tx = "Schwarz-weisse ";
		} else {
			tx = "Graustufige ";
		}
		txt = tx + "EPS" + ff + "-Graphik sichern (*.eps)";
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.konstruktion[Konstruktion.nummer].epsOrdner);
		speicher.setFile (Geopro.konstruktion[Konstruktion.nummer].epsDatei + ".eps");
		speicher.setVisible (true);
		ordner = speicher.getDirectory ();
		datei = speicher.getFile ();
		if (datei != null) {
			StringTokenizer st = new StringTokenizer (datei, ".");
			// Only the part before the first '.' is kept, so "bild.v1.eps" becomes "bild". The
			// endsWith test then always adds ".eps".
			if (st.hasMoreTokens ()) {
				datei = st.nextToken (); // erster Teil
			}
			try {
				// The EPS text is generated before the stored names change, so the header still
				// carries the construction's datei.
				String text = epsText (Konstruktion.nummer, modus, false);
				Geopro.konstruktion[Konstruktion.nummer].epsDatei = datei;
				Geopro.konstruktion[Konstruktion.nummer].epsOrdner = ordner;
				Geopro.konstruktion[Konstruktion.nummer].epsPfad = ordner + datei;
				String ende = "";
				if (!datei.endsWith (".eps")) {
					ende = ".eps";
				}
				String dat = Geopro.konstruktion[Konstruktion.nummer].epsPfad + ende;
				// FileWriter uses the platform's default encoding, whereas protocol saves use
				// UTF-8.
				FileWriter ausgabe = new FileWriter (dat);
				ausgabe.write (text);
				ausgabe.close ();
				autoeps (dat);
				Geopro.konstruktion[Konstruktion.nummer].epsGesichert = true;
			} catch (IOException e) {}
		}
	}

	static void epsExportAls (int modus, String text) {  // sichert den uebergebenen EPS-Text
		// Same dialog and naming as the other overload, but it writes the text passed in rather
		// than generating it with epsText.
		String ordner = "", datei = "", txt = "", tx = "", ff = "";
		if (Geopro.rgb) {
			ff = " (RGB) ";
		} else {
			ff = " (CMYK) ";
		}
		if (modus == 2) {
			tx = "Farbige ";
		} else if (modus == 1) {
			tx = "Schwarz-weisse ";
		} else {
			tx = "Graustufige ";
		}
		txt = tx + "EPS" + ff + "-Graphik sichern (*.eps)";
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.konstruktion[Konstruktion.nummer].epsOrdner);
		// Dateiname
		speicher.setFile (Geopro.konstruktion[Konstruktion.nummer].epsDatei + ".eps");
		speicher.setVisible (true);
		ordner = speicher.getDirectory ();
		datei = speicher.getFile ();
		if (datei != null) {
			StringTokenizer st = new StringTokenizer (datei, ".");
			if (st.hasMoreTokens ()) {
				datei = st.nextToken (); //erster Teil String vor Punkt
			}
			try {
				Geopro.konstruktion[Konstruktion.nummer].epsDatei = datei;
				Geopro.konstruktion[Konstruktion.nummer].epsOrdner = ordner;
				Geopro.konstruktion[Konstruktion.nummer].epsPfad = ordner + datei;
				String ende = "";
				if (!datei.endsWith (".eps")) {
					ende = ".eps";
				}
				String dat = Geopro.konstruktion[Konstruktion.nummer].epsPfad + ende;
				FileWriter ausgabe = new FileWriter (dat);
				ausgabe.write (text);
				ausgabe.close ();
				autoeps (dat);
				Geopro.konstruktion[Konstruktion.nummer].epsGesichert = true;
			} catch (IOException e) { }
		}
	}

	static void trickExportAls (int modus, String text) {  // TRICK-Export als .tex
		// Writes the given text as a .tex file, with the dialog opening on the slot's main folder.
		// Unlike the EPS export, it stores the chosen name in the slot's datei, ordner and pfad
		// fields. When autoTricks is set, the file is opened on the desktop.
		String ordner = "", datei = "", txt = "", tx = "", ff = "";
		if (Geopro.rgb) {
			ff = " (RGB) ";
		} else {
			ff = " (CMYK) ";
		}
		if (modus == 2) {
			tx = "Farbige ";
		} else if (modus == 1) {
			tx = "Schwarz-weisse ";
		} else {
			tx = "Graustufige ";
		}
		txt = tx + "LaTeX" + ff + "-Graphik sichern (*.eps)";
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.konstruktion[Konstruktion.nummer].ordner);
		speicher.setFile (Geopro.konstruktion[Konstruktion.nummer].epsDatei + ".tex");
		speicher.setVisible (true);
		ordner = speicher.getDirectory ();
		datei = speicher.getFile ();
		if (datei != null) {
			StringTokenizer st = new StringTokenizer (datei, ".");
			if (st.hasMoreTokens ()) {
				datei = st.nextToken (); //erster Teil String vor Punkt
			}
			try {
				Geopro.konstruktion[Konstruktion.nummer].datei = datei;
				Geopro.konstruktion[Konstruktion.nummer].ordner = ordner;
				Geopro.konstruktion[Konstruktion.nummer].pfad = ordner + datei;
				String ende = "";
				if (!datei.endsWith (".tex")) {
					ende = ".tex";
				}
				String dat = Geopro.konstruktion[Konstruktion.nummer].pfad + ende;
				FileWriter ausgabe = new FileWriter (dat);
				ausgabe.write (text);
				ausgabe.close ();
				if (Geopro.autoTricks) Desktop.getDesktop ().open (new File (dat));
			} catch (Exception e) { }
		}
	}

	public static void setDPI (IIOMetadata metadata, int DPI) throws
		IIOInvalidTreeException {
			// Pixelgroesse in Millimetern
			double milliPerDot = 10.0 * 2.54 / DPI;
			// Converts DPI to millimetres per pixel: 25.4 / DPI, so 300 DPI gives about 0.0847 mm.
			// The value goes into both pixel-size entries of the standard metadata tree's
			// Dimension node, which is merged into the given metadata.
			IIOMetadataNode horiz = new IIOMetadataNode ("HorizontalPixelSize");
			horiz.setAttribute ("value", Double.toString (milliPerDot));
			IIOMetadataNode vert = new IIOMetadataNode ("VerticalPixelSize");
			vert.setAttribute ("value", Double.toString (milliPerDot));
			IIOMetadataNode dim = new IIOMetadataNode ("Dimension");
			dim.appendChild (horiz);
			dim.appendChild (vert);
			IIOMetadataNode root = new IIOMetadataNode ("javax_imageio_1.0");
			root.appendChild (dim);
			metadata.mergeTree ("javax_imageio_1.0", root);
	}

	static void pngExport () {
		// Renders the slot's drawing region into an ARGB image and writes it as PNG tagged with
		// 300 DPI.
		String ordner = "", datei = "", txt = "PNG-Graphik sichern (*.png)";
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.konstruktion[Konstruktion.nummer].pngOrdner);
		speicher.setFile (Geopro.konstruktion[Konstruktion.nummer].pngDatei + ".png");
		speicher.setVisible (true);
		ordner = speicher.getDirectory ();
		datei = speicher.getFile ();
		if (datei != null) {
			// Cutting at the first '.' means ".png" is always appended, so "figur.png" is written
			// as "figur.png".
			StringTokenizer st = new StringTokenizer (datei, ".");
			if (st.hasMoreTokens ()) {
				datei = st.nextToken ();
			}
			try {
				String ende = "";
				if (!datei.endsWith (".png")) {
					ende = ".png";
				}
				File f = new File (ordner + datei + ende);
				int links = Geopro.konstruktion[Konstruktion.nummer].links;
				int oben = Geopro.konstruktion[Konstruktion.nummer].oben;
				int breite = Geopro.konstruktion[Konstruktion.nummer].breite;
				int hoehe = Geopro.konstruktion[Konstruktion.nummer].hoehe;
				BufferedImage bild = new BufferedImage (breite, hoehe, BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = (Graphics2D) bild.getGraphics ();
				// Shifting by -links and -oben puts the region's top-left corner at pixel (0, 0).
				// Example: links 50 and oben 20 map the screen point (50, 20) to the image origin.
				g.translate ( -links, -oben);
				if (Geopro.dimension == 2) {
					Geopro.plantafel.zeichnen (g, false);
				} else {
					Geopro.bildtafel.zeichnen (g, false);
				}
				Iterator<ImageWriter> iw = ImageIO.getImageWritersByFormatName ("png");
				while (iw.hasNext ()) {
					ImageWriter writer = iw.next ();
					ImageWriteParam writeParam = writer.getDefaultWriteParam ();
					ImageTypeSpecifier typeSpecifier = ImageTypeSpecifier.createFromBufferedImageType (BufferedImage.TYPE_INT_RGB);
					IIOMetadata metadata = writer.getDefaultImageMetadata (typeSpecifier, writeParam);
					// Writers whose default metadata is read-only or lacks the standard format are
					// skipped, because setDPI needs both. If none qualifies, the loop ends without
					// writing a file.
					if (metadata.isReadOnly () || !metadata.isStandardMetadataFormatSupported ()) {
						continue;
					}
					setDPI (metadata, 300);
					final ImageOutputStream stream = ImageIO.createImageOutputStream (f);
					try {
						writer.setOutput (stream);
						writer.write (metadata, new IIOImage (bild, null, metadata), writeParam);
					} finally {
						stream.close ();
					}
					break;
				}
				// The export names are updated after the try body, so the next PNG dialog proposes
				// this folder and name.
				Geopro.konstruktion[Konstruktion.nummer].pngDatei = datei;
				Geopro.konstruktion[Konstruktion.nummer].pngOrdner = ordner;
				Geopro.konstruktion[Konstruktion.nummer].pngPfad = ordner + datei;
			} catch (IOException e) {
			}
		}
	}

	public static BufferedImage konvertieren (final Image img) {
		// A BufferedImage is returned as it is. Any other image is drawn into a new image of type
		// 2, which is BufferedImage.TYPE_INT_ARGB, sized from the image's own width and height.
		if (img instanceof BufferedImage) {
			return (BufferedImage) img;
		}
		BufferedImage bi = new BufferedImage (img.getWidth (null), img.getHeight (null), 2);
		final Graphics2D graphics2D = bi.createGraphics ();
		graphics2D.drawImage (img, 0, 0, null);
		graphics2D.dispose ();
		return bi;
	}

	static void graphikKopie () {
		// Renders the same region as pngExport into an image one pixel wider, then hands it to
		// Kopierer. druckPunkt is true only while drawing and is reset after the copy.
		int links = Geopro.konstruktion[Konstruktion.nummer].links;
		int oben = Geopro.konstruktion[Konstruktion.nummer].oben;
		int breite = Geopro.konstruktion[Konstruktion.nummer].breite;
		int hoehe = Geopro.konstruktion[Konstruktion.nummer].hoehe;
		
		BufferedImage pb = new BufferedImage (breite+1,hoehe, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = pb.createGraphics ();
		g.translate ( -links, -oben);
		Geopro.druckPunkt = true;
		if (Geopro.dimension == 2) {
			Geopro.plantafel.zeichnen (g, false);
		} else {
			Geopro.bildtafel.zeichnen (g, false);
		}
		Kopierer kopie = new Kopierer ();
		kopie.copyImage (pb);
		Geopro.druckPunkt = false;
	}

	static String epsText (int nr, int modus, boolean mit) {
		// Concatenates header, definitions, body and trailer in that order. The header carries the
		// slot's file name, the definitions depend on mit, and the body depends on modus.
		String kopf = Eps.kopf (Geopro.konstruktion[nr].datei);
		String defi = Eps.definitionen (mit);
		String rumpf = Eps.rumpf (modus);
		String schwanz = Eps.schwanz ();
		String text = kopf + defi + rumpf + schwanz;
		return text;
	}

	// ergibt das txt-File
	static String txtText (int nr) {
		return Protokoll.textErzeugen ();
	}

	// ergibt das LateX-File mit allen Details
	static String texText (int nr) {
		// The header and body come from Tex, and the body is given the slot's file name.
		String kopf = Tex.kopf ();
		String rump = Tex.rumpf (1, Geopro.konstruktion[nr].datei, true);
		String text = kopf + rump;
		return text;
	}

	static void autotex (String dat) {  // Oeffnen mit Desktop
		// When autoTex is set, the written file is opened with the desktop's default application;
		// failures are ignored.
		if (Geopro.autoTex) {
			Desktop desktop = Desktop.getDesktop ();
			try {
				desktop.open (new File (dat));
			} catch (Exception e) {
			}
		}
	}

	static void textExportAls (int art) {
		String ordner = "", datei = "", txt = "";
		// art = 0 fuer txtText, sonst texText
		if (art == 0) {
			txt = "Txt-Datei sichern (*.txt)";
		} else {
			txt = "TeX-Datei sichern (*.tex)";
		}
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.konstruktion[Konstruktion.nummer].textOrdner);
		if (art == 0) {
			speicher.setFile (Geopro.konstruktion[Konstruktion.nummer].textDatei + ".txt");
		} else {
			speicher.setFile (Geopro.konstruktion[Konstruktion.nummer].textDatei + ".tex");
		}
		speicher.setVisible (true);
		ordner = speicher.getDirectory ();
		datei = speicher.getFile ();
		if (datei != null) {
			StringTokenizer st = new StringTokenizer (datei, ".");
			// erster Teil vor Punkt
			if (st.hasMoreTokens ()) {
				datei = st.nextToken ();
			}
			// The text is generated before the stored text names change. texGesichert is set after
			// either kind of export.
			try {
				String text ="";
				if (art == 0) {
					text = txtText (Konstruktion.nummer);
				} else {
					text = texText (Konstruktion.nummer);
				}
				Geopro.konstruktion[Konstruktion.nummer].textDatei = datei;
				Geopro.konstruktion[Konstruktion.nummer].textOrdner = ordner;
				Geopro.konstruktion[Konstruktion.nummer].textPfad = ordner + datei;
				String ende = "";
				if (art == 0) {
					if (!datei.endsWith (".txt")) {
						ende = ".txt";
					}
				} else {
					if (!datei.endsWith (".tex")) {
						ende = ".tex";
					}
				}
				String dat = Geopro.konstruktion[Konstruktion.nummer].textPfad + ende;
				FileWriter ausgabe = new FileWriter (dat);
				ausgabe.write (text);
				ausgabe.close ();
				autotex (dat);
				Geopro.konstruktion[Konstruktion.nummer].texGesichert = true;
			} catch (IOException e) {    }
		}
	}

	static void algebraExportAls(String text) {
		// Writes the given text as a .tex file. The local endung shadows the static field, so the
		// save extension used by sichernAls stays unchanged.
		String ordner = "", datei = "", txt = "LaTeX-Export";
		FileDialog speicher = new FileDialog (new JFrame (), txt, FileDialog.SAVE);
		speicher.setDirectory (Geopro.konstruktion[Konstruktion.nummer].ordner);
		speicher.setFile (Geopro.konstruktion[Konstruktion.nummer].epsDatei + ".tex");
		speicher.setVisible (true);
		ordner = speicher.getDirectory ();
		datei = speicher.getFile ();
		if (datei != null) {
			StringTokenizer st = new StringTokenizer (datei, ".");  // erster Teil vor Punkt
			if (st.hasMoreTokens ()) {
				datei = st.nextToken ();
			}
			try {
				// As in trickExportAls, the chosen name replaces the slot's datei, ordner and
				// pfad.
				Geopro.konstruktion[Konstruktion.nummer].datei = datei;
				Geopro.konstruktion[Konstruktion.nummer].ordner = ordner;
				Geopro.konstruktion[Konstruktion.nummer].pfad = ordner + datei;
				String endung = "";
				if (!datei.endsWith (".tex")) {
					endung = ".tex";
				}
				String dat = Geopro.konstruktion[Konstruktion.nummer].pfad + endung;
				FileWriter ausgabe = new FileWriter (dat);
				ausgabe.write (text);
				ausgabe.close ();
				autotex (dat);
			} catch (IOException e) {   }
		}
	}

	// Druckfenster
	static void drucker () {
		// The dialog object is kept in Geopro.druckFenster.
		Geopro.druckFenster =
			new DruckerDialog (new JFrame (), "Drucken vorbereiten", true);
		Geopro.druckFenster.setVisible (true);
	}

	static void drucken () {
		// Orientation follows Geopro.hochformat on each call, then the page is printed through
		// MeinDruck. Print errors are ignored.
		if (Geopro.hochformat) {
			pf.setOrientation (PageFormat.PORTRAIT);
		} else {
			pf.setOrientation (PageFormat.LANDSCAPE);
		}
		MeinDruck druck = new MeinDruck ();
		pj.setPrintable (druck, pf);
		try {
			pj.print ();
		} catch (Exception e) { }
	}

	static void druckerOeffnen () {
		if (Geopro.hochformat) {
			pf.setOrientation (PageFormat.PORTRAIT);
		} else {
			pf.setOrientation (PageFormat.LANDSCAPE);
		}
		// The job's page format is registered without a printable; drucken installs MeinDruck
		// afterwards.
		pj.setPrintable (null, pf);
		xRand = pf.getImageableX ();
		yRand = pf.getImageableY ();
		// The native dialog is pre-set to A4 and the current orientation, and printing starts only
		// when the user confirms.
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet ();
		aset.add (MediaSizeName.ISO_A4);
		if (Geopro.hochformat) {
			aset.add (OrientationRequested.PORTRAIT);
		} else {
			aset.add (OrientationRequested.LANDSCAPE);
		}
		aset.add (DialogTypeSelection.NATIVE);
		if (pj.printDialog (aset)) {
			drucken ();
		}
	}

	// Postscript-Drucken (ohne PageFormat)
	static void psDrucken (int modus, boolean mit) {
		// modus = 0: Graustufen, modus = 1: Schwarz-weiss, modus = 2: Farbe
		DocFlavor flavor = DocFlavor.INPUT_STREAM.POSTSCRIPT;
		// Only the first print service that accepts PostScript streams is used; with none
		// available nothing happens.
		PrintService[] pservices = PrintServiceLookup.lookupPrintServices (flavor, null);
		if (pservices.length > 0) {
			PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet ();
			aset.add (MediaSizeName.ISO_A4); // A4
			if (Geopro.hochformat) {
				aset.add (OrientationRequested.PORTRAIT);
			} else {
				aset.add (OrientationRequested.LANDSCAPE);
			}
			// The last argument, 1000, is MediaPrintableArea's millimetre unit, so the area
			// requested is 1000 mm square from the origin.
			MediaPrintableArea m = new MediaPrintableArea (0, 0, 1000, 1000, 1000);
			aset.add (m);
			aset.add (new Copies (1)); // 1 Blatt
			// This local job shadows the static pj, which stays untouched.
			DocPrintJob pj = pservices[0].createPrintJob ();
			try {
				String text = epsText (Konstruktion.nummer, modus, mit);
				// showpage is appended so the printer outputs the page. The text goes through a
				// file "Temp.ps" in the working directory.
				text = text + " showpage";
				String dat = "Temp.ps";
				File file = new File (dat);
				FileWriter ausgabe = new FileWriter (file);
				ausgabe.write (text);
				ausgabe.close ();
				if (file.exists ()) {
					FileInputStream fis = new FileInputStream (dat);
					SimpleDoc doc = new SimpleDoc (fis, flavor, null);
					pj.print (doc, aset);
					// The temporary file is deleted only after print returns; after an exception
					// it stays in place.
					fis.close ();
					file.delete ();
				}
			} catch (IOException | PrintException e) { }
		}
	}

	static void beschliessen (int aktion)	{
		// Without slot 0 the program quits at once. Otherwise a prompt is needed when slot 0 is
		// selected and dirty, or when a named selected slot is unsaved or dirty. Example: nummer 2
		// with gesichert true and sauber false prompts.
		if (Geopro.konstruktion[0] == null) {
			abschliessen ( -1);
		} else {
			int nr = Konstruktion.nummer;
			boolean nok1 = (nr == 0) && !Geopro.konstruktion[0].sauber;
			boolean nok2 = (nr > 0) &&
				(!Geopro.konstruktion[nr].gesichert || !Geopro.konstruktion[nr].sauber);
			if (!nok1 && !nok2) {
				abschliessen (aktion); // -1 fuer Beenden
			} else {
				ImageIcon bild;
				if (Geopro.dimension == 2) {
					bild = Umgebungsleiste.knopf (12);
				} else {
					bild = Umgebungsleiste.knopf (13);
				}
				Object[] options = {"Ja, sichern", "Nein, beenden", "Abbrechen"};
				int pan = JOptionPane.showOptionDialog (null,
					"Willst du \"" + Geopro.konstruktion[nr].datei + "\" " +
					"vor dem Beenden sichern ? ",
					"Konstruktion beenden",
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					bild, options, options[0]);
				switch (pan) {
					case JOptionPane.YES_OPTION: // Konstruktion sichern
						Geopro.abbruch = false;
						Geopro.neuZeichnen ();
						sichern (aktion);
						break; // aktion: unveraendert
					case JOptionPane.NO_OPTION: // ohne Sichern beenden
						Geopro.abbruch = false;
						abschliessen (aktion);
						break;
					case JOptionPane.CANCEL_OPTION: // Abbruch
						Geopro.abbruch = true;
						Geopro.neuZeichnen ();
				}
			}
		}
	}

	static void beenden () {
		// With no named slots the program quits through beschliessen(-1). Otherwise the selected
		// slot is closed first, then the loop repeatedly selects the last slot and closes it,
		// finishing with slot 0 and a quit, and stopping as soon as any prompt sets abbruch.
		Geopro.abbruch = false;
		int anz = Konstruktion.anzahl;
		if (anz == 0) {
			beschliessen ( -1); // Beenden
		} else {
			beschliessen (4);
			// anz is reloaded from anzahl at the top of each pass, so the decrement only matters
			// after slot 0. Trace with anzahl 2: the first close leaves 1, the pass closes slot 1,
			// and the next pass sees 0 and quits.
			for (; anz >= 0 && !Geopro.abbruch; anz--) {
				anz = Konstruktion.anzahl;
				Konstruktion.nummer = anz;
				if (anz > 0) {
					beschliessen (4); // selektieren, dann loeschen
				} else {
					beschliessen ( -1);
				}
			}
		}
	}

	static void kopieren () {
		graphikKopie ();  // Graphik in die Zwischenablage
	}
}
