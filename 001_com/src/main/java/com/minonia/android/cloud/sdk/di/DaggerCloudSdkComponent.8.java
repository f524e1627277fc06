package com.minonia.android.cloud.sdk.di;

import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.PowerManager;
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl_Factory;
import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher_Factory;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl_Factory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.timeline.DateHelper;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncState_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager_Factory;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl_Factory;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl_Factory;
import com.minonia.android.authentication.atp.AtpCondition;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.atp.NopAtpCondition_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpAuthConfigurationFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpCallbackFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideSsoCallbackFactory;
import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper;
import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper_Factory;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.cloud.sdk.auth.CloudSdkAuthenticationCallbackImpl_Factory;
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.common.service.ServiceHelper_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.DvtModelModule_ProvideDvtFileDownloadControllerFactory;
import com.minonia.android.di.DvtModelModule_ProvideDvtRemoteFileManagerFactory;
import com.minonia.android.di.DvtModelModule_ProvidesDvtConfigurableImplFactory;
import com.minonia.android.di.DvtModelModule_ProvidesFolderItemRestoreServiceableImplFactory;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.di.ModelLibraryModule_ProvideAuthenticationListenerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAuthenticationManagerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallImportPageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallMessageTypeParametersFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideCallsContentUriFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMmConfigurableFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsDeletePageSizeFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideSmsMessageStateStoreFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideUsageManagerFactory;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideAtpApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudSdkNetworkModule;
import com.minonia.android.network.dagger.CloudSdkNetworkModule_ProvideNabRestApi$cloud_sdk_releaseFactory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.android.util.Converter;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfigurable;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager_Factory;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurableWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurableWrapper_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpListener_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper;
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper_Factory;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileCacheManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileControllerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtThreadFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideLocalFileManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideRandomAccessFileFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImplFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImplFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemRestoreServiceableImplFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier_Factory;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabASyncHelper;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.nab.sync.NabSyncApiLibraryModule_ProvideNabASyncHelperFactory;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.nab.vox.NabLibraryModule;
import com.minonia.nab.vox.NabLibraryModule_ProvideNabSyncManagerFactory;
import com.minonia.nab.vox.retrofit.NabRestApi;
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy;
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy_Factory;
import com.minonia.nab.vox.sdk.SyncConfigurationProxy_Factory;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule_ProvidesIAuthenticationProxy$nab_sdk_vox_releaseFactory;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule_ProvidesIConfigurationProxy$nab_sdk_vox_releaseFactory;
import com.minonia.nab.vox.service.IAuthenticationProxy;
import com.minonia.nab.vox.service.IConfigurationProxy;
import com.minonia.nab.vox.service.NabVoxSyncManager_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * Generated Dagger component for the cloud SDK. Each field holds a Provider for one binding. A
 * provider wrapped in DoubleCheck builds its object on the first get() and returns that same
 * object for the life of this component. A bare factory builds a new object, or calls its module
 * method again, on every get(). Which bindings are single instances follows from which ones are
 * wrapped below.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
    // These Provider fields are filled only by initialize(). Until initialize() has reached the
    // line that assigns a field, that field is null, and any factory built from it would hold
    // null.
    public Provider<Converter> converterProvider;
    public Provider<AuthenticationListener> authenticationListenerProvider;
    public Provider<MessageStateStore> smsMessageStateStoreProvider;
    public Provider<AuthFallbackImpl> authFallbackImplProvider;
    public Provider<Integer> smsDeletePageSizeProvider;
    public Provider<AuthFallback> authFallbackProvider;
    public Provider<DateHelper> dateHelperProvider;
    public Provider<AtpApi> atpApiProvider;
    public Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;
    public Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public Provider<StoriesManager> storiesManagerProvider;
    public Provider<AtpCallbackImpl> atpCallbackImplProvider;
    public Provider<UserAccount> userAccountProvider;
    public Provider<AtpCallback> atpCallbackProvider;
    public Provider<UriUtils> uriUtilsProvider;
    public Provider<AtpAuthHandler> atpAuthHandlerProvider;
    public Provider<ContentManagerFactory> contentManagerFactoryProvider;
    public Provider<AtpAuthManager> atpAuthManagerProvider;
    public Provider<LocalFileDao> localFileDaoProvider;
    public Provider<AtpManager> atpManagerProvider;
    public Provider<AtpConfigurableWrapper> atpConfigurableWrapperProvider;
    public Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;
    public Provider<DvtConfigurable> dvtConfigurableProvider;
    public Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;
    public Provider<SilentSignOnApi> silentSignOnApiProvider;
    public Provider<SyncState> syncStateProvider;
    public Provider<SsoCallbackImpl> ssoCallbackImplProvider;
    public Provider<UploadQueue> uploadQueueProvider;
    public Provider<UsageManager> usageManagerProvider;
    public Provider<SsoCallback> ssoCallbackProvider;
    public Provider<VaultSyncManager> vaultSyncManagerProvider;
    public Provider<AccountManager> accountManagerProvider;
    public Provider<ServiceUnavailableHandler> dvtServiceUnavailableHandlerProvider;
    public Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;
    public Provider<SsoManager> ssoManagerProvider;
    public Provider<ResponseConverterUtil> responseConverterUtilProvider;
    public Provider<DvtConfigurableImpl> dvtConfigurableImplProvider;
    public Provider<AuthenticationManager> sdkAuthenticationManagerProvider;
    public Provider<AtpHelper> atpHelperProvider;
    public Provider<DataStorage> dvtDataStorageProvider;
    public Provider<RequestBuilder> requestBuilderProvider;
    public Provider<AuthenticationSdk> authenticationSdkProvider;
    public Provider<DvtRemoteFileManagerImplFactory> dvtRemoteFileManagerImplFactoryProvider;
    public Provider<AtpAuthConfigurableImpl> atpAuthConfigurableImplProvider;
    public Provider<UploadListener> uploadListenerProvider;
    public Provider<UploadQueueState> uploadQueueStateProvider;
    public Provider<AtpConfigurable> atpConfigurableProvider;
    public Provider<PowerManager> powerManagerProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactory> dvtFileOutputStreamFactoryProvider;
    public Provider<QueueProgressStorage> queueProgressStorageProvider;
    public Provider<AtpCondition> atpConditionProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator> dvtMetaDataXMLGeneratorProvider;
    public Provider<AndroidAccountHelper> androidAccountHelperProvider;
    public Provider<DvtRemoteFileManager> dvtRemoteFileManagerProvider;
    public Provider<SncConfigFetcher> sncConfigFetcherProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> dvtRequestHeaderBuilderProvider;
    public Provider<ThreadFactory> dvtThreadFactoryProvider;
    public Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerImplProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider;
    public Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImplProvider;
    public Provider<com.bridato.syncdrive.android.model.util.HttpDateTime> httpDateTimeProvider;
    public Provider<TelephonyState> telephonyStateProvider;
    public Provider<DvtFileCacheManager> dvtFileCacheManagerProvider;
    public Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    public Provider<DeviceProperties> devicePropertiesProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.StreamRandomAccessCollection> dvtStreamRandomAccessCollectionProvider;
    public Provider<UsageManagerReqestBuilder> usageManagerReqestBuilderProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactoryImpl> dvtRandomAccessFileFactoryImplProvider;
    public Provider<UsageManagerImpl> usageManagerImplProvider;
    public Provider<BatteryState> batteryStateProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactory> dvtRandomAccessFileFactoryProvider;
    public Provider<SyncAuthenticationProxy> syncAuthenticationProxyProvider;
    public Provider<ReachabilityEventPublisher> reachabilityEventPublisherProvider;
    public Provider<StreamInputCollection> streamInputCollectionProvider;
    public Provider<FamilyShareByContentOwnerFilterable> familyShareByContentOwnerFilterableProvider;
    public Provider<EmptyUserPreferencesConfiguration> emptyUserPreferencesConfigurationProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> dvtLocalFileManagerImplProvider;
    public Provider<IAuthenticationProxy> authenticationProxyProvider;
    public Provider<MessageTypeParameters> messageTypeParametersProvider;
    public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider;
    public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;
    public Provider<ConnectionTypeExtractor> connectionTypeExtractorProvider;
    public Provider<CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImplProvider;

    /**
     * Wires the transfer, authentication, address book and message store providers.
     */
    public final void initialize(CloudSdkModule cloudSdkModule, ModelLibraryModule modelLibraryModule,
            CloudNetworkModule cloudNetworkModule, AuthModule authModule, DvtModelModule dvtModelModule,
            DvtDaggerModule dvtDaggerModule, CloudSdkNetworkModule cloudSdkNetworkModule,
            NabSdkVoxLibraryModule nabSdkVoxLibraryModule, NabLibraryModule nabLibraryModule,
            NabSyncApiLibraryModule nabSyncApiLibraryModule) {
        // SyncState is scoped, so DvtConfigurableImpl and every later consumer share one SyncState
        // for this component.
        Provider<com.minonia.android.util.Log> syncStateLog = this.logProvider;
        Provider syncStateFactory = new SyncState_Factory(syncStateLog);
        syncStateProvider = DoubleCheck.provider(syncStateFactory);
        // This placeholder is created before anything else so that DvtConfigurableImpl can take it
        // at the dvtConfigUsageManager step. The real UsageManager is only attached near the end,
        // after UsageManagerImpl exists. There is a cycle: UsageManagerImpl needs the ATP
        // AuthenticationManager, which needs AuthenticationListener, which needs UploadQueue,
        // which needs DvtConfigurable, which needs UsageManager. Calling get() on this provider
        // before setDelegate has run fails.
        usageManagerProvider = new DelegateFactory<>();
        Provider<com.minonia.android.util.Log> vaultSyncLog = this.logProvider;
        Provider<Context> vaultSyncContext = this.contextProvider;
        Provider<PreferencesEndPoint> vaultSyncPreferencesEndPoint = this.preferencesEndPointProvider;
        Provider<PreferenceManager> vaultSyncPreferenceManager = preferenceManagerProvider;
        Provider<LooperUtils> vaultSyncLooperUtils = looperUtilsProvider;
        Provider<ThreadFactory> vaultSyncThreadFactory = this.threadFactoryProvider;
        Provider<ApiConfigManager> vaultSyncApiConfigManager = this.apiConfigManagerProvider;
        Provider<NabUtil> vaultSyncNabUtil = this.nabUtilProvider;
        Provider<AndroidAccountHelper> vaultSyncAccountHelper = androidAccountHelperProvider;
        Provider<ClientSyncManagerFactory> vaultSyncClientSyncManagerFactory = this.clientSyncManagerFactoryProvider;
        Provider<TextUtils> vaultSyncTextUtils = textUtilsProvider;
        Provider<ClientSyncConfigurableImpl> vaultSyncClientSyncConfigurable = this.clientSyncConfigurableImplProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> vaultSyncAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<FeatureManager> vaultSyncFeatureManager = this.featureManagerProvider;
        // VaultSyncManager takes atpAuthenticationManagerProvider here, but that provider only
        // receives its delegate further down this method. This works only because the provider is
        // a DelegateFactory placeholder. Nothing may call get() on VaultSyncManager until
        // initialize() has returned.
        Provider vaultSyncManagerFactory = new VaultSyncManager_Factory(vaultSyncLog, vaultSyncContext,
                vaultSyncPreferencesEndPoint, vaultSyncPreferenceManager, vaultSyncLooperUtils, vaultSyncThreadFactory,
                vaultSyncApiConfigManager, vaultSyncNabUtil, vaultSyncAccountHelper, vaultSyncClientSyncManagerFactory,
                vaultSyncTextUtils, vaultSyncClientSyncConfigurable, vaultSyncAuthenticationManager,
                vaultSyncFeatureManager);
        // Scoped: DvtConfigurableImpl and any other consumer of vaultSyncManagerProvider get the
        // same VaultSyncManager.
        vaultSyncManagerProvider = DoubleCheck.provider(vaultSyncManagerFactory);
        Provider<com.minonia.android.util.Log> clientSyncDataLog = this.logProvider;
        Provider<ClientSyncManagerFactory> clientSyncDataManagerFactory = this.clientSyncManagerFactoryProvider;
        Provider<ClientSyncUtil> clientSyncDataUtil = this.clientSyncUtilProvider;
        ClientSyncDataHelper_Factory clientSyncDataHelperFactory = new ClientSyncDataHelper_Factory(clientSyncDataLog,
                clientSyncDataManagerFactory, clientSyncDataUtil);
        // The scoped provider, not the bare ClientSyncDataHelper_Factory, is what goes to
        // DvtConfigurableImpl below. So the helper held by DvtConfigurableImpl is the same
        // instance as the one served from clientSyncDataHelperProvider.
        Provider clientSyncDataHelperScoped = DoubleCheck.provider(clientSyncDataHelperFactory);
        clientSyncDataHelperProvider = clientSyncDataHelperScoped;
        // DvtConfigurableImpl takes several providers that are DelegateFactory placeholders at
        // this point: the ATP AuthenticationManager and UsageManager. Both are resolved later in
        // this method, so building a DvtConfigurableImpl before initialize() returns fails.
        Provider<ApiConfigManager> dvtConfigApiConfigManager = this.apiConfigManagerProvider;
        Provider<FeatureManager> dvtConfigFeatureManager = this.featureManagerProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> dvtConfigAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<AuthenticationStorage> dvtConfigAuthenticationStorage = authenticationStorageProvider;
        Provider<Client> dvtConfigClient = this.clientProvider;
        Provider<UserAccount> dvtConfigUserAccount = userAccountProvider;
        Provider<DebugProperties> dvtConfigDebugProperties = this.debugPropertiesProvider;
        Provider<LocalCacheValidatorFactory> dvtConfigCacheValidatorFactory = this.localCacheValidatorFactoryProvider;
        Provider<LocalFileDao> dvtConfigLocalFileDao = localFileDaoProvider;
        Provider<PrivateFolderLocalCacheDatabase> dvtConfigPrivateFolderDatabase = privateFolderLocalCacheDatabaseProvider;
        Provider<DateHelper> dvtConfigDateHelper = dateHelperProvider;
        Provider<StoriesManager> dvtConfigStoriesManager = storiesManagerProvider;
        Provider<SyncState> dvtConfigSyncState = syncStateProvider;
        Provider<DeviceProperties> dvtConfigDeviceProperties = devicePropertiesProvider;
        Provider<AnalyticsService> dvtConfigAnalyticsService = this.analyticsServiceProvider;
        Provider<PreferencesEndPoint> dvtConfigPreferencesEndPoint = this.preferencesEndPointProvider;
        Provider<UsageManager> dvtConfigUsageManager = usageManagerProvider;
        Provider<RepositoryManager> dvtConfigRepositoryManager = this.repositoryManagerProvider;
        Provider<RemoteFileRequestBuilder> dvtConfigRemoteFileRequestBuilder = remoteFileRequestBuilderProvider;
        Provider<VaultSyncManager> dvtConfigVaultSyncManager = vaultSyncManagerProvider;
        Provider<com.minonia.android.notification.NotificationManager> dvtConfigNotificationManager = notificationManagerProvider;
        Provider<SyncConfigurationPrefHelper> dvtConfigSyncConfigurationPrefHelper = this.syncConfigurationPrefHelperProvider;
        Provider<com.minonia.android.util.Log> dvtConfigLog = this.logProvider;
        // dvtConfigurableImplProvider holds the bare factory, so each get() on that field builds a
        // new DvtConfigurableImpl. Only the DvtConfigurable binding below is cached.
        DvtConfigurableImpl_Factory dvtConfigurableImplFactory = (DvtConfigurableImpl_Factory) (dvtConfigurableImplProvider = new DvtConfigurableImpl_Factory(dvtConfigApiConfigManager,
                dvtConfigFeatureManager, dvtConfigAuthenticationManager, dvtConfigAuthenticationStorage, dvtConfigClient,
                dvtConfigUserAccount, dvtConfigDebugProperties, dvtConfigCacheValidatorFactory, dvtConfigLocalFileDao,
                dvtConfigPrivateFolderDatabase, dvtConfigDateHelper, dvtConfigStoriesManager, dvtConfigSyncState,
                dvtConfigDeviceProperties, dvtConfigAnalyticsService, dvtConfigPreferencesEndPoint,
                dvtConfigUsageManager, dvtConfigRepositoryManager, dvtConfigRemoteFileRequestBuilder,
                dvtConfigVaultSyncManager, dvtConfigNotificationManager, dvtConfigSyncConfigurationPrefHelper,
                dvtConfigLog, clientSyncDataHelperScoped));
        // dvtConfigurableProvider must already hold a DelegateFactory, or setDelegate rejects it.
        // Many factories below capture this field, and they reach the real configuration only
        // through this delegate.
        Provider<DvtConfigurable> dvtConfigurableDelegate = dvtConfigurableProvider;
        Provider dvtConfigurableModuleFactory = new DvtModelModule_ProvidesDvtConfigurableImplFactory(dvtModelModule,
                dvtConfigurableImplFactory);
        // The module result is wrapped in DoubleCheck before it is attached, so every consumer of
        // DvtConfigurable shares one instance, even though the Impl factory itself is unscoped.
        // setDelegate may be called only once per DelegateFactory.
        DelegateFactory.setDelegate(dvtConfigurableDelegate, DoubleCheck.provider(dvtConfigurableModuleFactory));
        Provider<com.minonia.android.util.Log> requestBuilderLog = this.logProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> requestBuilderHeaderBuilder = dvtRequestHeaderBuilderProvider;
        Provider<Converter> requestBuilderConverter = converterProvider;
        Provider<DvtConfigurable> requestBuilderDvtConfigurable = dvtConfigurableProvider;
        // RequestBuilder is unscoped: every get() builds a new RequestBuilder around the shared
        // DvtConfigurable.
        requestBuilderProvider = new RequestBuilder_Factory(requestBuilderLog, requestBuilderHeaderBuilder,
                requestBuilderConverter, requestBuilderDvtConfigurable);
        // contentManagerFactoryProvider must already be a DelegateFactory. It is attached here and
        // left unscoped, so each get() through it yields a new ContentManagerFactory.
        Provider<ContentManagerFactory> contentManagerFactoryDelegate = contentManagerFactoryProvider;
        Provider<Context> contentManagerContext = this.contextProvider;
        Provider<com.minonia.android.util.Log> contentManagerLog = this.logProvider;
        Provider<Security> contentManagerSecurity = this.securityProvider;
        Provider<DvApi> contentManagerDvApi = this.dvApiProvider;
        Provider<DvtConfigurable> contentManagerDvtConfigurable = dvtConfigurableProvider;
        Provider<ServiceUnavailableHandler> contentManagerServiceUnavailableHandler = dvtServiceUnavailableHandlerProvider;
        Provider<RequestBuilder> contentManagerRequestBuilder = requestBuilderProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> contentManagerHeaderBuilder = dvtRequestHeaderBuilderProvider;
        Provider<ResponseConverterUtil> contentManagerResponseConverter = responseConverterUtilProvider;
        // ContentManagerFactory is built from the RequestBuilder provider assigned just above.
        // Moving this step before the requestBuilderProvider assignment would pass null into the
        // factory.
        DelegateFactory.setDelegate(contentManagerFactoryDelegate,
                new ContentManagerFactory_Factory(contentManagerContext, contentManagerLog, contentManagerSecurity,
                contentManagerDvApi, contentManagerDvtConfigurable, contentManagerServiceUnavailableHandler,
                contentManagerRequestBuilder, contentManagerHeaderBuilder, contentManagerResponseConverter));
        // The remote file manager factory takes contentManagerFactoryProvider, which only works
        // because that placeholder has just received its delegate. Its other inputs, such as
        // dvtMetaDataXMLGeneratorProvider and dvtRemoteFileRequestBuilderProvider, are read from
        // fields at this moment and must already be assigned.
        Provider<Context> remoteFileManagerContext = this.contextProvider;
        Provider<com.minonia.android.util.Log> remoteFileManagerLog = this.logProvider;
        Provider<ContentManagerFactory> remoteFileManagerContentManagerFactory = contentManagerFactoryProvider;
        Provider<com.minonia.mockable.java.lang.ThreadUtils> remoteFileManagerThreadUtils = this.threadUtilsProvider;
        Provider<DvApi> remoteFileManagerDvApi = this.dvApiProvider;
        Provider<DvtConfigurable> remoteFileManagerDvtConfigurable = dvtConfigurableProvider;
        Provider<ServiceUnavailableHandler> remoteFileManagerServiceUnavailableHandler = dvtServiceUnavailableHandlerProvider;
        Provider<ResponseConverterUtil> remoteFileManagerResponseConverter = responseConverterUtilProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> remoteFileManagerMediaStoreHelper = this.dvtMediaStoreHelperProvider;
        Provider<CustomFileInputStreamFactory> remoteFileManagerInputStreamFactory = this.customFileInputStreamFactoryProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> remoteFileManagerRequestBuilder = dvtRemoteFileRequestBuilderProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> remoteFileManagerHeaderBuilder = dvtRequestHeaderBuilderProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator> remoteFileManagerMetaDataGenerator = dvtMetaDataXMLGeneratorProvider;
        // Unscoped: each get() on dvtRemoteFileManagerImplFactoryProvider builds a new
        // DvtRemoteFileManagerImplFactory. UploadQueue also receives this same provider, not a
        // cached instance.
        dvtRemoteFileManagerImplFactoryProvider = new DvtRemoteFileManagerImplFactory_Factory(remoteFileManagerContext,
                remoteFileManagerLog, remoteFileManagerContentManagerFactory, remoteFileManagerThreadUtils,
                remoteFileManagerDvApi, remoteFileManagerDvtConfigurable, remoteFileManagerServiceUnavailableHandler,
                remoteFileManagerResponseConverter, remoteFileManagerMediaStoreHelper,
                remoteFileManagerInputStreamFactory, remoteFileManagerRequestBuilder, remoteFileManagerHeaderBuilder,
                remoteFileManagerMetaDataGenerator);
        // UploadQueueState has no dependencies. Its stateless factory instance is wrapped so that
        // UploadQueue and any other reader share one state object.
        uploadQueueStateProvider = DoubleCheck.provider(UploadQueueState_Factory.InstanceHolder.INSTANCE);
        Provider<Context> queueProgressContext = this.contextProvider;
        Provider<com.minonia.android.util.Log> queueProgressLog = this.logProvider;
        // QueueProgressStorage is scoped, so upload progress is held by a single object per
        // component.
        Provider queueProgressStorageFactory = new QueueProgressStorage_Factory(queueProgressContext, queueProgressLog);
        queueProgressStorageProvider = DoubleCheck.provider(queueProgressStorageFactory);
        Provider<DvtRemoteFileManagerImplFactory> remoteFileManagerImplFactory = dvtRemoteFileManagerImplFactoryProvider;
        // The DvtRemoteFileManager binding is not wrapped in DoubleCheck. Each get() runs the
        // module method again with a fresh DvtRemoteFileManagerImplFactory.
        dvtRemoteFileManagerProvider = new DvtModelModule_ProvideDvtRemoteFileManagerFactory(dvtModelModule,
                remoteFileManagerImplFactory);
        // There is one ThreadFactory for transfer work. It is distinct from
        // this.threadFactoryProvider, which VaultSyncManager uses.
        Provider dvtThreadFactoryFactory = new DvtDaggerModule_ProvideDvtThreadFactoryFactory(dvtDaggerModule);
        dvtThreadFactoryProvider = DoubleCheck.provider(dvtThreadFactoryFactory);
        Provider<com.minonia.android.util.Log> fileCacheLog = this.logProvider;
        Provider<FileFactory> fileCacheFileFactory = this.fileFactoryProvider;
        Provider<DvtConfigurable> fileCacheDvtConfigurable = dvtConfigurableProvider;
        Provider<PreferenceManager> fileCachePreferenceManager = preferenceManagerProvider;
        Provider<TextUtils> fileCacheTextUtils = textUtilsProvider;
        Provider<com.minonia.mockable.java.lang.ThreadUtils> fileCacheThreadUtils = this.threadUtilsProvider;
        Provider<DataStorage> fileCacheDataStorage = dvtDataStorageProvider;
        // DvtFileCacheManagerImpl reads dvtDataStorageProvider at this point, so that field must
        // be assigned before initialize() runs.
        Provider fileCacheManagerImplFactory = new DvtFileCacheManagerImpl_Factory(fileCacheLog, fileCacheFileFactory,
                fileCacheDvtConfigurable, fileCachePreferenceManager, fileCacheTextUtils, fileCacheThreadUtils,
                fileCacheDataStorage);
        // The Impl is scoped on its own, and the DvtFileCacheManager binding below is scoped as
        // well. Anything asking for either type sees the same underlying Impl.
        dvtFileCacheManagerImplProvider = DoubleCheck.provider(fileCacheManagerImplFactory);
        Provider<ThreadFactory> fileCacheThreadFactory = dvtThreadFactoryProvider;
        Provider<DvtFileCacheManagerImpl> fileCacheManagerImpl = dvtFileCacheManagerImplProvider;
        Provider fileCacheManagerFactory = new DvtDaggerModule_ProvideDvtFileCacheManagerFactory(dvtDaggerModule,
                fileCacheThreadFactory, fileCacheManagerImpl);
        dvtFileCacheManagerProvider = DoubleCheck.provider(fileCacheManagerFactory);
        // The chained assignment puts one DoubleCheck into both the field and the local. The
        // RandomAccessFileFactoryImpl built next therefore shares the same
        // StreamRandomAccessCollection as anyone reading the field.
        Provider streamRandomAccessCollection = dvtStreamRandomAccessCollectionProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.io.StreamRandomAccessCollection_Factory.InstanceHolder.INSTANCE);
        // The local is rebound to its DoubleCheck wrapper before being stored and passed on. If
        // the bare factory were passed to the module factory instead, every
        // RandomAccessFileFactory would get its own Impl.
        Provider randomAccessFileFactoryImpl = new com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactoryImpl_Factory(streamRandomAccessCollection);
        randomAccessFileFactoryImpl = DoubleCheck.provider(randomAccessFileFactoryImpl);
        dvtRandomAccessFileFactoryImplProvider = randomAccessFileFactoryImpl;
        Provider randomAccessFileFactory = new DvtDaggerModule_ProvideRandomAccessFileFactoryFactory(dvtDaggerModule,
                randomAccessFileFactoryImpl);
        // This scoped RandomAccessFileFactory is what both LocalFileManagerImpl and
        // MediaStoreFileManagerImpl receive below.
        this.dvtRandomAccessFileFactoryProvider = DoubleCheck.provider(randomAccessFileFactory);
        Provider<Build> localFileManagerBuild = this.buildProvider;
        Provider<com.minonia.android.util.Log> localFileManagerLog = this.logProvider;
        Provider<DataStorage> localFileManagerDataStorage = dvtDataStorageProvider;
        Provider<DvtConfigurable> localFileManagerDvtConfigurable = dvtConfigurableProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactory> localFileManagerOutputStreamFactory = dvtFileOutputStreamFactoryProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactory> localFileManagerRandomAccessFileFactory = this.dvtRandomAccessFileFactoryProvider;
        Provider<Storage> localFileManagerStorage = this.storageProvider;
        // LocalFileManagerImpl and MediaStoreFileManagerImpl are both left unscoped. The module
        // method below receives both providers, and only its combined result is cached.
        this.dvtLocalFileManagerImplProvider = new com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl_Factory(localFileManagerBuild,
                localFileManagerLog, localFileManagerDataStorage, localFileManagerDvtConfigurable,
                localFileManagerOutputStreamFactory, localFileManagerRandomAccessFileFactory, localFileManagerStorage);
        Provider<Context> mediaStoreContext = this.contextProvider;
        Provider<Converter> mediaStoreConverter = converterProvider;
        Provider<Build> mediaStoreBuild = this.buildProvider;
        Provider<com.minonia.android.util.Log> mediaStoreLog = this.logProvider;
        Provider<DataStorage> mediaStoreDataStorage = dvtDataStorageProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactory> mediaStoreOutputStreamFactory = dvtFileOutputStreamFactoryProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactory> mediaStoreRandomAccessFileFactory = this.dvtRandomAccessFileFactoryProvider;
        Provider<DvtConfigurable> mediaStoreDvtConfigurable = dvtConfigurableProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> mediaStoreHelper = this.dvtMediaStoreHelperProvider;
        Provider<Storage> mediaStoreStorage = this.storageProvider;
        // MediaStoreFileManagerImpl takes dvtMediaStoreHelperProvider as it stands now. That field
        // must be set before initialize() runs, because this method never assigns it.
        this.dvtMediaStoreFileManagerImplProvider = new com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl_Factory(mediaStoreContext,
                mediaStoreConverter, mediaStoreBuild, mediaStoreLog, mediaStoreDataStorage,
                mediaStoreOutputStreamFactory, mediaStoreRandomAccessFileFactory, mediaStoreDvtConfigurable,
                mediaStoreHelper, mediaStoreStorage);
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> localFileManagerImpl = this.dvtLocalFileManagerImplProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl> mediaStoreFileManagerImpl = this.dvtMediaStoreFileManagerImplProvider;
        Provider localFileManagerFactory = new DvtDaggerModule_ProvideLocalFileManagerFactory(dvtDaggerModule,
                localFileManagerImpl, mediaStoreFileManagerImpl);
        // Scoped: the download controller reads this field, and every get() on it returns the one
        // LocalFileManager chosen by the module.
        this.dvtLocalFileManagerProvider = DoubleCheck.provider(localFileManagerFactory);
        Provider<com.minonia.android.util.Log> downloadControllerLog = this.logProvider;
        Provider<TextUtils> downloadControllerTextUtils = textUtilsProvider;
        Provider<DvtRemoteFileManager> downloadControllerRemoteFileManager = dvtRemoteFileManagerProvider;
        Provider<Converter> downloadControllerConverter = converterProvider;
        Provider<ContentManagerFactory> downloadControllerContentManagerFactory = contentManagerFactoryProvider;
        Provider<DvtConfigurable> downloadControllerDvtConfigurable = dvtConfigurableProvider;
        Provider<DvtFileCacheManager> downloadControllerFileCacheManager = dvtFileCacheManagerProvider;
        Provider<Security> downloadControllerSecurity = this.securityProvider;
        Provider<DataStorage> downloadControllerDataStorage = dvtDataStorageProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager> downloadControllerLocalFileManager = this.dvtLocalFileManagerProvider;
        // dvtFileDownloadControllerImplProvider holds the bare factory, and the module binding
        // below is not scoped either. Each get() on dvtFileDownloadControllerProvider therefore
        // produces a new controller.
        DvtFileDownloadControllerImpl_Factory downloadControllerImplFactory = (DvtFileDownloadControllerImpl_Factory) (dvtFileDownloadControllerImplProvider = new DvtFileDownloadControllerImpl_Factory(downloadControllerLog,
                downloadControllerTextUtils, downloadControllerRemoteFileManager, downloadControllerConverter,
                downloadControllerContentManagerFactory, downloadControllerDvtConfigurable,
                downloadControllerFileCacheManager, downloadControllerSecurity, downloadControllerDataStorage,
                downloadControllerLocalFileManager));
        this.dvtFileDownloadControllerProvider = new DvtModelModule_ProvideDvtFileDownloadControllerFactory(dvtModelModule,
                downloadControllerImplFactory);
        // FileExistenceTaskFactory is unscoped. UploadQueue and DownloadQueue each get their own
        // instance from this provider.
        Provider<Security> fileExistenceSecurity = this.securityProvider;
        Provider<DvtConfigurable> fileExistenceDvtConfigurable = dvtConfigurableProvider;
        Provider<DvtFileDownloadController> fileExistenceDownloadController = this.dvtFileDownloadControllerProvider;
        Provider<CoroutineContextProvider> fileExistenceCoroutineContext = coroutineContextProviderProvider;
        this.fileExistenceTaskFactoryProvider = new FileExistenceTaskFactory_Factory(fileExistenceSecurity,
                fileExistenceDvtConfigurable, fileExistenceDownloadController, fileExistenceCoroutineContext);
        Provider<CoroutineContextProvider> uploadObserverCoroutineContext = coroutineContextProviderProvider;
        // Upload and download each have their own observer store, and each is scoped. Listeners
        // registered on one are not seen by the other.
        Provider uploadObserverStoreFactory = new DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory(dvtDaggerModule,
                uploadObserverCoroutineContext);
        this.uploadFolderItemObserverStoreProvider = DoubleCheck.provider(uploadObserverStoreFactory);
        Provider<CoroutineContextProvider> backUpObserverCoroutineContext = coroutineContextProviderProvider;
        // DVTBackUpObserverStore is a separate scoped store. Only UploadQueue is given it in this
        // method.
        Provider backUpObserverStoreFactory = new DVTBackUpObserverStore_Factory(backUpObserverCoroutineContext);
        this.dvtBackUpObserverStoreProvider = DoubleCheck.provider(backUpObserverStoreFactory);
        Provider<com.minonia.android.util.Log> wakeLockLog = this.logProvider;
        Provider wakeLockManagerFactory = new WakeLockManager_Factory(wakeLockLog);
        // One WakeLockManager is shared by UploadQueue and DownloadQueue, so both queues act on
        // the same wake lock state.
        this.wakeLockManagerProvider = DoubleCheck.provider(wakeLockManagerFactory);
        Provider<com.minonia.android.util.Log> fileControllerLog = this.logProvider;
        Provider<DvtRemoteFileManager> fileControllerRemoteFileManager = dvtRemoteFileManagerProvider;
        Provider<FileFactory> fileControllerFileFactory = this.fileFactoryProvider;
        // Same pattern as the random access factory: the local is replaced by its scoped wrapper.
        // The DvtFileController binding then wraps a single FileControllerImpl.
        Provider fileControllerImpl = new FileControllerImpl_Factory(fileControllerLog, fileControllerRemoteFileManager,
                fileControllerFileFactory);
        fileControllerImpl = DoubleCheck.provider(fileControllerImpl);
        fileControllerImplProvider = fileControllerImpl;
        Provider dvtFileController = new DvtDaggerModule_ProvideDvtFileControllerFactory(dvtDaggerModule,
                fileControllerImpl);
        dvtFileController = DoubleCheck.provider(dvtFileController);
        dvtFileControllerProvider = dvtFileController;
        Provider<CoroutineContextProvider> downloadPermissionCoroutineContext = coroutineContextProviderProvider;
        // The local passed in here is already the scoped DvtFileController, so every
        // DownloadPermissionTaskFactory uses the same controller.
        this.downloadPermissionTaskFactoryProvider = new DownloadPermissionTaskFactory_Factory(dvtFileController,
                downloadPermissionCoroutineContext);
        // uploadQueueProvider must already be a DelegateFactory for setDelegate to accept it.
        // AuthenticationListener and the bridato ServiceUnavailableHandler take this provider later
        // in this method.
        Provider<UploadQueue> uploadQueueDelegate = uploadQueueProvider;
        Provider<Context> uploadQueueContext = this.contextProvider;
        Provider<CoroutineContextProvider> uploadQueueCoroutineContext = coroutineContextProviderProvider;
        Provider<com.minonia.android.util.Log> uploadQueueLog = this.logProvider;
        Provider<LooperUtils> uploadQueueLooperUtils = looperUtilsProvider;
        Provider<UploadListener> uploadQueueListener = uploadListenerProvider;
        Provider<PowerManager> uploadQueuePowerManager = powerManagerProvider;
        Provider<Reachability> uploadQueueReachability = this.reachabilityProvider;
        Provider<TelephonyState> uploadQueueTelephonyState = telephonyStateProvider;
        Provider<BatteryState> uploadQueueBatteryState = this.batteryStateProvider;
        // UploadQueue takes the unscoped remote file manager factory provider. Each UploadQueue
        // construction asks it for a fresh DvtRemoteFileManagerImplFactory.
        Provider<DvtRemoteFileManagerImplFactory> uploadQueueRemoteFileManagerFactory = dvtRemoteFileManagerImplFactoryProvider;
        Provider<UploadQueueState> uploadQueueState = uploadQueueStateProvider;
        Provider<QueueProgressStorage> uploadQueueProgressStorage = queueProgressStorageProvider;
        Provider<FileExistenceTaskFactory> uploadQueueFileExistence = this.fileExistenceTaskFactoryProvider;
        Provider<Resources> uploadQueueResources = this.resourcesProvider;
        Provider<DvtConfigurable> uploadQueueDvtConfigurable = dvtConfigurableProvider;
        // This is the upload observer store. The download queue below is given the download store,
        // not this one.
        Provider<FolderItemTransferObserverStore> uploadQueueObserverStore = this.uploadFolderItemObserverStoreProvider;
        Provider<DVTBackUpObserverStore> uploadQueueBackUpObserverStore = this.dvtBackUpObserverStoreProvider;
        Provider<ServiceUnavailableHandler> uploadQueueServiceUnavailableHandler = dvtServiceUnavailableHandlerProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> uploadQueueMediaStoreHelper = this.dvtMediaStoreHelperProvider;
        Provider<Security> uploadQueueSecurity = this.securityProvider;
        Provider<DataStorage> uploadQueueDataStorage = dvtDataStorageProvider;
        Provider<WakeLockManager> uploadQueueWakeLockManager = this.wakeLockManagerProvider;
        // UploadQueue takes the download permission task factory provider assigned just above.
        // Moving this block above that assignment would capture null.
        Provider<DownloadPermissionTaskFactory> uploadQueuePermissionTaskFactory = this.downloadPermissionTaskFactoryProvider;
        Provider<Storage> uploadQueueStorage = this.storageProvider;
        Provider uploadQueueFactory = new UploadQueue_Factory(uploadQueueContext, uploadQueueCoroutineContext,
                uploadQueueLog, uploadQueueLooperUtils, uploadQueueListener, uploadQueuePowerManager,
                uploadQueueReachability, uploadQueueTelephonyState, uploadQueueBatteryState,
                uploadQueueRemoteFileManagerFactory, uploadQueueState, uploadQueueProgressStorage,
                uploadQueueFileExistence, uploadQueueResources, uploadQueueDvtConfigurable, uploadQueueObserverStore,
                uploadQueueBackUpObserverStore, uploadQueueServiceUnavailableHandler, uploadQueueMediaStoreHelper,
                uploadQueueSecurity, uploadQueueDataStorage, uploadQueueWakeLockManager,
                uploadQueuePermissionTaskFactory, uploadQueueStorage);
        // The queue is wrapped in DoubleCheck before being attached, so there is exactly one
        // UploadQueue per component, however many consumers hold the delegate.
        DelegateFactory.setDelegate(uploadQueueDelegate, DoubleCheck.provider(uploadQueueFactory));
        // This placeholder must exist before DownloadFileTask and
        // FolderItemRestoreServiceableImplFactory are built. Both need DownloadQueue, and
        // DownloadQueue in turn needs DownloadFileTask and FolderItemRestoreServiceable. get() on
        // it fails until the setDelegate call after the DownloadQueue factory is built.
        this.downloadQueueProvider = new DelegateFactory<>();
        Provider<DvtFileDownloadController> downloadTaskController = this.dvtFileDownloadControllerProvider;
        Provider<com.minonia.android.util.Log> downloadTaskLog = this.logProvider;
        Provider<CoroutineContextProvider> downloadTaskCoroutineContext = coroutineContextProviderProvider;
        Provider<LooperUtils> downloadTaskLooperUtils = looperUtilsProvider;
        Provider<com.minonia.mockable.java.lang.ThreadUtils> downloadTaskThreadUtils = this.threadUtilsProvider;
        Provider<DownloadQueue> downloadTaskQueue = this.downloadQueueProvider;
        // DownloadFileTask is unscoped, so DownloadQueue gets a new task object from every get().
        // Each task reaches the queue only through the placeholder.
        this.downloadFileTaskProvider = new DownloadFileTask_Factory(downloadTaskController, downloadTaskLog,
                downloadTaskCoroutineContext, downloadTaskLooperUtils, downloadTaskThreadUtils, downloadTaskQueue);
        Provider<com.minonia.android.util.Log> serviceHelperLog = this.logProvider;
        Provider<Context> serviceHelperContext = this.contextProvider;
        Provider<CoroutineContextProvider> serviceHelperCoroutineContext = coroutineContextProviderProvider;
        Provider serviceHelperFactory = new ServiceHelper_Factory(serviceHelperLog, serviceHelperContext,
                serviceHelperCoroutineContext);
        // ServiceHelper is scoped. DownloadQueue is the only consumer wired in this method.
        this.serviceHelperProvider = DoubleCheck.provider(serviceHelperFactory);
        Provider<CoroutineContextProvider> restoreObserverCoroutineContext = coroutineContextProviderProvider;
        Provider restoreObserverStoreFactory = new DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory(dvtDaggerModule,
                restoreObserverCoroutineContext);
        // The restore observer store is scoped and shared by the restore serviceable factory and
        // DownloadQueue, so both see the same registered observers.
        this.dvtRestoreObserverStoreProvider = DoubleCheck.provider(restoreObserverStoreFactory);
        Provider<CoroutineContextProvider> downloadObserverCoroutineContext = coroutineContextProviderProvider;
        Provider downloadObserverStoreFactory = new DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory(dvtDaggerModule,
                downloadObserverCoroutineContext);
        // This download observer store is distinct from the upload one above. Restore and
        // DownloadQueue both read this one.
        this.downloadFolderItemObserverStoreProvider = DoubleCheck.provider(downloadObserverStoreFactory);
        Provider<DownloadQueue> restoreDownloadQueue = this.downloadQueueProvider;
        Provider<CoroutineContextProvider> restoreCoroutineContext = coroutineContextProviderProvider;
        Provider<DVTRestoreObserverStore> restoreObserverStore = this.dvtRestoreObserverStoreProvider;
        Provider<com.minonia.android.util.Log> restoreLog = this.logProvider;
        Provider<DvtConfigurable> restoreDvtConfigurable = dvtConfigurableProvider;
        Provider<FolderItemTransferObserverStore> restoreDownloadObserverStore = this.downloadFolderItemObserverStoreProvider;
        // folderItemRestoreServiceableImplFactoryProvider holds the bare factory, so a get() on it
        // builds a new ImplFactory each time. The module bindings below cache the result.
        FolderItemRestoreServiceableImplFactory_Factory restoreServiceableImplFactory = (FolderItemRestoreServiceableImplFactory_Factory) (folderItemRestoreServiceableImplFactoryProvider = new FolderItemRestoreServiceableImplFactory_Factory(restoreDownloadQueue,
                restoreCoroutineContext, restoreObserverStore, restoreLog, restoreDvtConfigurable,
                restoreDownloadObserverStore));
        Provider restoreServiceableImpl = new DvtModelModule_ProvidesFolderItemRestoreServiceableImplFactory(dvtModelModule,
                restoreServiceableImplFactory);
        // The scoped Impl is stored in the field and also passed to the interface binding, so
        // FolderItemRestoreServiceable and its Impl type resolve to one object.
        restoreServiceableImpl = DoubleCheck.provider(restoreServiceableImpl);
        folderItemRestoreServiceableImplProvider = restoreServiceableImpl;
        Provider restoreServiceable = new DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory(dvtDaggerModule,
                restoreServiceableImpl);
        this.folderItemRestoreServiceableProvider = DoubleCheck.provider(restoreServiceable);
        // Every input of DownloadQueue is assigned above this point. Only the queue itself had to
        // go through the placeholder.
        Provider<DownloadQueue> downloadQueueDelegate = this.downloadQueueProvider;
        Provider<Context> downloadQueueContext = this.contextProvider;
        Provider<com.minonia.android.util.Log> downloadQueueLog = this.logProvider;
        Provider<Converter> downloadQueueConverter = converterProvider;
        Provider<DownloadFileTask> downloadQueueFileTask = this.downloadFileTaskProvider;
        Provider<Reachability> downloadQueueReachability = this.reachabilityProvider;
        Provider<TelephonyState> downloadQueueTelephonyState = telephonyStateProvider;
        Provider<BatteryState> downloadQueueBatteryState = this.batteryStateProvider;
        Provider<PowerManager> downloadQueuePowerManager = powerManagerProvider;
        Provider<FileExistenceTaskFactory> downloadQueueFileExistence = this.fileExistenceTaskFactoryProvider;
        Provider<ServiceHelper> downloadQueueServiceHelper = this.serviceHelperProvider;
        Provider<DvtConfigurable> downloadQueueDvtConfigurable = dvtConfigurableProvider;
        Provider<DVTRestoreObserverStore> downloadQueueRestoreObserverStore = this.dvtRestoreObserverStoreProvider;
        Provider<FolderItemTransferObserverStore> downloadQueueObserverStore = this.downloadFolderItemObserverStoreProvider;
        Provider<WakeLockManager> downloadQueueWakeLockManager = this.wakeLockManagerProvider;
        Provider<FolderItemRestoreServiceable> downloadQueueRestoreServiceable = this.folderItemRestoreServiceableProvider;
        Provider downloadQueueFactory = new DownloadQueue_Factory(downloadQueueContext, downloadQueueLog,
                downloadQueueConverter, downloadQueueFileTask, downloadQueueReachability, downloadQueueTelephonyState,
                downloadQueueBatteryState, downloadQueuePowerManager, downloadQueueFileExistence,
                downloadQueueServiceHelper, downloadQueueDvtConfigurable, downloadQueueRestoreObserverStore,
                downloadQueueObserverStore, downloadQueueWakeLockManager, downloadQueueRestoreServiceable);
        // This closes the download cycle. From here on, DownloadFileTask and the restore
        // serviceable can resolve DownloadQueue, and all of them share the one scoped queue.
        DelegateFactory.setDelegate(downloadQueueDelegate, DoubleCheck.provider(downloadQueueFactory));
        Provider<com.minonia.android.util.Log> callbackWrapperLog = this.logProvider;
        Provider<CoroutineContextProvider> callbackWrapperCoroutineContext = coroutineContextProviderProvider;
        Provider<Reachability> callbackWrapperReachability = this.reachabilityProvider;
        // The callback wrapper is scoped, so the cloud SDK callback below and any other consumer
        // share it.
        Provider callbackWrapperFactory = new AuthenticationCallbackWrapper_Factory(callbackWrapperLog,
                callbackWrapperCoroutineContext, callbackWrapperReachability);
        this.authenticationCallbackWrapperProvider = DoubleCheck.provider(callbackWrapperFactory);
        Provider<com.minonia.android.util.Log> sdkCallbackLog = this.logProvider;
        Provider<Context> sdkCallbackContext = this.contextProvider;
        Provider<AuthenticationCallbackWrapper> sdkCallbackWrapper = this.authenticationCallbackWrapperProvider;
        Provider sdkCallbackImpl = new CloudSdkAuthenticationCallbackImpl_Factory(sdkCallbackLog, sdkCallbackContext,
                sdkCallbackWrapper);
        // The local is rebound to the scoped Impl before it goes to the module. The
        // AuthenticationCallback binding and cloudSdkAuthenticationCallbackImplProvider therefore
        // return the same Impl.
        sdkCallbackImpl = DoubleCheck.provider(sdkCallbackImpl);
        cloudSdkAuthenticationCallbackImplProvider = sdkCallbackImpl;
        Provider authenticationCallback = new CloudSdkModule_ProvideAuthenticationCallback$cloud_sdk_releaseFactory(cloudSdkModule,
                sdkCallbackImpl);
        this.authenticationCallbackProvider = DoubleCheck.provider(authenticationCallback);
        // AuthenticationListenerImpl takes both queues. The download queue is resolved at this
        // point, and the upload queue has its delegate attached earlier in this method.
        Provider<UploadQueue> listenerUploadQueue = uploadQueueProvider;
        Provider<DownloadQueue> listenerDownloadQueue = this.downloadQueueProvider;
        Provider<com.minonia.android.util.Log> listenerLog = this.logProvider;
        Provider<PreferencesEndPoint> listenerPreferencesEndPoint = this.preferencesEndPointProvider;
        Provider<AuthenticationCallback> listenerAuthenticationCallback = this.authenticationCallbackProvider;
        Provider<SyncConfigurationPrefHelper> listenerSyncConfigurationPrefHelper = this.syncConfigurationPrefHelperProvider;
        // authenticationListenerImplProvider holds the bare factory. Only the
        // AuthenticationListener binding, which the ATP authentication manager uses below, is
        // cached.
        AuthenticationListenerImpl_Factory authenticationListenerImplFactory = (AuthenticationListenerImpl_Factory) (authenticationListenerImplProvider = new AuthenticationListenerImpl_Factory(listenerUploadQueue,
                listenerDownloadQueue, listenerLog, listenerPreferencesEndPoint, listenerAuthenticationCallback,
                listenerSyncConfigurationPrefHelper));
        Provider authenticationListener = new ModelLibraryModule_ProvideAuthenticationListenerFactory(modelLibraryModule,
                authenticationListenerImplFactory);
        authenticationListenerProvider = DoubleCheck.provider(authenticationListener);
        Provider<NetworkManager> authFallbackNetworkManager = networkManagerProvider;
        Provider<com.minonia.android.util.Log> authFallbackLog = this.logProvider;
        // authFallbackImplProvider is the unscoped factory. The AuthFallback binding below is
        // scoped and is the one given to AtpAuthConfigurableImpl and ATPAuthenticationManagerImpl.
        AuthFallbackImpl_Factory authFallbackImplFactory = (AuthFallbackImpl_Factory) (authFallbackImplProvider = new AuthFallbackImpl_Factory(authFallbackNetworkManager,
                authFallbackLog));
        Provider authFallback = new CloudSdkModule_ProvideAuthFallback$cloud_sdk_releaseFactory(cloudSdkModule,
                authFallbackImplFactory);
        authFallbackProvider = DoubleCheck.provider(authFallback);
        Provider<NetworkManager> atpApiNetworkManager = networkManagerProvider;
        // AtpApi is not scoped. Each get() calls the network module again with the shared
        // NetworkManager.
        atpApiProvider = new CloudNetworkModule_ProvideAtpApi$model_releaseFactory(cloudNetworkModule, atpApiNetworkManager);
        Provider<com.minonia.android.util.Log> authSdkCallbackLog = this.logProvider;
        // One AuthSdkCallbackWrapper is shared by AtpCallbackImpl, SsoCallbackImpl and the SDK
        // AuthenticationManager. Each of them receives the scoped provider, not the bare factory.
        Provider authSdkCallbackWrapper = new AuthSdkCallbackWrapper_Factory(authSdkCallbackLog);
        authSdkCallbackWrapper = DoubleCheck.provider(authSdkCallbackWrapper);
        authSdkCallbackWrapperProvider = authSdkCallbackWrapper;
        Provider atpCallbackImpl = new AtpCallbackImpl_Factory(authSdkCallbackWrapper);
        atpCallbackImpl = DoubleCheck.provider(atpCallbackImpl);
        atpCallbackImplProvider = atpCallbackImpl;
        Provider atpCallback = new AuthModule_ProvideAtpCallbackFactory(authModule, atpCallbackImpl);
        atpCallbackProvider = DoubleCheck.provider(atpCallback);
        Provider<com.minonia.android.util.Log> atpAuthHandlerLog = this.logProvider;
        Provider<TextUtils> atpAuthHandlerTextUtils = textUtilsProvider;
        Provider<AtpCallback> atpAuthHandlerCallback = atpCallbackProvider;
        Provider<NetworkManager> atpAuthHandlerNetworkManager = networkManagerProvider;
        // The ATP auth handler reads atpCallbackProvider, which is assigned just above. The ATP
        // callback chain must stay in this order.
        Provider atpAuthHandler = new AtpAuthHandler_Factory(atpAuthHandlerLog, atpAuthHandlerTextUtils,
                atpAuthHandlerCallback, atpAuthHandlerNetworkManager);
        atpAuthHandlerProvider = DoubleCheck.provider(atpAuthHandler);
        Provider<AtpApi> atpAuthManagerApi = atpApiProvider;
        Provider<AtpAuthHandler> atpAuthManagerHandler = atpAuthHandlerProvider;
        Provider<com.minonia.android.util.Log> atpAuthManagerLog = this.logProvider;
        Provider<TextUtils> atpAuthManagerTextUtils = textUtilsProvider;
        Provider atpAuthManager = new AtpAuthManager_Factory(atpAuthManagerApi, atpAuthManagerHandler, atpAuthManagerLog,
                atpAuthManagerTextUtils);
        // The same AtpAuthManager instance backs atpAuthManagerProvider and the AtpManager built
        // from it.
        atpAuthManager = DoubleCheck.provider(atpAuthManager);
        atpAuthManagerProvider = atpAuthManager;
        Provider atpManager = new AtpManager_Factory(atpAuthManager);
        atpManagerProvider = DoubleCheck.provider(atpManager);
        Provider<com.minonia.android.util.Log> atpConfigurableWrapperLog = this.logProvider;
        // AtpConfigurableWrapper is scoped and shared by SsoCallbackImpl and the SDK
        // AuthenticationManager.
        Provider atpConfigurableWrapper = new AtpConfigurableWrapper_Factory(atpConfigurableWrapperLog);
        atpConfigurableWrapperProvider = DoubleCheck.provider(atpConfigurableWrapper);
        Provider<NetworkManager> silentSignOnNetworkManager = networkManagerProvider;
        Provider silentSignOnApi = new CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory(cloudNetworkModule,
                silentSignOnNetworkManager);
        // SilentSignOnApi is scoped here, unlike AtpApi above, so AccountManager always talks
        // through one API object.
        silentSignOnApiProvider = DoubleCheck.provider(silentSignOnApi);
        Provider<AuthSdkCallbackWrapper> ssoCallbackWrapper = authSdkCallbackWrapperProvider;
        Provider<AtpConfigurableWrapper> ssoConfigurableWrapper = atpConfigurableWrapperProvider;
        Provider ssoCallbackImpl = new SsoCallbackImpl_Factory(ssoCallbackWrapper, ssoConfigurableWrapper);
        ssoCallbackImpl = DoubleCheck.provider(ssoCallbackImpl);
        ssoCallbackImplProvider = ssoCallbackImpl;
        Provider ssoCallback = new AuthModule_ProvideSsoCallbackFactory(authModule, ssoCallbackImpl);
        ssoCallbackProvider = DoubleCheck.provider(ssoCallback);
        Provider<com.minonia.android.util.Log> accountManagerLog = this.logProvider;
        Provider<SilentSignOnApi> accountManagerSignOnApi = silentSignOnApiProvider;
        Provider<TextUtils> accountManagerTextUtils = textUtilsProvider;
        Provider<SsoCallback> accountManagerSsoCallback = ssoCallbackProvider;
        // AccountManager reads ssoCallbackProvider and silentSignOnApiProvider, so both must be
        // assigned above this step.
        Provider accountManager = new AccountManager_Factory(accountManagerLog, accountManagerSignOnApi,
                accountManagerTextUtils, accountManagerSsoCallback);
        accountManager = DoubleCheck.provider(accountManager);
        accountManagerProvider = accountManager;
        Provider ssoManager = new SsoManager_Factory(accountManager);
        ssoManagerProvider = DoubleCheck.provider(ssoManager);
        Provider<AtpManager> authManagerAtpManager = atpManagerProvider;
        Provider<AuthSdkCallbackWrapper> authManagerCallbackWrapper = authSdkCallbackWrapperProvider;
        Provider<AtpConfigurableWrapper> authManagerConfigurableWrapper = atpConfigurableWrapperProvider;
        Provider<SsoManager> authManagerSsoManager = ssoManagerProvider;
        // The SDK AuthenticationManager combines the ATP and SSO paths and is scoped.
        // AuthenticationSdk wraps that single instance.
        Provider authenticationManager = new AuthenticationManager_Factory(authManagerAtpManager,
                authManagerCallbackWrapper, authManagerConfigurableWrapper, authManagerSsoManager);
        authenticationManager = DoubleCheck.provider(authenticationManager);
        sdkAuthenticationManagerProvider = authenticationManager;
        Provider authenticationSdk = new AuthenticationSdk_Factory(authenticationManager);
        authenticationSdkProvider = DoubleCheck.provider(authenticationSdk);
        Provider<RequestHeaderBuilder> atpConfigHeaderBuilder = requestHeaderBuilderProvider;
        Provider<ApiConfigManager> atpConfigApiConfigManager = this.apiConfigManagerProvider;
        Provider<AuthenticationStorage> atpConfigAuthenticationStorage = authenticationStorageProvider;
        Provider<Client> atpConfigClient = this.clientProvider;
        Provider<AuthFallback> atpConfigAuthFallback = authFallbackProvider;
        Provider<UserAccount> atpConfigUserAccount = userAccountProvider;
        Provider<FeatureManager> atpConfigFeatureManager = this.featureManagerProvider;
        // AtpAuthConfigurableImpl reads requestHeaderBuilderProvider and userAccountProvider as
        // they stand now. This method never assigns them, so they must be set before initialize()
        // runs.
        AtpAuthConfigurableImpl_Factory atpAuthConfigurableImplFactory = (AtpAuthConfigurableImpl_Factory) (atpAuthConfigurableImplProvider = new AtpAuthConfigurableImpl_Factory(atpConfigHeaderBuilder,
                atpConfigApiConfigManager, atpConfigAuthenticationStorage, atpConfigClient, atpConfigAuthFallback,
                atpConfigUserAccount, atpConfigFeatureManager));
        Provider atpConfigurable = new AuthModule_ProvideAtpAuthConfigurationFactory(authModule,
                atpAuthConfigurableImplFactory);
        atpConfigurableProvider = DoubleCheck.provider(atpConfigurable);
        // The no-op AtpCondition factory is handed to the cloud SDK module, which decides what
        // AtpCondition the ATP manager actually receives.
        NopAtpCondition_Factory nopAtpConditionFactory = NopAtpCondition_Factory.InstanceHolder.INSTANCE;
        Provider atpCondition = new CloudSdkModule_ProvideATPConditionFactory(cloudSdkModule, nopAtpConditionFactory);
        atpConditionProvider = DoubleCheck.provider(atpCondition);
        // The no-op SncConfigFetcher factory is passed in the same way, and the module's result is
        // cached.
        NopSncConfigFetcher_Factory nopSncConfigFetcherFactory = NopSncConfigFetcher_Factory.InstanceHolder.INSTANCE;
        Provider sncConfigFetcher = new CloudSdkModule_ProvideSncConfigFetcherFactory(cloudSdkModule,
                nopSncConfigFetcherFactory);
        sncConfigFetcherProvider = DoubleCheck.provider(sncConfigFetcher);
        // atpHelperProvider is read here but never assigned by this method, so it must be set
        // before initialize() runs.
        Provider<AtpHelper> atpManagerImplHelper = atpHelperProvider;
        Provider<ApiConfigManager> atpManagerImplApiConfigManager = this.apiConfigManagerProvider;
        Provider<com.minonia.android.util.Log> atpManagerImplLog = this.logProvider;
        Provider<AuthenticationListener> atpManagerImplListener = authenticationListenerProvider;
        Provider<AuthenticationStorage> atpManagerImplStorage = authenticationStorageProvider;
        Provider<TextUtils> atpManagerImplTextUtils = textUtilsProvider;
        Provider<com.minonia.mockable.java.lang.ThreadUtils> atpManagerImplThreadUtils = this.threadUtilsProvider;
        Provider<AuthFallback> atpManagerImplAuthFallback = authFallbackProvider;
        Provider<AuthenticationSdk> atpManagerImplAuthenticationSdk = authenticationSdkProvider;
        Provider<AtpConfigurable> atpManagerImplConfigurable = atpConfigurableProvider;
        Provider<AtpCondition> atpManagerImplCondition = atpConditionProvider;
        Provider<SncConfigFetcher> atpManagerImplSncConfigFetcher = sncConfigFetcherProvider;
        // ATPAuthenticationManagerImpl needs AuthenticationListener. That listener needs
        // UploadQueue and DownloadQueue, both of which must already be resolved. This is why the
        // ATP manager is wired after both queues.
        Provider atpAuthenticationManagerImpl = new ATPAuthenticationManagerImpl_Factory(atpManagerImplHelper,
                atpManagerImplApiConfigManager, atpManagerImplLog, atpManagerImplListener, atpManagerImplStorage,
                atpManagerImplTextUtils, atpManagerImplThreadUtils, atpManagerImplAuthFallback,
                atpManagerImplAuthenticationSdk, atpManagerImplConfigurable, atpManagerImplCondition,
                atpManagerImplSncConfigFetcher);
        atpAuthenticationManagerImplProvider = DoubleCheck.provider(atpAuthenticationManagerImpl);
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> atpAuthenticationManagerDelegate = this.atpAuthenticationManagerProvider;
        Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerImplSource = atpAuthenticationManagerImplProvider;
        Provider atpAuthenticationManager = new ModelLibraryModule_ProvideAuthenticationManagerFactory(modelLibraryModule,
                atpAuthenticationManagerImplSource);
        // This fills the placeholder that VaultSyncManager, DvtConfigurableImpl and others
        // captured near the top of this method. Before this line, none of them could be
        // constructed.
        DelegateFactory.setDelegate(atpAuthenticationManagerDelegate, DoubleCheck.provider(atpAuthenticationManager));
        // HttpDateTime has no dependencies, and one shared instance serves the bridato
        // ServiceUnavailableHandler.
        httpDateTimeProvider = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.HttpDateTime_Factory.InstanceHolder.INSTANCE);
        Provider<com.minonia.android.util.Log> unavailableHandlerLog = this.logProvider;
        Provider<ApiConfigManager> unavailableHandlerApiConfigManager = this.apiConfigManagerProvider;
        Provider<UploadQueue> unavailableHandlerUploadQueue = uploadQueueProvider;
        Provider<com.bridato.syncdrive.android.model.util.HttpDateTime> unavailableHandlerHttpDateTime = httpDateTimeProvider;
        Provider<AlarmManager> unavailableHandlerAlarmManager = this.alarmManagerProvider;
        // This is the bridato ServiceUnavailableHandler. It is a separate type from the dvtransfer
        // handler in dvtServiceUnavailableHandlerProvider that the transfer classes use. It needs
        // the already resolved UploadQueue and an AlarmManager.
        Provider serviceUnavailableHandler = new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler_Factory(unavailableHandlerLog,
                unavailableHandlerApiConfigManager, unavailableHandlerUploadQueue, unavailableHandlerHttpDateTime,
                unavailableHandlerAlarmManager);
        serviceUnavailableHandlerProvider = DoubleCheck.provider(serviceUnavailableHandler);
        Provider<ApiConfigManager> usageRequestApiConfigManager = this.apiConfigManagerProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> usageRequestAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<RequestHeaderBuilder> usageRequestHeaderBuilder = requestHeaderBuilderProvider;
        // The usage request builder is unscoped, so each UsageManagerImpl construction gets a new
        // one.
        usageManagerReqestBuilderProvider = new UsageManagerReqestBuilder_Factory(usageRequestApiConfigManager,
                usageRequestAuthenticationManager, usageRequestHeaderBuilder);
        Provider<Context> usageManagerContext = this.contextProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> usageManagerAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler> usageManagerUnavailableHandler = serviceUnavailableHandlerProvider;
        Provider<com.minonia.android.util.Log> usageManagerLog = this.logProvider;
        Provider<PreferencesEndPoint> usageManagerPreferencesEndPoint = this.preferencesEndPointProvider;
        Provider<CoroutineContextProvider> usageManagerCoroutineContext = coroutineContextProviderProvider;
        Provider<UsageManagerReqestBuilder> usageManagerRequestBuilder = usageManagerReqestBuilderProvider;
        Provider<DvApi> usageManagerDvApi = this.dvApiProvider;
        // UsageManagerImpl depends on the ATP AuthenticationManager, whose delegate is attached
        // above. That is why the UsageManager placeholder can only be filled after that step.
        Provider usageManagerImpl = new UsageManagerImpl_Factory(usageManagerContext, usageManagerAuthenticationManager,
                usageManagerUnavailableHandler, usageManagerLog, usageManagerPreferencesEndPoint,
                usageManagerCoroutineContext, usageManagerRequestBuilder, usageManagerDvApi);
        this.usageManagerImplProvider = DoubleCheck.provider(usageManagerImpl);
        Provider<UsageManager> usageManagerDelegate = usageManagerProvider;
        Provider<UsageManagerImpl> usageManagerImplSource = this.usageManagerImplProvider;
        Provider usageManager = new ModelLibraryModule_ProvideUsageManagerFactory(modelLibraryModule,
                usageManagerImplSource);
        // This closes the UsageManager placeholder created at the start of this method.
        // DvtConfigurableImpl and the later consumers resolve UsageManager through it.
        DelegateFactory.setDelegate(usageManagerDelegate, DoubleCheck.provider(usageManager));
        Provider<com.minonia.android.util.Log> syncAuthLog = this.logProvider;
        Provider<Client> syncAuthClient = this.clientProvider;
        Provider<AuthenticationStorage> syncAuthStorage = authenticationStorageProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> syncAuthAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<RequestHeaderBuilder> syncAuthHeaderBuilder = requestHeaderBuilderProvider;
        // SyncAuthenticationProxy is scoped, and the local is rebound so that the
        // IAuthenticationProxy binding wraps that same instance.
        Provider syncAuthenticationProxy = new SyncAuthenticationProxy_Factory(syncAuthLog, syncAuthClient,
                syncAuthStorage, syncAuthAuthenticationManager, syncAuthHeaderBuilder);
        syncAuthenticationProxy = DoubleCheck.provider(syncAuthenticationProxy);
        syncAuthenticationProxyProvider = syncAuthenticationProxy;
        Provider authenticationProxy = new NabSdkVoxLibraryModule_ProvidesIAuthenticationProxy$nab_sdk_vox_releaseFactory(nabSdkVoxLibraryModule,
                syncAuthenticationProxy);
        this.authenticationProxyProvider = DoubleCheck.provider(authenticationProxy);
        Provider<ApiConfigManager> syncConfigApiConfigManager = this.apiConfigManagerProvider;
        Provider<NabUtil> syncConfigNabUtil = this.nabUtilProvider;
        Provider syncConfigurationProxy = new SyncConfigurationProxy_Factory(syncConfigApiConfigManager,
                syncConfigNabUtil);
        // The same rebinding pattern applies to SyncConfigurationProxy and its IConfigurationProxy
        // binding.
        syncConfigurationProxy = DoubleCheck.provider(syncConfigurationProxy);
        syncConfigurationProxyProvider = syncConfigurationProxy;
        Provider configurationProxy = new NabSdkVoxLibraryModule_ProvidesIConfigurationProxy$nab_sdk_vox_releaseFactory(nabSdkVoxLibraryModule,
                syncConfigurationProxy);
        this.configurationProxyProvider = DoubleCheck.provider(configurationProxy);
        Provider<LooperUtils> nabASyncLooperUtils = looperUtilsProvider;
        // The NabASyncHelper binding is unscoped: each get() calls the module again.
        this.nabASyncHelperProvider = new NabSyncApiLibraryModule_ProvideNabASyncHelperFactory(nabSyncApiLibraryModule,
                nabASyncLooperUtils);
        Provider<NetworkManager> nabRestNetworkManager = networkManagerProvider;
        // NabRestApi is unscoped as well. A new API object is requested from the module each time
        // NabVoxSyncManager is built.
        this.nabRestApiProvider = new CloudSdkNetworkModule_ProvideNabRestApi$cloud_sdk_releaseFactory(cloudSdkNetworkModule,
                nabRestNetworkManager);
        Provider<Context> nabVoxContext = this.contextProvider;
        Provider<com.minonia.android.util.Log> nabVoxLog = this.logProvider;
        Provider<TextUtils> nabVoxTextUtils = textUtilsProvider;
        Provider<ContextCompat> nabVoxContextCompat = this.contextCompatProvider;
        Provider<IAuthenticationProxy> nabVoxAuthenticationProxy = this.authenticationProxyProvider;
        Provider<IConfigurationProxy> nabVoxConfigurationProxy = this.configurationProxyProvider;
        Provider<NabASyncHelper> nabVoxASyncHelper = this.nabASyncHelperProvider;
        Provider<NabRestApi> nabVoxRestApi = this.nabRestApiProvider;
        Provider<LooperUtils> nabVoxLooperUtils = looperUtilsProvider;
        Provider<NetworkManager> nabVoxNetworkManager = networkManagerProvider;
        // nabVoxSyncManagerProvider holds the bare factory. Only the NabSyncManager binding below
        // is cached.
        NabVoxSyncManager_Factory nabVoxSyncManagerFactory = (NabVoxSyncManager_Factory) (nabVoxSyncManagerProvider = new NabVoxSyncManager_Factory(nabVoxContext, nabVoxLog,
                nabVoxTextUtils, nabVoxContextCompat, nabVoxAuthenticationProxy, nabVoxConfigurationProxy,
                nabVoxASyncHelper, nabVoxRestApi, nabVoxLooperUtils, nabVoxNetworkManager));
        Provider nabSyncManager = new NabLibraryModule_ProvideNabSyncManagerFactory(nabLibraryModule,
                nabVoxSyncManagerFactory);
        this.nabSyncManagerProvider = DoubleCheck.provider(nabSyncManager);
        Provider<com.minonia.android.util.Log> backUpWrapperLog = this.logProvider;
        Provider<SyncUtils> backUpWrapperSyncUtils = this.syncUtilsProvider;
        Provider<UsageManager> backUpWrapperUsageManager = usageManagerProvider;
        Provider<NabSyncManager> backUpWrapperNabSyncManager = this.nabSyncManagerProvider;
        // BackUpObserverWrapper gets the stateless factory from the cloud.sdk.coroutines package
        // directly. This is not coroutineContextProviderProvider, which the transfer classes above
        // share.
        CoroutineContextProvider_Factory coroutineContextProviderFactory = CoroutineContextProvider_Factory.InstanceHolder.INSTANCE;
        // BackUpObserverWrapper needs UsageManager, so it must stay below the step that fills the
        // UsageManager placeholder.
        Provider backUpObserverWrapper = new BackUpObserverWrapper_Factory(backUpWrapperLog, backUpWrapperSyncUtils,
                backUpWrapperUsageManager, backUpWrapperNabSyncManager, coroutineContextProviderFactory);
        this.backUpObserverWrapperProvider = DoubleCheck.provider(backUpObserverWrapper);
        Provider<com.minonia.android.util.Log> backUpListenerLog = this.logProvider;
        Provider<BackUpObserverWrapper> backUpListenerWrapper = this.backUpObserverWrapperProvider;
        // The local is rebound to the scoped BackUpListener, so the sync notification listener
        // binding wraps the same listener stored in backUpListenerProvider.
        Provider backUpListener = new BackUpListener_Factory(backUpListenerLog, backUpListenerWrapper);
        backUpListener = DoubleCheck.provider(backUpListener);
        backUpListenerProvider = backUpListener;
        Provider syncNotificationListener = new CloudSdkModule_ProvideSyncNotificationListener$cloud_sdk_releaseFactory(cloudSdkModule,
                backUpListener);
        syncNotificationListenerProvider = DoubleCheck.provider(syncNotificationListener);
        Provider<ApiConfigManager> mmApiConfigManager = this.apiConfigManagerProvider;
        Provider<FeatureManager> mmFeatureManager = this.featureManagerProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> mmAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<SyncConfigurationPrefHelper> mmSyncConfigurationPrefHelper = this.syncConfigurationPrefHelperProvider;
        Provider<com.minonia.android.util.Log> mmLog = this.logProvider;
        Provider<PermissionManager> mmPermissionManager = permissionManagerProvider;
        Provider<UserAccount> mmUserAccount = userAccountProvider;
        Provider<UsageManager> mmUsageManager = usageManagerProvider;
        Provider<DebugProperties> mmDebugProperties = this.debugPropertiesProvider;
        Provider<Client> mmClient = this.clientProvider;
        Provider<com.bridato.syncdrive.android.model.util.DataStorage> mmDataStorage = dataStorageProvider;
        Provider<NabUtil> mmNabUtil = this.nabUtilProvider;
        Provider<PreferencesEndPoint> mmPreferencesEndPoint = this.preferencesEndPointProvider;
        // mmConfigurableImplProvider holds the bare factory. Only the MmConfigurable binding is
        // cached and shared by all message stores below.
        MmConfigurableImpl_Factory mmConfigurableImplFactory = (MmConfigurableImpl_Factory) (mmConfigurableImplProvider = new MmConfigurableImpl_Factory(mmApiConfigManager,
                mmFeatureManager, mmAuthenticationManager, mmSyncConfigurationPrefHelper, mmLog, mmPermissionManager,
                mmUserAccount, mmUsageManager, mmDebugProperties, mmClient, mmDataStorage, mmNabUtil,
                mmPreferencesEndPoint));
        Provider mmConfigurable = new ModelLibraryModule_ProvideMmConfigurableFactory(modelLibraryModule,
                mmConfigurableImplFactory);
        this.mmConfigurableProvider = DoubleCheck.provider(mmConfigurable);
        Provider<NetworkManager> messageMinderNetworkManager = networkManagerProvider;
        // MessageMinderApi is unscoped. Each get() calls the network module again.
        messageMinderApiProvider = new CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory(cloudNetworkModule,
                messageMinderNetworkManager);
        // The calls content Uri is computed once and cached. The SMS client store below is not
        // given it.
        Provider callsContentUri = new ModelLibraryModule_ProvideCallsContentUriFactory(modelLibraryModule);
        this.callsContentUriProvider = DoubleCheck.provider(callsContentUri);
        // ContentValues is not scoped. Every get() calls the module method again, and nothing here
        // shares its result among the call and SMS stores.
        this.contentValuesProvider = new ModelLibraryModule_ProvideContentValuesFactory(modelLibraryModule);
        Provider<MmConfigurable> rcsMmConfigurable = this.mmConfigurableProvider;
        // RcsFeatureVerifier is scoped and shared by the call and SMS client stores. Both see the
        // same MmConfigurable.
        Provider rcsFeatureVerifier = new RcsFeatureVerifier_Factory(rcsMmConfigurable);
        this.rcsFeatureVerifierProvider = DoubleCheck.provider(rcsFeatureVerifier);
        Provider<com.minonia.android.util.Log> callStoreLog = this.logProvider;
        Provider<ContentResolver> callStoreContentResolver = contentResolverProvider;
        Provider<MmConfigurable> callStoreMmConfigurable = this.mmConfigurableProvider;
        Provider<UriUtils> callStoreUriUtils = uriUtilsProvider;
        Provider<Uri> callStoreContentUri = this.callsContentUriProvider;
        Provider<ContentValues> callStoreContentValues = this.contentValuesProvider;
        Provider<RcsFeatureVerifier> callStoreRcsFeatureVerifier = this.rcsFeatureVerifierProvider;
        // The call client store takes the content Uri, ContentValues and RCS verifier providers
        // assigned just above, so it must come after them.
        Provider callClientMessageStore = new CallClientMessageStore_Factory(callStoreLog, callStoreContentResolver,
                callStoreMmConfigurable, callStoreUriUtils, callStoreContentUri, callStoreContentValues,
                callStoreRcsFeatureVerifier);
        this.callClientMessageStoreProvider = DoubleCheck.provider(callClientMessageStore);
        Provider<Context> callDatabaseContext = this.contextProvider;
        // The message state database helper binding is unscoped, so each get() calls the module
        // with the context again.
        this.callMessageStateDatabaseHelperProvider = new ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory(modelLibraryModule,
                callDatabaseContext);
        Provider<com.minonia.android.util.Log> callStateLog = this.logProvider;
        Provider<MessageStateDatabaseHelper> callStateDatabaseHelper = this.callMessageStateDatabaseHelperProvider;
        Provider<MmConfigurable> callStateMmConfigurable = this.mmConfigurableProvider;
        Provider<ContentValues> callStateContentValues = this.contentValuesProvider;
        // The call message state store is scoped. It receives the unscoped database helper and
        // ContentValues providers assigned above.
        Provider callMessageStateStore = new ModelLibraryModule_ProvideCallMessageStateStoreFactory(modelLibraryModule,
                callStateLog, callStateDatabaseHelper, callStateMmConfigurable, callStateContentValues);
        this.callMessageStateStoreProvider = DoubleCheck.provider(callMessageStateStore);
        Provider<ApiConfigManager> callDeleteApiConfigManager = this.apiConfigManagerProvider;
        // The delete and import page sizes are unscoped Integer bindings. They are re-evaluated
        // from ApiConfigManager on each get() rather than cached here.
        this.callDeletePageSizeProvider = new ModelLibraryModule_ProvideCallDeletePageSizeFactory(modelLibraryModule,
                callDeleteApiConfigManager);
        Provider<ApiConfigManager> callImportApiConfigManager = this.apiConfigManagerProvider;
        this.callImportPageSizeProvider = new ModelLibraryModule_ProvideCallImportPageSizeFactory(modelLibraryModule,
                callImportApiConfigManager);
        Provider<CallClientMessageStore> callTypeMessageStore = this.callClientMessageStoreProvider;
        Provider<MessageStateStore> callTypeStateStore = this.callMessageStateStoreProvider;
        Provider<Integer> callTypeDeletePageSize = this.callDeletePageSizeProvider;
        Provider<Integer> callTypeImportPageSize = this.callImportPageSizeProvider;
        // The call message type parameters are scoped and bundle the call client store, the state
        // store and both page size providers built above.
        Provider callMessageTypeParameters = new ModelLibraryModule_ProvideCallMessageTypeParametersFactory(modelLibraryModule,
                callTypeMessageStore, callTypeStateStore, callTypeDeletePageSize, callTypeImportPageSize);
        callMessageTypeParametersProvider = DoubleCheck.provider(callMessageTypeParameters);
        Provider<com.minonia.android.util.Log> smsStoreLog = this.logProvider;
        Provider<ContentResolver> smsStoreContentResolver = contentResolverProvider;
        Provider<MmConfigurable> smsStoreMmConfigurable = this.mmConfigurableProvider;
        Provider<UriUtils> smsStoreUriUtils = uriUtilsProvider;
        Provider<ContentValues> smsStoreContentValues = this.contentValuesProvider;
        Provider<RcsFeatureVerifier> smsStoreRcsFeatureVerifier = this.rcsFeatureVerifierProvider;
        // Unlike the call store, the SMS client store gets no content Uri provider.
        Provider smsClientMessageStore = new SmsClientMessageStore_Factory(smsStoreLog, smsStoreContentResolver,
                smsStoreMmConfigurable, smsStoreUriUtils, smsStoreContentValues, smsStoreRcsFeatureVerifier);
        smsClientMessageStoreProvider = DoubleCheck.provider(smsClientMessageStore);
        Provider<Context> smsDatabaseContext = this.contextProvider;
        // The SMS database helper is unscoped, in the same way as the call helper.
        this.smsMessageStateDatabaseHelperProvider = new ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory(modelLibraryModule,
                smsDatabaseContext);
        Provider<com.minonia.android.util.Log> smsStateLog = this.logProvider;
        Provider<MessageStateDatabaseHelper> smsStateDatabaseHelper = this.smsMessageStateDatabaseHelperProvider;
        Provider<MmConfigurable> smsStateMmConfigurable = this.mmConfigurableProvider;
        Provider<ContentValues> smsStateContentValues = this.contentValuesProvider;
        // The SMS state store is scoped and separate from the call state store. Each has its own
        // database helper binding.
        Provider smsMessageStateStore = new ModelLibraryModule_ProvideSmsMessageStateStoreFactory(modelLibraryModule,
                smsStateLog, smsStateDatabaseHelper, smsStateMmConfigurable, smsStateContentValues);
        smsMessageStateStoreProvider = DoubleCheck.provider(smsMessageStateStore);
        Provider<ApiConfigManager> smsDeleteApiConfigManager = this.apiConfigManagerProvider;
        // The SMS delete page size is an unscoped Integer binding, re-evaluated from
        // ApiConfigManager on every get().
        smsDeletePageSizeProvider = new ModelLibraryModule_ProvideSmsDeletePageSizeFactory(modelLibraryModule,
                smsDeleteApiConfigManager);
    }
}
