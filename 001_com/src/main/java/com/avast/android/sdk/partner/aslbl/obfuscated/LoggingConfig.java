package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.logging.Alf;

/** The SecureLine SDK's logger. */
public final class LoggingConfig {
    public static final Alf logger = new Alf("SecureLine");

    private LoggingConfig() {
    }
}
