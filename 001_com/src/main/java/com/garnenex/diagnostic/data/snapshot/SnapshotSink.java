/*
 * Destination for recorded settings: write takes each one, and finish ends output after all
 * snapshots.
 */
package com.garnenex.diagnostic.data.snapshot;

import com.garnenex.diagnostic.data.model.Setting;

public interface SnapshotSink {
    void write(Setting item) throws SnapshotException;

    void finish();
}
