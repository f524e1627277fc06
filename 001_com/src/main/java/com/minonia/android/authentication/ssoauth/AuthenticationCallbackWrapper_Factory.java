/*
 * Creates an AuthenticationCallbackWrapper from a Log, a coroutine context provider and a
 * Reachability each time get() is called. The log and reachability come straight from their
 * providers, while the context provider is derived through SdkHelpers.createContextProvider from
 * the concrete CoroutineContextProvider_Factory rather than by calling its get().
 */
package com.minonia.android.authentication.ssoauth;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationCallbackWrapper_Factory implements Factory {
  public final Provider logProvider;

  public final CoroutineContextProvider_Factory coroutineContextProviderProvider;

  public final Provider reachabilityProvider;

  /**
   * The coroutine factory comes first in the parameter list even though the log field is assigned
   * first; callers must follow this parameter order, and the two raw Providers can be swapped
   * without a compile error.
   */
  public AuthenticationCallbackWrapper_Factory(
      CoroutineContextProvider_Factory coroutineContextProviderProvider,
      Provider logProvider, Provider reachabilityProvider) {
    this.logProvider = logProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  @Override
  public final Object get() {
    return new AuthenticationCallbackWrapper((Log) logProvider.get(),
        SdkHelpers.createContextProvider(coroutineContextProviderProvider),
        (Reachability) reachabilityProvider.get());
  }
}
