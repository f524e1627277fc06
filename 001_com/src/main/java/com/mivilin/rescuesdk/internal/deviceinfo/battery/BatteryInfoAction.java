/*
 * Turns one battery reading from the injected BatteryInfoService into chat action data. When the
 * service yields null it returns an ErrorChatActionData; otherwise it builds the data with
 * L1BatteryActionData.fromBatteryInfo.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.battery;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;
import com.mivilin.rescuesdk.internal.deviceinfo.ErrorChatActionData;

public class BatteryInfoAction implements ChatActionDataService {

    private BatteryInfoService service;

    @Inject
    public BatteryInfoAction(BatteryInfoService service) {
        this.service = service;
    }

    @Override
    public ChatActionData getData() {
        BatteryInfo batteryInfo = service.getBatteryInfo();

        // BatteryInfoServiceImpl returns null both when unregistering the receiver fails and when
        // no broadcast arrives within the wait.
        if (batteryInfo == null) {
            return new ErrorChatActionData();
        }

        return L1BatteryActionData.fromBatteryInfo(batteryInfo);
    }

}
