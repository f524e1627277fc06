package com.bridato.syncdrive.android.model.datalayer.store

import android.text.TextUtils
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import javax.inject.Inject

/**
 * Implementation of [LocalFileManager] that extends the capabilities of [LocalFileManagerImpl]
 * with local MediaStore query logic for media files.
 */
class MediaStoreFileManagerImpl @Inject constructor(
    val localFileManager: LocalFileManagerImpl,
    val mediaStoreHelper: DvtMediaStoreHelper,
    val typeRecognized: TypeRecognized
) : LocalFileManager {
    
    override fun isWithinUploadLimit(sizeToUpload: Long): Boolean = localFileManager.isWithinUploadLimit(sizeToUpload)

    override fun hasStorageSpace(size: Long): Boolean? = localFileManager.hasStorageSpace(size)

    override fun notifyProgress() = localFileManager.notifyProgress()

    /**
     * Non-empty file names are searched in MediaStore by name and parent pattern; an empty name
     * falls back to the file-system delegate.
     */
    override fun resolvePath(filePath: String, typeOfItem: String, recursive: Boolean): Path? {
        val fileName = Path.retrieveFileNameFromPath(filePath)
        val parentPath = Path.retrieveParentFromPath(filePath)

        return if (!TextUtils.isEmpty(fileName)) {
            // Build SQL LIKE pattern for parent path
            val parentPatternExtended = if (!TextUtils.isEmpty(parentPath)) {
                // The leading slash is dropped so the pattern can also match stored paths that
                // lack it.
                if (parentPath.startsWith("/")) {
                    "%${parentPath.substring(1)}%"
                } else {
                    "%$parentPath%"
                }
            } else {
                "%"
            }

            // Search MediaStore
            mediaStoreHelper.findPathByType(fileName, parentPatternExtended, typeOfItem, recursive)
        } else {
            // Fall back to regular file system
            localFileManager.resolvePath(filePath, typeOfItem, recursive)
        }
    }

    override fun reset() {
        // Only synchronizes on the delegate; there is nothing to clear here.
        synchronized(localFileManager) {
        }
    }

    /**
     * The type comes from the extension alone, and the search is always recursive.
     */
    override fun hasFile(filePath: String): Boolean {
        val extension = Path.retrieveExtension(filePath)
        val fileType = typeRecognized.getMediaType(null, extension) ?: return false
        return resolvePath(filePath, fileType, true) != null
    }
}
