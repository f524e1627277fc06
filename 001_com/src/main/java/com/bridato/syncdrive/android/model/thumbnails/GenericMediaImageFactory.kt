/*
 * Builds thumbnail images from a plain remote location. createImage wraps the id, the path and the
 * file-content mapper in a MediaContent and ignores the reload flag. Both API-configuration
 * getters return null.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent
import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.util.FileContentMapper

import java.io.Serializable

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * One injected instance serves all callers; the class holds no state.
 */
@Singleton
class GenericMediaImageFactory @Inject constructor() : DvApiConfiguration, MediaImageFactory, Serializable {

    /** A plain remote thumbnail: the id through the mapper, the path as its URL. */
    override fun createImage(
        path: String?, id: String?, fileContentMapper: FileContentMapper,
        shouldReloadThumbnail: Boolean
    ): MediaImage<*> = MediaContent<Any>(id, path, fileContentMapper)

    /**
     * No API provider and no token provider are supplied, so callers that read this configuration
     * get null from both getters.
     */
    override fun getDvApiProvider(): Provider<*>? {
        return null
    }

    override fun getTokenProvider(): Provider<String>? {
        return null
    }
}
