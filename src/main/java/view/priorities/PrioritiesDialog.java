/*
 * Shows a fixed HTML table of the operators with their names and priority numbers, in DocUtil's
 * read-only dialog.
 */
package view.priorities;

import java.awt.Frame;

import javax.swing.JDialog;

import view.DocUtil;

public class PrioritiesDialog extends JDialog {

    public PrioritiesDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // The table is literal text, not read from the operator definitions. By its rule, a lower
        // number binds tighter, so ~a ^ b v c groups as ((~a) ^ b) v c. Because | at 1100 binds
        // loosest, a v b | c groups as (a v b) | c.
        DocUtil.setHtmlContent(this, "Priorytety operatorów", "<html><body>"
                + "<p>Niższy priorytet wiąże silniej; operatory dwuargumentowe łączą się w prawo.</p>"
                + "<table border='1'><tr><th>Operator</th><th>Nazwa</th><th>Priorytet</th></tr>"
                + "<tr><td>~</td><td>negacja</td><td>610</td></tr>"
                + "<tr><td>^</td><td>koniunkcja</td><td>620</td></tr>"
                + "<tr><td>v</td><td>alternatywa</td><td>630</td></tr>"
                + "<tr><td>↓</td><td>negacja alternatywy</td><td>630</td></tr>"
                + "<tr><td>→</td><td>implikacja</td><td>640</td></tr>"
                + "<tr><td>↔</td><td>równoważność</td><td>650</td></tr>"
                + "<tr><td>+</td><td>alternatywa wykluczająca</td><td>650</td></tr>"
                + "<tr><td>|</td><td>negacja koniunkcji</td><td>1100</td></tr>"
                + "</table></body></html>");
    }
}
