package com.garvimex.diagnostic.data.model;

/**
 * The device's memory, in bytes: total, free, and the level under which the system starts killing
 * background processes.
 */
public final class MemoryInfo {
    public final long totalMemory;
    public final long freeMemory;
    public final long lowMemoryThreshold;

    public MemoryInfo(long totalMemory, long freeMemory, long lowMemoryThreshold) {
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
        this.lowMemoryThreshold = lowMemoryThreshold;
    }
}
