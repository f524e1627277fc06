package com.mivilin.rescuesdk.internal.streaming.audio;

import android.telephony.TelephonyManager;

import com.google.inject.Inject;

/**
 * The phone-call state provider implementation, which actually uses the static APIs on the
 * observed device.
 */
public class CallStateProviderImpl implements CallStateProvider {

    private TelephonyManager telephonyManager;

    @Inject
    public CallStateProviderImpl(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public boolean isCallActive() {
        // Ringing and off-hook both count as an active call; only CALL_STATE_IDLE means none.
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

}
