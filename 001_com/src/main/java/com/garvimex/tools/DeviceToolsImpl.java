/*
 * Answers two device questions for ToolsApi callers by delegating. Root status goes to a
 * RootDetector and battery health to a BatteryDataProvider, and both are built once from the
 * Context given to the constructor.
 */
package com.garvimex.tools;

import android.content.Context;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.util.RootDetector;

public final class DeviceToolsImpl implements ToolsApi {

    public RootDetector rootDetector;
    public BatteryDataProvider batteryDataProvider;

    public DeviceToolsImpl(Context context) {
        rootDetector = new RootDetector(context);
        batteryDataProvider = new BatteryDataProvider(context);
    }

    @Override
    public boolean isDeviceRooted() {
        return rootDetector.isRooted();
    }

    @Override
    public BatteryInfo.Health getCurrentBatteryHealth() {
        return batteryDataProvider.getCurrentBatteryInfo().getHealth();
    }

}
