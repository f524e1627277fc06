/*
 * A singleton that forwards info and debug calls, with their tag, format and arguments, to the
 * injected Log and returns its int result unchanged.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkLoggerImpl {

    public Log log;

    @Inject
    public NetworkLoggerImpl(Log log) {
        this.log = log;
    }

    public int logInfo(String tag, String msg, Object... args) {
        return this.log.info(tag, msg, args);
    }

    public int logDebug(String tag, String msg, Object... args) {
        return this.log.debug(tag, msg, args);
    }
}
