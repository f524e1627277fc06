/*
 * Keeps a TelephonyManager in a public field for code that needs to share one instance.
 */
package com.garvimex.base.provider;

import android.telephony.TelephonyManager;

public final class TelephonyManagerHolder {

    public TelephonyManager telephonyManager;

    public TelephonyManagerHolder(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

}
