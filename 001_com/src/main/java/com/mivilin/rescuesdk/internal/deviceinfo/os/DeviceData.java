/*
 * Builds the device section of a report; the manufacturer field carries the device's full name and
 * the model is always empty.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.os;

import com.mivilin.rescuesdk.internal.deviceinfo.BasicDeviceInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;

@Line("DEVICE")
public class DeviceData extends ChatActionData {

    @Line("MANUFACTURER")
    String manufacturer;

    @Line("MODEL")
    String model;

    public static DeviceData create(BasicDeviceInfo deviceInfo) {
        DeviceData deviceData = new DeviceData();
        deviceData.manufacturer = deviceInfo.getFullName();
        deviceData.model = "";
        return deviceData;
    }
}
