package com.zentarex.personalcalc.utility;

import java.util.Calendar;

public class CopyRight {

    private static final String COPY_RIGHT_SYMBOL = "©";

    private int publicationYear;

    public CopyRight(int publicationYear) {
        this.publicationYear = publicationYear;
    }

    /**
     * Produces the symbol, the publication year, " - " and the current year; when both years are
     * equal the same year appears twice.
     */
    public String getCopyRight() {
        Calendar currentCalendar = Calendar.getInstance();

        return COPY_RIGHT_SYMBOL + " " + publicationYear + " - " + currentCalendar.get(Calendar.YEAR);
    }
}
