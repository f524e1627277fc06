package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

/**
 * Hands the card's mount, unmount and removal broadcasts to the delegate once the cloud SDK has
 * injected it.
 */
public class SdCardBroadcastReceiver extends InjectedBroadcastReceiver {
    private static final String LOG_TAG = "SdCardBroadcastReceiver";

    @Inject
    public Log log;

    @Inject
    public SdCardBroadcastReceiverDelegate sdCardBroadcastReceiverDelegate;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (inject(context)) {
            log.d(LOG_TAG, "onReceive(%s)", intent.getAction());
            sdCardBroadcastReceiverDelegate.onReceive(context, intent);
        }
    }
}
