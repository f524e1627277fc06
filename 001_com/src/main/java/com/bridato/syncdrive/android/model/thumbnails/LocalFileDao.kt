package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao

/**
 * Local file cache keyed by key and media type. LocalFileCacheHashDb stores it in SQLite, and
 * NativeMediaDao keeps nothing.
 */
interface LocalFileDao : ThumbnailLocalFileDao {
    fun clear()

    /**
     * Sets an item as not uploaded in the data base
     *
     * @param folderItem The item to set as not uploaded
     */
    fun setAsNotUploaded(folderItem: FolderItem)

    /**
     * Retrieves the local file path for the given type and key
     *
     * @param type The type of the object stored
     * @param key The key under which the object was stored
     * @param deleteInvalidStore Passed on to the local file manager when resolving the path
     *
     * @return The path at which the object is stored, or an empty path if none is found
     */
    fun getLocalFilePath2(type: String?, key: String?, deleteInvalidStore: Boolean): Path

    /**
     * Returns the items that are not cached or are newer than their cached copy.
     */
    fun filterExisting2(items: ArrayList<*>): List<*>

    /**
     * Checks if a DescriptionItem is already in the cache
     *
     * @param item           The DescriptionItem to check
     * @return either true if the item is found in the cache, either false
     */
    fun isCached(item: DescriptionItem?): Boolean

    /**
     * Like filterExisting2, but for FolderItems. Items the validator rejects are left out.
     */
    fun filter2(items: List<*>, validator: AssetFolderItemValidator?): List<*>

    /** The path of the file cached under the type and key, or null when none is cached. */
    fun getCachedFilePath(type: String?, key: String?): String? = resolvePath(type, key).path

    /**
     * The file URI of the local copy cached under the type and key, or null when none is cached
     * or its file is gone. The local file id is not part of the cache key.
     */
    fun getLocalFileUri(type: String?, key: String?, localFileId: String?): String? {
        val path = getCachedFilePath(type, key)
        if (path.isNullOrEmpty() || !java.io.File(path).exists()) {
            return null
        }
        return android.net.Uri.fromFile(java.io.File(path)).toString()
    }
}
