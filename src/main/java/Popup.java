/*
 * A right-click menu that switches how the 3D scene is projected. The constructor builds the items
 * in groups split by separators. actionPerformed matches the clicked item and calls
 * Geopro.bildtafel.standard or projektion with a code. The "Risse synchronisieren" item scrolls
 * four panes to one point and exists only when Geopro.riss was 4 at construction. Every click ends
 * with Geopro.neuZeichnen and Geopro.unsauber.
 */
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class Popup extends JPopupMenu implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * rol stays null unless the sync item was built. A null field never equals a real event
	 * source, so its branch is then unreachable.
	 */
	JMenuItem sch, axo0, axo1, axo2, axo3, kav1, kav2, mil, zen1, zen2, zen3, rol;

	Font f = new Font("Arial", Font.PLAIN, 10);

	Popup() {

		axo0 = new JMenuItem("Standard");
		axo0.addActionListener(this); axo0.setFont(f);
		add(axo0); addSeparator();

		axo1 = new JMenuItem("Isometrie");
		axo1.addActionListener(this); axo1.setFont(f);
		add(axo1);
		axo2 = new JMenuItem("Dimetrie");
		axo2.addActionListener(this); axo2.setFont(f);
		add(axo2);
		axo3 = new JMenuItem("Trimetrie");
		axo3.addActionListener(this); axo3.setFont(f);
		add(axo3); addSeparator();

		kav1 = new JMenuItem("Kavalierprojektion: 45" + Geopro.grad);
		kav1.addActionListener(this); kav1.setFont(f);
		add(kav1);
		kav2 = new JMenuItem("Kavalierprojektion: 4:3");
		kav2.addActionListener(this); kav2.setFont(f);
		add(kav2); addSeparator();

		mil = new JMenuItem("Vogelperspektive: 0.5; 60" + Geopro.grad);
		mil.addActionListener(this); mil.setFont(f);
		add(mil); addSeparator();

		zen1 = new JMenuItem("Frontalperspektive");
		zen1.addActionListener(this); zen1.setFont(f);
		add(zen1);
		zen2 = new JMenuItem("Eckperspektive");
		zen2.addActionListener(this); zen2.setFont(f);
		add(zen2);
		zen3 = new JMenuItem("Kippperspektive");
		zen3.addActionListener(this); zen3.setFont(f);
		add(zen3);

		// This is checked once, at construction: changing Geopro.riss later neither adds nor
		// removes the item.
		if (Geopro.riss == 4) { addSeparator();
			rol = new JMenuItem("Risse synchronisieren");
			rol.addActionListener(this); rol.setFont(f);
			add(rol); rol.setVisible(true);
		}

	}

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		// Items are matched by reference to the event source. The three metric items pass 1 to 3
		// to projektion, and the other projection items pass negative codes.
		if (obj == axo0) {
			Geopro.bildtafel.standard(); Geopro.bildtafel.aktuell();
		} else if (obj == axo1) {
			Geopro.bildtafel.projektion(1);
		} else if (obj == axo2) {
			Geopro.bildtafel.projektion(2);
		} else if (obj == axo3) {
			Geopro.bildtafel.projektion(3);
		} else
		if (obj == kav1) {
			Geopro.bildtafel.projektion(-1);
		} else
		if (obj == kav2) {
			Geopro.bildtafel.projektion(-2);
		} else
		if (obj == mil) {
			Geopro.bildtafel.projektion(-5);
		} else
		if (obj == zen1) {
			// The three perspective items all pass the same code, -6, and differ only through this
			// static field, so it must be set before projektion runs.
			Bildtafel.perspektivArt = 1; Geopro.bildtafel.projektion(-6);
		} else
		if (obj == zen2) {
			Bildtafel.perspektivArt = 2; Geopro.bildtafel.projektion(-6);
		} else
		if (obj == zen3) {
			Bildtafel.perspektivArt = 3; Geopro.bildtafel.projektion(-6);
		} else
		if (obj == rol) {
			// All four scroll panes get the same fixed view position, (300, 250), so they show
			// matching regions.
			int X = 300, Y = 250;
			Geopro.rollGraphik10.getViewport().setViewPosition(new Point(X, Y));
			Geopro.rollGraphik11.getViewport().setViewPosition(new Point(X, Y));
			Geopro.rollGraphik12.getViewport().setViewPosition(new Point(X, Y));
			Geopro.rollGraphik13.getViewport().setViewPosition(new Point(X, Y));
		}
		// This redraw runs for every source, including one that matched no branch.
		Geopro.neuZeichnen(); Geopro.unsauber();
	}

}
