package com.garnenex.base.service;

import android.content.Intent;

import com.garnenex.base.data.CoreDatabaseHelper;

/**
 * Runs every half hour: drops the device events that are too old to sync.
 */
public class HalfHourlyWork extends AbstractWakefulService {

    public HalfHourlyWork() {
        super("half_hourly_work");
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        CoreDatabaseHelper.getInstance(this).getDeviceEventStore().deleteStaleEvents();
    }
}
