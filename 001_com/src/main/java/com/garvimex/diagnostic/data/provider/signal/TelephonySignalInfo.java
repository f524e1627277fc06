/*
 * Reads signal strength straight from TelephonyManager on each call, with no caching, and needs
 * API 28 as the annotation states.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.os.Build;
import android.os.Bundle;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class TelephonySignalInfo implements SignalInfoSource {

    public TelephonyManager telephonyManager = null;

    public TelephonySignalInfo(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Bundle getSignalBundle() throws Exception {
        // This source has no bundle, so callers get null rather than an exception.
        return null;
    }

    @Override
    public SignalStrength getSignalStrength() throws Exception {
        return telephonyManager.getSignalStrength();
    }

}
