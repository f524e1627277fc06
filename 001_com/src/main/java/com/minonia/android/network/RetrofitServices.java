/*
 * Cache of Retrofit instances keyed by the top two bytes of an id (mask 0xFFFF0000).
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import javax.inject.Inject;

import retrofit2.Retrofit;

class RetrofitServices extends BaseNetworkServices<Retrofit> {
    @Inject
    public RetrofitServices(NetworkLogger logger) {
        super(logger, -65536);
    }
}
