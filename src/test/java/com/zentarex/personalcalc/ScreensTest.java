/*
 * Robolectric tests for the screens reached from the drawer and the toolbar: history, preset
 * themes, settings and information. Each test launches a fresh MainActivity and moves through it
 * with Screens.navigate and Screens.menu. It then checks both what is shown and what History,
 * ImagePrefs and ThemePrefs stored.
 */
package com.zentarex.personalcalc;

import static com.zentarex.personalcalc.Screens.menu;
import static com.zentarex.personalcalc.Screens.navigate;
import static com.zentarex.personalcalc.Screens.shown;
import static com.zentarex.personalcalc.StartApp.equation;
import static com.zentarex.personalcalc.StartApp.idle;
import static com.zentarex.personalcalc.StartApp.launch;
import static com.zentarex.personalcalc.StartApp.press;
import static com.zentarex.personalcalc.StartApp.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.zentarex.personalcalc.calculator.history.History;
import com.zentarex.personalcalc.themes.background.image.ImagePrefs;
import com.zentarex.personalcalc.themes.theme_properties.ThemePrefs;
import com.zentarex.personalcalc.themes.theme_properties.Themes;
import com.zentarex.personalcalc.user_interface.fragments.CalculatorFragment;
import com.zentarex.personalcalc.user_interface.fragments.HistoryFragment;
import com.zentarex.personalcalc.utility.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** History, preset themes, settings and information. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * getChildAt indexes only the rows that are laid out, so position matches the adapter position
     * only while the list is at its top.
     */
    private static String row(ListView list, int position, int textViewId) {
        return ((TextView) list.getChildAt(position).findViewById(textViewId)).getText().toString();
    }

    @Test
    public void historyListsTheNewestFirstAndReopensAnEntry() {
        MainActivity activity = launch();
        // Two calculations, 2+3 and then 4*5, because each = ends one and the next digit starts
        // another.
        press(activity, "2+3=4*5=");
        navigate(activity, R.id.nav_history);
        ListView list = activity.findViewById(R.id.list_view_history);
        // The newest entry is row 0, and results carry a leading equals sign.
        assertEquals("4 × 5", row(list, 0, R.id.text_view_equation));
        assertEquals("= 20", row(list, 0, R.id.text_view_result));
        assertEquals("2 + 3", row(list, 1, R.id.text_view_equation));
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(1).findViewById(R.id.text_view_result)).getCurrentTextColor());

        // Tapping a row's result reopens that entry in the calculator with both its equation and
        // its result.
        list.getChildAt(1).findViewById(R.id.text_view_result).performClick();
        idle();
        assertTrue(shown(activity) instanceof CalculatorFragment);
        assertEquals("2 + 3", equation(activity));
        assertEquals("5", result(activity));

        // Cancel on the history opened from the toolbar returns to a cleared calculator.
        menu(activity, R.id.action_history);
        assertTrue(shown(activity) instanceof HistoryFragment);
        menu(activity, R.id.action_cancel);
        assertEquals("0", equation(activity));
    }

    @Test
    public void historyRowsOfAContinuedResultFormatItsFirstNumberAsAResult() {
        MainActivity activity = launch();
        History history = new History(activity);
        // Stored with 2, the newer entry (row 0) formats its first number like a result, cut to 11
        // decimals. Stored with 0, the older row keeps every digit of its equation, while its
        // result is still cut to 11 decimals.
        history.store("0.333333333333333+1", "1.333333333333333", 0);
        history.store("0.333333333333333+1", "1.333333333333333", 2);
        navigate(activity, R.id.nav_history);
        ListView list = activity.findViewById(R.id.list_view_history);
        assertEquals("0.33333333333 + 1", row(list, 0, R.id.text_view_equation));
        assertEquals("0.333333333333333 + 1", row(list, 1, R.id.text_view_equation));
        assertEquals("= 1.33333333333", row(list, 1, R.id.text_view_result));
    }

    @Test
    public void choosingAPresetThemeShowsTheCalculatorInItsColours() throws InterruptedException {
        MainActivity activity = launch();
        navigate(activity, R.id.nav_theme);
        GridView grid = activity.findViewById(R.id.grid_view_themes);
        // There are twelve preset pictures, and picture 9 arrives asynchronously. The loop sleeps
        // and idles up to 100 times, about ten seconds, until a drawable appears.
        assertEquals(12, grid.getAdapter().getCount());
        ImageView picture = (ImageView) ((ViewGroup) grid.getChildAt(9)).getChildAt(0);
        for (int wait = 0; wait < 100 && picture.getDrawable() == null; wait++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(picture.getDrawable());
        // Position 9 is the seastar theme, with transparency 100 and black text for the keys and
        // the equation.
        grid.performItemClick(grid.getChildAt(9), 9, 0);
        idle();
        assertTrue(shown(activity) instanceof CalculatorFragment);
        assertEquals(R.drawable.background_seastar, new ImagePrefs(activity).getResourceId());
        assertEquals(100, new ThemePrefs(activity).getBackgroundTransparency());
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.text_view_seven)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.text_view_equation)).getCurrentTextColor());
    }

    @Test
    public void anUnknownThemeIdFallsBackToTheDefaultTheme() {
        Context context = launch();
        // An unknown id 0, set after another theme, does not keep the previous theme: it restores
        // the default picture, transparency 90 and white text.
        new Themes(context).set(R.drawable.background_sun);
        new Themes(context).set(0);
        assertEquals(R.drawable.background_default, new ImagePrefs(context).getResourceId());
        ThemePrefs prefs = new ThemePrefs(context);
        assertEquals(90, prefs.getBackgroundTransparency());
        assertEquals(Color.WHITE, prefs.getResultTextColor());
        assertEquals(Color.WHITE, prefs.getOperatorsTextColor());
    }

    @Test
    public void settingsSwitchSeparatorAndVibrationOff() {
        MainActivity activity = launch();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Key clicks vibrate for 30 ms by default.
        activity.findViewById(R.id.text_view_one).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(30, shadowOf(vibrator).getMilliseconds());

        navigate(activity, R.id.nav_settings);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) shown(activity);
        // Each click switches a preference off. Afterwards 1234567 shows no commas and the seventh
        // key no longer vibrates.
        settings.findPreference(activity.getString(R.string.pref_thousand_separator)).performClick();
        settings.findPreference(activity.getString(R.string.pref_vibration)).performClick();
        menu(activity, R.id.action_done);
        press(activity, "123456");
        activity.findViewById(R.id.text_view_seven).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals("1234567", equation(activity));
    }

    @Test
    public void choosingAnotherLanguageRestartsTheActivityInIt() {
        MainActivity activity = launch();
        navigate(activity, R.id.nav_settings);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) shown(activity);
        ListPreference languages = settings.findPreference(activity.getString(R.string.pref_language));
        assertEquals("en", languages.getValue());
        // The listener accepts de, the activity finishes and starts itself again, and the
        // restarted activity reads its strings from the German resources.
        assertTrue(languages.callChangeListener("de"));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Verlauf", restarted.getString(R.string.history));

        Language language = new Language(activity);
        // de counts as supported, fr does not.
        assertTrue(language.isLanguageSupported("de"));
        assertFalse(language.isLanguageSupported("fr"));
    }

    @Test
    public void informationShowsTheVersionAndTheCopyrightYears() {
        MainActivity activity = launch();
        navigate(activity, R.id.nav_information);
        assertEquals("Version 3.0", ((TextView) activity.findViewById(R.id.textViewVersion)).getText().toString());
        assertEquals("© 2016 - " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) activity.findViewById(R.id.textview_copyright)).getText().toString());
    }
}
