/**
 * Thread that animates one object of the current construction, step by step. Art 1101 slides a
 * point along the object it was built on (her1) by changing its s or t parameter. Art 1103 turns a
 * solid by one degree per step. Each step recomputes the construction, refreshes the active view
 * and sleeps Geopro.warte() milliseconds. Looping stops when the object's animiert flag, copied
 * from the static animiert each step, turns false, or for a point in non-endless mode when one
 * pass ends. Afterwards the saved parameter or the angle 0 is set, the view refreshed and the
 * object's animation field set to null.
 */
class Animation
  extends Thread
{
  int nr, art;
  double fak;
  boolean fertig=false;
  /**
   * Each constructor sets the static animiert to true. Clearing it stops every running loop at its
   * next step, because each step copies it into the object. The static sinn picks the turning
   * direction of solids.
   */
  static boolean sinn, animiert;

  Animation(int art, int nr, double fak)
  {
    this.art=art;
    this.nr=nr;
    this.fak=fak;
    animiert=true;
  }

  /**
   * Only riss 0, 1 and 4 have a view refreshed; any other value does nothing.
   */
  void auffrischen()
  {
    switch (Geopro.riss) {
      case 0: Geopro.plantafel.auffrischen(0, 0);
              break;
      case 1: Geopro.bildtafel.auffrischen(0, 0);
              break;
      case 4: Geopro.bildriss.auffrischen(0, 0);
      			  break;
    }
  }

  public void run()
  {
    Geopro.warteArt=2;
    // The delay is in milliseconds and is shown in seconds with two decimals, so 250 appears as
    // 0.25 s.
    Attribute.dauer.setText(Skalar.runder(Geopro.warte()/1000.0,2)+" s");
    switch (art) {
      case 1101:
        int tg=Geopro.gerade[Geopro.punkt[nr].her1].art;
        Geopro.punkt[nr].animiert=true;
        Punkt.nummer=-1;
        Gerade.nummer=-1;
        Konstruktion.lokal = true;
        int anzahl=Geopro.aktAnzahl;
        double gs;
        double ss=Geopro.punkt[nr].s;
        // Carriers of art 2 and 4 or more move the point's s, the others its t. ss keeps the start
        // value so it can be put back after the loop.
        if ((tg == 2) || (tg >= 4))
          ss=Geopro.punkt[nr].s;
        else
          ss=Geopro.punkt[nr].t;
        for (int i=0; ((Geopro.punkt[nr].animiert)&&(!fertig)); i++) {
          int warte=Geopro.warte();
          if (tg==2) {
            if (Geopro.unendlich) {
              if (i==anzahl) {
                i=0;
              }
            }
            else {
              if (i==anzahl) {
                fertig=true;
              }
            }
            // s runs from 0 in steps of 1/anzahl; with anzahl 100 it grows by 0.01. In non-endless
            // mode the step with i equal to anzahl still sets s to 1 before the loop ends.
            gs=i/(anzahl+0.0);
            Geopro.punkt[nr].s=gs;
          }
          else if (tg==1) {
            if (Geopro.unendlich) {
              if (i==anzahl) {
                i=0;
              }
            }
            else {
              if (i==anzahl) {
                fertig=true;
              }
            }
            // Same stepping as above, but t spans 0 to 10.
            gs=10*i/(anzahl+0.0);
            Geopro.punkt[nr].t=gs;
          }
          else if ((tg==0)||(tg==3)) {
            if (Geopro.unendlich) {
              if (i==2*anzahl) {
                i=0;
              }
            }
            else {
              if (i==anzahl) {
                fertig=true;
              }
            }
            // anzahl/2 is integer division. With anzahl 100, t starts at -10 and a non-endless run
            // ends at +10. An endless run wraps only at 2*anzahl, so t climbs to 29.8 before
            // jumping back to -10.
            gs=20*(i-anzahl/2)/(anzahl+0.0);
            Geopro.punkt[nr].t=gs;
          }
          else if (tg==4) {
            // U is 2π·radius·faktor. Radius 2 and faktor 50 give U≈628.3, so s grows by about
            // 0.0016 per step and a non-endless run stops at i=629. In endless mode i is never
            // reset.
            double U=2*Math.PI*Geopro.gerade[Geopro.punkt[nr].her1].radius*Geopro.faktor;
            gs=i/U;
            if (!Geopro.unendlich) {
              if (i>U)
                fertig=true;
            }
            Geopro.punkt[nr].s=gs;
          }
          else if (tg>=5) {
            if (Geopro.unendlich) {
              if (i==anzahl) {
                i=0;
              }
            }
            else {
              if (i==anzahl) {
                fertig=true;
              }
            }
            gs=i/(anzahl+0.0);
            Geopro.punkt[nr].s=gs;
          }
          Geopro.konstruktion[Konstruktion.nummer].aufwerten();
          auffrischen();
          Geopro.punkt[nr].animiert=animiert;
          try {
            Thread.sleep(warte);
          }
          catch (InterruptedException e) { }
        }
        if ((tg == 2) || (tg >= 4))
          Geopro.punkt[nr].s=ss;
        else
          Geopro.punkt[nr].t=ss;
        Geopro.punkt[nr].gefangen=false;
        Geopro.konstruktion[Konstruktion.nummer].aufwerten();
        auffrischen();
        Konstruktion.lokal = false;
        Geopro.punkt[nr].animiert=false;
        Geopro.punkt[nr].animation=null;
        break; // EndeAnimation Punkt

      case 1103:
        Geopro.koerper[nr].animiert=true;
        Koerper.nummer=-1;
        Konstruktion.lokal = true;
        int s=1;
        for (int i=0; Geopro.koerper[nr].animiert; i++) {
          int warte=Geopro.warte();
          // The step sign comes from the static sinn, and the solid's own sinn flips it, so phi
          // changes by π/180 either way.
          if (sinn) s=1; else s=-1;
          if (Geopro.koerper[nr].sinn)
            Geopro.koerper[nr].phi-=s*Math.PI/180;
          else
            Geopro.koerper[nr].phi+=s*Math.PI/180;
          Geopro.konstruktion[Konstruktion.nummer].aufwerten();
          auffrischen();
          Geopro.koerper[nr].animiert=animiert;
          try {
            Thread.sleep(warte);
          }
          catch (InterruptedException e) { }
        }
        // The angle is set to 0, not to the value it had before the run.
        Geopro.koerper[nr].phi=0;
        Geopro.konstruktion[Konstruktion.nummer].aufwerten();
        auffrischen();
        Konstruktion.lokal = false;
        Geopro.koerper[nr].animiert=false;
        Geopro.koerper[nr].animation=null;
        break; // EndeAnimation Koerper
    }
  }
}
