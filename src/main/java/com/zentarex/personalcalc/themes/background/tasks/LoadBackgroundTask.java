/*
 * Loads the background bitmap off the UI thread, through Image.load, which falls back to the
 * default resource if the custom file fails. For each screen location it crops that part of the
 * bitmap, rounds its corners, and stacks a black overlay derived from the transparency value on
 * top. Each finished layer is published as progress, and the UI thread assigns it to the next view
 * in the list. Views and locations are parallel lists, and radius and transparency must be set
 * before execute, because doInBackground reads them.
 */
package com.zentarex.personalcalc.themes.background.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.zentarex.personalcalc.themes.background.image.Image;
import com.zentarex.personalcalc.utility.BitmapUtility;
import com.zentarex.personalcalc.utility.Transparency;
import com.zentarex.personalcalc.utility.screen.ScreenDimension;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

import java.util.ArrayList;

public class LoadBackgroundTask extends Task {

    private static final int LEFT_TOP = 0;

    private static final int FIRST_ELEMENT = 0;

    private static final String ERROR_MESSAGE = "The size of array list views and locations must be same.";

    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<ScreenLocation> locations = new ArrayList<>();

    private int radius = 0;
    private int transparency = 100;

    private Context context;

    /**
     * Used when a single view should show the whole image rather than a cropped part.
     */
    public LoadBackgroundTask(ProgressBar progressBar, Context context, View view) {
        super(progressBar);

        this.context = context;

        // Setup a screen location that holds the complete screen
        ScreenDimension screenDimension = new ScreenDimension(context);
        int width = screenDimension.getWidth();
        int height = screenDimension.getHeight();
        // The location starts at the top-left corner and spans the full screen width and height,
        // so the crop covers the entire scaled bitmap.
        ScreenLocation screenLocation = new ScreenLocation(LEFT_TOP, LEFT_TOP, width, height);

        // Add parameters to array lists
        this.views.add(view);
        this.locations.add(screenLocation);

    }

    public LoadBackgroundTask(ProgressBar progressBar, Context context, View view, ScreenLocation screenLocation) {
        super(progressBar);

        this.context = context;

        // Add parameters to array lists
        this.views.add(view);
        this.locations.add(screenLocation);

    }

    public LoadBackgroundTask(ProgressBar progressBar, Context context, ArrayList<View> views,
                              ArrayList<ScreenLocation> screenLocations) {

        super(progressBar);

        this.context = context;

        // Add parameters to array lists
        this.views.addAll(views);
        // Both lists are copied before the size check, so a mismatch still throws from the
        // constructor and no task object is returned.
        this.locations.addAll(screenLocations);

        // If array lists are not with the same size, there could be a wrong location for a view
        if(views.size() != screenLocations.size()) {
            throw new RuntimeException(ERROR_MESSAGE);
        }

    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    @Override
    protected Object doInBackground(Object... objects) {

        Image image = new Image(context);
        Bitmap bitmap = image.load();

        // The loop runs over locations; the constructors keep views the same length, so each
        // drawable has a matching view.
        for(int i = 0; i < locations.size(); i++) {

            // Crop the part of the bitmap that fits the view
            BitmapUtility bitmapUtility = new BitmapUtility(context);
            RoundedBitmapDrawable roundedBitmapDrawable =
                    bitmapUtility.getRoundedBitmapDrawable(bitmapUtility.cropBitmap(bitmap, locations.get(i)), radius);

            // Setup a transparent view for if any transparency is set
            GradientDrawable transparentRectangle = new GradientDrawable();
            // With the default transparency of 100 the overlay colour comes from Transparency with
            // that value and black; the result depends on that helper.
            int transparentColor = Transparency.getTransparentHexColor(transparency, Color.BLACK);
            transparentRectangle.setColor(transparentColor);
            // The overlay uses the same corner radius as the image, so it does not show past the
            // rounded corners.
            transparentRectangle.setCornerRadius(radius);

            // Layer both drawables in a single drawable and set as the view background
            Drawable[] layers = new Drawable[2];
            layers[0] = roundedBitmapDrawable;
            layers[1] = transparentRectangle;
            // LayerDrawable draws the array in order, so the tint rectangle lies over the cropped
            // image.
            LayerDrawable layerDrawable = new LayerDrawable(layers);

            // Update the progress
            publishProgress(layerDrawable);

        }

        // The result is unused; Task.onPostExecute only hides the progress bar.
        return null;

    }

    @Override
    protected void onProgressUpdate(Object... values) {

        // The views list works as a queue: each update takes and removes the head, so the i-th
        // published drawable lands on the i-th view.
        View view = views.get(FIRST_ELEMENT);
        views.remove(FIRST_ELEMENT);

        // Only one drawable is passed to each publishProgress call, so the first value is the
        // whole update.
        LayerDrawable updateLayerDrawable = (LayerDrawable) values[FIRST_ELEMENT];
        view.setBackground(updateLayerDrawable);

    }

}
