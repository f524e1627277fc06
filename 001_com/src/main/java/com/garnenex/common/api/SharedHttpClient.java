/*
 * Holds one base OkHttpClient; builders derived from it share its connection pool and dispatcher.
 */
package com.garnenex.common.api;

import okhttp3.OkHttpClient;

public class SharedHttpClient {
    private static final OkHttpClient client = new OkHttpClient();

    private SharedHttpClient() {
        // This class cannot be instantiated.
    }

    public static OkHttpClient.Builder getBuilder() {
        return client.newBuilder();
    }
}
