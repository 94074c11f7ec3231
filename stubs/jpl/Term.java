/*
 * Stand-in for JPL 3's jpl.Term on top of JPL 7 (org.jpl7, Debian's swi-prolog-java): holds an
 * org.jpl7.Term and hands every call on to it.
 */
package jpl;

/**
 * One concrete class wraps every kind of term, whereas JPL 3's Term is abstract, with subclasses
 * such as Atom and Compound.
 */
public class Term {

    final org.jpl7.Term term;

    Term(org.jpl7.Term term) {
        this.term = term;
    }

    public String name() {
        return term.name();
    }

    public boolean isAtom() {
        return term.isAtom();
    }

    public Term[] args() {
        return wrap(term.args());
    }

    /** The argument at index (1-based). */
    public Term arg(int index) {
        return new Term(term.arg(index));
    }

    public Term[] toTermArray() {
        return wrap(term.toTermArray());
    }

    public int listLength() {
        return term.listLength();
    }

    /** Prolog text that reads back as this term. */
    public String toString() {
        return term.toString();
    }

    static Term[] wrap(org.jpl7.Term[] terms) {
        Term[] result = new Term[terms.length];
        for (int i = 0; i < terms.length; i++)
            result[i] = new Term(terms[i]);
        return result;
    }
}
