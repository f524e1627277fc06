/*
 * Accepts a folder item only when its size is below a configurable cap.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.itemvalidators

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating

public class UploadMaxFileSize : FolderItemValidating {
    // 0 means no limit
    @JvmField
    public var maxFileSize: Long = 0

    override fun isValid(folderItem: FolderItem): Boolean {
        // Strict: with maxFileSize 100, size 100 fails and 99 passes.
        return maxFileSize == 0L || folderItem.size < maxFileSize
    }
}
