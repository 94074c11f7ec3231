/*
 * Drives one shared ExtFrame through its private fields, read by reflection, and clicks its
 * buttons as a user would. confirm clears the input, inserts a formula through the document so
 * that FormulaDocument's filter processes it, and presses Confirm. run then presses an operation
 * button and returns the output pane's text. Because the frame is created once for the class,
 * every test sees the history and state left by earlier ones.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the main window, driven through its own widgets.
 */
public class ExtFrameTest {

    private static ExtFrame frame;

    @BeforeClass
    public static void start() {
        frame = new ExtFrame();
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String name) throws Exception {
        // getDeclaredField finds only fields declared in ExtFrame itself, so each name must match
        // such a field exactly or the lookup throws NoSuchFieldException.
        Field field = ExtFrame.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(frame);
    }

    private static void click(String button) throws Exception {
        ((AbstractButton) get(button)).doClick();
    }

    private static String output() throws Exception {
        return ((JTextPane) get("outputTextPane")).getText();
    }

    private static void confirm(String formula) throws Exception {
        // Clearing first keeps text from an earlier test out of the new formula.
        click("clearButton");
        JTextPane input = get("inputTextPane");
        // The insert passes through FormulaDocument's filter, so aliases such as imp and and are
        // rewritten, which is why the history holds "(p → q) ^ p".
        input.getDocument().insertString(0, formula, null);
        click("confirmButton");
    }

    private static String run(String formula, String button) throws Exception {
        confirm(formula);
        click(button);
        return output();
    }

    @Test
    public void startsWithTheInputTabAndOperationsOff() throws Exception {
        assertEquals(2, ((JTabbedPane) get("tabbedPane")).getTabCount());
        // Operation buttons stay disabled until a formula is confirmed as correct.
        assertFalse(((AbstractButton) get("cnfButton")).isEnabled());
    }

    @Test
    public void confirmingARightFormulaEnablesOperationsAndHistory() throws Exception {
        confirm("(p imp q) and p");
        assertEquals("Formuła poprawna", ((JLabel) get("statusLabel")).getText());
        assertTrue(((AbstractButton) get("cnfButton")).isEnabled());
        assertEquals("(p → q) ^ p", ((DefaultListModel<?>) get("historyListModel")).get(0));
    }

    @Test
    public void confirmingAWrongFormulaMarksTheErrorColumn() throws Exception {
        confirm("a ) b");
        JTextPane input = get("inputTextPane");
        assertEquals("Formuła niepoprawna", ((JLabel) get("statusLabel")).getText());
        assertTrue(output(), output().startsWith("Nadmiarowy nawias zamykający"));
        assertFalse(((AbstractButton) get("cnfButton")).isEnabled());
        // In "a ) b" the error is at column 3, so the caret sits at offset 2, on the stray
        // bracket, and that character carries ERROR's background.
        assertEquals(2, input.getCaretPosition());
        StyledDocument doc = input.getStyledDocument();
        assertEquals(StyleConstants.getBackground(DocUtil.ERROR), StyleConstants.getBackground(doc.getCharacterElement(2).getAttributes()));
    }

    @Test
    public void cnfInFiveSteps() throws Exception {
        String out = run("(a → b) ^ (b → c)", "cnfButton");
        // Step 2 shows the spaced text of the eliminated form, while step 5 prints the simplified
        // clauses.
        assertTrue(out, out.contains("2. Eliminacja operatorów ( ↔ → + ↓ |):  (  ~ a v b )  ^ (  ~ b v c )"));
        assertTrue(out, out.endsWith("5. Upraszczanie : (b v ~a) ^ (c v ~b)"));
    }

    @Test
    public void dnfInFiveSteps() throws Exception {
        String out = run("a ↔ b", "dnfButton");
        assertTrue(out, out.endsWith("5. Upraszczanie : (~a ^ ~b) v (a ^ b)"));
    }

    @Test
    public void tautologyCheck() throws Exception {
        assertTrue(run("(p → q) v (q → p)", "tautologyButton").endsWith("\nFormuła jest tautologią"));
        // A failed check shows the simplified normal form just before the verdict.
        assertTrue(run("a → b", "tautologyButton").endsWith("(b v ~a)\nFormuła nie jest tautologią"));
    }

    @Test
    public void contradictionCheck() throws Exception {
        assertTrue(run("a ^ ~a", "conTautButton").endsWith("\nFormuła jest kontrtautologią"));
        assertTrue(run("a ↓ b", "conTautButton").endsWith("(~a ^ ~b)\nFormuła nie jest kontrtautologią"));
    }

    @Test
    public void historyReloadsAnEarlierFormulaAndClearEmptiesTheInput() throws Exception {
        confirm("p v q");
        confirm("r");
        JList<?> history = get("historyList");
        // Index 1 is the older entry, p v q, because r was confirmed last and the newest entry is
        // first.
        history.setSelectedIndex(1);
        frame.historyListMouseClicked(null);
        JTextPane input = get("inputTextPane");
        assertEquals("p v q", input.getText());
        assertEquals("Wprowadzanie formuły", ((JLabel) get("statusLabel")).getText());
        click("clearButton");
        assertEquals("", input.getText());
    }

    @Test
    public void premisesAndConclusionGiveAResolutionProof() throws Exception {
        ((JTabbedPane) get("tabbedPane")).setSelectedIndex(1);
        DefaultListModel<?> premises = get("resolvListModel");
        confirm("p → q");
        click("addPermButton");
        confirm("q → r");
        click("addPermButton");
        confirm("p → r");
        click("addConButton");
        // The conclusion is not added to the premise list, so the list holds only the two
        // premises.
        assertEquals(2, premises.size());
        click("consButton");
        // Each premise is listed with its clause: p → q becomes {q, ~p}.
        assertTrue(output(), output().contains("p → q        - {q, ~p}\n"));
        // The proof ends with the empty clause {}, derived from clauses 1 and 9, which makes the
        // reasoning correct.
        assertTrue(output(), output().endsWith("{}         1 9\n\nWnioskowanie jest poprawne."));

        ((JList<?>) get("resolvList")).setSelectionInterval(0, 1);
        // With both premises removed, the resolution button is disabled again.
        click("delPermButton");
        assertTrue(premises.isEmpty());
        assertFalse(((AbstractButton) get("consButton")).isEnabled());

        confirm("p v q");
        click("addPermButton");
        confirm("p");
        click("addConButton");
        click("consButton");
        // From {p, q} and the negated conclusion {~p}, only {q} follows; with no empty clause, the
        // reasoning is wrong.
        assertTrue(output(), output().endsWith("1. {p, q}\n2. {~p}\n  ------------------\n3. {q}        1 2\n\nWnioskowanie jest niepoprawne."));
        ((JTabbedPane) get("tabbedPane")).setSelectedIndex(0);
    }
}
