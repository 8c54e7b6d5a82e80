/*
 * Reads text from a web server as UTF-8, line by line: the version line, single tips, the tip list
 * and the history. On a connection error these return an error text, an empty string or the
 * program's own version. laden accepts a construction only if its first line begins with "!!!" and
 * registers one or several Konstruktion entries through konstruktionLaden, each time advancing
 * Konstruktion.anzahl and nummer. lade shows the modal URLladeDialog and returns
 * URLladeDialog.gemacht, which laden sets true only at the end of a successful load.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import javax.swing.JFrame;

class Netz    // Laden vom Netz
{ static String server = "downloads.example/geometrie/demos";
  static String konst  = "Grundlagen3";
  static int dim = 4;

  /**
   * protokoll must be set before interpretieren, which builds the objects from that text. The
   * entry is marked as not saved, not clean and loaded from the net, and the file name is reused
   * for epsDatei and pngDatei.
   */
  static void konstruktionLaden (int nr, String ordner, String datei, String txt) // Eine Konstruktion laden
  { Geopro.konstruktion[nr] = new Konstruktion (ordner, datei);
    Geopro.konstruktion[nr].protokoll = txt;                      // Protokoll laden
    Geopro.konstruktion[nr].interpretieren ();                    // Objekte laden
    Geopro.konstruktion[nr].gesichert = false;                    // noch nicht gesichert
    Geopro.konstruktion[nr].sauber = false;                       // noch nicht sauber
    Geopro.konstruktion[nr].netz = true;
    Geopro.konstruktion[nr].epsDatei = datei;
    Geopro.konstruktion[nr].pngDatei = datei;
  }
  
  /**
   * Compares versions as numbers: mm.nn.oo becomes mm*10000 + nn*100 + oo, so 1.10.2 (11002) ranks
   * above 1.9.30 (10930), which a text comparison would not. If either string lacks exactly three
   * parts, both stay 0 and the result is false. version () returns the program's own number when
   * the server cannot be reached, so no newer version is reported.
   */
  static boolean neueVersion ()                                   // Pruefen, ob eine neue Geopro-Versions-Nummer im Internet existiert.
  { int v1 = 0, v2 = 0;                                           // v1 = Version des Programmes, v2 = Version im Internet
    String s1 = Geopro.versionNummer, s2 = version ();
    StringTokenizer st1 = new StringTokenizer (s1, "."),          // . wird als Trennzeichen benutzt
                    st2 = new StringTokenizer (s2, ".");
    if (st1.countTokens ( ) == 3 && st2.countTokens ( ) == 3)     // Format mm.nn.oo ?
    { v1 = 10000 * Integer.parseInt (st1.nextToken ( )) + 100 * Integer.parseInt (st1.nextToken ( )) + Integer.parseInt (st1.nextToken ( )); // mmnnoo
      v2 = 10000 * Integer.parseInt (st2.nextToken ( )) + 100 * Integer.parseInt (st2.nextToken ( )) + Integer.parseInt (st2.nextToken ( )); // mmnnoo
      
    }
    if (v2 > v1)
      return true;
    else 
      return false;
  }
  
  /**
   * Only the first line of the response is used. On an IOException vNr keeps the program's own
   * number.
   */
  static String version ( )                                       // Laden des Versionseintrages von einem Server
  { String vNr = Geopro.versionNummer,
      urlAdresse = "http://downloads.example/geometrie/version.txt";
    try
    { URL adresse = new URL (urlAdresse);
      URLConnection verbindung = adresse.openConnection ( );
      BufferedReader eingabe = new BufferedReader (
                               new InputStreamReader (
                               verbindung.getInputStream ( ), "UTF8"));
      vNr = eingabe.readLine ( );
      eingabe.close ( );
    } 
    catch (IOException e) { }
  
    return vNr;
  }
  
  /**
   * nr picks the file. Each line is appended with Geopro.cr, and a failed connection returns a
   * fixed message instead.
   */
  static String tipps (int nr)                                    // Laden eines Tipps von einem Server
  { String tipp = "",
      urlAdresse = "http://downloads.example/geometrie/tipps/tipp" + nr + ".txt";
    try
    { String zeile = "";
      URL adresse = new URL (urlAdresse);
      URLConnection verbindung = adresse.openConnection ( );
      BufferedReader eingabe = new BufferedReader (
                               new InputStreamReader (
                               verbindung.getInputStream ( ), "UTF8"));
      // zeile starts as non-null, so the loop runs at least once. The null that ends the stream is
      // not appended.
      while (zeile != null) 
      { zeile = eingabe.readLine ( );                           // Eine Zeile lesen
        if (zeile != null)
          tipp += zeile + Geopro.cr;                            // Lesen bis alles gelesen ist
      }
      eingabe.close ( );
      return tipp;
    } 
    catch (IOException e)
    { tipp = "Der Tipp kann nicht geladen werden,\n"
           + "da keine Internetverbindung hergestellt werden kann!";
    }
    return tipp;
  }
  
  /**
   * Same reading loop as tipps, but a failure returns whatever was collected, with no message.
   */
  static String tippliste ()                                      // Laden der Tippliste von einem Server
  { String liste = "",
      urlAdresse = "http://downloads.example/geometrie/tipps/tippliste.txt";
    try
    { String zeile = "";
      URL adresse = new URL (urlAdresse);
      URLConnection verbindung = adresse.openConnection ( );
      BufferedReader eingabe = new BufferedReader (
                               new InputStreamReader (
                               verbindung.getInputStream ( ), "UTF8"));
      while (zeile != null) 
      { zeile = eingabe.readLine ( );                           // Eine Zeile lesen
        if (zeile != null)
          liste += zeile + Geopro.cr;                           // Lesen bis alles gelesen ist
      }
      eingabe.close ( );
    } 
    catch (IOException e) { }
    return liste;
  }
  
  /**
   * Same pattern as tipps, with its own message on failure.
   */
  static String history ()                                        // Laden der History von einem Server
  { String hist = "",
      urlAdresse = "http://downloads.example/geometrie/history.txt";
    try
    { String zeile = "";
      URL adresse = new URL (urlAdresse);
      URLConnection verbindung = adresse.openConnection ( );
      BufferedReader eingabe = new BufferedReader (
                               new InputStreamReader (
                               verbindung.getInputStream ( ), "UTF8"));
      while (zeile != null) 
      { zeile = eingabe.readLine ( );                           // Eine Zeile lesen
        if (zeile != null)
          hist += zeile + Geopro.cr;                            // Lesen bis alles gelesen ist
      }
      eingabe.close ( );
    } 
    catch (IOException e)
    { hist = "Infos koennen nicht geladen werden,\n"
           + "da keine Internetverbindung hergestellt werden kann!";
    }
    return hist;
  }
    
  /**
   * url is the folder, and u plus ende is the file name appended after "/". gemacht is cleared
   * first, so lade reports false unless the end of the try block is reached.
   */
  static void laden (String url, String u, String ende, boolean set) // Laden einer Konstruktion von einem Server
  { String ordner = url, datei = u;
    String urlAdresse = url + "/" + u + ende;
    URLladeDialog.gemacht = false;
    try
    { String zeile, text = "";
      URL adresse = new URL (urlAdresse);
      URLConnection verbindung = adresse.openConnection ( );
      BufferedReader eingabe = new BufferedReader (
                               new InputStreamReader (
                               verbindung.getInputStream ( ), "UTF8"));
      zeile = eingabe.readLine ( );                             // Eine Zeile lesen
      // Only text whose first line begins with "!!!" is accepted. All lines are rejoined with
      // Geopro.cr; anything else leaves a message in the dialog and returns with gemacht false.
      if (zeile != null && zeile.indexOf ("!!!") == 0)
      { while (zeile != null) 
        { text += zeile + Geopro.cr;                            // Lesen bis alles gelesen ist
          zeile = eingabe.readLine ( );                         // Eine Zeile lesen
        }
        eingabe.close ( );
      }
      else
      { URLladeDialog.info.setText ("Keine Geopro-Konstruktion !");
        return;
      }

      // A set holds several constructions separated by "&". Each part that begins with "!!!"
      // becomes its own construction. Its name is the text between the first "(" and ")" with the
      // last four characters cut off, so a part starting "!!! (name.abc)" loads as "name".
      if (set)                                                  // wenn Geometrie-Set gewaehlt wurde sind anschliessend mehrere Teile
      { StringTokenizer st = new StringTokenizer (text, "&");   // "&" wird als Trennzeichen benutzt
        String txt = ""; 
        int l, n = st.countTokens ( );  
        for (int i = 0; i < n; i++)
        { txt = st.nextToken ( );
          // Drops the line break that follows an "&" at the end of a line. Only the first
          // character of Geopro.cr is compared.
          if (txt.charAt (0) == Geopro.cr.charAt (0))
            txt = txt.substring (Geopro.cr.length ( ));
          if (txt.length () > 0 && txt.indexOf ("!!!") == 0)  // noch eine Konstruktion
          { StringTokenizer dt = new StringTokenizer (txt, "()"); // lese den Dateinamen der Konstruktion
            dt.nextToken ( );
            datei = dt.nextToken ( );
            // The new entry gets the next number and becomes current before it is filled, so
            // menueAnpassen already sees it.
            Konstruktion.anzahl++;
            Konstruktion.nummer = Konstruktion.anzahl;
            l = datei.length ( ); 
            datei = datei.substring (0, l - 4);              // Dateiendung wegtrennen
            konstruktionLaden (Konstruktion.nummer, ordner, datei, txt);
            Ablage.menueAnpassen ( );
            Geopro.unsauber ( );
          }
        }
      }
      else
      { if (text.length () > 0)
        { Konstruktion.anzahl++;
          Konstruktion.nummer = Konstruktion.anzahl;
          konstruktionLaden (Konstruktion.nummer, ordner, datei, text);
          Geopro.unsauber ( );
          Ablage.menueAnpassen ( );
        }
      }
      // Reached only when no exception occurred and the text was a construction.
      URLladeDialog.gemacht = true;
    } 
    catch (MalformedURLException e) { URLladeDialog.info.setText ("Keine Verbindung !"); }
    catch (IOException e)           { URLladeDialog.info.setText ("Keine Eingabe !");    }
  }
       
  /**
   * The dialog is modal, so setVisible returns only after it is closed, and the flag then holds
   * the result of the last load.
   */
  static boolean lade ()          // von Server
  { String txt = "";

    txt = "Konstruktion von einem Server laden";      // Download
    URLladeDialog url = new URLladeDialog (new JFrame ( ), txt, true);
    url.setVisible (true);
  
    return URLladeDialog.gemacht;
  } // lade
}
