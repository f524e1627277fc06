/*
 * Dagger factory producing a DVTBackUpObserverStore whose only dependency is a
 * CoroutineContextProvider. Each get() builds a new store from a new call to the coroutine
 * factory, and any Singleton reuse is left to the code that wraps this factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DVTBackUpObserverStore_Factory implements Factory {
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  public DVTBackUpObserverStore_Factory(
      CoroutineContextProvider_Factory coroutineContextProviderFactory) {
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
  }

  @Override
  public final Object get() {
    return new DVTBackUpObserverStore((CoroutineContextProvider) coroutineContextProviderFactory.get());
  }
}
