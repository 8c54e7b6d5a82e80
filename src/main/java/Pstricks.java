/**
 * Generates a LaTeX document that draws the current construction with PSTricks. kopf writes the
 * preamble and opens the document, and schwanz closes it. definitionen emits color definitions and
 * drawing macros, but only for the object kinds the current construction contains. rumpf opens a
 * clipped pspicture sized from the construction frame and appends each object's tricksen output.
 * The small mapping methods turn numeric style codes into color names, widths, dash options and
 * label macros that fit those definitions. All state is read from static fields of Geopro and from
 * Konstruktion.nummer, which selects the active construction.
 */
class Pstricks {

  static String kopf(String ss) {
    String s = "";
    // xfp supplies the \fpeval used by the point markers in definitionen, esvect supplies the \vv
    // behind \vek, and pst-plot supplies \psplot and \psaxes.
    s += "\\documentclass{article}" + Geopro.cr;
    s += "\\usepackage{graphics,epsfig,epstopdf}" + Geopro.cr;
    s += "\\usepackage{geometry}" + Geopro.cr;
    s += "\\usepackage{esvect}" + Geopro.cr;
    s += "\\usepackage{pstricks, pst-plot}" + Geopro.cr;
    s += "\\usepackage{xfp}" + Geopro.cr + Geopro.cr;
    s += "\\pagestyle{empty}" + Geopro.cr;
    s += "\\geometry{left=20mm,right=20mm,top=20mm,bottom=20mm}" + Geopro.cr + Geopro.cr;
    s += "\\begin{document}" + Geopro.cr;
    // This editor directive selects plain latex rather than pdflatex, because PSTricks draws
    // through PostScript.
    s += "% !TEX TS-program = latex" + Geopro.cr + Geopro.cr;
    return s;
  } // kopf

  /**
   * Turns a label prefix into a macro call. A leading '-' gives \ovl{rest} (overline), a leading
   * '>' gives \vek{rest} (vector arrow). Any other first char gives the name itself. Throws on an
   * empty string because charAt(0) is read first.
   */
  static String name(String s) {
    String a = s;
    char zeichen = s.charAt(0);
    switch (zeichen) {
      case '-':
        s = s.substring(1);
        // For example, "-AB" becomes "\ovl{AB}", which definitionen expands to \overline{AB}; only
        // the first character is stripped.
        a = "\\ovl{" + s + "}";
        break;
      case '>':
        s = s.substring(1);
        a = "\\vek{" + s + "}";
        break;
      default:
        break;
    }
    return a;
  } // name

  static String schriftgroesse() {
    // Codes are paired onto sizes, so 3 gives \large like 2 does; a code outside 0 to 7 keeps the
    // \normalsize default.
    String s = "\\normalsize";
    switch (Geopro.schriftGross) {
      case 0:
        s = "\\small";
        break;
      case 1:
        s = "\\normalsize";
        break;
      case 2:
      case 3:
        s = "\\large";
        break;
      case 4:
      case 5:
        s = "\\Large";
        break;
      case 6:
      case 7:
        s = "\\LARGE";
        break;
    } // switch
    return s;
  } // schriftgroesse

  /**
   * Maps a color index 0 to 13 to a name declared in definitionen; klein picks the lowercase RGB
   * variant, otherwise the capitalised CMYK variant. An index outside that range returns an empty
   * string. For example, farbe(false, 9) gives "Rot", defined as cmyk 0,1,1,0. Index 13 names the
   * color built from Geopro.wahl.
   */
  static String farbe(boolean klein, int zahl) {
    String s = "";
    switch (zahl) {
      case 0:
        if (klein)
          s = "blei";
        else
          s = "Blei";
        break;
      case 1:
        if (klein)
          s = "hellgruen";
        else
          s = "Hellgruen";
        break;
      case 2:
        if (klein)
          s = "gruen";
        else
          s = "Gruen";
        break;
      case 3:
        if (klein)
          s = "hellblau";
        else
          s = "Hellblau";
        break;
      case 4:
        if (klein)
          s = "blau";
        else
          s = "Blau";
        break;
      case 5:
        if (klein)
          s = "gelb";
        else
          s = "Gelb";
        break;
      case 6:
        if (klein)
          s = "orange";
        else
          s = "Orange";
        break;
      case 7:
        if (klein)
          s = "braun";
        else
          s = "Braun";
        break;
      case 8:
        if (klein)
          s = "magenta";
        else
          s = "Magenta";
        break;
      case 9:
        if (klein)
          s = "rot";
        else
          s = "Rot";
        break;
      case 10:
        if (klein)
          s = "schwarz";
        else
          s = "Schwarz";
        break;
      case 11:
        if (klein)
          s = "weiss";
        else
          s = "Weiss";
        break;
      case 12:
        if (klein)
          s = "grau";
        else
          s = "Grau";
        break;
      case 13:
        if (klein)
          s = "wahl";
        else
          s = "Wahl";
        break;
    } // switch
    return s;
  } // farbe

  /**
   * Maps a thickness code 0 to 7 to a width that the line macros use with a pt unit; an unknown
   * code falls back to 1. For example, code 2 gives 0.5, formatted by Skalar.runde to three
   * places.
   */
  static String dicke(int zahl) {
    String s = "";
    double d = 0;

    switch (zahl) {
      case 0:
        d = 0.125;
        break;
      case 1:
        d = 0.25;
        break;
      case 2:
        d = 0.5;
        break;
      case 3:
        d = 0.75;
        break;
      case 4:
        d = 1;
        break;
      case 5:
        d = 2;
        break;
      case 6:
        d = 3;
        break;
      case 7:
        d = 4;
        break;
      default:
        d = 1;
    } // switch
    s = Skalar.runde(d, 3);
    return s;
  } // dicke

  /**
   * Uses the same width table as dicke, then the tens digit of stil chooses the formula. The units
   * digit is left for strich.
   */
  static String laenge(int dicke, int stil) {
    String s = "";
    double laenge = 0;

    switch (dicke) {
      case 0:
        laenge = 0.125;
        break;
      case 1:
        laenge = 0.25;
        break;
      case 2:
        laenge = 0.5;
        break;
      case 3:
        laenge = 0.75;
        break;
      case 4:
        laenge = 1;
        break;
      case 5:
        laenge = 2;
        break;
      case 6:
        laenge = 3;
        break;
      case 7:
        laenge = 4;
        break;
      default:
        laenge = 1;
    } // switch
    // For example, dicke 2 with stil 15 has tens digit 1, so 0.5 + 4 = 4.5; with stil 35 the tens
    // digit is 3, so (3.5 + 0.25) / 2 = 1.875.
    if ((stil / 10) <= 2) {
      laenge = laenge + 4;
      s = Skalar.runde(laenge, 3);
    } else {
      laenge = 3.5 + laenge / 2;
      laenge = laenge / 2;
      s = Skalar.runde(laenge, 3);
    }
    return s;
  } // laenge

  static String strich(int zahl, int dicke) {
    String s = "";

    // Only the units digit selects the pattern, so 12 and 32 both give dashed lines. Codes 5 to 9
    // and negative values return an empty string.
    zahl = zahl % 10;
    switch (zahl) {
      case 0:
        s = "none";
        break;
      case 1:
        s = "solid";
        break;
      case 2:
        // The dash and gap grow with the thickness code, so zahl 12 with dicke 3 gives
        // "dashed,dash=5pt 4pt". The comma-separated string is meant to be pasted into a macro's
        // linestyle argument.
        s = "dashed,dash=" + (2 + dicke) + "pt " + (1 + dicke) + "pt";
        break;
      case 3:
        s = "dotted";
        break;
      case 4:
        // Four lengths describe a dash, gap, short 1pt dash and gap, which forms a dash-dot
        // pattern.
        s = "dashed,dash=" + (4 + dicke) + "pt " + (2 + dicke) + "pt 1pt " + (2 + dicke) + "pt";
        break;
    } // switch
    return s;
  } // strich

  static String schwanz() {
    // Closes the document that kopf opened.
    String s = "\\end{document}";
    return s;
  } // schwanz

  /**
   * Divides each 0 to 255 component of Geopro.wahl by 255 for xcolor's rgb model, then scales by
   * faktor. For example, 255,128,0 with faktor 1 gives about 1,0.5,0 at two places.
   */
  static String rgb(double faktor) {
    final int stellen = 2;
    double rot, gruen, blau;
    String s = "";
    rot = Geopro.wahl.getRed() / 255.0;
    gruen = Geopro.wahl.getGreen() / 255.0;
    blau = Geopro.wahl.getBlue() / 255.0;
    s = Skalar.runder(faktor * rot, stellen) + "," + Skalar.runder(faktor * gruen, stellen) + "," + Skalar.runder(faktor * blau, stellen);
    return s;
  } // rgb

  static String rgbCmyk(double faktor) {
    final int stellen = 2;
    int rot, gruen, blau;
    double cyan, magenta, gelb, schwarz;
    String s = "";
    rot = Geopro.wahl.getRed();
    gruen = Geopro.wahl.getGreen();
    blau = Geopro.wahl.getBlue();
    // Each CMY value is the missing share of its RGB channel, expressed as a percentage from 0 to
    // 100.
    cyan = ((255 - rot) / 255.0) * 100.0;
    magenta = ((255 - gruen) / 255.0) * 100.0;
    gelb = ((255 - blau) / 255.0) * 100.0;
    // Schwarzanteil ist der kleinste der drei Farbanteile
    schwarz = 255.0;
    if (cyan < schwarz)
      schwarz = cyan;
    if (magenta < schwarz)
      schwarz = magenta;
    if (gelb < schwarz)
      schwarz = gelb;
    // Removing the shared black part and rescaling to 0 to 1 gives the four values for xcolor's
    // cmyk model. For example, 255,128,0 gives about 0,0.5,1,0, and 100,100,100 gives about
    // 0,0,0,0.61.
    cyan = (cyan - schwarz) / 100.0;
    magenta = (magenta - schwarz) / 100.0;
    gelb = (gelb - schwarz) / 100.0;
    schwarz = schwarz / 100.0;
    s = Skalar.runder(faktor * cyan, stellen) + "," + Skalar.runder(faktor * magenta, stellen) + "," + Skalar.runder(faktor * gelb, stellen) + ","
        + Skalar.runder(faktor * schwarz, stellen);
    return s;
  } // rgbCMYK

  /**
   * Each macro group is emitted only when its object count is positive, so the output omits
   * definitions the drawing does not need. The colors are always written because farbe can name
   * any of them.
   */
  static String definitionen() {
    String s = "";

    s += "% Makros" + Geopro.cr;
    s += "\\newcommand{\\ovl}[1]{\\overline{#1}}" + Geopro.cr + Geopro.cr;
    s += "\\newcommand{\\vek}[1]{\\vv{#1}}" + Geopro.cr + Geopro.cr;

    s += "% Farben" + Geopro.cr;
    s += "\\definecolor{Blei}{cmyk}{0,0,0,0.375} \\definecolor{blei}{RGB}{160,160,160} % blei" + Geopro.cr;
    s += "\\definecolor{Hellgruen}{cmyk}{0.5,0,1,0} \\definecolor{hellgruen}{RGB}{0,255,0} % hellgruen" + Geopro.cr;
    s += "\\definecolor{Gruen}{cmyk}{1,0,1,0} \\definecolor{gruen}{RGB}{0,190,127} % gruen" + Geopro.cr;
    s += "\\definecolor{Hellblau}{cmyk}{1,0,0,0} \\definecolor{hellblau}{RGB}{0,255,255} % hellblau" + Geopro.cr;
    s += "\\definecolor{Blau}{cmyk}{1,0.75,0,0} \\definecolor{blau}{RGB}{0,0,255} % blau" + Geopro.cr;
    s += "\\definecolor{Gelb}{cmyk}{0,0,1,0} \\definecolor{gelb}{RGB}{255,255,0} % gelb" + Geopro.cr;
    s += "\\definecolor{Orange}{cmyk}{0,0.5,1,0} \\definecolor{orange}{RGB}{255,165,0} % orange"
        + Geopro.cr;
    s += "\\definecolor{Braun}{cmyk}{0.25,0.5,1,0} \\definecolor{braun}{RGB}{191,127,0} % braun"
        + Geopro.cr;
    s += "\\definecolor{Magenta}{cmyk}{0,1,0,0} \\definecolor{magenta}{RGB}{255,0,255} % magenta"
        + Geopro.cr;
    s += "\\definecolor{Rot}{cmyk}{0,1,1,0} \\definecolor{rot}{RGB}{255,0,0} % rot" + Geopro.cr;
    s += "\\definecolor{Schwarz}{cmyk}{0,0,0,1} \\definecolor{schwarz}{RGB}{0,0,0} % schwarz" + Geopro.cr;
    s += "\\definecolor{Weiss}{cmyk}{0,0,0,0} \\definecolor{weiss}{RGB}{255,255,255} % weiss"
        + Geopro.cr;
    s += "\\definecolor{Grau}{cmyk}{0,0,0,0.5} \\definecolor{grau}{RGB}{128,128,128} % grau"
        + Geopro.cr;
    // Wahl and wahl are built from Geopro.wahl at the time of the call, so later changes to that
    // color do not affect text that was already produced.
    s += "\\definecolor{Wahl}{cmyk}{" + rgbCmyk(1.0) + "} ";
    s += "\\definecolor{wahl}{rgb}{" + rgb(1.0) + "} % wahl";
    s += Geopro.cr + Geopro.cr;

    if (Geopro.konstruktion[Konstruktion.nummer].punktZahl > 0) {
      s += "% Punkte" + Geopro.cr;
      /**** Vollkreis **************************************************/
      s += "\\newcommand{\\punktA}[5] {\\pscircle[linecolor=#5,linewidth=0.02,fillstyle=solid](#3,#4){0.01} \\rput[l]#2 {\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Ring ********************************************************/
      s += "\\newcommand{\\punktB}[5] {\\pscircle[linecolor=#5,linewidth=0.02,fillcolor=white,fillstyle=solid](#3,#4){0.1} \\pscircle[linecolor=#5,linewidth=0.02](#3,#4){0.005} \\rput[l]#2 {\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Kreis ******************************************************/
      s += "\\newcommand{\\punktC}[5] {\\pscircle[linecolor=black,linewidth=0.02,fillcolor=#5,fillstyle=solid](#3,#4){0.1} \\rput[l]#2 {\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Kreuz ****************************************************/
      s += "\\newcommand{\\punktD}[5] {\\psline[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4+0.1}) ";
      s += "\\psline[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4+0.1})(\\fpeval{#3+0.1},\\fpeval{#4-0.1}) \\rput[";
      s += "l]#2 {\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Strich ****************************************************/
      s += "\\newcommand{\\punktE}[5] {\\psline[linecolor=#5,linewidth=0.02](\\fpeval{#3},\\fpeval{#4-0.1})(\\fpeval{#3},\\fpeval{#4+0.1}) ";
      s += "\\psline[linecolor=#5, linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4})(\\fpeval{#3+0.1},\\fpeval{#4}) \\rput[";
      s += "l]#2 {\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Rechteck ****************************************************/
      s += "\\newcommand{\\punktF}[5] {\\pspolygon[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4-0.1})";
      s += "(\\fpeval{#3+0.1},\\fpeval{#4+0.1})(\\fpeval{#3-0.1},\\fpeval{#4+0.1}) \\rput[l]#2 {\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Fuellrechteck ****************************************************/
      s += "\\newcommand{\\punktG}[5] {\\pspolygon[linecolor=black,linewidth=0.02,fillcolor=#5,fillstyle=solid](\\fpeval{#3-0.1},\\fpeval{#4-0.1})";
      s += "(\\fpeval{#3+0.1},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4+0.1})(\\fpeval{#3-0.1},\\fpeval{#4+0.1}) \\rput[l]#2";
      s += " {\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Raute ****************************************************/
      s += "\\newcommand{\\punktH}[5] {\\pspolygon[linecolor=#5,linewidth=0.02](\\fpeval{#3-0.1},\\fpeval{#4})";
      s += "(\\fpeval{#3},\\fpeval{#4-0.1})(\\fpeval{#3+0.1},\\fpeval{#4})(\\fpeval{#3},\\fpeval{#4+0.1}) \\rput[l]#2";
      s += " {\\color{#5} $#1$}}";
      s += Geopro.cr + Geopro.cr;

    }
    if (Geopro.konstruktion[Konstruktion.nummer].geradenZahl > 0) {
      s += "% Linienarten" + Geopro.cr;
      /**** Strecke ****************************************************/
      s += "\\newcommand{\\strecke}[6]{\\psline[linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#6]#3";
      s += " \\rput[l]#2{\\color{#4} $#1$}}";
      s += Geopro.cr;
      /**** Pfeil ****************************************************/
      s += "\\newcommand{\\pfeil}[7]{\\psline[arrowlength=2,arrowsize=#6pt,arrowinset=0,linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#7]{->}#3";
      s += " \\rput[l]#2{\\color{#4} $#1$}}";
      s += Geopro.cr;
      /**** Doppelpfeil ****************************************************/
      s += "\\newcommand{\\doppelpfeil}[7]{\\psline[arrowlength=2,arrowsize=#6pt,arrowinset=0,linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#7]{<->}#3";
      s += " \\rput[l]#2{\\color{#4} $#1$}}";
      s += Geopro.cr + Geopro.cr;
      /**** Doppelende ****************************************************/
      s += "\\newcommand{\\doppelende}[7]{\\psline[arrowlength=2,arrowsize=#6pt,arrowinset=0,linecap=1,linejoin=1,linecolor=#4,linewidth=#5pt,linestyle=#7]{|-|}#3";
      s += " \\rput[l]#2{\\color{#4} $#1$}}";
      s += Geopro.cr + Geopro.cr;
    }
    // Circles and arcs are written under the same geradenZahl condition as the line macros.
    if (Geopro.konstruktion[Konstruktion.nummer].geradenZahl > 0) {
      s += "% Kreise" + Geopro.cr;
      /**** Kreis ****************************************************/
      s += "\\newcommand{\\kreis}[7]{\\pscircle[linecolor=#5,linewidth=#6pt,linestyle=#7]#3{#4} \\rput[l]#2{\\color{#5} $#1$}}";
      s += Geopro.cr;
      /**** Kreisvoll ****************************************************/
      s += "\\newcommand{\\kreisvoll}[8]{\\pscircle[linecolor=#5,linewidth=#7pt,linestyle=#8,fillcolor=#6,fillstyle=solid]#3{#4}";
      s += " \\rput[l]#2{\\color{#5} $#1$}}";
      s += Geopro.cr + Geopro.cr;
    }
    if (Geopro.konstruktion[Konstruktion.nummer].geradenZahl > 0) {
      s += "% Bogen" + Geopro.cr;
      /**** Bogen ****************************************************/
      s += "\\newcommand{\\bogen}[9]{\\psarc[linecolor=#7,linewidth=#8pt,linestyle=#9]#3{#4} {#5} {#6} \\rput[l]#2{\\color{#7} $#1$}}";
      s += Geopro.cr;
      /**** Sektor ****************************************************/
      s += "\\newcommand{\\sektor}[9]{\\psarc[linecolor=#7,linewidth=#9pt,linestyle=solid,fillcolor=#8,fillstyle=solid]#3{#4} {#5} {#6} ";
      s += "\\rput[l]#2{\\color{#7} $#1$}}";
      s += Geopro.cr;
      /**** Segment ****************************************************/
      s += "\\newcommand{\\segment}[9]{\\pswedge[linecolor=#7,linewidth=#9pt,linestyle=solid,fillcolor=#8,fillstyle=solid]#3{#4}";
      s += " {#5} {#6} \\rput[l]#2{\\color{#7} $#1$}}";
      s += Geopro.cr;
    }
    if (Geopro.konstruktion[Konstruktion.nummer].vieleckZahl > 0) {
      s += "% Vielecke" + Geopro.cr;
      /**** Vieleck ****************************************************/
      s += "\\newcommand{\\vieleck}[6]{\\pspolygon[linecolor=#4,linewidth=#5pt,linestyle=#6]#3 \\rput[l]#2{\\color{#4} $#1$}}";
      s += Geopro.cr;
      /**** Vieleckvoll ****************************************************/
      s += "\\newcommand{\\vieleckvoll}[7]{\\pspolygon[linecap=1,linejoin=1,linecolor=#4,linewidth=#6pt,linestyle=#7,fillcolor=#5,";
      s += "fillstyle=solid]#3 \\rput[l]#2{\\color{#4} $#1$}}";
      s += Geopro.cr + Geopro.cr;
    }
    if (Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl > 0) {
      s += "% Graph" + Geopro.cr;
      /**** Graph ****************************************************/
      s += "\\newcommand{\\graph}[8]{\\psplot[algebraic,plotpoints=200,linecap=1,linejoin=1,linecolor=#6,linewidth=#7,linestyle=#8]{#4}{#5}{#3}";
      s += " \\rput[l]#2{\\color{#6} $#1$}}";
      s += Geopro.cr + Geopro.cr;
    }
    return s;
  } // definitionen

  static String rumpf(int richt) {
    String ss = "";
    double h0, x0, y0, x1, y1;
    // Converts the construction frame from screen units to drawing units around Geopro.mitteX and
    // Geopro.mitteY, rounded with 0 places. For example, links 100, mitteX 400 and cm 50 give x0 =
    // -6.
    x0 = Skalar.runder((Geopro.konstruktion[Konstruktion.nummer].links - Geopro.mitteX) / Geopro.cm, 0);
    // Screen y grows downward, so the offset is taken as mitteY minus oben, which makes y0 the top
    // edge and y1 the lower one.
    y0 = Skalar.runder((Geopro.mitteY - Geopro.konstruktion[Konstruktion.nummer].oben) / Geopro.cm, 0);
    h0 = Geopro.konstruktion[Konstruktion.nummer].breite / Geopro.cm;
    x1 = Skalar.runder(x0 + h0, 0);
    h0 = Geopro.konstruktion[Konstruktion.nummer].hoehe / Geopro.cm;
    y1 = Skalar.runder(y0 - h0, 0);

    ss += "% Bildumgebung" + Geopro.cr;
    // The starred pspicture clips every drawing to this box.
    ss += "\\begin{pspicture*}[showgrid=false](" + x0 + "," + y1 + ")(" + x1 + "," + y0 + ")" + Geopro.cr;
    if (Geopro.mitGitter) {
      ss += Geopro.cr + "% Gitter" + Geopro.cr;
      ss += "\\psgrid[subgriddiv=1, gridcolor=lightgray]" + Geopro.cr;
    }
    if (Geopro.mitAchsen) {
      ss += Geopro.cr + "% Achsen" + Geopro.cr;
      // The axes are inset by 0.5 from the frame so their arrowheads stay inside the clipped area.
      ss += "\\psaxes[arrowsize=4pt, arrowinset=0, linewidth=0.25pt]{->}(0,0)(" + (x0 + 0.5) + "," + (y1 + 0.5) + ")(" +
          (x1 - 0.5) + "," + (y0 - 0.5) + ")[$x$,0][$y$,90]" + Geopro.cr + Geopro.cr;
    }
    ss += "% Schriftgroesse" + Geopro.cr;
    ss += schriftgroesse() + Geopro.cr + Geopro.cr;

    ss += "% Objekte" + Geopro.cr;
    // Later output is drawn on top, so loci come first, then polygons, then lines, and points
    // last, which keeps the markers visible. Each object receives the same richt.
    for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
      ss += Geopro.ortslinie[i].tricksen(richt);
    for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
      ss += Geopro.vieleck[i].tricksen(richt);
    for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
      ss += Geopro.gerade[i].tricksen(richt);
    for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
      ss += Geopro.punkt[i].tricksen(richt);

    ss += Geopro.cr + "% Ende Bildumgebung" + Geopro.cr;
    ss += "\\end{pspicture*}" + Geopro.cr + Geopro.cr;
    return ss;
  } // Rumpf
}
