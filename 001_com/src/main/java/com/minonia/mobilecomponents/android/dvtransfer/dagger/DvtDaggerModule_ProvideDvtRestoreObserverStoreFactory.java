/*
 * Supplies the DVTRestoreObserverStore. It builds a CoroutineContextProvider from the held factory
 * and passes it to the module's restore-store method. The result must not be null, or get() throws
 * instead of returning it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory implements Factory {
  public final DvtDaggerModule module;

  public final CoroutineContextProvider_Factory contextProvider;

  public DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory(DvtDaggerModule module,
      CoroutineContextProvider_Factory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A context provider is built from the factory on every get(), before the module is asked for
    // the store, so no provider is shared between calls made through here.
    CoroutineContextProvider coroutineContextProvider = SdkHelpers.createContextProvider(contextProvider);
    DVTRestoreObserverStore store = module.provideDvtRestoreObserverStore(coroutineContextProvider);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
