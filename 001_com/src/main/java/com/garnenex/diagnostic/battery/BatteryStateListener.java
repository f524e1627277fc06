package com.garnenex.diagnostic.battery;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;

/**
 * Keeps the battery charge and discharge rates that the backend sends back with each device update.
 * A rate missing from the response leaves the stored one as it was.
 */
public class BatteryStateListener extends DeviceUpdateResponseHandler {
    @Override
    public void apply(Context context, DeviceUpdateResponse response) {
        FileKeyValueDao keyValueDao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        if (response.batteryChargeRate != null) {
            keyValueDao.putString("battery_charge_rate", response.batteryChargeRate.toString());
        }
        if (response.batteryDischargeRate != null) {
            keyValueDao.putString("battery_discharge_rate", response.batteryDischargeRate.toString());
        }
    }
}
