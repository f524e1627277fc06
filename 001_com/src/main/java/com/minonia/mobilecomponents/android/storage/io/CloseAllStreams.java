/*
 * Singleton that holds the logger together with the shared input and output stream collections
 * supplied by injection; it declares no methods of its own.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloseAllStreams {
    public final Log log;

    public final StreamInputCollection inputStreams;

    public final StreamOutputCollection outputStreams;

    @Inject
    public CloseAllStreams(Log log, StreamInputCollection inputStreams, StreamOutputCollection outputStreams) {
        this.log = log;
        this.inputStreams = inputStreams;
        this.outputStreams = outputStreams;
    }

}
