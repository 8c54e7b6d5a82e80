/*
 * Front-elevation view that maps a 3D point to the screen by ignoring x, with y running right and
 * z running up around X0,Y0. Mouse positions map back into y and z, with x set to 0 or taken from
 * an existing point. aktuell() resets origin, scale and the viewing direction (1,0,0).
 * paintComponent and several editing methods call it before converting. Points placed on objects
 * of art 4 or more are moved onto the plane through the object's tripel with normal richtung,
 * along the line through the mouse point parallel to x.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

class Aufriss
  extends Grundriss
{
  private static final long serialVersionUID=1L;

  /**
   * Unrounded version of bildPunkt. With X0=300, faktor=25 and p.y=2, X is 350; p.z=1 puts Y 25
   * above Y0.
   */
  Vektor2D rBildPunkt(Vektor3D p)
  {
    return new Vektor2D(X0+faktor*p.y, Y0-faktor*p.z);
  }

  Vektor2D bildPunkt(Vektor3D p)
  {
    return new Vektor2D(Skalar.runde(X0+faktor*p.y), Skalar.runde(Y0-faktor*p.z));
  }

  void aktuell()
  {
    spezialRiss=2;
    // The origin is half the global centre plus this view's own shift, and the scale is half the
    // global factor.
    X0=Geopro.mitteX/2+schX;
    Y0=Geopro.mitteY/2+schY;
    kante=Geopro.kante;
    faktor=Geopro.faktor/2;
    Geopro.blickrichtung=new Vektor3D(1, 0, 0);
  }

  void achsenZeichnen(Graphics2D g)
  {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setStroke(new BasicStroke(1/2.0f));

    Vektor3D o=new Vektor3D(0, 0, 0);
    Vektor3D z=new Vektor3D(0, 0, Geopro.kante);
    Vektor3D y=new Vektor3D(0, Geopro.kante, 0);

    // Axis colour follows hellHinten; any other value keeps the current colour.
    switch (Geopro.hellHinten) {
      case 0: g.setColor(Color.white); break;
      case 1: g.setColor(Color.black); break;
      case 2: g.setColor(Geopro.farbe[13]); break;
    }
    // Axis lines are drawn only without the cube, while the arrows are always drawn.
    if (!Geopro.mitWuerfel) {
      linie3D(g, o, z); linie3D(g, o, y);   // Achsen zeichnen
    }
    pfeil(g, o, z); pfeil(g, o, y);   // Achsen pfeil(en)

    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 9));
    Vektor2D X=bildPunkt(z);    // Achsen beschriften
    Vektor2D Y=bildPunkt(y);
    g.drawString("z",X.X-2,X.Y-4);
    g.drawString("y",Y.X+3,Y.Y+2);
  }

  boolean knopfSicht()
  {
    return false;
  }

  String knopfText()
  {
    return "Aufriss";
  }
  
  public void paintComponent(Graphics2D g)
  {
    aktuell();
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, 10));
    g.setColor(Geopro.hinter);
    g.fillRect(0, 0, getBounds().width+1, getBounds().height+1);

    if (mit) {
      if (Geopro.mitGitter)
        gitterZeichnen(g);
      if (Geopro.mitWuerfel)
        eckeZeichnen(g);
      if (Geopro.mitAchsen)
        achsenZeichnen(g);
    
      objekteZeichnen(g, 2);  // 2 = Aufriss
        
      if (Geopro.mitLampe)
        lampeZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle);
    }
      
    knopfZeichnen(g);
  }
  
  void hilfsPunkt(int X, int Y)
  {
    // The last point slot serves as a helper. It shares the tripel object of the current point, or
    // else takes the mouse position with x=0.
    if (Punkt.nummer>-1)
      Geopro.punkt[Punkt.max-1].tripel=Geopro.punkt[Punkt.nummer].tripel;
    else
      Geopro.punkt[Punkt.max-1].tripel=new Vektor3D(0, (X-X0)/faktor, (Y0-Y)/faktor);
  }

  void festPunkt(int t, String n, int X, int Y, boolean gr) 
  {
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    int f=Geopro.aktRand;
    int s=Geopro.aktStil;
    int[] l=Geopro.aktLayer;
    
    if (gr) f=0;
    // New point goes into slot punktZahl with x=0. Coordinates are passed as text here but as
    // numbers in basisPunkt. gr sets the aktRand value f to 0.
    Geopro.punkt[Punkt.nummer]=new Punkt(t, n, "0.0", ((X-X0)/faktor)+"", ((Y0-Y)/faktor)+"", f, s, l, 0, 0);
  }

  void basisPunkt(int t, String n, int X, int Y, boolean gr)
  {
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    int f=Geopro.aktRand;
    int s=Geopro.aktStil;
    int[] l=Geopro.aktLayer;
    
    if (gr) f=0;
    Geopro.punkt[Punkt.nummer]=new Punkt(t, n, 0.0, (X-X0)/faktor, (Y0-Y)/faktor, f, s, l, 0, 0);
  }

  void gitterPunkt(int X, int Y) 
  {
    // Keeps x and snaps y and z to whole values via Skalar.runde.
    Geopro.punkt[Punkt.nummer].neueWerte(Geopro.punkt[Punkt.nummer].tripel.x, Skalar.runde((X-X0)/faktor), Skalar.runde((Y0-Y)/faktor));
  }

  void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr)
  {
    Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    Boolean ex=true;

    aktuell();
    // Type 129 takes its point from kurvenPunkt and forces art 0, so no plane projection follows.
    // Other types start from the mouse point with x=0.
    Vektor3D p=(t==129) ? kurvenPunkt(g, X, Y) : new Vektor3D(0, (X-X0)/faktor, (Y0-Y)/faktor);
    int art=(t==129) ? 0 : Geopro.gerade[g].art;
    // Intersects the line through p along x with the carrier's plane. If there is no intersection
    // (exi false), no point is created, yet Punkt.nummer already names slot punktZahl.
    if (art>=4) {
      Vektor3D m=Geopro.gerade[g].tripel;
      Vektor3D v=Geopro.gerade[g].richtung;
      Vektor3D b=new Vektor3D(1, 0, 0);
      Ebene e=new Ebene(m, v);
      Gerade gb=new Gerade(p, b);
      Punkt s=new Punkt(e, gb, 0);
      if (s.exi)
        p=s.tripel;
      else
        ex=false;
    }
    if (ex) {
      int f=Geopro.aktRand;
      int s=Geopro.aktStil;
      // Copies the five layer entries, so the new point does not share Geopro.aktLayer. festPunkt
      // and basisPunkt pass the array itself.
      int[] l=new int[5];
      for (int i=0; i<5; i++) l[i]=Geopro.aktLayer[i];
      Geopro.punkt[Punkt.nummer]=new Punkt(t, n, g, p.x, p.y, p.z, f, s, l, 0, 0);
    }
  }

  void neuerBasisPunkt(boolean oben, int X, int Y)
  {
    aktuell();
    Geopro.punkt[Punkt.nummer].neueWerte(Geopro.punkt[Punkt.nummer].tripel.x, (X-X0)/faktor, (Y0-Y)/faktor);
  }

  void neuerGleitPunkt(int X, int Y)
  {
    boolean ex=true;
    aktuell();
    Vektor3D p=new Vektor3D(0, (X-X0)/faktor, (Y0-Y)/faktor);
    int nr=Geopro.punkt[Punkt.nummer].her1;
    // A point with negative her1 is left unchanged.
    if (nr>=0) {
      int art=Geopro.gerade[nr].art;
      if (art>=4){
        Vektor3D m=Geopro.gerade[nr].tripel;
        Vektor3D v=Geopro.gerade[nr].richtung;
        Vektor3D b=new Vektor3D(1, 0, 0);
        Ebene e=new Ebene(m, v);
        Gerade gb=new Gerade(p, b);
        Punkt s=new Punkt(e, gb, 0);
        if (s.exi) {
          p=s.tripel;
        }
        else
          ex=false;
      }
    }
    else ex=false;
    if (ex) Geopro.punkt[Punkt.nummer].neueWerte(p.x, p.y, p.z);
    
  }

  double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y)
  {
    aktuell();
    double r=0;
    Vektor3D p=Geopro.punkt[i].tripel;
    // q keeps p.x and is projected along the viewing direction onto the plane through p with the
    // normal of plane j. The radius is the distance from p to q: a whole number when ganz is set,
    // otherwise rounded to Geopro.stellen places. Without an intersection, it keeps the current
    // line's radius, or 0 if none is selected.
    Vektor3D q=new Vektor3D(p.x, (X-X0)/faktor, (Y0-Y)/faktor);
    Vektor3D en=Geopro.ebene[j].normale;
    double d=Vektor3D.skap(en, p);
    Ebene e=new Ebene(en, d);
    Vektor3D n=Geopro.blickrichtung;
    Gerade g=new Gerade(q, n);
    Punkt s=new Punkt(e, g, 0);
    if (s.exi) {
      q=s.tripel;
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
    Vektor3D p=Geopro.punkt[i].tripel;
    Vektor3D q=new Vektor3D(p.x, (X-X0)/faktor, (Y0-Y)/faktor);
    // q shares p.x, so only the y–z offset counts. With p at the origin and the mouse at y=3, z=4,
    // r is 5.
    r=Vektor3D.norm(Vektor3D.weg(p, q));
    if (ganz)
      r=Math.round(r);
    else
      r=Skalar.runder(r, Geopro.stellen);
    return r;
  }
}
