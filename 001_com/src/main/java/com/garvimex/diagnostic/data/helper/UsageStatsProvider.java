/*
 * Abstract base whose create factory fetches the system UsageStatsManager from a context and wraps
 * it in a UsageStatsManagerProvider.
 */
package com.garvimex.diagnostic.data.helper;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class UsageStatsProvider {
    @Nullable
    public static UsageStatsProvider create(Context context) {
        // Each call builds a new provider; if getSystemService yields null, the wrapped manager is
        // null.
        final UsageStatsManager usageStatsManager = (UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE);
        return new UsageStatsManagerProvider(usageStatsManager);
    }
}
