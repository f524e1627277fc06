package com.garvimex.base.data;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stores dates as text in the yyyy-MM-dd HH:mm:ss.SSS format followed by "000".
 * Text that cannot be parsed is read as the epoch.
 */
public final class DateTypeConverter extends TypeConverter<String, java.util.Date> {

    public static final SimpleDateFormat dateFormat;

    static {
        // Uses the default time zone. The text stores no zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }

    public final java.util.Date parseDate(String dateString){
        try {
            // only the first three fraction digits are milliseconds
            if (dateString.length() > 23) {
                dateString = dateString.substring(0, 23);
            }
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            // Null input throws NullPointerException at length() instead of giving the epoch.
            return new java.util.Date(0);
        }
    }

    @Override
    public final String getDBValue(java.util.Date model) {
        return dateFormat.format(model) + "000"; // six fraction digits
    }

    @Override
    public final java.util.Date getModelValue(String data) {
        return parseDate(data);
    }
}
