/*
 * On each getData call, builds a new MemInfoActionData from the memory snapshot given by
 * BasicDeviceInfo. The overridden fillFrom sets size and used, then free and the free percentage.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.memory;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.deviceinfo.BasicDeviceInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;

public class MemInfoAction implements ChatActionDataService {

    private BasicDeviceInfo deviceInfo;

    @Inject
    public MemInfoAction(BasicDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public ChatActionData getData() {
        MemInfoActionData data = new MemInfoActionData();
        return data.fillFrom(deviceInfo.getMemoryInfo());
    }

}
