/*
 * Accepts a folder item only when its type is 32 and pictures are included, or its type is 64 and
 * videos are included; it rejects every other type.
 */
package com.minonia.android.assetscanner.integration.validator

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating

class PhotoVideoFolderItemValidator constructor(
    private val includePictures: Boolean,
    private val includeVideos: Boolean,
) : FolderItemValidating {

    override fun isValid(folderItem: FolderItem): Boolean {
        return (folderItem.type == 32L && includePictures) ||
                (folderItem.type == 64L && includeVideos)
    }
}
