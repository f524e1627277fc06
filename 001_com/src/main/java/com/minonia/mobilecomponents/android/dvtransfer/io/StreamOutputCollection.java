/*
 * Shared registry of weak references to open tracked output streams, created empty with an
 * injected log. The ArrayList has no locking of its own, so callers lock on the list.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import com.minonia.android.util.Log;


import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamOutputCollection {

    public Log log;
    public final List<WeakReference<OutputStream>> streams;

    @Inject
    public StreamOutputCollection(Log log) {
        this.log = log;
        this.streams = new ArrayList<>();
    }
}
