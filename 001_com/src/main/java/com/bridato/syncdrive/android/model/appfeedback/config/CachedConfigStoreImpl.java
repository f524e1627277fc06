/*
 * Puts a lazily filled in-memory copy in front of the shared-preferences config store. getConfig
 * reads the backing store once and then reuses that Config, while saveConfig writes through and
 * clears the copy.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import javax.inject.Inject;

public class CachedConfigStoreImpl implements ConfigStore {
    public ConfigStore store;
    public Config cachedConfig;

    @Inject
    public CachedConfigStoreImpl(SharedPreferencesBasedConfigStoreImpl sharedPreferencesConfigStore) {
        this.store = sharedPreferencesConfigStore;
    }

    @Override
    public Config getConfig() {
        if (cachedConfig != null) {
            // Every caller gets this same instance, so edits made to it show up in later reads
            // until a save clears it.
            return cachedConfig;
        } else {
            cachedConfig = store.getConfig();
            return cachedConfig;
        }
    }

    @Override
    public void saveConfig(Config config) {
        store.saveConfig(config);
        // The next getConfig reloads from the backing store.
        cachedConfig = null;
    }
}
