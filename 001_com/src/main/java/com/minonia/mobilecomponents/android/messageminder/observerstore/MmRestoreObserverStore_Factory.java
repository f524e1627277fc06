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
public final class MmRestoreObserverStore_Factory implements Factory<MmRestoreObserverStore> {
  public final CoroutineContextProvider_Factory contextProviderFactory;

  public MmRestoreObserverStore_Factory(CoroutineContextProvider_Factory contextProviderFactory) {
    this.contextProviderFactory = contextProviderFactory;
  }

  // Mirrors the backup factory: each call passes the context factory through SdkHelpers.createContextProvider and
  // constructs a new restore store, with nothing shared across calls.
  @Override
  public MmRestoreObserverStore get() {
    return new MmRestoreObserverStore(SdkHelpers.createContextProvider(contextProviderFactory));
  }
}
