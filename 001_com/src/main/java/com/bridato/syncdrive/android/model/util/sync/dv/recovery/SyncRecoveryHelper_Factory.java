/*
 * Dagger factory that builds a SyncRecoveryHelper from four providers and resolves each of them
 * when get is called.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncRecoveryHelper_Factory implements Factory<SyncRecoveryHelper> {
  private final Provider<Log> logProvider;

  private final Provider<RepoRecoveryHelper> repoRecoveryHelperProvider;

  private final Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider;

  private final Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider;

  public SyncRecoveryHelper_Factory(
      Provider<Log> logProvider,
      Provider<RepoRecoveryHelper> repoRecoveryHelperProvider,
      Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider,
      Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider) {
    this.logProvider = logProvider;
    this.repoRecoveryHelperProvider = repoRecoveryHelperProvider;
    this.restoreFinalizeTaskProvider = restoreFinalizeTaskProvider;
    this.vaultDbRecoveryCopyProvider = vaultDbRecoveryCopyProvider;
  }

  /**
   * Each call returns a new helper, but the running flag and the queue it uses are static and
   * shared with every other instance.
   */
  @Override
  public SyncRecoveryHelper get() {
    return new SyncRecoveryHelper(
        logProvider.get(),
        repoRecoveryHelperProvider.get(),
        restoreFinalizeTaskProvider.get(),
        vaultDbRecoveryCopyProvider.get());
  }
}
