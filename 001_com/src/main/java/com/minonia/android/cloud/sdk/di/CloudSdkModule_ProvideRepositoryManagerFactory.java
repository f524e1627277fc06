/*
 * Supplies the RepositoryManager binding from a RepositoryManagerImpl obtained through the
 * injected provider. The implementation is passed through the module and the result is
 * null-checked. Its scope metadata is empty, marking it unscoped, and it has no qualifier.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CloudSdkModule_ProvideRepositoryManagerFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a raw javax.inject.Provider, so get() below casts its Object result to
   * RepositoryManagerImpl.
   */
  public final Provider repositoryManagerImplProvider;

  public CloudSdkModule_ProvideRepositoryManagerFactory(CloudSdkModule module,
      Provider repositoryManagerImplProvider) {
    this.module = module;
    this.repositoryManagerImplProvider = repositoryManagerImplProvider;
  }

  @Override
  public final Object get() {
    RepositoryManager repositoryManager = module.provideRepositoryManager(
        (RepositoryManagerImpl) repositoryManagerImplProvider.get());
    // A null from the module's provide method stops here with NullPointerException.
    Preconditions.checkNotNullFromProvides(repositoryManager);
    return repositoryManager;
  }
}
