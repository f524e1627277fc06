/*
 * Decides whether a background media sync should run and reports that decision through the
 * GuiCallback. doInBackground2 waits on the SyncState monitor, then either starts a local config
 * download with this task as the observer or calls onConfigurationChanged directly. That method
 * checks the location URI, waits for the initial local scan, honours the remind-me-later quiet
 * window and asks SyncServiceChecker. It tags an analytics result for each no-sync outcome.
 */
package com.bridato.syncdrive.android.model.tasks

import android.text.TextUtils
import com.google.auto.factory.AutoFactory
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mockable.java.lang.SystemUtils
import java.util.LinkedHashMap
import kotlin.math.abs

@AutoFactory(allowSubclasses = true)
class SyncTask constructor(
    private val log: Log,
    private val serviceChecker: SyncServiceChecker,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val apiConfigManager: ApiConfigManager,
    private val accountInfo: AuthenticationManager,
    private val syncState: SyncState,
    coroutineContextProvider: CoroutineContextProvider,
    private val sncConfigRequest: SncConfigRequest,
    private val preferenceManager: PreferenceManager,
    private val backgroundUploadAnalytics: BackgroundUploadAnalytics,
    private val systemUtils: SystemUtils,
    private val callback: GuiCallback<Boolean>,
    private val configFetchRequired: Boolean
) : BackgroundTask<Boolean>(coroutineContextProvider), ConfigurationObservable {

    companion object {
        private const val TAG = "SyncTask"
    }

    override fun doInBackground2(): Boolean {
        // waits until no other thread holds the sync state lock
        synchronized(syncState) {}
        if (configFetchRequired) {
            // This task is passed in as the ConfigurationObservable, so the outcome comes back
            // through onConfigurationChanged, which then unregisters it.
            sncConfigRequest.downloadLocalConfig( false, this)
        } else {
            // Without a fetch, the check runs now on this thread with no exception, so status
            // starts true.
            onConfigurationChanged(false, null)
        }
        // The return value only echoes configFetchRequired; the sync decision reaches callers only
        // through callback.
        return configFetchRequired
    }

    override fun onConfigurationChanged(localSdkConfigChanged: Boolean, exception: SncException?) {
        log.i(TAG, "configurationUpdated SyncTask local config $localSdkConfigChanged")
        if (localSdkConfigChanged) {
            preferenceManager.putBoolean("resetSession", true)
        }
        // Unregisters on every call, including the direct path where no download was started.
        sncConfigRequest.localSncConfiguration.removeObserver(this)
        var syncNeeded = false
        var status = exception == null
        // This is true whenever locationUri is empty, because its second operand tests the same
        // emptiness again; the forced token fetch runs only in that case, and a non-empty
        // locationUri skips it entirely.
        if (TextUtils.isEmpty(apiConfigManager.locationUri) && ((accountInfo as ATPAuthenticationManagerImpl).getAuthenticationToken(true) == null || TextUtils.isEmpty(apiConfigManager.locationUri))) {
            log.d(TAG, "Initial auth did not succeed or did not return a location.uri")
            status = false
        }
        if (status) {
            log.d(TAG, "before wait")
            // Blocks until the initial local media scan finishes, so checkSyncNeeded runs only
            // after it.
            LocalMediaManager.instance.waitInitialLocalScanningFinishedWithACancellable(log)
            log.d(TAG, "after wait")
            // abs makes a stamp in the future count by its distance too. Example: a 24-hour
            // interval is 86,400,000 ms; a stamp 6 hours old gives diff 21,600,000, which is
            // smaller, so the task stays silent and logs 0.25 days.
            val diff = abs(systemUtils.currentTimeMillis() - preferencesEndPoint.getLong2(0, "remind_me_later_time_stamp"))
            val reminderInterval = apiConfigManager.sncConfigProvider.core.remindMeLaterIntervalHours * 3600000L
            if (diff < reminderInterval) {
                log.d(TAG, "still in silent mode for remind me later, do nothing for media, past day: %.2fdays", (diff.toDouble() / 86400000))
                reportResult("App In Silent Mode")
            } else {
                try {
                    // A thrown check is logged and leaves syncNeeded false, so it is reported as
                    // No Items For Backup.
                    syncNeeded = serviceChecker.checkSyncNeeded()
                } catch (e: Exception) {
                    log.e(TAG, e.message, e)
                }
                if (!syncNeeded) {
                    reportResult("No Items For Backup")
                }
            }
        } else {
            reportResult("Configuration Fetch Failed")
        }
        // Passes through the SyncState monitor again before the result is delivered.
        onCancel2()
        // Called on every path, failures included, with false unless the checker returned true.
        callback.onSuccess(syncNeeded)
    }

    override fun onCancel2() {
        synchronized(syncState) {}
    }

    /**
     * Sends a one-entry map keyed Result to background upload analytics.
     */
    private fun reportResult(result: String) {
        val analyticsProps = LinkedHashMap<String, String>().apply {
            put("Result", result)
        }
        backgroundUploadAnalytics.tagBackgroundUploadTaskExecuted(analyticsProps)
    }
}
