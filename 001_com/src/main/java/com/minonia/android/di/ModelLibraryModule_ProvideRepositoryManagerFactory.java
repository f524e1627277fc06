/*
 * Supplies a RepositoryManager by handing a RepositoryManagerImpl from the injected provider to
 * ModelLibraryModule on each get call. The module's result is returned after a null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideRepositoryManagerFactory implements Provider<RepositoryManager> {
  public final ModelLibraryModule module;

  public final Provider<RepositoryManagerImpl> repositoryManagerImplProvider;

  public ModelLibraryModule_ProvideRepositoryManagerFactory(ModelLibraryModule module,
      Provider<RepositoryManagerImpl> repositoryManagerImplProvider) {
    this.module = module;
    this.repositoryManagerImplProvider = repositoryManagerImplProvider;
  }

  @Override
  public RepositoryManager get() {
    RepositoryManager manager = module.provideRepositoryManager(repositoryManagerImplProvider.get());
    // A null manager from the module makes this throw NullPointerException with this message
    // instead of returning null.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
