package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.appfeedback.info.Feedback;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeletePlaylistTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.timeline.DateHelper;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory;
import com.bridato.syncdrive.android.model.util.FileProviderHandler;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactory;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactoryImpl;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.StreamRandomAccessCollection;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl;
import com.minonia.android.cloud.sdk.actions.factories.CloudSdkUploadFileActionFactoryWrapperImpl;
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory;
import com.minonia.android.cloud.sdk.nop.NopAccountPropertiesManager;
import com.minonia.android.cloud.sdk.nop.NopIntentActivityManager;
import com.minonia.android.cloud.sdk.nop.NopMediaNotificationListener;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactory;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactoryWrapperImpl;
import com.minonia.android.cloud.sdk.thumbnails.ThumbnailHelper;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.features.storage.StorageMeterTaskFactory;
import com.minonia.android.notification.MediaNotificationListener;
import com.minonia.android.playlist.configurable.DvConfigurableImpl;
import com.minonia.android.snc.ConfigIdentifierHelper;
import com.minonia.android.snc.SncConfigurableImpl;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.stories.nop.StoriesManagerImpl;
import com.minonia.android.util.Converter;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImplFactory;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicHandlerThreadFactory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoHandlerThreadFactory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurableWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSessionFactory;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnableFactory;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpManager;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.download.action.factory.DownloadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImpl;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImplFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.StreamOutputCollection;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.restore.RestoreTask;
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory;
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl;
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.MessengerFactory;
import com.minonia.nab.sync.ContactsObserverStore;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;
import com.minonia.salt.util.Log;

import dagger.internal.DaggerGenerated;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

/**
 * Generated dependency container for the cloud SDK, holding the providers of its components.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
  /**
   * Every field here is public and non-final, and Java starts each one as null, so reading a
   * provider before it has been assigned gives null rather than a dependency. Reassigning a field
   * changes only what later reads of that field see; a Provider already fetched from it stays the
   * same object.
   */
  public Provider<Converter> converterProvider;

  public Provider<NativeMediaDao> nativeMediaDaoProvider;

  public Provider<StartSyncAdapter> startSyncAdapterProvider;

  public Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;

  public Provider<AuthenticationListener> authenticationListenerProvider;

  /**
   * This field and mmsMessageStateStoreProvider have the same type, MessageStateStore. The field
   * name, not the type, decides which store a caller gets, so the two must not be swapped.
   */
  public Provider<MessageStateStore> messageStateStoreProvider;

  public Provider<AssetScannerConfigurable> assetScannerConfigurableProvider;

  public Provider<Feedback> feedbackProvider;

  public Provider<CloudSdkDownloadFileActionFactory> cloudSdkDownloadFileActionFactoryProvider;

  public Provider<RestoreTaskListenerImpl> restoreTaskListenerImplProvider;

  public Provider<PackageSignatureHelper> packageSignatureHelperProvider;

  public Provider<Log> saltLogProvider;

  /**
   * This is one of three Provider<String> fields, with localFileCacheStringProvider and
   * transferStringProvider. The type alone does not tell them apart, so pick by field name.
   */
  public Provider<String> nativeMediaStringProvider;

  public Provider<Mpeg4DateHelper> mpeg4DateHelperProvider;

  public Provider<RemoteFileManagerSyncImpl> remoteFileManagerSyncImplProvider;

  public Provider<AuthFallbackImpl> authFallbackImplProvider;

  /**
   * This is one of four Provider<Integer> fields, with messageTypeSecondIntegerProvider,
   * mmsTypeFirstIntegerProvider and mmsTypeSecondIntegerProvider. get() returns a boxed Integer.
   * Compare the values with equals or after unboxing, because == compares identity and only values
   * from -128 to 127 come from Integer's shared cache.
   */
  public Provider<Integer> messageTypeFirstIntegerProvider;

  public Provider<MediaTableObserverFactory> mediaTableObserverFactoryProvider;

  public Provider<AppFeedbackApi> appFeedbackApiProvider;

  public Provider<CloudSdkDownloadFileActionFactoryWrapperImpl> cloudSdkDownloadFileActionFactoryWrapperProvider;

  public Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider;

  public Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider;

  public Provider<BasicSaltConfigurationModule> basicSaltConfigurationModuleProvider;

  public Provider<StreamRandomAccessCollection> streamRandomAccessCollectionProvider;

  public Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider;

  public Provider<RemoteFileManager> remoteFileManagerProvider;

  public Provider<AuthFallback> authFallbackProvider;

  public Provider<Integer> messageTypeSecondIntegerProvider;

  public Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

  public Provider<AppFeedbackManager> appFeedbackManagerProvider;

  public Provider<DownloadFileActionFactoryWrapper> downloadFileActionFactoryWrapperProvider;

  public Provider<AnalyticsRestore> analyticsRestoreProvider;

  public Provider<MessengerFactory> messengerFactoryProvider;

  public Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider;

  public Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryImplProvider;

  public Provider<DateHelper> dateHelperProvider;

  public Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

  public Provider<AtpApi> atpApiProvider;

  /**
   * This field and mmsMessageTypeParametersProvider have the same type, MessageTypeParameters.
   * Which parameters a caller gets is set by the field it reads.
   */
  public Provider<MessageTypeParameters> messageTypeParametersProvider;

  /**
   * This field and musicMediaEventListenerProvider both supply a
   * MediaTableObserver.OnMediaEventListener. Using the wrong one attaches the listener to the
   * other media kind's flow.
   */
  public Provider<MediaTableObserver.OnMediaEventListener> photoVideoMediaEventListenerProvider;

  public Provider<WlNabSyncServiceHandlerFactoryImpl> wlNabSyncServiceHandlerFactoryImplProvider;

  public Provider<PageCountHelper> pageCountHelperProvider;

  public Provider<RestoreFolderItemTransferObserver> restoreFolderItemTransferObserverProvider;

  /**
   * This provider has no type argument, so get() returns Object. Every caller must cast the
   * result, and the compiler cannot check that the cast matches what the provider builds.
   */
  public Provider rawProvider;

  public Provider<LinkBuilder> linkBuilderProvider;

  public Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  public Provider<StoriesManagerImpl> storiesManagerImplProvider;

  public Provider<FileDownloadControllerImpl> fileDownloadControllerImplProvider;

  public Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;

  /**
   * StreamOutputCollection here is the imported messageminder.io type.
   * clientSyncStreamOutputCollectionProvider holds the clientsync.io class of the same simple
   * name, which is why that field is written fully qualified.
   */
  public Provider<StreamOutputCollection> streamOutputCollectionProvider;

  public Provider<PhotoVideoHandlerThreadFactory> photoVideoHandlerThreadFactoryProvider;

  public Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;

  public Provider<QueryMapperImpl> queryMapperImplProvider;

  /**
   * This field and uploadFolderItemTransferObservableProvider share the type
   * FolderItemTransferObservable. Restore and upload observers are kept apart only by which field
   * is read.
   */
  public Provider<FolderItemTransferObservable> restoreFolderItemTransferObservableProvider;

  public Provider<NotificationHelperImpl> notificationHelperImplProvider;

  public Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public Provider<LocalFileManagerImpl> localFileManagerImplProvider;

  public Provider<StoriesManager> storiesManagerProvider;

  public Provider<FileDownloadController> fileDownloadControllerProvider;

  public Provider<AtpCallbackImpl> atpCallbackImplProvider;

  /**
   * FileOutputStreamFactoryImpl here is the imported messageminder.io class.
   * clientSyncFileOutputStreamFactoryImplProvider is a different class from clientsync.io with the
   * same simple name.
   */
  public Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider;

  public Provider<LocalFileBrowserImplFactory> localFileBrowserImplFactoryProvider;

  public Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;

  public Provider<QueryMapper> queryMapperProvider;

  public Provider<RestoreTaskFactory> restoreTaskFactoryProvider;

  public Provider<NotificationHelper> notificationHelperProvider;

  public Provider<UserAccount> userAccountProvider;

  public Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider;

  public Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

  public Provider<BackupPathHelper> backupPathHelperProvider;

  public Provider<AtpCallback> atpCallbackProvider;

  /**
   * FileOutputStreamFactory here is the imported messageminder.io interface.
   * clientSyncFileOutputStreamFactoryProvider holds the clientsync.io interface of the same simple
   * name. An import change would silently retarget this field.
   */
  public Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;

  public Provider<NopAccountPropertiesManager> nopAccountPropertiesManagerProvider;

  public Provider<NopIntentActivityManager> nopIntentActivityManagerProvider;

  /**
   * DeletePlaylistTaskFactory here is the imported bridato endpoints.tasks class.
   * playlistDeletePlaylistTaskFactoryProvider holds the playlist.tasks class of the same simple
   * name.
   */
  public Provider<DeletePlaylistTaskFactory> deletePlaylistTaskFactoryProvider;

  public Provider<FolderItemBackupServiceImplFactory> folderItemBackupServiceImplFactoryProvider;

  public Provider<UriUtils> uriUtilsProvider;

  public Provider<LocalFileManager> localFileManagerProvider;

  public Provider<FilesCreateOperationHelperImpl> filesCreateOperationHelperImplProvider;

  public Provider<ExcludePathsHelper> excludePathsHelperProvider;

  public Provider<AtpAuthHandler> atpAuthHandlerProvider;

  public Provider<MmsClientMessageStore> mmsClientMessageStoreProvider;

  public Provider<DocumentAssetScanner> documentAssetScannerProvider;

  public Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  public Provider<IntentActivityManager> intentActivityManagerProvider;

  public Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryImplProvider;

  public Provider<FolderItemBackupServiceImpl> folderItemBackupServiceImplProvider;

  public Provider<FileProviderHandler> fileProviderHandlerProvider;

  public Provider<ContentManagerFactory> contentManagerFactoryProvider;

  public Provider<FilesCreateOperationHelper> filesCreateOperationHelperProvider;

  public Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider;

  public Provider<AtpAuthManager> atpAuthManagerProvider;

  public Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider;

  public Provider<AssetObserverStore> assetObserverStoreProvider;

  public Provider<StorageMeterTaskFactory> storageMeterTaskFactoryProvider;

  public Provider<OfflineModeManager> offlineModeManagerProvider;

  public Provider<ObjectOutputStreamFactory> objectOutputStreamFactoryProvider;

  public Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;

  public Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public Provider<XmlFileParserFactory> xmlFileParserFactoryProvider;

  public Provider<FilesCreateOperation> filesCreateOperationProvider;

  public Provider<LocalFileDao> localFileDaoProvider;

  public Provider<AtpManager> atpManagerProvider;

  public Provider<MessageStateStore> mmsMessageStateStoreProvider;

  public Provider<MusicAssetScanner> musicAssetScannerProvider;

  public Provider<NopMediaNotificationListener> nopMediaNotificationListenerProvider;

  public Provider<PlayListApi> playListApiProvider;

  public Provider<ObjectInputStreamFactoryImpl> objectInputStreamFactoryImplProvider;

  public Provider<FolderItemTransferObservable> uploadFolderItemTransferObservableProvider;

  /**
   * This type is written fully qualified rather than imported. Its simple name is used nowhere
   * else in this file, so the qualification does not resolve any name clash here.
   */
  public Provider<com.minonia.mockable.java.lang.StringBuilderFactory> stringBuilderFactoryProvider;

  public Provider<HttpApi> httpApiProvider;

  public Provider<RecoveryRunnableFactory> recoveryRunnableFactoryProvider;

  public Provider<String> localFileCacheStringProvider;

  public Provider<AtpConfigurableWrapper> atpConfigurableWrapperProvider;

  public Provider<Integer> mmsTypeFirstIntegerProvider;

  public Provider<MediaTableObserver.OnMediaEventListener> musicMediaEventListenerProvider;

  public Provider<MediaNotificationListener> mediaNotificationListenerProvider;

  public Provider<DvConfigurableImpl> dvConfigurableImplProvider;

  public Provider<ObjectInputStreamFactory> objectInputStreamFactoryProvider;

  public Provider<BackUpManager> backUpManagerProvider;

  public Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public Provider<DvtConfigurable> dvtConfigurableProvider;

  /**
   * This is the clientsync.io StreamOutputCollection, not the imported messageminder.io one held
   * by streamOutputCollectionProvider. Keep it fully qualified, or the field's type would change
   * to the other class.
   */
  public Provider<com.minonia.mobilecomponents.android.clientsync.io.StreamOutputCollection> clientSyncStreamOutputCollectionProvider;

  public Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  public Provider<SilentSignOnApi> silentSignOnApiProvider;

  public Provider<Integer> mmsTypeSecondIntegerProvider;

  public Provider<MusicHandlerThreadFactory> musicHandlerThreadFactoryProvider;

  public Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;

  public Provider<DvConfigurable> dvConfigurableProvider;

  public Provider<SelectionHandler> selectionHandlerProvider;

  public Provider<BackUpSdk> backUpSdkProvider;

  public Provider<WlUserAccount> wlUserAccountProvider;

  public Provider<String> transferStringProvider;

  /**
   * This is the clientsync.io FileOutputStreamFactoryImpl, distinct from the imported
   * messageminder.io class held by fileOutputStreamFactoryImplProvider.
   */
  public Provider<com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl> clientSyncFileOutputStreamFactoryImplProvider;

  public Provider<SyncState> syncStateProvider;

  public Provider<SsoCallbackImpl> ssoCallbackImplProvider;

  public Provider<MessageTypeParameters> mmsMessageTypeParametersProvider;

  public Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;

  public Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProvider;

  public Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  public Provider<RemoteDataEndPointImpl> remoteDataEndPointImplProvider;

  public Provider<CloudSdkUploadFileActionFactory> cloudSdkUploadFileActionFactoryProvider;

  public Provider<ConfigIdentifierHelper> configIdentifierHelperProvider;

  public Provider<UploadQueue> uploadQueueProvider;

  /**
   * This is the clientsync.io FileOutputStreamFactory, distinct from the imported messageminder.io
   * interface held by fileOutputStreamFactoryProvider.
   */
  public Provider<com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory> clientSyncFileOutputStreamFactoryProvider;

  public Provider<UsageManager> usageManagerProvider;

  public Provider<SsoCallback> ssoCallbackProvider;

  public Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  public Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider;

  public Provider<BackupAttributeUtil> backupAttributeUtilProvider;

  public Provider<CreatePlaylistTaskFactory> createPlaylistTaskFactoryProvider;

  public Provider<RemoteDataEndPoint> remoteDataEndPointProvider;

  public Provider<CloudSdkUploadFileActionFactoryWrapperImpl> cloudSdkUploadFileActionFactoryWrapperProvider;

  public Provider<SncConfigurableImpl> sncConfigurableImplProvider;

  public Provider<HttpDateTime> httpDateTimeProvider;

  /**
   * FileInputStreamFactory here is the imported clientsync.io type, even though the field name
   * says clientSync. fileInputStreamFactoryProvider holds the messageminder.io type of the same
   * simple name.
   */
  public Provider<FileInputStreamFactory> clientSyncFileInputStreamFactoryProvider;

  public Provider<VaultSyncManager> vaultSyncManagerProvider;

  public Provider<AccountManager> accountManagerProvider;

  /**
   * This is the messageminder.io FileInputStreamFactory. The simple name FileInputStreamFactory in
   * this file resolves to the clientsync.io type, so this one must stay fully qualified.
   */
  public Provider<com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory> fileInputStreamFactoryProvider;

  public Provider<ThumbnailLocalFileDao> thumbnailLocalFileDaoProvider;

  /**
   * The provider yields a WeakReference, not the store itself. WeakReference.get() returns null
   * once the ContactsObserverStore is no longer strongly reachable, so callers must check for null
   * on every use. Holding the reference object does not keep the store alive.
   */
  public Provider<WeakReference<ContactsObserverStore>> contactsObserverStoreRefProvider;

  /**
   * This is the playlist.tasks DeletePlaylistTaskFactory, distinct from the imported bridato class
   * held by deletePlaylistTaskFactoryProvider.
   */
  public Provider<com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory> playlistDeletePlaylistTaskFactoryProvider;

  public Provider<ThumbnailHelper> thumbnailHelperProvider;

  public Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider;

  public Provider<SncConfigurable> sncConfigurableProvider;

  public Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider;
}
