/*
 * Supplies AtpAuthHandler instances by pulling a Log, an AtpCallback and a NetworkManager from
 * three stored providers and passing them to the constructor in that order.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AtpAuthHandler_Factory implements Factory<AtpAuthHandler> {
  public final Provider<Log> logProvider;

  public final Provider<AtpCallback> callbackProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  /**
   * Providers are stored without checks; a null one only fails later, when get() dereferences it.
   */
  public AtpAuthHandler_Factory(Provider<Log> logProvider, Provider<AtpCallback> callbackProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.logProvider = logProvider;
    this.callbackProvider = callbackProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public AtpAuthHandler get() {
    // Java evaluates arguments left to right, so the log provider is resolved first, then the
    // callback, then the network manager.
    return new AtpAuthHandler(logProvider.get(), callbackProvider.get(), networkManagerProvider.get());
  }
}
