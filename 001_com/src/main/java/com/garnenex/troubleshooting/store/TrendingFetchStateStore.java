/*
 * Fetch state for the trending list, stored under two fixed keys, so only one trending fetch time
 * and locale exist.
 */
package com.garnenex.troubleshooting.store;

import com.garnenex.base.data.device.KeyValueStore;

public class TrendingFetchStateStore extends FetchStateStore {
    public TrendingFetchStateStore(KeyValueStore store) {
        super(store);
    }

    @Override
    String timeKey() {
        return "trending_fetch_time";
    }

    @Override
    String localeKey() {
        return "trending_fetch_locale";
    }
}
