/*
 * Dagger factory that builds a new ConfigIdentifierHelper on every get call, using a
 * PreferenceManager and an ApiConfigManager taken from the two providers stored by the
 * constructor.
 */
package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigIdentifierHelper_Factory implements Provider {

    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public ConfigIdentifierHelper_Factory(Provider<PreferenceManager> preferenceManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Each call asks both providers again and returns a new helper, so this factory adds no
        // caching of its own.
        return new ConfigIdentifierHelper(preferenceManagerProvider.get(), apiConfigManagerProvider.get());
    }
}
