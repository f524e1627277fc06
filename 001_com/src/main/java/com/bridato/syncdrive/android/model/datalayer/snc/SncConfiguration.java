/*
 * Keeps the app's sync configuration in memory and on disk: an SNC config file that names where
 * the carrier/global and client configs live, and a merged client Config whose values are copied
 * into public fields with fallbacks. Downloads go through a Retrofit API, or through local files
 * when the debug property "local.snc.config" is set. The downloaded text is written through
 * DataStorage, with one retry after a storage fallback, and then parsed from XML or JSON. Global
 * and local parts are kept as JSON strings in one private preferences file and combined by
 * ConfigMerger. applyConfig installs a merged Config, refreshes the cached fields, feature flags
 * and upload limit, and then notifies the registered listeners.
 */
package com.bridato.syncdrive.android.model.datalayer.snc;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.configuration.ConfigChangedType;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.sncConfiguration.ConfigVerifier;
import com.bridato.syncdrive.android.model.sncConfiguration.SncResponseHolder;
import com.bridato.syncdrive.android.model.transport.xml.XmlCarrierParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlConfigParserFactory;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.CustomFileInputStream;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FallbackException;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactory;
import com.bridato.syncdrive.android.model.util.IOUtils;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi;
import com.bridato.syncdrive.android.network.model.snc.Config;
import com.bridato.syncdrive.android.network.model.snc.SncConfig;
import com.bridato.syncdrive.android.network.model.snc.config.Feature;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.bridato.syncdrive.android.network.model.snc.config.Recipe;
import com.bridato.syncdrive.android.network.model.snc.config.ServiceLevelUploadSizeLimit;
import com.bridato.syncdrive.android.ui.application.RebuildableNetwork;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.settings.provider.settings.Settings;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.networkmanager.exceptions.OperationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Marked as one shared instance for the injector, so every caller sees the same clientConfig,
 * preference stores and listener list; downloadSncConfigFile and downloadCarrierFile synchronize
 * on this instance, while most getters read fields without any lock.
 */
@Singleton
public class SncConfiguration {

    static {
        Boolean.toString( false );
        Boolean.toString( true );
    }

    /**
     * Returned by getDefaultBatchSize only; applyConfigValues uses DEFAULT_LIST_SIZE, not this
     * value, when it replaces batch sizes below 1.
     */
    private static final int DEFAULT_BATCH_SIZE = 50;

    /**
     * Starting page size for video, audio, document and contact lists, and the value
     * getDefaultPageSize returns.
     */
    private static final int DEFAULT_PAGE_SIZE = 100;

    /**
     * Lower bound used by applyConfigValues: any copied count, page size or batch size below 1
     * (zero or negative) is replaced by DEFAULT_LIST_SIZE.
     */
    private static final int MEDIA_MIN = 1;

    /**
     * Replacement value for the counts and sizes that applyConfigValues finds below MEDIA_MIN; for
     * example a page size of 0 from the config becomes 50.
     */
    private static final int DEFAULT_LIST_SIZE = 50;

    /**
     * 350 * 1024 = 358400 bytes; this is the starting value of minStorageBytes until
     * applyConfigValues overwrites it from the config.
     */
    private static final long MIN_STORAGE_BYTES = 350 * 1024L; // 350KB

    /**
     * 50 * 1024 * 1024 = 52428800 bytes; the starting value of maxFileSizeBytes.
     */
    private static final long DEFAULT_MAX_FILE_SIZE_BYTES = 50 * 1024 * 1024L; // 50MB

    /**
     * 20 * 1024 * 1024 = 20971520 bytes; the starting value of both downloadSizeLimit and
     * uploadSizeLimit.
     */
    private static final long DEFAULT_UPLOAD_DOWNLOAD_SIZE_LIMIT = 20 * 1024 * 1024L; // 20MB

    /**
     * Log tag, also passed as the caller tag to DataStorage.storageFallBack and
     * resetConfigFilePaths.
     */
    private static final String SNc_CONF = "SncConfiguration";

    /**
     * Name of the private SharedPreferences file that holds both the global and the local JSON
     * config strings.
     */
    private static final String CONFIG_STORE = "config_prefs";

    /**
     * Key of the global JSON string in CONFIG_STORE; hasGlobalConfigStore checks for this key
     * before it looks for the carrier XML file.
     */
    private static final String GLOBAL_CONFIG_STORE = "global_config_store";

    /**
     * Key of the local (client) JSON string in CONFIG_STORE; mergeGlobalConfig skips merging when
     * it is absent.
     */
    private static final String LOCAL_CONFIG_STORE = "local_config_store";

    /**
     * Callbacks are made by notifyListeners on the caller's thread, inside the synchronized loop
     * over changeListeners, so a callback should not add listeners to that list.
     */
    public interface SncConfigurationChangeListener {
        void onConfigurationChanged(ConfigChangedType type);
    }

    public final Log mLog;
    public final Context mContext;
    public final PreferenceManager mPreferenceManager;
    public final PreferencesEndPoint mPreferencesEndPoint;
    public final XmlConfigParserFactory mXmlConfigParserFactory;
    public final XmlCarrierParserFactory mXmlCarrierParserFactory;
    /**
     * Resolved anew on each use; initConfig calls load() on it, and setFeatureFlagsFromConfig and
     * isCarrierSncEnabled write and read flags through it.
     */
    public final Provider<FeatureFlag> mFeatureFlagProvider;
    public final DataStorage mDataStorage;
    public final DebugProperties mDebugProperties;
    public final LooperUtils mLooperUtils;

    /**
     * Used by openFileStream to open the local debug config files whose names come from
     * sanitizeUrlKey.
     */
    public final FileInputStreamFactory mFileInputStreamFactory;

    /**
     * Not final; storeSetting calls initialize on it after every settings write.
     */
    public SyncManagerServiceUtils mSyncManagerServiceUtils;

    /**
     * rebuild() is called after each successful client config download, in both the XML and the
     * JSON variant.
     */
    public final RebuildableNetwork rebuildableNetwork;
    /**
     * Resolved on every call by the pin methods, so each of them works on whatever store the
     * provider hands out at that moment.
     */
    public final Provider<PinStoreManager> pinStoreManagerProvider;
    /**
     * downloadFile, downloadGlobalConfigJson and downloadClientConfig call get() on this directly,
     * while downloadSncConfigFile goes through getSncConfigApi and its null check.
     */
    public final Provider<SncConfigApi> sncConfigApiProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    /**
     * Mirrors sncConfig's version; it starts at 0, is copied into the empty SncConfig by the
     * constructor, and is updated by setSncConfig only for non-null configs.
     */
    public int sncConfigVersion = 0;
    /**
     * Starts as an empty SncConfig; setSncConfig assigns before it checks for null, so this field
     * can become null.
     */
    public SncConfig sncConfig = new SncConfig();
    /**
     * Read and written only through the synchronized accessors: loadConfig sets it to true after
     * the SNC file loads, and checkAppVersion clears it.
     */
    public boolean configNeeded;
    public final AppConfigManager appConfigManager;
    /**
     * Merged Config in use. initConfig sets an empty Config; applyConfig and the four download
     * methods replace it, but the download methods do not call applyConfigValues, so the cached
     * fields keep their old values until applyConfig runs.
     */
    public Config clientConfig;
    /**
     * Starts at 20971520; applyConfigValues replaces it with clientConfig.getMaxDownloadSizeKb()
     * exactly as returned, without multiplying.
     */
    public long downloadSizeLimit = DEFAULT_UPLOAD_DOWNLOAD_SIZE_LIMIT;
    /**
     * Set by applyConfig from getUploadSizeLimitForType using the stored plan code;
     * getDefaultUploadSizeLimit returns it.
     */
    public long uploadSizeLimit = DEFAULT_UPLOAD_DOWNLOAD_SIZE_LIMIT;
    /**
     * 1048576 = 1024 * 1024; applyConfigValues recomputes it as getMaxChunkSizeKb() * 1024 in int
     * arithmetic.
     */
    public int maxUploadChunkBytes = 1048576;
    /**
     * 524288 = 512 * 1024; applyConfigValues recomputes it as getMaxDownloadChunkSizeKb() * 1024.
     */
    public int maxDownloadChunkBytes = 524288;
    public int retryCount = 3;
    public long minStorageBytes = MIN_STORAGE_BYTES;
    public long maxFileSizeBytes = DEFAULT_MAX_FILE_SIZE_BYTES;
    /**
     * Stays 0.0 until applyConfigValues copies it from the config, with no range check.
     */
    public float uploadSpeedFactor;
    public int minPhotoCount;
    public int maxPhotoCount;
    public int minVideoCount;
    public int minAudioCount;
    public int minDocumentCount;
    /**
     * The photo page size starts at 40 while the other page sizes start at 100; applyConfigValues
     * overwrites all four from the config's page size entry, but leaves contactPageSize untouched.
     */
    public int photoPageSize = 40;
    public int videoPageSize = DEFAULT_PAGE_SIZE;
    public int audioPageSize = DEFAULT_PAGE_SIZE;
    public int documentPageSize = DEFAULT_PAGE_SIZE;
    public int contactPageSize = DEFAULT_PAGE_SIZE;
    /**
     * Batch sizes start at 20, but a config value below 1 is replaced with 50, not 20.
     * applyConfigValues updates the photo, video and audio batch sizes; documentBatchSize keeps
     * its starting value.
     */
    public int photoBatchSize = 20;
    public int videoBatchSize = 20;
    public int audioBatchSize = 20;
    public int documentBatchSize = 20;
    /**
     * The extension and exclusion arrays are null until applyConfigValues copies them; the getters
     * hand out the stored array references themselves.
     */
    public String[] imageExtensions;
    public String[] videoExtensions;
    public String[] audioExtensions;
    public String[] documentExtensions;
    public String[] excludedPaths;
    public String[] excludedNames;
    public String[] ignoredFolders;
    public String[] ignoredFileNames;
    /**
     * Guarded by synchronizing on the list itself in addChangeListener and notifyListeners;
     * nothing in this class removes entries.
     */
    public final List<SncConfigurationChangeListener> changeListeners = new ArrayList<>();
    /**
     * Filled from string resources by initConfig; applyConfig overwrites them only with non-empty
     * repository names from the config.
     */
    public String defaultRepositoryName;
    public String defaultTabletRepositoryName;
    /**
     * Set to true by loadSncConfig2 when the SNC file names a carrier or global URL; within this
     * class only setGlobalConfigLoaded can set it back to false.
     */
    public boolean globalConfigLoaded;
    public int minContactCount;
    /**
     * Starts at 90 and is replaced by clientConfig.getDvConnectionTimeoutSecs(); unlike the
     * counts, the timeouts are not clamped, so 0 from the config stays 0.
     */
    public int connectionTimeout = 90;
    public int readTimeout = 90;
    /**
     * Stays -1 until applyConfigValues copies getMaxRetryDelay().
     */
    public int maxRetryDelay = -1;

    /**
     * Lazily filled URL caches: each getter builds its value from clientConfig.getUrls() plus a
     * trailing slash when the field is null or empty, and applyConfigValues sets all seven back to
     * null.
     */
    public String sharedUrl;
    public String uploadUrl;
    public String backupUrl;
    public String trashUrl;
    public String shareUrl;
    public String previewUrl;
    public String cloudUrl;
    /**
     * Read from preferences in the constructor; applyConfig replaces it from the config only while
     * it equals "default", and setLocationMode also saves it.
     */
    public String locationModeValue;
    /**
     * 168 hours (7 days) until applyConfigValues copies getCacheTtlHours().
     */
    public long cacheTtlHours = 168L;

    /**
     * The reload flag, which ApiConfigUpdater.reloadConfig clears before and after its reload.
     */
    public volatile boolean reloadFlag;

    /**
     * True while downloadSncConfig runs.
     */
    public volatile boolean busy;

    /**
     * parseVersion turns the stored app version name into an int for isVersionOutdated; a
     * NumberFormatException from it is caught there.
     */
    public final Converter versionComparator;

    /**
     * Converts Config objects to JSON and back, and merges a local JSON string with a global one,
     * always with the local string passed first.
     */
    public ConfigMerger configMerger;

    /**
     * verifyConfig reads a downloaded stream against the response holder; for the global JSON the
     * verified text is then taken from the holder's signature bytes.
     */
    public ConfigVerifier configVerifier;

    /**
     * All dependencies are stored before initConfig runs last, since initConfig needs mContext,
     * mFeatureFlagProvider and applyConfigValues. The location mode is read from preferences here,
     * before any config is loaded.
     */
    @Inject
    public SncConfiguration( DataStorage dataStorage, Log log, Context context, PreferenceManager preferenceManager ,
                             PreferencesEndPoint preferencesEndPoint, XmlConfigParserFactory xmlConfigParserFactory,
                             XmlCarrierParserFactory xmlCarrierParserFactory, Provider<FeatureFlag> featureFlagProvider,
                             DebugProperties debugProperties, FileInputStreamFactory fileInputStreamFactory, LooperUtils looperUtils,
                             SyncManagerServiceUtils syncManagerServiceUtils, Provider<PinStoreManager> pinStoreManagerProvider,
                             Provider<SncConfigApi> sncConfigApiProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                             RebuildableNetwork rebuildableNetwork , AppConfigManager appConfigManager, Converter versionComparator,
                             ConfigMerger configMerger, ConfigVerifier configVerifier) {

        mDataStorage = dataStorage;
        mLog = log;
        mLooperUtils = looperUtils;
        mContext = context;
        mPreferenceManager = preferenceManager;
        mPreferencesEndPoint=preferencesEndPoint;
        mXmlConfigParserFactory = xmlConfigParserFactory;
        mXmlCarrierParserFactory = xmlCarrierParserFactory;
        mFeatureFlagProvider = featureFlagProvider;
        mDebugProperties = debugProperties;
        mFileInputStreamFactory = fileInputStreamFactory;
        mSyncManagerServiceUtils = syncManagerServiceUtils;
        this.versionComparator = versionComparator;
        // Writes the starting version 0 into the empty SncConfig so that it agrees with
        // sncConfigVersion.
        sncConfig.setVersion(sncConfigVersion);
        locationModeValue = mPreferenceManager.getLocationMode() ;
        this.pinStoreManagerProvider = pinStoreManagerProvider;
        this.sncConfigApiProvider = sncConfigApiProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.rebuildableNetwork = rebuildableNetwork;
        this.appConfigManager=appConfigManager;
        this.configMerger = configMerger;
        this.configVerifier = configVerifier;
        // Must stay last: it reads string resources, loads the feature flags and fills every
        // cached field from an empty Config.
        initConfig();
    }


    /**
     * Never returns normally: each path throws a ModelException, and the callers rely on that.
     * With an OperationException cause whose errorCode is 54 or 56, the code "err_io_snc_pin" and
     * the operation message are used; errorCode 57 is passed on as a numeric ModelException. Any
     * other cause, or none, becomes "err_io" with the IOException message.
     */
    public void handleIoException( IOException ioe) throws ModelException {
        OperationException oe;
        Throwable cause = ioe.getCause();
        if (cause instanceof OperationException) {
            oe = (OperationException) cause;
            if ( oe.errorCode==54 ||
                    oe.errorCode==56 ) {
                throw new ModelException("err_io_snc_pin", oe.message, ioe);
            } else if (oe.errorCode==57) {
                throw new ModelException(57, oe.message);
            }
        }
        throw new ModelException("err_io", ioe.getMessage(), ioe);
    }

    /**
     * Tolerates a null response or body; the download methods call it on error paths and again in
     * finally blocks.
     */
    public void closeResponse(Response<ResponseBody> response) {
        if(response != null  && response.body() != null){
            response.body().close();
        }
    }

    /**
     * Reads the whole body into one string; the caller must check that the body is non-null, as
     * downloadClientConfig does before calling it.
     */
    public String readResponseBody(Response<ResponseBody> response)throws IOException{
        return response.body().string();
    }

    // Returns a gzip stream or the plain body stream depending on the 'Content-Encoding' header
    public InputStream openResponseStream( Response<ResponseBody> response ) throws IOException {
        InputStream inputStream = null;
        // A missing header gives null, and equalsIgnoreCase(null) is false, so the plain stream is
        // used; "GZIP" in any letter case selects decompression. The caller owns the returned
        // stream and has to close it.
        if("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
            inputStream = new GZIPInputStream(response.body().byteStream());
        } else {
            inputStream = response.body().byteStream();
        }
        return inputStream;
    }

    /**
     * The value comes first and the key second. A null value writes nothing, so an older value
     * stored under the key stays in place. apply() makes the change visible at once in memory and
     * writes it to disk asynchronously.
     */
    public void savePreference(String config,String keyValue){

        mLog.a(SNc_CONF, " SNC_Conf : preference name = %s ", keyValue);
        // Logs the whole JSON value, not just its key.
        mLog.a("SNC_Conf : preference value = ", config);
        if(config!=null){
            SharedPreferences sharedPreference = mContext.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putString(keyValue, config);
            editor.apply();
        }
    }

    /**
     * Returns null when the key was never written; mergeGlobalConfig and loadConfig treat null as
     * a missing store.
     */
    public String getConfigFromStore(String prefName){

        mLog.a(SNc_CONF, " SNC_Conf : getConfigFromStore prefName  =  %s", prefName);
        SharedPreferences sharedPreference = mContext.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE);
        return sharedPreference.getString(prefName, null);
    }

    /**
     * Saves an empty list instead of deleting the store; whether hasPins then returns false
     * depends on the pin store.
     */
    public void clearPins() {
        pinStoreManagerProvider.get().savePins(new ArrayList<>());
    }

    public boolean hasPins() {
        return pinStoreManagerProvider.get().hasPins();
    }

    public List<Pin> getPins() {
        return pinStoreManagerProvider.get().getPins();
    }

    /**
     * Strips every hyphen from each pin value before storing, for example "AB-12-CD" becomes
     * "AB12CD"; null values stay null. The Pin objects are changed in place. A null or empty pin
     * list stores nothing and leaves the earlier pins and max age as they were. config.getPins()
     * must not be null.
     */
    public void storePins(Config config) {
        if (config != null) {
            List<Pin> pins = config.getPins().getPins();
            if (pins != null && !pins.isEmpty()) {
                for (Pin pin : pins) {
                    String value = pin.getValue();
                    if (value != null) {
                        value = value.replace("-", "");
                    }
                    pin.setValue(value);
                }
                pinStoreManagerProvider.get().storePins(pins);
                // The max age is stored as its decimal string form, after the pins.
                pinStoreManagerProvider.get().setMaxAge(String.valueOf(config.getPins().getMaxAge()));
            }
        }
    }

    /**
     * Turns a null from the provider into ModelException "err_generic" instead of leaving the
     * caller to fail on the null.
     */
    public SncConfigApi getSncConfigApi( ) throws ModelException {
        SncConfigApi sncConfigApi = sncConfigApiProvider.get();
        if ( sncConfigApi == null ) {
            throw new ModelException( "err_generic", "SncConfigApi object not initialized" );
        }
        return sncConfigApi;
    }

    /**
     * Fetches a file either from a local debug file or by HTTP GET and writes its lines to path
     * through DataStorage. A first FallbackException triggers storageFallBack and one more write;
     * a second becomes "err_no_space_on_device". An HTTP failure throws a ModelException with the
     * status code.
     */
    public void downloadFile(final String fileURLdownloaded, final String path) throws ModelException {
        mLog.a( SNc_CONF, "> downloadFile", new Object[0] );

        // In local mode the URL is turned into a key by sanitizeUrlKey, and a debug property with
        // that key can name a different file.
        if (mDebugProperties.getBooleanProperty("local.snc.config", false)) {

            try {
                List<String> fileContent = new ArrayList<String>();
                // readLines fills fileContent and returns the line count, which writeLines
                // receives along with the lines.
                int lineCount = mDataStorage.readLines(
                        openFileStream( sanitizeUrlKey( fileURLdownloaded ) ), fileContent );

                // The write is tried a second time after the mDataStorage.storageFallBack(SNc_CONF,
                // READ_WRITE_ACCESS) call. A second FallbackException becomes
                // "err_no_space_on_device".
                try {
                    mDataStorage.writeLines(fileContent, path, lineCount);
                } catch (FallbackException fe) {
                    mLog.b( SNc_CONF, "FallbackException caught 1" );
                    mDataStorage.storageFallBack( SNc_CONF, HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS );
                    try {
                        mDataStorage.writeLines(fileContent, path, lineCount);
                    } catch (FallbackException fe2) {
                        mLog.a( SNc_CONF, "------- downloadFile FallbackException 2", new Object[0] );
                        throw new ModelException("err_no_space_on_device");
                    }
                }
            } catch (IOException e) {
                mLog.d( SNc_CONF, "IOException caught, throwing ModelException %s", e.getMessage());
                // In local mode every IOException becomes "err_io" directly, without the cause
                // mapping of handleIoException.
                throw new ModelException("err_io", e.getMessage(), e);
            }
        } else {

            // The call carries the headers from RequestHeaderBuilder; execute() is synchronous and
            // blocks the calling thread until the response arrives.
            Call<ResponseBody> call = sncConfigApiProvider.get().getFile(fileURLdownloaded, requestHeaderBuilderProvider.get().getHeaders());
            mLog.a( SNc_CONF, "------ requesting: %s",fileURLdownloaded);
            Response<ResponseBody> response = null;
            try {
                response = call.execute();
                if (response == null || !response.isSuccessful()) {
                    closeResponse(response);
                    // The exception carries only the HTTP status code, such as 404 for a missing
                    // file.
                    throw new ModelException(response.code());
                } else {
                    mLog.a(SNc_CONF, "------ response returned - HTTP_CODE_OK ------", new Object[0]);
                    List<String> fileContent = new ArrayList<String>();
                    // openResponseStream decompresses the body first when the server sent it
                    // gzip-encoded.
                    int lineCount = mDataStorage.readLines(openResponseStream(response), fileContent);
                    try {
                        mDataStorage.writeLines(fileContent, path, lineCount);
                    } catch (FallbackException fe) {
                        fe.printStackTrace();
                        mLog.b(SNc_CONF, "FallbackException caught 1");
                        mDataStorage.storageFallBack(SNc_CONF, HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                        try {
                            mDataStorage.writeLines(fileContent, path, lineCount);
                        } catch (FallbackException fe2) {
                            mLog.d(SNc_CONF, "------- downloadFile FallbackException 2 %s", fe2.getMessage());
                            fe2.printStackTrace();
                            throw new ModelException("err_no_space_on_device");
                        }
                    }
                }
            } catch (IOException e) {
                mLog.d(SNc_CONF, "IOException caught, throwing ModelException");
                // handleIoException always throws, so the trailing log line is reached only on
                // success.
                handleIoException( e );
            } finally {
                // Runs on every path, so the body is closed after success as well as after a
                // failure.
                closeResponse(response);
            }
        }
        mLog.a( SNc_CONF, "< downloadFile", new Object[0] );
    }




    /**
     * Appends unconditionally: "a/b" becomes "a/b/", and "a/b/" becomes "a/b//".
     */
    public final String appendTrailingSlash(String url) {
        return url + "/";
    }

    /**
     * Parses the SNC config from mDataStorage.mSncConfigFilePath. I/O and XML errors propagate to
     * the caller, and the method returns null when the parser yields null. The stream is closed
     * whether or not parsing succeeds.
     */
    public SncConfig loadSncConfig2() throws IOException, XmlPullParserException
    {
        CustomFileInputStream is = null;
        SncConfig config = null;
        mLog.a( SNc_CONF , "loadSncConfig()" , new Object[0] );
        try {
            is = mDataStorage.openConfigFile( mDataStorage.mSncConfigFilePath );
            config = mXmlConfigParserFactory.createParser( is ).parseSncConfig();
            if(config != null){
               // The flag is set only when at least one of config.getCarriersUrl() or config.getGlobalConfigUrl() is non-empty.
               // It is never reset to false here.
               if((TextUtils.isEmpty(config.getCarriersUrl()) && TextUtils.isEmpty(config.getGlobalConfigUrl())) == false){
                   setGlobalConfigLoaded(true);
               }
            }
        } finally {
            IOUtils.closeQuietly( is );
        }

        mLog.a( SNc_CONF , "loadSncConfig(), sncConfig: %s", config );

        return config;
    }

    /**
     * A null argument replaces sncConfig but keeps the previous sncConfigVersion.
     */
    public void setSncConfig(SncConfig sncConfig) {
        this.sncConfig = sncConfig;
        if (this.sncConfig != null) {
            this.sncConfigVersion = sncConfig.getVersion();
        }
    }


    public synchronized void setConfigNeeded( boolean bool ) {
        configNeeded = bool;
    }


    public synchronized boolean isConfigNeeded() {
        return configNeeded;
    }

    /**
     * Reads the stored app version name and clears configNeeded when isVersionOutdated says it is
     * older than requiredVersion; for example a parsed version 5 against a required 7 clears it.
     * Otherwise configNeeded is left as it was.
     */
    public void checkAppVersion(int requiredVersion) {
        String appVersionName = mPreferencesEndPoint.b("app_version_name", null);
        mLog.a(SNc_CONF, "check Required version :: %s", appVersionName);
        if(isVersionOutdated(requiredVersion,appVersionName))
        {
            mLog.a(SNc_CONF , " setConfigNeeded :: false", new Object[0]);
            setConfigNeeded(false);
        }
    }

    /**
     * True only when parsing succeeds and gives a value below requiredVersion; equal versions and
     * a NumberFormatException both give false.
     */
    public boolean isVersionOutdated(int requiredVersion,String appVersionName) {

        try {
            if(versionComparator.parseVersion(appVersionName) < requiredVersion) {
                return true;
            }
        } catch(NumberFormatException e) {
            mLog.b( SNc_CONF , "Exception ::" ,e, new Object[0] );
        }
        mLog.a( SNc_CONF , "Download global config not required version :: %s", appVersionName );
        return false;
    }

    public int getMaxUploadChunkBytes() {
        return maxUploadChunkBytes;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getMinStorageBytes() {
        return minStorageBytes;
    }

    public long getMaxFileSizeBytes() {
        return maxFileSizeBytes;
    }

    public int getPhotoPageSize() {
        return photoPageSize;
    }

    public int getVideoPageSize() {
        return videoPageSize;
    }

    public int getAudioPageSize() {
        return audioPageSize;
    }

    public int getDocumentPageSize() {
        return documentPageSize;
    }

    public int getContactPageSize() {
        return contactPageSize;
    }

    public int getPhotoBatchSize() {
        return photoBatchSize;
    }

    public int getVideoBatchSize() {
        return videoBatchSize;
    }

    public int getDocumentBatchSize() {
        return documentBatchSize;
    }


    public int getMinAudioCount() {
        return minAudioCount;
    }

    public int getMinContactCount() {
        return minContactCount;
    }


    public int getMinVideoCount() {
        return minVideoCount;
    }


    public int getMinPhotoCount() {
        return minPhotoCount;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public int getMinDocumentCount() {
        return minDocumentCount;
    }


    public String[] getAudioExtensions() {
        return audioExtensions;
    }


    public String[] getDocumentExtensions() {
        return documentExtensions;
    }


    public String[] getImageExtensions() {
        return imageExtensions;
    }


    public String[] getVideoExtensions() {
        return videoExtensions;
    }


    public String[] getExcludedPaths() {
        return excludedPaths;
    }


    public String[] getExcludedNames() {
        return excludedNames;
    }


    public String[] getIgnoredFolders() {
        return ignoredFolders;
    }


    public String[] getIgnoredFileNames() {
        return ignoredFileNames;
    }


    /**
     * Returns uploadSizeLimit, which applyConfig has already reduced for the stored plan code, not
     * the raw value from the config.
     */
    public long getDefaultUploadSizeLimit() {
        return uploadSizeLimit;
    }


    /**
     * Before applyConfigValues runs this is the byte default 20971520; afterwards it is the
     * config's getMaxDownloadSizeKb() value as it was copied.
     */
    public long getDownloadSizeLimit() {
        return downloadSizeLimit;
    }


    /**
     * Computed live from clientConfig in long arithmetic, unlike the int field that
     * applyConfigValues caches; for example 2048 KB gives 2097152.
     */
    public long getMaxUploadChunkBytes2() {
        return clientConfig.getMaxChunkSizeKb() * 1024L;
    }

    public int getMaxDownloadChunkBytes() {
        return maxDownloadChunkBytes;
    }

    public String getDefaultRepositoryName() {
        return defaultRepositoryName;
    }

    public String getDefaultTabletRepositoryName() {
        return defaultTabletRepositoryName;
    }

    public float getUploadSpeedFactor() {
        return uploadSpeedFactor;
    }


    /**
     * Only loadSncConfig2 and setGlobalConfigLoaded change this flag.
     */
    public boolean isGlobalConfigLoaded() {
        return globalConfigLoaded;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Reads the carrier XML file, converts it to JSON in the global store and then deletes the
     * XML, so a second run finds no file. Errors are only logged. The result is null when the file
     * can't be opened or parsed, but the parsed Config is still returned when a step after parsing
     * fails.
     */
    public Config loadCarrierConfig()
    {
        Config global = null;
        CustomFileInputStream is = null;

        try {
            is = mDataStorage.openConfigFile(mDataStorage.getCarrierConfigFileName());
            global = mXmlCarrierParserFactory.createParser(is).parseConfig(false);
            // Closed explicitly before the file is deleted; the closeQuietly in finally covers the
            // paths where this line is not reached.
            is.close();
            if (global != null) {
                mLog.d( SNc_CONF , " SNC_Conf : Construct Config object via reading carrier xml file and delete after that ");
                String config = configMerger.constructJsonStringFromConfig2( global );
                mLog.a( SNc_CONF , " SNC_Conf : Update global store with global value (Read from xml)" );
                savePreference( config , GLOBAL_CONFIG_STORE );
                // The file is deleted only after a non-null parse and after the JSON string has
                // been saved.
                mDataStorage.deleteConfigFile(mDataStorage.getCarrierConfigFileName());
            }
        } catch ( IOException | SecurityException | XmlPullParserException io ) {
            mLog.b(SNc_CONF, "[load] %s", io);
        } finally {
            IOUtils.closeQuietly( is );
        }
        return global;
    }


   /**
    * Also catches runtime exceptions, so callers get null instead of an exception on any failure.
    */
   public Config loadGlobalConfig() {
       Config global = null;
       try {
           global = loadCarrierConfig();
       } catch (Exception e) {
           mLog.b( SNc_CONF , "[loadGlobalConfig] %s", e);
       }
       return global;
    }

    /**
     * Reads the client XML only if that file exists. The merged Config that
     * loadLocalClientConfigFile returns is dropped here, and all exceptions are logged and
     * swallowed, so the effect that remains is the updated local store.
     */
    public void loadLocalConfig2(Config global) {
        try {
            mLog.a( SNc_CONF , " SNC_Conf : loadLocalConfig() " );
            if(mDataStorage.isConfigFileExisting(mDataStorage.getClientConfigFileName())) {
                mLog.a( SNc_CONF , " SNC_Conf : isFileExist = true and reading LocalClientConfig " );
                loadLocalClientConfigFile(global);
            }
            else{
                mLog.a( SNc_CONF , " SNC_Conf : file doesnt exist " );
            }
        } catch (Exception e) {
            mLog.b( SNc_CONF , "[loadLocalConfig] %s", e);
        }
    }

    /*
     * Load Local Config xml file
     */



    public Config loadLocalClientConfigFile( Config global )
    {

        CustomFileInputStream is = null;
        try {
            is = mDataStorage.openConfigFile(mDataStorage.getClientConfigFileName());
            mXmlConfigParserFactory.createParser(is).parseConfig(global);
            mLog.d( SNc_CONF , " SNC_Conf : Construct Config object via reading local client config xml file and delete after that ");
            // Placeholder only; loadLocalConfig2 replaces it with JSON built from global whenever
            // global is non-null.
            String local = null;
            Config config = loadLocalConfig2(global, local);
            // Deleted only after the local store has been written and merged.
            mDataStorage.deleteConfigFile(mDataStorage.getClientConfigFileName());
            return config;
        } catch ( IOException | SecurityException | XmlPullParserException | ModelException e ) {
            mPreferenceManager.saveLocalSncVersion(0);
            mLog.b(SNc_CONF, "[load] %s", e);
        } finally {
            IOUtils.closeQuietly( is );
        }
        return global;

    }

    // Updates local config store and compare and merge it with global store Value
    public final Config loadLocalConfig2 ( Config local , String localConfigValue )
        throws ModelException {

        if (local != null) {
            mLog.a( SNc_CONF , " SNC_Conf : Construct local JSON string from config object for comparison and merging purpose" );
            localConfigValue = configMerger.constructJsonStringFromConfig2( local );
         }

        mLog.a( SNc_CONF ," SNC_Conf : Updating local config store with JSON response" );
        savePreference( localConfigValue, LOCAL_CONFIG_STORE );

        mLog.a( SNc_CONF ," SNC_Conf : comparing and merging local store value with global store value" );
        // Local value first and global second, the same order that mergeGlobalConfig and
        // loadConfig use.
        Config config = configMerger.mergeAndConstructConfig( localConfigValue , getConfigFromStore( GLOBAL_CONFIG_STORE ) );

        return config;
    }


    /**
     * True if the global JSON key exists; otherwise true only when the carrier XML file is
     * present, which lets loadConfig reach its migration branch.
     */
    public boolean hasGlobalConfigStore(){
        SharedPreferences sharedPreference = mContext.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE);
        boolean value =  sharedPreference.contains(GLOBAL_CONFIG_STORE);
        if(!value){
            final java.io.File carrierXml = new java.io.File(mDataStorage.getCarrierConfigFileName());
            return carrierXml.exists();
        }
        return value;
    }

     /**
      * Startup load. With a global store or carrier XML, a Config is built (by migration or by
      * merging the stored JSON) and applied with CARRIER_AND_CLIENT, which notifies listeners;
      * only then is true returned. The SNC file is then parsed and configNeeded set. Without
      * either source and without an SNC path, a FileNotFoundException is logged and false is
      * returned.
      */
     public boolean loadConfig(){
         mLog.a( SNc_CONF , "> load()" );
        boolean alreadyNotifiedChanges = false;
        try {
            if (hasGlobalConfigStore()) {
                mLog.a(SNc_CONF, "> globalStoreAvailable()");
                Config config = null;
                String globalConfigStoreValue = getConfigFromStore(GLOBAL_CONFIG_STORE);
                String localConfigStoreValue = getConfigFromStore(LOCAL_CONFIG_STORE);
                // hasGlobalConfigStore can be true with both stores empty only when the file named
                // by mDataStorage.getCarrierConfigFileName() exists. That file is then parsed once and written into the
                // JSON stores, so later starts take the merge branch instead.
                if (globalConfigStoreValue == null && localConfigStoreValue == null) {
                    // this is migration case, we need to move this XML -> json.
                    mLog.a(SNc_CONF, " SNC_Conf :  as both global and local stores are empty hence assuming this as migration case");
                    config = loadGlobalConfig();
                    if (config != null) {
                        // That call hands the same config object to the client XML parser and
                        // rewrites the local store; the merged Config it computes is not used
                        // here.
                        loadLocalConfig2(config);
                    }
                } else {
                    // When only one store exists, the merger receives null in place of the other
                    // string.
                    String response2 = configMerger.mergeConfigStrings(localConfigStoreValue, globalConfigStoreValue);
                    mLog.a(SNc_CONF, " SNC_Conf :  constructing config pojo from merge response");
                    config = configMerger.constructConfigFromJsonString(response2);
                }
                if (config != null) {
                    applyConfig(config, ConfigChangedType.CARRIER_AND_CLIENT);
                    alreadyNotifiedChanges = true;
                }
            } else {
                // With no global store, only a missing SNC path stops the load; otherwise the code
                // goes on to parse the SNC file below.
                if (mDataStorage.mSncConfigFilePath == null) {
                    mLog.d(SNc_CONF, "load(): Config data not found, throwing exception");
                    throw new FileNotFoundException();
                }
            }

            // Runs in both branches; if it throws after applyConfig has run, the method still
            // returns true but configNeeded is not set.
            SncConfig sncConfig = loadSncConfig2();
            setSncConfig(sncConfig);
            setConfigNeeded(true);
        } catch (IOException | SecurityException | XmlPullParserException | ModelException ioe) {
            mLog.b( SNc_CONF , "[load] %s" , ioe);
        }
        mLog.a( SNc_CONF , "< load() ,alreadyNotifyChanges: %b",
                alreadyNotifiedChanges);
        return alreadyNotifiedChanges;
    }

    public void clearStorage() {
        mDataStorage.clearConfigFiles();
    }

    // load sncConfig file from url download and save it

    synchronized public SncConfig downloadSncConfigFile(String fileURLdownloaded,int version, boolean sncSource,
                                                        String locationUri) throws ModelException {

        // Repairs the SNC config path before anything is written to mSncConfigFilePath.
        ensurePathsAreSetup();

        mLog.a(SNc_CONF, "> downloadSNCConfigFile (meaning SncConfig)");
        String url = null;
        StringBuilder finalURL = null;
        // True uses the server URL (with its debug override); false uses the stored location URI,
        // and an empty one throws "err_url".
        if (sncSource) {
            url = getSncConfigUrl();
        } else {
            url = getLocationUri();
            if (TextUtils.isEmpty(url)) {
                throw new ModelException("err_url",
                        "Can not download local SNC config: NabUtil.SNC_LOCATION_URI is empty");
            }
        }
        finalURL = new StringBuilder();
        if (url != null) {
            finalURL.append(url);
            finalURL.append(locationUri);
            if (!url.endsWith("/")) {
                finalURL.append("/");
            }
        }
        finalURL.append(fileURLdownloaded);

        String syncUrlDebug = mDebugProperties.getStringProperty("sync.url");
        String wsgUrlDebug = mDebugProperties.getStringProperty("wsg.url");

        // Debug URL overrides are written into the settings provider; each storeSetting call also
        // re-initializes the sync manager utilities.
        if (syncUrlDebug != null) {
            mContext.getContentResolver();
            storeSetting("sync.url", syncUrlDebug);
        }
        if (wsgUrlDebug != null) {
            mContext.getContentResolver();
            storeSetting("wsg.url", wsgUrlDebug);
        }

        boolean useLocalFile = mDebugProperties.getBooleanProperty("local.snc.config", false);
        Call<ResponseBody> call;
        Response<ResponseBody> response = null;
        SncConfig sncConfig = null;
        if (useLocalFile) {
            try {
                List<String> fileContent = new ArrayList<String>();
                url = finalURL.toString();
                mLog.a(SncConfiguration.SNc_CONF, "downloadSNCConfigFile: url: %s", url);
                int lineCount = mDataStorage.readLines(
                        openFileStream(sanitizeUrlKey(url)), fileContent);

                try {
                    mDataStorage.writeLines(fileContent, mDataStorage.mSncConfigFilePath, lineCount);
                } catch (FallbackException fe) {
                    mLog.b(SncConfiguration.SNc_CONF, "FallbackException caught 1");
                    mDataStorage.storageFallBack(SncConfiguration.SNc_CONF,
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                    try {
                        mDataStorage.writeLines(fileContent, mDataStorage.mSncConfigFilePath, lineCount);
                    } catch (FallbackException fe2) {
                        mLog.a(SNc_CONF,
                                "------- FallbackException 2 pre - we will show a warning screen now");
                        mLog.a(SNc_CONF, "------- FallbackException 2 after print");
                        mLog.d(SncConfiguration.SNc_CONF,
                                "FallbackException caught 2, throwing ModelException");
                        throw new ModelException("err_no_space_on_device");
                    }
                }
                // The freshly written file is parsed at once, and a null result deletes it from
                // disk.
                sncConfig = loadSncConfig2();
                if (sncConfig == null) {
                    File filepath = new File(mDataStorage.mSncConfigFilePath);
                    filepath.delete();
                }

            } catch (IOException e) {
                mLog.d(SncConfiguration.SNc_CONF, "FallbackException IOException, %s", e.getMessage());
                throw new ModelException("err_io", e.getMessage(), e);
            } catch (XmlPullParserException e) {
                mLog.d(SncConfiguration.SNc_CONF, "FallbackException XmlPullParserException, %s",
                        e.getMessage());
            }
        }
        else {
            // The version is the only query parameter; for example file "C" and version 3 end in
            // "C?version=3".
            url = finalURL.append("?").append("version").append("=").append(version).toString();
            mLog.a(SncConfiguration.SNc_CONF, "downloadSNCConfigFile: url: %s", url);
            call = getSncConfigApi().getFile(url, requestHeaderBuilderProvider.get().getHeaders());
            mLog.a(SNc_CONF, "------- requesting sncconfig using GET -------");
            try{
                response = call.execute();
            }catch (IOException e){
                mLog.d(SNc_CONF, "IOException caught when performing 'get', throwing ModelException");
                // handleIoException always throws, so response is never used afterwards in the
                // null state left by a failed execute.
                handleIoException(e);
            }
            mLog.a(SNc_CONF, "------- response with sncconfig returned -------");
            try {
                // A non-successful response ends in a ModelException with its status code and
                // message.
                if ((response != null) && (response.isSuccessful())) {
                    mLog.a( SNc_CONF , "------- response with sncconfig returned - HTTP_CODE_OK -------" );
                    List<String> fileContent = new ArrayList<String>();
                    int lineCount = mDataStorage.readLines(openResponseStream(response), fileContent);
                    try {
                        mDataStorage.writeLines(fileContent, mDataStorage.mSncConfigFilePath, lineCount);
                    } catch (FallbackException fe) {
                        mLog.b( SNc_CONF, "FallbackException caught 1" );
                        mDataStorage.storageFallBack( SNc_CONF , HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS );
                        try {
                            mDataStorage.writeLines(fileContent, mDataStorage.mSncConfigFilePath, lineCount);
                        } catch (FallbackException fe2) {
                            mLog.a( SNc_CONF , "------- FallbackException 2 pre - we will show a warning screen now" );
                            mLog.a( SNc_CONF , "------- FallbackException 2 after print" );
                            mLog.d( SNc_CONF , "FallbackException caught 2, throwing ModelException" );
                            throw new ModelException( "err_no_space_on_device" );
                        }
                    }
                    sncConfig = loadSncConfig2();
                    if (sncConfig == null) {
                        File filepath = new File(mDataStorage.mSncConfigFilePath);
                        filepath.delete();
                    }
                } else {
                    closeResponse(response);
                    if (response != null) {
                        throw new ModelException(response.code(), response.message());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new ModelException("err_io", e.getMessage(), e);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } finally {
                closeResponse(response);
                IOUtils.closeQuietly( null );
            }
        }

        mLog.a( SNc_CONF , "< downloadSNCConfigFile (meaning SncConfig)" );
        return sncConfig;

    }

    /**
     * Downloads the SNC config file of the operator, as downloadSncConfigFile does, and keeps the
     * configuration busy meanwhile. The path segment is put between the server URL and the operator.
     */
    public SncConfig downloadSncConfig(String opCo, int version, boolean sncSource, String pathSegment)
            throws ModelException {
        // Set before the download and cleared in finally, so isBusy goes back to false even when
        // the download throws.
        busy = true;
        try {
            return downloadSncConfigFile(opCo, version, sncSource, pathSegment);
        } finally {
            busy = false;
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public void setReloadFlag(boolean reloadFlag) {
        this.reloadFlag = reloadFlag;
    }

    /**
     * With the "carrierSncEnabled" feature, the global and client configs come as JSON; otherwise
     * the carrier and client config files come as XML.
     */
    public boolean isCarrierSncEnabled() {
        // Read from the provider on every call, so flag changes made by setFeatureFlagsFromConfig
        // are seen at once.
        return mFeatureFlagProvider.get().getFlag("carrierSncEnabled");
    }

    // Downloads the carrier config xml, verifies it and merges it into the global store
    synchronized public Config downloadCarrierFile(SncResponseHolder sncResponseHolder, String path) throws ModelException {
        mLog.a(SNc_CONF, "downloadCarrierFile");
        Config global = null;
        String carrierXmlUrl = null;
        // Thrown before the try block, so this error keeps its "err_generic" code instead of being
        // wrapped.
        if(sncResponseHolder.getConfig() == null){
            mLog.a(SNc_CONF, "snc config is null");
            throw new ModelException("err_generic","snc config is null");
        }else {
            carrierXmlUrl = sncResponseHolder.getConfig().getCarriersUrl();
        }

        try {
            downloadFile(carrierXmlUrl, path);
            // The file is opened twice: verifyConfig reads through one stream, and the parser
            // needs a fresh one that starts from the beginning.
            CustomFileInputStream verifyStream = openCustomFileStream(path);
            try {
                configVerifier.verifyConfig(sncResponseHolder, verifyStream);
            } finally {
                IOUtils.closeQuietly( verifyStream );
            }
            Config carrierConfig;
            CustomFileInputStream parseStream = openCustomFileStream(path);
            try {
                carrierConfig = mXmlCarrierParserFactory.createParser(parseStream).parseConfig(true);
            } finally {
                IOUtils.closeQuietly( parseStream );
            }
            mLog.a( SNc_CONF , " SNC_Conf : Parsed Carrier XML" );
             global = mergeGlobalConfig(carrierConfig, null);
            // Only the reference is replaced; the cached fields and URLs change only when
            // applyConfig is called later.
            clientConfig = global;
            // The file removed is the one named by getCarrierConfigFileName, not necessarily path.
            mDataStorage.deleteConfigFile(mDataStorage.getCarrierConfigFileName());
            mLog.a(SNc_CONF, " SNC_Conf : Stored and Merged completed for global data ");
        } catch (IOException e) {
            mLog.b( SNc_CONF, "IOException caught, throwing ModelException", e);
            throw new ModelException("err_io_global_snc_conf", e.getMessage(), e);
        } catch (XmlPullParserException e) {
            mLog.d( SNc_CONF, "------- XmlPullParserException %s ",e.getMessage());
            throw new ModelException("err_xml_global_snc_conf", e.getMessage(), e);
        } catch (Exception e) {
                mLog.b( SNc_CONF, "Exception caught, throwing ModelException", e);

                throw new ModelException("err_global_snc_conf", e.getMessage(), e);

        }
        mLog.a( SNc_CONF , "< downloadClientConfigurationFile" );
        return  global ;
    }

    /**
     * Fetches the global JSON with an empty header map, verifies the stream, then takes the JSON
     * text from sncResponseHolder.getSignatureBytes() in the default charset. When those bytes are
     * null nothing is stored and null is returned. Otherwise the text becomes the global store, is
     * merged with the local store, becomes clientConfig, and its pins are stored.
     */
    public Config downloadGlobalConfigJson(SncResponseHolder sncResponseHolder) throws ModelException {
        String globaConfigBody = null;
        String globalJsonUrl = null;
        Config clientConfig = null;
        InputStream inputStream = null;

        globalJsonUrl =  sncResponseHolder.getConfig().getGlobalConfigUrl();
        mLog.a(SNc_CONF, "downloadGlobalConfigJson");
        HashMap<String, String> headerMap = new HashMap<String, String>();
        Call<ResponseBody> call = sncConfigApiProvider.get().getConfig(globalJsonUrl, headerMap);

        mLog.a(SNc_CONF, "------ requesting: %s",globalJsonUrl);
        try {
            Response<ResponseBody> response = call.execute();
            if ((response != null) && (response.isSuccessful()) && (response.body() != null)) {
                inputStream = openResponseStream(response);
            } else {
                // Thrown inside the try block, so the generic catch below wraps this status error
                // as "err_global_snc_conf".
                throw new ModelException(response.code(), response.message());
            }
            configVerifier.verifyConfig(sncResponseHolder, inputStream);
            byte[] globalConfigBytes = sncResponseHolder.getSignatureBytes();
            if(globalConfigBytes != null ) {
                globaConfigBody = new String(globalConfigBytes);
                mLog.a( SNc_CONF , " SNC_Conf : Parsed Global Config JSON" );
            clientConfig = mergeGlobalConfig(null, globaConfigBody);
            this.clientConfig = clientConfig;
                mLog.a(SNc_CONF, " SNC_Conf : Stored and Merged completed for global data ");
                // Pins come from the merged Config, after the global store has been written.
                storePins(clientConfig);
            }
        }catch(IOException e){
            mLog.d(SNc_CONF, "IOException caught, throwing ModelException %s", e.getMessage());
            throw new ModelException("err_io_global_snc_conf", e.getMessage(), e );
        }catch (Exception e){
            mLog.d(SNc_CONF, "Exception caught, throwing ModelException  %s", e.getMessage());
            throw new ModelException("err_global_snc_conf", e.getMessage(), e );
            }finally {
                IOUtils.closeQuietly( inputStream );
            }
            mLog.a( SNc_CONF , "< downloadGlobalConfigJson global config completed " );
        return  clientConfig ;
    }


    // Return local config object which contains merged data of local and global after reading from local xml and global json

    public Config downloadClientConfigXml(String fileURLdownloaded , String path)throws ModelException {

        Config client = new Config();
        Config local = null;
        CustomFileInputStream is = null;
        try {
            downloadFile(fileURLdownloaded, path);

            is = mDataStorage.openConfigFile(path);
            //passing empty config as we need to update client config model ( which will have merged data)
            mXmlConfigParserFactory.createParser(is).parseConfig(client);
            mLog.a( SNc_CONF , " SNC_Conf : Parsed ClientConfig XML" );
            local = loadLocalConfig2( client , null);
            clientConfig = local;
            mDataStorage.deleteConfigFile(mDataStorage.getClientConfigFileName());
            mLog.a( SNc_CONF , " SNC_Conf : Stored and Merged completed for localConfig data ");
            // Reached only after the merge and deletion succeed, so a failed download never
            // triggers a rebuild.
            rebuildableNetwork.rebuild();
        } catch (IOException e) {
            mLog.d( SNc_CONF, "IOException caught, throwing ModelException and saving snc local version as 0 : %s",e.getMessage());
            // Every failure path makes the same mPreferenceManager.saveLocalSncVersion(0) call before rethrowing.
            mPreferenceManager.saveLocalSncVersion(0);
            throw new ModelException("err_io_local_snc_conf", e.getMessage(), e );
        }catch (XmlPullParserException e) {
            mLog.a( SNc_CONF, "------- XmlPullParserException and saving snc local version as 0 : %s",e.getMessage());
            mPreferenceManager.saveLocalSncVersion(0);
            throw new ModelException("err_xml_local_snc_conf", e.getMessage(), e);
        } catch (Exception e) {
            mLog.d( SNc_CONF, "Exception caught, throwing ModelException and saving snc local version as 0 : %s",e.getMessage() );
            mPreferenceManager.saveLocalSncVersion(0);
            throw new ModelException("err_local_snc_conf", e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly( is );
        }
        mLog.a( SNc_CONF , "< downloadClientConfigurationFile" );
        return local;
    }


    // Updates global config store and compare and merge it with local store Value
    public final Config mergeGlobalConfig(Config global, String globalConfigValue)throws ModelException {
        if(global != null) {
            mLog.a( SNc_CONF ," SNC_Conf : Construct global JSON string from config object for comparison and merging purpose" );
            globalConfigValue = configMerger.constructJsonStringFromConfig2(global);
        }

        mLog.a( SNc_CONF , " SNC_Conf : Updating global config store with JSON response" );
        savePreference( globalConfigValue , GLOBAL_CONFIG_STORE );

        String localConfigValue = getConfigFromStore(LOCAL_CONFIG_STORE);
        if (localConfigValue  == null) {
            mLog.a(SNc_CONF, " SNC_Conf : Skip compare and merge as localStore doesn't exist");
            Config config = configMerger.constructConfigFromJsonString(globalConfigValue);
            return config;
        }
        mLog.a( SNc_CONF ," SNC_Conf : comparing and merging global store value with local store value" );
        Config config = configMerger.mergeAndConstructConfig( localConfigValue, globalConfigValue);

        return config;
    }

     public String getSncConfigUrl() {
        // The debug property "sncconfig.url" overrides the app config value "snc_url", which
        // serves as its default.
        return mDebugProperties.getStringProperty( "sncconfig.url", appConfigManager.getAppConfigValue( "snc_url" ) );
    }

    public int getMaxRetryDelay() {
        return maxRetryDelay;
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per change.
     */
    public void addChangeListener( SncConfigurationChangeListener changeListener ) {
        synchronized (changeListeners) {
            changeListeners.add(changeListener);
        }
    }

    /**
     * Listeners are called in registration order while the list lock is held, so registration from
     * other threads waits until every callback has returned.
     */
    public final void notifyListeners( ConfigChangedType changeType ) {
        synchronized (changeListeners) {
            for (SncConfigurationChangeListener listener : changeListeners) {
                listener.onConfigurationChanged(changeType);
            }
        }
    }

    /**
     * The lookup always asks for the "image/jpeg" type, whatever the source image was.
     */
    public Recipe getRecipe(int width, int height) {
        return clientConfig.findRecipe(width, height, "image/jpeg");
    }

    public Config getClientConfig() {
        return clientConfig;
    }

    public int getMaxThumbnailCount() {
        return clientConfig.getMaxThumbnailCount();
    }

    public long getMaxShareSize() {
        return clientConfig.getMaxShareSize();
    }

    public long getMinPhotoCount2() {
        return clientConfig.getMinPhotoCount();
    }

    public int getMaxPathLength() {
        return clientConfig.getMaxPathLength();
    }

    public int getMaxFileNameLength() {
        return clientConfig.getMaxFileNameLength();
    }

    public int getMinSyncInterval() {
        return clientConfig.getMinSyncInterval();
    }

    public int getSyncRetryLimit() {
        return clientConfig.getSyncRetryLimit();
    }

    public long getMaxCacheSize() {
        return clientConfig.getMaxCacheSize();
    }

    public long getMaxTransferSize() {
        return clientConfig.getMaxTransferSize();
    }

    /**
     * Returns "" when clientConfig is null; the other delegating getters call clientConfig without
     * such a check.
     */
    public String getConfigName() {
        Config config = this.clientConfig;
        return config != null ? config.getInfo().getName() : "";
    }

    public int getStorageLimit() {
        return clientConfig.getStorageLimit();
    }

    public String[] getIncludedFileTypes() {
        return clientConfig.getIncludedFileTypes();
    }

    public String[] getExcludedFileTypes() {
        return clientConfig.getExcludedFileTypes();
    }

    /**
     * Filled from clientConfig only while the cache is null or empty; once filled, a new
     * clientConfig from a download method is not seen until applyConfigValues clears the cache.
     */
    public String getShareUrl() {
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = appendTrailingSlash(clientConfig.getUrls().shareUrl);
        }

        return shareUrl;
    }

    /**
     * Same lazy cache rule as getShareUrl, for the backup URL.
     */
    public String getBackupUrl() {
        if (TextUtils.isEmpty(backupUrl)) {
            backupUrl = appendTrailingSlash(clientConfig.getUrls().backupUrl);
        }

        return backupUrl;
    }

    /**
     * Same lazy cache rule as getShareUrl, for the upload URL.
     */
    public String getUploadUrl() {
        if (TextUtils.isEmpty(uploadUrl)) {
            uploadUrl = appendTrailingSlash(clientConfig.getUrls().uploadUrl);
        }

        return uploadUrl;
    }

    /**
     * Same lazy cache rule as getShareUrl, for the preview URL.
     */
    public String getPreviewUrl() {
        if (TextUtils.isEmpty(previewUrl)) {
            previewUrl = appendTrailingSlash(clientConfig.getUrls().previewUrl);
        }

        return previewUrl;
    }

    /**
     * Same lazy cache rule as getShareUrl, for the trash URL.
     */
    public String getTrashUrl() {
        if (TextUtils.isEmpty(trashUrl)) {
            trashUrl = appendTrailingSlash(clientConfig.getUrls().trashUrl);
        }

        return trashUrl;
    }

    /**
     * Same lazy cache rule as getShareUrl, for the shared URL.
     */
    public String getSharedUrl() {
        if (TextUtils.isEmpty(sharedUrl)) {
            sharedUrl = appendTrailingSlash(clientConfig.getUrls().sharedUrl);
        }

        return sharedUrl;
    }

    /**
     * Same lazy cache rule as getShareUrl, for the cloud URL.
     */
    public String getCloudUrl() {
        if (TextUtils.isEmpty(cloudUrl)) {
            cloudUrl = appendTrailingSlash(clientConfig.getUrls().cloudUrl);
        }

        return cloudUrl;
    }

    public int getMaxConcurrentUploads() {
        return clientConfig.getMaxConcurrentUploads();
    }

    /**
     * The limit starts from clientConfig.getUploadSizeLimitKb() and only ever goes down, to the smallest nonzero
     * limit whose list contains the type. Example: with a start of 100 and matching limits 0, 80
     * and 120, the result is 80, because 0 is ignored and 120 is larger. A null type returns the
     * start value. The list from getUploadSizeLimitKbList() must not be null, since isEmpty is called on
     * it.
     */
    public long getUploadSizeLimitForType(String type) {
        long result = clientConfig.getUploadSizeLimitKb();

        List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits = clientConfig.getUploadSizeLimitKbList();

        if (!serviceLevelUploadSizeLimits.isEmpty() && type != null) {
            for (ServiceLevelUploadSizeLimit limit : serviceLevelUploadSizeLimits) {
                if (limit.getServiceLevel().contains(type) && limit.getUploadLimitKb() != 0 && limit.getUploadLimitKb() < result) {
                    result = limit.getUploadLimitKb();
                }
            }
        }

        return result;
    }


    public String[] getAllowedPaths() {
        return clientConfig.getAllowedPaths();
    }



    public boolean isSharingEnabled() {
        return clientConfig.isSharingEnabled();
    }


    public boolean isAutoSyncEnabled() {
        return clientConfig.isAutoSyncEnabled();
    }


    public boolean isDownloadEnabled() {
        return  clientConfig.isDownloadEnabled();
    }


    public int getMaxSyncThreads() {
        return clientConfig.getMaxSyncThreads();
    }


    public int getMinSyncThreads() {
        return clientConfig.getMinSyncThreads();
    }


    public int getMaxUploadThreads() {
        return clientConfig.getMaxUploadThreads();
    }


    public int getMaxDownloadThreads() {
        return clientConfig.getMaxDownloadThreads();
    }


    public int getMaxBatchCount() {
        return clientConfig.getMaxBatchCount();
    }


    public int getMaxPinCount() {
        return clientConfig.getMaxPinCount();
    }


    public int getMaxPinAttempts() {
        return clientConfig.getMaxPinAttempts();
    }


    public int getMaxSyncBatch() {
        return clientConfig.getMaxSyncBatch();
    }


    public int getMaxUploadBatch() {
        return clientConfig.getMaxUploadBatch();
    }


    public int getMaxDownloadBatch() {
        return clientConfig.getMaxDownloadBatch();
    }


    public int getMaxQueueSize() {
        return clientConfig.getMaxQueueSize();
    }


    public int getMaxContactBatch() {
        return clientConfig.getMaxContactBatch();
    }

    /**
     * Lets callers reset the flag that loadSncConfig2 only ever sets to true.
     */
    public void  setGlobalConfigLoaded(boolean value){
        globalConfigLoaded = value;
    }

    public String getLocationMode() {
        return locationModeValue;
    }

    /**
     * Updates the field and persists it, so the constructor reads the same value on the next
     * start.
     */
    public void setLocationMode(String locationMode) {
        locationModeValue = locationMode;
        mPreferenceManager.saveLocationMode(locationModeValue);
    }

    /**
     * Kept in the separate "ch_prefs" file; null when unset, in which case downloadSncConfigFile
     * with sncSource false throws "err_url".
     */
    public String getLocationUri() {
        SharedPreferences preferencesEndPoint = mContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
        return preferencesEndPoint.getString("location.uri", null);
    }

    /**
     * A null or empty URI removes the key, so getLocationUri returns null afterwards instead of an
     * empty string.
     */
    public void setLocationUri(String locationUri) {
        SharedPreferences preferencesEndPoint = mContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);

        if (TextUtils.isEmpty(locationUri)) {
            preferencesEndPoint.edit().remove("location.uri").apply();
        } else {
            preferencesEndPoint.edit().putString("location.uri", locationUri).apply();
        }
    }

    /**
     * Same empty-means-remove rule as setLocationUri, under the key "prev_location.uri"; this
     * class never reads that key.
     */
    public void setPrevLocationUri( String prevLocationUri ) {
        SharedPreferences preferences = mContext.getSharedPreferences( "ch_prefs", Context.MODE_PRIVATE );

        if ( TextUtils.isEmpty( prevLocationUri ) ) {
            preferences.edit()
            .remove( "prev_location.uri" )
            .apply();
        } else {
            preferences.edit()
            .putString( "prev_location.uri", prevLocationUri )
            .apply();
        }
    }

    public long getCacheTtlHours() {
        return cacheTtlHours;
    }

    /**
     * Writes one settings row with type "0" and dirty "1" through the settings provider, then
     * re-initializes the sync manager utilities; this happens once per call, so two debug
     * overrides cause two initializations.
     */
    public final void storeSetting( String key, String value ) {
        mLog.a( "SncConfig", "\nkey: %s \nvalue: %s", key, value );
        ContentValues values = new ContentValues();
        values.put( "name", key );
        values.put( "value", value );
        values.put( "type", "0" );
        values.put( "dirty", "1" );
        Settings.SettingsTable.updateSetting( key, values , mContext );
        mSyncManagerServiceUtils.initialize( mLog, mLooperUtils , mContext );
    }

    /**
     * Only CARRIER_AND_CLIENT installs the passed Config, fills the cached fields, sets feature
     * flags and recomputes the upload limit, in that order; any other type ignores the passed
     * Config. Every type then gets the location mode check and the listener notification, so
     * listeners see the finished state.
     */
    public void applyConfig( Config clientConfig, ConfigChangedType changeType ) {
        if( ConfigChangedType.CARRIER_AND_CLIENT == changeType ){
            this.clientConfig = clientConfig ;
            applyConfigValues( this.clientConfig );
            setFeatureFlagsFromConfig(this.clientConfig);
            // With no stored plan code the type is null, and the upload limit is the unreduced
            // value from clientConfig.getUploadSizeLimitKb().
            String planCode = mPreferencesEndPoint.a().getString( "existing_feature_code", null );
            // For example a stored plan code matching a list entry of 80 against a base of 100
            // sets the limit to 80.
            uploadSizeLimit = getUploadSizeLimitForType(planCode);
            if (!TextUtils.isEmpty(this.clientConfig.getDefaultRepositoryName())) {
                defaultRepositoryName = this.clientConfig.getDefaultRepositoryName();
            }
            if (!TextUtils.isEmpty(this.clientConfig.getDefaultTabletRepositoryName())) {
                defaultTabletRepositoryName = this.clientConfig.getDefaultTabletRepositoryName();
            }
        }
        // Replaced only while the current mode is exactly "default"; once the config's mode is
        // saved, later calls leave it alone unless that mode is also "default".
        if (this.clientConfig != null && "default".equals(locationModeValue)) {
            setLocationMode(this.clientConfig.getLocationMode());
        }
        notifyListeners(changeType);
    }

    /**
     * Copies the config's values into the cached fields after clearing the URL caches. Counts,
     * page sizes and batch sizes below 1 become 50: a photo page size of 0 turns into 50, while 30
     * stays 30. Timeouts, retry values, speed factor, storage and size limits are copied without
     * checks. getPageSize() and getFileExtensions() must return non-null objects.
     */
    public void applyConfigValues( Config clientConfig ) {
        // Clear cached URLs so the getters rebuild them
        sharedUrl = null;
        backupUrl = null;
        cloudUrl = null;
        uploadUrl = null;
        trashUrl = null;
        shareUrl = null;
        previewUrl = null;

        // Copied first and corrected afterwards, so during this method the fields can briefly hold
        // 0.
        minPhotoCount = clientConfig.getMinPhotoCount();
        maxPhotoCount = clientConfig.getMaxPhotoCount();
        minVideoCount = clientConfig.getMinVideoCount();
        minContactCount = clientConfig.getMinContactCount();
        minAudioCount = clientConfig.getMinAudioCount();
        minDocumentCount = clientConfig.getMinDocumentCount();

        photoPageSize = clientConfig.getPageSize().getMyPictures();
        videoPageSize = clientConfig.getPageSize().getMyVideos();
        audioPageSize = clientConfig.getPageSize().getMyMusic();
        documentPageSize = clientConfig.getPageSize().getMyDocuments();

        photoBatchSize = clientConfig.getPhotoBatchSize();
        videoBatchSize = clientConfig.getVideoBatchSize();
        audioBatchSize = clientConfig.getAudioBatchSize();

        // Not clamped: a config without timeouts can leave 0 or negative values here.
        connectionTimeout = clientConfig.getDvConnectionTimeoutSecs();
        readTimeout = clientConfig.getReadTimeout();
        maxRetryDelay = clientConfig.getMaxRetryDelay();

        // Fix any potentially 0-filled fields
        if (MEDIA_MIN > minPhotoCount) {
            minPhotoCount = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > maxPhotoCount) {
            maxPhotoCount = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > minVideoCount) {
            minVideoCount = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > minAudioCount) {
            minAudioCount = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > minContactCount) {
            minContactCount = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > minDocumentCount) {
            minDocumentCount = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > photoPageSize) {
            photoPageSize = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > videoPageSize) {
            videoPageSize = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > audioPageSize) {
            audioPageSize = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > documentPageSize) {
            documentPageSize = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > photoBatchSize) {
            photoBatchSize = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > videoBatchSize) {
            videoBatchSize = DEFAULT_LIST_SIZE;
        }

        if (MEDIA_MIN > audioBatchSize) {
            audioBatchSize = DEFAULT_LIST_SIZE;
        }

        uploadSpeedFactor = clientConfig.getUploadSpeedFactor();

        imageExtensions = clientConfig.getFileExtensions().getImageExtensions();
        videoExtensions = clientConfig.getFileExtensions().getVideoExtensions();
        audioExtensions = clientConfig.getFileExtensions().getAudioExtensions();
        documentExtensions = clientConfig.getFileExtensions().getDocumentExtensions();

        excludedPaths = clientConfig.getExcludedPaths();
        excludedNames = clientConfig.getExcludedNames();

        ignoredFolders = clientConfig.getIgnoredFolders();
        ignoredFileNames = clientConfig.getIgnoredFileNames();

        cacheTtlHours = clientConfig.getCacheTtlHours();

        // Copied in the config's KB units, replacing the byte default.
        downloadSizeLimit = clientConfig.getMaxDownloadSizeKb();
        // int arithmetic: 512 KB gives 524288, and values above 2097151 KB exceed the int range
        // and wrap around.
        maxUploadChunkBytes = clientConfig.getMaxChunkSizeKb() * 1024;
        maxDownloadChunkBytes = clientConfig.getMaxDownloadChunkSizeKb() * 1024;

        retryCount = clientConfig.getRetryCount();

        // Replaces the 350 KB and 50 MB defaults with whatever the config holds, including 0.
        minStorageBytes = clientConfig.getMinStorageBytes();
        maxFileSizeBytes = clientConfig.getMaxFileSizeBytes();
    }

    /**
     * Loads the repository names from resources and the stored feature flags, then applies an
     * empty Config, so the cached fields start from Config's own defaults, with values below 1
     * raised to 50.
     */
    public void initConfig() {
        defaultRepositoryName = mContext.getString( R.string.default_repository_name );
        defaultTabletRepositoryName = mContext.getString( R.string.default_tablet_repository_name );
        mFeatureFlagProvider.get().load();
        clientConfig = new Config();
        applyConfigValues(clientConfig);
    }

    /**
     * JSON variant of the client download: a GET with an empty header map, the body read as text
     * and saved as the local store, merged with the global store, then set as clientConfig and
     * followed by a network rebuild. Any failure, including a non-successful response, saves local
     * SNC version 0 and becomes "err_local_snc_conf".
     */
    public Config downloadClientConfig(String fileURLdownloaded) throws ModelException {
        Config local = null;
        try {
            HashMap<String, String> headerMap = new HashMap<String, String>();

            Call<ResponseBody> call = sncConfigApiProvider.get().getConfig(fileURLdownloaded, headerMap);

            mLog.a(SNc_CONF, "------ requesting: %s",fileURLdownloaded);

            Response<ResponseBody> response = call.execute();
            if ((response != null) && (response.isSuccessful()) && (response.body() != null)) {
                String configResponse = readResponseBody(response);
                mLog.a( SNc_CONF , " SNC_Conf : Parsed ClientConfig JSON" );
                local = loadLocalConfig2(null, configResponse);
                clientConfig = local;
                mLog.a( SNc_CONF , " SNC_Conf : Stored and Merged completed for localConfig data ");
                rebuildableNetwork.rebuild();
            }else {
                // Thrown inside the try, so the catch below rewraps it as "err_local_snc_conf"
                // with this message.
                throw new ModelException(response.code(), response.message());
            }
        } catch (Exception e) {
            mLog.d(SNc_CONF, "Exception caught, throwing ModelException and saving snc local version as 0 : %s", e.getMessage());
            mPreferenceManager.saveLocalSncVersion(0);
            throw new ModelException("err_local_snc_conf", e.getMessage(), e);

        }
        mLog.a( SNc_CONF , "< downloadClientConfigurationFile" );
        return local;
    }

    /**
     * Opens the given file through the file input stream factory
     *
     * @param fileName
     *            name of the file to be opened
     * @return an opened file
     * @throws FileNotFoundException
     *             if the given file couldn't be opened
     */
    public InputStream openFileStream( String fileName ) throws FileNotFoundException {
        return mFileInputStreamFactory.openStream(fileName);
    }

    /**
     * Sets both the flag and its enablement check for each listed feature; features absent from
     * the list keep their earlier values. getFeatures() must not return null when clientConfig is
     * non-null.
     */
    public void setFeatureFlagsFromConfig(Config clientConfig) {
        mLog.a( SNc_CONF , "setFeatureFlagsFromClientConfig " );
        if(clientConfig != null){
            List<Feature> features = clientConfig.getFeatures();
            for (Feature feature : features) {
                String featureName = feature.getName();
                boolean enable = feature.getEnabled();
                boolean enablementCheck = feature.getEnablementCheck();
                mLog.a( SNc_CONF , "Feature name = %s , enable = %s , enablementCheck = %s " , featureName , enable , enablementCheck );
                mFeatureFlagProvider.get().setFlag( featureName, enable );
                mFeatureFlagProvider.get().setEnablementCheck( featureName, enablementCheck );
            }
        }
    }

    /**
     * Returns the cached audio batch size set by applyConfigValues.
     */
    public int getMaxAudioBatchSize2() {
        return audioBatchSize;
    }

    public int getDefaultPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    public int getDefaultBatchSize() {
        return DEFAULT_BATCH_SIZE;
    }

    public void onConfigUpdate(String value) {
        // intentionally empty
    }

    /**
     * Replaces every slash, colon and dot with an underscore, for example "a/b.c:d" becomes
     * "a_b_c_d".
     */
    public String sanitizeUrlKey(String url)
    {
        //use debugProperties.getStringProperty to get value if it's overwritten for debug
        String key = url.replaceAll( "[/:\\.]", "_" );
        // The key itself is the default, so without a matching debug property the sanitized key is
        // returned.
        return mDebugProperties.getStringProperty( key, key );
    }

    // Make sure that snc config path is correct and does not break file operations due to wrong direcotry or path settings
    public final void ensurePathsAreSetup() {
        // Resets the config paths when the path is empty, contains "null" anywhere (for example
        // "null/sncconfig"), or is exactly "/sncconfig"; any other path is left as it is.
        String pathAsString = mDataStorage.mSncConfigFilePath;

        if ( TextUtils.isEmpty( pathAsString ) || pathAsString.contains( "null" )
                || String.format( "/%s", "sncconfig" ).equals( pathAsString ) ) {
            mLog.a( SNc_CONF, "ensurePathsAreSetup: Wrong snc config path detected: %s", pathAsString );
            //we can't find SNC Config path so we will try to fix it here
            mDataStorage.resetConfigFilePaths( SNc_CONF, false );
        }
    }

    /**
     * Opens through DataStorage.openConfigFile like the other config readers; the caller must
     * close the returned stream.
     */
    public CustomFileInputStream openCustomFileStream(String path) throws FileNotFoundException {
        return mDataStorage.openConfigFile(path);
    }
}
