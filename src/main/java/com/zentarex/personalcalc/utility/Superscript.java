package com.zentarex.personalcalc.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the superscript characters that Formatter writes for an exponent (for example ¹² in
 * 1.2×10¹²) into HTML, so Html.fromHtml shows them as raised text.
 */
public class Superscript {

    private static final String SUPERSCRIPT_CHARACTERS = "⁰¹²³⁴⁵⁶⁷⁸⁹⁻";
    private static final String PLAIN_CHARACTERS = "0123456789-";
    private static final Pattern SUPERSCRIPT_RUN = Pattern.compile("[" + SUPERSCRIPT_CHARACTERS + "]+");

    public String setSuperscriptToHtml(String text) {
        Matcher matcher = SUPERSCRIPT_RUN.matcher(text);
        StringBuffer html = new StringBuffer();
        while (matcher.find()) {
            StringBuilder plain = new StringBuilder();
            for (char c : matcher.group().toCharArray()) {
                plain.append(PLAIN_CHARACTERS.charAt(SUPERSCRIPT_CHARACTERS.indexOf(c)));
            }
            matcher.appendReplacement(html, "<sup>" + plain + "</sup>");
        }
        matcher.appendTail(html);
        return html.toString();
    }
}
