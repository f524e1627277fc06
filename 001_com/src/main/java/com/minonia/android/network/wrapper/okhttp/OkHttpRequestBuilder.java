/*
 * Wraps an OkHttp Request.Builder behind the project's RequestBuilder API, starting either empty
 * or from a copy of an existing request's settings. Each setter returns this for chaining.
 */
package com.minonia.android.network.wrapper.okhttp;

import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.request.RequestBuilder;
import com.minonia.android.network.utils.NetworkLogger;

import okhttp3.Request;

public class OkHttpRequestBuilder extends AbstractRequestBuilder {

    public final Request.Builder requestBuilder;

    public OkHttpRequestBuilder(final NetworkLogger logger) {
        super(logger);
        this.requestBuilder = new Request.Builder();
    }

    public OkHttpRequestBuilder(final NetworkLogger logger, final Request request) {
        super(logger);
        this.requestBuilder = request.newBuilder();
    }

    /**
     * Has no effect, and the version is ignored.
     */
    @Override
    public final RequestBuilder setVersion(final String version) {
        return this;
    }

    @Override
    public final RequestBuilder addHeader(final String name, final String value) {
        // addHeader appends, so repeating a name keeps both values.
        if (isValidEntry(name, value)) {
            requestBuilder.addHeader(name, value);
        }
        return this;
    }

    @Override
    public final RequestBuilder setUrl(final String url) {
        // OkHttp throws IllegalArgumentException when the string cannot be parsed as a URL.
        requestBuilder.url(url);
        return this;
    }
}
