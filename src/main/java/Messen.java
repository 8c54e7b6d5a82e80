/*
 * Computes, describes and draws one measurement or relation between objects of a geometric
 * construction. typ selects the kind (600–614), and her1–her3 index the shared Geopro tables of
 * points, lines, polygons, planes and solids. neueWerte fills wert, the anchor point tripel and,
 * for relations, the label texts; analytisch and bericht turn these into text, zeichnen draws the
 * label on a Graphics2D and epsen writes it as EPS. Both full constructors set the indices before
 * calling neueWerte and then append a construction step. epsen reuses the position and box that
 * zeichnen last stored in ort, breit and hoch.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

class Messen
{
  /**
   * def turns false once farbe is negative, which hides the measurement in neueWerte and zeichnen;
   * exi is true only while every referenced object exists and neueWerte reached a result.
   */
  boolean
    def=true, exi=true;
  /**
   * Measurement kind; the switches in neueWerte, bericht, analytisch and zeichnen all dispatch on
   * these codes.
   */
  int
    typ;
  /**
   * "_" marks an unnamed measurement; a one-character name that appears in Geopro.varterm makes
   * the result a variable that other terms can use.
   */
  String 
    name="_";
  double
    wert;
  /**
   * Anchor point in construction coordinates, projected to the screen in zeichnen before the label
   * offset is added.
   */
  Vektor3D
    tripel;
  /**
   * Indices into the Geopro object arrays; which array each one indexes depends on typ, for
   * example her2 is a line for 601 and a plane for 603.
   */
  int
    her1, her2, her3;
  /**
   * farbe packs two colour indices: farbe%100 is the text colour and farbe/100 the background, so
   * 305 gives text colour 5 on background 3. voll above 0 enables the background fill with
   * transparency.
   */
  int
    farbe, voll;
  int[]
    layer=new int[5];
  boolean
    mitName=false;
  /**
   * Label box set by zeichnen; epsen reads breit and hoch from it.
   */
  double
    links=0.0,oben=0.0,breit=0.0,hoch=0.0;
  /**
   * text is the plain label; text1 is the same relation with names between $ delimiters, returned
   * by analytisch when a is 1.
   */
  String
    text="",text1="";

  /**
   * ort is the label's drawn position; sch is the user's shift of the label away from the
   * projected anchor.
   */
  Vektor2D
    ort   =new Vektor2D(0.0,0.0),
    sch   =new Vektor2D(0.0,0.0);
  /**
   * Label rotation in radians, converted from degrees by the second full constructor.
   */
  double
    phi   =0.0;
  int
    schrift=0;

  /**
   * max bounds the number of measurement steps that konstruktionsSchritt accepts per construction.
   */
  static int
    max=1000, nummer=-1, markiert=-1, schriftfang=-1, fangzahl=0;
  static int[]
    fangliste=new int[5];

//----------------

  boolean streckenSchnitt(Vektor3D p1,Vektor3D p2,Vektor3D p3,Vektor3D p4)
  {
    // Takes segment p1–p2 with parameter t and segment p3–p4 with parameter s, and reports a
    // crossing when both parameters lie in [0,1]. For parallel segments the denominators are zero,
    // so t and s become NaN or infinite and the range test fails, which counts as no crossing.
    boolean sch=false;
    Vektor3D
     u=Vektor3D.weg(p2,p1), v=Vektor3D.weg(p4,p3), n=Vektor3D.vekp(u,v);
    Vektor3D w;
    double t,s;

    w=Vektor3D.weg(p3,p1);
    t=Vektor3D.skap(w,Vektor3D.vekp(n,v))/Vektor3D.skap(u,Vektor3D.vekp(n,v));
    w=Vektor3D.weg(p3,p1);
    s=-Vektor3D.skap(w,Vektor3D.vekp(n,u))/Vektor3D.skap(v,Vektor3D.vekp(n,u));

    if(0.0<=t && t<=1.0 && 0.0<=s && s<=1.0)
      sch=true;
    return sch;
  }

//----------------

  boolean istVariable(String s)
  {
    // Only a single-character string can be a variable, and only if its character sits among the
    // first varzahl characters of Geopro.varterm; an empty string or any longer name yields false.
    boolean ist=false;
    int ind=0;

    if(s.length()==1)
    {
      ind=Geopro.varterm.indexOf(s);
      if(ind>=0 && ind<Geopro.varzahl)
        ist=true;
    }

    return ist;
  }

//----------------

  void langMerken()
  {
    // Publishes the latest length as Geopro.aktLang: the variable name when the measurement is a
    // variable, otherwise its value as text.
    if(istVariable(name))
      Geopro.aktLang=name;
    else
      Geopro.aktLang=Skalar.doubleString(wert);
  }

//----------------

  void winkMerken()
  {
    // Same as langMerken, but for angles, storing into Geopro.aktWink.
    if(istVariable(name))
      Geopro.aktWink=name;
    else
      Geopro.aktWink=Skalar.doubleString(wert);
  }

//----------------

  void neueWerte()
  {
    // exi is cleared first, so any case whose inputs do not exist, or any typ with no case, leaves
    // the measurement marked as non-existent.
    exi=false;

    // A negative colour disables the measurement permanently; nothing in this method sets def back
    // to true.
    if(farbe<0)def=false;
    if(def)
    {
      switch(typ)
      {
      case 600://Streckenmass
        if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi)
        {
          // Anchor at the midpoint of the two points; the value is their distance.
          tripel=Vektor3D.mal(0.5,Vektor3D.und(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel));
          wert=Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her2].tripel,Geopro.punkt[her1].tripel));
          exi=true;
          langMerken();
        }
        break;

      case 601://Abstand Punkt-Gerade
        if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi)
        {
          Vektor3D
            a        =Geopro.punkt[her1].tripel,
            b        =Geopro.gerade[her2].tripel,
            u        =Geopro.gerade[her2].richtung,
            w        =Vektor3D.weg(a,b);
          Vektor3D c;

          // Projects w onto the line direction: t = (u·w)/(u·u) scales u, so c = b + t·u is the
          // foot of the perpendicular from a. The distance is |a − c| and the anchor lies halfway
          // between a and c.
          u=Vektor3D.mal(Vektor3D.skap(u,w)/Vektor3D.skap(u,u),u);
          c=Vektor3D.und(b,u);
          tripel=Vektor3D.mal(0.5,Vektor3D.und(a,c));
          wert=Vektor3D.norm(Vektor3D.weg(a,c));
          exi=true;
          langMerken();
        }
        break;

      case 602://Abstand Gerade-Gerade
        if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi)
        {
          Vektor3D
            a=Geopro.gerade[her1].tripel,
            u=Geopro.gerade[her1].richtung,
            b=Geopro.gerade[her2].tripel,
            v=Geopro.gerade[her2].richtung,
            w=Vektor3D.weg(a,b),
            n=Vektor3D.vekp(u,v);
          double
            d, d1, t, s;
          Vektor3D
            c;

          // A null cross product means parallel directions. The distance is then measured from a
          // to its foot on the second line, and the anchor is the midpoint of the two base points.
          if(Vektor3D.nullv(n))
          {
            v=Vektor3D.mal(Vektor3D.skap(v,w)/Vektor3D.skap(v,v),v);
            c=Vektor3D.und(b,v);
            tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
            wert=Vektor3D.norm(Vektor3D.weg(a,c));
          }
          else
          {
            // For non-parallel lines the distance is |spat(u,v,w)|/|u×v|. t places a point on the
            // first line, and half of s along the common normal n moves the anchor toward the
            // second line.
            d=Vektor3D.spat(u,v,n);
            d1=Vektor3D.spat(w,v,n);
            t=-d1/d;
            d1=Vektor3D.spat(u,v,w);
            s=-d1/d;
            tripel=Vektor3D.und(a,Vektor3D.und(Vektor3D.mal(t,u),Vektor3D.mal(s/2.0,n)));
            wert=Math.abs(Vektor3D.spat(u,v,w)/Vektor3D.norm(n));
          }
          exi=true;
          langMerken();
        }
        break;

      case 603://Abstand Punkt-Ebene
        if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi)
        {
          Vektor3D
            a=Geopro.punkt[her1].tripel,
            n=Geopro.ebene[her2].normale,
            b;
          double
            d=Geopro.ebene[her2].konstante,t;

          // Foot of the perpendicular onto the plane n·x = konstante: t = −(n·a − d)/(n·n), b = a
          // + t·n. For n = (0,0,1), d = 0 and a = (1,1,4): t = −4, b = (1,1,0), distance 4.
          t=-(Vektor3D.skap(n,a)-d)/Vektor3D.skap(n,n);
          b=Vektor3D.und(a,Vektor3D.mal(t,n));
          tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
          wert=Vektor3D.norm(Vektor3D.weg(a,b));
          exi=true;
          langMerken();
        }
        break;

      case 604://Winkelmass
        if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi)
        {
          // u and v are unit vectors from the vertex her2 toward her1 and her3. Adding half their
          // sum to the vertex puts the anchor inside the angle. wert is in degrees, so an angle of
          // π/2 gives 90.
          Vektor3D u=Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel)),v=Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her3].tripel,Geopro.punkt[her2].tripel)),w;

          w=Vektor3D.mal(0.5,Vektor3D.und(u,v));
          tripel=Vektor3D.und(Geopro.punkt[her2].tripel,w);
          wert=180.0*Vektor3D.wink(u,v)/Math.PI;
          exi=true;
          Geopro.aktWink=Skalar.doubleString(wert);
          winkMerken();
        }
        break;

      case 605://Umfang
        if(Geopro.vieleck[her1].exi)
        {
          int m=Geopro.vieleck[her1].eck;
          Vektor3D[] p=new Vektor3D[m];

          // Sums m side lengths, with (i+1)%m closing the polygon from the last vertex back to the
          // first; a 2 by 3 rectangle gives 10. Unlike the length cases, it does not publish
          // aktLang.
          wert=0.0;
          for(int i=0;i<m;i++)p[i]=Geopro.vieleck[her1].punkte[i];
          for(int i=0;i<m;i++)
            wert+=Vektor3D.norm(Vektor3D.weg(p[(i+1)%m],p[i%m]));

          tripel=p[0];
          exi=true;
        }
        break;

      case 606://Lage Punkt-Gerade
        if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi)
        {
          double
            abs=1.0;
          String
            np=Geopro.punkt[her1].name,ng=Geopro.gerade[her2].name;
          Vektor3D
            a=Geopro.punkt[her1].tripel,b=Geopro.gerade[her2].tripel,w=Vektor3D.weg(a,b);

          // Unnamed objects are shown as "P.<index>" and "L.<index>"; the last point slot,
          // Punkt.max−1, is always labelled "P.*".
          if(np.equals("_"))np="P."+her1;
          if(ng.equals("_"))ng="L."+her2;
          if(her1==Punkt.max-1)np="P.*";
          // art below 4 is treated as a straight object: the distance to the carrier line comes
          // from the projection parameter t, as in 601.
          if(Geopro.gerade[her2].art<4)
          {
            Vektor3D
              u=Geopro.gerade[her2].richtung,c;
            double
              t=Vektor3D.skap(u,w)/Vektor3D.skap(u,u);

            u=Vektor3D.mal(t,u);
            c=Vektor3D.und(b,u);
            abs=Vektor3D.norm(Vektor3D.weg(a,c));

            switch(Geopro.gerade[her2].typ)
            {
            case 201://Strahl
              // A foot beyond the ray's start (t<0) or outside the segment (t outside [0,1]) sets
              // abs to 1.0, so the point counts as not lying on it even though it may lie on the
              // carrier line.
              if(t<0.0)abs=1.0;
              break;
            case 202://Strecke
              if(t<0.0 || t>1.0)abs=1.0;
              break;
            }

            if(Skalar.klein(abs))
            {
              text="liegt auf";
              wert=1.0;
            }
            else
            {
              text="liegt nicht auf";
              wert=0.0;
            }
          }
          else//Kreis
          {
            // Circle branch: compares the distance d from the circle's tripel to the point with
            // the radius. Nearly equal means on the circle; otherwise d<r decides inside or
            // outside.
            double
              r=Geopro.gerade[her2].radius,d;

            d=Vektor3D.norm(w);
            abs=r-d;

            if(Skalar.klein(abs))
            {
              text="liegt auf";
              wert=1.0;
            }
            else
            {
              if(d<r)
                text="liegt innerhalb";
              else
                text="liegt ausserhalb";
              wert=0.0;
            }
          }
          tripel=Geopro.punkt[her1].tripel;
          // Both label forms are built from the same relation word; wert stays 1.0 for "on" and
          // 0.0 otherwise.
          text1="$"+np+"$ "+text+" $"+ng+"$";
          text=np+" "+text+" "+ng;
          exi=true;
        }
        break;

      case 607://Lage Gerade-Gerade
        if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi)
        {
          String
            n1=Geopro.gerade[her1].name,n2=Geopro.gerade[her2].name;
          Vektor3D
            a=Geopro.gerade[her1].tripel,
            u=Geopro.gerade[her1].richtung,
            b=Geopro.gerade[her2].tripel,
            v=Geopro.gerade[her2].richtung,
            w=Vektor3D.weg(a,b),
            n;

          // Same naming fallback as for point-line, so an unnamed line reads "L.<index>".
          if(n1.equals("_"))n1="L."+her1;
          if(n2.equals("_"))n2="L."+her2;
          // wert encodes the relation: 2 incident, 1 parallel, 3 orthogonal (coplanar or skew), 4
          // concentric circles, 0 otherwise. Mixed line/circle pairs are reported as not
          // comparable with wert 0.
          if(Geopro.gerade[her1].art<=3 && Geopro.gerade[her2].art<=3)//echte Geraden
          {
            // Parallel directions with u×w also null put b on the first line, so the lines are
            // incident. Non-parallel lines whose triple product spat(u,v,w) is near zero are
            // coplanar; in either non-parallel branch a near-zero u·v adds orthogonality.
            n=Vektor3D.vekp(u,v);

            if(Vektor3D.nullv(n))
              if(Vektor3D.nullv(Vektor3D.vekp(u,w)))
              {
                text="inzident";
                wert=2.0;
              }
              else
              {
                text="parallel";
                wert=1.0;
              }
            else
              if(Skalar.klein(Vektor3D.spat(u,v,w)))
                if(Skalar.klein(Vektor3D.skap(u,v)))
                {
                  text="orthogonal";
                  wert=3.0;
                }
                else
                {
                  text="nicht parallel";
                  wert=0.0;
                }
              else
                if(Skalar.klein(Vektor3D.skap(u,v)))
                {
                  text="windschief orthogonal";
                  wert=3.0;
                }
                else
                {
                  text="windschief";
                  wert=0.0;
                }
          }
          else if(Geopro.gerade[her1].art==4 && Geopro.gerade[her2].art==4)//Kreis
          {
            // Two circles count as concentric only when their base points coincide and their
            // richtung vectors are collinear.
            if(Vektor3D.nullv(w) && Vektor3D.kollinear(u,v))
            {
              text="konzentrisch";
              wert=4.0;
            }
            else
            {
              text="nicht konzentrisch";
              wert=0.0;
            }
          }
          else
          {
            text="nicht vergleichbar";
            wert=0.0;
          }

          // Anchor at the midpoint of the two base points for every outcome, including the
          // not-comparable case.
          tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
          text1="$"+n1+"$ "+text+" $"+n2+"$";
          text=n1+" "+text+" "+n2;
          exi=true;
        }
        break;

      case 608://Flächeninhalt
        if(Geopro.vieleck[her1].exi)
        {
          int tp=Geopro.vieleck[her1].typ;

          switch(tp)
          {
          case 300://Dreieck
          case 301://Dreieck1
          case 305://rechtwinkliges Dreieck
          case 308://hypotenuse
            {
            Vektor3D
              a=Geopro.vieleck[her1].punkte[0],
              b=Geopro.vieleck[her1].punkte[1],
              c=Geopro.vieleck[her1].punkte[2],u,v;

            // |u×v| is the area of the parallelogram spanned by two sides. Triangle kinds halve it
            // and anchor at 0.33·(a+b+c), close to the centroid. For a=(0,0,0), b=(2,0,0),
            // c=(2,1,0): |u×v| = 2, so the area is 1.
            u=Vektor3D.weg(b,a);v=Vektor3D.weg(c,b);
            wert=Vektor3D.norm(Vektor3D.vekp(u,v));
            if(tp==300 || tp==305 || tp==308)
            {
              wert/=2.0;
              tripel=Vektor3D.mal(0.33,Vektor3D.und(Vektor3D.und(a,b),c));
              exi=true;
            }
            else
            {
              // Kind 301 keeps the full parallelogram area and anchors at the midpoint of the
              // diagonal from a to c.
              tripel=Vektor3D.mal(0.5,Vektor3D.und(a,c));
              exi=true;
            }
            }
            break;

          case 302://Viereck
          case 309://Fünfeck
            {
            // exi is set before the checks, so a non-planar or self-crossing polygon still exists
            // but shows wert = Geopro.undef.
            exi=true;
            int
              m =Geopro.vieleck[her1].eck;
            Vektor3D[]
              p =new Vektor3D[m],//relative Orientierung
              q =new Vektor3D[m],//absolute Orientierung
              s =new Vektor3D[m],
              n =new Vektor3D[m];
            Vektor3D
              nn,z,x,y;
            Matrix3D
              mm, mmm;
            boolean
              eben=true,einfach=true;

            for(int i=0;i<m;i++)q[i]=Geopro.vieleck[her1].punkte[i];
            tripel=q[0];
            wert=Geopro.undef;
            if(Geopro.dimension==3)
            {
              nn=new Vektor3D(0.0,0.0,0.0);
              // In 3D, s holds the edges and n[i] the corner normal from the previous edge and the
              // current one. nn keeps the last non-null corner normal. The polygon counts as
              // planar when each pair of consecutive corner normals is parallel; a null normal
              // passes this test.
              for(int i=0;i<m;i++)s[i]=Vektor3D.weg(q[(i+1)%m],q[i%m]);
              for(int i=0;i<m;i++)
              {
                n[i]=Vektor3D.vekp(s[(m+i-1)%m],s[i]);
                if(!Vektor3D.nullv(n[i]))nn=n[i];
              }
              for(int i=1;i<m;i++)
              {
                if(!Vektor3D.nullv(Vektor3D.vekp(n[i-1],n[i])))
                  eben=false;
              }
              if(eben)
              {
                // Builds an orthonormal frame x, y, nn. The helper axis z switches to the y-axis
                // when nn is parallel to the x-axis, because their cross product would otherwise
                // be null. Each point is then mapped through the inverse frame matrix, so the area
                // can be taken from x and y alone.
                z  =new Vektor3D(1.0,0.0,0.0);
                if(Vektor3D.nullv(Vektor3D.vekp(nn,z)))z=new Vektor3D(0.0,1.0,0.0);
                nn =Vektor3D.eins(nn);
                x  =Vektor3D.eins(Vektor3D.vekp(nn,z));
                y  =Vektor3D.eins(Vektor3D.vekp(nn,x));
                mm =new Matrix3D(x,y,nn);
                mmm=Matrix3D.invers(mm);
                for(int i=0;i<m;i++)p[i]=Matrix3D.matVek(mmm,q[i]);
                tripel=q[0];
              }
            }
            else
              for(int i=0;i<m;i++)p[i]=q[i];

            if(eben)
            {
              // Tests each edge only against the non-adjacent edges j = i+2 … i+m−2, because
              // neighbouring edges always share a vertex. For m = 4 that is edge 0–1 against edge
              // 2–3, and edge 1–2 against edge 3–0.
              for(int i=0;i<m;i++)
              {for(int j=i+2;j<=i+m-2 && einfach;j++) if(streckenSchnitt(p[i],p[(i+1)%m],p[j%m],p[(j+1)%m]))einfach=false;}
              if(einfach)
              {
                double f=0.0;

                // Shoelace sum over the m edges. For the unit square (0,0), (1,0), (1,1), (0,1),
                // only the edge from (1,1) to (0,1) contributes 2, so f = 2 and wert = 1.
                for(int i=0;i<m;i++)
                  f+=(p[i].y+p[(i+1)%m].y)*(p[i].x-p[(i+1)%m].x);
                wert=Math.abs(f/2.0);
              }
            }
            }
            break;

          case 303://regelmässiges Vieleck
            {
            // Regular polygon with eck corners: r is the distance between the first two defining
            // points, and the area is eck·½·r²·sin(2π/eck). For eck = 4 and r = 1 this gives 2.
            Vektor3D
              a=Geopro.punkt[Geopro.vieleck[her1].herliste[0]].tripel,
              b=Geopro.punkt[Geopro.vieleck[her1].herliste[1]].tripel;
            double
              r=Vektor3D.norm(Vektor3D.weg(b,a)),alf=2.0*Math.PI/Geopro.vieleck[her1].eck;

            wert=Geopro.vieleck[her1].eck*0.5*r*r*Math.sin(alf);
            tripel=Vektor3D.mal(0.5,Vektor3D.und(a,b));
            exi=true;
            }
            break;

          case 306://berührendes Regelmässiges Vieleck
            {
            Vektor3D
              a=Geopro.punkt[Geopro.vieleck[her1].herliste[0]].tripel,
              b=Geopro.punkt[Geopro.vieleck[her1].herliste[1]].tripel;
            // Here ab is used as the side length: area = eck·ab²/(4·tan(π/eck)). For eck = 4 and
            // ab = 1 this gives 1.
            double
              ab=Vektor3D.norm(Vektor3D.weg(b,a)),alf=2.0*Math.PI/Geopro.vieleck[her1].eck;

            wert=Geopro.vieleck[her1].eck*0.25*ab*ab/Math.tan(alf/2.0);
            tripel=Vektor3D.mitte(a,b);
            exi=true;
            }
            break;

          }
        }
        break;

      case 609://Rauminhalt
        if(Geopro.koerper[her1].exi)
        {
          int tp=Geopro.koerper[her1].typ;

          switch(tp)
          {
          case 500://Quader
            {
            // Side lengths are stored as terms and evaluated with Skalar.termwert. The anchor is
            // the midpoint of corners 0 and 7.
            double
              s=Skalar.termwert(Geopro.koerper[her1].seite,0.0);
            wert=s*s*s;
            tripel=Vektor3D.mitte(Geopro.koerper[her1].punkte[0],Geopro.koerper[her1].punkte[7]);
            exi=true;
            }
            break;

          case 501://Quader1
            {
            double
              x=Skalar.termwert(Geopro.koerper[her1].xSeite,0.0);
            double
              y=Skalar.termwert(Geopro.koerper[her1].ySeite,0.0);
            double
              z=Skalar.termwert(Geopro.koerper[her1].zSeite,0.0);
            wert=x*y*z;
            tripel=Vektor3D.mitte(Geopro.koerper[her1].punkte[0],Geopro.koerper[her1].punkte[7]);
            exi=true;
            }
            break;

          case 502://Tetraeder
          case 503://Parallelflach
          case 504://Tetraeder1
          case 505://Parallelepid1
            {
            Vektor3D
              a=Geopro.punkt[Geopro.koerper[her1].herliste[0]].tripel,
              b=Geopro.punkt[Geopro.koerper[her1].herliste[1]].tripel,
              c=Geopro.punkt[Geopro.koerper[her1].herliste[2]].tripel,
              d=Geopro.punkt[Geopro.koerper[her1].herliste[3]].tripel,
              u,v,w;

            // u, v and w are the edges from a to b, c and d. If spat returns 1 for unit axes, the
            // results are 0.5 (502), 1 (503), 1/6 (504) and 1/3 (505).
            u=Vektor3D.weg(b,a);v=Vektor3D.weg(c,a);w=Vektor3D.weg(d,a);
            switch(tp)
            {
            case 502://Tetraeder
              wert=0.5*Math.abs(Vektor3D.spat(u,v,w));
              tripel=Vektor3D.mitte(d,Vektor3D.mitte(b,c));
              break;
            case 503://Parallelflach
              wert=Math.abs(Vektor3D.spat(u,v,w));
              tripel=Vektor3D.mitte(d,Vektor3D.und(a,Vektor3D.und(u,v)));
              break;
            case 504://Tetraeder1
              wert=0.5*Math.abs(Vektor3D.spat(u,v,w)/3.0);
              tripel=Vektor3D.mitte(d,Vektor3D.mitte(b,c));
              break;
            case 505://Parallelepid1
              wert=Math.abs(Vektor3D.spat(u,v,w)/3.0);
              tripel=Vektor3D.mitte(d,Vektor3D.und(a,Vektor3D.und(u,v)));
              break;
            }
            exi=true;
            }
            break;

          case 508://Kubus
          case 509://Oktaeder
          case 510://Dodkaeder
          case 511://Ikosaeder
          case 512://Scheinbarpolyeder
            {
            // halb is evaluated as a term and doubled to give s. Each solid kind applies its own
            // factor to s³, and the anchor is the first defining point.
            double
              s=Skalar.termwert(Geopro.koerper[her1].halb,0.0)*2.0;
            switch(tp)
            {
            case 508://Kubus
              wert=s*s*s/3.0;
              break;
            case 509://Oktaeder
              wert=s*s*s/6.0;
              break;
            case 510://Dodkaeder
              wert=(5.0*Math.sqrt(5.0)-5.0)*s*s*s/12.0;
              break;
            case 511://Ikosaeder
              wert=(3.0*Math.sqrt(5.0)-5.0)*s*s*s/4.0;
              break;
            }
            tripel=Geopro.punkt[Geopro.koerper[her1].herliste[0]].tripel;
            exi=true;
            }
            break;
          }
        }
        break;

      case 610://Flächeninhalt einer Ortslinie 
        // Only locus type 900 is measured: the integral of fTerm from t1 to t2 with anzahl steps.
        // The label sits at x = (t1+t2)/2, y = 1; other locus types keep exi false.
        if(Geopro.ortslinie[her1].exi)
          if(Geopro.ortslinie[her1].typ==900)//funktion(t)
          {
            int anzahl=Geopro.ortslinie[her1].anzahl;
            double t1=Geopro.ortslinie[her1].t1,t2=Geopro.ortslinie[her1].t2;
          
            wert=Skalar.integral(Geopro.ortslinie[her1].fTerm,t1,t2,true,anzahl);
            tripel=new Vektor3D(0.5*(t1+t2),1.0,0.0);
            exi=true;
          }
        break;

      case 611://Bogenlänge
        if(Geopro.gerade[her1].exi)
          if(Geopro.gerade[her1].typ>=220)//Kreis
          {
            double
              r=Geopro.gerade[her1].radius;
            // Full circumference 2πr. Arcs scale it by wink/(2π), so r = 1 and wink = π/2 give
            // π/2. Circles anchor r above the centre; arcs anchor on the arc at the middle angle
            // von + wink/2.
            wert=2.0*Math.PI*r;
            switch(Geopro.gerade[her1].typ)
            {
            case 220://Kreis
            case 221://Kreis2
            case 222://Kreis21
            case 223://KreisDurch3
            case 224://KreisDurch2
              tripel=Vektor3D.und(Geopro.gerade[her1].tripel,Vektor3D.mal(r,new Vektor3D(0.0,1.0,0.0)));
              exi=true;
              langMerken();
              break;
            case 230://Kreisbogen.von.wink
            case 231://Kreisbogen.von.nach
            case 232://Kreisbogen2.von.wink
            case 233://Kreisbogen21.von.wink
            case 234://KreisbogenDurch2
              {
              wert*=0.5*Geopro.gerade[her1].wink/Math.PI;
              double
                von=Geopro.gerade[her1].von,wink=Geopro.gerade[her1].wink;
              tripel=Vektor3D.und(Geopro.gerade[her1].tripel,new Vektor3D(r*Math.cos(von+wink/2.0),r*Math.sin(von+wink/2.0),0.0));
              exi=true;
              langMerken();
              }
              break;
            // Circle-like types not listed here leave exi false.
            default:
            }
          }
        break;

      case 612://Flächeninhalt
        if(Geopro.gerade[her1].exi)
          if(Geopro.gerade[her1].typ>=220)//Kreis
          {
            double
              r=Geopro.gerade[her1].radius;
            // Full disc πr², scaled to a sector for arcs. Kinds 230, 232 and 233 also subtract the
            // triangle ½r²·sin(wink), which leaves the circular segment. For r = 1 and wink = π/2:
            // sector ≈ 0.785 and segment ≈ 0.285.
            wert=Math.PI*r*r;
            {
              // These locals shadow the fields typ and voll, so the measurement's own typ and fill
              // setting stay unchanged.
              int
                typ=Geopro.gerade[her1].typ,voll =Geopro.gerade[her1].voll;
              switch(typ)
              {
              case 220://Kreis
              case 221://Kreis2
              case 222://Kreis21
              case 223://KreisDurch3
              case 224://KreisDurch2
                tripel=Vektor3D.und(Geopro.gerade[her1].tripel,Vektor3D.mal(r/2.0,new Vektor3D(1.0,0.0,0.0)));
                exi=true;
                langMerken();
                break;
              case 230://Kreisbogen.von.wink
              case 231://Kreisbogen.von.nach
              case 232://Kreisbogen2.von.wink
              case 233://Kreisbogen21.von.wink
              case 234://KreisbogenDurch2
                {
                wert*=0.5*Geopro.gerade[her1].wink/Math.PI;
                double
                  wink=Geopro.gerade[her1].wink;
                if(typ==230||(typ==232|typ==233))wert-=0.5*r*r*Math.sin(wink);
                double
                  von=Geopro.gerade[her1].von;
                tripel=Vektor3D.und(Geopro.gerade[her1].tripel,new Vektor3D(r*Math.cos(von+wink/2.0),r*Math.sin(von+wink/2.0),0.0));
                exi=true;
                langMerken();
                }
                break;
              default:
              }
            }
          }
        break;

      case 613://Formrelation
        if(Geopro.vieleck[her1].exi && Geopro.vieleck[her2].exi)
        {
          // The name is reset to "_" before comparing, so a shape relation never keeps a
          // user-given variable name.
          name="_";
          int
            eck1,eck2,eck;
          String
            n1,n2;

          eck1=Geopro.vieleck[her1].eck;
          eck2=Geopro.vieleck[her2].eck;
          eck=0;
          n1=Geopro.vieleck[her1].name;
          n2=Geopro.vieleck[her2].name;
          if(n1.equals("_"))n1="V."+her1;
          if(n2.equals("_"))n2="V."+her2;

          {
            boolean
              eckzahlgleich=false,gleichsinnig=false,ungleichsinnig=false,winkelgleich=false,aehnlich=false;
            int k=0;
            double[]
              winkel1,winkel2,seite1,seite2,
              quot1,quot2;
            Vektor3D[]
              p=new Vektor3D[eck1],q=new Vektor3D[eck2];
            Vektor3D[]
              qq;
            double[]
              winkel21,seite21,quot21;

            // Only polygons with the same number of corners are compared. For each corner it
            // collects the angle, the ratio from Vektor3D.quot of its two neighbours, and the
            // following side length.
            if(eck1==eck2)
            {
              eckzahlgleich=true;
              eck=eck1;
              winkel1=new double[eck];
              winkel2=new double[eck];
              seite1=new double[eck];
              seite2=new double[eck];
              quot1=new double[eck];
              quot2=new double[eck];

              for(int i=0;i<eck;i++)
              {
                p[i]=Geopro.vieleck[her1].punkte[i];
                q[i]=Geopro.vieleck[her2].punkte[i];
              }

              winkel1[0]=Vektor3D.wink(p[eck-1],p[0],p[1]);
              winkel2[0]=Vektor3D.wink(q[eck-1],q[0],q[1]);
              quot1[0]=Vektor3D.quot(p[eck-1],p[0],p[1]);
              quot2[0]=Vektor3D.quot(q[eck-1],q[0],q[1]);
              seite1[0]=Vektor3D.norm(Vektor3D.weg(p[1],p[0]));
              seite2[0]=Vektor3D.norm(Vektor3D.weg(q[1],q[0]));
              {
                Vektor3D
                  z=new Vektor3D(0.0,0.0,1.0),
                  u1,u2,v1,v2;
                double
                  s1,s2;
                boolean
                  gleichorientiert=true;

                u1=Vektor3D.weg(p[1],p[0]);
                u2=Vektor3D.weg(p[2],p[1]);
                v1=Vektor3D.weg(q[1],q[0]);
                v2=Vektor3D.weg(q[2],q[1]);
                // Compares the z-components of the turn at the second vertex of each polygon.
                // Opposite signs mean opposite orientation, and the second polygon is then
                // reversed before the mirrored comparison.
                s1=Vektor3D.spat(u1,u2,z);
                s2=Vektor3D.spat(v1,v2,z);
                if(s1*s2<0.0)gleichorientiert=false;

                for(int i=1;i<eck-1;i++)
                {
                  winkel1[i]=Vektor3D.wink(p[i-1],p[i],p[i+1]);
                  winkel2[i]=Vektor3D.wink(q[i-1],q[i],q[i+1]);
                  quot1[i]=Vektor3D.quot(p[i-1],p[i],p[i+1]);
                  quot2[i]=Vektor3D.quot(q[i-1],q[i],q[i+1]);
                  seite1[i]=Vektor3D.norm(Vektor3D.weg(p[i+1],p[i]));
                  seite2[i]=Vektor3D.norm(Vektor3D.weg(q[i+1],q[i]));
                }

                winkel1[eck-1]=Vektor3D.wink(p[eck-2],p[eck-1],p[0]);
                winkel2[eck-1]=Vektor3D.wink(q[eck-2],q[eck-1],q[0]);
                quot1[eck-1]=Vektor3D.quot(p[eck-2],p[eck-1],p[0]);
                quot2[eck-1]=Vektor3D.quot(q[eck-2],q[eck-1],q[0]);
                seite1[eck-1]=Vektor3D.norm(Vektor3D.weg(p[0],p[eck-1]));
                seite2[eck-1]=Vektor3D.norm(Vektor3D.weg(q[0],q[eck-1]));

                boolean ok0=true,ok1=true,ok2=true,ok3=true;

                // Tries every cyclic shift i of the second polygon. Angles must match for ratios
                // to be checked, and ratios must match for sides to be checked. k records the last
                // shift reached with matching angles and ratios so far.
                for(int i=0;i<eck;i++)
                {
                  ok0=true;ok1=true;ok2=true;ok3=true;
                  for(int j=0;j<eck;j++)
                  {
                    if(!Skalar.klein(winkel1[j]-winkel2[(i+j)%eck]))ok1=false;//Winkel gleich
                    if(ok1)
                    {
                      if(!Skalar.klein(quot1[j]-quot2[(i+j)%eck]))ok2=false;//Seitenverhältnisse gleich
                      if(ok2)
                      {
                        k=i;
                        if(!Skalar.klein(seite1[j]-seite2[(i+j)%eck]))ok3=false;//Seitenlängen gleich
                      }
                    }
                  }
                  if(ok0)eckzahlgleich=true;
                  if(ok1)winkelgleich=true;
                  if(ok1 && ok2)aehnlich=true;
                  if(ok1 && ok2 && ok3)gleichsinnig=true;
                }
                if(!gleichorientiert)
                {
                  winkel21=new double[eck];
                  seite21=new double[eck];
                  quot21=new double[eck];
                  qq=new Vektor3D[eck];
                  for(int i=0;i<eck;i++)qq[i]=q[i];
                  for(int i=0;i<eck;i++)winkel21[i]  =winkel2[i];
                  for(int i=0;i<eck;i++)seite21[i]   =seite2[i];
                  for(int i=0;i<eck;i++)quot21[i]    =quot2[i];

                  // Reverses the second polygon's points, angles and sides. Ratios are inverted
                  // because neighbour order flips. Sides are compared with an extra +1 offset
                  // because, after reversal, the side following a vertex is the one that used to
                  // precede it.
                  for(int i=0;i<eck;i++)q[i]=qq[eck-i-1];
                  for(int i=0;i<eck;i++)winkel2[i]  =winkel21[eck-i-1];
                  for(int i=0;i<eck;i++)seite2[i]   =seite21[eck-i-1];
                  for(int i=0;i<eck;i++)quot2[i]    =1.0/quot21[eck-i-1];

                  for(int i=0;i<eck;i++)
                  {
                    ok1=true;ok2=true;ok3=true;
                    for(int j=0;j<eck;j++)
                    {
                      if(!Skalar.klein(winkel1[j]-winkel2[(i+j)%eck]))ok1=false;//Winkel gleich
                      if(ok1)
                      {
                        if(!Skalar.klein(quot1[j]-quot2[(i+j)%eck]))ok2=false;//Seitenverhältnisse gleich
                        if(ok2)
                        {
                          k=i;
                          if(!Skalar.klein(seite1[j]-seite2[(i+j+1)%eck]))ok3=false;//Seitenlängen gleich
                        }
                      }
                    }
                    if(ok2)k=i;
                    if(ok1)winkelgleich=true;
                    if(ok1 && ok2)aehnlich=true;
                    if(ok1 && ok2 && ok3)ungleichsinnig=true;
                  }

                }
              }

              // Both orientations report "kongruent". Otherwise the strongest property found wins:
              // similar, then equal angles, then dissimilar.
              if(gleichsinnig)text="kongruent";
              else if(ungleichsinnig)text="kongruent";
              else if(aehnlich)text="ähnlich";
              else if(winkelgleich)text="winkelgleich";
              else text="unähnlich";
            }
            else text="nicht eckzahlgleich";

            if((gleichsinnig || ungleichsinnig || aehnlich) || eckzahlgleich)
            {
              Vektor3D
                p1=p[0],p2=p[1],p3=p[2],q1=q[0+k],q2=q[(1+k)%eck],q3=q[(2+k)%eck],
                u1,u2,v1,v2;

              u1=Vektor3D.weg(p2,p1);
              v1=Vektor3D.weg(p3,p1);
              u2=Vektor3D.weg(q2,q1);
              v2=Vektor3D.weg(q3,q1);
              if(!Vektor3D.kollinear(u1,v1) && !Vektor3D.kollinear(u2,v2))
              {
                Matrix3D
                  matr;
                Vektor3D
                  vekt,f1,f2,f3;
                String
                t="";
                double
                  x1,x2,x3,y1,y2,y3,x4,x5,x6,y4,y5,y6,
                  det,detA,detB,detC,detD,detU,detV;

                x1=p1.x;y1=p1.y;
                x2=p2.x;y2=p2.y;
                x3=p3.x;y3=p3.y;
                x4=q1.x;y4=q1.y;
                x5=q2.x;y5=q2.y;
                x6=q3.x;y6=q3.y;

                det=Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y1,y2,y3),new Vektor3D(1.0,1.0,1.0));

                detA=Vektor3D.spat(new Vektor3D(x4,x5,x6),new Vektor3D(y1,y2,y3),new Vektor3D(1.0,1.0,1.0));
                detB=Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(x4,x5,x6),new Vektor3D(1.0,1.0,1.0));

                detU=Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y1,y2,y3),new Vektor3D(x4,x5,x6));

                detC=Vektor3D.spat(new Vektor3D(y4,y5,y6),new Vektor3D(y1,y2,y3),new Vektor3D(1.0,1.0,1.0));
                detD=Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y4,y5,y6),new Vektor3D(1.0,1.0,1.0));

                detV=Vektor3D.spat(new Vektor3D(x1,x2,x3),new Vektor3D(y1,y2,y3),new Vektor3D(y4,y5,y6));

                if(!Matrix3D.nul(det))
                {
                  f1=new Vektor3D(detA/det,detC/det,0.0);
                  f2=new Vektor3D(detB/det,detD/det,0.0);
                  f3=new Vektor3D(0.0,0.0,1.0);
                  matr=new Matrix3D(f1,f2,f3);
                  vekt=new Vektor3D(detU/det,detV/det,0.0);
                  t="("+Matrix3D.typus(718,matr,vekt)+")";
                }
              }
            }
          }
          // The anchor lies midway between the first corners of the two polygons.
          text1="$"+n1+"$ "+text+" $"+n2+"$";
          text=n1+" "+text+" "+n2;
          tripel=Vektor3D.mitte(Geopro.vieleck[her1].punkte[0],Geopro.vieleck[her2].punkte[0]);
          exi=true;
        }
        break;

      case 614://Lage auf Punkt
        if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi)
        {
          double
            abs=1.0;
          String
            np1=Geopro.punkt[her1].name,np2=Geopro.punkt[her2].name;
          Vektor3D
            a=Geopro.punkt[her1].tripel,b=Geopro.punkt[her2].tripel;

          // Same naming fallback as for point-line. The output sentence names the second point
          // first.
          if(np1.equals("_"))np1="P."+her1;
          if(np2.equals("_"))np2="P."+her2;
          if(her1==Punkt.max-1)np1="P.*";
          abs=Vektor3D.norm(Vektor3D.weg(a,b));
          if(Skalar.klein(abs))
          {
            text="liegt auf";
            wert=1.0;
          }
          else
          {
            text="liegt nicht auf";
            wert=0.0;
          }

          tripel=Vektor3D.mitte(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel);
          text1="$"+np2+"$ "+text+" $"+np1+"$";
          text=np2+" "+text+" "+np1;
          exi=true;
        }
        break;

      }

      // A one-character name stores wert into each matching variable slot and its printed form
      // into the slot's term. Every other slot's value is re-evaluated from its term, so variables
      // that depend on this measurement see the new result.
      if(name.length()==1)
      {
        char
          n=name.charAt(0);
    
        for(int i=0;i<Geopro.varzahl;i++)
          if(n==Geopro.varterm.charAt(i))
          {
            Geopro.wert[i]=wert;
            Geopro.term[i]=""+wert;
          }
          else
            Geopro.wert[i]=Skalar.termwert(Geopro.term[i],0.0);
      }

    }
  }

//----------------

  Messen()
  {
    // Default instance: copies the currently active layers and starts unnamed and non-existent at
    // the origin. No construction step is recorded.
    for(int i=0;i<5;i++)
      layer[i]=Geopro.aktLayer[i];
    exi=false;
    name="_";
    tripel=new Vektor3D(0.0,0.0,0.0);
    farbe=0;
  }

//----------------

  Messen(int t,String n,int p1,int p2,int p3,int s,int f,int v,int[] l,int sx,int sy)
  {
    // All index fields must be set before neueWerte reads them. The construction step is recorded
    // after the values exist, using the description built by bericht.
    typ=t;
    name=n;
    her1=p1;
    her2=p2;
    her3=p3;
    schrift=s;
    farbe=Attribute.defTest(f);
    voll=v;
    for(int i=0;i<5;i++)
      layer[i]=l[i];
    // The screen offset arrives as int and is stored in the double fields of sch.
    sch.x=sx;
    sch.y=sy;
    phi=0.0;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);
  }

//----------------

  Messen(int t,String n,int p1,int p2,int p3,int s,int f,int v,int[] l,int sx,int sy, double ph)
  {
    typ=t;
    name=n;
    her1=p1;
    her2=p2;
    her3=p3;
    schrift=s;
    farbe=Attribute.defTest(f);
    voll=v;
    for(int i=0;i<5;i++)
      layer[i]=l[i];
    sch.x=sx;
    sch.y=sy;
    // Same as the previous constructor, except that ph is given in degrees and stored in radians
    // (90 becomes π/2).
    phi=Math.PI/180.0*ph;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);
  }

//----------------

  String analytisch(int a,boolean b,int nr)
  {
    String txt="",n="";

    if(def && exi)
    {
    char $='$';

      // Unnamed measurements are called "M.<nr>". With a = 1, Greek letters in the name become
      // typesetting commands, and the output is wrapped in $ delimiters.
      if(name.equals("_"))
        n="M."+nr;
      else
      {
        n=name;
        if(a==1)
        {
          n=n.replace("\u03B1","\\alpha");
          n=n.replace("\u03B2","\\beta");
          n=n.replace("\u03B3","\\gamma");
          n=n.replace("\u03B4","\\delta");
          n=n.replace("\u03B5","\\varepsilon");
          n=n.replace("\u03C6","\\varphi");
          n=n.replace("\u03BC","\\mue");
          n=n.replace("\u03C3","\\varsigma");
        }
      }

      String
        w=Skalar.doubleZahl(b,wert);

      // Angle values get Geopro.grad in plain mode and \G in typeset mode.
      if(typ==604)
        if(a==0)
          w+=Geopro.grad;
        else
          w+="\\G";
      // The relation types 606, 607, 613 and 614 return their prepared sentence instead of "name =
      // value".
      if(typ==606 || typ==607 || typ==613 || typ==614)
        switch(a)
        {
        case 0:
          txt=text;
          break;
        case 1:
          txt=text1;
          break;
        }
      else
        switch(a)
        {
        case 0:
          txt=n+" = "+w;
          break;
        case 1:
          txt=$+n+" = "+w+$;
          break;
        }
    }
    else
      if(!exi)
        txt="existiert nicht!";
      else
        txt="ist radiert";
    return txt;
  }

//----------------

  String berichtName(int a,int nr)
  {
    String
      nn="",n="";

    // a selects the object table and prefix: 1 P, 2 L, 3 V, 4 F, 5 S, 7 A, 9 K. Any other a yields
    // an empty string.
    switch(a)
    {
    case 1:
      n=Geopro.punkt[nr].name;
      if(n.equals("_"))
        nn="P."+nr;
      else
        nn=n;
      break;
    case 2:
      n=Geopro.gerade[nr].name;
      if(n.equals("_"))
        nn="L."+nr;
      else
        nn=n;
      break;
    case 3:
      n=Geopro.vieleck[nr].name;
      if(n.equals("_"))
        nn="V."+nr;
      else
        nn=n;
      break;
    case 4:
      n=Geopro.ebene[nr].name;
      if(n.equals("_"))
        nn="F."+nr;
      else
        nn=n;
      break;
    case 5:
      n=Geopro.koerper[nr].name;
      if(n.equals("_"))
        nn="S."+nr;
      else
        nn=n;
      break;
    case 7:
      n=Geopro.abbild[nr].name;
      if(n.equals("_"))
        nn="A."+nr;
      else
        nn=n;
      break;
    case 9:
      n=Geopro.ortslinie[nr].name;
      if(n.equals("_"))
        nn="K."+nr;
      else
        nn=n;
      break;
    }
    return nn;
  }

//----------------

  String bericht(int t,String nn)
  {
    String
      w="",s="", is=" ist ",of=" von ",and=" und ",iv="";

    // Builds a sentence such as "d ist Abstand von P.1 und P.2", with " (Variable)" appended when
    // the name is a variable. Relation types leave out the name and the marker.
    if(istVariable(nn))iv=" (Variable)";

    switch(t)
    {
    case 600://Streckenmass
      w="Abstand";
      {

      String
        o1=berichtName(1,her1),o2=berichtName(1,her2);
      s=nn+is+w+of+o1+and+o2+iv;
      }
      break;

    case 601://Abstand Punkt-Gerade
      w="Abstand";
      {
      String
        o1=berichtName(1,her1),o2=berichtName(2,her2);
      s=nn+is+w+of+o1+and+o2+iv;
      }
      break;

    case 602://Abstand Gerade-Gerade
      w="Abstand";
      {
      String
        o1=berichtName(2,her1),o2=berichtName(2,her2);
      s=nn+is+w+of+o1+and+o2+iv;
      }
      break;

    case 603://Abstand Punkt-Ebene
      w="Abstand";
      {
      String
        o1=berichtName(1,her1),o2=berichtName(4,her2);
      s=nn+is+w+of+o1+and+o2+iv;
      }
      break;

    case 604://Winkelmass
      w="Winkelgrösse";
      {
      String
        o1=berichtName(1,her1),o2=berichtName(1,her2),o3=berichtName(1,her3);
      s=nn+is+w+of+o1+" "+o2+" "+o3+iv;
      }
      break;

    case 605://Umfang
      w="Umfang";
      {
      String
        o1=berichtName(3,her1);
      s=nn+is+w+of+o1+iv;
      }
      break;

    case 606://Lage Punkt-Gerade
      w="Lage";
      {
      String
        o1=berichtName(1,her1),o2=berichtName(2,her2);
      s=w+of+o1+and+o2;
      }
      break;

    case 607://Lage Gerade-Gerade
      w="Lage";
      {
      String
        o1=berichtName(2,her1),o2=berichtName(2,her2);
      s=w+of+o1+and+o2;
      }
      break;

    case 608://Flächeninhalt
      w="Flächeninhalt";
      {
      String
        o1=berichtName(3,her1);
      s=nn+is+w+of+o1+iv;
      }
      break;

    case 609://Rauminhalt
      w="Rauminhalt";
      {
      String
        o1=berichtName(5,her1);
      s=nn+is+w+of+o1+iv;
      }
      break;

    case 610://Flächeninhalt einer Ortslinie 
      w="Flächeninhalt";
      {
      String
        o1=berichtName(9,her1);
      s=nn+is+w+of+o1+iv;
      }
      break;

    case 611://Bogenlänge
      w="Bogenlänge";
      {
      String
        o1=berichtName(2,her1);
      s=nn+is+w+of+o1+iv;
      }
      break;

    case 612://Flächeninhalt
      w="Flächeninhalt";
      {
      String
        o1=berichtName(2,her1);
      s=nn+is+w+of+o1+iv;
      }
      break;

    case 613://Formrelation
      w="Formrelation";
      {
      String
        o1=berichtName(3,her1),o2=berichtName(3,her2);
      s=w+of+o1+and+o2;
      }
      break;

    case 614://Lage Punkt-Punkt
      w="Lage";
      {
      String
        o1=berichtName(1,her1),o2=berichtName(1,her2);
      s=w+of+o1+and+o2;
      }
      break;

    }
    return s;
  }

//----------------

  void konstruktionsSchritt(String s,int t)
  {
    // Writes a type-6 Schritt at position stand of the current construction and advances stand.
    // Setting ende to stand drops any steps that were past it. A full store (messZahl at max−1)
    // only shows an error.
    int
      nr=Konstruktion.nummer;

    if(Geopro.konstruktion[nr].messZahl<max-1)
    {
      Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand]=new Schritt(6,Geopro.konstruktion[nr].messZahl,t,s);
      Geopro.konstruktion[nr].stand+=1;
      Geopro.konstruktion[nr].ende=Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].messZahl+=1;
    }
    else
      Geopro.infoLeiste.fehlerMeldung("Der Mess-Speicher ist voll!");
  }

//----------------

  int maxLayer()
  {
    // Scans layers from 4 down to 0 and returns the highest index where the object is on the layer
    // and the layer is active, or −1 if there is none.
    int
      m=-1,j=0;
    boolean
      aktiv=false;

    j=5;
    while(j>0 && !aktiv)
    {
      j=j-1;
      if(layer[j]==1 && Geopro.aktivLayer[j]==1)
      {
        aktiv=true;
        m=j;
      }
    }
    return m;
  }

//----------------

  String einheit(int a)
  {
    String
      s="";
    // a is the power of the unit: 1 length, 2 area, 3 volume. Geopro.einheit 1–5 selects mm to km.
    // Other values of either give an empty suffix; non-empty suffixes start with the character c.
    char
      c='\u2423';
  
    switch(a)
    {
    case 1:
      switch(Geopro.einheit)
      {
      case 1:
        s=c+"mm";
        break;
      case 2:
        s=c+"cm";
        break;
      case 3:
        s=c+"dm";
        break;
      case 4:
        s=c+"m";
        break;
      case 5:
        s=c+"km";
        break;
      }
      break;
    case 2:
      switch(Geopro.einheit)
      {
      case 1:
        s=c+"mm^2";
        break;
      case 2:
        s=c+"cm^2";
        break;
      case 3:
        s=c+"dm^2";
        break;
      case 4:
        s=c+"m^2";
        break;
      case 5:
        s=c+"km^2";
        break;
      }
      break;
    case 3:
      switch(Geopro.einheit)
      {
      case 1:
        s=c+"mm^3";
        break;
      case 2:
        s=c+"cm^3";
        break;
      case 3:
        s=c+"dm^3";
        break;
      case 4:
        s=c+"m^3";
        break;
      case 5:
        s=c+"km^3";
        break;
      }
      break;
    }
    return s;
  }

//-------------

  String variable()
  {
    String
      var="";

    // The "name = " prefix appears only when names are enabled globally and the measurement is
    // named; italic mode wraps the name in guillemets.
    if(Geopro.mitVariable && mitName)
    {
      if(Geopro.schriftKursiv)
        var="\u00AB"+name+"\u00BB = ";
      else
        var=name+" = ";
    }
    return var;
  }

//----------------

  void zeichnen(Graphics2D g,int nr, boolean w)
  {
    // Draws only a defined, existing measurement whose text colour (farbe%100) is not the hidden
    // colour. Non-positive colours are drawn only in pencil mode.
    if(def && exi)
      if(Geopro.mitBleistift || farbe>0)
        if(farbe%100!=Geopro.ausFarbe)
        {
          if(name.equals("_"))
            mitName=false;
          else
            mitName=true;

          Vektor2D
            P;
          Color
            rf,ff;

          if(Geopro.schwarzweiss)
          {
            rf=Geopro.farbe1[farbe%100];
            ff=Geopro.farbe1[farbe/100];
          }
          else
          {
            rf=Geopro.farbe[farbe%100];
            ff=Geopro.farbe[farbe/100];
          }

          // Projects the anchor for view nr, then shifts it by a fixed offset per kind. Value
          // kinds rebuild text here with the current unit and precision; relation kinds keep the
          // sentence from neueWerte.
          P=Bildtafel.rRiss(nr,tripel);

          switch(typ)
          {
          case 600://Streckenmass
          case 601://Abstand Punkt-Gerade
          case 602://Abstand Gerade-Gerade
          case 603://Abstand Punkt-Ebene
          case 611://Bogenlänge
            P.x -= 8.0;
            P.y += 15.0;
            text=variable()+Skalar.doubleZahl(Geopro.exakt,wert)+einheit(1);
            break;
          case 604://Winkelmass
            P.x -= 8.0;
            P.y=P.y;
            text=variable()+Skalar.doubleZahl(Geopro.exakt,wert)+Geopro.grad;
            break;
          case 605://Umfang
            P.x -= 8.0;
            P.y -= 10.0;
            text=variable()+Skalar.doubleZahl(Geopro.exakt,wert)+einheit(1);
            break;
          case 606://Lage Punkt-Gerade
          case 607://Lage Gerade-Gerade
          case 613://Formrelation
          case 614://Lage Punkt-Punkt
            P.x += 10.0;
            P.y += 10.0;
            break;
          case 608://Flächeninhalt
            P.x -= 8.0;
            P.y -= 10.0;
            text=variable()+Skalar.doubleZahl(Geopro.exakt,wert)+einheit(2);
            break;
          case 609://Rauminhalt
            P.x -= 8.0;
            P.y -= 10.0;
            text=variable()+Skalar.doubleZahl(Geopro.exakt,wert)+einheit(3);
            break;
          case 610://Flächeninhalt einer Ortslinie
          case 612://Flächeninhalt
            P.x-=8.0;
            P.y+=15.0;
            text=variable()+Skalar.doubleZahl(Geopro.exakt,wert)+einheit(2);
            break;
          }

          Text
            txt=new Text(g,text,0.0,0.0,true);

          // Stores the label box and position that epsen reuses. ort adds the user shift sch to
          // the projected anchor.
          breit=txt.breite+1.0;
          hoch=txt.hoch+5.0;
          ort.x=P.x+sch.x;
          ort.y=P.y+sch.y;
          links=ort.x-3.0;
          oben=ort.y-txt.hoehe+1.0;

          AffineTransform
            t=g.getTransform();
          // Rotation is about the label's own position; the saved transform is restored before the
          // connector line is drawn, so that line is not rotated.
          g.rotate(-phi,ort.x,ort.y);

          // With voll above 0, the background colour is set with a transparency derived from voll
          // before the background box is drawn.
          if(voll>0)
            if(farbe/100 > 0 || (Geopro.mitBleistift))
            {
              float
                tp=0.0f;

              tp=Attribute.transparenz(voll);
              g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));
            }
          txt.hinter(g,text,ort.x,ort.y,farbe,schrift/10==1);
          g.setColor(rf);
          txt.zeichneText(g,text,ort.x,ort.y,true,true);
          if(w)txt.rahmen(g,text,ort.x,ort.y);
          g.setTransform(t);
          if(w)txt.schublinie(g,text,P.x+2.0,P.y-2.0,ort.x,ort.y);
        }
  }

//----------------

  String epsen(int f)
  {
    String
      ps="",rs="",fs="",hs="";

    if(def && exi)
      if(Geopro.mitBleistift || farbe>0)
        if(farbe!=Geopro.ausFarbe)
        {
          // f = 1 selects the Eps.farbe1 colour set. Otherwise Eps.farbe2 is used, and a voll
          // above 1 adds a fill level to the background colour.
          if(f==1)
          {
            rs=Eps.farbe1(farbe%100)+" ";
            fs=Eps.farbe1(farbe/100)+" ";
          }
          else
          {
            rs=Eps.farbe2(farbe%100)+" ";
            if(voll>0)
            if(voll>1)
              fs=Eps.farbe2(farbe/100,voll)+" ";
            else
              fs=Eps.farbe2(farbe/100)+" ";
          }
          // Flips y into EPS coordinates by overwriting ort in place, so ort must come from a
          // zeichnen call made after the previous epsen call.
          ort.y=Geopro.hoehe-ort.y;
          hs=fs+Eps.hinter(ort.x,ort.y,breit,hoch,farbe/100 > 0,schrift/10==1,rs);

          ps+=Eps.rotation(ort.x,ort.y,phi,hs+rs+Eps.mischText(text,ort.x,ort.y,true))+ " ";
          ps+=" %---Messen"+Geopro.cr;
        }
    return ps;
  }

}
