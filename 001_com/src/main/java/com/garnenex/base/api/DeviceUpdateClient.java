/*
 * Sends a device update as a JSON PUT to the devices/{device_id} path and returns the parsed
 * response. An unsuccessful HTTP result and a client exception both become DeviceUpdateException,
 * so callers handle one checked type.
 */
package com.garnenex.base.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.data.model.DeviceUpdateRequest;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;

public class DeviceUpdateClient extends JsonApiClient implements DeviceUpdateProvider {
    public DeviceUpdateClient(Context ctx) {
        super(ctx);
    }

    @Override
    public DeviceUpdateResponse updateDevice(DeviceUpdateRequest body) throws DeviceUpdateException {
        Path path = new Path("devices/{device_id}");
        JsonRequestBody requestBody = new JsonRequestBody(body);

        try {
            HttpResult<DeviceUpdateResponse> result = put(
                    path,
                    requestBody,
                    Auth.Default,
                    ResultType.single(DeviceUpdateResponse.class)
            );

            // On failure the message comes from the parsed server error when there is one,
            // otherwise from a fixed fallback text.
            if (!result.isSuccess()) {
                HttpError error = result.error();
                String message = error != null ?
                        error.getMessage() :
                        "Couldn't parse device update response";

                throw new DeviceUpdateException(message);
            }

            // On success the parsed body is returned as is; this method does not check it for
            // null.
            return result.body();
        } catch (ApiClient.Exception e) {
            // Transport-level failures are wrapped with their cause, so the original exception
            // stays available.
            throw new DeviceUpdateException(e);
        }
    }
}
