/*
 * Registers a client with the backend and reacts to rejected credentials. register posts the
 * client details without authentication to the register path and wraps a successful parsed
 * response in a Maybe. verifyAuthorization deactivates this client's app key in the credentials
 * store on an unauthorized status.
 */
package com.garvimex.registration.api;

import android.content.Context;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.api.client.AwsLambdaApiClient;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.registration.data.model.RegistrationResponse;

import java.net.HttpURLConnection;

public final class RegistrationApiClient extends AwsLambdaApiClient implements RegistrationApi {

    public final CredentialsManager settings;
    public final String appKey;

    public RegistrationApiClient(Context context,
                                 String appKey) {
        super(context);
        this.settings = CredentialsManager.create(context);
        this.appKey = appKey;
    }

    public final Maybe<RegistrationResponse> register(ClientInfo clientInfo) {
        final RegistrationRequestBody body = new RegistrationRequestBody(clientInfo);

        final Path path = new Path("register");
        // A non-success response and an ApiClient.Exception both end in Maybe.nothing, so callers
        // cannot tell them apart; only the exception is reported.
        try {
            HttpResult<RegistrationResponse> postResponse = execute(newRequest(path, Auth.None).post(body).build(),
                    ResultType.single(RegistrationResponse.class));

            if (postResponse.isSuccess()) {
                return Maybe.just(postResponse.body());
            }
        } catch (ApiClient.Exception e) {
            BugTracker.report("Failed to register a client", e);
        }

        return Maybe.nothing();
    }

    @Override
    public final void verifyAuthorization(int code) {
        // Only HTTP 401 changes state; every other code is ignored.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            settings.deactivateKey(appKey);
        }
    }
}
