//==================================================================================================
class Tex                   // generiert Latex-Listings
//==================================================================================================
    {
    static char bs = '\\';          // Backslash zur Erzeugung von Latex-Kommandos

    //----------------------------------------------------------------------------------------------
    static String casKopf (String titel)          // Latex-Kopf endet mit \begin... und Titel
    //----------------------------------------------------------------------------------------------
        {
        // Builds the preamble by plain string concatenation, ending every line with Geopro.cr. The
        // result stops right after \begin{document} and the titel line, so the caller must still
        // append the body and the closing \end{document}, for example with casRumpf. titel is
        // inserted verbatim, so it may itself contain LaTeX markup.
        String txt = "";
        txt += "% LATEX" + Geopro.cr;
        txt += "% ---------- ART DES DOKUMENTS" + Geopro.cr;
        // Uses 11pt, while kopf uses 10pt for the construction listings.
        txt += "\\documentclass[german,a4,11pt]{article}" + Geopro.cr + Geopro.cr;
        txt += "% ---------- PAKETE" + Geopro.cr;
        txt += "\\usepackage[ngerman]{babel}" + Geopro.cr;
        txt += "\\usepackage{graphics,epsfig}" + Geopro.cr;
        txt += "\\usepackage{epstopdf}" + Geopro.cr;
        txt += "\\usepackage{geometry}" + Geopro.cr;
        // amssymb supplies \blacktriangleright, which the \zu macro below relies on.
        txt += "\\usepackage{amssymb}" + Geopro.cr;
        txt += "\\usepackage{mathabx}" + Geopro.cr + Geopro.cr;
        txt += "% ---------- FORMATIERUNGEN" + Geopro.cr;
        txt += "\\geometry{left=20mm,right=20mm,top=20mm,bottom=20mm}" + Geopro.cr;
        txt += "\\setlength{\\parindent}{0cm}" + Geopro.cr;
        txt += "\\pagestyle{empty}" + Geopro.cr + Geopro.cr;
        txt += "% ---------- MAKROS" + Geopro.cr;
        txt += "\\newcommand{\\zu}{\\blacktriangleright}" + Geopro.cr;
        // \D switches to display style; \df combines it with the two-argument fraction \f, so
        // \df{a}{b} prints a full-size fraction even inside inline math.
        txt += "\\newcommand{\\D}{\\displaystyle}" + Geopro.cr;
        txt += "\\newcommand{\\f}[2]{\\frac{#1}{#2}}" + Geopro.cr;
        txt += "\\newcommand{\\df}[2]{\\D\\f{#1}{#2}}" + Geopro.cr;
        txt += "\\newcommand{\\G}{^{\\circ}} %Grad" + Geopro.cr;

        // Each of these macros wraps a name in \textrm, so that in math mode the name prints as
        // upright text instead of a run of italic variable letters.
        txt += "\\newcommand{\\Poly}{\\textrm{Poly}}" + Geopro.cr;
        txt += "\\newcommand{\\Simp}{\\textrm{Simp}}" + Geopro.cr;
        txt += "\\newcommand{\\Faktor}{\\textrm{Faktor}}" + Geopro.cr;
        txt += "\\newcommand{\\Null}{\\textrm{Null}}" + Geopro.cr;
        txt += "\\newcommand{\\Dif}{\\textrm{Dif}}" + Geopro.cr;
        txt += "\\newcommand{\\Int}{\\textrm{Int}}" + Geopro.cr;
        txt += "\\newcommand{\\Eval}{\\textrm{Eval}}" + Geopro.cr;
        txt += "\\newcommand{\\Ggt}{\\textrm{Ggt}}" + Geopro.cr;
        txt += "\\newcommand{\\Zae}{\\textrm{Zae}}" + Geopro.cr;
        txt += "\\newcommand{\\Nen}{\\textrm{Nen}}" + Geopro.cr;
        txt += "\\newcommand{\\GZ}{\\textrm{GZ}}" + Geopro.cr;
        txt += "\\newcommand{\\Prim}{\\textrm{Prim}}" + Geopro.cr;
        txt += "\\newcommand{\\Pfz}{\\textrm{Pfz}}" + Geopro.cr;

        txt += "\\newcommand{\\abs}{\\textrm{abs}}" + Geopro.cr;
        txt += "\\newcommand{\\rnd}{\\textrm{rnd}}" + Geopro.cr;
        txt += "\\newcommand{\\sqr}{\\textrm{sqr}}" + Geopro.cr;
        txt += "\\newcommand{\\qua}{\\textrm{qua}}" + Geopro.cr;
        txt += "\\newcommand{\\kub}{\\textrm{kub}}" + Geopro.cr;
        txt += "\\newcommand{\\ang}{\\textrm{ang}}" + Geopro.cr;
        txt += "\\newcommand{\\arc}{\\textrm{arc}}" + Geopro.cr;
        txt += "\\newcommand{\\asn}{\\textrm{asn}}" + Geopro.cr;
        txt += "\\newcommand{\\acs}{\\textrm{acs}}" + Geopro.cr;
        txt += "\\newcommand{\\atn}{\\textrm{atn}}" + Geopro.cr;
        txt += "\\newcommand{\\snh}{\\textrm{snh}}" + Geopro.cr;
        txt += "\\newcommand{\\csh}{\\textrm{csh}}" + Geopro.cr;
        txt += "\\newcommand{\\tnh}{\\textrm{tnh}}" + Geopro.cr;
        txt += "\\newcommand{\\ash}{\\textrm{ash}}" + Geopro.cr;
        txt += "\\newcommand{\\ach}{\\textrm{ach}}" + Geopro.cr;
        txt += "\\newcommand{\\ath}{\\textrm{ath}}" + Geopro.cr;
        txt += "\\newcommand{\\num}{\\textrm{num}}" + Geopro.cr;
        txt += "\\newcommand{\\GF}{\\textrm{GF}}" + Geopro.cr;
        // The trailing space inside the braces keeps the operand that follows \mod from running
        // into the word.
        txt += "\\newcommand{\\mod}{\\textrm{mod }}" + Geopro.cr;

        txt += "\\newcommand{\\pfeil}{\\rightarrow}" + Geopro.cr + Geopro.cr;
        // \falsch prints a bare letter f.
        txt += "\\newcommand{\\falsch}{f}" + Geopro.cr + Geopro.cr;
        txt += "% ---------- INHALT" + Geopro.cr;
        txt += "\\begin{document}" + Geopro.cr;
        txt += titel + Geopro.cr;
        return txt;
        }

    //----------------------------------------------------------------------------------------------
    static String casRumpf (String s)      // Latex-Rumpf
    //----------------------------------------------------------------------------------------------
        {
        // Appends only the closing \end{document}, so s must already hold the preamble and body,
        // for example the output of casKopf followed by the content.
        String txt = s;
        txt += "\\end{document}" + Geopro.cr;
        return txt;
        }

    //----------------------------------------------------------------------------------------------
    static String kopf ()                  // Latex-Kopf endet mit \begin...
    //----------------------------------------------------------------------------------------------
        {
        // Shorter preamble with no title line. It defines \R and \F, which the LaTeX output of
        // rumpf uses, so that output only compiles when it is placed after this header.
        String txt = "";
        txt += "% LATEX" + Geopro.cr;
        txt += "% ---------- ART DES DOKUMENTS" + Geopro.cr;
        txt += "\\documentclass[german,a4,10pt]{article}" + Geopro.cr + Geopro.cr;
        txt += "% ---------- PAKETE" + Geopro.cr;
        txt += "\\usepackage[ngerman]{babel}" + Geopro.cr;
        txt += "\\usepackage{graphics,epsfig}" + Geopro.cr;
        txt += "\\usepackage{epstopdf}" + Geopro.cr;
        txt += "\\usepackage{geometry}" + Geopro.cr + Geopro.cr;
        txt += "% ---------- FORMATIERUNGEN" + Geopro.cr;
        txt += "\\geometry{left=20mm,right=20mm,top=20mm,bottom=20mm}" + Geopro.cr;
        txt += "\\setlength{\\parindent}{0cm}" + Geopro.cr;
        txt += "\\pagestyle{empty}" + Geopro.cr + Geopro.cr;
        txt += "% ---------- MAKROS" + Geopro.cr;
        // rumpf writes $\R$ between a step's text and its analytic result.
        txt += "\\newcommand{\\R}{\\Rightarrow} %Implikation" + Geopro.cr;
        txt += "\\newcommand{\\G}{^{\\circ}} %Grad" + Geopro.cr;
        // \F takes a scale factor and a graphics file name; rumpf emits a commented-out call to
        // it.
        txt += "\\newcommand{\\F}[2]{\\includegraphics[scale=#1]{#2}} %Figur" + Geopro.cr + Geopro.cr;
        txt += "% ---------- INHALT" + Geopro.cr;
        txt += "\\begin{document}" + Geopro.cr;
        return txt;
        }

 //---------------------------------------------------------------------------------------------------
    static String rumpf (int modus, String titel, boolean mitAnalytik)
        // modus=0 ==> Text generieren
        // modus=1 ==> Latex generieren
    //---------------------------------------------------------------------------------------------------
        {
        // Mode 0 produces plain text with a Unicode arrow; any other mode produces LaTeX with an
        // unnumbered section heading. Both modes list the steps of the current construction,
        // Geopro.konstruktion[Konstruktion.nummer].
        String txt = "";
        String proZeile = "";
        String folgt = "";
        // This placeholder is replaced on every pass of the loop; when stand is 0 it is never
        // read, and only the heading (plus the LaTeX ending in mode 1) is returned.
        Schritt sch = new Schritt();
        if (modus == 0)
            {
            folgt = "  \u21d2  ";
            txt += titel + Geopro.cr;
            }
        else
            {
            folgt = " $\\R$ ";
            txt += "\\section*{" + titel + "}" + Geopro.cr;
            }

        // stand counts the filled entries of schritt, so only indices 0 to stand-1 are read.
        for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].stand; i++)
            {
            sch = Geopro.konstruktion[Konstruktion.nummer].schritt[i];
            proZeile = sch.text;
            if (modus == 1)
                {
                // In LaTeX mode, the Greek letters in the step text are turned into inline math.
                // Sigma maps to \varsigma, and letters not listed here pass through unchanged.
                // Only sch.text is converted, because the analytic part is appended afterwards.
                proZeile = proZeile.replace ("\u03b1","$\\alpha$");
                proZeile = proZeile.replace ("\u03b2","$\\beta$");
                proZeile = proZeile.replace ("\u03b3","$\\gamma$");
                proZeile = proZeile.replace ("\u03b4","$\\delta$");
                proZeile = proZeile.replace ("\u03b5","$\\varepsilon$");
                proZeile = proZeile.replace ("\u03c6","$\\varphi$");
                proZeile = proZeile.replace ("\u03bc","$\\mu$");
                proZeile = proZeile.replace ("\u03c3","$\\varsigma$");
                }
            if (mitAnalytik)
                {
                // art selects which global array sch.nummer indexes: 1 punkt, 2 gerade, 4 ebene, 6
                // mass. Any other value appends nothing, so that line is just the step text. Each
                // analytisch call receives the mode, the Geopro.exakt flag and the index.
                switch (sch.art)
                    {
                    case 1:                     //----- Punkt ----------------------------------------
                        proZeile += folgt + Geopro.punkt[sch.nummer].analytisch (modus,Geopro.exakt,sch.nummer);
                        break;
                    case 2:                     //----- Gerade ---------------------------------------
                        proZeile += folgt + Geopro.gerade[sch.nummer].analytisch (modus,Geopro.exakt,sch.nummer);
                        break;
                    case 4:                     //----- Ebene ----------------------------------------
                        proZeile += folgt + Geopro.ebene[sch.nummer].analytisch (modus,Geopro.exakt,sch.nummer);
                        break;
                    case 6:                     //----- Mass -----------------------------------------
                        proZeile += folgt + Geopro.mass[sch.nummer].analytisch (modus,Geopro.exakt,sch.nummer);
                        break;
                    }
                }

            // In LaTeX, each line ends with \\ so that every step starts on a new line of the
            // listing.
            if (modus == 0) txt += proZeile + Geopro.cr;
            else txt += proZeile + " \\\\" + Geopro.cr;
            }

        // --- Zeichnung ---
        if (modus == 1)
            {
            // The figure include is written as a LaTeX comment. Removing the % would include a
            // graphic named after titel at scale 1.
            txt += "%\\F{1}{" + titel + "}" + Geopro.cr;
            // In LaTeX mode rumpf closes the document itself, so its output must not be passed
            // through casRumpf as well; that would produce a second \end{document}. Text mode adds
            // no terminator.
            txt += "\\end{document}" + Geopro.cr;
            }
        return txt;
        }

    }
