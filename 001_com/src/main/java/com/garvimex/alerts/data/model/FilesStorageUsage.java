package com.garvimex.alerts.data.model;

/**
 * Bytes used on the device's storage, by kind of content. The total is the sum of the kinds.
 */
public class FilesStorageUsage {
    private long totalUsedByApps;
    private long totalUsedByVideo;
    private long totalUsedByDocs;
    private long totalUsedByAudio;
    private long totalUsedByImages;

    public long getTotalUsedByApps() {
        return totalUsedByApps;
    }

    public void setTotalUsedByApps(long totalUsedByApps) {
        this.totalUsedByApps = totalUsedByApps;
    }

    public long getTotalUsedByVideo() {
        return totalUsedByVideo;
    }

    public void setTotalUsedByVideo(long totalUsedByVideo) {
        this.totalUsedByVideo = totalUsedByVideo;
    }

    public long getTotalUsedByDocs() {
        return totalUsedByDocs;
    }

    public void setTotalUsedByDocs(long totalUsedByDocs) {
        this.totalUsedByDocs = totalUsedByDocs;
    }

    public long getTotalUsedByAudio() {
        return totalUsedByAudio;
    }

    public void setTotalUsedByAudio(long totalUsedByAudio) {
        this.totalUsedByAudio = totalUsedByAudio;
    }

    public long getTotalUsedByImages() {
        return totalUsedByImages;
    }

    public void setTotalUsedByImages(long totalUsedByImages) {
        this.totalUsedByImages = totalUsedByImages;
    }

    public long getTotalUsed() {
        return totalUsedByApps + totalUsedByVideo + totalUsedByDocs + totalUsedByAudio + totalUsedByImages;
    }
}
