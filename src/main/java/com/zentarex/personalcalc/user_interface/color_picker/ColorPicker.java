/*
 * Connects the color grid inside a given view to any number of listeners. The constructor fills
 * the grid right away through a ColorAdapter that has the starting color marked. A click on a cell
 * takes the color at that position, moves the check mark, and reports the color with its contrast
 * color to every listener registered so far. rootView must contain a grid with id
 * grid_view_color_picker.
 */
package com.zentarex.personalcalc.user_interface.color_picker;

import android.view.View;
import android.widget.AdapterView;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.user_interface.views.ExpandableGridView;

import java.util.ArrayList;

public class ColorPicker {
    private View rootView;
    /**
     * Called in the order added. A listener added twice is called twice.
     */
    private ArrayList<IColorPicker> listeners = new ArrayList<>();

    public ColorPicker(View rootView, int selectedColor) {
        this.rootView = rootView;

        initializeGridViewBackgroundColor(selectedColor);
    }

    public void addListener(IColorPicker listener) {
        listeners.add(listener);
    }

    private void initializeGridViewBackgroundColor(int selectedColor) {
        final ColorAdapter colorAdapterBackground = new ColorAdapter(rootView.getContext(),
                selectedColor);
        ExpandableGridView gridViewBackgroundColorSelector = rootView.findViewById(
                R.id.grid_view_color_picker);
        gridViewBackgroundColorSelector.setAdapter(colorAdapterBackground);
        gridViewBackgroundColorSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Colors colors = new Colors();
                // The click index i is used directly as an index into COLORS, the same array the
                // adapter draws from.
                int fontColor = ColorAdapter.COLORS[i];
                int contrastingFontColor = colors.getContrastColor(fontColor);

                colorAdapterBackground.setSelectedColorValue(fontColor);
                // Without this, the check mark would stay on the previously selected cell.
                colorAdapterBackground.notifyDataSetChanged();

                notifyListeners(fontColor, contrastingFontColor);
            }
        });
    }

    private void notifyListeners(int fontColor, int contrastingFontColor) {
        for(IColorPicker listener : listeners) {
            listener.colorChanged(fontColor, contrastingFontColor);
    }
    }
}
