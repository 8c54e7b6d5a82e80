/*
 * Builds 2D and 3D constructions by choosing tools with Start.werkzeug and then clicking world
 * positions through TafelTest or picking list entries through Start.liste, and checks the points
 * and lines that result. The number of the chosen tool reappears as the typ of the object it
 * builds. Indices of new objects are read as punktZahl - 1 or geradenZahl - 1, so each check
 * relies on the object just built being last in Geopro.punkt or Geopro.gerade.
 */
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

// Konstruktionen der Tafel: Punkte und Linien, Kreise, Boegen
class PunkteLinienTest {

  // Strecke durch zwei neue Basispunkte
  static int strecke(double x1, double y1, double x2, double y2) throws Exception {
    // Each call adds two fresh base points, so all earlier point indices stay valid.
    Start.werkzeug(101);
    TafelTest.punkt(x1, y1);
    TafelTest.punkt(x2, y2);
    Start.werkzeug(202);
    TafelTest.waehle(x1, y1);
    TafelTest.waehle(x2, y2);
    // Index of the segment just built, the last entry of Geopro.gerade.
    return Start.k().geradenZahl - 1;
  }

  static Punkt letzter() {
    return Geopro.punkt[Start.k().punktZahl - 1];
  }

  @Test
  void schnittpunktUndParalleleOhneSchnitt() throws Exception {
    Start.neu(2, 101);
    strecke(0, 0, 4, 4);
    strecke(0, 4, 4, 0);
    strecke(0, 5, 4, 5);
    Start.werkzeug(104);
    TafelTest.waehle(1, 1);
    TafelTest.waehle(1, 3);
    assertEquals(104, letzter().typ);
    // y = x and y = 4 - x meet at (2, 2); the tolerance allows for clicks snapped to pixels.
    assertEquals(2, letzter().tripel.x, 0.05);
    assertEquals(2, letzter().tripel.y, 0.05);
    // y = x and y = 5 would meet at (5, 5), beyond x = 4 where the first segment ends, so the new
    // point is marked as not existing.
    TafelTest.waehle(3, 3);
    TafelTest.waehle(2, 5);
    assertFalse(letzter().exi);
  }

  @Test
  void lotpunktUndKreisDurchDreiPunkte() throws Exception {
    Start.neu(2, 101);
    strecke(0, 0, 4, 0);
    TafelTest.punkt(1, 3);
    Start.werkzeug(115);
    TafelTest.waehle(1, 3);
    // A click on the segment at (2, 0) after the point (1, 3) gives the foot of the perpendicular,
    // (1, 0).
    TafelTest.waehle(2, 0);
    assertEquals(1, letzter().tripel.x, 0.05);
    assertEquals(0, letzter().tripel.y, 1e-9);
    Start.werkzeug(222);
    TafelTest.waehle(0, 0);
    TafelTest.waehle(4, 0);
    // The circle through (0,0), (4,0) and (1,3) has its centre at (2, 1) and radius sqrt 5, since
    // 4 + k² = 1 + (3 - k)² gives k = 1.
    TafelTest.waehle(1, 3);
    Gerade kreis = Geopro.gerade[Start.k().geradenZahl - 1];
    assertEquals(4, kreis.art);
    for (Vektor3D p : new Vektor3D[] {Geopro.punkt[0].tripel, Geopro.punkt[1].tripel, Geopro.punkt[2].tripel})
      assertEquals(kreis.radius, Vektor3D.dist(p, kreis.tripel), 1e-9);
  }

  @Test
  void tangenteAnDenGraphen() throws Exception {
    Start.neu(2, 101);
    Start.swing(() -> Geopro.ortslinie[0] = new Ortslinie(900, "f", "x^2", "-3", "3", 0.01, 10, 2, 1, 0, new int[] {1, 0, 0, 0, 0}, 0, 0));
    // The graph is painted before the click at (1, 1), which must hit it.
    Start.malen(Geopro.plantafel);
    Start.werkzeug(129);
    TafelTest.waehle(1, 1);
    Punkt g = letzter();
    assertEquals(129, g.typ);
    Start.werkzeug(217);
    TafelTest.waehle(g.tripel.x, g.tripel.y);
    Gerade t = Geopro.gerade[Start.k().geradenZahl - 1];
    assertEquals(217, t.typ);
    // For y = x² the tangent slope is 2x, so at x = 1 the ratio of the direction components must
    // be about 2.
    assertEquals(2 * g.tripel.x, t.richtung.y / t.richtung.x, 0.01);
  }

  @Test
  void bogenMitZweiKlicks() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(0, 0);
    Start.werkzeug(234);
    TafelTest.waehle(0, 0);
    TafelTest.waehle(2, 0);
    // Two clicks are not enough: no line exists until the third.
    assertEquals(0, Start.k().geradenZahl);
    TafelTest.waehle(0, 2);
    Gerade b = Geopro.gerade[0];
    assertEquals(234, b.typ);
    // The centre (0,0) and the click at (2,0) give radius 2; the click at (0,2) gives an angle of
    // π/2.
    assertEquals(2, b.radius, 0.05);
    assertEquals(Math.PI / 2, b.wink, 0.05);
  }

  @Test
  void leererParameterWirdAbgewiesen() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(0, 0);
    TafelTest.punkt(3, 0);
    Start.werkzeug(123);
    // With the parameter field empty, the second pick is not added, so the pick count stays at 1.
    Start.swing(() -> Attribute.paraEingabe.setText(""));
    TafelTest.waehle(0, 0);
    TafelTest.waehle(3, 0);
    assertEquals(1, Messen.fangzahl);
    // A free click at (5, 5) must not create a point while the parameter is missing.
    TafelTest.waehle(5, 5);
    assertEquals(2, Start.k().punktZahl);
    Start.swing(() -> Attribute.paraEingabe.setText("2"));
    TafelTest.waehle(0, 0);
    TafelTest.waehle(3, 0);
    assertEquals(123, letzter().typ);
    // With parameter 2 on the line from (0,0) to (3,0), the new point lands at x = 2.
    assertEquals(2, letzter().tripel.x, 1e-6);
  }

  @Test
  void schnittgeradeZweierEbenen() throws Exception {
    Start.neu(3, 400);
    int o = VieleckeKoerperTest.raumpunkt(0, 0, 0), x = VieleckeKoerperTest.raumpunkt(1, 0, 0);
    int y = VieleckeKoerperTest.raumpunkt(0, 1, 0), z = VieleckeKoerperTest.raumpunkt(0, 0, 1);
    Start.werkzeug(400);
    // The picks o, x, y span the plane z = 0 and o, y, z span the plane x = 0.
    for (int p : new int[] {o, x, y, o, y, z}) Start.liste(1, p);
    Start.werkzeug(209);
    Start.liste(4, 0);
    Start.liste(4, 1);
    Gerade g = Geopro.gerade[Start.k().geradenZahl - 1];
    assertTrue(g.exi);
    assertEquals(0, g.tripel.x, 1e-9);
    assertEquals(0, g.tripel.z, 1e-9);
    // The planes z = 0 and x = 0 meet in the y axis, so the line passes through x = z = 0 and runs
    // along (0, 1, 0).
    assertTrue(Vektor3D.kollinear(g.richtung, new Vektor3D(0, 1, 0)));
  }

  @Test
  void paralleleZumRaumkreisHatSeineNormale() throws Exception {
    Start.neu(3, 101);
    int a = VieleckeKoerperTest.raumpunkt(0, 0, 0), b = VieleckeKoerperTest.raumpunkt(1, 0, 0);
    int c = VieleckeKoerperTest.raumpunkt(0, 1, 0), e = VieleckeKoerperTest.raumpunkt(3, 0, 0);
    Start.werkzeug(222);
    for (int p : new int[] {a, b, c}) Start.liste(1, p);
    Start.werkzeug(204);
    Start.liste(1, e);
    // List kind 2, entry 0, is the circle just built through a, b and c in the plane z = 0.
    Start.liste(2, 0);
    Gerade k = Geopro.gerade[1];
    assertEquals(4, k.art);
    // The new circle keeps the normal of the plane z = 0, the z axis.
    assertTrue(Vektor3D.kollinear(k.richtung, new Vektor3D(0, 0, 1)));
    // The construction must also paint without error.
    Start.malen(Geopro.bildtafel);
  }

  @Test
  void festpunktAusDemGleichungsfensterLiegtInDerEbene() throws Exception {
    Start.neu(2, 101);
    Start.swing(() -> {
      AnalytFenster f = new AnalytFenster(new JFrame(), "", 3, 0);
      f.pn.setText("Q");
      f.basispunkt.setSelected(true);
      f.ok.doClick();
      // The window adds the point Q with typ 100, and in a 2D construction its z stays 0.
      assertEquals(100, letzter().typ);
      assertEquals(0, letzter().tripel.z, 1e-9);
      f.dispose();
    });
  }

  @Test
  void pstricksNenntDenKreis() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(0, 0);
    TafelTest.punkt(2, 0);
    Start.werkzeug(221);
    Start.swing(() -> Attribute.nameEingabe.setText("k"));
    TafelTest.waehle(0, 0);
    TafelTest.waehle(2, 0);
    // Painting comes before the PSTricks body is read.
    Start.malen(Geopro.plantafel);
    assertTrue(Pstricks.rumpf(2).contains("\\kreis{k}"));
  }

  // ein gefuellter Bogen bekommt die neun Argumente seines Makros, keinen Linienstil dazu
  @Test
  void pstricksGefuellterBogenMitNeunArgumenten() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(0, 0);
    TafelTest.punkt(2, 0);
    TafelTest.punkt(0, 2);
    Start.werkzeug(231);
    TafelTest.waehle(0, 0);
    TafelTest.waehle(2, 0);
    TafelTest.waehle(0, 2);
    Start.swing(() -> Geopro.gerade[0].farbe = 101);
    Start.malen(Geopro.plantafel);
    String[] s = new String[1];
    Start.swing(() -> s[0] = Geopro.gerade[0].tricksen(2));
    assertTrue(s[0].startsWith("\\segment"));
    // Counting opening braces counts arguments: nine, and no extra group for a line style.
    assertEquals(9, s[0].chars().filter(c -> c == '{').count());
  }

  // im Raum: der Knopf "Bildlinie" baut das Bild einer Geraden; die Achse einer Geraden vergeht mit ihr
  @Test
  void bildlinieUndAchseImRaum() throws Exception {
    Start.neu(3, 101);
    int a = VieleckeKoerperTest.raumpunkt(1, 0, 0), b = VieleckeKoerperTest.raumpunkt(1, 2, 0), o = VieleckeKoerperTest.raumpunkt(0, 0, 1);
    Start.werkzeug(200);
    Start.liste(1, a);
    Start.liste(1, b);
    Start.werkzeug(702);
    Start.liste(1, o);
    Start.swing(() -> Geopro.objektArt = 2);
    Operationsleiste l = Geopro.operationsLeiste;
    // The click lands 9 pixels inside the button at column R, row O13 + kk; it must switch
    // operationsModus to 239.
    Start.klick(l, l.R + 9, l.O13 + l.kk + 9);
    assertEquals(239, Geopro.operationsModus);
    Start.liste(2, 0);
    Start.liste(7, 0);
    Gerade g = Geopro.gerade[1];
    assertEquals(239, g.typ);
    assertTrue(g.exi);
    assertEquals(-1, g.tripel.x, 1e-9);
    // The expected anchor equals 2·o − a = 2·(0,0,1) − (1,0,0) = (−1, 0, 2).
    assertEquals(2, g.tripel.z, 1e-9);
    Start.werkzeug(211);
    Start.liste(2, 0);
    assertTrue(Geopro.gerade[2].exi);
    Start.swing(() -> { Geopro.punkt[b].tripel = new Vektor3D(1, 0, 0); Start.k().auffrischen(); });
    assertFalse(Geopro.gerade[0].exi);
    assertFalse(Geopro.gerade[2].exi);
  }
}
