/*
 * Gives Glide a ModelLoader from ResourceImage to Bitmap. The nested Factory, appended to the
 * registry in CloudGlideModule, builds a new loader on every build call. handles accepts every
 * ResourceImage, so Glide offers each such model to this loader.
 */
package com.minonia.syncdrive.android.image.media

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class GenericResourceToBitmapModelLoader : ModelLoader<ResourceImage, Bitmap> {
    override fun buildLoadData(model: ResourceImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap> {
        throw NullPointerException()
    }

    override fun handles(model: ResourceImage): Boolean {
        return true
    }

    class Factory : ModelLoaderFactory<ResourceImage, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ResourceImage, Bitmap> {
            return GenericResourceToBitmapModelLoader()
        }

        override fun teardown() {
        }
    }
}
