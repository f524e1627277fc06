/*
 * Supplies a RepositoryManagerHelper. It passes a RepositoryManagerHelperImpl from the held
 * provider to the module's provideSyncRepositoryManagerHelperClientSync and rejects a null result.
 * Unlike the other module factories in this package, its scope metadata is empty and its qualifier
 * metadata names javax.inject.Named, so the binding is unscoped and is requested under a Named
 * qualifier rather than by type alone.
 */
package com.minonia.android.clientsync.di;

import javax.inject.Provider;

import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl;
import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl_Factory;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final Provider repositoryManagerHelperImplProvider;

  public ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory(
      ClientSyncHelperModule module,
      Provider repositoryManagerHelperImplProvider) {
    this.module = module;
    this.repositoryManagerHelperImplProvider = repositoryManagerHelperImplProvider;
  }

  @Override
  public final Object get() {
    RepositoryManagerHelperImpl repositoryManagerHelperImpl = (RepositoryManagerHelperImpl) repositoryManagerHelperImplProvider.get();
    RepositoryManagerHelper repositoryManagerHelper = module.provideSyncRepositoryManagerHelperClientSync(repositoryManagerHelperImpl);
    // A null return from the module method triggers NullPointerException instead of being passed
    // on.
    Preconditions.checkNotNullFromProvides(repositoryManagerHelper);
    return repositoryManagerHelper;
  }
}
