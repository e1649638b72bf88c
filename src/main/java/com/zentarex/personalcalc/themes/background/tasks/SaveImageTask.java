/*
 * Saves the picked image through Image.save off the UI thread, while the inherited Task hooks show
 * and hide the progress bar.
 */
package com.zentarex.personalcalc.themes.background.tasks;

import android.content.Context;
import android.net.Uri;
import android.widget.ProgressBar;

import com.zentarex.personalcalc.themes.background.image.Image;

public class SaveImageTask extends Task {

    private Context context;
    private Uri uri;

    public SaveImageTask(ProgressBar progressBar, Context context, Uri uri) {
        super(progressBar);

        this.context = context;
        this.uri = uri;

    }

    @Override
    protected Object doInBackground(Object... objects) {

        Image image = new Image(context);
        image.save(uri);
        // No result is needed, because Image.save records failures in preferences itself.
        return null;

    }

}
