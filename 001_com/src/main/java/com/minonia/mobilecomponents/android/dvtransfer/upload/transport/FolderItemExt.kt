/*
 * Extension functions that read upload values from a folder item's attribute map, falling back to
 * defaults when an attribute is absent or of another type. fileSize builds on getFileSize and asks
 * the media store only when that yields no positive size.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.bridato.syncdrive.android.network.repo.FileContentInfo
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper

fun FolderItem.isBackup(): Boolean {
    // A missing or non-Boolean "isBackup" counts as true.
    return Util.getAttributeValue(this, "isBackup") as? Boolean ?: true
}

fun FolderItem.isManualUpload(): Boolean {
    return Util.getAttributeValue(this, "is_manual_upload") as? Boolean ?: false
}

fun FolderItem.getFileSize(): Long {
    // A value stored as Int is not a Long, so the safe cast gives null and the item's size is used
    // instead.
    val fileSize: Long? = Util.getAttributeValue(this, "contentFileSize") as? Long
    if (fileSize != null) {
        return fileSize
    }
    return this.size
}

fun FolderItem.fileSize(log: Log, dvtConfigurable: DvtConfigurable, mediaStoreHelper: MediaStoreHelper): Long {
    var fileSize = this.getFileSize()
    if (fileSize > 0) return fileSize

    log.warn(UploadManagerImpl.LOG_TAG, "getFileSize(), bad file size, need to read it")
    // Needs the DvtConfigurableImpl implementation; any other one throws ClassCastException.
    val fileRequestItem = (dvtConfigurable as DvtConfigurableImpl).toFileRequestItem(this)
    val uri = fileRequestItem.uri
    val filename = fileRequestItem.fileName
    fileSize = mediaStoreHelper.getFileSizeOf(uri, filename)
    return fileSize
}

// The content a chunked upload reads: the item's path, under the item's name. The content type is
// left to the reader.
fun FolderItem.contentInfo(): FileContentInfo = FileContentInfo(path, null).also { it.filename = name }
