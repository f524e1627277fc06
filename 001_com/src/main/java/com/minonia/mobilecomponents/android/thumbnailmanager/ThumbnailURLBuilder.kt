/*
 * Exposes a thumbnail as a salt Link: its path is the content token, it has no Nwb value, and its
 * parameter map starts empty.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.salt.Link
import com.minonia.syncdrive.android.image.util.FileContentMapper

import javax.inject.Inject

open class ThumbnailURLBuilder @Inject constructor(fileContentMapper: FileContentMapper) : Link {

    private lateinit var contentToken: String
    override fun getNwb(): String? = null

    override fun getPath(): String = contentToken

    /**
     * Creates the map on the first call, then returns that same instance.
     */
    override fun getParameters(): Map<String, String> = parametersMap ?: mutableMapOf<String, String>()
            .also { parametersMap = it }

    private var parametersMap: MutableMap<String, String>? = null
}
