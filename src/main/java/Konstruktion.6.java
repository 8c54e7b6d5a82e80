import java.awt.Color;
import java.awt.Point;
import java.util.StringTokenizer;

class Konstruktion // die aktuell zu veraendernden Werte
{ int links, oben, breite, hoehe; // Ursprung und Groesse des Fensters
  double epsLinks, epsOben, epsBreite, epsHoehe;// Ursprung der Kommentare etc.
  int dateiVersion = 0;         // verschiedenes Prozeduren-Vokabular
  static char termtrenner = '|'; // Trenner der Terme
  static int[] ops2D = new int[Konstruktion.opsMax+1];// gerade gewaehlte Prozedur
  static int opsAnzahl2D = 0;            // ihre akt. Anzahl
  static int[] ops3D = new int[Konstruktion.opsMax+1];// aktuelle Prozedur
  static int opsAnzahl3D = 0;            // ihre akt. Anzahl

// *****************************  laden  *****************************************************

  void einstellungenInterpretieren(int t, String z)
  { StringTokenizer tt = new StringTokenizer(z,";");
    String zeile = tt.nextToken();
    StringTokenizer zt = new StringTokenizer(zeile,",");
    // zst splits the same first segment as zt, but on termtrenner instead of commas, so term lists
    // in cases 15 to 17 may contain commas.
    StringTokenizer zst = new StringTokenizer(zeile, termtrenner + "");
    int rot = 127, gruen=0, blau=255;         // vorab Durchschnittsfarbe
    switch (t)
    { case 0:                                 // Bildschirm + System
 // *************** Bildschirm
      String risse = zt.nextToken();
      int rs = Skalar.ganze(risse);
      if (rs == 0) {Geopro.dimension=2; Geopro.riss=0;}
      else     // 3D-Riss
      { Geopro.dimension=3; Geopro.riss=1; Geopro.projektionsArt=0;
        int pro = 0;
        // A code of 100 or more packs three digits: hundreds give riss, tens give projektionsArt,
        // units give the angle index passed on negated. Example: 213 gives riss=2,
        // projektionsArt=1, pro=-3.
        if (rs>=100)
        { Geopro.riss=rs/100;
          rs=rs-100*Geopro.riss;
          Geopro.projektionsArt=rs/10;
          rs=rs-10*Geopro.projektionsArt;
          pro=-rs;  // Winkel
        }
        else
        if (risse.equals("1")) Geopro.riss=1;             // Extrarisse
        else if (risse.equals("4")) Geopro.riss=4;
        else if (risse.equals("2")) {Geopro.riss=2; Geopro.projektionsArt=1; pro=-2;}      // Axonometrie
        else if (risse.equals("21")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-1;}      // Axonometrie
        else if (risse.equals("22")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-2;}      // Axonometrie
        else if (risse.equals("23")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-3;}      // Axonometrie
        else if (risse.equals("24")){Geopro.riss=2; Geopro.projektionsArt=1; pro=-4;}      // Axonometrie
        else if (risse.equals("41")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-1;}      // Axonometrie
        else if (risse.equals("42")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-2;}      // Axonometrie
        else if (risse.equals("43")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-3;}      // Axonometrie
        else if (risse.equals("44")){Geopro.riss=4; Geopro.projektionsArt=1; pro=-4;}      // Axonometrie
        else if (risse.equals("3")) {Geopro.riss=3; Geopro.projektionsArt=2; pro=-5;}      // fest
        else if (risse.equals("45")){Geopro.riss=4; Geopro.projektionsArt=2; pro=-5;}      // fest
        else if (risse.equals("5")) {Geopro.projektionsArt=3;}                             // zeitweise mitbewegen
        else if (Geopro.java3d > 0)
        { if (risse.equals("11")) { Geopro.riss=11; }// Java 3D, 2 Risse
          if (risse.equals("12")) { Geopro.riss=12; }// Java 3D, 3 Risse
        }
       // schraegriss keeps the positive angle index only for projection types 1 and up; with
       // projektionsArt 0 it keeps its previous value.
       if (Geopro.projektionsArt>=1)
        { Geopro.schraegriss = Math.abs(pro);
        }
        // Called for every 3D code, including 1, 4 and 5, where pro stays 0.
        Geopro.bildtafel.projektion(pro);
      }
      if (zt.hasMoreTokens()) Geopro.mitteX   = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.mitteY   = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
       { Geopro.faktor = Skalar.zahl(zt.nextToken());
         // zoom is always recomputed from the new faktor, so faktor and zoom stay consistent.
         Geopro.zoom = Geopro.faktor/Geopro.cm;
       }
      // In 2D this field is the x scale factor; in 3D the same position holds the rotation angle
      // in degrees, stored in radians.
      if (zt.hasMoreTokens())
      { if (Geopro.dimension==2)
        { double xf=Skalar.zahl(zt.nextToken());  // faktor
          // A scale factor near zero falls back to 1, which keeps later divisions by xFaktor away
          // from zero.
          if (Skalar.klein(xf)) Geopro.xFaktor=1; else Geopro.xFaktor=Skalar.runde(xf);
        }
        else Geopro.drehWinkel=Math.PI/180*Skalar.zahl(zt.nextToken());
      }
      // As above: y scale factor in 2D, tilt angle in degrees in 3D.
      if (zt.hasMoreTokens())
      { if (Geopro.dimension==2)
        { double yf=Skalar.zahl(zt.nextToken());  // faktor
          if (Skalar.klein(yf)) Geopro.yFaktor=1; else Geopro.yFaktor=Skalar.runde(yf);
        }
        else Geopro.kippWinkel=Math.PI/180*Skalar.zahl(zt.nextToken());
      }
      // Distance and the three main-point values exist only from file version 4 on; older files
      // keep their positions shifted by four fields.
      if (dateiVersion >= 4)
       { if (zt.hasMoreTokens()) Bildtafel.distanz=Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Bildtafel.xHaupt =Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Bildtafel.yHaupt =Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Bildtafel.zHaupt =Skalar.ganze(zt.nextToken());
       }
      if (zt.hasMoreTokens())
         Geopro.mitBereich = ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
      { if (Geopro.dimension == 2)
        { Geopro.mitGitter =istG(Skalar.ganze(zt.nextToken()));
          if (zt.hasMoreTokens()) Geopro.mitAchsen =istA(Skalar.ganze(zt.nextToken()));
        }
        else
        { Geopro.mitWuerfel = istG(Skalar.ganze(zt.nextToken()));
          if (zt.hasMoreTokens())
          { int a=Skalar.ganze(zt.nextToken());
            // In 3D one value encodes grid and axes together: 1 axes only, 2 grid only, 3 both,
            // anything else neither.
            switch (a)
            { case  1: Geopro.mitGitter=false;Geopro.mitAchsen=true; break;
              case  2: Geopro.mitGitter=true; Geopro.mitAchsen=false;break;
              case  3: Geopro.mitGitter=true; Geopro.mitAchsen=true; break;
              default: Geopro.mitGitter=false;Geopro.mitAchsen=false;break;
            }
          }
        }
      }

 // ************** Objekte
      if (zt.hasMoreTokens())
        Geopro.mitBleistift = ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
         Geopro.rgb = ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens()) Geopro.aktRand = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.aktFlaeche=Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.aktDicke = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
      { int linie = Skalar.ganze(zt.nextToken());
        // Units digit is the line style, tens digit the arrow kind. Example: 23 gives aktStrich=3,
        // aktPfeil=2.
        Geopro.aktStrich= linie%10;
        Geopro.aktPfeil = linie/10;
      }
      if (zt.hasMoreTokens()) Geopro.aktVoll  = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.aktStil   = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
        Geopro.schriftArt= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.schriftGross= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
       Geopro.schriftKursiv= ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
        Geopro.hellHinten= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.stellen= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.ausFarbe= Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens())
          Geopro.zugPunkt= ist(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens())
          Geopro.skalenart= Skalar.ganze(zt.nextToken());
      // Colour parts are made non-negative and clamped to 255 below, because the Color constructor
      // rejects values outside 0..255. Missing parts keep the defaults 127, 0, 255.
      if (zt.hasMoreTokens()) rot=Math.abs(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens()) gruen=Math.abs(Skalar.ganze(zt.nextToken()));
      if (zt.hasMoreTokens()) blau =Math.abs(Skalar.ganze(zt.nextToken()));
      if (rot >255) rot =255;
      if (gruen>255) gruen=255;
      if (blau >255) blau =255;
      Geopro.wahl = new Color(rot,gruen,blau);
      // The chosen colour also occupies slot 13 of the palette.
      Geopro.farbe[13] = Geopro.wahl;                       // eigene Farbe
      if (zt.hasMoreTokens()) Bildtafel.xSchriftX = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Bildtafel.xSchriftY = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Bildtafel.ySchriftX = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Bildtafel.ySchriftY = Skalar.ganze(zt.nextToken());
      if (zt.hasMoreTokens()) Geopro.achsenart    = Skalar.ganze(zt.nextToken());
      // Runs after all axis label positions and achsenart are read, so it sees the loaded values.
      Geopro.achsenArt();

      // Version 2 files and older carry no valid object settings, so the values read above are
      // overwritten with fixed defaults.
      if (dateiVersion <= 2)   // alte Versionen
      { Geopro.aktRand = 10; Geopro.aktFlaeche=0;
        Geopro.aktDicke = 2; Geopro.aktStrich=1;Geopro.aktPfeil=0;
        Geopro. aktVoll  = 0;
        Geopro.aktStil   = 1;
        Geopro.schriftArt= 4;                  // Settings
        Geopro.schriftKursiv= true;
        Geopro.hellHinten= 1;
        Geopro.stellen = 2;

      }

      if (tt.hasMoreTokens())
      { zeile=tt.nextToken();
        StringTokenizer et = new StringTokenizer(zeile,",");
        if (et.hasMoreTokens()) epsLinks =Skalar.zahl(et.nextToken());
         // links and its siblings are rounded even when no token was present, then from the
         // previous eps value.
         links = Skalar.runde(epsLinks);
        if (et.hasMoreTokens()) epsOben = Skalar.zahl(et.nextToken());
         oben  = Skalar.runde(epsOben);
        if (et.hasMoreTokens()) epsBreite=Skalar.zahl( et.nextToken());
         breite   = Skalar.runde(epsBreite);
        if (et.hasMoreTokens()) epsHoehe =Skalar.zahl( et.nextToken());
         hoehe   = Skalar.runde(epsHoehe);
        // The sign selects placement: positive places the separator at the bottom with that value,
        // negative places it at the right with the absolute value, zero places it at the bottom at
        // 495.
        if (et.hasMoreTokens()) // Mitte Kommentartrenner
        { Geopro.kommentarTrenner = Skalar.ganze(et.nextToken());
          if (Geopro.kommentarTrenner > 0)
                     {Geopro.kommentarTrennerU = Geopro.kommentarTrenner; Geopro.kommentarUnten = true;}
          else if (Geopro.kommentarTrenner < 0)
                     {Geopro.kommentarTrenner=0-Geopro.kommentarTrenner; Geopro.kommentarTrennerR= Geopro.kommentarTrenner;
                      Geopro.kommentarUnten=false;}
            else { Geopro.kommentarUnten = true;
                   Geopro.kommentarTrennerU = 495;
                 }
          Geopro.kommentarLage();
        }
       if (et.hasMoreTokens())        // 4 analytische Hilfslinien
        { if (Geopro.dimension == 2)
            { Geopro.hilfslinien= Skalar.ganze(et.nextToken());
              // A stored 0 is turned into -2.
              if (Geopro.hilfslinien==0) Geopro.hilfslinien=-2;
              if (et.hasMoreTokens()) Geopro.hilfe[0].x = Skalar.zahl(et.nextToken()); // sM-Status
              if (et.hasMoreTokens()) Geopro.hilfe[0].y = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.hilfeR =Skalar.zahl( et.nextToken());
              if (et.hasMoreTokens()) Geopro.hilfeW =Skalar.zahl( et.nextToken());
              // The helper points lie on a line through hilfe[0] at angle hilfeW degrees, R on
              // each side, with the second line offset by D1=R/6. Example: R=60, w=0 puts hilfe[1]
              // and hilfe[2] 60 left and right of hilfe[0], and hilfe[3], hilfe[4] 10 further
              // along y.
              double R=Geopro.hilfeR, D1=R/6;                              // Bemasst
              double w=(Geopro.hilfeW)*Math.PI/180;
              Geopro.hilfe[1] = new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w), Geopro.hilfe[0].y+R*Math.sin(w));   // mP
              Geopro.hilfe[2] = new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w), Geopro.hilfe[0].y-R*Math.sin(w));   // Pfeilspitze
              Geopro.hilfe[3] = new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w)+D1*Math.sin(w), Geopro.hilfe[0].y-R*Math.sin(w)+D1*Math.cos(w));   // H-Start
              Geopro.hilfe[4] = new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w)+D1*Math.sin(w), Geopro.hilfe[0].y+R*Math.sin(w)+D1*Math.cos(w));   // H-Ende
              if (et.hasMoreTokens()) Geopro.ursprung = ist(Skalar.ganze(et.nextToken()));
            }
          else // 3D-Situation
            { Geopro.mitLampe = ist(Skalar.ganze(et.nextToken()));
              if (et.hasMoreTokens()) Geopro.lampe.x = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.lampe.y = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.lampe.z = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.licht = Skalar.zahl(et.nextToken());
              if (et.hasMoreTokens()) Geopro.ursprung = ist(Skalar.ganze(et.nextToken()));
            }
        if (et.hasMoreTokens())
          { int form =  Skalar.ganze(et.nextToken());
            // Tens and up give the scale in percent, with 0 meaning 100; the units digit flags
            // portrait format. Example: 1501 gives skalierung=150, hochformat true.
            Geopro.skalierung = form/10;
            if (Geopro.skalierung == 0) Geopro.skalierung= 100;
            Geopro.hochformat = ist(form%10);
          }
        if (et.hasMoreTokens()) Geopro.bildHinten = ist(Skalar.ganze(et.nextToken()));
        if (et.hasMoreTokens())
          { int proto = Skalar.ganze(et.nextToken());
            Geopro.mitZeilennummern = ist(proto/100); proto=proto-100*(proto/100);
            Geopro.mitOpsSymbolen   = ist(proto/10);  proto=proto-10*(proto/10);
            Geopro.mitAttSymbolen   = ist(proto);
          }
        if (et.hasMoreTokens())
          { int mess = Skalar.ganze(et.nextToken());
            Geopro.mitVariable = ist(mess/10);
            Geopro.einheit = mess%10;
          }

        }
      }

  // 5. Layer
      if (dateiVersion >= 3 && tt.hasMoreTokens())
      { zeile=tt.nextToken();
        // A segment containing '#' is skipped entirely, so the layer settings keep their current
        // values.
        if (zeile.indexOf('#')<0)
        { StringTokenizer lt = new StringTokenizer(zeile,",");
          if (lt.hasMoreTokens()) Geopro.aktivLayer[0] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[1] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[2] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[3] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens()) Geopro.aktivLayer[4] = Skalar.ganze(lt.nextToken());
          if (lt.hasMoreTokens())
            Geopro.layerfolge = ist(Skalar.ganze(lt.nextToken()));
          if (lt.hasMoreTokens())
             Geopro.reihenfolge = Skalar.ganze(lt.nextToken());
          Geopro.objektLeiste.repaint();
        }
      }

      // Scroll data needs all fourteen tokens; unlike the other segments, the tokens here are read
      // without checks.
      if (dateiVersion >= 4 && tt.hasMoreTokens())
      { zeile=tt.nextToken();
        if (zeile.indexOf('#')<0)
        { StringTokenizer lt = new StringTokenizer(zeile,",");
          Geopro.rollenH   = ist(Skalar.ganze(lt.nextToken()));
          Geopro.rollenV   = ist(Skalar.ganze(lt.nextToken()));

          int X=0, Y=0;
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik0.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik1.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik10.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik11.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik12.getViewport().setViewPosition(new Point(X,Y));
          X = Skalar.ganze(lt.nextToken()); Y = Skalar.ganze(lt.nextToken());
          Geopro.rollGraphik13.getViewport().setViewPosition(new Point(X,Y));

          Geopro.operationsLeiste.repaint();
          Geopro.operationsLeiste.rollbalkenHorizontal();
          Geopro.operationsLeiste.rollbalkenVertikal();
        }
      }

      // Always called for case 0, after all display values are in place.
      Geopro.operationsLeiste.neuerRiss();
      break;

    case 1:  // Prozeduren
      int anz=0;
      // Tokens go into ops2D or ops3D by the dimension set earlier, so the settings line must be
      // interpreted before this one. Both arrays hold opsMax+1 entries; more tokens than that
      // overflow them.
      if (Geopro.dimension == 2)       // 2D
        { while (zt.hasMoreTokens())
            { ops2D[anz] = Skalar.ganze(zt.nextToken());
              anz++;
            }
          opsAnzahl2D=anz;
        }
      else  // 3D
        { while (zt.hasMoreTokens())
           { ops3D[anz] = Skalar.ganze(zt.nextToken());
             anz++;
           }
          opsAnzahl3D = anz;
        }
      if (tt.hasMoreTokens())                     // Schrift
      { int gefunden = -1;
        String s = tt.nextToken();
        // Entry 6 of schriftWahl is the extra font slot; it is removed before re-adding so the
        // list never gets a second entry 6.
        if (Geopro.mitWahlschrift) Infoleiste.schriftWahl.removeItemAt(6);
        Geopro.mitWahlschrift=false;
        for (int i=0;i< Geopro.schriftZahl;i++)
         { Menues.schriften[i].setState(false);
           if (Geopro.schriften[i].equals(s)) gefunden=i;
         }
         // Only a font name found in Geopro.schriften becomes the chosen font; otherwise all font
         // menu items stay cleared.
         if (gefunden>=0)
         { Menues.schriften[gefunden].setState(true);
           Geopro.mitWahlschrift=true;
           Geopro.schriftArt=6;
           Geopro.schriftart[6] = s;
           Infoleiste.schriftWahl.addItem(Geopro.schriftart[6]);
           Infoleiste.schriftWahl.setSelectedIndex(6);
         }
      }
      break;

 // Unterschrift
     case 2:
       // Only a pair of exactly text and switch is accepted; any other count leaves the caption
       // unchanged.
       if (zt.countTokens()==2) // Text und Schalter
       { String txt=zt.nextToken();
         // Commas and semicolons are replaced because they separate fields and segments when the
         // settings are written again.
         txt=txt.replaceAll(",", " ");
         txt=txt.replaceAll(";", " ");
         Geopro.unterschrift = txt;
         Geopro.mitUnterschrift = ist(Skalar.ganze(zt.nextToken()));
       }
       break;

 // Variablen
     case 11:
      if (zt.hasMoreTokens())
         { Geopro.aWert  = Skalar.zahl(zt.nextToken());
           Geopro.a1Wert = Skalar.zahl(zt.nextToken());
           Geopro.a2Wert = Skalar.zahl(zt.nextToken());
           if (zt.hasMoreTokens())
             Geopro.aWahl = Skalar.ganze(zt.nextToken());
         }
       break;
     case 12:
       if (zt.hasMoreTokens())
          { Geopro.bWert  = Skalar.zahl(zt.nextToken());
            Geopro.b1Wert = Skalar.zahl(zt.nextToken());
            Geopro.b2Wert = Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens())
              Geopro.bWahl = Skalar.ganze(zt.nextToken());
          }
       break;
     case 13:
       if (zt.hasMoreTokens())
          { Geopro.cWert  = Skalar.zahl(zt.nextToken());
            Geopro.c1Wert = Skalar.zahl(zt.nextToken());
            Geopro.c2Wert = Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens())
              Geopro.cWahl = Skalar.ganze(zt.nextToken());
          }
       break;
     case 14:
       if (zt.hasMoreTokens())
          { Geopro.dWert  = Skalar.zahl(zt.nextToken());
            Geopro.d1Wert = Skalar.zahl(zt.nextToken());
            Geopro.d2Wert = Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens())
              Geopro.dWahl = Skalar.ganze(zt.nextToken());
          }
       break;

 // Menü users
     case 15: for (int i=0; i<Geopro.varzahl;i++)
          { if (zst.hasMoreTokens())
            { String txt =  zst.nextToken();
              // "?" marks an unused slot and leaves its term unchanged; when the tokens run out,
              // the remaining terms become "?".
              if  (!txt.equals("?"))
              { Geopro.term[i] =txt;
                Geopro.wert[i] = Skalar.termwert(Geopro.term[i],0.0);
              }
            }
            else Geopro.term[i] = "?";
          }
         break;

// Menü Funktionen
     case 16:
         for (int i=0; i<Geopro.funzahl;i++)
         { if (zst.hasMoreTokens())
           { String txt =  zst.nextToken();
             // "?" clears the function term and its field; all given fields are coloured blue
             // either way.
             if  (txt.equals("?"))
             { Geopro.funkTerm[i] = "";
               Attribute.ft[i].setText("");
             }
             else
             { Geopro.funkTerm[i] = txt;
               Attribute.ft[i].setText(txt);
             }
             Attribute.ft[i].setForeground(Color.blue);
           }
         }
         break;

// User-Variablen
     case 17:
         for (int i=0; i<Geopro.varzahl;i++)
        { if (zst.hasMoreTokens())
          { String txt =  zst.nextToken();
            if  (!txt.equals("?"))
            { Geopro.term[i] = txt;
              Geopro.wert[i] = Skalar.termwert(Geopro.term[i],0.0);
            }
          }
         else Geopro.term[i] = "?";
         }
         break;

 // Menü Vektoren
     case 18:
      // Slots beyond the given tokens keep their old vector terms.
      for (int i=0; i<Geopro.vekzahl;i++)
        if  (zst.hasMoreTokens())
          { Geopro.vekTerm[i] = zst.nextToken();
            Geopro.vekwert[i] = Vektor.vektorwert(Geopro.vekTerm[i]);
          }
         break;
    }
    // Runs after every case, so menu check marks match the values just loaded.
    Menues.neuCheck();
  } // Einstell.

}
