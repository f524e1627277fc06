package com.minonia.mobilecomponents.android.dvtransfer.util

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FolderItemUtils @Inject constructor(private val mediaStoreHelper: MediaStoreHelper) {

    companion object {
        @JvmStatic
        fun getIdPathFile(item: FolderItem?): String {
            if (item == null) {
                return ""
            }
            val value = Util.getAttributeValue(item, "idPathFile")
            // Empty when the item is null or the attribute is missing or not a String.
            return (value as? String).orEmpty()
        }
    }

    /**
     * Verify if the file represented by this folder item exists.
     *
     * @param folderItem the folder item representing the local file
     * @return the [kotlin.Boolean] value indicating if the file exists.
     */
    fun isFileAccessible(folderItem: FolderItem): Boolean {
        return if (folderItem.uri != null) {
            // The MediaStore check takes the stored idPathFile as its URI, while the path comes
            // from the item's own uri. An empty idPathFile parses to an empty Uri.
            val uri = Uri.parse(getIdPathFile(folderItem))
            val path = Path(folderItem.uri.toString()).path
            mediaStoreHelper.fileExists(uri, path)
        } else {
            false
        }
    }

}
