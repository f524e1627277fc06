/*
 * Turns the device's pictures and videos into folder items and keeps them current from media-store
 * change events. Building the singleton creates and starts a "photo-video" handler thread, whose
 * content observers send change callbacks on that thread. Delete or update events re-enable
 * scanning and trigger a refresh, while insert events add one validated item to folderItems.
 * scan() builds the full list by querying pictures and then movies.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/** Media (pictures and videos) specific asset folder items scanner. */
@Singleton
class PhotoVideoAssetScanner
@Inject
constructor(
    @Named("photo-video-observer-store") photoVideoAssetObserverStore: AssetObserverStore,
    context: Context,
    photoVideoHandlerThreadFactory: PhotoVideoHandlerThreadFactory,
    private val localDescriptionItemsUtils: LocalDescriptionItemsUtils
) : AbstractMediaAssetScanner(photoVideoAssetObserverStore), MediaTableObserver.OnMediaEventListener {

  init {
    // The thread is started but no reference to it is kept; starting it leads to onLooperPrepared,
    // which registers the media observers.
    val thread =  photoVideoHandlerThreadFactory.create("photo-video")
    thread.start()
  }

  override fun onMediaDeletedOrUpdated(mediaType: MediaType?) {
    // A null media type, or any type other than picture or video, is ignored.
    if (mediaType == MediaType.PICTURE || mediaType == MediaType.VIDEO) {
      scanEnabled.set(true)
      // The refresh callback ignores both of its arguments.
      refresh { _, _ -> }
    }
  }

  override fun onMediaInserted(mediaType: MediaType?, assetFolderItem: AssetFolderItem?) {
    if (mediaType == MediaType.PICTURE || mediaType == MediaType.VIDEO) {
      // Null items and items that fail the validators are dropped, so folderItems only gains
      // validated entries.
      if (assetFolderItem != null && passesValidators(assetFolderItem)) {
        // 32 marks a picture, 64 a video
        assetFolderItem.type =
            if (mediaType == MediaType.PICTURE) {
              32L
            } else {
              64L
            }
        assetFolderItem.addAttribute(
            "file_status",
            "PENDING"
        )
        folderItems.add(assetFolderItem)
        // onScanStarted is only reported when scanning is false, so inserts that arrive during an
        // active scan don't report another start.
        if (!scanning.get()) {
          assetObserverStore.onScanStarted(this)
        }
      }
    }
  }

  // Runs under this instance's lock, so two scan calls cannot interleave their two queries.
  @Synchronized
  override fun scan(): List<FolderItem> {
    val photoQueryDto = ListQueryDto()
    photoQueryDto.query = "PICTURE"
    // Picture results come first and movie results follow; the + operator returns a new combined
    // list.
    return localDescriptionItemsUtils.prepareLocalItems(
        photoQueryDto,
        folderItemValidators,
        this
    ) +
            localDescriptionItemsUtils.prepareLocalItems(
                    ListQueryDto().apply { this.query = "MOVIE" },
                    folderItemValidators,
                    this
                )
        }

}
