package com.garnenex.alert.data.model;

/**
 * The latest version the app store offers, and when it was last fetched.
 */
public class AppStoreVersion {
    public String version;
    public long lastUpdated;

    public boolean isAppStoreVersionAvailable() {
        return version != null && !version.isEmpty();
    }
}
