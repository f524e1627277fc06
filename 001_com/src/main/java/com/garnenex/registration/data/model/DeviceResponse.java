/*
 * Wraps the result of a device registration HTTP call as two optional values, at most one of them
 * filled. It holds the device on success, or the server error when the failure carries both a
 * message and details. Any other failure, or an ApiClient.Exception while reading the result,
 * gives both empty, and the exception is logged.
 */
package com.garnenex.registration.data.model;

import com.garnenex.api.data.model.ServerCoreError;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.util.Maybe;

public class DeviceResponse {

    private Maybe<Device> device;
    private Maybe<ServerCoreError> serverCoreError;

    public DeviceResponse(Maybe<Device> device, Maybe<ServerCoreError> serverCoreError) {
        this.device = device;
        this.serverCoreError = serverCoreError;
    }

    public Maybe<Device> getDevice() {
        return device;
    }

    public Maybe<ServerCoreError> getServerCoreError() {
        return serverCoreError;
    }

    public static DeviceResponse registrationResult(HttpResult<Device> registrationResponse) {
        try {
            if (registrationResponse.isSuccess()) {
                return new DeviceResponse(Maybe.just(registrationResponse.body()), Maybe.<ServerCoreError>nothing());
            } else if ((registrationResponse.error().getMessage() != null) && (registrationResponse.error().getDetails() != null) && (registrationResponse.error() instanceof ServerCoreError)) {
                return new DeviceResponse(Maybe.<Device>nothing(), Maybe.just((ServerCoreError) registrationResponse.error()));
            }
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Failed to create RegistrationResult", e);
        }
        // Reached for unmatched failures and after a caught exception, so callers must handle both
        // values being nothing.
        return new DeviceResponse(Maybe.<Device>nothing(), Maybe.<ServerCoreError>nothing());
    }
}
