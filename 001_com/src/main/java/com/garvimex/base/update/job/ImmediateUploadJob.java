/*
 * WorkManager job that runs a metric upload at once. It wires a MetricUploadWorker with the upload
 * settings, an upload event reporter and the credentials API client, and returns that worker's
 * result.
 */
package com.garvimex.base.update.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garvimex.base.helper.UploadSettings;
import com.garvimex.base.update.api.MetricCredentialsApiClient;
import com.garvimex.base.update.helper.UploadEventReporter;
import com.garvimex.base.update.job.work.MetricUploadWorker;
import com.garvimex.registration.job.RegisteredJobWM;

public class ImmediateUploadJob extends RegisteredJobWM {

    public ImmediateUploadJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result runJob() {

        Context context = getApplicationContext();
        MetricUploadWorker uploadWorker = new MetricUploadWorker(
                context,
                new UploadSettings(context),
                new UploadEventReporter(context),
                new MetricCredentialsApiClient(context)
        );

        // The isStopped lambda lets the worker check, while it runs, whether WorkManager has
        // stopped this job.
        return uploadWorker.upload(() -> isStopped());
    }

}
