package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * What the upload services report about one item's upload to the model's owner.
 */
interface UploadItemCallback {
    fun onUploadProgressChange2(folderItem: FolderItem, bytesTransferred: Long, totalBytes: Long)

    fun onUploadSuccess2(folderItem: FolderItem)

    /** A null exception means the upload failed without one. */
    fun onUploadError2(folderItem: FolderItem, e: Exception?)

    fun onUploadCancel2(folderItem: FolderItem)
}
