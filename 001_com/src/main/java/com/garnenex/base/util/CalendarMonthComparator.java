/*
 * Tells whether newer falls in the calendar month right after older, ignoring days and times.
 */
package com.garnenex.base.util;

import java.util.Calendar;

public class CalendarMonthComparator {

    public boolean isConsecutiveMonth(final Calendar newer, final Calendar older) {
        return isPreviousMonth(newer, older) || isYearBoundary(newer, older);
    }

    private boolean isPreviousMonth(final Calendar newer, final Calendar older) {
        // Calendar.MONTH is zero-based, so December plus one is 12, which no month matches. The
        // step from December to January of the following year is caught by isYearBoundary instead.
        return newer.get(Calendar.YEAR) == older.get(Calendar.YEAR) && newer.get(Calendar.MONTH) == older.get(Calendar.MONTH) + 1;
    }

    private boolean isYearBoundary(final Calendar newer, final Calendar older) {
        return newer.get(Calendar.YEAR) == older.get(Calendar.YEAR) + 1
                && isJanuary(newer)
                && isDecember(older);
    }

    private boolean isJanuary(final Calendar date) {
        return date.get(Calendar.MONTH) == Calendar.JANUARY;
    }

    private boolean isDecember(final Calendar date) {
        return date.get(Calendar.MONTH) == Calendar.DECEMBER;
    }
}
