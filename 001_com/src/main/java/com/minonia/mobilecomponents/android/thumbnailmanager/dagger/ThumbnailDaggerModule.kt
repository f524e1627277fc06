package com.minonia.mobilecomponents.android.thumbnailmanager.dagger

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailURLBuilderSaltModule
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule

import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

@Suppress("unused")
@Module
class ThumbnailDaggerModule : ClearThumbnailCache {
    /** The cache manager handed out so far; a wipe sets it to null so that the next one is new. */
    var component: ThumbnailCacheManager? = null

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
        if (component == null) {
            component = thumbnailCacheManagerImplProvider.get()
        }
        return component!!
    }

    /** The salt module that signs thumbnail URLs, built on the thumbnail configuration. */
    @Provides
    fun getThumbnailURLBuilderSaltModule(thumbnailConfigurable: ThumbnailConfigurable): BasicSaltConfigurationModule =
        ThumbnailURLBuilderSaltModule(thumbnailConfigurable)
}
