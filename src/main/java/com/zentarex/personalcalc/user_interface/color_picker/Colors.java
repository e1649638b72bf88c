/*
 * Defines the sixteen palette colors as fully opaque ARGB ints and chooses a readable text color
 * to put on each of them.
 */
package com.zentarex.personalcalc.user_interface.color_picker;

public class Colors {
    public static final int COLOR_BLACK = 0xFF000000;
    public static final int COLOR_GRAY = 0xFF808080;
    public static final int COLOR_SILVER = 0xFFC0C0C0;
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int COLOR_MAROON = 0xFF800000;
    public static final int COLOR_RED = 0xFFFF0000;
    public static final int COLOR_OLIVE = 0xFF808000;
    public static final int COLOR_YELLOW = 0xFFFFFF00;
    public static final int COLOR_GREEN = 0xFF008000;
    public static final int COLOR_LIME = 0xFF00FF00;
    public static final int COLOR_TEAL = 0xFF008080;
    public static final int COLOR_AQUA = 0xFF00FFFF;
    public static final int COLOR_NAVY = 0xFF000080;
    public static final int COLOR_BLUE = 0xFF0000FF;
    public static final int COLOR_PURPLE = 0xFF800080;
    public static final int COLOR_FUCHSIA = 0xFFFF00FF;

    /**
     * Returns white for seven dark palette colors and black for every other value, including any
     * color not in the palette. The match is exact, so Android's Color.BLACK, which is also
     * 0xFF000000, gives white. COLOR_TEAL, 0xFF008080, is not in the list, so it gives black.
     */
    public int getContrastColor(int backgroundColor) {
        int contrastColor;
        switch(backgroundColor) {
            case Colors.COLOR_BLACK:
            case Colors.COLOR_NAVY:
            case Colors.COLOR_BLUE:
            case Colors.COLOR_GREEN:
            case Colors.COLOR_MAROON:
            case Colors.COLOR_PURPLE:
            case Colors.COLOR_RED:
                contrastColor = Colors.COLOR_WHITE;
                break;

            default:
                contrastColor = Colors.COLOR_BLACK;
                break;
        }

        return contrastColor;
    }
}
