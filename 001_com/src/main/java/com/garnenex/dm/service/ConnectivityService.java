/*
 * Runs in the background after a connectivity broadcast. If the device is registered and has an
 * active network, it starts DailyUpdateService to retry a failed check-in. The retry also needs a
 * failure count above zero and more than an hour since the last failure time, both read from
 * CoreMetadata.
 */
package com.garnenex.dm.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.service.AbstractWakefulService;
import com.garnenex.base.service.DailyUpdateService;

public class ConnectivityService extends AbstractWakefulService {

    public ConnectivityService(String name) {
        super(name);
    }

    public ConnectivityService() {
        super("connectivity_service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // when a network becomes available, retry a failed check-in
    @Override
    protected void doWakefulWork(Intent intent) {
        CoreMetadata metadata = CoreMetadata.getInstance(this);
        boolean enrolled = metadata.isRegistered();

        if (intent.hasExtra("original_intent") && enrolled) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();

            // A null active network means there is no connection, so nothing is retried on this
            // broadcast.
            if (info != null) {
                scheduleRetryIfDue(this);
            }
        }
    }

    private void scheduleRetryIfDue(Context context) {
        CoreMetadata metadata = CoreMetadata.getInstance(context);

        int failures = metadata.getCheckinFailures();
        long last = metadata.getLastFailureTime();

        // retry at most once per hour after the last failure
        if (failures > 0 && System.currentTimeMillis() > (last + 3600000L)) {
            DailyUpdateService.startWakeful(context, DailyUpdateService.class);
        }
    }
}
