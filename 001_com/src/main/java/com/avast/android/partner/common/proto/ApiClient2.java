/*
 * Builds a Retrofit client that posts form data to a proxy URL and keeps one shared instance;
 * getInstance creates it lazily and callers reach the ApiService through the service field.
 */
package com.avast.android.partner.common.proto;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient2 {

    public final ApiService service;

    public static volatile ApiClient2 instance;

    /**
     * Uses double-checked locking on the volatile instance, so only the first call's client and
     * URL take effect and later arguments are ignored.
     */
    public static ApiClient2 getInstance(final OkHttpClient okHttpClient, final String proxyUrl) {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2(okHttpClient, proxyUrl);
                }
            }
        }
        return instance;
    }

    public ApiClient2(final OkHttpClient okHttpClient, final String proxyUrl) {
        // Responses are read as plain strings through the scalars converter; Retrofit rejects a
        // proxyUrl that does not parse as an HTTP URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(proxyUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        service = retrofit.create(ApiService.class);

    }
}
