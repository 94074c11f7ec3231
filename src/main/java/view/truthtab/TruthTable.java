/*
 * Shows the HTML truth table that PrologClass.createTruthTable builds from the formula in its Java
 * spelling.
 */
package view.truthtab;

import java.awt.Frame;

import javax.swing.JDialog;

import prolog.PrologClass;

import view.DocUtil;

public class TruthTable extends JDialog {

    public TruthTable(Frame parent, boolean modal, String javaFormula) {
        super(parent, modal);
        DocUtil.setHtmlContent(this, "Tablica prawdy", PrologClass.createTruthTable(javaFormula));
    }
}
