/*
 * Drives the board through the Start helpers and checks three changes that stay on the board
 * itself. A dragged point label offset must survive a write-and-reinterpret cycle. Dragging the
 * print area's corner must grow its size by the drag amount. A Shift drag on a base triangle,
 * after a Ctrl-click, must move a vertex while keeping its side lengths.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;

import org.junit.jupiter.api.Test;

// Was nur die Tafel aendert: Schriften, Druckbereich, Basisobjekte
class TafelStellenTest {

  @Test
  void gezogeneSchriftBleibtBeimSichernUndLaden() throws Exception {
    Start.neu(2, 101);
    Start.swing(() -> Attribute.nameEingabe.setText("A"));
    TafelTest.punkt(2, 2);
    Start.swing(() -> Geopro.objektLeiste.zugModus());
    Start.malen(Geopro.plantafel);
    Punkt P = Geopro.punkt[0];
    // The grab starts 3 pixels right of and 3 above the point's screen position. The 20 by 12 drag
    // must then land exactly in sch, while tripel.x stays within 0.05 of 2, so the point itself
    // did not move.
    int x = (int) P.ort.x + 3, y = (int) P.ort.y - 3;
    Start.ziehen(Geopro.plantafel, x, y, x + 20, y + 12, 0);
    assertEquals(20, P.sch.x, 1e-9);
    assertEquals(12, P.sch.y, 1e-9);
    assertEquals(2, P.tripel.x, 0.05);
    // The checks after this re-read Geopro.punkt[0] instead of using P. They therefore test
    // whatever object the reinterpretation leaves in the array.
    Start.swing(() -> { Start.k().schreiben(); Start.k().interpretieren(); });
    assertEquals(20, Geopro.punkt[0].sch.x, 1e-9);
    assertEquals(12, Geopro.punkt[0].sch.y, 1e-9);
  }

  @Test
  void druckbereichWaechstAmEckgriff() throws Exception {
    Start.neu(2, 101);
    Start.swing(() -> Geopro.objektLeiste.zugModus());
    // x and y lie 3 pixels inside the lower-right corner at links+breite, oben+hoehe. A drag of 40
    // right and 24 down must add exactly that, so a breite of 500 becomes 540, and epsBreite must
    // match.
    int b = Start.k().breite, h = Start.k().hoehe, x = Start.k().links + b - 3, y = Start.k().oben + h - 3;
    Start.ziehen(Geopro.plantafel, x, y, x + 40, y + 24, 0);
    assertEquals(b + 40, Start.k().breite);
    assertEquals(h + 24, Start.k().hoehe);
    assertEquals(b + 40, Start.k().epsBreite, 1e-9);
  }

  @Test
  void basisdreieckDrehtMitShiftUndBehaeltSeiten() throws Exception {
    Start.neu(2, 101);
    int a = TafelTest.punkt(0, 0), b = TafelTest.punkt(4, 0), c = TafelTest.punkt(0, 3);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 300));
    TafelTest.waehle(0, 0);
    TafelTest.waehle(4, 0);
    TafelTest.waehle(0, 3);
    assertEquals(1, Start.k().vieleckZahl);
    Start.swing(() -> Geopro.objektLeiste.zugModus());
    Start.malen(Geopro.plantafel);
    int[] z = Start.ort(0, 0);
    // The Ctrl-click lands on the screen position of (0,0), which is vertex a, and must set
    // Bildtafel.mausZentrum before the Shift drag.
    Start.klick(Geopro.plantafel, z[0], z[1], InputEvent.CTRL_DOWN_MASK);
    assertTrue(Bildtafel.mausZentrum);
    // For the triangle (0,0), (4,0), (0,3), ab is 4 and bc is 5. They are recorded before the drag
    // for comparison afterwards.
    double ab = Vektor3D.dist(Geopro.punkt[a].tripel, Geopro.punkt[b].tripel);
    double bc = Vektor3D.dist(Geopro.punkt[b].tripel, Geopro.punkt[c].tripel);
    int[] von = Start.ort(2, 0), nach = Start.ort(2, 2);
    // Dragging from (2,0) to (2,2) with Shift must lift b off the x axis (y above 1). Both sides
    // must keep their length to 1e-9, so the triangle turns rather than deforms.
    Start.ziehen(Geopro.plantafel, von[0], von[1], nach[0], nach[1], InputEvent.SHIFT_DOWN_MASK);
    assertTrue(Geopro.punkt[b].tripel.y > 1);
    assertEquals(ab, Vektor3D.dist(Geopro.punkt[a].tripel, Geopro.punkt[b].tripel), 1e-9);
    assertEquals(bc, Vektor3D.dist(Geopro.punkt[b].tripel, Geopro.punkt[c].tripel), 1e-9);
  }
}
