/*
 * Fills in the base editor's hooks for the calculator's utility keys. layout_utility goes into the
 * preview stub, and six of its text views are collected in an array. Color, shadow and font are
 * applied to each of them alike, and the color is read from and saved to the utility text color
 * preference.
 */
package com.zentarex.personalcalc.user_interface.fragments.custom_theme;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.screen.Screen;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

public class CustomThemeUtilityFragment extends CustomThemePartFragment {

    /**
     * Must match the six lookups in initializeTextViewsPreview; a larger value would leave null
     * slots that the loops below would hit.
     */
    private static final int NUMBER_OF_UTILITY_BUTTONS = 6;
    private TextView[] textViewsUtility;

    @Override
    protected ScreenLocation getPreviewBackgroundLocation() {
        Screen screen = new Screen(getContext(), SCREEN_UNITS_HORIZONTAL, SCREEN_UNITS_VERTICAL);
        // Location (0, 3, 3, 5) on the same 4-by-9 unit screen; a new Screen on each call keeps
        // repeated calls consistent.
        screen.setLocation(0, 3, 3, 5);
        return screen.getScreenLocation();
    }

    @Override
    protected void setTextColor(int color) {
        // Every utility key gets the same color, so the preview matches how one saved preference
        // styles them all.
        for (TextView textView : textViewsUtility) {
            textView.setTextColor(color);
        }
    }

    @Override
    protected int getTextColor() {
        return prefs.getUtilityTextColor();
    }

    @Override
    protected void saveTextColor(int color) {
        prefs.setUtilityTextColor(color);
    }

    @Override
    protected void setTypeface(Typeface font) {
        for (TextView textView : textViewsUtility) {
            textView.setTypeface(font);
        }
    }

    @Override
    protected void setShadowLayer(int shadowColor) {
        for (TextView textView : textViewsUtility) {
            textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, shadowColor);
        }
    }

    @Override
    protected void initializeTextViewsPreview() {
        // The array is filled before onCreateView calls the color, shadow and font hooks that loop
        // over it.
        textViewsUtility = new TextView[NUMBER_OF_UTILITY_BUTTONS];
        textViewsUtility[0] = rootView.findViewById(R.id.text_view_unknown);
        textViewsUtility[1] = rootView.findViewById(R.id.text_view_remove);
        textViewsUtility[2] = rootView.findViewById(R.id.text_view_clear);
        textViewsUtility[3] = rootView.findViewById(R.id.text_view_percentage);
        textViewsUtility[4] = rootView.findViewById(R.id.text_view_parentheses_open);
        textViewsUtility[5] = rootView.findViewById(R.id.text_view_parentheses_closed);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_utility;
    }
}
