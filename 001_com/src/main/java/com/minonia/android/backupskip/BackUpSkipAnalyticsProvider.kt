package com.minonia.android.backupskip

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.messageminder.MessagesService
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory
import com.minonia.nab.sync.ContactService
import com.minonia.nab.sync.NabSyncManager
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Tags a "backup skipped" analytics event for each data class whose backup does not run: when a
 * backup starts with the class switched on but its permission missing, and when the class's
 * backup service reports an error or a cancel.
 */
@Singleton
class BackUpSkipAnalyticsProvider @JvmOverloads @Inject constructor(
    val analyticsServiceProvider: Provider<AnalyticsService>,
    val apiConfigManager: ApiConfigManager,
    val preferenceManager: PreferenceManager,
    val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    val reachability: Reachability,
    val coroutineContextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    val authenticationStorage: AuthenticationStorage,
    val messagesServiceFactory: MessagesServiceFactory,
    val nabSyncManager: NabSyncManager,
    val nabUtil: NabUtil,
    val context: Context,
    val log: Log
) : BackUpObserving {

    /** An account takes part in backups once it is provisioned and not logged out. */
    fun isEligibleAccount(): Boolean = nabUtil.isStateProvisioned && !apiConfigManager.isLoggedOut

    /**
     * For each switched-on data class whose permission is not granted, tags its skipped event
     * with the reason "Permission Denied".
     */
    fun checkConditionsAndTag(permissionManagerProvider: Provider<PermissionManager>) {
        val prefHelper = syncConfigurationPrefHelperProvider.get()
        val permissionManager = permissionManagerProvider.get()
        for ((setting, event) in SETTING_EVENTS) {
            if (!prefHelper.isSettingEnabled(setting)) {
                continue
            }
            val permission = SETTING_PERMISSIONS[setting]
            val granted = if (permission == null) permissionManager.hasStoragePermission()
                else permissionManager.hasPermissions(context, arrayOf(permission))
            if (!granted) {
                tagSkipped(event, REASON_PERMISSION)
            }
        }
    }

    fun tagSkipped(event: Int, reason: String) {
        log.d(TAG, "backup skipped, event %d, reason %s", event, reason)
        analyticsServiceProvider.get().trackEvent(event, mapOf(ATTRIBUTE_REASON to reason))
    }

    /** The skipped event of the data class that the service backs up. */
    fun eventOf(service: BackUpService): Int = when (service) {
        is ContactService -> AnalyticsEventConstants.eventBackupSkippedContacts
        is MessagesService -> AnalyticsEventConstants.eventBackupSkippedMessages
        else -> AnalyticsEventConstants.eventBackupSkippedMedia
    }

    override fun onProgress(service: BackUpService, progress: Float) {
    }

    override fun onStarted(service: BackUpService) {
    }

    override fun onCompleted(service: BackUpService) {
    }

    override fun onError(service: BackUpService, errorCode: Int) {
        tagSkipped(eventOf(service), "Error $errorCode")
    }

    override fun onCancelled(service: BackUpService) {
        tagSkipped(eventOf(service), REASON_CANCELLED)
    }

    companion object {
        const val TAG = "BackUpSkipAnalyticsProvider"
        const val ATTRIBUTE_REASON = "Reason"
        const val REASON_PERMISSION = "Permission Denied"
        const val REASON_CANCELLED = "Cancelled"
        /** Media settings need storage access, which PermissionManager checks as a whole. */
        val SETTING_EVENTS = linkedMapOf(
            "contacts.sync" to AnalyticsEventConstants.eventBackupSkippedContacts,
            "messages.sync" to AnalyticsEventConstants.eventBackupSkippedMessages,
            "calllogs.sync" to AnalyticsEventConstants.eventBackupSkippedCallLogs,
            "photos.sync" to AnalyticsEventConstants.eventBackupSkippedMedia,
            "videos.sync" to AnalyticsEventConstants.eventBackupSkippedMedia)
        val SETTING_PERMISSIONS = mapOf(
            "contacts.sync" to "android.permission.READ_CONTACTS",
            "messages.sync" to "android.permission.READ_SMS",
            "calllogs.sync" to "android.permission.READ_CALL_LOG")
    }
}
