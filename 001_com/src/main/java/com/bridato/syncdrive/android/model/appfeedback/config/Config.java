/*
 * Sorted string map of config values, seeded with "hasRated" as "0"; setLastUpdateTime stores
 * decimal text and returns this.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import java.util.TreeMap;

public class Config extends TreeMap<String, String> {
    public Config() {
        super();
        this.put("hasRated", "0");
    }

    public Config setLastUpdateTime(long lastUpdateTime) {
        this.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        return this;
    }
}
