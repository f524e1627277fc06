/*
 * Dagger provider building a new FileOutputStreamFactoryImpl per get(), fetching the
 * StreamOutputCollection from its provider at each call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class FileOutputStreamFactoryImpl_Factory implements Provider {
    public final Provider<StreamOutputCollection> collectionProvider;

    public FileOutputStreamFactoryImpl_Factory(Provider<StreamOutputCollection> provider) {
        this.collectionProvider = provider;
    }

    @Override
    public Object get() {
        return new FileOutputStreamFactoryImpl(this.collectionProvider.get());
    }
}
