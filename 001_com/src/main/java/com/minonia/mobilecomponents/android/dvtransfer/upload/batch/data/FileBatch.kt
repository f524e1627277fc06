/*
 * Holds the list of file request items that are sent together as one batch.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem

data class FileBatch (
    val files: ArrayList<FileRequestItem>
)
