/**
 * Toolbar for the construction operations. It maps each icon code to a German hint text and writes
 * that text to the info or status line.
 */
class Operationsleiste extends Objektleiste {
	
	
	/**
	 * Info-/StatusText bei Ikonen
	 */
	@Override
	void ikonText(int iKode, boolean st) {
		// The flag chooses both the line whose current text is read here and the line written back
		// at the end, so one call only ever touches one of the two lines.
		final boolean status = st;
		// Starting from the line's current text means a code with no case below, or a case that
		// sets nothing, writes the same text back and leaves the line unchanged.
		String s = status?Infoleiste.statusZeile:Infoleiste.infoZeile;
		// Codes are grouped by hundreds, going by their texts: 10-22 view, 100s points, 200s lines
		// and arcs, 300s polygons, 400s planes and spheres, 500s bodies, 600s measuring, 700s
		// mappings, 800s labels, 900s curves, 1000s region operations, 1100s animation. Gaps in
		// the numbering fall through and keep the old text.
		switch(iKode) {
		case 10:
			s = "Zugmodus"; break;
		case 11:
			s = "Standardwerte einstellen und Graphik fixieren"; break;
		case 12:
			s = "Graphik schieben ([ALT]: Druckbereich mitschieben)"; break;
		case 13:
			// The zoom hint depends on whether zooming is anchored at the coordinate origin or at
			// the top-left corner.
			if (Geopro.ursprung) s = "Graphik aus Koordinatenursprung zoomen";
			else s = "Graphik aus linker oberer Ecke zoomen";       
			break;
		case 14:
			s = "Ansicht im Raumbild \u00e4ndern"; break;
		case 15:
			s = "W\u00fcrfelkante zoomen"; break;
		case 16:
			s = "Normal zu Ebene oder parallel zu Gerade umprojizieren"; break;
		case 17:
			s = "Raumbild zeigen"; break;
		case 18:
			s = "Vier Tafeln zeigen"; break;
		case 19:
			s = "Horizontale Rollbalken ein/aus"; break;
		case 20:
			s = "Vertikale Rollbalken ein/aus"; break;
		case 21:
			s = "Um Horizontale animieren"; break;
		case 22:
			s = "Um Vertikale animieren"; break;
		
		case 100:
			s = "Festpunkt setzen mit Maus";  break;
		case 101:
			// This case tests for 3D, while most other dimension-dependent cases test for 2D. For
			// a dimension other than 2 or 3, this case gives the 2D text but cases like 117 or 118
			// give the 3D text.
			if (Geopro.dimension == 3) s = "Basispunkt ([Shift]: z-Koordinate im Raumbild \u00e4ndern) oder Gleitpunkt";
			else s = "Basispunkt oder Gleitpunkt auf gerader Linie oder auf Kreis(-bogen)";  
			break;
		case 103:
			s = "Gleitpunkt auf Ebene oder Kugel"; break;
		case 104:
			s = "Schnittpunkt(e) von 2 Linien (gerade oder kreisf\u00f6rmige)"; break;
		case 106:
			s = "Schnittpunkt(e) einer Geraden und einer Fl\u00e4che"; break;
		case 108:
			s = "Schnittpunkt von 3 Ebenen"; break;
		case 109:
			s = "Schnittpunkte von 3 Kugeln"; break;
		
		case 111:
			s = "Mittelpunkt von 2 Punkten oder einer Strecke"; break;
		case 112:
			s = "Schwerpunkt von 3 Punkten oder eines Dreiecks"; break;
		case 113:
			s = "Goldener Teilpunkt von 2 Punkten oder einer Strecke"; break;
		case 114:
			s = "Teilpunkt aus Teilverh\u00e4ltnis mit 3 Punkten von 2 Punkten"; break;
		case 115:
			s = "Lotpunkt auf einer geraden Linie zu einem Punkt ([ALT]: mit Lotstrecke)"; break;
		case 116:
			s = "Mittelpunkt eines Kreises"; break;
		case 117:
			if (Geopro.dimension == 2) s = "Punkt f\u00fcr gleichseitiges Dreieck ([ALT]: mit Dreieck)"; 
			else s = "Lotfusspunkt in einer Ebene zu einem Punkt"; 
			break;
		case 118:
			if (Geopro.dimension == 2) s = "Punkte f\u00fcr Quadrat ([ALT]: mit Parallelogramm)";
			else s = "Mittelpunkt einer Kugel"; 
			break;
		case 120:
			s = "Ecken eines Vielecks"; break;
		case 121:
			s = "Spiegelpunkt eines Punktes an einem Zentrum"; break;
		case 122:
			s = "Spiegelpunkt eines Punktes an einer Linie"; break;
		
		case 123:
			s = "Abtragen einer Streckenl\u00e4nge ([ALT]: mit Strecke)"; break;
		case 124:
			if (Geopro.dimension == 2) s = "Antragen einer Winkelgr\u00f6sse ([ALT]: mit Winkel)"; 
			else s = "Antragen einer Winkelgr\u00f6sse"; 
			break;
		case 125:
			if (Geopro.dimension == 2) s = "Projektion eines Punktes auf die x-Achse. ([ALT]: mit Verbindungsstrecke)"; 
			else s = "Spiegelpunkt eines Punktes an einer Fl\u00e4che";
			break;
		case 126:
			if (Geopro.dimension == 2) s = "Projektion eines Punktes auf die y-Achse. ([ALT]: mit Verbindungsstrecke)"; 
			else s = "Risse eines Punktes"; 
			break;
		
		case 129:
			s = "Gleitpunkt auf Funktionsgraph bzw. auf parametrisierter Kurve";  break;
		case 130:
			s = "Ecken eines K\u00f6rpers"; break;
		case 131:
			s = "Durchstosspunkte einer Geraden mit den Grundebenen"; break;
		case 137:
			s = "Durchstosspunkte einer Geraden mit einem K\u00f6rper"; break;
		case 139:
			s = "Bildpunkt durch Abbildung eines Punktes"; break;
		case 140:
			s = "Beliebigen Punkt als Basispunkt oder Basispunkt als Festpunkt umdefinieren"; break;
		
		case 141:
			s = "Beliebigen Punkt als Gleitpunkt umdefinieren"; break;
		case 198:
			if (Geopro.dimension == 2) s = "Festpunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"; 
			else s = "Festpunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; 
			break;
		case 199:
			if (Geopro.dimension == 2) s = "Basispunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"; 
			else s = "Basispunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; 
			break;
		
		case 200:
			s = "Gerade durch 2 Punkte"; break;
		case 201:
			s = "Strahl mit Anfangspunkt und Punkt"; break;
		case 202:
			s = "Strecke mit Anfangspunkt und Endpunkt"; break;
		case 203:
			s = "Mittelsenkrechte zu 2 Punkten oder einer Strecke"; break;
		case 204:
			s = "Parallele zu einer Linie durch einen Punkt"; break;
		case 205:
			s = "Lotrechte zu einer Linie durch einen Punkt"; break;
		case 206:
			s = "Winkelhalbierende mit 3 Punkten"; break;
		case 207:
			s = "Symmetrieachsen zu 2 Geraden"; break;
		
		case 209:
			s = "Schnittgerade von 2 Ebenen"; break;
		case 210:
			s = "Normale zu einer Ebene durch einen Punkt"; break;
		case 211:
			s = "Achse eines Kreises"; break;
		case 212:
			s = "Seiten eines Vielecks"; break;
		case 213:
			s = "Kanten eines Polyeders"; break;
		case 214:
			s = "Parallele zur x-Achse durch einen Punkt (Horizontale)"; break;
		case 215:
			s = "Parallele zur y-Achse durch einen Punkt (Vertikale)"; break;
		case 216:
			s = "Parallele zur z-Achse durch einen Punkt (Vertikale)"; break;
		case 217:
			s = "Tangente in einem Graphenpunkt"; break;
		case 218:
			s = "Gerade mit Gleichung y = mx+q ([RETURN] oder OK-Button)"; break;
		case 219:
			s = "Gerade mit Gleichung x,y,z = a,b,c + t \u00b7 u,v,w ([RETURN])"; break;
		
		case 220:
			if (Geopro.dimension == 2) s = "Kreis um Mittelpunkt mit Radius, [SHIFT]: Radius ganzzahlig"; 
			else s = "Kreis parallel zu Ebene um Mittelpunkt mit Radius"; 
			break;
		case 221:
			if (Geopro.dimension == 2) s = "Kreis um Mittelpunkt durch Punkt";
			else s = "Kreis um Mittelpunkt durch Punkt mit Punkt"; 
			break;
		case 222:
			s = "Kreis durch 3 Punkte ([ALT]: mit Mittelpunkt)"; break;
		case 223:
			s = "Kreis mit Strecke als Radius um Mittelpunkt"; break;
		case 224:
			s = "Apolloniuskreis mit 2 Punkten und Punkt"; break;
		case 225:
			if (Geopro.dimension == 2) s = "Apolloniuskreis mit 2 Punkten und Quotient"; 
			else s = "Schnittkreis einer Ebene und einer Kugel"; 
			break;
		case 226:
			s = "Schnittkreis von 2 Kugeln"; break;
		case 227:
			s = "L\u00e4ngenkreis bei einer Kugel"; break;
		case 228:
			s = "Breitenkreis bei einer Kugel"; break;
		case 230:
			s = "Bogen (Segment) mit 3 Punkten ([ALT]: mit Mittelpunkt, [SHIFT]: Uhrzeigersinn)"; break;
		case 231:
			s = "Bogen (Sektor) um Mittelpunkt mit 2 Punkten ([SHIFT]: Uhrzeigersinn)"; break;
		case 232:
			s = "Ortsbogen (Segment) \u00fcber Strecke mit Winkel ([ALT]: mit Mittelpunkt)"; break;
		case 233:
			s = "Thalesbogen (Segment) \u00fcber Strecke ([ALT]: mit Mittelpunkt)"; break;
		case 234:
			s = "Bogen (Sektor) ([ALT]: Radius uebernehmen)"; break;
		
		case 238:
			s = "Ausgleichsgerade (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
		case 239:
			s = "Bildlinie durch Abbildung einer Linie"; break;
		case 240:
			s = "Strecke/Bogen in Gerade/Kreis verwandeln"; break;
		case 241:
			s = "Strecke in Strahl verwandeln und umgekeht"; break;
		case 242:
			s = "Uhrzeigersinn/Gegenuhrzeigersinn umwandeln"; break;
		
		case 300:
			s = "Dreieck durch 3 Punkte"; break;
		case 301:
			s = "Parallelogramm durch 3 Punkte ([ALT]: mit 4. Ecke)"; break;
		case 302:
			// The corner limit is read at call time, so the hint always shows the current value of
			// Vieleck.maxEcken.
			s = "Vieleck durch max. " + Vieleck.maxEcken + " Punkte"; break;
		case 303:
			s = "Regelm\u00e4ssiges Vieleck mit Mittelpunkt und Ecke ([ALT]: mit weiteren Ecken)"; break;
		case 304:
			s = "Schnittvieleck von K\u00f6rper und Ebene ([ALT]: mit Ecken)"; break;
		case 305:
			s = "Dreieck mit SSS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
		case 306:
			s = "Regelm\u00e4ssiges Vieleck mit 2 Ecken ([ALT]: mit weiteren Ecken)"; break;
		case 308:
			s = "Dreieck mit SWS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
		case 309:
			s = "Vieleck durch Abbildung eines Vielecks ([ALT]: mit Ecken)"; break;
		
		case 400:
			s = "Ebene durch 3 Punkte"; break;
		case 401:
			s = "Ebene durch einen Punkt und eine Gerade"; break;
		case 402:
			s = "Ebene durch 2 Geraden"; break;
		case 403:
			s = "Mittelnormalebene zu 2 Punkten"; break;
		case 404:
			s = "Parallelebene zu einer Ebene durch einen Punkt"; break;
		case 405:
			s = "Normalebene zu einer Geraden durch einen Punkt"; break;
		case 406:
			s = "Lotebene zu einer Ebene durch eine Gerade"; break;
		case 407:
			s = "Halbierende Ebene(n) zu 2 Ebenen"; break;
		
		case 409:
			s = "Ebene eines Kreises"; break;
		case 411:
			s = "Parallelebene zur xy-Ebene durch einen Punkt (1. Hauptebene)"; break;
		case 412:
			s = "Parallelebene zur yz-Ebene durch einen Punkt (2. Hauptebene)"; break;
		case 413:
			s = "Parallelebene zur xz-Ebene durch einen Punkt (3. Hauptebene)"; break;
		
		case 420:
			s = "Kugel um Mittelpunkt mit Radius"; break;
		case 421:
			s = "Kugel um Mittelpunkt durch Punkt"; break;
		case 422:
			s = "Kugel durch vier Punkte"; break;
		case 423:
			s = "Kugel mit Strecke als Radius um Mittelpunkt"; break;
		case 424:
			s = "Apolloniuskugel mit 2 Punkten und Punkt"; break;
		
		case 439:
			s = "Bildfl\u00e4che durch Abbildung einer Fl\u00e4che"; break;
		case 500:
			s = "W\u00fcrfel mit Seite im Parameterfeld und Ecke in Punkt"; break;
		case 501:
			s = "Quader mit Seiten im Parameterfeld und Ecke im Punkt"; break;
		case 502:
			s = "Dreiseitiges Prisma mit vier Ecken"; break;
		case 503:
			s = "Vierseitiges Prisma mit vier Ecken"; break;
		case 504:
			s = "Dreiseitige Pyramide mit vier Ecken"; break;
		case 505:
			s = "Vierseitige Pyramide mit vier Ecken"; break;
		case 506:
			s = "Prisma mit Vieleck und Deckpunkt"; break;
		case 507:
			s = "Pyramide mit Vieleck und Spitze"; break;
		case 508:
			s = "Tetraeder mit Mittelpunkt"; break;
		case 509:
			s = "Oktaeder mit Mittelpunkt"; break;
		case 510:
			s = "Ikosaeder mit Mittelpunkt"; break;
		case 511:
			s = "Dodekaeder mit Mittelpunkt"; break;
		case 512:
			s = "Ikosaederstumpf mit Mittelpunkt"; break;
		case 519:
			s = "K\u00f6rper durch Abbildung eines K\u00f6rpers"; break;
		
		case 600:
			s = "Entfernung von 2 Punkten messen ([ALT]: Masszahl parallel Strecke)"; break;
		case 601:
			s = "Abstand eines Punktes zu einer geraden Linie messen"; break;
		case 602:
			s = "Abstand von 2 Geraden messen"; break;
		case 603:
			s = "Abstand eines Punktes zu einer Ebene messen"; break;
		case 604:
			s = "Winkel mit 3 Punkten messen ([ALT]: mit Winkelbogen)"; break;
		case 605:
			s = "Umfang eines Vielecks messen"; break;
		case 606:
			s = "Inzidenz eines Punktes bez\u00fcglich einer Linie pr\u00fcfen"; break;
		case 607:
			s = "Lage von 2 gleichartigen Linien pr\u00fcfen"; break;
		case 608:
			s = "Fl\u00e4cheninhalt eines Vielecks messen"; break;
		case 609:
			s = "Volumen eines K\u00f6rpers messen"; break;
		case 610:
			s = "Fl\u00e4cheninhalt unter Graph messen"; break;
		case 611:
			s = "Bogenl\u00e4nge von Kreisen bzw. Kreisteilen messen"; break;
		case 612:
			s = "Fl\u00e4cheninhalt von Kreisen bzw. Kreisteilen messen"; break;
		case 613:
			s = "Formrelation von 2 Vielecken pr\u00fcfen"; break;
		case 614:
			s = "Inzidenz von 2 Punkten pr\u00fcfen"; break;
		
		case 700:
			s = "Verschiebung mit 2 Punkten"; break;
		case 701:
			if (Geopro.dimension == 2) s = "Drehung mit Winkel um einen Punkt";
			else s = "Drehung mit Winkel um eine Achse durch 2 Punkte"; 
			break;
		case 702:
			s = "Spiegelung an einem Punkt (Punktspiegelung)"; break;
		case 703:
			s = "Spiegelung an einer Geraden (Achsenspiegelung)"; break;
		case 704:
			s = "Gleitspiegelung mit 2 Punkten der Verschiebung und Geradenpunkt"; break;
		case 705:
			s = "Zentrische Streckung mit Zahlfaktor von einem Punkt aus"; break;
		case 706:
			// Only 3D sets a text here. In 2D the break still ends the switch, so the line keeps
			// the text it had before.
			if (Geopro.dimension == 3) s = "Spiegelung an einer Ebene (Ebenenspiegelung)"; break;
		case 707:
			s = "Verkettung von 2 Abbildungen"; break;
		case 708:
			s = "Inverse einer Abbildung"; break;
		case 709:
			s = "Scherung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Punkt"; break;
		case 710:
			s = "Parallelstreckung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Geraden"; break;
		case 718:
			// The arrows are Unicode "maps to" signs. The text gives the click order as original
			// point and then its image, three times.
			s = "Affine Abbildung mit 6 Punkten (Reihenfolge: z.B. A\u21a6A' B\u21a6B' C\u21a6C')"; break;
		case 719:
			s = "Affine Abbildung mit Matrix"; break;
		case 720:
			s = "Komplexe Abbildung"; break;
		
		case 800:
			s = "Textmarke an Punkt binden ([ALT]: markierten Text drehen)"; break;
		case 801:
			s = "bedingte Textmarke an Punkt binden, z.B. a>0,Wert positiv,Wert nicht positiv"; break;
		case 802:
			s = "Textmarke und Horizontalstrich an Punkt binden"; break;
		case 803:
			s = "Textmarke und Vertikalstrich an Punkt binden"; break;
		case 804:
			s = "Pfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
		case 805:
			s = "Doppelpfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
		case 806:
			s = "Winkelbogen mit 3 Punkten und Marke aus Textfeld ([ALT]: mit Schenkel)"; break;
		case 807:
			s = "Parallelenzeichen auf gerader Linie"; break;
		
		case 900:
			s = "Graph (bzw. Fl\u00e4che 'unter' dem Graphen) einer Funktion, z.B. x^2 ; -3,3"; break;
		case 901:
			s = "Ortslinie mit Gleitpunkt und Folgepunkt"; break;
		case 903:
			if (Geopro.dimension == 2) s = "Kurve mit Parameterdarstellung, z.B. t^2,sin(t) ; 0,10"; 
			else s = "Kurve mit Parameterdarstellung, z.B. sin(t),cos(t),0.25t ; 0,20"; 
			break;
		case 904:
			s = "Ellipse mit Mittelpunkt und 2 konjugierten Punkten"; break;
		case 905:
			s = "B\u00e9zierkurve (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
		case 909:
			s = "Bildkurve durch Abbildung einer Kurve"; break;
		case 912:
			s = "Bildkurve durch komplexe Abbildung einer Linie"; break;
		
		case 1001:
			s = "Gebietsoperation von 2 Vielecken"; break;
		case 1002:
			s = "Gebietsoperation von 2 Kreisen/Kreisteilen"; break;
		case 1003:
			s = "Gebietsoperation von 1 Vieleck und 1 Kreis/Kreisteil"; break;
		case 1004:
			s = "Gebietsoperation von 1 Kreis/Kreisteil und 1 Vieleck"; break;
		
		case 1101:
			s = "Animation mit Gleitpunkt (Stopp: [Command][.])"; break;
		case 1103:
			s = "Animation mit K\u00f6rper (anderer Drehsinn: [Command][,]  Stopp: [Command][.])"; break;
		}
		// Writes back into the same line that was read at the start.
		if (status) Infoleiste.statusZeile = s; else Infoleiste.infoZeile = s;
	}
	
	/**
	 * Bilde Text fuer Objektesel.Wunsch
	 */
	String objektWunsch() {
		// Each counter gives how many objects of that kind the current operation still wants
		// picked. They are read once, so the text reflects a single moment.
		int m = Messen.fangzahl;
		int p = Punkt.fangzahl;
		int l = Gerade.fangzahl;
		int v = Vieleck.fangzahl;
		int f = Ebene.fangzahl;
		int k = Koerper.fangzahl;
		int t = Abbild.fangzahl;
		int o = Ortslinie.fangzahl;
		// This one counts clicks rather than objects. It is reduced below by the arc clicks of the
		// preview line.
		int K = Bildtafel.klickZahl;
		String s = "";
		String ss = "";
		// The "Wähle:" prefix depends on the object counters only. If just the curve counter or
		// the click counter is positive, the parts are returned without a prefix.
		if (m + p + l + v + f + k + t > 0) ss = "W\u00e4hle:  ";
		// Parts are appended in a fixed order: parameters, points, lines, polygons, surfaces,
		// bodies, mappings, curves, clicks. Each part ends in two spaces so the next one follows
		// directly. Example: p = 2, l = 1 and all others 0 gives "Wähle:  2 Punkt(e)  1 Linie(n)
		// ".
		if (m > 0) s += m + " Parameter  ";
		if (p > 0) s += p + " Punkt(e)  ";
		if (l > 0) s += l + " Linie(n)  ";
		if (v > 0) s += v + " Vieleck(e)  ";
		if (f > 0) s += f + " Fl\u00e4che(n)  ";
		if (k > 0) s += k + " K\u00f6rper  ";
		if (t > 0) s += t + " Abbildung(en)  ";
		if (o > 0) s += o + " Graph bzw. Kurve  ";
		// The number shown is the click count minus the preview line's arc clicks. Example: K = 5
		// and bogenKlicks = 2 gives "3 Klick(s) ". The test is on K alone, so the shown difference
		// is not checked for being positive.
		if (K > 0) s += (K - Geopro.vorschauGerade.bogenKlicks) + " Klick(s) ";
		// If all counters are zero, both parts stay empty and the result is an empty string.
		return ss + s;
	}
}
