/*
 * Reacts to the platform's connectivity-change broadcast by queueing one WorkManager job for
 * ConnectivityChangedJob. The job's input carries the time the broadcast was received and the
 * failover and no-connectivity flags read from the intent. Other actions and null intents are
 * ignored, and no work is done inline beyond building and enqueueing the request.
 */
package com.garvimex.alerts.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.StringBuilders;
import com.garvimex.alerts.job.ConnectivityChangedJob;

public class ConnectivityChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            return;
        }

        final LogHelper logger = new LogHelper(ConnectivityChangedReceiver.class);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ConnectivityChangedJob.class);
        Data.Builder data = new Data.Builder();
        // Records the time of receipt, since the job may run well after the broadcast.
        data.putLong("intent_timestamp", System.currentTimeMillis());
        // A missing extra is passed on as false for both flags.
        data.putBoolean("isFailover", intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false));
        data.putBoolean("noConnectivity", intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        builder.setInputData(data.build());
        // The tag lets the queued jobs be looked up or cancelled as a group.
        OneTimeWorkRequest oneTimeWorkRequest = builder.addTag("connectivity_changed_job").build();

        logger.debug(StringBuilders.newStringBuilder("Scheduling ConnectivityChangedJob with ID: ")
                .append(oneTimeWorkRequest.getId()).toString());
        WorkManagerImpl.getInstance(context).enqueue(oneTimeWorkRequest);
    }
}
