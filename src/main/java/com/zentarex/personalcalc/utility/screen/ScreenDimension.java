/*
 * Reads the display's pixel width and height once, when constructed, so later changes such as a
 * rotation do not show in this object.
 */
package com.zentarex.personalcalc.utility.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the screen in pixels.
 */
public class ScreenDimension {

    private final int width;
    private final int height;

    public ScreenDimension(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width divided by height as a float: 1080 by 1920 gives 0.5625.
     */
    public float getAspectRatio() {
        return (float) width / height;
    }
}
