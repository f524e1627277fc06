/*
 * Obtains a ThumbnailCacheManager by handing the module a provider of the implementation class and
 * returning the module's result after a null check. The provider is passed unresolved, so the
 * module decides whether and how often to call its get(). The binding is unscoped, and each get()
 * call asks the module again.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.dagger;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory implements Factory {
  public final ThumbnailDaggerModule module;

  // Provider of the implementation type from the other package; it is stored and forwarded, never
  // called here.
  public final Provider<com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl> cacheManagerImplFactory;

  public ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory(ThumbnailDaggerModule module,
      Provider<com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl> cacheManagerImplFactory) {
    this.module = module;
    this.cacheManagerImplFactory = cacheManagerImplFactory;
  }

  @Override
  public final Object get() {
    // Passing the provider, not a built instance, leaves construction of the implementation to the
    // module.
    ThumbnailCacheManager manager = module.provideThumbnailCacheManager(cacheManagerImplFactory);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
