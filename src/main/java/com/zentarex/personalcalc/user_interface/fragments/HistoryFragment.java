/*
 * Displays the saved calculation history as a list and lets the user pick an entry to take back to
 * the calculator. onCreateView inflates the layout, turns on the options menu and loads every
 * entry from History into a CustomAdapter. The adapter reads theme colors, the custom font, the
 * shadow radius and the thousands-separator preference once, then reuses them for each row.
 * Tapping either text of a row stores that entry through History, sets the selected flag in
 * HistoryPrefs and replaces this fragment with a new CalculatorFragment. The cancel menu item does
 * the same swap without storing anything.
 */
package com.zentarex.personalcalc.user_interface.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.calculator.Calculator;
import com.zentarex.personalcalc.calculator.history.History;
import com.zentarex.personalcalc.calculator.history.HistoryEntry;
import com.zentarex.personalcalc.calculator.history.HistoryPrefs;
import com.zentarex.personalcalc.calculator.utility.Formatter;
import com.zentarex.personalcalc.themes.theme_properties.ThemePrefs;
import com.zentarex.personalcalc.user_interface.color_picker.Colors;
import com.zentarex.personalcalc.utility.MenuIconUtility;
import com.zentarex.personalcalc.utility.Prefs;
import com.zentarex.personalcalc.utility.Superscript;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    /**
     * Holds the inflated layout so initializeListView can find the list; it stays null until
     * onCreateView inflates it.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_history, container, false);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called for
        // this fragment.
        setHasOptionsMenu(true);

        // Must come after the inflate above, because initializeListView reads rootView.
        initializeListView();

        return rootView;
    }

    private void initializeListView() {

        ListView listViewHistory = rootView.findViewById(R.id.list_view_history);

        // Entries are read once each time the view is created, and nothing here reloads them while
        // the fragment is shown. An empty list leaves the ListView with no rows.
        History history = new History(getContext());
        ArrayList<HistoryEntry> entries = history.getEntries();

        CustomAdapter adapter = new CustomAdapter(getContext(), entries);

        listViewHistory.setAdapter(adapter);
    }

    /**
     * Binds each HistoryEntry to a row with an equation text and a result text. It is an inner
     * class so it can use the enclosing fragment's getActivity, getString and getResources, and
     * remove that fragment when a row is tapped.
     */
    private class CustomAdapter extends ArrayAdapter<HistoryEntry> {

        /**
         * Zero offsets center the shadow on the text, so it shows as a halo in the contrast color
         * rather than as a drop shadow.
         */
        private static final int SHADOW_DX = 0;
        private static final int SHADOW_DY = 0;

        /**
         * Put before each formatted result, so the result text starts with "= ".
         */
        private static final String EQUAL = "=";
        private static final String SPACE = " ";

        // half-transparent black (alpha 0x80)
        private static final int BLACK_TRANSPARENT = 0x80000000;

        /**
         * Used to inflate rows and to create the History instances in the click handlers.
         */
        private Context context;

        private Superscript superscript;
        private HistoryPrefs historyPrefs;

        /**
         * Read once in the constructor, so a change to the preference shows up only when a new
         * adapter is built.
         */
        private boolean useThousandsSeparator;

        private Typeface typefaceFont;

        /**
         * Each text color is paired with a contrast color from Colors, which becomes that text's
         * shadow color.
         */
        private int textColorEquation;
        private int contrastColorEquation;

        private int textColorResult;
        private int contrastColorResult;

        /**
         * Read from the shadow_small resource and used as the radius of both shadow layers.
         */
        private float shadowRadius;

        public CustomAdapter(Context context, ArrayList<HistoryEntry> list) {
            super(context, R.layout.layout_list_view_item_history, list);

            this.context = context;

            this.superscript = new Superscript();
            this.historyPrefs = new HistoryPrefs(getContext());

            // Loaded once per adapter rather than once per row, from the asset path defined on
            // CalculatorFragment.
            typefaceFont = Typeface.createFromAsset(getActivity().getAssets(), CalculatorFragment.CUSTOM_FONT_LOCATION);

            ThemePrefs themePrefs = new ThemePrefs(getContext());
            Colors colors = new Colors();

            textColorEquation = themePrefs.getEquationTextColor();
            contrastColorEquation = colors.getContrastColor(textColorEquation);
            textColorResult = themePrefs.getResultTextColor();
            contrastColorResult = colors.getContrastColor(textColorResult);

            TypedValue typedValueShadowRadius = new TypedValue();
            // Reads shadow_small as a raw float, following resource references, rather than as a
            // scaled dimension.
            getResources().getValue(R.dimen.shadow_small, typedValueShadowRadius, true);
            shadowRadius = typedValueShadowRadius.getFloat();

            Prefs prefsThousandSeparator = new Prefs(getContext());
            // The default is a string resource parsed with Boolean.valueOf, so any text other than
            // "true" (in any letter case) gives false.
            useThousandsSeparator = prefsThousandSeparator.getBoolPreferences(
                    getString(R.string.pref_thousand_separator),
                    Boolean.valueOf(getString(R.string.pref_thousand_separator_def))
            );
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            // Reuses the row the ListView passes back and inflates only when there is none.
            // Because rows are recycled, every property and listener below is set again on each
            // call so nothing from a previous entry carries over.
            if(convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_view_item_history, parent, false);

            Formatter formatter = new Formatter();

            final HistoryEntry entry = getItem(position);

            // The stored state picks the equation formatter; the result below is formatted the
            // same way whatever the state.
            int entryState = entry.getState();
            String equation;
            String result;

            // Only the two result states go through formatEquationWithResult. Every other state,
            // including unexpected values, falls back to formatEquation.
            if(entryState == Calculator.STATE_EQUATION_AFTER_RESULT || entryState == Calculator.STATE_RESULT)
                equation = formatter.formatEquationWithResult(entry.getEquation(), useThousandsSeparator);
            else
                equation = formatter.formatEquation(entry.getEquation(), useThousandsSeparator);

            result = EQUAL + SPACE + formatter.formatResult(entry.getResult(), useThousandsSeparator);

            final TextView textViewEquation = convertView.findViewById(R.id.text_view_equation);
            final TextView textViewResult = convertView.findViewById(R.id.text_view_result);

            textViewEquation.setTextColor(textColorEquation);
            textViewEquation.setTypeface(typefaceFont);
            textViewEquation.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, contrastColorEquation);

            // The equation passes through Superscript and Html.fromHtml parses the output, so any
            // markup in it is shown as styling rather than as raw text.
            textViewEquation.setText(Html.fromHtml(superscript.setSuperscriptToHtml(equation)));

            // Stores the entry first, then sets the selected flag, then switches fragments, so
            // both values are written before the new CalculatorFragment is created.
            textViewEquation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new History(context).saveSelectedEntry(entry);
                    historyPrefs.setEntryInHistoryIsSelected(true);
                    startCalculatorFragment();
                }
            });

            // Highlights both texts together while pressed, so the row acts as one target.
            // Returning false leaves the event unconsumed so the click listener above can still
            // fire. ACTION_CANCEL clears the highlight too, for example when the list starts
            // scrolling during a press.
            textViewEquation.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        textViewEquation.setBackgroundColor(Color.TRANSPARENT);
                        textViewResult.setBackgroundColor(Color.TRANSPARENT);
                    } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        textViewEquation.setBackgroundColor(BLACK_TRANSPARENT);
                        textViewResult.setBackgroundColor(BLACK_TRANSPARENT);
                    }
                    return false;
                }
            });

            final HorizontalScrollView horizontalScrollViewEquation = convertView.findViewById(R.id.horizontal_scroll_view_equation);
            // Posted so it runs after layout, once the scroll view knows its content width.
            // Scrolling to the right shows the end of a long equation first.
            horizontalScrollViewEquation.post(new Runnable() {
                @Override
                public void run() {
                    horizontalScrollViewEquation.fullScroll(View.FOCUS_RIGHT);
                }
            });

            textViewResult.setTextColor(textColorResult);
            textViewResult.setTypeface(typefaceFont);
            textViewResult.setShadowLayer(shadowRadius, SHADOW_DX, SHADOW_DY, contrastColorResult);

            // The result text goes through the same Superscript and HTML step as the equation.
            textViewResult.setText(Html.fromHtml(superscript.setSuperscriptToHtml(result)));

            // Same action as the equation click, so tapping either text selects the whole entry.
            textViewResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new History(context).saveSelectedEntry(entry);
                    historyPrefs.setEntryInHistoryIsSelected(true);
                    startCalculatorFragment();
                }
            });

            // Mirror of the equation touch handler, so pressing either text highlights both.
            textViewResult.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        textViewResult.setBackgroundColor(Color.TRANSPARENT);
                        textViewEquation.setBackgroundColor(Color.TRANSPARENT);
                    } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        textViewResult.setBackgroundColor(BLACK_TRANSPARENT);
                        textViewEquation.setBackgroundColor(BLACK_TRANSPARENT);
                    }
                    return false;
                }
            });

            // Same deferred scroll as the equation, so the end of a long result is visible.
            final HorizontalScrollView horizontalScrollViewResult = convertView.findViewById(R.id.horizontal_scroll_view_result);
            horizontalScrollViewResult.post(new Runnable() {
                @Override
                public void run() {
                    horizontalScrollViewResult.fullScroll(View.FOCUS_RIGHT);
                }
            });

            return convertView;
        }

        /**
         * Replaces the contents of content_frame with a new CalculatorFragment, using fade
         * animations. Removing this fragment is part of the same transaction. The commit is
         * scheduled rather than run at once, so the swap happens after the click handler returns.
         */
        private void startCalculatorFragment() {
            CalculatorFragment calculatorFragment = new CalculatorFragment();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            fragmentTransaction.replace(R.id.content_frame, calculatorFragment);
            fragmentTransaction.remove(HistoryFragment.this);

            fragmentTransaction.commit();
        }
    }

    /**
     * Cancel goes back to the calculator like a row tap, but saves no entry and sets no selected
     * flag. Other items are passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_cancel) {

            CalculatorFragment calculatorFragment = new CalculatorFragment();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.replace(R.id.content_frame, calculatorFragment);
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears items added by the activity or by other fragments, so only the history menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.menu_history, menu);

        MenuIconUtility menuIconUtility = new MenuIconUtility();
        ThemePrefs themePrefs = new ThemePrefs(getContext());

        // Tints the cancel icon with the theme's result text color, the same color the list
        // results use.
        menuIconUtility.setMenuIconColor(menu.findItem(R.id.action_cancel), themePrefs.getResultTextColor());

        super.onCreateOptionsMenu(menu, inflater);
    }
}
