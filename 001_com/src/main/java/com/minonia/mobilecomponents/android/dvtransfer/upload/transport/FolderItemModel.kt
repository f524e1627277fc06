/*
 * Per-item upload state: the pending network call, the coroutine job, a cancelled flag and a
 * callback. Byte progress is reported as 0 for both totals.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import kotlinx.coroutines.Job
import retrofit2.Call

class FolderItemModel(
    val log: Log,
    val folderItem: FolderItem,
    val repositoryQuery: ItemRepositoryQuery?
): UploadModel {

    override fun getTotalBytes(): Long {
        return 0
    }

    override fun getCurrentBytes(): Long {
        return 0
    }

    var cancelled: Boolean = false
    var call: Call<*>? = null
    var uploadCallback: UploadItemCallback? = null
    var job: Job? = null
    // Set by the upload manager before the upload starts.
    var onStarted: (() -> Unit)? = null

    /**
     * Sets the flag before cancelling the call and the job, then tells the callback. Only the job
     * reference is cleared; the call reference stays set.
     */
    override fun reset() {
        log.debug(TAG, "cancelUpload")
        this.cancelled = true
        call?.cancel()
        job?.cancel()
        job = null
        uploadCallback?.onUploadCancel2(folderItem)
    }

    companion object {
        private const val TAG: String = "FolderItemModel"
    }

}
