/*
 * Dagger factory that builds a new NetworkBuildServices from the logger provider on every get().
 * No scope is recorded, so nothing here shares one registry between callers.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkBuildServices_Factory implements Factory {
    public final Provider loggerProvider;

    public NetworkBuildServices_Factory(Provider loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new NetworkBuildServices((NetworkLogger) this.loggerProvider.get());
    }
}
