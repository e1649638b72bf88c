package com.zentarex.personalcalc.utility.screen;

/**
 * A rectangle on the screen in pixels: its top left corner and its size.
 */
public class ScreenLocation {

    private final int startX;
    private final int startY;
    private final int width;
    private final int height;

    public ScreenLocation(int startX, int startY, int width, int height) {
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
