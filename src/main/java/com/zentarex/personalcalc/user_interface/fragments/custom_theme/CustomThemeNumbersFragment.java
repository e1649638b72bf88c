/*
 * Supplies the number-keypad pieces of the part editor in CustomThemePartFragment: its layout, the
 * twelve key TextViews gathered into one array, and the numbers text color read from and saved to
 * prefs. Each color, font and shadow setter loops over the whole array, so all keys change
 * together. initializeTextViewsPreview must fill the array before any setter runs.
 */
package com.zentarex.personalcalc.user_interface.fragments.custom_theme;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.screen.Screen;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

public class CustomThemeNumbersFragment extends CustomThemePartFragment
{
    /**
     * Must equal the slots filled in initializeTextViewsPreview; a larger value leaves null
     * entries that the setter loops would dereference.
     */
    private static final int NUMBER_OF_NUMBER_BUTTONS = 12;

    private TextView[] textViewsNumbers;

    @Override
    protected int getLayoutID()
    {
        return R.layout.layout_numbers;
    }

    @Override
    protected ScreenLocation getPreviewBackgroundLocation()
    {
        Screen screen = new Screen(getContext(), SCREEN_UNITS_HORIZONTAL, SCREEN_UNITS_VERTICAL);
        // Same region as the numbers area in CustomThemeFragment.setBackgroundImages, so the
        // editor previews the same slice of the background.
        screen.setLocation(0, 3, 5, 9);
        return screen.getScreenLocation();
    }

    @Override
    protected void setTextColor(int color)
    {
        for (TextView tv: textViewsNumbers)
        {
            tv.setTextColor(color);
        }
    }

    @Override
    protected int getTextColor()
    {
        return prefs.getNumbersTextColor();
    }

    @Override
    protected void saveTextColor(int color)
    {
        prefs.setNumbersTextColor(color);
    }

    @Override
    protected void setTypeface(Typeface typeface)
    {
        for (TextView tv: textViewsNumbers)
        {
            tv.setTypeface(typeface);
        }
    }

    @Override
    protected void setShadowLayer(int shadowColor)
    {
        // Takes the shadow color as given; the radius and zero offsets come from inherited fields.
        for (TextView tv: textViewsNumbers)
        {
            tv.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, shadowColor);
        }
    }

    @Override
    protected void initializeTextViewsPreview()
    {
        // Keypad order, row by row from the top: 7 8 9, 4 5 6, 1 2 3, then negate, 0 and decimal
        // point.
        textViewsNumbers = new TextView[NUMBER_OF_NUMBER_BUTTONS];
        textViewsNumbers[0] = rootView.findViewById(R.id.text_view_seven);
        textViewsNumbers[1] = rootView.findViewById(R.id.text_view_eight);
        textViewsNumbers[2] = rootView.findViewById(R.id.text_view_nine);
        textViewsNumbers[3] = rootView.findViewById(R.id.text_view_four);
        textViewsNumbers[4] = rootView.findViewById(R.id.text_view_five);
        textViewsNumbers[5] = rootView.findViewById(R.id.text_view_six);
        textViewsNumbers[6] = rootView.findViewById(R.id.text_view_one);
        textViewsNumbers[7] = rootView.findViewById(R.id.text_view_two);
        textViewsNumbers[8] = rootView.findViewById(R.id.text_view_three);
        textViewsNumbers[9] = rootView.findViewById(R.id.text_view_negate);
        textViewsNumbers[10] = rootView.findViewById(R.id.text_view_zero);
        textViewsNumbers[11] = rootView.findViewById(R.id.text_view_decimal_point);
    }
}
