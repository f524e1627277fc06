/*
 * A java.io.FileOutputStream that registers itself by weak reference in a shared
 * StreamOutputCollection when opened and asks the collection to drop it on close. The weak
 * reference lets the collection track open streams without keeping them reachable; finalize closes
 * a stream collected while still open.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class FileOutputStream extends java.io.FileOutputStream {
    public final StreamOutputCollection collection;

    public FileOutputStream(StreamOutputCollection streamOutputCollection, File file) throws FileNotFoundException {
        // The file is opened first, so a FileNotFoundException leaves nothing registered.
        super(file);
        this.collection = streamOutputCollection;
        streamOutputCollection.streams.add(new WeakReference(this));
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, String str) throws FileNotFoundException {
        super(str);
        this.collection = streamOutputCollection;
        streamOutputCollection.streams.add(new WeakReference(this));
    }

    @Override
    public void close() throws IOException {
        // Deregisters before closing, so the collection entry is dropped even if the underlying
        // close throws.
        this.collection.removeStream(this);
        super.close();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } catch (IOException unused) {
        }
        super.finalize();
    }

    /**
     * Closes the file without calling removeStream and swallows any IOException.
     */
    public void closeQuietly() {
        try {
            super.close();
        } catch (IOException unused) {
        }
    }
}
