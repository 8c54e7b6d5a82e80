/*
 * Builds and draws polyhedra for a geometry program. neueWerte reads its references from the
 * shared Geopro tables (points, polygons, other solids, maps) and the term strings, then fills the
 * corner table punkte, the edge pairs kante and the face rows flaeche; normalen then derives
 * outward normals, face centres and plane constants. zeichnen projects the corners into ecken with
 * Bildtafel.rRiss, refreshes face visibility and lighting in flaechensicht and edge visibility in
 * kantensicht, and then paints lines or shaded polygons through the Graphics2D helpers. epsen
 * walks the same shape cases to produce EPS text, and each constructor builds the solid and then
 * records it as a step of the current Konstruktion.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Holds one solid's construction inputs (typ, herliste references, term strings), its derived
 * geometry and its display attributes. The fixed-size arrays are reused on every rebuild, so only
 * the current counts eck, kant and flach decide which entries are valid; entries beyond them can
 * hold data from an earlier shape.
 */
class Koerper
{

/**
 * def is false when the solid cannot be defined at all; neueWerte sets it false for a negative
 * farbe.
 */
// definiert
// self-Flag, existiert Bezugskoerper?
boolean def = true;
/**
 * exi is true only after neueWerte has finished building a complete, consistent set of corners,
 * edges and faces.
 */
// Objekt existiert
boolean exi = true;
// Startwerte der Konstruktionsdaten
int typ;

/**
 * The name "_" marks an unnamed solid: analytisch and berichtName then print a letter code with
 * the index, and zeichnen sets mitName to false.
 */
String name = "";

/**
 * Indices into the Geopro tables whose meaning depends on typ: for 500, 501 and 508 to 512
 * herliste[0] is a point; 502 to 505 use four points; 506 and 507 use a point and a polygon from
 * Geopro.vieleck; 519 uses a solid from Geopro.koerper and a map from Geopro.abbild.
 */
int[] herliste = new int[maxEcken+1];
/**
 * Sized maxEcken+1, so maxEcken must be at least 59 for the 60 corners of typ 512, and at least
 * 2n-1 for a prism over an n-gon.
 */
// [eck],
Vektor3D[] punkte = new Vektor3D[maxEcken+1];
/**
 * Scratch corners used only by typ 512: the twelve icosahedron corners whose edge thirds become
 * the sixty corners stored in punkte.
 */
Vektor3D[] hilfspunkte = new Vektor3D[max];
/**
 * Screen images of punkte with the same indices, refilled by zeichnen and epsen through
 * Bildtafel.rRiss before any drawing helper reads them, so the helpers always draw the projection
 * of the latest corners.
 */
Vektor2D[] ecken = new Vektor2D[maxEcken+1];

/**
 * Terms read through Skalar.termwert. seite is the cube edge, halb is the scale k for typ 508 to
 * 512, and xSeite, ySeite, zSeite are the box edges. A result of Geopro.undef stops the build.
 */
// Terme fuer die Masse
String seite = "1";
String halb = "5";
String xSeite = "6";
String ySeite = "7";
String zSeite = "4";

// nachberechnete Konstruktionsdaten
double phi = 0.0;
/**
 * Edge vectors measured from the start corner: axis-aligned with the term lengths for 500 and 501,
 * the differences from the first point to the other three for 502 to 505, and the three axes
 * scaled to length k for 508 to 512.
 */
Vektor3D u = new Vektor3D();
Vektor3D v = new Vektor3D();
Vektor3D w = new Vektor3D();

/**
 * Face data, indexed from 1: aussen[i] is the outward unit normal of face i, mitte[i] a centre
 * point and konst[i] the plane constant aussen[i]·p for a corner p of that face, so a point x lies
 * in the plane of face i when aussen[i]·x equals konst[i].
 */
Vektor3D[] aussen = new Vektor3D[max];
Vektor3D[] mitte = new Vektor3D[max];
double[] konst = new double[max];
/**
 * Indexed from 1 like aussen; true when the face normal has a positive scalar product with the
 * view vector. flaechensicht sets it and kantensicht turns it into edge visibility.
 */
boolean[] sichtFlaeche = new boolean[max];
// Cosinus zwischen Beobachterrichtung und Flächennormalen
double[] sichtCosinus = new double[max];
// Cosinus zwischen Lichtrichtung und Flächennormalen
double[] lichtCosinus = new double[max];

// Sieht man Kante von außen?
boolean[] sichtKante = new boolean[max];

/**
 * Edge rows, indexed from 0, each holding the two corner indices of one edge. The drawing loops
 * for art 6, 7 and 12 pass i+1 as the visibility number for row kante[i], because sichtKante
 * counts from 1.
 */
int[][] kante = new int[max][2];
/**
 * Three corner indices per face, indexed from 0, enough to fix the face plane; normalenDaten takes
 * them in this order to build the normal and the centre point.
 */
int[][] flaeche = new int[max][3];
/**
 * Corner count of each face (3, 4, 5 or 6); the switch in normalenDaten picks the centre formula
 * from this value and epsen or zeichnen do not read it.
 */
int[] flaechenart = new int[max];

/**
 * art is the shape code, eck the corner count, kant the edge count and flach the face count.
 * Every loop over punkte, kante and flaeche is bounded by these counts, so they must match the
 * filled tables.
 */
// Attribute: allgemein und sichtbar, Layer, Infokaesten, Programmsinn
// Anzahl der zu speichernden Ecken
// Polyederart
int art, eck, kant, flach;

/**
 * Two colour indices packed in one number: farbe % 100 selects the edge colour and farbe / 100 the
 * fill colour in Geopro.farbe. A fill part of 0 makes zeichnen and epsen draw only edges. Example:
 * 305 gives edge colour 5 and fill colour 3.
 */
int farbe;
/**
 * Thickness step, turned into a stroke width by Text.dicke on screen and by Eps.dicke in EPS
 * output; zeichnen adds 2 while the solid is highlighted or caught.
 */
int dicke;
/**
 * Line style for hidden edges; stilmuster only looks at strich % 10, where 1 is a solid line, 2 a
 * dashed line, 3 short marks with gaps and 4 a dash-dot line.
 */
int strich;
/**
 * Fill setting: faces are filled only when voll > 0 and the fill part of farbe is nonzero;
 * Attribute.transparenz(voll) gives the opacity used both as alpha and as a darkening factor.
 */
int voll;
/**
 * Membership flags for five layers, copied element by element in the constructors; maxLayer picks
 * the highest layer that is set here and active in Geopro.aktivLayer.
 */
int[] layer = {1,0,0,0,0};
/**
 * When true, zeichnen draws the lines thicker, the same way as when its w argument is true.
 */
boolean gefangen;
/**
 * Set by zeichnen on each draw: false for the name "_", true otherwise.
 */
boolean mitName;

double links;
double oben;
double breit;
double hoch;

Animation animation;
boolean animiert;
boolean sinn = true;

// Zwischenergebnisse (stiften Bezugskoerper)
static int  max = 1000;
static int maxEcken = 192;  
static int nummer = -1;     
static int markiert = -1;     
static int schriftfang = -1;
// allgemeine Daten fuer fangen
static int  fangzahl = 0;  
/**
 * Default term strings; the parameterless constructor copies aktSeite into seite.
 */
static String aktSeite = "1";
static String aktXseite = "6";
static String aktYseite = "7";
static String aktZseite = "4";
static String aktHalb = "3";
static int[] fangliste = new int[5];
/**
 * Shared unit view direction, overwritten by each flaechensicht call; because it is static, the
 * solid evaluated last decides its value for all solids.
 */
static Vektor3D sichtvektor = new Vektor3D(1.0,0.0,0.0);  

// Unit normal of the plane through punkte[i], punkte[j], punkte[k], oriented away from m
Vektor3D normale(int i, int j, int k, Vektor3D m)
{
// The plane normal is (pj − pi) × (pk − pi), so its sign depends on the corner order; the
// comparison with the inner point m below fixes it independent of that order.
Vektor3D s = Vektor3D.schwer(punkte[i], punkte[j], punkte[k]);
Vektor3D n = Vektor3D.vekp( Vektor3D.weg(punkte[j],punkte[i]), Vektor3D.weg(punkte[k],punkte[i]));
// (s − m)·n < 0 means the normal points from the face back towards m, so it is reversed. Example:
// a bottom face at z = 0 with centroid (1,1,0), m = (1,1,1) and n = (0,0,4) gives −4, so n becomes
// (0,0,−4).
if (Vektor3D.skap(Vektor3D.weg(s,m),n) < 0.0)
	n = Vektor3D.mal(-1.0,n);
// Returned normalized, so the scalar products taken in flaechensicht are cosines of angles when
// the other vector is a unit vector.
return Vektor3D.eins(n);
}

/**
 * Fills mitte, aussen and konst for faces 1 to flach from the face table; face i uses row
 * flaeche[i-1]. mp must lie inside the solid, since each normal is turned away from it.
 */
void normalenDaten(Vektor3D mp)
{
for  (int i = 1; i <= flach; i++)
  {
  // Triangles take the centroid of their three stored corners; each other kind takes the midpoint
  // of stored corners 0 and 2, which does not depend on the corners not stored in the row.
  switch (flaechenart[i])
    {
    case 3: mitte[i] = Vektor3D.schwer(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][1]], punkte[flaeche[i-1][2]]); 
            break; 
    case 4: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
            break;
    case 5: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
            break;
    case 6: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
            break;
    default: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
    }
  // The normal uses the same three stored corners as the centre, oriented away from mp by normale.
  aussen[i] = normale(flaeche[i-1][0], flaeche[i-1][1], flaeche[i-1][2], mp);
  // konst is the plane constant. Example: a cube with k = 2 at the origin, face 1 through corners
  // 0, 1, 2 at z = 0, outward normal (0,0,−1) and konst 0.
  konst[i] = Vektor3D.skap(aussen[i], punkte[flaeche[i-1][0]]);
  }
}

/**
 * Chooses an inner point mp for the current art and then computes the face data; art 6 and 7 build
 * their normals directly from the corner layout instead of the flaeche rows. An art that is not
 * listed leaves aussen, konst and mitte unchanged.
 */
void normalen()
{
// Starting value only: each listed case replaces it before it is used.
Vektor3D mp = new Vektor3D(0.0,0.0,1.0);
switch (art)
 {
 case 1: 
         // Corners 0 and 7 are o and o+u+v+w, opposite corners of the cube, box or parallelepiped,
         // so their midpoint is its centre.
         mp = Vektor3D.mitte(punkte[0], punkte[7]);
         normalenDaten(mp);
         break;
 case 2: 
         // Corner 0 is o and corners 4 and 5 are o+u+w and o+v+w, so the centroid is o + (u+v)/3 +
         // 2w/3: above the centroid of the base triangle at two thirds of the height.
         mp = Vektor3D.schwer(punkte[0], punkte[4], punkte[5]);
         normalenDaten(mp);
         break;
 case 4: 
         // Halfway between the apex 3 and the centroid of the base triangle 0, 1, 2.
         mp = Vektor3D.mitte(punkte[3], Vektor3D.schwer(punkte[0], punkte[1], punkte[2]));
         normalenDaten(mp);
         break;
 case 5: 
         // Corners 0 and 4 are opposite corners of the parallelogram base, so their midpoint is
         // the base centre; halfway from there to the apex 3.
         mp = Vektor3D.mitte(punkte[3], Vektor3D.mitte(punkte[0], punkte[4]));
         normalenDaten(mp);
         break;      
 case 6:
         {
         // A prism over an n-gon stores n base corners 0 to n−1 and n top corners n to 2n−1, so
         // half of eck is n. mp lies halfway between the first top corner and the midpoint of base
         // corners 1 and 2.
         int n = eck/2;         
         mp = Vektor3D.mitte(punkte[n], Vektor3D.mitte(punkte[1], punkte[2]));
         for (int i = 1; i <= n; i++)
           {
           // Side face i runs through base corners i−1 and i % n and top corner i+n−1; the modulo
           // wraps the last side face back to corner 0. Example with n = 4: face 4 uses corners 3,
           // 0 and 7.
           aussen[i] = normale(i-1, i % n, i + n - 1, mp);
           konst[i] = Vektor3D.skap(aussen[i], punkte[i]);
           }
         // Face n+1 is the base through corners 0, 1, 2 and face n+2 the top; the top is the base
         // moved by a vector, so its normal is the reversed base normal and its constant is taken
         // at top corner n+2.
         aussen[n+1] = normale(0, 1, 2, mp);
         konst[n+1] = Vektor3D.skap(aussen[n+1], punkte[0]);
         aussen[n+2] = Vektor3D.mal(-1.0, aussen[n+1]);
         konst[n+2] = Vektor3D.skap(aussen[n+2], punkte[n+2]);
         } 
         break;
 case 7:
         {
         // A pyramid over an n-gon stores base corners 0 to n−1 and the apex at index n, so n is
         // eck − 1; mp lies halfway between the apex and the centroid of base corners 0, 1, 2.
         int n = eck - 1;         
         mp = Vektor3D.mitte(punkte[n], Vektor3D.schwer(punkte[0], punkte[1], punkte[2]));
         for (int i = 1; i <= n; i++)
           {
           // Side triangle i joins base corners i−1 and i % n with the apex n. Example with n = 5:
           // face 5 uses corners 4, 0 and 5.
           aussen[i] = normale(i-1, i % n, n, mp);
           konst[i] = Vektor3D.skap(aussen[i], punkte[i]);
           }
         // Face n+1 is the base polygon, whose normal is computed from its first three corners.
         aussen[n+1] = normale(0, 1, 2, mp);
         konst[n+1] = Vektor3D.skap(aussen[n+1], punkte[0]);
         } 
         break;         
 case 8: 
         // Halfway between corner 0 and the centroid of corners 1, 2, 3; normalenDaten uses this
         // point as the inner reference for the normals.
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[1], punkte[2], punkte[3]));
         normalenDaten(mp);
         break;
 case 9: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[1], punkte[2], punkte[3]));
         normalenDaten(mp);
         break;
 case 10: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[1], punkte[2], punkte[3]));
         normalenDaten(mp);
         break;  
 case 11: 
         // Dodecahedron and truncated icosahedron use corners 5, 6, 7 instead of 1, 2, 3 for the
         // centroid; the rest is as for art 8 to 10.
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[5], punkte[6], punkte[7]));
         normalenDaten(mp);
         break;
 case 12: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[5], punkte[6], punkte[7]));
         normalenDaten(mp);
         break;                            		          		          
 }
}

// Rotates p by phi around the axis through m parallel to the z axis
Vektor3D zDrehung(Vektor3D m, Vektor3D p)
{
// vv is m written as a vector from the origin; subtracting it moves the rotation centre to the
// origin before the rotation and adding it back afterwards moves it back.
Vektor3D oo = new Vektor3D(0.0, 0.0, 0.0);
Vektor3D vv = Vektor3D.weg(m, oo);
Vektor3D q = new Vektor3D();
Vektor3D r = new Vektor3D();
q.x = p.x - vv.x;
q.y = p.y - vv.y;
// Plane rotation by phi in the xy plane while z is kept. Example: phi = π/2, m at the origin and p
// = (1,0,5) give (0,1,5) up to rounding; with phi = 0.0 p comes back unchanged.
r.x = q.x * Math.cos(phi) - q.y * Math.sin(phi);
r.y = q.x * Math.sin(phi) + q.y * Math.cos(phi);
r.z = p.z;
r.x += vv.x;
r.y += vv.y;
return r;
}

/**
 * Returns the point one third of the way from hilfspunkte[i] to hilfspunkte[j].
 */
Vektor3D drittelpunkt(int i, int j)
{
Vektor3D p = hilfspunkte[i];
Vektor3D q = hilfspunkte[j];
// p + (q − p)/3; swapping i and j yields the other third point of the same edge, as typ 512 does
// with the pairs (0,1) and (1,0).
Vektor3D r = Vektor3D.und(p,Vektor3D.mal(1.0/3.0,Vektor3D.weg(q,p)));
return r;
}


  /**
   * Rebuilds the whole solid from its references and terms. exi is cleared first and set only at
   * the end of a successful branch, so a missing reference, an undefined term or a degenerate
   * input leaves exi false while the old table contents stay in the arrays. Each branch sets art,
   * eck, kant and flach before calling normalen, which reads them.
   */
  void neueWerte()
    { int i; 
      double k;
      Vektor3D o = new Vektor3D(), v1, m = new Vektor3D();
      Matrix3D m1;
      // def and exi are reset on each call, so a solid that failed before can become valid again
      // once its references exist.
      def = true; 
      exi = false;
      // With a negative farbe the switch is skipped entirely and exi stays false.
      if (farbe < 0)  def = false;
      // The switch selects the shape by typ; a typ without a case, including the 0 left by the
      // parameterless constructor, changes nothing and leaves exi false.
      if  (def==true)
        { switch (typ)
          { case 500:      // Wuerfel
              if  (Geopro.punkt[herliste[0]].exi==true)
                { k = Skalar.termwert(seite,0);
                  // The cube needs only its start point and the term seite; a negative value flips
                  // the edge vectors, and normalen still turns the normals outward through the
                  // inner point.
                  if  (k != Geopro.undef)   
                    { o = Geopro.punkt[herliste[0]].tripel; 
                      // Startpunkt
                      u = new Vektor3D(k,0,0);
                      v = new Vektor3D(0,k,0);
                      w = new Vektor3D(0,0,k);
                      // Corner numbering used by the edge and face tables below and by zeichnen
                      // and kantensicht: 0 = o, 1 = o+u, 2 = o+v, 3 = o+w, 4 = o+u+v, 5 = o+v+w, 6
                      // = o+u+w, 7 = o+u+v+w.
                      art = 1; eck = 8; kant = 12; flach = 6;
                      // The rotation centre is the midpoint of the bottom diagonal from o to
                      // o+u+v, so zDrehung turns the solid about its own vertical axis.
                      m = Vektor3D.mitte 
                        (Vektor3D.und(o,Vektor3D.und(u,v)),o); 
                         // Drehmitte 
                      punkte[0] = zDrehung(m,o);
                      punkte[1] = zDrehung(m,Vektor3D.und(o,u));
                      punkte[2] = zDrehung(m,Vektor3D.und(o,v));
                      punkte[3] = zDrehung(m,Vektor3D.und(o,w));
                      punkte[4] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(u,v)));
                      punkte[5] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(v,w)));
                      punkte[6] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(u,w)));
                      punkte[7] = zDrehung(m,Vektor3D.und 
                                            (Vektor3D.und(o,Vektor3D.und(u,v)),w));
                      // Twelve edges, each listed once as a corner pair; kante[0] joins o and o+u,
                      // kante[2] joins o+v+w and o+u+v+w.
                      kante[0][0] = 0; kante[0][1] = 1;
                      kante[1][0] = 2; kante[1][1] = 4;
                      kante[2][0] = 5; kante[2][1] = 7;
                      kante[3][0] = 3; kante[3][1] = 6;
                      kante[4][0] = 0; kante[4][1] = 2;
                      kante[5][0] = 3; kante[5][1] = 5;
                      kante[6][0] = 6; kante[6][1] = 7;
                      kante[7][0] = 1; kante[7][1] = 4;
                      kante[8][0] = 0; kante[8][1] = 3;
                      kante[9][0] = 1; kante[9][1] = 6;
                      kante[10][0] = 4; kante[10][1] = 7;
                      kante[11][0] = 2; kante[11][1] = 5;
                      // Face 0 is the bottom o, o+u, o+v; face 1 the side o, o+v, o+w; face 2 the
                      // side o, o+u, o+w; face 3 the top through o+w, o+v+w, o+u+w; face 4 the
                      // side o+u, o+u+v, o+u+w; face 5 the side o+v, o+u+v, o+v+w.
                      flaeche[0][0] = 0; 
                      flaeche[0][1] = 1; flaeche[0][2] = 2;
                      flaeche[1][0] = 0; 
                      flaeche[1][1] = 2; flaeche[1][2] = 3;
                      flaeche[2][0] = 0; 
                      flaeche[2][1] = 1; flaeche[2][2] = 3;
                      flaeche[3][0] = 3; 
                      flaeche[3][1] = 5; flaeche[3][2] = 6;
                      flaeche[4][0] = 1; 
                      flaeche[4][1] = 4; flaeche[4][2] = 6;
                      flaeche[5][0] = 2; 
                      flaeche[5][1] = 4; flaeche[5][2] = 5;
                      for (i=0; i<flach; i++)
                        flaechenart[i] = 4;
                      // normalen must run after the corner and face tables are complete, since it
                      // reads punkte and flaeche; exi is set only after that.
                      normalen(); 
                      exi = true; 
                    } 
                } 
              break;
            // Box with three separate edge terms, using the same corner, edge and face layout as
            // the cube.
            case 501:        // Quader, gegebene Seitenlängen
              if  (Geopro.punkt[herliste[0]].exi==true)
                { double k1 = Skalar.termwert(xSeite,0);
                  double k2 = Skalar.termwert(ySeite,0);
                  double k3 = Skalar.termwert(zSeite,0);
                  // All three terms must be defined. Math.abs makes the box extend in the positive
                  // axis directions from the start point whatever the sign: terms 6, −7, 4 give u
                  // = (6,0,0), v = (0,7,0), w = (0,0,4).
                  if  (k1 != Geopro.undef && k2 != Geopro.undef && k3 != Geopro.undef)
                    { o = Geopro.punkt[herliste[0]].tripel; 
                      // Startpunkt
                      u = new Vektor3D(Math.abs(k1),0,0);
                      v = new Vektor3D(0,Math.abs(k2),0);
                      w = new Vektor3D(0,0,Math.abs(k3));
                      art = 1; eck = 8; kant = 12; flach = 6;
                      m = Vektor3D.mitte 
                        (Vektor3D.und(o,Vektor3D.und(u,v)),o); 
                         // Drehmitte 
                      punkte[0] = zDrehung(m,o);
                      punkte[1] = zDrehung(m,Vektor3D.und(o,u));
                      punkte[2] = zDrehung(m,Vektor3D.und(o,v));
                      punkte[3] = zDrehung(m,Vektor3D.und(o,w));
                      punkte[4] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(u,v)));
                      punkte[5] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(v,w)));
                      punkte[6] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(u,w)));
                      punkte[7] = zDrehung(m,Vektor3D.und 
                                            (Vektor3D.und(o,Vektor3D.und(u,v)),w));
                      kante[0][0] = 0; kante[0][1] = 1;
                      kante[1][0] = 2; kante[1][1] = 4;
                      kante[2][0] = 5; kante[2][1] = 7;
                      kante[3][0] = 3; kante[3][1] = 6;
                      kante[4][0] = 0; kante[4][1] = 2;
                      kante[5][0] = 3; kante[5][1] = 5;
                      kante[6][0] = 6; kante[6][1] = 7;
                      kante[7][0] = 1; kante[7][1] = 4;
                      kante[8][0] = 0; kante[8][1] = 3;
                      kante[9][0] = 1; kante[9][1] = 6;
                      kante[10][0] = 4; kante[10][1] = 7;
                      kante[11][0] = 2; kante[11][1] = 5;
                      flaeche[0][0] = 0; 
                      flaeche[0][1] = 1; flaeche[0][2] = 2;
                      flaeche[1][0] = 0; 
                      flaeche[1][1] = 2; flaeche[1][2] = 3;
                      flaeche[2][0] = 0; 
                      flaeche[2][1] = 1; flaeche[2][2] = 3;
                      flaeche[3][0] = 3; 
                      flaeche[3][1] = 5; flaeche[3][2] = 6;
                      flaeche[4][0] = 1; 
                      flaeche[4][1] = 4; flaeche[4][2] = 6;
                      flaeche[5][0] = 2; 
                      flaeche[5][1] = 4; flaeche[5][2] = 5;
                      for (i=0; i<flach; i++)
                        flaechenart[i] = 4;
                      normalen(); 
                      exi = true; 
                    } 
                } 
              break;
            // Triangular prism and tetrahedron share the input of a start point and three further
            // points; u, v and w become the vectors from the start point to them.
            case 502:        // Dreiecksprisma
            case 504:        // Tetraeder
              if  (Geopro.punkt[herliste[0]].exi==true && Geopro.punkt[herliste[1]].exi==true &&
                   Geopro.punkt[herliste[2]].exi==true && Geopro.punkt[herliste[3]].exi==true)
                { o = Geopro.punkt[herliste[0]].tripel;
                  u = Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,o);
                  v = Vektor3D.weg(Geopro.punkt[herliste[2]].tripel,o);
                  w = Vektor3D.weg(Geopro.punkt[herliste[3]].tripel,o);
                  // Rejects zero-length edge vectors and requires a nonzero Vektor3D.spat(u,v,w)
                  // before any table is touched.
                  if  (Vektor3D.norm(u)>0 && Vektor3D.norm(v)>0 &&
                       Vektor3D.norm(w)>0 && Math.abs(Vektor3D.spat(u,v,w))>0)
                    { m = Vektor3D.schwer 
                              (Vektor3D.und(o,u),Vektor3D.und(o,v),o);
                      // Rotation centre is the centroid of the base triangle o, o+u, o+v computed
                      // just above.
                      punkte[0] = zDrehung(m,o);
                      punkte[1] = zDrehung(m,Vektor3D.und(o,u));
                      punkte[2] = zDrehung(m,Vektor3D.und(o,v));
                      punkte[3] = zDrehung(m,Vektor3D.und(o,w));
                      // Prism: corners 0 to 2 form the base triangle and 3 to 5 the same triangle
                      // moved by w (3 = o+w, 4 = o+u+w, 5 = o+v+w); faces 0 and 1 are the two
                      // triangles and faces 2 to 4 the parallelogram sides.
                      if  (typ==502)
                        { art = 2; eck = 6; kant = 9; flach = 5;
                          punkte[4] = zDrehung(m,
                                       Vektor3D.und(Vektor3D.und(o,u),w));
                          punkte[5] = zDrehung(m,
                                       Vektor3D.und(Vektor3D.und(o,v),w));
                          kante[0][0] = 0; kante[0][1] = 1;
                          kante[1][0] = 1; kante[1][1] = 2;
                          kante[2][0] = 2; kante[2][1] = 0;
                          kante[3][0] = 0; kante[3][1] = 3;
                          kante[4][0] = 1; kante[4][1] = 4;
                          kante[5][0] = 2; kante[5][1] = 5;
                          kante[6][0] = 3; kante[6][1] = 4;
                          kante[7][0] = 4; kante[7][1] = 5;
                          kante[8][0] = 5; kante[8][1] = 3;
                          flaeche[0][0] = 0; 
                          flaeche[0][1] = 1; flaeche[0][2] = 2;
                          flaeche[1][0] = 3; 
                          flaeche[1][1] = 4; flaeche[1][2] = 5;
                          flaeche[2][0] = 0; 
                          flaeche[2][1] = 1; flaeche[2][2] = 3;
                          flaeche[3][0] = 1; 
                          flaeche[3][1] = 2; flaeche[3][2] = 4;
                          flaeche[4][0] = 2; 
                          flaeche[4][1] = 5; flaeche[4][2] = 0;
                          // The side faces get kind 4 first, then the two triangular ends are set
                          // to kind 3.
                          for (i=2; i<flach; i++)
                            flaechenart[i] = 4;
                          flaechenart[0] = 3;
                          flaechenart[1] = 3;
                        } 
                      // Tetrahedron: the four given points are the corners, joined by all six
                      // pairs, with the four triangles as faces.
                      if  (typ==504) 
                        { art = 4; eck = 4; kant = 6; flach = 4;
                          kante[0][0] = 0; kante[0][1] = 1;
                          kante[1][0] = 1; kante[1][1] = 2;
                          kante[2][0] = 2; kante[2][1] = 0;
                          kante[3][0] = 0; kante[3][1] = 3;
                          kante[4][0] = 1; kante[4][1] = 3;
                          kante[5][0] = 2; kante[5][1] = 3;
                          flaeche[0][0] = 0; 
                          flaeche[0][1] = 1; flaeche[0][2] = 2;
                          flaeche[1][0] = 0; 
                          flaeche[1][1] = 1; flaeche[1][2] = 3;
                          flaeche[2][0] = 0; 
                          flaeche[2][1] = 2; flaeche[2][2] = 3;
                          flaeche[3][0] = 1; 
                          flaeche[3][1] = 2; flaeche[3][2] = 3;
                          for (i=0; i<flach; i++)
                            flaechenart[i] = 3;
                        } 
                      normalen(); 
                      exi = true; 
                    } 
                } 
              break;
            case 503:        // Spat
            case 505:        // Viereckspyramide
              // Parallelepiped and four-sided pyramid both use the parallelogram o, o+u, o+v,
              // o+u+v as base; the parallelepiped adds the same parallelogram moved by w, the
              // pyramid uses o+w as apex.
              if  (Geopro.punkt[herliste[0]].exi==true &&
                   Geopro.punkt[herliste[1]].exi==true &&
                   Geopro.punkt[herliste[2]].exi==true &&
                   Geopro.punkt[herliste[3]].exi==true)
                { o = Geopro.punkt[herliste[0]].tripel;
                  u = Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,o);
                  v = Vektor3D.weg(Geopro.punkt[herliste[2]].tripel,o);
                  w = Vektor3D.weg(Geopro.punkt[herliste[3]].tripel,o);
                  // Same degeneracy test as for 502 and 504: nonzero edge vectors and a nonzero
                  // Vektor3D.spat(u,v,w).
                  if  (Vektor3D.norm(u)>0 && Vektor3D.norm(v)>0 &&
                       Vektor3D.norm(w)>0 && Math.abs(Vektor3D.spat(u,v,w))>0)
                    { art = 1; eck = 8; kant = 12; flach = 6;
                      // art, eck, kant and flach set just above are those of the parallelepiped;
                      // the pyramid branch overwrites them.
                      m = Vektor3D.mitte 
                        (Vektor3D.und(o,Vektor3D.und(u,v)),o); 
                         // Drehmitte 
                      punkte[0] = zDrehung(m,o);
                      punkte[1] = zDrehung(m,Vektor3D.und(o,u));
                      punkte[2] = zDrehung(m,Vektor3D.und(o,v));
                      punkte[3] = zDrehung(m,Vektor3D.und(o,w));
                      punkte[4] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(u,v)));
                      // Parallelepiped: corners 5 to 7 complete the layout of the cube case, and
                      // the edge and face tables are the same as there.
                      if  (typ==503)    // Spat:
                        { punkte[5] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(v,w)));
                          punkte[6] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(u,w)));
                          punkte[7] = zDrehung(m,Vektor3D.und 
                                            (Vektor3D.und(o,Vektor3D.und(u,v)),w));
                          kante[0][0] = 0; kante[0][1] = 1;
                          kante[1][0] = 2; kante[1][1] = 4;
                          kante[2][0] = 5; kante[2][1] = 7;
                          kante[3][0] = 3; kante[3][1] = 6;
                          kante[4][0] = 0; kante[4][1] = 2;
                          kante[5][0] = 3; kante[5][1] = 5;
                          kante[6][0] = 6; kante[6][1] = 7;
                          kante[7][0] = 1; kante[7][1] = 4;
                          kante[8][0] = 0; kante[8][1] = 3;
                          kante[9][0] = 1; kante[9][1] = 6;
                          kante[10][0] = 4; kante[10][1] = 7;
                          kante[11][0] = 2; kante[11][1] = 5;
                          flaeche[0][0] = 0; 
                          flaeche[0][1] = 1; flaeche[0][2] = 2;
                          flaeche[1][0] = 0; 
                          flaeche[1][1] = 2; flaeche[1][2] = 3;
                          flaeche[2][0] = 0; 
                          flaeche[2][1] = 1; flaeche[2][2] = 3;
                          flaeche[3][0] = 3; 
                          flaeche[3][1] = 5; flaeche[3][2] = 6;
                          flaeche[4][0] = 1; 
                          flaeche[4][1] = 4; flaeche[4][2] = 6;
                          flaeche[5][0] = 2; 
                          flaeche[5][1] = 4; flaeche[5][2] = 5;
                          for (i=0; i<flach; i++)
                            flaechenart[i] = 4;
                        } 
                      // Pyramid numbering: base corners 0, 1, 4, 2 in order around the
                      // parallelogram and apex 3; face 0 is the base with kind 4, faces 1 to 4 the
                      // triangles to the apex.
                      if  (typ==505)
                        { art = 5; eck = 5; kant = 8; flach = 5;
                          kante[0][0] = 0; kante[0][1] = 1;
                          kante[1][0] = 2; kante[1][1] = 4;
                          kante[2][0] = 0; kante[2][1] = 2;
                          kante[3][0] = 1; kante[3][1] = 4;
                          kante[4][0] = 0; kante[4][1] = 3;
                          kante[5][0] = 1; kante[5][1] = 3;
                          kante[6][0] = 4; kante[6][1] = 3;
                          kante[7][0] = 2; kante[7][1] = 3;
                          flaeche[0][0] = 0; 
                          flaeche[0][1] = 1; flaeche[0][2] = 2;
                          flaeche[1][0] = 0; 
                          flaeche[1][1] = 2; flaeche[1][2] = 3;
                          flaeche[2][0] = 0; 
                          flaeche[2][1] = 1; flaeche[2][2] = 3;
                          flaeche[3][0] = 1; 
                          flaeche[3][1] = 4; flaeche[3][2] = 3;
                          flaeche[4][0] = 4; 
                          flaeche[4][1] = 2; flaeche[4][2] = 3;
                          for (i=0; i<flach; i++)
                            flaechenart[i] = 3;
                          flaechenart[0] = 4;
                        } 
                      normalen(); 
                      exi = true; 
                    } 
                } 
              break;
            case 506:        // Prisma
              // Prism over a polygon: the point and the polygon must both exist.
              if  (Geopro.punkt[herliste[0]].exi==true && Geopro.vieleck[herliste[1]].exi==true)
                { int n = Geopro.vieleck[herliste[1]].eck;
                  // The translation from polygon corner 0 to the given point; this local v shadows
                  // the field v, which keeps its earlier value for this shape.
                  Vektor3D v = Vektor3D.weg
                                (Geopro.punkt[herliste[0]].tripel,Geopro.vieleck[herliste[1]].punkte[0]);
                  // The polygon's n corners become corners 0 to n−1 and each moved copy becomes
                  // corner i+n. Example: a square and a point 3 units above its corner 0 put
                  // corners 4 to 7 three units above corners 0 to 3.
                  for (i=0; i<n; i++)
                    { punkte[i] = Geopro.vieleck[herliste[1]].punkte[i];
                      punkte[i+n] = Vektor3D.und(punkte[i],v);
                      // Rows 0 to n−1 are the lateral edges from base corner i to top corner i+n.
                      kante[i][0] = i; kante[i][1] = i+n;
                    } 
                  // Rows n to 2n−1 are base edges and rows 2n to 3n−1 top edges, with (i+1) % n
                  // closing each ring. Example n = 4: kante[7] joins 3 and 0, kante[11] joins 7
                  // and 4.
                  for (i=0; i<n; i++)
                    { kante[i+n][0] = i;  kante[i+n][1] = (i+1)%n;
                      kante[i+2*n][0] = i+n; kante[i+2*n][1] = n+(i+1)%n;
                    } 
                  // Counts follow from n: a triangle base gives 6 corners, 9 edges and 5 faces.
                  // normalen builds the art 6 normals from corner positions, so no flaeche rows
                  // are written here.
                  art = 6; eck = 2*n; kant = 3*n ; flach = n+2;
                  normalen(); 
                  exi = true; 
                } 
              break;
            case 507:        // Pyramide
              // Pyramid over a polygon: corners 0 to n−1 come from the polygon and the apex is
              // stored at index n.
              if  (Geopro.punkt[herliste[0]].exi==true && Geopro.vieleck[herliste[1]].exi==true)
                { int n = Geopro.vieleck[herliste[1]].eck;
                  punkte[n] = Geopro.punkt[herliste[0]].tripel;
                  // Rows 0 to n−1 are the lateral edges to the apex, rows n to 2n−1 the base ring
                  // closed with (i+1) % n.
                  for (i=0; i<n; i++)
                    { punkte[i] = Geopro.vieleck[herliste[1]].punkte[i];
                      kante[i][0] = i; kante[i][1] = n;
                    } 
                  for (i=0; i<n; i++)
                    { kante[i+n][0] = i; kante[i+n][1] = (i+1)%n;
                    } 
                  // Example: a pentagon base gives eck 6, kant 10 and flach 6.
                  art = 7; eck = n+1; kant = 2*n; flach = n+1;
                  normalen(); 
                  exi = true; 
                } 
              break;
            case 508:        // Tetraeder
            case 509:        // Oktaeder
            case 510:        // Ikosaeder
            case 511:        // Dodekaeder
            case 512:        // Fulleren-Kugel
              // The regular solids and the truncated icosahedron are centred on the given point o.
              if  (Geopro.punkt[herliste[0]].exi==true)
                { k = Skalar.termwert(halb,0);
                  // halb must be defined and positive; it scales the axis vectors u, v, w to
                  // length k.
                  if  (k != Geopro.undef && k>0)   
                    { o = Geopro.punkt[herliste[0]].tripel;
                      u = new Vektor3D(k,0,0);
                      v = new Vektor3D(0,k,0);
                      w = new Vektor3D(0,0,k);
                      // Each listed shape below overwrites punkte[0] before normalen reads it.
                      punkte[0] = 
                      o;
                      switch (typ)
                      { case 508     : art =  8; eck =  4; kant =  6; 
                                       flach = 4; 
                                       m = o; 
                                       punkte[0] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(w,Vektor3D.und(u,v))));
                                       punkte[1] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(-1,Vektor3D.und(v,w)))));
                                       punkte[2] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(-1,Vektor3D.und(u,w)))));
                                       punkte[3] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(-1,Vektor3D.und(u,v)))));
                                       kante[0][0] = 0; kante[0][1] = 1;
                                       kante[1][0] = 1; kante[1][1] = 2;
                                       kante[2][0] = 2; kante[2][1] = 0;
                                       kante[3][0] = 0; kante[3][1] = 3;
                                       kante[4][0] = 1; kante[4][1] = 3;
                                       kante[5][0] = 2; kante[5][1] = 3;
                                       // Face r lies opposite corner r: face 0 is corners 1, 2, 3
                                       // and face 3 is corners 0, 1, 2.
                                       flaeche[0][0] = 1; 
                                       flaeche[0][1] = 2; flaeche[0][2] = 3;
                                       flaeche[1][0] = 0; 
                                       flaeche[1][1] = 2; flaeche[1][2] = 3;
                                       flaeche[2][0] = 0; 
                                       flaeche[2][1] = 1; flaeche[2][2] = 3;
                                       flaeche[3][0] = 0; 
                                       flaeche[3][1] = 1; flaeche[3][2] = 2;
                                       for (i=0; i<flach; i++)
                                         flaechenart[i] = 3;
                                       break;
                        // Octahedron with corners at distance k on the axes: 0 = −w, 1 = −u, 2 =
                        // −v, 3 = +w, 4 = +u, 5 = +v relative to o.
                        case 509     : art =  9; eck =  6; kant =  12; 
                                       flach = 8;
                                       m = o; 
                                       punkte[0] = zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,w)));
                                       punkte[1] = zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,u)));
                                       punkte[2] = zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,v)));
                                       punkte[3] = zDrehung(m,Vektor3D.und(o,w));
                                       punkte[4] = zDrehung(m,Vektor3D.und(o,u));
                                       punkte[5] = zDrehung(m,Vektor3D.und(o,v));
                                       // Corners 0 and 3 are the poles, each joined to the four
                                       // corners 1, 2, 4, 5 around the middle, which form a ring
                                       // of four more edges.
                                       kante[0][0] = 0;  kante[0][1] = 1;
                                       kante[1][0] = 0;  kante[1][1] = 2;
                                       kante[2][0] = 0;  kante[2][1] = 4;
                                       kante[3][0] = 0;  kante[3][1] = 5;
                                       kante[4][0] = 1;  kante[4][1] = 2;
                                       kante[5][0] = 2;  kante[5][1] = 4;
                                       kante[6][0] = 4;  kante[6][1] = 5;
                                       kante[7][0] = 5;  kante[7][1] = 1;
                                       kante[8][0] = 3;  kante[8][1] = 1;
                                       kante[9][0] = 3;  kante[9][1] = 2;
                                       kante[10][0] = 3; kante[10][1] = 4;
                                       kante[11][0] = 3; kante[11][1] = 5;
                                       // Faces 0 to 3 meet at pole 0 and faces 4 to 7 at pole 3,
                                       // each with two neighbouring middle corners.
                                       flaeche[0][0] = 0; 
                                       flaeche[0][1] = 2; flaeche[0][2] = 4;
                                       flaeche[1][0] = 0; 
                                       flaeche[1][1] = 5; flaeche[1][2] = 4;
                                       flaeche[2][0] = 0; 
                                       flaeche[2][1] = 1; flaeche[2][2] = 5;
                                       flaeche[3][0] = 0; 
                                       flaeche[3][1] = 1; flaeche[3][2] = 2;
                                       flaeche[4][0] = 3; 
                                       flaeche[4][1] = 2; flaeche[4][2] = 4;
                                       flaeche[5][0] = 3; 
                                       flaeche[5][1] = 5; flaeche[5][2] = 4;
                                       flaeche[6][0] = 3; 
                                       flaeche[6][1] = 1; flaeche[6][2] = 5;
                                       flaeche[7][0] = 3; 
                                       flaeche[7][1] = 1; flaeche[7][2] = 2;
                                       for (i=0; i<flach; i++)
                                         flaechenart[i] = 3;
                                       break;
                        // Icosahedron from three perpendicular golden rectangles: each corner is o
                        // plus ±k along one axis and ±0.618·k along the next, e.g. corner 0 = o +
                        // (0, 0.618k, −k).
                        case 510     : { art = 10; eck = 12; kant = 30; 
                                       flach = 20;
                                       double ks = Math.sqrt(5);
                                       // k1 = (√5 − 1)/2 ≈ 0.618 and k2 = −0.618; corners 0 and 1
                                       // then lie 2·0.618·k ≈ 1.236·k apart, which is the edge
                                       // length.
                                       double k1 = (ks-1)/2, k2 = -(ks-1)/2;
                                       m = o; 
                                       punkte[0] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k1,v))));
                                       punkte[1] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k2,v))));
                                       punkte[2] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k1,w))));
                                       punkte[3] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k2,w))));
                                       punkte[4] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k1,u))));
                                       punkte[5] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k2,u))));
                                       punkte[6] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k1,v))));
                                       punkte[7] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k2,v))));
                                       punkte[8] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k1,w))));
                                       punkte[9] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k2,w))));
                                       punkte[10] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k1,u))));
                                       punkte[11] = zDrehung(m,
                                       Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k2,u))));
                                       // Corner 9 = o + (k, 0, −0.618k) has the five neighbours 4,
                                       // 8, 10, 0, 1; the first ten rows are these spokes and the
                                       // ring around 9, and the last five rows are the spokes of
                                       // corner 2 on the opposite side.
                                       kante[0][0] = 9;  kante[0][1] = 4;
                                       kante[1][0] = 9;  kante[1][1] = 8;
                                       kante[2][0] = 9;  kante[2][1] = 10;
                                       kante[3][0] = 9;  kante[3][1] = 0;
                                       kante[4][0] = 9;  kante[4][1] = 1;
                                       kante[5][0] = 4;  kante[5][1] = 8;
                                       kante[6][0] = 8;  kante[6][1] = 10;
                                       kante[7][0] = 10; kante[7][1] = 0;
                                       kante[8][0] = 0;  kante[8][1] = 1;
                                       kante[9][0] = 1;  kante[9][1] = 4;
                                       kante[10][0] = 8; kante[10][1] = 7;
                                       kante[11][0] = 8; kante[11][1] = 6;
                                       kante[12][0] = 10; kante[12][1] = 6;
                                       kante[13][0] = 10; kante[13][1] = 11;
                                       kante[14][0] = 0; kante[14][1] = 11;
                                       kante[15][0] = 0; kante[15][1] = 3;
                                       kante[16][0] = 1; kante[16][1] = 3;
                                       kante[17][0] = 1; kante[17][1] = 5;
                                       kante[18][0] = 4; kante[18][1] = 5;
                                       kante[19][0] = 4; kante[19][1] = 7;
                                       kante[20][0] = 7; kante[20][1] = 6;
                                       kante[21][0] = 6; kante[21][1] = 11;
                                       kante[22][0] = 11; kante[22][1] = 3;
                                       kante[23][0] = 3; kante[23][1] = 5;
                                       kante[24][0] = 5; kante[24][1] = 7;
                                       kante[25][0] = 7; kante[25][1] = 2;
                                       kante[26][0] = 6; kante[26][1] = 2;
                                       kante[27][0] = 11; kante[27][1] = 2;
                                       kante[28][0] = 3; kante[28][1] = 2;
                                       kante[29][0] = 5; kante[29][1] = 2;
                                       // Faces 0 to 4 surround corner 9, faces 15 to 19 surround
                                       // corner 2 and faces 5 to 14 form the band between them.
                                       flaeche[0][0] = 4; 
                                       flaeche[0][1] = 8; flaeche[0][2] = 9;
                                       flaeche[1][0] = 8; 
                                       flaeche[1][1] = 10; flaeche[1][2] = 9;
                                       flaeche[2][0] = 10; 
                                       flaeche[2][1] = 0; flaeche[2][2] = 9;
                                       flaeche[3][0] = 0; 
                                       flaeche[3][1] = 1; flaeche[3][2] = 9;
                                       flaeche[4][0] = 1; 
                                       flaeche[4][1] = 4; flaeche[4][2] = 9;
                                       flaeche[5][0] = 4; 
                                       flaeche[5][1] = 8; flaeche[5][2] = 7;
                                       flaeche[6][0] = 7; 
                                       flaeche[6][1] = 6; flaeche[6][2] = 8;
                                       flaeche[7][0] = 8; 
                                       flaeche[7][1] = 10; flaeche[7][2] = 6;
                                       flaeche[8][0] = 6; 
                                       flaeche[8][1] = 11; flaeche[8][2] = 10;
                                       flaeche[9][0] = 10; 
                                       flaeche[9][1] = 0; flaeche[9][2] = 11;
                                       flaeche[10][0] = 3; 
                                       flaeche[10][1] = 11; 
                                       flaeche[10][2] = 0;
                                       flaeche[11][0] = 0; 
                                       flaeche[11][1] = 1; flaeche[11][2] = 3;
                                       flaeche[12][0] = 3; 
                                       flaeche[12][1] = 5; flaeche[12][2] = 1;
                                       flaeche[13][0] = 4; 
                                       flaeche[13][1] = 5; flaeche[13][2] = 1;
                                       flaeche[14][0] = 4; 
                                       flaeche[14][1] = 5; flaeche[14][2] = 7;
                                       flaeche[15][0] = 7; 
                                       flaeche[15][1] = 6; flaeche[15][2] = 2;
                                       flaeche[16][0] = 6; 
                                       flaeche[16][1] = 11; 
                                       flaeche[16][2] = 2;
                                       flaeche[17][0] = 3; 
                                       flaeche[17][1] = 11; 
                                       flaeche[17][2] = 2;
                                       flaeche[18][0] = 3; 
                                       flaeche[18][1] = 5; flaeche[18][2] = 2;
                                       flaeche[19][0] = 5; 
                                       flaeche[19][1] = 7; flaeche[19][2] = 2;
                                       for (i=0; i<flach; i++)
                                         flaechenart[i] = 3;
                                       break;
                                     } 
                        // Dodecahedron: corners 0 to 11 follow the icosahedron pattern with the
                        // smaller ratio 0.382, and corners 12 to 19 are o + 0.618·k·(±1, ±1, ±1).
                        case 511     : { art = 11; eck = 20; kant = 30; 
                                         flach = 12;
                                         double ks = Math.sqrt(5);
                                         // k3 and k4 = ±0.618 place corners 12 to 19; k1 and k2 =
                                         // ±(3 − √5)/2 ≈ ±0.382 are the offsets along the second
                                         // axis for corners 0 to 11.
                                         double k3 = (ks-1)/2, k4 = -(ks-1)/2;
                                         double k1 = (3-ks)/2, k2 = -(3-ks)/2;
                                         // o1 and o2 are o moved by −0.618·w and +0.618·w; corners
                                         // 12 to 15 are built from o1 and lie at the lower level,
                                         // corners 16 to 19 from o2 at the upper level.
                                         Vektor3D o1 = Vektor3D.und(o,Vektor3D.mal(k4,w));
                                         Vektor3D o2 = Vektor3D.und(o,Vektor3D.mal(k3,w));
                                         m = o; 
                                         // Example with k = 1: corner 0 = o + (0, 0.382, −1) and
                                         // corner 12 = o + (−0.618, −0.618, −0.618).
                                         punkte[0] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k1,v))));
                                         punkte[1] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k2,v))));
                                         punkte[2] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k1,w))));
                                         punkte[3] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k2,w))));
                                         punkte[4] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k1,u))));
                                         punkte[5] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k2,u))));
                                         punkte[6] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k1,v))));
                                         punkte[7] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k2,v))));
                                         punkte[8] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k1,w))));
                                         punkte[9] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k2,w))));
                                         punkte[10] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k1,u))));
                                         punkte[11] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k2,u))));
                                         punkte[12] = zDrehung(m,
                                         Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k4,v))));
                                         punkte[13] = zDrehung(m,
                                         Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k4,v))));
                                         punkte[14] = zDrehung(m,
                                         Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k3,v))));
                                         punkte[15] = zDrehung(m,
                                         Vektor3D.und(o1,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k3,v))));
                                         punkte[16] = zDrehung(m,
                                         Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k4,v))));
                                         punkte[17] = zDrehung(m,
                                         Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k4,v))));
                                         punkte[18] = zDrehung(m,
                                         Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k3,u),Vektor3D.mal(k3,v))));
                                         punkte[19] = zDrehung(m,
                                         Vektor3D.und(o2,Vektor3D.und(Vektor3D.mal(k4,u),Vektor3D.mal(k3,v))));
                                         // The first five rows form the pentagon 18, 8, 9, 14, 10
                                         // and the last five the pentagon 2, 16, 5, 12, 3; the
                                         // rows in between connect the rings.
                                         kante[0][0]  = 18; kante[0][1] = 8;
                                         kante[1][0]  = 8;  kante[1][1] = 9;
                                         kante[2][0]  = 9;  kante[2][1] = 14;
                                         kante[3][0]  = 14; kante[3][1] = 10;
                                         kante[4][0]  = 10; kante[4][1] = 18;
                                         kante[5][0]  = 8;  kante[5][1] = 17;
                                         kante[6][0]  = 9;  kante[6][1] = 13;
                                         kante[7][0]  = 14; kante[7][1] = 0;
                                         kante[8][0]  = 10; kante[8][1] = 11;
                                         kante[9][0]  = 18; kante[9][1] = 6;
                                         kante[10][0] = 17; kante[10][1] = 4;
                                         kante[11][0] = 4;  kante[11][1] = 13;
                                         kante[12][0] = 13; kante[12][1] = 1;
                                         kante[13][0] = 1;  kante[13][1] = 0;
                                         kante[14][0] = 0;  kante[14][1] = 15;
                                         kante[15][0] = 15; kante[15][1] = 11;
                                         kante[16][0] = 11; kante[16][1] = 19;
                                         kante[17][0] = 19; kante[17][1] = 6;
                                         kante[18][0] = 6;  kante[18][1] = 7;
                                         kante[19][0] = 7;  kante[19][1] = 17;
                                         kante[20][0] = 4;  kante[20][1] = 5;
                                         kante[21][0] = 1;  kante[21][1] = 12;
                                         kante[22][0] = 15; kante[22][1] = 3;
                                         kante[23][0] = 19; kante[23][1] = 2;
                                         kante[24][0] = 7;  kante[24][1] = 16;
                                         kante[25][0] = 16; kante[25][1] = 5;
                                         kante[26][0] = 5;  kante[26][1] = 12;
                                         kante[27][0] = 12; kante[27][1] = 3;
                                         kante[28][0] = 3;  kante[28][1] = 2;
                                         kante[29][0] = 2;  kante[29][1] = 16;
                                         // Only three corners of each pentagon are stored here,
                                         // enough to fix the face plane; the full five-corner
                                         // outlines are listed in zeichnen and epsen.
                                         flaeche[0][0]  = 5; flaeche[0][1]  = 12;
                                                             flaeche[0][2]  = 16;
                                         flaeche[1][0]  = 11; flaeche[1][1]  = 15;
                                                              flaeche[1][2]  = 19;
                                         flaeche[2][0]  = 2;  flaeche[2][1]  = 16;
                                                              flaeche[2][2]  = 19;
                                         flaeche[3][0]  = 7;  flaeche[3][1]  = 17;
                                                              flaeche[3][2]  = 16;
                                         flaeche[4][0]  = 8;  flaeche[4][1]  = 18;
                                                              flaeche[4][2]  = 17;
                                         flaeche[5][0]  = 6;  flaeche[5][1]  = 18;
                                                              flaeche[5][2]  = 19;
                                         flaeche[6][0]  = 4;  flaeche[6][1]  = 13;
                                                              flaeche[6][2]  = 17;
                                         flaeche[7][0]  = 10; flaeche[7][1]  = 14;
                                                              flaeche[7][2]  = 18;
                                         flaeche[8][0]  = 3;  flaeche[8][1]  = 12;
                                                              flaeche[8][2]  = 15;
                                         flaeche[9][0]  = 9;  flaeche[9][1]  = 13;
                                                              flaeche[9][2]  = 14;
                                         flaeche[10][0] = 1;  flaeche[10][1] = 12;
                                                              flaeche[10][2] = 13;
                                         flaeche[11][0] = 0;  flaeche[11][1] = 14;
                                                              flaeche[11][2] = 15;
                                         for (i=0; i<flach; i++)
                                           flaechenart[i] = 5;
                                         break;
                                       } 
                        // Truncated icosahedron: the twelve icosahedron corners are built into
                        // hilfspunkte exactly as for typ 510, and each of the sixty corners is a
                        // point one third along an icosahedron edge.
                        case 512     : { art = 12; eck = 60; kant = 90; flach = 32;
                                         double ks = Math.sqrt(5);
                                         double k1 = (ks-1)/2, k2 = -(ks-1)/2;
                                         m = o; 
                                         // Ikosaederecken als Hilfspunkte, Ecken auf den Kantendritteln
                                         hilfspunkte[0] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k1,v))));
                                         hilfspunkte[1] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,w),Vektor3D.mal(k2,v))));
                                         hilfspunkte[2] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k1,w))));
                                         hilfspunkte[3] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,u),Vektor3D.mal(k2,w))));
                                         hilfspunkte[4] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k1,u))));
                                         hilfspunkte[5] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(-1,v),Vektor3D.mal(k2,u))));
                                         hilfspunkte[6] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k1,v))));
                                         hilfspunkte[7] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(w,Vektor3D.mal(k2,v))));
                                         hilfspunkte[8] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k1,w))));
                                         hilfspunkte[9] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(u,Vektor3D.mal(k2,w))));
                                         hilfspunkte[10] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k1,u))));
                                         hilfspunkte[11] = zDrehung(m,
                                         Vektor3D.und(o,Vektor3D.und(v,Vektor3D.mal(k2,u))));
                                         // Corners come in groups of five per icosahedron corner:
                                         // group r holds corners 5r to 5r+4. Group 0 lies near
                                         // corner 0 towards its neighbours 1, 9, 10, 11, 3, which
                                         // follow one another around corner 0, so the group is a
                                         // pentagon.
                                         punkte[0] = drittelpunkt(0,1);
                                         punkte[1] = drittelpunkt(0,9);
                                         punkte[2] = drittelpunkt(0,10);
                                         punkte[3] = drittelpunkt(0,11);
                                         punkte[4] = drittelpunkt(0,3);
                                         punkte[5] = drittelpunkt(1,0);
                                         punkte[6] = drittelpunkt(1,9);
                                         punkte[7] = drittelpunkt(1,4);
                                         punkte[8] = drittelpunkt(1,5);
                                         punkte[9] = drittelpunkt(1,3);
                                         punkte[10] = drittelpunkt(8,9);
                                         punkte[11] = drittelpunkt(8,10);
                                         punkte[12] = drittelpunkt(8,6);
                                         punkte[13] = drittelpunkt(8,7);
                                         punkte[14] = drittelpunkt(8,4);
                                         punkte[15] = drittelpunkt(9,8);
                                         punkte[16] = drittelpunkt(9,10);
                                         punkte[17] = drittelpunkt(9,0);
                                         punkte[18] = drittelpunkt(9,1);
                                         punkte[19] = drittelpunkt(9,4);
                                         punkte[20] = drittelpunkt(10,11);
                                         punkte[21] = drittelpunkt(10,6);
                                         punkte[22] = drittelpunkt(10,8);
                                         punkte[23] = drittelpunkt(10,9);
                                         punkte[24] = drittelpunkt(10,0);
                                         punkte[25] = drittelpunkt(11,10);
                                         punkte[26] = drittelpunkt(11,0);
                                         punkte[27] = drittelpunkt(11,3);
                                         punkte[28] = drittelpunkt(11,2);
                                         punkte[29] = drittelpunkt(11,6);
                                         punkte[30] = drittelpunkt(6,7);
                                         punkte[31] = drittelpunkt(6,8);
                                         punkte[32] = drittelpunkt(6,10);
                                         punkte[33] = drittelpunkt(6,11);
                                         punkte[34] = drittelpunkt(6,2);
                                         punkte[35] = drittelpunkt(7,6);
                                         punkte[36] = drittelpunkt(7,2);
                                         punkte[37] = drittelpunkt(7,5);
                                         punkte[38] = drittelpunkt(7,4);
                                         punkte[39] = drittelpunkt(7,8);
                                         punkte[40] = drittelpunkt(2,3);
                                         punkte[41] = drittelpunkt(2,5);
                                         punkte[42] = drittelpunkt(2,7);
                                         punkte[43] = drittelpunkt(2,6);
                                         punkte[44] = drittelpunkt(2,11);
                                         punkte[45] = drittelpunkt(3,2);
                                         punkte[46] = drittelpunkt(3,11);
                                         punkte[47] = drittelpunkt(3,0);
                                         punkte[48] = drittelpunkt(3,1);
                                         punkte[49] = drittelpunkt(3,5);
                                         punkte[50] = drittelpunkt(4,5);
                                         punkte[51] = drittelpunkt(4,1);
                                         punkte[52] = drittelpunkt(4,9);
                                         punkte[53] = drittelpunkt(4,8);
                                         punkte[54] = drittelpunkt(4,7);
                                         punkte[55] = drittelpunkt(5,4);
                                         punkte[56] = drittelpunkt(5,1);
                                         punkte[57] = drittelpunkt(5,3);
                                         punkte[58] = drittelpunkt(5,2);
                                         punkte[59] = drittelpunkt(5,7);
                                         // Rows 0 to 59 are the pentagon rings: corner i joins
                                         // i+1, except the last corner of a group, where (i − 4) %
                                         // 5 == 0 sends it back to the first. Example: i = 4 joins
                                         // 0, i = 9 joins 5.
                                         for (i=0; i<60; i++)
                                           { kante[i][0] = i;
                                             if  ((i-4)%5 == 0)
                                               kante[i][1] = i-4;
                                             else
                                               kante[i][1] = i+1;
                                           } 
                                         // Rows 60 to 89 join two corners that split the same
                                         // icosahedron edge into thirds, e.g. kante[88] joins
                                         // corner 0 (third point from 0 towards 1) with corner 5
                                         // (third point from 1 towards 0).
                                         kante[60][0] = 12;kante[60][1] = 31;
                                         kante[61][0] = 21;kante[61][1] = 32;
                                         kante[62][0] = 11;kante[62][1] = 22;
                                         kante[63][0] = 13;kante[63][1] = 39;
                                         kante[64][0] = 30;kante[64][1] = 35;
                                         kante[65][0] = 10;kante[65][1] = 15;
                                         kante[66][0] = 16;kante[66][1] = 23;
                                         kante[67][0] = 14;kante[67][1] = 53;
                                         kante[68][0] = 38;kante[68][1] = 54;
                                         kante[69][0] = 19;kante[69][1] = 52;
                                         kante[70][0] = 34;kante[70][1] = 43;
                                         kante[71][0] = 36;kante[71][1] = 42;
                                         kante[72][0] = 29;kante[72][1] = 33;
                                         kante[73][0] = 20;kante[73][1] = 25;
                                         kante[74][0] = 2; kante[74][1] = 24;
                                         kante[75][0] = 3; kante[75][1] = 26;
                                         kante[76][0] = 1; kante[76][1] = 17;
                                         kante[77][0] = 37;kante[77][1] = 59;
                                         kante[78][0] = 50;kante[78][1] = 55;
                                         kante[79][0] = 28;kante[79][1] = 44;
                                         kante[80][0] = 7; kante[80][1] = 51;
                                         kante[81][0] = 4; kante[81][1] = 47;
                                         kante[82][0] = 8; kante[82][1] = 56;
                                         kante[83][0] = 27;kante[83][1] = 46;
                                         kante[84][0] = 41;kante[84][1] = 58;
                                         kante[85][0] = 49;kante[85][1] = 57;
                                         kante[86][0] = 40;kante[86][1] = 45;
                                         kante[87][0] = 6; kante[87][1] = 18;
                                         kante[88][0] = 0; kante[88][1] = 5;
                                         kante[89][0] = 9; kante[89][1] = 48;
                                         // Faces 0 to 11 are the pentagons, stored by their first
                                         // three corners 5i, 5i+1, 5i+2.
                                         for (i=0; i<12; i++)
                                           { flaeche[i][0] = 5*i;
                                             flaeche[i][1] = 5*i+1; flaeche[i][2] = 5*i+2;
                                           } 
                                         // Faces 12 to 31 are the hexagons, each stored by three
                                         // of its corners that fix the plane.
                                         flaeche[12][0] = 0; flaeche[12][1] = 1; 
                                                             flaeche[12][2] = 17;
                                         flaeche[13][0] = 1; flaeche[13][1] = 2; 
                                                             flaeche[13][2] = 24;
                                         flaeche[14][0] = 2; flaeche[14][1] = 3; 
                                                             flaeche[14][2] = 26;
                                         flaeche[15][0] = 4; flaeche[15][1] = 0;    
                                                             flaeche[15][2] = 5;
                                         flaeche[16][0] = 3; flaeche[16][1] = 4;    
                                                             flaeche[16][2] = 47;
                                         flaeche[17][0] = 16; flaeche[17][1] = 23; 
                                                              flaeche[17][2] = 22;
                                         flaeche[18][0] = 20; flaeche[18][1] = 25; 
                                                              flaeche[18][2] = 29;
                                         flaeche[19][0] = 22; flaeche[19][1] = 21; 
                                                              flaeche[19][2] = 32;   
                                         flaeche[20][0] = 19; flaeche[20][1] = 15; 
                                                              flaeche[20][2] = 10;
                                         flaeche[21][0] = 12; flaeche[21][1] = 31; 
                                                              flaeche[21][2] = 30;
                                         flaeche[22][0] = 53; flaeche[22][1] = 14;    
                                                              flaeche[22][2] = 13;
                                         flaeche[23][0] = 6;  flaeche[23][1] = 18;    
                                                              flaeche[23][2] = 19;
                                         flaeche[24][0] = 54; flaeche[24][1] = 38;    
                                                              flaeche[24][2] = 37;
                                         flaeche[25][0] = 7;  flaeche[25][1] = 51;    
                                                              flaeche[25][2] = 50;
                                         flaeche[26][0] = 48; flaeche[26][1] = 9;    
                                                              flaeche[26][2] = 8;
                                         flaeche[27][0] = 59; flaeche[27][1] = 37;    
                                                              flaeche[27][2] = 36;
                                         flaeche[28][0] = 36; flaeche[28][1] = 35;    
                                                              flaeche[28][2] = 30;
                                         flaeche[29][0] = 58; flaeche[29][1] = 41;    
                                                              flaeche[29][2] = 40;
                                         flaeche[30][0] = 46; flaeche[30][1] = 45;    
                                                              flaeche[30][2] = 40;
                                         flaeche[31][0] = 43; flaeche[31][1] = 34;    
                                                              flaeche[31][2] = 33;
                                         for (i=0; i<12; i++)
                                           flaechenart[i] = 5;
                                         for (i=12; i<32; i++)
                                           flaechenart[i] = 6;
                                         break;
                                       } 
                        default      : break; 
                      } 
                      // normalen runs once after the inner switch, for whichever shape it built.
                      normalen();
                      exi = true;
                    } 
                } 
              break;    
            // Image of another solid under a map: the source solid and the map must both exist.
            case 519:      // Bild eines Koerpers unter einer Abbildung
              if  (Geopro.koerper[herliste[0]].exi==true && Geopro.abbild[herliste[1]].exi==true)
                { v1 = Geopro.abbild[herliste[1]].vekt;
                  // The map is applied to each corner with Matrix3D.abbMatVek(matrix, vector,
                  // point).
                  m1 = Geopro.abbild[herliste[1]].matr;
                  // art and the three counts are copied from the source, so the image is drawn
                  // with the source's case in zeichnen and keeps its corner numbering.
                  art = Geopro.koerper[herliste[0]].art;
                  eck = Geopro.koerper[herliste[0]].eck;
                  kant = Geopro.koerper[herliste[0]].kant;
                  flach = Geopro.koerper[herliste[0]].flach;
                  for (i=0; i<eck; i++)
                    punkte[i] = 
                    Matrix3D.abbMatVek(m1,v1,Geopro.koerper[herliste[0]].punkte[i]);
                  for (i=0; i<kant; i++) 
                    { kante[i][0] = Geopro.koerper[herliste[0]].kante[i][0];
                      kante[i][1] = Geopro.koerper[herliste[0]].kante[i][1];
                    } 
                  for  (i=0; i<flach; i++)
                    { flaechenart[i] = Geopro.koerper[herliste[0]].flaechenart[i];
                      flaeche[i][0] = Geopro.koerper[herliste[0]].flaeche[i][0]; 
                      flaeche[i][1] = Geopro.koerper[herliste[0]].flaeche[i][1]; 
                      flaeche[i][2] = Geopro.koerper[herliste[0]].flaeche[i][2];
                    } 
                  normalen(); 
                  exi = true;               
                } 
              break;
            default : break;  
          } 
        } 
    } 

// --------------------------------------------------------------
// Datentyp Koerper
//   Aufgaben:
//      Verwaltung aller moeglichen Koerper
//      Algorithmen, die nur Koerper betreffen (z.B. flaechensicht)
// --------------------------------------------------------------


// -------------------------------------------------------------
// Konstruktoren: grundsaetzllich & Kubus, 3Seiten, 4Seiten, Bildkoerper
//   Aufgaben:
//     initialisiert Koerper (irgendeinen=Grunddaten)
//     initialisiert Koerper -> Anzeigesystem=Attribute
//     setzt Editiervariablen (mehr sind Konstruktionselemente!)
//     ruft Algorithmus und stellt Ergebnis ins Anzeigesystem ein
// -------------------------------------------------------------
// Koerper (initialisieren)
Koerper ()
{  exi=false; seite=aktSeite; art=1; farbe=0;
   // Copies Geopro.aktLayer element by element, so later changes to the current layers leave this
   // solid's layers unchanged.
   for (int i=0; i<5; i++) layer[i]=Geopro.aktLayer[i];
}
// Koerper (Wuerfel / Tetraeder)
Koerper (int typEin, String nameEin, int ecke,
         String seiteEin, int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  typ=typEin;  art=1;
   // For typ 500 the single term is the cube edge seite; any other typ stores it in halb.
   name=nameEin;  herliste[0]=ecke; if (typ==500) seite=seiteEin;
                  else halb=seiteEin;
   // Attribute.defTest filters the given colour; neueWerte marks the solid undefined when farbe is
   // negative.
   farbe=Attribute.defTest(farbeEin);  dicke=dickeEin;  strich=strichEin;
   voll=vollEin;
   for (int i=0; i<5; i++) layer[i]=layerEin[i];
   // The solid is built first and then recorded as a construction step, also when the build leaves
   // exi false.
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// Koerper (Quader)
Koerper (int typEin, String nameEin, int ecke,
         String seiteEinX, String seiteEinY, String seiteEinZ,
         int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  typ=typEin;  art=1;
   name=nameEin;  herliste[0]=ecke;
   // The three edge terms are stored as given; neueWerte evaluates them and takes their absolute
   // values.
   xSeite=seiteEinX;  ySeite=seiteEinY;  zSeite=seiteEinZ;
   farbe=Attribute.defTest(farbeEin);     dicke=dickeEin;  strich=strichEin;
   voll=vollEin;
   for (int i=0; i<5; i++) layer[i]=layerEin[i];
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// Koerper (vier Eckpunkte: Prisma, Spat, Pyramiden)
Koerper (int typEin, String nameEin,
         int ecke1, int ecke2, int ecke3, int ecke4,
         int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  int i;
   typ=typEin;
   // Four point references for typ 502 to 505, in the order base point and the three points that
   // give u, v and w.
   name=nameEin;  herliste[0]=ecke1; herliste[1]=ecke2; herliste[2]=ecke3;
   herliste[3]=ecke4;
   farbe=Attribute.defTest(farbeEin); dicke=dickeEin;  strich=strichEin;
   voll=vollEin;
   for (i=0; i<5; i++) layer[i]=layerEin[i];
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// Koerper (Prisma / Pyramide / Bildkoerper)
Koerper (int typEin, String nameEin,
         int ecke1, int ecke2,
         int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  typ=typEin;
   // Used for 506 and 507 (a point and a polygon) and for 519 (a solid and a map); neueWerte reads
   // herliste according to typ.
   name=nameEin;  herliste[0]=ecke1; herliste[1]=ecke2;
   farbe=Attribute.defTest(farbeEin); dicke=dickeEin; strich=strichEin;
   voll=vollEin;
   for (int i=0; i<5; i++) layer[i]=layerEin[i];
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// -------------------------------------------------------------
// analytisch                                        (Analyse)
//   Aufgaben:
//      analytische Repraesentation von Koerpern
// -------------------------------------------------------------
String analytisch (int modus, boolean buch, int nr)
{  String wrt="";
   String pkt="";
   // Only a defined, existing solid gets a text. Otherwise the result is "existiert nicht!" when
   // exi is false, or "ist radiert" when the solid exists but def is false.
   if (def && exi)
   {  char dollar='$';
      // Unnamed solids are labelled S. with their number nr.
      if (name.equals("_")) pkt=("S."+nr); else pkt=name;
      wrt="keine Gleichung!";  // ** TO DO
      // modus 0 gives "name: text", modus 1 wraps both parts in $ signs; another modus returns the
      // bare text.
      switch (modus)
      {  case 0: wrt=pkt+": "+wrt; break;
         case 1: wrt=dollar+pkt+"$: $"+wrt+dollar; break;
      }
   } else
   {  if (!exi) wrt="existiert nicht!"; else wrt="ist radiert";
   }
   return wrt;      
} 
// ---------------------------------------------------------------------------
// berichtName                                                       (Edieren)
//   Aufgaben:
//      Geometrietyp --> Elementarbericht
// ---------------------------------------------------------------------------
String berichtName (int geoObj, int nr)
{  String wrt="", pkt="";
   // Returns the display name of an object in one of the Geopro tables: geoObj 1 points, 3
   // polygons, 5 solids, 7 maps. The name "_" becomes P., V., S. or A. with the index, and any
   // other geoObj gives the empty string.
   switch (geoObj)
   {  case 1: pkt=Geopro.punkt[nr].name;    
              if (pkt.equals("_")) wrt="P."+nr;  else wrt=pkt;
              break;
      case 3: pkt=Geopro.vieleck[nr].name;  
              if (pkt.equals("_")) wrt="V."+nr;  else wrt=pkt;
              break;
      case 5: pkt=Geopro.koerper[nr].name;  
              if (pkt.equals("_")) wrt="S."+nr;  else wrt=pkt;
              break;
      case 7: pkt=Geopro.abbild[nr].name;   
              if (pkt.equals("_")) wrt="A."+nr;  else wrt=pkt;
              break;
   }
   return wrt;
}
// ---------------------------------------------------------------------------
// bericht                                                   (Speichern)
//   Aufgaben:
//      Gibt Wagrechtbericht zu den einzelnen Komponenten
// ---------------------------------------------------------------------------
String bericht (int koertyp, String koername)
{  String wrt="";
   String ist=" ist ", von=" von ", mit=" mit ", an=" an ",
          um=" um ";
   String s="";
   // Builds the one-line German description stored with the construction step, naming references
   // through berichtName and quoting the term strings as written, not their values. Example for
   // typ 500 with name W, point A and term 3: "W ist Wuerfel an A mit Kante 3".
   switch (koertyp)
   {  case 500:
        wrt="Wuerfel";
        // s1 to s4 are declared in the first cases that need them and reused by later cases; all
        // cases of a Java switch share one scope, so the later assignments compile.
        String s1=berichtName(1,herliste[0]);
        s="Kante "+seite;
        String s2=s;
        wrt=koername+ist+wrt+an+s1+mit+s2;
        break;
      case 501:
        wrt="Quader";
        s1=berichtName(1,herliste[0]);
        s="Kanten "+xSeite+","+ySeite+","+zSeite;
        s2=s;
        wrt=koername+ist+wrt+an+s1+mit+s2;
        break;
      case 502:
        wrt="dreiseitiges Prisma";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        String s3=berichtName(1,herliste[2]);
        String s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 503:
        wrt="Spat";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        s3=berichtName(1,herliste[2]);
        s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 504:
        wrt="dreiseitige Pyramide";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        s3=berichtName(1,herliste[2]);
        s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 505:
        wrt="vierseitige Pyramide";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        s3=berichtName(1,herliste[2]);
        s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 506:
        wrt="Prisma";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(3,herliste[1]);
        wrt=koername+ist+wrt+von+s1+mit+s2;
        break;
      case 507:
        wrt="Pyramide";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(3,herliste[1]);
        wrt=koername+ist+wrt+von+s1+mit+s2;
        break;
      case 508:
        wrt="Tetraeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 509:
        wrt="Oktaeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 510:
        wrt="Ikosaeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 511:
        wrt="Dodekaeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 512:
        wrt="Ikosaederstumpf";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 519:
        wrt="Bildkoerper";
        // For typ 519 the references are a solid and a map, so berichtName is asked for kinds 5
        // and 7.
        s1=berichtName(5,herliste[0]);
        s2=berichtName(7,herliste[1]);
        wrt=koername+ist+wrt+von+s1+mit+s2;
        break;
    }   
    return wrt;
}
/**
 * Appends this solid as a step of kind 5 to the current construction
 * Geopro.konstruktion[Konstruktion.nummer].
 */
void konstruktionsSchritt (String wrt, int typ)
{  int nr=Konstruktion.nummer;
   // The step stores the current koerperZahl as the solid's number before the counter is
   // increased; when koerperZahl has reached max − 1 only an error message is shown and nothing is
   // stored.
   if (Geopro.konstruktion[nr].koerperZahl < max-1)
   {  Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] =
        new Schritt(5,Geopro.konstruktion[nr].koerperZahl,typ,wrt);
      Geopro.konstruktion[nr].stand++;
      // ende is set equal to the new stand, so the construction ends with this step.
      Geopro.konstruktion[nr].ende=Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].koerperZahl++;
   } else
   {  Geopro.infoLeiste.fehlerMeldung("Der Koerper-Speicher ist voll!");
   }
};
static
boolean neuerKoerper (int nr)
{  boolean neu=true;
   // Checks fangliste from index 2 down to fangzahl + 1 and returns false when nr is found there.
   // With fangzahl 2 or more no entry is checked and the result is true. Example: fangzahl 0 and
   // fangliste[1] = 7 make neuerKoerper(7) false.
   for (int i=2; i>fangzahl; i--)
   {  if (nr==fangliste[i]) neu=false;
   }
   return neu;
}
/**
 * Computes per-face visibility and lighting for the current view; normalen must already have
 * filled aussen, and mitte is read for the eye and lamp vectors.
 */
void flaechensicht (int nr)
{  int i;
   Vektor3D lichtstrahl = new Vektor3D();
   Vektor3D lampe=Geopro.lampe;

   // The default view vector is the unit Geopro.blickrichtung, the same for all faces.
   sichtvektor=Vektor3D.eins(Geopro.blickrichtung);
   Vektor3D p=new Vektor3D();
   // For projektionsArt 3 the eye point p lies at distance Bildtafel.distanz from
   // Bildtafel.hauptPunkt along the unit direction n = (cos φ·cos ψ, sin φ·cos ψ, sin ψ) from
   // drehWinkel φ and kippWinkel ψ. Example: φ = 0 and ψ = 0 put the eye on the line through the
   // main point parallel to the x axis.
   if (Geopro.projektionsArt==3)
   {  double phi=Geopro.drehWinkel,  sphi=Math.sin(phi),  cphi=Math.cos(phi);
      double psi=Geopro.kippWinkel, spsi=Math.sin(psi), cpsi=Math.cos(psi);
      Vektor3D n=new Vektor3D(cphi*cpsi, sphi*cpsi, spsi);
      p=Vektor3D.und(Bildtafel.hauptPunkt,Vektor3D.mal(Bildtafel.distanz,n));
   } 
   for (i=1; i<=flach; i++)
   {
	 // In that mode, unless Bildtafel.spezialRiss is set, each face gets its own view vector from
	 // its centre to the eye. This vector is not normalized, so sichtCosinus is then scaled by the
	 // distance; the drawing code only uses its sign.
	 if ((Geopro.projektionsArt==3)
       &&(Bildtafel.spezialRiss==0)) sichtvektor = Vektor3D.weg(p,mitte[i]);
      // Flaechensicht, Grunddaten
      sichtCosinus[i] = Vektor3D.skap(aussen[i],sichtvektor);
      // A face seen exactly edge-on, with cosine 0, counts as hidden.
      sichtFlaeche[i] = sichtCosinus[i] > 0;
      // With a lamp the light vector points from the face centre to the lamp position; without one
      // it is the view direction.
      if (Geopro.mitLampe) lichtstrahl=Vektor3D.weg(lampe,mitte[i]);
      else lichtstrahl=Geopro.blickrichtung;
      // The light vector is normalized here, so lichtCosinus is a true cosine between −1 and 1
      // before clamping.
      lichtCosinus[i] = Vektor3D.skap(aussen[i],Vektor3D.eins(lichtstrahl));
      // Faces turned away from the light are clamped to 0, so lichtFaktor receives a value between
      // 0 and 1.
      if (lichtCosinus[i] < 0.0000) lichtCosinus[i]=0.0000;
   }
}


  void kantensicht() {      // gibt an, ob Kanten sichtbar
                             // eine Kante ist sichtbar, wenn eine der beiden angrenzenden Flaechen sichtbar ist
    int i, j, n;
    // Edge number r counts from 1 and matches the number passed by zeichnen and epsen; each entry
    // ORs the visibility of the two faces next to that edge. Example for art 1: edge 1 (corners 0
    // and 1) lies between face 1, the bottom, and face 3, the side through o, o+u, o+w.
    switch (art) {
      case 1:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[1] || sichtFlaeche[6];
        sichtKante[5] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[6] = sichtFlaeche[4] || sichtFlaeche[6];
        sichtKante[7] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[8] = sichtFlaeche[2] || sichtFlaeche[4];
        sichtKante[9] = sichtFlaeche[4] || sichtFlaeche[5];
        sichtKante[10] = sichtFlaeche[3] || sichtFlaeche[5];
        sichtKante[11] = sichtFlaeche[2] || sichtFlaeche[6];
        sichtKante[12] = sichtFlaeche[5] || sichtFlaeche[6];
        break;
      case 2:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[2];
        sichtKante[5] = sichtFlaeche[5] || sichtFlaeche[2];
        sichtKante[6] = sichtFlaeche[5] || sichtFlaeche[3];
        sichtKante[7] = sichtFlaeche[4] || sichtFlaeche[2];
        sichtKante[8] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[9] = sichtFlaeche[5] || sichtFlaeche[4];
        break;
      case 4:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[4] = sichtFlaeche[4] || sichtFlaeche[2];
        sichtKante[5] = sichtFlaeche[4] || sichtFlaeche[3];
        sichtKante[6] = sichtFlaeche[2] || sichtFlaeche[3];
        break;
      case 5:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[4] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[5] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[6] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[7] = sichtFlaeche[4] || sichtFlaeche[5];
        sichtKante[8] = sichtFlaeche[2] || sichtFlaeche[5];
        break;
      // Prism: edge i is the lateral edge at base corner i−1, between side faces i−1 and i, with
      // face n standing for face 0; edges n+i and 2n+i lie in side face i and in the base n+1 or
      // the top n+2. Example n = 4: edge 1 lies between faces 4 and 1.
      case 6:n = eck / 2;
        for (i = 1; i <= n; i++) {
          j = i - 1;
          if (j == 0) j = n;
          sichtKante[i] = sichtFlaeche[j] || sichtFlaeche[i];
          sichtKante[i + n] = sichtFlaeche[i] || sichtFlaeche[n + 1];
          sichtKante[i + 2 * n] = sichtFlaeche[i] || sichtFlaeche[n + 2];
        }
        break;
      // Pyramid: edge i is the lateral edge from base corner i−1 to the apex, between side faces
      // i−1 and i (face n for i = 1); edge n+i is the base edge of side face i, next to the base
      // face n+1.
      case 7:n = eck - 1;
        for (i = 1; i <= n; i++) {
          j = i - 1;
          if (j == 0) j = n;
          sichtKante[i] = sichtFlaeche[j] || sichtFlaeche[i];
          sichtKante[i + n] = sichtFlaeche[i] || sichtFlaeche[n + 1];
        }
        break;
      case 8:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[5] = sichtFlaeche[2] || sichtFlaeche[4];
        sichtKante[6] = sichtFlaeche[2] || sichtFlaeche[3];
        break;
      case 9:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[5] = sichtFlaeche[5] || sichtFlaeche[8];
        sichtKante[6] = sichtFlaeche[5] || sichtFlaeche[6];
        sichtKante[7] = sichtFlaeche[6] || sichtFlaeche[7];
        sichtKante[8] = sichtFlaeche[7] || sichtFlaeche[8];
        sichtKante[9] = sichtFlaeche[1] || sichtFlaeche[5];
        sichtKante[10] = sichtFlaeche[2] || sichtFlaeche[6];
        sichtKante[11] = sichtFlaeche[3] || sichtFlaeche[7];
        sichtKante[12] = sichtFlaeche[4] || sichtFlaeche[8];
        break;
      // Icosahedron pairs follow the edge order of zeichnen case 10; edge 1 (corners 9 and 4) lies
      // between face 5 (1, 4, 9) and face 1 (4, 8, 9).
      case 10:sichtKante[1] = sichtFlaeche[5] || sichtFlaeche[1];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[3] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[4] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[5] = sichtFlaeche[4] || sichtFlaeche[5];
        sichtKante[6] = sichtFlaeche[1] || sichtFlaeche[6];
        sichtKante[7] = sichtFlaeche[2] || sichtFlaeche[8];
        sichtKante[8] = sichtFlaeche[3] || sichtFlaeche[10];
        sichtKante[9] = sichtFlaeche[4] || sichtFlaeche[12];
        sichtKante[10] = sichtFlaeche[5] || sichtFlaeche[14];
        sichtKante[11] = sichtFlaeche[6] || sichtFlaeche[7];
        sichtKante[12] = sichtFlaeche[7] || sichtFlaeche[8];
        sichtKante[13] = sichtFlaeche[8] || sichtFlaeche[9];
        sichtKante[14] = sichtFlaeche[9] || sichtFlaeche[10];
        sichtKante[15] = sichtFlaeche[10] || sichtFlaeche[11];
        sichtKante[16] = sichtFlaeche[11] || sichtFlaeche[12];
        sichtKante[17] = sichtFlaeche[12] || sichtFlaeche[13];
        sichtKante[18] = sichtFlaeche[13] || sichtFlaeche[14];
        sichtKante[19] = sichtFlaeche[14] || sichtFlaeche[15];
        sichtKante[20] = sichtFlaeche[15] || sichtFlaeche[6];
        sichtKante[21] = sichtFlaeche[7] || sichtFlaeche[16];
        sichtKante[22] = sichtFlaeche[9] || sichtFlaeche[17];
        sichtKante[23] = sichtFlaeche[11] || sichtFlaeche[18];
        sichtKante[24] = sichtFlaeche[13] || sichtFlaeche[19];
        sichtKante[25] = sichtFlaeche[15] || sichtFlaeche[20];
        sichtKante[26] = sichtFlaeche[20] || sichtFlaeche[16];
        sichtKante[27] = sichtFlaeche[16] || sichtFlaeche[17];
        sichtKante[28] = sichtFlaeche[17] || sichtFlaeche[18];
        sichtKante[29] = sichtFlaeche[18] || sichtFlaeche[19];
        sichtKante[30] = sichtFlaeche[19] || sichtFlaeche[20];
        break;
      // Dodecahedron pairs follow the edge order of zeichnen case 11 and the face numbers used by
      // funf3D there.
      case 11:sichtKante[1] = sichtFlaeche[8] || sichtFlaeche[5];
        sichtKante[2] = sichtFlaeche[8] || sichtFlaeche[7];
        sichtKante[3] = sichtFlaeche[8] || sichtFlaeche[10];
        sichtKante[4] = sichtFlaeche[8] || sichtFlaeche[12];
        sichtKante[5] = sichtFlaeche[8] || sichtFlaeche[6];
        sichtKante[6] = sichtFlaeche[5] || sichtFlaeche[7];
        sichtKante[7] = sichtFlaeche[7] || sichtFlaeche[10];
        sichtKante[8] = sichtFlaeche[10] || sichtFlaeche[12];
        sichtKante[9] = sichtFlaeche[12] || sichtFlaeche[6];
        sichtKante[10] = sichtFlaeche[6] || sichtFlaeche[5];
        sichtKante[11] = sichtFlaeche[7] || sichtFlaeche[4];
        sichtKante[12] = sichtFlaeche[7] || sichtFlaeche[11];
        sichtKante[13] = sichtFlaeche[10] || sichtFlaeche[11];
        sichtKante[14] = sichtFlaeche[10] || sichtFlaeche[9];
        sichtKante[15] = sichtFlaeche[12] || sichtFlaeche[9];
        sichtKante[16] = sichtFlaeche[12] || sichtFlaeche[2];
        sichtKante[17] = sichtFlaeche[6] || sichtFlaeche[2];
        sichtKante[18] = sichtFlaeche[6] || sichtFlaeche[3];
        sichtKante[19] = sichtFlaeche[5] || sichtFlaeche[3];
        sichtKante[20] = sichtFlaeche[5] || sichtFlaeche[4];
        sichtKante[21] = sichtFlaeche[4] || sichtFlaeche[11];
        sichtKante[22] = sichtFlaeche[11] || sichtFlaeche[9];
        sichtKante[23] = sichtFlaeche[9] || sichtFlaeche[2];
        sichtKante[24] = sichtFlaeche[2] || sichtFlaeche[3];
        sichtKante[25] = sichtFlaeche[3] || sichtFlaeche[4];
        sichtKante[26] = sichtFlaeche[1] || sichtFlaeche[4];
        sichtKante[27] = sichtFlaeche[1] || sichtFlaeche[11];
        sichtKante[28] = sichtFlaeche[1] || sichtFlaeche[9];
        sichtKante[29] = sichtFlaeche[1] || sichtFlaeche[2];
        sichtKante[30] = sichtFlaeche[1] || sichtFlaeche[3];
        break;
      // Edges 1 to 60 each pair a pentagon face from 1 to 12 with a hexagon from 13 to 32; edges
      // 61 to 90 separate two hexagons.
      case 12:sichtKante[1] = sichtFlaeche[1] || sichtFlaeche[13];
        sichtKante[2] = sichtFlaeche[1] || sichtFlaeche[14];
        sichtKante[3] = sichtFlaeche[1] || sichtFlaeche[15];
        sichtKante[4] = sichtFlaeche[1] || sichtFlaeche[17];
        sichtKante[5] = sichtFlaeche[1] || sichtFlaeche[16];
        sichtKante[6] = sichtFlaeche[2] || sichtFlaeche[13];
        sichtKante[7] = sichtFlaeche[2] || sichtFlaeche[24];
        sichtKante[8] = sichtFlaeche[2] || sichtFlaeche[26];
        sichtKante[9] = sichtFlaeche[2] || sichtFlaeche[27];
        sichtKante[10] = sichtFlaeche[2] || sichtFlaeche[16];
        sichtKante[11] = sichtFlaeche[3] || sichtFlaeche[18];
        sichtKante[12] = sichtFlaeche[3] || sichtFlaeche[20];
        sichtKante[13] = sichtFlaeche[3] || sichtFlaeche[22];
        sichtKante[14] = sichtFlaeche[3] || sichtFlaeche[23];
        sichtKante[15] = sichtFlaeche[3] || sichtFlaeche[21];
        sichtKante[16] = sichtFlaeche[4] || sichtFlaeche[18];
        sichtKante[17] = sichtFlaeche[4] || sichtFlaeche[14];
        sichtKante[18] = sichtFlaeche[4] || sichtFlaeche[13];
        sichtKante[19] = sichtFlaeche[4] || sichtFlaeche[24];
        sichtKante[20] = sichtFlaeche[4] || sichtFlaeche[21];
        sichtKante[21] = sichtFlaeche[5] || sichtFlaeche[19];
        sichtKante[22] = sichtFlaeche[5] || sichtFlaeche[20];
        sichtKante[23] = sichtFlaeche[5] || sichtFlaeche[18];
        sichtKante[24] = sichtFlaeche[5] || sichtFlaeche[14];
        sichtKante[25] = sichtFlaeche[5] || sichtFlaeche[15];
        sichtKante[26] = sichtFlaeche[6] || sichtFlaeche[15];
        sichtKante[27] = sichtFlaeche[6] || sichtFlaeche[17];
        sichtKante[28] = sichtFlaeche[6] || sichtFlaeche[31];
        sichtKante[29] = sichtFlaeche[6] || sichtFlaeche[32];
        sichtKante[30] = sichtFlaeche[6] || sichtFlaeche[19];
        sichtKante[31] = sichtFlaeche[7] || sichtFlaeche[22];
        sichtKante[32] = sichtFlaeche[7] || sichtFlaeche[20];
        sichtKante[33] = sichtFlaeche[7] || sichtFlaeche[19];
        sichtKante[34] = sichtFlaeche[7] || sichtFlaeche[32];
        sichtKante[35] = sichtFlaeche[7] || sichtFlaeche[29];
        sichtKante[36] = sichtFlaeche[8] || sichtFlaeche[29];
        sichtKante[37] = sichtFlaeche[8] || sichtFlaeche[28];
        sichtKante[38] = sichtFlaeche[8] || sichtFlaeche[25];
        sichtKante[39] = sichtFlaeche[8] || sichtFlaeche[23];
        sichtKante[40] = sichtFlaeche[8] || sichtFlaeche[22];
        sichtKante[41] = sichtFlaeche[9] || sichtFlaeche[30];
        sichtKante[42] = sichtFlaeche[9] || sichtFlaeche[28];
        sichtKante[43] = sichtFlaeche[9] || sichtFlaeche[29];
        sichtKante[44] = sichtFlaeche[9] || sichtFlaeche[32];
        sichtKante[45] = sichtFlaeche[9] || sichtFlaeche[31];
        sichtKante[46] = sichtFlaeche[10] || sichtFlaeche[31];
        sichtKante[47] = sichtFlaeche[10] || sichtFlaeche[17];
        sichtKante[48] = sichtFlaeche[10] || sichtFlaeche[16];
        sichtKante[49] = sichtFlaeche[10] || sichtFlaeche[27];
        sichtKante[50] = sichtFlaeche[10] || sichtFlaeche[30];
        sichtKante[51] = sichtFlaeche[11] || sichtFlaeche[26];
        sichtKante[52] = sichtFlaeche[11] || sichtFlaeche[24];
        sichtKante[53] = sichtFlaeche[11] || sichtFlaeche[21];
        sichtKante[54] = sichtFlaeche[11] || sichtFlaeche[23];
        sichtKante[55] = sichtFlaeche[11] || sichtFlaeche[25];
        sichtKante[56] = sichtFlaeche[12] || sichtFlaeche[26];
        sichtKante[57] = sichtFlaeche[12] || sichtFlaeche[27];
        sichtKante[58] = sichtFlaeche[12] || sichtFlaeche[30];
        sichtKante[59] = sichtFlaeche[12] || sichtFlaeche[28];
        sichtKante[60] = sichtFlaeche[12] || sichtFlaeche[25];
        sichtKante[61] = sichtFlaeche[20] || sichtFlaeche[22];
        sichtKante[62] = sichtFlaeche[19] || sichtFlaeche[20];
        sichtKante[63] = sichtFlaeche[18] || sichtFlaeche[20];
        sichtKante[64] = sichtFlaeche[22] || sichtFlaeche[23];
        sichtKante[65] = sichtFlaeche[22] || sichtFlaeche[29];
        sichtKante[66] = sichtFlaeche[18] || sichtFlaeche[21];
        sichtKante[67] = sichtFlaeche[14] || sichtFlaeche[18];
        sichtKante[68] = sichtFlaeche[21] || sichtFlaeche[23];
        sichtKante[69] = sichtFlaeche[23] || sichtFlaeche[25];
        sichtKante[70] = sichtFlaeche[21] || sichtFlaeche[24];
        sichtKante[71] = sichtFlaeche[29] || sichtFlaeche[32];
        sichtKante[72] = sichtFlaeche[28] || sichtFlaeche[29];
        sichtKante[73] = sichtFlaeche[19] || sichtFlaeche[32];
        sichtKante[74] = sichtFlaeche[15] || sichtFlaeche[19];
        sichtKante[75] = sichtFlaeche[14] || sichtFlaeche[15];
        sichtKante[76] = sichtFlaeche[15] || sichtFlaeche[17];
        sichtKante[77] = sichtFlaeche[13] || sichtFlaeche[14];
        sichtKante[78] = sichtFlaeche[25] || sichtFlaeche[28];
        sichtKante[79] = sichtFlaeche[25] || sichtFlaeche[26];
        sichtKante[80] = sichtFlaeche[31] || sichtFlaeche[32];
        sichtKante[81] = sichtFlaeche[24] || sichtFlaeche[26];
        sichtKante[82] = sichtFlaeche[16] || sichtFlaeche[17];
        sichtKante[83] = sichtFlaeche[26] || sichtFlaeche[27];
        sichtKante[84] = sichtFlaeche[17] || sichtFlaeche[31];
        sichtKante[85] = sichtFlaeche[28] || sichtFlaeche[30];
        sichtKante[86] = sichtFlaeche[27] || sichtFlaeche[30];
        sichtKante[87] = sichtFlaeche[30] || sichtFlaeche[31];
        sichtKante[88] = sichtFlaeche[13] || sichtFlaeche[24];
        sichtKante[89] = sichtFlaeche[13] || sichtFlaeche[16];
        sichtKante[90] = sichtFlaeche[16] || sichtFlaeche[27];
    }
  }



    /**
     * Sets the stroke for a line style and tells the caller whether anything should be drawn.
     * Style 1 is a solid line one step thinner and returns false when d is 0, so such lines are
     * skipped; styles 2 to 4 use dash arrays that grow with d. Any other style leaves the current
     * stroke and returns true.
     */
    boolean stilmuster(Graphics2D g, int s, int d)
       {boolean ok = true; float muster[] = new float[4];
	    switch (s % 10)
	       {case 1 : if (d == 0) {ok = false; break;}
	                 g.setStroke(new BasicStroke(Text.dicke(d - 1), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f)); break;         // d: Strichdicke
		    // Example d = 1: dashes 3 long with gaps of 2.
		    case 2 : muster[0] = (float)(2 + d); muster[1] = (float)(1 + d);                               // Strichlinie
			         g.setStroke(new BasicStroke(Text.dicke(d), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, muster, 0f)); break;
			// Marks of length 1 separated by gaps of 1 + d.
			case 3 : muster[0] = 1; muster[1] = (float)(1 + d); g.setStroke(new BasicStroke(Text.dicke(d), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, muster, 0f)); break;
	    	case 4 : muster[0] = (float)(4 + d); muster[1] = (float)(2 + d);                               // Strichpunktlinie
	    	         muster[2] = 1; muster[3] = (float)(2 + d);
	    	         g.setStroke(new BasicStroke(Text.dicke(d), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, muster, 0f)); break;
	    	default : break;
	       }
	    return ok; 
       }


    /**
     * Draws the projected line from corner i to corner j in the edge colour farbe % 100.
     */
    void linie3D(Graphics2D g, int i, int j, int D, int S, int nr)
       {boolean ok = true;
        Vektor2D P = ecken[i], Q = ecken[j]; boolean s = sichtKante[nr];
        // A visible edge nr gets a solid round stroke of thickness D; a hidden one the style S
        // through stilmuster, and nothing is drawn when stilmuster returns false.
        if (s) g.setStroke(new BasicStroke(Text.dicke(D), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        else ok = stilmuster(g, S, D);                                        // S: Linienstil
        if (ok)
           {g.setColor(Geopro.farbe[farbe % 100]);                            
		    g.draw(new Line2D.Double(P.x, P.y, Q.x, Q.y));
           }
       }

	   
    /**
     * Brightness factor s = l·(1 + f), capped at 1, where f is the clamped light cosine and l is
     * 0.5, or Geopro.licht with a lamp. Example without a lamp: f = 0 gives 0.5, f = 0.6 gives
     * 0.8, f = 1 gives 1.
     */
    double lichtFaktor(double f)
	   {double l = 0.5, s;					// 0.5: Standard
	    if (Geopro. mitLampe) l = Geopro.licht;
	    s = l*(1 + f);	           
		if (s > 1) s = 1;
        return s;
	   }



    /**
     * Paints one triangular face, but only when face nr faces the viewer. The fill colour is the
     * fill part farbe / 100, the outline colour the edge part farbe % 100; in black-and-white mode
     * both come from Geopro.farbe1.
     */
    void drei3D(Graphics2D g, int i, int j, int k, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY;
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = P.x; eckY[0] = P.y;
		    Q = ecken[j]; eckX[1] = Q.x; eckY[1] = Q.y;
		    R = ecken[k]; eckX[2] = R.x; eckY[2] = R.y;
		    GeneralPath drei = new GeneralPath(); drei.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 3; e++)
		        drei.lineTo((float)eckX[e], (float)eckY[e]);
		    drei.closePath();
		    // The face is filled only when voll > 0 and the fill part of farbe is nonzero.
		    if (voll > 0 && farbe / 100 > 0)                                 // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				// s is also multiplied by the opacity, so more transparent faces also come out
				// darker.
				s *= (double)tp;	
			    // Example: fill colour (200,100,0), s = 0.8 and tp = 0.5 give s = 0.4 and the
			    // colour (0.31, 0.16, 0) with alpha 0.5.
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(drei);																// ff: Fuellfarbe									
			   }
		    // stilmuster with style 1 sets a solid outline stroke; D1 = 0 returns false and
		    // suppresses the outline.
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(drei);															// rf: Randfarbe
			   }
           }
       }
	
	
	
	/**
	 * Same steps as drei3D for a quadrilateral whose four projected corners are given in order
	 * around its boundary.
	 */
	void vier3D(Graphics2D g, int i, int j, int k, int l, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R, S;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = P.x; eckY[0] = P.y;
		    Q = ecken[j]; eckX[1] = Q.x; eckY[1] = Q.y;
		    R = ecken[k]; eckX[2] = R.x; eckY[2] = R.y;
		    S = ecken[l]; eckX[3] = S.x; eckY[3] = S.y;
		    GeneralPath vier = new GeneralPath(); vier.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 4; e++)
		        vier.lineTo((float)eckX[e], (float)eckY[e]);
		    vier.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(vier);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(vier);															// rf: Randfarbe
			   }
           }
       }


    /**
     * Same steps as drei3D for a pentagon. For art 12 in colour mode with a nonzero edge colour
     * the pentagons are filled in the edge colour, which sets them apart from the hexagons filled
     * in the fill colour.
     */
    void funf3D(Graphics2D g, int i, int j, int k, int l, int m, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; if (art == 12 && farbe % 100 > 0) ff = rf; else ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R, S, U;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = P.x; eckY[0] = P.y;
		    Q = ecken[j]; eckX[1] = Q.x; eckY[1] = Q.y;
		    R = ecken[k]; eckX[2] = R.x; eckY[2] = R.y;
		    S = ecken[l]; eckX[3] = S.x; eckY[3] = S.y;
		    U = ecken[m]; eckX[4] = U.x; eckY[4] = U.y;
		    GeneralPath fuenf = new GeneralPath(); fuenf.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 5; e++)
		        fuenf.lineTo((float)eckX[e], (float)eckY[e]);
		    fuenf.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(fuenf);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(fuenf);															// rf: Randfarbe
			   }
           }
       }


    /**
     * Same steps as drei3D for a hexagon; used for the twenty hexagons of art 12.
     */
    void sechs3D(Graphics2D g, int i, int j, int k, int l, int m, int n, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R, S, U, V;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = P.x; eckY[0] = P.y;
		    Q = ecken[j]; eckX[1] = Q.x; eckY[1] = Q.y;
		    R = ecken[k]; eckX[2] = R.x; eckY[2] = R.y;
		    S = ecken[l]; eckX[3] = S.x; eckY[3] = S.y;
		    U = ecken[m]; eckX[4] = U.x; eckY[4] = U.y;
		    V = ecken[n]; eckX[5] = V.x; eckY[5] = V.y;
		    GeneralPath sechs = new GeneralPath(); sechs.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 6; e++)
		        sechs.lineTo((float)eckX[e], (float)eckY[e]);
		    sechs.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(sechs);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(sechs);															// rf: Randfarbe
			   }
           }
       }


    /**
     * Paints a face over the consecutive corner range i to j, used for the polygon bases of art 6
     * and 7. Example: i = 4 and j = 7 draw the face through corners 4, 5, 6, 7.
     */
    void viel3D(Graphics2D g, int i, int j, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D[] P; int k;
		if (sc > 0)                                                          // Oberflaeche sichtbar
		   {int n = j - i + 1;            // Ecken i bis j
		    eckX = new double[n]; eckY = new double[n]; P = new Vektor2D[n]; k = 0;
		    for (int e = i; e <= j; e++) 
		       {P[k] = ecken[e]; eckX[k] = P[k].x; eckY[k] = P[k].y;
		        k++;
			   }
            GeneralPath viel = new GeneralPath(); viel.moveTo((float)eckX[0], (float)eckY[0]);
			// The loop starts at e = 0, so the first lineTo repeats the moveTo point and adds only
			// a zero-length segment.
			for (int e = 0; e < n; e++) viel.lineTo((float)eckX[e], (float)eckY[e]);
		    viel.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(viel);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(viel);															// rf: Randfarbe
			   }
           }
       }



    /**
     * Searches layers 4 down to 0 and returns the highest index set both here and in
     * Geopro.aktivLayer, or −1 when there is none. Example: layer {1,0,1,0,0} with layers 0 and 2
     * active gives 2.
     */
    int maxLayer()
       {int m = -1; boolean aktiv = false; int j = 5;
	    while (j > 0 && !aktiv)
		   {j--;
		    if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) {aktiv = true; m = j;}
		   }
        return m;
	   }


  void zeichnen (Graphics2D g, int nr, boolean w) {
    // Only defined, existing solids are drawn, and only with pencil mode or a positive farbe;
    // neither colour part may equal Geopro.ausFarbe.
    if (def  &&  exi  &&  (Geopro.mitBleistift||farbe>0)) 
      if (farbe%100!=Geopro.ausFarbe  &&  farbe/100 != Geopro.ausFarbe)
      {int i, D, S, dd=2;
       // Corners are projected with view nr first and the visibility arrays rebuilt next, because
       // the drawing helpers read ecken, sichtKante and the face cosines.
       for (i=0; i < eck; i++) ecken[i]=Bildtafel.rRiss(nr, punkte[i]);
       flaechensicht (nr); kantensicht ();
       if (name.equals("_")) mitName=false; else mitName=true;
       D=dicke;S=strich;
       // w or a caught solid adds dd = 2 to the line thickness.
       if (w || gefangen) D=dicke+dd;
       // With fill part 0 the solid is drawn as a wire frame whose edges are solid or styled by
       // visibility; otherwise only faces that face the viewer are painted, with their outlines.
       switch (art) 
       { case 1 :  //Wuerfel
           if (farbe / 100 == 0) 
           {linie3D (g, 0, 1, D, S, 1); linie3D (g, 0, 2, D, S, 2);
            linie3D (g, 0, 3, D, S, 3); linie3D (g, 4, 1, D, S, 7);
            linie3D (g, 4, 2, D, S, 4); linie3D (g, 5, 2, D, S,11);
            linie3D (g, 5, 3, D, S, 8); linie3D (g, 6, 1, D, S,10);
            linie3D (g, 6, 3, D, S, 5); linie3D (g, 7, 4, D, S,12);
            linie3D (g, 7, 5, D, S, 6); linie3D (g, 7, 6, D, S, 9);
           } else
           {vier3D (g, 0, 1, 4, 2, D, S, 1);  //Flaechensicht
            // The corners of each face are listed around its boundary: face 1 is o, o+u, o+u+v,
            // o+v and face 2 is o, o+v, o+v+w, o+w, unlike the three-corner rows in flaeche.
            vier3D (g, 0, 2, 5, 3, D, S, 2);
            vier3D (g, 0, 3, 6, 1, D, S, 3);
            vier3D (g, 3, 6, 7, 5, D, S, 4);
            vier3D (g, 1, 4, 7, 6, D, S, 5);
            vier3D (g, 2, 5, 7, 4, D, S, 6);
           }
           break;
         // Faces 1 and 2 are the triangular ends, faces 3 to 5 the three sides, matching the
         // numbering in normalen.
         case 2 :   //Dreieck-Prisma, 2 Dreiecke, 3 Rechtecke
           if (farbe/100 == 0) 
           {linie3D (g, 0, 1, D, S, 1);  //Kantensicht  
            linie3D (g, 0, 2, D, S, 2);
            linie3D (g, 1, 2, D, S, 3);
            linie3D (g, 3, 4, D, S, 4);
            linie3D (g, 3, 5, D, S, 5);
            linie3D (g, 0, 3, D, S, 6);
            linie3D (g, 4, 5, D, S, 7);
            linie3D (g, 1, 4, D, S, 8);
            linie3D (g, 2, 5, D, S, 9);
           } else
           {drei3D (g, 0, 1, 2, D, S, 1);  //Flaechensicht
            drei3D (g, 3, 4, 5, D, S, 2);
            vier3D (g, 0, 1, 4, 3, D, S, 3);
            vier3D (g, 1, 2, 5, 4, D, S, 4);
            vier3D (g, 0, 2, 5, 3, D, S, 5);
           }
           break;
         case 4 :    //Dreiecks-Pyramide , 4 Dreiecke
           if (farbe/100 == 0) 
           {linie3D (g, 0, 1, D, S, 1);  //Kantensicht
            linie3D (g, 0, 2, D, S, 2);
            linie3D (g, 1, 2, D, S, 3);
            linie3D (g, 1, 3, D, S, 4);
            linie3D (g, 2, 3, D, S, 5);
            linie3D (g, 0, 3, D, S, 6);
           } else
           {drei3D (g, 0, 1, 2, D, S, 1); //Flaechensicht
            drei3D (g, 0, 1, 3, D, S, 2);
            drei3D (g, 0, 2, 3, D, S, 3);
            drei3D (g, 1, 2, 3, D, S, 4);
           }
           break;
         case 5 :    //Viereck-Pyramide
           if (farbe / 100 == 0) 
           {linie3D (g, 0, 1, D, S, 1);  //Kantensicht
            linie3D (g, 1, 4, D, S, 2);
            linie3D (g, 4, 2, D, S, 3);
            linie3D (g, 2, 0, D, S, 4);
            linie3D (g, 0, 3, D, S, 5);
            linie3D (g, 1, 3, D, S, 6);
            linie3D (g, 4, 3, D, S, 7);
            linie3D (g, 2, 3, D, S, 8);
           } else
           {vier3D (g, 0, 1, 4, 2, D, S, 1);
            // Face numbers 2 to 5 match the triangle rows flaeche[1] to flaeche[4] of the
            // four-sided pyramid.
            drei3D (g, 0, 2, 3, D, S, 2);
            drei3D (g, 0, 1, 3, D, S, 3);
            drei3D (g, 1, 4, 3, D, S, 4);
            drei3D (g, 4, 2, 3, D, S, 5);
           }
           break;
         case 6 :     //Prisma , n-eckige Grundflaechen
           // n is the number of base corners. Side face i+1 is the quadrilateral base i, base i+1,
           // top i+1, top i with wrapping at n; example n = 3, i = 2 gives corners 2, 0, 3, 5.
           int n=eck/2;
           if (farbe / 100 == 0) 
           {for (i=0; i < 3*eck; i++)  linie3D (g, kante[i][0], kante[i][1], D, S, i+1);} 
           else 
           {for (i=0; i < n; i++)  vier3D (g,   i  ,  (i+1)%n        ,  n+  (i+1)%n      ,  i+n      , D, S, i+1);
            // The two base polygons carry numbers n+1 and n+2, after the n side faces.
            viel3D (g,   0  ,             n-1          ,   D, S, n+1);
            // The top polygon covers corners n to 2n−1 and uses face number n+2.
            viel3D (g,   n  ,            2*n-1         ,   D, S, n+2);
           }
           break;
         case 7 :     //n-eckige Grundflaeche und n Dreiecksflaechen
           if (farbe / 100 == 0) 
             {for (i=0; i < 2*eck; i++)  linie3D  (g, kante[i][0], kante[i][1], D, S, i+1);} 
           else
           {n=eck-1;
            // Triangle i+1 joins base corners i and i+1 (wrapping at n) with the apex n; the base
            // polygon is face n+1.
            for (i=0; i < n;  i++) drei3D (g,   i  ,  (i+1)%n, n      ,  D, S, i+1);
            viel3D (g,   0  ,  n-1 ,   D, S, n+1);
           }
           break;
         // Face numbers 1 to 4 match the tetrahedron face rows, where face r+1 lies opposite
         // corner r.
         case 8 :  //Tetraeder; ist gleich einer Pyramide mit gleichseitigen Dreiecken
           if (farbe / 100 == 0) 
           {linie3D (g, 1, 2, D, S, 1);
            linie3D (g, 2, 3, D, S, 2);
            linie3D (g, 1, 3, D, S, 3);
            linie3D (g, 0, 1, D, S, 4);
            linie3D (g, 0, 2, D, S, 5);
            linie3D (g, 0, 3, D, S, 6);
           } else              //Flaechensicht
           {drei3D (g, 1, 2, 3, D, S, 1);
            drei3D (g, 0, 2, 3, D, S, 2);
            drei3D (g, 0, 1, 3, D, S, 3);
            drei3D (g, 0, 1, 2, D, S, 4);
           }
           break;
       case 9  :  //Oktaeder
         if (farbe / 100 == 0) 
         {linie3D (g, 0, 2, D, S, 1);
          linie3D (g, 0, 4, D, S, 2);
          linie3D (g, 0, 5, D, S, 3);
          linie3D (g, 0, 1, D, S, 4);
          linie3D (g, 3, 2, D, S, 5);
          linie3D (g, 3, 4, D, S, 6);
          linie3D (g, 3, 5, D, S, 7);
          linie3D (g, 3, 1, D, S, 8);
          linie3D (g, 2, 4, D, S, 9);
          linie3D (g, 4, 5, D, S, 10);
          linie3D (g, 5, 1, D, S, 11);
          linie3D (g, 1, 2, D, S, 12);
         } else
         {
          // Faces 1 to 4 meet at pole 0 and faces 5 to 8 at pole 3.
          drei3D (g, 0, 2, 4, D, S, 1);  //Flaeche 1
          drei3D (g, 0, 4, 5, D, S, 2);  //Flaeche 2
          drei3D (g, 0, 1, 5, D, S, 3);  //Flaeche 3
          drei3D (g, 0, 1, 2, D, S, 4);  //Flaeche 4
          drei3D (g, 3, 2, 4, D, S, 5);  //Flaeche 5
          drei3D (g, 3, 4, 5, D, S, 6);  //Flaeche 6
          drei3D (g, 3, 1, 5, D, S, 7);  //Flaeche 7
          drei3D (g, 3, 1, 2, D, S, 8);  //Flaeche 8
         }
         break;
      case 10 :  //Ikosaeder
        if (farbe / 100 == 0) 
        {linie3D (g,  9, 4, D, S,  1);
         linie3D (g,  9, 8, D, S,  2);
         linie3D (g,  9,10, D, S,  3);
         linie3D (g,  9, 0, D, S,  4);
         linie3D (g,  9, 1, D, S,  5);
         linie3D (g,  4, 8, D, S,  6);
         linie3D (g,  8,10, D, S,  7);
         linie3D (g, 10, 0, D, S,  8);
         linie3D (g,  0, 1, D, S,  9);
         linie3D (g,  1, 4, D, S, 10);
         linie3D (g,  8, 7, D, S, 11);
         linie3D (g,  8, 6, D, S, 12);
         linie3D (g, 10,6 , D, S, 13);
         linie3D (g, 10,11, D, S, 14);
         linie3D (g,  0,11, D, S, 15);
         linie3D (g,  0, 3, D, S, 16);
         linie3D (g,  1, 3, D, S, 17);
         linie3D (g,  1, 5, D, S, 18);
         linie3D (g,  4, 5, D, S, 19);
         linie3D (g,  4, 7, D, S, 20);
         linie3D (g,  7, 6, D, S, 21);
         linie3D (g,  6,11, D, S, 22);
         linie3D (g, 11, 3, D, S, 23);
         linie3D (g,  3, 5, D, S, 24);
         linie3D (g,  5, 7, D, S, 25);
         linie3D (g,  7, 2, D, S, 26);
         linie3D (g,  6, 2, D, S, 27);
         linie3D (g, 11, 2, D, S, 28);
         linie3D (g,  3, 2, D, S, 29);
         linie3D (g,  5, 2, D, S, 30);
        } else
        {//Flaechensicht
         // Face r here is flaeche[r−1] of typ 510 with the same three corners, so the face cosines
         // refer to these triangles.
         drei3D (g,  4,  8,  9, D, S, 1);
         drei3D (g,  8, 10,  9, D, S, 2);
         drei3D (g, 10,  0,  9, D, S, 3);
         drei3D (g,  0,  1,  9, D, S, 4);
         drei3D (g,  1,  4,  9, D, S, 5);
         drei3D (g,  4,  8,  7, D, S, 6);
         drei3D (g,  7,  6,  8, D, S, 7);
         drei3D (g,  8, 10,  6, D, S, 8);
         drei3D (g,  6, 11, 10, D, S, 9);
         drei3D (g, 10,  0, 11, D, S,10);
         drei3D (g,  3, 11,  0, D, S,11);
         drei3D (g,  0,  1,  3, D, S,12);
         drei3D (g,  3,  5,  1, D, S,13);
         drei3D (g,  4,  5,  1, D, S,14);
         drei3D (g,  4,  5,  7, D, S,15);
         drei3D (g,  7,  6,  2, D, S,16);
         drei3D (g,  6, 11,  2, D, S,17);
         drei3D (g,  3, 11,  2, D, S,18);
         drei3D (g,  3,  5,  2, D, S,19);
         drei3D (g,  5,  7,  2, D, S,20);
        }
        break;
      case 11 :  //12 Fuenfecke
         if (farbe/100 == 0) 
         {linie3D (g, 18,  8, D, S, 1);
          linie3D (g,  8,  9, D, S, 2);
          linie3D (g,  9, 14, D, S, 3);
          linie3D (g, 14, 10, D, S, 4);
          linie3D (g, 10, 18, D, S, 5);
          linie3D (g,  8, 17, D, S, 6);
          linie3D (g,  9, 13, D, S, 7);
          linie3D (g, 14,  0, D, S, 8);
          linie3D (g, 10, 11, D, S, 9);
          linie3D (g, 18,  6, D, S, 10);
          linie3D (g, 17,  4, D, S, 11);
          linie3D (g,  4, 13, D, S, 12);
          linie3D (g, 13,  1, D, S, 13);
          linie3D (g,  1,  0, D, S, 14);
          linie3D (g,  0, 15, D, S, 15);
          linie3D (g, 15, 11, D, S, 16);
          linie3D (g, 11, 19, D, S, 17);
          linie3D (g, 19,  6, D, S, 18);
          linie3D (g,  6,  7, D, S, 19);
          linie3D (g,  7, 17, D, S, 20);
          linie3D (g,  4, 5, D, S,  21);
          linie3D (g,  1, 12, D, S, 22);
          linie3D (g, 15,  3, D, S, 23);
          linie3D (g, 19,  2, D, S, 24);
          linie3D (g,  7, 16, D, S, 25);
          linie3D (g, 16,  5, D, S, 26);
          linie3D (g,  5, 12, D, S, 27);
          linie3D (g, 12,  3, D, S, 28);
          linie3D (g,  3,  2, D, S, 29);
          linie3D (g,  2, 16, D, S, 30);
         } else
         {funf3D (g, 5, 12, 3, 2,16, D, S, 1);
          // Each pentagon lists its five corners around its boundary; face r contains the three
          // corners stored in flaeche[r−1] for typ 511.
          funf3D (g,11, 15, 3, 2,19, D, S, 2);
          funf3D (g, 2, 16, 7, 6,19, D, S, 3);
          funf3D (g, 7, 17, 4, 5,16, D, S, 4);
          funf3D (g, 8, 18, 6, 7,17, D, S, 5);
          funf3D (g, 6, 18,10,11,19, D, S, 6);
          funf3D (g, 4, 13, 9, 8,17, D, S, 7);
          funf3D (g,10, 14, 9, 8,18, D, S, 8);
          funf3D (g, 3, 12, 1, 0,15, D, S, 9);
          funf3D (g, 9, 13, 1, 0,14, D, S, 10);
          funf3D (g, 1, 12, 5, 4,13, D, S, 11);
          funf3D (g, 0, 14,10,11,15, D, S, 12);
         }
        break;  
      case 12: //12 Fuenfecke und 20 Sechsecke
         if (farbe/100 == 0) 
         {//Ecken 5*k bis 5*k+4 bilden je ein Fuenfeck
          // The pentagon rings are drawn with the same rule that neueWerte uses to fill kante rows
          // 0 to 59; the other 30 edges come from kante.
          for (i=0; i<60; i++)
            if ((i-4)%5 == 0) linie3D (g, i, i-4, D, S, i+1);
            else linie3D (g, i, i+1, D, S, i+1);
          for (i=60; i<90; i++) linie3D (g, kante[i][0], kante[i][1], D, S, i+1);
         } else
         {sechs3D (g,  0,  1, 17, 18,  6,  5, D, S, 13);
          sechs3D (g,  1,  2, 24, 23, 16, 17, D, S, 14);
          sechs3D (g,  2,  3, 26, 25, 20, 24, D, S, 15);
          sechs3D (g,  4,  0,  5,  9, 48, 47, D, S, 16);
          sechs3D (g,  3,  4, 47, 46, 27, 26, D, S, 17);
          sechs3D (g, 16, 23, 22, 11, 10, 15, D, S, 18);
          sechs3D (g, 20, 25, 29, 33, 32, 21, D, S, 19);
          sechs3D (g, 22, 21, 32, 31, 12, 11, D, S, 20);
          sechs3D (g, 19, 15, 10, 14, 53, 52, D, S, 21);
          sechs3D (g, 12, 31, 30, 35, 39, 13, D, S, 22);
          sechs3D (g, 53, 14, 13, 39, 38, 54, D, S, 23);
          sechs3D (g,  6, 18, 19, 52, 51,  7, D, S, 24);
          sechs3D (g, 54, 38, 37, 59, 55, 50, D, S, 25);
          sechs3D (g,  7, 51, 50, 55, 56,  8, D, S, 26);
          sechs3D (g, 48,  9,  8, 56, 57, 49, D, S, 27);
          sechs3D (g, 59, 37, 36, 42, 41, 58, D, S, 28);
          sechs3D (g, 36, 35, 30, 34, 43, 42, D, S, 29);
          sechs3D (g, 58, 41, 40, 45, 49, 57, D, S, 30);
          sechs3D (g, 46, 45, 40, 44, 28, 27, D, S, 31);
          sechs3D (g, 43, 34, 33, 29, 28, 44, D, S, 32);
          // Pentagon i+1 is the corner group 5i to 5i+4, drawn after the hexagons.
          for (i=0; i<12; i++) funf3D (g, 5*i, 5*i+1, 5*i+2, 5*i+3, 5*i+4, D, S, i+1);
         }
        break;
      }
    }
  }  //of zeichnen

  // EPS-Text des Koerpers wie in zeichnen, Ecken im Raumbild
  String epsen (int f) {
    // Produces EPS text for the solid, following the same shape cases and visibility tests as
    // zeichnen and returning the empty string when zeichnen would draw nothing; f = 1 selects the
    // colour variant with grey face shading.
    String s="";
    if (def  &&  exi  &&  (Geopro.mitBleistift||farbe>0)) 
      if (farbe%100!=Geopro.ausFarbe  &&  farbe/100 != Geopro.ausFarbe)
      {int i;
       // Corners are projected with view number 4 and the visibility arrays are rebuilt for that
       // projection, overwriting what the last zeichnen call left.
       for (i=0; i < eck; i++) ecken[i]=Bildtafel.rRiss(4, punkte[i]);
       flaechensicht (4); kantensicht ();
       switch (art) 
       { case 1 :
           if (farbe / 100 == 0) 
           {s+=epsLinie(f,0,1,1); s+=epsLinie(f,0,2,2);
            s+=epsLinie(f,0,3,3); s+=epsLinie(f,4,1,7);
            s+=epsLinie(f,4,2,4); s+=epsLinie(f,5,2,11);
            s+=epsLinie(f,5,3,8); s+=epsLinie(f,6,1,10);
            s+=epsLinie(f,6,3,5); s+=epsLinie(f,7,4,12);
            s+=epsLinie(f,7,5,6); s+=epsLinie(f,7,6,9);
           } else
           {s+=epsViereck(f,0,1,4,2,1);
            s+=epsViereck(f,0,2,5,3,2);
            s+=epsViereck(f,0,3,6,1,3);
            s+=epsViereck(f,3,6,7,5,4);
            s+=epsViereck(f,1,4,7,6,5);
            s+=epsViereck(f,2,5,7,4,6);
           }
           break;
         case 2 :
           if (farbe/100 == 0) 
           {s+=epsLinie(f,0,1,1);
            s+=epsLinie(f,0,2,2);
            s+=epsLinie(f,1,2,3);
            s+=epsLinie(f,3,4,4);
            s+=epsLinie(f,3,5,5);
            s+=epsLinie(f,0,3,6);
            s+=epsLinie(f,4,5,7);
            s+=epsLinie(f,1,4,8);
            s+=epsLinie(f,2,5,9);
           } else
           {s+=epsDreieck(f,0,1,2,1);
            s+=epsDreieck(f,3,4,5,2);
            s+=epsViereck(f,0,1,4,3,3);
            s+=epsViereck(f,1,2,5,4,4);
            s+=epsViereck(f,0,2,5,3,5);
           }
           break;
         case 4 :
           if (farbe/100 == 0) 
           {s+=epsLinie(f,0,1,1);
            s+=epsLinie(f,0,2,2);
            s+=epsLinie(f,1,2,3);
            s+=epsLinie(f,1,3,4);
            s+=epsLinie(f,2,3,5);
            s+=epsLinie(f,0,3,6);
           } else
           {s+=epsDreieck(f,0,1,2,1);
            s+=epsDreieck(f,0,1,3,2);
            s+=epsDreieck(f,0,2,3,3);
            s+=epsDreieck(f,1,2,3,4);
           }
           break;
         case 5 :
           if (farbe / 100 == 0) 
           {s+=epsLinie(f,0,1,1);
            s+=epsLinie(f,1,4,2);
            s+=epsLinie(f,4,2,3);
            s+=epsLinie(f,2,0,4);
            s+=epsLinie(f,0,3,5);
            s+=epsLinie(f,1,3,6);
            s+=epsLinie(f,4,3,7);
            s+=epsLinie(f,2,3,8);
           } else
           {s+=epsViereck(f,0,1,4,2,1);
            s+=epsDreieck(f,0,2,3,2);
            s+=epsDreieck(f,0,1,3,3);
            s+=epsDreieck(f,1,4,3,4);
            s+=epsDreieck(f,4,2,3,5);
           }
           break;
         case 6 :
           // Same face and corner layout as zeichnen case 6, written as EPS quadrilaterals and two
           // polygons.
           int n=eck/2;
           if (farbe / 100 == 0) 
           {for (i=0; i < 3*eck; i++)  s+=epsLinie(f,kante[i][0],kante[i][1],i+1);} 
           else 
           {for (i=0; i < n; i++)  s+=epsViereck(f,i,(i+1)%n,n+  (i+1)%n,i+n,i+1);
            s+=epsVieleck(f,0,n-1,n+1);
            s+=epsVieleck(f,n,2*n-1,n+2);
           }
           break;
         case 7 :
           if (farbe / 100 == 0) 
             {for (i=0; i < 2*eck; i++)  s+=epsLinie(f,kante[i][0],kante[i][1],i+1);} 
           else
           {n=eck-1;
            // Side triangles to the apex n, then the base polygon as face n+1, as in zeichnen case
            // 7.
            for (i=0; i < n;  i++) s+=epsDreieck(f,i,(i+1)%n,n,i+1);
            s+=epsVieleck(f,0,n-1,n+1);
           }
           break;
         case 8 :
           if (farbe / 100 == 0) 
           {s+=epsLinie(f,1,2,1);
            s+=epsLinie(f,2,3,2);
            s+=epsLinie(f,1,3,3);
            s+=epsLinie(f,0,1,4);
            s+=epsLinie(f,0,2,5);
            s+=epsLinie(f,0,3,6);
           } else
           {s+=epsDreieck(f,1,2,3,1);
            s+=epsDreieck(f,0,2,3,2);
            s+=epsDreieck(f,0,1,3,3);
            s+=epsDreieck(f,0,1,2,4);
           }
           break;
       case 9  :
         if (farbe / 100 == 0) 
         {s+=epsLinie(f,0,2,1);
          s+=epsLinie(f,0,4,2);
          s+=epsLinie(f,0,5,3);
          s+=epsLinie(f,0,1,4);
          s+=epsLinie(f,3,2,5);
          s+=epsLinie(f,3,4,6);
          s+=epsLinie(f,3,5,7);
          s+=epsLinie(f,3,1,8);
          s+=epsLinie(f,2,4,9);
          s+=epsLinie(f,4,5,10);
          s+=epsLinie(f,5,1,11);
          s+=epsLinie(f,1,2,12);
         } else
         {
          s+=epsDreieck(f,0,2,4,1);
          s+=epsDreieck(f,0,4,5,2);
          s+=epsDreieck(f,0,1,5,3);
          s+=epsDreieck(f,0,1,2,4);
          s+=epsDreieck(f,3,2,4,5);
          s+=epsDreieck(f,3,4,5,6);
          s+=epsDreieck(f,3,1,5,7);
          s+=epsDreieck(f,3,1,2,8);
         }
         break;
      case 10 :
        if (farbe / 100 == 0) 
        {s+=epsLinie(f,9,4,1);
         s+=epsLinie(f,9,8,2);
         s+=epsLinie(f,9,10,3);
         s+=epsLinie(f,9,0,4);
         s+=epsLinie(f,9,1,5);
         s+=epsLinie(f,4,8,6);
         s+=epsLinie(f,8,10,7);
         s+=epsLinie(f,10,0,8);
         s+=epsLinie(f,0,1,9);
         s+=epsLinie(f,1,4,10);
         s+=epsLinie(f,8,7,11);
         s+=epsLinie(f,8,6,12);
         s+=epsLinie(f,10,6,13);
         s+=epsLinie(f,10,11,14);
         s+=epsLinie(f,0,11,15);
         s+=epsLinie(f,0,3,16);
         s+=epsLinie(f,1,3,17);
         s+=epsLinie(f,1,5,18);
         s+=epsLinie(f,4,5,19);
         s+=epsLinie(f,4,7,20);
         s+=epsLinie(f,7,6,21);
         s+=epsLinie(f,6,11,22);
         s+=epsLinie(f,11,3,23);
         s+=epsLinie(f,3,5,24);
         s+=epsLinie(f,5,7,25);
         s+=epsLinie(f,7,2,26);
         s+=epsLinie(f,6,2,27);
         s+=epsLinie(f,11,2,28);
         s+=epsLinie(f,3,2,29);
         s+=epsLinie(f,5,2,30);
        } else
        {
         s+=epsDreieck(f,4,8,9,1);
         s+=epsDreieck(f,8,10,9,2);
         s+=epsDreieck(f,10,0,9,3);
         s+=epsDreieck(f,0,1,9,4);
         s+=epsDreieck(f,1,4,9,5);
         s+=epsDreieck(f,4,8,7,6);
         s+=epsDreieck(f,7,6,8,7);
         s+=epsDreieck(f,8,10,6,8);
         s+=epsDreieck(f,6,11,10,9);
         s+=epsDreieck(f,10,0,11,10);
         s+=epsDreieck(f,3,11,0,11);
         s+=epsDreieck(f,0,1,3,12);
         s+=epsDreieck(f,3,5,1,13);
         s+=epsDreieck(f,4,5,1,14);
         s+=epsDreieck(f,4,5,7,15);
         s+=epsDreieck(f,7,6,2,16);
         s+=epsDreieck(f,6,11,2,17);
         s+=epsDreieck(f,3,11,2,18);
         s+=epsDreieck(f,3,5,2,19);
         s+=epsDreieck(f,5,7,2,20);
        }
        break;
      case 11 :
         if (farbe/100 == 0) 
         {s+=epsLinie(f,18,8,1);
          s+=epsLinie(f,8,9,2);
          s+=epsLinie(f,9,14,3);
          s+=epsLinie(f,14,10,4);
          s+=epsLinie(f,10,18,5);
          s+=epsLinie(f,8,17,6);
          s+=epsLinie(f,9,13,7);
          s+=epsLinie(f,14,0,8);
          s+=epsLinie(f,10,11,9);
          s+=epsLinie(f,18,6,10);
          s+=epsLinie(f,17,4,11);
          s+=epsLinie(f,4,13,12);
          s+=epsLinie(f,13,1,13);
          s+=epsLinie(f,1,0,14);
          s+=epsLinie(f,0,15,15);
          s+=epsLinie(f,15,11,16);
          s+=epsLinie(f,11,19,17);
          s+=epsLinie(f,19,6,18);
          s+=epsLinie(f,6,7,19);
          s+=epsLinie(f,7,17,20);
          s+=epsLinie(f,4,5,21);
          s+=epsLinie(f,1,12,22);
          s+=epsLinie(f,15,3,23);
          s+=epsLinie(f,19,2,24);
          s+=epsLinie(f,7,16,25);
          s+=epsLinie(f,16,5,26);
          s+=epsLinie(f,5,12,27);
          s+=epsLinie(f,12,3,28);
          s+=epsLinie(f,3,2,29);
          s+=epsLinie(f,2,16,30);
         } else
         {s+=epsFunfeck(f,5,12,3,2,16,1);
          s+=epsFunfeck(f,11,15,3,2,19,2);
          s+=epsFunfeck(f,2,16,7,6,19,3);
          s+=epsFunfeck(f,7,17,4,5,16,4);
          s+=epsFunfeck(f,8,18,6,7,17,5);
          s+=epsFunfeck(f,6,18,10,11,19,6);
          s+=epsFunfeck(f,4,13,9,8,17,7);
          s+=epsFunfeck(f,10,14,9,8,18,8);
          s+=epsFunfeck(f,3,12,1,0,15,9);
          s+=epsFunfeck(f,9,13,1,0,14,10);
          s+=epsFunfeck(f,1,12,5,4,13,11);
          s+=epsFunfeck(f,0,14,10,11,15,12);
         }
        break;  
      case 12:
         if (farbe/100 == 0) 
         {
          for (i=0; i<60; i++)
            if ((i-4)%5 == 0) s+=epsLinie(f,i,i-4,i+1);
            else s+=epsLinie(f,i,i+1,i+1);
          // Rows 60 to 89 of kante give the edges between hexagons.
          for (i=60; i<90; i++) s+=epsLinie(f,kante[i][0],kante[i][1],i+1);
         } else
         {s+=epsSechseck(f,0,1,17,18,6,5,13);
          // Same hexagon corner lists and face numbers as in zeichnen case 12.
          s+=epsSechseck(f,1,2,24,23,16,17,14);
          s+=epsSechseck(f,2,3,26,25,20,24,15);
          s+=epsSechseck(f,4,0,5,9,48,47,16);
          s+=epsSechseck(f,3,4,47,46,27,26,17);
          s+=epsSechseck(f,16,23,22,11,10,15,18);
          s+=epsSechseck(f,20,25,29,33,32,21,19);
          s+=epsSechseck(f,22,21,32,31,12,11,20);
          s+=epsSechseck(f,19,15,10,14,53,52,21);
          s+=epsSechseck(f,12,31,30,35,39,13,22);
          s+=epsSechseck(f,53,14,13,39,38,54,23);
          s+=epsSechseck(f,6,18,19,52,51,7,24);
          s+=epsSechseck(f,54,38,37,59,55,50,25);
          s+=epsSechseck(f,7,51,50,55,56,8,26);
          s+=epsSechseck(f,48,9,8,56,57,49,27);
          s+=epsSechseck(f,59,37,36,42,41,58,28);
          s+=epsSechseck(f,36,35,30,34,43,42,29);
          s+=epsSechseck(f,58,41,40,45,49,57,30);
          s+=epsSechseck(f,46,45,40,44,28,27,31);
          s+=epsSechseck(f,43,34,33,29,28,44,32);
          for (i=0; i<12; i++) s+=epsFunfeck(f,5*i,5*i+1,5*i+2,5*i+3,5*i+4,i+1);
         }
        break;
      }
    }
    // Returns the concatenated EPS lines; each helper appends its own line break.
    return s;
  }



  /**
   * Writes one edge as EPS text: colour, thickness and dash setting, then both end points and the
   * LINIE operator, followed by a comment line.
   */
  String epsLinie(int f, int i, int j, int nr) {
    // Eine Kante des Polyeders mit gegebener Dicke und Farbe (und evt. gestrichelt)
    boolean ok = true;
    String s = "";
    // f = 1 takes the colour text from Eps.farbe1, any other f from Eps.farbe2.
    if (f==1) {
      s = Eps.farbe1(farbe)+" " ;
    } else {
      s = Eps.farbe2(farbe)+" ";
    }
    // A visible edge is solid; a hidden edge uses the stored style when strich > 1, otherwise a
    // solid line one step thinner.
    boolean sicht = sichtKante[nr];
    if (sicht) {
      s = s+Eps.dicke(dicke)+" ";
      s = s + Eps.strich(1,dicke)+" ";
    } else if (strich > 1) {
      s = s+Eps.dicke(dicke)+" ";
      s = s + Eps.strich(strich,dicke)+" ";
    } else {
      if (dicke > 1) s = s+Eps.dicke(dicke-1)+" ";
      // For dicke ≤ 1 a hidden solid-style edge gets no coordinates, so only the settings and the
      // comment are written.
      if (dicke <= 1) ok = false;
      s = s + Eps.strich(1,dicke)+" ";
    }

    // Zeichne Linie mit aktuellen Eigenschaften
    Vektor2D P, Q;
    // y is flipped with Geopro.hoehe because PostScript counts y upwards while the screen counts
    // downwards. Example: hoehe 500 and screen y 120 give 380.
    P = new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
    Q = new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);

    if (ok) {
      s = s + Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" ";
      s = s + Skalar.runde(Q.x,Eps.stellen)+" "+Skalar.runde(Q.y,Eps.stellen)+" " + "LINIE";
    }
    s = s + " %---Polyederkante"+Geopro.cr;
    return s;
  }


  /**
   * Writes one visible triangle as EPS text; a face that faces away gives the empty string.
   */
  String epsDreieck(int f, int i, int j, int k, int nr) {
    // Ein sichtbares Dreieck mit gegebener Strichdicke, Farbe und Helligkeit
    String s = "";
    String o = "";
    double sc = sichtCosinus[nr];
    double lc = lichtCosinus[nr];
    if (sc > 0) {
      double ss = lichtFaktor(lc);
      String rs = "";
      String fs = "";
      // With f = 1 the fill is the grey level lichtFaktor(lc); otherwise it is the fill colour
      // scaled by that factor. The transparency value is not applied here.
      if (f==1) {
        rs = Eps.farbe3(farbe%100)+" "; // Randfarbe
        fs = Eps.grau(ss)+" ";
      } else {
        rs = Eps.farbe2(farbe%100)+" ";
        fs = Eps.farbe(Geopro.farbe[farbe/100].getRed()/255.*ss,
                       Geopro.farbe[farbe/100].getGreen()/255.*ss,
                       Geopro.farbe[farbe/100].getBlue()/255.*ss)+" ";
      }
      rs = rs+Eps.dicke(dicke)+" ";
      rs = rs + Eps.strich(1,dicke)+" ";

      // Zeichne Dreieck mit aktuellen Eigenschaften
      Vektor2D[] P = new Vektor2D[4];
      P[0] = new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
      P[1] = new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
      P[2] = new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);

      for (int e=0;e<3;e++) {
        o = o + Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";
      }

      // erstmal Dreieck ausfüllen, dann Rand zeichnen
      if (voll > 0 && farbe/100 > 0) {
        // s is still empty at this point, so the fill text starts the result, and the fill comes
        // before the outline so the outline ends up on top.
        s = fs+o+"DREIvoll ";
      }
      // When neither fill nor outline applies, only the trailing comment line is written.
      if ((farbe%100 > 0) || Geopro.mitBleistift) {
        s = s + rs + o + "DREI";
      }
      s = s + " %---Polyederflaeche"+Geopro.cr;
    }
    return s;
  }


  /**
   * Writes one visible quadrilateral, with the same colour, fill and outline rules as epsDreieck
   * and the VIERvoll and VIER operators.
   */
  String epsViereck(int f, int i, int j, int k, int l, int nr) {
    // Ein sichtbares Viereck mit gegebener Strichdicke, Farbe und Helligkeit
    String s = "";
    String o = "";
    double sc = sichtCosinus[nr];
    double lc = lichtCosinus[nr];
    if (sc > 0) {
      double ss = lichtFaktor(lc);
      String rs = "";
      String fs = "";
      if (f==1) {
        rs = Eps.farbe3(farbe%100)+" "; // Randfarbe
        fs = Eps.grau(ss)+" ";
      } else {
        rs = Eps.farbe2(farbe%100)+" ";
        fs = Eps.farbe(Geopro.farbe[farbe/100].getRed()/255.*ss,
                       Geopro.farbe[farbe/100].getGreen()/255.*ss,
                       Geopro.farbe[farbe/100].getBlue()/255.*ss)+" ";
      }
      rs = rs+Eps.dicke(dicke)+" ";
      rs = rs + Eps.strich(1,dicke)+" ";

      // Zeichne Viereck mit aktuellen Eigenschaften
      Vektor2D[] P = new Vektor2D[4];
      P[0] = new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
      P[1] = new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
      P[2] = new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);
      P[3] = new Vektor2D(ecken[l].x,Geopro.hoehe-ecken[l].y);

      for (int e=0;e<4;e++) {
        o = o + Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";
      }

      // erstmal Viereck ausfüllen, dann Rand zeichnen
      if (voll > 0 && farbe/100 > 0) {
        // Fill before outline, so the outline is drawn over the filled area.
        s = fs+o+"VIERvoll ";
      }
      if ((farbe%100 > 0) || Geopro.mitBleistift) {
        s = s + rs + o + "VIER";
      }
      s = s + " %---Polyederflaeche"+Geopro.cr;
    }
    return s;
  }


  /**
   * Writes one visible pentagon with the FUENFvoll and FUENF operators, following the rules of
   * epsDreieck.
   */
  String epsFunfeck(int f, int i, int j, int k, int l, int m, int nr) {
    // Ein sichtbares Fünfeck mit gegebener Strichdicke, Farbe und Helligkeit
    String s = "";
    String o = "";
    double sc = sichtCosinus[nr];
    double lc = lichtCosinus[nr];
    if (sc > 0) {
      double ss = lichtFaktor(lc);
      String rs = "";
      String fs = "";
      if (f==1) {
        rs = Eps.farbe3(farbe%100)+" "; // Randfarbe
        fs = Eps.grau(ss)+" ";
      } else {
        rs = Eps.farbe2(farbe%100)+" ";
        // For art 12 with a nonzero edge colour the fill uses the edge colour, as funf3D does on
        // screen.
        if (art == 12 && farbe%100 > 0) {
          fs = Eps.farbe(Geopro.farbe[farbe%100].getRed()/255.*ss,
                         Geopro.farbe[farbe%100].getGreen()/255.*ss,
                         Geopro.farbe[farbe%100].getBlue()/255.*ss)+" ";
        }
        else {
          fs = Eps.farbe(Geopro.farbe[farbe/100].getRed()/255.*ss,
                         Geopro.farbe[farbe/100].getGreen()/255.*ss,
                         Geopro.farbe[farbe/100].getBlue()/255.*ss)+" ";
        }
      }
      rs = rs+Eps.dicke(dicke)+" ";
      rs = rs + Eps.strich(1,dicke)+" ";

      // Zeichne Fünfeck mit aktuellen Eigenschaften
      Vektor2D[] P = new Vektor2D[5];
      P[0] = new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
      P[1] = new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
      P[2] = new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);
      P[3] = new Vektor2D(ecken[l].x,Geopro.hoehe-ecken[l].y);
      P[4] = new Vektor2D(ecken[m].x,Geopro.hoehe-ecken[m].y);

      for (int e=0;e<5;e++) {
        o = o + Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";
      }

      // erstmal Fünfeck ausfüllen, dann Rand zeichnen
      if (voll > 0 && farbe/100 > 0) {
        s = fs+o+"FUENFvoll ";
      }
      if ((farbe%100 > 0) || Geopro.mitBleistift) {
        s = s + rs + o + "FUENF";
      }

      s = s + " %---Polyederflaeche"+Geopro.cr;
    }
    return s;
  }


  /**
   * Writes one visible hexagon with the SECHSvoll and SECHS operators, following the rules of
   * epsDreieck.
   */
  String epsSechseck(int f, int i, int j, int k, int l, int m, int n, int nr) {
    // Ein sichtbares Sechseck mit gegebener Strichdicke, Farbe und Helligkeit
    String s = "";
    String o = "";
    double sc = sichtCosinus[nr];
    double lc = lichtCosinus[nr];
    if (sc > 0) {
      double ss = lichtFaktor(lc);
      String rs = "";
      String fs = "";
      if (f==1) {
        rs = Eps.farbe3(farbe%100)+" "; // Randfarbe
        fs = Eps.grau(ss)+" ";
      } else {
        rs = Eps.farbe2(farbe%100)+" ";
        fs = Eps.farbe(Geopro.farbe[farbe/100].getRed()/255.*ss,
                       Geopro.farbe[farbe/100].getGreen()/255.*ss,
                       Geopro.farbe[farbe/100].getBlue()/255.*ss)+" ";
      }
      rs = rs+Eps.dicke(dicke)+" ";
      rs = rs + Eps.strich(1,dicke)+" ";

      // Zeichne Sechseck mit aktuellen Eigenschaften
      Vektor2D[] P = new Vektor2D[6];
      P[0] = new Vektor2D(ecken[i].x,Geopro.hoehe-ecken[i].y);
      P[1] = new Vektor2D(ecken[j].x,Geopro.hoehe-ecken[j].y);
      P[2] = new Vektor2D(ecken[k].x,Geopro.hoehe-ecken[k].y);
      P[3] = new Vektor2D(ecken[l].x,Geopro.hoehe-ecken[l].y);
      P[4] = new Vektor2D(ecken[m].x,Geopro.hoehe-ecken[m].y);
      P[5] = new Vektor2D(ecken[n].x,Geopro.hoehe-ecken[n].y);

      for (int e=0;e<6;e++) {
        o = o + Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";
      }

      // erstmal Sechseck ausfüllen, dann Rand zeichnen
      if (voll > 0 && farbe/100 > 0) {
        s = fs+o+"SECHSvoll ";
      }
      if ((farbe%100 > 0) || Geopro.mitBleistift) {
        s = s + rs + o + "SECHS";
      }
      s = s + " %---Polyederflaeche"+Geopro.cr;
    }
    return s;
  }


  /**
   * Writes the face over the consecutive corner range i to j with the VIELvoll and VIEL operators,
   * used for the polygon bases of art 6 and 7.
   */
  String epsVieleck(int f, int i, int j, int nr) {
    // Ein sichtbares Vieleck mit gegebener Strichdicke, Farbe und Helligkeit
    String s = "";
    String o = "";
    double sc = sichtCosinus[nr];
    double lc = lichtCosinus[nr];
    if (sc > 0) {
      double ss = lichtFaktor(lc);
      String rs = "";
      String fs = "";
      if (f==1) {
        rs = Eps.farbe3(farbe%100)+" "; // Randfarbe
        fs = Eps.grau(ss)+" ";
      } else {
        rs = Eps.farbe2(farbe%100)+" ";
        fs = Eps.farbe(Geopro.farbe[farbe/100].getRed()/255.*ss,
                       Geopro.farbe[farbe/100].getGreen()/255.*ss,
                       Geopro.farbe[farbe/100].getBlue()/255.*ss)+" ";
      }
      rs = rs+Eps.dicke(dicke)+" ";
      rs = rs + Eps.strich(1,dicke)+" ";

      // Zeichne Vieleck mit aktuellen Eigenschaften
      int n = j-i+1;
      // n = j − i + 1 corners; example i = 0 and j = 4 write five corner pairs.
      Vektor2D[] P = new Vektor2D[n];
      int k = 0;
      for (int e=i;e<=j;e++) {
        P[k] = new Vektor2D(ecken[e].x,Geopro.hoehe-ecken[e].y);
        k++;
      }

      for (int e=0;e<n;e++) {
        o = o + Skalar.runde(P[e].x,Eps.stellen)+" "+Skalar.runde(P[e].y,Eps.stellen)+" ";
      }

      // erstmal Vieleck ausfüllen, dann Rand zeichnen
      if (voll > 0 && farbe/100 > 0) {
        s = fs+o+"VIELvoll ";
      }
      if ((farbe%100 > 0) || Geopro.mitBleistift) {
        s = s + rs + o + "VIEL";
      }
      // A visible polygon ends its drawing text with its own line break.
      s = s + Geopro.cr;
    }
    // The comment line is appended here outside the visibility test, so a hidden face still
    // contributes that line.
    s = s + " %---Polyederflaeche"+Geopro.cr;
    return s;
  }


}
