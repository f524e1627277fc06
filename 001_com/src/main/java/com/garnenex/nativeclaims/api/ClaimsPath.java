package com.garnenex.nativeclaims.api;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Path;

import okhttp3.HttpUrl;

/**
 * A path that always resolves to the given absolute URL, ignoring any base.
 */
public class ClaimsPath extends Path {
    private final String path;

    /**
     * Both overloads ignore their argument, so the string must already be a complete URL. Path
     * tokens in it are never filled in.
     */
    public ClaimsPath(String path) {
        this.path = path;
    }

    @Override
    public HttpUrl buildUrl(String basePathComponent) throws ApiClient.MissingPathTokenException {
        return HttpUrl.parse(path);
    }

    @Override
    public HttpUrl buildUrl(HttpUrl baseUrl) throws ApiClient.MissingPathTokenException {
        return HttpUrl.parse(path);
    }
}
