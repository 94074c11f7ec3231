/*
 * Stand-in for JPL 3's jpl.Util on top of JPL 7 (org.jpl7, Debian's swi-prolog-java).
 */
package jpl;

import java.util.Hashtable;
import java.util.Map;

public class Util {

    /** The list's elements, or null when the term is not a list. */
    public static Term[] listToTermArray(Term list) {
        return list.term.isList() ? Term.wrap(org.jpl7.Util.listToTermArray(list.term)) : null;
    }

    public static Term termArrayToList(Term[] terms) {
        org.jpl7.Term[] unwrapped = new org.jpl7.Term[terms.length];
        for (int i = 0; i < terms.length; i++)
            unwrapped[i] = terms[i].term;
        return new Term(org.jpl7.Util.termArrayToList(unwrapped));
    }

    public static String toString(Hashtable<String, Term> solution) {
        Map<String, org.jpl7.Term> unwrapped = new Hashtable<String, org.jpl7.Term>();
        for (Map.Entry<String, Term> binding : solution.entrySet())
            unwrapped.put(binding.getKey(), binding.getValue().term);
        return org.jpl7.Util.toString(unwrapped);
    }
}
