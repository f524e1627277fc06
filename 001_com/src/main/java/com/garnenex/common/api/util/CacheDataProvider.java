package com.garnenex.common.api.util;

import android.content.Context;

import java.io.File;

/**
 * What the HTTP cache needs to know: whether the network is up, and where the cache lives.
 */
public abstract class CacheDataProvider {
    public static CacheDataProvider fromContext(Context context) {
        return new ContextCacheDataProvider(context);
    }

    public abstract boolean isNetworkAvailable();

    public abstract File cacheBaseDir();
}
