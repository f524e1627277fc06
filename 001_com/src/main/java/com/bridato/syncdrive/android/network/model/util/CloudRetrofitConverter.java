/*
 * Keeps process-wide date formats and a name-to-class table, both built once in the static
 * initializer, and turns server date strings into Date values by trying each format in list order
 * until one parses.
 */
package com.bridato.syncdrive.android.network.model.util;

import com.bridato.syncdrive.android.network.model.dv.finalize.Files;
import com.bridato.syncdrive.android.network.model.dv.job.Errors;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CloudRetrofitConverter {
    public static List<SimpleDateFormat> dateFormats = new ArrayList<>();
    public static Map<String, Class> classesByName = new HashMap<>();
    static {
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US));

        // A quoted 'Z' is a literal letter, not a zone, so every pattern reads its time in UTC
        // through this setting rather than in the device zone.
        for (SimpleDateFormat df : dateFormats) {
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        classesByName = new HashMap<>();
        classesByName.put("job", Job.class);
        classesByName.put("files", Files.class);
        classesByName.put("errors", Errors.class);
    }
    /**
     * Example: "2021-03-04 05:06:07" fails the three patterns that expect 'T' after the date and
     * parses with the fourth. Each parse holds that format's lock because SimpleDateFormat keeps
     * mutable state and the list is shared. Throws ParseException with offset 1 when no pattern
     * accepts the string.
     */
    public static Date parseDate(String date) throws ParseException {
        for (SimpleDateFormat df : dateFormats) {
            try {
                synchronized (df) {
                    return df.parse(date);
                }
            } catch (ParseException e) {
            }
        }
        throw new ParseException("Date parse exception", 1);
    }

}
