/*
 * Rounds a double to four decimal places by scaling, rounding and unscaling.
 */
package com.garvimex.base.util;

public final class RoundingUtils {

    public static double roundToFourDecimals(double value) {
        // For example, 1.23456 becomes 12345.6, rounds to 12346 and returns 1.2346.
        return Math.round(value * 10000.0) / 10000.0;
    }

}
