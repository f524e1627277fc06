package com.garnenex.common.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * {@link CacheDataProvider} subclass that assumes the use of a {@link android.content.Context} to
 * get connectivity data and the cache directory.
 */
/*package*/ class ContextCacheDataProvider extends CacheDataProvider
{
    public final ConnectivityManager connectivityManager;
    public final File cacheDir;

    public ContextCacheDataProvider (Context context)
    {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.cacheDir = context.getCacheDir();
    }

    /**
     * Retrieves the connectivity manager and checks with it to determine if the device has an active connection.
     *
     * @return True if the device is connected or connecting.
     * @see ConnectivityManager#getActiveNetworkInfo()
     */
    @Override
    public final boolean isNetworkAvailable ()
    {
        final NetworkInfo currentConnection = connectivityManager.getActiveNetworkInfo();
        return (currentConnection != null && currentConnection.isConnectedOrConnecting());
    }

    /**
     * Provides a reference to the cache directory accessible via the context's {@link
     * Context#getCacheDir()} method.
     *
     * @return Application cache directory.
     */
    @Override
    public final File cacheBaseDir ()
    {
        return cacheDir;
    }
}
