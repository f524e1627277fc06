/*
 * Cache of Retrofit API objects keyed by all but the low byte of an id (mask 0xFFFFFF00).
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import javax.inject.Inject;

class RetrofitApiServices extends BaseNetworkServices<Object> {
    @Inject
    public RetrofitApiServices(NetworkLogger logger) {
        super(logger, -256);
    }
}
