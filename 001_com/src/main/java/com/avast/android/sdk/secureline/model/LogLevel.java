package com.avast.android.sdk.secureline.model;

/**
 * Possible detail of HTTP request logging.
 */
public enum LogLevel {
    /**
     * Declared from NONE to FULL; keep this order if levels are compared by ordinal.
     */
    NONE,
    BASIC,
    HEADERS,
    HEADERS_AND_ARGS,
    FULL
}
