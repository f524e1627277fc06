package com.minonia.android.cloud.sdk.di;

import com.minonia.android.di.ModelLibraryModule_ProvidesEncryptionConfigurableFactory;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics_Factory;
import com.minonia.android.cloud.sdk.nop.NopSipAnalytics_Factory;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl_Factory;
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundTasks_Factory;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackupScheduler_Factory;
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
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.salt.util.Log;
import dagger.internal.DaggerGenerated;
import java.lang.ref.WeakReference;
import javax.inject.Provider;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.torsavio.android.systeminfo.SubscriptionManager;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.gui.sdcardclient.CloseAllStreams;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoaderFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParserFactory;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController;
import com.minonia.android.accounts.AccountRemoveCallBackFactory;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl;
import com.minonia.android.authentication.atp.AtpCondition;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager;
import com.minonia.android.cloud.sdk.feature.logout.CloudSdkLogOutHelper;
import com.minonia.android.cloud.sdk.model.CloudFileFactory;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareByContentOwnerFilterable;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareCacheManageable;
import com.minonia.android.cloud.sdk.nop.NopSdCardListener;
import com.minonia.android.cloud.sdk.nop.NopStoriesIntentFactory;
import com.minonia.android.cloud.sdk.nop.NopUploadListener;
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;
import com.minonia.android.familyshare.api.FamilyShareCacheManageable;
import com.minonia.android.features.logout.ActivityStateCleaner;
import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.android.features.stories.StoriesIntentFactory;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.android.userpreferences.UserPreferencesConfigurable;
import com.minonia.android.util.listeners.AudioBecomingNoisyReceiver;
import com.minonia.android.util.listeners.SimState;
import com.minonia.android.util.listeners.SimStateChangeListener;
import com.minonia.android.utils.BatterySettingsImpl;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfigurable;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.recovery.FileRecoveryHelper;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi;
import com.minonia.mobilecomponents.android.clientsync.recovery.RepoRecoveryHelper;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImplFactory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore;
import com.minonia.mobilecomponents.android.playlist.PlaylistService;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistPathTaskFactory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistTaskFactory;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.mockable.android.os.MessageUtils;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.nab.sync.ContactService;
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy;
import com.minonia.nab.vox.service.IAuthenticationProxy;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;
import java.util.Calendar;
import java.util.concurrent.ThreadFactory;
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
import com.minonia.android.analytics.service.nop.NopAnalyticsService;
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
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable;
import com.minonia.mobilecomponents.android.backup.BackUpListener;
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper;
import com.minonia.android.cloud.sdk.backup.BackUpSyncHelper;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.VaultCacheExtraRetrievable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;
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
import com.bridato.syncdrive.android.model.util.PackageNameHelper;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import retrofit2.converter.gson.GsonConverterFactory;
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
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler;
import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo;
import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventManager;
import com.bridato.syncdrive.android.model.appfeedback.config.CachedConfigStoreImpl;
import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.config.SharedPreferencesBasedConfigStoreImpl;
import com.bridato.syncdrive.android.model.appfeedback.param.ParamsManager;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPreferencesBasedParamsStoreImpl;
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
import com.minonia.android.cloud.sdk.CloudSdk;
import com.minonia.android.cloud.sdk.CloudSdk_Factory;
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
import com.bridato.syncdrive.android.model.util.sync.mm.sms.SmsClientMessageStore;
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager;
import com.minonia.mobilecomponents.android.snc.SncConfig;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi;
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
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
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
import java.util.Properties;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler_Factory;
import com.bridato.syncdrive.android.model.application.NopErrorListener_Factory;
import com.bridato.syncdrive.android.model.application.TimeChange_Factory;
import com.bridato.syncdrive.android.model.configuration.DebugProperties_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.device.DeviceDetails_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionManager_Factory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage_Factory;
import com.bridato.syncdrive.android.model.util.Converter_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultCache_Factory;
import com.bridato.syncdrive.android.model.util.CustomFileInputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.DataStorage_Factory;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.LogImpl_Factory;
import com.bridato.syncdrive.android.model.util.PackageNameHelper_Factory;
import com.bridato.syncdrive.android.model.util.PreferenceManager_Factory;
import com.bridato.syncdrive.android.model.util.StreamOutputCollection_Factory;
import com.bridato.syncdrive.android.model.util.TimerManager_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper_Factory;
import com.minonia.android.appconfigs.AppConfigHandlerImpl_Factory;
import com.minonia.android.appconfigs.AppConfigManager_Factory;
import com.minonia.android.appconfigs.AppConfigUpdater_Factory;
import com.minonia.android.appconfigs.AppConfigs_Factory;
import com.minonia.android.appconfigs.utils.AppConfigUtils_Factory;
import com.minonia.android.appconfigs.utils.GsonUtils_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.cloud.sdk.feature.CloudSdkFeatureFlag_Factory;
import com.minonia.android.cloud.sdk.nop.NopBootReceiverListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopStoriesNotificationHandler_Factory;
import com.minonia.android.cloud.sdk.nop.NopSyncManagerServiceUtils_Factory;
import com.minonia.android.di.DvtModelModule;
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
import com.minonia.android.network.NetworkBuildServices_Factory;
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
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.notification.NotificationManager_Factory;
import com.minonia.android.notification.actionservice.NotificationActionServices_Factory;
import com.minonia.android.notification.buildservice.NotificationBuildServices_Factory;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.notification.dagger.NotificationDaggerModule_ProvideNotificationManagerFactory;
import com.minonia.android.notification.utils.NotificationUtils_Factory;
import com.minonia.android.snc.provider.SncConfigProvider_Factory;
import com.minonia.android.stories.nop.NopStoriesLibraryModule;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection_Factory;
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession;
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession_MembersInjector;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.snc.SncConfig_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager_Factory;
import com.minonia.mobilecomponents.android.snc.network.SncRequestHeaderBuilder_Factory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParserFactory_Factory;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.pinning.SignatureVerifier_Factory;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger_Factory;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore_Factory;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHtc_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOfficial_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSamsung_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageSony_Factory;
import com.minonia.mobilecomponents.android.storage.Storage_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageDaggerModule;
import com.minonia.mobilecomponents.android.storage.di.StorageDaggerModule_ProvideStorageHandsetStorageMotorolaStorageFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideCustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule_ProvideRandomAccessFileFactoryFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mockable.android.os.Build_Factory;
import com.minonia.mockable.android.os.HandlerFactory_Factory;
import com.minonia.mockable.android.os.LooperUtils_Factory;
import com.minonia.mockable.android.os.StatFsFactory_Factory;
import com.minonia.mockable.android.text.TextUtils_Factory;
import com.minonia.mockable.android.util.Base64Util_Factory;
import com.minonia.mockable.android.util.IOUtil_Factory;
import com.minonia.mockable.android.widget.ToastFactory_Factory;
import com.minonia.mockable.java.io.FileFactory_Factory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.nab.vox.NabLibraryModule;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule;
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Providers;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper_Factory;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler_Factory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager_Factory;
import com.bridato.syncdrive.android.model.configuration.Client_Factory;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl_Factory;
import com.bridato.syncdrive.android.model.configuration.FeatureManager_Factory;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper_Factory;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized_Factory;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe_Factory;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl_Factory;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder_Factory;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationModuleImplFactory_Factory;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory_Factory;
import com.bridato.syncdrive.android.model.util.AppVersionManager_Factory;
import com.bridato.syncdrive.android.model.util.FileProviderHandler_Factory;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.StreamRandomAccessCollection_Factory;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils_Factory;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory_Factory;
import com.minonia.android.authentication.atp.AtpHelper_Factory;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsEventHandler_Factory;
import com.minonia.android.cloud.sdk.nop.NopAnalyticsInboxManager_Factory;
import com.minonia.android.analytics.service.nop.NopAnalyticsService_Factory;
import com.minonia.android.cloud.sdk.nop.NopLcidChangeListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopUploadListener_Factory;
import com.minonia.android.di.ModelLibraryModule_ProvideAnalyticsHandlerFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBasicSaltConfigurationModuleFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideBasicSaltConfigurationFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideMediaUrlFactory;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl_Factory;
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
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideHttpApi$model_releaseFactory;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule_ProvideReachabilityFactory;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor_Factory;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher_Factory;
import com.minonia.android.networkmanager.transport.listeners.BatteryState_Factory;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState_Factory;
import com.minonia.android.snc.ConfigIdentifierHelper_Factory;
import com.minonia.android.snc.SncConfigRequest_Factory;
import com.minonia.android.snc.GlobalSncConfiguration_Factory;
import com.minonia.android.snc.LocalSncConfiguration_Factory;
import com.minonia.android.snc.SncConfigurableImpl_Factory;
import com.minonia.android.utils.BatterySettingsImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideCustomFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCallFactory_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailsFactory_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCachingConfig_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailUtil_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper_Factory;
import com.minonia.mockable.android.content.IntentFilterFactory_Factory;
import com.minonia.mockable.android.net.UriUtils_Factory;
import com.minonia.mockable.google.gson.GsonFactory_Factory;
import com.minonia.mockable.providers.AndroidClassesProvider_Factory;
import com.minonia.syncdrive.android.image.util.FileContentMapper_Factory;
import com.torsavio.android.systeminfo.AndroidSystemInfo_Factory;
import com.torsavio.android.systeminfo.SubscriptionManager_Factory;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl_Factory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil_Factory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb_Factory;
import com.bridato.syncdrive.android.model.timeline.DateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.MediaStoreDateHelper_Factory;
import com.bridato.syncdrive.android.model.timeline.Mpeg4DateHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper_Factory;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl_Factory;
import com.minonia.android.accounts.AccountRemoveCallBackFactory_Factory;
import com.minonia.android.accounts.AndroidAccountHelper_Factory;
import com.minonia.android.clientsync.ClientSyncUtil_Factory;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl_Factory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideClientSyncConfigurableFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory;
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl_Factory;
import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl_Factory;
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl_Factory;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareByContentOwnerFilterable_Factory;
import com.minonia.android.cloud.sdk.nop.NopOnDataBaseUpgrade_Factory;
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
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase_Factory;
import com.minonia.android.features.refinepaths.BackupPathHelper_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory;
import com.minonia.android.stories.nop.NopStoriesLibraryModule_ProvideStoriesManagerFactory;
import com.minonia.android.stories.nop.StoriesManagerImpl_Factory;
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration_Factory;
import com.minonia.android.userpreferences.UserPreferencesService_Factory;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache_Factory;
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriterFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncSNCConfigurationService_Factory;
import com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryInserts_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates_Factory;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler_Factory;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilderFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilderFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.VaultSyncAdapterHelperBuilderFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter_Factory;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter_Factory;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.FamilyShareDatabase_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_File_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_PrintFolder_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Repository_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_ScanPathAlbums_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_Screenshot_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_UserDetails_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.FileRecoveryHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnableFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RepoRecoveryHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.RestoreFinalizeTask_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation_Factory;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy_Factory;
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash_Factory;
import com.minonia.mockable.android.content.IntentFactory_Factory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager_Factory;
import com.minonia.mockable.org.json.JSONObjectFactory_Factory;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl_Factory;
import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder_Factory;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncState_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager_Factory;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl_Factory;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl_Factory;
import com.minonia.android.authentication.atp.NopAtpCondition_Factory;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpAuthConfigurationFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideAtpCallbackFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideSsoCallbackFactory;
import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper_Factory;
import com.minonia.android.cloud.sdk.auth.CloudSdkAuthenticationCallbackImpl_Factory;
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.common.service.ServiceHelper_Factory;
import com.minonia.android.di.DvtModelModule_ProvideDvtFileDownloadControllerFactory;
import com.minonia.android.di.DvtModelModule_ProvideDvtRemoteFileManagerFactory;
import com.minonia.android.di.DvtModelModule_ProvidesDvtConfigurableImplFactory;
import com.minonia.android.di.DvtModelModule_ProvidesFolderItemRestoreServiceableImplFactory;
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
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideAtpApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudSdkNetworkModule_ProvideNabRestApi$cloud_sdk_releaseFactory;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthHandler_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager_Factory;
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurableWrapper_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk_Factory;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpListener_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileCacheManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtFileControllerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideDvtThreadFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideLocalFileManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideRandomAccessFileFactoryFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentQueryOperation_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadServiceableFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideShouldUseTimelineLibFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImplFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadFileTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemRestoreServiceableImplFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier_Factory;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore_Factory;
import com.minonia.nab.sync.NabSyncApiLibraryModule_ProvideNabASyncHelperFactory;
import com.minonia.nab.vox.NabLibraryModule_ProvideNabSyncManagerFactory;
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy_Factory;
import com.minonia.nab.vox.sdk.SyncConfigurationProxy_Factory;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule_ProvidesIAuthenticationProxy$nab_sdk_vox_releaseFactory;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule_ProvidesIConfigurationProxy$nab_sdk_vox_releaseFactory;
import com.minonia.nab.vox.service.NabVoxSyncManager_Factory;
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup_Factory;
import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo_Factory;
import com.bridato.syncdrive.android.model.appfeedback.Installation_Factory;
import com.bridato.syncdrive.android.model.appfeedback.config.SharedPreferencesBasedConfigStoreImpl_Factory;
import com.bridato.syncdrive.android.model.appfeedback.utils.Utilities_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager_Factory;
import com.bridato.syncdrive.android.model.tasks.SyncTaskFactory_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoaderFactory_Factory;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker_Factory;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager_Factory;
import com.minonia.android.assetscanner.integration.MusicAssetObserver_Factory;
import com.minonia.android.assetscanner.integration.PhotoVideoObserver_Factory;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl_Factory;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil_Factory;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator_Factory;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator_Factory_Impl;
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
import com.minonia.android.features.refinepaths.MediaNewFolderHandler_Factory;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier_Factory;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideOSGApi$model_releaseFactory;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager_Factory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvideLocalDescriptionFactoryFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesMusicInsertListenerFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesMusicObserverStoreFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImplFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicHandlerThreadFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner_Factory;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoHandlerThreadFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler_Factory;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory_Factory;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator_Factory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileInputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileOutputStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideFileStreamFactoryFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.Equivalences_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.MediaMetadataRetriever_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsThreadUtil_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToMmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsToSmsClientMessageStore_Factory;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap_Factory;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilder_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_GetThumbnailURLBuilderSaltModuleFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory;
import com.minonia.mockable.android.graphics.BitMapUtils_Factory;
import com.minonia.mockable.java.io.RandomAccessFileFactory_Factory;
import com.bridato.syncdrive.android.model.PageCountHelper_Factory;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.config.CachedConfigStoreImpl_Factory;
import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.info.Feedback_Factory;
import com.bridato.syncdrive.android.model.appfeedback.param.ParamsManager_Factory;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPreferencesBasedParamsStoreImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl_Factory;
import com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager_Factory;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker_Factory;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager_Factory;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl_Factory;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler_Factory;
import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory_Factory;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParserFactory_Factory;
import com.bridato.syncdrive.android.model.util.HeroImagePicker_Factory;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil_Factory;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper_Factory;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils_Factory;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerExSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl_Factory;
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.SummaryQueryController_Factory;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider_Factory;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager_Factory;
import com.minonia.android.cloud.sdk.nop.NopAccountPropertiesManager_Factory;
import com.minonia.android.cloud.sdk.nop.NopIntentActivityManager_Factory;
import com.minonia.android.cloud.sdk.nop.NopMediaNotificationListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopMessagingComponentHelper_Factory;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactoryWrapperImpl_Factory;
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactory_Factory;
import com.minonia.android.cloud.sdk.scan.NonMediaScanningResult_Factory;
import com.minonia.android.cloud.sdk.scan.ScanningManager_Factory;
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
import com.minonia.android.features.restore.AllMediaScanTaskFactory_Factory;
import com.minonia.android.features.restore.ContentRestoreScanResultsFactory_Factory;
import com.minonia.android.features.restore.RestoreScannerManager_Factory;
import com.minonia.android.features.storage.StorageMeterTaskFactory_Factory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideAppFeedbackApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvidePlayListApi$model_releaseFactory;
import com.minonia.android.playlist.configurable.DvConfigurableImpl_Factory;
import com.minonia.android.util.listeners.AudioBecomingNoisyReceiver_Factory;
import com.minonia.android.util.listeners.ListenersManagerImpl_Factory;
import com.minonia.android.util.listeners.SimStateChangeListener_Factory;
import com.minonia.android.util.listeners.SimState_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpManager_Factory;
import com.minonia.android.cloud.sdk.backup.BackUpSyncHelper_Factory;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreManager_Factory;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk_Factory;
import com.minonia.mobilecomponents.android.playlist.PlaylistService_Factory;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistPathTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistTaskFactory_Factory;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil_Factory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory_Factory;
import com.minonia.mockable.android.os.BundleFactory_Factory;
import com.minonia.mockable.android.os.MessageUtils_Factory;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory_Factory;
import com.minonia.nab.sync.ContactService_Factory;
import com.minonia.nab.sync.ContactsObserverStore_Factory;
import com.minonia.nab.sync.NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl_Factory;
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule_ProvideNabSyncServiceHandlerFactory$nab_sdk_vox_releaseFactory;
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore_Factory;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl_Factory;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider_Factory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl_Factory;
import com.bridato.syncdrive.android.model.tasks.ModelUserEndPointTaskFactory_Factory;
import com.bridato.syncdrive.android.model.gui.sdcardclient.CloseAllStreams_Factory;
import com.bridato.syncdrive.android.model.mappers.collectors.FileCollector_Factory;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder_Factory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder_Factory;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask_Factory;
import com.minonia.android.di.DvtModelModule_ProvidesListOfDataClassTransferFactory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactoryImpl_Factory;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper_Factory;
import com.bridato.syncdrive.android.model.util.PlayNowHandler_Factory;
import com.bridato.syncdrive.android.model.util.SelectionHandler_Factory;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil_Factory;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper_Factory;
import com.bridato.syncdrive.android.model.workers.FilesQueryController_Factory;
import com.bridato.syncdrive.android.model.workers.RepositoryQueryController_Factory;
import com.minonia.android.authentication.di.AuthModule_ProvideATPConfigurableSSOFactory;
import com.minonia.android.authentication.di.AuthModule_ProvideSsoConfigurableFactory;
import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl_Factory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideNotificationHelperFactory;
import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl_Factory;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl_Factory;
import com.minonia.android.cloud.sdk.CloudSdkManager_Factory;
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper_Factory;
import com.minonia.android.cloud.sdk.actions.factories.CloudSdkUploadFileActionFactoryWrapperImpl_Factory;
import com.minonia.android.cloud.sdk.auth.LogoutCallbackImpl_Factory;
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory_Factory;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager_Factory;
import com.minonia.android.cloud.sdk.feature.logout.CloudSdkLogOutHelper_Factory;
import com.minonia.android.cloud.sdk.model.CloudFileFactory_Factory;
import com.minonia.android.cloud.sdk.nop.NopActivityStateCleaner_Factory;
import com.minonia.android.cloud.sdk.nop.NopDataClassStats_Factory;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareCacheManageable_Factory;
import com.minonia.android.cloud.sdk.nop.NopFamilyShareConfiguration_Factory;
import com.minonia.android.cloud.sdk.nop.NopLibsPreferencesCleaner_Factory;
import com.minonia.android.cloud.sdk.nop.NopSdCardListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopSettingsDatabaseListener_Factory;
import com.minonia.android.cloud.sdk.nop.NopStoriesIntentFactory_Factory;
import com.minonia.android.cloud.sdk.nop.NopTokenProvider_Factory;
import com.minonia.android.cloud.sdk.thumbnails.ThumbnailHelper_Factory;
import com.minonia.android.di.DvtModelModule_ProvideRestoreFolderItemTransferObserverFactory;
import com.minonia.android.di.DvtModelModule_ProvidesFolderItemBackupServiceImplFactory;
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
import com.minonia.android.features.logout.LogOutTaskFactory_Factory;
import com.minonia.android.network.buildservices.NetworkRequestHelper_Factory;
import com.minonia.android.network.core.CloudSdkNetworkSession_Factory;
import com.minonia.android.network.core.SslAnalytics_Factory;
import com.minonia.android.network.dagger.CloudSdkNetworkModule_GetNabVoxGson$cloud_sdk_releaseFactory;
import com.minonia.android.network.dagger.CloudSdkNetworkModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideLenientGsonFactory;
import com.minonia.android.network.dagger.NetworkDaggerModule_ProvideNonStrictSimpleXmlConverterFactoryFactory;
import com.minonia.android.settings.provider.dataclasses.DataclassesDatabaseHelper_Factory;
import com.minonia.mobilecomponents.android.backup.LocalBackupSessionFactory_Factory;
import com.minonia.mobilecomponents.android.backup.BackupAdapter;
import com.minonia.mobilecomponents.android.backup.BackupAdapter_Factory;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSessionFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract_RepositoryClientAttributes_Factory;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder_Factory;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImplFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper_Factory;
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager_Factory;
import com.minonia.mobilecomponents.android.restore.ModelRestoreTaskFactory_Factory;
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl_Factory;
import com.minonia.mockable.android.app.PendingIntentFactory_Factory;
import com.minonia.mockable.android.os.MessengerFactory_Factory;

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
  /** The message minder's own header builder, apart from the network one above. */
  public Provider<com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder> mmRequestHeaderBuilderProvider;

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

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

  public Provider<BackupPathHelper> backupPathHelperProvider;

  public Provider<AtpCallback> atpCallbackProvider;

  /**
   * FileOutputStreamFactory here is the imported messageminder.io interface.
   * clientSyncFileOutputStreamFactoryProvider holds the clientsync.io interface of the same simple
   * name. An import change would silently retarget this field.
   */
  public Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;
  /** The storage library's (storage.io) stream bindings, which DataStorage, DebugProperties, the file managers and the model metadata generator name. */
  public Provider<com.minonia.mobilecomponents.android.storage.io.StreamOutputCollection> storageStreamOutputCollectionProvider;
  public Provider<com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl> storageFileOutputStreamFactoryImplProvider;
  public Provider<com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory> storageFileOutputStreamFactoryProvider;
  public Provider<com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory> storageFileInputStreamFactoryProvider;
  public final StorageLibraryModule storageLibraryModule = new StorageLibraryModule();
  public Provider<com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory> storageRandomAccessFileFactoryProvider;
  public Provider<com.minonia.android.util.PackageNameHelper> utilPackageNameHelperProvider;
  public Provider<com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;
  public final CloudSdkModule cloudSdkModule;
  /** The storage library's (storage.util) media store helper: the SDK module binds it to the dvtransfer subclass. */
  public Provider<com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper> storageMediaStoreHelperProvider;
  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper> dvtMediaStoreHelper;
  public Provider<com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory> storageCustomFileInputStreamFactoryProvider;

  /**
   * Binds the storage.util media store helper on its first use, whichever initializer reaches it
   * first; Security, AssetFolderItemBuilder and MediaTableObserverFactory name it.
   */
  public Provider<com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper> storageMediaStoreHelper() {
    if (storageMediaStoreHelperProvider == null) {
      if (utilPackageNameHelperProvider == null) {
        utilPackageNameHelperProvider = DoubleCheck.provider(new com.minonia.android.util.PackageNameHelper_Factory(logProvider, contextProvider, buildProvider));
      }
      com.minonia.mobilecomponents.android.storage.util.FileProviderHandler_Factory storageFileProviderHandler =
          new com.minonia.mobilecomponents.android.storage.util.FileProviderHandler_Factory(buildProvider,
              uriUtilsProvider, contextProvider, intentFactoryProvider, fileFactoryProvider, logProvider);
      dvtMediaStoreHelper = DoubleCheck.provider(new CloudSdkModule_ProvideDvtMediaStoreHelperFactory(cloudSdkModule, logProvider, contextProvider,
          storageFileProviderHandler, utilPackageNameHelperProvider));
      storageMediaStoreHelperProvider = DoubleCheck.provider(new CloudSdkModule_ProvideMediaStoreHelperFactory(cloudSdkModule,
          dvtMediaStoreHelper));
    }
    return storageMediaStoreHelperProvider;
  }

  /**
   * The dvtransfer media store helper that the storage one above wraps; bound with it.
   */
  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper> dvtMediaStoreHelper() {
    storageMediaStoreHelper();
    return dvtMediaStoreHelper;
  }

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
  public Provider<com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper> atpConfigurationWrapperProvider;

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
  public Provider<com.minonia.android.model.usage.UsageHelper> usageHelperProvider;
  public Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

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

  /**
   * Holds the Provider fields behind CloudSdkComponent. Every field is public, non-final and has no
   * get() on a field that was never assigned throws NullPointerException. Since no field has an
   * initializer, declaration order carries no meaning and the fields may be reordered freely.
   */
  public Provider<ClientSyncDataHelper> clientSyncDataHelper;

  public Provider<SsoManager> ssoManager;

  /**
   * Several bindings appear twice, once typed by an implementation class and once by another type.
   * Examples are fileStreamFactoryImplProvider and fileStreamFactory, userEndPointImpl and userEndPoint,
   * and dvtFileCacheManagerImplProvider and dvtFileCacheManagerProvider. These are separate fields, so assigning
   * one leaves the other untouched. When either binding changes, check the readers of both.
   */
  public Provider<FileStreamFactoryImpl> fileStreamFactoryImpl;

  public Provider<BitMapUtils> bitMapUtils;

  public Provider<ContactService> contactService;

  public Provider<PlaylistService> playlistService;

  public Provider<CloudFileFactory> cloudFileFactory;

  public Provider<UploadFileActionHelper> uploadFileActionHelper;

  public Provider<SncConfigRequest> sncConfigRequest;

  public Provider<ResponseConverterUtil> responseConverterUtil;

  public Provider<FileRecoveryHelper> fileRecoveryHelper;

  public Provider<DvtConfigurableImpl> dvtConfigurableImpl;

  public Provider<AuthenticationManager> authenticationManager;

  public Provider<FileStreamFactory> fileStreamFactory;

  public Provider<ImageManager> imageManager;

  public Provider<ErrorListener> errorListener;

  public Provider<PlaylistsFactory> playlistsFactory;

  public Provider<RecentBackUpItemsManager> recentBackUpItemsManager;

  public Provider<SyncAdapter> syncAdapter;

  public Provider<AtpHelper> atpHelper;

  public Provider<DataStorage> dataStorage;

  public Provider<RepoRecoveryHelper> repoRecoveryHelper;

  /**
   * This is the dvtransfer OkHttp RequestBuilder, the only RequestBuilder imported in this file.
   * The thumbnail manager's RequestBuilder, held by thumbnailRequestBuilder, has the same simple
   * name. Importing that one as well would not compile.
   */
  public Provider<RequestBuilder> okHttpRequestBuilder;

  public Provider<AuthenticationSdk> authenticationSdk;

  public Provider<RcsToSmsClientMessageStore> rcsToSmsClientMessageStore;

  public Provider<ClearThumbnailCache> clearThumbnailCache;

  public Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  public Provider<FetchPlaylistsTaskFactory> fetchPlaylistsTaskFactory;

  public Provider<UserEndPointImpl> userEndPointImpl;

  public Provider<PendingIntentFactory> pendingIntentFactory;

  /**
   * nopUploadListener is held apart from uploadListener, just as the other Nop providers are held
   * apart from sdCardListener, storiesIntentFactory, familyShareCacheManageable and
   * familyShareByContentOwnerFilterableProvider. What a consumer receives depends only on which field it
   * reads. Rebinding one of the pair does not change the other.
   */
  public Provider<NopUploadListener> nopUploadListener;

  /**
   * Unlike StreamInputCollection, the dvtransfer output, random-access, file-factory and
   * file-manager types are written fully qualified. The dvt prefix on these field names is what
   * marks them as the dvtransfer variants, so keep it when adding similar fields.
   */
  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.StreamOutputCollection> dvtStreamOutputCollection;

  public Provider<RecoveryApi> recoveryApi;

  public Provider<DvtRemoteFileManagerImplFactory> dvtRemoteFileManagerImplFactory;

  public Provider<AtpAuthConfigurableImpl> atpAuthConfigurableImpl;

  public Provider<MediaMetadataRetriever> mediaMetadataRetriever;

  public Provider<ThumbnailURLBuilder> thumbnailURLBuilder;

  public Provider<MessageUtils> messageUtils;

  public Provider<UpdatePlaylistMetadataTaskFactory> updatePlaylistMetadataTaskFactory;

  public Provider<UserEndPoint> userEndPoint;

  public Provider<NopStoriesIntentFactory> nopStoriesIntentFactory;

  public Provider<UploadListener> uploadListener;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactoryImpl> dvtFileOutputStreamFactoryImpl;

  public Provider<android.accounts.AccountManager> androidAccountManager;

  public Provider<UploadQueueState> uploadQueueState;

  public Provider<AtpConfigurable> atpConfigurable;

  public Provider<RcsToMmsClientMessageStore> rcsToMmsClientMessageStore;

  public Provider<BasicSaltConfigurationModule> basicSaltConfigurationModule;

  public Provider<BasicSaltConfiguration> basicSaltConfiguration;

  public Provider<com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;

  public Provider<com.minonia.android.analytics.SipAnalytics> sipAnalyticsProvider;

  public Provider<HttpRequestDataFactory> httpRequestDataFactory;

  public Provider<UpdatePlaylistPathTaskFactory> updatePlaylistPathTaskFactory;

  public Provider<AuthenticationHelperImpl> authenticationHelperImpl;

  public Provider<StoriesIntentFactory> storiesIntentFactory;

  public Provider<PowerManager> powerManager;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactory> dvtFileOutputStreamFactory;

  public Provider<AccountRemoveCallBackFactory> accountRemoveCallBackFactory;

  public Provider<QueueProgressStorage> queueProgressStorage;

  public Provider<AtpCondition> atpCondition;

  public Provider<Equivalences> equivalences;

  public Provider<ThumbnailService> thumbnailService;

  /**
   * The thumbnail manager and dvtransfer each have their own RequestHeaderBuilder, and at most one
   * of them could be imported. Both fields therefore stay fully qualified. Keep
   * thumbnailRequestHeaderBuilderProvider and dvtRequestHeaderBuilderProvider matched to their own packages when
   * editing.
   */
  public Provider<com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder> thumbnailRequestHeaderBuilder;

  public Provider<UpdatePlaylistTaskFactory> updatePlaylistTaskFactory;

  public Provider<AuthenticationHelper> authenticationHelper;

  public Provider<IntentsBuilder> intentsBuilder;

  public Provider<TelephonyManager> telephonyManager;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator> dvtMetaDataXmlGenerator;

  public Provider<AndroidAccountHelper> androidAccountHelper;

  public Provider<DvtRemoteFileManager> dvtRemoteFileManager;

  public Provider<SncConfigFetcher> sncConfigFetcher;

  public Provider<MessageStateDatabaseHelper> messageStateDatabaseHelper;

  public Provider<ThumbnailLoaderFactory> thumbnailLoaderFactory;

  /**
   * Written fully qualified because the simple name RequestBuilder already refers to the
   * dvtransfer OkHttp type here. The field names okHttpRequestBuilder and thumbnailRequestBuilder
   * are what tell the two apart at a glance.
   */
  public Provider<com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder> thumbnailRequestBuilder;

  public Provider<PlaylistUtil> playlistUtil;

  public Provider<CancelAllUploadTask> cancelAllUploadTask;

  public DelegateFactory<UploadManagerImpl> uploadManagerImplProvider;

  /** Read by CloudSdkInjector for the services and receivers that start uploads. */
  public DelegateFactory<UploadManagerFactory> uploadManagerFactoryProvider;

  public DigitalVaultBackUpService_Factory digitalVaultBackUpServiceFactory;

  public Provider<AlarmSchedulerUtil> alarmSchedulerUtil;

  /**
   * A Looper fixes the thread on which Handlers built from it deliver their messages. The instance
   * this yields therefore decides where any such callbacks run.
   */
  public Provider<Looper> looper;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> dvtRequestHeaderBuilder;

  public Provider<AssetManager> assetManager;

  /**
   * The ThreadFactory this yields sets the properties of every thread created from it. Anything
   * relying on those threads, such as their names or daemon status, depends on this binding.
   */
  public Provider<ThreadFactory> threadFactoryProvider;

  public Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerImpl;

  public Provider<RcsMessageStateStoreImpl> rcsMessageStateStoreImpl;

  /**
   * A plain String provider whose type gives no hint of which string it yields. It is
   * interchangeable at compile time with any other Provider<String>, so it should be read only
   * where its own binding is meant.
   */
  public Provider<String> stringProvider;

  public Provider<GZIPStreamFactory> gzipStreamFactory;

  public Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerImpl;

  public Provider<PlayNowHandler> playNowHandler;

  public Provider<CloseAllStreams> closeAllStreams;

  /**
   * Three fields share the type Provider<Integer>: integerProvider, integerProvider2 and
   * integerProvider3. The compiler cannot catch one being read in place of another. A swap
   * silently yields a different number rather than failing the build, so only the field name ties
   * each one to its use.
   */
  public Provider<Integer> integerProvider;

  public Provider<IntentFilterFactory> intentFilterFactory;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> dvtRemoteFileRequestBuilder;

  public Provider<SubscriptionManager> subscriptionManager;

  public Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImpl;

  public Provider<com.bridato.syncdrive.android.model.util.HttpDateTime> httpDateTime;

  public Provider<RcsThreadUtil> rcsThreadUtil;

  public Provider<ThumbnailLoader> thumbnailLoader;

  public Provider<ImageRetrieverFactoryImpl> imageRetrieverFactoryImpl;

  public Provider<PlaylistDefinitionManager> playlistDefinitionManager;

  /**
   * sharedPreferences and sharedPreferences2 have the same type, so swapping them still compiles.
   * If the two are bound to different preference files, a swap reads from or writes to the wrong
   * one without any error. Keep each reader on the field it was written against.
   */
  public Provider<SharedPreferences> sharedPreferences;

  public Provider<NopSdCardListener> nopSdCardListener;

  public Provider<DevicePropertiesImpl> devicePropertiesImpl;

  public Provider<TelephonyState> telephonyState;

  public Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactory;

  public Provider<AndroidSystemInfo> androidSystemInfo;

  public Provider<DvtFileCacheManager> dvtFileCacheManager;

  public Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler> serviceUnavailableHandler;

  public Provider<RcsClientMessageStore> rcsClientMessageStore;

  public Provider<DescriptionItemBuilder> descriptionItemBuilder;

  public Provider<ImageRetrieverFactory> imageRetrieverFactory;

  public Provider<XmlPlaylistParserFactory> xmlPlaylistParserFactory;

  public Provider<ActivityStateCleaner> activityStateCleaner;

  public Provider<SdCardListener> sdCardListener;

  public Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider;

  public Provider<DeviceProperties> deviceProperties;

  public Provider<BatterySettingsImpl> batterySettingsImpl;

  public Provider<RemoteFileManager> remoteFileManager;

  public Provider<SharedPreferences> sharedPreferences2;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.StreamRandomAccessCollection> dvtStreamRandomAccessCollection;

  public Provider<UsageManagerReqestBuilder> usageManagerRequestBuilder;

  public Provider<MessageStateStore> messageStateStore;

  public Provider<AssetFolderItemValidator> assetFolderItemValidator;

  public Provider<SimState> simState;

  public Provider<PlaylistManagerImpl> playlistManagerImpl;

  public Provider<NopFamilyShareCacheManageable> nopFamilyShareCacheManageableProvider;

  public Provider<SelectionBuilder> selectionBuilder;

  public Provider<GsonFactory> gsonFactory;

  public Provider<BatterySettings> batterySettings;

  /**
   * java.util.Calendar is mutable and not thread-safe. If this provider hands out a shared
   * instance, setting a field on it in one caller changes what every other caller sees. Treat each
   * result as possibly shared unless the binding is known to build a fresh one.
   */
  public Provider<Calendar> calendar;

  public Provider<JsonStoreImpl> jsonStoreImpl;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactoryImpl> dvtRandomAccessFileFactoryImpl;

  public Provider<UsageManagerImpl> usageManagerImpl;

  public Provider<Integer> integerProvider2;

  public Provider<AssetScannerUtil> assetScannerUtil;

  public Provider<SimStateChangeListener> simStateChangeListener;

  public Provider<PlaylistManager> playlistManager;

  public Provider<FamilyShareCacheManageable> familyShareCacheManageableProvider;

  public Provider<ThumbnailBuilder> thumbnailBuilderProvider;

  public Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtils;

  public Provider<BatteryState> batteryState;

  public Provider<NopFamilyShareByContentOwnerFilterable> nopFamilyShareByContentOwnerFilterable;

  public Provider<JsonStore> jsonStore;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactory> dvtRandomAccessFileFactory;

  public Provider<SyncAuthenticationProxy> syncAuthenticationProxy;

  public Provider<Integer> integerProvider3;

  public Provider<FilePathHashtableHandler> filePathHashtableHandler;

  public Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiver;

  public Provider<HeroImagePicker> heroImagePicker;

  public Provider<CloudSdkLogOutHelper> cloudSdkLogOutHelper;

  public Provider<ThumbnailBuilderHelperImpl> thumbnailBuilderHelperImplProvider;

  public Provider<ReachabilityEventPublisher> reachabilityEventPublisher;

  public Provider<StreamInputCollection> streamInputCollection;

  public Provider<FamilyShareByContentOwnerFilterable> familyShareByContentOwnerFilterable;

  public Provider<EmptyUserPreferencesConfiguration> emptyUserPreferencesConfiguration;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> dvtLocalFileManagerImpl;

  public Provider<IAuthenticationProxy> authenticationProxy;

  public Provider<MessageTypeParameters> messageTypeParameters;

  public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImpl;

  public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdCardBroadcastReceiver;

  public Provider<PlaylistQueryController> playlistQueryController;

  public Provider<LogOutHelper> logOutHelper;

  public Provider<ThumbnailBuilderHelper> thumbnailBuilderHelper;

  public Provider<ConnectionTypeExtractor> connectionTypeExtractor;

  public Provider<CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImpl;

  public Provider<VaultContract> vaultContract;

  public Provider<UserPreferencesConfigurable> userPreferencesConfigurable;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl> dvtMediaStoreFileManagerImplProvider;

  /**
   * Implements CloudSdkComponent by holding one javax.inject.Provider per binding. Every field is
   * public and non-final, so any code with a reference to the component can read or replace a
   * binding. Every field starts as null until something assigns it, and calling get() on an
   * unassigned field throws NullPointerException.
   */
  /**
   * Provider.get() may return a new object on each call or the same shared one, depending on how
   * the binding is scoped. Callers should keep the Provider rather than an early get() result only
   * when they want that choice made at each use.
   */
  public Provider<SyncConfigurationProxy> syncConfigurationProxyProvider;

  /**
   * The map is keyed by MessageType, so each message type has at most one MessageTypeParameters
   * entry. A lookup for a type with no entry returns null under the Map contract.
   */
  public Provider<Map<MessageType, MessageTypeParameters>> messageTypeParametersMap;

  public Provider<LocalDocumentsBrowser> localDocumentsBrowser;

  public Provider<ListenersManager> listenersManager;

  public Provider<SearchManagerSyncImpl> searchManagerSync;

  public Provider<AnalyticsFavorite> analyticsFavoriteProvider;

  public Provider<java.util.Map<String, String>> repositoryClientAttributes;

  public Provider<AndroidClassesProvider> androidClassesProvider;

  public Provider<CustomFileInputStreamFactory> customFileInputStreamFactory;

  public Provider<VaultContract.File> vaultContractFile;

  public Provider<UserPreferencesService> userPreferencesService;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager> dvtLocalFileManagerProvider;

  public Provider<IConfigurationProxy> configurationProxyProvider;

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

  public Provider<NopDataClassStats> nopDataClassStatsProvider;

  public Provider<Reachability> reachability;

  public Provider<com.minonia.mobilecomponents.android.storage.util.FileProviderHandler> dvtFileProviderHandler;

  public Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider;

  public Provider<NabUtil> nabUtil;

  public Provider<DvtFileDownloadControllerImpl> dvtFileDownloadControllerImplProvider;

  public Provider<NabASyncHelper> nabASyncHelperProvider;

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

  public Provider<NopSettingsDatabaseListener> nopSettingsDatabaseListenerProvider;

  public Provider<PinStoreManager> pinStoreManager;

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> dvtMediaStoreHelperProvider;

  /**
   * Four fields share the type Provider<String>: this one, vaultContractString,
   * syncPreferencesString and remoteDescriptionString. The type alone does not tell them apart, so
   * assigning one to another's field still compiles. Only the field name keeps each string with
   * its user.
   */
  public Provider<String> clientSyncConfigString;

  public Provider<ClientSyncPreferences> clientSyncPreferences;

  public Provider<FileExistenceTaskFactory> fileExistenceTaskFactoryProvider;

  public Provider<NabVoxSyncManager> nabVoxSyncManagerProvider;

  public Provider<com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder> messageMinderRequestHeaderBuilder;

  public Provider<LocalMediaManager> localMediaManagerProvider;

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

  public Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider;

  public Provider<MediaUpdateListener> mediaUpdateListenerProvider;

  public Provider<ScanningManager> scanningManager;

  public Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerSync;

  public Provider<SsoConfigurableImpl> ssoConfigurableImpl;

  /**
   * This is a raw Provider, so get() returns Object and every caller must cast. A wrong cast fails
   * only at run time with ClassCastException, and the compiler cannot check the cast here.
   */

  /**
   * ExecutorService and ThreadFactory are bound separately. Nothing shown requires the executor to
   * build its threads with this factory.
   */
  public Provider<ExecutorService> executorService;

  public Provider<TypeRecognized> typeRecognized;

  public Provider<VaultContract.PrintFolder> printFolder;

  public Provider<SyncRecoveryHelper> syncRecoveryHelper;

  public Provider<DVTBackUpObserverStore> dvtBackUpObserverStore;

  public Provider<BackUpObserverWrapper> backUpObserverWrapperProvider;

  public Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider;

  public Provider<PhotoVideoObserver> photoVideoObserverProvider;

  public Provider<BackUpSyncHelper> backUpSyncHelper;

  /**
   * Both this interface binding and remoteFolderManagerSync exist side by side. Which
   * implementation a consumer gets depends on which field it reads.
   */
  public Provider<RemoteFolderManager> remoteFolderManager;


  /**
   * Uri.Builder is mutable and keeps appended path and query parts. A shared instance would carry
   * parts across callers, so reuse is only correct if the binding returns a new builder each time.
   */
  public Provider<Uri.Builder> uriBuilder;

  public Provider<com.minonia.android.analytics.service.nop.NopAnalyticsService> nopAnalyticsService;

  public Provider<TypeRecognizationUtils> typeRecognizationUtils;

  public Provider<VaultContract.Screenshot> screenshot;

  public Provider<RepositoryRequestBuilder> repositoryRequestBuilder;

  public Provider<WakeLockManager> wakeLockManagerProvider;

  public Provider<BackUpListener> backUpListenerProvider;

  public Provider<MessageManagerImpl> messageManagerImplProvider;

  public Provider<MusicAssetObserver> musicAssetObserverProvider;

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

  public Provider<SyncNotificationListener> syncNotificationListenerProvider;

  public Provider<MessageManager> messageManagerProvider;

  public Provider<SyncServiceChecker> syncServiceCheckerProvider;

  public Provider<com.minonia.mobilecomponents.android.backup.BackUpManager> backUpManager;

  /**
   * Shares the type Provider<RepositoryManager> with implRepositoryManager. Nothing shown requires
   * the two to return the same object.
   */
  public Provider<RepositoryManager> repositoryManagerProvider;

  public Provider<com.minonia.android.authentication.ssoauth.AccountManager> ssoAccountManager;

  public Provider<AnalyticsInvocationHandler> analyticsInvocationHandler;

  public Provider<PictureHelper> pictureHelper;

  public Provider<VaultContract.UserDetails> userDetails;

  public Provider<RepositoryManagerImpl> repositoryManagerImpl;

  public Provider<FileController> fileController;

  public Provider<MmConfigurableImpl> mmConfigurableImplProvider;

  /**
   * This is a whole list, separate from the single dataClassTransfer binding. Nothing shown ties
   * the single instance to any element of the list.
   */
  public Provider<List<DataClassTransfer>> dataClassTransferList;

  public Provider<SyncTaskFactory> syncTaskFactoryProvider;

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

  public Provider<MmConfigurable> mmConfigurableProvider;

  /**
   * This is a single instance, separate from dataClassTransferList. Changing one binding does not
   * change the other.
   */
  public Provider<DataClassTransfer> dataClassTransfer;

  public Provider<AnalyticsBackup> analyticsBackupProvider;

  public Provider<GroupDescriptionItemManager> groupDescriptionItemManager;

  public Provider<GenericMediaImageFactory> genericMediaImageFactory;

  public Provider<SslAnalytics> sslAnalytics;


  /**
   * get() returns a boxed Integer. Unboxing it into an int throws NullPointerException if the
   * binding supplies null.
   */
  public Provider<Integer> thumbnailConfigValue;

  public Provider<VaultCacheExtraRetrievable> vaultCacheExtraRetrievable;

  public Provider<RepositoryManagerHelperImpl> repositoryManagerHelperImpl;

  public Provider<DownloadQueue> downloadQueueProvider;

  public Provider<MessageMinderApi> messageMinderApiProvider;

  public Provider<MessagesServiceFactory> messagesServiceFactoryProvider;

  public Provider<SyncPreferences> syncPreferencesProvider;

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

  public Provider<DownloadFileTask> downloadFileTaskProvider;

  public Provider<Uri> callsContentUriProvider;

  public Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider;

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

  public Provider<NopFamilyShareConfiguration> nopFamilyShareConfigurationProvider;

  public Provider<NetworkRequestHelper> networkRequestHelper;

  public Provider<FileCacheManager> fileCacheManager;

  public Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;

  public Provider<VaultDatabase.OnDataBaseUpgrade> vaultDatabaseUpgrade;

  public Provider<PrivateFolderSyncHelper> privateFolderSyncHelper;

  public Provider<ServiceHelper> serviceHelperProvider;

  /**
   * ContentValues is mutable. A caller that fills the result of get() must not assume it got a
   * fresh instance unless the binding gives one per call, or values from an earlier use can carry
   * over.
   */
  public Provider<ContentValues> contentValuesProvider;

  public Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

  public Provider<com.minonia.mockable.java.io.RandomAccessFileFactory> randomAccessFileFactory;

  public Provider<AllMediaScanTaskFactory> allMediaScanTaskFactory;

  public Provider<FamilyShareConfigurable> familyShareConfigurable;

  public Provider<NopTokenProvider> nopTokenProvider;

  public Provider<NopLcidChangeListener> nopLcidChangeListener;

  public Provider<LoadRequestCallFactory> loadRequestCallFactory;

  public Provider<VaultDatabase> vaultDatabaseProvider;

  public Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverPrivateFolderRepositoryUsageHelper;

  public Provider<DVTRestoreObserverStore> dvtRestoreObserverStoreProvider;

  public Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public Provider<AssetObserverStore> assetObserverStore;

  public Provider<Installation> installationProvider;

  public Provider<ContentRestoreScanResultsFactory> contentRestoreScanResultsFactoryProvider;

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

  public Provider<com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler> assetScannerFilePathHashtableHandlerProvider;

  public Provider<Utilities> utilitiesProvider;

  public Provider<RestoreScannerManager> restoreScannerManagerProvider;

  public Provider<FilesQueryController> filesQueryController;

  public Provider<Gson> gson;

  // Generated Dagger component holding the providers that wire the cloud SDK's objects together.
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
     * logTagPrefix, applicationDebugFileProvider and appConfigStringProvider are all Provider<String> and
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
    public Provider<com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory> assetScannerCustomFileInputStreamFactoryProvider;
    public Provider<NopErrorListener> nopErrorListener;
    public Provider<XmlConfigParserFactory> xmlConfigParserFactory;
    /**
     * This is a second Provider<Gson> beside gsonProvider. The two are separate references, so
     * replacing one leaves code that holds the other unchanged.
     */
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
    public Provider<SncConfig> sncConfigProvider;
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

  /**
   * Object graph for the cloud SDK. Providers wrapped in DoubleCheck hand out one lazily built
   * instance per component, created on the first get(). The others build a new instance on every
   * get(). The constructor only wires providers together and calls get() on none of them.
   */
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


  public Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider;

  public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;

  public Provider<Reachability> reachabilityProvider;

  public Provider<NabUtil> nabUtilProvider;

  public Provider<AnalyticsEventHandler> analyticsEventHandlerProvider;

  public Provider<PackageNameHelper> dvtPackageNameHelperProvider;

  public Provider<ClientSyncConfigurable> provideClientSyncConfigurableProvider;

  public Provider<ClientSyncPreferencesImpl> clientSyncPreferencesImplProvider;

  public Provider<DvtFileDownloadController> dvtFileDownloadControllerProvider;

  public Provider<NabRestApi> nabRestApiProvider;

  public Provider<Network> networkProvider;

  public Provider<AssetScannerSdkManager> assetScannerSdkManagerProvider;

  public Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider;

  public Provider<AppVersionManager> appVersionManagerProvider;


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



  /**
   * This is the only module kept as a field; the other modules are used only while the constructor
   * runs.
   */




  public Provider<String> logCatPrefixTagProvider;

  public Provider<LogImpl> logImplProvider;


  public Provider<SyncUtils> syncUtilsProvider;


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


  public Provider<StatFsFactory> statFsFactoryProvider;




  public Provider<com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection> streamInputCollectionProvider;

  public Provider<com.bridato.syncdrive.android.model.util.CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImplProvider;

  public Provider<com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  public Provider<NopErrorListener> nopErrorListenerProvider;

  public Provider<ErrorListener> errorListenerProvider;

  public Provider<XmlConfigParserFactory> xmlConfigParserFactoryProvider;


  public Provider<ConfigMerger> configMergerProvider;

  public Provider<SncConfigStore> sncConfigStoreProvider;


  public Provider<Encryption> encryptionProvider;

  public Provider<PreferenceManager> preferenceManagerProvider;

  public Provider<MergeOrderStore> mergeOrderStoreProvider;

  public Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  public Provider<TextUtils> textUtilsProvider;

  public Provider<LooperUtils> looperUtilsProvider;

  public Provider<NetworkLogger> networkLoggerProvider;

  /**
   * The networkProvider service providers use the raw Provider type, so get() returns Object.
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


  public Provider<String> applicationDebugFileProvider;

  public Provider<ToastFactory> toastFactoryProvider;

  public Provider<HandlerFactory> handlerFactoryProvider;

  public Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public Provider<AuthenticationStorage> authenticationStorageProvider;

  public Provider<com.minonia.android.authentication.atp.AuthenticationManager> atpAuthenticationManagerProvider;

  public Provider<com.minonia.mobilecomponents.android.assetscanner.helper.MediaStoreHelper> assetScannerMediaStoreHelperProvider;

  public Provider<AssetObserverStore> photoVideoObserverStoreProvider;

  public Provider<List<DataClassTransfer>> messageCallLogsBackupDataClassTransferProvider;

  public Provider<DataClassTransfer> messageCallLogsRestoreDataClassTransferProvider;

  public Provider<FolderItemTransferObserverStore> downloadFolderItemObserverStoreProvider;

  public Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider;

  public Provider<DownloadPermissionTaskFactory> downloadPermissionTaskFactoryProvider;

  public Provider<String> apiKeyProvider;

  public Provider<MessageStateDatabaseHelper> smsMessageStateDatabaseHelperProvider;

  public Provider<MessageStateStore> callMessageStateStoreProvider;

  public Provider<MessageTypeParameters> callMessageTypeParametersProvider;

  public Provider<Integer> callDeletePageSizeProvider;

  public Provider<Gson> lenientGson;

  public Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider;

  public Provider<Gson> nabVoxGson;

  public Provider<GsonConverterFactory> simpleXmlGsonConverterFactoryProvider;

  public Provider dvtFileControllerProvider;

  public Provider<com.bridato.syncdrive.android.model.workers.FileControllerImpl> bridatoFileControllerImplProvider;

  public Provider<Boolean> attributeBuildTypeProvider;

  public Provider attributeDebuggableProvider;

  public Provider attributeDevOptionsEnabledProvider;

  public Provider<AtpConfiguration> atpConfigurable2;

  public Provider appConfigCallbackProvider;

  public Provider<FolderItemTransferObserverStore> uploadFolderItemObserverStoreProvider;

  public Provider<String> repositoryNameForRestoreProvider;

  public Provider<MessageStateDatabaseHelper> callMessageStateDatabaseHelperProvider;

  public Provider<Integer> callImportPageSizeProvider;

  public Provider<Integer> targetSdkVersionProvider;

  public Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider;

  public Provider<CloudSdk> cloudSdkProvider;

  public Provider<SearchManagerSyncImpl> searchManagerSyncImplProvider;

  public Provider<SearchManager> syncSearchManagerProvider;

  public Provider<RemoteFolderManagerExSyncImpl> remoteFolderManagerExSyncImplProvider;

  public Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerSyncImplProvider;

  public Provider<RemoteFolderManager> syncRemoteFolderManagerProvider;

  public Provider<RepositoryManagerSyncImpl> repositoryManagerSyncImplProvider;

  public Provider<RepositoryManager> syncRepositoryManagerProvider;

  public Provider<MessageMinderSDKManager> messageMinderSdkManagerProvider;

  public Provider<com.minonia.android.settings.provider.dataclasses.DataclassesDatabaseHelper> dataclassesDatabaseHelper;

  public Provider<String> unknownTimelineDateProvider;

  public Provider<String> localAssetsDateProvider;

  public Provider onDataBaseUpgradeProvider;

  public Provider repositoryProvider;

  public Provider syncRepositoryManagerHelperProvider;

  public Provider<com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase> secureVaultDataBaseProvider;

  public Provider familyShareLinkBuilderProvider;

  public Provider familyShareMediaImageFactoryProvider;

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
    this.cloudSdkModule = cloudSdkModule;
    // InstanceFactory returns the same Application on every get() and refuses a null instance when
    // it is created.
    this.applicationProvider = InstanceFactory.create(application);
    // The Context is scoped, so every consumer below shares one Context derived from the
    // application.
    this.contextProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideContextFactory(modelLibraryModule, (InstanceFactory) applicationProvider));
    this.threadUtilsProvider = DoubleCheck.provider(com.minonia.mockable.java.lang.ThreadUtils_Factory.create());
    // The prefix tag is resolved once and then reused for all logging through LogImpl.
    this.logCatPrefixTagProvider = DoubleCheck.provider(new CloudSdkModule_ProvideLogCatPrefixTag$cloud_sdk_releaseFactory(cloudSdkModule));
    this.logImplProvider = DoubleCheck.provider(LogImpl_Factory.create(threadUtilsProvider, contextProvider, logCatPrefixTagProvider));
    // Most consumers take the Log returned by the module. The networkProvider logger below takes
    // logImplProvider directly, so a change to the module's wrapping does not reach it.
    this.logProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideLogFactory(modelLibraryModule, Providers.asDaggerProvider(logImplProvider)));
    // Scoped: the settings database is opened once and shared by all that read settings.
    this.settingsDatabaseWrapperProvider = DoubleCheck.provider(new com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper_Factory(
        com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, logProvider, contextProvider));
    // Breaks a dependency cycle; the delegate is set once the real provider exists.
    this.syncUtilsProvider = new DelegateFactory<>();
    this.resourcesProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideResourcesFactory(modelLibraryModule, contextProvider));
    this.fileFactoryProvider = DoubleCheck.provider(FileFactory_Factory.create());
    this.environmentProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideEnvironmentFactory(modelLibraryModule));
    this.handsetStorageOfficialProvider = DoubleCheck.provider(HandsetStorageOfficial_Factory.create(logProvider, Providers.asDaggerProvider(environmentProvider), contextProvider));
    // HandsetStorageHtc is unscoped, so each get() builds a new one. All of them share the single
    // scoped HandsetStorageOfficial.
    this.handsetStorageHtcProvider = HandsetStorageHtc_Factory.create(logProvider, fileFactoryProvider, environmentProvider, contextProvider, handsetStorageOfficialProvider);
    this.storageManagerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideStorageManagerFactory(modelLibraryModule, contextProvider));
    // This is scoped, so the Samsung, Motorola and Sony variants below all wrap the same
    // HandsetStorageOther instance.
    this.handsetStorageOtherProvider = DoubleCheck.provider(new HandsetStorageOther_Factory(Providers.asDaggerProvider(storageManagerProvider), logProvider, environmentProvider, contextProvider));
    this.handsetStorageSamsungProvider = new HandsetStorageSamsung_Factory(Providers.asDaggerProvider(handsetStorageOtherProvider), logProvider, environmentProvider, contextProvider, fileFactoryProvider);
    // Motorola storage comes from the storage module rather than its own factory, so the module
    // controls how it is built.
    this.handsetStorageMotorolaProvider = new StorageDaggerModule_ProvideStorageHandsetStorageMotorolaStorageFactory(storageDaggerModule, logProvider, handsetStorageOtherProvider, contextProvider, environmentProvider);
    this.handsetStorageSonyProvider = new HandsetStorageSony_Factory(Providers.asDaggerProvider(handsetStorageOtherProvider), logProvider, environmentProvider, contextProvider, fileFactoryProvider);
    // The handler receives every vendor variant as a provider. The unscoped ones are built only
    // when the handler calls get() on them.
    this.handsetStorageHandlerProvider = DoubleCheck.provider(HandsetStorageHandler_Factory.create(resourcesProvider, handsetStorageHtcProvider, handsetStorageSamsungProvider, handsetStorageMotorolaProvider, handsetStorageSonyProvider, handsetStorageOtherProvider, handsetStorageOfficialProvider));
    // Storage is scoped, so DataStorage and DebugProperties see the same Storage and the same
    // handset handler.
    this.storageProvider = DoubleCheck.provider(new Storage_Factory(Providers.asDaggerProvider(handsetStorageHandlerProvider), logProvider));
    this.sncConverterProvider = DoubleCheck.provider(new SncConverter_Factory(logProvider));
    // Two converters stand under one simple name: the util one (converterProvider, converter) and
    // the model one that wraps the SNC converter (converter2).
    this.converterProvider = DoubleCheck.provider(new com.minonia.android.util.Converter_Factory(contextProvider, logProvider));
    this.androidUtilConverterProvider = this.converterProvider;
    this.converter2 = DoubleCheck.provider(new Converter_Factory(Providers.asDaggerProvider(sncConverterProvider), contextProvider, logProvider));
    this.statFsFactoryProvider = DoubleCheck.provider(StatFsFactory_Factory.create());
    // Model library output streams (model.util), bound by the model library module.
    this.modelStreamOutputCollectionProvider = DoubleCheck.provider(new StreamOutputCollection_Factory());
    this.fileOutputStreamFactoryImpl2 = DoubleCheck.provider(new FileOutputStreamFactoryImpl_Factory(modelStreamOutputCollectionProvider));
    this.fileOutputStreamFactory2 = DoubleCheck.provider(new ModelLibraryModule_ProvideFileOutputStreamFactoryFactory(modelLibraryModule, fileOutputStreamFactoryImpl2));
    // Storage library streams (storage.io): DataStorage and DebugProperties name these.
    this.storageStreamOutputCollectionProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.storage.io.StreamOutputCollection_Factory(logProvider));
    this.storageFileOutputStreamFactoryImplProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl_Factory(Providers.asDaggerProvider(storageStreamOutputCollectionProvider)));
    this.storageFileOutputStreamFactoryProvider = DoubleCheck.provider(new StorageLibraryModule_ProvideFileOutputStreamFactoryFactory(storageLibraryModule, Providers.asDaggerProvider(storageFileOutputStreamFactoryImplProvider)));
    this.storageFileInputStreamFactoryProvider = DoubleCheck.provider(new StorageLibraryModule_ProvideFileInputStreamFactoryFactory(storageLibraryModule, com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl_Factory.create()));
    this.streamInputCollectionProvider = DoubleCheck.provider(new StreamInputCollection_Factory(logProvider));
    this.customFileInputStreamFactoryImplProvider = DoubleCheck.provider(new CustomFileInputStreamFactoryImpl_Factory(streamInputCollectionProvider));
    this.customFileInputStreamFactoryProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideCustomFileInputStreamFactoryFactory(modelLibraryModule, customFileInputStreamFactoryImplProvider));
    this.nopErrorListenerProvider = DoubleCheck.provider(NopErrorListener_Factory.create());
    // The no-op listener is passed in as a default. The module decides which ErrorListener
    // consumers actually receive.
    this.errorListenerProvider = DoubleCheck.provider(new CloudSdkModule_ProvideErrorListener$cloud_sdk_releaseFactory(cloudSdkModule, Providers.asDaggerProvider(nopErrorListenerProvider)));
    // XmlConfigParserFactory and ConfigMerger are unscoped, so every get() the config store makes
    // yields a fresh instance.
    this.xmlConfigParserFactoryProvider = new XmlConfigParserFactory_Factory(sncConverterProvider, logProvider);
    this.gsonProvider = DoubleCheck.provider(new NetworkDaggerModule_ProvideGsonFactory(networkDaggerModule));
    this.configMergerProvider = new ConfigMerger_Factory(Providers.asDaggerProvider(gsonProvider), logProvider);
    // SncConfigUtils_Factory.create() is unscoped and is passed both here and to
    // SncNetworkManager, so each gets its own instance. The store itself is scoped and shared by
    // SncConfig, SncNetworkManager, ConfigurationManager and ConfigurationSdk.
    this.sncConfigStoreProvider = DoubleCheck.provider(new SncConfigStore_Factory(logProvider, (XmlConfigParserFactory_Factory) xmlConfigParserFactoryProvider, (ConfigMerger_Factory) configMergerProvider, contextProvider, gsonProvider, sncConverterProvider, SncConfigUtils_Factory.create()));
    this.sncConfigProvider = DoubleCheck.provider(new SncConfig_Factory(logProvider, sncConfigStoreProvider, gsonProvider));
    // Encryption must be assigned before PreferenceManager, which captures it. PreferenceManager
    // is then shared by MergeOrderStore, ConfigurationManager and AuthenticationStorage.
    this.encryptionProvider = DoubleCheck.provider(new CloudSdkModule_ProvidesEncryption$cloud_sdk_releaseFactory(cloudSdkModule, logProvider, contextProvider,
        // The feature flag is bound further down; the configuration reads it only when asked.
        new ModelLibraryModule_ProvidesEncryptionConfigurableFactory(modelLibraryModule, new com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration_Factory(
            (javax.inject.Provider<FeatureFlag>) () -> featureFlagProvider.get()))));
    this.preferenceManagerProvider = DoubleCheck.provider(PreferenceManager_Factory.create(logProvider, contextProvider, encryptionProvider));
    this.mergeOrderStoreProvider = DoubleCheck.provider(new MergeOrderStore_Factory(gsonProvider, preferenceManagerProvider));
    this.coroutineContextProviderProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideCoroutineContextProviderFactory(modelLibraryModule));
    this.textUtilsProvider = DoubleCheck.provider(TextUtils_Factory.create());
    this.looperUtilsProvider = DoubleCheck.provider(LooperUtils_Factory.create());
    // The networkProvider logger wraps LogImpl directly rather than the Log returned by the module.
    this.networkLoggerProvider = DoubleCheck.provider(new CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory(cloudNetworkModule, logImplProvider));
    // These four service providers are unscoped. NetworkManager is scoped, so every consumer
    // shares the single manager built from them.
    this.networkBuildServicesProvider = new NetworkBuildServices_Factory(Providers.asDaggerProvider(networkLoggerProvider));
    this.okHttpClientServicesProvider = new OkHttpClientServices_Factory(networkLoggerProvider);
    this.retrofitServicesProvider = new RetrofitServices_Factory(networkLoggerProvider);
    this.retrofitApiServicesProvider = new RetrofitApiServices_Factory(networkLoggerProvider);
    this.networkManagerProvider = DoubleCheck.provider(new NetworkManager_Factory(networkLoggerProvider, (NetworkBuildServices_Factory) networkBuildServicesProvider, (OkHttpClientServices_Factory) okHttpClientServicesProvider, (RetrofitServices_Factory) retrofitServicesProvider, (RetrofitApiServices_Factory) retrofitApiServicesProvider));
    // SncConfigApi is unscoped, so each get() asks the module again, always with the same shared
    // NetworkManager.
    this.sncConfigApiProvider = new CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory(cloudNetworkModule, networkManagerProvider);
    this.base64UtilProvider = DoubleCheck.provider(Base64Util_Factory.create());
    this.signatureVerifierProvider = new SignatureVerifier_Factory(logProvider, base64UtilProvider);
    this.ioUtilProvider = DoubleCheck.provider(IOUtil_Factory.create());
    // Both verifiers are unscoped. The config verifier is built from the signature verifier plus
    // the scoped Base64 and IO helpers.
    this.configVerifierProvider = new ConfigVerifier_Factory(logProvider, (SignatureVerifier_Factory) signatureVerifierProvider, ioUtilProvider);
    // SncNetworkManager is unscoped but uses the same scoped SncConfigStore and NetworkManager as
    // the rest of the graph.
    this.sncNetworkManagerProvider = new SncNetworkManager_Factory(contextProvider, logProvider, textUtilsProvider, looperUtilsProvider, (CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory) sncConfigApiProvider, sncConfigStoreProvider, (ConfigVerifier_Factory) configVerifierProvider, SncRequestHeaderBuilder_Factory.create(), SncConfigUtils_Factory.create(), networkManagerProvider);
    // ConfigurationManager captures SncConfig, the store, the merge order store, preferences and
    // the networkProvider manager. All of these must be assigned above this line.
    this.configurationManagerProvider = DoubleCheck.provider(new ConfigurationManager_Factory(sncConfigProvider, logProvider, sncConfigStoreProvider, mergeOrderStoreProvider,
        com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, preferenceManagerProvider, sncNetworkManagerProvider,
        new com.minonia.mobilecomponents.android.common.service.CapabilityManager_Factory(logProvider)));
    this.configurationSdkProvider = DoubleCheck.provider(new ConfigurationSdk_Factory(configurationManagerProvider, sncConfigStoreProvider));
    this.sncConfigProviderProvider = DoubleCheck.provider(new SncConfigProvider_Factory(configurationSdkProvider, logProvider, gsonProvider));
    // Breaks a dependency cycle; the delegate is set once the real provider exists.
    this.apiConfigManagerProvider = new DelegateFactory<>();
    this.preferencesEndPointImplProvider = DoubleCheck.provider(new PreferencesEndPointImpl_Factory(contextProvider));
    this.preferencesEndPointProvider = DoubleCheck.provider(new ModelLibraryModule_ProvidePreferencesEndPointFactory(modelLibraryModule, preferencesEndPointImplProvider));
    this.fileInputStreamFactory = DoubleCheck.provider(new ModelLibraryModule_ProvideFileInputStreamFactoryFactory(modelLibraryModule, FileInputStreamFactoryImpl_Factory.create()));
    this.applicationDebugFileProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideApplicationDebugFileFactory(modelLibraryModule, resourcesProvider));
    this.toastFactoryProvider = DoubleCheck.provider(new ToastFactory_Factory(contextProvider));
    this.handlerFactoryProvider = DoubleCheck.provider(HandlerFactory_Factory.create());
    // Properties are unscoped, so each get() calls the module again. DebugProperties is scoped and
    // shared by TimerManager, DeviceDetails and CloudSdkFeatureFlag.
    this.propertiesProvider = new ModelLibraryModule_ProvidePropertiesFactory(modelLibraryModule);
    this.debugPropertiesProvider = DoubleCheck.provider(new DebugProperties_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, logProvider, fileFactoryProvider, storageFileInputStreamFactoryProvider, applicationDebugFileProvider, storageProvider, toastFactoryProvider));
    this.alarmManagerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideAlarmManagerFactory(modelLibraryModule, contextProvider));
    // TimerManager captures the apiConfigManager placeholder. Calling get() on a DelegateFactory
    // before its delegate is set throws, so this object must not be built while wiring is still in
    // progress.
    this.buildProvider = DoubleCheck.provider(Build_Factory.create());
    // Both are bound in the next initialize(), once the config manager and the feature flag exist.
    this.featureManagerProvider = new DelegateFactory<>();
    this.backgroundUploadAnalyticsProvider = new DelegateFactory<>();
    this.timerManagerProvider = DoubleCheck.provider(new TimerManager_Factory(contextProvider, preferencesEndPointProvider, logProvider, debugPropertiesProvider, alarmManagerProvider, apiConfigManagerProvider, this.buildProvider, this.backgroundUploadAnalyticsProvider, this.featureManagerProvider));
    // This captures both placeholders, apiConfigManager and syncUtils, so the same rule applies to
    // it.
    // In the order of its constructor. The cloud backup manager is built in the backup graph near
    // the end of this class, so it is read from its field only when the helper is built. The
    // helper sits behind a placeholder because the background tasks and the backup scheduler take
    // it as a DelegateFactory.
    this.syncConfigurationPrefHelperProvider = new DelegateFactory<>();
    DelegateFactory.setDelegate(this.syncConfigurationPrefHelperProvider, DoubleCheck.provider(new SyncConfigurationPrefHelper_Factory(contextProvider, apiConfigManagerProvider, logProvider, syncUtilsProvider,
        (Provider) () -> cloudBackUpManagerProvider.get(), timerManagerProvider, backgroundUploadAnalyticsProvider, settingsDatabaseWrapperProvider, preferencesEndPointImplProvider)));
    this.permissionRequestFactoryProvider = DoubleCheck.provider(new ModelLibraryModule_ProvidesPermissionRequestFactoryFactory(modelLibraryModule, resourcesProvider));
    // The context and activity compat wrappers also capture the apiConfigManager placeholder
    // rather than a finished provider.
    this.contextCompatProvider = DoubleCheck.provider(new ModelLibraryModule_ProvidesContextCompatFactory(modelLibraryModule, (DelegateFactory) apiConfigManagerProvider));
    this.activityCompatProvider = DoubleCheck.provider(new ModelLibraryModule_ProvidesActivityCompatFactory(modelLibraryModule, apiConfigManagerProvider));
    this.packageNameHelperProvider = DoubleCheck.provider(PackageNameHelper_Factory.create(logProvider, contextProvider));
    this.notificationManagerProvider = DoubleCheck.provider(new NotificationDaggerModule_ProvideNotificationManagerFactory(notificationDaggerModule, contextProvider));
    this.notificationUtilsProvider = DoubleCheck.provider(new NotificationUtils_Factory(contextProvider, logProvider));
    this.notificationBuildServicesProvider = DoubleCheck.provider(NotificationBuildServices_Factory.create());
    this.notificationActionServicesProvider = DoubleCheck.provider(NotificationActionServices_Factory.create());
    this.appNotificationManagerProvider = DoubleCheck.provider(new NotificationManager_Factory(logProvider, notificationManagerProvider, notificationUtilsProvider, notificationBuildServicesProvider, Providers.asDaggerProvider(notificationActionServicesProvider), new com.minonia.android.notification.buildservice.DefaultNotificationBuildService_Factory(contextProvider), new com.minonia.mobilecomponents.android.common.service.CapabilityManager_Factory(logProvider)));
    // PermissionManager captures the scoped SyncConfigurationPrefHelper and app notification
    // manager, so it sees the same instances as every other consumer.
    this.permissionManagerProvider = DoubleCheck.provider(new PermissionManager_Factory(syncConfigurationPrefHelperProvider, contextCompatProvider, Providers.asDaggerProvider(handlerFactoryProvider), contextProvider, looperUtilsProvider, logProvider, appNotificationManagerProvider, featureManagerProvider, buildProvider,
        // The storage media store helper needs bindings made later in this method and the next, so
        // it is looked up when the permission manager is first built.
        (javax.inject.Provider<com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper>) () -> storageMediaStoreHelper().get()));
    // DataStorage takes the widest set of dependencies here. Every provider it takes, including
    // sncConfigProviderProvider and permissionManagerProvider, must be assigned before this line.
    if (utilPackageNameHelperProvider == null) {
      utilPackageNameHelperProvider = DoubleCheck.provider(new com.minonia.android.util.PackageNameHelper_Factory(logProvider, contextProvider, buildProvider));
    }
    this.dataStorageProvider = DoubleCheck.provider(DataStorage_Factory.create(logProvider, storageProvider, converter2, statFsFactoryProvider, fileFactoryProvider, storageFileOutputStreamFactoryProvider, customFileInputStreamFactoryProvider, contextProvider, errorListenerProvider, sncConfigProviderProvider, permissionManagerProvider, utilPackageNameHelperProvider));
    this.cloudSdkFeatureFlagProvider = DoubleCheck.provider(new CloudSdkFeatureFlag_Factory(debugPropertiesProvider, resourcesProvider));
    // CloudSdkFeatureFlag is passed in as a default; the module returns the feature flag that
    // consumers see.
    this.featureFlagProvider = DoubleCheck.provider(new CloudSdkModule_ProvideFeatureFlag$cloud_sdk_releaseFactory(cloudSdkModule, cloudSdkFeatureFlagProvider));
    this.authenticationStorageProvider = DoubleCheck.provider(new AuthenticationStorage_Factory(preferenceManagerProvider, logProvider));
    this.contentResolverProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideContentResolverFactory(modelLibraryModule, contextProvider));
    // The target SDK version is unscoped, so every get() calls the module again with the shared
    // Context.
    this.targetSdkVersionProvider = new ModelLibraryModule_ProvidesTargetSdkVersionFactory(modelLibraryModule, contextProvider);
    this.gsonUtilsProvider = DoubleCheck.provider(new GsonUtils_Factory(gsonProvider));
    this.appConfigsProvider = new AppConfigs_Factory(contextProvider);
    this.attributeBuildTypeProvider = new CloudSdkModule_ProvideAttributeBuildType$cloud_sdk_releaseFactory(cloudSdkModule);
    // Debuggable depends on the build type. Both are unscoped, so each get() goes through the
    // module again.
    this.attributeDebuggableProvider = new CloudSdkModule_ProvideAttributeDebuggable$cloud_sdk_releaseFactory(cloudSdkModule, attributeBuildTypeProvider);
    this.attributeDevOptionsEnabledProvider = new CloudSdkModule_ProvideAttributeDevOptionsEnabled$cloud_sdk_releaseFactory(cloudSdkModule, attributeDebuggableProvider);
    this.appConfigUtilsProvider = new AppConfigUtils_Factory(contextProvider, logProvider, (CloudSdkModule_ProvideAttributeDebuggable$cloud_sdk_releaseFactory) attributeDebuggableProvider, (CloudSdkModule_ProvideAttributeDevOptionsEnabled$cloud_sdk_releaseFactory) attributeDevOptionsEnabledProvider);
    this.appConfigUpdaterProvider = new AppConfigUpdater_Factory(contextProvider, logProvider, gsonUtilsProvider, (AppConfigUtils_Factory) appConfigUtilsProvider);
    // AppConfigManager is scoped, while the configs, updater and utils it receives remain unscoped
    // providers.
    this.appConfigManagerProvider = DoubleCheck.provider(new AppConfigManager_Factory(contextProvider, logProvider, gsonUtilsProvider, (AppConfigs_Factory) appConfigsProvider, (AppConfigUpdater_Factory) appConfigUpdaterProvider, (AppConfigUtils_Factory) appConfigUtilsProvider));
    this.sessionManagerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideSessionManagerFactory(modelLibraryModule, contextProvider));
    this.nopSyncManagerServiceUtilsProvider = DoubleCheck.provider(new NopSyncManagerServiceUtils_Factory());
    // The no-op utility is passed in as a default; the module picks what consumers receive.
    this.syncManagerServiceUtilsProvider = DoubleCheck.provider(new CloudSdkModule_ProvideSyncManagerServiceUtils$cloud_sdk_releaseFactory(cloudSdkModule, nopSyncManagerServiceUtilsProvider));
    this.deviceDetailsProvider = DoubleCheck.provider(new DeviceDetails_Factory(contextProvider, logProvider));
    this.windowManagerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideWindowManagerFactory(modelLibraryModule, contextProvider));
    this.activityManagerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideActivityManagerFactory(modelLibraryModule, contextProvider));
    this.configurationProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideConfigurationFactory(modelLibraryModule, resourcesProvider));
    // The initialize steps run after every provider above is assigned, and in this order, so each
    // step can capture what the earlier ones set.
    // The initialize steps read these bindings under their short names.
    this.log = logProvider;
    this.storage = storageProvider;
    this.apiConfigManager = apiConfigManagerProvider;
    this.syncUtils = syncUtilsProvider;
    initialize(cloudSdkModule, modelLibraryModule, cloudNetworkModule, networkAndroidDaggerModule, dvtDaggerModule, thumbnailDaggerModule);
    initializeSyncAndTransferProviders(cloudSdkModule, modelLibraryModule, cloudNetworkModule, clientSyncHelperModule, dvtDaggerModule, nopStoriesLibraryModule);
    initialize(cloudSdkModule, modelLibraryModule, cloudNetworkModule, authModule, dvtModelModule, dvtDaggerModule, cloudSdkNetworkModule, nabSdkVoxLibraryModule, nabLibraryModule, nabSyncApiLibraryModule);
    initializeMessageAndAssetProviders(modelLibraryModule, cloudNetworkModule, mmDaggerModule, assetScannerModule, thumbnailDaggerModule);
    initializeFeedbackSyncAndPlaylistProviders(cloudSdkModule, modelLibraryModule, cloudNetworkModule, nabSdkVoxLibraryModule, nabSyncApiLibraryModule);
    initialize(cloudSdkModule, modelLibraryModule, networkDaggerModule, authModule, clientSyncHelperModule, dvtModelModule, cloudSdkNetworkModule, notificationBuildService, booleanFlag);
    initializeUploadManagerProviders(dvtDaggerModule);
    initializeBackgroundManager();
    // These last providers capture analyticsInboxManagerProvider and nabUtilProvider, which are
    // not assigned earlier in this constructor. They must stay after the initialize steps.
    this.nopStoriesNotificationHandlerProvider = DoubleCheck.provider(new NopStoriesNotificationHandler_Factory());
    this.storiesNotificationHandlerProvider = DoubleCheck.provider(new CloudSdkModule_ProvideStoriesNotificationHandlerFactory(cloudSdkModule, nopStoriesNotificationHandlerProvider));
    this.nopBootReceiverListenerProvider = DoubleCheck.provider(new NopBootReceiverListener_Factory());
    this.bootReceiverListenerProvider = DoubleCheck.provider(new CloudSdkModule_ProvideBootReceiverListenerFactory(cloudSdkModule, nopBootReceiverListenerProvider));
    this.messageCenterCountHandlerProvider = DoubleCheck.provider(MessageCenterCountHandler_Factory.create(analyticsInboxManagerProvider, preferencesEndPointProvider, appNotificationManagerProvider, logProvider));
    this.timeChangeProvider = DoubleCheck.provider(new TimeChange_Factory(preferencesEndPointProvider));
    this.appConfigHandlerImplProvider = DoubleCheck.provider(new AppConfigHandlerImpl_Factory(contextProvider, apiConfigManagerProvider, nabUtilProvider, appConfigManagerProvider));
    this.appConfigCallbackProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideAppConfigCallbackImplFactory(modelLibraryModule, appConfigHandlerImplProvider));
  }

  /**
   * This fills fields on an existing object. Calling it again overwrites them, with the same
   * instance for scoped providers and a new one for unscoped providers.
   */
  @Override
  public void setupFetchers(StreamFetcherUtil util) {
    // Log is scoped, so every injected StreamFetcherUtil shares one logger.
    util.log = logProvider.get();
    util.imageRetrieverFactory = imageRetrieverFactoryProvider.get();
  }

  @Override
  public void injectBackupSession(ParcelableBackupSession session) {
    // syncUtilsProvider is a DelegateFactory, so this works only once its delegate has been set.
    ParcelableBackupSession_MembersInjector.injectSyncUtils(session, syncUtilsProvider.get());
    ParcelableBackupSession_MembersInjector.injectLog(session, logProvider.get());
    ParcelableBackupSession_MembersInjector.injectMessageUtils(session, messageUtilsProvider.get());
  }

  /**
   * This builds a new BackUpSkipAnalyticsProvider on every call. The analytics service and the
   * sync configuration helper are passed as providers, so building them is left to the receiver.
   * All other dependencies are resolved here, which builds any scoped one that does not exist yet.
   * apiConfigManagerProvider.get() needs its delegate to be set already.
   */
  public final BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider() {
    return new BackUpSkipAnalyticsProvider(analyticsService, apiConfigManagerProvider.get(), preferenceManagerProvider.get(), syncConfigurationPrefHelperProvider, reachability.get(), authenticationStorageProvider.get(), messagesServiceFactoryProvider.get(), nabSyncManagerProvider.get(), nabUtilProvider.get(), contextProvider.get(), logProvider.get());
  }

  /**
   * Dependency graph for the cloud SDK. Each field holds a Provider; fields wrapped in DoubleCheck
   * hand out one lazily built instance per component, while bare factories build a new instance on
   * every get(). The whole graph is wired in initialize before anything is requested.
   */
    /**
     * These providers are assigned only in initialize. Any factory that captures one of them
     * before it is assigned would hold null and fail on its first get().
     */
    public Provider<Converter> converter;
    public Provider<NativeMediaDao> nativeMediaDao;
    public Provider<Log> saltLog;
    public Provider<String> localFileCacheDbName;
    /**
     * Several names recur with a numeric suffix (localFileManagerImpl2, fileProviderHandler2,
     * mediaStoreHelper3) because different packages define classes with the same simple name. The
     * fully qualified type on each field is what keeps them apart.
     */
    public Provider<StreamRandomAccessCollection> streamRandomAccessCollection;
    public Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipe;
    public Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryImpl;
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
    public Provider<SncConfigurable> sncConfigurable;
    /**
     * Three separate Integer providers are bound here. integerProvider comes from the screen
     * layout factory, and integerProvider2 and integerProvider3 come from the image and video
     * thumbnail type index factories. Since they share a type, only the field name tells them
     * apart, so swapping them compiles silently.
     */
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> localFileManagerImpl2;
    public Provider<IAuthenticationProxy> iAuthenticationProxy;
    public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiver;
    public Provider<com.minonia.mobilecomponents.android.storage.util.FileProviderHandler> fileProviderHandler2;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> mediaStoreHelper3;
    /**
     * analyticsService is the module-supplied service. analytics is the one built from
     * analyticsInvocationHandler, which wraps analyticsService, and it is what ApiConfigManager
     * and WlUserAccount receive.
     */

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
        this.integerProvider = new ModelLibraryModule_ProvideScreenLayoutFactory(modelLibraryModuleParam, Providers.asDaggerProvider(configurationProvider));
        this.devicePropertiesImpl =
                DoubleCheck.provider(new DevicePropertiesImpl_Factory(log, environmentProvider, statFsFactoryProvider, windowManagerProvider, activityManagerProvider, (ModelLibraryModule_ProvideScreenLayoutFactory) integerProvider));
        this.deviceProperties =
                DoubleCheck.provider(new ModelLibraryModule_ProvideDevicePropertiesFactory(modelLibraryModuleParam, devicePropertiesImpl));
        // InstanceHolder.INSTANCE factories are shared, stateless factories. Wrapping them in
        // DoubleCheck still gives this component its own single instance.
        this.gsonFactory = DoubleCheck.provider(GsonFactory_Factory.InstanceHolder.INSTANCE);
        this.systemUtils = DoubleCheck.provider(com.minonia.mockable.java.lang.SystemUtils_Factory.InstanceHolder.INSTANCE);
        // The publisher and extractor are memoized so that Reachability below and anything else
        // here share the same instances.
        this.reachabilityEventPublisher = DoubleCheck.provider(new ReachabilityEventPublisher_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE));
        this.connectionTypeExtractor = DoubleCheck.provider(ConnectionTypeExtractor_Factory.InstanceHolder.INSTANCE);
        this.androidClassesProvider = DoubleCheck.provider(AndroidClassesProvider_Factory.InstanceHolder.INSTANCE);
        this.reachability =
                DoubleCheck.provider(new NetworkAndroidDaggerModule_ProvideReachabilityFactory(networkAndroidDaggerModuleParam, contextProvider, logProvider,
                        buildProvider, reachabilityEventPublisher, connectionTypeExtractor));
        // The module receives the no-op handler factory as its argument. Whatever it returns is
        // cached once for the component and passed into PinStoreManager.
        this.analyticsEventHandler = DoubleCheck.provider(new CloudSdkModule_ProvideAnalyticsEventHandlerFactory(cloudSdkModuleParam, NopAnalyticsEventHandler_Factory.InstanceHolder.INSTANCE));
        this.pinStoreManager = DoubleCheck.provider(new PinStoreManager_Factory(preferenceManagerProvider, gsonFactory, encryptionProvider, systemUtils, textUtilsProvider, debugPropertiesProvider,
                featureFlagProvider, log, sncConfigProviderProvider, networkManagerProvider, reachability, analyticsEventHandler));
        // AppVersionManager names the app's own (util) package name helper, not the model library's.
        if (this.utilPackageNameHelperProvider == null) {
            this.utilPackageNameHelperProvider = DoubleCheck.provider(new com.minonia.android.util.PackageNameHelper_Factory(logProvider, contextProvider, buildProvider));
        }
        this.appVersionManager = DoubleCheck.provider(new AppVersionManager_Factory(preferenceManagerProvider, utilPackageNameHelperProvider));
        // The ExecutorService comes from the module method named for the analytics handler.
        // AnalyticsInvocationHandler uses it alongside analyticsService, so this line must run
        // first.
        this.executorService = DoubleCheck.provider(new ModelLibraryModule_ProvideAnalyticsHandlerFactory(modelLibraryModuleParam));
        this.nopAnalyticsService = DoubleCheck.provider(NopAnalyticsService_Factory.InstanceHolder.INSTANCE);
        this.analyticsService = DoubleCheck.provider(new CloudSdkModule_ProvideAnalyticsProvider$cloud_sdk_releaseFactory(cloudSdkModuleParam, Providers.asDaggerProvider(nopAnalyticsService)));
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
        // Scoped: ApiConfigManager sets the salt URL on the same configuration that the link
        // builder reads. Its media URL comes from the config manager through the placeholder.
        this.basicSaltConfiguration = DoubleCheck.provider(new ModelLibraryModule_ProvideBasicSaltConfigurationFactory(modelLibraryModuleParam,
                new BasicSaltConfigurationImpl_Factory(
                        new ModelLibraryModule_ProvideMediaUrlFactory(modelLibraryModuleParam, (DelegateFactory) apiConfigManagerProvider))));
        // The background manager that ApiConfigManager starts. Its tasks and the backup scheduler
        // reach the sync settings and the config manager through their placeholders, and the
        // backup worker reaches the launcher through the cloud backup manager, built near the end
        // of this class. NabUtil is bound later; its placeholder is created here.
        this.nabUtilProvider = new DelegateFactory<>();
        Provider backgroundTasks = new CloudSdkBackgroundTasks_Factory(log, (DelegateFactory) syncConfigurationPrefHelperProvider, featureManagerProvider,
                new CloudSdkBackupScheduler_Factory((DelegateFactory) syncConfigurationPrefHelperProvider, (DelegateFactory) apiConfigManagerProvider, log, debugPropertiesProvider),
                backgroundUploadAnalyticsProvider);
        Provider cloudSdkBackUpWorker = new CloudSdkBackUpWorker_Factory(contextProvider, log,
                (Provider) () -> ((CloudBackUpManager) cloudBackUpManagerProvider.get()).getLauncher(), (DelegateFactory) syncUtilsProvider, backgroundUploadAnalyticsProvider);
        Provider backgroundTaskFactory = DoubleCheck.provider(new CloudSdkModule_ProvideBackgroundTaskFactoryFactory(cloudSdkModuleParam,
                new BackgroundTaskFactoryImpl_Factory(log, (CloudSdkBackUpWorker_Factory) cloudSdkBackUpWorker)));
        Provider backgroundTaskFactoryAccess = DoubleCheck.provider(new BackgroundTaskFactoryAccess_Factory(log, backgroundTaskFactory));
        this.cloudSdkBackgroundManagerProvider = DoubleCheck.provider(new CloudSdkBackgroundManager_Factory(contextProvider, log, featureManagerProvider,
                (CloudSdkBackgroundTasks_Factory) backgroundTasks, backgroundTaskFactoryAccess,
                new com.minonia.mobilecomponents.android.common.service.CapabilityManager_Factory(logProvider), configurationSdkProvider, nabUtilProvider));
        this.sipAnalyticsProvider = DoubleCheck.provider(new CloudSdkModule_ProvideNopSipAnalyticsFactory(cloudSdkModuleParam, NopSipAnalytics_Factory.create()));
        DelegateFactory.setDelegate(this.apiConfigManagerProvider,
                DoubleCheck.provider(new ApiConfigManager_Factory(contextProvider, resourcesProvider, dataStorageProvider, storageProvider, preferencesEndPointProvider, log, featureFlagProvider, debugPropertiesProvider, authenticationStorageProvider, contentResolverProvider, permissionManagerProvider, targetSdkVersionProvider, textUtilsProvider, appConfigManagerProvider, sessionManagerProvider, preferenceManagerProvider, deviceDetailsProvider, deviceProperties, this.pinStoreManager, sncConfigProviderProvider, this.appVersionManager, analytics, basicSaltConfiguration, cloudSdkBackgroundManagerProvider, settingsDatabaseWrapperProvider, buildProvider, sipAnalyticsProvider)));
        this.threadFactoryProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideThreadFactoryFactory(modelLibraryModuleParam));
        // FileCacheManagerImpl is memoized so that the module's FileCacheManager binding below
        // wraps a single instance together with threadFactory.
        this.fileCacheManagerImpl = DoubleCheck.provider(
                new FileCacheManagerImpl_Factory(log, fileFactoryProvider, dataStorageProvider, deviceProperties, preferenceManagerProvider, textUtilsProvider, threadUtilsProvider));
        this.fileCacheManager =
                DoubleCheck.provider(new ModelLibraryModule_ProvideFileCacheManagerFactory(modelLibraryModuleParam, threadFactoryProvider, fileCacheManagerImpl));
        // The no-op listener is passed to the module as a fallback argument.
        this.nopLcidChangeListener = DoubleCheck.provider(NopLcidChangeListener_Factory.InstanceHolder.INSTANCE);
        this.lcidChangeListener =
                DoubleCheck.provider(new CloudSdkModule_ProvideLcidChangeListener$cloud_sdk_releaseFactory(cloudSdkModuleParam, nopLcidChangeListener));
        this.nopAnalyticsInboxManager = DoubleCheck.provider(NopAnalyticsInboxManager_Factory.InstanceHolder.INSTANCE);
        this.analyticsInboxManagerProvider = DoubleCheck.provider(new CloudSdkModule_ProvideAnalyticsInboxManager$cloud_sdk_releaseFactory(cloudSdkModuleParam, nopAnalyticsInboxManager));
        // FeatureManager captures apiConfigManager and analyticsInboxManager, so both of those
        // must be assigned above this line. It is memoized because many consumers below share it.
        DelegateFactory.setDelegate(featureManagerProvider, DoubleCheck
                .provider(new FeatureManager_Factory(apiConfigManagerProvider, featureFlagProvider)));
        // Scoped; bound here because it needs the feature manager. TimerManager took its delegate earlier.
        DelegateFactory.setDelegate(backgroundUploadAnalyticsProvider, DoubleCheck.provider(new BackgroundUploadAnalytics_Factory(
                (DelegateFactory) syncUtilsProvider, resourcesProvider, logProvider, analyticsService,
                NopSipAnalytics_Factory.create(), featureManagerProvider, systemUtils)));
        this.packageManagerProvider =
                DoubleCheck.provider(new ModelLibraryModule_ProvidePackageManagerFactory(modelLibraryModuleParam, contextProvider));
        this.clientProvider = DoubleCheck.provider(new Client_Factory(contextProvider, buildProvider, apiConfigManagerProvider, packageManagerProvider,
                new CloudSdkModule_ProvideLanguageRegionFactory(cloudSdkModuleParam, contextProvider)));
        // This is a placeholder for the ATP authentication manager. WlUserAccount and
        // clientSyncAuthority capture it here, so its delegate must be set before either of them
        // calls get().
        this.atpAuthenticationManagerProvider = new DelegateFactory<>();
        this.authenticationManagerProvider = this.atpAuthenticationManagerProvider;
        // This is unscoped, so each get() asks the module for a DV API from networkManagerProvider again.
        // DvApiModule's factory, the one that the DvApi consumers' factories name.
        this.dvApiProvider = new DvApiModule_ProvideDvApi$dvapi_releaseFactory(new DvApiModule(), networkManagerProvider);
        this.converter = converterProvider;
        this.saltLog = DoubleCheck.provider(new ModelLibraryModule_ProvideSaltLogFactory(modelLibraryModuleParam, logImplProvider));
        this.basicSaltConfigurationModule =
                DoubleCheck.provider(new ModelLibraryModule_ProvideBasicSaltConfigurationModuleFactory(modelLibraryModuleParam, apiConfigManagerProvider, BasicSaltConfigurationModuleImplFactory_Factory.InstanceHolder.INSTANCE));
        this.sncConfigThumbnailRecipe = DoubleCheck.provider(new SncConfigThumbnailRecipe_Factory(log, new CloudSdkModule_ProvideDefaultThumbnailRecipeFactory(cloudSdkModuleParam), (DelegateFactory<ApiConfigManager>) apiConfigManagerProvider));
        this.linkBuilder = DoubleCheck.provider(new CloudSdkModule_ProvideLinkBuilder$cloud_sdk_releaseFactory(cloudSdkModuleParam, saltLog, basicSaltConfiguration, Providers.asDaggerProvider(sncConfigThumbnailRecipe)));
        // requestHeaderBuilder and userAccount form a cycle with RemoteFileRequestBuilder and
        // WlUserAccount. RemoteFileRequestBuilder needs both of them, WlUserAccount needs
        // RemoteFileRequestBuilder, and userAccount is built from WlUserAccount. Creating
        // placeholders first lets the factories capture them before their real providers exist.
        this.requestHeaderBuilder = new DelegateFactory<>();
        // The header builder's readers name it requestHeaderBuilderProvider.
        this.requestHeaderBuilderProvider = this.requestHeaderBuilder;
        this.userAccount = new DelegateFactory<>();
        this.uriUtils = DoubleCheck.provider(UriUtils_Factory.InstanceHolder.INSTANCE);
        this.uriUtilsProvider = this.uriUtils;
        // FileProviderHandler is unscoped, while MediaStoreHelper, which captures it, is memoized.
        // In practice one handler instance therefore lives inside that helper, and other consumers
        // get new ones.
        this.fileProviderHandler = new FileProviderHandler_Factory(buildProvider, uriUtils, contextProvider);
        this.mediaStoreHelper = DoubleCheck.provider(new MediaStoreHelper_Factory(log, contextProvider, dataStorageProvider, fileProviderHandler));
        this.stringBuilderFactory = DoubleCheck.provider(com.minonia.mockable.java.lang.StringBuilderFactory_Factory.InstanceHolder.INSTANCE);
        // RemoteFileRequestBuilder is unscoped, so each get() builds a new builder. It reads
        // requestHeaderBuilder and userAccount through their placeholders, which must be filled
        // before its first use.
        this.remoteFileRequestBuilder = new RemoteFileRequestBuilder_Factory(Providers.asDaggerProvider(requestHeaderBuilder), log, textUtilsProvider, linkBuilder);
        this.wlUserAccount = DoubleCheck.provider(new WlUserAccount_Factory(log, textUtilsProvider, preferencesEndPointProvider, (DelegateFactory) atpAuthenticationManagerProvider, this.dvApiProvider, (RemoteFileRequestBuilder_Factory) remoteFileRequestBuilder, featureManagerProvider, apiConfigManagerProvider, analytics, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE));
        // This closes the first half of the cycle: userAccount now resolves to the module's
        // binding for the single WlUserAccount.
        DelegateFactory.setDelegate(userAccount,
                DoubleCheck.provider(new CloudSdkModule_ProvideUserAccount$cloud_sdk_releaseFactory(cloudSdkModuleParam, Providers.asDaggerProvider(wlUserAccount))));
        // This closes the other half. RequestHeaderBuilder captures the now-wired userAccount, and
        // the RemoteFileRequestBuilder created above sees it through the placeholder.
        DelegateFactory.setDelegate(requestHeaderBuilder, DoubleCheck.provider(new RequestHeaderBuilder_Factory(apiConfigManagerProvider, (DelegateFactory) userAccount, clientProvider, authenticationStorageProvider, featureManagerProvider)));
        this.configIdentifierHelper = DoubleCheck.provider(new ConfigIdentifierHelper_Factory(preferenceManagerProvider, apiConfigManagerProvider));
        // SncConfigurableImpl and its module binding are both unscoped. SncConfigRequest is
        // memoized, so it keeps the instance it receives on its first build.
        this.sncConfigurableImpl = new SncConfigurableImpl_Factory(apiConfigManagerProvider, featureManagerProvider, clientProvider, requestHeaderBuilder, configIdentifierHelper);
        this.sncConfigurable = new ModelLibraryModule_ProvideSncConfigurableFactory(modelLibraryModuleParam, sncConfigurableImpl);
        // In the order of SncConfigRequest's constructor: the feature manager goes in as its
        // provider, and the global and local configurations are unscoped.
        this.sncConfigRequest = DoubleCheck.provider(new SncConfigRequest_Factory(log, apiConfigManagerProvider, featureManagerProvider,
                new GlobalSncConfiguration_Factory((DelegateFactory) apiConfigManagerProvider, log, clientProvider, resourcesProvider, authenticationStorageProvider, requestHeaderBuilder, featureManagerProvider),
                new LocalSncConfiguration_Factory(log, (DelegateFactory) apiConfigManagerProvider, clientProvider, resourcesProvider, authenticationStorageProvider, requestHeaderBuilder),
                com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, configurationSdkProvider, authenticationStorageProvider, preferenceManagerProvider, reachability));
        // AtpHelper captures sncConfigRequest, which is why it is assigned earlier in this method.
        this.atpHelper = DoubleCheck.provider(new AtpHelper_Factory(apiConfigManagerProvider, log, authenticationStorageProvider, textUtilsProvider, preferenceManagerProvider,
                contextProvider, sncConfigRequest, featureManagerProvider));
        // The no-op upload listener is only the argument handed to the module. The module's result
        // is cached as the component's UploadListener.
        this.nopUploadListener = DoubleCheck.provider(NopUploadListener_Factory.InstanceHolder.INSTANCE);
        this.uploadListener = DoubleCheck.provider(new CloudSdkModule_ProvideUploadListener$cloud_sdk_releaseFactory(cloudSdkModuleParam, Providers.asDaggerProvider(nopUploadListener)));
        this.powerManager = DoubleCheck.provider(new ModelLibraryModule_ProvidePowerManagerFactory(modelLibraryModuleParam, contextProvider));
        this.telephonyManager =
                DoubleCheck.provider(new ModelLibraryModule_ProvideTelephonyManagerFactory(modelLibraryModuleParam, contextProvider));
        // The main looper provider is unscoped. TelephonyState and BatteryState each read it when
        // they are first built.
        this.looper = new ModelLibraryModule_ProvidesMainLooperFactory(modelLibraryModuleParam);
        this.intentFilterFactory = DoubleCheck.provider(IntentFilterFactory_Factory.InstanceHolder.INSTANCE);
        this.telephonyState = DoubleCheck.provider(new TelephonyState_Factory(contextProvider, log, telephonyManager, (ModelLibraryModule_ProvidesMainLooperFactory) looper, intentFilterFactory, buildProvider, buildProvider));
        // BatterySettingsImpl reads apiConfigManager, and BatteryState depends on the module
        // binding built from it. That is why batterySettings must precede batteryState.
        this.batterySettingsImpl = DoubleCheck.provider(new BatterySettingsImpl_Factory(apiConfigManagerProvider));
        this.batterySettings =
                DoubleCheck.provider(new ModelLibraryModule_ProvideBatterySettingsFactory(modelLibraryModuleParam, Providers.asDaggerProvider(batterySettingsImpl)));
        this.batteryState = DoubleCheck.provider(new BatteryState_Factory((ModelLibraryModule_ProvidesMainLooperFactory) looper, contextProvider, log, batterySettings, buildProvider));
        this.batteryStateProvider = this.batteryState;
        // This chain goes stream collection, then custom stream factory implementation, then the
        // module binding, then Security. It must be built in that order because each step captures
        // the previous one.
        this.streamInputCollection = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.io.StreamInputCollection_Factory(log));
        this.customFileInputStreamFactoryImpl = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactoryImpl_Factory(streamInputCollection));
        this.customFileInputStreamFactory =
                DoubleCheck.provider(new DvtDaggerModule_ProvideCustomFileInputStreamFactoryFactory(dvtDaggerModuleParam, customFileInputStreamFactoryImpl));
        // This is the storage FileProviderHandler that the dvtransfer MediaStoreHelper names, a
        // separate type from the model one on fileProviderHandler. It is unscoped and feeds only
        // that MediaStoreHelper. The package name helper is the scoped model one.
        // The intent factory is otherwise bound in a later step; whichever step runs first binds it.
        if (this.intentFactoryProvider == null) {
            this.intentFactoryProvider = DoubleCheck.provider(new IntentFactory_Factory(contextProvider));
        }
        this.fileProviderHandler2 = new com.minonia.mobilecomponents.android.storage.util.FileProviderHandler_Factory(buildProvider, uriUtils, contextProvider,
                intentFactoryProvider, fileFactoryProvider, log);
        this.packageNameHelper = packageNameHelperProvider;
        this.mediaStoreHelper3 = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper_Factory(log, contextProvider,
                fileProviderHandler2, packageNameHelper));
        this.dvtMediaStoreHelperProvider = this.mediaStoreHelper3;
        // This is the dvtransfer Security, which uses mediaStoreHelper3. The model Security built
        // further down uses the model mediaStoreHelper instead.
        // The DvtConfigurable placeholder is made here, before the first factory that captures it.
        this.dvtConfigurable = new DelegateFactory<>();
        // Security names the storage library's custom input stream factory and media store helper.
        this.storageCustomFileInputStreamFactoryProvider = DoubleCheck.provider(new StorageLibraryModule_ProvideCustomFileInputStreamFactory(storageLibraryModule,
                new com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream_Factory_Factory(
                        DoubleCheck.provider(new com.minonia.mobilecomponents.android.storage.io.StreamInputCollection_Factory(logProvider)))));
        this.security = DoubleCheck.provider(new Security_Factory((DelegateFactory) dvtConfigurable, storageCustomFileInputStreamFactoryProvider, log, storageMediaStoreHelper()));
        // TypeRecognized reads apiConfigManager. TypeRecognizationUtils wraps that single instance
        // and is later passed to LocalCacheValidatorFactory.
        this.typeRecognized = DoubleCheck.provider(new TypeRecognized_Factory(apiConfigManagerProvider));
        this.typeRecognizationUtils = DoubleCheck.provider(new TypeRecognizationUtils_Factory(Providers.asDaggerProvider(typeRecognized)));
        this.thumbnailCachingConfig = DoubleCheck.provider(ThumbnailCachingConfig_Factory.InstanceHolder.INSTANCE);
        this.pictureHelper = DoubleCheck.provider(new PictureHelper_Factory(log));
        this.thumbnailUtil = DoubleCheck.provider(ThumbnailUtil_Factory.InstanceHolder.INSTANCE);
        // The image and video type indexes are each memoized. LocalThumbnailsFactory takes them in
        // that order, image then video.
        this.integerProvider2 = DoubleCheck.provider(new ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory(modelLibraryModuleParam));
        this.integerProvider3 = DoubleCheck.provider(new ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory(modelLibraryModuleParam));
        this.localThumbnailsFactoryProvider = DoubleCheck.provider(
                new LocalThumbnailsFactory_Factory(log, contextProvider, pictureHelper, thumbnailUtil, storageProvider, integerProvider2, integerProvider3));
        // LoadRequestCallFactory is unscoped. ThumbnailCacheManagerImpl is unscoped too, so each
        // cache manager built from it gets its own call factory.
        this.loadRequestCallFactory =
                new LoadRequestCallFactory_Factory(threadUtilsProvider, localThumbnailsFactoryProvider, log);
        // ThumbnailConfigurableImpl captures userAccount. The DelegateFactory behind userAccount
        // is already wired at this point, so no placeholder is left open here.
        this.thumbnailConfigurableImpl = new ThumbnailConfigurableImpl_Factory(apiConfigManagerProvider, featureManagerProvider, deviceProperties, dataStorageProvider, debugPropertiesProvider,
                clientProvider, userAccount, authenticationStorageProvider);
        // ThumbnailConfigurableImpl's factory is unscoped, but the module binding wrapping it is
        // memoized. That makes thumbnailConfigurable a single instance for the component.
        this.thumbnailConfigurableImplProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvideThumbnailConfigurableImplFactory(modelLibraryModuleParam, thumbnailConfigurableImpl));
        this.thumbnailConfigurableProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideThumbnailConfigurableFactory(modelLibraryModuleParam,
                thumbnailConfigurableImplProvider));
        this.fileContentMapperProvider = DoubleCheck.provider(FileContentMapper_Factory.InstanceHolder.INSTANCE);
        bitMapUtilsProvider = DoubleCheck.provider(BitMapUtils_Factory.InstanceHolder.INSTANCE);
        // Unscoped. ThumbnailService is unscoped too, so each service gets its own ImageManager.
        // Assigned before the thumbnail cache manager, which captures it.
        imageManagerProvider = new ModelLibraryModule_ProvideImageManagerFactory(modelLibraryModuleParam, logProvider,
                bitMapUtilsProvider);
        this.thumbnailCacheManagerImplProvider = new ThumbnailCacheManagerImpl_Factory(log, thumbnailCachingConfig, pictureHelper, looperUtilsProvider, (LoadRequestCallFactory_Factory) loadRequestCallFactory, thumbnailConfigurableProvider, fileContentMapperProvider, (ModelLibraryModule_ProvideImageManagerFactory) imageManagerProvider, contextProvider);
        // The ThumbnailCacheManager binding is not memoized. Each get(), including each
        // LocalCacheValidatorFactory build, yields a new cache manager.
        this.thumbnailCacheManagerProvider =
                new ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory(thumbnailDaggerModuleParam, (ThumbnailCacheManagerImpl_Factory) thumbnailCacheManagerImplProvider);
        // This is the model Security, distinct from the dvtransfer Security above. It reads the
        // asset scanner input stream factory and the model mediaStoreHelper; NativeMediaDao takes
        // the dvtransfer Security above.
        this.securityProvider =
                DoubleCheck.provider(new com.bridato.syncdrive.android.model.util.Security_Factory(customFileInputStreamFactoryProvider, log, mediaStoreHelper));
        this.nativeMediaDao =
                DoubleCheck.provider(new NativeMediaDao_Factory(contextProvider, security, log, mediaStoreHelper));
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
        this.randomAccessFileFactoryProvider =
                DoubleCheck.provider(new ModelLibraryModule_ProvideRandomAccessFileFactoryFactory(modelLibraryModuleParam, randomAccessFileFactoryImpl));
        // The file managers name the storage library's (storage.io) random access file factory.
        this.storageRandomAccessFileFactoryProvider = DoubleCheck.provider(new StorageLibraryModule_ProvideRandomAccessFileFactoryFactory(storageLibraryModule,
                DoubleCheck.provider(new com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl_Factory(
                        DoubleCheck.provider(com.minonia.mobilecomponents.android.storage.io.StreamRandomAccessCollection_Factory.create())))));
        // The two file manager implementations are unscoped. The module's LocalFileManager binding
        // receives both providers, and that binding is itself unscoped.
        this.localFileManagerImpl =
                new LocalFileManagerImpl_Factory(apiConfigManagerProvider, log, dataStorageProvider, this.typeRecognized);
        this.mediaStoreFileManagerImpl = new MediaStoreFileManagerImpl_Factory(localFileManagerImpl, dvtMediaStoreHelper(), this.typeRecognized);
        this.localFileManager = new ModelLibraryModule_ProvideLocalFileManagerFactory(modelLibraryModuleParam, localFileManagerImpl, mediaStoreFileManagerImpl);
        // After both file managers, whose cloud SDK binding the validator factory reads.
        this.localCacheValidatorFactoryProvider =
                new LocalCacheValidatorFactory_Factory(log, threadUtilsProvider, dataStorageProvider, typeRecognizationUtils, (ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory) thumbnailCacheManagerProvider,
                        new CloudSdkModule_ProvideLocalFileManagerFactory(cloudSdkModuleParam, (LocalFileManagerImpl_Factory) localFileManagerImpl, (MediaStoreFileManagerImpl_Factory) mediaStoreFileManagerImpl));
        // contentManagerFactory, dvtConfigurable and uploadQueue are placeholders. A get() on any
        // of them before DelegateFactory.setDelegate throws.
        this.contentManagerFactory = new DelegateFactory<>();
        this.xmlFileParserFactory = new XmlFileParserFactory_Factory(converter2, log);
        this.httpApi = new CloudNetworkModule_ProvideHttpApi$model_releaseFactory(cloudNetworkModuleParam, networkManagerProvider);
        // clientSyncAuthority is an unscoped String provider built from the ATP placeholder. Its
        // get() depends on atpAuthenticationManagerProvider being wired first.
        this.clientSyncAuthority = new ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory(modelLibraryModuleParam, (DelegateFactory) atpAuthenticationManagerProvider, log);
        this.uploadQueue = new DelegateFactory<>();
        this.httpDateTimeProvider = DoubleCheck.provider(HttpDateTime_Factory.InstanceHolder.INSTANCE);
        // ServiceUnavailableHandler captures the dvtConfigurable and uploadQueue placeholders. It
        // is memoized, so both delegates must be set before its first get() or the construction
        // fails.
        this.serviceUnavailableHandlerProvider = DoubleCheck.provider(new ServiceUnavailableHandler_Factory((DelegateFactory) dvtConfigurable, (DelegateFactory) uploadQueue, log, httpDateTimeProvider, alarmManagerProvider));
        this.dvtServiceUnavailableHandlerProvider = this.serviceUnavailableHandlerProvider;
    }

  /**
   * Holds one Provider per binding. A provider wrapped in DoubleCheck builds its object on the first
   * get() and returns that same object afterwards, so every consumer of this component shares it.
   * Any other provider calls its factory again on each get() and hands out a new object.
   */

  /**
   * Read by the dvtransfer data storage, metadata generator and request builder and by the
   * client-sync vault cache. It must be assigned before initializeSyncAndTransferProviders runs,
   * because a factory built while the field is null keeps that null.
   */




  /**
   * Names the main local file cache database. privateLocalFileCacheDbNameProvider names the
   * private folder's cache, and the database name is the only argument in which the two cache
   * databases are wired differently.
   */
  public Provider<String> localFileCacheDbNameProvider;




  /**
   * The RemoteFileManager produced through RemoteFileManagerSyncImpl, which combines
   * provideRemoteFileManagerProvider with the search query helper. FileDownloadControllerImpl
   * receives this one, not the plain one.
   */
  public Provider<RemoteFileManager> syncRemoteFileManagerProvider;





  /**
   * Model-package header builder. The dvtransfer builder of the same simple name is
   * dvtRequestHeaderBuilderProvider, and RemoteFileManagerImplFactory takes both.
   */




  /**
   * Model-package generator, passed to FilesCreateOperationHelperImpl. The dvtransfer generator in
   * metaDataXMLGeneratorProvider goes to RemoteFileManagerImplFactory instead.
   */
  public Provider<MetaDataXMLGenerator> modelMetaDataXMLGeneratorProvider;














  /**
   * Entry point of the recovery chain. RecoveryRunnableFactory wraps FilesCreateOperation, which
   * in turn wraps the files-create helper.
   */

  public Provider<String> privateLocalFileCacheDbNameProvider;

  /**
   * Model-package request builder, not assigned in initializeSyncAndTransferProviders.
   * dvtRemoteFileRequestBuilderProvider holds the dvtransfer type of the same simple name.
   */


  /**
   * Client-sync stream collection, separate from the dvtransfer collection in
   * dvtStreamOutputCollectionProvider. Each one feeds its own FileOutputStreamFactoryImpl.
   */


  /**
   * Both RemoteFileManagerImplFactory and SyncAdapterHelper read this same provider, so they
   * receive the same authority value.
   */
  public Provider<String> contentAuthority;







  public Provider<FileRecoveryHelper> fileRecoveryHelperProvider;


  public Provider<RepoRecoveryHelper> repoRecoveryHelperProvider;

  /**
   * Dvtransfer stream collection. It is cached and is the only collection given to the dvtransfer
   * FileOutputStreamFactoryImpl.
   */
  public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.StreamOutputCollection> dvtStreamOutputCollectionProvider;

  public Provider<RecoveryApi> recoveryApiProvider;


  public Provider<android.accounts.AccountManager> androidAccountManagerProvider;


  public Provider<AccountRemoveCallBackFactory> accountRemoveCallBackFactoryProvider;

  public Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * Dvtransfer generator. It is not cached, so each get() builds a new one.
   */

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









  public Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdCardBroadcastReceiverProvider;

  public Provider<VaultContract> vaultContractProvider;

  public Provider<UserPreferencesConfigurable> userPreferencesConfigurableProvider;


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
    // here, such as log, context, networkManagerProvider, converter and dvtConfigurable, must already be
    // set when this method is called. The raw local provider is reused for every type, and the
    // unchecked assignments into typed fields are what the warning suppression covers.
    Provider provider = new ResponseConverterUtil_Factory(this.networkManagerProvider);
    // DoubleCheck.provider leaves an already cached provider as it is. A new factory is wrapped,
    // so this utility is created once and shared. This is the dvtransfer one; the clientsync one
    // goes to responseConverterUtilProvider below.
    this.responseConverterUtil = DoubleCheck.provider(provider);
    provider = new com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage_Factory((DelegateFactory) this.dvtConfigurable, this.log, this.converter, this.statFsFactoryProvider, this.fileFactoryProvider, this.contextProvider, this.storageProvider);
    this.dvtDataStorageProvider = DoubleCheck.provider(provider);
    provider = new com.minonia.mobilecomponents.android.dvtransfer.io.StreamOutputCollection_Factory(this.log);
    this.dvtStreamOutputCollectionProvider = DoubleCheck.provider(provider);
    // Receives the cached dvtransfer stream collection. Because this impl provider is cached as
    // well, one impl and one collection serve the whole component.
    provider = new com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactoryImpl_Factory(
        this.dvtStreamOutputCollectionProvider);
    this.dvtFileOutputStreamFactoryImpl = DoubleCheck.provider(provider);
    // The module method decides what backs the FileOutputStreamFactory interface, and its result
    // is cached separately from the impl provider.
    provider = new DvtDaggerModule_ProvideFileOutputStreamFactoryFactory(dvtDaggerModule, this.dvtFileOutputStreamFactoryImpl);
    this.dvtFileOutputStreamFactory = DoubleCheck.provider(provider);
    this.dvtFileOutputStreamFactoryProvider = this.dvtFileOutputStreamFactory;
    // Not cached, so each get() builds a new generator. The data storage and output stream factory
    // it receives are the shared cached ones.
    this.metaDataXMLGeneratorProvider = new MetaDataXMLGenerator_Factory(this.dvtDataStorageProvider, this.log,
        this.security, this.storageFileOutputStreamFactoryProvider, new com.minonia.android.util.StringToDateConverter_Factory(this.logProvider),
        dvtMediaStoreHelper(), this.dvtConfigurable);
    this.dvtMetaDataXMLGeneratorProvider = this.metaDataXMLGeneratorProvider;
    provider = new com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder_Factory((DelegateFactory) this.dvtConfigurable, (Provider) this.featureManagerProvider);
    this.dvtRequestHeaderBuilderProvider = DoubleCheck.provider(provider);
    // Also not cached. It reuses the cached dvtransfer header builder.
    this.dvtRemoteFileRequestBuilderProvider = new com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory(
        this.dvtConfigurable, this.converter, this.log, this.dvtRequestHeaderBuilderProvider, (Provider) this.featureManagerProvider,
        dvtMediaStoreHelper(), this.gsonFactory);
    // This factory is not cached, so each get() returns a new RemoteFileManagerImplFactory.
    // The authority is the personal cloud token provider, under the name its two readers use.
    this.contentAuthority = this.clientSyncAuthority;
    // The factory takes RemoteFileManagerImpl's @Inject dependencies: the dvtransfer header and
    // request builders, the storage library's input stream factory, the common feature manager
    // that the module makes from the configuration one, and the UploadServiceable that the
    // content manager factory hands its content managers. That one is bound in the next
    // initialize(), so it is read through the content manager factory placeholder on first use.
    Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable> remoteFileManagerUploadServiceable =
        () -> this.contentManagerFactory.get().uploadServiceProvider.get();
    this.remoteFileManagerImplFactoryProvider = new RemoteFileManagerImplFactory_Factory(this.log,
        this.apiConfigManagerProvider, this.authenticationManagerProvider, this.contentManagerFactory,
        this.threadUtilsProvider, this.dvApiProvider, this.dvtConfigurable, dvtMediaStoreHelper(),
        this.storageCustomFileInputStreamFactoryProvider, this.dvtRequestHeaderBuilderProvider,
        this.dvtRemoteFileRequestBuilderProvider, remoteFileManagerUploadServiceable,
        new com.minonia.android.di.ModelLibraryModule_ProvideFeatureManagerFactory(modelLibraryModule, this.featureManagerProvider));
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
    provider = new VaultContract_Factory(this.contextProvider, this.uriUtils);
    this.vaultContractProvider = DoubleCheck.provider(provider);
    provider = new VaultContract_File_Factory(Providers.asDaggerProvider(this.vaultContractProvider));
    this.fileProvider = DoubleCheck.provider(provider);
    // The impl provider is not cached. The rest of client sync reads the cached interface provider
    // assigned next.
    this.clientSyncConfigurableImplProvider = new ClientSyncConfigurableImpl_Factory(this.authenticationManagerProvider, this.apiConfigManagerProvider, this.userAccount, this.clientProvider, this.requestHeaderBuilderProvider, this.authenticationStorageProvider, featureManagerProvider);
    provider = new ClientSyncHelperModule_ProvideClientSyncConfigurableFactory(clientSyncHelperModule, (ClientSyncConfigurableImpl_Factory) this.clientSyncConfigurableImplProvider);
    this.provideClientSyncConfigurableProvider = DoubleCheck.provider(provider);
    // Cached, so the module reads this date from resources only on the first get() and returns the
    // same value afterwards.
    provider = new CloudSdkModule_ProvideUnknownTimelineDate$cloud_sdk_releaseFactory(cloudSdkModule, this.resourcesProvider);
    this.unknownTimelineDateProvider = DoubleCheck.provider(provider);
    // Same caching as the unknown timeline date: resources are read once per component.
    provider = new CloudSdkModule_ProvideLocalAssetsDate$cloud_sdk_releaseFactory(cloudSdkModule, this.resourcesProvider);
    this.localAssetsDateProvider = DoubleCheck.provider(provider);
    provider = new VaultContract_PrintFolder_Factory(this.vaultContractProvider);
    this.printFolderProvider = DoubleCheck.provider(provider);
    provider = new VaultContract_Screenshot_Factory(this.vaultContractProvider);
    this.screenshot = DoubleCheck.provider(provider);
    provider = new VaultContract_ScanPathAlbums_Factory(this.vaultContractProvider);
    this.scanPathAlbums = DoubleCheck.provider(provider);
    provider = new VaultContract_UserDetails_Factory(this.vaultContractProvider);
    this.userDetails = DoubleCheck.provider(provider);
    this.userDetailsVaultCacheExtraRetriever = DoubleCheck.provider(
        UserDetailsVaultCacheExtraRetriever_Factory.InstanceHolder.INSTANCE);
    this.vaultCacheExtraRetrievable = new ModelLibraryModule_ProvideUserDetailsVaultCacheExtraRetrieverFactory(
        modelLibraryModule, this.userDetailsVaultCacheExtraRetriever);
    // One upgrade callback, shared by all three databases below.
    this.nopOnDataBaseUpgrade = DoubleCheck.provider(NopOnDataBaseUpgrade_Factory.InstanceHolder.INSTANCE);
    provider = new CloudSdkModule_ProvideVaultDatabaseOnDataBaseUpgrade$cloud_sdk_releaseFactory(cloudSdkModule, Providers.asDaggerProvider(this.nopOnDataBaseUpgrade));
    this.onDataBaseUpgradeProvider = DoubleCheck.provider(provider);
    // The main, private and family share databases take the same arguments and the same cached
    // upgrade callback. Each is cached, so VaultDatabaseHelper, the vault cache, the delete task
    // and the sync helpers all work on the same three instances.
    provider = new VaultDatabase_Factory(this.contextProvider, this.preferenceManagerProvider, this.log, this.onDataBaseUpgradeProvider);
    this.vaultDatabaseProvider = DoubleCheck.provider(provider);
    provider = new PrivateVaultDatabase_Factory(this.contextProvider, this.preferenceManagerProvider, this.log, this.onDataBaseUpgradeProvider);
    this.privateVaultDatabase = DoubleCheck.provider(provider);
    provider = new com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase_Factory(this.contextProvider, this.preferenceManagerProvider, this.log, this.onDataBaseUpgradeProvider);
    this.secureVaultDataBaseProvider = DoubleCheck.provider(provider);
    provider = new FamilyShareDatabase_Factory(this.contextProvider, this.preferenceManagerProvider, this.log, this.onDataBaseUpgradeProvider);
    this.familyShareDatabaseProvider = DoubleCheck.provider(provider);
    provider = new VaultDatabaseHelper_Factory(this.vaultDatabaseProvider, this.privateVaultDatabase,
        this.familyShareDatabaseProvider);
    this.vaultDatabaseHelperProvider = DoubleCheck.provider(provider);
    provider = new VaultContract_Repository_Factory(this.vaultContractProvider);
    this.repositoryProvider = DoubleCheck.provider(provider);
    // Not cached, so each get() builds a new vault cache. The contract pieces, databases,
    // configurable and dates it reads are the shared cached instances.
    this.clientSyncVaultCacheProvider = new ClientSyncVaultCache_Factory(this.log, this.contentResolverProvider,
        this.fileProvider, (ModelLibraryModule_ProvideCalendarFactory) this.calendarProvider, this.converter,
        this.provideClientSyncConfigurableProvider, this.unknownTimelineDateProvider, this.localAssetsDateProvider,
        this.printFolderProvider, this.screenshot, this.scanPathAlbums, this.userDetails,
        ClientSyncFolderItemConverter_Factory.InstanceHolder.INSTANCE, this.vaultDatabaseHelperProvider,
        this.repositoryProvider, this.privateVaultDatabase, this.secureVaultDataBaseProvider, this.vaultDatabaseProvider,
        com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE,
        new com.minonia.android.util.StringToDateConverter_Factory(this.logProvider));
    // The batcher has no dependencies and is cached. The delete task below receives it.
    this.maxArgsSqliteBatcherProvider = DoubleCheck.provider(MaxArgsSqliteBatcher_Factory.InstanceHolder.INSTANCE);
    // Not cached. Both the vault sync adapter builder factory and the client sync manager factory
    // receive this provider, and each get() builds a new task.
    this.deleteFilesMetaFromVaultCacheTaskProvider = new DeleteFilesMetaFromVaultCacheTask_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, this.log, this.vaultDatabaseProvider, this.privateVaultDatabase, secureVaultDataBaseProvider, this.maxArgsSqliteBatcherProvider, this.converter);
    if (this.intentFactoryProvider == null) {
      this.intentFactoryProvider = DoubleCheck.provider(new IntentFactory_Factory(contextProvider));
    }
    this.startSyncAdapterProvider = new StartSyncAdapter_Factory(this.log, this.contextProvider, this.intentFactoryProvider);
    // Not cached. Because DateHelper below is cached, only one Mpeg4DateHelper is requested
    // through it.
    this.mpeg4DateHelperProvider = new Mpeg4DateHelper_Factory(this.log, storageMediaStoreHelper());
    provider = new MediaStoreDateHelper_Factory(this.contentResolverProvider, this.log);
    this.mediaStoreDateHelperProvider = DoubleCheck.provider(provider);
    // Combines the uncached MPEG-4 helper and the cached media store helper. Both must be assigned
    // above this line.
    provider = new DateHelper_Factory((Mpeg4DateHelper_Factory) this.mpeg4DateHelperProvider, Providers.asDaggerProvider(this.mediaStoreDateHelperProvider), logProvider, typeRecognized);
    this.dateHelperProvider = DoubleCheck.provider(provider);
    this.storiesManagerImplProvider = DoubleCheck.provider(StoriesManagerImpl_Factory.InstanceHolder.INSTANCE);
    provider = new NopStoriesLibraryModule_ProvideStoriesManagerFactory(nopStoriesLibraryModule, this.storiesManagerImplProvider);
    this.storiesManagerProvider = DoubleCheck.provider(provider);
    // The model generator needs dateHelperProvider and storiesManagerProvider, which is why both
    // are built just above. modelDataStorageProvider, securityProvider and the model output-stream
    // and converter providers come from outside this method.
    this.modelMetaDataXMLGeneratorProvider = new com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator_Factory(this.dataStorageProvider, this.log, this.storageFileOutputStreamFactoryProvider);
    // Start of the recovery chain, which runs files-create helper, then FilesCreateOperation, then
    // RecoveryRunnableFactory, then the file and repo recovery helpers, then SyncRecoveryHelper.
    // Each link has to be assigned before the next one.
    this.filesCreateOperationHelperImplProvider = new FilesCreateOperationHelperImpl_Factory(this.remoteFileManagerImplFactoryProvider, (com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator_Factory) this.modelMetaDataXMLGeneratorProvider, this.apiConfigManagerProvider, this.authenticationManagerProvider, this.remoteFileRequestBuilder);
    provider = new ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory(clientSyncHelperModule, (FilesCreateOperationHelperImpl_Factory) this.filesCreateOperationHelperImplProvider);
    this.filesCreateOperationHelperProvider = DoubleCheck.provider(provider);
    this.filesCreateOperationProvider = new FilesCreateOperation_Factory(this.log, this.provideClientSyncConfigurableProvider,
        this.filesCreateOperationHelperProvider);
    this.recoveryRunnableFactoryProvider = new RecoveryRunnableFactory_Factory((FilesCreateOperation_Factory) this.filesCreateOperationProvider);
    // Client-sync stream collection, kept apart from the dvtransfer one. VaultDbRecoveryCopy
    // writes through the client-sync output factory built from it.
    this.clientSyncStreamOutputCollectionProvider = DoubleCheck.provider(
        com.minonia.mobilecomponents.android.clientsync.io.StreamOutputCollection_Factory.InstanceHolder.INSTANCE);
    provider = new com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl_Factory(Providers.asDaggerProvider(this.clientSyncStreamOutputCollectionProvider));
    this.clientSyncFileOutputStreamFactoryImplProvider = DoubleCheck.provider(provider);
    provider = new ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory(clientSyncHelperModule, Providers.asDaggerProvider(this.clientSyncFileOutputStreamFactoryImplProvider));
    this.clientSyncFileOutputStreamFactoryProvider = DoubleCheck.provider(provider);
    // The input stream impl has no dependencies. The module method's result is what gets cached.
    provider = new ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory(clientSyncHelperModule,
        com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl_Factory.InstanceHolder.INSTANCE);
    this.clientSyncFileInputStreamFactoryProvider = DoubleCheck.provider(provider);
    // Uses the client-sync stream factories and the main vault database, not the private one.
    this.vaultDbRecoveryCopyProvider = new VaultDbRecoveryCopy_Factory(this.clientSyncFileOutputStreamFactoryProvider,
        this.clientSyncFileInputStreamFactoryProvider, this.provideClientSyncConfigurableProvider, this.vaultDatabaseProvider,
        this.contextProvider, this.log);
    this.fileRecoveryHelperProvider = new FileRecoveryHelper_Factory(this.log, (VaultDbRecoveryCopy_Factory) this.vaultDbRecoveryCopyProvider,
        (RecoveryRunnableFactory_Factory) this.recoveryRunnableFactoryProvider, this.provideClientSyncConfigurableProvider);
    this.repoRecoveryHelperProvider = new RepoRecoveryHelper_Factory((RecoveryRunnableFactory_Factory) this.recoveryRunnableFactoryProvider, this.log,
        (VaultDbRecoveryCopy_Factory) this.vaultDbRecoveryCopyProvider, (FileRecoveryHelper_Factory) this.fileRecoveryHelperProvider);
    // Not cached. Each get() asks the module for a RecoveryApi built on networkManagerProvider.
    this.recoveryApiProvider = new CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory(cloudNetworkModule,
        this.networkManagerProvider);
    // Cached, so the account manager is fetched from the context once.
    provider = new ModelLibraryModule_ProvideAccountManagerFactory(modelLibraryModule, this.contextProvider);
    this.androidAccountManagerProvider = DoubleCheck.provider(provider);
    this.accountRemoveCallBackFactoryProvider = new AccountRemoveCallBackFactory_Factory(this.log, this.contextProvider,
        this.preferencesEndPointProvider);
    provider = new AndroidAccountHelper_Factory(this.log, this.resourcesProvider, this.androidAccountManagerProvider);
    this.androidAccountHelperProvider = DoubleCheck.provider(provider);
    provider = new ModelLibraryModule_ProvideAssetManagerFactory(modelLibraryModule, this.contextProvider);
    this.assetManagerProvider = DoubleCheck.provider(provider);
    provider = new SubscriptionManager_Factory(this.log, this.contextProvider, this.preferenceManagerProvider);
    this.subscriptionManagerProvider = DoubleCheck.provider(provider);
    // telephonyManager is not assigned in this method and must already be set. The
    // subscription manager above is cached and shared here.
    provider = new AndroidSystemInfo_Factory(this.contextProvider, this.log, this.buildProvider, this.telephonyManager,
        this.subscriptionManagerProvider, this.textUtilsProvider);
    this.androidSystemInfoProvider = DoubleCheck.provider(provider);
    provider = new ModelLibraryModule_ProvidesChPreferencesFactory(modelLibraryModule, this.contextProvider);
    this.sharedPreferencesProvider = DoubleCheck.provider(provider);
    // Stores JSON through the cached shared preferences from the module, using the shared gsonProvider
    // provider.
    provider = new JsonStoreImpl_Factory(this.sharedPreferencesProvider, this.gsonProvider);
    this.jsonStoreImplProvider = DoubleCheck.provider(provider);
    provider = new ModelLibraryModule_ProvideJsonStoreFactory(modelLibraryModule, this.jsonStoreImplProvider);
    this.jsonStoreProvider = DoubleCheck.provider(provider);
    this.emptyUserPreferencesConfigurationProvider = DoubleCheck.provider(
        EmptyUserPreferencesConfiguration_Factory.InstanceHolder.INSTANCE);
    // The module chooses the UserPreferencesConfigurable binding. The empty configuration is what
    // it is offered.
    provider = new CloudSdkModule_ProvideUserPreferencesConfigurableFactory(cloudSdkModule,
        this.emptyUserPreferencesConfigurationProvider);
    this.userPreferencesConfigurableProvider = DoubleCheck.provider(provider);
    provider = new UserPreferencesService_Factory(this.log, this.contextProvider, this.gsonProvider, this.userPreferencesConfigurableProvider,
        this.preferenceManagerProvider, this.networkManagerProvider);
    this.userPreferencesService = DoubleCheck.provider(provider);
    // NabUtil depends on the account helper, asset manager, system info, JSON store and user
    // preferences service. That dependency is why those blocks are placed before this one.
    // In the order of NabUtil's constructor: the request factory goes in as its provider, and the
    // package name helper is the app's own (util) one.
    provider = new NabUtil_Factory(this.contextProvider, this.apiConfigManagerProvider, this.textUtilsProvider, this.androidAccountHelperProvider,
        this.intentFactoryProvider, this.log, this.permissionRequestFactoryProvider, this.utilPackageNameHelperProvider,
        this.androidSystemInfoProvider, this.authenticationStorageProvider, this.threadFactoryProvider,
        this.settingsDatabaseWrapperProvider);
    DelegateFactory.setDelegate(this.nabUtilProvider, DoubleCheck.provider(provider));
    // Depends on NabUtil, so it must follow the NabUtil assignment. The cached interface provider
    // comes next.
    this.clientSyncPreferencesImplProvider = new ClientSyncPreferencesImpl_Factory(this.contextProvider, this.nabUtilProvider);
    provider = new ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory(clientSyncHelperModule, (ClientSyncPreferencesImpl_Factory) this.clientSyncPreferencesImplProvider);
    this.clientSyncPreferences = DoubleCheck.provider(provider);
    // Needs recoveryApiProvider and the client-sync preferences, which closes the recovery chain
    // before SyncRecoveryHelper is built.
    this.restoreFinalizeTaskProvider = new RestoreFinalizeTask_Factory((CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory) this.recoveryApiProvider,
        this.provideClientSyncConfigurableProvider, this.clientSyncPreferences);
    this.syncRecoveryHelper = new SyncRecoveryHelper_Factory(this.log, (RepoRecoveryHelper_Factory) this.repoRecoveryHelperProvider, (RestoreFinalizeTask_Factory) this.restoreFinalizeTaskProvider, (VaultDbRecoveryCopy_Factory) this.vaultDbRecoveryCopyProvider);
    // From here to the private folder helper nothing is cached except the client attributes. Each
    // get() builds a new repository manager chain.
    this.repositoryRequestBuilder = new RepositoryRequestBuilder_Factory(this.requestHeaderBuilderProvider);
    provider = new CloudSdkModule_RepositoryClientAttributesFactory(cloudSdkModule);
    this.repositoryClientAttributes = DoubleCheck.provider(provider);
    this.repositoryManagerImpl = new RepositoryManagerImpl_Factory(this.log, this.authenticationManagerProvider, (RepositoryRequestBuilder_Factory) this.repositoryRequestBuilder, this.apiConfigManagerProvider, this.dvApiProvider, this.repositoryClientAttributes);
    this.repositoryManagerProvider = new ModelLibraryModule_ProvideRepositoryManagerFactory(modelLibraryModule,
        this.repositoryManagerImpl);
    // The helper goes through the cloud SDK module's repository manager binding.
    this.repositoryManagerHelperImpl = new RepositoryManagerHelperImpl_Factory(new CloudSdkModule_ProvideRepositoryManagerFactory(cloudSdkModule, (RepositoryManagerImpl_Factory) this.repositoryManagerImpl));
    this.syncRepositoryManagerHelperProvider = new ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory(clientSyncHelperModule, (RepositoryManagerHelperImpl_Factory) this.repositoryManagerHelperImpl);
    // Works on the private vault database and the repository manager helper built just above.
    this.privateFolderSyncHelper = new PrivateFolderSyncHelper_Factory((ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory) this.syncRepositoryManagerHelperProvider,
        this.provideClientSyncConfigurableProvider, (DvApiModule_ProvideDvApi$dvapi_releaseFactory) this.dvApiProvider, this.privateVaultDatabase,
        this.secureVaultDataBaseProvider, this.featureManagerProvider, this.log);
    provider = new RecoverPrivateFolderRepositoryUsageHelper_Factory((PrivateFolderSyncHelper_Factory) this.privateFolderSyncHelper);
    this.recoverPrivateFolderRepositoryUsageHelper = DoubleCheck.provider(provider);
    this.jsonObjectFactory = DoubleCheck.provider(JSONObjectFactory_Factory.InstanceHolder.INSTANCE);
    provider = new LocalBroadcastManager_Factory(this.contextProvider);
    this.localBroadcastManagerProvider = DoubleCheck.provider(provider);
    // Client-sync ResponseConverterUtil. It is a different type from the dvtransfer one at the top
    // of this method and additionally takes the client-sync configurable.
    provider = new com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil_Factory(this.networkManagerProvider,
        this.provideClientSyncConfigurableProvider);
    this.responseConverterUtilProvider = DoubleCheck.provider(provider);
    this.vaultSyncAdapterHelperBuilderFactoryProvider = new VaultSyncAdapterHelperBuilderFactory_Factory(this.log,
        this.provideClientSyncConfigurableProvider, this.converter, this.jsonObjectFactory, this.intentFactoryProvider,
        this.localBroadcastManagerProvider, this.deleteFilesMetaFromVaultCacheTaskProvider,
        this.responseConverterUtilProvider, this.vaultDatabaseHelperProvider);
    // Cached. It reads the contentAuthority provider assigned above, and it
    // needs the sync recovery, private folder and builder factory providers assigned above.
    // The sync request builder, the repository writers, readers and the serviceable builder that
    // SyncAdapterHelper takes are unscoped, so each helper and service builder gets its own.
    Provider dvSyncRequestBuilder = new DvSyncRequestBuilder_Factory(this.log, this.provideClientSyncConfigurableProvider, this.converter);
    Provider syncRepositoryInserts = new SyncRepositoryInserts_Factory(this.log);
    Provider syncRepositoryUpdates = new SyncRepositoryUpdates_Factory(this.log);
    Provider syncRepositoriesReader = new SyncRepositoriesReader_Factory(this.log, new LocalRepositoryCacheMapper_Factory(this.log));
    SyncRepositoriesWriterBuilder_Factory syncRepositoriesWriterBuilder = new SyncRepositoriesWriterBuilder_Factory(this.log,
        (DeleteFilesMetaFromVaultCacheTask_Factory) this.deleteFilesMetaFromVaultCacheTaskProvider, this.vaultDatabaseHelperProvider,
        SqliteBulkTransactionExecutorFactory_Factory.create(), syncRepositoriesReader, this.provideClientSyncConfigurableProvider,
        this.jsonObjectFactory, syncRepositoryInserts, syncRepositoryUpdates, (Provider) this.featureManagerProvider,
        new com.minonia.android.util.StringToDateConverter_Factory(this.logProvider));
    DvFullSyncCallBuilderFactory_Factory dvFullSyncCallBuilderFactory = new DvFullSyncCallBuilderFactory_Factory(this.log, dvSyncRequestBuilder, this.responseConverterUtilProvider);
    DvChangesCallBuilderFactory_Factory dvChangesCallBuilderFactory = new DvChangesCallBuilderFactory_Factory(this.log, dvSyncRequestBuilder);
    Provider clientSyncServiceableBuilder = new ClientSyncServiceableBuilder_Factory(this.log,
        new ClientSyncSNCConfigurationService_Factory(this.configurationSdkProvider),
        new LegacyClientSyncServiceBuilder_Factory(this.log, this.intentFactoryProvider, this.localBroadcastManagerProvider,
            dvFullSyncCallBuilderFactory, dvChangesCallBuilderFactory, syncRepositoriesWriterBuilder, syncRepositoriesReader),
        new ResumableClientSyncServiceBuilder_Factory(this.log, this.intentFactoryProvider, this.localBroadcastManagerProvider,
            dvFullSyncCallBuilderFactory, dvChangesCallBuilderFactory, syncRepositoriesWriterBuilder, syncRepositoriesReader,
            new SyncRetryHandler_Factory(this.log)),
        this.featureManagerProvider);
    // In the order of SyncAdapterHelper's constructor.
    provider = new SyncAdapterHelper_Factory(this.contentResolverProvider, this.provideClientSyncConfigurableProvider,
        this.log, this.vaultDatabaseProvider, this.privateVaultDatabase, this.secureVaultDataBaseProvider, this.vaultContractProvider,
        this.intentFactoryProvider, this.textUtilsProvider, this.preferenceManagerProvider,
        (DvApiModule_ProvideDvApi$dvapi_releaseFactory) this.dvApiProvider, this.syncRecoveryHelper,
        this.privateFolderSyncHelper, this.recoverPrivateFolderRepositoryUsageHelper,
        SqliteBulkTransactionExecutorFactory_Factory.create(), this.contextProvider, this.contentAuthority,
        this.featureManagerProvider, dvSyncRequestBuilder, syncRepositoriesWriterBuilder, syncRepositoryInserts,
        syncRepositoryUpdates, syncRepositoriesReader, clientSyncServiceableBuilder);
    this.syncAdapterHelperProvider = DoubleCheck.provider(provider);
    this.repositoryWriterFactoryProvider = new RepositoryWriterFactory_Factory(this.vaultDatabaseProvider, this.log, this.provideClientSyncConfigurableProvider, this.vaultDatabaseHelperProvider, (DeleteFilesMetaFromVaultCacheTask_Factory) deleteFilesMetaFromVaultCacheTaskProvider);
    // Not cached. intentFilterFactory is not assigned in this method and must already be
    // set.
    this.clientSyncManagerFactoryProvider = new ClientSyncManagerFactory_Factory(this.clientSyncVaultCacheProvider,
        this.deleteFilesMetaFromVaultCacheTaskProvider, this.startSyncAdapterProvider, this.syncAdapterHelperProvider,
        this.intentFilterFactory, this.repositoryWriterFactoryProvider);
    this.clientSyncUtilProvider = new ClientSyncUtil_Factory(this.log);
    // Depends on the client sync manager factory, so the whole client-sync chain must be built
    // before the sync RemoteFileManager.
    this.searchQueryResultHelperProvider = new SearchQueryResultHelper_Factory(this.log, this.converter2, (ModelLibraryModule_ProvideCalendarFactory) this.calendarProvider, this.textUtilsProvider, this.clientSyncManagerFactoryProvider, (ClientSyncUtil_Factory) this.clientSyncUtilProvider);
    // Wraps the plain RemoteFileManager provider together with the search helper. Neither is
    // cached, so each get() builds a new pair.
    this.remoteFileManagerSyncImplProvider = new RemoteFileManagerSyncImpl_Factory(this.provideRemoteFileManagerProvider);
    this.syncRemoteFileManagerProvider = new ModelLibraryModule_ProvideSyncRemoteFileManagerFactory(modelLibraryModule,
        this.remoteFileManagerSyncImplProvider);
    provider = new ThumbnailRetryHash_Factory(this.contextProvider, this.log);
    this.thumbnailRetryHashProvider = DoubleCheck.provider(provider);
    // Receives the sync RemoteFileManager and the cached thumbnail retry hash.
    // localFileManager and fileCacheManagerProvider must already be set.
    // The transfer library's download controller is bound in a later initialize(), so it is read
    // through this field on first use.
    this.fileDownloadControllerImplProvider = new FileDownloadControllerImpl_Factory(this.apiConfigManagerProvider, this.log, this.localFileManager, this.syncRemoteFileManagerProvider,
        () -> this.dvtFileDownloadControllerProvider.get());
    this.fileDownloadControllerProvider = new ModelLibraryModule_ProvideFileDownloadControllerFactory(modelLibraryModule,
        this.fileDownloadControllerImplProvider);
    this.backupPathHelperProvider = new BackupPathHelper_Factory(this.apiConfigManagerProvider, this.featureManagerProvider,
        this.log, this.preferencesEndPointProvider, this.gsonProvider, this.contextProvider, this.dataStorageProvider,
        this.coroutineContextProviderProvider, this.permissionManagerProvider, this.buildProvider);
    // Cached. It depends on the file download controller and the backup path helper, so both must
    // be assigned above.
    provider = new ExcludePathsHelper_Factory(this.log, this.apiConfigManagerProvider, this.fileDownloadControllerProvider, (BackupPathHelper_Factory) this.backupPathHelperProvider, this.dataStorageProvider);
    this.excludePathsHelperProvider = DoubleCheck.provider(provider);
    // Cached main local cache database. localFileCacheDbName, looperUtilsProvider and
    // typeRecognized are not assigned in this method.
    provider = new LocalFileCacheHashDb_Factory(this.contextProvider, this.log, this.looperUtilsProvider,
        this.localFileCacheDbName, this.excludePathsHelperProvider, this.localBroadcastManagerProvider,
        this.intentFactoryProvider, this.preferencesEndPointProvider, this.localFileManager,
        this.typeRecognized);
    this.localFileCacheHashDbProvider = DoubleCheck.provider(provider);
    // The module receives both the native media DAO and the hash database and decides which backs
    // LocalFileDao. nativeMediaDao must already be set.
    provider = new ModelLibraryModule_ProvideLocalFileDaoFactory(modelLibraryModule, this.apiConfigManagerProvider,
        this.nativeMediaDao, this.localFileCacheHashDbProvider);
    this.localFileDaoProvider = DoubleCheck.provider(provider);
    this.privateLocalFileCacheDbNameProvider = new ModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory(
        modelLibraryModule);
    // Wired like the main cache database except for the database name. This provider is not
    // cached, so each get() builds a new database object.
    this.privateFolderLocalCacheDatabaseProvider = new PrivateFolderLocalCacheDatabase_Factory(this.contextProvider, this.log,
        this.looperUtilsProvider, this.privateLocalFileCacheDbNameProvider, this.excludePathsHelperProvider,
        this.localBroadcastManagerProvider, this.intentFactoryProvider, this.preferencesEndPointProvider,
        this.localFileManager, this.typeRecognized);
  }

  /**
   * Generated Dagger component for the cloud SDK. Each field holds a Provider for one binding. A
   * provider wrapped in DoubleCheck builds its object on the first get() and returns that same
   * object for the life of this component. A bare factory builds a new object, or calls its module
   * method again, on every get(). Which bindings are single instances follows from which ones are
   * wrapped below.
   */
    // These Provider fields are filled only by initialize(). Until initialize() has reached the
    // line that assigns a field, that field is null, and any factory built from it would hold
    // null.
    public Provider<MessageStateStore> smsMessageStateStoreProvider;
    public Provider<Integer> smsDeletePageSizeProvider;
    public Provider<ServiceUnavailableHandler> dvtServiceUnavailableHandlerProvider;
    public Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;
    public Provider<SsoManager> ssoManagerProvider;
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
    public Provider<DvtRemoteFileManager> dvtRemoteFileManagerProvider;
    public Provider<SncConfigFetcher> sncConfigFetcherProvider;
    public Provider<ThreadFactory> dvtThreadFactoryProvider;
    public Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerImplProvider;
    public Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImplProvider;
    public Provider<TelephonyState> telephonyStateProvider;
    public Provider<DvtFileCacheManager> dvtFileCacheManagerProvider;
    public Provider<DeviceProperties> devicePropertiesProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.StreamRandomAccessCollection> dvtStreamRandomAccessCollectionProvider;
    public Provider<UsageManagerReqestBuilder> usageManagerReqestBuilderProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactoryImpl> dvtRandomAccessFileFactoryImplProvider;
    public Provider<UsageManagerImpl> usageManagerImplProvider;
    public Provider<BatteryState> batteryStateProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactory> dvtRandomAccessFileFactoryProvider;
    public Provider<SyncAuthenticationProxy> syncAuthenticationProxyProvider;
    public Provider<ConnectionTypeExtractor> connectionTypeExtractorProvider;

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
        // Reads usage through the delegate, so it may be built before the usage manager is bound.
        usageHelperProvider = new com.minonia.android.model.usage.UsageHelper_Factory((DelegateFactory) usageManagerProvider,
            com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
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
        Provider vaultSyncManagerFactory = new VaultSyncManager_Factory(vaultSyncLog, vaultSyncContext, vaultSyncPreferencesEndPoint, vaultSyncPreferenceManager, vaultSyncLooperUtils, vaultSyncThreadFactory, vaultSyncApiConfigManager, vaultSyncNabUtil, vaultSyncAccountHelper, this.clientSyncManagerFactoryProvider, vaultSyncTextUtils, vaultSyncClientSyncConfigurable, vaultSyncAuthenticationManager, this.featureManagerProvider, this.analyticsService, this.reachability, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        // Scoped: DvtConfigurableImpl and any other consumer of vaultSyncManagerProvider get the
        // same VaultSyncManager.
        vaultSyncManagerProvider = DoubleCheck.provider(vaultSyncManagerFactory);
        Provider<com.minonia.android.util.Log> clientSyncDataLog = this.logProvider;
        Provider<ClientSyncManagerFactory> clientSyncDataManagerFactory = this.clientSyncManagerFactoryProvider;
        Provider<ClientSyncUtil> clientSyncDataUtil = this.clientSyncUtilProvider;
        // In the order of ClientSyncDataHelper's constructor; the synced data types are the
        // module's scoped set.
        ClientSyncDataHelper_Factory clientSyncDataHelperFactory = new ClientSyncDataHelper_Factory(
                clientSyncDataManagerFactory, (ClientSyncUtil_Factory) clientSyncDataUtil,
                DoubleCheck.provider(new CloudSdkModule_ProvideRecentsAndFavoritesClassTypesFactory(cloudSdkModule)));
        // The scoped provider, not the bare ClientSyncDataHelper_Factory, is what goes to
        // DvtConfigurableImpl below. So the helper held by DvtConfigurableImpl is the same
        // instance as the one served from clientSyncDataHelperProvider.
        Provider clientSyncDataHelperScoped = DoubleCheck.provider(clientSyncDataHelperFactory);
        clientSyncDataHelperProvider = clientSyncDataHelperScoped;
        Provider<com.minonia.android.util.Log> serviceHelperLog = this.logProvider;
        Provider<Context> serviceHelperContext = this.contextProvider;
        Provider<CoroutineContextProvider> serviceHelperCoroutineContext = coroutineContextProviderProvider;
        Provider serviceHelperFactory = new ServiceHelper_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, serviceHelperLog, serviceHelperContext);
        // ServiceHelper is scoped. DvtConfigurableImpl and DownloadQueue, below, share it.
        this.serviceHelperProvider = DoubleCheck.provider(serviceHelperFactory);
        // DvtConfigurableImpl takes several providers that are DelegateFactory placeholders at
        // this point: the ATP AuthenticationManager and UsageManager. Both are resolved later in
        // this method, so building a DvtConfigurableImpl before initialize() returns fails.
        Provider<ApiConfigManager> dvtConfigApiConfigManager = this.apiConfigManagerProvider;
        Provider<FeatureManager> dvtConfigFeatureManager = this.featureManagerProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> dvtConfigAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<AuthenticationStorage> dvtConfigAuthenticationStorage = authenticationStorageProvider;
        Provider<Client> dvtConfigClient = this.clientProvider;
        Provider<UserAccount> dvtConfigUserAccount = userAccount;
        Provider<DebugProperties> dvtConfigDebugProperties = this.debugPropertiesProvider;
        Provider<LocalCacheValidatorFactory> dvtConfigCacheValidatorFactory = this.localCacheValidatorFactoryProvider;
        Provider<LocalFileDao> dvtConfigLocalFileDao = localFileDaoProvider;
        Provider<PrivateFolderLocalCacheDatabase> dvtConfigPrivateFolderDatabase = privateFolderLocalCacheDatabaseProvider;
        Provider<DateHelper> dvtConfigDateHelper = dateHelperProvider;
        Provider<StoriesManager> dvtConfigStoriesManager = storiesManagerProvider;
        Provider<SyncState> dvtConfigSyncState = syncStateProvider;
        Provider<DeviceProperties> dvtConfigDeviceProperties = deviceProperties;
        Provider<AnalyticsService> dvtConfigAnalyticsService = this.analyticsService;
        Provider<PreferencesEndPoint> dvtConfigPreferencesEndPoint = this.preferencesEndPointProvider;
        Provider<UsageManager> dvtConfigUsageManager = usageManagerProvider;
        Provider<RepositoryManager> dvtConfigRepositoryManager = this.repositoryManagerProvider;
        Provider<RemoteFileRequestBuilder> dvtConfigRemoteFileRequestBuilder = remoteFileRequestBuilder;
        Provider<VaultSyncManager> dvtConfigVaultSyncManager = vaultSyncManagerProvider;
        Provider<com.minonia.android.notification.NotificationManager> dvtConfigNotificationManager = appNotificationManagerProvider;
        Provider<SyncConfigurationPrefHelper> dvtConfigSyncConfigurationPrefHelper = this.syncConfigurationPrefHelperProvider;
        Provider<com.minonia.android.util.Log> dvtConfigLog = this.logProvider;
        // dvtConfigurableImplProvider holds the bare factory, so each get() on that field builds a
        // new DvtConfigurableImpl. Only the DvtConfigurable binding below is cached.
        DvtConfigurableImpl_Factory dvtConfigurableImplFactory = (DvtConfigurableImpl_Factory) (dvtConfigurableImplProvider = new DvtConfigurableImpl_Factory(dvtConfigApiConfigManager,
                dvtConfigAuthenticationManager, dvtConfigAuthenticationStorage, dvtConfigClient,
                dvtConfigUserAccount, dvtConfigDebugProperties, dvtConfigCacheValidatorFactory, dvtConfigLocalFileDao,
                dvtConfigDateHelper, dvtConfigSyncState,
                dvtConfigDeviceProperties, dvtConfigAnalyticsService, dvtConfigPreferencesEndPoint,
                dvtConfigUsageManager, dvtConfigRepositoryManager, dvtConfigRemoteFileRequestBuilder,
                dvtConfigVaultSyncManager, dvtConfigNotificationManager, dvtConfigSyncConfigurationPrefHelper,
                dvtConfigLog, clientSyncDataHelperScoped, this.serviceHelperProvider, this.typeRecognized));
        // dvtConfigurable must already hold a DelegateFactory, or setDelegate rejects it.
        // Many factories below capture this field, and they reach the real configuration only
        // through this delegate.
        Provider<DvtConfigurable> dvtConfigurableDelegate = dvtConfigurable;
        Provider dvtConfigurableModuleFactory = new DvtModelModule_ProvidesDvtConfigurableImplFactory(dvtModelModule,
                dvtConfigurableImplFactory);
        // The module result is wrapped in DoubleCheck before it is attached, so every consumer of
        // DvtConfigurable shares one instance, even though the Impl factory itself is unscoped.
        // setDelegate may be called only once per DelegateFactory.
        DelegateFactory.setDelegate(dvtConfigurableDelegate, DoubleCheck.provider(dvtConfigurableModuleFactory));
        Provider<com.minonia.android.util.Log> requestBuilderLog = this.logProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> requestBuilderHeaderBuilder = dvtRequestHeaderBuilderProvider;
        Provider<Converter> requestBuilderConverter = converterProvider;
        Provider<DvtConfigurable> requestBuilderDvtConfigurable = dvtConfigurable;
        // RequestBuilder is unscoped: every get() builds a new RequestBuilder around the shared
        // DvtConfigurable.
        requestBuilderProvider = new RequestBuilder_Factory(requestBuilderDvtConfigurable, requestBuilderLog,
                requestBuilderHeaderBuilder, requestBuilderConverter);
        // contentManagerFactoryProvider must already be a DelegateFactory. It is attached here and
        // left unscoped, so each get() through it yields a new ContentManagerFactory.
        Provider<ContentManagerFactory> contentManagerFactoryDelegate = contentManagerFactory;
        Provider<Context> contentManagerContext = this.contextProvider;
        Provider<com.minonia.android.util.Log> contentManagerLog = this.logProvider;
        Provider<Security> contentManagerSecurity = this.security;
        Provider<DvApi> contentManagerDvApi = this.dvApiProvider;
        Provider<DvtConfigurable> contentManagerDvtConfigurable = dvtConfigurable;
        Provider<ServiceUnavailableHandler> contentManagerServiceUnavailableHandler = dvtServiceUnavailableHandlerProvider;
        Provider<RequestBuilder> contentManagerRequestBuilder = requestBuilderProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> contentManagerHeaderBuilder = dvtRequestHeaderBuilderProvider;
        Provider<ResponseConverterUtil> contentManagerResponseConverter = responseConverterUtil;
        // ContentManagerFactory is built from the RequestBuilder provider assigned just above.
        // Moving this step before the requestBuilderProvider assignment would pass null into the
        // factory.
        // The content managers upload through the module's UploadServiceable, the chunked upload
        // service. Its content operations are unscoped and reach the configuration through the
        // dvtConfigurable placeholder; its file create is the component's one FileCreateOperation,
        // read when first used (initializeUploadManagerProviders assigns it).
        Provider fileCreateOperation = () -> fileCreateOperationProvider.get();
        ContentCreateOperation_Factory contentCreateOperation = new ContentCreateOperation_Factory(contentManagerLog, contentManagerContext,
                (DvApiModule_ProvideDvApi$dvapi_releaseFactory) contentManagerDvApi, (RequestBuilder_Factory) contentManagerRequestBuilder,
                (DelegateFactory) contentManagerDvtConfigurable, contentManagerServiceUnavailableHandler, contentManagerResponseConverter);
        Provider contentQueryOperation = new ContentQueryOperation_Factory(contentManagerLog, contentManagerContext, contentManagerSecurity,
                contentManagerHeaderBuilder, (DvApiModule_ProvideDvApi$dvapi_releaseFactory) contentManagerDvApi,
                (DelegateFactory) contentManagerDvtConfigurable, contentManagerServiceUnavailableHandler);
        Provider uploadServiceable = new DvtDaggerModule_ProvideUploadServiceableFactory(dvtDaggerModule,
                new ChunkedUploadService_Factory(contentManagerLog, fileCreateOperation, contentCreateOperation, contentQueryOperation));
        DelegateFactory.setDelegate(contentManagerFactoryDelegate,
                new ContentManagerFactory_Factory(uploadServiceable, contentManagerLog));
        // The remote file manager factory takes contentManagerFactoryProvider, which only works
        // because that placeholder has just received its delegate. Its other inputs, such as
        // dvtMetaDataXMLGeneratorProvider and dvtRemoteFileRequestBuilderProvider, are read from
        // fields at this moment and must already be assigned.
        Provider<Context> remoteFileManagerContext = this.contextProvider;
        Provider<com.minonia.android.util.Log> remoteFileManagerLog = this.logProvider;
        Provider<ContentManagerFactory> remoteFileManagerContentManagerFactory = contentManagerFactory;
        Provider<com.minonia.mockable.java.lang.ThreadUtils> remoteFileManagerThreadUtils = this.threadUtilsProvider;
        Provider<DvApi> remoteFileManagerDvApi = this.dvApiProvider;
        Provider<DvtConfigurable> remoteFileManagerDvtConfigurable = dvtConfigurable;
        Provider<ServiceUnavailableHandler> remoteFileManagerServiceUnavailableHandler = dvtServiceUnavailableHandlerProvider;
        Provider<ResponseConverterUtil> remoteFileManagerResponseConverter = responseConverterUtil;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> remoteFileManagerMediaStoreHelper = this.dvtMediaStoreHelperProvider;
        Provider<CustomFileInputStreamFactory> remoteFileManagerInputStreamFactory = this.customFileInputStreamFactory;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> remoteFileManagerRequestBuilder = dvtRemoteFileRequestBuilderProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> remoteFileManagerHeaderBuilder = dvtRequestHeaderBuilderProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator> remoteFileManagerMetaDataGenerator = dvtMetaDataXMLGeneratorProvider;
        // Unscoped: each get() on dvtRemoteFileManagerImplFactoryProvider builds a new
        // DvtRemoteFileManagerImplFactory. UploadQueue also receives this same provider, not a
        // cached instance.
        // The factory takes DvtRemoteFileManagerImpl's constructor dependencies: the storage
        // library's input stream factory, the DvtMediaStoreHelper, the UploadServiceable built just
        // above and the common feature manager that the module makes from the configuration one.
        dvtRemoteFileManagerImplFactoryProvider = new DvtRemoteFileManagerImplFactory_Factory(
                remoteFileManagerLog, remoteFileManagerContentManagerFactory, remoteFileManagerThreadUtils,
                remoteFileManagerDvApi, remoteFileManagerDvtConfigurable, dvtMediaStoreHelper(),
                this.storageCustomFileInputStreamFactoryProvider, remoteFileManagerRequestBuilder, remoteFileManagerHeaderBuilder,
                uploadServiceable, new com.minonia.android.di.ModelLibraryModule_ProvideFeatureManagerFactory(modelLibraryModule, this.featureManagerProvider));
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
        Provider<DvtConfigurable> fileCacheDvtConfigurable = dvtConfigurable;
        Provider<PreferenceManager> fileCachePreferenceManager = preferenceManagerProvider;
        Provider<TextUtils> fileCacheTextUtils = textUtilsProvider;
        Provider<com.minonia.mockable.java.lang.ThreadUtils> fileCacheThreadUtils = this.threadUtilsProvider;
        Provider<DataStorage> fileCacheDataStorage = dvtDataStorageProvider;
        // DvtFileCacheManagerImpl reads dvtDataStorageProvider at this point, so that field must
        // be assigned before initialize() runs.
        Provider fileCacheManagerImplFactory = new DvtFileCacheManagerImpl_Factory(fileCacheDvtConfigurable, fileCacheLog,
                fileCacheFileFactory, fileCachePreferenceManager, fileCacheTextUtils, fileCacheThreadUtils,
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
        Provider<DvtConfigurable> localFileManagerDvtConfigurable = dvtConfigurable;
        Provider<com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory> localFileManagerOutputStreamFactory = storageFileOutputStreamFactoryProvider;
        Provider<com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory> localFileManagerRandomAccessFileFactory = this.storageRandomAccessFileFactoryProvider;
        Provider<Storage> localFileManagerStorage = this.storageProvider;
        // LocalFileManagerImpl and MediaStoreFileManagerImpl are both left unscoped. The module
        // method below receives both providers, and only its combined result is cached.
        this.dvtLocalFileManagerImplProvider = new com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl_Factory(localFileManagerDvtConfigurable,
                localFileManagerBuild, localFileManagerLog, localFileManagerDataStorage,
                localFileManagerOutputStreamFactory, localFileManagerRandomAccessFileFactory, localFileManagerStorage);
        Provider<Context> mediaStoreContext = this.contextProvider;
        Provider<Converter> mediaStoreConverter = converterProvider;
        Provider<Build> mediaStoreBuild = this.buildProvider;
        Provider<com.minonia.android.util.Log> mediaStoreLog = this.logProvider;
        Provider<DataStorage> mediaStoreDataStorage = dvtDataStorageProvider;
        Provider<com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory> mediaStoreOutputStreamFactory = storageFileOutputStreamFactoryProvider;
        Provider<com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory> mediaStoreRandomAccessFileFactory = this.storageRandomAccessFileFactoryProvider;
        Provider<DvtConfigurable> mediaStoreDvtConfigurable = dvtConfigurable;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper> mediaStoreHelper = dvtMediaStoreHelper();
        Provider<Storage> mediaStoreStorage = this.storageProvider;
        // MediaStoreFileManagerImpl takes the SDK module's DvtMediaStoreHelper, bound on first use.
        this.dvtMediaStoreFileManagerImplProvider = new com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl_Factory(mediaStoreContext,
                mediaStoreConverter, mediaStoreBuild, mediaStoreLog, mediaStoreDataStorage,
                mediaStoreOutputStreamFactory, mediaStoreRandomAccessFileFactory, mediaStoreDvtConfigurable,
                mediaStoreHelper, mediaStoreStorage);
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> localFileManagerImpl = this.dvtLocalFileManagerImplProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl> mediaStoreFileManagerImpl = this.dvtMediaStoreFileManagerImplProvider;
        Provider localFileManagerFactory = new DvtDaggerModule_ProvideLocalFileManagerFactory(dvtDaggerModule, (com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl_Factory) localFileManagerImpl, (com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl_Factory) mediaStoreFileManagerImpl);
        // Scoped: the download controller reads this field, and every get() on it returns the one
        // LocalFileManager chosen by the module.
        this.dvtLocalFileManagerProvider = DoubleCheck.provider(localFileManagerFactory);
        Provider<com.minonia.android.util.Log> downloadControllerLog = this.logProvider;
        Provider<TextUtils> downloadControllerTextUtils = textUtilsProvider;
        Provider<DvtRemoteFileManager> downloadControllerRemoteFileManager = dvtRemoteFileManagerProvider;
        Provider<Converter> downloadControllerConverter = converterProvider;
        Provider<ContentManagerFactory> downloadControllerContentManagerFactory = contentManagerFactory;
        Provider<DvtConfigurable> downloadControllerDvtConfigurable = dvtConfigurable;
        Provider<DvtFileCacheManager> downloadControllerFileCacheManager = dvtFileCacheManagerProvider;
        Provider<Security> downloadControllerSecurity = this.security;
        Provider<DataStorage> downloadControllerDataStorage = dvtDataStorageProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager> downloadControllerLocalFileManager = this.dvtLocalFileManagerProvider;
        // dvtFileDownloadControllerImplProvider holds the bare factory, and the module binding
        // below is not scoped either. Each get() on dvtFileDownloadControllerProvider therefore
        // produces a new controller.
        DvtFileDownloadControllerImpl_Factory downloadControllerImplFactory = (DvtFileDownloadControllerImpl_Factory) (dvtFileDownloadControllerImplProvider = new DvtFileDownloadControllerImpl_Factory(downloadControllerLog, downloadControllerTextUtils, downloadControllerRemoteFileManager, downloadControllerConverter, downloadControllerContentManagerFactory, downloadControllerDvtConfigurable, downloadControllerFileCacheManager, downloadControllerSecurity, downloadControllerLocalFileManager));
        this.dvtFileDownloadControllerProvider = new DvtModelModule_ProvideDvtFileDownloadControllerFactory(dvtModelModule,
                downloadControllerImplFactory);
        // FileExistenceTaskFactory is unscoped. UploadQueue and DownloadQueue each get their own
        // instance from this provider.
        Provider<Security> fileExistenceSecurity = this.security;
        Provider<DvtConfigurable> fileExistenceDvtConfigurable = dvtConfigurable;
        Provider<DvtFileDownloadController> fileExistenceDownloadController = this.dvtFileDownloadControllerProvider;
        Provider<CoroutineContextProvider> fileExistenceCoroutineContext = coroutineContextProviderProvider;
        this.fileExistenceTaskFactoryProvider = new FileExistenceTaskFactory_Factory(
                com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE,
                (DvtModelModule_ProvideDvtFileDownloadControllerFactory) fileExistenceDownloadController,
                (DelegateFactory) fileExistenceDvtConfigurable, this.logProvider, fileExistenceSecurity);
        Provider<CoroutineContextProvider> uploadObserverCoroutineContext = coroutineContextProviderProvider;
        // Upload and download each have their own observer store, and each is scoped. Listeners
        // registered on one are not seen by the other.
        Provider uploadObserverStoreFactory = new DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory(dvtDaggerModule, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        this.uploadFolderItemObserverStoreProvider = DoubleCheck.provider(uploadObserverStoreFactory);
        Provider<CoroutineContextProvider> backUpObserverCoroutineContext = coroutineContextProviderProvider;
        // DVTBackUpObserverStore is a separate scoped store. Only UploadQueue is given it in this
        // method.
        Provider backUpObserverStoreFactory = new DVTBackUpObserverStore_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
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
        Provider fileControllerImpl = new FileControllerImpl_Factory(fileControllerLog, (DvtModelModule_ProvideDvtRemoteFileManagerFactory) fileControllerRemoteFileManager,
                fileControllerFileFactory);
        fileControllerImpl = DoubleCheck.provider(fileControllerImpl);
        fileControllerImplProvider = fileControllerImpl;
        Provider dvtFileController = new DvtDaggerModule_ProvideDvtFileControllerFactory(dvtDaggerModule, Providers.asDaggerProvider(fileControllerImpl));
        dvtFileController = DoubleCheck.provider(dvtFileController);
        dvtFileControllerProvider = dvtFileController;
        Provider<CoroutineContextProvider> downloadPermissionCoroutineContext = coroutineContextProviderProvider;
        // The local passed in here is already the scoped DvtFileController, so every
        // DownloadPermissionTaskFactory uses the same controller.
        this.downloadPermissionTaskFactoryProvider = new DownloadPermissionTaskFactory_Factory((dagger.internal.Provider) dvtFileController, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        // uploadQueue must already be a DelegateFactory for setDelegate to accept it.
        // AuthenticationListener and the bridato ServiceUnavailableHandler take this provider later
        // in this method.
        Provider<UploadQueue> uploadQueueDelegate = uploadQueue;
        Provider<Context> uploadQueueContext = this.contextProvider;
        Provider<CoroutineContextProvider> uploadQueueCoroutineContext = coroutineContextProviderProvider;
        Provider<com.minonia.android.util.Log> uploadQueueLog = this.logProvider;
        Provider<LooperUtils> uploadQueueLooperUtils = looperUtilsProvider;
        Provider<UploadListener> uploadQueueListener = uploadListener;
        Provider<PowerManager> uploadQueuePowerManager = powerManager;
        Provider<Reachability> uploadQueueReachability = this.reachability;
        Provider<TelephonyState> uploadQueueTelephonyState = telephonyState;
        Provider<BatteryState> uploadQueueBatteryState = this.batteryState;
        // UploadQueue takes the unscoped remote file manager factory provider. Each UploadQueue
        // construction asks it for a fresh DvtRemoteFileManagerImplFactory.
        Provider<DvtRemoteFileManagerImplFactory> uploadQueueRemoteFileManagerFactory = dvtRemoteFileManagerImplFactoryProvider;
        Provider<UploadQueueState> uploadQueueState = uploadQueueStateProvider;
        Provider<QueueProgressStorage> uploadQueueProgressStorage = queueProgressStorageProvider;
        Provider<FileExistenceTaskFactory> uploadQueueFileExistence = this.fileExistenceTaskFactoryProvider;
        Provider<Resources> uploadQueueResources = this.resourcesProvider;
        Provider<DvtConfigurable> uploadQueueDvtConfigurable = dvtConfigurable;
        // This is the upload observer store. The download queue below is given the download store,
        // not this one.
        Provider<FolderItemTransferObserverStore> uploadQueueObserverStore = this.uploadFolderItemObserverStoreProvider;
        Provider<DVTBackUpObserverStore> uploadQueueBackUpObserverStore = this.dvtBackUpObserverStoreProvider;
        Provider<ServiceUnavailableHandler> uploadQueueServiceUnavailableHandler = dvtServiceUnavailableHandlerProvider;
        Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper> uploadQueueMediaStoreHelper = this.dvtMediaStoreHelperProvider;
        Provider<Security> uploadQueueSecurity = this.security;
        Provider<DataStorage> uploadQueueDataStorage = dvtDataStorageProvider;
        Provider<WakeLockManager> uploadQueueWakeLockManager = this.wakeLockManagerProvider;
        // UploadQueue takes the download permission task factory provider assigned just above.
        // Moving this block above that assignment would capture null.
        Provider<DownloadPermissionTaskFactory> uploadQueuePermissionTaskFactory = this.downloadPermissionTaskFactoryProvider;
        Provider<Storage> uploadQueueStorage = this.storageProvider;
        // The batch file creator reaches the vault through the DV API browser: its file and job
        // browsers share one BaseBrowserParams over the DV connectivity and the network logger.
        // The DV configurable is bound in a later step, so it is read through its field on use.
        Provider<com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable> browserDvConfigurable =
                () -> this.dvConfigurableProvider.get();
        // The scoped DvConnectivityImpl is built in place (a provider lambda, like the storage
        // media store helper's): a factory file would enter the Maven build while its class is
        // left out.
        Provider<com.minonia.mobilecomponents.android.dvapi.DvApiRequestInterceptor> dvApiRequestInterceptor =
                DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvapi.DvApiRequestInterceptor_Factory(requestHeaderBuilder));
        Provider<com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl> dvConnectivityImpl = DoubleCheck.provider(
                () -> new com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl(apiConfigManagerProvider.get(), networkManagerProvider.get(), dvApiRequestInterceptor.get()));
        Provider browserConnectivity = new com.minonia.android.di.ModelLibraryModule_ProvideDvConnectivityFactory(modelLibraryModule, Providers.asDaggerProvider(dvConnectivityImpl));
        Provider browserParams = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams_Factory(browserConnectivity, networkLoggerProvider));
        Provider xmlBodyArguments = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments_Factory(browserDvConfigurable,
                com.minonia.mobilecomponents.android.dvapi.helpers.OkHttpInstantiator_Factory.create()));
        Provider fileCreateRequestFactory = com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest_Factory_Impl.create(
                new com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest_Factory(browserDvConfigurable,
                        com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody_Factory_Impl.create(
                                new com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody_Factory(xmlBodyArguments))));
        Provider jobStatusRequestFactory = com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest_Factory_Impl.create(
                new com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest_Factory(browserDvConfigurable));
        Provider dvApiBrowser = this.dvApiBrowserImplProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser_Factory(
                DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser_Factory(browserParams, fileCreateRequestFactory)),
                DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvapi.apis.job.JobApiBrowser_Factory(browserParams, jobStatusRequestFactory))));
        // The queue's batch file creator and upload error handler factories, as UploadQueue's
        // constructor takes them (assisted factories: stateless, so one instance each).
        DvtDaggerModule_ProvideShouldUseTimelineLibFactory uploadQueueTimelineLib = new DvtDaggerModule_ProvideShouldUseTimelineLibFactory(dvtDaggerModule);
        Provider uploadQueueStringToDate = DoubleCheck.provider(new com.minonia.android.util.StringToDateConverter_Factory(logProvider));
        Provider uploadQueueFolderItemUtils = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils_Factory(storageMediaStoreHelper()));
        Provider uploadQueuePostUploadProcessor = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor_Factory(
                uploadQueueLog, this.security, uploadQueueFolderItemUtils));
        Provider fileCreateModelMapper = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper_Factory(this.resourcesProvider,
                (DelegateFactory) dvtConfigurable, this.security, uploadQueueStringToDate, uploadQueueLog, dvtMediaStoreHelper(), uploadQueueTimelineLib));
        Provider batchFileJobMonitorFactory = InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor_Factory((DelegateFactory) dvtConfigurable, Providers.asDaggerProvider(dvApiBrowser))));
        Provider batchFileCreateExecutorFactory = InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor_Factory(Providers.asDaggerProvider(fileCreateModelMapper), dvApiBrowser, (DelegateFactory) dvtConfigurable)));
        InstanceFactory batchFileCreationFactory = (InstanceFactory) InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation_Factory(coroutineContextProviderProvider, batchFileJobMonitorFactory, dvtConfigurable,
                        com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter_Factory.InstanceHolder.INSTANCE, batchFileCreateExecutorFactory)));
        Provider uploadQueueBatchFileCreatorFactory = InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler_Factory(uploadQueueLog, uploadQueuePostUploadProcessor, batchFileCreationFactory)));
        Provider uploadQueueErrorHandlerFactory = InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory((DelegateFactory) dvtConfigurable, uploadQueueLog)));
        this.uploadFolderItemUtilsProvider = uploadQueueFolderItemUtils;
        this.batchFileCreatorHandlerFactoryProvider = (InstanceFactory) uploadQueueBatchFileCreatorFactory;
        this.uploadErrorHandlerFactoryProvider = uploadQueueErrorHandlerFactory;
        // The scoped MediaDataClassTransfer is bound in the backup step, so it is read through
        // its field on use.
        Provider uploadQueueMediaDataClassTransfer = () -> this.mediaDataClassTransferProvider.get();
        // The queue takes the remote file manager factory as its DvtRemoteFileManagerImpl.Factory
        // (DvtRemoteFileManagerImplFactory is that assisted factory) and the upload observer store
        // as a provider; it reads no looper utils, media store helper or security of its own.
        Provider uploadQueueFactory = new UploadQueue_Factory(uploadQueueContext,
                com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE,
                uploadQueueLog, uploadQueueListener, uploadQueuePowerManager,
                uploadQueueReachability, uploadQueueTelephonyState, uploadQueueBatteryState,
                uploadQueueRemoteFileManagerFactory, uploadQueueState, uploadQueueProgressStorage,
                uploadQueueFileExistence, uploadQueueResources, uploadQueueDvtConfigurable, uploadQueueObserverStore,
                uploadQueueBackUpObserverStore, uploadQueueServiceUnavailableHandler,
                uploadQueueDataStorage, uploadQueueWakeLockManager,
                (DownloadPermissionTaskFactory_Factory) uploadQueuePermissionTaskFactory, uploadQueueStorage,
                uploadQueueFolderItemUtils, uploadQueuePostUploadProcessor, uploadQueueBatchFileCreatorFactory,
                new com.minonia.android.di.ModelLibraryModule_ProvideFeatureManagerFactory(modelLibraryModule, this.featureManagerProvider),
                uploadQueueErrorHandlerFactory, uploadQueueMediaDataClassTransfer);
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
        this.downloadFileTaskProvider = new DownloadFileTask_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, (DvtModelModule_ProvideDvtFileDownloadControllerFactory) dvtFileDownloadControllerProvider, (DelegateFactory) downloadQueueProvider, logProvider, threadUtilsProvider);
        Provider<CoroutineContextProvider> restoreObserverCoroutineContext = coroutineContextProviderProvider;
        Provider restoreObserverStoreFactory = new DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory(dvtDaggerModule, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        // The restore observer store is scoped and shared by the restore serviceable factory and
        // DownloadQueue, so both see the same registered observers.
        this.dvtRestoreObserverStoreProvider = DoubleCheck.provider(restoreObserverStoreFactory);
        Provider<CoroutineContextProvider> downloadObserverCoroutineContext = coroutineContextProviderProvider;
        Provider downloadObserverStoreFactory = new DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory(dvtDaggerModule, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        // This download observer store is distinct from the upload one above. Restore and
        // DownloadQueue both read this one.
        this.downloadFolderItemObserverStoreProvider = DoubleCheck.provider(downloadObserverStoreFactory);
        Provider<DownloadQueue> restoreDownloadQueue = this.downloadQueueProvider;
        Provider<CoroutineContextProvider> restoreCoroutineContext = coroutineContextProviderProvider;
        Provider<DVTRestoreObserverStore> restoreObserverStore = this.dvtRestoreObserverStoreProvider;
        Provider<com.minonia.android.util.Log> restoreLog = this.logProvider;
        Provider<DvtConfigurable> restoreDvtConfigurable = dvtConfigurable;
        Provider<FolderItemTransferObserverStore> restoreDownloadObserverStore = this.downloadFolderItemObserverStoreProvider;
        // folderItemRestoreServiceableImplFactoryProvider holds the bare factory, so a get() on it
        // builds a new ImplFactory each time. The module bindings below cache the result.
        FolderItemRestoreServiceableImplFactory_Factory restoreServiceableImplFactory = (FolderItemRestoreServiceableImplFactory_Factory) (folderItemRestoreServiceableImplFactoryProvider = new FolderItemRestoreServiceableImplFactory_Factory(restoreDownloadQueue,
                restoreCoroutineContext, restoreObserverStore, restoreLog, restoreDvtConfigurable,
                restoreDownloadObserverStore));
        // The module builds the restore service from DigitalVaultRestoreServiceFactory, over the
        // same inputs.
        Provider restoreServiceableImpl = new DvtModelModule_ProvidesFolderItemRestoreServiceableImplFactory(dvtModelModule,
                new com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreServiceFactory_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE,
                        (DelegateFactory) restoreDownloadQueue, (DelegateFactory) restoreDvtConfigurable, restoreObserverStore, restoreLog, restoreDownloadObserverStore));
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
        Provider<Reachability> downloadQueueReachability = this.reachability;
        Provider<TelephonyState> downloadQueueTelephonyState = telephonyState;
        Provider<BatteryState> downloadQueueBatteryState = this.batteryState;
        Provider<PowerManager> downloadQueuePowerManager = powerManager;
        Provider<FileExistenceTaskFactory> downloadQueueFileExistence = this.fileExistenceTaskFactoryProvider;
        Provider<ServiceHelper> downloadQueueServiceHelper = this.serviceHelperProvider;
        Provider<DvtConfigurable> downloadQueueDvtConfigurable = dvtConfigurable;
        Provider<DVTRestoreObserverStore> downloadQueueRestoreObserverStore = this.dvtRestoreObserverStoreProvider;
        Provider<FolderItemTransferObserverStore> downloadQueueObserverStore = this.downloadFolderItemObserverStoreProvider;
        Provider<WakeLockManager> downloadQueueWakeLockManager = this.wakeLockManagerProvider;
        Provider<FolderItemRestoreServiceable> downloadQueueRestoreServiceable = this.folderItemRestoreServiceableProvider;
        Provider downloadQueueFactory = new DownloadQueue_Factory(downloadQueueContext, downloadQueueLog,
                downloadQueueConverter, (DownloadFileTask_Factory) downloadQueueFileTask, downloadQueueReachability,
                downloadQueueTelephonyState, downloadQueueBatteryState, downloadQueuePowerManager,
                (FileExistenceTaskFactory_Factory) downloadQueueFileExistence, (DelegateFactory) downloadQueueDvtConfigurable,
                downloadQueueRestoreObserverStore, downloadQueueObserverStore, downloadQueueWakeLockManager,
                downloadQueueRestoreServiceable);
        // This closes the download cycle. From here on, DownloadFileTask and the restore
        // serviceable can resolve DownloadQueue, and all of them share the one scoped queue.
        DelegateFactory.setDelegate(downloadQueueDelegate, DoubleCheck.provider(downloadQueueFactory));
        Provider<com.minonia.android.util.Log> callbackWrapperLog = this.logProvider;
        Provider<CoroutineContextProvider> callbackWrapperCoroutineContext = coroutineContextProviderProvider;
        Provider<Reachability> callbackWrapperReachability = this.reachability;
        // The callback wrapper is scoped, so the cloud SDK callback below and any other consumer
        // share it.
        Provider callbackWrapperFactory = new AuthenticationCallbackWrapper_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, callbackWrapperLog, callbackWrapperReachability);
        this.authenticationCallbackWrapperProvider = DoubleCheck.provider(callbackWrapperFactory);
        Provider<com.minonia.android.util.Log> sdkCallbackLog = this.logProvider;
        Provider<Context> sdkCallbackContext = this.contextProvider;
        Provider<AuthenticationCallbackWrapper> sdkCallbackWrapper = this.authenticationCallbackWrapperProvider;
        Provider sdkCallbackImpl = new CloudSdkAuthenticationCallbackImpl_Factory(sdkCallbackLog, sdkCallbackContext, sdkCallbackWrapper, this.settingsDatabaseWrapperProvider);
        // The local is rebound to the scoped Impl before it goes to the module. The
        // AuthenticationCallback binding and cloudSdkAuthenticationCallbackImplProvider therefore
        // return the same Impl.
        sdkCallbackImpl = DoubleCheck.provider(sdkCallbackImpl);
        cloudSdkAuthenticationCallbackImplProvider = sdkCallbackImpl;
        Provider authenticationCallback = new CloudSdkModule_ProvideAuthenticationCallback$cloud_sdk_releaseFactory(cloudSdkModule,
                sdkCallbackImpl);
        this.authenticationCallbackProvider = DoubleCheck.provider(authenticationCallback);
        // AuthenticationListenerImpl takes the download queue, which is resolved at this point; it
        // reaches uploads through the backup service's upload manager.
        Provider<UploadQueue> listenerUploadQueue = uploadQueue;
        Provider<DownloadQueue> listenerDownloadQueue = this.downloadQueueProvider;
        Provider<com.minonia.android.util.Log> listenerLog = this.logProvider;
        Provider<PreferencesEndPoint> listenerPreferencesEndPoint = this.preferencesEndPointProvider;
        Provider<AuthenticationCallback> listenerAuthenticationCallback = this.authenticationCallbackProvider;
        Provider<SyncConfigurationPrefHelper> listenerSyncConfigurationPrefHelper = this.syncConfigurationPrefHelperProvider;
        // authenticationListenerImplProvider holds the bare factory. Only the
        // AuthenticationListener binding, which the ATP authentication manager uses below, is
        // cached.
        // The listener takes the backup service as a provider; the service is built in the last
        // initialize(), which sets this delegate.
        digitalVaultBackUpServiceDelegate = new DelegateFactory<>();
        AuthenticationListenerImpl_Factory authenticationListenerImplFactory = (AuthenticationListenerImpl_Factory) (authenticationListenerImplProvider = new AuthenticationListenerImpl_Factory(digitalVaultBackUpServiceDelegate,
                listenerDownloadQueue, listenerLog, listenerPreferencesEndPoint, listenerAuthenticationCallback,
                listenerSyncConfigurationPrefHelper, this.backgroundUploadAnalyticsProvider, appNotificationManagerProvider));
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
        // AtpApi is not scoped. Each get() calls the networkProvider module again with the shared
        // NetworkManager.
        atpApiProvider = new CloudNetworkModule_ProvideAtpApi$model_releaseFactory(cloudNetworkModule, atpApiNetworkManager);
        Provider<com.minonia.android.util.Log> authSdkCallbackLog = this.logProvider;
        // One AuthSdkCallbackWrapper is shared by AtpCallbackImpl, SsoCallbackImpl and the SDK
        // AuthenticationManager. Each of them receives the scoped provider, not the bare factory.
        Provider authSdkCallbackWrapper = new AuthSdkCallbackWrapper_Factory(authSdkCallbackLog);
        authSdkCallbackWrapper = DoubleCheck.provider(authSdkCallbackWrapper);
        authSdkCallbackWrapperProvider = authSdkCallbackWrapper;
        Provider atpCallbackImpl = new AtpCallbackImpl_Factory(Providers.asDaggerProvider(authSdkCallbackWrapper));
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
        Provider atpAuthHandler = new AtpAuthHandler_Factory(logProvider, atpCallbackProvider, networkManagerProvider);
        atpAuthHandlerProvider = DoubleCheck.provider(atpAuthHandler);
        Provider<AtpApi> atpAuthManagerApi = atpApiProvider;
        Provider<AtpAuthHandler> atpAuthManagerHandler = atpAuthHandlerProvider;
        Provider<com.minonia.android.util.Log> atpAuthManagerLog = this.logProvider;
        Provider<TextUtils> atpAuthManagerTextUtils = textUtilsProvider;
        // The ATP SNC configuration service registers the Atp config type when it is first built,
        // from the plain ATP configuration (named "atp").
        Provider<AtpConfiguration> atpNamedConfiguration = () -> (AtpConfiguration) ((Provider) atpConfigurableProvider).get(); // assigned further down
        Provider<com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService> atpAuthManagerConfigurationService = DoubleCheck.provider(new com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService_Factory(this.logProvider, this.configurationSdkProvider, atpNamedConfiguration));
        Provider atpAuthManager = new AtpAuthManager_Factory(atpAuthManagerApi, atpAuthManagerHandler, atpAuthManagerLog,
                atpAuthManagerTextUtils, atpAuthManagerConfigurationService, atpCallbackProvider);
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
        // The SSO callback names the configuration wrapper (a separate singleton), not the
        // configurable wrapper that the auth manager names.
        atpConfigurationWrapperProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper_Factory(this.logProvider));
        Provider<com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper> ssoConfigurationWrapper = atpConfigurationWrapperProvider;
        Provider ssoCallbackImpl = new SsoCallbackImpl_Factory(ssoCallbackWrapper, ssoConfigurationWrapper);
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
        Provider<com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper> authManagerConfigurationWrapper = atpConfigurationWrapperProvider;
        Provider<SsoManager> authManagerSsoManager = ssoManagerProvider;
        // The SDK AuthenticationManager combines the ATP and SSO paths and is scoped.
        // AuthenticationSdk wraps that single instance.
        Provider authenticationManager = new AuthenticationManager_Factory(authManagerAtpManager,
                authManagerCallbackWrapper, authManagerConfigurationWrapper, authManagerSsoManager);
        authenticationManager = DoubleCheck.provider(authenticationManager);
        sdkAuthenticationManagerProvider = authenticationManager;
        Provider authenticationSdk = new AuthenticationSdk_Factory(authenticationManager);
        authenticationSdkProvider = DoubleCheck.provider(authenticationSdk);
        Provider<RequestHeaderBuilder> atpConfigHeaderBuilder = requestHeaderBuilderProvider;
        Provider<ApiConfigManager> atpConfigApiConfigManager = this.apiConfigManagerProvider;
        Provider<AuthenticationStorage> atpConfigAuthenticationStorage = authenticationStorageProvider;
        Provider<Client> atpConfigClient = this.clientProvider;
        Provider<AuthFallback> atpConfigAuthFallback = authFallbackProvider;
        Provider<UserAccount> atpConfigUserAccount = userAccount;
        Provider<FeatureManager> atpConfigFeatureManager = this.featureManagerProvider;
        // AtpAuthConfigurableImpl reads requestHeaderBuilderProvider and userAccount as
        // they stand now. This method never assigns them, so they must be set before initialize()
        // runs.
        AtpAuthConfigurableImpl_Factory atpAuthConfigurableImplFactory = (AtpAuthConfigurableImpl_Factory) (atpAuthConfigurableImplProvider = new AtpAuthConfigurableImpl_Factory(atpConfigApiConfigManager, atpConfigUserAccount, atpConfigHeaderBuilder, atpConfigAuthenticationStorage, atpConfigClient, atpConfigAuthFallback, atpConfigFeatureManager, this.resourcesProvider));
        Provider atpConfigurable = new AuthModule_ProvideAtpAuthConfigurationFactory(authModule,
                atpAuthConfigurableImplFactory);
        atpConfigurableProvider = DoubleCheck.provider(atpConfigurable);
        // The no-op AtpCondition factory is handed to the cloud SDK module, which decides what
        // AtpCondition the ATP manager actually receives.
        NopAtpCondition_Factory nopAtpConditionFactory = NopAtpCondition_Factory.InstanceHolder.INSTANCE;
        Provider atpCondition = new CloudSdkModule_ProvideATPConditionFactory(cloudSdkModule, NopAtpCondition_Factory.InstanceHolder.INSTANCE);
        atpConditionProvider = DoubleCheck.provider(atpCondition);
        // The no-op SncConfigFetcher factory is passed in the same way, and the module's result is
        // cached.
        NopSncConfigFetcher_Factory nopSncConfigFetcherFactory = NopSncConfigFetcher_Factory.InstanceHolder.INSTANCE;
        Provider sncConfigFetcher = new CloudSdkModule_ProvideSncConfigFetcherFactory(cloudSdkModule, NopSncConfigFetcher_Factory.InstanceHolder.INSTANCE);
        sncConfigFetcherProvider = DoubleCheck.provider(sncConfigFetcher);
        // atpHelper is read here but never assigned by this method, so it must be set
        // before initialize() runs.
        Provider<AtpHelper> atpManagerImplHelper = atpHelper;
        Provider<ApiConfigManager> atpManagerImplApiConfigManager = this.apiConfigManagerProvider;
        Provider<com.minonia.android.util.Log> atpManagerImplLog = this.logProvider;
        Provider<AuthenticationListener> atpManagerImplListener = authenticationListenerProvider;
        Provider<AuthenticationStorage> atpManagerImplStorage = authenticationStorageProvider;
        Provider<TextUtils> atpManagerImplTextUtils = textUtilsProvider;
        Provider<com.minonia.mockable.java.lang.ThreadUtils> atpManagerImplThreadUtils = this.threadUtilsProvider;
        Provider<AuthFallback> atpManagerImplAuthFallback = authFallbackProvider;
        Provider<AuthenticationSdk> atpManagerImplAuthenticationSdk = authenticationSdkProvider;
        Provider<AtpConfiguration> atpManagerImplConfigurable = (Provider) atpConfigurableProvider;
        Provider<AtpCondition> atpManagerImplCondition = atpConditionProvider;
        Provider<SncConfigFetcher> atpManagerImplSncConfigFetcher = sncConfigFetcherProvider;
        Provider<com.minonia.android.analytics.SipAnalytics> atpAnalyticsSipAnalytics = new CloudSdkModule_ProvideNopSipAnalyticsFactory(cloudSdkModule, NopSipAnalytics_Factory.InstanceHolder.INSTANCE);
        Provider<com.minonia.android.analytics.SipAnalytics> atpAnalyticsScopedSipAnalytics = DoubleCheck.provider(atpAnalyticsSipAnalytics);
        // The singleton ATP analytics event; the feature manager goes in as its provider.
        Provider<com.minonia.android.authentication.atp.AtpAuthAnalyticsEvent> atpManagerImplAnalyticsEvent = DoubleCheck.provider(
                (dagger.internal.Provider<com.minonia.android.authentication.atp.AtpAuthAnalyticsEvent>) () -> new com.minonia.android.authentication.atp.AtpAuthAnalyticsEvent(
                        this.analytics.get(), this.logProvider.get(), this.featureManagerProvider, preferenceManagerProvider.get(), nabUtilProvider.get(), atpAnalyticsScopedSipAnalytics.get()));
        // ATPAuthenticationManagerImpl needs AuthenticationListener. That listener needs
        // UploadQueue and DownloadQueue, both of which must already be resolved. This is why the
        // ATP manager is wired after both queues.
        Provider atpAuthenticationManagerImpl = new ATPAuthenticationManagerImpl_Factory(atpManagerImplHelper,
                atpManagerImplApiConfigManager, atpManagerImplLog, atpManagerImplListener, atpManagerImplStorage,
                atpManagerImplTextUtils, atpManagerImplThreadUtils, atpManagerImplAuthFallback,
                atpManagerImplAuthenticationSdk, atpManagerImplConfigurable, atpManagerImplCondition,
                atpManagerImplSncConfigFetcher, atpManagerImplAnalyticsEvent);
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
        httpDateTime = DoubleCheck.provider(com.bridato.syncdrive.android.model.util.HttpDateTime_Factory.InstanceHolder.INSTANCE);
        Provider<com.minonia.android.util.Log> unavailableHandlerLog = this.logProvider;
        Provider<ApiConfigManager> unavailableHandlerApiConfigManager = this.apiConfigManagerProvider;
        Provider<UploadQueue> unavailableHandlerUploadQueue = uploadQueue;
        Provider<com.bridato.syncdrive.android.model.util.HttpDateTime> unavailableHandlerHttpDateTime = httpDateTime;
        Provider<AlarmManager> unavailableHandlerAlarmManager = this.alarmManagerProvider;
        // This is the bridato ServiceUnavailableHandler. It is a separate type from the dvtransfer
        // handler in dvtServiceUnavailableHandlerProvider that the transfer classes use. It needs
        // the already resolved UploadQueue and an AlarmManager.
        Provider serviceUnavailableHandler = new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler_Factory(unavailableHandlerLog,
                unavailableHandlerApiConfigManager, unavailableHandlerUploadQueue, unavailableHandlerHttpDateTime,
                unavailableHandlerAlarmManager);
        this.serviceUnavailableHandler = DoubleCheck.provider(serviceUnavailableHandler);
        Provider<ApiConfigManager> usageRequestApiConfigManager = this.apiConfigManagerProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> usageRequestAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<RequestHeaderBuilder> usageRequestHeaderBuilder = requestHeaderBuilderProvider;
        // The usage request builder is unscoped, so each UsageManagerImpl construction gets a new
        // one.
        usageManagerReqestBuilderProvider = new UsageManagerReqestBuilder_Factory(usageRequestApiConfigManager,
                usageRequestAuthenticationManager, usageRequestHeaderBuilder);
        Provider<Context> usageManagerContext = this.contextProvider;
        Provider<com.minonia.android.authentication.atp.AuthenticationManager> usageManagerAuthenticationManager = this.atpAuthenticationManagerProvider;
        Provider<ServiceUnavailableHandler> usageManagerUnavailableHandler = serviceUnavailableHandlerProvider;
        Provider<com.minonia.android.util.Log> usageManagerLog = this.logProvider;
        Provider<PreferencesEndPoint> usageManagerPreferencesEndPoint = this.preferencesEndPointProvider;
        Provider<CoroutineContextProvider> usageManagerCoroutineContext = coroutineContextProviderProvider;
        Provider<UsageManagerReqestBuilder> usageManagerRequestBuilder = usageManagerReqestBuilderProvider;
        Provider<DvApi> usageManagerDvApi = this.dvApiProvider;
        // UsageManagerImpl depends on the ATP AuthenticationManager, whose delegate is attached
        // above. That is why the UsageManager placeholder can only be filled after that step.
        Provider usageManagerImpl = new UsageManagerImpl_Factory(usageManagerContext, (DelegateFactory) usageManagerAuthenticationManager, usageManagerUnavailableHandler, usageManagerLog, usageManagerPreferencesEndPoint, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, (UsageManagerReqestBuilder_Factory) usageManagerRequestBuilder, (DvApiModule_ProvideDvApi$dvapi_releaseFactory) usageManagerDvApi);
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
                syncAuthStorage, (DelegateFactory) syncAuthAuthenticationManager, syncAuthHeaderBuilder);
        syncAuthenticationProxy = DoubleCheck.provider(syncAuthenticationProxy);
        syncAuthenticationProxyProvider = syncAuthenticationProxy;
        Provider authenticationProxy = new NabSdkVoxLibraryModule_ProvidesIAuthenticationProxy$nab_sdk_vox_releaseFactory(nabSdkVoxLibraryModule, Providers.asDaggerProvider(syncAuthenticationProxy));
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
                nabVoxContextCompat, nabVoxAuthenticationProxy, nabVoxConfigurationProxy,
                nabVoxASyncHelper, nabVoxRestApi, nabVoxLooperUtils, nabVoxNetworkManager));
        Provider nabSyncManager = new NabLibraryModule_ProvideNabSyncManagerFactory(nabLibraryModule,
                nabVoxSyncManagerFactory);
        this.nabSyncManagerProvider = DoubleCheck.provider(nabSyncManager);
        Provider<com.minonia.android.util.Log> backUpWrapperLog = this.logProvider;
        Provider<SyncUtils> backUpWrapperSyncUtils = this.syncUtilsProvider;
        Provider<UsageManager> backUpWrapperUsageManager = usageManagerProvider;
        Provider<NabSyncManager> backUpWrapperNabSyncManager = this.nabSyncManagerProvider;
        // BackUpObserverWrapper gets the stateless factory of the android.coroutines package, the
        // CoroutineContextProvider its constructor takes. This is not
        // coroutineContextProviderProvider, which the transfer classes above share.
        CoroutineContextProvider_Factory coroutineContextProviderFactory = CoroutineContextProvider_Factory.InstanceHolder.INSTANCE;
        // BackUpObserverWrapper needs UsageManager, so it must stay below the step that fills the
        // UsageManager placeholder.
        // The wrapper takes the usage helper (built on the UsageManager placeholder) and the data
        // class manager, which is built later from the wrapper itself, through a delegate.
        dataClassManagerDelegate = new DelegateFactory<>();
        Provider backUpObserverWrapper = new BackUpObserverWrapper_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE,
                backUpWrapperSyncUtils, usageHelperProvider, backUpWrapperLog, backUpWrapperNabSyncManager, dataClassManagerDelegate);
        this.backUpObserverWrapperProvider = DoubleCheck.provider(backUpObserverWrapper);
        Provider<com.minonia.android.util.Log> backUpListenerLog = this.logProvider;
        Provider<BackUpObserverWrapper> backUpListenerWrapper = this.backUpObserverWrapperProvider;
        // The local is rebound to the scoped BackUpListener, so the sync notification listener
        // binding wraps the same listener stored in backUpListenerProvider.
        // The contact service is built further down; a delegate stands for it until then.
        contactServiceDelegate = new DelegateFactory<>();
        Provider backUpListener = new BackUpListener_Factory(backUpListenerLog, backUpListenerWrapper, contactServiceDelegate,
                digitalVaultBackUpServiceDelegate);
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
        Provider<UserAccount> mmUserAccount = userAccount;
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
        // MessageMinderApi is unscoped. Each get() calls the networkProvider module again.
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
        Provider rcsFeatureVerifier = new RcsFeatureVerifier_Factory(contextProvider, logProvider, uriUtils, mmConfigurableProvider);
        this.rcsFeatureVerifierProvider = DoubleCheck.provider(rcsFeatureVerifier);
        Provider<com.minonia.android.util.Log> callStoreLog = this.logProvider;
        Provider<ContentResolver> callStoreContentResolver = contentResolverProvider;
        Provider<MmConfigurable> callStoreMmConfigurable = this.mmConfigurableProvider;
        Provider<UriUtils> callStoreUriUtils = uriUtils;
        Provider<Uri> callStoreContentUri = this.callsContentUriProvider;
        Provider<ContentValues> callStoreContentValues = this.contentValuesProvider;
        Provider<RcsFeatureVerifier> callStoreRcsFeatureVerifier = this.rcsFeatureVerifierProvider;
        // The call client store takes the content Uri, ContentValues and RCS verifier providers
        // assigned just above, so it must come after them.
        Provider callClientMessageStore = new CallClientMessageStore_Factory(callStoreLog, callStoreContentResolver,
                callStoreMmConfigurable, callStoreUriUtils, callStoreContentUri, (ModelLibraryModule_ProvideContentValuesFactory) callStoreContentValues,
                callStoreRcsFeatureVerifier);
        this.callClientMessageStore = DoubleCheck.provider(callClientMessageStore);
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
                callStateLog, (ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory) callStateDatabaseHelper, callStateMmConfigurable, (ModelLibraryModule_ProvideContentValuesFactory) callStateContentValues);
        this.callMessageStateStoreProvider = DoubleCheck.provider(callMessageStateStore);
        Provider<ApiConfigManager> callDeleteApiConfigManager = this.apiConfigManagerProvider;
        // The delete and import page sizes are unscoped Integer bindings. They are re-evaluated
        // from ApiConfigManager on each get() rather than cached here.
        this.callDeletePageSizeProvider = new ModelLibraryModule_ProvideCallDeletePageSizeFactory(modelLibraryModule,
                callDeleteApiConfigManager);
        Provider<ApiConfigManager> callImportApiConfigManager = this.apiConfigManagerProvider;
        this.callImportPageSizeProvider = new ModelLibraryModule_ProvideCallImportPageSizeFactory(modelLibraryModule,
                callImportApiConfigManager);
        Provider<CallClientMessageStore> callTypeMessageStore = this.callClientMessageStore;
        Provider<MessageStateStore> callTypeStateStore = this.callMessageStateStoreProvider;
        Provider<Integer> callTypeDeletePageSize = this.callDeletePageSizeProvider;
        Provider<Integer> callTypeImportPageSize = this.callImportPageSizeProvider;
        // The call message type parameters are scoped and bundle the call client store, the state
        // store and both page size providers built above.
        Provider callMessageTypeParameters = new ModelLibraryModule_ProvideCallMessageTypeParametersFactory(modelLibraryModule,
                callTypeMessageStore, callTypeStateStore, (ModelLibraryModule_ProvideCallDeletePageSizeFactory) callTypeDeletePageSize, (ModelLibraryModule_ProvideCallImportPageSizeFactory) callTypeImportPageSize);
        callMessageTypeParametersProvider = DoubleCheck.provider(callMessageTypeParameters);
        Provider<com.minonia.android.util.Log> smsStoreLog = this.logProvider;
        Provider<ContentResolver> smsStoreContentResolver = contentResolverProvider;
        Provider<MmConfigurable> smsStoreMmConfigurable = this.mmConfigurableProvider;
        Provider<UriUtils> smsStoreUriUtils = uriUtils;
        Provider<ContentValues> smsStoreContentValues = this.contentValuesProvider;
        Provider<RcsFeatureVerifier> smsStoreRcsFeatureVerifier = this.rcsFeatureVerifierProvider;
        // Unlike the call store, the SMS client store gets no content Uri provider.
        Provider smsClientMessageStore = new SmsClientMessageStore_Factory(smsStoreLog, smsStoreContentResolver,
                smsStoreMmConfigurable, smsStoreUriUtils, (ModelLibraryModule_ProvideContentValuesFactory) smsStoreContentValues, smsStoreRcsFeatureVerifier);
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
                smsStateLog, (ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory) smsStateDatabaseHelper, smsStateMmConfigurable, (ModelLibraryModule_ProvideContentValuesFactory) smsStateContentValues);
        smsMessageStateStoreProvider = DoubleCheck.provider(smsMessageStateStore);
        Provider<ApiConfigManager> smsDeleteApiConfigManager = this.apiConfigManagerProvider;
        // The SMS delete page size is an unscoped Integer binding, re-evaluated from
        // ApiConfigManager on every get().
        smsDeletePageSizeProvider = new ModelLibraryModule_ProvideSmsDeletePageSizeFactory(modelLibraryModule,
                smsDeleteApiConfigManager);
    }

  /**
   * Dagger component for the cloud SDK, holding one Provider per binding. A Provider wrapped by
   * DoubleCheck.provider builds its object on the first get() and returns that same object for the
   * life of this component. An unwrapped factory builds a new object, or calls its module method
   * again, on every get(). Factories keep the Provider references they were given at construction,
   * so replacing a public field afterwards does not change what already-built factories return.
   */
    /**
     * The SMS, MMS and RCS state stores share the type MessageStateStore and are kept apart only
     * by field, so passing the wrong one crosses message types.
     */
    /**
     * Six Integer page-size bindings are told apart only by field name.
     */
    public Provider<Integer> smsImportPageSizeProvider;
    public Provider<MessageTypeParameters> smsMessageTypeParametersProvider;
    public Provider<MediaTableObserver.OnMediaEventListener> photoVideoInsertListenerProvider;
    public Provider<FileOutputStreamFactoryImpl> messageMinderFileOutputStreamFactoryImplProvider;
    public Provider<FileOutputStreamFactory> messageMinderFileOutputStreamFactoryProvider;
    public Provider<MessageStateDatabaseHelper> mmsMessageStateDatabaseHelperProvider;
    public Provider<AssetObserverStore> musicObserverStoreProvider;
    public Provider<Integer> mmsDeletePageSizeProvider;
    public Provider<MediaTableObserver.OnMediaEventListener> musicInsertListenerProvider;
    public Provider<Integer> mmsImportPageSizeProvider;
    public Provider<com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory> messageMinderFileInputStreamFactoryProvider;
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
    public Provider<RcsThreadUtil> rcsThreadUtilProvider;
    public Provider<ThumbnailLoader> thumbnailLoaderProvider;
    public Provider<RcsClientMessageStore> rcsClientMessageStoreProvider;
    public Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;
    public Provider<MessageStateStore> rcsMessageStateStoreProvider;
    public Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorProvider;
    public Provider<Integer> rcsDeletePageSizeProvider;
    public Provider<AssetScannerUtil> assetScannerUtilProvider;
    public Provider<Integer> rcsImportPageSizeProvider;
    /**
     * This is the model-package FilePathHashtableHandler. It is a different class and instance
     * from the asset-scanner handler built in the method below.
     */
    public Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> dvTransferLocalFileManagerImplProvider;
    public Provider<MessageTypeParameters> rcsMessageTypeParametersProvider;
    public Provider<Map<MessageType, MessageTypeParameters>> messageTypeParametersMapProvider;
    public Provider<LocalDocumentsBrowser> localDocumentsBrowserProvider;
    public Provider<OsgApi> osgApiProvider;
    public Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;
    public Provider<NetworkImpl> networkImplProvider;
    public Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;

    /**
     * Wires the message, asset-scanner, thumbnail and sync providers. Order is the rule here: each
     * factory captures the field values passed to it, so every field must already be assigned when
     * passed. A field still null at that point stays null inside the factory and fails only on the
     * first get(). Fields read but not set here (apiConfigManagerProvider, contextProvider,
     * logProvider, smsClientMessageStoreProvider, reachability, telephonyState,
     * batteryStateProvider, nativeMediaDao and others) must be set before this call.
     * Nothing here calls get(), so no object is built yet. Calling this twice replaces every
     * provider and drops the memoized instances.
     */
    /**
     * Stands for the DigitalVaultBackUpService factory until the last initialize() builds it.
     */
    public DelegateFactory<com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService> digitalVaultBackUpServiceDelegate;

    /** Stand for the data class manager and the contact service until they are built. */
    public DelegateFactory<DataClassManager> dataClassManagerDelegate;
    public DelegateFactory<ContactService> contactServiceDelegate;

    /** Stands for the cloud backup manager, which is built with the other backup graphs. */
    public DelegateFactory<com.minonia.android.features.backup.CloudBackUpManager> cloudBackUpManagerDelegate;

    /** Stands for the backup launcher, which is built with the other backup graphs. */
    public DelegateFactory<com.minonia.android.features.backup.BackUpLauncher> backUpLauncherDelegate;

    /** Stands for the cloud SDK background manager, which is built with the background task graphs. */
    public DelegateFactory<com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager> cloudSdkBackgroundManagerDelegate;

    public final void initializeMessageAndAssetProviders(ModelLibraryModule modelLibraryModule,
            CloudNetworkModule cloudNetworkModule, MMDaggerModule mmDaggerModule,
            AssetScannerModule assetScannerModule, ThumbnailDaggerModule thumbnailDaggerModule) {
        // Page sizes are unscoped, so every get() calls the module method again with whatever
        // apiConfigManagerProvider supplies at that moment.
        smsImportPageSizeProvider = new ModelLibraryModule_ProvideSmsImportPageSizeFactory(modelLibraryModule, (DelegateFactory) apiConfigManagerProvider);
        // Must follow all four SMS providers it reads. Scoped, so one parameters object serves the
        // whole component.
        smsMessageTypeParametersProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideSmsMessageTypeParametersFactory(modelLibraryModule, smsClientMessageStoreProvider, smsMessageStateStoreProvider, (ModelLibraryModule_ProvideSmsDeletePageSizeFactory) smsDeletePageSizeProvider, (ModelLibraryModule_ProvideSmsImportPageSizeFactory) smsImportPageSizeProvider));
        // A single StreamOutputCollection, shared by the message-minder output stream factory.
        streamOutputCollectionProvider = DoubleCheck.provider(
                com.minonia.mobilecomponents.android.messageminder.io.StreamOutputCollection_Factory.InstanceHolder.INSTANCE);
        messageMinderFileOutputStreamFactoryImplProvider = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl_Factory(Providers.asDaggerProvider(streamOutputCollectionProvider)));
        // The interface binding is built from the scoped Impl above, so the module method only
        // ever sees one Impl.
        messageMinderFileOutputStreamFactoryProvider = DoubleCheck.provider(new MMDaggerModule_ProvideFileOutputStreamFactoryFactory(mmDaggerModule, Providers.asDaggerProvider(messageMinderFileOutputStreamFactoryImplProvider)));
        // Uses the message-minder output stream factory, not fileOutputStreamFactoryProvider,
        // which is a separate binding used by Installation.
        mmsClientMessageStoreProvider = DoubleCheck.provider(new MmsClientMessageStore_Factory(logProvider,
                contentResolverProvider, messageMinderFileOutputStreamFactoryProvider, mmConfigurableProvider,
                uriUtils, contentValuesProvider, rcsFeatureVerifierProvider));
        // Unscoped: each get() builds a new helper. The scoped store below obtains its helper when
        // it is first built.
        mmsMessageStateDatabaseHelperProvider = new ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory(
                modelLibraryModule, contextProvider);
        mmsMessageStateStoreProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideMmsMessageStateStoreFactory(modelLibraryModule, logProvider, (ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory) mmsMessageStateDatabaseHelperProvider, mmConfigurableProvider, (ModelLibraryModule_ProvideContentValuesFactory) contentValuesProvider));
        mmsDeletePageSizeProvider = new ModelLibraryModule_ProvideMmsDeletePageSizeFactory(modelLibraryModule, (DelegateFactory) apiConfigManagerProvider);
        mmsImportPageSizeProvider = new ModelLibraryModule_ProvideMmsImportPageSizeFactory(modelLibraryModule, (DelegateFactory) apiConfigManagerProvider);
        // Same shape as the SMS parameters. It must follow the MMS store, state store and both MMS
        // page sizes.
        mmsMessageTypeParametersProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideMmsMessageTypeParametersFactory(modelLibraryModule, mmsClientMessageStoreProvider, mmsMessageStateStoreProvider, (ModelLibraryModule_ProvideMmsDeletePageSizeFactory) mmsDeletePageSizeProvider, (ModelLibraryModule_ProvideMmsImportPageSizeFactory) mmsImportPageSizeProvider));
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
                contentResolverProvider, mmConfigurableProvider, uriUtils, new ModelLibraryModule_ProvideContentValuesFactory(modelLibraryModule),
                rcsFeatureVerifierProvider, threadIdGeneratorProvider,
                new RcsMessageHelper_Factory(rcsFeatureVerifierProvider, logProvider, contentResolverProvider, uriUtils)));
        mediaMetadataRetrieverProvider = DoubleCheck.provider(new MediaMetadataRetriever_Factory(contextProvider));
        rcsToMmsClientMessageStoreProvider = DoubleCheck.provider(new RcsToMmsClientMessageStore_Factory(logProvider,
                contentResolverProvider, messageMinderFileOutputStreamFactoryProvider, mmConfigurableProvider,
                uriUtils, new ModelLibraryModule_ProvideContentValuesFactory(modelLibraryModule), rcsFeatureVerifierProvider, mediaMetadataRetrieverProvider,
                threadIdGeneratorProvider, new RcsMessageHelper_Factory(rcsFeatureVerifierProvider, logProvider, contentResolverProvider, uriUtils)));
        // Must follow both RcsTo stores. Because they are scoped, Equivalences sees the same
        // instances as any other user of those bindings.
        equivalencesProvider = DoubleCheck.provider(new Equivalences_Factory(rcsToSmsClientMessageStoreProvider,
                rcsToMmsClientMessageStoreProvider));
        rcsMessageStateDatabaseHelperProvider = new ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory(
                modelLibraryModule, contextProvider);
        // Unscoped and built directly from its constructor. It is a separate object from the
        // rcsMessageStateStoreProvider built through the module below, even though both use the
        // same database helper binding.
        rcsMessageStateStoreImplProvider = new RcsMessageStateStoreImpl_Factory(logProvider, (ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory) rcsMessageStateDatabaseHelperProvider, mmConfigurableProvider, (ModelLibraryModule_ProvideContentValuesFactory) contentValuesProvider);
        rcsThreadUtilProvider = DoubleCheck.provider(new RcsThreadUtil_Factory(contextProvider, logProvider, textUtilsProvider));
        // Needs twelve providers, all assigned above. Scoped, so it takes a single
        // RcsMessageStateStoreImpl when first built.
        rcsClientMessageStoreProvider = DoubleCheck.provider(new RcsClientMessageStore_Factory(logProvider, contentResolverProvider, uriUtils, (ModelLibraryModule_ProvideContentValuesFactory) contentValuesProvider, mmConfigurableProvider, threadIdGeneratorProvider, rcsFeatureVerifierProvider, fileStreamFactoryProvider, equivalencesProvider, (RcsMessageStateStoreImpl_Factory) rcsMessageStateStoreImplProvider, MimeTypeMap_Factory.InstanceHolder.INSTANCE, rcsThreadUtilProvider));
        rcsMessageStateStoreProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideRcsMessageStateStoreFactory(modelLibraryModule, logProvider, (ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory) rcsMessageStateDatabaseHelperProvider, mmConfigurableProvider, (ModelLibraryModule_ProvideContentValuesFactory) contentValuesProvider));
        rcsDeletePageSizeProvider = new ModelLibraryModule_ProvideRcsDeletePageSizeFactory(modelLibraryModule, (DelegateFactory) apiConfigManagerProvider);
        rcsImportPageSizeProvider = new ModelLibraryModule_ProvideRcsImportPageSizeFactory(modelLibraryModule, (DelegateFactory) apiConfigManagerProvider);
        // Must follow the RCS client store, state store and both RCS page sizes.
        rcsMessageTypeParametersProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideRcsMessageTypeParametersFactory(modelLibraryModule, rcsClientMessageStoreProvider, rcsMessageStateStoreProvider, (ModelLibraryModule_ProvideRcsDeletePageSizeFactory) rcsDeletePageSizeProvider, (ModelLibraryModule_ProvideRcsImportPageSizeFactory) rcsImportPageSizeProvider));
        // Map keyed by MessageType, built from messageTypeParametersProvider plus the SMS, MMS and
        // RCS parameters. It must come after all of them.
        messageTypeParametersMapProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideMessageTypeParametersMapFactory(
                modelLibraryModule, callMessageTypeParametersProvider, smsMessageTypeParametersProvider,
                mmsMessageTypeParametersProvider, rcsMessageTypeParametersProvider));
        // Unscoped: every get() calls the module again with the current networkProvider manager.
        osgApiProvider = new CloudNetworkModule_ProvideOSGApi$model_releaseFactory(cloudNetworkModule,
                networkManagerProvider);
        networkImplProvider = DoubleCheck.provider(new NetworkImpl_Factory(reachability, mmConfigurableProvider));
        // Both bindings are scoped, so the networkProvider binding is built from a single NetworkImpl.
        networkProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideNetworkFactory(modelLibraryModule, Providers.asDaggerProvider(networkImplProvider)));
        mmRequestHeaderBuilderProvider = DoubleCheck.provider(
                new com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder_Factory(
                        mmConfigurableProvider));
        // The backup and restore observer stores are scoped. The same two instances reach both
        // MessageManagerImpl and MessagesServiceFactory, so observers registered through either
        // land in one store.
        mmBackUpObserverStoreProvider = DoubleCheck.provider(new MmBackUpObserverStore_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE));
        mmRestoreObserverStoreProvider = DoubleCheck.provider(new MmRestoreObserverStore_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE));
        // Eighteen dependencies; the telephony, battery and reachability providers must be set
        // before this method runs.
        messageManagerImplProvider = DoubleCheck.provider(new MessageManagerImpl_Factory(mmConfigurableProvider,
                logProvider, messageMinderApiProvider, messageTypeParametersMapProvider, contextProvider,
                reachability, telephonyState, batteryState, osgApiProvider, networkProvider,
                rcsFeatureVerifierProvider, localBroadcastManagerProvider, mmRequestHeaderBuilderProvider,
                mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider,
                new RcsMessageHelper_Factory(rcsFeatureVerifierProvider, logProvider, contentResolverProvider, uriUtils),
                new com.minonia.android.util.StringToDateConverter_Factory(logProvider),
                new com.minonia.mobilecomponents.android.messageminder.MMJSONConvertor_Factory(new com.minonia.android.util.StringToDateConverter_Factory(logProvider))));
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
        messageMinderSDKManagerProvider = new MessageMinderSDKManager_Factory((MessagesServiceFactory_Factory) messagesServiceFactoryProvider, logProvider, mmConfigurableProvider);
        // Must precede LocalDocumentsBrowserImpl, LocalMediaManager and SyncServiceChecker, which
        // all take this wrapper.
        localFileDaoWrapperProvider = DoubleCheck.provider(new LocalFileDaoWrapper_Factory(localFileDaoProvider));
        // One stateless factory feeds three observer stores. The photo/video and music stores are
        // scoped separately, so they are two distinct stores. The document scanner takes the raw
        // factory and gets a third store when it is first built.
        AssetObserverStore_Factory assetObserverStoreFactory = AssetObserverStore_Factory.InstanceHolder.INSTANCE;
        photoVideoObserverStoreProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory(assetScannerModule, AssetObserverStore_Factory.InstanceHolder.INSTANCE));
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
                storageProvider, storageMediaStoreHelper());
        localDescriptionFactoryImplProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl_Factory(contextProvider,
                assetScannerFilePathHashtableHandlerProvider, localDescriptionHelperProvider, logProvider,
                storageProvider, storageMediaStoreHelper(), assetFolderItemBuilderProvider));
        localDescriptionFactoryProvider = DoubleCheck.provider(new AssetScannerModule_ProvideLocalDescriptionFactoryFactory(
                assetScannerModule, localDescriptionFactoryImplProvider));
        // Unscoped. The configurable impl below is unscoped too, but the scoped binding at the end
        // of that chain means the component builds one configurable and one folder handler through
        // it.
        mediaNewFolderHandlerProvider = new MediaNewFolderHandler_Factory(logProvider, appNotificationManagerProvider, gsonProvider, preferencesEndPointProvider, contextProvider, syncConfigurationPrefHelperProvider, featureManagerProvider, (BackupPathHelper_Factory) backupPathHelperProvider, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        assetScannerConfigurableImplProvider = new AssetScannerConfigurableImpl_Factory(logProvider, (DelegateFactory) apiConfigManagerProvider, syncStateProvider, dataStorageProvider, (DelegateFactory) syncUtilsProvider, (MediaNewFolderHandler_Factory) mediaNewFolderHandlerProvider);
        assetScannerConfigurableProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideAssetScannerImplFactory(modelLibraryModule, (AssetScannerConfigurableImpl_Factory) assetScannerConfigurableImplProvider));
        // Unscoped. The photo/video and music handler-thread factories each build their own
        // observer factories from it.
        mediaTableObserverFactoryProvider = new MediaTableObserverFactory_Factory(contextProvider,
                localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider,
                storageMediaStoreHelper(), assetScannerConfigurableProvider);
        // The photo/video scanner and its insert listener depend on each other, so the scanner is bound later.
        photoVideoAssetScannerProvider = new DelegateFactory<>();
        // The listener receives the still-unbound DelegateFactory and may keep it for later.
        // Calling get() on the delegate before it is bound throws IllegalStateException. Nothing
        // in this method calls get(), so the binding below is in place before any use.
        photoVideoInsertListenerProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory(assetScannerModule, (DelegateFactory) photoVideoAssetScannerProvider));
        photoVideoHandlerThreadFactoryProvider = new PhotoVideoHandlerThreadFactory_Factory(contextProvider, localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider, (MediaTableObserverFactory_Factory) mediaTableObserverFactoryProvider, photoVideoInsertListenerProvider, storageMediaStoreHelper(), storageProvider);
        localFileBrowserImplFactoryProvider = new LocalFileBrowserImplFactory_Factory(logProvider, this.contextProvider, assetScannerConfigurableProvider, contentResolverProvider, storageProvider, assetFolderItemBuilderProvider, storageMediaStoreHelper());
        localDescriptionItemsUtilsProvider = new LocalDescriptionItemsUtils_Factory(logProvider, localDescriptionFactoryProvider, localDescriptionHelperProvider, (LocalFileBrowserImplFactory_Factory) localFileBrowserImplFactoryProvider, contextProvider);
        // Closes the photo/video cycle. A DelegateFactory accepts setDelegate only once, and a
        // second call throws IllegalStateException. Scoped, so the listener and all other users
        // share one scanner.
        DelegateFactory.setDelegate(photoVideoAssetScannerProvider, DoubleCheck.provider(new PhotoVideoAssetScanner_Factory(photoVideoObserverStoreProvider, contextProvider, (PhotoVideoHandlerThreadFactory_Factory) photoVideoHandlerThreadFactoryProvider, (LocalDescriptionItemsUtils_Factory) localDescriptionItemsUtilsProvider)));
        // The document scanner has no listener cycle, so it needs no DelegateFactory.
        documentAssetScannerProvider = DoubleCheck.provider(new DocumentAssetScanner_Factory(assetObserverStoreFactory, (LocalDescriptionItemsUtils_Factory) localDescriptionItemsUtilsProvider, assetScannerConfigurableProvider));
        musicObserverStoreProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesMusicObserverStoreFactory(assetScannerModule, AssetObserverStore_Factory.InstanceHolder.INSTANCE));
        // The music scanner and its insert listener depend on each other, so the scanner is bound later.
        musicAssetScannerProvider = new DelegateFactory<>();
        // Same cycle rule as photo/video: get() on the music delegate before it is bound throws.
        musicInsertListenerProvider = DoubleCheck.provider(new AssetScannerModule_ProvidesMusicInsertListenerFactory(assetScannerModule, (DelegateFactory) musicAssetScannerProvider));
        musicHandlerThreadFactoryProvider = new MusicHandlerThreadFactory_Factory(contextProvider, localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider, (MediaTableObserverFactory_Factory) mediaTableObserverFactoryProvider, musicInsertListenerProvider, storageMediaStoreHelper(), storageProvider);
        // Closes the music cycle. Unlike the photo/video scanner, this scanner also takes the
        // asset-scanner configurable.
        DelegateFactory.setDelegate(musicAssetScannerProvider, DoubleCheck.provider(new MusicAssetScanner_Factory(musicObserverStoreProvider, contextProvider, (MusicHandlerThreadFactory_Factory) musicHandlerThreadFactoryProvider, (LocalDescriptionItemsUtils_Factory) localDescriptionItemsUtilsProvider, assetScannerConfigurableProvider)));
        // Both identifiers must precede DescriptionItemBuilder, which takes them.
        screenshotsIdentifierProvider = DoubleCheck.provider(new ScreenshotsIdentifier_Factory(apiConfigManagerProvider, logProvider, dvtMediaStoreHelper()));
        scanPathAlbumSourceIdentifierProvider = DoubleCheck.provider(new ScanPathAlbumSourceIdentifier_Factory(logProvider, featureManagerProvider, (BackupPathHelper_Factory) backupPathHelperProvider));
        // Reads nativeMediaDao and localFileCacheHashDbProvider, which must already be
        // set.
        thumbnailLocalFileDaoProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory(modelLibraryModule, (DelegateFactory) apiConfigManagerProvider, nativeMediaDao, localFileCacheHashDbProvider));
        clearThumbnailCacheProvider = DoubleCheck.provider(new ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory(
                thumbnailDaggerModule));
        thumbnailURLBuilderProvider = new ThumbnailURLBuilder_Factory(fileContentMapperProvider);
        thumbnailURLBuilderSaltModuleProvider = DoubleCheck.provider(
                new ThumbnailDaggerModule_GetThumbnailURLBuilderSaltModuleFactory(thumbnailDaggerModule,
                        thumbnailConfigurableProvider));
        // Unscoped: each ThumbnailLoaderFactory gets a new service. saltLog and
        // thumbnailRetryHashProvider must be set before this method.
        thumbnailServiceProvider = new ThumbnailService_Factory(thumbnailConfigurableProvider, (ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory) thumbnailCacheManagerProvider, thumbnailLocalFileDaoProvider, logProvider, (ModelLibraryModule_ProvideImageManagerFactory) imageManagerProvider, contextProvider, clearThumbnailCacheProvider, localThumbnailsFactoryProvider, (ThumbnailURLBuilder_Factory) thumbnailURLBuilderProvider, saltLog, fileContentMapperProvider, thumbnailRetryHashProvider, linkBuilder);
        thumbnailLoaderFactoryProvider = new ThumbnailLoaderFactory_Factory(logProvider, thumbnailServiceProvider);
        // Scoped: the recipe string is computed on the first get() and kept for the life of the
        // component, so later changes to the recipe source are not reflected here.
        thumbnailRecipeProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideThumbnailRecipeFactory(
                modelLibraryModule, sncConfigThumbnailRecipe));
        // Unscoped: every get() runs the module again with a fresh loader factory. The scoped
        // DescriptionItemBuilder keeps the one it got when first built.
        thumbnailLoaderProvider = new ModelLibraryModule_ProvideThumbnailLoaderFactory(modelLibraryModule,
                thumbnailLoaderFactoryProvider, thumbnailConfigurableImplProvider, thumbnailRecipeProvider,
                apiConfigManagerProvider);
        // Must follow the identifiers and the thumbnail loader.
        descriptionItemBuilderProvider = DoubleCheck.provider(new DescriptionItemBuilder_Factory(logProvider,
                fileFactoryProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider,
                mediaStoreHelper, apiConfigManagerProvider, thumbnailLoaderProvider, contextProvider,
                typeRecognized));
        // The assisted factory is held as one instance; each create() reads the log,
        // excludePathsHelperProvider and the config manager, which must already be set.
        assetFolderItemValidatorProvider = AssetFolderItemValidator_Factory_Impl.create(
                new AssetFolderItemValidator_Factory(logProvider, excludePathsHelperProvider, apiConfigManagerProvider));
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
        // Scoped. looper and intentFilterFactory must be set before this method.
        mediaScannerFinishedReceiverProvider = DoubleCheck.provider(new MediaScannerFinishedReceiver_Factory((ModelLibraryModule_ProvidesMainLooperFactory) looper, contextProvider, logProvider, intentFilterFactory, buildProvider));
        // The SDK manager depends on the local media manager and back, so it is bound later.
        assetScannerSdkManagerProvider = new DelegateFactory<>();
        // Receives the unbound SDK-manager delegate. get() on it before the binding below throws
        // IllegalStateException.
        localMediaManagerProvider = DoubleCheck.provider(new LocalMediaManager_Factory(contextProvider,
                apiConfigManagerProvider, filePathHashtableHandlerProvider, excludePathsHelperProvider, logProvider,
                typeRecognizationUtils, localDocumentsHandlerProvider,
                permissionManagerProvider, intentFilterFactory, syncConfigurationPrefHelperProvider,
                threadFactoryProvider, mediaScannerFinishedReceiverProvider, localFileDaoWrapperProvider,
                storageMediaStoreHelper(), assetScannerSdkManagerProvider, nabUtilProvider, this.buildProvider));
        // Unscoped: each call asks the module again, always from the single scoped
        // LocalMediaManager. The photo/video and music observers each hold the result of their own
        // call.
        mediaUpdateListenerProvider = new ModelLibraryModule_ProvideMediaUpdateListenerFactory(modelLibraryModule,
                localMediaManagerProvider);
        photoVideoObserverProvider = DoubleCheck.provider(new PhotoVideoObserver_Factory((ModelLibraryModule_ProvideMediaUpdateListenerFactory) mediaUpdateListenerProvider, logProvider, (AssetScannerUtil_Factory) assetScannerUtilProvider));
        musicAssetObserverProvider = DoubleCheck.provider(new MusicAssetObserver_Factory((ModelLibraryModule_ProvideMediaUpdateListenerFactory) mediaUpdateListenerProvider, logProvider, (AssetScannerUtil_Factory) assetScannerUtilProvider));
        // Closes the SDK-manager cycle. It uses the model-package mediaStoreHelperProvider, not
        // the asset-scanner one.
        DelegateFactory.setDelegate(assetScannerSdkManagerProvider, DoubleCheck.provider(new AssetScannerSdkManager_Factory(logProvider, contextProvider, photoVideoAssetScannerProvider, documentAssetScannerProvider, musicAssetScannerProvider, descriptionItemBuilderProvider, storageProvider, assetFolderItemValidatorProvider, mediaStoreHelper, apiConfigManagerProvider, assetScannerUtilProvider, photoVideoObserverProvider, musicAssetObserverProvider, localMediaManagerProvider, syncConfigurationPrefHelperProvider)));
        // Unscoped: each checker gets a new MessageMinderSDKManager but the same scoped
        // AssetScannerSdkManager.
        syncServiceCheckerProvider = new SyncServiceChecker_Factory(contextProvider, logProvider, syncUtilsProvider,
                messageMinderSDKManagerProvider, digitalVaultBackUpServiceDelegate, syncConfigurationPrefHelperProvider,
                nabSyncManagerProvider, nabUtilProvider, permissionManagerProvider,
                localFileDaoWrapperProvider, assetScannerSdkManagerProvider);
        // Unscoped, so each task factory builds its own SyncServiceChecker.
        syncTaskFactoryProvider = new SyncTaskFactory_Factory(logProvider, syncServiceCheckerProvider, preferencesEndPointProvider, apiConfigManagerProvider, authenticationManagerProvider, syncStateProvider, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, sncConfigRequest, preferenceManagerProvider, this.backgroundUploadAnalyticsProvider, this.systemUtils);
        analyticsBackupProvider = DoubleCheck.provider(new AnalyticsBackup_Factory(analyticsService, nabUtilProvider, networkManagerProvider, featureManagerProvider));
        // Must follow AnalyticsBackup; both are scoped, so preferences and any other user share
        // one analytics instance.
        syncPreferencesProvider = DoubleCheck.provider(new SyncPreferences_Factory(preferencesEndPointProvider,
                analyticsBackupProvider));
        // Unscoped: each get() calls the module with the current api config manager.
        apiKeyProvider = new ModelLibraryModule_ProvidesApiKeyFactory(modelLibraryModule, apiConfigManagerProvider);
        // Installation names the model library's random access file factory, built with the file
        // managers' providers when those ran first.
        if (randomAccessFileFactoryProvider == null) {
            randomAccessFileFactoryProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideRandomAccessFileFactoryFactory(modelLibraryModule,
                    DoubleCheck.provider(new RandomAccessFileFactoryImpl_Factory(DoubleCheck.provider(StreamRandomAccessCollection_Factory.InstanceHolder.INSTANCE)))));
        }
        // Uses fileOutputStreamFactoryProvider, a separate binding from the message-minder output
        // stream factory.
        installationProvider = DoubleCheck.provider(new Installation_Factory(contextProvider, logProvider,
                fileFactoryProvider, randomAccessFileFactoryProvider, messageMinderFileOutputStreamFactoryProvider));
        utilitiesProvider = DoubleCheck.provider(new Utilities_Factory(contextProvider, logProvider));
        // Must follow the api key, Installation and Utilities providers.
        globalInfoProvider = DoubleCheck.provider(new GlobalInfo_Factory(apiConfigManagerProvider, apiKeyProvider,
                installationProvider, utilitiesProvider));
        // Unscoped: each get() builds a new config store over the same context.
        sharedPreferencesBasedConfigStoreImplProvider = new SharedPreferencesBasedConfigStoreImpl_Factory(
                contextProvider, logProvider);
    }

  /**
   * Dagger component for CloudSdkComponent. Each Provider field holds one of three kinds of object.
   * A bare factory builds a new object on every get(). A DoubleCheck wrapper builds once on the
   * first get() and returns that same instance afterwards, using thread-safe double-checked locking.
   * A DelegateFactory stands in for a provider that does not exist yet, so that a dependency cycle
   * can be wired and closed later with setDelegate.
   */
    /**
     * Every field here is passed to factory constructors by its current value at the moment of the
     * call. A field that is still null then stays null inside that factory, even if the field is
     * assigned later, so the order of assignment matters.
     */
    public Provider<Converter> androidUtilConverterProvider;
    public Provider<CloudSdkDownloadFileActionFactoryWrapperImpl> cloudSdkDownloadFileActionFactoryWrapperImplProvider;
    public Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProviderProvider;
    /**
     * The store is handed out inside a WeakReference, so holding this reference alone does not
     * keep the store alive.
     */
    public Provider<WeakReference<ContactsObserverStore>> weakContactsObserverStoreProvider;
    public Provider<ContactService> contactServiceProvider;
    public Provider<PlaylistService> playlistServiceProvider;
    public Provider<ErrorListener> backUpErrorListenerProvider;
    public Provider<PlaylistsFactory> playlistsFactoryProvider;
    public Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProviderProvider;
    public Provider<FetchPlaylistsTaskFactory> fetchPlaylistsTaskFactoryProvider;
    public Provider<UpdatePlaylistMetadataTaskFactory> updatePlaylistMetadataTaskFactoryProvider;
    public Provider<HttpRequestDataFactory> httpRequestDataFactoryProvider;
    public Provider<UpdatePlaylistPathTaskFactory> updatePlaylistPathTaskFactoryProvider;
    /**
     * Fully qualified because the simple name RequestHeaderBuilder already refers to the imported
     * networkProvider class held by requestHeaderBuilderProvider.
     */
    public Provider<com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder> thumbnailRequestHeaderBuilderProvider;
    public Provider<UpdatePlaylistTaskFactory> updatePlaylistTaskFactoryProvider;
    public Provider<com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder> thumbnailRequestBuilderProvider;
    public Provider<PlaylistUtil> playlistUtilProvider;
    public Provider<GZIPStreamFactory> gzipStreamFactoryProvider;
    public Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerImplProvider;
    public Provider<ImageRetrieverFactoryImpl> imageRetrieverFactoryImplProvider;
    public Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider;
    public Provider<XmlPlaylistParserFactory> xmlPlaylistParserFactoryProvider;
    public Provider<SimState> simStateProvider;
    public Provider<PlaylistManagerImpl> playlistManagerImplProvider;
    public Provider<SimStateChangeListener> simStateChangeListenerProvider;
    public Provider<PlaylistManager> playlistManagerProvider;
    public Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;
    public Provider<HeroImagePicker> heroImagePickerProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl> transferLocalFileManagerImplProvider;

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
                new NabSdkVoxLibraryModule_ProvideNabSyncServiceHandlerFactory$nab_sdk_vox_releaseFactory(nabSdkVoxLibraryModule, (WlNabSyncServiceHandlerFactoryImpl_Factory) this.wlNabSyncServiceHandlerFactoryImplProvider));
        // Scoped. It reads androidAccountHelperProvider by its current value.
        this.contactAnalyticHandlerProvider = DoubleCheck.provider(new ContactAnalyticHandler_Factory(this.contextProvider, this.analyticsService, this.androidAccountHelperProvider, logProvider));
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
        this.storageUpgradeNotificationUtilProvider = DoubleCheck.provider(new StorageUpgradeNotificationUtil_Factory(this.contextProvider, this.logProvider, this.usageHelperProvider, this.preferencesEndPointProvider, this.apiConfigManagerProvider, this.appNotificationManagerProvider, this.featureManagerProvider));
        // Stateless shared factory behind a DoubleCheck, giving one attribute provider per
        // component.
        this.backupCompleteAnalyticsAttributeProviderProvider = DoubleCheck.provider(
                BackupCompleteAnalyticsAttributeProvider_Factory.InstanceHolder.INSTANCE);
        // Unscoped: each get() builds a new BackupAttributeUtil.
        this.backupAttributeUtilProvider = new BackupAttributeUtil_Factory((DelegateFactory) this.apiConfigManagerProvider, this.reachability);
        // Unscoped, so each get() runs the module method again. ContactService below is unscoped
        // too, so each ContactService asks for its own reference.
        this.weakContactsObserverStoreProvider = new NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory(
                nabSyncApiLibraryModule, ContactsObserverStore_Factory.InstanceHolder.INSTANCE);
        // Unscoped: each get() builds a new ContactService.
        this.contactServiceProvider = new ContactService_Factory(this.nabSyncManagerProvider, (NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory) this.weakContactsObserverStoreProvider);
        DelegateFactory.setDelegate(contactServiceDelegate, this.contactServiceProvider);
        // Unscoped; the module method runs on every get() and receives backUpListenerProvider.
        this.backUpErrorListenerProvider = new CloudSdkModule_ProvideBackUpErrorListener$cloud_sdk_releaseFactory(
                cloudSdkModule, this.backUpListenerProvider);
        // Unscoped, with eleven inputs read by their current values.
        this.backUpSkipAnalyticsProviderProvider = new BackUpSkipAnalyticsProvider_Factory(
                this.analyticsService, this.apiConfigManagerProvider, this.preferenceManagerProvider,
                this.syncConfigurationPrefHelperProvider, this.reachability,
                com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE,
                this.authenticationStorageProvider, this.messagesServiceFactoryProvider,
                this.nabSyncManagerProvider, this.nabUtilProvider, this.contextProvider, this.logProvider);
        // syncUtilsProvider must already hold a DelegateFactory with no delegate. A second
        // setDelegate on it throws IllegalStateException, and a get() on it before this line
        // throws as well. The inner DoubleCheck makes SyncUtils a single instance. Every argument,
        // including appFeedbackManager, contactServiceProvider and backUpSkipAnalytics from above, must be
        // assigned before this call.
        // SyncUtils takes the upload manager factory, which the last initialize() builds; a
        // delegate stands for it until then.
        this.uploadManagerFactoryProvider = new DelegateFactory<>();
        DelegateFactory.setDelegate(this.syncUtilsProvider, DoubleCheck.provider(new SyncUtils_Factory(
                this.contextProvider, this.syncNotificationListenerProvider,
                this.logProvider, this.apiConfigManagerProvider,
                this.syncPreferencesProvider, this.syncConfigurationPrefHelperProvider,
                this.uploadManagerFactoryProvider, this.syncStateProvider, this.nabUtilProvider,
                this.preferenceManagerProvider, this.preferencesEndPointProvider,
                this.analyticsBackupProvider,
                this.contactAnalyticHandlerProvider, this.activityManagerProvider,
                this.appNotificationManagerProvider,
                this.permissionManagerProvider,
                this.storageUpgradeNotificationUtilProvider, this.appConfigManagerProvider,
                this.backupCompleteAnalyticsAttributeProviderProvider, this.backupAttributeUtilProvider,
                this.contactServiceProvider, this.backUpErrorListenerProvider,
                this.featureManagerProvider, this.intentFactoryProvider, this.serviceHelperProvider,
                new com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics_Factory(this.analytics, this.preferencesEndPointProvider),
                this.appFeedbackManagerProvider)));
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
                new com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder_Factory(Providers.asDaggerProvider(this.thumbnailRequestHeaderBuilderProvider), this.logProvider, this.thumbnailConfigurableProvider);
        this.gzipStreamFactoryProvider = DoubleCheck.provider(GZIPStreamFactory_Factory.InstanceHolder.INSTANCE);
        // Scoped. It needs the HTTP data factory, the request builder and the gzip factory from
        // the lines above.
        this.imageRetrieverFactoryImplProvider = DoubleCheck.provider(new ImageRetrieverFactoryImpl_Factory(this.logProvider, (HttpRequestDataFactory_Factory) this.httpRequestDataFactoryProvider, (com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder_Factory) this.thumbnailRequestBuilderProvider, this.gzipStreamFactoryProvider, this.reachability, this.networkManagerProvider, this.thumbnailConfigurableProvider));
        // The module method receives the scoped impl provider. Its result is scoped too, so the
        // method runs once.
        this.imageRetrieverFactoryProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory(modelLibraryModule,
                        this.imageRetrieverFactoryImplProvider));
        // Scoped, so SimStateChangeListener and ListenersManager both see the same SimState.
        this.simStateProvider = DoubleCheck.provider(new SimState_Factory((ModelLibraryModule_ProvidesMainLooperFactory) looper, this.contextProvider, this.logProvider, this.intentFilterFactory, buildProvider));
        this.simStateChangeListenerProvider = DoubleCheck.provider(
                new SimStateChangeListener_Factory(this.logProvider, this.nabUtilProvider, this.simStateProvider));
        // Scoped, so ListenersManager always gets the same receiver instance.
        this.audioBecomingNoisyReceiverProvider = DoubleCheck.provider(new AudioBecomingNoisyReceiver_Factory(
                this.contextProvider, this.logProvider, this.looper, this.intentFilterFactory));
        // Unscoped: each get() builds a new receiver.
        this.microSdCardBroadcastReceiverProvider = new HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory(
                this.logProvider);
        // Scoped. It reads batteryStateProvider, telephonyState and the listener providers
        // above by their current values, so all of them must be set first.
        this.listenersManager = DoubleCheck.provider(new ListenersManagerImpl_Factory(this.logProvider,
                this.contextProvider, this.simStateProvider, this.batteryState, this.telephonyState,
                this.simStateChangeListenerProvider, this.audioBecomingNoisyReceiverProvider,
                this.syncConfigurationPrefHelperProvider, this.mediaScannerFinishedReceiverProvider,
                this.microSdCardBroadcastReceiverProvider, this.intentFilterFactory, this.buildProvider,
                this.featureManagerProvider));
        // Scoped, so the module method creates the message looper thread only once.
        this.messageLooperThread = DoubleCheck.provider(
                new ModelLibraryModule_ProvideMessageLooperThreadFactory(modelLibraryModule, this.logProvider));
        // Scoped, so the module below and ScanningManager both hold the same
        // NonMediaScanningResult.
        this.nonMediaScanningResult = DoubleCheck.provider(
                NonMediaScanningResult_Factory.InstanceHolder.INSTANCE);
        // The module method receives the scoped scanning result, and its own result is scoped.
        this.localContentsInfoUpdaterProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideLocalContentsInfoUpdater$cloud_sdk_releaseFactory(cloudSdkModule,
                        this.nonMediaScanningResult));
        // Unscoped: each get() builds a new checker.
        this.localDescriptionChecker = new LocalDescriptionChecker_Factory((SyncServiceChecker_Factory) this.syncServiceCheckerProvider, this.localContentsInfoUpdaterProvider);
        // The coroutine context factory is passed bare, so each get() on it builds a new context
        // provider. ScanningManager is scoped and therefore takes one.
        this.scanningManager = DoubleCheck.provider(new ScanningManager_Factory(this.logProvider, this.localMediaManagerProvider, (LocalDescriptionChecker_Factory) this.localDescriptionChecker, this.nonMediaScanningResult, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE));
        // Scoped; DataClassManager below depends on it.
        this.backUpSyncHelper = DoubleCheck.provider(new BackUpSyncHelper_Factory(this.logProvider,
                this.contextProvider, this.timerManagerProvider, this.androidAccountHelperProvider));
        // Depends on scanningManagerProvider and backUpSyncHelperProvider, so it must follow both.
        this.dataClassManager = DoubleCheck.provider(new DataClassManager_Factory(this.logProvider, this.contextProvider, this.scanningManager, this.backUpObserverWrapperProvider, this.nabSyncManagerProvider, this.messageMinderSDKManagerProvider, this.backUpSyncHelper, this.vaultSyncManagerProvider, this.clientSyncDataHelperProvider, this.settingsDatabaseWrapperProvider));
        DelegateFactory.setDelegate(dataClassManagerDelegate, this.dataClassManager);
        // Reads syncUtilsProvider, which is only required to be non-null at this point. Its
        // delegate was set above, so a get() on it will not throw.
        // The backup BackUpManager that CloudSdk and CloudSdkManager take (backUpManager); the
        // common BackUpManager of the backup services is a different class (backUpManagerProvider).
        // The cloud backup manager is built with the other backup graphs; a delegate stands for it.
        cloudBackUpManagerDelegate = new DelegateFactory<>();
        this.backUpManager = DoubleCheck.provider(new BackUpManager_Factory(this.applicationProvider,
                this.logProvider, this.preferencesEndPointProvider, this.preferenceManagerProvider,
                this.syncUtilsProvider, cloudBackUpManagerDelegate, this.nabUtilProvider, this.scanningManager,
                this.vaultSyncManagerProvider, this.dataClassManager, this.backUpObserverWrapperProvider,
                this.permissionManagerProvider, digitalVaultBackUpServiceDelegate, this.contactServiceProvider,
                this.messagesServiceFactoryProvider,
                DoubleCheck.provider(com.minonia.android.cloud.sdk.nop.NopCloudSdkBackUpService_Factory.InstanceHolder.INSTANCE)));
        // Unscoped: each AllMediaScanTaskFactory built from this gets its own SearchManagerImpl.
        this.searchManagerImpl = new SearchManagerImpl_Factory(this.clientSyncDataHelperProvider,
                this.clientSyncUtilProvider);
        // Scoped, so RemoteDescriptionFactory and BundleHelper share one item manager.
        this.groupDescriptionItemManager = DoubleCheck.provider(
                new GroupDescriptionItemManager_Factory(this.logProvider));
        // Scoped, with eleven inputs. remoteFileManagerProvider and linkBuilder are
        // captured by their current values.
        this.remoteDescriptionFactory = DoubleCheck.provider(new RemoteDescriptionFactory_Factory(this.apiConfigManagerProvider, this.logProvider, this.assetScannerUtilProvider, this.atpAuthenticationManagerProvider, this.typeRecognized, this.linkBuilder, this.localFileManager));
        // The module method takes no inputs. Because the result is scoped, it runs once.
        this.repositoryNameForRestoreProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideRepositoryNameForRestore$cloud_sdk_releaseFactory(cloudSdkModule));
        // Unscoped: each get() builds a new task factory.
        this.allMediaScanTaskFactory = new AllMediaScanTaskFactory_Factory(this.logProvider,
                this.apiConfigManagerProvider, this.searchManagerImpl,
                this.remoteDescriptionFactory, this.thumbnailCacheManagerProvider,
                this.typeRecognizationUtils, this.repositoryNameForRestoreProvider,
                this.localFileDaoProvider, this.coroutineContextProviderProvider);
        // Unscoped: each get() builds a new results factory.
        this.contentRestoreScanResultsFactoryProvider = new ContentRestoreScanResultsFactory_Factory(
                this.logProvider, this.rcsFeatureVerifierProvider, this.featureManagerProvider);
        // Scoped; it must follow both unscoped factories above.
        this.restoreScannerManagerProvider = DoubleCheck.provider(new RestoreScannerManager_Factory(
                this.allMediaScanTaskFactory, this.preferencesEndPointProvider,
                this.notificationManagerProvider, this.apiConfigManagerProvider, this.logProvider,
                this.vaultSyncManagerProvider, this.preferenceManagerProvider,
                this.contentRestoreScanResultsFactoryProvider, this.messageMinderSDKManagerProvider,
                this.featureManagerProvider));
        // The module receives the bare Nop factory, so the Nop helper itself is unscoped. The
        // module result is scoped.
        this.messagingComponentHelperProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideMessagingComponentHelper$cloud_sdk_releaseFactory(cloudSdkModule,
                        NopMessagingComponentHelper_Factory.InstanceHolder.INSTANCE));
        // Scoped, so CloudSdkDownloadFileActionFactory always gets one holder.
        this.downloadDescriptionItemHolderProvider = DoubleCheck.provider(new DownloadDescriptionItemHolder_Factory(this.logProvider, this.converter2, this.preferenceManagerProvider));
        // Stateless shared factory behind a DoubleCheck, giving one BundleFactory per component.
        this.bundleFactoryProvider = DoubleCheck.provider(BundleFactory_Factory.InstanceHolder.INSTANCE);
        // Unscoped: each get() builds a new BundleHelper on the shared BundleFactory.
        this.bundleHelperProvider = new BundleHelper_Factory((DelegateFactory) this.apiConfigManagerProvider, Providers.asDaggerProvider(this.bundleFactoryProvider));
        // Created empty so that the download action factory below can capture it. A get() on it
        // before setDelegate throws IllegalStateException.
        this.cloudRestoreManagerProvider = new DelegateFactory<>();
        // Scoped, so RestoreSdk and any other user share one RestoreManager.
        this.restoreManagerProvider = DoubleCheck.provider(RestoreManager_Factory.InstanceHolder.INSTANCE);
        this.restoreSdkProvider = DoubleCheck.provider(new RestoreSdk_Factory(Providers.asDaggerProvider(this.restoreManagerProvider), this.logProvider));
        // Unscoped: each get() builds a new CloudSdkDownloadFileActionFactory. It captures the
        // cloudRestoreManagerProvider DelegateFactory from above rather than a finished provider.
        this.cloudSdkDownloadFileActionFactoryProvider = new CloudSdkDownloadFileActionFactory_Factory(
                this.logProvider, this.converter2, this.typeRecognizationUtils,
                this.downloadDescriptionItemHolderProvider, this.apiConfigManagerProvider,
                this.downloadQueueProvider, this.dataStorageProvider, this.fileDownloadControllerProvider,
                this.thumbnailCacheManagerProvider, this.contextProvider, this.windowManagerProvider,
                this.preferencesEndPointProvider, this.cloudRestoreManagerProvider, this.localFileDaoProvider,
                this.privateFolderLocalCacheDatabaseProvider, (Provider) this.folderItemRestoreServiceableImplProvider,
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
        this.pageCountHelperProvider = DoubleCheck.provider(new PageCountHelper_Factory((DelegateFactory) this.apiConfigManagerProvider));
        this.queryMapperImplProvider = DoubleCheck.provider(new QueryMapperImpl_Factory((DelegateFactory) this.apiConfigManagerProvider, this.logProvider, this.converter2, this.pageCountHelperProvider));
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
                this.intentActivityManagerProvider, this.reachability, this.authenticationStorageProvider,
                this.logProvider, this.preferenceManagerProvider, this.looperUtilsProvider,
                this.handlerFactoryProvider));
        // Unscoped, so each get() runs the module method again. This provider is passed to every
        // playlist task factory below.
        this.playListApiProvider = new CloudNetworkModule_ProvidePlayListApi$model_releaseFactory(cloudNetworkModule,
                this.networkManagerProvider);
        // Unscoped. The module wrapper below is unscoped as well, so every get() on
        // dvConfigurableProvider runs the module method again.
        this.dvConfigurableImplProvider = new DvConfigurableImpl_Factory(this.apiConfigManagerProvider, this.userAccount, this.atpAuthenticationManagerProvider, this.clientProvider, this.requestHeaderBuilderProvider, this.authenticationStorageProvider, (Provider) this.featureManagerProvider);
        this.dvConfigurableProvider = new ModelLibraryModule_ProvideDvConfigurableFactory(modelLibraryModule, (DvConfigurableImpl_Factory) this.dvConfigurableImplProvider);
        // Unscoped: each get() builds a new request builder over dvConfigurableProvider.
        this.playlistApiRequestBuilderProvider = new PlaylistApiRequestBuilder_Factory(this.dvConfigurableProvider);
        this.createPlaylistTaskFactoryProvider = new CreatePlaylistTaskFactory_Factory(this.logProvider,
                this.playListApiProvider, this.dvConfigurableProvider, this.playlistApiRequestBuilderProvider,
                this.clientSyncManagerFactoryProvider, this.androidUtilConverterProvider);
        this.playlistDeletePlaylistTaskFactoryProvider = new DeletePlaylistTaskFactory_Factory(this.logProvider,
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
                this.playlistDeletePlaylistTaskFactoryProvider, this.fetchPlaylistsTaskFactoryProvider,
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
        this.xmlPlaylistParserFactoryProvider = new XmlPlaylistParserFactory_Factory(this.converter2,
                this.logProvider, this.apiConfigManagerProvider, this.atpAuthenticationManagerProvider);
        // Scoped. It shares playlistUtilProvider and playlistServiceProvider with the definition
        // manager above.
        this.playlistManagerImplProvider = DoubleCheck.provider(new PlaylistManagerImpl_Factory(
                this.apiConfigManagerProvider, this.atpAuthenticationManagerProvider, this.logProvider,
                this.converter2, this.xmlPlaylistParserFactoryProvider, this.playListApiProvider,
                this.requestHeaderBuilderProvider, this.playlistServiceProvider, this.clientSyncDataHelperProvider,
                this.playlistUtilProvider));
        // The module method receives the scoped impl provider, and its result is scoped.
        this.playlistManagerProvider = DoubleCheck.provider(
                new ModelLibraryModule_ProvidePlaylistManagerFactory(modelLibraryModule,
                        this.playlistManagerImplProvider));
        // Unscoped: each get() builds a new HeroImagePicker.
        this.heroImagePickerProvider = new HeroImagePicker_Factory(this.typeRecognizationUtils);
        // Unscoped. It reads ten providers, all assigned above, including the scoped
        // PageCountHelper and both scoped playlist managers.
        this.playlistQueryController = new PlaylistQueryController_Factory(this.queryMapperProvider,
                this.offlineModeManagerProvider, this.logProvider, this.looperUtilsProvider,
                this.remoteDescriptionFactory, this.playlistDefinitionManagerProvider,
                this.playlistManagerProvider, this.pageCountHelperProvider, this.textUtilsProvider,
                this.heroImagePickerProvider);
        // Unscoped; the module wrapper on the next line is unscoped too.
        // The summary search counts in the vault cache, over the model's own vault contract.
        Provider<com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract> modelVaultContract =
                DoubleCheck.provider(new com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract_Factory(
                        this.contextProvider, this.uriUtils));
        Provider<VaultCache> modelVaultCache =
                new VaultCache_Factory(this.logProvider,
                        this.contentResolverProvider, this.converter2,
                        new com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract_Repository_Factory(modelVaultContract),
                        new com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract_File_Factory(modelVaultContract),
                        this.calendarProvider, this.textUtilsProvider, this.apiConfigManagerProvider);
        this.searchManagerSyncImplProvider = new SearchManagerSyncImpl_Factory((SearchQueryResultHelper_Factory) this.searchQueryResultHelperProvider,
                modelVaultCache);
        this.syncSearchManagerProvider = new ModelLibraryModule_ProvideSyncSearchManagerFactory(modelLibraryModule,
                this.searchManagerSyncImplProvider);
        // Unscoped; it shares the scoped queryMapperProvider and pageCountHelperProvider with
        // PlaylistQueryController.
        this.summaryQueryController = new SummaryQueryController_Factory(this.queryMapperProvider,
                this.logProvider, this.looperUtilsProvider, this.syncSearchManagerProvider,
                this.remoteDescriptionFactory, this.pageCountHelperProvider);
        // Unscoped; the module wrapper below is unscoped too.
        this.remoteFolderManagerExSyncImplProvider = new RemoteFolderManagerExSyncImpl_Factory(
                this.searchQueryResultHelperProvider);
        this.remoteFolderManagerEx = new ModelLibraryModule_ProvideRemoteFolderManagerExFactory(
                modelLibraryModule, this.remoteFolderManagerExSyncImplProvider);
        // Unscoped; the module wrapper below is unscoped too.
        this.remoteFolderManagerSyncImplProvider = new RemoteFolderManagerSyncImpl_Factory(
                this.searchQueryResultHelperProvider);
        this.syncRemoteFolderManagerProvider = new ModelLibraryModule_ProvideSyncRemoteFolderManagerFactory(
                modelLibraryModule, this.remoteFolderManagerSyncImplProvider);
        // Unscoped; the module wrapper below is unscoped too.
        this.repositoryManagerSyncImplProvider = new RepositoryManagerSyncImpl_Factory(this.repositoryManagerProvider,
                this.searchQueryResultHelperProvider, this.privateVaultDatabase,
                this.apiConfigManagerProvider, this.featureManagerProvider);
        this.syncRepositoryManagerProvider = new ModelLibraryModule_ProvideSyncRepositoryManagerFactory(
                modelLibraryModule, this.repositoryManagerSyncImplProvider);
        // Scoped. It reads linkBuilder by its current value.
        this.familyShareLinkBuilderProvider = DoubleCheck.provider(
                new CloudSdkModule_ProvideFamilyShareLinkBuilderFactory(cloudSdkModule, this.linkBuilder));
        // Scoped, so every family-share image factory built below shares one
        // GenericMediaImageFactory.
        this.genericMediaImageFactory = DoubleCheck.provider(
                GenericMediaImageFactory_Factory.InstanceHolder.INSTANCE);
        // Unscoped: the module method runs on every get(), each time receiving the same scoped
        // generic factory provider.
        this.familyShareMediaImageFactoryProvider = new CloudSdkModule_ProvideFamilyShareMediaImageFactoryFactory(
                cloudSdkModule, this.genericMediaImageFactory);
    }

    /**
     * Providers wrapped in DoubleCheck build their value once and return it on every later get(),
     * also across threads. InstanceFactory providers return the object they were given. All others
     * build a new object on every get().
     */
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
    /** The sync adapter that BackupService binds, one per get(). */
    public Provider<BackupAdapter> backupAdapterProvider;
    /**
     * Same type as mediaUploadListener. This one is the restore observer from DvtModelModule, and
     * the other comes from ModelLibraryModule. The compiler cannot catch a mix-up between them.
     */
    public Provider<FolderItemTransferObservable> folderItemTransferObservable;
    public Provider<NotificationHelperImpl> notificationHelperImpl;
    public Provider<StoriesManager> storiesManager;
    public Provider<QueryMapper> queryMapper;
    public Provider<RestoreTaskFactory> restoreTaskFactory;
    public Provider<NotificationHelper> notificationHelper;
    public Provider<DeletePlaylistTaskFactory> deletePlaylistTaskFactory;
    public Provider<IntentActivityManager> intentActivityManager;
    public Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryImpl;
    public Provider<StorageMeterTaskFactory> storageMeterTaskFactory;
    public Provider<OfflineModeManager> offlineModeManager;
    public Provider<ObjectOutputStreamFactory> objectOutputStreamFactory;
    public Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserver;
    public Provider<LocalFileDao> localFileDao;
    public Provider<MessageStateStore> thirdMessageStateStore;
    public Provider<ObjectInputStreamFactoryImpl> objectInputStreamFactoryImpl;
    public Provider<FolderItemTransferObservable> mediaUploadListener;
    public Provider<ObjectInputStreamFactory> objectInputStreamFactory;
    public Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabase;
    public Provider<SelectionHandler> selectionHandler;
    public Provider<BackUpSdk> backUpSdk;
    public Provider<SyncState> syncState;
    public Provider<RemoteDataEndPointImpl> remoteDataEndPointImpl;
    public Provider<CloudSdkUploadFileActionFactory> cloudSdkUploadFileActionFactory;
    public Provider<UsageManager> usageManager;
    public Provider<RemoteDataEndPoint> remoteDataEndPoint;
    public Provider<CloudSdkUploadFileActionFactoryWrapperImpl> cloudSdkUploadFileActionFactoryWrapperImpl;
    public Provider<VaultSyncManager> vaultSyncManager;
    public Provider<ThumbnailHelper> thumbnailHelper;
    public Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapper;
    public Provider<AuthenticationHelperImpl> authenticationHelperImplProvider;
    public Provider<AuthenticationHelper> authenticationHelperProvider;
    public Provider<NopSdCardListener> nopSdCardListenerProvider;
    public Provider<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler> serviceUnavailableHandler2;
    public Provider<MessageStateStore> fourthMessageStateStore;
    public Provider<com.minonia.android.util.Log> log;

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
        this.fileQueryWrapper = new FileQueryWrapper_Factory(remoteDescriptionFactory, log, localFileDaoProvider, new CloudSdkModule_ProvideSyncSearchManagerFactory(cloudSdkModule, (SearchManagerSyncImpl_Factory) searchManagerSyncImplProvider), featureManagerProvider);
        this.filesQueryController = new FilesQueryController_Factory(queryMapperProvider, log, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, pageCountHelperProvider, (FileQueryWrapper_Factory) fileQueryWrapper);
        this.repositoryQueryControllerProvider = new RepositoryQueryController_Factory(queryMapperProvider, apiConfigManagerProvider, repositoryManagerProvider, log, pageCountHelperProvider, looperUtilsProvider);
        this.fileCollectorProvider = new FileCollector_Factory(remoteFolderManagerEx, syncRemoteFolderManagerProvider, syncSearchManagerProvider, syncRemoteFileManagerProvider, repositoryManagerProvider, log, converter2, remoteDescriptionFactory, apiConfigManagerProvider, localFileDaoProvider, heroImagePickerProvider, privateFolderLocalCacheDatabaseProvider, linkBuilder, familyShareMediaImageFactoryProvider, familyShareConfigurable, featureManagerProvider);
        // Both the impl and the module result are scoped. remoteDataEndPointImpl, the download
        // helper and the favourite analytics all share this one file controller.
        this.bridatoFileControllerImplProvider = DoubleCheck.provider(new com.bridato.syncdrive.android.model.workers.FileControllerImpl_Factory(log, (FilesQueryController_Factory) filesQueryController, new CloudSdkModule_ProvideLocalFileManagerFactory(cloudSdkModule, (LocalFileManagerImpl_Factory) localFileManagerImpl, (MediaStoreFileManagerImpl_Factory) mediaStoreFileManagerImpl), this.syncRemoteFileManagerProvider));
        this.fileControllerProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideFileControllerFactory(modelLibraryModule, bridatoFileControllerImplProvider));
        // Unscoped and shared by the download helper and the log-out task factory. Each get()
        // returns a new CancelAllDownloadTask.
        this.cancelAllDownloadTaskProvider = new CancelAllDownloadTask_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, (DelegateFactory) downloadQueueProvider, log);
        // Unscoped, so each get() builds a new CloudSdkDownloadHelper. The instance cached by
        // downloadHelperProvider below is therefore not necessarily the one
        // CloudRestoreManager_Factory obtains from this same factory.
        // The helper takes each download action from the module, which gets it from an unscoped
        // action factory. The restore service is the DigitalVaultRestoreService that
        // folderItemRestoreServiceableImplProvider's module returns.
        com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileAction_Factory cloudSdkDownloadFileActionFactory = new com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileAction_Factory(log, converter2, typeRecognizationUtils, downloadDescriptionItemHolderProvider, (DelegateFactory) apiConfigManagerProvider, (DelegateFactory) downloadQueueProvider, dataStorageProvider, fileDownloadControllerProvider, thumbnailCacheManagerProvider, contextProvider, windowManagerProvider, preferencesEndPointProvider, (DelegateFactory) cloudRestoreManagerProvider, localFileDaoProvider, (Provider) folderItemRestoreServiceableImplProvider, Providers.asDaggerProvider(restoreSdkProvider), permissionManagerProvider, new com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSourceFactory_Factory(log));
        this.cloudSdkDownloadHelperProvider = new CloudSdkDownloadHelper_Factory(downloadDescriptionItemHolderProvider, bundleHelperProvider, new CloudSdkModule_ProvideDownloadFileAction$cloud_sdk_releaseFactory(cloudSdkModule, cloudSdkDownloadFileActionFactory), downloadQueueProvider, log, cancelAllDownloadTaskProvider, contextProvider, apiConfigManagerProvider, threadUtilsProvider);
        this.downloadHelperProvider = DoubleCheck.provider(new CloudSdkModule_ProvideDownloadHelper$cloud_sdk_releaseFactory(cloudSdkModule, (CloudSdkDownloadHelper_Factory) cloudSdkDownloadHelperProvider));
        // The restore manager provider passed here has no real factory yet. The chain
        // CloudRestoreManager, restoreTaskFactory, restoreTaskListener2, restoreTaskListener leads
        // back to it, and the delegate closes that cycle. Nothing in the chain may call get()
        // before setDelegate runs below, or the delegate throws.
        this.restoreTaskListener = new RestoreTaskListenerImpl_Factory(com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, (DelegateFactory) cloudRestoreManagerProvider, log);
        // Scoped wrapper over the unscoped listener factory, so every restore task built from
        // restoreTaskFactory shares one listener.
        this.restoreTaskListener2 = DoubleCheck.provider(new CloudSdkModule_ProvideRestoreTaskListener$cloud_sdk_releaseFactory(cloudSdkModule, (RestoreTaskListenerImpl_Factory) restoreTaskListener));
        this.analyticsRestore = DoubleCheck.provider(new AnalyticsRestore_Factory(analytics));
        this.restoreFolderItemTransferObserver = new RestoreFolderItemTransferObserver_Factory(log, dvtDataStorageProvider, downloadDescriptionItemHolderProvider, typeRecognizationUtils, (ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory) thumbnailCacheManagerProvider);
        this.folderItemTransferObservable = DoubleCheck.provider(new DvtModelModule_ProvideRestoreFolderItemTransferObserverFactory(dvtModelModule, restoreFolderItemTransferObserver));
        // RestoreTaskFactory is bound through the module to ModelRestoreTaskFactory, which builds
        // each RestoreTask from these providers and the values of one restore.
        this.restoreTaskFactory = new CloudSdkModule_ProvideRestoreTaskFactoryFactory(cloudSdkModule, new ModelRestoreTaskFactory_Factory(log, contextProvider, syncUtilsProvider, powerManager, downloadHelperProvider, downloadDescriptionItemHolderProvider, messageLooperThread, restoreTaskListener2, messagesServiceFactoryProvider, mmConfigurableProvider, restoreSdkProvider, analyticsRestore, folderItemRestoreServiceableImplProvider, folderItemTransferObservable, serviceHelperProvider, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE));
        // The restore manager provider is a delegate created earlier; its real factory is set here.
        DelegateFactory.setDelegate(cloudRestoreManagerProvider, DoubleCheck.provider(new CloudRestoreManager_Factory(log, syncConfigurationPrefHelperProvider, restoreScannerManagerProvider, dataClassManager, restoreTaskFactory, cloudSdkDownloadHelperProvider, preferenceManagerProvider, (Provider) folderItemRestoreServiceableImplProvider, serviceHelperProvider, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE)));
        this.deletePlaylistTaskFactory = new com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeletePlaylistTaskFactory_Factory(log, looperUtilsProvider, playlistDefinitionManagerProvider);
        // The stream factories are scoped at both the impl level and the module level.
        // SelectionHandler and PlayNowHandler therefore share one output factory and one input
        // factory.
        this.objectOutputStreamFactoryImpl = DoubleCheck.provider(new ObjectOutputStreamFactoryImpl_Factory(modelStreamOutputCollectionProvider));
        this.objectOutputStreamFactory = DoubleCheck.provider(new ModelLibraryModule_ProvideObjectOutputStreamFactoryFactory(modelLibraryModule, objectOutputStreamFactoryImpl));
        this.objectInputStreamFactoryImpl = DoubleCheck.provider(new ObjectInputStreamFactoryImpl_Factory(streamInputCollectionProvider));
        this.objectInputStreamFactory = DoubleCheck.provider(new ModelLibraryModule_ProvideObjectInputStreamFactoryFactory(modelLibraryModule, objectInputStreamFactoryImpl));
        this.selectionHandler = DoubleCheck.provider(new SelectionHandler_Factory(contextProvider, log, converter2, objectOutputStreamFactory, objectInputStreamFactory));
        // RemoteDataEndPointImpl takes the controller, the log and the module's scoped
        // CachedDescriptionTaskFactory (the ModelCachedDescriptionTaskFactory).
        Provider modelCachedDescriptionTaskFactory = new com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ModelCachedDescriptionTaskFactory_Factory(fileControllerProvider, vaultSyncManagerProvider, log);
        Provider cachedDescriptionTaskFactory = DoubleCheck.provider(new CloudSdkModule_ProvideCachedDescriptionTaskFactoryFactory(cloudSdkModule, (com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ModelCachedDescriptionTaskFactory_Factory) modelCachedDescriptionTaskFactory));
        this.remoteDataEndPointImpl = DoubleCheck.provider(new RemoteDataEndPointImpl_Factory(fileControllerProvider, log, cachedDescriptionTaskFactory));
        // Unscoped, so the module method runs on every get(), though always with the one cached
        // RemoteDataEndPointImpl.
        this.remoteDataEndPoint = new ModelLibraryModule_ProvideRemoteDataEndPointFactory(modelLibraryModule, remoteDataEndPointImpl);
        this.thumbnailHelper = DoubleCheck.provider(new ThumbnailHelper_Factory(log, fileContentMapperProvider, imageManagerProvider, apiConfigManagerProvider));
        this.cloudFileFactory = new CloudFileFactory_Factory(Providers.asDaggerProvider(thumbnailHelper));
        // Unscoped. Each get() creates a RecentBackUpItemsManager around the remote data end point
        // and a CloudFileFactory.
        this.recentBackUpItemsManager = new RecentBackUpItemsManager_Factory(log, remoteDataEndPoint, (CloudFileFactory_Factory) cloudFileFactory, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        // UserEndPointImpl takes its task factory, the log and the SNC config request. The task factory
        // comes through the module from a ModelUserEndPointTaskFactory, whose repository manager the
        // module makes from the RepositoryManagerImpl factory.
        this.userEndPointImpl = new UserEndPointImpl_Factory(new CloudSdkModule_ProvideUserEndPointTaskFactoryFactory(cloudSdkModule,
                new com.bridato.syncdrive.android.model.tasks.ModelUserEndPointTaskFactory_Factory(log, authenticationStorageProvider,
                        (DelegateFactory) atpAuthenticationManagerProvider, preferencesEndPointProvider,
                        new CloudSdkModule_ProvideRepositoryManagerFactory(cloudSdkModule, (RepositoryManagerImpl_Factory) repositoryManagerImpl),
                        com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE)),
                log, sncConfigRequest);
        this.userEndPoint = new ModelLibraryModule_ProvideUserEndPointFactory(modelLibraryModule, userEndPointImpl);
        // userEndPoint and userEndPointImpl are unscoped, so each get() on them yields a new
        // UserEndPointImpl. Only this helper is cached, through the DoubleCheck here.
        this.authenticationHelperImplProvider = DoubleCheck.provider(new AuthenticationHelperImpl_Factory(log, contextProvider, atpHelper, authenticationStorageProvider, textUtilsProvider, analytics, nabSyncManagerProvider, utilPackageNameHelperProvider, userEndPoint, apiConfigManagerProvider, reachability, preferenceManagerProvider, dataStorageProvider, fileFactoryProvider, usageHelperProvider, vaultSyncManagerProvider, authenticationCallbackProvider, appVersionManager, new com.bridato.syncdrive.android.model.auth.OnboardingAuthPreference_Factory(preferenceManagerProvider), settingsDatabaseWrapperProvider));
        this.authenticationHelperProvider = DoubleCheck.provider(new ModelLibraryModule_ProvideAuthenticationHelperFactory(modelLibraryModule, authenticationHelperImplProvider));
        // Unscoped, so each get() returns a new CancelAllUploadTask built on the shared
        // uploadQueue and syncStateProvider providers.
        // UploadManagerFactory hands out the upload queue, or UploadManagerImpl when async upload is
        // on; the impl delegate is set where the UploadManagerImpl graph is built.
        this.uploadManagerImplProvider = new DelegateFactory<>();
        // uploadManagerFactoryProvider was made a DelegateFactory before SyncUtils, which takes it.
        DelegateFactory.setDelegate(uploadManagerFactoryProvider, DoubleCheck.provider(new UploadManagerFactory_Factory((dagger.internal.Provider) uploadManagerImplProvider, log, uploadQueue, (Provider) featureManagerProvider)));
        this.digitalVaultBackUpServiceFactory = new DigitalVaultBackUpService_Factory((DelegateFactory) uploadManagerFactoryProvider, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, dvtBackUpObserverStoreProvider, (DelegateFactory) dvtConfigurable, log, looperUtilsProvider, uploadFolderItemObserverStoreProvider, (Provider) featureManagerProvider, new DvtModelModule_ProvidesListOfDataClassTransferFactory(dvtModelModule));
        DelegateFactory.setDelegate(digitalVaultBackUpServiceDelegate, digitalVaultBackUpServiceFactory);
        this.cancelAllUploadTask = new CancelAllUploadTask_Factory(digitalVaultBackUpServiceFactory, syncStateProvider, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        this.playNowHandler = DoubleCheck.provider(new PlayNowHandler_Factory(contextProvider, log, objectOutputStreamFactory, objectInputStreamFactory));
        // Scoped, so the module reads the preferences from context once per component. The same
        // object goes to the log-out helper.
        this.sharedPreferences = DoubleCheck.provider(new ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory(modelLibraryModule, contextProvider));
        // CloudSdkModule receives the no-op implementation as its input. What the scoped provider
        // hands out is whatever the module method returns for it. The same applies to the other
        // Nop inputs below.
        this.activityStateCleaner = DoubleCheck.provider(new CloudSdkModule_ProvideActivityStateCleaner$cloud_sdk_releaseFactory(cloudSdkModule, NopActivityStateCleaner_Factory.InstanceHolder.INSTANCE));
        this.nopFamilyShareCacheManageableProvider = DoubleCheck.provider(NopFamilyShareCacheManageable_Factory.InstanceHolder.INSTANCE);
        this.familyShareCacheManageableProvider = new CloudSdkModule_ProvideFamilyShareCacheManageable$cloud_sdk_releaseFactory(cloudSdkModule, nopFamilyShareCacheManageableProvider);
        // Arguments are matched by position, not by name. The four MessageStateStore providers
        // (call, sms, mms, rcs) share one type, so swapping two of them still compiles but wires the
        // wrong store into each parameter. Nothing contributes to the log-out clearables set.
        this.cloudSdkLogOutHelper = DoubleCheck.provider(new CloudSdkLogOutHelper_Factory(log, contextProvider, apiConfigManagerProvider, syncConfigurationPrefHelperProvider, preferencesEndPointProvider, preferenceManagerProvider, dataStorageProvider, localFileDaoProvider, searchQueryResultHelperProvider, rcsFeatureVerifierProvider, callMessageStateStoreProvider, smsMessageStateStoreProvider, mmsMessageStateStoreProvider, sharedPreferences, rcsMessageStateStoreProvider, nabSyncServiceHandlerFactoryProvider, localBroadcastManagerProvider, usageManagerProvider, androidAccountHelperProvider, thumbnailServiceProvider, dagger.internal.SetFactory.<Object>empty()));
        this.logOutHelper = DoubleCheck.provider(new CloudSdkModule_ProvideLogOutHelper$cloud_sdk_releaseFactory(cloudSdkModule, cloudSdkLogOutHelper));
        this.analyticsFavoriteProvider = DoubleCheck.provider(new AnalyticsFavorite_Factory(log, contextProvider, analytics, clientSyncManagerFactoryProvider));
        this.libsPreferencesCleaner = DoubleCheck.provider(new CloudSdkModule_ProvideLibsPreferencesCleanerFactory(cloudSdkModule, NopLibsPreferencesCleaner_Factory.InstanceHolder.INSTANCE));
        // Unscoped, so each get() is a new LogOutTaskFactory. The scoped logoutCallbackImpl below
        // holds the one it obtains.
        // The background manager is built with the other background task graphs; a delegate
        // stands for it.
        cloudSdkBackgroundManagerDelegate = new DelegateFactory<>();
        this.logOutTaskFactory = new LogOutTaskFactory_Factory(log, contextProvider, looperUtilsProvider, timerManagerProvider, apiConfigManagerProvider, authenticationStorageProvider, intentActivityManagerProvider, vaultSyncManagerProvider, uploadManagerFactoryProvider, cancelAllUploadTask, cancelAllDownloadTaskProvider, toastFactoryProvider, serviceUnavailableHandlerProvider, appNotificationManagerProvider, nabUtilProvider, nabSyncManagerProvider, logOutHelper, analyticsFavoriteProvider, libsPreferencesCleaner, cloudSdkBackgroundManagerDelegate, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE);
        this.logoutCallbackImpl = DoubleCheck.provider(new LogoutCallbackImpl_Factory(logOutTaskFactory, authenticationCallbackWrapperProvider));
        this.logoutCallback = DoubleCheck.provider(new CloudSdkModule_ProvidesLogoutCallbackImpl$cloud_sdk_releaseFactory(cloudSdkModule, logoutCallbackImpl));
        this.ssoConfigurableImpl = new SsoConfigurableImpl_Factory(apiConfigManagerProvider, userAccount, requestHeaderBuilder, featureManagerProvider, clientProvider, authenticationStorageProvider, buildProvider, resourcesProvider);
        // Both scoped providers draw on the same unscoped ssoConfigurableImpl factory, and each
        // get() on that factory builds a new SsoConfigurableImpl. Caching here happens per
        // provider, not per impl.
        this.atpConfigurable2 = DoubleCheck.provider(new AuthModule_ProvideATPConfigurableSSOFactory(authModule, ssoConfigurableImpl));
        this.ssoConfigurable = DoubleCheck.provider(new AuthModule_ProvideSsoConfigurableFactory(authModule, (SsoConfigurableImpl_Factory) ssoConfigurableImpl));
        // Receives both SSO configurables separately, so it sees the two objects produced above.
        this.ssoAccountManager = DoubleCheck.provider(new com.minonia.android.authentication.ssoauth.AccountManager_Factory(log, atpHelper, authenticationHelperProvider, requestHeaderBuilder, logoutCallback, authenticationCallbackWrapperProvider, apiConfigManagerProvider, authenticationSdkProvider, userAccount, clientProvider, authenticationStorageProvider, buildProvider, atpConfigurable2, ssoConfigurable, analytics, contextProvider, sncConfigRequest));
        // Returns the same given object on every get(). InstanceFactory.create throws
        // NullPointerException for null, so a missing service fails here rather than at first use.
        this.notificationBuildService = InstanceFactory.create(notificationBuildServiceParam);
        this.sslAnalytics = DoubleCheck.provider(new SslAnalytics_Factory(contextProvider, log, analytics));
        // Two separate token providers, the dummy one and the no-op one, both go to the networkProvider
        // session. They differ in type and are matched by position.
        this.dummyTokenProvider = DoubleCheck.provider(new DummyTokenProvider_Factory(log));
        this.networkRequestHelper = new NetworkRequestHelper_Factory(apiConfigManagerProvider, userAccount, featureManagerProvider, clientProvider);
        this.nopTokenProvider = DoubleCheck.provider(NopTokenProvider_Factory.InstanceHolder.INSTANCE);
        this.gsonConverterFactory = DoubleCheck.provider(new NetworkDaggerModule_ProvideGsonConverterFactoryFactory(networkDaggerModule));
        this.lenientGson = DoubleCheck.provider(new NetworkDaggerModule_ProvideLenientGsonFactory(networkDaggerModule));
        // Built on the scoped lenientGson, so the converter and anything else using lenientGson
        // share one Gson instance.
        this.lenientGsonConverterFactoryProvider = DoubleCheck.provider(new NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory(networkDaggerModule, Providers.asDaggerProvider(lenientGson)));
        this.nabVoxGson = DoubleCheck.provider(new CloudSdkNetworkModule_GetNabVoxGson$cloud_sdk_releaseFactory(cloudSdkNetworkModule, log));
        // Holds the converter factory built on nabVoxGson, which in turn depends on log.
        this.simpleXmlGsonConverterFactoryProvider = DoubleCheck.provider(new CloudSdkNetworkModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory(cloudSdkNetworkModule, nabVoxGson));
        this.simpleXmlConverterFactoryProvider = DoubleCheck.provider(new NetworkDaggerModule_ProvideNonStrictSimpleXmlConverterFactoryFactory(networkDaggerModule));
        // Scoped, so the whole app shares one networkProvider session. Its argument list is positional, so
        // keep the order of the converter providers intact: lenient, NAB vox, then DV.
        this.cloudSdkNetworkSessionProvider = DoubleCheck.provider(new CloudSdkNetworkSession_Factory(contextProvider, networkLoggerProvider, apiConfigManagerProvider, featureManagerProvider, sncConfigRequest, reachability, sslAnalytics, preferenceManagerProvider, intentFactoryProvider, utilPackageNameHelperProvider, dummyTokenProvider, networkRequestHelper, authenticationStorageProvider, atpAuthenticationManagerImplProvider, clientProvider, androidSystemInfoProvider, nabSyncManagerProvider, (Provider) nopTokenProvider, lenientGsonConverterFactoryProvider, simpleXmlGsonConverterFactoryProvider, gsonConverterFactory));
        // The flag is fixed for the life of the component and must be non-null for the same
        // reason.
        this.booleanProvider = InstanceFactory.create(flagParam);
        // This manager reads cloudRestoreManagerProvider only after that delegate has been set
        // above.
        this.cloudSdkManagerProvider = DoubleCheck.provider(new CloudSdkManager_Factory(log, listenersManager, preferencesEndPointProvider, messageLooperThread, backUpManager, permissionManagerProvider, vaultSyncManagerProvider, dataClassManager, scanningManager, usageManagerProvider, cloudRestoreManagerProvider, nabSyncManagerProvider, contextProvider, syncConfigurationPrefHelperProvider, recentBackUpItemsManager, ssoAccountManager, nabUtilProvider, apiConfigManagerProvider, sncConfigRequest, appNotificationManagerProvider, notificationBuildService, networkManagerProvider, cloudSdkNetworkSessionProvider, authenticationHelperProvider, booleanProvider));
        // CloudSdk takes the same bindings as CloudSdkManager but the preferences end point; the
        // injector hands its one instance to the app.
        this.cloudSdkProvider = DoubleCheck.provider(new CloudSdk_Factory(log, listenersManager, messageLooperThread, backUpManager, permissionManagerProvider, vaultSyncManagerProvider, dataClassManager, scanningManager, usageManagerProvider, cloudRestoreManagerProvider, nabSyncManagerProvider, contextProvider, syncConfigurationPrefHelperProvider, recentBackUpItemsManager, ssoAccountManager, nabUtilProvider, apiConfigManagerProvider, sncConfigRequest, appNotificationManagerProvider, notificationBuildService, networkManagerProvider, cloudSdkNetworkSessionProvider, authenticationHelperProvider, booleanProvider));
        this.packageSignatureHelper = DoubleCheck.provider(new PackageSignatureHelper_Factory(contextProvider, log));
        this.remoteBackupSessionFactory = new RemoteBackupSessionFactory_Factory(messageUtilsProvider, log);
        this.messengerFactory = DoubleCheck.provider(MessengerFactory_Factory.InstanceHolder.INSTANCE);
        // Unscoped, and remoteBackupSessionFactory is too, so each get() builds a fresh chain.
        // Only messengerFactory among its inputs is cached here.
        // The backup launcher is built with the other backup graphs; a delegate stands for it.
        backUpLauncherDelegate = new DelegateFactory<>();
        this.localBackupSessionFactory = new LocalBackupSessionFactory_Factory(contextProvider, log, backUpLauncherDelegate, looperUtilsProvider, handlerFactoryProvider, remoteBackupSessionFactory, messengerFactory, preferenceManagerProvider, apiConfigManagerProvider, this.backgroundUploadAnalyticsProvider);
        this.backupAdapterProvider = new BackupAdapter_Factory(contextProvider, log, looperUtilsProvider, (LocalBackupSessionFactory_Factory) localBackupSessionFactory);
        this.notificationHelperImpl = new NotificationHelperImpl_Factory(appNotificationManagerProvider);
        // The impl factory is unscoped, but this scoped provider obtains it once, so consumers of
        // notificationHelper share one helper.
        this.notificationHelper = DoubleCheck.provider(new ClientSyncHelperModule_ProvideNotificationHelperFactory(clientSyncHelperModule, (NotificationHelperImpl_Factory) notificationHelperImpl));
        this.folderItemBackupServiceImplFactoryProvider = new FolderItemBackupServiceImplFactory_Factory(uploadQueue, coroutineContextProviderProvider, dvtBackUpObserverStoreProvider, dvtConfigurable, log, looperUtilsProvider, uploadFolderItemObserverStoreProvider);
        // Scoped module result over an unscoped factory, so the module method runs once per
        // component.
        this.folderItemBackupServiceImplProvider = DoubleCheck.provider(new DvtModelModule_ProvidesFolderItemBackupServiceImplFactory(dvtModelModule, folderItemBackupServiceImplFactoryProvider));
        this.uploadFolderItemTransferObserver = new UploadFolderItemTransferObserver_Factory(localFileDaoProvider, thumbnailCacheManagerProvider, textUtilsProvider, log, syncStateProvider, remoteDescriptionFactory);
        this.mediaUploadListener = DoubleCheck.provider(new ModelLibraryModule_ProvideMediaUploadListenerFactory(modelLibraryModule, localMediaManagerProvider));
        // Scoped, so all BackUpSdk objects created below share this single BackUpManager.
        this.backUpManagerProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.common.backup.manager.BackUpManager_Factory.InstanceHolder.INSTANCE);
        // Unscoped, so each get() creates a new BackUpSdk.
        this.backUpSdk = new BackUpSdk_Factory(Providers.asDaggerProvider(backUpManagerProvider));
        // Unscoped. The scoped wrapper impl below obtains it once. Uploads also read
        // mediaUploadListener, not the restore observer of the same type.
        this.cloudSdkUploadFileActionFactory = new CloudSdkUploadFileActionFactory_Factory(log, syncUtilsProvider, cloudBackUpManagerDelegate, preferencesEndPointProvider, converterProvider, preferenceManagerProvider, apiConfigManagerProvider, syncStateProvider, uploadManagerFactoryProvider, digitalVaultBackUpServiceDelegate, assetScannerUtilProvider, usageHelperProvider, dvtFileDownloadControllerProvider, uploadFolderItemTransferObserver, mediaUploadListener, backUpObserverWrapperProvider, backUpSdk, thumbnailCacheManagerProvider, backUpSkipAnalyticsProviderProvider, featureManagerProvider);
        this.cloudSdkUploadFileActionFactoryWrapperImpl = DoubleCheck.provider(new CloudSdkUploadFileActionFactoryWrapperImpl_Factory((CloudSdkUploadFileActionFactory_Factory) cloudSdkUploadFileActionFactory));
        // Scoped over a scoped impl, so UploadFileActionHelper and every other consumer of
        // uploadFileActionFactoryWrapper reach the same wrapper.
        this.uploadFileActionFactoryWrapper = DoubleCheck.provider(new CloudSdkModule_ProvideUploadFileActionFactoryWrapper$cloud_sdk_releaseFactory(cloudSdkModule, Providers.asDaggerProvider(cloudSdkUploadFileActionFactoryWrapperImpl)));
        this.uploadFileActionHelper = DoubleCheck.provider(new UploadFileActionHelper_Factory(digitalVaultBackUpServiceFactory, uploadFileActionFactoryWrapper));
        this.syncAdapter = DoubleCheck.provider(new SyncAdapter_Factory(contextProvider, syncAdapterHelperProvider));
        this.pendingIntentFactory = DoubleCheck.provider(PendingIntentFactory_Factory.InstanceHolder.INSTANCE);
        this.nopStoriesIntentFactory = DoubleCheck.provider(NopStoriesIntentFactory_Factory.InstanceHolder.INSTANCE);
        this.storiesIntentFactory = DoubleCheck.provider(new CloudSdkModule_ProvideStoriesIntentFactoryFactory(cloudSdkModule, nopStoriesIntentFactory));
        this.intentsBuilder = DoubleCheck.provider(new IntentsBuilder_Factory(contextProvider, pendingIntentFactory, intentFactoryProvider, packageNameHelperProvider, storiesIntentFactory));
        this.alarmSchedulerUtil = DoubleCheck.provider(new AlarmSchedulerUtil_Factory(alarmManagerProvider, intentsBuilder, nabUtilProvider, log, apiConfigManagerProvider));
        // Uses the same stream collection providers that the object stream factories were built
        // with above.
        this.closeAllStreams = DoubleCheck.provider(new CloseAllStreams_Factory(log, streamInputCollectionProvider, modelStreamOutputCollectionProvider));
        this.nopSdCardListenerProvider = DoubleCheck.provider(NopSdCardListener_Factory.InstanceHolder.INSTANCE);
        this.sdCardListener = DoubleCheck.provider(new CloudSdkModule_ProvideSdCardListener$cloud_sdk_releaseFactory(cloudSdkModule, nopSdCardListenerProvider));
        this.sdCardBroadcastReceiverDelegateProvider = new SdCardBroadcastReceiverDelegate_Factory(log, sdCardListener);
        this.selectionBuilder = new SelectionBuilder_Factory(log, textUtilsProvider);
        // Scoped, so the thumbnail builder helper reaches a single ThumbnailBuilder even though
        // its own impl factory is unscoped.
        this.thumbnailBuilderProvider = DoubleCheck.provider(new ThumbnailBuilder_Factory(apiConfigManagerProvider, atpAuthenticationManagerProvider, localFileDaoProvider, linkBuilder));
        this.thumbnailBuilderHelperImplProvider = new ThumbnailBuilderHelperImpl_Factory(Providers.asDaggerProvider(thumbnailBuilderProvider));
        this.thumbnailBuilderHelper = DoubleCheck.provider(new ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory(clientSyncHelperModule, (ThumbnailBuilderHelperImpl_Factory) thumbnailBuilderHelperImplProvider));
        this.repositoryClientAttributesProvider = DoubleCheck.provider(new VaultContract_RepositoryClientAttributes_Factory(vaultContractProvider));
        this.nopDataClassStatsProvider = DoubleCheck.provider(NopDataClassStats_Factory.InstanceHolder.INSTANCE);
        this.dataClassStats = DoubleCheck.provider(new CloudSdkModule_ProvideDataClassStats$cloud_sdk_releaseFactory(cloudSdkModule, Providers.asDaggerProvider(nopDataClassStatsProvider)));
        this.nopSettingsDatabaseListenerProvider = DoubleCheck.provider(NopSettingsDatabaseListener_Factory.InstanceHolder.INSTANCE);
        this.settingsDatabaseListener = DoubleCheck.provider(new CloudSdkModule_ProvideSettingsDatabaseListener$cloud_sdk_releaseFactory(cloudSdkModule, Providers.asDaggerProvider(nopSettingsDatabaseListenerProvider)));
        // Receives the module's settings listener, not the no-op one directly.
        this.dataclassesDatabaseHelper = DoubleCheck.provider(new DataclassesDatabaseHelper_Factory(contextProvider, log, settingsDatabaseListener));
        // Unscoped, so the module method runs on every get().
        this.uriBuilder = new ModelLibraryModule_ProvidesUriBuilderFactory(modelLibraryModule);
        // The backup graph reads the upload action helper and the message providers set above.
        initializeBackUpProviders(cloudSdkModule, modelLibraryModule);
        // The backup manager and launcher that the upload action factory and the local backup
        // sessions were handed as placeholders above.
        DelegateFactory.setDelegate(cloudBackUpManagerDelegate, cloudBackUpManagerProvider);
        DelegateFactory.setDelegate(backUpLauncherDelegate, backUpLauncherProvider);
    }

    /**
     * Points the log-out task factory's placeholder at the one scoped CloudSdkBackgroundManager
     * that the first initialize() builds for ApiConfigManager, so log-out unregisters the same
     * manager that registered the upload capability. Runs after every initialize step.
     */
    public final void initializeBackgroundManager() {
        DelegateFactory.setDelegate(cloudSdkBackgroundManagerDelegate, cloudSdkBackgroundManagerProvider);
    }

    public Provider<com.minonia.android.features.backup.BackgroundBackUpNotification> backgroundBackUpNotificationProvider;
    public Provider<com.bridato.syncdrive.android.model.util.AuthenticationStatus> authenticationStatusProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer> mediaDataClassTransferProvider;
    public Provider<com.minonia.mobilecomponents.android.common.backup.BackUpObserving> messageBackupObservingProvider;
    public Provider<com.minonia.android.features.backup.BackUpLauncher> backUpLauncherProvider;
    public Provider<com.bridato.syncdrive.android.model.util.sync.BackUpHelper> backUpHelperProvider;
    public Provider<com.minonia.android.features.backup.CloudBackUpManager> cloudBackUpManagerProvider;

    /**
     * Wires the backup: the BackUpHelper that runs a backup session, the BackUpLauncher that starts
     * it (and gets the helper as a provider, so it is built on the first backup), and the
     * CloudBackUpManager over the launcher. All three are scoped, so the sync service, the alarm
     * receiver and the wifi wait service share them. Runs last, as it reads providers that every
     * earlier step has set.
     */
    @SuppressWarnings("unchecked")
    public final void initializeBackUpProviders(CloudSdkModule cloudSdkModule, ModelLibraryModule modelLibraryModule) {
        // The app config handler the receiver injection checks: the module binds none (null).
        this.appConfigHandlerProvider = new CloudSdkModule_ProvideAppConfigHandlerFactory(cloudSdkModule);
        this.backgroundBackUpNotificationProvider = DoubleCheck.provider(new com.minonia.android.features.backup.BackgroundBackUpNotification_Factory(appNotificationManagerProvider, (DelegateFactory) apiConfigManagerProvider, systemUtils, preferencesEndPointProvider, resourcesProvider, log));
        this.authenticationStatusProvider = DoubleCheck.provider(new com.bridato.syncdrive.android.model.util.AuthenticationStatus_Factory(log, authenticationStorageProvider, preferenceManagerProvider));
        this.mediaDataClassTransferProvider = DoubleCheck.provider(com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer_Factory.InstanceHolder.INSTANCE);
        // The message backup observer reports through the scoped BackUpObserverWrapper; the module
        // hands it on under the "message-backup-observing" name.
        this.messageBackupObservingProvider = new CloudSdkModule_ProvideMessageBackupObservingFactory(cloudSdkModule, Providers.asDaggerProvider(new com.minonia.mobilecomponents.android.backup.CloudSdkMessageBackUpObserving_Factory(backUpObserverWrapperProvider, log)));
        // The worker and the helper take the common feature manager, which the module makes from
        // the configuration one.
        Provider commonFeatureManager = new com.minonia.android.di.ModelLibraryModule_ProvideFeatureManagerFactory(modelLibraryModule, featureManagerProvider);
        // One ServiceWorker factory for the component, over the providers the worker reads.
        Provider serviceWorkerFactory = InstanceFactory.create(new com.bridato.syncdrive.android.model.util.sync.ServiceWorker_Factory_Impl(com.bridato.syncdrive.android.model.util.sync.ServiceWorker_Factory.create(log, syncStateProvider, syncUtilsProvider, apiConfigManagerProvider, uploadManagerFactoryProvider, analyticsBackupProvider, syncConfigurationPrefHelperProvider, rcsFeatureVerifierProvider, commonFeatureManager, coroutineContextProviderProvider)));
        // The permission manager and the background upload analytics go to the helper as providers.
        this.backUpHelperProvider = DoubleCheck.provider(new com.bridato.syncdrive.android.model.util.sync.BackUpHelper_Factory(uploadManagerFactoryProvider, digitalVaultBackUpServiceFactory, preferencesEndPointProvider, (DelegateFactory) apiConfigManagerProvider, (DelegateFactory) atpAuthenticationManagerProvider, (DelegateFactory) syncUtilsProvider, storageProvider, syncNotificationListenerProvider, syncConfigurationPrefHelperProvider, log, syncStateProvider, powerManager, messageLooperThread, analyticsBackupProvider, rcsFeatureVerifierProvider, uploadFileActionHelper, (BackupAttributeUtil_Factory) backupAttributeUtilProvider, (DelegateFactory) assetScannerSdkManagerProvider, (MessagesServiceFactory_Factory) messagesServiceFactoryProvider, mmConfigurableProvider, backUpSkipAnalyticsProviderProvider, permissionManagerProvider, reachability, sncConfigRequest, (CloudSdkModule_ProvideMessageBackupObservingFactory) messageBackupObservingProvider, contextProvider, backgroundUploadAnalyticsProvider, commonFeatureManager, (InstanceFactory) serviceWorkerFactory));
        // The launcher's sync utils listener is bound to nothing (null); the sync configuration
        // helper, permission manager, feature manager and backup helper go in as providers.
        this.backUpLauncherProvider = DoubleCheck.provider(new com.minonia.android.features.backup.BackUpLauncher_Factory(contextProvider, syncNotificationListenerProvider, (SyncTaskFactory_Factory) syncTaskFactoryProvider, log, reachability, (DelegateFactory) apiConfigManagerProvider, syncPreferencesProvider, syncConfigurationPrefHelperProvider, uploadManagerFactoryProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, preferencesEndPointProvider, nabSyncServiceHandlerFactoryProvider, analyticsBackupProvider, notificationManagerProvider, permissionManagerProvider, backupCompleteAnalyticsAttributeProviderProvider, (BackupAttributeUtil_Factory) backupAttributeUtilProvider, contactServiceProvider, InstanceFactory.createNullable(null), backUpSkipAnalyticsProviderProvider, featureManagerProvider, intentFactoryProvider, serviceHelperProvider, backUpHelperProvider, (DelegateFactory) syncUtilsProvider, nabSyncManagerProvider, authenticationStorageProvider, networkManagerProvider, userEndPoint, sncConfigRequest, (MediaNewFolderHandler_Factory) mediaNewFolderHandlerProvider, backgroundUploadAnalyticsProvider, backgroundBackUpNotificationProvider, authenticationStatusProvider, vaultSyncManagerProvider, mediaDataClassTransferProvider));
        // The manager does not read its last provider; it gets the feature manager's.
        this.cloudBackUpManagerProvider = DoubleCheck.provider(new com.minonia.android.features.backup.CloudBackUpManager_Factory(contextProvider, syncNotificationListenerProvider, log, (DelegateFactory) apiConfigManagerProvider, syncPreferencesProvider, syncStateProvider, nabUtilProvider, preferenceManagerProvider, preferencesEndPointProvider, androidAccountHelperProvider, (BackupAttributeUtil_Factory) backupAttributeUtilProvider, (DelegateFactory) syncUtilsProvider, backUpLauncherProvider, vaultSyncManagerProvider, featureManagerProvider));
    }

    public DelegateFactory<com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable> uploadServiceableProvider;
    public DelegateFactory<com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser> dvApiBrowserProvider;

    /** The upload queue block's scoped folder item utils, batch file creator and error handler factories, which the upload manager shares. */
    public Provider uploadFolderItemUtilsProvider;
    public InstanceFactory batchFileCreatorHandlerFactoryProvider;
    public Provider uploadErrorHandlerFactoryProvider;
    /** The DV API browser the upload queue's block builds (one for the component). */
    public Provider dvApiBrowserImplProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation> fileCreateOperationProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.JobManager> jobManagerProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao> uploadQueueDaoProvider;
    public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl.Factory> dvtRemoteFileManagerImplAssistedFactoryProvider;

    /**
     * The UploadServiceable that the remote file managers upload through, bound on first use by
     * whichever step reaches it first: it is the one the content manager factory (set in the
     * transfer step) hands its content managers, so both read the same binding.
     */
    public DelegateFactory<com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable> uploadServiceable() {
        if (uploadServiceableProvider == null) {
            uploadServiceableProvider = new DelegateFactory<>();
            DelegateFactory.setDelegate(uploadServiceableProvider, () -> contentManagerFactory.get().uploadServiceProvider.get());
        }
        return uploadServiceableProvider;
    }

    /**
     * Wires UploadManagerImpl, which UploadManagerFactory hands out when async upload is on, and
     * fills the uploadManagerImplProvider placeholder with it. Scoped bindings are wrapped in
     * DoubleCheck; the assisted factories (batch handler, chunk model, upload service, queue) are
     * InstanceFactory wrappers, as their generated Impl classes are stateless. Runs last, as it
     * reads providers that every earlier step has set (the backup step sets mediaDataClassTransfer).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initializeUploadManagerProviders(DvtDaggerModule dvtDaggerModule) {
        DelegateFactory dvtConfigurableDelegate = (DelegateFactory) dvtConfigurable;
        DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiFactory = (DvApiModule_ProvideDvApi$dvapi_releaseFactory) dvApiProvider;
        com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory dvtRemoteFileRequestBuilderFactory =
                (com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory) dvtRemoteFileRequestBuilderProvider;
        com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideShouldUseTimelineLibFactory shouldUseTimelineLib =
                new com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideShouldUseTimelineLibFactory(dvtDaggerModule);
        // The upload and the remote file managers take the common feature manager, which the module
        // makes from the configuration one.
        Provider commonFeatureManager = new com.minonia.android.di.ModelLibraryModule_ProvideFeatureManagerFactory(modelLibraryModule, featureManagerProvider);
        this.dvtRemoteFileManagerImplAssistedFactoryProvider = InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl_Factory(log, (DelegateFactory) contentManagerFactory,
                        threadUtilsProvider, dvApiFactory, dvtConfigurableDelegate, dvtMediaStoreHelper(), storageCustomFileInputStreamFactoryProvider,
                        dvtRemoteFileRequestBuilderFactory, dvtRequestHeaderBuilderProvider, uploadServiceable(), commonFeatureManager)));
        // One FileCreateOperation for the component: the upload service, the job manager and the
        // async and resumable file creates share it.
        this.fileCreateOperationProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation_Factory(log, contextProvider,
                dvtConfigurableDelegate, dvtRemoteFileRequestBuilderFactory, (MetaDataXMLGenerator_Factory) dvtMetaDataXMLGeneratorProvider, responseConverterUtil,
                threadUtilsProvider, dvtServiceUnavailableHandlerProvider, dvApiFactory, shouldUseTimelineLib));
        // The job manager reads the upload manager factory, whose placeholder the previous steps
        // already filled.
        this.jobManagerProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.JobManager_Factory(log, dvtConfigurableDelegate,
                dvApiFactory, dvtRemoteFileRequestBuilderFactory, clientSyncManagerFactoryProvider,
                com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, fileCreateOperationProvider,
                uploadFolderItemObserverStoreProvider, uploadManagerFactoryProvider));
        Provider stringToDateConverter = DoubleCheck.provider(new com.minonia.android.util.StringToDateConverter_Factory(logProvider));
        Provider retryAfterParser = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser_Factory(dvtConfigurableDelegate, log, httpDateTimeProvider));
        com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable_Factory serviceUnavailable =
                new com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable_Factory(log, retryAfterParser);
        Provider metaDataJsonGenerator = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator_Factory(log, dvtConfigurableDelegate,
                dvtMediaStoreHelper(), stringToDateConverter, shouldUseTimelineLib));
        com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate_Factory asyncFileCreate =
                new com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate_Factory(log, contextProvider, metaDataJsonGenerator,
                        dvtRemoteFileRequestBuilderFactory, dvtConfigurableDelegate, dvApiFactory, fileCreateOperationProvider, serviceUnavailable);
        // The resumable upload queue database is scoped, and so is its DAO, which the resumable file
        // create and the upload manager queue share.
        com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory uploadQueueDatabase =
                new com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory(dvtDaggerModule, (InstanceFactory) applicationProvider);
        this.uploadQueueDaoProvider = DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideUploadResumeQueueDaoFactory(dvtDaggerModule, uploadQueueDatabase));
        com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate_Factory resumableFileCreate =
                new com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate_Factory(log, contextProvider, metaDataJsonGenerator,
                        new com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableUploadRequestBuilder_Factory(log, dvtConfigurableDelegate, commonFeatureManager, dvtRemoteFileRequestBuilderFactory),
                        dvtRemoteFileRequestBuilderFactory, dvtConfigurableDelegate, dvApiFactory,
                        new com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory(new DvApiModule(), networkManagerProvider),
                        fileCreateOperationProvider, uploadQueueDaoProvider, storageMediaStoreHelper(), responseConverterUtil, serviceUnavailable);
        // The batch file creation reads the DV api browser that the upload queue's block built.
        this.dvApiBrowserProvider = new DelegateFactory<>();
        DelegateFactory.setDelegate(dvApiBrowserProvider, dvApiBrowserImplProvider);
        // The upload manager shares the upload queue block's scoped batch file creation chain (job
        // monitor, create executor, file create model mapper) and its folder item utils.
        Provider folderItemUtils = this.uploadFolderItemUtilsProvider;
        InstanceFactory batchFileCreatorHandlerFactory = this.batchFileCreatorHandlerFactoryProvider;
        Provider uploadErrorHandlerFactory = this.uploadErrorHandlerFactoryProvider;
        InstanceFactory uploadChunkModelFactory = (InstanceFactory) InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel_Factory(log, uploadErrorHandlerFactory, dvtConfigurable,
                        coroutineContextProviderProvider, dvtRemoteFileManagerImplAssistedFactoryProvider)));
        InstanceFactory uploadServiceFactory = (InstanceFactory) InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService_Factory(log, contextProvider, dvtRemoteFileRequestBuilderProvider, dvtConfigurable,
                        dvApiFactory, com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE, jobManagerProvider, fileCreateOperationProvider)));
        InstanceFactory uploadManagerQueueFactory = (InstanceFactory) InstanceFactory.create(new com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory_Impl(
                new com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory(dvtConfigurableDelegate, log, uploadQueueDaoProvider)));
        // UploadManagerImpl is scoped: UploadManagerFactory, the job manager and the upload service
        // all reach this one instance through the placeholder.
        DelegateFactory.setDelegate(uploadManagerImplProvider, DoubleCheck.provider(new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl_Factory(log,
                powerManager, telephonyState, resourcesProvider, contextProvider, uploadListener, reachability, batteryState, uploadQueueStateProvider,
                queueProgressStorageProvider, (FileExistenceTaskFactory_Factory) fileExistenceTaskFactoryProvider, dvtConfigurableDelegate,
                uploadFolderItemObserverStoreProvider, dvtBackUpObserverStoreProvider, wakeLockManagerProvider,
                (DownloadPermissionTaskFactory_Factory) downloadPermissionTaskFactoryProvider, storageProvider, folderItemUtils, batchFileCreatorHandlerFactory,
                commonFeatureManager, uploadChunkModelFactory, jobManagerProvider, asyncFileCreate, resumableFileCreate, uploadServiceFactory,
                uploadManagerQueueFactory, mediaDataClassTransferProvider, dvtMediaStoreHelper(),
                com.minonia.android.coroutines.CoroutineContextProvider_Factory.InstanceHolder.INSTANCE)));
    }

    /**
     * Each call returns a new MessagesServiceFactory. It receives the component's providers, not
     * resolved values, so scoped dependencies still come from this component's cached instances
     * when resolved.
     */
    public final MessagesServiceFactory createMessagesServiceFactory() {
        return new MessagesServiceFactory(messageManagerProvider, mmBackUpObserverStoreProvider, mmRestoreObserverStoreProvider, rcsFeatureVerifierProvider, mmConfigurableProvider, log, coroutineContextProviderProvider, messageCallLogsBackupDataClassTransferProvider, messageCallLogsRestoreDataClassTransferProvider);
    }

    public static CloudSdkComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds the inputs given to the component.
     */
    public static final class Builder implements CloudSdkComponent.Builder {
        public Application application;
        public Boolean flag;
        public NotificationBuildService notificationBuildService;

        /**
         * Private, so Builder instances can only be created inside DaggerCloudSdkComponent.
         */
        private Builder() {
        }

        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder debuggable(boolean debuggable) {
            this.flag = Preconditions.checkNotNull(debuggable);
            return this;
        }

        @Override
        public Builder notificationBuildService(NotificationBuildService notificationBuildService) {
            this.notificationBuildService = Preconditions.checkNotNull(notificationBuildService);
            return this;
        }

        @Override
        public CloudSdkComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(flag, Boolean.class);
            Preconditions.checkBuilderRequirement(notificationBuildService, NotificationBuildService.class);
            return new DaggerCloudSdkComponent(new CloudSdkModule(), new ModelLibraryModule(), new CloudNetworkModule(),
                new NetworkDaggerModule(), new NetworkAndroidDaggerModule(), new NotificationDaggerModule(), new AuthModule(),
                new MMDaggerModule(), new ClientSyncHelperModule(), new DvtModelModule(), new DvtDaggerModule(),
                new StorageDaggerModule(), new AssetScannerModule(), new ThumbnailDaggerModule(), new CloudSdkNetworkModule(),
                new NabSdkVoxLibraryModule(), new NabLibraryModule(), new NabSyncApiLibraryModule(),
                new NopStoriesLibraryModule(), application, notificationBuildService, flag);
        }
    }
}
