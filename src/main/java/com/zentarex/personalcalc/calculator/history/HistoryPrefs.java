/*
 * Holds three preference keys for the calculator history: the whole serialized history string, a
 * flag for whether a history entry is selected, and the selected entry's formula string. Each is
 * read or written through the inherited Prefs string or boolean helpers, with a default when
 * unset.
 */
package com.zentarex.personalcalc.calculator.history;

import android.content.Context;

import com.zentarex.personalcalc.utility.Prefs;

/**
 * The HistoryPrefs class is capable of reading and editing values that are
 * used for storing all calculations using a specific symbolic format.
 */

public class HistoryPrefs extends Prefs {
    public static final String COMPLETE_HISTORY = "CompleteHistoryV3",
            IS_HISTORY_SELECTED = "IsHistorySelectedV3",
            SELECTED_FORMULA_FROM_HISTORY = "SelectedFormulaFromHistoryV3";
    /**
     * Empty defaults make a missing history read as empty text, which History.getEntries turns
     * into an empty list.
     */
    public static final String COMPLETE_HISTORY_DEFAULT = "",
            SELECTED_FORMULA_FROM_HISTORY_DEFAULT = "";
    public static final boolean IS_HISTORY_SELECTED_DEFAULT = false;

    public HistoryPrefs(Context context) {
        super(context);
    }

    /**
     * Replaces the whole stored history at once, so callers pass the complete list already joined
     * with its separators.
     */
    public void setHistory(String history) {
        setStringPreferences(COMPLETE_HISTORY, history);
    }

    public String getHistory() {
        return getStringPreferences(COMPLETE_HISTORY, COMPLETE_HISTORY_DEFAULT);
    }

    public void setEntryInHistoryIsSelected(boolean entryInHistoryIsSelected) {
        setBoolPreferences(IS_HISTORY_SELECTED, entryInHistoryIsSelected);
    }

    public boolean isEntryInHistorySelected() {
        return getBoolPreferences(IS_HISTORY_SELECTED, IS_HISTORY_SELECTED_DEFAULT);
    }

    public void setSelectedFormula(String selectedFormulaAndResult) {
        setStringPreferences(SELECTED_FORMULA_FROM_HISTORY, selectedFormulaAndResult);
    }

    public String getSelectedFormula() {
        return getStringPreferences(SELECTED_FORMULA_FROM_HISTORY, SELECTED_FORMULA_FROM_HISTORY_DEFAULT);
    }
}
