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
        queryParams.putAll(builder.queryParams);
        extraParams.putAll(builder.extraParams);
        headers.putAll(builder.headers);
        versionParams.putAll(builder.versionParams);
        options.putAll(builder.options);
    }

}
