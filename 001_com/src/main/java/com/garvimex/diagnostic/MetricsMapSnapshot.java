/*
 * A snapshot task that writes each entry of a supplied map as a string value under its key.
 */
package com.garvimex.diagnostic;

import android.content.Context;

import com.garvimex.diagnostic.data.snapshot.SnapshotTask;

import java.util.Date;
import java.util.Map;

public final class MetricsMapSnapshot extends SnapshotTask {
    public final Map metrics;

    public MetricsMapSnapshot(
            Context applicationContext,
            Date timestamp,
            Map metrics
    ) {
        super(applicationContext, timestamp);
        this.metrics = metrics;
    }

    @Override
    public final void collect() {
        // Keys must be Strings and values must be non-null. A non-String key throws
        // ClassCastException, and a null value throws NullPointerException when toString is
        // called.
        for (Object o : metrics.entrySet()) {
            Map.Entry entry = (Map.Entry) o;

            String key = (String) entry.getKey();
            Object value = entry.getValue();

            putValue(key, value.toString());
        }
    }
}
