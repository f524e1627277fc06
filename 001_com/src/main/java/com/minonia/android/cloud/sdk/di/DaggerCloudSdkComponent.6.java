package com.minonia.android.cloud.sdk.di;

import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler_Factory;
import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager_Factory;
import com.bridato.syncdrive.android.model.configuration.Client_Factory;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl_Factory;
import com.bridato.syncdrive.android.model.configuration.FeatureManager_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper_Factory;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized_Factory;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl_Factory;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder_Factory;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationModuleImplFactory_Factory;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory_Factory;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager_Factory;
import com.bridato.syncdrive.android.model.util.FileProviderHandler;
import com.bridato.syncdrive.android.model.util.FileProviderHandler_Factory;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactory;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactoryImpl;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.StreamRandomAccessCollection;
import com.bridato.syncdrive.android.model.util.StreamRandomAccessCollection_Factory;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils_Factory;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory_Factory;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.atp.AtpHelper_Factory;
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsEventHandler_Factory;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsInboxManager_Factory;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsService;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsService_Factory;
import com.minonia.android.cloud.sdk.nop.NopLcidChangeListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopUploadListener;
import com.minonia.android.cloud.sdk.nop.NopUploadListener_Factory;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAnalyticsHandlerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBasicSaltConfigurationModuleFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBatterySettingsFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideDevicePropertiesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideFileCacheManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLocalFileCacheDbNameFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideLocalFileManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePackageManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidePowerManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRandomAccessFileFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSaltLogFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideScreenLayoutFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSncConfigurableFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideTelephonyManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThreadFactoryFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThumbnailConfigurableFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideThumbnailConfigurableImplFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesAnalyticsFactory;
import com.minonia.android.di.ModelLibraryModule_ProvidesMainLooperFactory;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideDvApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideHttpApi$model_releaseFactory;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule_ProvideReachabilityFactory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor_Factory;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher_Factory;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.BatteryState_Factory;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState_Factory;
import com.minonia.android.snc.ConfigIdentifierHelper;
import com.minonia.android.snc.ConfigIdentifierHelper_Factory;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncConfigRequest_Factory;
import com.minonia.android.snc.SncConfigurableImpl;
import com.minonia.android.snc.SncConfigurableImpl_Factory;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.android.util.Converter;
import com.minonia.android.utils.BatterySettingsImpl;
import com.minonia.android.utils.BatterySettingsImpl_Factory;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideCustomFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCallFactory_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCachingConfig;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCachingConfig_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailUtil;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailUtil_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper_Factory;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.content.IntentFilterFactory_Factory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.net.UriUtils_Factory;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.google.gson.GsonFactory_Factory;
import com.minonia.mockable.providers.AndroidClassesProvider;
import com.minonia.mockable.providers.AndroidClassesProvider_Factory;
import com.minonia.nab.vox.retrofit.NabRestApi;
import com.minonia.nab.vox.service.IAuthenticationProxy;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;
import com.minonia.salt.util.Log;
import com.minonia.syncdrive.android.image.util.FileContentMapper_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * Dependency graph for the cloud SDK. Each field holds a Provider; fields wrapped in DoubleCheck
 * hand out one lazily built instance per component, while bare factories build a new instance on
 * every get(). The whole graph is wired in initialize before anything is requested.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
    /**
     * These providers are assigned only in initialize. Any factory that captures one of them
     * before it is assigned would hold null and fail on its first get().
     */
    public Provider<Converter> converter;
    public Provider<NativeMediaDao> nativeMediaDao;
    public Provider<Log> saltLog;
    public Provider<String> localFileCacheDbName;
    public Provider<BasicSaltConfigurationModule> basicSaltConfigurationModule;
    /**
     * Several names recur with a numeric suffix (localFileManagerImpl2, fileProviderHandler2,
     * mediaStoreHelper3) because different packages define classes with the same simple name. The
     * fully qualified type on each field is what keeps them apart.
     */
    public Provider<StreamRandomAccessCollection> streamRandomAccessCollection;
    public Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipe;
    public Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryImpl;
    public Provider<LinkBuilder> linkBuilder;
    public Provider<RandomAccessFileFactory> randomAccessFileFactory;
    public Provider<RequestHeaderBuilder> requestHeaderBuilder;
    public Provider<LocalFileManagerImpl> localFileManagerImpl;
    public Provider<UserAccount> userAccount;
    public Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImpl;
    public Provider<UriUtils> uriUtils;
    public Provider<LocalFileManager> localFileManager;
    public Provider<FileProviderHandler> fileProviderHandler;
    public Provider<ContentManagerFactory> contentManagerFactory;
    public Provider<MediaStoreHelper> mediaStoreHelper;
    public Provider<XmlFileParserFactory> xmlFileParserFactory;
    public Provider<com.minonia.mockable.java.lang.StringBuilderFactory> stringBuilderFactory;
    public Provider<HttpApi> httpApi;
    public Provider<RemoteFileRequestBuilder> remoteFileRequestBuilder;
    public Provider<DvtConfigurable> dvtConfigurable;
    public Provider<WlUserAccount> wlUserAccount;
    public Provider<String> clientSyncAuthority;
    public Provider<ConfigIdentifierHelper> configIdentifierHelper;
    public Provider<UploadQueue> uploadQueue;
    public Provider<SncConfigurableImpl> sncConfigurableImpl;
    public Provider<HttpDateTime> httpDateTime;
    public Provider<SncConfigurable> sncConfigurable;
    public Provider<ServiceUnavailableHandler> serviceUnavailableHandler;
    public Provider<SncConfigRequest> sncConfigRequest;
    public Provider<AtpHelper> atpHelper;
    public Provider<NopUploadListener> nopUploadListener;
    public Provider<UploadListener> uploadListener;
    public Provider<PowerManager> powerManager;
    public Provider<TelephonyManager> telephonyManager;
    public Provider<Looper> looper;
    /**
     * Three separate Integer providers are bound here. integerProvider comes from the screen
     * layout factory, and integerProvider2 and integerProvider3 come from the image and video
     * thumbnail type index factories. Since they share a type, only the field name tells them
     * apart, so swapping them compiles silently.
     */
    public Provider<Integer> integerProvider;
    public Provider<IntentFilterFactory> intentFilterFactory;
    public Provider<DevicePropertiesImpl> devicePropertiesImpl;
    public Provider<TelephonyState> telephonyState;
    public Provider<DeviceProperties> deviceProperties;
    public Provider<BatterySettingsImpl> batterySettingsImpl;
    public Provider<GsonFactory> gsonFactory;
    public Provider<BatterySettings> batterySettings;
    public Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtils;
    public Provider<BatteryState> batteryState;
    public Provider<ReachabilityEventPublisher> reachabilityEventPublisher;
    public Provider<StreamInputCollection> streamInputCollection;
    public Provider<FamilyShareByContentOwnerFilterable> familyShareByContentOwnerFilterable;
    public Provider<EmptyUserPreferencesConfiguration> emptyUserPreferencesConfiguration;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> localFileManagerImpl2;
    public Provider<IAuthenticationProxy> iAuthenticationProxy;
    public Provider<MessageTypeParameters> messageTypeParameters;
    public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImpl;
    public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiver;
    public Provider<ConnectionTypeExtractor> connectionTypeExtractor;
    public Provider<CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImpl;
    public Provider<VaultContract> vaultContract;
    public Provider<AndroidClassesProvider> androidClassesProvider;
    public Provider<CustomFileInputStreamFactory> customFileInputStreamFactory;
    public Provider<Reachability> reachability;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.util.FileProviderHandler> fileProviderHandler2;
    public Provider<AnalyticsEventHandler> analyticsEventHandler;
    public Provider<PackageNameHelper> packageNameHelper;
    public Provider<ClientSyncConfigurable> clientSyncConfigurable;
    public Provider<ClientSyncPreferencesImpl> clientSyncPreferencesImpl;
    public Provider<DvtFileDownloadController> dvtFileDownloadController;
    public Provider<NabRestApi> nabRestApi;
    public Provider<Network> network;
    public Provider<AssetScannerSdkManager> assetScannerSdkManager;
    public Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdater;
    public Provider<PinStoreManager> pinStoreManager;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> mediaStoreHelper3;
    public Provider<AppVersionManager> appVersionManager;
    public Provider<Security> security;
    public Provider<ExecutorService> executorService;
    public Provider<TypeRecognized> typeRecognized;
    public Provider<NopAnalyticsService> nopAnalyticsService;
    public Provider<TypeRecognizationUtils> typeRecognizationUtils;
    public Provider<AnalyticsService> analyticsService;
    public Provider<ThumbnailCachingConfig> thumbnailCachingConfig;
    public Provider<AnalyticsInvocationHandler> analyticsInvocationHandler;
    public Provider<PictureHelper> pictureHelper;
    /**
     * analyticsService is the module-supplied service. analytics is the one built from
     * analyticsInvocationHandler, which wraps analyticsService, and it is what ApiConfigManager
     * and WlUserAccount receive.
     */
    public Provider<AnalyticsService> analytics;
    public Provider<ThumbnailUtil> thumbnailUtil;
    public Provider<ThreadFactory> threadFactory;
    public Provider<Integer> integerProvider2;
    public Provider<FileCacheManagerImpl> fileCacheManagerImpl;
    public Provider<Integer> integerProvider3;
    public Provider<FileCacheManager> fileCacheManager;
    public Provider<LcidChangeListener> lcidChangeListener;

    /**
     * Order matters throughout. Every factory constructor captures the Provider references it is
     * given at that moment, so a dependency must already be assigned above its consumer. The only
     * exception is a DelegateFactory placeholder, which is filled in later. No get() is called
     * here; objects are created on first use.
     */
    public final void initialize(
            final CloudSdkModule cloudSdkModuleParam, final ModelLibraryModule modelLibraryModuleParam, final CloudNetworkModule cloudNetworkModuleParam,
            final NetworkAndroidDaggerModule networkAndroidDaggerModuleParam, final DvtDaggerModule dvtDaggerModuleParam, final ThumbnailDaggerModule thumbnailDaggerModuleParam) {
        // This provider is unscoped, so the screen layout value is recomputed by the module on
        // every get(), not cached.
        this.integerProvider = new ModelLibraryModule_ProvideScreenLayoutFactory(modelLibraryModuleParam, configurationProvider);
        this.devicePropertiesImpl =
                DoubleCheck.provider(new DevicePropertiesImpl_Factory(log, environment, statFsFactory, windowManagerProvider, activityManagerProvider, integerProvider));
        this.deviceProperties =
                DoubleCheck.provider(new ModelLibraryModule_ProvideDevicePropertiesFactory(modelLibraryModuleParam, devicePropertiesImpl));
        // InstanceHolder.INSTANCE factories are shared, stateless factories. Wrapping them in
        // DoubleCheck still gives this component its own single instance.
        this.gsonFactory = DoubleCheck.provider(GsonFactory_Factory.InstanceHolder.INSTANCE);
        this.systemUtils = DoubleCheck.provider(com.minonia.mockable.java.lang.SystemUtils_Factory.InstanceHolder.INSTANCE);
        // The publisher and extractor are memoized so that Reachability below and anything else
        // here share the same instances.
        this.reachabilityEventPublisher = DoubleCheck.provider(new ReachabilityEventPublisher_Factory(coroutineContextProvider));
        this.connectionTypeExtractor = DoubleCheck.provider(ConnectionTypeExtractor_Factory.InstanceHolder.INSTANCE);
        this.androidClassesProvider = DoubleCheck.provider(AndroidClassesProvider_Factory.InstanceHolder.INSTANCE);
        this.reachability =
                DoubleCheck.provider(new NetworkAndroidDaggerModule_ProvideReachabilityFactory(networkAndroidDaggerModuleParam, context, reachabilityEventPublisher,
                        connectionTypeExtractor, androidClassesProvider));
        // The module receives the no-op handler factory as its argument. Whatever it returns is
        // cached once for the component and passed into PinStoreManager.
        this.analyticsEventHandler = DoubleCheck.provider(new CloudSdkModule_ProvideAnalyticsEventHandlerFactory(cloudSdkModuleParam, NopAnalyticsEventHandler_Factory.InstanceHolder.INSTANCE));
        this.pinStoreManager = DoubleCheck.provider(new PinStoreManager_Factory(preferenceManager, gsonFactory, encryption, systemUtils, textUtils, debugPropertiesProvider,
                featureFlagProvider, log, sncConfigProvider, networkManager, reachability, analyticsEventHandler));
        this.appVersionManager = DoubleCheck.provider(new AppVersionManager_Factory(preferenceManager, packageNameHelperProvider));
        // The ExecutorService comes from the module method named for the analytics handler.
        // AnalyticsInvocationHandler uses it alongside analyticsService, so this line must run
        // first.
        this.executorService = DoubleCheck.provider(new ModelLibraryModule_ProvideAnalyticsHandlerFactory(modelLibraryModuleParam));
        this.nopAnalyticsService = DoubleCheck.provider(NopAnalyticsService_Factory.InstanceHolder.INSTANCE);
        this.analyticsService = DoubleCheck.provider(new CloudSdkModule_ProvideAnalyticsProvider$cloud_sdk_releaseFactory(cloudSdkModuleParam, nopAnalyticsService));
        this.analyticsInvocationHandler =
                DoubleCheck.provider(new AnalyticsInvocationHandler_Factory(log, executorService, analyticsService));
        // This wrapped AnalyticsService must be assigned before ApiConfigManager_Factory is built
        // on the next statement, which captures it.
        this.analytics =
                DoubleCheck.provider(new ModelLibraryModule_ProvidesAnalyticsFactory(modelLibraryModuleParam, analyticsInvocationHandler));
        // apiConfigManager is a DelegateFactory placeholder so that consumers can capture it
        // before it is wired. DelegateFactory.setDelegate throws if a delegate is already set, so
        // this assignment must happen exactly once. Any get() on apiConfigManager before this line
        // throws as well.
        DelegateFactory.setDelegate(this.apiConfigManager,
                DoubleCheck.provider(new ApiConfigManager_Factory(context, resources, dataStorageProvider, storage, preferencesEndPoint,
                        log, featureFlagProvider, debugPropertiesProvider, authenticationStorage, contentResolverProvider, permissionManagerProvider, integerCountProvider, textUtils,
                        appConfigManagerProvider, sessionManagerProvider, looperUtils, syncManagerServiceUtilsProvider, preferenceManager, deviceProperties, deviceDetailsProvider,
                        windowManagerProvider, networkManager, this.pinStoreManager, sncConfigProvider, configurationSdk, this.appVersionManager, analytics)));
        this.threadFactory = DoubleCheck.provider(new ModelLibraryModule_ProvideThreadFactoryFactory(modelLibraryModuleParam));
        // FileCacheManagerImpl is memoized so that the module's FileCacheManager binding below
        // wraps a single instance together with threadFactory.
        this.fileCacheManagerImpl = DoubleCheck.provider(
                new FileCacheManagerImpl_Factory(log, fileFactory, dataStorageProvider, deviceProperties, preferenceManager, textUtils, threadUtils));
        this.fileCacheManager =
                DoubleCheck.provider(new ModelLibraryModule_ProvideFileCacheManagerFactory(modelLibraryModuleParam, threadFactory, fileCacheManagerImpl));
        // The no-op listener is passed to the module as a fallback argument. The resulting
        // lcidChangeListener is later consumed by AtpHelper.
        this.nopLcidChangeListener = DoubleCheck.provider(NopLcidChangeListener_Factory.InstanceHolder.INSTANCE);
        this.lcidChangeListener =
                DoubleCheck.provider(new CloudSdkModule_ProvideLcidChangeListener$cloud_sdk_releaseFactory(cloudSdkModuleParam, nopLcidChangeListener));
        this.nopAnalyticsInboxManager = DoubleCheck.provider(NopAnalyticsInboxManager_Factory.InstanceHolder.INSTANCE);
        this.analyticsInboxManager = DoubleCheck.provider(new CloudSdkModule_ProvideAnalyticsInboxManager$cloud_sdk_releaseFactory(cloudSdkModuleParam, nopAnalyticsInboxManager));
        // FeatureManager captures apiConfigManager and analyticsInboxManager, so both of those
        // must be assigned above this line. It is memoized because many consumers below share it.
        this.featureManagerProvider = DoubleCheck
                .provider(new FeatureManager_Factory(apiConfigManager, textUtils, featureFlagProvider, analyticsInboxManager));
        this.packageManagerProvider =
                DoubleCheck.provider(new ModelLibraryModule_ProvidePackageManagerFactory(modelLibraryModuleParam, context));
        this.clientProvider = DoubleCheck.provider(new Client_Factory(context, buildProvider, apiConfigManager, packageManagerProvider));
        // This is a placeholder for the ATP authentication manager. WlUserAccount and
        // clientSyncAuthority capture it here, so its delegate must be set before either of them
        // calls get().
        this.atpAuthenticationManagerProvider = new DelegateFactory<>();
        // This is unscoped, so each get() asks the module for a DV API from networkManager again.
        this.dvApiProvider = new CloudNetworkModule_ProvideDvApi$model_releaseFactory(cloudNetworkModuleParam, networkManager);
        this.converter = DoubleCheck.provider(new com.minonia.android.util.Converter_Factory(context, log));
        this.saltLog = DoubleCheck.provider(new ModelLibraryModule_ProvideSaltLogFactory(modelLibraryModuleParam, logImplProvider));
        this.basicSaltConfigurationModule =
                DoubleCheck.provider(new ModelLibraryModule_ProvideBasicSaltConfigurationModuleFactory(modelLibraryModuleParam, apiConfigManager, BasicSaltConfigurationModuleImplFactory_Factory.InstanceHolder.INSTANCE));
        this.sncConfigThumbnailRecipe = DoubleCheck.provider(new SncConfigThumbnailRecipe_Factory(log, apiConfigManager));
        this.linkBuilder = DoubleCheck.provider(new CloudSdkModule_ProvideLinkBuilder$cloud_sdk_releaseFactory(cloudSdkModuleParam, saltLog, basicSaltConfigurationModule, sncConfigThumbnailRecipe));
        // requestHeaderBuilder and userAccount form a cycle with RemoteFileRequestBuilder and
        // WlUserAccount. RemoteFileRequestBuilder needs both of them, WlUserAccount needs
        // RemoteFileRequestBuilder, and userAccount is built from WlUserAccount. Creating
        // placeholders first lets the factories capture them before their real providers exist.
        this.requestHeaderBuilder = new DelegateFactory<>();
        this.userAccount = new DelegateFactory<>();
        this.uriUtils = DoubleCheck.provider(UriUtils_Factory.InstanceHolder.INSTANCE);
        // FileProviderHandler is unscoped, while MediaStoreHelper, which captures it, is memoized.
        // In practice one handler instance therefore lives inside that helper, and other consumers
        // get new ones.
        this.fileProviderHandler = new FileProviderHandler_Factory(buildProvider, uriUtils, context);
        this.mediaStoreHelper = DoubleCheck.provider(new MediaStoreHelper_Factory(log, context, dataStorageProvider, fileProviderHandler));
        this.stringBuilderFactory = DoubleCheck.provider(com.minonia.mockable.java.lang.StringBuilderFactory_Factory.InstanceHolder.INSTANCE);
        // RemoteFileRequestBuilder is unscoped, so each get() builds a new builder. It reads
        // requestHeaderBuilder and userAccount through their placeholders, which must be filled
        // before its first use.
        this.remoteFileRequestBuilder = new RemoteFileRequestBuilder_Factory(converter, log, textUtils, linkBuilder, requestHeaderBuilder, userAccount, mediaStoreHelper, stringBuilderFactory,
                featureManagerProvider);
        this.wlUserAccount = DoubleCheck.provider(new WlUserAccount_Factory(log, textUtils, preferencesEndPoint, atpAuthenticationManagerProvider, this.dvApiProvider,
                remoteFileRequestBuilder, featureManagerProvider, apiConfigManager, analytics, coroutineContextProvider));
        // This closes the first half of the cycle: userAccount now resolves to the module's
        // binding for the single WlUserAccount.
        DelegateFactory.setDelegate(userAccount,
                DoubleCheck.provider(new CloudSdkModule_ProvideUserAccount$cloud_sdk_releaseFactory(cloudSdkModuleParam, wlUserAccount)));
        // This closes the other half. RequestHeaderBuilder captures the now-wired userAccount, and
        // the RemoteFileRequestBuilder created above sees it through the placeholder.
        DelegateFactory.setDelegate(requestHeaderBuilder, DoubleCheck.provider(new RequestHeaderBuilder_Factory(clientProvider, apiConfigManager, authenticationStorage, userAccount, featureManagerProvider)));
        this.configIdentifierHelper = DoubleCheck.provider(new ConfigIdentifierHelper_Factory(preferenceManager, apiConfigManager));
        // SncConfigurableImpl and its module binding are both unscoped. SncConfigRequest is
        // memoized, so it keeps the instance it receives on its first build.
        this.sncConfigurableImpl = new SncConfigurableImpl_Factory(apiConfigManager, featureManagerProvider, clientProvider, requestHeaderBuilder, configIdentifierHelper);
        this.sncConfigurable = new ModelLibraryModule_ProvideSncConfigurableFactory(modelLibraryModuleParam, sncConfigurableImpl);
        this.sncConfigRequest = DoubleCheck.provider(new SncConfigRequest_Factory(log, apiConfigManager, featureManagerProvider, sncConfigurable, configurationSdk, modelConverter,
                coroutineContextProvider, configIdentifierHelper, authenticationStorage, textUtils, preferenceManager));
        // AtpHelper captures fileCacheManager, lcidChangeListener and sncConfigRequest, which is
        // why those three are assigned earlier in this method.
        this.atpHelper = DoubleCheck.provider(new AtpHelper_Factory(apiConfigManager, log, fileCacheManager, lcidChangeListener, authenticationStorage, textUtils, preferenceManager,
                networkManager, context, sncConfigRequest, featureManagerProvider, configIdentifierHelper));
        // The no-op upload listener is only the argument handed to the module. The module's result
        // is cached as the component's UploadListener.
        this.nopUploadListener = DoubleCheck.provider(NopUploadListener_Factory.InstanceHolder.INSTANCE);
        this.uploadListener = DoubleCheck.provider(new CloudSdkModule_ProvideUploadListener$cloud_sdk_releaseFactory(cloudSdkModuleParam, nopUploadListener));
        this.powerManager = DoubleCheck.provider(new ModelLibraryModule_ProvidePowerManagerFactory(modelLibraryModuleParam, context));
        this.telephonyManager =
                DoubleCheck.provider(new ModelLibraryModule_ProvideTelephonyManagerFactory(modelLibraryModuleParam, context));
        // The main looper provider is unscoped. TelephonyState and BatteryState each read it when
        // they are first built.
        this.looper = new ModelLibraryModule_ProvidesMainLooperFactory(modelLibraryModuleParam);
        this.intentFilterFactory = DoubleCheck.provider(IntentFilterFactory_Factory.InstanceHolder.INSTANCE);
        this.telephonyState = DoubleCheck.provider(new TelephonyState_Factory(context, log, telephonyManager, looper, intentFilterFactory));
        // BatterySettingsImpl reads apiConfigManager, and BatteryState depends on the module
        // binding built from it. That is why batterySettings must precede batteryState.
        this.batterySettingsImpl = DoubleCheck.provider(new BatterySettingsImpl_Factory(apiConfigManager));
        this.batterySettings =
                DoubleCheck.provider(new ModelLibraryModule_ProvideBatterySettingsFactory(modelLibraryModuleParam, batterySettingsImpl));
        this.batteryState = DoubleCheck.provider(new BatteryState_Factory(context, log, batterySettings, looper));
        // This chain goes stream collection, then custom stream factory implementation, then the
        // module binding, then Security. It must be built in that order because each step captures
        // the previous one.
        this.streamInputCollection = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection_Factory(log));
        this.customFileInputStreamFactoryImpl = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactoryImpl_Factory(streamInputCollection));
        this.customFileInputStreamFactory =
                DoubleCheck.provider(new DvtDaggerModule_ProvideCustomFileInputStreamFactoryFactory(dvtDaggerModuleParam, customFileInputStreamFactoryImpl));
        // This is the dvtransfer FileProviderHandler, a separate type from the model one on
        // fileProviderHandler. It is unscoped and feeds only the dvtransfer MediaStoreHelper.
        this.fileProviderHandler2 = new com.minonia.mobilecomponents.android.dvtransfer.util.FileProviderHandler_Factory(buildProvider, uriUtils, context);
        this.packageNameHelper = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.util.PackageNameHelper_Factory(log, context));
        this.mediaStoreHelper3 = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper_Factory(log, context,
                fileProviderHandler2, packageNameHelper));
        // This is the dvtransfer Security, which uses mediaStoreHelper3. The model Security built
        // further down uses the model mediaStoreHelper instead.
        this.security = DoubleCheck.provider(new Security_Factory(customFileInputStreamFactory, log, mediaStoreHelper3));
        // TypeRecognized reads apiConfigManager. TypeRecognizationUtils wraps that single instance
        // and is later passed to LocalCacheValidatorFactory.
        this.typeRecognized = DoubleCheck.provider(new TypeRecognized_Factory(apiConfigManager));
        this.typeRecognizationUtils = DoubleCheck.provider(new TypeRecognizationUtils_Factory(typeRecognized));
        this.thumbnailCachingConfig = DoubleCheck.provider(ThumbnailCachingConfig_Factory.InstanceHolder.INSTANCE);
        this.pictureHelper = DoubleCheck.provider(new PictureHelper_Factory(log));
        this.thumbnailUtil = DoubleCheck.provider(ThumbnailUtil_Factory.InstanceHolder.INSTANCE);
        // The image and video type indexes are each memoized. LocalThumbnailsFactory takes them in
        // that order, image then video.
        this.integerProvider2 = DoubleCheck.provider(new ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory(modelLibraryModuleParam));
        this.integerProvider3 = DoubleCheck.provider(new ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory(modelLibraryModuleParam));
        this.localThumbnailsFactory = DoubleCheck.provider(
                new LocalThumbnailsFactory_Factory(log, context, pictureHelper, thumbnailUtil, storage, integerProvider2, integerProvider3));
        // LoadRequestCallFactory is unscoped. ThumbnailCacheManagerImpl is unscoped too, so each
        // cache manager built from it gets its own call factory.
        this.loadRequestCallFactory =
                new LoadRequestCallFactory_Factory(threadUtils, localThumbnailsFactory, log);
        // ThumbnailConfigurableImpl captures userAccount. The DelegateFactory behind userAccount
        // is already wired at this point, so no placeholder is left open here.
        this.thumbnailConfigurableImpl = new ThumbnailConfigurableImpl_Factory(apiConfigManager, featureManagerProvider, deviceProperties, dataStorageProvider, debugPropertiesProvider,
                clientProvider, userAccount, authenticationStorage);
        // ThumbnailConfigurableImpl's factory is unscoped, but the module binding wrapping it is
        // memoized. That makes thumbnailConfigurable a single instance for the component.
        this.thumbnailConfigurableImplProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvideThumbnailConfigurableImplFactory(modelLibraryModuleParam, thumbnailConfigurableImpl));
        this.thumbnailConfigurable = DoubleCheck.provider(new ModelLibraryModule_ProvideThumbnailConfigurableFactory(modelLibraryModuleParam,
                thumbnailConfigurableImplProvider));
        this.fileContentMapperProvider = DoubleCheck.provider(FileContentMapper_Factory.InstanceHolder.INSTANCE);
        this.thumbnailCacheManagerImplProvider = new ThumbnailCacheManagerImpl_Factory(log, thumbnailCachingConfig, pictureHelper, looperUtils, loadRequestCallFactory, thumbnailConfigurable,
                fileContentMapperProvider);
        // The ThumbnailCacheManager binding is not memoized. Each get(), including each
        // LocalCacheValidatorFactory build, yields a new cache manager.
        this.thumbnailCacheManagerProvider =
                new ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory(thumbnailDaggerModuleParam, thumbnailCacheManagerImplProvider);
        this.localCacheValidatorFactoryProvider =
                new LocalCacheValidatorFactory_Factory(log, threadUtils, dataStorageProvider, typeRecognizationUtils, thumbnailCacheManagerProvider);
        // This is the model Security, distinct from the dvtransfer Security above. It reads the
        // asset scanner input stream factory and the model mediaStoreHelper, and NativeMediaDao
        // depends on it.
        this.securityProvider =
                DoubleCheck.provider(new com.bridato.syncdrive.android.model.util.Security_Factory(assetScannerCustomFileInputStreamFactoryProvider, log, mediaStoreHelper));
        this.nativeMediaDao =
                DoubleCheck.provider(new NativeMediaDao_Factory(context, securityProvider, log, mediaStoreHelper));
        // The cache database name is unscoped and is taken from the module on every get().
        this.localFileCacheDbName =
                new ModelLibraryModule_ProvideLocalFileCacheDbNameFactory(modelLibraryModuleParam);
        this.streamRandomAccessCollection =
                DoubleCheck.provider(StreamRandomAccessCollection_Factory.InstanceHolder.INSTANCE);
        // RandomAccessFileFactoryImpl shares the single StreamRandomAccessCollection. The module
        // binding over it is also memoized, so both file managers below share one
        // RandomAccessFileFactory.
        this.randomAccessFileFactoryImpl =
                DoubleCheck.provider(new RandomAccessFileFactoryImpl_Factory(streamRandomAccessCollection));
        this.randomAccessFileFactory =
                DoubleCheck.provider(new ModelLibraryModule_ProvideRandomAccessFileFactoryFactory(modelLibraryModuleParam, randomAccessFileFactoryImpl));
        // The two file manager implementations are unscoped. The module's LocalFileManager binding
        // receives both providers, and that binding is itself unscoped.
        this.localFileManagerImpl =
                new LocalFileManagerImpl_Factory(buildProvider, log, dataStorageProvider, storage, fileOutputStreamFactory, randomAccessFileFactory, apiConfigManager);
        this.mediaStoreFileManagerImpl = new MediaStoreFileManagerImpl_Factory(context, buildProvider, log, dataStorageProvider, storage, fileOutputStreamFactory,
                randomAccessFileFactory, apiConfigManager, mediaStoreHelper);
        this.localFileManager = new ModelLibraryModule_ProvideLocalFileManagerFactory(modelLibraryModuleParam, localFileManagerImpl, mediaStoreFileManagerImpl);
        // contentManagerFactory, dvtConfigurable and uploadQueue are placeholders. A get() on any
        // of them before DelegateFactory.setDelegate throws.
        this.contentManagerFactory = new DelegateFactory<>();
        this.xmlFileParserFactory = new XmlFileParserFactory_Factory(modelConverter, log);
        this.httpApi = new CloudNetworkModule_ProvideHttpApi$model_releaseFactory(cloudNetworkModuleParam, networkManager);
        this.dvtConfigurable = new DelegateFactory<>();
        // clientSyncAuthority is an unscoped String provider built from the ATP placeholder. Its
        // get() depends on atpAuthenticationManagerProvider being wired first.
        this.clientSyncAuthority = new ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory(modelLibraryModuleParam, atpAuthenticationManagerProvider, log);
        this.uploadQueue = new DelegateFactory<>();
        this.httpDateTime = DoubleCheck.provider(HttpDateTime_Factory.InstanceHolder.INSTANCE);
        // ServiceUnavailableHandler captures the dvtConfigurable and uploadQueue placeholders. It
        // is memoized, so both delegates must be set before its first get() or the construction
        // fails.
        this.serviceUnavailableHandler = DoubleCheck.provider(new ServiceUnavailableHandler_Factory(log, dvtConfigurable, uploadQueue, httpDateTime, alarmManagerProvider));
    }
}
