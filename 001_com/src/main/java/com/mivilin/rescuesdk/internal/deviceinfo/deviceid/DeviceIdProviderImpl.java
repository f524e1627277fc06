/*
 * Reads the telephony device ID without ever letting an exception escape. A failure from
 * TelephonyManager.getDeviceId is logged, and both that failure and a null result are replaced
 * with the string "0".
 */
package com.mivilin.rescuesdk.internal.deviceinfo.deviceid;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import javax.inject.Inject;

import org.slf4j.Logger;

public class DeviceIdProviderImpl implements DeviceIdProvider {

    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private TelephonyManager telephonyManager;

    @Inject
    public DeviceIdProviderImpl(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getDeviceId() {
        String deviceId = null;
        try {
            // Can throw, for example a SecurityException when the phone-state permission is
            // missing; deviceId then stays null.
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            logger.info("Failed to get device ID.");
        }

        return (deviceId != null) ? deviceId : "0";
    }
}
