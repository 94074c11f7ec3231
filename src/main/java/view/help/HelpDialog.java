/*
 * Builds the help dialog's HTML: fixed text on entering formulas and on the operations, plus one
 * table row per operator and alias taken from Properties.OPRALIAS. Because the table is built from
 * OPRALIAS each time the dialog is constructed, aliases defined there appear without editing this
 * text.
 */
package view.help;

import java.awt.Frame;

import javax.swing.JDialog;

import view.DocUtil;
import view.logic.OperatorsDef;
import view.logic.Properties;

public class HelpDialog extends JDialog {

    public HelpDialog(Frame parent, boolean modal) {
        super(parent, modal);
        StringBuffer aliases = new StringBuffer();
        for (OperatorsDef def : Properties.OPRALIAS) {
            // Only the alias has '<' escaped to &lt;, so an alias containing '<' is shown as text
            // rather than read as the start of an HTML tag; operator symbols are inserted as they
            // are.
            aliases.append("<tr><td>" + def.getOpr() + "</td><td>" + def.getAlias().replace("<", "&lt;") + "</td></tr>");
        }
        DocUtil.setHtmlContent(this, "Pomoc", "<html><body><h3>Wprowadzanie formuły</h3>"
                + "<p>Formułę wpisuje się w polu wejściowym lub panelem przycisków. Atomy to pojedyncze "
                + "małe litery oprócz v. Przycisk Zatwierdź albo Enter sprawdza formułę; błędny znak "
                + "zostaje zaznaczony. Strzałka w dół otwiera historię formuł.</p>"
                + "<h3>Operatory i ich aliasy</h3><table border='1'><tr><th>Operator</th><th>Alias</th></tr>"
                + aliases + "</table>"
                + "<h3>Operacje</h3><ul>"
                + "<li>KPN, DPN – koniunkcyjna i dysjunkcyjna postać normalna krok po kroku,</li>"
                + "<li>Tautologia, Kontrtautologia – czy formuła jest zawsze prawdziwa albo zawsze fałszywa,</li>"
                + "<li>Tablica prawdy – wartości formuły dla wszystkich wartościowań atomów,</li>"
                + "<li>Wartość formuły – wartość dla wybranych wartości atomów,</li>"
                + "<li>Drzewo – drzewo budowy formuły,</li>"
                + "<li>Konsekwencje logiczne – przesłanki i wniosek dodane przyciskami Dodaj; Rezolucja "
                + "sprawdza wnioskowanie metodą rezolucji, Tablica – tablicą prawdy.</li>"
                + "</ul></body></html>");
    }
}
