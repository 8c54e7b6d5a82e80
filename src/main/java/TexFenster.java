/*
 * Dialog that shows a plain-text or LaTeX listing of the current construction in a scrolling text
 * area. Abbrechen hides the dialog, and Kopieren puts the whole text onto the system clipboard.
 * Erweitert flips the global Geopro.mitKoordinaten flag, repaints the attribute graphic and
 * regenerates the listing with analytic results through Tex.kopf and Tex.rumpf. Within this file,
 * only that handler writes the text.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//==================================================================================================
class TexFenster extends Dialoge           // Latex-Dialog
//==================================================================================================
   {
    private static final long serialVersionUID = 1L;
    JButton ab;
    JButton kopieren;
    JButton wechseln;
    JTextArea text;
    /**
     * 0 means text and 1 means LaTeX. It is set once in the constructor from the latex flag and
     * then passed on to Tex.rumpf.
     */
    int modus = 0;                             // Text

    //--------------------------------------------------------------------------------------------------
    TexFenster (JFrame besitzer, String titel, boolean latex)
    //--------------------------------------------------------------------------------------------------
        {
        super (besitzer, titel, true);
        if (latex) modus = 1;
        setLocation (690,430);
        setResizable (true);
        setLayout (new BorderLayout());

        JPanel pan = new JPanel();
        add ("South",pan);

        // A monospaced 10-point font in a 20-by-80 area keeps columns of the listing aligned.
        text = new JTextArea ("",20,80);
        text.setFont (new Font ("Monospaced",Font.PLAIN,10));
        JScrollPane jpan = new JScrollPane (text);
        add ("Center",jpan);

        ab = new JButton ("Abbrechen");
        pan.add (ab);
        // All three buttons share this dialog as their listener; actionPerformed tells them apart
        // by event source.
        ab.addActionListener (this);

        kopieren = new JButton ("Kopieren");
        pan.add (kopieren);
        kopieren.addActionListener (this);

        wechseln = new JButton ("Erweitert");
        pan.add (wechseln);
        wechseln.addActionListener(this);

        pack();
        }

//----------------------------------------------------------------------------------------------
    @Override
    public void actionPerformed (ActionEvent e)
//----------------------------------------------------------------------------------------------
            {
            // Only hides the dialog without disposing of it, so it can be shown again with the
            // same contents.
            if (e.getSource() == ab)
                setVisible (false);
                
            else if (e.getSource() == kopieren)
                {
                 try
                     {
                     // selectAll only highlights the text for the user; getText returns the full
                     // text either way. Any failure, such as an unavailable clipboard, ends in a
                     // beep.
                     text.selectAll ();
                     String txt = text.getText();
                     StringSelection s = new StringSelection (txt);
                     getToolkit().getSystemClipboard().setContents (s,s);
                     }
                 catch (Exception ex) {Geopro.beep();}
                }
                
            else if (e.getSource() == wechseln)
                {
                // Each click flips the global flag, so two clicks restore the previous value. The
                // listing, however, is rebuilt with analytic results every time.
                Geopro.mitKoordinaten = !Geopro.mitKoordinaten;
                Attribute.attributgraphik.repaint();
                String kopf = "";
                // The LaTeX header is added only in mode 1, because that is where rumpf uses \R
                // and closes the document. The construction's datei field serves as the title.
                if (modus == 1) kopf = Tex.kopf();
                String rump = Tex.rumpf (modus, Geopro.konstruktion[Konstruktion.nummer].datei,true);
                text.setText (kopf + rump);
           
                }
                
            }


    }
