/*
 * Starts and stops cloud backups and relays backup observer callbacks to React Native as
 * BackupEvent events. startBackup resets the shared flags, registers this gateway as a backup
 * observer, counts the expected data class transfers into pendingTransfers, then checks login,
 * selected data classes and permissions before starting, reporting the first failed check to the
 * observers instead. onProgress, onCompleted, onError and onCancelled then emit states and update
 * reminders, notifications, analytics and the storage widget, with onCompleted finishing only when
 * the count reaches zero. While isChargingDisconnected is set, the state emitters send a
 * charging-disconnected COMPLETE in place of their own message.
 */
package com.garvimex.android.minonia.gateway

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.garnenex.common.helper.PreferenceHelper
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.permission.PermissionConstant
import com.bridato.syncdrive.android.model.util.LogImpl
import com.garvimex.android.MainApplication
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper
import com.garvimex.android.protectionreport.backup.BackupProtectionReportEmitterImpl
import com.garvimex.android.protectionreport.backup.BackupProtectionReportPrefImpl
import com.garvimex.android.protectionreport.backup.SecureBackupProtectionReportManager
import com.garvimex.android.schedulednotification.configurator.BackupReminderType
import com.garvimex.android.minonia.BackupAnalyticsTracker
import com.garvimex.android.minonia.RNMinoniaModule
import com.garvimex.android.minonia.SNCRError
import com.garvimex.android.minonia.helper.CategoriesPermissionHelperImpl
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper
import com.garvimex.android.minonia.receiver.PowerDisconnectReceiver
import com.garvimex.android.minonia.scheduler.BackUpNotificationConfigurator
import com.garvimex.android.minonia.widget.WidgetUpdater
import com.garvimex.android.util.AsyncStorageUtil
import com.garvimex.android.util.JSONConverter
import com.garvimex.android.util.bugtracker.BugTracker
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.features.backup.BackupParameter
import com.minonia.mobilecomponents.android.backup.BackUpManager
import com.minonia.mobilecomponents.android.backup.ServiceType
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import app.zenvolio.ReactBackupReportInitializer

/**
 * contactsRestoreCache may be null, and then the cached-settings steps at construction, completion
 * and error are all skipped.
 */
class BackupGatewayImpl(
        val application: Application,
        val cloudSdk: CloudSdk,
        val contactsRestoreCache: ContactsRestoreCacheGatewayImpl?
) : BackupGateway, BackUpObserving {

    /**
     * Static state shared by every instance; startBackup resets isCancelled, storageFull and
     * isChargingDisconnected, while lastProgress goes back to -1 when a run completes, errors or
     * is cancelled.
     */
    companion object {
        /**
         * -1 means nothing emitted yet, so the first rounded percentage of 0 or more passes the
         * rising check in onProgress.
         */
        @Volatile @JvmField var lastProgress = -1
        @JvmField var isCancelled = false
        /**
         * Set by error 306 in onError and kept through later errors until the next startBackup;
         * while true, onCompleted returns before the reminder and COMPLETE event.
         */
        @JvmField var storageFull = false
        /**
         * Read to tag the report record as AUTO or MANUAL and passed to analytics; nothing in this
         * class sets it.
         */
        @JvmField var isAutoBackup = false
        /**
         * Nothing in this class sets it; when true, emitState, onError and stopBackup call
         * notifyChargingDisconnected instead of sending their own state.
         */
        @JvmField var isChargingDisconnected = false
    }

    /**
     * Set to the current time at the end of every startBackup path and to -1 when a run completes
     * or errors; durations are measured from it.
     */
    var backupStartTime: Long = 0
    /**
     * Seconds of the last run by integer division, e.g. a start at 1,000,000 ms and an end at
     * 1,125,500 ms gives 125; -1 until a run ends.
     */
    var backupDuration: Long = -1
    /**
     * Holds an error code only while the last transfer status is PAUSED; progress, completion and
     * any other error reset it to -1.
     */
    var pausedErrorCode = -1
    /**
     * Created only when charging-only backup is on; unregistered on completion, error or stop,
     * with a failed unregister recorded rather than thrown.
     */
    var powerDisconnectReceiver: PowerDisconnectReceiver? = null
    val categoriesPermissionHelper: CategoriesPermissionHelperImpl
    val asyncStorage: AsyncStorageUtil
    val backupReminderGateway: BackupReminderGatewayImpl
    val analyticsTracker: BackupAnalyticsTracker
    /**
     * Data class ids queried in startBackup to decide which transfer groups count toward
     * pendingTransfers.
     */
    val dataClassMasks = longArrayOf(2L, 4L, 8L, 1L, 16L, 32L, 64L)
    /**
     * Set in startBackup, decremented once per data class transfer in onCompleted. Completion handling runs
     * only when it lands exactly on 0.
     */
    var pendingTransfers = 0

    /**
     * Builds the helpers, reapplies cached contact settings, and gives
     * SecureBackupProtectionReportManager a preference store and this gateway before registering
     * that manager's observers with the SDK.
     */
    init {
        categoriesPermissionHelper = CategoriesPermissionHelperImpl(application, cloudSdk)
        asyncStorage = AsyncStorageUtil(application)
        backupReminderGateway = BackupReminderGatewayImpl.create(application, BackupReminderType.MONTHLY)
        contactsRestoreCache?.applyCachedSettings()
        analyticsTracker = BackupAnalyticsTracker(
                AnalyticsHelper.createEventsTracker(application.applicationContext))
        // report backup protection init
        val pref = BackupProtectionReportPrefImpl(PreferenceHelper(application))
        // The cast throws ClassCastException if the application is not a MainApplication.
        val mApplication = application as MainApplication
        SecureBackupProtectionReportManager.backupProtectionReportPref = pref
        SecureBackupProtectionReportManager.backupGateway = this
        // The emitter is set here only if a React context is already current; otherwise no emitter
        // is created during construction.
        mApplication.reactNativeHost?.let { reactNativeHost ->
            reactNativeHost.reactInstanceManager.currentReactContext?.let { reactContext ->
                val emitter = BackupProtectionReportEmitterImpl(
                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java))
                SecureBackupProtectionReportManager.emitterImpl = emitter
                val handler = Handler(Looper.getMainLooper())
                // Posts to the main looper, so the cached report records are emitted on the main
                // thread 8000 ms after construction.
                handler.postDelayed(
                        {
                            emitter.emitCache(pref.getRecordsCache())
                        },
                        8000
                )
            }
        }
        // Requires reactNativeHost to be non-null, and adds the listener whether or not a React
        // context exists yet.
        mApplication.reactNativeHost!!.reactInstanceManager
                .addReactInstanceEventListener(ReactBackupReportInitializer())
        // These are the report manager's observers; this gateway registers itself only in
        // startBackup.
        cloudSdk.registerUsageObserver(SecureBackupProtectionReportManager.usageObserve)
        cloudSdk.registerBackUpObserver(SecureBackupProtectionReportManager.backUpObserving)
    }

    /**
     * Each finished service takes its data class transfers off the pending count; the last one
     * ends the backup.
     */
    override fun onCompleted(service: BackUpService) {
        // The loop variable is unused; the count falls by the number of transfers in the service,
        // e.g. a service with 2 transfers takes a count of 7 to 5.
        for (dataTransfer in service.dataClassTransfers) {
            pendingTransfers--
        }
        if (pendingTransfers == 0) {
            lastProgress = -1
            // This gateway stays unregistered until the next startBackup registers it again.
            cloudSdk.unregisterBackUpObserver(this)
            val end = System.currentTimeMillis()
            backupDuration = (end - backupStartTime) / 1000
            backupStartTime = -1
            // backup-schedule is read as JSON holding a time object with hour and minutes, used
            // only for the auto-backup notification below.
            val backupSchedule = asyncStorage.getValue("backup-schedule")
            val prefHelper = SNCRPreferenceHelper(application)
            val autoBackupInProgress: Boolean =
                    prefHelper.preferences.sharedPreferences.getBoolean("auto-backup-in-progress", false)
            // The in-progress flag is cleared and first-auto-backup-complete set before the tray
            // notification is shown.
            if (autoBackupInProgress) {
                prefHelper.preferences.putBoolean("auto-backup-in-progress", false)
                prefHelper.preferences.putBoolean("first-auto-backup-complete", true)
                val backUpNotificationConfigurator = BackUpNotificationConfigurator()
                val trayNotificationHelper = RNAndroidTrayNotificationHelper(application)
                backUpNotificationConfigurator.isAutoBackup = true
                // Stays empty when parsing the schedule throws a JSONException, so the
                // notification then carries an empty time.
                var date = ""
                try {
                    val json = JSONObject(backupSchedule)
                    val jsonObject = json.getJSONObject("time")
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = jsonObject.getInt("hour")
                    calendar[Calendar.MINUTE] = jsonObject.getInt("minutes")
                    // Formats only the scheduled hour and minute in the device locale, e.g. hour
                    // 21 and minutes 5 give 9:05 PM in an English locale.
                    val simpleDateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                    date = simpleDateFormat.format(calendar.time)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                backUpNotificationConfigurator.autoBackupDate = date
                trayNotificationHelper.show(backUpNotificationConfigurator)
            }
            unregisterPowerDisconnectReceiver()
            pausedErrorCode = -1
            // A storage-full run stops here, without the reminder, COMPLETE event, analytics,
            // contact settings or widget update.
            if (storageFull) {
                return
            }
            // A cancelled run skips the reminder, the COMPLETE event and success tracking, but
            // still reapplies contact settings and updates the widget.
            if (!isCancelled) {
                backupReminderGateway.scheduleReminder()
                this.emitState("COMPLETE")
                // Builds a new tracker rather than using analyticsTracker, passing the duration in
                // seconds computed above.
                BackupAnalyticsTracker(AnalyticsHelper.createEventsTracker(application.applicationContext))
                        .trackBackupResult(
                                succeeded = true,
                                auto = isAutoBackup,
                                duration = backupDuration,
                                categoriesPermissionHelper.getEnabledCategories(),
                                "")
            }
            if (contactsRestoreCache != null) {
                contactsRestoreCache.applyCachedSettings()
            }
            WidgetUpdater.updateStorageWidget(application)
        }
    }

    override fun onStarted(service: BackUpService) {
        // no-op
    }

    /**
     * Handles a failure or pause: resets progress, measures duration, takes the state from the
     * service's transfers, updates the shared flags, then reports to JavaScript and analytics
     * unless storage is already full and the code is 307.
     */
    override fun onError(service: BackUpService, errorCode: Int) {
        lastProgress = -1
        val end = System.currentTimeMillis()
        backupDuration = (end - backupStartTime) / 1000
        backupStartTime = -1
        unregisterPowerDisconnectReceiver()
        // Error 302 leaves this gateway registered, so later callbacks of the same run still reach
        // it; every other code unregisters it.
        if (errorCode != 302) {
            cloudSdk.unregisterBackUpObserver(this)
        }
        var backUpState: String = "UNKNOWN"
        // Only the last transfer's status survives the loop; with no transfers the state stays
        // UNKNOWN.
        for (transfer in service.dataClassTransfers as List<DataClassTransfer>) {
            backUpState = transfer.status
        }
        isCancelled = backUpState == "CANCELLED"
        // Once set, a later error with another code does not clear storageFull; only startBackup
        // resets it.
        if (!storageFull) {
            storageFull = 306 == errorCode
        }
        if (backUpState == "PAUSED") {
            // Only a PAUSED state keeps the code, for reading after the callback.
            pausedErrorCode = errorCode
        } else {
            pausedErrorCode = -1
        }
        // With storage already full, error 307 emits nothing and skips analytics, though contact
        // settings are still reapplied below.
        if (errorCode == 307 && storageFull) {
            // do nothing
        } else {
            if (isChargingDisconnected) {
                notifyChargingDisconnected()
            } else {
                try {
                    val result = JSONObject()
                    result.put("state", backUpState)
                    result.put("error", SNCRError.errorNameForCode(errorCode))
                    emitEvent(result)
                } catch (e: JSONException) {
                    // no-op
                }
            }
            // Cancelled runs are not tracked as failures.
            if (!isCancelled) {
                BackupAnalyticsTracker(AnalyticsHelper.createEventsTracker(application.applicationContext))
                        .trackBackupResult(
                                succeeded = false,
                                auto = isAutoBackup,
                                backupDuration,
                                categories = categoriesPermissionHelper.getEnabledCategories(),
                                cause = SNCRError.errorNameForCode(errorCode))
            }
        }
        if (contactsRestoreCache != null) {
            contactsRestoreCache.applyCachedSettings()
        }
    }

    /**
     * progress is a fraction, rounded to a percent and emitted only when it rises, e.g. 0.424 and
     * 0.421 both round to 42, so the second is dropped; the event carries the raw fraction, not
     * the percent.
     */
    override fun onProgress(service: BackUpService, progress: Float) {
        pausedErrorCode = -1
        var intProgress = Math.round(progress * 100)
        if (intProgress > lastProgress) {
            this.emitState("IN_PROGRESS", progress)
            lastProgress = intProgress
        }
    }

    /**
     * Emits IN_PROGRESS rather than a cancelled state, and resets lastProgress so the next
     * onProgress emits again.
     */
    override fun onCancelled(service: BackUpService) {
        emitState("IN_PROGRESS")
        lastProgress = -1
    }

    /**
     * Runs the checks in a fixed order, each failure reporting FAILED with its code and ending the
     * attempt, so only a logged-in user with selected data classes and every needed permission
     * reaches startBackUp.
     */
    fun startBackup() {
        // Clears the shared flags from the previous run, because onStarted and onError read them.
        isCancelled = false
        storageFull = false
        isChargingDisconnected = false
        // The stored value is text; the receiver is registered only when toBoolean reads it as
        // true (such as "true" in any case) and no contact restore is running.
        val onlyIfCharging = asyncStorage.getValue("backup-charging-only")
        if (onlyIfCharging != null && onlyIfCharging.toBoolean() && !RNMinoniaModule.isContactRestoreInProgress) {
            powerDisconnectReceiver = PowerDisconnectReceiver()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            application.registerReceiver(powerDisconnectReceiver, filter)
        }
        // Registered before the checks below, so their FAILED notifications reach onError.
        cloudSdk.registerBackUpObserver(this)
        // set backup report type
        val pref = SecureBackupProtectionReportManager.getPref() as BackupProtectionReportPrefImpl
        // The record type is saved before any check, so an attempt that fails still records AUTO
        // or MANUAL.
        val record = pref.getRecord()
        record.backupType = if (isAutoBackup) "AUTO" else "MANUAL"
        pref.saveRecord(record)

        // A data class that is missing or has no enabled primary transfer counts as unsupported.
        val dataClassSuppMap = HashMap<Long, Boolean>()
        dataClassMasks.forEach { mask ->
            val isSupported: Boolean = cloudSdk.dataClassManager.getDataClass(mask)?.primaryTransfer?.isEnabled() ?: false
            dataClassSuppMap.put(mask, isSupported)
        }
        // Groups add fixed counts: 2 adds 1, 8 or 1 adds 2, and any of 4, 16, 32 or 64 adds 4,
        // e.g. 2 and 32 supported gives 1 + 4 = 5, and all supported gives 7.
        pendingTransfers = 0
        pendingTransfers += if (dataClassSuppMap.getOrDefault(2L, false)) 1 else 0
        pendingTransfers += if (dataClassSuppMap.getOrDefault(8L, false) || dataClassSuppMap.getOrDefault(1L, false)) 2 else 0
        pendingTransfers += if (dataClassSuppMap.getOrDefault(4L, false) || dataClassSuppMap.getOrDefault(16L, false) || dataClassSuppMap.getOrDefault(32L, false) || dataClassSuppMap.getOrDefault(64L, false)) 4 else 0

        // start the back up once login and the permissions of the selected data classes are checked
        cloudSdk.ensureInitialized()
        (cloudSdk.log as LogImpl).debug(CloudSdk.TAG, "startBackUp", *emptyArray<Any>())
        val backUpManager = cloudSdk.backUpManager
        val log = backUpManager.log as LogImpl
        log.debug(BackUpManager.TAG, "Starting back up : ${backUpManager.scanFailed}", *emptyArray<Any>())
        val preferenceManager = backUpManager.preferenceManager
        // Login status is stored as text; anything other than "true" in any case, including a
        // missing value, counts as logged out and reports code 303.
        if (!java.lang.Boolean.parseBoolean(preferenceManager.getString("user_login_status_key", "false"))) {
            log.debug(BackUpManager.TAG, "User is not logged in")
            backUpManager.reportFailure(ServiceType.All, "FAILED", 303)
        } else {
            val serviceType = ServiceType.All
            val observerWrapper = backUpManager.backUpObserverWrapper
            val nopBackUpService = backUpManager.nopCloudSdkBackUpService
            // No selected data classes reports FAILED with code 315 through the no-op service.
            if (observerWrapper.getDataClassIds(serviceType).isEmpty()) {
                observerWrapper.onBackUpFailedWithState(serviceType, nopBackUpService, "FAILED", 315)
            } else {
                val permissionManager = backUpManager.permissionManager
                val context = backUpManager.application
                // The labelled run lets the media check leave early and fall through to the log
                // line after the block.
                run permissionCheck@{
                    if (!permissionManager.hasPermissions(context, PermissionConstant.PHONE_STATE_PERMISSIONS)) {
                        log.error(BackUpManager.TAG, "No Phone State permission granted")
                        observerWrapper.onBackUpFailedWithState(serviceType, nopBackUpService, "FAILED", 300)
                    } else {
                        val dataClasses = observerWrapper.getDataClassIds(serviceType)
                        val vaultService = backUpManager.digitalVaultBackUpService
                        // Media permissions are checked only when ids 32, 64 or 96 are selected.
                        if (dataClasses.contains(32L) || dataClasses.contains(64L) || dataClasses.contains(96L)) {
                            val sdkInt = Build.VERSION.SDK_INT
                            // On SDK 33 and above this asks for the image and video media
                            // permissions; below it, for write and read external storage.
                            val mediaPermissions: Array<String> = if (sdkInt >= 33) {
                                if (sdkInt >= 33) {
                                    arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                                } else {
                                    arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                                }
                            } else {
                                (if (sdkInt >= 33) arrayOf<String>() else arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")) +
                                        (if (sdkInt >= 33) arrayOf<String>() else arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
                            }
                            if (!permissionManager.hasPermissions(context, mediaPermissions)) {
                                log.error(BackUpManager.TAG, "No Images or Video Access permissions")
                                observerWrapper.onBackUpFailedWithState(serviceType, vaultService, "FAILED", 300)
                                return@permissionCheck
                            }
                        }
                        // The remaining checks go audio, all files, contacts, call log, then
                        // messages; the first failure wins and reports code 300 with the service
                        // it concerns.
                        if (dataClasses.contains(16L) && !permissionManager.hasMediaAudioPermission()) {
                            log.error(BackUpManager.TAG, "No Audio Access permissions")
                            observerWrapper.onBackUpFailedWithState(serviceType, vaultService, "FAILED", 300)
                        } else if (dataClasses.contains(4L) && !permissionManager.hasAllFilesAccess()) {
                            log.error(BackUpManager.TAG, "No All Files Access permissions")
                            observerWrapper.onBackUpFailedWithState(serviceType, vaultService, "FAILED", 300)
                        } else if (dataClasses.contains(2L) && !permissionManager.hasPermissions(context, PermissionConstant.CONTACTS_PERMISSIONS)) {
                            log.error(BackUpManager.TAG, "No Contact Access permissions")
                            observerWrapper.onBackUpFailedWithState(serviceType, backUpManager.contactService, "FAILED", 300)
                        } else {
                            val messagesServiceFactoryProvider = backUpManager.messagesServiceFactoryProvider
                            // Call log and message failures are reported through a new messages
                            // service made by the provider's factory.
                            if (dataClasses.contains(1L) && !permissionManager.hasPermissions(context, PermissionConstant.CALL_LOG_PERMISSIONS)) {
                                log.error(BackUpManager.TAG, "No Call Log Access permissions")
                                observerWrapper.onBackUpFailedWithState(serviceType,
                                        (messagesServiceFactoryProvider.get() as MessagesServiceFactory).create(null, null),
                                        "FAILED", 300)
                            } else {
                                // Reached when messages are not selected or their permission is
                                // held; otherwise control falls to the message permission failure
                                // below.
                                if (!dataClasses.contains(8L) || permissionManager.hasPermissions(context, PermissionConstant.MESSAGES_PERMISSIONS)) {
                                    val syncUtils = backUpManager.syncUtils
                                    // A true result means an upload is already running, which is
                                    // reported as IN_PROGRESS with code 301.
                                    if (!syncUtils.refreshUploadingState()) {
                                        val endPoint = backUpManager.preferencesEndPoint as PreferencesEndPointImpl
                                        // Resets the stored backup status and server error flag,
                                        // then lets the back up manager listen to both preference
                                        // stores before the start.
                                        endPoint.putInt(-1, "backup_status")
                                        endPoint.putBoolean("server 500 error", false)
                                        endPoint.getPreferences().registerOnSharedPreferenceChangeListener(backUpManager)
                                        preferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(backUpManager)
                                        // A scan that failed (error 700) is run again once, before this start.
                                        if (backUpManager.scanFailed) {
                                            backUpManager.scanFailed = false
                                            cloudSdk.scanningManager.scan(ArrayList(cloudSdk.dataClassManager.getMainDataClasses().orEmpty()))
                                        }
                                        (syncUtils.preferencesEndPoint as PreferencesEndPointImpl).putInt(1, "update_check_status")
                                        val builder = BackupParameter.Builder()
                                        // Sets bit 0 on the builder's flags, keeping any bits
                                        // already set, and builds the parameter from the result.
                                        builder.flags = builder.flags or 1
                                        val parameter = BackupParameter(builder.flags)
                                        backUpManager.cloudBackUpManager.startBackUp(context, parameter)
                                        // The start time is taken after asking the manager to
                                        // start, and the return skips the log line and the final
                                        // timestamp below.
                                        backupStartTime = System.currentTimeMillis()
                                        return
                                    }
                                    log.debug(BackUpManager.TAG, "Back up already in progress")
                                    backUpManager.reportFailure(serviceType, "IN_PROGRESS", 301)
                                    backupStartTime = System.currentTimeMillis()
                                    return
                                }
                                log.error(BackUpManager.TAG, "No Message Access permissions")
                                observerWrapper.onBackUpFailedWithState(serviceType,
                                        (messagesServiceFactoryProvider.get() as MessagesServiceFactory).create(null, null),
                                        "FAILED", 300)
                            }
                        }
                    }
                }
                // Reached after every failed permission check; the started and already-running
                // paths have returned before this.
                log.debug(BackUpManager.TAG, "Not enough permissions to execute backup")
            }
        }
        // Failure paths also set the start time, so onError measures its duration from this
        // attempt.
        backupStartTime = System.currentTimeMillis()
    }

    /**
     * Marks the stop in the back up manager's preferences, stops the cloud backup, unregisters
     * this gateway and the power receiver, then reports CANCELLED or the charging-disconnected
     * state.
     */
    fun stopBackup() {
        (cloudSdk.log as LogImpl).debug(CloudSdk.TAG, "stopBackUp", *emptyArray<Any>())
        val backUpManager = cloudSdk.backUpManager
        (backUpManager.log as LogImpl).debug(BackUpManager.TAG, "Stopping back up", *emptyArray<Any>())
        val editor = backUpManager.preferenceManager.getPreferences().edit()
        editor.putBoolean("back_user", true)
        editor.apply()
        backUpManager.cloudBackUpManager.stopBackUp(false, false)
        cloudSdk.unregisterBackUpObserver(this)
        unregisterPowerDisconnectReceiver()
        if (isChargingDisconnected) {
            notifyChargingDisconnected()
        } else {
            val result = JSONObject()
            try {
                result.put("state", "CANCELLED")
                emitEvent(result)
            } catch (e: JSONException) {
                // no-op
            }
        }
    }

    /**
     * Only the first progress value is sent and a call with none sends just the state, e.g.
     * emitState("IN_PROGRESS", 0.5f) sends state IN_PROGRESS with progress 0.5.
     */
    fun emitState(backupState: String, vararg progress: Float) {
        if (isChargingDisconnected) {
            notifyChargingDisconnected()
        } else {
            try {
                val result = JSONObject()
                result.put("state", backupState)
                if (progress.isNotEmpty()) {
                    result.put("progress", progress[0])
                }
                emitEvent(result)
            } catch (e: JSONException) {
                // no-op
            }
        }
    }

    /**
     * The field is never cleared here, so a later call unregisters the same receiver again and the
     * resulting IllegalArgumentException is only recorded.
     */
    private fun unregisterPowerDisconnectReceiver() {
        powerDisconnectReceiver?.let {
            try {
                application.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                BugTracker.getInstance().recordError("Exception on unregistering receiver", e)
            }
        }
    }

    /**
     * Reports the run as COMPLETE with the charging-disconnected error, so JavaScript receives
     * this end state in place of the caller's own state.
     */
    fun notifyChargingDisconnected() {
        try {
            val result = JSONObject()
            result.put("state", "COMPLETE")
            result.put("error", SNCRError.chargingDisconnected)
            emitEvent(result)
        } catch (e: JSONException) {
            // no-op
        }
    }

    /**
     * Emits only while a React context is current and drops the event otherwise; a missing
     * reactNativeHost throws instead.
     */
    fun emitEvent(event: JSONObject) {
        (application.applicationContext as MainApplication)
                .reactNativeHost!!.reactInstanceManager.currentReactContext?.let {
                    reactContext -> reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                            .emit("BackupEvent", JSONConverter.toWritableMap(event))
                }
    }
}
