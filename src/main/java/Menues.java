/*
 * Builds the main window's menu bar and turns menu clicks into changes of global state kept in
 * static fields of Geopro. The titled constructor creates every entry through itemAnlegen or
 * checkitemAnlegen, which add an optional shortcut and register this frame as listener.
 * menueAnpassen then sets the labels, and neuCheck copies the current Geopro flags into the check
 * marks. actionPerformed finds the clicked entry by reference comparison, updates Geopro, usually
 * marks the document dirty with unsauber, and always ends by refreshing and redrawing the current
 * construction. neu, neueParameter and faktorwahl reset state for a fresh construction and keep
 * zoom and its selector aligned.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * One instance serves as the window and as the single listener for every menu entry, since the
 * helpers register this frame. Action events go to actionPerformed, and only the font entries
 * report to itemStateChanged.
 */
class Menues extends JFrame implements ActionListener, ItemListener
{
  private static final long serialVersionUID = 1L;

  /**
   * Menu bar filled by the titled constructor and attached to the frame as its last step.
   */
  JMenuBar balken;

  /**
   * Submenus and top-level menus are static so that static methods such as neuCheck and neu can
   * enable or relabel them without an instance; that only works after the titled constructor has
   * assigned them.
   */
  static JMenu palette, layer, kommentar, zoomen, projektion, axonometrie, kavalier, 
  zentral, arten, farben, datei, neu, bild, screen, epsen, texten, bearb, optionen, maus, zahlen, 
  graphik, bereich, protokoll, messe, anima, orte, format, fenster, konstruktion,
  schriftarten, schrift, layout, jfarbe, einheit, info;

  /**
   * Plain command entries; each is matched by identity in actionPerformed, so replacing one of
   * these objects after construction would detach it from its branch there.
   */
  static JMenuItem neu2, neu3, neu23, lade, oeffne, letzte, schliess, pngen, sichern, sichernAls, setSichern, bildschirm, graphikbereich, htm, 
  epsen1, epsen1Als, epsen2, epsen2Als, txtAls, texAls, drucker, drucken, beenden, sofort, wider, vorw, ruck, inter, blei, picker, zug, 
  bildoeffnen, bildsetzen, bildloeschen, kopie, analyt, fertig, schnell, langsam, umkehr, bereich0, bereich1, bereich2, bereich3, bereich4,
  bereich5, bereich6, bereich7, proto, script, latex, epser, tricker, vorwaertsLayer, rueckwaertsLayer, alleLayer, keinLayer, layer0, layer1, layer2, layer3, layer4, 
  syncLayer, nullLayer, naechste, vorherige;

  /**
   * Entries for switching between constructions, indexed by construction number; the array has
   * Konstruktion.maximum slots and the constructor fills only slot 0, the entry for the current
   * construction.
   */
  static JMenuItem[] konst=new JMenuItem[Konstruktion.maximum];

  /**
   * Check-box entries whose marks mirror Geopro flags; several are joined in ButtonGroups in the
   * constructor so they behave like radio buttons, and neuCheck sets their marks from the stored
   * values.
   */
  static JCheckBoxMenuItem linksoben, aktuell, normal, minimal, leer, autoeps, autotex, bildstelle, ursprung,
  cmyk, rgb, schwarz, adhoc, zugPunkt,
  joker, griechisch,
  art1, art2, art, kursiv,
  gross0, gross1, gross2, gross3, gross4, gross5,
  zeilen, opsSymbole, attSymbole, wenig, mittel, viele, sehrviele, unendlich,
  einheit0, einheit1, einheit2, einheit3, einheit4, einheit5,
  sinnvoll, klassisch, modern, metal, mitAblage, demo, fang, 
  mitKommentar, untenKommentar,
  ohneSchrift, hgruen, dgruen, hblau, dblau, gelb, oran, braun, magen, rot, schw, weiss, grau, wahl,
  variable;

  /**
   * Extra-font entries, one per name in Geopro.schriften up to Geopro.schriftZahl; with a capacity
   * of 500, schriftZahl must not exceed 500 or the constructor's loop ends with an index error.
   */
  static JCheckBoxMenuItem[] schriften=new JCheckBoxMenuItem[500];

  /**
   * Further command entries for grid settings, projections, zoom steps and the help menu.
   */
  static JMenuItem gitterachsen, standard, 
  isometrie, dimetrie, trimetrie, grundriss, aufriss, seitenriss,
  schraeg1, schraeg2, schraeg3, schraeg4, vogel,
  frontal, eck, kipp,
  groesser, standardgross, kleiner, 
  autor, ueber, info1, down, geometrie;

  /**
   * Each mark is written from the stored value rather than toggled, so one call brings every
   * synced entry back in line after loading or switching constructions; it dereferences static
   * entries and needs the titled constructor to have run.
   */
  static void neuCheck()
  // gleicht die Menueeintraege mit den aktuellen Einstellungen ab
  {
    int aus=Geopro.ausFarbe;

    // Converting 2D to 3D applies only to a 2D construction, so the entry is greyed out in 3D.
    neu23.setEnabled(Geopro.dimension==2);
    linksoben.setSelected(Geopro.linksoben);
    autoeps.setSelected(Geopro.autoEps);
    autotex.setSelected(Geopro.autoTex);
    bildstelle.setSelected(Geopro.bildHinten);

    // aktPalette selects one of four palettes by index 0 to 3; for those values exactly one of the
    // four marks is set, for any other value none.
    aktuell.setSelected(Geopro.aktPalette==0);
    normal.setSelected(Geopro.aktPalette==1);
    minimal.setSelected(Geopro.aktPalette==2);
    leer.setSelected(Geopro.aktPalette==3);

    demo.setSelected(Geopro.demo);
    fang.setSelected(Geopro.mitGitterfang);
    mitKommentar.setSelected(Geopro.mitKommentarBereich);
    untenKommentar.setSelected(Geopro.kommentarUnten);

    // Both marks come from the single rgb flag, so they are always opposite.
    cmyk.setSelected(!Geopro.rgb);
    rgb.setSelected(Geopro.rgb);

    schwarz.setSelected(Geopro.schwarzweiss);
    ursprung.setSelected(Geopro.ursprung);

    adhoc.setSelected(Geopro.grau);
    zugPunkt.setSelected(Geopro.zugPunkt);

    // The sign of ausFarbe says whether the joker colour is shown and its absolute value picks the
    // colour, so the colour mark stays while the joker is off; for example -5 clears joker and
    // still marks gelb.
    joker.setSelected(Geopro.ausFarbe>0);
    hgruen.setSelected(Math.abs(Geopro.ausFarbe)==1);
    dgruen.setSelected(Math.abs(Geopro.ausFarbe)==2);
    hblau.setSelected(Math.abs(Geopro.ausFarbe)==3);
    dblau.setSelected(Math.abs(Geopro.ausFarbe)==4);
    gelb.setSelected(Math.abs(Geopro.ausFarbe)==5);
    oran.setSelected(Math.abs(Geopro.ausFarbe)==6);
    braun.setSelected(Math.abs(Geopro.ausFarbe)==7);
    magen.setSelected(Math.abs(Geopro.ausFarbe)==8);
    rot.setSelected(Math.abs(Geopro.ausFarbe)==9);
    schw.setSelected(Math.abs(Geopro.ausFarbe)==10);
    weiss.setSelected(Math.abs(Geopro.ausFarbe)==11);
    grau.setSelected(Math.abs(Geopro.ausFarbe)==12);
    wahl.setSelected(Math.abs(Geopro.ausFarbe)==13);

    Geopro.ausFarbe=aus;
    art1.setSelected(Geopro.reihenfolge==1);
    art2.setSelected(Geopro.reihenfolge==2);
    art.setSelected(Geopro.layerfolge);

    griechisch.setSelected(Geopro.mitGriechen);
    kursiv.setSelected(Geopro.schriftKursiv);

    zeilen.setSelected(Geopro.mitZeilennummern);
    opsSymbole.setSelected(Geopro.mitOpsSymbolen);
    attSymbole.setSelected(Geopro.mitAttSymbolen);

    mitAblage.setSelected(Geopro.mitAblage);

    sinnvoll.setSelected(Geopro.sinnvoll);
    klassisch.setSelected(Geopro.layout==1);
    modern.setSelected(Geopro.layout==0);
    metal.setSelected(Geopro.layout==2);

    unendlich.setSelected(Geopro.unendlich);

    variable.setSelected(Geopro.mitVariable);

    einheit0.setSelected(Geopro.einheit==0);
    einheit1.setSelected(Geopro.einheit==1);
    einheit2.setSelected(Geopro.einheit==2);
    einheit3.setSelected(Geopro.einheit==3);
    einheit4.setSelected(Geopro.einheit==4);
    einheit5.setSelected(Geopro.einheit==5);

    // The icon of the freely chosen colour is rebuilt on every call, while the fixed colours keep
    // the icons given in the constructor.
    wahl.setIcon(new JokerIkon(13));

    // Grid and axis settings go with 2D and the projection menu with 3D, so exactly one of the two
    // is enabled.
    if (Geopro.dimension==2) 
    {
      gitterachsen.setEnabled(true);
      projektion.setEnabled(false);
    }
    else 
    {
      gitterachsen.setEnabled(false);
      projektion.setEnabled(true);
    }
  }

  /**
   * Rewrites the protocol of the current construction after options that change its formatting;
   * the protocol list is re-laid out only while Geopro.mitBericht is set.
   */
  void neuerBericht()
  {
    Geopro.konstruktion[Konstruktion.nummer].schreiben();
    if (Geopro.mitBericht) Geopro.protokoll.listeAnpassen();
  }

  /**
   * Configures and appends one entry: s is a KeyEvent key code or -1 for no shortcut, u adds
   * Shift, e sets the enabled state, and the entry reports to actionPerformed. Also used for
   * submenus, since JMenu extends JMenuItem.
   */
  void itemAnlegen(JMenu m, JMenuItem i, int s, boolean u, boolean e)
  {
    if (s>-1)
    {
      // The platform's menu shortcut modifier (Ctrl on most systems, Command on macOS) is combined
      // with Shift by addition, which equals a bitwise or because the mask bits differ; VK_N gives
      // Ctrl+N, and with u set Ctrl+Shift+N.
      if (u) i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
      else i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
    }
    i.setEnabled(e);
    i.addActionListener(this);
    m.add(i);
  }

  /**
   * Same as itemAnlegen for check boxes; the entry still reports as an action, so actionPerformed
   * reads getState itself to learn the new mark.
   */
  void checkitemAnlegen(JMenu m, JCheckBoxMenuItem i, int s, boolean u, boolean e)
  {
    if (s>-1)
    {
      if (u) i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
      else i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
    }
    i.setEnabled(e);
    i.addActionListener(this);
    m.add(i);
  }

  /**
   * Variant for the font entries: always enabled and registered as ItemListener instead of
   * ActionListener, so these clicks reach itemStateChanged rather than actionPerformed.
   */
  void checkitemAnlegen(JMenu m, JCheckBoxMenuItem i, int s, boolean u)
  {
    if (s>-1)
    {
      if (u) i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
      else i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
    }
    i.setEnabled(true);
    i.addItemListener(this);
    m.add(i);
  }

  /**
   * Variant that also sets the initial mark from w before registering the action listener.
   */
  void checkitemAnlegen(JMenu m, JCheckBoxMenuItem i, int s, boolean u, boolean e, boolean w)
  {
    if (s>-1)
    {
      if (u) i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
      else i.setAccelerator(KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
    }
    i.setEnabled(e);
    i.setSelected(w);
    i.addActionListener(this);
    m.add(i);
  }

  /**
   * Sets the German label of every entry and then calls neuCheck; every static field it touches
   * must already exist, so it can only run after the titled constructor has created the whole bar.
   */
  static void menueAnpassen()
  {
    datei.setText("Datei");
    bearb.setText("Bearbeiten");
    konstruktion.setText("Konstruktionen");

    neu.setText("Neu"); 
    neu2.setText("2D-Konstruktion...");
    neu3.setText("3D-Konstruktion...");
    neu23.setText("2D nach 3D konvertieren");

    lade.setText("Laden...");
    oeffne.setText("Öffnen...");
    letzte.setText("Gesicherte Version");
    schliess.setText("Schliessen");

    sichern.setText("Sichern");
    sichernAls.setText("Sichern als...");
    setSichern.setText("Archiv (.gar) sichern als...");

    screen.setText("Hardcopy (.png) sichern als");
    bildschirm.setText("GeoPro-Fenster...");
    graphikbereich.setText("GeoPro-Graphik...");

    epsen.setText("EPS-Export");
    autoeps.setText("Datei automatisch öffnen");
    epsen1.setText("schwarz");
    epsen1Als.setText("schwarz als...");
    epsen2.setText("farbig");
    epsen2Als.setText("farbig als...");

    pngen.setText("PNG-Export...");

    texten.setText("Analytik-Export...");
    autotex.setText("Datei automatisch öffnen");
    txtAls.setText("als Text-Datei (.txt)...");
    texAls.setText("als LaTeX-Datei (.tex)...");

    bereich.setText("Druckbereich setzen");
    linksoben.setText("Ursprung links oben");
    bereich0.setText("24cm × 16cm");
    bereich1.setText("16cm × 16cm");
    bereich2.setText("16cm × 8cm");
    bereich3.setText("8cm × 16cm");
    bereich4.setText("8cm × 8cm");
    bereich5.setText("8cm × 4cm");
    bereich6.setText("4cm × 8cm");
    bereich7.setText("4cm × 4cm");

    drucker.setText("Papierformat...");
    drucken.setText("Drucken...");
    beenden.setText("GeoPro beenden...");

    sofort.setText("Ohne Sichern beenden"); 

    wider.setText("Widerrufen");
    vorw.setText("Schritt vorwärts");
    ruck.setText("Schritt rückwärts");

    layer.setText("Layer setzen");
    vorwaertsLayer.setText("Layer vorwärts"); 
    rueckwaertsLayer.setText("Layer rückwärts");
    keinLayer.setText("kein Layer aktiv");
    alleLayer.setText("alle Layer aktiv");
    layer0.setText("nur Layer 0 aktiv");
    layer1.setText("nur Layer 1 aktiv");
    layer2.setText("nur Layer 2 aktiv");
    layer3.setText("nur Layer 3 aktiv");
    layer4.setText("nur Layer 4 aktiv");
    syncLayer.setText("Layer mit Objektlayern synchronisieren");
    nullLayer.setText("Layer 0 für alle Objekte");
    inter.setText("Neu interpretieren");

    blei.setText("Alles mit Bleistift zeichnen");

    farben.setText("Farbwahl");
    picker.setText("Farben-Picker");
    cmyk.setText("CMYK");
    rgb.setText("RGB");

    bild.setText("PNG- oder JPG-Bild");
    bildoeffnen.setText("hinzufügen...");
    bildsetzen.setText("zurücksetzen");
    bildloeschen.setText("entfernen");
    bildstelle.setText("im Hintergrund");
    kopie.setText("Graphik als PNG-Bild kopieren");
    analyt.setText("Gleichungen");

    optionen.setText("Optionen");
    demo.setText("Demo-Modus");
    maus.setText("Maushandling");

    zug.setText("Zugmodus setzen");
    fang.setText("mit Gitterfang");
    kommentar.setText("Kommentar");
    mitKommentar.setText("mit Kommentareingabe");
    untenKommentar.setText("Kommentarbereich unten");


    zoomen.setText("Zoomen");
    ursprung.setText("vom Koordinatenursprung");
    groesser.setText("Grösser");
    standardgross.setText("Standardgrösse");
    kleiner.setText("Kleiner");
    graphik.setText("Darstellung");

    projektion.setText("3D-Projektion");
    axonometrie.setText("Normale Axonometrie");
    kavalier.setText("Schiefe Axonometrie");
    zentral.setText("Zentralprojektion");

    standard.setText("Standard");

    isometrie.setText("Isometrie");
    dimetrie.setText("Dimetrie");
    trimetrie.setText("Trimetrie");
    grundriss.setText("Grundriss");
    aufriss.setText("Aufriss");
    seitenriss.setText("Seitenriss");
    // Geopro.grad is appended after the angle as its unit symbol, so these labels follow whatever
    // that field holds.
    schraeg1.setText("Kavalier 45"+Geopro.grad+"; 0.5");
    schraeg2.setText("Kavalier 4:3; 0.5");
    schraeg3.setText("Kavalier 3:4; 0.5");
    schraeg4.setText("Kavalier 5:3");
    vogel.setText("Vogelperspektive 60"+Geopro.grad+"; 0.5");
    frontal.setText("Frontalperspektive");
    eck.setText("Eckperspektive");
    kipp.setText("Kippperspektive");

    schwarz.setText("Graphik schwarz/weiss");

    arten.setText("Graphik geordnet nach");
    art1.setText("Objektart");
    art2.setText("Schrittfolge");
    art.setText("Layerstufe");

    adhoc.setText("AdHoc-Punkte blei");
    zugPunkt.setText("Zugpunkte markiert");

    protokoll.setText("Protokoll");

    mitAblage.setText("mit Dateiablage");

    layout.setText("Layout");
    sinnvoll.setText("nur mögliche Operationen aktiv");
    modern.setText("modern");
    klassisch.setText("klassisch");
    metal.setText("metall");

    joker.setText("ausgeblendet"); 
    hgruen.setText("hellgrün"); 
    dgruen.setText("dunkelgrün");
    hblau.setText("hellblau"); 
    dblau.setText("dunkelblau");
    gelb.setText("gelb"); 
    oran.setText("orange"); 
    braun.setText("braun"); 
    magen.setText("magenta"); 
    rot.setText("rot"); 
    schw.setText("schwarz"); 
    weiss.setText("weiss"); 
    grau.setText("grau"); 
    wahl.setText("wahl"); 
    jfarbe.setText("Joker-Farbe");

    gitterachsen.setText("2D-Gitter und -Achsen...");

    schriftarten.setText("Weitere Schriften (* auch EPS)");
    griechisch.setText("Griechische Buchstaben zeigen");
    kursiv.setText("Namen kursiv");
    variable.setText("Messbezeichner anzeigen");

    einheit.setText("Masseinheit");
    einheit0.setText("ohne");
    einheit1.setText("mm (Millimeter)");
    einheit2.setText("cm (Centimeter)");
    einheit3.setText("dm (Dezimeter)");
    einheit4.setText("m (Meter)");
    einheit5.setText("km (Kilometer)");

    zeilen.setText("mit Zeilennummern");
    opsSymbole.setText("mit Operations-Symbolen");
    attSymbole.setText("mit Attribut-Symbolen");

    anima.setText("Animationen");
    fertig.setText("abbrechen");
    langsam.setText("langsamer");
    schnell.setText("schneller");
    umkehr.setText("umkehren");
    unendlich.setText("unendlich");

    palette.setText("Palette");
    aktuell.setText("Aktuell");
    normal.setText("Standard");
    minimal.setText("Reduziert");
    leer.setText("Minimal");

    fenster.setText("Skripts");
    script.setText("GeoPro-Skript");
    proto.setText("Protokoll");
    latex.setText("LaTeX");
    epser.setText("EPS");
    tricker.setText("PSTricks");

    naechste.setText("Nächste Konstruktion");
    vorherige.setText("Vorherige Konstruktion");
    konst[0].setText("Aktuelle Konstruktion");

    info.setText("Info");
    ueber.setText("Tipps und Tricks");
    info1.setText("Anleitung");

    // The help entry either offers the newer version reported by Netz and is enabled, or states
    // that the running version is current and is disabled.
    if (Netz.neueVersion())
    {
      down.setText("Lade Version " +Netz.version());
      down.setEnabled(true);
    }
    else
    {
      down.setText("Version "+Netz.version()+" ist aktuell");
      down.setEnabled(false);
    }
    autor.setText("Autor");
    geometrie.setText("Geometrie 1 & 2");

    // Marks are synced right after relabelling, so one call refreshes both labels and marks.
    neuCheck();
  }  

  /**
   * Creates a bare frame without a menu bar and leaves all static entries untouched.
   */
  Menues() {}

  /**
   * Builds the file, edit, options, construction and help menus in display order; entries are
   * created without text and labelled afterwards by menueAnpassen.
   */
  Menues(String titel)
  {
    super(titel);

    balken=new JMenuBar();

    //Dateimenue

    datei=new JMenu(); 

    // Submenus pass -1 as key code, so they get no shortcut, only enabled state, listener and
    // placement.
    neu=new JMenu("");
    itemAnlegen(datei, neu, -1,false, true);
    neu2=new JMenuItem(); 
    // 2D and 3D share the N key; the Shift flag tells them apart.
    itemAnlegen(neu, neu2, KeyEvent.VK_N, false, true);
    neu3=new JMenuItem();  
    itemAnlegen(neu, neu3, KeyEvent.VK_N, true, true);
    neu.addSeparator();
    neu23=new JMenuItem(); 
    itemAnlegen(neu, neu23, -1, false, true);
    lade=new JMenuItem();  
    itemAnlegen(datei, lade, -1, false, true);
    oeffne=new JMenuItem(); 
    itemAnlegen(datei, oeffne, KeyEvent.VK_O, false, true);
    letzte=new JMenuItem(); 
    itemAnlegen(datei, letzte, KeyEvent.VK_O, true, true);
    datei.addSeparator();
    schliess=new JMenuItem(); 
    itemAnlegen(datei, schliess, KeyEvent.VK_W, false, true); 
    datei.addSeparator();
    sichern=new JMenuItem();
    itemAnlegen(datei, sichern, KeyEvent.VK_S, false, true); 
    sichernAls=new JMenuItem();
    itemAnlegen(datei, sichernAls, KeyEvent.VK_S, true, true); 
    setSichern=new JMenuItem();
    itemAnlegen(datei, setSichern, -1, false, true); 
    datei.addSeparator();
    screen=new JMenu();
    itemAnlegen(datei, screen,-1, false, true);
    bildschirm=new JMenuItem();
    itemAnlegen(screen, bildschirm,-1, false, true);
    graphikbereich=new JMenuItem();
    itemAnlegen(screen, graphikbereich,-1, false, true);
    datei.addSeparator();
    epsen=new JMenu();
    itemAnlegen(datei, epsen,-1, false, true);
    autoeps=new JCheckBoxMenuItem("");
    checkitemAnlegen(epsen, autoeps, -1, false, true);
    epsen.addSeparator();
    epsen1=new JMenuItem();
    itemAnlegen(epsen, epsen1,KeyEvent.VK_E, false, true);
    epsen1Als=new JMenuItem();
    itemAnlegen(epsen, epsen1Als,KeyEvent.VK_E, true, true);
    epsen2=new JMenuItem();
    itemAnlegen(epsen, epsen2,KeyEvent.VK_F, false, true);
    epsen2Als=new JMenuItem();
    itemAnlegen(epsen, epsen2Als,KeyEvent.VK_F, true, true);
    pngen=new JMenuItem();
    itemAnlegen(datei, pngen, -1, false, true);
    texten=new JMenu();
    itemAnlegen(datei, texten, -1, false, true);
    autotex=new JCheckBoxMenuItem("");
    checkitemAnlegen(texten, autotex, -1, false, true);
    texten.addSeparator();
    txtAls=new JMenuItem();
    itemAnlegen(texten, txtAls, -1, false, true);
    texAls=new JMenuItem();
    itemAnlegen(texten, texAls, -1, false, true);
    datei.addSeparator();
    bereich=new JMenu("");
    itemAnlegen(datei, bereich, -1, false, true);
    linksoben=new JCheckBoxMenuItem("");
    checkitemAnlegen(bereich, linksoben, -1, false, true);
    bereich.addSeparator();
    bereich0=new JMenuItem("");
    itemAnlegen(bereich, bereich0,-1, true, true);
    bereich1=new JMenuItem("");
    itemAnlegen(bereich, bereich1,-1, false, true);
    bereich2=new JMenuItem("");
    itemAnlegen(bereich, bereich2,-1, false, true);
    bereich3=new JMenuItem("");
    itemAnlegen(bereich, bereich3,-1, false, true);
    bereich4=new JMenuItem("");
    itemAnlegen(bereich, bereich4,-1, false, true);
    bereich5=new JMenuItem("");
    itemAnlegen(bereich, bereich5,-1, false, true);
    bereich6=new JMenuItem("");
    itemAnlegen(bereich, bereich6,-1, false, true);
    bereich7=new JMenuItem("");
    itemAnlegen(bereich, bereich7,-1, false, true);
    drucker=new JMenuItem(); 
    itemAnlegen(datei, drucker, KeyEvent.VK_P, true, true);
    drucken=new JMenuItem(); 
    itemAnlegen(datei, drucken, KeyEvent.VK_P, false, true);
    datei.addSeparator();

    sofort=new JMenuItem();

    // Where osTyp is greater than zero, quitting without saving takes the Q shortcut; otherwise it
    // uses Shift+B so that plain B can belong to the regular quit entry.
    if (Geopro.osTyp>0) itemAnlegen(datei, sofort, KeyEvent.VK_Q, false, true);
    else itemAnlegen(datei, sofort, KeyEvent.VK_B,  true, true);

    beenden=new JMenuItem(); 
    // The regular quit entry is only configured and placed when osTyp is zero; otherwise the
    // object exists with no listener and no menu.
    if (Geopro.osTyp==0) itemAnlegen(datei, beenden, KeyEvent.VK_B, false, true);
    balken.add(datei);

    //    Bearbeitenmenue

    bearb=new JMenu(); 

    wider=new JMenuItem(""); 
    itemAnlegen(bearb, wider, KeyEvent.VK_Z, false, true);
    ruck=new JMenuItem(""); 
    // Arrow keys with the shortcut modifier step backwards and forwards through the construction
    // steps.
    itemAnlegen(bearb, ruck, KeyEvent.VK_LEFT, false, true);
    vorw=new JMenuItem(""); 
    itemAnlegen(bearb, vorw, KeyEvent.VK_RIGHT, false, true);
    bearb.addSeparator();
    blei=new JMenuItem(""); 
    itemAnlegen(bearb, blei, KeyEvent.VK_I, true, true);
    inter=new JMenuItem(""); 
    itemAnlegen(bearb, inter, KeyEvent.VK_I, false, true);
    bearb.addSeparator();
    layer=new JMenu("");
    itemAnlegen(bearb, layer, -1, false, true);
    vorwaertsLayer=new JMenuItem("");
    itemAnlegen(layer, vorwaertsLayer, KeyEvent.VK_L, false, true);
    rueckwaertsLayer=new JMenuItem("");
    itemAnlegen(layer, rueckwaertsLayer, KeyEvent.VK_L, true, true);
    layer.addSeparator();
    keinLayer=new JMenuItem("");
    itemAnlegen(layer, keinLayer, -1, false, true);
    alleLayer=new JMenuItem("");
    itemAnlegen(layer, alleLayer, -1, true, true);
    layer.addSeparator();
    layer0=new JMenuItem("");
    itemAnlegen(layer, layer0, -1, false, true);
    layer1=new JMenuItem("");
    itemAnlegen(layer, layer1, -1, false, true);
    layer2=new JMenuItem("");
    itemAnlegen(layer, layer2, -1, false, true);
    layer3=new JMenuItem("");
    itemAnlegen(layer, layer3, -1, false, true);
    layer4=new JMenuItem("");
    itemAnlegen(layer, layer4, -1, false, true);
    layer.addSeparator();
    syncLayer=new JMenuItem("");
    itemAnlegen(layer, syncLayer, -1, false, true);
    nullLayer=new JMenuItem("");
    itemAnlegen(layer, nullLayer, -1, false, true);
    bearb.addSeparator();
    farben=new JMenu("");
    itemAnlegen(bearb, farben, -1, false, true);
    picker=new JMenuItem("");
    itemAnlegen(farben, picker, -1, false, true);
    farben.addSeparator();
    cmyk=new JCheckBoxMenuItem("");
    checkitemAnlegen(farben, cmyk, -1, false, true);
    rgb=new JCheckBoxMenuItem("");
    checkitemAnlegen(farben, rgb, -1, false, true);

    // Grouping makes CMYK and RGB mutually exclusive, matching the single rgb flag.
    ButtonGroup farbenGruppe=new ButtonGroup();
    farbenGruppe.add(cmyk);
    farbenGruppe.add(rgb);

    bild=new JMenu("");
    itemAnlegen(bearb, bild, -1, false, true);
    bildoeffnen=new JMenuItem("");
    itemAnlegen(bild, bildoeffnen, -1, false, true);
    bildsetzen=new JMenuItem("");
    itemAnlegen(bild, bildsetzen, -1, false, true);
    bildloeschen=new JMenuItem("");
    itemAnlegen(bild, bildloeschen, -1, false, true);
    bild.addSeparator();
    bildstelle=new JCheckBoxMenuItem("");
    checkitemAnlegen(bild, bildstelle, -1, false, true);
    kopie=new JMenuItem("");
    itemAnlegen(bearb, kopie, KeyEvent.VK_C, true, true);
    bearb.addSeparator();
    analyt=new JMenuItem("");
    itemAnlegen(bearb, analyt, KeyEvent.VK_Y, false, true);
    bearb.addSeparator();
    palette=new JMenu("");
    itemAnlegen(bearb, palette, -1, false, true);
    normal=new JCheckBoxMenuItem("");
    checkitemAnlegen(palette, normal, -1, false, true);
    minimal=new JCheckBoxMenuItem("");
    checkitemAnlegen(palette, minimal, -1, false, true);
    leer=new JCheckBoxMenuItem("");
    checkitemAnlegen(palette, leer, -1, false, true);
    palette.addSeparator();
    aktuell=new JCheckBoxMenuItem("");
    checkitemAnlegen(palette, aktuell, -1, false, true);

    // The four palette marks exclude each other; aktuell is listed last in the menu but grouped
    // like the others.
    ButtonGroup palettenGruppe=new ButtonGroup();
    palettenGruppe.add(aktuell);
    palettenGruppe.add(normal);
    palettenGruppe.add(minimal);
    palettenGruppe.add(leer);

    bearb.addSeparator();
    fenster=new JMenu();
    itemAnlegen(bearb, fenster, -1, false, true);
    proto=new JMenuItem("");
    itemAnlegen(fenster, proto, -1, false, true);
    latex=new JMenuItem("");
    itemAnlegen(fenster, latex, -1, false, true);
    epser=new JMenuItem("");
    itemAnlegen(fenster, epser, KeyEvent.VK_ESCAPE, false, true);
    tricker=new JMenuItem("");
    itemAnlegen(fenster, tricker, -1, false, true);
    fenster.addSeparator();
    script=new JMenuItem("");
    itemAnlegen(fenster, script, KeyEvent.VK_ENTER, false, true);

    balken.add(bearb);

    //    Optionenmenue

    optionen=new JMenu();

    demo=new JCheckBoxMenuItem("");
    checkitemAnlegen(optionen, demo, KeyEvent.VK_D, true, true);
    mitAblage=new JCheckBoxMenuItem("");
    checkitemAnlegen(optionen, mitAblage, KeyEvent.VK_D, false, true);
    layout=new JMenu("");
    itemAnlegen(optionen, layout, -1, false, true);
    sinnvoll=new JCheckBoxMenuItem("");
    checkitemAnlegen(layout, sinnvoll, KeyEvent.VK_QUOTE, false, true);
    layout.addSeparator();
    modern = new JCheckBoxMenuItem("");
    checkitemAnlegen(layout, modern, -1, false, true);
    metal = new JCheckBoxMenuItem("");
    checkitemAnlegen(layout, metal, -1, false, true);
    klassisch=new JCheckBoxMenuItem("");
    checkitemAnlegen(layout, klassisch, -1, true, true);

    ButtonGroup layoutGruppe=new ButtonGroup();
    layoutGruppe.add(modern);
    layoutGruppe.add(metal);
    layoutGruppe.add(klassisch);

    maus=new JMenu("");
    itemAnlegen(optionen, maus, -1, false, true);
    zug=new JMenuItem(""); 
    itemAnlegen(maus, zug, KeyEvent.VK_M, false, true);
    fang=new JCheckBoxMenuItem("");
    checkitemAnlegen(maus, fang, KeyEvent.VK_M, true, true);
    kommentar=new JMenu("");
    itemAnlegen(optionen, kommentar, -1, false, true);
    mitKommentar=new JCheckBoxMenuItem("");
    checkitemAnlegen(kommentar, mitKommentar, KeyEvent.VK_T, false, true);
    untenKommentar=new JCheckBoxMenuItem("");
    checkitemAnlegen(kommentar, untenKommentar, KeyEvent.VK_T, true, true);
    optionen.addSeparator();
    zoomen=new JMenu("");
    itemAnlegen(optionen, zoomen, -1, false, true);
    ursprung=new JCheckBoxMenuItem("");
    // The Shift flag here is the value of Geopro.ursprung when the menu is built, so whether this
    // shortcut needs Shift depends on that setting at startup.
    checkitemAnlegen(zoomen, ursprung, KeyEvent.VK_U, Geopro.ursprung, true);
    zoomen.addSeparator();
    groesser=new JMenuItem(""); 
    itemAnlegen(zoomen, groesser, KeyEvent.VK_G, false, true);
    standardgross=new JMenuItem(""); 
    itemAnlegen(zoomen, standardgross, KeyEvent.VK_R, false, true);
    kleiner=new JMenuItem("");  
    itemAnlegen(zoomen, kleiner, KeyEvent.VK_K, false, true);
    optionen.addSeparator();
    graphik=new JMenu("");
    itemAnlegen(optionen, graphik, -1, false, true);

    gitterachsen=new JMenuItem(""); 
    itemAnlegen(graphik, gitterachsen, KeyEvent.VK_CIRCUMFLEX, false, true);

    projektion=new JMenu("");
    itemAnlegen(graphik, projektion, -1, false, true);

    standard=new JMenuItem("");
    itemAnlegen(projektion, standard, -1, false, true);
    projektion.addSeparator();
    axonometrie=new JMenu();
    itemAnlegen(projektion, axonometrie, -1, false, true);
    isometrie=new JMenuItem("");
    itemAnlegen(axonometrie, isometrie, -1, false, true);
    dimetrie=new JMenuItem("");
    itemAnlegen(axonometrie, dimetrie, -1, false, true);
    trimetrie=new JMenuItem("");
    itemAnlegen(axonometrie, trimetrie, -1, false, true);
    axonometrie.addSeparator();
    grundriss=new JMenuItem("");
    itemAnlegen(axonometrie, grundriss, -1, false, true);
    aufriss=new JMenuItem("");
    itemAnlegen(axonometrie, aufriss, -1, false, true);
    seitenriss=new JMenuItem("");
    itemAnlegen(axonometrie, seitenriss, -1, false, true);
    kavalier=new JMenu();
    itemAnlegen(projektion, kavalier, -1, false, true);
    schraeg1=new JMenuItem("");
    itemAnlegen(kavalier, schraeg1, -1, false, true);
    schraeg2=new JMenuItem("");
    itemAnlegen(kavalier, schraeg2, -1, false, true);
    schraeg3=new JMenuItem("");
    itemAnlegen(kavalier, schraeg3, -1, false, true);
    schraeg4=new JMenuItem("");
    itemAnlegen(kavalier, schraeg4, -1, false, true);
    kavalier.addSeparator();
    vogel=new JMenuItem("");
    itemAnlegen(kavalier, vogel, -1, false, true);
    zentral=new JMenu();
    itemAnlegen(projektion, zentral, -1, false, true);
    frontal=new JMenuItem("");
    itemAnlegen(zentral, frontal, -1, false, true);
    eck=new JMenuItem("");
    itemAnlegen(zentral, eck, -1, false, true);
    kipp=new JMenuItem("");
    itemAnlegen(zentral, kipp, -1, false, true);
    graphik.addSeparator();
    schwarz=new JCheckBoxMenuItem("");
    checkitemAnlegen(graphik, schwarz, -1, false, true);
    arten=new JMenu("");
    itemAnlegen(graphik, arten, -1, false, true);
    art1=new JCheckBoxMenuItem("");
    checkitemAnlegen(arten, art1, -1, false, true);
    art2=new JCheckBoxMenuItem("");
    checkitemAnlegen(arten, art2, -1, false, true);
    arten.addSeparator();
    art=new JCheckBoxMenuItem("");
    checkitemAnlegen(arten, art, -1, true, true);

    // Only the two ordering choices exclude each other; art stays an independent check box next to
    // them.
    ButtonGroup artenGruppe=new ButtonGroup();
    artenGruppe.add(art1);
    artenGruppe.add(art2);

    graphik.addSeparator();

    adhoc=new JCheckBoxMenuItem("");
    checkitemAnlegen(graphik, adhoc, -1, false, true);
    zugPunkt=new JCheckBoxMenuItem("");
    checkitemAnlegen(graphik, zugPunkt, KeyEvent.VK_PERIOD, false, true);

    jfarbe=new JMenu("");
    itemAnlegen(graphik, jfarbe, -1, false, true);

    joker=new JCheckBoxMenuItem("");
    checkitemAnlegen(jfarbe, joker, KeyEvent.VK_J, false, true);
    jfarbe.addSeparator();
    // Each colour entry carries an icon numbered like the value its branch in actionPerformed
    // writes to Geopro.ausFarbe, 1 to 13 in this order.
    hgruen=new JCheckBoxMenuItem(new JokerIkon(1));
    checkitemAnlegen(jfarbe, hgruen, -1, true, true);
    dgruen=new JCheckBoxMenuItem(new JokerIkon(2));
    checkitemAnlegen(jfarbe, dgruen, -1, true, true);
    hblau=new JCheckBoxMenuItem(new JokerIkon(3));
    checkitemAnlegen(jfarbe, hblau, -1, false, true);
    dblau=new JCheckBoxMenuItem(new JokerIkon(4));
    checkitemAnlegen(jfarbe, dblau, -1, false, true);
    gelb=new JCheckBoxMenuItem(new JokerIkon(5));
    checkitemAnlegen(jfarbe, gelb, -1, false, true);
    oran=new JCheckBoxMenuItem(new JokerIkon(6));
    checkitemAnlegen(jfarbe, oran, -1, false, true);
    braun=new JCheckBoxMenuItem(new JokerIkon(7));
    checkitemAnlegen(jfarbe, braun, -1, false, true);
    magen=new JCheckBoxMenuItem(new JokerIkon(8));
    checkitemAnlegen(jfarbe, magen, -1, true, true);
    rot=new JCheckBoxMenuItem(new JokerIkon(9));
    checkitemAnlegen(jfarbe, rot, -1, true, true);
    schw=new JCheckBoxMenuItem(new JokerIkon(10));
    checkitemAnlegen(jfarbe, schw, -1, true, true);
    weiss=new JCheckBoxMenuItem(new JokerIkon(11));
    checkitemAnlegen(jfarbe, weiss, -1, false, true);
    grau=new JCheckBoxMenuItem(new JokerIkon(12));
    checkitemAnlegen(jfarbe, grau, -1, false, true);
    wahl=new JCheckBoxMenuItem(new JokerIkon(13));
    checkitemAnlegen(jfarbe, wahl, -1, false, true);

    // joker is kept out of the group because it switches showing on and off independently of the
    // chosen colour.
    ButtonGroup jokerGruppe=new ButtonGroup();
    jokerGruppe.add(hgruen);
    jokerGruppe.add(dgruen);
    jokerGruppe.add(hblau);
    jokerGruppe.add(dblau);
    jokerGruppe.add(gelb);
    jokerGruppe.add(oran);
    jokerGruppe.add(braun);
    jokerGruppe.add(magen);
    jokerGruppe.add(rot);
    jokerGruppe.add(schw);
    jokerGruppe.add(weiss);
    jokerGruppe.add(grau);
    jokerGruppe.add(wahl);

    graphik.addSeparator();

    // ohneSchrift and all font entries share one group, so at most one extra font is marked at a
    // time.
    ButtonGroup schriftGruppe=new ButtonGroup();
    schriftarten=new JMenu("");
    itemAnlegen(graphik, schriftarten,-1, false, true);
    ohneSchrift=new JCheckBoxMenuItem("Ohne Wahlschrift");
    checkitemAnlegen(schriftarten, ohneSchrift, -1, false);

    schriftGruppe.add(ohneSchrift);
    schriftarten.addSeparator();

    // Entries are labelled with the font name; those for which Geopro.psSchrift returns a
    // non-empty first element get a "* " prefix, matching the note in the submenu label.
    for (int i=0; i<Geopro.schriftZahl; i++)
    {
      String c="";
      if (Geopro.psSchrift(Geopro.schriften[i])[0].length()>0) c="* ";
      schriften[i]=new JCheckBoxMenuItem(c+Geopro.schriften[i]);
      checkitemAnlegen(schriftarten, schriften[i], -1, false);
      schriftGruppe.add(schriften[i]);
    }

    griechisch=new JCheckBoxMenuItem("");
    checkitemAnlegen(graphik, griechisch, -1, false, true);
    kursiv=new JCheckBoxMenuItem("");
    checkitemAnlegen(graphik, kursiv, -1, true, true);

    graphik.addSeparator();

    variable=new JCheckBoxMenuItem("");
    checkitemAnlegen(graphik, variable, -1, true, true);

    einheit=new JMenu("");
    itemAnlegen(graphik,einheit,-1, false, true);
    einheit0=new JCheckBoxMenuItem("");
    checkitemAnlegen(einheit, einheit0,-1, false, true);
    einheit.addSeparator();
    einheit1=new JCheckBoxMenuItem("");
    checkitemAnlegen(einheit, einheit1,-1, false, true);
    einheit2=new JCheckBoxMenuItem("");
    checkitemAnlegen(einheit, einheit2,-1, false, true);
    einheit3=new JCheckBoxMenuItem("");
    checkitemAnlegen(einheit, einheit3,-1, false, true);
    einheit4=new JCheckBoxMenuItem("");
    checkitemAnlegen(einheit, einheit4,-1, false, true);
    einheit5=new JCheckBoxMenuItem("");
    checkitemAnlegen(einheit, einheit5,-1, false, true);

    ButtonGroup einheitGruppe=new ButtonGroup();
    einheitGruppe.add(einheit0);
    einheitGruppe.add(einheit1);
    einheitGruppe.add(einheit2);
    einheitGruppe.add(einheit3);
    einheitGruppe.add(einheit4);
    einheitGruppe.add(einheit5);

    protokoll=new JMenu("");
    itemAnlegen(optionen, protokoll, -1, false, true);

    zeilen=new JCheckBoxMenuItem("");
    checkitemAnlegen(protokoll, zeilen, -1, false, true);
    opsSymbole=new JCheckBoxMenuItem("");
    checkitemAnlegen(protokoll, opsSymbole, -1, false, true);
    attSymbole=new JCheckBoxMenuItem("");
    checkitemAnlegen(protokoll, attSymbole, -1, false, true);

    optionen.addSeparator();
    anima=new JMenu("");
    itemAnlegen(optionen, anima, -1, false, true);
    langsam=new JMenuItem(""); 
    itemAnlegen(anima, langsam, KeyEvent.VK_MINUS, false, true);
    schnell=new JMenuItem(""); 
    itemAnlegen(anima, schnell, KeyEvent.VK_MINUS, true, true);
    umkehr=new JMenuItem(""); 
    itemAnlegen(anima, umkehr, KeyEvent.VK_COMMA, false, true);
    anima.addSeparator();
    unendlich=new JCheckBoxMenuItem("");
    checkitemAnlegen(anima, unendlich, -1, false, true);
    fertig=new JMenuItem(""); 
    itemAnlegen(anima, fertig, KeyEvent.VK_PERIOD, true, true);

    balken.add(optionen);

    // konstruktionsmenue 

    konstruktion=new JMenu(); 

    // Slot 0 of konst is the entry for the current construction, reached with the 0 key; the down
    // and up arrows step to the next and previous construction.
    konst[0]=new JMenuItem(""); 
    itemAnlegen(konstruktion, konst[0], KeyEvent.VK_0, false, true);
    naechste=new JMenuItem(""); 
    itemAnlegen(konstruktion, naechste, KeyEvent.VK_DOWN, false, true);
    vorherige=new JMenuItem(""); 
    itemAnlegen(konstruktion, vorherige, KeyEvent.VK_UP, false, true);
    konstruktion.addSeparator();

    balken.add(konstruktion);

    //    Infomenue

    info=new JMenu("Hilfe");
    ueber=new JMenuItem(); itemAnlegen(info, ueber, -1, false, true);
    info1=new JMenuItem(); itemAnlegen(info, info1, -1, false, true);
    down=new JMenuItem(); itemAnlegen(info, down, -1, true, true);
    info.addSeparator();
    autor=new JMenuItem();  itemAnlegen(info, autor, -1, false, true);
    geometrie=new JMenuItem();  itemAnlegen(info, geometrie, -1, false, true);
    balken.add(info);

    // Labels and marks are applied only now, after every static entry exists, because
    // menueAnpassen and neuCheck dereference all of them.
    menueAnpassen();

    setJMenuBar(balken); //Fenster zuweisen
  }

  /**
   * Repaints the object, operation, attribute and info bars and resets the operation bar's name
   * suggestion to index 0; called after most changes that affect which tools or names are shown.
   */
  static void neueLeisten()
  {
    Geopro.objektLeiste.repaint();
    Geopro.operationsLeiste.repaint();
    Attribute.attributgraphik.repaint();
    Geopro.operationsLeiste.namenVorschlagen(0);
    Geopro.infoLeiste.repaint();
  }

  /**
   * Chooses an object kind: nr 0 returns to drag mode, 1 to 9 open the operation set whose current
   * mode is stored in the matching Geopro field, and any other number only repaints.
   */
  void neueObjektart(int nr)
  {
    // A negative nr leaves the stored object kind unchanged but still runs the switch and the
    // repaint steps below.
    if (nr>=0) Geopro.objektArt=nr;
    switch (nr)
    {
    case 0:
      zurueckSetzen();
      break;

    case 1:
      Geopro.operationsLeiste.operation(false, Geopro.punktModus);
      break;

    case 2:
      Geopro.operationsLeiste.operation(false, Geopro.geradenModus);
      break;

    case 3:
      Geopro.operationsLeiste.operation(false, Geopro.vieleckModus);
      break;

    case 4:
      Geopro.operationsLeiste.operation(false, Geopro.ebenenModus);
      break;

    case 5:
      Geopro.operationsLeiste.operation(false, Geopro.koerperModus);
      break;

    case 6:
      Geopro.operationsLeiste.operation(false, Geopro.messModus);
      break;

    case 7:
      Geopro.operationsLeiste.operation(false, Geopro.abbildModus);
      break;

    case 8:
      Geopro.operationsLeiste.operation(false, Geopro.markenModus);
      break;

    case 9:
      Geopro.operationsLeiste.operation(false, Geopro.ortslinienModus);
      break;
    }
    Geopro.objektLeiste.repaint();
    Geopro.operationsLeiste.namenVorschlagen(nr);
    neueLeisten();
  }

  /**
   * Leaves any construction step: drag mode on, the operation bar back to its object prompt, and
   * the preview point hidden by clearing its exi flag.
   */
  void zurueckSetzen()
  {
    Geopro.objektLeiste.zugModus();
    Geopro.operationsLeiste.objektWunsch();
    Geopro.vorschauPunkt.exi=false;   
  }	

  /**
   * Applies the demo flag: in demo mode the left split collapses to 0 pixels and the comment area
   * is switched off and hidden; otherwise the split returns to 296 pixels and the comment area
   * follows the comment check box.
   */
  void arbeitsModus()
  {
    Geopro.objektLeiste.zugModus();
    Geopro.objektLeiste.repaint();
    Geopro.operationsLeiste.repaint();
    Geopro.infoLeiste.repaint();

    if (Geopro.demo) 
    {
      Geopro.darstellungPanel.setDividerLocation(0);
      Geopro.mitKommentar=false;
      Geopro.kommentarPanel.setVisible(false);
    }
    else
    {
      Geopro.darstellungPanel.setDividerLocation(296);
      kommentarZeigen();
    }
  } 

  /**
   * Reads the comment check box into Geopro.mitKommentarBereich, then either shows the comment
   * panel with the divider at the stored position for a bottom or right layout, or hides it.
   */
  void kommentarZeigen()
  {
    Geopro.mitKommentarBereich=mitKommentar.getState();

    if (Geopro.mitKommentarBereich)
    {
      // Two divider positions are kept, one per layout, and the one for the current layout is
      // copied into kommentarTrenner before use.
      if (Geopro.kommentarUnten) Geopro.kommentarTrenner=Geopro.kommentarTrennerU;
      else Geopro.kommentarTrenner=Geopro.kommentarTrennerR;

      Geopro.anzeigePanel.setDividerLocation(Geopro.kommentarTrenner);
      Geopro.kommentarPanel.setVisible(true);
      // Focus moves to the comment field so typing continues there at once.
      Geopro.kommentarFeld.requestFocus();
      // select clamps out-of-range offsets to the text length, so 1000 for both ends puts the
      // caret at the end of any comment up to 1000 characters without selecting text.
      Geopro.kommentarFeld.select(1000,1000);
    }
    else Geopro.kommentarPanel.setVisible(false);
  }

  /**
   * Runs on every state change of a font entry, selection and deselection alike, since it never
   * checks getStateChange. A switch within the group fires a deselect on the old entry and then a
   * select on the new one, and each call rebuilds the font state from the marks.
   */
  public void itemStateChanged(ItemEvent e)
  {
    Object m=e.getSource();

    if (m!=ohneSchrift)
    {
      // Slot 6 of the font selector in the info bar is reserved for the extra font, so an existing
      // one is removed before the marks are scanned again; slots 0 to 5 stay untouched.
      if (Geopro.mitWahlschrift) Infoleiste.schriftWahl.removeItemAt(6);

      Geopro.mitWahlschrift=false;
      Geopro.schriftNummer=-1;

      // The loop keeps the last marked entry; with the button group at most one is marked, so
      // schriftNummer ends as its index or -1 if none is marked, and schriftart[6] receives its
      // name.
      for (int i=0; i<Geopro.schriftZahl; i++)
      if (schriften[i].getState()) 
      {
        Geopro.mitWahlschrift=true;
        Geopro.schriftNummer=i;
        Geopro.schriftart[6]=Geopro.schriften[i];
      }

      // The chosen font is appended again as slot 6 and selected at once.
      if (Geopro.mitWahlschrift) 
      {
        Infoleiste.schriftWahl.addItem(Geopro.schriftart[6]);
        Infoleiste.schriftWahl.setSelectedIndex(6);
      }

      Geopro.unsauber();
    }
    else
    {
      // The no-extra-font entry: slot 6 is dropped only if it exists, and then the selection falls
      // back to font type 2 and selector index 2; without a slot 6 the selection is left as it is.
      Geopro.mitWahlschrift=false;
      if (Infoleiste.schriftWahl.getItemCount()>6) 
      {
        Infoleiste.schriftWahl.removeItemAt(6);
        Geopro.schriftArt=2;
        Infoleiste.schriftWahl.setSelectedIndex(2);
      }
      Geopro.unsauber();
    }

    // Both branches end by refreshing the current construction, the attribute preview and the
    // drawing, so the font change shows immediately.
    Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    Attribute.attributgraphik.repaint();  
    Geopro.neuZeichnen();
  }

  /**
   * Resets the tool state for a freshly loaded or selected construction: marks are synced, the
   * operation bar's ten captured values are zeroed, pending object requests are cleared, object
   * kind and mode are reset to 0, and the object bar's active layer is set to -1 before the bars
   * repaint.
   */
  static void neueParameter()
  {
    neuCheck();

    Geopro.operationsLeiste.fangZahlen(0,0,0,0,0,0,0,0,0,0);

    Geopro.objektWuensche="";
    Geopro.objektArt=0;
    Geopro.objektModus=0;

    Objektleiste.aktivLayer=-1;
    neueLeisten();
  }

  /**
   * Variant that also puts tit into the status line; construction 0, or one already saved, counts
   * as clean and any other as dirty before the common reset runs.
   */
  static void neueParameter(String tit)
  {  
    neuCheck(); 

    if ((Konstruktion.nummer==0) || (Geopro.konstruktion[Konstruktion.nummer].gesichert)) 
    Geopro.sauber(); 
    else 
    Geopro.unsauber();

    Infoleiste.statusZeile=tit;
    neueParameter();
  }

  /**
   * Prepares a new empty construction. It clears variables, function terms, vectors and temporary
   * terms, restores default modes and drawing attributes, and sets up the 2D or 3D board by
   * Geopro.dimension. It then clears the comment, resets zoom to 1 and makes only layer 0 active;
   * dat ends up in the status line.
   */
  static void neu(String dat)
  {
    // Variables start as Geopro.undef with empty terms; vectors are rebuilt as three-component
    // vectors whose components are all undef.
    for (int i=0; i<Geopro.varzahl; i++) 
    {
      Geopro.wert[i]=Geopro.undef;  
      Geopro.term[i]="";
    }	

    for (int i=0; i<Geopro.funzahl; i++) Geopro.funkTerm[i]="";	

    for (int i=0; i<Geopro.vekzahl; i++) 
    {
      Geopro.vekwert[i]=new Vektor(3,Geopro.undef,Geopro.undef,Geopro.undef);
      Geopro.vekTerm[i]="";
    }

    for (int i=0; i<Geopro.tempmax; i++)  
    {
      Geopro.tempZahl[i]=0;
      // Each temporary slot has seven terms, hence the inner loop over indexes 0 to 6 of the first
      // dimension.
      for (int j=0; j<7; j++) Geopro.tempTerm[j][i]="";
    }

    // Default operation per object kind, each in its own hundreds range, for example 200 for
    // geradenModus and 903 for ortslinienModus; neueObjektart passes these values to the operation
    // bar.
    Geopro.punktModus=101; 
    Geopro.geradenModus=200; 
    Geopro.vieleckModus=300; 
    Geopro.ebenenModus=400; 
    Geopro.koerperModus=500; 
    Geopro.messModus=600;
    Geopro.abbildModus=700;
    Geopro.markenModus=800;
    Geopro.ortslinienModus=903; 

    // Default drawing attributes for new objects, with pencil drawing (mitBleistift) switched on.
    Geopro.aktRand=10;
    Geopro.aktFlaeche=0;
    Geopro.aktDicke=2;
    Geopro.aktStrich=1;
    Geopro.aktPfeil=0;
    Geopro.aktVoll=0;
    Geopro.aktStil=1;
    Geopro.aktWinkel=0;
    Geopro.mitBleistift=true;

    Geopro.operationsLeiste.para("","",false,false,false,false,false,false,false,false);

    // A 2D construction shows the Plantafel card with status 0, riss 0 and the projection menu
    // disabled. A 3D one shows the Bildtafel card with status 3, riss 1, line style 11, a fixed
    // lamp position and ursprung set.
    if (Geopro.dimension==2) 
    { 
      Geopro.status=0; 
      Geopro.riss=0;
      Geopro.plantafel.standard();
      Geopro.plantafel.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Plantafel"); 
      projektion.setEnabled(false);
      Geopro.hilfeW=0.0;
      Geopro.hilfeR=150.0;
      Geopro.hilfslinien=0;
    } 
    else 
    { 
      Geopro.status=3; 
      Geopro.riss=1;
      Geopro.aktStil=11;
      Geopro.bildtafel.standard();
      Geopro.bildtafel.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Bildtafel"); 
      projektion.setEnabled(true);
      Geopro.lampe=new Vektor3D(8.0,14.0,15.0);
      Geopro.ursprung=true;
    }

    Geopro.kommentarTitel.setText("");
    Geopro.kommentarFeld.setText("");
    Geopro.mitKommentar=false;
    Geopro.kommentarBox.setSelected(false);

    // Set after the dimension branch, so 2D and 3D both start with hilfslinien at -2.
    Geopro.hilfslinien=-2;
    // neueParameter(dat) syncs the marks, sets the clean or dirty state and the status line, then
    // resets the tool state.
    neueParameter(dat);

    Objektleiste.namenZeigen(false);
    // Zoom returns to 1, and faktorwahl recomputes the pixel factor and sets the zoom selector to
    // index 9.
    Geopro.zoom=1;
    faktorwahl();
    // Geopro.aktivLayer and Geopro.aktLayer each hold five 0/1 flags for layers 0 to 4; both start
    // with only layer 0 set.
    Geopro.aktivLayer[0]=1;
    for (int i=1; i<=4; i++) Geopro.aktivLayer[i]=0;
    Geopro.aktLayer[0]=1;
    for (int i=1; i<=4; i++) Geopro.aktLayer[i]=0;
    Objektleiste.aktivLayer=-1;
    Konstruktion.startPalette();
    neueLeisten();
  }

  /**
   * Snaps a zoom above 1 to a half step capped at 5, derives Geopro.faktor from it, redraws, and
   * moves the info bar's zoom selector to the matching index; the document is marked dirty only
   * when that index changed.
   */
  static void faktorwahl()
  {
    int f, ff=Infoleiste.faktorWahl.getSelectedIndex();
    double z=Geopro.zoom;

    // Values up to 1 are kept. Above 1, each band around a half step rounds to it, for example 2.3
    // to 2.5 and 5.5 to 5, which caps the groesser entry. Neighbouring bands overlap by 0.01 and
    // the first matching test wins.
    if (z>1 && z<1.25) Geopro.zoom=1; 
    else if (z>1.24 && z<1.75) Geopro.zoom=1.5; 
    else if (z>1.74 && z<2.25) Geopro.zoom=2; 
    else if (z>2.24 && z<2.75) Geopro.zoom=2.5; 
    else if (z>2.74 && z<3.25) Geopro.zoom=3; 
    else if (z>3.24 && z<3.75) Geopro.zoom=3.5; 
    else if (z>3.74 && z<4.25) Geopro.zoom=4; 
    else if (z>4.24 && z<4.75) Geopro.zoom=4.5; 
    else if (z>4.74) Geopro.zoom=5;

    // Pixels per unit are the zoom times Geopro.cm.
    Geopro.faktor=Geopro.zoom*Geopro.cm;

    Geopro.neuZeichnen();
    // Ten times the zoom minus one gives indexes 0 to 9 for zoom 0.1 to 1.0; adding 0.01 before
    // truncation keeps a sum such as 6.9999999 from dropping to 6, so zoom 0.7 still gives index
    // 6.
    f=(int) (10*Geopro.zoom+0.01)-1;

    // Above zoom 1 the steps are 0.5, giving raw values 14, 19, ... 49 for zoom 1.5 to 5; these
    // map to indexes 10 to 17, for example zoom 2 gives 19 and index 11, and any other value above
    // 9 falls to 18.
    if (f>9) 
    {
      switch (f)
      {
      case 14: f=10; 
        break;
      case 19: f=11; 
        break;
      case 24: f=12; 
        break;
      case 29: f=13; 
        break;
      case 34: f=14; 
        break;
      case 39: f=15; 
        break;
      case 44: f=16; 
        break;
      case 49: f=17; 
        break;
      default: f=18; 
        break;
      }
    }
    Infoleiste.faktorWahl.setSelectedIndex(f);
    // ff was read at the start, before the zoom was snapped, so only a real change of the selector
    // index marks the document dirty.
    if (ff!=f) Geopro.unsauber();
  }

  /**
   * Shows Geopro.warte divided by 1000, rounded to two places by Skalar.runder and followed by "
   * s", and moves the speed slider to Geopro.speed.
   */
  static void geschwindigkeitwahl()
  {
    Attribute.dauer.setText(Skalar.runder(Geopro.warte()/1000.0,2)+" s");
    Attribute.vSchieber.setValue(Geopro.speed);			       
  }

  /**
   * Dispatches on the identity of the event source through one if-else chain, so the first
   * matching branch wins; sources that match no branch are treated as construction-switch entries.
   * After any branch the current construction is refreshed and the drawing repainted.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object m=e.getSource();

    // The three new-construction entries pass 2, 3 or 23 to Ablage.neueKonstruktion, 23 being the
    // 2D-to-3D conversion; most file and export branches first call Objektleiste.diaStoppen.
    if (m==neu2)       
    {
      Objektleiste.diaStoppen();
      Ablage.neueKonstruktion(2);
      Geopro.neuBerichten();
    }
    else if (m==neu3)       
    {
      Objektleiste.diaStoppen();
      Ablage.neueKonstruktion(3);
      Geopro.neuBerichten();
    }
    else if (m==neu23)       
    {
      Objektleiste.diaStoppen();
      Ablage.neueKonstruktion(23);
      Geopro.neuBerichten();
    }
    else if (m==lade)   
    { 
      Objektleiste.diaStoppen();
      Geopro.objektArt=0;                               	//Rückstellen der Objektart 
      Geopro.objektModus=0; 	                       	//Rückstellen der Modus 
      Ablage.laden();	
      Geopro.neuBerichten();
    }
    else if (m==oeffne)   
    { 
      Objektleiste.diaStoppen();
      // Opening is refused without a message once Konstruktion.anzahl has reached
      // Konstruktion.maximum; the same limit guards both save-as entries below.
      if (Konstruktion.anzahl<Konstruktion.maximum) {
        Geopro.objektArt=0;                      //Rückstellen der Objektart 
        Geopro.objektModus=0; 	        //Rückstellen der Modus 
        Ablage.oeffnen(); 
        Geopro.neuBerichten();
      }
    }
    else if (m==letzte)   
    { 
      Objektleiste.diaStoppen();
      // Reverting to the saved version only runs for a construction whose gesichert flag is set.
      if (Geopro.konstruktion[Konstruktion.nummer].gesichert)  
      {
        Geopro.objektArt=0;                      //Rückstellen der Objektart 
        Geopro.objektModus=0; 	        //Rückstellen der Modus 
        Ablage.letzte(); 
        Geopro.neuBerichten();
      }
    }
    else if (m==schliess)  
    { 
      Objektleiste.diaStoppen();
      Ablage.schliessen(); 
    }
    else if (m==sichern) 
    { 
      Objektleiste.diaStoppen();
      Ablage.sichern(0); 
    }
    else if (m==sichernAls) 
    { 
      if (Konstruktion.anzahl<Konstruktion.maximum)
      {
        Objektleiste.diaStoppen();
        Ablage.sichernAls();
      }
    }
    else if (m==setSichern)
    { 
      if (Konstruktion.anzahl<Konstruktion.maximum)
      {
        Objektleiste.diaStoppen();
        Ablage.setSichern();
      }
    }
    else if (m==bildschirm)
    {
      Objektleiste.diaStoppen();
      Ablage.screenSichern(false);  
    }
    else if (m==graphikbereich)
    {
      Objektleiste.diaStoppen();
      Ablage.screenSichern(true);
    }
    else if (m==autoeps)
    {	 
      // Check-box entries report through actionPerformed as well, so their branches copy getState
      // into the matching Geopro flag.
      Geopro.autoEps=autoeps.getState();
    }
    else if (m==epsen1)	            // EPS-Export 
    { 
      Objektleiste.diaStoppen();
      Ablage.epsExport(1);
    }
    else if (m==epsen1Als)
    { 
      Objektleiste.diaStoppen();
      Ablage.epsExportAls(1);
    }
    else if (m==epsen2)	            // EPS-Export 
    { 
      Objektleiste.diaStoppen();
      Ablage.epsExport(2);
    }
    else if (m==epsen2Als)
    { 
      Objektleiste.diaStoppen();
      Ablage.epsExportAls(2);
    }
    else if (m==pngen)            
    { 
      Objektleiste.diaStoppen();
      Ablage.pngExport();
    }
    else if (m==autotex)
    {	    
      Geopro.autoTex=autotex.getState();
    }
    else if (m==txtAls)                // Dokumentation Export einer Datei
    { 
      Objektleiste.diaStoppen();
      Ablage.textExportAls(0);
    }
    else if (m==texAls)   // Dokumentation Export einer Datei
    { 
      Objektleiste.diaStoppen();
      Ablage.textExportAls(1);
    }
    else if (m==linksoben)
    {
      Geopro.linksoben=linksoben.getState();
    }
    else if (m==bereich0)
    {
      // Print area sizes in centimetres, width then height, with the linksoben flag passed along
      // for the origin position; for example bereich2 sets 16 by 8.
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(24,16, Geopro.linksoben);
    }
    else if (m==bereich1)
    {
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(16,16, Geopro.linksoben);
    }
    else if (m==bereich2)
    {
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(16,8, Geopro.linksoben);
    }
    else if (m==bereich3)
    {
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(8,16, Geopro.linksoben);
    }
    else if (m==bereich4)
    {
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(8,8, Geopro.linksoben);
    }
    else if (m==bereich5)
    {
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(8,4, Geopro.linksoben);
    }
    else if (m==bereich6)
    {
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(4,8, Geopro.linksoben);
    }
    else if (m==bereich7)
    {
      Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(4,4, Geopro.linksoben);
    }
    else if (m==drucker)   
    { 
      Objektleiste.diaStoppen();
      Ablage.drucker(); 
    }
    else if (m==drucken)   
    { 
      Objektleiste.diaStoppen();
      Ablage.druckerOeffnen(); 
    }
    else if (m==beenden)   
    { 
      Objektleiste.diaStoppen();
      Ablage.beenden(); 
    }
    else if (m==sofort)	       
    {
      Objektleiste.diaStoppen();
      Ablage.abschliessen(-1); 
    }
    else if (m==wider)	            // Widerruf
    { Geopro.objektLeiste.widerrufen();}
    else if (m==vorw)	            // Weiter
    { Geopro.objektModus=0;
    // stand receives 2 for a step forward and 1 for a step back, with objektModus cleared first in
    // both branches.
    Geopro.objektLeiste.stand(2);}
    else if (m==ruck)             // Zurueck
    { Geopro.objektModus=0;
    Geopro.objektLeiste.stand(1);}
    else if (m==blei)   // Bleistift
    { 
      // The current protocol is kept as altesProtokoll before it is rewritten and interpreted
      // again; the pencil variant then switches all objects to pencil and zeroes the current edge
      // and fill attributes.
      Geopro.konstruktion[Konstruktion.nummer].altesProtokoll=Geopro.konstruktion[Konstruktion.nummer].protokoll;
      Geopro.konstruktion[Konstruktion.nummer].schreiben();
      Geopro.konstruktion[Konstruktion.nummer].interpretieren();

      Geopro.protokoll.alleBleistift();

      Geopro.aktRand=0;
      Geopro.aktFlaeche=0;

      Geopro.unsauber();
    }  
    else if (m==inter)   	// Konstruktion neu interpretieren
    {
      Geopro.konstruktion[Konstruktion.nummer].altesProtokoll=Geopro.konstruktion[Konstruktion.nummer].protokoll;
      Geopro.konstruktion[Konstruktion.nummer].schreiben();
      Geopro.konstruktion[Konstruktion.nummer].interpretieren();

      Geopro.objektLeiste.zugModus(); 
      Geopro.unsauber();
    } 

    else if (m==vorwaertsLayer) 
    { 
      // layerSetzen(false,false) moves forwards and (true,false) backwards through the layers;
      // each layer branch repaints the object bar and attribute preview and marks the document
      // dirty.
      Objektleiste.layerSetzen(false,false);
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 

    else if (m==rueckwaertsLayer) 
    { 
      Objektleiste.layerSetzen(true,false);
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 

    else if (m==alleLayer) 
    { 
      // aktivLayer holds five flags for layers 0 to 4: all on here, all off for keinLayer, and
      // exactly one on for the entries layer0 to layer4.
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=1;
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==keinLayer) 
    { 
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=0;
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==layer0) 
    { 
      // All flags are cleared first so that exactly one remains set.
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=0;
      Geopro.aktivLayer[0]=1;
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==layer1) 
    { 
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=0;
      Geopro.aktivLayer[1]=1;
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==layer2) 
    { 
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=0;
      Geopro.aktivLayer[2]=1;
      Geopro.neuZeichnen();
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==layer3) 
    { 
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=0;
      Geopro.aktivLayer[3]=1;
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==layer4) 
    { 
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=0;
      Geopro.aktivLayer[4]=1;
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==syncLayer) 
    { 
      // Copies the per-object layer flags in aktLayer into the active set.
      for (int i=0; i<5; i++) Geopro.aktivLayer[i]=Geopro.aktLayer[i];
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 
    else if (m==nullLayer) 
    { 
      Geopro.nullLayern();
      Geopro.objektLeiste.repaint();
      Attribute.attributgraphik.repaint();  
      Geopro.unsauber();
    } 

    else if (m==picker)	        
    {
      // Opens the colour dialog on a new parent frame, preset with the current colour model and
      // colour index 13, the same number as the wahl joker colour.
      Geopro.farbenFenster=new FarbenFenster(new JFrame(),"",true);
      Geopro.farbenFenster.farbenSetzen(Geopro.rgb,13);
      Geopro.farbenFenster.setVisible(true); 
      Geopro.unsauber();
    }
    else if (m==cmyk) 
    { 
      // Stores the flag and lets Geopro.farbmodell switch the colour model; the button group moves
      // the opposite mark.
      Geopro.rgb=false;
      Geopro.farbmodell(false);

      Geopro.unsauber();
    } 
    else if (m==rgb) 
    { 
      Geopro.rgb=true;
      Geopro.farbmodell(true);

      Geopro.unsauber();
    } 
    else if (m==zug)	// Zugmodus setzen
    { 
      Geopro.objektLeiste.zugModus(); 
      neueLeisten();
    }
    else if (m==bildoeffnen)	
    { //Bilddatei laden
      Ablage.hintergrund();
      Geopro.unsauber();
    }
    else if (m==bildsetzen)	
    {
      // Bildlage und -groesse zuruecksetzen
      Geopro.konstruktion[Konstruktion.nummer].bildDx=0;
      Geopro.konstruktion[Konstruktion.nummer].bildDy=0;
      Geopro.konstruktion[Konstruktion.nummer].bildSkala=1;
      Geopro.unsauber();
    }
    else if (m==bildloeschen)	
    { //Bilddatei löschen
      Ablage.loeschen();
      Geopro.unsauber();
    }
    else if (m==bildstelle) 
    { 
      Geopro.bildHinten=bildstelle.getState();
      Geopro.unsauber();
    } 
    else if (m==kopie)	// Kopieren
    { 
      Ablage.kopieren(); 
    }
    else if (m==analyt) 
    { 
      Geopro.analytModus=true; 
      Geopro.objektLeiste.analytisch(0,0); 
    }

    else if (m==normal) 
    { 
      // The four palette entries share their steps: activate the palette, store its index, build
      // it (startPalette for indexes 1 to 3, aktuellPalette of the current construction for 0),
      // show names, reset the mode and open the palette's operations.
      Geopro.paletteAktiv=true;
      Geopro.aktPalette=1;
      Konstruktion.startPalette();
      Objektleiste.namenZeigen(true);
      Geopro.objektModus=0;
      Geopro.operationsLeiste.operation(false,Operationsleiste.aktPalette);
      neueLeisten();
      Geopro.unsauber();
    }
    else if (m==minimal) 
    { 
      Geopro.paletteAktiv=true;
      Geopro.aktPalette=2;
      Konstruktion.startPalette();
      Objektleiste.namenZeigen(true);
      Geopro.objektModus=0;
      Geopro.operationsLeiste.operation(false,Operationsleiste.aktPalette);
      neueLeisten();
      Geopro.unsauber();
    }
    else if (m==leer) 
    { 
      Geopro.paletteAktiv=true;
      Geopro.aktPalette=3;
      Konstruktion.startPalette();
      Objektleiste.namenZeigen(true);
      Geopro.objektModus=0;
      Geopro.operationsLeiste.operation(false,Operationsleiste.aktPalette);
      neueLeisten();
      Geopro.unsauber();
    }
    else if (m==aktuell) 
    { 
      Geopro.paletteAktiv=true;
      Geopro.aktPalette=0;
      Geopro.konstruktion[Konstruktion.nummer].aktuellPalette();
      Objektleiste.namenZeigen(true);
      Geopro.objektModus=0;
      Geopro.operationsLeiste.operation(false,Operationsleiste.aktPalette);
      neueLeisten();
      Geopro.unsauber();
    }
    else if (m==script) 
    { 
      // Each script window entry first returns to drag mode and repaints the bars before
      // Umgebungsleiste opens its window.
      Geopro.objektLeiste.zugModus(); 
      neueLeisten();
      Umgebungsleiste.scriptFenster();
    }
    else if (m==proto) 
    { 
      Geopro.objektLeiste.zugModus(); 
      neueLeisten();
      Umgebungsleiste.protoFenster();
    }
    else if (m==latex)    
    { 
      Geopro.objektLeiste.zugModus(); 
      neueLeisten();
      Umgebungsleiste.latexFenster();
    }
    else if (m==epser)     
    { 
      Geopro.objektLeiste.zugModus(); 
      neueLeisten();
      Umgebungsleiste.epsFenster();
    }
    else if (m==tricker)     
    { 
      Geopro.objektLeiste.zugModus(); 
      neueLeisten();
      Umgebungsleiste.pstricksFenster();
    }
    else if (m==demo)              
    { 
      // The demo flag takes effect through arbeitsModus, which also moves the split panes.
      Geopro.demo=demo.getState();
      arbeitsModus();
    }
    else if (m==mitAblage)              
    { 
      Geopro.mitAblage=mitAblage.getState();
      Geopro.umgebungsLeiste.zeigen();
    }

    else if (m==sinnvoll) 
    { 
      // After the flag changes, Konstruktion.sinnPruefen re-evaluates the available operations
      // before the bars repaint.
      Geopro.sinnvoll=sinnvoll.getState();
      Konstruktion.sinnPruefen(); 
      neueLeisten();
    } 
    else if (m==klassisch) 
    { 
      // Layout codes are 0 modern, 1 classic and 2 metal, the same values neuCheck reads back.
      Geopro.layout=1;
      neueLeisten();
    } 
    else if (m==modern) 
    { 
      Geopro.layout=0;
      neueLeisten();
    } 
    else if (m==metal) 
    { 
      Geopro.layout=2;
      neueLeisten();
    } 
    else if (m==fang)              
    { 
      Geopro.mitGitterfang=fang.getState(); 
      Geopro.infoLeiste.repaint(); 
      Geopro.unsauber();
    }
    else if (m==untenKommentar)              
    { 
      // The new comment position is applied by Geopro.kommentarLage right after the flag is
      // stored.
      Geopro.kommentarUnten=untenKommentar.getState();
      Geopro.kommentarLage();
      Geopro.unsauber();
    }
    else if (m==mitKommentar)              
    { 
      kommentarZeigen();
      Geopro.unsauber();
    }

    else if (m==ursprung)              
    { 
      // After the flag changes, status is set to 0, the picture board is recomputed through
      // aktuell, and faktorwahl redraws at the current zoom.
      Geopro.ursprung=ursprung.getState();
      Geopro.operationsLeiste.repaint();
      Geopro.status=0; 
      Geopro.bildtafel.aktuell();
      faktorwahl();
    }    
    else if (m==groesser)	
    { // Der Zoomfaktor wird erhoeht
      // Below 1 the zoom grows by 0.1 and from 1 upward by 0.5; faktorwahl snaps the sum, so 5
      // plus 0.5 returns to 5.
      if (Geopro.zoom<1) Geopro.zoom+=0.1;  
      else  Geopro.zoom+=0.5;  
      faktorwahl();
    }
    else if (m==standardgross)	
    { // Der Zoomfaktor wird auf 1 zurueckgesetzt
      Geopro.zoom=1;  
      faktorwahl();
    }
    else if (m==kleiner)	
    { // Der Zoomfaktor wird erniedrigt
      // Between 0.15 and 1.1 the zoom shrinks by 0.1, so 1.0 gives 0.9 and the smallest reachable
      // value is about 0.1; from 1.1 up it shrinks by 0.5, for example 1.5 to 1.0. At 0.15 or
      // below only the redraw happens.
      if ((Geopro.zoom>0.15) && (Geopro.zoom<1.1)) Geopro.zoom-=0.1;  
      else if (Geopro.zoom>1)  Geopro.zoom-=0.5;  
      faktorwahl();
    }
    else if (m==standard)	// Darstellungsparameter setzen
    { 
      // Positive projection codes follow: 1 to 3 for the three normal axonometries and 4 to 6 for
      // grundriss, aufriss and seitenriss.
      Geopro.bildtafel.standard();
      Geopro.bildtafel.aktuell();	  
      Geopro.unsauber();
    }
    else if (m==isometrie)	// Darstellungsparameter setzen
    { Geopro.bildtafel.projektion(1); 
    Geopro.unsauber();} 
    else if (m==dimetrie)	// Darstellungsparameter setzen
    { Geopro.bildtafel.projektion(2); 
    Geopro.unsauber();}
    else if (m==trimetrie)	// Darstellungsparameter setzen
    { Geopro.bildtafel.projektion(3); 
    Geopro.unsauber();}
    else if (m==grundriss)	// Darstellungsparameter setzen
    { Geopro.bildtafel.projektion(4); 
    Geopro.unsauber();}
    else if (m==aufriss)	// Darstellungsparameter setzen
    { Geopro.bildtafel.projektion(5); 
    Geopro.unsauber();}
    else if (m==seitenriss)	// Darstellungsparameter setzen
    { Geopro.bildtafel.projektion(6); 
    Geopro.unsauber();}
    else if (m==schraeg1)	// Darstellungsparameter setzen
    { 
      // Negative codes select oblique views: -1 to -4 for the Kavalier variants and -5 for vogel.
      Geopro.bildtafel.projektion(-1); 
      Geopro.unsauber();
    } 
    else if (m==schraeg2)	// Darstellungsparameter setzen
    { 
      Geopro.bildtafel.projektion(-2); 
      Geopro.unsauber();
    }
    else if (m==schraeg3)	// Darstellungsparameter setzen
    { 
      Geopro.bildtafel.projektion(-3); 
      Geopro.unsauber();
    }
    else if (m==schraeg4)	// Darstellungsparameter setzen
    { 
      Geopro.bildtafel.projektion(-4); 
      Geopro.unsauber();
    }
    else if (m==vogel)	// Darstellungsparameter setzen
    { 
      Geopro.bildtafel.projektion(-5); 
      Geopro.unsauber();
    }
    else if (m==frontal)	// Perspektive setzen
    { 
      // All three perspectives use code -6; Bildtafel.perspektivArt, set first, tells them apart
      // as 1 frontal, 2 eck and 3 kipp.
      Bildtafel.perspektivArt=1; 
      Geopro.bildtafel.projektion(-6); 
      Geopro.unsauber();
    }
    else if (m==eck)	// Perspektive setzen
    { 
      Bildtafel.perspektivArt=2; 
      Geopro.bildtafel.projektion(-6); 
      Geopro.unsauber();
    }
    else if (m==kipp)	// Perspektive setzen
    { 
      Bildtafel.perspektivArt=3; 
      Geopro.bildtafel.projektion(-6);  
      Geopro.unsauber();
    }

    else if (m==schwarz)	
    {
      // The flag is toggled instead of copied from getState, and neuCheck sets the mark from the
      // same flag; neuerBericht then rewrites the protocol.
      Geopro.schwarzweiss=!Geopro.schwarzweiss;
      neuerBericht();
    }

    else if (m==art1) 
    { 
      // reihenfolge 1 and 2 match the labels Objektart and Schrittfolge for the drawing order.
      Geopro.reihenfolge=1;
      Geopro.unsauber();
    }

    else if (m==art2) 
    { 
      Geopro.reihenfolge=2;
      Geopro.unsauber();
    }

    else if (m==art) 
    { 
      Geopro.layerfolge=art.getState();
      neueLeisten();
      Geopro.unsauber();
    }

    else if (m==gitterachsen)
    { 
      Geopro.gitterachsenFenster.gitter.setSelected(Geopro.gitterhinten);
      Geopro.gitterachsenFenster.achsen.setSelected(Geopro.achsenhinten);
      // The ratio list is offset by four, so skalenverhalten -4 selects index 0 and 0 selects
      // index 4.
      Geopro.gitterachsenFenster.achsenVerhaeltnis.setSelectedIndex(Geopro.skalenverhalten+4);  	
      Geopro.gitterachsenFenster.setVisible(true);
    }

    else if (m==adhoc)	
    { 
      Geopro.grau=adhoc.getState();
      Geopro.unsauber();
    }

    else if (m==zugPunkt)	
    { 
      Geopro.zugPunkt=zugPunkt.getState();
      Geopro.unsauber();
    }

    else if (m==joker)	
    { 
      // Negating ausFarbe shows or hides the joker colour without losing which colour it is; the
      // colour entries below store positive values, so picking a colour also turns the joker on.
      Geopro.ausFarbe=-Geopro.ausFarbe; 
      Geopro.unsauber();
    }

    else if (m==hgruen)	
    { 
      Geopro.ausFarbe=1; 
      Geopro.unsauber();
    }

    else if (m==dgruen)	
    { 
      Geopro.ausFarbe=2; 
      Geopro.unsauber();
    }

    else if (m==hblau)	
    { 
      Geopro.ausFarbe=3; 
      Geopro.unsauber();
    }

    else if (m==dblau)	
    { 
      Geopro.ausFarbe=4; 
      Geopro.unsauber();
    }

    else if (m==gelb)	
    { 
      Geopro.ausFarbe=5; 
      Geopro.unsauber();
    }

    else if (m==oran)	
    { 
      Geopro.ausFarbe=6; 
      Geopro.unsauber();
    }

    else if (m==dgruen)	
    { 
      Geopro.ausFarbe=2; 
      Geopro.unsauber();
    }


    else if (m==braun)	
    { 
      Geopro.ausFarbe=7; 
      Geopro.unsauber();
    }

    else if (m==magen)	
    { 
      Geopro.ausFarbe=8; 
      Geopro.unsauber();
    }

    else if (m==rot)	
    { 
      Geopro.ausFarbe=9; 
      Geopro.unsauber();
    }

    else if (m==schw)	
    { 
      Geopro.ausFarbe=10; 
      Geopro.unsauber();
    }

    else if (m==weiss)	
    { 
      Geopro.ausFarbe=11; 
      Geopro.unsauber();
    }

    else if (m==grau)	
    { 
      Geopro.ausFarbe=12; 
      Geopro.unsauber();
    }

    else if (m==wahl)	
    { 
      Geopro.ausFarbe=13; 
      Geopro.unsauber();
    }

    else if (m==griechisch)	
    { 
      Geopro.mitGriechen=griechisch.getState();
      // The Greek character picker is visible only while the name input is visible and Greek
      // letters are enabled.
      Attribute.zeichenWahl.setVisible(Attribute.nameEingabe.isVisible() && Geopro.mitGriechen);
      Geopro.unsauber();
    }

    else if (m==kursiv)	
    { 
      Geopro.schriftKursiv=kursiv.getState();
      // schriftstil 2 and 0 equal java.awt.Font.ITALIC and Font.PLAIN.
      if (Geopro.schriftKursiv) Geopro.schriftstil=2;
      else Geopro.schriftstil=0;

      neueLeisten();
      Geopro.unsauber();
    }

    else if (m==variable)	
    {
      Geopro.mitVariable=variable.getState();
      Geopro.unsauber();
    }

    else if (m==einheit0)	
    {
      // einheit 0 means no unit, and 1 to 5 the units from millimetres to kilometres as labelled.
      Geopro.einheit=0;
      Geopro.unsauber();
    }

    else if (m==einheit1)	
    {
      Geopro.einheit=1;
      Geopro.unsauber();
    }

    else if (m==einheit2)	
    {
      Geopro.einheit=2;
      Geopro.unsauber();
    }

    else if (m==einheit3)	
    {
      Geopro.einheit=3;
      Geopro.unsauber();
    }

    else if (m==einheit4)	
    {
      Geopro.einheit=4;
      Geopro.unsauber();
    }

    else if (m==einheit5)	
    {
      Geopro.einheit=5;
      Geopro.unsauber();
    }
    else if (m==zeilen)                  
    { 
      // Protocol display options; each branch rewrites the protocol through neuerBericht so the
      // listing shows the change.
      Geopro.mitZeilennummern=zeilen.getState();
      neuerBericht();
    }
    else if (m==opsSymbole)              
    { 
      Geopro.mitOpsSymbolen=opsSymbole.getState();
      neuerBericht();
    }
    else if (m==attSymbole)              
    { 
      Geopro.mitAttSymbolen=attSymbole.getState();
      neuerBericht();
    }
    else if (m==langsam)
    {
      // Speed moves in steps of 10 within 1 to 200: from 15, slower gives 5 and then 1; from 195,
      // faster gives 200.
      if (Geopro.speed>=11) Geopro.speed-=10;
      else Geopro.speed=1;
      geschwindigkeitwahl();
    }
    else if (m==schnell)
    {
      if (Geopro.speed<=190) Geopro.speed+=10;
      else Geopro.speed=200;
      geschwindigkeitwahl();
    }
    else if (m==umkehr)	
    { 
      // Reverses the animation direction; the fertig branch below clears both Animation.animiert
      // and Bewegung.bewegt.
      Animation.sinn=!Animation.sinn;
    }
    else if (m==fertig)     // Animation abbrechen
    { 
      Animation.animiert=false;
      Bewegung.bewegt=false; // gilt natürlich auch für Bewegungen
    }
    else if (m==unendlich)
    {
      Geopro.unendlich=unendlich.getState();
    }

    else if (m==ueber) 
    { 
      AboutFenster about=new AboutFenster(new JFrame(),"GeoPro",true,true); 
      about.setVisible(true); 
    }

    else if (m==info1) 
    { 
      Umgebungsleiste.htmlDatei();
    }
    else if (m==down) 
    { 
      Umgebungsleiste.htmlDownload();
    }

    else if (m==autor) 
    { 
      Umgebungsleiste.htmlAutor();
    }
    else if (m==geometrie) 
    { 
      Umgebungsleiste.htmlGeometrie();
    }

    // Konstruktionen

    else 
    {
      // Before the number changes, the current construction is left: drag mode on, the error flag
      // cleared, Bildtafel.alteKonstruktion called and the parameter input closed with an empty
      // string.
      neueObjektart(0);
      Objektleiste.diaStoppen();
      Geopro.fehler=false;
      Bildtafel.alteKonstruktion();
      Attribute.paraEingabeAbschliessen("");

      // An entry konst[i] selects construction i; a source that matches none of them leaves the
      // number unchanged.
      if (m==naechste)
      {
        // Numbers run from 0 to Konstruktion.anzahl, so next stops at anzahl and previous at 0;
        // with anzahl 3 and nummer 3, next keeps 3.
        if (Konstruktion.nummer<Konstruktion.anzahl) Konstruktion.nummer++; 
      }
      else if (m==vorherige)
      {
        if (Konstruktion.nummer>0) Konstruktion.nummer--; 
      }
      else for (int i=0; i<=Konstruktion.anzahl; i++) if (m==konst[i]) Konstruktion.nummer=i;

      // The sauber flag is read before interpretieren runs, and the clean or dirty state applied
      // afterwards follows that value.
      boolean sauber = Geopro.konstruktion[Konstruktion.nummer].sauber;
      Geopro.konstruktion[Konstruktion.nummer].interpretieren();
      if (sauber) Geopro.sauber(); 
      else Geopro.unsauber();			    

      // Resets tools and marks for the newly selected construction; afterwards
      // operationsLeiste.anfang is set and the palette switched off.
      neueParameter();
      Geopro.neuBerichten();

      Geopro.operationsLeiste.anfang=true;				     
      Geopro.paletteAktiv=false;
    }

    // Common tail for every branch, including the help and dialog entries.
    Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    Attribute.attributgraphik.repaint();  
    Geopro.neuZeichnen();
  }
}
