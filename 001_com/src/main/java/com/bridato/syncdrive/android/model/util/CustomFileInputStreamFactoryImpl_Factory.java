/*
 * Dagger provider that builds a new CustomFileInputStreamFactoryImpl on every get() call.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CustomFileInputStreamFactoryImpl_Factory implements Provider {
    public final Provider<StreamInputCollection> collectionProvider;

    public CustomFileInputStreamFactoryImpl_Factory(Provider<StreamInputCollection> provider) {
        this.collectionProvider = provider;
    }

    @Override
    public Object get() {
        // The StreamInputCollection is fetched from its provider at each call, not once at
        // construction.
        return new CustomFileInputStreamFactoryImpl(this.collectionProvider.get());
    }
}
