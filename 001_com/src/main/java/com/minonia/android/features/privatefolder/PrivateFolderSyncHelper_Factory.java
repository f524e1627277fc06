/*
 * Dagger factory that builds a new PrivateFolderSyncHelper on each get from an ApiConfigManager
 * and a Log.
 */
package com.minonia.android.features.privatefolder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateFolderSyncHelper_Factory implements Factory {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<Log> logProvider;

    public PrivateFolderSyncHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.logProvider = logProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Both dependencies are resolved at call time, in constructor order: config manager first,
        // then log.
        return new PrivateFolderSyncHelper(this.apiConfigManagerProvider.get(), this.logProvider.get());
    }
}
