/*
 * Shared registry of open output streams: each FileOutputStream adds a WeakReference to itself to
 * the synchronized streams list on opening and removes it on close.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Thread safe collection of all opened output files
 *
 */
@Singleton
public class StreamOutputCollection {

    public final List streams = Collections.synchronizedList(new ArrayList());

    @Inject
    public StreamOutputCollection() {
    }

}
