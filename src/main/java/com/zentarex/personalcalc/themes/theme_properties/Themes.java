/*
 * Applies a preset look for a chosen background image. It writes the image through Background and
 * writes the matching transparency and text colors through ThemePrefs. Both helpers are created
 * fresh on each call from the stored context. Anything that later reads ThemePrefs sees the new
 * values. Every branch sets all six settings, so no value from an earlier theme survives a switch.
 */
package com.zentarex.personalcalc.themes.theme_properties;

import android.content.Context;
import android.graphics.Color;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.themes.background.Background;
import com.zentarex.personalcalc.user_interface.color_picker.Colors;

public class Themes {
    private Context context;

    public Themes(Context context) {
        this.context = context;
    }

    /**
     * Takes a drawable resource id and selects the preset with a switch on that id. Every case
     * writes the image first, then the transparency, then the result, equation, utility, numbers
     * and operators colors. An id that no case lists, such as zero, falls to the default branch.
     * That branch shows background_default with white text at transparency 90. For example,
     * passing R.drawable.background_seastar stores transparency 100 and black for all five text
     * colors.
     */
    public void set(int backgroundResID) {
        Background background = new Background(context);
        ThemePrefs themePrefs = new ThemePrefs(context);

        switch (backgroundResID) {
            // Yellow result and equation text over white button text, at transparency 80.
            case R.drawable.background_desert:
                background.useResourceImage(R.drawable.background_desert);
                themePrefs.setBackgroundTransparency(80);
                themePrefs.setResultTextColor(Color.YELLOW);
                themePrefs.setEquationTextColor(Color.YELLOW);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            case R.drawable.background_mountain_evening:
                background.useResourceImage(R.drawable.background_mountain_evening);
                themePrefs.setBackgroundTransparency(80);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            // Mountain night, seastar and sun use the full value 100. Moon and space use the
            // lowest value, 70.
            case R.drawable.background_mountain_night:
                background.useResourceImage(R.drawable.background_mountain_night);
                themePrefs.setBackgroundTransparency(100);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            case R.drawable.background_moon:
                background.useResourceImage(R.drawable.background_moon);
                themePrefs.setBackgroundTransparency(70);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            case R.drawable.background_rock:
                background.useResourceImage(R.drawable.background_rock);
                themePrefs.setBackgroundTransparency(90);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            // The only preset with all-black text.
            case R.drawable.background_seastar:
                background.useResourceImage(R.drawable.background_seastar);
                themePrefs.setBackgroundTransparency(100);
                themePrefs.setResultTextColor(Color.BLACK);
                themePrefs.setEquationTextColor(Color.BLACK);
                themePrefs.setUtilityTextColor(Color.BLACK);
                themePrefs.setNumbersTextColor(Color.BLACK);
                themePrefs.setOperatorsTextColor(Color.BLACK);
                break;

            case R.drawable.background_sky_evening:
                background.useResourceImage(R.drawable.background_sky_evening);
                themePrefs.setBackgroundTransparency(90);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            case R.drawable.background_sky_night:
                background.useResourceImage(R.drawable.background_sky_night);
                themePrefs.setBackgroundTransparency(90);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            case R.drawable.background_space:
                background.useResourceImage(R.drawable.background_space);
                themePrefs.setBackgroundTransparency(70);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            // Maroon comes from the palette constant Colors.COLOR_MAROON, 0xFF800000, rather than
            // from android.graphics.Color. It is used for all five colors here.
            case R.drawable.background_sun:
                background.useResourceImage(R.drawable.background_sun);
                themePrefs.setBackgroundTransparency(100);
                themePrefs.setResultTextColor(Colors.COLOR_MAROON);
                themePrefs.setEquationTextColor(Colors.COLOR_MAROON);
                themePrefs.setUtilityTextColor(Colors.COLOR_MAROON);
                themePrefs.setNumbersTextColor(Colors.COLOR_MAROON);
                themePrefs.setOperatorsTextColor(Colors.COLOR_MAROON);
                break;

            // Mixes maroon for the result and equation with white for the buttons.
            case R.drawable.background_trainrail:
                background.useResourceImage(R.drawable.background_trainrail);
                themePrefs.setBackgroundTransparency(90);
                themePrefs.setResultTextColor(Colors.COLOR_MAROON);
                themePrefs.setEquationTextColor(Colors.COLOR_MAROON);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
                break;

            // Also covers any id not listed above. Being the last branch, it needs no break.
            default:
                background.useResourceImage(R.drawable.background_default);
                themePrefs.setBackgroundTransparency(90);
                themePrefs.setResultTextColor(Color.WHITE);
                themePrefs.setEquationTextColor(Color.WHITE);
                themePrefs.setUtilityTextColor(Color.WHITE);
                themePrefs.setNumbersTextColor(Color.WHITE);
                themePrefs.setOperatorsTextColor(Color.WHITE);
        }
    }
}
