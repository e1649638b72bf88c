/*
 * Builds a plain-text ACTION_SEND intent that carries the app's share_text string and starts it
 * inside a system chooser titled with the share string.
 */
package com.zentarex.personalcalc.utility;

import android.app.Activity;
import android.content.Intent;

import com.zentarex.personalcalc.R;

/**
 * Lets the user share a text about the app through a chooser.
 */
public class Share {

    private static final String TEXT_PLAIN = "text/plain";

    private Activity activity;

    public Share(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TEXT_PLAIN);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        // createChooser makes the user pick a target every time rather than going to a stored
        // default.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
