/*
 * Holds, in statics, the input pane, the colouring flag and the last error column that the frame
 * and FormulaDocument share. Each value stays until its setter is called again.
 */
package view.ext;

import javax.swing.JTextPane;

/**
 * Shares the input pane and its colouring state between the frame and FormulaDocument.
 */
public class ObjectAgent {

    /**
     * Null until setInputTextPane is called; FormulaDocument reads it whenever colouring is on.
     */
    private static JTextPane inputTextPane;
    private static boolean colorize = true;    // off after a wrong formula, until it is edited
    private static int errorPos;               // 1-based column of the error

    public static JTextPane getInputTextPane() {
        return inputTextPane;
    }

    public static void setInputTextPane(JTextPane inputTextPane) {
        ObjectAgent.inputTextPane = inputTextPane;
    }

    public static boolean isColorize() {
        return colorize;
    }

    public static void setColorize(boolean colorize) {
        ObjectAgent.colorize = colorize;
    }

    public static int getErrorPos() {
        return errorPos;
    }

    public static void setErrorPos(int errorPos) {
        ObjectAgent.errorPos = errorPos;
    }
}
