/*
 * Tracks RandomAccessFile objects through weak references in a synchronized list, so an entry here
 * does not by itself keep a file from being garbage collected.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamRandomAccessCollection {

    public final List<WeakReference<RandomAccessFile>> references;

    @Inject
    public StreamRandomAccessCollection() {
        references = Collections.synchronizedList(new ArrayList<WeakReference<RandomAccessFile>>());
    }
}
