package com.minonia.android.cloud.sdk.di;

import android.os.Looper;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.PageCountHelper_Factory;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.config.CachedConfigStoreImpl_Factory;
import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.info.Feedback;
import com.bridato.syncdrive.android.model.appfeedback.info.Feedback_Factory;
import com.bridato.syncdrive.android.model.appfeedback.param.ParamsManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPreferencesBasedParamsStoreImpl_Factory;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl_Factory;
import com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager_Factory;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager_Factory;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl_Factory;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler_Factory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParserFactory_Factory;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.bridato.syncdrive.android.model.util.HeroImagePicker_Factory;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil_Factory;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil_Factory;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils_Factory;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerExSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.SummaryQueryController_Factory;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider_Factory;
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager_Factory;
import com.minonia.android.cloud.sdk.nop.NopAccountPropertiesManager;
import com.minonia.android.cloud.sdk.nop.NopAccountPropertiesManager_Factory;
import com.minonia.android.cloud.sdk.nop.NopIntentActivityManager;
import com.minonia.android.cloud.sdk.nop.NopIntentActivityManager_Factory;
import com.minonia.android.cloud.sdk.nop.NopMediaNotificationListener;
import com.minonia.android.cloud.sdk.nop.NopMediaNotificationListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopMessagingComponentHelper_Factory;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactory;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactoryWrapperImpl;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactoryWrapperImpl_Factory;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactory_Factory;
import com.minonia.android.cloud.sdk.scan.NonMediaScanningResult_Factory;
import com.minonia.android.cloud.sdk.scan.ScanningManager_Factory;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideDvConfigurableFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageLooperThreadFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePlaylistDefinitionManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePlaylistManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideQueryMapperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRemoteFolderManagerExFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSyncRemoteFolderManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSyncRepositoryManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSyncSearchManagerFactory;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.features.restore.AllMediaScanTaskFactory_Factory;
import com.minonia.android.features.restore.ContentRestoreScanResultsFactory_Factory;
import com.minonia.android.features.restore.RestoreScannerManager_Factory;
import com.minonia.android.features.storage.StorageMeterTaskFactory;
import com.minonia.android.features.storage.StorageMeterTaskFactory_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideAppFeedbackApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvidePlayListApi$model_releaseFactory;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.notification.MediaNotificationListener;
import com.minonia.android.playlist.configurable.DvConfigurableImpl;
import com.minonia.android.playlist.configurable.DvConfigurableImpl_Factory;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.android.util.Converter;
import com.minonia.android.util.listeners.AudioBecomingNoisyReceiver;
import com.minonia.android.util.listeners.AudioBecomingNoisyReceiver_Factory;
import com.minonia.android.util.listeners.ListenersManager_Factory;
import com.minonia.android.util.listeners.SimState;
import com.minonia.android.util.listeners.SimStateChangeListener;
import com.minonia.android.util.listeners.SimStateChangeListener_Factory;
import com.minonia.android.util.listeners.SimState_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpManager_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpSyncHelper_Factory;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreManager_Factory;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk_Factory;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.download.action.factory.DownloadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.playlist.PlaylistService;
import com.minonia.mobilecomponents.android.playlist.PlaylistService_Factory;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsFactory;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistPathTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistPathTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory_Factory;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.BundleFactory_Factory;
import com.minonia.mockable.android.os.MessageUtils;
import com.minonia.mockable.android.os.MessageUtils_Factory;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory_Factory;
import com.minonia.nab.sync.ContactService;
import com.minonia.nab.sync.ContactService_Factory;
import com.minonia.nab.sync.ContactsObserverStore;
import com.minonia.nab.sync.ContactsObserverStore_Factory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.nab.sync.NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl_Factory;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule_ProvideNabSyncServiceHandlerFactory$nab_sdk_vox_releaseFactory;
import com.minonia.nab.vox.service.IAuthenticationProxy;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

/**
 * Dagger component for CloudSdkComponent. Each Provider field holds one of three kinds of object.
 * A bare factory builds a new object on every get(). A DoubleCheck wrapper builds once on the
 * first get() and returns that same instance afterwards, using thread-safe double-checked locking.
 * A DelegateFactory stands in for a provider that does not exist yet, so that a dependency cycle
 * can be wired and closed later with setDelegate.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
    /**
     * Every field here is passed to factory constructors by its current value at the moment of the
     * call. A field that is still null then stays null inside that factory, even if the field is
     * assigned later, so the order of assignment matters.
     */
    public Provider<Converter> androidUtilConverterProvider;
    public Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;
    public Provider<Feedback> feedbackProvider;
    public Provider<CloudSdkDownloadFileActionFactory> cloudSdkDownloadFileActionFactoryProvider;
    public Provider<AppFeedbackApi> appFeedbackApiProvider;
    public Provider<CloudSdkDownloadFileActionFactoryWrapperImpl> cloudSdkDownloadFileActionFactoryWrapperImplProvider;
    public Provider<RemoteFileManager> remoteFileManagerProvider;
    public Provider<AppFeedbackManager> appFeedbackManagerProvider;
    public Provider<DownloadFileActionFactoryWrapper> downloadFileActionFactoryWrapperProvider;
    public Provider<WlNabSyncServiceHandlerFactoryImpl> wlNabSyncServiceHandlerFactoryImplProvider;
    public Provider<PageCountHelper> pageCountHelperProvider;
    public Provider<LinkBuilder> linkBuilderProvider;
    public Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
    public Provider<QueryMapperImpl> queryMapperImplProvider;
    public Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public Provider<FileDownloadController> fileDownloadControllerProvider;
    public Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;
    public Provider<QueryMapper> queryMapperProvider;
    public Provider<UserAccount> userAccountProvider;
    public Provider<NopAccountPropertiesManager> nopAccountPropertiesManagerProvider;
    public Provider<NopIntentActivityManager> nopIntentActivityManagerProvider;
    public Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    public Provider<IntentActivityManager> intentActivityManagerProvider;
    public Provider<StorageMeterTaskFactory> storageMeterTaskFactoryProvider;
    public Provider<OfflineModeManager> offlineModeManagerProvider;
    public Provider<LocalFileDao> localFileDaoProvider;
    public Provider<NopMediaNotificationListener> nopMediaNotificationListenerProvider;
    public Provider<PlayListApi> playListApiProvider;
    public Provider<MediaNotificationListener> mediaNotificationListenerProvider;
    public Provider<DvConfigurableImpl> dvConfigurableImplProvider;
    public Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;
    public Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    public Provider<DvConfigurable> dvConfigurableProvider;
    public Provider<SyncState> syncStateProvider;
    public Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProviderProvider;
    public Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;
    public Provider<UploadQueue> uploadQueueProvider;
    public Provider<UsageManager> usageManagerProvider;
    public Provider<BackupAttributeUtil> backupAttributeUtilProvider;
    public Provider<CreatePlaylistTaskFactory> createPlaylistTaskFactoryProvider;
    public Provider<VaultSyncManager> vaultSyncManagerProvider;
    /**
     * The store is handed out inside a WeakReference, so holding this reference alone does not
     * keep the store alive.
     */
    public Provider<WeakReference<ContactsObserverStore>> weakContactsObserverStoreProvider;
    public Provider<com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory> deletePlaylistTaskFactoryProvider;
    public Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;
    public Provider<ContactService> contactServiceProvider;
    public Provider<PlaylistService> playlistServiceProvider;
    public Provider<ErrorListener> backUpErrorListenerProvider;
    public Provider<PlaylistsFactory> playlistsFactoryProvider;
    public Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProviderProvider;
    public Provider<FetchPlaylistsTaskFactory> fetchPlaylistsTaskFactoryProvider;
    public Provider<MessageUtils> messageUtilsProvider;
    public Provider<UpdatePlaylistMetadataTaskFactory> updatePlaylistMetadataTaskFactoryProvider;
    public Provider<HttpRequestDataFactory> httpRequestDataFactoryProvider;
    public Provider<UpdatePlaylistPathTaskFactory> updatePlaylistPathTaskFactoryProvider;
    /**
     * Fully qualified because the simple name RequestHeaderBuilder already refers to the imported
     * network class held by requestHeaderBuilderProvider.
     */
    public Provider<com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder> thumbnailRequestHeaderBuilderProvider;
    public Provider<UpdatePlaylistTaskFactory> updatePlaylistTaskFactoryProvider;
    public Provider<AndroidAccountHelper> androidAccountHelperProvider;
    public Provider<com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder> thumbnailRequestBuilderProvider;
    public Provider<PlaylistUtil> playlistUtilProvider;
    public Provider<Looper> looperProvider;
    public Provider<GZIPStreamFactory> gzipStreamFactoryProvider;
    public Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerImplProvider;
    public Provider<IntentFilterFactory> intentFilterFactoryProvider;
    public Provider<ImageRetrieverFactoryImpl> imageRetrieverFactoryImplProvider;
    public Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider;
    public Provider<TelephonyState> telephonyStateProvider;
    public Provider<ImageRetrieverFactory> imageRetrieverFactoryProvider;
    public Provider<XmlPlaylistParserFactory> xmlPlaylistParserFactoryProvider;
    public Provider<SimState> simStateProvider;
    public Provider<PlaylistManagerImpl> playlistManagerImplProvider;
    public Provider<AssetScannerUtil> assetScannerUtilProvider;
    public Provider<SimStateChangeListener> simStateChangeListenerProvider;
    public Provider<PlaylistManager> playlistManagerProvider;
    public Provider<BatteryState> batteryStateProvider;
    public Provider<JsonStore> jsonStoreProvider;
    public Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;
    public Provider<HeroImagePicker> heroImagePickerProvider;
    public Provider<ReachabilityEventPublisher> reachabilityEventPublisherProvider;
    public Provider<StreamInputCollection> streamInputCollectionProvider;
    public Provider<FamilyShareByContentOwnerFilterable> familyShareByContentOwnerFilterableProvider;
    public Provider<EmptyUserPreferencesConfiguration> emptyUserPreferencesConfigurationProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> transferLocalFileManagerImplProvider;
    public Provider<IAuthenticationProxy> authenticationProxyProvider;
    public Provider<MessageTypeParameters> messageTypeParametersProvider;
    public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider;
    public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdCardBroadcastReceiverProvider;

    /**
     * Wires the app feedback, contact, sync, listener, scanning, restore and playlist providers.
     */
    public final void initializeFeedbackSyncAndPlaylistProviders(final CloudSdkModule cloudSdkModule,
            final ModelLibraryModule modelLibraryModule, final CloudNetworkModule cloudNetworkModule,
            final NabSdkVoxLibraryModule nabSdkVoxLibraryModule,
            final NabSyncApiLibraryModule nabSyncApiLibraryModule) {
        // Statements run top to bottom, and each one reads earlier provider fields as arguments. A
        // provider must be assigned before any line that passes it on. Cycles are the one
        // exception, and they go through DelegateFactory (see playlistServiceProvider below). This
        // store is unscoped; within this method its only consumer is the scoped ConfigManager, so
        // in practice it is built once.
        this.cachedConfigStoreImplProvider = new CachedConfigStoreImpl_Factory(
                this.sharedPreferencesBasedConfigStoreImplProvider);
        // Scoped, so AppEventManager, Feedback and AppFeedbackManager all receive the same
        // ConfigManager. This line must stay ahead of all three.
        this.configManagerProvider = DoubleCheck.provider(
                new ConfigManager_Factory(this.globalInfoProvider, this.cachedConfigStoreImplProvider));
        // Scoped, so ParamsManager and any later reader share one preferences-backed store.
        this.sharedPreferencesBasedParamsStoreImplProvider = DoubleCheck.provider(
                new SharedPreferencesBasedParamsStoreImpl_Factory(this.contextProvider));
        this.paramsManagerProvider = DoubleCheck.provider(
                new ParamsManager_Factory(this.sharedPreferencesBasedParamsStoreImplProvider));
        this.appEventManagerProvider = DoubleCheck.provider(
                new AppEventManager_Factory(this.configManagerProvider, this.paramsManagerProvider));
        this.feedbackProvider = DoubleCheck.provider(new Feedback_Factory(this.configManagerProvider));
        // Unscoped, so each get() runs the module method again. AppFeedbackManager is scoped and
        // therefore asks for it once.
        this.appFeedbackApiProvider = new CloudNetworkModule_ProvideAppFeedbackApi$model_releaseFactory(
                cloudNetworkModule, this.networkManagerProvider);
        // All seven inputs are assigned above. This provider is also passed to SyncUtils below, so
        // it must be set before that setDelegate call.
        this.appFeedbackManagerProvider = DoubleCheck.provider(new AppFeedbackManager_Factory(
                this.appEventManagerProvider, this.configManagerProvider, this.feedbackProvider, this.logProvider,
                this.appFeedbackApiProvider, this.threadFactoryProvider, this.networkManagerProvider));
        // Unscoped on its own. It is wrapped by the scoped module provider on the next line, so
        // the module method sees this provider and its result is reused.
        this.wlNabSyncServiceHandlerFactoryImplProvider = new WlNabSyncServiceHandlerFactoryImpl_Factory(
                this.logProvider);
        // Scoped, so SyncUtils and every other consumer get the same handler factory.
        this.nabSyncServiceHandlerFactoryProvider = DoubleCheck.provider(
                new NabSdkVoxLibraryModule_ProvideNabSyncServiceHandlerFactory$nab_sdk_vox_releaseFactory(
                        nabSdkVoxLibraryModule, this.wlNabSyncServiceHandlerFactoryImplProvider));
        // Scoped. It reads androidAccountHelperProvider by its current value.
        this.contactAnalyticHandlerProvider = DoubleCheck.provider(new ContactAnalyticHandler_Factory(
                this.contextProvider, this.analyticsServiceProvider, this.androidAccountHelperProvider));
        // InstanceHolder.INSTANCE is one shared factory object. The DoubleCheck around it still
        // yields a single NopAccountPropertiesManager for this component.
        this.nopAccountPropertiesManagerProvider = DoubleCheck.provider(
                NopAccountPropertiesManager_Factory.InstanceHolder.INSTANCE);
        // The module method receives the Nop provider as its argument. The result is scoped, so
        // the method runs only on the first get().
        this.accountPropertiesManagerProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideAccountPropertiesManager$cloud_sdk_releaseFactory(cloudSdkModule,
                        this.nopAccountPropertiesManagerProvider));
        // Unscoped: every get() builds a new StorageMeterTaskFactory. The usageManagerProvider
        // field is captured by its value at this line.
        this.storageMeterTaskFactoryProvider = new StorageMeterTaskFactory_Factory(this.logProvider,
                this.looperUtilsProvider, this.usageManagerProvider);
        // One shared Nop listener for this component, handed to the module below.
        this.nopMediaNotificationListenerProvider = DoubleCheck.provider(
                NopMediaNotificationListener_Factory.InstanceHolder.INSTANCE);
        // The module method receives the Nop provider. The result is scoped, so
        // StorageUpgradeNotificationUtil and later users see one listener.
        this.mediaNotificationListenerProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideMediaNotificationListener$cloud_sdk_releaseFactory(cloudSdkModule,
                        this.nopMediaNotificationListenerProvider));
        // Needs the storage meter and the media notification listener from the lines above, so it
        // must follow them.
        this.storageUpgradeNotificationUtilProvider = DoubleCheck.provider(new StorageUpgradeNotificationUtil_Factory(
                this.contextProvider, this.logProvider, this.storageMeterTaskFactoryProvider,
                this.preferencesEndPointProvider, this.apiConfigManagerProvider, this.notificationManagerProvider,
                this.mediaNotificationListenerProvider, this.jsonStoreProvider, this.nabUtilProvider,
                this.featureManagerProvider));
        // Stateless shared factory behind a DoubleCheck, giving one attribute provider per
        // component.
        this.backupCompleteAnalyticsAttributeProviderProvider = DoubleCheck.provider(
                BackupCompleteAnalyticsAttributeProvider_Factory.InstanceHolder.INSTANCE);
        // Unscoped: each get() builds a new BackupAttributeUtil.
        this.backupAttributeUtilProvider = new BackupAttributeUtil_Factory(this.apiConfigManagerProvider,
                this.reachabilityProvider);
        // Unscoped, so each get() runs the module method again. ContactService below is unscoped
        // too, so each ContactService asks for its own reference.
        this.weakContactsObserverStoreProvider = new NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory(
                nabSyncApiLibraryModule, ContactsObserverStore_Factory.InstanceHolder.INSTANCE);
        // Unscoped: each get() builds a new ContactService.
        this.contactServiceProvider = new ContactService_Factory(this.nabSyncManagerProvider,
                this.weakContactsObserverStoreProvider);
        // Unscoped; the module method runs on every get() and receives backUpListenerProvider.
        this.backUpErrorListenerProvider = new CloudSdkModule_ProvideBackUpErrorListener$cloud_sdk_releaseFactory(
                cloudSdkModule, this.backUpListenerProvider);
        // Unscoped, with eleven inputs read by their current values.
        this.backUpSkipAnalyticsProviderProvider = new BackUpSkipAnalyticsProvider_Factory(
                this.analyticsServiceProvider, this.apiConfigManagerProvider, this.preferenceManagerProvider,
                this.syncConfigurationPrefHelperProvider, this.reachabilityProvider,
                this.authenticationStorageProvider, this.messagesServiceFactoryProvider,
                this.nabSyncManagerProvider, this.nabUtilProvider, this.contextProvider, this.logProvider);
        // syncUtilsProvider must already hold a DelegateFactory with no delegate. A second
        // setDelegate on it throws IllegalStateException, and a get() on it before this line
        // throws as well. The inner DoubleCheck makes SyncUtils a single instance. Every argument,
        // including appFeedbackManager, contactService and backUpSkipAnalytics from above, must be
        // assigned before this call.
        DelegateFactory.setDelegate(this.syncUtilsProvider, DoubleCheck.provider(new SyncUtils_Factory(
                this.contextProvider, this.syncNotificationListenerProvider, this.syncTaskFactoryProvider,
                this.logProvider, this.reachabilityProvider, this.apiConfigManagerProvider, this.storageProvider,
                this.dataStorageProvider, this.syncPreferencesProvider, this.syncConfigurationPrefHelperProvider,
                this.uploadQueueProvider, this.syncStateProvider, this.nabUtilProvider,
                this.preferenceManagerProvider, this.preferencesEndPointProvider, this.appFeedbackManagerProvider,
                this.nabSyncServiceHandlerFactoryProvider, this.analyticsBackupProvider,
                this.contactAnalyticHandlerProvider, this.activityManagerProvider,
                this.accountPropertiesManagerProvider, this.notificationManagerProvider,
                this.permissionManagerProvider, this.androidAccountHelperProvider,
                this.storageUpgradeNotificationUtilProvider, this.appConfigManagerProvider,
                this.backupCompleteAnalyticsAttributeProviderProvider, this.backupAttributeUtilProvider,
                this.contactServiceProvider, this.backUpErrorListenerProvider, this.userPreferencesServiceProvider,
                this.sncConfigProviderProvider, this.backUpSkipAnalyticsProviderProvider,
                this.featureManagerProvider, this.intentFactoryProvider, this.serviceHelperProvider)));
        // Stateless shared factory behind a DoubleCheck, giving one MessageUtils per component.
        this.messageUtilsProvider = DoubleCheck.provider(MessageUtils_Factory.InstanceHolder.INSTANCE);
        // Unscoped; reads androidUtilConverterProvider by its current value.
        this.httpRequestDataFactoryProvider = new HttpRequestDataFactory_Factory(this.androidUtilConverterProvider);
        // Scoped, so the request builder and any other consumer share one header builder.
        this.thumbnailRequestHeaderBuilderProvider = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder_Factory(
                        this.thumbnailConfigurableProvider));
        // Unscoped: each get() builds a new RequestBuilder, but all of them share the scoped
        // header builder.
        this.thumbnailRequestBuilderProvider =
                new com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder_Factory(
                        this.logProvider, this.thumbnailRequestHeaderBuilderProvider,
                        this.thumbnailConfigurableProvider);
        this.gzipStreamFactoryProvider = DoubleCheck.provider(GZIPStreamFactory_Factory.InstanceHolder.INSTANCE);
        // Scoped. It needs the HTTP data factory, the request builder and the gzip factory from
        // the lines above.
        this.imageRetrieverFactoryImplProvider = DoubleCheck.provider(new ImageRetrieverFactoryImpl_Factory(
                this.logProvider, this.httpRequestDataFactoryProvider, this.thumbnailRequestBuilderProvider,
                this.gzipStreamFactoryProvider, this.reachabilityProvider, this.networkManagerProvider,
                this.thumbnailConfigurableProvider));
        // The module method receives the scoped impl provider. Its result is scoped too, so the
        // method runs once.
        this.imageRetrieverFactoryProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory(modelLibraryModule,
                        this.imageRetrieverFactoryImplProvider));
        // Scoped, so SimStateChangeListener and ListenersManager both see the same SimState.
        this.simStateProvider = DoubleCheck.provider(new SimState_Factory(this.contextProvider, this.logProvider,
                this.looperProvider, this.intentFilterFactoryProvider));
        this.simStateChangeListenerProvider = DoubleCheck.provider(
                new SimStateChangeListener_Factory(this.logProvider, this.nabUtilProvider, this.simStateProvider));
        // Scoped, so ListenersManager always gets the same receiver instance.
        this.audioBecomingNoisyReceiverProvider = DoubleCheck.provider(new AudioBecomingNoisyReceiver_Factory(
                this.contextProvider, this.logProvider, this.looperProvider, this.intentFilterFactoryProvider));
        // Unscoped: each get() builds a new receiver.
        this.microSdCardBroadcastReceiverProvider = new HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory(
                this.logProvider);
        // Scoped. It reads batteryStateProvider, telephonyStateProvider and the listener providers
        // above by their current values, so all of them must be set first.
        this.listenersManagerProvider = DoubleCheck.provider(new ListenersManager_Factory(this.logProvider,
                this.contextProvider, this.simStateProvider, this.batteryStateProvider, this.telephonyStateProvider,
                this.simStateChangeListenerProvider, this.audioBecomingNoisyReceiverProvider,
                this.syncConfigurationPrefHelperProvider, this.mediaScannerFinishedReceiverProvider,
                this.microSdCardBroadcastReceiverProvider, this.intentFilterFactoryProvider));
        // Scoped, so the module method creates the message looper thread only once.
        this.messageLooperThreadProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvideMessageLooperThreadFactory(modelLibraryModule, this.logProvider));
        // Scoped, so the module below and ScanningManager both hold the same
        // NonMediaScanningResult.
        this.nonMediaScanningResultProvider = DoubleCheck.provider(
                NonMediaScanningResult_Factory.InstanceHolder.INSTANCE);
        // The module method receives the scoped scanning result, and its own result is scoped.
        this.localContentsInfoUpdaterProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideLocalContentsInfoUpdater$cloud_sdk_releaseFactory(cloudSdkModule,
                        this.nonMediaScanningResultProvider));
        // Unscoped: each get() builds a new checker.
        this.localDescriptionCheckerProvider = new LocalDescriptionChecker_Factory(this.syncServiceCheckerProvider,
                this.localContentsInfoUpdaterProvider);
        // The coroutine context factory is passed bare, so each get() on it builds a new context
        // provider. ScanningManager is scoped and therefore takes one.
        this.scanningManagerProvider = DoubleCheck.provider(new ScanningManager_Factory(this.logProvider,
                this.localMediaManagerProvider, this.localDescriptionCheckerProvider,
                this.nonMediaScanningResultProvider, CoroutineContextProvider_Factory.InstanceHolder.INSTANCE));
        // Scoped; DataClassManager below depends on it.
        this.backUpSyncHelperProvider = DoubleCheck.provider(new BackUpSyncHelper_Factory(this.logProvider,
                this.contextProvider, this.timerManagerProvider, this.androidAccountHelperProvider));
        // Depends on scanningManagerProvider and backUpSyncHelperProvider, so it must follow both.
        this.dataClassManagerProvider = DoubleCheck.provider(new DataClassManager_Factory(this.logProvider,
                this.contextProvider, this.scanningManagerProvider, this.backUpObserverWrapperProvider,
                this.nabSyncManagerProvider, this.messageMinderSdkManagerProvider, this.backUpSyncHelperProvider,
                this.vaultSyncManagerProvider, this.clientSyncDataHelperProvider));
        // Reads syncUtilsProvider, which is only required to be non-null at this point. Its
        // delegate was set above, so a get() on it will not throw.
        this.backUpManagerProvider = DoubleCheck.provider(new BackUpManager_Factory(this.applicationProvider,
                this.logProvider, this.preferencesEndPointProvider, this.preferenceManagerProvider,
                this.syncUtilsProvider, this.nabUtilProvider, this.scanningManagerProvider,
                this.vaultSyncManagerProvider, this.dataClassManagerProvider, this.backUpObserverWrapperProvider,
                this.permissionManagerProvider));
        // Unscoped: each AllMediaScanTaskFactory built from this gets its own SearchManagerImpl.
        this.searchManagerImplProvider = new SearchManagerImpl_Factory(this.clientSyncDataHelperProvider,
                this.searchQueryResultHelperProvider);
        // Scoped, so RemoteDescriptionFactory and BundleHelper share one item manager.
        this.groupDescriptionItemManagerProvider = DoubleCheck.provider(
                new GroupDescriptionItemManager_Factory(this.logProvider));
        // Scoped, with eleven inputs. remoteFileManagerProvider and linkBuilderProvider are
        // captured by their current values.
        this.remoteDescriptionFactoryProvider = DoubleCheck.provider(new RemoteDescriptionFactory_Factory(
                this.groupDescriptionItemManagerProvider, this.apiConfigManagerProvider, this.logProvider,
                this.converterProvider, this.assetScannerUtilProvider, this.atpAuthenticationManagerProvider,
                this.typeRecognizedProvider, this.searchQueryResultHelperProvider, this.remoteFileManagerProvider,
                this.linkBuilderProvider, this.featureManagerProvider));
        // The module method takes no inputs. Because the result is scoped, it runs once.
        this.repositoryNameForRestoreProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideRepositoryNameForRestore$cloud_sdk_releaseFactory(cloudSdkModule));
        // Unscoped: each get() builds a new task factory.
        this.allMediaScanTaskFactoryProvider = new AllMediaScanTaskFactory_Factory(this.logProvider,
                this.looperUtilsProvider, this.apiConfigManagerProvider, this.searchManagerImplProvider,
                this.remoteDescriptionFactoryProvider, this.thumbnailCacheManagerProvider,
                this.typeRecognizationUtilsProvider, this.repositoryNameForRestoreProvider,
                this.localFileDaoProvider, this.assetScannerSdkManagerProvider);
        // Unscoped: each get() builds a new results factory.
        this.contentRestoreScanResultsFactoryProvider = new ContentRestoreScanResultsFactory_Factory(
                this.logProvider, this.rcsFeatureVerifierProvider, this.featureManagerProvider);
        // Scoped; it must follow both unscoped factories above.
        this.restoreScannerManagerProvider = DoubleCheck.provider(new RestoreScannerManager_Factory(
                this.allMediaScanTaskFactoryProvider, this.preferencesEndPointProvider,
                this.notificationManagerProvider, this.apiConfigManagerProvider, this.logProvider,
                this.vaultSyncManagerProvider, this.preferenceManagerProvider,
                this.contentRestoreScanResultsFactoryProvider, this.messageMinderSdkManagerProvider,
                this.featureManagerProvider));
        // The module receives the bare Nop factory, so the Nop helper itself is unscoped. The
        // module result is scoped.
        this.messagingComponentHelperProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideMessagingComponentHelper$cloud_sdk_releaseFactory(cloudSdkModule,
                        NopMessagingComponentHelper_Factory.InstanceHolder.INSTANCE));
        // Scoped, so CloudSdkDownloadFileActionFactory always gets one holder.
        this.downloadDescriptionItemHolderProvider = DoubleCheck.provider(new DownloadDescriptionItemHolder_Factory(
                this.contextProvider, this.logProvider, this.converterProvider, this.preferenceManagerProvider));
        // Stateless shared factory behind a DoubleCheck, giving one BundleFactory per component.
        this.bundleFactoryProvider = DoubleCheck.provider(BundleFactory_Factory.InstanceHolder.INSTANCE);
        // Unscoped: each get() builds a new BundleHelper on the shared BundleFactory.
        this.bundleHelperProvider = new BundleHelper_Factory(this.apiConfigManagerProvider,
                this.groupDescriptionItemManagerProvider, this.logProvider, this.bundleFactoryProvider);
        // Created empty so that the download action factory below can capture it. A get() on it
        // before setDelegate throws IllegalStateException.
        this.cloudRestoreManagerProvider = new DelegateFactory<>();
        // Scoped, so RestoreSdk and any other user share one RestoreManager.
        this.restoreManagerProvider = DoubleCheck.provider(RestoreManager_Factory.InstanceHolder.INSTANCE);
        this.restoreSdkProvider = DoubleCheck.provider(new RestoreSdk_Factory(this.logProvider,
                this.restoreManagerProvider));
        // Unscoped: each get() builds a new CloudSdkDownloadFileActionFactory. It captures the
        // cloudRestoreManagerProvider DelegateFactory from above rather than a finished provider.
        this.cloudSdkDownloadFileActionFactoryProvider = new CloudSdkDownloadFileActionFactory_Factory(
                this.logProvider, this.converterProvider, this.typeRecognizationUtilsProvider,
                this.downloadDescriptionItemHolderProvider, this.apiConfigManagerProvider,
                this.downloadQueueProvider, this.dataStorageProvider, this.fileDownloadControllerProvider,
                this.thumbnailCacheManagerProvider, this.contextProvider, this.windowManagerProvider,
                this.preferencesEndPointProvider, this.cloudRestoreManagerProvider, this.localFileDaoProvider,
                this.privateFolderLocalCacheDatabaseProvider, this.folderItemRestoreServiceableImplProvider,
                this.restoreSdkProvider, this.permissionManagerProvider);
        // The scoped wrapper holds the unscoped factory provider. How many action factories exist
        // therefore depends on how often the wrapper calls get().
        this.cloudSdkDownloadFileActionFactoryWrapperImplProvider = DoubleCheck.provider(
                new CloudSdkDownloadFileActionFactoryWrapperImpl_Factory(
                        this.cloudSdkDownloadFileActionFactoryProvider));
        // The module method receives the wrapper impl provider. Its result is scoped.
        this.downloadFileActionFactoryWrapperProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideDownloadFileActionFactoryWrapper$cloud_sdk_releaseFactory(cloudSdkModule,
                        this.cloudSdkDownloadFileActionFactoryWrapperImplProvider));
        // Scoped, so QueryMapperImpl and both query controllers below share one PageCountHelper.
        this.pageCountHelperProvider = DoubleCheck.provider(new PageCountHelper_Factory(this.apiConfigManagerProvider));
        this.queryMapperImplProvider = DoubleCheck.provider(new QueryMapperImpl_Factory(this.apiConfigManagerProvider,
                this.logProvider, this.converterProvider, this.pageCountHelperProvider));
        // The module method receives the scoped impl provider. Its result is scoped too.
        this.queryMapperProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvideQueryMapperFactory(modelLibraryModule, this.queryMapperImplProvider));
        // One shared Nop activity manager, handed to the module below.
        this.nopIntentActivityManagerProvider = DoubleCheck.provider(
                NopIntentActivityManager_Factory.InstanceHolder.INSTANCE);
        // The module method receives the Nop provider, and the result is scoped.
        this.intentActivityManagerProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideIntentActivityManager$cloud_sdk_releaseFactory(cloudSdkModule,
                        this.nopIntentActivityManagerProvider));
        // Scoped; it must follow intentActivityManagerProvider.
        this.offlineModeManagerProvider = DoubleCheck.provider(new OfflineModeManager_Factory(this.contextProvider,
                this.intentActivityManagerProvider, this.reachabilityProvider, this.authenticationStorageProvider,
                this.logProvider, this.preferenceManagerProvider, this.looperUtilsProvider,
                this.handlerFactoryProvider));
        // Unscoped, so each get() runs the module method again. This provider is passed to every
        // playlist task factory below.
        this.playListApiProvider = new CloudNetworkModule_ProvidePlayListApi$model_releaseFactory(cloudNetworkModule,
                this.networkManagerProvider);
        // Unscoped. The module wrapper below is unscoped as well, so every get() on
        // dvConfigurableProvider runs the module method again.
        this.dvConfigurableImplProvider = new DvConfigurableImpl_Factory(this.apiConfigManagerProvider,
                this.clientProvider, this.userAccountProvider, this.requestHeaderBuilderProvider,
                this.authenticationStorageProvider, this.atpAuthenticationManagerProvider);
        this.dvConfigurableProvider = new ModelLibraryModule_ProvideDvConfigurableFactory(modelLibraryModule,
                this.dvConfigurableImplProvider);
        // Unscoped: each get() builds a new request builder over dvConfigurableProvider.
        this.playlistApiRequestBuilderProvider = new PlaylistApiRequestBuilder_Factory(this.dvConfigurableProvider);
        this.createPlaylistTaskFactoryProvider = new CreatePlaylistTaskFactory_Factory(this.logProvider,
                this.playListApiProvider, this.dvConfigurableProvider, this.playlistApiRequestBuilderProvider,
                this.clientSyncManagerFactoryProvider, this.androidUtilConverterProvider);
        this.deletePlaylistTaskFactoryProvider = new DeletePlaylistTaskFactory_Factory(this.logProvider,
                this.playListApiProvider, this.dvConfigurableProvider, this.playlistApiRequestBuilderProvider);
        // Breaks a cycle. PlaylistService needs FetchPlaylistsTaskFactory, which needs
        // PlaylistsFactory, which needs PlaylistService. This empty DelegateFactory is created
        // first so that PlaylistsFactory_Factory can capture it on the next line.
        this.playlistServiceProvider = new DelegateFactory<>();
        this.playlistsFactoryProvider = new PlaylistsFactory_Factory(this.playlistServiceProvider);
        // Captures playlistsFactoryProvider, which in turn holds the PlaylistService
        // DelegateFactory that is not filled yet.
        this.fetchPlaylistsTaskFactoryProvider = new FetchPlaylistsTaskFactory_Factory(this.playListApiProvider,
                this.logProvider, this.dvConfigurableProvider, this.playlistApiRequestBuilderProvider,
                this.clientSyncManagerFactoryProvider, this.androidUtilConverterProvider,
                this.playlistsFactoryProvider);
        this.updatePlaylistMetadataTaskFactoryProvider = new UpdatePlaylistMetadataTaskFactory_Factory(
                this.logProvider, this.playListApiProvider, this.dvConfigurableProvider,
                this.playlistApiRequestBuilderProvider, this.clientSyncManagerFactoryProvider,
                this.androidUtilConverterProvider);
        this.updatePlaylistPathTaskFactoryProvider = new UpdatePlaylistPathTaskFactory_Factory(this.logProvider,
                this.playListApiProvider, this.dvConfigurableProvider, this.playlistApiRequestBuilderProvider,
                this.clientSyncManagerFactoryProvider, this.androidUtilConverterProvider);
        this.updatePlaylistTaskFactoryProvider = new UpdatePlaylistTaskFactory_Factory(this.logProvider,
                this.playListApiProvider, this.dvConfigurableProvider, this.playlistApiRequestBuilderProvider);
        // Unscoped: each get() builds a new PlaylistUtil.
        this.playlistUtilProvider = new PlaylistUtil_Factory(this.logProvider);
        // Closes the cycle opened above. PlaylistService_Factory is not wrapped in DoubleCheck, so
        // each get() on playlistServiceProvider builds a new PlaylistService. Calling setDelegate
        // a second time on the same provider throws IllegalStateException.
        DelegateFactory.setDelegate(this.playlistServiceProvider, new PlaylistService_Factory(this.logProvider,
                this.dvConfigurableProvider, this.playListApiProvider, this.coroutineContextProviderProvider,
                this.playlistApiRequestBuilderProvider, this.createPlaylistTaskFactoryProvider,
                this.deletePlaylistTaskFactoryProvider, this.fetchPlaylistsTaskFactoryProvider,
                this.updatePlaylistMetadataTaskFactoryProvider, this.updatePlaylistPathTaskFactoryProvider,
                this.updatePlaylistTaskFactoryProvider, this.playlistUtilProvider));
        // Scoped. It captures playlistServiceProvider, whose delegate is now set.
        this.playlistDefinitionManagerImplProvider = DoubleCheck.provider(new PlaylistDefinitionManagerImpl_Factory(
                this.apiConfigManagerProvider, this.atpAuthenticationManagerProvider, this.playListApiProvider,
                this.requestHeaderBuilderProvider, this.logProvider, this.playlistServiceProvider));
        // The module method receives the scoped impl provider, and its result is scoped.
        this.playlistDefinitionManagerProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvidePlaylistDefinitionManagerFactory(modelLibraryModule,
                        this.playlistDefinitionManagerImplProvider));
        // Unscoped: each get() builds a new parser factory.
        this.xmlPlaylistParserFactoryProvider = new XmlPlaylistParserFactory_Factory(this.converterProvider,
                this.logProvider, this.apiConfigManagerProvider, this.atpAuthenticationManagerProvider);
        // Scoped. It shares playlistUtilProvider and playlistServiceProvider with the definition
        // manager above.
        this.playlistManagerImplProvider = DoubleCheck.provider(new PlaylistManagerImpl_Factory(
                this.apiConfigManagerProvider, this.atpAuthenticationManagerProvider, this.logProvider,
                this.converterProvider, this.xmlPlaylistParserFactoryProvider, this.playListApiProvider,
                this.requestHeaderBuilderProvider, this.playlistServiceProvider, this.clientSyncDataHelperProvider,
                this.playlistUtilProvider));
        // The module method receives the scoped impl provider, and its result is scoped.
        this.playlistManagerProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvidePlaylistManagerFactory(modelLibraryModule,
                        this.playlistManagerImplProvider));
        // Unscoped: each get() builds a new HeroImagePicker.
        this.heroImagePickerProvider = new HeroImagePicker_Factory(this.typeRecognizationUtilsProvider);
        // Unscoped. It reads ten providers, all assigned above, including the scoped
        // PageCountHelper and both scoped playlist managers.
        this.playlistQueryControllerProvider = new PlaylistQueryController_Factory(this.queryMapperProvider,
                this.offlineModeManagerProvider, this.logProvider, this.looperUtilsProvider,
                this.remoteDescriptionFactoryProvider, this.playlistDefinitionManagerProvider,
                this.playlistManagerProvider, this.pageCountHelperProvider, this.textUtilsProvider,
                this.heroImagePickerProvider);
        // Unscoped; the module wrapper on the next line is unscoped too.
        this.searchManagerSyncImplProvider = new SearchManagerSyncImpl_Factory(this.searchQueryResultHelperProvider);
        this.syncSearchManagerProvider = new ModelLibraryModule_ProvideSyncSearchManagerFactory(modelLibraryModule,
                this.searchManagerSyncImplProvider);
        // Unscoped; it shares the scoped queryMapperProvider and pageCountHelperProvider with
        // PlaylistQueryController.
        this.summaryQueryControllerProvider = new SummaryQueryController_Factory(this.queryMapperProvider,
                this.logProvider, this.looperUtilsProvider, this.syncSearchManagerProvider,
                this.remoteDescriptionFactoryProvider, this.pageCountHelperProvider);
        // Unscoped; the module wrapper below is unscoped too.
        this.remoteFolderManagerExSyncImplProvider = new RemoteFolderManagerExSyncImpl_Factory(
                this.searchQueryResultHelperProvider);
        this.remoteFolderManagerExProvider = new ModelLibraryModule_ProvideRemoteFolderManagerExFactory(
                modelLibraryModule, this.remoteFolderManagerExSyncImplProvider);
        // Unscoped; the module wrapper below is unscoped too.
        this.remoteFolderManagerSyncImplProvider = new RemoteFolderManagerSyncImpl_Factory(
                this.searchQueryResultHelperProvider);
        this.syncRemoteFolderManagerProvider = new ModelLibraryModule_ProvideSyncRemoteFolderManagerFactory(
                modelLibraryModule, this.remoteFolderManagerSyncImplProvider);
        // Unscoped; the module wrapper below is unscoped too.
        this.repositoryManagerSyncImplProvider = new RepositoryManagerSyncImpl_Factory(this.repositoryManagerProvider,
                this.searchQueryResultHelperProvider, this.privateVaultDatabaseProvider,
                this.apiConfigManagerProvider, this.featureManagerProvider);
        this.syncRepositoryManagerProvider = new ModelLibraryModule_ProvideSyncRepositoryManagerFactory(
                modelLibraryModule, this.repositoryManagerSyncImplProvider);
        // Scoped. It reads linkBuilderProvider by its current value.
        this.familyShareLinkBuilderProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideFamilyShareLinkBuilderFactory(cloudSdkModule, this.linkBuilderProvider));
        // Scoped, so every family-share image factory built below shares one
        // GenericMediaImageFactory.
        this.genericMediaImageFactoryProvider = DoubleCheck.provider(
                GenericMediaImageFactory_Factory.InstanceHolder.INSTANCE);
        // Unscoped: the module method runs on every get(), each time receiving the same scoped
        // generic factory provider.
        this.familyShareMediaImageFactoryProvider = new CloudSdkModule_ProvideFamilyShareMediaImageFactoryFactory(
                cloudSdkModule, this.genericMediaImageFactoryProvider);
    }
}
