package com.garnenex.registration.auto.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the auto registration service when the registration screen asks for a registration.
 */
public class AutoRegistrationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AutoRegistrationService.class));
    }
}
