/*
 * Supplies the operator-column pieces of the part editor in CustomThemePartFragment: its layout,
 * the five operator TextViews kept in one array, and the operators text color read from and saved
 * to prefs. Every setter loops over that array, which initializeTextViewsPreview must fill first.
 */
package com.zentarex.personalcalc.user_interface.fragments.custom_theme;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.screen.Screen;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

public class CustomThemeOperatorsFragment extends CustomThemePartFragment
{
    /**
     * Must equal the slots filled in initializeTextViewsPreview; a larger value leaves nulls that
     * the setter loops would dereference.
     */
    private static final int NUMBER_OF_OPERATOR_BUTTONS = 5;

    private TextView[] textViewsOperators;

    @Override
    protected int getLayoutID()
    {
        return R.layout.layout_operators;
    }

    @Override
    protected ScreenLocation getPreviewBackgroundLocation()
    {
        Screen screen = new Screen(getContext(), SCREEN_UNITS_HORIZONTAL, SCREEN_UNITS_VERTICAL);
        // Same region as the operators area in CustomThemeFragment.setBackgroundImages, so the
        // editor shows the same slice of the background image.
        screen.setLocation(3, 4, 3, 9);
        return  screen.getScreenLocation();
    }

    @Override
    protected void setTextColor(int color)
    {
        for (TextView tv: textViewsOperators)
        {
            tv.setTextColor(color);
        }
    }

    @Override
    protected int getTextColor()
    {
        return prefs.getOperatorsTextColor();
    }

    @Override
    protected void saveTextColor(int color)
    {
        prefs.setOperatorsTextColor(color);
    }

    @Override
    protected void setTypeface(Typeface typeface)
    {
        for (TextView tv: textViewsOperators)
        {
            tv.setTypeface(typeface);
        }
    }

    @Override
    protected void setShadowLayer(int shadowColor)
    {
        for (TextView tv: textViewsOperators)
        {
            tv.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, shadowColor);
        }
    }

    @Override
    protected void initializeTextViewsPreview()
    {
        // Order follows CustomThemeFragment's operator array: division, multiplication,
        // subtraction, addition, equals.
        textViewsOperators = new TextView[NUMBER_OF_OPERATOR_BUTTONS];
        textViewsOperators[0] = rootView.findViewById(R.id.text_view_division);
        textViewsOperators[1] = rootView.findViewById(R.id.text_view_multiplication);
        textViewsOperators[2] = rootView.findViewById(R.id.text_view_subtraction);
        textViewsOperators[3] = rootView.findViewById(R.id.text_view_addition);
        textViewsOperators[4] = rootView.findViewById(R.id.text_view_equal);
    }
}
