package com.zentarex.personalcalc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under its host, Robolectric: launches MainActivity, presses the calculator keys
 * given in -Dkeys (C clears, &lt; removes, ~ negates), prints the equation and result shown and
 * writes a screenshot of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String KEYS = "0123456789+-*/().%=C<~";
    private static final int[] KEY_IDS = {R.id.text_view_zero, R.id.text_view_one, R.id.text_view_two,
            R.id.text_view_three, R.id.text_view_four, R.id.text_view_five, R.id.text_view_six,
            R.id.text_view_seven, R.id.text_view_eight, R.id.text_view_nine, R.id.text_view_addition,
            R.id.text_view_subtraction, R.id.text_view_multiplication, R.id.text_view_division,
            R.id.text_view_parentheses_open, R.id.text_view_parentheses_closed, R.id.text_view_decimal_point,
            R.id.text_view_percentage, R.id.text_view_equal, R.id.text_view_clear, R.id.text_view_remove,
            R.id.text_view_negate};

    /** Launches MainActivity as the host does, with background tasks run in order on its thread. */
    public static MainActivity launch() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main thread has to do in the next half second, animations included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Clicks the calculator's key views, one per character, at a user's pace. */
    public static void press(MainActivity activity, String keys) {
        for (char key : keys.toCharArray()) {
            activity.findViewById(KEY_IDS[KEYS.indexOf(key)]).performClick();
            idle();
        }
    }

    public static String equation(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.text_view_equation)).getText().toString();
    }

    public static String result(MainActivity activity) {
        TextSwitcher result = activity.findViewById(R.id.text_switcher_result);
        return ((TextView) result.getCurrentView()).getText().toString();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        press(activity, System.getProperty("keys", ""));
        System.out.println("equation: " + equation(activity));
        System.out.println("result:   " + result(activity));

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
