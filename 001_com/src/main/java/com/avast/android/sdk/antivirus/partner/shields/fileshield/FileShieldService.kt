/*
 * Hooks into the base file shield service, lets every file be scanned, and publishes each scan
 * result as a FileScanResult into a shared state flow. Each emit runs in a coroutine launched on
 * the main dispatcher inside the service's own MainScope.
 */
package com.avast.android.sdk.antivirus.partner.shields.fileshield

import com.avast.android.sdk.antivirus.partner.detection.Detection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

internal class FileShieldService : com.avast.android.sdk.antivirus.shield.fileshield.FileShieldService(), CoroutineScope {
    companion object {
        /**
         * Shared by all instances through the companion; a StateFlow keeps only the latest result,
         * and collectors skip an emit equal to the current value.
         */
        val resultFlow = MutableStateFlow(FileScanResult.EMPTY)
    }

    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onFileScanStart(fileToScan: String, flags: Long): Boolean {
        // not implemented: every file is scanned
        return true
    }

    override fun onFileScanResult(filePath: String, result: List<Detection>) {
        // The results arrive already mapped to the public detection type; only the emit is moved
        // to Main.
        val detections = result
        // The emit is dispatched to the main thread, so it may run after this callback has
        // returned.
        launch(Dispatchers.Main) {
            resultFlow.emit(
                FileScanResult(
                    filePath,
                    detections
                )
            )
        }
    }
}
