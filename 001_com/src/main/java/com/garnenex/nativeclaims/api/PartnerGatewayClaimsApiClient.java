/*
 * Runs the claim conversation over HTTP. A POST with an empty body to a device-scoped
 * claim_sessions path opens a session. A PUT of keyed values as JSON to an absolute conversation
 * URL moves it forward. Both calls decode the reply into a ChoicePrompt with the mapper chain
 * built by ClaimStepMapper. A non-success result becomes a PartnerGatewayClaimsApi.Exception
 * carrying the error text, and an ApiClient.Exception is wrapped with a short message.
 */
package com.garnenex.nativeclaims.api;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.garnenex.api.JsonApiClient;
import com.garnenex.api.EmptyRequestBody;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.nativeclaims.chat.ChoicePrompt;
import com.garnenex.nativeclaims.chat.KeyedValues;
import com.garnenex.nativeclaims.serialization.ClaimStepMapper;

import okhttp3.RequestBody;

public class PartnerGatewayClaimsApiClient extends JsonApiClient implements PartnerGatewayClaimsApi {

    public PartnerGatewayClaimsApiClient(Context context) {
        super(context);
    }

    @Override
    @WorkerThread
    public ChoicePrompt startSession() throws PartnerGatewayClaimsApi.Exception {
        // This is a relative template with a device_id token, so it is resolved against the
        // client's base URL, unlike the ClaimsPath used by advance.
        Path path = new Path("devices/{device_id}/claim_sessions");
        RequestBody requestBody = EmptyRequestBody.empty();

        try {
            HttpResult<ChoicePrompt> result = post(path, requestBody, Auth.Default,
                    ResultType.single(ChoicePrompt.class, ClaimStepMapper.createMapper()));
            // A reply that arrives but is not a success is not wrapped. Its HttpError text becomes
            // the whole exception message.
            if (!result.isSuccess()) {
                HttpError error = result.error();
                throw new PartnerGatewayClaimsApi.Exception(error.toString());
            }

            return result.body();
        } catch (ApiClient.Exception e) {
            throw new PartnerGatewayClaimsApi.Exception("Unable to start claims session with server core.", e);
        }
    }

    @Override
    @WorkerThread
    public ChoicePrompt advance(String conversationUrl, KeyedValues values) throws PartnerGatewayClaimsApi.Exception {
        // ClaimsPath ignores any base URL and parses conversationUrl as it stands, so the caller
        // must pass a complete absolute URL.
        ClaimsPath path = new ClaimsPath(conversationUrl);
        JsonRequestBody requestBody = new JsonRequestBody(values);

        try {
            // PUT, not POST, and the same response mapper as startSession, so each step of the
            // conversation decodes into the same prompt shape.
            HttpResult<ChoicePrompt> result = put(path, requestBody, Auth.Default,
                    ResultType.single(ChoicePrompt.class, ClaimStepMapper.createMapper()));
            if (!result.isSuccess()) {
                HttpError error = result.error();
                throw new PartnerGatewayClaimsApi.Exception(error.toString());
            }

            return result.body();
        } catch (ApiClient.Exception e) {
            throw new PartnerGatewayClaimsApi.Exception("Unable to advance claims process.", e);
        }
    }
}
