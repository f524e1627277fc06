/*
 * Performs blocking HTTP GETs with OkHttp and returns the whole response body as bytes.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.google.inject.Inject;

import java.io.IOException;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestImpl implements HttpRequest {

    private final OkHttpClient client;

    @Inject
    public HttpRequestImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * No method is set, so the builder produces a GET. The headers ask intermediaries not to serve
     * a cached copy and to keep the connection open.
     */
    private static Request buildRequest(URL url) {
        return new Request.Builder()
                .url(url)
                .addHeader("Pragma", "no-cache")
                .addHeader("Connection", "Keep-Alive")
                .build();
    }

    @Override
    public  byte[] fetchBytes(URL url) throws IOException {
        final Request request = buildRequest(url);
        final Response response = client.newCall(request).execute();
        // Any status outside 200 to 299 closes the response and becomes an IOException carrying
        // the code.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected HTTP status " + response.code());
        }
        if (response.body() == null) {
            throw new IOException("OkHttp response body was null!");
        }
        return response.body().bytes();
    }

    @Override
    public byte[] get(String url) throws IOException {
        // A malformed string fails in the URL constructor with MalformedURLException, which is an
        // IOException.
        return fetchBytes(new URL(url));
    }
}
