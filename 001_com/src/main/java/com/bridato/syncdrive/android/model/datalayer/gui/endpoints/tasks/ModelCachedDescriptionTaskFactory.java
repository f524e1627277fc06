/*
 * Holds providers for the three dependencies that CachedDescriptionTask takes. Its constructor
 * rejects a null provider and reports that provider's position as its argument index.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ModelCachedDescriptionTaskFactory implements CachedDescriptionTaskFactory {

  /**
   * The providers are stored without being invoked, so no dependency is obtained at construction.
   */
  public final Provider fileControllerProvider;
  public final Provider logProvider;
  public final Provider vaultSyncManagerProvider;

  @Inject
  public ModelCachedDescriptionTaskFactory(Provider<FileController> fileControllerProvider,
          Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<Log> logProvider) {
    checkNotNullArgument(1, fileControllerProvider);
    this.fileControllerProvider = fileControllerProvider;

    checkNotNullArgument(2, vaultSyncManagerProvider);
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    checkNotNullArgument(3, logProvider);
    this.logProvider = logProvider;
  }

  /**
   * Throws NullPointerException carrying the 1-based argument index. For example, a null
   * VaultSyncManager provider reports index 2, since it is the constructor's second parameter.
   */
  public static void checkNotNullArgument(int index, Object item) {
    if (item == null) {
      throw new NullPointerException(
              "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index
      );
    }
  }
}
