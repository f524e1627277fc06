package com.garvimex.base.update.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.format.DateUtils;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AlertResources;
import com.garvimex.base.data.storage.ClientFeatureDao2;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.base.helper.UploadGate;
import com.garvimex.base.update.api.MetricCredentialsApiClient;
import com.garvimex.base.update.api.MetricUploadCredentialsClient;
import com.garvimex.base.update.data.provider.MetricS3Provider;
import com.garvimex.base.update.data.provider.S3Credentials;
import com.garvimex.base.update.events.EventSnapshotter;
import com.garvimex.base.update.events.ProgressNotifier;
import com.garvimex.registration.service.WakefulIntentService;

/**
 * Service to handle metric export to s3 endpoint.
 * <P>
 * To keep the CPU on for processing <em>and</em> keeping the app from being
 * killed, this IntentService use a WakefulBroadcastReceiver.
 */
public class UploadService extends WakefulIntentService {

    /**
     * The name passed to the superclass is the fully qualified class name.
     */
    public UploadService() {
        super(UploadService.class.getName());
    }

    /**
     * Creates an intent that starts this service to upload its data to the
     * S3 endpoint.
     *
     * @param context Context used to create the intent.
     * @param forced if true, it will ignore the checking for charging and WiFi
     */
    public static void startUpload(Context context, boolean forced) {
        // The wake lock is taken before the service starts, so the device stays awake until the
        // task can run.
        Intent intent = new Intent();
        intent.setClass(context, UploadService.class);
        intent.putExtra("is_forced_upload", forced);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }

    /**
     * does all the basic check to enable/disable upload.
     * @param intent this is the received intent.
     * @return is upload enabled?
     */
    @Override
    public final boolean isEnabled(Intent intent) {
        // Forced uploads skip the daily, Wi-Fi and charging checks, but they still need the
        // metric_collection feature below.
        if (!intent.getBooleanExtra("is_forced_upload",false)) {
            // not a forced Upload.
            // so let's do all the basic checks.
            if (super.isEnabled(intent) && isUploadDue()) {
                // we are still good.
                // not uploaded recently, so now should we upload or not?
                UploadGate gate = new UploadGate(this);
                // canUpload gets the setting key and the bundled Wi-Fi-only default. A regular
                // upload also needs the battery to be charging.
                boolean uploadallowed = gate.canUpload("upload_wifi_only", getResources().
                        getBoolean(AlertResources.bool.sdk_metric_upload_on_wifi_only));
                if (uploadallowed && gate.batteryDataProvider.isBatteryCharging()) {
                    // upload is allowed and the battery is charging. So let's do this.
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        // return the feature.
        if(ClientFeatureDao2.hasFeature("metric_collection")) {
            // if metric is enabled.. do it.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Due when at least 24 hours have passed since the last recorded upload. The fallback for
     * parseLong is threshold itself, so when it applies the check passes. For example, an upload
     * exactly 24 hours ago counts as due.
     */
    private boolean isUploadDue() {
        // if this is a regular upload, then check how much time has elapsed since the last upload.
        // If 24 hours or more, then yes it is allowed.
        // if less than 24 hours, then no, not allowed.
        long threshold = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
        long lastUploadTimestamp = StringUtils.parseLong(
                new FileKeyValueStore(this).readValue("last_s3_upload"),
                threshold);
        return lastUploadTimestamp <= threshold;
    }

    /**
     * The actual work done by the service.
     *
     * @param intent
     */
    @Override
    public final void handleTask(Intent intent) {
        // Credentials are fetched fresh on every run. If fetching them fails, nothing is uploaded
        // and the timestamp stays unchanged, so the next regular run is still due.
        FileKeyValueStore fileStore = new FileKeyValueStore(this);
        ProgressNotifier notifier = new ProgressNotifier(this);
        S3Credentials credentials;
        try {
            MetricCredentialsApiClient
                    client = new MetricCredentialsApiClient(this);
            credentials = client.fetchMetricCredentials();
        } catch (MetricUploadCredentialsClient.Exception e) {
            BugTracker.report(e);
            notifier.onFailure();
            return;
        }
        // The session token makes these temporary credentials, used only for this run.
        BasicSessionCredentials awsCredentials
                = new BasicSessionCredentials(credentials.accessKeyId, credentials.secretAccessKey,
                credentials.sessionToken);
        try {
            MetricS3Provider provider
                    = new MetricS3Provider(new AmazonS3Client(awsCredentials), credentials.bucket,
                    credentials.uri);
            provider.uploadAll(EventSnapshotter.listQueuedFiles(this));
            // Written only after uploadFiles returns without an exception. A failed upload leaves
            // the service due again.
            fileStore.putString("last_s3_upload", String.valueOf(System.currentTimeMillis()));
            notifier.onSuccess();
        } catch (MetricS3Provider.UploadException | IllegalArgumentException exc) {
            BugTracker.report(new String("Could not upload data"),exc);
            notifier.onFailure();
        }
    }
}
