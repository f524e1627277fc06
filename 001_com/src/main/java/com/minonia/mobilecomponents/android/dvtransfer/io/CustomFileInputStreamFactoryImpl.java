/*
 * Single-instance factory that opens every input stream against the same injected
 * StreamInputCollection, so all streams it creates register in one shared list. A missing file
 * surfaces as FileNotFoundException from the stream constructor.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomFileInputStreamFactoryImpl implements CustomFileInputStreamFactory {
    public final StreamInputCollection streamCollection;

    @Inject
    public CustomFileInputStreamFactoryImpl(StreamInputCollection streamCollection) {
        this.streamCollection = streamCollection;
    }

    @Override
    public CustomFileInputStream createInputStream(File file) throws FileNotFoundException {
        return new CustomFileInputStream(streamCollection, file);
    }
}
