package com.avast.android.sdk.networksecurity.partner.detection

import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * One check of the network security scan. [detect] works out the verdict and keeps it in [result];
 * [runScan] then writes that verdict into the scan's [ScanResults].
 */
abstract class NetworkDetector {

    abstract val result: Any

    abstract suspend fun detect(): Any

    abstract fun runScan(scanResults: ScanResults)

    /**
     * Runs the call on the current thread; a call that fails on the way (timeout, refused
     * connection, unknown host) gives null.
     */
    fun executeCall(call: Call): Response? =
        try {
            call.execute()
        } catch (e: IOException) {
            SdkLogs.hnsLog.debug("Request to ${call.request().url} failed: ${e.message}")
            null
        }
}
