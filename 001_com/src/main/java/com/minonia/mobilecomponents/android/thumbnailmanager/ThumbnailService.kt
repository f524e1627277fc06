package com.minonia.mobilecomponents.android.thumbnailmanager

import android.content.Context

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.minonia.salt.LinkBuilder
import com.minonia.syncdrive.android.image.ImageManager
import com.minonia.syncdrive.android.image.util.FileContentMapper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

open class ThumbnailService
@Inject
constructor(
    thumbnailConfigurable: ThumbnailConfigurable,
    val thumbnailCacheManager: ThumbnailCacheManager,
    thumbnailLocalFileDao: ThumbnailLocalFileDao,
    val log: Log,
    imageManager: ImageManager,
    context: Context,
    val clearThumbnailCache: ClearThumbnailCache,
    localThumbnailsFactory: LocalThumbnailsFactory,
    thumbnailURLBuilder: ThumbnailURLBuilder,
    logSalt: com.minonia.salt.util.Log,
    private val fileContentMapper: FileContentMapper,
    val thumbnailRetryHash: ThumbnailRetryHash,
    linkBuilder: LinkBuilder
) {


    // These live in the companion object, so every ThumbnailService instance shares them.
    companion object {
        const val TAG = "ThumbnailService"
        /**
         * ConcurrentHashMap allows access from several threads but rejects null keys and values.
         */
        internal val thumbnailsInProgress = ConcurrentHashMap<Any, Any>()
        /**
         * Starts at 1, and atomic increments keep the values distinct across threads.
         */
        internal val requestIdCounter = AtomicInteger(1)
    }
}
