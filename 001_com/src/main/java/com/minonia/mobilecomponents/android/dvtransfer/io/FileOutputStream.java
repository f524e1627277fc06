/*
 * Writes to a file, opened either by path name or by File with an append flag, and records a weak
 * reference to itself in a shared StreamOutputCollection. Registration follows a successful open,
 * so a FileNotFoundException adds no entry. Close first removes this stream's entry, pruning
 * entries whose stream was collected, and only then closes the underlying file. Unlike the input
 * variant there is no tracked flag, so every close call walks the list again, finding no match
 * after the first.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class FileOutputStream extends java.io.FileOutputStream {
    public final StreamOutputCollection streamCollection;

    public FileOutputStream(StreamOutputCollection streamOutputStream, String name) throws FileNotFoundException {
        super(name);

        streamCollection = streamOutputStream;
        synchronized (streamCollection.streams) {
            streamCollection.streams.add(new WeakReference<>(this));
        }
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, File file, boolean append) throws FileNotFoundException {
        super(file, append);

        streamCollection = streamOutputCollection;
        synchronized (streamCollection.streams) {
            streamCollection.streams.add(new WeakReference<>(this));
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (streamCollection.streams) {
            for (int i = 0; i < streamCollection.streams.size(); i++) {
                WeakReference<OutputStream> streamRef = streamCollection.streams.get(i);
                if (streamRef != null) {
                    OutputStream stream = streamRef.get();
                    if (stream != null && stream == this) {
                        streamCollection.streams.remove(streamRef);
                        break;
                    } else if (stream == null) {
                        // Drop references whose stream has already been collected
                        streamCollection.streams.remove(streamRef);
                        // Decrementing after a removal rechecks the index the next entry shifted
                        // into. Without it, that entry would be skipped.
                        i--;
                    }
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
