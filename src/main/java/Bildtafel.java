/*
 * Draws the spatial picture of a construction on a Swing panel and turns mouse actions on it into
 * catching, dragging and building geometric objects. The mapping values (origin X0/Y0, scale,
 * angles, image axes e1/e2/blick, eye point) are statics shared by all panels and rewritten by
 * aktuell(), so every projection or picking call relies on aktuell() having just run on the same
 * panel; painting and the move, press and drag handlers call it first. Space points reach the
 * screen through rBildPunkt according to Geopro.projektionsArt, and come back through sehstrahl,
 * ebenenPunkt and raumPunkt, which meet the sight ray with a chosen plane. On each move fangen
 * catches an object or stelle finds a handle, mousePressed picks a drag kind in zug or passes the
 * catch to the protocol, and operation builds the new object from the picks, the parameter field
 * and the pen before fertig refreshes everything.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Cursor;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Zeichentafel des Raumbilds und Grundklasse aller Tafeln (Plantafel, Bildriss, Grund-, Auf- und
 * Seitenriss): gemeinsame Abbildungswerte, Projektionen, Zeichnen und Maus.
 */
class Bildtafel
  extends JPanel
  implements MouseListener, MouseMotionListener
{
  private static final long serialVersionUID=1L;

  // Abbildungswerte der gerade gezeichneten bzw. bedienten Tafel
  static int X0, Y0;
  /**
   * xFaktor and yFaktor turn plane-view pixels into units in gitterPunkt and basisZiehen; like X0
   * and Y0, these statics are shared by every panel and overwritten by each aktuell(), so they
   * describe only the panel last prepared.
   */
  static double faktor, xFaktor=1, yFaktor=1, kante=10;
  /**
   * kurz is the shortening of the receding direction and alpha its angle in the oblique views, set
   * by projektion, e.g. 0.5 and 45 degrees for the first cavalier choice; sinKipp caches the sine
   * of the tilt from winkel().
   */
  static double drehWinkel, kippWinkel, sinKipp, kurz=0.5, alpha=Math.PI/4;
  /**
   * aktuell() resets this to 0; rissNummer() and stelle() read a positive value as the number of a
   * special view instead of 4.
   */
  static int spezialRiss=0;
  // Bildachsen e1 (rechts), e2 (oben) und Blick zum Betrachter im Raumbild
  static Vektor3D e1=new Vektor3D(0, 1, 0), e2=new Vektor3D(0, 0, 1), blick=new Vektor3D(1, 0, 0);

  // Zentralprojektion: Hauptpunkt (Schieber), Auge, Bild des Ursprungs
  static int perspektivArt=1, distanz=40, xHaupt=50, yHaupt=0, zHaupt=0;
  /**
   * Both are recomputed in winkel() only under central projection: hauptPunkt from the slider
   * values, auge distanz units from it along the view direction.
   */
  static Vektor3D hauptPunkt=new Vektor3D(), auge=new Vektor3D(40, 0, 0);
  /**
   * Image-plane position of the origin under central projection, subtracted in zentral() so the
   * origin lands on (X0,Y0).
   */
  static double a0, b0;

  static int klickZahl=0;           // noch fehlende freie Klicks der Operation
  static int mausX, mausY;          // Koordinatenkreuz in 2D, 0: keines
  static boolean mausZentrum=false; // Dreh- und Zoomzentrum zeigen
  static int xSchriftX, xSchriftY, ySchriftX, ySchriftY;  // Lage der Achsennamen

  static {
    Geopro.kante=10;                // Wuerfelkante; wird sonst nirgends vorbelegt
  }

  int schX, schY;                   // Lage des Rissfensters
  boolean mit=true;                 // Tafel mit Inhalt
  boolean magnetFang=false;
  /**
   * Name-button rectangle, tested in mousePressed with left Li, top Ob, width Re-Li and height
   * Un-Ob; Re and Un start at 0 here.
   */
  int Li=5, Re, Ob=5, Un;           // Namensknopf
  /**
   * Screen spot and colour code of the coordinate text; gleichungZeichnen draws gleichung 12 px
   * right and 24 px below (xGleich,yGleich), one line per newline.
   */
  int xGleich, yGleich, farbe;
  String gleichung="";

  /**
   * The panel listens to its own mouse events; a Bildriss gets the window offset (300,250) that
   * aktuell() adds to the shared centre, while other panels keep (0,0).
   */
  Bildtafel()
  {
    // Die Rissfenster der Viertafel beginnen bei (300,250)
    if (this instanceof Bildriss) {
      schX=300;
      schY=250;
    }
    addMouseListener(this);
    addMouseMotionListener(this);
  }

// ---------------------------------------------------------------- Abbildung

  void aktuell()
  {
    // Raumbild in voller Groesse
    spezialRiss=0;
    // The screen origin is the shared centre plus this panel's window offset; auffrischen()
    // subtracts the offset again when a moved origin is written back.
    X0=Geopro.mitteX+schX;
    Y0=Geopro.mitteY+schY;
    faktor=Geopro.faktor;
    kante=Geopro.kante;
    // Cases 0 and 3 build the image axes from the angles; case 1 keeps the previous axes and only
    // copies the oblique direction; case 2 fixes tilt at 0 and derives its direction from the
    // rotation. Any other value leaves angles and axes as they were.
    switch (Geopro.projektionsArt) {
      case 0: drehWinkel=Geopro.drehWinkel;
              kippWinkel=Geopro.kippWinkel;
              winkel();
              break;
      case 1: Geopro.blickrichtung=Geopro.schraegrichtung;
              break;
      case 2: drehWinkel=Geopro.drehWinkel;
              kippWinkel=0;
              vogelRichtung();
              Geopro.blickrichtung=Geopro.schraegrichtung;
              break;
      case 3: drehWinkel=Geopro.drehWinkel;
              kippWinkel=Geopro.kippWinkel;
              winkel();
              break;
    }
  }

  // Bildachsen und Blickrichtung aus Dreh- und Kippwinkel
  void winkel()
  {
    // blick points toward the viewer, e1 lies horizontal to the right and e2 upward in the image,
    // all three orthonormal. Rotation 0 and tilt 0 give (1,0,0), (0,1,0), (0,0,1); tilt 90 degrees
    // gives blick (0,0,1) and e2 (-1,0,0), so the x axis points down the screen.
    double sd=Math.sin(drehWinkel), cd=Math.cos(drehWinkel);
    sinKipp=Math.sin(kippWinkel);
    double ck=Math.cos(kippWinkel);
    blick=new Vektor3D(cd*ck, sd*ck, sinKipp);
    e1=new Vektor3D(-sd, cd, 0);
    e2=new Vektor3D(-sinKipp*cd, -sinKipp*sd, ck);
    Geopro.blickrichtung=blick;
    if (Geopro.projektionsArt==3) {
      // Hauptpunkt: x nach hinten, y nach links, z nach unten (Schieber in Zehnteln)
      hauptPunkt=Vektor3D.und(Vektor3D.mal(-xHaupt/10.0, blick),
        Vektor3D.und(Vektor3D.mal(-yHaupt/10.0, e1), Vektor3D.mal(-zHaupt/10.0, e2)));
      // The eye is set before a0 and b0 because zentral() reads auge; a0 and b0 are zeroed first
      // so zentral(origin) returns the raw position, which is then stored and subtracted from
      // every later image point.
      auge=neuerAugpunkt();
      a0=0; b0=0;
      Vektor2D O=zentral(new Vektor3D());
      a0=O.x; b0=O.y;
    }
  }

  /**
   * Adds distanz times the unit vector of the global angles to hauptPunkt, so hauptPunkt must be
   * set first; with distanz 40 and both angles 0 the eye lies 40 units along +x from it.
   */
  static Vektor3D neuerAugpunkt()
  {
    double phi=Geopro.drehWinkel, psi=Geopro.kippWinkel;
    Vektor3D n=new Vektor3D(Math.cos(phi)*Math.cos(psi), Math.sin(phi)*Math.cos(psi), Math.sin(psi));
    return Vektor3D.und(hauptPunkt, Vektor3D.mal(distanz, n));
  }

  // Richtung der Vogelperspektive: die xy-Ebene bleibt unverzerrt
  static void vogelRichtung()
  {
    // Normalises (kurz·cos d, kurz·sin d, 1); with kurz 0.5 and d 30 degrees that is the unit
    // vector of (0.433, 0.25, 1). sehstrahl() calls it again so the ray follows the current angle.
    Geopro.schraegrichtung=Vektor3D.eins(new Vektor3D(kurz*Math.cos(drehWinkel), kurz*Math.sin(drehWinkel), 1));
  }

  // Bildebenenkoordinaten der Zentralprojektion
  static Vektor2D zentral(Vektor3D p)
  {
    // w is the negated component along blick of the offset weg(p, auge), the depth coordinates are
    // divided by; the image coordinates are that offset's e1 and e2 components times distanz/w,
    // less the origin offset. A point with w=0 divides by zero and yields infinite or NaN doubles,
    // not an exception.
    Vektor3D u=Vektor3D.weg(p, auge);
    double w=-Vektor3D.skap(u, blick);
    return new Vektor2D(distanz*Vektor3D.skap(u, e1)/w-a0, distanz*Vektor3D.skap(u, e2)/w-b0);
  }

  Vektor2D rBildPunkt(Vektor3D p)
  {
    double a, b;
    switch (Geopro.projektionsArt) {
      // y and z pass unchanged and x is shortened by kurz and slanted by alpha: with kurz 0.5 and
      // alpha 45 degrees, p=(2,0,0) gives a=b=-0.707, below and left of the origin on screen.
      case 1: a=p.y-kurz*Math.cos(alpha)*p.x;     // Schraegriss auf die yz-Ebene
              b=p.z-kurz*Math.sin(alpha)*p.x;
              break;
      // x and y are rotated by the rotation angle without scaling and z is added upward shortened
      // by kurz: p=(0,0,2) with kurz 0.5 lands one unit above the origin's image.
      case 2: a=-p.x*Math.sin(drehWinkel)+p.y*Math.cos(drehWinkel);   // Vogelperspektive
              b=-p.x*Math.cos(drehWinkel)-p.y*Math.sin(drehWinkel)+kurz*p.z;
              break;
      case 3: Vektor2D Z=zentral(p);
              a=Z.x; b=Z.y;
              break;
      default: a=Vektor3D.skap(p, e1);              // normale Axonometrie
              b=Vektor3D.skap(p, e2);
    }
    // Image units become pixels, with y flipped because screen y grows downward: b=1 at faktor 40
    // lies 40 px above Y0.
    return new Vektor2D(X0+faktor*a, Y0-faktor*b);
  }

  /**
   * Rebuilds the same point from the integer X and Y fields of the exact result, for callers that
   * need whole pixels.
   */
  Vektor2D bildPunkt(Vektor3D p)
  {
    Vektor2D P=rBildPunkt(p);
    return new Vektor2D(P.X, P.Y);
  }

  // Bildpunkt im Riss: 0 Plantafel, 1 Grund-, 2 Auf-, 3 Seitenriss, 4 Raumbild
  static Vektor2D rRiss(int riss, Vektor3D p)
  {
    // Dispatches to the panel for view riss; any other value, including 4, goes to the spatial
    // picture. The result is that panel's exact double image point.
    switch (riss) {
      case 0: return Geopro.plantafel.rBildPunkt(p);
      case 1: return Geopro.grundriss.rBildPunkt(p);
      case 2: return Geopro.aufriss.rBildPunkt(p);
      case 3: return Geopro.seitenriss.rBildPunkt(p);
      default: return Geopro.bildtafel.rBildPunkt(p);
    }
  }

  /**
   * Same dispatch as rRiss, but through bildPunkt, so the result is built from the integer fields.
   */
  static Vektor2D riss(int riss, Vektor3D p)
  {
    switch (riss) {
      case 0: return Geopro.plantafel.bildPunkt(p);
      case 1: return Geopro.grundriss.bildPunkt(p);
      case 2: return Geopro.aufriss.bildPunkt(p);
      case 3: return Geopro.seitenriss.bildPunkt(p);
      default: return Geopro.bildtafel.bildPunkt(p);
    }
  }

  // Sehstrahl durch den Bildpunkt (X,Y) des Raumbilds
  Gerade sehstrahl(double X, double Y)
  {
    // Inverse of rBildPunkt: (a,b) are image-plane units, and the returned line holds every space
    // point that maps to (X,Y). In axonometry it runs along blick through a·e1+b·e2; in oblique
    // view it starts at (0,a,b), which rBildPunkt maps back to exactly (a,b).
    double a=(X-X0)/faktor, b=(Y0-Y)/faktor;
    switch (Geopro.projektionsArt) {
      case 1: return new Gerade(new Vektor3D(0, a, b), Geopro.schraegrichtung);
      // The start point is the preimage of (a,b) in the xy plane found by rotating back, and
      // vogelRichtung() refreshes the direction before it is read.
      case 2: double s=Math.sin(drehWinkel), c=Math.cos(drehWinkel);
              vogelRichtung();
              return new Gerade(new Vektor3D(-a*s-b*c, a*c-b*s, 0), Geopro.schraegrichtung);
      // Adding a0 and b0 restores the raw image-plane coordinates that zentral() shifted; q is the
      // point on the image plane built from the eye, distanz along blick and those offsets, and
      // the ray runs from the eye through q.
      case 3: Vektor3D q=Vektor3D.und(Vektor3D.weg(auge, Vektor3D.mal(distanz, blick)),
                Vektor3D.und(Vektor3D.mal(a+a0, e1), Vektor3D.mal(b+b0, e2)));
              return new Gerade(auge, Vektor3D.weg(q, auge));
      default: return new Gerade(Vektor3D.und(Vektor3D.mal(a, e1), Vektor3D.mal(b, e2)), blick);
    }
  }

  // Schnitt des Sehstrahls mit der Ebene durch p mit Normale n; null, wenn parallel
  Vektor3D ebenenPunkt(double X, double Y, Vektor3D p, Vektor3D n)
  {
    // Builds a Punkt from a plane and the sight ray with mode 0 and reads its exi flag and tripel;
    // a point that does not exist gives null.
    Punkt s=new Punkt(new Ebene(p, n), sehstrahl(X, Y), 0);
    if (s.exi) return s.tripel;
    return null;
  }

  // Weltpunkt unter der Maus: auf der Grundebene, sonst in der Bildebene durch den Ursprung
  Vektor3D raumPunkt(double X, double Y)
  {
    // The ground plane z=0 is tried first; where the ray runs parallel to it, e.g. a front view
    // with tilt 0, the plane through the origin with the ray as normal is used, which the ray
    // cannot be parallel to.
    Vektor3D p=ebenenPunkt(X, Y, new Vektor3D(), new Vektor3D(0, 0, 1));
    if (p==null) p=ebenenPunkt(X, Y, new Vektor3D(), sehstrahl(X, Y).richtung);
    return p;
  }

  // Mauspunkt auf dem Sehstrahl, bei Kreislinien in deren Ebene
  Vektor3D linienPunkt(int g, double X, double Y, Vektor3D bezug)
  {
    // For art 4 and above the ray meets the plane through the line's tripel with normal richtung;
    // otherwise the plane through bezug facing the viewer, which callers pass as the origin or the
    // point's current position.
    if (Geopro.gerade[g].art>=4)
      return ebenenPunkt(X, Y, Geopro.gerade[g].tripel, Geopro.gerade[g].richtung);
    return ebenenPunkt(X, Y, bezug, sehstrahl(X, Y).richtung);
  }

  /**
   * Resets zoom 1, cube edge 10, centre (200,300) and axonometry at 30 degrees rotation and 20
   * degrees tilt; the scroll view returns to its top-left corner only when riss is 1 and the
   * scroll pane exists.
   */
  void standard()
  {
    Geopro.zoom=1;
    Geopro.faktor=Geopro.zoom*Geopro.cm;
    Geopro.kante=10;
    Geopro.mitteX=200;
    Geopro.mitteY=300;
    Geopro.projektionsArt=0;
    Geopro.drehWinkel=Math.PI/6;
    Geopro.kippWinkel=Math.PI/9;
    if (Geopro.riss==1 && Geopro.rollGraphik1!=null)
      Geopro.rollGraphik1.getViewport().setViewPosition(new Point(0, 0));
  }

  /**
   * Projektionen: 1..3 Iso-, Di-, Trimetrie, 4..6 Grund-, Auf-, Seitenriss, -1..-4 Kavalier,
   * -5 Vogelperspektive, -6 Zentralprojektion nach perspektivArt, 0 unveraendert.
   */
  void projektion(int art)
  {
    // g converts degrees to radians. Positive art forces axonometry before angles are set,
    // negative art sets the projection kind itself; afterwards aktuell() turns the new globals
    // into axes and neuGraphik() redraws.
    double g=Math.PI/180;
    if (art>0) Geopro.projektionsArt=0;
    switch (art) {
      // Isometry: rotation 45 degrees and tilt asin(1/sqrt 3), about 35.26 degrees, so all three
      // axes are shortened equally.
      case 1: Geopro.drehWinkel=45*g; Geopro.kippWinkel=Math.asin(1/Math.sqrt(3)); break;
      // Dimetry: rotation atan2(1, sqrt 7), about 20.7 degrees, and tilt asin(1/3), about 19.47
      // degrees.
      case 2: Geopro.drehWinkel=Math.atan2(1, Math.sqrt(7)); Geopro.kippWinkel=Math.asin(1/3.0); break;
      case 3: Geopro.drehWinkel=28*g; Geopro.kippWinkel=12*g; break;
      case 4: Geopro.drehWinkel=0; Geopro.kippWinkel=90*g; break;
      case 5: Geopro.drehWinkel=0; Geopro.kippWinkel=0; break;
      case 6: Geopro.drehWinkel=90*g; Geopro.kippWinkel=0; break;
      // These oblique choices keep kurz 0.5 and vary alpha; choice -4 uses alpha atan2(3,5) with
      // kurz sqrt(34)/10, so kurz·cos(alpha) is exactly 0.5 and kurz·sin(alpha) exactly 0.3.
      case -1: case -2: case -3: case -4:
        Geopro.projektionsArt=1;
        Geopro.schraegriss=-art;
        kurz=0.5;
        if (art==-1) alpha=45*g;
        else if (art==-2) alpha=Math.atan2(3, 4);
        else if (art==-3) alpha=Math.atan2(4, 3);
        else { alpha=Math.atan2(3, 5); kurz=Math.sqrt(34)/10; }
        // Unit direction of (1, kurz cos alpha, kurz sin alpha); sehstrahl() uses it as ray
        // direction in case 1, and aktuell() copies it into blickrichtung.
        Geopro.schraegrichtung=Vektor3D.eins(new Vektor3D(1, kurz*Math.cos(alpha), kurz*Math.sin(alpha)));
        break;
      // The bird's-eye view starts at 30 degrees rotation with kurz 0.5; aktuell() then forces
      // tilt 0 and derives the direction from the rotation.
      case -5:
        Geopro.projektionsArt=2;
        Geopro.schraegriss=5;
        kurz=0.5;
        Geopro.drehWinkel=30*g;
        Geopro.kippWinkel=0;
        break;
      case -6:
        Geopro.projektionsArt=3;
        Geopro.schraegriss=6;
        // 1 starts frontal, 2 rotated 35 degrees, 3 also tilted 25 degrees; any other value keeps
        // the previous angles.
        switch (perspektivArt) {
          case 1: Geopro.drehWinkel=0; Geopro.kippWinkel=0; break;         // frontal
          case 2: Geopro.drehWinkel=35*g; Geopro.kippWinkel=0; break;      // Eck
          case 3: Geopro.drehWinkel=35*g; Geopro.kippWinkel=25*g; break;   // Kipp
        }
        // Principal point and distance return to their defaults, and the sliders follow only when
        // the attribute panel exists, which Attribute.platte marks.
        xHaupt=50; yHaupt=0; zHaupt=0; distanz=40;
        if (Attribute.platte!=null) {
          Attribute.xSchieber.setValue(xHaupt); Attribute.ySchieber.setValue(yHaupt);
          Attribute.zSchieber.setValue(zHaupt); Attribute.distanzSchieber.setValue(distanz);
          Attribute.platte.show(Attribute.stilPanel, "Perspektive");
        }
        break;
    }
    aktuell();
    Geopro.neuGraphik();
  }

// ---------------------------------------------------------------- Zeichnen

  public void paintComponent(Graphics g)
  {
    // Casts and draws through the overload below, with frame handles and button.
    paintComponent((Graphics2D) g);
  }

  public void paintComponent(Graphics2D g)
  {
    zeichnen(g, true);
  }

  /**
   * Draws in painter's order, later layers covering earlier ones: background, frame underlay, back
   * image, grid, back cube edges, axes, objects in view 4, coordinate text, front cube edges,
   * front image, lamp, comment, caption, and frame handles with the button last. rahmen false
   * leaves out the frame parts and the image outline.
   */
  void zeichnen(Graphics graphics, boolean rahmen)
  {
    Graphics2D g=(Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Must come first so every drawing call below uses this panel's mapping, not the one left by
    // another panel.
    aktuell();
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    // Frame handles are highlighted while the active spot is one of the print-frame spots 0..6.
    boolean mitFang=k.stelle>=0 && k.stelle<7;
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, 10));
    g.setColor(Geopro.hinter);
    g.fillRect(0, 0, getBounds().width+1, getBounds().height+1);
    if (rahmen) k.bereichUnterlage(g, mitFang);
    if (Geopro.mitBild && Geopro.bildHinten) bildZeichnen(g, rahmen);
    if (Geopro.mitGitter) gitterZeichnen(g);
    if (Geopro.mitWuerfel) eckeZeichnen(g);
    if (Geopro.mitAchsen) achsenZeichnen(g);
    objekteZeichnen(g, 4);
    if (Geopro.mitKoordinaten) gleichungZeichnen(g);
    // The three edges at (k,k,k) go after the objects so they lie over them, while eckeZeichnen
    // drew the back edges beneath.
    if (Geopro.mitWuerfel) deckelZeichnen(g);
    if (Geopro.mitBild && !Geopro.bildHinten) bildZeichnen(g, rahmen);
    if (Geopro.mitLampe && Geopro.mitBleistift) lampeZeichnen(g, k.stelle);
    if (Geopro.mitKommentar && (k.kommentarText.length()>0 || k.kommentarTitel.length()>0)) k.kommentarZeichnen(g);
    unterschriftZeichnen(g);
    if (rahmen) {
      k.bereichZeichnen(g, mitFang);
      knopfZeichnen(g);
    }
  }

  /**
   * Running number handed to Abbild.zeichnen, raised once per map drawn and reset at the start of
   * each layer pass.
   */
  int ii;   // laufende Nummer der gezeichneten Abbildungen

  // Layerstufe eines Objekts der Art a
  static int layer(int a, int nr)
  {
    // Top layer level of object nr of kind a; an unknown kind gives -1, which objektZeichnen skips
    // in both modes since passes run 0..4.
    switch (a) {
      case 1: return Geopro.punkt[nr].maxLayer();
      case 2: return Geopro.gerade[nr].maxLayer();
      case 3: return Geopro.vieleck[nr].maxLayer();
      case 4: return Geopro.ebene[nr].maxLayer();
      case 5: return Geopro.koerper[nr].maxLayer();
      case 6: return Geopro.mass[nr].maxLayer();
      case 7: return Geopro.abbild[nr].maxLayer();
      case 8: return Geopro.marke[nr].maxLayer();
      case 9: return Geopro.ortslinie[nr].maxLayer();
      case 10: return Geopro.gebiet[nr].maxLayer();
    }
    return -1;
  }

  /**
   * Object count of kind a in the current construction; 0 for unknown kinds, so loops over such a
   * kind do nothing.
   */
  static int anzahl(int a)
  {
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    switch (a) {
      case 1: return k.punktZahl;
      case 2: return k.geradenZahl;
      case 3: return k.vieleckZahl;
      case 4: return k.ebenenZahl;
      case 5: return k.koerperZahl;
      case 6: return k.messZahl;
      case 7: return k.abbildZahl;
      case 8: return k.markenZahl;
      case 9: return k.ortslinienZahl;
      case 10: return k.gebietZahl;
    }
    return 0;
  }

  // zeichnet Objekt nr der Art a im Riss r, wenn es auf Layerstufe j liegt
  void objektZeichnen(Graphics2D g, int a, int nr, int r, int j)
  {
    int l=layer(a, nr);
    // With layer order, an object is drawn only in the pass equal to its top level; without it,
    // any object on level 0 or more is drawn in the single pass j=0.
    if (Geopro.layerfolge ? l!=j : l<0) return;
    switch (a) {
      case 1: Geopro.punkt[nr].zeichnen(g, r, nr==Punkt.nummer || nr==Punkt.markiert || Geopro.punkt[nr].gefangen); break;
      case 2: Geopro.gerade[nr].zeichnen(g, r, nr==Gerade.nummer || nr==Gerade.markiert || Geopro.gerade[nr].gefangen,
                nr==Gerade.nummer2 || nr==Gerade.markiert2 || Geopro.gerade[nr].gefangen); break;
      case 3: Geopro.vieleck[nr].zeichnen(g, r, nr==Vieleck.nummer || nr==Vieleck.markiert || Geopro.vieleck[nr].gefangen); break;
      case 4: Geopro.ebene[nr].zeichnen(g, r, nr==Ebene.nummer || nr==Ebene.markiert || Geopro.ebene[nr].gefangen); break;
      case 5: Geopro.koerper[nr].zeichnen(g, r, nr==Koerper.nummer || nr==Koerper.markiert || Geopro.koerper[nr].gefangen); break;
      case 6: Geopro.mass[nr].zeichnen(g, r, nr==Messen.nummer || nr==Messen.markiert); break;
      // Maps are drawn only in the spatial picture (view 4) and receive the running number ii.
      case 7: if (r==4) {
                Geopro.abbild[nr].zeichnen(g, this, ii, nr==Abbild.nummer || nr==Abbild.markiert || Geopro.abbild[nr].gefangen);
                ii++;
              }
              break;
      case 8: Geopro.marke[nr].zeichnen(g, r, nr==Marke.nummer || nr==Marke.markiert); break;
      case 9: Geopro.ortslinie[nr].zeichnen(g, r, nr==Ortslinie.nummer || nr==Ortslinie.markiert || Geopro.ortslinie[nr].gefangen); break;
    }
  }

  void objekteZeichnen(Graphics2D g, int r)
  {
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    int[] arten={4, 5, 3, 2, 8, 9, 1, 6, 7};    // Reihenfolge nach Objektart wie beim EPS
    // Up to five passes when layerfolge is set, one per level; without it the loop stops after
    // j=0. reihenfolge 2 draws in construction-step order up to k.stand, otherwise kind by kind in
    // the arten order, planes first and maps last.
    for (int j=0; j<5; j++) {
      if (!Geopro.layerfolge && j>0) break;
      ii=0;
      if (Geopro.reihenfolge==2)
        for (int i=0; i<k.stand; i++) objektZeichnen(g, k.schritt[i].art, k.schritt[i].nummer, r, j);
      else
        for (int a : arten)
          for (int i=0; i<anzahl(a); i++) objektZeichnen(g, a, i, r, j);
    }
    // Previews built by vorschau() are drawn after all construction objects, above them and
    // without highlighting.
    Geopro.vorschauEbene.zeichnen(g, r, false);
    Geopro.vorschauKoerper.zeichnen(g, r, false);
    Geopro.vorschauVieleck.zeichnen(g, r, false);
    Geopro.vorschauGerade.zeichnen(g, r, false, false);
    Geopro.vorschauMarke.zeichnen(g, r, false);
    Geopro.vorschauOrtslinie.zeichnen(g, r, false);
    Geopro.vorschauPunkt.zeichnen(g, r, false);
    Geopro.vorschauMessen.zeichnen(g, r, false);
  }

  void linie3D(Graphics2D g, Vektor3D p, Vektor3D q)
  {
    // Uses the exact double image points so antialiased lines keep subpixel positions.
    Vektor2D P=rBildPunkt(p), Q=rBildPunkt(q);
    g.draw(new Line2D.Double(P.x, P.y, Q.x, Q.y));
  }

  // Pfeilspitze bei nach, von von weg gerichtet
  void pfeil(Graphics2D g, Vektor3D von, Vektor3D nach)
  {
    Vektor2D P=rBildPunkt(von), Q=rBildPunkt(nach);
    // u is the unit vector from the tip Q back toward P; when both images coincide the length is 0
    // and nothing is drawn.
    double ux=P.x-Q.x, uy=P.y-Q.y, u=Math.sqrt(ux*ux+uy*uy);
    if (u==0) return;
    ux=ux/u; uy=uy/u;
    // The base centre lies 8 px behind the tip and the base corners 2 px to either side along the
    // perpendicular (vx,vy), giving a filled triangle 8 px long and 4 px wide.
    double vx=-2*uy, vy=2*ux, mx=Q.x+8*ux, my=Q.y+8*uy;
    GeneralPath p=new GeneralPath();
    p.moveTo(Q.x, Q.y);
    p.lineTo(mx+vx, my+vy);
    p.lineTo(mx-vx, my-vy);
    p.closePath();
    g.fill(p);
  }

  void achsenZeichnen(Graphics2D g)
  {
    // The colour follows hellHinten: white, black or palette colour 13, any other value keeping
    // the previous colour. Axis lines are drawn only without the cube, whose dashed edges lie on
    // them; arrowheads and italic labels at the k-long ends are drawn in both cases.
    g.setStroke(new BasicStroke(1/2.0f));
    double k=Geopro.kante;
    Vektor3D o=new Vektor3D(0, 0, 0), x=new Vektor3D(k, 0, 0), y=new Vektor3D(0, k, 0), z=new Vektor3D(0, 0, k);
    switch (Geopro.hellHinten) {
      case 0: g.setColor(Color.white); break;
      case 1: g.setColor(Color.black); break;
      case 2: g.setColor(Geopro.farbe[13]); break;
    }
    if (!Geopro.mitWuerfel) {
      linie3D(g, o, x); linie3D(g, o, y); linie3D(g, o, z);
    }
    pfeil(g, o, x); pfeil(g, o, y); pfeil(g, o, z);
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 10));
    Vektor2D X=bildPunkt(x), Y=bildPunkt(y), Z=bildPunkt(z);
    g.drawString("x", X.X-8, X.Y+6);
    g.drawString("y", Y.X+4, Y.Y+2);
    g.drawString("z", Z.X-2, Z.Y-4);
  }

  // punktiertes Gitter in der xy-Ebene
  void gitterZeichnen(Graphics2D g)
  {
    double k=Geopro.kante;
    // h is half the edge plus one, truncated: k=10 gives h=6, so 23 dotted lines each way run from
    // -6 to 16, a 6-unit margin around the cube base.
    int h=(int) ((k+2.01)/2);
    g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, Geopro.muster3, 0));
    g.setColor(Geopro.gitter);
    for (int i=-h; i<=k+h; i++) {
      linie3D(g, new Vektor3D(i, -h, 0), new Vektor3D(i, k+h, 0));
      linie3D(g, new Vektor3D(-h, i, 0), new Vektor3D(k+h, i, 0));
    }
  }

  // hintere Wuerfelkanten: gestrichelt zum Ursprung, Waende durchgezogen
  void eckeZeichnen(Graphics2D g)
  {
    // Edges at the origin are dashed with muster2; the six edges around the three back faces,
    // through (k,k,0), (0,k,k) and (k,0,k), are solid.
    double k=Geopro.kante;
    Vektor3D o=new Vektor3D(0, 0, 0), x=new Vektor3D(k, 0, 0), y=new Vektor3D(0, k, 0), z=new Vektor3D(0, 0, k);
    g.setColor(Color.gray);
    g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, Geopro.muster2, 0));
    linie3D(g, o, x); linie3D(g, o, y); linie3D(g, o, z);
    g.setStroke(new BasicStroke(0.5f));
    Vektor3D u=new Vektor3D(k, k, 0), v=new Vektor3D(0, k, k), w=new Vektor3D(k, 0, k);
    linie3D(g, x, u); linie3D(g, u, y);
    linie3D(g, y, v); linie3D(g, v, z);
    linie3D(g, z, w); linie3D(g, w, x);
  }

  // vordere Wuerfelkanten, nach den Objekten
  void deckelZeichnen(Graphics2D g)
  {
    double k=Geopro.kante;
    Vektor3D o=new Vektor3D(k, k, k);
    g.setColor(Color.gray);
    g.setStroke(new BasicStroke(0.5f));
    linie3D(g, o, new Vektor3D(k, k, 0));
    linie3D(g, o, new Vektor3D(0, k, k));
    linie3D(g, o, new Vektor3D(k, 0, k));
  }

  // Lampe; stelle 9: Lampe wird gezogen
  void lampeZeichnen(Graphics2D g, int stelle)
  {
    Vektor2D L=rBildPunkt(Geopro.lampe), F=rBildPunkt(new Vektor3D(Geopro.lampe.x, Geopro.lampe.y, 0));
    // Radius 7 while the lamp is dragged, else 5; the dotted line drops to the lamp's foot on z=0
    // to show its height.
    int r=(stelle==9) ? 7 : 5;
    g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, Geopro.muster3, 0));
    g.setColor(Color.gray);
    g.draw(new Line2D.Double(L.x, L.y, F.x, F.y));
    g.setColor(Geopro.farbe[5]);
    g.fillOval(L.X-r, L.Y-r, 2*r, 2*r);
    g.setStroke(new BasicStroke(stelle==9 ? 1.5f : 0.75f));
    g.setColor(Color.darkGray);
    g.drawOval(L.X-r, L.Y-r, 2*r, 2*r);
  }

  void gleichungZeichnen(Graphics2D g)
  {
    // Nothing is drawn while gleichung is empty; auffrischen and mouseMoved clear it before
    // koordinaten fills it.
    if (gleichung.length()==0) return;
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, Geopro.schriftgross[Geopro.schriftGross]));
    // The code modulo 100 selects the outline colour, as fill codes sit in the hundreds; abs keeps
    // the index non-negative for negative codes.
    g.setColor(Geopro.farbe[Math.abs(farbe)%100]);
    String[] zeilen=gleichung.split("\n");
    int h=g.getFontMetrics().getHeight();
    for (int i=0; i<zeilen.length; i++) g.drawString(zeilen[i], xGleich+12, yGleich+24+i*h);
  }

  // Hintergrundbild, Mitte im Ursprung, verschoben um bildDx, bildDy
  void bildZeichnen(Graphics2D g, boolean rahmen)
  {
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    if (!k.hatBild || k.bild==null) return;
    // Scaled size, e.g. bildSkala 0.5 on an 800 by 600 image gives 400 by 300, drawn centred on
    // the origin image shifted by (bildDx,bildDy); the outline appears only while spot 10 is
    // active and the frame is drawn.
    int b=(int) (k.bildSkala*k.bild.getWidth()), h=(int) (k.bildSkala*k.bild.getHeight());
    int x=X0+k.bildDx-b/2, y=Y0+k.bildDy-h/2;
    g.drawImage(k.bild, x, y, b, h, this);
    if (rahmen && k.stelle==10) {
      g.setColor(Geopro.bereich);
      g.setStroke(new BasicStroke(0.5f));
      g.drawRect(x, y, b, h);
    }
  }

  void unterschriftZeichnen(Graphics2D g)
  {
    // The caption sits 7 px inside the left edge and 6 px above the bottom of the print frame.
    if (!Geopro.mitUnterschrift) return;
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 10));
    g.setColor(Color.darkGray);
    g.drawString(Geopro.unterschrift, k.links+7, k.oben+k.hoehe-6);
  }

  /**
   * Returns false for this panel, so mousePressed skips its name-button test and knopfZeichnen
   * draws nothing.
   */
  boolean knopfSicht()
  {
    return false;
  }

  String knopfText()
  {
    return "Bildtafel";
  }

  // die Bildtafel zeigt keinen Namensknopf (knopfSicht)
  void knopfZeichnen(Graphics2D g)
  {
  }

  void auffrischen(int X, int Y)
  {
    // Writes this panel's mapping back into the globals, removing the offset aktuell() added, so
    // an origin moved through X0 and Y0 survives the next aktuell(); then the coordinate text is
    // rebuilt at (X,Y).
    Geopro.mitteX=X0-schX;
    Geopro.mitteY=Y0-schY;
    Geopro.faktor=faktor;
    Geopro.kante=kante;
    xGleich=X;
    yGleich=Y;
    gleichung="";
    if (Geopro.mitKoordinaten)
      koordinaten(X, Y);
    repaint();
  }

  void koordinaten(int X, int Y)
  {
    // Takes the first caught object in the order point, line, plane, body, map, curve; with none
    // caught gleichung stays as set before the call.
    if (Punkt.nummer>-1) {
      gleichung=Geopro.punkt[Punkt.nummer].analytisch(0, Geopro.exakt, Punkt.nummer);
      farbe=Geopro.punkt[Punkt.nummer].farbe;
    } else if (Gerade.nummer>-1) {
      gleichung=Geopro.gerade[Gerade.nummer].analytisch(0, Geopro.exakt, Gerade.nummer);
      farbe=Geopro.gerade[Gerade.nummer].farbe;
    } else if (Ebene.nummer>-1) {
      gleichung=Geopro.ebene[Ebene.nummer].analytisch(0, Geopro.exakt, Ebene.nummer);
      farbe=Geopro.ebene[Ebene.nummer].farbe;
    } else if (Koerper.nummer>-1) {
      gleichung=Geopro.koerper[Koerper.nummer].analytisch(0, Geopro.exakt, Koerper.nummer);
      farbe=Geopro.koerper[Koerper.nummer].farbe;
    } else if (Abbild.nummer>-1) {
      gleichung=Geopro.abbild[Abbild.nummer].analytisch(0, Geopro.exakt, Abbild.nummer);
      farbe=Geopro.abbild[Abbild.nummer].farbe;
    } else if (Ortslinie.nummer>-1) {
      gleichung=Geopro.ortslinie[Ortslinie.nummer].analytisch(0, Geopro.exakt, Ortslinie.nummer);
      farbe=Geopro.ortslinie[Ortslinie.nummer].farbe;
    }
  }

// ---------------------------------------------------------------- Konstruktion

  // Widerrufpunkt: aktueller Stand wird altes Protokoll
  static void alteKonstruktion()
  {
    // Saves the construction and keeps its protocol and end index as the undo point; callers
    // invoke it before a drag or a new object changes anything.
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    k.schreiben();
    k.altesProtokoll=k.protokoll;
    Konstruktion.altesEnde=k.ende;
  }

  static void eingabeLeeren()
  {
    Attribute.nameEingabe.setText("");
  }

// ---------------------------------------------------------------- Punkte der Tafel

  int[] stift()
  {
    // Copies the five current layer entries into a fresh array so the new object does not share
    // Geopro.aktLayer.
    int[] l=new int[5];
    for (int i=0; i<5; i++) l[i]=Geopro.aktLayer[i];
    return l;
  }

  void hilfsPunkt(int X, int Y)
  {
    // The last point slot Punkt.max-1 is the mouse helper: it takes the caught point's position if
    // a point is caught, else the space point under the mouse, and previews and free clicks read
    // it from there.
    if (Punkt.nummer>-1)
      Geopro.punkt[Punkt.max-1].tripel=Geopro.punkt[Punkt.nummer].tripel;
    else
      Geopro.punkt[Punkt.max-1].tripel=raumPunkt(X, Y);
  }

  /**
   * The fixed point (type 100) gets the next index; coordinates pass through Skalar.doubleZahl
   * into the exakt form, and gr true sets the outline colour code to 0.
   */
  void festPunkt(int t, String n, int X, int Y, boolean gr)
  {
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    int f=Geopro.aktRand, s=Geopro.aktStil;
    if (gr) f=0;
    Vektor3D p=raumPunkt(X, Y);
    Geopro.punkt[Punkt.nummer]=new Punkt(100, n, Skalar.doubleZahl(Geopro.exakt, p.x), Skalar.doubleZahl(Geopro.exakt, p.y),
      Skalar.doubleZahl(Geopro.exakt, p.z), f, s, stift(), 0, 0);
  }

  /**
   * Free point of type t at the raw double coordinates, unlike festPunkt which converts them to
   * the exakt form.
   */
  void basisPunkt(int t, String n, int X, int Y, boolean gr)
  {
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    int f=Geopro.aktRand, s=Geopro.aktStil;
    if (gr) f=0;
    Vektor3D p=raumPunkt(X, Y);
    Geopro.punkt[Punkt.nummer]=new Punkt(t, n, p.x, p.y, p.z, f, s, stift(), 0, 0);
  }

  void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr)
  {
    // Type 129 slides on curve g, others on line g; when the mouse maps to no point nothing is
    // created and Punkt.nummer keeps its old value.
    aktuell();
    Vektor3D p=(t==129) ? kurvenPunkt(g, X, Y) : linienPunkt(g, X, Y, new Vektor3D());
    if (p==null) return;
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    int f=Geopro.aktRand, s=Geopro.aktStil;
    if (gr) f=0;
    Geopro.punkt[Punkt.nummer]=new Punkt(t, n, g, p.x, p.y, p.z, f, s, stift(), 0, 0);
  }

  // Ort der Kurve o, dessen Bild der Maus am naechsten liegt
  Vektor3D kurvenPunkt(int o, int X, int Y)
  {
    // Starts from the point in the plane through the origin facing the viewer and replaces it by
    // the sampled curve location whose image lies nearest the mouse in pixels; with no samples the
    // start point, possibly null, is returned.
    Vektor3D p=ebenenPunkt(X, Y, new Vektor3D(), sehstrahl(X, Y).richtung);
    double d=Double.MAX_VALUE;
    if (Geopro.ortslinie[o].orte!=null)
      for (Object q : Geopro.ortslinie[o].orte) {
        Vektor2D Q=rRiss(rissNummer(), (Vektor3D) q);
        double e=Math.hypot(Q.x-X, Q.y-Y);
        if (e<d) { d=e; p=(Vektor3D) q; }
      }
    return p;
  }

  // Gitterfang: ganzzahlige Koordinaten
  void gitterPunkt(int X, int Y)
  {
    aktuell();
    Punkt P=Geopro.punkt[Punkt.nummer];
    // In the plane view the pixel offsets from the origin are divided by xFaktor and yFaktor and
    // rounded; in space the ray meets the horizontal plane at the point's height, x and y are
    // rounded and z is kept.
    if (Geopro.dimension==2)
      P.neueWerte(Skalar.runde((X-X0)/xFaktor), Skalar.runde((Y0-Y)/yFaktor), 0);
    else {
      Vektor3D p=ebenenPunkt(X, Y, P.tripel, new Vektor3D(0, 0, 1));
      if (p!=null) P.neueWerte(Skalar.runde(p.x), Skalar.runde(p.y), P.tripel.z);
    }
  }

  // Basispunkt ziehen: in seiner Hoehe, mit oben (SHIFT) nur die Hoehe
  void neuerBasisPunkt(boolean oben, int X, int Y)
  {
    aktuell();
    Punkt P=Geopro.punkt[Punkt.nummer];
    // Without SHIFT the point moves in the horizontal plane at its height. With SHIFT the plane is
    // vertical through the point, its normal the horizontal part of the sight direction, and only
    // z changes; in a top view that part is zero and the drag is ignored.
    if (!oben) {
      Vektor3D p=ebenenPunkt(X, Y, P.tripel, new Vektor3D(0, 0, 1));
      if (p!=null) P.neueWerte(p.x, p.y, P.tripel.z);
    } else {
      Vektor3D v=sehstrahl(X, Y).richtung, n=new Vektor3D(v.x, v.y, 0);
      if (Vektor3D.nullv(n)) return;
      Vektor3D p=ebenenPunkt(X, Y, P.tripel, n);
      if (p!=null) P.neueWerte(P.tripel.x, P.tripel.y, p.z);
    }
  }

  void neuerGleitPunkt(int X, int Y)
  {
    aktuell();
    Punkt P=Geopro.punkt[Punkt.nummer];
    Vektor3D p;
    // Type 102 stays on its line her1, or in the plane of its circle; other types move in the
    // plane through their current position facing the viewer.
    if (P.typ==102) p=linienPunkt(P.her1, X, Y, P.tripel);
    else p=ebenenPunkt(X, Y, P.tripel, sehstrahl(X, Y).richtung);
    if (p!=null) P.neueWerte(p.x, p.y, p.z);
  }

  void basisGleitPunkt(int t, int X, int Y)
  {
    // Sets the current point's type first: 101 then moves as a free point at its height, any other
    // type as a sliding point.
    Geopro.punkt[Punkt.nummer].typ=t;
    if (t==101) neuerBasisPunkt(false, X, Y);
    else neuerGleitPunkt(X, Y);
  }

  void gleitBasisPunkt(int t, int g, int X, int Y)
  {
    // Binds the current point to line g as type t and puts it at the mouse on that line.
    Geopro.punkt[Punkt.nummer].typ=t;
    Geopro.punkt[Punkt.nummer].her1=g;
    neuerGleitPunkt(X, Y);
  }

  double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y)
  {
    aktuell();
    double r;
    // Radius is the distance from centre i to where the ray meets the plane through i with the
    // normal of plane j; ganz rounds to a whole number, else to Geopro.stellen places. If the ray
    // misses, the caught line's radius or 0 is returned unrounded.
    Vektor3D p=Geopro.punkt[i].tripel, q=ebenenPunkt(X, Y, p, Geopro.ebene[j].normale);
    if (q!=null) {
      r=Vektor3D.norm(Vektor3D.weg(p, q));
      if (ganz)
        r=Math.round(r);
      else
        r=Skalar.runder(r, Geopro.stellen);
    }
    else
      r=(Gerade.nummer>=0) ? Geopro.gerade[Gerade.nummer].radius : 0;
    return r;
  }

  double neuerKugelradius(boolean ganz, int i, double X, double Y)
  {
    aktuell();
    double r=0;
    // Measured in the plane through centre i facing the viewer; if the ray misses, 0 is rounded
    // and returned.
    Vektor3D p=Geopro.punkt[i].tripel, q=ebenenPunkt(X, Y, p, sehstrahl(X, Y).richtung);
    if (q!=null) r=Vektor3D.norm(Vektor3D.weg(p, q));
    if (ganz)
      r=Math.round(r);
    else
      r=Skalar.runder(r, Geopro.stellen);
    return r;
  }

	void basisKugel(int t, String n, int p, int X, int Y, boolean ganz) {
		String rad = Attribute.paraEingabe.getText();
		int farbe = Geopro.aktRand;
		int[] layer = new int[5];
		for (int i = 0; i < 5; i++)
			layer[i] = Geopro.aktLayer[i];
		// With filling on, the fill colour is packed into the hundreds of the code, as in
		// operation's ff. A typed radius is used as text; otherwise the mouse radius is turned
		// into text in Geopro.aktLang and given to the sphere.
		if (Geopro.aktVoll > 0)
			farbe += 100 * Geopro.aktFlaeche;
		if (rad.length() > 0)
			Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(
					t, n, p, rad, farbe, Geopro.aktDicke, Geopro.aktStrich,
					Geopro.aktVoll, layer, 0, 0);
		else {
			Geopro.aktLang = new StringBuilder(String.valueOf(neuerKugelradius(ganz,
					p, X, Y))).toString();
			Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(
					t, n, p, Geopro.aktLang, farbe, Geopro.aktDicke,
					Geopro.aktStrich, Geopro.aktVoll, layer, 0, 0);
		}
	}

  // Drehen und Kippen des Raumbilds um die Mausbewegung
  void drehkippen(int X, int Y)
  {
    if (Geopro.dimension==2) return;
    // 100 px of horizontal motion turns the view by one radian against the motion and vertical
    // motion tilts likewise, except in bird's-eye view (art 2) whose tilt stays 0. It measures
    // from mx and my, which mouseDragged updates after this call.
    Geopro.drehWinkel-=(X-mx)/100.0;
    if (Geopro.projektionsArt!=2) Geopro.kippWinkel+=(Y-my)/100.0;
    aktuell();
    Geopro.neuGraphik();
  }

  void kontext()
  {
    // The context menu opens at the last press position, only in space mode.
    if (Geopro.dimension==3) new Popup().show(this, mx, my);
  }

// ---------------------------------------------------------------- Fangen

  int mx, my;        // letzte Mauslage
  int zug=0;         // gezogen wird: 1 Punkt, 2 Ansicht, 3 Schrift, 4 Stelle, 5 Basisobjekt
  int zugStelle=-1;  // gezogene Stelle
  /**
   * Point numbers collected by basisObjekt for a drag of kind 5; basisZahl counts the valid
   * entries.
   */
  int[] basisPunkte=new int[Vieleck.maxEcken+1];
  int basisZahl=0;
  /**
   * mousePressed writes the first free click to slot 0 and each later one to slot 1, so the radius
   * click and the latest end click are kept for an arc.
   */
  Vektor3D[] klicks={new Vektor3D(), new Vektor3D()};   // freie Klicks (Bogen 234)

  /**
   * Number of objects of kind a the current operation still wants; kinds are numbered as in
   * layer() and anzahl().
   */
  static int fangzahl(int a)
  {
    switch (a) {
      case 1: return Punkt.fangzahl;
      case 2: return Gerade.fangzahl;
      case 3: return Vieleck.fangzahl;
      case 4: return Ebene.fangzahl;
      case 5: return Koerper.fangzahl;
      case 6: return Messen.fangzahl;
      case 7: return Abbild.fangzahl;
      case 8: return Marke.fangzahl;
      case 9: return Ortslinie.fangzahl;
      case 10: return Gebiet.fangzahl;
    }
    return 0;
  }

  static void setzeNummer(int a, int i)
  {
    switch (a) {
      case 1: Punkt.nummer=i; break;
      case 2: Gerade.nummer=i; break;
      case 3: Vieleck.nummer=i; break;
      case 4: Ebene.nummer=i; break;
      case 5: Koerper.nummer=i; break;
      case 6: Messen.nummer=i; break;
      case 7: Abbild.nummer=i; break;
      case 8: Marke.nummer=i; break;
      case 9: Ortslinie.nummer=i; break;
      case 10: Gebiet.nummer=i; break;
    }
  }

  /**
   * Kinds 7 and 10 keep no label catch and are ignored.
   */
  static void setzeSchriftfang(int a, int i)
  {
    switch (a) {
      case 1: Punkt.schriftfang=i; break;
      case 2: Gerade.schriftfang=i; break;
      case 3: Vieleck.schriftfang=i; break;
      case 4: Ebene.schriftfang=i; break;
      case 5: Koerper.schriftfang=i; break;
      case 6: Messen.schriftfang=i; break;
      case 8: Marke.schriftfang=i; break;
      case 9: Ortslinie.schriftfang=i; break;
    }
  }

  /**
   * Returns -1 for kinds 5, 7, 10 and unknown ones.
   */
  static int schriftfang(int a)
  {
    switch (a) {
      case 1: return Punkt.schriftfang;
      case 2: return Gerade.schriftfang;
      case 3: return Vieleck.schriftfang;
      case 4: return Ebene.schriftfang;
      case 6: return Messen.schriftfang;
      case 8: return Marke.schriftfang;
      case 9: return Ortslinie.schriftfang;
    }
    return -1;
  }

  // wie Protokoll.neuFangen
  static void neuFangen()
  {
    // Clears caught object and caught label of all ten kinds; fangen() starts with it, so each
    // mouse position starts with nothing caught.
    for (int a=1; a<=10; a++) {
      setzeNummer(a, -1);
      setzeSchriftfang(a, -1);
    }
  }

  // gezeichnet und nicht ausgeblendet
  static boolean sichtbar(int a, int i)
  {
    // An object is catchable when defined, existing, on a layer of 0 or more, not in the hidden
    // colour (code modulo 100 equal to ausFarbe), and either pencil mode is on or its code is
    // positive. Maps ignore colour but need pencil mode; kind 10 and unknown kinds are read as
    // regions.
    boolean d, e; int f;
    switch (a) {
      case 1: d=Geopro.punkt[i].def; e=Geopro.punkt[i].exi; f=Geopro.punkt[i].farbe; break;
      case 2: d=Geopro.gerade[i].def; e=Geopro.gerade[i].exi; f=Geopro.gerade[i].farbe; break;
      case 3: d=Geopro.vieleck[i].def; e=Geopro.vieleck[i].exi; f=Geopro.vieleck[i].farbe; break;
      case 4: d=Geopro.ebene[i].def; e=Geopro.ebene[i].exi; f=Geopro.ebene[i].farbe; break;
      case 5: d=Geopro.koerper[i].def; e=Geopro.koerper[i].exi; f=Geopro.koerper[i].farbe; break;
      case 6: d=Geopro.mass[i].def; e=Geopro.mass[i].exi; f=Geopro.mass[i].farbe; break;
      case 7: return Geopro.abbild[i].def && Geopro.abbild[i].exi && Geopro.mitBleistift && layer(a, i)>=0;
      case 8: d=Geopro.marke[i].def; e=Geopro.marke[i].exi; f=Geopro.marke[i].farbe; break;
      case 9: d=Geopro.ortslinie[i].def; e=Geopro.ortslinie[i].exi; f=Geopro.ortslinie[i].farbe; break;
      default: d=Geopro.gebiet[i].def; e=Geopro.gebiet[i].exi; f=Geopro.gebiet[i].farbe;
    }
    return d && e && (Geopro.mitBleistift || f>0) && f%100!=Geopro.ausFarbe && layer(a, i)>=0;
  }

  static boolean imRahmen(double l, double o, double b, double h, int X, int Y)
  {
    // Bounds are inclusive, so a box 10 px wide accepts 11 pixel columns.
    return X>=l && X<=l+b && Y>=o && Y<=o+h;
  }

  static boolean amRand(Shape s, int X, int Y)
  {
    // The outline is widened to an 8 px stroke, so points within about 4 px of any edge count;
    // null shapes give false.
    return s!=null && new BasicStroke(8).createStrokedShape(s).contains(X, Y);
  }

  static Shape polygon(Vektor2D[] P, int n)
  {
    // Closed path through the first n points; n 0 gives an empty path.
    GeneralPath p=new GeneralPath();
    for (int i=0; i<n; i++)
      if (i==0) p.moveTo(P[i].x, P[i].y); else p.lineTo(P[i].x, P[i].y);
    p.closePath();
    return p;
  }

  static Shape linienzug(Vector orte, int r)
  {
    // Open polyline through the images of the sampled locations in view r, used by linie() and
    // trifft().
    GeneralPath p=new GeneralPath();
    for (int i=0; i<orte.size(); i++) {
      Vektor2D P=rRiss(r, (Vektor3D) orte.elementAt(i));
      if (i==0) p.moveTo(P.x, P.y); else p.lineTo(P.x, P.y);
    }
    return p;
  }

  // Bildschirmlinie einer Geraden, eines Kreises oder Bogens im Riss r
  static Shape linie(Gerade G, int r)
  {
    Vektor2D P=rRiss(r, G.tripel);
    // art 1 is a half-line from the tripel, art 2 a segment to punkte[0], art 3 and below a full
    // line; art 4 is a full circle and higher values an arc.
    if (G.art<=3) {
      if (G.art==2) {
        Vektor2D Q=rRiss(r, G.punkte[0]);
        return new Line2D.Double(P.x, P.y, Q.x, Q.y);
      }
      Vektor2D Q=rRiss(r, Vektor3D.und(G.tripel, Vektor3D.eins(G.richtung)));
      double dx=Q.x-P.x, dy=Q.y-P.y, d=Math.sqrt(dx*dx+dy*dy);
      if (d==0) return null;
      // The direction is scaled to 10000 px so the line spans any panel; art 1 keeps only the
      // forward half, and a zero-length direction image gives null.
      dx=1e4*dx/d; dy=1e4*dy/d;
      return new Line2D.Double(G.art==1 ? P.x : P.x-dx, G.art==1 ? P.y : P.y-dy, P.x+dx, P.y+dy);
    }
    // In the plan view the line object supplies its own circle or arc shape.
    if (r==0) return G.art==4 ? G.kreis() : G.bogen();
    // In the spatial picture with a projection kind above projektionsNiveau the sampled polyline
    // is used, or null without samples; otherwise the ellipse with semi-axes aAchse and bAchse is
    // built.
    if (Geopro.projektionsArt>Geopro.projektionsNiveau && r==4)
      return G.orte==null ? null : linienzug(G.orte, r);
    double a=G.aAchse, b=G.bAchse;
    Shape k=(G.art==4) ? new Ellipse2D.Double(P.x-a, P.y-b, 2*a, 2*b)
      : new Arc2D.Double(P.x-a, P.y-b, 2*a, 2*b, G.aWinkel, G.bWinkel-G.aWinkel, Arc2D.OPEN);
    // The axis-aligned ellipse or arc is rotated by dWinkel about the centre image; Arc2D reads
    // aWinkel and the extent bWinkel-aWinkel in degrees.
    return AffineTransform.getRotateInstance(G.dWinkel, P.x, P.y).createTransformedShape(k);
  }

  // Objekt a,i liegt unter (X,Y)
  boolean trifft(int a, int i, int r, int X, int Y)
  {
    switch (a) {
      // A point is hit within 5 px on both axes, an 11 by 11 px box.
      case 1: Vektor2D P=rRiss(r, Geopro.punkt[i].tripel);
              return Math.abs(P.x-X)<=5 && Math.abs(P.y-Y)<=5;
      case 2: return amRand(linie(Geopro.gerade[i], r), X, Y);
      case 3: Vieleck V=Geopro.vieleck[i];
              // A polygon needs at least two corners with images and is hit inside or near its
              // border.
              if (V.eck<2 || V.ecken[0]==null) return false;
              Shape v=polygon(V.ecken, V.eck);
              return v.contains(X, Y) || amRand(v, X, Y);
      case 4: Ebene E=Geopro.ebene[i];
              // A plane of art 0 is hit inside its projected polygon of at least three corners;
              // other planes inside a circle of faktor·radius pixels about the centre image, e.g.
              // radius 2 at faktor 40 gives 80 px.
              if (E.art==0) return E.eck>=3 && E.ecken[0]!=null && polygon(E.ecken, E.eck).contains(X, Y);
              Vektor2D M=rRiss(r, E.tripel);
              return Math.hypot(M.x-X, M.y-Y)<=faktor*E.radius;
      case 5: Koerper K=Geopro.koerper[i];
              // A body is hit only near an edge whose two corner images both exist.
              for (int j=0; j<K.kant; j++) {
                Vektor2D A=K.ecken[K.kante[j][0]], B=K.ecken[K.kante[j][1]];
                if (A!=null && B!=null && amRand(new Line2D.Double(A.x, A.y, B.x, B.y), X, Y)) return true;
              }
              return false;
      case 6: Messen S=Geopro.mass[i];
              return imRahmen(S.links, S.oben, S.breit, S.hoch, X, Y);
      case 7: Vektor2D O=Geopro.abbild[i].ort;
              // A map is hit in the 26 px square at its ort position.
              return imRahmen(O.X, O.Y, 26, 26, X, Y);
      case 8: Marke T=Geopro.marke[i];
              return imRahmen(T.links, T.oben, T.breit, T.hoch, X, Y);
      case 9: Ortslinie L=Geopro.ortslinie[i];
              if (L.typ==904 || (L.typ==909 && Geopro.ortslinie[L.her1].art==3)) {
                // Ellipse: Bild des Einheitskreises mit den konjugierten Halbmessern
                Vektor2D Z=rRiss(r, L.mitte), P1=rRiss(r, L.konj1), P2=rRiss(r, L.konj2);
                // The matrix columns are P1-Z and P2-Z with translation Z, so unit-circle point
                // (cos t, sin t) goes to Z + cos t·(P1-Z) + sin t·(P2-Z), the ellipse spanned by
                // the two conjugate semi-diameters.
                return amRand(new AffineTransform(P1.x-Z.x, P1.y-Z.y, P2.x-Z.x, P2.y-Z.y, Z.x, Z.y)
                  .createTransformedShape(new Ellipse2D.Double(-1, -1, 2, 2)), X, Y);
              }
              // Other curves are hit near their sampled polyline, and only when samples exist.
              return L.orte!=null && amRand(linienzug(L.orte, r), X, Y);
      // A region is hit inside its gebiet1 shape, when that shape exists.
      case 10: return Geopro.gebiet[i].gebiet1!=null && Geopro.gebiet[i].gebiet1.contains(X, Y);
    }
    return false;
  }

  // Schriftrahmen eines benannten Objekts liegt unter (X,Y)
  boolean schriftTrifft(int a, int i, int X, int Y)
  {
    switch (a) {
      case 1: Punkt P=Geopro.punkt[i];
              // Only objects whose names are shown can be caught here. Point labels use a box
              // starting 3 px left of the label origin and P.hoch-5 px above it; curve labels use
              // a fixed 16 px high box 6 px wider than the text.
              return P.mitName && imRahmen(P.ort.x-3, P.ort.y-P.hoch+5, P.breit, P.hoch, X, Y);
      case 2: Gerade G=Geopro.gerade[i];
              return G.mitName && imRahmen(G.links, G.oben, G.breit, G.hoch, X, Y);
      case 3: Vieleck V=Geopro.vieleck[i];
              return V.mitName && imRahmen(V.links, V.oben, V.breit, V.hoch, X, Y);
      case 4: Ebene E=Geopro.ebene[i];
              return E.mitName && imRahmen(E.links, E.oben, E.breit, E.hoch, X, Y);
      case 5: Koerper K=Geopro.koerper[i];
              return K.mitName && imRahmen(K.links, K.oben, K.breit, K.hoch, X, Y);
      case 9: Ortslinie O=Geopro.ortslinie[i];
              return O.mitName && imRahmen(O.ort.x-3, O.ort.y-12, O.breit+6, 16, X, Y);
    }
    return false;
  }

  // Objekt unter der Maus fangen, nach der Regel von Protokoll.fangen
  boolean fangen(int X, int Y, int r)
  {
    // paraFangen runs first so a valid parameter text can satisfy a wanted measure before anything
    // is picked; an empty construction slot gives false.
    neuFangen();
    paraFangen();
    if (Geopro.konstruktion[Konstruktion.nummer]==null) return false;
    // objArt is plain drag mode and objMod the object modes 1..7; in both any visible kind may be
    // caught, otherwise only kinds the operation still wants.
    boolean objArt=Geopro.objektArt==0 && Geopro.objektModus==0;
    boolean objMod=Geopro.objektModus>=1 && Geopro.objektModus<=7;
    // Catch priority: points, labels, markers, measures, lines, curves, maps, polygons, regions,
    // planes, bodies. Within a kind the highest index is tested first and the first hit wins.
    int[] folge={1, 0, 8, 6, 2, 9, 7, 3, 10, 4, 5};   // 0: Schriftrahmen
    for (int a : folge) {
      if (a==0) {
        int[] schrift={1, 2, 3, 4, 5, 9};
        for (int b : schrift) {
          if (!objArt && !objMod && fangzahl(b)<=0) continue;
          for (int i=anzahl(b)-1; i>=0; i--)
            if (sichtbar(b, i) && schriftTrifft(b, i, X, Y)) {
              setzeNummer(b, i);
              // In drag mode the label catch is recorded too, and mousePressed reads it to start a
              // label drag.
              if (objArt) setzeSchriftfang(b, i);
              return true;
            }
        }
        continue;
      }
      if (!objArt && !objMod && fangzahl(a)<=0) continue;
      // Regions are caught only in the plane view, planes and bodies only in space.
      if ((a==10 && Geopro.dimension==3) || ((a==4 || a==5) && Geopro.dimension==2)) continue;
      for (int i=anzahl(a)-1; i>=0; i--)
        if (sichtbar(a, i) && trifft(a, i, r, X, Y)) {
          setzeNummer(a, i);
          // Markers and measures are moved by their text box, so in drag mode catching them counts
          // as a label catch.
          if (objArt && (a==6 || a==8)) setzeSchriftfang(a, i);
          return true;
        }
    }
    return false;
  }

  // Riss dieser Tafel
  int rissNummer()
  {
    // The plane view uses view 0; in space a positive spezialRiss names the special view,
    // otherwise 4 is the spatial picture.
    if (Geopro.dimension==2) return 0;
    if (spezialRiss>0) return spezialRiss;
    return 4;
  }

  // Linie oder Kurve unter der Maus, auch wenn keine gewuenscht ist
  int linieUnter(int X, int Y, int a)
  {
    // Ignores fangzahl, so klickPunkt can let a new point slide on any visible line (kind 2) or
    // curve (kind 9) under the mouse; -1 when none is hit.
    for (int i=anzahl(a)-1; i>=0; i--)
      if (sichtbar(a, i) && trifft(a, i, rissNummer(), X, Y)) return i;
    return -1;
  }

  // gelieferter Parameter gilt als gefangenes Mass
  void paraFangen()
  {
    // Acts only while a measure is wanted and the parameter field exists; slot 1 of the measure
    // list is cleared first.
    if (Messen.fangzahl<=0 || Attribute.paraEingabe==null) return;
    Messen.fangliste[1]=-1;       // noch kein Mass gewaehlt
    String s=Attribute.paraEingabe.getText();
    StringTokenizer st=new StringTokenizer(s, ",;");
    // Every term separated by comma or semicolon must evaluate to neither undef nor unkor: "3;4"
    // qualifies, an empty field has no token and does not. A qualifying text drops the wanted
    // measure and recomputes the wish text.
    boolean gut=st.hasMoreTokens();
    while (st.hasMoreTokens()) {
      double w=Skalar.termwert(st.nextToken().trim(), 0);
      if (w==Geopro.undef || w==Geopro.unkor) gut=false;
    }
    if (gut) {
      Messen.fangzahl=0;
      Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();
    }
  }

  // Vorschau, solange nur noch ein Punkt fehlt: die Maus (Hilfspunkt) vertritt ihn
  void vorschau()
  {
    // Previews are cleared on every move and rebuilt only when the rules below match; the helper
    // in slot Punkt.max-1 stands in for the missing point.
    Geopro.vorschauPunkt.exi=false;
    Geopro.vorschauGerade.exi=false;
    Geopro.vorschauVieleck.exi=false;
    int m=Geopro.operationsModus, f=Geopro.aktRand, n=0;
    // n is the highest filled slot of the point pick list, the position of the first pick.
    for (int i=1; i<=Vieleck.maxEcken; i++) if (Punkt.fangliste[i]>=0) n=i;
    // Arc by free clicks, while no point is wanted and clicks remain.
    if (m==234 && Punkt.fangzahl==0 && klickZahl>0) {
      // Bogen mit Klicks: Radius und Anfang, dann Winkel
      Gerade G=Geopro.vorschauGerade;
      Vektor3D M=Geopro.punkt[wahl(Punkt.fangliste, 1)].tripel, q=Geopro.punkt[Punkt.max-1].tripel;
      G.typ=234; G.art=6; G.tripel=M; G.farbe=f; G.def=true; G.exi=true; G.name="_";
      // Before any click the helper sets radius and start angle; afterwards the sweep is
      // normalised into (0, 2π], e.g. start 0 with the helper at -90 degrees gives 3π/2.
      if (G.bogenKlicks==0) {
        G.radius=Vektor3D.norm(Vektor3D.weg(q, M));
        G.von=Math.atan2(q.y-M.y, q.x-M.x); G.wink=0;
      } else {
        G.wink=Math.atan2(q.y-M.y, q.x-M.x)-G.von;
        while (G.wink<=0) G.wink+=2*Math.PI;
      }
      return;
    }
    // Other previews need exactly one point still wanted, no other kind wanted and at least two
    // filled slots.
    if (Punkt.fangzahl!=1 || Gerade.fangzahl+Vieleck.fangzahl+Ebene.fangzahl+Koerper.fangzahl+Abbild.fangzahl+Ortslinie.fangzahl>0 || n<2) return;
    int[] p=new int[3];
    // Inputs in pick order with the last one replaced by the helper: for n=2, p[0] is slot 2 and
    // p[1] the helper; for n=3, p[0] and p[1] are slots 3 and 2 and p[2] the helper; at most three
    // inputs are used.
    for (int i=0; i<3 && i<n; i++) p[i]=(i==n-1) ? Punkt.max-1 : Punkt.fangliste[n-i];
    // Types 111, 113 and 121 preview a point, the listed line types with matching counts a line,
    // and 300 or 301 with three inputs a polygon; each computes its shape through neueWerte().
    if (m==111 || m==113 || m==121) {
      Punkt P=Geopro.vorschauPunkt;
      P.typ=m; P.her1=p[0]; P.her2=p[1]; P.farbe=f; P.tripel=new Vektor3D();
      P.neueWerte();
    } else if ((m>=200 && m<=203 && n==2) || ((m==206 || m==222 || m==230 || m==231) && n==3) || (m==221 && n==2 && Geopro.dimension==2)) {
      Gerade G=Geopro.vorschauGerade;
      G.typ=m; G.her1=p[0]; G.her2=p[1]; G.her3=p[2]; G.farbe=f; G.name="_";
      G.neueWerte();
    } else if ((m==300 || m==301) && n==3) {
      Vieleck V=Geopro.vorschauVieleck;
      V.typ=m; V.herliste[0]=p[0]; V.herliste[1]=p[1]; V.herliste[2]=p[2]; V.farbe=f; V.name="_";
      V.neueWerte();
    }
  }

// ---------------------------------------------------------------- Stellen der Tafel

  // Stelle unter der Maus: 0..6 Druckbereich, 7 Winkelmesser, 8 Lineal, 9 Lampe, 10 Bild, 12/13 Achsennamen
  int stelle(int X, int Y)
  {
    // s is the 6 px handle size, and each handle box is s+4 = 10 px wide starting 2 px outside it.
    // The lamp is tested first, then frame handles, then plane-view ruler, protractor and axis
    // labels, then the image; -1 means no spot.
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    int s=6, l=k.links, o=k.oben, b=k.breite, h=k.hoehe;
    // The lamp is catchable within 8 px in space mode, in the full picture or views numbered 2 and
    // above.
    if (Geopro.mitLampe && Geopro.dimension==3 && (spezialRiss==0 || spezialRiss>=2)) {
      Vektor2D L=rBildPunkt(Geopro.lampe);
      if (Math.hypot(L.x-X, L.y-Y)<=8) return 9;
    }
    if (Geopro.mitBereich && (rissNummer()==0 || this==Geopro.bildtafel)) {
      // Handles: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 right middle, 5 bottom
      // middle; top middle and left middle also give 0, which moves the frame.
      if (imRahmen(l-2, o-2, s+4, s+4, X, Y)) return 0;
      if (imRahmen(l+b-s-2, o-2, s+4, s+4, X, Y)) return 1;
      if (imRahmen(l-2, o+h-s-2, s+4, s+4, X, Y)) return 2;
      if (imRahmen(l+b-s-2, o+h-s-2, s+4, s+4, X, Y)) return 3;
      if (imRahmen(l+b-s-2, o+h/2-s/2-2, s+4, s+4, X, Y)) return 4;
      if (imRahmen(l+b/2-s/2-2, o+h-s-2, s+4, s+4, X, Y)) return 5;
      if (imRahmen(l+b/2-s/2-2, o-2, s+4, s+4, X, Y) || imRahmen(l-2, o+h/2-s/2-2, s+4, s+4, X, Y)) return 0;
      // Within 4 px of the frame border the spot is 6, which also moves the frame.
      if (amRand(new Rectangle(l, o, b, h), X, Y)) return 6;
    }
    if (Geopro.dimension==2 && this==Geopro.plantafel) {
      if (Geopro.hilfslinien==1) {
        if (polygon(new Vektor2D[] {Geopro.hilfe[1], Geopro.hilfe[2], Geopro.hilfe[3], Geopro.hilfe[4]}, 4).contains(X, Y)) return 8;
        // The protractor is a half disc: within 0.75·hilfeR+1 of hilfe[0], at an angle between 0
        // and 180 degrees counted from its rotation hilfeW, with screen y flipped so angles run
        // counter-clockwise.
        double R=0.75*Geopro.hilfeR+1, w=Math.toDegrees(Math.atan2(Geopro.hilfe[0].y-Y, X-Geopro.hilfe[0].x))-Geopro.hilfeW;
        while (w<0) w+=360;
        if (Math.hypot(X-Geopro.hilfe[0].x, Y-Geopro.hilfe[0].y)<=R && w<=180) return 7;
      }
      if (Geopro.mitAchsen) {
        int kh=k.kommentarHoehe(), r=l+b-12, oo=o+kh+15;
        // Axis label boxes are 16 px squares at their stored offsets, the x label relative to the
        // frame's right edge less 12 and Y0, the y label relative to X0 and 15 px below the
        // comment area.
        if (imRahmen(r+xSchriftX-4, Y0+xSchriftY-14, 16, 16, X, Y)) return 12;
        if (imRahmen(X0+ySchriftX-6, oo+ySchriftY-16, 16, 16, X, Y)) return 13;
      }
    }
    if (Geopro.mitBild && k.hatBild && k.bild!=null) {
      int bb=(int) (k.bildSkala*k.bild.getWidth()), bh=(int) (k.bildSkala*k.bild.getHeight());
      if (imRahmen(X0+k.bildDx-bb/2, Y0+k.bildDy-bh/2, bb, bh, X, Y)) return 10;
    }
    return -1;
  }

  // Lineal und Winkelmesser aus Mitte, Radius und Winkel
  static void hilfeSetzen()
  {
    // The ruler edge runs from M minus to M plus R along angle w, signs flipped for downward
    // screen y, and corners 3 and 4 lie D=R/6 off that edge on the perpendicular. For w=0 the edge
    // runs from (M.x-R, M.y) to (M.x+R, M.y), with corners 3 and 4 D px below.
    double R=Geopro.hilfeR, D=R/6, w=Geopro.hilfeW*Math.PI/180;
    Vektor2D M=Geopro.hilfe[0];
    Geopro.hilfe[1]=new Vektor2D(M.x-R*Math.cos(w), M.y+R*Math.sin(w));
    Geopro.hilfe[2]=new Vektor2D(M.x+R*Math.cos(w), M.y-R*Math.sin(w));
    Geopro.hilfe[3]=new Vektor2D(M.x+R*Math.cos(w)+D*Math.sin(w), M.y-R*Math.sin(w)+D*Math.cos(w));
    Geopro.hilfe[4]=new Vektor2D(M.x-R*Math.cos(w)+D*Math.sin(w), M.y+R*Math.sin(w)+D*Math.cos(w));
  }

  // zieht die Stelle um (dX,dY)
  void stelleZiehen(int st, int X, int Y, int dX, int dY, boolean shift)
  {
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    switch (st) {
      // Spots 0 and 6 move the frame; the others move one side by the mouse delta, e.g. spot 1
      // widens by dX and moves the top by dY while shrinking the height by the same amount, so the
      // bottom stays.
      case 0: case 6: k.links+=dX; k.oben+=dY; break;
      case 1: k.breite+=dX; k.oben+=dY; k.hoehe-=dY; break;
      case 2: k.links+=dX; k.breite-=dX; k.hoehe+=dY; break;
      case 3: k.breite+=dX; k.hoehe+=dY; break;
      case 4: k.breite+=dX; break;
      case 5: k.hoehe+=dY; break;
      // The protractor turns by the change in mouse angle about hilfe[0] between the previous
      // position (X-dX, Y-dY) and the current one.
      case 7: Geopro.hilfeW+=Math.toDegrees(Math.atan2(Geopro.hilfe[0].y-Y, X-Geopro.hilfe[0].x)
                -Math.atan2(Geopro.hilfe[0].y-(Y-dY), (X-dX)-Geopro.hilfe[0].x));
              hilfeSetzen(); break;
      case 8: Geopro.hilfe[0]=new Vektor2D(Geopro.hilfe[0].x+dX, Geopro.hilfe[0].y+dY);
              hilfeSetzen(); break;
      case 9: lampeZiehen(X, Y); break;
      // With SHIFT vertical motion scales the image, 10 px down multiplying bildSkala by 0.95,
      // down to 0.05; otherwise the image moves with the mouse.
      case 10: if (shift) k.bildSkala=Math.max(0.05, k.bildSkala*(1-dY/200.0));
               else { k.bildDx+=dX; k.bildDy+=dY; }
               break;
      case 12: xSchriftX+=dX; xSchriftY+=dY; break;
      case 13: ySchriftX+=dX; ySchriftY+=dY; break;
    }
    // Frame size is held at 20 px or more in each direction.
    if (k.breite<20) k.breite=20;
    if (k.hoehe<20) k.hoehe=20;
    // Frame changes are copied to the eps fields so the export area matches the frame.
    if (st<=6) {
      k.epsLinks=k.links; k.epsOben=k.oben; k.epsBreite=k.breite; k.epsHoehe=k.hoehe;
    }
  }

  // Lampe in ihrer Hoehe, im Auf- und Seitenriss in der Rissebene ziehen
  void lampeZiehen(int X, int Y)
  {
    Vektor3D L=Geopro.lampe;
    // In the full picture the lamp slides horizontally at its height. In a special view
    // Punkt.nummer is cleared so hilfsPunkt takes the space point under the mouse, not a caught
    // point; view 2 keeps the lamp's x, others keep its y.
    if (spezialRiss==0) {
      Vektor3D p=ebenenPunkt(X, Y, L, new Vektor3D(0, 0, 1));
      if (p!=null) Geopro.lampe=new Vektor3D(p.x, p.y, L.z);
      return;
    }
    Punkt.nummer=-1;
    hilfsPunkt(X, Y);
    Vektor3D p=Geopro.punkt[Punkt.max-1].tripel;
    if (spezialRiss==2) Geopro.lampe=new Vektor3D(L.x, p.y, p.z);
    else Geopro.lampe=new Vektor3D(p.x, L.y, p.z);
  }

  // Basispunkte eines gefangenen Basisobjekts (2D) sammeln
  boolean basisObjekt()
  {
    // Plane mode only: collects the defining points of the caught basis line, polygon or curve up
    // to its griff count, at most three for lines and curves, so a drag moves the object through
    // its points.
    basisZahl=0;
    if (Geopro.dimension!=2) return false;
    if (Gerade.nummer>=0 && Geopro.gerade[Gerade.nummer].basis) {
      Gerade G=Geopro.gerade[Gerade.nummer];
      int[] h={G.her1, G.her2, G.her3};
      for (int i=0; i<G.griff && i<3; i++) basisPunkte[basisZahl++]=h[i];
    } else if (Vieleck.nummer>=0 && Geopro.vieleck[Vieleck.nummer].basis) {
      Vieleck V=Geopro.vieleck[Vieleck.nummer];
      for (int i=0; i<V.griff; i++) basisPunkte[basisZahl++]=V.herliste[i];
    } else if (Ortslinie.nummer>=0 && Geopro.ortslinie[Ortslinie.nummer].basis) {
      Ortslinie O=Geopro.ortslinie[Ortslinie.nummer];
      int[] h={O.her1, O.her2, O.her3};
      for (int i=0; i<O.griff && i<3; i++) basisPunkte[basisZahl++]=h[i];
    }
    return basisZahl>0;
  }

  // Basisobjekt schieben, mit SHIFT um Punkt.drehPunkt drehen, mit ALT strecken
  void basisZiehen(int X, int Y, boolean shift, boolean alt)
  {
    // a and b are the previous and current mouse positions in plane units; z is the centre set by
    // CTRL-click.
    Vektor3D a=new Vektor3D((mx-X0)/xFaktor, (Y0-my)/yFaktor, 0), b=new Vektor3D((X-X0)/xFaktor, (Y0-Y)/yFaktor, 0);
    Vektor3D z=Punkt.drehPunkt, u=Vektor3D.weg(a, z), v=Vektor3D.weg(b, z);
    // w is the angle turned about z and f the ratio of distances, 1 when the previous position
    // lies on z. Example: z at the origin, a=(1,0), b=(0,2) gives w=90 degrees, f=2, and a plain
    // drag by (-1,2).
    double w=Math.atan2(v.y, v.x)-Math.atan2(u.y, u.x), f=Vektor3D.norm(u)>0 ? Vektor3D.norm(v)/Vektor3D.norm(u) : 1;
    for (int i=0; i<basisZahl; i++) {
      Punkt P=Geopro.punkt[basisPunkte[i]];
      Vektor3D p=P.tripel, q;
      // Each point is rotated about z with SHIFT, scaled from z with ALT, or translated, and then
      // recomputed through neueWerte.
      if (shift) {
        Vektor3D d=Vektor3D.weg(p, z);
        q=Vektor3D.und(z, new Vektor3D(d.x*Math.cos(w)-d.y*Math.sin(w), d.x*Math.sin(w)+d.y*Math.cos(w), 0));
      }
      else if (alt) q=Vektor3D.und(z, Vektor3D.mal(f, Vektor3D.weg(p, z)));
      else q=Vektor3D.und(p, Vektor3D.weg(b, a));
      P.neueWerte(q.x, q.y, q.z);
    }
  }

// ---------------------------------------------------------------- Maus

  // k-te Wahl aus einer Fangliste: die erste liegt auf dem hoechsten belegten Platz
  static int wahl(int[] liste, int k)
  {
    // n is the highest filled slot from 1 to maxEcken; slot 0 is not read. Slots 3, 2, 1 holding
    // 7, 4, 9 give wahl 1 = 7, wahl 2 = 4, wahl 3 = 9 and wahl 4 = -1.
    int n=0;
    for (int i=1; i<liste.length && i<=Vieleck.maxEcken; i++) if (liste[i]>=0) n=i;
    return (n+1-k>=1) ? liste[n+1-k] : -1;
  }

  // Parameter: gewaehltes Mass oder Parameterfeld
  static String parameter()
  {
    // A chosen measure wins: langMerken puts its value text into aktLang, which is returned;
    // otherwise, or for an index outside the measure count, the trimmed parameter field.
    int m=Messen.fangliste[1];
    if (m>=0 && m<anzahl(6)) {
      Geopro.mass[m].langMerken();
      return Geopro.aktLang;
    }
    return Attribute.paraEingabe.getText().trim();
  }

  static boolean gueltig(String s)
  {
    // Valid means non-empty with a value neither Geopro.undef nor Geopro.unkor; termwert runs
    // before the length check, so empty text is still evaluated.
    double w=Skalar.termwert(s, 0);
    return s.length()>0 && w!=Geopro.undef && w!=Geopro.unkor;
  }

  // Name weiterer Objekte einer Operation
  static String zweit(int art)
  {
    // With names off, extra objects get "_"; otherwise an automatic point name for art 1 and a
    // line name for any other value.
    if (!Geopro.mitNamen) return "_";
    return (art==1) ? Punkt.autoName() : Gerade.autoName();
  }

  // Typ eines Objekts im Konstruktionsschritt nachfuehren
  static void schrittTyp(int a, int nr, int t)
  {
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    // Updates every step up to k.ende that records object nr of kind a, so a type changed by 140,
    // 141 or 240..242 is kept in the steps.
    for (int i=0; i<k.ende; i++)
      if (k.schritt[i].art==a && k.schritt[i].nummer==nr) k.schritt[i].typ=t;
  }

  /**
   * Baut das Objekt der gewaehlten Operation aus den Wahlen, dem Parameterfeld und dem Stift, mit
   * den Konstruktoren des Laders; danach ist die Operation wieder scharf.
   */
  void operation(boolean shift, boolean alt, String name, int X, int Y)
  {
    // Operation numbers carry the object kind in their hundreds, 1xx points to 10xx regions and
    // 11xx animations, so m/100 must equal objektArt.
    int m=Geopro.operationsModus;
    // nur eine scharfe Operation: im Zugmodus oder ohne moegliche Wahl nichts bauen
    if (Geopro.objektArt!=m/100 || !Geopro.operationsLeiste.opStatus(m)) return;
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    String n=name, par=parameter();
    // Style codes are packed: ff holds fill colour in the hundreds and outline in the units (fill
    // 3 and outline 7 give 307), and sp adds ten times the arrow style to the stroke style.
    int f=Geopro.aktRand, s=Geopro.aktStil, ff=100*Geopro.aktFlaeche+Geopro.aktRand, d=Geopro.aktDicke,
      st=Geopro.aktStrich, sp=Geopro.aktStrich+10*Geopro.aktPfeil, v=Geopro.aktVoll;
    int[] l=stift();
    // Picks by kind in selection order; a pick not made is -1.
    int P1=wahl(Punkt.fangliste, 1), P2=wahl(Punkt.fangliste, 2), P3=wahl(Punkt.fangliste, 3),
      P4=wahl(Punkt.fangliste, 4), P5=wahl(Punkt.fangliste, 5), P6=wahl(Punkt.fangliste, 6);
    int L1=wahl(Gerade.fangliste, 1), L2=wahl(Gerade.fangliste, 2), V1=wahl(Vieleck.fangliste, 1), V2=wahl(Vieleck.fangliste, 2);
    int E1=wahl(Ebene.fangliste, 1), E2=wahl(Ebene.fangliste, 2), E3=wahl(Ebene.fangliste, 3), K1=wahl(Koerper.fangliste, 1);
    int A1=wahl(Abbild.fangliste, 1), A2=wahl(Abbild.fangliste, 2), O1=wahl(Ortslinie.fangliste, 1);
    // Text style code: 10 for a frame, plus 1 for math font.
    int sch=Attribute.rand.isSelected() ? 10 : 0, schrift=(Attribute.math.isSelected() ? 1 : 0)+sch;
    // Mouse helper position, used where the new object takes the click location.
    Vektor3D h=Geopro.punkt[Punkt.max-1].tripel;
    boolean zwei=Geopro.dimension==2, gut=true;
    // First free indices before anything is added; cases that add several objects use later
    // indices or re-read the counts.
    int np=k.punktZahl, ng=k.geradenZahl, nv=k.vieleckZahl;
    // zahl is the parameter's value and eck its truncation, so "5.7" gives 5 corners.
    double zahl=Skalar.termwert(par, 0);
    int eck=(int) zahl;
    String[] t=new String[4];
    // Up to four tokens split at comma, semicolon or space, "0" for missing ones: "3, 4" gives 3,
    // 4, 0, 0.
    StringTokenizer tt=new StringTokenizer(par, ",; ");
    for (int i=0; i<4; i++) t[i]=tt.hasMoreTokens() ? tt.nextToken() : "0";
    switch (m) {
      // Punkte
      case 103: Geopro.punkt[np]=new Punkt(103, n, E1, h.x, h.y, h.z, f, s, l, 0, 0); break;
      // With a circle or arc among the two lines a second intersection point of type 105 is added,
      // since such lines can meet twice.
      case 104: Geopro.punkt[np]=new Punkt(104, n, L1, L2, f, s, l, 0, 0);
                if (Geopro.gerade[L1].art>=4 || Geopro.gerade[L2].art>=4)
                  Geopro.punkt[np+1]=new Punkt(105, zweit(1), L1, L2, f, s, l, 0, 0);
                break;
      case 106: Geopro.punkt[np]=new Punkt(106, n, L1, E1, f, s, l, 0, 0);
                if (Geopro.ebene[E1].art==1) Geopro.punkt[np+1]=new Punkt(107, zweit(1), L1, E1, f, s, l, 0, 0);
                break;
      case 108: Geopro.punkt[np]=new Punkt(108, n, E1, E2, E3, f, s, l, 0, 0); break;
      case 109: Geopro.punkt[np]=new Punkt(109, n, E1, E2, E3, f, s, l, 0, 0);
                Geopro.punkt[np+1]=new Punkt(110, zweit(1), E1, E2, E3, f, s, l, 0, 0);
                break;
      case 111: case 113: case 121: Geopro.punkt[np]=new Punkt(m, n, P1, P2, f, s, l, 0, 0); break;
      case 112: Geopro.punkt[np]=new Punkt(112, n, P1, P2, P3, f, s, l, 0, 0); break;
      case 114: Geopro.punkt[np]=new Punkt(114, n, P1, P2, P3, P4, P5, f, s, l, 0, 0); break;
      case 115: Geopro.punkt[np]=new Punkt(115, n, P1, L1, f, s, l, 0, 0);
                // With ALT a line of type 202 from P1 to the new point np is added, named "_".
                if (alt) Geopro.gerade[ng]=new Gerade(202, "_", P1, np, ff, d, sp, v, l, 0, 0);
                break;
      case 116: Geopro.punkt[np]=new Punkt(116, n, L1, f, s, l, 0, 0); break;
      case 117: if (zwei) {
                  Geopro.punkt[np]=new Punkt(117, n, P1, P2, f, s, l, 0, 0);
                  if (alt) Geopro.vieleck[nv]=new Vieleck(300, "_", P1, P2, np, ff, d, st, v, l, 0, 0);
                }
                else Geopro.punkt[np]=new Punkt(117, n, P1, E1, f, s, l, 0, 0);
                break;
      case 118: if (zwei) {
                  Geopro.punkt[np]=new Punkt(118, n, P1, P2, f, s, l, 0, 0);
                  Geopro.punkt[np+1]=new Punkt(119, zweit(1), P1, P2, f, s, l, 0, 0);
                  if (alt) Geopro.vieleck[nv]=new Vieleck(301, "_", P1, P2, np, ff, d, st, v, l, 0, 0);
                }
                else Geopro.punkt[np]=new Punkt(118, n, E1, f, s, l, 0, 0);
                break;
      case 120: // Punkt bestimmt beim Parallelogramm nur die 4. Ecke, beim Dreieck keine
                // k.punktZahl is read afresh on each pass, so each point goes to the current end
                // and the first one gets the typed name; type 301 starts at corner 3 and type 300
                // adds no points.
                for (int i=(Geopro.vieleck[V1].typ==301) ? 3 : 0; Geopro.vieleck[V1].typ!=300 && i<Geopro.vieleck[V1].eck; i++)
                  Geopro.punkt[k.punktZahl]=new Punkt(120, k.punktZahl==np ? n : zweit(1), V1, i, f, s, l, 0, 0);
                break;
      case 122: Geopro.punkt[np]=new Punkt(122, n, P1, L1, f, s, l, 0, 0); break;
      // gut records failure: break leaves it false, nothing is built, and fehlerMeldung reports it
      // after the switch.
      case 123: if (!(gut=gueltig(par))) break;
                Geopro.punkt[np]=new Punkt(123, n, P1, P2, par, f, s, l, 0, 0);
                Geopro.aktLang=par;
                if (alt) Geopro.gerade[ng]=new Gerade(202, "_", P1, np, ff, d, sp, v, l, 0, 0);
                break;
      case 124: if (!(gut=gueltig(par))) break;
                if (zwei) {
                  Geopro.punkt[np]=new Punkt(124, n, P1, P2, par, f, s, l, 0, 0);
                  if (alt) Geopro.marke[k.markenZahl]=new Marke(806, "_", P2, P1, np, Marke.aktRad, Geopro.aktWinkel, ff, d, v, l, 0, 0);
                }
                else Geopro.punkt[np]=new Punkt(124, n, P1, P2, P3, par, f, s, l, 0, 0, true);
                Geopro.aktWink=par;
                break;
      case 125: case 126:
                if (zwei) {
                  Geopro.punkt[np]=new Punkt(m, n, P1, f, s, l, 0, 0);
                  if (alt) Geopro.gerade[ng]=new Gerade(202, "_", P1, np, ff, d, sp, v, l, 0, 0);
                }
                else if (m==125) Geopro.punkt[np]=new Punkt(125, n, P1, E1, f, s, l, 0, 0);
                else {
                  Geopro.punkt[np]=new Punkt(126, n, P1, f, s, l, 0, 0);
                  Geopro.punkt[np+1]=new Punkt(127, zweit(1), P1, f, s, l, 0, 0);
                  Geopro.punkt[np+2]=new Punkt(128, zweit(1), P1, f, s, l, 0, 0);
                }
                break;
      case 129: Geopro.punkt[np]=new Punkt(129, n, O1, h.x, h.y, h.z, f, s, l, 0, 0); break;
      case 130: for (int i=0; i<Geopro.koerper[K1].eck; i++)
                  Geopro.punkt[k.punktZahl]=new Punkt(130, i==0 ? n : zweit(1), K1, i, f, s, l, 0, 0);
                break;
      case 131: for (int i=131; i<=133; i++)
                  Geopro.punkt[k.punktZahl]=new Punkt(i, i==131 ? n : zweit(1), L1, f, s, l, 0, 0);
                break;
      case 137: Geopro.punkt[np]=new Punkt(137, n, L1, K1, f, s, l, 0, 0);
                Geopro.punkt[np+1]=new Punkt(138, zweit(1), L1, K1, f, s, l, 0, 0);
                break;
      case 139: Geopro.punkt[np]=new Punkt(139, n, P1, A1, f, s, l, 0, 0); break;
      // Toggles P1 between free (101) and fixed (100); going to fixed stores the current
      // coordinates in the exakt form in xs, ys and zs.
      case 140: { Punkt P=Geopro.punkt[P1];
                  if (P.typ!=101) { P.typ=101; P.neueWerte(P.tripel.x, P.tripel.y, P.tripel.z); }
                  else {
                    P.typ=100;
                    P.xs=Skalar.doubleZahl(Geopro.exakt, P.tripel.x);
                    P.ys=Skalar.doubleZahl(Geopro.exakt, P.tripel.y);
                    P.zs=Skalar.doubleZahl(Geopro.exakt, P.tripel.z);
                    P.neueWerte();
                  }
                  schrittTyp(1, P1, P.typ); }
                break;
      // Binds P1 to line L1 as a sliding point (102) at its current position.
      case 141: { Punkt P=Geopro.punkt[P1];
                  P.typ=102; P.her1=L1;
                  P.neueWerte(P.tripel.x, P.tripel.y, P.tripel.z);
                  schrittTyp(1, P1, 102); }
                break;
      // Linien, Kreise, Boegen
      case 200: case 201: case 202: case 203:
                Geopro.gerade[ng]=new Gerade(m, n, P1, P2, ff, d, sp, v, l, 0, 0); break;
      case 204: case 205: Geopro.gerade[ng]=new Gerade(m, n, P1, L1, ff, d, sp, v, l, 0, 0); break;
      case 206: case 222: case 223: case 224:
                Geopro.gerade[ng]=new Gerade(m, n, P1, P2, P3, ff, d, sp, v, l, 0, 0);
                if (alt && m==222) Geopro.punkt[np]=new Punkt(116, zweit(1), ng, f, s, l, 0, 0);
                break;
      case 207: Geopro.gerade[ng]=new Gerade(207, n, L1, L2, ff, d, sp, v, l, 0, 0);
                Geopro.gerade[ng+1]=new Gerade(208, zweit(2), L1, L2, ff, d, sp, v, l, 0, 0);
                break;
      case 209: Geopro.gerade[ng]=new Gerade(209, n, E1, E2, ff, d, sp, v, l, 0, 0); break;
      case 210: Geopro.gerade[ng]=new Gerade(210, n, P1, E1, ff, d, sp, v, l, 0, 0); break;
      case 211: Geopro.gerade[ng]=new Gerade(211, n, L1, ff, d, sp, v, l, 0, 0); break;
      case 212: for (int i=0; i<Geopro.vieleck[V1].eck; i++)
                  Geopro.gerade[k.geradenZahl]=new Gerade(212, i==0 ? n : zweit(2), V1, i, ff, d, sp, v, l, 0, 0);
                break;
      case 213: for (int i=0; i<Geopro.koerper[K1].kant; i++)
                  Geopro.gerade[k.geradenZahl]=new Gerade(213, i==0 ? n : zweit(2), K1, i, ff, d, sp, v, l, 0, 0);
                break;
      case 214: case 215: case 216: Geopro.gerade[ng]=new Gerade(m, n, P1, ff, d, sp, v, l, 0, 0); break;
      case 217: if (!(gut=Geopro.punkt[P1].typ==129)) break;     // nur in einem Graphenpunkt
                Geopro.gerade[ng]=new Gerade(217, n, P1, -1, ff, d, sp, v, l, 0, 0); break;
      // Without a typed radius, the plane view takes the helper's distance from the centre and
      // space the mouse radius in plane E1, SHIFT rounding to a whole number; the value is turned
      // into text in par.
      case 220: if (par.length()==0) {
                  // Radius mit der Maus, mit SHIFT ganzzahlig
                  double r=zwei ? Math.hypot(h.x-Geopro.punkt[P1].tripel.x, h.y-Geopro.punkt[P1].tripel.y)
                    : neuerKreisradius3D(shift, P1, E1, X, Y);
                  par=Skalar.doubleString(shift ? Math.round(r) : Skalar.runder(r, Geopro.stellen));
                }
                if (!(gut=gueltig(par))) break;
                if (zwei) Geopro.gerade[ng]=new Gerade(220, n, P1, par, ff, d, sp, v, l, 0, 0);
                else Geopro.gerade[ng]=new Gerade(220, n, P1, E1, par, 0, ff, d, sp, v, l, 0, 0);
                Geopro.aktLang=par;
                break;
      case 221: if (zwei) Geopro.gerade[ng]=new Gerade(221, n, P1, P2, ff, d, sp, v, l, 0, 0);
                else Geopro.gerade[ng]=new Gerade(221, n, P1, P2, P3, ff, d, sp, v, l, 0, 0);
                break;
      case 225: if (zwei) {
                  if (!(gut=gueltig(par))) break;
                  Geopro.gerade[ng]=new Gerade(225, n, P1, P2, par, ff, d, sp, v, l, 0, 0);
                  Geopro.aktQuot=par;
                }
                else Geopro.gerade[ng]=new Gerade(225, n, E1, E2, ff, d, sp, v, l, 0, 0);
                break;
      case 226: Geopro.gerade[ng]=new Gerade(226, n, E1, E2, ff, d, sp, v, l, 0, 0); break;
      case 227: case 228:
                if (!(gut=gueltig(par))) break;
                Geopro.gerade[ng]=new Gerade(m, n, E1, par, ff, d, sp, v, l, 0, 0);
                Geopro.aktWink=par;
                break;
      case 230: case 231: case 232: case 233:
                if (m==232 && !(gut=gueltig(par))) break;
                if (m==232) { Geopro.gerade[ng]=new Gerade(232, n, P1, P2, par, shift ? 1 : 0, ff, d, sp, v, l, 0, 0); Geopro.aktWink=par; }
                else if (m==233) Geopro.gerade[ng]=new Gerade(233, n, P1, P2, -1, shift ? 1 : 0, ff, d, sp, v, l, 0, 0);
                else Geopro.gerade[ng]=new Gerade(m, n, P1, P2, P3, shift ? 1 : 0, ff, d, sp, v, l, 0, 0);
                if (alt && m!=231) Geopro.punkt[np]=new Punkt(116, zweit(1), ng, f, s, l, 0, 0);
                break;
      // Radius comes from the first click, or the parameter with ALT, and the start angle from the
      // first click; the sweep to the second is normalised into (0, 2π], SHIFT subtracting 2π.
      // Clicks at 0 and 90 degrees give π/2, with SHIFT -3π/2.
      case 234: { Vektor3D M=Geopro.punkt[P1].tripel;
                  double r=Vektor3D.norm(Vektor3D.weg(klicks[0], M));
                  if (alt && gueltig(par)) r=Skalar.termwert(par, 0);
                  double von=Math.atan2(klicks[0].y-M.y, klicks[0].x-M.x);
                  double w=Math.atan2(klicks[1].y-M.y, klicks[1].x-M.x)-von;
                  while (w<=0) w+=2*Math.PI;
                  if (shift) w-=2*Math.PI;
                  par=Skalar.doubleString(Skalar.runder(r, Geopro.stellen));
                  Geopro.gerade[ng]=new Gerade(234, n, P1, par, von, w, ff, d, sp, v, l, 0, 0);
                  Geopro.aktLang=par; }
                break;
      // a is the number of points picked, capacity less the remaining count; at least 2 are
      // needed, and the selected regression kind is packed into the hundreds.
      case 238: { int a=Gerade.maxPunkte-Punkt.fangzahl;
                  if (!(gut=a>=2)) break;
                  Geopro.gerade[ng]=new Gerade(238, n, Punkt.fangliste, a+100*Attribute.regressWahl.getSelectedIndex(), ff, d, sp, l, 0, 0); }
                break;
      case 239: Geopro.gerade[ng]=new Gerade(239, n, L1, A1, ff, d, sp, v, l, 0, 0); break;
      case 240: case 241: case 242:
                { Gerade G=Geopro.gerade[L1];
                  // 240 turns 201 or 202 into 200, 200 into 202, and swaps 230 with 222; 241 swaps
                  // 201 and 202; 242 flips the turning sense of types 230..234, negating the sweep
                  // for 234. Other types keep their type, but neueWerte still recomputes.
                  if (m==240) {
                    if (G.typ==201 || G.typ==202) G.typ=200;
                    else if (G.typ==200) G.typ=202;
                    else if (G.typ==230) G.typ=222;
                    else if (G.typ==222) G.typ=230;
                  }
                  else if (m==241) { if (G.typ==202) G.typ=201; else if (G.typ==201) G.typ=202; }
                  else if (G.typ>=230 && G.typ<=234) {
                    G.uhrzeiger=1-G.uhrzeiger;
                    if (G.typ==234) G.wink=-G.wink;
                  }
                  G.neueWerte();
                  schrittTyp(2, L1, G.typ); }
                break;
      // Vielecke
      case 300: case 301:
                Geopro.vieleck[nv]=new Vieleck(m, n, P1, P2, P3, ff, d, st, v, l, 0, 0);
                if (alt && m==301) Geopro.punkt[np]=new Punkt(120, zweit(1), nv, 3, f, s, l, 0, 0);
                break;
      // Polygon from the picked points, at least three.
      case 302: { int a=Vieleck.maxEcken-Punkt.fangzahl;
                  if (!(gut=a>=3)) break;
                  Geopro.vieleck[nv]=new Vieleck(302, n, Punkt.fangliste, a, ff, d, st, v, l, 0, 0); }
                break;
      case 303: case 306:
                // The corner count must lie from 3 to maxEcken; the plane view and type 306 use
                // two points, type 303 in space a third for the plane. With ALT corners from 1
                // (303) or 2 (306) on become points.
                if (!(gut=gueltig(par) && eck>=3 && eck<=Vieleck.maxEcken)) break;
                if (zwei || m==306) Geopro.vieleck[nv]=new Vieleck(m, n, P1, P2, eck, ff, d, st, v, l, 0, 0);
                else Geopro.vieleck[nv]=new Vieleck(303, n, P1, P2, P3, eck, ff, d, st, v, l, 0, 0);
                Vieleck.aktEcken=eck;
                if (alt) ecken(nv, m==303 ? 1 : 2, eck, f, s, l);
                break;
      case 304: Geopro.vieleck[nv]=new Vieleck(304, n, E1, K1, ff, d, st, v, l, 0, 0);
                if (alt) ecken(nv, 0, Geopro.vieleck[nv].eck, f, s, l);
                break;
      case 305: case 308:
                { double a=Skalar.zahl(t[0]), b=Skalar.zahl(t[1]), c=Skalar.zahl(t[2]), w=Skalar.zahl(t[3]);
                  // All four tokens must be correct numbers with a and c positive; type 305 also
                  // needs b positive and the triangle inequality, so sides 3, 4, 8 fail as 3+4 <
                  // 8.
                  gut=!Skalar.unkorrekt(a) && !Skalar.unkorrekt(b) && !Skalar.unkorrekt(c) && !Skalar.unkorrekt(w) && a>0 && c>0;
                  if (m==305) gut=gut && b>0 && a+b>c && b+c>a && c+a>b;
                  if (!gut) break;
                  Geopro.vieleck[nv]=new Vieleck(m, n, P1, t[0], t[1], t[2], t[3], ff, d, st, v, l, 0, 0);
                  Vieleck.aktAseite=t[0]; Vieleck.aktCseite=t[2]; Vieleck.aktPhi=t[3];
                  if (m==305) Vieleck.aktBseite=t[1]; else Vieleck.aktPsi=t[1];
                  if (alt) ecken(nv, 1, 3, f, s, l); }
                break;
      case 309: Geopro.vieleck[nv]=new Vieleck(309, n, V1, A1, ff, d, st, v, l, 0, 0);
                if (alt) ecken(nv, 0, Geopro.vieleck[nv].eck, f, s, l);
                break;
      // Ebenen und Kugeln
      case 400: case 423: case 424:
                Geopro.ebene[k.ebenenZahl]=new Ebene(m, n, P1, P2, P3, ff, d, st, v, l, 0, 0); break;
      case 401: case 405: Geopro.ebene[k.ebenenZahl]=new Ebene(m, n, P1, L1, ff, d, st, v, l, 0, 0); break;
      case 402: Geopro.ebene[k.ebenenZahl]=new Ebene(402, n, L1, L2, ff, d, st, v, l, 0, 0); break;
      case 403: case 421: Geopro.ebene[k.ebenenZahl]=new Ebene(m, n, P1, P2, ff, d, st, v, l, 0, 0); break;
      case 404: Geopro.ebene[k.ebenenZahl]=new Ebene(404, n, P1, E1, ff, d, st, v, l, 0, 0); break;
      case 406: Geopro.ebene[k.ebenenZahl]=new Ebene(406, n, L1, E1, ff, d, st, v, l, 0, 0); break;
      // Two planes, types 407 and 408, each stored at the end index current at that moment.
      case 407: Geopro.ebene[k.ebenenZahl]=new Ebene(407, n, E1, E2, ff, d, st, v, l, 0, 0);
                Geopro.ebene[k.ebenenZahl]=new Ebene(408, "_", E1, E2, ff, d, st, v, l, 0, 0);
                break;
      case 409: Geopro.ebene[k.ebenenZahl]=new Ebene(409, n, L1, ff, d, st, v, l, 0, 0); break;
      case 411: case 412: case 413: Geopro.ebene[k.ebenenZahl]=new Ebene(m, n, P1, ff, d, st, v, l, 0, 0); break;
      // A non-empty parameter must be valid; with a chosen measure its text gives the radius,
      // otherwise basisKugel uses the typed or mouse radius.
      case 420: if (par.length()>0 && !(gut=gueltig(par))) break;
                // Radius aus einem Mass, sonst getippt oder mit der Maus
                if (Messen.fangliste[1]>=0) Geopro.ebene[k.ebenenZahl]=new Ebene(420, n, P1, par, ff, d, st, v, l, 0, 0);
                else basisKugel(420, n, P1, X, Y, shift);
                if (par.length()>0) Geopro.aktLang=par;
                break;
      case 422: Geopro.ebene[k.ebenenZahl]=new Ebene(422, n, P1, P2, P3, P4, ff, d, st, v, l, 0, 0); break;
      case 439: Geopro.ebene[k.ebenenZahl]=new Ebene(439, n, E1, A1, ff, d, st, v, l, 0, 0); break;
      // Koerper
      case 500: case 508: case 509: case 510: case 511: case 512:
                // Needs a valid positive size; 500 keeps it as Koerper.aktSeite, the other types
                // as Koerper.aktHalb.
                if (!(gut=gueltig(par) && zahl>0)) break;
                Geopro.koerper[k.koerperZahl]=new Koerper(m, n, P1, par, ff, d, st, v, l);
                if (m==500) Koerper.aktSeite=par; else Koerper.aktHalb=par;
                break;
      case 501: if (!(gut=gueltig(t[0]) && gueltig(t[1]) && gueltig(t[2]))) break;
                Geopro.koerper[k.koerperZahl]=new Koerper(501, n, P1, t[0], t[1], t[2], ff, d, st, v, l);
                Koerper.aktXseite=t[0]; Koerper.aktYseite=t[1]; Koerper.aktZseite=t[2];
                break;
      case 502: case 503: case 504: case 505:
                Geopro.koerper[k.koerperZahl]=new Koerper(m, n, P1, P2, P3, P4, ff, d, st, v, l); break;
      case 506: case 507: Geopro.koerper[k.koerperZahl]=new Koerper(m, n, P1, V1, ff, d, st, v, l); break;
      case 519: Geopro.koerper[k.koerperZahl]=new Koerper(519, n, K1, A1, ff, d, st, v, l); break;
      // Masse
      case 600: { double w=0;
                  // With ALT the measure gets the atan2 direction of the vector weg(P2, P1), in
                  // degrees.
                  if (alt) { Vektor3D u=Vektor3D.weg(Geopro.punkt[P2].tripel, Geopro.punkt[P1].tripel); w=Math.toDegrees(Math.atan2(u.y, u.x)); }
                  Geopro.mass[k.messZahl]=new Messen(600, n, P1, P2, -1, sch, ff, v, l, 0, 0, w); }
                break;
      case 601: Geopro.mass[k.messZahl]=new Messen(601, n, P1, L1, -1, sch, ff, v, l, 0, 0, 0.0); break;
      case 602: case 607: Geopro.mass[k.messZahl]=new Messen(m, n, L1, L2, -1, sch, ff, v, l, 0, 0); break;
      case 603: Geopro.mass[k.messZahl]=new Messen(603, n, P1, E1, -1, sch, ff, v, l, 0, 0); break;
      case 604: Geopro.mass[k.messZahl]=new Messen(604, n, P1, P2, P3, sch, ff, v, l, 0, 0);
                if (alt) Geopro.marke[k.markenZahl]=new Marke(806, "_", P1, P2, P3, Marke.aktRad, Geopro.aktWinkel, ff, d, v, l, 0, 0);
                break;
      case 605: case 608: Geopro.mass[k.messZahl]=new Messen(m, n, V1, -1, -1, sch, ff, v, l, 0, 0); break;
      case 606: Geopro.mass[k.messZahl]=new Messen(606, n, P1, L1, -1, sch, ff, v, l, 0, 0); break;
      case 609: Geopro.mass[k.messZahl]=new Messen(609, n, K1, -1, -1, sch, ff, v, l, 0, 0); break;
      case 610: Geopro.mass[k.messZahl]=new Messen(610, n, O1, -1, -1, sch, ff, v, l, 0, 0); break;
      case 611: case 612: Geopro.mass[k.messZahl]=new Messen(m, n, L1, -1, -1, sch, ff, v, l, 0, 0); break;
      case 613: Geopro.mass[k.messZahl]=new Messen(613, n, V1, V2, -1, sch, ff, v, l, 0, 0); break;
      case 614: Geopro.mass[k.messZahl]=new Messen(614, n, P1, P2, -1, sch, ff, v, l, 0, 0); break;
      // Abbildungen
      case 700: Geopro.abbild[k.abbildZahl]=new Abbild(700, n, P1, P2, f, l); break;
      case 701: if (!(gut=gueltig(par))) break;
                if (zwei) Geopro.abbild[k.abbildZahl]=new Abbild(701, n, P1, par, f, l);
                else Geopro.abbild[k.abbildZahl]=new Abbild(701, n, P1, P2, par, f, l);
                Geopro.aktWink=par;
                break;
      case 702: Geopro.abbild[k.abbildZahl]=new Abbild(702, n, P1, f, l); break;
      case 703: Geopro.abbild[k.abbildZahl]=new Abbild(703, n, L1, f, l); break;
      case 704: case 709: Geopro.abbild[k.abbildZahl]=new Abbild(m, n, P1, P2, P3, f, l); break;
      case 705: if (!(gut=gueltig(par))) break;
                Geopro.abbild[k.abbildZahl]=new Abbild(705, n, P1, par, f, l);
                Abbild.aktStrecker=par;
                break;
      case 706: Geopro.abbild[k.abbildZahl]=new Abbild(706, n, E1, f, l); break;
      case 707: Geopro.abbild[k.abbildZahl]=new Abbild(707, n, A1, A2, f, l); break;
      case 708: Geopro.abbild[k.abbildZahl]=new Abbild(708, n, A1, f, l); break;
      case 710: Geopro.abbild[k.abbildZahl]=new Abbild(710, n, P1, P2, L1, f, l); break;
      case 718: Geopro.abbild[k.abbildZahl]=new Abbild(718, n, P1, P3, P5, P2, P4, P6, f, l); break;
      // Marken und Texte
      case 800: case 801: Geopro.marke[k.markenZahl]=new Marke(m, n, P1, schrift, ff, d, v, l, 0, 0, 0.0); break;
      case 802: case 803: Geopro.marke[k.markenZahl]=new Marke(m, n, P1, schrift, ff, d, v, l, 0, 0); break;
      case 804: case 805: Geopro.marke[k.markenZahl]=new Marke(m, n, P1, P2, ff, d, v, l, 0, 0);
                if (alt) Geopro.gerade[ng]=new Gerade(202, "_", P1, P2, ff, d, st, v, l, 0, 0);
                break;
      case 806: if (!(gut=gueltig(par))) break;
                Marke.aktRad=zahl;
                Geopro.marke[k.markenZahl]=new Marke(806, n, P1, P2, P3, zahl, Geopro.aktWinkel, ff, d, v, l, 0, 0);
                if (alt) {
                  Geopro.gerade[k.geradenZahl]=new Gerade(202, "_", P2, P1, ff, d, st, v, l, 0, 0);
                  Geopro.gerade[k.geradenZahl]=new Gerade(202, "_", P2, P3, ff, d, st, v, l, 0, 0);
                }
                break;
      // A position of (0,0) places the marker at value 0.5 on L1; any other position uses the
      // helper point.
      case 807: if (X==0 && Y==0) Geopro.marke[k.markenZahl]=new Marke(807, n, L1, 0.5, schrift, ff, d, v, l, 0, 0);
                else Geopro.marke[k.markenZahl]=new Marke(807, n, L1, h.x, h.y, schrift, ff, d, v, l, 0, 0);
                break;
      // Kurven und Ortslinien
      case 901: { int a=P1, b=P2;
                  // Orders the pair so a is the sliding point (102) and b the later point; if that
                  // still fails the curve is refused.
                  if (Geopro.punkt[a].typ!=102 || b<a) { a=P2; b=P1; }
                  if (!(gut=Geopro.punkt[a].typ==102 && b>a)) break;    // Gleitpunkt und Folgepunkt
                  Geopro.ortslinie[k.ortslinienZahl]=new Ortslinie(901, n, a, b, Geopro.aktAnzahl, ff, d, st, l, 0, 0); }
                break;
      case 904: Geopro.ortslinie[k.ortslinienZahl]=new Ortslinie(904, n, P1, P2, P3, Geopro.aktAnzahl, ff, d, st, v, l, 0, 0); break;
      case 905: { int a=Ortslinie.maxPunkte-Punkt.fangzahl;
                  if (!(gut=a>=3)) break;
                  Geopro.ortslinie[k.ortslinienZahl]=new Ortslinie(905, n, Punkt.fangliste, a, Geopro.aktAnzahl, ff, d, st, v, l, 0, 0); }
                break;
      case 909: if (!(gut=Geopro.abbild[A1].typ!=720)) break;     // keine komplexe Abbildung
                Geopro.ortslinie[k.ortslinienZahl]=new Ortslinie(909, n, O1, A1, ff, d, st, v, l, 0, 0, 0); break;
      case 912: if (!(gut=Geopro.abbild[A1].typ==720)) break;     // nur eine komplexe Abbildung
                Geopro.ortslinie[k.ortslinienZahl]=new Ortslinie(912, n, L1, A1, Geopro.aktAnzahl, ff, d, st, v, l, 0, 0); break;
      // Gebiete
      case 1001: case 1002: case 1003: case 1004:
                { int a=(m==1001) ? V1 : (m==1003) ? V1 : L1, b=(m==1001) ? V2 : (m==1002) ? L2 : (m==1003) ? L1 : V1;
                  // Inputs per type: 1001 two polygons, 1002 two lines, 1003 polygon and line,
                  // 1004 line and polygon; the selected region index is passed counting from 1.
                  Geopro.gebiet[k.gebietZahl]=new Gebiet(m, n, a, b, Attribute.gebietWahl.getSelectedIndex()+1, ff, d, st, v, l); }
                break;
      // Animationen
      case 1101: Geopro.punkt[P1].animation=new Animation(1101, P1, 1.0);
                 Geopro.punkt[P1].animation.start();
                 break;
      case 1103: Geopro.koerper[K1].animation=new Animation(1103, K1, 1.0);
                 Geopro.koerper[K1].animation.start();
                 break;
      default: return;    // ueber Attribute oder die Tafel erzeugt, oder ohne Objekt
    }
    // fertig() runs after a failed case too, so the operation is armed again.
    if (!gut) Geopro.protokoll.fehlerMeldung();
    fertig();
  }

  // Ecken von bis eck-1 eines neuen Vielecks als Punkte
  void ecken(int nv, int von, int eck, int f, int s, int[] l)
  {
    // Adds corners von..eck-1 of polygon nv as points of type 120, each at the current end of the
    // point list.
    for (int i=von; i<eck; i++)
      Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl]=new Punkt(120, zweit(1), nv, i, f, s, l, 0, 0);
  }

  // neues Objekt: Liste, Zeichnung, Name und Operation neu scharf
  void fertig()
  {
    // Recomputes the construction, empties the name field, re-arms the operation when an object
    // kind is chosen, refreshes the list, redraws and calls unsauber().
    Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    eingabeLeeren();
    if (Geopro.objektArt>0) Geopro.operationsLeiste.operation(false, Geopro.operationsModus);
    Geopro.protokoll.listeAnpassen();
    Geopro.neuZeichnen();
    Geopro.unsauber();
  }

  // Punkt an der Klickstelle (Gitterfang), auf einer Linie als Gleitpunkt
  void klickPunkt(int t, String n, int X, int Y, boolean gr)
  {
    // A fixed point (100) does not slide. Otherwise a line under the mouse wins over a curve, and
    // free points fall back to a space point; grid snap applies to free points only with both snap
    // and grid on.
    int g=(t==100) ? -1 : linieUnter(X, Y, 2), o=(t==100 || g>=0) ? -1 : linieUnter(X, Y, 9);
    if (g>=0) gleitPunkt(102, n, g, X, Y, gr);
    else if (o>=0) gleitPunkt(129, n, o, X, Y, gr);
    else {
      if (t==100) festPunkt(100, n, X, Y, gr); else basisPunkt(101, n, X, Y, gr);
      if (Geopro.mitGitterfang && Geopro.mitGitter && t!=100) gitterPunkt(X, Y);
    }
  }

  public void mouseClicked(MouseEvent e) {}

  public void mouseEntered(MouseEvent e) {}

  public void mouseExited(MouseEvent e)
  {
    // During a drag nothing is reset; otherwise catches, coordinate cross, active spot and cursor
    // are cleared.
    if (zug>0) return;
    neuFangen();
    mausX=0; mausY=0;
    if (Geopro.konstruktion[Konstruktion.nummer]!=null) Geopro.konstruktion[Konstruktion.nummer].stelle=-1;
    setCursor(Cursor.getDefaultCursor());
    Geopro.neuZeichnen();
  }

  public void mouseMoved(MouseEvent e)
  {
    // Order matters: aktuell() sets the mapping, fangen() catches, stelle() is tried only in drag
    // mode without a catch, then helper and previews follow the mouse and mx, my keep the position
    // for the next press or drag.
    int X=e.getX(), Y=e.getY();
    aktuell();
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    boolean gefangen=fangen(X, Y, rissNummer());
    boolean zugModus=Geopro.objektArt==0 && Geopro.objektModus==0;
    k.stelle=(!gefangen && zugModus) ? stelle(X, Y) : -1;
    // Cursor 10 over anything catchable; otherwise by tool status: 1 shift, 2 zoom, 3 rotate in
    // space only.
    if (gefangen || k.stelle>=0) setCursor(Geopro.cursor10);
    else if (Geopro.status==1) setCursor(Geopro.cursor1);
    else if (Geopro.status==2) setCursor(Geopro.cursor11);
    else if (Geopro.status==3 && Geopro.dimension==3) setCursor(Geopro.cursor2);
    else setCursor(Cursor.getDefaultCursor());
    hilfsPunkt(X, Y);
    vorschau();
    if (Geopro.mitKoordinaten && Geopro.dimension==2) { mausX=X; mausY=Y; }
    else { mausX=0; mausY=0; }
    // The coordinate text is rebuilt on every move at the mouse position.
    if (Geopro.mitKoordinaten) { xGleich=X; yGleich=Y; gleichung=""; koordinaten(X, Y); }
    mx=X; my=Y;
    Infoleiste.infoZeile=Geopro.objektWuensche;
    Geopro.infoLeiste.repaint();
    Geopro.neuZeichnen();
  }

  public void mousePressed(MouseEvent e)
  {
    // zug is reset on every press; the branches below either start a drag, open the menu, create a
    // point, complete an operation or pass the catch to the protocol, and each returns or falls
    // through in that order.
    int X=e.getX(), Y=e.getY();
    boolean shift=e.isShiftDown(), alt=e.isAltDown(), ctrl=e.isControlDown();
    boolean rechteMaus=SwingUtilities.isRightMouseButton(e) || e.isMetaDown();
    aktuell();
    mx=X; my=Y; zug=0;
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    // A press on the name button only toggles whether the panel shows its content.
    if (knopfSicht() && imRahmen(Li, Ob, Re-Li, Un-Ob, X, Y)) {
      mit=!mit;
      repaint();
      return;
    }
    boolean zugModus=Geopro.objektArt==0 && Geopro.objektModus==0;
    boolean gefangen=fangen(X, Y, rissNummer());
    int st=(!gefangen && zugModus) ? stelle(X, Y) : -1;
    k.stelle=st;
    // A right click on empty space opens the context menu; on a caught object it goes to the
    // protocol below.
    if (rechteMaus && !gefangen) {
      kontext();
      return;
    }
    // Frame and image changes set an undo point first; lamp, ruler and label spots do not.
    if (st>=0) {
      if (st<=6 || st==10) Bildtafel.alteKonstruktion();
      zug=4;
      zugStelle=st;
      return;
    }
    if (zugModus && !rechteMaus) {
      // In the plane view CTRL sets the rotation and zoom centre used by basisZiehen instead of
      // starting a drag.
      if (ctrl && Geopro.dimension==2) {
        // Dreh- und Zoomzentrum setzen
        Punkt.drehPunkt=new Vektor3D((X-X0)/xFaktor, (Y0-Y)/yFaktor, 0);
        mausZentrum=true;
        Geopro.neuZeichnen();
        return;
      }
      // t is the caught point's type unless its label was caught; point types 101, 102, 103, 129
      // start a point drag (1), then label drag (3), basis object (5), else the view tools when a
      // status is set (2).
      int t=(Punkt.nummer>=0 && Punkt.schriftfang<0) ? Geopro.punkt[Punkt.nummer].typ : 0;
      boolean schrift=false;
      for (int a=1; a<=9; a++) if (a!=7 && a!=5 && schriftfang(a)>=0) schrift=true;
      if (t==101 || t==102 || t==103 || t==129) zug=1;
      else if (schrift) zug=3;
      else if (gefangen && basisObjekt()) zug=5;
      else if (Geopro.status!=0) zug=2;
      if (zug==1 || zug==3 || zug==5) Bildtafel.alteKonstruktion();
      return;
    }
    // freie Punkte mit der Maus
    if (Geopro.objektArt==1 && Geopro.punktModus<=101 && Geopro.objektModus<=0 && !rechteMaus) {
      // With a point tool armed, each click creates a point at once and turns into a point drag,
      // so it can be placed before release.
      Bildtafel.alteKonstruktion();
      klickPunkt(Geopro.punktModus, Protokoll.eingabe(), X, Y, false);
      zug=1;
      fertig();
      return;
    }
    int m=Geopro.operationsModus;
    // Point lists close when the last picked point, in slot fangzahl+1, is clicked again.
    if ((m==238 || m==302 || m==905) && Punkt.nummer>=0 && Punkt.fangzahl>0 && Punkt.fangzahl<Vieleck.maxEcken
        && Punkt.nummer==Punkt.fangliste[Punkt.fangzahl+1]) {
      // Abschluss mit nochmaligem Klick auf den letzten Punkt
      operation(shift, alt, Protokoll.eingabe(), X, Y);
      return;
    }
    // Click on empty space while no object mode is active.
    if (!gefangen && Geopro.objektModus<=0 && !rechteMaus) {
      int anz=Punkt.fangzahl+Gerade.fangzahl+Vieleck.fangzahl+Ebene.fangzahl+Koerper.fangzahl
        +Abbild.fangzahl+Ortslinie.fangzahl+Gebiet.fangzahl;
      // An operation still wanting a point takes an ad-hoc point created at the click as its pick,
      // grey when Geopro.grau is set.
      if (Punkt.fangzahl>0) {
        // AdHoc-Punkt wird als Wahl genommen
        if (Geopro.operationsLeiste.anfang) Bildtafel.alteKonstruktion();
        klickPunkt(101, Geopro.mitNamen ? Punkt.autoName() : "_", X, Y, Geopro.grau);
        Geopro.protokoll.klicken(0, shift, alt, false);
      }
      else if (anz==0 && klickZahl>0) {
        // freie Klicks zaehlen
        hilfsPunkt(X, Y);
        // The helper's position is copied into klicks; once bogenKlicks reaches klickZahl the
        // operation is built.
        klicks[Math.min(1, Geopro.vorschauGerade.bogenKlicks)]=new Vektor3D(Geopro.punkt[Punkt.max-1].tripel);
        Geopro.vorschauGerade.bogenKlicks++;
        if (Geopro.vorschauGerade.bogenKlicks>=klickZahl) operation(shift, alt, Protokoll.eingabe(), X, Y);
      }
      else if (anz==0 && Geopro.objektArt>0) operation(shift, alt, Protokoll.eingabe(), X, Y);
      Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();
      Geopro.neuZeichnen();
      return;
    }
    // The caught object goes to the protocol as the next pick.
    if (gefangen) {
      if (Geopro.operationsLeiste.anfang) Bildtafel.alteKonstruktion();
      Geopro.protokoll.klicken(0, shift, alt, rechteMaus);
      // Animationen startet die Tafel selbst (Objektmodus 10)
      if (Geopro.objektArt==11 && Punkt.fangzahl+Koerper.fangzahl==0) operation(shift, alt, Protokoll.eingabe(), X, Y);
      Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();
    }
  }

  public void mouseDragged(MouseEvent e)
  {
    // dX and dY are measured from the previous event, because mx and my are updated at the end.
    int X=e.getX(), Y=e.getY(), dX=X-mx, dY=Y-my;
    boolean shift=e.isShiftDown(), alt=e.isAltDown();
    aktuell();
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    switch (zug) {
      case 1: // Punkt ziehen
        if (Punkt.nummer<0) break;
        // Grid snap takes precedence unless the point lies on a plane (103) or SHIFT lifts it in
        // space; aufwerten recomputes dependents before the panel is refreshed.
        if (Geopro.mitGitterfang && Geopro.mitGitter && Geopro.punkt[Punkt.nummer].typ!=103 && !(shift && Geopro.dimension==3)) gitterPunkt(X, Y);
        else if (Geopro.punkt[Punkt.nummer].typ==101) neuerBasisPunkt(shift, X, Y);
        else neuerGleitPunkt(X, Y);
        k.aufwerten();
        auffrischen(X, Y);
        Geopro.unsauber();
        break;
      case 2: // Ansicht schieben, zoomen, drehen
        if (Geopro.status==1) {
          // With ALT the print frame moves together with the view.
          if (alt) { k.links+=dX; k.oben+=dY; k.epsLinks=k.links; k.epsOben=k.oben; }
          if (Geopro.dimension==2) {
            double z=Geopro.ursprung ? 1 : Geopro.zoom;
            // In the plane view the centre moves by the delta divided by zoom, or by 1 when
            // ursprung is set; in space X0 and Y0 move and auffrischen writes them back.
            Geopro.mitteX+=(int) Math.round(dX/z);
            Geopro.mitteY+=(int) Math.round(dY/z);
          }
          else { X0+=dX; Y0+=dY; auffrischen(X, Y); }
        }
        else if (Geopro.status==2) {
          // 20 px downward multiplies zoom by 0.9, kept within 0.1..5; in space with SHIFT the
          // cube edge shrinks by 1 per 20 px instead, down to 1.
          if (Geopro.dimension==3 && shift) Geopro.kante=Math.max(1, Geopro.kante-dY/20.0);
          else {
            Geopro.zoom=Math.min(5, Math.max(0.1, Geopro.zoom*(1-dY/200.0)));
            Geopro.faktor=Geopro.zoom*Geopro.cm;
          }
        }
        else if (Geopro.status==3) drehkippen(X, Y);
        Geopro.unsauber();
        break;
      case 3: // Schrift verschieben
        // For markers the delta is divided by the zoom; other labels move by raw pixels.
        double f=(Marke.schriftfang>=0 || Marke.nummer>=0) ? Geopro.zoom : 1;
        Vektor2D s=null;
        if (Punkt.nummer>=0) s=Geopro.punkt[Punkt.nummer].sch;
        else if (Gerade.nummer>=0) s=Geopro.gerade[Gerade.nummer].sch;
        else if (Vieleck.nummer>=0) s=Geopro.vieleck[Vieleck.nummer].sch;
        else if (Ebene.nummer>=0) s=Geopro.ebene[Ebene.nummer].sch;
        else if (Messen.nummer>=0) s=Geopro.mass[Messen.nummer].sch;
        else if (Marke.nummer>=0) s=Geopro.marke[Marke.nummer].sch;
        else if (Ortslinie.nummer>=0) s=Geopro.ortslinie[Ortslinie.nummer].sch;
        if (s!=null) { s.x+=dX/f; s.y+=dY/f; }
        Geopro.unsauber();
        break;
      case 4: // Druckbereich, Lineal, Winkelmesser, Lampe, Bild, Achsennamen
        k.stelle=zugStelle;
        // The spot chosen at press is used, not re-detected; moving the lamp recomputes
        // dependents.
        stelleZiehen(zugStelle, X, Y, dX, dY, shift);
        if (zugStelle==9) k.aufwerten();
        Geopro.unsauber();
        break;
      case 5: // Basisobjekt
        basisZiehen(X, Y, shift, alt);
        k.aufwerten();
        Geopro.unsauber();
        break;
    }
    // Stores the position so the next drag event and drehkippen measure from here.
    mx=X; my=Y;
    Geopro.neuZeichnen();
  }

  public void mouseReleased(MouseEvent e)
  {
    // After a point or basis drag the list is refreshed once at release rather than on every move;
    // label catches are cleared so the next press starts fresh.
    if (zug==1 || zug==5) Geopro.protokoll.listeAnpassen();
    zug=0;
    magnetFang=false;
    for (int a=1; a<=10; a++) setzeSchriftfang(a, -1);
    Geopro.neuZeichnen();
  }
}
