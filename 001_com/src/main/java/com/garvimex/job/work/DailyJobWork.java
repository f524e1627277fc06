package com.garvimex.job.work;

import app.dispatch.DispatchTask;
import app.retry.ModeExecutor;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.base.data.appnetworkstats.android.NetStatsFileStore;
import com.garvimex.base.data.appnetworkstats.provider.NetworkStatsUtil;

/**
 * Holds the collaborators for the daily heartbeat work. run() passes this instance to
 * DispatchTask.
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
        new DispatchTask(this, 6),
        new ModeExecutor(2)
    );
  }
}
