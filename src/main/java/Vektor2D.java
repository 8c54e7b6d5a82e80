/**
 * Planar vector with exact components x, y and their rounded integers X, Y from Skalar.runde. X
 * and Y are fixed at construction and do not follow later changes to x or y; the static helpers
 * return new objects.
 */
class Vektor2D {    // nicht verwechseln mit Vektor
	int X,Y;
	double x,y;
	Vektor2D(double xx,double yy) {
		x=xx; y=yy; X=Skalar.runde(xx); Y=Skalar.runde(yy); }
	
	static double norm(Vektor2D V) {
		return Math.sqrt(V.x*V.x+V.y*V.y); }
	static Vektor2D eins(Vektor2D V) {
	double r; 
	r= norm(V);
		return new Vektor2D(V.x/r,V.y/r); } // einheitsvektor
	static Vektor2D und(Vektor2D U, Vektor2D V) {
		return new Vektor2D(U.x+V.x,U.y+V.y); } // plus
	static Vektor2D weg(Vektor2D U, Vektor2D V) {
		return new Vektor2D(U.x-V.x,U.y-V.y); } // minus
	static Vektor2D mal(double t,Vektor2D V) {
		return new Vektor2D(t*V.x,t*V.y); } // mal skalar
	static Vektor2D mitte(Vektor2D U, Vektor2D V) {
		return new Vektor2D(0.5*(U.x+V.x),0.5*(U.y+V.y)); } // mittelpunkt
}
