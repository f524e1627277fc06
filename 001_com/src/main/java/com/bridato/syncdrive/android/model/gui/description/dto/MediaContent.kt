/*
 * Wraps a thumbnail as a media image keyed by the mapper's hash of the id, with the url; its two
 * flags are fixed values.
 */
package com.bridato.syncdrive.android.model.gui.description.dto

import com.minonia.syncdrive.android.image.media.BasicMediaImage
import com.bridato.syncdrive.android.model.util.FileContentMapper

open class MediaContent<T>(
    id: String?,
    url: String?,
    fileContentMapper: FileContentMapper,
) :
    BasicMediaImage<T>(fileContentMapper.computeHash(id), url, null)
{
    @JvmField
    val isLocal: Boolean = false
    @JvmField
    val isThumbnail = true
}
