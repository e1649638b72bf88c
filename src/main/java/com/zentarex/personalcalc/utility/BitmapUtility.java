/*
 * Builds drawables and sub-images from bitmaps. It wraps a bitmap in a rounded-corner drawable
 * using the Context's resources, and it cuts out the rectangle described by a ScreenLocation.
 */
package com.zentarex.personalcalc.utility;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.zentarex.personalcalc.utility.screen.ScreenLocation;

public class BitmapUtility {
    private Context context;

    public BitmapUtility(Context context) {
        this.context = context;
    }

    /**
     * The same radius is applied to every corner of the drawable.
     */
    public RoundedBitmapDrawable getRoundedBitmapDrawable(Bitmap bitmap, float radius) {
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedDrawable.setCornerRadius(radius);

        return roundedDrawable;
    }

    /**
     * Bitmap.createBitmap throws IllegalArgumentException when start plus width or height reaches
     * past the source bitmap, so the location must lie inside it.
     */
    public Bitmap cropBitmap(Bitmap bitmap, ScreenLocation screenLocation) {
        return Bitmap.createBitmap(bitmap, screenLocation.getStartX(), screenLocation.getStartY(), screenLocation.getWidth(), screenLocation.getHeight());
    }
}
