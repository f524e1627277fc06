package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Turns the text of server answers and configuration files into values, and paths and query values
 * into the forms the server takes. A whole number that doesn't parse is logged and read as 0; a
 * long one is reported as a ParseException.
 */
@Singleton
public class Converter {

    private static final String[] ISO_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    public final Context context;
    public final Log log;
    public final SncConverter sncConverter;
    public final NumberFormat numberParser = NumberFormat.getInstance(Locale.US);

    @Inject
    public Converter(Context context, Log log, SncConverter sncConverter) {
        this.context = context;
        this.log = log;
        this.sncConverter = sncConverter;
    }

    /** Unlike parseInt, text that is no number is reported to the caller. */
    public long parseLong(String text) throws ParseException {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw new ParseException("Not a number: " + text, 0);
        }
    }

    /** The SNC version number of a version name; see SncConverter.parseVersion. */
    public int parseVersion(String versionName) {
        return sncConverter.parseVersion(versionName);
    }

    public int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            ((LogImpl) log).w("Converter", "parseInt(%s)", text);
            return 0;
        }
    }

    /** The size element holds a plain byte count, possibly with grouping ("1,024"). */
    public long getSizeInHumanReadableFormat(String text) throws ParseException {
        synchronized (numberParser) {
            return numberParser.parse(text.trim()).longValue();
        }
    }

    /** ISO 8601 date and time, with or without milliseconds and zone; no zone means UTC. */
    public Date getDateTimeFromdIso(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null", 0);
        }
        String value = text.trim();
        for (String pattern : ISO_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new ParseException(value, 0);
    }

    public Date toDate(String text) throws ParseException {
        return getDateTimeFromdIso(text);
    }

    /** Backslashes become slashes, and the path starts with one slash. */
    public String toSlashPath(String path) {
        String slashPath = path == null ? "" : path.replace('\\', '/');
        return slashPath.startsWith("/") ? slashPath : "/" + slashPath;
    }

    /** A repository path as the server keeps it: slashes, without a doubled one. */
    public String convertPath(String path) {
        return toSlashPath(path).replaceAll("/{2,}", "/");
    }

    /** Escapes the characters that end or escape a quoted query term. */
    public String escapeQueryPath(String path) {
        return path.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Makes a query value safe to URL-decode: a '%' that starts no escape becomes "%25". Callers
     * encode a '+' themselves.
     */
    public String encodeQueryValue(String value) {
        return value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
    }

    /** Makes one "name=value&" query pair safe in a URL: its spaces become "%20", its separators stay. */
    public String encode(String value) {
        return value.replace(" ", "%20");
    }
}
