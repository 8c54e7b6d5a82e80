/*
 * Dialog with a parent frame, title and modality flag whose action and item handlers are empty, so
 * any events reaching it are ignored unless a subclass overrides them.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

class Dialoge extends JDialog implements ActionListener, ItemListener {
  
	private static final long serialVersionUID = 1L;

	Dialoge(JFrame eltern, String titel, boolean modal) {
    super(eltern, titel, modal);
  }
  
  public void actionPerformed(ActionEvent e) {
  }
  
  public void itemStateChanged(ItemEvent e) {
  }
}
