/*
 * Exercises the Prolog side through PrologClass after initProlog has started it once for the
 * class. It covers the meaning of each operator, reading of parser-accepted formulas, normal
 * forms, atom lists, resolution, and the text forms of terms. Each call receives the spelling it
 * takes, either Java with → ↔ ↓ or the form with --> and <->.
 */
package prolog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import jpl.Term;
import parser.ParserClass;
import view.TermPrinting;
import view.logic.Properties;

/**
 * The Prolog rules, called as the program calls them.
 */
public class PrologClassTest {

    @BeforeClass
    public static void startProlog() {
        PrologClass.initProlog();
    }

    /**
     * Converts the Java spelling to Prolog before evaluating, as ValueDialog does; the answer is t
     * or f.
     */
    private static String value(String javaFormula, String values) {
        return PrologClass.evaluateFormula(Properties.javaToProlog(javaFormula), values);
    }

    @Test
    public void eachOperatorHasItsMeaning() {
        String[] rows = {"[a=t,b=t]", "[a=t,b=f]", "[a=f,b=t]", "[a=f,b=f]"};
        // Each string gives the results of the four rows in order; for ~ the tested formula is ~(a
        // v b), so "ffft" is true only when both atoms are f.
        String[][] tables = {{"^", "tfff"}, {"v", "tttf"}, {"→", "tftt"}, {"↔", "tfft"},
            {"+", "fttf"}, {"↓", "ffft"}, {"|", "fttt"}, {"~", "ffft"}};
        for (String[] table : tables) {
            StringBuilder values = new StringBuilder();
            for (String row : rows)
                values.append(value(table[0].equals("~") ? "~(a v b)" : "a " + table[0] + " b", row));
            assertEquals(table[0], table[1], values.toString());
        }
    }

    @Test
    public void everyFormulaTheParserAcceptsIsReadByProlog() {
        for (String formula : new String[] {"~~a", "a→~b", "~(a)↔(b)", "a|~b^c", "(a)+(b)↓c", "a v b | c → d"}) {
            assertTrue(formula, ParserClass.parse(formula));
            // Index 4 of the returned array carries an error message, so null there means Prolog
            // read the formula.
            assertNull(formula, PrologClass.cnf_jpl(formula)[4]);
        }
    }

    @Test
    public void normalFormsDropRepeatsAndComplementaryClauses() {
        String[] cnf = PrologClass.cnf_jpl("(a v a v b) ^ (b v a) ^ (c v ~c)");
        // (a v a v b) and (b v a) reduce to the same clause, which is kept once, and the
        // always-true clause (c v ~c) is dropped.
        assertEquals("(a v b)", cnf[3]);
        // A formula whose clauses all drop out comes back as t.
        assertEquals("t", PrologClass.cnf_jpl("a v ~a")[3]);
        String[] dnf = PrologClass.dnf_jpl("a ↓ b");
        // Indices 0 and 1 hold earlier steps as spaced text and are therefore trimmed, while index
        // 3 holds the simplified result.
        assertEquals("~ (  a v b )", dnf[0].trim());
        assertEquals("~ a ^ ~ b", dnf[1].trim());
        assertEquals("(~a ^ ~b)", dnf[3]);
        assertEquals("(b)", PrologClass.dnf_jpl("(a ^ ~a) v b v b")[3]);
        assertEquals("t", PrologClass.dnf_jpl("a ^ (b ^ ~a)")[3]);
        assertEquals("(  ~ a v b )  ^ (  a v ~ b )", PrologClass.cnf_jpl("a ↔ b")[0].trim());
        assertEquals("(a v b) ^ (~a v ~b)", PrologClass.cnf_jpl("a + b")[3]);
    }

    @Test
    public void syntaxErrorsComeBackAsAMessage() {
        assertEquals("Za malo zasobow do wykonania tej operacji", PrologClass.cnf_jpl("a ^")[4]);
    }

    @Test
    public void atomsAreDistinctAndSorted() {
        assertArrayEquals(new String[] {"a", "b", "c"}, PrologClass.getAtoms("(b ^ a) v ~c --> a"));
    }

    @Test
    public void resolutionStopsAtTheEmptyClauseOrWhenNothingIsNew() {
        // Repeated literals and duplicate clauses go away, since [q,p,p] and [p,q] appear once,
        // and shorter clauses come first.
        Term sorted = PrologClass.rev_sort_list("[[q,p,p],[neg(p)],[p,q],[q]]");
        assertEquals("[[neg(p)], [q], [p, q]]", sorted.toString());
        // The last entry's empty list is the empty clause, at which resolution stops.
        assertEquals("[[2, 1, [p]], [3, 2, [q]], [5, 1, []]]", PrologClass.resolve("[[neg(p)],[p,q],[neg(q)]]").toString());
        assertEquals("[[2, 1, [q]]]", PrologClass.resolve("[[neg(p)],[p,q]]").toString());
        // both resolvents would hold a literal and its negation
        assertEquals("[]", PrologClass.resolve("[[neg(p),q],[p,neg(q)]]").toString());
    }

    @Test
    public void plainTextTruthTableAndNormalFormsAsTerms() {
        // Each line gives a row number from 0, the atom values, and the result after a dash.
        assertEquals("0  t  t    -  t\n1  t  f    -  f\n2  f  t    -  f\n3  f  f    -  f\n", PrologClass.create_tt("a ^ b"));
        assertEquals(" (  b v ~ a )  ^ (  c v ~ b ) ", TermPrinting.termAsString(PrologClass.cnf("(a --> b) ^ (b --> c)")));
        assertEquals(" ~ a ^ ~ b v a ^ b", TermPrinting.termAsString(PrologClass.dnf("a <-> b")));
    }

    @Test
    public void treeTermsPrintEveryOperator() {
        assertEquals(" a ! b | ~ c + d", TermPrinting.termAsString(PrologClass.makeTerm("a ! b | ~c + d")));
        // the operators group to the right, so only a left operand of equal priority takes brackets
        assertEquals(" (  a --> b )  --> c", TermPrinting.termAsString(PrologClass.makeTerm("(a --> b) --> c")));
        assertEquals(" a --> b --> c", TermPrinting.termAsString(PrologClass.makeTerm("a --> (b --> c)")));
    }
}
