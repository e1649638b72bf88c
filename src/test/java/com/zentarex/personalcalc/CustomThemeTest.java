/*
 * Robolectric tests, run with native graphics so that bitmaps hold real pixel colours, for the
 * custom theme screens and the helpers behind them. They open screens through Screens, then check
 * what ThemePrefs and ImagePrefs stored and what was drawn as each view's layered background. The
 * private helpers read a background or a text colour, and write a small solid PNG that stands in
 * as a chosen photo.
 */
package com.zentarex.personalcalc;

import static com.zentarex.personalcalc.Screens.menu;
import static com.zentarex.personalcalc.Screens.navigate;
import static com.zentarex.personalcalc.Screens.shown;
import static com.zentarex.personalcalc.StartApp.idle;
import static com.zentarex.personalcalc.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.zentarex.personalcalc.themes.background.image.Image;
import com.zentarex.personalcalc.themes.background.image.ImagePrefs;
import com.zentarex.personalcalc.themes.background.tasks.LoadBackgroundTask;
import com.zentarex.personalcalc.themes.theme_properties.ThemePrefs;
import com.zentarex.personalcalc.user_interface.color_picker.Colors;
import com.zentarex.personalcalc.user_interface.fragments.CalculatorFragment;
import com.zentarex.personalcalc.user_interface.fragments.custom_theme.CustomThemeFragment;
import com.zentarex.personalcalc.user_interface.fragments.custom_theme.CustomThemeResultFragment;
import com.zentarex.personalcalc.user_interface.views.SquaredTextView;
import com.zentarex.personalcalc.utility.Transparency;
import com.zentarex.personalcalc.utility.screen.Screen;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** Custom theme: the area editors, the transparency and the background photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomThemeTest {

    /**
     * In these screens, layer 0 is read as the picture slice and layer 1 as the transparency
     * overlay.
     */
    private static LayerDrawable background(Activity activity, int viewId) {
        return (LayerDrawable) activity.findViewById(viewId).getBackground();
    }

    private static int textColor(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getCurrentTextColor();
    }

    /**
     * Fills an 8 by 8 bitmap with one colour and saves it losslessly under a fixed name, so each
     * call overwrites the previous file.
     */
    private static File png(Context context, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void anAreaEditorRecoloursStoresAndShowsTheColour() {
        MainActivity activity = launch();
        menu(activity, R.id.action_custom_theme);
        assertTrue(shown(activity) instanceof CustomThemeFragment);
        // Each of the five editable areas has both layers before any editing.
        for (int area : new int[]{R.id.layout_result, R.id.layout_equation, R.id.layout_utility,
                R.id.layout_numbers, R.id.layout_operators}) {
            assertEquals(2, background(activity, area).getNumberOfLayers());
        }

        activity.findViewById(R.id.layout_result).performClick();
        idle();
        assertTrue(shown(activity) instanceof CustomThemeResultFragment);
        GridView colors = activity.findViewById(R.id.grid_view_color_picker);
        // Cell 5 of the picker is red. The click stores the colour, previews it with a white
        // contrast shadow and marks the cell with a tick.
        colors.performItemClick(colors.getChildAt(5), 5, 0);
        idle();
        TextView preview = activity.findViewById(R.id.text_view_result);
        assertEquals(Colors.COLOR_RED, preview.getCurrentTextColor());
        assertEquals(Colors.COLOR_WHITE, preview.getShadowColor());
        assertEquals(Colors.COLOR_RED, new ThemePrefs(activity).getResultTextColor());
        assertEquals("✔", ((TextView) colors.getChildAt(5)).getText().toString());

        // Done goes back one level at a time: from the result editor to the custom theme screen,
        // then to the calculator, and both show red.
        menu(activity, R.id.action_done);
        assertTrue(shown(activity) instanceof CustomThemeFragment);
        assertEquals(Colors.COLOR_RED, textColor(activity, R.id.text_view_result));
        menu(activity, R.id.action_done);
        assertTrue(shown(activity) instanceof CalculatorFragment);
        assertEquals(Colors.COLOR_RED, textColor(activity, R.id.text_view_result_default));
    }

    @Test
    public void theTransparencySpinnerStoresAndReloadsTheOverlay() {
        MainActivity activity = launch();
        navigate(activity, R.id.nav_custom_theme);
        Spinner spinner = activity.findViewById(R.id.spinner_transparency);
        // The default is 90 %; selecting index 3 stores 30.
        assertEquals("90 %", spinner.getSelectedItem());
        spinner.setSelection(3);
        idle();
        assertEquals(30, new ThemePrefs(activity).getBackgroundTransparency());
        GradientDrawable overlay = (GradientDrawable) background(activity, R.id.layout_numbers).getDrawable(1);
        // A transparency of 30 keeps 70 percent of black's alpha: 255 × 0.7 = 178.5, rounded down
        // to 178, which is 0xB2.
        assertEquals(0xB2000000, overlay.getColor().getDefaultColor());
    }

    @Test
    public void aChosenPhotoIsSavedAndBecomesTheBackground() throws IOException {
        MainActivity activity = launch();
        navigate(activity, R.id.nav_custom_theme);
        activity.findViewById(R.id.image_button_add_photo).performClick();
        // The photo request is wrapped in a chooser, so the GET_CONTENT intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());

        Uri photo = Uri.fromFile(png(activity, Color.RED));
        // Returning the PNG's file URI as the result makes the app save the photo and redraw the
        // areas from it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        assertTrue(new ImagePrefs(activity).getUseCustomImage());
        Bitmap slice = ((RoundedBitmapDrawable) background(activity, R.id.layout_result).getDrawable(0)).getBitmap();
        assertEquals(Color.RED, slice.getPixel(1, 1));

        // The result area's slice was red before Done, and the full-screen background is red after
        // it.
        menu(activity, R.id.action_done);
        Bitmap screen = ((RoundedBitmapDrawable) background(activity, R.id.image_view_background).getDrawable(0)).getBitmap();
        assertEquals(Color.RED, screen.getPixel(1, 1));
    }

    @Test
    public void unreadableOrMissingPhotosFallBackToTheDefaultBackground() throws IOException {
        Context context = launch();
        ImagePrefs prefs = new ImagePrefs(context);
        prefs.setResourceId(R.drawable.background_moon);
        File text = new File(context.getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no picture".getBytes());
        }
        // Saving a file that does not decode as an image turns custom images off and resets the
        // preset to the default background.
        new Image(context).save(Uri.fromFile(text));
        assertFalse(prefs.getUseCustomImage());
        assertEquals(R.drawable.background_default, prefs.getResourceId());

        // Loading with the flag on but no usable saved photo clears the flag again and returns a
        // bitmap as wide as the screen.
        prefs.setUseCustomImage(true);
        Bitmap loaded = new Image(context).load();
        assertFalse(prefs.getUseCustomImage());
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, loaded.getWidth());
    }

    @Test
    public void overlayColoursContrastColoursAndPairedLocations() {
        // The first argument is the transparency percent. 100 gives a fully clear colour, 70 keeps
        // 30 percent alpha (255 × 0.3 = 76.5, rounded down to 76, which is 0x4C), and 0 leaves the
        // colour opaque.
        assertEquals(0x00000000, Transparency.getTransparentHexColor(100, Color.BLACK));
        assertEquals(0x4C000000, Transparency.getTransparentHexColor(70, Color.BLACK));
        assertEquals(0xFFFFFFFF, Transparency.getTransparentHexColor(0, Color.WHITE));

        Colors colors = new Colors();
        // White is the contrast colour on navy and black on yellow. A colour that is not among the
        // Colors constants, even a dark one, gets black.
        assertEquals(Colors.COLOR_WHITE, colors.getContrastColor(Colors.COLOR_NAVY));
        assertEquals(Colors.COLOR_BLACK, colors.getContrastColor(Colors.COLOR_YELLOW));
        assertEquals(Colors.COLOR_BLACK, colors.getContrastColor(0xFF123456));

        Context context = launch();
        // Two views but only one location: the task's constructor throws a RuntimeException when
        // the list sizes differ.
        ArrayList<View> views = new ArrayList<>(Collections.nCopies(2, new View(context)));
        ArrayList<ScreenLocation> locations = new ArrayList<>(Collections.nCopies(1, new ScreenLocation(0, 0, 1, 1)));
        assertThrows(RuntimeException.class, () -> new LoadBackgroundTask(null, context, views, locations));
    }

    @Test
    public void theWholeScreenAndSquaresStayWithinTheirBounds() {
        Context context = launch();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // With 4 columns, the width is cut to a multiple of 4 by integer division: a width of 1081
        // gives 1081 / 4 * 4 = 1080.
        ScreenLocation whole = new Screen(context, 4, 9).getScreenLocation();
        assertEquals(width / 4 * 4, whole.getWidth());

        // With exactly 100 wide and at most 500 high, the view measures 100 high, so it stays
        // square within its bounds.
        SquaredTextView square = new SquaredTextView(context);
        square.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(100, square.getMeasuredHeight());
    }
}
