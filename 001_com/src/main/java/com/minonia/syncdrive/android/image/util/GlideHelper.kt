/*
 * Implements ImageManager by loading bitmaps with Glide on the IO dispatcher. Each result, a
 * bitmap or an exception, goes to a callback on the main dispatcher. Every ImageManager override
 * goes through loadInto. The React loadBitmap first chooses between a file path, a scoped-storage
 * Uri or the media image as the Glide model. Calls return at once and the result arrives later.
 * Only InterruptedException and ExecutionException are caught and reported to the callback.
 */
package com.minonia.syncdrive.android.image.util

import android.content.Context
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
import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent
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

    /**
     * Chooses the Glide model from absPath, unScopedStorageUri and mediaImage, depending on
     * whether external storage is scoped.
     */
    fun loadBitmap(
        context: ReactApplicationContext,
        mediaImage: MediaImage<*>?, width: Int, height: Int,
        callback: ThumbnailBitmapCallback,
        absPath : String?,
        unScopedStorageUri : Uri?
    ) {
        GlobalScope.launch(contextPool.io) {
            try {
                // Example: with absPath "/x/a.jpg" on unscoped storage the file is loaded. On
                // scoped storage with a non-null Uri the Uri is loaded. Every other case, such as
                // scoped storage with a null Uri, falls back to mediaImage, which may be null.
                val bitmap: Bitmap = if (!absPath.isNullOrEmpty() && !MediaStoreUtils.isExternalStorageScoped()) {
                    // submit(...).get() blocks until Glide finishes, which is why the work runs on
                    // the IO dispatcher and not on the caller's thread.
                    Glide.with(context).asBitmap().load(File(absPath)).priority(Priority.IMMEDIATE)
                        .submit(width, height).get()
                } else if(unScopedStorageUri != null && MediaStoreUtils.isExternalStorageScoped()){
                    Glide.with(context).asBitmap().load(unScopedStorageUri).priority(Priority.IMMEDIATE).submit(width, height).get()
                }
                else {
                    Glide.with(context).asBitmap().load(mediaImage).priority(Priority.IMMEDIATE).submit(width, height).get()
                }
                // Hands the result to the main dispatcher so the callback never runs on the IO
                // thread.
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
     * The content object itself is the Glide model.
     */
    override fun loadBitmap(
        context: Context, content: MediaContent<*>?, callback: BitmapLoadedCallback,
        width: Int, height: Int
    ) {
        loadInto(context, content, width, height, callback)
    }

    override fun loadBitmapFromPath(
        context: Context, path: String?, callback: BitmapLoadedCallback, width: Int, height: Int
    ) {
        // A null path gives a null model; otherwise the path is wrapped in a File so Glide reads
        // it from disk.
        loadInto(context, path?.let { File(it) }, width, height, callback)
    }

    /**
     * The displayer is passed as the BitmapLoadedCallback, so it receives onBitmapLoaded exactly
     * like a callback would.
     */
    override fun loadImageFromPath(
        context: Context, path: String?, displayer: NotificationDisplayer, width: Int, height: Int
    ) {
        loadInto(context, path?.let { File(it) }, width, height, displayer)
    }

    override fun loadImageFromContent(
        context: Context, content: MediaContent<*>?, displayer: NotificationDisplayer,
        width: Int, height: Int
    ) {
        loadInto(context, content, width, height, displayer)
    }

    override fun loadImageFromUrl(
        context: Context, url: String?, displayer: NotificationDisplayer, width: Int, height: Int
    ) {
        loadInto(context, url, width, height, displayer)
    }

    /**
     * Same behaviour as loadImageFromContent.
     */
    override fun loadMediaContentImage(
        context: Context, content: MediaContent<*>?, displayer: NotificationDisplayer,
        width: Int, height: Int
    ) {
        loadImageFromContent(context, content, displayer, width, height)
    }

    /**
     * Loads the model on the IO dispatcher, as loadBitmap does, and hands the bitmap or the
     * exception to the callback on the main context.
     */
    private fun loadInto(
        context: Context, model: Any?, width: Int, height: Int, callback: BitmapLoadedCallback
    ) {
        GlobalScope.launch(contextPool.io) {
            try {
                // Glide.with uses the application context, so the request is bound to the
                // application lifecycle and not to an activity.
                val bitmap: Bitmap = Glide.with(context.applicationContext).asBitmap().load(model)
                    .priority(Priority.IMMEDIATE).submit(width, height).get()
                // On success the exception is null, and in the catch branches the bitmap is null.
                GlobalScope.launch(contextPool.mainDispatcher) { callback.onBitmapLoaded(bitmap, null) }
            } catch (e: InterruptedException) {
                log.e(canonicalName, "Exception while fetching the bitmap ", e)
                GlobalScope.launch(contextPool.mainDispatcher) { callback.onBitmapLoaded(null, e) }
            } catch (e: ExecutionException) {
                log.e(canonicalName, "Exception while fetching the bitmap ", e)
                GlobalScope.launch(contextPool.mainDispatcher) { callback.onBitmapLoaded(null, e) }
            }
        }
    }

    /**
     * Both values default to null, so callers pass only the one that applies.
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
        /**
         * Log tag for both load paths.
         */
        val canonicalName = GlideHelper::class.java.canonicalName
    }
}
