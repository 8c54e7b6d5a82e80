/** 3x3-Matrizen im Raum   */
class Matrix3D 
{ static int art = 1;                                         // 2 affin, 1 konform, 0 Projektion
  /**
   * The three columns of the matrix. matVek multiplies u by the first component of a vector, v by
   * the second and w by the third, so u holds the entries m11, m21, m31 as its x, y and z.
   */
  Vektor3D u, v, w;

  /**
   * Each column gets its own Vektor3D from the no-argument constructor, so this matrix shares no
   * column with another one.
   */
  Matrix3D (  )  
  { u = new Vektor3D ( );  v = new Vektor3D ( );  w = new Vektor3D ( ); }

  /**
   * Copies the column references, not the vectors. Both matrices then use the same three Vektor3D
   * objects, so changing a component through one also changes the other.
   */
  Matrix3D (Matrix3D mm)  
  { u = mm.u; v = mm.v; w = mm.w; }
  
  /**
   * The three vectors become the columns in this order and are not copied.
   */
  Matrix3D (Vektor3D uu, Vektor3D vv, Vektor3D ww)          // u, v, w
  { u = uu; v = vv; w = ww; }

  /**
   * Puts k on the diagonal and 0 everywhere else. k = 1 gives the identity, and k = 2 doubles
   * every vector under matVek.
   */
  static Matrix3D eins (double k)                           // k * I
  { Vektor3D u = new Vektor3D (k, 0, 0);
    Vektor3D v = new Vektor3D (0, k, 0);
    Vektor3D w = new Vektor3D (0, 0, k);
    return new Matrix3D (u, v, w);
  }
  
  /**
   * Forms the combination v.x*u + v.y*v + v.z*w of the columns. With columns (1,0,0), (0,2,0) and
   * (0,0,3), the vector (1,1,1) becomes (1,2,3).
   */
  static Vektor3D matVek (Matrix3D m, Vektor3D v)           // M . v
  { return new Vektor3D (m.u.x*v.x + m.v.x*v.y + m.w.x*v.z,
                         m.u.y*v.x + m.v.y*v.y + m.w.y*v.z,
                         m.u.z*v.x + m.v.z*v.y + m.w.z*v.z);
  }

  /**
   * The matrix acts on the point p first and the translation v is added afterwards. Note the
   * argument order: the translation comes before the point.
   */
  static Vektor3D abbMatVek (Matrix3D m, Vektor3D v, Vektor3D p) // M . p + v
  { return Vektor3D.und (matVek (m, p), v); }
   
  /**
   * Column j of the product is A applied to column j of B, i.e. the same sums as matVek (a, b.u),
   * matVek (a, b.v) and matVek (a, b.w). Applying the result to a vector equals applying B first
   * and then A.
   */
  static Matrix3D matMat (Matrix3D a, Matrix3D b)           // A . B
  { Vektor3D u = new Vektor3D (a.u.x*b.u.x + a.v.x*b.u.y + a.w.x*b.u.z,
                               a.u.y*b.u.x + a.v.y*b.u.y + a.w.y*b.u.z,
                               a.u.z*b.u.x + a.v.z*b.u.y + a.w.z*b.u.z);
    Vektor3D v = new Vektor3D (a.u.x*b.v.x + a.v.x*b.v.y + a.w.x*b.v.z,
                               a.u.y*b.v.x + a.v.y*b.v.y + a.w.y*b.v.z,
                               a.u.z*b.v.x + a.v.z*b.v.y + a.w.z*b.v.z);
    Vektor3D w = new Vektor3D (a.u.x*b.w.x + a.v.x*b.w.y + a.w.x*b.w.z,
                               a.u.y*b.w.x + a.v.y*b.w.y + a.w.y*b.w.z,
                               a.u.z*b.w.x + a.v.z*b.w.y + a.w.z*b.w.z);
    return new Matrix3D (u, v, w);
  }

  /**
   * Adds column by column with Vektor3D.und; weg below subtracts the same way.
   */
  static Matrix3D und (Matrix3D a, Matrix3D b)              // A + B
  { return new Matrix3D (Vektor3D.und (a.u, b.u), Vektor3D.und (a.v, b.v), Vektor3D.und (a.w, b.w)); }

  static Matrix3D weg (Matrix3D a, Matrix3D b)              // A - B
  { return new Matrix3D (Vektor3D.weg (a.u, b.u), Vektor3D.weg (a.v, b.v), Vektor3D.weg (a.w, b.w)); }

  /**
   * Builds the inverse from cofactors. m11..m33 are the entries by row and column read out of the
   * columns, and d is the Vektor3D.spat value that det also returns. Each result entry is a signed
   * Skalar.det of four entries divided by d. For d = 0, double division yields infinite or NaN
   * entries and no exception is thrown.
   */
  static Matrix3D invers (Matrix3D m)                       // I/M = M-1
  { double m11 = m.u.x, m12 = m.v.x, m13 = m.w.x,    // Matrix
           m21 = m.u.y, m22 = m.v.y, m23 = m.w.y,
           m31 = m.u.z, m32 = m.v.z, m33 = m.w.z,
           d = Vektor3D.spat (m.u, m.v, m.w),
           mm11, mm12, mm13, mm21, mm22, mm23, mm31, mm32, mm33;
    // The entry in row i, column j of the result takes the four entries left after deleting row j
    // and column i of m. Its sign is (-1)^(i+j), so mm12 and mm21 are negated.
    mm11 =  Skalar.det (m22, m23, m32, m33) / d;
    mm12 = -Skalar.det (m12, m13, m32, m33) / d;
    mm13 =  Skalar.det (m12, m13, m22, m23) / d;

    mm21 = -Skalar.det (m21, m23, m31, m33) / d;
    mm22 =  Skalar.det (m11, m13, m31, m33) / d;
    mm23 = -Skalar.det (m11, m13, m21, m23) / d;

    mm31 =  Skalar.det (m21, m22, m31, m32) / d;
    mm32 = -Skalar.det (m11, m12, m31, m32) / d;
    mm33 =  Skalar.det (m11, m12, m21, m22) / d;

    // The mm values are named by row, so the columns are read downward: u gets mm11, mm21, mm31.
    Vektor3D u = new Vektor3D ( mm11 , mm21 , mm31 ),
             v = new Vektor3D ( mm12 , mm22 , mm32 ),
             w = new Vektor3D ( mm13 , mm23 , mm33 );
    return new Matrix3D (u, v, w);
  }
  
  /**
   * Same Vektor3D.spat value that invers divides by.
   */
  static double det (Matrix3D m)                            // det M
  { return Vektor3D.spat (m.u, m.v, m.w); }

  /**
   * True only when all three columns pass Vektor3D.nullv.
   */
  static boolean nullm (Matrix3D m)                         // M = 0 ?
  { if (Vektor3D.nullv (m.u) && Vektor3D.nullv (m.v) && Vektor3D.nullv (m.w))
      return true;
    else
      return false;
  }
  
  /**
   * nul and ein rest on the tolerance of Skalar.klein. ein shifts by 1, so ein (x) means x is
   * close to 1 and ein (-x) means x is close to -1.
   */
  static boolean nul (double x)        { return Skalar.klein (x); }
  static boolean ein (double x)        { return Skalar.klein (x - 1); }
  /**
   * Two- and four-number forms of the zero test. typus uses them for the translation and for the
   * entries of A - rI.
   */
  static boolean nullv (double u, double v)  { if (nul (u) && nul (v)) return true;  return false; }
  static boolean nullm (double a, double b, double c, double d)  
  { if (nul (a) && nul (b) && nul (c) && nul (d))
      return true; 
    else
      return false;
  }
        
  /**
   * Looks for a fixed direction of the 2x2 matrix with rows (a, b) and (c, d), using one row of A
   * - I. The x and y of vekp of that row with (0, 0, 1) become the result.
   */
  static Vektor3D fixv (double a, double b, double c, double d)
  { Vektor3D ev = new Vektor3D ( ), u = new Vektor3D ( ), 
            v = new Vektor3D (0, 0, 1), w = new Vektor3D ( );
    // The first row (a - 1, b) is used unless it is near zero, in which case the second row (c, d
    // - 1) is used. If both rows are near zero, ev keeps its no-argument values. Example: a = 1, b
    // = 0, c = 2, d = 1 skips the first row and uses (2, 0).
    if (ein (a) && nul (b))
    { if (!nul (c) || !nul (d - 1))                         // Vektor (c, d - 1)
      { u.x = c; u.y = d - 1; u.z = 0;
        w = Vektor3D.vekp (u, v);                           // ( roher Eigenvektor )
        ev.x = w.x; ev.y = w.y;
      }
    }
    else
    { u.x = a - 1; u.y = b; u.z = 0;                        // Vektor (a - 1, b)
      w = Vektor3D.vekp (u, v);                             // ( roher Eigenvektor )
      ev.x = w.x; ev.y = w.y;
    }
    return ev;
  }
        
  /**
   * Same construction as fixv, but with A - rI, so r = 1 gives the same result as fixv. typus
   * calls it once for each eigenvalue.
   */
  static Vektor3D eigv (double a, double b, double c, double d, double r)  // Eigenvektor zu r
  { Vektor3D ev = new Vektor3D ( ), u = new Vektor3D ( ), 
            v = new Vektor3D (0, 0, 1), w = new Vektor3D ( );

    // Row choice as in fixv: (c, d - r) replaces (a - r, b) only when the first row is near zero.
    if (nul (a - r) && nul (b))
    { if (!nul (c) || !nul (d - r))                         // Vektor (c, d - r)
      { u.x = c; u.y = d - r; u.z = 0;
        w = Vektor3D.vekp (u, v);                           // ( roher Eigenvektor )
        ev.x = w.x; ev.y = w.y;
      }
    }
    else
    { u.x = a - r; u.y = b; u.z = 0;                        // Vektor (a - r, b)
      w = Vektor3D.vekp (u, v);                             // ( roher Eigenvektor )
      ev.x = w.x; ev.y = w.y;
    }
    return ev;
  }
        
  /**
   * Names the kind of map for the code typ, with matrix m and translation vv. As a side effect it
   * stores in art whether the map is affine (2), conform (1) or a projection (0). art is set to 2
   * at the start of every call and is lowered only by matching branches.
   */
  static String typus (int typ, Matrix3D m, Vektor3D vv)
  { String t = "";
    art = 2;
    // Codes 707, 708, 718 and 719 are classified from the numbers in m and vv. All other codes
    // come from a fixed table.
    if (typ == 707 || typ == 708 || typ == 718 || typ == 719)
    { if (Geopro.dimension == 2)
      { double a = m.u.x, b = m.v.x, c = m.u.y, d = m.v.y, p = -(a + d), q = a*d - b*c, 
               p2 = p*p,  u = vv.x, v = vv.y, r1 = 0, r2 = 0, D;
        // a, b, c, d are the rows (a, b) and (c, d) taken from the first two columns, and u, v is
        // the translation. p and q are the coefficients of r*r + p*r + q, so q is the determinant
        // and D later its discriminant. normal holds when both columns have length 1 and are
        // perpendicular.
        boolean normal   = (ein (a*a + c*c) && ein (b*b + d*d) && nul (a*b + c*d)) ? true :false, 
                orthogonal = false, senkrecht = false;
        // fixfall is 0 for no fixed point, 1 for one point, 2 for a line and 3 for the identity.
        // dim is the dimension of the eigenspace of a double eigenvalue.
        int eigfall = 0,                                    // keine Eigenwerte
            fixfall = 0,                                    // keine Fixpunkte
            dim = 0;
      
        // detE is det (A - I). When it is not near zero, (A - I)x = -translation has exactly one
        // solution.
        double detE = (a - 1)*(d - 1) - b*c;
        if (nullv (u, v))
        { if (nul (detE))                                   // Eigenwert 1
          { if (nul (a - 1) && nul (b) && nul (c) && nul (d - 1))
              fixfall = 3;                                  // Identitaet
            else if (!nul (a - 1) && nul (b)) fixfall = 2;
            else if (nul (a - 1) && !nul (b)) fixfall = 2;
            else if (!nul (d - 1) && nul (c)) fixfall = 2;
            else if (nul (d - 1) && !nul (c)) fixfall = 2;
            else fixfall = 2;
          }
          else fixfall = 1;                                 // nur Zentrum
        }
        else if (nul (a - 1) && nul (b) && !nul (u))        // kein Fixpunkt
          fixfall = 0;
        else if (nul (c) && nul (d - 1) && !nul (v))        // kein Fixpunkt
          fixfall = 0;
        else if (!nul (detE)) fixfall  = 1;                 // nur Fixpunkt
        else if (Vektor3D.kollinear (new Vektor3D (a - 1, b, u), 
                                     new Vektor3D (c, d - 1, v)))
          fixfall = 2;                                      // ganze Fixpunktgerade
        else
        { fixfall = 0;
        }
    
        // Shear example: a = 1, b = 1, c = 0, d = 1 gives p = -2, q = 1, D = 0 and r1 = 1.
        if (nul (D = p2 - 4*q))                             // Eigenwerte
        { r1 = -p/2;                                        // Zusammengefallener Eigenwert
          if (nullm (a - r1, b, c, d - r1))
            dim = 2;                                        // zweidimensionaler Eigenraum
          else
            dim = 1;                                        // eindimensionaler Eigenraum
          eigfall = 1;
        }
        else if (D > 0)
        { r1 = (-p + Math.sqrt (D))/2.0;                    // Eigenwerte
          // D > 0 makes the square root positive, so r1 is always the larger eigenvalue. Example:
          // a = 1, d = -1, b = c = 0 gives p = 0, q = -1, D = 4, r1 = 1, r2 = -1.
          r2 = (-p - Math.sqrt (D))/2.0;                    // Eigenwerte
          Vektor3D ev1 = eigv (a, b, c, d, r1),             // Eigenvektoren
                   ev2 = eigv (a, b, c, d, r2),
                   fv = fixv (a, b, c, d);
          // Compares the fixed direction from fixv with the translation vv. This separates the
          // plain form of a map from its gliding form in the no-fixed-point case.
          senkrecht   = Vektor3D.orthogonal (fv, vv);       // Fixvektor senkrecht zur Verschiebung
          // Decides between a perpendicular and an oblique reflection in the fixed-line case.
          orthogonal  = Vektor3D.orthogonal (ev1, ev2);     // Eigenvektoren senkrecht zueinander
          eigfall = 2;                                      // zwei verschiedene Eigenwerte
        }
        else if (D < 0)
        { eigfall = 0;                                      // keine reellen Eigenwerte
        }
      
        // A determinant of exactly 0 is named a projection with art 0 before any fixed-point case
        // is checked.
        if (q == 0)                                         // Determinante = 0
        { art = 0;                                          // Projektion
          t = "Projektion";
        }
        else
          switch (fixfall)                                  // Fixpunktgeraden
          { case 0 : // Kein Fixpunkt
              if (eigfall == 1 && ein (r1))                 // doppelter Eigenwert 1
              { if (dim == 2)                               // zweidimensionaler Eigenraum
                { art = art = 1;
                  // A double eigenvalue 1 with a two-dimensional eigenspace means A = I, so only
                  // the translation remains.
                  t = "Verschiebung";
                }
                else 
                if (dim == 1)                               // eindimensionaler Eigenraum
                { t = "Gleitscherung";                      // scheren und verschieben
                }
              }
              else
              if (eigfall == 2)                             // zwei Eigenwerte
              { if (ein (r1) && !nul (r2) && !ein (r2))     // r1 = 1
                { if (ein (-r2))                            // r1 =  1, r2 = -1
                  { if (normal)                             // orthogonale Matrix
                    { art = art = 1;                        // Spiegelung
                      // Eigenvalues 1 and -1 with an orthogonal matrix give a reflection. It is a
                      // pure line reflection when the fixed direction is perpendicular to the
                      // translation, and a glide reflection otherwise. Any other eigenvalue
                      // besides 0 and 1 is handled the same way with the Parallelstreckung names.
                      if (senkrecht)                        // normal zur Verschiebung
                        t = "Geradenspiegelung";
                      else
                        t = "Gleitspiegelung";
                    }
                    else
                      t = "Gleit-Schrägspiegelung";
                  }
                  else
                  { if (senkrecht) t = "Parallelstreckung";
                    else t = "Gleit-Parallelstreckung";     // Gleitstreckung
                  }
                }
                else if (ein (r2) && !nul (r1) && !ein (r1)) // r2 = 1                  
                { if (ein (-r1))                            // r1 = -1, r2 =  1
                  { if (normal)                             // orthogonale Matrix
                    { art = art = 1;                        // Spiegelung
                      // Same tests as above with the roles of r1 and r2 swapped.
                      if (senkrecht)                        // normal zur Verschiebung
                        t = "Geradenspiegelung";
                      else
                        t = "Gleitspiegelung";
                    }
                    else
                      t = "Gleit-Schrägspiegelung";
                  }
                  else
                  { if (senkrecht) t = "Parallelstreckung";
                    else t = "Gleit-Parallelstreckung";     // Gleitstreckung
                  }
                }
              }
              break;
            // Exactly one fixed point: detE is not near zero, or there is no translation and no
            // eigenvalue 1.
            case 1 : // Fixpunkt
              // A name is set only when neither eigenvalue is near 0 or 1.
              if (eigfall == 2)                             // zwei Eigenwerte
              { if (!(nul (r1) || ein (r1)) && !(nul (r2) || ein (r2))) // r1, r2 weder 0 noch 1
                  t = "Eulersche Affinität";
              }
              else if (eigfall == 1)                        // nur ein Eigenwert
              { if (dim == 2)                               // zweidimensionaler Eigenraum
                { art = art = 1;
                  // With dim 2, A = r1*I, so r1 = -1 reflects through the fixed point, and any
                  // other value besides 0 and 1 scales about it.
                  if (ein (-r1))
                    t = "Punktspiegelung";
                  else
                  if (!(nul (r1) || ein (r1)))
                    t = "Zentrische Streckung";
                }
                else if (dim == 1)                          // eindimensionaler Eigenraum
                { t = "Scherstreckung";
                }
              }
              else if (eigfall == 0)                        // keine reellen Eigenwerte
              { art = art = 1;
                // Without real eigenvalues the map counts as conform. The quarter turn a = d = 0,
                // c = 1, b = -1 fails the first test because a is 0, has q = 1, and is named
                // Drehung. With b = -2 and c = 2 it has q = 4 and becomes Drehstreckung.
                if (nul (b + c) && ein (-a) && nul (d))
                  t = "Gleit-Scherdrehung";
                else if (ein (q))                           // Determinante = 1
                  t = "Drehung";
                else
                  t = "Drehstreckung";
              }
              break;
            // A whole line of fixed points. With a double eigenvalue, only eigenvalue 1 gets a
            // name.
            case 2 : // Fixpunktgerade
              if (eigfall == 1)                             // nur ein Eigenwert
              { if (ein (r1))                               // Eigenwert 1
                  t = "Scherung";
              }
              else if (eigfall == 2)                        // zwei Eigenwerte
              { if (ein (r1))                               // r1 = 1
                { if (ein (-r2))                            // r1 =  1, r2 = -1
                  { if (orthogonal)                         // Eigenvektoren normal zu einander
                    { art = art = 1;                        // Spiegelung
                      // Perpendicular eigenvectors for 1 and -1 mirror across the fixed line with
                      // art 1. Otherwise the reflection is oblique and art stays 2.
                      t = "Geradenspiegelung";
                    }
                    else 
                      t = "Schrägspiegelung";
                  }
                  else if (!(ein (r2) || nul (r2)))         // r2 weder 0 noch 1
                    t = "Parallelstreckung";
                }
                else if (ein (r2))                          // r2 = 1                  
                { if (ein (-r1))                            // r1 =  -1, r2 = 1
                  { if (orthogonal)                         // Eigenvektoren normal zu einander
                    { art = art = 1;                        // Spiegelung
                      // Same tests as above with the roles of r1 and r2 swapped.
                      t = "Geradenspiegelung";
                    }
                    else 
                      t = "Schrägspiegelung";
                  }
                  else if (!(ein (r1) || nul (r1)))         // r1 weder 0 noch 1
                    t = "Parallelstreckung";
                }
              }
              break;
            case 3 : // Identitaet
              // Reached only without translation and with A near I.
              art = 1;
              t = "Identität";
              break;
          }
      }
      else // dimension == 3
      { boolean gleichlang = nul (Vektor3D.norm (m.u) - Vektor3D.norm (m.v))
                           &&nul (Vektor3D.norm (m.u) - Vektor3D.norm (m.w)); 
        
        // In three dimensions only the columns are compared. Equal lengths and near-zero
        // Vektor3D.skap for every pair give art 1; otherwise art stays 2.
        boolean rechtwinklig = (nul (Vektor3D.skap (m.u, m.v)) && nul (Vektor3D.skap (m.u, m.w)) && nul (Vektor3D.skap (m.v, m.w)));         
        // Checking u alone is enough because gleichlang already ties the lengths of v and w to it.
        // Length 1 is reported as Kongruenz.
        boolean eins = ein (Vektor3D.norm (m.u));
        if (gleichlang && rechtwinklig)
        { art = 1;
          if (eins)
            t = "Kongruenz";
          else
            t = "Ähnlichkeit";
        }
        else
          t = "Keine Ähnlichkeit";
      }
    
    }
    else
    { switch (typ)
      { case 700: t = "Verschiebung";          art = 1; break;
        // These codes are named without looking at m or vv. Codes 700 to 706 set art to 1.
        case 701: t = "Drehung";               art = 1; break;
        case 702: t = "Punktspiegelung";       art = 1; break;
        case 703: t = "Geradenspiegelung";     art = 1; break;
        case 704: t = "Gleitspiegelung";       art = 1; break;
        case 705: t = "Zentrische Streckung";  art = 1; break;
        case 706: t = "Ebenenspiegelung";      art = 1; break;
        // 709 and 710 set no art, so it keeps the 2 from the start of the call.
        case 710: t = "Parallelstreckung";     break;
        case 709: t = "Scherung";              break;
      }
    }

    // The classification stays in the static art after the call, and the next call overwrites it.
    return t;
  }
}
