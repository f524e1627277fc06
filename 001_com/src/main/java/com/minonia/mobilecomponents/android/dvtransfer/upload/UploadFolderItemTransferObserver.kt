/*
 * Reacts to upload transfer callbacks for folder items and keeps description items, backup
 * counters and the thumbnail cache in step with them. A start increments the media backup count
 * for the item's category once. A completion builds a thumbnail tag from the item's subtype,
 * submits a SAVE load request to the thumbnail cache, and copies details of the uploaded file node
 * onto the item. A failure marks the item failed and resets its upload flag in the local file
 * store. The shared state is the item's position, changed under a lock on the item (1 becomes 6 on
 * start, any value becomes 2 on completion), and the counters in syncState's backup model.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload

import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager.MediaType
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager.ThumbnailRequestTag
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType
import com.minonia.mockable.android.text.TextUtils
import javax.inject.Inject

/**
 * All collaborators are injected. The class holds no state of its own, so every callback works
 * only on the item passed in and on the injected objects.
 */
internal class UploadFolderItemTransferObserver @Inject constructor(
    private val localFileDao: LocalFileDao,
    private val thumbnailCacheManager: ThumbnailCacheManager,
    private val textUtils: TextUtils,
    private val log: Log,
    private val syncState: SyncState,
    private val remoteDescriptionFactory: RemoteDescriptionFactory
) : FolderItemTransferObservable{

    override fun onTransferStarted(folderItem: FolderItem) {
        log.d(TAG, "Transfer started for folder item %s", folderItem.name)
        // Items that are not DescriptionItem are only logged here.
        if (folderItem is DescriptionItem) {
            val item = folderItem
            // Only an item whose position is 1 is counted. Setting it to 6 means a repeated start
            // for the same item no longer matches 1, so the counters are not incremented twice.
            if (item.position == 1) {
                synchronized(item) {
                    item.position = 6
                }
                // The constant is on the left, so a null category matches nothing. Any category
                // other than these four leaves all counters unchanged.
                if ("PICTURE" == item.category) {
                    syncState.mediaBackupCompleteAttributeModel.photosCount++
                } else if ("MOVIE" == item.category) {
                    syncState.mediaBackupCompleteAttributeModel.videosCount++
                } else if ("SONG" == item.category) {
                    syncState.mediaBackupCompleteAttributeModel.musicCount++
                } else if ("DOCUMENT" == item.category) {
                    syncState.mediaBackupCompleteAttributeModel.documentsCount++
                }
            }
        }
    }

    override fun onTransferCompleted(folderItem: FolderItem) {
        log.d(TAG, "Transfer completed for folder item %s", folderItem.name)
        // The node is read by attribute name, and the safe cast gives null when the attribute is
        // missing or not a FileNode. A null node later skips the whole block that updates the
        // item.
        var fileNode : FileNode? = Util.getAttributeValue(folderItem, "fileNode") as? FileNode
        var thumbnailTag: ThumbnailRequestTag? = null
        // Pictures need a non-null idUrl and the other three types need a non-null localFilePath.
        // When the value is missing, an error is logged and the tag stays null, so no cache
        // request is made.
        when (folderItem) {
            is PictureDescriptionItem -> {
                val pictureDescriptionItem = folderItem as PictureDescriptionItem
                if (pictureDescriptionItem.idUrl != null) {
                    thumbnailTag = ThumbnailRequestTag(
                        MediaType.PICTURE,
                        pictureDescriptionItem.thumbnailKey,
                        pictureDescriptionItem.idUrl,
                        pictureDescriptionItem.localFilePath
                    )
                } else {
                    log.e(TAG, "idPathFile is null")
                }
            }
            is MovieDescriptionItem -> {
                val movieDescriptionItem = folderItem as MovieDescriptionItem
                thumbnailTag = if (movieDescriptionItem.localFilePath != null) {
                    ThumbnailRequestTag(
                        MediaType.VIDEO,
                        movieDescriptionItem.thumbnailKey,
                        movieDescriptionItem.localFilePath,
                        movieDescriptionItem.localFilePath
                    )
                } else {
                    log.e(TAG, "localFilePath is null")
                    null
                }
            }
            is SongDescriptionItem -> {
                val songDescriptionItem = folderItem as SongDescriptionItem
                thumbnailTag = if (songDescriptionItem.localFilePath != null) {
                    ThumbnailRequestTag(
                        MediaType.SONG,
                        songDescriptionItem.thumbnailKey,
                        songDescriptionItem.localFilePath,
                        songDescriptionItem.localFilePath
                    )
                } else {
                    log.e(TAG, "localFilePath is null")
                    null
                }
            }
            is DocumentDescriptionItem -> {
                val documentDescriptionItem = folderItem as DocumentDescriptionItem
                thumbnailTag = if (documentDescriptionItem.localFilePath != null) {
                    ThumbnailRequestTag(
                        MediaType.DOC,
                        documentDescriptionItem.getThumbnailKey(),
                        documentDescriptionItem.localFilePath,
                        documentDescriptionItem.localFilePath
                    )
                } else {
                    log.e(TAG, "localFilePath is null")
                    null
                }
            }
            else -> {
                // Unsupported types get no tag, but a DescriptionItem with a file node still
                // reaches the update block below.
                log.e(TAG, "not supported folderItem: %s", folderItem)
            }
        }
        // Cache requests are built only when a tag exists and its name is non-null.
        if (thumbnailTag?.name != null) {
            // An empty thumbnail key falls back to the item's localPath. For example, key "" and
            // localPath "/sdcard/a.mp4" give the key "/sdcard/a.mp4". The cast relies on the tag
            // having been built from one of the description types above.
            val uid1 = if (!android.text.TextUtils.isEmpty(thumbnailTag.key)) {
                thumbnailTag.key
            } else {
                (folderItem as DescriptionItem).localPath
            }
            thumbnailTag.key = uid1
            val uid = thumbnailTag.key
            val noUid = android.text.TextUtils.isEmpty(uid)
            // If the key is still empty after the fallback, neither request below is submitted.
            if (!noUid && MediaType.PICTURE == thumbnailTag.mediaType) {

                log.d(TAG, "handleImageIndex, to index images, itemUid: %s", thumbnailTag.key)
                val request = ValueLoadRequest(
                    thumbnailTag.key,
                    ValueType.IMAGE,
                    ValueRequestMode.SAVE,
                    thumbnailTag.url,
                    null,
                    localFileDao
                )
                thumbnailCacheManager.submitRequest(request)
            }

            log.d(TAG, "handleLocalIndexCache, itemUid: %s", thumbnailTag.key)
            // Pictures were already submitted above
            if (!noUid && MediaType.PICTURE != thumbnailTag.mediaType) {
                // Other media types map to their value type, for example VIDEO to VIDEO and DOC to
                // DOCS. IMAGE is kept as the default.
                var valuesType1 = ValueType.IMAGE
                when (thumbnailTag.mediaType) {
                    MediaType.VIDEO -> valuesType1 = ValueType.VIDEO
                    MediaType.SONG -> valuesType1 = ValueType.SONG
                    MediaType.DOC -> valuesType1 = ValueType.DOCS
                    else -> valuesType1 = ValueType.IMAGE
                }
                val request = ValueLoadRequest(
                    thumbnailTag.key, valuesType1, ValueRequestMode.SAVE, thumbnailTag.url,
                    null, localFileDao
                )
                thumbnailCacheManager.submitRequest(request)
            }
        }

        // The file node is written back to the item only when the attribute lookup found one.
        if (folderItem is DescriptionItem && fileNode != null) {
            val item = folderItem
            item.fileNode = fileNode!!
            // Uses the same lock as onTransferStarted, so position changes from the two callbacks
            // do not interleave.
            synchronized(item) { item.position = 2 }

            // The category string decides the cast, so category PICTURE is assumed to mean a
            // PictureDescriptionItem. Its contentId and date are then taken from the node's
            // contentToken and lastModified.
            if ("PICTURE" == item.category) {
                val pictureItem = folderItem as PictureDescriptionItem
                pictureItem.contentId = fileNode!!.contentToken
                val pictureFileNode = pictureItem.fileNode
                val width = pictureFileNode?.width
                val height = pictureFileNode?.height
                pictureItem.date = fileNode!!.lastModified
            } else if ("SONG" == item.category) {
                val songItem = folderItem as SongDescriptionItem
                fileNode!!.duration
            } else if ("MOVIE" == item.category) {
                val movieItem = folderItem as MovieDescriptionItem
                fileNode!!.duration
            }
            DescriptionItem.parseRepositoryPath(fileNode!!.repository)
        }
    }

    override fun onTransferProgress(folderItem: FolderItem, progress: Float) {
        // Progress is only logged, with the item name and the progress value.
        log.d(
            TAG,
            "progress of transfer of FolderItem, name= ${folderItem.name} transferState= IN_PROGRESS, progress= $progress"
        )
        if (folderItem is DescriptionItem) {
            var item: DescriptionItem? = folderItem
        }
    }

    override fun onTransferFailed(folderItem: FolderItem, exception: Exception) {
        log.e(TAG, "Transfer failed for folder item, name=%s message=%s", folderItem.name, exception.message)
        // Only description items are marked failed. Other items are just logged.
        if (folderItem is DescriptionItem) {
            (folderItem as DescriptionItem).markAsFailed()
        }

        log.e(TAG, "Transfer failed for folder item, name=%s message=%s", folderItem.name, exception.message)
        // The safe cast means a non-description item, or one without a localPath, is not passed to
        // localFileDao.
        if ((folderItem as? DescriptionItem)?.localPath != null) {
            localFileDao.setAsNotUploaded(folderItem)
        }
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        internal const val TAG = "UploadFolderItemTransferObserver"
    }
}
