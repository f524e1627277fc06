/*
 * Dagger factory behind the NabSyncManager binding. get() fetches a NabVoxSyncManager from its
 * provider, passes it through the module's provideNabSyncManager and fails on a null result. The
 * Singleton scope is recorded only as metadata. The factory keeps no instance, so each direct
 * get() call asks the provider and the module again.
 */
package com.minonia.nab.vox;

import javax.inject.Provider;

import com.minonia.nab.sync.NabSyncManager;
import com.minonia.nab.vox.service.NabVoxSyncManager;
import com.minonia.nab.vox.service.NabVoxSyncManager_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NabLibraryModule_ProvideNabSyncManagerFactory implements Factory {
  public final NabLibraryModule module;

  public final Provider<NabVoxSyncManager> pNabVoxSyncManagerProvider;

  public NabLibraryModule_ProvideNabSyncManagerFactory(NabLibraryModule module,
      Provider<NabVoxSyncManager> pNabVoxSyncManagerProvider) {
    this.module = module;
    this.pNabVoxSyncManagerProvider = pNabVoxSyncManagerProvider;
  }

  @Override
  public final Object get() {
    NabVoxSyncManager pNabVoxSyncManager = (NabVoxSyncManager) pNabVoxSyncManagerProvider.get();
    NabSyncManager nabSyncManager = module.provideNabSyncManager(pNabVoxSyncManager);
    // Throws when the module returned null, which a provides method may not do.
    Preconditions.checkNotNullFromProvides(nabSyncManager);
    return nabSyncManager;
  }
}
