/*
 * Supplies ModelCachedDescriptionTaskFactory to dependency injection by holding three providers
 * and building a new factory from them on each get call. Nothing is cached, so each get returns a
 * distinct instance.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelCachedDescriptionTaskFactory_Factory implements Factory<ModelCachedDescriptionTaskFactory> {
  public final Provider<FileController> fileControllerProvider;

  public final Provider<VaultSyncManager> vaultSyncManagerProvider;

  public final Provider<Log> logProvider;

  /**
   * Stores the providers without checking them. A null provider is rejected only when get runs the
   * ModelCachedDescriptionTaskFactory constructor.
   */
  public ModelCachedDescriptionTaskFactory_Factory(Provider<FileController> fileControllerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<Log> logProvider) {
    this.fileControllerProvider = fileControllerProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.logProvider = logProvider;
  }

  /**
   * Passes the providers in the order fileController, vaultSyncManager, log, which matches the
   * constructor's parameter order and therefore the argument indices in its null checks.
   */
  @Override
  public final ModelCachedDescriptionTaskFactory get() {
    return new ModelCachedDescriptionTaskFactory(fileControllerProvider, vaultSyncManagerProvider, logProvider);
  }
}
