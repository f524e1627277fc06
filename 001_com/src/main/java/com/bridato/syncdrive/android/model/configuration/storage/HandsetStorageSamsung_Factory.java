/*
 * Dagger factory for HandsetStorageSamsung. get() reads the log, HandsetStorageOther, environment,
 * context and FileFactory providers and passes them to the constructor in that order, so every
 * call builds a new instance and repeats its reflective lookups.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandsetStorageSamsung_Factory implements Factory {
    public final Provider<Log> logProvider;
    /**
     * The fallback comes from its own provider, so that provider's scoping decides whether the
     * fallback instance is shared.
     */
    public final Provider<HandsetStorageOther> otherStorageProvider;
    public final Provider<Environment> environmentProvider;
    public final Provider<Context> contextProvider;
    public final Provider<FileFactory> fileFactoryProvider;

    public HandsetStorageSamsung_Factory(Provider<Log> provider, Provider<HandsetStorageOther> provider2, Provider<Environment> provider3, Provider<Context> provider4, Provider<FileFactory> provider5) {
        this.logProvider = provider;
        this.otherStorageProvider = provider2;
        this.environmentProvider = provider3;
        this.contextProvider = provider4;
        this.fileFactoryProvider = provider5;
    }

    @Override
    public Object get() {
        return new HandsetStorageSamsung(this.logProvider.get(), this.otherStorageProvider.get(), this.environmentProvider.get(), this.contextProvider.get(), this.fileFactoryProvider.get());
    }
}
