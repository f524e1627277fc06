package com.bridato.syncdrive.android.model.configuration

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Environment
import androidx.collection.ArrayMap
import com.google.gson.reflect.TypeToken
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.device.DeviceDetails
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.AppVersionManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.analytics.SipAnalytics
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.android.preferences.session.SessionManager
import com.minonia.android.preferences.session.SessionManagerImpl
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper
import com.minonia.android.snc.provider.SncConfigProvider
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.bridato.syncdrive.android.network.model.snc.Config
import com.bridato.syncdrive.android.network.model.snc.config.CloudShare
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import com.minonia.mobilecomponents.android.snc.model.config.Analytics
import com.minonia.mobilecomponents.android.snc.model.config.BackgroundUpload
import com.minonia.mobilecomponents.android.snc.model.config.BlockedEvents
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery
import com.minonia.mobilecomponents.android.snc.model.config.Dataclass
import com.minonia.mobilecomponents.android.snc.model.config.Feature
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions
import com.minonia.mobilecomponents.android.snc.model.config.Info
import com.minonia.mobilecomponents.android.snc.model.config.PageSize
import com.minonia.mobilecomponents.android.snc.model.config.Pin
import com.minonia.mobilecomponents.android.snc.model.config.PrivateVault
import com.minonia.mobilecomponents.android.snc.model.config.Salt
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mockable.android.os.Build
import com.minonia.mockable.android.text.TextUtils
import com.minonia.salt.configuration.modules.BasicSaltConfiguration
import java.io.FileOutputStream
import java.io.StringReader
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ApiConfigManager @Inject constructor(@JvmField val context: Context,
                                           @JvmField val resources: Resources,
                                           val dataStorage: DataStorage,
                                           storage: Storage,
                                           val preferencesEndPoint: PreferencesEndPoint,
                                           @JvmField val log: Log,
                                           featureFlagProvider: Provider<FeatureFlag>,
                                           @JvmField val debugProperties: DebugProperties,
                                           @JvmField val authenticationStorage: AuthenticationStorage,
                                           val contentResolver: ContentResolver,
                                           val permissionManagerProvider: Provider<PermissionManager?>,
                                           @Named("targetSdkVersion") @JvmField val targetSdkVersion: Int,
                                           val textUtils: TextUtils,
                                           val appConfigManager: AppConfigManager,
                                           val sessionManager: SessionManager,
                                           val preferenceManager: PreferenceManager,
                                           val deviceDetailsProvider: Provider<DeviceDetails>,
                                           val devicePropertiesProvider: Provider<DeviceProperties>,
                                           val pinStoreManagerProvider: Provider<PinStoreManager>,
                                           @JvmField val sncConfigProvider: SncConfigProvider,
                                           val appVersionManager: AppVersionManager,
                                           val analyticsServiceProvider : Provider<AnalyticsService>,
                                           val saltConfigurationProvider: Provider<BasicSaltConfiguration>,
                                           @JvmField val cloudSdkBackgroundManager: CloudSdkBackgroundManager,
                                           val settingsDatabaseWrapper: SettingsDatabaseWrapper,
                                           build: Build,
                                           val sipAnalytics: SipAnalytics) : ConfigurationObservable {
    // Guarded by synchronizing on the list itself.
    val listeners = ArrayList<ApiConfigManagerChangeListener>()
    // Starts true and is recomputed on every configuration change.
    val configInitialized = AtomicBoolean(true)
    val featureFlag: FeatureFlag
    lateinit var acceptHeader: String
    lateinit var acceptHeaderValue: String
    var userPathPrefix: String? = null
    lateinit var userPath: String
    lateinit var repositoryPath: String
    lateinit var usagePath: String
    lateinit var filePath: String
    lateinit var filesKey: String
    lateinit var xmlnsKey: String
    lateinit var fileKey: String
    lateinit var nameKey: String
    lateinit var parentPathKey: String
    lateinit var sizeKey: String
    lateinit var checksumKey: String
    lateinit var screenshotKey: String
    lateinit var scanPathSourceKey: String
    lateinit var dvNamespace: String
    lateinit var contentTokenKey: String
    lateinit var userUrlPrefix: String
    lateinit var userPathSegment: String
    lateinit var repositoryUrlSegment: String
    lateinit var fileUrlSegment: String
    /** Query parameter names of a paged, sorted list request. */
    lateinit var searchCount: String
    lateinit var searchStart: String
    lateinit var searchSort: String
    /** Path segment between a user's id and a playlist's uid ("/playlist/"). */
    lateinit var playlistPathSegment: String
    @JvmField
    val pathSeparator = "/"
    var defaultRepositoryName: String? = null
    var defaultTabletRepositoryName: String? = null
    var connectionTimeoutSeconds = 0
    var requestTimeoutMillis = 0L
    var fallbackKey: String? = null

    @Volatile
    @JvmField
    var loggedOut = false

    fun initConstants() {
        acceptHeader = "Accept"
        userPath = "user/"
        repositoryPath = "/repository/"
        acceptHeaderValue = resources.getString(R.string.accept_header_value_dv_version)
        usagePath = "/usage"
        filePath = "/file"
        filesKey = "files"
        xmlnsKey = "xmlns"
        fileKey = "file"
        nameKey = "name"
        parentPathKey = "parentPath"
        sizeKey = "size"
        checksumKey = "checksum"
        screenshotKey = "Screenshot"
        scanPathSourceKey = "Scan-Path-Source"
        dvNamespace = "http://dv.bridato.com/ns/1.0"
        contentTokenKey = "contentToken"
        userUrlPrefix = userPath
        userPathSegment = userPath
        repositoryUrlSegment = repositoryPath
        fileUrlSegment = filePath
        searchCount = "count"
        searchStart = "start"
        searchSort = "sort"
        playlistPathSegment = "/playlist/"
        dataStorage.resetCachePaths()
        defaultRepositoryName = resources.getString(R.string.default_repository_name)
        defaultTabletRepositoryName = resources.getString(R.string.default_tablet_repository_name)
        // 600 seconds, which is 10 minutes.
        connectionTimeoutSeconds = CONNECTION_TIMEOUT_SECONDS_DEFAULT
        // 15000 ms, which is 15 seconds.
        requestTimeoutMillis = READ_TIME_OUT_MILLIS_DEFAULT.toLong()
    }

    val serverUrl: String?
        get() = withTrailingSlash(sncConfigProvider.digitalVault.url)

    /** The vault's address, as getServerUrl gives it, or "" until the configuration names one. */
    val dvAddr: String
        get() = serverUrl ?: ""

    /** Path segment before a user's id in vault URLs ("user/"). */
    val uriUser: String
        get() = userPath

    /** Path segment between a user's id and a repository name ("/repository/"). */
    val uriRepository: String
        get() = repositoryPath

    /** Base of the vault URLs that callers append the user path to. */
    fun getBaseUrl(): String? = serverUrl

    /** A configured extension server's URL with a trailing slash. */
    fun getBaseUrl(url: String?): String? = withTrailingSlash(url)

    /** The SNC configuration server, as getSncUrl gives it, or "". */
    val sncAddr: String
        get() = getSncUrl() ?: ""

    val sncLocationUri: String?
        get() = locationUri

    fun saveSncLocationUri(uri: String?) {
        locationUri = uri
    }

    /** Whether the named feature flag is on. */
    fun getBoolean(flag: String): Boolean = featureFlag.getFlag(flag) == true

    /** The listeners told of each configuration change; lock it to change it. */
    @JvmField
    val changeListeners: ArrayList<ApiConfigManagerChangeListener> = listeners

    fun removeChangeListener(listener: ApiConfigManagerChangeListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun getPictureSearchPaths(): Array<String?> {
        return sncConfigProvider.upload.searchPaths.getIncludePaths().picturePaths
    }

    fun getVideoSearchPaths(): Array<String?> {
        return sncConfigProvider.upload.searchPaths.getIncludePaths().videoPaths
    }

    /** The configured include and exclude search paths, as the backup path helpers read them. */
    val localIncludePathsPictures: Array<String>
        get() = sncConfigProvider.upload.searchPaths.getIncludePaths().picturePaths.filterNotNull().toTypedArray()
    val localIncludePathsVideos: Array<String>
        get() = sncConfigProvider.upload.searchPaths.getIncludePaths().videoPaths.filterNotNull().toTypedArray()
    val localIncludePathsMusic: Array<String>
        get() = sncConfigProvider.upload.searchPaths.getIncludePaths().musicPaths.filterNotNull().toTypedArray()
    val localExcludePathsPictures: Array<String>
        get() = sncConfigProvider.upload.searchPaths.getExcludePaths().pictures.filterNotNull().toTypedArray()
    val localExcludePathsVideos: Array<String>
        get() = sncConfigProvider.upload.searchPaths.getExcludePaths().videos.filterNotNull().toTypedArray()

    /**
     * Returns the upload chunk size in bytes.
     */
    val maxChunkSizeKb2: Int
        get() = debugProperties.getScaledIntProperty(
            sncConfigProvider.digitalVault.dvUpload.maxChunkSizeKb * 1024,
            1024,
            "max.chunk.size.kb"
        )

    /** Smallest upload chunk, in KB. */
    fun getMinChunkSizeKb(): Int = sncConfigProvider.digitalVault.dvUpload.minChunkSizeKb

    /** Largest upload chunk, in KB. */
    fun getMaxChunkSizeKb(): Int = sncConfigProvider.digitalVault.dvUpload.maxChunkSizeKb

    /** How many chunks of one file go up at once. */
    fun getConcurrentChunks(): Int = sncConfigProvider.digitalVault.dvUpload.concurrentChunks

    /** The threads an upload is split over: one per concurrent chunk, at least one. */
    fun getUploadThreadCount(): Int = maxOf(1, getConcurrentChunks())

    fun getDvError2301MaxRetries(): Int = sncConfigProvider.digitalVault.dvUpload.dvError2301MaxRetries

    fun getMaxFileCreateJobPollCount(): Int = sncConfigProvider.digitalVault.dvUpload.maxFileCreateJobPollCount

    val saltUrl: String?
        get() = withTrailingSlash((sncConfigProvider.getConfigOrDefault(Salt::class.java, "salt") as Salt).url)

    /**
     * Returns the SNC configuration server URL, overridden by the stored location URI
     * or by the debug properties when present.
     */
    fun getSncUrl(): String? {
        // Precedence, lowest first: app config "snc_url", then a non-empty stored location URI
        // (when switching is enabled), then the debug property "sncconfig.url".
        var url: String? = appConfigManager.appConfigs.getConfig("snc_url")
        if (resources.getBoolean(R.bool.is_location_uri_switching_enabled)) {
            val uri = locationUri
            if (!android.text.TextUtils.isEmpty(uri)) {
                url = locationUri
            }
        }
        val props = debugProperties.properties
        if (props != null) {
            val propUrl = props.getProperty("sncconfig.url")
            if (!android.text.TextUtils.isEmpty(propUrl)) {
                url = propUrl
            }
        }
        return url
    }

    // Stored in "ch_prefs". It reads "" when absent, and setting null or "" removes the key so the
    // read falls back to "".
    var locationUri: String?
        get() = context.getSharedPreferences("ch_prefs", 0).getString("location.uri", "")
        set(uri) {
            val settings = context
                .getSharedPreferences("ch_prefs", 0)
            if (android.text.TextUtils.isEmpty(uri)) {
                settings.edit().remove("location.uri").apply()
            } else {
                settings.edit()
                    .putString("location.uri", uri)
                    .apply()
            }
        }

    val httpWriteTimeout2: Long
        get() {
            log.d(
                TAG,
                "HttpWriteTimeout value : %d",
                sncConfigProvider.core.httpWriteTimeout
            )
            return sncConfigProvider.core.httpWriteTimeout
        }

    val isCallsEnabled: Boolean
        get() {
            // Tablets always report calls as disabled.
            if (!isTablet) {
                return sncConfigProvider.dataClasses.calls.isEnabled
            }
            log.d(
                TAG,
                "isCallsEnabled: no phone type, returning false"
            )
            return false
        }

    // Defaults to true when the preference has never been written.
    val isInDebugMode: Boolean
        get() =
            context.getSharedPreferences("GeneralPref", 0).getBoolean(
                "in_debug_mode", true
            )

    val isLoggedOut: Boolean
        // Synchronized with setLoggedOut. The field is also @Volatile and @JvmField, so direct
        // field reads see the latest value without the lock.
        @Synchronized get() {
            log.d(TAG, "isLoggedOut: %b", loggedOut)
            return loggedOut
        }

    /**
     * @return if messages data class is enabled; always false on tablets.
     */
    val isMessagesEnabled: Boolean
        get() {
            if (isTablet) {
                return false
            }
            return sncConfigProvider.dataClasses.messages.isEnabled
        }

    // True only when the "app.state" setting is exactly 1.
    val isAppStateActive: Boolean
        get() = 1 == settingsDatabaseWrapper.getSettingAsInt("app.state")

    val isTablet: Boolean
        get() {
            // The cast throws ClassCastException if any other SessionManager implementation is
            // injected.
            val s = sessionManager as SessionManagerImpl
            val isTablet: Boolean = s.preferences.getBoolean(
                "device_tablet_type",
                false
            )
            log.d(
                TAG, "getting isTablet %s - %b: ", "device_tablet_type",
                isTablet
            )
            return isTablet
        }


    var unusedCounter = 0
    var unusedLimit = 0

    /** The X-Application-Identifier value, set at start once the device id is known. */
    @JvmField
    var applicationIdentifier: String = ""
    /** Pixel size of album art icons, read from the dimension resources at start. */
    var albumArtIconSize = 0
    /** Name of this handset's folder in the vault: the prefix resource and the device name. */
    var handsetFolderName: String? = null
    var tabletLayout = false

    /** Stored under "device_tablet_type", which isTablet reads. */
    var tablet: Boolean
        get() = isTablet
        set(value) {
            (sessionManager as SessionManagerImpl).preferences.edit().putBoolean("device_tablet_type", value).apply()
        }

    /** Called at start once the device fields are set: loads the app configs for them. */
    fun applyConfiguration() {
        log.d(TAG, "applyConfiguration()")
        loadAppConfigs()
    }

    // Read by the callers under these names: the configuration sections that hold them, or a setting
    // with the default that the callers imply.
    var thumbnailWidth = THUMBNAIL_SIZE_DEFAULT
    var thumbnailHeight = THUMBNAIL_SIZE_DEFAULT
    var thumbnailSize = THUMBNAIL_SIZE_DEFAULT
    var squareThumbnailSize = THUMBNAIL_SIZE_DEFAULT
    var aspectThumbnailSize = THUMBNAIL_SIZE_DEFAULT
    @JvmField
    var defaultThumbnailWidth = THUMBNAIL_SIZE_DEFAULT
    @JvmField
    var defaultThumbnailHeight = THUMBNAIL_SIZE_DEFAULT
    @JvmField
    var playlistThumbnailWidth = THUMBNAIL_SIZE_DEFAULT
    @JvmField
    var playlistThumbnailHeight = THUMBNAIL_SIZE_DEFAULT
    /** The media store thumbnail kind for local pictures (MediaStore.Images.Thumbnails.MINI_KIND). */
    var imageThumbnailKind = 1
    /** The name of the MediaStore.Video.Thumbnails field giving the kind for local videos. */
    var videoThumbnailKindName = "MINI_KIND"

    /** The operator the configuration is for, from its "info" section. */
    fun getOpco(): String? = (sncConfigProvider.getConfigOrDefault(Info::class.java, "info") as Info).opCo

    /** The operator that the global configuration is asked for before the account's is known. */
    val customerDefaultOpco: String
        get() = resources.getString(R.string.customer_default_opco_key)

    /** The configuration sections, as the upload, download and message callers read them. */
    val configHolder: SncConfigProvider
        get() = sncConfigProvider

    /** The configuration sections, as the transfer callers read them by class and key. */
    val sncConfig: SncConfigProvider
        get() = sncConfigProvider

    /** The private vault section of the configuration, read afresh on every get(). */
    val privateVaultConfigProvider: Provider<PrivateVault> = Provider {
        sncConfigProvider.getConfigOrDefault(PrivateVault::class.java, "privateVault") as PrivateVault
    }

    /** The client configuration (download folder and the like), replaced whole when reset. */
    @JvmField
    var config: Config = Config()

    fun resetClientConfig() {
        config = Config()
    }

    /** Seconds an upload waits after a 503 with no usable Retry-After value, or with no network. */
    @JvmField
    var defaultRetryAfterSecondsIncludingNoNetwork = DEFAULT_RETRY_AFTER_SECONDS

    /** The buffer size, in bytes, a file is read with when its checksum is computed. */
    var fileReadBufferByteSize = FILE_READ_BUFFER_BYTE_SIZE

    /** Hands out the configuration values that the sync, transfer and scanner callers read. */
    val configurationProvider = ConfigurationProvider()

    inner class ConfigurationProvider {
        fun getConfiguration() = Configuration()
    }

    /** The values read across the configuration's sections. */
    inner class Configuration {
        val backgroundUpload: BackgroundUpload
            get() = sncConfigProvider.upload.backgroundUpload

        val timelineDateUnknown: Long
            get() = config.timelineDateUnknown

        fun getDocuments(): Dataclass = sncConfigProvider.dataClasses.documents
    }

    /** The vault folder uploads without a parent path go to: this handset's folder. */
    val uploadFolder: String?
        get() = handsetFolderName

    /** The message gateway's address with a trailing slash, or "" until the configuration names one. */
    val osgAddr: String
        get() = withTrailingSlash(sncConfigProvider.connections.osgUrl) ?: ""

    /** Upload chunk size in bytes, as maxChunkSizeKb2 gives it. */
    fun getMaxChunkSize(): Int = maxChunkSizeKb2

    fun getAsyncUploadMaxFileSizeKb(): Long = sncConfigProvider.upload.uploadMaxFileSizeKb

    fun getMobileUploadLimitKb(): Long = sncConfigProvider.upload.confirmAfterMobileUploadSizeKb

    fun getDocumentExtensions(): Array<String> =
        (sncConfigProvider.getConfigOrDefault(FileExtensions::class.java, "fileExtensions") as FileExtensions).documentExtensions

    fun getRcsSupportedDevices(): Array<String> = sncConfigProvider.connections.rcs.supportedDevices

    fun isFeatureEnabled(flag: String): Boolean = getBoolean(flag)

    fun isPhotoSyncEnabled(): Boolean = sncConfigProvider.dataClasses.photos.isEnabled

    fun isVideoSyncEnabled(): Boolean = sncConfigProvider.dataClasses.videos.isEnabled

    fun isMusicSyncEnabled(): Boolean = sncConfigProvider.dataClasses.music.isEnabled

    fun isDocumentSyncEnabled(): Boolean = sncConfigProvider.dataClasses.documents.isEnabled

    fun isPhotosEnabled(): Boolean = isPhotoSyncEnabled()

    fun isVideosEnabled(): Boolean = isVideoSyncEnabled()

    fun isMusicEnabled(): Boolean = isMusicSyncEnabled()

    /** Whether the user picks the data classes to back up; a feature switch, off unless set. */
    fun isSyncSelectionEnabled(): Boolean = getBoolean("syncSelectionEnabled")

    fun isMessagesBackupEnabled(): Boolean = isMessagesEnabled

    fun isCallLogsBackupEnabled(): Boolean = isCallsEnabled

    fun isLogoutInProgress(): Boolean = isLoggedOut

    fun getWithTrailingSlash(original: String?): String? = withTrailingSlash(original)

    val headerAcceptValueDv: String
        get() = acceptHeaderValue

    val contentTypeHeaderName: String
        get() = "Content-Type"

    fun getDvServerUrl(): String? = serverUrl

    fun getAcceptHeaderName(): String = acceptHeader

    fun getFilePartName(): String = fileKey

    fun isDebugEnabled(): Boolean = isInDebugMode

    fun isAppInForeground(): Boolean = isAppStateActive

    fun isAppForeground(): Boolean = isAppStateActive

    // Switches kept with the feature flags: off unless an override or debug property sets them.
    fun isFlashbacksEnabled(): Boolean = getBoolean("flashbacksEnabled")

    fun isFlashbackEnabled(): Boolean = isFlashbacksEnabled()

    fun isPrintFolderEnabled(): Boolean = getBoolean("printFolderEnabled")

    fun isScreenshotsAlbumEnabled(): Boolean = getBoolean("screenshotsAlbumEnabled")

    fun isClientRecoveryEnabled(): Boolean = getBoolean("clientRecoveryEnabled")

    fun isFullSyncXmlParsingEnabled(): Boolean = getBoolean("fullSyncXmlParsingEnabled")

    fun isSslErrorDialogEnabled(): Boolean = getBoolean("sslErrorDialogEnabled")

    /** The ATP server from the "atp" section, with a trailing slash. */
    fun getAtpUrl(global: Boolean): String? {
        val atpAddress = withTrailingSlash((sncConfigProvider.getConfigOrDefault(Atp::class.java, "atp") as Atp).url)
        log.d(TAG, "getAtpAddr(%s): returning: %s=%s", global, if (global) "global" else "local", atpAddress)
        return atpAddress
    }

    fun shouldReloadDefaultConfig(): Boolean = getBoolean("reloadDefaultConfig")

    /** Whether the last configuration download ended without error (see onConfigurationChanged). */
    fun isConfigDownloadSuccessful(): Boolean = configInitialized.get()

    /** The pin expiry rule of FeatureManager.arePinsExpired, over this configuration's feature flags. */
    fun arePinsExpired(): Boolean = FeatureManager(this, Provider { featureFlag }).arePinsExpired()

    fun isChunkPersistenceEnabled(): Boolean = getBoolean("chunkPersistenceEnabled")

    fun isUploadDisabled(): Boolean = getBoolean("uploadDisabled")

    fun isAuthDisabled(): Boolean = getBoolean("authDisabled")

    fun isRepositorySyncDisabled(): Boolean = getBoolean("repositorySyncDisabled")

    /** The private folder's repository, under the name the vault sync and the repository list give it. */
    fun getPrivateFolderRepositoryName(): String = "PRIVATE_REPO"

    fun isBackupSessionDisabled(): Boolean = getBoolean("backupSessionDisabled")

    /** When on, app feedback leaves the device number and id out of its device info. */
    fun shouldSkipDeviceIdentifiers(): Boolean = getBoolean("skipDeviceIdentifiers")


    // Read by the transfer, recovery and message callers under these names.
    /** Multipart part names of a chunk upload: the chunk's number, and an XML file's content. */
    fun getChunkNumberPartName(): String = "size"

    fun getXmlFilePartName(): String = filesKey

    /** Last segment of the vault's content upload URL, after the user's id. */
    fun getUrlSuffix(): String = "content"

    /** Content type of an XML request body sent to the vault. */
    fun getContentType(): String = "application/vnd.bridato.dv-1.0+xml"

    /** How many numbered folders ("name_1" ...) a recovered upload tries before it gives up. */
    fun getMaxUploadFolderIndex(): Int = sncConfigProvider.connections.maxFolderCreates

    /** Files read from the vault database copy per recovery batch. */
    fun getMaxRecoveryFiles(): Int =
        (sncConfigProvider.getConfigOrDefault(DataRecovery::class.java, "dataRecovery") as DataRecovery).batchSize

    /** Days of MMS a restore of deleted messages covers; -1 for no limit. */
    fun getRetentionDays(): Int = sncConfigProvider.connections.mmsBackupDaysSince

    /** Days of RCS messages a recent-only backup covers; -1 for no limit. */
    fun getRecentMessageDays(): Int = sncConfigProvider.connections.rcsBackupDaysSince

    /** The timeline date of items whose date is unknown. */
    fun getDefaultTimelineDate(): Long = sncConfigProvider.digitalVault.timelineDateUnknown

    /** Files whose details are asked for in one request. */
    fun getFileDetailsBatchSize(): Int = PageSize.DEFAULT_PAGE_SIZE

    interface ApiConfigManagerChangeListener {
        fun onConfigChanged()
    }

    @Synchronized
    fun setLoggedOut(loggedOut: Boolean) {
        log.d(TAG, "setLoggedOut(%b)", loggedOut)
        this.loggedOut = loggedOut
    }

    // Null and "" are returned unchanged. "a/b" becomes "a/b/", and "a/b/" stays as it is.
    fun withTrailingSlash(original: String?): String? {
        var output = original
        if (!output.isNullOrEmpty() && !output.endsWith("/")) {
            // Append a / to the path.
            output += "/"
        }
        return output
    }

    fun dropPins() {
        log.d(TAG, "Dropping Pins")
        // Saving an empty list clears the stored pins.
        pinStoreManagerProvider.get().savePins(ArrayList())
    }

    /**
     * Returns the non-empty certificate pins stored for the current user,
     * or an empty list when none are stored.
     */
    fun getPins(): List<Pin> {
        val pinStoreManager = pinStoreManagerProvider.get()
        // Pins are stored encrypted under "cert_pins". When nothing is stored, the result is empty
        // and decryption is skipped.
        val encryptedPins = pinStoreManager.preferenceManager.getString("cert_pins", "")
        if (android.text.TextUtils.isEmpty(encryptedPins)) {
            return emptyList()
        }
        val pinLog = pinStoreManager.log
        pinLog.d("PinStoreManager", "getPins encrypted pins : %s ", encryptedPins)
        // A decryption or parse failure is logged and treated as no pins instead of propagating.
        val pins: Array<Pin>? = try {
            pinStoreManager.gson.fromJson(pinStoreManager.encryption.decrypt(encryptedPins), Array<Pin>::class.java)
        } catch (e: Exception) {
            pinLog.w("PinStoreManager", "There was a problem parsing the pins.", e)
            null
        }
        val validPins = ArrayList<Pin>()
        if (pins != null) {
            for (pin in pins) {
                // Empty pins are dropped from the result.
                if (!pin.isEmpty()) {
                    validPins.add(pin)
                }
            }
        }
        return validPins
    }

    /**
     * Returns the repository name for this device type, taken from the configuration
     * when set there and otherwise from the resource defaults.
     */
    val repositoryName: String?
        get() {
            if (isTablet) {
                val tabletRepositoryName = sncConfigProvider.digitalVault.defaultTabletRepositoryName
                if (!android.text.TextUtils.isEmpty(tabletRepositoryName)) {
                    defaultTabletRepositoryName = tabletRepositoryName
                }
                // With no tablet name known, a tablet falls through to the phone repository name.
                if (defaultTabletRepositoryName != null) {
                    val configuredTabletRepositoryName = sncConfigProvider.digitalVault.defaultTabletRepositoryName
                    if (!android.text.TextUtils.isEmpty(configuredTabletRepositoryName)) {
                        defaultTabletRepositoryName = configuredTabletRepositoryName
                    }
                    return defaultTabletRepositoryName
                }
            }
            val configuredRepositoryName = sncConfigProvider.digitalVault.defaultRepositoryName
            if (!android.text.TextUtils.isEmpty(configuredRepositoryName)) {
                // A non-empty configured name overwrites the field. A later empty config keeps the
                // last name rather than the resource default until initConstants runs again.
                defaultRepositoryName = configuredRepositoryName
            }
            return defaultRepositoryName
        }

    override fun onConfigurationChanged(downloaded: Boolean, sncException: SncException?) {
        log.d(TAG, "configurationUpdated sncException = %s", sncException)
        val keyValueForSnc = ArrayMap<String, String?>()
        // An "err_config_outdated" error still marks the configuration as initialized, the same as
        // success.
        val setConfigInitialized: Boolean = sncException == null || "err_config_outdated" == sncException.code
        log.d(TAG, "setConfigInitialized %b", setConfigInitialized)
        configInitialized.set(setConfigInitialized)
        if (sncException != null) {
            // Reports the exception code, or "200" when there is none.
            keyValueForSnc["SNCDownloadStatusCode"] = sncException.code
        } else {
            keyValueForSnc["SNCDownloadStatusCode"] = "200"
        }
        if (downloaded) {
            keyValueForSnc["SncState"] = "NewDownload"
            preferenceManager.putBoolean("resetSession", true)
            featureFlag.load()
            // Store the current app version name and code
            val packageNameHelper = appVersionManager.packageNameHelper
            val versionCode = packageNameHelper.getVersionCode()
            // If the package lookup fails, a null version name is still stored.
            val versionName: String? = try {
                packageNameHelper.getPackageInfo().versionName
            } catch (e: PackageManager.NameNotFoundException) {
                packageNameHelper.log.e("PackageNameHelper", "ERROR in getAppVersionName()", e)
                null
            }
            val versionPreferences = appVersionManager.preferenceManager
            versionPreferences.putString("previous_app_version_name", versionName)
            versionPreferences.putString("client_config_app_version", versionCode.toString())
        } else {
            keyValueForSnc["SncState"] = "LocalCopy"
        }
        val mSharedPrefLocalytics = context.getSharedPreferences("config_prefs", 0)
        keyValueForSnc["SNCVersionUsed"] = mSharedPrefLocalytics.getString("current_snc_version", "")
        // Flag overrides are updated here, before listeners are notified and before the analytics
        // flags below are read.
        setFeatureFlagsFromConfig()
        setAnalyticsBlockedEvents()
        val documentExtensions = (sncConfigProvider
            .getConfigOrDefault(FileExtensions::class.java, "fileExtensions") as FileExtensions).documentExtensions
        // Replace the extensions used to match documents
        synchronized(Matcher::class.java) {
            synchronized(Matcher.Companion) {
                val matcherExtensions = StringMatcher.extensions
                matcherExtensions.clear()
                matcherExtensions.addAll(documentExtensions.toList())
            }
        }
        // Listeners run while this lock is held, so onConfigChanged must not call addChangeListener. The
        // lock is reentrant, but changing the ArrayList during this loop throws
        // ConcurrentModificationException. Other threads wait until every listener has run.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onConfigChanged()
            }
        }
        if (featureFlag.getFlag("localyticsEnabled")
            && featureFlag.getFlag("enableLocalyticsFunnel")) {
            analyticsServiceProvider.get().trackEvent("App Launch SNC Status", keyValueForSnc as Map<String, String>)
        }
        if (featureFlag.getFlag("analyticsPauseResumeEnabled")) {
            log.d(TAG, "tagEvent(SipService = %s", "App Launch SNC Status")
            sipAnalytics.tagEvent("App Launch SNC Status")
        }
        // Skipped when the salt URL is null. An empty URL is still passed on.
        saltUrl?.let {
            saltConfigurationProvider.get().setBaseUrl(it)
        }
        // Called on every configuration change, not only on new downloads.
        cloudSdkBackgroundManager.register()
    }

    /**
     * Loads the bundled app configs and narrows them to the selected environment,
     * saving that selection when environment selection is enabled.
     */
    fun loadAppConfigs() {
        val appConfigs = appConfigManager.appConfigs
        appConfigs.configs.clear()
        val configsClass = appConfigs.configs.javaClass
        val appConfigUpdater = appConfigManager.appConfigUpdater
        val bundledConfigs = appConfigUpdater.readConfigs("appconfig.json", null, configsClass)
        if (appConfigManager.appConfigUtils.developerOptionsEnabled) {
            val savedConfigs = appConfigUpdater.readConfigs(
                null,
                appConfigManager.appConfigUtils.getConfigFile(),
                appConfigs.configs.javaClass
            )
            if (savedConfigs != null && savedConfigs.isNotEmpty()) {
                // A saved environment replaces the bundled one. This throws if the bundled configs
                // could not be read while a saved selection exists.
                bundledConfigs!!["environment_key"] = savedConfigs["environment_key"]
            }
        }
        appConfigs.configs.clear()
        if (bundledConfigs != null) {
            appConfigs.configs.putAll(bundledConfigs)
        }
        val environmentKey = appConfigManager.appConfigs.getConfig("environment_key")
        appConfigManager.log.d("AppConfigManager", "SelectedEnvironmentKey : %s", environmentKey)
        // Throws when the loaded configs have no "environment_key". An empty key keeps all bundled
        // configs unchanged.
        if (environmentKey!!.isNotEmpty()) {
            // Narrows the flat configs to the selected environment's section. For example
            // {"environment_key":"prod","prod":{"snc_url":"x"}} becomes {"snc_url":"x"}. After
            // this, "environment_key" is present only if the section itself contains it.
            val environmentConfig = appConfigManager.appConfigs.configs[environmentKey]
            val gson = appConfigManager.gsonUtils.gson
            val environmentConfigs = gson.fromJson(gson.toJson(environmentConfig), appConfigManager.appConfigs.configs.javaClass)
            val configs = appConfigManager.appConfigs.configs
            configs.clear()
            // If this yields null, the configs stay empty.
            if (environmentConfigs != null) {
                configs.putAll(environmentConfigs)
            }
            if (appConfigManager.appConfigUtils.buildDebuggable) {
                appConfigManager.log.d("AppConfigManager", "AppConfigs:%s", appConfigManager.appConfigs.configs)
            }
            // Only the selected key is written back, as {"environment_key":"<key>"}, and never the
            // full configs.
            if (appConfigManager.appConfigUtils.developerOptionsEnabled) {
                val selectedEnvironment = HashMap<String, String>()
                selectedEnvironment["environment_key"] = environmentKey
                val updater = appConfigManager.appConfigUpdater
                // Holds the updater's lock so writes to the config file are serialized with other
                // code that locks it. Failures are logged and swallowed, and the stream is always
                // closed.
                synchronized(updater) {
                    var stream: FileOutputStream? = null
                    try {
                        val file = appConfigManager.appConfigUtils.getConfigFile()
                        if (file.exists()) {
                            file.delete()
                        }
                        file.createNewFile()
                        val out = FileOutputStream(file)
                        stream = out
                        out.write(updater.gsonUtils.gson.toJson(selectedEnvironment).toByteArray())
                        out.flush()
                        updater.log.d("AppConfigUpdater", "updateAppConfigFile(): Success")
                    } catch (e: Exception) {
                        updater.log.e("AppConfigUpdater", "UpdateAppConfigFileException")
                    } finally {
                        IOUtils.closeQuietly(stream)
                    }
                }
            }
        }
    }

    fun setAnalyticsBlockedEvents() {
        log.d(TAG, "setAnalyticsBlockedEventList ")
        val blockedEventList: MutableList<String?> = ArrayList()
        val blockedEvents: List<BlockedEvents> =
            (sncConfigProvider.getConfigOrDefault(Analytics::class.java, "analytics") as Analytics).blockedEvents
        // Null event names are kept and passed on with the rest.
        for (blockedEvent in blockedEvents) {
            val eventName: String? = blockedEvent.blockedEventName
            log.d(TAG, "Blocked Event = %s ", eventName)
            blockedEventList.add(eventName)
        }
        val analyticsService = analyticsServiceProvider.get()
        analyticsService.trackBatch(blockedEventList)
    }

    fun addChangeListener(listener: ApiConfigManagerChangeListener) {
        synchronized(listeners) {
            // Adding a listener that is already registered has no effect.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    /**
     * set values from config service
     */
    fun setFeatureFlagsFromConfig() {
        log.d(TAG, "setFeatureFlagsFromClientConfig ")
        val elementObject = sncConfigProvider.getConfigOrDefault(ArrayList::class.java, "features")
        log.d(SncConfigProvider.TAG, " key : %s : elementObject : %s", "features", elementObject)
        val gson = appConfigManager.gsonUtils.gson
        val json = gson.toJson(elementObject)
        val token = TypeToken.get(object : TypeToken<ArrayList<Feature>>() {}.type)
        // Gson turns a missing or null "features" element into the text "null", which parses back
        // to null, so the `!!` below throws and no overrides are applied.
        val features = (if (json == null) null else gson.fromJson(StringReader(json), token)) as ArrayList<Feature>?
        val list: List<Feature> = features!!
        for (feature in list) {
            val key: String? = feature.name
            val enable: Boolean = feature.isEnabled
            val enablementCheck: Boolean = feature.isEnablementCheck
            log.d(
                TAG,
                "Feature name = %s , enable = %s , enablementCheck = %s ",
                key,
                enable,
                enablementCheck
            )
            val flagOverrideMap = featureFlag.flagOverrides
            // Only flags that already have an override set to true take the config value, so the
            // config can switch such a flag off but never switches on one that is false or absent.
            // Once set false here, a later config with enable true does not restore it.
            if (flagOverrideMap.containsKey(key)) {
                if ((flagOverrideMap[key] as Boolean?)!!) {
                    flagOverrideMap[key] = enable
                }
            }
        }
    }


    companion object {
        private const val TAG = "ApiConfigManager"
        private const val CONNECTION_TIMEOUT_SECONDS_DEFAULT = 600
        private const val READ_TIME_OUT_MILLIS_DEFAULT = 15000
        private const val THUMBNAIL_SIZE_DEFAULT = 256
        private const val DEFAULT_RETRY_AFTER_SECONDS = 300
        private const val FILE_READ_BUFFER_BYTE_SIZE = 64 * 1024

        @JvmStatic
        fun appendFileExtension(path: String?, contentType: String): String? {
            var targetExtension = ""
            // Null or empty paths are returned unchanged.
            if (null == path || path.isEmpty()) {
                return path
            }
            // These checks run in order, so a later match wins: PICTURE over MOVIE over SONG.
            // Matching is by substring.
            if (contentType.contains("SONG")) {
                targetExtension = "mp3"
            }
            if (contentType.contains("MOVIE")) {
                targetExtension = "mp4"
            }
            if (contentType.contains("PICTURE")) {
                targetExtension = "jpg"
            }
            if (targetExtension.isNotEmpty()) {
                val extensionIndex = path.lastIndexOf('.')
                // Appends when there is no dot, the dot is first, or the dot is last. "a" becomes
                // "a.jpg", ".foo" becomes ".foo.jpg", and "a." becomes "a..jpg". "a.png" is kept,
                // as is "dir.x/file", because of the dot in the directory.
                if (extensionIndex <= 0 || extensionIndex >= path.length - 1) {
                    return path + "." + targetExtension
                }
            }
            return path
        }
    }

    init {
        featureFlag = featureFlagProvider.get()
        featureFlag.load()
        // Any failure below is logged and swallowed. Constants not yet assigned then stay
        // uninitialized, and reading them later throws UninitializedPropertyAccessException.
        try {
            // Public files go to the external SD card only when phone storage is not mounted and
            // external storage is.
            if (Environment.MEDIA_MOUNTED != storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) && Environment.MEDIA_MOUNTED == storage.getExternalStorageState(
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)) {
                dataStorage.setPublicFilesOnExternalSdCard(true)
            }
            val appFirstStart =
                !preferencesEndPoint.getBoolean2("not_first_run")
            if (appFirstStart && dataStorage.mPublicFilesMoved) {
                val publicFilesRoot = dataStorage.getPublicFilesRoot()
                // A null public root passes null rather than "Cache/".
                dataStorage.cleanCacheDirectory(publicFilesRoot?.plus("Cache/"))
            }
            // Set only after the cleanup check, so the Cache/ cleanup runs on the first run alone.
            // If something throws before this line, the flag stays unset and the cleanup repeats
            // next launch.
            preferencesEndPoint.putBoolean("not_first_run", true)
            // Runs after the SD card choice above, so the cache paths are reset with that choice
            // already in place.
            initConstants()
            dataStorage.initConfigFilePaths(context)
        } catch (e: Throwable) {
            log.e(TAG, "Error in <init>", e)
        }
    }

    var pendingRetryCount = 0

    /** The share server's address with a trailing slash, from the "cloudShare" section, or null. */
    fun getShareServerUrl(): String? = withTrailingSlash(
        (sncConfigProvider.getConfigOrDefault(CloudShare::class.java, "cloudShare") as CloudShare).url)

    /** The share server that the share auth and share calls append their paths to. */
    fun getShareBaseUrl(): String? = getShareServerUrl()

    /** Path segments of a content challenge's URL after the user's id: "content" and "query". */
    fun getDvPathSegment(): String = "content"

    fun getContentChallengePath(): String = "query"

    /** The Connection header an image download sends. */
    fun getConnectionHeaderValue(): String = "keep-alive"
}
