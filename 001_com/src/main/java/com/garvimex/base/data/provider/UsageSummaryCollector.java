/*
 * Bucket visitor that builds an AppStatsSnapshot from the network stats file for
 * DataUsageProvider.getUsageSummary when it has no stats manager. Only buckets wholly inside the
 * time window are read. Each entry is added to totals per traffic type and per UID, and
 * mobile-data entries also go into a per-UID data map. complete wraps the three maps in the same
 * order the stats-manager path uses.
 */
package com.garvimex.base.data.provider;

import com.garvimex.base.controller.AppStatsSnapshot;
import com.garvimex.base.data.appnetworkstats.binary.NetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class UsageSummaryCollector implements NetworkStatsFile.BucketVisitor {
    public final long startTime;
    public final long endTime;
    public final Map classifications;
    public HashMap byUid;
    public HashMap byClassifier;
    public HashMap dataByUid;
    public final DataUsageProvider provider;

    public UsageSummaryCollector(DataUsageProvider usageProvider, long startTime, long endTime, Map<Integer, TrafficType> classifications) {
        this.provider = usageProvider;
        this.startTime = startTime;
        this.endTime = endTime;
        this.classifications = classifications;
        this.byClassifier = new HashMap<>();
        this.byUid = new HashMap<>();
        this.dataByUid = new HashMap<>();
    }

    @Override
    public boolean acceptBucket(long start, long end) throws IOException {
        return start >= startTime && end <= endTime;
    }

    @Override
    public void visitEntry(int uid, int iface, boolean system, long rxBytes, long txBytes) throws IOException {
        // An iface id missing from classifications gives a null type, which HashMap keeps under
        // its own null key in byClassifier.
        TrafficType classifier = (TrafficType) classifications.get(iface);
        TrafficCounter2 classifierUsage = (TrafficCounter2) byClassifier.get(classifier);
        if (classifierUsage == null) {
            classifierUsage = new TrafficCounter2(0, 0);
            byClassifier.put(classifier, classifierUsage);
        }
        classifierUsage.addRx(rxBytes);
        classifierUsage.addTx(txBytes);
        // byUid counts every entry, whatever its interface.
        TrafficCounter2 traffic = (TrafficCounter2) byUid.get(uid);
        if (traffic == null) {
            traffic = new TrafficCounter2(0, 0);
            byUid.put(uid, traffic);
        }
        traffic.addRx(rxBytes);
        traffic.addTx(txBytes);
        // Mobile-data rule shared with ByUidCollector: interface id 0 when shouldCountInterface
        // allows it, or any interface classified DATA.
        if (DataUsageProvider.shouldCountInterface(provider, iface) || classifier == TrafficType.DATA) {
            TrafficCounter2 dataTraffic = (TrafficCounter2) dataByUid.get(uid);
            if (dataTraffic == null) {
                dataTraffic = new TrafficCounter2(0, 0);
                dataByUid.put(uid, dataTraffic);
            }
            dataTraffic.addRx(rxBytes);
            dataTraffic.addTx(txBytes);
        }
    }

    @Override
    public Object complete() throws IOException {
        return new AppStatsSnapshot(byClassifier, dataByUid, byUid);
    }
}
