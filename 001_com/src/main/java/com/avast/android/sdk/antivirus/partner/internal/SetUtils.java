package com.avast.android.sdk.antivirus.partner.internal;

import java.util.Collections;
import java.util.Set;

/** Set helpers of the scan engine's lookup tables. */
public final class SetUtils {
    private SetUtils() {
    }

    public static final class Strings {
        private Strings() {
        }

        /** Adds every given string to the set. */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public static void addAllStrings(Set set, String... values) {
            Collections.addAll(set, values);
        }
    }
}
