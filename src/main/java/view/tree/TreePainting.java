/*
 * Lays out and paints a Prolog term with one- or two-argument compounds as a tree on a Graphics2D,
 * and computes the size that drawing needs. The public drawTree stores the graphics and font
 * metrics and resets the shared column counter n. The private recursive drawTree then gives each
 * node a column in left-to-right order and a row by depth. It calls drawOperand for atoms and
 * drawOperator for compound terms. getTreeDepth and getTreeSpan feed getTreeSize.
 */
package view.tree;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import jpl.Term;

import view.logic.Properties;

public class TreePainting {
    public static Graphics2D graphics;
    public static final Stroke line = new BasicStroke(2.0f);
    public static final Font font = new Font("Helvetica", Font.BOLD, 16);
    /**
     * Set by the public drawTree and read by the draw helpers, so those helpers work only after
     * that call.
     */
    private static FontMetrics fm;
    /**
     * Horizontal spacing between columns in pixels; a node's x is posx + column * dx.
     */
    public static final int dx = 30;
    /**
     * Vertical spacing per tree level; a node's y is posy + level * dy.
     */
    public static final int dy = 50;
    /**
     * Radius of the operator circle; edges start and end r away from node centres.
     */
    public static final int r = 15;
    /**
     * Next free column, advanced as nodes are placed from left to right.
     */
    public static int n = 0;
    public static int posx = 20;
    public static int posy = 20;

    /**
     * rysuje strukturę drzewa
     */
    public static void drawTree(Graphics2D g, Term term) {
        if (term == null)
            return;
        graphics = g;
        graphics.setFont(font);
        graphics.setStroke(line);
        fm = graphics.getFontMetrics(font);
        // Reset so each paint starts at column 0; without it, columns would keep growing across
        // repaints.
        n = 0;
        // The root sits at level 1, one dy below posy.
        drawTree(1, term);
    }

    /**
     * rysuje strukturę drzewa
     */
    private static int drawTree(int h, Term t) {
        if (t.isAtom()) {
            int p = n;
            drawOperand(posx + dx * p, posy + h * dy, t.name());
            n++;
            return p;
        } else {
            Term[] ts = t.args();
            // A single argument shares its parent's column, so the operator sits straight above it
            // and the edge is vertical.
            if (ts.length == 1) { // no left
                int p = drawTree(h + 1, ts[0]);
                drawOperator(posx + dx * p, posy + h * dy, t.name());
                graphics.drawLine(posx + p * dx, posy + (h + 1) * dy - r, posx + p * dx, posy + h * dy + r);
                return p;
            } else {
                int p1 = drawTree(h + 1, ts[0]);
                // The operator's column is taken after the whole left subtree and before the right
                // one, which gives in-order placement.
                int p = n;
                n++;
                int p2 = drawTree(h + 1, ts[1]);
                // Edges run from r above each child's centre to r below the operator's centre.
                graphics.drawLine(posx + p1 * dx, posy + (h + 1) * dy - r, posx + p * dx, posy + h * dy + r);
                graphics.drawLine(posx + p2 * dx, posy + (h + 1) * dy - r, posx + p * dx, posy + h * dy + r);
                drawOperator(posx + dx * p, posy + h * dy, t.name());
                return p;
            }
        }
    }

    /**
     * rysuje pojedynczy operand
     */
    private static void drawOperand(int x, int y, String o) {
        // Text is centred on (x, y) by shifting it left by half its width and down by half the
        // ascent.
        int w = fm.stringWidth(o);
        int h = fm.getAscent();
        graphics.setColor(Color.BLUE);
        graphics.drawString(o, x - w / 2, y + h / 2);
        graphics.setColor(Color.BLACK);
    }

    /**
     * rysuje pojedynczy operator
     */
    private static void drawOperator(int x, int y, String opr) {
        // The term name is passed through Properties.prologToJava before it is measured and drawn.
        opr = Properties.prologToJava(opr);
        graphics.setColor(Color.MAGENTA);
        graphics.fillOval(x - r, y - r, 2 * r, 2 * r);
        graphics.setColor(Color.BLACK);
        int w = fm.stringWidth(opr);
        int h = fm.getAscent();
        graphics.setColor(Color.ORANGE);
        graphics.drawString(opr, x - w / 2, y + h / 2);
        graphics.setColor(Color.BLACK);
    }

    /**
     * pobiera glebokość drzewa
     */
    public static int getTreeDepth(Term term) {
        if (term == null)
            return 0;
        if (term.isAtom()) {
            return 1;
        } else {
            Term[] t = term.args();
            if (t.length == 1)
                return getTreeDepth(t[0]) + 1;
            else if (t.length == 2) {
                int d1 = getTreeDepth(t[0]);
                int d2 = getTreeDepth(t[1]);
                return Math.max(d1, d2) + 1;
            } else return 0;
        }
    }

    /**
     * pobierz szerokość drzewa
     */
    public static int getTreeSpan(Term term) {
        if (term == null)
            return 0;
        if (term.isAtom()) {
            return 1;
        } else {
            Term[] t = term.args();
            if (t.length == 1)
                return getTreeSpan(t[0]) + 1;
            else if (t.length == 2) {
                return getTreeSpan(t[0]) + getTreeSpan(t[1]) + 1;
            } else return 0;
        }
    }

    /**
     * zwraca wielkość drzewa
     */
    public static Dimension getTreeSize(Term term) {
        // Example a+b: width 20 + 3*30 = 110 and height 20 + (2+1)*50 = 170, which leaves one dy
        // below the leaves at y=120.
        int x = posx + getTreeSpan(term) * dx;
        int y = posy + (getTreeDepth(term) + 1) * dy;
        return new Dimension(x, y);
    }
}
