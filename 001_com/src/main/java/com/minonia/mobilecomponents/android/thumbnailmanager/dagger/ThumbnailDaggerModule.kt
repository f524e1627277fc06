package com.minonia.mobilecomponents.android.thumbnailmanager.dagger

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache

import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

@Suppress("unused")
@Module
class ThumbnailDaggerModule : ClearThumbnailCache {
    internal var cacheManager: ThumbnailCacheManager? = null

    /**
     * The module implements ClearThumbnailCache itself and hands out this instance.
     */
    @Singleton
    @Provides
    fun provideClearThumbnailCache(): ClearThumbnailCache = this

    @Provides
    fun provideThumbnailCacheManager(
        thumbnailCacheManagerImplProvider: Provider<ThumbnailCacheManagerImpl>
    ): ThumbnailCacheManager {
        if (cacheManager == null) {
            cacheManager = thumbnailCacheManagerImplProvider.get()
        }
        return cacheManager!!
    }
}
