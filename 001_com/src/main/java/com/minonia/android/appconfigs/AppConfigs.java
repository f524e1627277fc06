package com.minonia.android.appconfigs;

import android.content.Context;

import java.util.HashMap;

import javax.inject.Inject;

public class AppConfigs {

    /** The loaded configs; a value is a string or, before narrowing, an environment's section. */
    public final HashMap<String, Object> configs;

    @Inject
    public AppConfigs(Context context) {
        configs = new HashMap<>();
    }

    /**
     * Never returns null. An unknown name gives an empty string.
     */
    public final String getConfig(String name) {
        Object value = configs.get(name);
        if (value == null) {
            return "";
        }

        return value.toString();
    }
}
