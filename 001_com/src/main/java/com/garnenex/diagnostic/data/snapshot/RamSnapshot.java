/*
 * Records total memory, available memory and the low-memory threshold from a MemoryMonitor; the
 * shorter constructor gets the monitor from MemoryMonitorProvider, and a null monitor records
 * nothing.
 */
package com.garnenex.diagnostic.data.snapshot;

import android.content.Context;

import com.garnenex.diagnostic.data.memory.MemoryMonitor;
import com.garnenex.diagnostic.data.memory.MemoryMonitorProvider;
import com.garnenex.diagnostic.data.model.MemoryUsage;

import java.util.Date;

public class RamSnapshot extends Snapshot {
    MemoryMonitor memoryMonitor;

    public RamSnapshot(Context context, Date date) {
        this(context, date, MemoryMonitorProvider.getMonitor(context));
    }

    public RamSnapshot(Context context, Date date, MemoryMonitor memoryMonitor) {
        super(context, date, "ram_snapshot");
        this.memoryMonitor = memoryMonitor;
    }

    @Override
    protected void collect() {
        if (memoryMonitor != null) {
            MemoryUsage memUsage = memoryMonitor.getMemoryUsage();

            // Passes the snapshot date and no magnitude; this String overload keeps zero values.
            // The metric named free_memory carries the available-memory figure.
            record("total_memory", Long.toString(memUsage.getTotalMemory()), null, date);
            record("free_memory", Long.toString(memUsage.getAvailableMemory()), null, date);
            record("low_memory_threshold", Long.toString(memUsage.getLowMemoryThreshold()), null, date);
        }
    }
}
