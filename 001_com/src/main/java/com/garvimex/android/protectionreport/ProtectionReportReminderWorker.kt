/*
 * Background work that posts the protection report notification and logs that it was sent. doWork
 * wires a ProtectionReportNotificationConfigurator to the default shared preferences and hands it
 * to RNAndroidTrayNotificationHelper. It then tracks a NOTIFICATION_SENT analytic and reports
 * success without checking whether the notification appeared.
 */
package com.garvimex.android.protectionreport

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.analytics.CompositeEventsTracker
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper
import com.garvimex.util.PreferenceHelper

class ProtectionReportReminderWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    /**
     * Created once per worker instance from the application context.
     */
    private val eventsTracker: CompositeEventsTracker =
        AnalyticsHelper.createEventsTracker(appContext.applicationContext)

    override fun doWork(): Result {
        val config = ProtectionReportNotificationConfigurator().apply {
            val preferenceHelper = PreferenceHelper()
            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            preferenceHelper.sharedPreferences = preferences
            preferenceGateway = ProtectionReportPreferenceGatewayImpl(preferenceHelper)
            // The count is read here, before show builds the description that writes
            // scanned_file_count back to 0, so this order decides whether the number appears.
            scannedFileCount = preferences.getInt("scanned_file_count", 0)
        }
        RNAndroidTrayNotificationHelper(
            applicationContext
        ).show(config)
        eventsTracker.track(
            Analytic.Builder().apply {
                setEvent(Analytic.Event.NOTIFICATION_SENT)
                putProperty(
                    Analytic.Property.WHICH,
                    "Monthly protection report"
                )
            }.build()
        )
        // Any run that reaches this line reports success, so WorkManager does not retry it.
        return Result.Success()
    }
}
