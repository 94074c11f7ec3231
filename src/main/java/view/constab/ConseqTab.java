/*
 * Shows, in DocUtil's read-only HTML dialog, the consequence table that
 * PrologClass.createConseqTable builds from the premises and conclusion.
 */
package view.constab;

import java.awt.Frame;

import javax.swing.JDialog;

import prolog.PrologClass;

import view.DocUtil;

public class ConseqTab extends JDialog {

    /**
     * formulas holds the premises first and the conclusion last.
     */
    public ConseqTab(Frame parent, boolean modal, String[] formulas) {
        super(parent, modal);
        DocUtil.setHtmlContent(this, "Tablica konsekwencji", PrologClass.createConseqTable(formulas));
    }
}
