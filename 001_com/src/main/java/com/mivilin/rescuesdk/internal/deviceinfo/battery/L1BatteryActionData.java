/*
 * Builds the battery chat payload from a BatteryInfo reading through the static fromBatteryInfo
 * factory, with each field tagged by a @Line key.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.battery;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;

@Line("BATTERY")
public class L1BatteryActionData extends ChatActionData {

    @Line("ACLINESTATUS")
    String acLineStatus;

    @Line("CHARGESTATUS")
    ChargeStatus chargeStatus;

    @Line("LIFEPERCENT")
    int lifePercent;

    @DontSendIfDefault
    @Line("TEMPERATURE")
    int temperature;

    public static L1BatteryActionData fromBatteryInfo(BatteryInfo batteryInfo) {
        L1BatteryActionData actionData = new L1BatteryActionData();
        // Encodes the plug state as the string "1" when any power source is connected, and "0"
        // otherwise.
        actionData.acLineStatus = batteryInfo.pluggedIn ? "1" : "0";
        actionData.chargeStatus = ChargeStatus.fromStatus(batteryInfo.status);
        // Integer percentage: level 37 with scale 50 gives 3700 / 50 = 74. A scale of 0 or below
        // yields 0 rather than dividing by zero.
        actionData.lifePercent = batteryInfo.scale > 0 ? (100 * batteryInfo.level / batteryInfo.scale) : 0;
        actionData.temperature = batteryInfo.temperature;
        return actionData;
    }

}
