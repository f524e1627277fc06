package com.avast.android.sdk.antivirus.partner.internal

/**
 * Base file metadata plus each split file's metadata; splitFiles may be empty.
 */
data class SubmitPackage(
    val baseFile: SubmitMetadata,
    val splitFiles: List<SubmitMetadata>
)
