/*
 * Reacts to media store change notifications for one media type by asking a LatestMediaLoader what
 * changed, then telling an optional OnMediaEventListener. Each onChange call uses the loader in a
 * fixed order: checkLatestId classifies the change, and only a regular id leads on to
 * fetchLatestItem and a possible insert callback. shouldIgnoreMediaInsert filters out inserts
 * whose item uri contains the configured download folder. The same handler serves both
 * ContentObserver delivery and the loader.
 */
package com.minonia.mobilecomponents.android.assetscanner.observer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import javax.inject.Inject

/**
 * This class responsible for observing media changes and loading latest inserted media.
 */
@AutoFactory
open class MediaTableObserver @Inject constructor(@Provided context: Context,
                                                  @Provided factory: LocalDescriptionFactory,
                                                  @Provided descriptionHelper: LocalDescriptionHelper,
                                                  @Provided private val log: Log,
                                                  @Provided mediaStoreHelper: MediaStoreHelper,
                                                  @Provided private val configurable: AssetScannerConfigurable,
                                                  handler: Handler,
                                                  private val listener: OnMediaEventListener?,
                                                  private val mediaType: MediaType) : ContentObserver(handler) {
    /**
     * Built once per observer and reused on every change, sharing the observer's handler and
     * listener.
     */
    private val loader: LatestMediaLoader = LatestMediaLoader(context, handler, factory, descriptionHelper, log,
            listener, configurable)

    /**
     * Both overloads are final and lead into the two-argument version, so a callback without a uri
     * still runs the full check; the null uri is only logged.
     */
    final override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }

    final override fun onChange(selfChange: Boolean, uri: Uri?) {
        log.d(logTag, "onChange(%b, %s)", selfChange, uri)

        //1- Load the latest media id of the corresponding media type
        try {
            // checkLatestId must run before fetchLatestItem, because its result decides whether an
            // item is fetched at all.
            val id = loader.checkLatestId(mediaType)
            log.d(logTag, "onChange(), id: %d", id)

            //2- If the id is -1, a delete/update has happened and the listener is notified.
            if (-1L == id) {
                log.d(logTag, "onChange(), %s, delete / update happens", mediaType)
                listener?.onMediaDeletedOrUpdated(mediaType)
                return
            }

            //3- If the id is -2, then simply do nothing.
            if (-2L == id) {
                log.d(logTag, "onChange(), %s, do nothing", mediaType)
                return
            }

            //4- Load the corresponding asset item from local storage.
            val item = loader.fetchLatestItem(mediaType)
            log.d(logTag, "onChange(), item: %s", item)

            //5- If the item is null, then it is not an insert operation.
            if (null == item) {
                // A regular id with a null item produces no callback of either kind.
                return
            }

            //6- Insert operation.
            log.d(logTag, "%s, insert happens, id: %d, item.fileSize: %d", mediaType, id,
                    item.size)
            // The listener is checked first, so the download folder setting is only read when
            // someone would be notified.
            if (listener != null && !shouldIgnoreMediaInsert(item.uri)) {
                listener.onMediaInserted(mediaType, item)
            }
        } catch (ex: Throwable) {
            // Any Throwable from the loader or the listener is logged and swallowed, so a failing
            // query or callback never escapes onChange.
            log.e(logTag, ex.message, ex)
        }
    }

    fun shouldIgnoreMediaInsert(itemUri: Uri?): Boolean {
        val applicationAssetFolder: String = configurable.getDownloadFolder()
        if (itemUri != null && !TextUtils.isEmpty(applicationAssetFolder)) {
            val itemPath = itemUri.toString()
            log.d(logTag, "shouldIgnoreMediaInsert(), itemPath: %s applicationAssetFolder: %s", itemPath, applicationAssetFolder)
            return itemPath.contains(applicationAssetFolder)
        }
        return false
    }

    interface OnMediaEventListener {
        fun onMediaInserted(mediaType: MediaType?, item: AssetFolderItem?)
        fun onMediaDeletedOrUpdated(mediaType: MediaType?)
    }

    companion object {
        private const val logTag = "MediaTableObserver"
    }
}
