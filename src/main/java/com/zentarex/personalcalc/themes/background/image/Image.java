package com.zentarex.personalcalc.themes.background.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.screen.ScreenDimension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Handles saving and loading background image
 */
public class Image {

    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value.
     */
    private static final int COMPRESS_QUALITY = 100;

    private static final String DIRECTORY_NAME = "background_image";
    /**
     * There is a single file; each successful save overwrites the previous custom image.
     */
    private static final String FILE_NAME = "background_image.png";

    private Context context;
    private ImagePrefs prefs;

    /**
     * Construct an image object with the specified context
     *
     * @param context Context to be used to handle the image
     */
    public Image(Context context) {
        this.context = context;
        this.prefs = new ImagePrefs(context);
    }

    /**
     * Saves the image at the specified uri as background image
     *
     * @param uri Uri of the image
     */
    public void save(Uri uri) {

        FileOutputStream fileOutputStream = null;
        InputStream in = null;

        try {

            in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode; createScaledBitmap then throws
            // and the catch below restores the default.
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            // Scale the image in the correct dimension
            ScreenDimension screenDimension = new ScreenDimension(context);
            int width = screenDimension.getWidth();
            int height = screenDimension.getHeight();
            // Scaled to the exact screen size, ignoring aspect ratio, so load() can return the
            // file without scaling it again.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

            // Opened only after decoding and scaling succeed, so a failure before this point
            // leaves the previous file untouched.
            fileOutputStream = new FileOutputStream(getFile());
            bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, fileOutputStream);

        } catch (Exception e) {

            // If something went wrong, use default image
            this.prefs.setUseCustomImage(false);
            // The stored resource id is reset too, so a built-in image chosen earlier is replaced
            // by the default.
            this.prefs.setResourceId(R.drawable.background_default);

        } finally {
            closeFileOutputStream(fileOutputStream);
            closeFileInputStream(in);
        }
    }

    /**
     * Loads the custom background image if possible, otherwise loads the image from an image resource
     *
     * @return Background image as Bitmap object
     */
    public Bitmap load() {

        boolean isCustomImage = this.prefs.getUseCustomImage();
        int resourceId = this.prefs.getResourceId();

        if (isCustomImage) {

            FileInputStream fileInputStream = null;

            try {

                // Throws when the custom flag is set but no file was ever saved; the fallback
                // below handles it.
                fileInputStream = new FileInputStream(getFile());
                return BitmapFactory.decodeStream(fileInputStream);

            } catch (Exception e) {

                // If something went wrong, use default image
                this.prefs.setUseCustomImage(false);
                this.prefs.setResourceId(R.drawable.background_default);
                // The fallback is stored, so later loads go straight to the resource.
                return loadImageFromResource(R.drawable.background_default);

            } finally {
                closeFileInputStream(fileInputStream);
            }

        } else {

            return loadImageFromResource(resourceId);

        }
    }

    /**
     * Loads the image with the specified id
     * The image will be sized to the correct screen dimension
     *
     * @param id Resource id of the image
     * @return Bitmap of the image
     */
    private Bitmap loadImageFromResource(int id) {

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        ScreenDimension screenDimension = new ScreenDimension(context);
        int width = screenDimension.getWidth();
        int height = screenDimension.getHeight();
        // Drawables keep their own size, so resource images are scaled to the screen on every
        // load.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);

    }

    /**
     * Closes an input stream, a FileInputStream or the picked image's, if available
     *
     * @param fileInputStream InputStream to be closed
     */
    private void closeFileInputStream(InputStream fileInputStream) {

        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException ignored) {}
        }

    }

    /**
     * Closes an FileOutputStream if available
     *
     * @param fileOutputStream FileOutputStream to be closed
     */
    private void closeFileOutputStream(FileOutputStream fileOutputStream) {

        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException ignored) {}
        }

    }

    /**
     * Gets the file of the background image
     *
     * @return File of the background image
     */
    private File getFile() {

        // getDir creates the app-private directory if it does not exist yet.
        File dir = context.getDir(DIRECTORY_NAME, Context.MODE_PRIVATE);
        return new File(dir, FILE_NAME);

    }

}
