/*
 * Hands out the remote folder manager that ModelLibraryModule.provideSyncRemoteFolderManager makes
 * from a RemoteFolderManagerSyncImpl. Nothing is resolved while the factory is being built.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerSyncImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideSyncRemoteFolderManagerFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerSyncImplProvider;

  public ModelLibraryModule_ProvideSyncRemoteFolderManagerFactory(ModelLibraryModule module,
      Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerSyncImplProvider) {
    this.module = module;
    this.remoteFolderManagerSyncImplProvider = remoteFolderManagerSyncImplProvider;
  }

  @Override
  public Object get() {
    // Each call first obtains the implementation from its provider and then passes it to the
    // module. A null return is turned into a NullPointerException rather than reaching the caller.
    return Objects.requireNonNull(module.provideSyncRemoteFolderManager(remoteFolderManagerSyncImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
