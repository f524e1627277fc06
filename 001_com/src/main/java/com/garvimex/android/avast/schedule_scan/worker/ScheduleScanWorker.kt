/*
 * Runs the periodic scheduled malware scan and turns its result into a tray notification and an
 * analytics event. doWork starts the SDK if needed, builds a MalwareScanGatewayImpl with this
 * worker as its listener, and posts a scan task on the gateway's thread. onScanFinished converts
 * the result to JSON and passes it to ScanResultManager. The manager merges it with the stored
 * result and calls reportResult. reportResult either announces the issues found or counts clean
 * runs in shared preferences, announcing once seven clean runs have passed.
 */
package com.garvimex.android.avast.schedule_scan.worker

import android.content.Context
import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.avast.android.sdk.antivirus.partner.AvSdk
import com.google.gson.Gson
import com.garvimex.android.MainApplication
import com.garvimex.android.ResourceIds
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.avast.AntivirusAnalyticsTracker
import com.garvimex.android.avast.NoIssueFoundNotificationConfigurator
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper
import com.garvimex.android.avast.manual_scan.MalwareScanGatewayImpl
import com.garvimex.android.avast.manual_scan.MalwareScanHelperImpl
import com.garvimex.android.avast.manual_scan.MalwareScanListener
import com.garvimex.android.avast.manual_scan.ScanTask
import com.garvimex.android.avast.manual_scan.model.MalwareScanResult
import com.garvimex.android.avast.manual_scan.model.ScanType
import com.garvimex.android.avast.schedule_scan.ScheduledScanNotificationConfigurator
import com.garvimex.android.avast.schedule_scan.utils.ScanResultManager
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl
import com.garvimex.android.avast.utils.AvastUtils
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper
import com.garvimex.android.protectionreport.ProtectionReportPreferenceGatewayImpl
import com.garvimex.android.protectionreport.emitter.ProtectionReportEmitterImpl
import com.garvimex.android.util.JSONConverter
import com.garvimex.util.PreferenceHelper
import org.json.JSONObject

class ScheduleScanWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams), MalwareScanListener {

    /**
     * Holds the latest result that had issues. Only reportResult sets it, and only when count is
     * positive.
     */
    var lastResult: JSONObject? = null
    /**
     * Notification id passed to notify for both the issues notification and the clean-streak
     * notification, always with a null tag. Each new notification therefore replaces the one
     * already shown.
     */
    val modId = 666666
    val preferenceHelper: AvastAntivirusPreferenceHelper = AvastAntivirusPreferenceHelper(appContext)
    val analyticsTracker: AntivirusAnalyticsTracker
    /**
     * Created with this worker so the manager can call reportResult once its stored-result
     * callback has run.
     */
    val scanResultManager: ScanResultManager = ScanResultManager(appContext, this)

    init {
        val eventsTracker = AnalyticsHelper.createEventsTracker(appContext.applicationContext)
        analyticsTracker = AntivirusAnalyticsTracker(eventsTracker)
    }

    override fun doWork(): Result {
        val avastSdkManager = AvastSdkManagerImpl.getInstance(applicationContext)
        // The SDK is started only when the avast_feature_enable flag is on and the SDK is not
        // ready yet. Either way, the AvSdk.isEnabled check below decides whether a scan is posted.
        if (preferenceHelper.preferences.sharedPreferences.getBoolean("avast_feature_enable", false) && !avastSdkManager.isAvSdkReady()) {
            avastSdkManager.initSdkWithApiKey()
        }
        val scanHelper = MalwareScanHelperImpl(applicationContext)
        val preferenceHelper = AvastAntivirusPreferenceHelper(applicationContext)
        val avastUtils = AvastUtils()
        val analyticsHelper = applicationContext as MainApplication
        val preferences = PreferenceHelper(applicationContext)
        val protectionReportPreferenceGateway = ProtectionReportPreferenceGatewayImpl(preferences)
        val protectionReportEmitter = ProtectionReportEmitterImpl(analyticsHelper, protectionReportPreferenceGateway)
        // Passing this as the listener is what routes the scan's callbacks, including
        // onScanFinished, back into this worker.
        val gateway = MalwareScanGatewayImpl(applicationContext, AvSdk, scanHelper, this, preferenceHelper, avastUtils, protectionReportEmitter)

        if (AvSdk.isEnabled) {
            // The scan runs on the gateway's own thread; results arrive through onScanFinished
            val scanThread = gateway.handlerThread
            scanThread.start()
            Handler(scanThread.looper).post(ScanTask(gateway, 1))
            // Success is returned right after posting, before the scan has run, so the outcome of
            // this work request does not depend on the scan's result.
            return Result.Success()
        } else {
            // No scan is posted and no result is reported in this case. The exception leaves
            // doWork without returning a Result.
            throw RuntimeException("Can not start scheduled scan. AV Sdk uninitialised")
        }
    }

    override fun onScanStarted() {
        // No-op for scheduled scans
    }

    override fun onScanProgress(scanType: ScanType, appsSize: Int, filesSize: Int) {
        // No-op for scheduled scans
    }

    override fun onScanFinished(result: MalwareScanResult) {
        val manager = scanResultManager
        val json = Gson().toJson(result)
        // The keys read later (appsResult, dirsResult, isCancelled and the per-entry fields) come
        // from this Gson serialization of the result, which JSONObject then parses.
        val jsonObject = JSONObject(json)
        manager.lastResult = jsonObject
        // Load the stored result; the manager merges it with the new one in its callback
        manager.storage?.let { storage ->
            Thread { storage.getItem("antivirus-scan-result", manager) }.start()
        }
    }

    /**
     * count is the number of findings not marked ignored, as computed by ScanResultManager.
     * scanResult is the merged result, which can still list ignored entries.
     */
    fun reportResult(count: Int, scanResult: JSONObject) {
        if (count > 0) {
            lastResult = scanResult
            // Any run with issues resets the clean-run counter, so the streak of seven has to
            // start over.
            preferenceHelper.preferences.sharedPreferences.edit().putInt("SCHEDULED_ANTIVIRUS_SCAN_COUNT", 0).apply()
            // Both plural strings use count as the quantity and as the format argument. They go
            // into the notification text, and issueCount also goes into the analytics COUNT
            // property.
            val issueCount = applicationContext.resources.getQuantityString(com.garvimex.android.ResourceIds.plurals.notification_malware_issue_count, count, count)
            val issueCountSuffix = applicationContext.resources.getQuantityString(com.garvimex.android.ResourceIds.plurals.notification_malware_issue_count_suffix, count, count)
            // The notification's data extra is this converted form of the merged result, not the
            // raw JSON text.
            val jsonString = JSONConverter.toWritableMap(scanResult).toString()
            val result = scanResult
            val issueNames = ArrayList<String>()
            val dirsResult = result.getJSONArray("dirsResult")
            val appsResult = result.getJSONArray("appsResult")
            for (j in 0 until dirsResult.length()) {
                // Names are gathered with file names first and app names second, including entries
                // marked ignored. ArrayList.toString joins them into one bracketed,
                // comma-separated string such as [x, y].
                issueNames.add(dirsResult.getJSONObject(j).getString("fileName"))
            }
            for (j in 0 until appsResult.length()) {
                issueNames.add(appsResult.getJSONObject(j).getString("appName"))
            }
            val issueList = issueNames.toString()
            val notificationConfigurator = ScheduledScanNotificationConfigurator(jsonString, issueCount, issueCountSuffix, issueList)
            // The issues notification is shown under modId, which replaces any earlier
            // scheduled-scan notification still in the tray.
            NotificationManagerCompat.from(applicationContext).notify(null, modId, RNAndroidTrayNotificationHelper(applicationContext).buildNotification(notificationConfigurator))

            val builder = Analytic.Builder()
            builder.setEvent(Analytic.Event.NOTIFICATION_SENT)
            builder.putProperty(Analytic.Property.WHICH, "Scheduled scan malware detected")
            builder.putProperty(Analytic.Property.COUNT, issueCount)
            analyticsTracker.eventsTracker.track(builder.build())
            return
        }
        // Count consecutive clean scans and notify once seven have passed
        val scanCount = preferenceHelper.preferences.sharedPreferences.getInt("SCHEDULED_ANTIVIRUS_SCAN_COUNT", 0) + 1
        val edit = preferenceHelper.preferences.sharedPreferences.edit()
        edit.putInt("SCHEDULED_ANTIVIRUS_SCAN_COUNT", scanCount)
        edit.apply()
        // Example: after six clean runs the stored value is 6. The seventh run makes it 7, which
        // passes this check, shows the notification and writes 0. apply() updates the in-memory
        // preferences immediately, so this read already sees the value just written.
        if (preferenceHelper.preferences.sharedPreferences.getInt("SCHEDULED_ANTIVIRUS_SCAN_COUNT", 0) >= 7) {
            val configurator = NoIssueFoundNotificationConfigurator()
            NotificationManagerCompat.from(applicationContext).notify(null, modId, RNAndroidTrayNotificationHelper(applicationContext).buildNotification(configurator))
            val noIssueBuilder = Analytic.Builder()
            noIssueBuilder.setEvent(Analytic.Event.NOTIFICATION_SENT)
            noIssueBuilder.putProperty(Analytic.Property.WHICH, "Scheduled scan no issue found for 7 days")
            analyticsTracker.eventsTracker.track(noIssueBuilder.build())
            val resetEdit = preferenceHelper.preferences.sharedPreferences.edit()
            // Resetting here means the next clean-streak notification needs another seven clean
            // runs.
            resetEdit.putInt("SCHEDULED_ANTIVIRUS_SCAN_COUNT", 0)
            resetEdit.apply()
        }
    }
}
