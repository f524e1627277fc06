/*
 * Reads total memory, free memory and the low-memory threshold from a memory-info source created
 * from the context, and records each one as a decimal string under its own key.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garvimex.diagnostic.data.model.MemoryInfo;
import com.garvimex.diagnostic.data.provider.storage.MemoryInfoSource;
import com.garvimex.diagnostic.data.provider.storage.MemoryInfoSources;

import java.util.Date;

/**
 * Records total memory, free memory and the low-memory threshold.
 */
public final class MemorySnapshot extends SnapshotTask {
    @NonNull
    public Maybe<MemoryInfoSource> storage;

    public MemorySnapshot(Context context, Date date) {
        super(context, date);
        storage = Maybe.just(MemoryInfoSources.create(context));
    }

    @Override
    public final void collect() {
        // When the Maybe holds no source, collect records nothing and raises no error.
        if (storage.hasValue()) {
            MemoryInfo info = storage.getValue().getMemoryInfo();
            putValue("total_memory", Long.toString(info.totalMemory));
            putValue("free_memory", Long.toString(info.freeMemory));
            putValue("low_memory_threshold", Long.toString(info.lowMemoryThreshold));
        }
    }
}
