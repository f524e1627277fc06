/*
 * Suspending contract that creates a file for a folder item model and returns a job or null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel

interface FileCreate {
    suspend fun createFile(folderItemModel: FolderItemModel): JobModel?
}
