/*
 * Presents a fixed list of folder items as a FolderItemSource, optionally followed by one extra
 * row holding the upload queue's end item.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue
import javax.inject.Inject

internal class UploadFolderItemSource @Inject constructor(
    private val folderItemList: List<FolderItem>,
    log: Log,
) : FolderItemSource {

    /**
     * Off by default; while true, count grows by one.
     */
    var hasTrailingItem = false

    override val count: Int get() = folderItemList.size + if (hasTrailingItem) 1 else 0

    override fun getItem(row: Int) = if (hasTrailingItem && row == folderItemList.size) {
        // The row after the last list item is the queue's end item
        UploadManagerQueue.endItem
    } else {
        // Other rows index the list directly, so a row outside 0 until count throws
        // IndexOutOfBoundsException.
        folderItemList[row]
    }

}
