/*
 * Scans the device's photos and videos, music and documents through three asset scanners, and
 * turns the items that may sync into DescriptionItems. Whether a kind may sync is decided on each
 * call by the is*SyncEnabled checks, which combine the server configuration with user settings and
 * the forceSync and manualSync flags; forceSync also skips the AssetFolderItemValidator. Each item
 * is built with AssetScannerUtil and then added either through addMediaStoreItem, which sets its
 * media store size, or through addLocalMediaItem, which also records its folder in
 * LocalMediaManager.observedFolders. getLocalItems and the getLocal* methods return lists, while
 * scan hands batches to a callback.
 */
package com.minonia.android.assetscanner.integration

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.storage.Storage
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AssetScannerSdkManager @Inject constructor(
    private val log: Log,
    context: Context,
    private val photoVideoAssetScanner: PhotoVideoAssetScanner,
    private val documentAssetScanner: DocumentAssetScanner,
    private val musicAssetScanner: MusicAssetScanner,
    descriptionItemBuilder: DescriptionItemBuilder,
    storage: Storage,
    private val assetFolderItemValidator: AssetFolderItemValidator,
    private val mediaStoreHelper: MediaStoreHelper,
    private val apiConfigManager: ApiConfigManager,
    private val assetScannerUtil: AssetScannerUtil,
    private val photoVideoObserver: PhotoVideoObserver,
    private val musicAssetObserver: MusicAssetObserver,
    private val localMediaManager: LocalMediaManager,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper
) {

    /**
     * Only its queryOptions are used: they are copied into each query built for an item.
     */
    var query: ListQueryDto = ListQueryDto()
    /**
     * When true, every kind of item is taken without the validator, and each is*SyncEnabled check
     * needs only its feature flag. getLocalItems sets it, and it stays set after that call
     * returns.
     */
    val forceSync = AtomicBoolean(false)
    /**
     * When true, each is*SyncEnabled check needs only its feature flag, as with forceSync, but the
     * validator still applies.
     */
    val manualSync = AtomicBoolean(false)
    /** Set by scan when the scanners found items but none of them passed the validator. */
    val noEligibleItems = AtomicBoolean(false)
    /** Scan state flags that callers reset before a new scan: running, cancelled and stopped. */
    @JvmField val scanInProgress = AtomicBoolean(false)
    @JvmField val scanCancelled = AtomicBoolean(false)
    @JvmField val scanStopped = AtomicBoolean(false)
    /** Whether the running scan answers a backup-button response; the media store scan clears it. */
    @JvmField
    val isContentScannerBBResponseScan = AtomicBoolean(false)

    /** How far a scan is: None before any batch, Partial for a batch with more to come, Last for the final one. */
    enum class ScannerState {
        None, Partial, Last;

        fun isLast(): Boolean = this == Last
    }

    companion object {
        val TAG: String = AssetScannerSdkManager::class.java.simpleName

        /**
         * Picks the add path by queryFilter. A value of 3 adds through addMediaStoreItem; any
         * other value, such as 1 or 2, adds through addLocalMediaItem, which also records the
         * item's folder.
         */
        @JvmStatic
        fun addDescriptionItem(
            assetScannerSdkManager: AssetScannerSdkManager,
            query: ListQueryDto,
            folderItem: FolderItem,
            searchResults: ArrayList<DescriptionItem>,
            queryFilter: Int
        ) {
            val descriptionItem = AssetScannerUtil.buildDescriptionItem(assetScannerSdkManager.assetScannerUtil, query, folderItem)
            if (queryFilter == 3) {
                assetScannerSdkManager.addMediaStoreItem(searchResults, descriptionItem)
            } else {
                assetScannerSdkManager.addLocalMediaItem(searchResults, descriptionItem)
            }
        }
    }

    /**
     * The observers are added once, when the singleton is built.
     */
    init {
        photoVideoAssetScanner.addObserver(photoVideoObserver)
        musicAssetScanner.addObserver(musicAssetObserver)
    }

    /**
     * queryFilter 1 keeps photos, 2 keeps videos and 3 keeps both. Each item also needs its kind
     * enabled and either forceSync or a valid item. For example, with filter 2 a type 32 photo is
     * skipped, while a valid type 64 video becomes a "MOVIE" item. The list is returned right
     * after refresh, so it holds items only if the callback has run by then.
     */
    fun getLocalPhotoVideoItems(queryFilter: Int): ArrayList<DescriptionItem> {
        val results = ArrayList<DescriptionItem>()

        photoVideoAssetScanner.refresh { isScanFinished, scanException ->
            if (isScanFinished) {
                val count = photoVideoAssetScanner.count
                for (i in 0 until count) {
                    with(this) {
                        try {
                            val photoVideo = photoVideoAssetScanner.getItem(i)
                            // A fresh query is built per item. Since an item has one type, at most
                            // one of the two branches below adds it.
                            val queryDto = ListQueryDto()
                            queryDto.queryOptions = query.queryOptions
                            // item type 32 is a photo
                            if ((queryFilter == 1 || queryFilter == 3)
                                && photoVideo.getType() == 32L && isPhotosSyncEnabled()
                                && (forceSync.get() || assetFolderItemValidator.isValid(photoVideo))
                            ) {
                                queryDto.localQuery.set(true) // set for local photos query
                                queryDto.typeOfItem = "PICTURE"
                                addDescriptionItem(this@AssetScannerSdkManager, queryDto, photoVideo, results, queryFilter)
                            }
                            // item type 64 is a video
                            if ((queryFilter == 2 || queryFilter == 3)
                                && photoVideo.getType() == 64L && isVideosSyncEnabled()
                                && (forceSync.get() || (assetFolderItemValidator.isValid(photoVideo)))
                            ) {
                                queryDto.localQuery.set(true) // set for local videos query
                                queryDto.typeOfItem = "MOVIE"
                                addDescriptionItem(this@AssetScannerSdkManager, queryDto, photoVideo, results, queryFilter)
                            }
                        } catch (e: Exception) {
                            // Failures are caught per item, so one bad item is logged and the loop
                            // goes on to the next index.
                            log.error(TAG, "exception in getLocalVideos request", e)
                        }
                    }
                }
            } else {
                // When the scan does not finish, the list stays empty.
                log.error(TAG, "error in getLocalVideos request", scanException)
            }
        }

        return results
    }


    /**
     * Fills the list in the order photos and videos, then music, then documents, and each getter
     * checks its own kind again per item. The argument is stored in the shared forceSync flag, so
     * it also governs later calls until it is set again.
     */
    fun getLocalItems(forceSync: Boolean): ArrayList<DescriptionItem> {
        this.forceSync.set(forceSync)
        val itemList = ArrayList<DescriptionItem>()
        if (isPhotosSyncEnabled() || isVideosSyncEnabled()) {
            itemList.addAll(getLocalPhotoVideoItems(3))
        }
        if (isMusicSyncEnabled()) {
            itemList.addAll(getLocalMusic())
        }
        if (isDocumentsSyncEnabled()) {
            itemList.addAll(getLocalDocuments())
        }
        return itemList
    }

    /**
     * Scans photos and videos, music and documents (each when its sync is on) for the items that
     * pass the validator, and hands them to block: one batch per scanner, or all in one batch when
     * asyncUploadDisabled. The final call carries ScannerState.Last; a cancelled scan stops with an
     * empty Last batch.
     */
    fun scan(asyncUploadDisabled: Boolean, isCancelled: () -> Boolean,
             block: (List<FolderItem>, ScannerState) -> Unit) {
        // Cleared first, so a cancelled scan, which returns before the end, leaves it false.
        noEligibleItems.set(false)
        // Counts every item read from a scanner, eligible or not. An item whose getItem throws is
        // not counted.
        var scanned = 0
        val all = ArrayList<FolderItem>()
        val batches = ArrayList<List<FolderItem>>()
        // Each scanner is paired with a per-item check. The photo and video check passes type 32
        // only with photos enabled and type 64 only with videos enabled, so any other type is
        // dropped. The music and document checks depend only on their setting.
        val scanners = listOf(
            photoVideoAssetScanner to { item: FolderItem ->
                (item.getType() == 32L && isPhotosSyncEnabled()) || (item.getType() == 64L && isVideosSyncEnabled())
            },
            musicAssetScanner to { _: FolderItem -> isMusicSyncEnabled() },
            documentAssetScanner to { _: FolderItem -> isDocumentsSyncEnabled() }
        )
        for ((scanner, enabled) in scanners) {
            // Cancellation is checked only before each scanner starts, so a scanner that has
            // started always finishes. A cancel ends the scan with one empty Last call; batches
            // from earlier scanners are never delivered, because they are only handed on after the
            // loop.
            if (isCancelled()) {
                block(emptyList(), ScannerState.Last)
                return
            }
            val batch = ArrayList<DescriptionItem>()
            scanner.refresh { isScanFinished, scanException ->
                if (isScanFinished) {
                    for (i in 0 until scanner.count) {
                        try {
                            val item = scanner.getItem(i)
                            scanned++
                            if (enabled(item) && (forceSync.get() || assetFolderItemValidator.isValid(item))) {
                                // Handed on as the DescriptionItem a query of the item's kind builds,
                                // as getLocalPhotoVideoItems, getLocalMusic and getLocalDocuments do.
                                val itemQuery = ListQueryDto()
                                itemQuery.queryOptions = query.queryOptions
                                itemQuery.localQuery.set(true)
                                // The kind is chosen by which scanner produced the item, compared
                                // by identity, and for photo and video items by type.
                                itemQuery.typeOfItem = when {
                                    scanner === musicAssetScanner -> "SONG"
                                    scanner === documentAssetScanner -> "DOCUMENT"
                                    item.getType() == 32L -> "PICTURE"
                                    else -> "MOVIE"
                                }
                                val descriptionItem = AssetScannerUtil.buildDescriptionItem(assetScannerUtil, itemQuery, item)
                                // What the upload reads of it besides: the scanned item's attributes (the
                                // media store uri as idPathFile) and, for toFileRequestItem, the id url and
                                // file name (the media store uri and the file's name, as the upload's own
                                // checksum and size reads pair idPathFile with the file).
                                descriptionItem?.attributes?.addAll(item.attributes)
                                // fallbackId takes idPathFile, or an empty string when that is
                                // null.
                                descriptionItem?.fallbackId = descriptionItem?.idPathFile.orEmpty()
                                descriptionItem?.fileName = descriptionItem?.contentUrl?.substringAfterLast('/')
                                // Music goes through addLocalMediaItem, which records its folder;
                                // photos, videos and documents go through addMediaStoreItem.
                                if (scanner === musicAssetScanner) addLocalMediaItem(batch, descriptionItem) else addMediaStoreItem(batch, descriptionItem)
                            }
                        } catch (e: Exception) {
                            // The failing item is skipped, though it may already be counted in
                            // scanned.
                            log.error(TAG, "exception in scan", e)
                        }
                    }
                } else {
                    log.error(TAG, "error in scan", scanException)
                }
            }
            // all gathers every eligible item for the single-call case, while only non-empty
            // batches are kept, so a scanner with nothing eligible produces no call of its own.
            all.addAll(batch)
            if (batch.isNotEmpty()) {
                batches.add(batch)
            }
        }
        // True only when items were read yet none passed: 5 scanned with 0 eligible gives true,
        // while 0 scanned gives false.
        noEligibleItems.set(scanned > 0 && all.isEmpty())
        log.d(TAG, "scan: %d scanned, %d eligible", scanned, all.size)
        // One Last call carries everything, possibly an empty list, when batching is off or
        // nothing was eligible.
        if (asyncUploadDisabled || batches.isEmpty()) {
            block(all, ScannerState.Last)
            return
        }
        // Otherwise there is one call per kept batch, and only the final one is Last. With 3 photo
        // items, no music and 2 documents, block gets the 3 as Partial and then the 2 as Last.
        batches.forEachIndexed { index, batch ->
            block(batch, if (index == batches.size - 1) ScannerState.Last else ScannerState.Partial)
        }
    }

    /**
     * Unlike getLocalPhotoVideoItems, one query object is shared by every document found. The
     * enabled check runs per item, and the list is returned right after refresh, as there.
     */
    fun getLocalDocuments(): ArrayList<DescriptionItem> {
        val descriptionItems = ArrayList<DescriptionItem>()

        val listQuery = ListQueryDto()
        listQuery.queryOptions = query.queryOptions
        listQuery.localQuery.set(true) // set for local documents query
        listQuery.typeOfItem = "DOCUMENT"

        documentAssetScanner.refresh { isScanFinished, scanException ->
            if (isScanFinished) {
                val count = documentAssetScanner.count
                for (i in 0 until count) {
                    try {
                        val folderItem = documentAssetScanner.getItem(i)
                        if (isDocumentsSyncEnabled() &&
                            (forceSync.get() || assetFolderItemValidator.isValid(folderItem))
                        ) {
                            val descriptionItem =
                                AssetScannerUtil.buildDescriptionItem(assetScannerUtil, listQuery, folderItem)
                            addMediaStoreItem(descriptionItems, descriptionItem)
                        }
                    } catch (e: Exception) {
                        log.error(TAG, "exception in getLocalDocs request", e)
                    }
                }
            } else {
                log.error(TAG, "error in getLocalDocs request", scanException)
            }
        }
        return descriptionItems
    }

    /**
     * Works like getLocalDocuments with a "SONG" query, but adds through addLocalMediaItem, so
     * each song's folder is also recorded.
     */
    fun getLocalMusic(): ArrayList<DescriptionItem> {
        val descriptionItems = ArrayList<DescriptionItem>()

        val listQuery = ListQueryDto()
        listQuery.queryOptions = query.queryOptions
        listQuery.localQuery.set(true) // set for local music query
        listQuery.typeOfItem = "SONG"

        musicAssetScanner.refresh { isScanFinished, scanException ->
            if (isScanFinished) {
                val count = musicAssetScanner.count
                for (i in 0 until count) {
                    try {
                        val folderItem = musicAssetScanner.getItem(i)
                        if (isMusicSyncEnabled() &&
                            (forceSync.get() || assetFolderItemValidator.isValid(folderItem))
                        ) {
                            val descriptionItem =
                                AssetScannerUtil.buildDescriptionItem(assetScannerUtil, listQuery, folderItem)
                            addLocalMediaItem(descriptionItems, descriptionItem)
                        }
                    } catch (e: Exception) {
                        log.error(TAG, "exception in getLocalMusic request", e)
                    }
                }
            } else {
                log.error(TAG, "error in getLocalMusic request", scanException)
            }
        }
        return descriptionItems
    }

    /**
     * Needs the documents feature on in the configuration, and then any one of forceSync, the
     * user's "document.sync" setting, sync selection being off, or manualSync. For example, with
     * the feature on, the setting off, selection on and both flags false, the result is false.
     */
    fun isDocumentsSyncEnabled(): Boolean {
        return apiConfigManager.configurationProvider.getConfiguration().getDocuments().isEnabled
                && (forceSync.get() || syncConfigurationPrefHelper.isSettingEnabled("document.sync")
                || !apiConfigManager.isSyncSelectionEnabled() || manualSync.get())
    }

    /**
     * Same rule as isDocumentsSyncEnabled, with the music feature flag and the "music.sync"
     * setting; the photo and video checks below follow it too.
     */
    fun isMusicSyncEnabled(): Boolean {
        return (apiConfigManager.isMusicEnabled() && (forceSync.get()
                || syncConfigurationPrefHelper.isSettingEnabled("music.sync") || !apiConfigManager.isSyncSelectionEnabled()
                || manualSync.get()))
    }

    fun isPhotosSyncEnabled(): Boolean {
        return (apiConfigManager.isPhotosEnabled() && (forceSync.get()
                || syncConfigurationPrefHelper.isSettingEnabled("photos.sync") || !apiConfigManager.isSyncSelectionEnabled()
                || manualSync.get()))
    }

    fun isVideosSyncEnabled(): Boolean {
        return (apiConfigManager.isVideosEnabled() && (forceSync.get()
                || syncConfigurationPrefHelper.isSettingEnabled("videos.sync") || !apiConfigManager.isSyncSelectionEnabled()
                || manualSync.get()))
    }

    /**
     * A null item is dropped. The media store size replaces contentType.size only when it is above
     * zero, so a size of 0 keeps what the item had; the item is added either way.
     */
    fun addMediaStoreItem(
        searchResults: ArrayList<DescriptionItem>,
        descriptionItem: DescriptionItem?
    ) {
        if (descriptionItem != null) {
            val size = mediaStoreHelper.getDescriptionItemSize(descriptionItem)
            if (0L < size) {
                val type = descriptionItem.contentType
                type.size = size
            }
            searchResults.add(descriptionItem)
        }
    }

    fun addLocalMediaItem(
        searchResults: ArrayList<DescriptionItem>,
        descriptionItem: DescriptionItem?
    ) {
        if (descriptionItem != null) {
            // Same size lookup as addMediaStoreItem.
            val size = mediaStoreHelper.getDescriptionItemSize(descriptionItem)
            // A null path becomes empty, and a path with no slash has no parent, so no folder is
            // recorded. For "/sdcard/Music/a.mp3", the parent "/sdcard/Music" goes into the static
            // list shared through LocalMediaManager.
            val fullPath = descriptionItem.localFilePath ?: ""
            val mediaParentIndex = fullPath.lastIndexOf('/')
            if (-1 != mediaParentIndex) {
                val mediaParent = fullPath.substring(0, mediaParentIndex)
                // The contains check keeps the shared static observedFolders list free of duplicates.
                if (!LocalMediaManager.observedFolders.contains(mediaParent)) {
                    LocalMediaManager.observedFolders.add(mediaParent)
                }
            }
            // The size is written only when positive, and the item is added in every case.
            if (0L < size) {
                val type = descriptionItem.contentType
                type.size = size
            }
            searchResults.add(descriptionItem)
        }
    }
}
