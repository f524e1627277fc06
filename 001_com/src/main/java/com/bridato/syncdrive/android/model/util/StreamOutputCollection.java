/*
 * Injected singleton keeping weak references to output streams, so tracking a stream does not keep
 * it reachable. removeStream drops one stream by identity and removes cleared references it
 * passes.
 */
package com.bridato.syncdrive.android.model.util;


import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamOutputCollection {

    public final List<WeakReference<OutputStream>> streams = new ArrayList<>();

    public void removeStream(OutputStream stream) {
        synchronized (streams) {
            for (int i = 0; i < streams.size(); i++) {
                WeakReference<OutputStream> streamRef = streams.get(i);
                if (streamRef != null) {
                    OutputStream o = streamRef.get();
                    // Stops at the first identity match, so cleared entries after it remain until
                    // a later call. On a cleared entry, i steps back so the shifted next element
                    // is not skipped.
                    if (o != null && o == stream) {
                        streams.remove(streamRef);
                        break;
                    } else if (o == null) {
                        streams.remove(streamRef);
                        i--;
                    }
                }
            }
        }
    }

    @Inject
    public StreamOutputCollection() {

    }
}
