package com.garnenex.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.model.CoreMetadata;

/**
 * A receiver that acts only once the device is registered; before that its broadcasts are dropped.
 */
public abstract class RegisteredReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (CoreMetadata.getInstance(context).isRegistered()) {
            onRegisteredEvent(context, intent);
        }
    }

    public abstract void onRegisteredEvent(Context context, Intent intent);
}
