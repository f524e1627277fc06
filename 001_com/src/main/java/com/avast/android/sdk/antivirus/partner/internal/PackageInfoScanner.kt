package com.avast.android.sdk.antivirus.partner.internal

import android.content.pm.PackageInfo
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class PackageInfoScanner(
    private val parent: ScanSession,
    private val packageInfo: PackageInfo,
    private val request: SubmitInfo
) {

    /**
     * Returns whether the completion handler ran before the chain returned.
     */
    suspend fun scan(): Boolean {
        var isScanDone = false
        parent.tertiaryLazy.value.run {
            val requestFactory = PackageSubmitRequestFactory(packageInfo, this, request)
            val collector = QueueUpdateCollector(requestFactory, this, request, null)
            // catch sits before onCompletion, so an upstream error is swallowed and isScanDone is
            // still set to true.
            FlowKt.f(
                FlowKt.p(collector)
                    .onStart { }
                    .onEach { }
                    .catch { }
                    .onCompletion { isScanDone = true }
            )
        }
        return isScanDone
    }

}
