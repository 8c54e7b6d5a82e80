/*
 * Swing icon that paints a filled s-by-s square, 10 pixels by default, in the colour taken from
 * Geopro.farbe at construction.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class JokerIkon implements Icon {


	Color farbe;

	int s = 10;


	JokerIkon(int f) {
		farbe = Geopro.farbe[f];
	}


	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(farbe);
		g.fillRect(x, y, s, s);
	}


	public int getIconWidth() {
		return s;
	}


	public int getIconHeight() {
		return s;
	}
}
