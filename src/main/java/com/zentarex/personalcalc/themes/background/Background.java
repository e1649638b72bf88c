package com.zentarex.personalcalc.themes.background;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.zentarex.personalcalc.themes.background.image.ImagePrefs;
import com.zentarex.personalcalc.themes.background.tasks.LoadBackgroundTask;
import com.zentarex.personalcalc.themes.background.tasks.SaveImageTask;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

import java.util.ArrayList;

/**
 * Handles saving and loading background images
 */
public class Background {

    public static final int SCREEN_UNITS_HORIZONTAL = 4;
    public static final int SCREEN_UNITS_VERTICAL = 9;

    /**
     * Defaults copied into every load task when it is created. A setter call changes only loads
     * started after it; a task already running keeps the values it was given.
     */
    private int radius = 0;
    private int transparency = 100;

    private Context context;
    private ImagePrefs prefs;

    /**
     * Construct a background object with the specified context
     *
     * @param context Context to be used to handle images
     */
    public Background(Context context) {
        this.context = context;
        // This object and the Image used by the tasks read the same stored preferences, each
        // through its own ImagePrefs instance.
        this.prefs = new ImagePrefs(context);
    }

    /**
     * Saves the image at the specified uri as background image
     *
     * @param imageUri Uri of the image to be used as background image
     * @param progressBar Progressbar of the ui to show bar when loading
     */
    public void saveImage(Uri imageUri, ProgressBar progressBar) {

        // Necessary to run on a background thread
        SaveImageTask saveImageTask = new SaveImageTask(progressBar, context, imageUri);
        // execute() returns at once; the file and the preferences are written later on a worker
        // thread, and the progress bar stays visible until then.
        saveImageTask.execute();

    }

    /**
     * If the background image is set as custom image, the image will be tried to load
     * from the internal storage. Elsewhere it will be tried to load the image from a drawable resource
     * specified image id from preferences.
     * The Imageview will be set with the correct parts of the image with the corrects borders
     * specified with radius and transparency
     *
     * @param views ArrayList of all views the imageviews will be set
     * @param screenLocations Screen locations of the views for getting the correct parts of the image
     * @param progressBar Progressbar of the ui to show bar when loading
     */
    public void loadPartsOfImage(ArrayList<View> views, ArrayList<ScreenLocation> screenLocations,
                            ProgressBar progressBar) {

        // Necessary for running on a background thread
        LoadBackgroundTask loadBackgroundTask = new LoadBackgroundTask(progressBar, context, views, screenLocations);
        // Radius and transparency must be set before execute(), since doInBackground reads them
        // from the task, not from this object.
        loadBackgroundTask.setRadius(radius);
        loadBackgroundTask.setTransparency(transparency);
        loadBackgroundTask.execute();

    }

    /**
     * If the background image is set as custom image, the image will be tried to load
     * from the internal storage. Elsewhere it will be tried to load the image from a drawable resource
     * specified image id from preferences.
     * The Imageview will be set with the correct part of the image with the corrects borders
     * specified with radius and transparency
     *
     * @param view Views the imageviews will be set
     * @param screenLocation Screen location of the view for getting the correct parts of the image
     * @param progressBar Progressbar of the ui to show bar when loading
     */
    public void loadPartOfImage(View view, ScreenLocation screenLocation, ProgressBar progressBar) {

        // Necessary for running on a background thread
        LoadBackgroundTask loadBackgroundTask = new LoadBackgroundTask(progressBar, context, view, screenLocation);
        loadBackgroundTask.setRadius(radius);
        loadBackgroundTask.setTransparency(transparency);
        loadBackgroundTask.execute();

    }

    /**
     * If the background image is set as custom image, the image will be tried to load
     * from the internal storage. Elsewhere it will be tried to load the image from a drawable resource
     * specified image id from preferences.
     * The Imageview will be set with the correct part of the image with the corrects borders
     * specified with radius and transparency
     *
     * @param view Views the imageviews will be set
     * @param progressBar Progressbar of the ui to show bar when loading
     */
    public void loadImage(View view, ProgressBar progressBar) {

        // Necessary for running on a background thread
        LoadBackgroundTask loadBackgroundTask = new LoadBackgroundTask(progressBar, context, view);
        loadBackgroundTask.setRadius(radius);
        loadBackgroundTask.setTransparency(transparency);
        loadBackgroundTask.execute();

    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    /**
     * Only sets the flag; no image is stored here. If no file was saved yet, the next load falls
     * back to the default resource and clears the flag.
     */
    public void useCustomImage() {
        this.prefs.setUseCustomImage(true);
    }

    /**
     * Clearing the flag keeps the custom file on disk, but it is no longer read.
     */
    public void useResourceImage(int resourceId) {
        this.prefs.setUseCustomImage(false);
        this.prefs.setResourceId(resourceId);
    }

}
