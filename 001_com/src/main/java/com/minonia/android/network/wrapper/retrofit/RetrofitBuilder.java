/*
 * Configures a Retrofit builder with an optional OkHttp client and a converter factory. That
 * factory routes JSON to a supplied Gson factory and XML to one Jackson factory shared across the
 * process.
 */
package com.minonia.android.network.wrapper.retrofit;

import com.minonia.android.network.utils.JsonXmlConverterFactory;
import com.minonia.android.network.utils.NetworkUtils;

import java.util.Random;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitBuilder {

    public final Retrofit.Builder retrofitBuilder;

    public String baseUrl = "http://localhost/";

    public RetrofitBuilder(final OkHttpClient okHttpClient, final Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
        // A null client leaves the builder without one, so Retrofit creates its own default client
        // at build time.
        if (okHttpClient != null) {
            this.retrofitBuilder.client(okHttpClient);
        }
    }

    public final void addJsonXmlConverterFactory(final GsonConverterFactory gsonConverterFactory) {
        final Random random = NetworkUtils.random;
        final JacksonConverterFactory jacksonConverterFactory;
        // Lazily create the shared XML converter factory
        synchronized (NetworkUtils.class) {
            if (NetworkUtils.jacksonConverterFactory == null) {
                NetworkUtils.jacksonConverterFactory = JacksonConverterFactory.create(NetworkUtils.getXmlMapper());
            }
            jacksonConverterFactory = NetworkUtils.jacksonConverterFactory;
        }
        final JsonXmlConverterFactory jsonXmlConverterFactory = new JsonXmlConverterFactory(gsonConverterFactory, jacksonConverterFactory);
        // Each call registers another factory, and Retrofit asks factories in registration order.
        retrofitBuilder.addConverterFactory(jsonXmlConverterFactory);
    }
}
