package com.garvimex.job.work;

import app.retry.ModeExecutor;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsUtil;
import com.garvimex.job.DailyHeartBeatUpdateJob;

import java.util.concurrent.TimeUnit;

/**
 * Holds the collaborators for the daily heartbeat work. Once pending uploads are cancelled, run()
 * queues the daily heartbeat update.
 */
public final class DailyJobWork {
  public final LogHelper logger = new LogHelper(DailyJobWork.class);
  public final Context context;
  public final NetworkStatsUtil networkStatsProvider;
  public final NetStatsFileStore androidNetworkStatsSource;

  public DailyJobWork(Context context,
      NetworkStatsUtil networkStatsProvider,
      NetStatsFileStore androidNetworkStatsSource) {
    this.context = context;
    this.networkStatsProvider = networkStatsProvider;
    this.androidNetworkStatsSource = androidNetworkStatsSource;
  }

  /**
   * Nothing is returned or thrown to report the outcome, so callers cannot tell whether the work
   * succeeded.
   */
  public final void run() {
    logger.debug("running dailyJobWork");
    WorkManagerImpl.getInstance(this.context).cancelAllWorkByTag("upload_tag").getResult().addListener(
        this::scheduleHeartBeatUpdate,
        new ModeExecutor(2)
    );
  }

  /**
   * Runs only when the network is connected. The same string serves as tag and unique name, so each
   * run replaces the earlier pending heartbeat update instead of adding another.
   */
  final void scheduleHeartBeatUpdate() {
    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(DailyHeartBeatUpdateJob.class)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1000L, TimeUnit.MILLISECONDS)
        .setConstraints(constraints)
        .addTag("daily_heartbeat_update_tag")
        .build();
    WorkManagerImpl.getInstance(context.getApplicationContext())
        .enqueueUniqueWork("daily_heartbeat_update_tag", ExistingWorkPolicy.REPLACE, work);
  }
}
