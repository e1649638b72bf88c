/*
 * Stores and reads the calculator's theme settings, one int per setting: five text colors and a
 * background transparency. Each setting pairs a preference key with the value returned when
 * nothing has been saved yet, and each getter passes that default to the inherited
 * getIntPreferences. Setters and getters share a key constant, so renaming a key makes previously
 * saved values unreachable and the defaults apply again.
 */
package com.zentarex.personalcalc.themes.theme_properties;

import android.content.Context;
import android.graphics.Color;

import com.zentarex.personalcalc.utility.Prefs;

public class ThemePrefs extends Prefs {
    public final static String RESULT_TEXT_COLOR = "ResultTextColorV3";
    /**
     * The color defaults are ARGB ints. Themes falls back to white text and transparency 90 when a
     * background id is unknown, which matches these defaults.
     */
    public final static int RESULT_TEXT_COLOR_DEFAULT = Color.WHITE;

    public final static String EQUATION_TEXT_COLOR = "EquationTextColorV3";
    public final static int EQUATION_TEXT_COLOR_DEFAULT = Color.WHITE;

    public final static String NUMBERS_TEXT_COLOR = "NumbersTextColorV3";
    public final static int NUMBERS_TEXT_COLOR_DEFAULT = Color.WHITE;

    public final static String OPERATORS_TEXT_COLOR = "OperatorsTextColorV3";
    public final static int OPERATORS_TEXT_COLOR_DEFAULT = Color.WHITE;

    public final static String UTILITY_TEXT_COLOR = "UtilityTextColorV3";
    public final static int UTILITY_TEXT_COLOR_DEFAULT = Color.WHITE;

    public final static String BACKGROUND_TRANSPARENCY = "BackgroundTransparencyV3";
    /**
     * Themes writes values between 70 and 100 here.
     */
    public final static int BACKGROUND_TRANSPARENCY_DEFAULT = 90;



    /**
     * The context is handed to Prefs, which does the actual storage.
     */
    public ThemePrefs(Context context) {
        super(context);
    }

    public void setResultTextColor(int textColor) {
        setIntPreferences(RESULT_TEXT_COLOR, textColor);
    }

    public int getResultTextColor() {
        return getIntPreferences(RESULT_TEXT_COLOR, RESULT_TEXT_COLOR_DEFAULT);
    }

    public void setEquationTextColor(int textColor) {
        setIntPreferences(EQUATION_TEXT_COLOR, textColor);
    }

    public int getEquationTextColor() {
        return getIntPreferences(EQUATION_TEXT_COLOR, EQUATION_TEXT_COLOR_DEFAULT);
    }

    public void setNumbersTextColor(int textColor) {
        setIntPreferences(NUMBERS_TEXT_COLOR, textColor);
    }

    public int getNumbersTextColor() {
        return getIntPreferences(NUMBERS_TEXT_COLOR, NUMBERS_TEXT_COLOR_DEFAULT);
    }

    public void setOperatorsTextColor(int textColor) {
        setIntPreferences(OPERATORS_TEXT_COLOR, textColor);
    }

    public int getOperatorsTextColor() {
        return getIntPreferences(OPERATORS_TEXT_COLOR, OPERATORS_TEXT_COLOR_DEFAULT);
    }

    public void setUtilityTextColor(int textColor) {
        setIntPreferences(UTILITY_TEXT_COLOR, textColor);
    }

    public int getUtilityTextColor() {
        return getIntPreferences(UTILITY_TEXT_COLOR, UTILITY_TEXT_COLOR_DEFAULT);
    }

    /**
     * The value is stored as given, with no check on its range.
     */
    public void setBackgroundTransparency(int value) {
        setIntPreferences(BACKGROUND_TRANSPARENCY, value);
    }

    public int getBackgroundTransparency() {
        return getIntPreferences(BACKGROUND_TRANSPARENCY, BACKGROUND_TRANSPARENCY_DEFAULT);
    }
}
