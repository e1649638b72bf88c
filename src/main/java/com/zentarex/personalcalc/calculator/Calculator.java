/*
 * Keeps the typed equation in a CalculatorInput and, after every change, recomputes the display
 * strings equation and result through update. Three states drive input handling: typing an
 * equation, showing a result (the input is then replaced by the computed value), and extending a
 * result with an operator. Calculation failures surface as RuntimeExceptions that are swallowed so
 * the previous display stays, except in the result state, where result becomes ERROR. The Context
 * constructor can reload an entry selected in the history and stores each evaluated equation
 * there.
 */
package com.zentarex.personalcalc.calculator;

import android.content.Context;

import com.zentarex.personalcalc.calculator.calculation.Calculation;
import com.zentarex.personalcalc.calculator.history.History;
import com.zentarex.personalcalc.calculator.history.HistoryEntry;
import com.zentarex.personalcalc.calculator.history.HistoryPrefs;
import com.zentarex.personalcalc.calculator.user_input.CalculatorInput;
import com.zentarex.personalcalc.calculator.utility.Formatter;

public class Calculator {

    public static final int STATE_EQUATION = 0;
    public static final int STATE_RESULT = 1;
    public static final int STATE_EQUATION_AFTER_RESULT = 2;

    private static final int CALCULATION_PRECISION = 1100;
    private static final String ERROR = "ERROR";

    private boolean useThousandsSeparator;
    private Calculation calculation;
    private CalculatorInput calculatorInput;
    private Formatter formatter;
    private int state;
    private String equation;
    private String result;
    private History history;

    /**
     * No History is created here, and state stays at its default 0, which is STATE_EQUATION.
     */
    public Calculator(boolean useThousandsSeparator) {
        this.useThousandsSeparator = useThousandsSeparator;

        calculation = new Calculation(CALCULATION_PRECISION);
        calculatorInput = new CalculatorInput();
        formatter = new Formatter();
        update();
    }

    public Calculator(Context context, boolean useThousandsSeparator) {
        this.useThousandsSeparator = useThousandsSeparator;

        calculation = new Calculation(CALCULATION_PRECISION);
        calculatorInput = new CalculatorInput();
        history = new History(context);
        formatter = new Formatter();

        HistoryPrefs historyPrefs = new HistoryPrefs(context);

        // The flag is reset right away so the selected entry is loaded only once; its stored state
        // decides whether it reopens as an equation or a result.
        if (historyPrefs.isEntryInHistorySelected()) {
            historyPrefs.setEntryInHistoryIsSelected(false);
            HistoryEntry historyEntry = history.getSelectedEntry();
            calculatorInput.add(historyEntry.getEquation());
            state = historyEntry.getState();
        } else {
            state = STATE_EQUATION;
        }

        update();
    }

    public void add(String string) {
        for (char c : string.toCharArray()) {
            add(c);
        }
    }

    public void add(char c) {
        // Example: in STATE_RESULT with input "12", typing '5' discards it and starts "5", while
        // typing '+' gives "12+" and moves to STATE_EQUATION_AFTER_RESULT.
        if (state == STATE_RESULT && !isOperatorOrPercentageSign(c)) {
            calculatorInput.clear();
            calculatorInput.add(c);
            state = STATE_EQUATION;
        } else if (state == STATE_RESULT && isOperatorOrPercentageSign(c)) {
            calculatorInput.add(c);
            state = STATE_EQUATION_AFTER_RESULT;
        } else if (state == STATE_EQUATION) {
            calculatorInput.add(c);
        } else if (state == STATE_EQUATION_AFTER_RESULT) {
            calculatorInput.add(c);
        }

        update();
    }

    public void remove() {
        String input = calculatorInput.getInput();

        if (state == STATE_EQUATION) {
            calculatorInput.remove();
        } else if (state == STATE_RESULT && formatter.isValidValue(input)) {
            calculatorInput = new CalculatorInput(formatter.removeLastCharFromResult(input));
            state = STATE_EQUATION;
        } else if (state == STATE_EQUATION_AFTER_RESULT) {
            calculatorInput.remove();
        }

        String inputAfterRemovingChar = calculatorInput.getInput();

        // only the previous result is left, so the input is shown as a result again
        if (state == STATE_EQUATION_AFTER_RESULT
                && formatter.isValidValue(inputAfterRemovingChar)) {
            state = STATE_RESULT;
        }

        update();
    }

    public void clear() {
        calculatorInput.clear();
        state = STATE_EQUATION;
        update();
    }

    /**
     * Only the two equation states are evaluated; the entry is stored with the state from before
     * it becomes STATE_RESULT, and a failing calculation still switches state, so update then
     * shows ERROR.
     */
    public void equal() {
        if (state == STATE_EQUATION || state == STATE_EQUATION_AFTER_RESULT) {
            try {
                String input = calculatorInput.getInput();
                String output = calculate(input);
                history.store(input, output, state);
            } catch (RuntimeException ignored) {
            }

            state = STATE_RESULT;
            update();
        }
    }

    public void negate() {
        String input = calculatorInput.getInput();
        // Rebuilds the input from the negated text and keeps the current state.
        String negated = formatter.negateEquation(input);
        calculatorInput = new CalculatorInput(negated);
        update();
    }

    public String getEquation() {
        return equation;
    }

    public String getResult() {
        return result;
    }

    private void update() {
        final String input = calculatorInput.getInput();
        String output;

        // Partial input such as "5+" throws during calculation, leaving result at its last good
        // value while equation shows the new text.
        if (state == STATE_EQUATION) {
            equation = formatter.formatEquation(input, useThousandsSeparator);

            try {
                output = calculate(input);
                result = formatter.formatResult(output, useThousandsSeparator);
            } catch (RuntimeException ignored) {
            }
        } else if (state == STATE_EQUATION_AFTER_RESULT) {
            equation = formatter.formatEquationWithResult(input, useThousandsSeparator);

            try {
                output = calculate(input);
                result = formatter.formatResult(output, useThousandsSeparator);
            } catch (RuntimeException ignored) {
            }
        } else if (state == STATE_RESULT) {
            try {
                // The computed output replaces the input, so later edits start from the number
                // rather than the original expression; equation and result show the same formatted
                // value.
                output = calculate(input);
                equation = formatter.formatResult(output, useThousandsSeparator);
                result = formatter.formatResult(output, useThousandsSeparator);
                calculatorInput = new CalculatorInput(output);
            } catch (RuntimeException ignored) {
                result = ERROR;
            }
        }
    }

    private String calculate(String input) {
        // The display input is converted to the syntax Calculation evaluates; any RuntimeException
        // propagates to the callers, which catch it.
        String equationWithCorrectSyntax = formatter.makeEquationCorrectSyntax(input);

        calculation.calculate(equationWithCorrectSyntax);

        return calculation.getResult();
    }

    private boolean isOperatorOrPercentageSign(char c) {
        // '%' counts as continuing a result, so typing it after a result appends instead of
        // starting over.
        return c == '+' || c == '-' || c == '*' || c == '/' || c == '%';
    }
}
