package com.zentarex.personalcalc;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting (robolectric.properties): lets ViewAnimator run its own code. Robolectric's stock
 * shadow keeps a child index of its own that TextSwitcher.setText does not read, so every second
 * result would land in the hidden child of the calculator's result switcher.
 */
@Implements(ViewAnimator.class)
public class ShadowRealViewAnimator extends ShadowViewGroup {
}
