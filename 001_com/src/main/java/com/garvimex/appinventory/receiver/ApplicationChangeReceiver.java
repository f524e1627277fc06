/*
 * Turns package-added and package-removed broadcasts into one-off background work. onReceive
 * screens the intent, then copies the action, the package data string and the replacing flag into
 * WorkManager input data under fixed keys. It tags the request and enqueues it.
 */
package com.garvimex.appinventory.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.job.ApplicationChangeJob;

/**
 * Broadcast receiver to receive events for application changes. Kicks off ApplicationChangeJob with the data of the change event.
 */
public final class ApplicationChangeReceiver extends BroadcastReceiver {

    public LogHelper log = new LogHelper(ApplicationChangeReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {

        // Because && binds tighter than ||, the last clause rejects any action other than the two
        // package actions. For example, ACTION_PACKAGE_REPLACED is logged and dropped here, as is
        // a null intent or one with no data URI.
        if (intent == null || intent.getData() == null || intent.getAction() == null || !intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && !intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

            log.debug("ApplicationChangeReceiver job scheduling criteria not met");

            log.debug("Intent action passed in: " + (intent != null && intent.getAction() != null ? intent.getAction() : "none"));

            return;
        }

        // The package value is the whole data string with its scheme, such as
        // package:com.example.app. Replacing falls back to false when the extra is absent, and is
        // true for the remove and add pair the system sends during an app update.
        WorkRequest applicationChangeJob = new OneTimeWorkRequest.Builder(ApplicationChangeJob.class)
                .setInputData(new Data.Builder()
                        .putString("action_key", intent.getAction())
                        .putString("package_name_key", intent.getDataString())
                        .putBoolean("replacing", intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
                        .build())
                .addTag("application_changed_tag")
                .build();

        log.debug(new StringBuilder().append("Scheduling ApplicationChangeJob with ID: ").append(applicationChangeJob.getId()).toString());

        WorkManagerImpl.getInstance(context).enqueue(applicationChangeJob);
    }
}
