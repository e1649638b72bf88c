/*
 * Supplies the cells of the color-picker grid. Each of the sixteen palette colors becomes a square
 * cell with a black border. The cell whose color equals the current selection shows a check mark
 * in a contrasting color. ColorPicker owns an instance, updates its selection on each click and
 * asks it to redraw. Positions in COLORS are the indexes that ColorPicker uses to turn a click
 * into a color.
 */
package com.zentarex.personalcalc.user_interface.color_picker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.user_interface.views.SquaredGridTextView;

public class ColorAdapter extends BaseAdapter{
    private static final String UNICODE_CHECK_MARK = "\u2714";
    /**
     * Sixteen ARGB values in fixed order. A cell's position is its index here, so reordering the
     * array changes which color each grid cell reports.
     */
    public static final Integer[] COLORS = new Integer[] {
            Colors.COLOR_BLACK,
            Colors.COLOR_GRAY,
            Colors.COLOR_SILVER,
            Colors.COLOR_WHITE,

            Colors.COLOR_MAROON,
            Colors.COLOR_RED,
            Colors.COLOR_OLIVE,
            Colors.COLOR_YELLOW,

            Colors.COLOR_GREEN,
            Colors.COLOR_LIME,
            Colors.COLOR_TEAL,
            Colors.COLOR_AQUA,

            Colors.COLOR_NAVY,
            Colors.COLOR_BLUE,
            Colors.COLOR_PURPLE,
            Colors.COLOR_FUCHSIA};

    /**
     * Compared by exact ARGB value. A color outside the palette marks no cell.
     */
    private int selectedColorValue;
    private Context context;

    public ColorAdapter(Context context, int selectedColorValue) {
        this.context = context;
        this.selectedColorValue = selectedColorValue;
    }

    /**
     * This only changes the field. The caller must call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setSelectedColorValue(int colorValue) {
        selectedColorValue = colorValue;
    }


    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public Object getItem(int position) {
        return COLORS[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0. Callers identify a cell by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell view is built on every call; convertView is not reused.
        TextView textView = new SquaredGridTextView(context);
        textView.setBackgroundColor(COLORS[position]);
        GradientDrawable shape =  new GradientDrawable();

        /* Here the strokes for the border around all the color choices is set */
        shape.setColor(COLORS[position]);
        shape.setStroke(context.getResources().getDimensionPixelSize(R.dimen.stroke_width_small),
                Colors.COLOR_BLACK);

        textView.setBackground(shape);
        Colors colors = new Colors();

        /* Depending on the selectedColorValue parameter, a check mark is placed in its corresponding
         * grid element.
         */
        if (COLORS[position] == selectedColorValue) {
            textView.setGravity(Gravity.CENTER);
            textView.setText(ColorAdapter.UNICODE_CHECK_MARK);
            // The check mark takes the contrast color so it stays visible. For example, on
            // COLOR_NAVY it is white, and on COLOR_YELLOW it is black.
            textView.setTextColor(colors.getContrastColor(selectedColorValue));

            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }

        return textView;
    }
}
