/**
 * Thread that keeps turning or tilting the picture while the static bewegt is true. Each pass adds
 * 0.01 to kippWinkel (anima 1) or drehWinkel (anima 2) for the listed projection kinds. It then
 * repaints the active view and sleeps Geopro.warte() milliseconds. After bewegt is cleared, anima
 * is reset to 0 and the operation bar repainted.
 */
class Bewegung
  extends Thread
{
  static boolean bewegt=false;

  Bewegung()
  {
    bewegt=true;
    Geopro.warteArt=3;
  }

  void auffrischen()
  {
    switch (Geopro.riss) {
      case 0: Geopro.plantafel.repaint();
              break;
      case 1: Geopro.bildtafel.repaint();
              break;
      case 4: Geopro.bildriss.repaint();
      			  break;
    }
  }

  public void run()
  {
    while (bewegt) {
      int warte=Geopro.warte();
      switch (Geopro.anima) {
        case 1: switch(Geopro.projektionsArt) {
                  case 0: Geopro.kippWinkel=Geopro.kippWinkel+0.01;
                  			  break; // Kippung Plantafel
                }
                break;
        case 2: switch(Geopro.projektionsArt) {
                  case 0: Geopro.drehWinkel=Geopro.drehWinkel+0.01;
                  			  break; // Rotation Plantafel
                  case 2: Geopro.drehWinkel=Geopro.drehWinkel+0.01;
                  			  break; // Rotation Kavalierproj.
                }
                break;
      }
      auffrischen();
      try {
        Thread.sleep(warte);
      }
      catch (InterruptedException e) { }
    }
    bewegt=false;
    Geopro.anima=0;
    Geopro.operationsLeiste.repaint();
  }//Ende run()
}
