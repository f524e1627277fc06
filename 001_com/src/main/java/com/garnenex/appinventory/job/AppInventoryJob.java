/*
 * Schedules and runs the app inventory through the Evernote job library, gated by the
 * "app_intelligence.inventory" client feature flag. scheduleInventory builds a request whose
 * extras carry a force flag, and runJob reads that flag back and passes it to the InventoryJob
 * runner. runInventoryThen also listens for a local broadcast announcing that the inventory
 * finished, then fires the callback. When the feature is disabled, both scheduling paths do
 * nothing and the callback never runs.
 */
package com.garnenex.appinventory.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.garnenex.appinventory.job2.InventoryJob;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.job.RegistrationGatedJob;
import com.garnenex.common.util.Callback;

/**
 * A job to run the application inventory
 */
public class AppInventoryJob extends RegistrationGatedJob {

    private final static IntentFilter INVENTORY_FILTER = new IntentFilter();
    static {
        INVENTORY_FILTER.addAction("com.garnenex.APP_INVENTORY_FINISHED");
    }

    @Override
    protected Job.Result runJob(Job.Params params) {
        // A missing extra defaults to true, so a run without extras counts as forced.
        boolean force = params.getExtras().getBoolean("force_inventory", true);
        return getRunner(getContext()).run(force);
    }

    public static InventoryJob getRunner(Context context) {
        return InventoryJob.create(context);
    }

    private static boolean isInventoryEnabled(Context context) {
        return CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("app_intelligence.inventory");
    }

    public static void scheduleInventory(Context context, boolean force) {
        if(isInventoryEnabled(context)) {
            // The job may start between 1 ms and 1,800,000 ms (30 minutes) after scheduling.
            // Because requirements are enforced, it runs only while connected, charging and idle,
            // and retries back off exponentially from 1,000 ms.
            new JobRequest.Builder("AppInventoryJob")
                    .setExecutionWindow(1, 1_800_000)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setBackoffCriteria(1_000, JobRequest.BackoffPolicy.EXPONENTIAL)
                    .setExtras(buildJobExtras(force))
                    .setRequiresCharging(true)
                    .setRequirementsEnforced(true)
                    .setRequiresDeviceIdle(true)
                    .build()
                    .schedule();
        }
    }

    /**
     * Schedules an inventory run and calls back once the inventory has finished
     */
    public static void runInventoryThen(Context context, final Callback<Context> callback) {
        if(isInventoryEnabled(context)) {
            // The application context keeps the manager independent of the caller's context.
            final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregistering in finally removes the receiver even if the callback throws,
                    // so it reacts only to the first finished broadcast.
                    try {
                        callback.complete(context);
                    } finally {
                        manager.unregisterReceiver(this);
                    }
                }
            };
            // The receiver is registered before the run is requested, so a finished broadcast
            // cannot arrive before anyone listens; a broadcast from any other run would trigger
            // the callback too.
            manager.registerReceiver(receiver, INVENTORY_FILTER);
            // Requests a non-forced run, unlike runJob's default when no extra is present.
            AppInventoryJob.scheduleInventory(context, false);
        }
    }

    private static PersistableBundleCompat buildJobExtras(boolean force) {
        PersistableBundleCompat jobExtras = new PersistableBundleCompat();
        jobExtras.putBoolean("force_inventory", force);
        return jobExtras;
    }
}
