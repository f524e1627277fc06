/*
 * Configures the shared ApiClient for an unauthenticated content host that serves plain text. It
 * passes null where the other client passes an error result type.
 */
package com.garvimex.api;

import com.garnenex.common.api.ApiClient;

import java.util.Map;

public class CloudfrontApiClient extends ApiClient {

    public CloudfrontApiClient() {
        super("https://content-cdn.example", null);
    }

    @Override
    public final void addRequestParams(Map<String, String> headers, Map<String, String> params) {
        headers.put("Accept", "text/plain");
    }

    @Override
    public final String getAuthorization() throws AuthException {
        // Requests to this host carry no credentials: asking for authorization always throws, and
        // verifyAuthorization ignores every status code.
        throw new AuthException("Authentication is not supported for this endpoint");
    }

    @Override
    public final void verifyAuthorization(int statusCode) {

    }
}
