package com.garnenex.base.update.request;

import android.content.Context;

import com.garnenex.base.data.model.DeviceUpdateRequest;

/**
 * Contributes one piece of information to the request sent to the backend.
 */
public abstract class ConfigUpdate {
    public abstract void contribute(Context context, DeviceUpdateRequest request);
}
