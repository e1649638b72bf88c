/*
 * Maps a grid of whole units onto the device's pixel size, which is read once at construction. It
 * then turns a unit rectangle, either stored or passed in, into a ScreenLocation holding a pixel
 * offset and size. setLocation replaces the stored rectangle used by the no-argument
 * getScreenLocation.
 */
package com.zentarex.personalcalc.utility.screen;

import android.content.Context;

public class Screen {
    private int pixelsPerUnitHorizontal;
    private int pixelsPerUnitVertical;
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    /**
     * Zero units in either direction throws ArithmeticException.
     */
    public Screen(Context context, int unitsHorizontal, int unitsVertical) {
        ScreenDimension screenDimension = new ScreenDimension(context);
        // Integer division truncates, so 1080 px over 7 units gives 154 per unit and 2 px go
        // unused.
        this.pixelsPerUnitHorizontal = screenDimension.getWidth() / unitsHorizontal;
        this.pixelsPerUnitVertical = screenDimension.getHeight() / unitsVertical;
        startX = 0;
        startY = 0;
        endX = unitsHorizontal;
        endY = unitsVertical;
    }

    /**
     * Covers the whole grid until setLocation changes the bounds.
     */
    public ScreenLocation getScreenLocation() {
        return getScreenLocation(startX, endX, startY, endY);
    }

    // Converts a unit-based area into a pixel position and size
    public ScreenLocation getScreenLocation(int startX, int endX, int startY, int endY) {
        int startXPixels = startX * pixelsPerUnitHorizontal;
        int startYPixels = startY * pixelsPerUnitVertical;
        // startX 2, endX 5 at 100 px per unit gives x 200, width 300.
        int widthPixels = (endX - startX) * pixelsPerUnitHorizontal;
        int heightPixels = (endY - startY) * pixelsPerUnitVertical;

        return new ScreenLocation(startXPixels, startYPixels, widthPixels, heightPixels);
    }

    /**
     * Bounds are stored as given, so a start above its end makes getScreenLocation return a
     * negative size.
     */
    public void setLocation (int startX, int endX, int startY, int endY){
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }
}
