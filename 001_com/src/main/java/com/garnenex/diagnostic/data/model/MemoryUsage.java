package com.garnenex.diagnostic.data.model;

/**
 * Device memory in bytes: the total, what is available, and the level below which the system
 * counts memory as low.
 */
public class MemoryUsage {
    private final long totalMemory;
    private final long availableMemory;
    private final long lowMemoryThreshold;

    public MemoryUsage(long totalMemory, long availableMemory, long lowMemoryThreshold) {
        this.totalMemory = totalMemory;
        this.availableMemory = availableMemory;
        this.lowMemoryThreshold = lowMemoryThreshold;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public long getAvailableMemory() {
        return availableMemory;
    }

    public long getLowMemoryThreshold() {
        return lowMemoryThreshold;
    }
}
