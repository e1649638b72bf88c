/*
 * Presses keys on Calculator objects built on the Robolectric application context and checks the
 * formatted equation and result lines. The last test fills History directly, then shows that an
 * equal adds to the same History and that the next Calculator built restores a selected entry.
 */
package com.zentarex.personalcalc.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.zentarex.personalcalc.calculator.history.History;
import com.zentarex.personalcalc.calculator.history.HistoryEntry;
import com.zentarex.personalcalc.calculator.history.HistoryPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * = presses equal, < remove and ~ negate. Any other character is added as typed, so * and /
     * later show as × and ÷.
     */
    private Calculator calculator(String keys) {
        Calculator calculator = new Calculator(context, true);
        for (char key : keys.toCharArray()) {
            if (key == '=') calculator.equal();
            else if (key == '<') calculator.remove();
            else if (key == '~') calculator.negate();
            else calculator.add(key);
        }
        return calculator;
    }

    private static void assertShows(String equation, String result, Calculator calculator) {
        assertEquals(equation, calculator.getEquation());
        assertEquals(result, calculator.getResult());
    }

    /**
     * After a result a digit starts anew (2+3=7 shows 7), while an operator or percent continues
     * from 5. A reused result gets separators (1234 shows 1,234).
     */
    @Test
    public void afterAResultADigitStartsAnewAndAnOperatorOrPercentContinues() {
        assertShows("7", "7", calculator("2+3=7"));
        assertShows("5 + 1", "6", calculator("2+3=+1"));
        assertShows("5%", "0.05", calculator("2+3=%"));
        assertShows("1,234 × 2", "2,468", calculator("1234=*2"));
    }

    /**
     * Remove on a result makes it editable minus its last digit. Removing an operator typed after
     * a result shows that result again, and a new digit then replaces it.
     */
    @Test
    public void removeOnAResultEditsItAndBackToTheResultShowsItAgain() {
        assertShows("123.4", "123.4", calculator("123.45=<"));
        Calculator calculator = calculator("2+3=+");
        calculator.remove();
        assertShows("5", "5", calculator);
        calculator.add('1');
        assertShows("1", "1", calculator);
    }

    /**
     * The live result ignores a trailing operator. Division by zero shows ERROR and stores no
     * history. Negate flips the last term, so 1+2 becomes 1 + -2 = -1.
     */
    @Test
    public void failedCalculationKeepsTheLiveResultAndShowsErrorWithoutHistory() {
        assertShows("5 ÷", "5", calculator("5/"));
        assertShows("5 ÷ 0", "ERROR", calculator("5/0="));
        assertEquals(0, new History(context).getEntries().size());
        assertShows("1 + -2", "-1", calculator("1+2~"));
    }

    /**
     * After 101 stores the oldest entry is dropped, so 2+1 sits last at index 99. The equal of 5*2
     * after result 5 is stored with STATE_EQUATION_AFTER_RESULT. Once that entry is saved as
     * selected and the flag is set, the next Calculator shows it and clears the flag, so the one
     * after starts at 0.
     */
    @Test
    public void historyKeepsTheNewestFirstAtMostAHundredAndRestoresTheSelectedEntryOnce() {
        History history = new History(context);
        for (int i = 1; i <= 101; i++) {
            history.store(i + "+1", String.valueOf(i + 1), Calculator.STATE_EQUATION);
        }
        List<HistoryEntry> entries = history.getEntries();
        assertEquals(100, entries.size());
        assertEquals("101+1", entries.get(0).getEquation());
        assertEquals("2+1", entries.get(99).getEquation());

        calculator("5=*2=");
        HistoryEntry entry = history.getEntries().get(0);
        assertEquals("5*2", entry.getEquation());
        assertEquals(Calculator.STATE_EQUATION_AFTER_RESULT, entry.getState());
        history.saveSelectedEntry(entry);
        new HistoryPrefs(context).setEntryInHistoryIsSelected(true);
        assertShows("5 × 2", "10", new Calculator(context, true));
        assertFalse(new HistoryPrefs(context).isEntryInHistorySelected());
        assertShows("0", "0", new Calculator(context, true));
    }
}
