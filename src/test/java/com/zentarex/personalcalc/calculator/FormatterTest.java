/*
 * Checks Formatter, which turns ASCII equations and results into display text. It also edits that
 * text by negating the last term, trimming a result and completing syntax before calculation. Each
 * case is one string in and one string out, and the boolean turns thousands separators on or off.
 */
package com.zentarex.personalcalc.calculator;

import static org.junit.Assert.assertEquals;

import com.zentarex.personalcalc.calculator.utility.Formatter;

import org.junit.Test;

public class FormatterTest {

    private final Formatter formatter = new Formatter();

    /**
     * Operators get spaces and the × and ÷ signs, but a minus that is a sign stays joined to its
     * number. formatValue keeps a trailing point so that the number being typed shows.
     */
    @Test
    public void equationGetsDisplaySignsAndOptionalSeparators() {
        assertEquals("1,234,567 × 2", formatter.formatEquation("1234567*2", true));
        assertEquals("1234567 × 2", formatter.formatEquation("1234567*2", false));
        assertEquals("-5 ÷ -3 - (-2)", formatter.formatEquation("-5/-3-(-2)", true));
        assertEquals("1,234% +", formatter.formatEquation("1234%+", true));
        assertEquals("-123,456.5", formatter.formatValue("-123456.5"));
        assertEquals("12.", formatter.formatValue("12."));
        assertEquals("2,469,134 + 1,000", formatter.formatEquationWithResult("2469134+1000", true));
    }

    /**
     * Up to twelve integer digits stay plain. From 10^12 on, the result becomes a mantissa with up
     * to eleven significant digits and a superscript exponent. 0.0001 stays plain but 0.00001 does
     * not, fractions are cut to eleven significant digits, and trailing zeros vanish.
     */
    @Test
    public void resultIsPlainWithinTwelveDigitsElseScientific() {
        assertEquals("999,999,999,999", formatter.formatResult("999999999999", true));
        assertEquals("1×10¹²", formatter.formatResult("1000000000000", true));
        assertEquals("-1.2345678901×10¹³", formatter.formatResult("-12345678901234", true));
        assertEquals("0.0001", formatter.formatResult("0.0001", true));
        assertEquals("1×10⁻⁵", formatter.formatResult("0.00001", true));
        assertEquals("0.33333333333", formatter.formatResult("0.333333333333333", true));
        assertEquals("1,234.56789", formatter.formatResult("1234.56789", true));
        assertEquals("0", formatter.formatResult("0.000", true));
    }

    /**
     * Huge values become ∞ with their sign, and tiny values become an unsigned 0.
     */
    @Test
    public void infinityAndVanishingValues() {
        assertEquals("∞", formatter.formatResult("1E+1000", true));
        assertEquals("-∞", formatter.formatResult("-1E+1000", true));
        assertEquals("0", formatter.formatResult("1E-1000", true));
        assertEquals("0", formatter.formatResult("-1E-1000", true));
    }

    /**
     * The last term is negated or un-negated, and a bracketed term gets a minus in front. A lone
     * minus falls back to 0, and a trailing operator gets a bare sign.
     */
    @Test
    public void negateEquationFlipsTheLastTerm() {
        assertEquals("-50", formatter.negateEquation("50"));
        assertEquals("50", formatter.negateEquation("-50"));
        assertEquals("50+-50", formatter.negateEquation("50+50"));
        assertEquals("50+50", formatter.negateEquation("50+-50"));
        assertEquals("3+-(1-2)", formatter.negateEquation("3+(1-2)"));
        assertEquals("2*(-5", formatter.negateEquation("2*(5"));
        assertEquals("0", formatter.negateEquation("-"));
        assertEquals("5+-", formatter.negateEquation("5+"));
    }

    /**
     * A value shown in scientific form loses its whole exponent, leaving the mantissa
     * 1.2345678901. Infinity leaves an empty string.
     */
    @Test
    public void removeLastCharFromResult() {
        assertEquals("123.4", formatter.removeLastCharFromResult("123.45"));
        assertEquals("123", formatter.removeLastCharFromResult("1234"));
        assertEquals("1.2345678901", formatter.removeLastCharFromResult("12345678901234"));
        assertEquals("", formatter.removeLastCharFromResult("1E+1000"));
    }

    /**
     * Missing closing brackets are appended and a dangling point is dropped. A * goes wherever a
     * bracket, number or percent meets a bracket or number (2(3+4 becomes 2*(3+4), and a sign
     * before a bracket becomes -1*.
     */
    @Test
    public void syntaxIsCompletedBeforeCalculation() {
        assertEquals("2*(3+4)", formatter.makeEquationCorrectSyntax("2(3+4"));
        assertEquals("5", formatter.makeEquationCorrectSyntax("5."));
        assertEquals("(1)*(2)*3", formatter.makeEquationCorrectSyntax("(1)(2)3"));
        assertEquals("5%*(2)", formatter.makeEquationCorrectSyntax("5%(2"));
        assertEquals("-1*(4)", formatter.makeEquationCorrectSyntax("-(4"));
    }
}
