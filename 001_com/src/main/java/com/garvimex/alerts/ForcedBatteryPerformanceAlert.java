/*
 * Battery performance controller with shouldAlert always true. Debugging runs it after storing a
 * data model in which every health field is POOR.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.data.provider.DataModelProvider;

final public class ForcedBatteryPerformanceAlert extends com.garvimex.alerts.alert.BatteryPerformanceAlertController {
    public ForcedBatteryPerformanceAlert(Context context, DataModelProvider dataModelProvider) {
        super(context, dataModelProvider);
    }

    @Override
    public boolean shouldAlert() {
        return true;
    }
}
