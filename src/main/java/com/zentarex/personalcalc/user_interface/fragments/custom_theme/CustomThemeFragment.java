/*
 * Builds the custom-theme overview screen: a scaled calculator preview split into five tappable
 * areas (result, equation, utility, numbers, operators). Each area's text takes that part's stored
 * color, one font loaded from assets, and a shadow in the contrast of that color. Tapping an area
 * swaps this fragment for that part's editor, and the Done menu item swaps it for
 * CalculatorFragment. A Background object cuts the theme image into one slice per area and reloads
 * them after the user picks a picture or changes the transparency spinner. onCreateView sets every
 * field the other methods read, so it must run before any of them.
 */
package com.zentarex.personalcalc.user_interface.fragments.custom_theme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentarex.personalcalc.MainActivity;
import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.themes.background.Background;
import com.zentarex.personalcalc.themes.theme_properties.ThemePrefs;
import com.zentarex.personalcalc.user_interface.color_picker.Colors;
import com.zentarex.personalcalc.user_interface.fragments.CalculatorFragment;
import com.zentarex.personalcalc.utility.MenuIconUtility;
import com.zentarex.personalcalc.utility.screen.Screen;
import com.zentarex.personalcalc.utility.screen.ScreenDimension;
import com.zentarex.personalcalc.utility.screen.ScreenLocation;

import java.util.ArrayList;

public class CustomThemeFragment extends Fragment
{
    /**
     * The image chooser's request code, which onActivityResult checks.
     */
    private static final int SELECT_PICTURE = 1;

    /**
     * Keys for the switch in openNewFragment; they only need to differ from each other.
     */
    private static final int FRAGMENT_RESULT = 0;
    private static final int FRAGMENT_EQUATION = 1;
    private static final int FRAGMENT_UTILITY = 2;
    private static final int FRAGMENT_NUMBERS = 3;
    private static final int FRAGMENT_OPERATORS = 4;
    private static final int FRAGMENT_CALCULATOR = 5;

    /**
     * Zero offsets put each shadow straight behind its text, so with the blur radius it shows as a
     * halo on every side rather than a drop shadow.
     */
    private static final int SHADOW_DX = 0;
    private static final int SHADOW_DY = 0;

    /**
     * Each count must equal the slots filled in the matching initializeTextViews method: a larger
     * value leaves null entries that the styling loop would dereference, and a smaller one
     * overflows the array.
     */
    private static final int NUMBER_OF_NUMBER_BUTTONS = 12;
    private static final int NUMBER_OF_UTILITY_BUTTONS = 6;
    private static final int NUMBER_OF_OPERATOR_BUTTONS = 5;

    /**
     * Inflated layout; every initialize method looks its views up here.
     */
    private View rootView;
    private ThemePrefs themePrefs;
    private Colors colors;
    private float shadowRadius;
    /**
     * Created near the end of onCreateView and reused by the spinner listener and
     * onActivityResult.
     */
    private Background background;

    private Typeface typefaceFont;

    /**
     * Assigned by the initializeLayout methods and read by the text view setup,
     * setBackgroundImages and onDestroy.
     */
    private View layoutResult;
    private View layoutEquation;
    private View layoutUtility;
    private View layoutOperators;
    private View layoutNumbers;

    private ProgressBar progressBarBackground;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_custom_theme, container, false);

        themePrefs = new ThemePrefs(getContext());
        colors = new Colors();

        // Read as a raw float through TypedValue rather than getDimension, so the shadow radius
        // gets no density scaling.
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.shadow_small, typedValue, true);
        shadowRadius = typedValue.getFloat();

        // Loaded once and shared by every preview TextView.
        typefaceFont = Typeface.createFromAsset(getActivity().getAssets(), CalculatorFragment.CUSTOM_FONT_LOCATION);

        // Lets this fragment take part in the options menu, so onCreateOptionsMenu adds the Done
        // item.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).setNavigationDrawerToggleColor(Color.WHITE);
        ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.colorPrimary));

        // Layouts are set up first because the result and equation text views are looked up inside
        // layoutResult and layoutEquation, which stay null until these calls run.
        initializeLayoutUtility();
        initializeLayoutNumbers();
        initializeLayoutOperators();
        initializeLayoutResult();
        initializeLayoutEquation();

        initializeTextViewsUtility();
        initializeTextViewsNumbers();
        initializeTextViewsOperators();
        initializeTextViewResult();
        initializeTextViewEquation();

        initializeLinearLayoutCalculator();

        initializeImageButtonAddPhoto();

        initializeProgressBarBackground();

        initializeSpinnerTransparency();

        // Radius and stored transparency are set before the first load below so that load already
        // uses them; setBackgroundImages needs this object and the five layout fields.
        background = new Background(getContext());
        background.setRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius_small));
        background.setTransparency(themePrefs.getBackgroundTransparency());
        // Passes the progress bar for the initial load.
        setBackgroundImages(progressBarBackground);

        return rootView;
    }

    /**
     * Finds the six utility texts and styles each one with the stored utility color; the shadow
     * color is derived from that color through getContrastColor rather than stored on its own.
     */
    private void initializeTextViewsUtility()
    {
        TextView[] textViewsUtility = new TextView[NUMBER_OF_UTILITY_BUTTONS];
        textViewsUtility[0] = rootView.findViewById(R.id.text_view_unknown);
        textViewsUtility[1] = rootView.findViewById(R.id.text_view_remove);
        textViewsUtility[2] = rootView.findViewById(R.id.text_view_clear);
        textViewsUtility[3] = rootView.findViewById(R.id.text_view_percentage);
        textViewsUtility[4] = rootView.findViewById(R.id.text_view_parentheses_open);
        textViewsUtility[5] = rootView.findViewById(R.id.text_view_parentheses_closed);

        int color = themePrefs.getUtilityTextColor();
        for (TextView tv: textViewsUtility)
        {
            tv.setTextColor(color);
            tv.setTypeface(typefaceFont);
            tv.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(color));
        }
    }

    /**
     * Same styling as initializeTextViewsUtility, applied to the twelve number keys with the
     * numbers color.
     */
    private void initializeTextViewsNumbers()
    {
        TextView[] textViewsNumbers = new TextView[NUMBER_OF_NUMBER_BUTTONS];
        textViewsNumbers[0] = rootView.findViewById(R.id.text_view_seven);
        textViewsNumbers[1] = rootView.findViewById(R.id.text_view_eight);
        textViewsNumbers[2] = rootView.findViewById(R.id.text_view_nine);
        textViewsNumbers[3] = rootView.findViewById(R.id.text_view_four);
        textViewsNumbers[4] = rootView.findViewById(R.id.text_view_five);
        textViewsNumbers[5] = rootView.findViewById(R.id.text_view_six);
        textViewsNumbers[6] = rootView.findViewById(R.id.text_view_one);
        textViewsNumbers[7] = rootView.findViewById(R.id.text_view_two);
        textViewsNumbers[8] = rootView.findViewById(R.id.text_view_three);
        textViewsNumbers[9] = rootView.findViewById(R.id.text_view_negate);
        textViewsNumbers[10] = rootView.findViewById(R.id.text_view_zero);
        textViewsNumbers[11] = rootView.findViewById(R.id.text_view_decimal_point);

        int color = themePrefs.getNumbersTextColor();
        for (TextView tv: textViewsNumbers)
        {
            tv.setTextColor(color);
            tv.setTypeface(typefaceFont);
            tv.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(color));
        }
    }

    /**
     * Same styling again for the five operator keys with the operators color.
     */
    private void initializeTextViewsOperators()
    {
        TextView[] textViewsOperators = new TextView[NUMBER_OF_OPERATOR_BUTTONS];
        textViewsOperators[0] = rootView.findViewById(R.id.text_view_division);
        textViewsOperators[1] = rootView.findViewById(R.id.text_view_multiplication);
        textViewsOperators[2] = rootView.findViewById(R.id.text_view_subtraction);
        textViewsOperators[3] = rootView.findViewById(R.id.text_view_addition);
        textViewsOperators[4] = rootView.findViewById(R.id.text_view_equal);

        int color = themePrefs.getOperatorsTextColor();
        for (TextView tv: textViewsOperators)
        {
            tv.setTextColor(color);
            tv.setTypeface(typefaceFont);
            tv.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(color));
        }
    }

    /**
     * Looks the view up inside layoutResult, not rootView, so initializeLayoutResult must have run
     * first.
     */
    private void initializeTextViewResult()
    {
        TextView textViewResult = layoutResult.findViewById(R.id.text_view_result);
        int color = themePrefs.getResultTextColor();
        textViewResult.setTextColor(color);
        textViewResult.setTypeface(typefaceFont);
        textViewResult.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(color));
    }

    /**
     * Looks the view up inside layoutEquation, so initializeLayoutEquation must have run first.
     */
    private void initializeTextViewEquation()
    {
        TextView textViewEquation = layoutEquation.findViewById(R.id.text_view_equation);
        int color = themePrefs.getEquationTextColor();
        textViewEquation.setTextColor(color);
        textViewEquation.setTypeface(typefaceFont);
        textViewEquation.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(color));
    }

    /**
     * Keeps the area for later use and makes a tap on it open the result editor; the four methods
     * below do the same for their own areas.
     */
    private void initializeLayoutResult()
    {
        layoutResult = rootView.findViewById(R.id.layout_result);
        layoutResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openNewFragment(FRAGMENT_RESULT);
            }
        });
    }

    private void initializeLayoutEquation()
    {
        layoutEquation = rootView.findViewById(R.id.layout_equation);
        layoutEquation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openNewFragment(FRAGMENT_EQUATION);
            }
        });
    }

    private void initializeLayoutUtility()
    {
        layoutUtility = rootView.findViewById(R.id.layout_utility);
        layoutUtility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openNewFragment(FRAGMENT_UTILITY);
            }
        });
    }

    private void initializeLayoutOperators()
    {
        layoutOperators = rootView.findViewById(R.id.layout_operators);
        layoutOperators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openNewFragment(FRAGMENT_OPERATORS);
            }
        });
    }

    private void initializeLayoutNumbers()
    {
        layoutNumbers = rootView.findViewById(R.id.layout_numbers);
        layoutNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                openNewFragment(FRAGMENT_NUMBERS);
            }
        });
    }

    /**
     * Starts hidden; it is handed to Background for the first load and again after a picture is
     * picked.
     */
    private void initializeProgressBarBackground()
    {
        progressBarBackground = rootView.findViewById(R.id.progress_bar_background);
        progressBarBackground.setVisibility(View.GONE);
    }

    /**
     * The click opens a system chooser for any image type; the picked image comes back in
     * onActivityResult under SELECT_PICTURE.
     */
    private void initializeImageButtonAddPhoto()
    {
        final ImageButton imageButtonAddPhoto = rootView.findViewById(R.id.image_button_add_photo);
        imageButtonAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.image)), SELECT_PICTURE);
            }
        });

        // Runs after the first layout, when real sizes are known; the listener removes itself, so
        // later layouts do not resize the button again.
        imageButtonAddPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                imageButtonAddPhoto.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int height = imageButtonAddPhoto.getHeight();
                int width = imageButtonAddPhoto.getWidth();

                ViewGroup.LayoutParams lp = imageButtonAddPhoto.getLayoutParams();
                // Shrinks the longer side to match the shorter, making the button square: a 120 by
                // 80 px button gets width 80.
                if (width > height)
                {
                    lp.width = height;
                }
                else
                {
                    lp.height = width;
                }
                imageButtonAddPhoto.setLayoutParams(lp);
            }
        });
    }

    /**
     * After the first layout, sets the preview's width from its laid-out height so it keeps the
     * ratio ScreenDimension reports; only the width changes.
     */
    private void initializeLinearLayoutCalculator()
    {
        final LinearLayout linearLayout = rootView.findViewById(R.id.linear_layout_calculator);
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ScreenDimension screenDimension = new ScreenDimension(getContext());
                float aspectRatio = screenDimension.getAspectRatio();

                int height = linearLayout.getHeight();
                // The cast truncates: height 1001 with ratio 0.5625 gives 563.0625, so the width
                // becomes 563.
                int width = (int) (height * aspectRatio);

                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = width;
                linearLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Fills the spinner with the percentage labels, preselects the stored transparency and saves
     * each new choice.
     */
    private void initializeSpinnerTransparency()
    {
        final Spinner spinnerTransparency = rootView.findViewById(R.id.spinner_transparency);

        int transparency = themePrefs.getBackgroundTransparency();
        final int[] percentageValues = getResources().getIntArray(R.array.percentage_values);

        // Starting value if no entry matches; the loop below replaces it with the first index
        // whose value equals the stored transparency, so values 0, 25, 50 with 25 stored select
        // index 1.
        int transparencyIndex = percentageValues.length;
        final String[] percentages = getResources().getStringArray(R.array.percentage_entries);

        // percentage_entries gives the labels and percentage_values the numbers; the two arrays
        // are matched by position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(rootView.getContext(), R.layout.spinner_item, percentages);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnerTransparency.setAdapter(adapter);

        for (int j = 0; j < percentageValues.length; j++)
        {
            if (percentageValues[j] == transparency)
            {
                transparencyIndex = j;
                break;
            }
        }

        // Passing false turns off the selection animation.
        spinnerTransparency.setSelection(transparencyIndex, false);

        spinnerTransparency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Maps the chosen position to its number in percentage_values, saves it, then
                // reloads the background slices with the transparency read back from prefs.
                int transparency = getResources().getIntArray(R.array.percentage_values)[position];
                themePrefs.setBackgroundTransparency(transparency);
                background.setTransparency(themePrefs.getBackgroundTransparency());
                setBackgroundImages(null);  // set background without progressBar
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });
    }

    /**
     * Swaps in the screen for id with a fade, using the activity's support fragment manager.
     */
    private void openNewFragment(int id)
    {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // Any other id adds nothing, and the transaction then only removes this fragment.
        switch (id)
        {
            case FRAGMENT_RESULT:
                ft.replace(R.id.content_frame, new CustomThemeResultFragment());
                break;
            case FRAGMENT_EQUATION:
                ft.replace(R.id.content_frame, new CustomThemeEquationFragment());
                break;
            case FRAGMENT_UTILITY:
                ft.replace(R.id.content_frame, new CustomThemeUtilityFragment());
                break;
            case FRAGMENT_OPERATORS:
                ft.replace(R.id.content_frame, new CustomThemeOperatorsFragment());
                break;
            case FRAGMENT_NUMBERS:
                ft.replace(R.id.content_frame, new CustomThemeNumbersFragment());
                break;
            case FRAGMENT_CALCULATOR:
                ft.replace(R.id.content_frame, new CalculatorFragment());
                break;

        }
        ft.remove(this); // don't add the backstack
        ft.commit();
    }

    /**
     * Builds five regions on the Background grid and passes them with the five layouts to
     * loadPartsOfImage; progressBar may be null.
     */
    private void setBackgroundImages(ProgressBar progressBar)
    {
        Screen screenResult = new Screen(getContext(), Background.SCREEN_UNITS_HORIZONTAL, Background.SCREEN_UNITS_VERTICAL);
        // The equation, numbers and operators editors pass the same setLocation arguments in
        // getPreviewBackgroundLocation, so each editor previews the slice shown here.
        screenResult.setLocation(0, 4, 0, 2);

        Screen screenEquation = new Screen(getContext(), Background.SCREEN_UNITS_HORIZONTAL, Background.SCREEN_UNITS_VERTICAL);
        screenEquation.setLocation(0, 4, 2, 3);

        Screen screenUtility = new Screen(getContext(), Background.SCREEN_UNITS_HORIZONTAL, Background.SCREEN_UNITS_VERTICAL);
        screenUtility.setLocation(0, 3, 3, 5);

        Screen screenNumbers = new Screen(getContext(), Background.SCREEN_UNITS_HORIZONTAL, Background.SCREEN_UNITS_VERTICAL);
        screenNumbers.setLocation(0, 3, 5, 9);

        Screen screenOperators = new Screen(getContext(), Background.SCREEN_UNITS_HORIZONTAL, Background.SCREEN_UNITS_VERTICAL);
        screenOperators.setLocation(3, 4, 3, 9);

        // Filled in the same order as locations below, so the view and region at each index belong
        // together; reordering one list without the other pairs them wrongly.
        ArrayList<View> views = new ArrayList<>();
        views.add(layoutResult);
        views.add(layoutEquation);
        views.add(layoutUtility);
        views.add(layoutNumbers);
        views.add(layoutOperators);

        ArrayList<ScreenLocation> locations = new ArrayList<>();
        locations.add(screenResult.getScreenLocation());
        locations.add(screenEquation.getScreenLocation());
        locations.add(screenUtility.getScreenLocation());
        locations.add(screenNumbers.getScreenLocation());
        locations.add(screenOperators.getScreenLocation());

        background.loadPartsOfImage(views, locations, progressBar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Ignores results from other requests and picks that did not return RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PICTURE)
        {
            // display progressBar
            background.saveImage(data.getData(), progressBarBackground);
            // Marked before the slices are reloaded below from the picked image.
            background.useCustomImage();

            setBackgroundImages(progressBarBackground);
        }
    }

    /**
     * Detaches the backgrounds of the five layouts when the fragment is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        layoutResult.setBackground(null);
        layoutEquation.setBackground(null);
        layoutOperators.setBackground(null);
        layoutUtility.setBackground(null);
        layoutNumbers.setBackground(null);
    }

    /**
     * Done opens CalculatorFragment and returns true to mark the item handled; other items go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_done)
        {
            openNewFragment(FRAGMENT_CALCULATOR);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        // Clears items left by the activity or earlier screens so only this screen's menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_custom_theme, menu);

        MenuIconUtility menuIconUtility = new MenuIconUtility();
        // change color of icon
        menuIconUtility.setMenuIconColor(menu.findItem(R.id.action_done), Color.WHITE);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
