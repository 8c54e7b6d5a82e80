import java.awt.EventQueue;

// Startet das Programm einmal je Testlauf wie Geopro.main und schliesst das Startfenster mit "Neu 2D"
class Start {

  static boolean gestartet = false;

  static synchronized void programm() throws Exception {
    if (gestartet) return;
    gestartet = true;
    Thread haupt = new Thread(() -> Geopro.main(new String[0]));
    haupt.start();
    while (StartFenster.knopf2d == null || !StartFenster.knopf2d.isShowing()) Thread.sleep(50);
    EventQueue.invokeAndWait(() -> StartFenster.knopf2d.doClick());
    haupt.join(60000);
    EventQueue.invokeAndWait(() -> {});
  }

  // fuehrt r im Ereignis-Thread aus und wartet darauf
  static void swing(Runnable r) throws Exception {
    EventQueue.invokeAndWait(r);
  }
}
