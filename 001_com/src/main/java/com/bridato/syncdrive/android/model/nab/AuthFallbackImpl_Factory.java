/*
 * Dagger factory for AuthFallbackImpl. The empty scope metadata marks the binding as unscoped, so
 * each get() builds a new instance from the network-manager and log providers.
 */
package com.bridato.syncdrive.android.model.nab;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthFallbackImpl_Factory implements Factory<AuthFallbackImpl> {
  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<Log> logProvider;

  public AuthFallbackImpl_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<Log> logProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final AuthFallbackImpl get() {
    // Both providers are resolved on every call, and their order matches AuthFallbackImpl's
    // constructor.
    return new AuthFallbackImpl(networkManagerProvider.get(), logProvider.get());
  }
}
