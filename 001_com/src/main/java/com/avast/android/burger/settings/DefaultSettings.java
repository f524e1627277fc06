/*
 * Reads Burger settings from the private "burger" shared preferences file; the first-run flag is
 * computed once at construction from the stored "firstRunDone" value.
 */
package com.avast.android.burger.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public final class DefaultSettings implements Settings {

    public static final SecureRandom random = new SecureRandom();

    public final SharedPreferences prefs;

    public final AtomicBoolean firstRun;

    @Inject
    public DefaultSettings(Context context) {
        prefs = context.getSharedPreferences("burger", Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install starts with firstRun set to true.
        boolean hasRun = prefs.getBoolean("firstRunDone", false);
        firstRun = new AtomicBoolean(!hasRun);
    }

    @Override
    public boolean getDeviceInfoDone() {
        return prefs.getBoolean("deviceInfoDone", false);
    }
}
