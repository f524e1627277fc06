/*
 * Lazily creates one process-wide holder for the private SharedPreferences file
 * "sdk_engine_settings".
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class EngineSettings {
    public static EngineSettings instance;
    public final SharedPreferences prefs;

    public EngineSettings(Context context) {
        this.prefs = context.getSharedPreferences("sdk_engine_settings", 0);
    }

    public static synchronized EngineSettings getInstance(Context context) {
        EngineSettings engineSettings;
        synchronized (EngineSettings.class) {
            // Only the first caller's context opens the preferences. Later calls ignore their
            // context and get the same instance.
            if (instance == null) {
                instance = new EngineSettings(context);
            }
            engineSettings = instance;
        }
        return engineSettings;
    }
}
