/*
 * A java.io.FileOutputStream that, once the file is open, adds a weak reference to itself to a
 * shared StreamOutputCollection and removes it when closed, so the list tracks streams not yet
 * closed. close walks the list under the list's own lock, drops this stream's entry and any
 * entries whose stream was already collected, then closes the file; finalize falls back to close.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Extension of the original FileOutputStream that registers itself in a {@link StreamOutputCollection} while open.
 *
 */
public class FileOutputStream extends java.io.FileOutputStream {

    public final StreamOutputCollection collection;

    public FileOutputStream(StreamOutputCollection collection, File file) throws FileNotFoundException {
        super(file);
        this.collection = collection;

        // Weak, so the shared list never keeps an abandoned stream reachable; if super(file)
        // throws, nothing is added.
        WeakReference reference = new WeakReference<>(this);
        collection.streams.add(reference);
    }

    @Override
    public final void close() throws IOException {
        StreamOutputCollection collection = this.collection;
        // Collections.synchronizedList locks on itself, so this block holds the same lock as the
        // list's own methods for the whole scan.
        synchronized (collection.streams) {
            // Remove this stream and drop references to streams that were already collected
            for (int i = 0; i < collection.streams.size(); i++) {
                Reference reference = (WeakReference) collection.streams.get(i);
                if (reference != null) {
                    OutputStream stream = (OutputStream) reference.get();
                    if (stream != null && stream == this) {
                        collection.streams.remove(reference);
                        break;
                    }
                    if (stream == null) {
                        collection.streams.remove(reference);
                        // Removal shifts the next entry into index i, so stepping back rechecks
                        // it; e.g. with [dead, this], the dead entry goes, i returns to 0 and this
                        // is found.
                        i--;
                    }
                }
            }
        }
        // Runs after the list update, so a second close, such as one from finalize, only prunes
        // dead entries before closing the file again.
        super.close();
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            close();
        } catch (IOException e) {
            // Ignored while finalizing
        }

        super.finalize();
    }
}
