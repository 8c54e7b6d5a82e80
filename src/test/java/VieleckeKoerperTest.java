/*
 * Builds polygons, planes, spheres and solids by selecting points by board coordinates or by list
 * entry, then checks the result. The checks cover geometry, measured values, EPS text and survival
 * of a write-and-reinterpret cycle. Space points come from raumpunkt, which writes straight into
 * Geopro.punkt at the slot given by punktZahl and returns that index for Start.liste. Each change
 * to the UI runs through Start.swing.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

// Konstruktionen der Tafel: Vielecke, Ebenen und Kugeln, Koerper
class VieleckeKoerperTest {

  // Basispunkt im Raum ueber die Liste der Attribute-Eingabe (199)
  static int raumpunkt(double x, double y, double z) throws Exception {
    // n is read before the Swing task and captured by the lambda. The returned value is the index
    // that later Start.liste calls select.
    int n = Start.k().punktZahl;
    Start.swing(() -> Geopro.punkt[n] = new Punkt(101, "_", x, y, z, 10, 11, new int[] {1, 0, 0, 0, 0}, 0, 0));
    return n;
  }

  @Test
  void regelmaessigesSechseckLiegtAufSeinemKreis() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(1, 1);
    TafelTest.punkt(3, 1);
    Start.werkzeug(303);
    Start.swing(() -> Attribute.paraEingabe.setText("6"));
    TafelTest.waehle(1, 1);
    TafelTest.waehle(3, 1);
    Vieleck v = Geopro.vieleck[0];
    assertEquals(6, v.eck);
    // Every one of the six vertices must be as far from punkt[0] as punkt[1] is, which is 2 for
    // (1,1) and (3,1).
    for (int i = 0; i < 6; i++)
      assertEquals(Vektor3D.dist(Geopro.punkt[0].tripel, Geopro.punkt[1].tripel), Vektor3D.dist(v.punkte[i], Geopro.punkt[0].tripel), 1e-9);
    // The 6 typed into paraEingabe must also end up in the static aktEcken.
    assertEquals(6, Vieleck.aktEcken);
  }

  @Test
  void ebeneDurchDreiPunkteUndKollineareOhneEbene() throws Exception {
    Start.neu(3, 400);
    // a, b and c sit on the axes at 1, 2 and 3, so they span a plane. d is kept for the collinear
    // case below.
    int a = raumpunkt(1, 0, 0), b = raumpunkt(0, 2, 0), c = raumpunkt(0, 0, 3), d = raumpunkt(2, 4, 6);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 400));
    Start.liste(1, a);
    Start.liste(1, b);
    Start.liste(1, c);
    Ebene e = Geopro.ebene[0];
    assertTrue(e.exi);
    // Each defining point must satisfy normale · p = konstante, that is, lie on the plane.
    for (int p : new int[] {a, b, c})
      assertEquals(e.konstante, Vektor3D.skap(e.normale, Geopro.punkt[p].tripel), 1e-9);
    // o, d and kol are 0, 2 and 3 times (1,2,3), so they lie on one line. The plane made last, at
    // index ebenenZahl-1, must then have exi false.
    int kol = raumpunkt(3, 6, 9), o = raumpunkt(0, 0, 0);
    Start.liste(1, o);
    Start.liste(1, d);
    Start.liste(1, kol);
    assertFalse(Geopro.ebene[Start.k().ebenenZahl - 1].exi);
  }

  @Test
  void wuerfelMitKanteZweiHatVolumenAchtUndEps() throws Exception {
    Start.neu(3, 500);
    int p = raumpunkt(0, 0, 0);
    // "abc" is not a number, so selecting p must leave koerperZahl at 0. The second try with "2"
    // must create one solid.
    Start.swing(() -> { Geopro.operationsLeiste.operation(false, 500); Attribute.paraEingabe.setText("abc"); });
    Start.liste(1, p);
    assertEquals(0, Start.k().koerperZahl);
    Start.swing(() -> { Geopro.operationsLeiste.operation(false, 500); Attribute.paraEingabe.setText("2"); });
    Start.liste(1, p);
    assertEquals(1, Start.k().koerperZahl);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 609));
    Start.liste(5, 0);
    // An edge of 2 gives a volume of 2 × 2 × 2 = 8.
    assertEquals(8, Geopro.mass[0].wert, 1e-9);
    Start.malen(Geopro.bildtafel);
    assertTrue(Geopro.koerper[0].epsen(2).contains("LINIE"));
  }

  @Test
  void gefuelltesPrismaZeigtNurDieSichtbareGrundflaeche() throws Exception {
    Start.neu(3, 300);
    int a = raumpunkt(0, 0, 0), b = raumpunkt(2, 0, 0), c = raumpunkt(0, 2, 0), t = raumpunkt(0, 0, 3);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 300));
    for (int i : new int[] {a, b, c}) Start.liste(1, i);
    Start.swing(() -> Geopro.operationsLeiste.operation(false, 506));
    Start.liste(3, 0);
    Start.liste(1, t);
    Koerper k = Geopro.koerper[0];
    // Colour and fill are set directly on the solid before painting, so that epsen emits filled
    // faces as well.
    k.farbe = 101;
    k.voll = 1;
    Start.malen(Geopro.bildtafel);
    String s = k.epsen(2);
    int n = 0;
    // Restarting the search at i+1 finds every "VIEL". Those that begin "VIELvoll" are skipped,
    // and the rest are counted.
    for (int i = s.indexOf("VIEL"); i >= 0; i = s.indexOf("VIEL", i + 1)) if (!s.startsWith("VIELvoll", i)) n++;
    assertEquals(1, n);   // nur eine der beiden Grundflaechen ist zu sehen
  }

  @Test
  void vieleckBeginntAuchBeimErstenPunktDerKonstruktion() throws Exception {
    Start.neu(2, 101);
    // Only the first four entries become points. The fifth repeats (0,3), and after all five
    // selections the polygon must have four corners, not five.
    double[][] e = {{0, 0}, {4, 0}, {4, 3}, {0, 3}, {0, 3}};
    for (int i = 0; i < 4; i++) TafelTest.punkt(e[i][0], e[i][1]);
    Start.werkzeug(302);
    for (double[] p : e) TafelTest.waehle(p[0], p[1]);
    assertEquals(4, Geopro.vieleck[0].eck);
  }

  @Test
  void eckenNurWoPunktSieBestimmt() throws Exception {
    Start.neu(2, 101);
    double[][] e = {{0, 0}, {4, 0}, {0, 3}};
    for (double[] p : e) TafelTest.punkt(p[0], p[1]);
    // Tools 300 and 301 each use the same three points, giving vieleck[0] and vieleck[1].
    for (int t : new int[] {300, 301}) {
      Start.werkzeug(t);
      for (double[] p : e) TafelTest.waehle(p[0], p[1]);
    }
    int n = Start.k().punktZahl;
    Start.werkzeug(120);
    // With tool 120, list 3 entry 0 must add no point. Entry 1 must add one point placed at
    // vieleck[1].punkte[3].
    Start.liste(3, 0);
    assertEquals(n, Start.k().punktZahl);
    Start.liste(3, 1);
    assertEquals(n + 1, Start.k().punktZahl);
    assertEquals(0, Vektor3D.dist(Geopro.vieleck[1].punkte[3], PunkteLinienTest.letzter().tripel), 1e-9);
  }

  @Test
  void kugelMitMassAlsRadius() throws Exception {
    Start.neu(3, 101);
    int p = raumpunkt(0, 0, 0), q = raumpunkt(5, 0, 0);
    // Tool 600 takes p and q, which are 5 apart. Tool 420 with list 6 entry 0 and p must then give
    // a radius of 5 in Geopro.ebene[0].
    Start.werkzeug(600);
    Start.liste(1, p);
    Start.liste(1, q);
    Start.werkzeug(420);
    Start.liste(6, 0);
    Start.liste(1, p);
    assertEquals(5, Geopro.ebene[0].radius, 1e-9);
  }

  @Test
  void quaderBleibtBeimSichernUndLaden() throws Exception {
    Start.neu(3, 501);
    int p = raumpunkt(0, 0, 0);
    // Three comma-separated values go in as the parameter text for operation 501.
    Start.swing(() -> { Geopro.operationsLeiste.operation(false, 501); Attribute.paraEingabe.setText("3,2,1"); });
    Start.liste(1, p);
    assertEquals(1, Start.k().koerperZahl);
    // After writing and reinterpreting there must still be exactly one solid, and it must keep typ
    // 501.
    Start.swing(() -> { Start.k().schreiben(); Start.k().interpretieren(); });
    assertEquals(1, Start.k().koerperZahl);
    assertEquals(501, Geopro.koerper[0].typ);
  }
}
