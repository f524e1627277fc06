/*
 * Holds one static engine, created when the class loads, and configures it from an EngineConfig.
 * initialize installs the logger, then passes the settings to the engine while holding a lock on
 * MediaSessionCompat.class, inside the method's own lock on EngineInterface.class.
 */
package com.avast.android.sdk.antivirus.partner;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

import com.avast.android.sdk.antivirus.partner.internal.logger.EngineLogger;
import com.avast.android.urlinfo.obfuscated.Engine;
import com.avast.android.urlinfo.obfuscated.EngineImpl;
import com.avast.android.urlinfo.obfuscated.SettingsHolder;
import com.avast.android.urlinfo.obfuscated.SettingsHolderImpl;

public class EngineInterface {
    public static Engine engine;
    public static final int FLAG_128;
    public static final int FLAG_256;

    static {
        engine = new EngineImpl();
        FLAG_128 = 128;
        FLAG_256 = 256;
    }


    synchronized public static final void initialize(@NonNull Context applicationContext, @NonNull EngineConfig engineConfig) {
        SettingsHolder settings = engineConfig.settings;
        EngineLogger.install();
        // The cast requires the config's settings to be a SettingsHolderImpl; any other holder
        // throws ClassCastException here.
        SettingsHolderImpl engineSettings = (SettingsHolderImpl) settings;
        synchronized (MediaSessionCompat.class) {
            engine.configure(engineSettings);
        }
    }

    private EngineInterface() {}

}
