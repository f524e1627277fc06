/*
 * Provider that creates a new CachedConfigStoreImpl on every get(), wrapping the
 * shared-preferences config store obtained from its provider.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CachedConfigStoreImpl_Factory implements Provider {
    public final Provider<SharedPreferencesBasedConfigStoreImpl> sharedPreferencesConfigStoreProvider;

    public CachedConfigStoreImpl_Factory(
            Provider<SharedPreferencesBasedConfigStoreImpl> sharedPreferencesConfigStoreProvider) {
        this.sharedPreferencesConfigStoreProvider = sharedPreferencesConfigStoreProvider;
    }

    @Override
    public Object get() {
        // Each call builds a separate instance with its own empty cache, so two instances do not
        // share cached reads.
        return new CachedConfigStoreImpl(sharedPreferencesConfigStoreProvider.get());
    }
}
