/*
 * Checks that the parser accepts every operator, bracket and blank, and that each kind of error
 * gives its message and 1-based column.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParserClassTest {

    @Test
    public void acceptsEveryOperatorBracketsAndBlanks() {
        assertTrue(ParserClass.parse(" ~(p → q) ^ (a v b) ↔ ~~c + d ↓ e | f "));
    }

    private static void assertError(String formula, String message, int col) {
        assertFalse(formula, ParserClass.parse(formula));
        assertTrue(ParserClass.errMessage, ParserClass.errMessage.startsWith(message));
        assertEquals(formula, col, ParserClass.errCol);
    }

    @Test
    public void reportsEachKindOfErrorWithItsColumn() {
        // Input that is empty after blanks reports length+1, so two blanks give column 3; the
        // unclosed bracket in "(a ^ b" likewise gives 7 for six characters.
        assertError("  ", "Formuła jest pusta", 3);
        assertError("a ^ B", "Niedozwolony znak 'B'", 5);
        assertError("a ^ v b", "Brak argumentu", 5);
        // "()" fails at the ')' in column 2, because an operand is still expected there.
        assertError("()", "Brak argumentu", 2);
        assertError("a ^", "Brak argumentu", 4);
        assertError("a b", "Brak operatora", 3);
        assertError("(a)~b", "Brak operatora", 4);
        assertError("a ) b", "Nadmiarowy nawias", 3);
        assertError("(a ^ b", "Brak nawiasu zamykającego", 7);
    }
}
