package com.zentarex.personalcalc.calculator.calculation;

import com.zentarex.personalcalc.calculator.binary_tree.TreeElement;
import com.zentarex.personalcalc.calculator.tokenizer.Token;

import java.util.ArrayList;

/** Encodes the outputs of the `Parser` objects. */
public class ParseResult {
    private TreeElement treeElem;
    /**
     * This is the same list the Parser consumes from; the constructor keeps the reference, so
     * removals made by later parsing show here too.
     */
    private ArrayList<Token> tokens;

    /**
     * Creates a new ParseResult object.
     *
     * @param treeElem The `TreeElement` being the root of a binary-tree representation of a tokenstream of a term.
     * @param tokens   Remaining `Token` stream that was not yet processed.
     */
    public ParseResult(TreeElement treeElem, ArrayList<Token> tokens) {
        this.treeElem = treeElem;
        this.tokens = tokens;
    }

    /**
     * @return `TreeElement` being the root of a binary-tree representation of a tokenstream of a term.
     */
    public TreeElement getTreeElem() {
        return treeElem;
    }

    /**
     * @return `ArrayList<Token>` of remaining `Token` stream that was not yet processed by the `Parser`.
     */
    public ArrayList<Token> getTokens() {
        return tokens;
    }

    /**
     * @return `String` representation of the parsed `Token` stream in the form of a binary-tree.
     */
    @Override
    public String toString() {
        // Requires a non-null tree; the bracketed form comes from TreeNode.toString.
        return treeElem.toString();
    }
}
