/*
 * Builds the undecorated start dialog: a drawn header at the top, a text area whose content four
 * radio buttons switch, and buttons to start a 2D or 3D drawing, open, load from a server or quit.
 * The text area is also a drop target handled by StartLauscher, which adds dropped files to
 * Geopro's zug arrays while the static start flag is true. itemStateChanged swaps the text and
 * sets that flag. actionPerformed hides and disposes the dialog through Geopro.startFenster and
 * leaves the choice in Geopro's static fields (dimension, riss, zugZahl, dialogOeffnen, cr).
 * Widgets and texts are static, so StartLauscher can reach them, and each new dialog replaces
 * them.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class StartFenster extends Dialoge { // Anfangsfenster mit 3 Optionen
   private static final long serialVersionUID = 1L;

   static JButton html, knopf2d, knopf3d, ok, laden, oeffnen, abbrechen;
   static JRadioButton dank, tipp, update, standard;

   static JScrollPane info;
   /**
    * Static because StartLauscher writes dropped file names into it and changes its colour
    * directly.
    */
   static JTextArea neuFeld;
   static JLabel lab1, lab2;

   static StartGraphik graph = new StartGraphik();

   static String zugText, dankText, tippText, histText;

   /**
    * StartLauscher reacts to drags and drops only while this is true, so it must stay in step with
    * the text shown in neuFeld.
    */
   static boolean start = false;       // nur bei den beiden ohne vorliegende Dateien
   static boolean neueVersion = false; // neue Version ist verfuegbar
   
   StartLauscher startLauscher = new StartLauscher();
   
   StartFenster(JFrame parent, String titel,boolean modal) { // Konstruktor
      super(parent,titel,modal); // Standard Konstruktor aufrufen
      setUndecorated(true);      // keine Dialogdekoration
      // The server is asked once per construction, and the answer sets the first text, the first
      // radio selection and the label of the html button.
      if (Netz.neueVersion()) neueVersion = true;

      setSize(380,330);
      setLocation(250,150);
      setResizable(false);
      setLayout(new BorderLayout());
      // Runs after setSize, so the header takes the full 380-pixel width of the dialog.
      graph.setSize(getBounds().width, 135);
      add("North",graph);
      JPanel pan = new JPanel(new BorderLayout());
      JPanel pan1 = new JPanel();
      pan1.setFont(new Font("Arial",Font.PLAIN,12));
      JPanel pan2 = new JPanel(new BorderLayout());
      pan2.setFont(new Font("Arial",Font.PLAIN,12));
      JPanel pan3 = new JPanel();
      laden = new JButton("Laden...");
      laden.setToolTipText("GeoPro-Dateien von einem Server laden");
      
      abbrechen = new JButton("Beenden");
      abbrechen.setToolTipText("GeoPro beenden");
      
      oeffnen = new JButton("\u00d6ffnen...");
      oeffnen.setToolTipText("GeoPro-Dateien oeffnen");

      zugText = "Mit [Neu 2D] bzw. [Neu 3D] kannst du eine neue Zeichnung beginnen.\n" + 
   		   "\n" + 
   		   "Du kannst auch eine oder mehrere GeoPro-Datei(en) in diesen Bereich\n" + 
   		   "ziehen und dann [OK] druecken.";
         
      dankText = "GeoPro erschien vor mehr als 20 Jahren in der ersten Version und wurde\n" + 
               "seither immer wieder etwas erneuert.\n" + 
               "Insbesondere meine Kollegen Anna Muster und Beat Beispiel haben mit\n" + 
               "ihren wertvollen Hinweisen dazu beigetragen, dass GeoPro stetig\n" + 
               "verbessert werden konnte.\n" + 
               "April 2021";
               
      tippText= "ACHTUNG: Ab Version 3.19 muessen aeltere Dateien evtl. neu interpretiert\n" + 
      		"(Bearbeiten -> Neu interpretieren) werden, falls eine Fehlermeldung erscheint.\n" + 
      		"\n" + 
      		"Unter 'Info->Tipps und Tricks' findest du nuetzliche Hinweise fuer das\n" + 
      		"Arbeiten mit Geopro.";
      
      histText = Netz.history();
      neuFeld = new JTextArea(5,20);
      info = new JScrollPane(neuFeld);
      neuFeld.setBackground(Color.white);
      neuFeld.setForeground(Color.blue);
      neuFeld.setEditable(false);
      neuFeld.setFocusable(false);
      neuFeld.setFont(new Font("Arial",Font.PLAIN,11));
      // When a new version exists, the version notice is shown first, so drops stay off until
      // Start is chosen.
      start = !neueVersion; // nur bei Anzeige der Zug-Dateien
      // The notice is put in front of Geopro.neuText itself, so the History button later shows the
      // same combined text.
      if (neueVersion && (Geopro.zugZahl==0)) { // mit zuggezogenen getestet
         neuFeld.setForeground(Geopro.farbe[9]);
         Geopro.neuText = "Eine neue Version erwartet dich.\nMittels [Info] gelangst du auf die Download-Seite.\n\n" + Geopro.neuText;
         neuFeld.setText(Geopro.neuText);
      } else {
         // Files dropped earlier are listed one per line, e.g. two dropped files give two lines,
         // each ending with Geopro.cr; with none the drop prompt is shown.
         if (Geopro.zugZahl != 0) {
            neuFeld.setText("");
            for (int i=0; i<Geopro.zugZahl; i++) neuFeld.append(Geopro.zugDatei[i]+Geopro.cr);
         } else neuFeld.setText(zugText);
      }
      
      // With a new version the button shows Netz.version() and leads to the download; otherwise it
      // opens the short guide, as actionPerformed checks neueVersion again.
      if (neueVersion) {
         html = new JButton(Netz.version());
         html.setForeground(Geopro.farbe[9]);
         html.setToolTipText("Zur Download-Seite");
      } else {
         html = new JButton("Info");
         html.setToolTipText("Zur Kurzanleitung");
      } // else neueVersion
      html.addActionListener(this);
      html.setFocusable(false);

      knopf2d = new JButton("Neu 2D");
      knopf2d.addActionListener(this);
      knopf2d.setFocusable(false);
      knopf2d.setToolTipText("Neue 2D-Zeichnung");
      knopf3d = new JButton("Neu 3D");
      knopf3d.addActionListener(this);
      knopf3d.setFocusable(false);
      knopf3d.setToolTipText("Neue 3D-Zeichnung");
            
      ok = new JButton("OK");
      ok.addActionListener(this);
      ok.requestFocus();
      ok.setToolTipText("Start der Zeichnung(en)");
      
      JPanel pan20 = new JPanel();
      dank = new JRadioButton("Dank",false);
      dank.setToolTipText("Dank an Kollegen");
      dank.setFocusable(false);
      dank.addItemListener(this);
      tipp = new JRadioButton("Tipp",false);
      tipp.setToolTipText("Hinweis zu Tipps");
      tipp.setFocusable(false);
      tipp.addItemListener(this);
      // The first selection matches the first text: History with a new version, otherwise Start.
      // The listener is added only afterwards, so this initial state fires no itemStateChanged.
      update = new JRadioButton("History",neueVersion);
      update.setToolTipText("Auflistung der History");
      update.setFocusable(false);
      update.addItemListener(this);
      standard = new JRadioButton("Start",!neueVersion);
      standard.setToolTipText("Standardanzeige bzw. Anzeige der Dateien");
      standard.setFocusable(false);
      standard.addItemListener(this);
      // The group keeps exactly one of the four texts selected at a time.
      ButtonGroup bg = new ButtonGroup();
      bg.add(dank);
      bg.add(tipp);
      bg.add(update);
      bg.add(standard);
      pan20.add(dank);
      pan20.add(tipp);
      pan20.add(update);
      pan20.add(standard);
      pan2.add("North",pan20);
      pan2.add("Center",info);
      JPanel pan21 = new JPanel();
      pan21.add(html);
      pan21.add(knopf2d);
      pan21.add(knopf3d);
      pan21.add(ok);
      pan2.add("South",pan21);
      pan.add("Center",pan2);
      oeffnen.addActionListener(this);
      abbrechen.setFocusable(false);
      abbrechen.addActionListener(this);
      laden.addActionListener(this);
      pan3.add(abbrechen);
      pan3.add(oeffnen);
      pan3.add(laden);
      pan.add("South",pan3);
      add(pan);
      
      // Registers startLauscher for drops on the text area, the only place files are accepted.
      new DropTarget(neuFeld,startLauscher);
   } // Konstruktor

   /**
    * Each branch sets the text colour and text together and turns drop handling on only for Start.
    */
   public void itemStateChanged(ItemEvent e) {
      Object obj = e.getSource();
      if      (obj == dank) {
         start = false;
         neuFeld.setForeground(Color.darkGray);
         neuFeld.setText(dankText);
      } else if (obj == tipp) {
         start = false;
         neuFeld.setForeground(Color.darkGray);
         neuFeld.setText(tippText);
      } else if (obj == update) {
         start = false;
         if (neueVersion) {
            neuFeld.setForeground(Geopro.farbe[9]);
            neuFeld.setText(Geopro.neuText);
         } else {
            neuFeld.setForeground(Color.gray);
            neuFeld.setText(histText);
         }
      } else if (obj == standard) {
         start = true;
         neuFeld.setForeground(Color.blue);
         // Choosing Start resets the dropped-file count, so later drops fill the zug arrays again
         // from index 0 and the earlier list is no longer used.
         Geopro.zugZahl = 0;
         neuFeld.setText(zugText);
      } // else
      // Puts the caret at the start so the scroll pane shows the top of the new text.
      neuFeld.select(0,0); // Anzeige an den Textanfang
   } // itemStateChanged
   
   /**
    * Opens the server load dialog with a fresh JFrame as owner and returns its static gemacht flag
    * once the dialog closes.
    */
   static boolean laden() {
      String txt = new String("");
      txt = "Konstruktion von einem Server laden";
      URLladeDialog url = new URLladeDialog(new JFrame(),txt,true);
      // The dialog is modal, so this call blocks until it is closed, and gemacht is read only
      // after that.
      url.setVisible(true); // Dialogfenster wird angezeigt
      return (URLladeDialog.gemacht);
   } // laden
   
   /**
    * Every branch except html ends the start dialog: quit exits the JVM, open sets dialogOeffnen,
    * load runs laden(), and OK, Neu 2D and Neu 3D fall through to the last branch.
    */
   public void actionPerformed(ActionEvent e) {
      Object obj    = e.getSource();

      if      (obj == html) {
         if (neueVersion) Umgebungsleiste.downLoad();
         else Umgebungsleiste.htmlDatei();
      } else if (obj == abbrechen) {
         setVisible(false);
         dispose();
         System.exit(0);
      } else if (obj == oeffnen) {
         Geopro.startFenster.setVisible(false);
         Geopro.startFenster.dispose();
         Geopro.dialogOeffnen = true;
      } else if (obj == laden) {
         Geopro.startFenster.setVisible(false);
         Geopro.startFenster.dispose();
         // The boolean result of laden() is not used here.
         laden();
      } else { // ok, knopf2d, knopf3d
         // Neu 2D and Neu 3D set the dimension and riss and drop any dragged files, while OK keeps
         // both the dropped list and the current dimension.
         if (obj == knopf2d) {
            Geopro.dimension=2; Geopro.riss=0; Geopro.zugZahl=0;
         } else if (obj == knopf3d) {
            Geopro.dimension=3; Geopro.riss=1; Geopro.zugZahl=0;
         } // else knopf3d
         Geopro.startFenster.setVisible(false);
         Geopro.startFenster.dispose();
         // Any osTyp other than 0, 1 or 2 leaves Geopro.cr as it was; names appended to the text
         // area before this point used the earlier value.
         switch (Geopro.osTyp) { // Zeilenende je nach Betriebssystem
            case 0:  Geopro.cr = "\n";   break;
            case 1:  Geopro.cr = "\r\n"; break;
            case 2:  Geopro.cr = "\n";   break;
         } // switch
      } // ok, knopf2d, knopf3d
   } // actionPerformed

} // StartFenster
