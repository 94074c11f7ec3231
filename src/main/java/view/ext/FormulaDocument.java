/*
 * Backs the input pane with a document filter that first lets every insert or replace through
 * unchanged, then re-processes the whole text. Which processing runs depends on ObjectAgent's
 * shared colorize flag and error column. ObjectAgent's pane must therefore be set before text
 * arrives while colouring is on.
 */
package view.ext;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.DocumentFilter;

import view.logic.Properties;

/**
 * The input pane's document: after each insert or replace it turns typed aliases into operators
 * and colours the formula, or, while colouring is off, keeps the error mark.
 */
public class FormulaDocument extends DefaultStyledDocument {

    public FormulaDocument() {
        setDocumentFilter(new DocumentFilter() {

            @Override
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
                // format receives the bypass, whose calls skip this filter, so its own rewrites do
                // not trigger it again.
                fb.insertString(offset, string, attr);
                format(fb);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                fb.replace(offset, length, text, attrs);
                format(fb);
            }
        });
    }

    private void format(DocumentFilter.FilterBypass fb) throws BadLocationException {
        if (ObjectAgent.isColorize()) {
            // Rewriting the text moves the caret to its end: keep its distance from the end.
            JTextPane pane = ObjectAgent.getInputTextPane();
            // For example, a length of 10 with the caret at 7 gives fromEnd 3; if an alias shrinks
            // the text to 8, the caret returns to 5, and max keeps the position at 0 or more.
            int fromEnd = getLength() - pane.getCaretPosition();
            Properties.replaceAliases(fb);
            Properties.colorizeFormula(fb, 0, getLength());
            pane.setCaretPosition(Math.max(0, getLength() - fromEnd));
        } else {
            // With colouring off, aliases are not replaced and only the error mark is reapplied.
            Properties.selectError(fb, ObjectAgent.getErrorPos());
        }
    }
}
