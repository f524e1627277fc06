/*
 * Creates an image retriever for a media image and returns the fetched image as an InputStream.
 * The dependencies come from setupFetchers in the init block, which uses cloudSdkComponent when it
 * is set and the application context otherwise. loadImageStream stores the new retriever in
 * currentImageRetriever and then calls getImageStream, which reads that field. A direct call to
 * getImageStream therefore uses whichever retriever the last loadImageStream call left there.
 */
package com.minonia.syncdrive.android.image.network

import android.content.Context
import com.minonia.android.cloud.sdk.di.CloudSdkComponent
import com.minonia.android.util.Log
import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl
import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverImpl
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailConnectionConfigWrapper
import com.minonia.syncdrive.android.image.media.MediaImage
import java.io.InputStream
import javax.inject.Inject

/**
 * Util to load images as InputStream
 */
class StreamFetcherUtil(context: Context) {
    /**
     * Filled by setupFetchers during init; loadImageStream casts it to ImageRetrieverFactoryImpl,
     * so any other implementation throws ClassCastException there.
     */
    @Inject
    lateinit var imageRetrieverFactory: ImageRetrieverFactory

    @Inject
    lateinit var log: Log

    /**
     * Replaced on every loadImageStream call and read by getImageStream; it stays null until the
     * first load.
     */
    var currentImageRetriever: ImageRetrieverImpl? = null

    /**
     * If cloudSdkComponent is null, the application context must implement ImageFetchersInjector,
     * or this cast throws ClassCastException.
     */
    init {
        (cloudSdkComponent ?: context.applicationContext as ImageFetchersInjector).setupFetchers(this)
    }

    fun loadImageStream(image: MediaImage<*>): InputStream? {
        // The images loaded here are media contents; any other kind throws ClassCastException.
        val mediaImage = image as MediaContent<*>
        log.d(StreamFetcherUtil::class.java.simpleName, "Loading image with MediaImage: \nkey: %s \nurl: %s", mediaImage.buildKey(),
            mediaImage.url
        )
        val url = mediaImage.url
        val connectionProvider = mediaImage.model
        // A null model creates a retriever with no connection provider, and a
        // ThumbnailConnectionConfigWrapper passes its provider along. Any other model type is
        // logged and fails with a RuntimeException before anything is fetched.
        currentImageRetriever = when (connectionProvider) {
            null -> (imageRetrieverFactory as ImageRetrieverFactoryImpl).createImageRetriever(url, null, mediaImage.isLocal)
            is ThumbnailConnectionConfigWrapper -> (imageRetrieverFactory as ImageRetrieverFactoryImpl).createImageRetriever(url,
                @Suppress("UNCHECKED_CAST") (connectionProvider.connectionConfigProvider as javax.inject.Provider<String>?), mediaImage.isLocal)
            else -> {
                log.e(
                    ImageRetrieverFactoryImpl::class.java.simpleName,
                    "The connection provided in the MediaImage should be of the type: Provider<OkHttpClient>: %s",
                    mediaImage.toString()
                )
                throw RuntimeException("The connection provided in the MediaImage should be of the type: " +
                        "Provider<OkHttpClient>: $mediaImage")
            }
        }
       // The url is only used for the error log.
       return getImageStream(url)
    }

    /**
     * A missing retriever, or a null from fetchImage, becomes a Throwable. Every failure is logged
     * and rethrown as RuntimeException, so this either returns a stream or throws and never
     * returns null.
     */
    fun getImageStream(url: String?): InputStream? = kotlin.runCatching {
        currentImageRetriever?.fetchImage() ?: throw Throwable("The image couldn't be loaded")
    }.getOrElse {
        log.e(
            StreamFetcherUtil::class.java.simpleName,
            "There was a problem retrieving the image: %s", it, url
        )
        throw RuntimeException("The image couldn't be loaded")
    }

    companion object {
        /**
         * Has to be assigned before construction for injection to go through the SDK component.
         */
        var cloudSdkComponent: CloudSdkComponent? = null
    }

}
