package com.zentarex.personalcalc.calculator.calculation;

import com.zentarex.personalcalc.calculator.tokenizer.Token;
import com.zentarex.personalcalc.calculator.tokenizer.Tokenizer;

import java.util.ArrayList;

/**
 * The `Calculation` class is the main part of this app. Calculations using
 * symbolic arithmetics and percentages is this projects goal.
 */

public class Calculation {
    private Tokenizer tokenizer = new Tokenizer();
    private Parser parser;
    private Evaluator evaluator;
    private String result;

    /**
     * Creates a new `Calculation tool` with a given `precision`. Tokens definitions for the `tokenizer` and
     * the `parser` objects are to be added in this constructor body.
     *
     * @param precision Describes the number of digits after the decimal point, the numbers are to be rounded to.
     */
    public Calculation(int precision) {
        /* Tokens definitions are added by a specific ID-number and its regular expression. */
        /* number followed by a % sign: */
        tokenizer.add(Tokenizer.TOKEN_PERCENTAGE, "[0-9]+(\\.[0-9]+)?%");
        /* number: */
        tokenizer.add(Tokenizer.TOKEN_NUM, "[0-9]+(\\.[0-9]+)?");
        tokenizer.add(Tokenizer.TOKEN_ADD, "\\+");
        tokenizer.add(Tokenizer.TOKEN_SUB, "-");
        tokenizer.add(Tokenizer.TOKEN_MUL, "\\*");
        tokenizer.add(Tokenizer.TOKEN_DIV, "/");
        tokenizer.add(Tokenizer.TOKEN_PAR_OPEN, "\\(");
        tokenizer.add(Tokenizer.TOKEN_PAR_CLOSE, "\\)");
        parser = new Parser();
        evaluator = new Evaluator(precision);
        result = "0";
    }

    /**
     * Starts the calculation's tokenizer, parser and evaluator in this order. Results are stored locally and can be
     * accessed by the `getResult()` method.
     *
     * @param input Raw string-input from the main calculator.
     */
    public void calculate(String input) {
        try {
            ArrayList<Token> tokens = tokenizer.tokenize(input);
            ParseResult parseResult = parser.parse(tokens);
            result = evaluator.evaluate(parseResult.getTreeElem());
        } catch (RuntimeException rException) {
            // The result is reset to "0" before rethrowing, so after a failure getResult never
            // returns the value of an earlier successful input.
            result = "0";
            throw rException;
        }
    }

    /**
     * @return Returns the result of a calculation.
     */
    public String getResult() {
        return result;
    }
}
