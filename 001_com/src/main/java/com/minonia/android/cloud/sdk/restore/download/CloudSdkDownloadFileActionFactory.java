/*
 * Collects eighteen javax.inject Providers through constructor injection and exposes them as
 * public final fields, without resolving any of them. CloudSdkDownloadFileActionFactoryWrapperImpl
 * holds one instance of this class. Its createDownloadFileAction calls get() on most of these
 * fields to build a CloudSdkDownloadFileAction, so each created action receives dependencies
 * obtained at that moment rather than when this object was injected. Because nothing is resolved
 * here, building this class cannot fail on a dependency; a failing Provider shows up only when an
 * action is created.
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

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Holds the providers needed to create a CloudSdkDownloadFileAction object
 */
public class CloudSdkDownloadFileActionFactory {

    /**
     * The wrapper uses this Provider twice per action: it resolves one Log for the action, and it
     * also passes the Provider itself to the MediaRestoreFolderItemSourceFactory it creates.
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
     * The Provider object injected here is the very one each created action receives, so every
     * action shares whatever instance policy this Provider follows.
     */
    public final Provider<CloudRestoreManager> cloudRestoreManagerProvider;
    public final Provider<LocalFileDao> localFileDaoProvider;
    /**
     * Held with the others, though the action the wrapper builds does not take it.
     */
    public final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;
    /**
     * Supplies a DigitalVaultRestoreService, which the wrapper resolves and passes to the action's
     * constructor between the LocalFileDao and the RestoreSdk.
     */
    public final Provider<DigitalVaultRestoreService> folderItemRestoreServiceableImplProvider;
    public final Provider<RestoreSdk> restoreSdkProvider;
    /**
     * Resolved for each action as its last injected dependency, just before the
     * MediaRestoreFolderItemSourceFactory that the wrapper creates itself.
     */
    public final Provider<PermissionManager> permissionManagerProvider;

    @Inject
    public CloudSdkDownloadFileActionFactory(
        final Provider<Log> logProvider,
        final Provider<Converter> converterProvider,
        final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
        final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
        final Provider<ApiConfigManager> apiConfigManagerProvider,
        final Provider<DownloadQueue> downloadQueueProvider,
        final Provider<DataStorage> dataStorageProvider,
        final Provider<FileDownloadController> fileDownloadControllerProvider,
        final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
        final Provider<Context> contextProvider,
        final Provider<WindowManager> windowManagerProvider,
        final Provider<PreferencesEndPoint> preferencesEndPointProvider,
        final Provider<CloudRestoreManager> cloudRestoreManagerProvider,
        final Provider<LocalFileDao> localFileDaoProvider,
        final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
        final Provider<DigitalVaultRestoreService> folderItemRestoreServiceableImplProvider,
        final Provider<RestoreSdk> restoreSdkProvider,
        final Provider<PermissionManager> permissionManagerProvider){
        // All eighteen fields are final, so the compiler requires each to be assigned exactly once
        // in this constructor. Adding a dependency means adding a parameter, a field and an
        // assignment here, plus a matching argument in CloudSdkDownloadFileActionFactory_Factory.
        this.logProvider = logProvider;
        this.converterProvider = converterProvider;
        this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.fileDownloadControllerProvider = fileDownloadControllerProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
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
}
