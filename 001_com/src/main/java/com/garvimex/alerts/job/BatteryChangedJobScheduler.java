/*
 * Queues one BatteryChangedJob carrying the Intent file name and timestamp as work input, under a
 * unique work name equal to the job's monitoring name.
 */
package com.garvimex.alerts.job;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.StringBuilders;

public class BatteryChangedJobScheduler {

  public static final String TAG = BatteryChangedJob.MONITORING;

  public LogHelper log;

  public Context context;

  public BatteryChangedJobScheduler(Context context) {
    this(context, new LogHelper(BatteryChangedJobScheduler.class));
  }

  public BatteryChangedJobScheduler(Context context, LogHelper logger) {
    this.context = context;
    this.log = logger;
  }

  public void scheduleBatteryChangedJob(long timestamp, String filename) {
    log.info("scheduling battery changed job");
    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BatteryChangedJob.class);
    Data.Builder dataBuilder = new Data.Builder();
    // These literal keys equal BatteryChangedJob.TIMESTAMP_KEY and FILENAME_KEY, which the job
    // reads back.
    dataBuilder.putLong("timestamp_key", timestamp);
    dataBuilder.putString("filename_key", filename);
    Data data = dataBuilder.build();
    builder.setInputData(data);

    OneTimeWorkRequest job = builder
        .addTag(TAG)
        .build();

    log.info(StringBuilders.newStringBuilder("scheduling battery changed job with job ID ").append(job.getId()).toString());
    // With ExistingWorkPolicy.KEEP, a call made while a job under this name is still pending or
    // running is dropped, so its timestamp and file name are never delivered.
    WorkManagerImpl.getInstance(context)
        .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, job);
  }
}
