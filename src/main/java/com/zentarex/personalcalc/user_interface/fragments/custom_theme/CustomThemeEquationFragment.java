/*
 * Supplies the equation-line pieces of the shared part editor in CustomThemePartFragment: the
 * layout to preview, the single equation TextView that color, font and shadow changes go to, and
 * the equation text color read from and saved to prefs. initializeTextViewsPreview must assign
 * textViewEquation before any of the setters run, since each of them dereferences it.
 */
package com.zentarex.personalcalc.user_interface.fragments.custom_theme;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.screen.Screen;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

public class CustomThemeEquationFragment extends CustomThemePartFragment
{
    private TextView textViewEquation;

    @Override
    protected int getLayoutID()
    {
        return R.layout.layout_equation;
    }

    @Override
    protected ScreenLocation getPreviewBackgroundLocation()
    {
        Screen screen = new Screen(getContext(), SCREEN_UNITS_HORIZONTAL, SCREEN_UNITS_VERTICAL);
        // Same grid region as the equation area in CustomThemeFragment.setBackgroundImages, so
        // this editor previews the same slice of the background image.
        screen.setLocation(0, 4, 2, 3);
        return screen.getScreenLocation();
    }

    @Override
    protected void setTextColor(int color) {
        textViewEquation.setTextColor(color);
    }

    @Override
    protected int getTextColor()
    {
        return prefs.getEquationTextColor();
    }

    @Override
    protected void saveTextColor(int color)
    {
        prefs.setEquationTextColor(color);
    }

    @Override
    protected void setTypeface(Typeface typeface)
    {
        textViewEquation.setTypeface(typeface);
    }

    @Override
    protected void setShadowLayer(int color)
    {
        textViewEquation.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, color);
    }

    @Override
    protected void initializeTextViewsPreview()
    {
        textViewEquation = rootView.findViewById(R.id.text_view_equation);
    }
}
