/*
 * Holds the device, OS and screen sections of an OS information snapshot, filled through setters;
 * the class is marked @DontSendIfDefault.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.os;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.system.BasicScreenData;

@DontSendIfDefault
public class OsInfoActionData extends ChatActionData {

    private DeviceData deviceData;

    private BasicOsData osData;

    private BasicScreenData screenData;

    public void setDeviceData(DeviceData deviceData) {
        this.deviceData = deviceData;
    }

    public void setOsData(BasicOsData osData) {
        this.osData = osData;
    }

    public void setScreenData(BasicScreenData screenData) {
        this.screenData = screenData;
    }
}
