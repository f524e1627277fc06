/*
 * Collects snapshot settings into an in-memory name-to-value map, so snapshot results can be read
 * back without a file.
 */
package com.garnenex.diagnostic.data.snapshot;

import com.garnenex.diagnostic.data.model.Setting;

import java.util.HashMap;

public class MapSnapshotSink implements SnapshotSink {
    private final HashMap<String, String> values = new HashMap<>();

    public HashMap<String, String> getValues() {
        return values;
    }

    @Override
    public void write(Setting item) throws SnapshotException {
        // Settings lacking a name or value are dropped; a repeated name keeps the last value
        // written.
        if (item.getName() != null && item.getValue() != null) {
            values.put(item.getName(), item.getValue());
        }
    }

    @Override
    public void finish() {

    }

    /**
     * Runs every given snapshot into one fresh sink and returns its map.
     */
    public static HashMap<String, String> collectValues(Snapshot... snapshots) {
        MapSnapshotSink sink = new MapSnapshotSink();
        Snapshot.runAll(sink, snapshots);
        return sink.getValues();
    }
}
