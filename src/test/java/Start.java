import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

// Startet das Programm einmal je Testlauf wie Geopro.main, schliesst das Startfenster mit "Neu 2D"
// und bedient die Tafeln mit Mausereignissen
class Start {

  /**
   * Set once per JVM, so all tests share one running program.
   */
  static boolean gestartet = false;

  /**
   * Synchronized so concurrent callers start the program only once.
   */
  static synchronized void programm() throws Exception {
    if (gestartet) return;
    gestartet = true;
    Thread haupt = new Thread(() -> Geopro.main(new String[0]));
    haupt.start();
    while (StartFenster.knopf2d == null || !StartFenster.knopf2d.isShowing()) Thread.sleep(50);
    EventQueue.invokeAndWait(() -> StartFenster.knopf2d.doClick());
    // Wait at most a minute for main to return.
    haupt.join(60000);
    // The empty task runs only after all events queued before it.
    EventQueue.invokeAndWait(() -> {});
  }

  // fuehrt r im Ereignis-Thread aus und wartet darauf
  static void swing(Runnable r) throws Exception {
    EventQueue.invokeAndWait(r);
  }

  // neue leere Konstruktion der Dimension dim, Werkzeug nr gewaehlt
  static void neu(int dim, int nr) throws Exception {
    programm();
    swing(() -> {
      Ablage.neu(dim);
      Geopro.operationsLeiste.operation(false, nr);
    });
  }

  static void maus(Component c, int id, int x, int y, int mod, int knopf) throws Exception {
    // The event goes straight to the component without a real mouse; the click count is 1.
    swing(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mod, x, y, 1, false, knopf)));
  }

  static Konstruktion k() {
    return Geopro.konstruktion[Konstruktion.nummer];
  }

  // Werkzeug waehlen wie in der Operationsleiste
  static void werkzeug(int nr) throws Exception {
    swing(() -> Geopro.operationsLeiste.operation(false, nr));
  }

  // Maus hinbewegen und klicken
  static void klick(Component c, int x, int y) throws Exception {
    klick(c, x, y, 0);
  }

  static void klick(Component c, int x, int y, int mod) throws Exception {
    // Move first so the board knows the position before the press.
    maus(c, MouseEvent.MOUSE_MOVED, x, y, mod, 0);
    maus(c, MouseEvent.MOUSE_PRESSED, x, y, mod | InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    maus(c, MouseEvent.MOUSE_RELEASED, x, y, mod, MouseEvent.BUTTON1);
  }

  // von (x1,y1) in Schritten nach (x2,y2) ziehen
  static void ziehen(Component c, int x1, int y1, int x2, int y2, int mod) throws Exception {
    maus(c, MouseEvent.MOUSE_MOVED, x1, y1, mod, 0);
    maus(c, MouseEvent.MOUSE_PRESSED, x1, y1, mod | InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    for (int i = 1; i <= 4; i++)
      maus(c, MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, mod | InputEvent.BUTTON1_DOWN_MASK, 0);
    maus(c, MouseEvent.MOUSE_RELEASED, x2, y2, mod, MouseEvent.BUTTON1);
  }

  // Tafel zeichnen, damit die Objekte ihre Bildschirmdaten haben
  static void malen(Bildtafel t) throws Exception {
    // A 900x900 off-screen image, so nothing is shown.
    swing(() -> t.zeichnen(new BufferedImage(900, 900, BufferedImage.TYPE_INT_ARGB).createGraphics(), true));
  }

  // Wahl aus der Protokoll-Liste: Objekt der Art a mit Nummer nr anklicken
  static void liste(int a, int nr) throws Exception {
    swing(() -> {
      // The catch state is reset first so the list click picks only object nr of kind a.
      Bildtafel.neuFangen();
      Geopro.bildtafel.paraFangen();
      Bildtafel.setzeNummer(a, nr);
      Geopro.protokoll.klicken(0, false, false, false);
    });
  }

  // Bildschirmlage eines Weltpunkts auf der Plantafel
  static int[] ort(double x, double y) {
    // Update the view first so the mapping uses the current zoom and shift.
    Geopro.plantafel.aktuell();
    Vektor2D P = Bildtafel.rRiss(0, new Vektor3D(x, y, 0));
    return new int[] {P.X, P.Y};
  }
}
