/*
 * Shared registry of weak references to open input streams, plus the log and tag used to report
 * failures while unregistering. The list is a plain ArrayList, so every access must synchronize on
 * the list itself.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import com.minonia.android.util.Log;


import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamInputCollection {

    public final String TAG = StreamInputCollection.class.getSimpleName();
    public Log log;

    public final List<WeakReference<InputStream>> streams;

    @Inject
    public StreamInputCollection(Log log) {
        this.log = log;
        this.streams = new ArrayList<>();
    }
}
