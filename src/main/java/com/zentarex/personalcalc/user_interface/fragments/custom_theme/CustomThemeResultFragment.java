/*
 * Fills in the base editor's hooks for the calculator's result text. layout_result goes into the
 * preview stub, its single result text view gets the color, shadow and font, and the color is read
 * from and saved to the result text color preference.
 */
package com.zentarex.personalcalc.user_interface.fragments.custom_theme;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.screen.Screen;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

public class CustomThemeResultFragment extends CustomThemePartFragment {

    private TextView textViewResult;

    /**
     * A new Screen is built on each call with the 4-by-9 units and location (0, 4, 0, 2), so both
     * base-class calls get the same region.
     */
    @Override
    protected ScreenLocation getPreviewBackgroundLocation() {
        Screen screen = new Screen(getContext(), SCREEN_UNITS_HORIZONTAL, SCREEN_UNITS_VERTICAL);
        screen.setLocation(0, 4, 0, 2);
        return screen.getScreenLocation();
    }

    @Override
    protected void setTextColor(int color) {
        textViewResult.setTextColor(color);
    }

    @Override
    protected int getTextColor() {
        return prefs.getResultTextColor();
    }

    @Override
    protected void saveTextColor(int color) {
        prefs.setResultTextColor(color);
    }

    @Override
    protected void setTypeface(Typeface font) {
        textViewResult.setTypeface(font);
    }

    @Override
    protected void setShadowLayer(int shadowColor) {
        textViewResult.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, shadowColor);
    }

    @Override
    protected void initializeTextViewsPreview() {
        // onCreateView runs this before the color, shadow and font hooks, which would otherwise
        // find textViewResult null.
        textViewResult = rootView.findViewById(R.id.text_view_result);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_result;
    }
}
