package com.minonia.syncdrive.android.image.network

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent
import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.media.BasicMediaImage
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.util.DiskLruCache
import com.minonia.syncdrive.android.image.util.DiskLruCacheFactory
import com.minonia.syncdrive.android.image.util.PreviousCacheCleaner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException

/**
 * This class handles the request to thumbnail manager or network service and decides
 * if it is gonna the previous cache or not.
 * */
@Suppress("UNCHECKED_CAST")
class MediaImageStreamFetcher(val mediaImage: MediaImage<*>, val width: Int, val height: Int, val context: Context) : DataFetcher<InputStream> {

    private val fetcherUtil = StreamFetcherUtil(context)
    /**
     * The old thumbnail cache is opened per fetcher and closed in cleanup.
     */
    private val diskCache: DiskLruCache = DiskLruCacheFactory.getOldThumbnailDiskLruCache(context)

    /**
     * Cleans up and recycles any resources used by the data fetcher after the request completes.
     */
    override fun cleanup() {
        fetcherUtil.log.d(
            "MediaImageStreamFetcher",
            "Closing request. \nkey: %s \nurl: %s",
            mediaImage.self().buildKey(), mediaImage.self().url
        )

        // Null when the image was served without a retriever, such as from the previous cache.
        fetcherUtil.currentImageRetriever?.close()
        // Close the previous cache if it is still open
        if (diskCache.journalWriter != null) {
            diskCache.close()
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Tries the previous cache keyed by the raw uniqueId first, skipping null or empty ids. On a
     * miss it loads a bitmap through Glide and re-encodes it. Throws ImageException if no format
     * encodes, and the caller then falls back to a direct stream.
     */
    @Suppress("UNNECESSARY_SAFE_CALL")
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadFromPreviousCache(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        if (mediaImage is BasicMediaImage<*>) {
            mediaImage.uniqueId?.let {
                if (it.isNotEmpty()) {
                    val result =
                        try {
                            // Serialized with every other block that locks on the
                            // PreviousCacheCleaner class.
                            synchronized(PreviousCacheCleaner::class.java) {
                                // Only the entry's first stream is used, and a missing entry means
                                // a miss.
                                diskCache.get(it)?.inputStreams?.get(0)
                            }
                        } catch (e: IOException) {
                            val msg = "There was a problem recovering the previous cache."
                            fetcherUtil.log.e("MediaImageStreamFetcher", msg, e)
                            null
                        }

                    result?.let { value ->
                        //The entry was found, so it is marked to be removed from the previous cache.
                        fetcherUtil.log.let {log ->
                            PreviousCacheCleaner(context, log).addKeyDataToBeRemoved(it, (mediaImage as BasicMediaImage<*>).url!!)
                        }
                        callback.onDataReady(value)
                        return
                    }
                }
            }
        }

        // get() blocks this fetcher thread and can throw InterruptedException or
        // ExecutionException, as declared. A null url gives a null model.
        val bitmap =
            Glide.with(context).asBitmap().load((mediaImage as BasicMediaImage<*>).url?.let { GlideUrl(it) }).dontTransform().priority(priority).submit(width, height).get() as Bitmap
        // Formats are tried in enum order at quality 100, and the first that encodes is delivered.
        // JPEG comes first, so transparency is dropped whenever JPEG succeeds.
        Bitmap.CompressFormat.values().forEach {
            val output = ByteArrayOutputStream()
            val input = if (bitmap.compress(it, 100, output)) {
                ByteArrayInputStream(output.toByteArray())
            } else {
                null
            }
            if (input != null) {
                callback.onDataReady(input)
                return
            }
        }
        // Reached only when every format failed to encode.
        val msg = "The image couldn't be retrieved from the cache before updating the library \nMediaImage:$mediaImage"
        throw ImageException(msg)
    }

    /**
     * Attempts to cancel an in progress load.
     */
    override fun cancel() {
        fetcherUtil.log.d(
            "MediaImageStreamFetcher",
            "Canceling request. \nkey: %s \nurl: %s",
            mediaImage.self().buildKey(), mediaImage.self().url
        )

        fetcherUtil.currentImageRetriever?.let { retriever ->
            retriever.cancelled = true
            val okHttpCall = retriever.okHttpCall
            if (okHttpCall != null && !okHttpCall.rawCall.isExecuted()) {
                okHttpCall.rawCall.cancel()
            }
        }
    }

    /**
     * The method is called from the GenericMediaImageModelLoader (implements the modelLoader interface)
     * as this. The GenericMediaImageModelLoader creates the LoadData<> with the fetcher: this object.
     * We receive the [DataFetcher.DataCallback] callback and when the image is ready to be shown
     * the DataCallback object is used with one of its methods: onDataReady or onLoadFailed.
     *
     * Therefore what we need to do in this method is to load the image and
     * call the aforementioned methods.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // mediaImage must be both a BasicMediaImage and a MediaContent. These casts run before the
        // try block, so a mismatch throws instead of reaching onLoadFailed.
        fetcherUtil.log.d(
            "MediaImageStreamFetcher",
            "Loading request. \nkey: %s \nurl: %s, \nshouldExcludeCloudHeaders: %s, \nisUsePreviousCache: %s",
            mediaImage.self().buildKey(), mediaImage.self().url, (mediaImage as MediaContent).isLocal, (mediaImage as MediaContent).isThumbnail
        )
        try {
            // The previous cache is consulted only for thumbnails that have a url.
            if ((mediaImage as MediaContent).isThumbnail && mediaImage.self().url != null) {
                //Try the previous cache first.
                try {
                    // Any throw from the previous cache or its Glide fallback ends in a direct
                    // stream load.
                    loadFromPreviousCache(priority, callback)
                } catch (thrown: Throwable) {
                    fetcherUtil.log.d(
                        "MediaImageStreamFetcher",
                        "Seems image couldn't been recovered from cache with the URL as key: %s",
                        thrown.message
                    )
                    //If the image couldn't be recovered from the previous cache, then load the image stream directly.
                    callback.onDataReady(fetcherUtil.loadImageStream(mediaImage))
                }
            } else {
                callback.onDataReady(fetcherUtil.loadImageStream(mediaImage))
            }
        } catch (thrown: Throwable) {
            val msg = "There was a problem loading the image from network: %s"
            fetcherUtil.log.e("MediaImageStreamFetcher", msg, thrown, thrown.message)
            callback.onLoadFailed(ImageException(thrown))
        }
    }

    override fun getDataSource(): DataSource {
        // Reported as REMOTE even when the data came from the previous cache.
        return DataSource.REMOTE
    }

    /**
     * Used by the log calls in cleanup, cancel and loadData, and throws for a MediaImage that is
     * not a BasicMediaImage.
     */
    private fun MediaImage<*>.self(): BasicMediaImage<*> {
        return this as BasicMediaImage<*>
    }
}
