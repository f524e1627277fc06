package com.garnenex.base.update.request;

import android.content.Context;

import com.garnenex.base.data.model.DeviceUpdateResponse;

/**
 * Receives the backend's device update response.
 */
public abstract class DeviceUpdateResponseHandler {
    public abstract void apply(Context context, DeviceUpdateResponse response);
}
