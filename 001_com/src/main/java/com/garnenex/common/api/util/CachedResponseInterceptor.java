package com.garnenex.common.api.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor implementation that forces usage of cached responses based on network availability.
 * This is only useful if a cache is configured for the {@link okhttp3.OkHttpClient} client. Responses are
 * cached for maxAgeSeconds 'freshness'.
 */
public class CachedResponseInterceptor implements Interceptor {
    private final CacheDataProvider cacheDataProvider;
    private final int maxAgeSeconds;
    private final int maxStaleSeconds;

    /**
     * Constructs a new {@link CachedResponseInterceptor}.
     *
     * @param provider Provides the network availability check.
     * @param maxAgeSeconds The maximum age in seconds of responses to use from cache for freshness.
     * @param maxStaleSeconds The maximum age in seconds of responses to use from cache for staleness.
     */
    public CachedResponseInterceptor(
        CacheDataProvider provider,
        int maxAgeSeconds,
        int maxStaleSeconds) {
        this.cacheDataProvider = provider;
        this.maxAgeSeconds = maxAgeSeconds;
        this.maxStaleSeconds = maxStaleSeconds;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();

        // header() replaces any Cache-Control already on the request. Online, cached responses
        // younger than maxAgeSeconds may be reused. Offline, only-if-cached keeps OkHttp off the
        // network, so it answers from a cache entry up to maxStaleSeconds stale, or with a 504 if
        // none fits.
        Request modifiedRequest = cacheDataProvider.isNetworkAvailable()
                ? request.newBuilder().header("Cache-Control", "public, max-age=" + maxAgeSeconds).build()
                : request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStaleSeconds).build();

        return chain.proceed(modifiedRequest);
    }
}
