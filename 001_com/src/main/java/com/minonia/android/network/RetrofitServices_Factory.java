/*
 * Dagger factory whose get() builds a new, empty RetrofitServices from the logger provider on
 * every call. No scope is recorded, so separate calls yield separate caches.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RetrofitServices_Factory implements Factory {
    public final Provider loggerProvider;

    public RetrofitServices_Factory(Provider loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new RetrofitServices((NetworkLogger) this.loggerProvider.get());
    }
}
