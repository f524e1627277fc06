/*
 * Rounds to four decimal places by scaling, rounding and scaling back, e.g. 1.23456 → 12345.6 →
 * 12346 → 1.2346.
 */
package com.garvimex.base.util;

public final class NumberRounding {
    public static double roundToFourDecimals(double number) {
        number *= 10000d;
        number = Math.round(number);
        number /= 10000d;
        return number;
    }
}
