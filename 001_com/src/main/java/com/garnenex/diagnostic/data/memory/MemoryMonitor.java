package com.garnenex.diagnostic.data.memory;

import android.app.ActivityManager;

import com.garnenex.diagnostic.data.model.MemoryUsage;

/**
 * Reads the device's memory figures from the activity manager.
 */
public class MemoryMonitor {
    private final ActivityManager activityManager;

    public MemoryMonitor(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    public MemoryUsage getMemoryUsage() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return new MemoryUsage(info.totalMem, info.availMem, info.threshold);
    }
}
