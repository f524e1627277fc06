/*
 * Reads per-uid traffic for mobile and Wi-Fi from Android's NetworkStatsManager, using the
 * subscriber id given at construction. queryBuckets turns each summary bucket into a
 * NetworkStatsRecord tagged with its network type and a foreground flag. queryUidTotals calls
 * queryUidBuckets once for each network type and merges the per-uid sums into UidUsage objects. A
 * failed summary query is reported and counted as no data for that type, so results come back
 * partial or empty instead of throwing.
 */
package com.garvimex.base.data.appnetworkstats.provider;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.appnetworkstats.model.NetworkStatsRecord;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;
import com.garvimex.base.data.appnetworkstats.model.UidUsage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NetworkStatsManagerProvider extends NetworkStatsProvider {

    public NetworkStatsManager statsManager;

    /**
     * May be null, which is what the factory passes when the subscriber id could not be read. It
     * goes unchanged into every querySummary call.
     */
    public String subscriberId;

    @Override
    public final List<NetworkStatsRecord> queryBuckets(long start, long end) {

        List<NetworkStatsRecord> records = new ArrayList<NetworkStatsRecord>();
        // Mobile is queried before Wi-Fi, so all mobile records come first in the returned list.
        for (int networkType : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {

            NetworkStats summary = null;
            try {
                summary = this.statsManager.querySummary(networkType, this.subscriberId, start, end);
            } catch (NullPointerException | RemoteException | SecurityException e) {
                BugTracker.report("Unable to fetch network stats", e);
            }
            // The null check covers both a failed query and a null summary, so a failure on one
            // network type does not drop the other type's records.
            if (summary == null) {
                continue;
            }
            while (summary.hasNextBucket()) {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                summary.getNextBucket(bucket);
                // The foreground flag is true only for buckets whose state is STATE_FOREGROUND;
                // any other state maps to false.
                NetworkStatsRecord record = new NetworkStatsRecord( //
                        bucket.getUid(), //
                        bucket.getRxBytes(), //
                        bucket.getTxBytes(), //
                        networkType, //
                        bucket.getState() == NetworkStats.Bucket.STATE_FOREGROUND //
                );
                records.add(record);
            }
            summary.close();

        }
        return records;
    }

    @Override
    public final Map<Integer, UidUsage> queryUidTotals(long start, long end) {
        HashMap<Integer, UidUsage> uidUsageHashMap = new HashMap<Integer, UidUsage>();

        // Wi-Fi and mobile sums go into separate counters of the same UidUsage, so a uid seen on
        // both networks gets a single entry holding both. Only data and wifi are filled here.
        Map<Integer, TrafficCounter2> wifiCounts = this.queryUidBuckets(ConnectivityManager.TYPE_WIFI, start, end);
        for (Map.Entry<Integer, TrafficCounter2> wifiCount : wifiCounts.entrySet()) {
            UidUsage wifiUsage = uidUsageHashMap.get(wifiCount.getKey());
            if (wifiUsage == null) {
                wifiUsage = UidUsage.forUid(wifiCount.getKey());
                uidUsageHashMap.put(wifiCount.getKey(), wifiUsage);
            }
            wifiUsage.wifi.add(wifiCount.getValue());
        }

        Map<Integer, TrafficCounter2> mobileCounters = //
                this.queryUidBuckets(ConnectivityManager.TYPE_MOBILE, start, end);
        for (Map.Entry<Integer, TrafficCounter2> mobCount : mobileCounters.entrySet()) {
            UidUsage mobUsage = uidUsageHashMap.get(mobCount.getKey());
            if (mobUsage == null) {
                mobUsage = UidUsage.forUid(mobCount.getKey());
                uidUsageHashMap.put(mobCount.getKey(), mobUsage);
            }
            mobUsage.data.add(mobCount.getValue());
        }

        return uidUsageHashMap;
    }

    /**
     * Sums rx and tx per uid over every bucket of one network type, which is passed in as wifi.
     * Example: two buckets for uid 10, one with rx 100, tx 5 and one with rx 50, tx 0, give a
     * counter of rx 150, tx 5.
     */
    public final Map<Integer, TrafficCounter2> queryUidBuckets(int wifi, long start, long end) {

        HashMap<Integer, TrafficCounter2> uidUsage = new HashMap<Integer, TrafficCounter2>();

        try {
            NetworkStats queried;
            try {
                queried = this.statsManager.querySummary(wifi, this.subscriberId, start, end);
            } catch (NullPointerException | RemoteException | SecurityException e) {
                BugTracker.report("Unable to fetch network stats", e);
                queried = null;
            }

            // try-with-resources accepts a null resource and skips closing it, so a failed query
            // falls through and returns the empty map.
            try (NetworkStats stats = queried) {

                if (stats != null) {
                    NetworkStats.Bucket bucket = new NetworkStats.Bucket();

                    int uid;
                    while (stats.hasNextBucket()) {
                        if (stats.getNextBucket(bucket)) {
                            uid = bucket.getUid();
                            TrafficCounter2 counter = uidUsage.get(uid);
                            // counts per uid
                            if (counter == null) {
                                counter = new TrafficCounter2(0, 0);
                            }
                            counter.addRx(bucket.getRxBytes());
                            counter.addTx(bucket.getTxBytes());
                            // This put is what stores a newly created counter; for an existing
                            // counter it puts back the same object.
                            uidUsage.put(uid, counter);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any exception raised while reading buckets is only logged, and the uids summed so
            // far are still returned.
            statsLog.warn("Failed to call getNetworkStats", e);
        }
        return uidUsage;
    }

    public static LogHelper statsLog = new LogHelper("NetworkStatsManagerProviderImpl");

    public NetworkStatsManagerProvider(NetworkStatsManager statsManager, String subscriberId) {
        this.statsManager = statsManager;
        this.subscriberId = subscriberId;
    }

}
