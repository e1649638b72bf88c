/*
 * Builds the calculator screen. onCreateView reads the vibration and thousand-separator
 * preferences and the theme colors, then styles and wires each keypad TextView so a click passes
 * one character or command to a Calculator, redraws the equation and result, and vibrates if
 * enabled. updateDisplay is the one path by which Calculator state flows back into the views,
 * either at once or with a fade on the equation and a slide on the result. The colors, typeface,
 * shadow radius, animations and calculator set at the start of onCreateView are shared by the
 * initializers and listeners, so they must be assigned before those run. The options menu swaps
 * this fragment for a themes, custom theme or history fragment.
 */
package com.zentarex.personalcalc.user_interface.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentarex.personalcalc.MainActivity;
import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.calculator.Calculator;
import com.zentarex.personalcalc.themes.background.Background;
import com.zentarex.personalcalc.themes.theme_properties.ThemePrefs;
import com.zentarex.personalcalc.user_interface.color_picker.Colors;
import com.zentarex.personalcalc.user_interface.fragments.custom_theme.CustomThemeFragment;
import com.zentarex.personalcalc.utility.MenuIconUtility;
import com.zentarex.personalcalc.utility.Prefs;
import com.zentarex.personalcalc.utility.Superscript;
import com.zentarex.personalcalc.utility.Vibration;

/**
 * Holds no calculation logic of its own: every input goes to the Calculator built in onCreateView,
 * and what is shown is read back through getEquation and getResult.
 */
public class CalculatorFragment extends Fragment
{
    // -----------------------------------------------------------------------------------------
    // FIELDS
    private static final int ANIMATION_DURATION = 150;
    /**
     * Passed once to the Vibration helper built in onCreateView, which every button press then
     * reuses.
     */
    private static final int VIBRATION_DURATION = 30;
    /**
     * These three sizes must match the number of findViewById assignments in their initializers. A
     * larger size leaves a null slot that the styling loop dereferences, and a smaller one throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int NUMBER_OF_NUMBER_BUTTONS = 10;
    private static final int NUMBER_OF_OPERATOR_BUTTONS = 4;
    private static final int NUMBER_OF_PARENTHESES_BUTTONS = 2;
    /**
     * Flags passed to updateDisplay to choose between the animated and the instant redraw.
     */
    private static final boolean ANIMATION = true;
    private static final boolean NO_ANIMATION = false;
    /**
     * Zero offsets center the shadow under each glyph, so the contrast-colored shadow acts as a
     * halo around the text.
     */
    private static final int SHADOW_DX = 0;
    private static final int SHADOW_DY = 0;
    /**
     * Alpha end points for the two AlphaAnimation objects.
     */
    private static final float INVISIBLE = 0F;
    private static final float VISIBLE = 1F;
    /**
     * Asset path given to Typeface.createFromAsset. A missing asset makes that call throw a
     * RuntimeException during onCreateView.
     */
    public static final String CUSTOM_FONT_LOCATION = "fonts/myfont.ttf";

    /**
     * Read once in onCreateView, so a changed preference only takes effect the next time the view
     * is created.
     */
    private boolean useVibration;
    private int backgroundTransparency;
    /**
     * Read from a float resource and used as the shadow radius for every styled text view.
     */
    private float shadowRadius;
    private int textColorUtility;
    /**
     * Each text color is paired with colors.getContrastColor of itself to give the shadow color of
     * the views that use it.
     */
    private int textColorNumbers;
    private int textColorOperators;
    private int textColorEquation;
    private int textColorResult;

    /**
     * Keypad and display views are looked up here; the toolbar, background image and drawer are
     * looked up in the activity instead.
     */
    private View rootView;
    /**
     * Built anew on each onCreateView and told whether to use a thousand separator; all button
     * listeners share this instance.
     */
    private Calculator calculator;
    private Vibration vibration;
    /**
     * Its two child TextViews are styled in initializeResultTextSwitcher.
     */
    private TextSwitcher textSwitcherResult;
    private TextView textViewEquation;
    private HorizontalScrollView horizontalScrollViewEquation;
    private Typeface typefaceFont;
    /**
     * These two animation objects are shared across calls; replaceTextWithAnimation attaches a
     * fresh listener to animationOut on each use.
     */
    private Animation animationIn;
    private Animation animationOut;
    private Colors colors;

    // -----------------------------------------------------------------------------------------
    // INHERITED METHODS

    /*
        Inflate the calculator layout and initialize the visual elements.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_calculator, container, false);
        colors = new Colors();
        vibration = new Vibration(getContext(), VIBRATION_DURATION);
        final Prefs prefs = new Prefs(getContext());
        final ThemePrefs themePrefs = new ThemePrefs(getContext());
        // The default is a string resource parsed with Boolean.valueOf, which gives true only for
        // "true" in any letter case, and false for anything else.
        boolean useThousandSeparator = prefs.getBoolPreferences(getString(R.string.pref_thousand_separator), Boolean.valueOf(getString(R.string.pref_thousand_separator_def)));
        useVibration = prefs.getBoolPreferences(getString(R.string.pref_vibration), Boolean.valueOf(getString(R.string.pref_vibration_def)));
        // The separator choice is fixed when the Calculator is built, so a later change of that
        // preference needs a new view.
        calculator = new Calculator(getContext(), useThousandSeparator);

        // TypedValue.getFloat only yields the intended number when the resource is stored as a
        // plain float, not as a dp dimension.
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.shadow_medium, typedValue, true);
        shadowRadius = typedValue.getFloat();

        // Loaded once per view creation and shared by every text view styled below.
        typefaceFont = Typeface.createFromAsset(getActivity().getAssets(), CUSTOM_FONT_LOCATION);

        // The colors must be read before the initialize calls, which apply them to the views.
        textColorUtility = themePrefs.getUtilityTextColor();
        textColorOperators = themePrefs.getOperatorsTextColor();
        textColorNumbers = themePrefs.getNumbersTextColor();
        textColorResult = themePrefs.getResultTextColor();
        textColorEquation = themePrefs.getEquationTextColor();
        backgroundTransparency = themePrefs.getBackgroundTransparency();

        // animationIn fades a view from alpha 0 to 1 and animationOut from 1 to 0.
        animationIn = new AlphaAnimation(INVISIBLE, VISIBLE);
        animationOut = new AlphaAnimation(VISIBLE, INVISIBLE);
        animationIn.setDuration(ANIMATION_DURATION);
        animationOut.setDuration(ANIMATION_DURATION);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).setNavigationDrawerToggleColor(textColorResult);

        ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.colorPrimary));

        // The button listeners only fire after this method returns, so the order among the button
        // initializers does not matter. The result, equation and scroll view initializers must run
        // before the updateDisplay call below, which uses their fields.
        initializeDecimalPointButton();
        initializePercentageButton();
        initializeNegateButton();
        initializeRemoveButton();
        initializeClearButton();
        initializeEqualButton();
        initializeNumberButtons();
        initializeOperatorButtons();
        initializeParenthesesButtons();
        initializeResultTextSwitcher();
        initializeEquationTextView();
        initializeImageViewBackground();
        initializeHorizontalScrollViewEquation();
        initializeToolBar();
        initializeMenuTextView();

        // Shows the Calculator's starting equation and result without animation.
        updateDisplay(NO_ANIMATION);

        return rootView;
    }

    // -----------------------------------------------------------------------------------------
    // PRIVATE METHODS

    /*
        Make the toolbar transparent and color its overflow icon.
     */
    private void initializeToolBar()
    {
        // The toolbar is part of the activity layout, not rootView. Making it transparent lets the
        // background image show through behind it.
        final Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        MenuIconUtility menuIconUtility = new MenuIconUtility();
        menuIconUtility.setOverflowIconColor(toolbar, textColorResult);
    }

    /*
        Initialize the background ImageView and load the background image into it.
     */
    private void initializeImageViewBackground()
    {
        // Initialize the image view.
        ImageView imageView = getActivity().findViewById(R.id.image_view_background);

        // Load the background image.
        final Background background = new Background(getContext());
        // The transparency is set before loadImage so that it applies to the image being loaded.
        background.setTransparency(backgroundTransparency);
        background.loadImage(imageView, null);
    }

    /*
        Initialize the decimal point button.
     */
    private void initializeDecimalPointButton()
    {
        // The same styling pattern is used for every key: the theme color for its group, the
        // shared font, and a shadow in that color's contrast color, so the text stays readable
        // over any background image.
        final TextView textView = rootView.findViewById(R.id.text_view_decimal_point);
        textView.setTextColor(textColorNumbers);
        textView.setTypeface(typefaceFont);
        textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorNumbers));

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // The decimal point goes through the same add path as the digits; whether it is
                // accepted is up to the Calculator.
                calculator.add('.');
                // Single key edits redraw at once. Only clear and equal animate, because they
                // change the whole display.
                updateDisplay(NO_ANIMATION);
                vibrate();
            }
        });
    }

    /*
        Initialize the percentage button.
     */
    private void initializePercentageButton()
    {
        final TextView textView = rootView.findViewById(R.id.text_view_percentage);
        textView.setTextColor(textColorUtility);
        textView.setTypeface(typefaceFont);
        textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorUtility));

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                calculator.add('%');
                updateDisplay(NO_ANIMATION);
                vibrate();
            }
        });
    }

    /*
        Initialize the menu button, which opens the navigation drawer.
     */
    private void initializeMenuTextView()
    {
        // The view found under text_view_history opens the navigation drawer. The history screen
        // itself is reached from the options menu.
        final TextView textView = rootView.findViewById(R.id.text_view_history);
        textView.setTextColor(textColorUtility);
        textView.setTypeface(typefaceFont);
        textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorUtility));

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // The drawer belongs to the activity and is looked up on each click. Gravity.LEFT
                // opens the drawer on the left edge.
                DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(Gravity.LEFT);
                vibrate();
            }
        });
    }

    /*
        Initialize the negate button.
     */
    private void initializeNegateButton()
    {
        final TextView textView = rootView.findViewById(R.id.text_view_negate);
        textView.setTextColor(textColorNumbers);
        textView.setTypeface(typefaceFont);
        textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorNumbers));

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Negate is a command on the Calculator rather than a character added through add.
                calculator.negate();
                updateDisplay(NO_ANIMATION);
                vibrate();
            }
        });
    }

    /*
        Initialize the remove button.
     */
    private void initializeRemoveButton()
    {
        final TextView textView = rootView.findViewById(R.id.text_view_remove);
        textView.setTextColor(textColorUtility);
        textView.setTypeface(typefaceFont);
        textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorUtility));

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Removes one step of input in the Calculator, then redraws without animation.
                calculator.remove();
                updateDisplay(NO_ANIMATION);
                vibrate();
            }
        });
    }

    /*
        Initialize the clear button.
     */
    private void initializeClearButton()
    {
        final TextView textView = rootView.findViewById(R.id.text_view_clear);
        textView.setTextColor(textColorUtility);
        textView.setTypeface(typefaceFont);
        textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorUtility));

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Clear animates, so the result slides out and the equation fades out and back in
                // as the reset text.
                calculator.clear();
                updateDisplay(ANIMATION);
                vibrate();
            }
        });
    }

    /*
        Initialize the equal button.
     */
    private void initializeEqualButton()
    {
        final TextView textView = rootView.findViewById(R.id.text_view_equal);
        textView.setTextColor(textColorOperators);
        textView.setTypeface(typefaceFont);
        textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorOperators));

        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Equal animates for the same reason as clear, showing the computed result with a
                // slide.
                calculator.equal();
                updateDisplay(ANIMATION);
                vibrate();
            }
        });
    }

    /*
        Initialize the parentheses buttons.
     */
    private void initializeParenthesesButtons()
    {
        final TextView[] parenthesesTextViews = new TextView[NUMBER_OF_PARENTHESES_BUTTONS];
        parenthesesTextViews[0] = rootView.findViewById(R.id.text_view_parentheses_open);
        parenthesesTextViews[1] = rootView.findViewById(R.id.text_view_parentheses_closed);

        for (final TextView textView : parenthesesTextViews)
        {
            textView.setTextColor(textColorUtility);
            textView.setTypeface(typefaceFont);
            textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorUtility));

            // Each view gets its own listener, but all of them branch on the clicked view's id. An
            // id with no matching case still redraws and vibrates without changing the Calculator.
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    int id = view.getId();
                    switch (id)
                    {
                        // For example, a tap on text_view_parentheses_closed adds ')' and then
                        // redraws.
                        case R.id.text_view_parentheses_closed:
                            calculator.add(')');
                            break;
                        case R.id.text_view_parentheses_open:
                            calculator.add('(');
                            break;
                    }
                    updateDisplay(NO_ANIMATION);
                    vibrate();
                }
            });
        }
    }

    /*
        Initialize the operator buttons.
     */
    private void initializeOperatorButtons()
    {
        // The array order has no effect on behavior, since each listener picks its operator from
        // the view id.
        final TextView[] operatorTextViews = new TextView[NUMBER_OF_OPERATOR_BUTTONS];
        operatorTextViews[0] = rootView.findViewById(R.id.text_view_addition);
        operatorTextViews[1] = rootView.findViewById(R.id.text_view_subtraction);
        operatorTextViews[2] = rootView.findViewById(R.id.text_view_multiplication);
        operatorTextViews[3] = rootView.findViewById(R.id.text_view_division);

        for (final TextView textView : operatorTextViews)
        {
            textView.setTextColor(textColorOperators);
            textView.setTypeface(typefaceFont);
            textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorOperators));

            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    int id = view.getId();
                    switch (id)
                    {
                        // The operators are passed as the ASCII characters + - * /, which is the
                        // form add receives from this fragment.
                        case R.id.text_view_addition:
                            calculator.add('+');
                            break;
                        case R.id.text_view_subtraction:
                            calculator.add('-');
                            break;
                        case R.id.text_view_multiplication:
                            calculator.add('*');
                            break;
                        case R.id.text_view_division:
                            calculator.add('/');
                            break;
                    }
                    updateDisplay(NO_ANIMATION);
                    vibrate();
                }
            });
        }
    }

    /*
        Initialize the number buttons.
     */
    private void initializeNumberButtons()
    {
        // The slot index equals the digit, but nothing relies on that, because the switch keys on
        // the view id.
        final TextView[] numberTextViews = new TextView[NUMBER_OF_NUMBER_BUTTONS];
        numberTextViews[0] = rootView.findViewById(R.id.text_view_zero);
        numberTextViews[1] = rootView.findViewById(R.id.text_view_one);
        numberTextViews[2] = rootView.findViewById(R.id.text_view_two);
        numberTextViews[3] = rootView.findViewById(R.id.text_view_three);
        numberTextViews[4] = rootView.findViewById(R.id.text_view_four);
        numberTextViews[5] = rootView.findViewById(R.id.text_view_five);
        numberTextViews[6] = rootView.findViewById(R.id.text_view_six);
        numberTextViews[7] = rootView.findViewById(R.id.text_view_seven);
        numberTextViews[8] = rootView.findViewById(R.id.text_view_eight);
        numberTextViews[9] = rootView.findViewById(R.id.text_view_nine);

        for (final TextView textView : numberTextViews)
        {
            textView.setTextColor(textColorNumbers);
            textView.setTypeface(typefaceFont);
            textView.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorNumbers));

            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    // For example, a tap on text_view_seven matches that case and calls
                    // calculator.add('7') before the redraw.
                    int id = view.getId();
                    switch (id)
                    {
                        case R.id.text_view_zero:
                            calculator.add('0');
                            break;
                        case R.id.text_view_one:
                            calculator.add('1');
                            break;
                        case R.id.text_view_two:
                            calculator.add('2');
                            break;
                        case R.id.text_view_three:
                            calculator.add('3');
                            break;
                        case R.id.text_view_four:
                            calculator.add('4');
                            break;
                        case R.id.text_view_five:
                            calculator.add('5');
                            break;
                        case R.id.text_view_six:
                            calculator.add('6');
                            break;
                        case R.id.text_view_seven:
                            calculator.add('7');
                            break;
                        case R.id.text_view_eight:
                            calculator.add('8');
                            break;
                        case R.id.text_view_nine:
                            calculator.add('9');
                            break;
                    }
                    updateDisplay(NO_ANIMATION);
                    vibrate();
                }
            });
        }
    }

    /*
        Initialize the horizontal scroll view that holds the equation text view.
     */
    private void initializeHorizontalScrollViewEquation()
    {
        // Kept in a field so that updateDisplay and the animation listener can scroll it to the
        // end.
        horizontalScrollViewEquation = rootView.findViewById(R.id.horizontal_scroll_view_equation);
    }

    /*
        Initialize the text switcher result.
     */
    private void initializeResultTextSwitcher()
    {
        textSwitcherResult = rootView.findViewById(R.id.text_switcher_result);

        // These slide animations play on setText, which updateDisplay uses only in its animated
        // branch.
        textSwitcherResult.setInAnimation(getContext(), android.R.anim.slide_in_left);
        textSwitcherResult.setOutAnimation(getContext(), android.R.anim.slide_out_right);

        // A TextSwitcher alternates between its two child views, so both get the same styling.
        // Otherwise every other result would look different.
        TextView textViewDefault = rootView.findViewById(R.id.text_view_result_default);
        textViewDefault.setTextColor(textColorResult);
        textViewDefault.setTypeface(typefaceFont);
        textViewDefault.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorResult));

        TextView textViewAnim = rootView.findViewById(R.id.text_view_result_anim);
        textViewAnim.setTextColor(textColorResult);
        textViewAnim.setTypeface(typefaceFont);
        textViewAnim.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorResult));
    }

    /*
        Initialize the equation text view.
     */
    private void initializeEquationTextView()
    {
        textViewEquation = rootView.findViewById(R.id.text_view_equation);
        textViewEquation.setTextColor(textColorEquation);
        textViewEquation.setTypeface(typefaceFont);
        textViewEquation.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, colors.getContrastColor(textColorEquation));
    }

    /*
        Update the entire display.
     */
    private void updateDisplay(final boolean animate)
    {
        // Both strings are read fresh from the Calculator on every update; the fragment keeps no
        // copy of the display text.
        Superscript superscript = new Superscript();
        String equation = calculator.getEquation();
        String result = calculator.getResult();

        if(animate)
        {
            // setText slides the switcher to its other child with the new text, while the equation
            // fades out and in.
            textSwitcherResult.setText(Html.fromHtml(superscript.setSuperscriptToHtml(result)));
            // The equation is passed as an HTML string and only parsed with Html.fromHtml once the
            // fade-out has ended.
            replaceTextWithAnimation(textViewEquation, superscript.setSuperscriptToHtml(equation));
        }
        else
        {
            // Without animation, the equation is set at once and setCurrentText replaces the
            // visible child's text without switching.
            textViewEquation.setText(Html.fromHtml(superscript.setSuperscriptToHtml(equation)));
            textSwitcherResult.setCurrentText(Html.fromHtml(superscript.setSuperscriptToHtml(result)));
        }

        // Scrolls so that the end of a long equation, where input is added, stays in view.
        scrollToRight(horizontalScrollViewEquation);
    }

    /*
        Replace the text of a text view and play an animation.
     */
    private void replaceTextWithAnimation(final TextView textView, final String message)
    {
        // The new listener replaces the previous one on the shared animationOut, so the text
        // applied when the fade ends is the message from the most recent call.
        animationOut.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The new text is set only after the fade-out ends, so the old text disappears
                // first and the new text then fades in.
                textView.setText(Html.fromHtml(message));
                textView.startAnimation(animationIn);
                // Scrolls again because the call from updateDisplay ran while the old text was
                // still showing, so the scroll range has changed.
                scrollToRight(horizontalScrollViewEquation);
            }
        });

        textView.startAnimation(animationOut);
    }

    /*
        Scroll to the right of a horizontal scroll view.
     */
    private void scrollToRight(final HorizontalScrollView scrollView)
    {
        // post defers the scroll until after the pending layout pass, so fullScroll sees the width
        // of the new text rather than the old.
        scrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /*
        Activate the vibrator if vibration is enabled.
     */
    private void vibrate()
    {
        // Depends on the preference value cached in onCreateView.
        if (useVibration)
        {
            vibration.vibrate();
        }
    }

    // -----------------------------------------------------------------------------------------
    // OVERRIDDEN METHODS
    /*
        Selects an action for each of the menu buttons.
    */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // Each branch fades a new fragment into content_frame, removes this one, commits, then
        // shows an advertisement. It returns true so the item counts as handled.
        if (item.getItemId() == R.id.action_themes)
        {
            ThemesFragment fragmentThemes = new ThemesFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.content_frame, fragmentThemes);
            transaction.remove(this);
            // commit only schedules the transaction, so getActivity is still available for the
            // advertisement call that follows.
            transaction.commit();
            ((MainActivity) getActivity()).showAdvertisement();
            return true;
        }
        else if (item.getItemId() == R.id.action_custom_theme)
        {
            CustomThemeFragment fragmentCustomTheme = new CustomThemeFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.content_frame, fragmentCustomTheme);
            transaction.remove(this);
            transaction.commit();
            ((MainActivity) getActivity()).showAdvertisement();
            return true;
        }
        else if (item.getItemId() == R.id.action_history)
        {
            HistoryFragment fragmentHistory = new HistoryFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.content_frame, fragmentHistory);
            transaction.remove(this);
            transaction.commit();
            ((MainActivity) getActivity()).showAdvertisement();
            return true;
        }

        // Items not handled above go to the default handling, which reports them as not handled.
        return super.onOptionsItemSelected(item);
    }

    /*
        Create the menu and color its icons.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        // Clearing first drops any items already in the menu, so only the calculator menu's items
        // are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_calculator, menu);
        MenuIconUtility menuIconUtility = new MenuIconUtility();
        // The icons are tinted with the result color, the same color used for the drawer toggle
        // and the overflow icon.
        menuIconUtility.setMenuIconColor(menu.findItem(R.id.action_history), textColorResult);
        menuIconUtility.setMenuIconColor(menu.findItem(R.id.action_themes), textColorResult);
        menuIconUtility.setMenuIconColor(menu.findItem(R.id.action_custom_theme), textColorResult);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
