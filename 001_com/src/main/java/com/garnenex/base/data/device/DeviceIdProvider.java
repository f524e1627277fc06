package com.garnenex.base.data.device;

import android.content.Context;

import com.garnenex.base.helper.OperatorNameHelper;

public class DeviceIdProvider implements IdentityProvider {
    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns the carrier name as the device id, whatever CarrierInfo reports for this context.
     */
    @Override
    public String getDeviceId() {
        return OperatorNameHelper.getNetworkOperatorName(context);
    }
}
