/*
 * Dagger factory that constructs a new WifiConnectionStateListener on each get(), resolving the
 * log and WifiManager providers at that call. Each instance builds its own receivers, so separate
 * calls share no handler lists or stored states.
 */
package com.bridato.syncdrive.android.model.application;

import android.net.wifi.WifiManager;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiConnectionStateListener_Factory implements Factory {
    public final Provider<Log> logProvider;
    public final Provider<WifiManager> wifiManagerProvider;

    public WifiConnectionStateListener_Factory(Provider<Log> logProvider, Provider<WifiManager> wifiManagerProvider) {
        this.logProvider = logProvider;
        this.wifiManagerProvider = wifiManagerProvider;
    }

    @Override
    public Object get() {
        return new WifiConnectionStateListener(this.logProvider.get(), this.wifiManagerProvider.get());
    }
}
