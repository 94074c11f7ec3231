/*
 * Stand-in for JPL 3's jpl.Query on top of JPL 7 (org.jpl7, Debian's swi-prolog-java): hands each
 * call on to an org.jpl7.Query and turns Prolog's errors into jpl.PrologException.
 */
package jpl;

import java.util.Hashtable;
import java.util.Map;
import java.util.function.Supplier;

public class Query {

    private final org.jpl7.Query query;

    public Query(String text) {
        query = call(() -> new org.jpl7.Query(text));
    }

    public boolean hasSolution() {
        return call(query::hasSolution);
    }

    /** The first solution, or null when there is none. */
    public Hashtable<String, Term> oneSolution() {
        return wrap(call(query::oneSolution));
    }

    public boolean hasMoreSolutions() {
        return call(query::hasMoreSolutions);
    }

    public Hashtable<String, Term> nextSolution() {
        return wrap(call(query::nextSolution));
    }

    private static <T> T call(Supplier<T> goal) {
        try {
            return goal.get();
        } catch (org.jpl7.PrologException ex) {
            throw new PrologException(ex.getMessage());
        }
    }

    private static Hashtable<String, Term> wrap(Map<String, org.jpl7.Term> solution) {
        if (solution == null)
            return null;
        Hashtable<String, Term> result = new Hashtable<String, Term>();
        for (Map.Entry<String, org.jpl7.Term> binding : solution.entrySet())
            result.put(binding.getKey(), new Term(binding.getValue()));
        return result;
    }
}
