/*
 * Builds a cold flow that scans one group of files in order and emits each result keyed by
 * absolute path; every collection acquires its own scan context.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.sdk.antivirus.partner.detection.BatchScanResult
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fileScanFlow(scanStartTimestamp: Long, context: Context, antivirusSdk: AntivirusSdk, files: List<File>): Flow<BatchScanResult> = flow{

    AntivirusEngine.getInstance().ensureInitialized()
    val scanLibContext = AvLibrary.getInstance().acquireContext()
    antivirusSdk.refreshShepherd()

    // The finally block returns the scan context even if a scan throws or the collector cancels
    // during emit.
    try {
        for (file: File in files) {
            val scanResult = antivirusSdk.scanFile(file, context, scanLibContext, scanStartTimestamp)

            emit(BatchScanResult(file.absolutePath, scanResult))
        }
    } finally {
        AntivirusEngine.getInstance().ensureInitialized()
        AvLibrary.getInstance().releaseContext(scanLibContext)
        antivirusSdk.refreshShepherd()
    }
}
