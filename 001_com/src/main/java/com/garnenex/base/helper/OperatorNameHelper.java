package com.garnenex.base.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The name of the mobile network the device is on.
 */
public final class OperatorNameHelper {
    private OperatorNameHelper() {
    }

    /**
     * @return the network operator's name, or an empty string on a device without telephony
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || telephonyManager.getNetworkOperatorName() == null) {
            return "";
        }
        return telephonyManager.getNetworkOperatorName();
    }
}
