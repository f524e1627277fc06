/*
 * Looks up a registration token on the server with an unauthenticated GET to
 * user/identify/{token}. It returns the parsed response tagged with that token, or nothing on
 * failure.
 */
package com.garnenex.registration.token.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.registration.data.model.TokenValidationResponse;

public class TokenValidationApiClient extends JsonApiClient implements TokenValidationService {

    public TokenValidationApiClient(Context context) {
        super(context);
    }

    /**
     * Fetch information about the given token.
     */
    @Override
    public Maybe<TokenValidationResponse> fetchTokenValidation(String token) {
        // A null or empty token returns nothing without a network call.
        if (StringUtils.notEmpty(token)) {
            Path path = new Path("user/identify/{token}").addToken("token", token);
            try {
                HttpResult<TokenValidationResponse> result = get(path, Auth.None, ResultType.single(TokenValidationResponse.class));
                if (result.isSuccess()) {
                    TokenValidationResponse model = result.body();
                    // The response is stamped with the queried token so callers have it alongside
                    // the server fields.
                    model.token = token;
                    return Maybe.just(model);
                }
            } catch (ApiClient.Exception e) {
                // Client exceptions are logged and turned into nothing, as is a non-success
                // result, so callers see only an empty Maybe for these failures.
                ErrorReporter2.getInstance().logError("Failed to validate token", e);
            }
        }

        return Maybe.nothing();
    }

}
