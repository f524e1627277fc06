package com.minonia.syncdrive.android.image.util

import android.content.Context
import java.io.File

/**
 * Opens the two disk caches of the image library's migration, both in the app's cache folder: the
 * previous thumbnail cache that images are still read from, and the cache that keeps the map of
 * migrated entries waiting to be removed.
 */
object DiskLruCacheFactory {
    private const val OLD_THUMBNAIL_CACHE_DIR = "thumbnails"
    private const val REMOVAL_MAP_CACHE_DIR = "previous_cache_cleaner"

    @JvmStatic
    fun getOldThumbnailDiskLruCache(context: Context): DiskLruCache =
        DiskLruCache.open(File(context.cacheDir, OLD_THUMBNAIL_CACHE_DIR))

    @JvmStatic
    fun createDiskLruCache(context: Context): DiskLruCache =
        DiskLruCache.open(File(context.cacheDir, REMOVAL_MAP_CACHE_DIR))
}
