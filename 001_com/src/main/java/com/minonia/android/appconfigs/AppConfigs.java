package com.minonia.android.appconfigs;

import android.content.Context;

import java.util.HashMap;

import javax.inject.Inject;

public class AppConfigs {

    public final HashMap<String, String> map;

    @Inject
    public AppConfigs(Context context) {
        map = new HashMap<>();
    }

    /**
     * Never returns null. An unknown name gives an empty string.
     */
    public final String getConfig(String name) {
        String value = map.get(name);
        if (value == null) {
            value = "";
        }

        return value;
    }
}
