package com.avast.android.urlinfo.obfuscated;

import com.avast.android.logging.Alf;

/** The antivirus SDK's loggers, one tag per area. */
public final class Loggers {
    public static final Alf sdk = new Alf("av_sdk");
    public static final Alf update = new Alf("vps_update");

    private Loggers() {
    }
}
