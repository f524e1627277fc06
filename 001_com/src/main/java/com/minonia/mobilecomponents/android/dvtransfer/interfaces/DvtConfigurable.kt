package com.minonia.mobilecomponents.android.dvtransfer.interfaces

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.android.network.interfaces.ApiConfigurable
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * What the transfer module reads from the app: the API settings, the upload limits and the
 * callbacks it makes when uploads finish or a server error is seen.
 */
interface DvtConfigurable : ApiConfigurable {
    val asyncUploadMaxFileSizeKb: Int
    val dvError2301MaxRetries: Int
    val maxFileCreateJobPollCount: Int
    val concurrentChunks: Int
    val userUid: String
    val minChunkSizeKb: Int
    /** Seconds to wait after a 503 whose Retry-After header is missing or unreadable. */
    val defaultRetryAfter: Int
    /** The signed-in account; its service level goes out as the Feature-Code header. */
    val userAccount: UserAccount?
    /** The DV token that the Authorization header carries. */
    val shortLivedToken: String

    fun addExtensionIfMissing(fileName: String, typeOfItem: String): String
    fun findEarliestValidDate(fileRequestItem: FileRequestItem, postProcessingTriggered: Boolean): String?
    fun onUploadFinished(numUploadFinished: Int)
    fun isBackupCancelled(): Boolean
    fun setServer500Error(isServer500Error: Boolean)
    fun toFileRequestItem(folderItem: FolderItem): FileRequestItem
}
