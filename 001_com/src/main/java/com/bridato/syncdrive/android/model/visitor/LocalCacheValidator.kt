package com.bridato.syncdrive.android.model.visitor

import android.text.TextUtils
import com.google.auto.factory.AutoFactory
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.minonia.android.util.Log
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager.OnLoadResponseListener
import com.minonia.mockable.java.lang.ThreadUtils

@AutoFactory(allowSubclasses = true)
open class LocalCacheValidator(
    val log: Log,
    threadUtils: ThreadUtils?,
    dataStorage: DataStorage?,
    typeRecognizationUtils: TypeRecognizationUtils?,
    thumbnailCacheManager: ThumbnailCacheManager?,
    val listener: LocalCacheValidatorListener?,
    val localFileDao: LocalFileDao?,
    val localFileManager: LocalFileManager?
) {

    var previewEnabled = false

    /**
     * Resolved once at construction; a null dataStorage throws here.
     */
    val previewSuffix: String? = dataStorage!!.generatePath("", "_PREVIEW", false)

    var pendingItem: DescriptionItem? = null

    val loadResponseListener: OnLoadResponseListener =
        object : OnLoadResponseListener {
            // No cached path exists, so the pending item is fetched through a normal download.
            override fun onFailed(request: ThumbnailCacheManager.LoadRequest, error: Throwable?) {
                log.d(TAG, "not cached, key: %s", request.key)
                if (listener != null) {
                    listener.onNotDuplicate(newVersionNumber, pendingItem, null)
                } else {
                    log.w(TAG, "onFailed, mListener is null")
                }
            }

            override fun onLoaded(request: ThumbnailCacheManager.LoadRequest, cachedValue: String?) {
                log.d(TAG, "cached, {key, v}: {%s, %s}", request.key, cachedValue)
                if (listener != null) {
                    // && binds tighter than ||, so a missing local file always triggers a
                    // download, while a path under the preview folder does so only when previews
                    // are enabled.
                    if (previewEnabled && !TextUtils.isEmpty(cachedValue) && cachedValue!!.startsWith(previewSuffix!!) || !localFileManager!!.hasFile(cachedValue)) {
                        log.d(TAG, "file in preview folder/not exist, ignore: %s", cachedValue)
                        listener.onNotDuplicate(newVersionNumber, pendingItem, cachedValue)
                        return
                    }
                    // pendingItem must be set before the thumbnail lookup; the cached path becomes
                    // its local path instead of downloading it.
                    pendingItem!!.localPath = cachedValue
                    listener.onDuplicate(newVersionNumber, pendingItem, cachedValue)
                } else {
                    log.w(TAG, "onLoadResponse, mListener is null")
                }
            }
        }

    // The old download queue's validation: the factory's create(listener, version, dao) sets the
    // version, validate looks the item up in the thumbnail cache, and the answer goes to the
    // listener's onDuplicate/onNotDuplicate, as for the transfer library's DvtConfigurableImpl.

    /** Handed back to the listener with its answer. */
    @JvmField
    var newVersionNumber = -1

    /** Accepts only a copy at the item's local path, never one in the preview folder. */
    @JvmField
    var forceValidation = false

    private val typeUtils = typeRecognizationUtils

    private val cacheManager = thumbnailCacheManager

    /** An item without a cache key is not on the phone; otherwise the cache answers. */
    fun validate(item: DescriptionItem) {
        pendingItem = item
        val key = item.getThumbnailKey()
        if (TextUtils.isEmpty(key)) {
            listener?.onNotDuplicate(newVersionNumber, item, null)
            return
        }
        val request = ThumbnailCacheManagerImpl.ValueLoadRequest(
            key, typeUtils!!.recognizeValueType(item.extension),
            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET, null, item.size,
            loadResponseListener, localFileDao
        )
        request.checkType = if (forceValidation)
            ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY
        else
            ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.PREVIEW_THEN_LOCAL
        cacheManager!!.submitRequest(request)
    }

    /** Answered with the item and, when the cache holds one, its cached path. */
    interface LocalCacheValidatorListener {
        fun onDuplicate(newVersionNumber: Int, item: DescriptionItem?, o: Any?)

        fun onNotDuplicate(newVersionNumber: Int, item: DescriptionItem?, o: Any?)
    }

    companion object {
        private const val TAG = "LocalCacheValidator"
    }
}
