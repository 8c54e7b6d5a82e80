import java.util.Arrays;

/**
* Operationsleiste
* Verarbeitung von Operationen
*/
class Operationsleiste  extends Objektleiste {
	/** wird anfang für eine Operation gemacht? */
	boolean anfang = true;
	static int ops = 0;
	/** Setzt die gewählte Operation oder nimmt sie bei gedrückter Controltaste in die Operationsliste auf.
	* @param ctrl Controltaste gedrückt
	* @param aktNr Nummer der Operation
	*/
	void operation(boolean ctrl, int aktNr) {
		// The number is kept unchanged; in both branches it is either stored in the list or
		// becomes the operation mode.
		int nr = aktNr;
		// aktuelle Operation ausführen
		if (ctrl) {
			// Controltaste gedrückt: Operation aufnehmen
			int anz = 0;
			// The current list length is also the slot that receives the new entry, so it must be
			// read before the count is raised.
			if (Geopro.dimension==2) anz = Konstruktion.opsAnzahl2D; else anz = Konstruktion.opsAnzahl3D;
			// Anzahl mit maximaler Anzahl vergleichen
			if (anz<Konstruktion.opsMax) {
				// Neue Operation zur Operationsliste hinzufügen
				boolean sortiert = true;
				// This fresh array is replaced at once by Konstruktion's own array, so the entry
				// is written straight into the shared list.
				int ops[] = new int[Konstruktion.opsMax];
				if (Geopro.dimension==2) {
					ops = Konstruktion.ops2D;
					// anz < opsMax was checked above, so this index stays in bounds as long as the
					// list array holds at least opsMax entries. The same number can be added more
					// than once.
					ops[anz] = nr;
					Konstruktion.opsAnzahl2D ++;
					// Only the filled part is sorted, so unused slots past the count never move
					// into the list. For example, {100, 300} plus 200 becomes {100, 200, 300}.
					if (sortiert) Arrays.sort(ops,0,Konstruktion.opsAnzahl2D);
					Konstruktion.ops2D = ops;
				} else {
					ops = Konstruktion.ops2D;
					ops[anz] = nr;
					Konstruktion.opsAnzahl2D++;
					if (sortiert) Arrays.sort(ops, 0, Konstruktion.opsAnzahl2D);
					Konstruktion.ops2D = ops;
				}
				// The palette is marked active and the bar is redrawn so the new entry shows at
				// once.
				Geopro.paletteAktiv = true;
				Geopro.operationsLeiste.repaint();
			} else Geopro.beep();
		// neue Operation setzen
		} else {
			// The next object pick starts a new run of the chosen operation.
			anfang = true;
			// The mode is set before the argument switch, so it changes even when opStatus is
			// false or no case matches.
			Geopro.operationsModus = nr;
			// Phantombild setzen
			if (opStatus(nr)) Geopro.bildNr = bildNummer(nr);
			// Variablendialog schließen
			variableZeigen(false);
			// Objektmodus und Textzeileninformationen setzen
			if (Geopro.objektArt>10) {
				// For objektArt above 10, the object mode becomes 10 and names are hidden;
				// otherwise the mode becomes 0 and names are shown.
				Geopro.objektModus = 10;
				namenZeigen(false);
			} else {
				Geopro.objektModus = 0;
				namenZeigen(true);
			}
			// Beschriftung setzen
			if (nr>=800 && nr<=803 || nr==807) Attribute.nameLabel.setText("Text:");
			else Attribute.nameLabel.setText("Name:");
			// Umschalten der Argumente
			if (opStatus(nr)) switch (nr) {
				// Each case passes its own fixed argument list to handeln after nr. Cases that
				// share a list are joined by fall-through, so a new operation needs its own case
				// here to get arguments.
				case -1 : handeln(nr, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0);break;
				case 10 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 100 : handeln(nr, 0, 0,0,0,0,0,0,0, 0,0);break;
				case 101 : handeln(nr, 0, 0,0,0,0,0,0,0, 0,0);break;
				case 103 : handeln(nr, 0, 0,0,0,1,0,0,0, 0,0);break;
				case 104 : handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 106 : handeln(nr, 0, 0,1,0,1,0,0,0, 0,0);break;
				case 108 : handeln(nr, 0, 0,0,0,3,0,0,0, 0,0);break;
				case 109 : handeln(nr, 0, 0,0,0,3,0,0,0, 0,0);break;
				case 111 :
				case 113 :
				case 121 : handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 112 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 114 : handeln(nr, 0, 5,0,0,0,0,0,0,0,0);break;
				case 115 :
				case 122 : handeln(nr, 0, 1,1,0,0,0,0,0,0,0); break;
				case 116 : handeln(nr, 0, 0,1,0,0,0,0,0,0,0); break;
				case 117 :
					// Some operations take a different argument list in 2D than in 3D, so both
					// lists must be kept in step when one is changed.
					if (Geopro.dimension==2) handeln(nr, 0, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 1,0,0,1,0,0,0,0,0);
					break;
				case 118 :
					if (Geopro.dimension==2) handeln(nr, 0, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 0,0,0,1,0,0,0,0,0);
					break;
				case 120 : handeln(nr, 0, 0,0,1,0,0,0,0,0,0); break;
				// The input dialog is called before handeln, so its values are set before the
				// arguments are switched.
				case 123 : abtragEingabe(); handeln(nr, 1, 2,0,0,0,0,0,0,0,0); break;
				case 124 :
					antragEingabe(); 
					if (Geopro.dimension==2) handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 1, 3,0,0,0,0,0,0,0,0);
					break;
				case 125 :
					if (Geopro.dimension==2) handeln(nr, 0, 1,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 1,0,0,1,0,0,0,0,0);
					break;
				case 126 : handeln(nr, 0, 1,0,0,0,0,0,0,0,0); break;
				case 129 : handeln(nr, 0, 0,0,0,0,0,0,0, 1,0);break;
				case 130 : handeln(nr, 0, 0,0,0,0,1,0,0, 0,0);break;
				case 131 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 137 : handeln(nr, 0, 0,1,0,0,1,0,0, 0,0);break;
				case 139 : handeln(nr, 0, 1,0,0,0,0,0,1, 0,0);break;
				case 140 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 141 : handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 198 : festpunktEingabe(); handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 199 : basispunktEingabe(); handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 200 :
				case 201 :
				case 202 :
				case 203 : handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 204 :
				case 205 : handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 206 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 207 : handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 209 : handeln(nr, 0, 0,0,0,2,0,0,0, 0,0);break;
				case 210 : handeln(nr, 0, 1,0,0,1,0,0,0, 0,0);break;
				case 211 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 212 : handeln(nr, 0, 0,0,1,0,0,0,0, 0,0);break;
				case 213 : handeln(nr, 0, 0,0,0,0,1,0,0, 0,0);break;
				case 214 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 215 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 216 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				// handeln only runs if objAnz returns true. Otherwise the mode set above stays,
				// but the arguments are not switched.
				case 217 : if (objAnz(9, 1)) handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 218 : geradenEingabe(); handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 219 : handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 220 : radiusEingabe();
					if (Geopro.dimension==2) handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);
					else handeln(nr, 1, 1,0,0,1,0,0,0, 0,0);
					break;
				case 221 : if (Geopro.dimension==2) handeln(nr, 0, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 222 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 223 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 224 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				// Only the 2D variant asks for a quotient; 3D uses a different argument list with
				// no dialog.
				case 225 : if (Geopro.dimension==2) {
					quotientEingabe();
					handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					} else handeln(nr, 0, 0,0,0,2,0,0,0,0,0);
					break;
				case 226 : handeln(nr, 0, 0,0,0,2,0,0,0,0,0);break;
				case 227 : winkelEingabe(); handeln(nr, 1,0, 0, 0,1, 0,0,0, 0,0); break;
				case 228 : winkelEingabe(); handeln(nr, 1,0, 0, 0,1, 0,0,0, 0,0); break;
				case 230 :
				case 231 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 232 : bogenEingabe(); handeln(nr, 1,2, 0, 0, 0, 0,0,0, 0,0); break;
				case 233 : handeln(nr, 0, 2,0,0,0,0,0,0,0,0);break;
				case 234 : radiusEingabe1(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,2); break;
				case 238 : regressEingabe();
					// The argument count comes from Gerade.maxPunkte, so it follows that constant.
					handeln(nr, 0, Gerade.maxPunkte,0,0,0, 0,0,0, 0,0); break;
				case 239 : handeln(nr, 0, 0,1,0,0,0,0,1, 0,0);break;
				case 240 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 241 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 242 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 300 :
				case 301 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				// The argument count comes from Vieleck.maxEcken, so it follows that constant.
				case 302 : handeln(nr, 0, Vieleck.maxEcken,0,0,0,0,0,0,0,0);break;
				case 303 : eckenzahlEingabe();
					if (Geopro.dimension==2) handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 1, 3,0,0,0,0,0,0,0,0); break;
				case 304 : handeln(nr, 0, 0,0,0,1,1,0,0, 0,0);break;
				case 305 : dreieckEingabe(); handeln(nr, 1,1, 0, 0, 0, 0,0,0, 0,0); break;
				case 306 : eckenzahlEingabe(); handeln(nr, 1,2, 0, 0, 0, 0,0,0, 0,0); break;
				case 308 : dreieckEingabe1(); handeln(nr, 1,1,0,0,0,0,0,0,0,0);break;
				case 309 : if (objAnz(3, 1) && objAnz(7, 1)) handeln(nr, 0, 0,0,1,0,0,0,1,0,0);break;
				case 400 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 401 : handeln(nr, 0, 1,1,0,0,0,0,0,0,0);break;
				case 402 : handeln(nr, 0, 0,2,0,0,0,0,0,0,0);break;
				case 403 : handeln(nr, 0, 2,0,0,0,0,0,0,0,0);break;
				case 404 : handeln(nr, 0, 1,0,0,1,0,0,0,0,0);break;
				case 405 : handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 406 : handeln(nr, 0, 0,1,0,1,0,0,0, 0,0);break;
				case 407 : handeln(nr, 0, 0,0,0,2,0,0,0, 0,0);break;
				case 409 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 411 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 412 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 413 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 420 : radiusEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 421 : handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 422 : handeln(nr, 0, 4,0,0,0,0,0,0, 0,0);break;
				case 423 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 424 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 439 : handeln(nr, 0, 0,0,0,1,0,0,1,0,0);break;
				case 500 : wuerfelEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 501 : quaderEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 502 :
				case 503 :
				case 504 :
				case 505 : handeln(nr, 0, 4,0,0,0,0,0,0, 0,0);break;
				case 506 :
				case 507 : handeln(nr, 0, 1,0,1,0,0,0,0, 0,0);break;
				case 508 :
				case 509 :
				case 510 :
				case 511 :
				case 512 : platonEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 519 : handeln(nr, 0, 0,0,0,0,1,0,1,0,0);break;
				// The variable dialog is opened again here because it was closed above for every
				// operation.
				case 600 : variableZeigen(true); handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 601 : variableZeigen(true); handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 602 : variableZeigen(true); handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 603 : variableZeigen(true); handeln(nr, 0, 1,0,0,1,0,0,0, 0,0);break;
				case 604 : variableZeigen(true); handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 605 : variableZeigen(true); handeln(nr, 0, 0,0,1,0,0,0,0, 0,0);break;
				case 606 : variableZeigen(true); handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 607 : variableZeigen(true); handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 608 : variableZeigen(true); handeln(nr, 0, 0,0,1,0,0,0,0, 0,0);break;
				case 609 : variableZeigen(true); handeln(nr, 0, 0,0,0,0,1,0,0, 0,0);break;
				case 610 : variableZeigen(true); handeln(nr, 0, 0,0,0,0,0,0,0, 1,0);break;
				case 611 : variableZeigen(true); handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 612 : variableZeigen(true); handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 613 : variableZeigen(true); handeln(nr, 0, 0,0,2,0,0,0,0, 0,0);break;
				case 614 : variableZeigen(true); handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 700 : handeln(nr, 0, 2,0,0,0,0,0,0,0,0);break;
				case 701 : winkelEingabe(); 
					if (Geopro.dimension==2) handeln(nr, 1, 1,0,0,0,0,0,0,0,0);
					else handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					break;
				case 702 : handeln(nr, 0, 1,0,0,0,0,0,0,0,0);break;
				case 703 : if (objAnz(21, 1)) handeln(nr, 0, 0,1,0,0,0,0,0,0,0);break;
				case 704 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 705 : streckEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0,0,0);break;
				case 706 : handeln(nr, 0, 0,0,0,1,0,0,0,0,0);break;
				case 707 : if (objAnz(7, 2)) handeln(nr, 0, 0,0,0,0,0,0,2,0,0);break;
				case 708 : if (objAnz(7, 1)) handeln(nr, 0, 0,0,0,0,0,0,1,0,0);break;
				case 709 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 710 : if (objAnz(21, 1)) handeln(nr, 0, 2,1,0,0,0,0,0,0,0);break;
				case 718 : handeln(nr, 0, 6,0,0,0,0,0,0, 0,0);break;
				case 719 : matrixEingabe(); handeln(nr, 1, 0, 0, 0, 0, 0,0,0, 0,0); break;
				case 720 : komplexEingabe(); handeln(nr, 1, 0, 0, 0, 0, 0,0,0, 0,0); break;
				case 800 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 801 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 802 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 803 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 804 :
				case 805 : handeln(nr, 0, 2,0,0,0,0,0, 0,0,0);break;
				case 806 : bogradEingabe(); handeln(nr, 1, 3,0,0,0,0,0, 0,0,0);break;
				case 807 : handeln(nr, 0, 0,1,0,0,0,0, 0,0,0);break;
				case 900 : funktionenEingabe(); handeln(nr, 1, 0,0,0,0,0,0, 0,0,0);break;
				case 901 : handeln(nr, 0, 2,0,0,0,0,0, 0,0,0);break;
				case 903 : paraKurvenEingabe(); handeln(nr, 1, 0,0,0,0,0,0, 0,0,0);break;
				case 904 : handeln(nr, 0, 3,0,0,0,0,0, 0,0,0);break;
				// The argument count comes from Ortslinie.maxPunkte, so it follows that constant.
				case 905 : handeln(nr, 0, Ortslinie.maxPunkte,0,0,0,0,0, 0,0,0);break;
				case 909 : handeln(nr, 0, 0,0,0,0,0,0, 1,1,0);break;
				case 912 : handeln(nr, 0, 0,1,0,0,0,0, 1,0,0);break;
				case 1001 : gebietsEingabe();
					handeln(nr, 0, 0,0,2,0,0,0,0, 0,0);break;
				case 1002 : gebietsEingabe();
					handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 1003 : gebietsEingabe();
					handeln(nr, 0, 0,1,1,0,0,0,0, 0,0);break;
				case 1004 : gebietsEingabe();
					handeln(nr, 0, 0,1,1,0,0,0,0, 0,0);break;
				case 1101 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 1103 : handeln(nr, 0, 0,0,0,0,1,0, 0,0,0);break;
				// For an unlisted number, the operation mode is set but no arguments are switched.
				default : break;
			}
		}
		// The bar is repainted for both branches, so after adding to the list it is redrawn twice.
		Geopro.operationsLeiste.repaint();
	}
}
