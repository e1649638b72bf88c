/*
 * Feeds typed strings into CalculatorInput, which keeps only the characters the text so far
 * allows, and checks what remains. The constructor takes the whole string at once, while add and
 * remove edit one character at a time.
 */
package com.zentarex.personalcalc.calculator;

import static org.junit.Assert.assertEquals;

import com.zentarex.personalcalc.calculator.user_input.CalculatorInput;

import org.junit.Test;

public class CalculatorInputTest {

    private static String input(String typed) {
        return new CalculatorInput(typed).getInput();
    }

    /**
     * An empty input shows the placeholder 0. A digit, minus or opening bracket replaces it, while
     * an operator, point or percent keeps it in front (+ gives 0+).
     */
    @Test
    public void placeholderZeroIsReplacedByANumberSignOrBracketAndKeptBeforeOperators() {
        assertEquals("0", input(""));
        assertEquals("5", input("5"));
        assertEquals("5", input("05"));
        assertEquals("-", input("-"));
        assertEquals("(", input("("));
        assertEquals("0+", input("+"));
        assertEquals("0.5", input(".5"));
        assertEquals("0%", input("%"));
        assertEquals("3+5", input("3+05"));
    }

    /**
     * Only an operator may follow a percent. A binary operator replaces the one before it, but a
     * minus after an operator stays as a sign. A second point in a number is dropped.
     */
    @Test
    public void eachStateDropsWhatCannotFollow() {
        assertEquals("5%", input("5%3."));
        assertEquals("-5", input("-+*/%)5"));
        assertEquals("(5", input("(+*/%)5"));
        assertEquals("5*", input("5+*"));
        assertEquals("5+-", input("5+-"));
        assertEquals("5+-3", input("5+-+3"));
        assertEquals("1.5", input("1.5."));
        assertEquals("(1)2", input("(1)2"));
    }

    @Test
    public void closingBracketOnlyWhileOneIsOpen() {
        assertEquals("5", input("5)"));
        assertEquals("(5)", input("(5))"));
        assertEquals("((1)+2)", input("((1)+2))"));
    }

    /**
     * A point with no digit after it is removed when an operator, percent or bracket follows. A
     * point typed where a number starts gets a 0 in front.
     */
    @Test
    public void danglingDecimalPointIsDroppedOrPrefixed() {
        assertEquals("5+", input("5.+"));
        assertEquals("5%", input("5.%"));
        assertEquals("(5)", input("(5.)"));
        assertEquals("-0.", input("-."));
        assertEquals("5+0.", input("5+."));
    }

    /**
     * 5+. is stored as 5+0., so the first remove leaves the inserted 0. Two more removes take the
     * 0 and the plus, and emptying the text restores the placeholder, which the next digit
     * replaces.
     */
    @Test
    public void removeUndoesOneCharacterAndFallsBackToThePlaceholder() {
        CalculatorInput input = new CalculatorInput("5+.");
        input.remove();
        assertEquals("5+0", input.getInput());
        input.remove();
        input.remove();
        assertEquals("5", input.getInput());
        input.remove();
        assertEquals("0", input.getInput());
        input.add("7");
        assertEquals("7", input.getInput());
    }
}
