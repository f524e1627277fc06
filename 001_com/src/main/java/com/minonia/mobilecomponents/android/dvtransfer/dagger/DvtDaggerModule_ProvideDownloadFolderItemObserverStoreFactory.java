/*
 * Supplies the download-side FolderItemTransferObserverStore. It turns the held context-provider
 * factory into a CoroutineContextProvider and hands that to the module's provider method. The
 * module and factory are fixed in the constructor. get() keeps nothing between calls, so each call
 * builds the context provider and asks the module for a store again.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory implements Factory {
  public final DvtDaggerModule module;

  public final CoroutineContextProvider_Factory contextProvider;

  public DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory(DvtDaggerModule module,
      CoroutineContextProvider_Factory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    CoroutineContextProvider coroutineContextProvider = SdkHelpers.createContextProvider(contextProvider);
    FolderItemTransferObserverStore store = module.provideDownloadFolderItemObserverStore(coroutineContextProvider);
    // Throws if the module method returned null, so callers never receive a null store from this
    // factory.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
