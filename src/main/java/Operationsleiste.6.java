import java.awt.event.MouseEvent;

/**
 * Toolbar with the operation icons in two columns. It fills the parameter row for the chosen input
 * and maps mouse positions to entries of the 2D or 3D operation list.
 */
class Operationsleiste extends Objektleiste {

    int s = 28;// Kantenlaenge
    int aaa = 10;//Abstand
    int L = 5;//linke Position
    int R = L + s + a;//rechte Position
    int O1 = 7;//obere, erste Position
    /**
     * Static, so all instances share the same value.
     */
    static int aktPalette = 0;
    static int ops = 0;


    /**
     * Every call first hides the matrix cells, the clear button and the complex checkbox, so the
     * other overloads must show them again after calling this one. The name field gets focus with
     * its text selected, so typing replaces it.
     */
    void para(String lab, String txt, boolean ok, boolean para,
            boolean zeig, boolean fein, boolean gebiet, boolean regress,
            boolean math, boolean rand) {
        //setzt sichtbare Komponenten
        for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 2; j++) {
                Attribute.mat[i][j].setVisible(false);
            }
        }

        Attribute.clear.setVisible(false);
        Attribute.ok.setVisible(ok);
        Attribute.paraLabel.setText(lab);
        Attribute.paraLabel.setVisible(true);

        Attribute.paraEingabe.setText(txt);
        Attribute.paraEingabe.setVisible(para);
        Attribute.zeig.setVisible(zeig);
        Attribute.math.setVisible(math);
        Attribute.rand.setVisible(rand);
        Attribute.komp.setVisible(false);

        Attribute.regressWahl.setVisible(regress);
        Attribute.gebietWahl.setVisible(gebiet);
        namenZeigen(Geopro.objektArt <= 10);
        Attribute.nameEingabe.requestFocus();
        Attribute.nameEingabe.selectAll();
    }

    void para(String lab, String txt, boolean ok, boolean neu, int art) {
        //fuer Matrix, Vektor
        para(lab, txt, true, false, false, false, false, false, false, false);
        if (art == 0) {
            for (int i = 1; i <= 3; i++) {
                for (int j = 1; j <= 2; j++) {
                    // Without neu the cells keep what was typed before.
                    if (neu) {
                        Attribute.mat[i][j].setText("");
                    }
                    Attribute.mat[i][j].setVisible(true);
                }
            }
            Attribute.clear.setVisible(true);
        }
    }

    void para(String lab, String txt, boolean ok, boolean para,
            boolean komp) {
        //fuer komplexe Zahlen
        para(lab, "", true, true, false, false, false, false, false, false);
        Attribute.komp.setVisible(ok);
        Attribute.komp.setVisible(para);
        Attribute.komp.setVisible(komp);
        Attribute.paraLabel.setText(lab);
        Attribute.paraEingabe.setText(txt);
        Attribute.paraLabel.setVisible(true);
    }

    /**
     * Only replaces the field text; visibility stays unchanged.
     */
    void para(String txt) {
        Attribute.paraEingabe.setText(txt);
    }

    //Parameter-Eingaben

    void festpunktEingabe() {
        String lab;
        // Complex mode is checked first and wins over the dimension; any dimension other than 2
        // gets three coordinates.
        if (Attribute.komp.isSelected()) {
            lab = "x + yi =";
        } else if (Geopro.dimension == 2) {
            lab = "x,y =";
        } else {
            lab = "x,y,z =";
        }
        para(lab, "", true, true, true);
    }

    void basispunktEingabe() {
        String lab;
        if (Attribute.komp.isSelected()) {
            lab = "x + yi =";
        } else if (Geopro.dimension == 2) {
            lab = "x,y =";
        } else {
            lab = "x,y,z =";
        }
        para(lab, "", true, true, true);
    }

    void abtragEingabe() {
        String lab = "Distanz =";
        // With massVorschlag the field is prefilled with the last value, otherwise it is empty;
        // the OK button stays hidden. The following inputs follow the same pattern.
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktLang, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    void antragEingabe() {
        String lab = "Winkel [" + Geopro.grad + "] =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktWink, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    void geradenEingabe() {
        String lab = "y(x) = mx+q =";
        para(lab, "", true, true, false, false, false, false, false, false);
    }

    void radiusEingabe() {
        String lab = "Radius =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktLang, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void radiusEingabe1() {
        String lab = "Radius =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktLang, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void quotientEingabe() {
        String lab = "Quotient =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktQuot, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void bogenEingabe() {
        String lab = "Winkel [" + Geopro.grad + "] =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktWink, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    void eckenzahlEingabe() {
        String lab = "Eckenzahl =";
        if (Geopro.massVorschlag) {
            para(lab, "" + Vieleck.aktEcken, false, true, true,
                    false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void winkelEingabe() {
        String lab = "Winkel [" + Geopro.grad + "] =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktWink, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    void streckEingabe() {
        String lab = "Faktor =";
        if (Geopro.massVorschlag) {
            para(lab, Abbild.aktStrecker, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    void bogradEingabe() {
        String lab = "Radius =";
        if (Geopro.massVorschlag) {
            para(lab, Skalar.doubleString(Marke.aktRad), false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void dreieckEingabe() {
        String lab = "S,S,S; Winkel =";
        if (Geopro.massVorschlag) {
            // Prefill has the form "a,b,c;phi", e.g. "3,4,5;90".
            para(lab, Vieleck.aktAseite + "," + Vieleck.aktBseite + "," + Vieleck.aktCseite + ";" + Vieleck.aktPhi, false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void dreieckEingabe1() {
        String lab = "S,W,S; Winkel =";
        if (Geopro.massVorschlag) {
            para(lab, Vieleck.aktAseite + "," + Vieleck.aktPsi + "," + Vieleck.aktCseite + ";" + Vieleck.aktPhi, false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void wuerfelEingabe() {
        String lab = "Seite: s =";
        if (Geopro.massVorschlag) {
            para(lab, Koerper.aktSeite, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void quaderEingabe() {
        String lab = "Seiten: a,b,c =";
        if (Geopro.massVorschlag) {
            para(lab, Koerper.aktXseite + "," + Koerper.aktYseite + "," + Koerper.aktZseite, false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void platonEingabe() {
        String lab = "Halbmesser: r =";
        if (Geopro.massVorschlag) {
            para(lab, Koerper.aktHalb, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    void paraKurvenEingabe() {
        String lab = "x(t),y(t) ; t₁,t₂ =";
        // Only dimension 3 adds z(t).
        if (Geopro.dimension == 3) {
            lab = "x(t),y(t),z(t) ; t₁,t₂ =";
        }
        para(lab, "", true, true, false, true, false, false, false, false);
    }

    void funktionenEingabe() {
        String lab = "y(x) ; x₁,x₂ = ";
        para(lab, "", true, true, false, true, false, false, false, false);
    }

    void komplexEingabe() {
        String lab = "w(z) =";
        para(lab, "", true, true, false);
    }

    void regressEingabe() {
        String lab = "Regression:";
        para(lab, "", false, false, false, false, false, true, false, false);
    }

    void matrixEingabe() {
        String lab = "Matrix, Vektor:";
        para(lab, "", false, true, 0);
    }

    void gebietsEingabe() {
        String lab = "Operation";
        para(lab, "", false, false, false, false, true, false, false, false);
    }

    // Behandlung der Mausaktivitaet

    public void mouseClicked(MouseEvent e) { // nicht verwendet
    }

    public void mouseReleased(MouseEvent e) { // nicht verwendet
    }

    public void mouseEntered(MouseEvent e) { // nicht verwendet
    }

    public void mouseDragged(MouseEvent e) { // nicht verwendet
    }

    /**
     * Press runs or removes an entry (Ctrl), any other call only shows the icon text.
     */
    void aktion(final int X, final int Y, final boolean gedrueckt, final boolean ctrl) {
        int anzahl = 0;//Anzahl der Eintraege in der Matrix
        if (Geopro.dimension == 2) {
            anzahl = Konstruktion.opsAnzahl2D;
        } else {
            anzahl = Konstruktion.opsAnzahl3D;
        }
        // One row is s + aaa = 38 high. Y = 50 gives (50-7)/38 = 1.13, so row 1, whose icon spans
        // 45..73.
        int z = (int) ((Y - O1 - 0.0) / (s + aaa));//Zeilenindex, von 0

        // There are ceil(anzahl/2) rows. The Y checks reject the gaps between icons, and points
        // above O1, which the cast also truncates to row 0.
        if (z >= 0 && z < anzahl / 2.0 && Y > O1 + z * (s + aaa)
                && Y < O1 + z * (s + aaa) + s) {
            // This local array shadows the static field ops.
            int ops[] = new int[Konstruktion.opsMax + 1];
            if (Geopro.dimension == 2) {
                ops = Konstruktion.ops2D;
            } else {
                ops = Konstruktion.ops3D;
            }
            // Bounds are strict, so the left column only reacts to X from 6 to 32.
            if (X > L && X < L + s) {//linke Spalte
                if (gedrueckt) {//anklicken
                    if (ctrl == true) {// mit Ctrl -> Eintrag entfernen
                        // Later entries move up one place, so entries of following rows switch
                        // columns. The new array keeps length anzahl; its last slot stays 0 and
                        // only the count shrinks.
                        int temp[] = new int[anzahl];
                        int j = 0;
                        for (int i = 0; i < anzahl; i++) {
                            if (i != 2 * z) {
                                temp[j] = ops[i];
                                j++;
                            }
                        }
                        if (Geopro.dimension == 2) {
                            Konstruktion.opsAnzahl2D--;
                            Konstruktion.ops2D = temp;
                        } else {
                            Konstruktion.opsAnzahl3D--;
                            Konstruktion.ops3D = temp;
                        }
                        // Return so the removed entry is not also executed.
                        return;
                    }
                    // Only entries for which opStatus is true are remembered as aktPalette; the
                    // operation runs either way.
                    if (opStatus(ops[2 * z])) {
                        aktPalette = ops[2 * z];
                    }
                    operation(false, ops[2 * z]);
                } else {
                    ikonText(ops[2 * z], false);//Text
                }
            } else if (X > R && X < R + s && 2 * z + 1 < anzahl) {
                //rechte Spalte

                if (gedrueckt) {//anklicken
                    if (ctrl == true) {// mit Ctrl -> Eintrag entfernen
                        int temp[] = new int[anzahl];
                        int j = 0;
                        for (int i = 0; i < anzahl; i++) {
                            if (i != 2 * z + 1) {
                                temp[j] = ops[i];
                                j++;
                            }
                        }
                        if (Geopro.dimension == 2) {
                            Konstruktion.opsAnzahl2D--;
                            Konstruktion.ops2D = temp;
                        } else {
                            Konstruktion.opsAnzahl3D--;
                            Konstruktion.ops3D = temp;
                        }
                        return;
                    }
                    if (opStatus(ops[2 * z + 1])) {
                        aktPalette = ops[2 * z + 1];
                    }
                    operation(false, ops[2 * z + 1]);
                } else {
                    ikonText(ops[2 * z + 1], false);//Text
                }
            }
        }
    }
}
