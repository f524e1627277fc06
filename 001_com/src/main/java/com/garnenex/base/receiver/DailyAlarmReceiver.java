package com.garnenex.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.base.service.DailyUpdateService;

/**
 * The daily check-in alarm: starts the daily update.
 */
public class DailyAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DailyUpdateService.startWakeful(context, DailyUpdateService.class);
    }
}
