/*
 * Models one point of a geometric construction. Each Punkt stores a numeric typ, up to five parent
 * indices her1 to her5 into the shared Geopro arrays, and parameters such as s, t, seitenNummer or
 * term strings. The three neueWerte overloads recompute tripel and the flag exi from those
 * parents: neueWerte() rebuilds from the parents, neueWerte(x, y, z) follows a pointer position,
 * and neueWerte(st) places a point on its carrier from a parameter. Most constructors store the
 * data, call one of these, and then append a step to the current Konstruktion through
 * konstruktionsSchritt, with the text built by bericht. zeichnen, epsen and tricksen output the
 * point only when def and exi hold, and static fields hold state shared by all points.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

//---Punkt
class Punkt{
  /**
   * In each neueWerte overload a negative farbe sets def to false, and then no case runs. exi is
   * cleared at the start of every recomputation and set true by a case once it has a result, so a
   * failed case leaves it false. basis is refreshed by istBasisPunkt in the constructions that
   * call it.
   */
  boolean def = true, exi = true, basis = false;
  /**
   * typ picks the branch in the neueWerte switches and in bericht. zeichnen draws only points
   * whose typ is at least 100, and punktZeichnen adds its inner dot for 101, 102 and 129 when
   * Geopro.zugPunkt is set.
   */
  int typ;
  String name = "_";
  /**
   * tripel is the computed position that drawing, export and dependent points read. richt is the
   * offset from a sphere's centre: the typ 103 drag code stores it, and neueWerte() rescales it to
   * the sphere's radius, so the point keeps its direction when the sphere changes.
   */
  Vektor3D tripel = new Vektor3D(0.0,0.0,0.0), richt = new Vektor3D(0.0,0.0,0.0);
  /**
   * s is a fraction on segments, arcs, polygon sides and Bezier curves, and an angle in radians on
   * curve type 904. t is a distance along a unit direction on lines and rays, or the curve
   * parameter of function curves and the elliptic curve.
   */
  double  s, t;
  /**
   * For typ 102, art copies the parent line's art. For typ 129 it becomes 8 on a Bezier curve and
   * 9 on function curves.
   */
  int art = 0;
  /**
   * abTerm is used by typ 123 and anTerm by typ 124. Skalar.termwert evaluates them on every
   * recomputation into lang and winkel. winkel is in degrees and is converted to radians where it
   * is used.
   */
  String abTerm, anTerm;
  double lang, winkel;
  /**
   * ecknummer is the vertex index for typ 120 and 130; it is copied from the her2 argument and
   * shown one-based in bericht. seitenNummer is the polygon side that a typ 103 point sits on, and
   * it wraps modulo the vertex count.
   */
  int ecknummer, seitenNummer;
  /**
   * Coordinate terms of a typ 100 point, evaluated again on every neueWerte() call. The numeric
   * constructor fills them from the given values through Skalar.runde with 6.
   */
  String xs = "0", ys = "0", zs = "0";
  /**
   * her1 to her5 index Geopro arrays whose kind (punkt, gerade, vieleck, ebene, koerper, ortslinie
   * or abbild) depends on typ. griff keeps the parent count last passed to istBasisPunkt.
   */
  int griff, her1, her2, her3, her4, her5;
  /**
   * A negative farbe sets def to false; otherwise farbe % 100 indexes the colour table. stil % 10
   * chooses the marker shape, and a stil of 10 or more adds the dashed drop line in view 4 and in
   * the EPS output.
   */
  int farbe, stil;
  /**
   * Five layer flags, copied from the caller or from Geopro.aktLayer. maxLayer compares them with
   * Geopro.aktivLayer.
   */
  int[] layer = {1, 0, 0, 0, 0};
  boolean gefangen = false;
  boolean mitName = false;
  /**
   * zeichnen sets breit and hoch from the measured name text on every draw, and sets links and
   * oben, the label box corner, only when drawing view 0.
   */
  double links = 0.0, oben = 0.0, breit = 0.0, hoch = 0.0;
  /**
   * sch is the label offset relative to the projected point, given by the constructors. ort is the
   * label position that zeichnen derives from it and that epsen later flips.
   */
  Vektor2D ort = new Vektor2D(0.0,0.0), sch = new Vektor2D(0.0,0.0);
  Animation animation;
  boolean echt = true, animiert = false, sinn = true;
  /**
   * Limit shared by all points: konstruktionsSchritt records no more steps once punktZahl reaches
   * max - 1, and fangliste gets max / 50 = 100 slots.
   */
  static int max = 5000;
  /**
   * Marker radius in pixels; circles and squares in punktZeichnen span 2 * rad + 2 = 6 pixels.
   */
  static double rad = 2.0;
  static int aktEcke = 1;
  static int nummer = -1;
  static int markiert = -1;
  /**
   * zeichnen treats a value of 0 or more as a label being dragged. It then draws the label frame
   * and a line back to the default label spot instead of the thick marker.
   */
  static int schriftfang = -1;
  static int fangzahl = 0;
  /**
   * neuerPunkt searches this list between index fangzahl + 1 and Vieleck.maxEcken.
   */
  static int[] fangliste = new int[max/50];
  static Vektor3D drehPunkt = new Vektor3D(0.0,0.0,0.0);

  /**
   * Golden section ratio, about 0.618. Typ 113 places its point at this fraction of the way from
   * her1 to her2.
   */
  final double gold = (Math.sqrt(5.0)-1.0)/2.0;

  /**
   * Letters used by autoName, chosen by the point count modulo 26.
   */
  static String namen = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  
  
  // definiert: nur bei hinreichend vielen Definitionen berechnen
  // existiert: in der Prozedur berechnen (Ausnahmen vermeiden)
  
  boolean istBasisPunkt(int anz){
    // vorneweg festlegen
    griff = anz;
    // festlegen ob wahr oder falsch
    boolean ist = true;
    // ist schon die Nicht-Existenz zu erkennen?
    if(!exi) ist = false;
    // sind alle Vorfahren Basispunkte?
    else if(Geopro.dimension == 2){
      // The cases have no break, so control falls through from the highest parent down to her1.
      // With anz = 3, her3, her2 and her1 are checked, and any parent whose typ is not 101 makes
      // the result false. Counts outside 1 to 5 check nothing and leave it true.
      switch(anz){
        case 5:if(Geopro.punkt[her5].typ != 101) ist = false;
        case 4:if(Geopro.punkt[her4].typ != 101) ist = false;
        case 3:if(Geopro.punkt[her3].typ != 101) ist = false;
        case 2:if(Geopro.punkt[her2].typ != 101) ist = false;
        case 1:if(Geopro.punkt[her1].typ != 101) ist = false;
        break;
        default: break;
      }
    }
    else ist = false;  // wegen der Dimension = 3
    // Callers store the result in basis. It is true only for a point with exi set in 2D whose
    // checked parents all have typ 101.
    return ist;
  }
  /**
   * Rebuilds tripel and exi from the parents named by her1 to her5, with typ choosing the
   * construction. Each case first tests that its parents have exi set, so a missing parent leaves
   * this point's exi false; in most failing cases tripel keeps its previous value. The cases read
   * the parents' current tripel, so parents must be recomputed before their children. Sliding
   * cases also read s, t and seitenNummer and may change them.
   */
  void neueWerte(){
    //== Konstruktion aus den Vorfahren
    def = true;  
    // Cleared before the switch, so a case that finds no result, or a typ without a case, leaves
    // exi false.
    exi = false;
    // es wurde etwas radiert
    if(farbe < 0) def = false;
    if(def){
      switch(typ){
        //   Festpunkt 100
        case 100:tripel.x = Skalar.termwert(xs, 0.0);
                 tripel.y = Skalar.termwert(ys, 0.0);
                 tripel.z = Skalar.termwert(zs, 0.0);
                 exi = true;
        break;  
        //   Basispunkt 101
        case 101: exi = true;
        break;
        //   Gleitpunkt 102
        case 102:if(Geopro.gerade[her1].exi){
                   double st = 0.0, l = 0.0;
                   art = Geopro.gerade[her1].art;
                   // Elemente der Gerade
                   Vektor3D a = Geopro.gerade[her1].tripel, 
                            u = Geopro.gerade[her1].richtung,
                            b = Geopro.gerade[her1].punkte[0];
                   // l is the length from punkte[0] to the line's tripel. A segment (art 2) keeps
                   // its raw direction so that s acts as a fraction, and t = s * l is the
                   // distance. Rays and lines use a unit direction so that t is a distance. In
                   // global mode a segment point outside 0..1, or a ray point with negative t,
                   // gets no exi; lokal mode always accepts it.
                   if(art  <= 3){
                     if(art <= 2) l = Vektor3D.norm(Vektor3D.weg(b,a));
                     if(art == 2){
                       if (Konstruktion.lokal){st = s; exi = true;} // lokal
                       else{st = s; t = s*l; if(st >= 0.0 && st <= 1.0) exi = true;} // global
                     }
                     else{u = Vektor3D.eins(u);
                       if (art == 1){ 
                         if (Konstruktion.lokal){st = t; exi = true;} // lokal
                         else {st = t; if(st >= 0.0) exi = true;} // global
                       }
                       else {st = t; exi = true;} // Gerade bei art = 0 oder 3
                     }
                     if(exi) tripel = Vektor3D.und(Geopro.gerade[her1].tripel, Vektor3D.mal(st, u));
                   }
                   // Kreis bzw. Bogen
                   else{st = s; 
                    double r = Geopro.gerade[her1].radius; // Kreisradius
                    Vektor3D v;
                    // In 2D the circle lies in the xy plane, so the two axes scaled by r serve as
                    // u and v.
                    if(Geopro.dimension == 2){
                      u = new Vektor3D(r,0.0,0.0); v = new Vektor3D(0.0,r,0.0);
                    }
                    else{
                       // In 3D, richtung is the circle's normal n. u is n crossed with the first
                       // axis that is not collinear with n, and v = n x u; both are scaled to r,
                       // so u, v and n are mutually perpendicular.
                       Vektor3D n = Geopro.gerade[her1].richtung, 
                             x = new Vektor3D(1.0,0.0,0.0), y = new Vektor3D(0.0,1.0,0.0), z = new Vektor3D(0.0,0.0,1.0);
                             // Vektor nicht kollinear mit x        
                             if (!Vektor3D.kollinear(n,x)){
                               u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,x)));
                             }
                             // Vektor nicht kollinear mit y        
                             else if(!Vektor3D.kollinear(n,y)){
                               u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,y)));
                             }
                             else u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,z)));
                       v = Vektor3D.mal(r , Vektor3D.eins(Vektor3D.vekp(n,u)));
                    }
                    // The angle pn runs from von at st = 0 to von + wink at st = 1. With von = 0
                    // and wink = pi/2, st = 0.5 gives pn = pi/4, halfway along a quarter arc.
                    if(art >= 5){ // Bogen
                      if(s < 0.0) s = 0.0; 
                      else if(s > 1.0) s = 1.0;
                      double vn = Geopro.gerade[her1].von;
                      // zwischen vn und vn + wink
                      double pn = vn + st*(Geopro.gerade[her1].wink);
                      double cw = Math.cos(pn), sw = Math.sin(pn);
                      exi = true;        
                      tripel = Vektor3D.und(a , Vektor3D.und(Vektor3D.mal(cw,u) , Vektor3D.mal(sw,v)));
                    } 
                    else{ // Vollkreis
                      exi = true;
                      // For a full circle st is a fraction of a turn: st = 0.25 gives the angle
                      // pi/2 and the point a + v.
                      tripel = Vektor3D.und(a , Vektor3D.und(Vektor3D.mal(Math.cos(2.0*Math.PI*st),u) , Vektor3D.mal(Math.sin(2.0*Math.PI*st),v))); 
                    }
                  }
                }
        break;
        //   Gleitpunkt 103
        case 103: 
        // Typ 103 slides on a polygon side in 2D, or on a plane or sphere in 3D.
        if(Geopro.dimension == 2){ 
          if(Geopro.vieleck[her1].exi){
            double st = 0.0;
            int eck = Geopro.vieleck[her1].eck;
            // lokaler Parameter
            if(Konstruktion.lokal){st = s; exi = true;}
            // globaler Parameter
            else{
              st = s;
              // In global mode a parameter past either end moves the point to the neighbouring
              // side, wrapping around the polygon. With eck = 4, seitenNummer = 3 and s = 1.2, the
              // side becomes 0 and st = 0, so the point lands on punkte[0]; the field s itself is
              // not changed here.
              if(st > 1.0){ // nächste Seite
                seitenNummer = seitenNummer + 1;
                if(seitenNummer > eck-1) seitenNummer =0;
                st = 0.0;
              }
              else if(st < 0.0){ // vorige Seite
                seitenNummer = seitenNummer - 1;
                if(seitenNummer < 0) seitenNummer = eck-1;
                st = 1.0;
              }
            }
            // neuer Gleitpunkt auf der Seite
            Vektor3D p1 = Geopro.vieleck[her1].punkte[seitenNummer % eck], 
            p2 = Geopro.vieleck[her1].punkte[(seitenNummer+1) % eck],
            u = Vektor3D.weg(p2,p1); 
            // The point lies on the current side, measured from vertex p1 toward the next vertex;
            // the modulo closes the polygon from the last vertex back to the first.
            tripel = Vektor3D.und(p1,Vektor3D.mal(st,u));
            exi = true;
          }
        }
        // 3D: Ebene bzw. Kugel mit Richtungsvektor 'richt'
        else{
          if(Geopro.ebene[her1].exi){
            // Plane (art 0): two coordinates of the current tripel are kept, and the plane
            // equation n . p = d is solved for the third. It uses z if n.z is not small, else x,
            // else y. With n = (0,0,1) and d = 2, x and y stay and z becomes 2.
            if(Geopro.ebene[her1].art == 0){
              Vektor3D n = Geopro.ebene[her1].normale;
              double d = Geopro.ebene[her1].konstante;
              // Gleitpunkt an der Ebene
              if (!(Skalar.klein(n.z))) tripel.z = (d - n.x*tripel.x - n.y*tripel.y)/(n.z);
              else if(!(Skalar.klein(n.x))) tripel.x = (d - n.y*tripel.y - n.z*tripel.z)/(n.x);
              else if(!(Skalar.klein(n.y))) tripel.y = (d - n.x*tripel.x - n.z*tripel.z)/(n.y);
              exi = true;
            }
            else{
              // Sphere: the stored direction richt is scaled to the radius and added to the
              // centre, so the point keeps its direction from the centre when the sphere moves or
              // grows.
              richt = Vektor3D.mal(Geopro.ebene[her1].radius, Vektor3D.eins(richt)); // r*richt 
              tripel = Vektor3D.und(Geopro.ebene[her1].tripel,richt);
              exi = true;
            }
          }
        }
        break;
        //  Schnittpunkt 104 
        case 104:// zweier Linien, erster Schnittpunkt
          // First intersection of two lines from Geopro.gerade. Straight pairs, circle pairs and a
          // circle with a straight line are handled separately, and exi is set only after the
          // conditions for both parents pass.
          if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
           double vn = 0.0, bs = 0.0, wk = 0.0;
           // The flags below classify each parent by art: tpX0 is a line (art 0 or 3), tpX1 a ray,
           // tpX2 a segment, tpX3 a circle or arc (art 4 and up), and tpX4 an arc (art 5 and up).
           boolean sch1 = false, sch2 = false;
           // Fallunterscheidung
           boolean tp10 =  Geopro.gerade[her1].art == 0 || Geopro.gerade[her1].art == 3, 
                   tp11 = Geopro.gerade[her1].art == 1, tp12 = Geopro.gerade[her1].art == 2,
                   tp13 = Geopro.gerade[her1].art >= 4, tp14 = Geopro.gerade[her1].art >= 5; 
           boolean tp20 = Geopro.gerade[her2].art == 0 || Geopro.gerade[her2].art == 3, 
                   tp21 = Geopro.gerade[her2].art == 1, tp22 = Geopro.gerade[her2].art == 2,
                   tp23 = Geopro.gerade[her2].art >= 4, tp24 = Geopro.gerade[her2].art >= 5; 
            // Two straight lines. Directions are normalised except for segments, so segment
            // parameters stay fractions between 0 and 1.
            if(!tp13 && !tp23){ // Gerade, Strahl oder Strecke mit ebensolcher
              Vektor3D a = Geopro.gerade[her1].tripel,
                       u = Geopro.gerade[her1].richtung, 
                       b = Geopro.gerade[her2].tripel,
                       v = Geopro.gerade[her2].richtung;
              if(!(tp12)) u = Vektor3D.eins(u);
              if(!(tp22)) v = Vektor3D.eins(v);
              // n = u x v and w = b - a. The lines meet only if n is not zero, meaning they are
              // not parallel, and the triple product of u, v and w is small, meaning they lie in
              // one plane.
              Vektor3D n = Vektor3D.vekp(u,v), w = Vektor3D.weg(b,a);
              // nicht parallel und in einer Ebene
              if(!Vektor3D.nullv(n) && Skalar.klein(Vektor3D.spat(u,v,w))){
                // t and s solve a + t*u = b + s*v by taking dot products with vectors
                // perpendicular to one direction. Example: a = (0,0,0), u = (1,0,0), b = (2,-1,0),
                // v = (0,1,0) give n = (0,0,1) and n x v = (-1,0,0), so t = -2 / -1 = 2; n x u =
                // (0,1,0), so s = 1. Both give (2,0,0).
                Vektor3D ww1 = Vektor3D.vekp(n,v);
                double t = Vektor3D.skap(w,ww1)/Vektor3D.skap(u,ww1);
                Vektor3D ww2 = Vektor3D.vekp(n,u);
                double s = -Vektor3D.skap(w,ww2)/Vektor3D.skap(v,ww2);
                // The pair of types decides which ranges apply: a ray needs its parameter to be at
                // least 0, and a segment needs it between 0 and 1. The point is then built from
                // whichever parameter the branch uses; both describe the same spot.
                if(tp10 && tp20){tripel = Vektor3D.und(a,Vektor3D.mal(t,u)); exi = true;}
                else if(tp11 && tp21){
                  if(t >= 0.0 && s >= 0.0){tripel = Vektor3D.und(b,Vektor3D.mal(s,v)); exi = true;}
                }
                else if(tp12 && tp22){
                  if(t >= 0.0 && t <= 1.0 && s >= 0.0 && s <= 1.0){tripel = Vektor3D.und(b,Vektor3D.mal(s,v)); exi = true;}
                }
                else if(tp10 && tp21 || tp11 && tp20){
                  if(tp10 && tp21 && s >= 0.0){tripel = Vektor3D.und(b,Vektor3D.mal(s,v)); exi = true;}
                  else if(tp11 && tp20 && t >= 0.0){tripel = Vektor3D.und(a,Vektor3D.mal(t,u)); exi = true;}
                }
                else if(tp10 && tp22 || tp12 && tp20){
                  if(tp10 && tp22 && s >= 0.0 && s <= 1.0){tripel = Vektor3D.und(b,Vektor3D.mal(s,v)); exi = true;}
                  else if(tp12 && tp20 && t >= 0.0 && t <= 1.0){tripel = Vektor3D.und(a,Vektor3D.mal(t,u)); exi = true;}
                }
                else if(tp11 && tp22 || tp12 && tp21){
                  if(tp11 && tp22 && t >= 0.0 && s >= 0.0 && s <= 1.0){tripel = Vektor3D.und(b,Vektor3D.mal(s,v)); exi = true;}
                  else if(tp12 && tp21 && t >= 0.0 && t <= 1.0 && s >= 0.0){tripel = Vektor3D.und(a,Vektor3D.mal(t,u)); exi = true;}
                }
              }
            }
            else if(tp13 && tp23){ // zwei Kreise
                // Two circles: u and v are their normals, and w runs from centre a to centre b.
                Vektor3D a = Geopro.gerade[her1].tripel,
                         u = Geopro.gerade[her1].richtung, 
                         b = Geopro.gerade[her2].tripel,
                         v = Geopro.gerade[her2].richtung;
                Vektor3D n = Vektor3D.vekp(u,v), w = Vektor3D.weg(b,a); // Vektor von Mittelpunkt zu Mittelpunkt
                // Kreise in parallelen Ebenen
                if(Vektor3D.nullv(n)){
                     if(Skalar.klein(Vektor3D.skap(u,w))){
                       // Parallel normals, with w perpendicular to them, mean that both circles
                       // lie in one plane. d is then the distance between the centres.
                       double r1 = Geopro.gerade[her1].radius, r2 = Geopro.gerade[her2].radius, d = Vektor3D.norm(w);
                       // Dreiecksungleichung
                       if(!(Skalar.klein(d)) && Skalar.kleiner(d,r1+r2) && Skalar.kleiner(r2,r1+d) && Skalar.kleiner(r1,r2+d)){
                         // xx is the distance from a, along the centre line, to the common chord,
                         // and yy is half the chord: r1 = r2 = 5 and d = 6 give xx = 3 and yy = 4.
                         // The abs keeps the square root defined when r1*r1 - xx*xx comes out
                         // slightly negative after the tolerant checks above.
                         double xx = (d*d+r1*r1-r2*r2)/(2.0*d), yy = Math.sqrt(Math.abs(r1*r1-xx*xx));
                         w = Vektor3D.eins(w);
                         Vektor3D m = Vektor3D.und(a , Vektor3D.mal(xx,w)), e;
                         // e is a unit vector in the circle plane, perpendicular to the centre
                         // line. The first point lies yy along +e from the chord midpoint m; typ
                         // 105 uses -e.
                         e = Vektor3D.eins(Vektor3D.vekp(u,w));
                         tripel = Vektor3D.und(m , Vektor3D.mal(yy,e)); //1. Schnittpunkt
                         // erster Bogen
                         if(tp14){
                           vn = Geopro.gerade[her1].von;
                           bs = vn + Geopro.gerade[her1].wink;
                           wk = startWinkel(tripel.x - a.x , a.y - tripel.y);
                           if (Skalar.zwischen(wk,vn,bs)) sch1= true;
                         }
                         else sch1 = true;
                         // zweiter Bogen
                         if(tp24){
                           vn = Geopro.gerade[her2].von;
                           bs = vn + Geopro.gerade[her2].wink;
                           wk = startWinkel(tripel.x - b.x , b.y - tripel.y);
                           if (Skalar.zwischen(wk,vn,bs)) sch2= true;
                         }
                         else sch2 = true;
                         if(sch1 && sch2) exi = true;
                       }
                     }
                }
                // Kreise in verschiedenen Ebenen: Schnitt über die Schnittgerade der Kreisebenen
                else if(!Vektor3D.nullv(n)){
                      // Circles in different planes: copies of both circles give two planes whose
                      // intersection line g carries any common point. p1 is the first crossing of
                      // g with k1, and q1 and q2 are the crossings with k2; p1 is taken if it
                      // coincides with either of them.
                      Gerade k1 = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung, Geopro.gerade[her1].radius);
                      Gerade k2 = new Gerade(Geopro.gerade[her2].tripel, Geopro.gerade[her2].richtung, Geopro.gerade[her2].radius);
                      Ebene e1 = new Ebene(k1), e2 = new Ebene(k2);
                      Gerade g = new Gerade(e1,e2,0);
                      // Kreis-Schnitte mit g
                      Punkt p1 = new Punkt(k1,g,1), q1 = new Punkt(k2,g,1), q2 = new Punkt(k2,g,2);
                      Vektor3D pq11=Vektor3D.weg(p1.tripel,q1.tripel), pq12=Vektor3D.weg(p1.tripel,q2.tripel);
                      boolean sch11 = p1.exi && q1.exi && Vektor3D.nullv(pq11), sch12 = p1.exi && q2.exi && Vektor3D.nullv(pq12);
                      if (sch11){tripel = p1.tripel; exi = true;}
                      else if (sch12){tripel = p1.tripel; exi = true;}
                 }
              }
              else if(tp13 || tp23){ // Kreis und Gerade
                 // Circle with a straight line: r, b, v, vn and bs describe the circle (radius,
                 // centre, normal and arc bounds), and a and u describe the straight line,
                 // whichever parent each one is.
                 double r;
                 Vektor3D a, u, b, v;
                 if(tp13 && !(tp23)){
                   r = Geopro.gerade[her1].radius; 
                   b = Geopro.gerade[her1].tripel; 
                   v = Geopro.gerade[her1].richtung;
                   vn = Geopro.gerade[her1].von;
                   bs = vn+Geopro.gerade[her1].wink;
                   a = Geopro.gerade[her2].tripel;
                   u = Geopro.gerade[her2].richtung;
                   if(!(tp22)) u = Vektor3D.eins(u); 
                 }
                 else{
                    // Gerade vertauscht
                    a = Geopro.gerade[her1].tripel; 
                    u = Geopro.gerade[her1].richtung;
                    if(!(tp12)) u = Vektor3D.eins(u);
                    r = Geopro.gerade[her2].radius;  
                    b = Geopro.gerade[her2].tripel; 
                    v = Geopro.gerade[her2].richtung;
                    vn = Geopro.gerade[her2].von;
                    bs = vn+Geopro.gerade[her2].wink;
                 }
                 Vektor3D n = Vektor3D.vekp(u,v), w = Vektor3D.weg(b,a); // Vektor von Mittelpunkt zu Mittelpunkt
                 // Gerade liegt in der Kreisebene
                 if(Skalar.klein(Vektor3D.skap(v,u)) && Skalar.klein(Vektor3D.skap(v,w))){
                         double au=Vektor3D.skap(a,u), bu=Vektor3D.skap(b,u), ab = Vektor3D.skap(a,b), uu=Vektor3D.skap(u,u);
                         double aa=Vektor3D.skap(a,a), bb=Vektor3D.skap(b,b);
                         // d ist beim Schnitt positiv, negativ außen vorbei, gleich Null berührend
                         double d = 4.0*( au*au + bu*bu - 2.0*au*bu - uu*( aa + bb - 2.0*ab - r*r ));
                         // d is the discriminant of |a + t*u - b|^2 = r^2, that is uu*t^2 + 2(au -
                         // bu)*t + |a - b|^2 - r^2 = 0. A d near zero counts as touching, so a
                         // tangent still gives a first point.
                         if(Skalar.klein(d) || d > 0.0){
                         // Smaller root. Example: a = (-10,0,0), u = (1,0,0), b = (0,0,0) and r =
                         // 5 give d = 4 * (100 - 75) = 100 and t = (20 - 10) / 2 = 5, which is the
                         // point (-5,0,0).
                         double t = (-2.0*(au-bu) - Math.sqrt(d))/(2.0*uu);
                         tripel = Vektor3D.und(a,Vektor3D.mal(t,u));
                         // Kreisbedingung
                         if(!(tp14) && !(tp24)) sch1 = true; // Vollkreis
                         else{ // Bogen untersuchen
                             wk = startWinkel(tripel.x - b.x , b.y - tripel.y);
                             if (Skalar.zwischen(wk,vn,bs)) sch1= true;
                         }
                         // Geradenbedingung
                         if(!(tp12) && !(tp22)){ // Gerade oder Strahl
                             // A line accepts any t, and a ray needs t to be at least 0. A
                             // segment, whose direction is not normalised, needs t between 0 and
                             // 1. Both checks accept a small tolerance at 0.
                             if(!(tp11) && !(tp21)){sch2= true;} // Gerade
                             else{if(Skalar.klein(t) || t >= 0.0) sch2= true;} // Strahl: t mindestens Null
                         }
                         else{if (Skalar.klein(t) || (t >= 0.0 && t <= 1.0)) sch2= true;} // Strecke
                         // The point gets exi only if both the circle or arc test and the
                         // straight-line test pass.
                         if(sch1 && sch2) exi = true;
                      }
               }
            }
          }
        break;
        //   Schnittpunkt 105
        case 105:// zweier Linien, zweiter Schnittpunkt
          // Second intersection of two lines. Only pairs that include a circle or arc are handled,
          // so two straight lines leave exi false.
          if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi){
           double vn = 0.0, bs = 0.0, wk = 0.0;
           boolean sch1 = false, sch2 = false;
           // Fallunterscheidung
           boolean tp11 = Geopro.gerade[her1].art == 1, tp12 = Geopro.gerade[her1].art == 2,
                   tp13 = Geopro.gerade[her1].art >= 4, tp14 = Geopro.gerade[her1].art >= 5; 
           boolean tp21 = Geopro.gerade[her2].art == 1, tp22 = Geopro.gerade[her2].art == 2,
                   tp23 = Geopro.gerade[her2].art >= 4, tp24 = Geopro.gerade[her2].art >= 5; 
            // nur wenn ein Kreis beteiligt ist
            if(tp13 || tp23){
              if(tp13 && tp23){ // zwei Kreise
                Vektor3D a = Geopro.gerade[her1].tripel, 
                u = Geopro.gerade[her1].richtung, 
                b = Geopro.gerade[her2].tripel,
                v = Geopro.gerade[her2].richtung;
                Vektor3D n = Vektor3D.vekp(u,v), w = Vektor3D.weg(b,a); // Vektor von Mittelpunkt zu Mittelpunkt
                // Kreise in parallelen Ebenen
                if(Vektor3D.nullv(n)){
                     if(Skalar.klein(Vektor3D.skap(u,w))){
                       double r1 = Geopro.gerade[her1].radius, r2 = Geopro.gerade[her2].radius, d = Vektor3D.norm(w);
                       // Dreiecksungleichung
                       if(!(Skalar.klein(d)) && Skalar.kleiner(d,r1+r2) && Skalar.kleiner(r2,r1+d) && Skalar.kleiner(r1,r2+d)){
                         double xx = (d*d+r1*r1-r2*r2)/(2.0*d), yy = Math.sqrt(Math.abs(r1*r1-xx*xx));
                         // A half-chord near zero means the circles touch, and the single touching
                         // point is already the first intersection, so no second point is made.
                         if(!(Skalar.klein(yy))){
                           w = Vektor3D.eins(w);
                           Vektor3D m = Vektor3D.und(a , Vektor3D.mal(xx,w)), e;
                           e = Vektor3D.eins(Vektor3D.vekp(u,w));
                           // Mirror image of the first point across the centre line.
                           tripel = Vektor3D.und(m , Vektor3D.mal(-yy,e)); //2. Schnittpunkt
                           // erster Bogen
                           if(tp14){
                             vn = Geopro.gerade[her1].von;
                             bs = vn + Geopro.gerade[her1].wink;
                             wk = startWinkel(tripel.x - a.x , a.y - tripel.y);
                             if (Skalar.zwischen(wk,vn,bs)) sch1= true;
                           }
                           else sch1 = true;
                           // zweiter Bogen
                           if(tp24){
                             vn = Geopro.gerade[her2].von;
                             bs = vn + Geopro.gerade[her2].wink;
                             wk = startWinkel(tripel.x - b.x , b.y - tripel.y);
                             if (Skalar.zwischen(wk,vn,bs)) sch2= true;
                           }
                           else sch2 = true;
                           if(sch1 && sch2) exi = true;
                         } 
                       }
                     }
                }
                // Kreise in verschiedenen Ebenen
                else{
                      // Different planes: both crossings p1 and p2 of circle k1 with the planes'
                      // intersection line are computed. When they differ, p2 is taken if it
                      // coincides with either crossing q1 or q2 of k2.
                      Gerade k1 = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung, Geopro.gerade[her1].radius);
                      Gerade k2 = new Gerade(Geopro.gerade[her2].tripel, Geopro.gerade[her2].richtung, Geopro.gerade[her2].radius);
                      Ebene e1 = new Ebene(k1), e2 = new Ebene(k2);
                      Gerade g = new Gerade(e1,e2,0);
                      // Kreis-Schnitte mit g
                      Punkt p1 = new Punkt(k1,g,1), p2 = new Punkt(k1,g,2), q1 = new Punkt(k2,g,1), q2 = new Punkt(k2,g,2);
                      Vektor3D pp12 = Vektor3D.weg(p2.tripel,p1.tripel);
                      if(!Vektor3D.nullv(pp12)){
                         Vektor3D pq22=Vektor3D.weg(p2.tripel,q2.tripel), pq21=Vektor3D.weg(p2.tripel,q1.tripel);
                         boolean sch22 = p2.exi && q2.exi && Vektor3D.nullv(pq22), sch21 = p2.exi && q1.exi && Vektor3D.nullv(pq21);
                         if (sch22){tripel = p2.tripel; exi = true;}
                         else if (sch21){tripel = p2.tripel; exi = true;}
                      }
                 }
              }
              else if(tp13 || tp23){ // Kreis und Gerade
                 double r;
                 Vektor3D a, u, b, v;
                 if(tp13 && !(tp23)){ // Kreis-Gerade
                   r = Geopro.gerade[her1].radius; 
                   a = Geopro.gerade[her2].tripel; 
                   u = Geopro.gerade[her2].richtung;
                   if(!(tp22)) u = Vektor3D.eins(u);
                   b = Geopro.gerade[her1].tripel; 
                   v = Geopro.gerade[her1].richtung;
                   vn = Geopro.gerade[her1].von;
                   bs = vn + Geopro.gerade[her1].wink;
                 }
                 else{ // Gerade-Kreis
                    r = Geopro.gerade[her2].radius; 
                    a = Geopro.gerade[her1].tripel; 
                    u = Geopro.gerade[her1].richtung;
                    if(!(tp12)) u = Vektor3D.eins(u);
                    b = Geopro.gerade[her2].tripel; 
                    v = Geopro.gerade[her2].richtung;
                    vn = Geopro.gerade[her2].von;
                    bs = vn + Geopro.gerade[her2].wink;
                 }
                 // Swaps the arc bounds when von + wink is below von, so vn is never larger than
                 // bs in the zwischen test.
                 double vb = bs; // Winkeltausch
                 if(vn > bs){bs = vn; vn = vb;}
                 Vektor3D n = Vektor3D.vekp(u,v), w = Vektor3D.weg(b,a); // Vektor von Mittelpunkt zu Mittelpunkt
                 // Gerade liegt in der Kreisebene
                 if(Skalar.klein(Vektor3D.skap(v,u)) && Skalar.klein(Vektor3D.skap(v,w))){
                         double au=Vektor3D.skap(a,u), bu=Vektor3D.skap(b,u), ab = Vektor3D.skap(a,b), uu=Vektor3D.skap(u,u);
                         double aa=Vektor3D.skap(a,a), bb=Vektor3D.skap(b,b);
                         // d ist beim Schnitt positiv, negativ außen vorbei, gleich Null berührend
                         double d = 4.0*( au*au + bu*bu - 2.0*au*bu - uu*( aa + bb - 2.0*ab - r*r ));
                         // Strictly d > 0: a tangent line has only the first point.
                         if(d > 0.0){
                         // Larger root, the far crossing. In the example above, t = (20 + 10) / 2
                         // = 15, which is the point (5,0,0).
                         double t = (-2.0*(au-bu) + Math.sqrt(d))/(2.0*uu);
                         tripel = Vektor3D.und(a,Vektor3D.mal(t,u));
                         // Kreisbedingung
                         if(!(tp14) && !(tp24)) sch1 = true; // Vollkreis
                         else{ // Bogen untersuchen
                             wk = startWinkel(tripel.x - b.x , b.y - tripel.y);
                             if (Skalar.zwischen(wk,vn,bs)) sch1= true;
                         }
                         // Geradenbedingung
                         if(!(tp12) && !(tp22)){ // Gerade oder Strahl
                             if(!(tp11) && !(tp21)){sch2= true;} // Gerade
                             else{if(Skalar.klein(t) || t >= 0.0) sch2= true;} // Strahl: t mindestens Null
                         }
                         else{if ((Skalar.klein(t) || t >= 0.0) && t <= 1.0) sch2= true;} // Strecke
                         if(sch1 && sch2) exi = true;
                      }
               }
            }
          }
          }
        break;
        //   Schnittpunkt 106: Linie mit Ebene bzw. Kugel
        case 106:
          // Line with a plane (art 0) or a sphere, through the helper constructor Punkt(Ebene,
          // Gerade, nr). nr 0 solves the plane equation and nr 1 gives the first sphere crossing.
          if(Geopro.gerade[her1].exi && Geopro.ebene[her2].exi){
            Gerade g = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung);
            if(Geopro.ebene[her2].art == 0){
              Ebene e = new Ebene(Geopro.ebene[her2].normale,Geopro.ebene[her2].konstante); // Ebene
              Punkt p = new Punkt(e,g,0);
              exi = p.exi; if (exi) tripel = p.tripel;
            }
            else{
              Ebene k = new Ebene(Geopro.ebene[her2].radius,Geopro.ebene[her2].tripel); // Kugel
              Punkt p = new Punkt(k,g,1);
              exi = p.exi; if (exi) tripel = p.tripel;
            }
          }
        break;
        //   Schnittpunkt 107: zweiter Schnitt Linie mit Kugel
        case 107:
          // Only a sphere (art 1) has a second crossing; for a plane, exi stays false.
          if(Geopro.gerade[her1].exi && Geopro.ebene[her2].exi){
            Gerade g = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung);
            if(Geopro.ebene[her2].art == 1){
              Ebene k = new Ebene(Geopro.ebene[her2].radius, Geopro.ebene[her2].tripel); 
              Punkt p = new Punkt(k,g,2);
              exi = p.exi; if (exi) tripel = p.tripel;
            }
          }
        break;
        case 108: // dreier Ebenen
        // Three planes n_i . p = d_i, solved by Cramer's rule. D is the determinant of the normals
        // and must not be small, otherwise the planes have no single common point.
        if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi && Geopro.ebene[her3].exi){
           Vektor3D u = Geopro.ebene[her1].normale, v = Geopro.ebene[her2].normale, w = Geopro.ebene[her3].normale;
           double D = Vektor3D.spat(u,v,w);
           if(!(Skalar.klein(D))){
             Vektor3D a = new Vektor3D(u.x, v.x, w.x),
                      b = new Vektor3D(u.y, v.y, w.y),
                      c = new Vektor3D(u.z, v.z, w.z),
                      d = new Vektor3D(Geopro.ebene[her1].konstante, Geopro.ebene[her2].konstante, Geopro.ebene[her3].konstante);
             // a, b and c are the x, y and z columns, and each of Dx, Dy and Dz replaces one
             // column by d. The planes x = 1, y = 2 and z = 3 give D = 1 and the point (1,2,3).
             double Dx = Vektor3D.spat(d,b,c), Dy = Vektor3D.spat(a,d,c), Dz = Vektor3D.spat(a,b,d); // für Cramer 
             tripel = new Vektor3D(Dx/D, Dy/D, Dz/D);
             exi = true;
           }
        }
        break;
        // Three spheres: the two radical planes and the plane of the centres meet in one point e.
        // The line through e along the normal v of the centres' plane is then cut with the first
        // sphere.
        case 109:
        // dreier Kugeln, erster Schnittpunkt
           if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi && Geopro.ebene[her3].exi){
             // drei Mittelpunkte
             Vektor3D  m1 = Geopro.ebene[her1].tripel, 
                       m2 = Geopro.ebene[her2].tripel, 
                       m3 = Geopro.ebene[her3].tripel;
             // drei Radien
             double r1 = Geopro.ebene[her1].radius, 
                    r2 = Geopro.ebene[her2].radius, 
                    r3 = Geopro.ebene[her3].radius;
             // n1 = m3 - m2, n2 = m3 - m1 and n3 = m2 - m1. v = n2 x n3 is the normal of the plane
             // through the three centres, and it is zero when the centres lie on one line.
             Vektor3D n3 = Vektor3D.weg(m2, m1), n2 = Vektor3D.weg(m3, m1), n1 = Vektor3D.weg(m3, m2), v = Vektor3D.vekp(n2,n3);
             // Mittelpunkte nicht auf einer Geraden
             if(!Vektor3D.nullv(v) ){
               // Each pair of spheres must satisfy the triangle inequality between the centre
               // distance and the radii, with tolerance, or the pair has no circle of
               // intersection.
               double a23=Vektor3D.norm(n1), a12=Vektor3D.norm(n3), a13=Vektor3D.norm(n2); 
               boolean k12 = Skalar.kleiner(a12,r1+r2) && Skalar.kleiner(r2,a12+r1) && Skalar.kleiner(r1,a12+r2);
               boolean k13 = Skalar.kleiner(a13,r1+r3) && Skalar.kleiner(r3,a13+r1) && Skalar.kleiner(r1,a13+r3);
               boolean k23 = Skalar.kleiner(a23,r2+r3) && Skalar.kleiner(r3,a23+r2) && Skalar.kleiner(r2,a23+r3);
               // je zwei Kugeln schneiden sich
               if(k12 && k13 && k23){
                 // Subtracting the sphere equations gives the linear equations n1 . p = D1
                 // (spheres 2 and 3) and n2 . p = D2 (spheres 1 and 3). D3 adds v . p = v . m1,
                 // the plane of the centres.
                 double D1 = (r2*r2-r3*r3+Vektor3D.skap(m3,m3) - Vektor3D.skap(m2,m2))/2.0, 
                        D2 = (r1*r1-r3*r3+Vektor3D.skap(m3,m3) - Vektor3D.skap(m1,m1))/2.0,
                        D3 = Vektor3D.skap(v,m1);
                 // The third row of the system becomes v, so the Cramer solution below meets all
                 // three equations.
                 n3 = v; // nur für Matrix
         
                 double D = Vektor3D.spat(n1,n2,n3);  
                 Vektor3D a = new Vektor3D(n1.x, n2.x, n3.x),
                          b = new Vektor3D(n1.y, n2.y, n3.y),
                          c = new Vektor3D(n1.z, n2.z, n3.z),
                          d = new Vektor3D(D1, D2, D3);
                 double Dx = Vektor3D.spat(d,b,c), Dy = Vektor3D.spat(a,d,c), Dz = Vektor3D.spat(a,b,d); // für Cramer 
                 // e is where the radical line pierces the plane of the centres; the intersections
                 // lie on e + t*v.
                 Vektor3D e = new Vektor3D(Dx/D, Dy/D, Dz/D); // Punkt der Geraden e + t*v
                 
                 double av = Vektor3D.skap(e,v),vm=Vektor3D.skap(v,m1),am=Vektor3D.skap(e,m1); 
                 // Discriminant of |e + t*v - m1|^2 = r1^2. A value near zero counts, so touching
                 // spheres still give a first point.
                 D = 4.0*( av*av + vm*vm - 2.0*av*vm - Vektor3D.skap(v,v)*( Vektor3D.skap(e,e) +  Vektor3D.skap(m1,m1) - 2.0*am - r1*r1 ));
                 //1.Schnittpunkt
                 if(Skalar.klein(D) || D > 0.0){
                   // Larger root for the first point. Typ 110 takes the smaller root and needs D >
                   // 0 strictly.
                   double t = (-2.0*(av-vm) + Math.sqrt(D))/(2.0*Vektor3D.skap(v,v));
                   tripel = Vektor3D.und(e,Vektor3D.mal(t,v));
                   exi = true;
                 }
               }
             }
           }
        break;
        
        case 110:
        // dreier Kugeln, zweiter Schnittpunkt
           if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi && Geopro.ebene[her3].exi){
             // drei Mittelpunkte
             Vektor3D  m1 = Geopro.ebene[her1].tripel, 
                       m2 = Geopro.ebene[her2].tripel, 
                       m3 = Geopro.ebene[her3].tripel;
             // drei Radien
             double r1 = Geopro.ebene[her1].radius, 
                    r2 = Geopro.ebene[her2].radius, 
                    r3 = Geopro.ebene[her3].radius;
             Vektor3D n3 = Vektor3D.weg(m2, m1), n2 = Vektor3D.weg(m3, m1), n1 = Vektor3D.weg(m3, m2), v = Vektor3D.vekp(n2,n3);
             // Mittelpunkte nicht auf einer Geraden
             if(!Vektor3D.nullv(v) ){
               double a23=Vektor3D.norm(n1), a12=Vektor3D.norm(n3), a13=Vektor3D.norm(n2); 
               boolean k12 = Skalar.kleiner(a12,r1+r2) && Skalar.kleiner(r2,a12+r1) && Skalar.kleiner(r1,a12+r2);
               boolean k13 = Skalar.kleiner(a13,r1+r3) && Skalar.kleiner(r3,a13+r1) && Skalar.kleiner(r1,a13+r3);
               boolean k23 = Skalar.kleiner(a23,r2+r3) && Skalar.kleiner(r3,a23+r2) && Skalar.kleiner(r2,a23+r3);
               // je zwei Kugeln schneiden sich
               if(k12 && k13 && k23){
                 double D1 = (r2*r2-r3*r3+Vektor3D.skap(m3,m3) - Vektor3D.skap(m2,m2))/2.0, 
                        D2 = (r1*r1-r3*r3+Vektor3D.skap(m3,m3) - Vektor3D.skap(m1,m1))/2.0,
                        D3 = Vektor3D.skap(v,m1);
                 n3 = v; // nur für Matrix
         
                 double D = Vektor3D.spat(n1,n2,n3);  
                 Vektor3D a = new Vektor3D(n1.x, n2.x, n3.x),
                          b = new Vektor3D(n1.y, n2.y, n3.y),
                          c = new Vektor3D(n1.z, n2.z, n3.z),
                          d = new Vektor3D(D1, D2, D3);
                 double Dx = Vektor3D.spat(d,b,c), Dy = Vektor3D.spat(a,d,c), Dz = Vektor3D.spat(a,b,d); // für Cramer 
                 Vektor3D e = new Vektor3D(Dx/D, Dy/D, Dz/D); // Punkt der Geraden e + t*v
                 
                 double av = Vektor3D.skap(e,v),vm=Vektor3D.skap(v,m1),am=Vektor3D.skap(e,m1); 
                 D = 4.0*( av*av + vm*vm - 2.0*av*vm - Vektor3D.skap(v,v)*( Vektor3D.skap(e,e) +  Vektor3D.skap(m1,m1) - 2.0*am - r1*r1 ));
                 if(D > 0.0){//2.Schnittpunkt
                   double t = (-2.0*(av-vm) - Math.sqrt(D))/(2.0*Vektor3D.skap(v,v));
                   tripel = Vektor3D.und(e,Vektor3D.mal(t,v));
                   exi = true;
                 }
               }
             }
           }
        break;
        //   Mittelpunkt 111
        case 111:if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                   // Midpoint: half the sum, so (2,4) and (6,0) give (4,2).
                   tripel = Vektor3D.mal(0.5,Vektor3D.und(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel)); exi = true;
                   basis = istBasisPunkt(2);
                 }
        break;
        //  Schwerpunkt 112
        case 112:if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi){
                   // Centroid: a third of the sum of the three points.
                   tripel = Vektor3D.mal(1.0/3.0, Vektor3D.und(Vektor3D.und(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel),Geopro.punkt[her3].tripel)); exi = true;
                   basis = istBasisPunkt(3);
                 }
        break;
        //  Goldener Teilpunkt 113
        case 113:if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                   // (1 - gold) * P1 + gold * P2, so P1 = (0,0) and P2 = (10,0) give about
                   // (6.18,0).
                   tripel = Vektor3D.und(Vektor3D.mal(1.0-gold , Geopro.punkt[her1].tripel),Vektor3D.mal(gold , Geopro.punkt[her2].tripel)); 
                   exi = true;
                   basis = istBasisPunkt(2);
                 }
        break;
        //   Teilpunkt 114: teilt her4-her5 im Verhältnis der Abstände von her3 zu her1 und her2
        case 114:if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi && Geopro.punkt[her4].exi && Geopro.punkt[her5].exi){
                   // her1 and her2 must differ. Then |u| + |v| is at least their distance, so the
                   // denominator below is positive.
                   Vektor3D w = Vektor3D.weg(Geopro.punkt[her2].tripel,Geopro.punkt[her1].tripel);
                   if(!Vektor3D.nullv(w)){
                     Vektor3D u = Vektor3D.weg(Geopro.punkt[her3].tripel,Geopro.punkt[her1].tripel), //1 --> 3
                              v = Vektor3D.weg(Geopro.punkt[her3].tripel,Geopro.punkt[her2].tripel); //2 --> 3
                     // Faktor
                     double tt = Vektor3D.norm(u)/(Vektor3D.norm(u)+Vektor3D.norm(v));
                     // tt is the share of the distance from her3 to her1 in the sum of its
                     // distances to her1 and her2. Distances 1 and 3 give tt = 0.25, so the point
                     // lies a quarter of the way from her4 to her5.
                     w = Vektor3D.mal(tt, Vektor3D.weg(Geopro.punkt[her5].tripel,Geopro.punkt[her4].tripel));
                     tripel = Vektor3D.und(Geopro.punkt[her4].tripel,w); 
                     exi = true;
                     basis = istBasisPunkt(5);
                 }
                }
        break;
        //   Lotpunkt 115
        case 115: if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
                    // Foot of the perpendicular from point a onto the line through b with
                    // direction u.
                    Vektor3D a = Geopro.punkt[her1].tripel,
                    b = Geopro.gerade[her2].tripel,
                    u = Geopro.gerade[her2].richtung, w = Vektor3D.weg(a, b);
                    // v is the projection of w = a - b onto u. With b = (0,0), u = (2,0) and a =
                    // (3,5), the factor is 6 / 4 = 1.5 and the foot is (3,0). The result does not
                    // depend on art, so it may lie beyond the ends of a ray or segment.
                    Vektor3D v = Vektor3D.mal((Vektor3D.skap(u , w))/(Vektor3D.skap(u , u)) , u);
                    tripel = Vektor3D.und(b , v);
                    exi = true;
                  }
        break;
        //   Zentrum 116
        case 116: if( (Geopro.gerade[her1].exi) && Geopro.gerade[her1].art >= 4) {tripel = Geopro.gerade[her1].tripel; exi = true;}
        break;
        //   3.Dreiecksecke 117 in 2D, Lotfusspunkt in 3D
        case 117:if(Geopro.dimension == 2){
          // In 2D this is the third vertex of an equilateral triangle over her1 and her2, on the
          // left of the direction from her1 to her2.
          if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                   Vektor3D a = Geopro.punkt[her1].tripel,
                   b = Geopro.punkt[her2].tripel,
                   u = Vektor3D.weg(b,a);
                   if (!Vektor3D.nullv(u)){
                     Vektor3D m = Vektor3D.mal(0.5,Vektor3D.und(a,b));
                     // u nach links gedreht
                     Vektor3D v = new Vektor3D(-u.y, u.x, 0.0);
                     // The height is sqrt(3)/2 times the side. a = (0,0) and b = (2,0) give v =
                     // (0, 1.732) and the vertex (1, 1.732), 2 units from both points.
                     v = Vektor3D.mal(Math.sqrt(3.0)/2.0,v);
                     tripel = Vektor3D.und(m,v); exi = true;
                     basis = istBasisPunkt(2);
                   }
                 }
          }
          else{ // 3D, Lotfusspunkt auf Ebene
            // In 3D this is the foot of the perpendicular from her1 onto the plane her2.
            if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi){
               Vektor3D a = Geopro.punkt[her1].tripel;
               Vektor3D n = Geopro.ebene[her2].normale;
               double d = Geopro.ebene[her2].konstante;
               // Parameter suchen um auf die Ebene zu fallen
               double t = (d - Vektor3D.skap(n, a))/Vektor3D.skap(n, n);
               // t moves a along the normal until n . p = d: n = (0,0,1), d = 0 and a = (1,2,3)
               // give t = -3 and the point (1,2,0).
               tripel = Vektor3D.und(a, Vektor3D.mal(t , n));
               exi = true;
            }
          }
        break;
        //   3.Quadratecke 118 in 2D, Kugelzentrum in 3D
        case 118:if(Geopro.dimension == 2){
          if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                   Vektor3D a = Geopro.punkt[her1].tripel, b = Geopro.punkt[her2].tripel, u = Vektor3D.weg(b,a);
                   // Square over her1 and her2: v is u turned left. With a = (0,0) and b = (2,0),
                   // the third corner is b + v = (2,2), and typ 119 gives a + v = (0,2).
                   if (!Vektor3D.nullv(u)){
                   // Vektor nach links
                   Vektor3D v = new Vektor3D(-u.y, u.x, 0.0); tripel = Vektor3D.und(b,v); exi = true;
                   basis = istBasisPunkt(2);
                 }
                 }
          }
          else{ // 3D: Zentrum
             if((Geopro.ebene[her1].exi) && Geopro.ebene[her1].art == 1) {tripel = Geopro.ebene[her1].tripel; exi = true;}
          }
        break;
        //   4.Quadratecke 119
        case 119:  
          if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                   Vektor3D a = Geopro.punkt[her1].tripel, b = Geopro.punkt[her2].tripel, u = Vektor3D.weg(b,a);
                   // Fourth corner of the same square as typ 118, on the her1 side.
                   if (!Vektor3D.nullv(u)){
                     // Vektor nach links
                     Vektor3D v = new Vektor3D(-u.y, u.x, 0.0); tripel = Vektor3D.und(a,v); exi = true;
                     basis = istBasisPunkt(2);
                   }
                 }
        break;
        //  Ecke eines Vielecks 120
        case 120:if(Geopro.vieleck[her1].exi){
                   // Vertex of a polygon: typ 301 always uses punkte[3], and the other listed
                   // types take ecknummer if it is below eck. Any other polygon type leaves exi
                   // false.
                   switch(Geopro.vieleck[her1].typ){
                    case 301: tripel = Geopro.vieleck[her1].punkte[3] ; exi = true; break;
                    case 302: case 303: case 304: case 305: case 308: case 309: if(ecknummer < (Geopro.vieleck[her1].eck)) 
                    {tripel =  Geopro.vieleck[her1].punkte[ecknummer]; exi = true;}
                    break;
                    // Sternecken
                    case 306: if(ecknummer < (Geopro.vieleck[her1].eck)) 
                    {tripel =  Geopro.vieleck[her1].punkte[ecknummer]; exi = true;}
                    break;
                    default:
                   } 
                 } 
        break;
        //  Spiegelpunkt 121 an einem Punkt
        case 121:if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                   // Point reflection: a + 2(b - a) = 2b - a, so a = (1,1) mirrored at b = (3,2)
                   // gives (5,3).
                   Vektor3D a = Geopro.punkt[her1].tripel, b = Geopro.punkt[her2].tripel, w = Vektor3D.weg(b,a); 
                   tripel = Vektor3D.und(Vektor3D.mal(2.0,w), a); // a + 2.w
                   exi = true;
                   basis = istBasisPunkt(2);
                 }
        break;
        // Spiegelpunkt 122 an Gerade bzw. Kreis
        case 122:if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi){
                   // Reflection at a straight line for art up to 3, and inversion in the circle
                   // otherwise; w = a - b.
                   Vektor3D a = Geopro.punkt[her1].tripel, b = Geopro.gerade[her2].tripel, w = Vektor3D.weg(a, b); 
                   if(Geopro.gerade[her2].art <= 3){
                     Vektor3D u = Geopro.gerade[her2].richtung, v = Vektor3D.mal((Vektor3D.skap( u , w))/(Vektor3D.skap( u , u)) , u); 
                     // v is the projection of w onto the line, and v - w runs from a to its foot,
                     // so adding it twice to a reflects. With b = (0,0), u = (1,0) and a = (2,3):
                     // v = (2,0), v - w = (0,-3), and the result is (2,-3).
                     u = Vektor3D.weg(v, w); 
                     tripel = Vektor3D.und(Vektor3D.mal(2.0, u), a); 
                     exi = true;
                   }
                   // Inversion am Kreis
                   else{double l= Vektor3D.norm(w);
                     // Inversion keeps the direction from the centre and maps the distance l to
                     // r*r / l: r = 4 and l = 2 give a distance of 8. A point at the centre (l =
                     // 0) has no image.
                     if (l>0){
                       double r = Geopro.gerade[her2].radius,
                       ll = r*r/l;
                       tripel = Vektor3D.und(Vektor3D.mal(ll, Vektor3D.eins(w)),b); exi = true;
                     }
                   }
                 }
        break;
        //  Abtragpunkt 123
        case 123: if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                    // Carries a length from her1 toward her2; the two points must differ.
                    Vektor3D a = Geopro.punkt[her1].tripel, b = Geopro.punkt[her2].tripel, v = Vektor3D.weg(b,a);
                    if (!Vektor3D.nullv(v)){
                    lang = Skalar.termwert(abTerm,0.0); 
                    // When termwert returns Geopro.undef, no point is built.
                    if (lang != Geopro.undef ){
                      // Länge in Richtung v von a aus abtragen
                      Vektor3D w = Vektor3D.mal(lang,Vektor3D.eins(v));
                      // a plus lang along the unit direction: a = (0,0), b = (3,4) and lang = 10
                      // give (6,8).
                      tripel = Vektor3D.und(a,w);
                      exi = true;
                      basis = istBasisPunkt(2);
                      // Records the last used term in Geopro.aktLang; typ 124 does the same with
                      // its angle term.
                      Geopro.aktLang = abTerm;
                    }
                  }
                 }
        break;
        //  Antragpunkt 124
        case 124:if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi){
                   // Turns the direction from her1 to her2 by winkel degrees about her1, keeping
                   // the distance to her2.
                   boolean ok = true;
                   Vektor3D a = Geopro.punkt[her1].tripel, b = Geopro.punkt[her2].tripel, v = Vektor3D.weg(b,a);
                   if (!Vektor3D.nullv(v)){
                     Vektor3D n = new Vektor3D(0.0,0.0,1.0);
                     // in 3D: Messebene durch einen dritten Punkt
                     if(Geopro.dimension == 3 &&  Geopro.punkt[her3].exi){
                      // In 3D the turning plane passes through her1, her2 and her3. If her3 lies
                      // on the line through the other two, n is zero and no point is made. If her3
                      // does not exist, the z axis stays the normal.
                      Vektor3D c = Geopro.punkt[her3].tripel; n = Vektor3D.vekp(v,Vektor3D.weg(c,a));
                      if(Vektor3D.nullv(n)) ok =false;
                    }
                    if (ok){
                    double r = Vektor3D.norm(v);
                    // normal auf 'v'
                    Vektor3D u = Vektor3D.vekp(n,v); 
                    // u = n x v is perpendicular to v within the turning plane. Both are
                    // normalised, so r*cos and r*sin give a point at distance r.
                    v = Vektor3D.eins(v); u = Vektor3D.eins(u);
                    winkel = Skalar.termwert(anTerm,0.0); 
                    if (winkel != Geopro.undef ){
                      // Example in 2D: a = (0,0), b = (2,0) and winkel = 90 give v = (1,0), u =
                      // (0,1,0), r = 2 and the point (0,2).
                      Vektor3D w = Vektor3D.und(Vektor3D.mal(r*Math.cos((winkel/180.0*Math.PI)), v),Vektor3D.mal(r*Math.sin((winkel/180.0*Math.PI)), u));
                      tripel = Vektor3D.und(a,w);
                      exi = true;
                      basis = istBasisPunkt(2);
                      Geopro.aktLang = anTerm;
                    }
                 }
                  }
               }
        break;
        //  Projektion auf x-Achse 125 in 2D, Spiegelpunkt an Ebene bzw. Kugel in 3D
        case 125:
        // In 2D the point is dropped onto the x axis.
        if(Geopro.dimension == 2){
          if(Geopro.punkt[her1].exi){
            Vektor3D  p = Geopro.punkt[her1].tripel;
            tripel = new Vektor3D(p.x,0.0,0.0); exi = true;
          }
         }
         else{ // Dimension = 3
           if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi){
           Vektor3D  p = Geopro.punkt[her1].tripel;
             // Ebene: doppelter Abstand zum Fusspunkt
             if(Geopro.ebene[her2].art == 0){
               Vektor3D  n = Geopro.ebene[her2].normale;
               double d = Geopro.ebene[her2].konstante;
               // Reflection at a plane: t reaches the foot and 2t the mirror image, so (1,2,3)
               // mirrored at the plane z = 0 becomes (1,2,-3).
               double t = (d - Vektor3D.skap(n, p))/Vektor3D.skap(n, n);
               tripel = Vektor3D.und(p, Vektor3D.mal(2.0*t , n));
               exi = true;
             }
             // Kugel: Inversion
             else{
                  // Sphere: inversion as in typ 122, with the distance l mapped to r*r / l along
                  // the same direction from the centre b.
                  Vektor3D b= Geopro.ebene[her2].tripel;
                  Vektor3D w = Vektor3D.weg(p,b);
                  double l = Vektor3D.norm(w);
                  if (l>0){
                    double r = Geopro.ebene[her2].radius,
                    ll = r*r/l;
                    tripel = Vektor3D.und(Vektor3D.mal(ll, Vektor3D.eins(w)),b); exi = true;
            }
          }
        }
        }
        break;
        //  Projektion auf y-Achse 126 in 2D, Grundriss in 3D
        case 126:if(Geopro.dimension == 2){
          // Projection onto the y axis in 2D; in 3D the ground view sets z to 0.
          if(Geopro.punkt[her1].exi){
            Vektor3D  p = Geopro.punkt[her1].tripel;
            tripel = new Vektor3D(0.0, p.y, 0.0); exi = true;
          }
         }
         else{ // Dimension = 3
           if(Geopro.punkt[her1].exi){
             Vektor3D  a = Geopro.punkt[her1].tripel;
             tripel = new Vektor3D(a.x, a.y, 0.0); exi = true;
           }
         }
        break;
        //  Aufriss 127
        case 127: if(Geopro.punkt[her1].exi){
                    // Keeps y and z, which is the image on the plane x = 0.
                    Vektor3D  a = Geopro.punkt[her1].tripel;
                    tripel = new Vektor3D(0.0, a.y, a.z); exi = true;
                  }
        break;
        //  Seitenriss 128
        case 128:if(Geopro.punkt[her1].exi){
                   // Keeps x and z, which is the image on the plane y = 0.
                   Vektor3D  a = Geopro.punkt[her1].tripel;
                   tripel = new Vektor3D(a.x, 0.0, a.z); exi = true;
                 }
        break;
        //  Gleitpunkt 129 auf einer Ortslinie
        case 129:
        // Slides on the curve Geopro.ortslinie[her1]. The curve type decides whether s or t is the
        // parameter.
        if(Geopro.ortslinie[her1].exi){
          double st = 0.0, xx = 0.0, yy = 0.0, zz = 0.0;
          int kurventyp = Geopro.ortslinie[her1].typ;
          switch(kurventyp){
            case 904:// Kreis-Parameter von p1 ausgehend
                     // Curve 904: m + cos(s)*u + sin(s)*v, with u and v running from m to punkt1
                     // and punkt2. s is an angle in radians, and s = 0 gives punkt1.
                     Vektor3D p1 = Geopro.ortslinie[her1].punkt1, p2 = Geopro.ortslinie[her1].punkt2, m = Geopro.ortslinie[her1].mitte;
                     Vektor3D u = Vektor3D.weg(p1,m), v = Vektor3D.weg(p2,m);
                     tripel = Vektor3D.und(m , Vektor3D.und(Vektor3D.mal(Math.cos(s),u) , Vektor3D.mal(Math.sin(s),v)));
                     exi = true;       
            break;
            // Bezier curve: in global mode s must lie in 0..1. The point is the Bernstein-weighted
            // sum of the eck control points in x and y, and z stays 0.
            case 905:
                     art = 8; // Bezier-Kurve
                     if (Konstruktion.lokal){st = s; exi = true;} // lokal
                     else{st = s; if(st >= 0.0 && st <= 1.0) exi = true;} // global
                     if(exi){
                     if(s < 0.0) s = 0.0; 
                     else if(s > 1.0) s = 1.0;
                       xx = 0.0; yy = 0.0; zz = 0.0;
                       int eck = Geopro.ortslinie[her1].eck;
                       double b = 0.0;
                       for(int j = 0; j<eck; j++){
                         // Bernstein weights of degree eck - 1: with three control points and s =
                         // 0.5 the weights are 0.25, 0.5 and 0.25.
                         b  = Skalar.bernstein(eck-1,j,s);
                         xx += b*(Geopro.ortslinie[her1].punkte[j].x);
                         yy += b*(Geopro.ortslinie[her1].punkte[j].y);
                       }
                       tripel = new Vektor3D(xx, yy, zz);
                     }
            break;
            // Function graph (900) or parameter curve (902, or 903 with z): x, y and, for 903, z
            // come from terms evaluated at t.
            case 900:case 902:case 903:
            // Funktionsgraph bzw. Parameterkurve mit Parameter t
                     this.art = 9;
                     st = t; 
                     Funktion fx, fy;
                          if(kurventyp == 900){
                            fx = new Funktion("t");
                            fx.psfix = fx.umwandeln();
                            // 'x' in 't' umwandeln, 'exp' dabei schützen
                            String yTerm = Geopro.ortslinie[her1].fTerm.replace("exp","EXP");
                            // A graph y = f(x) becomes the parameter curve (t, f(t)). exp is
                            // masked first because its x would be replaced too.
                            yTerm = yTerm.replace('x','t');
                            yTerm = yTerm.replace("EXP","exp");
                            fy = new Funktion(yTerm);
                            fy.psfix = fy.umwandeln();
                            }
                            else{
                              fx = new Funktion(Geopro.ortslinie[her1].xTerm);
                              fx.psfix = fx.umwandeln();
                              fy = new Funktion(Geopro.ortslinie[her1].yTerm);
                              fy.psfix = fy.umwandeln();
                            }
                          fx.ausrechnen(fx.psfix,st); xx = fx.rResultat;
                          fy.ausrechnen(fy.psfix,st); yy = fy.rResultat;
                          if(kurventyp == 903){
                            Funktion fz = new Funktion(Geopro.ortslinie[her1].zTerm); 
                            fz.psfix = fz.umwandeln(); 
                            fz.ausrechnen(fz.psfix,st); zz = fz.rResultat;
                          }
                          tripel = new Vektor3D(xx, yy, zz);
                          exi = true;
            break;
            // Elliptic curve: a and b are read from strings and rounded to two places. x = t and y
            // is the non-negative square root, so this path gives only the upper branch.
            case 907: // elliptische Kurve y = sqrt(x^3 + a*x + b)
                     double aa = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].as),2),
                            bb = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].bs),2);
                     st = t;
                     xx = t;
                     yy = Math.sqrt((xx*xx*xx+aa*xx+bb));
                     zz = 0.0;
                     tripel = new Vektor3D(xx, yy, zz);
                     exi = true;
            break;
            default: break; 
          }
        }
        break;
        //  Ecke eines Körpers 130
        case 130: if(Geopro.koerper[her1].exi){
                  // Vertex ecknummer of a body, for the listed body types only.
                  switch(Geopro.koerper[her1].typ){
                    case 500: case 501: case 502: case 503: case 505: case 506:case 507: case 508:case 509:case 510:case 511: case 512: case 519: 
                    tripel =  Geopro.koerper[her1].punkte[ecknummer]; exi = true; break;
                    default:
                  }
                 }
        break; // 131 - 136: Spurpunkte mit den Koordinatenebenen bzw. deren Parallelen im Abstand kante
        // Trace point of a straight line with a coordinate plane (131 to 133) or with the parallel
        // plane at distance Geopro.kante (134 to 136).
        case 131: case 132: case 133: case 134: case 135: case 136:
        if(Geopro.gerade[her1].exi){
          if(Geopro.gerade[her1].art <= 3){
            Vektor3D n = new Vektor3D(0.0,0.0,0.0); double d = 0.0;
            switch(typ){
            case 131: n=new Vektor3D(0.0,0.0,1.0); d= 0.0; break; // xy-Ebene
            case 132: n=new Vektor3D(1.0,0.0,0.0); d= 0.0; break; // yz-Ebene
            case 133: n=new Vektor3D(0.0,1.0,0.0); d= 0.0; break; // xz-Ebene
            case 134: n=new Vektor3D(0.0,0.0,1.0); d=Geopro.kante; break; // xy-Ebene
            case 135: n=new Vektor3D(1.0,0.0,0.0); d=Geopro.kante; break; // yz-Ebene
            case 136: n=new Vektor3D(0.0,1.0,0.0); d=Geopro.kante; break; // xz-Ebene
            default:
            }
            Vektor3D  a = Geopro.gerade[her1].tripel, v = Geopro.gerade[her1].richtung; 
                double nv = Vektor3D.skap(v, n);
                if (!(Skalar.klein(nv))){
                  // Solves n . (a + t*v) = d; a line parallel to the plane (n . v small) has no
                  // trace point. Example for 131: a = (1,1,2) and v = (0,0,-1) give t = 2 and the
                  // point (1,1,0).
                  double t = (d-Vektor3D.skap(n,a))/nv;
                  tripel = Vektor3D.und(a , Vektor3D.mal(t,v)); exi = true;
                }
              }
        }
        break;
        // Durchstosspunkte einer Geraden mit einem Körper
        case 137: case 138:
            // Piercing points of a line with a body. Faces are tested in order: typ 137 keeps the
            // first accepted face and 138 the second.
            if(Geopro.gerade[her1].exi && Geopro.koerper[her2].exi){
              int art = Geopro.koerper[her2].art;
              Vektor3D  a = Geopro.gerade[her1].tripel, n = Geopro.gerade[her1].richtung,
              b,c,d;
              b = new Vektor3D(0.0,0.0,0.0); c = new Vektor3D(0.0,0.0,0.0); d = new Vektor3D(0.0,0.0,0.0);
              int anz =0;
              int i =0;
              // Stays (-1,-1,-1) unless vielDurch finds a crossing, and that value fails every
              // range test below.
              Vektor3D t = new Vektor3D(-1.0, -1.0, -1.0);
              switch(art){
                case  1: case  2: case  4: case  5: case  8: case  9: case 10: case 11:               
                         // The loop ends after two hits, and only bodies with the listed art
                         // values are searched. exi is set only when exactly two faces were hit,
                         // so a line that meets a single face gives neither point.
                         while((anz<2)&&(i<Geopro.koerper[her2].flach)){
                           b = Geopro.koerper[her2].punkte[Geopro.koerper[her2].flaeche[i][0]];
                           c = Geopro.koerper[her2].punkte[Geopro.koerper[her2].flaeche[i][1]];
                           d = Geopro.koerper[her2].punkte[Geopro.koerper[her2].flaeche[i][2]];
                           // Geradenparameter und Flächenkoordinaten bestimmen
                           t = vielDurch(a, n, b, c, d);
                           if(art==11){
                             // For art 11 the face is a pentagon, tested by five linear
                             // inequalities in these skewed coordinates, built from the golden
                             // ratio M.
                             double M = 0.5*(Math.sqrt(5.0)+1.0);
                             double m = 1.0/(M-1.0);
                             // Fläche des Fünfecks in schiefen Koordinaten
                             if((t.y >= 0.0)&&(t.z >= 0.0)&&(t.z <= 1.0+(M-1.0)*t.y)&&
                             (t.z >= m*t.y-m)&&(t.z <= (-t.y)+M+1.0)){
                               anz++; 
                               // anz counts accepted faces so far: with typ 137 the first accepted
                               // face sets tripel, and with 138 the second.
                               if(anz == typ-136){
                               tripel = Vektor3D.und(a, Vektor3D.mal(t.x, n));
                             }
                           }
                          }
                          else{
                            // Viereck bzw. Dreieck wird durchstossen
                            if((0.0 <= t.y)&&(t.y <= 1.0)&&(0.0 <= t.z)&&(t.z <= 1.0)
                            &&((Geopro.koerper[her2].flaechenart[i]== 4)||
                               (Geopro.koerper[her2].flaechenart[i]== 3)&&((t.y + t.z) <= 1.0))){
                               // Square faces (flaechenart 4) accept the unit square of
                               // coordinates, and triangles (3) also need y + z to be at most 1.
                               anz++; 
                               if(anz == typ-136){
                               tripel = Vektor3D.und(a, Vektor3D.mal(t.x, n));
                             }
                          }
                         } 
                          i++;
                      }
              break;
              default: break;
              }
              // zwei Flächen wurden durchstossen
              if(anz == 2){exi = true;}
            }
        break;
        //  Bildpunkt 139
        case 139: if(Geopro.punkt[her1].exi && Geopro.abbild[her2].exi){
                    // Image point: for typ 720 the point is mapped through a complex function in
                    // 2D, otherwise through the affine map m * a + v.
                    if(Geopro.abbild[her2].typ == 720){
                      // komplexe Abbildung
                      if(Geopro.dimension == 2){
                        Funktion f = new Funktion(Geopro.abbild[her2].wTerm);
                        // Funktion.korrekt and Complex.korrekt are static status values checked
                        // after each stage. Any non-zero value stops the computation and leaves
                        // exi false.
                        if(Funktion.korrekt == 0){
                          String psfix = f.umwandeln();
                          if(Funktion.korrekt == 0){
                            double x = Geopro.punkt[her1].tripel.x, y= Geopro.punkt[her1].tripel.y;
                            Complex z = new Complex(x,y);
                            if(Complex.korrekt == 0){
                              Complex w = Complex.komplexrechnen(psfix,z);
                              // z = x + iy goes in, and w.x and w.y become the new x and y.
                              if(Complex.korrekt == 0){tripel = new Vektor3D(w.x,w.y,0.0); exi = true;}
                            }
                          }
                        }
                      }
                    }
                    else{
                      // affine Abbildung: Matrix mal Punkt plus Verschiebung
                      Vektor3D  a = Geopro.punkt[her1].tripel, v = Geopro.abbild[her2].vekt;
                      Matrix3D m = Geopro.abbild[her2].matr; 
                      tripel = Vektor3D.und(Matrix3D.matVek(m, a) , v);
                      exi = true;
                    }
                  }
        break;
        default: break;
     }
    }
  }
  // Durchstoss der Geraden a + t*u durch die Ebene des Dreiecks b, c, d
  // liefert (t, x, y) mit Punkt = b + x*(c-b) + y*(d-b), sonst (-1,-1,-1)
  Vektor3D vielDurch(Vektor3D a, Vektor3D u, Vektor3D b, Vektor3D c, Vektor3D d){
    // Vektor bc
    Vektor3D v = Vektor3D.weg(c,b), 
    // Vektor bd
    w = Vektor3D.weg(d,b),
    // Normale auf Dreiecksebene
    n=Vektor3D.vekp(v,w),
    // Hilfsnormalen
    nn1 = Vektor3D.vekp(u, w), nn2 = Vektor3D.vekp(u, v),
    // Hilfsvektor vom ersten Dreieckspunkt 
    f = Vektor3D.weg(a,b);
    // Solves a + t*u = b + x*v + y*w. The dot product with n = v x w removes x and y and gives t;
    // the one with u x w removes t and y and gives x; the one with u x v gives y.
    double un = Vektor3D.skap(u,n);
    // If vn or wn is near zero, the line runs parallel to the face, and (-1,-1,-1) is returned.
    double vn = Vektor3D.skap(v,nn1), wn = Vektor3D.skap(w,nn2);
    // beide dürfen nicht Null sein
    if(!(Skalar.klein(vn)) && !(Skalar.klein(wn))){
      double t = (-Vektor3D.skap(f, n))/un;
      double x = (Vektor3D.skap(f, nn1))/vn;
      double y = (Vektor3D.skap(f, nn2))/wn;
      // Example: the face b = (0,0,0), c = (1,0,0), d = (0,1,0) and the line a = (0.2,0.3,1), u =
      // (0,0,-1) give (1, 0.2, 0.3). The line meets the face at t = 1, in the point (0.2,0.3,0).
      return new Vektor3D(t,x,y);
    }
    else{return new Vektor3D(-1.0, -1.0, -1.0);}
  }
  /**
   * Returns the angle of the vector (u, -v) in (0, 2*pi]: negative atan2 results are negated, and
   * others are subtracted from 2*pi. Callers pass v = centre.y - point.y, so the result is the
   * counter-clockwise angle of point - centre. (1,0) gives 2*pi, (-1,0) gives pi, and (0,-1) gives
   * pi/2.
   */
  static double startWinkel(double u, double v){
    double w; // Winkel im Bogenmass
    w = Math.atan2(v,u);
    if(w < 0) return -w;
    else return ((2.0*Math.PI) - w);
  }
  /**
   * Parameter of p's projection onto side k of polygon vNr: 0 at vertex k and 1 at the next
   * vertex, computed as (p - p1) . (p2 - p1) / |p2 - p1|^2. p1 = (0,0), p2 = (4,0) and p = (1,3)
   * give 0.25; values outside 0..1 lie beyond the side.
   */
  double parKante(Vektor3D p, int vNr, int k, int eck, boolean vor){
    Vektor3D p1 = Geopro.vieleck[vNr].punkte[k % eck], p2 = Geopro.vieleck[vNr].punkte[(k+1) % eck];
    Vektor3D u = Vektor3D.weg(p2,p1), v = Vektor3D.weg(p,p1); 
    return (Vektor3D.skap(v,u) / Vektor3D.skap(u,u));
  }
  /**
   * Moves a draggable point toward the pointer position (x, y, z). Typ 99 and 101 take the
   * position directly. Sliding points project it onto their line, circle, polygon side, plane,
   * sphere or curve and update s, t, seitenNummer or richt, so later neueWerte() calls rebuild the
   * same spot.
   */
  void neueWerte(double x, double y , double z){ // Punkt ziehen
    def = true;   exi = false;
    if(farbe < 0) def = false;
    if(def){
      switch(typ){
        // Typ 99 and 101 take the pointer position unchanged.
        case 99: tripel.x = x; tripel.y = y; tripel.z = z;exi = true;break;
        // Typ 100 ignores the pointer and is recomputed from its terms.
        case 100:tripel.x = Skalar.termwert(xs, 0.0);
                 tripel.y = Skalar.termwert(ys, 0.0);
                 tripel.z = Skalar.termwert(zs, 0.0);break;
        case 101: tripel.x = x; tripel.y = y; tripel.z = z; exi = true;
        break;
        // Gleitpunkt 102
        case 102:if(Geopro.gerade[her1].exi){
                   // In 3D the pointer is projected along the viewing direction
                   // Geopro.blickrichtung.
                   Vektor3D n = Geopro.blickrichtung;
                   art = Geopro.gerade[her1].art;
                   // Elemente der Gerade
                   Vektor3D  a = Geopro.gerade[her1].tripel, p = new Vektor3D(x,y,z), v = Vektor3D.weg(p,a); 
                   double st = 0.0;
                   if(art  <= 3){
                     Vektor3D u = Geopro.gerade[her1].richtung ;
                     if(art != 2) u = Vektor3D.eins(u);
                     // A line that points along the viewing direction is not moved, and exi stays
                     // false.
                     if(!(Vektor3D.kollinear(u,n))){
                       // In 2D, st is the orthogonal projection parameter. In 3D, uu = (u x n) x n
                       // is perpendicular to n, so the dot product with it ignores movement along
                       // the view and finds the line point that appears under the pointer.
                       if(Geopro.dimension == 2) st = Vektor3D.skap(v,u)/Vektor3D.skap(u,u);
                       else{Vektor3D w = Vektor3D.vekp(u,n), uu = Vektor3D.vekp(w,n);
                         st = Vektor3D.skap(v,uu) / Vektor3D.skap(u,uu);
                       }
                       // The parameter is stored the way neueWerte() reads it: a segment keeps s
                       // clamped to 0..1 as a fraction, a ray keeps t at least 0, and a line
                       // leaves t unbounded.
                       if(art <= 2){
                         Vektor3D b = Geopro.gerade[her1].tripel;
                         double l = Vektor3D.norm(Vektor3D.weg(b,a));
                         if(art == 2){
                           s = st; t = s*l; if(s < 0.0) s = 0.0; else if(s > 1.0) s = 1.0; st = s;
                         }
                         else if(art == 1){
                           t = st; if(t < 0.0) t = 0.0; s = t/l; st = t; // Strahl: kein negatives t
                         }         
                         else{t = st; s = t/l;}
                       }
                       else {
                         t = st;
                       }
                       exi = true;
                       tripel = Vektor3D.und(a, Vektor3D.mal(st, u));
                     }
                   }
                   // Kreis bzw. Bogen
                   else{
                   if(Geopro.gerade[her1].exi){
                    double r = Geopro.gerade[her1].radius; // Kreisradius
                    if(Geopro.dimension == 2){
                      v = Vektor3D.eins(v);
                      // In 2D, the pointer's direction from the centre gives the angle as a
                      // fraction of a turn in (-0.5, 0.5], which is then shifted into 0..1; v =
                      // (0,1) gives s = 0.25. The point is that direction pushed out to radius r.
                      st = (Math.atan2(v.y , v.x))/(2.0*Math.PI); 
                      if(st < 0.0) s = st + 1.0; else s = st;
                      if(art == 4){
                       tripel = Vektor3D.und(a,Vektor3D.mal(r, v)); exi = true;
                      }
                      else if(art >= 5){
                        // Parameter auf den Bogen umrechnen
                        double  s1 = (Geopro.gerade[her1].von)/(2.0*Math.PI), 
                                sw = (Geopro.gerade[her1].wink)/(2.0*Math.PI);
                        // For an arc, s is rescaled to a fraction of the arc from von with sweep
                        // wink, using the wrapped start s1 and handling positive and negative
                        // sweeps separately. With von = 0 and wink = pi, s = 0.25 becomes 0.5.
                        if(s1 < 0.0) s1 = s1 + 1.0; // Anfang transformieren
                        if (sw > 0.0){if(s < s1) s = (s-s1+1.0)/sw; else s = (s-s1)/sw;}
                        else {if(s > s1) s = (s-s1-1.0)/sw; else s = (s-s1)/sw;}
                        // Outside the arc, s jumps to the opposite end: above 1 it becomes 0, and
                        // below 0 it becomes 1.
                        if(s > 1.0) s = 0.0; else if(s < 0.0) s = 1.0;
                        tripel = Vektor3D.und(a,Vektor3D.mal(r, v)); exi = true;
                      }
                    }
                    else{
                      // In 3D the same u, v basis as in neueWerte() is built. The components of
                      // the pointer direction along u and v give the angle, and from it s.
                      n = Geopro.gerade[her1].richtung; // Normale der Kreisebene
                      Vektor3D x1 = new Vektor3D(1.0,0.0,0.0), x2 = new Vektor3D(0.0,1.0,0.0), x3 = new Vektor3D(0.0,0.0,1.0), u;
                      // Vektor nicht kollinear mit x
                      if (!Vektor3D.kollinear(n,x1)){
                        u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,x1)));
                      }
                      // Vektor nicht kollinear mit y
                      else if(!Vektor3D.kollinear(n,x2)){
                        u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,x2)));
                      }
                      else u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,x3)));
                      v = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,u)));
                      Vektor3D w = Vektor3D.eins(Vektor3D.weg(p,a)); // a -->p 
                      double uu = Vektor3D.skap(u,w)/Vektor3D.skap(u,u), vv = Vektor3D.skap(v,w)/Vektor3D.skap(v,v);
                      st = (Math.atan2(vv , uu))/(2.0*Math.PI);
                      if(st < 0.0) s = st+1.0; else s = st;
                      tripel = Vektor3D.und(a,Vektor3D.mal(r, w)); exi = true;
                    }
                  }
                }
                }
        break;
        // Gleitpunkt 103
        case 103: if(Geopro.dimension == 2){
                    // On a 2D polygon side, s comes from parKante and is not clamped. A later
                    // neueWerte() call in global mode moves the point to the neighbouring side
                    // when s leaves 0..1.
                    Vektor3D p = new Vektor3D(x,y,z);
                    int eck = Geopro.vieleck[her1].eck;
                    // Reduces seitenNummer modulo eck so it indexes an existing side.
                    seitenNummer = seitenNummer % eck;
                    s = parKante(p,her1,seitenNummer,eck,true); 
                    Vektor3D  p1 = Geopro.vieleck[her1].punkte[seitenNummer % eck],
                              p2 = Geopro.vieleck[her1].punkte[(seitenNummer+1) % eck], 
                              u = Vektor3D.weg(p2,p1); 
                    tripel = Vektor3D.und(p1,Vektor3D.mal(s,u)); 
                    exi = true;
                  }
                  else{if(Geopro.ebene[her1].exi){
                          Vektor3D p = new Vektor3D(x,y,z),
                                   v = Geopro.blickrichtung; // Blickrichtung
                          if(Geopro.ebene[her1].art == 0){
                            Vektor3D  n = Geopro.ebene[her1].normale;
                            double d = Geopro.ebene[her1].konstante;
                            // Plane: the pointer is moved along the viewing direction v until n .
                            // p = d.
                            double tt = (d- Vektor3D.skap(n,p)) / Vektor3D.skap(n,v);
                            exi = true; tripel = Vektor3D.und(p, Vektor3D.mal(tt,v));
                          }
                          else{Vektor3D m = Geopro.ebene[her1].tripel;
                                double r = Geopro.ebene[her1].radius;
                                Vektor3D u = Vektor3D.weg(p,m);
                                // R is the distance of the centre from the viewing line through
                                // the pointer, |v x (p - m)| / |v|.
                                double R = Vektor3D.norm(Vektor3D.vekp(v,u))/Vektor3D.norm(v); // Abstand der Sehgeraden vom Mittelpunkt
                                // If the viewing line misses, the point goes on the sphere's
                                // outline. a is the point of the viewing line nearest the centre,
                                // and the result lies r from m toward a.
                                if (R >= r){
                                  // Sehgerade verfehlt die Kugel: Punkt auf dem Umriss
                                  double d = Vektor3D.skap(v,m);
                                  double tt = (d-Vektor3D.skap(v,p)) / Vektor3D.skap(v,v);
                                  Vektor3D a = Vektor3D.und(p,Vektor3D.mal(tt,v));
                                  Vektor3D w = Vektor3D.eins(Vektor3D.weg(a,m)); w = Vektor3D.mal(r,w);
                                  exi = true; tripel = Vektor3D.und(m,w);
                                }
                                else{// Sehgerade schneidet die Kugel
                                u = Vektor3D.weg(p,m);
                                // If it hits, |p + tt*v - m|^2 = r^2 is solved with the larger
                                // root.
                                double aa = Vektor3D.skap(v,v), b = 2.0*Vektor3D.skap(u,v), c = Vektor3D.skap(u,u)- r*r;
                                double tt = (-b + Math.sqrt(b*b - 4.0*aa*c))/(2.0*aa);
                                exi = true ;
                                tripel = Vektor3D.und(p , Vektor3D.mal(tt,v));
                              }
                              // richt keeps the offset from the centre, so neueWerte() can rebuild
                              // the point on the sphere.
                              richt = Vektor3D.weg(tripel,m);
                            }
                          }
                  }
        break;
        // 129 Ortslinie
        case 129:if(Geopro.ortslinie[her1].exi){
                   double xx = 0.0, yy = 0.0, zz = 0.0;
                   int kurventyp = Geopro.ortslinie[her1].typ;
                   switch(kurventyp){
                    // Curve 904: samples anzahl + 1 angles over a full turn and keeps the one
                    // nearest the pointer. Only samples closer than the starting dMin of 10 units
                    // count; if none is that close, s keeps its old value.
                    case 904:// nächster Kreispunkt durch Abtasten
                             Vektor3D p = new Vektor3D(x,y,z),
                             q = new Vektor3D(),
                             qMin = new Vektor3D();
                             double d = 100.0, dMin = 10.0, ss = 0.0,
                                    sMin = this.s;
                             int anzahl = Geopro.ortslinie[her1].anzahl;
                             Vektor3D p1 = Geopro.ortslinie[her1].punkt1;
                             Vektor3D p2 = Geopro.ortslinie[her1].punkt2;
                             Vektor3D m = Geopro.ortslinie[her1].mitte;
                             Vektor3D u = Vektor3D.weg(p1,m), v = Vektor3D.weg(p2,m);
                             for (int i = 0; i <= anzahl; i++){
                               ss = 2*i*Math.PI/anzahl;
                               q = Vektor3D.und(m , Vektor3D.und(Vektor3D.mal(Math.cos(ss),u) , Vektor3D.mal(Math.sin(ss),v)));
                               d = Vektor3D.norm(Vektor3D.weg(p,q)); 
                               if(d < dMin){dMin = d; sMin = ss; qMin = q;} 
                             }
                             s = sMin; tripel = qMin; exi = true;
                    break;
                    case 905: // Bezier-Kurve
                      p = new Vektor3D(x,y,z); q = new Vektor3D(); qMin = new Vektor3D();
                      d = 100.0; dMin = 10.0; ss = 0.0; sMin = this.s;
                             anzahl = Geopro.ortslinie[her1].anzahl;
                             int eck = Geopro.ortslinie[her1].eck;
                             double b  = 0.0;
                             // Bezier: the same nearest-sample search, with ss running from 0 to 1
                             // in anzahl steps.
                             for (int i = 0; i<=anzahl; i++){
                               // Intervall ist 0 <= ss <= 1
                               ss = i/(anzahl+0.0);
                               xx = 0.0; yy = 0.0; zz = 0.0;
                               for(int j = 0; j<eck; j++){
                                 b  = Skalar.bernstein(eck-1,j,ss);
                                 xx += b*(Geopro.ortslinie[her1].punkte[j].x);
                                 yy += b*(Geopro.ortslinie[her1].punkte[j].y);
                               }
                               q = new Vektor3D(xx,yy,zz); 
                               d = Vektor3D.norm(Vektor3D.weg(p,q)); 
                               if(d < dMin){dMin = d; sMin = ss; qMin = q;} 
                             }
                             s = sMin; tripel = qMin; exi = true;
                    break;
                    case 900: case 902: case 903: // Funktionsgraph bzw. Parameterkurve
                          this.art = 9;
                          p = new Vektor3D(x,y,z); q = new Vektor3D(); qMin = new Vektor3D();
                          Funktion fx, fy;
                          if(kurventyp == 900){
                            fx = new Funktion("t");
                            fx.psfix = fx.umwandeln();
                            // 'x' in 't' umwandeln, 'exp' dabei schützen
                            String yTerm = Geopro.ortslinie[her1].fTerm.replace("exp","EXP");
                            yTerm = yTerm.replace('x','t');
                            yTerm = yTerm.replace("EXP","exp");
                            fy = new Funktion(yTerm);
                            fy.psfix = fy.umwandeln();                            
                          }
                          else{
                            fx = new Funktion(Geopro.ortslinie[her1].xTerm);
                            fx.psfix = fx.umwandeln();
                            fy = new Funktion(Geopro.ortslinie[her1].yTerm);
                            fy.psfix = fy.umwandeln();
                          }
                          // fz is converted and evaluated only for type 903; the other types keep
                          // zz at 0.
                          Funktion fz = new Funktion(Geopro.ortslinie[her1].zTerm);
                          if(kurventyp == 903) fz.psfix = fz.umwandeln();
                          double t1 = Geopro.ortslinie[her1].t1, t2 = Geopro.ortslinie[her1].t2,
                          tt = 0.0, tMin = 0.0;
                             // Only samples within 1 unit of the pointer can replace the running
                             // minimum.
                             d = 10.0; dMin = 1.0;
                             anzahl = Geopro.ortslinie[her1].anzahl;
                             for (int i = 0; i <= anzahl; i++){
                               // i / anzahl runs over 0..1, so i = 0 gives t1 and i = anzahl gives
                               // t2.
                               tt = t1 + i/(anzahl+0.0)*(t2-t1);
                               fx.ausrechnen(fx.psfix,tt); xx = fx.rResultat; 
                               fy.ausrechnen(fy.psfix,tt); yy = fy.rResultat;
                               if(kurventyp == 903){
                                 fz.ausrechnen(fz.psfix,tt); zz = fz.rResultat;
                               }
                               q = new Vektor3D(xx,yy,zz);
                               d = Vektor3D.norm(Vektor3D.weg(p,q)); 
                               if(d < dMin){dMin = d; tMin = tt; qMin = q;} 
                             }
                             t = tMin; tripel = qMin; exi = true;
                    break;
                    case 907: // elliptische Kurve y = sqrt(x^3 + a*x + b)
                             p = new Vektor3D(x,y,z);
                             yy = 0.0; xx = 0.0;
                             double aa = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].as),2),
                                    bb = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].bs),2);
                             // x follows the pointer directly, and the sign of the pointer's y
                             // picks the branch. Dragging can therefore reach the lower branch,
                             // which the other two overloads never produce.
                             xx = x;
                             yy = Math.sqrt((xx*xx*xx+aa*xx+bb));
                             // richtiges Vorzeichen bestimmen
                             if(y < 0.0) yy = -yy;
                             zz = 0.0;
                             t = xx;  
                             tripel = new Vektor3D(xx, yy, zz);
                             exi = true;
                    break;
                    default: break;
                   } 
                 }
        break;
        default: break;
      }
    }
  }
  // Gleitpunkt über den Parameter setzen
  void neueWerte(double st){
     // Places the point on its carrier from the parameter st, as the parameter constructors do on
     // creation. Only typ 102, 103 and 129 are handled; any other typ leaves exi false.
     def =  true;   exi = false;
     if(farbe < 0)  def = false;
     if(def){
      switch(typ){
        case 102: if(Geopro.gerade[her1].exi){
                   // s and t both take st. Segments, circles and arcs then read s, while rays and
                   // lines read t.
                   s = st; t = st;
                   art = Geopro.gerade[her1].art;
                   // Elemente der Gerade
                   Vektor3D  a = Geopro.gerade[her1].tripel, v = Geopro.gerade[her1].richtung;
                   if(art  <= 3){
                     // A segment clamps s to 0..1 and uses the raw direction, so s = 1 reaches a +
                     // richtung.
                     if(art == 2){
                        if(s < 0.0) s = 0.0; else if(s > 1.0) s = 1.0; // Strecke
                        tripel = Vektor3D.und(a, Vektor3D.mal(s, v)); exi = true;
                     }
                     else{
                       // Rays and lines use a unit direction, so t acts as a distance.
                       v = Vektor3D.eins(v);tripel = Vektor3D.und(a, Vektor3D.mal(t, v)); exi = true;
                     }
                   }
                   // Kreis bzw. Bogen
                   else{
                    double r = Geopro.gerade[her1].radius; // Kreisradius
                    Vektor3D u;
                    if(Geopro.dimension == 2){
                      u = new Vektor3D(r,0.0,0.0); v = new Vektor3D(0.0,r,0.0);
                    }
                    else{
                    Vektor3D n = Geopro.gerade[her1].richtung, 
                               x = new Vektor3D(1.0,0.0,0.0), y = new Vektor3D(0.0,1.0,0.0), z = new Vektor3D(0.0,0.0,1.0);
                             // Vektor nicht kollinear mit x
                             if (!Vektor3D.kollinear(n,x)){
                               u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,x)));
                             }
                             // Vektor nicht kollinear mit y
                             else if(!Vektor3D.kollinear(n,y)){
                               u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,y)));
                             }
                             else u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n,z)));
                             v = Vektor3D.mal(r , Vektor3D.eins(Vektor3D.vekp(n,u)));
                    }
                    // Same arc and circle formulas as in neueWerte(), but here s is clamped before
                    // the angle is taken.
                    if(art >= 5){ // Bogen
                         if(s < 0.0) s = 0.0; else if(s > 1.0) s = 1.0;
                         double vn = Geopro.gerade[her1].von,
                         pn = vn + s*(Geopro.gerade[her1].wink); // zwischen vn und vn + wink
                         double cw = Math.cos(pn), sw = Math.sin(pn);
                         tripel = Vektor3D.und(a , Vektor3D.und(Vektor3D.mal(cw , u) , Vektor3D.mal(sw,v)));
                         exi = true;
                    }
                    else{ // Vollkreis
                      double pn = 2.0*Math.PI*s;
                      double cw = Math.cos(pn), sw = Math.sin(pn);
                      tripel = Vektor3D.und(a , Vektor3D.und(Vektor3D.mal(cw,u) , Vektor3D.mal(sw,v))); 
                      exi = true;        
                    }
                  }
                }
        break;
        // Reads the field s rather than st, so the caller must set s first, as the side-number
        // constructor does.
        case 103: if(Geopro.dimension == 2){ 
                    if(Geopro.vieleck[her1].exi){
                      int eck = Geopro.vieleck[her1].eck;
                      seitenNummer = seitenNummer % eck;
                      Vektor3D p1 = Geopro.vieleck[her1].punkte[seitenNummer % eck],
                               p2 = Geopro.vieleck[her1].punkte[(seitenNummer+1) % eck], v = Vektor3D.weg(p2,p1); 
                      if(s < 0.0) s = 0.0; else if(s > 1.0) s = 1.0;
                      tripel = Vektor3D.und(p1,Vektor3D.mal(s,v)); exi = true;
                    }
          }
        break;
        // 129 Ortslinie
        case 129:if(Geopro.ortslinie[her1].exi){
                   int kurventyp = Geopro.ortslinie[her1].typ; 
                   double z = 0.0;
                   switch(kurventyp){
                    // For curve 904, s = st is an angle in radians and is not clamped.
                    case 904: s = st;
                              Vektor3D p1 = Geopro.ortslinie[her1].punkt1;
                              Vektor3D p2 = Geopro.ortslinie[her1].punkt2;
                              Vektor3D m = Geopro.ortslinie[her1].mitte;
                              Vektor3D u = Vektor3D.weg(p1,m), v = Vektor3D.weg(p2,m);
                              tripel = Vektor3D.und(m , Vektor3D.und(Vektor3D.mal(Math.cos(s),u) , Vektor3D.mal(Math.sin(s),v)));
                              exi = true;
                    break;
                    case 905: this.art = 8; // Bezier-Kurve
                              // The Bezier parameter is clamped into 0..1.
                              s = st; if(s < 0.0) s = 0.0; else if(s > 1.0) s = 1.0;
                             double x = 0.0, y = 0.0; z = 0.0;
                             int eck = Geopro.ortslinie[her1].eck;
                             double b  = 0.0;
                             for(int j = 0; j<eck; j++){
                              b  = Skalar.bernstein(eck-1,j,s);
                              x += b*(Geopro.ortslinie[her1].punkte[j].x);
                              y += b*(Geopro.ortslinie[her1].punkte[j].y);
                             }
                             tripel = new Vektor3D(x, y, z);
                             exi = true;
                    break;
                    case 900: case 902: case 903: // Funktionsgraph bzw. Parameterkurve
                          this.art = 9;
                          t = st;
                          Funktion fx, fy;
                          if(kurventyp == 900){
                            fx = new Funktion("t");
                            fx.psfix = fx.umwandeln();
                            // 'x' in 't' umwandeln, 'exp' dabei schützen
                            String yTerm = Geopro.ortslinie[her1].fTerm.replace("exp","EXP");
                            yTerm = yTerm.replace('x','t');
                            yTerm = yTerm.replace("EXP","exp");
                            fy = new Funktion(yTerm);
                            fy.psfix = fy.umwandeln();                            
                            }
                            else{
                              fx = new Funktion(Geopro.ortslinie[her1].xTerm);
                              fx.psfix = fx.umwandeln();
                              fy = new Funktion(Geopro.ortslinie[her1].yTerm);
                              fy.psfix = fy.umwandeln();
                            }
                            fx.ausrechnen(fx.psfix,t); x = fx.rResultat;
                            fy.ausrechnen(fy.psfix,t); y = fy.rResultat;
                            if(kurventyp == 903){
                              Funktion fz = new Funktion(Geopro.ortslinie[her1].zTerm);
                              fz.psfix = fz.umwandeln(); 
                              fz.ausrechnen(fz.psfix,t); z = fz.rResultat;
                            }
                            tripel = new Vektor3D(x,y,z);
                            exi = true;
                    break;
                    case 907: // elliptische Kurve y = sqrt(x^3 + a*x + b)
                            double aa = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].as),2),
                                   bb = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].bs),2);
                            // Elliptic curve: x = st, and y is the non-negative root.
                            t = st;
                            x = st;
                            y = Math.sqrt(x*x*x+aa*x+bb);
                            z = 0.0;
                            tripel = new Vektor3D(x,y,z);
                            exi = true;
                    break;
                    default: break;
                  }
                 }
        break;
        default: break;
     }
    }
  }
  // Hilfspunkt ohne Vorfahren
  Punkt(Vektor3D p){
   // Helper point at p, made without parents or a construction step.
   exi =  true; tripel =  p;
  }
  // Schnitt Kreis k mit Gerade g, nr = 1. oder 2. Schnittpunkt
  Punkt(Gerade k, Gerade g, int nr){
    // Intersection of circle k (centre m, normal v, radius r) with line g. nr 1 takes the smaller
    // root and nr 2 the larger. Only a line lying in the circle's plane is considered.
    exi = false;
    boolean ok = true;
    Vektor3D m = k.tripel, v = k.richtung; 
    double r = k.radius;
    Vektor3D a = g.tripel, u = g.richtung, w = Vektor3D.weg(m,a);
    // Gerade liegt in der Kreisebene
        if(Skalar.klein(Vektor3D.skap(v,u)) && Skalar.klein(Vektor3D.skap(v,w))){
              double au = Vektor3D.skap(a,u), bu = Vektor3D.skap(m,u), ab = Vektor3D.skap(a,m), uu = Vektor3D.skap(u,u);
              double aa = Vektor3D.skap(a,a), bb = Vektor3D.skap(m,m);
              // Same discriminant as in typ 104: a d near zero still gives the touching point for
              // nr 1, while nr 2 needs d > 0.
              double d = 4.0*( au*au + bu*bu - 2.0*au*bu - uu*( aa + bb - 2.0*ab - r*r ));
              //1.Schnittpunkt, auch Berührpunkt
              if(nr == 1){
                if(Skalar.klein(d) || d > 0.0){
                  // The root is stored in the field t, so the helper point keeps the line
                  // parameter of its crossing.
                  t = (-2.0*(au-bu) - Math.sqrt(d))/(2.0*uu);
                }
                else ok = false;
              }
              // 2. Schnittpunkt
              else if(nr == 2){
                if(d > 0.0){
                  t = (-2.0*(au-bu) + Math.sqrt(d))/(2.0*uu);
                }
                else ok = false;
              }
              if(ok){
                tripel = Vektor3D.und(a , Vektor3D.mal(t,u));
                exi = true;
              }
            }
  }
  // Schnitt Ebene (nr = 0) bzw. Kugel (nr = 1, 2) mit Gerade g
  Punkt(Ebene e, Gerade g, int nr){
    // Intersection of g with a plane (nr 0) or a sphere (nr 1, 2), then accepted according to g's
    // type: a line at any t, a ray for t of at least 0, and a segment for t in 0..1. Other art
    // values leave exi false.
    exi = false;
    boolean ok = true;
    Vektor3D a = g.tripel, v = g.richtung;
    boolean tp10 = g.art == 0 || g.art == 3, tp11 = g.art == 1, tp12 = g.art == 2;
    double t = 0.0;
    if(nr == 0){
      Vektor3D n = e.normale;
      double d = e.konstante, s = Vektor3D.skap(n,v);
      if(!(Skalar.klein(s))){
        // Plane: t follows from n . (a + t*v) = d; a line parallel to the plane (n . v small)
        // fails.
        t = (d - Vektor3D.skap(n,a))/s;
        tripel = Vektor3D.und(a, Vektor3D.mal(t,v));
      }
      else ok = false;
    }
    else if(nr > 0){
      Vektor3D m = e.tripel;
      double r = e.radius;
      double av = Vektor3D.skap(a,v), mm = Vektor3D.skap(m,m), vm = Vektor3D.skap(v,m), am = Vektor3D.skap(a,m);
      double aa = Vektor3D.skap(a,a), vv = Vektor3D.skap(v,v);
      // Sphere: discriminant of |a + t*v - m|^2 = r^2. nr 1 takes the smaller root and accepts a
      // tangent; nr 2 takes the larger root and needs a clear crossing.
      double D = 4.0*( av*av + vm*vm - 2.0*av*vm - vv*( aa + mm - 2.0*am - r*r ));
      //1.Schnittpunkt, auch Berührpunkt
      if(nr == 1){
        if(Skalar.klein(D) || D > 0.0) t = (-2.0*(av-vm) - Math.sqrt(D))/(2.0*vv);
        else ok = false;
      }
      // 2. Schnittpunkt
      else if(nr == 2){
        if(!(Skalar.klein(D)) && D > 0.0) t = (-2.0*(av-vm) + Math.sqrt(D))/(2.0*vv);
        else ok = false;
      }
      tripel = Vektor3D.und(a, Vektor3D.mal(t,v));
    }
    // Gerade, Strahl oder Strecke
    if(ok){
      if(tp10) exi = true;
      else if(tp11 && t >= 0.0) exi = true;
      else if(tp12 && t >= 0.0 && t <= 1.0) exi = true;
    }
  }
  /**
   * Blank point with exi true that takes the current layers from Geopro.aktLayer.
   */
  Punkt(){
    exi =  true;
    name ="_";
    for (int i = 0; i <  5; i++) layer[i] = Geopro.aktLayer[i];
  }
  /**
   * Point placed from a parameter: stores its data, places the point with neueWerte(st), then
   * records the step. bericht runs last because it reads her1.
   */
  Punkt(int typ, String name, int her1, double st, int farbe, int stil, int[] layer,int sX,int sY){
    this.typ = typ; this.name = name; this.her1 = her1;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(st); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Same, with a polygon side number. s is set before neueWerte(s) because case 103 reads the
   * field.
   */
  Punkt(int typ, String name, int her1, int sNr, double s, int farbe, int stil, int[] layer,int sX,int sY){
    this.typ = typ; this.name = name; this.her1 = her1; this.seitenNummer = sNr; this.s = s;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(s); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Point placed from a position through the logic of neueWerte(x, y, z), then recorded.
   */
  Punkt(int typ, String name, int her1, double x, double y, double z, int farbe, int stil, int[] layer,int sX, int sY){
    this.typ = typ; this.name = name; this.her1 = her1;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(x,y,z); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Same, with a starting side number for a polygon point.
   */
  Punkt(int typ, String name, int her1, int sNr, double x, double y, double z, int farbe, int stil, int[] layer,int sX, int sY){
    this.typ = typ; this.name = name; this.her1 = her1; this.seitenNummer = sNr;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(x,y,z); konstruktionsSchritt(bericht(typ,name),typ);
  }
  // selbstständige Punkte 100 bzw 101
  Punkt(int typ, String name, double x, double y, double z,int farbe, int stil, int[] layer,int sX, int sY){
    // Point from numbers, without parents. The terms are stored and tripel is set before
    // neueWerte(), so typ 101 keeps this exact position, while typ 100 evaluates its terms.
    this.typ = typ; this.name = name;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    this.xs = Skalar.runde(x,6); this.ys = Skalar.runde(y,6); this.zs = Skalar.runde(z,6);
    tripel = new Vektor3D(x,y,z);
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Point from coordinate terms, which neueWerte() evaluates.
   */
  Punkt(int typ, String name, String xs, String ys, String zs,int farbe, int stil, int[] layer,int sX, int sY){
    this.typ = typ; this.name = name;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    this.xs = xs; this.ys = ys; this.zs = zs;
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Construction with one parent, computed by neueWerte().
   */
  Punkt(int typ, String name, int her1, int farbe, int stil, int[] layer,int sX, int sY){
    this.typ = typ; this.name = name; this.her1 = her1;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  Punkt(int typ, String name, int her1, int her2,int farbe, int stil, int[] layer,int sX,int sY){
    this.typ = typ; this.name = name;
    this.her1 = her1; this.her2=her2; 
    // For typ 120 and 130 the second argument is the vertex index, so it is also kept as
    // ecknummer.
    this.ecknummer = her2; // einfach kopieren
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  // ohne Konstruktionsschritt
  Punkt(int typ, String name, int her1, int her2){
    // Builds and computes without adding a construction step; farbe stays 0 and layer keeps its
    // default.
    this.typ = typ; this.name = name; this.her1 = her1; this.her2=her2; 
    neueWerte();
  }
  /**
   * Construction with three parents.
   */
  Punkt(int typ, String name, int her1, int her2,int her3,int farbe, int stil, int[] layer,int sX,int sY){
    this.typ = typ; this.name = name;
    this.her1 = her1; this.her2=her2; this.her3=her3; 
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Construction with five parents, as typ 114 reads them.
   */
  Punkt(int typ, String name, int her1, int her2,int her3,int her4, int her5,int farbe, int stil, int[] layer,int sX,int sY){
    this.typ = typ; this.name = name;
    this.her1 = her1;this.her2=her2; this.her3=her3;this.her4=her4; this.her5=her5; 
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  // mit Term für Abstand (123) bzw. Winkel
  Punkt(int typ, String name, int her1,int her2, String term,int farbe, int stil, int[] layer,int sX,int sY){
    this.typ = typ; this.name = name;
    this.her1 = her1; this.her2=her2; 
    // Typ 123 keeps the term as a length; any other typ keeps it as an angle.
    if(typ == 123) abTerm = term; else anTerm = term;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Three parents plus an angle term in anTerm, which fits typ 124, where her3 fixes the turning
   * plane in 3D.
   */
  Punkt(int typ, String name, int her1, int her2, int her3, String term,int farbe, int stil, int[] layer,int sX,int sY, boolean dummy){
    this.typ = typ; this.name = name;
    this.her1 = her1;this.her2=her2; this.her3=her3; 
    anTerm = term;
    this.farbe = Attribute.defTest(farbe); this.stil = stil;
    for (int i = 0; i < 5; i++)  this.layer[i] = layer[i];
    this.sch.x = sX; this.sch.y = sY; 
    neueWerte(); konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Display name of object nr of kind a: 1 punkt, 2 gerade, 3 vieleck, 4 ebene, 5 koerper, 7
   * abbild, 9 ortslinie. An object named "_" is shown as a letter plus its index, so point 7
   * becomes P.7; other kinds give an empty string.
   */
  String berichtName(int a, int nr){
    String nn = "";
    switch(a){
        case 1:String n = Geopro.punkt[nr].name; 
               if(n.equals("_")){nn = "P." + nr;}else nn = n;
        break;
        case 2:n = Geopro.gerade[nr].name;
               if(n.equals("_")) {nn = "L." + nr;}else nn = n;
        break;
        case 3:n = Geopro.vieleck[nr].name;
               if(n.equals("_")) {nn = "V." + nr;}else nn = n;
        break;
        case 4:n = Geopro.ebene[nr].name;
               if(n.equals("_")) {nn = "F." + nr;}else nn = n;
        break;
        case 5: n = Geopro.koerper[nr].name;
                if(n.equals("_")) {nn = "S." + nr;}else nn = n;
        break;
        case 7: n = Geopro.abbild[nr].name;
               if(n.equals("_")) {nn = "A." + nr;}else nn = n;
        break;
        case 9:n = Geopro.ortslinie[nr].name;
               if(n.equals("_")) {nn = "K." + nr;}else nn = n;
        break;
        default:
      }
     return nn;
  }
  /**
   * German description of the construction for typ t, built from the parent names. A typ 111 point
   * M with parents A and B gives "M ist Mittelpunkt von A und B"; unknown types give an empty
   * string.
   */
  String bericht(int t, String nn){
    String w="", is=" ist ", on=" auf ", of= " von ", and=" und ", at = " an ", to = " zu ", with = " mit Teilung ", mit = " mit ",
    o1="", o2="", o3="", o4="", o5="";
    String s= "";
    switch(t){
        case 100:w = "Festpunkt"; s = nn+is+w; break;
        case 101:w = "Basispunkt"; s = nn+is+w; break;
        case 102:w = "Gleitpunkt"; o1 = berichtName(2, her1);
          s= nn+is+w+on+o1; break;
        case 103:w = "Gleitpunkt";
                  if(Geopro.dimension == 2){o1 = berichtName(3, her1);}
                  else{o1 = berichtName(4, her1);}
          s= nn+is+w+on+o1;  break; 
        //Schnitt
        case 104:
        case 105:w = "Schnittpunkt";
          o1 = berichtName(2, her1); o2 = berichtName(2, her2);
          s= nn+is+w+of+o1+and+o2; break;
        case 106:
        case 107:w = "Schnittpunkt";
          o1 = berichtName(2, her1); o2 = berichtName(4, her2);
          s= nn+is+w+of+o1+and+o2; break;
        case 108:
        case 109:
        case 110:w = "Schnittpunkt";
          o1 = berichtName(4, her1); o2 = berichtName(4, her2); o3 = berichtName(4, her3);
          s= nn+is+w+of+o1+and+o2+and+o3; break;
        // Mitte
        case 111:w = "Mittelpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2);
          s= nn+is+w+of+o1+and+o2; break;
        // Schwerpunkt
        case 112:w = "Schwerpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2); o3 = berichtName(1, her3);
          s= nn+is+w+of+o1+and+o2+and+o3; break;    
        // gold
        case 113:w = "Goldener Teilpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2);
          s= nn+is+w+of+o1+and+o2; break;
        // Teil
        case 114:w = "Teilpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2);
          o3 = berichtName(1, her3); o4 = berichtName(1, her4); o5 = berichtName(1, her5);    
          // The divided points her4 and her5 come first, then the three points that fix the ratio.
          s= nn+is+w+of+o4+and+o5+with+o1+" "+o2+" "+o3; break;  
        // Lot
        case 115:w = "Lotpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(2, her2);
          s= nn+is+w+of+o1+on+o2; break;
        // Zentrum
        case 116:w = "Zentrum";
          o1 = berichtName(2, her1);
          s= nn+is+w+of+o1; break;
        // Dreiecksecke
        case 117:if(Geopro.dimension == 2){w = "3. Dreiecksecke";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2);
          s= nn+is+w+to+o1+and+o2;
        }
        else{// 3D
          w = "Lotfusspunkt";
          o1 = berichtName(1, her1); o2 = berichtName(4, her2);
          s= nn+is+w+of+o1+on+o2;}  break;
        //Quadratecke
        case 118:if(Geopro.dimension == 2){w = "3. Quadratecke";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2);
          s= nn+is+w+to+o1+and+o2;}
        else{w = "Zentrum"; // 3D
          o1 = berichtName(4, her1);
          s= nn+is+w+of+o1;}  break;   
        //Quadratecke
        case 119:if(Geopro.dimension == 2){w = "4. Quadratecke";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2);
          s= nn+is+w+to+o1+and+o2;}  break;
        //nEcke
        case 120:w = (ecknummer+1)+". Ecke"; 
          o1 = berichtName(3, her1);
          s= nn+is+w+of+o1;  break;           
        // Spiegel an Punkt
        case 121:w = "Spiegelpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2);
          s= nn+is+w+of+o1+at+o2; break;
        // Spiegel an Linie
        case 122:w = "Spiegelpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(2, her2);
          s= nn+is+w+of+o1+at+o2; break;
        // Abtrag
        case 123:w = "Abtragpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2); o3 = "Abstand "+abTerm; 
          s= nn+is+w+of+o1+to+o2+mit+o3;  break;      
        // Antrag
        case 124:w = "Antragpunkt";
          o1 = berichtName(1, her1); o2 = berichtName(1, her2); o3 = "Winkel "+anTerm+Geopro.grad; 
          s= nn+is+w+at+o1+" "+o2+mit+o3;  break;
        // Projektion 125 auf x-Achse bzw. Spiegel im Raum
        case 125: if(Geopro.dimension == 2){
            w = "Projektion auf x-Achse"; o1 = berichtName(1, her1); 
            s= nn+is+w+of+o1;
          }
          else{
            w = "Spiegelpunkt"; o1 = berichtName(1, her1); o2 = berichtName(4,her2); 
            s= nn+is+w+of+o1+at+o2;
          }
        break;
        // Projektion 126 auf y-Achse bzw. Grundriss
        case 126: if(Geopro.dimension == 2){
            w = "Projektion auf y-Achse"; o1 = berichtName(1, her1); 
            s= nn+is+w+of+o1;
          }
          else{
            w = "Grundriss"; o1 = berichtName(1, her1); 
            s= nn+is+w+of+o1;
          }
        break;
        // Aufriss
        case 127:w = "Aufriss";
          o1 = berichtName(1, her1);
          s= nn+is+w+of+o1; break;
        // Seitenriss
        case 128:w = "Seitenriss";
          o1 = berichtName(1, her1);
          s= nn+is+w+of+o1; break;
        // Gleitpunkt auf Ortslinie
        case 129:w = "Gleitpunkt"; o1 = berichtName(9, her1);
          s= nn+is+w+on+o1; break;
        // Körperecke
        case 130:w = (ecknummer+1)+". Ecke"; 
          o1 = berichtName(5, her1);
          s= nn+is+w+of+o1;  break; 
        // Spurpunkte
        case 131:case 132:case 133:case 134:case 135:case 136:
          // t - 130 numbers the trace points from 1 to 6.
          w = (t-130)+". Spurpunkt"; o1 = berichtName(2, her1); 
          s= nn+is+w+of+o1; break;
        // Durchstoss
        case 137: w = "1. Durchstosspunkt"; 
          o1 = berichtName(2, her1);
          o2 = berichtName(5, her2);
          s= nn+is+w+of+o1+mit+o2;
        break;
        // Durchstoss
        case 138: w = "2. Durchstosspunkt"; 
          o1 = berichtName(2, her1);
          o2 = berichtName(5, her2);
          s= nn+is+w+of+o1+mit+o2;
        break;  
        // Bildpunkt
        case 139: w = "Bildpunkt"; 
          o1 = berichtName(1, her1);
          o2 = berichtName(7, her2);
          s= nn+is+w+of+o1+mit+o2;
        break;        
        default: break;
      }
  return s;
  }
  /**
   * Appends a step for the newest point to the current construction: the Schritt gets 1, the index
   * punktZahl, the type and the text. It is written at stand, ende is moved to the new stand, and
   * punktZahl grows by one. Once punktZahl reaches max - 1, nothing is recorded and an error
   * message is shown.
   */
  void konstruktionsSchritt(String s, int t){
    int nr = Konstruktion.nummer;
    if(Geopro.konstruktion[nr].punktZahl < max-1){
      Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] = new Schritt(1,Geopro.konstruktion[nr].punktZahl,t,s);
      Geopro.konstruktion[nr].stand++;
      Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].punktZahl++;
    }
    else Geopro.infoLeiste.fehlerMeldung("Der Punkt-Speicher ist voll!");
  }
  /**
   * Next automatic name, taken from the point count: the letter at count mod 26, with "_" and
   * count / 26 appended from 26 on. Count 0 gives A, and count 27 gives B_1.
   */
  static String autoName(){
    int z = 26, a = Geopro.konstruktion[Konstruktion.nummer].punktZahl, 
    b = a % z, c = a / z ;
    String n = ""+namen.charAt(b);
    if(a >= z) n = n + '_' + c;
    return n;
  }
  /**
   * Coordinates as text, each formatted by Skalar.doubleZahl with flag b, with z included only in
   * 3D. Mode 0 gives name(x, y), and mode 1 wraps that in dollar signs; unnamed points are called
   * P. plus nr.
   */
  String analytisch(int a, boolean b , int nr){
   String txt = "", n = "", xx = "", yy = "", zz = ""; 
   if(def && exi){
     if(name.equals("_")){n = "P." + nr;}else n = name;
     xx = Skalar.doubleZahl(b,tripel.x); yy = Skalar.doubleZahl(b,tripel.y);
     if(Geopro.dimension == 3){zz = Skalar.doubleZahl(b,tripel.z); txt = xx + ", " + yy + ", " + zz;}
     else {txt = xx + ", " + yy;}
     switch(a){
      case 0:txt = n + '(' + txt + ')'; break;
      case 1:txt = '$' + n + '(' + txt + ')'+'$'; break;
      default:
      }
    }
    else{
     // A point with exi false reports "existiert nicht!", and one with exi set but def false
     // reports "ist radiert".
     if(!exi){txt = "existiert nicht!";}
     else{txt = "ist radiert";}
    }
    return txt;
  }
  /**
   * True unless nr already appears in fangliste between index fangzahl + 1 and Vieleck.maxEcken.
   */
  static boolean neuerPunkt(int nr){
    boolean neu = true;
    for(int i = Vieleck.maxEcken; i > fangzahl; i--) 
       if(nr == fangliste[i])neu=false;
    return neu;
  }
  /**
   * Draws three lines in colour f from the point to its images on the planes z = 0, y = 0 and x =
   * 0.
   */
  void ordinaten(Graphics2D g, Color f){
    g.setColor(f);
    Vektor3D p1 = new Vektor3D(tripel); p1.z = 0.0;
    Vektor3D p2 = new Vektor3D(tripel); p2.y = 0.0;
    Vektor3D p3 = new Vektor3D(tripel); p3.x = 0.0;
    // Lote auf die Koordinatenebenen
    Geopro.bildtafel.linie3D(g, tripel, p1);
    Geopro.bildtafel.linie3D(g, tripel, p2);
    Geopro.bildtafel.linie3D(g, tripel, p3);
  }
  /**
   * Draws one marker, shaped by stil % 10, at the projection of trip in view nr. wahl draws the
   * outline with a 2-pixel stroke instead of the normal fill; other stil values draw nothing.
   */
  void punktZeichnen(Graphics2D g,Color f, int nr, Vektor3D trip, boolean wahl){
    // Stilzahl
    int s, dd = 2;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    Vektor2D P = Bildtafel.rRiss(nr,trip);
    Ellipse2D p;
    Ellipse2D pp; 
    Rectangle2D q;
      // p is the marker circle, pp a one-pixel dot, and q the marker square, all centred on P.
      p = new Ellipse2D.Double(P.x-rad-1.0, P.y-rad-1.0, 2.0*rad+2.0, 2.0*rad+2.0);
      pp = new Ellipse2D.Double(P.x-0.5, P.y-0.5, 1.0, 1.0);
      q = new Rectangle2D.Double(P.x-rad-1.0, P.y-rad-1.0, 2.0*rad+2.0, 2.0*rad+2.0);
    g.setColor(f);
    // gewählte Punkte dicker zeichnen
    if(wahl) g.setStroke(new BasicStroke(dd)); else g.setStroke(new BasicStroke(0.50f));
    s = stil%10;
    switch(s){
            case 0: // kleiner Punkt
                    if (wahl) g.draw(p);
                    else g.fill(pp);
            break;
            case 1: // Kreis
                   if (wahl) g.draw(p);
                   else {
                     g.setColor(Geopro.hinter); g.fill(p);
                     g.setColor(f); g.draw(p);
                     // The inner dot is drawn when printing, or when Geopro.zugPunkt is set, for
                     // typ 101, 102 and 129.
                     if (Geopro.druckPunkt || (Geopro.zugPunkt && (typ == 101 || typ == 102 || typ == 129))) g.fill(pp);
                   }
            break;
            case 2: // gefüllter Kreis
                   if (wahl) g.draw(p);
                   else {
                     g.setColor(f); g.fill(p);
                     // Filled markers get an outline in colour 10 of the table, and then the
                     // drawing colour is restored for later shapes.
                     g.setColor(Geopro.farbe[10]); g.draw(p);
                     g.setColor(f);
                   }
            break;
            case 3:{ // Kreuz
                   Line2D l1 = new Line2D.Double(P.x-rad, P.y-rad, P.x+rad, P.y+rad);
                   Line2D l2 = new Line2D.Double(P.x+rad, P.y-rad, P.x-rad, P.y+rad);
                   g.draw(l1); g.draw(l2);
                   }
            break;
            case 4:{ // Plus
                   Line2D l3 = new Line2D.Double(P.x-rad-1.0, P.y, P.x+rad+1.0, P.y);
                   Line2D l4 = new Line2D.Double(P.x, P.y-rad-1.0, P.x, P.y+rad+1.0);
                   g.draw(l3); g.draw(l4);
                   }
            break;
            case 5: // Quadrat
                    if (wahl) g.draw(q);
                    else {
                      g.setColor(Geopro.hinter);
                      g.fill(q);
                      g.setColor(f);
                      g.draw(q);
                    }
            break;
            case 6: // gefülltes Quadrat
                    if (wahl) g.draw(q);
                    else {
                      g.setColor(f); g.fill(q);
                      g.setColor(Geopro.farbe[10]); g.draw(q); g.setColor(f);
                    }
            break;
            case 7: { // Raute
                    double[] eckX = new double[4];
                    double[] eckY = new double[4];
                    eckX[0] = P.x-rad-1.0; eckY[0] = P.y;
                    eckX[1] = P.x        ; eckY[1] = P.y-rad-1.0;
                    eckX[2] = P.x+rad+1.0; eckY[2] = P.y;
                    eckX[3] = P.x        ; eckY[3] = P.y+rad+1.0;
                    GeneralPath raute = new GeneralPath();
                    raute.moveTo((float)eckX[0], (float)eckY[0]);
                    for (int k=1;k <= 3 ;k++){raute.lineTo((float)eckX[k], (float)eckY[k]);}
                    raute.closePath();
                    g.setColor(Geopro.hinter);
                    g.fill(raute);
                    g.setColor(f);
                    g.draw(raute);
                    }
            break;
            default: 
    }
  }
  /**
   * Highest layer index that is set for this point and also active in Geopro.aktivLayer, or -1 if
   * there is none. layer {1,0,1,0,0} with active {1,1,0,0,0} gives 0.
   */
  int maxLayer(){
    int m = -1; boolean aktiv = false;
    int j = 5;
    while(j > 0 && !aktiv){
      j--; if(layer[j] == 1 && Geopro.aktivLayer[j] == 1){aktiv = true; m = j;}
    }
    return m;
  }
  /**
   * Draws the point and its label in view nr: view 0 with a free label, view 4 with a drop line to
   * the ground, and views 1 to 3 with primed labels. Nothing is drawn unless def and exi hold,
   * farbe is positive or pencil mode is on, and farbe differs from Geopro.ausFarbe.
   */
  void zeichnen(Graphics2D g, int nr, boolean w){
    if(def && exi && (Geopro.mitBleistift || (farbe > 0)) && (farbe != Geopro.ausFarbe)){
      if(name.equals("_")) mitName = false;
      else mitName = true;
      Color ff;
      // Black-and-white mode draws with colour 10 of the table.
      if(Geopro.schwarzweiss)ff = Geopro.farbe[10]; else ff = Geopro.farbe[farbe%100];
      Text text = new Text(g, name, 0.0, 0.0, !Geopro.schriftKursiv);
      // The label size is measured again on every draw.
      breit = text.breite + 1.0;
      hoch = text.hoch + 5.0; 
      Vektor2D P = Bildtafel.rRiss(nr,tripel);
      if(nr == 0){
        if(typ >= 100){
          // Textposition aus der Verschiebung
          ort.x = P.x + sch.x  - 10.0;
          ort.y = P.y + sch.y  + 14.0;
          links = ort.x-3.0; oben = ort.y-text.hoehe + 1.0;
          if(w){
            // While a label is dragged, its frame and a line back to the default label spot are
            // drawn, and the marker stays normal.
            if(schriftfang >= 0){ // Schrift wird gezogen
              if(mitName){
                text.rahmen(g, name, ort.x, ort.y);
                text.schublinie(g, name, P.x - 10.0, P.y + 14.0, ort.x, ort.y);
              }
              punktZeichnen(g, ff, nr, tripel, false);
            }
            else punktZeichnen(g, ff, nr, tripel,true);
          }
          else{
            punktZeichnen(g, ff, nr, tripel, false);
          }
          if(mitName) text.zeichneText(g, name, ort.x, ort.y, !Geopro.schriftKursiv,true);
        }
      }
      else if(nr == 4){
        Vektor3D p1 = new Vektor3D(tripel); p1.z = 0.0;
        Vektor2D P1 = Bildtafel.rRiss(4,p1);
        if(typ >= 100){
          // A stil of 10 or more, or pencil mode, adds a dashed line down to z = 0 and a short
          // tick at its foot. The line is drawn in the point's colour for stil of 10 or more and
          // in colour 0 otherwise.
          if(stil >= 10 || Geopro.mitBleistift){
            // gestricheltes Lot auf die Grundebene
            if(stil >= 10) g.setColor(ff); else g.setColor(Geopro.farbe[0]);
            g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10.0f, Geopro.muster3, 0.0f));
            Geopro.bildtafel.linie3D(g, tripel, p1);
            // Fusspunkt markieren
            g.setStroke(new BasicStroke(0.5f));
            g.draw(new Line2D.Double(P1.x-1.0, P1.y, P1.x+1.0, P1.y));
          }
          // In view 4 the label is offset by (2, -5) from the point.
          ort.x = P.x + sch.x + 2.0;
          ort.y = P.y + sch.y - 5.0;
          if(w){
            if(schriftfang >= 0){ // Schrift wird gezogen
              if(mitName){
                text.rahmen(g, name, ort.x, ort.y);
                text.schublinie(g, name, P.x + 2.0, P.y - 5.0, ort.x, ort.y); 
              }
              punktZeichnen(g, ff, nr, tripel, false);
            }
            else{
              punktZeichnen(g, ff, nr, tripel,true);
            }
          }
          else{
            punktZeichnen(g, ff, nr, tripel, false);
          }
          if(mitName) text.zeichneText(g, name, ort.x, ort.y, !Geopro.schriftKursiv,true);
        }
      } 
      else{ // Risse 1 bis 3
        if(typ >= 100){
          if(w){
            punktZeichnen(g,ff,nr,tripel,true);
          }
          else{
            punktZeichnen(g,ff,nr,tripel,false);
          }
          if(mitName){
            switch(nr){
            // Views 1, 2 and 3 mark the name with one, two or three primes.
            case 1: text.zeichneText(g, name+"'", Skalar.runde(P.x) + 2, Skalar.runde(P.y) + 14, !Geopro.schriftKursiv,true); break;
            case 2: text.zeichneText(g, name+"''", Skalar.runde(P.x) + 2, Skalar.runde(P.y) - 4, !Geopro.schriftKursiv,true); break;
            case 3: text.zeichneText(g, name+"'''", Skalar.runde(P.x) + 2, Skalar.runde(P.y) - 5, !Geopro.schriftKursiv,true); break;
            default: 
            }
          }  
        }
      }
    } // nicht radiert
  }
  // EPS-Ausgabe
  String epsen(int f){
      Vektor2D P;
      String fs ="", ps ="";
      // EPS text for the point, under the same visibility rule as zeichnen; f selects Eps.farbe1
      // or Eps.farbe2 for the colour.
      if(def && exi && (Geopro.mitBleistift || (farbe > 0)) && (farbe != Geopro.ausFarbe)){
        if(f == 1) fs = Eps.farbe1(farbe%100)+ " "; else fs = Eps.farbe2(farbe%100)+ " ";
        if(Geopro.dimension == 2){
          P = Bildtafel.rRiss(0,tripel);
          // EPS coordinates grow upward, so the screen y is flipped against Geopro.hoehe.
          P.y = Geopro.hoehe - P.y;
          }
        else{
          P = Bildtafel.rRiss(4,tripel);
          P.y = Geopro.hoehe - P.y;
          // In 3D the drop line to z = 0 is written first as a LINIE command. Its colour comes
          // from farbe2 for stil of 10 or more and from farbe1 otherwise.
          if(stil >= 10 || Geopro.mitBleistift){
            // Lot auf die Grundebene
            if(stil >= 10) ps = Eps.farbe2(farbe%100)+ " "; else ps = Eps.farbe1(farbe%100)+ " ";
            Vektor3D Po = new Vektor3D(tripel.x, tripel.y, 0.0); Vektor2D Q = Bildtafel.rRiss(4,Po);
            Q.y = Geopro.hoehe - Q.y;
            
          ps = ps +"0.5 dick punkt " + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y,Eps.stellen) + " " + Skalar.runde(P.x,Eps.stellen) + " " + Skalar.runde(P.y,Eps.stellen) + " LINIE ";
          }
        }
      // Colour, position and a PUNKT0 to PUNKT7 command chosen by stil % 10.
      ps = ps+fs+Skalar.runde(P.x,Eps.stellen) + " " + Skalar.runde(P.y,Eps.stellen);
      switch(stil%10){
            case 0:ps = ps + " PUNKT0 "; break; 
            case 1:ps = ps + " PUNKT1 "; break; 
            case 2:ps = ps + " PUNKT2 "; break; 
            case 3:ps = ps + " PUNKT3 "; break; 
            case 4:ps = ps + " PUNKT4 "; break; 
            case 5:ps = ps + " PUNKT5 "; break; 
            case 6:ps = ps + " PUNKT6 "; break; 
            case 7:ps = ps + " PUNKT7 "; break; 
            default: 
      }
      // ort.y is flipped in place, so it holds the EPS value until zeichnen sets it again. The
      // label position therefore depends on a preceding zeichnen call.
      ort.y = Geopro.hoehe - ort.y;
      if(mitName){
        ps = ps + fs + Eps.mischText(name, ort.x, ort.y, !Geopro.schriftKursiv)+ " ";
      }
     // Each point ends with a %---Punkt marker line.
     ps = (ps+"%---Punkt"+Geopro.cr);
      }
      return ps;
    }
  // PSTricks-Ausgabe
  String tricksen(int f){
    // PSTricks line: \punktA to \punktH chosen by stil % 10, the name in braces (empty when
    // unnamed), the label position, the coordinates and the colour, all in world coordinates
    // rather than screen positions.
    String ps ="";
    if(def && exi && (Geopro.mitBleistift || farbe > 0) && (farbe != Geopro.ausFarbe)){
      switch(stil%10){
            case 0:ps = "\\punktA"; break; 
            case 1:ps = "\\punktB"; break; 
            case 2:ps = "\\punktC"; break; 
            case 3:ps = "\\punktD"; break; 
            case 4:ps = "\\punktE"; break; 
            case 5:ps = "\\punktF"; break; 
            case 6:ps = "\\punktG"; break; 
            case 7:ps = "\\punktH"; break; 
            default: 
      } 
      if(mitName) ps = ps + "{"+name + "}";
      else ps = ps + "{}";
      // Position des Namens, dann des Punktes
      ps = ps +"{("+ Skalar.runde(tripel.x + (sch.x  - 10.0)/Geopro.cm,2) + "," + Skalar.runde(tripel.y - (sch.y + 12.0)/Geopro.cm,2)+")}";
      // Before this, the label position was written as tripel shifted by (sch.x - 10) / Geopro.cm
      // and by -(sch.y + 12) / Geopro.cm, so sch = (10, -12) puts the label on the point. This
      // line adds the point's own x and y, rounded to two places.
      ps = ps +"{"  + Skalar.runde(tripel.x,2) + "}{" + Skalar.runde(tripel.y,2)+"}";
      // The colour comes from Pstricks.farbe, using Geopro.rgb and farbe % 100.
      ps = (ps + "{" + Pstricks.farbe(Geopro.rgb, farbe%100)+"}") ;
     ps = (ps+" %---Punkt"+Geopro.cr);
    }
    return ps;
  }
}
