/*
 * Dagger factory that builds a RepoRecoveryHelper from four providers and resolves each of them
 * when get is called.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoRecoveryHelper_Factory implements Factory<RepoRecoveryHelper> {
  private final Provider<RecoveryRunnableFactory> runnableFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider;

  private final Provider<FileRecoveryHelper> fileRecoveryHelperProvider;

  public RepoRecoveryHelper_Factory(
      Provider<RecoveryRunnableFactory> runnableFactoryProvider,
      Provider<Log> logProvider,
      Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider,
      Provider<FileRecoveryHelper> fileRecoveryHelperProvider) {
    this.runnableFactoryProvider = runnableFactoryProvider;
    this.logProvider = logProvider;
    this.vaultDbRecoveryCopyProvider = vaultDbRecoveryCopyProvider;
    this.fileRecoveryHelperProvider = fileRecoveryHelperProvider;
  }

  /**
   * Each call returns a new RepoRecoveryHelper and pulls a FileRecoveryHelper from its provider.
   * Whether that instance is shared depends on the binding.
   */
  @Override
  public RepoRecoveryHelper get() {
    return new RepoRecoveryHelper(
        runnableFactoryProvider.get(),
        logProvider.get(),
        vaultDbRecoveryCopyProvider.get(),
        fileRecoveryHelperProvider.get());
  }
}
