/*
 * Saves, deletes and locates local thumbnail files, each keyed by a bucket and content token.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.mobilecomponents.android.dvapi.repo.Path

interface ThumbnailLocalFileDao {
    fun saveFile(bucket: String?, contentToken: String?, lastModified: Long, content: String?)
    fun delete(bucket: String?, contentToken: String?)
    fun resolvePath(bucket: String?, contentToken: String?): Path
}
