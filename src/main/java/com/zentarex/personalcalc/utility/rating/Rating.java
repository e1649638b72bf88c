/*
 * Decides when to ask the user for a Play in-app review, based on how many times the app was
 * opened. opened increments a stored counter, and rate reads it and starts the review flow on the
 * third opening and on every fourth one after that. Both create a fresh PrefRating from the
 * activity, so the counter lives in preferences and not in this object.
 */
package com.zentarex.personalcalc.utility.rating;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class Rating {

    private static final int MINIMUM_NR_OF_OPENINGS = 3;
    private static final int POP_UP_FREQUENCY = 4;

    public void rate(Activity activity) {
        PrefRating prefRating = new PrefRating(activity);
        int numberOfOpenings = prefRating.getNumberOfOpenings();
        // For example, counts 3, 7 and 11 show the prompt ((7 - 3) % 4 == 0), while 4 to 6 and 8
        // to 10 do not; counts below 3 never do.
        if (numberOfOpenings == MINIMUM_NR_OF_OPENINGS) {
            showInAppRatingInterface(activity);

        } else if (numberOfOpenings > MINIMUM_NR_OF_OPENINGS) {
            boolean show = ((numberOfOpenings - MINIMUM_NR_OF_OPENINGS) % POP_UP_FREQUENCY == 0);
            if (show) {
                showInAppRatingInterface(activity);
            }
        }
    }

    public void opened(Activity activity) {
        PrefRating prefRating = new PrefRating(activity);
        int numberOfOpenings = prefRating.getNumberOfOpenings();
        // The pre-increment stores the old count plus one.
        prefRating.setNumberOfOpenings(++numberOfOpenings);
    }

    /**
     * The review screen is launched only if the request succeeds. A failed request and the outcome
     * of the launched flow are both ignored, so nothing tells the caller whether a prompt
     * appeared.
     */
    private void showInAppRatingInterface(Activity activity) {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if(task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
                }
            }
        });
    }

}
