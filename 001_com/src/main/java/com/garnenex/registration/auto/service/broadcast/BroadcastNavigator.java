/*
 * Sends an explicit broadcast addressed only to the auto-registration receiver class, using the
 * given activity as the context.
 */
package com.garnenex.registration.auto.service.broadcast;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.registration.auto.service.AutoRegistrationReceiver;

public class BroadcastNavigator implements BroadcastSender {
    private Activity activity;

    public BroadcastNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void send() {
        // With a null activity, send does nothing.
        if (activity != null) {
            activity.sendBroadcast(new Intent(activity, AutoRegistrationReceiver.class));
        }
    }
}
