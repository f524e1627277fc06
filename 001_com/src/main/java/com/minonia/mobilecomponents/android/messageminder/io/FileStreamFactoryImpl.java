/*
 * Singleton that holds one output-stream factory and one input-stream factory, both injected and
 * kept in public final fields; it adds no behaviour of its own.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Default implementation of {@link FileStreamFactory}.
 *
 */
@Singleton
public class FileStreamFactoryImpl implements FileStreamFactory {

    public final FileOutputStreamFactory outputStreamFactory;
    public final FileInputStreamFactory inputStreamFactory;

    @Inject
    public FileStreamFactoryImpl(FileOutputStreamFactory outputStreamFactory, FileInputStreamFactory inputStreamFactory) {
        this.outputStreamFactory = outputStreamFactory;
        this.inputStreamFactory = inputStreamFactory;
    }
}
