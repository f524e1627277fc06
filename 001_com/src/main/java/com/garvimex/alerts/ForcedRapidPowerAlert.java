/*
 * Rapid power controller with shouldAlert always true. Debugging constructs it with its shared
 * DeviceEventDao and a fresh DataModelProvider.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.provider.DataModelProvider;

final public class ForcedRapidPowerAlert extends com.garvimex.alerts.alert.RapidPowerAlertController {
    public ForcedRapidPowerAlert(Context context, DeviceEventDao deviceEventDao, DataModelProvider dataModelProvider) {
        super(context, deviceEventDao, dataModelProvider);
    }

    @Override
    public boolean shouldAlert() {
        return true;
    }
}
