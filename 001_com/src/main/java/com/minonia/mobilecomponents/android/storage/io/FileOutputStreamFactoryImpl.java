/*
 * Singleton FileOutputStreamFactory that opens each file through the tracked FileOutputStream,
 * sharing one injected StreamOutputCollection among all streams it opens.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {

    public final StreamOutputCollection streams;

    @Inject
    public FileOutputStreamFactoryImpl(StreamOutputCollection streams) {
        this.streams = streams;
    }

    /**
     * Throws FileNotFoundException when the file cannot be opened, before anything is tracked.
     */
    public final FileOutputStream open(File file) throws FileNotFoundException {
        return new FileOutputStream(streams, file, 0);
    }

}
