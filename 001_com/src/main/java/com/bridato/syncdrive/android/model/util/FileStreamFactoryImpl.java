/*
 * Singleton that bundles the injected output and input stream factories into one object, storing
 * both in final fields and adding no behaviour.
 */
package com.bridato.syncdrive.android.model.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileStreamFactoryImpl implements FileStreamFactory {
    public final FileInputStreamFactory inputStreamFactory;
    public final FileOutputStreamFactory outputStreamFactory;

    @Inject
    public FileStreamFactoryImpl(FileOutputStreamFactory fileOutputStreamFactory, FileInputStreamFactory fileInputStreamFactory) {
        this.outputStreamFactory = fileOutputStreamFactory;
        this.inputStreamFactory = fileInputStreamFactory;
    }
}
