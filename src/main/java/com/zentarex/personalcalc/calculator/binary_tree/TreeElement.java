/*
 * Base element of the expression tree: it pairs a fixed token id with its text, which may be
 * replaced and is also what toString returns.
 */
package com.zentarex.personalcalc.calculator.binary_tree;

public class TreeElement {
    private int id;
    private String seq;

    public TreeElement(int id, String seq) {
        this.id = id;
        this.seq = seq;
    }

    public int getId() {
        return id;
    }

    public String getSequence() {
        return seq;
    }

    public void setSequence(String seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        return seq;
    }
}
