/**
 * A solid built from other objects, such as points, polygons, scalar terms or another solid with a
 * mapping. It holds its corners in punkte, its edges in kante as pairs of corner indices, and
 * three corner indices per face in flaeche. typ selects the construction, and neueWerte rebuilds
 * everything from the current state of the objects it depends on.
 */
class Koerper
{
  /**
   * def is false when the solid cannot be defined at all; neueWerte sets it false for a negative
   * farbe.
   */
  boolean def = true;              // definiert
  /**
   * exi is true only after neueWerte has finished building a complete, consistent set of corners,
   * edges and faces.
   */
  boolean exi = true;              // Objekt existiert

  int typ;
  /**
   * Indices into the Geopro object tables, one per input object. How each slot is read depends on
   * typ: a point, a polygon, a solid or a mapping.
   */
  int[] herliste 
         = new int[maxEcken+1];
  /**
   * Sized maxEcken+1, so maxEcken must be at least 59 for the 60 corners of typ 512, and at least
   * 2n-1 for a prism over an n-gon.
   */
  Vektor3D[] punkte  
         = new Vektor3D[maxEcken+1];
  /**
   * Only typ 512 uses this array: its 12 icosahedron corners go here before the real corners are
   * derived from them.
   */
  Vektor3D[] hilfspunkte 
         = new Vektor3D[max];
  /**
   * Terms read through Skalar.termwert. seite is the cube edge, halb is the scale k for typ 508 to
   * 512, and xSeite, ySeite, zSeite are the box edges. A result of Geopro.undef stops the build.
   */
  String seite  = "1",           // Terme fuer die Masse
         halb   = "5",
         xSeite = "6",
         ySeite = "7",
         zSeite = "4";
  /**
   * Edge vectors from the start corner o. They are kept as fields and overwritten by each build;
   * typ 506 declares a local v that hides this one.
   */
  Vektor3D u = new Vektor3D(),
           v = new Vektor3D(),
           w = new Vektor3D();
  /**
   * Each row holds the indices of the two corners an edge joins. The table must have at least 90
   * rows for typ 512, and at least 3n rows for a prism over an n-gon.
   */
  int[][]  kante 
         = new int[max][2];
  /**
   * Each row holds three corner indices of one face, even for faces with 4, 5 or 6 corners.
   * flaechenart gives the real number of corners.
   */
  int[][]  flaeche 
         = new int[max][3];
  /**
   * Number of corners of each face: 3, 4, 5 or 6.
   */
  int[]  flaechenart 
         = new int[max];
  /**
   * art is the shape code, eck the corner count, kant the edge count and flach the face count.
   * Every loop over punkte, kante and flaeche is bounded by these counts, so they must match the
   * filled tables.
   */
  int art, 
      eck, 
      kant, 
      flach, 
      farbe; 
  /**
   * Rebuilds corners, edges, faces and normals from the current inputs. exi is cleared first, so
   * any branch that returns early because an input is missing, undefined or degenerate leaves the
   * solid marked as not existing, while stale table contents stay in place.
   */
  void neueWerte()
    { int i; 
      double k;
      Vektor3D o = new Vektor3D(), v1, m = new Vektor3D();
      Matrix3D m1;
      def = true; 
      // This must come before the switch. Every successful branch sets it back to true as its last
      // step, after normalen().
      exi = false;
      if (farbe < 0)  def = false;
      if  (def==true)
        { switch (typ)
          { case 500:      // Wuerfel
              if  (Geopro.punkt[herliste[0]].exi==true)
                { k = Skalar.termwert(seite,0);
                  if  (k != Geopro.undef)   
                    { o = Geopro.punkt[herliste[0]].tripel; 
                      // Startpunkt
                      u = new Vektor3D(k,0,0);
                      v = new Vektor3D(0,k,0);
                      w = new Vektor3D(0,0,k);
                      // Same corner, edge and face layout as typ 501 and the Spat case of typ 503.
                      art = 1; eck = 8; kant = 12; flach = 6;
                      // m is the midpoint of o and o+u+v, the centre of the base face. For k=2 and
                      // o=(0,0,0), m=(1,1,0).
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
                      // Edges 0-3 run along u, edges 4-7 along v and edges 8-11 along w. For
                      // example, edge 0 joins o and o+u.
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
                      // Each face is given by three corners that lie on it. Face 0 is the bottom
                      // (0,1,2), face 1 the side at x=0, face 2 the side at y=0, face 3 the top,
                      // face 4 the side at x=k and face 5 the side at y=k.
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
            case 501:        // Quader, gegebene Seitenlängen
              if  (Geopro.punkt[herliste[0]].exi==true)
                { double k1 = Skalar.termwert(xSeite,0);
                  double k2 = Skalar.termwert(ySeite,0);
                  double k3 = Skalar.termwert(zSeite,0);
                  // All three terms must be defined. A side of zero length is not rejected here.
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
            case 502:        // Dreiecksprisma
            case 504:        // Tetraeder
              // Both shapes need four points: o plus three more that fix u, v and w.
              if  (Geopro.punkt[herliste[0]].exi==true && Geopro.punkt[herliste[1]].exi==true &&
                   Geopro.punkt[herliste[2]].exi==true && Geopro.punkt[herliste[3]].exi==true)
                { o = Geopro.punkt[herliste[0]].tripel;
                  // u, v and w are the vectors from o to the second, third and fourth point.
                  u = Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,o);
                  v = Vektor3D.weg(Geopro.punkt[herliste[2]].tripel,o);
                  w = Vektor3D.weg(Geopro.punkt[herliste[3]].tripel,o);
                  // A zero triple product means the four points lie in one plane. Both that case
                  // and a zero-length vector leave the solid not existing.
                  if  (Vektor3D.norm(u)>0 && Vektor3D.norm(v)>0 &&
                       Vektor3D.norm(w)>0 && Math.abs(Vektor3D.spat(u,v,w))>0)
                    { m = Vektor3D.schwer 
                              (Vektor3D.und(o,u),Vektor3D.und(o,v),o);
                      // Corners 0 to 3 are the four input points, shared by the prism and the
                      // tetrahedron.
                      punkte[0] = zDrehung(m,o);
                      punkte[1] = zDrehung(m,Vektor3D.und(o,u));
                      punkte[2] = zDrehung(m,Vektor3D.und(o,v));
                      punkte[3] = zDrehung(m,Vektor3D.und(o,w));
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
                          // Faces 0 and 1 are the two triangles; faces 2 to 4 are the
                          // quadrilateral sides.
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
                          // The loop sets all faces to 4, and faces 0 and 1 are then set back to
                          // 3. Keep that order.
                          for (i=2; i<flach; i++)
                            flaechenart[i] = 4;
                          flaechenart[0] = 3;
                          flaechenart[1] = 3;
                        } 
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
              // Spat and pyramid both start from o, u, v and w and share corners 0 to 4. The
              // pyramid also uses the Spat's centre m.
              if  (Geopro.punkt[herliste[0]].exi==true &&
                   Geopro.punkt[herliste[1]].exi==true &&
                   Geopro.punkt[herliste[2]].exi==true &&
                   Geopro.punkt[herliste[3]].exi==true)
                { o = Geopro.punkt[herliste[0]].tripel;
                  u = Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,o);
                  v = Vektor3D.weg(Geopro.punkt[herliste[2]].tripel,o);
                  w = Vektor3D.weg(Geopro.punkt[herliste[3]].tripel,o);
                  if  (Vektor3D.norm(u)>0 && Vektor3D.norm(v)>0 &&
                       Vektor3D.norm(w)>0 && Math.abs(Vektor3D.spat(u,v,w))>0)
                    { art = 1; eck = 8; kant = 12; flach = 6;
                      m = Vektor3D.mitte 
                        (Vektor3D.und(o,Vektor3D.und(u,v)),o); 
                         // Drehmitte 
                      punkte[0] = zDrehung(m,o);
                      punkte[1] = zDrehung(m,Vektor3D.und(o,u));
                      punkte[2] = zDrehung(m,Vektor3D.und(o,v));
                      punkte[3] = zDrehung(m,Vektor3D.und(o,w));
                      punkte[4] = zDrehung(m,Vektor3D.und 
                                            (o,Vektor3D.und(u,v)));
                      // Same corner order and tables as the cube, with u, v and w as arbitrary
                      // independent vectors.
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
                      if  (typ==505)
                        { art = 5; eck = 5; kant = 8; flach = 5;
                          // Edges 0 to 3 outline the base and edges 4 to 7 run from each base
                          // corner to the apex 3.
                          kante[0][0] = 0; kante[0][1] = 1;
                          kante[1][0] = 2; kante[1][1] = 4;
                          kante[2][0] = 0; kante[2][1] = 2;
                          kante[3][0] = 1; kante[3][1] = 4;
                          kante[4][0] = 0; kante[4][1] = 3;
                          kante[5][0] = 1; kante[5][1] = 3;
                          kante[6][0] = 4; kante[6][1] = 3;
                          kante[7][0] = 2; kante[7][1] = 3;
                          // Face 0 is the base, and its third corner is 2. Faces 1 to 4 are the
                          // sides, each containing the apex 3.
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
                          // Sets all five faces to triangles, then the base back to 4 corners.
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
              // herliste[1] is a polygon and herliste[0] a point. The prism is the polygon pushed
              // along the vector between the point and the polygon's first corner.
              if  (Geopro.punkt[herliste[0]].exi==true && Geopro.vieleck[herliste[1]].exi==true)
                { int n = Geopro.vieleck[herliste[1]].eck;
                  Vektor3D v = Vektor3D.weg
                                (Geopro.punkt[herliste[0]].tripel,Geopro.vieleck[herliste[1]].punkte[0]);
                  // Bottom corners are 0 to n-1 and top corners n to 2n-1. Edges 0 to n-1 join
                  // each bottom corner to the top corner above it.
                  for (i=0; i<n; i++)
                    { punkte[i] = Geopro.vieleck[herliste[1]].punkte[i];
                      punkte[i+n] = Vektor3D.und(punkte[i],v);
                      kante[i][0] = i; kante[i][1] = i+n;
                    } 
                  // (i+1)%n closes each ring. For n=4, edge 7 joins 3 and 0, and edge 11 joins 7
                  // and 4.
                  for (i=0; i<n; i++)
                    { kante[i+n][0] = i;  kante[i+n][1] = (i+1)%n;
                      kante[i+2*n][0] = i+n; kante[i+2*n][1] = n+(i+1)%n;
                    } 
                  // flach counts the n sides plus two caps.
                  art = 6; eck = 2*n; kant = 3*n ; flach = n+2;
                  normalen(); 
                  exi = true; 
                } 
              break;
            case 507:        // Pyramide
              // herliste[0] is the apex and herliste[1] the base polygon.
              if  (Geopro.punkt[herliste[0]].exi==true && Geopro.vieleck[herliste[1]].exi==true)
                { int n = Geopro.vieleck[herliste[1]].eck;
                  // The apex takes index n, just after the n base corners.
                  punkte[n] = Geopro.punkt[herliste[0]].tripel;
                  for (i=0; i<n; i++)
                    { punkte[i] = Geopro.vieleck[herliste[1]].punkte[i];
                      // Edges 0 to n-1 run from each base corner to the apex; edges n to 2n-1 form
                      // the closed base ring.
                      kante[i][0] = i; kante[i][1] = n;
                    } 
                  for (i=0; i<n; i++)
                    { kante[i+n][0] = i; kante[i+n][1] = (i+1)%n;
                    } 
                  // n+1 faces: n triangles on the sides plus the base.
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
              if  (Geopro.punkt[herliste[0]].exi==true)
                { k = Skalar.termwert(halb,0);
                  // Unlike typ 500, a zero or negative scale is rejected here.
                  if  (k != Geopro.undef && k>0)   
                    { o = Geopro.punkt[herliste[0]].tripel;
                      u = new Vektor3D(k,0,0);
                      v = new Vektor3D(0,k,0);
                      w = new Vektor3D(0,0,k);
                      // Overwritten in every inner case; the value only remains if typ is none of
                      // 508 to 512.
                      punkte[0] = 
                      o;
                      switch (typ)
                      { case 508     : art =  8; eck =  4; kant =  6; 
                                       flach = 4; 
                                       // All regular solids are centred at m=o, the given point.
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
                                       // Face i is the face that does not contain corner i.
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
                        case 509     : art =  9; eck =  6; kant =  12; 
                                       flach = 8;
                                       m = o; 
                                       // Corners are o±k along each axis: 0 to 2 on the negative
                                       // side, 3 to 5 on the positive side. Opposite corners are i
                                       // and i+3.
                                       punkte[0] = zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,w)));
                                       punkte[1] = zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,u)));
                                       punkte[2] = zDrehung(m,Vektor3D.und(o,Vektor3D.mal(-1,v)));
                                       punkte[3] = zDrehung(m,Vektor3D.und(o,w));
                                       punkte[4] = zDrehung(m,Vektor3D.und(o,u));
                                       punkte[5] = zDrehung(m,Vektor3D.und(o,v));
                                       // Every corner is joined to the four corners other than
                                       // itself and its opposite. For example, corner 0 is never
                                       // joined to corner 3.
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
                                       // Faces 0 to 3 contain corner 0 and faces 4 to 7 contain
                                       // corner 3.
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
                        case 510     : { art = 10; eck = 12; kant = 30; 
                                       flach = 20;
                                       // k1 is (√5-1)/2, about 0.618. Corners lie at ±k along one
                                       // axis and ±0.618k along the next. For k=2 this gives an
                                       // offset of about 1.236.
                                       double ks = Math.sqrt(5);
                                       double k1 = (ks-1)/2, k2 = -(ks-1)/2;
                                       // Corners come in pairs that differ only in the sign of the
                                       // k1 term: 0/1, 2/3, ... 10/11.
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
                                       // 30 edges. Edges 0 to 4 come from corner 9 and edges 25 to
                                       // 29 lead to corner 2; the rest connect the two rings in
                                       // between.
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
                                       // Faces 0 to 4 contain corner 9 and faces 15 to 19 contain
                                       // corner 2.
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
                        case 511     : { art = 11; eck = 20; kant = 30; 
                                         flach = 12;
                                         // k3 is about 0.618 and k1=(3-√5)/2 is about 0.382. For
                                         // k=1, the corners lie at ±1 on one axis with ±0.382 on
                                         // the next, or at ±0.618 on all three axes.
                                         double ks = Math.sqrt(5);
                                         double k3 = (ks-1)/2, k4 = -(ks-1)/2;
                                         double k1 = (3-ks)/2, k2 = -(3-ks)/2;
                                         // o1 and o2 shift by -0.618k and +0.618k along w.
                                         // Together with ±0.618k in u and v, they give corners 12
                                         // to 19.
                                         Vektor3D o1 = Vektor3D.und(o,Vektor3D.mal(k4,w));
                                         Vektor3D o2 = Vektor3D.und(o,Vektor3D.mal(k3,w));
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
                                         // 30 edges among 20 corners, three at each corner.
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
                                         // Each of the 12 pentagons is given by three of its
                                         // corners; flaechenart 5 gives the real count.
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
                        // 60 corners, 90 edges and 32 faces: 12 pentagons and 20 hexagons. punkte
                        // must hold 60 corners and kante 90 edges.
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
                                         // drittelpunkt(a,b) is called with icosahedron corners a
                                         // and b. Each group of five, 5j to 5j+4, uses the same
                                         // first corner and its five neighbours in turn around it.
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
                                         // Closes each group of five into a pentagon ring: i=4 is
                                         // joined to 0, and i=9 to 5. Every other i is joined to
                                         // i+1. This yields edges 0 to 59.
                                         for (i=0; i<60; i++)
                                           { kante[i][0] = i;
                                             if  ((i-4)%5 == 0)
                                               kante[i][1] = i-4;
                                             else
                                               kante[i][1] = i+1;
                                           } 
                                         // Edges 60 to 89 join corners from different rings; each
                                         // corner gets exactly one such edge.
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
                                         // Faces 0 to 11 are the pentagons, each given by the
                                         // first three corners of its ring.
                                         for (i=0; i<12; i++)
                                           { flaeche[i][0] = 5*i;
                                             flaeche[i][1] = 5*i+1; flaeche[i][2] = 5*i+2;
                                           } 
                                         // Faces 12 to 31 are the hexagons, each given by three of
                                         // its corners.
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
                        // An unknown typ inside 508 to 512 cannot occur because of the outer case
                        // labels. If it did, it would still reach normalen() with the old counts.
                        default      : break; 
                      } 
                      normalen();
                      exi = true;
                    } 
                } 
              break;    
            case 519:      // Bild eines Koerpers unter einer Abbildung
              // The image of solid herliste[0] under mapping herliste[1]. The source must already
              // exist, with its own tables built.
              if  (Geopro.koerper[herliste[0]].exi==true && Geopro.abbild[herliste[1]].exi==true)
                { v1 = Geopro.abbild[herliste[1]].vekt;
                  m1 = Geopro.abbild[herliste[1]].matr;
                  // The counts are copied first because the loops below are bounded by them.
                  art = Geopro.koerper[herliste[0]].art;
                  eck = Geopro.koerper[herliste[0]].eck;
                  kant = Geopro.koerper[herliste[0]].kant;
                  flach = Geopro.koerper[herliste[0]].flach;
                  // Each corner is mapped with the matrix m1 and vector v1 through
                  // Matrix3D.abbMatVek. Edges, faces and face kinds are copied unchanged, since a
                  // mapping keeps the corner indices.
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
                  // normalen() runs after corners and faces are complete in every branch, because
                  // it reads them.
                  normalen(); 
                  exi = true;               
                } 
              break;
            default : break;  
          } 
        } 
    } 
}
