/*
 * Asks the server to register this device for tips again by POSTing an empty body, and reports
 * only whether that worked. NextTipClient calls it after a 401.
 */
package com.garnenex.tips.api;

import android.content.Context;

import com.garnenex.api.EmptyRequestBody;
import com.garnenex.api.JsonApiClient;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;

public class DeviceReregisterClient extends JsonApiClient {

    public DeviceReregisterClient(Context context) {
        super(context);
    }

    /**
     * Returns false both on a non-success response and on a transport exception, which is also
     * reported, so callers cannot tell the two apart.
     */
    public boolean reregisterDevice() {
        Path path = new Path("devices/{device_id}/tips/reregister");

        try {
            HttpResult response = post(path, EmptyRequestBody.empty(), Auth.Default, ResultType.empty);
            return response.isSuccess();
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Couldn't reregister device", e);
            return false;
        }
    }
}
