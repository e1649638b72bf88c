/*
 * Stores the count of app openings that Rating uses, under its own key in the default preferences
 * inherited from Prefs. The count is 0 while it has never been written.
 */
package com.zentarex.personalcalc.utility.rating;

import android.content.Context;

import com.zentarex.personalcalc.utility.Prefs;

public class PrefRating extends Prefs {

    public static final String NUMBER_OF_OPENINGS = "NumberOfOpenings";
    public static final int NUMBER_OF_OPENINGS_DEFAULT = 0;

    public PrefRating(Context context) {
        super(context);
    }

    public int getNumberOfOpenings() {
        return getIntPreferences(NUMBER_OF_OPENINGS, NUMBER_OF_OPENINGS_DEFAULT);
    }

    public void setNumberOfOpenings(int nr) {
        setIntPreferences(NUMBER_OF_OPENINGS, nr);
    }
}
