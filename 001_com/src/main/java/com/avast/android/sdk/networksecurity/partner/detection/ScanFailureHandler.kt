package com.avast.android.sdk.networksecurity.partner.detection

import com.garvimex.android.util.bugtracker.BugTracker

/**
 * Ends a scan that failed: the failure is logged and recorded, and the listener still gets its
 * answer, a result set in which no detection has a verdict.
 */
internal fun ScanFailureHandler(notifier: ScanResultsNotifier, failure: Throwable) {
    SdkLogs.hnsLog.errorThrowable(failure, "Network scan failed.")
    BugTracker.getInstance().recordError("An exception occured in Avast Network Security SDK: ", failure)
    notifier.onResults(ScanResults())
}
