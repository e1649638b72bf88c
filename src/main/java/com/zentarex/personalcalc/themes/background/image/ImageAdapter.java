/*
 * Supplies the fixed set of built-in background drawables to an adapter-backed view, with
 * positions mapping directly to resource ids. getCount and getItem read the same array, so a
 * position is valid only from 0 to its length minus one. Each cell is built as a white, rounded
 * card holding a square image that Glide loads from the resource id.
 */
package com.zentarex.personalcalc.themes.background.image;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.user_interface.views.SquaredImageView;

/**
 * Handles image selection for background image
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;

    /**
     * Position i in the adapter shows and returns the drawable at index i here; adding or
     * reordering entries changes what each position selects.
     */
    public static final Integer[] pictureIds = new Integer[]{
            R.drawable.background_default,
            R.drawable.background_trainrail,
            R.drawable.background_sky_night,
            R.drawable.background_space,
            R.drawable.background_mountain_night,
            R.drawable.background_mountain_evening,
            R.drawable.background_desert,
            R.drawable.background_rock,
            R.drawable.background_sky_evening,
            R.drawable.background_seastar,
            R.drawable.background_moon,
            R.drawable.background_sun
    };

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictureIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed resource id, so callers must cast the Object to Integer to use it.
        return pictureIds[i];
    }

    @Override
    public long getItemId(int i) {
        // Every position reports the same id of 0.
        return 0;
    }

    @Override
    public View getView(final int i, final View view, ViewGroup viewGroup) {

        // Initialize dimen values
        int padding = context.getResources().getDimensionPixelSize(R.dimen.spacing_small);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius_small);

        // Create view for the image
        SquaredImageView squaredImageView = new SquaredImageView(context);
        Glide.with(context).load(pictureIds[i]).into(squaredImageView);
        // CENTER_CROP fills the whole square and trims the longer side of images that are not
        // square.
        squaredImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Add view to card view
        CardView cardView = new CardView(context);
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setContentPadding(padding, padding, padding, padding);
        cardView.setRadius(radius);
        // Compat padding reserves space for the card shadow, so the card takes up slightly more
        // than its content plus padding.
        cardView.setUseCompatPadding(true);
        cardView.addView(squaredImageView);

        return cardView;

    }
}
