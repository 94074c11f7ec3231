/*
 * Writes text into Swing documents: plain text, a formula coloured character by character, and a
 * highlight on an error column. It also fills a read-only HTML dialog that the program's
 * information dialogs share. The style sets are public statics, so changing one changes every
 * formula written afterwards.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import prolog.SwingUtil;

import view.logic.Properties;

/**
 * Writing plain text and coloured formulas into documents.
 */
public class DocUtil extends SwingUtil {

    // styles of a formula's characters, chosen by their class
    public static SimpleAttributeSet ATOM = BOLD_BLACK;
    public static SimpleAttributeSet OPERATOR = BOLD_GREEN;
    public static SimpleAttributeSet BRACKET = BOLD_BLUE;
    public static SimpleAttributeSet OTHER = BOLD_RED;
    // the mark of a wrong formula's error character
    public static SimpleAttributeSet ERROR = new SimpleAttributeSet(BOLD_RED);

    static {
        // ERROR is a new set copied from BOLD_RED, so adding the yellow background and underline
        // here leaves BOLD_RED and OTHER untouched.
        StyleConstants.setBackground(ERROR, Color.YELLOW);
        StyleConstants.setUnderline(ERROR, true);
    }

    public static void writeInfo(Document doc, String text) {
        insertColorText(text, null, doc);
    }

    /**
     * Each character is inserted on its own, with the style of the first class it matches, checked
     * as atom, operator, bracket; blanks and every other character fall to OTHER.
     */
    public static void writeFormula(Document doc, String formula) {
        for (int i = 0; i < formula.length(); i++) {
            String s = Character.toString(formula.charAt(i));
            if (Properties.isAtom(s)) {
                insertColorText(s, ATOM, doc);
            } else if (Properties.isOperator(s)) {
                insertColorText(s, OPERATOR, doc);
            } else if (Properties.isBracket(s)) {
                insertColorText(s, BRACKET, doc);
            } else {
                insertColorText(s, OTHER, doc);
            }
        }
    }

    /**
     * Marks the character at errCol-1 (errCol is 1-based), where there is one.
     */
    public static void selectError(Document doc, int errCol) {
        // The range check skips column 0 and columns past the end, such as the length+1 that
        // ParserClass gives when a formula ends too early: in a document holding "a ^", column 4
        // is past length 3, so nothing is marked. Passing false merges ERROR into the character's
        // existing attributes instead of replacing them, and the cast requires a styled document.
        if (errCol >= 1 && errCol <= doc.getLength()) {
            ((StyledDocument) doc).setCharacterAttributes(errCol - 1, 1, ERROR, false);
        }
    }

    /**
     * Fills a dialog with the html text in a non-editable pane and a close button.
     */
    public static void setHtmlContent(final JDialog dialog, String title, String html) {
        dialog.setTitle(title);
        JEditorPane pane = new JEditorPane("text/html", html);
        pane.setEditable(false);
        // Putting the caret at 0 makes the scroll pane open at the top of the text.
        pane.setCaretPosition(0);
        JScrollPane scrollPane = new JScrollPane(pane);
        scrollPane.setPreferredSize(new Dimension(600, 400));
        dialog.add(scrollPane, BorderLayout.CENTER);
        JButton closeButton = new JButton("Zamknij");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Close only hides the dialog; it is not disposed.
                dialog.setVisible(false);
            }
        });
        dialog.add(closeButton, BorderLayout.PAGE_END);
        // pack sizes the dialog from the scroll pane's 600x400 preferred size plus the button;
        // with a null owner, setLocationRelativeTo centres it on the screen.
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
    }
}
