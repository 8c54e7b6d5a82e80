/*
 * Builds an undecorated about dialog with a picture strip at the top and an OK button that hides
 * it. When the mit flag is set, it also reads a tip list and fills a combo box with the tip
 * titles, a "-" entry and a "History" entry. The chosen text appears in a read-only area that the
 * Kopieren button copies to the system clipboard. The constructor fills tippNummer and anzTipps,
 * and itemStateChanged later uses them to turn a combo index into a tip number.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class AboutFenster
  extends Dialoge
{
  private static final long serialVersionUID=1L;

  JButton ok, kopie;
  JLabel lab=new JLabel("Tipp: ");
  JComboBox tipps;
  StartGraphik graph=new StartGraphik();
  JScrollPane info;
  JTextArea neuFeld;
  /**
   * anzTipps holds the number of lines read from the tip list. itemStateChanged treats indices
   * below it as tips, index anzTipps as the "-" entry, and any higher index as History.
   */
  int anzTipps=1, aktTipp=0;
  /**
   * Holds at least 20 tip numbers; the constructor enlarges it when the tip list has more lines.
   */
  int[] tippNummer=new int[20];
  
  AboutFenster(JFrame f, String t, boolean m, boolean mit)
  {
    super(f, t, m);
    setUndecorated(true);
    if (mit)
      setSize(380, 300);
    else
      setSize(380, 180);    
    setLocation(435, 150);
    setResizable(false);
    setLayout(new BorderLayout());

    graph.setSize(getBounds().width, 135);
    add("North", graph);
    JPanel pan=new JPanel(new BorderLayout());

    JPanel pan1=new JPanel(new BorderLayout());
    pan1.setFont(new Font("Arial", 0, 12));

    JPanel pan2=new JPanel();
    if (mit) {
      String tippliste = Netz.tippliste();
      StringTokenizer st=new StringTokenizer(tippliste, Geopro.cr);
      // The array grows to the line count so tippNummer[i] stays in range for every line: 25 lines
      // give 25 slots, while 3 lines keep the 20.
      tippNummer = new int[Math.max(tippNummer.length, st.countTokens())];
      tipps = new JComboBox();
      int i = 0;
      while (st.hasMoreTokens()) {
        // Each line is split as "title;number". A line without exactly two fields adds no combo
        // item, but i still advances past it.
        StringTokenizer zt=new StringTokenizer(st.nextToken(), ";");
        if (zt.countTokens()==2) {
          tipps.addItem(zt.nextToken());
          tippNummer[i] = Skalar.ganze(zt.nextToken());
        }
        i++;
      }
      anzTipps = i;
      tipps.addItem("-");
      tipps.addItem("History");
      tipps.addItemListener(this);
      neuFeld=new JTextArea();
      info=new JScrollPane(neuFeld);
      int hg = 255;
      neuFeld.setBackground(new Color(hg, hg, hg));
      neuFeld.setForeground(Color.black);
      neuFeld.setEditable(false);
      neuFeld.setFocusable(false);
      neuFeld.setFont(new Font("Arial", 0 ,11));
      // Fills the area with the first tip before any selection event arrives.
      neuFeld.setText(Netz.tipps(tippNummer[0]));
      neuFeld.setLineWrap(false);
      neuFeld.select(0, 0);

      pan1.add("Center", info);
      JPanel pan10=new JPanel();
      pan10.add(lab);
      pan10.add(tipps);
      pan1.add("North", pan10);
      tipps.setSelectedIndex(0);
      kopie=new JButton("Kopieren");
      kopie.addActionListener(this);
      kopie.setFocusable(false);
      pan2.add(kopie);
    }
    ok=new JButton("OK");
    ok.addActionListener(this);
    pan2.add(ok);
    pan.add(pan2);
    ok.requestFocus();

    add("Center", pan1);
    add("South", pan);
  }

  public void actionPerformed(ActionEvent e)
  {
    Object obj=e.getSource();

    if (obj==ok) {
      setVisible(false);
    }
    else if (obj==kopie) {
      String text=neuFeld.getText();
      // Copies whatever the area shows, tip or history, to the system clipboard. The null owner
      // means no ownership-lost callback.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    Object obj=e.getSource();
    if (obj==tipps) {
      int s=tipps.getSelectedIndex();
      if (s<anzTipps) {
        aktTipp=s;
        neuFeld.setText(Netz.tipps(tippNummer[s]));
        lab.setText("Tipp: ");
      }
      else if (s>anzTipps) {
        // Index above anzTipps is History: it shows Geopro.neuText and clears the "Tipp: " label.
        neuFeld.setText(Geopro.neuText);
        lab.setText("");
      }
      else
        lab.setText("");
      // Puts the caret at the start with nothing selected.
      neuFeld.select(0, 0);
    }
  }
}
