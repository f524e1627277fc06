/*
 * Gives simple access to device tools. It kills background processes through
 * BackgroundProcessKiller using the stored context, and answers root and battery-health questions
 * through a RootDetector and a BatteryDataProvider, both created once in the constructor.
 */
package com.garvimex.tools;

import android.content.Context;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.helper.BackgroundProcessKiller;
import com.garvimex.base.util.RootDetector;

public final class ToolsManager implements ToolsApi {

    private Context context;

    private BatteryDataProvider batteryProvider;
    private RootDetector rootChecker;

    public ToolsManager(Context context) {
        this.context = context;
        rootChecker = new RootDetector(context);
        batteryProvider = new BatteryDataProvider(context);
    }

    public final void killBackgroundProcesses(String packageName) {
        BackgroundProcessKiller.killBackgroundProcess(context, packageName);
    }

    public final void killAllBackgroundProcesses() {
        BackgroundProcessKiller.killOtherBackgroundProcesses(context);
    }

    @Override
    public final boolean isDeviceRooted() {
        return rootChecker.isRooted();
    }

    @Override
    public final BatteryInfo.Health getCurrentBatteryHealth() {
        // Reads fresh battery info on each call and returns only its health.
        return batteryProvider.getCurrentBatteryInfo().getHealth();
    }
}
