/*
 * Turns a date string into UTC epoch milliseconds. parseHttpDate searches for a day-first or a
 * month-first layout and passes each captured group to a small parser that reads digits by
 * subtracting the code of '0'. Years from 2038 on are pinned to 1 January 2038, keeping the time
 * of day, before the fields are set on a UTC android.text.format.Time.
 */
package com.bridato.syncdrive.android.model.util;

import android.text.format.Time;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpDateTime {
    /**
     * Day-first layout, dash or space separated, e.g. "06 Nov 1994 08:49:37" or "06-Nov-94
     * 08:49:37"; groups are day, month, year, time.
     */
    public static final Pattern PATTERN_DAY_FIRST = Pattern.compile("([0-9]{1,2})[- ]([A-Za-z]{3,3})[- ]([0-9]{2,4})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])");
    /**
     * Month-first layout with a leading space and any run of spaces before the day, e.g. " Nov  6
     * 08:49:37 1994"; groups are month, day, time, year.
     */
    public static final Pattern PATTERN_DAY_LAST = Pattern.compile("[ ]([A-Za-z]{3,3})[ ]+([0-9]{1,2})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])[ ]([0-9]{2,4})");

    public static class TimeOfDay {
        public int hour;
        public int minute;
        public int second;

        public TimeOfDay(int hour, int minute, int second) {
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }
    }

    @Inject
    public HttpDateTime() {
    }

    public final int parseDay(String str) {
        // One or two digits: "07" gives 0*10+7 = 7, and "7" gives 7.
        return 2 == str.length() ? ((str.charAt(0) - 48) * 10) + (str.charAt(1) - 48) : str.charAt(0) - 48;
    }

    // Months are told apart by the sum of their three lowercase letters
    public final int parseMonth(String str) throws IllegalArgumentException {
        char firstLetter = Character.toLowerCase(str.charAt(0));
        char secondLetter = Character.toLowerCase(str.charAt(1));
        // Only the first three characters count, case-insensitively; the result is a zero-based
        // month for Time.set, and an unmatched sum throws IllegalArgumentException.
        switch ((firstLetter + secondLetter) + Character.toLowerCase(str.charAt(2))) {
            case 313:
                return 0;
            case 301:
                return 1;
            case 320:
                return 2;
            case 323:
                return 3;
            case 327:
                return 4;
            case 333:
                return 5;
            case 331:
                return 6;
            case 317:
                return 7;
            case 328:
                return 8;
            case 326:
                return 9;
            case 339:
                return 10;
            case 300:
                return 11;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Hour has one or two digits, minutes and seconds two: "9:05:30" gives colonIndex 1 and hour
     * 9, while "12:34:56" gives colonIndex 2 and hour 12.
     */
    public final TimeOfDay parseTime(String str) {
        int hour = str.charAt(0) - 48;
        int colonIndex;
        if (':' != str.charAt(1)) {
            colonIndex = 2;
            hour = (hour * 10) + (str.charAt(1) - 48);
        } else {
            colonIndex = 1;
        }
        int minuteIndex = colonIndex + 1;
        int lastMinuteIndex = minuteIndex + 1;
        int minute = ((str.charAt(minuteIndex) - 48) * 10) + (str.charAt(lastMinuteIndex) - 48);
        // Steps over the second colon to the first seconds digit, index 5 for "9:05:30".
        int secondIndex = (lastMinuteIndex + 1) + 1;
        int second = ((str.charAt(secondIndex) - 48) * 10) + (str.charAt(secondIndex + 1) - 48);
        return new TimeOfDay(hour, minute, second);
    }

    public final int parseYear(String str) {
        if (2 == str.length()) {
            int year = ((str.charAt(0) - 48) * 10) + (str.charAt(1) - 48);
            // Two-digit years pivot at 70: "99" gives 1999 and "05" gives 2005.
            if (70 <= year) {
                return year + 1900;
            }
            return year + 2000;
        } else if (3 == str.length()) {
            // Three digits count from 1900, so "112" gives 2012.
            return ((((str.charAt(0) - 48) * 100) + ((str.charAt(1) - 48) * 10)) + (str.charAt(2) - 48)) + 1900;
        } else if (4 == str.length()) {
            int year = (str.charAt(0) - 48) * 1000;
            year += (str.charAt(1) - 48) * 100;
            year += (str.charAt(2) - 48) * 10;
            return year + (str.charAt(3) - 48);
        }
        // Reached only for lengths other than two to four, which neither pattern captures.
        return 1970;
    }

    public Long parseHttpDate(String dateString) throws IllegalArgumentException {
        int day;
        int month;
        int year;
        TimeOfDay timeOfDay;
        Matcher matcher = PATTERN_DAY_FIRST.matcher(dateString);
        // find() matches anywhere in the string, so text around the date, such as a weekday or
        // zone name, is ignored and the zone is never read.
        if (matcher.find()) {
            day = parseDay(matcher.group(1));
            month = parseMonth(matcher.group(2));
            year = parseYear(matcher.group(3));
            timeOfDay = parseTime(matcher.group(4));
        } else {
            matcher = PATTERN_DAY_LAST.matcher(dateString);
            if (matcher.find()) {
                month = parseMonth(matcher.group(1));
                day = parseDay(matcher.group(2));
                timeOfDay = parseTime(matcher.group(3));
                year = parseYear(matcher.group(4));
            } else {
                throw new IllegalArgumentException();
            }
        }
        // E.g. a matched date in 2040 at 08:49:37 yields 1 January 2038 08:49:37 UTC.
        if (2038 <= year) {
            year = 2038;
            month = 0;
            day = 1;
        }
        Time time = new Time("UTC");
        time.set(timeOfDay.second, timeOfDay.minute, timeOfDay.hour, day, month, year);
        return Long.valueOf(time.toMillis(false));
    }
}
