/*
 * Runs a backup session from its trigger to its end. startBackup stores the session and then takes
 * one of two paths: alarm runs go through startBackupFromAlarmIfRequired and startBackupFromAlarm,
 * and other runs go to checkPermissionAndStartBackup. checkPermissionAndStartBackup either goes
 * straight to startBackupAfterChecking or builds a SyncTask whose callback decides what follows.
 * startBackupAfterChecking reads the session's status bits and the connection, then may start
 * contacts backup through startManualBackup and startContactsBackupIfNeeded, and media backup
 * through BackUpHelper or SyncService. The class also observes the contact service, media
 * transfers, configuration updates and network recovery, and those callbacks act on the stored
 * backupSession, so startBackup must set it first. Many early exits send a result label through
 * reportBackupResult before finishing part or all of the session.
 */
package com.minonia.android.features.backup

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.callback.SimpleGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.tasks.SyncTask
import com.bridato.syncdrive.android.model.tasks.SyncTaskFactory
import com.bridato.syncdrive.android.model.util.AuthenticationStatus
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences
import com.bridato.syncdrive.android.model.util.sync.SyncService
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.refinepaths.MediaNewFolderHandler
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.utils.NetworkRecoveryCallback
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.preferences.SharedPreferenceDocumentStore
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.backup.BackUpListener
import com.minonia.mobilecomponents.android.backup.BackupSession
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession
import com.minonia.mobilecomponents.android.backup.ServiceType
import com.minonia.mobilecomponents.android.backup.completeSession
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.java.lang.SystemUtils
import com.minonia.nab.sync.ContactService
import com.minonia.nab.sync.NabSyncManager
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * A singleton, so the session, sync task, upload manager and trigger count fields are shared by
 * every caller in the process. The observer interfaces deliver contact backup, media transfer,
 * configuration and network recovery events to this one instance. The syncUtilsListener
 * constructor parameter is not kept as a property.
 */
@Singleton
public class BackUpLauncher @Inject constructor(val context: Context, val syncNotificationListener: SyncNotificationListener, val syncTaskFactory: SyncTaskFactory, val log: Log, val reachability: Reachability, val apiConfigManager: ApiConfigManager, val syncPreferences: SyncPreferences, val syncConfigurationPrefHelperProvider: javax.inject.Provider<SyncConfigurationPrefHelper>, val uploadManagerFactory: UploadManagerFactory, val syncState: SyncState, val nabUtil: NabUtil, val preferenceManager: PreferenceManager, val preferencesEndPoint: PreferencesEndPoint, val nabSyncServiceHandlerFactory: NabSyncServiceHandlerFactory, val analytics: AnalyticsBackup, val notificationManager: NotificationManager, val permissionManager: Provider<PermissionManager>, val backupCompleteAnalyticsAttributeProvider: BackupCompleteAnalyticsAttributeProvider, val backupAttributeUtil: BackupAttributeUtil, val contactService: ContactService, syncUtilsListener: SyncUtilsListener?, val backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider, val featureManagerProvider: javax.inject.Provider<FeatureManager>, val intentFactory: IntentFactory, val serviceHelper: ServiceHelper, val backUpHelperProvider: javax.inject.Provider<BackUpHelper>, val syncUtils: SyncUtils, val nabSyncManager: NabSyncManager, val authenticationStorage: AuthenticationStorage, val networkManager: NetworkManager, val userEndpoint: UserEndPoint, val sncConfigRequest: SncConfigRequest, val mediaNewFolderHandlerProvider: Provider<MediaNewFolderHandler>, val backgroundUploadAnalytics: BackgroundUploadAnalytics, val backUpNotification: BackgroundBackUpNotification, val authenticationStatus: AuthenticationStatus, val vaultSyncManager: VaultSyncManager, val mediaDataClassTransfer: MediaDataClassTransfer) : BackUpObserving, ConfigurationObservable, NetworkRecoveryCallback, DataClassTransferObserving {
    // Stays null until stopBackup first needs it; stopBackup then gets it from
    // uploadManagerFactory and keeps it for later calls.
    private var uploadManager: UploadManager? = null

    // Holds the last SyncTask built in checkPermissionAndStartBackup so that stopBackup can cancel
    // it. It is null until that method builds one, and it is not cleared after a cancel.
    private var syncTask: SyncTask? = null

    // Set by startBackup. The observer callbacks (connection restored or lost, configuration
    // changed, contacts finished, mediaBackupFinished) act only when it is non-null. No method
    // shown here sets it back to null.
    var backupSession: BackupSession? = null

    // Count at which the last mid-backup changes call fired. startBackup resets it to 0, so the
    // delta in updated() is measured from the start of the session.
    public var lastTriggerCount: Int = 0

    // Starts a vault delta sync each time the count has grown by at least the configured trigger
    // count since the last one. Example: with trigger 50 and lastTriggerCount 0, a count of 49
    // gives a delta of 49 and no call. A count of 120 gives a delta of 120, so deltaSync2 runs and
    // lastTriggerCount becomes 120; the next call then needs 170. A trigger of 0 or less turns
    // this off.
    public override fun updated(dataClassTransfer: DataClassTransfer, state: String) {
        // The transfer's errorCode value is what this method uses as the current count.
        val pendingCount = dataClassTransfer.errorCode
        val updatedTriggerCount = apiConfigManager.sncConfigProvider.upload.triggerChangesCallAfterUploadCount
        apiConfigManager.log.d("ApiConfigManager", "getTriggerChangesCallAfterUploadCount() %d", updatedTriggerCount)
        /*now check pending count changes after upload the file is greater than the updatedTriggerCount */
        if (updatedTriggerCount > 0) {
            // If the count falls below lastTriggerCount the delta is negative, so with a positive
            // trigger no call is made and lastTriggerCount stays unchanged.
            val triggerChangesCountDelta = pendingCount - lastTriggerCount
            val triggerCount = apiConfigManager.sncConfigProvider.upload.triggerChangesCallAfterUploadCount
            apiConfigManager.log.d("ApiConfigManager", "getTriggerChangesCallAfterUploadCount() %d", triggerCount)
            if (triggerChangesCountDelta >= triggerCount) {
                lastTriggerCount = pendingCount
                log.d(TAG, "Execute changes call between background/foreground upload")
                vaultSyncManager.deltaSync2()
            }
        }
    }

    // Only logs. The trigger-count logic is in the two-argument overload above.
    override fun updated(
        dataClassTransfer: DataClassTransfer,
        pendingCount: Int,
        previousSessionPendingCount: Long
    ) {
        log.d(TAG, "Data class transfer pending count updated")
    }

    // Progress events are ignored by this class.
    override fun onProgress(backUpService: BackUpService, progress: Float) {
    }

    // This is where a run resumes after startBackup or onConfigurationChanged calls
    // networkManager.startRecovery(this). It clears the network-blocked flag before re-entering
    // the alarm start path, so that path does not see the old blocked state.
    override fun onConnectionRestored() {
        preferenceManager.setNetworkBlocked(false)
        backupSession?.let {
            startBackupFromAlarmIfRequired(it)
        }
    }

    // Only logs. The contacts outcome is handled in onCompleted and onError.
    override fun onContentTransferCompleted(backUpService: BackUpService) {
        log.d(TAG, "onContentTransferCompleted")
    }

    // Recovery failed, so the run is reported with the blocked-domains label and the whole stored
    // session is completed, not only its media part.
    override fun onConnectionLost() {
        reportBackupResult("Blocked Domains")
        backupSession?.let {
            it.completeSession()
        }
    }

    // Clears the contacts analytics attributes so that onError or onCompleted fill them fresh for
    // this run.
    override fun onStarted(backUpService: BackUpService) {
        log.d(TAG, "onBackUpStarted")
        backupAttributeUtil.resetAttributes(syncState.contactsBackupCompleteAttributeModel)
    }

    // A cancelled contact sync reaches this observer through onError.
    override fun onCancelled(backUpService: BackUpService) {
    }

    // Receives the result of sncConfigRequest.fetchConfigIfPinsExpired(this), which startBackup
    // calls. On success, changed options set resetSession, which the next alarm run of startBackup
    // consumes. The stored session then continues through network recovery or the alarm start
    // path. On failure the method only logs, and the session is not finished here. Either way it
    // removes itself as an observer, so later configuration updates do not restart a backup.
    override fun onConfigurationChanged(optionsChanged: Boolean, sncException: SncException?) {
        if (sncException == null) {
            log.d(TAG, "configurationUpdated sncException is null")
            if (optionsChanged) {
                preferenceManager.putBoolean("resetSession", true)
            }
            backupSession?.let {
                // When the network session has blocked domains, recovery runs first and the backup
                // continues later in onConnectionRestored or ends in onConnectionLost.
                if (networkManager.session?.hasBlockedDomains() == true) {
                    networkManager.startRecovery(this)
                } else {
                    startBackupFromAlarmIfRequired(it)
                }
            }
        } else {
            log.error(TAG, "configurationUpdated globalSnc failed !", sncException)
        }
        sncConfigRequest.globalSncConfiguration.removeObserver(this)
    }

    // Handles the contact service ending with a code. A non-zero code counts as a failure: the
    // failure notice is sent (throttled on scheduled runs), the attributes are filled, the Failed
    // analytics are sent and contacts status 3 is stored. Code 0 takes the else branch: it sets
    // update_check_status to 3 and marks contacts finished with 3 only while status is still 1.
    override fun onError(backUpService: BackUpService, errorCode: Int) {
        log.d(TAG, " onBackUpFailed: %d", errorCode)
        if (errorCode != 0) {
            // contactsBackupSuccessSent is true on the scheduled contacts path in
            // checkPermissionAndStartBackup. On that path a notice goes out only if an earlier
            // failure time exists and more than the configured number of hours have passed since
            // it. Example: with a 24-hour limit, a last failure 25 hours ago sends the notice and
            // restarts the clock, while one 2 hours ago stays silent and keeps the old time.
            if (syncUtils.contactsBackupSuccessSent) {
                val prefs: SharedPreferences = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
                val edit = prefs.edit()
                val lastBackupFailureTime = prefs.getLong("last_schedule_sync_failure_time", 0)
                if (0L < lastBackupFailureTime
                    && System.currentTimeMillis() - lastBackupFailureTime > apiConfigManager.sncConfigProvider.connections.numberOfHoursContactsDisplayNotification * SyncUtils.hourInMillis
                ) {
                    val listener = syncNotificationListener as BackUpListener
                    listener.log.d(BackUpListener.TAG, "contactsBackupFailed")
                    listener.backUpObserverWrapper.onBackUpFailed(ServiceType.Contact, listener.contactService, 3)
                    edit.putLong(
                        "last_schedule_sync_failure_time",
                        System.currentTimeMillis()
                    )
                    edit.apply()
                }
                // The first failure only records its time and sends no notice, so one failed
                // scheduled sync stays silent. onCompleted sets this time back to 0.
                if (0L == lastBackupFailureTime) {
                    // set the failure time in sharedPrefs if no previous failure is there
                    edit.putLong(
                        "last_schedule_sync_failure_time",
                        System.currentTimeMillis()
                    )
                    edit.apply()
                }
            } else {
                // Outside scheduled runs every failure sends the notice at once, with no
                // throttling.
                val listener = syncNotificationListener as BackUpListener
                listener.log.d(BackUpListener.TAG, "contactsBackupFailed")
                listener.backUpObserverWrapper.onBackUpFailed(ServiceType.Contact, listener.contactService, 3)
            }
            // Fills the attribute model that onStarted reset, adding the alarm-start flag and this
            // error code, before turning it into the analytics map.
            backupAttributeUtil.fillAttributes(
                syncState.contactsBackupCompleteAttributeModel, syncUtils.backupStarted, errorCode
            )
            val attributes: HashMap<String, String> =
                backupCompleteAnalyticsAttributeProvider.toAttributeMap(syncState.contactsBackupCompleteAttributeModel)
            syncPreferences.analyticsBackup.reportBackupStatus(
                "Failed",
                2,
                attributes
            )
            // Elsewhere in this class, -1 is stored before a contacts run is launched and 1 when
            // the contact service is started; this branch stores 3.
            preferenceManager.setContactsBackupStatus(3)
            log.d(TAG, "markContactsBackupError.called")
        } else {
            (syncUtils.syncPreferences.preferencesEndPoint as PreferencesEndPointImpl).putInt(
                3, "update_check_status"
            )
            // Only a run still recorded as in progress (1) is marked finished, so a status that
            // has already moved on is not overwritten.
            if (1 == preferenceManager.getDefaultPreferences().getInt("contacts_backup_status", 0)) {
                syncUtils.markContactBackupFinished(3)
            }
        }
        // Both outcomes detach this observer and finish the session's contacts part. The observer was added in
        // startContactsBackupIfNeeded.
        contactService.removeObserver(this)
        backupSession?.contactsBackupFinished()
    }

    // The contact service finished successfully. Setting the failure time to 0 restarts the
    // throttle in onError, so the next failure only records a time again. The method then stores
    // the success time, marks status 2, sends the Successful analytics and finishes the session's
    // contacts part before detaching.
    override fun onCompleted(backUpService: BackUpService) {
        log.d(TAG, "onBackUpCompleted")
        val prefs: SharedPreferences = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
        val edit = prefs.edit()
        edit.putLong("last_schedule_sync_failure_time", 0L)
        edit.apply()
        //Store successful contact backup Sync time
        val timeInMillis = System.currentTimeMillis()
        ((preferencesEndPoint as PreferencesEndPointImpl).putLong(
            timeInMillis,
            "last_schedule_sync_sucess_time"
        ))

        backupAttributeUtil.fillAttributes(
            syncState.contactsBackupCompleteAttributeModel, syncUtils.backupStarted, 0
        )

        syncUtils.markContactBackupFinished(2)

        EmptyNabCallback()
        // The nab handler factory is cast to its concrete type only to reach its log. When the app
        // is in the background, the two lines below only log those step names.
        val nabLog: Log = (nabSyncServiceHandlerFactory as WlNabSyncServiceHandlerFactoryImpl).log
        // if app out of focus, check for ongoing tasks and unbind the service
        if (!syncUtils.isAppInForeground()) {
            nabLog.d("WlNabSyncServiceHandlerImpl", "checkForOnGoingTasks()")
            nabLog.d("WlNabSyncServiceHandlerImpl", "unBindService()")
        }
        val attributes: HashMap<String, String> =
            backupCompleteAnalyticsAttributeProvider.toAttributeMap(syncState.contactsBackupCompleteAttributeModel)
        analytics.reportBackupStatus(
            "Successful",
            2,
            attributes
        )
        // Completes the contacts part of the session before this observer is removed.
        backupSession?.contactsBackupFinished()
        contactService.removeObserver(this)

    }

    // Reached directly for remote or manual runs, and from the SyncTask callback when it answers
    // true. It decodes the session status bits and stores them under backupFlags. Unless the
    // restore-last-file bit is set, it applies the connection checks and may start a manual
    // contacts backup. Media backup then starts only if the account is not contacts-only, the
    // backup-on-Wi-Fi bit is clear and some sync is enabled; otherwise only the media part is
    // finished.
    fun startBackupAfterChecking(backupSession: BackupSession) {
        val status = backupSession.getStatus()
        val reachability = reachability
        val anyNetworkConnection: Boolean = reachability.matchesConnectionType("Any")

        // Bit masks used here: 2 manual confirm, 4 alarm, 8 initial, 16 restore last file, 256
        // started because of backup on Wi-Fi, 512 failed on a non-Wi-Fi network. Example: status
        // 12 (8 or 4) makes initialBackup and backupStartedFromAlarm true and every other flag
        // false.
        val manualStartConfirmed = (status and 2) > 0
        val initialBackup = (status and 8) > 0
        val backupStartDueToBackupOnWiFi = (256 and status) > 0
        val backupFailedDueToNonWiFiNetwork = (512 and status) > 0
        val backupStartedFromAlarm = (status and 4) > 0
        val restoreLastFile = (status and 16) > 0
        val isRemoteOrManualBackup = SyncUtils.hasBackupFlags(status)

        // Records whether this run came from the alarm. onError and onCompleted pass this flag
        // into the contacts analytics attributes.
        syncUtils.backupStarted = backupStartedFromAlarm
        (syncPreferences.preferencesEndPoint as PreferencesEndPointImpl).putInt(
            status, "backupFlags"
        )

        log.d(TAG, "backupAfterChecking ::flags :%d", status)

        // With the restore-last-file bit set, all connection checks and the manual start are
        // skipped and the code goes straight to the media decision.
        if (!restoreLastFile) {

            val isWifiOn = syncConfigurationPrefHelperProvider.get().isSettingEnabled("is.wifi.on")

            val wifiIsConnected = reachability.matchesConnectionType("WiFi")
            log.i(
                TAG,
                "Wi-Fi Only: %b,  data connection: %b,  wifi: %b",
                isWifiOn,
                anyNetworkConnection,
                wifiIsConnected
            )

            // No network at all. The code shows a sync state chosen by whether the run is remote
            // or manual, shows the connection error only for a foreground run that did not come
            // from the alarm, and finishes only the media part before returning. The status keys
            // at the end of the method are not reset on this path.
            if (!anyNetworkConnection) {
                log.w(
                    TAG,
                    "Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network"
                )

                syncNotificationListener.handleSyncStateChange(
                    if (isRemoteOrManualBackup) 6558034 else 6558018
                )
                syncUtils.getErrorListener(context)?.let {
                    if (syncUtils.isAppInForeground() && !backupStartedFromAlarm) {
                        it.onError("err_conn")
                    }
                }
                reportBackupResult("No Suitable Connection Available")
                backupSession.mediaBackupFinished()
                return
            }

            log.w(
                TAG,
                "isRemoteOrManualBackup ::%b---isInitialBackup ::%b -- manualStartConfirmed ::%b ",
                isRemoteOrManualBackup,
                initialBackup,
                manualStartConfirmed
            )
            // An initial run starts a manual backup only while the failed-on-non-Wi-Fi bit is
            // clear. The next condition excludes initial runs, so at most one startManualBackup
            // call happens per run.
            if (initialBackup) {
                if (!backupFailedDueToNonWiFiNetwork) {
                    // Start Manual Initial Backup
                    startManualBackup(
                        backupSession = backupSession,
                        isInitialBackup = true,
                        context = context,
                        isWifiOn = isWifiOn,
                        wifiIsConnected = wifiIsConnected,
                        manualStartConfirmed = manualStartConfirmed,
                        isRemoteOrManualBackup = isRemoteOrManualBackup,
                        status = status
                    )
                }
            }

            // Non-initial runs go manual when they are remote or manual, or when the user has
            // confirmed. An alarm-only, unconfirmed run skips the contacts start here.
            if (!initialBackup && (isRemoteOrManualBackup || manualStartConfirmed)) {
                startManualBackup(
                    backupSession = backupSession,
                    isInitialBackup = false,
                    context = context,
                    isWifiOn = isWifiOn,
                    wifiIsConnected = wifiIsConnected,
                    manualStartConfirmed = manualStartConfirmed,
                    isRemoteOrManualBackup = isRemoteOrManualBackup,
                    status = status
                )
            }

            // Wi-Fi-only is on, Wi-Fi is down and there is no confirmation. If any sync is
            // enabled, the media part stops here: the mobile data error goes through the listener
            // if there is one, and otherwise a waiting-for-Wi-Fi sync state is shown, chosen by
            // bit 0x80. A status carrying bit 2 never enters this block.
            if (isRemoteOrManualBackup && isWifiOn && !wifiIsConnected && !manualStartConfirmed) {
                val errorListener = syncUtils.getErrorListener(context)
                if (syncUtils.isAnySyncEnabled()) {
                    if (errorListener != null) {
                        log.d(TAG, "showing backup on mobile data error")
                        errorListener.onError("err_backup_on_mobile")
                    } else {
                        log.d(TAG, "showing backup waiting for wifi notification")
                        val showWaitingForWiFiNotification = if ((status and 0x80) > 0) {
                            6558042
                        } else {
                            6558033
                        }
                        syncNotificationListener.handleSyncStateChange(showWaitingForWiFiNotification)
                    }
                    backupSession.mediaBackupFinished()
                    return
                }
            }
        }

        // Contacts-only accounts and runs started because of backup on Wi-Fi never reach media
        // backup here; they report the not-eligible label and finish the media part.
        if (!preferenceManager.isContactsOnlyBackup() && !backupStartDueToBackupOnWiFi && (syncUtils.isAnySyncEnabled() || syncUtils.isDocumentSyncEnabled())) {
            backupAttributeUtil.resetAttributes(syncState.mediaBackupCompleteAttributeModel)
            log.d(TAG, "start backup after checking preconditions")
            val sessionStatus = backupSession.getStatus()


            // Only when bit 4 (alarm) and bit 0x40 (read as sync adapter) are both set is
            // BackUpHelper used in this process. Any other combination hands the session to
            // SyncService.
            val fromAlarm = (sessionStatus and 4) > 0
            val fromSyncAdapter =
                (sessionStatus and 0x40) > 0

            syncUtils.log.d(
                "SyncUtils",
                "shouldUseSyncService called with sync initiated flags - fromAlarm: %b and fromSyncAdapter: %b",
                fromAlarm,
                fromSyncAdapter
            )

            if (fromAlarm && fromSyncAdapter) {
                log.d(
                    TAG,
                    "backup initiated from alarm and sync adapter, start backup using backup helper"
                )
                backUpHelperProvider.get().startBackUp(backupSession)
            } else {
                log.d(TAG, "SyncService : backup started ")
                // SyncService receives the session as an intent extra, so only the parcelable
                // session type can take this path. Any other type is only logged.
                if (backupSession is ParcelableBackupSession) {
                    val parcelableBackupSession = backupSession as ParcelableBackupSession
                    val intent = Intent(context, SyncService::class.java)
                    intent.putExtra(
                        "com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION",
                        parcelableBackupSession
                    )

                    // Starting a service can throw, for example when Android does not allow a
                    // background start. Exceptions are logged and the method goes on to the status
                    // reset below.
                    try {
                        if (featureManagerProvider.get().isEnabled("startSyncServiceInForeground")) {
                            log.d(
                                TAG,
                                "start SyncService in foreground as configured from feature flag"
                            )
                            serviceHelper.startService(intent, SyncService::class.java)
                        } else {
                            log.d(TAG, "start SyncService in background")
                            context.startService(intent)
                        }
                    } catch (e: Exception) {
                        log.e(TAG, "Exception at startService(SyncService.class): %s", e.message)
                    }
                } else {
                    // The media part is not finished on this branch.
                    log.e(TAG, "startActualBackUp, should be a ParcelableBackupSession !!!")
                }
            }
        } else {
            log.d(TAG, "SyncService : backupSession.mediaBackupFinished()")
            reportBackupResult("Background Tasks Account Not Eligible")
            backupSession.mediaBackupFinished()
        }

        // Both backup status keys are set to -1 after every branch above that did not return
        // early.
        val statusPreferences = syncPreferences.preferencesEndPoint as PreferencesEndPointImpl
        statusPreferences.putInt(
            -1,
            "mm_backup_status"
        )
        statusPreferences.putInt(
            -1,
            "backup_status"
        )

    }

    // Entry point for non-alarm starts, and for alarm starts through startBackupFromAlarm. If an
    // upload is already running, the whole new session is completed at once rather than queued.
    // Remote or manual runs go straight to startBackupAfterChecking. Other runs build a SyncTask
    // whose callback decides what follows. On alarm runs, scheduled contacts sync is handled
    // before the task is built.
    fun checkPermissionAndStartBackup(backupSession: BackupSession) {
        val flags = backupSession.getStatus()


        log.d(TAG, "checkPermissionAndStartBackup ::flags : $flags")
        // The contacts analytics upload is tried only on alarm runs (bit 4), and only when the
        // contacts data class is supported.
        if (syncUtils.isContactDCSupported() && (flags and 4) > 0) {
            syncUtils.uploadContactsAnalyticsIfDue()
        }
        syncUtils.cancelWaitingForWifi()
        // A true result means a backup is already running. Waiting for Wi-Fi has just been
        // cancelled above either way.
        if (syncUtils.refreshUploadingState()) {
            log.d(TAG, "Backup already in progress")
            reportBackupResult("Already Backup In Progress")
            backupSession.completeSession()
            return
        }
        val manualStartConfirmed = (flags and 2) > 0
        val fromAlarm = (flags and 4) > 0
        val initialBackup = (flags and 8) > 0
        val restoreLastFile = (flags and 16) > 0
        // An empty SNC location URI forces maintainConfig to true on alarm runs, as computed
        // below.
        val missingSncLocationUri = TextUtils.isEmpty(apiConfigManager.sncLocationUri)
        val anyNetworkConnection: Boolean = reachability.matchesConnectionType("Any")
        val contactSyncOnAnyConnection =
            syncUtils.appConfigManager.getAppConfigValue("contactsync_on_anyconnection").toBoolean()

        val nabPreferences: SharedPreferenceDocumentStore =
            SharedPreferenceDocumentStore.create(syncUtils.context, "Account_props")
        var maintainConfig = false


        val isRemoteOrManualBackup = SyncUtils.hasBackupFlags(flags)
        log.d(
            TAG,
            "startBackup start: isRemoteOrManualBackup=%b, manualStartConfirmed=%b, fromAlarm=%b, restoreLastFileInProgress=%b",
            isRemoteOrManualBackup,
            manualStartConfirmed,
            fromAlarm,
            restoreLastFile
        )

        log.d(
            TAG,
            "checkPermissionAndStartBackup restoreLastFileInProgress : %b",
            restoreLastFile
        )

        // usageAllowed is set unless the restore-last-file bit is set and the
        // preventRepeatedUsageCall feature is also on.
        if (!restoreLastFile || !featureManagerProvider.get().isEnabled("preventRepeatedUsageCall")) {
            syncUtils.usageAllowed = true
        }

        if (isRemoteOrManualBackup) {
            log.d(
                TAG,
                "REMOTE_BACKUP : calling syncStateChanged from checkPermissionAndStartBackup "
            )
            syncNotificationListener.handleSyncStateChange(6558018)
            startBackupAfterChecking(backupSession)
        } else {
            // Runs when the SyncTask answers. true continues to the connection checks in
            // startBackupAfterChecking. false on an initial run tries contacts backup, falls back
            // to handleMediaBackupFinished when contacts did not start, and then finishes the
            // media part. false on any other run completes the whole session.
            val backupServiceCallback: AbstractGuiCallback<Boolean> =
                object : AbstractGuiCallback<Boolean>() {
                    override fun onSuccess(anObject: Boolean) {
                        val response = anObject
                        log.d(
                            TAG,
                            "AbstractGuiCallback :: onSuccess , response = %s",
                            response
                        )
                        if (response) {
                            startBackupAfterChecking(backupSession)
                        } else {
                            if (initialBackup) {
                                log.d(TAG, " isInitialBackup : response*******: false")
                                if (!startContactsBackupIfNeeded(backupSession, anyNetworkConnection, true)) {
                                    syncUtils.handleMediaBackupFinished()
                                }
                                log.d(TAG, " media backup is not started -> signal media backup finished ")
                                reportBackupResult("Background Tasks Backup Not Enabled")
                                backupSession.mediaBackupFinished()
                            } else {
                                log.d(TAG, " backupSession.finished() ")
                                backupSession.completeSession()
                            }
                        }
                    }
                }
            // The alarm path decides on scheduled contacts sync and on maintainConfig. Other runs
            // keep maintainConfig false.
            if (fromAlarm) {
                val isWifiOn = syncConfigurationPrefHelperProvider.get().isSettingEnabled("is.wifi.on")
                val mobileIsAllowed = !isWifiOn
                val wifiIsConnected = reachability.matchesConnectionType("WiFi")
                log.d(
                    TAG,
                    "sync: Alarm triggered"
                )

                // Scheduled contacts sync on an alarm needs contact support, the first-sync
                // randomize window to be over and the schedule interval to be due. If any of these
                // fails, contacts are marked finished with 2 and the contacts part ends.
                if (syncUtils.isContactDCSupported()
                    && syncUtils.isFirstSyncRandomizeTimeOver(true)
                    && syncUtils.isTimeForScheduleSync(nabPreferences)
                ) {
                    // With nothing pending, the contacts part ends without starting the contact
                    // service.
                    val isPendingForAnyBackup: Boolean = nabUtil.pendingForAnyBackup
                    if (isPendingForAnyBackup) {
                        log.d(
                            TAG,
                            "sync: schedule sync started"
                        )

                        preferenceManager.setContactsBackupStatus(-1)
                        backupAttributeUtil.resetAttributes(syncState.contactsBackupCompleteAttributeModel)
                        // Setting this flag marks the run as scheduled. onError then throttles
                        // failure notices, and startContactsBackupIfNeeded skips the start notice
                        // and uses sync mode 2 when the run is not initial.
                        syncUtils.contactsBackupSuccessSent = true
                        startContactsBackupIfNeeded(backupSession, anyNetworkConnection, initialBackup)

                        // The current time is committed at once as last_sync_interval_time. It is
                        // then read back, only for logging, together with nextSyncIntervalTime; a
                        // missing key reads as 0, which is the epoch.
                        val currentTimeMillis = System.currentTimeMillis()
                        SharedPreferenceDocumentStore.checkKey("last_sync_interval_time")
                        val editor = nabPreferences.editor
                        editor.putLong("last_sync_interval_time", currentTimeMillis)
                        editor.commit()

                        val lastSyncTime: Date = Date()
                        SharedPreferenceDocumentStore.checkKey("last_sync_interval_time")
                        val preferences = nabPreferences.preferences
                        lastSyncTime.setTime(
                            preferences.getLong(
                                "last_sync_interval_time",
                                0
                            )
                        )
                        log.d(
                            TAG,
                            "sync: Last sync Time = " + lastSyncTime
                        )

                        val nextScheduledSyncTime: Date = Date()
                        SharedPreferenceDocumentStore.checkKey("nextSyncIntervalTime")
                        nextScheduledSyncTime.setTime(
                            preferences.getLong(
                                "nextSyncIntervalTime",
                                0
                            )
                        )
                        log.d(
                            TAG,
                            "sync: Next sync time from UI LastSync + NabSyncInterval = " + nextScheduledSyncTime
                        )
                    } else {
                        log.d(
                            TAG,
                            "sync: No pending count found, Please add contacts"
                        )
                        backupSession.contactsBackupFinished()
                    }
                } else {
                    syncUtils.markContactBackupFinished(2)
                    backupSession.contactsBackupFinished()
                }

                // maintainConfig is true if the location URI is missing, Wi-Fi is connected, or
                // any connection exists while Wi-Fi-only is off. Example: Wi-Fi-only on, mobile
                // data only and a URI present give false.
                maintainConfig = missingSncLocationUri
                        || wifiIsConnected
                        || (anyNetworkConnection && !isWifiOn)

                log.d(
                    TAG,
                    "Starting SyncUtilsTask with maintainConfig=%b (mobileAllowed=%b, anyConnection=%b, wifiConnection=%b, missingSncLocationUri=%b)",
                    maintainConfig,
                    mobileIsAllowed,
                    anyNetworkConnection,
                    wifiIsConnected,
                    missingSncLocationUri
                )
            } else {
                log.d(
                    TAG,
                    "Starting SyncUtilsTask with maintainConfig=false (since we are not started from an Alarm)"
                )
            }

            // Initial contacts-only runs skip the SyncTask and start contacts backup; if it does
            // not start, the end of media is signalled through syncUtils. Non-initial
            // contacts-only runs do nothing more here.
            if (initialBackup && preferenceManager.isContactsOnlyBackup()) {
                if (!startContactsBackupIfNeeded(
                        backupSession,
                        anyNetworkConnection,
                        true
                    )
                ) {
                    syncUtils.handleMediaBackupFinished()
                }
            } else if (!preferenceManager.isContactsOnlyBackup()) {
                val isWifiOn = syncConfigurationPrefHelperProvider.get().isSettingEnabled("is.wifi.on")
                val wifiIsConnected = reachability.matchesConnectionType("WiFi")
                log.i(
                    TAG,
                    "Wi-Fi Only1: %b,  data connection: %b,  wifi: %b, contactSyncOnAnyConnection: %b",
                    isWifiOn,
                    anyNetworkConnection,
                    wifiIsConnected,
                    contactSyncOnAnyConnection
                )
                // An initial run that needs Wi-Fi when none is present waits for Wi-Fi with the
                // current flags instead of running the task. The app config value
                // contactsync_on_anyconnection lifts this wait.
                if (initialBackup && isWifiOn && !wifiIsConnected && !contactSyncOnAnyConnection) {
                    log.w(
                        TAG,
                        "Initial backup requested on WiFi, but no WiFi available, startingWaitingForWifi."
                    )
                    syncUtils.startWaitingForWifi2(flags)
                } else {
                    log.d(TAG, " mSyncUtilsTaskFactory.create :  ")
                    // Each dependency comes from the factory's providers and is checked for null
                    // along with its argument position. The task is then built with the local
                    // callback and maintainConfig.
                    val taskLog: Log = syncTaskFactory.logProvider.get()
                    SyncTaskFactory.requireNonNullArgument(1, taskLog)
                    val syncServiceChecker: SyncServiceChecker = syncTaskFactory.syncServiceCheckerProvider.get()
                    SyncTaskFactory.requireNonNullArgument(2, syncServiceChecker)
                    val taskPreferencesEndPoint: PreferencesEndPoint = syncTaskFactory.preferencesEndPointProvider.get()
                    SyncTaskFactory.requireNonNullArgument(3, taskPreferencesEndPoint)
                    val taskApiConfigManager: ApiConfigManager = syncTaskFactory.apiConfigManagerProvider.get()
                    SyncTaskFactory.requireNonNullArgument(4, taskApiConfigManager)
                    val authenticationManager: AuthenticationManager = syncTaskFactory.authenticationManagerProvider.get()
                    SyncTaskFactory.requireNonNullArgument(5, authenticationManager)
                    val taskSyncState: SyncState = syncTaskFactory.syncStateProvider.get()
                    SyncTaskFactory.requireNonNullArgument(6, taskSyncState)
                    val coroutineContextProvider: CoroutineContextProvider = syncTaskFactory.coroutineContextProviderProvider.get()
                    SyncTaskFactory.requireNonNullArgument(7, coroutineContextProvider)
                    val taskSncConfigRequest: SncConfigRequest = syncTaskFactory.sncConfigRequestProvider.get()
                    SyncTaskFactory.requireNonNullArgument(8, taskSncConfigRequest)
                    val taskPreferenceManager: PreferenceManager = syncTaskFactory.preferenceManagerProvider.get()
                    SyncTaskFactory.requireNonNullArgument(9, taskPreferenceManager)
                    val taskBackgroundUploadAnalytics: BackgroundUploadAnalytics = syncTaskFactory.backgroundUploadAnalyticsProvider.get()
                    SyncTaskFactory.requireNonNullArgument(10, taskBackgroundUploadAnalytics)
                    val systemUtils: SystemUtils = syncTaskFactory.systemUtilsProvider.get()
                    SyncTaskFactory.requireNonNullArgument(11, systemUtils)
                    val task = SyncTask(
                        taskLog,
                        syncServiceChecker,
                        taskPreferencesEndPoint,
                        taskApiConfigManager,
                        authenticationManager,
                        taskSyncState,
                        coroutineContextProvider,
                        taskSncConfigRequest,
                        taskPreferenceManager,
                        taskBackgroundUploadAnalytics,
                        systemUtils,
                        backupServiceCallback,
                        maintainConfig
                    )
                    // The task is stored after executeIfIdle so that stopBackup can cancel it.
                    task.executeIfIdle()
                    syncTask = task
                }
            }
        }
    }


    // Finishes the stored session's media part and detaches from the media transfer that
    // startBackup attached to, which ends the trigger-count calls into updated().
    public fun mediaBackupFinished() {
        log.d(TAG, "mediaBackupFinished is " + backupSession)
        backupSession?.mediaBackupFinished()
        mediaDataClassTransfer.removeObserver(this)
    }

    // Starts the contacts part for manual, remote or initial runs after a Wi-Fi check. A remote or
    // manual run stops only when all of these hold: Wi-Fi-only is on, Wi-Fi is down, the run is
    // not confirmed, contacts are supported, contactBackupWiFiWarning is enabled and an error
    // listener exists. Other runs wait for Wi-Fi under the Wi-Fi-only rule unless app config
    // allows any connection. Otherwise contactsBackupSuccessSent is cleared, so the start notice
    // is sent and sync mode 1 is used.
    fun startManualBackup(
        backupSession: BackupSession,
        isInitialBackup: Boolean,
        context: Context,
        isWifiOn: Boolean,
        wifiIsConnected: Boolean,
        manualStartConfirmed: Boolean,
        isRemoteOrManualBackup: Boolean,
        status: Int
    ) {
        backupAttributeUtil.resetAttributes(syncState.contactsBackupCompleteAttributeModel)
        log.w(
            TAG,
            "manualStart ::%b---isInitialBackup ::%b -- manualStartConfirmed ::%b ",
            isRemoteOrManualBackup,
            isInitialBackup,
            manualStartConfirmed,
        )

        if (isRemoteOrManualBackup) {
            if (isWifiOn && !wifiIsConnected && !manualStartConfirmed) {
                val errorListener = syncUtils.getErrorListener(context)
                if (syncUtils.isContactDCSupported() && featureManagerProvider.get().isEnabled("contactBackupWiFiWarning")
                    && errorListener != null
                ) {
                    errorListener.onError("err_backup_on_mobile")
                    backupSession.mediaBackupFinished()
                    return
                }
            }
        } else {
            // A scheduled or initial run without Wi-Fi waits for Wi-Fi using the same status flags
            // and finishes only the media part, so the contacts part is not started on this run.
            if (isWifiOn && !wifiIsConnected && !syncUtils.appConfigManager.getAppConfigValue("contactsync_on_anyconnection").toBoolean()) {
                log.w(TAG, "Can't make scheduled backup without WiFi.")
                syncUtils.startWaitingForWifi2(status)
                reportBackupResult("No Suitable Connection Available")
                backupSession.mediaBackupFinished()
                return
            }
        }

        syncUtils.contactsBackupSuccessSent = false

        preferenceManager.setContactsBackupStatus(-1)
        // Passes true as the network argument because startBackupAfterChecking has already
        // returned on runs with no connection.
        startContactsBackupIfNeeded(
            backupSession,
            true,
            isInitialBackup
        )

    }

    // Main entry point. It stores the session, resets the trigger count, attaches to media
    // transfer updates and may trigger a changes call, then branches on bit 4. Alarm runs consume
    // a pending resetSession, refresh the refine paths, and then pass authentication, network and
    // permission checks; each failed check completes the whole session. When
    // fetchConfigIfPinsExpired returns true, the run is left to onConfigurationChanged, which was
    // passed in as the observer. Otherwise it continues at once.
    fun startBackup(context: Context, backupSession: BackupSession) {

        this.backupSession = backupSession
        val flags = backupSession.getStatus()
        val isScheduledSync = (flags and 4) > 0

        syncUtils.backupStarted = isScheduledSync
        log.d(
            TAG,
            "start called with isScheduledSync = $isScheduledSync"
        )
        lastTriggerCount = 0

        // Attaching here, before any branch, means updated() receives counts for every run. The
        // detach happens only in mediaBackupFinished of this class.
        mediaDataClassTransfer.addObserver(this)

        // call changes on backup start, unless this is an initial backup
        if ((flags and 8) <= 0) {
            if ((syncConfigurationPrefHelperProvider.get().isMediaSyncEnabled()
                        && reachability.matchesConnectionType("Any"))
                && ((syncUtils.backupStarted && featureManagerProvider.get().isEnabled(
                    "changesCallBackgroundTriggerEnabled"
                )) || !syncUtils.backupStarted)
            ) {
                log.d(
                    TAG,
                    "Trigger changes call on foreground/background backup start"
                )
                vaultSyncManager.deltaSync2()
            }
        }
        backUpSkipAnalyticsProvider.checkConditionsAndTag(permissionManager)
        if ((flags and 4) > 0) { // backup started from alarm

            if (preferenceManager.getPreferences().getBoolean("resetSession", false)) {
                log.d(TAG, "calling resetSession")
                // Cache clearing and service re-registration happen together under
                // NetworkManager.LOCK. The flag is then removed, so the reset happens once for
                // each options change recorded in onConfigurationChanged.
                synchronized(NetworkManager.LOCK) {
                    networkManager.clearCaches()
                    networkManager.session?.let {
                        it.registerBuildServices(networkManager)
                    }
                }
                val sharedPreferencesEditor = preferenceManager.getPreferences().edit()
                sharedPreferencesEditor?.apply {
                    remove("resetSession")
                    apply()
                }
            }

            // Check for new photo and video folders
            val mediaNewFolderHandler = mediaNewFolderHandlerProvider.get()
            mediaNewFolderHandler.log.d(MediaNewFolderHandler.TAG, "handleNewFolderInsertOnScheduleBackup()")
            // Both the photo and video source lists are refreshed before the checks below, so this
            // happens even when the run is then completed early.
            mediaNewFolderHandler.handleRefineBackupPaths("photosSources", "photosAllSourcesPrefsKey")
            mediaNewFolderHandler.handleRefineBackupPaths("videosSources", "videosAllSourcesPrefsKey")

            // The skip-analytics check runs a second time on alarm runs, after the one before the
            // branch.
            backUpSkipAnalyticsProvider.checkConditionsAndTag(permissionManager)
            if (!preferenceManager.isNabAuthenticated()) {
                log.w(TAG, "nab auth not finished yet, ignore")
                reportBackupResult("Need Authentication")
                backupSession.completeSession()
            } else if (!reachability.matchesConnectionType("Any")) {
                log.w(TAG, "not network")
                reportBackupResult("No Suitable Connection Available")
                backupSession.completeSession()
            } else if (!syncUtils.checkPermissionBeforeStart()) {
                log.w(TAG, "no permission")
                reportBackupResult("Need Permissions")
                backupSession.completeSession()
            } else {
                // A false result means no config fetch is pending, so the run continues now
                // through recovery or the alarm start path.
                if (!sncConfigRequest.fetchConfigIfPinsExpired(this)) {
                    if (networkManager.session?.hasBlockedDomains() == true) {
                        networkManager.startRecovery(this)
                    } else {
                        startBackupFromAlarmIfRequired(backupSession)
                    }
                }
            }
        } else {
            // Non-alarm runs skip the authentication, network and permission checks of the alarm
            // branch.
            checkPermissionAndStartBackup(backupSession)
        }
    }

    // An ineligible account is only reported, and the run still continues. With contacts support,
    // the stored phone number is read, falling back to readPhoneNumber, and
    // checkPermissionAndStartBackup waits until the last sync information has been retrieved.
    // Without contacts support it is called at once.
    fun startBackupFromAlarm(session: BackupSession) {
        if (!backUpSkipAnalyticsProvider.isEligibleAccount()) {
            reportBackupResult("Background Tasks Account Not Eligible")
        }
        if (syncUtils.isContactDCSupported()) {
            var rawPhoneNum: String? = null
            if (!TextUtils.isEmpty(nabUtil.getNabPreferences().getString("phoneNumber", null))) {
                rawPhoneNum = nabUtil.getNabPreferences().getString("phoneNumber", null)
            } else {
                rawPhoneNum = nabUtil.readPhoneNumber()
            }
            val nabCallback: NabCallback = object : NabCallback {
                override fun onComplete() {
                    checkPermissionAndStartBackup(session)
                }
            }
            nabSyncManager.retrieveLastSyncInformation { nabCallback.onComplete() }
        } else {
            checkPermissionAndStartBackup(session)
        }
    }

    // Checks an alarm run before it continues. The MDN check comes first and completes the session
    // if the MDN changed. Authenticated runs continue. An account that is not authenticated and
    // not deactivated tries server authentication. A deactivated account that is not authenticated
    // is completed. A SecurityException from these synchronous steps is treated as missing
    // permission.
    fun startBackupFromAlarmIfRequired(backupSession: BackupSession) {
        val storage = authenticationStatus.authenticationStorage
        val statusPreferenceManager = authenticationStatus.preferenceManager
        authenticationStatus.log.d(
            AuthenticationStatus.TAG,
            "isDvAccountDeactivated:%b, validDvToken:%b, validRefreshToken:%b, nabAuthStatus:%b",
            storage.isDvAccountDeactivated,
            !TextUtils.isEmpty(storage.getAccessToken()),
            !TextUtils.isEmpty(storage.getContextToken()),
            statusPreferenceManager.isNabAuthenticated()
        )
        // False only when the account is deactivated or missing a token, excluding a deactivated
        // account that is NAB-authenticated. Examples: deactivated and NAB-authenticated gives
        // true; tokens present and not deactivated gives true; a missing access token on an active
        // account gives false.
        val isAuthenticated = !((storage.isDvAccountDeactivated
                || storage.getAccessToken().isNullOrEmpty()
                || storage.getContextToken().isNullOrEmpty())
                && (!storage.isDvAccountDeactivated || !statusPreferenceManager.isNabAuthenticated()))
        try {
            if (nabUtil.isMdnChanged()) {
                val listener = syncNotificationListener as BackUpListener
                listener.log.d(BackUpListener.TAG, "syncCanceled")
                reportBackupResult("MDN Changed")
                backupSession.completeSession()
            } else if (isAuthenticated) {
                startBackupFromAlarm(backupSession)
            } else if (!authenticationStorage.isDvAccountDeactivated) {
                val cb: AbstractGuiCallback<*> =
                    object : SimpleGuiCallback<SnsAuthToken>() {
                        // The sign-in notice shows at most once per configured interval in hours,
                        // measured from sign_in_shown_time; that value is 0 if the notice was
                        // never shown, so the first error shows it. Example: with 24 hours, a
                        // notice shown 30 hours ago shows again and stores now, while one shown 5
                        // hours ago is skipped. Need Authentication is reported only when the
                        // feature is on. The session is completed either way, and the method
                        // returns false.
                        override fun onError(ex: Exception): Boolean {
                            val signInNotificationEnabled = featureManagerProvider.get().isEnabled("showSignInNotification")
                            if (signInNotificationEnabled) {
                                log.d(TAG, "Sign In notification Feature enabled")
                                val notification = backUpNotification
                                val notificationPreferences = notification.preferencesEndPoint as PreferencesEndPointImpl
                                val signInShownTime = notificationPreferences.getLong(0L, "sign_in_shown_time")
                                val notificationInterval = TimeUnit.HOURS.toMillis(
                                    notification.resources.getInteger(R.integer.sign_in_notification_intervals_in_hours).toLong()
                                )
                                val elapsedSinceShown = System.currentTimeMillis() - signInShownTime
                                if (notificationInterval < elapsedSinceShown) {
                                    notification.log.d(BackgroundBackUpNotification.TAG, "SignIn notification interval exceeded")
                                    notificationPreferences.putLong(System.currentTimeMillis(), "sign_in_shown_time")
                                    notification.notifier.showNotification(7471616)
                                } else {
                                    notification.log.d(BackgroundBackUpNotification.TAG, "SignIn notification interval not exceeded")
                                }
                                reportBackupResult("Need Authentication")
                            } else {
                                log.d(TAG, "Sign In notification Feature disabled")
                            }
                            backupSession.completeSession()
                            return false
                        }

                        // Successful authentication resumes the same path as an already
                        // authenticated run.
                        override fun onSuccess(obj: Any?) {
                            log.w(TAG, "auth to live server success")
                            startBackupFromAlarm(backupSession)
                        }
                    }
                (userEndpoint as UserEndPointImpl).startUserEndPointTask(cb, true)
            } else {
                log.w(TAG, "user is not login, just ignore")
                reportBackupResult("Need Authentication")
                backupSession.completeSession()
            }
        } catch (se: SecurityException) {
            syncUtils.checkPermissionBeforeStart()
            log.e(TAG, "Permission to read user mdn denied : user is not login, just ignore")
            reportBackupResult("Need Permissions")
            backupSession.completeSession()
        }
    }

    // Returns whether a contacts run counts as started, and always finishes the contacts part when
    // it returns false. Without contacts support it stores a success time, marks status 2 and
    // returns false. With support it needs a connection and contacts.sync set to 1. Alarm runs
    // before the schedule interval are refused. A stored status of 1 finishes the contacts part
    // and still returns true. Otherwise the contact service starts with this class as its
    // observer.
    fun startContactsBackupIfNeeded(
        backupSession: BackupSession,
        isAnyNetworkConnection: Boolean,
        isInitialBackup: Boolean
    ): Boolean {
        val flags = backupSession.getStatus()
        var scheduleSyncAllowed = true
        var contactSyncStarted = false
        val fromAlarm = (flags and 4) > 0
        val nabPreferences: SharedPreferenceDocumentStore =
            SharedPreferenceDocumentStore.create(syncUtils.context, "Account_props")

        log
            .d(
                TAG,
                " startContactsBackupIfNeeded*******: , fromAlarm = %b",
                fromAlarm
            )
        if (syncUtils.isContactDCSupported()) {
            if (isAnyNetworkConnection && 1 == nabUtil.settingsDatabaseWrapper.getSettingAsInt("contacts.sync")) {
                if (fromAlarm
                    && !syncUtils.isTimeForScheduleSync(nabPreferences)
                ) {
                    log.d(
                        TAG,
                        "Sync triggered from alarm but nab sync interval not crossed"
                    )
                    scheduleSyncAllowed = false
                } else if (1 == (preferencesEndPoint as PreferencesEndPointImpl).getPreferences()
                        .getInt("contacts_backup_status", 0)
                ) {
                    // Status 1 is what the branch below stores before starting the service, so the
                    // service is not started a second time.
                    backupSession.contactsBackupFinished()
                } else {
                    syncUtils.preferenceManager.setContactsBackupStatus(1)
                    notificationManager.cancel(6558208)
                    // The start notice is skipped on scheduled runs, where
                    // checkPermissionAndStartBackup set contactsBackupSuccessSent to true.
                    if (!syncUtils.contactsBackupSuccessSent) {
                        val listener = syncNotificationListener as BackUpListener
                        listener.log.d(BackUpListener.TAG, "contactsBackupStarted")
                        listener.backUpObserverWrapper.onBackUpStarted(ServiceType.Contact, listener.contactService)
                    }
                    analytics.setBackupPending(2)
                    // Initial runs, and runs with contactsBackupSuccessSent false, use mode 1;
                    // only scheduled non-initial runs use mode 2. Example: an alarm schedule sync
                    // that is not initial gets mode 2.
                    val syncMode: Int = if (isInitialBackup || !syncUtils.contactsBackupSuccessSent) 1 else 2
                    contactService.syncMode = syncMode
                    contactService.addObserver(backUpSkipAnalyticsProvider)
                    // Removed again in onError or onCompleted.
                    contactService.addObserver(this)
                    contactService.start()
                }
                // Takes the value of scheduleSyncAllowed, so it stays false only when an alarm run
                // arrived before the interval.
                contactSyncStarted = scheduleSyncAllowed
            }
        } else {
            //Store successful contact backup Sync time
            val timeInMillis = System.currentTimeMillis()
            ((preferencesEndPoint as PreferencesEndPointImpl).putLong(
                timeInMillis,
                "last_schedule_sync_sucess_time"
            ))
            syncUtils.markContactBackupFinished(2)
        }
        // Any path that neither started nor found a contacts run finishes the contacts part here,
        // so the session does not wait on contacts.
        if (!contactSyncStarted) {
            backupSession.contactsBackupFinished()
        }
        log
            .d(
                TAG,
                " startContactsBackupIfNeeded*******: %s ",
                contactSyncStarted
            )
        return contactSyncStarted
    }

    /**
     * Stops a running backup and resets the backup state.
     *
     * @param stop passed on to the upload manager; when `false`, a running contacts backup is cancelled.
     */

    fun stopBackup(stop: Boolean) {
        log.d(TAG, "stopBackup.called")
        // The reference is kept after the cancel, so a later stop cancels the same task again.
        if (syncTask != null) {
            syncTask!!.cancel()
        }
        val contactsBackupStatus = preferenceManager.getDefaultPreferences().getInt("contacts_backup_status", 0)
        // A running contacts backup (status 1) is cancelled only when stop is false. This sends a
        // failure notice with code 320, sets update_check_status to 3 and marks contacts finished
        // with 3, then cancels the contact service.
        if (!stop && 1 == contactsBackupStatus) {
            if (2 != contactsBackupStatus) {
                val listener = syncNotificationListener as BackUpListener
                listener.log.d(BackUpListener.TAG, "contactSyncCancelled")
                listener.backUpObserverWrapper.onBackUpFailed(ServiceType.Contact, listener.contactService, 320)
            }
            (syncUtils.syncPreferences.preferencesEndPoint as PreferencesEndPointImpl).putInt(
                3, "update_check_status"
            )
            if (1 == contactsBackupStatus) {
                syncUtils.markContactBackupFinished(3)
            }
            syncUtils.log.d("SyncUtils", "cancelContactSync")
            syncUtils.contactService.cancel()
        }

        if (uploadManager == null) {
            uploadManager = uploadManagerFactory.getUploadManager()
        }
        // The stop flag is passed straight to the upload manager. Running and backupRunning are
        // then both cleared whatever the contacts branch did.
        uploadManager?.cancelBackupItems(stop)
        syncState.setRunning(false)
        syncState.log.d("SyncState", "resetBackup")
        syncState.backupRunning.set(false)
    }
     // Each exit point passes a fixed label, which goes to the background upload analytics under
     // the single key Result.
     fun reportBackupResult(result: String) {
        val details = HashMap<String, String>()
        details["Result"] = result
        backgroundUploadAnalytics.tagBackgroundUploadTaskExecuted(details)
    }

    companion object {
        private const val TAG = "BackUpLauncher"

    }
}
