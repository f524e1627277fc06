/*
 * Opens a file for random access in the given mode and, once the open succeeds, records a weak
 * reference to itself in a shared StreamRandomAccessCollection. Close removes this file's entry
 * through the list iterator, which also discards entries whose file was collected, then closes the
 * underlying file. Using iterator.remove avoids the manual index correction the stream variants
 * need. Finalize calls close and ignores IOException, so an unreachable file still has its
 * underlying file closed.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;

public class RandomAccessFile extends java.io.RandomAccessFile {
    public final StreamRandomAccessCollection streamCollection;

    public RandomAccessFile(StreamRandomAccessCollection streamCollection, File file, String mode) throws FileNotFoundException {
        super(file, mode);

        this.streamCollection = streamCollection;
        synchronized (this.streamCollection.streams) {
            this.streamCollection.streams.add(new WeakReference<>(this));
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (streamCollection.streams) {
            Iterator<WeakReference<RandomAccessFile>> iterator = streamCollection.streams.iterator();
            while (iterator.hasNext()) {
                WeakReference<RandomAccessFile> streamRef = iterator.next();
                // Null entries are skipped rather than removed, so they stay in the list.
                if (streamRef == null) {
                    continue;
                }

                RandomAccessFile raf = streamRef.get();
                if (raf != null && raf == this) {
                    iterator.remove();
                    break;
                } else if (raf == null) {
                    // Drop references whose file has already been collected
                    iterator.remove();
                }
            }
        }
        super.close();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } catch (IOException ignored) {
        }

        super.finalize();
    }
}
