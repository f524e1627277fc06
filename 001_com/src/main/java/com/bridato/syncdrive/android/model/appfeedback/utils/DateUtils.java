/*
 * Turns a millisecond epoch timestamp into text in the device's default time zone and locale, with
 * milliseconds and a numeric offset such as +0100.
 */
package com.bridato.syncdrive.android.model.appfeedback.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSSZ";

    private DateUtils() {
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(long timestamp) {
        // SimpleDateFormat keeps mutable state, so a new instance per call keeps concurrent
        // callers apart.
        return new SimpleDateFormat(DATE_FORMAT_PATTERN).format(new Date(timestamp));
    }
}
