/*
 * Holds fetch state per category by appending the public category field to each key, so wifi gives
 * CATEGORY_FETCHED_wifi; set the field before every read or write.
 */
package com.garnenex.troubleshooting.store;

import com.garnenex.base.data.device.KeyValueStore;

public class CategoryFetchStateStore extends FetchStateStore {
    public String category;

    public CategoryFetchStateStore(KeyValueStore store) {
        super(store);
    }

    @Override
    String timeKey() {
        return "CATEGORY_FETCHED_" + category;
    }

    @Override
    String localeKey() {
        return "CATEGORY_FETCHED_LOCALE_" + category;
    }
}
