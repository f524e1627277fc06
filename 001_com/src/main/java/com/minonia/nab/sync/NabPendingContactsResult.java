package com.minonia.nab.sync;

/** @exclude */
public interface NabPendingContactsResult {

    /**
     * Receives the number of contacts not backed up yet, or -1 when it could not be read.
     */
    void onResult(int pendingContactsCount);
}
