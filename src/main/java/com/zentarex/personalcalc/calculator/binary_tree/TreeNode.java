package com.zentarex.personalcalc.calculator.binary_tree;

/*
 * TreeNode is a `TreeElement` that can have children (i.e. other `TreeElement`s)
 * which can perhaps be the node's left or right leaf.
 */
public class TreeNode extends TreeElement {
    /**
     * Both children stay null until the Parser sets them, and the Parser always sets both.
     */
    private TreeElement treeLeft = null;
    private TreeElement treeRight = null;

    /*
     * Creates a new TreeNode with a id-number `id` and the corresponding
     * character or sequence of characters `seq`.
     */
    public TreeNode(int id, String seq) {
        super(id, seq);
    }

    /*
     * Assigns the child `treeLeft` to the left side of this tree.
     */
    public void left(TreeElement treeLeft) {
        this.treeLeft = treeLeft;
    }

    /*
     * Assigns the child `treeRight` to the right side of this tree.
     */
    public void right(TreeElement treeRight) {
        this.treeRight = treeRight;
    }

    /*
     * Returns the left branch of this tree.
     */
    public TreeElement getTreeLeft() {
        return this.treeLeft;
    }

    /*
     * Returns the right branch of this tree.
     */
    public TreeElement getTreeRight() {
        return this.treeRight;
    }

    /*
     * Returns the string representation of this tree.
     * Each tree element's string representation is encased with two brackets
     * in order to clearly display the tree-structure of the resulting term.
     */
    @Override
    public String toString() {
        // Needs both children set, or this throws NullPointerException. For 1+2 the output is
        // "(1)+(2)".
        return "(" + treeLeft.toString() + ")" + super.toString() +
                "(" + treeRight.toString() + ")";
    }
}
