package com.bridato.syncdrive.android.model.application;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;

import javax.inject.Inject;

/**
 * Registered at run time for android.intent.action.TIME_SET and TIMEZONE_CHANGED; gets the
 * TimeChange logic injected from the cloud SDK component.
 */
public class TimeChangeReceiver extends InjectedBroadcastReceiver {

    @Inject
    TimeChange mTimeChange;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing if injection fails.
        inject(context);
    }
}
