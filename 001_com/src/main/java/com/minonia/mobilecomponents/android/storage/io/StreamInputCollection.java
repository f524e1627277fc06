/*
 * Injection-scoped singleton that holds one synchronized, initially empty, untyped list together
 * with the injected Log.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamInputCollection {

    public final List references;

    /** Logging instance **/
    public final Log log;

    @Inject
    public StreamInputCollection(final Log newLog) {
        this.log = newLog;
        // The wrapper locks each single call on the list itself.
        references = Collections.synchronizedList(new ArrayList<>());
    }
}
