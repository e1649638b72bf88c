package com.zentarex.personalcalc.calculator.history;

/**
 * This class encapsulates calculations that can be selected or created via a calculator object.
 */
public class HistoryEntry {
    /**
     * All fields are final, so an entry never changes after construction; History writes state as
     * decimal text and parses it back.
     */
    private final String equation;
    private final String result;
    private final int state;

    /** Initializes a history entry consisting of an `equation`, a `result`, and an expression `state`. */
    public HistoryEntry(String equation, String result, int state) {
        this.equation = equation;
        this.result = result;
        this.state = state;
    }

    public String getEquation() {
        return equation;
    }

    public String getResult() {
        return result;
    }

    public int getState() {
        return state;
    }
}
