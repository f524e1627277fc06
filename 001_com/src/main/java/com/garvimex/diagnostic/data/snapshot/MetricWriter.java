package com.garvimex.diagnostic.data.snapshot;

import com.garnenex.diagnostic.data.snapshot.SnapshotException;
import com.garvimex.diagnostic.data.model.Setting;

/**
 * Writes metric settings one by one; close ends what was written.
 */
public interface MetricWriter {
    void writeSetting(Setting setting) throws SnapshotException;

    void close();
}
