/*
 * Sends a list of app identifiers to the "app_classifications" path as a PUT with OAuth
 * authorization, and reads the reply as a list of AppClassificationResponse. Failures do not reach
 * the caller as exceptions. An HTTP error is logged and a client exception is reported, and both
 * end in an empty list.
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
import com.garvimex.appinventory.data.model.AppIdentifier;

import java.util.ArrayList;
import java.util.List;

public final class AppInventoryApiClient extends AwsLambdaApiClient implements AppInventoryProvider {

    public AppInventoryApiClient(Context context) {
        super(context);
    }

    public final List<AppClassificationResponse> classifyApps(final List<AppIdentifier> app_identifers)
            throws AppInventoryProvider.Exception {
        final AppClassificationRequestBody body = new AppClassificationRequestBody(app_identifers);
        final Path path = new Path("app_classifications");
        try {
            Auth defaultAuthString = Auth.OAuth(getAuthorization());
            ResultType response_list_type = ResultType.list(AppClassificationResponse.class);
            HttpResult response = execute(newRequest(path, defaultAuthString).put(body).build(), response_list_type);
            if (response.isSuccess()) {
                // The cast is unchecked; it relies on the list ResultType built above to shape the
                // body.
                return (List<AppClassificationResponse>) response.body();
            } else {
                HttpError error = response.error();
                log.debug("error" + error);
            }
        } catch (ApiClient.Exception e) {
            BugTracker.report("Failed app inventory request", e);
        }
        // An empty list gives the controller nothing to apply, so apps are still saved but none
        // get a classification.
        return new ArrayList<>();
    }
}
