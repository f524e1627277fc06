/*
 * Supplies the list cache manager by passing a ListCacheManagerImpl from its provider to the
 * module's provideListCacheManager and returning whatever the module gives back.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.manager.ListCacheManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideListCacheManagerFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This provider is the source of the implementation object the module receives; it is resolved
   * only inside get(), not at construction.
   */
  public final Provider<ListCacheManagerImpl> listCacheManagerImplProvider;

  public ModelLibraryModule_ProvideListCacheManagerFactory(ModelLibraryModule module,
      Provider<ListCacheManagerImpl> listCacheManagerImplProvider) {
    this.module = module;
    this.listCacheManagerImplProvider = listCacheManagerImplProvider;
  }

  @Override
  public Object get() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideListCacheManager(listCacheManagerImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
