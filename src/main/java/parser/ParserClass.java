/*
 * Validates a formula in one left-to-right pass that keeps two pieces of state: whether an operand
 * must come next, and how many brackets are still open. parse stops at the first error and reports
 * it through error, which stores a message and a 1-based column in the static errMessage and
 * errCol fields. Callers read those fields after a false result, and a true result clears them.
 * Because the fields are shared statics, they hold only the most recent call's outcome.
 */
package parser;

import view.logic.Properties;

/**
 * Checks a formula in the program's notation: atoms (Properties.isAtom), the binary operators
 * v ^ → ↔ + ↓ |, prefix ~ and brackets; blanks are ignored.
 */
public class ParserClass {

    /** Why the last formula was wrong. */
    public static String errMessage = "";
    /** 1-based column of the offending character, or length+1 where the formula ends too early. */
    public static int errCol = 0;

    /**
     * Accepts a formula when operands and operators alternate, it starts and ends on an operand,
     * and brackets balance. For example, "(a)~b" fails at column 4, because after ')' an operator
     * is expected and ~ opens an operand.
     */
    public static boolean parse(String formula) {
        boolean expectOperand = true;   // an atom, ~ or ( must come next
        boolean empty = true;
        int depth = 0;                  // brackets still open
        for (int i = 0; i < formula.length(); i++) {
            String s = Character.toString(formula.charAt(i));
            if (Character.isWhitespace(formula.charAt(i)))
                continue;
            empty = false;
            // Atoms, ~ and ( all begin an operand, so they are legal exactly where an operand is
            // expected.
            boolean prefix = Properties.isAtom(s) || s.equals(Properties.neg) || s.equals("(");
            if (!prefix && !Properties.isOperator(s) && !s.equals(")"))
                return error("Niedozwolony znak '" + s + "'", i + 1);
            if (expectOperand && !prefix)
                return error("Brak argumentu przed '" + s + "'", i + 1);
            if (!expectOperand && prefix)
                return error("Brak operatora przed '" + s + "'", i + 1);
            if (s.equals(")") && depth == 0)
                return error("Nadmiarowy nawias zamykaj\u0105cy", i + 1);
            if (s.equals("("))
                depth++;
            else if (s.equals(")"))
                depth--;
            // Only an atom or ')' completes an operand; after an operator, ~ or ( another operand
            // is due, which is why "~~c" passes and "()" fails at column 2.
            expectOperand = !Properties.isAtom(s) && !s.equals(")");
        }
        if (empty)
            return error("Formu\u0142a jest pusta", formula.length() + 1);
        if (expectOperand)
            return error("Brak argumentu na ko\u0144cu formu\u0142y", formula.length() + 1);
        if (depth > 0)
            return error("Brak nawiasu zamykaj\u0105cego", formula.length() + 1);
        errMessage = "";
        errCol = 0;
        return true;
    }

    private static boolean error(String message, int col) {
        errMessage = message + " (kolumna " + col + ")";
        errCol = col;
        return false;
    }
}
