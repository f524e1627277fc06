/*
 * Dagger factory that supplies a ThumbnailCacheManager by calling
 * ModelLibraryModule.provideThumbnailCacheManager. A null from the module makes get throw instead
 * of returning.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideThumbnailCacheManagerFactory implements Factory {
    public final Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider;
    public final ModelLibraryModule module;

    public ModelLibraryModule_ProvideThumbnailCacheManagerFactory(ModelLibraryModule module, Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider) {
        this.module = module;
        this.thumbnailCacheManagerImplProvider = thumbnailCacheManagerImplProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The Provider itself is passed, not an instance, so the module decides whether and when a
        // ThumbnailCacheManagerImpl is built. Nothing is resolved in this factory.
        ThumbnailCacheManager provideThumbnailCacheManager = this.module.provideThumbnailCacheManager(this.thumbnailCacheManagerImplProvider);
        Preconditions.checkNotNull(provideThumbnailCacheManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideThumbnailCacheManager;
    }
}
