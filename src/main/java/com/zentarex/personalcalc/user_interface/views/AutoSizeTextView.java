/*
 * Scales its text to the view's height whenever the view is resized, so the text fills the space
 * it is given.
 */
package com.zentarex.personalcalc.user_interface.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizeTextView extends AppCompatTextView {

    public AutoSizeTextView(Context context) {
        super(context);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The text size is 75% of the new height, e.g. 80 px tall gives 60 px text; a layout
        // request and redraw follow so the new size takes effect.
        getPaint().setTextSize(h * 0.75f);
        requestLayout();
        invalidate();
    }
}
