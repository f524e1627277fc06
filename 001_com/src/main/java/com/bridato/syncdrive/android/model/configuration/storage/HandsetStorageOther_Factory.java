/*
 * Dagger factory for HandsetStorageOther. Each get() call reads every provider and passes the
 * values to the constructor in the order log, environment, context, storage manager, returning a
 * new instance each time.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.os.storage.StorageManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandsetStorageOther_Factory implements Factory {
    /**
     * Providers are held, not their values, so nothing is resolved until get() is called.
     */
    public final Provider<Log> logProvider;
    public final Provider<Environment> environmentProvider;
    public final Provider<Context> contextProvider;
    public final Provider<StorageManager> storageManagerProvider;

    public HandsetStorageOther_Factory(Provider<Log> provider, Provider<Environment> provider2, Provider<Context> provider3, Provider<StorageManager> provider4) {
        this.logProvider = provider;
        this.environmentProvider = provider2;
        this.contextProvider = provider3;
        this.storageManagerProvider = provider4;
    }

    @Override
    public Object get() {
        return new HandsetStorageOther(this.logProvider.get(), this.environmentProvider.get(), this.contextProvider.get(), this.storageManagerProvider.get());
    }
}
