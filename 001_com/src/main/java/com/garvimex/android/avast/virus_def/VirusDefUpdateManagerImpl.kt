/*
 * Builds an AvastAntivirusPreferenceHelper and a WorkManagerImpl for the application context once,
 * at construction; workManager is null only when both lookup attempts throw.
 */
package com.garvimex.android.avast.virus_def

import android.content.Context

import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl

import com.garnenex.common.util.BugTracker
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper

class VirusDefUpdateManagerImpl(
    val context: Context
) {
    val preferenceHelper = AvastAntivirusPreferenceHelper(context)

    // Falls back to initializing WorkManager once when no instance is available yet
    val workManager: WorkManagerImpl? = try {
        WorkManagerImpl.getInstance(context.applicationContext)
    } catch (ise: IllegalStateException) {
        // Reported before the fallback runs, so a missing instance is logged even when
        // initialization then succeeds.
        BugTracker.report(ise)
        null
    } ?: try {
        // Initializes with a default Configuration, then looks the instance up again.
        WorkManagerImpl.initialize(
            context.applicationContext,
            Configuration.Builder().build()
        )
        WorkManagerImpl.getInstance(context.applicationContext)
    } catch (ise: IllegalStateException) {
        BugTracker.report("WorkManager.initialize() or WorkManager.getInstance(context:) second attempt failed", ise)
        null
    }
}
