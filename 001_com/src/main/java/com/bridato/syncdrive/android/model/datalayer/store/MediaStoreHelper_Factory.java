/*
 * Provider for MediaStoreHelper that keeps four dependency providers and builds a helper from
 * their current values.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileProviderHandler;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaStoreHelper_Factory implements Provider {
    public final Provider<Log> logProvider;
    public final Provider<Context> contextProvider;
    public final Provider<DataStorage> dataStorageProvider;
    public final Provider<FileProviderHandler> fileProviderHandlerProvider;

    public MediaStoreHelper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider, Provider<FileProviderHandler> fileProviderHandlerProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.fileProviderHandlerProvider = fileProviderHandlerProvider;
    }

    @Override
    public Object get() {
        // Calls get() on each provider in argument order (log, context, data storage, file
        // provider handler) and builds a new MediaStoreHelper on every call. Whether the same
        // dependency instances come back each time depends on how each provider is scoped.
        return new MediaStoreHelper(logProvider.get(), contextProvider.get(), dataStorageProvider.get(), fileProviderHandlerProvider.get());
    }
}
