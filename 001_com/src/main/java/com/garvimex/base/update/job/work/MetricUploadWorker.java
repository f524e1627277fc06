/*
 * Uploads metric snapshot files to S3 with temporary session credentials and reports the outcome
 * as a WorkManager result. upload first fetches credentials and then builds an S3 client and
 * provider from them. It then queues a snapshot, lists the snapshot files, uploads them all and
 * records the upload time in the shared settings. If getting credentials or uploading fails, the
 * error is logged, sent to BugTracker and reported as a failure event, and upload returns Failure.
 * A stop request seen between steps returns Success without uploading.
 */
package com.garvimex.base.update.job.work;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.amazonaws.auth.BasicSessionCredentials;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.base.helper.UploadSettings;
import com.garvimex.base.update.api.MetricCredentialsApiClient;
import com.garvimex.base.update.api.MetricUploadCredentialsClient;
import com.garvimex.base.update.data.provider.MetricS3Provider;
import com.garvimex.base.update.data.provider.PlusUnescapingS3Client;
import com.garvimex.base.update.data.provider.S3Credentials;
import com.garvimex.base.update.helper.SnapshotManager;
import com.garvimex.base.update.helper.UploadEventReporter;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

public final class MetricUploadWorker {

    public LogHelper log = new LogHelper(MetricUploadWorker.class);
    public final MetricUploadCredentialsClient credentialsClient;
    public final UploadSettings preferences;
    public Context context;
    public final UploadEventReporter eventTracker;

    public MetricUploadWorker(Context context, UploadSettings preferences, UploadEventReporter eventTracker, MetricUploadCredentialsClient credentialsClient) {
        this.context = context;
        this.preferences = preferences;
        this.eventTracker = eventTracker;
        this.credentialsClient = credentialsClient;
    }

    /**
     * isStopped is checked twice, once after the client is set up and once after snapshots are
     * listed, so a stop before uploadAll ends the job as Success with nothing sent.
     */
    public final ListenableWorker.Result upload(Supplier<Boolean> isStopped) {
        S3Credentials credentials;
        BasicSessionCredentials basicSessionCredentials;
        try {
            // credentialsClient must be a MetricCredentialsApiClient for this cast to succeed.
            credentials = ((MetricCredentialsApiClient) credentialsClient).fetchMetricCredentials();
            basicSessionCredentials = new BasicSessionCredentials(
                    credentials.accessKeyId,
                    credentials.secretAccessKey,
                    credentials.sessionToken
            );
        } catch (MetricUploadCredentialsClient.Exception | NullPointerException e) {
            // A null credentials object shows up here as a NullPointerException when its fields
            // are read, and it is handled the same way as a fetch error.
            log.error("Failed to get credentials", e);
            BugTracker.report(e);
            eventTracker.reportEvent("MetricsUploadFailedEvent");
            return new ListenableWorker.Result.Failure();
        }

        try {
            // The same credentials supply both the S3 signing keys and the bucket and uri that the
            // provider writes to.
            PlusUnescapingS3Client client = new PlusUnescapingS3Client(basicSessionCredentials);
            MetricS3Provider s3Provider = new MetricS3Provider(
                    client,
                    credentials.bucket,
                    credentials.uri
            );

            if (isStopped.get()) {
                return new ListenableWorker.Result.Success();
            }

            SnapshotManager.queueSnapshot(context);
            List<File> files = SnapshotManager.listSnapshotFiles(context);

            if (isStopped.get()) {
                return new ListenableWorker.Result.Success();
            }

            s3Provider.uploadAll(files);

            long currentTimeMillis = System.currentTimeMillis();
            // Locking on the shared settings object orders this write with any other code that
            // synchronizes on the same instance; last_s3_upload holds epoch milliseconds.
            synchronized (preferences) {
                preferences.preferences.setLong("last_s3_upload", currentTimeMillis);
            }

            eventTracker.reportEvent("MetricsUploadEvent");
            log.info("Upload finished successfully");

        } catch (MetricS3Provider.UploadException | IllegalArgumentException e) {
            log.error("Could not upload data", e);
            BugTracker.report("Could not upload data", e);
            eventTracker.reportEvent("MetricsUploadFailedEvent");
            return new ListenableWorker.Result.Failure();
        }

        return new ListenableWorker.Result.Success();
    }

}
