package com.minonia.android.cloud.sdk.di;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.torsavio.android.systeminfo.AndroidSystemInfo_Factory;
import com.torsavio.android.systeminfo.SubscriptionManager;
import com.torsavio.android.systeminfo.SubscriptionManager_Factory;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl_Factory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil_Factory;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.timeline.DateHelper;
import com.bridato.syncdrive.android.model.timeline.DateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper_Factory;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl_Factory;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.accounts.AccountRemoveCallBackFactory;
import com.minonia.android.accounts.AccountRemoveCallBackFactory_Factory;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.accounts.AndroidAccountHelper_Factory;
import com.minonia.android.clientsync.ClientSyncUtil_Factory;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl_Factory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideClientSyncConfigurableFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory;
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl;
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl_Factory;
import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl_Factory;
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl_Factory;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareByContentOwnerFilterable;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareByContentOwnerFilterable_Factory;
import com.minonia.android.cloud.sdk.nop.NopOnDataBaseUpgrade_Factory;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAccountManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAssetManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCalendarFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideFileDownloadControllerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideJsonStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLocalFileDaoFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRemoteFileManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRepositoryManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSyncRemoteFileManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideUserDetailsVaultCacheExtraRetrieverFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesChPreferencesFactory;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase_Factory;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.BackupPathHelper_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.stories.nop.NopStoriesLibraryModule;
import com.minonia.android.stories.nop.NopStoriesLibraryModule_ProvideStoriesManagerFactory;
import com.minonia.android.stories.nop.StoriesManagerImpl;
import com.minonia.android.stories.nop.StoriesManagerImpl_Factory;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration_Factory;
import com.minonia.android.userpreferences.UserPreferencesConfigurable;
import com.minonia.android.userpreferences.UserPreferencesService_Factory;
import com.minonia.android.util.Converter;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache_Factory;
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriterFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.VaultSyncAdapterHelperBuilderFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter_Factory;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter_Factory;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.FamilyShareDatabase_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_File_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_PrintFolder_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Repository_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_ScanPathAlbums_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Screenshot_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_UserDetails_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.FileRecoveryHelper;
import com.minonia.mobilecomponents.android.clientsync.recovery.FileRecoveryHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnableFactory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnableFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RepoRecoveryHelper;
import com.minonia.mobilecomponents.android.clientsync.recovery.RepoRecoveryHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RestoreFinalizeTask_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash_Factory;
import com.minonia.mockable.android.content.IntentFactory_Factory;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager_Factory;
import com.minonia.mockable.org.json.JSONObjectFactory_Factory;
import com.minonia.nab.vox.service.IAuthenticationProxy;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import java.util.Calendar;

import javax.inject.Provider;

/**
 * Holds one Provider per binding. A provider wrapped in DoubleCheck builds its object on the first
 * get() and returns that same object afterwards, so every consumer of this component shares it.
 * Any other provider calls its factory again on each get() and hands out a new object.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {

  /**
   * Read by the dvtransfer data storage, metadata generator and request builder and by the
   * client-sync vault cache. It must be assigned before initializeSyncAndTransferProviders runs,
   * because a factory built while the field is null keeps that null.
   */
  public Provider<Converter> converter;

  public Provider<NativeMediaDao> nativeMediaDaoProvider;

  public Provider<StartSyncAdapter> startSyncAdapterProvider;

  public Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;

  /**
   * Names the main local file cache database. privateLocalFileCacheDbNameProvider names the
   * private folder's cache, and the database name is the only argument in which the two cache
   * databases are wired differently.
   */
  public Provider<String> localFileCacheDbNameProvider;

  public Provider<Mpeg4DateHelper> mpeg4DateHelperProvider;

  public Provider<RemoteFileManagerSyncImpl> remoteFileManagerSyncImplProvider;

  public Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider;

  /**
   * The RemoteFileManager produced through RemoteFileManagerSyncImpl, which combines
   * provideRemoteFileManagerProvider with the search query helper. FileDownloadControllerImpl
   * receives this one, not the plain one.
   */
  public Provider<RemoteFileManager> syncRemoteFileManagerProvider;

  public Provider<DateHelper> dateHelperProvider;

  public Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

  public Provider<StoriesManagerImpl> storiesManagerImplProvider;

  public Provider<FileDownloadControllerImpl> fileDownloadControllerImplProvider;

  /**
   * Model-package header builder. The dvtransfer builder of the same simple name is
   * dvtRequestHeaderBuilderProvider, and RemoteFileManagerImplFactory takes both.
   */
  public Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public Provider<StoriesManager> storiesManagerProvider;

  public Provider<FileDownloadController> fileDownloadControllerProvider;

  public Provider<UserAccount> userAccountProvider;

  /**
   * Model-package generator, passed to FilesCreateOperationHelperImpl. The dvtransfer generator in
   * metaDataXMLGeneratorProvider goes to RemoteFileManagerImplFactory instead.
   */
  public Provider<MetaDataXMLGenerator> modelMetaDataXMLGeneratorProvider;

  public Provider<BackupPathHelper> backupPathHelperProvider;

  public Provider<UriUtils> uriUtilsProvider;

  public Provider<LocalFileManager> localFileManagerProvider;

  public Provider<FilesCreateOperationHelperImpl> filesCreateOperationHelperImplProvider;

  public Provider<ExcludePathsHelper> excludePathsHelperProvider;

  public Provider<ContentManagerFactory> contentManagerFactoryProvider;

  public Provider<FilesCreateOperationHelper> filesCreateOperationHelperProvider;

  public Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider;

  public Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public Provider<XmlFileParserFactory> xmlFileParserFactoryProvider;

  public Provider<FilesCreateOperation> filesCreateOperationProvider;

  public Provider<LocalFileDao> localFileDaoProvider;

  public Provider<HttpApi> httpApiProvider;

  /**
   * Entry point of the recovery chain. RecoveryRunnableFactory wraps FilesCreateOperation, which
   * in turn wraps the files-create helper.
   */
  public Provider<RecoveryRunnableFactory> recoveryRunnableFactoryProvider;

  public Provider<String> privateLocalFileCacheDbNameProvider;

  /**
   * Model-package request builder, not assigned in initializeSyncAndTransferProviders.
   * dvtRemoteFileRequestBuilderProvider holds the dvtransfer type of the same simple name.
   */
  public Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public Provider<DvtConfigurable> dvtConfigurable;

  /**
   * Client-sync stream collection, separate from the dvtransfer collection in
   * dvtStreamOutputCollectionProvider. Each one feeds its own FileOutputStreamFactoryImpl.
   */
  public Provider<com.minonia.mobilecomponents.android.clientsync.io.StreamOutputCollection> clientSyncStreamOutputCollectionProvider;

  public Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  /**
   * Both RemoteFileManagerImplFactory and SyncAdapterHelper read this same provider, so they
   * receive the same authority value.
   */
  public Provider<String> contentAuthority;

  public Provider<com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl> clientSyncFileOutputStreamFactoryImplProvider;

  public Provider<com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory> clientSyncFileOutputStreamFactoryProvider;

  public Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  public Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider;

  public Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public Provider<FileRecoveryHelper> fileRecoveryHelperProvider;

  public Provider<DataStorage> dataStorageProvider;

  public Provider<RepoRecoveryHelper> repoRecoveryHelperProvider;

  /**
   * Dvtransfer stream collection. It is cached and is the only collection given to the dvtransfer
   * FileOutputStreamFactoryImpl.
   */
  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.StreamOutputCollection> dvtStreamOutputCollectionProvider;

  public Provider<RecoveryApi> recoveryApiProvider;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider;

  public Provider<android.accounts.AccountManager> androidAccountManagerProvider;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public Provider<AccountRemoveCallBackFactory> accountRemoveCallBackFactoryProvider;

  public Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * Dvtransfer generator. It is not cached, so each get() builds a new one.
   */
  public Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

  public Provider<AndroidAccountHelper> androidAccountHelperProvider;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> dvtRequestHeaderBuilderProvider;

  public Provider<AssetManager> assetManagerProvider;

  public Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider;

  public Provider<SubscriptionManager> subscriptionManagerProvider;

  public Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactoryProvider;

  public Provider<AndroidSystemInfo> androidSystemInfoProvider;

  /**
   * The plain RemoteFileManager from RemoteFileManagerImplFactory. syncRemoteFileManagerProvider
   * wraps it.
   */
  public Provider<RemoteFileManager> provideRemoteFileManagerProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<Calendar> calendarProvider;

  public Provider<JsonStoreImpl> jsonStoreImplProvider;

  public Provider<NopFamilyShareByContentOwnerFilterable> nopFamilyShareByContentOwnerFilterableProvider;

  public Provider<JsonStore> jsonStoreProvider;

  public Provider<ReachabilityEventPublisher> reachabilityEventPublisherProvider;

  public Provider<StreamInputCollection> streamInputCollectionProvider;

  public Provider<FamilyShareByContentOwnerFilterable> familyShareByContentOwnerFilterableProvider;

  public Provider<EmptyUserPreferencesConfiguration> emptyUserPreferencesConfigurationProvider;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> dvtLocalFileManagerImplProvider;

  public Provider<IAuthenticationProxy> authenticationProxyProvider;

  public Provider<MessageTypeParameters> messageTypeParametersProvider;

  public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider;

  public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdCardBroadcastReceiverProvider;

  public Provider<VaultContract> vaultContractProvider;

  public Provider<UserPreferencesConfigurable> userPreferencesConfigurableProvider;

  public Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  /**
   * Built on the shared VaultContract, so it must be assigned after vaultContractProvider.
   */
  public Provider<VaultContract.File> fileProvider;

  /**
   * Creates the providers for remote file transfer, client sync, the vault databases, recovery,
   * accounts, user preferences and the local file caches. Scoped bindings are wrapped in a
   * {@link DoubleCheck} unless they already are one.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initializeSyncAndTransferProviders(CloudSdkModule cloudSdkModule,
      ModelLibraryModule modelLibraryModule, CloudNetworkModule cloudNetworkModule,
      ClientSyncHelperModule clientSyncHelperModule, DvtDaggerModule dvtDaggerModule,
      NopStoriesLibraryModule nopStoriesLibraryModule) {

    // Order in this method matters. Each factory stores the provider objects it is given at
    // construction, so a field has to be assigned before the line that passes it on. Moving an
    // assignment below its first use hands that factory a null. Fields read here but not assigned
    // here, such as log, context, networkManager, converter and dvtConfigurable, must already be
    // set when this method is called. The raw local provider is reused for every type, and the
    // unchecked assignments into typed fields are what the warning suppression covers.
    Provider provider = new ResponseConverterUtil_Factory(this.networkManager);
    // The instanceof test stops an already cached provider from being wrapped a second time. A new
    // factory is wrapped, so this utility is created once and shared.
    this.responseConverterUtilProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage_Factory(this.log, this.converter,
        this.statFsFactory, this.fileFactory, this.context, this.dvtConfigurable, this.storage);
    this.dataStorageProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new com.minonia.mobilecomponents.android.dvtransfer.io.StreamOutputCollection_Factory(this.log);
    this.dvtStreamOutputCollectionProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Receives the cached dvtransfer stream collection. Because this impl provider is cached as
    // well, one impl and one collection serve the whole component.
    provider = new com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactoryImpl_Factory(
        this.dvtStreamOutputCollectionProvider);
    this.fileOutputStreamFactoryImplProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // The module method decides what backs the FileOutputStreamFactory interface, and its result
    // is cached separately from the impl provider.
    provider = new DvtDaggerModule_ProvideFileOutputStreamFactoryFactory(dvtDaggerModule, this.fileOutputStreamFactoryImplProvider);
    this.fileOutputStreamFactoryProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Not cached, so each get() builds a new generator. The data storage and output stream factory
    // it receives are the shared cached ones.
    this.metaDataXMLGeneratorProvider = new MetaDataXMLGenerator_Factory(this.dataStorageProvider, this.log,
        this.dvtSecurityProvider, this.fileOutputStreamFactoryProvider, this.converter, this.dvtMediaStoreHelperProvider,
        this.dvtConfigurable);
    provider = new com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder_Factory(this.dvtConfigurable);
    this.dvtRequestHeaderBuilderProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Also not cached. It reuses the cached dvtransfer header builder.
    this.dvtRemoteFileRequestBuilderProvider = new com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory(
        this.converter, this.log, this.dvtRequestHeaderBuilderProvider, this.dvtConfigurable, this.dvtMediaStoreHelperProvider);
    // Takes model and dvtransfer providers that share simple names, in the order the factory
    // constructor expects. contentManagerFactoryProvider, remoteFileRequestBuilderProvider,
    // xmlFileParserFactoryProvider, httpApiProvider, requestHeaderBuilderProvider,
    // serviceUnavailableHandlerProvider and customFileInputStreamFactoryProvider are not assigned
    // here and must be set beforehand. This factory is not cached, so each get() returns a new
    // RemoteFileManagerImplFactory.
    this.remoteFileManagerImplFactoryProvider = new RemoteFileManagerImplFactory_Factory(this.context, this.log,
        this.apiConfigManager, this.authenticationManagerProvider, this.contentManagerFactoryProvider,
        this.remoteFileRequestBuilderProvider, this.xmlFileParserFactoryProvider, this.threadUtils, this.dvApiProvider,
        this.httpApiProvider, this.requestHeaderBuilderProvider, this.dvtConfigurable, this.contentAuthority,
        this.serviceUnavailableHandlerProvider, this.responseConverterUtilProvider, this.dvtMediaStoreHelperProvider,
        this.customFileInputStreamFactoryProvider, this.metaDataXMLGeneratorProvider, this.dvtRequestHeaderBuilderProvider,
        this.dvtRemoteFileRequestBuilderProvider);
    // Not cached. Each get() asks the module again, passing it the uncached factory provider
    // above.
    this.provideRemoteFileManagerProvider = new ModelLibraryModule_ProvideRemoteFileManagerFactory(modelLibraryModule,
        this.remoteFileManagerImplFactoryProvider);
    // Not cached, so no Calendar object is shared through this provider. Each get() calls the
    // module again.
    this.calendarProvider = new ModelLibraryModule_ProvideCalendarFactory(modelLibraryModule);
    // INSTANCE is a factory with no dependencies. DoubleCheck.provider caches the object it
    // creates, so one no-op filter serves every consumer.
    this.nopFamilyShareByContentOwnerFilterableProvider = DoubleCheck.provider(
        NopFamilyShareByContentOwnerFilterable_Factory.InstanceHolder.INSTANCE);
    // The module picks the implementation bound to the FamilyShareByContentOwnerFilterable
    // interface. The no-op filter is what it is offered.
    this.familyShareByContentOwnerFilterableProvider = new CloudSdkModule_ProvideFamilyShareFilterByContentOwnerFactory(
        cloudSdkModule, this.nopFamilyShareByContentOwnerFilterableProvider);
    // This single cached VaultContract backs the File, PrintFolder, Screenshot, ScanPathAlbums,
    // UserDetails and Repository providers. It has to exist before any of them is built.
    provider = new VaultContract_Factory(this.context, this.uriUtilsProvider);
    this.vaultContractProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new VaultContract_File_Factory(this.vaultContractProvider);
    this.fileProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // The impl provider is not cached. The rest of client sync reads the cached interface provider
    // assigned next.
    this.clientSyncConfigurableImplProvider = new ClientSyncConfigurableImpl_Factory(this.authenticationManagerProvider,
        this.apiConfigManager, this.clientProvider, this.userAccountProvider, this.requestHeaderBuilderProvider,
        this.authenticationStorageProvider);
    provider = new ClientSyncHelperModule_ProvideClientSyncConfigurableFactory(clientSyncHelperModule,
        this.clientSyncConfigurableImplProvider);
    this.provideClientSyncConfigurableProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Cached, so the module reads this date from resources only on the first get() and returns the
    // same value afterwards.
    provider = new CloudSdkModule_ProvideUnknownTimelineDate$cloud_sdk_releaseFactory(cloudSdkModule, this.resources);
    this.unknownTimelineDateProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Same caching as the unknown timeline date: resources are read once per component.
    provider = new CloudSdkModule_ProvideLocalAssetsDate$cloud_sdk_releaseFactory(cloudSdkModule, this.resources);
    this.localAssetsDateProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new VaultContract_PrintFolder_Factory(this.vaultContractProvider);
    this.printFolderProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new VaultContract_Screenshot_Factory(this.vaultContractProvider);
    this.screenshotProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new VaultContract_ScanPathAlbums_Factory(this.vaultContractProvider);
    this.scanPathAlbumsProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new VaultContract_UserDetails_Factory(this.vaultContractProvider);
    this.userDetailsProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.userDetailsVaultCacheExtraRetrieverProvider = DoubleCheck.provider(
        UserDetailsVaultCacheExtraRetriever_Factory.InstanceHolder.INSTANCE);
    this.vaultCacheExtraRetrievableProvider = new ModelLibraryModule_ProvideUserDetailsVaultCacheExtraRetrieverFactory(
        modelLibraryModule, this.userDetailsVaultCacheExtraRetrieverProvider);
    // One upgrade callback, shared by all three databases below.
    this.nopOnDataBaseUpgradeProvider = DoubleCheck.provider(NopOnDataBaseUpgrade_Factory.InstanceHolder.INSTANCE);
    provider = new CloudSdkModule_ProvideVaultDatabaseOnDataBaseUpgrade$cloud_sdk_releaseFactory(cloudSdkModule,
        this.nopOnDataBaseUpgradeProvider);
    this.onDataBaseUpgradeProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // The main, private and family share databases take the same arguments and the same cached
    // upgrade callback. Each is cached, so VaultDatabaseHelper, the vault cache, the delete task
    // and the sync helpers all work on the same three instances.
    provider = new VaultDatabase_Factory(this.context, this.preferenceManager, this.log, this.onDataBaseUpgradeProvider);
    this.vaultDatabaseProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new PrivateVaultDatabase_Factory(this.context, this.preferenceManager, this.log, this.onDataBaseUpgradeProvider);
    this.privateVaultDatabaseProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new FamilyShareDatabase_Factory(this.context, this.preferenceManager, this.log, this.onDataBaseUpgradeProvider);
    this.familyShareDatabaseProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new VaultDatabaseHelper_Factory(this.vaultDatabaseProvider, this.privateVaultDatabaseProvider,
        this.familyShareDatabaseProvider);
    this.vaultDatabaseHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new VaultContract_Repository_Factory(this.vaultContractProvider);
    this.repositoryProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Not cached, so each get() builds a new vault cache. The contract pieces, databases,
    // configurable and dates it reads are the shared cached instances.
    this.clientSyncVaultCacheProvider = new ClientSyncVaultCache_Factory(this.log, this.contentResolverProvider,
        this.fileProvider, this.calendarProvider, this.converter, this.provideClientSyncConfigurableProvider,
        this.unknownTimelineDateProvider, this.localAssetsDateProvider, this.printFolderProvider, this.screenshotProvider,
        this.scanPathAlbumsProvider, this.userDetailsProvider, this.vaultCacheExtraRetrievableProvider,
        ClientSyncFolderItemConverter_Factory.InstanceHolder.INSTANCE, this.vaultDatabaseHelperProvider,
        this.repositoryProvider, this.privateVaultDatabaseProvider, this.vaultDatabaseProvider);
    // The batcher has no dependencies and is cached. The delete task below receives it.
    this.maxArgsSqliteBatcherProvider = DoubleCheck.provider(MaxArgsSqliteBatcher_Factory.InstanceHolder.INSTANCE);
    // Not cached. Both the vault sync adapter builder factory and the client sync manager factory
    // receive this provider, and each get() builds a new task.
    this.deleteFilesMetaFromVaultCacheTaskProvider = new DeleteFilesMetaFromVaultCacheTask_Factory(this.log,
        this.coroutineContextProvider, this.vaultDatabaseProvider, this.privateVaultDatabaseProvider,
        this.maxArgsSqliteBatcherProvider, this.converter);
    this.intentFactoryProvider = DoubleCheck.provider(IntentFactory_Factory.InstanceHolder.INSTANCE);
    this.startSyncAdapterProvider = new StartSyncAdapter_Factory(this.log, this.context, this.intentFactoryProvider);
    // Not cached. Because DateHelper below is cached, only one Mpeg4DateHelper is requested
    // through it.
    this.mpeg4DateHelperProvider = new Mpeg4DateHelper_Factory(this.log, this.mediaStoreHelperProvider);
    provider = new MediaStoreDateHelper_Factory(this.contentResolverProvider, this.log);
    this.mediaStoreDateHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Combines the uncached MPEG-4 helper and the cached media store helper. Both must be assigned
    // above this line.
    provider = new DateHelper_Factory(this.mpeg4DateHelperProvider, this.mediaStoreDateHelperProvider);
    this.dateHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.storiesManagerImplProvider = DoubleCheck.provider(StoriesManagerImpl_Factory.InstanceHolder.INSTANCE);
    provider = new NopStoriesLibraryModule_ProvideStoriesManagerFactory(nopStoriesLibraryModule, this.storiesManagerImplProvider);
    this.storiesManagerProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // The model generator needs dateHelperProvider and storiesManagerProvider, which is why both
    // are built just above. modelDataStorageProvider, securityProvider and the model output-stream
    // and converter providers come from outside this method.
    this.modelMetaDataXMLGeneratorProvider = new com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator_Factory(
        this.modelDataStorageProvider, this.log, this.dateHelperProvider, this.securityProvider,
        this.modelFileOutputStreamFactoryProvider, this.modelConverterProvider, this.storiesManagerProvider,
        this.mediaStoreHelperProvider);
    // Start of the recovery chain, which runs files-create helper, then FilesCreateOperation, then
    // RecoveryRunnableFactory, then the file and repo recovery helpers, then SyncRecoveryHelper.
    // Each link has to be assigned before the next one.
    this.filesCreateOperationHelperImplProvider = new FilesCreateOperationHelperImpl_Factory(
        this.remoteFileManagerImplFactoryProvider, this.modelMetaDataXMLGeneratorProvider, this.apiConfigManager,
        this.authenticationManagerProvider, this.remoteFileRequestBuilderProvider);
    provider = new ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory(clientSyncHelperModule,
        this.filesCreateOperationHelperImplProvider);
    this.filesCreateOperationHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.filesCreateOperationProvider = new FilesCreateOperation_Factory(this.log, this.provideClientSyncConfigurableProvider,
        this.filesCreateOperationHelperProvider);
    this.recoveryRunnableFactoryProvider = new RecoveryRunnableFactory_Factory(this.filesCreateOperationProvider);
    // Client-sync stream collection, kept apart from the dvtransfer one. VaultDbRecoveryCopy
    // writes through the client-sync output factory built from it.
    this.clientSyncStreamOutputCollectionProvider = DoubleCheck.provider(
        com.minonia.mobilecomponents.android.clientsync.io.StreamOutputCollection_Factory.InstanceHolder.INSTANCE);
    provider = new com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl_Factory(
        this.clientSyncStreamOutputCollectionProvider);
    this.clientSyncFileOutputStreamFactoryImplProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory(clientSyncHelperModule,
        this.clientSyncFileOutputStreamFactoryImplProvider);
    this.clientSyncFileOutputStreamFactoryProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // The input stream impl has no dependencies. The module method's result is what gets cached.
    provider = new ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory(clientSyncHelperModule,
        com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl_Factory.InstanceHolder.INSTANCE);
    this.fileInputStreamFactoryProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Uses the client-sync stream factories and the main vault database, not the private one.
    this.vaultDbRecoveryCopyProvider = new VaultDbRecoveryCopy_Factory(this.clientSyncFileOutputStreamFactoryProvider,
        this.fileInputStreamFactoryProvider, this.provideClientSyncConfigurableProvider, this.vaultDatabaseProvider,
        this.context, this.log);
    this.fileRecoveryHelperProvider = new FileRecoveryHelper_Factory(this.log, this.vaultDbRecoveryCopyProvider,
        this.recoveryRunnableFactoryProvider, this.provideClientSyncConfigurableProvider);
    this.repoRecoveryHelperProvider = new RepoRecoveryHelper_Factory(this.recoveryRunnableFactoryProvider, this.log,
        this.vaultDbRecoveryCopyProvider, this.fileRecoveryHelperProvider);
    // Not cached. Each get() asks the module for a RecoveryApi built on networkManager.
    this.recoveryApiProvider = new CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory(cloudNetworkModule,
        this.networkManager);
    // Cached, so the account manager is fetched from the context once.
    provider = new ModelLibraryModule_ProvideAccountManagerFactory(modelLibraryModule, this.context);
    this.androidAccountManagerProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.accountRemoveCallBackFactoryProvider = new AccountRemoveCallBackFactory_Factory(this.log, this.context,
        this.preferencesEndPointProvider);
    provider = new AndroidAccountHelper_Factory(this.log, this.resources, this.androidAccountManagerProvider,
        this.accountRemoveCallBackFactoryProvider);
    this.androidAccountHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new ModelLibraryModule_ProvideAssetManagerFactory(modelLibraryModule, this.context);
    this.assetManagerProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new SubscriptionManager_Factory(this.log, this.context, this.preferenceManager);
    this.subscriptionManagerProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // telephonyManagerProvider is not assigned in this method and must already be set. The
    // subscription manager above is cached and shared here.
    provider = new AndroidSystemInfo_Factory(this.context, this.log, this.buildProvider, this.telephonyManagerProvider,
        this.subscriptionManagerProvider, this.textUtils);
    this.androidSystemInfoProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new ModelLibraryModule_ProvidesChPreferencesFactory(modelLibraryModule, this.context);
    this.sharedPreferencesProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Stores JSON through the cached shared preferences from the module, using the shared gson
    // provider.
    provider = new JsonStoreImpl_Factory(this.sharedPreferencesProvider, this.gson);
    this.jsonStoreImplProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new ModelLibraryModule_ProvideJsonStoreFactory(modelLibraryModule, this.jsonStoreImplProvider);
    this.jsonStoreProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.emptyUserPreferencesConfigurationProvider = DoubleCheck.provider(
        EmptyUserPreferencesConfiguration_Factory.InstanceHolder.INSTANCE);
    // The module chooses the UserPreferencesConfigurable binding. The empty configuration is what
    // it is offered.
    provider = new CloudSdkModule_ProvideUserPreferencesConfigurableFactory(cloudSdkModule,
        this.emptyUserPreferencesConfigurationProvider);
    this.userPreferencesConfigurableProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    provider = new UserPreferencesService_Factory(this.log, this.context, this.gson, this.userPreferencesConfigurableProvider,
        this.preferenceManager, this.networkManager);
    this.userPreferencesServiceProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // NabUtil depends on the account helper, asset manager, system info, JSON store and user
    // preferences service. That dependency is why those blocks are placed before this one.
    provider = new NabUtil_Factory(this.context, this.apiConfigManager, this.textUtils, this.androidAccountHelperProvider,
        this.intentFactoryProvider, this.assetManagerProvider, this.log, this.packageManagerProvider, this.buildProvider,
        this.permissionManagerProvider, this.encryption, this.packageNameHelperProvider, this.androidSystemInfoProvider,
        this.authenticationStorageProvider, this.jsonStoreProvider, this.threadFactoryProvider, this.modelConverterProvider,
        this.userPreferencesServiceProvider, this.featureManagerProvider);
    this.nabUtilProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Depends on NabUtil, so it must follow the NabUtil assignment. The cached interface provider
    // comes next.
    this.clientSyncPreferencesImplProvider = new ClientSyncPreferencesImpl_Factory(this.context, this.nabUtilProvider);
    provider = new ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory(clientSyncHelperModule,
        this.clientSyncPreferencesImplProvider);
    this.clientSyncPreferencesProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Needs recoveryApiProvider and the client-sync preferences, which closes the recovery chain
    // before SyncRecoveryHelper is built.
    this.restoreFinalizeTaskProvider = new RestoreFinalizeTask_Factory(this.recoveryApiProvider,
        this.provideClientSyncConfigurableProvider, this.clientSyncPreferencesProvider);
    this.syncRecoveryHelperProvider = new SyncRecoveryHelper_Factory(this.log, this.repoRecoveryHelperProvider,
        this.restoreFinalizeTaskProvider, this.vaultDbRecoveryCopyProvider);
    // From here to the private folder helper nothing is cached except the client attributes. Each
    // get() builds a new repository manager chain.
    this.repositoryRequestBuilderProvider = new RepositoryRequestBuilder_Factory(this.requestHeaderBuilderProvider);
    provider = new CloudSdkModule_RepositoryClientAttributesFactory(cloudSdkModule);
    this.repositoryClientAttributesProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.repositoryManagerImplProvider = new RepositoryManagerImpl_Factory(this.log, this.authenticationManagerProvider,
        this.repositoryRequestBuilderProvider, this.apiConfigManager, this.dvApiProvider,
        this.repositoryClientAttributesProvider);
    this.repositoryManagerProvider = new ModelLibraryModule_ProvideRepositoryManagerFactory(modelLibraryModule,
        this.repositoryManagerImplProvider);
    this.repositoryManagerHelperImplProvider = new RepositoryManagerHelperImpl_Factory(this.repositoryManagerProvider);
    this.syncRepositoryManagerHelperProvider = new ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory(
        clientSyncHelperModule, this.repositoryManagerHelperImplProvider);
    // Works on the private vault database and the repository manager helper built just above.
    this.privateFolderSyncHelperProvider = new PrivateFolderSyncHelper_Factory(this.syncRepositoryManagerHelperProvider,
        this.provideClientSyncConfigurableProvider, this.dvApiProvider, this.privateVaultDatabaseProvider, this.log);
    provider = new RecoverPrivateFolderRepositoryUsageHelper_Factory(this.privateFolderSyncHelperProvider);
    this.recoverPrivateFolderRepositoryUsageHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.jsonObjectFactoryProvider = DoubleCheck.provider(JSONObjectFactory_Factory.InstanceHolder.INSTANCE);
    provider = new LocalBroadcastManager_Factory(this.context);
    this.localBroadcastManagerProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Client-sync ResponseConverterUtil. It is a different type from the dvtransfer one at the top
    // of this method and additionally takes the client-sync configurable.
    provider = new com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil_Factory(this.networkManager,
        this.provideClientSyncConfigurableProvider);
    this.clientSyncResponseConverterUtilProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.vaultSyncAdapterHelperBuilderFactoryProvider = new VaultSyncAdapterHelperBuilderFactory_Factory(this.log,
        this.provideClientSyncConfigurableProvider, this.converter, this.jsonObjectFactoryProvider, this.intentFactoryProvider,
        this.localBroadcastManagerProvider, this.deleteFilesMetaFromVaultCacheTaskProvider,
        this.clientSyncResponseConverterUtilProvider, this.vaultDatabaseHelperProvider);
    // Cached. It reads the same contentAuthority provider as RemoteFileManagerImplFactory, and it
    // needs the sync recovery, private folder and builder factory providers assigned above.
    provider = new SyncAdapterHelper_Factory(this.contentResolverProvider, this.provideClientSyncConfigurableProvider,
        this.log, this.vaultDatabaseProvider, this.privateVaultDatabaseProvider, this.vaultContractProvider,
        this.intentFactoryProvider, this.textUtils, this.dvApiProvider, this.syncRecoveryHelperProvider,
        this.privateFolderSyncHelperProvider, this.recoverPrivateFolderRepositoryUsageHelperProvider,
        this.vaultSyncAdapterHelperBuilderFactoryProvider, this.context, this.contentAuthority);
    this.syncAdapterHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.repositoryWriterFactoryProvider = new RepositoryWriterFactory_Factory(this.vaultDatabaseProvider, this.log,
        this.provideClientSyncConfigurableProvider, this.vaultDatabaseHelperProvider);
    // Not cached. intentFilterFactoryProvider is not assigned in this method and must already be
    // set.
    this.clientSyncManagerFactoryProvider = new ClientSyncManagerFactory_Factory(this.clientSyncVaultCacheProvider,
        this.deleteFilesMetaFromVaultCacheTaskProvider, this.startSyncAdapterProvider, this.syncAdapterHelperProvider,
        this.intentFilterFactoryProvider, this.repositoryWriterFactoryProvider);
    this.clientSyncUtilProvider = new ClientSyncUtil_Factory(this.log);
    // Depends on the client sync manager factory, so the whole client-sync chain must be built
    // before the sync RemoteFileManager.
    this.searchQueryResultHelperProvider = new SearchQueryResultHelper_Factory(this.log, this.modelConverterProvider,
        this.calendarProvider, this.textUtils, this.familyShareByContentOwnerFilterableProvider,
        this.clientSyncManagerFactoryProvider, this.clientSyncUtilProvider);
    // Wraps the plain RemoteFileManager provider together with the search helper. Neither is
    // cached, so each get() builds a new pair.
    this.remoteFileManagerSyncImplProvider = new RemoteFileManagerSyncImpl_Factory(this.provideRemoteFileManagerProvider,
        this.searchQueryResultHelperProvider);
    this.syncRemoteFileManagerProvider = new ModelLibraryModule_ProvideSyncRemoteFileManagerFactory(modelLibraryModule,
        this.remoteFileManagerSyncImplProvider);
    provider = new ThumbnailRetryHash_Factory(this.context, this.log);
    this.thumbnailRetryHashProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Receives the sync RemoteFileManager and the cached thumbnail retry hash.
    // localFileManagerProvider and fileCacheManagerProvider must already be set.
    this.fileDownloadControllerImplProvider = new FileDownloadControllerImpl_Factory(this.apiConfigManager, this.log,
        this.textUtils, this.localFileManagerProvider, this.syncRemoteFileManagerProvider, this.fileCacheManagerProvider,
        this.modelConverterProvider, this.modelDataStorageProvider, this.contentManagerFactoryProvider, this.securityProvider,
        this.thumbnailRetryHashProvider);
    this.fileDownloadControllerProvider = new ModelLibraryModule_ProvideFileDownloadControllerFactory(modelLibraryModule,
        this.fileDownloadControllerImplProvider);
    this.backupPathHelperProvider = new BackupPathHelper_Factory(this.apiConfigManager, this.featureManagerProvider,
        this.log, this.preferencesEndPointProvider, this.gson, this.context, this.modelDataStorageProvider,
        this.coroutineContextProvider);
    // Cached. It depends on the file download controller and the backup path helper, so both must
    // be assigned above.
    provider = new ExcludePathsHelper_Factory(this.log, this.apiConfigManager, this.fileDownloadControllerProvider,
        this.backupPathHelperProvider, this.modelDataStorageProvider);
    this.excludePathsHelperProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // Cached main local cache database. localFileCacheDbNameProvider, looperUtilsProvider and
    // typeRecognizedProvider are not assigned in this method.
    provider = new LocalFileCacheHashDb_Factory(this.context, this.log, this.looperUtilsProvider,
        this.localFileCacheDbNameProvider, this.excludePathsHelperProvider, this.localBroadcastManagerProvider,
        this.intentFactoryProvider, this.preferencesEndPointProvider, this.localFileManagerProvider,
        this.typeRecognizedProvider);
    this.localFileCacheHashDbProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    // The module receives both the native media DAO and the hash database and decides which backs
    // LocalFileDao. nativeMediaDaoProvider must already be set.
    provider = new ModelLibraryModule_ProvideLocalFileDaoFactory(modelLibraryModule, this.apiConfigManager,
        this.nativeMediaDaoProvider, this.localFileCacheHashDbProvider);
    this.localFileDaoProvider = provider instanceof DoubleCheck ? provider : new DoubleCheck<>(provider);
    this.privateLocalFileCacheDbNameProvider = new ModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory(
        modelLibraryModule);
    // Wired like the main cache database except for the database name. This provider is not
    // cached, so each get() builds a new database object.
    this.privateFolderLocalCacheDatabaseProvider = new PrivateFolderLocalCacheDatabase_Factory(this.context, this.log,
        this.looperUtilsProvider, this.privateLocalFileCacheDbNameProvider, this.excludePathsHelperProvider,
        this.localBroadcastManagerProvider, this.intentFactoryProvider, this.preferencesEndPointProvider,
        this.localFileManagerProvider, this.typeRecognizedProvider);
  }
}
