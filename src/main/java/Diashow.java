// Animierte Graphiken werden interaktiv gestartet und gestoppt.

class Diashow extends Thread {

  /**
   * anf and end give the first and last construction step, vor selects the stepping mode and art
   * selects layer animation when nonzero.
   */
  int art = 0, anf, end, vor;

  /**
   * Static stop flag shared by every running show; each new show resets it to false in its
   * constructor, and every loop in run checks it.
   */
  static boolean fertig = false;


  Diashow(int a, int e, int v, int t) {
    anf=a; end=e; vor=v; art=t; fertig=false;
  }

  void auffrischen() {
    switch(Geopro.riss) {
    case 0: Geopro.plantafel.auffrischen(0,0); break;
    case 1: Geopro.bildtafel.auffrischen(0,0); break;
    case 4: Geopro.bildriss.auffrischen(0,0); break;
    }
  }

  void abwarten() {
    try {
      Geopro.objektLeiste.repaint();
      Attribute.schieberAnpassen();
      // Pauses for Geopro.warte() milliseconds after repainting; an interrupt only cuts the pause
      // short.
      Thread.sleep(Geopro.warte());
    } catch (InterruptedException e) {}
  }

  public void run() {
    int i;
    Attribute.dauer.setText(Skalar.runder((double)Geopro.warte()/1000,2)+" s");
    abwarten();
    // A nonzero art repeats layer switching and redrawing until fertig is set; it has no end
    // count.
    if (art != 0) {
      while (!fertig) {
        if (vor == 1) Objektleiste.layerSetzen(false,false);
                 else Objektleiste.layerSetzen(true,false);
        Geopro.neuGraphik();
        abwarten();
      }
    } else
    {
      Geopro.protokoll.listeAnpassen();    
      switch (vor) {
      case 0: for (i=anf; i<=end && !fertig; i++) {
                Geopro.konstruktion[Konstruktion.nummer].stand = i;
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                abwarten();
              } break;
      // Mode 1 steps forward and skips any step that Objektleiste.sichtbar reports as hidden, but
      // never moves past end.
      case 1: for (i=anf; i<=end && !fertig; i++) {
                Geopro.konstruktion[Konstruktion.nummer].stand = i;
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                abwarten();
                while (i<end && !Objektleiste.sichtbar(i)) i++;
              } break;
      // Mode 2 steps backward from anf-1 down to 0, skipping hidden steps above 0.
      case 2: for (i=anf-1; i>=0 && !fertig; i--) {
                while (i>0 && !Objektleiste.sichtbar(i)) i--;
                Geopro.konstruktion[Konstruktion.nummer].stand = i;
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                abwarten();
              } break;
      }
      Geopro.protokoll.listeAnpassen();
      Geopro.protokoll.repaint();
      Geopro.objektLeiste.repaint();
    }
    Objektleiste.show = false;
  }
}
