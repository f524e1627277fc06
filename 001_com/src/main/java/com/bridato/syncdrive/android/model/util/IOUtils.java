package com.bridato.syncdrive.android.model.util;

import java.nio.charset.Charset;

/**
 * Can't be instantiated. NONE is its only member.
 */
public final class IOUtils {
    public static final int NONE;

    static {
        NONE = 0;
        // Runs once at class load, and the returned charset is not kept.
        Charset.forName("UTF-8");
    }

    private IOUtils() {
    }
}
