/*
 * Lays a GridView out at the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.zentarex.personalcalc.user_interface.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableGridView extends GridView {

    public ExpandableGridView(Context context) {
        super(context);
    }
    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Change the mode to wrap_content
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MEASURED_SIZE_MASK is the largest size a spec can carry, so AT_MOST with it lets every
        // row be measured instead of clipping to the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Storing the measured height in the layout params keeps the full height on later layout
        // passes.
        params.height = getMeasuredHeight();
    }
}
