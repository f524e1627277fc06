/*
 * Sends a device status update to the server as a JSON POST and reports whether it succeeded.
 */
package com.garnenex.dm.status;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.dm.data.model.StatusUpdate;

public class StatusUpdateClient extends JsonApiClient {

    public StatusUpdateClient(Context context) {
        super(context);
    }

    public boolean sendStatusUpdate(StatusUpdate statusUpdate) {
        String endpoint = "devices/{device_id}/status_updates";
        boolean success = false;

        JsonRequestBody requestBody = new JsonRequestBody(statusUpdate, "status_update");
        try {
            // Uses the default authentication and expects an empty result, and is true only when
            // the response reports success.
            success = post(new Path(endpoint), requestBody, Auth.Default, ResultType.empty).isSuccess();
        } catch (ApiClient.Exception e) {
            // Failures are logged and leave success false, so callers get false instead of an
            // exception.
            ErrorReporter2.getInstance().logError("Failed to create StatusUpdate on server", e);
        }

        return success;
    }
}
