/*
 * Starts the whole program with Start.programm or Start.neu, loads construction files with the
 * real Ablage loader and checks the static state that Geopro holds afterwards. Work on Swing
 * objects goes through Start.swing, and results leave the lambdas through small arrays because
 * lambdas cannot assign locals. Tests that change shared settings put them back at the end: the
 * security manager, Geopro.autoTricks and the chosen font.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

// Programmstart, Laden von .g2d/.g3d mit dem echten Lader, Projektion des Raumbilds
class ProgrammTest {

  /**
   * Resolved against the working directory, so the tests find their resources only when run from
   * the project root.
   */
  static String ordner = new File("src/test/resources").getAbsolutePath();

  @Test
  void startUndZweiDDateiLaden() throws Exception {
    Start.programm();
    assertTrue(Geopro.geoFenster.isShowing());
    Start.swing(() -> Ablage.oeffneDatei(ordner, "dreieck.g2d"));
    assertEquals(2, Geopro.dimension);
    // Konstruktion.nummer selects the construction that the load just filled.
    Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
    assertEquals(4, k.punktZahl);
    assertEquals(1, k.vieleckZahl);
    Vektor3D m = Geopro.punkt[3].tripel;
    assertEquals(3, m.x, 1e-9);
    assertEquals(1, m.y, 1e-9);
    assertTrue(Geopro.vieleck[0].exi);
  }

  @Test
  void raumbildProjiziertNachDenFormeln() throws Exception {
    Start.programm();
    Start.swing(() -> Ablage.oeffneDatei(ordner, "raum.g3d"));
    assertEquals(3, Geopro.dimension);
    Vektor3D p = Geopro.punkt[0].tripel;
    // Slots 0 and 1 hold the Bildtafel image, slots 2 and 3 the Grundriss image.
    double[] ist = new double[4];
    Start.swing(() -> {
      // aktuell() is called on each panel just before rRiss with that panel's number, 4 for the
      // Bildtafel and 1 for the Grundriss.
      Geopro.bildtafel.aktuell();
      Vektor2D P = Bildtafel.rRiss(4, p);
      ist[0] = P.x; ist[1] = P.y;
      Geopro.grundriss.aktuell();
      Vektor2D G = Bildtafel.rRiss(1, p);
      ist[2] = G.x; ist[3] = G.y;
    });
    // The expected image is the view turned by 30 degrees and tilted by 20 degrees, scaled by the
    // current faktor about the centre (400, 330).
    double phi = Math.toRadians(30), psi = Math.toRadians(20), f = Geopro.faktor;
    double a = -Math.sin(phi) * p.x + Math.cos(phi) * p.y;
    double b = -Math.sin(psi) * Math.cos(phi) * p.x - Math.sin(psi) * Math.sin(phi) * p.y + Math.cos(psi) * p.z;
    assertEquals(400 + f * a, ist[0], 1e-6);
    assertEquals(330 - f * b, ist[1], 1e-6);
    // The Grundriss has half the scale and its centre at 400/2 + 300 = 500 and 330/2 + 250 = 415,
    // with world y on the horizontal axis and world x on the vertical.
    assertEquals(400 / 2 + 300 + f / 2 * p.y, ist[2], 1e-6);
    assertEquals(330 / 2 + 250 + f / 2 * p.x, ist[3], 1e-6);
  }

  // "automatisch oeffnen" des PSTricks-Fensters aus: die exportierte Datei wird nicht geoeffnet,
  // auch wenn das EPS-Oeffnen an ist; ein Sicherheitsmanager merkt den Aufruf des Desktops
  @Test
  @Timeout(60)
  @SuppressWarnings("removal")
  void pstricksExportFolgtSeinemKasten(@TempDir Path ziel) throws Exception {
    Start.neu(2, 101);
    Start.swing(() -> {
      PstricksFenster f = new PstricksFenster(new JFrame(), "", true);
      // Unticking the box before dispose is what the export must honour; the finally block sets
      // autoTricks back to true.
      f.auto.setSelected(false);
      f.dispose();
      Start.k().ordner = ziel + "/";
    });
    boolean[] offen = {false};
    // Only a permission with the action "execute" is flagged and refused; every other check passes
    // because nothing is thrown.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission p) {
        if (p.getActions().equals("execute")) { offen[0] = true; throw new SecurityException(); }
      }
    });
    try {
      // invokeLater does not wait, so this thread can keep polling for the .tex file and hide any
      // file dialog the export shows.
      EventQueue.invokeLater(() -> Ablage.trickExportAls(2, "%"));
      while (!new File(ziel + "/" + Start.k().epsDatei + ".tex").exists()) {
        for (Window w : Window.getWindows()) if (w instanceof FileDialog && w.isShowing()) w.setVisible(false);
        Thread.sleep(50);
      }
      Start.swing(() -> {});
    } finally {
      // Runs even if the wait fails, so no later test keeps the replaced security manager.
      System.setSecurityManager(null);
      Geopro.autoTricks = true;
    }
    assertFalse(offen[0]);
  }

  // eine leere Palette mit gewaehlter Schrift und eine leere Unterschrift ueberstehen Sichern und Laden
  @Test
  void leerePaletteUndLeereUnterschriftSichernUndLaden(@TempDir Path ziel) throws Exception {
    Start.neu(2, 101);
    Start.swing(() -> {
      // Zero entries plus a chosen font and an empty signature are the cases that must survive
      // writing the protocol.
      Konstruktion.opsAnzahl2D = 0;
      Menues.schriften[0].doClick();
      Geopro.unterschrift = "";
      Start.k().schreiben();
    });
    Files.writeString(ziel.resolve("leer.g2d"), Start.k().protokoll);
    Start.swing(() -> {
      // These values differ from the saved ones, so the asserts below prove that the load
      // overwrote them.
      Konstruktion.opsAnzahl2D = 3;
      Geopro.unterschrift = "alt";
      // Cleared first, so the assertFalse below reflects only this load.
      Geopro.fehler = false;
      Ablage.oeffneDatei(ziel.toString(), "leer.g2d");
    });
    assertFalse(Geopro.fehler);
    assertEquals(0, Konstruktion.opsAnzahl2D);
    assertTrue(Geopro.mitWahlschrift);
    assertEquals(Geopro.schriften[0], Geopro.schriftart[6]);
    assertEquals("", Geopro.unterschrift);
    // Turns the chosen font off again for the tests that follow.
    Start.swing(() -> Menues.ohneSchrift.doClick());
  }
}
