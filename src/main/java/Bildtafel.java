import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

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
  static double faktor, xFaktor=1, yFaktor=1, kante=10;
  static double drehWinkel, kippWinkel, sinKipp, kurz=0.5, alpha=Math.PI/4;
  static int spezialRiss=0;
  // Bildachsen e1 (rechts), e2 (oben) und Blick zum Betrachter im Raumbild
  static Vektor3D e1=new Vektor3D(0, 1, 0), e2=new Vektor3D(0, 0, 1), blick=new Vektor3D(1, 0, 0);

  // Zentralprojektion: Hauptpunkt (Schieber), Auge, Bild des Ursprungs
  static int perspektivArt=1, distanz=40, xHaupt=50, yHaupt=0, zHaupt=0;
  static Vektor3D hauptPunkt=new Vektor3D(), auge=new Vektor3D(40, 0, 0);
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
  int Li=5, Re, Ob=5, Un;           // Namensknopf
  int xGleich, yGleich, farbe;
  String gleichung="";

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
    X0=Geopro.mitteX+schX;
    Y0=Geopro.mitteY+schY;
    faktor=Geopro.faktor;
    kante=Geopro.kante;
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
      auge=neuerAugpunkt();
      a0=0; b0=0;
      Vektor2D O=zentral(new Vektor3D());
      a0=O.x; b0=O.y;
    }
  }

  static Vektor3D neuerAugpunkt()
  {
    double phi=Geopro.drehWinkel, psi=Geopro.kippWinkel;
    Vektor3D n=new Vektor3D(Math.cos(phi)*Math.cos(psi), Math.sin(phi)*Math.cos(psi), Math.sin(psi));
    return Vektor3D.und(hauptPunkt, Vektor3D.mal(distanz, n));
  }

  // Richtung der Vogelperspektive: die xy-Ebene bleibt unverzerrt
  static void vogelRichtung()
  {
    Geopro.schraegrichtung=Vektor3D.eins(new Vektor3D(kurz*Math.cos(drehWinkel), kurz*Math.sin(drehWinkel), 1));
  }

  // Bildebenenkoordinaten der Zentralprojektion
  static Vektor2D zentral(Vektor3D p)
  {
    Vektor3D u=Vektor3D.weg(p, auge);
    double w=-Vektor3D.skap(u, blick);
    return new Vektor2D(distanz*Vektor3D.skap(u, e1)/w-a0, distanz*Vektor3D.skap(u, e2)/w-b0);
  }

  Vektor2D rBildPunkt(Vektor3D p)
  {
    double a, b;
    switch (Geopro.projektionsArt) {
      case 1: a=p.y-kurz*Math.cos(alpha)*p.x;     // Schraegriss auf die yz-Ebene
              b=p.z-kurz*Math.sin(alpha)*p.x;
              break;
      case 2: a=-p.x*Math.sin(drehWinkel)+p.y*Math.cos(drehWinkel);   // Vogelperspektive
              b=-p.x*Math.cos(drehWinkel)-p.y*Math.sin(drehWinkel)+kurz*p.z;
              break;
      case 3: Vektor2D Z=zentral(p);
              a=Z.x; b=Z.y;
              break;
      default: a=Vektor3D.skap(p, e1);              // normale Axonometrie
              b=Vektor3D.skap(p, e2);
    }
    return new Vektor2D(X0+faktor*a, Y0-faktor*b);
  }

  Vektor2D bildPunkt(Vektor3D p)
  {
    Vektor2D P=rBildPunkt(p);
    return new Vektor2D(P.X, P.Y);
  }

  // Bildpunkt im Riss: 0 Plantafel, 1 Grund-, 2 Auf-, 3 Seitenriss, 4 Raumbild
  static Vektor2D rRiss(int riss, Vektor3D p)
  {
    switch (riss) {
      case 0: return Geopro.plantafel.rBildPunkt(p);
      case 1: return Geopro.grundriss.rBildPunkt(p);
      case 2: return Geopro.aufriss.rBildPunkt(p);
      case 3: return Geopro.seitenriss.rBildPunkt(p);
      default: return Geopro.bildtafel.rBildPunkt(p);
    }
  }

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
    double a=(X-X0)/faktor, b=(Y0-Y)/faktor;
    switch (Geopro.projektionsArt) {
      case 1: return new Gerade(new Vektor3D(0, a, b), Geopro.schraegrichtung);
      case 2: double s=Math.sin(drehWinkel), c=Math.cos(drehWinkel);
              vogelRichtung();
              return new Gerade(new Vektor3D(-a*s-b*c, a*c-b*s, 0), Geopro.schraegrichtung);
      case 3: Vektor3D q=Vektor3D.und(Vektor3D.weg(auge, Vektor3D.mal(distanz, blick)),
                Vektor3D.und(Vektor3D.mal(a+a0, e1), Vektor3D.mal(b+b0, e2)));
              return new Gerade(auge, Vektor3D.weg(q, auge));
      default: return new Gerade(Vektor3D.und(Vektor3D.mal(a, e1), Vektor3D.mal(b, e2)), blick);
    }
  }

  // Schnitt des Sehstrahls mit der Ebene durch p mit Normale n; null, wenn parallel
  Vektor3D ebenenPunkt(double X, double Y, Vektor3D p, Vektor3D n)
  {
    Punkt s=new Punkt(new Ebene(p, n), sehstrahl(X, Y), 0);
    if (s.exi) return s.tripel;
    return null;
  }

  // Weltpunkt unter der Maus: auf der Grundebene, sonst in der Bildebene durch den Ursprung
  Vektor3D raumPunkt(double X, double Y)
  {
    Vektor3D p=ebenenPunkt(X, Y, new Vektor3D(), new Vektor3D(0, 0, 1));
    if (p==null) p=ebenenPunkt(X, Y, new Vektor3D(), sehstrahl(X, Y).richtung);
    return p;
  }

  // Mauspunkt auf dem Sehstrahl, bei Kreislinien in deren Ebene
  Vektor3D linienPunkt(int g, double X, double Y, Vektor3D bezug)
  {
    if (Geopro.gerade[g].art>=4)
      return ebenenPunkt(X, Y, Geopro.gerade[g].tripel, Geopro.gerade[g].richtung);
    return ebenenPunkt(X, Y, bezug, sehstrahl(X, Y).richtung);
  }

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
    double g=Math.PI/180;
    if (art>0) Geopro.projektionsArt=0;
    switch (art) {
      case 1: Geopro.drehWinkel=45*g; Geopro.kippWinkel=Math.asin(1/Math.sqrt(3)); break;
      case 2: Geopro.drehWinkel=Math.atan2(1, Math.sqrt(7)); Geopro.kippWinkel=Math.asin(1/3.0); break;
      case 3: Geopro.drehWinkel=28*g; Geopro.kippWinkel=12*g; break;
      case 4: Geopro.drehWinkel=0; Geopro.kippWinkel=90*g; break;
      case 5: Geopro.drehWinkel=0; Geopro.kippWinkel=0; break;
      case 6: Geopro.drehWinkel=90*g; Geopro.kippWinkel=0; break;
      case -1: case -2: case -3: case -4:
        Geopro.projektionsArt=1;
        Geopro.schraegriss=-art;
        kurz=0.5;
        if (art==-1) alpha=45*g;
        else if (art==-2) alpha=Math.atan2(3, 4);
        else if (art==-3) alpha=Math.atan2(4, 3);
        else { alpha=Math.atan2(3, 5); kurz=Math.sqrt(34)/10; }
        Geopro.schraegrichtung=Vektor3D.eins(new Vektor3D(1, kurz*Math.cos(alpha), kurz*Math.sin(alpha)));
        break;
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
        switch (perspektivArt) {
          case 1: Geopro.drehWinkel=0; Geopro.kippWinkel=0; break;         // frontal
          case 2: Geopro.drehWinkel=35*g; Geopro.kippWinkel=0; break;      // Eck
          case 3: Geopro.drehWinkel=35*g; Geopro.kippWinkel=25*g; break;   // Kipp
        }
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
    paintComponent((Graphics2D) g);
  }

  public void paintComponent(Graphics2D g)
  {
    zeichnen(g, true);
  }

  void zeichnen(Graphics graphics, boolean rahmen)
  {
    Graphics2D g=(Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    aktuell();
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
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

  int ii;   // laufende Nummer der gezeichneten Abbildungen

  // Layerstufe eines Objekts der Art a
  static int layer(int a, int nr)
  {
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
    if (Geopro.layerfolge ? l!=j : l<0) return;
    switch (a) {
      case 1: Geopro.punkt[nr].zeichnen(g, r, nr==Punkt.nummer || nr==Punkt.markiert || Geopro.punkt[nr].gefangen); break;
      case 2: Geopro.gerade[nr].zeichnen(g, r, nr==Gerade.nummer || nr==Gerade.markiert || Geopro.gerade[nr].gefangen,
                nr==Gerade.nummer2 || nr==Gerade.markiert2 || Geopro.gerade[nr].gefangen); break;
      case 3: Geopro.vieleck[nr].zeichnen(g, r, nr==Vieleck.nummer || nr==Vieleck.markiert || Geopro.vieleck[nr].gefangen); break;
      case 4: Geopro.ebene[nr].zeichnen(g, r, nr==Ebene.nummer || nr==Ebene.markiert || Geopro.ebene[nr].gefangen); break;
      case 5: Geopro.koerper[nr].zeichnen(g, r, nr==Koerper.nummer || nr==Koerper.markiert || Geopro.koerper[nr].gefangen); break;
      case 6: Geopro.mass[nr].zeichnen(g, r, nr==Messen.nummer || nr==Messen.markiert); break;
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
    for (int j=0; j<5; j++) {
      if (!Geopro.layerfolge && j>0) break;
      ii=0;
      if (Geopro.reihenfolge==2)
        for (int i=0; i<k.stand; i++) objektZeichnen(g, k.schritt[i].art, k.schritt[i].nummer, r, j);
      else
        for (int a : arten)
          for (int i=0; i<anzahl(a); i++) objektZeichnen(g, a, i, r, j);
    }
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
    Vektor2D P=rBildPunkt(p), Q=rBildPunkt(q);
    g.draw(new Line2D.Double(P.x, P.y, Q.x, Q.y));
  }

  // Pfeilspitze bei nach, von von weg gerichtet
  void pfeil(Graphics2D g, Vektor3D von, Vektor3D nach)
  {
    Vektor2D P=rBildPunkt(von), Q=rBildPunkt(nach);
    double ux=P.x-Q.x, uy=P.y-Q.y, u=Math.sqrt(ux*ux+uy*uy);
    if (u==0) return;
    ux=ux/u; uy=uy/u;
    double vx=-2*uy, vy=2*ux, mx=Q.x+8*ux, my=Q.y+8*uy;
    GeneralPath p=new GeneralPath();
    p.moveTo(Q.x, Q.y);
    p.lineTo(mx+vx, my+vy);
    p.lineTo(mx-vx, my-vy);
    p.closePath();
    g.fill(p);
  }

  void achsenFarbe(Graphics2D g)
  {
    switch (Geopro.hellHinten) {
      case 0: g.setColor(Color.white); break;
      case 1: g.setColor(Color.black); break;
      case 2: g.setColor(Geopro.farbe[13]); break;
    }
  }

  void achsenZeichnen(Graphics2D g)
  {
    g.setStroke(new BasicStroke(1/2.0f));
    double k=Geopro.kante;
    Vektor3D o=new Vektor3D(0, 0, 0), x=new Vektor3D(k, 0, 0), y=new Vektor3D(0, k, 0), z=new Vektor3D(0, 0, k);
    achsenFarbe(g);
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
    if (gleichung.length()==0) return;
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, Geopro.schriftgross[Geopro.schriftGross]));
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
    if (!Geopro.mitUnterschrift) return;
    Konstruktion k=Geopro.konstruktion[Konstruktion.nummer];
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 10));
    g.setColor(Color.darkGray);
    g.drawString(Geopro.unterschrift, k.links+7, k.oben+k.hoehe-6);
  }

  boolean knopfSicht()
  {
    return false;
  }

  String knopfText()
  {
    return "Bildtafel";
  }

  void knopfZeichnen(Graphics2D g)
  {
  }

  void auffrischen(int X, int Y)
  {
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
    int[] l=new int[5];
    for (int i=0; i<5; i++) l[i]=Geopro.aktLayer[i];
    return l;
  }

  void hilfsPunkt(int X, int Y)
  {
    if (Punkt.nummer>-1)
      Geopro.punkt[Punkt.max-1].tripel=Geopro.punkt[Punkt.nummer].tripel;
    else
      Geopro.punkt[Punkt.max-1].tripel=raumPunkt(X, Y);
  }

  void festPunkt(int t, String n, int X, int Y, boolean gr)
  {
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    int f=Geopro.aktRand, s=Geopro.aktStil;
    if (gr) f=0;
    Vektor3D p=raumPunkt(X, Y);
    Geopro.punkt[Punkt.nummer]=new Punkt(100, n, Skalar.doubleZahl(Geopro.exakt, p.x), Skalar.doubleZahl(Geopro.exakt, p.y),
      Skalar.doubleZahl(Geopro.exakt, p.z), f, s, stift(), 0, 0);
  }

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
    aktuell();
    Vektor3D p=linienPunkt(g, X, Y, new Vektor3D());
    if (p==null) return;
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    int f=Geopro.aktRand, s=Geopro.aktStil;
    if (gr) f=0;
    Geopro.punkt[Punkt.nummer]=new Punkt(t, n, g, p.x, p.y, p.z, f, s, stift(), 0, 0);
  }

  // Gitterfang: ganzzahlige Koordinaten
  void gitterPunkt(int X, int Y)
  {
    aktuell();
    Punkt P=Geopro.punkt[Punkt.nummer];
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
    if (P.typ==102) p=linienPunkt(P.her1, X, Y, P.tripel);
    else p=ebenenPunkt(X, Y, P.tripel, sehstrahl(X, Y).richtung);
    if (p!=null) P.neueWerte(p.x, p.y, p.z);
  }

  void basisGleitPunkt(int t, int X, int Y)
  {
    Geopro.punkt[Punkt.nummer].typ=t;
    if (t==101) neuerBasisPunkt(false, X, Y);
    else neuerGleitPunkt(X, Y);
  }

  void gleitBasisPunkt(int t, int g, int X, int Y)
  {
    Geopro.punkt[Punkt.nummer].typ=t;
    Geopro.punkt[Punkt.nummer].her1=g;
    neuerGleitPunkt(X, Y);
  }

  double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y)
  {
    aktuell();
    double r;
    Vektor3D p=Geopro.punkt[i].tripel, q=ebenenPunkt(X, Y, p, Geopro.ebene[j].normale);
    if (q!=null) {
      r=Vektor3D.norm(Vektor3D.weg(p, q));
      if (ganz)
        r=Math.round(r);
      else
        r=Skalar.runder(r, Geopro.stellen);
    }
    else
      r=Geopro.gerade[Gerade.nummer].radius;
    return r;
  }

  double neuerKugelradius(boolean ganz, int i, double X, double Y)
  {
    aktuell();
    double r=0;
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
		// A filled sphere stores the fill colour as hundreds added to the rim colour, e.g. rim 3
		// and fill 7 give 703.
		if (Geopro.aktVoll > 0)
			farbe += 100 * Geopro.aktFlaeche;
		// A typed radius wins; otherwise the radius comes from the cursor distance and is also
		// stored in aktLang.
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
    Geopro.drehWinkel-=(X-mx)/100.0;
    if (Geopro.projektionsArt!=2) Geopro.kippWinkel+=(Y-my)/100.0;
    aktuell();
    Geopro.neuGraphik();
  }

  void kontext()
  {
    if (Geopro.dimension==3) new Popup().show(this, mx, my);
  }

// ---------------------------------------------------------------- Maus

  int mx, my;     // letzte Mauslage

  void operation(boolean shift, boolean alt, String name, int X, int Y)
  {
  }

  void paraFangen()
  {
  }

  public void mouseClicked(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public void mouseMoved(MouseEvent e) {}
  public void mouseDragged(MouseEvent e) {}
}
