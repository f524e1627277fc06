package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.facebook.react.bridge.ReactApplicationContext
import com.minonia.android.cloud.sdk.thumbnails.ThumbnailBitmapCallback
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import com.minonia.mockable.android.graphics.BitMapUtils
import com.minonia.syncdrive.android.image.ImageManager
import com.minonia.syncdrive.android.image.media.MediaImage
import java.io.File
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class GlideHelper @Inject constructor(
    val log: Log,
    bitMapUtils: BitMapUtils,
    private val contextPool: CoroutineContextProvider,
) : ImageManager {

    fun loadBitmap(
        context: ReactApplicationContext,
        mediaImage: MediaImage<*>?, width: Int, height: Int,
        callback: ThumbnailBitmapCallback,
        absPath : String?,
        unScopedStorageUri : Uri?
    ) {
        // submit().get() blocks until Glide finishes, so the load runs on the IO dispatcher and
        // not on the caller's thread.
        GlobalScope.launch(contextPool.io) {
            try {
                // The file path is used only when external storage is not scoped, and the URI only
                // when it is scoped. Any other combination, such as scoped storage with a null
                // URI, falls back to loading the MediaImage itself.
                val bitmap: Bitmap = if (!absPath.isNullOrEmpty() && !MediaStoreUtils.isExternalStorageScoped()) {
                    Glide.with(context).asBitmap().load(File(absPath)).priority(Priority.IMMEDIATE)
                        .submit(width, height).get()
                } else if(unScopedStorageUri != null && MediaStoreUtils.isExternalStorageScoped()){
                    Glide.with(context).asBitmap().load(unScopedStorageUri).priority(Priority.IMMEDIATE).submit(width, height).get()
                }
                else {
                    Glide.with(context).asBitmap().load(mediaImage).priority(Priority.IMMEDIATE).submit(width, height).get()
                }
                deliverBitmap(callback, bitmap = bitmap)
            } catch (e: InterruptedException) {
                log.e(
                    canonicalName,
                    "Exception while fetching the bitmap ",
                    e
                )
                deliverBitmap(callback, exception = e)
            } catch (e: ExecutionException) {
                log.e(
                    canonicalName,
                    "Exception while fetching the bitmap ",
                    e
                )
                deliverBitmap(callback, exception = e)
            }
        }
    }

    /**
     * The callback is always invoked on the main context. In the shown callers exactly one of
     * bitmap and exception is non-null.
     */
    private fun deliverBitmap(
        callback: ThumbnailBitmapCallback,
        bitmap: Bitmap? = null,
        exception: Exception? = null
    ) {
        GlobalScope.launch(contextPool.mainDispatcher) {
            callback.onBitmapLoaded(bitmap, exception)
        }
    }

    companion object {
        val canonicalName = GlideHelper::class.java.canonicalName
    }
}
