package com.minonia.android.cloud.sdk.di;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.storage.StorageManager;
import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler_Factory;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener_Factory;
import com.bridato.syncdrive.android.model.application.TimeChange_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.device.DeviceDetails_Factory;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager_Factory;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage_Factory;
import com.bridato.syncdrive.android.model.util.Converter_Factory;
import com.bridato.syncdrive.android.model.util.CustomFileInputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.DataStorage_Factory;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.LogImpl_Factory;
import com.bridato.syncdrive.android.model.util.PackageNameHelper_Factory;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager_Factory;
import com.bridato.syncdrive.android.model.util.StreamOutputCollection_Factory;
import com.bridato.syncdrive.android.model.util.TimerManager_Factory;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigHandlerImpl_Factory;
import com.minonia.android.appconfigs.AppConfigManager_Factory;
import com.minonia.android.appconfigs.AppConfigUpdater_Factory;
import com.minonia.android.appconfigs.AppConfigs_Factory;
import com.minonia.android.appconfigs.utils.AppConfigUtils_Factory;
import com.minonia.android.appconfigs.utils.GsonUtils_Factory;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl;
import com.minonia.android.cloud.sdk.feature.CloudSdkFeatureFlag_Factory;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsInboxManager;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsService;
import com.minonia.android.cloud.sdk.nop.NopBootReceiverListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopStoriesNotificationHandler_Factory;
import com.minonia.android.cloud.sdk.nop.NopSyncManagerServiceUtils_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideActivityManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAlarmManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAppConfigCallbackImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideApplicationDebugFileFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideConfigurationFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContentResolverFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContextFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCoroutineContextProviderFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCustomFileInputStreamFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideEnvironmentFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideFileInputStreamFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLogFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePreferencesEndPointFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePropertiesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideResourcesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSessionManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideStorageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideWindowManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesActivityCompatFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesContextCompatFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesPermissionRequestFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesTargetSdkVersionFactory;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;
import com.minonia.android.network.NetworkBuildServices_Factory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.NetworkManager_Factory;
import com.minonia.android.network.OkHttpClientServices_Factory;
import com.minonia.android.network.RetrofitApiServices_Factory;
import com.minonia.android.network.RetrofitServices_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudSdkNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideGsonFactory;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.notification.NotificationManager_Factory;
import com.minonia.android.notification.actionservice.NotificationActionServices_Factory;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.notification.buildservice.NotificationBuildServices_Factory;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.notification.dagger.NotificationDaggerModule_ProvideNotificationManagerFactory;
import com.minonia.android.notification.utils.NotificationUtils_Factory;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.snc.provider.SncConfigProvider_Factory;
import com.minonia.android.stories.nop.NopStoriesLibraryModule;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection_Factory;
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.recovery.RestoreFinalizeTask;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.dvtransfer.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.snc.SncConfig;
import com.minonia.mobilecomponents.android.snc.SncConfig_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncConfigApi;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncRequestHeaderBuilder_Factory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParserFactory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParserFactory_Factory;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.pinning.SignatureVerifier;
import com.minonia.mobilecomponents.android.snc.pinning.SignatureVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger_Factory;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore_Factory;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageMotorola;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony_Factory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.Storage_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageDaggerModule;
import com.minonia.mobilecomponents.android.storage.di.StorageDaggerModule_ProvideStorageHandsetStorageMotorolaStorageFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mockable.android.os.Build_Factory;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.HandlerFactory_Factory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.LooperUtils_Factory;
import com.minonia.mockable.android.os.MessageUtils;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.android.os.StatFsFactory_Factory;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.android.text.TextUtils_Factory;
import com.minonia.mockable.android.util.Base64Util;
import com.minonia.mockable.android.util.Base64Util_Factory;
import com.minonia.mockable.android.util.IOUtil;
import com.minonia.mockable.android.util.IOUtil_Factory;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.mockable.android.widget.ToastFactory_Factory;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.io.FileFactory_Factory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.nab.vox.NabLibraryModule;
import com.minonia.nab.vox.retrofit.NabRestApi;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule;
import com.minonia.nab.vox.service.IAuthenticationProxy;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Object graph for the cloud SDK. Providers wrapped in DoubleCheck hand out one lazily built
 * instance per component, created on the first get(). The others build a new instance on every
 * get(). The constructor only wires providers together and calls get() on none of them.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
  /**
   * Fields are public and not final. Reassigning one after construction does not change any
   * factory that already captured the old provider.
   */
  public Provider<MessageUtils> messageUtilsProvider;

  public Provider<ImageRetrieverFactory> imageRetrieverFactoryProvider;

  public Provider<ReachabilityEventPublisher> reachabilityEventPublisherProvider;

  public Provider<StreamInputCollection> dvtStreamInputCollectionProvider;

  public Provider<FamilyShareByContentOwnerFilterable> familyShareByContentOwnerFilterableProvider;

  public Provider<EmptyUserPreferencesConfiguration> emptyUserPreferencesConfigurationProvider;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> dvtLocalFileManagerImplProvider;

  public Provider<IAuthenticationProxy> authenticationProxyProvider;

  public Provider<MessageTypeParameters> messageTypeParametersProvider;

  public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider;

  public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;

  public Provider<Reachability> reachabilityProvider;

  public Provider<NabUtil> nabUtilProvider;

  public Provider<AnalyticsEventHandler> analyticsEventHandlerProvider;

  public Provider<PackageNameHelper> dvtPackageNameHelperProvider;

  public Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  public Provider<ClientSyncPreferencesImpl> clientSyncPreferencesImplProvider;

  public Provider<DvtFileDownloadController> dvtFileDownloadControllerProvider;

  public Provider<NabRestApi> nabRestApiProvider;

  public Provider<Network> networkProvider;

  public Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider;

  public Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider;

  public Provider<AppVersionManager> appVersionManagerProvider;

  public Provider<Security> securityProvider;

  /**
   * This is one of several Provider<String> fields. Only the field name tells them apart, so each
   * must stay wired to its own source.
   */
  public Provider<String> namedStringProvider;

  public Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider;

  public Provider<NabSyncManager> nabSyncManagerProvider;

  public Provider<ExecutorService> executorServiceProvider;

  public Provider<TypeRecognized> typeRecognizedProvider;

  public Provider<VaultContract.PrintFolder> printFolderProvider;

  public Provider<NopAnalyticsService> nopAnalyticsServiceProvider;

  public Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<Integer> integerValueProvider;

  public Provider<NopAnalyticsInboxManager> nopAnalyticsInboxManagerProvider;

  public Provider<AnalyticsInboxManager> analyticsInboxManagerProvider;

  public Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  /**
   * This is the only module kept as a field; the other modules are used only while the constructor
   * runs.
   */
  public final ModelLibraryModule modelLibraryModule;

  public Provider<Application> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

  public Provider<String> logCatPrefixTagProvider;

  public Provider<LogImpl> logImplProvider;

  public Provider<com.minonia.android.util.Log> logProvider;

  public Provider<SyncUtils> syncUtilsProvider;

  public Provider<Resources> resourcesProvider;

  public Provider<FileFactory> fileFactoryProvider;

  public Provider<Environment> environmentProvider;

  public Provider<HandsetStorageOfficial> handsetStorageOfficialProvider;

  public Provider<HandsetStorageHtc> handsetStorageHtcProvider;

  public Provider<StorageManager> storageManagerProvider;

  public Provider<HandsetStorageOther> handsetStorageOtherProvider;

  public Provider<HandsetStorageSamsung> handsetStorageSamsungProvider;

  public Provider<HandsetStorageMotorola> handsetStorageMotorolaProvider;

  public Provider<HandsetStorageSony> handsetStorageSonyProvider;

  public Provider<HandsetStorageHandler> handsetStorageHandlerProvider;

  public Provider<Storage> storageProvider;

  public Provider<SncConverter> sncConverterProvider;

  public Provider<com.bridato.syncdrive.android.model.util.Converter> converterProvider;

  public Provider<StatFsFactory> statFsFactoryProvider;

  public Provider<com.bridato.syncdrive.android.model.util.StreamOutputCollection> streamOutputCollectionProvider;

  public Provider<com.bridato.syncdrive.android.model.util.FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider;

  public Provider<com.bridato.syncdrive.android.model.util.FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public Provider<com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection> streamInputCollectionProvider;

  public Provider<com.bridato.syncdrive.android.model.util.CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImplProvider;

  public Provider<com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  public Provider<NopErrorListener> nopErrorListenerProvider;

  public Provider<ErrorListener> errorListenerProvider;

  public Provider<XmlConfigParserFactory> xmlConfigParserFactoryProvider;

  public Provider<Gson> gsonProvider;

  public Provider<ConfigMerger> configMergerProvider;

  public Provider<SncConfigStore> sncConfigStoreProvider;

  public Provider<SncConfig> sncConfigProvider;

  public Provider<Encryption> encryptionProvider;

  public Provider<PreferenceManager> preferenceManagerProvider;

  public Provider<MergeOrderStore> mergeOrderStoreProvider;

  public Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  public Provider<TextUtils> textUtilsProvider;

  public Provider<LooperUtils> looperUtilsProvider;

  public Provider<NetworkLogger> networkLoggerProvider;

  /**
   * The network service providers use the raw Provider type, so get() returns Object.
   */
  public Provider networkBuildServicesProvider;

  public Provider okHttpClientServicesProvider;

  public Provider retrofitServicesProvider;

  public Provider retrofitApiServicesProvider;

  public Provider<NetworkManager> networkManagerProvider;

  public Provider<SncConfigApi> sncConfigApiProvider;

  public Provider<Base64Util> base64UtilProvider;

  public Provider<SignatureVerifier> signatureVerifierProvider;

  public Provider<IOUtil> ioUtilProvider;

  public Provider<ConfigVerifier> configVerifierProvider;

  public Provider<SncNetworkManager> sncNetworkManagerProvider;

  public Provider<ConfigurationManager> configurationManagerProvider;

  public Provider<ConfigurationSdk> configurationSdkProvider;

  public Provider<SncConfigProvider> sncConfigProviderProvider;

  public Provider<ApiConfigManager> apiConfigManagerProvider;

  public Provider<PreferencesEndPointImpl> preferencesEndPointImplProvider;

  public Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public Provider<com.bridato.syncdrive.android.model.util.FileInputStreamFactory> fileInputStreamFactoryProvider;

  public Provider<String> applicationDebugFileProvider;

  public Provider<ToastFactory> toastFactoryProvider;

  public Provider<HandlerFactory> handlerFactoryProvider;

  public Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public Provider<AuthenticationStorage> authenticationStorageProvider;

  /**
   * Each factory captures the provider objects it is given at the moment it is created. So every
   * field must be assigned before any later line passes it on. A field that is still null at that
   * point becomes a null dependency, and the failure only shows up later, on get(). The two
   * DelegateFactory placeholders give cyclic dependencies a non-null provider to capture early.
   */
  public DaggerCloudSdkComponent(CloudSdkModule cloudSdkModule, ModelLibraryModule modelLibraryModule,
      CloudNetworkModule cloudNetworkModule, NetworkDaggerModule networkDaggerModule,
      NetworkAndroidDaggerModule networkAndroidDaggerModule, NotificationDaggerModule notificationDaggerModule,
      AuthModule authModule, MMDaggerModule mmDaggerModule, ClientSyncHelperModule clientSyncHelperModule,
      DvtModelModule dvtModelModule, DvtDaggerModule dvtDaggerModule, StorageDaggerModule storageDaggerModule,
      AssetScannerModule assetScannerModule, ThumbnailDaggerModule thumbnailDaggerModule,
      CloudSdkNetworkModule cloudSdkNetworkModule, NabSdkVoxLibraryModule nabSdkVoxLibraryModule,
      NabLibraryModule nabLibraryModule, NabSyncApiLibraryModule nabSyncApiLibraryModule,
      NopStoriesLibraryModule nopStoriesLibraryModule, Application application,
      NotificationBuildService notificationBuildService, Boolean booleanFlag) {
    this.modelLibraryModule = modelLibraryModule;
    // InstanceFactory returns the same Application on every get() and refuses a null instance when
    // it is created.
    this.applicationProvider = InstanceFactory.create(application);
    // The Context is scoped, so every consumer below shares one Context derived from the
    // application.
    this.contextProvider = DoubleCheck.provider(ModelLibraryModule_ProvideContextFactory.create(modelLibraryModule, applicationProvider));
    this.threadUtilsProvider = DoubleCheck.provider(com.minonia.mockable.java.lang.ThreadUtils_Factory.create());
    // The prefix tag is resolved once and then reused for all logging through LogImpl.
    this.logCatPrefixTagProvider = DoubleCheck.provider(CloudSdkModule_ProvideLogCatPrefixTag$cloud_sdk_releaseFactory.create(cloudSdkModule));
    this.logImplProvider = DoubleCheck.provider(LogImpl_Factory.create(threadUtilsProvider, contextProvider, logCatPrefixTagProvider));
    // Most consumers take the Log returned by the module. The network logger below takes
    // logImplProvider directly, so a change to the module's wrapping does not reach it.
    this.logProvider = DoubleCheck.provider(ModelLibraryModule_ProvideLogFactory.create(modelLibraryModule, logImplProvider));
    // Breaks a dependency cycle; the delegate is set once the real provider exists.
    this.syncUtilsProvider = new DelegateFactory<>();
    this.resourcesProvider = DoubleCheck.provider(ModelLibraryModule_ProvideResourcesFactory.create(modelLibraryModule, contextProvider));
    this.fileFactoryProvider = DoubleCheck.provider(FileFactory_Factory.create());
    this.environmentProvider = DoubleCheck.provider(ModelLibraryModule_ProvideEnvironmentFactory.create(modelLibraryModule));
    this.handsetStorageOfficialProvider = DoubleCheck.provider(HandsetStorageOfficial_Factory.create(logProvider, environmentProvider, contextProvider));
    // HandsetStorageHtc is unscoped, so each get() builds a new one. All of them share the single
    // scoped HandsetStorageOfficial.
    this.handsetStorageHtcProvider = HandsetStorageHtc_Factory.create(logProvider, fileFactoryProvider, environmentProvider, contextProvider, handsetStorageOfficialProvider);
    this.storageManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideStorageManagerFactory.create(modelLibraryModule, contextProvider));
    // This is scoped, so the Samsung, Motorola and Sony variants below all wrap the same
    // HandsetStorageOther instance.
    this.handsetStorageOtherProvider = DoubleCheck.provider(HandsetStorageOther_Factory.create(logProvider, environmentProvider, contextProvider, storageManagerProvider));
    this.handsetStorageSamsungProvider = HandsetStorageSamsung_Factory.create(logProvider, handsetStorageOtherProvider, environmentProvider, contextProvider, fileFactoryProvider);
    // Motorola storage comes from the storage module rather than its own factory, so the module
    // controls how it is built.
    this.handsetStorageMotorolaProvider = StorageDaggerModule_ProvideStorageHandsetStorageMotorolaStorageFactory.create(storageDaggerModule, logProvider, handsetStorageOtherProvider, contextProvider, environmentProvider);
    this.handsetStorageSonyProvider = HandsetStorageSony_Factory.create(logProvider, environmentProvider, contextProvider, fileFactoryProvider, handsetStorageOtherProvider);
    // The handler receives every vendor variant as a provider. The unscoped ones are built only
    // when the handler calls get() on them.
    this.handsetStorageHandlerProvider = DoubleCheck.provider(HandsetStorageHandler_Factory.create(resourcesProvider, handsetStorageHtcProvider, handsetStorageSamsungProvider, handsetStorageMotorolaProvider, handsetStorageSonyProvider, handsetStorageOtherProvider, handsetStorageOfficialProvider));
    // Storage is scoped, so DataStorage and DebugProperties see the same Storage and the same
    // handset handler.
    this.storageProvider = DoubleCheck.provider(Storage_Factory.create(handsetStorageHandlerProvider, logProvider));
    this.sncConverterProvider = DoubleCheck.provider(SncConverter_Factory.create(logProvider));
    this.converterProvider = DoubleCheck.provider(Converter_Factory.create(contextProvider, logProvider, sncConverterProvider));
    this.statFsFactoryProvider = DoubleCheck.provider(StatFsFactory_Factory.create());
    this.streamOutputCollectionProvider = DoubleCheck.provider(StreamOutputCollection_Factory.create());
    this.fileOutputStreamFactoryImplProvider = DoubleCheck.provider(FileOutputStreamFactoryImpl_Factory.create(streamOutputCollectionProvider));
    this.fileOutputStreamFactoryProvider = DoubleCheck.provider(ModelLibraryModule_ProvideFileOutputStreamFactoryFactory.create(modelLibraryModule, fileOutputStreamFactoryImplProvider));
    this.streamInputCollectionProvider = DoubleCheck.provider(StreamInputCollection_Factory.create(logProvider));
    this.customFileInputStreamFactoryImplProvider = DoubleCheck.provider(CustomFileInputStreamFactoryImpl_Factory.create(streamInputCollectionProvider));
    this.customFileInputStreamFactoryProvider = DoubleCheck.provider(ModelLibraryModule_ProvideCustomFileInputStreamFactoryFactory.create(modelLibraryModule, customFileInputStreamFactoryImplProvider));
    this.nopErrorListenerProvider = DoubleCheck.provider(NopErrorListener_Factory.create());
    // The no-op listener is passed in as a default. The module decides which ErrorListener
    // consumers actually receive.
    this.errorListenerProvider = DoubleCheck.provider(CloudSdkModule_ProvideErrorListener$cloud_sdk_releaseFactory.create(cloudSdkModule, nopErrorListenerProvider));
    // XmlConfigParserFactory and ConfigMerger are unscoped, so every get() the config store makes
    // yields a fresh instance.
    this.xmlConfigParserFactoryProvider = XmlConfigParserFactory_Factory.create(sncConverterProvider, logProvider);
    this.gsonProvider = DoubleCheck.provider(NetworkDaggerModule_ProvideGsonFactory.create(networkDaggerModule));
    this.configMergerProvider = ConfigMerger_Factory.create(logProvider, gsonProvider);
    // SncConfigUtils_Factory.create() is unscoped and is passed both here and to
    // SncNetworkManager, so each gets its own instance. The store itself is scoped and shared by
    // SncConfig, SncNetworkManager, ConfigurationManager and ConfigurationSdk.
    this.sncConfigStoreProvider = DoubleCheck.provider(SncConfigStore_Factory.create(logProvider, xmlConfigParserFactoryProvider, configMergerProvider, contextProvider, gsonProvider, sncConverterProvider, SncConfigUtils_Factory.create()));
    this.sncConfigProvider = DoubleCheck.provider(SncConfig_Factory.create(logProvider, sncConfigStoreProvider, gsonProvider));
    // Encryption must be assigned before PreferenceManager, which captures it. PreferenceManager
    // is then shared by MergeOrderStore, ConfigurationManager and AuthenticationStorage.
    this.encryptionProvider = DoubleCheck.provider(CloudSdkModule_ProvidesEncryption$cloud_sdk_releaseFactory.create(cloudSdkModule, logProvider));
    this.preferenceManagerProvider = DoubleCheck.provider(PreferenceManager_Factory.create(logProvider, contextProvider, encryptionProvider));
    this.mergeOrderStoreProvider = DoubleCheck.provider(MergeOrderStore_Factory.create(gsonProvider, preferenceManagerProvider));
    this.coroutineContextProviderProvider = DoubleCheck.provider(ModelLibraryModule_ProvideCoroutineContextProviderFactory.create(modelLibraryModule));
    this.textUtilsProvider = DoubleCheck.provider(TextUtils_Factory.create());
    this.looperUtilsProvider = DoubleCheck.provider(LooperUtils_Factory.create());
    // The network logger wraps LogImpl directly rather than the Log returned by the module.
    this.networkLoggerProvider = DoubleCheck.provider(CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory.create(cloudNetworkModule, logImplProvider));
    // These four service providers are unscoped. NetworkManager is scoped, so every consumer
    // shares the single manager built from them.
    this.networkBuildServicesProvider = NetworkBuildServices_Factory.create(networkLoggerProvider);
    this.okHttpClientServicesProvider = OkHttpClientServices_Factory.create(networkLoggerProvider);
    this.retrofitServicesProvider = RetrofitServices_Factory.create(networkLoggerProvider);
    this.retrofitApiServicesProvider = RetrofitApiServices_Factory.create(networkLoggerProvider);
    this.networkManagerProvider = DoubleCheck.provider(NetworkManager_Factory.create(networkLoggerProvider, networkBuildServicesProvider, okHttpClientServicesProvider, retrofitServicesProvider, retrofitApiServicesProvider));
    // SncConfigApi is unscoped, so each get() asks the module again, always with the same shared
    // NetworkManager.
    this.sncConfigApiProvider = CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory.create(cloudNetworkModule, networkManagerProvider);
    this.base64UtilProvider = DoubleCheck.provider(Base64Util_Factory.create());
    this.signatureVerifierProvider = SignatureVerifier_Factory.create(logProvider, base64UtilProvider);
    this.ioUtilProvider = DoubleCheck.provider(IOUtil_Factory.create());
    // Both verifiers are unscoped. The config verifier is built from the signature verifier plus
    // the scoped Base64 and IO helpers.
    this.configVerifierProvider = ConfigVerifier_Factory.create(logProvider, signatureVerifierProvider, ioUtilProvider);
    // SncNetworkManager is unscoped but uses the same scoped SncConfigStore and NetworkManager as
    // the rest of the graph.
    this.sncNetworkManagerProvider = SncNetworkManager_Factory.create(contextProvider, logProvider, textUtilsProvider, looperUtilsProvider, sncConfigApiProvider, sncConfigStoreProvider, configVerifierProvider, SncRequestHeaderBuilder_Factory.create(), SncConfigUtils_Factory.create(), networkManagerProvider);
    // ConfigurationManager captures SncConfig, the store, the merge order store, preferences and
    // the network manager. All of these must be assigned above this line.
    this.configurationManagerProvider = DoubleCheck.provider(ConfigurationManager_Factory.create(sncConfigProvider, logProvider, sncConfigStoreProvider, mergeOrderStoreProvider, coroutineContextProviderProvider, preferenceManagerProvider, sncNetworkManagerProvider));
    this.configurationSdkProvider = DoubleCheck.provider(ConfigurationSdk_Factory.create(configurationManagerProvider, sncConfigStoreProvider));
    this.sncConfigProviderProvider = DoubleCheck.provider(SncConfigProvider_Factory.create(configurationSdkProvider, logProvider, gsonProvider));
    // Breaks a dependency cycle; the delegate is set once the real provider exists.
    this.apiConfigManagerProvider = new DelegateFactory<>();
    this.preferencesEndPointImplProvider = DoubleCheck.provider(PreferencesEndPointImpl_Factory.create(contextProvider));
    this.preferencesEndPointProvider = DoubleCheck.provider(ModelLibraryModule_ProvidePreferencesEndPointFactory.create(modelLibraryModule, preferencesEndPointImplProvider));
    this.fileInputStreamFactoryProvider = DoubleCheck.provider(ModelLibraryModule_ProvideFileInputStreamFactoryFactory.create(modelLibraryModule, FileInputStreamFactoryImpl_Factory.create()));
    this.applicationDebugFileProvider = DoubleCheck.provider(ModelLibraryModule_ProvideApplicationDebugFileFactory.create(modelLibraryModule, resourcesProvider));
    this.toastFactoryProvider = DoubleCheck.provider(ToastFactory_Factory.create(contextProvider));
    this.handlerFactoryProvider = DoubleCheck.provider(HandlerFactory_Factory.create());
    // Properties are unscoped, so each get() calls the module again. DebugProperties is scoped and
    // shared by TimerManager, DeviceDetails and CloudSdkFeatureFlag.
    this.propertiesProvider = ModelLibraryModule_ProvidePropertiesFactory.create(modelLibraryModule);
    this.debugPropertiesProvider = DoubleCheck.provider(DebugProperties_Factory.create(contextProvider, fileFactoryProvider, fileInputStreamFactoryProvider, applicationDebugFileProvider, storageProvider, toastFactoryProvider, handlerFactoryProvider, propertiesProvider));
    this.alarmManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAlarmManagerFactory.create(modelLibraryModule, contextProvider));
    // TimerManager captures the apiConfigManager placeholder. Calling get() on a DelegateFactory
    // before its delegate is set throws, so this object must not be built while wiring is still in
    // progress.
    this.timerManagerProvider = DoubleCheck.provider(TimerManager_Factory.create(contextProvider, preferencesEndPointProvider, logProvider, debugPropertiesProvider, alarmManagerProvider, apiConfigManagerProvider));
    // This captures both placeholders, apiConfigManager and syncUtils, so the same rule applies to
    // it.
    this.syncConfigurationPrefHelperProvider = DoubleCheck.provider(SyncConfigurationPrefHelper_Factory.create(contextProvider, apiConfigManagerProvider, logProvider, syncUtilsProvider, timerManagerProvider, preferencesEndPointImplProvider));
    this.permissionRequestFactoryProvider = DoubleCheck.provider(ModelLibraryModule_ProvidesPermissionRequestFactoryFactory.create(modelLibraryModule, resourcesProvider));
    // The context and activity compat wrappers also capture the apiConfigManager placeholder
    // rather than a finished provider.
    this.contextCompatProvider = DoubleCheck.provider(ModelLibraryModule_ProvidesContextCompatFactory.create(modelLibraryModule, apiConfigManagerProvider));
    this.activityCompatProvider = DoubleCheck.provider(ModelLibraryModule_ProvidesActivityCompatFactory.create(modelLibraryModule, apiConfigManagerProvider));
    this.packageNameHelperProvider = DoubleCheck.provider(PackageNameHelper_Factory.create(logProvider, contextProvider));
    this.notificationManagerProvider = DoubleCheck.provider(NotificationDaggerModule_ProvideNotificationManagerFactory.create(notificationDaggerModule, contextProvider));
    this.buildProvider = DoubleCheck.provider(Build_Factory.create());
    this.notificationUtilsProvider = DoubleCheck.provider(NotificationUtils_Factory.create(contextProvider, buildProvider, logProvider));
    this.notificationBuildServicesProvider = DoubleCheck.provider(NotificationBuildServices_Factory.create());
    this.notificationActionServicesProvider = DoubleCheck.provider(NotificationActionServices_Factory.create());
    this.appNotificationManagerProvider = DoubleCheck.provider(NotificationManager_Factory.create(notificationManagerProvider, notificationUtilsProvider, notificationBuildServicesProvider, notificationActionServicesProvider));
    // PermissionManager captures the scoped SyncConfigurationPrefHelper and app notification
    // manager, so it sees the same instances as every other consumer.
    this.permissionManagerProvider = DoubleCheck.provider(PermissionManager_Factory.create(syncConfigurationPrefHelperProvider, permissionRequestFactoryProvider, contextCompatProvider, activityCompatProvider, handlerFactoryProvider, contextProvider, looperUtilsProvider, logProvider, packageNameHelperProvider, appNotificationManagerProvider));
    // DataStorage takes the widest set of dependencies here. Every provider it takes, including
    // sncConfigProviderProvider and permissionManagerProvider, must be assigned before this line.
    this.dataStorageProvider = DoubleCheck.provider(DataStorage_Factory.create(logProvider, storageProvider, converterProvider, statFsFactoryProvider, fileFactoryProvider, fileOutputStreamFactoryProvider, customFileInputStreamFactoryProvider, contextProvider, errorListenerProvider, sncConfigProviderProvider, permissionManagerProvider, packageNameHelperProvider));
    this.cloudSdkFeatureFlagProvider = DoubleCheck.provider(CloudSdkFeatureFlag_Factory.create(debugPropertiesProvider, resourcesProvider));
    // CloudSdkFeatureFlag is passed in as a default; the module returns the feature flag that
    // consumers see.
    this.featureFlagProvider = DoubleCheck.provider(CloudSdkModule_ProvideFeatureFlag$cloud_sdk_releaseFactory.create(cloudSdkModule, cloudSdkFeatureFlagProvider));
    this.authenticationStorageProvider = DoubleCheck.provider(AuthenticationStorage_Factory.create(preferenceManagerProvider, logProvider));
    this.contentResolverProvider = DoubleCheck.provider(ModelLibraryModule_ProvideContentResolverFactory.create(modelLibraryModule, contextProvider));
    // The target SDK version is unscoped, so every get() calls the module again with the shared
    // Context.
    this.targetSdkVersionProvider = ModelLibraryModule_ProvidesTargetSdkVersionFactory.create(modelLibraryModule, contextProvider);
    this.gsonUtilsProvider = DoubleCheck.provider(GsonUtils_Factory.create(gsonProvider));
    this.appConfigsProvider = AppConfigs_Factory.create(contextProvider);
    this.attributeBuildTypeProvider = CloudSdkModule_ProvideAttributeBuildType$cloud_sdk_releaseFactory.create(cloudSdkModule);
    // Debuggable depends on the build type. Both are unscoped, so each get() goes through the
    // module again.
    this.attributeDebuggableProvider = CloudSdkModule_ProvideAttributeDebuggable$cloud_sdk_releaseFactory.create(cloudSdkModule, attributeBuildTypeProvider);
    this.attributeDevOptionsEnabledProvider = CloudSdkModule_ProvideAttributeDevOptionsEnabled$cloud_sdk_releaseFactory.create(cloudSdkModule);
    this.appConfigUtilsProvider = AppConfigUtils_Factory.create(contextProvider, logProvider, attributeDebuggableProvider, attributeDevOptionsEnabledProvider);
    this.appConfigUpdaterProvider = AppConfigUpdater_Factory.create(contextProvider, logProvider, gsonUtilsProvider, appConfigUtilsProvider);
    // AppConfigManager is scoped, while the configs, updater and utils it receives remain unscoped
    // providers.
    this.appConfigManagerProvider = DoubleCheck.provider(AppConfigManager_Factory.create(contextProvider, logProvider, gsonUtilsProvider, appConfigsProvider, appConfigUpdaterProvider, appConfigUtilsProvider));
    this.sessionManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideSessionManagerFactory.create(modelLibraryModule, contextProvider));
    this.nopSyncManagerServiceUtilsProvider = DoubleCheck.provider(NopSyncManagerServiceUtils_Factory.create());
    // The no-op utility is passed in as a default; the module picks what consumers receive.
    this.syncManagerServiceUtilsProvider = DoubleCheck.provider(CloudSdkModule_ProvideSyncManagerServiceUtils$cloud_sdk_releaseFactory.create(cloudSdkModule, nopSyncManagerServiceUtilsProvider));
    this.deviceDetailsProvider = DoubleCheck.provider(DeviceDetails_Factory.create(contextProvider, logProvider, debugPropertiesProvider));
    this.windowManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideWindowManagerFactory.create(modelLibraryModule, contextProvider));
    this.activityManagerProvider = DoubleCheck.provider(ModelLibraryModule_ProvideActivityManagerFactory.create(modelLibraryModule, contextProvider));
    this.configurationProvider = DoubleCheck.provider(ModelLibraryModule_ProvideConfigurationFactory.create(modelLibraryModule, resourcesProvider));
    // The initialize steps run after every provider above is assigned, and in this order, so each
    // step can capture what the earlier ones set.
    initialize(cloudSdkModule, modelLibraryModule, cloudNetworkModule, networkAndroidDaggerModule, dvtDaggerModule, thumbnailDaggerModule);
    initialize2(cloudSdkModule, modelLibraryModule, cloudNetworkModule, clientSyncHelperModule, dvtDaggerModule, nopStoriesLibraryModule);
    initialize3(cloudSdkModule, modelLibraryModule, cloudNetworkModule, authModule, dvtModelModule, dvtDaggerModule, cloudSdkNetworkModule, nabSdkVoxLibraryModule, nabLibraryModule, nabSyncApiLibraryModule);
    initialize4(modelLibraryModule, cloudNetworkModule, mmDaggerModule, assetScannerModule, thumbnailDaggerModule);
    initialize5(cloudSdkModule, modelLibraryModule, cloudNetworkModule, nabSdkVoxLibraryModule, nabSyncApiLibraryModule);
    initialize6(cloudSdkModule, modelLibraryModule, networkDaggerModule, authModule, clientSyncHelperModule, dvtModelModule, cloudSdkNetworkModule, notificationBuildService, booleanFlag);
    // These last providers capture analyticsInboxManagerProvider and nabUtilProvider, which are
    // not assigned earlier in this constructor. They must stay after the initialize steps.
    this.nopStoriesNotificationHandlerProvider = DoubleCheck.provider(NopStoriesNotificationHandler_Factory.create());
    this.storiesNotificationHandlerProvider = DoubleCheck.provider(CloudSdkModule_ProvideStoriesNotificationHandlerFactory.create(cloudSdkModule, nopStoriesNotificationHandlerProvider));
    this.nopBootReceiverListenerProvider = DoubleCheck.provider(NopBootReceiverListener_Factory.create());
    this.bootReceiverListenerProvider = DoubleCheck.provider(CloudSdkModule_ProvideBootReceiverListenerFactory.create(cloudSdkModule, nopBootReceiverListenerProvider));
    this.messageCenterCountHandlerProvider = DoubleCheck.provider(MessageCenterCountHandler_Factory.create(analyticsInboxManagerProvider, preferencesEndPointProvider, appNotificationManagerProvider, logProvider));
    this.timeChangeProvider = DoubleCheck.provider(TimeChange_Factory.create(preferencesEndPointProvider));
    this.appConfigHandlerImplProvider = DoubleCheck.provider(AppConfigHandlerImpl_Factory.create(contextProvider, apiConfigManagerProvider, nabUtilProvider, appConfigManagerProvider));
    this.appConfigCallbackProvider = DoubleCheck.provider(ModelLibraryModule_ProvideAppConfigCallbackImplFactory.create(modelLibraryModule, appConfigHandlerImplProvider));
  }

  /**
   * This fills fields on an existing object. Calling it again overwrites them, with the same
   * instance for scoped providers and a new one for unscoped providers.
   */
  @Override
  public void injectStreamFetcherUtil(StreamFetcherUtil util) {
    // Log is scoped, so every injected StreamFetcherUtil shares one logger.
    util.log = logProvider.get();
    util.imageRetrieverFactory = imageRetrieverFactoryProvider.get();
  }

  @Override
  public void injectParcelableBackupSession(ParcelableBackupSession session) {
    // syncUtilsProvider is a DelegateFactory, so this works only once its delegate has been set.
    session.syncUtils = syncUtilsProvider.get();
    session.log = logProvider.get();
    session.messageUtils = messageUtilsProvider.get();
  }

  /**
   * This builds a new BackUpSkipAnalyticsProvider on every call. The analytics service and the
   * sync configuration helper are passed as providers, so building them is left to the receiver.
   * All other dependencies are resolved here, which builds any scoped one that does not exist yet.
   * apiConfigManagerProvider.get() needs its delegate to be set already.
   */
  public final BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider() {
    return new BackUpSkipAnalyticsProvider(analyticsServiceProvider, apiConfigManagerProvider.get(), preferenceManagerProvider.get(), syncConfigurationPrefHelperProvider, reachabilityProvider.get(), authenticationStorageProvider.get(), messagesServiceFactory(), nabSyncManagerProvider.get(), nabUtilProvider.get(), contextProvider.get(), logProvider.get());
  }
}
