/*
 * Shared registry of weak references to open tracked RandomAccessFile objects. It needs no
 * dependencies, and callers lock on the list object.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamRandomAccessCollection {

    public List<WeakReference<RandomAccessFile>> streams = new ArrayList<>();

    @Inject
    public StreamRandomAccessCollection() {
    }
}
