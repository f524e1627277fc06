package com.minonia.android.network.request;

/**
 * Fluent contract: each setter returns a builder so calls can be chained into one request
 * definition.
 */
public interface RequestBuilder {

    /**
     *
     * Set version of the API server.
     *
     * <p>
     * Note: the value is set as a version query parameter.
     *
     * @param version A version string to add to request. Cannot be null.
     * @return A request builder to continue constructing a request before performing a server call.
     */
    RequestBuilder setVersion(String version);

    /**
     * Add HTTP header to these request.
     *
     * <p>
     * Note: subsequent calls to set a same key must override value.
     *
     * @param key key - Cannot be null.
     * @param value value - Cannot be null.
     * @return A request builder to continue constructing a request before performing a server call.
     */
    RequestBuilder addHeader(String key, String value);

    /**
     * Set a URL to call when performing a server call.
     * @param url A url string to set for request. must not be null
     * @return A request builder to continue constructing a request before performing a server call.
     */
    RequestBuilder setUrl(String url);

}
