/**
 * Stores straight lines and also circles and arcs; art tells which shape the fields describe.
 */
class Gerade {
  boolean def = true, exi = true, basis = false;
  int typ;
  Vektor3D tripel, richtung;
  int kantennummer = 0;
  String ms, qs, as, bs, cs, us, vs, ws, term = "";
  double von = 0, bis = 0, wink = 0;
  int her1, her2, her3;
  /**
   * Indices of the points used by the regression. Only the first anzahl entries are read.
   */
  int[] herliste = new int[maxPunkte+1];
  String radTerm = "1", winkTerm = "90";
  double radius = 0, winkel = 0;
  /**
   * Holds the second point of a line, or the centre, start and end points of an arc.
   */
  Vektor3D punkte[] = new Vektor3D[3];
  int art, farbe, anzahl, anzPunkte;
  double t;
  int uhrzeiger, ops;
  Vektor3D punkt;
  
  /**
   * Hier wird der Typ der Konstruktion der Geraden entschlüsselt und die Gerade entsprechend neu berechnet.
   */
  void neueWerte(){
    def = true; //überall da, wo gleich die Existenz geprüft wird, muß ich sie explizit rücksetzen!
    // Every case sets exi true only when its construction succeeds, so a failed case leaves the
    // object non-existent.
    exi = false;
    // A negative colour marks the object as undefined, and then nothing is computed.
    if(farbe<0) def = false;
    if(def){
      // art defaults to 3. Circles use 4 and arcs use 5 or 6.
      art = 3;
      switch(typ){
        case 200: case 201: case 202:
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
            // typ 200, 201 and 202 map to art 0, 1 and 2. punkte[0] keeps the second point.
            art = typ-200;
            tripel = Geopro.punkt[her1].tripel;
            richtung = Vektor3D.weg(Geopro.punkt[her2].tripel, tripel);
            // Coincident points give a zero direction, and no line exists.
            if (!Vektor3D.nullv(richtung)){
              punkte[0] = Geopro.punkt[her2].tripel;
              exi = true;
              basis = istBasisLinie(2);
            }
          }
          break;
      	case 203: //Mittelsenkrechte
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
          	Vektor3D u= Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
            if (!Vektor3D.nullv(u)){
          		tripel= Vektor3D.mal(0.5,Vektor3D.und(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel));
          		// The direction is turned by 90 degrees in the xy-plane and its z part is dropped.
          		// Example: (2,1,0) becomes (1,-2,0).
          		u= new Vektor3D(u.y,-u.x,0.);
          		richtung= u;
              exi = true;
              basis = istBasisLinie(2);
          	}
          }
      		break;
        case 204:
          if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
            // For a circle (art 4 and up), the result is a concentric circle through the point.
            if(Geopro.gerade[her2].art<4){
              tripel = Geopro.punkt[her1].tripel;
              richtung = Geopro.gerade[her2].richtung;
            }
            else {
            	tripel = Geopro.gerade[her2].tripel;
            	radius = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her1].tripel,tripel));
            	art = 4;
            }
            exi = true;
          }
          break;
        case 205:
          if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
            tripel = Geopro.punkt[her1].tripel;
            Vektor3D v = Geopro.gerade[her2].richtung;
            if (Geopro.dimension==2) {
            	// In 2D (y,-x) is perpendicular to (x,y). For a circle, the line from the point to
            	// the centre is used instead.
            	if(Geopro.gerade[her2].art<4)  richtung = new Vektor3D(v.y, -v.x, 0.0);
            	else richtung= Vektor3D.weg(tripel,Geopro.gerade[her2].tripel);
            	exi = true;
            }
            else {
              // In 3D w is normal to the plane through the point and the line. v×w lies in that
              // plane and is perpendicular to the line. A point on the line gives zero w and no
              // result.
              Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.gerade[her2].tripel);
              Vektor3D w = Vektor3D.vekp(u, v);
              if (!Vektor3D.nullv(w)) {
                richtung = Vektor3D.vekp(v, w);
                exi = true;
              }
            }
          }
          break;
        case 206:
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
            Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
            Vektor3D v = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her2].tripel);
            if (!Vektor3D.nullv(u) && !Vektor3D.nullv(v)) {
              art = 1;
              // Unit vectors make the sum bisect the angle at the middle point. Example:
              // (1,0,0)+(0,1,0)=(1,1,0).
              u = Vektor3D.eins(u);
              v = Vektor3D.eins(v);
              tripel = Geopro.punkt[her2].tripel;
              richtung = Vektor3D.und(u, v);
              // The second point lies one direction length from the vertex.
              punkte[0] = Vektor3D.und(tripel, richtung);
              exi = true;
              basis = istBasisLinie(3);
            }
          }
          break;
        case 207:
          if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
            Vektor3D u = Geopro.gerade[her1].richtung;
            Vektor3D v = Geopro.gerade[her2].richtung;
            Vektor3D w = Vektor3D.vekp(u, v);
            // Parallel lines have a zero cross product. The result is then the midline through the
            // midpoint of the two base points.
            if (Vektor3D.nullv(w)) {
              tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.gerade[her1].tripel, Geopro.gerade[her2].tripel));
              richtung= u;
            }
            else {
              Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
              // The triple products solve for where the two lines come closest. tripel is the
              // point halfway along their common perpendicular; for intersecting lines s is 0 and
              // it is the intersection.
              double d = Vektor3D.spat(u, v, w);
              double d1 = Vektor3D.spat(ba, v, w);
              double t = d1 / d;
              d1 = Vektor3D.spat(u, v, ba);
              double s = d1 / d;
              tripel = Vektor3D.und(Geopro.gerade[her1].tripel, Vektor3D.und(Vektor3D.mal(t, u), Vektor3D.mal(s / 2.0, w)));
              // Scaling each direction by the other's length makes both equally long, so their sum
              // bisects the angle. Example: u=(2,0,0), v=(0,1,0) gives (2,0,0)+(0,2,0)=(2,2,0).
              richtung = Vektor3D.und(Vektor3D.mal(Vektor3D.norm(v), u), Vektor3D.mal(Vektor3D.norm(u), v));
            }
            exi= true;
          }
          break;
        case 208:
          if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
            Vektor3D u = Geopro.gerade[her1].richtung;
            Vektor3D v = Geopro.gerade[her2].richtung;
            Vektor3D w = Vektor3D.vekp(u, v);
            if (!Vektor3D.nullv(w)) {
              Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
              double d = Vektor3D.spat(u, v, w);
              double d1 = Vektor3D.spat(ba, v, w);
              double t = d1 / d;
              d1 = Vektor3D.spat(u, v, ba);
              double s = d1 / d;
              tripel = Vektor3D.und(Geopro.gerade[her1].tripel, Vektor3D.und(Vektor3D.mal(t, u), Vektor3D.mal(s / 2.0, w)));
              // The difference of the equally long vectors gives the second bisector, at right
              // angles to the one in case 207.
              richtung = Vektor3D.weg(Vektor3D.mal(Vektor3D.norm(v), u),Vektor3D.mal(Vektor3D.norm(u), v));
              exi = true;
            }
          }
          break;
        case 209:
          if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
          	Ebene e= new Ebene(Geopro.ebene[her1].normale,Geopro.ebene[her1].konstante);
          	Ebene f= new Ebene(Geopro.ebene[her2].normale,Geopro.ebene[her2].konstante);
          	new Gerade(e,f,0);
          }
          break;
        case 210:
          if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi){
            tripel = Geopro.punkt[her1].tripel;
            richtung = Geopro.ebene[her2].normale;
            exi = true;
          }
          break;
        case 211:
          if (Geopro.punkt[her1].exi){
            tripel = Geopro.gerade[her1].tripel;
            richtung = Geopro.gerade[her1].richtung;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 212: //Kante eines Vielecks
          // The edge number must be below the corner count.
          if (Geopro.vieleck[her1].exi && kantennummer < Geopro.vieleck[her1].eck){
            tripel = Geopro.vieleck[her1].punkte[kantennummer];
            int k = kantennummer + 1;
            // The last edge wraps back to corner 0. Example: with eck=4, edge 3 ends at corner 0.
            if (k == Geopro.vieleck[her1].eck) k = 0;
            punkte[0] = Geopro.vieleck[her1].punkte[k];
            richtung = Vektor3D.weg(punkte[0], tripel);
            art = 2;
            exi = true;
          }
          break;
        case 213: //Kante eines Körpers
          if (Geopro.koerper[her1].exi){
            tripel = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][0]];
            punkte[0] = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][1]];
            richtung = Vektor3D.weg(punkte[0], tripel);
            art = 2;
            exi = true;
          }
          break;
        case 214:
          if (Geopro.punkt[her1].exi){
            tripel = Geopro.punkt[her1].tripel;
            richtung = new Vektor3D(1, 0, 0);
            art = 3;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 215:
          if (Geopro.punkt[her1].exi){
            tripel = Geopro.punkt[her1].tripel;
            richtung = new Vektor3D(0, 1, 0);
            art = 3;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 216:
          if (Geopro.punkt[her1].exi){
            tripel = Geopro.punkt[her1].tripel;
            richtung = new Vektor3D(0, 0, 1);
            art = 3;
            exi = true;
            basis = istBasisLinie(1);
          }
          break;
        case 217:
          if (Geopro.punkt[her1].exi && Geopro.punkt[her1].typ==129){ //Tangente in einem Punkt auf einer Ortslinie
            tripel= Geopro.punkt[her1].tripel;
            int her= Geopro.punkt[her1].her1;
            int tp= Geopro.ortslinie[her].typ;
            int dim= Geopro.dimension;
            if(tp==900){
            	String fTerm= Geopro.ortslinie[her].fTerm;
            	// For a function graph the tangent has slope f'(x), so the direction is (1, m).
            	double m= Skalar.differenzial(fTerm, tripel.x);
            	richtung= new Vektor3D(1.,m,0.);
            }
            else if(tp==902 || tp==903){
            	double t= Geopro.punkt[her1].t;
            	String fTerm= Geopro.ortslinie[her].xTerm;
            	// For a parametric curve each coordinate is differentiated at the point's
            	// parameter t. z is used only in 3D.
            	double m= Skalar.differenzial(fTerm, t);
            	fTerm= Geopro.ortslinie[her].yTerm;
            	double n= Skalar.differenzial(fTerm, t);
            	double q= 0.;
            	if(dim==3){
            		fTerm= Geopro.ortslinie[her].zTerm;
            		q= Skalar.differenzial(fTerm, t);
            	}
            	richtung= new Vektor3D(m,n,q);
            }
            else if(tp==904){
              Vektor3D p= Geopro.ortslinie[her].punkt1;
              Vektor3D pp= Geopro.ortslinie[her].punkt2;
              Vektor3D e= Geopro.ortslinie[her].mitte;
              Vektor3D u= Vektor3D.weg(p,e);
              Vektor3D v= Vektor3D.weg(pp,e);
            	double t= Geopro.punkt[her1].s;
            	// The direction is the derivative of cos(s)·u + sin(s)·v with respect to the
            	// point's parameter s.
            	richtung= Vektor3D.und(Vektor3D.mal(-Math.sin(t),u),Vektor3D.mal(Math.cos(t),v));
              exi= true;
            }
            else if(tp==905){
            	int eck= Geopro.ortslinie[her].eck;
            	double t= Geopro.punkt[her1].s;
            	double b= 0;
            	double m, n, q;
            	m= n= q= 0.;
            	for(int j=0;j<eck;j++){
            		// The tangent of the curve through eck control points uses Skalar.bernsteinDif
            		// of degree eck-1 as weights.
            		b=Skalar.bernsteinDif(eck-1,j,t);
            		m+= b*Geopro.ortslinie[her].punkte[j].x;
            		n+= b*Geopro.ortslinie[her].punkte[j].y;
            		if(dim==3) q+= b*Geopro.ortslinie[her].punkte[j].z;
            	}
            	richtung= new Vektor3D(m,n,q);
            }
            art= 3;
            exi= true;
          }
          break;
        case 218: { //linear
        	double m= Skalar.zahl(ms);
          double q= Skalar.zahl(qs);
          tripel= new Vektor3D(0., q, 0.);
          richtung= new Vektor3D(1., m, 0.);
          String p1, p2;
      		p1= p2= "";
      		if(Skalar.klein(m)){
      			// Integer values are printed without a decimal part. Example: m=2, q=-1 gives
      			// "2x-1".
      			term= p2= ""+q;
      			if(Skalar.ganz(q)) term= p2= ""+Skalar.doubleZahl(false,q);
      		}
      		else if(!Skalar.eins(m)){
      			p1= ""+m;
      			if(Skalar.ganz(m)) p1= ""+Skalar.doubleZahl(false,m);
      			term= p1+"x";
	      		if(!Skalar.klein(q)){
        			char z= '+';
        			if(q<0.) z= '-';
	      			p2= ""+q;
	      			// The sign is already in z, so the absolute value is printed.
	      			if(Skalar.ganz(q)) p2= ""+Skalar.doubleZahl(false,Math.abs(q));
        			term= term+z+p2;
	      		}
        	}
      		exi= true;
      		break;
        }
        case 219: //allgemeine Gerade
          richtung = new Vektor3D(Skalar.zahl(us), Skalar.zahl(vs), Skalar.zahl(ws));
          if (!Vektor3D.nullv(richtung)) {
            art= 0;
            tripel = new Vektor3D(Skalar.zahl(as), Skalar.zahl(bs), Skalar.zahl(cs));
        		exi = true;
          }
        	break;
        case 220: //Kreis mit Radiusterm
          if(Geopro.dimension==2){ //2D
          	if (Geopro.punkt[her1].exi){
            	art = 4;
            	radius = Skalar.termwert(radTerm, 0.);
            	// Only a positive radius term gives a circle.
            	if (radius > 0.) {
		            tripel = Geopro.punkt[her1].tripel;
		            richtung= new Vektor3D(0.,0.,1.);
		            exi = true;
		            basis= false;
		            Geopro.aktLang= radTerm;
		          }
            }
          }
          else { //3D
           	if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi){
            	art = 4;
            	tripel = Geopro.punkt[her1].tripel;
            	richtung= Vektor3D.eins(Geopro.ebene[her2].normale);
	            radius= Skalar.termwert(radTerm, 0.);
            	if (radius > 0.) {
              	exi = true;
              	Geopro.aktLang= radTerm;
            	}
            }
          }
          break;

        case 221: //Kreis
          if(Geopro.dimension==2){ //2D
            if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
              tripel = Geopro.punkt[her1].tripel;
              double r = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her2].tripel, tripel));
              if(!Skalar.klein(r)){
              	art = 4;
              	richtung = new Vektor3D(0, 0, 1);
              	radius = r;
              	exi = true;
                basis = istBasisLinie(2);
	            }
            }
          }
          else { //3D
            if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
            	art = 4;
            	Vektor3D a= Geopro.punkt[her1].tripel;
            	Vektor3D b= Geopro.punkt[her2].tripel;
            	Vektor3D c= Geopro.punkt[her3].tripel;
            	Vektor3D u= Vektor3D.weg(b, a);
            	Vektor3D v= Vektor3D.weg(c, a);
            	Vektor3D n= Vektor3D.vekp(u,v);
            	tripel= a;
            	richtung= Vektor3D.eins(n);
            	radius= Vektor3D.norm(u);
            	exi= true;
              basis = istBasisLinie(3);
            }
          }
          break;
        case 222: //Umkreis durch 3 Punkte
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
          	art = 4;
          	Vektor3D a= Geopro.punkt[her1].tripel;
          	Vektor3D b= Geopro.punkt[her2].tripel;
          	Vektor3D c= Geopro.punkt[her3].tripel;
          	Vektor3D u= Vektor3D.weg(b, a);
          	Vektor3D v= Vektor3D.weg(c, a);
          	Vektor3D n= Vektor3D.vekp(u,v);
          	if (!Vektor3D.nullv(n)){
	          	// e and f are the midpoints of ab and ac, and u and v become the perpendicular
	          	// bisector directions in the triangle's plane. The tripel values assigned here are
	          	// overwritten at the end.
	          	Vektor3D e= tripel= Vektor3D.mal(0.5,Vektor3D.und(a,b));
	          	u= Vektor3D.vekp(u,n);
	          	Vektor3D f= tripel= Vektor3D.mal(0.5,Vektor3D.und(a,c));
	          	v= Vektor3D.vekp(v,n);
	          	Vektor3D w= Vektor3D.weg(f,e);
	          	Vektor3D ww= Vektor3D.vekp(n,v);
	          	// Dotting with n×v removes the second unknown, leaving the parameter of the
	          	// bisector intersection. Example: a=(0,0,0), b=(2,0,0), c=(0,2,0) gives centre
	          	// (1,1,0) and radius √2.
	          	double t= Vektor3D.skap(w,ww)/Vektor3D.skap(u,ww);
	          	tripel= Vektor3D.und(e,Vektor3D.mal(t,u));
	          	radius= Vektor3D.norm(Vektor3D.weg(tripel,a));
	          	richtung= Vektor3D.eins(n);
	          	exi= true;
	            basis = istBasisLinie(3);
	          }
          }
          break;
        case 223: //Kreis um den 3. Punkt mit dem Abstand der ersten beiden als Radius
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
          	art = 4;
          	Vektor3D a= Geopro.punkt[her1].tripel, b= Geopro.punkt[her2].tripel, c= Geopro.punkt[her3].tripel;
          	Vektor3D u= Vektor3D.weg(a, b);
          	// The centre is the third point and the radius is the distance between the first two.
          	double r= Vektor3D.norm(u);
          	if (!Skalar.klein(r)){
	          	tripel= c;
	          	radius= r;
	          	richtung= new Vektor3D(0,0,1);
	          	exi= true;
	            basis = istBasisLinie(3);
          	}
          }
          break;
        case 224: //Apollonischer Kreis zu den ersten beiden Punkten durch den 3. Punkt
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
          	art = 4;
          	Vektor3D a= Geopro.punkt[her1].tripel, b= Geopro.punkt[her2].tripel, c= Geopro.punkt[her3].tripel;
          	Vektor3D u= Vektor3D.weg(b, a);
          	Vektor3D v= Vektor3D.weg(a, c);
          	Vektor3D w= Vektor3D.weg(b, c);
          	double d= Vektor3D.norm(u);
          	double x= Vektor3D.norm(v);
          	double y= Vektor3D.norm(w);
          	// t divides a to b in the ratio |ac|:|bc| and s gives the outer division point. The
          	// circle has p and pp as a diameter. Example: a=(0,0), b=(3,0), |ac|=2, |bc|=1 gives
          	// t=2/3, s=2, p=(2,0), pp=(6,0), centre (4,0), radius 2.
          	double t= x/(x+y);
          	// t=0.5 means c is equally far from a and b, so the locus is the perpendicular
          	// bisector, not a circle. That case and the zero distances are excluded.
          	if (!Skalar.klein(d) && !Skalar.klein(x) && !Skalar.klein(y) && !Skalar.klein(t-0.5)){
	          	double s= t/(2*t-1);
	          	Vektor3D p= Vektor3D.und(a, Vektor3D.mal(t, u));
	          	Vektor3D pp= Vektor3D.und(a, Vektor3D.mal(s,u));
	          	tripel=Vektor3D.mitte(p,pp);
          		radius= Math.abs(d*(s-t)/2.0);
          		richtung= Vektor3D.kurz(Vektor3D.vekp(v,w));
          		exi= true;
		        basis = istBasisLinie(3);
          	}
          }
        	break;
        case 225: //Apollonischer Kreis (2D), Schnittkreis von Ebene und Kugel (3D)
          if(Geopro.dimension==2){ //2D
          	if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
	            art = 4;
	            Vektor3D a= Geopro.punkt[her1].tripel, b= Geopro.punkt[her2].tripel;
	            Vektor3D u= Vektor3D.weg(b, a);
	            double d= Vektor3D.norm(u);
	            double r= Math.abs(Skalar.termwert(radTerm, 0.));
	          	if (!Skalar.klein(d) && !Skalar.klein(r) && !Skalar.klein(r-1.0)){
	          		// Same construction as case 224, with the distance ratio taken from radTerm. A
	          		// ratio of 1 is excluded for the same reason.
	          		double t= r/(r+1);
	          		double s= t/(2.0*t-1);
	          		Vektor3D p= Vektor3D.und(a, Vektor3D.mal(t, u));
	            	Vektor3D pp= Vektor3D.und(a, Vektor3D.mal(s,u));
	            	tripel=Vektor3D.mitte(p,pp);
	            	radius= Math.abs(d*(s-t)/2.0);
	            	richtung= new Vektor3D(0,0,1);
	            	exi= true;
		            basis = istBasisLinie(2);
	          	}
	          }
          }
          else { //3D
          	if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi){
            	Vektor3D n= new Vektor3D();
          		Vektor3D z= new Vektor3D();
          		double d= 0;
          		double r= 0;
          		double a= 0;
          		double rr= 0;
            	if(Geopro.ebene[her1].art==0 && Geopro.ebene[her2].art==1){
            		n= Geopro.ebene[her1].normale;
            		d= Geopro.ebene[her1].konstante;
            		z= Geopro.ebene[her2].tripel;
            		r= Geopro.ebene[her2].radius;
            	}
            	else if(Geopro.ebene[her1].art==1 && Geopro.ebene[her2].art==0){
            		n= Geopro.ebene[her2].normale;
            		d= Geopro.ebene[her2].konstante;
            		z= Geopro.ebene[her1].tripel;
            		r= Geopro.ebene[her1].radius;
            	}
            	// a is the signed distance of the sphere centre from the plane. If the plane
            	// misses the sphere, r*r-a*a is negative, so sqrt gives NaN, NaN>0 is false and
            	// exi stays false.
            	a= (Vektor3D.skap(n,z)-d)/Vektor3D.norm(n);
            	rr= Math.sqrt(r*r-a*a);
            	if(rr>0){
	            	art= 4;
		          	richtung= n;
		          	// t moves the centre z along n onto the plane, giving the centre of the cut
		          	// circle. Example: n=(0,0,1), d=2, z=(0,0,0) gives t=2 and centre (0,0,2).
		          	double t= (d-Vektor3D.skap(n,z))/Vektor3D.skap(n,n);
		          	tripel= Vektor3D.und(z, Vektor3D.mal(t, n));
		          	radius= rr;
              	exi= true;
            	}
          	}
          }
          break;
        case 226: //Schnittkreis zweier Kugeln
          if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi){
            Vektor3D z1= new Vektor3D();
           	Vektor3D z2= new Vektor3D();
          	Vektor3D n= new Vektor3D();
		      	double r1= 0;
		      	double r2= 0;
		      	double rr= 0;
		      	double d= 0;
		      	double u= 0;
            if(Geopro.ebene[her1].art==1 && Geopro.ebene[her2].art==1){
            	z1= Geopro.ebene[her1].tripel;
            	r1= Geopro.ebene[her1].radius;
            	z2= Geopro.ebene[her2].tripel;
            	r2= Geopro.ebene[her2].radius;
            	n= Vektor3D.weg(z2,z1);
            	d= Vektor3D.norm(n);
            	// Two spheres cut in a circle only if the centre distance is nonzero and within
            	// the triangle inequalities of r1, r2 and d.
            	if ((!Skalar.klein(d)) && Skalar.kleiner(d,r1+r2) && Skalar.kleiner(r2,r1+d) && Skalar.kleiner(r1,r2+d)){
            		art= 4;
		            	// u is the distance from z1 along n to the plane of the cut circle.
		            	// Example: r1=r2=5, d=6 gives u=3 and rr=4.
		            	u= (r1*r1+d*d-r2*r2)/(2.0*d);
		            	rr= Math.sqrt(r1*r1-u*u);
		            	// This assigns the field t, not a local variable, so the field keeps u/d
		            	// afterwards.
		            	t= u/d;
		            	tripel= Vektor3D.und(z1,Vektor3D.mal(t,n));
		            	richtung= n;
		            	radius= rr;
		            	exi= true;
          		}
            }
          }
          break;
        case 227: //Längenkreis einer Kugel
          if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art==1){
          	art= 4;
          	tripel= Geopro.ebene[her1].tripel;
           	winkel= Skalar.termwert(winkTerm, 0.);
          	// Degrees are converted to radians. The normal (-sin w, cos w, 0) turns the meridian
          	// plane about the z axis; 90 degrees gives (-1,0,0).
          	double w= winkel/180*Math.PI;
          	Vektor3D e1= new Vektor3D(0,Math.cos(w),0);
          	Vektor3D e2= new Vektor3D(-Math.sin(w),0,0);
          	richtung= Vektor3D.und(e1,e2);
          	radius= Geopro.ebene[her1].radius;
          	exi= true;
          }
          break;
        case 228: //Breitenkreis einer Kugel
          if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art==1){
          	art= 4;
          	Vektor3D z= Geopro.ebene[her1].tripel;
          	winkel= Skalar.termwert(winkTerm, 0.);
          	double w= winkel/180*Math.PI;
          	double r= Geopro.ebene[her1].radius;
          	// The circle of latitude lies at height r·sin w above the centre, with radius r·cos w.
          	tripel= new Vektor3D(z.x, z.y, z.z+r*Math.sin(w));
          	richtung= new Vektor3D(0,0,1);
          	radius= r*Math.cos(w);
          	exi= true;
          }
          break;
        case 229: { //Kreis x²+y²+ax+by+c=0
          art = 4;
          double a = Skalar.zahl(as);
	        double b = Skalar.zahl(bs);
	        double c = Skalar.zahl(cs);
	        exi = false;
	        def = true;
	        if (farbe < 0) def = false;
	        // The circle equation gives centre (-a/2,-b/2) and r²=(a²+b²)/4-c. Example: a=-2,
	        // b=-4, c=1 gives rr=16, centre (1,2), radius 2.
	        double rr= a*a+b*b-4.0*c;
          if (def && rr> 0.) {
          	tripel = new Vektor3D(-a/2.0, -b/2.0, 0.);
            richtung = new Vektor3D(0, 0, 1);
            radius = Math.sqrt(rr/4.0);
            exi = true;
          }
        	break;
        }
        case 230: //Bogen durch 3 Punkte
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
            art = 5;
          	punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            punkte[2] = Geopro.punkt[her3].tripel;
            bogenDef1(uhrzeiger);
          }
          break;
        case 231: //Bogen aus 3 Punkten
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
            art = 6;
          	punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            punkte[2] = Geopro.punkt[her3].tripel;
            bogenDef2(uhrzeiger);
          }
          break;
        case 232: //Bogen aus 2 Punkten
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
            art = 5;
            punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            bogenDef3(uhrzeiger);
          }
          break;
        case 233: //Bogen aus 2 Punkten
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
            art = 5;
            punkte[0] = Geopro.punkt[her1].tripel;
            punkte[1] = Geopro.punkt[her2].tripel;
            bogenDef4(uhrzeiger);
          }
          break;
        case 234: //Kreisbogen über Startwinkel und Winkelweite
          if (Geopro.punkt[her1].exi){
            art = 6;
            punkte[0]= punkte[1]= punkte[2]= tripel = Geopro.punkt[her1].tripel;
            richtung= new Vektor3D(0., 0., 1.);
            radius = Skalar.termwert(radTerm, 0.);
		        // von, bis and wink are in radians, since they go straight into cos and sin.
		        // punkte[0] is the centre and punkte[1], punkte[2] are the start and end points.
		        // Example: radius 2, von 0, wink π/2 give offsets (2,0) and (0,2).
		        bis = von + wink;
		        punkte[0] = tripel;
		        punkte[1] = Vektor3D.und(tripel, new Vektor3D(radius * Math.cos(von), radius * Math.sin(von), 0.));
		        punkte[2] = Vektor3D.und(tripel, new Vektor3D(radius * Math.cos(bis), radius * Math.sin(bis), 0.));
            exi = true;
            basis = false;
          }
          break;
        case 238: //Regression
          // The point count must be between 2 and 96.
          if(anzahl>1 && anzahl<=96){
            anzPunkte = 0;
            double[] x = new double[anzahl];
            double[] y = new double[anzahl];
            double xm, ym;
            xm = ym = 0;
            // Points that do not exist are skipped here. The second loop uses the same test, so
            // the sums cover the existing points only.
            for(int i=0;i<anzahl;i++){
 	            if(Geopro.punkt[herliste[i]].exi){
		            x[i]=Geopro.punkt[herliste[i]].tripel.x;
	              y[i]=Geopro.punkt[herliste[i]].tripel.y;
		            xm += x[i];
		            ym += y[i];
		            anzPunkte++;
                }
            }
            xm= xm/anzPunkte;
            ym= ym/anzPunkte;
						if(anzPunkte>1){
            	double cxy, vx, vy;
            	cxy=vx=vy= 0.;
            	for(int i=0;i<anzahl;i++){
            		if(Geopro.punkt[herliste[i]].exi){
            			cxy+= (x[i]-xm)*(y[i]-ym);
            			vx+= (x[i]-xm)*(x[i]-xm);
            			vy+= (y[i]-ym)*(y[i]-ym);
            		}
            	}
            	double m= 0.;
            	switch(ops){
            		case 0: m= cxy/vx; break;
            		// ops 0 regresses y on x. ops 1 is the slope minimising perpendicular
            		// distances. ops 2 regresses x on y, written as a y-slope. Example:
            		// (0,0),(1,1),(2,2) give cxy=vx=vy=2, and all three give m=1.
            		case 1: m= (vy-vx+Math.sqrt((vy-vx)*(vy-vx)+4.*cxy*cxy))/(2*cxy); break;
            		case 2: m= vy/cxy; break;
            	}
            	// The fitted line always passes through the mean point (xm, ym).
            	double q= ym-m*xm;
            	tripel= new Vektor3D(0.,q,0.);
            	richtung= new Vektor3D(1.,m,0.);
            	art= 3;
            	exi= true;
            }
           }
          	break;
        case 239: //lin. Abbild
          if (Geopro.gerade[her1].exi && Geopro.abbild[her2].exi && Geopro.abbild[her2].typ!=720){
            art= Geopro.gerade[her1].art;
            Vektor3D v= Geopro.abbild[her2].vekt;
            Matrix3D mat= Geopro.abbild[her2].matr;
            // Line-like shapes (art up to 3) map their base point with the full mapping and their
            // direction with the matrix alone. Shapes with a radius are mapped only when the
            // mapping's art is 1.
            if(art<=3){
              tripel= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].tripel);
              if(art==2) punkte[0]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[0]);
              richtung = Matrix3D.matVek(mat,Geopro.gerade[her1].richtung);
              exi = true;
            }
            else if(Geopro.abbild[her2].art==1){
            	if(art==4){
		            tripel= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].tripel);
		            richtung = Matrix3D.matVek(mat,Geopro.gerade[her1].richtung);
		            // The radius scales by the absolute stretch factor.
		            radius= Math.abs(Geopro.abbild[her2].strecker)*Geopro.gerade[her1].radius;
		            exi= true;
		          }
		          else {
		          	// orient -1 reverses the turning sense, so the arc points are swapped first.
		          	// The swap writes into the source object itself, so its stored order changes.
		          	if(Geopro.abbild[her2].orient==-1){
		          		if(art==5){
		          			Vektor3D p= Geopro.gerade[her1].punkte[2]; //anderer Drehsinn
		          			Geopro.gerade[her1].punkte[2]= Geopro.gerade[her1].punkte[0];
		          			Geopro.gerade[her1].punkte[0]= p;
		          		}
		          		else if(art==6 && Geopro.gerade[her1].wink>0.){
		          			Vektor3D p= Geopro.gerade[her1].punkte[2]; //anderer Drehsinn
		          			Geopro.gerade[her1].punkte[2]= Geopro.gerade[her1].punkte[1];
		          			Geopro.gerade[her1].punkte[1]= p;
		          		}
		          	}
                punkte[0]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[0]);
              	punkte[1]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[1]);
              	punkte[2]= Matrix3D.abbMatVek(mat,v,Geopro.gerade[her1].punkte[2]);
              	// The arc is rebuilt from the mapped points using the source's turning sense.
              	if(art==5) bogenDef1(Geopro.gerade[her1].uhrzeiger);
              	else bogenDef2(Geopro.gerade[her1].uhrzeiger);
              	exi = true;
		          }
            }
          }
          break;
      }
    }
  }
}
