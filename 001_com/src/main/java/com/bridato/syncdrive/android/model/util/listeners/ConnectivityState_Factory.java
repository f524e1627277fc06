/*
 * Dagger factory for ConnectivityState. It keeps one Provider for each of the six constructor
 * arguments, in constructor order. Each get() call asks every provider once and builds a new
 * instance with no caching of its own. Because the target is annotated @Singleton, reuse of one
 * shared instance depends on the component that wraps this factory, not on this class.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslPinBlockAndRecoveryHandler;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityState_Factory implements Factory<ConnectivityState> {
  public final Provider<Context> contextProvider;
  public final Provider<Log> logProvider;
  public final Provider<ConnectivityManager> connectivityManagerProvider;
  public final Provider<Looper> looperProvider;
  public final Provider<ApiConfigManager> apiConfigManagerProvider;
  public final Provider<SslPinBlockAndRecoveryHandler> sslPinBlockAndRecoveryHandlerProvider;

  public ConnectivityState_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Looper> looperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SslPinBlockAndRecoveryHandler> sslPinBlockAndRecoveryHandlerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.looperProvider = looperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.sslPinBlockAndRecoveryHandlerProvider = sslPinBlockAndRecoveryHandlerProvider;
  }

  @Override
  public ConnectivityState get() {
    // Order must match the constructor exactly: context, log, connectivity manager, looper, config
    // manager, SSL pin handler. A new constructor parameter needs a field, a constructor argument
    // and a get() argument here.
    return new ConnectivityState(
        contextProvider.get(),
        logProvider.get(),
        connectivityManagerProvider.get(),
        looperProvider.get(),
        apiConfigManagerProvider.get(),
        sslPinBlockAndRecoveryHandlerProvider.get());
  }
}
