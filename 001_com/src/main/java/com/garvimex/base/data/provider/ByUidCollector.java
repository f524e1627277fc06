/*
 * Bucket visitor for DataUsageProvider.getAppUsage. It adds up mobile-data bytes per UID from the
 * network stats file, writing them into a map that the caller supplies and then reads.
 */
package com.garvimex.base.data.provider;

import com.garvimex.base.data.appnetworkstats.binary.NetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;

import java.io.IOException;
import java.util.Map;

public final class ByUidCollector implements NetworkStatsFile.BucketVisitor {
    public final long startTime;
    public final long endTime;
    public final Map classifications;
    public final Map usageByUid;
    public final DataUsageProvider provider;

    public ByUidCollector(DataUsageProvider usageProvider, long startTime, long endTime, Map<Integer, TrafficType> classifications, Map<Integer, TrafficCounter2> usageByUid) {
        this.provider = usageProvider;
        this.startTime = startTime;
        this.endTime = endTime;
        this.classifications = classifications;
        this.usageByUid = usageByUid;
    }

    @Override
    public boolean acceptBucket(long start, long end) throws IOException {
        // Only buckets that lie wholly inside startTime to endTime are read; a bucket crossing
        // either edge is skipped entirely.
        return start >= startTime && end <= endTime;
    }

    @Override
    public void visitEntry(int uid, int iface, boolean system, long rxBytes, long txBytes) throws IOException {
        TrafficType interfaceType = (TrafficType) classifications.get(iface);
        // An entry counts as mobile data when shouldCountInterface accepts its id or its interface
        // is classified DATA. An id missing from classifications gives a null type, so that entry
        // counts only through the first test.
        if (DataUsageProvider.shouldCountInterface(provider, iface) || interfaceType == TrafficType.DATA) {
            TrafficCounter2 traffic = (TrafficCounter2) usageByUid.get(uid);
            if (traffic == null) {
                traffic = new TrafficCounter2(0, 0);
                usageByUid.put(uid, traffic);
            }
            traffic.addRx(rxBytes);
            traffic.addTx(txBytes);
        }
    }

    @Override
    public Object complete() throws IOException {
        // Results stay in usageByUid, so the caller reads that map and not this return value.
        return null;
    }
}
