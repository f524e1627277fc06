package com.garnenex.storage.manager.usage.data.model;

import com.garvimex.alerts.data.model.FilesStorageUsage;

/**
 * Bytes used on the device by each kind of content, plus the bytes that no kind accounts for.
 */
public class StorageUsage {
    private long totalUsedByApps;
    private long totalUsedByVideo;
    private long totalUsedByDocs;
    private long totalUsedByAudio;
    private long totalUsedByImages;
    private long otherSize;

    public StorageUsage() {
    }

    public StorageUsage(FilesStorageUsage files, long otherSize) {
        this.totalUsedByApps = files.getTotalUsedByApps();
        this.totalUsedByVideo = files.getTotalUsedByVideo();
        this.totalUsedByDocs = files.getTotalUsedByDocs();
        this.totalUsedByAudio = files.getTotalUsedByAudio();
        this.totalUsedByImages = files.getTotalUsedByImages();
        this.otherSize = otherSize;
    }

    public long getTotalUsedByApps() {
        return totalUsedByApps;
    }

    public long getTotalUsedByVideo() {
        return totalUsedByVideo;
    }

    public long getTotalUsedByDocs() {
        return totalUsedByDocs;
    }

    public long getTotalUsedByAudio() {
        return totalUsedByAudio;
    }

    public long getTotalUsedByImages() {
        return totalUsedByImages;
    }

    public long getOtherSize() {
        return otherSize;
    }
}
