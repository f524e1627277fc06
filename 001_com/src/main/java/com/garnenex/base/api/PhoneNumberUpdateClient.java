/*
 * Implements the phone-number update by wrapping the number in a line-number override and sending
 * it as a JSON PUT to the same device path used for device updates, expecting an empty result. A
 * rejected call throws the exception with no cause, and a client exception is wrapped as its
 * cause.
 */
package com.garnenex.base.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.ServerSettingsProvider;
import com.garnenex.base.request.LineNumberOverrideRequest;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;

public class PhoneNumberUpdateClient extends JsonApiClient implements ServerSettingsProvider {
    public PhoneNumberUpdateClient(Context ctx) {
        super(ctx);
    }


    @Override
    public void updatePhoneNumber(String number) throws UpdatePhoneNumberFailedException {
        JsonRequestBody body = new JsonRequestBody(
            new LineNumberOverrideRequest(number)
        );
        Path path = new Path("devices/{device_id}");
        try {
            // Only success is checked and any error body is dropped, so the exception thrown here
            // carries no server message.
            if (!put(path, body, Auth.Default, ResultType.empty).isSuccess()) {
                throw new UpdatePhoneNumberFailedException();
            }
        } catch (ApiClient.Exception e) {
            throw new UpdatePhoneNumberFailedException(e);
        }

    }
}
