/*
 * Measures network traffic per app and in total since a start time, and keeps the data-limit
 * settings in a preference store. Each query takes one of two paths. When usage-stats permission
 * is granted it asks a NetworkStatsManagerProvider. Otherwise it opens the NetStatsFileStore file
 * and walks its buckets with a visitor, which is ByUidCollector, UsageSummaryCollector or an
 * inline one. The file path relies on getInterfaceClassifications to map hashed interface ids to
 * traffic types, and on shouldCountInterface to decide which entries count as mobile data.
 */
package com.garvimex.base.data.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.IOUtil;
import com.garvimex.base.controller.AppStatsSnapshot;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.binary.ByteHasher;
import com.garvimex.base.data.appnetworkstats.binary.NetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.classifier.NetworkClassifier;
import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;
import com.garvimex.base.data.appnetworkstats.model.NetworkStatsRecord;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;
import com.garvimex.base.data.appnetworkstats.model.UidUsage;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsManagerProvider;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsProvider;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.PermissionHelper;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DataUsageProvider implements UsageSource {

    private static final LogHelper LOG = new LogHelper("DataUsageProvider");
    public Context context;
    public KeyValueDao dao;
    public PermissionHelper permissionHelper;
    public NetworkClassifier classifier;
    public PreferenceHelper prefs;
    public AndroidVersion androidVersion;
    public NetworkStatsManagerProvider statsProvider;
    public NetStatsFileStore statsFactory;

    public DataUsageProvider(Context context) {
        // Limit size, units, reset day, the unlimited flag and the saved usage baseline all live
        // in this preference file under data_limit_ keys.
        this.prefs = new PreferenceHelper(context, "com_garvimex_sdk_data_usage");
        this.dao = new KeyValueDao(context);
        this.statsFactory = NetStatsFileStore.create(context);
        this.classifier = new NetworkClassifier();
        this.context = context;
        this.androidVersion = new AndroidVersion();
        this.permissionHelper = PermissionHelper.Factory.create(context);
        // The permission is checked only here, so statsProvider stays null if permission is
        // granted later. getUsageSummary tests this field, while getAppUsage and getUsedBytes
        // recheck the permission on every call.
        if (this.permissionHelper.isUsagePermissionGranted()) {
            this.statsProvider = (NetworkStatsManagerProvider) NetworkStatsProvider.create(context);
        }
    }

    @Override
    public Map<Integer, TrafficCounter2> getAppUsage(long startTime) throws IOException {
        if (this.permissionHelper.isUsagePermissionGranted()) {
            // Reuses the provider built at construction, or builds one when permission was granted
            // after that.
            NetworkStatsManagerProvider provider = (statsProvider != null) ? statsProvider
                    : (NetworkStatsManagerProvider) NetworkStatsProvider.create(context);
            return provider.queryUidBuckets(0, startTime, System.currentTimeMillis());
        }
        NetworkStatsFile statsFile = null;
        // Interfaces are classified before the file opens, so a SocketException here leaves
        // nothing to close.
        Map<Integer, TrafficType> classifications = getInterfaceClassifications();
        long endTime = System.currentTimeMillis(); // current time on the device
        try {
            final Map<Integer, TrafficCounter2> usageByUid = new HashMap<Integer, TrafficCounter2>();
            statsFile = NetworkStatsFile.open(this.statsFactory.file);
            // ByUidCollector fills usageByUid in place; readBuckets' return value is not needed
            // because the collector's complete returns null.
            statsFile.readBuckets(new ByUidCollector(this, startTime, endTime, classifications, usageByUid));
            return usageByUid;
        } finally {
            // Runs on success and on failure, so the file is released while any IOException still
            // reaches the caller.
            IOUtil.closeQuietly(statsFile);
        }
    }

    /**
     * True only for interface id 0, and only on Marshmallow or later when the device is on Nougat
     * or later or usage permission is granted. Id 0 on Marshmallow without permission gives false,
     * and every id gives false before Marshmallow.
     */
    public static boolean shouldCountInterface(DataUsageProvider usageProvider, int ifaceId) {
        boolean shouldCountInterface = false;

        if (usageProvider.androidVersion.isGreaterThanOrEqualToMarshmallow()) {
            if (usageProvider.androidVersion.isGreaterThanOrEqualToNougat() || usageProvider.permissionHelper.isUsagePermissionGranted()) {
                shouldCountInterface = (ifaceId == 0);
            }
        }
        return shouldCountInterface;
    }

    public final double getLimitSize() {
        // Written as a string by DataLimitCalculator.setLimitSize; -1.0 marks an unset size, and
        // DataLimitCalculator compares against that value.
        return this.prefs.parseDouble("data_limit_size", -1.0D);
    }

    public final DataUnits getLimitUnits() {
        // Written by DataLimitCalculator.setLimitUnits; callers treat DataUnits.UNSET as no units
        // chosen.
        return DataUnits.fromKey(this.prefs.getString("data_limit_units"));
    }

    public final boolean isUnlimited() {
        return this.prefs.getBoolean("data_limit_unlimited", false);
    }

    public final int getResetDay() {
        // -1 means no reset day, and DataLimitCalculator then falls back to day 1.
        return this.prefs.parseInt("data_limit_reset_date", -1);
    }

    /**
     * The file-based visitors look up each entry's iface id in this map, so an id matching no
     * current interface name yields a null type.
     */
    public final Map<Integer, TrafficType> getInterfaceClassifications() throws SocketException {
        HashMap result = new HashMap();
        Enumeration ifaces = NetworkInterface.getNetworkInterfaces();

        while (ifaces.hasMoreElements()) {
            NetworkInterface iface = (NetworkInterface) ifaces.nextElement();
            String name = iface.getName();
            byte[] nameBuffer = name.getBytes();
            // The hash uses the raw name's bytes in the platform default charset, while the
            // classification below uses the trimmed lower-case name.
            Integer ifIndex = ByteHasher.hash(nameBuffer, 0, nameBuffer.length);
            String lowerName = name.trim().toLowerCase(Locale.US);
            // Prefixes are tested in order: lo0 gives LOOPBACK, wlan0 gives WIFI, rmnet_data0
            // gives DATA and eth0 gives UNKNOWN.
            result.put(ifIndex, lowerName.startsWith("lo") ? TrafficType.LOOPBACK
                    : lowerName.startsWith("wlan") ? TrafficType.WIFI
                    : lowerName.startsWith("rmnet") ? TrafficType.DATA
                    : TrafficType.UNKNOWN);
        }

        return result;
    }

    /**
     * Returns per-type totals, per-UID mobile data and per-UID totals, in the same constructor
     * order that UsageSummaryCollector uses.
     */
    public final AppStatsSnapshot getUsageSummary(long startTime) throws IOException {
        if (this.statsProvider != null) {
            long endTime = System.currentTimeMillis();
            long iftime = SystemClock.elapsedRealtime();
            Map<TrafficType, TrafficCounter2> interfaces = new HashMap<TrafficType, TrafficCounter2>();
            Map<Integer, TrafficCounter2> trafficAppUsage = new HashMap<Integer, TrafficCounter2>();
            Map<Integer, TrafficCounter2> usage = new HashMap<Integer, TrafficCounter2>();
            for (NetworkStatsRecord statsRecord : (ArrayList<NetworkStatsRecord>) (ArrayList) statsProvider.queryBuckets(startTime, endTime)) {
                // Only TYPE_MOBILE counts as DATA; every other record type is summed under WIFI.
                TrafficType trafficType = (statsRecord.type == ConnectivityManager.TYPE_MOBILE) ? TrafficType.DATA : TrafficType.WIFI;
                TrafficCounter2 trafficCounter = interfaces.get(trafficType);

                if (trafficCounter == null) {
                    trafficCounter = new TrafficCounter2(0, 0);
                    interfaces.put(trafficType, trafficCounter);
                }
                trafficCounter.addRx(statsRecord.rxBytes);
                trafficCounter.addTx(statsRecord.txBytes);
            }

            HashMap<Integer, UidUsage> usagePerUid = (HashMap) statsProvider.queryUidTotals(startTime, endTime);
            for (Integer uidKey : usagePerUid.keySet()) {
                int keyInt = uidKey.intValue();
                UidUsage u = usagePerUid.get(keyInt);
                TrafficCounter2 trafficCounter = usage.get(keyInt);
                if (trafficCounter == null) {
                    trafficCounter = new TrafficCounter2(0, 0);
                    usage.put(keyInt, trafficCounter);
                }
                // usage gets each UID's total across networks, while trafficAppUsage below gets
                // only the UidUsage data part.
                trafficCounter.addRx(u.totalRx());
                trafficCounter.addTx(u.totalTx());

                TrafficCounter2 app = trafficAppUsage.get(keyInt);
                if (app == null) {
                    app = new TrafficCounter2(0, 0);
                    trafficAppUsage.put(keyInt, app);
                }
                app.addRx(u.data.rxBytes);
                app.addTx(u.data.txBytes);
            }
            return new AppStatsSnapshot(interfaces, trafficAppUsage, usage);
        }
        NetworkStatsFile statsFile = null;
        Map<Integer, TrafficType> classifications = getInterfaceClassifications();
        long endTime = System.currentTimeMillis();
        try {
            statsFile = NetworkStatsFile.open(this.statsFactory.file);
            // UsageSummaryCollector's complete builds the snapshot that readBuckets returns.
            return (AppStatsSnapshot) statsFile.readBuckets(new UsageSummaryCollector(this, startTime, endTime, classifications));
        } finally {
            IOUtil.closeQuietly(statsFile);
        }
    }

    /**
     * Sums received plus sent bytes since startTime. With permission it totals every UID from the
     * stats manager; otherwise it reads the stats file and may add a saved baseline.
     */
    public final long getUsedBytes(long startTime) {
        long used = 0;
        if (permissionHelper.isUsagePermissionGranted()) {
            // Builds a fresh provider on each call instead of reusing statsProvider.
            NetworkStatsProvider provider = NetworkStatsProvider.create(context);
            long endTime = System.currentTimeMillis();
            Map<Integer, TrafficCounter2> usageByUid = ((NetworkStatsManagerProvider) provider).queryUidBuckets(0, startTime, endTime);
            for (TrafficCounter2 counter : usageByUid.values()) {
                used += (counter.rxBytes + counter.txBytes);
            }
            return used;
        }
        final long endTime = System.currentTimeMillis();
        final long trustUsageSince = prefs.getLong("data_limit_existing_time", 0L);

        NetworkStatsFile statsFile = null;
        // Bytes saved by saveExistingUsage stand for usage before the saved time, so the file is
        // read only from that time on. The baseline is added only when the cycle started at or
        // before it. With start 1000, saved time 5000 and 200 saved bytes, from is 5000 and used
        // begins at 200. With start 6000, from is 6000 and no baseline is added.
        final long from = Math.max(startTime, trustUsageSince);
        if (startTime <= trustUsageSince) {
            used = prefs.getLong("data_limit_existing_bytes", 0);
        }
        try {
            final Map<Integer, TrafficType> classifications = getInterfaceClassifications();
            statsFile = NetworkStatsFile.open(statsFactory.file);
            used += (Long) statsFile.readBuckets(new NetworkStatsFile.BucketVisitor() {
                private long total = 0;

                @Override
                public boolean acceptBucket(long start, long end) {
                    // A bucket straddling from or endTime is skipped entirely.
                    return (start >= from && end <= endTime);
                }

                @Override
                public void visitEntry(int uid, int iface, boolean system, long rxBytes, long txBytes) {
                    final TrafficType interfaceClass = classifications.get(iface);
                    // Same counting rule as ByUidCollector, summed over all UIDs.
                    if (shouldCountInterface(DataUsageProvider.this, iface) || interfaceClass == TrafficType.DATA) {
                        total += rxBytes + txBytes;
                    }
                }

                @Override
                public Object complete() throws IOException {
                    return total;
                }
            }
            );
        } catch (IOException e) {
            // The sum is added only after readBuckets returns, so on an error the method returns
            // the baseline or 0.
            BugTracker.report("Error reading network stats file", e);
        } finally {
            IOUtil.closeQuietly(statsFile);
        }
        return used;
    }

    /**
     * existingBytes is taken as usage up to trustUsageSince; getUsedBytes reads both values back.
     */
    public final void saveExistingUsage(long existingBytes, long trustUsageSince) {
        this.prefs.setLong("data_limit_existing_bytes", existingBytes);
        this.prefs.setLong("data_limit_existing_time", trustUsageSince);
    }
}
