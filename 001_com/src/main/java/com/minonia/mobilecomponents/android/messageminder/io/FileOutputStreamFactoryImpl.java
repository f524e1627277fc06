/*
 * Singleton FileOutputStreamFactory implementation that only keeps the injected
 * StreamOutputCollection in a public final field for stream bookkeeping.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Default implementation of {@link FileOutputStreamFactory}.
 *
 */
@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {

    public final StreamOutputCollection collection;

    @Inject
    public FileOutputStreamFactoryImpl (StreamOutputCollection collection) {
        this.collection = collection;
    }
}
