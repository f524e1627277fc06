package com.minonia.android.cloud.sdk.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore_Factory;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl_Factory;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeletePlaylistTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.gui.sdcardclient.CloseAllStreams;
import com.bridato.syncdrive.android.model.gui.sdcardclient.CloseAllStreams_Factory;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.collectors.FileCollector_Factory;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder_Factory;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask_Factory;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper_Factory;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.PlayNowHandler_Factory;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.SelectionHandler_Factory;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper_Factory;
import com.bridato.syncdrive.android.model.workers.FilesQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.RepositoryQueryController_Factory;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.authentication.di.AuthModule_ProvideATPConfigurableSSOFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideSsoConfigurableFactory;
import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl_Factory;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideNotificationHelperFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl_Factory;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl_Factory;
import com.minonia.android.cloud.sdk.CloudSdkManager_Factory;
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper_Factory;
import com.minonia.android.cloud.sdk.actions.factories.CloudSdkUploadFileActionFactoryWrapperImpl;
import com.minonia.android.cloud.sdk.actions.factories.CloudSdkUploadFileActionFactoryWrapperImpl_Factory;
import com.minonia.android.cloud.sdk.auth.LogoutCallbackImpl_Factory;
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory;
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory_Factory;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager_Factory;
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.cloud.sdk.feature.logout.CloudSdkLogOutHelper_Factory;
import com.minonia.android.cloud.sdk.model.CloudFileFactory;
import com.minonia.android.cloud.sdk.model.CloudFileFactory_Factory;
import com.minonia.android.cloud.sdk.nop.NopActivityStateCleaner_Factory;
import com.minonia.android.cloud.sdk.nop.NopDataClassStats_Factory;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareCacheManageable_Factory;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareConfiguration_Factory;
import com.minonia.android.cloud.sdk.nop.NopLibsPreferencesCleaner_Factory;
import com.minonia.android.cloud.sdk.nop.NopSdCardListener;
import com.minonia.android.cloud.sdk.nop.NopSdCardListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopSettingsDatabaseListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopStoriesIntentFactory;
import com.minonia.android.cloud.sdk.nop.NopStoriesIntentFactory_Factory;
import com.minonia.android.cloud.sdk.nop.NopTokenProvider_Factory;
import com.minonia.android.cloud.sdk.thumbnails.ThumbnailHelper;
import com.minonia.android.cloud.sdk.thumbnails.ThumbnailHelper_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.DvtModelModule_ProvideRestoreFolderItemTransferObserverFactory;
import com.minonia.android.di.DvtModelModule_ProvidesFolderItemBackupServiceImplFactory;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAuthenticationHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideFileControllerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMediaUploadListenerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideObjectInputStreamFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideObjectOutputStreamFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRemoteDataEndPointFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideUserEndPointFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesUriBuilderFactory;
import com.minonia.android.features.favorite.AnalyticsFavorite_Factory;
import com.minonia.android.features.logout.ActivityStateCleaner;
import com.minonia.android.features.logout.LogOutTaskFactory_Factory;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.features.storage.StorageMeterTaskFactory;
import com.minonia.android.features.stories.StoriesIntentFactory;
import com.minonia.android.network.buildservices.NetworkRequestHelper_Factory;
import com.minonia.android.network.core.CloudSdkNetworkSession_Factory;
import com.minonia.android.network.core.SslAnalytics_Factory;
import com.minonia.android.network.dagger.CloudSdkNetworkModule;
import com.minonia.android.network.dagger.CloudSdkNetworkModule_GetNabVoxGson$cloud_sdk_releaseFactory;
import com.minonia.android.network.dagger.CloudSdkNetworkModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideNonStrictSimpleXmlConverterFactoryFactory;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.settings.provider.dataclasses.DataclassesDatabaseHelper_Factory;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.util.Converter;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mobilecomponents.android.backup.LocalBackupSessionFactory_Factory;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSessionFactory;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSessionFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter_Factory;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_RepositoryClientAttributes_Factory;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder_Factory;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpManager;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk_Factory;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.action.factory.DownloadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImpl;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImplFactory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImplFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager_Factory;
import com.minonia.mobilecomponents.android.restore.RestoreTask;
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory;
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory_Factory;
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl;
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.app.PendingIntentFactory_Factory;
import com.minonia.mockable.android.os.MessageUtils;
import com.minonia.mockable.android.os.MessengerFactory;
import com.minonia.mockable.android.os.MessengerFactory_Factory;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
    /**
     * Providers wrapped in DoubleCheck build their value once and return it on every later get(),
     * also across threads. InstanceFactory providers return the object they were given. All others
     * build a new object on every get().
     */
    public Provider<Converter> converterProvider;
    public Provider<SearchQueryResultHelper> searchQueryResultHelper;
    /**
     * Same type as thirdMessageStateStore and fourthMessageStateStore. They are distinct bindings,
     * told apart only by which field is passed in which constructor position.
     */
    public Provider<MessageStateStore> secondMessageStateStore;
    public Provider<RestoreTaskListenerImpl> restoreTaskListener;
    public Provider<PackageSignatureHelper> packageSignatureHelper;
    /**
     * Unlike restoreTaskListener, which is the unscoped impl factory, this holds the scoped module
     * result that RestoreTaskFactory receives.
     */
    public Provider<RestoreTask.RestoreTaskListener> restoreTaskListener2;
    public Provider<RemoteBackupSessionFactory> remoteBackupSessionFactory;
    public Provider<RemoteFileManager> remoteFileManager;
    public Provider<AppFeedbackManager> appFeedbackManager;
    public Provider<DownloadFileActionFactoryWrapper> downloadFileActionFactoryWrapper;
    public Provider<AnalyticsRestore> analyticsRestore;
    public Provider<MessengerFactory> messengerFactory;
    public Provider<PageCountHelper> pageCountHelper;
    public Provider<RestoreFolderItemTransferObserver> restoreFolderItemTransferObserver;
    /**
     * Raw Provider, so get() returns Object and any caller must cast.
     */
    public Provider localBackupSessionFactory;
    public Provider<LinkBuilder> linkBuilder;
    public Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
    /**
     * Same type as mediaUploadListener. This one is the restore observer from DvtModelModule, and
     * the other comes from ModelLibraryModule. The compiler cannot catch a mix-up between them.
     */
    public Provider<FolderItemTransferObservable> folderItemTransferObservable;
    public Provider<NotificationHelperImpl> notificationHelperImpl;
    public Provider<RequestHeaderBuilder> requestHeaderBuilder;
    public Provider<StoriesManager> storiesManager;
    public Provider<QueryMapper> queryMapper;
    public Provider<RestoreTaskFactory> restoreTaskFactory;
    public Provider<NotificationHelper> notificationHelper;
    public Provider<UserAccount> userAccount;
    public Provider<DeletePlaylistTaskFactory> deletePlaylistTaskFactory;
    public Provider<FolderItemBackupServiceImplFactory> folderItemBackupServiceImplFactoryProvider;
    public Provider<LocalFileManager> localFileManager;
    public Provider<IntentActivityManager> intentActivityManager;
    public Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryImpl;
    public Provider<FolderItemBackupServiceImpl> folderItemBackupServiceImplProvider;
    public Provider<StorageMeterTaskFactory> storageMeterTaskFactory;
    public Provider<OfflineModeManager> offlineModeManager;
    public Provider<ObjectOutputStreamFactory> objectOutputStreamFactory;
    public Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserver;
    public Provider<LocalFileDao> localFileDao;
    public Provider<MessageStateStore> thirdMessageStateStore;
    public Provider<ObjectInputStreamFactoryImpl> objectInputStreamFactoryImpl;
    public Provider<FolderItemTransferObservable> mediaUploadListener;
    public Provider<ObjectInputStreamFactory> objectInputStreamFactory;
    public Provider<BackUpManager> backUpManager;
    public Provider<RemoteFileRequestBuilder> remoteFileRequestBuilder;
    public Provider<DvtConfigurable> dvtConfigurable;
    public Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabase;
    public Provider<SelectionHandler> selectionHandler;
    public Provider<BackUpSdk> backUpSdk;
    public Provider<SyncState> syncState;
    public Provider<RemoteDataEndPointImpl> remoteDataEndPointImpl;
    public Provider<CloudSdkUploadFileActionFactory> cloudSdkUploadFileActionFactory;
    public Provider<UploadQueue> uploadQueue;
    public Provider<UsageManager> usageManager;
    public Provider<RemoteDataEndPoint> remoteDataEndPoint;
    public Provider<CloudSdkUploadFileActionFactoryWrapperImpl> cloudSdkUploadFileActionFactoryWrapperImpl;
    public Provider<VaultSyncManager> vaultSyncManager;
    public Provider<ThumbnailHelper> thumbnailHelper;
    public Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapper;
    public Provider<CloudFileFactory> cloudFileFactory;
    public Provider<UploadFileActionHelper> uploadFileActionHelper;
    public Provider<SncConfigRequest> sncConfigRequest;
    public Provider<ImageManager> imageManager;
    public Provider<RecentBackUpItemsManager> recentBackUpItemsManager;
    public Provider<SyncAdapter> syncAdapter;
    public Provider<AtpHelper> atpHelper;
    public Provider<DataStorage> dataStorage;
    public Provider<AuthenticationSdk> authenticationSdk;
    public Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;
    public Provider<UserEndPointImpl> userEndPointImpl;
    public Provider<PendingIntentFactory> pendingIntentFactory;
    public Provider<MessageUtils> messageUtils;
    public Provider<UserEndPoint> userEndPoint;
    public Provider<NopStoriesIntentFactory> nopStoriesIntentFactory;
    public Provider<AuthenticationHelperImpl> authenticationHelperImplProvider;
    public Provider<StoriesIntentFactory> storiesIntentFactory;
    public Provider<PowerManager> powerManager;
    public Provider<ThumbnailService> thumbnailService;
    public Provider<AuthenticationHelper> authenticationHelperProvider;
    public Provider<IntentsBuilder> intentsBuilder;
    public Provider<AndroidAccountHelper> androidAccountHelper;
    public Provider<CancelAllUploadTask> cancelAllUploadTask;
    public Provider<AlarmSchedulerUtil> alarmSchedulerUtil;
    public Provider<Looper> looper;
    public Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerImpl;
    public Provider<PlayNowHandler> playNowHandler;
    public Provider<CloseAllStreams> closeAllStreams;
    public Provider<PlaylistDefinitionManager> playlistDefinitionManager;
    public Provider<SharedPreferences> sharedPreferences;
    public Provider<NopSdCardListener> nopSdCardListenerProvider;
    public Provider<AndroidSystemInfo> androidSystemInfo;
    public Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler> serviceUnavailableHandler2;
    public Provider<ActivityStateCleaner> activityStateCleaner;
    public Provider<SdCardListener> sdCardListener;
    public Provider<MessageStateStore> fourthMessageStateStore;
    public Provider<MmBackUpObserverStore> mmBackUpObserverStore;
    public Provider<MmRestoreObserverStore> mmRestoreObserverStore;
    public Provider<MessageManager> messageManager;
    public Provider<List<DataClassTransfer>> dataClassTransferList;
    public Provider<MmConfigurable> mmConfigurable;
    public Provider<DataClassTransfer> dataClassTransfer;
    public Provider<RcsFeatureVerifier> rcsFeatureVerifier;
    public Provider<com.minonia.android.util.Log> log;
    public Provider<FileFactory> fileFactory;
    public Provider<CoroutineContextProvider> coroutineContextProvider;

    /**
     * Assigns every provider field in dependency order. Each factory keeps the provider references
     * it is given when it is constructed, so a field read here before it is assigned is kept as
     * null. Move a line only after everything it reads. Run this once per component, because
     * setDelegate below refuses a second call. The unchecked suppression covers raw providers such
     * as localBackupSessionFactory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(CloudSdkModule cloudSdkModule, ModelLibraryModule modelLibraryModule,
            NetworkDaggerModule networkDaggerModule, AuthModule authModule,
            ClientSyncHelperModule clientSyncHelperModule, DvtModelModule dvtModelModule,
            CloudSdkNetworkModule cloudSdkNetworkModule, NotificationBuildService notificationBuildServiceParam, Boolean flagParam) {
        // The no-op configuration is scoped, but familyShareConfigurable is not. The module method
        // runs on each get(), always with the same no-op instance.
        this.nopFamilyShareConfigurationProvider = DoubleCheck.provider(NopFamilyShareConfiguration_Factory.InstanceHolder.INSTANCE);
        this.familyShareConfigurable = new CloudSdkModule_ProvideFamilyShareConfigurable$cloud_sdk_releaseFactory(cloudSdkModule, nopFamilyShareConfigurationProvider);
        // Assigned after familyShareConfigurable because it reads that field. FileQueryWrapper is
        // unscoped, so each FilesQueryController get() can produce its own wrapper.
        this.fileQueryWrapper = new FileQueryWrapper_Factory(remoteDescriptionFactory, log, heroImagePicker, converter2, apiConfigManager, remoteFolderManagerEx, remoteFolderManager, localFileDao, searchManager, repositoryManager, privateFolderLocalCacheDatabase, linkBuilder2, mediaImageFactory, familyShareConfigurable);
        this.filesQueryController = new FilesQueryController_Factory(queryMapper, log, looperUtils, pageCountHelper, fileQueryWrapper);
        this.repositoryQueryControllerProvider = new RepositoryQueryController_Factory(queryMapper, apiConfigManager, repositoryManager, log, pageCountHelper, looperUtils);
        this.fileCollectorProvider = new FileCollector_Factory(remoteFolderManagerEx, remoteFolderManager, searchManager, remoteFileManager, repositoryManager, log, converter2, remoteDescriptionFactory, apiConfigManager, localFileDao, heroImagePicker, privateFolderLocalCacheDatabase, linkBuilder2, mediaImageFactory, familyShareConfigurable);
        // Both the impl and the module result are scoped. remoteDataEndPointImpl, the download
        // helper and the favourite analytics all share this one file controller.
        this.bridatoFileControllerImplProvider = DoubleCheck.provider(new com.bridato.syncdrive.android.model.workers.FileControllerImpl_Factory(log, vaultSyncManager, summaryQueryController, filesQueryController, playlistQueryController, repositoryQueryControllerProvider, fileCollectorProvider, remoteFileManager, localFileManager, queryMapper, fileFactory, clientSyncManagerFactoryProvider));
        this.fileControllerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideFileControllerFactory(modelLibraryModule, bridatoFileControllerImplProvider));
        // Unscoped and shared by the download helper and the log-out task factory. Each get()
        // returns a new CancelAllDownloadTask.
        this.cancelAllDownloadTaskProvider = new CancelAllDownloadTask_Factory(log, looperUtils, downloadQueue);
        // Unscoped, so each get() builds a new CloudSdkDownloadHelper. The instance cached by
        // downloadHelperProvider below is therefore not necessarily the one
        // CloudRestoreManager_Factory obtains from this same factory.
        this.cloudSdkDownloadHelperProvider = new CloudSdkDownloadHelper_Factory(downloadDescriptionItemHolderProvider, bundleHelperProvider, downloadFileActionFactoryWrapper, playlistQueryController, fileControllerProvider, notificationManager, downloadQueue, log, cancelAllDownloadTaskProvider, context, apiConfigManager, threadUtils, looper);
        this.downloadHelperProvider = DoubleCheck.provider(new CloudSdkModule_ProvideDownloadHelper$cloud_sdk_releaseFactory(cloudSdkModule, cloudSdkDownloadHelperProvider));
        // The restore manager provider passed here has no real factory yet. The chain
        // CloudRestoreManager, restoreTaskFactory, restoreTaskListener2, restoreTaskListener leads
        // back to it, and the delegate closes that cycle. Nothing in the chain may call get()
        // before setDelegate runs below, or the delegate throws.
        this.restoreTaskListener = new RestoreTaskListenerImpl_Factory(log, cloudRestoreManagerProvider, CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        // Scoped wrapper over the unscoped listener factory, so every restore task built from
        // restoreTaskFactory shares one listener.
        this.restoreTaskListener2 = DoubleCheck.provider(new CloudSdkModule_ProvideRestoreTaskListener$cloud_sdk_releaseFactory(cloudSdkModule, restoreTaskListener));
        this.analyticsRestore = DoubleCheck.provider(new AnalyticsRestore_Factory(analytics));
        this.restoreFolderItemTransferObserver = new RestoreFolderItemTransferObserver_Factory(log, dataStorage, downloadDescriptionItemHolderProvider, privateFolderLocalCacheDatabase, typeRecognizationUtils, thumbnailCacheManagerProvider);
        this.folderItemTransferObservable = DoubleCheck.provider(new DvtModelModule_ProvideRestoreFolderItemTransferObserverFactory(dvtModelModule, restoreFolderItemTransferObserver));
        this.restoreTaskFactory = new RestoreTaskFactory_Factory(log, looperUtils, messagingComponentHelperProvider, syncUtils, powerManager, downloadHelperProvider, downloadDescriptionItemHolderProvider, messageLooperThread, restoreTaskListener2, rcsFeatureVerifier, messagesServiceFactoryProvider, mmConfigurable, appFeedbackManager, restoreSdkProvider, analyticsRestore, folderItemRestoreServiceableImplProvider, folderItemTransferObservable);
        // The restore manager provider is a delegate created earlier; its real factory is set here.
        DelegateFactory.setDelegate(cloudRestoreManagerProvider, DoubleCheck.provider(new CloudRestoreManager_Factory(log, syncConfigurationPrefHelper, restoreScannerManager, dataClassManager, restoreTaskFactory, cloudSdkDownloadHelperProvider, preferenceManager, folderItemRestoreServiceableImplProvider, CoroutineContextProvider_Factory.InstanceHolder.INSTANCE)));
        this.deletePlaylistTaskFactory = new com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeletePlaylistTaskFactory_Factory(log, looperUtils, playlistDefinitionManager);
        // The stream factories are scoped at both the impl level and the module level.
        // SelectionHandler and PlayNowHandler therefore share one output factory and one input
        // factory.
        this.objectOutputStreamFactoryImpl = DoubleCheck.provider(new ObjectOutputStreamFactoryImpl_Factory(modelStreamOutputCollectionProvider));
        this.objectOutputStreamFactory = DoubleCheck.provider(new ModelLibraryModule_ProvideObjectOutputStreamFactoryFactory(modelLibraryModule, objectOutputStreamFactoryImpl));
        this.objectInputStreamFactoryImpl = DoubleCheck.provider(new ObjectInputStreamFactoryImpl_Factory(assetScannerStreamInputCollectionProvider));
        this.objectInputStreamFactory = DoubleCheck.provider(new ModelLibraryModule_ProvideObjectInputStreamFactoryFactory(modelLibraryModule, objectInputStreamFactoryImpl));
        this.selectionHandler = DoubleCheck.provider(new SelectionHandler_Factory(context, log, converter2, objectOutputStreamFactory, objectInputStreamFactory));
        this.remoteDataEndPointImpl = DoubleCheck.provider(new RemoteDataEndPointImpl_Factory(fileControllerProvider, log, nabUtil, looperUtils, vaultSyncManager, deletePlaylistTaskFactory, downloadPermissionTaskFactory, selectionHandler));
        // Unscoped, so the module method runs on every get(), though always with the one cached
        // RemoteDataEndPointImpl.
        this.remoteDataEndPoint = new ModelLibraryModule_ProvideRemoteDataEndPointFactory(modelLibraryModule, remoteDataEndPointImpl);
        this.thumbnailHelper = DoubleCheck.provider(new ThumbnailHelper_Factory(log, fileContentMapperProvider, imageManager, apiConfigManager));
        this.cloudFileFactory = new CloudFileFactory_Factory(thumbnailHelper);
        // Unscoped. Each get() creates a RecentBackUpItemsManager around the remote data end point
        // and a CloudFileFactory.
        this.recentBackUpItemsManager = new RecentBackUpItemsManager_Factory(log, remoteDataEndPoint, cloudFileFactory, CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        this.userEndPointImpl = new UserEndPointImpl_Factory(context, looperUtils, intentActivityManager, atpAuthenticationManagerProvider, log, authenticationStorage, preferencesEndPoint, secondRepositoryManager, nabUtil, sncConfigRequest);
        this.userEndPoint = new ModelLibraryModule_ProvideUserEndPointFactory(modelLibraryModule, userEndPointImpl);
        // userEndPoint and userEndPointImpl are unscoped, so each get() on them yields a new
        // UserEndPointImpl. Only this helper is cached, through the DoubleCheck here.
        this.authenticationHelperImplProvider = DoubleCheck.provider(new AuthenticationHelperImpl_Factory(log, context, atpHelper, authenticationStorage, textUtils, analytics, nabSyncManagerProvider, packageNameHelperProvider, userEndPoint, apiConfigManager, reachability, preferenceManager, modelDataStorage, fileFactory, offlineModeManager, storageMeterTaskFactory, vaultSyncManager, authenticationCallbackProvider, localFileDao, localMediaManager, localDocumentsHandler, appVersionManager));
        this.authenticationHelperProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideAuthenticationHelperFactory(modelLibraryModule, authenticationHelperImplProvider));
        // Unscoped, so each get() returns a new CancelAllUploadTask built on the shared
        // uploadQueue and syncState providers.
        this.cancelAllUploadTask = new CancelAllUploadTask_Factory(log, looperUtils, uploadQueue, syncState);
        this.playNowHandler = DoubleCheck.provider(new PlayNowHandler_Factory(context, log, objectOutputStreamFactory, objectInputStreamFactory));
        // Scoped, so the module reads the preferences from context once per component. The same
        // object goes to the log-out helper.
        this.sharedPreferences = DoubleCheck.provider(new ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory(modelLibraryModule, context));
        // CloudSdkModule receives the no-op implementation as its input. What the scoped provider
        // hands out is whatever the module method returns for it. The same applies to the other
        // Nop inputs below.
        this.activityStateCleaner = DoubleCheck.provider(new CloudSdkModule_ProvideActivityStateCleaner$cloud_sdk_releaseFactory(cloudSdkModule, NopActivityStateCleaner_Factory.InstanceHolder.INSTANCE));
        this.nopFamilyShareCacheManageableProvider = DoubleCheck.provider(NopFamilyShareCacheManageable_Factory.InstanceHolder.INSTANCE);
        this.familyShareCacheManageableProvider = new CloudSdkModule_ProvideFamilyShareCacheManageable$cloud_sdk_releaseFactory(cloudSdkModule, nopFamilyShareCacheManageableProvider);
        // Arguments are matched by position, not by name. The four MessageStateStore providers
        // share one type, so swapping two of them still compiles but wires the wrong store into
        // each parameter.
        this.cloudSdkLogOutHelper = DoubleCheck.provider(new CloudSdkLogOutHelper_Factory(log, context, apiConfigManager, fileCacheManager, syncConfigurationPrefHelper, preferencesEndPoint, preferenceManager, modelDataStorage, localFileDao, playNowHandler, groupDescriptionItemManager, searchQueryResultHelper, storiesManager, rcsFeatureVerifier, messageStateStore, secondMessageStateStore, thirdMessageStateStore, sharedPreferences, fourthMessageStateStore, nabSyncServiceHandlerFactoryProvider, activityStateCleaner, localBroadcastManagerProvider, usageManager, androidAccountHelper, privateFolderLocalCacheDatabase, familyShareCacheManageableProvider, thumbnailService, featureManagerProvider));
        this.logOutHelper = DoubleCheck.provider(new CloudSdkModule_ProvideLogOutHelper$cloud_sdk_releaseFactory(cloudSdkModule, cloudSdkLogOutHelper));
        this.analyticsFavoriteProvider = DoubleCheck.provider(new AnalyticsFavorite_Factory(log, context, analytics, clientSyncManagerFactoryProvider));
        this.libsPreferencesCleaner = DoubleCheck.provider(new CloudSdkModule_ProvideLibsPreferencesCleanerFactory(cloudSdkModule, NopLibsPreferencesCleaner_Factory.InstanceHolder.INSTANCE));
        // Unscoped, so each get() is a new LogOutTaskFactory. The scoped logoutCallbackImpl below
        // holds the one it obtains.
        this.logOutTaskFactory = new LogOutTaskFactory_Factory(log, context, looperUtils, timerManagerProvider, apiConfigManager, authenticationStorage, intentActivityManager, vaultSyncManager, uploadQueue, cancelAllUploadTask, cancelAllDownloadTaskProvider, toastFactory, serviceUnavailableHandler2, notificationManager, nabUtil, nabSyncManagerProvider, logOutHelper, analyticsFavoriteProvider, libsPreferencesCleaner);
        this.logoutCallbackImpl = DoubleCheck.provider(new LogoutCallbackImpl_Factory(logOutTaskFactory, authenticationCallbackWrapperProvider));
        this.logoutCallback = DoubleCheck.provider(new CloudSdkModule_ProvidesLogoutCallbackImpl$cloud_sdk_releaseFactory(cloudSdkModule, logoutCallbackImpl));
        this.ssoConfigurableImpl = new SsoConfigurableImpl_Factory(requestHeaderBuilder, featureManagerProvider, apiConfigManager, userAccount, clientProvider, authenticationStorage, buildProvider);
        // Both scoped providers draw on the same unscoped ssoConfigurableImpl factory, and each
        // get() on that factory builds a new SsoConfigurableImpl. Caching here happens per
        // provider, not per impl.
        this.atpConfigurable2 = DoubleCheck.provider(new AuthModule_ProvideATPConfigurableSSOFactory(authModule, ssoConfigurableImpl));
        this.ssoConfigurable = DoubleCheck.provider(new AuthModule_ProvideSsoConfigurableFactory(authModule, ssoConfigurableImpl));
        // Receives both SSO configurables separately, so it sees the two objects produced above.
        this.ssoAccountManager = DoubleCheck.provider(new com.minonia.android.authentication.ssoauth.AccountManager_Factory(log, atpHelper, authenticationHelperProvider, requestHeaderBuilder, logoutCallback, authenticationCallbackWrapperProvider, apiConfigManager, authenticationSdk, userAccount, clientProvider, authenticationStorage, buildProvider, atpConfigurable2, ssoConfigurable, analytics, context, sncConfigRequest));
        // Returns the same given object on every get(). InstanceFactory.create throws
        // NullPointerException for null, so a missing service fails here rather than at first use.
        this.notificationBuildService = InstanceFactory.create(notificationBuildServiceParam);
        this.sslAnalytics = DoubleCheck.provider(new SslAnalytics_Factory(context, log, analytics));
        // Two separate token providers, the dummy one and the no-op one, both go to the network
        // session. They differ in type and are matched by position.
        this.dummyTokenProvider = DoubleCheck.provider(new DummyTokenProvider_Factory(log));
        this.networkRequestHelper = new NetworkRequestHelper_Factory(featureManagerProvider, clientProvider, userAccount);
        this.nopTokenProvider = DoubleCheck.provider(NopTokenProvider_Factory.InstanceHolder.INSTANCE);
        this.gsonConverterFactory = DoubleCheck.provider(new NetworkDaggerModule_ProvideGsonConverterFactoryFactory(networkDaggerModule));
        this.lenientGson = DoubleCheck.provider(new NetworkDaggerModule_ProvideLenientGsonFactory(networkDaggerModule));
        // Built on the scoped lenientGson, so the converter and anything else using lenientGson
        // share one Gson instance.
        this.lenientGsonConverterFactoryProvider = DoubleCheck.provider(new NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory(networkDaggerModule, lenientGson));
        this.nabVoxGson = DoubleCheck.provider(new CloudSdkNetworkModule_GetNabVoxGson$cloud_sdk_releaseFactory(cloudSdkNetworkModule, log));
        // Holds the converter factory built on nabVoxGson, which in turn depends on log.
        this.simpleXmlGsonConverterFactoryProvider = DoubleCheck.provider(new CloudSdkNetworkModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory(cloudSdkNetworkModule, nabVoxGson));
        this.simpleXmlConverterFactoryProvider = DoubleCheck.provider(new NetworkDaggerModule_ProvideNonStrictSimpleXmlConverterFactoryFactory(networkDaggerModule));
        // Scoped, so the whole app shares one network session. Its argument list is positional, so
        // keep the order of the converter providers intact.
        this.cloudSdkNetworkSessionProvider = DoubleCheck.provider(new CloudSdkNetworkSession_Factory(context, networkLogger, apiConfigManager, featureManagerProvider, sncConfigRequest, reachability, offlineModeManager, sslAnalytics, preferenceManager, intentFactoryProvider, packageNameHelperProvider, dummyTokenProvider, networkRequestHelper, authenticationStorage, atpAuthenticationManagerImpl, remoteFileRequestBuilder, utilities, clientProvider, androidSystemInfo, installation, nabSyncManagerProvider, nopTokenProvider, gsonConverterFactory, analyticsEventHandler, lenientGsonConverterFactoryProvider, simpleXmlGsonConverterFactoryProvider, simpleXmlConverterFactoryProvider));
        // The flag is fixed for the life of the component and must be non-null for the same
        // reason.
        this.booleanProvider = InstanceFactory.create(flagParam);
        // This manager reads cloudRestoreManagerProvider only after that delegate has been set
        // above.
        this.cloudSdkManagerProvider = DoubleCheck.provider(new CloudSdkManager_Factory(log, listenersManager, preferencesEndPoint, messageLooperThread, backUpManager2, permissionManagerProvider, vaultSyncManager, dataClassManager, scanningManager, usageManager, cloudRestoreManagerProvider, nabSyncManagerProvider, context, syncConfigurationPrefHelper, recentBackUpItemsManager, ssoAccountManager, nabUtil, apiConfigManager, sncConfigRequest, notificationManager, notificationBuildService, networkManager, cloudSdkNetworkSessionProvider, authenticationHelperProvider, booleanProvider));
        this.packageSignatureHelper = DoubleCheck.provider(new PackageSignatureHelper_Factory(context));
        this.remoteBackupSessionFactory = new RemoteBackupSessionFactory_Factory(messageUtils, log);
        this.messengerFactory = DoubleCheck.provider(MessengerFactory_Factory.InstanceHolder.INSTANCE);
        // Unscoped, and remoteBackupSessionFactory is too, so each get() builds a fresh chain.
        // Only messengerFactory among its inputs is cached here.
        this.localBackupSessionFactory = new LocalBackupSessionFactory_Factory(context, log, syncUtils, looperUtils, handlerFactory, remoteBackupSessionFactory, messengerFactory, preferenceManager, apiConfigManager);
        this.notificationHelperImpl = new NotificationHelperImpl_Factory(notificationManager, context);
        // The impl factory is unscoped, but this scoped provider obtains it once, so consumers of
        // notificationHelper share one helper.
        this.notificationHelper = DoubleCheck.provider(new ClientSyncHelperModule_ProvideNotificationHelperFactory(clientSyncHelperModule, notificationHelperImpl));
        this.folderItemBackupServiceImplFactoryProvider = new FolderItemBackupServiceImplFactory_Factory(uploadQueue, coroutineContextProvider, dvtBackUpObserverStore, dvtConfigurable, log, looperUtils, folderItemTransferObserverStore);
        // Scoped module result over an unscoped factory, so the module method runs once per
        // component.
        this.folderItemBackupServiceImplProvider = DoubleCheck.provider(new DvtModelModule_ProvidesFolderItemBackupServiceImplFactory(dvtModelModule, folderItemBackupServiceImplFactoryProvider));
        this.uploadFolderItemTransferObserver = new UploadFolderItemTransferObserver_Factory(localFileDao, thumbnailCacheManagerProvider, privateFolderLocalCacheDatabase, textUtils, log, syncState, remoteDescriptionFactory);
        this.mediaUploadListener = DoubleCheck.provider(new ModelLibraryModule_ProvideMediaUploadListenerFactory(modelLibraryModule, localMediaManager));
        // Scoped, so all BackUpSdk objects created below share this single BackUpManager.
        this.backUpManager = DoubleCheck.provider(com.minonia.mobilecomponents.android.common.backup.manager.BackUpManager_Factory.InstanceHolder.INSTANCE);
        // Unscoped, so each get() creates a new BackUpSdk.
        this.backUpSdk = new BackUpSdk_Factory(backUpManager);
        // Unscoped. The scoped wrapper impl below obtains it once. Uploads also read
        // mediaUploadListener, not the restore observer of the same type.
        this.cloudSdkUploadFileActionFactory = new CloudSdkUploadFileActionFactory_Factory(log, looperUtils, syncUtils, preferencesEndPoint, converterProvider, preferenceManager, apiConfigManager, syncState, uploadQueue, assetScannerUtil, folderItemBackupServiceImplProvider, dvtFileDownloadController, backUpObserverWrapper, storageMeterTaskFactory, appFeedbackManager, uploadFolderItemTransferObserver, mediaUploadListener, backUpSdk, thumbnailCacheManagerProvider, backUpSkipAnalyticsProvider, featureManagerProvider);
        this.cloudSdkUploadFileActionFactoryWrapperImpl = DoubleCheck.provider(new CloudSdkUploadFileActionFactoryWrapperImpl_Factory(cloudSdkUploadFileActionFactory));
        // Scoped over a scoped impl, so UploadFileActionHelper and every other consumer of
        // uploadFileActionFactoryWrapper reach the same wrapper.
        this.uploadFileActionFactoryWrapper = DoubleCheck.provider(new CloudSdkModule_ProvideUploadFileActionFactoryWrapper$cloud_sdk_releaseFactory(cloudSdkModule, cloudSdkUploadFileActionFactoryWrapperImpl));
        this.uploadFileActionHelper = DoubleCheck.provider(new UploadFileActionHelper_Factory(uploadQueue, uploadFileActionFactoryWrapper));
        this.syncAdapter = DoubleCheck.provider(new SyncAdapter_Factory(context, syncAdapterHelperProvider));
        this.pendingIntentFactory = DoubleCheck.provider(PendingIntentFactory_Factory.InstanceHolder.INSTANCE);
        this.nopStoriesIntentFactory = DoubleCheck.provider(NopStoriesIntentFactory_Factory.InstanceHolder.INSTANCE);
        this.storiesIntentFactory = DoubleCheck.provider(new CloudSdkModule_ProvideStoriesIntentFactoryFactory(cloudSdkModule, nopStoriesIntentFactory));
        this.intentsBuilder = DoubleCheck.provider(new IntentsBuilder_Factory(context, pendingIntentFactory, intentFactoryProvider, packageNameHelperProvider, storiesIntentFactory));
        this.alarmSchedulerUtil = DoubleCheck.provider(new AlarmSchedulerUtil_Factory(alarmManagerProvider, intentsBuilder, nabUtil, log, apiConfigManager));
        // Uses the same stream collection providers that the object stream factories were built
        // with above.
        this.closeAllStreams = DoubleCheck.provider(new CloseAllStreams_Factory(log, assetScannerStreamInputCollectionProvider, modelStreamOutputCollectionProvider));
        this.nopSdCardListenerProvider = DoubleCheck.provider(NopSdCardListener_Factory.InstanceHolder.INSTANCE);
        this.sdCardListener = DoubleCheck.provider(new CloudSdkModule_ProvideSdCardListener$cloud_sdk_releaseFactory(cloudSdkModule, nopSdCardListenerProvider));
        this.selectionBuilderProvider = new SelectionBuilder_Factory(log, textUtils);
        // Scoped, so the thumbnail builder helper reaches a single ThumbnailBuilder even though
        // its own impl factory is unscoped.
        this.thumbnailBuilderProvider = DoubleCheck.provider(new ThumbnailBuilder_Factory(localFileDao, apiConfigManager, atpAuthenticationManagerProvider, linkBuilder));
        this.thumbnailBuilderHelperImplProvider = new ThumbnailBuilderHelperImpl_Factory(thumbnailBuilderProvider);
        this.thumbnailBuilderHelperProvider = DoubleCheck.provider(new ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory(clientSyncHelperModule, thumbnailBuilderHelperImplProvider));
        this.repositoryClientAttributes = DoubleCheck.provider(new VaultContract_RepositoryClientAttributes_Factory(vaultContract));
        this.nopDataClassStatsProvider = DoubleCheck.provider(NopDataClassStats_Factory.InstanceHolder.INSTANCE);
        this.dataClassStats = DoubleCheck.provider(new CloudSdkModule_ProvideDataClassStats$cloud_sdk_releaseFactory(cloudSdkModule, nopDataClassStatsProvider));
        this.nopSettingsDatabaseListenerProvider = DoubleCheck.provider(NopSettingsDatabaseListener_Factory.InstanceHolder.INSTANCE);
        this.settingsDatabaseListener = DoubleCheck.provider(new CloudSdkModule_ProvideSettingsDatabaseListener$cloud_sdk_releaseFactory(cloudSdkModule, nopSettingsDatabaseListenerProvider));
        // Receives the module's settings listener, not the no-op one directly.
        this.dataclassesDatabaseHelper = DoubleCheck.provider(new DataclassesDatabaseHelper_Factory(context, log, settingsDatabaseListener));
        // Unscoped, so the module method runs on every get().
        this.uriBuilder = new ModelLibraryModule_ProvidesUriBuilderFactory(modelLibraryModule);
    }

    /**
     * Each call returns a new MessagesServiceFactory. It receives the component's providers, not
     * resolved values, so scoped dependencies still come from this component's cached instances
     * when resolved.
     */
    public final MessagesServiceFactory createMessagesServiceFactory() {
        return new MessagesServiceFactory(messageManager, mmBackUpObserverStore, mmRestoreObserverStore, rcsFeatureVerifier, mmConfigurable, log, coroutineContextProvider, dataClassTransferList, dataClassTransfer);
    }

    /**
     * Holds the inputs given to the component.
     */
    public static final class Builder {
        public Application application;
        public NotificationBuildService notificationBuildService;
        public Boolean flag;

        /**
         * Private, so Builder instances can only be created inside DaggerCloudSdkComponent.
         */
        private Builder() {
        }
    }
}
