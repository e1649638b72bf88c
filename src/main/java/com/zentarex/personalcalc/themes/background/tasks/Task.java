/*
 * Base for both background tasks: it shows the optional progress bar before the work starts and
 * hides it afterwards, with both steps on the UI thread.
 */
package com.zentarex.personalcalc.themes.background.tasks;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

abstract class Task extends AsyncTask<Object, Object, Object> {

    private ProgressBar progressBar;

    public Task(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        // A null progress bar is accepted, and both hooks then do nothing.
        if(this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        if(this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

}
