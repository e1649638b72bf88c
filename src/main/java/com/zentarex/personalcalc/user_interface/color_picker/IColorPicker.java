/*
 * Callback that reports a picked color together with its contrast color.
 */
package com.zentarex.personalcalc.user_interface.color_picker;

public interface IColorPicker {
    void colorChanged(int fontColor, int contrastingFontColor);
}
