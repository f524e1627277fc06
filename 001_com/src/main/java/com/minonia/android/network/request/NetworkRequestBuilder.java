package com.minonia.android.network.request;

import com.minonia.android.network.utils.NetworkLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkRequestBuilder extends AbstractRequestBuilder {

    public NetworkRequestBuilder(NetworkLogger logger) {
        super(logger);
    }

    /** A map of query parameters to append to URL.*/
    public final LinkedHashMap queryParams = new LinkedHashMap<>();

    /** A map of extra parameters.*/
    public final LinkedHashMap extraParams = new LinkedHashMap<>();

    /** A map of version parameters.*/
    public final LinkedHashMap versionParams = new LinkedHashMap<>();

    /** A map of option parameters.*/
    public final LinkedHashMap options = new LinkedHashMap<>();

    /** A map of headers to add to the request for server call. */
    public final LinkedHashMap headers = new LinkedHashMap<>();

    /** A string url to perform a server operation. */
    public String url;

    /** The body sent with a create or update call; the build service sets it. */
    public okhttp3.RequestBody body;

    @Override
    public final RequestBuilder setVersion(final String version) {
        Map params = versionParams;
        // Stored under the key "version". A null version is logged and ignored, and any earlier
        // value stays.
        if (isValidEntry("version", version)) {
            params.put("version", version);
        }
        return this;
    }

    @Override
    public final RequestBuilder addHeader(String key, String value) {
        // Invalid pairs are logged and dropped. A repeated key replaces the value but keeps its
        // first position in the map.
        if (isValidEntry(key, value)) {
            headers.put(key, value);
        }
        return this;
    }

    @Override
    public final RequestBuilder setUrl(String url) {
        // Not validated; null is stored as given.
        this.url = url;
        return this;
    }
}
