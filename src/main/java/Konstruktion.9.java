import java.util.StringTokenizer;

class Konstruktion {

  int abbildZahl = 0;
  int markenZahl = 0;
  int ortslinienZahl = 0;
  int gebietZahl = 0;
  int dateiVersion = 0;

  void abbildInterpretieren (int t, String z) {
     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     // A line that starts with ';' has no name and keeps "_". Otherwise the first token is the
     // name. An empty z throws on charAt, and this surfaces as a file error in
     // zeileInterpretieren.
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     String [] txt = new String [6];
     // Fields the line leaves out read as "-1". More than 6 data fields overflow txt, which
     // throws.
     for (int j = 0; j < 6; j++) {
        txt [j] = "-1";
     }
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Layerdaten:
     int f = 0;
     int [] l = new int [5];
     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
        }
        // A layer field exists only when exactly two tokens remain after the pen field. Otherwise
        // the element goes on layer 0 by default. When there is no pen field at all, l stays all
        // zero.
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           // A single value selects one layer, and values outside 0..4 fall back to layer 0. Five
           // values give the whole layer mask. Any other count leaves the mask all zero.
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                 l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }

     if (dateiVersion <= 2) {
        // Files up to version 2 use colour numbers that are shifted up by one from 6 onward, so 5
        // stays 5 and 6 becomes 7. Later versions go through farbKorrektur instead.
        int rf = f;
        if (rf >= 6) {
           rf++;
        }
        f = rf;
     }
     else {
        f = farbKorrektur (f);
     }

     switch (t) {
        case 700: case 707:
           // Stores the element in the slot abbildZahl. This method does not advance the counter,
           // and unknown types store nothing.
           Geopro.abbild [abbildZahl] = new Abbild
                           (t, name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), f, l);
           break;
        // For 701 the field layout depends on the dimension. In 2D it takes (int, String), and in
        // 3D it takes (int, int, String).
        case 701: if (Geopro.dimension == 2) {
              Geopro.abbild [abbildZahl] = new Abbild
                              (t, name, Skalar.ganze (txt [0]), txt [1], f, l);
           } else {
              Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                         Skalar.ganze (txt [1]), txt [2], f, l);
           }
           break;
        case 703: case 706: case 708: case 702:
           Geopro.abbild [abbildZahl] = new Abbild
                           (t, name, Skalar.ganze (txt [0]), f, l);
           break;
        case 704:
           Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                                  Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), f, l);
           break;
        case 705:
           Geopro.abbild [abbildZahl] = new Abbild
                           (t, name, Skalar.ganze (txt [0]), txt [1], f, l);
           break;
        case 709: case 710:
           Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                                  Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), f, l);
           break;
        case 718:
          Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.ganze (txt [0]),
                         Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), Skalar.ganze (txt [3]),
                         Skalar.ganze (txt [4]), Skalar.ganze (txt [5]), f, l);
          break;
       case 719:
           Geopro.abbild [abbildZahl] = new Abbild (t, name, Skalar.zahl (txt [0]),
                         Skalar.zahl (txt [1]), Skalar.zahl (txt [2]), Skalar.zahl (txt [3]),
                         Skalar.zahl (txt [4]), Skalar.zahl (txt [5]), f, l);
          break;
          // Only the raw text of the first field is passed on for 720.
          case 720:
          Geopro.abbild [abbildZahl] = new Abbild (t, name, txt [0], f, l);
          break;
     }

  }

  void markeInterpretieren (int t, String z) {
     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     String [] txt = new String [5];
     for (int j = 0; j < 5; j++) {
        txt [j] = "-1";
     }
     // The fifth field defaults to "0" rather than "-1" because case 806 reads txt[4] as an
     // integer even when it is missing.
     txt [4] = "0";
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Layerdaten:
     int f = 0;
     int d = 2;
     int v = 0;
     int sX = 0;
     int sY = 0;
     double phi = 0.0;
     int [] l = new int [5];

     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
           // Pen fields are positional in the order f, d, v, sX, sY, phi. Parsing stops at the
           // first missing one, and every later field keeps its default.
           if (st.hasMoreTokens ()) {
              d = Skalar.ganze (st.nextToken ());
              if (st.hasMoreTokens ()) {
                 v = Skalar.ganze (st.nextToken ());
                 if (st.hasMoreTokens ()) {
                    sX = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                       sY = Skalar.ganze (st.nextToken ());
                       if (st.hasMoreTokens ()) {
                          phi = Skalar.zahl (st.nextToken ());
                       }
                    }
                 }
              }
           }
        }
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                 l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }

     if (dateiVersion <= 2) {
        // Files up to version 2 keep a colour in the tens digit of v and the style in the ones
        // digit. For example f=7, v=35 gives f3=8, v=5 and f=100*8+3 = 803. When the tens digit is
        // 0, f is left as the raw file value and is not shifted by one at 6.
        int f1 = v % 10;
        int f2 = v / 10;
        int f3 = f;
        if (f3 >= 6) {
           f3++;
        }
        v = f1;
        if (f2 > 0) {
           f = 100 * f3 + f2;
        }
     }
     else {
        f = farbKorrektur (f);
     }
     // Out-of-range thickness and style are reset to 0. The reset runs after the version
     // conversion so that it sees the unpacked v.
     if (d < 0 || d > 7) {
        d = 0;
     }
     if (v < 0 || v > 7) {
        v = 0;
     }

     switch (t) {
        case 800: case 801:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.ganze (txt [1]), f, d, v, l, sX, sY, phi);
           break;
        case 802: case 803:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.ganze (txt [1]), f, d, v, l, sX, sY);
           break;
        case 804: case 805:
          Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                       Skalar.ganze (txt [1]), f, d, v, l, sX, sY);
           break;
        case 806:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), Skalar.zahl (txt [3]),
                        Skalar.ganze (txt [4]), f, d, v, l, sX, sY);
           break;
        case 807:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        Skalar.zahl (txt [1]), Skalar.ganze (txt [2]), f, d, v, l, sX, sY);
           break;
        case 808:
           Geopro.marke [markenZahl] = new Marke (t, name, Skalar.ganze (txt [0]),
                        f, d, l, sX, sY);
           break;
     }

  }

  void ortslinieInterpretieren (int t, String z) {

     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     // Counted before tokenizing because case 905 needs the original number of data fields. More
     // than maxPunkte+1 fields overflow txt and throw.
     int a = dt.countTokens ();
     String [] txt = new String [Ortslinie.maxPunkte + 1];
     for (int j = 0; j < Ortslinie.maxPunkte + 1; j++) {
        txt [j] = "-1";
     }
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Schichtdaten:
     int f = 0;
     int d = 1;
     int s = 1;
     int v = 0;
     int sX = 0;
     int sY = 0;
     int [] l = new int [5];

     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
           if (st.hasMoreTokens ()) {
              d = Skalar.ganze (st.nextToken ());
              if (st.hasMoreTokens ()) {
                 s = Skalar.ganze (st.nextToken ());
                 if (st.hasMoreTokens ()) {
                    v = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                       sX = Skalar.ganze (st.nextToken ());
                       if (st.hasMoreTokens ()) {
                          sY = Skalar.ganze (st.nextToken ());
                       }
                    }
                 }
              }
           }
        }
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                  l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }

     // Files up to version 2 pack two colour indices into v as tens digit and ones digit. For
     // example f=3, v=72 with v nonzero gives rf=7, ff=3, then v becomes 2 and f becomes 100*3+7 =
     // 307. When v is 0, f itself is the colour and ff stays 0.
     if (dateiVersion <= 2) {
        int rf = 0, ff = 0;
        if (v == 0) {
           rf = f;
        }
        else {
           rf = v / 10;
           ff = f;
        }
        if (rf >= 6) {
           rf++;
        }
        if (ff >= 6) {
           ff++;
        }
        v = v % 10;
        f = 100 * ff + rf;
     }
     else {
        f = farbKorrektur (f);
     }
     if (d < 0 || d > 7) {
        d = 0;
     }
     // s is limited to 1..4 and falls back to 1, not 0.
     if (s < 1 || s > 4) {
        s = 1;
     }
     if (v < 0 || v > 7) {
        v = 0;
     }

     switch (t) {
        case 900:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], txt [2], Skalar.zahl (txt [3]),
                           f, d, s, v, l, sX, sY);
           break;
        case 901:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]),
                           Skalar.ganze (txt [2]), f, d, s, l, sX, sY);
           break;
        case 902:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], txt [2], txt [3], Skalar.zahl (txt [4]),
                           f, d, s, l, sX, sY);
           break;
        case 903:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], txt [2], txt [3], txt [4], Skalar.zahl (txt [5]),
                           f, d, s, l, sX, sY);
           break;
        case 904:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t, name,
                           Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), Skalar.ganze (txt [2]),
                           Skalar.ganze (txt [3]), f, d, s, v, l, sX, sY);
           break;
        case 905:
           int [] txte = new int [Ortslinie.maxPunkte + 1];
           // Stores the first a-1 numbers in reverse order from the top of txte, so txt[0] goes to
           // index maxPunkte. The last data token, txt[a-1], is passed on separately. With a equal
           // to 0, txt[-1] throws, and that is reported as a file error.
           for (int k = 0; k < a - 1; k++) {
              txte [Ortslinie.maxPunkte - k] = Skalar.ganze (txt [k]);
           }
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txte, a - 1, Skalar.ganze (txt [a - 1]), f, d, s, v, l, sX, sY);
           break;
        case 907:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, txt [0], txt [1], Skalar.zahl (txt [2]), f, d, s, v, l, sX, sY);
           break;
        case 909:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), f, d, s, v, l, 0, sX, sY);
           break;
        case 912:
           Geopro.ortslinie [ortslinienZahl] = new Ortslinie (t,
                           name, Skalar.ganze (txt [0]), Skalar.ganze (txt [1]),
                           Skalar.ganze (txt [2]), f, d, s, v, l, sX, sY);
           break;
     }
  }

  void gebietInterpretieren (int t, String z) {

     StringTokenizer tt = new StringTokenizer (z, ";");
     String name = "_";
     if (z.charAt (0) != ';') {
        name = tt.nextToken ();
     }
     String daten = tt.nextToken ();
     StringTokenizer dt = new StringTokenizer (daten, ",");
     String [] txt = new String [5];
     for (int j = 0; j < 5; j++) {
        txt [j] = "-1";
     }
     // The fifth field defaults to "0" rather than "-1", the same as in markeInterpretieren.
     txt [4] = "0";
     int i = 0;
     while (dt.hasMoreTokens ()) {
        txt [i] = dt.nextToken ();
        i++;
     }
     // Stift- und Schichtdaten:
     int f = 0, d = 2, s = 1, v = 0;
     int [] l = new int [5];
     if (tt.hasMoreTokens ()) {
        String stift = tt.nextToken ();
        StringTokenizer st = new StringTokenizer (stift, ",");
        if (st.hasMoreTokens ()) {
           f = Skalar.ganze (st.nextToken ());
           if (st.hasMoreTokens ()) {
              d = Skalar.ganze (st.nextToken ());
              if (st.hasMoreTokens ()) {
                 s = Skalar.ganze (st.nextToken ());
                 if (st.hasMoreTokens ()) {
                    v = Skalar.ganze (st.nextToken ());
                 }
              }
           }
        }
        if (tt.countTokens () == 2) {
           String layer = tt.nextToken ();
           StringTokenizer lt = new StringTokenizer (layer, ",");
           if (lt.countTokens () == 1) {
              int ll = Skalar.ganze (lt.nextToken ());
              if (ll < 0 || ll > 4) {
                 ll = 0;
              }
              l [ll] = 1;
           }
           else if (lt.countTokens () == 5) {
              for (int j = 0; j < 5; j++) {
                 l [j] = Skalar.ganze (lt.nextToken ());
              }
           }
        }
        else {
           l [0] = 1;
        }
     }
     // Areas always go through farbKorrektur, whatever the file version. Unlike the other element
     // kinds, there is no version 2 conversion branch here.
     f = farbKorrektur (f);
     if (d < 0 || d > 7) {
        d = 0;
     }
     if (s < 1 || s > 4) {
        s = 1;
     }
     if (v < 0 || v > 7) {
        v = 0;
     }
     Geopro.gebiet [gebietZahl] = new Gebiet (t, name,
                     Skalar.ganze (txt [0]), Skalar.ganze (txt [1]), Skalar.ganze (txt [2]), f, d, s, v, l);

  }

  void zeileInterpretieren (int i, String s) {
     try {
        int t = 0;
        // The type number comes before the first ':'. Without a ':', indexOf gives -1 and
        // substring throws, which is reported as a file error.
        int st = s.indexOf (':');
        String a = s.substring (0, st);
        String z = s.substring (st + 1);
        t = Skalar.ganze (a);
        // The hundreds digit selects the element kind, for example 905 goes to
        // ortslinieInterpretieren. Codes of 1200 and above are ignored without any message.
        int tp = t / 100;
        switch (tp) {
           case 0: einstellungenInterpretieren (t, z);
              break;
           case 1: punktInterpretieren (t, z);
              break;
           case 2: geradeInterpretieren (t, z);
              break;
           case 3: vieleckInterpretieren (t, z);
              break;
           case 4: ebeneInterpretieren (t, z);
              break;
           case 5: koerperInterpretieren (t, z);
              break;
           case 6: massInterpretieren (t, z);
              break;
           case 7: abbildInterpretieren (t, z);
              break;
           case 8: markeInterpretieren (t, z);
              break;
           case 9: ortslinieInterpretieren (t, z);
              break;
           case 10: gebietInterpretieren (t, z);
              break;
           case 11: algebraInterpretieren (t, z);
              break;
        }
     }
     catch (Exception e) {
        Geopro.infoLeiste.fehlerMeldung
        ("Fehler in der GeoPro-Datei (Schritt " + (i - 11) + ")");
     }
  }

}
