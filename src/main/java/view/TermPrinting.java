/*
 * Turns resolution clauses, given as Prolog list terms, into the brace notation shown to the user.
 * clauseSetAsString joins the clauses that clauseAsString prints, and both walk their lists
 * through Util.listToTermArray.
 */
package view;

import jpl.Term;
import jpl.Util;

import prolog.UtilStr;

/**
 * Printing of Prolog terms; adds the clauses of the resolution to UtilStr.
 */
public class TermPrinting extends UtilStr {

    /**
     * A clause is a list of literals, a or neg(a): [a,neg(b)] prints as {a, ~b}, [] as {}.
     */
    public static String clauseAsString(Term clause) {
        StringBuffer result = new StringBuffer("{");
        Term[] lits = Util.listToTermArray(clause);
        for (int i = 0; i < lits.length; i++) {
            if (i > 0)
                result.append(", ");
            // A neg literal prints ~ and the name of its first argument; any other literal prints
            // just its own name.
            if (lits[i].name().equals("neg"))
                result.append("~" + lits[i].arg(1).name());
            else
                result.append(lits[i].name());
        }
        // An empty list produces no literals, so the result is "{}".
        return result.append("}").toString();
    }

    /**
     * A list of clauses prints as {a, ~b}, {c}.
     */
    public static String clauseSetAsString(Term clauses) {
        StringBuffer result = new StringBuffer();
        Term[] cls = Util.listToTermArray(clauses);
        for (int i = 0; i < cls.length; i++) {
            if (i > 0)
                result.append(", ");
            result.append(clauseAsString(cls[i]));
        }
        return result.toString();
    }
}
