/*
 * Provides a vertical tool bar of eight square icon buttons placed by absolute coordinates, each
 * bound to a file or window command. It also holds static helpers that open text windows (script,
 * protocol, LaTeX, EPS, PSTricks) filled from the current construction, and helpers that open web
 * pages in the system browser. Every click first calls Objektleiste.diaStoppen, then dispatches to
 * Ablage or a Geopro window, then calls Geopro.neuBerichten. The panel accepts drag and drop
 * through a ZugLauscher. buttons must be called once after construction, because actionPerformed
 * compares the click source against the fields it fills.
 */
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

class Umgebungsleiste extends JPanel implements ActionListener
  {

    private static final long serialVersionUID = 1L;
    /**
     * Layout metrics in pixels: left margin l, top offset o, button side s and gap a. Button i
     * sits at y = o + i*(a+s), so the eighth button (i = 7) starts at 20 + 7*55 = 405.
     */
    int l = 6, o = 20, s = 50, a = 5;
    JButton rechner, cas, neu2, neu3, oeffnen, sichern, export, drucker;

    Umgebungsleiste()
{setLayout(null);
 setBackground(Geopro.rahmen);
 ZugLauscher zugLauscher = new ZugLauscher();
 // The DropTarget constructor attaches itself to this component, so the reference need not be
 // kept.
 new DropTarget(this,zugLauscher);
}
/**
 * Visibility follows Geopro.mitAblage; buttons calls this once all buttons are added.
 */
void zeigen() {setVisible(Geopro.mitAblage);}

/**
 * Numbers 12 and 13 map to the separate icons gp2 and gp3; every other number indexes Geopro.ikon
 * directly.
 */
static ImageIcon knopf(int nr)
{if(nr==12) return Geopro.gp2;
 else if(nr==13) return Geopro.gp3;
 return Geopro.ikon[nr];
}

void buttons()
{rechner = new JButton(knopf(7));
 rechner.setBounds(l,o+0*(a+s) ,s,s);
 rechner.addActionListener(this);
 rechner.setToolTipText("Rechner-Fenster");
 rechner.setFocusable(false);

 cas = new JButton(knopf(6));
 cas.setBounds(l,o+1*(a+s) ,s,s);
 cas.addActionListener(this);
 cas.setToolTipText("Algebra-Fenster");
 cas.setFocusable(false);

 neu2 = new JButton(knopf(0));
 neu2.setBounds(l,o+2*(a+s) ,s,s);
 neu2.addActionListener(this);
 neu2.setToolTipText("Neue 2D-Konstruktion");
 neu2.setFocusable(false);

 neu3 = new JButton(knopf(1));
 neu3.setBounds(l,o+3*(a+s) ,s,s);
 neu3.addActionListener(this);
 neu3.setToolTipText("Neue 3D-Konstruktion");
 neu3.setFocusable(false);

 oeffnen = new JButton(knopf(3));
 oeffnen.setBounds(l,o+4*(a+s) ,s,s);
 oeffnen.addActionListener(this);
 oeffnen.setToolTipText("Konstruktion öffnen");
 oeffnen.setFocusable(false);

 sichern = new JButton(knopf(2));
 sichern.setBounds(l,o+5*(a+s) ,s,s);
 sichern.addActionListener(this);
 sichern.setToolTipText("Konstruktion sichern");
 sichern.setFocusable(false);

 export  = new JButton(knopf(4));
 export.setBounds(l,o+6*(a+s) ,s,s);
 export.addActionListener(this);
 export.setToolTipText("EPS exportieren");
 export.setFocusable(false);

 drucker = new JButton(knopf(5));
 drucker.setBounds(l,o+7*(a+s) ,s,s);
 drucker.addActionListener(this);
 drucker.setToolTipText("Zeichnung drucken");
 drucker.setFocusable(false);

 add(rechner);
 add(cas);
 add(neu2);
 add(neu3);
 add(oeffnen);
 add(sichern);
 add(export);
 add(drucker);

 zeigen();
}//end of method

@Override
public Dimension getPreferredSize(){return new Dimension(64,0);}

@Override
public void actionPerformed(final ActionEvent e)
{Object obj = e.getSource();
 Objektleiste.diaStoppen();
 // The listener puts keyboard focus into the calculator's input field whenever that window gains
 // focus.
 if(obj == rechner)
 {Geopro.rechnerFenster.addWindowFocusListener(new WindowAdapter() 
 	{@Override
     public void windowGainedFocus(WindowEvent e)
            {Geopro.rechnerFenster.eingabeFeld.requestFocusInWindow();}});
  Geopro.rechnerFenster.setVisible(true);
 }
 else if(obj == cas)
 {Geopro.algebraFenster.setTitle("Algebra-Fenster (" + Geopro.konstruktion[Konstruktion.nummer].datei + ")");
  Geopro.algebraFenster.setVisible(true);
 }
else if(obj == neu2) Ablage.neueKonstruktion(2);
else if(obj == neu3) Ablage.neueKonstruktion(3);
else if(obj == oeffnen) {if(Konstruktion.anzahl < Konstruktion.maximum) Ablage.oeffnen();}
else if(obj == export) Ablage.epsExport(2);
else if(obj == sichern) Ablage.sichern(0);
else if(obj == drucker) Ablage.drucker();
 // Runs after every branch, whichever button was clicked.
 Geopro.neuBerichten();
}//end of method

static void scriptFenster()
{Geopro.konstruktion[Konstruktion.nummer].schreiben();
 Geopro.konstruktion[Konstruktion.nummer].altesProtokoll = Geopro.konstruktion[Konstruktion.nummer].protokoll;
 ProFenster proFenster = new ProFenster(new JFrame(), "GeoPro-Script", true);
 proFenster.addWindowListener(new DialogLauscher());
 proFenster.text.setText(Geopro.konstruktion[Konstruktion.nummer].protokoll);
 proFenster.setVisible(true);
}//end of method scriptFenster

static void protoFenster()
{String kopf = "", rump = Tex.rumpf(0, Geopro.konstruktion[Konstruktion.nummer].datei, false);
 TexFenster texFenster = new TexFenster(new JFrame(), "Protokoll", false);
 texFenster.addWindowListener(new DialogLauscher());
 texFenster.text.setText(kopf+rump);
 texFenster.setVisible(true);
}//end of method protoFenster

static void latexFenster()
{String kopf = Tex.kopf(), rump = Tex.rumpf(1, Geopro.konstruktion[Konstruktion.nummer].datei, false);
 TexFenster texFenster = new TexFenster(new JFrame(), "Latex", true);
 texFenster.addWindowListener(new DialogLauscher());
 texFenster.text.setText(kopf+rump);
 texFenster.setVisible(true);
}//end of method latexFenster

static void epsFenster()
{int f = 0;
 // Style code passed to the body generator: 1 when Geopro.schwarzweiss is set, otherwise 2.
 if(Geopro.schwarzweiss) f = 1; else f = 2;
 String kopf = Eps.kopf("Konstruktion " + Konstruktion.nummer), defi = Eps.definitionen(false), rump = Eps.rumpf(f), schwanz = Eps.schwanz();
 EpsFenster epsFenster = new EpsFenster(new JFrame(), "EPS", true);
 epsFenster.addWindowListener(new DialogLauscher());
 epsFenster.text.setText(kopf+defi+rump+schwanz);
 epsFenster.setVisible(true);
}//end of method epsFenster

static void einsetzen(PstricksFenster psf)
{int f = 0;
 if(Geopro.schwarzweiss) f = 1; else f = 2;
 String kopf = Pstricks.kopf("Konstruktion " + Konstruktion.nummer), defi = Pstricks.definitionen(), rump = Pstricks.rumpf(f), schwanz = Pstricks.schwanz();
 // With Geopro.nurTricks set, only the body is inserted, without header, definitions and trailer.
 if(Geopro.nurTricks) psf.text.setText(rump);
 else psf.text.setText(kopf+defi+rump+schwanz);
}//end of method einsetzen

static void pstricksFenster()
{PstricksFenster pstricksFenster = new PstricksFenster(new JFrame(), "PSTricks", true);
 pstricksFenster.addWindowListener(new DialogLauscher());
 einsetzen(pstricksFenster);
 pstricksFenster.setVisible(true);
}//end of method pstricksFenster

static void htmlAutor()
{
    // Any exception from building the URI or from browse is swallowed, so nothing is reported when
    // the page cannot be opened.
    Desktop desktop = Desktop.getDesktop();
    try
    {URI uri = new URI("http://konstruktion.example/autor/");
     desktop.browse(uri);
    }
    catch(Exception e){}
}//end of method htmlAutor

static void htmlGeometrie()
{
    // Same pattern as htmlAutor, with another page.
    Desktop desktop = Desktop.getDesktop();
    try
    {URI uri = new URI("http://konstruktion.example/buecher/");
     desktop.browse(uri);
    }
    catch(Exception e){}
}//end of method htmlGeometrie

static void htmlDatei()
{Desktop desktop = Desktop.getDesktop();
 try
 {URI uri = new URI("http://konstruktion.example/geopro");
  desktop.browse(uri);
 }
 catch(Exception e){}
}//end of method htmlDatei

static void downLoad()
{Desktop desktop = Desktop.getDesktop();
 try
 {URI uri = new URI("http://konstruktion.example/geopro/download");
  desktop.browse(uri);
 }
 catch(Exception e){}
}//end of method downLoad

static void htmlDownload()
{Desktop desktop = Desktop.getDesktop();
 // Passes an archive address to the browser rather than a page address.
 try
 {URI uri = new URI("http://konstruktion.example/geopro/gp212.zip");
  desktop.browse(uri);
 }
 catch(Exception e){}
}//end of method htmlDownload

}//end of class Umgebungsleiste
