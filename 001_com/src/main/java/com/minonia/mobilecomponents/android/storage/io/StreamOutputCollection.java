package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamOutputCollection {

    public final List references;

    /** Logging instance **/
    public final Log log;

    @Inject
    public StreamOutputCollection(final Log newLog) {
        this.log = newLog;
        // Individual calls lock the list, but any iteration over references must be done inside
        // synchronized(references).
        references = Collections.synchronizedList(new ArrayList<>());
    }

}
