import java.util.Vector;

class Gerade {
  boolean def = true;     // Deklariert true nicht verbraucht ; false verbraucht
  boolean exi = true;     // Existiert true nicht gelöscht; false gelöscht
  boolean basis = false;  // Kantennummer 0 gleich true; sonst false

  int typ;                // typ=1: prinzipiell verwendbar
                          // typ=2: parallel, bestimmt durch Høhe und Referenzpunkt
                          // typ=3: orthogonal, bestimmt durch Winkel und Referenzpunkt
                          // typ=4: bestimmt durch einen Endpunkt, Lage und LÑnge
                          // typ=5: Tangente an Kreis
                          // typ=6: radial an Kreis
                          // typ=7: bestimmt durch zwei Endpunkte

  String name = "_";      // Geradenname '_' oder Groinschrift
  Vektor3D tripel;        // Echter Endpunkt der Geraden für Typ=1-4, 7
  Vektor3D zielpunkt;     // Ort des Kreises für Typ=5,6
  Vektor3D richtung;      // Fuinktion für Typ=1, richtungspunkt für Typ=2-4
  int kantennummer = 0;   // Kantennummer; bei Kanten >0
  String ms;              // Term für den Punkt zunÑchst Zeichenkette
  String qs;              // Term fÅr den Punkt
  String as;              // Typ=2: a=0, Typ=3: a=1
  String bs;              // Typ=2: b=1, Typ=3: b=-m (plus EVALUATE)
  String cs;              // Typ=2: c=-h, Typ=3: c=-q (plus EVALUATE)
  String us;              // Typ=5,6: X-Koordinate, ggf. (d)
  String vs;              // Typ=5,6: Y-Koordinate, ggf. (e)
  String ws;              // Wert für X-Koordinate, ggf. (d)
  String term = "";       // Geradengleichung nur aktuell, falls nicht as, bs, cs existieren
  double von = 0;         // Typ=5,6: Startwinkel, ggf. (e)
  double bis = 0;         // Typ=5,6: Endwinkel
  double wink = 0;        // Typ=5,6: Positiver Drehwinkel im Bogenmaiö, positiver wachsender Wert bestimmt Startwinkel
  int her1;               // Typ=2-6: Herkunftspunktnummer 1  bei Verschiebung; bei Typ=5,6: Kreisnummer
  int her2;               // Typ=2-4: Herkunftspunktnummer 2
  int her3;               // Herkunftspunktnummer 3
  /**
   * Sized from maxPunkte when the object is created, giving 97 entries. Later changes to maxPunkte
   * do not resize lists that already exist.
   */
  int[] herliste = new int[maxPunkte+1]; // Herkunftspunktliste bei komplexen Geraden
  boolean vor = false;    // true gradlinig verlängerte Gerade (vor Anwendung: Geradenrichtung)

  double aAchse;          // a-Halbachse für Typ=5: Kreis
  double bAchse;          // b-Halbachse für Typ=5: Kreis
  double aWinkel;         // drehwinkel für Typ=5: Kreis
  double bWinkel;         // drehwinkel für Typ=5: Kreis
  double dWinkel;         // Startwinkel für Typ=5: Kreis
  double wWinkel;         // Endwinkel für Typ=5: Kreis
  String radTerm = "1";    // Radiusterm für Typ=5,6
  String vonTerm = "0";   // Startwinkelterm für Typ=5,6
  String winkTerm = "90";  // Winkeltermterm für Typ=5,6
  double radius = 0;      // Radius für Typ=5,6
  double winkel = 0;      // Winkel für Typ=5,6 Kreis, Bogen
  /**
   * The three entries start as null until they are assigned.
   */
  Vektor3D[] punkte = new Vektor3D[3]; // Hilfspunkte für Typ=5,6

  int art;                // Linienart: 1 durchgezogen, 2 lang, 3 kurz, 4... 6...
  int farbe;              // Linienfarbe
  int strich = 1;         // Strichdicke: 0 fein, 1 normal, 2 dick
  int dicke = 1;          // Strichdicke: 0 fein, 1 normal, 2 dick
  int voll = 0;           // 1 gefÅllt
  int[] layer;            // Ebenennummer (zur Zeit 0)
  int anzahl;             // Cursor vor der Nummer beim Speichern
  int anzPunkte;          // Anzahl beteiligter Punkte bei Kanten anstelle 3
  Vector orte;            // Stellen für Kinder bei abgeleiteten Punkten

  double t;               // Zeiger für Drehung und Spiegelung
  Vektor2D anfang;        // Anfangspunkt
  Vektor2D ende;          // Endpunkt 
  double pfeilLaenge;     // LÑnge der Pfeilspitze
  double pfeilHoehe;      // Breite der Pfeilspitze
  int uhrzeiger;          // fÅr negativen Winkel
  int griff;              // 1 fÅr Anfang, 2 fÅr Ende, 3 fÅr Punkt
  int ops;                // Offset fÅr drittes Argument bei Verschiebungen
  boolean gefangen;       // war gefangen
  int bogenKlicks;        // Klicks beim Zeichnen des Bogens
  int bogenFang;          // Fangmodus beim Zeichnen des Bogens
  boolean mitName;        // Mit Namen

  double links;           // Zeichenbereich
  double oben;
  double breit;
  double hoch;

  Vektor3D punkt;
  Vektor2D ort;
  Vektor2D sch;           // Ursprung der Schriftzahlenangaben

  /**
   * Static limits are shared by all instances and read when arrays are created.
   */
  static int max = 1000;  // fÅr mehrere Geraden
  static int maxPunkte = 96; // fÅr komplexe Geraden
  static int vielePunkte = 2; // Jeder n-te Punkt wird angezeigt

  /**
   * Static, so shared by all lines. Encodes user and number, e.g. user 2, line 5 gives 205.
   */
  static int nummer = -1; // Nummer fÅr Relation Punkt/Gerade; 100*Benutzer+Nummer
  static int nummer2 = -1;
  static int markiert = -1; // Nummer markierter Geraden (mehrere Schritte)
  static int markiert2 = -1; // Nummer 2 markierter Geraden (zwei Geraden)
  static int schriftfang = -1; // Geraden, bei denen gerade geschrieben wird

  static int fangzahl = 0; // Anzahl zu fangender Geraden
  /**
   * Fixed at five entries, so no more than five lines can be listed here at once.
   */
  static int[] fangliste = new int[5]; // Zu fangende Geraden, 100*Benutzer+nr

  static String namen = "ghijklmnopqrstuvwabcdef"; // Standardnamen
  static double pfeilV = 0.25; // Standard-Pfeilververhaeltnis

  // Prueft in 2-D, ob die ersten anz Herkunftspunkte vom Typ 101 sind
  boolean istBasisLinie(int anz) {

    // Side effect: every call overwrites the handle field griff with anz, whatever the result.
    griff = anz;
    boolean ist = true;

    // Geloeschte Linie
    if (!exi) ist = false;

    // Only 2-D lines can qualify. In any other dimension, or for a deleted line, the result is
    // false.
    if (Geopro.dimension == 2 && ist)

      switch(anz) {

        case 1:
          // her1 must be a valid index into Geopro.punkt with a non-null entry, otherwise this
          // throws. The same holds for her2 and her3 below.
          if (Geopro.punkt[her1].typ != 101) ist = false;
          break;

        case 2:
          if (Geopro.punkt[her1].typ != 101) ist = false;
          if (Geopro.punkt[her2].typ != 101) ist = false;
          break;

        case 3:
          if (Geopro.punkt[her1].typ != 101) ist = false;
          if (Geopro.punkt[her2].typ != 101) ist = false;
          if (Geopro.punkt[her3].typ != 101) ist = false;
          break;

        // For anz outside 1 to 3 no point is checked, so an existing 2-D line counts as a basis
        // line.
        default:
          break;

      }
    else ist=false;

    return ist;

  }
}
