/*
 * Helpers for reading getprop output: readLines decodes a stream into UTF-8 lines, trimBrackets
 * extracts bracketed text, and valueOrProp chooses between a Build value and a parsed property.
 */
package com.avast.android.partner.common.proto;

import android.text.TextUtils;

import com.avast.android.utils.LH;
import com.avast.android.utils.io.IOUtils;
import com.avast.android.utils.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public abstract class PropParser {

    /**
     * A null stream gives an empty array, and so does an encoding error, which is logged. The
     * stream is closed in every case, and an IOException from reading reaches the caller after the
     * close.
     */
    public static String[] readLines(final InputStream is) throws IOException {
        if (is == null) {
            return new String[0];
        }
        try {
            final InputStreamReader inputStreamReader = new InputStreamReader(is, StandardCharsets.UTF_8);
            return StreamUtils.readLines(inputStreamReader);
        } catch (UnsupportedEncodingException e) {
            LH.logger.debugException(e, "StreamUtils.streamToString() failed");
        } finally {
            IOUtils.closeQuietly(is);
        }
        return new String[0];
    }

    /**
     * Null or empty input gives an empty string. Otherwise the text between the first [ and the
     * last ] is kept, without trimming inside: "  [ro.product.model] " gives ro.product.model, and
     * "[ a ]" gives " a ". Text lacking either bracket is returned only trimmed.
     */
    public static String trimBrackets(final String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        String trimmedValue = value.trim();
        int start = trimmedValue.indexOf('[');
        int end = trimmedValue.lastIndexOf(']');

        if (start != -1 && end != -1) {
            trimmedValue = trimmedValue.substring(start + 1, end);
        }

        return trimmedValue;
    }

    @SuppressWarnings("StringEquality")
    public static String valueOrProp(final String value, final String version, final HashMap<String, String> props) {
        if (!"unknown".equals(value) && !TextUtils.isEmpty(value)) {
            return value;
        }
        String property = props.get(version);
        if (!TextUtils.isEmpty(property)) {
            return property;
        }
        return "unknown";
    }
}
