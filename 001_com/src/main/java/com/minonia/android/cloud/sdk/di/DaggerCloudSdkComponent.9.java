package com.minonia.android.cloud.sdk.di;
import android.os.Looper;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup_Factory;
import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo_Factory;
import com.bridato.syncdrive.android.model.appfeedback.Installation_Factory;
import com.bridato.syncdrive.android.model.appfeedback.config.SharedPreferencesBasedConfigStoreImpl_Factory;
import com.bridato.syncdrive.android.model.appfeedback.utils.Utilities_Factory;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowser;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager_Factory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.tasks.SyncTaskFactory_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoaderFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoaderFactory_Factory;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager_Factory;
import com.minonia.android.assetscanner.integration.MusicAssetObserver_Factory;
import com.minonia.android.assetscanner.integration.PhotoVideoObserver_Factory;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl_Factory;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil_Factory;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator_Factory;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAssetScannerImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideImageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLocalDocumentsBrowserFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLocalDocumentsHandlerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMediaUpdateListenerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageTypeParametersMapFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideNetworkFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThumbnailLoaderFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThumbnailRecipeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesApiKeyFactory;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler_Factory;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier_Factory;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideOSGApi$model_releaseFactory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager_Factory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvideLocalDescriptionFactoryFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesMusicInsertListenerFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesMusicObserverStoreFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper_Factory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImplFactory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImplFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicHandlerThreadFactory;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicHandlerThreadFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoHandlerThreadFactory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoHandlerThreadFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory_Factory;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator_Factory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.io.StreamOutputCollection;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_GetThumbnailURLBuilderSaltModuleFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.mockable.android.graphics.BitMapUtils_Factory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.java.io.RandomAccessFileFactory_Factory;
import com.minonia.nab.vox.retrofit.NabRestApi;
import com.minonia.nab.vox.service.IAuthenticationProxy;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;
import com.minonia.salt.util.Log;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component for the cloud SDK, holding one Provider per binding. A Provider wrapped by
 * DoubleCheck.provider builds its object on the first get() and returns that same object for the
 * life of this component. An unwrapped factory builds a new object, or calls its module method
 * again, on every get(). Factories keep the Provider references they were given at construction,
 * so replacing a public field afterwards does not change what already-built factories return.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
    public Provider<NativeMediaDao> nativeMediaDaoProvider;
    /**
     * The SMS, MMS and RCS state stores share the type MessageStateStore and are kept apart only
     * by field, so passing the wrong one crosses message types.
     */
    public Provider<MessageStateStore> smsMessageStateStoreProvider;
    public Provider<AssetScannerConfigurable> assetScannerConfigurableProvider;
    public Provider<Log> saltLogProvider;
    /**
     * Six Integer page-size bindings are told apart only by field name.
     */
    public Provider<Integer> smsDeletePageSizeProvider;
    public Provider<MediaTableObserverFactory> mediaTableObserverFactoryProvider;
    public Provider<Integer> smsImportPageSizeProvider;
    public Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;
    public Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider;
    public Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;
    public Provider<MessageTypeParameters> smsMessageTypeParametersProvider;
    public Provider<MediaTableObserver.OnMediaEventListener> photoVideoInsertListenerProvider;
    public Provider<StreamOutputCollection> streamOutputCollectionProvider;
    public Provider<PhotoVideoHandlerThreadFactory> photoVideoHandlerThreadFactoryProvider;
    public Provider<FileOutputStreamFactoryImpl> messageMinderFileOutputStreamFactoryImplProvider;
    public Provider<LocalFileBrowserImplFactory> localFileBrowserImplFactoryProvider;
    public Provider<BackupPathHelper> backupPathHelperProvider;
    public Provider<FileOutputStreamFactory> messageMinderFileOutputStreamFactoryProvider;
    public Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;
    public Provider<UriUtils> uriUtilsProvider;
    public Provider<ExcludePathsHelper> excludePathsHelperProvider;
    public Provider<MmsClientMessageStore> mmsClientMessageStoreProvider;
    public Provider<DocumentAssetScanner> documentAssetScannerProvider;
    public Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider;
    public Provider<MessageStateDatabaseHelper> mmsMessageStateDatabaseHelperProvider;
    public Provider<AssetObserverStore> musicObserverStoreProvider;
    public Provider<MediaStoreHelper> mediaStoreHelperProvider;
    public Provider<LocalFileDao> localFileDaoProvider;
    public Provider<MessageStateStore> mmsMessageStateStoreProvider;
    public Provider<MusicAssetScanner> musicAssetScannerProvider;
    public Provider<Integer> mmsDeletePageSizeProvider;
    public Provider<MediaTableObserver.OnMediaEventListener> musicInsertListenerProvider;
    public Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;
    public Provider<Integer> mmsImportPageSizeProvider;
    public Provider<MusicHandlerThreadFactory> musicHandlerThreadFactoryProvider;
    public Provider<SyncState> syncStateProvider;
    public Provider<MessageTypeParameters> mmsMessageTypeParametersProvider;
    public Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;
    public Provider<UploadQueue> uploadQueueProvider;
    public Provider<ThreadIdGenerator> threadIdGeneratorProvider;
    public Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider;
    public Provider<com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory> messageMinderFileInputStreamFactoryProvider;
    public Provider<ThumbnailLocalFileDao> thumbnailLocalFileDaoProvider;
    public Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider;
    public Provider<BitMapUtils> bitMapUtilsProvider;
    public Provider<SncConfigRequest> sncConfigRequestProvider;
    public Provider<FileStreamFactory> fileStreamFactoryProvider;
    public Provider<ImageManager> imageManagerProvider;
    public Provider<RcsToSmsClientMessageStore> rcsToSmsClientMessageStoreProvider;
    public Provider<ClearThumbnailCache> clearThumbnailCacheProvider;
    public Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider;
    public Provider<ThumbnailURLBuilder> thumbnailURLBuilderProvider;
    public Provider<RcsToMmsClientMessageStore> rcsToMmsClientMessageStoreProvider;
    public Provider<BasicSaltConfigurationModule> thumbnailURLBuilderSaltModuleProvider;
    public Provider<Equivalences> equivalencesProvider;
    public Provider<ThumbnailService> thumbnailServiceProvider;
    public Provider<MessageStateDatabaseHelper> rcsMessageStateDatabaseHelperProvider;
    public Provider<ThumbnailLoaderFactory> thumbnailLoaderFactoryProvider;
    public Provider<Looper> looperProvider;
    public Provider<RcsMessageStateStoreImpl> rcsMessageStateStoreImplProvider;
    public Provider<String> thumbnailRecipeProvider;
    public Provider<IntentFilterFactory> intentFilterFactoryProvider;
    public Provider<RcsThreadUtil> rcsThreadUtilProvider;
    public Provider<ThumbnailLoader> thumbnailLoaderProvider;
    public Provider<TelephonyState> telephonyStateProvider;
    public Provider<RcsClientMessageStore> rcsClientMessageStoreProvider;
    public Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;
    public Provider<MessageStateStore> rcsMessageStateStoreProvider;
    public Provider<AssetFolderItemValidator> assetFolderItemValidatorProvider;
    public Provider<Integer> rcsDeletePageSizeProvider;
    public Provider<AssetScannerUtil> assetScannerUtilProvider;
    public Provider<BatteryState> batteryStateProvider;
    public Provider<Integer> rcsImportPageSizeProvider;
    /**
     * This is the model-package FilePathHashtableHandler. It is a different class and instance
     * from the asset-scanner handler built in the method below.
     */
    public Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;
    public Provider<ReachabilityEventPublisher> reachabilityEventPublisherProvider;
    public Provider<StreamInputCollection> streamInputCollectionProvider;
    public Provider<FamilyShareByContentOwnerFilterable> familyShareByContentOwnerFilterableProvider;
    public Provider<EmptyUserPreferencesConfiguration> emptyUserPreferencesConfigurationProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> dvTransferLocalFileManagerImplProvider;
    public Provider<IAuthenticationProxy> authenticationProxyProvider;
    public Provider<MessageTypeParameters> rcsMessageTypeParametersProvider;
    public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider;
    public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;
    public Provider<Map<MessageType, MessageTypeParameters>> messageTypeParametersMapProvider;
    public Provider<LocalDocumentsBrowser> localDocumentsBrowserProvider;
    public Provider<OsgApi> osgApiProvider;
    public Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;
    public Provider<Reachability> reachabilityProvider;
    public Provider<NabUtil> nabUtilProvider;
    public Provider<NetworkImpl> networkImplProvider;
    public Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;
    public Provider<NabRestApi> nabRestApiProvider;

    /**
     * Wires the message, asset-scanner, thumbnail and sync providers. Order is the rule here: each
     * factory captures the field values passed to it, so every field must already be assigned when
     * passed. A field still null at that point stays null inside the factory and fails only on the
     * first get(). Fields read but not set here (apiConfigManagerProvider, contextProvider,
     * logProvider, smsClientMessageStoreProvider, reachabilityProvider, telephonyStateProvider,
     * batteryStateProvider, nativeMediaDaoProvider and others) must be set before this call.
     * Nothing here calls get(), so no object is built yet. Calling this twice replaces every
     * provider and drops the memoized instances.
     */
    public final void initializeMessageAndAssetProviders(ModelLibraryModule modelLibraryModule,
            CloudNetworkModule cloudNetworkModule, MMDaggerModule mmDaggerModule,
            AssetScannerModule assetScannerModule, ThumbnailDaggerModule thumbnailDaggerModule) {
        // Page sizes are unscoped, so every get() calls the module method again with whatever
        // apiConfigManagerProvider supplies at that moment.
        smsImportPageSizeProvider = new ModelLibraryModule_ProvideSmsImportPageSizeFactory(modelLibraryModule,
                apiConfigManagerProvider);
        // Must follow all four SMS providers it reads. Scoped, so one parameters object serves the
        // whole component.
        smsMessageTypeParametersProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideSmsMessageTypeParametersFactory(
                modelLibraryModule, smsClientMessageStoreProvider, smsMessageStateStoreProvider,
                smsDeletePageSizeProvider, smsImportPageSizeProvider));
        // A single StreamOutputCollection, shared by the message-minder output stream factory.
        streamOutputCollectionProvider = DoubleCheck.provider(
                com.minonia.mobilecomponents.android.messageminder.io.StreamOutputCollection_Factory.InstanceHolder.INSTANCE);
        messageMinderFileOutputStreamFactoryImplProvider = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl_Factory(
                        streamOutputCollectionProvider));
        // The interface binding is built from the scoped Impl above, so the module method only
        // ever sees one Impl.
        messageMinderFileOutputStreamFactoryProvider = DoubleCheck.provider(new MMDaggerModule_ProvideFileOutputStreamFactoryFactory(
                mmDaggerModule, messageMinderFileOutputStreamFactoryImplProvider));
        // Uses the message-minder output stream factory, not fileOutputStreamFactoryProvider,
        // which is a separate binding used by Installation.
        mmsClientMessageStoreProvider = DoubleCheck.provider(new MmsClientMessageStore_Factory(logProvider,
                contentResolverProvider, messageMinderFileOutputStreamFactoryProvider, mmConfigurableProvider,
                uriUtilsProvider, contentValuesProvider, rcsFeatureVerifierProvider));
        // Unscoped: each get() builds a new helper. The scoped store below obtains its helper when
        // it is first built.
        mmsMessageStateDatabaseHelperProvider = new ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory(
                modelLibraryModule, contextProvider);
        mmsMessageStateStoreProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideMmsMessageStateStoreFactory(
                modelLibraryModule, logProvider, mmsMessageStateDatabaseHelperProvider, mmConfigurableProvider,
                contentValuesProvider));
        mmsDeletePageSizeProvider = new ModelLibraryModule_ProvideMmsDeletePageSizeFactory(modelLibraryModule,
                apiConfigManagerProvider);
        mmsImportPageSizeProvider = new ModelLibraryModule_ProvideMmsImportPageSizeFactory(modelLibraryModule,
                apiConfigManagerProvider);
        // Same shape as the SMS parameters. It must follow the MMS store, state store and both MMS
        // page sizes.
        mmsMessageTypeParametersProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideMmsMessageTypeParametersFactory(
                modelLibraryModule, mmsClientMessageStoreProvider, mmsMessageStateStoreProvider,
                mmsDeletePageSizeProvider, mmsImportPageSizeProvider));
        // Scoped, so RcsToSms, RcsToMms and RcsClient stores all share one ThreadIdGenerator.
        threadIdGeneratorProvider = DoubleCheck.provider(new ThreadIdGenerator_Factory(contextProvider));
        // The input side comes from a stateless factory instance, passed through the module.
        messageMinderFileInputStreamFactoryProvider = DoubleCheck.provider(new MMDaggerModule_ProvideFileInputStreamFactoryFactory(
                mmDaggerModule,
                com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl_Factory.InstanceHolder.INSTANCE));
        // Combines the output and input stream factories, so it must follow both of them.
        fileStreamFactoryImplProvider = DoubleCheck.provider(new FileStreamFactoryImpl_Factory(
                messageMinderFileOutputStreamFactoryProvider, messageMinderFileInputStreamFactoryProvider));
        fileStreamFactoryProvider = DoubleCheck.provider(new MMDaggerModule_ProvideFileStreamFactoryFactory(mmDaggerModule,
                fileStreamFactoryImplProvider));
        rcsToSmsClientMessageStoreProvider = DoubleCheck.provider(new RcsToSmsClientMessageStore_Factory(logProvider,
                contentResolverProvider, mmConfigurableProvider, uriUtilsProvider, contentValuesProvider,
                rcsFeatureVerifierProvider, threadIdGeneratorProvider));
        mediaMetadataRetrieverProvider = DoubleCheck.provider(new MediaMetadataRetriever_Factory(contextProvider));
        rcsToMmsClientMessageStoreProvider = DoubleCheck.provider(new RcsToMmsClientMessageStore_Factory(logProvider,
                contentResolverProvider, messageMinderFileOutputStreamFactoryProvider, mmConfigurableProvider,
                uriUtilsProvider, contentValuesProvider, rcsFeatureVerifierProvider, mediaMetadataRetrieverProvider,
                threadIdGeneratorProvider));
        // Must follow both RcsTo stores. Because they are scoped, Equivalences sees the same
        // instances as any other user of those bindings.
        equivalencesProvider = DoubleCheck.provider(new Equivalences_Factory(rcsToSmsClientMessageStoreProvider,
                rcsToMmsClientMessageStoreProvider));
        rcsMessageStateDatabaseHelperProvider = new ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory(
                modelLibraryModule, contextProvider);
        // Unscoped and built directly from its constructor. It is a separate object from the
        // rcsMessageStateStoreProvider built through the module below, even though both use the
        // same database helper binding.
        rcsMessageStateStoreImplProvider = new RcsMessageStateStoreImpl_Factory(logProvider,
                rcsMessageStateDatabaseHelperProvider, mmConfigurableProvider, contentValuesProvider);
        rcsThreadUtilProvider = DoubleCheck.provider(new RcsThreadUtil_Factory(contextProvider, logProvider));
        // Needs twelve providers, all assigned above. Scoped, so it takes a single
        // RcsMessageStateStoreImpl when first built.
        rcsClientMessageStoreProvider = DoubleCheck.provider(new RcsClientMessageStore_Factory(logProvider,
                contentResolverProvider, uriUtilsProvider, contentValuesProvider, mmConfigurableProvider,
                threadIdGeneratorProvider, rcsFeatureVerifierProvider, fileStreamFactoryProvider, equivalencesProvider,
                rcsMessageStateStoreImplProvider, MimeTypeMap_Factory.InstanceHolder.INSTANCE, rcsThreadUtilProvider));
        rcsMessageStateStoreProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideRcsMessageStateStoreFactory(
                modelLibraryModule, logProvider, rcsMessageStateDatabaseHelperProvider, mmConfigurableProvider,
                contentValuesProvider));
        rcsDeletePageSizeProvider = new ModelLibraryModule_ProvideRcsDeletePageSizeFactory(modelLibraryModule,
                apiConfigManagerProvider);
        rcsImportPageSizeProvider = new ModelLibraryModule_ProvideRcsImportPageSizeFactory(modelLibraryModule,
                apiConfigManagerProvider);
        // Must follow the RCS client store, state store and both RCS page sizes.
        rcsMessageTypeParametersProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideRcsMessageTypeParametersFactory(
                modelLibraryModule, rcsClientMessageStoreProvider, rcsMessageStateStoreProvider,
                rcsDeletePageSizeProvider, rcsImportPageSizeProvider));
        // Map keyed by MessageType, built from messageTypeParametersProvider plus the SMS, MMS and
        // RCS parameters. It must come after all of them.
        messageTypeParametersMapProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideMessageTypeParametersMapFactory(
                modelLibraryModule, messageTypeParametersProvider, smsMessageTypeParametersProvider,
                mmsMessageTypeParametersProvider, rcsMessageTypeParametersProvider));
        // Unscoped: every get() calls the module again with the current network manager.
        osgApiProvider = new CloudNetworkModule_ProvideOSGApi$model_releaseFactory(cloudNetworkModule,
                networkManagerProvider);
        networkImplProvider = DoubleCheck.provider(new NetworkImpl_Factory(reachabilityProvider, mmConfigurableProvider));
        // Both bindings are scoped, so the network binding is built from a single NetworkImpl.
        networkProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideNetworkFactory(modelLibraryModule,
                networkImplProvider));
        requestHeaderBuilderProvider = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder_Factory(
                        mmConfigurableProvider));
        // The backup and restore observer stores are scoped. The same two instances reach both
        // MessageManagerImpl and MessagesServiceFactory, so observers registered through either
        // land in one store.
        mmBackUpObserverStoreProvider = DoubleCheck.provider(new MmBackUpObserverStore_Factory(
                coroutineContextProviderProvider));
        mmRestoreObserverStoreProvider = DoubleCheck.provider(new MmRestoreObserverStore_Factory(
                coroutineContextProviderProvider));
        // Fifteen dependencies; the telephony, battery and reachability providers must be set
        // before this method runs.
        messageManagerImplProvider = DoubleCheck.provider(new MessageManagerImpl_Factory(mmConfigurableProvider,
                logProvider, messageMinderApiProvider, messageTypeParametersMapProvider, contextProvider,
                reachabilityProvider, telephonyStateProvider, batteryStateProvider, osgApiProvider, networkProvider,
                rcsFeatureVerifierProvider, localBroadcastManagerProvider, requestHeaderBuilderProvider,
                mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider));
        messageManagerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideMessageManagerFactory(
                modelLibraryModule, messageManagerImplProvider));
        messageCallLogsBackupDataClassTransferProvider = DoubleCheck.provider(
                new MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory(mmDaggerModule));
        messageCallLogsRestoreDataClassTransferProvider = DoubleCheck.provider(
                new MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory(mmDaggerModule));
        // Unscoped: each get() builds a new MessagesServiceFactory. All of them share the scoped
        // message manager and observer stores.
        messagesServiceFactoryProvider = new MessagesServiceFactory_Factory(messageManagerProvider,
                mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider, rcsFeatureVerifierProvider,
                mmConfigurableProvider, logProvider, coroutineContextProviderProvider,
                messageCallLogsBackupDataClassTransferProvider, messageCallLogsRestoreDataClassTransferProvider);
        // Unscoped: each get() builds a new SDK manager. SyncServiceChecker below is unscoped too,
        // so every checker holds its own manager.
        messageMinderSDKManagerProvider = new MessageMinderSDKManager_Factory(messagesServiceFactoryProvider,
                logProvider, mmConfigurableProvider);
        // Must precede LocalDocumentsBrowserImpl, LocalMediaManager and SyncServiceChecker, which
        // all take this wrapper.
        localFileDaoWrapperProvider = DoubleCheck.provider(new LocalFileDaoWrapper_Factory(featureManagerProvider,
                privateFolderLocalCacheDatabaseProvider, localFileDaoProvider));
        // One stateless factory feeds three observer stores. The photo/video and music stores are
        // scoped separately, so they are two distinct stores. The document scanner takes the raw
        // factory and gets a third store when it is first built.
        AssetObserverStore_Factory assetObserverStoreFactory = AssetObserverStore_Factory.InstanceHolder.INSTANCE;
        photoVideoObserverStoreProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory(
                assetScannerModule, assetObserverStoreFactory));
        // This is the asset-scanner FilePathHashtableHandler, distinct from the model-package one
        // at filePathHashtableHandlerProvider.
        assetScannerFilePathHashtableHandlerProvider = DoubleCheck.provider(
                FilePathHashtableHandler_Factory.InstanceHolder.INSTANCE);
        localDescriptionHelperProvider = DoubleCheck.provider(new LocalDescriptionHelper_Factory(storageProvider));
        // This is the asset-scanner MediaStoreHelper, distinct from mediaStoreHelperProvider.
        // DescriptionItemBuilder, LocalMediaManager and AssetScannerSdkManager use the other one,
        // while LocalDocumentsBrowserImpl uses this one.
        assetScannerMediaStoreHelperProvider = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.assetscanner.helper.MediaStoreHelper_Factory(logProvider,
                        contextProvider));
        // Unscoped: every dependant gets its own AssetFolderItemBuilder.
        assetFolderItemBuilderProvider = new AssetFolderItemBuilder_Factory(logProvider, fileFactoryProvider,
                storageProvider, assetScannerMediaStoreHelperProvider);
        localDescriptionFactoryImplProvider = DoubleCheck.provider(new LocalDescriptionFactoryImpl_Factory(contextProvider,
                assetScannerFilePathHashtableHandlerProvider, localDescriptionHelperProvider, logProvider,
                storageProvider, assetScannerMediaStoreHelperProvider, assetFolderItemBuilderProvider));
        localDescriptionFactoryProvider = DoubleCheck.provider(new AssetScannerModule_ProvideLocalDescriptionFactoryFactory(
                assetScannerModule, localDescriptionFactoryImplProvider));
        // Unscoped. The configurable impl below is unscoped too, but the scoped binding at the end
        // of that chain means the component builds one configurable and one folder handler through
        // it.
        mediaNewFolderHandlerProvider = new MediaNewFolderHandler_Factory(logProvider, notificationManagerProvider,
                gsonProvider, preferencesEndPointProvider, contextProvider, syncConfigurationPrefHelperProvider,
                featureManagerProvider, backupPathHelperProvider, coroutineContextProviderProvider);
        assetScannerConfigurableImplProvider = new AssetScannerConfigurableImpl_Factory(logProvider,
                apiConfigManagerProvider, syncStateProvider, dataStorageProvider, syncUtilsProvider,
                mediaNewFolderHandlerProvider);
        assetScannerConfigurableProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideAssetScannerImplFactory(
                modelLibraryModule, assetScannerConfigurableImplProvider));
        // Unscoped. The photo/video and music handler-thread factories each build their own
        // observer factories from it.
        mediaTableObserverFactoryProvider = new MediaTableObserverFactory_Factory(contextProvider,
                localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider,
                assetScannerMediaStoreHelperProvider, assetScannerConfigurableProvider);
        // The photo/video scanner and its insert listener depend on each other, so the scanner is bound later.
        photoVideoAssetScannerProvider = new DelegateFactory<>();
        // The listener receives the still-unbound DelegateFactory and may keep it for later.
        // Calling get() on the delegate before it is bound throws IllegalStateException. Nothing
        // in this method calls get(), so the binding below is in place before any use.
        photoVideoInsertListenerProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory(
                assetScannerModule, photoVideoAssetScannerProvider));
        photoVideoHandlerThreadFactoryProvider = new PhotoVideoHandlerThreadFactory_Factory(contextProvider,
                localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider,
                mediaTableObserverFactoryProvider, photoVideoInsertListenerProvider,
                assetScannerMediaStoreHelperProvider, storageProvider);
        localFileBrowserImplFactoryProvider = new LocalFileBrowserImplFactory_Factory(logProvider,
                assetScannerConfigurableProvider, contentResolverProvider, storageProvider,
                assetFolderItemBuilderProvider, assetScannerMediaStoreHelperProvider);
        localDescriptionItemsUtilsProvider = new LocalDescriptionItemsUtils_Factory(logProvider,
                localDescriptionFactoryProvider, localDescriptionHelperProvider, localFileBrowserImplFactoryProvider,
                contextProvider);
        // Closes the photo/video cycle. A DelegateFactory accepts setDelegate only once, and a
        // second call throws IllegalStateException. Scoped, so the listener and all other users
        // share one scanner.
        DelegateFactory.setDelegate(photoVideoAssetScannerProvider, DoubleCheck.provider(new PhotoVideoAssetScanner_Factory(
                photoVideoObserverStoreProvider, contextProvider, photoVideoHandlerThreadFactoryProvider,
                localDescriptionItemsUtilsProvider)));
        // The document scanner has no listener cycle, so it needs no DelegateFactory.
        documentAssetScannerProvider = DoubleCheck.provider(new DocumentAssetScanner_Factory(assetObserverStoreFactory,
                localDescriptionItemsUtilsProvider, assetScannerConfigurableProvider));
        musicObserverStoreProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesMusicObserverStoreFactory(
                assetScannerModule, assetObserverStoreFactory));
        // The music scanner and its insert listener depend on each other, so the scanner is bound later.
        musicAssetScannerProvider = new DelegateFactory<>();
        // Same cycle rule as photo/video: get() on the music delegate before it is bound throws.
        musicInsertListenerProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesMusicInsertListenerFactory(
                assetScannerModule, musicAssetScannerProvider));
        musicHandlerThreadFactoryProvider = new MusicHandlerThreadFactory_Factory(contextProvider,
                localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider,
                mediaTableObserverFactoryProvider, musicInsertListenerProvider, assetScannerMediaStoreHelperProvider,
                storageProvider);
        // Closes the music cycle. Unlike the photo/video scanner, this scanner also takes the
        // asset-scanner configurable.
        DelegateFactory.setDelegate(musicAssetScannerProvider, DoubleCheck.provider(new MusicAssetScanner_Factory(
                musicObserverStoreProvider, contextProvider, musicHandlerThreadFactoryProvider,
                localDescriptionItemsUtilsProvider, assetScannerConfigurableProvider)));
        // Both identifiers must precede DescriptionItemBuilder, which takes them.
        screenshotsIdentifierProvider = DoubleCheck.provider(new ScreenshotsIdentifier_Factory(logProvider,
                apiConfigManagerProvider));
        scanPathAlbumSourceIdentifierProvider = DoubleCheck.provider(new ScanPathAlbumSourceIdentifier_Factory(
                logProvider, featureManagerProvider, backupPathHelperProvider));
        // Reads nativeMediaDaoProvider and localFileCacheHashDbProvider, which must already be
        // set.
        thumbnailLocalFileDaoProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory(
                modelLibraryModule, apiConfigManagerProvider, nativeMediaDaoProvider, localFileCacheHashDbProvider));
        bitMapUtilsProvider = DoubleCheck.provider(BitMapUtils_Factory.InstanceHolder.INSTANCE);
        // Unscoped. ThumbnailService is unscoped too, so each service gets its own ImageManager.
        imageManagerProvider = new ModelLibraryModule_ProvideImageManagerFactory(modelLibraryModule, logProvider,
                bitMapUtilsProvider);
        clearThumbnailCacheProvider = DoubleCheck.provider(new ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory(
                thumbnailDaggerModule));
        thumbnailURLBuilderProvider = new ThumbnailURLBuilder_Factory(fileContentMapperProvider);
        thumbnailURLBuilderSaltModuleProvider = DoubleCheck.provider(
                new ThumbnailDaggerModule_GetThumbnailURLBuilderSaltModuleFactory(thumbnailDaggerModule,
                        thumbnailConfigurableProvider));
        // Unscoped: each ThumbnailLoaderFactory gets a new service. saltLogProvider and
        // thumbnailRetryHashProvider must be set before this method.
        thumbnailServiceProvider = new ThumbnailService_Factory(thumbnailConfigurableProvider,
                thumbnailCacheManagerProvider, thumbnailLocalFileDaoProvider, logProvider, imageManagerProvider,
                contextProvider, clearThumbnailCacheProvider, localThumbnailsFactoryProvider,
                thumbnailURLBuilderProvider, thumbnailURLBuilderSaltModuleProvider, saltLogProvider,
                fileContentMapperProvider, thumbnailRetryHashProvider);
        thumbnailLoaderFactoryProvider = new ThumbnailLoaderFactory_Factory(logProvider, thumbnailServiceProvider);
        // Scoped: the recipe string is computed on the first get() and kept for the life of the
        // component, so later changes to the recipe source are not reflected here.
        thumbnailRecipeProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideThumbnailRecipeFactory(
                modelLibraryModule, sncConfigThumbnailRecipeProvider));
        // Unscoped: every get() runs the module again with a fresh loader factory. The scoped
        // DescriptionItemBuilder keeps the one it got when first built.
        thumbnailLoaderProvider = new ModelLibraryModule_ProvideThumbnailLoaderFactory(modelLibraryModule,
                thumbnailLoaderFactoryProvider, thumbnailConfigurableImplProvider, thumbnailRecipeProvider,
                apiConfigManagerProvider);
        // Must follow the identifiers and the thumbnail loader.
        descriptionItemBuilderProvider = DoubleCheck.provider(new DescriptionItemBuilder_Factory(logProvider,
                fileFactoryProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider,
                mediaStoreHelperProvider, apiConfigManagerProvider, thumbnailLoaderProvider, contextProvider,
                typeRecognizedProvider));
        // Unscoped; reads excludePathsHelperProvider, which must already be set.
        assetFolderItemValidatorProvider = new AssetFolderItemValidator_Factory(excludePathsHelperProvider);
        assetScannerUtilProvider = new AssetScannerUtil_Factory(descriptionItemBuilderProvider, storageProvider,
                logProvider);
        // Model-package handler, used by LocalMediaManager.
        filePathHashtableHandlerProvider = DoubleCheck.provider(
                com.bridato.syncdrive.android.model.util.FilePathHashtableHandler_Factory.InstanceHolder.INSTANCE);
        // Must follow the DAO wrapper and the asset-scanner MediaStoreHelper it reads.
        localDocumentsBrowserImplProvider = DoubleCheck.provider(new LocalDocumentsBrowserImpl_Factory(
                contentResolverProvider, excludePathsHelperProvider, apiConfigManagerProvider, syncUtilsProvider,
                logProvider, storageProvider, dataStorageProvider, permissionManagerProvider, contextProvider,
                preferencesEndPointProvider, localFileDaoWrapperProvider, sncConfigProviderProvider,
                assetScannerMediaStoreHelperProvider));
        localDocumentsBrowserProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideLocalDocumentsBrowserFactory(
                modelLibraryModule, localDocumentsBrowserImplProvider));
        localDocumentsHandlerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideLocalDocumentsHandlerFactory(
                modelLibraryModule, logProvider, localDocumentsBrowserProvider, contextProvider));
        // Scoped. looperProvider and intentFilterFactoryProvider must be set before this method.
        mediaScannerFinishedReceiverProvider = DoubleCheck.provider(new MediaScannerFinishedReceiver_Factory(
                contextProvider, logProvider, looperProvider, intentFilterFactoryProvider));
        // The SDK manager depends on the local media manager and back, so it is bound later.
        assetScannerSdkManagerProvider = new DelegateFactory<>();
        // Receives the unbound SDK-manager delegate. get() on it before the binding below throws
        // IllegalStateException.
        localMediaManagerProvider = DoubleCheck.provider(new LocalMediaManager_Factory(contextProvider,
                apiConfigManagerProvider, filePathHashtableHandlerProvider, excludePathsHelperProvider, logProvider,
                typeRecognizationUtilsProvider, preferenceManagerProvider, localDocumentsHandlerProvider,
                permissionManagerProvider, intentFilterFactoryProvider, syncConfigurationPrefHelperProvider,
                threadFactoryProvider, mediaScannerFinishedReceiverProvider, localFileDaoWrapperProvider,
                mediaStoreHelperProvider, assetScannerSdkManagerProvider));
        // Unscoped: each call asks the module again, always from the single scoped
        // LocalMediaManager. The photo/video and music observers each hold the result of their own
        // call.
        mediaUpdateListenerProvider = new ModelLibraryModule_ProvideMediaUpdateListenerFactory(modelLibraryModule,
                localMediaManagerProvider);
        photoVideoObserverProvider = DoubleCheck.provider(new PhotoVideoObserver_Factory(mediaUpdateListenerProvider,
                logProvider, assetScannerUtilProvider));
        musicAssetObserverProvider = DoubleCheck.provider(new MusicAssetObserver_Factory(mediaUpdateListenerProvider,
                logProvider, assetScannerUtilProvider));
        // Closes the SDK-manager cycle. It uses the model-package mediaStoreHelperProvider, not
        // the asset-scanner one.
        DelegateFactory.setDelegate(assetScannerSdkManagerProvider, DoubleCheck.provider(new AssetScannerSdkManager_Factory(
                logProvider, contextProvider, photoVideoAssetScannerProvider, documentAssetScannerProvider,
                musicAssetScannerProvider, descriptionItemBuilderProvider, storageProvider,
                assetFolderItemValidatorProvider, mediaStoreHelperProvider, apiConfigManagerProvider,
                assetScannerUtilProvider, photoVideoObserverProvider, musicAssetObserverProvider,
                localMediaManagerProvider, syncConfigurationPrefHelperProvider)));
        // Unscoped: each checker gets a new MessageMinderSDKManager but the same scoped
        // AssetScannerSdkManager.
        syncServiceCheckerProvider = new SyncServiceChecker_Factory(contextProvider, logProvider, syncUtilsProvider,
                messageMinderSDKManagerProvider, uploadQueueProvider, syncConfigurationPrefHelperProvider,
                nabSyncManagerProvider, rcsFeatureVerifierProvider, nabUtilProvider, permissionManagerProvider,
                localFileDaoWrapperProvider, assetScannerSdkManagerProvider);
        // Unscoped, so each task factory builds its own SyncServiceChecker.
        syncTaskFactoryProvider = new SyncTaskFactory_Factory(logProvider, syncServiceCheckerProvider,
                preferencesEndPointProvider, apiConfigManagerProvider, authenticationManagerProvider,
                syncStateProvider, coroutineContextProviderProvider, sncConfigRequestProvider);
        analyticsBackupProvider = DoubleCheck.provider(new AnalyticsBackup_Factory(contextProvider,
                analyticsServiceProvider, nabUtilProvider, networkManagerProvider, featureManagerProvider));
        // Must follow AnalyticsBackup; both are scoped, so preferences and any other user share
        // one analytics instance.
        syncPreferencesProvider = DoubleCheck.provider(new SyncPreferences_Factory(preferencesEndPointProvider,
                analyticsBackupProvider));
        // Unscoped: each get() calls the module with the current api config manager.
        apiKeyProvider = new ModelLibraryModule_ProvidesApiKeyFactory(modelLibraryModule, apiConfigManagerProvider);
        randomAccessFileFactoryProvider = DoubleCheck.provider(RandomAccessFileFactory_Factory.InstanceHolder.INSTANCE);
        // Uses fileOutputStreamFactoryProvider, a separate binding from the message-minder output
        // stream factory.
        installationProvider = DoubleCheck.provider(new Installation_Factory(contextProvider, logProvider,
                fileFactoryProvider, randomAccessFileFactoryProvider, fileOutputStreamFactoryProvider));
        utilitiesProvider = DoubleCheck.provider(new Utilities_Factory(contextProvider, logProvider));
        // Must follow the api key, Installation and Utilities providers.
        globalInfoProvider = DoubleCheck.provider(new GlobalInfo_Factory(apiConfigManagerProvider, apiKeyProvider,
                installationProvider, utilitiesProvider));
        // Unscoped: each get() builds a new config store over the same context.
        sharedPreferencesBasedConfigStoreImplProvider = new SharedPreferencesBasedConfigStoreImpl_Factory(
                contextProvider, logProvider);
    }
}
