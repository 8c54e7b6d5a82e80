/*
 * A dialog showing PSTricks LaTeX text. The export button passes the text area's contents to
 * Ablage.trickExportAls with mode 2. The two checkboxes start from the globals Geopro.autoTricks
 * and Geopro.nurTricks and write changes straight back to them, followed by Menues.neuCheck.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class PstricksFenster extends Dialoge {
	private static final long serialVersionUID = 1L;

	JButton sichern;
	JCheckBox nur, auto;

	JTextArea text;

	PstricksFenster(JFrame f, String t, boolean m) {
		super(f, t, m);
		setLocation(690, 430); setResizable(true);
		setLayout(new BorderLayout());
		JPanel pan = new JPanel(); add("South", pan);
		text = new JTextArea("", 20, 80);
		text.setFont(new Font("Monospaced", Font.PLAIN, 10));
		JScrollPane jpan = new JScrollPane(text); add("Center", jpan);

		sichern = new JButton("Exportieren als...");
		pan.add(sichern); sichern.addActionListener(this);
		sichern.setToolTipText("Die LaTex-Graphik wird exportiert.");

		auto = new JCheckBox("automatisch öffnen", Geopro.autoTricks);
		pan.add(auto); auto.addItemListener(this);
		auto.setToolTipText("Die LaTex-Graphik wird als PDF geöffnet.");

		nur = new JCheckBox("nur Picture", Geopro.nurTricks);
		// nur uses an action listener while auto uses an item listener, so each event method
		// handles only one checkbox.
		pan.add(nur); nur.addActionListener(this);
		nur.setToolTipText("Nur das PSTricks-Picture wird gezeigt.");

		pack();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == sichern) {
			String txt = text.getText();
			Ablage.trickExportAls(2, txt);
		} else
		if (e.getSource() == nur) {
			Geopro.nurTricks = nur.isSelected();
			// After nurTricks changes, this dialog is passed to Umgebungsleiste.einsetzen, and
			// then Menues.neuCheck runs as in itemStateChanged.
			Umgebungsleiste.einsetzen(this); Menues.neuCheck();
		}
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == auto) {
			Geopro.autoTricks = auto.isSelected();
			Menues.neuCheck();
		}
	}
}
