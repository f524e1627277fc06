package com.garnenex.dm.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * The device facts the home and protection screens show about this phone.
 */
public class DeviceStatusProvider {

    public static DeviceStatusProvider create(Context context) {
        return new DeviceStatusProvider();
    }

    /** The device's model name, or null when the system reports none. */
    public String getDeviceModel() {
        return TextUtils.isEmpty(Build.MODEL) ? null : Build.MODEL;
    }
}
