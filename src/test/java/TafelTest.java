/*
 * Drives the mouse on the Plantafel and Bildtafel: punkt and waehle turn world coordinates into
 * pixels with Start.ort and click there, and the other test classes build on them. The tests
 * click, drag with and without modifier keys, undo, run the slideshow and edit the tool palette,
 * then check the static state in Geopro, Konstruktion, Punkt and Objektleiste. Tests that change
 * Geopro.aktPalette or Geopro.paletteAktiv write the old values back at the end.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;

import org.junit.jupiter.api.Test;

// Maus auf den Tafeln: Fangen, Waehlen, freie Klicks, Ziehen, Ansichten
class TafelTest {

  // Basispunkt per Klick an der Weltstelle (x,y) der Plantafel
  static int punkt(double x, double y) throws Exception {
    // The point count before the click is the index the new point receives.
    int n = Start.k().punktZahl;
    int[] p = Start.ort(x, y);
    Start.klick(Geopro.plantafel, p[0], p[1]);
    return n;
  }

  /**
   * Same click as punkt; whether it creates, picks or does nothing depends on the active tool.
   */
  static void waehle(double x, double y) throws Exception {
    int[] p = Start.ort(x, y);
    Start.klick(Geopro.plantafel, p[0], p[1]);
  }

  @Test
  void basispunktPerKlickAnDerWeltstelle() throws Exception {
    Start.neu(2, 101);
    int a = punkt(2, 3);
    assertEquals(1, Start.k().punktZahl);
    assertEquals(101, Geopro.punkt[a].typ);
    assertEquals(2, Geopro.punkt[a].tripel.x, 0.05);
    assertEquals(3, Geopro.punkt[a].tripel.y, 0.05);
  }

  @Test
  void gezogenerBasispunktNimmtDenMittelpunktMit() throws Exception {
    Start.neu(2, 101);
    int a = punkt(1, 1), b = punkt(5, 1);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 111));
    waehle(1, 1);
    waehle(5, 1);
    int m = Start.k().punktZahl - 1;
    assertEquals(111, Geopro.punkt[m].typ);
    // The midpoint of (1,1) and (5,1) lies at x = 3.
    assertEquals(3, Geopro.punkt[m].tripel.x, 0.05);
    Start.swing(() -> Geopro.objektLeiste.zugModus());
    int[] von = Start.ort(1, 1), nach = Start.ort(1, 3);
    Start.ziehen(Geopro.plantafel, von[0], von[1], nach[0], nach[1], 0);
    assertEquals(3, Geopro.punkt[a].tripel.y, 0.05);
    // Dragging a from y = 1 to y = 3 moves the midpoint to y = (3 + 1) / 2 = 2, while b stays put.
    assertEquals(2, Geopro.punkt[m].tripel.y, 0.05);
    assertEquals(1, Geopro.punkt[b].tripel.y, 0.05);
  }

  @Test
  void widerrufenNimmtDieLetzteOperationZurueck() throws Exception {
    Start.neu(2, 101);
    punkt(1, 1);
    punkt(3, 1);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 111));
    waehle(1, 1);
    waehle(3, 1);
    assertEquals(3, Start.k().punktZahl);
    Start.swing(() -> Geopro.objektLeiste.widerrufen());
    // Undo removes only the midpoint; the two base points remain.
    assertEquals(2, Start.k().punktZahl);
  }

  @Test
  void falscheWahlLaesstDieWahllisteStehen() throws Exception {
    Start.neu(2, 101);
    int a = punkt(1, 1);
    punkt(4, 2);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 111));
    waehle(1, 1);
    assertEquals(1, Punkt.fangzahl);
    waehle(1, 1);
    // Picking the same point a second time is ignored: the count stays 1, a stays recorded and no
    // point is built.
    assertEquals(1, Punkt.fangzahl);
    assertEquals(a, Punkt.fangliste[2]);
    assertEquals(-1, Punkt.fangliste[1]);
    assertEquals(2, Start.k().punktZahl);
  }

  @Test
  void zoomenUndDrehen() throws Exception {
    Start.neu(2, 101);
    Start.swing(() -> { Geopro.objektLeiste.zugModus(); Geopro.status = 2; });
    double f = Geopro.faktor;
    Start.ziehen(Geopro.plantafel, 200, 200, 200, 150, 0);
    // Dragging 50 pixels upward in this mode must enlarge the scale.
    assertTrue(Geopro.faktor > f);
    Start.neu(3, 101);
    Start.swing(() -> Geopro.objektLeiste.zugModus());
    assertEquals(3, Geopro.status);
    double w = Geopro.drehWinkel, v = Geopro.kippWinkel;
    Start.ziehen(Geopro.bildtafel, 300, 150, 340, 170, 0);
    // A drag of 40 pixels right and 20 down turns by −0.4 and tilts by +0.2, that is 0.01 per
    // pixel on each axis.
    assertEquals(w - 0.4, Geopro.drehWinkel, 1e-9);
    assertEquals(v + 0.2, Geopro.kippWinkel, 1e-9);
  }

  @Test
  void shiftZiehenHebtDenRaumpunktTrotzGitterfang() throws Exception {
    Start.neu(3, 101);
    int p = VieleckeKoerperTest.raumpunkt(1, 1, 0);
    Start.swing(() -> { Geopro.objektLeiste.zugModus(); Geopro.mitGitter = Geopro.mitGitterfang = true; });
    Start.ziehen(Geopro.bildtafel, 5, 5, 5, 5, 0);   // die Maus kommt erst auf die Tafel
    // Painting first lets rRiss give the point's current screen position.
    Start.malen(Geopro.bildtafel);
    Vektor2D P = Bildtafel.rRiss(4, Geopro.punkt[p].tripel);
    Start.ziehen(Geopro.bildtafel, P.X, P.Y, P.X, P.Y - 60, InputEvent.SHIFT_DOWN_MASK);
    // A shift drag 60 pixels upward must lift the point above z = 0.5 while x stays exactly 1
    // despite grid snap.
    assertTrue(Geopro.punkt[p].tripel.z > 0.5);
    assertEquals(1, Geopro.punkt[p].tripel.x, 1e-9);
  }

  @Test
  void ohneScharfeOperationWirdNichtsGebaut() throws Exception {
    Start.neu(2, 101);
    punkt(0, 0);
    punkt(1, 1);
    Start.werkzeug(202);
    Start.werkzeug(205);
    // After two tool choices in a row these picks build nothing, so no line exists.
    Start.liste(1, 0);
    Start.liste(1, 1);
    assertEquals(0, Start.k().geradenZahl);
    PunkteLinienTest.strecke(0, 2, 4, 2);
    Start.swing(() -> Geopro.objektLeiste.zugModus());
    // In drag mode a pick must not add a second line.
    Start.liste(1, 0);
    assertEquals(1, Start.k().geradenZahl);
  }

  @Test
  void diashowKnopfHaeltDieLaufendeShowAn() throws Exception {
    Start.neu(2, 101);
    punkt(1, 1);
    punkt(3, 1);
    Start.swing(() -> { Geopro.objektLeiste.stand(0); Geopro.objektLeiste.stand(6); });
    Diashow d = Objektleiste.dia;
    // stand(0) followed by stand(6) starts the show and its Diashow thread.
    assertTrue(Objektleiste.show);
    Start.swing(() -> Geopro.objektLeiste.stand(6));
    assertFalse(Objektleiste.show);
    // The thread is interrupted and joined so it does not outlive the test.
    d.interrupt();
    d.join();
  }

  @Test
  void strgKlickAuf218NimmtNurDiesesWerkzeugInDiePalette() throws Exception {
    Start.neu(2, 101);
    punkt(1, 1);
    boolean aktiv = Geopro.paletteAktiv;
    Operationsleiste o = Geopro.operationsLeiste;
    Start.swing(() -> { Start.k().aktuellPalette(); Geopro.paletteAktiv = false; Geopro.objektArt = 2; });
    // A Ctrl click 5 pixels inside the button at column L, row O1 must add only 218, as the second
    // palette entry.
    Start.klick(o, o.L + 5, o.O1 + 5, InputEvent.CTRL_DOWN_MASK);
    assertEquals(2, Konstruktion.opsAnzahl2D);
    assertEquals(218, Konstruktion.ops2D[1]);
    Geopro.paletteAktiv = aktiv;
  }

  @Test
  void aktuellePaletteAuchOhneSchritte() throws Exception {
    int palette = Geopro.aktPalette;
    boolean aktiv = Geopro.paletteAktiv;
    // The loop ends with a 2D construction, which the segment below needs.
    for (int dim = 3; dim >= 2; dim--) {
      Start.neu(dim, 101);
      Start.swing(() -> Menues.aktuell.doClick());
      assertEquals(0, dim == 2 ? Konstruktion.opsAnzahl2D : Konstruktion.opsAnzahl3D);
      assertEquals(0, Operationsleiste.aktPalette);
    }
    PunkteLinienTest.strecke(0, 0, 4, 4);
    Start.swing(() -> Menues.aktuell.doClick());
    // After the segment, the last palette entry and the current palette are both 202.
    assertEquals(202, Konstruktion.ops2D[Konstruktion.opsAnzahl2D - 1]);
    assertEquals(202, Operationsleiste.aktPalette);
    Geopro.aktPalette = palette;
    Geopro.paletteAktiv = aktiv;
  }

  @Test
  void widerrufenNachGesetztemEndeGibtAlleSchritteZurueck() throws Exception {
    Start.neu(2, 101);
    for (int i = 0; i < 5; i++) punkt(i, 1);
    Start.swing(() -> { Geopro.objektLeiste.stand(1); Geopro.objektLeiste.stand(1); Geopro.objektLeiste.stand(4); });
    // Of five steps, the end is now at 3.
    assertEquals(3, Start.k().ende);
    Start.swing(() -> Geopro.objektLeiste.widerrufen());
    // Undo brings the end back to all five steps.
    assertEquals(5, Start.k().ende);
  }

  // Strg-Klick nimmt einen Eintrag aus der Palette, danach passen wieder zwei neue hinein
  @Test
  void paletteEintragEntfernenUndZweiAufnehmen() throws Exception {
    int palette = Geopro.aktPalette;
    boolean aktiv = Geopro.paletteAktiv;
    Start.neu(2, 101);
    Start.swing(() -> Menues.leer.doClick());
    assertEquals(1, Konstruktion.opsAnzahl2D);
    // The Ctrl click at pixel (19, 20) removes the only entry.
    Start.klick(Geopro.operationsLeiste, 19, 20, InputEvent.CTRL_DOWN_MASK);
    assertEquals(0, Konstruktion.opsAnzahl2D);
    Start.swing(() -> { Geopro.operationsLeiste.operation(true, 202); Geopro.operationsLeiste.operation(true, 200); });
    assertEquals(2, Konstruktion.opsAnzahl2D);
    assertEquals(200, Konstruktion.ops2D[0]);
    // 200 ends up before 202, although 202 was added first.
    assertEquals(202, Konstruktion.ops2D[1]);
    Geopro.aktPalette = palette;
    Geopro.paletteAktiv = aktiv;
  }
}
