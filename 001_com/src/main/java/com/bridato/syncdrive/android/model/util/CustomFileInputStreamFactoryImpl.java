/*
 * Singleton Dagger-injected CustomFileInputStreamFactory whose constructor accepts a
 * StreamInputCollection; it declares no other members and holds no state.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomFileInputStreamFactoryImpl implements CustomFileInputStreamFactory {
    @Inject
    public CustomFileInputStreamFactoryImpl(StreamInputCollection collection) {
    }
}
