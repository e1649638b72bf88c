package com.zentarex.personalcalc.calculator.utility;

import com.zentarex.personalcalc.calculator.tokenizer.Token;
import com.zentarex.personalcalc.calculator.tokenizer.Tokenizer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A class to do all the parsing and formatting.
 */

public class Formatter {

    /**
     * Nonzero magnitudes from 0.0001 to 999999999999 are shown in plain notation, and all others
     * in scientific notation.
     */
    private static final BigDecimal POS_MIN_VALUE = new BigDecimal("0.0001");
    private static final BigDecimal POS_MAX_VALUE = new BigDecimal("999999999999");
    private static final BigDecimal NEG_MIN_VALUE = new BigDecimal("-999999999999");
    private static final BigDecimal NEG_MAX_VALUE = new BigDecimal("-0.0001");

    /**
     * Magnitudes above 10^999 display as infinity. Nonzero magnitudes below 0.1^999 display as
     * "0".
     */
    private static final int ABS_MAX_EXPONENT = 999;
    /**
     * Digit budget for plain results: the integer digits plus the rounded decimals total 12.
     */
    private static final int LENGTH_RESULT = 12;
    private static final int SEPARATOR_WIDTH = 3;

    private static final int INDEX_INTEGER_PART = 0;
    private static final int INDEX_FRACTIONAL_PART = 1;
    /**
     * A limit of -1 keeps trailing empty strings, so "12." splits into ["12", ""] and the decimal
     * point survives formatting.
     */
    private static final int KEEP_EMPTY_STRINGS = -1;
    private static final int FIRST_ELEMENT = 0;
    private static final int FROM_SECOND_CHAR = 1;
    private static final int EMPTY = 0;

    private static final String SEPARATION_SIGN = ",";

    private static final char PARENTHESES_OPEN = '(';
    private static final char PARENTHESES_CLOSED = ')';

    private static final String PLUS_SIGN = "+";
    private static final String MINUS_SIGN = "-";
    private static final String NEGATIVE_SIGN = "-";
    private static final String MULT_SIGN = "×";
    private static final String DIV_SIGN = "÷";

    private static final String TENTH = "0.1";
    private static final String TEN = "10";
    private static final String DECIMAL_POINT = ".";
    private static final String INFINITY = "∞";
    private static final String SCIENTIFIC_NOTATION = "×10";
    private static final String PERCENTAGE_SIGN = "%";
    private static final String EMPTY_STRING = "";
    private static final String BLANK_SPACE = " ";

    private static final String ZERO = "0";

    public Formatter() {}

    /**
     * This method inserts brackets at the end of the String so they are all closed.
     *
     * @param equation the equation with unbalanced brackets
     * @return balanced brackets
     */

    public String balanceParentheses(String equation) {
        // Appends one ")" per unmatched "(". A ")" with no earlier "(" makes pop throw
        // EmptyStackException.
        StringBuilder builder = new StringBuilder(equation);
        Stack<Character> parentheses = new Stack<>();
        for (char c : equation.toCharArray()) {
            if (c == PARENTHESES_OPEN) {
                parentheses.push(c);
            } else if (c == PARENTHESES_CLOSED) {
                parentheses.pop();
            }
        }
        for (int i = 0; i < parentheses.size(); ++i) {
            builder.append(PARENTHESES_CLOSED);
        }
        return builder.toString();
    }

    /**
     * Inserts a multiplication sign between brackets and numbers where needed.
     *
     * @param equation the equation without multiplication signs
     * @return no missing multiplication signs
     */

    public String insertOperatorBetweenTerms(String equation) {
        // Examples: "2(3)(4)" gives "2*(3)*(4)", "5%(2)" gives "5%*(2)", and "-(4)" gives
        // "-1*(4)".
        return equation
                .replaceAll("([0-9])\\(", "$1*(")
                .replaceAll("%\\(", "%*(")
                .replaceAll("\\)([0-9])", ")*$1")
                .replaceAll("-\\(", "-1*(")
                .replaceAll("\\)\\(", ")*(");
    }

    /**
     * This method negates the last term of the equation.<br><br>
     * <p>
     * <u>The possible situations that it handles with examples:</u><br>
     * 1. A negative sign precedes the term at the start of the equation, then it will be removed, and if it is not
     * there a '-' will be added in front.<br>
     * Example: "-50" will become "50" and vice versa.<br><br>
     * <p>
     * 2. A negative sign precedes the term after an operator or an opening bracket, then it will be removed, and if
     * it is not there a '-' will be added.<br>
     * Example: "50+-50" will become "50+50" and vice versa.<br><br>
     * <p>
     * 3. Only a minus sign is given.<br>
     * Example: "-" will become "0"<br><br>
     * <p>
     * 4. None of the above applies, then an empty String is returned.
     *
     * @return the equation with its last term negated
     */

    public String negateEquation(String equation) {
        // Scans the equation backwards to collect the last term. The stack holds pending ")" so
        // operators inside a bracketed term do not end the scan. For example, "3+(1-2)" yields
        // "(1-2)".
        Stack<Character> s = new Stack<>();
        StringBuilder builder = new StringBuilder();
        for (char c : (new StringBuilder(equation)).reverse().toString().toCharArray()) {
            if (s.empty() && (isOperatorOrParenthesesOpen(c))) {
                break;
            } else {
                if (c == PARENTHESES_CLOSED) {
                    s.push(c);
                } else if (c == PARENTHESES_OPEN) {
                    s.pop();
                }
                builder.insert(FIRST_ELEMENT, c);
            }
        }
        // Brackets and operator characters in the term are escaped before it is embedded in the
        // patterns below.
        String result = insertEscapeCharacters(builder.toString());
        // A lone "-" negates to "0".
        if (equation.matches(MINUS_SIGN)) {
            return ZERO;
        } else if (equation.matches("^-" + result + "$")) {
            return equation.replaceAll("^-(" + result + ")$", "$1");
        } else if (equation.matches("^" + result + "$")) {
            return equation.replaceAll("^(" + result + ")$", "-$1");
        } else if (equation.matches(".*[+-/*(]-" + result + "$")) {
            return equation.replaceAll("([+-/*(])-(" + result + ")$", "$1$2");
        } else if (equation.matches(".*[+-/*(]" + result + "$")) {
            return equation.replaceAll("([+-/*(])(" + result + ")$", "$1-$2");
        }
        return EMPTY_STRING;
    }

    /**
     * This method formats the result without separators and removes its last character.<br><br>
     * <p>
     * <u>Special things to consider:</u><br>
     * 1. A result in scientific notation loses its whole exponent.<br>
     * Example: "1.2×10¹⁰" becomes "1.2"<br><br>
     * <p>
     * 2. An infinity gives an empty String.<br><br>
     *
     * @return the result with the last character removed
     */

    public String removeLastCharFromResult(String result) {
        // Formats without separators, so the last character removed is a digit or point, never a
        // comma. A one-character result such as "0" becomes empty.
        result = formatResult(result, false);
        if (result.contains(SCIENTIFIC_NOTATION)) {
            return result.split(SCIENTIFIC_NOTATION)[0];
        } else if (result.contains(INFINITY)) {
            return EMPTY_STRING;
        } else {
            return result.substring(0, result.length() - 1);
        }
    }

    /**
     * This method will check if the String is a plain, optionally negative, decimal number.
     * @return true if it is
     */

    public boolean isValidValue(String equation) {
        return equation.matches("^(-?[0-9]+(\\.[0-9]+)?)$");
    }

    /**
     * This method formats the equation and replaces the value before the first operator by that value
     * formatted as a result.
     */

    public String formatEquationWithResult(String equation, boolean computeSeparators) {
        String formattedEquation;
        // Only a number at the very start is reformatted as a result. The replacement pattern also
        // accepts commas because formatEquation may already have inserted separators.
        Matcher matcher = Pattern.compile("^(-?[0-9]+(\\.[0-9]+)?)").matcher(equation);
        if (matcher.find()) {
            String formattedOutcome = formatResult(matcher.group(1), computeSeparators);
            formattedEquation = formatEquation(equation, computeSeparators).replaceFirst("^(-?[0-9,]+(\\.[0-9]+)?)", formattedOutcome);
        } else {
            formattedEquation = formatEquation(equation, computeSeparators);
        }
        return formattedEquation;
    }

    /**
     * This method tokenizes the equation and builds a readable version of it with spaced operator signs,
     * optionally with thousands separators in the numbers.
     *
     * @return the formatted equation
     */

    public String formatEquation(String equation, boolean formatInThousands) {
        StringBuilder builder = new StringBuilder();
        Tokenizer tokenizer = new Tokenizer();
        // Percentages must be tried before plain numbers. Otherwise "5%" would tokenize as "5" and
        // then fail on a lone "%".
        tokenizer.add(Tokenizer.TOKEN_PERCENTAGE, "[0-9]+(\\.[0-9]+)?" + PERCENTAGE_SIGN);
        tokenizer.add(Tokenizer.TOKEN_NUM, "[0-9]+\\.?[0-9]*");
        tokenizer.add(Tokenizer.TOKEN_ADD, "\\" + PLUS_SIGN);
        tokenizer.add(Tokenizer.TOKEN_SUB, "-");
        tokenizer.add(Tokenizer.TOKEN_MUL, "\\*");
        tokenizer.add(Tokenizer.TOKEN_DIV, "/");
        tokenizer.add(Tokenizer.TOKEN_PAR_OPEN, "\\" + PARENTHESES_OPEN);
        tokenizer.add(Tokenizer.TOKEN_PAR_CLOSE, "\\" + PARENTHESES_CLOSED);
        for (Token token : tokenizer.tokenize(equation)) {
            // A minus at the start, after an operator, or after "(" is a sign and is attached
            // without spaces. The empty check comes first because the helpers below read the last
            // character and would throw on an empty builder.
            if (token.getId() == Tokenizer.TOKEN_SUB && builder.length() == EMPTY) {
                builder.append(NEGATIVE_SIGN);
            } else if (token.getId() == Tokenizer.TOKEN_SUB && isLastCharAnOperator(builder)) {
                builder.append(NEGATIVE_SIGN);
            } else if (token.getId() == Tokenizer.TOKEN_SUB && isLastCharParenthesesOpen(builder)) {
                builder.append(NEGATIVE_SIGN);
            } else if (isOperator(token)) {
                builder.append(BLANK_SPACE);
                switch (token.getId()) {
                    case Tokenizer.TOKEN_ADD:
                        builder.append(PLUS_SIGN);
                        break;
                    case Tokenizer.TOKEN_SUB:
                        builder.append(MINUS_SIGN);
                        break;
                    case Tokenizer.TOKEN_MUL:
                        builder.append(MULT_SIGN);
                        break;
                    case Tokenizer.TOKEN_DIV:
                        builder.append(DIV_SIGN);
                        break;
                }
                builder.append(BLANK_SPACE);
            } else if (token.getId() == Tokenizer.TOKEN_NUM && formatInThousands) {
                builder.append(formatValue(token.getSequence()));
            } else if (token.getId() == Tokenizer.TOKEN_NUM) {
                builder.append(token.getSequence());
            } else if (token.getId() == Tokenizer.TOKEN_PERCENTAGE && formatInThousands) {
                builder.append(formatPercentageValue(token.getSequence()));
            } else if (token.getId() == Tokenizer.TOKEN_PERCENTAGE) {
                builder.append(token.getSequence());
            } else {
                builder.append(token.getSequence());
            }

        }
        // Drops the trailing space left when the equation ends with an operator, so "5+" gives "5
        // +" without the extra space.
        if (builder.toString().endsWith(BLANK_SPACE)) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Removes the "%" before grouping so it is not counted as a digit, then appends it back.
     */
    public String formatPercentageValue(String numberInSequence) {
        return formatValue(numberInSequence.substring(0, numberInSequence.length() - 1)) + PERCENTAGE_SIGN;
    }

    /**
     * This method will take the given number and insert a comma between every group of three digits of the integer part.<br><br>
     * <p>
     * <u>Example 1</u><br>
     * INPUT:  1234567 <br>
     * OUTPUT: 1,234,567
     * <p>
     * <u>Example 2</u><br>
     * INPUT:  1234567.05 <br>
     * OUTPUT: 1,234,567.05
     */

    public String formatValue(String numberInSequence) {
        StringBuilder result = new StringBuilder();
        StringUtility strUtil = new StringUtility();
        String[] integerFractionalPart = numberInSequence.split("\\.", KEEP_EMPTY_STRINGS);
        String integerPart = integerFractionalPart[INDEX_INTEGER_PART];
        // The sign is removed before grouping. Otherwise "-123456" would group as "-,123,456".
        boolean negative = integerPart.startsWith(MINUS_SIGN);
        if (negative) integerPart = integerPart.substring(FROM_SECOND_CHAR);
        ArrayList<String> strings = strUtil.split(integerPart, SEPARATOR_WIDTH);
        result.append(strings.get(FIRST_ELEMENT));
        strings.remove(FIRST_ELEMENT);
        for (String s : strings) {
            result.append(SEPARATION_SIGN).append(s);
        }
        if (integerFractionalPart.length >= 2) {
            String fractionalPart = integerFractionalPart[INDEX_FRACTIONAL_PART];
            result.append(DECIMAL_POINT).append(fractionalPart);
        }
        if (negative) result.insert(FIRST_ELEMENT, NEGATIVE_SIGN);
        return result.toString();
    }

    public String formatResult(String equation, boolean formatting) {
        // Accepts only text that BigDecimal can parse; anything else throws NumberFormatException.
        BigDecimal result = new BigDecimal(equation);
        String formattedEquation = "0";
        // Zero and every magnitude below 0.1^999 display as "0". The infinity checks run before
        // the plain range check.
        if (result.compareTo(BigDecimal.ZERO) != 0 && !isNegativeZero(equation) && !isPositiveZero(equation)) {
            if (isPositiveInfinity(equation)) {
                formattedEquation = INFINITY;
            } else if (isNegativeInfinity(equation)) {
                formattedEquation = "-" + INFINITY;
            } else if (result.compareTo(POS_MIN_VALUE) >= 0 && result.compareTo(POS_MAX_VALUE) <= 0
                    || result.compareTo(NEG_MIN_VALUE) >= 0 && result.compareTo(NEG_MAX_VALUE) <= 0) {
                // Decimal places are 12 minus the integer digits. For example, 1234.56789 has 4
                // integer digits and rounds to 8 places. For 0.5 the integer "0" counts as one
                // digit, leaving 11.
                String resultOut = roundValueOff(equation, LENGTH_RESULT - result.toBigInteger().abs().toString().length());
                formattedEquation = (formatting) ? formatValue(resultOut) : resultOut;
            } else {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                // Uses up to ten mantissa decimals, with Locale.US so the point is "." whatever
                // the device locale. For example, 1234567890123 becomes "1.2345678901E12", then
                // "1.2345678901×10¹²".
                NumberFormat decimalFormat = new DecimalFormat("0.##########E0", symbols);
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                formattedEquation = decimalFormat.format(result);
                Matcher matcher = Pattern.compile(".*E(-?[0-9]+)$").matcher(formattedEquation);
                if (matcher.matches()) {
                    formattedEquation = formattedEquation.replaceAll("E-?[0-9]+$",
                            SCIENTIFIC_NOTATION + convertToSuperscript(matcher.group(1)));
                }
            }
        }
        return formattedEquation;
    }

    /**
     * This method removes a trailing dot, inserts missing multiplication signs and closes open brackets.
     *
     * @return the equation with the correct format
     */

    public String makeEquationCorrectSyntax(String equation) {
        // A trailing point is cut so "5." evaluates as "5".
        if (equation.endsWith(DECIMAL_POINT)) {
            equation = equation.substring(0, equation.length() - 1);
        }
        // Multiplication signs are inserted before the brackets are closed. For example, "2(3"
        // gives "2*(3)".
        equation = insertOperatorBetweenTerms(equation);
        equation = balanceParentheses(equation);
        return equation;
    }

    /**
     * From formatResult, decimalPlaces is never negative, because plain values have at most 12
     * integer digits. Trailing zeros are stripped, so 2.50 gives "2.5".
     */
    public String roundValueOff(String number, int decimalPlaces) {
        String formattedEquation;
        BigDecimal bigDec = new BigDecimal(number);
        if (bigDec.compareTo(BigDecimal.ZERO) == 0) {
            formattedEquation = BigDecimal.ZERO.toPlainString();
        } else {
            formattedEquation = bigDec.setScale(decimalPlaces, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString();
        }
        return formattedEquation;
    }

    // *************************************** //
    // <---------< PRIVATE METHODS >---------> //
    // *************************************** //

    private boolean isLastCharAnOperator(StringBuilder builder) {
        // Compares against × and ÷ because the builder already holds the converted display signs.
        String trimedInput = builder.toString().trim();
        String close = trimedInput.substring(trimedInput.length() - 1);
        return close.equals(PLUS_SIGN) || close.equals(MINUS_SIGN) || close.equals(MULT_SIGN) || close.equals(DIV_SIGN);
    }

    private boolean isLastCharParenthesesOpen(StringBuilder builder) {
        String trimedInput = builder.toString().trim();
        char close = trimedInput.charAt(trimedInput.length() - 1);
        return close == '(';
    }

    private boolean isOperator(Token token) {
        return token.getId() == Tokenizer.TOKEN_ADD
                || token.getId() == Tokenizer.TOKEN_SUB
                || token.getId() == Tokenizer.TOKEN_MUL
                || token.getId() == Tokenizer.TOKEN_DIV;
    }

    private String insertEscapeCharacters(String equation) {
        return equation.replaceAll("([()%-+*/])", "\\\\$1");
    }

    private String convertToSuperscript(String number) {
        return number
                .replace("0", "⁰")
                .replace("1", "¹")
                .replace("2", "²")
                .replace("3", "³")
                .replace("4", "⁴")
                .replace("5", "⁵")
                .replace("6", "⁶")
                .replace("7", "⁷")
                .replace("8", "⁸")
                .replace("9", "⁹")
                .replace("-", "⁻");
    }

    // *****************************************
    // <---------< INFINITY IDENTIFIERS >--------->
    // *****************************************

    private boolean isPositiveInfinity(String equation) {
        BigDecimal maxDigit = new BigDecimal(TEN);
        BigDecimal max = maxDigit.pow(ABS_MAX_EXPONENT);
        return (new BigDecimal(equation)).compareTo(max) > 0;
    }

    private boolean isNegativeInfinity(String equation) {
        BigDecimal max = (new BigDecimal(TEN)).pow(ABS_MAX_EXPONENT).negate();
        return (new BigDecimal(equation)).compareTo(max) < 0;
    }

    /**
     * Nonzero values nearer to zero than 0.1^999 count as zero.
     */
    private boolean isPositiveZero(String equation) {
        BigDecimal min = (new BigDecimal(TENTH)).pow(ABS_MAX_EXPONENT);
        BigDecimal num = new BigDecimal(equation);
        return num.compareTo(BigDecimal.ZERO) > 0 && num.compareTo(min) < 0;
    }

    private boolean isNegativeZero(String equation) {
        BigDecimal max = (new BigDecimal(TENTH)).pow(ABS_MAX_EXPONENT).negate();
        BigDecimal num = new BigDecimal(equation);
        return num.compareTo(max) > 0 && num.compareTo(BigDecimal.ZERO) < 0;
    }

    private boolean isOperatorOrParenthesesOpen(char c) {
        return c == '+' || c == '-' || c == '*' || c == '/' || c == '(';
    }

}
