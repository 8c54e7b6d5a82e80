import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog für das Laden einer Konstruktion von einem Server.
 * Adresse: http://<Server>/<Konstruktion><Endung>
 */
class URLladeDialog extends Dialoge
{
private static final long serialVersionUID = 1L;

JLabel txt1, txt2, txt3;
String ende = ".g2d";
JTextField urlFeld, geoFeld;
JButton abbrechen, ok;
JComboBox dimension, beispiele;
/**
 * Static, so one label instance is shared by every dialog built from this class; each constructor
 * re-adds it and resets its font, colour and text.
 */
static JLabel info = new JLabel("");
/**
 * Static success flag: it is set true just before loading and read again after Netz.laden returns,
 * and the failure branch runs only if it has been cleared in between.
 */
static boolean gemacht = false;
int dim = 2;

/** Konstrukteur .
 * @param f   Elternframe
 * @param t   Titel des Dialogfensters
 * @param m   modal
 */
URLladeDialog(JFrame f, String t, boolean m)
{
super(f, t, m);
setFont(new Font("Arial",Font.PLAIN,10));
setLocation(400,130);
setSize(420,170);
setResizable(false);
setLayout(new BorderLayout());
dim = Netz.dim;
JPanel pan1 = new JPanel();
	txt1 = new JLabel("http://");
	urlFeld = new JTextField(Netz.server,25);
	urlFeld.addActionListener(this);
	txt2 = new JLabel("/");
pan1.add(txt1); pan1.add(urlFeld); pan1.add(txt2);
JPanel pan2 = new JPanel(new BorderLayout());
JPanel p1 = new JPanel();
geoFeld = new JTextField(Netz.konst,20);
geoFeld.addActionListener(this);
dimension = new JComboBox();
dimension.addItem(".g2d"); dimension.addItem(".g3d"); dimension.addItem(".gar");
dimension.addItemListener(this);
dim = Netz.dim;
if(dim == 2) ende = ".g2d"; else if(dim == 3) ende = ".g3d"; else ende = ".gar";
dimension.setSelectedIndex(dim - 2);
	p1.add(geoFeld); p1.add(dimension);
JPanel p2 = new JPanel();
info.setFont(new Font("Arial",Font.PLAIN,11));
info.setForeground(Color.blue);
info.setText("URL der Konstruktion eingeben");
	p2.add(info);
pan2.add("North",p1);
pan2.add("Center",p2);
JPanel pan3 = new JPanel();
abbrechen = new JButton();
abbrechen.addActionListener(this);
ok = new JButton();
ok.addActionListener(this);
	ok.setText("Laden"); abbrechen.setText("Abbrechen");
beispiele = new JComboBox();
beispiele.addItem("Beispiele:");
beispiele.addItem("Grundlagen3");
beispiele.addItem("Flaechenmessung3");
beispiele.addItem("Beweise3");
beispiele.addItem("Demos3");
beispiele.setSelectedIndex(0);
beispiele.addItemListener(this);
	pan3.add(abbrechen); pan3.add(beispiele); pan3.add(ok);
add("North",pan1); add("Center",pan2); add("South",pan3);
ok.requestFocus();
addWindowListener(new LadeLauscher());
	} // Ende des Konstrukteurs

/** Innere Klasse für die Abwicklung von Ereignissen, die das Fenster regelt
*/
class LadeLauscher extends WindowAdapter
  {@Override
   public void windowOpened(WindowEvent e) {ok.requestFocus();}
   @Override
   public void windowClosing(WindowEvent e) {e.getWindow().setVisible(false); e.getWindow().dispose();}
  } // Ende der inneren Klasse

/** Ereignisbehandlung.
 * @param e   Ereignis-Objekt
 */
@Override
public void itemStateChanged(ItemEvent e)
{
    Object m = e.getSource();
    if(m == dimension)
    {
        // Inverse of the constructor mapping: index 2 gives dim 4 and the .gar ending.
        dim = dimension.getSelectedIndex() + 2;
        if(dim == 2) ende = ".g2d"; else if(dim == 3) ende = ".g3d"; else ende = ".gar";
        Netz.dim = dim;
    }
    else if(m == beispiele)
    {
        String item = "";
        int ind = beispiele.getSelectedIndex();
        if(ind > 0)
        {
            // Switching to index 2 first fires this handler for the dimension box, which sets ende
            // to .gar before ende is used in the info text below.
            dimension.setSelectedIndex(2);
            item = beispiele.getItemAt(ind).toString();
            geoFeld.setText(item);
            ok.requestFocus();
            info.setForeground(Color.blue);
            info.setText(urlFeld.getText() + "/" + item + ende);
        }
        else dimension.setSelectedIndex(2);
    }
} // Ende der Method itemStateChanged

/** Ereignisbehandlung.
 * @param e   Ereignis-Objekt
 */
@Override
public void actionPerformed(ActionEvent e)
{
// Pressing Enter in either text field also lands here, but that source matches no branch, so
// nothing happens.
Object m = e.getSource();
if(m == abbrechen) {setVisible(false); dispose();}
else if(m == ok)
     {String adr = urlFeld.getText();
      String geo = geoFeld.getText();
      // The host must be non-empty and contain a dot after its first character, so example.org
      // passes while localhost and .org fail; the name must also be non-empty.
      if(adr.length() <= 0 || adr.indexOf(".") <= 0 || geo.length() <= 0)
        {Geopro.beep();
         info.setForeground(Color.red);
         info.setText("Falsche Eingabe(n)");
        }
        else
        {gemacht = true;
         String www = "http://" + adr + "/" + geo;
         // The shown address is built from dim, while the loader gets ende; both follow the same
         // box selection.
         if(dim == 2)     www += ".g2d";
         else if(dim==3)  www += ".g3d";
         else             www += ".gar";
         info.setText(www);
         // The last argument is true only for dim 4, the .gar ending.
         Netz.laden("http://" + adr,geo,ende,dim>3);
         if(gemacht)
            {Netz.server = adr;
             Netz.konst = geo;
             info.setForeground(Color.blue);
             info.setText(www + " geladen");
             Objektleiste.namenZeigen(false);
             Geopro.neuBerichten();
             Geopro.neuZeichnen();
            }
            else
            {Geopro.beep();
             info.setForeground(Color.red);
             info.setText(www + " konnte nicht geladen werden !");
            }
        }
     }
}
} // Ende der äusseren Klasse
