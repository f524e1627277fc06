package com.minonia.android.cloud.sdk.di;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.storage.StorageManager;
import android.view.WindowManager;
import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler;
import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo;
import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventManager;
import com.bridato.syncdrive.android.model.appfeedback.config.CachedConfigStoreImpl;
import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.config.SharedPreferencesBasedConfigStoreImpl;
import com.bridato.syncdrive.android.model.appfeedback.param.ParamsManager;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPreferencesBasedParamsStoreImpl;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.application.NopErrorListener;
import com.bridato.syncdrive.android.model.application.TimeChange;
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.mappers.collectors.FileCollector;
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.BootReceiverListener;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.workers.RepositoryQueryController;
import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.appconfigs.AppConfigHandlerImpl;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.appconfigs.AppConfigUpdater;
import com.minonia.android.appconfigs.AppConfigs;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl;
import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.cloud.sdk.CloudSdkManager;
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper;
import com.minonia.android.cloud.sdk.auth.CloudSdkAuthenticationCallbackImpl;
import com.minonia.android.cloud.sdk.feature.CloudSdkFeatureFlag;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsInboxManager;
import com.minonia.android.cloud.sdk.nop.NopBootReceiverListener;
import com.minonia.android.cloud.sdk.nop.NopStoriesNotificationHandler;
import com.minonia.android.cloud.sdk.nop.NopSyncManagerServiceUtils;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler;
import com.minonia.android.features.restore.MessagingComponentHelper;
import com.minonia.android.features.stories.notification.StoriesNotificationHandler;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.utils.NotificationUtils;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriterFactory;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.VaultSyncAdapterHelperBuilderFactory;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.provider.FamilyShareDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreManager;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemRestoreServiceableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemRestoreServiceableImplFactory;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore;
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager;
import com.minonia.mobilecomponents.android.snc.SncConfig;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.minonia.mobilecomponents.android.snc.network.SncConfigApi;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParserFactory;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier;
import com.minonia.mobilecomponents.android.snc.pinning.SignatureVerifier;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc;
import com.minonia.mobilecomponents.android.storage.HandsetStorageMotorola;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.android.util.Base64Util;
import com.minonia.mockable.android.util.IOUtil;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import java.util.Properties;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

// Generated Dagger component holding the providers that wire the cloud SDK's objects together.
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
    /**
     * All provider fields are public and non-final, so any holder of the component can read or
     * replace them. A field not yet assigned holds null, and calling get() on it throws
     * NullPointerException. Replacing a field later does not reach objects that already took the
     * old provider.
     */
    public Provider<NopAnalyticsInboxManager> nopAnalyticsInboxManager;
    /**
     * Providers of a concrete type, such as this one, sit beside providers of an interface type,
     * such as thumbnailConfigurableProvider. They are independent references, so reassigning one
     * does not reassign the other.
     */
    public Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImplProvider;
    public Provider<FamilyShareDatabase> familyShareDatabaseProvider;
    public Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    public Provider<FolderItemRestoreServiceableImplFactory> folderItemRestoreServiceableImplFactoryProvider;
    public Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider;
    public Provider<LocalDescriptionHelper> localDescriptionHelperProvider;
    public Provider<GlobalInfo> globalInfoProvider;
    public Provider<MessagingComponentHelper> messagingComponentHelperProvider;
    public Provider<RepositoryQueryController> repositoryQueryControllerProvider;
    public Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    public Provider<AnalyticsInboxManager> analyticsInboxManagerProvider;
    public Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;
    public Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    public Provider<com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil> responseConverterUtilProvider;
    public Provider<FolderItemRestoreServiceableImpl> folderItemRestoreServiceableImplProvider;
    public Provider<MessageStateStore> messageStateStoreProvider;
    public Provider<com.minonia.mobilecomponents.android.assetscanner.helper.MediaStoreHelper> mediaStoreHelperProvider;
    public Provider<SharedPreferencesBasedConfigStoreImpl> sharedPreferencesBasedConfigStoreImplProvider;
    public Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    public Provider<FileCollector> fileCollectorProvider;
    public Provider<Gson> gsonProvider;
    public Provider<FeatureManager> featureManagerProvider;
    public Provider<FileContentMapper> fileContentMapperProvider;
    /**
     * VaultContract.Repository is a nested type, reached through the VaultContract import.
     */
    public Provider<VaultContract.Repository> vaultRepositoryProvider;
    public Provider<VaultSyncAdapterHelperBuilderFactory> vaultSyncAdapterHelperBuilderFactoryProvider;
    public Provider<FolderItemRestoreServiceable> folderItemRestoreServiceableProvider;
    /**
     * integerProvider, integerProvider2 and integerProvider3 all share the type Provider<Integer>.
     * Swapping one for another compiles without error but yields a different value, and only the
     * field name tells them apart.
     */
    public Provider<Integer> integerProvider;
    public Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider;
    public Provider<CachedConfigStoreImpl> cachedConfigStoreImplProvider;
    public Provider<BundleFactory> bundleFactoryProvider;
    public Provider<com.bridato.syncdrive.android.model.workers.FileControllerImpl> fileControllerImplProvider;
    /**
     * This has the same type as gsonConverterFactoryProvider, and the prefix is the only
     * distinction. Keep the two apart when reading or reassigning them.
     */
    public Provider<GsonConverterFactory> secondGsonConverterFactoryProvider;
    public Provider<PackageManager> packageManagerProvider;
    public Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider;
    public Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider;
    public Provider<SyncAdapterHelper> syncAdapterHelperProvider;
    public Provider<AuthenticationCallbackWrapper> authenticationCallbackWrapperProvider;
    public Provider<Integer> integerProvider3;
    public Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider;
    public Provider<ConfigManager> configManagerProvider;
    public Provider<BundleHelper> bundleHelperProvider;
    public Provider<com.bridato.syncdrive.android.model.workers.FileController> fileControllerProvider;
    public Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider;
    public Provider<Client> clientProvider;
    public Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    public Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider;
    public Provider<RepositoryWriterFactory> repositoryWriterFactoryProvider;
    public Provider<CloudSdkAuthenticationCallbackImpl> cloudSdkAuthenticationCallbackImplProvider;
    public Provider<MessageTypeParameters> messageTypeParametersProvider;
    public Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;
    public Provider<SharedPreferencesBasedParamsStoreImpl> sharedPreferencesBasedParamsStoreImplProvider;
    public Provider<CloudRestoreManager> cloudRestoreManagerProvider;
    public Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider;
    public Provider<CloudSdkNetworkSession> cloudSdkNetworkSessionProvider;
    public Provider<com.minonia.android.authentication.atp.AuthenticationManager> authenticationManagerProvider;
    public Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider;
    public Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider;
    public Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    public Provider<AuthenticationCallback> authenticationCallbackProvider;
    public Provider<SmsClientMessageStore> smsClientMessageStoreProvider;
    public Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;
    public Provider<ParamsManager> paramsManagerProvider;
    public Provider<RestoreManager> restoreManagerProvider;
    public Provider<CloudSdkDownloadHelper> cloudSdkDownloadHelperProvider;
    /**
     * booleanProvider, booleanFlagProvider and booleanOptionProvider are all Provider<Boolean>, so
     * a mix-up between them is never caught at compile time. If get() ever returned null, unboxing
     * the result into a boolean would throw NullPointerException.
     */
    public Provider<Boolean> booleanProvider;
    public Provider<DvApi> dvApiProvider;
    public Provider<com.bridato.syncdrive.android.model.util.Security> securityProvider;
    public Provider<IntentFactory> intentFactoryProvider;
    public Provider<ClientSyncUtil> clientSyncUtilProvider;
    public Provider<AuthenticationListenerImpl> authenticationListenerImplProvider;
    /**
     * This has the same type as messageStateDatabaseHelperProvider but is held in a separate
     * field. Reassigning one does not touch the other.
     */
    public Provider<MessageStateDatabaseHelper> secondMessageStateDatabaseHelperProvider;
    public Provider<AssetScannerConfigurableImpl> assetScannerConfigurableImplProvider;
    public Provider<AppEventManager> appEventManagerProvider;
    public Provider<RestoreSdk> restoreSdkProvider;
    public Provider<DownloadHelper> downloadHelperProvider;
    public Provider<CloudSdkManager> cloudSdkManagerProvider;
    /**
     * This is the only final field, so the module stays fixed for the component's lifetime while
     * every provider field may be reassigned.
     */
    public final ModelLibraryModule modelLibraryModule;
    public Provider<Application> applicationProvider;
    public Provider<Context> contextProvider;
    public Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;
    /**
     * logTagPrefix, applicationDebugFile and appConfigStringProvider are all Provider<String> and
     * are interchangeable to the compiler. Keep each value tied to its own field name when
     * reassigning.
     */
    public Provider<String> logTagPrefix;
    public Provider<LogImpl> logImpl;
    public Provider<com.minonia.android.util.Log> logProvider;
    public Provider<SyncUtils> syncUtils;
    public Provider<Resources> resourcesProvider;
    public Provider<FileFactory> fileFactory;
    public Provider<Environment> environment;
    public Provider<HandsetStorageOfficial> handsetStorageOfficial;
    public Provider<HandsetStorageHtc> handsetStorageHtc;
    public Provider<StorageManager> storageManager;
    public Provider<HandsetStorageOther> handsetStorageOther;
    public Provider<HandsetStorageSamsung> handsetStorageSamsung;
    public Provider<HandsetStorageMotorola> handsetStorageMotorola;
    public Provider<HandsetStorageSony> handsetStorageSony;
    public Provider<HandsetStorageHandler> handsetStorageHandler;
    public Provider<Storage> storage;
    public Provider<SncConverter> sncConverter;
    public Provider<com.bridato.syncdrive.android.model.util.Converter> converter2;
    public Provider<StatFsFactory> statFsFactory;
    public Provider<com.bridato.syncdrive.android.model.util.StreamOutputCollection> modelStreamOutputCollectionProvider;
    public Provider<com.bridato.syncdrive.android.model.util.FileOutputStreamFactoryImpl> fileOutputStreamFactoryImpl2;
    public Provider<com.bridato.syncdrive.android.model.util.FileOutputStreamFactory> fileOutputStreamFactory2;
    public Provider<com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection> assetScannerStreamInputCollectionProvider;
    public Provider<com.bridato.syncdrive.android.model.util.CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImpl;
    public Provider<com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory> assetScannerCustomFileInputStreamFactoryProvider;
    public Provider<NopErrorListener> nopErrorListener;
    public Provider<ErrorListener> errorListener;
    public Provider<XmlConfigParserFactory> xmlConfigParserFactory;
    /**
     * This is a second Provider<Gson> beside gsonProvider. The two are separate references, so
     * replacing one leaves code that holds the other unchanged.
     */
    public Provider<Gson> gson;
    public Provider<ConfigMerger> configMerger;
    public Provider<SncConfigStore> sncConfigStore;
    public Provider<SncConfig> sncConfig;
    public Provider<Encryption> encryption;
    public Provider<PreferenceManager> preferenceManager;
    public Provider<MergeOrderStore> mergeOrderStore;
    public Provider<CoroutineContextProvider> coroutineContextProvider;
    public Provider<TextUtils> textUtils;
    public Provider<LooperUtils> looperUtils;
    public Provider<NetworkLogger> networkLogger;
    /**
     * These four providers are raw types, so get() returns Object and every use needs a cast the
     * compiler cannot check. A wrong cast fails only at run time, with ClassCastException.
     */
    public Provider requestLogTransformationProvider;
    public Provider responseLogTransformationProvider;
    public Provider foregroundThreadProvider;
    public Provider backgroundThreadProvider;
    public Provider<NetworkManager> networkManager;
    public Provider<SncConfigApi> sncConfigApi;
    public Provider<Base64Util> base64Util;
    public Provider<SignatureVerifier> signatureVerifier;
    public Provider<IOUtil> ioUtil;
    public Provider<ConfigVerifier> configVerifier;
    public Provider<SncNetworkManager> sncNetworkManager;
    public Provider<ConfigurationManager> configurationManager;
    public Provider<ConfigurationSdk> configurationSdk;
    public Provider<SncConfigProvider> sncConfigProvider;
    public Provider<ApiConfigManager> apiConfigManager;
    public Provider<PreferencesEndPointImpl> preferencesEndPointImpl;
    public Provider<PreferencesEndPoint> preferencesEndPoint;
    public Provider<com.bridato.syncdrive.android.model.util.FileInputStreamFactory> fileInputStreamFactory;
    public Provider<String> applicationDebugFile;
    public Provider<ToastFactory> toastFactory;
    public Provider<HandlerFactory> handlerFactory;
    public Provider<Properties> propertiesProvider;
    public Provider<DebugProperties> debugPropertiesProvider;
    public Provider<AlarmManager> alarmManagerProvider;
    public Provider<TimerManager> timerManagerProvider;
    public Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelper;
    public Provider<PermissionRequestFactory> permissionRequestFactoryProvider;
    public Provider<ContextCompat> contextCompatProvider;
    public Provider<ActivityCompat> activityCompatProvider;
    public Provider<com.bridato.syncdrive.android.model.util.PackageNameHelper> packageNameHelperProvider;
    public Provider<NotificationManager> notificationManagerProvider;
    public Provider<Build> buildProvider;
    public Provider<NotificationUtils> notificationUtilsProvider;
    public Provider<NotificationBuildServices> notificationBuildServicesProvider;
    public Provider<NotificationActionServices> notificationActionServicesProvider;
    /**
     * This is fully qualified because android.app.NotificationManager is imported under the same
     * simple name and is held by notificationManagerProvider. This field holds a different type,
     * so the two must not be confused.
     */
    public Provider<com.minonia.android.notification.NotificationManager> appNotificationManagerProvider;
    public Provider<PermissionManager> permissionManagerProvider;
    public Provider<com.bridato.syncdrive.android.model.util.DataStorage> dataStorageProvider;
    public Provider<CloudSdkFeatureFlag> cloudSdkFeatureFlagProvider;
    public Provider<FeatureFlag> featureFlagProvider;
    public Provider<AuthenticationStorage> authenticationStorage;
    public Provider<ContentResolver> contentResolverProvider;
    public Provider<Integer> integerProvider2;
    public Provider<GsonUtils> gsonUtilsProvider;
    public Provider<AppConfigs> appConfigsProvider;
    public Provider<String> appConfigStringProvider;
    public Provider<Boolean> booleanFlagProvider;
    public Provider<Boolean> booleanOptionProvider;
    public Provider<AppConfigUtils> appConfigUtilsProvider;
    public Provider<AppConfigUpdater> appConfigUpdaterProvider;
    public Provider<AppConfigManager> appConfigManagerProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<NopSyncManagerServiceUtils> nopSyncManagerServiceUtilsProvider;
    public Provider<SyncManagerServiceUtils> syncManagerServiceUtilsProvider;
    public Provider<DeviceDetails> deviceDetailsProvider;
    public Provider<WindowManager> windowManagerProvider;
    public Provider<ActivityManager> activityManagerProvider;
    public Provider<Configuration> configurationProvider;
    public Provider<NopStoriesNotificationHandler> nopStoriesNotificationHandlerProvider;
    public Provider<StoriesNotificationHandler> storiesNotificationHandlerProvider;
    public Provider<NopBootReceiverListener> nopBootReceiverListenerProvider;
    public Provider<BootReceiverListener> bootReceiverListenerProvider;
    public Provider<MessageCenterCountHandler> messageCenterCountHandlerProvider;
    public Provider<TimeChange> timeChangeProvider;
    public Provider<AppConfigHandlerImpl> appConfigHandlerImplProvider;
    public Provider<AppConfigHandler> appConfigHandlerProvider;
}
