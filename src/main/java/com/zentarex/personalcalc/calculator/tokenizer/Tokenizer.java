/*
 * Splits a string into Tokens by repeatedly matching registered regular expressions at the start
 * of the remaining text. Patterns are tried in registration order, and the first one that matches
 * consumes its text.
 */
package com.zentarex.personalcalc.calculator.tokenizer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A tokenizer which tokenizes every sequence in a string based on a regexp.
 */

public class Tokenizer {

    /**
     * These ids are copied into each Token, so callers such as Formatter switch on them.
     */
    public static final int TOKEN_NUM = 1;
    public static final int TOKEN_ADD = 2;
    public static final int TOKEN_SUB = 3;
    public static final int TOKEN_MUL = 4;
    public static final int TOKEN_DIV = 5;
    public static final int TOKEN_PAR_OPEN = 6;
    public static final int TOKEN_PAR_CLOSE = 7;
    public static final int TOKEN_PERCENTAGE = 8;

    public static final String ERROR_MESSAGE_TOKENIZING_FAILED = "Tokenized failed";

    private ArrayList<TokenInfo> tokensInfo;

    public Tokenizer() {
        this.tokensInfo = new ArrayList<>();
    }

    /**
     * Each regex is compiled once, at registration; Pattern.compile throws PatternSyntaxException
     * if the regex is invalid.
     */
    public void add(int id, String regex) {
        Pattern regexPattern = Pattern.compile(regex);
        this.tokensInfo.add(new TokenInfo(id, regexPattern));
    }

    /**
     * Returns an empty list for "". With Formatter's patterns, "12+3%" gives (1,"12"), (2,"+") and
     * (8,"3%").
     */
    public ArrayList<Token> tokenize(String str) {
        ArrayList<Token> list = new ArrayList<>();
        while (!str.equals("")) {
            boolean found = false;
            // Order decides ties. Formatter registers the percentage pattern before the number
            // pattern, so "3%" becomes one token instead of "3" followed by an unmatched "%".
            for (TokenInfo info : this.tokensInfo) {
                Matcher matcher = info.getPattern().matcher(str);
                if (matcher.lookingAt()) {
                    found = true;
                    String sequence = matcher.group();
                    // lookingAt anchors only at the start, so the match is a prefix; replaceFirst
                    // drops that prefix from the remaining text.
                    str = matcher.replaceFirst("");
                    list.add(new Token(info.getId(), sequence));
                    break;
                }
            }
            // Reached when no pattern matches at the current position, for example on a letter.
            if (!found) {
                throw new RuntimeException(ERROR_MESSAGE_TOKENIZING_FAILED);
            }
        }
        return list;
    }
}
