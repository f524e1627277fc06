/*
 * Splits installed applications into parts and scans each part in its own flow, combining all
 * results into one stream.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import com.avast.android.sdk.antivirus.partner.detection.BatchScanResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

internal fun applicationBatchFlow(
    scanStartTimestamp: Long,
    context: Context,
    antivirusSdk: AntivirusSdk,
    apps: List<ApplicationInfo>
): Flow<BatchScanResult> {

    val applicationFlows = ListPartitioner.partition(apps).map { part ->
        applicationScanFlow(scanStartTimestamp, context, antivirusSdk, part)
    }.toTypedArray()

    // merge collects every part flow concurrently, so results from different parts interleave in
    // no fixed package order.
    return merge(*applicationFlows)
}
