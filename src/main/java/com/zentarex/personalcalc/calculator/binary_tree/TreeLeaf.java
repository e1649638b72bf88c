package com.zentarex.personalcalc.calculator.binary_tree;

/*
 * TreeLeaf is a leaf in a binary-tree `TreeElement`.
 * It can be thought of as a node that has no children.
 */
public class TreeLeaf extends TreeElement {

    /*
     * Creates a new TreeLeaf with a id-number `id` and the corresponding
     * character or sequence of characters `seq`.
     */
    public TreeLeaf(int id, String seq) {
        // The id is kept as given, so the Evaluator reads TOKEN_PERCENTAGE as a percentage leaf.
        super(id, seq);
    }
}
