class Koerper {
  Vektor2D[] ecken = new Vektor2D[maxEcken+1];
  double[] sichtCosinus = new double[max]; // Cosinus zwischen Beobachterrichtung und Flächennormalen
  double[] lichtCosinus = new double[max]; // Cosinus zwischen Lichtrichtung und Flächennormalen
  boolean[] sichtKante  = new boolean[max]; // Sieht man Kante von außen?

  int art; // Polyederart
  int farbe;
  int dicke;
  int strich;
  int voll;

  /**
   * Builds one PostScript line for edge nr from vertex i to j. Hidden edges are dashed when strich
   * > 1; otherwise they are drawn one step thinner, and with dicke <= 1 no coordinates or LINIE
   * are written, so only the colour setup and the comment remain.
   */
  String epsLinie(int f, int i, int j, int nr) {
    // Eine Kante des Polyeders mit gegebener Dicke und Farbe (und evt. gestrichelt)
    boolean ok = true;
    String s = "";
    // f == 1 selects the farbe1 colour variant, every other f selects farbe2.
    if (f==1) {
      s = Eps.farbe1(farbe)+" " ;
    } else {
      s = Eps.farbe2(farbe)+" ";
    }
    boolean sicht = sichtKante[nr];
    if (sicht) {
      s = s+Eps.dicke(dicke)+" ";
      s = s + Eps.strich(1,dicke)+" ";
    } else if (strich > 1) {
      s = s+Eps.dicke(dicke)+" ";
      s = s + Eps.strich(strich,dicke)+" ";
    } else {
      if (dicke > 1) s = s+Eps.dicke(dicke-1)+" ";
      if (dicke <= 1) ok = false;
      s = s + Eps.strich(1,dicke)+" ";
    }

    // Zeichne Linie mit aktuellen Eigenschaften
    Vektor2D P, Q;
    // The y axis is flipped against Geopro.hoehe because PostScript counts y upward. Example: with
    // hoehe 500, a vertex at y 120 is written at y 380.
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
   * Emits a triangle only if face nr points toward the viewer (sichtCosinus > 0); otherwise the
   * result is the empty string.
   */
  String epsDreieck(int f, int i, int j, int k, int nr) {
    // Ein sichtbares Dreieck mit gegebener Strichdicke, Farbe und Helligkeit
    String s = "";
    String o = "";
    // The face index nr selects the cosines and must be below max, while i, j and k index ecken.
    double sc = sichtCosinus[nr];
    double lc = lichtCosinus[nr];
    if (sc > 0) {
      // The fill brightness follows the light cosine, and ss scales every colour channel.
      double ss = lichtFaktor(lc);
      String rs = "";
      String fs = "";
      // farbe packs two colours: farbe/100 is the fill colour index and farbe%100 the edge colour
      // index. Example: 305 fills with colour 3 and outlines with colour 5.
      if (f==1) {
        rs = Eps.farbe3(farbe%100)+" "; // Randfarbe
        fs = Eps.grau(ss)+" ";
      } else {
        rs = Eps.farbe2(farbe%100)+" ";
        // Channels are divided by 255 to give the 0..1 range PostScript expects, then darkened by
        // ss.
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
        s = fs+o+"DREIvoll ";
      }
      // The outline is drawn when an edge colour is set, or always in mitBleistift mode.
      if ((farbe%100 > 0) || Geopro.mitBleistift) {
        s = s + rs + o + "DREI";
      }
      // The trailing PostScript comment is written only for visible faces.
      s = s + " %---Polyederflaeche"+Geopro.cr;
    }
    return s;
  }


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
   * Same as epsDreieck for five vertices.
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
        // For art 12 the fill takes the edge colour index farbe%100 instead of farbe/100, so a set
        // edge colour also becomes the fill colour.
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
   * Same as epsDreieck for six vertices.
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
   * Polygon built from the consecutive vertices ecken[i] through ecken[j], so it has j-i+1
   * corners; j must be at least i.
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
      // The line ends before the PostScript comment here, unlike the other face methods.
      s = s + Geopro.cr;
    }
    // This comment line is appended even for faces turned away, so the result is never empty.
    s = s + " %---Polyederflaeche"+Geopro.cr;
    return s;
  }


}
