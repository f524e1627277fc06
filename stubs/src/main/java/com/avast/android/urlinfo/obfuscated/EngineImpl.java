/*
 * Stand-in for the antivirus SDK's native scan engine, which no registry serves. It has no virus
 * definitions: a readable file is reported clean, anything else unknown. It never reports a hit.
 */
package com.avast.android.urlinfo.obfuscated;

import java.io.File;

public final class EngineImpl implements Engine {
    private volatile SettingsHolder settings;

    @Override
    public void configure(SettingsHolder settings) {
        this.settings = settings;
    }

    @Override
    public int scan(String path, long flags) {
        if (settings == null) {
            throw new IllegalStateException("Engine is not configured");
        }
        File file = new File(path);
        return file.isFile() && file.canRead() ? RESULT_CLEAN : RESULT_UNKNOWN;
    }

    /** There is no definitions server behind this stand-in, so nothing newer is ever installed. */
    @Override
    public String updateDefinitions() {
        if (settings == null) {
            throw new IllegalStateException("Engine is not configured");
        }
        return null;
    }
}
