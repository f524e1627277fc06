/*
 * Implements LocalFileDao as a DAO that caches nothing. Saves, deletes, clears and marking as not
 * uploaded do nothing. Both path lookups return an empty Path(null), so LocalFileDao's
 * getCachedFilePath and getLocalFileUri receive nothing to resolve. isCached is always false, and
 * both filters hand back their input, so every item counts as not cached.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.content.Context

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NativeMediaDao  @Inject constructor(context: Context, security: Security,
                                           log: Log, mediaStoreHelper: MediaStoreHelper
) : LocalFileDao {

    override fun isCached(descriptionItem: DescriptionItem?): Boolean {
        return false
    }

    /**
     * Returns the same list, not a copy, and ignores the validator, so items it would reject are
     * kept.
     */
    override fun filter2(items: List<*>, validator: AssetFolderItemValidator?): List<*> {
        return items
    }

    private val thumbnailsHashMap: LinkedHashMap<String, String>

    override fun saveFile(mediaType: String?, checkSum: String?, fileSize: Long, filePath: String?) {}

    override fun clear() {}

    override fun setAsNotUploaded(folderItem: FolderItem) {}

    override fun resolvePath(mediaType: String?, checkSum: String?): Path {
        return Path(null)
    }

    override fun delete(mediaType: String?, checkSum: String?) {}

    /**
     * Ignores deleteInvalidStore; the result is always empty.
     */
    override fun getLocalFilePath2(mediaType: String?, key: String?, deleteInvalidStore: Boolean): Path {
        return Path(null)
    }

    override fun filterExisting2(items: ArrayList<*>): List<*> {
        return items
    }

    init {
        thumbnailsHashMap = LinkedHashMap()
    }
}
