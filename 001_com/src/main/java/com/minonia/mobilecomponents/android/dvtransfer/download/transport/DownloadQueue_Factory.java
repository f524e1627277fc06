/*
 * Builds a DownloadQueue on demand from fourteen injected providers. Each get() resolves thirteen
 * of them in the DownloadQueue constructor's argument order and passes the DownloadFileTask
 * provider through unresolved. Two of the providers are raw, and their results are cast at get()
 * time, so a wrongly typed binding compiles and fails only when get() runs. The class stores the
 * providers and caches nothing. The singleton scope named in its metadata is not applied here, and
 * every get() call returns a new DownloadQueue.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import android.content.Context;
import android.os.PowerManager;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DownloadQueue_Factory implements Factory {
  public final Provider<Context> context;

  public final Provider<Log> log;

  public final Provider<Converter> converter;

  // Unlike every other field, get() never calls get() on this one, so nothing is resolved from it
  // while the queue is built.
  public final Provider<DownloadFileTask> downloadFileTaskFactory;

  public final Provider<Reachability> reachability;

  public final Provider<TelephonyState> telephonyState;

  public final Provider<BatteryState> batteryState;

  public final Provider<PowerManager> powerManager;

  // Raw type: get() casts its result to FileExistenceTaskFactory, so a provider of some other type
  // is accepted here and fails only at that cast.
  public final Provider fileExistenceTaskFactory;

  // A Provider can be wired into the graph before its real provider is set, and get() on it
  // only works once that delegate is in place.
  public final Provider dvtConfigurable;

  public final Provider<DVTRestoreObserverStore> restoreObserverStore;

  public final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore;

  public final Provider<WakeLockManager> wakeLockManager;

  public final Provider<FolderItemRestoreServiceable> folderItemRestoreServiceable;

  // Only stores the providers and checks none of them for null. A null provider shows up later as
  // a NullPointerException inside get(), except downloadFileTaskFactoryProvider, which is passed
  // on as null without error.
  public DownloadQueue_Factory(Provider<Context> context, Provider<Log> log,
      Provider<Converter> converter,
      Provider<DownloadFileTask> downloadFileTaskFactoryProvider,
      Provider<Reachability> reachability, Provider<TelephonyState> telephonyState,
      Provider<BatteryState> batteryState, Provider<PowerManager> powerManager,
      Provider fileExistenceTaskFactoryProvider,
      Provider dvtConfigurableProvider,
      Provider<DVTRestoreObserverStore> restoreObserverStore,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore,
      Provider<WakeLockManager> wakeLockManager,
      Provider<FolderItemRestoreServiceable> folderItemRestoreServiceable) {
    this.context = context;
    this.log = log;
    this.converter = converter;
    this.downloadFileTaskFactory = downloadFileTaskFactoryProvider;
    this.reachability = reachability;
    this.telephonyState = telephonyState;
    this.batteryState = batteryState;
    this.powerManager = powerManager;
    this.fileExistenceTaskFactory = fileExistenceTaskFactoryProvider;
    this.dvtConfigurable = dvtConfigurableProvider;
    this.restoreObserverStore = restoreObserverStore;
    this.folderItemTransferObserverStore = folderItemTransferObserverStore;
    this.wakeLockManager = wakeLockManager;
    this.folderItemRestoreServiceable = folderItemRestoreServiceable;
  }

  // Arguments are evaluated left to right. If one provider throws, for example dvtConfigurable
  // before its delegate is set, the providers to its left have already been resolved and no queue
  // is built.
  @Override
  public final Object get() {
    // The download task factory itself is handed over, not an instance from it
    return new DownloadQueue(context.get(), log.get(), converter.get(), downloadFileTaskFactory, reachability.get(), telephonyState.get(), batteryState.get(), powerManager.get(), (FileExistenceTaskFactory) fileExistenceTaskFactory.get(), (DvtConfigurable) dvtConfigurable.get(), restoreObserverStore.get(), folderItemTransferObserverStore.get(), wakeLockManager.get(), folderItemRestoreServiceable.get());
  }
}
