package com.minonia.android.network.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkRequest {

    /**
     * A URL to perform the operation on.
     */
    public final String url;

    /**
     * A list of version parameters to append to URL.
     * Map key cannot be null.
     * Map value cannot be null.
     */
    public final LinkedHashMap versionParams;
    /**
     * A list of headers to append to the request before performing server call.
     * Map key cannot be null.
     * Map value cannot be null.
     */
    public final LinkedHashMap headers;

    /** The body to send, or null for a call without one. */
    public final okhttp3.RequestBody body;

    /**
     * Copies the builder's maps, so later changes to the builder do not alter the headers or
     * version params held here. LinkedHashMap keeps insertion order.
     */
    public NetworkRequest(NetworkRequestBuilder builder) {
        Map queryParams = new LinkedHashMap();
        Map extraParams = new LinkedHashMap();
        versionParams = new LinkedHashMap();
        Map options = new LinkedHashMap();
        headers = new LinkedHashMap();
        this.url = builder.url;
        this.body = builder.body;
        queryParams.putAll(builder.queryParams);
        extraParams.putAll(builder.extraParams);
        headers.putAll(builder.headers);
        versionParams.putAll(builder.versionParams);
        options.putAll(builder.options);
    }

    /** The url with the version parameters appended to its query, e.g. "https://h/p?version=2". */
    public final String url() {
        StringBuilder result = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Object entry : versionParams.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            result.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return result.toString();
    }

    public final okhttp3.RequestBody body() {
        return body;
    }

    @SuppressWarnings("unchecked")
    public final Map<String, String> headerMap() {
        return headers;
    }

}
