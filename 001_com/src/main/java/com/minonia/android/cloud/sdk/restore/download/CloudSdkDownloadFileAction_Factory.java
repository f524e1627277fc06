/*
 * Builds CloudSdkDownloadFileAction for Dagger from eighteen dependencies given to the
 * constructor. Three arrive as DelegateFactory, Dagger's placeholder provider whose delegate is
 * set after construction, and one arrives as the concrete
 * MediaRestoreFolderItemSourceFactory_Factory; the rest are providers. get() resolves every
 * dependency except downloadDelegate, casts the results of the raw and delegate providers to the
 * action's parameter types, and constructs a new action.
 */
package com.minonia.android.cloud.sdk.restore.download;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSourceFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSourceFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so the action is unscoped: every get() builds a new one and
 * resolves each dependency again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkDownloadFileAction_Factory implements Factory<CloudSdkDownloadFileAction> {
  public final Provider<Log> log;

  public final Provider<Converter> converter;

  public final Provider<TypeRecognizationUtils> typeRecognizationUtils;

  public final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolder;

  // A DelegateFactory throws IllegalStateException from get() until its delegate is set. This
  // field and downloadQueue must therefore be wired before the first get(), or building the action
  // fails.
  public final DelegateFactory apiConfigManager;

  public final DelegateFactory downloadQueue;

  public final Provider<DataStorage> dataStorage;

  // Raw providers, as the module factories behind them are. Their get() results are cast to the
  // constructor's parameter types below.
  public final Provider fileDownloadController;

  public final Provider thumbnailCacheManager;

  public final Provider<Context> context;

  public final Provider<WindowManager> windowManager;

  public final Provider<PreferencesEndPoint> preferencesEndPoint;

  // Never resolved by this factory. The action receives this DelegateFactory itself, so its
  // delegate only has to be set before the action calls get() on it.
  public final DelegateFactory downloadDelegate;

  public final Provider<LocalFileDao> localFileDao;

  public final Provider<DigitalVaultRestoreService> digitalVaultRestoreService;

  // Dagger's own Provider type rather than javax.inject.Provider, and get() is called on it the
  // same way.
  public final dagger.internal.Provider<RestoreSdk> restoreSdk;

  // Raw, like the two module providers above; the component's permission manager is scoped, not a
  // DelegateFactory.
  public final Provider permissionManager;

  // Held as the concrete factory class rather than behind a Provider interface. Its get() result
  // is cast to MediaRestoreFolderItemSourceFactory.
  public final MediaRestoreFolderItemSourceFactory_Factory mediaRestoreFolderItemSourceFactory;

  // Only assigns fields and creates no dependency while the factory is built, so the
  // DelegateFactory arguments may still be unset at this point.
  public CloudSdkDownloadFileAction_Factory(Provider<Log> log, Provider<Converter> converter,
      Provider<TypeRecognizationUtils> typeRecognizationUtils,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolder,
      DelegateFactory apiConfigManager, DelegateFactory downloadQueue,
      Provider<DataStorage> dataStorage,
      Provider fileDownloadController,
      Provider thumbnailCacheManager,
      Provider<Context> context,
      Provider<WindowManager> windowManager, Provider<PreferencesEndPoint> preferencesEndPoint,
      DelegateFactory downloadDelegate, Provider<LocalFileDao> localFileDao,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreService,
      dagger.internal.Provider<RestoreSdk> restoreSdk,
      Provider permissionManager,
      MediaRestoreFolderItemSourceFactory_Factory mediaRestoreFolderItemSourceFactory) {
    this.log = log;
    this.converter = converter;
    this.typeRecognizationUtils = typeRecognizationUtils;
    this.downloadDescriptionItemHolder = downloadDescriptionItemHolder;
    this.apiConfigManager = apiConfigManager;
    this.downloadQueue = downloadQueue;
    this.dataStorage = dataStorage;
    this.fileDownloadController = fileDownloadController;
    this.thumbnailCacheManager = thumbnailCacheManager;
    this.context = context;
    this.windowManager = windowManager;
    this.preferencesEndPoint = preferencesEndPoint;
    this.downloadDelegate = downloadDelegate;
    this.localFileDao = localFileDao;
    this.digitalVaultRestoreService = digitalVaultRestoreService;
    this.restoreSdk = restoreSdk;
    this.permissionManager = permissionManager;
    this.mediaRestoreFolderItemSourceFactory = mediaRestoreFolderItemSourceFactory;
  }

  // Arguments are evaluated left to right, so log is resolved first and the media restore folder
  // item source factory last. An exception from any get() or cast stops the action from being
  // built, and dependencies already resolved in that call are discarded.
  @Override
  public CloudSdkDownloadFileAction get() {
    // The download delegate is handed over as a provider and resolved later by the action
    return new CloudSdkDownloadFileAction(log.get(), converter.get(), typeRecognizationUtils.get(), downloadDescriptionItemHolder.get(), (ApiConfigManager) apiConfigManager.get(), (DownloadQueue) downloadQueue.get(), dataStorage.get(), (FileDownloadController) fileDownloadController.get(), (ThumbnailCacheManager) thumbnailCacheManager.get(), context.get(), windowManager.get(), preferencesEndPoint.get(), downloadDelegate, localFileDao.get(), digitalVaultRestoreService.get(), restoreSdk.get(), (PermissionManager) permissionManager.get(), (MediaRestoreFolderItemSourceFactory) mediaRestoreFolderItemSourceFactory.get());
  }
}
