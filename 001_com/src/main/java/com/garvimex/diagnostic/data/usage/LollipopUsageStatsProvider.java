/*
 * Backs UsageStatsProvider with the system UsageStatsManager. It asks for the INTERVAL_BEST stats
 * in the window and folds them into one AppUsage2 per package name.
 */
package com.garvimex.diagnostic.data.usage;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
final class LollipopUsageStatsProvider extends UsageStatsProvider {

	private UsageStatsManager usageStatsManager;

	LollipopUsageStatsProvider(UsageStatsManager usageStatsManager) {
		this.usageStatsManager = usageStatsManager;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public final HashMap<String, AppUsage2> queryUsageStats(long startTime, long endTime) {
		// Times are passed straight through, so they are epoch milliseconds as UsageStatsManager
		// expects.
		List<UsageStats> stats = usageStatsManager.queryUsageStats(
				UsageStatsManager.INTERVAL_BEST, startTime, endTime);
		HashMap<String, AppUsage2> statsMap = new HashMap<>();
		for (UsageStats stat : stats) {
			long totalTimeInForeground = stat.getTotalTimeInForeground();
			long lastTimeUsed = stat.getLastTimeUsed();
			// A package can appear in several entries. Entries with 60,000 and 30,000 ms in
			// foreground, last used at 500 and 900, combine into 90,000 ms and 900.
			AppUsage2 earlier = statsMap.get(stat.getPackageName());
			if (earlier != null) {
				totalTimeInForeground += earlier.totalTimeInForeground;
				lastTimeUsed = Math.max(lastTimeUsed, earlier.lastTimeUsed);
			}
			AppUsage2 usage = new AppUsage2(stat.getPackageName(),
					totalTimeInForeground,
					lastTimeUsed);
			// Entries for the same package are combined, so the map keeps one
			// entry per package.
			statsMap.put(stat.getPackageName(), usage);
		}
		return statsMap;
	}
}
