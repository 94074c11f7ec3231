/*
 * Swing panel that paints a formula caption and the term tree drawn by TreePainting. setTerm
 * stores the term and repaints, so the tree redraws at once. setJavaFormula only stores the
 * caption, which shows on the next paint.
 */
package view.tree;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import jpl.Term;

public class TreePanel extends JPanel {
    private Term term;
    private String javaFormula;

    public TreePanel() {
        initComponents();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setFont(new Font("Helvetica", Font.BOLD, 12));
        // The caption sits at y=20 in 12-point text, while the tree's root row is at posy + dy =
        // 70, below it.
        g.drawString("Formuła  " + javaFormula, 10, 20);
        // Without a term, only the caption is drawn.
        if (term != null)
            TreePainting.drawTree((Graphics2D) g, term);
    }

    /**
     * The layout holds no children, only gaps that give a preferred size of 323 by 231, able to
     * stretch to Short.MAX_VALUE.
     */
    private void initComponents() {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 323, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 231, Short.MAX_VALUE)
        );
    }

    public Term getTerm() {
        return term;
    }

    public void setTerm(Term term) {
        this.term = term;
        invalidate();
        repaint();
    }

    public String getJavaFormula() {
        return javaFormula;
    }

    public void setJavaFormula(String javaFormula) {
        this.javaFormula = javaFormula;
    }
}
