/*
 * Abstract source of per-package usage over a time window. create returns the
 * UsageStatsManager-backed implementation on Lollipop or later and null on older versions, so
 * callers must check for null.
 */
package com.garvimex.diagnostic.data.usage;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.garvimex.base.helper.AndroidVersion;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class UsageStatsProvider {

    public @Nullable
    static UsageStatsProvider create(Context context, AndroidVersion androidVersion) {
        UsageStatsProvider statsProvider = null;
        if (androidVersion.isGreaterThanOrEqualToLollipop()) {
            UsageStatsManager manager = (UsageStatsManager)
                    context.getSystemService(Context.USAGE_STATS_SERVICE);
            statsProvider = new LollipopUsageStatsProvider(manager);
        }
        return statsProvider;
    }

    /**
     * The Lollipop implementation returns one entry per package name.
     */
    public abstract HashMap<String, AppUsage2> queryUsageStats(long startTime, long endTime);
}
