/*
 * Opens files as this package's RandomAccessFile, passing each one the same injected
 * StreamRandomAccessCollection.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RandomAccessFileFactoryImpl
        implements RandomAccessFileFactory {
    public final StreamRandomAccessCollection streamCollection;

    @Inject
    public RandomAccessFileFactoryImpl(StreamRandomAccessCollection collection) {
        streamCollection = collection;
    }

    @Override
    public final RandomAccessFile openRandomAccessFile(File file) throws FileNotFoundException {
        // Each call builds a new object, and a FileNotFoundException from its constructor reaches
        // the caller unchanged.
        return new RandomAccessFile(streamCollection, file);
    }
}
