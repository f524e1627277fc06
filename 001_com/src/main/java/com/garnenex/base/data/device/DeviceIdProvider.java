package com.garnenex.base.data.device;

import android.content.Context;
import android.provider.Settings;

import com.garnenex.base.helper.OperatorNameHelper;

public class DeviceIdProvider implements IdentityProvider {
    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns the per-device Android id for this context as the device id.
     */
    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
