/*
 * File input stream that can be entered in a shared StreamInputCollection of weak references and
 * removes itself from it when closed or finalized. The constructor neither registers the stream
 * nor sets streams, so whoever registers it must set streams and tracked together; close then
 * prunes the list and clears tracked, so a later close skips the collection.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class CustomFileInputStream extends FileInputStream {
    public StreamInputCollection streams;

    public boolean tracked = false;

    public CustomFileInputStream(File file) throws FileNotFoundException {
        super(file);
    }

    /**
     * Closes the file without touching the tracked collection and drops any IOException.
     */
    public final void closeSilently() {
        try {
            super.close();
        } catch (IOException e) {
        }
    }

    /*
     * Closes the stream and, if it is tracked, removes it and any already collected
     * streams from the tracked collection.
     */
    @Override
    public final void close() throws IOException {
        super.close();
        // Untracked streams never read streams, so that field may stay null while tracked is
        // false.
        if (tracked) {
            final StreamInputCollection collection = this.streams;
            // Locks on the reference list itself; other code changing the list must hold the same
            // lock.
            synchronized (collection.references) {
                for (int i = 0; i < collection.references.size(); i++) {
                    try {
                        final Reference<?> reference = (WeakReference<?>) collection.references.get(i);
                        if (reference != null) {
                            final InputStream stream = (InputStream) reference.get();
                            if (stream != null && stream == this) {
                                collection.references.remove(reference);
                                break;
                            }
                            if (stream == null) {
                                collection.references.remove(reference);
                                // Steps back because removal shifts later entries left: removing a
                                // cleared entry at index 2 moves the next one to index 2, which
                                // the loop increment would otherwise skip.
                                i--;
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one entry is logged and the scan moves on to the next
                        // index.
                        final Log log = collection.log;
                        ((LogImpl) log).error("StreamInputCollection", e.getMessage(), e);
                    }
                }
            }
            tracked = false;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            close();
        } catch (IOException e) {
        }
        super.finalize();
    }

    static public class Factory implements CustomFileInputStreamFactory {
        public final StreamInputCollection streams;

        @Inject
        public Factory(StreamInputCollection streams) {
            this.streams = streams;
        }

    }
}
