/*
 * Runs Calculation on raw ASCII equations, reading getResult after each calculate call.
 */
package com.zentarex.personalcalc.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zentarex.personalcalc.calculator.calculation.Calculation;

import org.junit.Test;

public class CalculationTest {

    /**
     * JUnit builds a new test object for each method, so a result reset in one test never reaches
     * another.
     */
    private final Calculation calculation = new Calculation(10);

    private String calculate(String input) {
        calculation.calculate(input);
        return calculation.getResult();
    }

    @Test
    public void precedenceBracketsAndLeftAssociativity() {
        assertEquals("14", calculate("2+3*4"));
        assertEquals("20", calculate("(2+3)*4"));
        assertEquals("3", calculate("8-3-2"));
        assertEquals("1", calculate("8/4/2"));
        assertEquals("-6", calculate("-2*3"));
        assertEquals("0.6666666667", calculate("2/3"));
    }

    /**
     * After + or - a percent is taken of the left value (200+10% is 200+20). After * it is a plain
     * fraction (200*0.1). A leading 10% is just 0.1, so 10%+5 gives 5.1.
     */
    @Test
    public void percentagesOnTheRightAreOfTheLeftValueOnTheLeftAFraction() {
        assertEquals("220", calculate("200+10%"));
        assertEquals("180", calculate("200-10%"));
        assertEquals("20", calculate("200*10%"));
        assertEquals("5.1", calculate("10%+5"));
    }

    @Test
    public void negativePercentageStaysAPercentage() {
        assertEquals("-0.1", calculate("-10%"));
        assertEquals("180", calculate("200+-10%"));
        assertEquals("220", calculate("200--10%"));
    }

    /**
     * The failure on 5/0.00 also resets the earlier result of 2 to 0. Each listed malformed input
     * must throw.
     */
    @Test
    public void divisionByZeroAndIncompleteInputFailAndResetTheResult() {
        calculate("1+1");
        assertThrows(RuntimeException.class, () -> calculation.calculate("5/0.00"));
        assertEquals("0", calculation.getResult());
        for (String input : new String[]{"", "2+", "(2", "2)", "-(2)", "2%3", "2a"}) {
            assertThrows(input, RuntimeException.class, () -> calculation.calculate(input));
        }
    }
}
