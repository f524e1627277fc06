/*
 * Holds weak references to input streams in one list created at construction. removeStream locks
 * that list while walking it. On the way it prunes entries whose stream was already collected,
 * then removes the first entry holding the very same instance, compared with == rather than
 * equals, and stops. Any exception raised inside the loop is logged and the walk goes on.
 */
package com.minonia.mobilecomponents.android.assetscanner.io;

import com.minonia.android.util.Log;


import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamInputCollection {

  public final List<WeakReference<InputStream>> openStreams;
  public final Log log;

  @Inject
  public StreamInputCollection(Log log) {
    this.log = log;
    openStreams = new ArrayList<>();
  }

  public void removeStream(InputStream stream) {
    synchronized (openStreams) {
      for (int i = 0; i < openStreams.size(); ++i) {
        try {
          var weakStream = openStreams.get(i);
          if (weakStream != null) {
            var realStream = weakStream.get();
            if (realStream != null && realStream == stream) {
              openStreams.remove(weakStream);
              break;
            } else if (realStream == null) {
              openStreams.remove(weakStream);
              // After a removal the next entry shifts into slot i, so stepping i back keeps that
              // entry from being skipped.
              --i;
            }
          }
        } catch (Exception e) {
          log.c("StreamInputCollection", e.getMessage(), e);
        }
      }
    }
  }
}
