/*
 * Builds and holds the whole application window and keeps nearly all shared program state in
 * static fields: settings, colors, fonts, object arrays, mode codes and dialog references that
 * other classes read and write directly. main first detects the operating system, records any
 * files given as arguments, then builds this panel through init and places it in a Menues frame.
 * After that it opens pending files and registers the desktop open-file handler. init loads icons
 * and cursors, sets colors and fonts, and lays out the protocol list, the card-switched graphics
 * views and the comment area with its symbol palette, then starts the first construction. Helpers
 * such as neuZeichnen, sauber and unsauber repaint the active views and show in the frame title
 * whether the current construction has unsaved changes.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitResponse;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * The panel is also the item and action listener for the comment controls that init registers: the
 * checkbox, the two command buttons and every symbol button.
 */
public class Geopro extends JPanel implements ItemListener,ActionListener {
  private static final long serialVersionUID = 1L;

  static String versionNummer="4.6.5";
  static int dateiVersion=4;
  static int javaVersion=17;

  static String osName="";
  static int osTyp=0;         // 0:Apple/Unix, 1:Windows
  /**
   * Path separator appended to parent folders when files are opened; system() switches it to a
   * backslash on Windows.
   */
  static String trenner="/";
  static int java3d=0;
  /**
   * Line ending used for text output; system() sets it to "\r\n" on Windows.
   */
  static String cr="\n";
  static int projektionsStatus=1;
  static int projektionsNiveau=2;

  static String neuText="";
  /**
   * Twenty tip slots, of which system() fills only index 0 here.
   */
  static String[] tippText=new String[20];

  static Menues menue=new Menues();
  static JFrame geoFenster;
  static Dialog startFenster,ueberFenster;
  static AlgebraFenster algebraFenster;
  static Rechner rechnerFenster;
  static AnalytFenster analytFenster;
  static FarbenFenster farbenFenster;
  static DruckerDialog druckFenster;
  static GitterachsenFenster gitterachsenFenster;

  static boolean neuObjekt=true;
  static boolean dialogOeffnen=false,desktopOeffnen=false,mitBericht=true;
  static String fehlermeldung="";
  static String objektWuensche="";
  /**
   * Built once when the class loads, so a later change to versionNummer does not reach this
   * caption.
   */
  static String unterschrift="Gezeichnet mit GeoPro "+versionNummer;
  static Objektleiste objektLeiste=new Objektleiste();
  static Operationsleiste operationsLeiste=new Operationsleiste();
  static Umgebungsleiste umgebungsLeiste=new Umgebungsleiste();
  static Infoleiste infoLeiste=new Infoleiste();

  static JSplitPane darstellungPanel=new JSplitPane();
  static JSplitPane anzeigePanel=new JSplitPane();
  static JScrollPane rollProtokoll,rollGraphik1,rollGraphik0,rollGraphik10,rollGraphik11,rollGraphik12,rollGraphik13;
  static Protokoll protokoll=new Protokoll();
  static Panel renderPanel=new Panel();
  static JPanel graphikPanel=new JPanel(),objektPanel=new JPanel(),infoPanel=new JPanel();
  static JPanel kommentare,palette=new JPanel(),kommentarPanel=new JPanel();
  static JTextField kommentarTitel;
  static JTextArea kommentarFeld;
  static JCheckBox kommentarBox;
  static JButton kommentarLoesch,kommentarSetz;
  static boolean kommentarUnten=true;
  /**
   * Split-pane divider positions for the comment area below or to the right of the graphics.
   * kommentarLage reads the U and R values directly, while kommentarTrenner only records which one
   * init chose.
   */
  static int kommentarTrennerU=495,kommentarTrennerR=565,kommentarTrenner=kommentarTrennerU;
  /**
   * Must match the length of kommentarzeichen, which has 49 characters; init reads charAt(i) for
   * every index below this count.
   */
  static int zeichenZahl=49;
  static JButton zeichen[]=new JButton[zeichenZahl];
  static char grad='\u00b0';
  /**
   * The first seven characters are formatting markers (math mode, italic switches,
   * sub/superscript, colour code) that get tooltips in init. The remaining 42 are symbols, laid
   * out seven per row.
   */
  static String kommentarzeichen="{}\u00ab\u00bb_^\u2318\u2208\u2209\u22a5\u2225\u223e\u224c\u2229\u2220"+grad+
    "\u25b3\u21d2\u21d4\u25cf\u25a0\u03b1\u03b2\u03b3\u03b4\u03b5\u03c6\u03c0\u2248\u00b2\u00b3\u2081\u2082\u2083\u2423"+
    "[]\u2219\u00d7\u03a3\u222b\u221e\u2261<>\u00ac\u2227\u2228\u2192";
  static JTextArea analytAusgabe;
  static int textBreite=280;
  static CardLayout tafeln=new CardLayout();
  static Plantafel plantafel=new Plantafel();
  static Bildtafel bildtafel=new Bildtafel();
  static Grundriss grundriss=new Grundriss();
  static Aufriss aufriss=new Aufriss();
  static Seitenriss seitenriss=new Seitenriss();
  static Bildriss bildriss=new Bildriss();
  static Attribute attribute;
  /**
   * Twenty-one colour slots; farbmodell fills indices 0–14 and 20 of farbe, and farbe1 holds grey
   * counterparts of the same indices.
   */
  static Color farbe[]=new Color[21],farbe1[]=new Color[21];
  static int farbenZahl=13, bildNr=1,hoehe,mitteX,mitteY,hilfslinien=-2;
  static double hilfeR,hilfeW;
  static Vektor2D hilfe[]=new Vektor2D[5];
  static double kante,drehWinkel,kippWinkel;
  static Vektor3D blickrichtung=new Vektor3D(0,0,1),schraegrichtung=new Vektor3D(0,0,1);
  /**
   * 28.346 equals 72/2.54, i.e. 1/72-inch units per centimetre. init multiplies it by 30 to size
   * the drawing panels, giving (int)(30*28.346)=850 pixels square.
   */
  static double cm=28.346, faktor=cm, zoom=1.;
  static int xFaktor=1, yFaktor=1, einheit=0;

  /**
   * Five layer flags with only layer 0 on; nullLayern restores exactly this pattern.
   */
  static int[] aktivLayer={1,0,0,0,0};
  static int[] aktLayer={1,0,0,0,0};
  static int aktRand=10,aktFlaeche=0,aktDicke=2,aktStrich=1,aktPfeil=0,aktVoll=0,aktStil=1;
  static int aktFuss=0,aktWinkel=0,aktFein=2,ausFarbe=-9;

  static boolean fuellung=true,zugPunkt=true,druckPunkt=false,mitAlgebra=false,mitKommentarBereich=true;
  static boolean mitGriechen=true,demo=false,mitInfo=true,mitGitter=false,mitAchsen=false,mitBleistift=true;
  static boolean mitWuerfel=true,mitGitterfang=true,mitNamen=false,mitKoordinaten=false,mitBereich=true;
  static boolean mitFarbe=true,mitUnterschrift=false;
  static int hellHinten=1;
  static boolean latex=false,anna=false,j3d=false,opAktiv=false;
  static int achsenart=1,skalenart=1,skalenverhalten=0,bereichsart=0;
  static boolean linksoben=true;
  static int mathetext=0;
  static boolean kurztext=false,exakt=false;

  static int stellen=2,speed=90,warteArt=-1;
  static double aktWeite=0.01;
  static int aktAnzahl=500,reihenfolge=1;
  static boolean layerfolge=true;
  static boolean gitterhinten=true,achsenhinten=true;
  static int dimension=2,projektionsArt=0,schraegriss=2,objektArt=1,objektModus=0,operationsModus=101;
  static int punktModus=101,geradenModus=200,vieleckModus=300,ebenenModus=400,koerperModus=500;
  static int messModus=600,abbildModus=700,markenModus=800,ortslinienModus=900,gebietModus=1001,animationsModus=1101;
  static boolean analytModus=false;
  static boolean paletteAktiv=true;
  static int aktPalette=1,status=3,riss=4,anima=0;

  static boolean unendlich=false,ursprung=false,grau=true,ring=true,rgb=false;
  static boolean massVorschlag=false,sinnvoll=true,mitAblage=true;
  static int layout=0;

  static Color rahmen,aktiv,passiv,sinn,rand,saum,bereich,dialog,hell,dunkel,hellesGitter,dunklesGitter;
  static Color helleAchsen,dunkleAchsen,helleSchrift,dunkleSchrift,wahl,beige,braun;
  static Color hinter,gitter,achsen,auswahl,knopf,schrift;

  static ImageIcon gp2=new ImageIcon(),gp3=new ImageIcon();
  static int bildZahl[]=new int[13];
  static Image[][] bild=new Image[13][40];
  static int ikonZahl=8;
  static ImageIcon[] ikon=new ImageIcon[ikonZahl];

  static boolean mitLampe=false;
  static Vektor3D lampe=new Vektor3D(8,14,15);
  static double licht=0.5;

  /**
   * varterm must have varzahl characters; it has 20 Latin letters (t is absent) and 8 Greek
   * letters, 28 in total, matching var, term and wert.
   */
  static int varzahl=28;
  static char[] var=new char[varzahl];
  static String varterm="fghijklmnopqrsuvwxyzαβγδεφμσ";
  static String[] term=new String[varzahl];
  static double[] wert=new double[varzahl];
  static boolean mitVariable=false;

  /**
   * funterm and vekterm likewise have exactly funzahl (5) and vekzahl (6) characters.
   */
  static int funzahl=5;
  static String funterm="FGHIJ";
  static String[] funkTerm=new String[funzahl];

  static int vekzahl=6;
  static String vekterm="UVWXYZ";
  static String[] vekTerm=new String[vekzahl];
  static Vektor[] vekwert=new Vektor[vekzahl];

  static int tempmax=20;
  static int[] tempZahl=new int[tempmax];
  static String[][] tempTerm=new String[7][tempmax];

  static double uGrenze=-10,oGrenze=10;
  static int aWahl=0,bWahl=0,cWahl=0,dWahl=0;
  static double aWert=0,bWert=0,cWert=0,dWert=0;
  /**
   * Lower and upper slider limits are copied from uGrenze/oGrenze when the class loads, so a later
   * change of the limits does not move them.
   */
  static double a1Wert=uGrenze,b1Wert=uGrenze,c1Wert=uGrenze,d1Wert=uGrenze;
  static double a2Wert=oGrenze,b2Wert=oGrenze,c2Wert=oGrenze,d2Wert=oGrenze;
  static double lWert=0;
  static String aktWink="60",aktLang="1",aktQuot="2";

  static int modul=0;
  /**
   * Sized by Punkt.max; init places a fresh Punkt in the last slot, which is therefore never null
   * after init.
   */
  static Punkt[] punkt=new Punkt[Punkt.max];
  static Punkt vorschauPunkt=new Punkt();
  static Gerade[] gerade=new Gerade[Gerade.max];
  static Gerade vorschauGerade=new Gerade();
  static Vieleck[] vieleck=new Vieleck[Vieleck.max];
  static Vieleck vorschauVieleck=new Vieleck();
  static Ebene[] ebene=new Ebene[Ebene.max];
  static Ebene vorschauEbene=new Ebene();
  static Koerper[] koerper=new Koerper[Ebene.max];
  static Koerper vorschauKoerper=new Koerper();
  static Messen[] mass=new Messen[Messen.max];
  static Messen vorschauMessen=new Messen();
  static Abbild[] abbild=new Abbild[Abbild.max];
  static Abbild vorschauAbbild=new Abbild();
  static Marke[] marke=new Marke[Marke.max];
  static Marke vorschauMarke=new Marke();
  static Ortslinie[] ortslinie=new Ortslinie[Ortslinie.max];
  static Ortslinie vorschauOrtslinie=new Ortslinie();
  static Gebiet[] gebiet=new Gebiet[Gebiet.max];
  static Gebiet vorschauGebiet=new Gebiet();
  static Konstruktion[] konstruktion=new Konstruktion[Konstruktion.maximum];

  static boolean fehler=false;
  static FensterLauscher fensterLauscher=new FensterLauscher();
  static ZugLauscher zugLauscher=new ZugLauscher();
  static String kommentarZeile="",kommentarText="";
  static boolean mitKommentar=false,mitBild=true,bildHinten=true;
  static boolean autoEps=true,autoTricks=true,nurTricks=false,autoTex=true,schwarzweiss=false;
  static boolean rollenV=false,rollenH=false;
  static String schriften[]=new String[500], psSchriften[]=new String[500];
  static int schriftZahl=0, schriftNummer=-1;
  static boolean mitWahlschrift=false;
  static String schriftart[]=new String[7];
  static int schriftgross[]=new int[10],  schriftArt=2,schriftGross=1;
  static int skalenschriftZugabe=0,schriftstil=2;
  static boolean schriftKursiv=true;
  static boolean mitZeilennummern=false,mitOpsSymbolen=false,mitAttSymbolen=true;
  static float muster0[]={1f,1f}, muster1[]={1f}, muster2[]={3f,2f}, muster3[]={1f,2f},muster4[]={5f,3f,2f,3f};

  static String ordner="";
  static String datei="";
  static String text="";
  static String neu="Neu";
  static String zugOrdner[]=new String[20];
  static String zugDatei[]=new String[20];
  static int zugZahl=0;
  static String setOrdner="";
  static String setDatei="Archiv.gar";
  static String unsicher="";
  static boolean abbruch=false;
  /**
   * Both markers hold the same value, so a comparison against either one matches results flagged
   * with the other.
   */
  static double undef=987654.123, unkor=987654.123;
  static String falsch="\u2190 \u0192";

  static boolean kompakt=false,zerlegt=false;
  static int form=0;
  static boolean hochformat=true;
  static int skalierung=100;

  static Cursor cursor10,cursor11,cursor1,cursor2;

  // Sonstige Funktionen
  static void beep() { Toolkit.getDefaultToolkit().beep(); }

  /**
   * Exceptions in the look-and-feel and OS block are swallowed. If any step fails, the remaining
   * assignments are skipped and osTyp stays 0 with "\n" and "/" as the defaults. The Netz calls at
   * the end lie outside the try, so their exceptions reach main.
   */
  static void system() { // Systemdaten feststellen
    String j3d="";
    try { Class.forName("javax.media.j3d.Group"); java3d=0; if (java3d>0) j3d=" (+Java3D)"; } catch (Exception e) {}
    try { 
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      osTyp=0;
      osName=System.getProperty("os.name");
      // Windows is recognised only by the "Win" prefix of os.name; every other system is treated
      // as Apple/Unix.
      if (osName.substring(0,3).equals("Win")) osTyp=1;
      String jv=System.getProperty("java.version");
      osName=osName+" "+System.getProperty("os.version")+",  JAVA "+jv+j3d;
      osName=osName+",  GeoPro "+versionNummer;
      if (osTyp==1) {
        // The separators are set before the Windows look-and-feel is requested, so they stay
        // correct even if loading that class by name fails.
        cr="\r\n"; trenner="\\";   
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
      else {
        mitGriechen=true;
        // The screen-menu-bar property only takes effect if set before the menu frame is built,
        // which is why main calls system() first.
        System.setProperty("apple.laf.useScreenMenuBar","true");
        }
      } 
    catch (Exception e) { }
    neuText=Netz.history();
    tippText[0]=Netz.tipps(0);
    }

  /**
   * Loads the toolbar images into the bild table as Icons/Ikon<group>,<index>.png. Each load
   * failure is swallowed and leaves that slot null. It also loads the eight ikon icons and builds
   * the four custom cursors.
   */
  void bilderLaden() {
    // Per-group image counts; none may exceed 40, the second dimension of bild. Group 2 uses all
    // 40.
    bildZahl[0]=28; bildZahl[1]=37; bildZahl[2]=40; bildZahl[3]=10;
    bildZahl[4]=20; bildZahl[5]=20; bildZahl[6]=15; bildZahl[7]=15;
    bildZahl[8]=10; bildZahl[9]=9; bildZahl[10]=17; bildZahl[11]=22; bildZahl[12]=4; 
    int anz=13;
    ClassLoader cl=getClass().getClassLoader();
    for (int i=0; i<anz; i++) {
      for (int j=0; j<bildZahl[i]; j++) {
        try { bild[i][j]=new ImageIcon(cl.getResource("Icons/Ikon"+i+","+j+".png")).getImage();
        } catch (Exception e) {  } 
        }
      for (int k=0; k<ikonZahl; k++) {
        try { ikon[k]=new ImageIcon(cl.getResource("Icons/ikon"+k+".png"));
        } catch(Exception ex){}
        }
      } 
    // Called only after the image tables are filled.
    umgebungsLeiste.buttons();
    // These loads are not wrapped in try, so a missing resource here aborts init instead of
    // leaving a gap.
    gp2=new ImageIcon(cl.getResource("Icons/g2d.png")); 
    gp3=new ImageIcon(cl.getResource("Icons/g3d.png")); 
    ImageIcon hand= new ImageIcon(cl.getResource("Icons/hand.png")),  
      zoom= new ImageIcon(cl.getResource("Icons/zoom.png")),
      sch= new ImageIcon(cl.getResource("Icons/sch.png")),
      dreh= new ImageIcon(cl.getResource("Icons/dreh.png")); 
    // All four cursors use (6,6) inside the image as the hotspot, the point that counts as the
    // pointer position.
    cursor10=getToolkit().createCustomCursor(hand.getImage(),new Point(6,6),"Hand");  
    cursor11=getToolkit().createCustomCursor(zoom.getImage(),new Point(6,6),"Zoom");  
    cursor1=getToolkit().createCustomCursor(sch.getImage(),new Point(6,6),"Schub");  
    cursor2=getToolkit().createCustomCursor(dreh.getImage(),new Point(6,6),"Drehen");  
    }

  /**
   * Fills the drawing palette in either an RGB or a print-oriented CMYK variant. Indices 10 and 11
   * swap black and white depending on hellHinten so the foreground contrasts with the background.
   * farbe1 always receives the grey equivalents. Slots 13 and 14 take the current wahl colour, so
   * wahl must be set first.
   */
  static void farbmodell(boolean rgb) {
    if (rgb) { // RGB-Farben
      farbe[ 0]=new Color(160,160,160); farbe[ 1]=Color.green;
      farbe[ 2]=new Color(0,190,127); farbe[ 3]=Color.cyan;
      farbe[ 4]=Color.blue; farbe[ 5]=Color.yellow;
      farbe[ 6]=new Color(255,165,0); farbe[ 7]=new Color(191,127,0);
      farbe[ 8]=Color.magenta; farbe[ 9]=Color.red;
      if (hellHinten==1) { farbe[10]=Color.black; farbe[11]=Color.white; }
      else { farbe[10]=Color.white; farbe[11]=Color.black; }
      farbe[12]=Color.gray; farbe[13]=wahl; farbe[14]=wahl; farbe[20]=Color.lightGray;
      }
    else { // CMYK-Farben
      farbe[ 0]=new Color(160,160,160); farbe[ 1]=new Color(149,193,31);
      farbe[ 2]=new Color(0,150,64); farbe[ 3]=new Color(0,159,227);
      farbe[ 4]=new Color(0,72,153); farbe[ 5]=new Color(255,237,0);
      farbe[ 6]=new Color(243,146,0); farbe[ 7]=new Color(200,136,23);
      farbe[ 8]=new Color(230,0,126); farbe[ 9]=new Color(227,6,19);
      if (hellHinten==1) { farbe[10]=new Color(29,29,29); farbe[11]=Color.white; }
      else { farbe[10]=Color.white; farbe[11]=new Color(29,29,29); }
      farbe[12]=Color.gray; farbe[13]=wahl; farbe[14]=wahl; farbe[20]=Color.lightGray;
      }
    farbe1[ 0]=new Color(160,160,160); farbe1[ 1]=new Color(175,175,175);
    farbe1[ 2]=new Color(150,150,150); farbe1[ 3]=new Color(200,200,200);
    farbe1[ 4]=new Color( 50, 50, 50); farbe1[ 5]=new Color(225,225,225);
    farbe1[ 6]=new Color(100,100,100); farbe1[ 7]=new Color(100,100,100);
    farbe1[ 8]=new Color(125,125,125); farbe1[ 9]=new Color( 75, 75, 75);
    farbe1[10]=Color.black; farbe1[11]=Color.white;
    farbe1[12]=Color.gray; farbe[13]=wahl; farbe1[20]=Color.lightGray;   
    }

  /**
   * Sets the fixed UI grey levels and the named colours. wahl is assigned before farbmodell runs,
   * which copies it into the palette. The view colours start in the light scheme (white
   * background, light grid and axes).
   */
  static void farbenSetzen() {
    int f0=220,f1=230,f2=190,f3=180,f4=90,f5=235,f12=245;
    rahmen = new Color(f0,f0,f0); passiv = new Color(f1,f1,f1);
    aktiv = new Color(f2,f2,f2); sinn = new Color(f12,f12,f12);
    rand = new Color(f3,f3,f3); saum=new Color(f4,f4,f4);
    bereich=Color.gray; dialog=new Color(f5,f5,f5);
    hell = new Color(255,255,255); hellesGitter = new Color(210,210,210); helleAchsen = new Color(120,120,120);
    dunkel = new Color(40,40,40); dunklesGitter = new Color(70,70,70); dunkleAchsen = new Color(120,120,120);
    beige=new Color(255,192,64); braun=new Color(191,127,0); wahl=new Color(127,0,255);
    farbmodell(rgb);
    helleSchrift = Color.lightGray; dunkleSchrift = Color.darkGray;
    hinter = hell; gitter = hellesGitter; achsen = helleAchsen;
    auswahl = Color.gray; knopf = Color.white; schrift = dunkleSchrift;  
    }

  /**
   * Seven preferred family names occupy indices 0–6, with slot 6 left empty. The 500-slot
   * schriften array is replaced by the platform's installed font families, and schriftZahl holds
   * their count.
   */
  void schriftenSetzen() {
    schriftart[0]="Courier"; schriftart[1]="Helvetica"; schriftart[2]="Palatino"; schriftart[3]="Times"; 
    schriftart[4]="Euclid"; schriftart[5]="CMU Serif"; schriftart[6]="";
    schriften=GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    schriftZahl=schriften.length;
    }

  /**
   * Maps a few font family names to their PostScript regular and italic names. Any other name
   * yields two empty strings, so the result always has two non-null entries.
   */
  static String[] psSchrift(String s) {
    String[] ps=new String[2];
    if (s.equals("Apple Chancery")) { ps[0]="Apple-Chancery";  ps[1]="Apple-Chancery-Italic"; }
    else if (s.equals("Arial")) { ps[0]="ArialMT";  ps[1]="Arial-ItalicMT"; }
    else if (s.equals("Hoefler Text")) { ps[0]="HoeflerText-Regular";  ps[1]="HoeflerText-Italic"; }
    else if (s.equals("Optima")) { ps[0]="Optima-Regular";  ps[1]="Optima-Italic"; }
    else if (s.equals("STIXGeneral")) { ps[0]="STIXGeneral-Regular";  ps[1]="STIXGeneral-Italic"; }
    else if (s.equals("Trebuchet MS")) { ps[0]="TrebuchetMS";  ps[1]="TrebuchetMS-Italic"; }
    else if (s.equals("Verdana")) { ps[0]="Verdana";  ps[1]="Verdana-Italic"; }
    else {ps[0]="";  ps[1]=""; }
    return ps;
    }

  static void kommentieren(String s) { infoLeiste.fehlerMeldung(s); }

  /**
   * Prefixes "* " to a title; unsauber uses this to show unsaved changes.
   */
  static String markierung(String tit) { return "*"+" "+tit; }

  /**
   * Marks the current construction as saved and shows its plain file name as the window title,
   * adding " (+CAS)" when algebra is on. The null check allows calls before main has created the
   * frame.
   */
  static void sauber() {
    konstruktion[Konstruktion.nummer].sauber=true;
    String tit=konstruktion[Konstruktion.nummer].datei;
    if (mitAlgebra) tit=tit+" (+CAS)";
    if (geoFenster!=null) geoFenster.setTitle(tit);
    }

  /**
   * Counterpart of sauber: flags the current construction as changed and shows the title with the
   * "* " mark.
   */
  static void unsauber() {
    konstruktion[Konstruktion.nummer].sauber=false;
    String tit=markierung(konstruktion[Konstruktion.nummer].datei);
    if (mitAlgebra) tit=tit+" (+CAS)";
    if (geoFenster!=null) geoFenster.setTitle(tit);
    } 

  /**
   * Returns the delay for the current warteArt, decreasing with speed. Example with speed=90:
   * cases 0/1 give 10050-4500=5550, case 2 gives 1000/90=11, case 3 gives 500/90=5 and case 4
   * gives -180+390=210. Any other warteArt returns 0. Cases 2 and 3 divide by speed, so speed must
   * not be 0.
   */
  static int warte() { 
    int w=0;
    switch (warteArt) {
      case -1: w=10050; break;  // Dauer rotieren
      case 0: w=10050-50*speed; break;  // Pause ohne Schwenken
      case 1: w=10050-50*speed; break;  // Pause ohne Heben
      case 2: w=1000/speed; break;  // Marke
      case 3: w=500/speed; break;  // Ortslinie (polygond.)
      case 4: w=-2*speed+390; break;  // Abbild, Gebiet
      }
    return w; 
    }

  /**
   * Sets the 2D axis captions from achsenart; a value outside 0–5 leaves the previous captions
   * unchanged.
   */
  static void achsenArt() {
    switch (achsenart) {
      case 0: Plantafel.xName=""; Plantafel.yName="";  break;
      case 1: Plantafel.xName="x";  Plantafel.yName="y";  break;
      case 2: Plantafel.xName="t";  Plantafel.yName="y";  break;
      case 3: Plantafel.xName="t";  Plantafel.yName="x";  break;
      case 4: Plantafel.xName="t";  Plantafel.yName="s";  break;
      case 5: Plantafel.xName="Re"; Plantafel.yName="Im"; break;
      }
    }

  /**
   * Encodes the axis stretch as one signed step: negative when only y is scaled, positive when
   * only x is. Examples: xFaktor=1, yFaktor=5 gives -2; xFaktor=10, yFaktor=1 gives 3. Both
   * factors above 1, or a factor not in {1,2,5,10,20}, gives 0.
   */
  static void skalenVerhalten() {
    int sk=0;
    if (xFaktor==1) {
      switch (yFaktor) {
        case 1:  sk=0; break;
        case 2:  sk=-1; break;
        case 5:  sk=-2; break;
        case 10: sk=-3; break;
        case 20: sk=-4; break;
        }
      }
    else if (yFaktor==1) {
      switch (xFaktor) {
        case 1:  sk=0; break;
        case 2:  sk=1; break;
        case 5:  sk=2; break;
        case 10: sk=3; break;
        case 20: sk=4; break;
        }
      }
    skalenverhalten=sk;
    } 

  /**
   * Registers the handler for files opened through the operating system, such as a double-click or
   * dropping a file on the app icon. Names are checked with contains, so any name holding ".g2d",
   * ".g3d" or ".gar" is passed to Ablage. An exception skips the remaining files of that event.
   * Desktop.getDesktop() sits outside the try.
   */
  static void desktopOeffner() {
    Desktop desktop=Desktop.getDesktop();
      if (desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) desktop.setOpenFileHandler(e->{ 
        try {
          for (File f:e.getFiles()) {
            String ord=f.getParent()+trenner, dat=f.getName();
            if (dat.contains(".g2d") || dat.contains(".g3d") || dat.contains(".gar")) {
              Ablage.oeffneDatei(ord,dat);
              if (mitBericht) protokoll.repaint(); 
              desktopOeffnen=true;
              }
            }
          } catch(Exception ex) { }
        });
    }

  /**
   * Installs the platform About and Quit handlers when supported. Quit cancels the system's own
   * shutdown and runs the application's stop sequence instead: the slide show first, then
   * Ablage.beenden.
   */
  void neueVersion() {
    if (javaVersion>8) try {
      Desktop desktop=Desktop.getDesktop();
      if (desktop.isSupported(Desktop.Action.APP_ABOUT))
        desktop.setAboutHandler((AboutEvent e)->{ 
          try {
            AboutFenster about=new AboutFenster(new JFrame(),"GeoPro",true,false);
            about.setVisible(true);
          } catch(Exception ex) { } 
          });
      if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER))
        desktop.setQuitHandler((QuitEvent e,QuitResponse response)->{ response.cancelQuit(); 
          Objektleiste.diaStoppen(); Ablage.beenden(); 
          });
      }
    catch(Exception ex) { }
    }

  // Init
  public void init() {   
    // Preferred height of the protocol list.
    hoehe=734; 
    bilderLaden();
    farbenSetzen(); 
    schriftenSetzen();
    if (mitFarbe) setBackground(rahmen);
    // Reads schriftgross, which main fills before calling init; without that the font size would
    // be 0.
    setFont(new Font(schriftart[schriftArt],0,schriftgross[schriftGross]));
    neueVersion();
    startFenster=new StartFenster(new JFrame(),"GeoPro",true);
    startFenster.setVisible(true);
    setLayout(new BorderLayout());
    infoLeiste.start();
    // The calculator dialog is created up front and stored for later use.
    rechnerFenster=new Rechner(new JFrame(),"KH-24X-CAS",true);
    
    // Objektpanel
    objektPanel.setLayout(new BorderLayout());
    rollProtokoll=new JScrollPane(protokoll);
    rollProtokoll.setPreferredSize(new Dimension(textBreite,hoehe)); 
    rollProtokoll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    rollProtokoll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    objektPanel.add("Center",rollProtokoll);
    attribute=new Attribute(); objektPanel.add("South",attribute);
    
    // Darstellungspanel
    JPanel p4=new JPanel();
    // a is the panel side in centimetres; X and Y are the initial viewport offset in pixels for
    // each of the four views.
    int a=30,X=300,Y=250;
    JPanel p40=new JPanel(); p40.setLayout(new GridLayout(1,1,1,1));
    p40.add(bildriss); p40.setPreferredSize(new Dimension((int)(a*cm),(int)(a*cm)));
    rollGraphik10=new JScrollPane(p40);
    rollGraphik10.getHorizontalScrollBar().setToolTipText("Raumbild");
    rollGraphik10.getVerticalScrollBar().setToolTipText("Raumbild");
    // Scrollbars are hidden, so the visible part is set only through setViewPosition, starting 300
    // right and 250 down in the 850-pixel panel.
    rollGraphik10.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    rollGraphik10.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    rollGraphik10.getViewport().setViewPosition(new Point(X,Y));
    JPanel p41=new JPanel(); p41.setLayout(new GridLayout(1,1,1,1));
    p41.add(grundriss); p41.setPreferredSize(new Dimension((int)(a*cm),(int)(a*cm)));
    rollGraphik11=new JScrollPane(p41);
    rollGraphik11.getHorizontalScrollBar().setToolTipText("xy-Grundriss");
    rollGraphik11.getVerticalScrollBar().setToolTipText("xy-Grundriss");
    rollGraphik11.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    rollGraphik11.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    rollGraphik11.getViewport().setViewPosition(new Point(X,Y));
    JPanel p42=new JPanel(); p42.setLayout(new GridLayout(1,1,1,1));
    p42.add(aufriss); p42.setPreferredSize(new Dimension((int)(a*cm),(int)(a*cm)));
    rollGraphik12=new JScrollPane(p42);
    rollGraphik12.getHorizontalScrollBar().setToolTipText("yz-Aufriss");
    rollGraphik12.getVerticalScrollBar().setToolTipText("yz-Aufriss");
    rollGraphik12.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    rollGraphik12.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    rollGraphik12.getViewport().setViewPosition(new Point(X,Y));
    JPanel p43=new JPanel(); p43.setLayout(new GridLayout(1,1,1,1));
    p43.add(seitenriss); p43.setPreferredSize(new Dimension((int)(a*cm),(int)(a*cm)));
    rollGraphik13=new JScrollPane(p43);
    rollGraphik13.getHorizontalScrollBar().setToolTipText("xz-Seitenriss");
    rollGraphik13.getVerticalScrollBar().setToolTipText("xz-Seitenriss");
    rollGraphik13.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    rollGraphik13.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    rollGraphik13.getViewport().setViewPosition(new Point(X,Y));
    p4.setLayout(new GridLayout(2,2,1,1));
    // Grid fills row by row: xz side view top-left, yz front view top-right, spatial view
    // bottom-left, xy plan bottom-right.
    p4.add(rollGraphik13); p4.add(rollGraphik12); p4.add(rollGraphik10); p4.add(rollGraphik11);
    JPanel p0=new JPanel(); p0.setLayout(new GridLayout(1,1,1,1)); p0.add(bildtafel);
    JPanel p1=new JPanel(); p1.setLayout(new GridLayout(1,1,1,1)); p1.add(plantafel);
    analytAusgabe=new JTextArea();
    analytAusgabe.setFont(new Font(schriftart[schriftArt],Font.PLAIN,schriftgross[schriftGross]+1));
    JScrollPane rollText=new JScrollPane(analytAusgabe);
    p0.setPreferredSize(new Dimension((int)(30*cm),(int)(30*cm)));
    rollGraphik1=new JScrollPane(p0); 
    rollGraphik1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    rollGraphik1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    p1.setPreferredSize(new Dimension((int)(30*cm),(int)(30*cm)));
    rollGraphik0=new JScrollPane(p1); 
    rollGraphik0.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    rollGraphik0.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    // Only the view for the starting dimension is initialised here; main refreshes it again after
    // the frame exists.
    if (dimension==2) { plantafel.standard(); plantafel.aktuell(); } else { bildtafel.standard(); bildtafel.aktuell(); }
    // The card names registered below are the keys later passed to tafeln.show, as init does for
    // "Plantafel" or "Bildtafel".
    graphikPanel.setLayout(tafeln);
    graphikPanel.add(rollText,"Analytisch");
    graphikPanel.add(rollGraphik0,"Plantafel");
    graphikPanel.add(rollGraphik1,"Bildtafel");
    graphikPanel.add(p4,"Viertafel");

    // Objekt-,Darstellung- und Infopanel bilden
    TitledBorder tit1=BorderFactory.createTitledBorder("Protokoll");
    tit1.setTitleColor(Color.blue); tit1.setTitleFont(new Font("Arial",Font.ITALIC,12));
    TitledBorder tit2=BorderFactory.createTitledBorder("Graphik");
    tit2.setTitleColor(Color.blue); tit2.setTitleFont(new Font("Arial",Font.ITALIC,12));
    TitledBorder tit3=BorderFactory.createTitledBorder("Kommentar");
    tit3.setTitleColor(Color.blue); tit3.setTitleFont(new Font("Arial",Font.ITALIC,12));
    objektPanel.setBorder(tit1); graphikPanel.setBorder(tit2); kommentarPanel.setBorder(tit3);
    kommentarTitel=new JTextField();
    kommentarTitel.setFont(new Font(schriftart[schriftArt],Font.BOLD,12));
    kommentarTitel.addKeyListener(new Kommentarlauscher());
    kommentarFeld=new JTextArea();
    kommentarFeld.setBackground(Color.white); kommentarFeld.setForeground(Color.black);
    kommentarFeld.setFont(new Font(schriftart[schriftArt],Font.PLAIN,12));
    // Line wrapping is off, so long comment lines scroll horizontally instead of breaking.
    kommentarFeld.setTabSize(0); kommentarFeld.setLineWrap(false);
    kommentarFeld.addKeyListener(new Kommentarlauscher());
    kommentarFeld.setEditable(true);
    kommentarPanel.setLayout(new BorderLayout());
    kommentare=new JPanel(new BorderLayout());
    kommentare.add("North",kommentarTitel); kommentare.add("Center",kommentarFeld);
    // Symbol button width s and height h: 45×24 on Windows, 24×18 elsewhere. Example for
    // non-Windows: palette width 8*24+5=197 and height 8*19+45=197.
    int s=45,h=24; 
    if (osTyp==0) { s=24; h=18; }
    palette.setLayout(null); palette.setPreferredSize(new Dimension(8*s+5,8*(h+1)+45));
    int ab=0;
    for (int i=0; i<zeichenZahl; i++) {
      zeichen[i]=new JButton(""+kommentarzeichen.charAt(i));
      // Rows after the first are shifted 5 pixels down and drawn in blue; ab stays 5 after the
      // loop and also positions the checkbox.
      if (i>=7) { ab=5; zeichen[i].setForeground(Color.blue); } 
      else zeichen[i].setForeground(Color.black); 
      zeichen[i].setFont(new Font(schriftart[schriftArt],Font.PLAIN,10));  
      // Column is i%7 and row is i/7. For example, i=8 on non-Windows lands at x=6+25=31,
      // y=32+19+5=56.
      zeichen[i].setBounds(6+(s+1)*(i%7),32+(i/7)*(h+1)+ab,s,h); zeichen[i].addActionListener(this);
      // Non-focusable buttons leave keyboard focus in the text field, which actionPerformed relies
      // on to find where to insert or what to clear.
      zeichen[i].setFocusable(false); palette.add(zeichen[i]); 
      }
    zeichen[0].setToolTipText("Beginn math. Modus, z.B. {1+1} berechnet 1+1");
    zeichen[1].setToolTipText("Ende math. Modus, z.B. {1+1}");
    zeichen[2].setToolTipText("Kursiver Modus in Normaltext, z.B. \u00abKursivtext\u00bb");
    zeichen[3].setToolTipText("Normaler Modus in Kursivtext, z.B. \u00bbNormaltext\u00ab");
    zeichen[4].setToolTipText("Begin Tiefstellen, z.B. a_1 ");
    zeichen[5].setToolTipText("Begin Hochstellen, z.B. b^2 ");
    zeichen[6].setToolTipText("Begin Farbcode, z.B. \u23181 (hellgrün), \u23182 (dunkelgrün) bis \u23180 (schwarz)");
    kommentarBox=new JCheckBox("Kommentar in Graphik (kein EPS!)",mitKommentar); kommentarBox.setFont(new Font("Arial",Font.PLAIN,9));
    // Placed below the seventh row; on non-Windows y=8*19+20+5=177.
    kommentarBox.setBounds(0,8*(h+1)+20+ab,200,15); kommentarBox.setFocusable(false); kommentarBox.addItemListener(this);
    kommentarBox.setToolTipText("Kommentar mit $-Taste auffrischen!");
    palette.add(kommentarBox);
    kommentarSetz=new JButton("Einfügen"); kommentarSetz.setFont(new Font("Arial",Font.PLAIN,9));
    kommentarSetz.setBounds(10,3,80,24); kommentarSetz.setFocusable(false); kommentarSetz.addActionListener(this);
    kommentarSetz.setToolTipText("Kommentar in Graphik einfügen (auch mit $-Taste!)");
    palette.add(kommentarSetz);
    kommentarLoesch=new JButton("Löschen"); kommentarLoesch.setFont(new Font("Arial",Font.PLAIN,9));
    kommentarLoesch.setBounds(95,3,80,24); kommentarLoesch.setFocusable(false); kommentarLoesch.addActionListener(this);
    kommentarLoesch.setToolTipText("Aktives Feld (Titel bzw. Text) löschen");
    palette.add(kommentarLoesch);
    // Picks the remembered divider position for the chosen comment placement before kommentarLage
    // builds the split.
    if (kommentarUnten) kommentarTrenner=kommentarTrennerU; else kommentarTrenner=kommentarTrennerR;
    kommentarLage();
    anzeigePanel.setBackground(rahmen);
    darstellungPanel.setBackground(rahmen); darstellungPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    darstellungPanel.setLeftComponent(objektPanel); darstellungPanel.setRightComponent(anzeigePanel);
    darstellungPanel.setDividerLocation(296);
    add("West",operationsLeiste); add("North",objektLeiste); add("South",infoLeiste);
    // The drawing area accepts drag-and-drop, handled by zugLauscher.
    add("Center",darstellungPanel); add("East",umgebungsLeiste); new DropTarget(darstellungPanel,zugLauscher);
    
    // Objektdaten voreinstellen
    Konstruktion.start(dimension);
    punkt[Punkt.max-1]=new Punkt();  // Bezug fixieren
    // riss selects what neuGraphik repaints: 0 for the plan view, 1 for the spatial view, 4 for
    // all four views.
    if (dimension==2) { status=0; riss=0; tafeln.show(graphikPanel,"Plantafel"); }
    else { status=3; riss=1; tafeln.show(graphikPanel,"Bildtafel"); }
    Objektleiste.namenZeigen(true);
    }

  /**
   * Rebuilds the comment area from scratch: removeAll prevents components from piling up on
   * repeated calls, and fresh scroll panes wrap the same text and palette components. Below the
   * graphics the palette sits east of the text; to the right of the graphics it sits south.
   */
  static void kommentarLage() { 
    kommentarPanel.removeAll();
    JScrollPane kf=new JScrollPane(kommentare); kommentarPanel.add("Center",kf);
    JScrollPane pal=new JScrollPane(palette); 
    pal.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    pal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    if (kommentarUnten) { 
      anzeigePanel.setOrientation(JSplitPane.VERTICAL_SPLIT); 
      anzeigePanel.setDividerLocation(Math.abs(kommentarTrennerU));
      anzeigePanel.setTopComponent(graphikPanel); anzeigePanel.setBottomComponent(kommentarPanel);
      kommentarPanel.add("East",pal); 
      }
    else { 
      anzeigePanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT); 
      anzeigePanel.setDividerLocation(Math.abs(kommentarTrennerR));
      anzeigePanel.setLeftComponent(graphikPanel); anzeigePanel.setRightComponent(kommentarPanel);
      kommentarPanel.add("South",pal); 
      }
    }
    
  // Main öffnet Hauptfenster und bindet Menues ein
  public static void main(String[] args) { 
    // system() runs first so the separator and OS settings exist before argument paths are split.
    system(); int datZahl=args.length;
    // Each command-line file is split into folder and name. zugOrdner and zugDatei have 20 slots,
    // so at most 20 arguments fit.
    if (datZahl>0) for (int i=0; i<datZahl; i++) {
      File f=new File(args[i]);
      zugOrdner[i]=f.getParent()+trenner;
      zugDatei[i]=f.getName(); zugZahl=i+1;
      }
    // Font sizes 9 to 16 for indices 0–7; with schriftGross=1 the default size is 10.
    for (int i=0; i<8; i++) schriftgross[i]=9+i; 
    
    // Dialoge öffnen
    algebraFenster=new AlgebraFenster(new JFrame(),"Algebra-Fenster (Neu)",true); algebraFenster.setVisible(false);
    
    // Hauptfenster
    Geopro gui=new Geopro();
    gui.init();
    // The frame title reads the file name of construction 0, which init created through
    // Konstruktion.start.
    geoFenster=new Menues(konstruktion[0].datei);
    geoFenster.add(gui); geoFenster.setLocation(3,3); geoFenster.setSize(1220,850); 
    // The close button does nothing by itself; closing goes through fensterLauscher.
    geoFenster.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    geoFenster.addWindowListener(fensterLauscher);
    if (dimension==3) bildtafel.aktuell(); else plantafel.aktuell();
    konstruktion[0].schreiben();
    gitterachsenFenster=new GitterachsenFenster(new JFrame(),"2D-Gitter und -Achsen",true); // Dialogfenster für 2D
    
    // Datei öffnen ...
    new Ablage();
    // Shows the open-file dialog when the dialogOeffnen flag has been set.
    if (dialogOeffnen) Ablage.oeffnen();
    geoFenster.setVisible(true);
    // Argument files are opened only after the frame is visible. Then object names are hidden, the
    // palette is rebuilt and the caret is put at the start of the comment text.
    if (zugZahl>0) {
      for (int i=0; i<zugZahl; i++) Ablage.oeffneDatei(zugOrdner[i],zugDatei[i]);
      Objektleiste.namenZeigen(false);
      farbmodell(rgb);
      kommentarFeld.requestFocus(); kommentarFeld.select(0,0);
      if (mitBericht) protokoll.repaint();
      }
    // Registered last, so files handed over by the operating system are opened into a fully built
    // window.
    desktopOeffner(); // Mit App öffnen
    }

  /**
   * Re-applies the colour model before the protocol list adapts to it.
   */
  static void neuBerichten() {
    farbmodell(rgb); protokoll.listeAnpassen();
    }

  /**
   * Repaints only the views that riss makes visible; any other riss value repaints nothing.
   */
  static void neuGraphik() {
    switch (riss) {
      case 0: plantafel.repaint(); break;
      case 1: bildtafel.repaint(); break;
      case 4: bildriss.repaint(); grundriss.repaint(); aufriss.repaint(); seitenriss.repaint(); break;
      }    
    }

  /**
   * Puts the global layer flags and every object of the current construction back onto layer 0
   * alone. Only indices below the construction's counts are touched, so those array slots must
   * hold objects.
   */
  static void nullLayern() {
    aktivLayer[0]=1; for (int j=1; j<5; j++) aktivLayer[j]=0;
    aktLayer[0]=1; for (int j=1; j<5; j++) aktLayer[j]=0;
    for (int i=0; i<konstruktion[Konstruktion.nummer].punktZahl; i++) 
      { punkt[i].layer[0]=1; for (int j=1; j<5; j++) punkt[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].geradenZahl; i++) 
      { gerade[i].layer[0]=1; for (int j=1; j<5; j++) gerade[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].vieleckZahl; i++) 
      { vieleck[i].layer[0]=1; for (int j=1; j<5; j++) vieleck[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].ebenenZahl; i++) 
      { ebene[i].layer[0]=1; for (int j=1; j<5; j++) ebene[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].koerperZahl; i++) 
      { koerper[i].layer[0]=1; for (int j=1; j<5; j++) koerper[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].messZahl; i++)
      { mass[i].layer[0]=1; for (int j=1; j<5; j++) mass[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].abbildZahl; i++)
      { abbild[i].layer[0]=1; for (int j=1; j<5; j++) abbild[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].markenZahl; i++)
      { marke[i].layer[0]=1; for (int j=1; j<5; j++) marke[i].layer[j]=0; }
    for (int i=0; i<konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
      { ortslinie[i].layer[0]=1; for (int j=1; j<5; j++) ortslinie[i].layer[j]=0; }
    }

  /**
   * With anna set, the protocol's einsetzen runs in place of the graphics repaint; the protocol
   * list is repainted in both cases.
   */
  static void neuZeichnen() {
    if (anna) Protokoll.einsetzen();
    else { neuGraphik(); }
    protokoll.repaint();
    }

  // ItemListener
  @Override
  public void itemStateChanged(ItemEvent e) {
    mitKommentar=kommentarBox.isSelected();
    if (mitKommentar) {
      konstruktion[Konstruktion.nummer].kommentarTitel=kommentarTitel.getText();
      konstruktion[Konstruktion.nummer].kommentarText=kommentarFeld.getText();
      Infoleiste.statusZeile="Mit Kommentar in der Graphik!";
      } 
    else {
      Infoleiste.statusZeile="Ohne Kommentar in der Graphik!";
      } 
    Infoleiste.infographik.repaint();
    neuZeichnen();
    }

  // Kommentar
  void einsetzen(JTextField feld,String k) {
    String ein=feld.getText();
    int s1=feld.getSelectionStart(), s2=feld.getSelectionEnd();
    String ein1=ein.substring(0,s1), ein2=ein.substring(s2);
    feld.setText(ein1+k+ein2);
    feld.setCaretPosition(s1+k.length());
    }
                   
  // Wird nur von Kommentarmöglichkeiten ausgelöst
  @Override
  public void actionPerformed(ActionEvent e) { 
    Object obj=e.getSource();
    if (obj==kommentarLoesch) { 
      // Only the focused field and its stored copy are cleared; with neither field focused,
      // nothing is cleared but the drawing is still refreshed and marked as changed.
      if (kommentarTitel.hasFocus()) { kommentarTitel.setText(""); konstruktion[Konstruktion.nummer].kommentarTitel=""; } 
      else if (kommentarFeld.hasFocus()) { kommentarFeld.setText(""); konstruktion[Konstruktion.nummer].kommentarText=""; }
      neuZeichnen(); unsauber();
      }
    else if (obj==kommentarSetz) {
      // setSelected(true) on a checkbox whose state changes fires itemStateChanged, so the text is
      // also copied and redrawn there; mitKommentar is set first so the listener sees it on.
      if (!mitKommentar) { mitKommentar=true; kommentarBox.setSelected(true); }
      konstruktion[Konstruktion.nummer].kommentarTitel=kommentarTitel.getText();
      konstruktion[Konstruktion.nummer].kommentarText=kommentarFeld.getText();
      neuZeichnen(); unsauber();
      kommentarFeld.requestFocus();
      }
    else {
      for (int i=0; i<zeichenZahl; i++) {
        if (obj==zeichen[i]) { 
          String k=zeichen[i].getText();
          // The comment text is a JTextArea, which einsetzen does not accept, so the same
          // selection-replace steps are written out here.
          if (kommentarFeld.hasFocus()) {
            String ein=kommentarFeld.getText();
            int s1=kommentarFeld.getSelectionStart(), s2=kommentarFeld.getSelectionEnd();
            String ein1=ein.substring(0,s1), ein2=ein.substring(s2);
            kommentarFeld.setText(ein1+k+ein2);
            kommentarFeld.setCaretPosition(s1+k.length());
            } 
          else if (kommentarTitel.hasFocus()) einsetzen(kommentarTitel,k);  
          else if (Attribute.nameEingabe.hasFocus()) einsetzen(Attribute.nameEingabe,k);  
          else for (int j=0; j<5; j++) if (Attribute.ft[j].hasFocus()) einsetzen(Attribute.ft[j],k);
          }
        }
      }
    }

  }
