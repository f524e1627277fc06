/*
 * Runs one installed-package submit through the session's file submitter and reports whether it
 * finished. The submitter is the body of a cold flow and receives the package info and request;
 * the states it emits are collected and dropped, and nothing else observes them.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.pm.PackageInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class PackageInfoScanner(
    private val parent: ScanSession,
    private val packageInfo: PackageInfo,
    private val request: SubmitInfo
) {

    suspend fun scan(): Boolean {
        var isScanDone = false
        parent.tertiaryLazy.value.run {
            // The submitter builds the package's request and runs its queue update into the flow.
            val submitter = this
            val collector: suspend FlowCollector<SubmitState>.() -> Unit = { submitter(this, packageInfo, request) }
            flow(collector)
                .onStart { }
                .onEach { }
                .catch { }
                .onCompletion { isScanDone = true }
                .collect()
        }
        // The catch swallows upstream errors before onCompletion sets the flag, so a normal return
        // is always true. Cancellation throws out of collect instead.
        return isScanDone
    }

}
