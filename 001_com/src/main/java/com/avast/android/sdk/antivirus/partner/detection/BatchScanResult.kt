package com.avast.android.sdk.antivirus.partner.detection

/** The detections of one item of a batch scan: a package name or a file's absolute path. */
data class BatchScanResult(
    val id: String,
    val detections: List<Detection>
)
