/*
 * A script dialog that edits the text of the current construction,
 * Geopro.konstruktion[Konstruktion.nummer]. Interpretieren saves the current protokoll in
 * altesProtokoll, installs the edited text and reinterprets it. Widerrufen swaps these two texts
 * as a one-level undo. Kopieren puts the text on the system clipboard, and Abbrechen only hides
 * the dialog.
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

class ProFenster extends Dialoge {
	private static final long serialVersionUID = 1L;

	JButton ab, wider, kopieren, inter;

	JTextArea text;

	ProFenster(JFrame f, String t, boolean m) {
		super(f, t, m);
		setTitle("Script");
		setLocation(690, 430); setResizable(true);
		setLayout(new BorderLayout());
		JPanel pan = new JPanel(); add("South", pan);
		text = new JTextArea("", 20, 80); text.setEditable(true);
		text.setFont(new Font("Monospaced", Font.PLAIN, 10));
		JScrollPane jpan = new JScrollPane(text); add("Center", jpan);

		ab = new JButton("Abbrechen");
		pan.add(ab); ab.addActionListener(this);
		wider = new JButton("Widerrufen");
		pan.add(wider); wider.addActionListener(this);
		kopieren = new JButton("Kopieren");
		pan.add(kopieren); kopieren.addActionListener(this);
		inter = new JButton("Interpretieren");
		pan.add(inter); inter.addActionListener(this);

		// Only inter stays focusable, so keyboard focus is not pulled onto the other three
		// buttons.
		ab.setFocusable(false);
		wider.setFocusable(false);
		kopieren.setFocusable(false);
		inter.requestFocus();

		pack();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ab) {
			setVisible(false);
		} else
		if (e.getSource() == wider) {
			// Undo is a swap, not a stack. With protokoll A, altesProtokoll B and edited text A',
			// the result is protokoll B, altesProtokoll A' and text B. Pressing again brings back
			// A', not A.
			Geopro.konstruktion[Konstruktion.nummer].protokoll = Geopro.konstruktion[Konstruktion.nummer].altesProtokoll;
			Geopro.konstruktion[Konstruktion.nummer].altesProtokoll = text.getText();
			text.setText(Geopro.konstruktion[Konstruktion.nummer].protokoll);
			Geopro.konstruktion[Konstruktion.nummer].interpretieren();
			Geopro.neuZeichnen(); Geopro.unsauber();
		} else
		if (e.getSource() == kopieren) {
			String txt = text.getText();
			try {
				// selectAll only highlights the text, and the clipboard gets txt, read before. Any
				// exception while copying only produces a beep.
				text.selectAll();
				StringSelection s = new StringSelection(txt);
				getToolkit().getSystemClipboard().setContents(s, s);
			} catch (Exception ex) {Geopro.beep();}
		} else

		if (e.getSource() == inter) {
			// The old protokoll must be saved before it is overwritten, or Widerrufen would have
			// nothing to restore.
			Geopro.konstruktion[Konstruktion.nummer].altesProtokoll = Geopro.konstruktion[Konstruktion.nummer].protokoll;
			Geopro.konstruktion[Konstruktion.nummer].protokoll = text.getText();
			Geopro.konstruktion[Konstruktion.nummer].interpretieren();
			Geopro.neuZeichnen(); Geopro.unsauber();
		}
	}
}
