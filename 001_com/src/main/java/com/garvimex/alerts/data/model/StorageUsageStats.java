package com.garvimex.alerts.data.model;

/**
 * One package's bytes on storage, as StorageStatsManager reports them.
 */
public final class StorageUsageStats {
    public final long appBytes;
    public final long cacheBytes;
    public final long dataBytes;

    public StorageUsageStats(long appBytes, long cacheBytes, long dataBytes) {
        this.appBytes = appBytes;
        this.cacheBytes = cacheBytes;
        this.dataBytes = dataBytes;
    }
}
