/*
 * Builds a memory snapshot entirely from ActivityManager.MemoryInfo and passes its total,
 * available and threshold fields to PeriodBounds in that order.
 */
package com.garvimex.diagnostic.data.provider.memory;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import com.garvimex.diagnostic.data.model.PeriodBounds;

public final class MemoryInfoReader implements MemoryReader {

    private ActivityManager activityManager;

    public MemoryInfoReader(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    @SuppressLint("NewApi")
    public final PeriodBounds readMemory() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(memInfo);
        return new PeriodBounds(memInfo.totalMem, memInfo.availMem, memInfo.threshold);
    }
}
