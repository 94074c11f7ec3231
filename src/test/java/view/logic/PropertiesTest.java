/*
 * Checks that replaceAliases swaps each word alias for its operator symbol, leaving atoms and
 * spacing.
 */
package view.logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PropertiesTest {

    @Test
    public void aliasDemoTurnsAliasesIntoOperators() {
        assertEquals("a → b v c ↔ d + e ↓ f | g ^ ~ h",
                Properties.replaceAliases("a imp b or c <-> d xor e nor f nand g and neg h"));
    }
}
