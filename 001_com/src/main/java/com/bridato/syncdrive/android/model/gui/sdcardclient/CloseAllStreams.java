/*
 * Injectable singleton that holds the log and the input and output stream collections given at
 * construction; it defines no methods beyond the constructor.
 */
package com.bridato.syncdrive.android.model.gui.sdcardclient;

import com.bridato.syncdrive.android.model.util.StreamOutputCollection;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloseAllStreams {
    public final Log log;
    public final StreamInputCollection streamInputCollection;
    public final StreamOutputCollection streamOutputCollection;

    @Inject
    public CloseAllStreams(Log log, StreamInputCollection streamInputCollection, StreamOutputCollection streamOutputCollection) {
        this.log = log;
        this.streamInputCollection = streamInputCollection;
        this.streamOutputCollection = streamOutputCollection;
    }
}
