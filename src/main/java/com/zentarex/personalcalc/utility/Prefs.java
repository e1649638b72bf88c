/*
 * Thin wrapper over the app's default SharedPreferences for reading and writing string, int and
 * boolean values by key. Each call fetches the default preferences for the stored Context, so all
 * instances and subclasses such as PrefRating share the same store.
 */
package com.zentarex.personalcalc.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class Prefs {

    private Context context;

    /**
     * Key for the ad flag; with a default of true, readers treat the app as not ad free until
     * false is stored.
     */
    public static final String NOT_AD_FREE = "NotAdFreeV3";
    public static final boolean NOT_AD_FREE_DEFAULT = true;

    public Prefs(Context context) { this.context = context; }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a later
     * get sees the new value immediately.
     */
    public void setStringPreferences(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringPreferences(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public void setIntPreferences(String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Reading a key that holds a value of another type throws ClassCastException, so each key must
     * keep one type.
     */
    public int getIntPreferences(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public void setBoolPreferences(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolPreferences(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
