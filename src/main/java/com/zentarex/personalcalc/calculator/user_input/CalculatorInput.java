/*
 * Builds calculator input one keystroke at a time as a finite state machine: the state stored with
 * the last entry of an InputInfo list decides whether the next character is appended, replaces the
 * last entry, or is dropped without error. Each entry pairs a state with the text it contributed,
 * so getInput concatenates the texts and remove undoes one entry at a time. The list starts with a
 * placeholder "0" in STATE_EQUATION_START, which either stays as the left operand (typing "+"
 * gives "0+") or is replaced by a number, minus sign or "(". isClosingAllowed scans the whole
 * list, so ")" is accepted only while a "(" is still open.
 */
package com.zentarex.personalcalc.calculator.user_input;

import java.util.ArrayList;

/**
 * An ArrayList of InputInfo as a type wrapper to insert only valid elements
 */

public class CalculatorInput {

    /**
     * State tags stored with each InputInfo. Only the tag of the last entry matters to add(char),
     * which uses it to choose the set of characters accepted next.
     */
    public static final int STATE_EQUATION_START = 0;
    public static final int STATE_NUMBER_START = 1;
    public static final int STATE_NUMBER_NEGATIVITY = 2;
    public static final int STATE_NUMBER_INTEGER_PART = 3;
    public static final int STATE_NUMBER_DECIMAL_POINT = 4;
    public static final int STATE_NUMBER_FRACTIONAL_PART = 5;
    public static final int STATE_OPERATOR = 6;
    public static final int STATE_PERCENTAGE = 7;
    public static final int STATE_PARENTHESES_OPEN = 8;
    public static final int STATE_PARENTHESES_CLOSED = 9;

    /**
     * History of accepted characters, oldest first. The shown methods always leave at least one
     * entry, which getState relies on when it reads the last element.
     */
    private ArrayList<InputInfo> inputs;

    /**
     * Seeds the history with the placeholder zero, so getInput reads "0" and getState has an entry
     * to read before anything is typed.
     */
    public CalculatorInput() {
        this.inputs = new ArrayList<>();
        this.inputs.add(new InputInfo(STATE_EQUATION_START, "0"));
    }

    /**
     * this() must run first: add(char) calls getState, which needs the placeholder entry to exist.
     */
    public CalculatorInput(final String TEXT) {
        this();
        add(TEXT);
    }

    /**
     * Feeds each character through add(char) in order, and rejected characters vanish. "5++3"
     * yields "5+3" because the second "+" replaces the first.
     */
    public void add(final String TEXT) {
        for (char c : TEXT.toCharArray()) {
            add(c);
        }
    }

    /**
     * Each case branch accepts a fixed set of characters for the current state. A character that
     * matches none of them, such as a letter or a space, leaves the history untouched.
     * String.matches compares the whole one-character string against each pattern.
     */
    public void add(char ch) {
        switch (getState()) {
            // This is the only state in which the placeholder is handled. "-", a nonzero digit,
            // "0" and "(" remove it, so typing "7" shows "7" rather than "07". "+", "*", "/", "."
            // and "%" keep it as a leading zero, giving "0+", "0." or "0%". ")" has no branch
            // here.
            case STATE_EQUATION_START:
                String charAsStr = String.valueOf(ch);
                if (charAsStr.matches("-")) {
                    this.inputs.remove(0);
                    this.inputs.add(new InputInfo(STATE_NUMBER_NEGATIVITY, charAsStr));
                } else if (charAsStr.matches("([+*/])")) {
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("[1-9]")) {
                    this.inputs.remove(0);
                    this.inputs.add(new InputInfo(STATE_NUMBER_INTEGER_PART, charAsStr));
                } else if (charAsStr.matches("\\.")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_DECIMAL_POINT, charAsStr));
                } else if (charAsStr.matches("0")) {
                    this.inputs.remove(0);
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, charAsStr));
                } else if (charAsStr.matches("%")) {
                    this.inputs.add(new InputInfo(STATE_PERCENTAGE, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.remove(0);
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                }
                break;
            // A lone "0" is the current number. A nonzero digit replaces it, so "0" then "5"
            // becomes "5". A second "0" has no branch, so "00" cannot form.
            case STATE_NUMBER_START:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("[1-9]")) {
                    this.inputs.remove(this.inputs.size() - 1);
                    this.inputs.add(new InputInfo(STATE_NUMBER_INTEGER_PART, charAsStr));
                } else if (charAsStr.matches("\\.")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_DECIMAL_POINT, charAsStr));
                } else if (charAsStr.matches("([+\\-*/])")) {
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("%")) {
                    this.inputs.add(new InputInfo(STATE_PERCENTAGE, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                } else if (charAsStr.matches("\\)") && isClosingAllowed()) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_CLOSED, charAsStr));
                }
                break;
            // After a minus sign, only the start of an operand is accepted; operators, "%" and ")"
            // are dropped, so "-" cannot be followed by another sign.
            case STATE_NUMBER_NEGATIVITY:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("[1-9]")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_INTEGER_PART, charAsStr));
                } else if (charAsStr.matches("0")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, charAsStr));
                } else if (charAsStr.matches("\\.")) {
                    // A bare "." gets an implied zero as its own entry, so "-." shows "-0.". One
                    // remove() then takes off only the ".", leaving "-0" in STATE_NUMBER_START.
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, "0"));
                    this.inputs.add(new InputInfo(STATE_NUMBER_DECIMAL_POINT, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                }
                break;
            // Digits keep extending the integer part. "." is accepted once here, and no later
            // number state accepts another, so one number holds at most one decimal point.
            case STATE_NUMBER_INTEGER_PART:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("[0-9]")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_INTEGER_PART, charAsStr));
                } else if (charAsStr.matches("\\.")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_DECIMAL_POINT, charAsStr));
                } else if (charAsStr.matches("([+\\-*/])")) {
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("%")) {
                    this.inputs.add(new InputInfo(STATE_PERCENTAGE, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                } else if (charAsStr.matches("\\)") && isClosingAllowed()) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_CLOSED, charAsStr));
                }
                break;
            // A trailing point is dropped when the number ends: an operator, "%", "(" or an
            // allowed ")" replaces the "." entry, so "5." then "+" yields "5+". A second "." is
            // ignored.
            case STATE_NUMBER_DECIMAL_POINT:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("[0-9]")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_FRACTIONAL_PART, charAsStr));
                } else if (charAsStr.matches("([+\\-*/])")) {
                    this.inputs.remove(this.inputs.size() - 1);
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("%")) {
                    this.inputs.remove(this.inputs.size() - 1);
                    this.inputs.add(new InputInfo(STATE_PERCENTAGE, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.remove(this.inputs.size() - 1);
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                } else if (charAsStr.matches("\\)") && isClosingAllowed()) {
                    this.inputs.remove(this.inputs.size() - 1);
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_CLOSED, charAsStr));
                }
                break;
            // Fractional digits continue until an operator, "%", "(" or an allowed ")" ends the
            // number; "." is not accepted.
            case STATE_NUMBER_FRACTIONAL_PART:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("[0-9]")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_FRACTIONAL_PART, charAsStr));
                } else if (charAsStr.matches("([+\\-*/])")) {
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("%")) {
                    this.inputs.add(new InputInfo(STATE_PERCENTAGE, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                } else if (charAsStr.matches("\\)") && isClosingAllowed()) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_CLOSED, charAsStr));
                }
                break;
            // After an operator, a digit, "." or "(" starts the right operand, and "-" starts a
            // negative one, so "5*" then "-" gives "5*-". "%" and ")" are dropped.
            case STATE_OPERATOR:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("0")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, charAsStr));
                } else if (charAsStr.matches("[1-9]")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_INTEGER_PART, charAsStr));
                } else if (charAsStr.matches("\\.")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, "0"));
                    this.inputs.add(new InputInfo(STATE_NUMBER_DECIMAL_POINT, charAsStr));
                } else if (charAsStr.matches("-")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_NEGATIVITY, charAsStr));
                } else if (charAsStr.matches("([+*/])")) {
                    // Another "+", "*" or "/" replaces the operator instead of stacking: "5+" then
                    // "*" becomes "5*".
                    this.inputs.remove(this.inputs.size() - 1);
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                }
                break;
            // A percentage ends its number, so digits and "." are dropped; only an operator, "("
            // or an allowed ")" may follow.
            case STATE_PERCENTAGE:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("([+\\-*/])")) {
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                } else if (charAsStr.matches("\\)") && isClosingAllowed()) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_CLOSED, charAsStr));
                }
                break;
            // Right after "(" only the start of an operand is accepted; "+", "*", "/", "%" and ")"
            // are dropped, so "()" cannot be entered.
            case STATE_PARENTHESES_OPEN:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("0")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, charAsStr));
                } else if (charAsStr.matches("[1-9]")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_INTEGER_PART, charAsStr));
                } else if (charAsStr.matches("\\.")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, "0"));
                    this.inputs.add(new InputInfo(STATE_NUMBER_DECIMAL_POINT, charAsStr));
                } else if (charAsStr.matches("-")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_NEGATIVITY, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                }
                break;
            // After ")" a digit or "(" is appended directly, producing text such as "(2)3" or
            // "(2)(3)" with no operator between the parts.
            case STATE_PARENTHESES_CLOSED:
                charAsStr = String.valueOf(ch);
                if (charAsStr.matches("0")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, charAsStr));
                } else if (charAsStr.matches("[1-9]")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_INTEGER_PART, charAsStr));
                } else if (charAsStr.matches("\\.")) {
                    this.inputs.add(new InputInfo(STATE_NUMBER_START, "0"));
                    this.inputs.add(new InputInfo(STATE_NUMBER_DECIMAL_POINT, charAsStr));
                } else if (charAsStr.matches("([+\\-*/])")) {
                    this.inputs.add(new InputInfo(STATE_OPERATOR, charAsStr));
                } else if (charAsStr.matches("\\(")) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_OPEN, charAsStr));
                } else if (charAsStr.matches("\\)") && isClosingAllowed()) {
                    this.inputs.add(new InputInfo(STATE_PARENTHESES_CLOSED, charAsStr));
                }
                break;
        }
    }

    /**
     * Replaces the list with a new one rather than emptying it, so a list obtained earlier from
     * getInputs keeps its old entries; the new list holds only the placeholder.
     */
    public void clear() {
        this.inputs = new ArrayList<>();
        this.inputs.add(new InputInfo(STATE_EQUATION_START, "0"));
    }

    /**
     * Undoes the most recent entry. With a single entry left, clear() runs instead, so removing a
     * "7" that replaced the placeholder restores "0".
     */
    public void remove() {
        final int LAST_HISTORY_ELEMENT = this.inputs.size() - 1;
        if (this.inputs.size() >= 2) {
            this.inputs.remove(LAST_HISTORY_ELEMENT);
        } else if (this.inputs.size() == 1) {
            clear();
        }
    }

    /**
     * The last entry's state is the machine's current state; add(char) reads it again on every
     * keystroke.
     */
    public int getState() {
        final int LAST_HISTORY_ELEMENT = this.inputs.size() - 1;
        return this.inputs.get(LAST_HISTORY_ELEMENT).getState();
    }

    /**
     * Concatenates the entries' texts oldest first; for example, entries "0" and "+" give "0+".
     */
    public String getInput() {
        StringBuilder builder = new StringBuilder();
        for (InputInfo i : this.inputs) {
            builder.append(i.getInput());
        }
        return builder.toString();
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it alter this object's
     * state and history.
     */
    public ArrayList<InputInfo> getInputs() {
        return this.inputs;
    }

    /**
     * Counts "(" entries minus ")" entries over the whole history and allows a closing bracket
     * only while that balance is positive. "((2)" gives 1, so ")" is accepted; "(2)" gives 0, so
     * it is not. The scan runs on each ")" keystroke.
     */
    private boolean isClosingAllowed() {
        boolean answer = false;
        int parentheses = 0;
        for (InputInfo info : this.inputs) {
            if (info.getState() == STATE_PARENTHESES_OPEN) {
                ++parentheses;
            } else if (info.getState() == STATE_PARENTHESES_CLOSED) {
                --parentheses;
            }
        }
        if (parentheses > 0) {
            answer = true;
        }
        return answer;
    }
}
