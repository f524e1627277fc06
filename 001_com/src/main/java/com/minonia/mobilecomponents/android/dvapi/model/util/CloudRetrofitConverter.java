package com.minonia.mobilecomponents.android.dvapi.model.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates of DV responses. Every pattern is UTC; the first pattern that parses wins, so
 * the longer patterns come first.
 */
public class CloudRetrofitConverter {

    private static final List<SimpleDateFormat> DATE_FORMATS = new ArrayList<>();

    static {
        DATE_FORMATS.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US));
        DATE_FORMATS.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US));
        DATE_FORMATS.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US));
        DATE_FORMATS.add(new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US));
        DATE_FORMATS.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
        DATE_FORMATS.add(new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US));
        for (SimpleDateFormat format : DATE_FORMATS) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    /** Throws ParseException when no pattern fits the text. */
    public static synchronized Date stringDateToDate(String date) throws ParseException {
        for (SimpleDateFormat format : DATE_FORMATS) {
            try {
                return format.parse(date);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new ParseException("Unparseable date: " + date, 0);
    }
}
