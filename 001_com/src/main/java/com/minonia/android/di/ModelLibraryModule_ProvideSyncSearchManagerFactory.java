/*
 * Hands out the search manager that ModelLibraryModule.provideSyncSearchManager makes from a
 * SearchManagerSyncImpl, which is obtained only when get is called.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideSyncSearchManagerFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<SearchManagerSyncImpl> searchManagerSyncImplProvider;

  public ModelLibraryModule_ProvideSyncSearchManagerFactory(ModelLibraryModule module,
      Provider<SearchManagerSyncImpl> searchManagerSyncImplProvider) {
    this.module = module;
    this.searchManagerSyncImplProvider = searchManagerSyncImplProvider;
  }

  @Override
  public Object get() {
    // The implementation is fetched on every call with no caching here. Getting null back from the
    // module raises a NullPointerException carrying the fixed message.
    return Objects.requireNonNull(module.provideSyncSearchManager(searchManagerSyncImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
