import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A resizable dialog that shows the PostScript text and offers printing, export and the
 * automatic-open setting.
 */
class EpsFenster extends Dialoge {
    private static final long serialVersionUID = 1L;
    JButton druck,sichern;
    JCheckBox auto;
    JTextArea text;
 
    EpsFenster(JFrame f,String t,boolean m) {
    super(f,t,m);
    // Dialog positionieren
    setLocation(690,430);
    // Scallierbar ist besser
    setResizable(true);
    // Herkömmliche Anordnung
    setLayout(new BorderLayout());
    // Button-Panel
    JPanel pan=new JPanel();
    // The area is 20 rows by 80 columns in monospaced text, so pack() sizes the window to it.
    add("South",pan);
    // Der Text, der die PostScript-Graphik definiert
    text=new JTextArea("",20,80);
    text.setFont(new Font("Monospaced",Font.PLAIN,10));
    // Ein Panel, in dem der Text erscheint
    JScrollPane jpan=new JScrollPane(text);
    // Das Panel zusetzen
    add("Center",jpan);
    // Knöpfe zusetzen
    druck=new JButton("EPS drucken");
    pan.add(druck);
    druck.addActionListener(this);
    druck.setToolTipText("Die EPS-Graphik wird gedruckt, sofern ein Postscript-Drucker aktuell ist.");
    sichern=new JButton("Exportieren als...");
    pan.add(sichern);
    sichern.addActionListener(this);
    sichern.setToolTipText("Die EPS-Graphik wird exportiert.");
    auto=new JCheckBox("automatisch öffnen",Geopro.autoEps);
    pan.add(auto);
    auto.addItemListener(this);
    auto.setToolTipText("Die EPS-Graphik wird als PDF geöffnet.");
    // der Rest macht Java
    pack();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getSource()==druck) {
      // Druck über PostScript
      // grau:
      int art=0;
      // swr:
      if (Geopro.schwarzweiss) art=1;
      // s/w an oder aus
      Ablage.psDrucken(art,true);
    } else if (e.getSource()==sichern) { 
      // Export des EPS-Codes als epsFile
      // String mit dem im Textfeld aktuell stehendem Text
      String txt=text.getText();
      // The current contents of the text area are exported, so edits made in the field are saved
      // too.
      Ablage.epsExportAls(2,txt);
    }  
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (e.getSource()==auto) {
      // The menu check state is refreshed so it stays in step with this checkbox.
      Geopro.autoEps=auto.isSelected();
      // Menü entsprechend
      Menues.neuCheck();
    }
  }
}
