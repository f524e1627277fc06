package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.text.format.Time;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Parses HTTP date strings.
 */
@Singleton
public class HttpDateTime {

    /**
     * Matches "d[d] Mon yy[yy] h[h]:mm:ss", with a space or dash between day, month and year. For
     * example, "06 Nov 1994 08:49:37" gives the groups "06", "Nov", "1994" and "08:49:37". The
     * pattern is unanchored, so find() also matches after a leading weekday.
     */
    public static final Pattern DATE_DASHED_PATTERN =
            Pattern.compile("([0-9]{1,2})[- ]([A-Za-z]{3,3})[- ]([0-9]{2,4})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])");
    /**
     * Matches the asctime form " Mon d[d] h[h]:mm:ss yyyy". A space must precede the month, and "[
     * ]+" accepts a padded day, as in "Sun Nov  6 08:49:37 1994".
     */
    public static final Pattern DATE_ASCTIME_PATTERN =
            Pattern.compile("[ ]([A-Za-z]{3,3})[ ]+([0-9]{1,2})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])[ ]([0-9]{2,4})");

    /**
     * Default constructor.
     */
    @Inject
    public HttpDateTime() {
        // Empty constructor.
    }

    /*
     * Parse a number (up to 2 digits) that represents the day of the month.
     */
    public static int parseDayOfMonth(String day) {
        // Expects one or two ASCII digits, as the patterns guarantee. There is no validation, so
        // other characters yield arbitrary numbers. For example, "07" gives 0*10+7 = 7.
        if (2 == day.length()) {
            final int digit10 = 10 * (day.charAt(0) - '0');
            return digit10 + (day.charAt(1) - '0');
        } else {
            // Assume the caller passed in a correct format
            return day.charAt(0) - '0';
        }
    }

    /*
     * Parse a 3 letter representation of a month into a number ranging from 0 ... 11. This is
     * compliant with java.util.Calendar's numbering scheme for months.
     */
    public static int parseMonth(String month) {
        // The sum of the three lower case letters differs for every month
        final int monthHash = Character.toLowerCase(month.charAt(0)) + Character.toLowerCase(month.charAt(1))
                + Character.toLowerCase(month.charAt(2)) - 291;

        // For example, "Jan" gives 'j'(106)+'a'(97)+'n'(110) = 313, and 313-291 = 22. Case does
        // not matter, and any other name throws IllegalArgumentException.
        switch (monthHash) {
            case 22:
                return 0; // Jan
            case 10:
                return 1; // Feb
            case 29:
                return 2; // Mar
            case 32:
                return 3; // Apr
            case 36:
                return 4; // May
            case 42:
                return 5; // Jun
            case 40:
                return 6; // Jul
            case 26:
                return 7; // Aug
            case 37:
                return 8; // Sep
            case 35:
                return 9; // Oct
            case 48:
                return 10; // Nov
            case 9:
                return 11; // Dec
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Holds the time of day in a structured form (instead of a value that has to be unpacked as
     * hours, minutes, seconds).
     */
    public static class TimeOfDay {
        // Hours are a 24-hours number, ranging from 0(midnight)-23.
        public int hour;
        public int minute;
        public int second;
    }

    /**
     * Returns the time of day (hours, minutes, seconds) contained in the specified input, given as H:MM:SS or HH:MM:SS.
     *
     * @param hhmmss The String form of the time.
     * @return The TimeOfDay structure which holds the HH:MM:SS.
     */
    public static TimeOfDay parseTimeOfDay(String hhmmss) {
        // Accepts one or two hour digits: "8:49:37" and "08:49:37" both give 8. In both branches
        // firstIndex ends on the first minute digit.
        int firstIndex = 0;
        // Holds the character code; '0' is subtracted when the hour is computed.
        final int firstDigit = hhmmss.charAt(firstIndex++);
        final int hour;
        if (':' == hhmmss.charAt(firstIndex)) {
            ++firstIndex;
            hour = firstDigit - '0';
        } else {
            final int secondDigit = hhmmss.charAt(firstIndex++);
            hour = 10 * (firstDigit - '0') + (secondDigit - '0');
            ++firstIndex;
        }

        final int minuteFirstDigit = 10 * (hhmmss.charAt(firstIndex++) - '0');
        final int minuteSecondDigit = hhmmss.charAt(firstIndex++) - '0';
        final int minute = minuteFirstDigit + minuteSecondDigit;

        ++firstIndex; // Skip the colon ':'

        final int secondFirstDigit = 10 * (hhmmss.charAt(firstIndex++) - '0');
        final int secondSecondDigit = hhmmss.charAt(firstIndex) - '0';
        final int second = secondFirstDigit + secondSecondDigit;

        final TimeOfDay result = new TimeOfDay();
        result.hour = hour;
        result.minute = minute;
        result.second = second;

        return result;
    }

    /**
     * For example, "69" gives 2069, "70" gives 1970, "094" gives 1994 and "1994" stays 1994. A
     * length of 1 or 5+ yields 1970.
     */
    public static int parseYear(String spec) {
        /*
         * Parse the year. If it's in the '70s or later, then it refers to the last century. Otherwise it refers to this century.
         */
        if (2 == spec.length()) {
            final int digit10 = 10 * (spec.charAt(0) - '0');
            int year = digit10 + (spec.charAt(1) - '0');

            if (70 <= year) {
                // Assume 20th century (unless this program works past 2070 AD).
                year += 1900;
            } else {
                year += 2000; // This century
            }
            return year;
        } else if (3 == spec.length()) {
            // Three digit years are counted from 1900.

            final int digit100 = 100 * (spec.charAt(0) - '0');
            final int digit10 = 10 * (spec.charAt(1) - '0');

            return digit100 + digit10 + (spec.charAt(2) - '0') + 1900;
        }

        if (4 == spec.length()) {
            final int digit1000 = 1000 * (spec.charAt(0) - '0');
            final int digit100 = 100 * (spec.charAt(1) - '0');
            final int digit10 = 10 * (spec.charAt(2) - '0');

            return digit1000 + digit100 + digit10 + (spec.charAt(3) - '0');
        } else {
            // No 4-digit year here
            return 1970;
        }
    }

    /**
     * Parses an HTTP date and returns it as milliseconds (like all values returned from
     * System.currentTimeMillis()).
     * <p>
     * Two forms are accepted: "dd Mon yyyy hh:mm:ss" (day, month and year may also be separated by dashes) and the
     * asctime form "Mon dd hh:mm:ss yyyy". The time is taken as UTC.
     * </p>
     *
     * @param dateStr The string to converted to milliseconds.
     * @return The date in milliseconds.
     */
    public static Long parseHttpDate(String dateStr) {

        final int dateOfMonth;
        final int monthInt;
        final int yearInt;
        final TimeOfDay timeOfDay;

        // The day-first form is tried first, and asctime only if that form appears nowhere in the
        // string. If neither matches, IllegalArgumentException is thrown.
        Matcher dateMatcher = DATE_DASHED_PATTERN.matcher(dateStr);
        if (dateMatcher.find()) {
            dateOfMonth = parseDayOfMonth(dateMatcher.group(1));
            monthInt = parseMonth(dateMatcher.group(2));
            yearInt = parseYear(dateMatcher.group(3));
            timeOfDay = parseTimeOfDay(dateMatcher.group(4));

        } else {
            dateMatcher = DATE_ASCTIME_PATTERN.matcher(dateStr);
            if (dateMatcher.find()) {
                monthInt = parseMonth(dateMatcher.group(1));
                dateOfMonth = parseDayOfMonth(dateMatcher.group(2));
                timeOfDay = parseTimeOfDay(dateMatcher.group(3));
                yearInt = parseYear(dateMatcher.group(4));
            } else {
                throw new IllegalArgumentException();
            }
        }
        /*
         * Dates in 2038 or later are clamped to Jan 1 2038.
         */
        final int year;
        final int month;
        final int date;
        // For example, a parsed 15 Jun 2040 becomes 1 Jan 2038, keeping the parsed time of day.
        if (2038 <= yearInt) {
            year = 2038;
            month = 0;
            date = 1;
        } else {
            year = yearInt;
            month = monthInt;
            date = dateOfMonth;
        }

        // Setup the Time object.
        final String timeZone = "UTC";
        final Time timeObject = new Time(timeZone);
        // Time.set takes seconds first and a 0-based month, which matches what parseMonth returns.
        timeObject.set(timeOfDay.second, timeOfDay.minute, timeOfDay.hour, date, month, year);

        // The fields are read as UTC, and the epoch milliseconds are returned boxed as a Long.
        return timeObject.toMillis(false);
    }
}
