package com.minonia.android.cloud.sdk.di;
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
import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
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
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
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
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;

import dagger.internal.DaggerGenerated;
import java.util.Calendar;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * Holds the Provider fields behind CloudSdkComponent. Every field is public, non-final and has no
 * initializer, so each starts as null and any code that can see this class can replace it. Calling
 * get() on a field that was never assigned throws NullPointerException. Since no field has an
 * initializer, declaration order carries no meaning and the fields may be reordered freely.
 */
@DaggerGenerated
public final class DaggerCloudSdkComponent implements CloudSdkComponent {
  public Provider<ClientSyncDataHelper> clientSyncDataHelper;

  public Provider<SsoManager> ssoManager;

  /**
   * Several bindings appear twice, once typed by an implementation class and once by another type.
   * Examples are fileStreamFactoryImpl and fileStreamFactory, userEndPointImpl and userEndPoint,
   * and dvtFileCacheManagerImpl and dvtFileCacheManager. These are separate fields, so assigning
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
   * familyShareByContentOwnerFilterable. What a consumer receives depends only on which field it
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
   * thumbnailRequestHeaderBuilder and dvtRequestHeaderBuilder matched to their own packages when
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
  public Provider<ThreadFactory> threadFactory;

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

  public Provider<NopFamilyShareCacheManageable> nopFamilyShareCacheManageable;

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

  public Provider<FamilyShareCacheManageable> familyShareCacheManageable;

  public Provider<ThumbnailBuilder> thumbnailBuilder;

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

  public Provider<ThumbnailBuilderHelperImpl> thumbnailBuilderHelperImpl;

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

  public Provider<com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl> dvtMediaStoreFileManagerImpl;
}
