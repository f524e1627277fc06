/*
 * Runs the daily job work behind the daily heartbeat monitoring feature check, which
 * MonitoringJobWM applies before doTask.
 */
package com.garvimex.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsUtil;
import com.garvimex.job.work.DailyJobWork;

public class DailyHeartBeatJob extends MonitoringJobWM {

    public DailyHeartBeatJob(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params, "daily_heartbeat_monitoring");
    }

    @Override
    public final ListenableWorker.Result doTask() {
        Context context = getApplicationContext();
        new DailyJobWork(
                context,
                new NetworkStatsUtil(),
                NetStatsFileStore.create(context)
        ).run();
        // Success is returned as soon as run returns, and run only starts cancelling upload work.
        // A listener queues the heartbeat update later, so its outcome does not affect this
        // result.
        return new Result.Success();
    }
}
