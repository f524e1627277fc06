package com.minonia.android.cloud.sdk.backup;

import android.content.Context;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * The AutoFactory of CloudSdkUploadFileAction: holds a provider for each @Provided argument, in the
 * order of the silent-upload constructor, and resolves them when an action is created.
 */
public final class CloudSdkUploadFileActionFactory {
    public final Provider<Log> logProvider;
    public final Provider<SyncUtils> syncUtilsProvider;
    public final Provider<CloudBackUpManager> cloudBackUpManagerProvider;
    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;
    public final Provider<Converter> converterProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<SyncState> syncStateProvider;
    public final Provider<UploadManagerFactory> uploadManagerFactoryProvider;
    public final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;
    public final Provider<AssetScannerUtil> assetScannerUtilProvider;
    public final Provider<UsageHelper> usageHelperProvider;
    public final Provider<DvtFileDownloadController> dvtFileDownloadControllerProvider;
    public final Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;
    public final Provider<FolderItemTransferObservable> onMediaUploadFolderItemTransferObserverProvider;
    public final Provider<BackUpObserverWrapper> backUpObserverWrapperProvider;
    public final Provider<BackUpSdk> backUpSdkProvider;
    public final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    public final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProviderProvider;
    public final Provider<FeatureManager> featureManagerProvider;

    @Inject
    public CloudSdkUploadFileActionFactory(Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider,
            Provider<CloudBackUpManager> cloudBackUpManagerProvider,
            Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Converter> converterProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncState> syncStateProvider,
            Provider<UploadManagerFactory> uploadManagerFactoryProvider,
            Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
            Provider<AssetScannerUtil> assetScannerUtilProvider, Provider<UsageHelper> usageHelperProvider,
            Provider<DvtFileDownloadController> dvtFileDownloadControllerProvider,
            Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider,
            @Named("on-media-upload-folder-item-transfer-observer")
            Provider<FolderItemTransferObservable> onMediaUploadFolderItemTransferObserverProvider,
            Provider<BackUpObserverWrapper> backUpObserverWrapperProvider, Provider<BackUpSdk> backUpSdkProvider,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProviderProvider,
            Provider<FeatureManager> featureManagerProvider) {
        this.logProvider = checkNotNull(logProvider, 1);
        this.syncUtilsProvider = checkNotNull(syncUtilsProvider, 2);
        this.cloudBackUpManagerProvider = checkNotNull(cloudBackUpManagerProvider, 3);
        this.preferencesEndPointProvider = checkNotNull(preferencesEndPointProvider, 4);
        this.converterProvider = checkNotNull(converterProvider, 5);
        this.preferenceManagerProvider = checkNotNull(preferenceManagerProvider, 6);
        this.apiConfigManagerProvider = checkNotNull(apiConfigManagerProvider, 7);
        this.syncStateProvider = checkNotNull(syncStateProvider, 8);
        this.uploadManagerFactoryProvider = checkNotNull(uploadManagerFactoryProvider, 9);
        this.digitalVaultBackUpServiceProvider = checkNotNull(digitalVaultBackUpServiceProvider, 10);
        this.assetScannerUtilProvider = checkNotNull(assetScannerUtilProvider, 11);
        this.usageHelperProvider = checkNotNull(usageHelperProvider, 12);
        this.dvtFileDownloadControllerProvider = checkNotNull(dvtFileDownloadControllerProvider, 13);
        this.uploadFolderItemTransferObserverProvider = checkNotNull(uploadFolderItemTransferObserverProvider, 14);
        this.onMediaUploadFolderItemTransferObserverProvider =
                checkNotNull(onMediaUploadFolderItemTransferObserverProvider, 15);
        this.backUpObserverWrapperProvider = checkNotNull(backUpObserverWrapperProvider, 16);
        this.backUpSdkProvider = checkNotNull(backUpSdkProvider, 17);
        this.thumbnailCacheManagerProvider = checkNotNull(thumbnailCacheManagerProvider, 18);
        this.backUpSkipAnalyticsProviderProvider = checkNotNull(backUpSkipAnalyticsProviderProvider, 19);
        this.featureManagerProvider = checkNotNull(featureManagerProvider, 20);
    }

    /** A silent or visible upload action. */
    public CloudSdkUploadFileAction create(Context context, boolean isSilent) {
        return new CloudSdkUploadFileAction(logProvider.get(), syncUtilsProvider.get(),
                cloudBackUpManagerProvider.get(), preferencesEndPointProvider.get(), converterProvider.get(),
                preferenceManagerProvider.get(), apiConfigManagerProvider.get(), syncStateProvider.get(),
                uploadManagerFactoryProvider.get(), digitalVaultBackUpServiceProvider.get(),
                assetScannerUtilProvider.get(), usageHelperProvider.get(), dvtFileDownloadControllerProvider.get(),
                uploadFolderItemTransferObserverProvider.get(), onMediaUploadFolderItemTransferObserverProvider.get(),
                backUpObserverWrapperProvider.get(), backUpSdkProvider.get(), thumbnailCacheManagerProvider.get(),
                backUpSkipAnalyticsProviderProvider.get(), featureManagerProvider, checkNotNull(context, 21),
                isSilent);
    }

    /** An upload action with the Wi-Fi-only setting and its manual override. */
    public CloudSdkUploadFileAction create(Context context, boolean useWifiOnly, boolean manualNoWiFiOverride) {
        return new CloudSdkUploadFileAction(logProvider.get(), syncUtilsProvider.get(),
                cloudBackUpManagerProvider.get(), preferencesEndPointProvider.get(), converterProvider.get(),
                preferenceManagerProvider.get(), apiConfigManagerProvider.get(), syncStateProvider.get(),
                uploadManagerFactoryProvider.get(), digitalVaultBackUpServiceProvider.get(),
                assetScannerUtilProvider.get(), usageHelperProvider.get(), dvtFileDownloadControllerProvider.get(),
                backUpObserverWrapperProvider.get(), uploadFolderItemTransferObserverProvider.get(),
                onMediaUploadFolderItemTransferObserverProvider.get(), backUpSdkProvider.get(),
                thumbnailCacheManagerProvider.get(), backUpSkipAnalyticsProviderProvider.get(), featureManagerProvider,
                checkNotNull(context, 21), useWifiOnly, manualNoWiFiOverride);
    }

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
