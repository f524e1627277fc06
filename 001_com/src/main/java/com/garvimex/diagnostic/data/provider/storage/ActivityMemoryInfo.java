/*
 * Adapts ActivityManager to MemoryInfoSource by copying total memory, available memory and the
 * low-memory threshold into the app's MemoryInfo model.
 */
package com.garvimex.diagnostic.data.provider.storage;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import com.garvimex.diagnostic.data.model.MemoryInfo;

public final class ActivityMemoryInfo implements MemoryInfoSource {
    public ActivityManager activityManager;

    public ActivityMemoryInfo(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    @SuppressLint("NewApi")
    public MemoryInfo getMemoryInfo() {
        // A new holder is filled on every call, so each result is a separate snapshot and no state
        // is shared between callers.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return new MemoryInfo(info.totalMem, info.availMem, info.threshold);
    }

}
