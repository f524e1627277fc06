/*
 * Supplies SyncRecoveryHelper instances by taking a Log, a RepoRecoveryHelper, a
 * RestoreFinalizeTask and a VaultDbRecoveryCopy from the sources it holds and passing them to the
 * helper's constructor. The scope metadata names no scope, so each get call builds a fresh helper
 * and asks every source again.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncRecoveryHelper_Factory implements Factory<SyncRecoveryHelper> {
  public final Provider<Log> logProvider;

  public final Provider<RepoRecoveryHelper> repoRecoveryHelperProvider;

  public final Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider;

  /**
   * Typed as the concrete VaultDbRecoveryCopy_Factory rather than a Provider, so only that factory
   * can be passed in for the recovery copy.
   */
  public final VaultDbRecoveryCopy_Factory vaultDbRecoveryCopyProvider;

  public SyncRecoveryHelper_Factory(Provider<Log> logProvider,
      Provider<RepoRecoveryHelper> repoRecoveryHelperProvider,
      Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider,
      VaultDbRecoveryCopy_Factory vaultDbRecoveryCopyProvider) {
    this.logProvider = logProvider;
    this.repoRecoveryHelperProvider = repoRecoveryHelperProvider;
    this.restoreFinalizeTaskProvider = restoreFinalizeTaskProvider;
    this.vaultDbRecoveryCopyProvider = vaultDbRecoveryCopyProvider;
  }

  @Override
  public SyncRecoveryHelper get() {
    // Dependencies are resolved in constructor order (log, repo recovery helper, finalize task,
    // recovery copy), and an exception from any source leaves no helper built.
    return new SyncRecoveryHelper(logProvider.get(), (RepoRecoveryHelper) repoRecoveryHelperProvider.get(), (RestoreFinalizeTask) restoreFinalizeTaskProvider.get(), (VaultDbRecoveryCopy) vaultDbRecoveryCopyProvider.get());
  }
}
