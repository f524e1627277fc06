package com.minonia.mobilecomponents.android.storage.io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamRandomAccessCollection {

    public final List<RandomAccessFile> randomAccessFiles;

    @Inject
    public StreamRandomAccessCollection() {
        // Any iteration over randomAccessFiles must hold the list's lock to avoid
        // ConcurrentModificationException.
        randomAccessFiles = Collections.synchronizedList(new ArrayList<RandomAccessFile>());
    }
}
