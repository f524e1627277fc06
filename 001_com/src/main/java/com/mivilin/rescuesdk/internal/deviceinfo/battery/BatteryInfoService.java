package com.mivilin.rescuesdk.internal.deviceinfo.battery;

/**
 * A null result means failure. Callers turn it into an error entry.
 */
public interface BatteryInfoService {

    /**
     * Retrieves the information about the battery and the connected power source.
     *
     * @return {@code BatteryInfo} object containing all relevant battery information,
     * or {@code null} if it could not be retrieved
     */
    BatteryInfo getBatteryInfo();

}
