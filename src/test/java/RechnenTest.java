import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

// Rechenregeln der Zahl- und Vektorklassen
class RechnenTest {

  @Test
  void komplexesProduktUndQuotient() {
    Complex p = Complex.mal(new Complex(1, 2), new Complex(3, -1));   // (1+2i)(3-i) = 5+5i
    assertEquals(5, p.x, 1e-12);
    assertEquals(5, p.y, 1e-12);
    Complex q = Complex.dur(p, new Complex(3, -1));
    assertEquals(1, q.x, 1e-12);
    assertEquals(2, q.y, 1e-12);
  }

  @Test
  void kreuzproduktUndEinheitsvektor() {
    Vektor3D n = Vektor3D.vekp(new Vektor3D(1, 0, 0), new Vektor3D(0, 1, 0));
    assertEquals(1, n.z, 1e-12);
    assertEquals(0, Vektor3D.skap(n, new Vektor3D(1, 1, 0)), 1e-12);
    Vektor3D e = Vektor3D.eins(new Vektor3D(3, 0, 4));
    assertEquals(0.6, e.x, 1e-12);
    assertEquals(0.8, e.z, 1e-12);
    assertTrue(Vektor3D.nullv(Vektor3D.eins(new Vektor3D())));
  }
}
