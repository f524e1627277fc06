/*
 * File output stream that records a weak reference to itself in a shared StreamOutputCollection
 * when opened and removes it when closed or finalized. Each constructor opens the file first and
 * registers only if that succeeds, so a failed open leaves the list untouched. Unlike the input
 * stream, close keeps no tracked flag, so each call scans the list, and it unlinks before closing
 * the file.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class FileOutputStream extends java.io.FileOutputStream {

    public final StreamOutputCollection streams;

    public FileOutputStream(StreamOutputCollection streams, File file) throws FileNotFoundException {
        super(file);
        this.streams = streams;
        this.streams.references.add(new WeakReference<>(this));
    }

    public FileOutputStream(StreamOutputCollection streams, String path) throws FileNotFoundException {
        super(path);
        this.streams = streams;
        this.streams.references.add(new WeakReference<>(this));
    }

    /**
     * Opens without append, so existing content of the file is replaced.
     */
    public FileOutputStream(StreamOutputCollection streams, File file, int flags) throws FileNotFoundException {
        super(file, false);
        this.streams = streams;
        this.streams.references.add(new WeakReference<>(this));
    }

    public final void closeSilently() {
        try {
            super.close();
        } catch (IOException e) {
        }
    }

    /*
     * Removes this stream, and any already collected streams, from the tracked collection
     * before closing it.
     */
    @Override
    public final void close() throws IOException {
        final StreamOutputCollection collection = this.streams;
        // Holds the list's own lock for the whole scan, so removals cannot interleave with other
        // code locking the same list.
        synchronized (collection.references) {
            for (int i = 0; i < collection.references.size(); i++) {
                final Reference<?> reference = (WeakReference<?>) collection.references.get(i);
                if (reference != null) {
                    final OutputStream stream = (OutputStream) reference.get();
                    if (stream != null && stream == this) {
                        collection.references.remove(reference);
                        break;
                    }
                    if (stream == null) {
                        collection.references.remove(reference);
                        // Steps back after removing a cleared entry, since the next entry has
                        // shifted into the same index and would otherwise be skipped.
                        i--;
                    }
                }
            }
        }
        super.close();
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // An IOException from close is dropped so the superclass finalize still runs.
            close();
        } catch (IOException e) {
        }
        super.finalize();
    }

}
