/*
 * Streams the bytes behind a GlideUrl for Glide. loadData creates an image retriever, keeps it in
 * the shared StreamFetcherUtil, and then hands the stream to the callback. cancel and cleanup
 * later reach that same stored retriever, so they only have something to act on after loadData has
 * set it.
 */
package com.minonia.syncdrive.android.image.network

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl
import java.io.InputStream

/**
 * Fetches the image stream of a [GlideUrl] through an image retriever.
 * */
class GenericStreamFetcher(val url: GlideUrl, context: Context) : DataFetcher<InputStream> {

    private val fetcherUtil = StreamFetcherUtil(context)

    override fun cleanup() {
        fetcherUtil.log.d(
            "GlideImageFetcher",
            "Closing request. %s", url.toStringUrl()
        )
        // currentImageRetriever stays null until loadData runs, so this close is skipped for
        // requests that never started.
        fetcherUtil.currentImageRetriever?.close()
    }

    override fun cancel() {
        fetcherUtil.log.d("GlideImageFetcher", "Canceling request. %s", url.toStringUrl())
        // The retriever is flagged as cancelled either way. Its OkHttp call is cancelled only if
        // it has not executed yet.
        fetcherUtil.currentImageRetriever?.let { retriever ->
            retriever.cancelled = true
            val okHttpCall = retriever.okHttpCall
            if (okHttpCall != null && !okHttpCall.rawCall.isExecuted()) {
                okHttpCall.rawCall.cancel()
            }
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        fetcherUtil.log.d("GlideImageFetcher", "Loading data. %s", url.toStringUrl())
        val urlString: String = url.toStringUrl()
        fetcherUtil.log.d(
            "StreamFetcherUtil", "Loading image with url only: \nurl: %s", urlString)

        val imageRetriever = (fetcherUtil.imageRetrieverFactory as ImageRetrieverFactoryImpl).createImageRetriever(
            urlString,
            null,
            true
        )

        // The retriever is stored before the stream is read so that cancel and cleanup can reach
        // it while the read is still in progress.
        fetcherUtil.currentImageRetriever = imageRetriever
        callback.onDataReady(fetcherUtil.getImageStream(urlString))
    }

    override fun getDataSource(): DataSource {
        // REMOTE tells Glide the data came over the network, and Glide's caching strategies take
        // that into account.
        return DataSource.REMOTE
    }


}
