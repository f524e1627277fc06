/*
 * Supplies the upload-side FolderItemTransferObserverStore. It builds a CoroutineContextProvider
 * from the held factory and hands it to the module's upload-store method. It rejects a null result
 * with an exception.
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
public final class DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory implements Factory {
  public final DvtDaggerModule module;

  /**
   * Same factory type as the download store uses; the two stores differ only in which module
   * method receives the context provider.
   */
  public final CoroutineContextProvider_Factory contextProvider;

  public DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory(DvtDaggerModule module,
      CoroutineContextProvider_Factory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Built anew on each get(), since this factory keeps no state beyond its two fields.
    CoroutineContextProvider coroutineContextProvider = SdkHelpers.createContextProvider(contextProvider);
    FolderItemTransferObserverStore store = module.provideUploadFolderItemObserverStore(coroutineContextProvider);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
