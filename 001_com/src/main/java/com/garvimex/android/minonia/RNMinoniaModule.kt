/*
 * Connects a React Native JavaScript layer to a cloud backup and restore SDK. It exposes backup,
 * restore, storage usage, default SMS app and recent-media thumbnail operations as @ReactMethod
 * calls that either resolve a Promise or emit device events. Most SDK-backed fields stay null
 * until init() builds them from the shared CloudSdk. init() runs from initSDK or, when the
 * preference is enabled, once the React context is initialized, so nearly every other call needs
 * it to have run first; deinitSDK tears down scheduled work and preferences and lets init() run
 * again. Data classes are numeric ids that getDataType translates to and from their JavaScript
 * names: primaryTransfer is used for backup state and secondaryTransfer for restore state. Results
 * reach JavaScript through emitToJS under event names that getConstants exports.
 */
package com.garvimex.android.minonia

import android.accounts.AccountManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.provider.Telephony
import android.text.TextUtils
import app.dispatch2.DispatchRunnable
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.model.util.MessageLooperThread
import com.bridato.syncdrive.android.model.util.TimerManager
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.notification.channel.NotificationChannelGateway
import com.garvimex.android.schedulednotification.configurator.BackupReminderType
import com.garvimex.android.schedulednotification.receiver.ScheduledNotificationReceiver
import com.garvimex.android.minonia.authentication.AuthenticationManager
import com.garvimex.android.minonia.authentication.gateway.AuthenticationGatewayImpl
import com.garvimex.android.minonia.defaultsms.DefaultMMSReceiver
import com.garvimex.android.minonia.defaultsms.DefaultSMSReceiver
import com.garvimex.android.minonia.defaultsms.HeadlessSMSService
import com.garvimex.android.minonia.gateway.BackupGateway
import com.garvimex.android.minonia.gateway.BackupGatewayImpl
import com.garvimex.android.minonia.gateway.BackupReminderGateway
import com.garvimex.android.minonia.gateway.BackupReminderGatewayImpl
import com.garvimex.android.minonia.gateway.ContactsRestoreCacheGateway
import com.garvimex.android.minonia.gateway.ContactsRestoreCacheGatewayImpl
import com.garvimex.android.minonia.gateway.DefaultSMSGateway
import com.garvimex.android.minonia.gateway.DefaultSMSGatewayImpl
import com.garvimex.android.minonia.gateway.RestoreGateway
import com.garvimex.android.minonia.gateway.RestoreGatewayImpl
import com.garvimex.android.minonia.gateway.RestoreObserverGateway
import com.garvimex.android.minonia.gateway.SdkProvider
import com.garvimex.android.minonia.gateway.UsageGateway
import com.garvimex.android.minonia.gateway.UsageGatewayImpl
import com.garvimex.android.minonia.helper.AccountHelper
import com.garvimex.android.minonia.helper.AccountHelperImpl
import com.garvimex.android.minonia.helper.PackageManagerHelperImpl
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper
import com.garvimex.android.minonia.manager.ScanCompletionListener
import com.garvimex.android.minonia.manager.ScanManager
import com.garvimex.android.minonia.manager.ScanManagerImpl
import com.garvimex.android.minonia.manager.ScanStatus
import com.garvimex.android.minonia.scheduler.BackUpScheduler
import com.garvimex.android.minonia.scheduler.BackUpService
import com.garvimex.android.minonia.widget.WidgetUpdater
import com.garvimex.android.util.JSModuleMangerImpl
import com.garvimex.android.util.JSONConverter
import com.garvimex.util.PreferenceHelper
import com.minonia.android.authentication.ssoauth.AuthenticateConfigurationObservable
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.cloud.sdk.auth.LogoutCallbackImpl
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsCallback
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.cloud.sdk.model.CloudFile
import com.minonia.android.cloud.sdk.model.callback.Result
import com.minonia.android.cloud.sdk.model.sort.SortOrder
import com.minonia.android.cloud.sdk.thumbnails.ThumbnailHelper
import com.minonia.android.cloud.sdk.thumbnails.ThumbnailBitmapCallback
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.logout.LogOutHelper
import com.minonia.android.features.logout.LogOutTask
import com.minonia.android.features.logout.ModelLogOutTaskFactory
import com.minonia.android.features.restore.RestoreScannerManager
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.android.features.restore.RestoreTimeRange
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager
import com.minonia.mobilecomponents.android.restore.ModelRestoreTaskFactory
import com.minonia.mobilecomponents.android.restore.RestoreTask
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl
import com.minonia.mockable.android.widget.ToastFactory
import com.minonia.nab.sync.NabAbstractSyncManager
import com.minonia.nab.sync.NabSyncManager
import com.minonia.syncdrive.android.image.ImageManager
import com.minonia.syncdrive.android.image.util.GlideHelper
import sync.dataclass.SyncInformationCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as a React instance event listener, a transfer observer and a scan completion listener at
 * once, so it is driven both by JavaScript calls and by callbacks from the SDK and the scan
 * manager; each instance keeps its own initialisation state.
 */
@Suppress("TooManyFunctions")
class RNMinoniaModule(context: ReactApplicationContext,
                          private val minoniaPackage: RNMinoniaPackage) :
    ReactContextBaseJavaModule(context), DataClassTransferObserving, ReactInstanceEventListener, ScanCompletionListener {

    companion object {
        /**
         * Used as the page size of the recent-media query and in its log line; the query's endItem
         * of 7 is set separately in fetchRecentMedia.
         */
        private const val RECENT_MEDIA_FILES_LIMIT = 6
        /**
         * Lives in the companion object, so it is shared by every module instance and is a static
         * field for Java callers; cacheSettingsForContactsRestore sets it to true and nothing in
         * this class sets it back to false.
         */
        @JvmField var isContactRestoreInProgress = false

        /**
         * Every event name is exported by getConstants with the name as both key and value,
         * including the private ones, so JavaScript can subscribe by reading the constants.
         */
        private const val EVENT_SIZE = "SizeEvent"
        const val EVENT_BACKUP = "BackupEvent"
        const val EVENT_AUTH = "AuthEvent"
        const val EVENT_STORAGE = "StorageEvent"
        private const val EVENT_RECENT_MEDIA = "RecentMediaEvent"
        const val EVENT_RESTORE = "RestoreEvent"
        const val EVENT_RESTORE_CONTENT = "RestoreContentEvent"
        const val EVENT_BACKUP_NOTIFICATION_ACTION = "BackupNotificationActionEvent"
        const val BACKUP_WIDGET_DEEPLINK_EVENT = "BackupWidgetDeeplinkEvent"
        internal const val NOTIFICATION_TYPE_KEY = "notificationType"
        const val NOTIFICATION_EXTRAS_KEY = "extras"

        /**
         * The two NOTIFICATION_TYPE values below are exported together with the data class names,
         * so they also appear among the keys of getDataClassTypeExportConstants.
         */
        internal const val EVENT_RESTORE_ELIGIBILITY = "RestoreEligibilityEvent"
        internal const val NOTIFICATION_TYPE_BACKUP = "NOTIFICATION_TYPE_BACKUP"
        internal const val NOTIFICATION_TYPE_RESTORE = "NOTIFICATION_TYPE_RESTORE"
        internal const val NOTIFICATION_TYPE_BACKUP_REMINDER = "backupReminder"
    }

    /**
     * Kept per module instance, so a new instance of this module runs init() itself and its
     * SDK-backed fields are set. deinitSDK resets the flag.
     */
    private var isSDKInitialised = false

    /**
     * Assigned both by setScanManager and by init(), so whichever runs later decides which SDK
     * instance the module uses; methods that dereference it with !! throw before either has run.
     */
    private var cloudSdk: CloudSdk? = null
    private var scanManager: ScanManager? = null
    private var authManager: AuthenticationManager? = null
    private var backupGateway: BackupGateway? = null
    private var accountHelper: AccountHelper? = null
    private var contactsRestoreCacheGateway: ContactsRestoreCacheGateway? = null
    /**
     * Like the other nullable gateways, it stays null until init(); public methods cast it to its
     * implementation, so calling them earlier throws instead of resolving.
     */
    private var restoreGateway: RestoreGateway? = null
    private var usageGateway: UsageGateway? = null
    /**
     * The same instance is given to restoreGateway and registered with the SDK in init(), and
     * startRestore and startRestoreScan register it again through the gateway before each run.
     */
    private var restoreObserver: RestoreObserverGateway? = null
    /**
     * The application context must be a MainApplication or construction fails with a
     * ClassCastException; its reactNativeHost is used for listener registration and for finding
     * the current context in emitToJS.
     */
    private val application = context.applicationContext as MainApplication
    /**
     * Unlike the nullable fields above, these five are built in the init block, so they exist
     * before init() runs and deinitSDK can use them without the SDK.
     */
    private val defaultSMSGateway: DefaultSMSGateway
    private val notificationChannelGateway: NotificationChannelGateway
    private val preferenceHelper: SNCRPreferenceHelper
    private val backupReminderGateway: BackupReminderGateway
    private val backUpScheduler: BackUpScheduler

    init {
        // Registering here makes onReactContextInitialized reach this instance; invalidate removes
        // the registration again.
        application.reactNativeHost.reactInstanceManager.addReactInstanceEventListener(this)
        val applicationContext = context.applicationContext
        // The gateway's context is assigned right after creation; the SMS methods below cast back
        // to DefaultSMSGatewayImpl to read or replace that context.
        val smsGateway = DefaultSMSGatewayImpl()
        smsGateway.context = applicationContext
        defaultSMSGateway = smsGateway
        notificationChannelGateway = NotificationChannelGateway.Factory.create(context.applicationContext)
        preferenceHelper = SNCRPreferenceHelper(application.applicationContext)
        // Created with the weekly reminder type; deinitSDK reaches into its scheduler gateway to
        // cancel the pending reminder alarm.
        backupReminderGateway = BackupReminderGatewayImpl.create(
            context.applicationContext, BackupReminderType.WEEKLY
        )
        backUpScheduler = BackUpScheduler(context)
    }

    /**
     * The cast requires a ScanManagerImpl (any other implementation throws ClassCastException);
     * setting completionListener routes finished scans to onScanCompleted, which emits the pending
     * sizes.
     */
    fun setScanManager(scanManager: ScanManager, cloudSdk: CloudSdk) {
        this.cloudSdk = cloudSdk
        this.scanManager = scanManager
        (scanManager as ScanManagerImpl).completionListener = this
    }

    /**
     * The name under which JavaScript finds this module among the native modules.
     */
    override fun getName(): String {
        return "RNMinonia"
    }

    /**
     * Merges five maps into one constant table; putAll overwrites on equal keys, so a later map
     * would win over an earlier one with the same key.
     */
    override fun getConstants(): MutableMap<String, Any>? {
        val constants: MutableMap<String, Any> = HashMap()
        constants.putAll(getEventsExportConstants())
        constants.putAll(getDataClassTypeExportConstants())
        constants.putAll(getTransferStateExportConstants())

        val errorHashMap: MutableMap<String, Any> = HashMap()
        for (error in SNCRError.values()) {
            // The key depends only on declaration order in SNCRError: ordinal 17 gives the key
            // "NO_NETWORK", whose value is that enum entry's toString(). Reordering the enum
            // changes the pairs silently, and an ordinal above 30 throws
            // NoWhenBranchMatchedException while the constants are being built.
            val errorValue = when (error.ordinal) {
                0 -> "ACCOUNT_TEMPORARILY_UNAVAILABLE"
                1 -> "ACCOUNT_UNAVAILABLE"
                2 -> "ALREADY_IN_PROGRESS"
                3 -> "BAD_CONTACT"
                4 -> "BATTERY_BELOW_LIMIT"
                5 -> "BACKUP_CANCELLED"
                6 -> "CANCELLED_BY_USER"
                7 -> "CHARGING_DISCONNECTED"
                8 -> "COMPLETED_WITH_ERRORS"
                9 -> "CONFIG_DOWNLOAD_FAILED"
                10 -> "CONTACT_ACCOUNT_LIST_EMPTY"
                11 -> "COULD_NOT_FETCH_GLOBAL_SNC_CONFIGURATION"
                12 -> "COULD_NOT_FETCH_LOCAL_SNC_CONFIGURATION"
                13 -> "INVALID_REFRESH_TOKEN"
                14 -> "NO_DATA_CLASS_ENABLED"
                15 -> "NONE"
                16 -> "NO_ERRORS"
                17 -> "NO_NETWORK"
                18 -> "NO_SPACE_LEFT_ON_ACCOUNT"
                19 -> "NO_SPACE_LEFT_ON_DEVICE"
                20 -> "ACCOUNT_IS_NOT_AUTHORISED"
                21 -> "USER_NOT_PROVISIONED"
                22 -> "PERMISSION_NOT_GRANTED"
                23 -> "RESTORE_CANCELLED"
                24 -> "SERVER_ERROR_DV_GET_USAGE"
                25 -> "SERVER_ERROR_DV_REPOSITORY_CREATE"
                26 -> "TOO_MANY_FAILURES"
                27 -> "UNEXPECTED_ERROR"
                28 -> "UNKNOWN_ERROR_FOR_MEDIA_TOKENS_RETRIEVAL"
                29 -> "USER_CANCELLED"
                30 -> "VALID_NETWORK_NOT_AVAILABLE"
                else -> throw NoWhenBranchMatchedException()
            }
            errorHashMap[errorValue] = error.toString()
        }
        errorHashMap.toString()
        constants.putAll(errorHashMap)
        constants.putAll(getAuthStatus())
        return constants
    }

    /**
     * Transfer updates from the seven primary transfers registered in init() land in these two
     * overrides and emit nothing; size events come from emitEvent and emitPendingData instead.
     */
    override fun updated(transfer: DataClassTransfer, count: Int, size: Long) {
    }

    override fun updated(transfer: DataClassTransfer, state: String) {
    }

    private fun getEventsExportConstants(): Map<String, Any> {
        val eventsHashMap: MutableMap<String, Any> = HashMap()
        eventsHashMap[EVENT_AUTH] = EVENT_AUTH
        eventsHashMap[EVENT_BACKUP] = EVENT_BACKUP
        eventsHashMap[EVENT_STORAGE] = EVENT_STORAGE
        eventsHashMap[EVENT_SIZE] = EVENT_SIZE
        eventsHashMap[EVENT_RESTORE] = EVENT_RESTORE
        eventsHashMap[EVENT_RECENT_MEDIA] = EVENT_RECENT_MEDIA
        eventsHashMap[EVENT_BACKUP_NOTIFICATION_ACTION] = EVENT_BACKUP_NOTIFICATION_ACTION
        eventsHashMap[BACKUP_WIDGET_DEEPLINK_EVENT] = BACKUP_WIDGET_DEEPLINK_EVENT
        // These two type names have no constant in the companion object and are exported only
        // through this map.
        eventsHashMap["STORAGE_AND_TIMESTAMP_TYPE"] = "STORAGE_AND_TIMESTAMP_TYPE"
        eventsHashMap["RECENT_THUMBNAIL_TYPE"] = "RECENT_THUMBNAIL_TYPE"
        eventsHashMap[EVENT_RESTORE_ELIGIBILITY] = EVENT_RESTORE_ELIGIBILITY
        eventsHashMap[EVENT_RESTORE_CONTENT] = EVENT_RESTORE_CONTENT
        return eventsHashMap
    }

    /**
     * The keys of this map also serve as the list of data classes walked by
     * getContentAvailableForBackup and emitPendingData; the two notification-type entries are
     * among them and translate to 0 through getDataType.
     */
    private fun getDataClassTypeExportConstants(): Map<String, Any> {
        val dataClassHashMap: MutableMap<String, Any> = HashMap()
        dataClassHashMap["CALL_LOG"] = "CALL_LOG"
        dataClassHashMap["CONTACT"] = "CONTACT"
        dataClassHashMap["DOCUMENT"] = "DOCUMENT"
        dataClassHashMap["MESSAGE"] = "MESSAGE"
        dataClassHashMap["MUSIC"] = "MUSIC"
        dataClassHashMap["PHOTO"] = "PHOTO"
        dataClassHashMap["VIDEO"] = "VIDEO"
        dataClassHashMap[NOTIFICATION_TYPE_BACKUP] = NOTIFICATION_TYPE_BACKUP
        dataClassHashMap[NOTIFICATION_TYPE_RESTORE] = NOTIFICATION_TYPE_RESTORE
        return dataClassHashMap
    }

    /**
     * These are the status strings compared elsewhere in this class: "IN_PROGRESS" in isInProgress
     * and isRestoreInProgress, "FAILED" set in startRestore and "UPDATING" set in
     * startRestoreScan.
     */
    private fun getTransferStateExportConstants(): Map<String, Any> {
        val dataClassHashMap: MutableMap<String, Any> = HashMap()
        dataClassHashMap["IN_PROGRESS"] = "IN_PROGRESS"
        dataClassHashMap["COMPLETE"] = "COMPLETE"
        dataClassHashMap["CANCELLED"] = "CANCELLED"
        dataClassHashMap["FAILED"] = "FAILED"
        dataClassHashMap["UPDATING"] = "UPDATING"
        dataClassHashMap["PAUSED"] = "PAUSED"
        return dataClassHashMap
    }

    /**
     * Keys are upper case while the exported values are lower case, so JavaScript must compare
     * against the values.
     */
    private fun getAuthStatus(): Map<String, Any> {
        val authStatusHashMap: MutableMap<String, Any> = HashMap()
        authStatusHashMap["SUCCESS"] = "success"
        authStatusHashMap["FAILURE"] = "failure"
        return authStatusHashMap
    }

    /**
     * The seven ids are distinct powers of two from 1 to 64; "PHOTO" gives 32. Any other string
     * gives 0, including different casing and the notification type names.
     */
    private fun getDataType(type: String): Long {
        return when (type) {
            "MUSIC" -> 16L
            "PHOTO" -> 32L
            "VIDEO" -> 64L
            "CALL_LOG" -> 1L
            "DOCUMENT" -> 4L
            "CONTACT" -> 2L
            "MESSAGE" -> 8L
            else -> 0L
        }
    }

    /**
     * The inverse of the string version: 64 gives "VIDEO", and any id outside the seven gives an
     * empty string, so converting one of the seven names to its id and back returns the same name.
     */
    private fun getDataType(id: Long): String {
        return when (id) {
            1L -> "CALL_LOG"
            2L -> "CONTACT"
            4L -> "DOCUMENT"
            8L -> "MESSAGE"
            16L -> "MUSIC"
            32L -> "PHOTO"
            64L -> "VIDEO"
            else -> ""
        }
    }

    /**
     * Calls init() whatever the stored preference says, unlike onReactContextInitialized; repeated
     * calls do nothing while isSDKInitialised is true.
     */
    @ReactMethod
    fun initSDK() {
        init()
    }

    /**
     * Used on React context start so the SDK is only built when the feature preference is enabled.
     */
    private fun initSDKIfFeatureEnabled() {
        if (preferenceHelper.isEnabled()) {
            init()
        }
    }

    /**
     * cloudSdk is fetched first because every gateway built below takes it. The contacts cache
     * gateway is created before the backup gateway because the backup gateway receives it.
     */
    private fun init() {
        if (!isSDKInitialised) {
            notificationChannelGateway.createBackupChannel()
            cloudSdk = SdkProvider.getInstance(application)
            authManager =
                AuthenticationManager(AuthenticationGatewayImpl(
                    cloudSdk!!), JSModuleMangerImpl(application))
            val reactContext = reactApplicationContext
            // Gets its own SNCRPreferenceHelper built on the React context, separate from the
            // preferenceHelper field; cacheSettingsForContactsRestore writes through this one.
            val cacheGateway = ContactsRestoreCacheGatewayImpl(
                SNCRPreferenceHelper(reactContext), cloudSdk!!)
            contactsRestoreCacheGateway = cacheGateway
            backupGateway =
                BackupGatewayImpl(application, cloudSdk!!, cacheGateway)
            // Built with the app name, the account type string and the authenticator service
            // component; authenticate later uses the component name and package manager held here
            // to enable that component.
            accountHelper = AccountHelperImpl(
                reactContext.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager,
                reactContext.getString(R.string.app_name),
                reactContext.getString(R.string.nab_account_type),
                ComponentName(reactContext, AccountAuthenticatorService::class.java),
                PackageManagerHelperImpl(reactContext.packageManager))

            minoniaPackage.setupBackup(application)

            val restoreCategoryHelper = RestoreCategoryHelperImpl(cloudSdk!!)
            usageGateway = UsageGatewayImpl(reactApplicationContext, cloudSdk!!)
            restoreObserver = RestoreObserverGateway(reactApplicationContext, cloudSdk!!)
            restoreGateway = RestoreGatewayImpl(restoreCategoryHelper,
                restoreObserver!!,
                cloudSdk!!)
            // From here on, restore progress from the SDK reaches restoreObserver, which
            // isRestoreInProgress and isRestorePaused read.
            cloudSdk!!.registerRestoreObserver(restoreObserver!!)
            // Observes the primary transfer of CALL_LOG (1) through VIDEO (64); if any of the
            // seven data classes is missing, !! throws before the flag is set, so the next call to
            // init() builds every gateway again.
            cloudSdk!!.dataClassManager.getDataClass(1L)!!.primaryTransfer.addObserver(this)
            cloudSdk!!.dataClassManager.getDataClass(2L)!!.primaryTransfer.addObserver(this)
            cloudSdk!!.dataClassManager.getDataClass(4L)!!.primaryTransfer.addObserver(this)
            cloudSdk!!.dataClassManager.getDataClass(8L)!!.primaryTransfer.addObserver(this)
            cloudSdk!!.dataClassManager.getDataClass(16L)!!.primaryTransfer.addObserver(this)
            cloudSdk!!.dataClassManager.getDataClass(32L)!!.primaryTransfer.addObserver(this)
            cloudSdk!!.dataClassManager.getDataClass(64L)!!.primaryTransfer.addObserver(this)
            // Set only after every step above succeeded, which makes init() repeatable after a
            // failure or after deinitSDK.
            isSDKInitialised = true
        }
    }

    /**
     * Only stores the flag under "shouldEnable" and refreshes the storage widget; it neither calls
     * init() nor deinitSDK.
     */
    @ReactMethod
    fun setMinoniaSDKEnable(shouldEnable: Boolean) {
        preferenceHelper.preferences.putBoolean("shouldEnable", shouldEnable)
        refreshStorageAndTimestampWidget()
    }

    @ReactMethod
    fun refreshStorageAndTimestampWidget() {
        WidgetUpdater.updateStorageWidget(reactApplicationContext)
    }

    /**
     * Writes the "is.wifi.on" setting through the SDK's settings database; needs cloudSdk, so it
     * throws before init() or setScanManager.
     */
    @ReactMethod
    fun enableBackupOnWifiOnly(wifiOnly: Boolean) {
        cloudSdk!!.syncConfigurationPrefHelper.settingsDatabaseWrapper.setSettingAsBoolean("is.wifi.on", wifiOnly)
    }

    /**
     * The platform returns null when no default SMS app is set, which resolves false; otherwise
     * the result is true only when the default is this app's own package.
     */
    @ReactMethod
    fun isDefaultSMSApplication(promise: Promise) {
        val smsGateway = defaultSMSGateway as DefaultSMSGatewayImpl
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(smsGateway.context)
        promise.resolve(if (defaultSmsPackage != null) defaultSmsPackage == smsGateway.context.packageName
                        else false)
    }

    /**
     * The current default package is saved in the "DefaultSMS" file under "PackageName" before the
     * change is requested, so restoreDefaultSMSApplication can ask for it back; the SMS and MMS
     * receivers and the headless service are enabled before the request.
     */
    @ReactMethod
    fun setDefaultSMSApplication() {
        val activity = currentActivity
        val smsGateway = defaultSMSGateway as DefaultSMSGatewayImpl
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(smsGateway.context)
        val editor = smsGateway.context.getSharedPreferences("DefaultSMS", Context.MODE_PRIVATE).edit()
        editor.putString("PackageName", defaultSmsPackage)
        editor.apply()
        smsGateway.enableComponent(DefaultSMSReceiver::class.java)
        smsGateway.enableComponent(DefaultMMSReceiver::class.java)
        smsGateway.enableComponent(HeadlessSMSService::class.java)
        // With an activity present, its context replaces the gateway's application context, and
        // the gateway keeps it for every later call, including the other SMS methods here.
        if (activity != null) {
            smsGateway.context = activity
        }
        smsGateway.requestDefaultSms(smsGateway.context.packageName, true)
    }

    /**
     * True only when the default saved by setDefaultSMSApplication was the Google Messages
     * package; false when nothing is saved, such as before that call or after
     * restoreDefaultSMSApplication cleared the file.
     */
    @ReactMethod
    fun shouldWarnGoogleMessagesAppError(promise: Promise) {
        val packageName = (defaultSMSGateway as DefaultSMSGatewayImpl).context
            .getSharedPreferences("DefaultSMS", Context.MODE_PRIVATE)
            .getString("PackageName", null)
        promise.resolve(packageName != null && packageName == "com.google.android.apps.messaging")
    }

    /**
     * Requests the saved package back (null when nothing was saved), then clears the whole
     * "DefaultSMS" file, so a second call passes null.
     */
    @ReactMethod
    fun restoreDefaultSMSApplication() {
        val smsGateway = defaultSMSGateway as DefaultSMSGatewayImpl
        smsGateway.requestDefaultSms(
            smsGateway.context.getSharedPreferences("DefaultSMS", Context.MODE_PRIVATE).getString("PackageName", null),
            false)
        val editor = smsGateway.context.getSharedPreferences("DefaultSMS", Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
    }

    /**
     * finishAndRemoveTask also drops the task from recents, and System.exit(0) ends the process,
     * so nothing runs after it; with no current activity the !! throws first.
     */
    @ReactMethod
    fun closeApp() {
        currentActivity!!.finishAndRemoveTask()
        System.exit(0)
    }

    /**
     * The promise resolves with null as soon as execute() returns, and also when the feature
     * preference is off, so it carries no logout result.
     */
    @ReactMethod
    fun logout(promise: Promise) {
        if (preferenceHelper.isEnabled()) {
            // With the preference enabled, authManager must already be built by init(), otherwise
            // the !! throws before any logout step.
            val authenticationGateway = authManager!!.gateway
            val sdk = authenticationGateway.cloudSdk
            (sdk.log as LogImpl).d(CloudSdk.TAG, "logout()")
            val logoutCallback = sdk.accountManager.logoutCallback as LogoutCallbackImpl
            val taskFactory = logoutCallback.logOutTaskFactory as ModelLogOutTaskFactory
            // Each dependency is taken from its provider and passed to checkNotNull with an index
            // before LogOutTask receives them in constructor order. The cancel-upload and
            // cancel-download entries are handed over as providers without calling get().
            val log = taskFactory.log.get() as Log
            ModelLogOutTaskFactory.checkNotNull(1, log)
            val context = taskFactory.context.get() as Context
            ModelLogOutTaskFactory.checkNotNull(2, context)
            val timerManager = taskFactory.timerManager.get() as TimerManager
            ModelLogOutTaskFactory.checkNotNull(3, timerManager)
            val apiConfigManager = taskFactory.apiConfigManager.get() as ApiConfigManager
            ModelLogOutTaskFactory.checkNotNull(4, apiConfigManager)
            val authenticationStorage = taskFactory.authenticationStorage.get() as AuthenticationStorage
            ModelLogOutTaskFactory.checkNotNull(5, authenticationStorage)
            val vaultSyncManager = taskFactory.vaultSyncManager.get() as VaultSyncManager
            ModelLogOutTaskFactory.checkNotNull(6, vaultSyncManager)
            val uploadManagerFactory = taskFactory.uploadManagerFactory.get() as UploadManagerFactory
            ModelLogOutTaskFactory.checkNotNull(7, uploadManagerFactory)
            val toastFactory = taskFactory.toastFactory.get() as ToastFactory
            ModelLogOutTaskFactory.checkNotNull(10, toastFactory)
            val serviceUnavailableHandler =
                taskFactory.serviceUnavailableHandler.get() as ServiceUnavailableHandler
            ModelLogOutTaskFactory.checkNotNull(11, serviceUnavailableHandler)
            val notificationManager = taskFactory.notificationManager.get() as NotificationManager
            ModelLogOutTaskFactory.checkNotNull(12, notificationManager)
            val nabUtil = taskFactory.nabUtil.get() as NabUtil
            ModelLogOutTaskFactory.checkNotNull(13, nabUtil)
            val nabSyncManager = taskFactory.nabSyncManager.get() as NabSyncManager
            ModelLogOutTaskFactory.checkNotNull(14, nabSyncManager)
            val logOutHelper = taskFactory.logOutHelper.get() as LogOutHelper
            ModelLogOutTaskFactory.checkNotNull(15, logOutHelper)
            val backgroundManager =
                taskFactory.cloudSdkBackgroundManager.get() as CloudSdkBackgroundManager
            ModelLogOutTaskFactory.checkNotNull(16, backgroundManager)
            val coroutineContextProvider =
                taskFactory.coroutineContextProvider.get() as CoroutineContextProvider
            ModelLogOutTaskFactory.checkNotNull(18, coroutineContextProvider)
            val deferredProvider = taskFactory.cancelAllUploadTask
            val secondDeferredProvider = taskFactory.cancelAllDownloadTask
            // The account manager's logoutCallback is given to the task as well, next to the
            // dependencies pulled from its factory.
            LogOutTask(log, context, timerManager, apiConfigManager, authenticationStorage, vaultSyncManager,
                uploadManagerFactory, deferredProvider, secondDeferredProvider, toastFactory,
                serviceUnavailableHandler, notificationManager, nabUtil, nabSyncManager, logOutHelper,
                backgroundManager, coroutineContextProvider, logoutCallback).execute()
        }
        promise.resolve(null)
    }

    /**
     * Touches only fields built in the init block, so it runs even when init() never did. Order:
     * notification channel, reminder alarm, backup service and its alarm, preferences, then the
     * initialisation flag.
     */
    @ReactMethod
    fun deinitSDK() {
        notificationChannelGateway.deleteBackupChannel()
        val notificationScheduler = (backupReminderGateway as BackupReminderGatewayImpl).schedulerGateway
        val bundle = notificationScheduler.buildReminderBundle()
        val alarmManagerGateway = notificationScheduler.alarmManagerGateway
        val alarmContext = alarmManagerGateway.context
        // Cancelling an alarm needs an equal PendingIntent: matching compares the intent's
        // component and action but not its extras, together with request code 1000. The bundle
        // therefore only updates extras, and both the alarm and the PendingIntent are cancelled.
        val intent = Intent(alarmContext, ScheduledNotificationReceiver::class.java)
        intent.putExtras(bundle)
        val broadcast = PendingIntent.getBroadcast(alarmContext, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManagerGateway.alarmManager.cancel(broadcast)
        broadcast.cancel()

        val schedulerContext = backUpScheduler.context
        // The running backup service is stopped first, then the alarm tied to the
        // foreground-service PendingIntent with request code 0 is cancelled along with that
        // PendingIntent.
        schedulerContext.stopService(Intent(schedulerContext, BackUpService::class.java))
        val serviceContext = backUpScheduler.context
        val foregroundService = PendingIntent.getForegroundService(serviceContext, 0,
            Intent(serviceContext, BackUpService::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        backUpScheduler.alarmManager.cancel(foregroundService)
        foregroundService.cancel()

        // commit writes synchronously, so the cleared reminder preferences are on disk before the
        // rest of the teardown runs.
        val reminderEditor =
            (backupReminderGateway as BackupReminderGatewayImpl).preferenceGateway.preferenceHelper.sharedPreferences.edit()
        reminderEditor.clear()
        reminderEditor.commit()
        // The module's preference file is emptied with commit, and the two contacts-restore keys
        // are also removed through the wrapper before and after the clear.
        preferenceHelper.preferences.remove("contacts_restore_cached_categories")
        val editor = preferenceHelper.preferences.sharedPreferences.edit()
        editor.clear()
        editor.commit()
        preferenceHelper.preferences.remove("contacts_restore_wifi_setting")
        // Resetting the flag lets the next initSDK or React context start run init() in full
        // again.
        isSDKInitialised = false
    }

    /**
     * Both helper references are reached through ?., so a missing package manager helper skips
     * enabling the component, while a null component name with a present package manager throws.
     */
    @ReactMethod
    fun authenticate(serviceID: String) {
        val helper = accountHelper as AccountHelperImpl
        val packageManagerHelper = helper.packageManagerHelper
        val componentName = helper.componentName
        packageManagerHelper?.packageManager?.setComponentEnabledSetting(componentName!!, 1, 1)
        val sdk = authManager!!.gateway.cloudSdk
        // The SDK is made ready and the authentication helper's resources are released before the
        // configuration request starts.
        sdk.ensureInitialized()
        (sdk.log as LogImpl).d(CloudSdk.TAG, "authenticate()")
        (sdk.authenticationHelper as AuthenticationHelperImpl).releaseResources()
        val ssoAccountManager = sdk.accountManager
        (ssoAccountManager.log as LogImpl).d(
            com.minonia.android.authentication.ssoauth.AccountManager.TAG, "authenticate ", "", serviceID)
        // A refresh is forced while the API configuration is not yet initialized; the downloaded
        // configuration goes to the observer together with serviceID, and nothing is returned to
        // JavaScript here.
        val forceRefresh = !ssoAccountManager.apiConfigManager.configInitialized.get()
        val observer = AuthenticateConfigurationObservable(ssoAccountManager, serviceID)
        ssoAccountManager.sncConfigRequest.downloadGlobalConfig(forceRefresh, observer)
    }

    /**
     * Resolves null before init(), because the gateway is null then; a pausedErrorCode of -1 also
     * resolves null, and any other code resolves the error name that SNCRError.errorNameForCode
     * gives for it.
     */
    @ReactMethod
    fun isBackupPaused(promise: Promise) {
        val backupGateway = this.backupGateway
        if (backupGateway == null) {
            promise.resolve(null)
            return
        }
        if ((backupGateway as BackupGatewayImpl).pausedErrorCode != -1) {
            promise.resolve(SNCRError.errorNameForCode(backupGateway.pausedErrorCode))
        } else {
            promise.resolve(null)
        }
    }

    @ReactMethod
    fun fetchRecentMedia() {
        fetchRecentMedia(true)
    }

    /**
     * Starts a new thread on every call to run the dispatch runnable with the scheduler's storage,
     * its callback, the key "backup-setup-complete" and 0.
     */
    @ReactMethod
    fun scheduleBackUp() {
        val asyncStorageCallback = backUpScheduler.storageCallback
        val asyncStorageUtil = backUpScheduler.storage
        Thread(DispatchRunnable(asyncStorageUtil, asyncStorageCallback, "backup-setup-complete", 0)).start()
    }

    /**
     * While any scan status is IN_PROGRESS it resolves an empty array without reading the SDK; a
     * null scan manager does not block. Each entry looks like
     * {"type":"PHOTO","pendingCount":12,"pendingSize":3500000,"enabled":true}, in HashMap
     * iteration order.
     */
    @ReactMethod
    fun getContentAvailableForBackup(promise: Promise) {
        val data = JSONArray()
        val scanManager = this.scanManager
        if (scanManager != null) {
            val scanManagerImpl = scanManager as ScanManagerImpl
            if (scanManagerImpl.scanStatuses.containsValue(ScanStatus.IN_PROGRESS)) {
                promise.resolve(JSONConverter.toWritableArray(data))
                return
            }
        }
        for (type in getDataClassTypeExportConstants().keys) {
            val id = getDataType(type)
            // Only ids for which the SDK returns a data class produce an entry; the rest are
            // skipped.
            val dataClass = cloudSdk!!.dataClassManager.getDataClass(id) ?: continue
            val dataClassTransfer = dataClass.primaryTransfer
            // This class reports transferredBytes as the pending size and progress as the pending
            // count everywhere: here, in emitEvent, emitPendingData and getPendingSize.
            val pendingSize = dataClassTransfer.transferredBytes
            val pendingCount = dataClassTransfer.progress
            try {
                val eventData = JSONObject()
                eventData.put("type", getDataType(dataClass.dataClassId))
                eventData.put("pendingCount", pendingCount)
                eventData.put("pendingSize", pendingSize)
                eventData.put("enabled", dataClassTransfer.isEnabled())
                data.put(eventData)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
        promise.resolve(JSONConverter.toWritableArray(data))
    }

    /**
     * Reads the available bytes of the primary external storage volume and resolves them as a
     * string; it needs no SDK.
     */
    @ReactMethod
    fun getFreeSpace(promise: Promise) {
        promise.resolve(StatFs(Environment.getExternalStorageDirectory().path).availableBytes.toString())
    }

    @ReactMethod
    fun scan() {
        startScan()
    }

    /**
     * Both size getters resolve as strings whatever the usage gateway currently holds, which
     * fetchStorage asks the SDK to refresh; they throw before init().
     */
    @ReactMethod
    fun getTotalCloudSize(promise: Promise) {
        promise.resolve((usageGateway as UsageGatewayImpl).total.toString())
    }

    @ReactMethod
    fun getTotalUsageSize(promise: Promise) {
        promise.resolve((usageGateway as UsageGatewayImpl).usedValue.toString())
    }

    /**
     * Registers the observer again on every call; mobile networks count as allowed exactly when
     * the SDK reports Wi-Fi-only as disabled.
     */
    @ReactMethod
    fun startRestore() {
        val gateway = restoreGateway as RestoreGatewayImpl
        val observer = gateway.observer
        val sdk = gateway.cloudSdk
        sdk.registerRestoreObserver(observer)
        val mobileNetworkAllowed = sdk.isWifiDisabled()
        (sdk.log as LogImpl).d(CloudSdk.TAG, "restoreContent()")
        val manager = sdk.cloudRestoreManagerProvider.get() as CloudRestoreManager
        val dataClasses = sdk.dataClassManager.getEnabledRestoreDataClasses()
        val log = manager.log as LogImpl
        val tag = CloudRestoreManager.TAG
        log.d(tag, "restoreSelectedContent(%s)", Utils.dataClassesToString(dataClasses))
        val restoreService = manager.digitalVaultRestoreService
        // With no restore data class enabled, the transfer is marked FAILED and the manager is
        // told the restore failed with code 508, and nothing else runs.
        if (dataClasses.isEmpty()) {
            val transfer = restoreService.dataClassTransfer
            transfer.status = "FAILED"
            manager.notifyRestoreFailed(restoreService, 508)
        } else {
            val scanResults = manager.scanResults
            // Without scan results and their media scan state the method returns silently, with no
            // failure notice, so a finished startRestoreScan is expected first.
            if (scanResults != null) {
                val mediaScanState = scanResults.mediaRestoreScanState
                if (mediaScanState != null) {
                    log.d(tag, "restoreTaskFactory.create()")
                    log.d(tag, "createDescriptionItems()")
                    val descriptionItems = ArrayList<DescriptionItem>()
                    // Photos (32), videos (64), music (16) and documents (4) are offered with
                    // their own id and the enabled set, and addItemsIfNeeded appends to one shared
                    // list.
                    manager.addItemsIfNeeded(dataClasses, 32L, mediaScanState.photosList, descriptionItems)
                    manager.addItemsIfNeeded(dataClasses, 64L, mediaScanState.videosList, descriptionItems)
                    manager.addItemsIfNeeded(dataClasses, 16L, mediaScanState.musicList, descriptionItems)
                    manager.addItemsIfNeeded(dataClasses, 4L, mediaScanState.documentsList, descriptionItems)
                    // The media flag is true whenever at least one description item was collected.
                    manager.hasMediaToRestore = !descriptionItems.isEmpty()
                    val currentScanResults = manager.scanResults
                    var timeRange: RestoreTimeRange? = null
                    val messagesCounts = currentScanResults?.messagesCounts
                    // Messages (8) and call logs (1) are not description items; they reach the
                    // task only as these two flags plus the message counts.
                    val restoreMessages = dataClasses.contains(8L)
                    val restoreCallLogs = dataClasses.contains(1L)
                    val latestScanResults = manager.scanResults
                    if (latestScanResults != null) {
                        val selectedIndex = latestScanResults.selectedTimeRangeIndex
                        // A time range is used only when the selected index lies within the list:
                        // index 2 with three ranges picks the third, while -1 or 3 leave timeRange
                        // null.
                        if (selectedIndex >= 0) {
                            val timeRanges = latestScanResults.restoreTimeRanges
                            if (selectedIndex < timeRanges.size) {
                                timeRange = timeRanges[latestScanResults.selectedTimeRangeIndex] as RestoreTimeRange
                            }
                        }
                    }
                    // Each dependency is taken from its provider and checked with an index. The
                    // messages service factory provider is called twice, and the two results
                    // become separate constructor arguments.
                    val taskFactory = manager.restoreTaskFactory as ModelRestoreTaskFactory
                    val taskLog = taskFactory.logProvider.get() as Log
                    ModelRestoreTaskFactory.checkNotNull(1, taskLog)
                    val context = taskFactory.contextProvider.get() as Context
                    ModelRestoreTaskFactory.checkNotNull(2, context)
                    val syncUtils = taskFactory.syncUtilsProvider.get() as SyncUtils
                    ModelRestoreTaskFactory.checkNotNull(3, syncUtils)
                    val powerManager = taskFactory.powerManagerProvider.get() as PowerManager
                    ModelRestoreTaskFactory.checkNotNull(4, powerManager)
                    val downloadHelper = taskFactory.downloadHelperProvider.get() as DownloadHelper
                    ModelRestoreTaskFactory.checkNotNull(5, downloadHelper)
                    val itemHolder =
                        taskFactory.downloadDescriptionItemHolderProvider.get() as DownloadDescriptionItemHolder
                    ModelRestoreTaskFactory.checkNotNull(6, itemHolder)
                    val looperThread = taskFactory.messageLooperThreadProvider.get() as MessageLooperThread
                    ModelRestoreTaskFactory.checkNotNull(7, looperThread)
                    val taskListener =
                        taskFactory.restoreTaskListenerProvider.get() as RestoreTask.RestoreTaskListener
                    ModelRestoreTaskFactory.checkNotNull(8, taskListener)
                    val messagesServiceFactoryProvider = taskFactory.messagesServiceFactoryProvider
                    val messagesServiceFactory = messagesServiceFactoryProvider.get() as MessagesServiceFactory
                    ModelRestoreTaskFactory.checkNotNull(9, messagesServiceFactory)
                    val secondMessagesServiceFactory = messagesServiceFactoryProvider.get() as MessagesServiceFactory
                    ModelRestoreTaskFactory.checkNotNull(10, secondMessagesServiceFactory)
                    val mmConfigurable = taskFactory.mmConfigurableProvider.get() as MmConfigurable
                    ModelRestoreTaskFactory.checkNotNull(11, mmConfigurable)
                    val restoreSdk = taskFactory.restoreSdkProvider.get() as RestoreSdk
                    ModelRestoreTaskFactory.checkNotNull(12, restoreSdk)
                    val analyticsRestore = taskFactory.analyticsRestoreProvider.get() as AnalyticsRestore
                    ModelRestoreTaskFactory.checkNotNull(13, analyticsRestore)
                    val vaultRestoreService =
                        taskFactory.digitalVaultRestoreServiceProvider.get() as DigitalVaultRestoreService
                    ModelRestoreTaskFactory.checkNotNull(14, vaultRestoreService)
                    val transferObservable =
                        taskFactory.restoreFolderItemObserverProvider.get() as FolderItemTransferObservable
                    ModelRestoreTaskFactory.checkNotNull(15, transferObservable)
                    val serviceHelper = taskFactory.serviceHelperProvider.get() as ServiceHelper
                    ModelRestoreTaskFactory.checkNotNull(16, serviceHelper)
                    val coroutineContextProvider =
                        taskFactory.coroutineContextProviderProvider.get() as CoroutineContextProvider
                    ModelRestoreTaskFactory.checkNotNull(17, coroutineContextProvider)
                    val task = RestoreTask(taskLog, context, syncUtils, powerManager, downloadHelper, itemHolder,
                        looperThread, taskListener, messagesServiceFactory, secondMessagesServiceFactory,
                        mmConfigurable, restoreSdk, analyticsRestore, vaultRestoreService, transferObservable,
                        serviceHelper, coroutineContextProvider, descriptionItems, messagesCounts,
                        restoreMessages, restoreCallLogs, mobileNetworkAllowed, timeRange)
                    // The task is stored on the manager before it runs, so stopRestore can find
                    // and cancel it.
                    manager.restoreTask = task
                    // The listener gets the task's restore service before execute, so the first
                    // progress callbacks already reach it.
                    if (taskListener is RestoreTaskListenerImpl) {
                        taskListener.restoreService = vaultRestoreService
                    }
                    val restoreTask = manager.restoreTask
                    restoreTask?.execute()
                    // The active flag is raised only after execute(); startRestoreScan refuses to
                    // start while it is true.
                    manager.isRestoreActive = true
                    // Progress is announced at 0 with "IN_PROGRESS" right after the task is
                    // started.
                    manager.notifyRestoreProgress(restoreService, 0.0f, "IN_PROGRESS")
                }
            }
        }
    }

    /**
     * All four scan flags and the media flag are reset before any check, so they are cleared even
     * when the request is refused below.
     */
    @ReactMethod
    fun startRestoreScan() {
        val gateway = restoreGateway as RestoreGatewayImpl
        gateway.cloudSdk.registerRestoreObserver(gateway.observer)
        val sdk = gateway.cloudSdk
        sdk.ensureInitialized()
        (sdk.log as LogImpl).d(CloudSdk.TAG, "startRestore()")
        val manager = sdk.cloudRestoreManagerProvider.get() as CloudRestoreManager
        val dataClasses = sdk.dataClassManager.getEnabledRestoreDataClasses()
        (manager.log as LogImpl).d(CloudRestoreManager.TAG, "startRestore(%s)",
            Utils.dataClassesToString(dataClasses))
        manager.scanFinished = false
        manager.mediaScanFinished = false
        manager.isStoppedByClient = false
        manager.messagesScanFinished = false
        manager.hasMediaToRestore = false
        // The login status is stored as a string; Boolean.valueOf is true only for "true" in any
        // casing, and a missing value defaults to "false".
        if (!java.lang.Boolean.valueOf(manager.preferenceManager.getString("user_login_status_key", "false"))) {
            val transfer = manager.digitalVaultRestoreService.dataClassTransfer
            transfer.status = "FAILED"
            // Not logged in: the transfer is marked FAILED and failure code 503 is sent.
            manager.notifyRestoreFailed(manager.digitalVaultRestoreService, 503)
        } else if (manager.isRestoreActive) {
            // An active restore leaves the transfer status untouched and only reports failure code
            // 501.
            manager.notifyRestoreFailed(manager.digitalVaultRestoreService, 501)
        } else {
            val transfer = manager.digitalVaultRestoreService.dataClassTransfer
            // The status switches to UPDATING and the manager's current progress is announced
            // before the scan is started.
            transfer.status = "UPDATING"
            manager.notifyRestoreProgress(manager.digitalVaultRestoreService, manager.progress, "UPDATING")
            val scanner = manager.restoreScannerManager
            val scanMode = RestoreScannerManager.MODE_SCAN.SCAN_ALL
            // Scanning depends on the enable_content_restore resource; when it is false, only a
            // log line is written and the status stays UPDATING.
            if (scanner.appConfiguration.resources.getBoolean(
                    com.bridato.syncdrive.android.model.R.bool.enable_content_restore)) {
                // Message stats are requested first; media is scanned once the vault is synced
                // and idle (a sync is requested otherwise). The results come back to the manager.
                scanner.scan(manager, scanMode)
            } else {
                (scanner.log as LogImpl).d("RestoreScannerManager",
                    "init Restore is disabled so not starting scanning")
            }
        }
    }

    /**
     * Marks the stop as requested by the client first, then cancels the scanner, its scan task and
     * the messages service, drops both scan results, cancels all downloads and finally cancels and
     * forgets the restore task.
     */
    @ReactMethod
    fun stopRestore() {
        val gateway = restoreGateway as RestoreGatewayImpl
        val sdk = gateway.cloudSdk
        (sdk.log as LogImpl).d(CloudSdk.TAG, "stopRestore()")
        val manager = sdk.cloudRestoreManagerProvider.get() as CloudRestoreManager
        (manager.log as LogImpl).d(CloudRestoreManager.TAG, "stopRestore()")
        manager.isStoppedByClient = true
        val scanner = manager.restoreScannerManager
        (scanner.log as LogImpl).d("RestoreScannerManager", "scanner manager cancel")
        scanner.cancelled = true
        val scanTask = scanner.scanTask
        scanTask?.cancel()
        val messagesService = scanner.messageMinderSdkManager.messagesService
        messagesService?.cancel()
        scanner.mediaScanResults = null
        scanner.contentScanResults = null
        (manager.cloudSdkDownloadHelper.cancelAllDownloadTaskProvider.get() as CancelAllDownloadTask).execute()
        val restoreTask = manager.restoreTask
        restoreTask?.cancel()
        manager.restoreTask = null
    }

    /**
     * Reads the restore-side (secondary) transfer of each data class the observer tracks and stops
     * at the first IN_PROGRESS; restoreObserver!! throws before init().
     */
    @ReactMethod
    fun isRestoreInProgress(promise: Promise) {
        val observer = restoreObserver!!
        var inProgress = false
        for (id in observer.dataClassIds) {
            val dataClass = observer.cloudSdk.dataClassManager.getDataClass(id)
            if (dataClass != null && dataClass.secondaryTransfer.status == "IN_PROGRESS") {
                inProgress = true
                break
            }
        }
        promise.resolve(inProgress)
    }

    /**
     * The NullPointerException catch covers a null restoreObserver before init(), so the promise
     * resolves null instead of being rejected; an empty error message also resolves null.
     */
    @ReactMethod
    fun isRestorePaused(promise: Promise) {
        try {
            val mediaRestoreError = restoreObserver!!.errorMessage
            if (mediaRestoreError.isEmpty()) {
                promise.resolve(null)
            } else {
                promise.resolve(mediaRestoreError)
            }
        } catch (exception: NullPointerException) {
            promise.resolve(null)
        }
    }

    /**
     * Restore counts as available when the used cloud size from the latest usage fetch is above
     * zero; before any fetch this is whatever the gateway starts with.
     */
    @ReactMethod
    fun isRestoreAvailable(promise: Promise) {
        promise.resolve((usageGateway as UsageGatewayImpl).usedValue > 0L)
    }

    /**
     * The count comes from the data class's latest stored count, and an unknown type resolves 0.
     */
    @ReactMethod
    fun getCloudDataCount(type: String, promise: Promise) {
        promise.resolve(getNumberOfCloudItems(getDataType(type)))
    }

    /**
     * When the data class exists, the media permission report runs for PHOTO, VIDEO and MUSIC, for
     * both enabling and disabling, and a scan is started; an unknown type changes nothing.
     */
    @ReactMethod
    fun enableDataTypeForBackup(type: String, enabled: Boolean) {
        val success = enableDataTypeForBackup(getDataType(type), enabled)
        if (success) {
            updateEnabledMediaPermissionResultToSdk(type)
            startScan()
        }
    }

    @ReactMethod
    fun isDataTypeEnabledForBackup(type: String, promise: Promise) {
        promise.resolve(isDataTypeEnabledForBackup(getDataType(type)))
    }

    /**
     * The restore side maps the type name with RestoreCategoryHelperImpl.getCategoryId rather than
     * getDataType, and a missing data class is ignored.
     */
    @ReactMethod
    fun enableDataTypeForRestore(type: String, enabled: Boolean) {
        val gateway = restoreGateway as RestoreGatewayImpl
        val restoreCategoryHelper = gateway.categoryHelper
        val dataType = RestoreCategoryHelperImpl.getCategoryId(type)
        val dataClass = restoreCategoryHelper.cloudSdk.dataClassManager.getDataClass(dataType)
        if (dataClass != null) {
            dataClass.secondaryTransfer.enableDataClass(enabled)
        }
    }

    @ReactMethod
    fun isDataTypeEnabledForRestore(type: String, promise: Promise) {
        val gateway = restoreGateway as RestoreGatewayImpl
        val restoreCategoryHelper = gateway.categoryHelper
        val dataType = RestoreCategoryHelperImpl.getCategoryId(type)
        val dataClass = restoreCategoryHelper.cloudSdk.dataClassManager.getDataClass(dataType)
        promise.resolve(if (dataClass != null) dataClass.secondaryTransfer.isEnabled() else false)
    }

    /**
     * The usage gateway itself is the callback, so nothing is resolved here; the total and used
     * getters read the values it stores.
     */
    @ReactMethod
    fun fetchStorage() {
        val gateway = usageGateway as UsageGatewayImpl
        gateway.cloudSdk.fetchUsage(gateway)
    }

    /**
     * The inverse of the SDK's Wi-Fi-disabled flag, the same convention used when caching the
     * contacts restore settings.
     */
    @ReactMethod
    fun isBackupOnWifiOnly(promise: Promise) {
        promise.resolve(!cloudSdk!!.isWifiDisabled())
    }

    /**
     * The shared cancellation flag is cleared before the start, and the analytics event records a
     * non-scheduled start before the gateway begins the backup.
     */
    @ReactMethod
    fun startBackup() {
        val gateway = backupGateway as BackupGatewayImpl
        BackupGatewayImpl.isCancelled = false
        val analyticsTracker = gateway.analyticsTracker
        val builder = Analytic.Builder()
        builder.setEvent(Analytic.Event.BACKUP_STARTED)
        builder.putProperty(Analytic.Property.IS_SCHEDULED, false)
        val analytic = builder.build()
        analyticsTracker.eventsTracker.track(analytic)
        gateway.startBackup()
    }

    @ReactMethod
    fun scheduleWeeklyBackupReminder() {
        (backupReminderGateway as BackupReminderGatewayImpl).scheduleReminder()
    }

    @ReactMethod
    fun stopBackup() {
        (backupGateway as BackupGatewayImpl).stopBackup()
    }

    /**
     * Checks the backup-side transfer of all seven ids and resolves true at the first IN_PROGRESS.
     */
    @ReactMethod
    fun isBackupInProgress(promise: Promise) {
        val dataClassNames = arrayListOf(1L, 2L, 4L, 8L, 16L, 32L, 64L)

        for (dataClassName in dataClassNames) {
            if (isInProgress(dataClassName)) {
                promise.resolve(true)
                return
            }
        }

        promise.resolve(false)
    }

    /**
     * Resolves the data class's transferredBytes as a string, the same value reported as
     * pendingSize elsewhere.
     */
    @ReactMethod
    fun getPendingSize(type: String, promise: Promise) {
        val dataClass = cloudSdk!!.dataClassManager.getDataClass(getDataType(type))
        dataClass?.let { promise.resolve(it.primaryTransfer.transferredBytes.toString()) }
    }

    /**
     * Resolves the data class's latest stored size as a string.
     */
    @ReactMethod
    fun getUsageForDataType(type: String, promise: Promise) {
        val dataClass = cloudSdk!!.dataClassManager.getDataClass(getDataType(type))
        dataClass?.let { promise.resolve(it.storage.latestSize.toString()) }
    }

    /**
     * A running vault sync is not restarted: only a warning is logged, and the remaining steps
     * still run.
     */
    @ReactMethod
    fun fullSync() {
        val sdk = cloudSdk!!
        val tag = CloudSdk.TAG
        (sdk.log as LogImpl).d(tag, "fullSync()")
        if (!sdk.vaultSyncManager.syncInProgress) {
            sdk.vaultSyncManager.triggerSync(RequestSyncType.INITIAL)
        } else {
            (sdk.log as LogImpl).w(tag, "fullSync() ignored sync is in progress!")
        }
        val dataClassManager = sdk.dataClassManager
        // Sync information for contacts is requested only once
        if (dataClassManager.inProgress.compareAndSet(false, true)) {
            val callback = SyncInformationCallback(dataClassManager, 0)
            (dataClassManager.nabSyncManager as NabAbstractSyncManager).retrieveLastSyncInformation(callback)
        }
        // Data classes are refreshed and the storage widget is redrawn on every call, whether or
        // not a sync was started.
        sdk.dataClassManager.updateDataClasses()
        WidgetUpdater.updateStorageWidget(reactApplicationContext)
    }

    /**
     * Names map to ids as in getDataType and are stored as a string set:
     * ["PHOTO","CONTACT","PHOTO"] becomes {"32","2"}, and an unknown name is stored as "0". Every
     * element of the array must be a string, otherwise the cast throws.
     */
    @ReactMethod
    fun cacheSettingsForContactsRestore(
        contactDataClassesToBeEnabled: ReadableArray,
        promise: Promise,
    ) {
        val cacheGateway = contactsRestoreCacheGateway as ContactsRestoreCacheGatewayImpl
        val categories = contactDataClassesToBeEnabled.toArrayList()
        val size = categories.size
        val dataTypes = arrayOfNulls<Long>(size)
        val arraySize = contactDataClassesToBeEnabled.size()
        for (index in 0 until arraySize) {
            val category = categories[index] as String
            val dataType = when (category) {
                "MUSIC" -> 16L
                "PHOTO" -> 32L
                "VIDEO" -> 64L
                "CALL_LOG" -> 1L
                "DOCUMENT" -> 4L
                "CONTACT" -> 2L
                "MESSAGE" -> 8L
                else -> 0L
            }
            dataTypes[index] = dataType
        }
        val dataTypeNames = ArrayList<String>(size)
        for (index in 0 until size) {
            dataTypeNames.add(dataTypes[index]!!.toLong().toString())
        }
        val cachedCategories = dataTypeNames.toHashSet()
        val cachePreferenceHelper = cacheGateway.preferenceHelper
        val editor = cachePreferenceHelper.preferences.sharedPreferences.edit()
        editor.putStringSet("contacts_restore_cached_categories", cachedCategories)
        editor.apply()
        // Stores the Wi-Fi-only choice as the inverse of isWifiDisabled, next to the cached
        // categories, in the same preference helper.
        val wifiOnly = !cacheGateway.cloudSdk.isWifiDisabled()
        cachePreferenceHelper.preferences.putBoolean("contacts_restore_wifi_setting", wifiOnly)
        // Sets the shared companion flag before resolving, so any reader of it sees the cache as
        // written.
        isContactRestoreInProgress = true
        promise.resolve(null)
    }

    /**
     * Runs for every new React context, such as after a reload; init() does nothing again while
     * isSDKInitialised is true.
     */
    override fun onReactContextInitialized(context: ReactContext) {
        initSDKIfFeatureEnabled()
    }

    /**
     * Removes the listener added in the init block so the host no longer calls into this instance.
     */
    override fun invalidate() {
        application.reactNativeHost.reactInstanceManager.removeReactInstanceEventListener(this)
        super.invalidate()
    }

    /**
     * On success it emits a SizeEvent with the current numbers right away, so JavaScript sees the
     * change; false means the SDK has no data class for the id.
     */
    private fun enableDataTypeForBackup(id: Long, enabled: Boolean): Boolean {
        val dataClass = cloudSdk!!.dataClassManager.getDataClass(id)

        if (dataClass != null) {
            val dataClassTransfer = dataClass.primaryTransfer
            dataClassTransfer.enableDataClass(enabled)
            emitEvent(id, dataClassTransfer.progress, dataClassTransfer.transferredBytes)
            return true
        }

        return false
    }

    /**
     * Returns early without an active instance on the module's own context, and emitToJS checks
     * the host's current context again, so events are dropped silently when no React instance is
     * running.
     */
    private fun emitEvent(id: Long, count: Int, size: Long) {
        if (!reactApplicationContext.hasActiveCatalystInstance()) {
            return
        }
        try {
            val eventData = JSONObject()
            // The id is sent as its name, so an unknown id ends up as an empty string. This "type"
            // is the name, as in the other SizeEvents.
            eventData.put("type", getDataType(id))
            eventData.put("pendingCount", count)
            eventData.put("pendingSize", size)
            eventData.put("enabled", isDataTypeEnabledForBackup(id))
            val data = JSONArray()
            data.put(eventData)
            emitToJS(EVENT_SIZE, JSONConverter.toWritableArray(data))
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * Does nothing without a scan manager, while any scan is in progress, or when the scan gateway
     * has no SDK; only enabled backup data classes are scanned, and the result comes back through
     * onScanCompleted.
     */
    private fun startScan() {
        val scanManager = this.scanManager
        if (scanManager != null) {
            val scanManagerImpl = scanManager as ScanManagerImpl
            if (!scanManagerImpl.scanStatuses.containsValue(ScanStatus.IN_PROGRESS)) {
                val sdk = scanManagerImpl.scanGateway.cloudSdkGateway.getCloudSdk()
                if (sdk != null) {
                    (sdk.log as LogImpl).d(CloudSdk.TAG, "scan()")
                    val dataClasses = sdk.dataClassManager.getEnabledBackupDataClasses()
                    sdk.scanningManager.scan(dataClasses)
                }
            }
        }
    }

    /**
     * Only PHOTO, VIDEO and MUSIC report permissions. From Android 13 (TIRAMISU) six permissions
     * are passed, including the granular media ones; below that only the two storage permissions
     * are passed, each with result 0.
     */
    private fun updateEnabledMediaPermissionResultToSdk(type: String) {
        if (getDataType(type) == 32L || getDataType(type) == 64L || getDataType(type) == 16L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                cloudSdk!!.handlePermissionsResult(
                    arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_AUDIO", "android.permission.ACCESS_MEDIA_LOCATION",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
                    intArrayOf(0, 0, 0, 0, 0, 0))
            } else {
                cloudSdk!!.handlePermissionsResult(
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"), intArrayOf(0, 0))
            }
        }
    }

    /**
     * Called by ScanManagerImpl through the completionListener set in setScanManager.
     */
    override fun onScanCompleted() {
        emitPendingData()
    }

    /**
     * Builds the same entries as getContentAvailableForBackup but emits them as a SizeEvent and is
     * not held back by scan status.
     */
    private fun emitPendingData() {
        val data = JSONArray()
        for (type in getDataClassTypeExportConstants().keys) {
            val id = getDataType(type)
            val dataClass = cloudSdk!!.dataClassManager.getDataClass(id) ?: continue
            val dataClassTransfer = dataClass.primaryTransfer
            val pendingSize = dataClassTransfer.transferredBytes
            val pendingCount = dataClassTransfer.progress
            try {
                val eventData = JSONObject()
                eventData.put("type", getDataType(dataClass.dataClassId))
                eventData.put("pendingCount", pendingCount)
                eventData.put("pendingSize", pendingSize)
                eventData.put("enabled", dataClassTransfer.isEnabled())
                data.put(eventData)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
        emitToJS(EVENT_SIZE, JSONConverter.toWritableArray(data))
    }

    /**
     * Returns the latest stored cloud count, or 0 when the SDK has no data class for the id.
     */
    private fun getNumberOfCloudItems(id: Long): Int {
        val dataClass = cloudSdk!!.dataClassManager.getDataClass(id)
        if (dataClass != null) {
            return dataClass.storage.latestCount
        }
        return 0
    }

    /**
     * Uses the host's current React context rather than the module's, so events go to whichever
     * instance is active now, and nothing is sent when there is none.
     */
    private fun emitToJS(eventName: String, args: Any?) {
        val context = application.reactNativeHost.reactInstanceManager.currentReactContext
        if (context != null && context.hasActiveReactInstance()) {
            val jsModule = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            jsModule?.emit(eventName, args)
        }
    }

    /**
     * Only the backup-side (primary) transfer is checked; a missing data class counts as not in
     * progress.
     */
    private fun isInProgress(id: Long):
            Boolean {
        val dataClass = cloudSdk!!.dataClassManager.getDataClass(id)
        return dataClass != null && dataClass.primaryTransfer.status == "IN_PROGRESS"
    }

    /**
     * A missing data class counts as disabled, which is how an unknown type ends up with
     * "enabled": false in size events.
     */
    private fun isDataTypeEnabledForBackup(id: Long): Boolean {
        val dataClass = cloudSdk!!.dataClassManager.getDataClass(id)
        return dataClass != null && dataClass.primaryTransfer.isEnabled()
    }

    /**
     * Builds a GALLERY query sorted by versionCreated in descending order with items 1 to 7 and
     * page size 6, and queues it as a type-12 request on the endpoint's request queue. The answer
     * goes to the retry handler on the first attempt and to the plain handler on the retry.
     */
    private fun fetchRecentMedia(shouldRetry: Boolean) {
        val sortOrder = SortOrder()
        val sdk = cloudSdk!!
        val result = if (shouldRetry) retryMediaFetchResult else recentMediaFetchResult
        val recentBackUpItemsManager = sdk.recentBackUpItemsManager
        (recentBackUpItemsManager.log as LogImpl).d("RecentBackUpItemsManager", "fetchFiles(%s, %s, %d)",
            Utils.typeName(96L), sortOrder, RECENT_MEDIA_FILES_LIMIT)
        val remoteDataEndPoint = recentBackUpItemsManager.remoteDataEndPointProvider.get() as RemoteDataEndPoint

        // Newest gallery items first, sorted by creation date
        val query = ListQueryDtoImpl()
        query.setTypeOfItem("GALLERY")
        val sortInfo = SortInfoDto()
        // The query's hashStale flag is set again after each field change, and each sort info
        // object has its hashComputed flag set before its fields are written.
        val modified = query.hashStale
        modified.set(true)
        query.sortInfo = sortInfo
        sortInfo.hashComputed.set(true)
        sortInfo.sortField = "versionCreated"
        val currentSortInfo = query.sortInfo
        currentSortInfo.hashComputed.set(true)
        currentSortInfo.sortType = "desc"
        modified.set(true)
        query.startItem = 1
        modified.set(true)
        query.endItem = 7
        modified.set(true)
        query.pageSize = RECENT_MEDIA_FILES_LIMIT
        val callBack = RecentBackUpItemsCallback(recentBackUpItemsManager, result)

        val endPoint = remoteDataEndPoint as RemoteDataEndPointImpl
        (endPoint.log as LogImpl).d("RemoteDataEndPointImpl", "getDescriptions()")
        // Queued requests of type 12 are cancelled before the new one is built, so only the latest
        // recent-media fetch stays pending.
        endPoint.requestsQueue.cancelRequests(12)
        val queue = endPoint.requestsQueue
        val priorityType = RequestsQueue.RequestPriorityType.TIMESTAMP
        val request = RequestsQueue.ModelRequest<Any?, Any?>()
        // No limit of its own: the endpoint's cap on concurrent requests stays as it is.
        request.concurrencyLimit = -1
        request.type = -1
        request.priorityType = priorityType
        request.callback = callBack
        request.query = query
        request.timestamp = System.currentTimeMillis()
        val idleState = RequestsQueue.RequestState.IDLE
        request.state = idleState
        request.timestamp = System.currentTimeMillis()
        request.state = idleState
        request.type = 12

        // An equal request already queued is re-run, kept or dropped depending on its state
        synchronized(queue.lock) {
            // The lookup uses ModelRequest's own equality, so it can find an earlier request for
            // the same query even though this object is new.
            val index = queue.requests.indexOf(request)
            if (-1 != index) {
                val existingRequest = queue.requests[index] as RequestsQueue.ModelRequest<*, *>
                val existingCallback: AbstractListGuiCallback<*>? = existingRequest.callback
                // For a live existing request, its timestamp is refreshed. If it is idle, it is
                // dispatched and the new request is dropped; any other state except RUNNING also
                // returns. A running request is kept within requestTimeout (e.g. 45000 ms against
                // 30000 ms is too long) and otherwise removed so the new one is added below.
                if (existingCallback == null || !existingCallback.canceled) {
                    existingRequest.timestamp = System.currentTimeMillis()
                    existingRequest.refreshed = true
                    if (idleState == existingRequest.state) {
                        (queue.log as LogImpl).d(queue.tag, "existing R is idle, need to execute")
                        queue.tryDispatch(existingRequest)
                        return
                    }
                    (queue.log as LogImpl).d(queue.tag, "request already exist, state: %s", existingRequest.state)
                    if (RequestsQueue.RequestState.RUNNING != existingRequest.state) {
                        return
                    }
                    val runningTime = Math.abs(System.currentTimeMillis() - existingRequest.startTime)
                    val maxRunningTime = queue.requestTimeout
                    if (runningTime <= maxRunningTime) {
                        return
                    }
                    (queue.log as LogImpl).w(queue.tag,
                        "task already-running takes too long, remove it, and re-run later!, max: %d", maxRunningTime)
                    queue.requests.removeAt(index)
                    queue.runningCount = queue.countRunningRequests()
                } else {
                    (queue.log as LogImpl).w(queue.tag,
                        "request already gets canceled by other reason, just remove, state: %s",
                        existingRequest.state)
                    // A cancelled existing request is removed, and the running count is recomputed
                    // before the new one is added.
                    queue.requests.removeAt(index)
                    queue.runningCount = queue.countRunningRequests()
                }
            }
        }
        // Below maxCapacity the request is simply appended. At capacity, the oldest pending
        // request is removed if possible, and the new request is appended in either case.
        if (queue.requests.size < queue.maxCapacity) {
            synchronized(queue.lock) {
                queue.requests.add(request)
            }
        } else {
            (queue.log as LogImpl).d(queue.tag, "exceed maximum allowed, try to remove")
            synchronized(queue.lock) {
                if (!queue.removeOldestPendingRequest()) {
                    (queue.log as LogImpl).d(queue.tag, "can't remove the oldest")
                }
                queue.requests.add(request)
            }
        }
        (queue.log as LogImpl).d(queue.tag, "total requests: %d  running: %d", queue.requests.size,
            queue.runningCount)
        // Dispatch is attempted right away; the queue decides whether the request starts now.
        queue.tryDispatch(request)
    }

    /**
     * A null or empty result emits an empty event with total 0. Otherwise one thumbnail load is
     * started per file, all sharing a counter and two result lists.
     */
    private val recentMediaFetchResult: Result<List<CloudFile>> = object : Result<List<CloudFile>> {
        override fun onSuccess(result: List<CloudFile>?) {
            if (result.isNullOrEmpty()) {
                emitRecentMediaFetchEvent(ArrayList(), 0, ArrayList())
                return
            }
            val remaining = AtomicInteger(result.size)
            val encodedImages = ArrayList<JSONObject>()
            val failedFiles = ArrayList<String>()
            for (file in result) {
                getEncodedImage(file, RecentMediaImageListener(file, remaining, encodedImages, failedFiles))
            }
        }

        // On failure the event carries no thumbnails and a total of 0, not the cloud photo and
        // video count.
        override fun onError(error: java.lang.Exception) {
            emitRecentMediaFetchEvent(ArrayList(), 0, ArrayList())
        }
    }

    // The first failure is retried once with the plain result
    private val retryMediaFetchResult: Result<List<CloudFile>> = object : Result<List<CloudFile>> {
        // Success on the first attempt is handled exactly like success on the retry.
        override fun onSuccess(result: List<CloudFile>?) {
            recentMediaFetchResult.onSuccess(result)
        }

        // The fallback call uses the plain handler, whose onError emits an empty event, so a
        // second failure ends the fetch.
        override fun onError(error: java.lang.Exception) {
            fetchRecentMedia(false)
        }
    }

    // Collects the thumbnails of one fetch and reports them once every file has been handled
    private inner class RecentMediaImageListener(
        private val file: CloudFile,
        private val remaining: AtomicInteger,
        private val encodedImages: ArrayList<JSONObject>,
        private val failedFiles: ArrayList<String>,
    ) : ConvertImageToStringListener {

        /**
         * Both lists share the encodedImages lock, so thumbnails and failures from different
         * callbacks are added one at a time.
         */
        fun onImageConverted(encodedImage: String) {
            synchronized(encodedImages) {
                try {
                    val thumbnail = JSONObject()
                    thumbnail.put("thumbnail", encodedImage)
                    encodedImages.add(thumbnail)
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }
            onFileHandled()
        }

        /**
         * A failed file is recorded by its description item's URI, and that list becomes the
         * event's "error" array.
         */
        fun onImageFailed() {
            synchronized(encodedImages) {
                failedFiles.add(file.descriptionItem.uri)
            }
            onFileHandled()
        }

        /**
         * Each file calls this once. With three files, two converted and one failed, the third
         * call brings the counter to 0 and emits two thumbnails and one URI.
         */
        private fun onFileHandled() {
            if (remaining.decrementAndGet() == 0) {
                onImageEncoded(encodedImages, failedFiles)
            }
        }
    }

    private fun onImageEncoded(encodedImages: ArrayList<JSONObject>,
                               error: ArrayList<String>,
    ) {
        emitRecentMediaFetchEvent(encodedImages, getTotalRecentMediaCount(), error)
    }

    /**
     * The total counts only photos (32) and videos (64) in the cloud; music and documents are not
     * included.
     */
    private fun getTotalRecentMediaCount(): Int {
        return getNumberOfCloudItems(32L) +
                getNumberOfCloudItems(64L)
    }

    /**
     * Emits {"thumbnails": [...], "total": n, "error": [...]}; the thumbnails array is also
     * written to the "THUMBNAILS_WIDGETS_FILE" preferences under "thumbnails_widgets" before the
     * event, and the thumbnail widget is updated afterwards.
     */
    private fun emitRecentMediaFetchEvent(
        encodedImage: ArrayList<JSONObject>,
        photosCount: Int,
        error: ArrayList<String>,
    ) {
        try {
            val recentMedia = JSONObject()
            val thumbnails = JSONArray()

            for (image in encodedImage) {
                thumbnails.put(image)
            }

            recentMedia.put("thumbnails", thumbnails)
            recentMedia.putOpt("total", photosCount)

            PreferenceHelper(reactApplicationContext,
                "THUMBNAILS_WIDGETS_FILE").putString("thumbnails_widgets", thumbnails.toString())

            val dummyArray = JSONArray()
            for (fileName in error) {
                dummyArray.put(fileName)
            }
            recentMedia.put("error", dummyArray)

            emitToJS(EVENT_RECENT_MEDIA, JSONConverter.toWritableMap(recentMedia))
            WidgetUpdater.updateThumbnailWidget(reactApplicationContext)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * Accepts only files of type 32, 64, 16 or 96 and throws IllegalArgumentException for others
     * before any load starts.
     */
    private fun getEncodedImage(file: CloudFile, listener: ConvertImageToStringListener) {
        val reactContext = reactApplicationContext
        val thumbnailResult = object : Result<android.graphics.drawable.Drawable> {
            override fun onSuccess(result: android.graphics.drawable.Drawable?) {
                // The thumbnail reaches JS as Base64 (NO_WRAP) of its PNG bytes, the form the
                // thumbnail widget decodes.
                val bitmap = (result as android.graphics.drawable.BitmapDrawable).bitmap
                val bytes = java.io.ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bytes)
                (listener as RecentMediaImageListener).onImageConverted(
                    android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP))
            }

            override fun onError(error: java.lang.Exception) {
                (listener as RecentMediaImageListener).onImageFailed()
            }
        }
        val dataClassType = file.type
        if (dataClassType != 32L && dataClassType != 64L && dataClassType != 16L && dataClassType != 96L) {
            throw IllegalArgumentException("DataClassType: $dataClassType is not supported")
        }
        val thumbnailHelper = file.thumbnailHelperProvider.get() as ThumbnailHelper
        val descriptionItem = file.descriptionItem
        val log = thumbnailHelper.log as LogImpl
        log.d("ThumbnailHelper", "fetch(%s)", descriptionItem)
        val callBack = ThumbnailBitmapCallback(thumbnailHelper, thumbnailResult, reactContext)
        // Without a local file the image is loaded from the item's remote media content; with one,
        // it is loaded from the local path and URI.
        val empty = TextUtils.isEmpty(descriptionItem.localFilePath)
        val imageManagerProvider = thumbnailHelper.imageManagerProvider
        if (empty) {
            try {
                val imageManager = imageManagerProvider.get() as ImageManager
                val mediaImage = descriptionItem.toMediaContent(thumbnailHelper.fileContentMapper)
                val glideHelper = imageManager as GlideHelper
                (glideHelper.log as LogImpl).d(GlideHelper.canonicalName, "Loading image: %s \nFrom method: %s",
                    mediaImage.url, "getImageAsBitmap")
                glideHelper.loadBitmap(reactContext, mediaImage, Int.MIN_VALUE, Int.MIN_VALUE, callBack, null, null)
            } catch (exception: Exception) {
                log.e("ThumbnailHelper", "The DescriptionItem could not be parsed to MediaImage.", exception)
                // A description item that cannot be turned into media content is passed to the
                // callback with a null bitmap and a ModelException, not thrown to the caller.
                callBack.onBitmapLoaded(null, ModelException("The DescriptionItem could not be parsed to MediaImage."))
            }
        } else {
            log.d("ThumbnailHelper", "displaying Bitmap - Uri: " + Uri.parse(descriptionItem.uri))
            val imageManager = imageManagerProvider.get() as ImageManager
            val localFilePath = descriptionItem.localFilePath
            val uri = Uri.parse(descriptionItem.uri)
            val apiConfigManager = thumbnailHelper.apiConfigManager
            val width = apiConfigManager.thumbnailWidth
            val height = apiConfigManager.thumbnailHeight
            val glideHelper = imageManager as GlideHelper
            (glideHelper.log as LogImpl).d(GlideHelper.canonicalName, "Loading image: %s \nFrom method: %s",
                localFilePath, "getImageAsBitmap")
            // The local path requests the thumbnail width and height from the API configuration.
            glideHelper.loadBitmap(reactContext, null, width, height, callBack, localFilePath, uri)
        }
    }

    /**
     * Has no members; getEncodedImage casts every listener to RecentMediaImageListener, so any
     * other implementation fails there.
     */
    interface ConvertImageToStringListener
}
