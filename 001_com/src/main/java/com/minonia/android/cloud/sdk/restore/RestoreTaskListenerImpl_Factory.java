/*
 * Builds a RestoreTaskListenerImpl for Dagger from three providers, asking each for a value on
 * every get() and constructing a fresh listener each time.
 */
package com.minonia.android.cloud.sdk.restore;

import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreTaskListenerImpl_Factory implements Factory<RestoreTaskListenerImpl> {
  public final Provider<Log> logProvider;

  public final Provider<RestoreManager> restoreManagerProvider;

  public final Provider<CoroutineContextProvider> coroutineContextProvider;

  public RestoreTaskListenerImpl_Factory(final Provider<Log> logProvider,
      final Provider<RestoreManager> restoreManagerProvider,
      final Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.logProvider = logProvider;
    this.restoreManagerProvider = restoreManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public RestoreTaskListenerImpl get() {
    // The RestoreManager comes from its own provider, so whether this listener shares one with
    // other users depends on that provider's scope.
    return new RestoreTaskListenerImpl(logProvider.get(), restoreManagerProvider.get(), coroutineContextProvider.get());
  }
}
