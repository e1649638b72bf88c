/*
 * Vibrates the device for a duration fixed at construction, using the system vibrator service
 * looked up once.
 */
package com.zentarex.personalcalc.utility;

import android.content.Context;
import android.os.Vibrator;

public class Vibration {

    private Vibrator vibrator;
    /**
     * Milliseconds, as passed to Vibrator.vibrate(long).
     */
    private int duration;

    public Vibration(Context context, int duration) {
        this.duration = duration;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                vibrator.vibrate(duration);
            }
        }).run();
    }

}
