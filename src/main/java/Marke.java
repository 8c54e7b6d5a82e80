/*
 * Builds and draws annotation marks for a geometry construction: plain and conditional text,
 * horizontal and vertical ticks, single and double arrows, angle arcs and parallel signs, each
 * tied by index to entries of Geopro.punkt or Geopro.gerade. Each constructor stores the type code
 * and indices, then calls a neueWerte variant to derive the anchor points scheitel, tripel and
 * endpkt and the exi flag, and finally records a construction step through bericht and
 * konstruktionsSchritt. zeichnen projects those anchors and paints them on a Graphics2D, and on
 * the way stores the text position and size in ort, breit, hoch and pfeilLaenge. epsen writes
 * PostScript commands from those stored fields, so it reflects the most recent zeichnen call.
 * Static fields hold drag and capture state that all marks share.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.StringTokenizer;

class Marke {
/**
 * konstruktionsSchritt records a step only while markenZahl < max-1, so at most 999 marks are
 * counted per construction.
 */
static int max = 1000;
/**
 * neueWerte sets def to false whenever farbe is negative; exi then says whether the referenced
 * points or line exist and give a usable position.
 */
boolean def = true;    // Werte sind definiert
boolean exi = true;    // Marke existiert

/**
 * Type code: 800 text, 801 conditional text, 802 horizontal tick, 803 vertical tick, 804 arrow,
 * 805 double arrow, 806 angle mark, 807 parallel sign; bericht also names 808.
 */
int typ;
/**
 * Drawing anchor: the point for text and ticks, the arrow start, the vertex of an angle, or the
 * spot on the line where a parallel sign sits.
 */
Vektor3D scheitel;
/**
 * Set only for arrow types 804 and 805, as the second point.
 */
Vektor3D endpkt;
/**
 * Point the text is tied to: the point itself, the arrow midpoint, a point on the angle bisector,
 * or the base point of the line for 807.
 */
Vektor3D tripel;
/**
 * For parallel signs, st is the parameter actually used; s is the fraction of a segment (0 to 1)
 * and t the distance along a unit direction.
 */
double st;             // Parameterwerte
double s;
double t;

/**
 * Indices into Geopro.punkt; for type 807, her1 indexes Geopro.gerade instead.
 */
int her1;
int her2;
int her3;

String text = "";      // Markierungstext
String textAus = "";   // ausgewählter Markierungstext
/**
 * Filled from the second and third comma-separated parts of text for type 801.
 */
String text1 = "";     // Text bei erfüllter Bedingung
String text2 = "";     // Text bei nicht erfüllter Bedingung

/**
 * Encoded in digits: schrift % 10 == 0 selects the upright font, otherwise italic; schrift / 10 ==
 * 1 is the flag passed to the text background routines.
 */
int schrift = 0;       // Schriftattribute: 0:normal; 1:kursiv; 0:oben; 1:verdeckt

static double aktRad = 0.75; // % Ausnahme Winkelmarke und Parallelenzeichen

double rad = 0.75;    // % Radius der Winkelmarke
/**
 * For angle marks, von and bis are in radians after neueWerte, with wink = bis - von.
 */
double von = 0;       // Start- und Endwinkel
double bis = 0;
double wink = 0;

/**
 * farbe % 100 picks the stroke colour and farbe / 100 the fill colour, so 305 means stroke 5 and
 * fill 3; a negative value makes the mark undefined.
 */
int farbe;
int dicke;
/**
 * A value above 0 enables filling; it also goes to Attribute.transparenz to get the alpha.
 */
int voll;

/**
 * Static: shared by all marks rather than kept per instance.
 */
static int nummer = -1;    // aktuelle Marken-Nummer

static int markiert = -1;  // Markennummer beim Ziehen
static int schriftfang = -1; // Schrift beim Verschieben gefangen
static int fangzahl = 0;  // Anzahl der gefangenen Marken
/**
 * Five entries, one per layer, matching the five-element layer arrays.
 */
static int[] fangliste = new int[5];  // summarische Liste der Layer gefangener Marken
// untere Schichten nur, wenn oberste nicht markiert!

static boolean mitBild = false; // Bild als Einhüllende
static int bildX = 0; // Bild-Ecke X;
static int bildY = 0; // Bild-Ecke Y


/**
 * One 0/1 flag for each of the five layers; maxLayer reads it against Geopro.aktivLayer.
 */
int[] layer = {1,0,0,0,0}; // nur oberste Ebene noch ungefangen!

boolean gefangen = false;  // Hilfsmerker fangen-Befehl (also temporär)
int art = -1;        // Parallelenzeichen: Geradenart (0: Gerade; 1: Strahl; 2: Strecke)
                     // Winkelmarke: Winkel-Art (6: rechter Winkel; 7: mit Strichli)

boolean mitText = false; // mit sichtbarem Text
/**
 * Set by zeichnen from the text position, and read later for hit-testing and by epsen.
 */
double links;            // x des Textes
double oben;             // y des Textes
double breit;            // Breite des Textes
double hoch;             // Höhe des Textes
/**
 * Width and height of the arrow drawn over the text, stored by vektor for Eps.epsVektor.
 */
double pfeilLaenge;      // Pfeillänge 
double pfeilHoehe;       // Pfeilhöhe
/**
 * Screen position of the text, computed in zeichnen; epsen flips its y in place.
 */
Vektor2D ort = new Vektor2D(0,0); // Textort
/**
 * Text offset in pixels, multiplied by Geopro.zoom when the text is placed.
 */
Vektor2D sch = new Vektor2D(0,0); // Schrift-Schieben
/**
 * zeichnen rotates the text by -phi around ort.
 */
double phi = 0; // Schriftwinkel im rad-Maß

// Konstruktoren ---------------------------------------------------------

Marke() {
 // Placeholder mark: not existing, with layers copied from the current Geopro.aktLayer.
 exi = false;
 textAus = "";
 scheitel = new Vektor3D(0,0,0);
 farbe = 0;
 for (int i=0; i<5; i++) layer[i] = Geopro.aktLayer[i]; 
}

// Marke aus externer Datei
Marke(int t, String s, int p1,
      int f, int d,  int[] l,
  int sx, int sy) { 
 // sx, sy: Schiebwerte für Text
 // t: 802(hor. Strich); 803(vert. Strich)
 typ = t;
 // The reference fields must be set before bericht runs, because bericht builds its description
 // from her1 and schrift.
 text = s;
 her1 = p1;
 // The raw colour goes through Attribute.defTest before it is stored.
 farbe = Attribute.defTest(f);
 dicke = d;
 // Copied element by element, so l needs at least five entries.
 for (int i=0; i<5; i++) layer[i] = l[i]; 
 sch.x = sx; sch.y = sy;
 // Computes anchors and exi before the step is recorded.
 neueWerte();
 konstruktionsSchritt(bericht(t,s), typ);}

// Marke aus externer Datei
Marke(int t, String s,
      int p1, int p2,
           int f, int d, int v,  int[] l,
      int sx, int sy) { 
 // sx, sy: Schiebwerte für Text
 // t: 800(Text), 801(bedingter Text); 804(Pfeil); 805(Doppelpfeil); 807(Par.)
 typ = t;
 text = s;
 // For text and tick types (803 and below) the second int is the font style; for arrows it is the
 // second point index.
 if (t <= 803) { her1 = p1; schrift = p2;}
 else {her1 = p1; her2 = p2;}
 farbe = Attribute.defTest(f);
 dicke = d;
 voll =  v;
 for (int i=0; i<5; i++) layer[i] = l[i]; 
 sch.x = sx; sch.y = sy;
 phi = 0;
 neueWerte();
 konstruktionsSchritt(bericht(t,s), typ);}

// Marke aus externer Datei mit Winkel
Marke(int t, String s, int p1, int p2,     
           int f, int d, int v,  int[] l,
      int sx, int sy, double ph) { // Winkel in Grad
 // ph: Schriftwinkel
 typ = t;
 text = s;
 if (t <= 803) { her1 = p1; schrift = p2;}
 else {her1 = p1; her2 = p2;}
 farbe = Attribute.defTest(f);
 dicke = d;
 voll =  v;
 for (int i=0; i<5; i++) layer[i] = l[i]; 
 sch.x = sx; sch.y = sy;
 // Converts the given angle from degrees to radians.
 phi = 0.017453292519943295 * ph; // Winkel in rad
 neueWerte();
 konstruktionsSchritt(bericht(t,s), typ);}

// Marke aus externer Datei
Marke(int t, String s,
      int p1, int p2, int p3,  
           double r, int w, int f, int d, int v,  // t: Marken-Typ
          int[] l,
      int sx, int sy) {
 // sx, sy: Schiebwerte für Text
 // r: Radius
 // w: Winkel-Art
 typ = t;
 text = s;
 // Start point, vertex and end point, in the order neueWerte uses for type 806.
 her1 = p1; her2 = p2; her3 = p3;
 rad =  r;
 art =  w; // Winkel-Art
    farbe = Attribute.defTest(f);
    dicke = d;
    voll =  v;
 for (int i=0; i<5; i++) layer[i] = l[i]; 
 sch.x = sx; sch.y = sy;
 neueWerte();
 konstruktionsSchritt(bericht(t,s), typ);}

// Marke aus externer Datei
Marke(int t, String s,
            int g1, double x, double y,     // Geraden-Nummer, x, y
                    int s1, int f, int d, int v,  // t = 807
  int[] l,
      int sx, int sy) { 
 // sx, sy: Schiebwerte für Text
 // t: 807(Parallelenzeichen)
 typ = t;
 text = s;
 // Here her1 is a line index into Geopro.gerade, not a point index.
 her1 = g1; schrift = s1;
 farbe = Attribute.defTest(f);
 dicke =  d;
 voll =  v;
 for (int i=0; i<5; i++) layer[i] = l[i]; 
 sch.x = sx; sch.y = sy;
 // The given point is projected onto the line to obtain st, s and t.
 neueWerte(x,y);
 konstruktionsSchritt(bericht(t,s), typ);}

// Marke aus externer Datei
Marke(int t, String s,
           int g1, double st,     // Geraden-Nummer, Strecken-Gleitpunkt
                   int s1, int f, int d, int v,  // Schrift, Farbe, Dicke
   int[] l,
       int sx, int sy) { 
 // sx, sy: Schiebwerte für Text
 // t: 807(Parallelenzeichen)
 typ = t;
 text = s;
 her1 = g1; schrift = s1;
 farbe = Attribute.defTest(f);
 dicke = d;
 voll =  v;
 for (int i=0; i<5; i++) layer[i] = l[i]; 
 sch.x = sx; sch.y = sy;
 // The value is taken directly as the parameter on the line.
 neueWerte(st);
 konstruktionsSchritt(bericht(t,s), typ);}


// Marke bearbeiten --------------------------------------------------------------

void neueWerte() { // Marke aktualisieren
 // exi starts false, so any referenced object that is missing leaves the mark hidden.
 exi = false;
 if (farbe < 0) def = false;
 if (def) {
  switch (typ) {
   case 800: case 802: case 803: {
    // Types 800, 802 and 803 hang on a single point; scheitel and tripel both become that point.
    if (Geopro.punkt[her1].exi) {
     textAus = text;
     scheitel = Geopro.punkt[her1].tripel;  
     tripel = Geopro.punkt[her1].tripel;  
     exi = true;} 
   } break;
   case 801: { // bedingter Text  
    if (Geopro.punkt[her1].exi) {
     // Expects "condition,text1,text2": the condition is parsed and evaluated by Funktion and
     // rounded; 1 shows text1 and 0 shows text2.
     StringTokenizer st = new StringTokenizer(text,",");
          if (st.countTokens() == 3) {
            String s = st.nextToken();
            int res = -1;
            Funktion f = new Funktion(s);
            f.psfix = f.umwandeln();
       if (Funktion.korrekt == 0) {
      f.ausrechnen(f.psfix, 0);
      double r = f.rResultat;
     if (Funktion.korrekt == 0) res = Skalar.runde(r);
     }
     // Any parse or evaluation failure keeps res at -1, so exi stays false; a positive result
     // other than 1 leaves textAus unchanged but still sets exi.
     if (res >= 0) {
         text1 = st.nextToken();
         text2 = st.nextToken(); 
               if (res == 0) textAus = text2;
               else if (res == 1) textAus = text1; 
               scheitel = Geopro.punkt[her1].tripel;
               tripel = Geopro.punkt[her1].tripel;
         exi = true;
       }
         }
         else { // nur ein Text wird ausgegeben
           // Without exactly three comma-separated parts, the whole text is shown unconditionally.
           textAus = text;
     scheitel = Geopro.punkt[her1].tripel;
     tripel = Geopro.punkt[her1].tripel;   
     exi = true;
   } }
   } break;
   case 804: case 805: { // Pfeil, Doppelpfeil
    if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
     textAus = text;
     scheitel = Geopro.punkt[her1].tripel;
     // The text is tied to the midpoint of the two arrow points.
     tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel)); // Mittelpunkt
     endpkt = Geopro.punkt[her2].tripel; 
     Vektor3D u = Vektor3D.weg(endpkt, scheitel);  // Richtung als Länge, weil angetragen wird
     // Requiring distinct points keeps the normalisation in pfeil from dividing by a zero length.
     if (!Vektor3D.nullv(u)) exi = true;} // Punkte nicht gleich
   } break;
   case 806: {
    if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
     textAus = text;
     Vektor3D p = Geopro.punkt[her1].tripel; // Startpunkt
     Vektor3D m = Geopro.punkt[her2].tripel; // Bogenmitte
     Vektor3D q = Geopro.punkt[her3].tripel; // Endpunkt
     // u and v are the two legs seen from vertex m; both must be nonzero before they can be
     // normalised.
     Vektor3D u = Vektor3D.weg(p, m);
     Vektor3D v = Vektor3D.weg(q, m); 
     if (!Vektor3D.nullv(u) && !Vektor3D.nullv(v)) { // Nullstellen abgefangen
      scheitel = m;
      // Places the text anchor half a radius out along the unit bisector: with legs along x and y
      // and rad 0.75, it is m + 0.375·(0.707, 0.707).
      tripel = Vektor3D.und(scheitel, Vektor3D.mal(0.5*rad, Vektor3D.eins(Vektor3D.und(Vektor3D.eins(u), Vektor3D.eins(v))))); // Markierungspunkt 
      von = Skalar.startWinkel(p.x-m.x,m.y-p.y);  // von Winkel, gespiegelt an der y-Achse
      bis = Skalar.startWinkel(q.x-m.x,m.y-q.y);  // bis Winkel
      // Makes bis no smaller than von, so wink = bis - von is not negative.
      if (bis < von) bis += 2*Math.PI;
      wink = bis - von;
      exi = true;
      // Kinds 0–2, 6 and 7 always mark the smaller angle. With von=0.5 and bis=5.5, wink=5.0 > π
      // becomes -1.283; the ends then swap, giving von=5.5, wink=1.283 and bis=6.783.
      if (art <= 2 || art == 6 || art == 7) { 
       if (wink > Math.PI) wink = wink - 2*Math.PI; 
       // Minuswinkel ergibt sich, wenn ursprünglicher Startpunkt außerhalb des bestimmenden Winkels liegt
       double bis1 = bis;
       if (wink < 0) {bis = von; von = bis1; wink = -wink;}
       bis = von + wink;}
      else if (art >= 3 && art <= 5) {
       if (bis < von) bis += 2*Math.PI;
       // nur positive Winkel
       wink = bis - von;}
 exi = true;
     }
    }
   } break; // Winkel
   // The line kind is copied from the line: 0 line, 1 ray, 2 segment; kinds above 3 give no
   // position.
   case 807: { // Parallelenzeichen
    if (Geopro.gerade[her1].exi) {
     textAus = text;
     double st = 0;
     double l = 0;
     art = Geopro.gerade[her1].art;
     Vektor3D a = Geopro.gerade[her1].tripel;
     Vektor3D u = Geopro.gerade[her1].richtung;
     Vektor3D b = Geopro.gerade[her1].punkte[0]; // Streckenanfang
     if (art <= 3) { // bis auf Kreis alle
      // l is the distance between the line's stored point and its first defining point.
      if (art <= 2) l = Vektor3D.norm(Vektor3D.weg(b, a));
      if (art == 2) { // Strecke
       // In lokal mode any stored s is accepted; otherwise the sign exists only while s lies in
       // [0,1], and t is recomputed as s·l.
       if (Konstruktion.lokal) {st = this.s; exi = true;} // Strecke
       else {st = this.s; t = this.s*l; // Festhalten!
             if (st >= 0 && st <= 1) exi = true;}
       }
      else {
       // Directions other than a segment's are normalised, so t is a distance rather than a
       // fraction.
       u = Vektor3D.eins(u);
       if (art == 1) { // Strahl    
        if (Konstruktion.lokal) {st = this.t; exi = true;} // Parameter existiert
        else {st = t; if (st >= 0) exi = true;}
        }
       else {st = this.t; exi = true;} // Gerade
       };  
      // scheitel = base point + st·direction; for a segment the raw direction makes st a fraction
      // of its length.
      if (exi) { // nun erst kommt der Test!
       scheitel = Vektor3D.und(Geopro.gerade[her1].tripel, Vektor3D.mal(st, u));
 tripel = Geopro.gerade[her1].tripel;
      } 
    } }
   } break; 
  } }
}  
  
/**
 * Projects (x,y) onto the line: st = (v·u)/(u·u). With v=(1,3,0) and u=(4,0,0), st = 4/16 = 0.25,
 * a quarter along a segment.
 */
void neueWerte(double x, double y) { // x, y: Schaumausgang! 
 def = true;
 exi = false;
 if (farbe < 0) def = false; 
 if (def) { 
  switch (typ) {
  case 807: { // Parallelenzeichen
   if (Geopro.gerade[her1].exi) {
    textAus = text;
    // The test uses art as it stood before this call; it is refreshed from the line on the next
    // line.
    if (art <= 3) { // bis auf Kreis alle
     art = Geopro.gerade[her1].art;
     Vektor3D a = Geopro.gerade[her1].tripel;
     Vektor3D p = new Vektor3D(x,y,0); 
     Vektor3D v = Vektor3D.weg(p, a); // Berührungspunkt(Schaumausgang)
     Vektor3D u = Geopro.gerade[her1].richtung;
     if (art != 2) u = Vektor3D.eins(u);
     st = Vektor3D.skap(v, u)/Vektor3D.skap(u, u); // Festpunktskala
     if (art <= 2) { // (dynamisch) Strecke
      Vektor3D b = Geopro.gerade[her1].tripel; // Streckenanfang
      double l = Vektor3D.norm(Vektor3D.weg(b, a));
      if (art == 2) { // Strecke
       // For a segment, t is the length from the start; s is then clamped to [0,1].
       s = st; t = s*l; // Länge bezogen auf Startpunkt
       if (s < 0) s = 0; else if (s > 1) s = 1;
       }
      else if (art == 1) { // Strahl    
       // For a ray, t is clamped to 0 or more so the sign stays on the ray, and s = t/l.
       t = st; if (t < 0) t = 0; s = t/l; } // Strahlen vom Startpunkt
   else {t = st; s = t/l;} // Gerade
      }
     else t = st;
     exi = true;
     scheitel = Vektor3D.und(a, Vektor3D.mal(st, u));
     tripel = Geopro.gerade[her1].tripel;
    }
   }
  } break; 
  }
 }
}  

/**
 * The single value means the radius for angle marks and the line parameter for parallel signs.
 */
void neueWerte(double r) { // r: Schaumausgang!
 if (typ == 806) rad = r; // Winkelmarke      
 else if (typ == 807) {
  if (Geopro.gerade[her1].exi) {
   // Schaum-Wert aus Attributmenü gemeint!
   textAus = text;   
   // st, s and t all start from r, so every line kind gets a starting value.
   st = r; // Setzen, damit alle immer Startwert erhalten 
   s = r; // Längenparameter relativ, entweder Start- oder Mittelpunkt
   t = r;
   art = Geopro.gerade[her1].art;
   Vektor3D a = Geopro.gerade[her1].tripel;
   Vektor3D v = Geopro.gerade[her1].richtung;
   if (art <= 3) { // bis auf Kreis alle, da nicht markierbar
    if (art == 2) { // Strecke
     // For a segment, r is clamped to [0,1] and used with the raw direction, so 0.5 puts the sign
     // at the segment's middle.
     if (s < 0) s = 0; else if (s > 1) s = 1; // Festpunkt auf der Strecke 
     st = s;
     scheitel = Vektor3D.und(a, Vektor3D.mal(s, v));
     tripel = Geopro.gerade[her1].tripel;
     exi = true;
    }
    else { // art = 0, 1 oder 3
     // For other kinds the direction is normalised, so t is a distance from the base point.
     v = Vektor3D.eins(v); // Richtung genormt
     scheitel = Vektor3D.und(a, Vektor3D.mal(t, v));
     tripel = Geopro.gerade[her1].tripel;
     exi = true;
}
     }
  } 
 } 
} 

// Marke graphisch --------------------------    

String berichtName(int a, int nr) {// a: Art des Strukturelement; nr: Nummer des Strukturelement
// Returns the object's name, or "P."+nr / "L."+nr when the name is "_"; any kind other than 1 or 2
// gives "".
String nn = "";
 switch (a) {
  case 1: {String n = Geopro.punkt[nr].name;
           if (n.equals("_")) nn = "P."+nr; else nn = n;
          } break;
  case 2: {String n = Geopro.gerade[nr].name;
           if (n.equals("_")) nn = "L."+nr; else nn = n;
  } break;
  default: break;} 
return nn;
}

String bericht(int t, String n) { // Beschreibung des Konstruktionsschritts
String w = "";
String is = " ist ";
String of = " von ";
String an = " an ";
String mit = " mit ";
String radi = " Radius";
String s = "";
// The text is quoted unless it already starts with "T.".
String nn = "\""+n+"\"";
 if (n.startsWith("T.")) nn = n;
 switch (t) {
  case 800: {
     // schrift % 10 chooses between the normal and italic wording.
     if (schrift % 10 == 0) w = "normale Textmarke"; 
     else w = "kursive Textmarke"; 
   String o1 = berichtName(1, her1); 
   s = nn+is+w+an+o1;
    } break;
  case 801: {
     if (schrift % 10 == 0) w = "normale bedingte Textmarke"; 
     else w = "kursive bedingte Textmarke"; 
   String o1 = berichtName(1, her1); 
   s = nn+is+w+an+o1;
    } break;
  case 802: {
   w = "horizontale Strichmarke"; 
   String o1 = berichtName(1, her1); 
   s = nn+is+w+an+o1;
    } break;  
  case 803: {
   w = "vertikale Strichmarke"; 
   String o1 = berichtName(1, her1); 
   s = nn+is+w+an+o1;
    } break; 
  case 804: {
   w = "Pfeil"; 
   String o1 = berichtName(1, her1); 
   String o2 = berichtName(1, her2); 
   s = nn+is+w+of+o1+" "+o2;
    } break;
  case 805: {
   w = "Doppelpfeil";
   String o1 = berichtName(1, her1); 
   String o2 = berichtName(1, her2); 
   s = nn+is+w+of+o1+" "+o2;
    } break;
  case 806: {
   w = "Winkelmarke";
   String o1 = berichtName(1, her1); 
   String o2 = berichtName(1, her2); 
   String o3 = berichtName(1, her3); 
   // The radius is written in Java's default decimal form.
   String o4 = ""+rad;
   s = nn+is+w+of+o1+" "+o2+" "+o3+mit+o4+radi;
    } break;
  case 807: {
   w = "Parallelenzeichen";
   String o1 = berichtName(2, her1); 
   s = nn+is+w+of+o1;
    } break;
  case 808: {
   w = "Bild";
   String o1 = berichtName(1, her1); 
   s = nn+is+w+an+o1;
    } break;
  } 
// Types without a case return "".
return s;
}


/**
 * Marks have no equation: the result is "" unless the mark is defined and exists, and types
 * 800/801 get the message without a label.
 */
String analytisch(int a, boolean b, // a: Punkt- Gerade-; b: Ellipsen-Berechnung
                           int nr) { // nr: Index
String txt = "";
String n = "";
if (def && exi) {
 // A text of "_" is labelled "T." followed by the mark's index.
 if (textAus.equals("_")) n = "T."+nr; // voreingestellter Name
 else n = text;
 if (typ < 802) txt = "Keine Gleichung!";
 else txt = n+": Keine Gleichung!";
 }
return txt;
}

/**
 * Appends a step of kind 8 at the construction's current position; the recorded mark number is
 * markenZahl before the increment, so it is this mark's index.
 */
void konstruktionsSchritt(String s, int t) {
int nr = Konstruktion.nummer;
if (Geopro.konstruktion[nr].markenZahl < max-1) { // sind getrennt!
    Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] = new Schritt(8, Geopro.konstruktion[nr].markenZahl, t, s); // 8: Marke
    Geopro.konstruktion[nr].stand++; 
    // ende follows stand, so the new step becomes the last one.
    Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
    Geopro.konstruktion[nr].markenZahl++;}
    else Geopro.infoLeiste.fehlerMeldung("Der Markierungs-Speicher ist voll!");
}

// Marke zeichnen -----------------------

void pfeil(Graphics2D g, Vektor2D P, Vektor2D Q) { // Pfeilspitze
 // P: veränderlicher Punkt des Scheitels
 // Q: fester Punkt des Spitzenendes
 double u = (double) 7+dicke; // [Pixel] Spitzenlänge entspricht dicke+7
 double v = Gerade.pfeilV*u;
 double Ux = P.x - Q.x; // Spitze wird gedreht
 double Uy = P.y - Q.y;  
 double U = Math.sqrt(Ux*Ux + Uy*Uy);
 Ux = Ux/U; Uy = Uy/U;
 // (Vx, Vy) is the unit direction rotated by a quarter turn and scaled to the half-width.
 double Vx = -v*Uy;
 double Vy =  v*Ux; // normale Richtung
 Ux = u*Ux; Uy = u*Uy;
 double[] eckX = new double[3];
 double[] eckY = new double[3];
 double Mx = Q.x+Ux;
 double My = Q.y+Uy;
 Vektor2D R = new Vektor2D(Mx+Vx,My+Vy);
 Vektor2D S = new Vektor2D(Mx-Vx,My-Vy);
 eckX[0] = Q.x; eckY[0] = Q.y;
 eckX[1] = R.x; eckY[1] = R.y;
 eckX[2] = S.x; eckY[2] = S.y;
 GeneralPath spitze = new GeneralPath(); 
 spitze.moveTo((float) eckX[0], (float) eckY[0]);
 spitze.lineTo((float) eckX[1], (float) eckY[1]);
 spitze.lineTo((float) eckX[2], (float) eckY[2]);
 spitze.closePath();
 g.fill(spitze);
}

/**
 * Draws a vector arrow over the text at height h above y: one horizontal stroke plus two short
 * strokes forming the head at its right end.
 */
void vektor(Graphics2D g, String s, double x, double y) { // Pfeil über Vektor
 // x, y: linker oberer Eckpunkt des Textes
double b = Text.pLaenge(g,s);  
// The measured size is kept for Eps.epsVektor in epsen.
pfeilLaenge = b;
double h = Text.pHoehe(g,s);  
pfeilHoehe = h; 
g.setStroke(new BasicStroke(0.75f));
g.draw(new Line2D.Double(x+1, y-h, x+b+1, y-h));
g.draw(new Line2D.Double(x+b-1, y-h-1.5, x+b+1, y-h));
g.draw(new Line2D.Double(x+b-1, y-h+1.5, x+b+1, y-h));
}

/**
 * A short tick along the angle bisector, running from 0.75·rad to 1.25·rad from the vertex and
 * always projected with view 0.
 */
void strichli(Graphics2D g) { // Strichli auf der Winkelmarke
Vektor3D u = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her1].tripel, scheitel));
Vektor3D v = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her3].tripel, scheitel)); // Richtungsvektoren
Vektor3D w = Vektor3D.eins(Vektor3D.und(u, v)); // Winkelhalbierende
double t = 0.75;
Vektor3D p = Vektor3D.und(scheitel, Vektor3D.mal(t*rad, w)); // Anfang des Strichlis vorzeitig enden
Vektor3D q = Vektor3D.und(scheitel, Vektor3D.mal((2-t)*rad, w)); 
Vektor2D P = Bildtafel.rRiss(0,p);
Vektor2D Q = Bildtafel.rRiss(0,q);
Line2D l = new Line2D.Double(P.x,P.y,Q.x,Q.y);
g.draw(l);
}

/**
 * Draws a 2D angle arc as an ellipse section with radii scaled by xFaktor and yFaktor. The fill
 * uses PIE and the outline OPEN; a and ww are start and extent in degrees, as Arc2D expects.
 */
void bogen(Graphics2D g, double dR, double a, double ww, int D, int V, boolean mit) {
  // dR: Radius-Vergrößerung; a, ww: Winkel in Grad; D dicke; V: voll; mit: mit Strichli extra
  // markierter Winkel wird etwas größer ausgebildet; Nullstellen-Anordnung durch Segmentierung
 Color rf; Color ff;
 if (Geopro.schwarzweiss) {rf = Geopro.farbe1[farbe%100]; ff = Geopro.farbe1[farbe/100];} // Strich/Linie, Feld
 else {rf = Geopro.farbe[farbe%100]; ff = Geopro.farbe[farbe/100];}
 Vektor2D M = Bildtafel.rRiss(0,scheitel);
         // dR is in pixels; dividing by Bildtafel.faktor turns it into model units before it is
         // added to rad.
         double rX = Bildtafel.xFaktor*(rad + dR/Bildtafel.faktor);
         double rY = Bildtafel.yFaktor*(rad + dR/Bildtafel.faktor);
 Arc2D k = new Arc2D.Double(M.x-rX,M.y-rY,2*rX,2*rY,a,ww,Arc2D.PIE);
 g.setStroke(new BasicStroke(Text.dicke(D),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
 // Filled only when V is positive and a fill colour (farbe / 100) is set; V=0 makes the outer
 // rings of multi-arc marks outlines only.
 if (V > 0 && farbe/100 > 0) { // Segmente beginnen
  float tp = 0;
  tp = Attribute.transparenz(voll);
  g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));  
  g.fill(k);}
 if (farbe%100 > 0 || Geopro.mitBleistift) {
  g.setColor(rf);
  k.setArcType(Arc2D.OPEN);
  g.draw(k);
  if (art == 7) strichli(g);
       }
}

/**
 * Draws the angle arc in 3D. When the angle's plane faces the viewer the arc stays circular;
 * otherwise an ellipse is built from projected in-plane radius vectors and rotated by w about the
 * projected vertex.
 */
void bogen3D(Graphics2D g, int nr, double dR, int D, int VV) { // nr: Zeichenebenennummer
 Color rf; Color ff;
 if (Geopro.schwarzweiss) {rf = Geopro.farbe1[farbe%100]; ff = Geopro.farbe1[farbe/100];} // Strich/Linie, Feld
 else {rf = Geopro.farbe[farbe%100]; ff = Geopro.farbe[farbe/100];}
 Vektor3D p1 = Geopro.punkt[her1].tripel;
 Vektor3D m = Geopro.punkt[her2].tripel;
 Vektor3D p2 = Geopro.punkt[her3].tripel;
 // n is the normal of the plane through both legs; a zero n means the legs are parallel.
 Vektor3D n = Vektor3D.vekp(Vektor3D.weg(p1, m), Vektor3D.weg(p2, m)); // Normalenvektor der Kreisebene
 Vektor2D M = Bildtafel.rRiss(nr,m); 
 Arc2D k = new Arc2D.Double(M.x,M.y,1,1,0,90,Arc2D.PIE);
 double w = 0;
 // von, bis and wink are overwritten as working values below and put back at the end, so the
 // radian values from neueWerte survive.
 double von0 = von; double bis0 = bis; double wink0 = wink; // gespeicherte Werte bleiben
 if (Vektor3D.nullv(Vektor3D.vekp(n, Geopro.blickrichtung))) {
  // Ebenen sind parallel
  double RR = rad + dR/Bildtafel.faktor;
  // This converts to degrees and turns by -90. The stored von, bis and wink are restored after the
  // arc is built.
  von = 57.29577951308232*von - 90;
  bis = 57.29577951308232*bis - 90;
  if (bis < von) bis += 360;
  wink = bis - von;
  if (art <= 2 || art == 6) { 
   if (wink > 180) wink = wink - 360; 
   // Minuswinkel ergibt sich, wenn ursprünglicher Startpunkt außerhalb des bestimmenden Winkels liegt
   double bis1 = bis;  
   // Reihenfolge korrigieren, natürliche Reihenfolge gefordert
   if (wink < 0) {bis = von; von = bis1; wink = -wink;}  
   bis = von + wink;}
   else if (art >= 3 && art <= 5) {
    // nur positive Winkel
    if (bis < von) bis += 360;
    wink = bis - von;}
  k = new Arc2D.Double(M.x-RR,M.y-RR,2*RR,2*RR,von,wink,Arc2D.PIE);
  // In this branch w stays 0, so the later rotations leave the arc unchanged.
  if (art == 7) strichli(g);} // Strichli
 else { // Maß mit tatsächlichen Bogenradien
  Vektor3D x = new Vektor3D(1,0,0);
  Vektor3D y = new Vektor3D(0,1,0);
  Vektor3D z = new Vektor3D(0,0,1);
  // h becomes a coordinate axis not parallel to n, so h × n is nonzero and can be normalised.
  Vektor3D h = new Vektor3D(1,1,1); // Hilfsvektor, bestimmt die Vergrößerungrichtung
  if (!Vektor3D.nullv(Vektor3D.vekp(n, x)))  h = x;
  else if (!Vektor3D.nullv(Vektor3D.vekp(n, y))) h = y;
  else if (!Vektor3D.nullv(Vektor3D.vekp(n, z))) h = z;
  // u and v are perpendicular vectors in the angle's plane, each as long as the enlarged radius.
  Vektor3D u = Vektor3D.mal(rad + dR/Bildtafel.faktor, Vektor3D.eins(Vektor3D.vekp(h, n)));
  Vektor3D p = Vektor3D.und(m, u);
  Vektor3D v = Vektor3D.mal(rad + dR/Bildtafel.faktor, Vektor3D.eins(Vektor3D.vekp(u, n)));
  Vektor3D q = Vektor3D.und(m, v);
  Vektor2D P = Bildtafel.rRiss(nr,p);
  Vektor2D Q = Bildtafel.rRiss(nr,q);
  // Skalieren auf Kreisradius
  Vektor2D V = Vektor2D.weg(Q, M);
  Vektor2D U = new Vektor2D(-V.y, V.x);
  Vektor2D QQ = Vektor2D.und(M, U); // Projektionspunkt auf der Normalen durch M
  Vektor2D Z = Vektor2D.mitte(QQ, P); // Mittelpunkt des großen Kreises
  Vektor2D R = Vektor2D.weg(Z, M); // Projektion des Bogen-Mittelpunktes
  double r = Vektor2D.norm(R);  // Projektion des Rotationsradius
  Vektor2D W = Vektor2D.mal(r, Vektor2D.eins(Vektor2D.weg(P, Z))); // Rotationsachse
  Vektor2D AA = Vektor2D.und(Z, W); // Schnitt mit der Marken-Mittelpunktsgeraden
  Vektor2D BB = Vektor2D.und(Z, Vektor2D.mal(-1.0, W)); // negative
  double a = Vektor2D.norm(Vektor2D.weg(P, BB)); // Halbachsen der Ellipse
  double b = Vektor2D.norm(Vektor2D.weg(P, AA));
  Vektor2D A = Vektor2D.und(M, Vektor2D.mal(-a, Vektor2D.eins(Vektor2D.weg(AA, M)))); // x- und y-Achsen-Schnitt
  Vektor2D B = Vektor2D.und(M, Vektor2D.mal(b, Vektor2D.eins(Vektor2D.weg(BB, M))));    // P links von M
  // Swaps the signs so that A lies to the right of B, matching the orientation of P against M.
  if (A.x < B.x) {
   A = Vektor2D.und(M, Vektor2D.mal(a, Vektor2D.eins(Vektor2D.weg(AA, M)))); // x- und y-Achsen-Schnitt
   B = Vektor2D.und(M, Vektor2D.mal(-b, Vektor2D.eins(Vektor2D.weg(BB, M))));}    // P rechts von M
  // w is the screen angle of the ellipse axis and is later used to rotate the drawing around M.
  w = Skalar.atan(A.y-M.y,A.x-M.x); // Winkel zum Kreismittelpunkt
  double aW; double bW;
  Vektor2D P1 = new Vektor2D(0,0);
  Vektor2D P2 = new Vektor2D(0,0);
  P1 = Bildtafel.rRiss(nr,p1);
  p2 = Vektor3D.und(Vektor3D.mal(rad, Vektor3D.eins(Vektor3D.weg(p2, m))), m); // Maßstabstreue!
  P2 = Bildtafel.rRiss(nr,p2);
  double dX = P1.x - M.x; // Koordinaten
  double dY = -(P1.y - M.y);
  // Leg directions are rotated by w and their first coordinate scaled by a/b, turning each
  // direction into an ellipse parameter angle in degrees.
  aW = 57.29577951308232*Skalar.atan(a/b*(Math.sin(w)*dX + Math.cos(w)*dY),Math.cos(w)*dX-Math.sin(w)*dY);       
  von = 57.29577951308232*Math.atan2(Math.sin(w)*dX + Math.cos(w)*dY,Math.cos(w)*dX-Math.sin(w)*dY);
  dX = P2.x - M.x; // Koordinaten
  dY = -(P2.y - M.y);
  bW = 57.29577951308232*Skalar.atan(a/b*(Math.sin(w)*dX + Math.cos(w)*dY),Math.cos(w)*dX-Math.sin(w)*dY);       
  bis = 57.29577951308232*Skalar.atan(Math.sin(w)*dX + Math.cos(w)*dY,Math.cos(w)*dX-Math.sin(w)*dY);
  // aW and bW replace the unscaled angles computed just before.
  von = aW; bis = bW;
  if (bis < von) bis += 360;
  wink = bis - von;
  if (art <= 2 || art == 6) { 
   if (wink > 180) wink = wink - 360; 
   double bis1 = bis;
   if (wink < 0) {bis = von; von = bis1; wink = -wink;}
   bis = von + wink;}
  else if (art >= 3 && art <= 5) {
   // nur positive Winkel
   if (bis < von) bis += 360;
   wink = bis - von;}
  k = new Arc2D.Double(M.x-a,M.y-b,2*a,2*b,von,wink,Arc2D.PIE);
         }
 // Restores the stored radian angles before drawing.
 von = von0; bis = bis0; wink = wink0;
 g.setStroke(new BasicStroke(Text.dicke(D),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
 AffineTransform t = g.getTransform();
 // Fill and outline each rotate by w around M and then restore the saved transform t, so later
 // drawing is unaffected.
 if (voll > 0 && farbe/100 > 0) { // Segmente beginnen
  float tp = 0;
  tp = Attribute.transparenz(voll);
  k.setArcType(Arc2D.PIE);
  g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
  g.rotate(w,M.x,M.y);
  g.fill(k);
  g.setTransform(t);}
 if (farbe%100 > 0 || Geopro.mitBleistift) {
  g.setColor(rf);
  k.setArcType(Arc2D.OPEN);
  g.rotate(w,M.x,M.y);
  g.draw(k);
  if (art == 7) strichli(g);
  g.setTransform(t);
  }
}

void linie(Graphics2D g, Vektor3D p, Vektor3D q) {
// Projects both model points with Bildriss.rRiss for view 0 and draws the segment between them.
Vektor2D P = Bildriss.rRiss(0,p);
Vektor2D Q = Bildriss.rRiss(0,q);
Line2D l = new Line2D.Double(P.x,P.y,Q.x,Q.y);
g.draw(l);
} 

/**
 * Tick 6·z pixels long, centred on P.
 */
void horizontalStrichZeichnen(Graphics2D g, Vektor2D P, int D, double z) { // z: zoom
g.setStroke(new BasicStroke(Text.dicke(D),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
g.draw(new Line2D.Double(P.x - z*3,P.y,P.x + z*3,P.y));
}

void vertikalStrichZeichnen(Graphics2D g, Vektor2D P, int D, double z) {
g.setStroke(new BasicStroke(Text.dicke(D),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
g.draw(new Line2D.Double(P.x, P.y - z*3,P.x, P.y + z*3));
}

/**
 * Two short strokes across the line at p ± 0.05 along its direction, each reaching 0.225 to both
 * sides along u × (0,0,1); all sizes are in model units.
 */
void parallelZeichen(Graphics2D g, Vektor3D p, int D) { // p: Schnittpunkt des Zeichens mit der Projektionsachse
 double s = 0.05; // Abweichung der Endpunkte vom Grundpunkt
 double t = 0.225;  // Breite des Zeichens
Vektor3D z = new Vektor3D(0,0,1); // zur Drehung um z
Vektor3D u = Geopro.gerade[her1].richtung;
Vektor3D v = Vektor3D.vekp(u, z);
Vektor3D p1 = Vektor3D.und(p, Vektor3D.mal(s, Vektor3D.eins(u)));
Vektor3D p2 = Vektor3D.und(p, Vektor3D.mal(-s, Vektor3D.eins(u)));
Vektor3D q11 = Vektor3D.und(p1, Vektor3D.mal(t, Vektor3D.eins(v)));
Vektor3D q12 = Vektor3D.und(p1, Vektor3D.mal(-t, Vektor3D.eins(v)));
Vektor3D q21 = Vektor3D.und(p2, Vektor3D.mal(t, Vektor3D.eins(v)));
Vektor3D q22 = Vektor3D.und(p2, Vektor3D.mal(-t, Vektor3D.eins(v)));
g.setStroke(new BasicStroke(Text.dicke(D),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
linie(g,q11,q12);
linie(g,q21,q22);
}

/**
 * Scans layers from 4 down to 0 and returns the highest one the mark belongs to that is also
 * active, or -1 if there is none.
 */
int maxLayer() { // oberste Ebene -1 oder 0-4
 int m = -1;
 boolean aktiv = false;
 int j = 5;
 while (j > 0 && !aktiv) {
  j--;
  if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) { aktiv = true; m = j;}
 }
return m; // -1: keine Ebene
}
    
void zeichnen(Graphics2D g, int nr, boolean w) { // nr: Zeichenebenen-Nummer; w: markiert (Rahmen und Schublinie)
      // Draws only defined, existing marks whose colour is visible, unless pencil mode is on, and
      // never in Geopro.ausFarbe.
      if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe) { // nicht ausblenden, abfragen!
    // Text is shown only when textAus is not empty and not the placeholder "_".
    if (textAus.length() != 0 && !textAus.equals("_")) mitText = true; else mitText = false;
  Color rf; Color ff;
  if (Geopro.schwarzweiss) {rf = Geopro.farbe1[farbe%100]; ff = Geopro.farbe1[farbe/100];}
  else {rf = Geopro.farbe[farbe%100]; ff = Geopro.farbe[farbe/100];}
  Text txt = new Text(g,textAus,0,0,schrift % 10 == 0);  
  // The measured size, plus padding, is stored for hit-testing and for epsen.
  breit = txt.breite+1;
  hoch = txt.hoch+5; // Breite und Höhe des Textes speichern
  Vektor2D P = new Vektor2D(0,0); // Punkt/Textanfang
  P = Bildtafel.rRiss(nr,scheitel);
  double z = 1; // Vergrößerung
  z = Geopro.zoom;
  Vektor2D S = Bildtafel.rRiss(nr,tripel); // angehängter Punkt
  int dd = 0; // 2: Vergrößerung der Marke
  // A marked mark is drawn 2 units thicker; ticks, angles and parallel signs turn this off while
  // schriftfang >= 0.
  if (w) dd=2;
  switch (typ) {
   case 800: case 801: { // Text und bedingter Text
    if (mitText) {
     // The text starts 3·z right of and 5·z above the point, then the zoomed drag offset sch is
     // added.
     S.x += z*3;
     S.y -= z*5;
     ort.x = S.x + z*sch.x;         // Berechnet über Scheitelpunkte, beinflusst von Schaumausgang
     ort.y = S.y + z*sch.y; // oberer, mittlerer!
     AffineTransform t = g.getTransform();
     // Drehen
     g.rotate(-phi,ort.x,ort.y);
     links = ort.x - 3;
     oben = ort.y - txt.hoehe + 1;
     // The background colour is set only when filling is on and a fill colour exists; hinter then
     // paints the background.
     if (voll > 0 && farbe/100 > 0) {
      float tp = 0;
      tp = Attribute.transparenz(voll);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
             }
     txt.hinter(g,textAus,ort.x,ort.y,farbe,schrift/10 == 1);
     g.setColor(rf);
     txt.zeichneText(g,textAus,ort.x,ort.y,schrift % 10 == 0,true);
     if (w) txt.rahmen(g,textAus,ort.x,ort.y);
     g.setTransform(t); // zurückdrehen
     if (w) txt.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
   }} break;
   case 802: { // horizontaler Markierungsstrich
    g.setColor(rf);
       if (schriftfang >= 0) dd = 0; // Ausschalten, sonst Anfasser geometrisch ungeeignet
    horizontalStrichZeichnen(g,P,dicke+dd,z);
    if (mitText) {
     // The label sits 8·z pixels right of a horizontal tick.
     S.x += z*8;     
     ort.x = S.x + z*sch.x;
     ort.y = S.y + z*sch.y;
     links = ort.x-3;
     oben = ort.y - txt.hoehe + 1;
     if (voll > 0 && farbe/100 > 0) {
      float tp = 0;
      tp = Attribute.transparenz(voll);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
             }
     txt.hinter(g,textAus,ort.x,ort.y,farbe,schrift/10 == 1);
     g.setColor(rf);
     txt.zeichneText(g,textAus,ort.x,ort.y,schrift % 10 == 0,true);
     if (w) {
      txt.rahmen(g,textAus,ort.x,ort.y);
      txt.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
     }
   }} break;
   case 803: { 
    g.setColor(rf); // vertikaler Markierungsstrich
       if (schriftfang >= 0) dd = 0;
    vertikalStrichZeichnen(g,P,dicke+dd,z);
    if (mitText) {
     // The label sits 8·z pixels above a vertical tick.
     S.y -= z*8; 
     ort.x = S.x + z*sch.x;
     ort.y = S.y + z*sch.y;
     links = ort.x-3;
     oben = ort.y - txt.hoehe + 1;
     if (voll > 0 && farbe/100 > 0) {
      float tp = 0;
      tp = Attribute.transparenz(voll);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
             }
     txt.hinter(g,textAus,ort.x,ort.y,farbe,schrift/10 == 1);
     g.setColor(rf);
     txt.zeichneText(g,textAus,ort.x,ort.y,schrift % 10 == 0,true);
     if (w) {
      txt.rahmen(g,textAus,ort.x,ort.y);
      txt.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
     }
   }} break;
   case 804: case 805: { // Pfeil, Doppelpfeil
    Vektor2D Q = Bildtafel.rRiss(nr, endpkt);
    g.setColor(rf);
    pfeil(g,P,Q);
    // The double arrow adds a second tip at P.
    if (typ == 805) pfeil(g,Q,P); // beide
    if (mitText) {
     ort.x = S.x + z*sch.x;; 
     ort.y = S.y + z*sch.y-5;; // oberer
     links = ort.x-3;
     oben = ort.y - txt.hoehe + 1;
     if (voll > 0 && farbe/100 > 0) {
      float tp = 0;
      tp = Attribute.transparenz(voll);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
             }
     txt.hinter(g,textAus,ort.x,ort.y,farbe,schrift/10 == 1);
     g.setColor(rf);
     // Only the single arrow gets the vector arrow over its text; arrow text is always drawn
     // italic.
     if (typ == 804) vektor(g,textAus,ort.x,ort.y);
     txt.zeichneText(g,textAus,ort.x,ort.y,false,true);
     if (w) {
      txt.rahmen(g,textAus,ort.x,ort.y);
      txt.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
  }}} break;
  case 806: { 
       if (schriftfang >= 0) dd = 0; // Ausschalten, sonst Anfasser geometrisch ungeeignet
    double v = 57.29577951308232*von;
    double ww = 57.29577951308232*wink;
    double rX = rad*Bildtafel.xFaktor;
    double rY = rad*Bildtafel.yFaktor;
    // A right angle of kind 6 is drawn as a square with corners P, P1, P0, P2, where P0 = P1 + P2
    // - P. With von=0, wink=π/2 and radii 30, P1=(P.x+30, P.y), P2=(P.x, P.y-30), P0=(P.x+30,
    // P.y-30).
    if (art == 6 && Skalar.klein(ww-90)) { // rechter Winkel, Vierständer // weitere Winkelausnahmen?
     Vektor2D P1 = new Vektor2D(P.x + rX*Math.cos(von),
             P.y - rY*Math.sin(von));
     Vektor2D P2 = new Vektor2D(P.x + rX*Math.cos(von+wink),
             P.y - rY*Math.sin(von+wink));
     Vektor2D P0 = new Vektor2D(P.x + rX*(Math.cos(von)+Math.cos(von+wink)),
             P.y - rY*(Math.sin(von)+Math.sin(von+wink)));
     if (farbe/100 > 0) {
      GeneralPath vier = new GeneralPath();
      vier.moveTo((float) P.x, (float) P.y);
      vier.lineTo((float) P1.x, (float) P1.y);
      vier.lineTo((float) P0.x, (float) P0.y);
      vier.lineTo((float) P2.x, (float) P2.y);
      vier.closePath();
      g.setColor(ff);
         g.fill(vier);
     }
     g.setColor(rf);
     g.setStroke(new BasicStroke(Text.dicke(dicke+dd),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
     g.draw(new Line2D.Double(P0.x,P0.y,P1.x,P1.y));
     g.draw(new Line2D.Double(P0.x,P0.y,P2.x,P2.y));
    } 
    else {
     if (Geopro.dimension == 2) {     
      // Kinds 2 and 5 get three concentric arcs and kinds 1 and 4 two; only the innermost arc is
      // filled and gets the tick.
      if (art == 2 || art == 5) bogen(g,2*(dicke+1),v,ww,dicke+dd,0,false);
      if (art == 1 || art == 2 || art == 4 || art == 5) bogen(g,dicke+1,v,ww,dicke+dd,0,false);  
      bogen(g,0,v,ww,dicke+dd,voll,art == 7);
      ort.x = S.x + z*sch.x;
      ort.y = S.y + z*sch.y;
      if (mitText) {
       links = ort.x-3;
       oben = ort.y - txt.hoehe + 1;
       g.setColor(rf);
       txt.zeichneText(g,textAus,ort.x,ort.y,!Geopro.schriftKursiv,true);  
       if (w && schriftfang >= 0) { // bei frischem Fang!
        txt.rahmen(g,textAus,ort.x,ort.y);
        txt.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
       }}
      else if (Skalar.klein(ww-90) && art != 7) {
       double r = (double) dicke/2;
       g.setColor(rf);
       g.fill(new Ellipse2D.Double(ort.x-r,ort.y-r,2*r,2*r));
     }} 
     else { // 3D
      // In 3D the same ring counts are drawn through bogen3D.
      if (art == 2 || art == 5) bogen3D(g,nr,2*(dicke+1),dicke+dd,0); // keine Examine-Anpassung
      if (art == 1 || art == 2 || art == 4 || art == 5) bogen3D(g,nr,dicke+1,dicke+dd,0); // // keine Markierung! 
      bogen3D(g,nr,0,dicke+dd,voll);
    }}
  } break;
  case 807: { // Parallelenzeichen
   g.setColor(rf);
     if (schriftfang >= 0) dd = 0;
   parallelZeichen(g,scheitel,dicke+dd);
   if (mitText) {
    // The label is placed from the sign's own position, not from the line's base point.
    S = Bildtafel.rRiss(nr,scheitel);
    S.x += z*10;;    
    ort.x = S.x  + z*sch.x;
    ort.y = S.y  + z*sch.y;
    links = ort.x-3;
    oben = ort.y - txt.hoehe + 1;
              if (voll > 0 && farbe/100 > 0) {
      float tp = 0;
      tp = Attribute.transparenz(voll);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
     }
    txt.hinter(g,textAus,ort.x,ort.y,farbe,schrift/10 == 1);
    g.setColor(rf);
    txt.zeichneText(g,textAus,ort.x,ort.y,schrift % 10 == 0,true);
    if (w && schriftfang >= 0) {
     txt.rahmen(g,textAus,ort.x,ort.y);
     txt.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
    }
   }
  } break;
 } 
}
}

// eps-Routinen ---------------------------------------------------------------------------------------

String epsPfeil(Vektor2D P, Vektor2D Q) { // String: PFEIL
 // P: veränderlicher Punkt des Scheitels
 // Q: fester Punkt des Spitzenendes
 double u = (double) 7+dicke; // Spitzenlänge entspricht dicke+7
 double v = Gerade.pfeilV*u;
 double Ux = P.x - Q.x;
 double Uy = P.y - Q.y;  
 double U = Math.sqrt(Ux*Ux + Uy*Uy);
 Ux = Ux/U; Uy = Uy/U;
 double Vx = -v*Uy;
 double Vy =  v*Ux; // normale Richtung
 Ux = u*Ux; Uy = u*Uy;
 Vektor2D R = new Vektor2D(0,0);
 Vektor2D S = new Vektor2D(0,0);
 double Mx = Q.x+Ux;
 double My = Q.y+Uy;
 R = new Vektor2D(Mx+Vx,My+Vy);
 S = new Vektor2D(Mx-Vx,My-Vy);
 return Skalar.runde(Q.x,Eps.stellen)+" "+Skalar.runde(Q.y,Eps.stellen)+" "+Skalar.runde(R.x,Eps.stellen)+" "+Skalar.runde(R.y,Eps.stellen)+" "+ 
 Skalar.runde(S.x,Eps.stellen) + " "+Skalar.runde(S.y,Eps.stellen) + " PFEIL";
}

/**
 * Same stroke geometry as the graphic parallelZeichen; y is flipped with Geopro.hoehe because
 * PostScript y grows upward.
 */
String parallelZeichen(Vektor3D p) {  // String: LINIE, LINIE
 double s = 0.05; // Abweichung der Endpunkte vom Grundpunkt
 double t = 0.225;  // Breite des Zeichens
Vektor3D z = new Vektor3D(0,0,1); // zur Drehung um z
Vektor3D u = Geopro.gerade[her1].richtung;
Vektor3D v = Vektor3D.vekp(u, z);
Vektor3D p1 = Vektor3D.und(p, Vektor3D.mal(s, Vektor3D.eins(u)));
Vektor3D p2 = Vektor3D.und(p, Vektor3D.mal(-s, Vektor3D.eins(u)));
Vektor3D q11 = Vektor3D.und(p1, Vektor3D.mal(t, Vektor3D.eins(v)));
Vektor3D q12 = Vektor3D.und(p1, Vektor3D.mal(-t, Vektor3D.eins(v)));
Vektor3D q21 = Vektor3D.und(p2, Vektor3D.mal(t, Vektor3D.eins(v)));
Vektor3D q22 = Vektor3D.und(p2, Vektor3D.mal(-t, Vektor3D.eins(v)));
Vektor2D Q11 = Bildtafel.rRiss(0, q11);
Q11.y = Geopro.hoehe-Q11.y;
Vektor2D Q12 = Bildtafel.rRiss(0, q12);
Q12.y = Geopro.hoehe-Q12.y;
Vektor2D Q21 = Bildtafel.rRiss(0, q21);
Q21.y = Geopro.hoehe-Q21.y;
Vektor2D Q22 = Bildtafel.rRiss(0, q22);
Q22.y = Geopro.hoehe-Q22.y;
String ps = Skalar.runde(Q11.x,Eps.stellen)+" "+Skalar.runde(Q11.y,Eps.stellen)+" "+Skalar.runde(Q12.x,Eps.stellen)+" "+Skalar.runde(Q12.y,Eps.stellen)+" LINIE ";
ps += Skalar.runde(Q21.x,Eps.stellen)+" "+Skalar.runde(Q21.y,Eps.stellen)+" "+Skalar.runde(Q22.x,Eps.stellen)+" "+Skalar.runde(Q22.y,Eps.stellen)+" LINIE ";
return ps;
}

/**
 * PostScript form of the angle tick, with the same geometry and y flipped with Geopro.hoehe.
 */
String strichli() { // Strichli bei Winkelmarke
Vektor3D u = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her1].tripel, scheitel));
Vektor3D v = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her3].tripel, scheitel)); // Richtungsvektoren
Vektor3D w = Vektor3D.eins(Vektor3D.und(u, v)); // Winkelhalbierende
double t = 0.75;
Vektor3D p = Vektor3D.und(scheitel, Vektor3D.mal(t*rad, w)); // Anfang des Strichlis vorzeitig enden
Vektor3D q = Vektor3D.und(scheitel, Vektor3D.mal((2-t)*rad, w)); 
Vektor2D P = Bildtafel.rRiss(0,p);
P.y = Geopro.hoehe-P.y;
Vektor2D Q = Bildtafel.rRiss(0,q);
Q.y = Geopro.hoehe-Q.y;
String ps = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+Skalar.runde(Q.x,Eps.stellen)+" "+Skalar.runde(Q.y,Eps.stellen)+" LINIE ";
return ps;
}

/**
 * Builds the PostScript text for one mark from the fields zeichnen left; f == 1 uses Eps.farbe3
 * colours, anything else Eps.farbe2 with optional fill transparency.
 */
String epsen(int f) {   // f: Farbe/1-s/w
String ps = "";
String ks = "";
 if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe%100 != Geopro.ausFarbe) { // nicht ausblenden
   String hs = ""; String rs = "";
      String fs = "";
   String ds = "";
   // Bogenfüllung am Anfang, das Strichli am Ende (Überdeckung korrigieren)   
   if (f == 1) { rs = Eps.farbe3(farbe%100)+" "; fs = Eps.farbe3(farbe/100)+" ";}
   else { rs = Eps.farbe2(farbe%100)+" "; if (voll > 0) {if (voll > 1) fs = Eps.farbe2(farbe/100,voll)+" "; else fs = Eps.farbe2(farbe/100)+" ";}} 
   ds = Eps.dicke(dicke)+" voll ";
   Vektor2D P = new Vektor2D(0,0); // Scheitel
   // Only types above 803 need the projected anchor; text and tick types work from ort.
   if (typ > 803) { P = Bildtafel.rRiss(0,scheitel); P.y = Geopro.hoehe-P.y;}
   // ort.y is flipped in the field itself, so the stored position is changed by this call.
   ort.y = Geopro.hoehe - ort.y;
   hs = fs+Eps.hinter(ort.x,ort.y,breit,hoch,farbe/100 > 0,schrift/10 == 1,rs);
   switch (typ) {
    case 800: case 801: {     
     if (mitText) ps += Eps.rotation(ort.x,ort.y,phi,                                                       // Graustufen-Anpassung
                   hs+rs+Eps.mischText(textAus,ort.x,ort.y,schrift % 10 == 0)); // y-Anpassung, Text
    } break; 
    case 802: { // y-Anpassung
     ps += hs+rs+ds; // ins Innere, alles abfragen
     // The tick runs from ort.x-10 to ort.x-4 at ort.y; with ort.x=100 that is 90 to 96.
     ps += Skalar.runde(ort.x-3-7,Eps.stellen)+" "+Skalar.runde(ort.y,Eps.stellen)+" "+Skalar.runde(ort.x+3-7,Eps.stellen)+" "+Skalar.runde(ort.y,Eps.stellen)+" LINIE ";
     if (mitText) ps += rs+Eps.mischText(textAus,ort.x,ort.y,schrift % 10 == 0);  // y oben, mittig
    } break;
    case 803: { // y-Anpassung
     ps += hs+rs+ds;
     ps += Skalar.runde(ort.x,Eps.stellen)+" "+Skalar.runde(ort.y-3-7,Eps.stellen)+" "+Skalar.runde(ort.x,Eps.stellen)+" "+Skalar.runde(ort.y+3-7,Eps.stellen)+" LINIE ";
     if (mitText) ps += rs+Eps.mischText(textAus,ort.x,ort.y,schrift % 10 == 0); // y oben, mittig
    } break;
    case 804: case 805: { // Pfeil, Doppelpfeil
     ps += hs+rs+ds; //markierte Farbe
     Vektor2D Q = Bildtafel.rRiss(0, endpkt);
     Q.y = Geopro.hoehe-Q.y;
     ps += epsPfeil(P,Q);
     if (typ == 805) ps += " "+epsPfeil(Q,P); // beide
     if (mitText) {
      if (typ == 804) ps += " "+Eps.epsVektor(textAus,ort.x,ort.y,pfeilLaenge,pfeilHoehe);
      else ps += " "+Eps.mischText(textAus,ort.x,ort.y,!Geopro.schriftKursiv);
     } // y unten
    } break;
    case 806: {
     double G = 57.29577951308232;
     double W = Math.abs(G*wink);
     // Square corners are computed as in zeichnen, but with y added because the y axis is already
     // flipped here.
     if (art == 6 && Skalar.klein(W-90)) { // Vorzeichenanwendung??
      Vektor2D P1 = new Vektor2D(P.x + rad*Bildtafel.xFaktor*Math.cos(von),
               P.y + rad*Bildtafel.yFaktor*Math.sin(von));
      Vektor2D P2 = new Vektor2D(P.x + rad*Bildtafel.xFaktor*Math.cos(von+wink),
               P.y + rad*Bildtafel.yFaktor*Math.sin(von+wink));
      Vektor2D P0 = new Vektor2D(P.x + rad*Bildtafel.xFaktor*(Math.cos(von)+Math.cos(von+wink)),
                     P.y + rad*Bildtafel.yFaktor*(Math.sin(von)+Math.sin(von+wink)));
      if (farbe/100 > 0) {
       ps += fs; // FüllFarbe
       ps += Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "; // 1. Eckpunkt
       ps += Skalar.runde(P1.x,Eps.stellen)+" "+Skalar.runde(P1.y,Eps.stellen)+" "; // 2. Eckpunkt
       ps += Skalar.runde(P0.x,Eps.stellen)+" "+Skalar.runde(P0.y,Eps.stellen)+" "; // 3. Eckpunkt
       ps += Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+" VIERvoll "; // 4. Eckpunkt
      }
      ps += rs+ds; // Strichfarbe markiert bis Ende!
      ps += Skalar.runde(P0.x,Eps.stellen)+" "+Skalar.runde(P0.y,Eps.stellen)+" ";
      ps += Skalar.runde(P1.x,Eps.stellen)+" "+Skalar.runde(P1.y,Eps.stellen)+" LINIE ";
      ps += Skalar.runde(P0.x,Eps.stellen)+" "+Skalar.runde(P0.y,Eps.stellen)+" ";
      ps += Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+" LINIE";
   } else {
    // alle anderen Winkel
    // gefüllt Segment
    ks = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+
                        Skalar.runde(rad*Bildtafel.xFaktor,Eps.stellen)+" "+Skalar.runde(rad*Bildtafel.yFaktor,Eps.stellen)+" "+Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen);
    if (voll > 0 && farbe/100 > 0) {
         // The filled sector is the first output of this case, as the comment at the start of the
         // branch requires.
         ps = fs+ks+" 0 ELLSEKTOR ";
         }  // y-Anpassung
    if (farbe%100 > 0 || Geopro.mitBleistift) {
     // Ränder
     ps += rs+ds+ks+" 0 ELLBOGEN "; // markierte Farbe, Dicke y
     // Extra rings lie (dicke+1)/Geopro.faktor and twice that beyond rad, matching the rings in
     // zeichnen.
     if (art == 1 || art == 2 || art == 4 || art == 5) {
      String ks1 = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+
                        Skalar.runde((rad+(dicke+1)/Geopro.faktor)*Bildtafel.xFaktor,Eps.stellen)+" "+Skalar.runde((rad+(dicke+1)/Geopro.faktor)*Bildtafel.yFaktor,Eps.stellen)+" "+Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen)+" 0 ELLBOGEN ";
      ps += ks1;
     }        
     if (art == 2 || art == 5) {
      String ks2 = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+
                        Skalar.runde((rad+2*(dicke+1)/Geopro.faktor)*Bildtafel.xFaktor,Eps.stellen)+" "+Skalar.runde((rad+2*(dicke+1)/Geopro.faktor)*Bildtafel.yFaktor,Eps.stellen)+" "+Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen)+" 0 ELLBOGEN ";        
      ps += ks2;
     }}
    if (mitText) ps += Eps.mischText(textAus,ort.x,ort.y,!Geopro.schriftKursiv); // y oben, mittig
    else {
     // Matches the right-angle dot in zeichnen: radius dicke/2 at the text position.
     if (Skalar.klein(W-90) && art != 7) { // wenn Winkel ein rechter (Strichli bleibt also außen vor)
       ps += rs;
       ps += Skalar.runde(ort.x,Eps.stellen)+" "+Skalar.runde(ort.y,Eps.stellen)+" "+
           Skalar.runde((double) dicke/2,Eps.stellen)+" "+"KREISvoll";
     }}
    // The tick is appended last so it lies over the fill and the arcs.
    if (art == 7) ps += strichli(); // y-Anpassung
   } break;
  }
  case 807: { // Parallelenzeichen
     ps += rs+ds+parallelZeichen(scheitel);
     if (mitText) ps += Eps.mischText(textAus,ort.x,ort.y,schrift % 10 == 0);
  } break;
 } 
 // Every exported mark ends with a "%---Marke" comment and Geopro.cr.
 ps += " %---Marke"+Geopro.cr;
}
return ps;
}
}
