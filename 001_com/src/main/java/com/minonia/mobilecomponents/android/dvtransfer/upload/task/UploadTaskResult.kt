/*
 * Results of an upload task: either files created (an untyped, nullable list) or chunks uploaded
 * for one request item.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem

sealed class UploadTaskResult() {
    data class FilesCreated(val files: List<*>?): UploadTaskResult()
    data class ChunksUploaded(val fileRequestItem: FileRequestItem): UploadTaskResult()
}
