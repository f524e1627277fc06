package com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Represents an object that can determine whether or not a given
 * `FolderItem` is a good candidate for transfer.
 */
interface FolderItemValidating {
    /**
     * Validates a given folder item.
     *
     * @param folderItem the folder item to validate.
     * @return True if validation for the folder item has passed.
     */
    fun validate(folderItem: FolderItem): Boolean = isValid(folderItem)

    /** The check itself, which each validator implements; [validate] calls it. */
    fun isValid(folderItem: FolderItem): Boolean
}
