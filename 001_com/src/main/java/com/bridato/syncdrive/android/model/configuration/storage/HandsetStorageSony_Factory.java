/*
 * Dagger factory for HandsetStorageSony. get() reads the log, environment, context, FileFactory
 * and HandsetStorageOther providers and passes them to the constructor in that order, unlike
 * HandsetStorageSamsung's order, so every call builds a new instance with fresh reflective
 * lookups.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandsetStorageSony_Factory implements Factory {
    public final Provider<Log> logProvider;
    public final Provider<Environment> environmentProvider;
    public final Provider<Context> contextProvider;
    public final Provider<FileFactory> fileFactoryProvider;
    /**
     * The fallback comes from its own provider, so that provider's scoping decides whether the
     * instance is shared.
     */
    public final Provider<HandsetStorageOther> otherStorageProvider;

    public HandsetStorageSony_Factory(Provider<Log> provider, Provider<Environment> provider2, Provider<Context> provider3, Provider<FileFactory> provider4, Provider<HandsetStorageOther> provider5) {
        this.logProvider = provider;
        this.environmentProvider = provider2;
        this.contextProvider = provider3;
        this.fileFactoryProvider = provider4;
        this.otherStorageProvider = provider5;
    }

    @Override
    public Object get() {
        return new HandsetStorageSony(this.logProvider.get(), this.environmentProvider.get(), this.contextProvider.get(), this.fileFactoryProvider.get(), this.otherStorageProvider.get());
    }
}
