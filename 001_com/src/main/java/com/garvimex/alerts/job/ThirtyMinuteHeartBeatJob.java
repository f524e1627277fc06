/*
 * Schedules and runs ThirtyMinuteHeartBeatWork, either periodically at its
 * HEARTBEAT_INTERVAL_IN_MS or once on demand with uploadImmediately set. Both kinds of request
 * carry the same tag, so cancelJob removes the periodic request and any pending immediate runs
 * together.
 */
package com.garvimex.alerts.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.garvimex.alerts.job.work.ThirtyMinuteHeartBeatWork;
import com.garvimex.job.MonitoringJobWM;

import java.util.concurrent.TimeUnit;

public class ThirtyMinuteHeartBeatJob extends MonitoringJobWM {

    /**
     * Holds the context passed to the constructor, not the application context.
     */
    public Context context;

    public ThirtyMinuteHeartBeatJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params, "thirty_minute_heartbeat_monitoring");
        this.context = context;
    }

    public static void cancelJob(Context context){
        WorkManagerImpl.getInstance(context.getApplicationContext())
                .cancelAllWorkByTag("thirty_minute_heartbeat_tag");
    }


    /**
     * A plain enqueue: each call adds another one-time run alongside any periodic work.
     */
    public static void scheduleForImmediateRun(Context context){
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putBoolean("uploadImmediately", true);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ThirtyMinuteHeartBeatJob.class)
                .addTag("thirty_minute_heartbeat_tag");
        Data data = dataBuilder.build();
        builder.setInputData(data);
        OneTimeWorkRequest job = builder.build();
        WorkManagerImpl.getInstance(context.getApplicationContext())
                .enqueue(job);
    }

    /**
     * REPLACE cancels any existing periodic work under this unique name and enqueues the new
     * request. No input data is set, so periodic runs read uploadImmediately as false.
     */
    public static void scheduleJob(Context context){
        PeriodicWorkRequest job = new PeriodicWorkRequest.Builder(ThirtyMinuteHeartBeatJob.class,
                ThirtyMinuteHeartBeatWork.HEARTBEAT_INTERVAL_IN_MS, TimeUnit.MILLISECONDS)
                .addTag("thirty_minute_heartbeat_tag")
                .build();

        WorkManagerImpl.getInstance(context.getApplicationContext())
                .enqueueUniquePeriodicWork("thirty_minute_heartbeat_monitoring", ExistingPeriodicWorkPolicy.REPLACE, job);
    }

    @NonNull
    @Override
    public Result doTask() {
        // The missing key defaults to false, which is the periodic case.
        boolean uploadImmediately = getInputData().getBoolean("uploadImmediately", false);
        new ThirtyMinuteHeartBeatWork(context, uploadImmediately).doWork();
        return new Result.Success();
    }
}
