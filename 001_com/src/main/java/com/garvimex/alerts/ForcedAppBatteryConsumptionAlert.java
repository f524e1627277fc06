/*
 * Runs the app battery consumption controller with shouldAlert always true, so the alert content
 * comes from whatever the given usage provider reports. Debugging pairs it with a fake session
 * that names one installed app.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.diagnostic.data.provider.BatteryUsageProvider;

final public class ForcedAppBatteryConsumptionAlert extends com.garvimex.alerts.alert.AppBatteryConsumptionAlertController {
    public ForcedAppBatteryConsumptionAlert(Context context, BatteryUsageProvider batteryUsageProvider, AndroidAppDao appDao, DataModelProvider dataModelProvider) {
        super(context, batteryUsageProvider, appDao, dataModelProvider);
    }

    public boolean shouldAlert() {
        return true;
    }
}
