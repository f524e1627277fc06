/*
 * Runs one file submit through the session's file submitter and reports whether it finished. The
 * submitter is the body of a cold flow and receives the file and request; the states it emits are
 * collected and dropped.
 */
package com.avast.android.sdk.antivirus.partner.internal

import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Suppress("OPT_IN_USAGE")
internal class FileScanner(
    private val parent: ScanSession,
    private val file: File,
    private val request: SubmitInfo
) {

    suspend fun scan(): Boolean {
        var isScanDone = false
        parent.tertiaryLazy.value.run {
            val submitter = this
            val collector: suspend FlowCollector<SubmitState>.() -> Unit = { submitter(this, file, request) }
            flow(collector)
                .onStart { }
                .onEach { }
                .catch { }
                .onCompletion { isScanDone = true }
                .collect()
        }
        // The catch swallows upstream errors and onCompletion still sets the flag, so any normal
        // return is true. Cancellation throws instead of returning.
        return isScanDone
    }

}
