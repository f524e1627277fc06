/*
 * A named HandlerThread that, once its looper is ready, registers media-store content observers
 * for videos and images, so change callbacks run on this thread. Every constructor parameter
 * except name is marked @Provided, so the generated factory injects those and the caller passes
 * only the thread name. Each media type gets one MediaTableObserver, built from the shared
 * handler, a listener from the named provider, and its MediaType. That observer is registered on
 * the external and internal content URIs, and on the storage-specific URI when it differs from
 * both.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.provider.MediaStore
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Handler thread for the photo and video scanner to get updates of picture and video changes.
 */
@AutoFactory class PhotoVideoHandlerThread @Inject constructor(
    @param:Provided private val context: Context,
    @param:Provided localDescriptionFactory: LocalDescriptionFactory,
    @param:Provided localDescriptionHelper: LocalDescriptionHelper,
    @param:Provided private val log: Log,
    @param:Provided private val mediaTableObserverFactory: MediaTableObserverFactory,
    @param:Provided @param:Named("photo-video-event-listener") private val mediaEventListenerProvider: Provider<MediaTableObserver.OnMediaEventListener>,
    @param:Provided mediaStoreHelper: MediaStoreHelper,
    @param:Provided private val storage: Storage,
    name: String) : HandlerThread(name) {

  /**
   * Assigned only in onLooperPrepared. Reading it before the looper is prepared throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var handler: Handler

  /**
   * Runs on this thread after start() and before the loop begins, so looper is non-null here.
   */
  override fun onLooperPrepared() {
    // The handler only logs incoming messages. Its real job is to tie the observers' onChange
    // delivery to this thread's looper.
    handler = object : Handler(looper) {
      override fun handleMessage(msg: Message) {
        log.d(TAG, "inside handleMessage")
      }
    }
    val contentResolver: ContentResolver = context.contentResolver
    // Video observer pair.
    var observer: MediaTableObserver = mediaTableObserverFactory.create(handler, mediaEventListenerProvider.get(), MediaType.VIDEO)
    // notifyForDescendants is true, so changes to individual item URIs under the table also reach
    // the observer.
    contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer)
    contentResolver.registerContentObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, observer)
    val uri = storage.getContentUri(MediaStore.Video.Media::class.java)
    // This check stops the same observer from being registered twice for a URI that matches one of
    // the standard tables.
    if (uri != null && MediaStore.Video.Media.EXTERNAL_CONTENT_URI != uri && MediaStore.Video.Media.INTERNAL_CONTENT_URI != uri) {
      contentResolver.registerContentObserver(uri, true, observer)
    }
    // Image observer pair
    observer = mediaTableObserverFactory.create(handler, mediaEventListenerProvider.get(), MediaType.PICTURE)
    contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, observer)
    val imageUri = storage.getContentUri(MediaStore.Images.Media::class.java)
    // This mirrors the video check for the image table's storage-specific URI.
    if (imageUri != null && MediaStore.Images.Media.EXTERNAL_CONTENT_URI != imageUri && MediaStore.Images.Media.INTERNAL_CONTENT_URI != imageUri) {
      contentResolver.registerContentObserver(imageUri, true, observer)
    }
  }

  companion object {
    /**
     * Log tag used by the handler's debug message.
     */
    private val TAG: String = "PhotoVideoHandlerThread"
  }

}
