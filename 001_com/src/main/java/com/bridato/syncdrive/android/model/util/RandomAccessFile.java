/*
 * Extends java.io.RandomAccessFile so each open file is registered in a
 * StreamRandomAccessCollection for as long as it is open. The constructor adds the file once it
 * opens, and close removes it before closing.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RandomAccessFile extends java.io.RandomAccessFile {

    public final StreamRandomAccessCollection streamCollection;

    public RandomAccessFile(final StreamRandomAccessCollection streamCollection, final File file, final String mode) throws FileNotFoundException {
        // If opening throws FileNotFoundException, the file is never added to the collection.
        super(file, mode);
        this.streamCollection = streamCollection;
        this.streamCollection.add(this);
    }

    @Override
    public void close() throws IOException {
        streamCollection.remove(this);
        super.close();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } catch (final IOException e) {
            // Failures while closing during finalization are ignored
        }
        super.finalize();
    }
}
