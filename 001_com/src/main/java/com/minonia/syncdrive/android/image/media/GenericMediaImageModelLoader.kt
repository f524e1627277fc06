package com.minonia.syncdrive.android.image.media

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.minonia.syncdrive.android.image.network.MediaImageStreamFetcher
import java.io.InputStream

/**
 * This is the main class in charge of start the images request to
 * be executed. It creates the [ModelLoader.LoadData] with a
 * [MediaImageStreamFetcher]
 * */
class GenericMediaImageModelLoader<T: MediaImage<*>>(val context: Context): ModelLoader<T, InputStream> {
    /**
     * The model is passed as the LoadData source key, so its buildKey-based equals and hashCode
     * decide cache hits. A new fetcher is built for each load.
     */
    override fun buildLoadData(model: T, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(model, MediaImageStreamFetcher(model, width, height, context))

    /**
     * Claims every model of type T.
     */
    override fun handles(model: T) = true

    /**
     * build ignores multiFactory, so this loader never delegates to other loaders.
     */
    class Factory<T: MediaImage<*>>(val context: Context): ModelLoaderFactory<T, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) =
            GenericMediaImageModelLoader<T>(context)

        override fun teardown() {
        }
    }

}
