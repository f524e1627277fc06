/*
 * Turns playlist attribute lists into name-to-value maps and media type names into numeric flags;
 * both helpers are stateless.
 */
package com.minonia.mobilecomponents.android.playlist.util

import com.minonia.android.util.Log
import javax.inject.Inject
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistAttribute

class PlaylistUtil @Inject constructor(private val log: Log) {

    internal fun attributesToMap(attributes: List<PlaylistAttribute>?): Map<String, String> {
        val attributeMap = HashMap<String, String>()
        // A null list yields an empty map, and a repeated name keeps its last value because later
        // puts overwrite earlier ones.
        attributes?.forEach { attribute ->
            attributeMap[attribute.name] = attribute.value
        }
        return attributeMap
    }

    // Maps a media type to its flag; unknown types fall back to image and video (32 | 64).
    internal fun mediaTypeToFlag(mediaType: String): Long = when (mediaType) {
        "music" -> 16L
        "image" -> 32L
        "video" -> 64L
        else -> 96L
    }

    companion object {
        private val TAG = PlaylistUtil::class.java.simpleName
    }
}
