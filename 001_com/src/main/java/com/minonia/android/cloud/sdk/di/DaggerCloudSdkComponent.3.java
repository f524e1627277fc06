package com.minonia.android.cloud.sdk.di;
import android.content.ContentValues;
import android.net.Uri;
import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.appfeedback.Installation;
import com.bridato.syncdrive.android.model.appfeedback.utils.Utilities;
import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowser;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.tasks.SyncTaskFactory;
import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerExSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;
import com.bridato.syncdrive.android.model.workers.FilesQueryController;
import com.bridato.syncdrive.android.model.workers.SummaryQueryController;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;
import com.minonia.android.assetscanner.integration.MusicAssetObserver;
import com.minonia.android.assetscanner.integration.PhotoVideoObserver;
import com.minonia.android.authentication.ssoauth.LogoutCallback;
import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl;
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl;
import com.minonia.android.cloud.sdk.auth.LogoutCallbackImpl;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsService;
import com.minonia.android.cloud.sdk.nop.NopDataClassStats;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareConfiguration;
import com.minonia.android.cloud.sdk.nop.NopLcidChangeListener;
import com.minonia.android.cloud.sdk.nop.NopOnDataBaseUpgrade;
import com.minonia.android.cloud.sdk.nop.NopSettingsDatabaseListener;
import com.minonia.android.cloud.sdk.nop.NopTokenProvider;
import com.minonia.android.cloud.sdk.scan.NonMediaScanningResult;
import com.minonia.android.cloud.sdk.scan.ScanningManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.familyshare.api.FamilyShareConfigurable;
import com.minonia.android.features.favorite.AnalyticsFavorite;
import com.minonia.android.features.logout.LibsPreferencesCleaner;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.restore.AllMediaScanTaskFactory;
import com.minonia.android.features.restore.ContentRestoreScanResultsFactory;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.network.buildservices.NetworkRequestHelper;
import com.minonia.android.network.core.SslAnalytics;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.android.settings.provider.dataclasses.DataClassStats;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.minonia.android.util.listeners.ListenersManager;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfigurable;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable;
import com.minonia.mobilecomponents.android.backup.BackUpListener;
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper;
import com.minonia.mobilecomponents.android.backup.BackUpSyncHelper;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.VaultCacheExtraRetrievable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.recovery.RestoreFinalizeTask;
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageMinderApi;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCallFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCachingConfig;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailUtil;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;
import com.minonia.mockable.org.json.JSONObjectFactory;
import com.minonia.mockable.providers.AndroidClassesProvider;
import com.minonia.nab.sync.NabASyncHelper;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.nab.vox.retrofit.NabRestApi;
import com.minonia.nab.vox.sdk.SyncConfigurationProxy;
import com.minonia.nab.vox.service.IConfigurationProxy;
import com.minonia.nab.vox.service.NabVoxSyncManager;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements CloudSdkComponent by holding one javax.inject.Provider per binding. Every field is
 * public and non-final, so any code with a reference to the component can read or replace a
 * binding. Every field starts as null until something assigns it, and calling get() on an
 * unassigned field throws NullPointerException.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
  /**
   * Provider.get() may return a new object on each call or the same shared one, depending on how
   * the binding is scoped. Callers should keep the Provider rather than an early get() result only
   * when they want that choice made at each use.
   */
  public Provider<SyncConfigurationProxy> syncConfigurationProxy;

  /**
   * The map is keyed by MessageType, so each message type has at most one MessageTypeParameters
   * entry. A lookup for a type with no entry returns null under the Map contract.
   */
  public Provider<Map<MessageType, MessageTypeParameters>> messageTypeParametersMap;

  public Provider<LocalDocumentsBrowser> localDocumentsBrowser;

  public Provider<ListenersManager> listenersManager;

  public Provider<SearchManagerSyncImpl> searchManagerSync;

  public Provider<AnalyticsFavorite> analyticsFavorite;

  public Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributes;

  public Provider<AndroidClassesProvider> androidClassesProvider;

  public Provider<CustomFileInputStreamFactory> customFileInputStreamFactory;

  public Provider<VaultContract.File> vaultContractFile;

  public Provider<UserPreferencesService> userPreferencesService;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager> dvtLocalFileManager;

  public Provider<IConfigurationProxy> configurationProxy;

  public Provider<OsgApi> osgApi;

  public Provider<LocalDocumentsHandler> localDocumentsHandler;

  public Provider<MessageLooperThread> messageLooperThread;

  /**
   * Both this interface binding and the searchManagerImpl and searchManagerSync fields exist.
   * Reading the interface field is the only way a consumer stays independent of which
   * implementation is assigned.
   */
  public Provider<SearchManager> searchManager;

  public Provider<LibsPreferencesCleaner> libsPreferencesCleaner;

  public Provider<NopDataClassStats> nopDataClassStats;

  public Provider<Reachability> reachability;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.util.FileProviderHandler> dvtFileProviderHandler;

  public Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImpl;

  public Provider<NabUtil> nabUtil;

  public Provider<DvtFileDownloadControllerImpl> dvtFileDownloadControllerImpl;

  public Provider<NabASyncHelper> nabAsyncHelper;

  public Provider<NetworkImpl> networkImpl;

  public Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiver;

  public Provider<NonMediaScanningResult> nonMediaScanningResult;

  public Provider<SummaryQueryController> summaryQueryController;

  public Provider<LogOutTaskFactory> logOutTaskFactory;

  public Provider<DataClassStats> dataClassStats;

  public Provider<AnalyticsEventHandler> analyticsEventHandler;

  public Provider<PackageNameHelper> packageNameHelper;

  public Provider<ClientSyncConfigurable> clientSyncConfigurable;

  public Provider<ClientSyncPreferencesImpl> clientSyncPreferencesImpl;

  public Provider<DvtFileDownloadController> dvtFileDownloadController;

  public Provider<NabRestApi> nabRestApi;

  public Provider<Network> network;

  public Provider<AssetScannerSdkManager> assetScannerSdkManager;

  public Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdater;

  public Provider<RemoteFolderManagerExSyncImpl> remoteFolderManagerExSync;

  public Provider<LogoutCallbackImpl> logoutCallbackImpl;

  public Provider<NopSettingsDatabaseListener> nopSettingsDatabaseListener;

  public Provider<PinStoreManager> pinStoreManager;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> dvtMediaStoreHelper;

  /**
   * Four fields share the type Provider<String>: this one, vaultContractString,
   * syncPreferencesString and remoteDescriptionString. The type alone does not tell them apart, so
   * assigning one to another's field still compiles. Only the field name keeps each string with
   * its user.
   */
  public Provider<String> clientSyncConfigString;

  public Provider<ClientSyncPreferences> clientSyncPreferences;

  public Provider<FileExistenceTaskFactory> fileExistenceTaskFactory;

  public Provider<NabVoxSyncManager> nabVoxSyncManager;

  public Provider<com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder> messageMinderRequestHeaderBuilder;

  public Provider<LocalMediaManager> localMediaManager;

  public Provider<LocalDescriptionChecker> localDescriptionChecker;

  public Provider<RemoteFolderManagerEx> remoteFolderManagerEx;

  public Provider<LogoutCallback> logoutCallback;

  public Provider<SettingsDatabaseListener> settingsDatabaseListener;

  public Provider<AppVersionManager> appVersionManager;

  public Provider<Security> security;

  /**
   * Same type as clientSyncConfigString, syncPreferencesString and remoteDescriptionString, so a
   * swap between them is not caught by the compiler.
   */
  public Provider<String> vaultContractString;

  public Provider<RestoreFinalizeTask> restoreFinalizeTask;

  /**
   * Shares its type with otherFolderItemTransferObserverStore. Nothing shown makes the two fields
   * point at the same store, so observers added through one may not be seen through the other.
   */
  public Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore;

  public Provider<NabSyncManager> nabSyncManager;

  public Provider<MmBackUpObserverStore> mmBackUpObserverStore;

  public Provider<MediaUpdateListener> mediaUpdateListener;

  public Provider<ScanningManager> scanningManager;

  public Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerSync;

  public Provider<SsoConfigurableImpl> ssoConfigurableImpl;

  /**
   * This is a raw Provider, so get() returns Object and every caller must cast. A wrong cast fails
   * only at run time with ClassCastException, and the compiler cannot check the cast here.
   */
  public Provider rawProvider;

  /**
   * ExecutorService and ThreadFactory are bound separately. Nothing shown requires the executor to
   * build its threads with this factory.
   */
  public Provider<ExecutorService> executorService;

  public Provider<TypeRecognized> typeRecognized;

  public Provider<VaultContract.PrintFolder> printFolder;

  public Provider<SyncRecoveryHelper> syncRecoveryHelper;

  public Provider<DVTBackUpObserverStore> dvtBackUpObserverStore;

  public Provider<BackUpObserverWrapper> backUpObserverWrapper;

  public Provider<MmRestoreObserverStore> mmRestoreObserverStore;

  public Provider<PhotoVideoObserver> photoVideoObserver;

  public Provider<BackUpSyncHelper> backUpSyncHelper;

  /**
   * Both this interface binding and remoteFolderManagerSync exist side by side. Which
   * implementation a consumer gets depends on which field it reads.
   */
  public Provider<RemoteFolderManager> remoteFolderManager;

  public Provider<AtpConfigurable> atpConfigurable;

  /**
   * Uri.Builder is mutable and keeps appended path and query parts. A shared instance would carry
   * parts across callers, so reuse is only correct if the binding returns a new builder each time.
   */
  public Provider<Uri.Builder> uriBuilder;

  public Provider<NopAnalyticsService> nopAnalyticsService;

  public Provider<TypeRecognizationUtils> typeRecognizationUtils;

  public Provider<VaultContract.Screenshot> screenshot;

  public Provider<RepositoryRequestBuilder> repositoryRequestBuilder;

  public Provider<WakeLockManager> wakeLockManager;

  public Provider<BackUpListener> backUpListener;

  public Provider<MessageManagerImpl> messageManagerImpl;

  public Provider<MusicAssetObserver> musicAssetObserver;

  public Provider<DataClassManager> dataClassManager;

  public Provider<RepositoryManagerSyncImpl> repositoryManagerSync;

  public Provider<SsoConfigurable> ssoConfigurable;

  /**
   * Shares the type Provider<AnalyticsService> with the field analytics. Code that picks one of
   * the two by type gets no help from the compiler about which one it meant.
   */
  public Provider<AnalyticsService> analyticsService;

  public Provider<ThumbnailCachingConfig> thumbnailCachingConfig;

  public Provider<VaultContract.ScanPathAlbums> scanPathAlbums;

  /**
   * A plain string-to-string map. Under the Map contract a missing key and a key mapped to null
   * both return null from get().
   */
  public Provider<Map<String, String>> stringMap;

  public Provider<FileControllerImpl> fileControllerImpl;

  public Provider<SyncNotificationListener> syncNotificationListener;

  public Provider<MessageManager> messageManager;

  public Provider<SyncServiceChecker> syncServiceChecker;

  public Provider<com.minonia.mobilecomponents.android.backup.BackUpManager> backUpManager;

  /**
   * Shares the type Provider<RepositoryManager> with implRepositoryManager. Nothing shown requires
   * the two to return the same object.
   */
  public Provider<RepositoryManager> repositoryManager;

  public Provider<com.minonia.android.authentication.ssoauth.AccountManager> ssoAccountManager;

  public Provider<AnalyticsInvocationHandler> analyticsInvocationHandler;

  public Provider<PictureHelper> pictureHelper;

  public Provider<VaultContract.UserDetails> userDetails;

  public Provider<RepositoryManagerImpl> repositoryManagerImpl;

  public Provider<FileController> fileController;

  public Provider<MmConfigurableImpl> mmConfigurableImpl;

  /**
   * This is a whole list, separate from the single dataClassTransfer binding. Nothing shown ties
   * the single instance to any element of the list.
   */
  public Provider<List<DataClassTransfer>> dataClassTransferList;

  public Provider<SyncTaskFactory> syncTaskFactory;

  public Provider<SearchManagerImpl> searchManagerImpl;

  public Provider<LinkBuilder> linkBuilder;

  public Provider<NotificationBuildService> notificationBuildService;

  /**
   * Same type as analyticsService. Keep the two separate when rewiring, since nothing here makes
   * them hold the same instance.
   */
  public Provider<AnalyticsService> analytics;

  public Provider<ThumbnailUtil> thumbnailUtil;

  public Provider<UserDetailsVaultCacheExtraRetriever> userDetailsVaultCacheExtraRetriever;

  /**
   * Same type as repositoryManager, so which field a consumer reads decides which
   * RepositoryManager it gets.
   */
  public Provider<RepositoryManager> implRepositoryManager;

  public Provider<DownloadPermissionTaskFactory> downloadPermissionTaskFactory;

  public Provider<MmConfigurable> mmConfigurable;

  /**
   * This is a single instance, separate from dataClassTransferList. Changing one binding does not
   * change the other.
   */
  public Provider<DataClassTransfer> dataClassTransfer;

  public Provider<AnalyticsBackup> analyticsBackup;

  public Provider<GroupDescriptionItemManager> groupDescriptionItemManager;

  public Provider<GenericMediaImageFactory> genericMediaImageFactory;

  public Provider<SslAnalytics> sslAnalytics;

  public Provider<ThreadFactory> threadFactory;

  /**
   * get() returns a boxed Integer. Unboxing it into an int throws NullPointerException if the
   * binding supplies null.
   */
  public Provider<Integer> thumbnailConfigValue;

  public Provider<VaultCacheExtraRetrievable> vaultCacheExtraRetrievable;

  public Provider<RepositoryManagerHelperImpl> repositoryManagerHelperImpl;

  public Provider<DownloadQueue> downloadQueue;

  public Provider<MessageMinderApi> messageMinderApi;

  public Provider<MessagesServiceFactory> messagesServiceFactory;

  public Provider<SyncPreferences> syncPreferences;

  public Provider<RemoteDescriptionFactory> remoteDescriptionFactory;

  public Provider<MediaImageFactory> mediaImageFactory;

  public Provider<DummyTokenProvider> dummyTokenProvider;

  public Provider<FileCacheManagerImpl> fileCacheManagerImpl;

  /**
   * Same type as thumbnailConfigValue, so the two values can be swapped without a compile error,
   * and the same unboxing rule applies.
   */
  public Provider<Integer> thumbnailSecondaryConfigValue;

  public Provider<NopOnDataBaseUpgrade> nopOnDataBaseUpgrade;

  public Provider<RepositoryManagerHelper> repositoryManagerHelper;

  public Provider<DownloadFileTask> downloadFileTask;

  public Provider<Uri> uri;

  public Provider<MessageMinderSDKManager> messageMinderSdkManager;

  /**
   * Same type as clientSyncConfigString, vaultContractString and remoteDescriptionString, so a
   * swap between them is not caught by the compiler.
   */
  public Provider<String> syncPreferencesString;

  /**
   * Same type as clientSyncConfigString, vaultContractString and syncPreferencesString, so a swap
   * between them is not caught by the compiler.
   */
  public Provider<String> remoteDescriptionString;

  public Provider<NopFamilyShareConfiguration> nopFamilyShareConfiguration;

  public Provider<NetworkRequestHelper> networkRequestHelper;

  public Provider<FileCacheManager> fileCacheManager;

  public Provider<LocalThumbnailsFactory> localThumbnailsFactory;

  public Provider<VaultDatabase.OnDataBaseUpgrade> vaultDatabaseUpgrade;

  public Provider<PrivateFolderSyncHelper> privateFolderSyncHelper;

  public Provider<ServiceHelper> serviceHelper;

  /**
   * ContentValues is mutable. A caller that fills the result of get() must not assume it got a
   * fresh instance unless the binding gives one per call, or values from an earlier use can carry
   * over.
   */
  public Provider<ContentValues> contentValues;

  public Provider<LocalFileDaoWrapper> localFileDaoWrapper;

  public Provider<com.minonia.mockable.java.io.RandomAccessFileFactory> randomAccessFileFactory;

  public Provider<AllMediaScanTaskFactory> allMediaScanTaskFactory;

  public Provider<FamilyShareConfigurable> familyShareConfigurable;

  public Provider<NopTokenProvider> nopTokenProvider;

  public Provider<NopLcidChangeListener> nopLcidChangeListener;

  public Provider<LoadRequestCallFactory> loadRequestCallFactory;

  public Provider<VaultDatabase> vaultDatabase;

  public Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverPrivateFolderRepositoryUsageHelper;

  public Provider<DVTRestoreObserverStore> dvtRestoreObserverStore;

  public Provider<RcsFeatureVerifier> rcsFeatureVerifier;

  public Provider<AssetObserverStore> assetObserverStore;

  public Provider<Installation> installation;

  public Provider<ContentRestoreScanResultsFactory> contentRestoreScanResultsFactory;

  public Provider<FileQueryWrapper> fileQueryWrapper;

  public Provider<GsonConverterFactory> gsonConverterFactory;

  public Provider<LcidChangeListener> lcidChangeListener;

  public Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImpl;

  public Provider<PrivateVaultDatabase> privateVaultDatabase;

  public Provider<JSONObjectFactory> jsonObjectFactory;

  /**
   * Same type as folderItemTransferObserverStore. Do not read this field in place of that one.
   */
  public Provider<FolderItemTransferObserverStore> otherFolderItemTransferObserverStore;

  public Provider<CallClientMessageStore> callClientMessageStore;

  public Provider<com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler> assetFilePathHashtableHandler;

  public Provider<Utilities> utilities;

  public Provider<RestoreScannerManager> restoreScannerManager;

  public Provider<FilesQueryController> filesQueryController;

  public Provider<Gson> gson;
}
