/*
 * Parses a whole string as a number in the default locale's format and rejects any trailing text.
 */
package com.garnenex.base.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

public class NumberParser {
    public static double parseStrict(final String value) throws ParseException {
        final ParsePosition parsePosition = new ParsePosition(0);
        final Number number = NumberFormat.getNumberInstance().parse(value, parsePosition);
        // parse with a ParsePosition returns null instead of throwing. For example, 12ab stops at
        // index 2, short of the length 4, so a ParseException with offset 2 is thrown.
        if (number != null && value.length() == parsePosition.getIndex()) {
            return number.doubleValue();
        } else {
            throw new ParseException("Not all characters of string " + value + " were parsed", parsePosition.getIndex());
        }
    }
}
