/*
 * Single-instance factory that opens output streams against one injected StreamOutputCollection.
 * Every stream it creates, from either method, registers in the same shared list. Both methods
 * pass their arguments unchanged to the matching FileOutputStream constructor, which throws
 * FileNotFoundException when the file cannot be opened.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {
    public final StreamOutputCollection streamCollection;

    @Inject
    public FileOutputStreamFactoryImpl(StreamOutputCollection collection) {
        streamCollection = collection;
    }

    @Override
    public FileOutputStream createOutputStream(String name) throws FileNotFoundException {
        return new FileOutputStream(streamCollection, name);
    }

    @Override
    public FileOutputStream createOutputStreamForFile(File file, boolean append) throws FileNotFoundException {
        return new FileOutputStream(streamCollection, file, append);
    }
}
