/*
 * Scans files by partitioning the list, building one scan flow per part and merging them, so parts
 * run concurrently and results from different parts interleave.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.sdk.antivirus.partner.detection.BatchScanResult
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

internal fun fileBatchFlow(
    scanStartTimestamp: Long,
    context: Context,
    antivirusSdk: AntivirusSdk,
    files: List<File>
): Flow<BatchScanResult> {

    val fileFlows = ListPartitioner.partition(files).map { part ->
        fileScanFlow(scanStartTimestamp, context, antivirusSdk, part)
    }.toTypedArray()

    return merge(*fileFlows)
}
