/*
 * Singleton registry of weak references to open output streams. The list is a synchronized
 * wrapper, so iteration still needs a lock on the list itself, as FileOutputStream.close() takes.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamOutputCollection {
   public final List<WeakReference<OutputStream>> streams = Collections.synchronizedList(new ArrayList<>());

   @Inject
   public StreamOutputCollection() {
   }
}
