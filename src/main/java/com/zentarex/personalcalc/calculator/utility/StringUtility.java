package com.zentarex.personalcalc.calculator.utility;

import java.util.ArrayList;

/**
 * A class to chunk Strings into segments of the desired length.
 */

public class StringUtility {

    /**
     * Chunks from the right so only the first piece can be short. "1234567" with width 3 gives
     * ["1","234","567"], and an empty source gives an empty list.
     */
    public ArrayList<String> split(String source, int chunkLength) {
        ArrayList<String> result = new ArrayList<>();
        for (int end = source.length(); end > 0; end -= chunkLength) {
            int beginIndex = Math.max(0, end - chunkLength);
            result.add(0, source.substring(beginIndex, end));
        }
        return result;
    }
}
