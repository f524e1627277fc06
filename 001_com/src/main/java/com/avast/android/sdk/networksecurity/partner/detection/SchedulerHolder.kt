/*
 * Process-wide mutable slot for a ScanScheduler, null until assigned.
 */
package com.avast.android.sdk.networksecurity.partner.detection

object SchedulerHolder {
    var scheduler : ScanScheduler? = null
}
