/*
 * Obtains the app's WorkManagerImpl instance at construction and records each failure with
 * BugTracker. If the first lookup throws, it initializes WorkManager with a default configuration
 * and looks it up again. workManager stays null only when both attempts fail.
 */
package com.garvimex.android.protectionreport

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.garvimex.android.util.bugtracker.BugTracker
import java.util.concurrent.TimeUnit

class ProtectionReportReminderGatewayImpl(
    val context: Context
) : ProtectionReportReminderGateway {

    var workManager: WorkManagerImpl? = null

    init {
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialized,
            // and the second attempt handles that case.
            workManager = WorkManagerImpl.getInstance(context.applicationContext)
        } catch (e: IllegalStateException) {
            BugTracker.getInstance().recordException(e)
        }

        if (workManager == null) {
            try {
                WorkManagerImpl.initialize(
                    context.applicationContext,
                    Configuration.Builder().build()
                )
                workManager = WorkManagerImpl.getInstance(context.applicationContext)
            } catch (e: IllegalStateException) {
                BugTracker.getInstance().recordError(
                    "WorkManager.initialize() or WorkManager.getInstance(context:) " +
                            "second attempt failed",
                    e
                )
            }
        }
    }

    /**
     * Declared after the init block, so it is assigned only after the WorkManager lookup has run.
     */
    val intervalUnit = TimeUnit.DAYS
}
