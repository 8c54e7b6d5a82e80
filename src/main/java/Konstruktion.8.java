import java.util.StringTokenizer;

class Konstruktion {
    int vieleckZahl     = 0;      /* Anzahl der geometrischen Vielecke  */
    int ebenenZahl      = 0;      /* Anzahl der geometrischen Ebenen  */
    int koerperZahl      = 0;     /* Anzahl der geometrischen Körper  */
    int messZahl        = 0;      /* Anzahl der geometrischen Maße  */
    int dateiVersion    = 0;      /* Version der geöffneten Datei  */

    void vieleckInterpretieren (int t, String z) {  /* Zeile interpretieren  */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        // A line that starts with ';' has no name and keeps "_". Otherwise the first token is the
        // name. charAt(0) throws on an empty line.
        if (z.charAt (0) != ';') name = tt.nextToken ();

        // A line made of the name alone, or of nothing after it, throws NoSuchElementException
        // here.
        String daten = tt.nextToken ();  /* Eckpunkt(e)  */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        int anzahl = dt.countTokens ();
        String txt[] = new String [Vieleck.maxEcken + 1];

        for (int j = 0; j < Vieleck.maxEcken + 1; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            // More than maxEcken + 1 points overflow txt and throw ArrayIndexOutOfBoundsException.
            txt[i] = dt.nextToken ();
            i++;
        }
        // Layer flags 0..4. They stay all zero when the line has no pen field.
        int l[] = new int [5];

        // Defaults when the pen field is missing or short: colour 0, d 2, s 1, visibility 0,
        // offset 0,0. Each value is read only if all earlier ones were present.
        int f = 0; /* Stift  */
        int d = 2;
        int s = 1;
        int v = 0;
        int sX = 0, sY = 0;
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
            // The layer field is read only when exactly two tokens remain after the pen field.
            // With any other count the object goes on layer 0 alone.
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    // A single layer number outside 0..4 falls back to layer 0, so l[ll] cannot go
                    // out of bounds. Exactly one flag is set.
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    // Five values are copied unchecked as the layer flags. A count other than 1 or
                    // 5 leaves every flag at 0, so the object is on no layer.
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = 0, ff = 0;
            if (v == 0) rf = f;
            else {
                rf = v / 10;
                ff = f;
            }
            // Old colour numbers from 6 upward move up by one, so 6 becomes 7. Numbers below 6
            // stay as they are.
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            if (ff >= 6) ff++;
            // In old files the tens digit of v carried the line colour and only the units digit is
            // visibility. v must be reduced after rf has been taken from v / 10.
            v = v % 10;
            // Pre-3 files store the line colour in f when v is 0, otherwise the line colour as
            // v/10 and the fill colour in f. Both are packed as 100*fill + line. Example: f=7,
            // v=23 gives rf=2, ff=8 (7 shifted up), v=3, f=802.
            f = (100 * ff) + rf; // kombiniere
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        // Out-of-range values fall back silently: d to 0, s to 1, v to 0. For polygons v may be
        // 0..15 and s 1..4.
        if (d < 0 || d > 7)
            d = 0;
        if (s < 1 || s > 4)
            s = 1;
        if (v < 0 || v > 15)
            v = 0;

        // Identifiers not listed here create nothing, and vieleckZahl is not changed in this
        // method.
        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 300:
            case 301:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), f, d, s, v, l, sX, sY);
                break;
            case 302:
                // The corners are stored from the end of the array downward. The first point goes
                // to index maxEcken, the k-th to maxEcken - k.
                int ecken[] = new int [Vieleck.maxEcken + 1];
                for (int k = 0; k < anzahl; k++)
                    ecken[Vieleck.maxEcken - k] = Skalar.ganze (txt[k]);
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, ecken, anzahl, f, d, s, v, l, sX, sY);
                break;
            case 303:
                // In two dimensions identifier 303 takes three points. Otherwise it takes a fourth
                // value from txt[3].
                if (Geopro.dimension == 2)
                    Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                            .ganze (txt[2]), f, d, s, v, l, sX, sY);
                else
                    Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                            .ganze (txt[2]), Skalar.ganze (txt[3]), f, d, s, v, l, sX, sY);
                break;
            case 304:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d, s, v,
                        l, sX, sY);
                break;
            case 305:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), txt[1], txt[2], txt[3], txt[4],
                        f, d, s, v, l, sX, sY);
                break;

            case 306:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), f, d, s, v, l, sX, sY);
                break;

            case 308:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), txt[1], txt[2], txt[3], txt[4],
                        f, d, s, v, l, sX, sY);
                break;
            case 309:
                Geopro.vieleck[vieleckZahl] = new Vieleck (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d, s, v,
                        l, sX, sY);
                break;
        }
    }

    void ebeneInterpretieren (int t, String z) {  /* Zeile interpretieren  */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        if (z.charAt (0) != ';') name = tt.nextToken ();
        String daten = tt.nextToken ();  /* Eckpunkte  */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        // At most five point references fit, and a sixth throws ArrayIndexOutOfBoundsException.
        String txt[] = new String [5];
        for (int j = 0; j < 5; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            txt[i] = dt.nextToken ();
            i++;
        }

        int l[] = new int [5];
        int f = 0; /* Stift  */
        int d = 2;
        int s = 1;
        int v = 0;
        int sX = 0, sY = 0;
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
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        // The same old-colour conversion as for polygons: 100*fill + line, with numbers from 6 up
        // shifted by one.
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = 0, ff = 0;
            if (v == 0) rf = f;
            else {
                rf = v / 10;
                ff = f;
            }
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            if (ff >= 6) ff++;
            v = v % 10;
            f = (100 * ff) + rf; // kombiniere
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        if (d < 0 || d > 7)
            d = 0;
        // For planes s and v may be 1..7 and 0..7, narrower than the polygon limit on v.
        if (s < 1 || s > 7)
            s = 1;
        if (v < 0 || v > 7)
            v = 0;

        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 400:
            case 423:
            case 424:
                // With fewer points than the chosen constructor reads, the missing entries arrive
                // as -1.
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), f, d, s, v, l, sX, sY);
                break;
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 421:
            case 439:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d, s, v, l,
                        sX, sY);
                break;
            case 409:
            case 411:
            case 412:
            case 413:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), f, d, s, v, l, sX, sY);
                break;
            case 419:
            case 429:
                // 419 and 429 pass four raw strings, which the Ebene constructor interprets
                // itself.
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, txt[0], txt[1], txt[2], txt[3], f, d, s, v, l, sX, sY);
                break;

            case 420:
                // The second value is parsed with Skalar.zahl, as a real number, not as an
                // integer.
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.zahl (txt[1]), f, d, s, v, l,
                        sX, sY);
                break;

            case 422:
                Geopro.ebene[ebenenZahl] = new Ebene (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar.ganze (txt[2]),
                        Skalar.ganze (txt[3]), f, d, s, v, l, sX, sY);
                break;

        }
    }

    void koerperInterpretieren (int t, String z) {  /* Zeile interpretieren   */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        if (z.charAt (0) != ';') name = tt.nextToken ();
        String daten = tt.nextToken ();  /* Punkte */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        String txt[] = new String [5];
        for (int j = 0; j < 5; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            txt[i] = dt.nextToken ();
            i++;
        }

        // Solids have no text offset, so the pen field holds only colour, d, s and v.
        int f = 0;  // Stift
        int d = 2;
        int s = 1;
        int v = 0;
        int l[] = new int [5];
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
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = 0, ff = 0;
            if (v == 0) rf = f;
            else {
                rf = v / 10;
                ff = f;
            }
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            if (ff >= 6) ff++;
            v = v % 10;
            f = (100 * ff) + rf; // kombiniere
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        if (d < 0 || d > 7)
            d = 0;
        // For solids s is limited to 1..4 and v to 0..7.
        if (s < 1 || s > 4)
            s = 1;
        if (v < 0 || v > 7)
            v = 0;

        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 500:
            case 508:
            case 509:
            case 510:
            case 511:
            case 512:
                // The second entry is passed on as a raw string.
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), txt[1], f, d, s, v, l);
                break;
            case 501:
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), txt[1], txt[2], txt[3], f, d, s,
                        v, l);
                break;
            case 502:
            case 503:
            case 504:
            case 505:
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), Skalar
                        .ganze (txt[1]), Skalar.ganze (txt[2]), Skalar.ganze (txt[3]), f, d, s, v, l);
                break;
            case 506:
            case 507:
            case 519:
                Geopro.koerper[koerperZahl] = new Koerper (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), f, d,
                        s, v, l);
                break;
        }
    }

    void massInterpretieren (int t, String z) {  /* Zeile interpretieren  */
        StringTokenizer tt = new StringTokenizer (z, ";");
        String name = "_";
        if (z.charAt (0) != ';') name = tt.nextToken ();
        String daten = tt.nextToken ();  /* Maßzahl, Position  */
        StringTokenizer dt = new StringTokenizer (daten, ",");
        String txt[] = new String [5];
        for (int j = 0; j < 5; j++)
            txt[j] = "-1";  /* -1: Feld nicht besetzt */
        int i = 0;
        while (dt.hasMoreTokens ()) {
            txt[i] = dt.nextToken ();
            i++;
        }

        int f = 0;  // Stift
        int v = 0;
        int sX = 0, sY = 0;
        double phi = 0;
        int l[] = new int [5];
        if (tt.hasMoreTokens ()) {
            String stift = tt.nextToken ();
            StringTokenizer st = new StringTokenizer (stift, ",");
            // A pen field with exactly three values means colour, sX, sY. v and phi then keep 0.
            // Any other count is read as colour, v, sX, sY, phi.
            if (st.countTokens () == 3) {
                if (st.hasMoreTokens ()) {
                    f = Skalar.ganze (st.nextToken ());  // Variante ohne Sichtbarkeit und Winkel
                    if (st.hasMoreTokens ()) {
                        sX = Skalar.ganze (st.nextToken ());
                        if (st.hasMoreTokens ()) {
                            sY = Skalar.ganze (st.nextToken ());
                        }
                    }
                }
            } else {
                if (st.hasMoreTokens ()) {
                    f = Skalar.ganze (st.nextToken ());
                    if (st.hasMoreTokens ()) {
                        v = Skalar.ganze (st.nextToken ());
                        if (st.hasMoreTokens ()) {
                            sX = Skalar.ganze (st.nextToken ());
                            if (st.hasMoreTokens ()) {
                                sY = Skalar.ganze (st.nextToken ());
                                if (st.hasMoreTokens ()) {
                                    // phi is a real number parsed with Skalar.zahl. Only the
                                    // 600/601 constructor receives it.
                                    phi = Skalar.zahl (st.nextToken ());
                                }
                            }
                        }
                    }
                }
            }
            if (tt.countTokens () == 2) {  /* Ebenenangabe: eine Nummer oder fünf Schalter */
                String layer = tt.nextToken ();
                StringTokenizer lt = new StringTokenizer (layer, ",");
                if (lt.countTokens () == 1) {
                    int ll = Skalar.ganze (lt.nextToken ());
                    if (ll < 0 || ll > 4)
                        ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens () == 5) {
                    for (int j = 0; j < 5; j++)
                        l[j] = Skalar.ganze (lt.nextToken ());
                }
            } else l[0] = 1;
        }
        // Measures hold a single colour, so old files only get the shift from 6 upward and no
        // packing into 100*fill + line.
        if (dateiVersion <= 2) {  // ältere Versionen
            int rf = f;
            if (rf >= 6) rf++; // alte Farbnummern ab 6 verschieben
            f = rf;
        } else {  // aktuelle Version
            f = farbKorrektur (f);
        }

        // Measures have no d or s, and only v is range-checked.
        if (v < 0 || v > 7)
            v = 0;

        switch (t) {  /* anhand der Kennung den passenden Konstruktor aufrufen  */
            case 600:
            case 601:
                // All measures take four integer values. Missing ones arrive as -1.
                Geopro.mass[messZahl] = new Messen (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), Skalar.ganze (txt[3]), f, v, l, sX, sY, phi);
                break;
            case 602:
            case 603:
            case 604:
            case 605:
            case 606:
            case 607:
            case 608:
            case 609:
            case 610:
            case 611:
            case 612:
            case 613:
            case 614:
                Geopro.mass[messZahl] = new Messen (t, name, Skalar.ganze (txt[0]), Skalar.ganze (txt[1]), Skalar
                        .ganze (txt[2]), Skalar.ganze (txt[3]), f, v, l, sX, sY);
                break;
        }
    }
}
