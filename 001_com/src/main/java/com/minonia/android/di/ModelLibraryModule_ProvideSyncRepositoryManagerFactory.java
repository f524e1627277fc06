/*
 * Hands out the repository manager that ModelLibraryModule.provideSyncRepositoryManager makes from
 * a RepositoryManagerSyncImpl, which is resolved lazily in get.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideSyncRepositoryManagerFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<RepositoryManagerSyncImpl> repositoryManagerSyncImplProvider;

  public ModelLibraryModule_ProvideSyncRepositoryManagerFactory(ModelLibraryModule module,
      Provider<RepositoryManagerSyncImpl> repositoryManagerSyncImplProvider) {
    this.module = module;
    this.repositoryManagerSyncImplProvider = repositoryManagerSyncImplProvider;
  }

  @Override
  public Object get() {
    // The implementation comes from its provider on each call, so this factory caches nothing
    // itself. A null return from the module method is rejected with a NullPointerException.
    return Objects.requireNonNull(module.provideSyncRepositoryManager(repositoryManagerSyncImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
