package com.zentarex.personalcalc.calculator.tokenizer;

import java.util.regex.Pattern;

/**
 * A token definition of the Tokenizer: the id a match gets and the pattern it must match.
 */
public class TokenInfo {

    private final int id;
    private final Pattern pattern;

    public TokenInfo(int id, Pattern pattern) {
        this.id = id;
        this.pattern = pattern;
    }

    public int getId() {
        return id;
    }

    public Pattern getPattern() {
        return pattern;
    }
}
