/*
 * Hands each registered broadcast to DevicePowerService through a wakeful start, keeping the
 * original broadcast under "original_intent", where the service reads its action.
 */
package com.garnenex.dm.receiver;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.receiver.RegisteredReceiver;
import com.garnenex.dm.service.DevicePowerService;

public class DevicePowerReceiver extends RegisteredReceiver {

    @Override
    public void onRegisteredEvent(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, DevicePowerService.class);
        serviceIntent.putExtra("original_intent", intent);
        DevicePowerService.sendWakefulIntent(context, serviceIntent, DevicePowerService.class);
    }
}
