/*
 * Wraps the registration server endpoints in calls that never throw to the caller. Each network
 * method builds a JSON body from a model and calls the inherited post or get helper with a
 * relative path, an auth mode and an expected result type. ApiClient.Exception is caught, logged
 * through ErrorReporter2 and turned into a fallback value, and most methods also fall back on a
 * non-success HTTP result. Metrics and carrier selections use Auth.Default, precheck and account
 * creation send no credentials, and reconnect uses basic auth taken from the registration's user.
 */
package com.garnenex.registration.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.util.Maybe;
import com.garnenex.registration.data.model.CarrierSelectionItem;
import com.garnenex.registration.data.model.DeviceResponse;
import com.garnenex.registration.data.model.Precheck;
import com.garnenex.registration.data.model.PrecheckResponse;
import com.garnenex.registration.data.model.Registration;
import com.garnenex.setting.AppConfig;
import com.garnenex.tips.upload.AnalyticsPayload;

import java.util.Collections;
import java.util.List;

public class RegistrationApiClient extends JsonApiClient implements RegistrationApiClientProvider {

    public RegistrationApiClient(Context context) {
        super(context);
    }

    @Override
    public boolean uploadMetrics(AnalyticsPayload analyticsPayload) {
        JsonRequestBody body = new JsonRequestBody(analyticsPayload);
        Path path = new Path("devices/{device_id}/metrics");

        try {
            // ResultType.empty means no response body is parsed, so only the success flag counts:
            // true on success, false on an HTTP failure or a caught exception.
            return post(path, body, Auth.Default, ResultType.empty).isSuccess();
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Error uploading metrics", e);
        }

        return false;
    }

    @Override
    public List<CarrierSelectionItem> getCarrierSelections() {

        Path path = new Path("carrier_selections");

        try {
            // The body is parsed as a list of CarrierSelectionItem.
            HttpResult<List<CarrierSelectionItem>> result = get(path, Auth.Default, ResultType.list(CarrierSelectionItem.class));

            // A non-success result and an exception both end in the empty list below, so callers
            // cannot tell a failed call from a server with no carriers.
            if (result.isSuccess()) {
                return result.body();
            }
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Unable to parse server tenant list response", e);
        }

        return Collections.emptyList();
    }

    @Override
    public PrecheckResponse precheck(Precheck precheck) {
        JsonRequestBody body = new JsonRequestBody(precheck);
        Path path = new Path("precheck");

        try {
            // Sent with Auth.None, unlike the metrics and carrier calls.
            HttpResult<PrecheckResponse> result = post(path, body, Auth.None, ResultType.single(PrecheckResponse.class));

            if (result.isSuccess()) {
                return result.body();
            }
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Unable to perform precheck", e);
        }

        // The fallback covers both a non-success result and an exception, so callers always get a
        // non-null response whose status is "failed" and whose tenant id is -1.
        PrecheckResponse precheckResponse = new PrecheckResponse();
        precheckResponse.setStatus("failed");
        precheckResponse.setTenantId(-1);
        return precheckResponse;
    }

    @Override
    public DeviceResponse registerAccount(Registration registration) {

        JsonRequestBody body = new JsonRequestBody(registration);
        Path path = new Path("accounts");

        try {
            // registrationResult gets the HttpResult whether it succeeded or not, so HTTP errors
            // are handled there; only a thrown exception reaches the fallback below.
            return DeviceResponse.registrationResult(post(path, body, Auth.None, ResultType.single(Device.class)));
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Failed to register an account", e);
        }

        // Both fields are Maybe.nothing() when the request never produced an HttpResult.
        return new DeviceResponse(Maybe.nothing(), Maybe.nothing());
    }

    @Override
    public DeviceResponse reconnectAccount(Registration registration) {

        JsonRequestBody body = new JsonRequestBody(registration);
        Path path = new Path("devices");

        // The user must be set on the registration, or this throws before any request is made.
        String email    = registration.getUser().getEmail();
        String password = registration.getUser().getPassword();

        try {
            // The same user credentials are sent in the JSON body and in the Basic auth header.
            return DeviceResponse.registrationResult(
                post(path, body, Auth.Basic(email, password), ResultType.single(Device.class)));
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Failed to reconnect to an existing account", e);
        }

        return new DeviceResponse(Maybe.nothing(), Maybe.nothing());
    }

    @Override
    public boolean isTelemetryEnabled() {
        return AppConfig.isAllowCarrierSelection();
    }
}
