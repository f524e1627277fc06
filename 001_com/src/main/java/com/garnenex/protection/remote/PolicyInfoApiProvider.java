/*
 * Fetches the device's policy information with an authenticated GET and parses it as a single
 * DevicePolicyInfo. A successful response returns the body, and a 404 returns the
 * DevicePolicyInfo.NONE constant, so a missing policy never reaches the caller as null or as an
 * exception. Any other status throws PolicyInfoProvider.Exception with the server's message or a
 * fixed one, and client-level failures are rethrown wrapped with their cause.
 */
package com.garnenex.protection.remote;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.protection.provider.PolicyInfoProvider;

public class PolicyInfoApiProvider extends JsonApiClient implements PolicyInfoProvider {

    public PolicyInfoApiProvider(Context context) {
        super(context);
    }

    @Override
    public DevicePolicyInfo getPolicyInfo() throws PolicyInfoProvider.Exception {
        Path path = new Path("devices/{device_id}/policy");
        try {
            HttpResult<DevicePolicyInfo> response = get(path, Auth.Default, ResultType.single(DevicePolicyInfo.class));
            if (response.isSuccess()) {
                return response.body();
            }
            else if (response.code() == 404) {
                // Callers can compare against NONE to tell that no policy exists for this device.
                return DevicePolicyInfo.NONE;
            }

            HttpError error = response.error();
            if (error != null) {
                throw new PolicyInfoProvider.Exception(error.getMessage());
            }
            else {
                throw new PolicyInfoProvider.Exception("Error getting device policy info");
            }
        }
        catch (ApiClient.Exception e) {
            throw new PolicyInfoProvider.Exception(e);
        }
    }
}
