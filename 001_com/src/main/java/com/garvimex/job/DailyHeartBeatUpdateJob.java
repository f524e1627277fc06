/*
 * Performs the daily heartbeat update itself: an app inventory scan followed by the daily update.
 * It is gated by the same monitoring feature as the other daily jobs.
 */
package com.garvimex.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.appinventory.controller.AppInventoryController;
import com.garvimex.base.update.controller.DailyUpdateController;

public class DailyHeartBeatUpdateJob extends MonitoringJobWM {
    public static final LogHelper LOGGER = new LogHelper("DailyHeartBeatUpdateJob");

    public DailyHeartBeatUpdateJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params, "daily_heartbeat_monitoring");
    }

    @Override
    public final ListenableWorker.Result doTask() {
        try {
            final Context context = getApplicationContext();
            // The scan runs first; if it throws, the daily update is skipped and the job fails.
            AppInventoryController.create(context).scan(null, true);
            new DailyUpdateController(context).runDailyUpdate();
        } catch (Exception exception) {
            LOGGER.error("Exception thrown during daily heartbeat", exception);
            // Any exception, not only checked ones, is logged and turned into a failure result.
            return new Result.Failure();
        }

        return new Result.Success();
    }

}
