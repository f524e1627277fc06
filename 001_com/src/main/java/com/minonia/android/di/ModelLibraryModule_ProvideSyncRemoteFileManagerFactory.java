/*
 * Hands out the remote file manager that ModelLibraryModule.provideSyncRemoteFileManager makes
 * from a RemoteFileManagerSyncImpl. Nothing is resolved at construction; the work happens in get.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideSyncRemoteFileManagerFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<RemoteFileManagerSyncImpl> remoteFileManagerSyncImplProvider;

  public ModelLibraryModule_ProvideSyncRemoteFileManagerFactory(ModelLibraryModule module,
      Provider<RemoteFileManagerSyncImpl> remoteFileManagerSyncImplProvider) {
    this.module = module;
    this.remoteFileManagerSyncImplProvider = remoteFileManagerSyncImplProvider;
  }

  @Override
  public Object get() {
    // The implementation provider is asked on every call. If the module method returns null,
    // requireNonNull throws NullPointerException with the fixed message.
    return Objects.requireNonNull(module.provideSyncRemoteFileManager(remoteFileManagerSyncImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
