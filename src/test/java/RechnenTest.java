/*
 * Checks the arithmetic of Complex and Vektor3D directly, and the term and CAS evaluation of
 * Skalar and Bruch after a full program start. The CAS tests compare the ends of result strings,
 * and those that set Geopro.modul reset it to 0 in a finally block so the following tests compute
 * over the rationals.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

// Rechenregeln der Zahl- und Vektorklassen
class RechnenTest {

  @Test
  void komplexesProduktUndQuotient() {
    Complex p = Complex.mal(new Complex(1, 2), new Complex(3, -1));   // (1+2i)(3-i) = 5+5i
    assertEquals(5, p.x, 1e-12);
    assertEquals(5, p.y, 1e-12);
    // Dividing the product by the same factor must give back 1 + 2i.
    Complex q = Complex.dur(p, new Complex(3, -1));
    assertEquals(1, q.x, 1e-12);
    assertEquals(2, q.y, 1e-12);
  }

  @Test
  void kreuzproduktUndEinheitsvektor() {
    Vektor3D n = Vektor3D.vekp(new Vektor3D(1, 0, 0), new Vektor3D(0, 1, 0));
    assertEquals(1, n.z, 1e-12);
    // (1,0,0) × (0,1,0) = (0,0,1), which is orthogonal to any vector in the xy plane.
    assertEquals(0, Vektor3D.skap(n, new Vektor3D(1, 1, 0)), 1e-12);
    Vektor3D e = Vektor3D.eins(new Vektor3D(3, 0, 4));
    // (3, 0, 4) has length 5, so the unit vector is (0.6, 0, 0.8).
    assertEquals(0.6, e.x, 1e-12);
    assertEquals(0.8, e.z, 1e-12);
    // Normalising the zero vector must still give a zero vector.
    assertTrue(Vektor3D.nullv(Vektor3D.eins(new Vektor3D())));
  }

  @Test
  void funktionAlsFaktorUndZuweisungAnEineVariable() throws Exception {
    Start.programm();
    Start.swing(() -> {
      // All five function slots are cleared first, so only slot 1 takes part in the term.
      for (int i = 0; i < 5; i++) Geopro.funkTerm[i] = "";
      Geopro.funkTerm[1] = "t+1";
      assertEquals(8, Skalar.termwert("2*G", 3), 1e-12);   // 2*(3+1)
      Geopro.funkTerm[1] = "";
      // Assigning GZ(3/4) to g must store 0.75 in wert[1].
      Skalar.casWert("GZ(3/4) " + AlgebraFenster.zuweisung + " g", true, true);
      assertEquals(0.75, Geopro.wert[1], 1e-12);
    });
  }

  @Test
  void faktorisierenMitUndOhneModul() throws Exception {
    Start.programm();
    Start.swing(() -> {
      // (2x³ + x + 1)(x⁴ + x + 1) multiplies out to exactly the polynomial given.
      assertTrue(Skalar.casWert("Faktor(2x^7+x^5+3x^4+2x^3+x^2+2x+1)", false, true).endsWith("(2x^3 + x + 1)\u00b7(x^4 + x + 1)"));
      try {
        Skalar.casWert("GF(211)", false, true);
        // Mod 211, (x + 17)(x + 195) = x² + 212x + 3315 reduces to x² + x + 150, since 212 = 211 +
        // 1 and 3315 = 15·211 + 150.
        assertTrue(Skalar.casWert("Faktor(x^2+x+150)", false, true).contains("(x + 17)\u00b7(x + 195)"));
      } finally {
        Geopro.modul = 0;
      }
    });
  }

  @Test
  void modularerKehrwertEinesVielfachenDesModuls() throws Exception {
    Start.programm();
    Geopro.modul = 7;
    try {
      // 14 ≡ 0 mod 7, so 1/14 has no inverse; the timeout stops the test if the evaluation does
      // not return.
      assertTimeoutPreemptively(Duration.ofSeconds(5), () -> Bruch.bruch("GZ(1/14)"));
      assertEquals(13, Bruch.korrekt);   // Division durch 0
    } finally {
      Geopro.modul = 0;
    }
  }

  @Test
  void klammernVorDenArgumentenEinerFunktion() throws Exception {
    Start.programm();
    Start.swing(() -> {
      assertTrue(Skalar.casWert("Eval((x+1)//(x+2),3)", false, true).endsWith("= 4/5"));
      // ∫₁² (a+1)x² dx = (a+1)·(8 − 1)/3 = 7/3·a + 7/3.
      assertTrue(Skalar.casWert("Poly(Int((a+1)x^2,1,2))", false, true).endsWith("= 7/3a + 7/3"));
    });
  }

  @Test
  void wertetabelleAbNegativemStart() throws Exception {
    Start.programm();
    // The four values 4, 1, 0, 1 are x² at x = −2, −1, 0, 1.
    Vektor v = Skalar.liste("x^2", -2, 1);
    assertEquals(4, v.dim);
    assertEquals(4, v.v[0], 1e-12);
    assertEquals(1, v.v[3], 1e-12);
  }
}
