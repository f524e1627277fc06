/*
 * A Dagger Provider that creates a CloudSdkDownloadFileActionFactory by forwarding the eighteen
 * Providers it was given, without calling get() on any of them. Because only references move,
 * building the factory never creates a dependency; resolution waits until
 * CloudSdkDownloadFileActionFactoryWrapperImpl creates an action. Each get() returns a new factory
 * object. The class implements the raw Provider type, so get() returns Object and callers must
 * cast it.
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
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkDownloadFileActionFactory_Factory implements Provider {
  /**
   * This same Provider object travels into the factory and, through the wrapper, into each
   * MediaRestoreFolderItemSourceFactory, besides being resolved once per action.
   */
  public final Provider<Log> logProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  public final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<DownloadQueue> downloadQueueProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<FileDownloadController> fileDownloadControllerProvider;

  public final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<WindowManager> windowManagerProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  /**
   * Passed to the factory and then, still unresolved, to each CloudSdkDownloadFileAction; any
   * instance is obtained from it by the action itself, not by this class or the wrapper.
   */
  public final Provider<CloudRestoreManager> cloudRestoreManagerProvider;

  public final Provider<LocalFileDao> localFileDaoProvider;

  public final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  /**
   * A DigitalVaultRestoreService Provider, passed through to the factory field of the same name.
   */
  public final Provider<DigitalVaultRestoreService> folderItemRestoreServiceableImplProvider;

  public final Provider<RestoreSdk> restoreSdkProvider;

  public final Provider<PermissionManager> permissionManagerProvider;

  /**
   * The parameter list mirrors CloudSdkDownloadFileActionFactory's constructor type for type. Each
   * argument is stored unchecked, so a null Provider would pass through here and through the
   * factory, and fail only when the wrapper calls get() on it.
   */
  public CloudSdkDownloadFileActionFactory_Factory(Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<Context> contextProvider, Provider<WindowManager> windowManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<CloudRestoreManager> cloudRestoreManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<DigitalVaultRestoreService> folderItemRestoreServiceableImplProvider,
      Provider<RestoreSdk> restoreSdkProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // These assignments copy references only; all eighteen fields are final and must each be set
    // once here.
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    // Only the Provider reference is kept; no Context is obtained or held by this class.
    this.contextProvider = contextProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.cloudRestoreManagerProvider = cloudRestoreManagerProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
    this.folderItemRestoreServiceableImplProvider = folderItemRestoreServiceableImplProvider;
    this.restoreSdkProvider = restoreSdkProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public Object get() {
    // Arguments go in the declared parameter order. Every Provider has a distinct type argument,
    // so a swapped pair such as converterProvider and logProvider would not compile. No null check
    // is needed, because a new expression never yields null.
    return new CloudSdkDownloadFileActionFactory(logProvider, converterProvider, typeRecognizationUtilsProvider, downloadDescriptionItemHolderProvider, apiConfigManagerProvider, downloadQueueProvider, dataStorageProvider, fileDownloadControllerProvider, thumbnailCacheManagerProvider, contextProvider, windowManagerProvider, preferencesEndPointProvider, cloudRestoreManagerProvider, localFileDaoProvider, privateFolderLocalCacheDatabaseProvider, folderItemRestoreServiceableImplProvider, restoreSdkProvider, permissionManagerProvider);
  }
}
