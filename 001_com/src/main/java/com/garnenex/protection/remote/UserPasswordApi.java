/*
 * Sends the user object as a JSON PUT to the user endpoint and reduces the outcome to an integer
 * status, so callers never see an exception.
 */
package com.garnenex.protection.remote;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.data.model.User;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;

public class UserPasswordApi extends JsonApiClient {
    public UserPasswordApi(Context context) {
        super(context);
    }

    /**
     * Returns 0 on success and 1 on a 403 response; any other status, or a client exception,
     * returns 2.
     */
    public int updatePassword(User user) {
        Path path = new Path("user");
        try {
            HttpResult result = put(path, new JsonRequestBody(user), Auth.Default, ResultType.empty);
            if (result.isSuccess()) {
                return 0;
            }
            if (result.code() == 403) {
                return 1;
            }
        } catch (ApiClient.Exception e) {
            // The exception is logged and not rethrown, so control falls through to the final
            // return of 2.
            ErrorReporter2.getInstance().logError("Failed to update password", e);
        }
        return 2;
    }
}
