/*
 * Focuses the name field when a window opens; closing the main window calls Ablage.beenden,
 * closing the algebra window calls algebraSchliessen.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FensterLauscher extends WindowAdapter
{
  public void windowOpened(WindowEvent e)
  {
    Attribute.nameEingabe.requestFocus();
  }

  public void windowClosing(WindowEvent e)
  {
     if (e.getWindow() == Geopro.geoFenster) Ablage.beenden();
     else if (e.getWindow() == Geopro.algebraFenster) 
        Geopro.algebraFenster.algebraSchliessen();
  }

}
