/*
 * On window close, clears Geopro.analytModus, repaints the object bar, then hides and disposes the
 * window.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogLauscher extends WindowAdapter {
  public void windowClosing(WindowEvent e) {
    Geopro.analytModus = false;
    Geopro.objektLeiste.repaint();
    e.getWindow().setVisible(false);
    e.getWindow().dispose();
  }
}
