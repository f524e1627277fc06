/*
 * A java.io.ObjectInputStream that records itself by weak reference in a shared
 * StreamInputCollection on construction and removes itself on close. The superclass constructor
 * reads the stream header first, so a stream that fails there throws IOException and is never
 * registered; finalize closes any stream collected while open.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ObjectInputStream extends java.io.ObjectInputStream {
    public final StreamInputCollection collection;

    public ObjectInputStream(StreamInputCollection streamInputCollection, InputStream inputStream) throws IOException {
        super(inputStream);
        this.collection = streamInputCollection;
        streamInputCollection.openStreams.add(new WeakReference(this));
    }

    @Override
    public void close() throws IOException {
        // Closing comes first, so if it throws, the collection entry is not removed.
        super.close();
        this.collection.removeStream(this);
    }

    /** Closes the stream and leaves deregistering to the collection that calls it. */
    public void forceClose() throws IOException {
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
}
