/**
 * Plain three-component vector with static helpers for arithmetic, products, lengths, angles and
 * tests, using Skalar.klein as the tolerance for zero. Most helpers return new objects, but kurz
 * may rewrite its argument. rytz computes ellipse semi-axes and an angle from 2D points and packs
 * them into a Vektor3D.
 */
class Vektor3D {
	double x,y,z;
	
	Vektor3D(Vektor3D v) {x=v.x; y=v.y; z=v.z; }
	Vektor3D(double xx, double yy, double zz) {
		x=xx; y=yy; z=zz; }
	Vektor3D(double aa) {
		x=aa; y=aa; z=aa;  }
	Vektor3D() {     // nullvektor
		x=0.0; y=0.0; z=0.0; }

	/**
	 * When all components are whole, they are divided in place by Skalar.ggt3 and v itself is
	 * returned; otherwise a new unit vector is returned.
	 */
	static Vektor3D kurz(Vektor3D v) {
		Vektor3D u=v;Long ux,uy,uz,g;
		if (Skalar.ganz(u.x)&&Skalar.ganz(u.y)
		&&Skalar.ganz(u.z)) {
			ux=Skalar.Runde(u.x); uy=Skalar.Runde(u.y);
			uz=Skalar.Runde(u.z);
			g=Skalar.ggt3(ux,uy,uz);  u.x=ux/g; u.y=uy/g; u.z=uz/g;
			return u; } 
			// z.B. nur (0.75,1.25,0.5)
			else    return eins(v); }

	static Vektor3D und(Vektor3D u, Vektor3D v) {
		return new Vektor3D(u.x+v.x,u.y+v.y,u.z+v.z); } //  plus
	static Vektor3D weg(Vektor3D u, Vektor3D v) {
		return new Vektor3D(u.x-v.x,u.y-v.y,u.z-v.z); } // minus
	static Vektor3D mal(double t, Vektor3D v) {
		return new Vektor3D(t*v.x,t*v.y,t*v.z); } //  multiplikation
	static Vektor3D mitte(Vektor3D u, Vektor3D v) {
		return mal(0.5,new Vektor3D(u.x+v.x,u.y+v.y,u.z+v.z)); } // mittelpunkt
	static Vektor3D schwer(Vektor3D u, Vektor3D v, Vektor3D w) {
		return dur(new Vektor3D(u.x+v.x+w.x,u.y+v.y+w.y,u.z+v.z+w.z),3.0); } // schwerpunkt
	static Vektor3D dur(Vektor3D v,double t) {
		return new Vektor3D(v.x/t,v.y/t,v.z/t); } // division
	static double skap(Vektor3D u, Vektor3D v) {
		return u.x*v.x+u.y*v.y+u.z*v.z; } // skalarprodukt
	
	static double norm(Vektor3D v) {
		return Math.sqrt(skap(v,v)); } // laenge des vektors
 	static double wink(Vektor3D u,Vektor3D v) {
	    // Clamping the cosine to [-1, 1] keeps acos from returning NaN when rounding pushes the
	    // quotient slightly out of range.
	    return Math.acos(Math.max(-1.0,Math.min(1.0,skap(u,v)/(norm(u)*norm(v))))); }
	static double wink(Vektor3D p,Vektor3D s,Vektor3D q) {
			// winkel von psq  
        Vektor3D u=weg(p,s), v=weg(q,s);
          // A leg of near-zero length leaves the angle undefined, so 0.0 is returned.
          Boolean nu=Skalar.klein(norm(u));
          Boolean nv=Skalar.klein(norm(v));  
        if (nu||nv) return 0.0; 
        else
	    return wink(u,v); }
	static double quot(Vektor3D p,Vektor3D s,Vektor3D q) { // laengenverhaeltnis |p-s|/|q-s|
	    Vektor3D u=weg(p,s), v=weg(q,s);
	       // Degenerate legs return 1.0 instead of dividing by a near-zero length.
	       Boolean nu=Skalar.klein(norm(u));
	       Boolean nv=Skalar.klein(norm(v));  
	     if (nu||nv) return 1.0; 
	     else   return norm(u)/norm(v); }
	    
	
	static double dist(Vektor3D a, Vektor3D b) {
		Vektor3D v=weg(a,b); 
		return norm(v); // abstand von a,b
	}

	static boolean nullv(Vektor3D v) {
		return Skalar.klein(norm(v)); }

	static boolean ungleich(Vektor3D u, Vektor3D v) {
	return 	!nullv(weg(u,v)); }
	
	static Vektor3D eins(Vektor3D v) {// resultat kann nullvektor sein!
		if (nullv(v)) return new Vektor3D(0.0,0.0,0.0); else
	        return dur(v,norm(v)); } //  einsvektor, nutzt div
	static Vektor3D zehn(Vektor3D v) {
		return mal(10.0,dur(v,norm(v))); } // vektor der laenge zehn

	static Vektor3D vekp(Vektor3D u, Vektor3D v) {
		return new Vektor3D(u.y*v.z-u.z*v.y,u.z*v.x-u.x*v.z,u.x*v.y-u.y*v.x);}
		// vektorprodukt
	
	static boolean kollinear(Vektor3D u, Vektor3D v) {
		return nullv(vekp(u,v)); } // vektorprodukt ist 0
	static boolean orthogonal(Vektor3D u,Vektor3D v) {
		return Skalar.klein(skap(u,v)); }

	static double spat(Vektor3D u, Vektor3D v, Vektor3D w) {
		return skap(vekp(u,v),w); } // spatprodukt
	
	static Vektor3D drehpunkt(Vektor3D m, Vektor3D p, double w) { // dreht p um m um w Grad
	    // Rotates only in the xy plane: v.z stays 0, so the result keeps m.z; for example m at the
	    // origin, p=(1,0,0) and w=90 give about (0,1,0).
	    double sW=Math.sin(Math.PI/180.0*w),cW=Math.cos(Math.PI/180.0*w);
	    Vektor3D u=weg(p,m),v=new Vektor3D();
	    v.x=cW*u.x-sW*u.y; v.y=sW*u.x+cW*u.y;
	    Vektor3D q=und(m,v);
	    return q;
	}
	
	static Vektor3D rytz(Vektor2D M,Vektor2D P,Vektor2D Q) {
	// halbachsen a, b und winkel w einer ellipse aus mittelpunkt M und konjugierten punkten P, Q
	Vektor2D V=Vektor2D.weg(Q,M),U=new Vektor2D(-V.y,V.x),QQ=Vektor2D.und(M,U),Z=Vektor2D.mitte(QQ,P);
	// V=Q-M turned by 90 degrees gives QQ, Z is the midpoint of QQ and P, and r is the radius of
	// the circle about Z through M.
	double r=Vektor2D.norm(Vektor2D.weg(Z,M));
	// AA and BB are where that circle meets the line through P and Z; their distances from P give
	// the semi-axes.
	Vektor2D W=Vektor2D.mal(r,Vektor2D.eins(Vektor2D.weg(P,Z))),AA=Vektor2D.und(Z,W),BB=Vektor2D.und(Z,Vektor2D.mal(-1,W));
	double a=Vektor2D.norm(Vektor2D.weg(P,BB)),b=Vektor2D.norm(Vektor2D.weg(P,AA)),w;
	Vektor2D A=Vektor2D.und(M,Vektor2D.mal(-a,Vektor2D.eins(Vektor2D.weg(AA,M))));
	// w is the angle of A, placed a away from M on the side opposite AA, measured with
	// Skalar.atan.
	w=Skalar.atan(A.y-M.y,A.x-M.x);
	return new Vektor3D(a,b,w);
	
	}
	
	
	
}
