package com.minonia.android.assetscanner.integration.validator

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File

/**
 * Validates whether a [FolderItem] representing a media asset is valid for a
 * given upload scenario.
 */
class AssetFolderItemValidator @AssistedInject constructor(
    private val log: Log,
    private val excludePathsHelper: ExcludePathsHelper,
    private val apiConfigManager: ApiConfigManager,
    @Assisted private val checkFileSize: Boolean,
) : FolderItemValidating {

    /**
     * Returns `true` if the given [item] passes all validation checks.
     *
     * 1. File size -- the file must exist and its size must be > 0 and < upload max
     *    (skipped when [checkFileSize] is false)
     * 2. Path -- the item must not be excluded for its content type
     */
    override fun isValid(item: FolderItem): Boolean {
        // The size check runs first and short-circuits, so the path check is skipped for items
        // that fail on size. The flag is also passed to the exclusion check.
        return (!checkFileSize || isFolderItemInterestingInSize(item))
                && isFolderItemValidByAssetType(item)
    }

    /**
     * Returns true without checking anything when checkFileSize is false.
     */
    private fun isFolderItemInterestingInSize(item: FolderItem): Boolean {
        var willBeUploaded = true

        if (checkFileSize) {
            // With scoped storage the file path cannot be checked, so the item is assumed to exist
            val exists = if (MediaStoreUtils.isExternalStorageScoped()) {
                true
            } else {
                try {
                    // Treats the URI string as a file path. A null URI counts as missing.
                    item.uri?.toString()?.let { File(it).exists() } ?: false
                } catch (e: Exception) {
                    // Any failure while probing the file is logged, and the item is treated as
                    // missing.
                    log.e(TAG, "checkFileSize", e)
                    false
                }
            }
            // The limit is in KB and the size in bytes. With 2048 KB the limit is 2,097,152 bytes,
            // and a file of exactly that size is rejected. Zero-byte files are always rejected.
            willBeUploaded = exists && item.size > 0L &&
                    item.size < apiConfigManager.sncConfigProvider.upload.uploadMaxFileSizeKb * 1024L
        }

        return willBeUploaded
    }

    private fun isFolderItemValidByAssetType(item: FolderItem): Boolean {
        // Types 16, 32 and 64 map to music, pictures and videos. Any other value, unknown
        // ones included, is checked as a document.
        val contentType = when (item.type) {
            16L -> ExcludePathsHelper.ContentType.MUSIC
            32L -> ExcludePathsHelper.ContentType.PICTURES
            64L -> ExcludePathsHelper.ContentType.VIDEOS
            else -> ExcludePathsHelper.ContentType.DOCUMENTS
        }
        return !excludePathsHelper.isFolderItemExcluded(item, contentType, checkFileSize)
    }

    @AssistedFactory
    interface Factory {
        /**
         * Only the size-check flag is supplied by the caller. The other dependencies come from
         * injection.
         */
        fun create(checkFileSize: Boolean): AssetFolderItemValidator
    }

    companion object {
        private const val TAG = "AssetFolderItemValidator"
    }
}
