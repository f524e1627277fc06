/*
 * Holds one package's total foreground time and last-used time in final fields set once by the
 * constructor. LollipopUsageStatsProvider builds one per package.
 */
package com.garvimex.diagnostic.data.usage;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AppUsage2 {

    public final String packageName;
    public final long totalTimeInForeground;
    public final long lastTimeUsed;

    public AppUsage2(String packageName, long totalTimeInForeground, long lastTimeUsed) {
        this.packageName = packageName;
        this.totalTimeInForeground = totalTimeInForeground;
        this.lastTimeUsed = lastTimeUsed;
    }
}
