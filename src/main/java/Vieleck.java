/*
 * Models a polygon of the geometry construction. Each instance stores the indices of the objects
 * it was built from (herliste) and a construction type, and neueWerte rebuilds its 3D vertices
 * from the current state of those parents in the shared Geopro arrays. Every constructor fills the
 * parent indices and style values, calls neueWerte and then records a step in the current
 * construction. zeichnen projects the vertices for the screen and stores the label anchor and
 * position, which tricksen and epsen later reuse when they write output through the Pstricks and
 * Eps helpers.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

class Vieleck {
/**
 * def stays true unless neueWerte sees a negative farbe; exi is recomputed by neueWerte and is
 * true only when the shape could be built; basis is set through istBasisVieleck for some types and
 * keeps its old value for 304 and 309.
 */
boolean def = true, exi = true, basis = false;
/**
 * Selects the branch of neueWerte and bericht; 302 builds a general polygon from eck listed
 * points.
 */
int typ;  // 300 = Dreieck, 301 = Paralellogramm
          // 303 = reg. Vieleck, 306 = reg. Spezial-Vieleck 
          // 304 = Schnittvieleck 
          // 305 = Dreieck-Seiten, 308 = Dreieck-Winkel
          // 309 = Bildvieleck
String name = "";
/**
 * Indices of the parent objects in the Geopro arrays, read according to typ: points for most
 * types, a plane and a solid for 304, a polygon and a mapping for 309.
 */
int [] herliste = new int [maxEcken+1];
/**
 * Also picks the EPS operator family in epsen; 309 copies it from its source polygon.
 */
int art; 
  // 0 = Dreieck, 1 = Parallelogramm, 
  // 2 = Vieleck im Raum, 3 = reg. Vieleck, 4 = reg. Spezial-Vieleck
Vektor3D mitte = new Vektor3D(0.0, 0.0, 0.0);
Vektor3D peri = new Vektor3D(0.0, 0.0, 0.0),
         peri1 = new Vektor3D(0.0, 0.0, 0.0),
         peri2 = new Vektor3D(0.0, 0.0, 0.0);
Vektor3D [] punkte = new Vektor3D[maxEcken+1]; // im Raum
Vektor2D [] ecken = new Vektor2D[maxEcken+1];  // Darstellung

/**
 * Label anchor in space, set by zeichnen and read by tricksen, so tricksen reflects the last
 * drawing.
 */
Vektor3D tripel = new Vektor3D(0.0, 0.0, 0.0);
/**
 * Side lengths, angle psi and rotation phi as term strings, evaluated with Skalar.termwert in
 * neueWerte; b is read only by 305 and psi only by 308.
 */
String a = "8", b = "5", c = "7", psi = "60", phi = "0"; 
/**
 * eck is the current vertex count and bounds every loop over punkte; griff receives the count
 * checked by istBasisVieleck.
 */
int eck, griff;
/**
 * farbe packs two colour indices: farbe%100 is the outline, farbe/100 the fill, so 1203 gives
 * outline 3 and fill 12; voll 1 to 7 selects a transparency, above 7 a texture or hatching.
 */
int farbe, dicke, strich, voll;
/**
 * Five layer flags copied in each constructor; maxLayer compares them with Geopro.aktivLayer.
 */
int [] layer;
int aktKante = -1;
boolean gefangen = false, mitName = false;

/**
 * Label box in screen units, refreshed by each zeichnen call from the text size and ort.
 */
double links = 0.0, oben = 0.0, breit = 0.0, hoch = 0.0;
/**
 * ort is the screen position of the label, sch the user offset added to the projected anchor.
 */
Vektor2D ort = new Vektor2D(0.0, 0.0),sch = new Vektor2D(0.0, 0.0);

/**
 * maxEcken sizes herliste, punkte and ecken to 97 slots; max limits konstruktionsSchritt to max-1
 * polygons; aktEcken is the vertex count of the no-argument constructor.
 */
static int vieleEcken = 3, aktEcken = 3, maxEcken = 96, max = 1000, 
           nummer = -1, markiert = -1, schriftfang = -1, fangzahl = 0;
static String aktAseite = "8", aktBseite = "5", aktCseite = "7",
              aktPsi = "60", aktPhi = "0";
static int [] fangliste = new int [5];

/**
 * Returns true only if the polygon exists, the program is in 2D mode and the first anz parents are
 * all points of typ 101; griff is set to anz only on that 2D path.
 */
boolean istBasisVieleck(int anz) {
   boolean ist = true;
   if (! exi) ist = false;
   if (Geopro.dimension == 2 && ist) {
       griff = anz;
       for (int i = 0; i < anz; i++)
       if (Geopro.punkt[herliste[i]].typ != 101) ist = false; 
   }
   else ist = false;
   return ist;
}

/**
 * exi is cleared first, so any branch that cannot build the shape leaves the polygon non-existent;
 * a negative farbe turns def off and then no branch runs at all.
 */
void neueWerte() {
   exi = false;
   if (farbe < 0) def = false;
   if (def) switch(typ) {
      case 300: 
           if (Geopro.punkt[herliste[0]].exi &&
              Geopro.punkt[herliste[1]].exi &&
              Geopro.punkt[herliste[2]].exi) {
                art = 0;
                eck = 3;
                punkte[0] = Geopro.punkt[herliste[0]].tripel;
                punkte[1] = Geopro.punkt[herliste[1]].tripel;
                punkte[2] = Geopro.punkt[herliste[2]].tripel;
                exi = true;
                basis = istBasisVieleck(3);
           }; break;
      case 301: 
           if (Geopro.punkt[herliste[0]].exi &&
              Geopro.punkt[herliste[1]].exi &&
              Geopro.punkt[herliste[2]].exi) {
                art = 1;
                eck = 4;
                punkte[0] = Geopro.punkt[herliste[0]].tripel;
                punkte[1] = Geopro.punkt[herliste[1]].tripel;
                punkte[2] = Geopro.punkt[herliste[2]].tripel;
                // Fourth corner = vertex 2 plus (vertex 0 minus vertex 1): for (0,0), (2,0), (3,1)
                // this gives (1,1).
                punkte[3] = Vektor3D.und(punkte[2],
                   Vektor3D.weg(punkte[0], punkte[1]));
                exi = true;
                basis = istBasisVieleck(3);
           }; break;
      case 302: 
           boolean ok2 = true;
           // All eck listed parents must exist; eck comes from the constructor.
           for (int i = 0; i < eck; i++)
           if (! Geopro.punkt[herliste[i]].exi) {
              ok2 = false;
           }  
           if (ok2) {
                art = 2;
                for (int i = 0; i < eck; i++)
                   punkte[i] = Geopro.punkt[herliste[i]].tripel;
                exi = true;
                basis = istBasisVieleck(eck);
           }; break;
      case 303: if (Geopro.punkt[herliste[0]].exi &&
                    Geopro.punkt[herliste[1]].exi) {
                  boolean ok = true;
                  mitte = Geopro.punkt[herliste[0]].tripel;
                  peri = Geopro.punkt[herliste[1]].tripel;
                  // u runs from the centre to the given vertex; in 2D the plane normal stays the z
                  // axis.
                  Vektor3D u = Vektor3D.weg(peri, mitte);
                  Vektor3D n = new Vektor3D(0.0,0.0,1.0);
                  if (Geopro.dimension == 3) {
                     if (Geopro.punkt[herliste[2]].exi) {
                         Vektor3D p = Geopro.punkt[herliste[2]].tripel;
                         // In 3D a third point spans the plane with u; if it lies on the line
                         // through mitte and peri the cross product is nearly zero and exi stays
                         // false.
                         n = Vektor3D.vekp(u, Vektor3D.weg(p, mitte));
                         if (Skalar.klein(Vektor3D.norm(n))) ok = false;
                     }
                  }
                  if (ok) {
                     double r = Vektor3D.norm(u);
                     // r is the circumradius; a zero radius leaves exi false.
                     if (r > 0.0) {
                        u = Vektor3D.eins(u);
                        Vektor3D v = Vektor3D.vekp(n, u);
                        v = Vektor3D.eins(v);
                        double ww = 0.0;
                        // Vertex 0 is peri and the others follow at equal angles: with eck 4,
                        // centre at the origin and peri (1,0,0), v is (0,1,0) and the vertices are
                        // (1,0), (0,1), (-1,0), (0,-1).
                        for (int i = 0; i < eck; i++) {
                           ww = i*2*Math.PI/eck;
                           Vektor3D w =  Vektor3D.und(
                               Vektor3D.mal(Math.cos(ww), u),
                               Vektor3D.mal(Math.sin(ww), v));
                               punkte[i] = Vektor3D.und(mitte, 
                                           Vektor3D.mal(r, w));
                        }
                        art = 3;
                        exi = true;
                        basis = istBasisVieleck(2);
                     }
                  }
                  
      }; break;
      case 304: if (Geopro.ebene[herliste[0]].exi &&
                Geopro.koerper[herliste[1]].exi) {
                boolean istSchnitt = true;
                double t = -1.0, d = 0.0;
                // One intersection point is kept for each solid edge that crosses the plane inside
                // the segment, unless it equals an earlier point; sp records the edge index of
                // each kept point. The local array ecken hides the field of the same name, so the
                // screen corners stay untouched.
                int kanten = Geopro.koerper[herliste[1]].kant;
                int anz = 0;
                Vektor3D [] ecken = new Vektor3D [kanten];
                int [] sp = new int [100];
                for (int i = 0; i < kanten; i++) {
                    Vektor3D n = Geopro.ebene[herliste[0]].
                                 normale;
                    d = Geopro.ebene[herliste[0]].konstante;
                    int beginn = 
                    Geopro.koerper[herliste[1]].kante[i][0];
                    int ende = 
                    Geopro.koerper[herliste[1]].kante[i][1];
                    Vektor3D anfang = 
                    Geopro.koerper[herliste[1]].punkte[beginn];
                    Vektor3D en = 
                    Geopro.koerper[herliste[1]].punkte[ende];
                    t = schnitt(n, d, anfang, en, true);
                    // Placeholder for edges without a new point, so later duplicate checks compare
                    // against a defined vector.
                    ecken[i] = new Vektor3D(-100000.0, 
                               -100000.0, -100000.0);
                    if (t > -1.0) {
                       Vektor3D v = Vektor3D.weg(en, anfang);
                       Vektor3D p = Vektor3D.und(anfang,
                           Vektor3D.mal(t, v));
                       boolean neu = true;
                       for (int j=0; j<i; j++)
                       if (Vektor3D.nullv(
                           Vektor3D.weg(ecken[j], p))) 
                           neu = false;
                       if (neu) {
                          sp[anz] = i;
                          ecken[i] = p;
                          anz++;
                       }
                    }
                 }  
                 eck = anz;
                 // The points are chained into a boundary: from the current point the inner loop
                 // looks for a not yet used point on a common face of the solid (verbunden),
                 // appends it and marks the current one as used by negating its sp entry. The walk
                 // gives up after 30 passes even if anz has not reached eck.
                 if (istSchnitt && eck >= 3) {
                    int akt = 0;
                    punkte[0] = ecken[sp[akt]];
                    int j = 0, k = 0;
                    anz = 1;
                    while(anz < eck && k < 30) {
                       j = 1;
                       while(j < eck) {
                          if (j != akt && sp[j] > 0 &&
                             verbunden(herliste[1], 
                                       ecken[sp[akt]],
                                       ecken[sp[j]])) {
                                   sp[akt] = -sp[akt];
                                   punkte[anz] = ecken[sp[j]];
                                   akt = j;
                                   anz++;
                          }
                      j++;
                      }
                    k++;
                    }
                    art = 2;
                    exi = true;
                 }                  
        }; break;
      case 305: if (Geopro.punkt[herliste[0]].exi) {
                // Sides must be positive and satisfy the strict triangle inequality, otherwise exi
                // stays false.
                double s1 = Skalar.termwert(a, 0.0),
                       s2 = Skalar.termwert(b, 0.0),
                       s3 = Skalar.termwert(c, 0.0);
                if (s1 > 0 && s2 > 0 && s3 > 0 &&
                    s1 + s2 > s3 && s2 + s3 > s1 && s3 + s1 > s2) {
                   art = 0;
                   eck = 3;
                   punkte[0] = Geopro.punkt[herliste[0]].tripel;
                   Vektor3D v = new Vektor3D(s1, 0.0, 0.0);
                   punkte[1] = Vektor3D.und(punkte[0], v);
                   // Vertex 2 lies at distance c from vertex 0 and b from vertex 1: with a=8, b=5,
                   // c=7, x = (49-25+64)/16 = 5.5, y = sqrt(49-30.25) ≈ 4.33, and the distance to
                   // (8,0) is sqrt(6.25+18.75) = 5.
                   double x = (s3*s3-s2*s2+s1*s1)/2/s1;
                   double y = Math.sqrt(s3*s3-x*x);
                   punkte[2] = Vektor3D.und(
                                  new Vektor3D(x,y,0.0), punkte[0]);  
                   double w = Skalar.termwert(phi, 0.0);
                   // Both new vertices are turned about vertex 0 by the value of phi, so side a
                   // need not stay on the x axis.
                   punkte[1] = Vektor3D.drehpunkt(punkte[0], punkte[1], w);
                   punkte[2] = Vektor3D.drehpunkt(punkte[0], punkte[2], w);  
                   exi = true;
                   basis = istBasisVieleck(1);
               }
      }; break;
      case 306: if (Geopro.punkt[herliste[0]].exi &&
              Geopro.punkt[herliste[1]].exi) {
              peri1 = Geopro.punkt[herliste[0]].tripel;
              peri2 = Geopro.punkt[herliste[1]].tripel;
              // The two points are adjacent vertices; the centre lies on the perpendicular
              // bisector at distance s/(2 tan(π/eck)), to the left of the edge about the z axis.
              // For a square on (0,0) and (2,0) this gives centre (1,1), r = √2 and vertices
              // (0,0), (2,0), (2,2), (0,2).
              Vektor3D u = Vektor3D.weg(peri2, peri1);
              double s = Vektor3D.norm(u);
              if (s > 0) {
                 Vektor3D n = new Vektor3D(0.0, 0.0, 1.0);
                 Vektor3D v = Vektor3D.vekp(n,u);
                 // This local phi hides the String field phi inside this branch.
                 double phi = 2*Math.PI/eck;
                 v = Vektor3D.eins(v);
                 v = Vektor3D.mal(s/2/Math.tan(phi/2), v);
                 Vektor3D m = Vektor3D.mitte(peri1, peri2);
                 mitte = Vektor3D.und(m, v);
                 u = Vektor3D.weg(peri1, mitte);
                 double r = Vektor3D.norm(u);                        
                 u = Vektor3D.eins(u);
                 v = Vektor3D.vekp(n, u);
                 v = Vektor3D.eins(v);
                 double ww = 0.0;
                 for (int i = 0; i < eck; i++) {
                    ww = i*2*Math.PI/eck;
                    Vektor3D w =  Vektor3D.und(
                                  Vektor3D.mal(Math.cos(ww), u),
                                  Vektor3D.mal(Math.sin(ww), v));
                    punkte[i] = Vektor3D.und(mitte,
                                Vektor3D.mal(r, w));
                 }
                 art = 4;
                 exi = true;
                 basis = istBasisVieleck(2);
              }
        }; break;
      case 308: if (Geopro.punkt[herliste[0]].exi) {
                double s1 = Skalar.termwert(a, 0.0),
                       z = Skalar.termwert(psi, 0.0), 
                       s3 = Skalar.termwert(c, 0.0);
                if (s1 > 0 && s3 > 0) {
                   art = 0;
                   eck = 3;
                   punkte[0] = Geopro.punkt[herliste[0]].tripel;
                   Vektor3D v = new Vektor3D(s1, 0.0, 0.0);
                   punkte[1] = Vektor3D.und(punkte[0], v);
                   // psi is read in degrees: with a=8, psi=60, c=7 vertex 2 sits at (3.5, about
                   // 6.06) from vertex 0, so psi is the angle between sides a and c.
                   double x = s3*Math.cos(z*Math.PI/180),
                   y = s3*Math.sin(z*Math.PI/180);
                   punkte[2] = Vektor3D.und(new Vektor3D(x,y,0.0), punkte[0]);  
                   double w = Skalar.termwert(phi, 0.0);
                   punkte[1] = Vektor3D.drehpunkt(punkte[0], punkte[1], w);
                   punkte[2] = Vektor3D.drehpunkt(punkte[0], punkte[2], w);  
                   exi = true;
                   basis = istBasisVieleck(1);
                }
      }; break;
      case 309: if (Geopro.vieleck[herliste[0]].exi &&
                Geopro.abbild[herliste[1]].exi && 
                Geopro.abbild[herliste[1]].typ != 720) {
                   // Count and kind come from the source polygon, and each of its vertices is
                   // mapped through the mapping's matrix and vector.
                   eck = Geopro.vieleck[herliste[0]].eck;
                   art = Geopro.vieleck[herliste[0]].art;
                   Vektor3D v = Geopro.abbild[herliste[1]].vekt;
                   Matrix3D m = Geopro.abbild[herliste[1]].matr;
                   for (int i = 0; i < eck; i++)
                      punkte[i] = Matrix3D.abbMatVek(m, v,
                                  Geopro.vieleck[herliste[0]].
                                  punkte[i]);
                   exi = true;
      }; break;
   }
}

/**
 * Intersects the line anfang + t(ende-anfang) with the plane n·x = d and returns |t|, or -1000
 * when the line is nearly parallel or, with w true, t lies outside [0,1]. Example: n=(0,0,1), d=1,
 * anfang at the origin and ende (0,0,4) give nv = 4 and t = 0.25. Callers test t > -1.0 for a hit.
 */
double schnitt(Vektor3D n, double d, 
        Vektor3D anfang, Vektor3D ende, boolean w) {
   Vektor3D v = Vektor3D.weg(ende, anfang);
   double nv = Vektor3D.skap(n, v);
   if (Skalar.klein(nv)) return -1000.0;    
   else {
      double t = (d - Vektor3D.skap(n, anfang))/nv;
      if (w) if (t < 0.0 || t > 1.0) return -1000.0;
      return Math.abs(t);
   }
}

/**
 * True when p and q differ and some face j of solid i, counted 1 to flach with normal aussen[j]
 * and constant konst[j], contains both within Skalar.klein tolerance; neueWerte uses this to link
 * section points that share a face.
 */
boolean verbunden(int i, Vektor3D p, Vektor3D q){
   boolean ver = false;
   int f = Geopro.koerper[i].flach;
   Vektor3D v = Vektor3D.weg(q, p);
   double d = -1.0;
   for (int j = 1; j <= f; j++) {
      Vektor3D n = Geopro.koerper[i].aussen[j];
      d = Geopro.koerper[i].konst[j];
      double p1 = Vektor3D.skap(n, p) - d;
      double q1 = Vektor3D.skap(n, q) - d;
      if (! Vektor3D.nullv(v) &&
          Skalar.klein(p1) && Skalar.klein(q1)) 
             ver = true;
   };
   return ver;
}

/**
 * Builds an unbuilt placeholder with aktEcken zero vertices, default style and the current layers;
 * neither neueWerte nor a construction step runs.
 */
Vieleck () {
   layer = new int [5];
   exi = false;
   eck = aktEcken;
   for (int i = 0; i < eck; i++) 
      punkte[i] = new Vektor3D(0.0, 0.0, 0.0);
   farbe = 0;
   dicke = 1;
   strich = 1;
   voll = 0;
   for (int i = 0; i < 5; i++) {
      layer[i] = Geopro.aktLayer[i];
   }
}  

// neues Dreieck (Dreieckstyp, Name, Punkt 0, Parameter,
//               Farbe, Dicke, Strich, Voll, Layer)
Vieleck (int t, String n, int p1, String aSeite, String bSeite,
String cSeite, String phi, int f, int d, int s, int v,
int [] l, int sx, int sy) {
   // For 305 the middle string is side b, otherwise it is the angle psi; herliste holds only the
   // corner point.
   layer = new int [5];
   typ = t;
   name = n;
   herliste[0] = p1;
   eck = 3;
   this.a = aSeite;
   this.c = cSeite;
   this.phi = phi;
   if (t == 305) this.b = bSeite;
   else psi = bSeite;
   // The colour passes through Attribute.defTest; a negative result makes neueWerte turn def off.
   farbe = Attribute.defTest(f);
   dicke = d;
   strich = s;
   voll = v;
   for (int i = 0; i < 5; i++) {
      layer[i] = l[i];
   }
   neueWerte();
   // The step is recorded whether or not neueWerte could build the polygon.
   konstruktionsSchritt(bericht(t,n), typ);
}

// neues Dreieck
Vieleck (int t, String n, int p1, int p2, int p3,
int anz, int f, int d, int s, int v,
int [] l, int sx, int sy) {
   layer = new int [5];
   typ = t;
   name = n;
   herliste[0] = p1;
   herliste[1] = p2;
   herliste[2] = p3;
   // anz becomes eck, which the 302 branch uses as the number of listed points; 300 resets it to
   // 3.
   eck = anz;
   farbe = Attribute.defTest(f);
   dicke = d;
   strich = s;
   voll = v;
   for (int i = 0; i < 5; i++) {
      layer[i] = l[i];
   }
   // sch is the starting label offset from the projected anchor.
   sch.x = sx;
   sch.y = sy;
   neueWerte();
   konstruktionsSchritt(bericht(t,n) , typ);
}

// neues Parallelogramm
// neues reguläres Vieleck (Mittelpunkt, Umfangspunkt)
// neues Spezial-Vieleck (zwei Eckpunkte)
Vieleck (int t, String n, int p1, int p2, int p3,
int f, int d, int s, int v,
int [] l, int sx, int sy) {
   layer = new int [5];
   typ = t;
   name = n;
   herliste[0] = p1;
   herliste[1] = p2;
   herliste[2] = p3;
   // For 303 and 306 the third argument also gives the vertex count.
   if (t == 303 || t == 306) eck = p3;
   farbe = Attribute.defTest(f);
   dicke = d;
   strich = s;
   voll = v;
   for (int i = 0; i < 5; i++) {
      layer[i] = l[i];
   }
   sch.x = sx;
   sch.y = sy;
   neueWerte();
   konstruktionsSchritt(bericht(t,n) , typ);
}

// neues Schnitt- oder Bildvieleck (aus 2 Objekten)
Vieleck (int t, String n, int p1, int p2,
int f, int d, int s, int v, int [] l, int sx, int sy) {
   layer = new int [5];
   typ = t;            
   name = n;
   herliste[0] = p1;
   herliste[1] = p2;
   farbe = Attribute.defTest(f);
   dicke = d;
   strich = s;
   voll = v;
   for (int i = 0; i < 5; i++) {
      layer[i] = l[i];
   }
   sch.x = sx;
   sch.y = sy;
   // eck is left to neueWerte, which derives it from the section or the source polygon; if neither
   // builds, eck keeps its default 0.
   neueWerte();
   konstruktionsSchritt(bericht(t,n) , typ); 
}

// neues Vieleck (aus Eckpunkten)
Vieleck (int t, String n, int [] pkt, int anzahl,
int f, int d, int s, int v, int [] l, int sx, int sy) {
   layer = new int [5];
   typ = t;
   name = n;
   eck = anzahl;
   // The caller's array is read from its top end: with anzahl 3, herliste gets pkt[96], pkt[95],
   // pkt[94].
   for (int i = 0; i < eck; i++) 
      herliste[i] = pkt[maxEcken-i];
   farbe = Attribute.defTest(f);
   dicke = d;
   strich = s;
   voll = v;
   for (int i = 0; i < 5; i++) {
      layer[i] = l[i];
   }
   sch.x = sx;
   sch.y = sy;
   neueWerte();
   konstruktionsSchritt(bericht(t,n) , typ);
}

  
//----Ausgabe------
String berichtName(int kind, int nr) {
   // Display name of a parent by kind (1 point, 3 polygon, 4 plane, 5 solid, 7 mapping); the name
   // "_" is replaced by a prefix and the index, so point 12 gives "P.12". Other kinds yield an
   // empty string.
   String nn = "";
   // s. Objekttypen 
   switch (kind) {
   case 1: String n = Geopro.punkt[nr].name;
           if (n.equals("_")) nn = "P."+nr;
           else nn = n;
           break;
   case 3: n = Geopro.vieleck[nr].name;
           if (n.equals("_")) nn = "V."+nr;
           else nn = n;
           break;
   case 4: n = Geopro.ebene[nr].name;
           if (n.equals("_")) nn = "E."+nr;
           else nn = n;
           break;
   case 5: n = Geopro.koerper[nr].name;
           if (n.equals("_")) nn = "S."+nr;
           else nn = n;
           break;
   case 7: n = Geopro.abbild[nr].name;
           if (n.equals("_")) nn = "A."+nr;
           else nn = n;
           break;
   }
   return nn;
}

// fuer analytische Ausgabe
String analytisch(int modus, boolean flag, int nr) {
// Polygons carry no equation, so a defined, existing polygon always reports "keine Gleichung!";
// modus 1 wraps the name in '$' signs and other modus values give an empty text. Existing with def
// off counts as erased.
String txt = "";
String n = "",
       w = "keine Gleichung!";
char d = '$';
if (def && exi) {
   if (name.equals("_")) n = "V."+nr;
   else n = name;
   w = "keine Gleichung!";
   switch (modus) {
      case 0: txt = n+": "+w; break;
      case 1: txt = d+n+d+": "+w; break;
   }
}
else if (! exi) txt = "existiert nicht!";
else txt = "ist radiert";
return txt;
}

// für Konstruktionsliste
String bericht (int t, String nn) {
   // Builds the construction-list line for type t from the parent names and terms; an unknown type
   // gives an empty string.
   String w = "", s = "", is = " ist ", um = " um ",
   of = " von ", through = " durch ", ueber = " über ",
   with = " mit ", and = " und ", o1 = "", o2 = "", o3 = "";
   switch (t) {
   case 300: w = "Dreieck";
             o1 = berichtName(1, herliste[0]);
             o2 = berichtName(1, herliste[1]);
             o3 = berichtName(1, herliste[2]);
             s = nn+is+w+" "+o1+" "+o2+" "+o3;
             break;
   case 301: w = "Parallelogramm";
             o1 = berichtName(1, herliste[0]);
             o2 = berichtName(1, herliste[1]);
             o3 = berichtName(1, herliste[2]);
             s = nn+is+w+" "+o1+" "+o2+" "+o3+" *"; 
             break;
   case 302: w = "Eck"; int e = eck; 
             s = nn+is+e+"-"+w;
             break;
   case 303: w = "regelmässiges "+eck+"-Eck";
             o1 = berichtName(1, herliste[0]);
             o2 = berichtName(1, herliste[1]);
             s = nn+is+w+um+o1+through+o2; 
             break;
   case 304: w = "Schnittvieleck";
             o1 = berichtName(4, herliste[0]);
             o2 = berichtName(5, herliste[1]);
             s = nn+is+w+of+o1+through+o2; 
             break;
   case 305: w = "Dreieck"; 
             o1 = berichtName(1, herliste[0]);
             o2 = a+","+b+","+c+";"+phi+Geopro.grad;
             s = nn+is+w+with+"Ecke "+o1+and+o2;
             break;
   case 306: w = "regelmässiges "+eck+"-Eck";
             o1 = berichtName(1, herliste[0]);
             o2 = berichtName(1, herliste[1]);
             s = nn+is+w+ueber+o1+" "+o2; break;
   case 308: w = "Dreieck";
             o1 = berichtName(1, herliste[0]);
             o2 = a+","+psi+Geopro.grad+","+c+";"+phi+Geopro.grad;
             s = nn+is+w+with+"Ecke "+o1+and+o2;
             break;
   case 309: w = "Bildvieleck";
             o1 = berichtName( 3, herliste[0]);
             o2 = berichtName(7, herliste[1]);
             s = nn+is+w+of+o1+with+o2; 
             break;
   }
   return s;
}  

void konstruktionsSchritt(String s, int t) {
// Stores a Schritt of object kind 3 at index stand of the current construction, pointing at slot
// vieleckZahl, then advances stand, makes ende equal to it and counts the polygon. With max 1000,
// at most 999 polygons are recorded; beyond that only an error message appears.
int nr = Konstruktion.nummer;
if (Geopro.konstruktion[nr].vieleckZahl < max - 1) {
   Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] =
      new Schritt(3, Geopro.konstruktion[nr].vieleckZahl, t, s);
   Geopro.konstruktion[nr].stand++;
   Geopro.konstruktion[nr].ende =
   Geopro.konstruktion[nr].stand;
   Geopro.konstruktion[nr].vieleckZahl++;
}
else Geopro.infoLeiste.fehlerMeldung("Der Vieleck-Speicher ist voll!");
}

double startWinkel(double u, double v) {
   // Turns the atan2 angle into one counted the other way round in (0, 2π]: (0,1) gives 3π/2,
   // (0,-1) gives π/2 and (1,0) gives 2π.
   double w = Math.atan2(v, u);
   if (w < 0.0) return -w;
   else return 2*Math.PI - w;
}

static boolean neuesVieleck (int nr) {
// Checks fangliste from index 2 down to fangzahl+1 and returns false on a match; with fangzahl 0
// entries 2 and 1 are checked, with fangzahl 2 or more none, so the result is true.
boolean neu = true;
int i = 2;
while (i > Vieleck.fangzahl) { 
   boolean s = nr == Vieleck.fangliste[i];
   if (s) neu = false;
   i--;
}
return neu;
}

// hoechster aktiver Layer des Vielecks, sonst -1
int maxLayer() {
// Both flags must equal 1; the scan runs from layer 4 down and stops at the first hit.
int m = -1;
boolean aktiv = false;
int j = 5;
while (j > 0 && ! aktiv) {
   j--;
   if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) {
      aktiv = true;
      m = j;
   }
}
return m;
}
       
GeneralPath poly(int nr) {
// Projects each vertex with Bildtafel.rRiss for view nr, stores the screen corners in ecken and
// returns them as a closed path; eck must be at least 1, since vertex 0 is read unconditionally.
double eckX [] = new double[eck],
       eckY [] = new double[eck];
for (int i = 0; i < eck; i++) {
   Vektor2D P = Bildtafel.rRiss(nr, punkte[i]);
   eckX[i] = P.x;
   eckY[i] = P.y;
}
GeneralPath p = new GeneralPath();
p.moveTo(eckX[0], eckY[0]);
ecken[0] = new Vektor2D(eckX[0], eckY[0]);
for (int i = 1; i < eck; i++) {
   p.lineTo(eckX[i], eckY[i]);
   ecken[i] = new Vektor2D(eckX[i], eckY[i]);
}
p.closePath();
return p;
}    
      
 
void zeichnen(Graphics2D g, int nr, boolean w) {
// Draws only a defined, existing polygon that has a colour or is in pencil mode and whose outline
// and fill colours both differ from Geopro.ausFarbe.
if (def && exi && (Geopro.mitBleistift || farbe > 0) && 
              farbe%100 != Geopro.ausFarbe && farbe/100 != Geopro.ausFarbe) {
   if (name.equals("_")) mitName = false;
   else mitName = true;
   Color rf, ff;
   if (Geopro.schwarzweiss) {
      rf = Geopro.farbe1[farbe%100];
      ff = Geopro.farbe1[farbe/100];
   }
   else{
      rf = Geopro.farbe[farbe%100];
      ff = Geopro.farbe[farbe/100];
   } 
   // Label anchor: centroid for triangles, otherwise the midpoint of vertex 0 and vertex eck/2,
   // which for a square is the diagonal midpoint.
   switch (eck) {
      case 3: tripel = Vektor3D.schwer(punkte[0], punkte[1], punkte[2]); break;
      default: tripel = Vektor3D.mitte(punkte[0], punkte[eck/2]);
   }
   Text text = new Text(g, name, 0.0, 0.0, true);
   breit = text.breite + 1.0;
   hoch = text.hoch + 5.0;
   Vektor2D P = Bildtafel.rRiss(nr, tripel);
   // ort is recomputed on every draw, which also undoes the flip that epsen applies.
   ort.x = P.x+sch.x; 
   ort.y = P.y+sch.y;
   links = ort.x-3;
   oben = ort.y-text.hoehe + 1; 
   GeneralPath viel = poly(nr);
   // Filling needs voll > 0 and a fill colour; voll above 7 selects a texture, lower values a
   // transparent fill colour from Attribute.transparenz.
   if (voll > 0 && farbe/100 > 0) {  
      if (voll > 7) Text.textur(g, farbe, voll, true);
      else {
         float tp = 0;
         tp = Attribute.transparenz(voll);
         g.setColor (new Color((float)(ff.getRed()/255.0),
                               (float)(ff.getGreen()/255.0),
                               (float)(ff.getBlue()/255.0), tp));
      }
      g.fill(viel);
   }
   int D = dicke, S = strich;
   Attribute.stilmuster(g, S, D);
   if (farbe%100 > 0 || Geopro.mitBleistift)
   {  g.setColor(rf);
      g.draw(viel);
   }
   // A highlighted polygon shows a frame and leader line for its label while schriftfang is 0 or
   // more, otherwise its outline is redrawn two units thicker.
   if (w || gefangen) {
      if (schriftfang >= 0) {
         if (mitName) {
            text.rahmen(g, name, ort.x, ort.y);
            text.schublinie(g, name, P.x, P.y, ort.x, ort.y);
         }
      }
      else {
         int dd = 2;
         D = dicke + dd; 
         Attribute.stilmuster(g, S, D);
         g.draw(viel);
      }
   }
   if (mitName) 
   text.zeichneText(g, name, ort.x, ort.y, ! Geopro.schriftKursiv, true);
}
}

String tricksen(int f) {
   String ps = "";
   // Writes a \vieleck or, with a fill colour, \vieleckvoll call with name, label position,
   // vertices and style, reusing tripel and mitName from the last zeichnen. Only x and y of each
   // vertex are written, rounded to two places; sch is divided by Geopro.cm. Here the whole farbe
   // is compared with Geopro.ausFarbe.
   if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe) {
      if (farbe/100 == 0) ps = "\\vieleck";
      else ps = "\\vieleckvoll";
      if (mitName) ps += "{"+name+"}";
      else ps += "{}";
      ps += "{("+Skalar.runde(tripel.x+sch.x/Geopro.cm,2)+ 
            ","+Skalar.runde(tripel.y+sch.y/Geopro.cm,2)+")}";
      ps += "{";
      for (int i = 0; i < eck; i++)
         ps += "("+Skalar.runde(punkte[i].x,2)+ 
               ","+Skalar.runde(punkte[i].y,2)+")";
      ps += "}";
      ps += "{"+Pstricks.farbe(Geopro.rgb, farbe%100)+"}";
      if (farbe/100 > 0) 
         ps += "{"+Pstricks.farbe(Geopro.rgb, farbe/100)+"}";
      ps += "{"+Pstricks.dicke(dicke)+"}";
      ps += "{"+Pstricks.strich(strich, dicke)+"}";
      ps += " %---Vieleck"+ Geopro.cr;
   }
return ps;
}

String epsen(int f) {
   // Vertices are projected with riss 0 in 2D and 4 in 3D, and y becomes Geopro.hoehe minus y
   // because PostScript counts y upward. f == 1 selects Eps.farbe3, otherwise farbe2, which also
   // receives voll for fills with voll 2 to 7.
   String ps = "", ks = "";
   if (def && exi && (Geopro.mitBleistift || farbe > 0) && 
              farbe%100 != Geopro.ausFarbe && farbe/100 != Geopro.ausFarbe) {    
      int riss;
      if (Geopro.dimension == 2) riss = 0;
      else riss = 4;        
      for (int i = 0; i < eck; i++) {
         Vektor2D p = Bildtafel.rRiss(riss, punkte[i]);
         p.y = Geopro.hoehe - p.y;
         ks += Skalar.runde(p.x,Eps.stellen)+" "+
               Skalar.runde(p.y,Eps.stellen)+" ";
      }
      String rs = "", fs = "", ss = "";
      if (f == 1) {
         rs = Eps.farbe3(farbe%100)+" ";
         fs = Eps.farbe3(farbe/100)+" ";         
      }         
      else {
         rs = Eps.farbe2(farbe%100)+" ";
         if (voll > 1 && voll < 8) 
            fs = Eps.farbe2(farbe/100, voll)+" ";
         else fs = Eps.farbe2(farbe/100)+" ";
      }
      ss = Eps.dicke(dicke)+" "+Eps.strich(strich,dicke)+" ";
      // art picks the operator family: DREI for art 0, VIER for art 1, VIEL for the others, each
      // with a voll variant for plain fills and a clip plus schraffur for voll above 7 (voll 9
      // gives schraffur2), the outline written after the fill.
      switch (art) {
         case 0: if (voll > 0 && farbe/100 > 0) {
                    if (voll > 7) {
                      ps = "gsave "+ks+"DREIclip "+
                           fs+ "schraffur"+(voll-7)+" grestore"+Geopro.cr;
                    }
                    else ps = fs+ks+"DREIvoll ";
                 };
                 if (farbe%100 > 0 || Geopro.mitBleistift) {
                    ps += rs+ss+ks+"DREI ";
                 }; break;
         case 1: if (voll > 0 && farbe/100 > 0) {
                    if (voll > 7) {
                      ps = "gsave "+ks+"VIERclip "+
                           fs+ "schraffur"+(voll-7)+" grestore"+Geopro.cr;
                    }
                    else ps = fs+ks+"VIERvoll ";
                 };
                 if (farbe%100 > 0 || Geopro.mitBleistift) {
                    ps += rs+ss+ks+"VIER ";
                 }; break;
         case 2:
         case 3:
         // Path tokens follow the coordinates: MTO once and LTO eck-1 times, so five vertices give
         // MTO and four LTO.
         case 4: ks += "MTO ";
                 for (int i = 0; i < eck-1; i++) ks += "LTO ";
                 if (voll > 0 && farbe/100 > 0) {
                    if (voll > 7) {
                      ps = "gsave "+ks+"VIELclip "+
                           fs+ "schraffur"+(voll-7)+" grestore"+Geopro.cr;
                    }
                    else ps = fs+ks+"VIELvoll ";
                 };
                 if (farbe%100 > 0 || Geopro.mitBleistift)
                    ps += rs+ss+ks+"VIEL ";
                 break;
      }
      // Flips the stored label y in place; ort returns to screen coordinates only on the next
      // zeichnen.
      ort.y = Geopro.hoehe - ort.y;;
      if (mitName)
         ps +=rs+Eps.mischText(name,ort.x,ort.y, ! Geopro.schriftKursiv)+" ";
      ps += " %---Vieleck"+Geopro.cr;
   }
   return ps;
}
}
