/*
 * Supplies RepoRecoveryHelper instances to Dagger: each get() call builds a new helper from the
 * runnable-factory, log and FileRecoveryHelper providers, plus a VaultDbRecoveryCopy taken from
 * its own factory.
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
public final class RepoRecoveryHelper_Factory implements Factory<RepoRecoveryHelper> {
  public final Provider<RecoveryRunnableFactory> runnableFactoryFactory;

  public final Provider<Log> logProvider;

  public final VaultDbRecoveryCopy_Factory vaultDbRecoveryCopyFactory;

  public final Provider<FileRecoveryHelper> fileRecoveryHelperFactory;

  public RepoRecoveryHelper_Factory(final Provider<RecoveryRunnableFactory> runnableFactoryFactory,
      final Provider<Log> logProvider, final VaultDbRecoveryCopy_Factory vaultDbRecoveryCopyFactory,
      final Provider<FileRecoveryHelper> fileRecoveryHelperFactory) {
    this.runnableFactoryFactory = runnableFactoryFactory;
    this.logProvider = logProvider;
    this.vaultDbRecoveryCopyFactory = vaultDbRecoveryCopyFactory;
    this.fileRecoveryHelperFactory = fileRecoveryHelperFactory;
  }

  @Override
  public RepoRecoveryHelper get() {
    // The FileRecoveryHelper is whatever its provider returns on this call, and the new helper
    // later writes its back link, batch and query into it; the VaultDbRecoveryCopy factory is held
    // as its concrete type, so its result is cast.
    return new RepoRecoveryHelper(runnableFactoryFactory.get(), logProvider.get(),
        (VaultDbRecoveryCopy) vaultDbRecoveryCopyFactory.get(), fileRecoveryHelperFactory.get());
  }
}
