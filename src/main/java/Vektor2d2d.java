/**
 * Pairs two Vektor2D points p and q, keeping the given references.
 */
class Vektor2d2d {
	Vektor2D p,q;
	Vektor2d2d(Vektor2D pp,Vektor2D qq) { p=pp; q=qq; }
}
