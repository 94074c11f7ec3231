/*
 * Opens a window that draws a formula's tree. The Prolog formula becomes a term for TreePanel to
 * draw, and its Java spelling goes along for display. The panel's preferred size comes from
 * TreePainting, so a large tree scrolls inside the fixed 500x400 window.
 */
package view.tree;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import jpl.Term;

import prolog.PrologClass;

import view.logic.Properties;

public class TreeDialog extends JDialog {

    public TreeDialog(Frame parent, boolean modal, String prologFormula) {
        super(parent, modal);
        setTitle("Drzewo formuły");
        Term term = PrologClass.makeTerm(prologFormula);
        TreePanel treePanel = new TreePanel();
        treePanel.setTerm(term);
        treePanel.setJavaFormula(Properties.prologToJava(prologFormula));
        treePanel.setPreferredSize(TreePainting.getTreeSize(term));
        add(new JScrollPane(treePanel));
        setSize(500, 400);
        setLocationRelativeTo(parent);
    }
}
