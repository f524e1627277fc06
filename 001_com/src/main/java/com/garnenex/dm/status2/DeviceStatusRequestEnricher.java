package com.garnenex.dm.status2;

import android.content.Context;

import com.garnenex.base.data.model.DeviceUpdateRequest;
import com.garnenex.base.update.request.ConfigUpdate;
import com.garnenex.dm.lock.helper.LockHelper;

/**
 * Adds the device management state to each device update request: "lock" is "1" while a lock is
 * in force and "0" otherwise.
 */
public class DeviceStatusRequestEnricher extends ConfigUpdate {
    @Override
    public void contribute(Context context, DeviceUpdateRequest request) {
        request.put("lock", LockHelper.isLockEnabled(context) ? "1" : "0");
    }
}
