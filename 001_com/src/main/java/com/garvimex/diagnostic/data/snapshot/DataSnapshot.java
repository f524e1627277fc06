package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.os.Process;

import com.garvimex.base.controller.TrafficStatsReader;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Values gathered around one speed test. build() notes this app's traffic counters at the start,
 * so the bytes the test moved can be worked out at its end; collect() records every value.
 */
public final class DataSnapshot extends SnapshotTask {
    public final Map<String, String> values = new HashMap<>();
    public final TrafficStatsReader trafficStats = new TrafficStatsReader();
    public final int uid = Process.myUid();

    public DataSnapshot(Context context, Date date) {
        super(context, date);
    }

    public DataSnapshot build() {
        values.put("speed_test_inbound_data", String.valueOf(trafficStats.getRxBytes(uid)));
        values.put("speed_test_outbound_data", String.valueOf(trafficStats.getTxBytes(uid)));
        return this;
    }

    @Override
    public void collect() {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            putValue(entry.getKey(), entry.getValue());
        }
    }
}
