/*
 * Sends a list of string pairs to the "app_classifications" endpoint as a PUT request with OAuth
 * authorization, and reads the answer as a list of classification responses. Each pair is written
 * by ClassificationRequestBody through ClassificationSerializer. Failures never reach the caller:
 * an HTTP error and a client exception both become an empty list.
 */
package com.garvimex.appinventory.api;

import android.content.Context;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.common.util.BugTracker;
import com.garvimex.api.client.AwsLambdaApiClient;
import com.garvimex.appinventory.data.model.AppClassificationResponse;
import com.garvimex.appinventory.data.model.StringPair;

import java.util.ArrayList;
import java.util.List;

public final class AppInventoryClient extends AwsLambdaApiClient implements AppInventoryProvider {
    public AppInventoryClient(Context context) {
        super(context);
    }

    public final List<AppClassificationResponse> classify(List<StringPair> apps) throws AppInventoryProvider.Exception {
        return fetchClassifications("app_classifications", new ClassificationRequestBody(apps));
    }

    private List<AppClassificationResponse> fetchClassifications(String path, ClassificationRequestBody body) {
        Path requestPath = new Path(path);
        try {
            HttpResult<List<AppClassificationResponse>> response = put(requestPath,
                    body,
                    Auth.OAuth(getAuthorization()),
                    ResultType.list(AppClassificationResponse.class));

            // An error response is only logged at debug level, so callers cannot tell a failed
            // request from one that classified nothing.
            if (response.isSuccess()) {
                return response.body();
            } else {
                HttpError error = response.error();
                log.debug("error" + error);

                return new ArrayList<AppClassificationResponse>();
            }
        } catch (ApiClient.Exception e) {
            // Transport failures go to the bug tracker rather than being rethrown, and the caller
            // still gets an empty, mutable list.
            BugTracker.report("Failed app inventory request", e);
            return new ArrayList<AppClassificationResponse>();
        }
    }
}
