/*
 * Converts a color plus a transparency percentage into an ARGB int.
 */
package com.zentarex.personalcalc.utility;

public class Transparency {

    /**
     * For example, percentage 50 gives alpha 127 (0x7f), and color 0x123456 becomes 0x7f123456;
     * any alpha already in color is replaced.
     */
    public static int getTransparentHexColor(int percentage, int color) {
        double rawAlpha = ((100 - percentage) / 100d) * 255d;
        String hexAlphaColor = Integer.toHexString((int) rawAlpha);
        String hexColor = Integer.toHexString(color | 0xFF000000).substring(2);

        return (int) Long.parseLong(hexAlphaColor + hexColor, 16);
    }
}
