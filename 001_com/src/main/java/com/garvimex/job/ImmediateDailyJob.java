/*
 * Does the same work as DailyHeartBeatJob behind the same feature, but builds DailyJobWork from
 * the context passed to the constructor instead of the application context.
 */
package com.garvimex.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsUtil;
import com.garvimex.job.work.DailyJobWork;

public class ImmediateDailyJob extends MonitoringJobWM {
  public final Context context;

  public ImmediateDailyJob(
      @NonNull Context context,
      @NonNull WorkerParameters params) {
    super(context, params, "daily_heartbeat_monitoring");
    this.context = context;
  }

  @Override
  public final ListenableWorker.Result doTask() {
    new DailyJobWork(
        this.context,
        new NetworkStatsUtil(),
        NetStatsFileStore.create(context)
    ).run();
    // Returns success once the cancellation has been started; the heartbeat update is scheduled
    // afterwards by the listener.
    return new Result.Success();
  }
}
