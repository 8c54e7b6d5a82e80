import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 *
 * <p>Beschreibung: Algebraische und grafische Klasse für Geraden.
 * Eine Gerade wird durch einen Stuetzpunkt (Vektor3D) und einen Richtungsvektor
 * beschrieben, eine Kreislinie durch Mittelpunkt und Radius.
 * </p>
 */
class Gerade {

/**
 * flag, zeigt, ob das Objekt eine Abbildung hat oder metaphysisch ist,
 * def = true ==> richtiges raeumliches Element
 * def = false ==> ziemlich undefiniert im Raum
 */
  boolean def = true;

/**
 * flag, zeigt, ob das Objekt schon existiert oder noch nicht gebaut wurde,
 * exi = true ==> das Objekt wurde schon gebaut
 * exi = false ==> das Objekt ist noch nicht gebaut worden
 */
  boolean exi = true;
/**
 * Name der Geraden, "_" fuer den Standardnamen
 */
  String name = "_";
/**
 * Stuetzpunkt der Geraden bzw. Mittelpunkt der Kreislinie
 */
  Vektor3D tripel;
/**
 * Richtungsvektor der Geraden
 */
  Vektor3D richtung;
/**
 * Steigung der Geraden
 */
  String ms;
/**
 * y-Achsenabschnitt der Geraden
 */
  String qs;

/**
 * u-Koeffizient der Geraden, Mittelpunkt einer Kreislinie auf Bildtafel x-Achse
 */
  String us;
/**
 * v-Koeffizient der Geraden, Mittelpunkt einer Kreislinie auf Bildtafel y-Achse
 */
  String vs;
/**
 * Radius der Kreislinie
 */
  double radius = 0;
/**
 * Art der Linie, 4 = Kreis
 */
  int art;
/**
 * Parameterwert
 */
  double t;
/**
 * Ende
 */
  Vektor2D ende;                // Endpunkt der Geraden
/**
 * maximale Zahl der Geraden
 */
  static int max = 1000;
/**
 * Fangzahl gefangener Geraden
 */
  static int fangzahl = 0;
/**
 * Liste der letzten fuenf Geraden
 */
  static int[] fangliste = new int[5];
/**
 * Liste möglicher Geradennamen
 */
  static String namen = "ghijklmnopqrstuvwabcdef";
 /**
  * Breitenfaktor der Pfeile und Strecken-Enden
  */
  static double pfeilV = .25;
/**
 * Verfahren zur Erzeugung einer neuen Geraden-Konstruktions-Schritt-Nummer
 * @param b Name der Geraden
 * @param n Kennzahl fuer den Konstruktionsschritt
 */
  void konstruktionsSchritt(String b, int n){
    // New step goes at index stand, and ende is then set to stand, so any steps stored after the
    // old position are no longer in range; geradenZahl only grows when a step was stored.
    int nr = Konstruktion.nummer;
    // At most max - 1 = 999 lines fit; the next one gets the error message and no step.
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
   // 23 is the length of namen, so each letter is used once per block. Example: 0 gives "g", 22
   // gives "f", 23 gives "g_1", 47 gives "h_2".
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
    if(form == 0){
      // The normal form uses the Unicode minus sign; TeX and Mathematica need the ASCII hyphen.
      minus = '\u2212';
    }
    else{
      minus = '-';
    }
  // Only a drawn, existing line gets an equation; exi false wins over def false in the status
  // text.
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
       // A vertical or horizontal direction has no finite or useful slope, so it gets the x = or y
       // = form instead.
       if(Skalar.klein(richtung.x)){    // vertikal
         txt = "x = " + Skalar.doubleZahl(kurz, tripel.x);
       }
       else if (Skalar.klein(richtung.y)){ // horizontal
         txt = "y = " + Skalar.doubleZahl(kurz, tripel.y);
       }
       else { // Steigung
         // Example: stuetzpunkt (1, 3), direction (2, 4) gives m = 2, q = 1, so "y = 2x + 1".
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
         // A slope of magnitude 1 is written without its number, as "y = -x ...".
         if(Skalar.klein(Math.abs(m) - 1))ms = "";
         else ms = Skalar.doubleZahl(kurz, Math.abs(m));
         if(Skalar.klein(Math.abs(q)))qs = "";
         else qs = Skalar.doubleZahl(kurz, Math.abs(q));
         txt = "y = " + zm + ms + "x " + zq + " " + qs;
       }
      }
      break;

      case 4:{  // Kreis
       // 178 is the superscript-two character.
       char h2 = (char)178;  // hoch 2
       double u = tripel.x;
       double v = tripel.y;
       double r = radius;
       String zu = "";
       String zv = "";
       String us = "";
       String vs = "";
       // The signs are inverted because the equation reads (x - u): a centre at u = 2, v = -3 with
       // r = 4 gives "(x − 2)² + (y + 3)² = 4²".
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
     int f = 100;
     Vektor3D c = tripel;   // Stuetzvektor
     // The direction is multiplied by f = 100 before the components are written.
     Vektor3D v = Vektor3D.kurz(Vektor3D.mal(f, richtung));
     switch(art){
       case 0:
       case 3:{
        String tr = "&"; // Trenner
        // Normal and TeX forms separate the components with a comma; only form 2 uses "&".
        if(form < 2)tr = " ,  ";
        // TeX (form 1) gets a space instead of the middle dot between factor and t.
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
  char dot = (char)183; // Punkt
  if(ohnePunkt)dot = ' ';
  // Without a constant the term starts directly with the direction part, so a positive factor gets
  // no leading "+"; a negative one uses the ASCII "-".
  if(Skalar.klein(aKonst)){
    if(!Skalar.klein(vRicht)){
      if(vRicht < 0)pl = " -"; // "+" ohne
      // A factor of magnitude 1 is written as plain "t".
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
  // Both parts near zero leave an empty string, so the component is written as "0".
  if(k.length() == 0)k = "0";
  return k;
 }
/**
 * Pruefverfahren fuer einzelne Linien der Bilder
 * @param k Liniennummer
 * @return Doppel- bzw. Mehrfach-Linien ?
 */
 static boolean neueGerade(int k){
  boolean neu = true;
  // Only entries with index above fangzahl are compared, counting down from 4; with fangzahl 4 or
  // more nothing is checked and the line counts as new.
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
  int xMin = -1; // kleinster x-Wert
  int yMin = -1; // kleinster y-Wert
  // The frame runs from -1 to 3999 on both axes.
  int breite = 4000;  // Breite des Randes
  int hoehe = 4000; // Hoehe des Randes
  // The whole line through P and Q is used, so t may be negative.
  Vektor2D vg = new Vektor2D(Q.x - P.x, Q.y - P.y);
  Vektor2D pp = new Vektor2D(0, 0);
  Vektor2D qq = new Vektor2D(0, 0);
  Vektor2D rr = new Vektor2D(0, 0);
  int pAnz = 0; // Zaehle die Punkte
  double t;

  // Schnitt mit den Horizontalen y = yMin und y = yMin + hoehe

    if(!Skalar.klein(vg.y)){
    // Example: P = (0, 0), Q = (1, 1) gives t = -1 at y = -1, point (-1, -1), and t = 3999 at y =
    // 3999, point (3999, 3999).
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
  // With fewer than two hits, including P equal to Q, both points are reset to (0, 0).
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
  int xMin = -1; // kleinster x-Wert
  int yMin = -1; // kleinster y-Wert
  int breite = 4000;  // Breite des Randes
  int hoehe = 4000; // Hoehe des Randes
  // Only the ray from M through P counts, hence t >= 0 in every test below.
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
  // M is always the first point; the second stays (0, 0) when the ray meets no edge.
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
  // Arrow length is 7 + staerke and half width is pfeilV times that. Example: staerke 1 gives
  // length 8 and a base 4 wide. P and Q must differ, otherwise U is 0 and the coordinates become
  // NaN.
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
  // The bar is centred on Q, 2v long, perpendicular to P-Q.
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
  // The stroke lies along M-P, centred on P, with total length 2u.
  double u = pfeilV * (7+staerke);  // Endlinienbreite
  double Ux = P.x - M.x;
  double Uy = P.y - M.y;
  double U = Math.sqrt(Ux*Ux+Uy*Uy);
  Ux = Ux/U; Uy = Uy / U; // Einheitsvektor
  Ux = u * Ux; Uy = u * Uy;  // Verschiebung zum Pfeil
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
  // U and V both have length v and are perpendicular, so Q+U+V and Q+U-V make two legs meeting at
  // a right angle at Q.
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
 *  Zeichnet einen rechten Winkel an Q, geoeffnet in Richtung (Q - P)
 * @param g Graphics Objekt
 * @param P Strahl Punkt 1
 * @param Q Strahl Punkt 2, Winkelspitze
 * @param staerke Linien Staerke
 */
 void becke(Graphics2D g, Vektor2D P, Vektor2D Q, int staerke){
  double u = 7+staerke;
  double v = pfeilV * u;  // Pfeilbreite
  // Same computation as ecke.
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
  Color rf;
  // Only the last two digits of farbNr select the colour.
  if(Geopro.schwarzweiss)rf = Geopro.farbe1[farbNr%100];
  else rf = Geopro.farbe[farbNr%100];
  g.setColor(rf);
  Line2D l = new Line2D.Double(x1, y1, x2, y2);
  // End marks are drawn only for art 2, with pattern 1, before the line's own pattern is set
  // below.
  if(art == 2){
    Attribute.stilmuster(g, 1, staerke);
    // The tens digit of stil selects the ends: 1 arrow at the end, 2 arrows at both ends, 3 end
    // bars, 4 right-angle marks.
    switch(stil / 10){
      case 1:{ pfeil(g, new Vektor2D(x1, y1), new Vektor2D(x2, y2), staerke);
               double u = 7+staerke;
               double ux = x1 - x2;
               double uy = y1 - y2;
               double U = Math.sqrt(ux*ux+uy*uy);
               ux = u * ux / U;
               uy = u * uy / U;
               // The line stops at the arrow base, 7 + staerke back from the tip, so it does not
               // run into the tip.
               double x3 = x2 + ux;
               double y3 = y2 + uy;
               l = new Line2D.Double(x1, y1, x3, y3);
             }
      break;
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
               // Both ends are shortened by the arrow length.
               double x4 = x1 + ux;
               double y4 = y1 + uy;
               l = new Line2D.Double(x4, y4, x3, y3);
             }
      break;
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
  // Separate x and y factors can turn the circle into an ellipse; the box spans the centre ± the
  // scaled radius, e.g. radius 2 with factors 10 gives a 40 by 40 box.
  double rX = Plantafel.xFaktor * radius;
  double rY = Plantafel.yFaktor * radius;
  return new Ellipse2D.Double(M.x - rX, M.y - rY, 2 * rX, 2 * rY);
 }
}
