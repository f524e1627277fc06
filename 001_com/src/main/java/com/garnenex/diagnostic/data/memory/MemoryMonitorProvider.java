package com.garnenex.diagnostic.data.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Gives the memory monitor of this device, or null when it has no activity manager.
 */
public final class MemoryMonitorProvider {
    private MemoryMonitorProvider() {
    }

    public static MemoryMonitor getMonitor(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null ? new MemoryMonitor(manager) : null;
    }
}
