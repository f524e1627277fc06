package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode

/**
 * The request items of one batch and the file nodes the server created for them.
 */
data class BatchFileCreationResult (
    val items: List<FileRequestItem>,
    val finalizedItems: List<FileNode>
)
