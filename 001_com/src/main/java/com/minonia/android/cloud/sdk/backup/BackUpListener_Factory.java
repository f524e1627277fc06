/*
 * Dagger factory producing a new BackUpListener per get() call from a resolved Log and
 * BackUpObserverWrapper; construction just keeps the two providers.
 */
package com.minonia.android.cloud.sdk.backup;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackUpListener_Factory implements Factory {
    public final Provider<Log> log;

    public final Provider<BackUpObserverWrapper> backUpObserverWrapper;

    /**
     * Providers are kept unresolved until get() is called.
     */
    public BackUpListener_Factory(Provider<Log> log,
            Provider<BackUpObserverWrapper> backUpObserverWrapper) {this.log = log;
        this.backUpObserverWrapper = backUpObserverWrapper;
    }

    @Override
    public Object get() {
        return new BackUpListener(this.log.get(), this.backUpObserverWrapper.get());
    }
}
