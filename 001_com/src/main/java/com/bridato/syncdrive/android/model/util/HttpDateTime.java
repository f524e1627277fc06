package com.bridato.syncdrive.android.model.util;

import android.text.format.Time;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpDateTime {
    /**
     * Matches "06 Nov 1994 08:49:37" or "6-Nov-94 08:49:37". find() skips any leading weekday
     * text.
     */
    public static final Pattern PATTERN_DAY_FIRST = Pattern.compile("([0-9]{1,2})[- ]([A-Za-z]{3,3})[- ]([0-9]{2,4})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])");
    /**
     * Matches "Sun Nov  6 08:49:37 1994": one or more spaces may come before the day, and the year
     * comes last.
     */
    public static final Pattern PATTERN_DAY_LAST = Pattern.compile("[ ]([A-Za-z]{3,3})[ ]+([0-9]{1,2})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])[ ]([0-9]{2,4})");

    public static class TimeOfDay {
        public int hour;
        public int minute;
        public int second;

        public TimeOfDay(int i, int i2, int i3) {
            this.hour = i;
            this.minute = i2;
            this.second = i3;
        }
    }

    @Inject
    public HttpDateTime() {
    }

    /**
     * Expects one or two ASCII digits: "06" gives 6, "6" gives 6. Nothing is checked.
     */
    public final int parseDay(String str) {
        return 2 == str.length() ? ((str.charAt(0) - 48) * 10) + (str.charAt(1) - 48) : str.charAt(0) - 48;
    }

    // Months are told apart by the sum of their three lowercase letters
    public final int parseMonth(String str) throws IllegalArgumentException {
        // Matching ignores case. Example: "Jan" gives 106 + 97 + 110 = 313, which is month 0. It
        // needs at least three characters, and any other sum throws.
        char toLowerCase = Character.toLowerCase(str.charAt(0));
        char toLowerCase2 = Character.toLowerCase(str.charAt(1));
        switch ((toLowerCase + toLowerCase2) + Character.toLowerCase(str.charAt(2))) {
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
     * Accepts "8:49:37" or "08:49:37". The hour has one or two digits, and minutes and seconds
     * have exactly two. Colons are skipped by position.
     */
    public final TimeOfDay parseTime(String str) {
        int hour = str.charAt(0) - 48;
        int i;
        if (':' != str.charAt(1)) {
            i = 2;
            hour = (hour * 10) + (str.charAt(1) - 48);
        } else {
            i = 1;
        }
        int i2 = i + 1;
        int i3 = i2 + 1;
        int minute = ((str.charAt(i2) - 48) * 10) + (str.charAt(i3) - 48);
        // Steps from the last minute digit over the colon to the first second digit.
        int i4 = (i3 + 1) + 1;
        int second = ((str.charAt(i4) - 48) * 10) + (str.charAt(i4 + 1) - 48);
        return new TimeOfDay(hour, minute, second);
    }

    public final int parseYear(String str) {
        // Two-digit years pivot at 70: "94" gives 1994 and "05" gives 2005. Three digits add 1900,
        // so "105" gives 2005. Other lengths fall back to 1970.
        if (2 == str.length()) {
            int year = ((str.charAt(0) - 48) * 10) + (str.charAt(1) - 48);
            if (70 <= year) {
                return year + 1900;
            }
            return year + 2000;
        } else if (3 == str.length()) {
            return ((((str.charAt(0) - 48) * 100) + ((str.charAt(1) - 48) * 10)) + (str.charAt(2) - 48)) + 1900;
        } else if (4 == str.length()) {
            int year = (str.charAt(0) - 48) * 1000;
            year += (str.charAt(1) - 48) * 100;
            year += (str.charAt(2) - 48) * 10;
            return year + (str.charAt(3) - 48);
        }
        return 1970;
    }

    public Long parseHttpDate(String str) throws IllegalArgumentException {
        int i;
        int i2;
        int i3;
        TimeOfDay parseTime;
        Matcher matcher = PATTERN_DAY_FIRST.matcher(str);
        // The day-first form is tried before the month-first form.
        if (matcher.find()) {
            i = parseDay(matcher.group(1));
            i2 = parseMonth(matcher.group(2));
            i3 = parseYear(matcher.group(3));
            parseTime = parseTime(matcher.group(4));
        } else {
            matcher = PATTERN_DAY_LAST.matcher(str);
            if (matcher.find()) {
                i2 = parseMonth(matcher.group(1));
                i = parseDay(matcher.group(2));
                parseTime = parseTime(matcher.group(3));
                i3 = parseYear(matcher.group(4));
            } else {
                throw new IllegalArgumentException();
            }
        }
        // Any year from 2038 on becomes 1 January 2038. The time of day is kept.
        if (2038 <= i3) {
            i3 = 2038;
            i2 = 0;
            i = 1;
        }
        // Fields are read as UTC, and the month is counted from 0.
        Time time = new Time("UTC");
        time.set(parseTime.second, parseTime.minute, parseTime.hour, i, i2, i3);
        return Long.valueOf(time.toMillis(false));
    }
}
