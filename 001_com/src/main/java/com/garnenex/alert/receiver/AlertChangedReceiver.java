package com.garnenex.alert.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.alert.AlertDisplayer;
import com.garvimex.GarviMexApi;

/**
 * On each alert change, takes the notifications of alerts that have expired out of the tray.
 */
public class AlertChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new AlertDisplayer(context).displayAlerts(
                GarviMexApi.getInstance(context).getAlertsApi().getExpiredNotifiedAlertsList());
    }
}
