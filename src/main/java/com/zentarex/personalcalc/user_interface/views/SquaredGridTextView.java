/*
 * Keeps a text cell square, with its height taken from the width it gets, as for cells laid out in
 * grid columns.
 */
package com.zentarex.personalcalc.user_interface.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquaredGridTextView extends AppCompatTextView {

    public SquaredGridTextView(Context context) {
        super(context);
    }

    public SquaredGridTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredGridTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so a column 120 px wide gives a 120x120
        // cell whatever height was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
