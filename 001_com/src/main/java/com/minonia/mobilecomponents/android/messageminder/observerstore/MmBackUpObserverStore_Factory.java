/*
 * A Dagger factory that creates the backup observer store. It holds a concrete
 * CoroutineContextProvider_Factory rather than a Provider, and converts it through
 * SdkHelpers.createContextProvider when building. The Singleton scope is only annotation metadata,
 * and the class itself caches nothing between calls.
 */
package com.minonia.mobilecomponents.android.messageminder.observerstore;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;

import app.sdk.helpers.SdkHelpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MmBackUpObserverStore_Factory implements Factory<MmBackUpObserverStore> {
  public final CoroutineContextProvider_Factory contextProviderFactory;

  // The factory is only stored, not invoked, so no context provider exists until get runs.
  public MmBackUpObserverStore_Factory(CoroutineContextProvider_Factory contextProviderFactory) {
    this.contextProviderFactory = contextProviderFactory;
  }

  // Passes the concrete CoroutineContextProvider_Factory through SdkHelpers.createContextProvider on every call, so
  // each call constructs a new backup store instead of reusing one.
  @Override
  public MmBackUpObserverStore get() {
    return new MmBackUpObserverStore(SdkHelpers.createContextProvider(contextProviderFactory));
  }
}
