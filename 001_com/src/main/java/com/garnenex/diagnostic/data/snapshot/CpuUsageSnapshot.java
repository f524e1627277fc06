/*
 * Records total and idle CPU time plus an array of per-level CPU times as snapshot metrics; a null
 * input simply adds no metrics.
 */
package com.garnenex.diagnostic.data.snapshot;

import android.content.Context;

import com.garnenex.diagnostic.data.polling.CpuPoll;

import java.util.Date;
import java.util.Locale;

public class CpuUsageSnapshot extends Snapshot {
    CpuPoll.CpuTime cpuTime;
    long[] cpuTimeLevels;

    public CpuUsageSnapshot(Context context, Date date, CpuPoll.CpuTime cpuTime, long[] cpuTimeLevels) {
        super(context, date, "cpu_usage_snapshot");
        this.cpuTime = cpuTime;
        this.cpuTimeLevels = cpuTimeLevels;
    }

    @Override
    protected void collect() {
        if (cpuTime != null) {
            record("cpu_total_time", String.valueOf(cpuTime.getTotalTime()), null);
            record("cpu_idle_time", String.valueOf(cpuTime.getIdleTime()), null);
        }

        if (cpuTimeLevels != null) {
            // These go through the String record overload, so zero values are kept; three levels
            // give cpu_time_level_count "3" and cpu_time_level_0 to cpu_time_level_2.
            record("cpu_time_level_count", String.valueOf(cpuTimeLevels.length), null);
            for (int i = 0; i < cpuTimeLevels.length; i++) {
                // Locale.US keeps the index in ASCII digits whatever the device locale.
                record(String.format(Locale.US, "cpu_time_level_%d", i),
                        String.valueOf(cpuTimeLevels[i]), null);
            }
        }
    }
}
