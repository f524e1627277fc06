/*
 * Stores the on/off state of the app shield and the file shield and keeps the scheduled scan in
 * step with them. Turning either shield on schedules the scan. Turning one off cancels the scan
 * only if the other shield is also off. Scheduling goes through
 * ScheduledScanManagerImpl.schedule(), while cancelling uses its WorkManager instance directly
 * with the job name that schedule() enqueues under.
 */
package com.garvimex.android.avast.schedule_scan.gateway

import androidx.work.impl.utils.CancelWorkRunnable
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper
import com.garvimex.android.avast.schedule_scan.ScheduledScanManagerImpl

class ScheduleScanGatewayImpl(
    @JvmField val preferenceHelper: AvastAntivirusPreferenceHelper,
    val scheduledScanManager: ScheduledScanManagerImpl
) {

    fun setAppShieldEnabled(enabled: Boolean) {
        preferenceHelper.preferences.putBoolean("app_shield_feature", enabled)
        if (!enabled) {
            // Cancel the scheduled scan only when neither shield remains enabled
            if (!preferenceHelper.preferences.sharedPreferences.getBoolean("file_shield_feature", false)) {
                scheduledScanManager.workManager?.let { workManager ->
                    val operation = CancelWorkRunnable.forName("schedule_scan_job_tag", workManager, true)
                    // The cancel runs asynchronously on WorkManager's task executor, so the job
                    // may still be enqueued when this method returns. If workManager is null,
                    // nothing is cancelled.
                    workManager.workTaskExecutor.executeOnBackgroundThread(operation)
                }
            }
        } else {
            scheduledScanManager.schedule()
        }
    }

    fun setFileShieldEnabled(enabled: Boolean) {
        preferenceHelper.preferences.putBoolean("file_shield_feature", enabled)
        if (!enabled) {
            // Cancel the scheduled scan only when neither shield remains enabled
            if (!preferenceHelper.preferences.sharedPreferences.getBoolean("app_shield_feature", true)) {
                scheduledScanManager.workManager?.let { workManager ->
                    val operation = CancelWorkRunnable.forName("schedule_scan_job_tag", workManager, true)
                    workManager.workTaskExecutor.executeOnBackgroundThread(operation)
                }
            }
        } else {
            scheduledScanManager.schedule()
        }
    }
}
