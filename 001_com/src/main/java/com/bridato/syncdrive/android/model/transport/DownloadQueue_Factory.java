/*
 * Dagger factory that builds a new DownloadQueue on each get() from seventeen providers. Fourteen
 * are resolved at once and passed as instances, while the thumbnail cache manager,
 * DownloadFileTask and private-folder cache database providers are passed unresolved, leaving
 * DownloadQueue to decide when and how often to obtain them. DownloadFileTask's own constructor
 * takes a DownloadQueue, so handing over its provider rather than an instance lets a queue be
 * built before any task is requested.
 */
package com.bridato.syncdrive.android.model.transport;

import android.content.Context;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileExistenceTaskFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadQueue_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider;

  public final Provider<Converter> converterProvider;

  /**
   * Passed to DownloadQueue unresolved; DownloadFileTask_Factory builds a fresh task on every
   * get(), so the queue can obtain more than one over its life unless the graph scopes this
   * provider.
   */
  public final Provider<DownloadFileTask> downloadFileTaskProvider;

  public final Provider<SyncUtils> syncUtilsProvider;

  public final Provider<ConnectivityState> connectivityStateProvider;

  public final Provider<TelephonyState> telephonyStateProvider;

  public final Provider<BatteryState> batteryStateProvider;

  public final Provider<WifiStatusProvider> wifiStatusProvider;

  public final Provider<PowerManager> powerManagerProvider;

  public final Provider<AppFeedbackManager> appFeedbackManagerProvider;

  public final Provider<AnalyticsRestore> analyticsRestoreProvider;

  public final Provider<FileExistenceTaskFactory> fileExistenceTaskFactoryProvider;

  public final Provider<LocalFileDao> localFileDaoProvider;

  /**
   * Also passed unresolved, like the thumbnail cache manager provider, so obtaining the database
   * is left to DownloadQueue rather than done when the queue is built.
   */
  public final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  public DownloadQueue_Factory(Provider<Context> contextProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, Provider<Log> logProvider,
      Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider,
      Provider<Converter> converterProvider, Provider<DownloadFileTask> downloadFileTaskProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<ConnectivityState> connectivityStateProvider,
      Provider<TelephonyState> telephonyStateProvider, Provider<BatteryState> batteryStateProvider,
      Provider<WifiStatusProvider> wifiStatusProvider, Provider<PowerManager> powerManagerProvider,
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<AnalyticsRestore> analyticsRestoreProvider,
      Provider<FileExistenceTaskFactory> fileExistenceTaskFactoryProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    this.contextProvider = contextProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.logProvider = logProvider;
    this.localCacheValidatorFactoryProvider = localCacheValidatorFactoryProvider;
    this.converterProvider = converterProvider;
    this.downloadFileTaskProvider = downloadFileTaskProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.connectivityStateProvider = connectivityStateProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.wifiStatusProvider = wifiStatusProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.appFeedbackManagerProvider = appFeedbackManagerProvider;
    this.analyticsRestoreProvider = analyticsRestoreProvider;
    this.fileExistenceTaskFactoryProvider = fileExistenceTaskFactoryProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  @Override
  public Object get() {
    // Argument order must match DownloadQueue's constructor; the three unresolved providers sit at
    // positions two, six and seventeen, with resolved instances everywhere else.
    return new DownloadQueue(
        contextProvider.get(),
        thumbnailCacheManagerProvider,
        logProvider.get(),
        localCacheValidatorFactoryProvider.get(),
        converterProvider.get(),
        downloadFileTaskProvider,
        syncUtilsProvider.get(),
        connectivityStateProvider.get(),
        telephonyStateProvider.get(),
        batteryStateProvider.get(),
        wifiStatusProvider.get(),
        powerManagerProvider.get(),
        appFeedbackManagerProvider.get(),
        analyticsRestoreProvider.get(),
        fileExistenceTaskFactoryProvider.get(),
        localFileDaoProvider.get(),
        privateFolderLocalCacheDatabaseProvider);
  }
}
