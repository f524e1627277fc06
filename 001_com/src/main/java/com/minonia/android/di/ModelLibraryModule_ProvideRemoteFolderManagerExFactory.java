/*
 * Supplies a RemoteFolderManagerEx by passing a RemoteFolderManagerExSyncImpl, taken from its
 * provider on each get call, to ModelLibraryModule's provide method. The value returned is checked
 * for null before it goes to the caller.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerExSyncImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideRemoteFolderManagerExFactory implements Provider<RemoteFolderManagerEx> {
  public final ModelLibraryModule module;

  public final Provider<RemoteFolderManagerExSyncImpl> remoteFolderManagerExSyncImplProvider;

  public ModelLibraryModule_ProvideRemoteFolderManagerExFactory(ModelLibraryModule module,
      Provider<RemoteFolderManagerExSyncImpl> remoteFolderManagerExSyncImplProvider) {
    this.module = module;
    this.remoteFolderManagerExSyncImplProvider = remoteFolderManagerExSyncImplProvider;
  }

  @Override
  public RemoteFolderManagerEx get() {
    RemoteFolderManagerEx ex = module.provideRemoteFolderManagerEx(remoteFolderManagerExSyncImplProvider.get());
    // When the module returns null, this throws NullPointerException with the given message and
    // nothing is returned.
    Objects.requireNonNull(ex, "Cannot return null from a non-@Nullable @Provides method");
    return ex;
  }
}
