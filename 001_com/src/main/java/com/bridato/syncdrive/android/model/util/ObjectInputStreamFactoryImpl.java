/*
 * Singleton factory that gives each ObjectInputStream it opens the single injected
 * StreamInputCollection, so all its streams register in one place; openStream throws IOException
 * when the stream header cannot be read.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObjectInputStreamFactoryImpl implements ObjectInputStreamFactory {
    public final StreamInputCollection collection;

    @Inject
    public ObjectInputStreamFactoryImpl(StreamInputCollection streamInputCollection) {
        this.collection = streamInputCollection;
    }

    @Override
    public ObjectInputStream openStream(InputStream inputStream) throws IOException {
        return new ObjectInputStream(this.collection, inputStream);
    }
}
