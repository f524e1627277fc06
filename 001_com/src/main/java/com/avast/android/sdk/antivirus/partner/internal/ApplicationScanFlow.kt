/*
 * Builds a cold flow that scans one list of applications and emits one result per package name;
 * engine checks, scan context acquisition and cleanup run again for each collection.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import com.avast.android.sdk.antivirus.partner.AvSdk
import com.avast.android.sdk.antivirus.partner.detection.BatchScanResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun applicationScanFlow(
    scanStartTimestamp: Long,
    context: Context,
    antivirusSdk: AntivirusSdk,
    apps: List<ApplicationInfo>
): Flow<BatchScanResult> = flow {

    val avSdkCore = AvSdk.avSdkCore
    AntivirusEngine.getInstance().ensureInitialized()
    val scanLibContext = AvLibrary.getInstance().acquireContext()
    avSdkCore.refreshShepherd()

    // The finally block releases the acquired scan context whether the loop ends normally, a scan
    // throws, or the collector cancels while suspended in emit.
    try {
        for (app: ApplicationInfo in apps) {
            val scanResult = antivirusSdk.scanApplication(app, context, scanLibContext, scanStartTimestamp)
            emit(BatchScanResult(app.packageName, scanResult))
        }
    } finally {
        AntivirusEngine.getInstance().ensureInitialized()
        AvLibrary.getInstance().releaseContext(scanLibContext)
        antivirusSdk.refreshShepherd()
    }
}
