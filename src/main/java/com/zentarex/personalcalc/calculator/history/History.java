package com.zentarex.personalcalc.calculator.history;

import android.content.Context;

import java.util.ArrayList;

/**
 * This class contains methods to load and store values in the history of the calculator.
 * There is also a function to load the complete history, and to save and restore
 * a selected history entry.
 */
public class History {
    private static final int INDEX_EQUATION = 0;
    private static final int INDEX_RESULT = 1;
    private static final int INDEX_STATE = 2;
    private static final int MAX_NUMBER_OF_ENTRIES = 100;
    /**
     * Stored format is equation&&result&&state per entry, entries joined by !!; since reading
     * splits on these, equation and result text must not contain them.
     */
    private static final String SEPARATOR_ENTRY = "!!";
    private static final String SEPARATOR_FORMULA = "&&";

    private HistoryPrefs prefs;

    public History(Context context) {
        prefs = new HistoryPrefs(context);
    }

    public void store(String equation, String result, int state) {
        HistoryEntry historyEntry = new HistoryEntry(equation, result, state);

        /* Get complete history */
        ArrayList<HistoryEntry> historyEntries = getEntries();

        /* When the history is full, the oldest (last) entry is removed */
        if (historyEntries.size() >= MAX_NUMBER_OF_ENTRIES) {
            // Only one entry is dropped and new ones go to index 0, so once full the list stays at
            // 100 with the oldest removed.
            historyEntries.remove(historyEntries.size() - 1);
        }
        historyEntries.add(0, historyEntry);

        store(historyEntries);
    }

    /**
     * Obtain a list of all history entries from the stored preferences.
     *
     * @return The entire history of calculator results.
     */
    public ArrayList<HistoryEntry> getEntries() {
        /* Array of entries to be returned */
        ArrayList<HistoryEntry> historyEntries = new ArrayList<>();

        /* Get history as a String and return if there is no history */
        String historyString = prefs.getHistory();
        // Without this, "".split gives one empty field and reading index 1 would throw.
        if (historyString.equals("")) {
            return historyEntries;
        }

        /* Split by entry-seperator */
        String[] splitEntryStrings = historyString.split(SEPARATOR_ENTRY);

        /* Split by formula-seperator and save entry in 'historyEntries' */
        for (String entryString : splitEntryStrings) {
            String[] splitFormulaEntry = entryString.split(SEPARATOR_FORMULA);
            String equation = splitFormulaEntry[INDEX_EQUATION];
            String result = splitFormulaEntry[INDEX_RESULT];
            // A non-numeric state field throws NumberFormatException.
            int state = Integer.valueOf(splitFormulaEntry[INDEX_STATE]);

            historyEntries.add(new HistoryEntry(equation, result, state));
        }
        return historyEntries;
    }

    public void saveSelectedEntry(HistoryEntry selectedEntry) {
        String formulaString = selectedEntry.getEquation() + SEPARATOR_FORMULA + selectedEntry.getResult() + SEPARATOR_FORMULA + selectedEntry.getState();
        prefs.setSelectedFormula(formulaString);
    }

    public HistoryEntry getSelectedEntry() {
        String historyString = prefs.getSelectedFormula();
        // Precondition: saveSelectedEntry has been called; the empty default splits into one field
        // and index 1 throws.
        String[] splitFormulaEntry = historyString.split(SEPARATOR_FORMULA);
        String equation = splitFormulaEntry[INDEX_EQUATION];
        String result = splitFormulaEntry[INDEX_RESULT];
        int state = Integer.valueOf(splitFormulaEntry[INDEX_STATE]);
        return new HistoryEntry(equation, result, state);
    }

    private void store(ArrayList<HistoryEntry> historyEntries) {
        /* Save all history 'entries' in a string like: equation&&result&&state */
        StringBuilder historyStringBuilder = new StringBuilder();
        for (HistoryEntry entry : historyEntries) {
            String formulaString = entry.getEquation() + SEPARATOR_FORMULA + entry.getResult() + SEPARATOR_FORMULA + entry.getState();
            historyStringBuilder.append(formulaString);
            historyStringBuilder.append(SEPARATOR_ENTRY);
        }

        /* Remove the trailing entry-separator */
        String historyString = historyStringBuilder.toString();
        if (historyStringBuilder.toString().endsWith(SEPARATOR_ENTRY)) {
            // For example "a&&b&&0!!" becomes "a&&b&&0"; the $ limits removal to the very end.
            historyString = historyString.replaceAll(SEPARATOR_ENTRY + "$", "");
        }

        /* Save history-string to preferences */
        prefs.setHistory(historyString);
    }

}
