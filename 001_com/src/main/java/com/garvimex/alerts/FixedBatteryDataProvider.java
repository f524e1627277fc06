/*
 * Returns the BatteryInfo given at construction from every getCurrentBatteryInfo call, so alert
 * logic sees that one reading however the device state changes.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;

final class FixedBatteryDataProvider extends BatteryDataProvider {

    private final BatteryInfo info;

    FixedBatteryDataProvider(Context context, BatteryInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    public BatteryInfo getCurrentBatteryInfo() {
        return info;
    }
}
