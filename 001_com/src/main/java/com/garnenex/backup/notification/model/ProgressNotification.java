package com.garnenex.backup.notification.model;

/**
 * Title and progress shown in an ongoing backup notification.
 */
public class ProgressNotification {
    private final String title;
    private final int max;
    private final int progress;

    public ProgressNotification(String title, int max, int progress) {
        this.title = title;
        this.max = max;
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }
}
