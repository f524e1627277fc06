package com.avast.android.sdk.antivirus.shield.webshield;

/**
 * Possible actions for scanned URLs
 */
public enum ScannedUrlAction {
    /**
     * Unlike UrlAction, there is no SCAN value; only these two outcomes exist.
     */
    DO_NOTHING,
    BLOCK
}
