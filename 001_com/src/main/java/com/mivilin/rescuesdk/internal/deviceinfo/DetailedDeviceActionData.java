/*
 * Device data that adds a ROOTED line to the basic fields, set to "1" or "0" from
 * BasicDeviceInfo.isRooted.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

public class DetailedDeviceActionData extends BasicDeviceActionData {

    @Line("ROOTED")
    private String rooted;

    @Override
    public DetailedDeviceActionData loadFrom(BasicDeviceInfo deviceInfo) {
        super.loadFrom(deviceInfo);
        rooted = deviceInfo.isRooted() ? "1" : "0";
        return this;
    }
}
