package com.garnenex.alert;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.data.model.AppStoreVersion;
import com.garnenex.alert.data.store.AppStoreVersionStore;
import com.garnenex.alert.diagnostic.AlertDataFetcher;
import com.garnenex.base.util.Clock;
import com.garnenex.common.util.Callback;
import com.garnenex.diagnostic.data.source.AppStoreClientFactory;

/**
 * Helper for fetching and caching installed app's version name in its app store.
 *
 * <p>
 * The result is cached and only refreshed once it is older than the maximum
 * age: 24 hours when a store version is known, otherwise 2 hours.
 */
public class AppStoreVersionChecker {

    private final Clock clock;
    private final AppStoreVersionStore storage;
    private final AlertDataFetcher fetcher;

    public AppStoreVersionChecker(AlertDataFetcher fetcher, Clock clock, AppStoreVersionStore storage) {
        this.clock = clock;
        this.storage = storage;
        this.fetcher = fetcher;
    }

    public static AppStoreVersionChecker create(Context context) {
        AlertDataFetcher fetcher = new AlertDataFetcher(AppStoreClientFactory.create(context));
        Clock clock = new Clock();
        AppStoreVersionStore storage = new AppStoreVersionStore(context);
        return new AppStoreVersionChecker(fetcher, clock, storage);
    }

    @NonNull
    public AppStoreVersion getAppStoreVersion() {
        AppStoreVersion appStoreVersion = storage.loadVersion();
        if (isStale(appStoreVersion)) {
            fetcher.fetch(new Callback<String>() {
                @Override
                protected void onComplete(String data) {
                    handleVersion(data);
                }

                // Even an empty or null result is saved with a fresh timestamp, so with no known
                // version the next fetch waits 2 hours.
                protected void handleVersion(String version) {
                    AppStoreVersion data = new AppStoreVersion();
                    data.lastUpdated = currentTime();
                    if (version != null && !version.isEmpty()) {
                        data.version = version;
                    }
                    storage.saveVersion(data);
                }
            });
        }
        return appStoreVersion == null ? new AppStoreVersion() : appStoreVersion;
    }

    private boolean isStale(AppStoreVersion appStoreVersion) {
        // Null means nothing is stored yet. For example, with a known version, lastUpdated 1000
        // and now 86401000, the age equals the maximum and the value counts as stale.
        return appStoreVersion == null || appStoreVersion.lastUpdated <= currentTime() - getMaxAge(appStoreVersion);
    }

    /**
     * This value determines how often we call the API to refresh the
     * local value of the latest app store version.
     */
    private long getMaxAge(AppStoreVersion appStoreVersion) {
        // 86400000 ms is 24 hours and 7200000 ms is 2 hours.
        return appStoreVersion.isAppStoreVersionAvailable() ? 86400000L : 7200000L;
    }

    private long currentTime() {
        return clock.now();
    }
}
