/*
 * Sends the device's ClientInfo to the client_update path as a PUT and returns the parsed
 * DailyUpdateResponse. It relies on the request building and execution inherited from
 * AwsLambdaApiClient, with OAuth taken from getAuthorization. Every failure ends as
 * DailyUpdateApiClientProvider.Exception: client errors are reported to BugTracker and wrapped,
 * while a completed but unsuccessful request throws an exception with no cause.
 */
package com.garvimex.base.update.api;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.util.BugTracker;
import com.garvimex.api.client.AwsLambdaApiClient;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.update.data.model.DailyUpdateResponse;
import com.garvimex.serialization.PredictionModelMapperFactory;

public final class DailyUpdateApiClient extends AwsLambdaApiClient implements DailyUpdateApiClientProvider {

    public DailyUpdateApiClient(Context context) {
        super(context);
    }

    @Override
    public DailyUpdateResponse fetchDailyUpdate(ClientInfo clientInfo) throws DailyUpdateApiClientProvider.Exception {
        final DailyUpdateRequestBody requestBody = new DailyUpdateRequestBody(clientInfo);
        final Path path = new Path("client_update");
        try {
            // A new mapper from PredictionModelMapperFactory is built on each call to read the
            // response body.
            final ObjectMapper objectMapper = new PredictionModelMapperFactory().createObjectMapper();
            final Auth auth = Auth.OAuth(getAuthorization());
            final ResultType resultType = ResultType.single(DailyUpdateResponse.class, objectMapper);
            final HttpResult result = execute(newRequest(path, auth).put(requestBody).build(), resultType);
            if (result.isSuccess()) {
                return (DailyUpdateResponse) result.body();
            }
        } catch (ApiClient.Exception e) {
            BugTracker.report("Failed to update a client", e);
            throw new DailyUpdateApiClientProvider.Exception(e);
        }
        // Reached only when the request completed without success, so there is no cause to attach.
        throw new DailyUpdateApiClientProvider.Exception();
    }

}
