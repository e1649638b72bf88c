/*
 * Hosts the preference screen loaded from the preferences XML and handles the language choice. On
 * creation it colors the host MainActivity's drawer toggle and toolbar. It then sets the language
 * list to the device language if Language supports it, or to Language's default otherwise, and
 * registers a change listener. Choosing a language stores it through Language and restarts the
 * activity with its own intent. The done menu item swaps this fragment for a new
 * CalculatorFragment.
 */
package com.zentarex.personalcalc.user_interface.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.zentarex.personalcalc.MainActivity;
import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.Language;
import com.zentarex.personalcalc.utility.MenuIconUtility;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Created in onCreatePreferences and used again later by the change listener.
     */
    private Language language;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        setHasOptionsMenu(true);

        ((MainActivity) getActivity()).setNavigationDrawerToggleColor(Color.WHITE);
        ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.colorPrimary));

        // Must be set before initializeListPreferenceLanguage, which reads it.
        language = new Language(getContext());

        initializeListPreferenceLanguage();
    }

    private void initializeListPreferenceLanguage() {
        ListPreference listPreferenceLanguage = getPreferenceManager().findPreference(
                getString(R.string.pref_language)
        );

        // Takes only the language code of the current configuration's locale, with no region.
        String deviceLanguage = getResources().getConfiguration().locale.getLanguage();

        // Runs on every creation and overwrites the list's value with the configuration language,
        // or with the default if Language does not support it.
        if(language.isLanguageSupported(deviceLanguage))
            listPreferenceLanguage.setValue(deviceLanguage);
        else
            listPreferenceLanguage.setValue(language.getDefaultLanguage());

        listPreferenceLanguage.setOnPreferenceChangeListener(
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // newValue is the chosen entry value, cast to String because ListPreference
                    // values are strings.
                    language.setLanguage((String) newValue);

                    // Restart activity
                    Activity activity = getActivity();
                    // getActivity can return null once the fragment is detached; then the language
                    // is saved but the activity is not restarted.
                    if(activity != null) {
                        // The activity's own intent is reused, so the same activity is launched
                        // again.
                        Intent intent = activity.getIntent();

                        activity.finish();
                        startActivity(intent);
                    }

                    // Returning true lets the preference keep the new value.
                    return true;
                }
            }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Done goes back to the calculator the same way the history screen's cancel does; other
        // items go to the superclass.
        if (itemId == R.id.action_done) {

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

        menu.clear();
        // Reuses the custom theme menu for its done item, whose icon is tinted white to match the
        // white drawer toggle.
        inflater.inflate(R.menu.menu_custom_theme, menu);

        MenuIconUtility menuIconUtility = new MenuIconUtility();
        menuIconUtility.setMenuIconColor(menu.findItem(R.id.action_done), Color.WHITE);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
