/*
 * Gateway over network connectivity: request or register a network callback for a request with an
 * optional listener, check network availability, and unregister all registrations.
 */
package com.garvimex.android.avast.wifiSecurity.gateway;

import android.net.NetworkRequest;

import com.garvimex.android.avast.wifiSecurity.callback.NetworkListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConnectivityManagerGateway {
    void requestNetwork(@NotNull NetworkRequest request, @Nullable NetworkListener networkListener);
    void registerNetworkCallback(@NotNull NetworkRequest request, @Nullable NetworkListener networkListener);
    boolean isNetworkAvailable();
    void unregisterAll();
}
