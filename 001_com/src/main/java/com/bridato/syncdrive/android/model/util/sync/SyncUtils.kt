/*
 * Central helper for the sync and backup flow. It decides whether a backup may start by checking
 * server configuration, local settings and runtime permissions. It tracks a run through its own
 * mutable fields and the injected SyncState, and records each outcome as status codes in
 * preferences and as analytics events. It also manages wake locks and starts or stops the
 * wait-for-Wi-Fi and sync services. Call order matters: handleMediaBackupFinished and
 * handleMediaBackupError fill the shared media attribute model before converting it. The
 * usageAllowed field links preventRepeatedUsage with the two media mark methods.
 */
package com.bridato.syncdrive.android.model.util.sync

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.content.Intent
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.bridato.syncdrive.android.model.R_2
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager
import com.bridato.syncdrive.android.model.application.ErrorListener
import com.bridato.syncdrive.android.model.application.NopErrorListener
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionConstant
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider
import com.bridato.syncdrive.android.model.util.sync.analytics.MediaBackupCompleteAttributeModel
import com.bridato.syncdrive.android.model.util.sync.analytics.MessageMinderBackupCompleteAttributeModel
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.notification.NotificationManager
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.preferences.SharedPreferenceDocumentStore
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backup.BackUpListener
import com.minonia.mobilecomponents.android.backup.ServiceType
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.nab.sync.ContactService
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import org.apache.commons.lang.ArrayUtils

/**
 * Being a singleton, the mutable fields below are shared by every caller that injects this class.
 * Provider-wrapped dependencies are resolved with get() at each use, not at construction.
 */
@Singleton
class SyncUtils @Inject constructor(
    val context: Context,
    val notificationListener: SyncNotificationListener,
    val log: Log,
    val apiConfigManager: ApiConfigManager,
    val syncPreferences: SyncPreferences,
    val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    val uploadManagerFactory: UploadManagerFactory,
    val syncState: SyncState,
    val nabUtil: NabUtil,
    val preferenceManager: PreferenceManager,
    val preferencesEndPoint: PreferencesEndPoint,
    val analyticsBackup: AnalyticsBackup,
    val contactAnalyticHandler: com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler,
    val activityManager: ActivityManager,
    val notificationManager: NotificationManager,
    val permissionManagerProvider: Provider<PermissionManager>,
    val storageUpgradeNotificationUtil: StorageUpgradeNotificationUtil,
    val appConfigManager: AppConfigManager,
    val backupCompleteAttributeProvider: BackupCompleteAnalyticsAttributeProvider,
    val backupAttributeUtil: BackupAttributeUtil,
    val contactService: ContactService,
    @param:Named("backup-error-listener") val errorListener: ErrorListener,
    val featureManagerProvider: Provider<FeatureManager>,
    val intentFactory: IntentFactory,
    val serviceHelper: ServiceHelper,
    val mediaBackupAnalytics: MediaBackupAnalytics,
    @JvmField val appFeedbackManagerProvider: Provider<AppFeedbackManager>
) {

    /**
     * Tells whether a path lies in one of the folders that are never backed up: the app's own
     * folders on each storage volume.
     */
    class DoNotBackupListValidator(private val folders: List<String>) {
        /**
         * A path matches when it equals a folder or lies under it. Trailing slashes are trimmed
         * first, so folder "/a/b/" accepts "/a/b" and "/a/b/c" but not "/a/bc". A null path or an
         * empty folder list always yields false.
         */
        fun contains(path: String?): Boolean =
            path != null && folders.any { path == it || path.startsWith(it.trimEnd('/') + "/") }
    }

    /** A validator over the app's external files and cache folders, on every volume that has them. */
    fun getDoNotBackupListValidator(): DoNotBackupListValidator =
        DoNotBackupListValidator((context.getExternalFilesDirs(null) + context.externalCacheDirs)
            .filterNotNull().map { it.absolutePath })

    @JvmField
    var state: Int = 0

    /**
     * Read by markMediaBackupFinished and markMediaBackupError to decide whether to run the
     * storage upgrade check; only preventRepeatedUsage sets it here. Starting false, the check is
     * skipped until something sets it true.
     */
    @JvmField
    var usageAllowed: Boolean = false

    /**
     * Cache filled by getUploadManager on first use and reused afterwards.
     */
    @JvmField
    var uploadManager: UploadManager? = null

    /**
     * Passed into every attribute model fill, so the analytics know whether the run began;
     * resetBackUpState clears it.
     */
    @JvmField
    var backupStarted: Boolean = false

    /**
     * When true, markContactBackupFinished skips its success report once. That method then resets
     * it to false whenever the stored contact status is 1.
     */
    @JvmField
    var contactsBackupSuccessSent: Boolean = false

    /**
     * When true, markMediaBackupError still records the failure but skips the resetPending and
     * storage upgrade handling.
     */
    @JvmField
    var mediaBackupResetPending: Boolean = false

    /**
     * Acquires only when the lock is not already held, so repeated calls add at most one
     * acquisition. A null lock is only logged.
     */
    fun acquireWakeLock(wakeLock: PowerManager.WakeLock?, tag: String) {
        log.v(tag, "acquireWakeLock #wlfs")
        if (wakeLock != null) {
            if (!wakeLock.isHeld) {
                log.v(tag, "acquireWakeLock: acquiring wakeLock #wlfs")
                wakeLock.acquire()
            } else {
                log.v(tag, "acquireWakeLock: wakeLock is already held. #wlfs")
            }
        } else {
            log.v(tag, "acquireWakeLock: wakeLock is null! #wlfs")
        }
    }

    /**
     * Each data class counts only when the server configuration enables it and the matching local
     * setting is on. Contacts are not part of this check.
     */
    fun isAnySyncEnabled(): Boolean {
        val callsConfig = apiConfigManager.isCallsEnabled && syncConfigurationPrefHelperProvider.get()
                .isSettingEnabled("calllogs.sync")
        val messagesConfig = apiConfigManager.isMessagesEnabled && syncConfigurationPrefHelperProvider.get()
                .isSettingEnabled("messages.sync")
        val documentConfig = isDocumentSyncEnabled()
        val musicConfig = (apiConfigManager.sncConfigProvider.dataClasses.music.isEnabled) && syncConfigurationPrefHelperProvider.get().isSettingEnabled("music.sync")
        val photosConfig = apiConfigManager.sncConfigProvider.dataClasses.photos.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("photos.sync")
        val videosConfig = apiConfigManager.sncConfigProvider.dataClasses.videos.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("videos.sync")
        return callsConfig || messagesConfig || documentConfig || musicConfig || photosConfig || videosConfig
    }

    /**
     * Does nothing but log when the flag is unset; otherwise the flag is cleared before the
     * service is stopped.
     */
    fun cancelWaitingForWifi() {
        val waitingForWifi = syncPreferences.preferencesEndPoint.getBoolean2("waiting_for_wifi")
        if (waitingForWifi) {
            log.v("SyncUtils", "cancelWaitingForWifi: Canceling... #WFW")
            syncPreferences.preferencesEndPoint.putBoolean("waiting_for_wifi", false)
            context.stopService(Intent(context, WaitForWifiService::class.java))
        } else {
            log.v("SyncUtils", "cancelWaitingForWifi: App is not waiting for WiFi. #WFW")
        }
    }

    /**
     * Works in two stages. The first posts a notification when call-log or contacts permissions
     * are missing. The second returns true once any enabled data class has its permissions,
     * checking media, music, documents, contacts, messages, then call logs, and stopping at the
     * first match.
     */
    fun checkPermissionBeforeStart(): Boolean {
        // May be set false below after the phone-numbers notification, so the contacts stage logs
        // instead of posting a second notification.
        var notifyPermission = context.resources.getBoolean(R_2.bool.show_notification_permissions)

        val permManager = permissionManagerProvider.get()
        val hasTelephony = permManager.context.packageManager.hasSystemFeature("android.hardware.telephony")
        val featureManager = permManager.featureManager
        // Without telephony only PermissionConstant.a is required. With the read-phone-state flag
        // on, one of two constants, chosen by the phone-numbers flag, is prepended to the
        // manager's required list. Otherwise the manager's list is used alone.
        val requiredPermissionsForCallLog = when {
            // We are on an android device without telephony
            !hasTelephony -> PermissionConstant.a
            featureManager.isEnabled("readPhoneStatePermissionRequired") -> {
                val phoneStatePermission = when (featureManager.isEnabled("readPhoneNumbersPermissionRequired")) {
                    true -> PermissionConstant.i
                    false -> PermissionConstant.h
                }
                ArrayUtils.addAll(phoneStatePermission, permManager.getRequiredPermissions())
            }

            else -> permManager.getRequiredPermissions()
        } as Array<String>

        // Tablets and phones check different permission sets before the per-class checks below.
        val requiredPermissionsForContacts: Array<String> = when (apiConfigManager.isTablet) {
            true -> PermissionConstant.c
            false -> PermissionConstant.b
        }

        if (!permManager.hasPermissions(context, requiredPermissionsForCallLog)) {
            if (notifyPermission) {
                // Counted missing only when the flag is on, the compat check is in use and that
                // check is not 0 (PERMISSION_GRANTED). With compat off the value is forced to 0,
                // so it counts as granted.
                val isReadPhoneNumbersPermissionRequired =
                    (featureManager.isEnabled("readPhoneNumbersPermissionRequired") &&
                        (if (permManager.contextCompat.useCompat) ContextCompat.checkSelfPermission(
                            context, "android.permission.READ_PHONE_NUMBERS"
                        ) else 0) != 0
                    )
                if (isReadPhoneNumbersPermissionRequired) {
                    notificationManager.showNotification(6554624)
                    notifyPermission = false
                } else {
                    notificationManager.showNotification(6554368)
                }
            } else {
                log.w("SyncUtils", "checkPermissionBeforeStart: missing permissions")
            }
        }

        if (!permManager.hasPermissions(context, requiredPermissionsForContacts)) {
            val syncConfigPrefHelper = permManager.syncConfigPrefHelper
            // A setting stored as "-1" counts as enabled just like one the helper reports enabled,
            // so each class is checked in either case.
            val isContactsSyncEnable = "-1" == syncConfigPrefHelper.settingsDatabaseWrapper.getSetting("contacts.sync") || syncConfigPrefHelper.isSettingEnabled("contacts.sync")
            val isMessageSyncEnable = "-1" == syncConfigPrefHelper.settingsDatabaseWrapper.getSetting("messages.sync") || syncConfigPrefHelper.isSettingEnabled("messages.sync")
            val isCallLogSyncEnable = "-1" == syncConfigPrefHelper.settingsDatabaseWrapper.getSetting("calllogs.sync") || syncConfigPrefHelper.isSettingEnabled("calllogs.sync")

            val isContactPermMissing =
                isContactsSyncEnable && !permManager.hasPermissions(context, PermissionConstant.d)
            val isMessagePermMissing =
                isMessageSyncEnable && !permManager.hasPermissions(context, PermissionConstant.e)
            val isCallLogPermMissing =
                isCallLogSyncEnable && !permManager.hasPermissions(context, PermissionConstant.f)

            // In effect this is true whenever at least one of the three classes is enabled but
            // lacks its permission.
            if ((isContactPermMissing && !isMessagePermMissing && !isCallLogPermMissing) ||
                (!isContactPermMissing && isMessagePermMissing && !isCallLogPermMissing) ||
                (!isContactPermMissing && !isMessagePermMissing && isCallLogPermMissing) ||
                isContactPermMissing || isMessagePermMissing || isCallLogPermMissing
            ) {
                if (notifyPermission) {
                    notificationManager.showNotification(6554368)
                } else {
                    log.w("SyncUtils", "checkPermissionBeforeStart: missing permissions")
                }
            }
        }

        // Sync can start as soon as one enabled data class has its permissions granted
        val mediaSyncEnabled =
            (apiConfigManager.sncConfigProvider.dataClasses.photos.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("photos.sync")) ||
                (apiConfigManager.sncConfigProvider.dataClasses.videos.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("videos.sync"))
        if (mediaSyncEnabled && permManager.hasPermissions(context, PermissionConstant.g)) {
            return true
        }
        if (apiConfigManager.sncConfigProvider.dataClasses.music.isEnabled
            && syncConfigurationPrefHelperProvider.get().isSettingEnabled("music.sync")
            && permManager.hasMediaAudioPermission()
        ) {
            return true
        }
        if (isDocumentSyncEnabled() && permManager.hasAllFilesAccess()) {
            return true
        }
        if (isContactDCSupported() && permManager.hasPermissions(context, PermissionConstant.d)) {
            return true
        }
        if (isMessageSyncEnabled() && permManager.hasPermissions(context, PermissionConstant.e)) {
            return true
        }
        // Reached only when no earlier class matched. For example, with only contacts enabled and
        // its permission denied, this returns false after the notification above.
        return isCallLogSyncEnabled() && permManager.hasPermissions(context, PermissionConstant.f)
    }

    private fun isCallLogSyncEnabled(): Boolean {
        return apiConfigManager.isCallsEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("calllogs.sync")
    }

    private fun isMessageSyncEnabled(): Boolean {
        return apiConfigManager.isMessagesEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("messages.sync")
    }

    /**
     * A context that implements ErrorListener takes precedence. An injected NopErrorListener
     * yields null, so callers can skip reporting with a null check.
     */
    fun getErrorListener(context: Context): ErrorListener? {
        return when {
            context is ErrorListener -> context
            errorListener is NopErrorListener -> null
            else -> errorListener
        }
    }

    /**
     * Created from the factory on the first call and reused afterwards.
     */
    fun getUploadManager(): UploadManager {
        if (uploadManager == null) {
            uploadManager = uploadManagerFactory.getUploadManager()
        }
        return uploadManager as UploadManager
    }

    /**
     * A null process list yields false. Only a foreground process whose name equals the package
     * name counts, so app processes with a suffixed name are ignored.
     */
    fun isAppInForeground(): Boolean {
        activityManager.runningAppProcesses?.let {
            val packageName = context.packageName

            for (appProcess in it) {
                if ((appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) && (appProcess.processName == packageName)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Can only clear SyncState's uploading flag, never set it, when the upload manager is idle. If
     * the flag is still set, the result is true; otherwise it falls back to the
     * requested-and-running test and logs through SyncState's logger.
     */
    fun refreshUploadingState(): Boolean {
        val isUploading = getUploadManager().isUploading()
        if (!isUploading) {
            log.v("SyncUtils", "refreshUploadingState, reset uploading")
            syncState.setUploading(false)
        }
        if (syncState.isUploading()) {
            return true
        }
        val backupRequested = syncState.backupRequested
        val backupRunning = syncState.backupRunning
        val isBackupInProgress = backupRequested.get() && backupRunning.get()
        syncState.log.v(
            "SyncState",
            "isBackupInProgress(%b,%b) = %b",
            backupRequested.get(),
            backupRunning.get(),
            isBackupInProgress
        )
        return isBackupInProgress
    }

    /** A backup is in progress while one is requested and running. */
    fun isBackupInProgress(): Boolean = syncState.backupRequested.get() && syncState.backupRunning.get()

    /**
     * Requires the local contacts setting. Tablets then use a bundled resource flag, while phones
     * use the server's contacts configuration.
     */
    fun isContactDCSupported(): Boolean {
        val isContactSyncable = syncConfigurationPrefHelperProvider.get().isSettingEnabled("contacts.sync")
        val result = if (isContactSyncable) {
            if (apiConfigManager.isTablet) {
                apiConfigManager.context.resources.getBoolean(R_2.bool.contacts)
            } else {
                apiConfigManager.sncConfigProvider.dataClasses.contacts.isEnabled
            }
        } else {
            false
        }
        log.v("SyncUtils", "isContactDCSupported %b", result)
        return result
    }

    /**
     * True when either stored status or the given status equals 1; missing keys default to -1,
     * which never matches. Example: backup_status 2, mm_backup_status 3 and status 1 give true;
     * all three at 2 give false.
     */
    fun isBackupPending(status: Int): Boolean {
        val backupStatus = preferencesEndPoint.preferences.getInt("backup_status", -1)
        val mmBackupStatus = preferencesEndPoint.preferences.getInt("mm_backup_status", -1)
        return if (1 != backupStatus && 1 != mmBackupStatus && 1 != status) {
            false
        } else {
            true
        }
    }

    fun isDocumentSyncEnabled(): Boolean {
        return apiConfigManager.sncConfigProvider.dataClasses.documents.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("document.sync")
    }

    /**
     * With recalculate true, the stored randomized time may be recomputed first. The result is
     * then true only when the current time is strictly later than nabUtil.firstSyncRandomizeTime.
     */
    fun isFirstSyncRandomizeTimeOver(recalculate: Boolean): Boolean {
        if (recalculate) {
            val date = Date()
            date.time = nabUtil.firstSyncRandomizeTime
            log.v("SyncUtils", "recalculateRandomizationTime : Stored randomization time : $date")
            // A stored time of 0 is left as is, and nothing is recomputed.
            if (0L != nabUtil.firstSyncRandomizeTime) {
                val nabApiConfigManager = nabUtil.apiConfigManager
                // Without a stored base value, this falls back to nabUtil's own configuration
                // value.
                val oldConfigDays = nabUtil.preferences.getInt(
                    "randomizationBaseConfigDays",
                    nabApiConfigManager.sncConfigProvider.connections.maxUpgradeContactSyncRandomizeTimeMinutes
                )
                val currentConfigDays =
                    apiConfigManager.sncConfigProvider.connections.maxUpgradeContactSyncRandomizeTimeMinutes
                log.v(
                    "SyncUtils",
                    "recalculateRandomizationTime : oldConfigDays : $oldConfigDays currentConfigDays : $currentConfigDays"
                )
                // Recomputes only when the configured maximum has changed since the last stored
                // base.
                if (oldConfigDays != currentConfigDays) {
                    val phoneNumber = nabUtil.preferences.getString("phoneNumber", null)
                    val randomizeTime: Long
                    if (phoneNumber != null) {
                        // A leading plus is dropped before the digits are parsed as a Long.
                        val number = if (phoneNumber.startsWith("+")) {
                            phoneNumber.substring(1, phoneNumber.length).toLong()
                        } else {
                            phoneNumber.toLong()
                        }
                        val sncConfigProvider = nabApiConfigManager.sncConfigProvider
                        // Spread the first sync over the configured days and the hours of a day
                        val randomDays = if (sncConfigProvider.connections.maxUpgradeContactSyncRandomizeTimeMinutes != 0) {
                            (number % sncConfigProvider.connections.maxUpgradeContactSyncRandomizeTimeMinutes).toInt()
                        } else {
                            0
                        }
                        val randomHours = (number % 24L).toInt()
                        val currentTimeMillis = System.currentTimeMillis()
                        // Example: number 1000 and maximum 7 give randomDays 1000 % 7 = 6 and
                        // randomHours 1000 % 24 = 16. The delay is (6*24 + 16) * 3600000 =
                        // 576,000,000 ms. A negative delay is clamped to 0.
                        val delay = (randomDays * 24 + randomHours) * 3600000L
                        randomizeTime = currentTimeMillis + (if (0L <= delay) delay else 0L)
                    } else {
                        // Without a stored phone number the time becomes 0.
                        randomizeTime = 0L
                    }
                    date.time = randomizeTime
                    log.v("SyncUtils", "randomization time recalculated : $date")
                    // Writes the new time into the Session_Info store. It then stores the current
                    // maximum as the base, so later calls skip recomputing until the configuration
                    // changes again.
                    val store = SharedPreferenceDocumentStore.create(nabUtil.context, "Session_Info")
                    SharedPreferenceDocumentStore.checkKey("upgradeFirstSyncRandomizeTime")
                    val editor = store.editor
                    editor.putLong("upgradeFirstSyncRandomizeTime", randomizeTime)
                    editor.commit()
                    val maxUpgradeContactSyncRandomizeTime =
                        apiConfigManager.sncConfigProvider.connections.maxUpgradeContactSyncRandomizeTimeMinutes
                    nabUtil.preferences.edit().putInt("randomizationBaseConfigDays", maxUpgradeContactSyncRandomizeTime).apply()
                }
            }
        }
        if (System.currentTimeMillis() > nabUtil.firstSyncRandomizeTime) {
            log.v("SyncUtils", "randomization : isFirstSyncRandomizeTimeOver : $recalculate")
            return true
        }
        log.v("SyncUtils", "randomization : isFirstSyncRandomizeTimeOver : $recalculate")
        return false
    }

    /**
     * Only the next-sync time decides the result: true when the current time is strictly past it.
     * A missing key reads as 0, so the result is true.
     */
    fun isTimeForScheduleSync(sharedPreferenceDocumentStore: SharedPreferenceDocumentStore): Boolean {
        SharedPreferenceDocumentStore.checkKey("last_sync_interval_time")
        val preferences = sharedPreferenceDocumentStore.preferences
        val lastScheduleSyncTime = preferences.getLong("last_sync_interval_time", 0L)
        SharedPreferenceDocumentStore.checkKey("nextSyncIntervalTime")
        val nextScheduleSyncTime = preferences.getLong("nextSyncIntervalTime", 0L)
        val isTimeForSchedule = System.currentTimeMillis() > nextScheduleSyncTime
        log.v("SyncUtils", "sync: isTimeForScheduleSync :$isTimeForSchedule")
        return isTimeForSchedule
    }

    /**
     * Fills all three attribute models from the upload manager's uploaded bytes, progress and
     * pending count plus backupStarted, then converts them to maps. Within analyticsBackup it
     * either posts Cancelled events or just clears the pending flags.
     */
    fun reportBackupCompleted() {
        val uploadManager = getUploadManager()
        backupAttributeUtil.fillMediaAttributes(
            syncState.mediaBackupCompleteAttributeModel,
            uploadManager.getUploadedBytes(),
            uploadManager.getProgress(),
            uploadManager.getPendingCount(),
            backupStarted
        )
        backupAttributeUtil.fillAttributes(
            syncState.contactsBackupCompleteAttributeModel,
            backupStarted,
            0
        )
        backupAttributeUtil.fillAttributes(
            syncState.messageMinderBackupCompleteAttributeModel,
            backupStarted,
            0
        )
        val mediaAttributes =
            backupCompleteAttributeProvider.toAttributeMap(syncState.mediaBackupCompleteAttributeModel)
        val contactAttributes =
            backupCompleteAttributeProvider.toAttributeMap(syncState.contactsBackupCompleteAttributeModel)
        val mmAttributes =
            backupCompleteAttributeProvider.toAttributeMap(syncState.messageMinderBackupCompleteAttributeModel)

        with(analyticsBackup) {
            val preferences = nabUtil.preferences
            val isBackupCancelled = preferences.getBoolean("BACKUP_CANCELLED_NEEDED", false)
            // The infix or binds tighter than &&, so this reads as (contacts or media pending) and
            // not cancelled.
            if (contactsPending or mediaPending && !isBackupCancelled) {
                nabUtil.preferences.edit().run {
                    remove("BACKUP_CANCELLED_NEEDED")
                    apply()
                }
            }

            // Each pending class is asked in turn (contacts, media, messages) until one says to
            // skip.
            var skipEvent = contactsPending && shouldSkipEvent(contactAttributes)
            if (mediaPending && !skipEvent) {
                skipEvent = shouldSkipEvent(mediaAttributes)
            }
            if (messagesPending && !skipEvent) {
                skipEvent = shouldSkipEvent(mmAttributes)
            }

            // A null active network counts as unreachable.
            val reachable = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
            // Cancelled events go out only when offline, not skipped and back_user is set, with
            // each pending flag cleared after its event. Offline without back_user leaves the
            // flags pending for a later call.
            if (!reachable && !skipEvent) {
                if (preferences.getBoolean("back_user", false)) {

                    if (contactsPending) {
                        contactAttributes["Status"] = "Cancelled"
                        contactAttributes["Backup Type"] = "Contacts"
                        analyticsService.updateDimensions(
                            AnalyticsEventConstants.eventBackupCompleted,
                            contactAttributes
                        )
                        contactsPending = false
                    }

                    if (mediaPending) {
                        mediaAttributes["Status"] = "Cancelled"
                        mediaAttributes["Backup Type"] = "Media"
                        analyticsService.updateDimensions(
                            AnalyticsEventConstants.eventBackupCompleted,
                            mediaAttributes
                        )
                        mediaPending = false
                    }

                    if (messagesPending) {
                        mmAttributes["Status"] = "Cancelled"
                        mmAttributes["Backup Type"] = "Messages"
                        analyticsService.updateDimensions(
                            AnalyticsEventConstants.eventBackupCompleted,
                            mmAttributes
                        )
                        messagesPending = false
                    }
                }
            } else {
                contactsPending = false
                mediaPending = false
                messagesPending = false
            }
        }
    }

    /**
     * Unlike reportBackupCompleted, this uses total bytes and the failed count. The model must be
     * filled before markMediaBackupError converts it.
     */
    fun handleMediaBackupError() {
        val uploadManager = getUploadManager()
        backupAttributeUtil.fillMediaAttributes(
            syncState.mediaBackupCompleteAttributeModel,
            uploadManager.getTotalBytes(),
            uploadManager.getProgress(),
            uploadManager.getFailedCount(),
            backupStarted
        )
        markMediaBackupError(syncState.mediaBackupCompleteAttributeModel)
    }

    /**
     * Fills the shared media model with total bytes, progress and failed count, then records
     * success through markMediaBackupFinished.
     */
    fun handleMediaBackupFinished() {
        val uploadManager: UploadManager = getUploadManager()
        backupAttributeUtil.fillMediaAttributes(
            syncState.mediaBackupCompleteAttributeModel,
            uploadManager.getTotalBytes(),
            uploadManager.getProgress(),
            uploadManager.getFailedCount(),
            backupStarted
        )
        markMediaBackupFinished(syncState.mediaBackupCompleteAttributeModel)
    }

    /**
     * Stamps the first media backup time if none is stored, and may post a daily completion event.
     * It then stores status 2 and reports success, and when usage is allowed runs the storage
     * upgrade check before preventRepeatedUsage.
     */
    fun markMediaBackupFinished(mediaBackupCompleteAttributeModel: MediaBackupCompleteAttributeModel) {
        log.v("SyncUtils", "markMediaBackupFinished.called")

        // Initial Media Backup .. Only called for Media backups
        if (0L == preferencesEndPoint.getLong(0L, "initial_sync_key")) {
            preferencesEndPoint.putLong(System.currentTimeMillis(), "initial_sync_key")
            // Records that the first backup ran with no sync setting enabled.
            if (!syncConfigurationPrefHelperProvider.get().isAnySyncSettingEnabled()) {
                preferencesEndPoint.putBoolean("initial_backup_nothing_selected", true)
            }
        }

        val mediaAttributes = backupCompleteAttributeProvider.toAttributeMap(mediaBackupCompleteAttributeModel)

        if (analyticsBackup.mediaPending) {
            val isBackgroundTask = mediaBackupCompleteAttributeModel.state == "Background"
            mediaBackupAnalytics.run {
                val lastEventPostedTime = preferencesEndPoint.getLong(0L, "media_backup_completed_time")
                // Report the completed media backup at most once a day
                if (86400000L < System.currentTimeMillis() - lastEventPostedTime) {
                    val eventProperties = HashMap<String, String>()
                    // Example: if the last event was posted 86,400,001 ms ago, this posts and
                    // stores the new time; at exactly 86,400,000 ms nothing is posted.
                    eventProperties["State"] =
                        if (isBackgroundTask) "Background" else "Foreground"
                    analyticsServiceProvider.get().updateDimensions(AnalyticsEventConstants.eventMediaBackupComplete, eventProperties)
                    preferencesEndPoint.putLong(System.currentTimeMillis(), "media_backup_completed_time")
                }
            }
        }

        // The success status is stored before the analytics report, whatever the pending flag was.
        syncPreferences.preferencesEndPoint.putInt(2, "backup_status")
        syncPreferences.analyticsBackup.reportBackupStatus("Successful", 0, mediaAttributes)

        log.v("SyncUtils", "markMediaBackupFinished.called attributes : %s , isUsageAllowed : %b ", mediaAttributes, usageAllowed)
        if (usageAllowed) {
            storageUpgradeNotificationUtil.checkStorageUpgradeNotification(false)
            preventRepeatedUsage()
        }
    }

    /**
     * Only when the stored contact status is 1 can a success be announced. Status 2, with
     * contactsBackupSuccessSent false, notifies the backup observer, reports success and stores 2.
     * The given status is then stored in every case. The injected listener must implement
     * BackUpListener or the cast throws.
     */
    fun markContactBackupFinished(status: Int) {
        val preferenceManager = preferenceManager
        val preferences = preferenceManager.contactsPreferences
        val contactBackupStatus = preferences.getInt("contacts_backup_status", 0)
        if (1 == contactBackupStatus) {
            if (2 == status && !contactsBackupSuccessSent) {
                val backUpListener = notificationListener as BackUpListener
                log.v("BackUpListener", "contactsBackupSuccess")
                backUpListener.backUpObserverWrapper.onBackUpCompleted(ServiceType.Contact, contactService)
                val contactAttributes =
                    backupCompleteAttributeProvider.toAttributeMap(syncState.contactsBackupCompleteAttributeModel)
                syncPreferences.analyticsBackup.reportBackupStatus("Successful", 2, contactAttributes)
                preferenceManager.setContactsBackupStatus(2)
            }
            // Reset after each check while the stored status is 1, so a suppressed success is
            // skipped only once.
            contactsBackupSuccessSent = false
        }
        preferenceManager.setContactsBackupStatus(status)
        log.v("SyncUtils", "markContactBackupFinished.called")
    }

    /**
     * Reports the failure, then stores 3 as the message backup status.
     */
    fun markMessageMinderBackupFailed(mmBackupCompleteAttributeModel: MessageMinderBackupCompleteAttributeModel) {
        val mmAttributes =
            backupCompleteAttributeProvider.toAttributeMap(mmBackupCompleteAttributeModel)
        syncPreferences.analyticsBackup.reportBackupStatus("Failed", 1, mmAttributes)
        syncPreferences.preferencesEndPoint.putInt(3, "mm_backup_status")
    }

    /**
     * Stamps the first media backup time like markMediaBackupFinished. The failure is reported and
     * 3 stored only while backup_status is 1; here a missing key reads as 0, so nothing is
     * reported.
     */
    fun markMediaBackupError(mediaBackupCompleteAttributeModel: MediaBackupCompleteAttributeModel) {
        // Initial Media Backup .. Only called for Media backups
        if (0L == preferencesEndPoint.getLong(0L, "initial_sync_key")) {
            preferencesEndPoint.putLong(System.currentTimeMillis(), "initial_sync_key")
            if (!syncConfigurationPrefHelperProvider.get().isAnySyncSettingEnabled()) {
                preferencesEndPoint.putBoolean("initial_backup_nothing_selected", true)
            }
        }
        if (1 == preferencesEndPoint.preferences.getInt("backup_status", 0)) {
            val mediaAttributes =
                backupCompleteAttributeProvider.toAttributeMap(mediaBackupCompleteAttributeModel)
            syncPreferences.analyticsBackup.reportBackupStatus("Failed", 0, mediaAttributes)
            syncPreferences.preferencesEndPoint.putInt(3, "backup_status")
            log.v("SyncUtils", "markMediaBackupError isUsageAllowed : %b", usageAllowed)
            if (!mediaBackupResetPending) {
                val defaultPreferences = preferenceManager.defaultPreferences
                // A stored resetPending flag is consumed in place of the storage upgrade check,
                // once.
                if (defaultPreferences.getBoolean("resetPending", false)) {
                    defaultPreferences.edit().remove("resetPending").apply()
                } else if (usageAllowed) {
                    storageUpgradeNotificationUtil.checkStorageUpgradeNotification(false)
                    preventRepeatedUsage()
                }
            }
        }
    }

    /**
     * With the flag on, usageAllowed becomes false, so the storage upgrade check runs once and
     * then stops until something re-enables it. With the flag off it stays true and runs on every
     * media finish or error.
     */
    fun preventRepeatedUsage() {
        val preventRepeatedUsageCall = featureManagerProvider.get().isEnabled("preventRepeatedUsageCall")
        if (preventRepeatedUsageCall) {
            usageAllowed = false
        } else {
            usageAllowed = true
        }

        log.v("SyncUtils", "preventRepeatedUsage  : %b", preventRepeatedUsageCall)
    }

    /**
     * Releases only a held lock. Any Throwable from release is caught and logged, so callers never
     * see it.
     */
    fun releaseWakeLock(wakeLock: PowerManager.WakeLock?, tag: String) {
        log.v(tag, "releaseWakeLock #wlfs")
        if (wakeLock != null) {
            if (wakeLock.isHeld) {
                log.v(tag, "releaseWakeLock: releasing wakeLock #wlfs")
                try {
                    wakeLock.release()
                } catch (t: Throwable) {
                    log.w(tag, "Exception releasing the wakelock: $t")
                }
            } else {
                log.v(tag, "releaseWakeLock: wakeLock is not held. #wlfs")
            }
        } else {
            log.v(tag, "releaseWakeLock: wakeLock is null! #wlfs")
        }
    }

    fun startWaitingForWifi2(flags: Int) {
        // Bit 0x40 is cleared before storing; for example 0xC1 becomes 0x81.
        var flags = flags and (0x40.inv())
        log.v("SyncUtils", "startWaitingForWifi(%d) #WFW", flags)
        // Both preferences are written before the service starts. If the start throws, the flag
        // stays set, so cancelWaitingForWifi can still clear it.
        syncPreferences.preferencesEndPoint.putBoolean("waiting_for_wifi", true)
        syncPreferences.preferencesEndPoint.putInt(flags, "waiting_for_wifi_flags")
        val wifiIntent = Intent(context, WaitForWifiService::class.java)
        try {
            context.startService(wifiIntent)
        } catch (e: Exception) {
            log.v("SyncUtils", "Exception at startService(WaitForWifiService.class): %s", e.message)
        }
    }

    /**
     * Starts the sync service's backup for a session of the sync adapter's backup, handing the
     * session over in the intent; the session reports the backup's end through its messenger.
     */
    fun startBackup(context: Context, session: RemoteBackupSession) {
        val intent = Intent(context, SyncService::class.java)
        intent.putExtra("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION", session)
        context.startService(intent)
    }

    /** A run that ended without uploading anything: the run and upload flags are cleared. */
    fun resetBackUpState() {
        // The running flag is left untouched here; onBackUpCancelled clears it too.
        log.v("SyncUtils", "resetBackUpState")
        backupStarted = false
        syncState.setBackUpInProgress(false)
        syncState.setUploading(false)
    }

    /** A run the user cancelled, or that could not start: its flags are cleared and the sync service stops. */
    fun onBackUpCancelled() {
        log.v("SyncUtils", "onBackUpCancelled")
        resetBackUpState()
        syncState.setRunning(false)
        stopSyncService()
    }

    /** Status notifications are posted only while the app is not in the foreground. */
    fun shouldNotify(): Boolean = !isAppInForeground()

    /**
     * The feature flag chooses between stopping through serviceHelper and a plain stopService on
     * the context.
     */
    fun stopSyncService() {
        if (featureManagerProvider.get().isEnabled("startSyncServiceInForeground")) {
            log.v("SyncUtils", "stop SyncService in foreground as configured from feature flag")
            serviceHelper.stopService(SyncService::class.java)
        } else {
            log.v("SyncUtils", "stop SyncService in background")
            context.stopService(Intent(context, SyncService::class.java))
        }
    }

    /**
     * Runs once, when the uploaded flag is unset and seven days have passed since the install
     * time. A missing install time reads as 0, so the upload is due at once. The flag is set on
     * the worker thread only after the report returns.
     */
    fun uploadContactsAnalyticsIfDue() {
        if (!preferencesEndPoint.getBoolean2("contacts_analytics_uploaded")) {
            val book = preferenceManager.defaultPreferences
            val appInstallTime = book.getLong("app_installed_time", 0L)
            // Upload once, a week after installation
            if (appInstallTime + 604800000L < System.currentTimeMillis()) {
                Thread {
                    contactAnalyticHandler.reportAccountAnalytics()
                    preferencesEndPoint.putBoolean("contacts_analytics_uploaded", true)
                }.start()
            }
        }
    }

    companion object {
        @JvmField
        val hourInMillis: Long = TimeUnit.HOURS.toMillis(1)

        @JvmStatic
        fun hasBackupFlags(flags: Int): Boolean {
            return flags.and(1) > 0 || flags.and(
                0x80
            ) > 0
        }
    }
}
