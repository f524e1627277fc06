package com.garnenex.base.update.request;

import android.content.Context;

import com.garnenex.base.data.model.DeviceUpdateResponse;

/**
 * Receives the backend's device update response. Subclasses override apply, or handleResponse,
 * which apply hands the response to.
 */
public abstract class DeviceUpdateResponseHandler {
    public void apply(Context context, DeviceUpdateResponse response) {
        handleResponse(context, response);
    }

    public void handleResponse(Context context, DeviceUpdateResponse response) {
    }
}
