// Stand-in for Play Core in-app review (not served here): a review flow is always granted and
// its launch is counted in launchedFlows; no review dialog is shown.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    /** How many review flows were launched, the plain record a test reads. */
    public static int launchedFlows = 0;

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedFlows++;
        return new Task<>(null);
    }
}
