/*
 * Forwards each registered broadcast to ConnectivityService as a wakeful start, packing the
 * broadcast itself under "original_intent" so the service can act on it.
 */
package com.garnenex.dm.receiver;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.receiver.RegisteredReceiver;
import com.garnenex.dm.service.ConnectivityService;

public class ConnectivityReceiver extends RegisteredReceiver {

    @Override
    public void onRegisteredEvent(Context context, Intent intent) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(context, ConnectivityService.class);
        // ConnectivityService does no work unless this key is present.
        serviceIntent.putExtra("original_intent", intent);
        ConnectivityService.sendWakefulIntent(context, serviceIntent, ConnectivityService.class);
    }
}
