/*
 * Builds a memory snapshot from ActivityManager. Available memory and the low-memory threshold
 * come from MemoryInfo, but the total comes from the TotalMem entry that the MemInfoReader
 * returns.
 */
package com.garvimex.diagnostic.data.provider.memory;

import android.app.ActivityManager;

import com.garvimex.diagnostic.data.model.PeriodBounds;
import com.garvimex.diagnostic.data.proc.MemInfoReader;

public final class FallbackMemoryReader implements MemoryReader {

    private ActivityManager activityManager;
    private MemInfoReader fallbackSource;

    public FallbackMemoryReader(ActivityManager activityManager, MemInfoReader fallback) {
        this.activityManager = activityManager;
        this.fallbackSource = fallback;
    }

    @Override
    public final PeriodBounds readMemory() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(memInfo);
        // Total memory is taken from the fallback source instead of MemoryInfo
        Long totalMem = (Long) this.fallbackSource.read().get("TotalMem");
        // A missing TotalMem entry gives a total of 0 instead of failing on unboxing a null. The
        // three values are passed to PeriodBounds in the order total, available, threshold.
        return new PeriodBounds(totalMem != null ? totalMem : 0, memInfo.availMem, memInfo.threshold);
    }
}
