/*
 * Scheduled WorkManager job that runs the metric upload the same way as the immediate job. It
 * answers isRegistered from the stored API key and the metric_collection client feature.
 */
package com.garvimex.base.update.job;

import android.content.Context;
import android.database.SQLException;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureAdapter;
import com.garvimex.base.helper.UploadSettings;
import com.garvimex.base.update.api.MetricCredentialsApiClient;
import com.garvimex.base.update.helper.UploadEventReporter;
import com.garvimex.base.update.job.work.MetricUploadWorker;
import com.garvimex.registration.job.RegisteredJobWM;
import com.raizlabs.android.dbflow.sql.language.Select;

public class UploadJob extends RegisteredJobWM {

    public LogHelper log = new LogHelper(UploadJob.class);

    public UploadJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result runJob() {

        log.debug("Starting UploadJob");

        Context context = getApplicationContext();
        MetricUploadWorker uploadWorker = new MetricUploadWorker(
                context,
                new UploadSettings(context),
                new UploadEventReporter(context),
                new MetricCredentialsApiClient(context)
        );

        // The worker can poll isStopped to notice when WorkManager stops this job.
        return uploadWorker.upload(() -> isStopped());
    }

    @Override
    public final boolean isRegistered() {
        // Without an API key the result is false and no database query is made.
        if (!store.hasApiKey()) return false;
        try {
            // Reads the single ClientFeature row named metric_collection; the result is true only
            // when that row exists and its userEnabled flag is set.
            ClientFeature feature = new Select()
                    .from(ClientFeature.class)
                    .where(ClientFeatureAdapter.nameProperty.eq("metric_collection"))
                    .querySingle();
            return feature != null && feature.userEnabled;
        } catch (SQLException e) {
            BugTracker.report("Error in getting if feature is enabled metric_collection", e);
            return false;
        }
    }
}
