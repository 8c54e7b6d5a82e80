/*
 * Models one line-like element of a geometric construction (a line, ray, segment, circle or
 * circular arc in 2D or 3D) as a support point tripel with a direction richtung, plus a radius and
 * angles for round shapes. The constructors store the construction kind typ and the indexes of the
 * source elements (her1 to her3, herliste). They then call neueWerte, which computes the geometry
 * from the current state of the shared Geopro arrays, and record a step through
 * konstruktionsSchritt with a text from bericht. neueWerte also sets art, which drives every
 * output path: zeichnen for the screen, epsen for EPS text and tricksen for PSTricks macros, while
 * analytisch gives the equation. zeichnen, kreis3D and bogen3D store screen data (anfang, ende,
 * ort, punkt, orte, aAchse, bAchse, dWinkel, pfeilLaenge) that epsen and tricksen read afterwards,
 * so the exports expect a preceding draw.
 */
import java.util.Vector;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;

/**
 * The field defaults make def and exi true; neueWerte clears exi and sets it again only when its
 * case finds valid input, so exi reports whether the last recomputation succeeded.
 */
class Gerade {
  /**
   * flag, zeigt, ob das Objekt eine Abbildung hat oder metaphysisch ist,
   * def = true ==> richtiges raeumliches Element
   * def = false ==> ziemlich undefiniert im Raum
   */
  // vorhanden
  // Definitionsbereich (Schnittmenge)
  boolean def = true;     // Deklariert true nicht verbraucht ; false verbraucht
  /**
   * flag, zeigt, ob das Objekt schon existiert oder noch nicht gebaut wurde,
   * exi = true ==> das Objekt wurde schon gebaut
   * exi = false ==> das Objekt ist noch nicht gebaut worden
   */
  // Existenzbereich (Schnittmenge)
  boolean exi = true;     // Existiert true nicht gelöscht; false gelöscht
  /**
   * Set only through istBasisLinie, which in 2D is true when the element still exists and all of
   * its listed source points have point type 101; cases that never call it keep the last value.
   */
  boolean basis = false;  // Kantennummer 0 gleich true; sonst false

  // Geradentyp
  int typ;                // typ=1: prinzipiell verwendbar
                          // typ=2: parallel, bestimmt durch Høhe und Referenzpunkt
                          // typ=3: orthogonal, bestimmt durch Winkel und Referenzpunkt
                          // typ=4: bestimmt durch einen Endpunkt, Lage und LÑnge
                          // typ=5: Tangente an Kreis
                          // typ=6: radial an Kreis
                          // typ=7: bestimmt durch zwei Endpunkte

  // Buchstabe, für Beschriftung in Zeichnung, Name im Terminal...
  /**
   * Name der Geraden, "_" fuer den Standardnamen
   */
  // Name
  String name = "_";      // Geradenname '_' oder Groinschrift
  /**
   * Stuetzpunkt der Geraden bzw. Mittelpunkt der Kreislinie
   */
  //	gerade
  // Beschreibt eine Linie
  //---Ort und Schnittpunkte
  // 3De Ursprungsgerade(Ort)
  Vektor3D tripel;        // Echter Endpunkt der Geraden für Typ=1-4, 7
  Vektor3D zielpunkt;     // Ort des Kreises für Typ=5,6
  /**
   * Richtungsvektor der Geraden
   */
  Vektor3D richtung;      // Fuinktion für Typ=1, richtungspunkt für Typ=2-4
  /**
   * Index of the polygon side (typ 212) or body edge (typ 213); the constructors copy it from
   * her2, and bericht prints it one-based, so side 0 reads as "1. Seite".
   */
  int kantennummer = 0;   // Kantennummer; bei Kanten >0
  /**
   * Steigung der Geraden
   */
  String ms;              // Term für den Punkt zunÑchst Zeichenkette
  /**
   * y-Achsenabschnitt der Geraden
   */
  String qs;              // Term fÅr den Punkt
  /**
   * neueWerte reads as, bs and cs as numbers in two cases: typ 219 uses them as the coordinates of
   * the support point, typ 229 as the coefficients a, b, c of x²+y²+ax+by+c=0.
   */
  String as;              // Typ=2: a=0, Typ=3: a=1
  String bs;              // Typ=2: b=1, Typ=3: b=-m (plus EVALUATE)
  String cs;              // Typ=2: c=-h, Typ=3: c=-q (plus EVALUATE)
  /**
   * u-Koeffizient der Geraden, Mittelpunkt einer Kreislinie auf Bildtafel x-Achse
   */
  String us;              // Typ=5,6: X-Koordinate, ggf. (d)
  /**
   * v-Koeffizient der Geraden, Mittelpunkt einer Kreislinie auf Bildtafel y-Achse
   */
  String vs;              // Typ=5,6: Y-Koordinate, ggf. (e)
  /**
   * Third component of the direction for typ 219, next to us and vs.
   */
  String ws;              // Wert für X-Koordinate, ggf. (d)
  /**
   * Filled only by typ 218 with the right-hand side of y = mx + q as text; the other cases leave
   * it untouched.
   */
  String term = "";       // Geradengleichung nur aktuell, falls nicht as, bs, cs existieren
  // Kantenanfang und Länge
  //	kreis, bogen
  // Winkel in Bogenmass
  /**
   * Start angle of the arc in radians, as passed to Math.cos and Math.sin.
   */
  //---Parameterwerte
  // 3De Kurvenwerte Startpt/Endpunkt
  double von = 0;         // Typ=5,6: Startwinkel, ggf. (e)
  /**
   * End angle in radians; bogenDef1 to bogenDef4 and typ 234 keep bis = von + wink, with the ±2π
   * adjustments putting bis on the side of von that the sweep direction asks for.
   */
  double bis = 0;         // Typ=5,6: Endwinkel
  /**
   * Sweep angle in radians; its sign sets the travel direction and the side on which arrowheads and
   * corner marks sit.
   */
  // Winkel der Startrichtung
  double wink = 0;        // Typ=5,6: Positiver Drehwinkel im Bogenmaiö, positiver wachsender Wert bestimmt Startwinkel
  // Vorfahren: 2 oder 3 Vorfahren
  int her1;               // Typ=2-6: Herkunftspunktnummer 1  bei Verschiebung; bei Typ=5,6: Kreisnummer
  int her2;               // Typ=2-4: Herkunftspunktnummer 2
  int her3;               // Herkunftspunktnummer 3
  /**
   * Holds up to maxPunkte+1 point indexes for the list constructor, which fills the first anzahl
   * slots; only the regression case 238 reads it.
   */
  int[] herliste = new int[maxPunkte+1]; // Herkunftspunktliste bei komplexen Geraden
  // Schalter für entsprechendes Vorzeichen
  boolean vor = false;    // true gradlinig verlängerte Gerade (vor Anwendung: Geradenrichtung)

  // Halb-Achsen des Kreises/Ellipse
  double aAchse;          // a-Halbachse für Typ=5: Kreis
  /**
   * aAchse, bAchse and dWinkel are written by kreis3D and bogen3D while drawing and read by epsen,
   * so an EPS export of a 3D circle or arc reflects the last draw.
   */
  double bAchse;          // b-Halbachse für Typ=5: Kreis
  // Winkel (xa/ya) u Drehwinkel zur xy-Ebene
  double aWinkel;         // drehwinkel für Typ=5: Kreis
  /**
   * aWinkel and bWinkel end up as the Arc2D start and end angles in degrees from bogen3D, which
   * epsen writes out unchanged.
   */
  double bWinkel;         // drehwinkel für Typ=5: Kreis
  /**
   * Rotation of the image ellipse in radians about its centre; drawing rotates by it, and epsen
   * writes −180/π·dWinkel because its y axis points the other way.
   */
  double dWinkel;         // Startwinkel für Typ=5: Kreis
  double wWinkel;         // Endwinkel für Typ=5: Kreis
  // Radius- bzw. Winkelterm
  String radTerm = "1";    // Radiusterm für Typ=5,6
  String vonTerm = "0";   // Startwinkelterm für Typ=5,6
  /**
   * Evaluated as degrees by bogenDef3 (the angle under which the chord is seen) and by cases 227
   * and 228 (meridian and latitude angle); the value lands in winkel.
   */
  String winkTerm = "90";  // Winkeltermterm für Typ=5,6
  /**
   * Radius der Kreislinie
   */
  // Kreis- bzw. Bogenradius
  /**
   * Arc radius in model units, scaled separately by xFaktor and yFaktor, so the drawn arc can be an
   * ellipse.
   */
  // Radius besser Abstand Kreis/Ellipse)
  double radius = 0;      // Radius für Typ=5,6
  /**
   * Keeps the evaluated winkTerm in degrees.
   */
  double winkel = 0;      // Winkel für Typ=5,6 Kreis, Bogen
  /**
   * Holds the second point of a line, or the centre, start and end points of an arc.
   */
  // 3De Punkte, u.A ruhend
  Vektor3D[] punkte = new Vektor3D[3]; // Hilfspunkte für Typ=5,6

  /**
   * Art der Linie, 4 = Kreis
   */
  //	Zeichnung
  // Kennzahl: 0 bis 3 Geraden, 4 Kreis, darueber Boegen
  //---Darstellungswerte
  // Art der Gerade (0-3: Linien, ab 4: Kreise)
  int art;                // Linienart: 1 durchgezogen, 2 lang, 3 kurz, 4... 6...
  // Farbnummer
  // Farbkennzahl
  /**
   * Two colours in one number: farbe%100 is the stroke colour and farbe/100 the fill colour, so
   * 1203 strokes with 3 and fills with 12.
   */
  // Farbe(n) (Zeichnung+Fuellung)
  int farbe;              // Linienfarbe
  // durchgezogen, schwach oder Punktstrich
  // Strichart, Strichdicke
  /**
   * The units digit is the dash style and the tens digit the end style, so strich 23 is a double
   * arrow with dash style 3.
   */
  // Strichart (0-...)
  int strich = 1;         // Strichdicke: 0 fein, 1 normal, 2 dick
  // Strichdicke
  // Stiftdicke
  int dicke = 1;          // Strichdicke: 0 fein, 1 normal, 2 dick
  // Schalter Füllung
  // Flächenfarbenkennzahl
  // Fuellung (0: keine, >7: Schraffur mit clip)
  int voll = 0;           // 1 gefÅllt
  /**
   * Five layer flags that every constructor copies from the current layer set; maxLayer looks for
   * the highest index set both here and in Geopro.aktivLayer.
   */
  int[] layer = {1,0,0,0,0}; // Ebenennummer (zur Zeit 0)
  // Anzahl Punkte
  int anzahl;             // Cursor vor der Nummer beim Speichern
  /**
   * Number of listed points that actually existed in the last regression; bericht prints this
   * count rather than anzahl.
   */
  int anzPunkte;          // Anzahl beteiligter Punkte bei Kanten anstelle 3
  // Orte der Kreis/Ellipsenpunkte
  Vector orte;            // Stellen für Kinder bei abgeleiteten Punkten

  // t -Parameter
  /**
   * Parameterwert
   */
  // Parameter
  // Kurvenparameter (allgm)
  double t = 0.5;         // Zeiger für Drehung und Spiegelung
  // Anfangs- und Endpunkt
  // EPS Anfangs+Endpunkt
  Vektor2D anfang;        // Anfangspunkt
  /**
   * Ende
   */
  // Endpunkt der Geraden
  Vektor2D ende;          // Endpunkt 
  /**
   * pfeilLaenge and pfeilHoehe are measured in zeichnen for names starting with '>' or '-' and
   * later handed to Eps by epsen for vector labels.
   */
  double pfeilLaenge;     // LÑnge der Pfeilspitze
  double pfeilHoehe;      // Breite der Pfeilspitze
  /**
   * Sweep direction for the arcs 230 to 233: 0 forces bis ≥ von so wink ≥ 0, any other value
   * forces wink ≤ 0; bericht also shows a different rotation arrow for 1.
   */
  int uhrzeiger;          // fÅr negativen Winkel
  /**
   * Overwritten with the argument of every istBasisLinie call, so it holds the number of source
   * points checked last.
   */
  int griff;              // 1 fÅr Anfang, 2 fÅr Ende, 3 fÅr Punkt
  /**
   * Set from a/100 by the list constructor; case 238 uses it to pick the regression variant and
   * bericht to pick the label.
   */
  int ops;                // Offset fÅr drittes Argument bei Verschiebungen
  /**
   * When true, zeichnen treats the element like a highlighted one and either frames its label or
   * draws it thicker.
   */
  boolean gefangen;       // war gefangen
  /**
   * Read only by zeichnen for typ 234 while vor is true: 0 shows the first radius and its length,
   * 1 also shows the arc, the end radius and the angle.
   */
  int bogenKlicks;        // Klicks beim Zeichnen des Bogens
  // zeigt Start-Pick für gefangenes Kreissegment an
  int bogenFang = -1;     // Fangmodus beim Zeichnen des Bogens
  // Beschriftung in Zeichnung
  //	Schrift und Rahmen
  boolean mitName;        // Mit Namen

  // Fensterparameter
  // Parameter des Schriftrahmens
  double links;           // Zeichenbereich
  /**
   * links and oben follow ort minus a small margin, while breit and hoch come from the measured
   * label text, together giving the label's frame.
   */
  double oben;
  double breit;
  double hoch;

  // erster Ort des Textes
  // allgemeiner Namenspunkt
  Vektor3D punkt = new Vektor3D(0.,0.,0.);
  // Ort des Textes Anfangspunkt
  // EPS Start von Namen + Schriftstil
  Vektor2D ort = new Vektor2D(0.,0.);
  // Abstand (Schriftort, Referenzpunkt)
  Vektor2D sch = new Vektor2D(0.,0.); // Ursprung der Schriftzahlenangaben

  /**
   * maximale Zahl der Geraden
   */
  static int max = 1000;  // fÅr mehrere Geraden
  /**
   * herliste has maxPunkte+1 slots and the list constructor reads pkt from index maxPunkte
   * downwards, so callers pass an array of at least maxPunkte+1 entries; case 238 likewise caps
   * anzahl at 96.
   */
  static int maxPunkte = 96; // fÅr komplexe Geraden
  static int vielePunkte = 2; // Jeder n-te Punkt wird angezeigt

  static int nummer = -1; // Nummer fÅr Relation Punkt/Gerade; 100*Benutzer+Nummer
  static int nummer2 = -1;
  static int markiert = -1; // Nummer markierter Geraden (mehrere Schritte)
  static int markiert2 = -1; // Nummer 2 markierter Geraden (zwei Geraden)
  /**
   * zeichnen checks schriftfang >= 0 to decide whether a highlighted element gets a label frame
   * and leader line at normal width instead of a thicker stroke.
   */
  static int schriftfang = -1; // Geraden, bei denen gerade geschrieben wird

  /**
   * Fangzahl gefangener Geraden
   */
  static int fangzahl = 0; // Anzahl zu fangender Geraden
  /**
   * Liste der letzten fuenf Geraden
   */
  static int[] fangliste = new int[5]; // Zu fangende Geraden, 100*Benutzer+nr

  /**
   * Liste möglicher Geradennamen
   */
  static String namen = "ghijklmnopqrstuvwabcdef"; // Standardnamen
  /**
   * Breitenfaktor der Pfeile und Strecken-Enden
   */
  /** Verhältnis von Breite zu Länge der Pfeilspitze */
  static double pfeilV = 0.25; // Standard-Pfeilververhaeltnis

  // Prueft in 2-D, ob die ersten anz Herkunftspunkte vom Typ 101 sind
  boolean istBasisLinie(int anz) {

    // Side effect: griff keeps the anz of the last check.
    griff = anz;
    boolean ist = true;

    // Geloeschte Linie
    if (!exi) ist = false;

    // Outside 2D the result is always false; in 2D any anz other than 1, 2 or 3 falls to default
    // and keeps the result of the exi test.
    if (Geopro.dimension == 2 && ist)

      switch(anz) {

        case 1:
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

        default:
          break;

      }
    else ist=false;

    return ist;

  }

  
  /**
   * Hier wird der Typ der Konstruktion der Geraden entschlüsselt und die Gerade entsprechend neu berechnet.
   */
  void neueWerte(){
    // Every call starts from scratch: exi is cleared so that a case with missing sources or
    // degenerate input leaves the element not existing, while tripel, richtung and radius keep
    // their previous values.
    def = true; //überall da, wo gleich die Existenz geprüft wird, muß ich sie explizit rücksetzen!
    exi = false;
    // A negative colour makes def false, so the whole switch is skipped and exi stays false.
    if(farbe<0) def = false;
    if(def){
      // Default art 3 for cases that pick none; art selects how each output method treats the
      // element (0 to 3 straight, 4 circle, 5 and 6 arcs).
      art = 3;
      switch(typ){
        // typ 200, 201 and 202 map to art 0, 1 and 2: zeichnen clips art 0 at both ends, clips art
        // 1 only forward from tripel, and ends art 2 at punkte[0], the second point.
        case 200: case 201: case 202:
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
            art = typ-200;
            tripel = Geopro.punkt[her1].tripel;
            richtung = Vektor3D.weg(Geopro.punkt[her2].tripel, tripel);
            // Two coinciding points give a null direction and leave the element undefined.
            if (!Vektor3D.nullv(richtung)){
              punkte[0] = Geopro.punkt[her2].tripel;
              exi = true;
              basis = istBasisLinie(2);
            }
          }
          break;
      	case 203: //Mittelsenkrechte
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
          	Vektor3D u= Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
            if (!Vektor3D.nullv(u)){
          		tripel= Vektor3D.mal(0.5,Vektor3D.und(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel));
          		// The difference vector turned by 90° in the xy plane as (y, −x, 0) is the
          		// direction through the midpoint; e.g. points (0,0) and (2,0) give tripel (1,0)
          		// and a direction along the y axis. Its z part is dropped, so the result lies
          		// parallel to the xy plane.
          		u= new Vektor3D(u.y,-u.x,0.);
          		richtung= u;
              exi = true;
              basis = istBasisLinie(2);
          	}
          }
      		break;
        case 204:
          // With a straight reference (art < 4) this is the parallel through the point; with a
          // circle it becomes the concentric circle through the point, with radius its distance
          // from the centre, and art switches to 4. basis is not updated here.
          if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
            if(Geopro.gerade[her2].art<4){
              tripel = Geopro.punkt[her1].tripel;
              richtung = Geopro.gerade[her2].richtung;
            }
            else {
            	tripel = Geopro.gerade[her2].tripel;
            	richtung = Geopro.gerade[her2].richtung;
            	radius = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her1].tripel,tripel));
            	art = 4;
            }
            exi = true;
          }
          break;
        case 205:
          if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
            tripel = Geopro.punkt[her1].tripel;
            Vektor3D v = Geopro.gerade[her2].richtung;
            // In 2D a straight reference is turned by 90° as (y, −x); for a circle the result runs
            // along the line through the point and the centre. In 3D, w from vekp(u, v) is null
            // when the point lies on the reference line, and then no perpendicular is produced.
            if (Geopro.dimension==2) {
            	if(Geopro.gerade[her2].art<4)  richtung = new Vektor3D(v.y, -v.x, 0.0);
            	else richtung= Vektor3D.weg(tripel,Geopro.gerade[her2].tripel);
            	exi = true;
            }
            else {
              Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.gerade[her2].tripel);
              Vektor3D w = Vektor3D.vekp(u, v);
              if (!Vektor3D.nullv(w)) {
                richtung = Vektor3D.vekp(v, w);
                exi = true;
              }
            }
          }
          break;
        case 206:
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
            // Both legs from vertex her2 are scaled to unit length before adding, so the sum
            // halves the angle whatever the leg lengths; e.g. legs (3,0) and (0,2) give (1,1). The
            // result is a ray (art 1) from the vertex, with punkte[0] one direction step along it.
            Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
            Vektor3D v = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her2].tripel);
            if (!Vektor3D.nullv(u) && !Vektor3D.nullv(v)) {
              art = 1;
              u = Vektor3D.eins(u);
              v = Vektor3D.eins(v);
              tripel = Geopro.punkt[her2].tripel;
              richtung = Vektor3D.und(u, v);
              punkte[0] = Vektor3D.und(tripel, richtung);
              exi = true;
              basis = istBasisLinie(3);
            }
          }
          break;
        case 207:
          if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
            Vektor3D u = Geopro.gerade[her1].richtung;
            Vektor3D v = Geopro.gerade[her2].richtung;
            Vektor3D w = Vektor3D.vekp(u, v);
            // Parallel lines (null w) get the middle parallel through the midpoint of the two
            // support points.
            if (Vektor3D.nullv(w)) {
              tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.gerade[her1].tripel, Geopro.gerade[her2].tripel));
              richtung= u;
            }
            else {
              Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
              // t and s solve a1 + t·u + s·w = a2 + r·v by Cramer's rule, so tripel = a1 + t·u +
              // (s/2)·w is the midpoint of the common perpendicular. The direction adds u scaled
              // by |v| and v scaled by |u|, i.e. both directions brought to equal length.
              double d = Vektor3D.spat(u, v, w);
              double d1 = Vektor3D.spat(ba, v, w);
              double t = d1 / d;
              d1 = Vektor3D.spat(u, v, ba);
              double s = d1 / d;
              tripel = Vektor3D.und(Geopro.gerade[her1].tripel, Vektor3D.und(Vektor3D.mal(t, u), Vektor3D.mal(s / 2.0, w)));
              richtung = Vektor3D.und(Vektor3D.mal(Vektor3D.norm(v), u), Vektor3D.mal(Vektor3D.norm(u), v));
            }
            exi= true;
          }
          break;
        case 208:
          if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
            Vektor3D u = Geopro.gerade[her1].richtung;
            Vektor3D v = Geopro.gerade[her2].richtung;
            Vektor3D w = Vektor3D.vekp(u, v);
            if (!Vektor3D.nullv(w)) {
              Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
              double d = Vektor3D.spat(u, v, w);
              double d1 = Vektor3D.spat(ba, v, w);
              double t = d1 / d;
              d1 = Vektor3D.spat(u, v, ba);
              double s = d1 / d;
              tripel = Vektor3D.und(Geopro.gerade[her1].tripel, Vektor3D.und(Vektor3D.mal(t, u), Vektor3D.mal(s / 2.0, w)));
              // Same point as in case 207, but the difference of the equal-length directions gives
              // the second bisector; parallel lines have none.
              richtung = Vektor3D.weg(Vektor3D.mal(Vektor3D.norm(v), u),Vektor3D.mal(Vektor3D.norm(u), v));
              exi = true;
            }
          }
          break;
        case 209:
          if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
          	// Copies of both planes are intersected by the plane–plane constructor, and its exi
          	// carries over, so parallel planes leave this element undefined.
          	Ebene e= new Ebene(Geopro.ebene[her1].normale,Geopro.ebene[her1].konstante);
          	Ebene f= new Ebene(Geopro.ebene[her2].normale,Geopro.ebene[her2].konstante);
          	Gerade g= new Gerade(e,f,0);
          	tripel= g.tripel; richtung= g.richtung; exi= g.exi;
          }
          break;
        case 210:
          if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi){
            tripel = Geopro.punkt[her1].tripel;
            richtung = Geopro.ebene[her2].normale;
            exi = true;
          }
          break;
        case 211:
          if (Geopro.gerade[her1].exi){
            tripel = Geopro.gerade[her1].tripel;
            richtung = Geopro.gerade[her1].richtung;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 212: //Kante eines Vielecks
          // Polygon sides run from corner k to corner k+1 and the last side wraps to corner 0;
          // e.g. with eck 4, side 3 joins corner 3 and corner 0. A kantennummer at or beyond eck
          // leaves the side undefined.
          if (Geopro.vieleck[her1].exi && kantennummer < Geopro.vieleck[her1].eck){
            tripel = Geopro.vieleck[her1].punkte[kantennummer];
            int k = kantennummer + 1;
            if (k == Geopro.vieleck[her1].eck) k = 0;
            punkte[0] = Geopro.vieleck[her1].punkte[k];
            richtung = Vektor3D.weg(punkte[0], tripel);
            art = 2;
            exi = true;
          }
          break;
        case 213: //Kante eines Körpers
          if (Geopro.koerper[her1].exi){
            // The body's kante table gives two corner indexes per edge; the segment runs from the
            // first to the second.
            tripel = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][0]];
            punkte[0] = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][1]];
            richtung = Vektor3D.weg(punkte[0], tripel);
            art = 2;
            exi = true;
          }
          break;
        case 214:
          if (Geopro.punkt[her1].exi){
            // Cases 214 to 216 are axis parallels through a point, with direction (1,0,0), (0,1,0)
            // or (0,0,1).
            tripel = Geopro.punkt[her1].tripel;
            richtung = new Vektor3D(1, 0, 0);
            art = 3;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 215:
          if (Geopro.punkt[her1].exi){
            tripel = Geopro.punkt[her1].tripel;
            richtung = new Vektor3D(0, 1, 0);
            art = 3;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 216:
          if (Geopro.punkt[her1].exi){
            tripel = Geopro.punkt[her1].tripel;
            richtung = new Vektor3D(0, 0, 1);
            art = 3;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 217:
          // Only points of type 129 qualify; their her1 names the locus, and the locus type
          // selects how the tangent direction is derived at the point.
          if (Geopro.punkt[her1].exi && Geopro.punkt[her1].typ==129){ //Tangente in einem Punkt auf einer Ortslinie
            tripel= Geopro.punkt[her1].tripel;
            int her= Geopro.punkt[her1].her1;
            int tp= Geopro.ortslinie[her].typ;
            int dim= Geopro.dimension;
            // Type 900: slope from Skalar.differenzial of fTerm at the point's x, giving direction
            // (1, m).
            if(tp==900){
            	String fTerm= Geopro.ortslinie[her].fTerm;
            	double m= Skalar.differenzial(fTerm, tripel.x);
            	richtung= new Vektor3D(1.,m,0.);
            }
            else if(tp==902 || tp==903){
            	// Types 902 and 903 differentiate the parametric terms at the point's parameter t,
            	// the z term only in 3D.
            	double t= Geopro.punkt[her1].t;
            	String fTerm= Geopro.ortslinie[her].xTerm;
            	double m= Skalar.differenzial(fTerm, t);
            	fTerm= Geopro.ortslinie[her].yTerm;
            	double n= Skalar.differenzial(fTerm, t);
            	double q= 0.;
            	if(dim==3){
            		fTerm= Geopro.ortslinie[her].zTerm;
            		q= Skalar.differenzial(fTerm, t);
            	}
            	richtung= new Vektor3D(m,n,q);
            }
            else if(tp==904){
              // Type 904: the direction −sin(s)·u + cos(s)·v is the derivative of mitte + cos(s)·u
              // + sin(s)·v at the point's parameter s, with u and v running from mitte to punkt1
              // and punkt2.
              Vektor3D p= Geopro.ortslinie[her].punkt1;
              Vektor3D pp= Geopro.ortslinie[her].punkt2;
              Vektor3D e= Geopro.ortslinie[her].mitte;
              Vektor3D u= Vektor3D.weg(p,e);
              Vektor3D v= Vektor3D.weg(pp,e);
            	double t= Geopro.punkt[her1].s;
            	richtung= Vektor3D.und(Vektor3D.mal(-Math.sin(t),u),Vektor3D.mal(Math.cos(t),v));
              exi= true;
            }
            else if(tp==905){
            	// Type 905: the control points punkte[0..eck−1] are weighted by
            	// Skalar.bernsteinDif of degree eck−1 at parameter s and summed per coordinate.
            	int eck= Geopro.ortslinie[her].eck;
            	double t= Geopro.punkt[her1].s;
            	double b= 0;
            	double m, n, q;
            	m= n= q= 0.;
            	for(int j=0;j<eck;j++){
            		b=Skalar.bernsteinDif(eck-1,j,t);
            		m+= b*Geopro.ortslinie[her].punkte[j].x;
            		n+= b*Geopro.ortslinie[her].punkte[j].y;
            		if(dim==3) q+= b*Geopro.ortslinie[her].punkte[j].z;
            	}
            	richtung= new Vektor3D(m,n,q);
            }
            art= 3;
            exi= true;
          }
          break;
        // Builds y = m·x + q from the texts ms and qs: support point (0, q) and direction (1, m).
        case 218: { //linear
        	double m= Skalar.zahl(ms);
          double q= Skalar.zahl(qs);
          tripel= new Vektor3D(0., q, 0.);
          richtung= new Vektor3D(1., m, 0.);
          String p1, p2;
      		p1= p2= "";
      		// A slope near zero leaves only the constant in term; other slopes get coefficient and
      		// "x", then the constant with a sign character taken from q; whole numbers go through
      		// Skalar.doubleZahl, others through plain string conversion.
      		if(Skalar.klein(m)){
      			term= p2= ""+q;
      			if(Skalar.ganz(q)) term= p2= ""+Skalar.doubleZahl(false,q);
      		}
      		else if(!Skalar.eins(m)){
      			p1= ""+m;
      			if(Skalar.ganz(m)) p1= ""+Skalar.doubleZahl(false,m);
      			term= p1+"x";
	      		if(!Skalar.klein(q)){
        			char z= '+';
        			if(q<0.) z= '-';
	      			p2= ""+q;
	      			if(Skalar.ganz(q)) p2= ""+Skalar.doubleZahl(false,Math.abs(q));
        			term= term+z+p2;
	      		}
        	}
      		exi= true;
      		break;
        }
        case 219: //allgemeine Gerade
          // The line passes through (as, bs, cs) with direction (us, vs, ws); a null direction
          // leaves it undefined, and art 0 draws it as a full line.
          richtung = new Vektor3D(Skalar.zahl(us), Skalar.zahl(vs), Skalar.zahl(ws));
          if (!Vektor3D.nullv(richtung)) {
            art= 0;
            tripel = new Vektor3D(Skalar.zahl(as), Skalar.zahl(bs), Skalar.zahl(cs));
        		exi = true;
          }
        	break;
        case 220: //Kreis mit Radiusterm
          // In 2D the circle lies in the xy plane around her1; in 3D her2 is a plane whose unit
          // normal becomes the circle axis. Only a positive value of radTerm creates the circle,
          // and the term is then placed in Geopro.aktLang.
          if(Geopro.dimension==2){ //2D
          	if (Geopro.punkt[her1].exi){
            	art = 4;
            	radius = Skalar.termwert(radTerm, 0.);
            	if (radius > 0.) {
		            tripel = Geopro.punkt[her1].tripel;
		            richtung= new Vektor3D(0.,0.,1.);
		            exi = true;
		            basis= false;
		            Geopro.aktLang= radTerm;
		          }
            }
          }
          else { //3D
           	if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi){
            	art = 4;
            	tripel = Geopro.punkt[her1].tripel;
            	richtung= Vektor3D.eins(Geopro.ebene[her2].normale);
	            radius= Skalar.termwert(radTerm, 0.);
            	if (radius > 0.) {
              	exi = true;
              	Geopro.aktLang= radTerm;
            	}
            }
          }
          break;

        case 221: //Kreis
          // 2D: centre her1 and radius the distance to her2, rejected when that is near zero. 3D:
          // the three points fix the plane and axis, while the radius is still the distance from
          // her1 to her2.
          if(Geopro.dimension==2){ //2D
            if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
              tripel = Geopro.punkt[her1].tripel;
              double r = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her2].tripel, tripel));
              if(!Skalar.klein(r)){
              	art = 4;
              	richtung = new Vektor3D(0, 0, 1);
              	radius = r;
              	exi = true;
                basis = istBasisLinie(2);
	            }
            }
          }
          else { //3D
            if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
            	art = 4;
            	Vektor3D a= Geopro.punkt[her1].tripel;
            	Vektor3D b= Geopro.punkt[her2].tripel;
            	Vektor3D c= Geopro.punkt[her3].tripel;
            	Vektor3D u= Vektor3D.weg(b, a);
            	Vektor3D v= Vektor3D.weg(c, a);
            	Vektor3D n= Vektor3D.vekp(u,v);
            	tripel= a;
            	richtung= Vektor3D.eins(n);
            	radius= Vektor3D.norm(u);
            	exi= true;
              basis = istBasisLinie(3);
            }
          }
          break;
        case 222: //Umkreis durch 3 Punkte
          // e and f are the midpoints of ab and ac, u and v lie in the triangle's plane across
          // those sides, and dotting with ww solves for t where e + t·u meets f's bisector.
          // Example: a=(0,0), b=(2,0), c=(0,2) give centre (1,1) and radius √2. Collinear points
          // make n null and produce nothing.
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
          	art = 4;
          	Vektor3D a= Geopro.punkt[her1].tripel;
          	Vektor3D b= Geopro.punkt[her2].tripel;
          	Vektor3D c= Geopro.punkt[her3].tripel;
          	Vektor3D u= Vektor3D.weg(b, a);
          	Vektor3D v= Vektor3D.weg(c, a);
          	Vektor3D n= Vektor3D.vekp(u,v);
          	if (!Vektor3D.nullv(n)){
	          	Vektor3D e= tripel= Vektor3D.mal(0.5,Vektor3D.und(a,b));
	          	u= Vektor3D.vekp(u,n);
	          	Vektor3D f= tripel= Vektor3D.mal(0.5,Vektor3D.und(a,c));
	          	v= Vektor3D.vekp(v,n);
	          	Vektor3D w= Vektor3D.weg(f,e);
	          	Vektor3D ww= Vektor3D.vekp(n,v);
	          	double t= Vektor3D.skap(w,ww)/Vektor3D.skap(u,ww);
	          	tripel= Vektor3D.und(e,Vektor3D.mal(t,u));
	          	radius= Vektor3D.norm(Vektor3D.weg(tripel,a));
	          	richtung= Vektor3D.eins(n);
	          	exi= true;
	            basis = istBasisLinie(3);
	          }
          }
          break;
        case 223: //Kreis um den 3. Punkt mit dem Abstand der ersten beiden als Radius
          // Circle about the third point with the distance of the first two as radius; e.g. |ab| =
          // 3 gives radius 3 around c.
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
          	art = 4;
          	Vektor3D a= Geopro.punkt[her1].tripel, b= Geopro.punkt[her2].tripel, c= Geopro.punkt[her3].tripel;
          	Vektor3D u= Vektor3D.weg(a, b);
          	double r= Vektor3D.norm(u);
          	if (!Skalar.klein(r)){
	          	tripel= c;
	          	radius= r;
	          	richtung= new Vektor3D(0,0,1);
	          	exi= true;
	            basis = istBasisLinie(3);
          	}
          }
          break;
        case 224: //Apollonischer Kreis zu den ersten beiden Punkten durch den 3. Punkt
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
          	art = 4;
          	Vektor3D a= Geopro.punkt[her1].tripel, b= Geopro.punkt[her2].tripel, c= Geopro.punkt[her3].tripel;
          	Vektor3D u= Vektor3D.weg(b, a);
          	Vektor3D v= Vektor3D.weg(a, c);
          	Vektor3D w= Vektor3D.weg(b, c);
          	double d= Vektor3D.norm(u);
          	double x= Vektor3D.norm(v);
          	double y= Vektor3D.norm(w);
          	// t = |ac|/(|ac|+|bc|) places the inner division point p on ab and s = t/(2t−1) the
          	// outer one pp; the circle has pp–p as diameter. Example: a=(0,0,0), b=(4,0,0),
          	// |ac|=1, |bc|=3 give t=0.25, s=−0.5, p=(1,0,0), pp=(−2,0,0), centre (−0.5,0,0),
          	// radius 1.5. t = 0.5 is excluded because s would divide by zero.
          	double t= x/(x+y);
          	if (!Skalar.klein(d) && !Skalar.klein(x) && !Skalar.klein(y) && !Skalar.klein(t-0.5)){
	          	double s= t/(2*t-1);
	          	Vektor3D p= Vektor3D.und(a, Vektor3D.mal(t, u));
	          	Vektor3D pp= Vektor3D.und(a, Vektor3D.mal(s,u));
	          	tripel=Vektor3D.mitte(p,pp);
          		radius= Math.abs(d*(s-t)/2.0);
          		richtung= Vektor3D.kurz(Vektor3D.vekp(v,w));
          		exi= true;
		        basis = istBasisLinie(3);
          	}
          }
        	break;
        case 225: //Apollonischer Kreis (2D), Schnittkreis von Ebene und Kugel (3D)
          // In 2D the ratio comes from radTerm instead of a third point: t = r/(r+1), then the
          // construction of case 224; e.g. r = 3 gives t = 0.75 and s = 1.5. Ratio 1 is excluded.
          if(Geopro.dimension==2){ //2D
          	if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
	            art = 4;
	            Vektor3D a= Geopro.punkt[her1].tripel, b= Geopro.punkt[her2].tripel;
	            Vektor3D u= Vektor3D.weg(b, a);
	            double d= Vektor3D.norm(u);
	            double r= Math.abs(Skalar.termwert(radTerm, 0.));
	          	if (!Skalar.klein(d) && !Skalar.klein(r) && !Skalar.klein(r-1.0)){
	          		double t= r/(r+1);
	          		double s= t/(2.0*t-1);
	          		Vektor3D p= Vektor3D.und(a, Vektor3D.mal(t, u));
	            	Vektor3D pp= Vektor3D.und(a, Vektor3D.mal(s,u));
	            	tripel=Vektor3D.mitte(p,pp);
	            	radius= Math.abs(d*(s-t)/2.0);
	            	richtung= new Vektor3D(0,0,1);
	            	exi= true;
		            basis = istBasisLinie(2);
	          	}
	          }
          }
          else { //3D
          	if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi){
            	Vektor3D n= new Vektor3D();
          		Vektor3D z= new Vektor3D();
          		double d= 0;
          		double r= 0;
          		double a= 0;
          		double rr= 0;
            	// In 3D one ebene entry must be a plane (art 0) and the other a sphere (art 1), in
            	// either order.
            	if(Geopro.ebene[her1].art==0 && Geopro.ebene[her2].art==1){
            		n= Geopro.ebene[her1].normale;
            		d= Geopro.ebene[her1].konstante;
            		z= Geopro.ebene[her2].tripel;
            		r= Geopro.ebene[her2].radius;
            	}
            	else if(Geopro.ebene[her1].art==1 && Geopro.ebene[her2].art==0){
            		n= Geopro.ebene[her2].normale;
            		d= Geopro.ebene[her2].konstante;
            		z= Geopro.ebene[her1].tripel;
            		r= Geopro.ebene[her1].radius;
            	}
            	// a is the signed distance of the sphere centre from the plane, the radius is
            	// √(r²−a²) and the centre is the foot z + t·n. Example: plane z=0 (n=(0,0,1),
            	// d=0), centre (0,0,3), r=5 give a=3, radius 4, t=−3, centre (0,0,0). For |a| > r
            	// the root is NaN and rr > 0 fails.
            	a= (Vektor3D.skap(n,z)-d)/Vektor3D.norm(n);
            	rr= Math.sqrt(r*r-a*a);
            	if(rr>0){
	            	art= 4;
		          	richtung= n;
		          	double t= (d-Vektor3D.skap(n,z))/Vektor3D.skap(n,n);
		          	tripel= Vektor3D.und(z, Vektor3D.mal(t, n));
		          	radius= rr;
              	exi= true;
            	}
          	}
          }
          break;
        case 226: //Schnittkreis zweier Kugeln
          if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi){
            Vektor3D z1= new Vektor3D();
           	Vektor3D z2= new Vektor3D();
          	Vektor3D n= new Vektor3D();
		      	double r1= 0;
		      	double r2= 0;
		      	double rr= 0;
		      	double d= 0;
		      	double u= 0;
            if(Geopro.ebene[her1].art==1 && Geopro.ebene[her2].art==1){
            	z1= Geopro.ebene[her1].tripel;
            	r1= Geopro.ebene[her1].radius;
            	z2= Geopro.ebene[her2].tripel;
            	r2= Geopro.ebene[her2].radius;
            	n= Vektor3D.weg(z2,z1);
            	d= Vektor3D.norm(n);
            	// Two spheres at distance d meet in a circle only if the triangle inequalities
            	// hold; u = (r1²+d²−r2²)/(2d) is the distance from z1 to the circle's plane along
            	// n. Example: z1=(0,0,0), r1=5, z2=(6,0,0), r2=5 give d=6, u=3, radius 4, centre
            	// (3,0,0).
            	if ((!Skalar.klein(d)) && Skalar.kleiner(d,r1+r2) && Skalar.kleiner(r2,r1+d) && Skalar.kleiner(r1,r2+d)){
            		art= 4;
		            	u= (r1*r1+d*d-r2*r2)/(2.0*d);
		            	rr= Math.sqrt(r1*r1-u*u);
		            	// This writes the field t, so the parameter field keeps u/d after this
		            	// case.
		            	t= u/d;
		            	tripel= Vektor3D.und(z1,Vektor3D.mal(t,n));
		            	richtung= n;
		            	radius= rr;
		            	exi= true;
          		}
            }
          }
          break;
        case 227: //Längenkreis einer Kugel
          if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art==1){
          	art= 4;
          	tripel= Geopro.ebene[her1].tripel;
           	winkel= Skalar.termwert(winkTerm, 0.);
          	// The axis (−sin w, cos w, 0) is horizontal, so the circle lies in a vertical plane
          	// through the centre; w = 0 gives axis (0,1,0) and the circle in the xz plane.
          	double w= winkel/180*Math.PI;
          	Vektor3D e1= new Vektor3D(0,Math.cos(w),0);
          	Vektor3D e2= new Vektor3D(-Math.sin(w),0,0);
          	richtung= Vektor3D.und(e1,e2);
          	radius= Geopro.ebene[her1].radius;
          	exi= true;
          }
          break;
        case 228: //Breitenkreis einer Kugel
          if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art==1){
          	art= 4;
          	Vektor3D z= Geopro.ebene[her1].tripel;
          	winkel= Skalar.termwert(winkTerm, 0.);
          	double w= winkel/180*Math.PI;
          	double r= Geopro.ebene[her1].radius;
          	// Latitude w raises the centre by r·sin w and shrinks the radius to r·cos w; e.g. r=2
          	// and w=30° give +1 and √3.
          	tripel= new Vektor3D(z.x, z.y, z.z+r*Math.sin(w));
          	richtung= new Vektor3D(0,0,1);
          	radius= r*Math.cos(w);
          	exi= true;
          }
          break;
        case 229: { //Kreis x²+y²+ax+by+c=0
          art = 4;
          double a = Skalar.zahl(as);
	        double b = Skalar.zahl(bs);
	        double c = Skalar.zahl(cs);
	        exi = false;
	        def = true;
	        if (farbe < 0) def = false;
	        // Completing the square gives centre (−a/2, −b/2) and radius √((a²+b²−4c)/4); e.g.
	        // a=−2, b=−4, c=1 give rr=16, centre (1,2), radius 2. rr ≤ 0 leaves no circle.
	        double rr= a*a+b*b-4.0*c;
          if (def && rr> 0.) {
          	tripel = new Vektor3D(-a/2.0, -b/2.0, 0.);
            richtung = new Vektor3D(0, 0, 1);
            radius = Math.sqrt(rr/4.0);
            exi = true;
          }
        	break;
        }
        case 230: //Bogen durch 3 Punkte
          // Cases 230 to 233 store the source points in punkte and leave centre, radius, angles
          // and exi to bogenDef1 to bogenDef4; art 5 is filled as a segment and art 6 as a sector.
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
            art = 5;
          	punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            punkte[2] = Geopro.punkt[her3].tripel;
            bogenDef1(uhrzeiger);
          }
          break;
        case 231: //Bogen aus 3 Punkten
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
            art = 6;
          	punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            punkte[2] = Geopro.punkt[her3].tripel;
            bogenDef2(uhrzeiger);
          }
          break;
        case 232: //Bogen aus 2 Punkten
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
            art = 5;
            punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            bogenDef3(uhrzeiger);
          }
          break;
        case 233: //Bogen aus 2 Punkten
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
            art = 5;
            punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            bogenDef4(uhrzeiger);
          }
          break;
        case 234: //Kreisbogen über Startwinkel und Winkelweite
          if (Geopro.punkt[her1].exi){
            art = 6;
            punkte[0]= punkte[1]= punkte[2]= tripel = Geopro.punkt[her1].tripel;
            richtung= new Vektor3D(0., 0., 1.);
            radius = Skalar.termwert(radTerm, 0.);
		        // von and wink arrive in radians from the constructor; the arc lies in the xy
		        // plane, and punkte[1] and punkte[2] become its start and end points.
		        bis = von + wink;
		        punkte[0] = tripel;
		        punkte[1] = Vektor3D.und(tripel, new Vektor3D(radius * Math.cos(von), radius * Math.sin(von), 0.));
		        punkte[2] = Vektor3D.und(tripel, new Vektor3D(radius * Math.cos(bis), radius * Math.sin(bis), 0.));
            exi = true;
            basis = false;
          }
          break;
        case 238: //Regression
          // Least-squares line through the listed points that still exist, for 2 to 96 entries; xm
          // and ym are means over the existing points only.
          if(anzahl>1 && anzahl<=96){
            anzPunkte = 0;
            double[] x = new double[anzahl];
            double[] y = new double[anzahl];
            double xm, ym;
            xm = ym = 0;
            for(int i=0;i<anzahl;i++){
 	            if(Geopro.punkt[herliste[i]].exi){
		            x[i]=Geopro.punkt[herliste[i]].tripel.x;
	              y[i]=Geopro.punkt[herliste[i]].tripel.y;
		            xm += x[i];
		            ym += y[i];
		            anzPunkte++;
                }
            }
            xm= xm/anzPunkte;
            ym= ym/anzPunkte;
						if(anzPunkte>1){
            	double cxy, vx, vy;
            	cxy=vx=vy= 0.;
            	for(int i=0;i<anzahl;i++){
            		if(Geopro.punkt[herliste[i]].exi){
            			cxy+= (x[i]-xm)*(y[i]-ym);
            			vx+= (x[i]-xm)*(x[i]-xm);
            			vy+= (y[i]-ym)*(y[i]-ym);
            		}
            	}
            	double m= 0.;
            	// ops 0 regresses y on x (m = cxy/vx), 2 regresses x on y (m = vy/cxy), 1
            	// minimises perpendicular distances. Example: points (0,0), (1,2), (2,2) give
            	// xm=1, ym=4/3, cxy=2, vx=2, vy=8/3, so ops 0 yields m=1, q=1/3 and ops 2 yields
            	// m=4/3. Other ops keep m=0.
            	switch(ops){
            		case 0: m= cxy/vx; break;
            		case 1: m= (vy-vx+Math.sqrt((vy-vx)*(vy-vx)+4.*cxy*cxy))/(2*cxy); break;
            		case 2: m= vy/cxy; break;
            	}
            	double q= ym-m*xm;
            	tripel= new Vektor3D(0.,q,0.);
            	richtung= new Vektor3D(1.,m,0.);
            	art= 3;
            	exi= true;
            }
           }
          	break;
        case 239: //lin. Abbild
          // Maps the source element through abbild her2 (vekt and matr); maps of typ 720 are
          // refused. Straight elements map their support point, direction and, for art 2, the end
          // point.
          if (Geopro.gerade[her1].exi && Geopro.abbild[her2].exi && Geopro.abbild[her2].typ!=720){
            art= Geopro.gerade[her1].art;
            Vektor3D v= Geopro.abbild[her2].vekt;
            Matrix3D mat= Geopro.abbild[her2].matr;
            if(art<=3){
              tripel= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].tripel);
              if(art==2) punkte[0]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[0]);
              richtung = Matrix3D.matVek(mat,Geopro.gerade[her1].richtung);
              exi = true;
            }
            else if(Geopro.abbild[her2].art==1){
            	if(art==4){
		            tripel= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].tripel);
		            richtung = Matrix3D.matVek(mat,Geopro.gerade[her1].richtung);
		            radius= Math.abs(Geopro.abbild[her2].strecker)*Geopro.gerade[her1].radius;
		            exi= true;
		          }
		          else {
		          	// A map with orient −1 reverses the sweep, so the source element's own points
		          	// are swapped in place (punkte[0] and [2] for art 5, punkte[1] and [2] for art
		          	// 6 with positive wink) before all three are mapped and the arc is rebuilt
		          	// with the source's uhrzeiger.
		          	if(Geopro.abbild[her2].orient==-1){
		          		if(art==5){
		          			Vektor3D p= Geopro.gerade[her1].punkte[2]; //anderer Drehsinn
		          			Geopro.gerade[her1].punkte[2]= Geopro.gerade[her1].punkte[0];
		          			Geopro.gerade[her1].punkte[0]= p;
		          		}
		          		else if(art==6 && Geopro.gerade[her1].wink>0.){
		          			Vektor3D p= Geopro.gerade[her1].punkte[2]; //anderer Drehsinn
		          			Geopro.gerade[her1].punkte[2]= Geopro.gerade[her1].punkte[1];
		          			Geopro.gerade[her1].punkte[1]= p;
		          		}
		          	}
                punkte[0]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[0]);
              	punkte[1]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[1]);
              	punkte[2]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[2]);
              	if(art==5) bogenDef1(Geopro.gerade[her1].uhrzeiger);
              	else bogenDef2(Geopro.gerade[her1].uhrzeiger);
              	exi = true;
		          }
            }
          }
          break;
      }
    }
  }

	
	// Arc through three points: the centre is the intersection of the perpendicular bisectors
	void bogenDef1(int uhr) {
		Vektor3D m1 = punkte[0];
		Vektor3D p1 = punkte[1];
		Vektor3D q1 = punkte[2];
		Vektor3D m1p1 = Vektor3D.weg(p1, m1);
		Vektor3D m1q1 = Vektor3D.weg(q1, m1);
		// Collinear points give a null nn1 and skip everything, leaving exi as neueWerte cleared
		// it. The arc runs from punkte[0] to punkte[2]; punkte[1] only fixes the circle.
		Vektor3D nn1 = Vektor3D.vekp(m1p1, m1q1);
		if (!Vektor3D.nullv(nn1)) {
			Vektor3D mm1 = tripel = Vektor3D.mal(0.5, Vektor3D.und(m1, p1));
			Vektor3D rr1 = Vektor3D.vekp(m1p1, nn1);
			Vektor3D nn2 = tripel = Vektor3D.mal(0.5, Vektor3D.und(m1, q1));
			Vektor3D rr2 = Vektor3D.vekp(m1q1, nn1);
			Vektor3D mn = Vektor3D.weg(nn2, mm1);
			Vektor3D rr = Vektor3D.vekp(nn1, rr2);
			// Same bisector intersection as in case 222, with the midpoints mm1 and nn2 and the
			// in-plane directions rr1 and rr2.
			double r1 = Vektor3D.skap(mn, rr) / Vektor3D.skap(rr1, rr);
			tripel = Vektor3D.und(mm1, Vektor3D.mal(r1, rr1));
			radius = Vektor3D.norm(Vektor3D.weg(tripel, m1));
			richtung = Vektor3D.eins(nn1);
			
			// Angles are taken with the y difference reversed (centre minus point).
			von = Skalar.startWinkel(m1.x - tripel.x, tripel.y - m1.y);
			bis = Skalar.startWinkel(q1.x - tripel.x, tripel.y - q1.y);
			// uhr 0 forces bis ≥ von and any other value bis ≤ von, so wink carries the sweep
			// direction. Example: von = 350° and bis = 10° (in radians): uhr 0 lifts bis to 370°
			// and wink = 20°; uhr 1 keeps bis and wink = −340°.
			if (uhr == 0) {
				if (bis < von) {
					bis = bis + 2 * Math.PI;
				}
				wink = bis - von;
			} else {
				if (bis > von) {
					bis = bis - 2 * Math.PI;
				}
				wink = bis - von;
			}
			exi = true;
			basis = istBasisLinie(3);
			// aktLang receives the radius rounded to Geopro.stellen digits.
			Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
		}
	}
	
	// Arc around the centre punkte[0] from punkte[1] towards punkte[2]
	void bogenDef2(int uhr) {
		// punkte[0] is the centre, the radius is the distance to punkte[1], and punkte[2] only
		// fixes the end angle, so it need not lie on the circle.
		Vektor3D t3 = punkte[0];
		Vektor3D p1 = punkte[1];
		Vektor3D q1 = punkte[2];
		Vektor3D tp1 = Vektor3D.weg(p1, t3);
		Vektor3D tq1 = Vektor3D.weg(q1, t3);
		Vektor3D nn1 = Vektor3D.vekp(tp1, tq1);
		// In 2D the collinearity test is skipped, so start and end points opposite each other
		// still give a half-turn arc.
		if (Geopro.dimension == 2 || !Vektor3D.nullv(nn1)) {
			
			tripel = t3;
			radius = Vektor3D.norm(tp1);
			
			richtung = Vektor3D.eins(nn1);
			von = Skalar.startWinkel(p1.x - t3.x, t3.y - p1.y);
			bis = Skalar.startWinkel(q1.x - t3.x, t3.y - q1.y);
			if (uhr == 0) {
				if (bis < von) {
					bis = bis + 2 * Math.PI;
				}
			} else {
				if (bis > von) {
					bis = bis - 2 * Math.PI;
				}
			}
			wink = bis - von;
			exi = true;
			basis = istBasisLinie(3);
			Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
		}
	}
	
	// Arc between two points whose chord is seen under the angle winkTerm
	void bogenDef3(int uhr) {
		// A chord of half length h seen under angle α has radius h/sin α, and the centre sits
		// h/tan α from the chord midpoint along the chord's normal in the xy plane. Example: chord
		// length 2 with α = 30° gives radius 2 and offset √3; α = 90° gives radius 1 with the
		// centre on the midpoint. Above 90° the tangent turns negative and the centre moves to the
		// other side.
		Vektor3D p1 = punkte[0];
		Vektor3D q1 = punkte[1];
		Vektor3D mp = Vektor3D.mal(0.5, Vektor3D.und(p1, q1));
		Vektor3D p1q1 = Vektor3D.weg(q1, p1);
		double norm2 = Vektor3D.norm(p1q1) / 2.0;
		winkel = Skalar.termwert(winkTerm, 0.0);
		double sinus = Math.sin(winkel * Math.PI / 180.0);
		// Needs a chord of positive length and sin α above 1e-12, i.e. α strictly between 0° and
		// 180° modulo 360°.
		if (norm2 > 0 && sinus > 1e-12) {
			double mm = norm2 / Math.tan(winkel * Math.PI / 180.0);
			radius = norm2 / sinus;
			richtung = new Vektor3D(0.0, 0.0, 1.0);
			Vektor3D mm0p1 = Vektor3D.mal(mm, Vektor3D.eins(Vektor3D.vekp(p1q1, richtung)));
			Vektor3D m1 = Vektor3D.und(mp, mm0p1);
			tripel = m1;
			von = Skalar.startWinkel(p1.x - m1.x, m1.y - p1.y);
			bis = Skalar.startWinkel(q1.x - m1.x, m1.y - q1.y);
			if (uhr == 0) {
				if (bis < von) {
					bis = bis + 2 * Math.PI;
				}
			} else {
				if (bis > von) {
					bis = bis - 2 * Math.PI;
				}
			}
			wink = bis - von;
			exi = true;
			basis = istBasisLinie(2);
			Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
		}
	}
	
	// Half circle over the segment between two points
	void bogenDef4(int uhr) {
		// Half circle over the segment: centre at the midpoint, radius half the length, and wink
		// fixed to π or −π by uhr. aktLang is filled through Skalar.doubleString here.
		Vektor3D m1 = punkte[0];
		Vektor3D p1 = punkte[1];
		Vektor3D m1p1 = Vektor3D.weg(p1, m1);
		double norm2 = Vektor3D.norm(m1p1);
		if (norm2 > 0) {
			Vektor3D mp = Vektor3D.mitte(m1, p1);
			radius = norm2 / 2.0;
			richtung = new Vektor3D(0.0, 0.0, 1.0);
			tripel = mp;
			von = Skalar.startWinkel(m1.x - mp.x, mp.y - m1.y);
			wink = Math.PI;
			if (uhr == 0) {
				bis = von + wink;
			} else {
				wink = -Math.PI;
				bis = von + wink;
			}
			exi = true;
			basis = istBasisLinie(2);
			Geopro.aktLang = Skalar.doubleString(radius);
		}
	}
	
	/**
	 * Stores the given vectors and keeps def and exi at their default true, without computing or
	 * recording anything.
	 */
	Gerade(Vektor3D t, Vektor3D r) {
		tripel = t;
		richtung = r;
	}
	
	// Intersection line of two planes (solved with Cramer's rule)
	Gerade(Ebene alpha, Ebene beta, int dy) {
		// exi starts false, so parallel planes, or any dy other than 0, leave the line undefined.
		exi = false;
		if (dy == 0) {
			Vektor3D nn3 = alpha.normale;
			Vektor3D nn1 = beta.normale;
			Vektor3D rich = Vektor3D.vekp(nn3, nn1);
			if (!Vektor3D.nullv(rich)) {
				double d3 = alpha.konstante;
				double d1 = beta.konstante;
				
				// The support point solves rich·X = 0, n3·X = d3, n1·X = d1, giving the point of
				// the line nearest the origin; c1 to c3 are the coefficient columns and d the
				// right-hand side. Example: planes z = 0 and x = 1 give direction (0,1,0) and
				// tripel (1,0,0).
				Vektor3D c1 = new Vektor3D(rich.x, nn3.x, nn1.x);
				Vektor3D c2 = new Vektor3D(rich.y, nn3.y, nn1.y);
				Vektor3D c3 = new Vektor3D(rich.z, nn3.z, nn1.z);
				Vektor3D d = new Vektor3D(0.0, d3, d1);
				
				double wn = Vektor3D.spat(c1, c2, c3);
				double w1 = Vektor3D.spat(d, c2, c3);
				double w2 = Vektor3D.spat(c1, d, c3);
				double w3 = Vektor3D.spat(c1, c2, d);
				
				tripel = new Vektor3D(w1 / wn, w2 / wn, w3 / wn);
				
				richtung = rich;
				exi = true;
			}
		}
	}
	
	/**
	 * Stores point, direction and radius only.
	 */
	Gerade(Vektor3D t, Vektor3D r, double radius0) {
		tripel = t;
		richtung = r;
		radius = radius0;
	}
	
	/**
	 * Style copy of line gnr: takes its exi, tripel and richtung with new colour, dash and fill,
	 * but not art or radius, and records no step.
	 */
	Gerade(int gnr, int farbe1, int strich1, int voll1) {
		exi = Geopro.gerade[gnr].exi;
		tripel = Geopro.gerade[gnr].tripel;
		richtung = Geopro.gerade[gnr].richtung;
		farbe = Attribute.defTest(farbe1);
		strich = strich1;
		voll = voll1;
	}
	
	/**
	 * Empty element for interactive drawing: not existing, null vectors, layers from
	 * Geopro.aktLayer, and vor true, which zeichnen's typ 234 measuring display checks.
	 */
	Gerade() {
		exi = false;
		name = "_";
		tripel = new Vektor3D(0.0, 0.0, 0.0);
		richtung = new Vektor3D(0.0, 0.0, 0.0);
		wink = 0.0;
		for (int i = 0; i < 5; i++) {
			layer[i] = Geopro.aktLayer[i];
		}
		bogenFang = -1;
		vor = true;
	}
	
	Gerade(int typ0, String name0, String text1, String text2, int farbe1, int dicke1, int strich1, int voll1,
			int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		ms = text1;
		qs = text2;
		double m0 = Skalar.zahl(ms);
		double q0 = Skalar.zahl(qs);
		tripel = new Vektor3D(0.0, q0, 0.0);
		richtung = new Vektor3D(1.0, m0, 0.0);
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		// sch is the label offset that zeichnen and tricksen add to the label anchor; the
		// constructors fill it from the schritt and index arguments.
		sch.x = schritt0;
		sch.y = index0;
		// neueWerte runs after farbe is set because a negative colour makes it skip the
		// computation; konstruktionsSchritt then records the step with bericht's text.
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	/**
	 * Six-text form for typ 219: point (as, bs, cs) and direction (us, vs, ws).
	 */
	Gerade(int typ0, String name0, String text1, String text2, String text3, String text4, String text5, String text6,
			int farbe1, int dicke1, int strich1, int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		as = text1;
		bs = text2;
		cs = text3;
		us = text4;
		vs = text5;
		ws = text6;
		double a0 = Skalar.zahl(as);
		double b0 = Skalar.zahl(bs);
		double c0 = Skalar.zahl(cs);
		double u0 = Skalar.zahl(us);
		double v0 = Skalar.zahl(vs);
		double w0 = Skalar.zahl(ws);
		tripel = new Vektor3D(a0, b0, c0);
		richtung = new Vektor3D(u0, v0, w0);
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, String text1, String text2, String text3, int farbe1, int dicke1, int strich1,
			int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		as = text1;
		bs = text2;
		cs = text3;
		
		// Here neueWerte runs before farbe is assigned, so its colour test still sees the default
		// 0; this form serves coefficient cases such as typ 229.
		neueWerte();
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, int herkunft3, int farbe1, int dicke1, int strich1,
			int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		her3 = herkunft3;
		// Edge types 212 and 213 take the edge index from herkunft2, so her2 then doubles as
		// kantennummer.
		if (typ == 212 || typ == 213) {
			kantennummer = her2;
		}
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, int herkunft3, int uhr0, int farbe1, int dicke1,
			int strich1, int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		her3 = herkunft3;
		// uhrzeiger is set before neueWerte because bogenDef1 to bogenDef4 read it.
		uhrzeiger = uhr0;
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, int farbe1, int dicke1, int strich1, int voll1,
			int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		if (typ == 212 || typ == 213) {
			kantennummer = her2;
		}
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int farbe1, int dicke1, int strich1, int voll1, int[] aktLayer0,
			int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	
	Gerade(int typ0, String name0, int herkunft1, int herkunft2, String wert, int uhr0, int farbe1, int dicke1,
			int strich1, int voll1, int[] aktLayer0, int schritt0, int index0) {
		typ = typ0;
		name = name0;
		her1 = herkunft1;
		her2 = herkunft2;
		uhrzeiger = uhr0;
		// typ 220 takes wert as the radius term; every other typ takes it as winkTerm, e.g. the
		// chord angle of typ 232.
		if (typ0 == 220) {
			radTerm = wert;
		} else {
			winkTerm = wert;
		}
		farbe = Attribute.defTest(farbe1);
		dicke = dicke1;
		strich = strich1;
		voll = voll1;
		for (int i = 0; i < 5; i++) {
			layer[i] = aktLayer0[i];
		}
		sch.x = schritt0;
		sch.y = index0;
		neueWerte();
		konstruktionsSchritt(bericht(typ0, name0), typ);
	}
	


  Gerade(int t,String n,int erster,String wert,int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elementen mit ein Vorgänger 
// plus String (RadTerm oder Winkel) und Punktnummer;
// plus Farbenschlüssel; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;name=n;her1=erster;
    if (t==220) radTerm=wert;  // Kreis
      else winkTerm=wert;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);}
  
  /**
   * wert always becomes radTerm here, e.g. the ratio of the 2D Apollonius circle (225) or the
   * radius of a 3D circle (220).
   */
  Gerade(int t,String n,int erster,int zweiter,String wert,int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elemente mit 2 Vorgängern
// plus RadTerm; plus Farbenschlüssel; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;
    name=n;
    her1=erster;
    her2=zweiter;
    radTerm=wert;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);}
    
  Gerade(int t,String n,int erster,double r,int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elemente mit 1 Vorgänger und Zahlwert als Term
// plus Farbe; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;
    name=n;
    her1=erster;
    // The number is stored as text, so neueWerte evaluates it through Skalar.termwert like any
    // other radius term.
    radTerm=""+r;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);}
    
  Gerade(int t,String n,int erster,String rad,double a,double w,
  int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elementen mit ein Vorgänger und Winkelangaben
// plus Rad; plus Kantenanfang und Länge; plus Farbenschlüssel; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;name=n;her1=erster;
    radTerm=rad;
    // von and wink are radians; clearing vor makes zeichnen skip the typ 234 measuring display.
    von=a;wink=w;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;vor=false;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);}

  Gerade(int typ,String name,int pkt[],int a,
  int f,int d,int s,int layer[],int sX,int sY) {
// Konstruktor für geom. Elementen mit n Vorgänger
// (Punktliste sowie Anzahl der Punkte und Optionen in einer Zahl (Anzahl + 100*Option))
// plus Farbenschlüssel; plus Dicke, Strich, Layer, Positionen
    this.typ=typ;this.name=name;
    // a packs two values, e.g. 205 means 5 points with option 2.
    anzahl=a%100; //Anzahl
    ops=a/100;    //Option
    // Reads pkt backwards from index maxPunkte, so herliste[0] = pkt[96], herliste[1] = pkt[95]
    // and so on; voll is not set here and stays 0.
    for (int i=0;i<anzahl;i++) {
      herliste[i]=pkt[maxPunkte-i];}
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    for (int i=0;i<5;i++) this.layer[i]=layer[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);}

//********** bericht *************************
//********************************************  
  String berichtName(int a,int nr) {
    String nn="";
    switch(a) {
      case 1:String n=Geopro.punkt[nr].name;
                    if (n.equals("_")) nn="P."+nr;else nn=n; break;
      case 2:n=Geopro.gerade[nr].name;
                    if (n.equals("_")) nn="L."+nr;else nn=n; break;
      case 3:n=Geopro.vieleck[nr].name; 
                    if (n.equals("_")) nn="V."+nr;else nn=n; break;
      case 4:n=Geopro.ebene[nr].name; 
                    if (n.equals("_")) nn="F."+nr;else nn=n; break;
      case 5:n=Geopro.koerper[nr].name;
                    if (n.equals("_")) nn="S."+nr;else nn=n; break;
      case 7:n=Geopro.abbild[nr].name;
                    if (n.equals("_")) nn="A."+nr;else nn=n; break;
      case 9:n=Geopro.ortslinie[nr].name;
                    if (n.equals("_")) nn="K."+nr;else nn=n; break;
    }
    return  nn;}

  /**
   * drehsinn starts as one rotation arrow and switches to the other when uhrzeiger is 1; only the
   * arc texts 230 to 233 use it, and unlisted types return "".
   */
  String bericht(int t,String nn) {
  // erzeugt Beschreibungstext für die Konstruktion
    String w="",o1,o2,o3,is=" ist ",of=" von ",and=" und ",through=" durch ",
          to=" zu ",um=" um ",with=" mit ",over=" ueber ",an=" an ",in=" in ",s="",
          drehsinn=" \u21ba ";if(uhrzeiger==1) drehsinn=" \u21bb ";
    switch (t) {
      case 200: w="Gerade";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
                s=nn+is+w+through+o1+and+o2;break;
      case 201: w="Strahl";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
        s=nn+is+w+of+o1+through+o2;break;
      case 202: w="Strecke";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
      s=nn+is+w+" "+o1+" "+o2;break;
      case 203: w="Mittelsenkrechte";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 204: w="Parallele";
                o1=berichtName(1,her1);o2=berichtName(2,her2);
        s=nn+is+w+to+o2+through+o1;break;
      case 205: w="Senkrechte";
                o1=berichtName(1,her1);o2=berichtName(2,her2);
        s=nn+is+w+to+o2+through+o1;break;
      case 206: w="Winkelhalbierende";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+of+o1+" "+o2+" "+o3;break;
      case 207: w="Winkelhalbierende";
                o1=berichtName(2,her1);o2=berichtName(2,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 208: w="Winkelhalbierende";
                o1=berichtName(2,her1);o2=berichtName(2,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 209: w="Schnittgerade";
                o1=berichtName(4,her1);o2=berichtName(4,her2);
        s=nn+is+w+of+o2+and+o1;break;
      case 210: w="Normale"; 
                o1=berichtName(1,her1);o2=berichtName(4,her2);
        s=nn+is+w+to+o2+through+o1;break;
      case 211: w="Achse"; 
                o1=berichtName(2,her1);
        s=nn+is+w+of+o1;break;
      case 212: w=(kantennummer+1)+". Seite";o1=berichtName(3,her1);
        s=nn+is+w+of+o1;break;
      case 213: w=(kantennummer+1)+". Kante";o1=berichtName(5,her1);
        s=nn+is+w+of+o1;break;
      case 214: w="Parallele zur x-Achse"; o1=berichtName(1,her1);
        s=nn+is+w+through+o1;break;
      case 215: w="Parallele zur y-Achse"; o1=berichtName(1,her1);
        s=nn+is+w+through+o1;break;
      case 216: w="Parallele zur z-Achse"; o1=berichtName(1,her1);
        s=nn+is+w+through+o1;break;
      case 217: w="Tangente";
                o1=berichtName(1,her1);
                o2=berichtName(9,Geopro.punkt[her1].her1);
        s=nn+is+w+an+o2+in+o1;break;
      case 218:         
      case 219: w="Gerade mit Gleichung";
                s=nn+is+w;break;
      case 220: w="Kreis";
                o1=berichtName(1,her1);
        s=nn+is+w+um+o1+with+"Radius "+radTerm;break;
      case 221: w="Kreis";
                // Case 221 has a 2D and a 3D wording, matching the two- and three-point forms in
                // neueWerte.
                if (Geopro.dimension==2) {
                  o1=berichtName(1,her1);o2=berichtName(1,her2);
          s=nn+is+w+um+o1+through+o2;break;}
                else {
          o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
          s=nn+is+w+um+o1+through+o2+with+o3;break;}
      case 222: w="Kreis";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+through+o1+and+o2+and+o3;break;
      case 223: w="Kreis";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+um+o3+with+o1+" "+o2;break;
      case 224: w="Apolloniuskreis";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+with+o1+and+o2+through+o3;break;
      case 225: if (Geopro.dimension==2) {
                  w="Apolloniuskreis";
                  o1=berichtName(1,her1);o2=berichtName(1,her2);
                  o3="Quotient "+radTerm;
          s=nn+is+w+with+o1+and+o2+with+o3;break;}
                else {
                  w="Schnittkreis";
                  o1=berichtName(4,her1);o2=berichtName(4,her2);
          s=nn+is+w+of+o1+and+o2;break;}
      case 226: w="Schnittkreis";
                o1=berichtName(4,her1);o2=berichtName(4,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 227: w="L\u00e4ngenkreis";
        s=nn+is+w+of+berichtName(4,her1)+with+"Winkel "+winkTerm+Geopro.grad;break;
      case 228: w="Breitenkreis";
        s=nn+is+w+of+berichtName(4,her1)+with+"Winkel "+winkTerm+Geopro.grad;break;        
      case 229: w="Kreis mit Gleichung";
        s=nn+is+w;break;
      case 230: w="Bogen(Segment)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+through+o1+and+o2+and+o3;break;
      case 231: w="Bogen(Sektor)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+um+o1+with+o2+and+o3;break;
      case 232: w="Ortsbogen(Segment)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3="Winkel "+winkTerm+Geopro.grad;
        s=nn+is+w+over+o1+" "+o2+with+o3;break;
      case 233: w="Thalesbogen(Sektor)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);
        s=nn+is+w+over+o1+" "+o2;break;
      case 234: w="Bogen(Sektor)";
                o1=berichtName(1,her1);
        s=nn+is+w+um+o1+with+radTerm;break;
      case 238: o1="";switch (ops) {
                        case 0: o1=" (\u0394y) ";break;
                        case 1: o1=" (orth.) ";break;
                        case 2: o1=" (\u0394x) ";break;}
                      w=" Punkte-"+o1+"Ausgleichsgerade";
                      s=nn+is+anzPunkte+w;break;   
        case 239: w="Bildlinie"; o1=berichtName(2,her1);o2=berichtName(7,her2);
                      s=nn+is+w+of+o1+with+o2;break;
      }
    return  s; }
  

/**
 *
 * <p>Beschreibung: Algebraische und grafische Klasse für Geraden.
 * Eine Gerade wird durch einen Stuetzpunkt (Vektor3D) und einen Richtungsvektor
 * beschrieben, eine Kreislinie durch Mittelpunkt und Radius.
 * </p>
 */
/**
 * Verfahren zur Erzeugung einer neuen Geraden-Konstruktions-Schritt-Nummer
 * @param b Name der Geraden
 * @param n Kennzahl fuer den Konstruktionsschritt
 */
  void konstruktionsSchritt(String b, int n){
    // Appends a Schritt of kind 2 carrying the current line count at position stand of the active
    // construction, then moves stand and ende together and counts the line.
    int nr = Konstruktion.nummer;
    // With max 1000 at most 999 lines are recorded; beyond that only an error message appears and
    // nothing is counted.
    if(Geopro.konstruktion[nr].geradenZahl < max - 1){
      Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] =
      new Schritt(2, Geopro.konstruktion[nr].geradenZahl, n, b);
      Geopro.konstruktion[nr].stand++;
      Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].geradenZahl++;
    }
    else{
     Geopro.infoLeiste.fehlerMeldung("Der Linien-Speicher ist voll!");
    }
  }
/**
 * Routine zur Erzeugung eines automatischen Geradennamens
 * Namen = g,h, ...
 * @return der Geradenname
 */
   static String autoName(){
   // Names cycle through the 23 letters of namen and gain a block suffix after the first round:
   // line count 0 gives "g", 22 gives "f", 24 gives "h_1".
   int base = 23;
   int anzahl = Geopro.konstruktion[Konstruktion.nummer].geradenZahl;
   int rest = anzahl % base;
   int block = anzahl / base;
   String name = "" + namen.charAt(rest);
   if(anzahl >= base)name += "_" + block;
   return name;
  }
/**
 * Gleichung der Linie als Text
 * @param form 0 - Normalform, 1 - TeX, 2 - Mathematica
 * @param kurz kompakte Darstellung der Zahlen
 * @param nr Geradennummer fuer den Namen
 * @return den Funktions-String
 */
  String analytisch(int form, boolean kurz, int nr){
    String txt = "";
    String txt1 = "";
    String n = "";
    char minus;
    // Form 0 writes subtracted constants with the Unicode minus sign, the other forms with an
    // ASCII hyphen.
    if(form == 0){
      minus = '\u2212';
    }
    else{
      minus = '-';
    }
  // Only defined, existing elements get an equation; otherwise the text is "existiert nicht!" when
  // exi is false and "ist radiert" when only def is false.
  if(def && exi){
    char dollar = '$';
    if(name.equals("_"))n = "L." + nr; // Standard Name
    else n = name;
    if(Geopro.dimension == 2){
    switch(art){
      case 0:
      case 1:
      case 2:
      case 3:{
       // A near-zero x direction gives x = const, a near-zero y direction y = const, otherwise y =
       // mx + q with q where the line meets the y axis; e.g. tripel (2,3) and richtung (2,1) give
       // m = 0.5 and q = 2.
       if(Skalar.klein(richtung.x)){    // vertikal
         txt = "x = " + Skalar.doubleZahl(kurz, tripel.x);
       }
       else if (Skalar.klein(richtung.y)){ // horizontal
         txt = "y = " + Skalar.doubleZahl(kurz, tripel.y);
       }
       else { // Steigung
         double m = richtung.y / richtung.x;
         double q = tripel.y - m * tripel.x;
         String zm = "";
         String zq = "";
         String ms = "";
         String qs = "";
         if(m < 0)zm = "-";
         if(Skalar.klein(q))zq = "";
         else if(q > 0)zq = "+";
         else if(q < 0)zq = "" + minus;
         // A slope of magnitude 1 drops its coefficient, and a zero q drops the constant and its
         // sign.
         if(Skalar.klein(Math.abs(m) - 1))ms = "";
         else ms = Skalar.doubleZahl(kurz, Math.abs(m));
         if(Skalar.klein(Math.abs(q)))qs = "";
         else qs = Skalar.doubleZahl(kurz, Math.abs(q));
         txt = "y = " + zm + ms + "x " + zq + " " + qs;
       }
      }
      break;

      case 4:{  // Kreis
       char h2 = (char)178;  // hoch 2
       double u = tripel.x;
       double v = tripel.y;
       double r = radius;
       String zu = "";
       String zv = "";
       String us = "";
       String vs = "";
       // The signs inside the brackets are the opposite of the centre's, e.g. centre (2,−1) gives
       // (x − 2) and (y + 1); form 0 writes the square as a superscript character, the others as
       // ^2.
       if(Skalar.klein(u))zu = "";
       else if(u > 0)zu = " " +  minus + " ";
       else if(u < 0)zu = " + ";

       if(Skalar.klein(v))zv = "";
       else if(v > 0)zv =  " " + minus + " ";
       else if(v < 0)zv = " + ";

       if(Skalar.klein(Math.abs(u)))us = "";
       else us = Skalar.doubleZahl(kurz, Math.abs(u));
       if(Skalar.klein(Math.abs(v)))vs = "";
       else vs = Skalar.doubleZahl(kurz, Math.abs(v));
       if(form == 0){
         txt = "(x" + zu + us + ")" + h2 + " + " + "(y" + zv + vs + ")" + h2 + " = " +
         Skalar.doubleZahl(kurz, r) + h2 ;
       }
       else {
         txt = "(x" + zu + us + ")^2" + " + " + "(y" + zv + vs + ")^2 = " +
         Skalar.doubleZahl(kurz, r) + "^2";
       } 
      }
      break;

    case 5:
     case 6: txt = "Keine Gleichung !"; break;
    }
   }
   else { // Raumelement
     // 3D lines become parameter equations, one per coordinate via komp, from the support point
     // and the direction scaled by 100 and passed through Vektor3D.kurz; only art 0 and 3 get one.
     int f = 100;
     Vektor3D c = tripel;   // Stuetzvektor
     Vektor3D v = Vektor3D.kurz(Vektor3D.mal(f, richtung));
     switch(art){
       case 0:
       case 3:{
        String tr = "&"; // Trenner
        if(form < 2)tr = " ,  ";
        String xs = komp(form==1, kurz, c.x, v.x);
        String ys = komp(form==1, kurz, c.y, v.y);
        String zs = komp(form==1, kurz, c.z, v.z);
        txt = "x = " + xs + tr + "y = " + ys + tr + "z = " + zs;
       }
       break;
       case 1:
       case 2: txt = "Keine Gleichung !"; break;
       case 4: txt = "Keine Gleichung !"; break; // Kreis
       case 5:
       case 6: txt = "Keine Gleichung !"; break;
     }
   }
   // Form 0 prefixes "name: ", form 1 wraps name and equation in dollar signs for TeX, and form 2
   // returns txt1.
   switch(form){
     case 0: txt = n+": " + txt; break; // Normal
     case 1: txt = "" +dollar + n +dollar+ ": " + dollar + txt + dollar; break; // TEX
     case 2: txt = txt1; // Mathematica
    }
   }
   else if(!exi)txt = "existiert nicht!";
   else txt = "ist radiert";
  return txt;
 }

/**
 * interne Funktion fuer Raumgeraden
 * @param ohnePunkt true: Leerzeichen statt Malpunkt
 * @param kurz kompakte Darstellung
 * @param aKonst Absolut-Konstante
 * @param vRicht Richtungsvektor-Komponente
 * @return die analytische Komponente
 */
 String komp(boolean ohnePunkt, boolean kurz, double aKonst, double vRicht){
  String k = "";
  String as = "";
  String pl = "";
  String vs = "";
  // A middle dot separates factor and t, or a space when ohnePunkt is set for TeX.
  char dot = (char)183; // Punkt
  if(ohnePunkt)dot = ' ';
  // A near-zero constant leaves only the t term, with a leading " -" for negative slopes; a slope
  // of magnitude 1 is written as plain t, e.g. constant 0 and slope −1 give " -t". If both vanish
  // the result is "0".
  if(Skalar.klein(aKonst)){
    if(!Skalar.klein(vRicht)){
      if(vRicht < 0)pl = " -"; // "+" ohne
      if(!Skalar.klein(Math.abs(vRicht)-1))vs = Skalar.doubleZahl(kurz, Math.abs(vRicht)) + dot + "t";
      else vs = "t";
    }
  }
  else {
    as = Skalar.doubleZahl(kurz, aKonst);
    if(!Skalar.klein(vRicht)){
      if(vRicht > 0)pl = " + ";
      else if(vRicht < 0)pl = " \u2212 ";  // Minuszeichen
      if(!Skalar.klein(Math.abs(vRicht) - 1))vs = Skalar.doubleZahl(kurz, Math.abs(vRicht)) + dot + "t";
      else vs = "t";
    }
  }
  k = as + pl + vs;
  if(k.length() == 0)k = "0";
  return k;
 }
/**
 * Pruefverfahren fuer einzelne Linien der Bilder
 * @param k Liniennummer
 * @return Doppel- bzw. Mehrfach-Linien ?
 */
 static boolean neueGerade(int k){
  // Scans fangliste from index 4 down to fangzahl+1 and reports false if k is already there; e.g.
  // fangzahl 2 checks slots 4 and 3 only.
  boolean neu = true;
  for(int i = 4; i > fangzahl; i-- ) if(k == fangliste[i])neu = false;
  return neu;
 }

/**
 * Schnittpunkte einer Geraden mit dem Bildtafelrand
 * @param P Bildtafel-Projektion des Pivot-Punktes der Geraden
 * @param Q Bildtafel-Projektion des Richtungs-Endpunktes der Geraden
 * @return eine Punktliste auf der Bildtafel, bzw. (0, 0) - (0, 0)
 */
 Vektor2d2d randPunkte(Vektor2D P, Vektor2D Q){
  // Clips the line through P and Q against a fixed square from −1 to 3999 on both axes, first
  // against the horizontal edges, then the vertical ones until two points are found; with fewer
  // than two both ends come back as (0,0).
  int xMin = -1; // kleinster x-Wert
  int yMin = -1; // kleinster y-Wert
  int breite = 4000;  // Breite des Randes
  int hoehe = 4000; // Hoehe des Randes
  Vektor2D vg = new Vektor2D(Q.x - P.x, Q.y - P.y);
  Vektor2D pp = new Vektor2D(0, 0);
  Vektor2D qq = new Vektor2D(0, 0);
  Vektor2D rr = new Vektor2D(0, 0);
  int pAnz = 0; // Zaehle die Punkte
  double t;

  // Schnitt mit den Horizontalen y = yMin und y = yMin + hoehe

    if(!Skalar.klein(vg.y)){
    // Along P + t·(Q − P), t is solved for the edge y = yMin, and the x there decides whether that
    // edge is hit.
    t = (yMin - P.y) / vg.y;
    rr.x = P.x + t * vg.x;
    if(rr.x >= xMin && rr.x <= xMin + breite){
      pp.x = rr.x;
      pp.y = P.y + t * vg.y;
      pAnz++;
    }
    t = (yMin + hoehe - P.y) / vg.y;
    rr.x = P.x + t * vg.x;
    if(rr.x >= xMin && rr.x <= xMin + breite){
     if(pAnz < 1){ // erster Schnittpunkt
        pp.x = rr.x;
        pp.y = P.y + t * vg.y;
      }
     else { // zweiter Punkt
    	qq.x = rr.x;
    	qq.y = P.y + t * vg.y;
     }
     pAnz++;
    }
   }

    // Schnitt mit den Vertikalen x = xMin und x = xMin + breite

    if(pAnz < 2 && !Skalar.klein(vg.x)){
    // Example: P=(100,100), Q=(200,100) is horizontal, so only this part runs and gives (−1,100)
    // and (3999,100).
    t = (xMin - P.x) / vg.x;
    rr.y = P.y + t * vg.y;
    if(rr.y >= yMin && rr.y <= yMin + hoehe){
      if(pAnz < 1){
        pp.y = rr.y;
        pp.x = P.x + t * vg.x;
      }
      else {
        qq.y = rr.y;
        qq.x = P.x + t * vg.x;
      }
      pAnz++;
    }
    t = (xMin + breite - P.x) / vg.x;
    rr.y = P.y + t * vg.y;
    if(pAnz < 2 && rr.y >= yMin && rr.y <= yMin + hoehe){
      if(pAnz < 1){
        pp.y = rr.y;
        pp.x = P.x + t * vg.x;
      }
      else {
        qq.y = rr.y;
        qq.x = P.x + t * vg.x;
      }
      pAnz++;
    }
  }
  if(pAnz < 2){
    pp.x = 0;pp.y = 0;qq.x = 0;qq.y = 0;
  }
 return new Vektor2d2d(pp, qq);
}
  /**
 * Schnittpunkt einer Geraden mit dem Bildtafelrand; Routine fuer halbgerade, strahl
 * @param M Mittelpunkt der Geraden
 * @param P Endpunkt der Geraden
 * @return eine Punktliste auf der Bildtafel, bzw. M - (0, 0)
 */
 Vektor2d2d randPunkt(Vektor2D M, Vektor2D P){
  // Ray version: only hits with t ≥ 0 count, horizontal edges first, and the result always starts
  // at M; with no hit the second point stays (0,0).
  int xMin = -1; // kleinster x-Wert
  int yMin = -1; // kleinster y-Wert
  int breite = 4000;  // Breite des Randes
  int hoehe = 4000; // Hoehe des Randes
  Vektor2D vg = new Vektor2D(P.x - M.x, P.y - M.y);
  Vektor2D pp = new Vektor2D(0, 0);
  Vektor2D qq = new Vektor2D(0, 0);
  Vektor2D rr = new Vektor2D(0, 0);
  int pAnz = 0; // Zaehle die Punkte
  double t;

  // Schnitt mit den Horizontalen y = yMin und y = yMin + hoehe

 if(!Skalar.klein(vg.y)){
    t = (yMin - M.y) / vg.y;
    rr.x = M.x + t * vg.x;
   if(t >= 0 && rr.x >= xMin && rr.x <= xMin + breite){
      qq.x = rr.x;
      qq.y = M.y + t * vg.y;
      pAnz++;
   }
   t = (yMin + hoehe - M.y) / vg.y;
   rr.x = M.x + t * vg.x;
   if(t >= 0 && rr.x >= xMin && rr.x <= xMin + breite){
         qq.x = rr.x;
        qq.y = M.y + t * vg.y;
       pAnz++;
     }
 }
   // Schnitt mit den Vertikalen x = xMin und x = xMin + breite

 if(pAnz == 0 && !Skalar.klein(vg.x)){
    t = (xMin - M.x) / vg.x;
    rr.y = M.y + t * vg.y;
    if(t >= 0 && rr.y >= yMin && rr.y <= yMin + hoehe){
        qq.y = rr.y;
        qq.x = M.x + t * vg.x;
        pAnz++;
     }
   t = (xMin + breite - M.x) / vg.x;
   rr.y = M.y + t * vg.y;
   if(t >= 0 && pAnz == 0 && rr.y >= yMin && rr.y <= yMin + hoehe){
        qq.y = rr.y;
        qq.x = M.x + t * vg.x;
        pAnz++;
     }
  }
  if(pAnz == 0){
    pp.x = 0;pp.y = 0;qq.x = 0;qq.y = 0;
 }
  return new Vektor2d2d(M, qq);
  }
/**
 * zeichnet eine Pfeilspitze an Q, die von P weg zeigt
 * @param g Grafik-Objekt
 * @param P Anfangspunkt
 * @param Q Pfeilspitze
 * @param staerke Linienstaerke
 */
 void pfeil(Graphics2D g, Vektor2D P, Vektor2D Q, int staerke){
  // The head is a filled triangle with tip Q, length u = 7+staerke back towards P and half width v
  // = pfeilV·u; e.g. staerke 1 gives length 8 and half width 2.
  double u = 7+staerke;
  double v = pfeilV * u;  // Pfeilbreite
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux*Ux+Uy*Uy);
  Ux = Ux/U; Uy = Uy / U; // Einheitsvektor
  double Vx = -v * Uy;
  double Vy = v * Ux;	// senkrecht dazu
  Ux = u * Ux; Uy = u * Uy;  // Verschiebung zum Pfeil
  double Mx = Q.x + Ux;
  double My = Q.y + Uy;
  Vektor2D R = new Vektor2D(Mx+Vx, My+Vy);
  Vektor2D S = new Vektor2D(Mx-Vx, My-Vy);
  double[] eckX = {Q.x, R.x, S.x};
  double[] eckY = {Q.y, R.y, S.y};
  GeneralPath spitze = new GeneralPath();
  spitze.moveTo((float) eckX[0], (float) eckY[0]);
  spitze.lineTo((float) eckX[1], (float) eckY[1]);
  spitze.lineTo((float) eckX[2], (float) eckY[2]);
  spitze.closePath();
  g.fill(spitze);
 }

 /**
  * Endstrich an Q senkrecht zu P-Q
  * @param g Graphics2D
  * @param P Anfangspunkt
  * @param Q Endpunkt
  * @param staerke linien Staerke
  */
 void ende(Graphics2D g, Vektor2D P, Vektor2D Q, int staerke){
  double u = 7+staerke;
  double v = pfeilV * u;  // Pfeilbreite
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux*Ux+Uy*Uy);
  Ux = Ux/U; Uy = Uy / U; // Einheitsvektor
  double Vx = -v * Uy;
  double Vy = v * Ux;	// senkrecht dazu
  Ux = u * Ux; Uy = u * Uy;  // Verschiebung zum Pfeil
  // The bar crosses Q perpendicular to P–Q, v = pfeilV·(7+staerke) to each side.
  Vektor2D R = new Vektor2D(Q.x+Vx, Q.y+Vy);
  Vektor2D S = new Vektor2D(Q.x-Vx, Q.y-Vy);
  Line2D rand = new Line2D.Double(R.x, R.y, S.x, S.y);
  g.draw(rand);
 }

 /**
  * zeichnet einen kurzen Strich um P in Richtung MP
  * @param g Graphics2D
  * @param M Mittelpunkt
  * @param P Endpunkt
  * @param staerke Linienstaerke
  */
 void bende(Graphics2D g, Vektor2D M, Vektor2D P, int staerke){
  double u = pfeilV * (7+staerke);  // Endlinienbreite
  double Ux = P.x - M.x;
  double Uy = P.y - M.y;
  double U = Math.sqrt(Ux*Ux+Uy*Uy);
  Ux = Ux/U; Uy = Uy / U; // Einheitsvektor
  Ux = u * Ux; Uy = u * Uy;  // Verschiebung zum Pfeil
  // Unlike ende, this bar runs along M→P, so on an arc it crosses the curve radially at the end
  // point.
  Vektor2D R = new Vektor2D(P.x-Ux, P.y-Uy);
  Vektor2D S = new Vektor2D(P.x+Ux, P.y+Uy);
  Line2D rand = new Line2D.Double(R.x, R.y, S.x, S.y);
  g.draw(rand);
 }

/**
 *  Zeichnet einen rechten Winkel an Q, geoeffnet in Richtung (Q - P)
 * @param g Graphics Objekt
 * @param P Strahl Punkt 1
 * @param Q Strahl Punkt 2, Winkelspitze
 * @param staerke Linien Staerke
 */
 void ecke(Graphics2D g, Vektor2D P, Vektor2D Q, int staerke){
  double u = 7+staerke;
  double v = pfeilV * u;  // Pfeilbreite
  double Ux = Q.x - P.x;
  double Uy = Q.y - P.y;
  double U = Math.sqrt(Ux*Ux+Uy*Uy);
  Ux = v * Ux / U ; Uy = v * Uy / U; // Laenge v
  double Vx = -Uy;  // senkrecht zum Strich
  double Vy = Ux;   // Strich: Laenge v
  // R and S are Q + U ± V with |U| = |V| = v, so the two strokes meet at Q at a right angle and
  // open beyond Q, away from P.
  Vektor2D R = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy);
  Vektor2D S = new Vektor2D(Q.x + Ux - Vx, Q.y + Uy - Vy);
  Line2D strecke1 = new Line2D.Double(Q.x, Q.y, R.x, R.y);
  Line2D strecke2 = new Line2D.Double(Q.x, Q.y, S.x, S.y);
  g.draw(strecke1);
  g.draw(strecke2);
 }

/**
 *  Zeichnet einen rechten Winkel an Q, geoeffnet in Richtung (Q - P)
 * @param g Graphics Objekt
 * @param P Strahl Punkt 1
 * @param Q Strahl Punkt 2, Winkelspitze
 * @param staerke Linien Staerke
 */
 void becke(Graphics2D g, Vektor2D P, Vektor2D Q, int staerke){
  // Same geometry as ecke; bogenecke calls it for the arc ends.
  double u = 7+staerke;
  double v = pfeilV * u;  // Pfeilbreite
  double Ux = Q.x - P.x;
  double Uy = Q.y - P.y;
  double U = Math.sqrt(Ux*Ux+Uy*Uy);
  Ux = v * Ux / U ; Uy = v * Uy / U; // Laenge v
  double Vx = -Uy;  // senkrecht zum Strich
  double Vy = Ux;   // Strich: Laenge v
  Vektor2D R = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy);
  Vektor2D S = new Vektor2D(Q.x + Ux - Vx, Q.y + Uy - Vy);
  Line2D strecke1 = new Line2D.Double(Q.x, Q.y, R.x, R.y);
  Line2D strecke2 = new Line2D.Double(Q.x, Q.y, S.x, S.y);
  g.draw(strecke1);
  g.draw(strecke2);
 }

/**
 * NUR FUER DIE BILD-TAFEL !!!
 * Malt eine Linie mit gewaehltem Muster in einer Grafik
 * @param g Graphics2D Blatt
 * @param x1 Anfangs-Abszisse
 * @param y1 Anfangsordinate
 * @param x2 End-Abszisse
 * @param y2 Endordinate
 * @param farbNr die ausgewaehlte Farbe
 * @param staerke der Stift
 * @param stil Linienstil, Zehnerstelle: Art der Enden
 */
 void linie(Graphics2D g, double x1, double y1, double x2, double y2,
            int farbNr, int staerke, int stil){
  // farbNr%100 indexes the black-and-white palette farbe1 or the colour palette farbe.
  Color rf;
  if(Geopro.schwarzweiss)rf = Geopro.farbe1[farbNr%100];
  else rf = Geopro.farbe[farbNr%100];
  g.setColor(rf);
  Line2D l = new Line2D.Double(x1, y1, x2, y2);
  // End decorations apply only when this element's art is 2; stil/10 selects them, and they are
  // drawn with pattern 1 before the line.
  if(art == 2){
    Attribute.stilmuster(g, 1, staerke);
    switch(stil / 10){
      case 1:{ pfeil(g, new Vektor2D(x1, y1), new Vektor2D(x2, y2), staerke);
               // The line is cut back by the head length so it stops at the head's base; e.g.
               // staerke 1 on (0,0)–(100,0) draws up to (92,0).
               double u = 7+staerke;
               double ux = x1 - x2;
               double uy = y1 - y2;
               double U = Math.sqrt(ux*ux+uy*uy);
               ux = u * ux / U;
               uy = u * uy / U;
               double x3 = x2 + ux;
               double y3 = y2 + uy;
               l = new Line2D.Double(x1, y1, x3, y3);
             }
      break;
      // Double arrow: heads at both ends, and the line shortened at each end.
      case 2:{ pfeil(g, new Vektor2D(x1, y1), new Vektor2D(x2, y2), staerke);
               pfeil(g, new Vektor2D(x2, y2), new Vektor2D(x1, y1), staerke);
               double u = 7+staerke;
               double ux = x1 - x2;
               double uy = y1 - y2;
               double U = Math.sqrt(ux*ux+uy*uy);
               ux = u * ux / U;
               uy = u * uy / U;
               double x3 = x2 + ux;
               double y3 = y2 + uy;
               ux = x2 - x1;
               uy = y2 - y1;
               U = Math.sqrt(ux*ux+uy*uy);
               ux = u * ux / U;
               uy = u * uy / U;
               double x4 = x1 + ux;
               double y4 = y1 + uy;
               l = new Line2D.Double(x4, y4, x3, y3);
             }
      break;
      // Style 3 adds bars at both ends and style 4 right-angle marks, both on the full-length
      // line.
      case 3:{ ende(g, new Vektor2D(x1, y1), new Vektor2D(x2, y2), staerke);
               ende(g, new Vektor2D(x2, y2), new Vektor2D(x1, y1), staerke);
             }
      break;
      case 4:{ ecke(g, new Vektor2D(x1, y1), new Vektor2D(x2, y2), staerke);
               ecke(g, new Vektor2D(x2, y2), new Vektor2D(x1, y1), staerke);
               l = new Line2D.Double(x1, y1, x2, y2);
             }
      break;
    }
  }
  Attribute.stilmuster(g, stil, staerke);
  g.draw(l);
 }
/**
 * gibt den Kreis auf der Bildflaeche
 * vorausgesetzt es ist ein radius vorhanden
 * @return Ellipse2D.Double
 */
 Ellipse2D kreis(){
  Vektor2D M = Bildtafel.rRiss(0, tripel);
  // Separate x and y scales from Plantafel, so unequal factors turn the circle into an ellipse.
  double rX = Plantafel.xFaktor * radius;
  double rY = Plantafel.yFaktor * radius;
  return new Ellipse2D.Double(M.x - rX, M.y - rY, 2 * rX, 2 * rY);
 }


void kreis(Graphics2D g,int d,int s,int v)
{Ellipse2D k=kreis();
Color rf,ff;
// farbe%100 is the stroke and farbe/100 the fill colour.
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
// Fill needs voll > 0 and a fill colour; voll above 7 uses a texture, lower values a transparent
// fill from Attribute.transparenz.
if (voll>0 && (farbe/100)>0)
 {float tp=0;
 if (voll>7) { Text.textur(g,farbe,voll,true);}
 else 
 {tp=Attribute.transparenz(voll);
 g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));}
 g.fill(k);}
// The outline follows the fill when a stroke colour is set or pencil mode is on.
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
 g.setColor(rf);
 g.draw(k);}
}
 

void kreis3D(Graphics2D g,int nr,int d,int s,int vv)
{double w;
Vektor2D M;
Vektor3D blick,m,n;
Color rf,ff;
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
m=tripel; n=richtung;
blick=new Vektor3D();
// Above projektionsNiveau, and for views other than 1 to 3, the circle is sampled as a polygon;
// otherwise its image is drawn as a rotated ellipse.
if((Geopro.projektionsArt>Geopro.projektionsNiveau)&&((nr<1)||(nr>3)))
 {// Kreis als Polygon aus Punkten des Raumkreises
  Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
  Vektor3D h=new Vektor3D();
  // h is the first coordinate axis not collinear with the axis n; u and v built from it are two
  // perpendicular radius vectors in the circle's plane.
  if(!Vektor3D.kollinear(n,x)) h=x;
  else 
   {if(!Vektor3D.kollinear(n,y)) h=y;
   else
    {if(!Vektor3D.kollinear(n,z)) h=z;}}
   Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
   Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
   // orte keeps every sampled 3D point, and epsen reprojects them later, so an EPS export of this
   // circle uses the points from the last draw.
   orte=new Vector();
   GeneralPath k=new GeneralPath();
   double phi=0;
   Vektor3D p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
   orte.addElement(p);   
   Vektor2D P=Bildtafel.rRiss(nr,p);
   k.moveTo(P.x,P.y);  
   // The segment count grows with the radius and is stored in the field anzahl, which epsen uses
   // to walk orte; radius 1 gives 30 segments and 31 stored points.
   anzahl=(int)(30*radius);
   for(int i=1;i<=anzahl;i++)
    {phi=2*i*Math.PI/anzahl;
     p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
     orte.addElement(p);   
     P=Bildtafel.rRiss(nr,p);
     k.lineTo(P.x,P.y); }
   k.closePath();
   if (voll>0 && (farbe/100)>0)
    {float tp=Attribute.transparenz(voll);
    g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));    
     g.fill(k);}
   if (((farbe%100)>0) || Geopro.mitBleistift)
    {Attribute.stilmuster(g,s,d);
     g.setColor(rf);
     g.draw(k);}
   return;}
blick=Geopro.blickrichtung;
w=0;
M=Bildtafel.rRiss(nr,m);
Ellipse2D k=new Ellipse2D.Double(M.x,M.y,0,0);
double R=radius*Bildtafel.faktor;
// Seen along its axis the circle stays a circle of radius R; seen edge-on it collapses to a
// segment (b = 0) turned to the projected radius.
if(Vektor3D.kollinear(n,blick))
 {k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
  aAchse=R; bAchse=R; dWinkel=0;}
else if(Vektor3D.orthogonal(n,blick))
 {Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(n,blick)));
  Vektor3D p=Vektor3D.und(m,u);
  Vektor2D P=Bildtafel.rRiss(nr,p);
  double a=Vektor2D.norm(Vektor2D.weg(P,M)),b=0;
  k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
  w=Skalar.atan(P.y-M.y,P.x-M.x);
  aAchse=a; bAchse=b; dWinkel=w;}
else if((Geopro.projektionsArt==1)&&Vektor3D.kollinear(n,new Vektor3D(1,0,0)))
 {k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
  aAchse=R; bAchse=R; dWinkel=0;}
else if((Geopro.projektionsArt==2)&&Vektor3D.kollinear(n,new Vektor3D(0,0,1)))
 {k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
  aAchse=R; bAchse=R; dWinkel=0;}
else
 {Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
  Vektor3D h=new Vektor3D();
  if(!Vektor3D.kollinear(n,x)) h=x;
  else 
   {if(!Vektor3D.kollinear(n,y)) h=y;
   else
    {if(!Vektor3D.kollinear(n,z)) h=z;}}
  // General case: the images of two perpendicular radii are conjugate semi-diameters, which
  // Vektor3D.rytz turns into semi-axes a, b and rotation w.
  Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
  Vektor3D p=Vektor3D.und(m,u);
  Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
  Vektor3D q=Vektor3D.und(m,v); 
  Vektor2D P=Bildtafel.rRiss(nr,p), Q=Bildtafel.rRiss(nr,q);  
  // Achsen und Drehwinkel der Bildellipse aus konjugierten Halbmessern
  Vektor3D ell=Vektor3D.rytz(M,P,Q);
  double a=ell.x; double b=ell.y; w=ell.z;
  aAchse=a; bAchse=b; dWinkel=w;
  k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
  }
// The transform is saved and restored after each rotated fill and draw, so the rotation by w about
// M does not carry into later drawing.
AffineTransform t=g.getTransform();
if (voll>0 && (farbe/100)>0)
 {float tp=Attribute.transparenz(voll);
    g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));    
  g.rotate(w,M.x,M.y);
  g.fill(k);
  g.setTransform(t);}
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
  g.setColor(rf);
  g.rotate(w,M.x,M.y);
  g.draw(k);
  g.setTransform(t);}
}

Arc2D bogen()
{Vektor2D M=Bildtafel.rRiss(0,tripel);
double a=Bildtafel.xFaktor*radius,bp=Bildtafel.yFaktor*radius;
// Arc2D takes degrees counterclockwise on screen, which matches the M.y − b·sin(angle) points used
// for arrows and end marks; a negative extent runs clockwise.
double a1=180/Math.PI*von,w=180/Math.PI*wink;
return new Arc2D.Double(M.x-a,M.y-bp,2*a,2*bp,a1,w,Arc2D.OPEN);
}

void bogenpfeil(Graphics2D g,int d,int s)
{Vektor2D M,P1,Q1,P2,Q2;
double a,bp,wPa;
M=Bildtafel.rRiss(0,tripel);
a=Bildtafel.xFaktor*radius; bp=Bildtafel.yFaktor*radius;
// wPa is the angle spanning one head length 7+d on the mean radius (a+bp)/2, e.g. d=1 and a=bp=80
// give 0.1 rad; its sign is opposite to wink, so stepping by it goes back along the arc.
wPa=2*(7+d)/(a+bp);
if(wink>0) wPa=-2*(7+d)/(a+bp);
// Style 1 puts one head at the arc's middle, pointing in sweep direction; style 2 puts heads at
// both ends, each based one head length inside the arc.
if((s/10)==1)
 {double w=wink/2,w1=wPa/2;
  P1=new Vektor2D(M.x+a*Math.cos(von+w+w1),M.y-bp*Math.sin(von+w+w1));
  Q1=new Vektor2D(M.x+a*Math.cos(von+w-w1),M.y-bp*Math.sin(von+w-w1));
  pfeil(g,P1,Q1,d);}
else if((s/10)==2)
 {P1=new Vektor2D(M.x+a*Math.cos(von+wink+wPa),M.y-bp*Math.sin(von+wink+wPa));
  Q1=new Vektor2D(M.x+a*Math.cos(von+wink),M.y-bp*Math.sin(von+wink));  
  P2=new Vektor2D(M.x+a*Math.cos(von-wPa),M.y-bp*Math.sin(von-wPa));
  Q2=new Vektor2D(M.x+a*Math.cos(von),M.y-bp*Math.sin(von)); 
  pfeil(g,P1,Q1,d); pfeil(g,P2,Q2,d);}
}

void bogenende(Graphics2D g,int d)
{Vektor2D M,P,Q;
M=Bildtafel.rRiss(0,tripel);
double a=Bildtafel.xFaktor*radius,bp=Bildtafel.yFaktor*radius;
// Radial bars at the end angle von+wink and the start angle von.
P=new Vektor2D(M.x+a*Math.cos(von+wink),M.y-bp*Math.sin(von+wink));
Q=new Vektor2D(M.x+a*Math.cos(von),M.y-bp*Math.sin(von));
bende(g,M,P,d); bende(g,M,Q,d);
}
 
/**
 * Right-angle marks at both ends, each opening beyond its end of the arc.
 */
void bogenecke(Graphics2D g,int d)
{Vektor2D M,P1,Q1,P2,Q2;
double a,bp,wPa;
M=Bildtafel.rRiss(0,tripel);
a=Bildtafel.xFaktor*radius; bp=Bildtafel.yFaktor*radius;
wPa=2*(7+d)/(a+bp);
if(wink>0) wPa=-2*(7+d)/(a+bp);
P1=new Vektor2D(M.x+a*Math.cos(von+wink+wPa),M.y-bp*Math.sin(von+wink+wPa));
Q1=new Vektor2D(M.x+a*Math.cos(von+wink),M.y-bp*Math.sin(von+wink));  
P2=new Vektor2D(M.x+a*Math.cos(von-wPa),M.y-bp*Math.sin(von-wPa));
Q2=new Vektor2D(M.x+a*Math.cos(von),M.y-bp*Math.sin(von)); 
becke(g,P1,Q1,d); becke(g,P2,Q2,d);
}
 
void bogen(Graphics2D g,double a,double ww,int d,int s,int v)
{Arc2D k=bogen();
Color rf,ff;
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
// The fill uses a pie shape for art 6 and a chord for art 5.
if (voll>0 && (farbe/100)>0)
 {if(art==6) k.setArcType(Arc2D.PIE);
  else k.setArcType(Arc2D.CHORD);
  if (voll>7) { Text.textur(g,farbe,voll,true);}
  else 
  {float tp=0;
  tp=Attribute.transparenz(voll); 
  g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));}
  g.fill(k);}
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
  g.setColor(rf);
  // The type is reset to open before the outline, so the stroke shows neither radii nor the chord.
  k.setArcType(Arc2D.OPEN);
  g.draw(k);
  // Decorations are drawn in pattern 1 after the outline; strich/10 picks arrows (1, 2), radial
  // bars (3) or corner marks (4).
  Attribute.stilmuster(g,1,d);
  switch(s/10)
   {case 1: case 2: bogenpfeil(g,d,s); return;
    case 3: bogenende(g,d); return;
    case 4: bogenecke(g,d);}}
}

void bogen3D(Graphics2D g,int nr,int d,int s,int vv)
{double w,a,b;
Vektor2D A,B,M,P,Q;
Vektor3D blick,m,n,p,q;
Color rf,ff;
// Above projektionsNiveau nothing is drawn, and epsen skips the same case.
if(Geopro.projektionsArt>Geopro.projektionsNiveau)return;
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
blick=Geopro.blickrichtung; w=0; m=tripel; n=richtung;
M=Bildtafel.rRiss(nr,m);
Arc2D k=new Arc2D.Double(M.x,M.y,1,1,0,90,Arc2D.PIE);
// Seen along the axis the arc is circular; angles go to degrees minus 90, and the end is lifted by
// 360 when it lies below the start.
if(Vektor3D.nullv(Vektor3D.vekp(n,blick)))
 {double R=radius*Bildtafel.faktor;
  aWinkel=180/Math.PI*von-90; 
  bWinkel=180/Math.PI*bis-90;
  if(bWinkel<aWinkel)bWinkel=bWinkel+360;
  k=new Arc2D.Double(M.x-R,M.y-R,2*R,2*R,aWinkel,bWinkel-aWinkel,Arc2D.PIE);
  aAchse=R; bAchse=R; dWinkel=w;}
else
 {Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
  Vektor3D h=new Vektor3D(1,1,1);
  if(!Vektor3D.nullv(Vektor3D.vekp(n,x))) h=x;
  else 
   {if(!Vektor3D.nullv(Vektor3D.vekp(n,y))) h=y;
   else
    {if(!Vektor3D.nullv(Vektor3D.vekp(n,z))) h=z;}}
  Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
  p=Vektor3D.und(m,u);
  Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
  q=Vektor3D.und(m,v); 
  P=Bildtafel.rRiss(nr,p); Q=Bildtafel.rRiss(nr,q);  
  // Hauptachsen der Bildellipse aus den konjugierten Halbmessern MP und MQ
  Vektor2D V=Vektor2D.weg(Q,M);
  // The images MP and MQ are conjugate semi-diameters: Q−M turned by 90° gives QQ, the circle
  // around the midpoint Z of P and QQ through M meets line PZ in AA and BB, and the distances from
  // P to BB and AA are the semi-axes a and b.
  Vektor2D U=new Vektor2D(-V.y,V.x);
  Vektor2D QQ=Vektor2D.und(M,U);
  Vektor2D Z=Vektor2D.mitte(QQ,P);
  Vektor2D R=Vektor2D.weg(Z,M);
  double r=Vektor2D.norm(R);
  Vektor2D W=Vektor2D.mal(r,Vektor2D.eins(Vektor2D.weg(P,Z)));
  Vektor2D AA=Vektor2D.und(Z,W);
  Vektor2D BB=Vektor2D.und(Z,Vektor2D.mal(-1,W));
  a=Vektor2D.norm(Vektor2D.weg(P,BB)); 
  b=Vektor2D.norm(Vektor2D.weg(P,AA)); 
  A=Vektor2D.und(M,Vektor2D.mal(-a,Vektor2D.eins(Vektor2D.weg(AA,M))));  
  B=Vektor2D.und(M,Vektor2D.mal(b,Vektor2D.eins(Vektor2D.weg(BB,M))));
  if (A.x<B.x) 
   {A=Vektor2D.und(M,Vektor2D.mal(a,Vektor2D.eins(Vektor2D.weg(AA,M))));  
    B=Vektor2D.und(M,Vektor2D.mal(-b,Vektor2D.eins(Vektor2D.weg(BB,M))));}
  // w is the direction of the major axis through A, which the check above flips when A lies left
  // of B.
  w=Skalar.atan(A.y-M.y,A.x-M.x);
  Vektor2D P1=new Vektor2D(0,0),P2=new Vektor2D(0,0);
  // Arc ends: art 5 uses punkte[0] and punkte[2]; art 6 uses punkte[1] and the point at radius
  // distance towards punkte[2], since that point need not lie on the circle.
  if(art==5){P1=Bildtafel.rRiss(nr,punkte[0]);P2=Bildtafel.rRiss(nr,punkte[2]);}
  else if(art==6){P1=Bildtafel.rRiss(nr,punkte[1]);
    Vektor3D p2=Vektor3D.und(Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.weg(punkte[2],m))),m);          
    P2=Bildtafel.rRiss(nr,p2);}
  double dX = P1.x-M.x, dY = -(P1.y-M.y), aW; 
  // Each end is expressed in the ellipse's own axes (y reversed for the screen) and its angle
  // stretched by a/b, because Arc2D measures angles relative to its framing rectangle, where 45°
  // points to the corner.
  aW=180/Math.PI*Skalar.atan((a/b)*(Math.sin(w)*dX+Math.cos(w)*dY),Math.cos(w)*dX-Math.sin(w)*dY);
  aWinkel=180/Math.PI*Math.atan2(Math.sin(w)*dX+Math.cos(w)*dY,Math.cos(w)*dX-Math.sin(w)*dY);
  dX = P2.x-M.x; dY = -(P2.y-M.y); double bW;
  bW=180/Math.PI*Skalar.atan((a/b)*(Math.sin(w)*dX+Math.cos(w)*dY),Math.cos(w)*dX-Math.sin(w)*dY);
  bWinkel=180/Math.PI*Skalar.atan(Math.sin(w)*dX+Math.cos(w)*dY,Math.cos(w)*dX-Math.sin(w)*dY);  
  // The stored aWinkel and bWinkel are these Arc2D degrees, which epsen writes out unchanged.
  aWinkel=aW; bWinkel=bW;
  if(bW<aW){bW=bW+360; bWinkel=bWinkel+360;}
  k=new Arc2D.Double(M.x-a,M.y-b,2*a,2*b,aW,bW-aW,Arc2D.PIE);
  aAchse=a; bAchse=b; dWinkel=w;}
AffineTransform t=g.getTransform();
if (voll>0 && (farbe/100)>0)
 {float tp=0;
  tp=Attribute.transparenz(voll);
  if(art==6) k.setArcType(Arc2D.PIE);
  else k.setArcType(Arc2D.CHORD);  
  g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp)); 
  g.rotate(w,M.x,M.y);
  g.fill(k);
  g.setTransform(t);}
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
  g.setColor(rf);
  k.setArcType(Arc2D.OPEN);  
  g.rotate(w,M.x,M.y);
  g.draw(k);
  g.setTransform(t);}
}
	  
 /**
  * Returns the highest layer index on which the element lies and that is active, or −1; e.g. layer
  * {1,0,1,0,0} with active {1,1,0,0,0} gives 0.
  */
 int maxLayer()
 {int aType=0; boolean aktiv=false;
 aType=-1;
 int l=5;
 while(l>0 && !aktiv) 
  {l--; 
   if(layer[l]==1 && Geopro.aktivLayer[l]==1)
    {aktiv=true; aType=l;}
  }
 return(aType);
 } 
  



	/**
	 * Draws only defined, existing elements that have a colour or pencil mode, and whose stroke
	 * and fill numbers both differ from Geopro.ausFarbe.
	 */
	void zeichnen(Graphics2D g,int nr,boolean w1,boolean w2)
	{	if(def && exi && (Geopro.mitBleistift || farbe>0)
			&& farbe%100!=Geopro.ausFarbe && farbe/100!=Geopro.ausFarbe)
		{
			if(name.equals("_")) mitName=false; else mitName=true;

		Text text=new Text(g,name,0,0,!Geopro.schriftKursiv);
		breit=text.breite+1; hoch=text.hoch+5;

//	Anbringen des Textes (Schriftort)

		Vektor2D SS=schriftOrt(nr,art);

		// d is added to the stroke width of highlighted elements that are not in label mode.
		int d=2; //Strichdickenaenderung für Schriftfangbereich

		// anfang is the projected support point; straight elements replace it with the clipped
		// start below, and epsen reads anfang and ende later.
		anfang=Bildtafel.rRiss(nr,tripel);
		Vektor2d2d PQ;

		if(art>3) // Kreise, Ellipsen, Bogen, Zylinder
		{
			// Round elements place their label at schriftOrt plus the user offset sch.
			ort.x=SS.x+sch.x; ort.y=SS.y+sch.y; //Textausgangspunkt
			links=ort.x-3; oben=ort.y-text.hoehe+1;

// Zeichnung

			if(art==4) //Kreis
			{
				if(w1 || w2 || gefangen)
				{
					// Label mode: frame and leader line from the anchor to the label, with the
					// element at normal width.
					if(schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau)
					{	if(Geopro.riss<=1 && mitName)
						{ text.rahmen(g,name,ort.x,ort.y);
						  text.schublinie
							(g,name,SS.x,SS.y,ort.x,ort.y);
						}
						if(Geopro.dimension==2)
							kreis(g,dicke,strich,voll);
						else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich,voll);
					}
					else
					{
						if(Geopro.dimension==2)
							kreis(g,dicke+d,strich,voll);
						else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke+d,strich,voll);
					}
				}
				else // Regelfall:
				{	if(Geopro.dimension==2) kreis(g,dicke,strich,voll);
					else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich,voll);
				}
				if(mitName && Geopro.projektionsArt<=Geopro.projektionsNiveau)
						text.zeichneText(g,name,ort.x,ort.y,!Geopro.schriftKursiv,true);
			}
			else //Bögen, Zylinder
			{	Vektor2D M=Bildtafel.rRiss(nr,tripel); //Mittelpunkt (Bogen)
				if(w1 || w2 || gefangen)
				{	if(schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau)
					{
						if(mitName)
						{ text.rahmen(g,name,ort.x,ort.y);
						  text.schublinie
							(g,name,SS.x,SS.y,ort.x,ort.y);
						}
						if(Geopro.dimension==2) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich,voll);
						else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) bogen3D(g,nr,dicke,strich,voll);
					}
					else
					{
						if(Geopro.dimension==2)
						{	if(typ==234)
							{   bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+d,strich,voll);

								Vektor3D pk;
								Vektor2D pa;

								pk=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)); //Anfangspunkt
								pa=Bildtafel.rRiss(nr,pk);
								// bogenFang 1 gives both radius lines stroke value 2, bogenFang 2
								// only the end radius; otherwise both use 3.
								if(bogenFang==1) d=1;
								linie(g,M.x,M.y,pa.x,pa.y,0,1+d,1); //Radius
								pk=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0)); //Endpunkt
								pa=Bildtafel.rRiss(nr,pk);
								if(bogenFang==2) d=1;
								linie(g,M.x,M.y,pa.x,pa.y,0,1+d,3); //Endradius

								// Measured values in light grey: the radius at the middle of the
								// start radius for bogenFang 0, the angle in degrees at the chord
								// midpoint for bogenFang 2.
								g.setColor(Color.lightGray); //Masse
								if(bogenFang==0)
								{	pk=Vektor3D.und(tripel,Vektor3D.mal(0.5,
										new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)));
									pa=Bildtafel.rRiss(nr,pk);
									text.zeichneText(g,Skalar.runde(radius,Geopro.stellen),pa.x,pa.y,true,true);
								}
								else if(bogenFang==2)
								{	Vektor3D pk1=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0));
									Vektor3D pk2=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),
										radius*Math.sin(von+wink),0));
									Vektor3D pk3=Vektor3D.mitte(pk1,pk2);
									Vektor2D pa3=Bildtafel.rRiss(nr,pk3);
									text.zeichneText(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,
										pa3.x,pa3.y,true,true);
								}
							}
						    else
						    {	d=1;
						    	// Other highlighted arcs show their construction aids: the chord
						    	// for 230, 232 and 233, and both radii for 231.
						    	bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+d,strich,voll);
						    	if(typ==230)
						    	{	Vektor2D P=Bildtafel.rRiss(nr,punkte[0]);
						    		Vektor2D Q=Bildtafel.rRiss(nr,punkte[2]);
						    		linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
						    	}
						    	else if(typ==232 || typ==233)
						    	{	Vektor2D P=Bildtafel.rRiss(nr,punkte[0]);
						    		Vektor2D Q=Bildtafel.rRiss(nr,punkte[1]);
						    		linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
						    	}
						    	else if(typ==231)
						    	{	M=Bildtafel.rRiss(nr,punkte[0]);
						    		Vektor2D P=Bildtafel.rRiss(nr,punkte[1]);
						    		Vektor3D q=Vektor3D.und(punkte[0],new Vektor3D(radius*Math.cos(von+wink),
						    			radius*Math.sin(von+wink),0));
						    		Vektor2D Q=Bildtafel.rRiss(nr,q);
						    		linie(g,M.x,M.y,P.x,P.y,0,2,3);
						    		linie(g,M.x,M.y,Q.x,Q.y,0,2,3);
						    	}
						    }
						}
						else bogen3D(g,nr,dicke+d,strich,voll);
					}
				}
				else // Regelfall:
				{	if(Geopro.dimension==2)
					{	if(typ==234 && vor) // mit Massen
						{	Vektor3D pk=Vektor3D.und(tripel,Vektor3D.mal(0.5,
								new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0))); //Radiusmitte
							// While vor is set, bogenKlicks steps through showing the radius (0)
							// and then the arc with its angle (1) as live values.
							Vektor2D pc=Bildtafel.rRiss(nr,pk);
							if(bogenKlicks==1) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich,voll);

							Vektor3D pk1=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),
								radius*Math.sin(von),0)); //Anfangspunkt
							Vektor2D pa1=Bildtafel.rRiss(nr,pk1);
							Vektor3D pk2=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),
								radius*Math.sin(von+wink),0)); //Endpunkt
							Vektor2D pa2=Bildtafel.rRiss(nr,pk2);
							if(bogenKlicks==0 || bogenKlicks==1) linie(g,M.x,M.y,pa1.x,pa1.y,0,1,1); //Radius

							g.setColor(Color.lightGray); //Masse
							if(bogenKlicks==0)
								text.zeichneText(g,Skalar.runde(radius,Geopro.stellen),pc.x,pc.y,true,true);
							else if(bogenKlicks==1)
							{	linie(g,M.x,M.y,pa2.x,pa2.y,0,1,3); //Endradius
								g.setColor(Color.lightGray);
								Vektor3D pk3=Vektor3D.mitte(pk1,pk2);
								Vektor2D pa3=Bildtafel.rRiss(nr,pk3);
								text.zeichneText(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,
									pa3.x,pa3.y,true,true);
							}
						}
						else bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich,voll);
					}
					else bogen3D(g,nr,dicke,strich,voll);
				}

				// The arc's label uses its stroke colour.
				if(mitName && Geopro.projektionsArt<=Geopro.projektionsNiveau)
				{
					if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[farbe%100]);
					else g.setColor(Geopro.farbe[farbe%100]);
					text.zeichneText(g,name,ort.x,ort.y,!Geopro.schriftKursiv,true);
				}
			}
		}
		else //art<=3 : Gerade, Strecke, Zweipunktgerade (draussen sichtbarer Bereich)
		{
			// A segment ends at punkte[0]; other straight kinds get a second point 100 units along
			// the unit direction and are clipped to the border.
			if(art==2) ende=Bildtafel.rRiss(nr,punkte[0]);
			else
			{
			Vektor3D richt=Vektor3D.eins(richtung);
			ende=Bildtafel.rRiss(nr,Vektor3D.und(tripel,Vektor3D.mal(100,richt)));

			if(art==0 || art==3)
			{
				// In 3D, lines (art 0 and 3) get dots where they pierce the cube 0..Geopro.kante,
				// up to two and skipping points already found; with Geopro.mitAchsen the traces on
				// x=0, y=0 and z=0 are shown regardless.
				if(Geopro.dimension==3) // Würfelkanten mit einbeziehen
				{
					double s=Geopro.kante;
					Vektor3D a=tripel;
					Vektor3D v=richt;

					int pAnz=0;

					Vektor3D sp1=new Vektor3D(0,0,0), sp2=new Vektor3D(0,0,0),
					sp3=new Vektor3D(0,0,0), sp4=new Vektor3D(0,0,0),
					sp5=new Vektor3D(0,0,0), sp6=new Vektor3D(0,0,0);
					
					if(!Skalar.klein(v.z))
					{	sp1=Vektor3D.und(a,Vektor3D.mal(-a.z/v.z,v));
						if((sp1.x>=0&&sp1.x<=s&&sp1.y>=0&&sp1.y<=s&&Geopro.mitWuerfel) || Geopro.mitAchsen)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp1);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
						sp4=Vektor3D.und(a,Vektor3D.mal((s-a.z)/v.z,v));
						if(sp4.x>=0&&sp4.x<=s&&sp4.y>=0&&sp4.y<=s&&Geopro.mitWuerfel)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp4);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
					}
					if(pAnz<2 && !Skalar.klein(v.x))
					{	sp2=Vektor3D.und(a,Vektor3D.mal(-a.x/v.x,v));
						if((Vektor3D.ungleich(sp1,sp2)&&Vektor3D.ungleich(sp4,sp2) // keine Doppelausgabe
							&& sp2.y>=0&&sp2.y<=s&&sp2.z>=0&&sp2.z<=s&&Geopro.mitWuerfel) // im Wuerfel
							|| Geopro.mitAchsen // oder auf Bild
							)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp2);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
						sp5=Vektor3D.und(a,Vektor3D.mal((s-a.x)/v.x,v));
						// For the far faces x = s and y = s the in-face range is widened by the
						// field t.
						if(Vektor3D.ungleich(sp1,sp5)&&Vektor3D.ungleich(sp4,sp5)
							&& sp5.y>=-t&&sp5.y<=s+t && sp5.z>=0&&sp5.z<=s&&Geopro.mitWuerfel)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp5);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
					}
					if(pAnz<2 && !Skalar.klein(v.y))
					{	sp3=Vektor3D.und(a,Vektor3D.mal(-a.y/v.y,v));
						if((Vektor3D.ungleich(sp1,sp3)&&Vektor3D.ungleich(sp4,sp3)
						&&Vektor3D.ungleich(sp2,sp3)&&Vektor3D.ungleich(sp5,sp3) &&
							sp3.x>=0&&sp3.x<=s&&sp3.z>=0&&sp3.z<=s&&Geopro.mitWuerfel) // im Wuerfel
									// oder auf Bild:
							|| Geopro.mitAchsen
							)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp3);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
						sp6=Vektor3D.und(a,Vektor3D.mal((s-a.y)/v.y,v));
						if(Vektor3D.ungleich(sp1,sp6)&&Vektor3D.ungleich(sp4,sp6)
						&&Vektor3D.ungleich(sp2,sp6)&&Vektor3D.ungleich(sp5,sp6)
							&& sp6.x>=-t&&sp6.x<=s+t && sp6.z>=0&&sp6.z<=s&&Geopro.mitWuerfel)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp6);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
					}
				}

				// art 0 and 3 are clipped at both ends, art 1 only forward from anfang.
				PQ=randPunkte(anfang,ende); // Geraden, Zweipunktgeraden
				anfang=PQ.p; ende=PQ.q;
			}
			else if(art==1)
			{	PQ=randPunkt(anfang,ende);
				anfang=PQ.p; ende=PQ.q;
			}
			}

			// Straight labels are shifted by (2, −2) from the anchor.
			ort.x=SS.x+sch.x+2; ort.y=SS.y+sch.y-2; //Textausgangspunkt
			links=ort.x-3; oben=ort.y-text.hoehe+1;

			if(w1 || w2 || gefangen)
			{	if(schriftfang>=0)
				{
					if(Geopro.riss<=1 && mitName)
						{ text.rahmen(g,name,ort.x,ort.y);
                                text.schublinie
                                (g,name,SS.x+2,SS.y-2,ort.x,ort.y);
						}
						linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich);
				}
				else linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke+d,strich);
			}
			else linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich); // Regelfall

			// Names starting with '>' or '-' are vector or bar labels; their measured size is kept
			// for epsen.
			if(mitName) 
				{	text.zeichneText(g,name,ort.x,ort.y,!Geopro.schriftKursiv,true);
                // Bei Pfeil Laenge beachten
                if (name.length()>1 && (name.charAt(0)=='>' || name.charAt(0)=='-'))
                    {	pfeilLaenge=Text.pLaenge(g,name.substring(1));
                       	pfeilHoehe=Text.pHoehe(g,name);
                    }
   				}
		}
		}
	}

//	Hilfsmethode: Ort der Textausgabe (Anfangsort)

	Vektor2D schriftOrt(int nr,int a) // Bildnr, art
	{
		if(a<4)
		{
			Vektor3D richt;
			// For segments half of richtung reaches the midpoint; other lines go half a unit along
			// the unit direction.
			if(a==2) richt=richtung;
				else richt=Vektor3D.eins(richtung);

			// punkt is kept in the field because tricksen reads it as the label anchor.
			punkt=Vektor3D.und(tripel,Vektor3D.mal(0.5,richt)); //1 Punkt
		}
		else // Kreis, Bogen
		{
			// Circles put the label 0.1 outside the radius at 1 radian in the xy frame; arcs at
			// the same distance at their middle angle.
			double r=radius+0.1;
			if(a==4) // Kreis
			{	Vektor3D u=new Vektor3D(r,0,0);
				Vektor3D v=new Vektor3D(0,r,0);
				double uu=Math.cos(1), vv=Math.sin(1);
				punkt=Vektor3D.und(tripel,Vektor3D.und(Vektor3D.mal(uu,u),Vektor3D.mal(vv,v)));
			}
			else // Bogen
			{
				punkt=Vektor3D.und(tripel,
				new Vektor3D(r*Math.cos(von+wink/2),r*Math.sin(von+wink/2),0));
			}
		}
		return Bildtafel.riss(nr,punkt);
	}


 
 // Zeichnet einen Pfeil
  //   bei S / 10 = 1 Strecke mit einer Pfeilspitze an Q
  //   bei S / 10 = 2 Strecke mit Pfeilspitzen an P und Q
  
 // P und Q sind die Zentrumspunkte der Pfeilspitzen
  // D ist die Linienbreite
 
 String epsPfeil(Vektor2D P, Vektor2D Q, int D, int S)
 {
  // Berechne Punkte:
   String s = "";
 {
  double u = 7 + D;
  double v = pfeilV * u;
  
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = Ux / U; Uy = Uy / U;
  double Vx = -v * Uy;
  double Vy = v * Ux;
  Ux = u * Ux; Uy = u * Uy;
  
  // Same head geometry as pfeil; the line ends at the head's base M2, and each primitive is
  // written as coordinates followed by LINIE or PFEIL.
  Vektor2D M2 = new Vektor2D(Q.x + Ux, Q.y + Uy);
  Vektor2D A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
  Vektor2D B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);
  
    if ((S / 10) == 1)
  {
  // zeichne P - M2 und daran Pfeilspitze

  s = new StringBuilder(String.valueOf(Skalar.runde(P.x, Eps.stellen))).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(M2.x, Eps.stellen)).append(" ").append(Skalar.runde(M2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" PFEIL")
     .toString();
  }
   else if ((S / 10) == 2)
  {
  // Berechne Punkte:

  Vektor2D M1 = new Vektor2D(P.x - Ux, P.y - Uy);
  // The double arrow also starts its line at the base M1 of the head at P.
  Vektor2D A1 = new Vektor2D(M1.x + Vx, M1.y + Vy);
  Vektor2D B1 = new Vektor2D(M1.x - Vx, M1.y - Vy);
 
  // Zeichne M1 - M2 und beide Pfeilspitzen

  s = new StringBuilder(String.valueOf(Skalar.runde(M1.x, Eps.stellen))).append(" ").append(Skalar.runde(M1.y, Eps.stellen)).append(" ").append(Skalar.runde(M2.x, Eps.stellen)).append(" ").append(Skalar.runde(M2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" PFEIL ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" PFEIL")
     .toString();
  }
  } 
  return s;
 }
 
  
 // zeichnet die Strecke P - Q mit Querstrichen an beiden Enden
  
 String epsEnde(Vektor2D P, Vektor2D Q, int D)
 {
  // Berechne Punkte:
 String s = ""; 
 {
  double u = 7 + D;
  double v = pfeilV * u;
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = Ux / U; Uy = Uy / U;
  double Vx = -v * Uy;
  double Vy = v * Ux;
  Ux = u * Ux; Uy = u * Uy;
  
  // The line P–Q is written in solid style, then bars across both ends, v to each side.
  Vektor2D A1 = new Vektor2D(P.x + Vx, P.y + Vy);
  Vektor2D B1 = new Vektor2D(P.x - Vx, P.y - Vy);
  Vektor2D A2 = new Vektor2D(Q.x + Vx, Q.y + Vy);
  Vektor2D B2 = new Vektor2D(Q.x - Vx, Q.y - Vy);
                
  // Zeichne P - Q

  s = new StringBuilder(String.valueOf(Skalar.runde(P.x, Eps.stellen))).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" LINIE voll ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" LINIE")
     .toString();
  }
return s;
} 
   
 // zeichnet die Strecke P - Q mit Eckmarken an beiden Enden
  
 String epsEcke(Vektor2D P, Vektor2D Q, int D)
 {
	 String s = "";
  // Berechne Punkte:

 {
  double u = 7 + D;
  double v = pfeilV * u;
  
  double Ux = Q.x - P.x;
  double Uy = Q.y - P.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = v * Ux / U; Uy = v * Uy / U;
  double Vx = -Uy;
  double Vy = Ux;
  
  // The marks at P open away from Q and those at Q away from P, as ecke drawn at both ends.
  Vektor2D A1 = new Vektor2D(P.x - Ux + Vx, P.y - Uy + Vy);
  Vektor2D B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy);
  Vektor2D A2 = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy);
  Vektor2D B2 = new Vektor2D(Q.x + Ux - Vx, Q.y + Uy - Vy);
  
  //Zeichne P - Q

  s = new StringBuilder(String.valueOf(Skalar.runde(P.x, Eps.stellen))).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" LINIE voll ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  }
return s;
}
  
  // Q = Spitze, P gibt die Richtung an, D = Breite der Zeichenlinie, S = Status
   
 String epsPfeilspitze(Vektor2D P, Vektor2D Q, int D, int S)
 { 
  // Berechne Punkte:
  String s ="";
 
  double u = 7 + D;
  double v = pfeilV * u;
  
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = Ux / U;
  Uy = Uy / U;
  double Vx = -v * Uy;
  double Vy = v * Ux;
  Ux = u * Ux;
  Uy = u * Uy;
  
  Vektor2D M2 = new Vektor2D(Q.x + Ux, Q.y + Uy);
  Vektor2D A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
  Vektor2D B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);

  // Only the head at Q: tip and two base corners followed by PFEIL; S is not used.
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" PFEIL ")
    .toString();
 
  return s;
  }

 // zeichet die Pfeilspitzen eines Bogens vom Anfangswinkel von über den Winkel wink
  // Der Mittelpunkt wird von der Bildtafel im R-Riss geliefert
  //    bei S / 10 = 1 eine Pfeilspitze in der Bogenmitte
  //    bei S / 10 = 2 je eine Pfeilspitze an beiden Bogenenden
  
 String epsBogenpfeil(int D, int S)
 {
  // D = Linienbreite
   
  String s = "";
 
  Vektor2D M = Bildtafel.rRiss(0, tripel);
  double rX = Bildtafel.xFaktor * radius;
  double rY = Bildtafel.yFaktor * radius;
  // Same angles as bogenpfeil; the points are computed in screen coordinates and then mirrored
  // with Geopro.hoehe − y, because EPS y points up.
  double dW = 2 * (7 + D) / (rX + rY);
  if (wink > 0.0)
  {
   dW = -2 * (7 + D) / (rX + rY);
   }

   // Erster Fall:

 if ((S / 10) == 1)
 {
  // Pfeilspitze in der Mitte des Bogens
 
  double wink2 = wink / 2;
  dW = dW / 2;		// halber Abstand

  Vektor2D P = new Vektor2D(M.x + rX * Math.cos(von + wink2 + dW), M.y - rY * Math.sin(von + wink2 + dW));
  Vektor2D P1 = new Vektor2D(M.x + rX * Math.cos(von + wink2 - dW), M.y - rY * Math.sin(von + wink2 - dW));
  
  P.y = Geopro.hoehe - P.y;
  P1.y = Geopro.hoehe - P1.y;

  s = new StringBuilder(String.valueOf(s)).append(epsPfeilspitze(P, P1, D, S)).toString();
  }
 if ((S / 10) == 2)
 {
  // Pfeilspitzen an beiden Enden des Bogens
 
  Vektor2D P2 = new Vektor2D(M.x + rX * Math.cos(von + wink + dW), M.y - rY * Math.sin(von + wink + dW));
  Vektor2D P3 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink));
  Vektor2D P4 = new Vektor2D(M.x + rX * Math.cos(von - dW), M.y - rY * Math.sin(von - dW));
  Vektor2D P5 = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von));
 
  P2.y = Geopro.hoehe - P2.y;
  P3.y = Geopro.hoehe - P3.y;
  P4.y = Geopro.hoehe - P4.y;
  P5.y = Geopro.hoehe - P5.y;

  s = new StringBuilder(String.valueOf(s)).append(epsPfeilspitze(P2, P3, D, S)).toString();
  s = new StringBuilder(String.valueOf(s)).append(epsPfeilspitze(P4, P5, D, S)).toString();
 } 
  return s;
 }
  
 // zeichnet die Endstrecke eines zu beendenden Bogens
 
 String epsEndstrecke(Vektor2D M, Vektor2D P, int D)
 { 
   String s = "";
  double u = pfeilV * (7 + D);
  double Ux = P.x - M.x;
  double Uy = P.y - M.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);

  Ux = u * Ux / U;
  Uy = u * Uy / U;

  // Radial bar centred at P, pfeilV·(7+D) to each side.
  Vektor2D A = new Vektor2D(P.x + Ux, P.y + Uy);
  Vektor2D B = new Vektor2D(P.x - Ux, P.y - Uy);
  
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(A.x, Eps.stellen)).append(" ").append(Skalar.runde(A.y, Eps.stellen)).append(" ").append(Skalar.runde(B.x, Eps.stellen)).append(" ").append(Skalar.runde(B.y, Eps.stellen)).append(" LINIE ")
    .toString();
  return s;
  }

 // zeichnet die beiden Endstrecken eines Bogens
 
 String epsBogenende(int D)
 { 
	 String s = "";
  // y-Koordinaten werden in die Bildorientierung gespiegelt
  
  Vektor2D M = Bildtafel.rRiss(0, tripel);
  double rX = Bildtafel.xFaktor * radius;
  double rY = Bildtafel.yFaktor * radius;
 
  Vektor2D P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von));
  Vektor2D P1 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink));
  // M is mirrored too, so the radial directions stay correct after the flip.
  P.y = Geopro.hoehe - P.y;
  P1.y = Geopro.hoehe - P1.y;
  M.y = Geopro.hoehe - M.y;
  
  //Zeichne beide Endstrecken:

  //Starte von M und ziele P an

  s = new StringBuilder(String.valueOf(s)).append(epsEndstrecke(M, P, D)).toString();

  // Starte von M und ziele P1 an

  s = new StringBuilder(String.valueOf(s)).append(epsEndstrecke(M, P1, D)).toString();
  return s;
 }

 // zeichnet Eckmarken an den Bogenenden P und P1 um den Mittelpunkt M
  // Hängt von der Drehrichtung des Bogens ab
  
 String epsEndecke(Vektor2D M, Vektor2D P, Vektor2D P1, int D)
 { 
  String s = "";

 {
  double u = 7 + D;
  double v = pfeilV * u;
  
  double Ux = P.x - M.x;
  double Uy = P.y - M.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = v * Ux / U;
  Uy = v * Uy / U;
  // Finde Richttung senkrecht zur Eckgeraden
  double Vx = -Uy;
  // V is the direction of increasing angle in the mirrored frame; at P both strokes lean towards
  // −V and at P1 towards +V, so the marks open beyond both ends of a positive arc, and a negative
  // wink flips them.
  double Vy = Ux;
  // Bei negativem Winkel zeigt die Marke zur anderen Seite
  if (wink < 0)
  {
   Vx = -Vx;
   Vy = -Vy;
   }
  
  Vektor2D A1 = new Vektor2D(P.x + Ux - Vx, P.y + Uy - Vy);
  Vektor2D B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy);
  
  // Zeichne Eckmarke an P

  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  
 // andere Eckgerade

  Ux = P1.x - M.x;
  Uy = P1.y - M.y;
  U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = v * Ux / U;
  Uy = v * Uy / U;
  // Finde Richtung senkrecht zur Eckgeraden
  Vx = -Uy;
  Vy = Ux;
  if (wink < 0)
  {
   Vx = -Vx;
   Vy = -Vy;
   }
  
  Vektor2D A2 = new Vektor2D(P1.x + Ux + Vx, P1.y + Uy + Vy);
  Vektor2D B2 = new Vektor2D(P1.x - Ux + Vx, P1.y - Uy + Vy);
  
  // Zeichne Eckmarke an P1

  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P1.x, Eps.stellen)).append(" ").append(Skalar.runde(P1.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P1.x, Eps.stellen)).append(" ").append(Skalar.runde(P1.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  }
 return s;
}
  
 // zeichnet die Eckmarken an beiden Enden des Bogens
 
 String epsBogenecke(int D)
 {
  // y-Koordinaten werden in die Bildorientierung gespiegelt

  String s = "";
 
  // Same end points as bogenecke, mirrored for EPS like the centre.
  Vektor2D M = Bildtafel.rRiss(0, tripel);
  double rX = Bildtafel.xFaktor * radius;
  double rY = Bildtafel.yFaktor * radius;
 
  Vektor2D P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von));
  Vektor2D P1 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink));
  P.y = Geopro.hoehe - P.y;
  P1.y = Geopro.hoehe - P1.y;
  M.y = Geopro.hoehe - M.y;

  // Zeichne beide Eckmarken
   
  s = new StringBuilder(String.valueOf(s)).append(epsEndecke(M, P, P1, D)).toString();
  return s;
 } 

//============================================================================
// -Gerade/Strecke/Kreis/Ellipse im Raum


String epsen(int f)
// erzeugt PostScript-Beschreibung:
// 1: echte Farben, sonst Schwarz/Weiss
{
	String ps= "", ks= "";
	// Same visibility test as zeichnen.
	if( def&&exi&&(Geopro.mitBleistift||farbe>0)&&farbe%100!=Geopro.ausFarbe&&farbe/100!=Geopro.ausFarbe )
	{
	String rs= "", fs= "";
	// f = 1 takes colour values from Eps.farbe3; otherwise grey values, with the fill toned by
	// voll for voll 2 to 7.
	if( f==1 )                                        // echte Farbe
	{
		rs= Eps.farbe3( farbe%100 )+" ";
		fs= Eps.farbe3( farbe/100 )+" ";
	}
	else                                                 // Schwarz/Weiss oder kein Licht
	{
		rs= Eps.farbe2( farbe%100 )+" ";
		if( voll>1&&voll<8 )
			fs= Eps.farbe2( farbe/100, voll )+" ";
		else
			fs= Eps.farbe2( farbe/100 )+" ";
	}
	// ort is mirrored in place; zeichnen recomputes it on the next draw, so epsen relies on a draw
	// just before.
	ort.y= Geopro.hoehe-ort.y;
	if( art<4 )                                // Strecke im Raum
	{
		rs= rs+Eps.dicke( dicke )+" "+Eps.strich( strich, dicke )+" ";
		// anfang and ende are the clipped screen points from the last zeichnen call.
		Vektor2D p= new Vektor2D( anfang.x, anfang.y ); p.y= Geopro.hoehe-p.y;
		Vektor2D q= new Vektor2D( ende.x,   ende.y  );  q.y= Geopro.hoehe-q.y;
		if( art==2 )                                           // Vektor (geschnittene Gerade)
			switch( strich/10 )
			{
				case 0: // Linie
					ps= rs+Skalar.runde(p.x,Eps.stellen)+" "+Skalar.runde(p.y,Eps.stellen)+" "+
								 Skalar.runde(q.x,Eps.stellen)+" "+Skalar.runde(q.y,Eps.stellen)+" LINIE ";
					ps= rs+Skalar.runde(p.x,Eps.stellen)+" "+Skalar.runde(p.y,Eps.stellen)+" "+
								 Skalar.runde(q.x,Eps.stellen)+" "+Skalar.runde(q.y,Eps.stellen)+" LINIE ";
					break;
				case 1: // Pfeil
				case 2: // doppelter Pfeil
					ps= rs+epsPfeil( p, q, dicke, strich );
					break;
				case 3: // moderne Enden
					ps= rs+epsEnde( p, q, dicke );
					break;
				case 4: // eckige Enden
					ps= rs+epsEcke( p, q, dicke );
					break;
			}
		else
		{
			// Plain lines use dash style 1 for values above 4, e.g. strich 23 becomes 1.
			int epsStrich= strich;
			if( epsStrich>4 ) epsStrich= 1;
			rs= rs+Eps.strich( epsStrich, dicke )+" ";
			ps= rs+Skalar.runde(p.x,Eps.stellen)+" "+Skalar.runde(p.y,Eps.stellen)+" "+
					Skalar.runde(q.x,Eps.stellen)+" "+Skalar.runde(q.y,Eps.stellen)+" LINIE ";
		}
		//---Name
		if( mitName )
		{
			if( art==2 )                                        // Vektoren
			{
				if( name.charAt(0)=='>' )
					ps= ps+" "+Eps.epsVektor( name.substring(1), ort.x,ort.y, pfeilLaenge,pfeilHoehe );
				else if( name.charAt(0)=='-' )
					ps= ps+" "+Eps.epsStrich( name.substring(1), ort.x,ort.y, pfeilLaenge,pfeilHoehe );
			}
			else                                               // normale Strecken
				ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
		}
		ps= ps+" %---Linie";
	}
	else         //---Kreis / Ellipse / Bogen
	{
		String ss= "";
		Vektor2D m= Bildtafel.rRiss( 0, tripel );        m.y= Geopro.hoehe-m.y;
		double G= 180/Math.PI;
		double rX= Bildtafel.xFaktor*radius, rY= Bildtafel.yFaktor*radius;
		if( art==4 )                                           // Kreis
		{
			ss= Eps.dicke( dicke )+" "+Eps.strich( strich, dicke )+" ";
			if( Geopro.dimension==2 ) // Standard 2-dimensional im Rechner
			{
				// ks is "x y rx ry angle"; filled circles with voll above 7 are clipped and
				// hatched with pattern voll−7, others filled with ELLIPSEvoll, before the outline.
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
						Skalar.runde(rX,Eps.stellen)+" "+Skalar.runde(rY,Eps.stellen)+" 0 ";
				if( voll>0&&farbe/100 >0 )
					if( voll>7 )                                         // farbige Fuellung mit clip
						ps= "gsave "+ks+"ELLIPSEclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
					else                                                  // Vollfuellung/Schraffur ohne clip
						ps= fs+ks+"ELLIPSEvoll ";
				if( farbe%100 >0||Geopro.mitBleistift )
					ps= ps+rs+ss+ks+"ELLIPSE ";
				if( mitName )
					ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
			}
			else if( Geopro.projektionsArt>2 )    // mit Vektorrechnung im Raum dargestellte projektive Ellipsen
			{
					int nr= 4;
					Vektor2D P= Bildtafel.rRiss( nr,(Vektor3D)orte.elementAt(0) );	 P.y= Geopro.hoehe-P.y;
					// Path from the points kreis3D stored in orte, reprojected with view 4, with a
					// line break every 5 points.
					ks= Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" MTO"+Geopro.cr;
					for( int i=1; i<=anzahl; i++ )
					{
						P= Bildtafel.rRiss( nr,(Vektor3D)orte.elementAt(i) );	P.y= Geopro.hoehe-P.y;
						ks= ks+Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" LTO ";
						if( (i%5)==0 ) ks= ks+Geopro.cr;
					}
					if( voll>0&&farbe/100 >0 ) ps= fs+ks+"fill"+Geopro.cr;
					if( farbe%100 >0||Geopro.mitBleistift ) ps= ps+rs+ss+ks+"stroke";
			}
			else                  // wieder +mit Vektorrechnung im Raum dargestellte projektive Ellipsen
			{
				// Ellipse from the axes and rotation kreis3D stored, with the angle in degrees and
				// its sign reversed for the upward y axis.
				m= Bildtafel.rRiss( 4,tripel );  m.y= Geopro.hoehe-m.y;
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
					Skalar.runde(aAchse,Eps.stellen)+" "+Skalar.runde(bAchse,Eps.stellen)+" "+
					Skalar.runde(-G*dWinkel,Eps.stellen)+" ";
				if( voll>0&&farbe/100 >0 )
					ps= fs+ks+"ELLIPSEvoll ";             // Vollfuellung/Schraffur ohne clip
				if( farbe%100 >0||Geopro.mitBleistift )
					ps= ps+rs+ss+ks+"ELLIPSE ";
				if( mitName )
					ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
			}
		}
		else                                                  // echter Bogen/Sektor/Segment
		{
			ss= Eps.dicke( dicke )+" "+Eps.strich( strich, dicke )+" ";
			if( Geopro.dimension==2 ) // Standard 2-dimensional im Rechner
			{
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
					Skalar.runde(rX,Eps.stellen)+" "+Skalar.runde(rY,Eps.stellen)+" "+
					Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen)+" 0 ";
				if( voll>0&&farbe/100 >0 )
				{
					// Positive sweeps use the plain macros and other sweeps the variants ending in
					// 1; art 6 fills as a sector, art 5 as a segment.
					if( wink>0 )
						if( art==6 )
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEKTORclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEKTOR ";
						else
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEGMENTclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEGMENT ";
					else
						if( art==6 )
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEKTOR1clip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEKTOR1 ";
						else
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEGMENT1clip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEGMENT1 ";
				}
				if( farbe%100 >0||Geopro.mitBleistift )
				{
					if( wink>0 )
						ps= ps+rs+ss+ks+"ELLBOGEN ";
					else
						ps= ps+rs+ss+ks+"ELLBOGEN1 ";
					switch( strich/10 )
					{
						case 0: // Linie
							break;
						case 1: // Pfeil
						case 2: // doppelter Pfeil
							// End decorations of arcs are written in solid style.
							rs= rs+"voll ";
							ps= ps+rs+epsBogenpfeil( dicke,strich );
							break;
						case 3: // moderne Enden
							rs= rs+"voll ";
							ps= ps+rs+epsBogenende( dicke );
							break;
						case 4: // eckige Enden
							rs= rs+"voll ";
							ps= ps+rs+epsBogenecke( dicke );
							break;
					}
				}
			}
			else
			if( Geopro.projektionsArt>Geopro.projektionsNiveau ) // nur dreidimensional in Rechner und Programm berechnete Kurven
			{}
			else                                                 // mit Vektorrechnung im Raum dargestellte projektive Kurven
			{
				// 3D arcs use the ellipse data and Arc2D degrees stored by bogen3D.
				m= Bildtafel.rRiss( 4,tripel );
				m.y= Geopro.hoehe-m.y;
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
					Skalar.runde(aAchse,Eps.stellen)+" "+Skalar.runde(bAchse,Eps.stellen)+" "+
					Skalar.runde(aWinkel,Eps.stellen)+" "+Skalar.runde(bWinkel,Eps.stellen)+" "+
					Skalar.runde(-G*dWinkel,Eps.stellen)+" ";
				if( voll>0&&farbe/100 >0 )
				{
					if( art==6 )                     // Sektor
						ps= ks+"ELLSEKTOR ";              // Vollfuellung wie Schraffur ohne clip
					else
						ps= ks+"ELLSEGMENT ";              // Vollfuellung wie Schraffur ohne clip
				}
				if( farbe%100 >0||Geopro.mitBleistift )
					ps= ps+rs+ss+ks+"ELLBOGEN ";
			}
			if( mitName&&Geopro.projektionsArt<=Geopro.projektionsNiveau )
				ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
		}
		ps= ps+" %---Kreis";
	}
	ps= ps+Geopro.cr;
	}
	return( ps );                                         // EPS-Kurve hinzufuegen
}


String tricksen( int f )
// erzeugt PSTricks-PostScript ohne Dimension fuer Latex-Export
{
	String ps= "";
	// Visibility here compares the whole colour number farbe with Geopro.ausFarbe.
	if( def&&exi&&(Geopro.mitBleistift||farbe>0)&&farbe!=Geopro.ausFarbe )
	{
	// Macro by art and fill: circles and arcs take a filled variant when farbe/100 is non-zero,
	// vectors pick by strich/10.
	switch( art )
	{
		case 0: // Gerade
		case 1: // Halbgerade
		case 3: // Strecke
			ps= "\\strecke";
			break;
		case 2: // Vektor
			switch( strich/10 )
			{
				case 0: ps= "\\strecke"; break;              // Linie 
				case 1: ps= "\\pfeil"; break;                // Pfeil
				case 2: ps= "\\doppelpfeil"; break;          // doppelter Pfeil
				case 3: ps= "\\doppelende"; break;           // moderne Enden
			}
			break;
		case 4: // Kreis
			if( farbe/100 == 0 ) ps= "\\kreis";              // Kreis
			else ps= "\\kreisvoll";                          // Kreisscheibe
			break;
		case 5: // Bogen
			if( farbe/100 == 0 ) ps= "\\bogen";              // Bogen
			else ps= "\\sektor";                             // Sektor
			break;
		case 6: // Kreisbogen
			if( farbe/100 == 0 ) ps= "\\bogen";              // Bogen
			else ps= "\\segment";                            // Segment
			break;
	}
	if( mitName )
		ps= ps+"{"+Pstricks.name( name )+"}";
	else
		ps= ps+"{}";
	// Label position is the anchor punkt from schriftOrt plus the pixel offset sch converted with
	// Geopro.cm, with y reversed.
	ps= ps+"{("+Skalar.runde(punkt.x+(sch.x+2)/Geopro.cm,2)+","+Skalar.runde(punkt.y-(sch.y-7)/Geopro.cm,2)+")}";
	Vektor3D richt= Vektor3D.eins( richtung );
	double t= 100;
	switch( art )
	{
		case 0: // Gerade
		case 3: // Strecke
			// Lines are written as a segment from −100 to +100 units along the unit direction,
			// with punkte[1] and punkte[2] used as scratch.
			punkte[1]= Vektor3D.und( tripel,Vektor3D.mal(-t,richt) );
			punkte[2]= Vektor3D.und( tripel,Vektor3D.mal( t,richt) );
			ps= ps+"{("+Skalar.runde(punkte[1].x,2)+","+
			Skalar.runde(punkte[1].y,2)+")("+Skalar.runde(punkte[2].x,2)+","+
			Skalar.runde(punkte[2].y,2)+")}";
			break;
		case 1: // Halbgerade
			punkte[2]= Vektor3D.und( tripel,Vektor3D.mal( t,richt) );
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")("+
			Skalar.runde(punkte[2].x,2)+","+Skalar.runde(punkte[2].y,2)+")}";
			break;
		case 2: // Vektor
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")("+
			Skalar.runde(punkte[0].x,2)+","+Skalar.runde(punkte[0].y,2)+")}";
			break;
		case 4: // Kreis
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")}{"+
			Skalar.runde(radius,2) +"}";
			break;
		case 5: // Bogen
		case 6: // Kreisbogen
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")}{"+
			Skalar.runde(radius,2) +"}{"+Skalar.runde(180/Math.PI*von,2)+"}{"+
			Skalar.runde(180/Math.PI*bis,2)+"}";
			break;
	}

	// Arguments follow in order: stroke colour, fill colour for filled round elements, width, a
	// length when strich has an end style, then the dash style.
	ps= ps+"{"+Pstricks.farbe( Geopro.rgb, farbe%100 )+"}";
	if( art>=4&&farbe/100 > 0 )// Kreis-Fuellfarbe
		ps= ps+"{"+Pstricks.farbe( Geopro.rgb, farbe/100 )+"}";
	ps= ps+"{"+Pstricks.dicke( dicke )+"}";
	if( strich/10 > 0 )
		ps= ps+"{"+Pstricks.laenge( dicke,strich )+"}";
	// The macros of filled arcs draw solid lines and take no style argument.
	if( art<5||farbe/100==0 )
		ps= ps+"{"+Pstricks.strich( strich,dicke )+"}";
	ps= ps+" %---Linie"+Geopro.cr;
	}
	return( ps );                                            // Kurve hinzufuegen
}
}
