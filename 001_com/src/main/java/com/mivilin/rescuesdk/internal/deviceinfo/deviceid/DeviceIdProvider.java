package com.mivilin.rescuesdk.internal.deviceinfo.deviceid;

/**
 * Callers never receive null. Any failure or missing ID is reported as "0".
 */
public interface DeviceIdProvider {

    /**
     * Provides the IMEI device ID. If not available the method will return a hardcoded "0".
     *
     * @return the IMEI device ID or "0"
     */
    String getDeviceId();

}
