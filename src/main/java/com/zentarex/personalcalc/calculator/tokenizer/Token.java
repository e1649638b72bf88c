/*
 * Immutable pair of a numeric token kind and the exact text that kind matched, built by the
 * tokenizer; toString renders it as "(id, text)".
 */
package com.zentarex.personalcalc.calculator.tokenizer;

public class Token {

    private final int id;
    private final String seq;

    public Token(int id, String sequence) {
        this.id = id;
        this.seq = sequence;
    }

    public int getId() {
        return this.id;
    }

    public String getSequence() {
        return this.seq;
    }

    @Override
    public String toString() {
        return "(" + this.id + ", " + this.seq + ")";
    }
}
