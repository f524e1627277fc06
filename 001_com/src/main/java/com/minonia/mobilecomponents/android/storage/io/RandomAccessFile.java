/*
 * Random access file that records a weak reference to itself in a shared
 * StreamRandomAccessCollection when opened and removes it when closed or finalized. close walks
 * the list under its lock with an iterator, pruning references to collected files, stops at its
 * own entry and only then closes the file.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class RandomAccessFile extends java.io.RandomAccessFile {

    public final StreamRandomAccessCollection streams;

    public RandomAccessFile(StreamRandomAccessCollection streams, File file) throws FileNotFoundException {
        // Mode rw opens for reading and writing and creates the file if absent; registration
        // follows only a successful open.
        super(file, "rw");
        this.streams = streams;
        this.streams.references.add(new WeakReference<>(this));
    }

    // Removes this file, and any already collected files, from the tracked collection before closing it.
    @Override
    public final void close() throws IOException {
        final List<?> references = this.streams.references;
        synchronized (references) {
            final Iterator<?> iterator = references.iterator();
            while (iterator.hasNext()) {
                final Reference<?> reference = (WeakReference<?>) iterator.next();
                if (reference == null) {
                    continue;
                }
                final RandomAccessFile file = (RandomAccessFile) reference.get();
                if (file != null && file == this) {
                    // Removes through the list instead of the iterator, which is not advanced
                    // again because the loop breaks at once.
                    references.remove(reference);
                    break;
                }
                if (file == null) {
                    iterator.remove();
                }
            }
        }
        super.close();
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            close();
        } catch (IOException e) {
        }
        super.finalize();
    }

}
