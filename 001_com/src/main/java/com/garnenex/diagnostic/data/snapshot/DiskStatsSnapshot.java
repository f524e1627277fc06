/*
 * Records disk I/O usage as snapshot metrics: device name, I/O time, utilization, and current and
 * maximum read and write rates.
 */
package com.garnenex.diagnostic.data.snapshot;

import android.content.Context;

import com.garnenex.diagnostic.data.polling.DiskStatsPoll;

import java.util.Date;

public class DiskStatsSnapshot extends Snapshot {
    DiskStatsPoll.Usage usage;
    DiskStatsPoll.DiskSnapshot snapshot;
    private DiskStatsPoll poll = null;

    public DiskStatsSnapshot(Context context, Date date, DiskStatsPoll.Usage usage) {
        super(context, date, "disk_stats_snapshot");
        this.usage = usage;
    }

    @Override
    protected void collect() {
        // Recomputes usage from the stored disk snapshot and one taken now, but only when a poll
        // and a snapshot with samples are both present; otherwise the constructor's usage is
        // recorded.
        if (poll != null && snapshot != null && snapshot.samples != null && !snapshot.samples.isEmpty())
            usage = DiskStatsPoll.computeUsage(snapshot, poll.takeSnapshot());
        // A null usage records nothing; the device name is optional, while the numeric fields use
        // the String overload and so are recorded even when zero.
        if (usage != null) {
            if (usage.getDevice() != null) {
                record("io_device", usage.getDevice(), null);
            }
            record("io_time", String.valueOf(usage.getIoTimeMs()), null);
            record("io_percentage", String.valueOf(usage.getUtilization()), null);
            record("io_read_rate", String.valueOf(usage.getReadRate()), null);
            record("io_write_rate", String.valueOf(usage.getWriteRate()), null);
            record("io_max_read_rate", String.valueOf(usage.getMaxReadRate()), null);
            record("io_max_write_rate", String.valueOf(usage.getMaxWriteRate()), null);
        }
    }
}
