/*
 * Estimates battery use per package over the past 24 hours from Android usage stats and per-uid
 * network totals. getUsers sums foreground time over all packages and groups uid traffic by
 * package. It then sums that traffic into a device total. For each package found in either source
 * it builds a BatteryUser whose power is a weighted score of foreground time, wifi traffic and
 * mobile traffic. The list is returned sorted highest power first, and each entry is logged.
 */
package com.garvimex.diagnostic.data.provider.battery;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.data.provider.PackageNameProvider;
import com.garvimex.base.data.appnetworkstats.model.UidUsage;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsProvider;
import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@TargetApi(21)
public final class UsageStatsBatterySource implements BatteryUsageSource {
    public static final LogHelper logger = new LogHelper(UsageStatsBatterySource.class);

    public UsageStatsBatterySource(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Computes bytes*8*1000/time. For example, 1000 bytes over 1000 ms gives 8000.0; a zero time
     * yields Infinity or NaN rather than an exception.
     */
    public final double bitsPerSecond(long bytes, long timeInMillis) {
        return (((double) bytes) * 8.0d) * 1000.0d / ((double) timeInMillis);
    }

    @Override
    public final List<BatteryUser> getUsers() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) this.context.getSystemService("usagestats");
        long curTimeInMillis = System.currentTimeMillis();
        // 24*60*60*1000 = 86,400,000 ms, computed in long; the same window is used for usage stats
        // and network stats.
        long timeDelta = ((long) 24) * 60 * 60 * 1000;
        Map<String, UsageStats> cpuUsage = usageStatsManager.queryAndAggregateUsageStats(curTimeInMillis - timeDelta, curTimeInMillis);
        long totalForegroundTime = 0;
        // This sum over every package feeds the shared total score below.
        for (UsageStats usageStats : cpuUsage.values()) {
            totalForegroundTime += usageStats.getTotalTimeInForeground();
        }
        Collections.emptyMap();
        PackageNameProvider packageNameProvider = new PackageNameProvider(this.context.getPackageManager(), this.context.getPackageName());
        Map<Integer, UidUsage> networkUsageByUid = NetworkStatsProvider.create(this.context).queryUidTotals(curTimeInMillis - timeDelta, curTimeInMillis);
        Map<String, UidUsage> networkUsageByPackage = new HashMap<>(networkUsageByUid.size());
        for (UidUsage uidStats : networkUsageByUid.values()) {
            // A uid with no package detail is only logged, so its traffic counts toward neither a
            // package nor totalStats.
            PackageNameProvider.Detail detail = packageNameProvider.getDetailsForUid(uidStats.uid, null);
            if (detail != null) {
                // The key is the package name, or the detail's name when that is null. Several
                // uids with one key are merged by calling add on the UidUsage stored first for
                // that key.
                String key = detail != null ? detail.getPackageName() != null ? detail.getPackageName() : detail.getName() : null;
                UidUsage usage = networkUsageByPackage.get(key);
                if (usage == null) {
                    networkUsageByPackage.put(key, uidStats);
                } else {
                    usage.add(uidStats);
                }
            } else {
                logger.info(String.format(Locale.US, "No package info for uid=%d", new Object[]{Integer.valueOf(uidStats.uid)}));
            }
        }
        // Starts from UidUsage.forUid(0) and accumulates every package's traffic into the
        // device-wide totals used in totalScore.
        UidUsage totalStats = UidUsage.forUid(0);
        for (UidUsage packageStats : networkUsageByPackage.values()) {
            totalStats.add(packageStats);
        }
        // The union of both key sets lists each package once, even if it has only foreground time
        // or only traffic.
        HashSet<String> packageNames = new HashSet<>();
        packageNames.addAll(cpuUsage.keySet());
        packageNames.addAll(networkUsageByPackage.keySet());
        ArrayList<BatteryUser> users = new ArrayList<>(packageNames.size());
        double totalPower = 0.0d;
        for (String packageName : packageNames) {
            UsageStats usageStats = cpuUsage.get(packageName);
            UidUsage uidStats = networkUsageByPackage.get(packageName);
            BatteryUser batteryUser = new BatteryUser();
            batteryUser.setDefaultPackageName(packageName);
            batteryUser.setDrainType(BatteryUser.DrainType.APP);
            // Heuristic score weighting foreground time, wifi and mobile traffic
            double totalPartial = (bitsPerSecond(totalStats.wifi.total(), 1000000L) * 100.0d) + (((double) totalForegroundTime) * 50.0d);
            // totalScore uses only device totals, so it is the same for every package. Weights are
            // 50 for foreground time, 100 for wifi and 200 for mobile.
            double totalScore = totalPartial + (bitsPerSecond(totalStats.data.total(), 20000L) * 200.0d);
            double appScore = 0.0d;
            // A package missing from usage stats keeps an appScore of 0 from foreground time, and
            // its CPU foreground time is not set.
            if (usageStats != null) {
                batteryUser.setCpuFgTime(usageStats.getTotalTimeInForeground());
                appScore = 0.0d + (((double) usageStats.getTotalTimeInForeground()) * 50.0d);
            }
            // Traffic uses the same weights as the total. For example, 1000 wifi bytes give
            // bitsPerSecond(1000, 1000000) = 8, times 100 = 800.
            if (uidStats != null) {
                batteryUser.setUid(uidStats.uid);
                batteryUser.setTcpBytesSent(uidStats.totalTx());
                batteryUser.setTcpBytesReceived(uidStats.totalRx());
                double appPartial = appScore + (bitsPerSecond(uidStats.wifi.total(), 1000000L) * 100.0d);
                appScore = appPartial + (bitsPerSecond(uidStats.data.total(), 20000L) * 200.0d);
                logger.info(String.format(Locale.US, "Network stats for %s\twifi:%d\tmobile:%d", new Object[]{packageName, Long.valueOf(uidStats.wifi.total()), Long.valueOf(uidStats.data.total())}));
            }
            // Both scores are divided by 3,600,000. An app with 60,000 ms in the foreground and no
            // traffic gets 60000*50/3600000 ≈ 0.833.
            double userTotalPower = totalScore / 3600000.0d;
            batteryUser.setPower(appScore / 3600000.0d);
            // The negated test also catches NaN, so a non-positive or NaN total is stored as 0.
            if (!(userTotalPower > 0.0d)) {
                userTotalPower = 0.0d;
            }
            batteryUser.setTotalPower(userTotalPower);
            // totalPower sums the per-app powers, not the shared score, and is used only in the
            // logs.
            totalPower += batteryUser.getPower();
            users.add(batteryUser);
        }
        // The list is sorted with the power comparator, highest power first.
        Collections.sort(users, new PowerComparator());
        logger.info(String.format(Locale.US, "Total power score:%.2f", new Object[]{Double.valueOf(totalPower)}));
        // Logs one tab-separated row per user in sorted order, ending with the overall totalPower.
        for (BatteryUser user : users) {
            logger.info(String.format(Locale.US, "%s\t%d\t%d\t%d\t%d\t%.4f\t%.2f\t%.2f", new Object[]{user.getDefaultPackageName(), user.getUid(), user.getCpuFgTime(), user.getTcpBytesReceived(), user.getTcpBytesSent(), Double.valueOf(user.getPower()), user.getPercent(), Double.valueOf(totalPower)}));
        }
        return users;
    }

}
