package com.minonia.networkmanager.interfaces;

import okhttp3.OkHttpClient;

/**
 * Gives access to the shared OkHttp client and rebuilds it from a config.
 */
public interface NetworkApi {

    OkHttpClient getClient();

    /**
     * Builds the shared client from the given config and returns it.
     */
    OkHttpClient buildClient(INetworkConfig networkConfig);
}
