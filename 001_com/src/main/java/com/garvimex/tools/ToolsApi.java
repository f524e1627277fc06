/*
 * Declares device checks for root status and current battery health.
 */
package com.garvimex.tools;

import com.garvimex.alerts.data.model.BatteryInfo;

public interface ToolsApi {
    boolean isDeviceRooted();

    BatteryInfo.Health getCurrentBatteryHealth();
}
