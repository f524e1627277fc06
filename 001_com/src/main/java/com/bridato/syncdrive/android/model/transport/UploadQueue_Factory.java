/*
 * Dagger factory that assembles an UploadQueue from thirty-two providers covering Android
 * services, preferences, sync state, thumbnails, storage and analytics. The constructor only
 * stores the providers. get() resolves them in the order of UploadQueue's constructor parameters
 * and passes the results in, except for the private-folder database provider, which is handed over
 * without being resolved.
 */
package com.bridato.syncdrive.android.model.transport;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.application.UploadListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileExistenceTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.queueprogress.QueueProgressStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.Security;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadQueue_Factory implements Factory<UploadQueue> {
  /**
   * All provider fields are final and assigned once in the constructor. The factory keeps no other
   * state, and get() reads the fields in the order they are declared.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<UploadListener> uploadListenerProvider;

  public final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<RemoteDataEndPoint> remoteDataEndPointProvider;

  /**
   * PowerManager, like the Wi-Fi, connectivity, telephony and battery providers further down, is
   * fetched only when get() runs, so each queue receives whatever instance the provider yields at
   * that moment.
   */
  public final Provider<PowerManager> powerManagerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<SyncUtils> syncUtilsProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<SyncConfigurationPrefHelper> syncConfigPrefHelperProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  public final Provider<WifiStatusProvider> wifiStatusProvider;

  public final Provider<ConnectivityState> connectivityStateProvider;

  public final Provider<TelephonyState> telephonyStateProvider;

  public final Provider<BatteryState> batteryStateProvider;

  public final Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactoryProvider;

  public final Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;

  public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  /**
   * This provider is resolved anew on each get(). Whether two queues share one UploadQueueState
   * depends on how the provider is scoped.
   */
  public final Provider<UploadQueueState> uploadQueueStateProvider;

  /**
   * Supplies UploadQueue's own nested listener type, resolved like any other dependency when get()
   * runs.
   */
  public final Provider<UploadQueue.OnMediaUploadListener> onMediaUploadListenerProvider;

  public final Provider<QueueProgressStorage> queueProgressStorageProvider;

  public final Provider<VaultSyncManager> vaultSyncManagerProvider;

  public final Provider<SyncState> syncStateProvider;

  public final Provider<Security> securityProvider;

  public final Provider<AnalyticsBackup> analyticsBackupProvider;

  public final Provider<FileExistenceTaskFactory> fileExistenceTaskFactoryProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<LocalFileDao> localFileDaoProvider;

  /**
   * This provider travels through get() unresolved: UploadQueue receives the Provider object
   * itself, so building a queue does not by itself create the database.
   */
  public final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  /**
   * Stores each provider without calling it, so building the factory creates none of the
   * dependencies and cannot fail on their account.
   */
  public UploadQueue_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<UploadListener> uploadListenerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<RemoteDataEndPoint> remoteDataEndPointProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<Storage> storageProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigPrefHelperProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<WifiStatusProvider> wifiStatusProvider,
      Provider<ConnectivityState> connectivityStateProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactoryProvider,
      Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<UploadQueueState> uploadQueueStateProvider,
      Provider<UploadQueue.OnMediaUploadListener> onMediaUploadListenerProvider,
      Provider<QueueProgressStorage> queueProgressStorageProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<SyncState> syncStateProvider,
      Provider<Security> securityProvider, Provider<AnalyticsBackup> analyticsBackupProvider,
      Provider<FileExistenceTaskFactory> fileExistenceTaskFactoryProvider,
      Provider<Resources> resourcesProvider, Provider<LocalFileDao> localFileDaoProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    // No provider is checked for null here. A null provider that get() resolves would only show up
    // as a NullPointerException at that call.
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.uploadListenerProvider = uploadListenerProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.remoteDataEndPointProvider = remoteDataEndPointProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.storageProvider = storageProvider;
    this.syncConfigPrefHelperProvider = syncConfigPrefHelperProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.wifiStatusProvider = wifiStatusProvider;
    this.connectivityStateProvider = connectivityStateProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.remoteFileManagerImplFactoryProvider = remoteFileManagerImplFactoryProvider;
    this.filePathHashtableHandlerProvider = filePathHashtableHandlerProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.uploadQueueStateProvider = uploadQueueStateProvider;
    this.onMediaUploadListenerProvider = onMediaUploadListenerProvider;
    this.queueProgressStorageProvider = queueProgressStorageProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.securityProvider = securityProvider;
    this.analyticsBackupProvider = analyticsBackupProvider;
    this.fileExistenceTaskFactoryProvider = fileExistenceTaskFactoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  /**
   * Builds a fresh UploadQueue on every call, so callers wanting a single shared queue must rely
   * on scoping outside this factory.
   */
  @Override
  public UploadQueue get() {
    // Thirty-one providers are resolved left to right before the constructor runs, so an exception
    // from any of them aborts the call with no queue created. The final argument is passed as the
    // provider object rather than its value.
    return new UploadQueue(contextProvider.get(), logProvider.get(), looperUtilsProvider.get(), uploadListenerProvider.get(), thumbnailCacheManagerProvider.get(), preferencesEndPointProvider.get(), remoteDataEndPointProvider.get(), powerManagerProvider.get(), apiConfigManagerProvider.get(), syncUtilsProvider.get(), storageProvider.get(), syncConfigPrefHelperProvider.get(), dataStorageProvider.get(), remoteDescriptionFactoryProvider.get(), wifiStatusProvider.get(), connectivityStateProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), remoteFileManagerImplFactoryProvider.get(), filePathHashtableHandlerProvider.get(), serviceUnavailableHandlerProvider.get(), uploadQueueStateProvider.get(), onMediaUploadListenerProvider.get(), queueProgressStorageProvider.get(), vaultSyncManagerProvider.get(), syncStateProvider.get(), securityProvider.get(), analyticsBackupProvider.get(), fileExistenceTaskFactoryProvider.get(), resourcesProvider.get(), localFileDaoProvider.get(), privateFolderLocalCacheDatabaseProvider);
  }
}
