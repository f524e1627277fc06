package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data

/**
 * Both lists hold untyped elements, so callers must cast each entry.
 */
data class BatchFileCreationResult (
    val items: List<Any>,
    val finalizedItems: List<Any>
)
