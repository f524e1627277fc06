/*
 * Holds six providers for what a folder-item restore service needs: the download queue, coroutine
 * context, restore observer store, log, configuration and the download-side transfer observer
 * store. The injected constructor only assigns them and resolves none, so building this factory
 * creates no dependency. Each value is produced only when a provider's get() is later called.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class FolderItemRestoreServiceableImplFactory {
  public final Provider<DownloadQueue> downloadQueueProvider;

  public final Provider<CoroutineContextProvider> coroutineContextProvider;

  public final Provider<DVTRestoreObserverStore> restoreObserverStoreProvider;

  public final Provider<Log> logProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<FolderItemTransferObserverStore> downloadObserverStoreProvider;

  /**
   * The download observer store parameter is qualified by name. Injection therefore picks the
   * binding registered as download-observer-store, keeping it apart from other bindings of the
   * same type.
   */
  @Inject
  public FolderItemRestoreServiceableImplFactory(Provider<DownloadQueue> downloadQueueProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DVTRestoreObserverStore> restoreObserverStoreProvider, Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      @Named("download-observer-store") Provider<FolderItemTransferObserverStore> downloadObserverStoreProvider) {
    this.downloadQueueProvider = downloadQueueProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.restoreObserverStoreProvider = restoreObserverStoreProvider;
    this.logProvider = logProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.downloadObserverStoreProvider = downloadObserverStoreProvider;
  }

  }
