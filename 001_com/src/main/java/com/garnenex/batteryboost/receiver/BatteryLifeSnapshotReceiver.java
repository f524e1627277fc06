/*
 * Turns each registered broadcast into a start request for BatteryLifeMonitorService, which then
 * takes one battery sample.
 */
package com.garnenex.batteryboost.receiver;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.receiver.RegisteredReceiver;
import com.garnenex.batteryboost.service.BatteryLifeMonitorService;

public class BatteryLifeSnapshotReceiver extends RegisteredReceiver {

    @Override
    public void onRegisteredEvent(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, BatteryLifeMonitorService.class);
        // The action is copied across, but the service's onHandleIntent does not read it.
        serviceIntent.setAction(intent.getAction());
        context.startService(serviceIntent);
    }
}
