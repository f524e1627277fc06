/*
 * Wraps a sink write failure so Snapshot.record can catch it and skip that setting.
 */
package com.garnenex.diagnostic.data.snapshot;

public class SnapshotException extends Exception {
    public SnapshotException(Exception e) {
        super(e);
    }
}
