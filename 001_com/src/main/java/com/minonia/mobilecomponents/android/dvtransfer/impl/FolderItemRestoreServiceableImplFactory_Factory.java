/*
 * Supplies FolderItemRestoreServiceableImplFactory instances through the javax.inject Provider
 * contract. The six providers it is given are passed straight through on every get(), so
 * dependency resolution stays deferred. Every instance it creates shares the same provider
 * objects, and each call returns a new instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;

import javax.inject.Provider;

public final class FolderItemRestoreServiceableImplFactory_Factory implements Provider {
  public final Provider<DownloadQueue> downloadQueueProvider;

  public final Provider<CoroutineContextProvider> coroutineContextProvider;

  public final Provider<DVTRestoreObserverStore> restoreObserverStoreProvider;

  public final Provider<Log> logProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<FolderItemTransferObserverStore> downloadObserverStoreProvider;

  /**
   * No name qualifier appears here. The caller must pass the provider for the
   * download-observer-store binding as the last argument, matching the qualified parameter of the
   * target's injected constructor.
   */
  public FolderItemRestoreServiceableImplFactory_Factory(
      Provider<DownloadQueue> downloadQueueProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DVTRestoreObserverStore> restoreObserverStoreProvider, Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FolderItemTransferObserverStore> downloadObserverStoreProvider) {
    this.downloadQueueProvider = downloadQueueProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.restoreObserverStoreProvider = restoreObserverStoreProvider;
    this.logProvider = logProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.downloadObserverStoreProvider = downloadObserverStoreProvider;
  }

  @Override
  public Object get() {
    // The argument order follows the target constructor, where log comes before configuration.
    // This differs from the backup-side factory, so the two must not be copied across blindly.
    return new FolderItemRestoreServiceableImplFactory(downloadQueueProvider, coroutineContextProvider, restoreObserverStoreProvider, logProvider, dvtConfigurableProvider, downloadObserverStoreProvider);
  }
}
