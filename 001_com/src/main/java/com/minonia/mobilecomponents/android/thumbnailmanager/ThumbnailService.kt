/*
 * Holds the thumbnail subsystem's injected collaborators and a record of requests that can be
 * wiped. The pending-request map and the request counter sit in the companion object, so every
 * ThumbnailService instance and every RequestTracker share one copy. A reset through any tracker
 * therefore clears them for all.
 */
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
    val daggerModule: ClearThumbnailCache,
    localThumbnailsFactory: LocalThumbnailsFactory,
    thumbnailURLBuilder: ThumbnailURLBuilder,
    logSalt: com.minonia.salt.util.Log,
    private val fileContentMapper: FileContentMapper,
    val retryHash: ThumbnailRetryHash,
    linkBuilder: LinkBuilder
) {

    /** The bookkeeping of thumbnail requests that a wipe starts afresh. */
    val requestTracker = RequestTracker()

    /**
     * Tracks the thumbnail requests through the shared [PENDING_REQUESTS] map and the
     * [REQUEST_STATE] counter.
     */
    class RequestTracker {
        /** Forgets every pending request and starts the request counter at 1 again. */
        fun reset() {
            PENDING_REQUESTS.clear()
            REQUEST_STATE.set(1)
        }
    }

    companion object {
        const val TAG = "ThumbnailService"
        /**
         * Keys and values are untyped; ConcurrentHashMap allows concurrent updates without outside
         * locking but rejects null keys and values.
         */
        val PENDING_REQUESTS = ConcurrentHashMap<Any, Any>()
        /**
         * Starts at 1, the same value reset restores, so a reset counter matches a fresh one.
         */
        val REQUEST_STATE = AtomicInteger(1)
    }
}
