/*
 * Robolectric tests that drive a freshly launched MainActivity through StartApp's helpers. press
 * clicks one key view per character, and equation and result read the visible texts, so each check
 * sees what a user would see.
 */
package com.zentarex.personalcalc;

import static com.zentarex.personalcalc.StartApp.equation;
import static com.zentarex.personalcalc.StartApp.launch;
import static com.zentarex.personalcalc.StartApp.press;
import static com.zentarex.personalcalc.StartApp.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.LayerDrawable;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.zentarex.personalcalc.calculator.history.History;
import com.zentarex.personalcalc.user_interface.fragments.CalculatorFragment;
import com.zentarex.personalcalc.utility.rating.PrefRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, calculate and edit the input, from the launched app's keypad. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsTheCalculatorOverTheBackgroundAndCountsTheOpening() {
        MainActivity activity = launch();
        assertTrue(Screens.shown(activity) instanceof CalculatorFragment);
        assertTrue(activity.findViewById(R.id.image_view_background).getBackground() instanceof LayerDrawable);
        // The opening counter is 1 on the first launch, which shows that each test starts with
        // fresh stored preferences.
        assertEquals(1, new PrefRating(activity).getNumberOfOpenings());
        assertEquals("0", equation(activity));
        press(activity, "7");
        assertEquals("7", equation(activity));
    }

    @Test
    public void calculateShowsTheLiveResultAndStoresTheResult() {
        MainActivity activity = launch();
        press(activity, "1234567*2");
        // The equation shows thousands separators and × for *, and the live result is computed
        // before = is pressed.
        assertEquals("1,234,567 × 2", equation(activity));
        assertEquals("2,469,134", result(activity));
        press(activity, "=");
        assertEquals("2,469,134", result(activity));
        // History keeps the raw key string rather than the formatted text, and index 0 holds this
        // first calculation.
        assertEquals("1234567*2", new History(activity).getEntries().get(0).getEquation());

        // After =, the next digit starts a new equation. 200+10% adds 10 percent of 200, giving
        // 220, while a lone -10% further down gives -0.1.
        press(activity, "200+10%=");
        assertEquals("220", result(activity));
        // The unclosed parenthesis is accepted, and 2(3+4 is taken as 2 × 7 = 14.
        press(activity, "2(3+4=");
        assertEquals("14", result(activity));
        press(activity, "1/3=");
        // Results are cut to eleven decimals.
        assertEquals("0.33333333333", result(activity));
        press(activity, "C-10%=");
        assertEquals("-0.1", result(activity));
        press(activity, "5/0=");
        assertEquals("ERROR", result(activity));
        // 999999999999 × 10 = 9999999999990, which is shown rounded in scientific form. The plain
        // text reads 1×1013 because the exponent 13 is a single superscript span after 1×10.
        press(activity, "999999999999*10=");
        TextView shown = (TextView) ((TextSwitcher) activity.findViewById(R.id.text_switcher_result)).getCurrentView();
        assertEquals("1×1013", shown.getText().toString());
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), SuperscriptSpan.class).length);
    }

    @Test
    public void clearRemoveAndNegateEditTheInput() {
        MainActivity activity = launch();
        press(activity, "12+3C");
        assertEquals("0", equation(activity));
        // After =, < edits the result 123.45 that was brought back as the equation, removing its
        // last digit.
        press(activity, "123.45=<");
        assertEquals("123.4", equation(activity));
        // ~ negates only the last number, giving 1 + -2 and a live result of -1. Pressing ~ again
        // restores 2, and < then removes it.
        press(activity, "C1+2~");
        assertEquals("1 + -2", equation(activity));
        assertEquals("-1", result(activity));
        press(activity, "~<");
        assertEquals("1 +", equation(activity));
    }
}
