/*
 * Gathers a one-shot OS information snapshot for a chat action by combining device, OS and screen
 * sections, each built from its injected source. Every getData call builds a new data object with
 * fresh reads.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.os;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.BasicDeviceInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;
import com.mivilin.rescuesdk.internal.deviceinfo.system.BasicScreenData;
import com.mivilin.rescuesdk.internal.util.display.DisplayService;

public class OsInfoAction implements ChatActionDataService {

    private BasicDeviceInfo deviceInfo;

    private OsInfo osInfo;

    private DisplayService displayService;

    @Inject
    public OsInfoAction(BasicDeviceInfo deviceInfo, OsInfo osInfo, DisplayService displayService) {
        this.deviceInfo = deviceInfo;
        this.osInfo = osInfo;
        this.displayService = displayService;
    }

    @Override
    public ChatActionData getData() {
        OsInfoActionData actionData = new OsInfoActionData();
        actionData.setDeviceData(DeviceData.create(deviceInfo));
        actionData.setOsData(BasicOsData.create(deviceInfo, osInfo));
        actionData.setScreenData(BasicScreenData.fromDisplayService(displayService));
        return actionData;
    }

}
