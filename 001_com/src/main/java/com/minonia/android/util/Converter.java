package com.minonia.android.util;

import android.content.Context;

import java.text.ParseException;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Converts server values to local ones: server paths to slash paths, and date strings to dates.
 */
@Singleton
public class Converter {

    public final Context context;
    public final Log log;
    public final StringToDateConverter stringToDateConverter;

    @Inject
    public Converter(Context context, Log log) {
        this.context = context;
        this.log = log;
        this.stringToDateConverter = new StringToDateConverter(log);
    }

    /**
     * Turns a server path, whose separators may be backslashes, into a path with slashes.
     */
    public String convert(String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    /**
     * @throws ParseException when no known date format matches
     */
    public Date stringDateToDate(String date) throws ParseException {
        return stringToDateConverter.parseDate(date);
    }

    /**
     * Like stringDateToDate, but gives null for a missing or unreadable date.
     */
    public Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            return stringToDateConverter.parseDate(date);
        } catch (Exception e) {
            // The Kotlin parser throws ParseException without declaring it.
            log.d("Converter", "parseDate(%s) failed", date);
            return null;
        }
    }
}
