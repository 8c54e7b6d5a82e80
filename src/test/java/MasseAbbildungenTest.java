/*
 * Exercises constructions on the board by driving the running program as a user would.
 * Start.werkzeug chooses a tool number, TafelTest and Start.klick click world or screen positions,
 * and Start.liste picks objects from the protocol list by kind and index. Results are then read
 * straight from the global arrays in Geopro and the counters of the current construction. Every
 * test begins with Start.neu, so indices such as punkt[2] count only the objects that test made.
 * Where a screen shape or Eps text is checked, Start.malen draws the board first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

// Konstruktionen der Tafel: Masse, Abbildungen, Marken, Ortslinien, Gebiete, Animationen
class MasseAbbildungenTest {

  @Test
  void streckenlaengeUndUndefiniertesMass() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(0, 0);
    TafelTest.punkt(3, 4);
    Start.werkzeug(600);
    TafelTest.waehle(0, 0);
    TafelTest.waehle(3, 4);
    // With tool 600 the two picks give their distance, sqrt(3² + 4²) = 5.
    assertEquals(5, Geopro.mass[0].wert, 0.05);
    PunkteLinienTest.strecke(0, 6, 4, 6);
    PunkteLinienTest.strecke(0, 7, 4, 7);
    Start.werkzeug(104);
    TafelTest.waehle(2, 6);
    TafelTest.waehle(2, 7);
    // Index of the point tool 104 built from the parallel segments at y = 6 and y = 7; measuring
    // to it must leave mass[1] undefined.
    int s = Start.k().punktZahl - 1;
    Start.werkzeug(600);
    TafelTest.waehle(0, 0);
    Start.liste(1, s);
    assertFalse(Geopro.mass[1].exi);
  }

  @Test
  void massAlsParameterUndDanachGetippterWert() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(0, 0);
    TafelTest.punkt(3, 0);
    TafelTest.punkt(0, 2);
    Start.werkzeug(600);
    TafelTest.waehle(0, 0);
    TafelTest.waehle(0, 2);
    // The distance from (0,0) to (0,2), namely 2, which the list pick of measure 0 then hands to
    // tool 123 as its parameter.
    double d = Geopro.mass[0].wert;
    Start.werkzeug(123);
    Start.liste(6, 0);
    TafelTest.waehle(0, 0);
    TafelTest.waehle(3, 0);
    assertEquals(d, Geopro.punkt[Start.k().punktZahl - 1].tripel.x, 1e-6);
    Start.werkzeug(123);
    // A value typed into the parameter field takes the place of the measure for the next
    // construction, so x becomes 1.
    Start.swing(() -> Attribute.paraEingabe.setText("1"));
    TafelTest.waehle(0, 0);
    TafelTest.waehle(3, 0);
    assertEquals(1, Geopro.punkt[Start.k().punktZahl - 1].tripel.x, 1e-6);
  }

  @Test
  void spiegelpunktUndFalscheDimension() throws Exception {
    Start.neu(2, 101);
    PunkteLinienTest.strecke(0, 0, 1, 1);
    TafelTest.punkt(2, 0);
    Start.werkzeug(703);
    TafelTest.waehle(0.5, 0.5);
    // The click at (0.5, 0.5) hits the middle of the segment on y = x, and tool 703 turns it into
    // mapping 0.
    assertEquals(1, Start.k().abbildZahl);
    Start.werkzeug(139);
    TafelTest.waehle(2, 0);
    Start.liste(7, 0);
    Punkt b = Geopro.punkt[Start.k().punktZahl - 1];
    assertEquals(0, b.tripel.x, 0.05);
    // Reflecting (2,0) in the line y = x swaps the coordinates and gives (0,2).
    assertEquals(2, b.tripel.y, 0.05);
    Start.werkzeug(519);
    // Tool 519 leaves nothing catchable on this 2D board, so the following click must not add a
    // point.
    assertEquals(0, Koerper.fangzahl);
    int n = Start.k().punktZahl;
    TafelTest.waehle(2, 0);
    assertEquals(n, Start.k().punktZahl);
  }

  @Test
  void textmarkeMitGetipptemText() throws Exception {
    Start.neu(2, 101);
    TafelTest.punkt(1, 1);
    Start.werkzeug(800);
    Start.swing(() -> Attribute.nameEingabe.setText("Hallo"));
    TafelTest.waehle(1, 1);
    assertEquals(1, Start.k().markenZahl);
    // The name typed before the click becomes the text of the new mark.
    assertEquals("Hallo", Geopro.marke[0].text);
  }

  @Test
  void ortslinieDesMittelpunkts() throws Exception {
    Start.neu(2, 101);
    PunkteLinienTest.strecke(-4, 0, 4, 0);
    Start.werkzeug(101);
    TafelTest.punkt(1, 0);
    TafelTest.punkt(0, 2);
    int g = 2, b = 3;
    // Points 0 and 1 are the segment's ends; tool 101 puts (1,0) on the segment as index 2 with
    // type 102, and (0,2) becomes point 3.
    assertEquals(102, Geopro.punkt[g].typ);
    Start.werkzeug(111);
    Start.liste(1, g);
    Start.liste(1, b);
    int m = Start.k().punktZahl - 1;
    Start.werkzeug(901);
    Start.liste(1, g);
    Start.liste(1, m);
    Ortslinie o = Geopro.ortslinie[0];
    assertTrue(o.exi && o.orte.size() > 2);
    // As point 2 slides along y = 0, the midpoint m of it and (0,2) keeps y = (0 + 2) / 2 = 1 at
    // every sampled locus point.
    for (Object p : o.orte) assertEquals(1, ((Vektor3D) p).y, 0.05);
  }

  @Test
  void durchschnittZweierQuadrate() throws Exception {
    Start.neu(2, 101);
    // Each row lists three corners; tool 101 places them and tool 301 picks them in the same order
    // to form a figure.
    double[][] q = {{0, 0, 2, 0, 2, 2}, {1, 1, 3, 1, 3, 3}};
    for (double[] e : q) {
      Start.werkzeug(101);
      for (int i = 0; i < 6; i += 2) TafelTest.punkt(e[i], e[i + 1]);
      Start.werkzeug(301);
      for (int i = 0; i < 6; i += 2) TafelTest.waehle(e[i], e[i + 1]);
    }
    Start.swing(() -> Attribute.gebietWahl.setSelectedIndex(0));
    Start.werkzeug(1001);
    Start.liste(3, 0);
    Start.liste(3, 1);
    assertEquals(1, Start.k().gebietZahl);
    Start.malen(Geopro.plantafel);
    Rectangle2D r = Geopro.gebiet[0].gebiet1.getBounds2D();
    // The overlap of the two figures spans x and y from 1 to 2, so its screen bounds divided by
    // both scale factors give world area 1; malen runs first so the region has its screen shape.
    assertEquals(1, r.getWidth() * r.getHeight() / (Bildtafel.xFaktor * Bildtafel.yFaktor), 0.05);
  }

  @Test
  void animationBewegtDenGleitpunkt() throws Exception {
    Start.neu(2, 101);
    PunkteLinienTest.strecke(0, 0, 4, 0);
    Start.werkzeug(101);
    TafelTest.punkt(1, 0);
    Punkt p = Geopro.punkt[2];
    double x = p.tripel.x;
    Start.werkzeug(1101);
    TafelTest.waehle(1, 0);
    // Gives the animation time to move the point before it is checked.
    Thread.sleep(300);
    assertNotNull(p.animation);
    assertNotEquals(x, p.tripel.x, 1e-6);
    // Stops the animation and waits until it has cleared p.animation, so no moving point carries
    // into the next test.
    Animation.animiert = false;
    while (p.animation != null) Thread.sleep(20);
  }

  @Test
  void ellipseAufDerTafelFangen() throws Exception {
    Start.neu(2, 101);
    double[][] e = {{0, 0}, {3, 0}, {0, 2}};
    for (double[] p : e) TafelTest.punkt(p[0], p[1]);
    Start.werkzeug(904);
    for (double[] p : e) TafelTest.waehle(p[0], p[1]);
    Start.werkzeug(129);
    TafelTest.waehle(0, -2);
    Punkt g = PunkteLinienTest.letzter();
    assertEquals(129, g.typ);
    // Tool 904 on centre (0,0) with (3,0) and (0,2) gives x²/9 + y²/4 = 1, and the click at (0,-2)
    // satisfies it: 0 + 4/4 = 1.
    assertEquals(1, g.tripel.x * g.tripel.x / 9 + g.tripel.y * g.tripel.y / 4, 0.05);
  }

  @Test
  void punktAufDerRaumellipseAuchNachDemZiehen() throws Exception {
    Start.neu(3, 101);
    int m = VieleckeKoerperTest.raumpunkt(1, 1, 0), p = VieleckeKoerperTest.raumpunkt(3, 1, 1), q = VieleckeKoerperTest.raumpunkt(2, 4, 1);
    Start.werkzeug(904);
    for (int i : new int[] {m, p, q}) Start.liste(1, i);
    Start.werkzeug(129);
    Start.liste(9, 0);
    Punkt x = PunkteLinienTest.letzter();
    for (int k = 0; k < 2; k++) {
      // The second pass moves the centre to (0,0,2) and refreshes the construction, so the point
      // on the ellipse must follow into the new plane.
      if (k == 1) Start.swing(() -> { Geopro.punkt[m].tripel = new Vektor3D(0, 0, 2); x.s = 1; Start.k().auffrischen(); });
      Vektor3D M = Geopro.punkt[m].tripel, u = Vektor3D.weg(Geopro.punkt[p].tripel, M), v = Vektor3D.weg(Geopro.punkt[q].tripel, M);
      Vektor3D d = Vektor3D.weg(x.tripel, M);
      // X - M = a(P-M) + b(Q-M) mit a*a + b*b = 1
      double uu = Vektor3D.skap(u, u), uv = Vektor3D.skap(u, v), vv = Vektor3D.skap(v, v), D = uu * vv - uv * uv;
      // a and b solve uu·a + uv·b = u·d and uv·a + vv·b = v·d by Cramer's rule; in the first pass
      // u = (2,0,1) and v = (1,3,1), so uu = 5, uv = 3, vv = 11 and D = 46.
      double a = (vv * Vektor3D.skap(u, d) - uv * Vektor3D.skap(v, d)) / D, b = (uu * Vektor3D.skap(v, d) - uv * Vektor3D.skap(u, d)) / D;
      // A zero residual puts X in the plane through M spanned by u and v.
      assertEquals(0, Vektor3D.norm(Vektor3D.weg(d, Vektor3D.und(Vektor3D.mal(a, u), Vektor3D.mal(b, v)))), 1e-9);
      assertEquals(1, a * a + b * b, 1e-9);
    }
  }

  @Test
  void bildkurveNurMitPassenderAbbildung() throws Exception {
    Start.neu(2, 101);
    int g = PunkteLinienTest.strecke(0, 0, 1, 1);
    Start.swing(() -> {
      // Curve 0 and mapping 0 are written directly into the global arrays inside the event thread
      // instead of being built with tools.
      Geopro.ortslinie[0] = new Ortslinie(900, "f", "x^2", "-3", "3", 0.01, 10, 2, 1, 0, new int[] {1, 0, 0, 0, 0}, 0, 0);
      Geopro.abbild[0] = new Abbild(720, "k", "z^2", 1, new int[] {1, 0, 0, 0, 0});
    });
    Start.werkzeug(909);
    Start.liste(9, 0);
    Start.liste(7, 0);
    Start.werkzeug(703);
    Start.liste(2, g);
    Start.werkzeug(912);
    Start.liste(2, g);
    Start.liste(7, 1);
    assertEquals(1, Start.k().ortslinienZahl);
    assertEquals(2, Ortslinie.fangzahl + Gerade.fangzahl + Abbild.fangzahl);
  }

  static String eps() {
    // Joins the Eps header, definitions and body into one text as an export would.
    return Eps.kopf("x") + Eps.definitionen(false) + Eps.rumpf(2);
  }

  @Test
  void ortslinienZeichnenUndAlsEpsAusgeben() throws Exception {
    Start.neu(2, 101);
    int[] l = {1, 0, 0, 0, 0};
    Start.swing(() -> {
      Geopro.ortslinie[0] = new Ortslinie(907, "e", "-3", "-2", 0.01, 10, 2, 1, 0, l, 0, 0);   // Doppelpunkt bei x = 1
      Geopro.ortslinie[1] = new Ortslinie(900, "f", "sqrt(x)", "-3", "-1", 0.01, 310, 2, 1, 3, l, 0, 0);   // nirgends definiert, gefuellt
    });
    assertEquals(Geopro.ortslinie[0].orte.size() - 1, Geopro.ortslinie[0].anzahl);
    Start.malen(Geopro.plantafel);
    // Building the EPS text with both curves must not throw; an exception inside swing propagates
    // and fails the test.
    Start.swing(() -> eps());
    // achsenparallele Ellipse: die Halbachse 2 zu (0,2) steht senkrecht
    for (double[] p : new double[][] {{0, 0}, {3, 0}, {0, 2}}) TafelTest.punkt(p[0], p[1]);
    Start.werkzeug(904);
    for (double[] p : new double[][] {{0, 0}, {3, 0}, {0, 2}}) TafelTest.waehle(p[0], p[1]);
    // Redrawing gives the new ellipse its screen data before the EPS text is built again.
    Start.malen(Geopro.plantafel);
    String[] s = new String[1];
    Start.swing(() -> s[0] = eps());
    assertTrue(s[0].contains(" 90 ELLIPSE"));
  }

  @Test
  void winkelmarkeImRaumBleibtBeimZeichnen() throws Exception {
    Start.neu(3, 101);
    int a = VieleckeKoerperTest.raumpunkt(1, 0, 0), m = VieleckeKoerperTest.raumpunkt(0, 0, 0), b = VieleckeKoerperTest.raumpunkt(0, 1, 0);
    Start.swing(() -> {
      Geopro.marke[0] = new Marke(806, "_", a, m, b, 1.0, 1, 10, 1, 0, new int[] {1, 0, 0, 0, 0}, 0, 0);
      Start.k().auffrischen();
    });
    Marke k = Geopro.marke[0];
    double von = k.von, wink = k.wink;
    // Two draws in a row check that drawing leaves the angles set by auffrischen untouched.
    for (int i = 0; i < 2; i++) Start.malen(Geopro.grundriss);
    assertEquals(von, k.von, 1e-12);
    assertEquals(wink, k.wink, 1e-12);
  }

  @Test
  void raumkurveMitParameterdarstellung() throws Exception {
    Start.neu(3, 903);
    // postActionEvent fires the field's action as Enter would; the third term before the semicolon
    // becomes the z term.
    Start.swing(() -> { Attribute.paraEingabe.setText("sin(t),cos(t),0.25t;0,20"); Attribute.paraEingabe.postActionEvent(); });
    Ortslinie o = Geopro.ortslinie[Start.k().ortslinienZahl - 1];
    assertEquals(903, o.typ);
    assertEquals("0.25t", o.zTerm);
  }

  @Test
  void gleitpunktPerKlickAufDieRaumkurve() throws Exception {
    Start.neu(3, 903);
    Start.swing(() -> { Attribute.paraEingabe.setText("t,2,1;-5,5"); Attribute.paraEingabe.postActionEvent(); });
    Start.werkzeug(101);
    Start.ziehen(Geopro.bildtafel, 5, 5, 5, 5, 0);   // die Maus kommt erst auf die Tafel
    Start.malen(Geopro.bildtafel);
    // Screen position of the curve point for t = 1, which is (1,2,1).
    Vektor2D P = Bildtafel.rRiss(4, new Vektor3D(1, 2, 1));
    Start.klick(Geopro.bildtafel, P.X, P.Y);
    Punkt x = PunkteLinienTest.letzter();
    assertEquals(129, x.typ);
    // x near 1 shows the click chose the curve point at t = 1.
    assertEquals(1, x.tripel.x, 0.1);
  }
}
