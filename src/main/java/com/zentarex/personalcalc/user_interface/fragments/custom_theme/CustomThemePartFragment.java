/*
 * Shows an editor for the text color of one part of the calculator's custom theme, with a live
 * preview of that part. onCreateView loads ThemePrefs and the shadow radius, then runs the
 * initializers: the view stub gets the subclass layout, the preview box is sized, and the
 * background slice and transparency overlay are drawn. The subclass then looks up its text views,
 * and only after that do the color, shadow and font hooks run. A ColorPicker reports picks through
 * colorChanged, which repaints the preview and saves the color. The done menu action swaps
 * CustomThemeFragment into the content frame.
 */
package com.zentarex.personalcalc.user_interface.fragments.custom_theme;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.themes.background.Background;
import com.zentarex.personalcalc.themes.theme_properties.ThemePrefs;
import com.zentarex.personalcalc.user_interface.color_picker.ColorPicker;
import com.zentarex.personalcalc.user_interface.color_picker.Colors;
import com.zentarex.personalcalc.user_interface.color_picker.IColorPicker;
import com.zentarex.personalcalc.user_interface.fragments.CalculatorFragment;
import com.zentarex.personalcalc.utility.MenuIconUtility;
import com.zentarex.personalcalc.utility.Transparency;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

/**
 * Subclasses supply the preview layout, the text views inside it, the screen region behind them
 * and the preference that holds their text color.
 */
abstract class CustomThemePartFragment extends Fragment implements IColorPicker {
    /**
     * Both offsets are zero, so the shadow forms an even halo around each glyph rather than
     * falling to one side.
     */
    protected static final int SHADOW_DX  = 0;
    protected static final int SHADOW_DY  = 0;

    /**
     * Subclasses pass these to Screen as the horizontal and vertical unit counts when they work
     * out their preview region.
     */
    protected static final int SCREEN_UNITS_VERTICAL      = 9;
    protected static final int SCREEN_UNITS_HORIZONTAL    = 4;

    protected ThemePrefs prefs;
    protected View rootView;
    /**
     * Read from R.dimen.shadow_medium in onCreateView and used by every subclass's setShadowLayer.
     */
    protected float shadowRadius;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_custom_theme_part, container, false);
        prefs = new ThemePrefs(getContext());
        // The dimen is read as a raw float with resolveRefs true, so it is not scaled by display
        // metrics as getDimension would scale it.
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.shadow_medium, typedValue, true);
        shadowRadius = typedValue.getFloat();
        // Without this, onCreateOptionsMenu is never called and the done action does not appear.
        setHasOptionsMenu(true);

        // The stub must be inflated before initializeTextViewsPreview, because the subclass looks
        // up its text views inside the inflated layout; the color, shadow and font hooks below
        // rely on those views being set.
        initializeViewStubPreview();
        initializeRelativeLayoutPreview();
        initializeViewBackgroundPreview();
        initializeViewTransparencyPreview();
        initializeTextViewsPreview();

        // The picker starts at the saved color for this part.
        ColorPicker colorPicker = new ColorPicker(rootView, getTextColor());
        colorPicker.addListener(this);

        // The first shadow uses the contrast of the saved text color; after that, shadow colors
        // come from the picker through colorChanged.
        setShadowLayer(new Colors().getContrastColor(getTextColor()));
        setTextColor(getTextColor());
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), CalculatorFragment.CUSTOM_FONT_LOCATION);
        setTypeface(font);

        return rootView;
    }

    /**
     * Inflating replaces the stub in the hierarchy, so this runs once per created view.
     */
    private void initializeViewStubPreview() {
        ViewStub viewStubPreview = rootView.findViewById(R.id.view_stub_preview);
        viewStubPreview.setLayoutResource(getLayoutID());
        viewStubPreview.inflate();
    }

    private void initializeRelativeLayoutPreview() {
        RelativeLayout relativeLayoutPreview = rootView.findViewById(R.id.relative_layout_preview);
        // The layout's width and height are still zero until the first layout pass, so the resize
        // waits for it; removing the listener first keeps the setLayoutParams call below from
        // running the resize again.
        relativeLayoutPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                relativeLayoutPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ScreenLocation previewBackgroundScreenLocation = getPreviewBackgroundLocation();

                // Shrink the preview element until it fits the preview layout
                int height = previewBackgroundScreenLocation.getHeight();
                int width = previewBackgroundScreenLocation.getWidth();
                int maxHeight = relativeLayoutPreview.getHeight();
                int maxWidth = relativeLayoutPreview.getWidth();
                // The size shrinks by a factor that itself drops by 0.01 each pass, and each step
                // is truncated to an int; e.g. 1000x500 in an 800x600 box goes 990x495, 970x485,
                // 940x470, 902x451, 856x428, 804x402, 747x373, then stops. A region that already
                // fits keeps its size, because the box is never enlarged.
                float multiplier = 0.99f;
                while (height > maxHeight || width > maxWidth) {
                    width = (int) (width * multiplier);
                    height = (int) (height * multiplier);
                    multiplier -= 0.01f;
                }

                // The box takes the scaled size, so it keeps roughly the aspect ratio of the
                // screen region it previews.
                ViewGroup.LayoutParams layoutParams = relativeLayoutPreview.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;

                relativeLayoutPreview.setLayoutParams(layoutParams);
            }
        });
    }

    private void initializeViewBackgroundPreview() {
        View viewBackgroundPreview = rootView.findViewById(R.id.view_preview_background);

        // Draws only the slice of the theme background image that lies under this part on the real
        // screen, with the same small corner radius as the transparency overlay.
        Background previewBackground = new Background(getContext());
        previewBackground.setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius_small));
        previewBackground.loadPartOfImage(viewBackgroundPreview, getPreviewBackgroundLocation(), null);
    }

    private void initializeViewTransparencyPreview() {
        // Covers the preview with black at the saved background transparency, so the text is seen
        // as it appears over the dimmed background.
        int color = Transparency.getTransparentHexColor(prefs.getBackgroundTransparency(), Color.BLACK);
        int radius = getResources().getDimensionPixelSize(R.dimen.corner_radius_small);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        rootView.findViewById(R.id.view_preview_transparency).setBackground(gradientDrawable);
    }

    /**
     * Called both when the background slice is loaded and when the preview box is resized, so it
     * has to give the same region each time.
     */
    protected abstract ScreenLocation getPreviewBackgroundLocation();
    protected abstract void setTextColor(int color);
    protected abstract int getTextColor();
    protected abstract void saveTextColor(int color);
    protected abstract void setTypeface(Typeface font);
    protected abstract void setShadowLayer(int shadowColor);
    protected abstract void initializeTextViewsPreview();
    protected abstract int getLayoutID();

    /**
     * Every pick is saved right away, so the done action has nothing left to store.
     */
    @Override
    public void colorChanged(int color, int shadowColor) {
        setTextColor(color);
        setShadowLayer(shadowColor);
        saveTextColor(color);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, leaving only this
        // screen's menu.
        menu.clear();
        inflater.inflate(R.menu.menu_custom_theme, menu);
        new MenuIconUtility().setMenuIconColor(menu.findItem(R.id.action_done), Color.WHITE);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Replaces the content frame with a new CustomThemeFragment, fading between them, and
            // also removes this fragment in the same transaction.
            case R.id.action_done:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                Fragment fragment = new CustomThemeFragment();
                transaction.replace(R.id.content_frame, fragment);
                transaction.remove(this);
                transaction.commit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
