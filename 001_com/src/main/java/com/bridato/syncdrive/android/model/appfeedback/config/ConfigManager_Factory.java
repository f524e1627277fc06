/*
 * Provider that builds a new ConfigManager on every get(), passing in the GlobalInfo and the
 * cached config store supplied by its two providers.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ConfigManager_Factory implements Provider {
    public final Provider<GlobalInfo> globalInfoProvider;

    public final Provider<CachedConfigStoreImpl> cachedConfigStoreImplProvider;

    public ConfigManager_Factory(Provider<GlobalInfo> globalInfoProvider,
            Provider<CachedConfigStoreImpl> cachedConfigStoreImplProvider) {
        this.globalInfoProvider = globalInfoProvider;
        this.cachedConfigStoreImplProvider = cachedConfigStoreImplProvider;
    }

    @Override
    public Object get() {
        // Each call asks both providers again, so the resulting manager shares a cache with other
        // managers only if the store provider returns one shared instance.
        return new ConfigManager(globalInfoProvider.get(), cachedConfigStoreImplProvider.get());
    }
}
