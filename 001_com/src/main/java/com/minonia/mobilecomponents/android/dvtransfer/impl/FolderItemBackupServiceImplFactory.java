/*
 * Holds seven providers for what a folder-item backup service needs: the upload queue, coroutine
 * context, backup observer store, configuration, log, looper utilities and the upload-side
 * transfer observer store. The injected constructor only stores the providers and calls get() on
 * none of them, so building this factory creates no dependency. Values are produced later, each
 * time a provider is asked. The fields are public and final, so the set of providers is fixed once
 * the object is constructed.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class FolderItemBackupServiceImplFactory {
  public final Provider<UploadQueue> uploadQueueProvider;

  public final Provider<CoroutineContextProvider> coroutineContextProvider;

  public final Provider<DVTBackUpObserverStore> backUpObserverStoreProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<Log> logProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<FolderItemTransferObserverStore> uploadObserverStoreProvider;

  /**
   * The upload observer store parameter is qualified by name. Injection therefore supplies the
   * binding registered as upload-observer-store rather than any other
   * FolderItemTransferObserverStore.
   */
  @Inject
  public FolderItemBackupServiceImplFactory(Provider<UploadQueue> uploadQueueProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DVTBackUpObserverStore> backUpObserverStoreProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      @Named("upload-observer-store") Provider<FolderItemTransferObserverStore> uploadObserverStoreProvider) {
    this.uploadQueueProvider = uploadQueueProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.backUpObserverStoreProvider = backUpObserverStoreProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.uploadObserverStoreProvider = uploadObserverStoreProvider;
  }

  }
