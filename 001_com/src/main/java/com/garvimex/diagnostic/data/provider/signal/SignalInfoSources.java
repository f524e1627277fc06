/*
 * Looks up the TelephonyManager, calls refresh on a new Refresher, and always returns a
 * TelephonySignalInfo wrapping that manager.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garvimex.base.provider.Refresher;

public final class SignalInfoSources {
    public static SignalInfoSource create(Context context) {
        TelephonyManager ts = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        new Refresher().refresh();
        return new TelephonySignalInfo(ts);
    }
}
