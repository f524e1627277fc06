/*
 * Injected singleton that tracks RandomAccessFile objects through weak references. It adds and
 * removes entries under a lock on the list itself.
 */
package com.bridato.syncdrive.android.model.util;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamRandomAccessCollection {
    @SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
    public List<WeakReference<?>> streams = new ArrayList<>();

    @Inject
    public StreamRandomAccessCollection() {

    }

    public void add(final RandomAccessFile file) {
        synchronized (streams) {
            streams.add(new WeakReference<>(file));
        }
    }

    /** Drops the entry of this file, compared by identity, and any cleared entries. */
    public void remove(final RandomAccessFile file) {
        synchronized (streams) {
            // Walks backwards so removing index i never shifts an entry not yet visited. Every
            // match is removed, not only the first, as when the same file was added twice.
            for (int i = streams.size() - 1; i >= 0; i--) {
                final Object referent = streams.get(i).get();
                if (referent == null || referent == file) {
                    streams.remove(i);
                }
            }
        }
    }
}
