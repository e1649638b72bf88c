package com.zentarex.personalcalc.calculator.user_input;

/**
 * One accepted character of the calculator input with the CalculatorInput state reached after it.
 */
public class InputInfo {

    private final int state;
    private final String input;

    public InputInfo(int state, String input) {
        this.state = state;
        this.input = input;
    }

    public int getState() {
        return state;
    }

    public String getInput() {
        return input;
    }
}
