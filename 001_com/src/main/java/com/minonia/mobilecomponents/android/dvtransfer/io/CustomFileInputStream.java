/*
 * Opens a file for reading and records a weak reference to itself in a shared
 * StreamInputCollection. The collection can then list open input streams without keeping any of
 * them alive. Registration happens only after the file opens, so a FileNotFoundException leaves
 * the list untouched. Closing removes this stream's entry and prunes entries whose stream was
 * collected, with all list access locked on the list object. The tracked flag limits
 * unregistration to the first successful close.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class CustomFileInputStream extends FileInputStream {
    public final StreamInputCollection streamCollection;
    public boolean tracked;

    public CustomFileInputStream(StreamInputCollection streamInputCollection, File file) throws FileNotFoundException {
        super(file);

        streamCollection = streamInputCollection;
        synchronized (streamCollection.streams) {
            streamCollection.streams.add(new WeakReference<>(this));
        }
        tracked = true;
    }

    @Override
    public void close() throws IOException {
        super.close();

        if (tracked) {
            synchronized (streamCollection.streams) {
                for (int i = 0; i < streamCollection.streams.size(); i++) {
                    try {
                        WeakReference<InputStream> streamRef = streamCollection.streams.get(i);
                        if (streamRef != null) {
                            InputStream stream = streamRef.get();
                            if (stream != null && stream == this) {
                                streamCollection.streams.remove(streamRef);
                                break;
                            } else if (stream == null) {
                                // Drop references whose stream has already been collected
                                streamCollection.streams.remove(streamRef);
                                // Stepping back rechecks the slot the next entry shifted into.
                                // With [collected, B, this], index 0 is removed and i returns to
                                // 0. B is then checked at 0, and this is found at 1 and removed.
                                i--;
                            }
                        }
                    } catch (Exception e) {
                        streamCollection.log.error(streamCollection.TAG, "Exception : ", e);
                    }
                }
            }
            tracked = false;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // By finalization the weak reference to this stream is already cleared. The loop in
            // close finds no match, prunes cleared entries and walks the whole list.
            close();
        } catch (IOException ignored) {
        }

        super.finalize();
    }
}
