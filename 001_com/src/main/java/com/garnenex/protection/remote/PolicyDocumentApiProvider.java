/*
 * Fetches the device's policy documents as a string with an authenticated GET. A successful
 * response returns its body, and a 404 returns null instead of throwing, which is why the method
 * is marked @Nullable. Every other status throws PolicyDocumentProvider.Exception, carrying the
 * server's error message or a fixed message, and client-level failures are rethrown wrapped with
 * their cause.
 */
package com.garnenex.protection.remote;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garnenex.api.JsonApiClient;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.protection.provider.PolicyDocumentProvider;

public class PolicyDocumentApiProvider extends JsonApiClient implements PolicyDocumentProvider {

    public PolicyDocumentApiProvider(Context context) {
        super(context);
    }

    @Override
    @Nullable
    public String getPolicyDocuments() throws PolicyDocumentProvider.Exception {
        Path path = new Path("device/{device_id}/policy_documents");
        try {
            // Asks for a wrapped String result rather than the single-object result that the
            // deductible and policy info providers use.
            HttpResult<String> response = get(path, Auth.Default, ResultType.wrapped(String.class));
            if (response.isSuccess()) {
                return response.body();
            }
            else if (response.code() == 404) {
                return null;
            }

            HttpError error = response.error();
            if (error != null) {
                throw new PolicyDocumentProvider.Exception(error.getMessage());
            }
            else {
                throw new PolicyDocumentProvider.Exception("Error getting policy documents");
            }
        }
        catch (ApiClient.Exception e) {
            throw new PolicyDocumentProvider.Exception(e);
        }
    }
}
