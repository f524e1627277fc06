/*
 * Keeps the audio item list: a full refresh queries local items with the SONG query, and
 * media-table events adjust the list between refreshes. Construction starts a handler thread named
 * "music" from MusicHandlerThreadFactory. A deletion or update of audio forces a full refresh even
 * when scanning was switched off. An audio insertion that passes the validators is appended
 * directly as a pending item, without a rescan.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class MusicAssetScanner @Inject constructor(
    @Named("music-observer-store") assetObserverStore: AssetObserverStore,
    context: Context,
    musicHandlerThreadFactory: MusicHandlerThreadFactory,
    private val localDescriptionItemsUtils: LocalDescriptionItemsUtils,
    assetScannerConfigurable: AssetScannerConfigurable
) : AbstractMediaAssetScanner(assetObserverStore), MediaTableObserver.OnMediaEventListener {

    init {
        musicHandlerThreadFactory.create("music").start()
    }

    override fun onMediaDeletedOrUpdated(mediaType: LatestMediaLoader.MediaType?) {
        if (mediaType == LatestMediaLoader.MediaType.AUDIO) {
            scanEnabled.set(true)
            // Runs synchronously on the calling thread and waits behind any refresh in progress;
            // the empty completion drops both the result and any error.
            refresh { _, _ -> }
        }
    }

    override fun onMediaInserted(mediaType: LatestMediaLoader.MediaType?, assetFolderItem: AssetFolderItem?) {
        if (mediaType == LatestMediaLoader.MediaType.AUDIO && assetFolderItem != null && passesValidators(assetFolderItem)) {
            assetFolderItem.type = 16L
            assetFolderItem.addAttribute("file_status", "PENDING")
            folderItems.add(assetFolderItem)
            // A running refresh will replace the list and send onScanCompleted itself, so
            // observers are told here only when no scan is in progress.
            if (!scanning.get()) {
                assetObserverStore.onScanCompleted(this)
            }
        }
    }

    override fun scan(): List<FolderItem> {
        val dto = ListQueryDto().apply { query = "SONG" }
        return localDescriptionItemsUtils.prepareLocalItems(dto, folderItemValidators, this)
    }
}
