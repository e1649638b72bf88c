package com.zentarex.personalcalc.calculator.calculation;

import com.zentarex.personalcalc.calculator.binary_tree.TreeElement;
import com.zentarex.personalcalc.calculator.binary_tree.TreeLeaf;
import com.zentarex.personalcalc.calculator.binary_tree.TreeNode;
import com.zentarex.personalcalc.calculator.tokenizer.Tokenizer;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The `Evaluator` class calculates actual results of a expression that was parsed.
 * The `TreeElement` term can be evaluated using executional statements.
 */
public class Evaluator {
    private int precision;
    public static final String ERROR_MESSAGE_DIVISION_BY_ZERO = "Division by zero.";
    private static final String EMPTY = "";
    private static final String PERCENTAGE = "%";
    private static final String HUNDRETH = "0.01";

    /**
     * Creates an `Evaluator` object to evaluate `TreeElement` terms.
     *
     * @param precision Describes the number of digits after the decimal point, the numbers are to be rounded to.
     */
    public Evaluator(int precision) {
        this.precision = precision;
    }

    /**
     * Evaluates a term that is encoded in a binary-tree structure.
     * The calculated result is returned as a plain `String` without trailing zeros.
     *
     * @param treeElem Binary-tree representation of a parsed term.
     * @return Outputs the result of evaluation.
     */
    public String evaluate(TreeElement treeElem) {
        // stripTrailingZeros alone would give 1E+2 for 100; toPlainString prints "100". Likewise
        // 1.500 becomes "1.5".
        return evaluateTreeElement(treeElem).stripTrailingZeros().toPlainString();
    }

    /**
     * Evaluates a `treeElement` using executional statements found in a `TreeNode`.
     * Another `TreeElement` is a `TreeLeaf` in which specific expressed numbers reside.
     * Termination of evaluation is ensured by termination of the recursive calls to `evaluateTreeElement` itself.
     *
     * @param treeElement A segment of a binary-tree element.
     * @return A `BigDecimal` result of a calculation.
     */
    private BigDecimal evaluateTreeElement(TreeElement treeElement) {
        BigDecimal lBigDec, rBigDec;

        /* `treeElement` is a `TreeNode`. This means this TreeNode should have
         * two children that each can be a `TreeNode` or a `TreeLeaf` instance. */

        /* TreeNode is an a operator-element in a term; precalculations can be made by first examining this element: */
        if (treeElement instanceof TreeNode) {
            TreeNode treeNode = (TreeNode) treeElement;
            lBigDec = evaluateTreeElement(treeNode.getTreeLeft());
            rBigDec = evaluateTreeElement(treeNode.getTreeRight());

            /* Each TreeNode contains a operator-id that describes the kind of executional statement. */
            switch (treeNode.getId()) {
                /* addition and subtraction with a percentage: */
                case Tokenizer.TOKEN_ADD:
                    // A percentage on the right is taken relative to the left value: 200 + 10% is
                    // 200 + 200 * 0.10 = 220.
                    if (isRightPercentage(treeNode))
                        lBigDec = lBigDec.add(lBigDec.multiply(rBigDec));
                    else
                        lBigDec = lBigDec.add(rBigDec);
                    return lBigDec;

                case Tokenizer.TOKEN_SUB:
                    // Likewise 200 - 10% is 200 - 20 = 180.
                    if (isRightPercentage(treeNode))
                        lBigDec = lBigDec.subtract(lBigDec.multiply(rBigDec));
                    else
                        lBigDec = lBigDec.subtract(rBigDec);
                    return lBigDec;

                case Tokenizer.TOKEN_MUL:
                    return lBigDec.multiply(rBigDec);

                /* Throws error when division by zero is attempted: */
                case Tokenizer.TOKEN_DIV:
                    // compareTo rather than equals, so zero at any scale such as 0.00 is caught.
                    // The quotient is rounded half up to precision decimal places: 2 / 3 with
                    // precision 4 gives 0.6667.
                    if (rBigDec.compareTo(BigDecimal.ZERO) == 0)
                        throw new RuntimeException(ERROR_MESSAGE_DIVISION_BY_ZERO);
                    else
                        return lBigDec.divide(rBigDec, precision, RoundingMode.HALF_UP);

                default:
                    return null;
            }
        }

        /* `treeElement` is a `TreeLeaf`. This means this TreeLeaf is a number-element in a term without an execution statement. */
        else {
            TreeLeaf treeLeaf = (TreeLeaf) treeElement;
            /* the number element is a number followed by a % sign: */
            if (treeLeaf.getId() == Tokenizer.TOKEN_PERCENTAGE){
                // Percentage leaves are scaled by 0.01 after dropping the sign: "12.5%" becomes
                // 0.125.
                String formattedStr = treeLeaf.getSequence().replace(PERCENTAGE, EMPTY);
                return new BigDecimal(formattedStr).multiply( new BigDecimal(HUNDRETH) );
            }
            /* the number element is a number without a % sign: */
            else
                return new BigDecimal(treeLeaf.getSequence());
        }
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    private boolean isRightPercentage(TreeNode treeNode) {
        // Only the right operand's token ID is checked; a percentage on the left is used as its
        // plain fraction, so 10% + 5 gives 5.1.
        return treeNode.getTreeRight().getId() == Tokenizer.TOKEN_PERCENTAGE;
    }
}
