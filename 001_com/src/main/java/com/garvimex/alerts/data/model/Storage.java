package com.garvimex.alerts.data.model;

import android.os.StatFs;

import java.io.File;

/**
 * One storage volume, given by a directory on it; its sizes are read from the file system on each
 * call.
 */
public class Storage {
    private final File directory;
    private boolean removable;

    public Storage(File directory) {
        this(directory, false);
    }

    public Storage(File directory, boolean removable) {
        this.directory = directory;
        this.removable = removable;
    }

    public String getAbsolutePath() {
        return directory.getAbsolutePath();
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    private StatFs stat() {
        return new StatFs(directory.getAbsolutePath());
    }

    public long getTotalBytes() {
        return stat().getTotalBytes();
    }

    public long getFreeBytes() {
        return stat().getFreeBytes();
    }

    public long getAvailableBytes() {
        return stat().getAvailableBytes();
    }

    public long getUsedBytes() {
        StatFs stat = stat();
        return stat.getTotalBytes() - stat.getFreeBytes();
    }
}
