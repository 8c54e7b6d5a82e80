/*
 * Key listener that acts only on typed characters. '$' is swallowed and saves the comment title
 * and text into the current construction, switching comment display on if needed. '#', '§' and '£'
 * are swallowed, and Tab moves focus onward.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class Kommentarlauscher implements KeyListener {

void tastenDruck(KeyEvent k) {
	char c = k.getKeyChar();
	if (c == '$') {
		k.consume();
		if (!Geopro.mitKommentar) {
			Geopro.mitKommentar = true;
			Geopro.kommentarBox.setSelected(true);
		}
		Geopro.konstruktion[Konstruktion.nummer].kommentarTitel = Geopro.kommentarTitel
				.getText();
		Geopro.konstruktion[Konstruktion.nummer].kommentarText = Geopro.kommentarFeld
				.getText();
		// Redraws and marks the document as changed before handing focus back to the comment
		// field.
		Geopro.neuZeichnen();
		Geopro.unsauber();
		Geopro.kommentarFeld.requestFocus();
	} else if (c == '#' || c == '§' || c == '£') 
		k.consume();
	else if (k.getExtendedKeyCode() == KeyEvent.VK_TAB) 
		Geopro.kommentarFeld.transferFocus();
}

public void keyTyped(KeyEvent k) {
	tastenDruck(k);
}

public void keyPressed(KeyEvent k) {
}

public void keyReleased(KeyEvent k){
}
}
