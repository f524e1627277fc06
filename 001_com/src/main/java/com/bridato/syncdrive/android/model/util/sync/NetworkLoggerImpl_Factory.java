/*
 * A Dagger factory for NetworkLoggerImpl. get builds a new instance from the log provider on every
 * call and caches nothing itself.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkLoggerImpl_Factory implements Factory {
    public final Provider<Log> logProvider;

    public NetworkLoggerImpl_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public Object get() {
        return new NetworkLoggerImpl(this.logProvider.get());
    }
}
