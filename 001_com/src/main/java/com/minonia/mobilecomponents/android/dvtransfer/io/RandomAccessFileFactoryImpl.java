/*
 * Single-instance factory that opens every RandomAccessFile against one injected
 * StreamRandomAccessCollection, so all files it creates register in the same list. The mode string
 * goes unchanged to java.io.RandomAccessFile, which rejects unsupported modes.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RandomAccessFileFactoryImpl implements RandomAccessFileFactory {
    public final StreamRandomAccessCollection streamCollection;

    @Inject
    public RandomAccessFileFactoryImpl(StreamRandomAccessCollection rafStreamCollection) {
        streamCollection = rafStreamCollection;
    }

    @Override
    public RandomAccessFile createRandomAccessFile(File file, String mode) throws FileNotFoundException {
        return new RandomAccessFile(streamCollection, file, mode);
    }
}
