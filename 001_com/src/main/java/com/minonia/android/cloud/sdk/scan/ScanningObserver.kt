/*
 * Callbacks that ScanningManager invokes synchronously for each data class code as scans start,
 * complete or fail.
 */
package com.minonia.android.cloud.sdk.scan

interface ScanningObserver {

    fun onScanCompleted(manager: ScanningManager, dataClassType: Long)
    fun onScanStarted(manager: ScanningManager, dataClassType: Long)
    fun onScanError(manager: ScanningManager, dataClassType: Long, @ScanningErrors errorCode: Long)
}
