package com.garnenex.api;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garnenex.tips.upload.DeviceInfo;

/**
 * Server core client for the tips endpoints, which take this device's details with each request.
 */
public class TipsApiClient extends JsonApiClient {
    public TipsApiClient(Context context) {
        super(context);
    }

    protected DeviceInfo getTips() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = telephony != null ? telephony.getNetworkOperatorName() : null;
        return new DeviceInfo(carrier, "android");
    }
}
