package com.avast.android.sdk.antivirus.partner;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final int[] FLAGS = new int[] {
        0
    };
}
