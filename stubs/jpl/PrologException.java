/*
 * Stand-in for JPL 3's jpl.PrologException on top of JPL 7 (org.jpl7, Debian's swi-prolog-java):
 * thrown for every error that Prolog raises, a syntax error in a query's text included.
 */
package jpl;

/**
 * Carries only a message, unlike JPL 3's PrologException, which holds the Prolog error term.
 */
public class PrologException extends RuntimeException {

    public PrologException(String message) {
        super(message);
    }
}
