/*
 * Cache of OkHttp clients keyed by the top byte of an id, because -16777216 is 0xFF000000.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

class OkHttpClientServices extends BaseNetworkServices<OkHttpClient> {
    @Inject
    public OkHttpClientServices(NetworkLogger logger) {
        super(logger, -16777216);
    }
}
