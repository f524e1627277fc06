package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Date;

public final class TimeSnapshot extends SnapshotTask {

    public TimeSnapshot(@NonNull final Context context,
                        @NonNull final Date collectedAt) {
        super(context, collectedAt);
    }

    /**
     * Milliseconds are scaled to microseconds, so 5000 ms since boot is recorded as "5000000";
     * precision stays at whole milliseconds.
     */
    @Override
    public final void collect() {
        // both values are recorded in microseconds

        // since boot; monotonically increasing, includes sleep time
        putValue("time_realtime", Long.toString(SystemClock.elapsedRealtime()*1000L));
        // since boot, monotonically increasing, does not include sleep time
        putValue("time_uptime", Long.toString(SystemClock.uptimeMillis()*1000L));
    }
}
