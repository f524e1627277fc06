/*
 * Dagger factory that builds WifiStatusProvider instances. It keeps one Provider for each
 * constructor parameter, in the same order as the constructor. Each call to get() asks every
 * provider for a value and passes the values straight to the constructor. The factory caches
 * nothing, so each get() call creates a new instance; any singleton reuse has to come from the
 * component that wraps this factory.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiStatusProvider_Factory implements Factory<WifiStatusProvider> {
  public final Provider<WifiManager> wifiManagerProvider;
  public final Provider<ConnectivityManager> connectivityManagerProvider;
  public final Provider<TelephonyManager> telephonyManagerProvider;
  public final Provider<Log> logProvider;
  public final Provider<ContentResolver> contentResolverProvider;
  public final Provider<Build> buildProvider;

  public WifiStatusProvider_Factory(
      Provider<WifiManager> wifiManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Build> buildProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public WifiStatusProvider get() {
    // The arguments must stay in the constructor's parameter order. Adding a parameter to
    // WifiStatusProvider needs a matching field, constructor argument and get() argument here.
    return new WifiStatusProvider(
        wifiManagerProvider.get(),
        connectivityManagerProvider.get(),
        telephonyManagerProvider.get(),
        logProvider.get(),
        contentResolverProvider.get(),
        buildProvider.get());
  }
}
