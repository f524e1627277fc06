/*
 * Pairs a scanned file's path with the detections reported for it.
 */
package com.avast.android.sdk.antivirus.partner.shields.fileshield

import com.avast.android.sdk.antivirus.partner.detection.Detection

data class FileScanResult(
    val filePath: String,
    val detections: List<Detection>
) {
    companion object {
        /**
         * Blank path and no detections; the starting value of the shield's result flow.
         */
        val EMPTY = FileScanResult(
            filePath = "",
            detections = listOf()
        )
    }
}
