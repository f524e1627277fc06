package com.garnenex.base.helper;

import android.util.Log;

/**
 * Holds a tag name; the Class constructor uses the fully qualified class name.
 */
public class LogTag {
    private String name;
    private boolean enabled = true;

    public LogTag(String name) {
        this.name = name;
    }

    public LogTag(Class<?> clazz) {
        this(clazz.getName());
    }

    /**
     * Logs an error under this tag, unless the tag is disabled.
     */
    public void LOGE(String message) {
        if (enabled) {
            Log.e(name, message);
        }
    }
}
