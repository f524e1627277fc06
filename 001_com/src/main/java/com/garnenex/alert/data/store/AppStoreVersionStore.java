package com.garnenex.alert.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnenex.alert.data.model.AppStoreVersion;

/**
 * Keeps the last fetched app store version in the app's preferences.
 */
public class AppStoreVersionStore {
    private static final String PREFS = "app_store_version";
    private static final String KEY_VERSION = "version";
    private static final String KEY_LAST_UPDATED = "last_updated";

    private final SharedPreferences preferences;

    public AppStoreVersionStore(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored version, or null when nothing was saved yet
     */
    public AppStoreVersion loadVersion() {
        if (!preferences.contains(KEY_LAST_UPDATED)) {
            return null;
        }
        AppStoreVersion version = new AppStoreVersion();
        version.version = preferences.getString(KEY_VERSION, null);
        version.lastUpdated = preferences.getLong(KEY_LAST_UPDATED, 0L);
        return version;
    }

    public void saveVersion(AppStoreVersion version) {
        preferences.edit()
                .putString(KEY_VERSION, version.version)
                .putLong(KEY_LAST_UPDATED, version.lastUpdated)
                .apply();
    }

    public void clearVersion() {
        preferences.edit().clear().apply();
    }
}
