/*
 * Supplies a RemoteFileManager from a RemoteFileManagerImplFactory rather than from a ready-made
 * implementation. Each get call takes that factory from its provider and passes it to
 * ModelLibraryModule, whose provide method yields the manager. A null manager is rejected.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideRemoteFileManagerFactory implements Provider<RemoteFileManager> {
  public final ModelLibraryModule module;

  public final Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactoryProvider;

  public ModelLibraryModule_ProvideRemoteFileManagerFactory(ModelLibraryModule module,
      Provider<RemoteFileManagerImplFactory> remoteFileManagerImplFactoryProvider) {
    this.module = module;
    this.remoteFileManagerImplFactoryProvider = remoteFileManagerImplFactoryProvider;
  }

  @Override
  public RemoteFileManager get() {
    // What the module builds from the RemoteFileManagerImplFactory decides which manager callers
    // receive.
    RemoteFileManager manager = module.provideRemoteFileManager(remoteFileManagerImplFactoryProvider.get());
    // NullPointerException with this message is thrown if the module returns null.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
