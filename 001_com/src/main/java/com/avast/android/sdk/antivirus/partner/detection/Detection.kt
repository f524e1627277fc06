package com.avast.android.sdk.antivirus.partner.detection

/** One result of scanning a file or an app; severity -1 when the scan gave none. */
data class Detection(
    val name: String?,
    val fullName: String?,
    val category: Category,
    val classification: Classification,
    val severity: Int,
    val error: InconclusiveError?
)
