/*
 * A single null-safe check that is true for null or a zero-length string.
 */
package com.minonia.android.settings.langutils;

public final class LangUtils {
    private LangUtils() {
    }

    public static final boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
