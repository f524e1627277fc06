/*
 * Wires the model layer into Dagger. Many methods hand an injected implementation back as its
 * interface, while others look up Android system services from the Application, read resources, or
 * construct message, network and storage helpers directly. Data flows from the Application, bound
 * as Context, to system services, Resources and the Configuration. ApiConfigManager supplies SNC
 * page sizes, keys, URLs and feature switches. For each of call, sms, mms and rcs, a named
 * database helper feeds a singleton state store, which together with that type's two page-size
 * providers forms a MessageTypeParameters, and the four are collected into one map. Retrofit
 * copies fetch their OkHttp client on each call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactoryImpl;
import com.bridato.syncdrive.android.model.stories.StoriesPreferencesImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.FileStreamFactory;
import com.bridato.syncdrive.android.model.util.FileStreamFactoryImpl;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.bridato.syncdrive.android.network.interfaces.messageminder.MessageMinderApi;
import com.bridato.syncdrive.android.network.interfaces.share.ShareApi;
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi;
import com.minonia.android.stories.api.Configurations;
import com.minonia.android.stories.api.StoriesPreferences;
import com.bridato.syncdrive.android.model.manager.ListCacheManager;
import com.bridato.syncdrive.android.model.manager.ListCacheManagerImpl;
import com.bridato.syncdrive.android.model.stories.ConfigurationsImpl;
import com.minonia.mobilecomponents.android.storage.HandsetStorageMotorola;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.motorola.android.storage.MotoEnvironment;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;
import java.io.File;
import java.security.GeneralSecurityException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.R_2;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.encryption.featureflag.EncryptionConfigurable;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.playlist.configurable.DvConfigurableImpl;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.preferences.session.SessionManagerImpl;
import com.minonia.android.util.Log;
import com.minonia.android.utils.BatterySettingsImpl;
import com.minonia.android.workmanager.di.WorkManagerLibraryModule;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;
import com.minonia.syncdrive.android.image.util.GlideHelper;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;
import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationModuleImpl;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationModuleImplFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoaderFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl;
import com.minonia.android.snc.SncConfigurableImpl;
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.VaultCacheExtraRetrievable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever;
import dagger.Provides;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.LocalDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.flashbacks.dataStore.FlashbacksStore;
import com.bridato.syncdrive.android.model.flashbacks.dataStore.FlashbacksStoreImpl;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowser;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import com.bridato.syncdrive.android.model.util.CustomFileInputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactory;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactory;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactoryImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerExSyncImpl;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.bridato.syncdrive.android.model.workers.FileControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;
import com.minonia.android.appconfigs.AppConfigHandlerImpl;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;
import com.google.gson.Gson;
import java.util.Properties;
import android.net.wifi.WifiManager;
import com.minonia.mockable.android.os.Environment;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each module listed in includes is installed along with this one, so a component that names only
 * this module still gets their bindings. The methods read no fields of the module; the module
 * object serves only as the receiver that the factory classes call, as the factories below show
 * through their module field.
 */
@dagger.Module(includes = { CloudNetworkModule.class, NotificationDaggerModule.class,
        ModelComponentsInjectors.class, AuthModule.class, MMDaggerModule.class, ClientSyncHelperModule.class,
        DvtModelModule.class, DvtDaggerModule.class, AssetScannerModule.class, ThumbnailDaggerModule.class,
        StorageLibraryModule.class, WorkManagerLibraryModule.class })
public class ModelLibraryModule {

    // The Application is the Context that every method below receives. System services,
    // preferences and resources therefore come from the application context and stay valid for the
    // whole process, not just for one screen.
    @Provides
    @Singleton
    public Context provideContext(Application application) {
        return application;
    }

    // System services follow one pattern. getSystemService returns Object, which is cast to the
    // manager that matches the constant, and the Singleton scope keeps the first lookup for the
    // component's lifetime. A constant and a cast that did not match would throw
    // ClassCastException at the first injection.
    @Provides
    @Singleton
    public AccountManager provideAccountManager(Context context) {
        return (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
    }

    @Provides
    @Singleton
    public ActivityManager provideActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    public AlarmManager provideAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // Interface bindings like this one return the injected implementation unchanged. Dagger builds
    // the implementation through its own constructor, and callers that ask for the interface
    // receive it. With Singleton here, all of them share one instance.
    @Provides
    @Singleton
    public AssetScannerConfigurable provideAssetScannerImpl(AssetScannerConfigurableImpl assetScannerConfigurable) {
        return assetScannerConfigurable;
    }

    @Provides
    @Singleton
    public BatterySettings provideBatterySettings(final BatterySettingsImpl batterySettings) {
        return batterySettings;
    }

    @Provides
    @Singleton
    public AuthenticationListener provideAuthenticationListener(
            AuthenticationListenerImpl authenticationListenerImpl) {
        return authenticationListenerImpl;
    }

    // Unscoped, so each injection gets a new Calendar set to the moment it was created, in the
    // default time zone and locale. A holder that keeps it sees that moment, not the current time.
    @Provides
    public Calendar provideCalendar() {
        return Calendar.getInstance();
    }

    @Provides
    @Singleton
    public ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

    // Resources comes from the Context binding. The Configuration taken from it at the first
    // request is the one object that every later request receives, and screenLayout below is read
    // from it.
    @Provides
    @Singleton
    public Configuration provideConfiguration(Resources resources) {
        return resources.getConfiguration();
    }

    @Provides
    @Singleton
    public PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    // LogImpl also answers the salt library's Log interface further down, so both logging APIs end
    // in the same implementation class.
    @Provides
    @Singleton
    public Log provideLog(LogImpl log) {
        return log;
    }

    // The qualifier keeps this database name apart from the module's many other String bindings.
    // Consumers receive it only by asking with exactly the same name.
    @Provides
    @Named("LocalFileCacheDbName")
    public String provideLocalFileCacheDbName() {
        return "local_file_cache";
    }

    // Read from a string resource once. The Singleton scope keeps that first value for every later
    // consumer.
    @Provides
    @Named("applicationDebugFile")
    @Singleton
    public String provideApplicationDebugFile(Resources resources) {
        return resources.getString(R_2.string.application_debug_file);
    }

    @Provides
    @Singleton
    public PowerManager providePowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    @Provides
    @Singleton
    public Resources provideResources(Context context) {
        return context.getResources();
    }

    @Provides
    @Singleton
    public com.minonia.salt.util.Log provideSaltLog(LogImpl log) {
        return log;
    }

    @Provides
    @Singleton
    public StorageManager provideStorageManager(Context context) {
        return (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    @Provides
    @Singleton
    public TelephonyManager provideTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // Image and video thumbnails are both given type index 1 under separate names. Either one can
    // change without touching the other or its consumers.
    @Provides
    @Named("android_local_images_thumbnails_type")
    @Singleton
    public int provideAndroidLocalImagesThumbnailsTypeIndex() {
        return 1;
    }

    @Provides
    @Named("android_local_videos_thumbnails_type")
    @Singleton
    public int provideAndroidLocalVideoThumbnailsTypeIndex() {
        return 1;
    }

    // Picks the DAO from the enable_backup_content boolean resource: true gives
    // LocalFileCacheHashDb and false gives NativeMediaDao. Both arrive as Providers, so only the
    // chosen one is ever built. The Singleton scope fixes the choice for the component's lifetime.
    @Provides
    @Singleton
    public ThumbnailLocalFileDao provideThumbnailLocalFileDao(ApiConfigManager apiConfigManager,
            Provider<NativeMediaDao> nativeMediaDaoProvider, Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
        return apiConfigManager.resources.getBoolean(R_2.bool.enable_backup_content)
                ? localFileCacheHashDbProvider.get()
                : nativeMediaDaoProvider.get();
    }

    // Executors.defaultThreadFactory makes non-daemon threads at normal priority. As a singleton,
    // one factory and its pool-number naming are shared by every consumer.
    @Provides
    @Singleton
    public ThreadFactory provideThreadFactory() {
        return Executors.defaultThreadFactory();
    }

    // Two FeatureManager types share one simple name. The mobilecomponents interface returned here
    // is served by the model's configuration FeatureManager, which is written out in full to tell
    // the two apart.
    @Provides
    @Singleton
    public FeatureManager provideFeatureManager(
            com.bridato.syncdrive.android.model.configuration.FeatureManager featureManager) {
        return featureManager;
    }

    // Unscoped, so each injection builds a new GlideHelper. That helper gets a fresh
    // CoroutineContextProvider made right here, not the one from provideCoroutineContextProvider.
    @Provides
    public ImageManager provideImageManager(Log log, BitMapUtils bitMapUtils) {
        return new GlideHelper(log, bitMapUtils, new CoroutineContextProvider());
    }

    // LocalMediaManager receives media updates here. Below, it also serves as the named
    // folder-item transfer observable, so the same class hears both media changes and upload
    // transfers.
    @Provides
    public MediaUpdateListener provideMediaUpdateListener(LocalMediaManager localMediaManager) {
        return localMediaManager;
    }

    @Provides
    @Singleton
    @Named("on-media-upload-folder-item-transfer-observer")
    public FolderItemTransferObservable provideMediaUploadListener(LocalMediaManager localMediaManager) {
        return localMediaManager;
    }

    // Unscoped; each request reads screenLayout from the singleton Configuration provided above.
    @Provides
    @Named("screenLayout")
    public int provideScreenLayout(Configuration configuration) {
        return configuration.screenLayout;
    }

    @Provides
    @Singleton
    public WindowManager provideWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Provides
    @Singleton
    public BasicSaltConfiguration provideBasicSaltConfiguration(BasicSaltConfigurationImpl basicSaltConfiguration) {
        return basicSaltConfiguration;
    }

    // A null salt URL is turned into an empty string, so this named String never carries null
    // through the first branch.
    @Provides
    @Named("media_url")
    public String provideMediaUrl(ApiConfigManager apiConfigManager) {
        return apiConfigManager.getSaltUrl() == null ? "" : apiConfigManager.getSaltUrl();
    }

    // The app feedback's global info carries the analytics key that the SNC connections give.
    @Provides
    public String providesApiKey(ApiConfigManager apiConfigManager) {
        // Unscoped, so the key is read from the SNC connections at each injection. A changed
        // configuration therefore reaches later consumers.
        return apiConfigManager.sncConfigProvider.getConnections().getLocalyticsApiKey();
    }

    @Provides
    @Named("PersonalCloudTokenProvider")
    public String providePersonalCloudTokenProvider(AuthenticationManager authenticationManager, Log log) {
        try {
            // The cast holds because provideAuthenticationManager below binds
            // AuthenticationManager to ATPAuthenticationManagerImpl. Changing that binding would
            // make this line throw ClassCastException, which the catch does not cover.
            ATPAuthenticationManagerImpl atpAuthenticationManager = (ATPAuthenticationManagerImpl) authenticationManager;
            // The token is renewed when needed before it is read, so the access token returned is
            // the renewed one. A ModelException from renewal skips the read entirely.
            atpAuthenticationManager.getAuthTokenIfNeeded();

            return atpAuthenticationManager.getAuthenticationStorage().getAccessToken();
        } catch (ModelException err) {
            ((LogImpl) log).e("ModelLibraryModule", "There was a problem renewing the token", err);
        }

        return null;
    }

    // Each request gets a new, empty ContentValues. The message state stores take it through a
    // Provider, so each get() yields a separate empty instance.
    @Provides
    public ContentValues provideContentValues() {
        return new ContentValues();
    }

    // The "mm" preferences live in their own file, messageManager, apart from the ch_prefs file
    // below. MODE_PRIVATE limits access to this app.
    @Named("mm")
    @Singleton
    @Provides
    public SharedPreferences provideMessageManagerSharedPreferences(Context context) {
        return context.getSharedPreferences("messageManager", Context.MODE_PRIVATE);
    }

    /********************** Call Model ******************/

    @Provides
    @Named("calls")
    @Singleton
    public Uri provideCallsContentUri() {
        // The platform's call log content URI. It is a fixed constant, so the qualifier is what
        // sets it apart from the other Uri bindings.
        return CallLog.Calls.CONTENT_URI;
    }

    // Starts with NO_MATCH as the root code, so a URI that matches no added pattern returns
    // NO_MATCH (-1). Unscoped, so each consumer gets its own matcher to add patterns to.
    @Provides
    public UriMatcher provideUriMatcher() {
        return new UriMatcher(UriMatcher.NO_MATCH);
    }

    // The page sizes are unscoped and reach MessageTypeParameters as Providers, so each get()
    // re-reads the SNC page sizes and picks up config changes.
    @Provides
    @Named("callImport")
    public Integer provideCallImportPageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.sncConfigProvider.getPageSize().getCallImport();
    }

    @Provides
    @Named("callDelete")
    public Integer provideCallDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.sncConfigProvider.getPageSize().getCallDelete();
    }

    @Provides
    @Named("call")
    public MessageStateDatabaseHelper provideCallMessageStateDatabaseHelper(Context context) {
        // A helper for a store named "call", at version 1. It is unscoped, but in this module only
        // the singleton call store takes it, so one helper ends up serving that store.
        return new MessageStateDatabaseHelper(context, "call", 1);
    }

    @Provides
    @Named("call")
    @Singleton
    public MessageStateStore provideCallMessageStateStore(Log log,
                                                          @Named("call") MessageStateDatabaseHelper messageStateDatabaseHelper,
                                                          MmConfigurable mmConfigurable,
                                                          Provider<ContentValues> contentValuesProvider) {
        // Each message type gets one singleton store over its own named helper. All the stores
        // share the one MmConfigurable and the ContentValues provider.
        return new MessageStateStoreImpl(log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    @Provides
    @Named("call")
    @Singleton
    public MessageTypeParameters provideCallMessageTypeParameters(CallClientMessageStore callClientMessageStore,
                                                                  @Named("call") MessageStateStore messageStateStore,
                                                                  @Named("callDelete") Provider<Integer> pageSizeProvider,
                                                                  @Named("callImport") Provider<Integer> pageSizeConsolidation) {
        // Argument order matters here. The callDelete size goes in the third slot and callImport
        // in the fourth, which is named pageSizeConsolidation. Both are Provider<Integer>, so
        // swapping the qualifiers would swap the sizes with no compile error.
        return new MessageTypeParameters(callClientMessageStore, messageStateStore,
                pageSizeProvider, pageSizeConsolidation);
    }

    /********************** Sms Model ******************/

    @Named("smsImport")
    @Provides
    public Integer provideSmsImportPageSize(ApiConfigManager apiConfigManager) {
        // The sms model repeats the call wiring under its own names: smsImport and smsDelete page
        // sizes, an "sms" helper at version 1, and a singleton store.
        return apiConfigManager.sncConfigProvider.getPageSize().getSmsImport();
    }

    @Named("smsDelete")
    @Provides
    public Integer provideSmsDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.sncConfigProvider.getPageSize().getSmsDelete();
    }

    @Named("sms")
    @Provides
    public MessageStateDatabaseHelper provideSmsMessageStateDatabaseHelper(Context context) {
        return new MessageStateDatabaseHelper(context, "sms", 1);
    }

    @Named("sms")
    @Singleton
    @Provides
    public MessageStateStore provideSmsMessageStateStore(Log log, @Named("sms") MessageStateDatabaseHelper messageStateDatabaseHelper,
                                                         MmConfigurable mmConfigurable, Provider<ContentValues> contentValuesProvider) {
        return new MessageStateStoreImpl( log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    @Named("sms")
    @Singleton
    @Provides
    public MessageTypeParameters provideSmsMessageTypeParameters(SmsClientMessageStore smsClientMessageStore,
                                                                 @Named("sms") MessageStateStore messageStateStore,
                                                                 @Named("smsDelete") Provider<Integer> pageSizeProvider,
                                                                 @Named("smsImport") Provider<Integer> pageSizeConsolidation) {
        // As with calls, smsDelete fills the third argument and smsImport the fourth.
        return new MessageTypeParameters(smsClientMessageStore, messageStateStore,
                pageSizeProvider, pageSizeConsolidation);
    }

    /********************** Mms Model ******************/


    @Named("mmsImport")
    @Provides
    public Integer provideMmsImportPageSize(ApiConfigManager apiConfigManager) {
        // The mms model follows the same pattern under mms names, with an "mms" helper at version
        // 1.
        return apiConfigManager.sncConfigProvider.getPageSize().getMmsImport();
    }

    @Named("mmsDelete")
    @Provides
    public Integer provideMmsDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.sncConfigProvider.getPageSize().getMmsDelete();
    }

    @Named("mms")
    @Provides
    public MessageStateDatabaseHelper provideMmsMessageStateDatabaseHelper(Context context) {
        return new MessageStateDatabaseHelper(context, "mms", 1);
    }

    @Named("mms")
    @Singleton
    @Provides
    public MessageStateStore provideMmsMessageStateStore(Log log, @Named("mms") MessageStateDatabaseHelper messageStateDatabaseHelper,
                                                         MmConfigurable mmConfigurable, Provider<ContentValues> contentValuesProvider) {
        return new MessageStateStoreImpl( log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    @Named("mms")
    @Singleton
    @Provides
    public MessageTypeParameters provideMmsMessageTypeParameters(MmsClientMessageStore mmsClientMessageStore,
                                                                 @Named("mms") MessageStateStore messageStateStore,
                                                                 @Named("mmsDelete") Provider<Integer> pageSizeProvider,
                                                                 @Named("mmsImport") Provider<Integer> pageSizeConsolidation) {
        return new MessageTypeParameters(mmsClientMessageStore, messageStateStore,
                pageSizeProvider, pageSizeConsolidation);
    }

    /********************** RCS Model ******************/

    @Named("rcsImport")
    @Provides
    public Integer provideRcsImportPageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.sncConfigProvider.getPageSize().getRcsImport();
    }

    @Named("rcsDelete")
    @Provides
    public Integer provideRcsDeletePageSize(ApiConfigManager apiConfigManager) {
        return apiConfigManager.sncConfigProvider.getPageSize().getRcsDelete();
    }

    @Named("rcs")
    @Provides
    public MessageStateDatabaseHelper provideRcsMessageStateDatabaseHelper(Context context) {
        // Unlike the call, sms and mms helpers, rcs uses its own helper subclass and passes
        // version 2 instead of 1.
        return new RcsMessageStateDatabaseHelper(context, "rcs", 2);
    }

    @Named("rcs")
    @Singleton
    @Provides
    public MessageStateStore provideRcsMessageStateStore(Log log, @Named("rcs") MessageStateDatabaseHelper messageStateDatabaseHelper,
                                                         MmConfigurable mmConfigurable, Provider<ContentValues> contentValuesProvider) {
        // RcsMessageStateStoreImpl replaces MessageStateStoreImpl for rcs only; callers still see
        // a MessageStateStore.
        return new RcsMessageStateStoreImpl( log, messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    }

    @Named("rcs")
    @Singleton
    @Provides
    public MessageTypeParameters provideRcsMessageTypeParameters(RcsClientMessageStore rcsClientMessageStore,
                                                                 @Named("rcs") MessageStateStore messageStateStore,
                                                                 @Named("rcsDelete") Provider<Integer> pageSizeProvider,
                                                                 @Named("rcsImport") Provider<Integer> pageSizeConsolidation) {
        // rcsDelete goes third and rcsImport fourth, matching the other three types.
        return new MessageTypeParameters(rcsClientMessageStore, messageStateStore,
                pageSizeProvider, pageSizeConsolidation);
    }

    @Provides
    @Singleton
    public MessageManager provideMessageManager(MessageManagerImpl messageManager) {
        return messageManager;
    }

    // Collects the four singleton parameter sets under their MessageType keys. Callers can then
    // look up a type's store and page sizes by key, and the singleton map is shared by all of
    // them.
    @Provides
    @Singleton
    public Map<MessageType, MessageTypeParameters> provideMessageTypeParametersMap(@Named("call") MessageTypeParameters call,
               @Named("sms") MessageTypeParameters sms, @Named("mms") MessageTypeParameters mms, @Named("rcs") MessageTypeParameters rcs) {

        HashMap<MessageType, MessageTypeParameters> messageTypeParametersMap = new HashMap<MessageType, MessageTypeParameters>() {{
        }};

        // Exactly four entries are put: CALL, SMS, MMS and RCS. Any other MessageType gets null
        // from get, and each key appears once.
        messageTypeParametersMap.put(MessageType.CALL, call);
        messageTypeParametersMap.put(MessageType.SMS, sms);
        messageTypeParametersMap.put(MessageType.MMS, mms);
        messageTypeParametersMap.put(MessageType.RCS, rcs);

        return messageTypeParametersMap;
    }

    // Every message state store above receives this MmConfigurable, which resolves to the
    // singleton MmConfigurableImpl.
    @Singleton
    @Provides
    public MmConfigurable provideMmConfigurable(MmConfigurableImpl messageManagerMmsCall) {
        return messageManagerMmsCall;
    }

    // A single worker thread runs analytics tasks one at a time, in submission order. As a
    // singleton, every consumer of the named executor shares that one ordering.
    @Provides
    @Named("analytics_executor")
    @Singleton
    public ExecutorService provideAnalyticsHandler() {
        return Executors.newSingleThreadExecutor();
    }

    @Provides
    @Singleton
    public AnalyticsService providesAnalytics(final AnalyticsInvocationHandler analyticsInvocationHandler ) {
        // A dynamic proxy implements AnalyticsService. Every call on it, including equals,
        // hashCode and toString, goes to AnalyticsInvocationHandler.invoke with the Method and its
        // arguments. The proxy class is defined in the class loader of this module object's class.
        return (AnalyticsService) Proxy.newProxyInstance(ModelLibraryModule.this.getClass().getClassLoader(),
                new Class<?>[]{AnalyticsService.class},
                analyticsInvocationHandler);
    }

    @Provides
    @Singleton
    public SessionManager provideSessionManager(final Context context ) {
       // Built directly from the application Context, with no other dependency. The singleton
       // means one session manager serves the app.
       return new SessionManagerImpl(context);
    }

    @Provides
    public EncryptionConfigurable providesEncryptionConfigurable(EncryptionConfiguration encryptionConfiguration) {
        return encryptionConfiguration;
    }

    @Provides
    @Singleton
    public UsageManager provideUsageManager(UsageManagerImpl usageManager) {
        return usageManager;
    }

    @Provides
    @Singleton
    public Network provideNetwork(final NetworkImpl network ) {
        return network;
    }

    @Provides
    @Singleton
    public ImageRetrieverFactory provideImageRetrieverFactoryImpl(final ImageRetrieverFactoryImpl imageRetrieverFactoryImpl ) {
        return imageRetrieverFactoryImpl;
    }

    @Provides
    @Named("main")
    public Looper providesMainLooper() {
        // Unscoped, yet Looper.getMainLooper returns the one process-wide main looper, so every
        // consumer gets the same object.
        return Looper.getMainLooper();
    }

    @Provides
    @Singleton
    public ContextCompat providesContextCompat(ApiConfigManager apiConfigManager) {
        // Build.VERSION_CODES.M is 23. A targetSdkVersion of 23 or more sets the default to true,
        // and 22 or less sets it to false.
        final boolean isMarshMallowOrUp = Build.VERSION_CODES.M <= apiConfigManager.targetSdkVersion;
        // When set, the marshmallow.support.enabled debug property overrides that default: with a
        // target of 22 and the property true, the result is true. The singleton fixes the value at
        // the first injection.
        boolean marshmallowIsSupported = apiConfigManager.debugProperties.getBooleanProperty("marshmallow.support.enabled", isMarshMallowOrUp);
        return new ContextCompat(marshmallowIsSupported);
    }

    @Provides
    @Named("targetSdkVersion")
    public int providesTargetSdkVersion(Context context) {
        try {
            // Reads targetSdkVersion from this app's own ApplicationInfo; a flags value of 0 asks
            // for no extra data.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields -1. That is below every real SDK level, so a
            // comparison against any version code treats it as older.
            return -1;
        }
    }

    // This binding and the plain bindings that follow add no scope. Each request therefore gets
    // whatever the implementation's own constructor and scope annotations yield.
    @Provides
    public DvConnectivity provideDvConnectivity(DvConnectivityImpl dvConnectivity) {
        return dvConnectivity;
    }

    @Provides
    public DvConfigurable provideDvConfigurable(DvConfigurableImpl dvConfigurable) {
        return dvConfigurable;
    }

    @Provides
    public AppConfigHandler provideAppConfigCallbackImpl(AppConfigHandlerImpl appConfigHandlerImpl) {
        return appConfigHandlerImpl;
    }

    @Provides
    public AuthenticationHelper provideAuthenticationHelper(AuthenticationHelperImpl authenticationHelperImpl) {
        return authenticationHelperImpl;
    }

    // The token provider above casts this binding back to ATPAuthenticationManagerImpl, so the two
    // must change together.
    @Provides
    public AuthenticationManager provideAuthenticationManager(ATPAuthenticationManagerImpl aTPAuthenticationManagerImpl) {
        return aTPAuthenticationManagerImpl;
    }

    @Provides
    public CustomFileInputStreamFactory provideCustomFileInputStreamFactory(CustomFileInputStreamFactoryImpl customFileInputStreamFactoryImpl) {
        return customFileInputStreamFactoryImpl;
    }

    @Provides
    public DeviceProperties provideDeviceProperties(DevicePropertiesImpl devicePropertiesImpl) {
        return devicePropertiesImpl;
    }

    @Provides
    public FileController provideFileController(FileControllerImpl fileControllerImpl) {
        return fileControllerImpl;
    }

    @Provides
    public FileDownloadController provideFileDownloadController(FileDownloadControllerImpl fileDownloadControllerImpl) {
        return fileDownloadControllerImpl;
    }

    @Provides
    public FileInputStreamFactory provideFileInputStreamFactory(FileInputStreamFactoryImpl fileInputStreamFactoryImpl) {
        return fileInputStreamFactoryImpl;
    }

    @Provides
    public FileOutputStreamFactory provideFileOutputStreamFactory(FileOutputStreamFactoryImpl fileOutputStreamFactoryImpl) {
        return fileOutputStreamFactoryImpl;
    }

    @Provides
    public FlashbacksStore provideFlashBackStore(FlashbacksStoreImpl flashbacksStoreImpl) {
        return flashbacksStoreImpl;
    }

    @Provides
    public JsonStore provideJsonStore(JsonStoreImpl jsonStoreImpl) {
        return jsonStoreImpl;
    }

    @Provides
    public LocalDocumentsBrowser provideLocalDocumentsBrowser(LocalDocumentsBrowserImpl localDocumentsBrowserImpl) {
        return localDocumentsBrowserImpl;
    }

    @Provides
    public ObjectInputStreamFactory provideObjectInputStreamFactory(ObjectInputStreamFactoryImpl objectInputStreamFactoryImpl) {
        return objectInputStreamFactoryImpl;
    }

    @Provides
    public ObjectOutputStreamFactory provideObjectOutputStreamFactory(ObjectOutputStreamFactoryImpl objectOutputStreamFactoryImpl) {
        return objectOutputStreamFactoryImpl;
    }

    @Provides
    public PlaylistDefinitionManager providePlaylistDefinitionManager(PlaylistDefinitionManagerImpl playlistDefinitionManagerImpl) {
        return playlistDefinitionManagerImpl;
    }

    @Provides
    public PlaylistManager providePlaylistManager(PlaylistManagerImpl playlistManagerImpl) {
        return playlistManagerImpl;
    }

    @Provides
    public PreferencesEndPoint providePreferencesEndPoint(PreferencesEndPointImpl preferencesEndPointImpl) {
        return preferencesEndPointImpl;
    }

    @Provides
    public QueryMapper provideQueryMapper(QueryMapperImpl queryMapperImpl) {
        return queryMapperImpl;
    }

    @Provides
    public RandomAccessFileFactory provideRandomAccessFileFactory(RandomAccessFileFactoryImpl randomAccessFileFactoryImpl) {
        return randomAccessFileFactoryImpl;
    }

    @Provides
    public LocalDataEndPoint provideLocalDataEndPoint(LocalDataEndPointImpl localDataEndPointImpl) {
        return localDataEndPointImpl;
    }

    @Provides
    public RemoteDataEndPoint provideRemoteDataEndPoint(RemoteDataEndPointImpl remoteDataEndPointImpl) {
        return remoteDataEndPointImpl;
    }

    @Provides
    public RemoteFileManager provideRemoteFileManager(RemoteFileManagerImplFactory remoteFileManagerImplFactory) {
        // A new manager from the factory, as the dvtransfer module makes its own.
        return remoteFileManagerImplFactory.create();
    }

    // Unqualified RemoteFolderManagerEx requests get the sync implementation.
    @Provides
    public RemoteFolderManagerEx provideRemoteFolderManagerEx(RemoteFolderManagerExSyncImpl remoteFolderManagerExSyncImpl) {
        return remoteFolderManagerExSyncImpl;
    }

    @Provides
    public RepositoryManager provideRepositoryManager(RepositoryManagerImpl repositoryManagerImpl) {
        return repositoryManagerImpl;
    }

    @Provides
    public AssetManager provideAssetManager(Context context) {
        return context.getAssets();
    }

    @Provides
    @Singleton
    public ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    public Environment provideEnvironment() {
        return new Environment();
    }

    @Provides
    public Properties provideProperties() {
        // Each request gets a new, empty Properties, so keys loaded into one holder's object do
        // not show up in another's.
        return new Properties();
    }

    @Provides
    public GsonConverterFactory provideGsonFactory() {
        // GsonConverterFactory.create() wraps its own default Gson, separate from the Gson
        // provided next. Unscoped, so each request builds a new factory.
        return GsonConverterFactory.create();
    }

    @Provides
    public Gson providesGson() {
        return new Gson();
    }

    @Provides
    public CoroutineContextProvider provideCoroutineContextProvider() {
        return new CoroutineContextProvider();
    }

    // Unlike the singleton system services above, this one is unscoped. It is looked up through
    // getApplicationContext on each injection.
    @Provides
    public WifiManager provideWifiManager(Application application) {
        return (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    // The same "ch_prefs" file that the API configuration keeps its location URI in.
    @Provides
    public SharedPreferences providesChPreferences(Context context) {
        return context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
    }

    // One looper thread for the app; CloudSdk names and starts it.
    @Provides
    @Singleton
    public MessageLooperThread provideMessageLooperThread(Log log) {
        // Singleton, so all consumers share one thread object; the constructor receives only the
        // log here.
        return new MessageLooperThread(log);
    }

    @Provides
    public Uri.Builder providesUriBuilder() {
        // Uri.Builder is mutable, so each request gets a fresh one instead of sharing built-up
        // state.
        return new Uri.Builder();
    }

    @Provides
    @Singleton
    public PermissionRequestFactory providesPermissionRequestFactory(Resources resources) {
        return new PermissionRequestFactory(resources);
    }

    // Same switch as providesContextCompat, for the activity-level helper.
    @Provides
    @Singleton
    public ActivityCompat providesActivityCompat(ApiConfigManager apiConfigManager) {
        final boolean isMarshMallowOrUp = Build.VERSION_CODES.M <= apiConfigManager.targetSdkVersion;
        boolean marshmallowIsSupported = apiConfigManager.debugProperties.getBooleanProperty("marshmallow.support.enabled", isMarshMallowOrUp);
        return new ActivityCompat(marshmallowIsSupported);
    }

    @Provides
    @Singleton
    public UserEndPoint provideUserEndPoint(UserEndPointImpl userEndPoint) {
        return userEndPoint;
    }

    @Provides
    @Named("thumbnailRecipe")
    public String provideThumbnailRecipe(SncConfigThumbnailRecipe sncConfigThumbnailRecipe) {
        // Unscoped, so findThumbnailRecipe runs again at each injection of the named string.
        return sncConfigThumbnailRecipe.findThumbnailRecipe();
    }

    @Provides
    @Singleton
    public ThumbnailConfigurableImpl provideThumbnailConfigurableImpl(ThumbnailConfigurableImpl thumbnailConfigurable) {
        return thumbnailConfigurable;
    }

    // ThumbnailConfigurable requests resolve to the singleton ThumbnailConfigurableImpl.
    @Provides
    @Singleton
    public ThumbnailConfigurable provideThumbnailConfigurable(ThumbnailConfigurableImpl thumbnailConfigurable) {
        return thumbnailConfigurable;
    }

    // The "sync" qualifier selects the sync implementations, while unqualified requests get the
    // others. For example, RepositoryManager alone yields RepositoryManagerImpl, but
    // @Named("sync") RepositoryManager yields RepositoryManagerSyncImpl.
    @Provides
    @Named("sync")
    public SearchManager provideSyncSearchManager(SearchManagerSyncImpl searchManager) {
        return searchManager;
    }

    @Provides
    @Named("sync")
    public RepositoryManager provideSyncRepositoryManager(RepositoryManagerSyncImpl repositoryManager) {
        return repositoryManager;
    }

    @Provides
    @Named("sync")
    public RemoteFolderManager provideSyncRemoteFolderManager(RemoteFolderManagerSyncImpl remoteFolderManager) {
        return remoteFolderManager;
    }

    // The sync flavour of the remote file manager, as the file download controller takes it.
    @Provides
    @Named("sync")
    public DvtRemoteFileManager provideSyncRemoteFileManager(RemoteFileManagerSyncImpl remoteFileManager) {
        return remoteFileManager;
    }

    // A loader built the way its generated factory would build one, from the factory's own providers.
    @Provides
    public ThumbnailLoader provideThumbnailLoader(ThumbnailLoaderFactory thumbnailLoaderFactory,
            ThumbnailConfigurableImpl thumbnailConfigurable, Provider<String> thumbnailRecipe,
            ApiConfigManager apiConfigManager) {
        // Each injection takes a fresh log and thumbnail service from the factory's two provider
        // fields and wraps them in a new ThumbnailLoader.
        return new ThumbnailLoader(thumbnailLoaderFactory.logProvider.get(),
                thumbnailLoaderFactory.thumbnailServiceProvider.get());
    }

    @Provides
    @Singleton
    public SncConfigurable provideSncConfigurable(SncConfigurableImpl sncConfigurable) {
        return sncConfigurable;
    }

    // The private folder keeps its own cache database beside the one named "local_file_cache".
    @Provides
    @Named("PrivateLocalFileCacheDbName")
    public String providePrivateLocalFileCacheDbName() {
        return "private_local_file_cache";
    }

    // From Android 10 (Q) on, files are written through the media store; only the chosen
    // implementation is built.
    @Provides
    @Singleton
    public LocalFileManager provideLocalFileManager(Provider<LocalFileManagerImpl> localFileManagerImplProvider,
            Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider) {
        // Build.VERSION_CODES.Q is 29. A device at SDK 29 gets MediaStoreFileManagerImpl, and one
        // at 28 gets LocalFileManagerImpl. The singleton makes the choice once per component.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? mediaStoreFileManagerImplProvider.get()
                : localFileManagerImplProvider.get();
    }

    // Same choice as provideThumbnailLocalFileDao, for the model's own DAO type.
    @Provides
    @Singleton
    public LocalFileDao provideLocalFileDao(ApiConfigManager apiConfigManager,
            Provider<NativeMediaDao> nativeMediaDaoProvider, Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
        return apiConfigManager.resources.getBoolean(R_2.bool.enable_backup_content)
                ? localFileCacheHashDbProvider.get()
                : nativeMediaDaoProvider.get();
    }

    @Provides
    @Singleton
    public LocalDocumentsHandler provideLocalDocumentsHandler(Log log, LocalDocumentsBrowser localDocumentsBrowser, Context context) {
        // Constructed directly from the log and the context; the singleton keeps one handler.
        return new LocalDocumentsHandler(log, context);
    }

    @Provides
    @Singleton
    public FileCacheManager provideFileCacheManager(ThreadFactory threadFactory, FileCacheManagerImpl fileCacheManager) {
        return fileCacheManager;
    }

    @Provides
    @Singleton
    public BasicSaltConfigurationModule provideBasicSaltConfigurationModule(ApiConfigManager apiConfigManager,
            BasicSaltConfigurationModuleImplFactory factory) {
        // The salt configuration module is built directly around ApiConfigManager and kept as a
        // singleton.
        return new BasicSaltConfigurationModuleImpl(apiConfigManager);
    }

    @Provides
    public VaultCacheExtraRetrievable provideUserDetailsVaultCacheExtraRetriever(
            UserDetailsVaultCacheExtraRetriever userDetailsVaultCacheExtraRetriever) {
        return userDetailsVaultCacheExtraRetriever;
    }

    @Provides
    public AppFeedbackApi provideAppFeedbackApiService(Provider<Retrofit> retrofitProvider) {
        // Retrofit.create returns a proxy that implements the service interface, so each method
        // call becomes an HTTP call using that Retrofit's settings. This binding and the service
        // bindings after it are unscoped: each injection takes a Retrofit from the provider and
        // builds a new proxy.
        return retrofitProvider.get().create(AppFeedbackApi.class);
    }

    @Provides
    public com.bridato.syncdrive.android.network.interfaces.atp.AtpApi provideAtpApi(Provider<Retrofit> retrofitProvider) {
        // AtpApi is written out in full because no import names it.
        return retrofitProvider.get().create(com.bridato.syncdrive.android.network.interfaces.atp.AtpApi.class);
    }

    @Provides
    public HttpApi provideHttApi(Provider<Retrofit> retrofitProvider) {
        return retrofitProvider.get().create(HttpApi.class);
    }

    @Provides
    public MessageMinderApi provideMessageMinderApi(Provider<Retrofit> retrofitProvider) {
        return retrofitProvider.get().create(MessageMinderApi.class);
    }

    @Provides
    public OsgApi provideOSGApi(Provider<Retrofit> retrofitProvider) {
        return retrofitProvider.get().create(OsgApi.class);
    }

    @Provides
    public RecoveryApi provideRecoveryApi(Provider<Retrofit> retrofitProvider) {
        return retrofitProvider.get().create(RecoveryApi.class);
    }

    @Provides
    public ShareApi provideShareApi(Provider<Retrofit> retrofitProvider) {
        return retrofitProvider.get().create(ShareApi.class);
    }

    @Provides
    public SncConfigApi provideSncConfiApi(Provider<Retrofit> retrofitProvider) {
        return retrofitProvider.get().create(SncConfigApi.class);
    }

    /**
     * Each service's Retrofit is the given one with calls made by that service's own OkHttp client,
     * taken from its provider when a call is made.
     */
    private static Retrofit.Builder withClient(Retrofit retrofit, Provider<OkHttpClient> okHttpClientProvider) {
        // newBuilder keeps the base Retrofit's URL, converters and adapters. The call factory
        // defers okHttpClientProvider.get() until each request, so the client is chosen per call,
        // not when the Retrofit is built.
        return retrofit.newBuilder().callFactory(request -> okHttpClientProvider.get().newCall(request));
    }

    @Provides
    public Retrofit provideAppFeedbackRetrofit(Provider<OkHttpClient> okHttpClientProvider, Retrofit retrofit) {
        // Plain copies like this one keep only the base Retrofit's converters; the ATP and OSG
        // variants add Gson.
        return withClient(retrofit, okHttpClientProvider).build();
    }

    @Provides
    public Retrofit provideAtpRetrofit(Provider<OkHttpClient> okHttpClientProvider, Retrofit retrofit,
            GsonConverterFactory gsonConverterFactory) {
        // The Gson converter is appended after the converters the base Retrofit already carries.
        // Retrofit tries converter factories in order, so an earlier one that accepts a type wins
        // over Gson.
        return withClient(retrofit, okHttpClientProvider).addConverterFactory(gsonConverterFactory).build();
    }

    @Provides
    public Retrofit provideDvRetrofit(Provider<OkHttpClient> okHttpClientProvider, Retrofit retrofit) {
        return withClient(retrofit, okHttpClientProvider).build();
    }

    @Provides
    public Retrofit provideMMRetrofit(Provider<OkHttpClient> okHttpClientProvider, Retrofit retrofit) {
        return withClient(retrofit, okHttpClientProvider).build();
    }

    @Provides
    public Retrofit provideShareRetrofit(Provider<OkHttpClient> okHttpClientProvider, Retrofit retrofit) {
        return withClient(retrofit, okHttpClientProvider).build();
    }

    @Provides
    public Retrofit provideOSGApiRetrofit(Provider<OkHttpClient> okHttpClientProvider, Retrofit retrofit,
            GsonConverterFactory gsonConverterFactory) {
        // As with ATP, OSG gets the Gson converter on top of the base ones.
        return withClient(retrofit, okHttpClientProvider).addConverterFactory(gsonConverterFactory).build();
    }

    /**
     * Requests and responses go to the debug log, with their bodies while debug logging is on.
     */
    @Provides
    public HttpLoggingInterceptor provideHttpLoggingInterceptor(final Log log) {
        // Each log line the interceptor emits goes to the debug log under the tag OkHttp.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> log.d("OkHttp", message));
        // The level is fixed when the interceptor is built. Turning debug logging on later does
        // not raise an existing interceptor above NONE, and NONE logs nothing.
        interceptor.setLevel(log.isDebugEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @Provides
    public HttpLoggingInterceptor provideNabHttpLoggingInterceptor(final Log log) {
        // Same as above, but tagged NabOkHttp so the two streams can be told apart in the log.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> log.d("NabOkHttp", message));
        interceptor.setLevel(log.isDebugEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    /**
     * The ATP responses are cached in the app's cache folder, in "atp", up to 1 MB.
     */
    @Provides
    public Cache provideAtpCache(Context context, Log log) {
        // The folder sits under the app's cache directory, which the platform may clear when
        // storage runs low.
        File directory = new File(context.getCacheDir(), "atp");
        log.d("ModelLibraryModule", "ATP cache in %s", directory);
        // 1024L * 1024L is 1,048,576 bytes, and the long literals keep the product a long. Past
        // that size, OkHttp drops the least recently used entries.
        return new Cache(directory, 1024L * 1024L);
    }

    /**
     * An SSL socket factory that trusts what the given trust manager trusts; null when TLS cannot
     * be set up.
     */
    @Provides
    public SSLSocketFactory provideSslSocketFactory(X509TrustManager x509TrustManager) {
        try {
            // "TLS" asks the platform for its default TLS context, with whichever protocol
            // versions it enables.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom let the platform pick its defaults. Only
            // server trust is set here, through the single trust manager.
            sslContext.init(null, new TrustManager[] { x509TrustManager }, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Provides
    public com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory provideLocalDescriptionFactory(
            LocalDescriptionFactoryImpl localDescriptionFactory) {
        return localDescriptionFactory;
    }

    @Provides
    public ThumbnailCacheManager provideThumbnailCacheManager(Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider) {
        // Unscoped; the implementation is fetched from its provider at each injection, so whether
        // it is shared depends on ThumbnailCacheManagerImpl's own scope.
        return thumbnailCacheManagerImplProvider.get();
    }

    @Provides
    public FileStreamFactory providesFileStreamFactory(FileStreamFactoryImpl fileStreamFactory) {
        return fileStreamFactory;
    }

    @Provides
    public StoriesPreferences providesStoriesPreferences(StoriesPreferencesImpl storiesPreferences) {
        return storiesPreferences;
    }

    /**
     * The Motorola environment only exists on Motorola devices, so it is loaded reflectively; it
     * stays null elsewhere.
     */
    @Provides
    public HandsetStorageMotorola provideHandsetStorageMotorola(Log log, HandsetStorageOther handsetStorageOther,
            Context context, Environment environment) {
        MotoEnvironment motoEnvironment = null;
        try {
            // Class.forName throws ClassNotFoundException where the class is absent. Catching
            // Throwable also covers errors such as NoClassDefFoundError, which a catch of
            // Exception would let through.
            motoEnvironment = (MotoEnvironment) Class.forName("com.motorola.android.storage.MotoEnvironment").newInstance();
        } catch (Throwable t) {
            // The failure is logged at debug level only, and motoEnvironment stays null.
            log.d("ModelLibraryModule", "motorola specific environment could not be loaded", t);
        }
        // HandsetStorageOther, the context and the environment are passed through unchanged,
        // alongside the MotoEnvironment that may be null.
        return new HandsetStorageMotorola(log, handsetStorageOther, context, environment, motoEnvironment);
    }

    @Provides
    public ListCacheManager provideListCacheManager(ListCacheManagerImpl listCacheManager) {
        return listCacheManager;
    }

    @Provides
    public Configurations provideStoriesConfigurations(ConfigurationsImpl configurations) {
        return configurations;
    }
}
