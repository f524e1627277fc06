/*
 * Forwards every broadcast it receives to DailyHeartBeatService, ignoring the incoming intent's
 * contents, and holds a wake lock while that service is started.
 */
package com.garvimex.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.garvimex.service.DailyHeartBeatService;

public class DailyHeartBeatReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent(context, DailyHeartBeatService.class);
        startWakefulService(context, startServiceIntent);
    }
}
