/*
 * Supplies signal strength from the SIG_STR broadcast. getSignalBundle asks the receiver manager
 * for an intent, using a null receiver and a SIG_STR filter, and keeps that intent's extras.
 * getSignalStrength turns the bundle into a SignalStrength through SignalStrengthProxy. Each
 * result is cached in an instance field the first time it is obtained and is never cleared.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SignalStrength;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.AndroidReceiverManagerImpl;
import com.garvimex.diagnostic.data.proxy.SignalStrengthProxy;

public final class BroadcastSignalInfo implements SignalInfoSource {
    private static final LogHelper LOG = new LogHelper(SignalInfoSource.class.getName());

    public final Context context;
    public AndroidReceiverManagerImpl receiverManager = null;
    public SignalStrength signalStrength = null;
    public Bundle cachedExtras = null;

    public BroadcastSignalInfo(Context context) {
        this.context = context;
        receiverManager = new AndroidReceiverManagerImpl();
    }

    // Reads the extras of the last sticky SIG_STR broadcast, cached after the first call.
    @Override
    public Bundle getSignalBundle() throws Exception {
        // Nothing is cached when no intent comes back, so each later call registers again until
        // one does. A null extras bundle also leaves the cache empty.
        if (null == cachedExtras) {
            Intent intent = receiverManager
                    .registerReceiver(context, null, new IntentFilter("android.intent.action.SIG_STR"), Context.RECEIVER_NOT_EXPORTED);
            if (null != intent) {
                cachedExtras = intent.getExtras();
            } else {
                throw new Exception("Failed to create signal info bundle");
            }
        }
        return cachedExtras;
    }

    @Override
    public SignalStrength getSignalStrength() throws Exception {
        // If the bundle cannot be read, the exception propagates and signalStrength stays null, so
        // the next call retries.
        if (null == signalStrength) {
            signalStrength = SignalStrengthProxy.newFromBundle(getSignalBundle());
        }
        return signalStrength;
    }

}
