package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.sdk.billing.model.Period;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses the store's ISO 8601 period strings ("P1Y", "P3M", "P1W", "P7D", "P1Y6M"). */
public final class PeriodParser {

    private static final Pattern PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    private PeriodParser() {
    }

    /** A null, empty or malformed string gives null. */
    public static Period parse(String raw) {
        if (raw == null) {
            return null;
        }
        Matcher matcher = PERIOD.matcher(raw.trim());
        if (!matcher.matches() || raw.trim().length() == 1) {
            return null;
        }
        return new Period(part(matcher, 1), part(matcher, 2), part(matcher, 3), part(matcher, 4));
    }

    private static int part(Matcher matcher, int group) {
        String value = matcher.group(group);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
