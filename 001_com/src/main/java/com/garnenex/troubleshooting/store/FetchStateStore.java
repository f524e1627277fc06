/*
 * Persists fetch time and locale in a key-value store under keys chosen by subclasses.
 */
package com.garnenex.troubleshooting.store;

import com.garnenex.base.data.device.KeyValueStore;
import com.garnenex.common.util.Maybe;

abstract class FetchStateStore implements FetchState {
    private KeyValueStore store;

    FetchStateStore(KeyValueStore store) {
        this.store = store;
    }

    @Override
    public void setFetchTime(long fetchTime) {
        // The time is written as text and read back with getLong. When no value is stored,
        // getFetchTime returns 0, which the loader treats as expired.
        store.putString(timeKey(), String.valueOf(fetchTime));
    }

    @Override
    public long getFetchTime() {
        return store.getLong(timeKey(), 0L);
    }

    @Override
    public void setFetchLocale(String fetchLocale) {
        store.putString(localeKey(), fetchLocale);
    }

    @Override
    public Maybe<String> getFetchLocale() {
        return Maybe.just(store.getString(localeKey()));
    }

    abstract String timeKey();

    abstract String localeKey();
}
