package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.util.Log;

import javax.inject.Inject;

/**
 * Tells the SD card listener what a card broadcast means: a card that is gone, or one mounted
 * writable or read-only.
 */
public class SdCardBroadcastReceiverDelegate {
    private static final String LOG_TAG = "SdCardBroadcastReceiverDelegate";

    private final Log log;
    private final SdCardListener sdCardListener;

    @Inject
    public SdCardBroadcastReceiverDelegate(Log log, SdCardListener sdCardListener) {
        this.log = log;
        this.sdCardListener = sdCardListener;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            // A card mounted read-only carries the "read-only" extra.
            sdCardListener.onSdCardWritableChanged(!intent.getBooleanExtra("read-only", false));
        } else if (Intent.ACTION_MEDIA_REMOVED.equals(action)
                || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
                || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)
                || Intent.ACTION_MEDIA_EJECT.equals(action)) {
            log.d(LOG_TAG, "sd card removed: %s", action);
            sdCardListener.onSdCardRemoved(context);
        }
    }
}
