/*
 * Tests that FormulaDocument, as text is inserted, swaps typed word aliases for operator symbols
 * and colours brackets, atoms and operators, and that with colouring off it marks an error column
 * instead. setUp wires a fresh JTextPane and document through ObjectAgent's static setters before
 * each test. The helper type inserts one character at a time at the end, so aliases must be
 * recognised as they are completed across separate insertions.
 */
package view.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;

import org.junit.Before;
import org.junit.Test;

import view.DocUtil;

public class FormulaDocumentTest {

    private JTextPane pane;
    private FormulaDocument doc;

    @Before
    public void setUp() {
        // as ExtFrame joins them
        pane = new JTextPane();
        // ObjectAgent's settings are static, so colouring is set on again here and a test that
        // switches it off cannot leak into the next one.
        ObjectAgent.setInputTextPane(pane);
        ObjectAgent.setColorize(true);
        doc = new FormulaDocument();
        pane.setDocument(doc);
    }

    private void type(String text) throws Exception {
        for (char c : text.toCharArray())
            doc.insertString(doc.getLength(), Character.toString(c), null);
    }

    private boolean marked(int offset) {
        // An offset counts as marked when its character element has the same background colour as
        // DocUtil.ERROR.
        return StyleConstants.getBackground(doc.getCharacterElement(offset).getAttributes()).equals(StyleConstants.getBackground(DocUtil.ERROR));
    }

    @Test
    public void typedAliasesBecomeColouredOperators() throws Exception {
        type("(a imp b) or neg c");
        // Each alias shrinks the text: "imp" becomes "→", "or" becomes "v" and "neg" becomes "~",
        // so 18 typed characters end as 13.
        assertEquals("(a → b) v ~ c", doc.getText(0, doc.getLength()));
        // Offsets 0, 1 and 3 hold "(", "a" and "→", one per colour class.
        assertEquals(StyleConstants.getForeground(DocUtil.BRACKET), StyleConstants.getForeground(doc.getCharacterElement(0).getAttributes()));
        assertEquals(StyleConstants.getForeground(DocUtil.ATOM), StyleConstants.getForeground(doc.getCharacterElement(1).getAttributes()));
        assertEquals(StyleConstants.getForeground(DocUtil.OPERATOR), StyleConstants.getForeground(doc.getCharacterElement(3).getAttributes()));
    }

    @Test
    public void whileColouringIsOffTheErrorColumnIsMarked() throws Exception {
        type("a ) b");
        ObjectAgent.setColorize(false);
        // Error position 3 marks offset 2, the ")", and " or" stays unreplaced while colouring is
        // off.
        ObjectAgent.setErrorPos(3);
        doc.insertString(doc.getLength(), " or", null);
        assertEquals("a ) b or", doc.getText(0, doc.getLength()));
        assertTrue(marked(2));
        assertFalse(marked(0));
        ObjectAgent.setColorize(true);
        // With colouring back on, the next insertion replaces the earlier "or" too and clears the
        // error mark.
        doc.insertString(doc.getLength(), " c", null);
        assertEquals("a ) b v c", doc.getText(0, doc.getLength()));
        assertFalse(marked(2));
    }
}
