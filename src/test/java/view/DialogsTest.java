/*
 * Builds the data dialogs directly, with no parent and without showing them, after starting Prolog
 * once. Their output is checked by walking their component trees. find collects components of a
 * type depth-first, and shownText flattens an editor pane's text so that HTML table cells compare
 * as single-spaced words. The tree test also paints into an image and swaps the RepaintManager to
 * observe repaint requests.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.RepaintManager;

import org.junit.BeforeClass;
import org.junit.Test;

import prolog.PrologClass;
import view.constab.ConseqTab;
import view.help.HelpDialog;
import view.logic.OperatorsDef;
import view.logic.Properties;
import view.tree.TreeDialog;
import view.tree.TreePainting;
import view.tree.TreePanel;
import view.truthtab.TruthTable;
import view.valuate.ValueDialog;

/**
 * The dialogs that show data, built as ExtFrame builds them.
 */
public class DialogsTest {

    @BeforeClass
    public static void startProlog() {
        PrologClass.initProlog();
    }

    /**
     * Each match is added before its children are searched, so get(0) is the first match in add
     * order, such as the first atom's check box.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    private static String shownText(JDialog dialog) throws Exception {
        JEditorPane pane = find(dialog, JEditorPane.class).get(0);
        // Runs of whitespace, including the non-breaking space, collapse to one space, so a table
        // reads as its cells joined by spaces.
        return pane.getDocument().getText(0, pane.getDocument().getLength()).replaceAll("[\\s\u00a0]+", " ").trim();
    }

    @Test
    public void truthTableShowsARowPerAssignment() throws Exception {
        String text = shownText(new TruthTable(null, false, "a ↓ b"));
        // For a ↓ b, each row shows its number, a, b and the result; only row 4, with both atoms
        // 0, gives 1.
        assertTrue(text, text.contains("a b Wynik 1 1 1 0 2 1 0 0 3 0 1 0 4 0 0 1 "));
        assertTrue(text, text.contains("Formuła jest nieprawdziwa. Formuła jest spełnialna."));
    }

    @Test
    public void valueDialogShowsTheValueForTheChosenAtoms() {
        ValueDialog dialog = new ValueDialog(null, false, "a | b");
        List<JCheckBox> boxes = find(dialog, JCheckBox.class);
        assertEquals("a", boxes.get(0).getText());
        JButton button = find(dialog, JButton.class).get(0);
        JLabel result = find(dialog, JLabel.class).get(0);
        // With a=1 and b=0, a | b gives 1; once b is also checked, both at 1 give 0.
        boxes.get(0).setSelected(true);
        button.doClick();
        assertEquals("Wartość formuły : 1", result.getText());
        boxes.get(1).setSelected(true);
        button.doClick();
        assertEquals("Wartość formuły : 0", result.getText());
    }

    @Test
    public void treeDialogDrawsTheFormulaTree() {
        TreeDialog dialog = new TreeDialog(null, false, "~(a --> b) ^ c");
        TreePanel panel = find(dialog, TreePanel.class).get(0);
        assertEquals("^", panel.getTerm().name());
        assertEquals("~(a → b) ^ c", panel.getJavaFormula());
        Dimension size = TreePainting.getTreeSize(panel.getTerm());
        panel.setSize(size);
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        // the root operator's circle, at column 3 of level 1
        int x = TreePainting.posx + 3 * TreePainting.dx, y = TreePainting.posy + TreePainting.dy;
        assertEquals(Color.MAGENTA.getRGB(), image.getRGB(x + TreePainting.r - 3, y));
        // a new term asks for a repaint, and the circles of ~a and ~b, two columns apart, do not meet
        final List<JComponent> dirty = new ArrayList<JComponent>();
        // The replacement manager records every component that asks for a repaint; setting null
        // right after setTerm drops it, so later code gets a default manager again.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                dirty.add(c);
            }
        });
        panel.setTerm(PrologClass.makeTerm("~a ^ ~b"));
        RepaintManager.setCurrentManager(null);
        assertTrue(dirty.contains(panel));
        panel.paint(image.getGraphics());
        assertTrue(Color.MAGENTA.getRGB() != image.getRGB(TreePainting.posx + TreePainting.dx, TreePainting.posy + 2 * TreePainting.dy));
    }

    @Test
    public void helpListsEveryAlias() throws Exception {
        String text = shownText(new HelpDialog(null, false));
        // Each operator and its alias must appear as adjacent cells, with '<' unescaped, because
        // the pane renders &lt; back as text.
        for (OperatorsDef def : Properties.OPRALIAS)
            assertTrue(text, text.contains(def.getOpr() + " " + def.getAlias() + " "));
    }

    @Test
    public void consequenceTableJudgesTheReasoning() throws Exception {
        String text = shownText(new ConseqTab(null, false, new String[] {"p v q", "p"}));
        // For the premise p v q and conclusion p, row 3 (p 0, q 1) has a true premise and a false
        // conclusion, which makes the reasoning wrong.
        assertTrue(text, text.contains("p q p v q p 1 1 1 1 1 2 1 0 1 1 3 0 1 1 0 4 0 0 0 0 "));
        assertTrue(text, text.endsWith("Wnioskowanie jest niepoprawne"));
        // The last formula is the conclusion, so q → r and p → q are the premises of p → r, which
        // holds in every row where both premises are true.
        text = shownText(new ConseqTab(null, false, new String[] {"q → r", "p → q", "p → r"}));
        assertTrue(text, text.endsWith("Wnioskowanie jest poprawne"));
    }
}
