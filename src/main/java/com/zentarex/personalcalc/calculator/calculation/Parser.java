package com.zentarex.personalcalc.calculator.calculation;

import com.zentarex.personalcalc.calculator.binary_tree.TreeLeaf;
import com.zentarex.personalcalc.calculator.binary_tree.TreeNode;
import com.zentarex.personalcalc.calculator.tokenizer.Token;
import com.zentarex.personalcalc.calculator.tokenizer.Tokenizer;

import java.util.ArrayList;

/**
 * `Token` sequences can be parsed using a `Parser`;
 * The tokenisation is defined by the grammar of language of the form:
 * <p>
 * factor let = l_bra expr r_bra | "-" ( NUM | NUM_PERCENT ) | NUM | NUM_PERCENT ;
 * term let = factor { ( "*" | "/" ) factor } ;
 * expr let = term { ( "+" | "-" ) term } ;
 */
public class Parser {
    public static final String ERROR_MESSAGE_PARSING_FAILED = "Parser failed.";
    private static final int FIRST_ELEMENT = 0;

    /**
     * Parses a `Token` sequence into a complete tree-structure that displays precedence
     * of the sequences as indicated by the brackets.
     * <p>
     * The base grammar of this parser works left-to-right, therefore
     * e.g. a - b - c implies (a - b) - c.
     * Appropriate tree-elements are created along the way.
     *
     * @param tokens The `Tokens` that are tokenized from the input-data.
     * @return Returns a `ParseResult` object that has a partly-processed as a `TreeElement` object and
     * the remaining `tokens` (partly, as its a local variable).
     */
    public ParseResult parse(ArrayList<Token> tokens) {
        // The parse methods remove tokens from this same list, so anything left afterwards (e.g.
        // "2 3" or an extra ")") means the input was not one whole expression. Empty input fails
        // in parseFactor.
        ParseResult parseResult = parseExpr(tokens);
        if (tokens.size() > 0)
            throw new RuntimeException(ERROR_MESSAGE_PARSING_FAILED);

        return parseResult;
    }

    /**
     * Parses an expression using the `parseTerm()` method
     * that relies on the `parseFactor()` for its `factors`.
     * <p>
     * This method creates tree-elements and returns them with remaining
     * unprocessed tokens.
     *
     * @param tokens `ArrayList<Token>` to be parsed as an expression.
     * @return Returns a `ParseResult` object that has a partly-processed as a `TreeElement` object and
     * the remaining `tokens` (partly, as its a local variable).
     */
    private ParseResult parseExpr(ArrayList<Token> tokens) {
        ParseResult local, elem = parseTerm(tokens);
        TreeNode operationEncapsTree;
        Token token;

        /*
         * expr let = term { ( "+" | "-" ) term } ;
         */
        while (hasNext(Tokenizer.TOKEN_ADD, elem.getTokens()) ||
                hasNext(Tokenizer.TOKEN_SUB, elem.getTokens())) {
            // The tree built so far becomes the left child, which makes + and - left-associative:
            // 8 - 3 - 2 is (8 - 3) - 2 = 3.
            token = elem.getTokens().get(FIRST_ELEMENT);
            elem.getTokens().remove(FIRST_ELEMENT);
            // Each side is a whole term, so * and / bind tighter: 2 + 3 * 4 parses as 2 + (3 * 4).
            local = parseTerm(elem.getTokens());
            operationEncapsTree = new TreeNode(token.getId(), token.getSequence());
            operationEncapsTree.left(elem.getTreeElem());
            operationEncapsTree.right(local.getTreeElem());
            elem = new ParseResult(operationEncapsTree, local.getTokens());
        }

        return elem;
    }

    /**
     * Parses a term using it's factors using the `parseFactor()` method.
     * This method creates tree-elements and returns them with remaining
     * unprocessed tokens.
     *
     * @param tokens `ArrayList<Token>` to be parsed as an expression.
     * @return Returns a `ParseResult` object that has a partly-processed as a `TreeElement` object and
     * the remaining `tokens` (partly, as its a local variable).
     */
    private ParseResult parseTerm(ArrayList<Token> tokens) {
        ParseResult local, elem;
        TreeNode operationEncapsTree;
        Token token;

        elem = parseFactor(tokens);

        /*
         * term let = factor { ( "*" | "/" ) factor } ;
         */
        while (hasNext(Tokenizer.TOKEN_MUL, elem.getTokens()) ||
                hasNext(Tokenizer.TOKEN_DIV, elem.getTokens())) {
            // Same left-folding as parseExpr: 8 / 4 / 2 is (8 / 4) / 2 = 1.
            token = elem.getTokens().get(FIRST_ELEMENT);
            elem.getTokens().remove(FIRST_ELEMENT);
            local = parseFactor(elem.getTokens());
            operationEncapsTree = new TreeNode(token.getId(), token.getSequence());
            operationEncapsTree.left(elem.getTreeElem());
            operationEncapsTree.right(local.getTreeElem());
            elem = new ParseResult(operationEncapsTree, local.getTokens());
        }

        return elem;
    }

    /**
     * Parses the factors of terms, creates a tree-element and returns it with remaining
     * unprocessed tokens.
     *
     * @param tokens `ArrayList<Token>` to be parsed as an expression.
     * @return Returns a `ParseResult` object that has a partly-processed as a `TreeElement` object and
     * the remaining `tokens` (partly, as its a local variable).
     */
    private ParseResult parseFactor(ArrayList<Token> tokens) {
        ParseResult parseResult;
        Token token;

        /*
         * factor let = l_bra | "-" | number ;
         */
        if (hasNext(Tokenizer.TOKEN_SUB, tokens)) {
            /* takes the leading minus sign, which is joined with the number that follows: */
            token = tokens.get(FIRST_ELEMENT);
            tokens.remove(FIRST_ELEMENT);
            // A leading minus is merged into the number's text, so "-" and "3" give the leaf "-3",
            // which keeps the number's id ("-10%" stays a percentage); a minus before a bracket is
            // not accepted.
            TreeLeaf leaf = new TreeLeaf(Tokenizer.TOKEN_NUM, token.getSequence());

            if (hasNext(Tokenizer.TOKEN_NUM, tokens) || hasNext(Tokenizer.TOKEN_PERCENTAGE, tokens)) {
                token = tokens.get(FIRST_ELEMENT);
                tokens.remove(FIRST_ELEMENT);
                leaf = new TreeLeaf(token.getId(), leaf.getSequence() + token.getSequence());
                parseResult = new ParseResult(leaf, tokens);
            } else
                throw new RuntimeException(ERROR_MESSAGE_PARSING_FAILED);
        } else if (hasNext(Tokenizer.TOKEN_NUM, tokens) ||
                hasNext(Tokenizer.TOKEN_PERCENTAGE, tokens)) {
            token = tokens.get(FIRST_ELEMENT);
            tokens.remove(FIRST_ELEMENT);
            TreeLeaf leaf = new TreeLeaf(token.getId(), token.getSequence());
            parseResult = new ParseResult(leaf, tokens);
        } else if (hasNext(Tokenizer.TOKEN_PAR_OPEN, tokens)) {
            // The brackets themselves leave no tree element; grouping is carried by the subtree
            // returned from parseExpr.
            tokens.remove(FIRST_ELEMENT);
            parseResult = parseExpr(tokens);
            if (hasNext(Tokenizer.TOKEN_PAR_CLOSE, tokens)) {
                tokens.remove(FIRST_ELEMENT);
            } else {
                throw new RuntimeException(ERROR_MESSAGE_PARSING_FAILED);
            }
        } else {
            throw new RuntimeException(ERROR_MESSAGE_PARSING_FAILED);
        }

        return parseResult;
    }

    /**
     * @param tokenId       ID of a token kind, one of the Tokenizer TOKEN_ constants.
     * @param tokens        `ArrayList<Token>` of tokens produced by a `Tokenizer`.
     * @return True when the next Token-object in an ArrayList of tokens has an ID equal to
     * `tokenId`.
     */
    private boolean hasNext(int tokenId, ArrayList<Token> tokens) {
        // Returns false on an empty list instead of reading past the end, so the loops stop at end
        // of input.
        return !tokens.isEmpty() ? tokens.get(FIRST_ELEMENT).getId() == tokenId : false;
    }
}
