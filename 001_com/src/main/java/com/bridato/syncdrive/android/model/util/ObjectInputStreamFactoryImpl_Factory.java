/*
 * Dagger provider building a new ObjectInputStreamFactoryImpl per get(), fetching the
 * StreamInputCollection from its provider at each call.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ObjectInputStreamFactoryImpl_Factory implements Provider {
    public final Provider<StreamInputCollection> collectionProvider;

    public ObjectInputStreamFactoryImpl_Factory(Provider<StreamInputCollection> provider) {
        this.collectionProvider = provider;
    }

    @Override
    public Object get() {
        return new ObjectInputStreamFactoryImpl(this.collectionProvider.get());
    }
}
