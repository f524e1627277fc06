/*
 * Singleton entry point for reading config: getConfig delegates to the cached store, so repeated
 * calls return one Config until a save.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigManager {
    public final ConfigStore store;

    @Inject
    public ConfigManager(GlobalInfo globalInfo, CachedConfigStoreImpl store) {
        this.store = store;
    }

    public Config getConfig() {
        return store.getConfig();
    }
}
