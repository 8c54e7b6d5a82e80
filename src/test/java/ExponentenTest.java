/*
 * Checks the monomial operations of Exponenten on vectors whose first two entries are the powers
 * of a and b: product, quotient, gcd, divisibility, degree, lexicographic order and nummer. mono
 * builds every vector, so all other entries stay zero.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

// Monomregeln der Exponentenvektoren: Produkt, Quotient, ggT, Ordnung
class ExponentenTest {

  static Exponenten mono(int a, int b) {
    long[] e = new long[Exponenten.max];
    e[0] = a; e[1] = b;
    return new Exponenten(e);
  }

  @Test
  void produktQuotientUndGgt() {
    Exponenten p = Exponenten.und(mono(2, 1), mono(1, 3));      // a²b · ab³
    assertTrue(Exponenten.gleich(p, mono(3, 4)));
    assertEquals(7, Exponenten.grad(p));
    assertTrue(Exponenten.gleich(Exponenten.weg(p, mono(1, 3)), mono(2, 1)));
    // The gcd takes the smaller power of each variable: min(3,1) = 1 and min(1,2) = 1.
    assertTrue(Exponenten.gleich(Exponenten.ggt(mono(3, 1), mono(1, 2)), mono(1, 1)));
    assertTrue(Exponenten.teilbar(p, mono(3, 0)));
    assertFalse(Exponenten.teilbar(mono(1, 0), mono(0, 1)));
  }

  @Test
  void lexikographischeOrdnungUndEinzelbasis() {
    // The first entry decides first, so a^0 b^5 comes before a^1 b^0 despite its higher power of
    // b.
    assertTrue(Exponenten.kleiner(mono(0, 5), mono(1, 0)));
    assertFalse(Exponenten.kleiner(mono(1, 0), mono(0, 5)));
    assertFalse(Exponenten.kleiner(mono(1, 1), mono(1, 1)));
    // mono(0,1), a lone b at index 1, yields 1, while mono(1,1) with two variables yields -1.
    assertEquals(1, Exponenten.nummer(mono(0, 1)));
    assertEquals(-1, Exponenten.nummer(mono(1, 1)));
  }
}
