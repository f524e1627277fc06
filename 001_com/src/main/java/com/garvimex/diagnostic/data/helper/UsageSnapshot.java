/*
 * Immutable pair of one package's total foreground time and last-used time, as built by
 * UsageStatsManagerProvider when it merges usage buckets.
 */
package com.garvimex.diagnostic.data.helper;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class UsageSnapshot {
    public final long totalForeground;
    public final long lastUsed;

    public UsageSnapshot(final long totalForeground, final long lastUsed) {
        this.totalForeground = totalForeground;
        this.lastUsed = lastUsed;
    }
}
