/*
 * Switches the app's display language and checks language codes against the language_values string
 * array in resources. setLanguage changes both the JVM default Locale and the Context's resource
 * configuration, so strings loaded afterwards through that Context use the new language.
 */
package com.zentarex.personalcalc.utility;

import android.content.Context;
import android.content.res.Configuration;

import com.zentarex.personalcalc.R;

import java.util.Locale;

public class Language {

    private static final String DEFAULT_LANGUAGE = "en";

    private Context context;

    public Language(Context context) {
        this.context = context;
    }

    /**
     * The code is used as a bare language with no country, and updateConfiguration changes the
     * resources in place.
     */
    public void setLanguage(String selectedLanguage) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = new Locale(selectedLanguage);
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * The match is exact and case-sensitive, and a null argument gives false.
     */
    public boolean isLanguageSupported(String language) {
        String[] supportedLanguages = context.getResources().getStringArray(R.array.language_values);

        boolean supported = false;

        for (String supportedLanguage: supportedLanguages) {
            if(supportedLanguage.equals(language)) {
                supported = true;
                break;
            }
        }

        return supported;
    }

    public String getDefaultLanguage() {
        return DEFAULT_LANGUAGE;
    }
}
