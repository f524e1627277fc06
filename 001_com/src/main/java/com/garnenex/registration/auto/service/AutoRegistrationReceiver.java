package com.garnenex.registration.auto.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Starts the auto registration service when the registration screen asks for a registration. The
 * device stays awake until the service completes the intent.
 */
public class AutoRegistrationReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, new Intent(context, AutoRegistrationService.class));
    }
}
