/*
 * Contract for a string-keyed store with typed readers; strings are the only value type it can
 * write.
 */
package com.garnenex.base.data.device;

public interface KeyValueStore {
    Boolean getBoolean(String key, boolean defaultValue);
    void remove(String key);
    long getLong(String key, long lastUpgradeTime);
    boolean putString(String key, String value);
    boolean hasKey(String key);
    Integer getInt(String key);
    String getString(String key);
}
