/*
 * Creates a DigitalVaultRestoreServiceFactory on each get() by passing it its six providers
 * without resolving any of them. Its constructor takes the coroutine factory first and the two
 * DelegateFactory values next. get() reorders them into the target's parameter order.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DigitalVaultRestoreServiceFactory_Factory implements Factory {
  // Since get() only passes this DelegateFactory on, this factory's get() succeeds even before its
  // delegate is set. Only a later get() on the stored provider needs the delegate.
  public final DelegateFactory downloadQueue;

  public final CoroutineContextProvider_Factory coroutineContextProvider;

  public final Provider<DVTRestoreObserverStore> restoreObserverStore;

  public final Provider<Log> log;

  public final DelegateFactory dvtConfigurable;

  public final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore;

  public DigitalVaultRestoreServiceFactory_Factory(
      CoroutineContextProvider_Factory coroutineContextProvider,
      DelegateFactory downloadQueueProvider, DelegateFactory dvtConfigurableProvider,
      Provider<DVTRestoreObserverStore> restoreObserverStore, Provider<Log> log,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore) {
    this.downloadQueue = downloadQueueProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.restoreObserverStore = restoreObserverStore;
    this.log = log;
    this.dvtConfigurable = dvtConfigurableProvider;
    this.folderItemTransferObserverStore = folderItemTransferObserverStore;
  }

  // A null provider here makes the target constructor throw NullPointerException with that
  // argument's position, for example 1 for downloadQueue and 5 for dvtConfigurable.
  @Override
  public final Object get() {
    // The providers themselves are handed over; the created factory resolves them later
    return new DigitalVaultRestoreServiceFactory(downloadQueue, coroutineContextProvider, restoreObserverStore, log, dvtConfigurable, folderItemTransferObserverStore);
  }
}
